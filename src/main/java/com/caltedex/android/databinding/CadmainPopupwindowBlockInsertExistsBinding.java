/*
 * Inflates the cadmain_popupwindow_block_insert_exists layout and holds its root together with a
 * CheckBox, four Buttons and a TextView found beneath it. The inflate overloads lead to bind,
 * which needs all six views and throws a NullPointerException naming the first missing id.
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

/**
 * Only bind constructs it, so each public field refers to a view that was present in the inflated
 * tree.
 */
public final class CadmainPopupwindowBlockInsertExistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxBlockCopyUsedToAll;

  /**
   * The four buttons are bound by the ids dialog_button1 to dialog_button4 and are checked in
   * ascending order.
   */
  @NonNull
  public final Button dialogButton1;

  @NonNull
  public final Button dialogButton2;

  @NonNull
  public final Button dialogButton3;

  @NonNull
  public final Button dialogButton4;

  @NonNull
  public final TextView textViewBlockCopyTips;

  private CadmainPopupwindowBlockInsertExistsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxBlockCopyUsedToAll, @NonNull Button dialogButton1,
      @NonNull Button dialogButton2, @NonNull Button dialogButton3, @NonNull Button dialogButton4,
      @NonNull TextView textViewBlockCopyTips) {
    this.rootView = rootView;
    this.checkBoxBlockCopyUsedToAll = checkBoxBlockCopyUsedToAll;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.dialogButton3 = dialogButton3;
    this.dialogButton4 = dialogButton4;
    this.textViewBlockCopyTips = textViewBlockCopyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertExistsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root that has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertExistsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; attaching, when requested, is the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_insert_exists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertExistsBinding bind(@NonNull View rootView) {
    // Holds the id under test so the message after a break is exact. If dialog_button3 is missing,
    // the checkbox and the first two buttons pass and the exception names dialog_button3.
    int id;
    missingId: {
      id = R.id.checkBoxBlockCopyUsedToAll;
      CheckBox checkBoxBlockCopyUsedToAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBlockCopyUsedToAll == null) {
        break missingId;
      }

      id = R.id.dialog_button1;
      Button dialogButton1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_button2;
      Button dialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_button3;
      Button dialogButton3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton3 == null) {
        break missingId;
      }

      id = R.id.dialog_button4;
      Button dialogButton4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton4 == null) {
        break missingId;
      }

      id = R.id.textViewBlockCopyTips;
      TextView textViewBlockCopyTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockCopyTips == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds; any other root type
      // throws ClassCastException.
      return new CadmainPopupwindowBlockInsertExistsBinding((LinearLayout) rootView,
          checkBoxBlockCopyUsedToAll, dialogButton1, dialogButton2, dialogButton3, dialogButton4,
          textViewBlockCopyTips);
    }
    // Reached only through a break in the block above; the id is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
