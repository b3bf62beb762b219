/*
 * Binds the dialog_custom_bottom_share layout, a cancel button and four text views, to public
 * fields. The inflate overloads create the tree and pass it to bind. bind checks each id in a
 * fixed order and returns a holder only when all five views exist. The holder stores references
 * only, so it stays valid as long as the caller keeps that view tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomBottomShareBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonShareCancel;

  @NonNull
  public final TextView textViewShareMore;

  /**
   * Filled from R.id.textViewShareQQ; the id and field names match exactly here, unlike some other
   * layouts.
   */
  @NonNull
  public final TextView textViewShareQQ;

  @NonNull
  public final TextView textViewShareWechat;

  @NonNull
  public final TextView textViewShareWechatMoments;

  private DialogCustomBottomShareBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonShareCancel, @NonNull TextView textViewShareMore,
      @NonNull TextView textViewShareQQ, @NonNull TextView textViewShareWechat,
      @NonNull TextView textViewShareWechatMoments) {
    this.rootView = rootView;
    this.buttonShareCancel = buttonShareCancel;
    this.textViewShareMore = textViewShareMore;
    this.textViewShareQQ = textViewShareQQ;
    this.textViewShareWechat = textViewShareWechat;
    this.textViewShareWechatMoments = textViewShareWechatMoments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done by the explicit addView, which runs
    // only for attachToParent true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_custom_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups return whatever type the assignment asks for, so a view with a matching id but the
   * wrong class fails with ClassCastException at that assignment; for example, an ImageView
   * carrying textViewShareMore would fail there.
   */
  @NonNull
  public static DialogCustomBottomShareBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set first so that after a break it identifies the view that was missing. If
      // textViewShareWechat alone is absent, three lookups succeed and the message names
      // textViewShareWechat.
      id = R.id.buttonShareCancel;
      Button buttonShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCancel == null) {
        break missingId;
      }

      id = R.id.textViewShareMore;
      TextView textViewShareMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareMore == null) {
        break missingId;
      }

      id = R.id.textViewShareQQ;
      TextView textViewShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQQ == null) {
        break missingId;
      }

      id = R.id.textViewShareWechat;
      TextView textViewShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareWechat == null) {
        break missingId;
      }

      id = R.id.textViewShareWechatMoments;
      TextView textViewShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareWechatMoments == null) {
        break missingId;
      }

      return new DialogCustomBottomShareBinding((LinearLayout) rootView, buttonShareCancel,
          textViewShareMore, textViewShareQQ, textViewShareWechat, textViewShareWechatMoments);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
