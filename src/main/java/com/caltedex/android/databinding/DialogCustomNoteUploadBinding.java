/*
 * Wraps the dialog_custom_note_upload layout and exposes typed references to its two buttons, one
 * check box and two text views. The inflate overloads inflate the layout and pass its root to
 * bind, which checks each required child in a fixed order. The first child not found ends the
 * search with a NullPointerException; otherwise all five references and the root are stored in
 * final fields.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomNoteUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogNoteUploadCancel;

  @NonNull
  public final Button buttonDialogNoteUploadDone;

  /**
   * Typed as CheckBox, so the view under this id must be a CheckBox or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CheckBox checkBoxNoteUploadShowMode;

  @NonNull
  public final TextView textViewNoteUploadHelp;

  @NonNull
  public final TextView textViewNoteUploadTips;

  private DialogCustomNoteUploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogNoteUploadCancel, @NonNull Button buttonDialogNoteUploadDone,
      @NonNull CheckBox checkBoxNoteUploadShowMode, @NonNull TextView textViewNoteUploadHelp,
      @NonNull TextView textViewNoteUploadTips) {
    this.rootView = rootView;
    this.buttonDialogNoteUploadCancel = buttonDialogNoteUploadCancel;
    this.buttonDialogNoteUploadDone = buttonDialogNoteUploadDone;
    this.checkBoxNoteUploadShowMode = checkBoxNoteUploadShowMode;
    this.textViewNoteUploadHelp = textViewNoteUploadHelp;
    this.textViewNoteUploadTips = textViewNoteUploadTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomNoteUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomNoteUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the same result as
    // attaching directly; a parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_custom_note_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomNoteUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, cancel button first; if both the check box and the tips text are
    // missing, only the check box is reported, since the block is left at the first null.
    missingId: {
      id = R.id.buttonDialogNoteUploadCancel;
      Button buttonDialogNoteUploadCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogNoteUploadCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogNoteUploadDone;
      Button buttonDialogNoteUploadDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogNoteUploadDone == null) {
        break missingId;
      }

      id = R.id.checkBoxNoteUploadShowMode;
      CheckBox checkBoxNoteUploadShowMode = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNoteUploadShowMode == null) {
        break missingId;
      }

      id = R.id.textViewNoteUploadHelp;
      TextView textViewNoteUploadHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteUploadHelp == null) {
        break missingId;
      }

      id = R.id.textViewNoteUploadTips;
      TextView textViewNoteUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteUploadTips == null) {
        break missingId;
      }

      return new DialogCustomNoteUploadBinding((LinearLayout) rootView,
          buttonDialogNoteUploadCancel, buttonDialogNoteUploadDone, checkBoxNoteUploadShowMode,
          textViewNoteUploadHelp, textViewNoteUploadTips);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
