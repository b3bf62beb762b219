/*
 * Binds R.layout.activity_chat_group_member to typed fields for its LinearLayoutCompat root and
 * five child views: a ConstraintLayout, a LinearLayout, a RecyclerView, an AppCompatTextView and a
 * SearchView. inflate inflates the layout and hands the root to bind. bind finds each id beneath
 * that root and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first absent id. Several ids here also appear in other bindings,
 * but each bind searches only under the root it is given, so the same id in another layout does
 * not interfere.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout contactsSearchLayout;

  @NonNull
  public final LinearLayout emptySearchLayout;

  @NonNull
  public final RecyclerView groupInfoRecyclerView;

  @NonNull
  public final AppCompatTextView groupSearchHintView;

  @NonNull
  public final SearchView groupSearchView;

  private ActivityChatGroupMemberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout contactsSearchLayout, @NonNull LinearLayout emptySearchLayout,
      @NonNull RecyclerView groupInfoRecyclerView, @NonNull AppCompatTextView groupSearchHintView,
      @NonNull SearchView groupSearchView) {
    this.rootView = rootView;
    this.contactsSearchLayout = contactsSearchLayout;
    this.emptySearchLayout = emptySearchLayout;
    this.groupInfoRecyclerView = groupInfoRecyclerView;
    this.groupSearchHintView = groupSearchHintView;
    this.groupSearchView = groupSearchView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind instead of the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_chat_group_member, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contacts_search_layout;
      ConstraintLayout contactsSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsSearchLayout == null) {
        break missingId;
      }

      // Bound as android.widget.LinearLayout, not LinearLayoutCompat; the element under
      // empty_search_layout must be a LinearLayout or a subclass, or this assignment throws
      // ClassCastException.
      id = R.id.empty_search_layout;
      LinearLayout emptySearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchLayout == null) {
        break missingId;
      }

      id = R.id.group_info_recycler_view;
      RecyclerView groupInfoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoRecyclerView == null) {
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

      // The root cast comes after all five lookups; a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ActivityChatGroupMemberBinding((LinearLayoutCompat) rootView,
          contactsSearchLayout, emptySearchLayout, groupInfoRecyclerView, groupSearchHintView,
          groupSearchView);
    }
    // If only group_search_view is absent, the first four lookups succeed and the message ends in
    // ":id/group_search_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
