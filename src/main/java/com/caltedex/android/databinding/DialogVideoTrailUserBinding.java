/*
 * Binds the dialog_video_trail_user layout: a close icon, a cancel button, a user login row, the
 * title, message and inner text views, and a spacer, all held in public final fields. inflate
 * builds the tree and defers to bind, which checks every child ID in turn. bind either returns a
 * complete instance or throws naming the first ID it could not find. The root view doubles as
 * dialogLayout, so that field and getRoot refer to the same object.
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

public final class DialogVideoTrailUserBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to RCView_FrameLayout.
   */
  @NonNull
  private final RCView_FrameLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Holds the root itself, not a separate child; bind fills it by casting rootView.
   */
  @NonNull
  public final RCView_FrameLayout dialogLayout;

  @NonNull
  public final LinearLayout linearLayoutInner;

  @NonNull
  public final TextView textViewInnerAds;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Button userDialogCancel;

  @NonNull
  public final LinearLayout userDialogLogin;

  @NonNull
  public final View viewTitleSpace;

  /**
   * Reached only from bind, after every lookup has succeeded, so each field is non-null for the
   * instance's whole life.
   */
  private DialogVideoTrailUserBinding(@NonNull RCView_FrameLayout rootView,
      @NonNull ImageView dialogClose, @NonNull RCView_FrameLayout dialogLayout,
      @NonNull LinearLayout linearLayoutInner, @NonNull TextView textViewInnerAds,
      @NonNull TextView textViewMessage, @NonNull TextView textViewTitle,
      @NonNull Button userDialogCancel, @NonNull LinearLayout userDialogLogin,
      @NonNull View viewTitleSpace) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogLayout = dialogLayout;
    this.linearLayoutInner = linearLayoutInner;
    this.textViewInnerAds = textViewInnerAds;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
    this.userDialogCancel = userDialogCancel;
    this.userDialogLogin = userDialogLogin;
    this.viewTitleSpace = viewTitleSpace;
  }

  @Override
  @NonNull
  public RCView_FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoTrailUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoTrailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose: the inflater then returns the layout root itself,
    // and addView below does the attaching. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_video_trail_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoTrailUserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed. For example, if user_dialog_cancel is absent, the break leaves
    // id at R.id.user_dialog_cancel, and the later IDs are never searched.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // This cast comes after the dialog_close lookup. If dialog_close is missing, the
      // missing-view exception is thrown before the root type is ever checked.
      RCView_FrameLayout dialogLayout = (RCView_FrameLayout) rootView;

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

      id = R.id.user_dialog_cancel;
      Button userDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (userDialogCancel == null) {
        break missingId;
      }

      id = R.id.user_dialog_login;
      LinearLayout userDialogLogin = ViewBindings.findChildViewById(rootView, id);
      if (userDialogLogin == null) {
        break missingId;
      }

      id = R.id.viewTitleSpace;
      View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSpace == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor's first argument; it is the same
      // reference already stored in dialogLayout.
      return new DialogVideoTrailUserBinding((RCView_FrameLayout) rootView, dialogClose, dialogLayout,
          linearLayoutInner, textViewInnerAds, textViewMessage, textViewTitle, userDialogCancel,
          userDialogLogin, viewTitleSpace);
    }
    // Converts the ID left in id into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
