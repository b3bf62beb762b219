/*
 * Connects the activity_chat_contacts layout, rooted in a LinearLayoutCompat, to a holder for its
 * ContactLayout and four search-related views. The inflate overloads create the tree and delegate
 * to bind. bind resolves the five children in a fixed order and builds the holder only when all of
 * them resolve, so each public field is non-null for the life of the binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;

public final class ActivityChatContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ContactLayout contactLayoutView;

  @NonNull
  public final LinearLayout emptySearchLayout;

  @NonNull
  public final AppCompatTextView groupSearchHintView;

  @NonNull
  public final SearchView groupSearchView;

  @NonNull
  public final ConstraintLayout searchLayout;

  private ActivityChatContactsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContactLayout contactLayoutView, @NonNull LinearLayout emptySearchLayout,
      @NonNull AppCompatTextView groupSearchHintView, @NonNull SearchView groupSearchView,
      @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.contactLayoutView = contactLayoutView;
    this.emptySearchLayout = emptySearchLayout;
    this.groupSearchHintView = groupSearchHintView;
    this.groupSearchView = groupSearchView;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent-generated params, and the
    // returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so bind receives the layout root itself rather
    // than parent. Attaching happens afterward through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatContactsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null, so only one missing id is reported
      // even when several are absent.
      ContactLayout contactLayoutView = ViewBindings.findChildViewById(rootView, R.id.contact_layout_view);
      if (contactLayoutView == null) {
        id = R.id.contact_layout_view;
        break missingId;
      }
      LinearLayout emptySearchLayout = ViewBindings.findChildViewById(rootView, R.id.empty_search_layout);
      if (emptySearchLayout == null) {
        id = R.id.empty_search_layout;
        break missingId;
      }
      AppCompatTextView groupSearchHintView = ViewBindings.findChildViewById(rootView, R.id.group_search_hint_view);
      if (groupSearchHintView == null) {
        id = R.id.group_search_hint_view;
        break missingId;
      }
      // Storing the generic lookup result as a SearchView throws ClassCastException if the view
      // with this id has another type.
      SearchView groupSearchView = ViewBindings.findChildViewById(rootView, R.id.group_search_view);
      if (groupSearchView == null) {
        id = R.id.group_search_view;
        break missingId;
      }
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        id = R.id.search_layout;
        break missingId;
      }
      // Reached only when all five lookups returned views. The root cast throws ClassCastException
      // if the layout root is not a LinearLayoutCompat.
      return new ActivityChatContactsBinding((LinearLayoutCompat) rootView, contactLayoutView,
          emptySearchLayout, groupSearchHintView, groupSearchView, searchLayout);
    }
    // Example: if group_search_view and search_layout are both absent, the group_search_view check
    // breaks first, so the message names only that id, in the form package:id/group_search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
