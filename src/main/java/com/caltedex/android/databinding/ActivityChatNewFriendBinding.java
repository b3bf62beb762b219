/*
 * Provides typed fields for the activity_chat_new_friend layout: the root LinearLayoutCompat, a
 * ProgressBar, an empty-state hint text, an empty-state layout and image, and a RecyclerView. The
 * inflate overloads end in bind. bind resolves all five children by id and constructs the binding
 * only if every one exists; otherwise it throws NullPointerException with the missing view's
 * resource name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatNewFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar friendRequestProgressbarView;

  @NonNull
  public final AppCompatTextView newFriendEmptyHintView;

  @NonNull
  public final RelativeLayout newFriendEmptyLayout;

  @NonNull
  public final AppCompatImageView newFriendEmptyView;

  @NonNull
  public final RecyclerView newfriendRecyclerView;

  /**
   * Private; the only caller is bind, after each of the five views has been checked for null.
   */
  private ActivityChatNewFriendBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar friendRequestProgressbarView,
      @NonNull AppCompatTextView newFriendEmptyHintView,
      @NonNull RelativeLayout newFriendEmptyLayout,
      @NonNull AppCompatImageView newFriendEmptyView,
      @NonNull RecyclerView newfriendRecyclerView) {
    this.rootView = rootView;
    this.friendRequestProgressbarView = friendRequestProgressbarView;
    this.newFriendEmptyHintView = newFriendEmptyHintView;
    this.newFriendEmptyLayout = newFriendEmptyLayout;
    this.newFriendEmptyView = newFriendEmptyView;
    this.newfriendRecyclerView = newfriendRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view gets no parent layout parameters and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent is, the inflater itself never attaches, so bind receives the layout
    // root and not the parent. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatNewFriendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Children are checked in the order progress bar, hint, empty layout, empty image, list. For
    // example, if only new_friend_empty_view is absent, three lookups succeed, and the fourth
    // breaks out with id at R.id.new_friend_empty_view. The list is then never looked up.
    missingId: {
      id = R.id.friend_request_progressbar_view;
      ProgressBar friendRequestProgressbarView = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestProgressbarView == null) {
        break missingId;
      }

      id = R.id.new_friend_empty_hint_view;
      AppCompatTextView newFriendEmptyHintView = ViewBindings.findChildViewById(rootView, id);
      if (newFriendEmptyHintView == null) {
        break missingId;
      }

      id = R.id.new_friend_empty_layout;
      RelativeLayout newFriendEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (newFriendEmptyLayout == null) {
        break missingId;
      }

      id = R.id.new_friend_empty_view;
      AppCompatImageView newFriendEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (newFriendEmptyView == null) {
        break missingId;
      }

      id = R.id.newfriend_recycler_view;
      RecyclerView newfriendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newfriendRecyclerView == null) {
        break missingId;
      }

      return new ActivityChatNewFriendBinding((LinearLayoutCompat) rootView,
          friendRequestProgressbarView, newFriendEmptyHintView, newFriendEmptyLayout,
          newFriendEmptyView, newfriendRecyclerView);
    }
    // Resolves the id recorded by the failed step into its full resource name, so the exception
    // text identifies the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
