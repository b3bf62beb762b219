/*
 * Binds chat_dwg_message_adapter_item_content, a LinearLayoutCompat root with nine required
 * children, to public final fields. The children include an UnreadCountTextView, a ProgressBar, a
 * FrameLayout and two nested LinearLayoutCompat containers. inflate produces the tree and hands it
 * to bind, which is the only path to the private constructor. All nine lookups must succeed, and
 * the first absent one, in field order, stops binding with a NullPointerException carrying its
 * resource name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public final class ChatDwgMessageAdapterItemContentBinding implements ViewBinding {
  /**
   * The root has the same type as msgContentLl and nameMessageLl but is stored separately and is
   * reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UnreadCountTextView audioUnread;

  @NonNull
  public final AppCompatTextView chatTimeTv;

  @NonNull
  public final AppCompatTextView isReadTv;

  @NonNull
  public final ProgressBar messageSendingPb;

  @NonNull
  public final AppCompatImageView messageStatusIv;

  /**
   * Only the FrameLayout itself is bound; any views later added into it are not tracked by this
   * binding.
   */
  @NonNull
  public final FrameLayout msgContentFl;

  @NonNull
  public final LinearLayoutCompat msgContentLl;

  @NonNull
  public final LinearLayoutCompat nameMessageLl;

  @NonNull
  public final AppCompatTextView userNameTv;

  /**
   * Takes the children in the same order bind finds them, which is alphabetical by id. Adding a
   * child means changing the fields, this constructor and bind together.
   */
  private ChatDwgMessageAdapterItemContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UnreadCountTextView audioUnread, @NonNull AppCompatTextView chatTimeTv,
      @NonNull AppCompatTextView isReadTv, @NonNull ProgressBar messageSendingPb,
      @NonNull AppCompatImageView messageStatusIv, @NonNull FrameLayout msgContentFl,
      @NonNull LinearLayoutCompat msgContentLl, @NonNull LinearLayoutCompat nameMessageLl,
      @NonNull AppCompatTextView userNameTv) {
    this.rootView = rootView;
    this.audioUnread = audioUnread;
    this.chatTimeTv = chatTimeTv;
    this.isReadTv = isReadTv;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusIv = messageStatusIv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.nameMessageLl = nameMessageLl;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDwgMessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDwgMessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, so the cast in bind sees the
    // LinearLayoutCompat and not parent.
    View root = inflater.inflate(R.layout.chat_dwg_message_adapter_item_content, parent, false);
    // A true flag with a null parent would fail on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDwgMessageAdapterItemContentBinding bind(@NonNull View rootView) {
    // Any missing child view jumps past the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent id. For example, a layout missing both is_read_tv and
    // user_name_tv reports only is_read_tv, since it is third in the sequence and user_name_tv is
    // ninth.
    missingId: {
      id = R.id.audio_unread;
      UnreadCountTextView audioUnread = ViewBindings.findChildViewById(rootView, id);
      if (audioUnread == null) {
        break missingId;
      }

      id = R.id.chat_time_tv;
      AppCompatTextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.is_read_tv;
      AppCompatTextView isReadTv = ViewBindings.findChildViewById(rootView, id);
      if (isReadTv == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      ProgressBar messageSendingPb = ViewBindings.findChildViewById(rootView, id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.message_status_iv;
      AppCompatImageView messageStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIv == null) {
        break missingId;
      }

      // msg_content_fl and msg_content_ll are separate ids with different expected types. A view
      // of the wrong type under one of them throws ClassCastException at the assignment instead of
      // the missing-view error.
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

      id = R.id.name_message_ll;
      LinearLayoutCompat nameMessageLl = ViewBindings.findChildViewById(rootView, id);
      if (nameMessageLl == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat for this cast to succeed.
      return new ChatDwgMessageAdapterItemContentBinding((LinearLayoutCompat) rootView, audioUnread,
          chatTimeTv, isReadTv, messageSendingPb, messageStatusIv, msgContentFl, msgContentLl,
          nameMessageLl, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
