/*
 * Binds the chat_conversation_layout view tree to one object exposing its root LinearLayout and
 * seven required children: a button, a ConversationListLayout, a TitleBarLayout, a RelativeLayout,
 * a LinearLayoutCompat, a text view and an image view. The inflate overloads create that tree and
 * hand it to bind, which checks each id in turn. It either builds the binding through the private
 * constructor or throws a NullPointerException for the first id not found. Callers then read the
 * public final fields, which are never reassigned or null after construction.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public final class ChatConversationLayoutBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonToAddFriend;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final TitleBarLayout conversationTitle;

  @NonNull
  public final RelativeLayout emptyMessageLayout;

  @NonNull
  public final LinearLayoutCompat linearLayoutAddFriendsTips;

  @NonNull
  public final AppCompatTextView newFriendEmptyHintView;

  @NonNull
  public final AppCompatImageView newFriendEmptyView;

  /**
   * Only bind calls this, after checking every argument for null, so the NonNull annotations hold
   * for all fields.
   */
  private ChatConversationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonToAddFriend, @NonNull ConversationListLayout conversationList,
      @NonNull TitleBarLayout conversationTitle,
      @NonNull RelativeLayout emptyMessageLayout,
      @NonNull LinearLayoutCompat linearLayoutAddFriendsTips,
      @NonNull AppCompatTextView newFriendEmptyHintView,
      @NonNull AppCompatImageView newFriendEmptyView) {
    this.rootView = rootView;
    this.buttonToAddFriend = buttonToAddFriend;
    this.conversationList = conversationList;
    this.conversationTitle = conversationTitle;
    this.emptyMessageLayout = emptyMessageLayout;
    this.linearLayoutAddFriendsTips = linearLayoutAddFriendsTips;
    this.newFriendEmptyHintView = newFriendEmptyHintView;
    this.newFriendEmptyView = newFriendEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is unattached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given; parent still lets the inflater build
    // matching layout parameters, and addView attaches only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConversationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view; id then names the missing one.
    int id;
    missingId: {
      // Lookups follow field order; if conversation_title and new_friend_empty_view are both
      // absent, for example, the block breaks at conversation_title and that id is reported.
      id = R.id.buttonToAddFriend;
      AppCompatButton buttonToAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (buttonToAddFriend == null) {
        break missingId;
      }

      id = R.id.conversation_list;
      ConversationListLayout conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TitleBarLayout conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.empty_message_layout;
      RelativeLayout emptyMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutAddFriendsTips;
      LinearLayoutCompat linearLayoutAddFriendsTips = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddFriendsTips == null) {
        break missingId;
      }

      id = R.id.new_friend_empty_hint_view;
      AppCompatTextView newFriendEmptyHintView = ViewBindings.findChildViewById(rootView, id);
      if (newFriendEmptyHintView == null) {
        break missingId;
      }

      id = R.id.new_friend_empty_view;
      // Last lookup; reaching the return below means all seven children were found.
      AppCompatImageView newFriendEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (newFriendEmptyView == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException even
      // though every child was found.
      return new ChatConversationLayoutBinding((LinearLayout) rootView, buttonToAddFriend,
          conversationList, conversationTitle, emptyMessageLayout, linearLayoutAddFriendsTips,
          newFriendEmptyHintView, newFriendEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // com.caltedex.android:id/conversation_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
