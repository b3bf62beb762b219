/*
 * Binds R.layout.activity_chat_group_list to typed fields for its LinearLayoutCompat root and
 * eight child views, among them an AppCompatButton, a SearchView, a RecyclerView and three
 * container layouts. inflate inflates the layout and passes its root to bind. bind resolves the
 * ids in a fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonToCreateGroup;

  @NonNull
  public final LinearLayout emptySearchLayout;

  @NonNull
  public final AppCompatTextView groupCountView;

  @NonNull
  public final RecyclerView groupListRecyclerView;

  @NonNull
  public final AppCompatTextView groupSearchHintView;

  @NonNull
  public final SearchView groupSearchView;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmptyGroups;

  @NonNull
  public final ConstraintLayout searchLayout;

  private ActivityChatGroupListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonToCreateGroup, @NonNull LinearLayout emptySearchLayout,
      @NonNull AppCompatTextView groupCountView, @NonNull RecyclerView groupListRecyclerView,
      @NonNull AppCompatTextView groupSearchHintView, @NonNull SearchView groupSearchView,
      @NonNull LinearLayoutCompat linearLayoutEmptyGroups,
      @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.buttonToCreateGroup = buttonToCreateGroup;
    this.emptySearchLayout = emptySearchLayout;
    this.groupCountView = groupCountView;
    this.groupListRecyclerView = groupListRecyclerView;
    this.groupSearchHintView = groupSearchHintView;
    this.groupSearchView = groupSearchView;
    this.linearLayoutEmptyGroups = linearLayoutEmptyGroups;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind requires; a
    // given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_chat_group_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // buttonToCreateGroup and linearLayoutEmptyGroups are camelCase resource ids while the other
      // ids here are snake_case; the R.id names must match the layout exactly, so renaming an id
      // in the layout means changing it here too.
      id = R.id.buttonToCreateGroup;
      AppCompatButton buttonToCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonToCreateGroup == null) {
        break missingId;
      }

      id = R.id.empty_search_layout;
      // The result is cast to android.widget.LinearLayout at this assignment, so the layout
      // element under empty_search_layout must be a LinearLayout or a subclass, or bind fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout emptySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchLayout == null) {
        break missingId;
      }

      id = R.id.group_count_view;
      AppCompatTextView groupCountView = ViewBindings.findChildViewById(rootView, id);
      if (groupCountView == null) {
        break missingId;
      }

      id = R.id.group_list_recycler_view;
      RecyclerView groupListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupListRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_search_hint_view;
      AppCompatTextView groupSearchHintView = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchHintView == null) {
        break missingId;
      }

      id = R.id.group_search_view;
      // The result is cast to androidx.appcompat.widget.SearchView at this assignment, so a layout
      // that declares the framework android.widget.SearchView under this id fails with
      // ClassCastException.
      SearchView groupSearchView = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchView == null) {
        break missingId;
      }

      id = R.id.linearLayoutEmptyGroups;
      LinearLayoutCompat linearLayoutEmptyGroups = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmptyGroups == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root cast is reached only after all eight lookups succeed; a root of any other type
      // throws ClassCastException here.
      return new ActivityChatGroupListBinding((LinearLayoutCompat) rootView, buttonToCreateGroup,
          emptySearchLayout, groupCountView, groupListRecyclerView, groupSearchHintView,
          groupSearchView, linearLayoutEmptyGroups, searchLayout);
    }
    // id is the first lookup that failed; if only search_layout is absent, the message ends in
    // ":id/search_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
