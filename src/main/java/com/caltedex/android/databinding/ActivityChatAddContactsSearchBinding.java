/*
 * Binds an add-contacts search layout whose root LinearLayoutCompat holds a SearchView with a hint
 * text view, two ConstraintLayouts and an image view. bind finds five children by id in a fixed
 * order, reuses the root as rootLayout, and passes everything to the private constructor. The two
 * inflate overloads only create the tree and then call bind. No field of the returned holder can
 * be null, because a failed lookup throws instead of returning.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatAddContactsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView addContactsIconView;

  @NonNull
  public final ConstraintLayout addContactsMobileLayout;

  @NonNull
  public final AppCompatTextView chatFriendSearchHintView;

  @NonNull
  public final SearchView chatFriendSearchView;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  private ActivityChatAddContactsSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView addContactsIconView,
      @NonNull ConstraintLayout addContactsMobileLayout,
      @NonNull AppCompatTextView chatFriendSearchHintView,
      @NonNull SearchView chatFriendSearchView, @NonNull LinearLayoutCompat rootLayout,
      @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.addContactsIconView = addContactsIconView;
    this.addContactsMobileLayout = addContactsMobileLayout;
    this.chatFriendSearchHintView = chatFriendSearchHintView;
    this.chatFriendSearchView = chatFriendSearchView;
    this.rootLayout = rootLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatAddContactsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatAddContactsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the parent's layout params in effect
    // either way. A true flag requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_chat_add_contacts_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatAddContactsSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.add_contacts_icon_view;
      AppCompatImageView addContactsIconView = ViewBindings.findChildViewById(rootView, id);
      if (addContactsIconView == null) {
        break missingId;
      }

      id = R.id.add_contacts_mobile_layout;
      ConstraintLayout addContactsMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContactsMobileLayout == null) {
        break missingId;
      }

      id = R.id.chat_friend_search_hint_view;
      AppCompatTextView chatFriendSearchHintView = ViewBindings.findChildViewById(rootView, id);
      if (chatFriendSearchHintView == null) {
        break missingId;
      }

      id = R.id.chat_friend_search_view;
      SearchView chatFriendSearchView = ViewBindings.findChildViewById(rootView, id);
      if (chatFriendSearchView == null) {
        break missingId;
      }

      // This cast comes after four lookups. With a root of another type, a missing earlier child
      // is still reported as a NullPointerException, and only a tree with all four present reaches
      // the ClassCastException here.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      // Checked last, so if both search_layout and chat_friend_search_view are absent, the message
      // names chat_friend_search_view.
      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      return new ActivityChatAddContactsSearchBinding((LinearLayoutCompat) rootView,
          addContactsIconView, addContactsMobileLayout, chatFriendSearchHintView,
          chatFriendSearchView, rootLayout, searchLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
