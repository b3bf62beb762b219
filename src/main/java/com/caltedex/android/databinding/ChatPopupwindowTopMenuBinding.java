/*
 * Binds the top pop-up menu layout of the chat screen, exposing four AppCompatTextView entries and
 * the LinearLayoutCompat root. Both inflate overloads end in bind, which resolves the entries in
 * declaration order. bind either returns a fully populated holder or throws naming the first entry
 * it could not find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatPopupwindowTopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView ltChatAddFriendView;

  @NonNull
  public final AppCompatTextView ltChatAddGroupView;

  @NonNull
  public final AppCompatTextView ltChatHelpView;

  @NonNull
  public final AppCompatTextView ltChatSettingView;

  private ChatPopupwindowTopMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView ltChatAddFriendView,
      @NonNull AppCompatTextView ltChatAddGroupView, @NonNull AppCompatTextView ltChatHelpView,
      @NonNull AppCompatTextView ltChatSettingView) {
    this.rootView = rootView;
    this.ltChatAddFriendView = ltChatAddFriendView;
    this.ltChatAddGroupView = ltChatAddGroupView;
    this.ltChatHelpView = ltChatHelpView;
    this.ltChatSettingView = ltChatSettingView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPopupwindowTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the returned root has no parent, and the caller must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPopupwindowTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the menu root; the attach step below is
    // what honours attachToParent.
    View root = inflater.inflate(R.layout.chat_popupwindow_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPopupwindowTopMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, on failure, it still holds the id just
      // tried.
      id = R.id.lt_chat_add_friend_view;
      AppCompatTextView ltChatAddFriendView = ViewBindings.findChildViewById(rootView, id);
      if (ltChatAddFriendView == null) {
        break missingId;
      }

      id = R.id.lt_chat_add_group_view;
      AppCompatTextView ltChatAddGroupView = ViewBindings.findChildViewById(rootView, id);
      if (ltChatAddGroupView == null) {
        break missingId;
      }

      id = R.id.lt_chat_help_view;
      AppCompatTextView ltChatHelpView = ViewBindings.findChildViewById(rootView, id);
      if (ltChatHelpView == null) {
        break missingId;
      }

      // Last of four checks: a layout containing only the first three entries passes them and
      // breaks here, and the message names lt_chat_setting_view.
      id = R.id.lt_chat_setting_view;
      AppCompatTextView ltChatSettingView = ViewBindings.findChildViewById(rootView, id);
      if (ltChatSettingView == null) {
        break missingId;
      }

      return new ChatPopupwindowTopMenuBinding((LinearLayoutCompat) rootView, ltChatAddFriendView,
          ltChatAddGroupView, ltChatHelpView, ltChatSettingView);
    }
    // Only reached through a break; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
