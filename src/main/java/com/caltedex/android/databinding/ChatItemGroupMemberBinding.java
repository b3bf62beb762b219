/*
 * Wraps the chat_item_group_member layout so callers get its icon and name child views as typed
 * fields instead of repeated lookups. The inflate overloads build the view tree and hand it to
 * bind, which resolves each required child and returns a new holder. bind can also be called
 * directly on a view inflated elsewhere. Every field is final, so one holder stays tied to the one
 * tree it was built from.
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

public final class ChatItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemGroupMemberIconView;

  @NonNull
  public final AppCompatTextView itemGroupMemberNameView;

  private ChatItemGroupMemberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemGroupMemberIconView,
      @NonNull AppCompatTextView itemGroupMemberNameView) {
    this.rootView = rootView;
    this.itemGroupMemberIconView = itemGroupMemberIconView;
    this.itemGroupMemberNameView = itemGroupMemberNameView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from the parent's type,
    // while false keeps the root detached so attaching is left to the addView below.
    View root = inflater.inflate(R.layout.chat_item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemGroupMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order and id is overwritten before each one, so when only the name view
    // is missing the block exits with the name id still in id, and the message names that view
    // rather than the icon.
    missingId: {
      id = R.id.item_group_member_icon_view;
      AppCompatImageView itemGroupMemberIconView = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupMemberIconView == null) {
        break missingId;
      }

      id = R.id.item_group_member_name_view;
      AppCompatTextView itemGroupMemberNameView = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupMemberNameView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ChatItemGroupMemberBinding((LinearLayoutCompat) rootView, itemGroupMemberIconView,
          itemGroupMemberNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
