/*
 * Binds the views of the activity_note_comment layout, a LinearLayout root holding two buttons, an
 * EditText, an ImageView and a TextView, to final fields. The inflate overloads inflate the layout
 * and pass it to bind. bind checks the five children in a fixed order, reuses the root as
 * viewTextEditRoot, and throws with the first missing id instead of building a partial binding.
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
 * Instances come only from bind through the private constructor, so every field is non-null once a
 * binding exists.
 */
public final class ActivityNoteCommentBinding implements ViewBinding {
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
   * This is the root LinearLayout itself, not a child, so it always refers to the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout viewTextEditRoot;

  /**
   * buttonEditTextCancel and buttonEditTextSubmit share a type, so swapping them in the call from
   * bind would compile but connect each field to the other button.
   */
  private ActivityNoteCommentBinding(@NonNull LinearLayout rootView,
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
  public static ActivityNoteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation; the code adds it to parent only when
   * attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static ActivityNoteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id is set before each lookup, the exception reports the first absent child in the
   * order cancel, submit, edit text, font size icon, title.
   */
  @NonNull
  public static ActivityNoteCommentBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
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

      // Taken from the root with a cast, so this view can never be missing. A root that is not a
      // LinearLayout fails with ClassCastException instead.
      LinearLayout viewTextEditRoot = (LinearLayout) rootView;

      return new ActivityNoteCommentBinding((LinearLayout) rootView, buttonEditTextCancel,
          buttonEditTextSubmit, editTextCADTextValue, imageViewFontSizeSettings, textViewTitle,
          viewTextEditRoot);
    }
    // Converts the failing id into its resource name so the NullPointerException below says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
