/*
 * Binds the CAD text edit dialog layout to typed references for its title, editable text field,
 * font size icon, and submit and cancel buttons. inflate creates the view from
 * R.layout.dialog_cad_edit_text and passes the root to bind. bind checks five children by id and
 * reuses the root itself for viewTextEditRoot. As a result, rootView and viewTextEditRoot always
 * point at the same LinearLayout, and any missing child stops binding with a NullPointerException
 * naming it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCadEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEditTextCancel;

  @NonNull
  public final Button buttonEditTextSubmit;

  @NonNull
  public final EditText editTextCADTextValue;

  @NonNull
  public final ImageView imageViewFontSizeSettings;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Same object as rootView; it is never searched for by id, so it cannot be the cause of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout viewTextEditRoot;

  private DialogCadEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonEditTextCancel, @NonNull Button buttonEditTextSubmit,
      @NonNull EditText editTextCADTextValue, @NonNull ImageView imageViewFontSizeSettings,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewTextEditRoot) {
    this.rootView = rootView;
    this.buttonEditTextCancel = buttonEditTextCancel;
    this.buttonEditTextSubmit = buttonEditTextSubmit;
    this.editTextCADTextValue = editTextCADTextValue;
    this.imageViewFontSizeSettings = imageViewFontSizeSettings;
    this.textViewTitle = textViewTitle;
    this.viewTextEditRoot = viewTextEditRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps root equal to the inflated layout; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cad_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadEditTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Five lookups run in order. If, say, editTextCADTextValue is absent, the two buttons have
      // already been found, but the icon and title are never searched, and the error names
      // editTextCADTextValue.
      id = R.id.buttonEditTextCancel;
      Button buttonEditTextCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditTextCancel == null) {
        break missingId;
      }

      id = R.id.buttonEditTextSubmit;
      Button buttonEditTextSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditTextSubmit == null) {
        break missingId;
      }

      id = R.id.editTextCADTextValue;
      EditText editTextCADTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextCADTextValue == null) {
        break missingId;
      }

      id = R.id.imageViewFontSizeSettings;
      ImageView imageViewFontSizeSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFontSizeSettings == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Taken directly from the root with a plain cast, so a root that is not a LinearLayout
      // throws ClassCastException here, after all five lookups have passed.
      LinearLayout viewTextEditRoot = (LinearLayout) rootView;

      return new DialogCadEditTextBinding((LinearLayout) rootView, buttonEditTextCancel,
          buttonEditTextSubmit, editTextCADTextValue, imageViewFontSizeSettings, textViewTitle,
          viewTextEditRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
