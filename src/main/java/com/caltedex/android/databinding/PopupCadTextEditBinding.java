/*
 * Binds a text-edit popup whose root is a LinearLayout to five required descendants and to the
 * root itself. inflate produces the view tree and passes its root to bind. bind throws a
 * NullPointerException with the resource name of the first missing descendant, and reuses the root
 * for viewTextEditRoot without a lookup. A returned binding therefore always exposes
 * viewTextEditRoot and getRoot() as the same object.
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

/**
 * CAD文字編輯對話框
 */
public final class PopupCadTextEditBinding implements ViewBinding {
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
   * Refers to the same LinearLayout as rootView; see bind.
   */
  @NonNull
  public final LinearLayout viewTextEditRoot;

  private PopupCadTextEditBinding(@NonNull LinearLayout rootView,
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
  public static PopupCadTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the inflated LinearLayout that bind casts and inspects.
    // Attaching, if requested, is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_cad_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadTextEditBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception below can name the view whose lookup
    // failed.
    int id;
    missingId: {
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

      // The root layout itself carries the viewTextEditRoot id
      LinearLayout viewTextEditRoot = (LinearLayout) rootView;

      // findChildViewById searches only below rootView, so looking up the root's own ID would find
      // nothing; reusing rootView avoids that failure. Both casts throw a ClassCastException if
      // the root is not a LinearLayout.
      return new PopupCadTextEditBinding((LinearLayout) rootView, buttonEditTextCancel,
          buttonEditTextSubmit, editTextCADTextValue, imageViewFontSizeSettings, textViewTitle,
          viewTextEditRoot);
    }
    // For example, a layout without editTextCADTextValue stops at that third lookup, so
    // imageViewFontSizeSettings and textViewTitle are never searched and the message names
    // editTextCADTextValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
