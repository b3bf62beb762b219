/*
 * Holds typed references to the LinearLayoutCompat root and nine child views of
 * R.layout.activity_chat_friend_profile, so callers reach each view through a field instead of
 * repeated id lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each child id in a fixed order, casts the root and passes everything to the private
 * constructor. Instances therefore come only from bind, and their fields do not change after
 * construction. If any child id is absent, bind throws a NullPointerException naming that id
 * rather than returning a partial binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatFriendProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout friendAcceptNameView;

  @NonNull
  public final AppCompatButton friendAcceptView;

  @NonNull
  public final AppCompatImageView friendAvatarView;

  @NonNull
  public final AppCompatTextView friendContactNameView;

  @NonNull
  public final View friendEmailDividerView;

  @NonNull
  public final AppCompatImageView friendIsCadVipView;

  @NonNull
  public final AppCompatTextView friendNameView;

  @NonNull
  public final AppCompatTextView friendNoteView;

  @NonNull
  public final AppCompatTextView groupNameView;

  private ActivityChatFriendProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout friendAcceptNameView, @NonNull AppCompatButton friendAcceptView,
      @NonNull AppCompatImageView friendAvatarView, @NonNull AppCompatTextView friendContactNameView,
      @NonNull View friendEmailDividerView, @NonNull AppCompatImageView friendIsCadVipView,
      @NonNull AppCompatTextView friendNameView, @NonNull AppCompatTextView friendNoteView,
      @NonNull AppCompatTextView groupNameView) {
    this.rootView = rootView;
    this.friendAcceptNameView = friendAcceptNameView;
    this.friendAcceptView = friendAcceptView;
    this.friendAvatarView = friendAvatarView;
    this.friendContactNameView = friendContactNameView;
    this.friendEmailDividerView = friendEmailDividerView;
    this.friendIsCadVipView = friendIsCadVipView;
    this.friendNameView = friendNameView;
    this.friendNoteView = friendNoteView;
    this.groupNameView = groupNameView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFriendProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so
    // layout_width and layout_height on the layout's root element are ignored at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFriendProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because an attaching
    // inflate returns the parent instead of the layout's root, and bind needs the root; a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_chat_friend_profile, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; inflate(inflater, null,
      // true) fails here with a NullPointerException after the layout has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFriendProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.friend_accept_name_view;
      ConstraintLayout friendAcceptNameView = ViewBindings.findChildViewById(rootView, id);
      if (friendAcceptNameView == null) {
        break missingId;
      }

      id = R.id.friend_accept_view;
      AppCompatButton friendAcceptView = ViewBindings.findChildViewById(rootView, id);
      if (friendAcceptView == null) {
        break missingId;
      }

      id = R.id.friend_avatar_view;
      AppCompatImageView friendAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatarView == null) {
        break missingId;
      }

      id = R.id.friend_contact_name_view;
      AppCompatTextView friendContactNameView = ViewBindings.findChildViewById(rootView, id);
      if (friendContactNameView == null) {
        break missingId;
      }

      id = R.id.friend_email_divider_view;
      View friendEmailDividerView = ViewBindings.findChildViewById(rootView, id);
      if (friendEmailDividerView == null) {
        break missingId;
      }

      id = R.id.friend_is_cad_vip_view;
      AppCompatImageView friendIsCadVipView = ViewBindings.findChildViewById(rootView, id);
      if (friendIsCadVipView == null) {
        break missingId;
      }

      id = R.id.friend_name_view;
      AppCompatTextView friendNameView = ViewBindings.findChildViewById(rootView, id);
      if (friendNameView == null) {
        break missingId;
      }

      id = R.id.friend_note_view;
      AppCompatTextView friendNoteView = ViewBindings.findChildViewById(rootView, id);
      if (friendNoteView == null) {
        break missingId;
      }

      id = R.id.group_name_view;
      AppCompatTextView groupNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameView == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another type surfaces
      // as a ClassCastException, not as the missing-view error below.
      return new ActivityChatFriendProfileBinding((LinearLayoutCompat) rootView,
          friendAcceptNameView, friendAcceptView, friendAvatarView, friendContactNameView,
          friendEmailDividerView, friendIsCadVipView, friendNameView, friendNoteView,
          groupNameView);
    }
    // id still holds the last value tried, which is the first view not found; getResourceName
    // gives the package:type/entry form, so if every earlier view exists but friend_note_view does
    // not, the message ends in ":id/friend_note_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
