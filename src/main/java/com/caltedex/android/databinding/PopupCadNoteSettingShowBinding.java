/*
 * Binds a popup layout whose root is a LinearLayout to seven image buttons found among its
 * descendants and exposes them as public final fields. inflate builds the view tree and calls
 * bind, and bind can also wrap a tree inflated elsewhere. Each button is required: bind checks
 * them one at a time. It either returns a fully populated binding or throws a NullPointerException
 * carrying the resource name of the first button it could not find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PopupCadNoteSettingShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonCmdNoteEditColor;

  @NonNull
  public final ImageButton buttonCmdNoteEditCopy;

  @NonNull
  public final ImageButton buttonCmdNoteEditDelete;

  @NonNull
  public final ImageButton buttonCmdNoteEditLine;

  @NonNull
  public final ImageButton buttonCmdNoteEditText;

  @NonNull
  public final ImageButton buttonCmdNoteEditTextColor;

  @NonNull
  public final ImageButton buttonCmdNoteImageShow;

  private PopupCadNoteSettingShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonCmdNoteEditColor, @NonNull ImageButton buttonCmdNoteEditCopy,
      @NonNull ImageButton buttonCmdNoteEditDelete, @NonNull ImageButton buttonCmdNoteEditLine,
      @NonNull ImageButton buttonCmdNoteEditText, @NonNull ImageButton buttonCmdNoteEditTextColor,
      @NonNull ImageButton buttonCmdNoteImageShow) {
    this.rootView = rootView;
    this.buttonCmdNoteEditColor = buttonCmdNoteEditColor;
    this.buttonCmdNoteEditCopy = buttonCmdNoteEditCopy;
    this.buttonCmdNoteEditDelete = buttonCmdNoteEditDelete;
    this.buttonCmdNoteEditLine = buttonCmdNoteEditLine;
    this.buttonCmdNoteEditText = buttonCmdNoteEditText;
    this.buttonCmdNoteEditTextColor = buttonCmdNoteEditTextColor;
    this.buttonCmdNoteImageShow = buttonCmdNoteImageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteSettingShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root attributes in the layout are not applied as layout
    // params, and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteSettingShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens on the next lines, which
    // keeps root pointing at the inflated layout that bind expects.
    View root = inflater.inflate(R.layout.popup_cad_note_setting_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteSettingShowBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the return to the exception, with id still set to
    // the ID being looked up when it failed.
    missingId: {
      id = R.id.buttonCmd_Note_Edit_color;
      ImageButton buttonCmdNoteEditColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteEditColor == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_copy;
      ImageButton buttonCmdNoteEditCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteEditCopy == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_delete;
      ImageButton buttonCmdNoteEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteEditDelete == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_line;
      ImageButton buttonCmdNoteEditLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteEditLine == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_text;
      ImageButton buttonCmdNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteEditText == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Edit_Text_color;
      ImageButton buttonCmdNoteEditTextColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteEditTextColor == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Note_Image_Show;
      ImageButton buttonCmdNoteImageShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdNoteImageShow == null) {
        break missingId;
      }

      // All seven buttons are non-null at this point, which is what lets the fields carry
      // @NonNull. The root cast throws a ClassCastException if the root is another view type.
      return new PopupCadNoteSettingShowBinding((LinearLayout) rootView, buttonCmdNoteEditColor,
          buttonCmdNoteEditCopy, buttonCmdNoteEditDelete, buttonCmdNoteEditLine,
          buttonCmdNoteEditText, buttonCmdNoteEditTextColor, buttonCmdNoteImageShow);
    }
    // getResourceName turns the numeric ID into a readable name. For example, a layout lacking
    // both the copy and delete buttons reports only buttonCmd_Note_Edit_copy, since that lookup
    // comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
