/*
 * Inflates the dialog_edit_view layout and binds its two buttons, check box, text field,
 * RelativeLayout and two text views to public final fields. inflate always ends in bind. bind
 * checks the ids in declaration order and either returns a binding whose fields are all non-null
 * or throws a NullPointerException naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final CheckBox checkBoxLockHeight;

  @NonNull
  public final EditText editTextDialogValue;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayoutLockHeight;

  @NonNull
  public final TextView textViewHeightMatch;

  @NonNull
  public final TextView textViewTitle;

  private DialogEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull CheckBox checkBoxLockHeight, @NonNull EditText editTextDialogValue,
      @NonNull RelativeLayout linearLayoutLockHeight, @NonNull TextView textViewHeightMatch,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.checkBoxLockHeight = checkBoxLockHeight;
    this.editTextDialogValue = editTextDialogValue;
    this.linearLayoutLockHeight = linearLayoutLockHeight;
    this.textViewHeightMatch = textViewHeightMatch;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root that parent's layout params,
    // while the returned view stays the layout root that bind searches.
    View root = inflater.inflate(R.layout.dialog_edit_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it.
    int id;
    // If textViewHeightMatch is missing, the first five lookups pass, id stays
    // R.id.textViewHeightMatch, and textViewTitle is never looked up.
    missingId: {
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      id = R.id.checkBoxLockHeight;
      CheckBox checkBoxLockHeight = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLockHeight == null) {
        break missingId;
      }

      id = R.id.editTextDialogValue;
      EditText editTextDialogValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue == null) {
        break missingId;
      }

      id = R.id.linearLayoutLockHeight;
      RelativeLayout linearLayoutLockHeight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLockHeight == null) {
        break missingId;
      }

      id = R.id.textViewHeightMatch;
      TextView textViewHeightMatch = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeightMatch == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogEditViewBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, checkBoxLockHeight, editTextDialogValue, linearLayoutLockHeight,
          textViewHeightMatch, textViewTitle);
    }
    // Converts the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
