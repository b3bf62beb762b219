/*
 * Gives typed access to the chat screen built from chat_layout, all under a RelativeLayout root:
 * title bar, message list, input area, two notice layouts, the emoji and more panels, a group
 * container, a content LinearLayout and a divider view. inflate builds the tree with the parent's
 * layout params and passes it to bind. bind looks up all ten children in a fixed order and throws
 * a NullPointerException naming the first one missing. The holder is only built after every lookup
 * succeeds, so each public field is non-null for the life of the holder and callers can use the
 * views without null checks.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

public final class ChatLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same NoticeLayout type as chatNoticeLayout, but bound to the separate chat_group_apply_layout
   * id.
   */
  @NonNull
  public final NoticeLayout chatGroupApplyLayout;

  @NonNull
  public final InputLayout chatInputLayout;

  @NonNull
  public final MessageLayout chatMessageLayout;

  @NonNull
  public final NoticeLayout chatNoticeLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  @NonNull
  public final FrameLayout emojiLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout moreGroups;

  @NonNull
  public final FrameLayout moreLayout;

  /**
   * Typed as plain View, so any view class placed under view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NoticeLayout chatGroupApplyLayout, @NonNull InputLayout chatInputLayout,
      @NonNull MessageLayout chatMessageLayout, @NonNull NoticeLayout chatNoticeLayout,
      @NonNull TitleBarLayout chatTitleBar, @NonNull FrameLayout emojiLayout,
      @NonNull LinearLayout llContent, @NonNull FrameLayout moreGroups,
      @NonNull FrameLayout moreLayout, @NonNull View viewLine) {
    this.rootView = rootView;
    this.chatGroupApplyLayout = chatGroupApplyLayout;
    this.chatInputLayout = chatInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.chatNoticeLayout = chatNoticeLayout;
    this.chatTitleBar = chatTitleBar;
    this.emojiLayout = emojiLayout;
    this.llContent = llContent;
    this.moreGroups = moreGroups;
    this.moreLayout = moreLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the RelativeLayout root; attaching stays with the addView
    // below.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The ten lookups run in field order. If emoji_layout and more_layout are both absent, the
    // block exits at emoji_layout because it is checked first, and the message names only that id.
    missingId: {
      id = R.id.chat_group_apply_layout;
      NoticeLayout chatGroupApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupApplyLayout == null) {
        break missingId;
      }

      id = R.id.chat_input_layout;
      InputLayout chatInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatInputLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_layout;
      MessageLayout chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      id = R.id.chat_notice_layout;
      NoticeLayout chatNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatNoticeLayout == null) {
        break missingId;
      }

      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      id = R.id.emoji_layout;
      FrameLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      // Unlike the other ids, this one is in camel case; the reference must match the layout's id
      // exactly.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.more_groups;
      FrameLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.more_layout;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException even
      // though every lookup has passed.
      return new ChatLayoutBinding((RelativeLayout) rootView, chatGroupApplyLayout, chatInputLayout,
          chatMessageLayout, chatNoticeLayout, chatTitleBar, emojiLayout, llContent, moreGroups,
          moreLayout, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
