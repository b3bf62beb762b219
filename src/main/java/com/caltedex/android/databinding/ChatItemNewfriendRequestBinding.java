/*
 * Resolves the icon, name and status views of the chat_item_newfriend_request layout into a final
 * holder, so a list row can fill them without searching the tree again. inflate builds the tree
 * with the parent's layout params, attaches it only on request, then calls bind. bind looks up the
 * three ids in order and either returns the holder or throws, naming the first id it could not
 * find.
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

public final class ChatItemNewfriendRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemFriendRequestIconView;

  @NonNull
  public final AppCompatTextView itemFriendRequestNameView;

  @NonNull
  public final AppCompatTextView itemFriendRequestStatusView;

  private ChatItemNewfriendRequestBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ChatItemNewfriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemNewfriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; attachToParent then decides whether addView
    // runs, so the root is attached at most once.
    View root = inflater.inflate(R.layout.chat_item_newfriend_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemNewfriendRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if only the status view is missing, the icon and name checks pass, id becomes
    // item_friend_request_status_view, and the thrown message names that resource.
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

      // The root cast needs a LinearLayoutCompat; a view of another type passed to bind throws
      // ClassCastException here.
      return new ChatItemNewfriendRequestBinding((LinearLayoutCompat) rootView,
          itemFriendRequestIconView, itemFriendRequestNameView, itemFriendRequestStatusView);
    }
    // The message is the fixed prefix joined to the resolved name, so it reads "Missing required
    // view with ID: " followed by the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
