/*
 * Holds typed references to the views of the layout resource dialog_edit_view_save: a LinearLayout
 * root, two Buttons, one EditText, three TextViews and two nested LinearLayouts. inflate builds
 * the tree from the layout and passes the root to bind; bind can also wrap a tree that already
 * exists. bind looks up all eight children in a fixed order and only then calls the private
 * constructor, so any instance holds non-null views in every field, while the first missing view
 * stops binding with a NullPointerException that names its ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogEditViewSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogSaveCancel;

  @NonNull
  public final Button buttonDialogSaveOK;

  @NonNull
  public final EditText editTextSaveName;

  @NonNull
  public final TextView textViewSaveTypeSuffix;

  @NonNull
  public final TextView textViewSaveVersion;

  @NonNull
  public final TextView textViewTitle;

  /**
   * A LinearLayout container from the layout, bound as a whole; its own children have no fields
   * here and must be found through it.
   */
  @NonNull
  public final LinearLayout viewDimensionsScale;

  @NonNull
  public final LinearLayout viewExtentSelect;

  /**
   * Parameters follow the same order as the lookups in bind, and each one is stored unchanged in
   * the field of the same name.
   */
  private DialogEditViewSaveBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogSaveCancel, @NonNull Button buttonDialogSaveOK,
      @NonNull EditText editTextSaveName, @NonNull TextView textViewSaveTypeSuffix,
      @NonNull TextView textViewSaveVersion, @NonNull TextView textViewTitle,
      @NonNull LinearLayout viewDimensionsScale, @NonNull LinearLayout viewExtentSelect) {
    this.rootView = rootView;
    this.buttonDialogSaveCancel = buttonDialogSaveCancel;
    this.buttonDialogSaveOK = buttonDialogSaveOK;
    this.editTextSaveName = editTextSaveName;
    this.textViewSaveTypeSuffix = textViewSaveTypeSuffix;
    this.textViewSaveVersion = textViewSaveVersion;
    this.textViewTitle = textViewTitle;
    this.viewDimensionsScale = viewDimensionsScale;
    this.viewExtentSelect = viewExtentSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: attaching here would make inflate return
    // the parent, while bind must receive the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_edit_view_save, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewSaveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.buttonDialogSaveCancel;
      Button buttonDialogSaveCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSaveCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogSaveOK;
      Button buttonDialogSaveOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogSaveOK == null) {
        break missingId;
      }

      id = R.id.editTextSaveName;
      EditText editTextSaveName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSaveName == null) {
        break missingId;
      }

      id = R.id.textViewSaveTypeSuffix;
      TextView textViewSaveTypeSuffix = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveTypeSuffix == null) {
        break missingId;
      }

      id = R.id.textViewSaveVersion;
      TextView textViewSaveVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaveVersion == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Declared as LinearLayout, so if the view with this ID is some other type, the assignment
      // from the generic lookup fails with a ClassCastException instead of returning null.
      id = R.id.viewDimensionsScale;
      LinearLayout viewDimensionsScale = ViewBindings.findChildViewById(rootView, id);
      if (viewDimensionsScale == null) {
        break missingId;
      }

      id = R.id.viewExtentSelect;
      LinearLayout viewExtentSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewExtentSelect == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root cast fails with a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new DialogEditViewSaveBinding((LinearLayout) rootView, buttonDialogSaveCancel,
          buttonDialogSaveOK, editTextSaveName, textViewSaveTypeSuffix, textViewSaveVersion,
          textViewTitle, viewDimensionsScale, viewExtentSelect);
    }
    // id holds the ID from the last lookup tried, which is the one that failed, and
    // getResourceName expands it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
