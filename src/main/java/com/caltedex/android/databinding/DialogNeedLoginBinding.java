/*
 * Holds typed references to the views of the layout resource dialog_need_login, whose root is an
 * RCView_FrameLayout holding an ImageView, two Buttons, a LinearLayout, three TextViews and a
 * plain View. inflate builds the tree and hands its root to bind, which looks up seven children by
 * ID in a fixed order and throws a NullPointerException naming the first one missing. One field,
 * dialogLayout, is not looked up at all but is the root itself, so it and getRoot always return
 * the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_FrameLayout;

public final class DialogNeedLoginBinding implements ViewBinding {
  @NonNull
  private final RCView_FrameLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final Button dialogDetail;

  /**
   * Same object as rootView, since bind assigns it from the root instead of searching for a child
   * with this ID.
   */
  @NonNull
  public final RCView_FrameLayout dialogLayout;

  @NonNull
  public final Button dialogLogin;

  @NonNull
  public final LinearLayout linearLayoutInner;

  @NonNull
  public final TextView textViewInnerAds;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Declared as plain View, so any view type under this ID in the layout binds here without a cast
   * failure.
   */
  @NonNull
  public final View viewTitleSpace;

  /**
   * Ten parameters in the same order as the steps of bind; dialogLayout and rootView receive the
   * same reference.
   */
  private DialogNeedLoginBinding(@NonNull RCView_FrameLayout rootView,
      @NonNull ImageView dialogClose, @NonNull Button dialogDetail,
      @NonNull RCView_FrameLayout dialogLayout, @NonNull Button dialogLogin,
      @NonNull LinearLayout linearLayoutInner, @NonNull TextView textViewInnerAds,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle,
      @NonNull View viewTitleSpace) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogDetail = dialogDetail;
    this.dialogLayout = dialogLayout;
    this.dialogLogin = dialogLogin;
    this.linearLayoutInner = linearLayoutInner;
    this.textViewInnerAds = textViewInnerAds;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.viewTitleSpace = viewTitleSpace;
  }

  @Override
  @NonNull
  public RCView_FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that bind gets the layout's root rather than the
    // parent; the attach step below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_need_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Order matters for reporting: if both dialog_close and dialog_login are missing, the
      // message names dialog_close because it is checked first.
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_detail;
      Button dialogDetail = ViewBindings.findChildViewById(rootView, id);
      if (dialogDetail == null) {
        break missingId;
      }

      // No lookup and no null check, so this field cannot trigger the missing-view error; id is
      // not reassigned here and still names dialog_detail until the next lookup.
      RCView_FrameLayout dialogLayout = (RCView_FrameLayout) rootView;

      id = R.id.dialog_login;
      Button dialogLogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogLogin == null) {
        break missingId;
      }

      id = R.id.linearLayoutInner;
      LinearLayout linearLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInner == null) {
        break missingId;
      }

      id = R.id.textViewInnerAds;
      TextView textViewInnerAds = ViewBindings.findChildViewById(rootView, id);
      if (textViewInnerAds == null) {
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

      id = R.id.viewTitleSpace;
      // Any view type matches here, so only a view absent under this ID stops the bind.
      View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSpace == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast fails with a ClassCastException if
      // the root is not an RCView_FrameLayout, and the same cast made above for dialogLayout would
      // already have failed the same way.
      return new DialogNeedLoginBinding((RCView_FrameLayout) rootView, dialogClose, dialogDetail,
          dialogLayout, dialogLogin, linearLayoutInner, textViewInnerAds, textViewMessage,
          textViewTitle, viewTitleSpace);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
