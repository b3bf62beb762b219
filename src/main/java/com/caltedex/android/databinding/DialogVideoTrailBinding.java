/*
 * Wraps the dialog_video_trail layout so callers reach its close icon, detail button, login row,
 * text views and spacer through typed final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each child by ID, stops at the
 * first one that is absent, and otherwise returns one instance holding every reference. The root
 * fills two slots: the private rootView returned by getRoot, and the public dialogLayout field.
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

public final class DialogVideoTrailBinding implements ViewBinding {
  /**
   * Set once in the constructor; getRoot returns it typed as RCView_FrameLayout rather than plain
   * View.
   */
  @NonNull
  private final RCView_FrameLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final Button dialogDetail;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child for this
   * slot.
   */
  @NonNull
  public final RCView_FrameLayout dialogLayout;

  @NonNull
  public final LinearLayout dialogLogin;

  @NonNull
  public final LinearLayout linearLayoutInner;

  @NonNull
  public final TextView textViewInnerAds;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTitleSpace;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private DialogVideoTrailBinding(@NonNull RCView_FrameLayout rootView,
      @NonNull ImageView dialogClose, @NonNull Button dialogDetail,
      @NonNull RCView_FrameLayout dialogLayout, @NonNull LinearLayout dialogLogin,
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
  public static DialogVideoTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so the root
    // element's layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are made for it. Attaching is done just
    // below, so the binding's root is the layout's own root, not the parent. When attachToParent
    // is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_video_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoTrailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the view that
    // was not found. For example, if dialog_close is found but dialog_detail is absent, id still
    // holds R.id.dialog_detail at the throw.
    missingId: {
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

      // This is a cast, not a lookup: a root that is not an RCView_FrameLayout fails here with
      // ClassCastException rather than the missing-view exception.
      RCView_FrameLayout dialogLayout = (RCView_FrameLayout) rootView;

      id = R.id.dialog_login;
      LinearLayout dialogLogin = ViewBindings.findChildViewById(rootView, id);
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
      View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleSpace == null) {
        break missingId;
      }

      return new DialogVideoTrailBinding((RCView_FrameLayout) rootView, dialogClose, dialogDetail,
          dialogLayout, dialogLogin, linearLayoutInner, textViewInnerAds, textViewMessage,
          textViewTitle, viewTitleSpace);
    }
    // Reached only through a break. getResourceName turns the integer ID into a readable resource
    // name for the message, and only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
