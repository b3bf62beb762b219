/*
 * Binds the layout R.layout.dialog to typed references: title and message text, a message
 * container, a progress bar, a "show again" check box, ok and cancel buttons, and a second ok area
 * made of a frame layout and a text view. inflate builds the layout without attaching it,
 * optionally adds it to a parent, and hands the root to bind. bind alone validates and constructs.
 * It looks up ten children by id and takes dialogLayout from the root itself rather than searching
 * for it, so rootView and dialogLayout always reference the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final RCView_LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxShowAgain;

  @NonNull
  public final Button dialogCancel;

  /**
   * Same instance as rootView, exposed under its own public name; it is never looked up by id.
   */
  @NonNull
  public final RCView_LinearLayout dialogLayout;

  @NonNull
  public final Button dialogOk;

  @NonNull
  public final FrameLayout frameLayoutVipDialogOk;

  @NonNull
  public final ProgressBar progressBarShow;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewVipDialogOk;

  @NonNull
  public final LinearLayout viewMessageShow;

  @NonNull
  public final View viewTitleSpace;

  private DialogBinding(@NonNull RCView_LinearLayout rootView, @NonNull CheckBox checkBoxShowAgain,
      @NonNull Button dialogCancel, @NonNull RCView_LinearLayout dialogLayout,
      @NonNull Button dialogOk, @NonNull FrameLayout frameLayoutVipDialogOk,
      @NonNull ProgressBar progressBarShow, @NonNull TextView textViewMessage,
      @NonNull TextView textViewTitle, @NonNull TextView textViewVipDialogOk,
      @NonNull LinearLayout viewMessageShow, @NonNull View viewTitleSpace) {
    this.rootView = rootView;
    this.checkBoxShowAgain = checkBoxShowAgain;
    this.dialogCancel = dialogCancel;
    this.dialogLayout = dialogLayout;
    this.dialogOk = dialogOk;
    this.frameLayoutVipDialogOk = frameLayoutVipDialogOk;
    this.progressBarShow = progressBarShow;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.textViewVipDialogOk = textViewVipDialogOk;
    this.viewMessageShow = viewMessageShow;
    this.viewTitleSpace = viewTitleSpace;
  }

  @Override
  @NonNull
  public RCView_LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done manually with addView so that bind always receives the inflated root;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.checkBoxShowAgain;
      CheckBox checkBoxShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowAgain == null) {
        break missingId;
      }

      // Field names drop the underscore used by these resource ids: dialog_cancel becomes
      // dialogCancel and dialog_ok becomes dialogOk.
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      // Assigned without a null check because it is the root view itself; the cast throws
      // ClassCastException before any later lookup if the root has the wrong type.
      RCView_LinearLayout dialogLayout = (RCView_LinearLayout) rootView;

      id = R.id.dialog_ok;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.frameLayoutVipDialogOk;
      FrameLayout frameLayoutVipDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutVipDialogOk == null) {
        break missingId;
      }

      id = R.id.progressBarShow;
      ProgressBar progressBarShow = ViewBindings.findChildViewById(rootView, id);
      if (progressBarShow == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVipDialogOk;
      TextView textViewVipDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewVipDialogOk == null) {
        break missingId;
      }

      id = R.id.viewMessageShow;
      LinearLayout viewMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageShow == null) {
        break missingId;
      }

      id = R.id.viewTitleSpace;
      View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSpace == null) {
        break missingId;
      }

      return new DialogBinding((RCView_LinearLayout) rootView, checkBoxShowAgain, dialogCancel,
          dialogLayout, dialogOk, frameLayoutVipDialogOk, progressBarShow, textViewMessage,
          textViewTitle, textViewVipDialogOk, viewMessageShow, viewTitleSpace);
    }
    // id still holds the entry whose lookup returned null, for example R.id.viewTitleSpace if only
    // the last check failed. The exception therefore names exactly one missing view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
