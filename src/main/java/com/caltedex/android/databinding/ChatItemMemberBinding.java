/*
 * Binds the chat_item_member layout's icon, name and status views into one holder object whose
 * root is a LinearLayoutCompat. inflate creates the tree detached, optionally adds it to the
 * parent, then passes it to bind, which looks up each child by id and builds the holder only after
 * all three are found. Callers keep the holder and read its public fields instead of calling
 * findViewById for every row.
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

public final class ChatItemMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView itemMemberIconView;

  @NonNull
  public final AppCompatTextView itemMemberNameView;

  @NonNull
  public final AppCompatTextView itemMemberStatusView;

  private ChatItemMemberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView itemMemberIconView, @NonNull AppCompatTextView itemMemberNameView,
      @NonNull AppCompatTextView itemMemberStatusView) {
    this.rootView = rootView;
    this.itemMemberIconView = itemMemberIconView;
    this.itemMemberNameView = itemMemberNameView;
    this.itemMemberStatusView = itemMemberStatusView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; adding a view that already has a parent throws
    // IllegalStateException, so attaching is done once, in the step below.
    View root = inflater.inflate(R.layout.chat_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks go icon, name, status; the first null ends the block with that view's id kept for the
    // error.
    missingId: {
      id = R.id.item_member_icon_view;
      AppCompatImageView itemMemberIconView = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberIconView == null) {
        break missingId;
      }

      id = R.id.item_member_name_view;
      AppCompatTextView itemMemberNameView = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberNameView == null) {
        break missingId;
      }

      id = R.id.item_member_status_view;
      AppCompatTextView itemMemberStatusView = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberStatusView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every field of the holder is
      // set.
      return new ChatItemMemberBinding((LinearLayoutCompat) rootView, itemMemberIconView,
          itemMemberNameView, itemMemberStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
