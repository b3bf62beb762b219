/*
 * Holds typed references to a conversation row's views from chat_item_help_adapter: icon, title,
 * last message, time and an unread counter from the chat UI kit. inflate builds the tree and
 * delegates to bind, which checks the five children in order and stops at the first absent one
 * with a NullPointerException naming its resource. The itemLeft field is not looked up but is the
 * root itself, so itemLeft and getRoot return the same LinearLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;

public final class ChatItemHelpAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  /**
   * Same object as rootView, so changes to its padding, background or children apply to the whole
   * row.
   */
  @NonNull
  public final LinearLayout itemLeft;

  private ChatItemHelpAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull UnreadCountTextView conversationUnread, @NonNull LinearLayout itemLeft) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.itemLeft = itemLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemHelpAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemHelpAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below through addView when
    // requested.
    View root = inflater.inflate(R.layout.chat_item_help_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemHelpAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With five ordered lookups, a layout missing both the time and the unread views fails on
    // conversation_time, because that check comes first.
    missingId: {
      id = R.id.conversation_icon;
      ImageView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so no id check guards it; it must be a
      // LinearLayout or this cast throws ClassCastException.
      LinearLayout itemLeft = (LinearLayout) rootView;

      return new ChatItemHelpAdapterBinding((LinearLayout) rootView, conversationIcon,
          conversationLastMsg, conversationTime, conversationTitle, conversationUnread, itemLeft);
    }
    // getResourceName turns the int id back into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
