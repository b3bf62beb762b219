/*
 * Binds the chat_item_group_list layout: a LinearLayoutCompat root with two AppCompatTextViews and
 * one AppCompatImageView, under the ids item_group_admin_view, item_group_icon_view and
 * item_group_name_view. inflate creates the tree and passes its root to bind. bind finds the three
 * children in that order and builds the binding only once all are present.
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

public final class ChatItemGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView itemGroupAdminView;

  @NonNull
  public final AppCompatImageView itemGroupIconView;

  @NonNull
  public final AppCompatTextView itemGroupNameView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ChatItemGroupListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView itemGroupAdminView,
      @NonNull AppCompatImageView itemGroupIconView,
      @NonNull AppCompatTextView itemGroupNameView) {
    this.rootView = rootView;
    this.itemGroupAdminView = itemGroupAdminView;
    this.itemGroupIconView = itemGroupIconView;
    this.itemGroupNameView = itemGroupNameView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.chat_item_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemGroupListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first absent view; e.g. if item_group_icon_view is missing, the admin
    // view is found, the icon lookup fails, and item_group_name_view is never searched.
    missingId: {
      id = R.id.item_group_admin_view;
      AppCompatTextView itemGroupAdminView = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupAdminView == null) {
        break missingId;
      }

      id = R.id.item_group_icon_view;
      AppCompatImageView itemGroupIconView = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupIconView == null) {
        break missingId;
      }

      id = R.id.item_group_name_view;
      AppCompatTextView itemGroupNameView = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNameView == null) {
        break missingId;
      }

      // Casts the root to LinearLayoutCompat, the type getRoot then returns.
      return new ChatItemGroupListBinding((LinearLayoutCompat) rootView, itemGroupAdminView,
          itemGroupIconView, itemGroupNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
