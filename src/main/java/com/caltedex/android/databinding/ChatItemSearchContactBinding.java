/*
 * Binds the chat_item_search_contact layout, looking up the same three child ids and exposing them
 * under the same field names as the new-friend request row, so code that fills one row type reads
 * the same on the other. inflate creates the tree and delegates to bind. bind returns a holder
 * only once the icon, name and status views are all found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatItemSearchContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound to item_friend_request_icon_view; the search contact layout uses the friend request ids
   * for all three views.
   */
  @NonNull
  public final AppCompatImageView itemFriendRequestIconView;

  @NonNull
  public final AppCompatTextView itemFriendRequestNameView;

  @NonNull
  public final AppCompatTextView itemFriendRequestStatusView;

  private ChatItemSearchContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemFriendRequestIconView,
      @NonNull AppCompatTextView itemFriendRequestNameView,
      @NonNull AppCompatTextView itemFriendRequestStatusView) {
    this.rootView = rootView;
    this.itemFriendRequestIconView = itemFriendRequestIconView;
    this.itemFriendRequestNameView = itemFriendRequestNameView;
    this.itemFriendRequestStatusView = itemFriendRequestStatusView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attaching is left to addView below, so it happens only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_search_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSearchContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Icon, then name, then status; the block exits early at the first null, with id holding that
    // view's resource id.
    missingId: {
      id = R.id.item_friend_request_icon_view;
      AppCompatImageView itemFriendRequestIconView = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendRequestIconView == null) {
        break missingId;
      }

      id = R.id.item_friend_request_name_view;
      AppCompatTextView itemFriendRequestNameView = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendRequestNameView == null) {
        break missingId;
      }

      id = R.id.item_friend_request_status_view;
      AppCompatTextView itemFriendRequestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendRequestStatusView == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a LinearLayoutCompat for this
      // cast.
      return new ChatItemSearchContactBinding((LinearLayoutCompat) rootView,
          itemFriendRequestIconView, itemFriendRequestNameView, itemFriendRequestStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
