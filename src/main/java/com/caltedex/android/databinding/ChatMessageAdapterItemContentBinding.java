/*
 * Binds the chat_message_adapter_item_content layout: a RelativeLayout root with ten children.
 * These include an UnreadCountTextView from the Tencent IM UIKit library, left and right
 * AppCompatImageViews, a ProgressBar, a status ImageView, and FrameLayout and LinearLayoutCompat
 * containers. inflate loads the layout and passes its root to bind. bind looks up each child by id
 * and builds the binding through the private constructor. The first child not found makes bind
 * throw a NullPointerException naming that id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public final class ChatMessageAdapterItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The type comes from the Tencent IM UIKit library, so the layout must declare that exact class
   * under audio_unread for the lookup result to be assigned here.
   */
  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final AppCompatImageView leftUserIconView;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final ImageView messageStatusIv;

  /**
   * msgContentFl and msgContentLl are separate children: a FrameLayout and a LinearLayoutCompat.
   */
  @NonNull
  public final FrameLayout msgContentFl;

  @NonNull
  public final LinearLayoutCompat msgContentLl;

  @NonNull
  public final RelativeLayout nameMessageRl;

  @NonNull
  public final AppCompatImageView rightUserIconView;

  @NonNull
  public final TextView userNameTv;

  private ChatMessageAdapterItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull TextView chatTimeTv,
      @NonNull AppCompatImageView leftUserIconView, @NonNull ProgressBar messageSendingPb,
      @NonNull ImageView messageStatusIv, @NonNull FrameLayout msgContentFl,
      @NonNull LinearLayoutCompat msgContentLl, @NonNull RelativeLayout nameMessageRl,
      @NonNull AppCompatImageView rightUserIconView, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.chatTimeTv = chatTimeTv;
    this.leftUserIconView = leftUserIconView;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.nameMessageRl = nameMessageRl;
    this.rightUserIconView = rightUserIconView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. addView below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_message_adapter_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageAdapterItemContentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each id is stored before its search, so a break leaves id on the failing view. Views are
    // checked in the order declared here, and the first one missing is the one reported.
    missingId: {
      id = R.id.audio_unread;
      // findChildViewById returns null if no view with this id is found, and that null sends
      // control to the throw after the block.
      UnreadCountTextView audioUnread = ViewBindings.findChildViewById(rootView, id);
      if (audioUnread == null) {
        break missingId;
      }

      id = R.id.chat_time_tv;
      TextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.left_user_icon_view;
      AppCompatImageView leftUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = ViewBindings.findChildViewById(rootView, id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.message_status_iv;
      ImageView messageStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      id = R.id.msg_content_ll;
      LinearLayoutCompat msgContentLl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentLl == null) {
        break missingId;
      }

      id = R.id.name_message_rl;
      RelativeLayout nameMessageRl = ViewBindings.findChildViewById(rootView, id);
      if (nameMessageRl == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      AppCompatImageView rightUserIconView = ViewBindings.findChildViewById(rootView, id);
      if (rightUserIconView == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ChatMessageAdapterItemContentBinding((RelativeLayout) rootView, audioUnread,
          chatTimeTv, leftUserIconView, messageSendingPb, messageStatusIv, msgContentFl,
          msgContentLl, nameMessageRl, rightUserIconView, userNameTv);
    }
    // Converts the failing numeric id into its resource name, for example user_name_tv, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
