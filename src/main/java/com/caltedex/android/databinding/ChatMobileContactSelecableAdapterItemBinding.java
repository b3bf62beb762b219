/*
 * Binds the selectable contact row layout: the check box, friend-request status text, avatar, city
 * and phone texts, and a divider line. inflate builds the tree and defers to bind, which looks up
 * each child in a fixed order. bind records the id before each lookup so the exception after the
 * labeled block can report which view was absent. The row container is not looked up at all; it is
 * the root view itself, so getRoot and selectableContactItem return the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatMobileContactSelecableAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox contactCheckBox;

  @NonNull
  public final AppCompatTextView itemFriendRequestStatusView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Same object as rootView, not a separate child; bind sets it from the root.
   */
  @NonNull
  public final RelativeLayout selectableContactItem;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View viewLine;

  private ChatMobileContactSelecableAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox contactCheckBox, @NonNull AppCompatTextView itemFriendRequestStatusView,
      @NonNull ImageView ivAvatar, @NonNull RelativeLayout selectableContactItem,
      @NonNull TextView tvCity, @NonNull TextView tvPhone, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contactCheckBox = contactCheckBox;
    this.itemFriendRequestStatusView = itemFriendRequestStatusView;
    this.ivAvatar = ivAvatar;
    this.selectableContactItem = selectableContactItem;
    this.tvCity = tvCity;
    this.tvPhone = tvPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMobileContactSelecableAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMobileContactSelecableAdapterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than parent,
    // while parent still supplies layout params. With attachToParent true and a null parent, the
    // next addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_mobile_contact_selecable_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMobileContactSelecableAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contact_check_box;
      CheckBox contactCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckBox == null) {
        break missingId;
      }

      id = R.id.item_friend_request_status_view;
      AppCompatTextView itemFriendRequestStatusView = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendRequestStatusView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is taken as this view, so a missing-view
      // failure after this point still reports only a child id such as tvCity.
      RelativeLayout selectableContactItem = (RelativeLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ChatMobileContactSelecableAdapterItemBinding((RelativeLayout) rootView, contactCheckBox,
          itemFriendRequestStatusView, ivAvatar, selectableContactItem, tvCity, tvPhone, viewLine);
    }
    // Reached only through a break, with id holding the last id tried. For example, if tvCity and
    // view_line are both absent, the lookups stop at tvCity and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
