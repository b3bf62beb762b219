/*
 * Binds the activity_chat_select_friend_group layout to six typed child views, including a
 * ConversationListLayout from the chat UI kit, held under a LinearLayoutCompat root. Both inflate
 * overloads inflate the layout resource and hand the resulting root to bind. bind resolves each
 * child by ID, stops at the first one missing and throws with its resource name, or else builds
 * the immutable holder. The same route serves views inflated here and roots supplied by the
 * caller.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 * The binding keeps only references to views it did not create itself, so its lifetime should not
 * outlast the view tree returned by getRoot.
 */
public final class ActivityChatSelectFriendGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConversationListLayout conversationListLayout;

  @NonNull
  public final AppCompatTextView groupSearchHintView;

  @NonNull
  public final SearchView groupSearchView;

  @NonNull
  public final LinearLayoutCompat linearLayoutSelectGroup;

  @NonNull
  public final LinearLayoutCompat linearLayoutSelectMobileFriend;

  @NonNull
  public final ConstraintLayout searchLayout;

  private ActivityChatSelectFriendGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConversationListLayout conversationListLayout,
      @NonNull AppCompatTextView groupSearchHintView, @NonNull SearchView groupSearchView,
      @NonNull LinearLayoutCompat linearLayoutSelectGroup,
      @NonNull LinearLayoutCompat linearLayoutSelectMobileFriend,
      @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.conversationListLayout = conversationListLayout;
    this.groupSearchHintView = groupSearchHintView;
    this.groupSearchView = groupSearchView;
    this.linearLayoutSelectGroup = linearLayoutSelectGroup;
    this.linearLayoutSelectMobileFriend = linearLayoutSelectMobileFriend;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSelectFriendGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSelectFriendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given, so attaching happens only
    // through the explicit addView below. Calling with attachToParent true and a null parent
    // throws at that call.
    View root = inflater.inflate(R.layout.activity_chat_select_friend_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSelectFriendGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup that returns null breaks to the code after this block with id set to the failing
    // ID. A full pass of six lookups reaches the return instead.
    missingId: {
      id = R.id.conversation_list_layout;
      // conversation_list_layout is checked first, so it is the one named whenever it is missing,
      // regardless of what else is absent.
      ConversationListLayout conversationListLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationListLayout == null) {
        break missingId;
      }

      id = R.id.group_search_hint_view;
      AppCompatTextView groupSearchHintView = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchHintView == null) {
        break missingId;
      }

      id = R.id.group_search_view;
      SearchView groupSearchView = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchView == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelectGroup;
      LinearLayoutCompat linearLayoutSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSelectGroup == null) {
        break missingId;
      }

      id = R.id.linearLayoutSelectMobileFriend;
      LinearLayoutCompat linearLayoutSelectMobileFriend = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSelectMobileFriend == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayoutCompat, otherwise
      // ClassCastException.
      return new ActivityChatSelectFriendGroupBinding((LinearLayoutCompat) rootView,
          conversationListLayout, groupSearchHintView, groupSearchView, linearLayoutSelectGroup,
          linearLayoutSelectMobileFriend, searchLayout);
    }
    // Builds the message from the full resource name, in package:id/entry form, of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
