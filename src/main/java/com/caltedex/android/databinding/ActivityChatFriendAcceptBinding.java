/*
 * Wraps the activity_chat_friend_accept layout in a holder for ten child views under a
 * LinearLayoutCompat root: layouts, a button, image and text views, an edit text and a plain View.
 * inflate produces the tree and hands it to bind. bind looks up each id in field order, stops at
 * the first one missing and throws an exception naming it. Only when all ten resolve does it call
 * the private constructor, so code holding a binding can use any field without null checks.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatFriendAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contactEditNameLayout;

  /**
   * Typed as ConstraintLayout, so the view with this id must be a ConstraintLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout friendAcceptNameView;

  @NonNull
  public final AppCompatButton friendAcceptView;

  @NonNull
  public final AppCompatImageView friendAvatarView;

  @NonNull
  public final AppCompatTextView friendContactNameView;

  /**
   * Declared as plain View, so the lookup accepts whatever widget carries this id.
   */
  @NonNull
  public final View friendEmailDividerView;

  @NonNull
  public final AppCompatImageView friendIsCadVipView;

  @NonNull
  public final AppCompatTextView friendNameView;

  @NonNull
  public final AppCompatTextView friendNoteView;

  @NonNull
  public final AppCompatEditText friendRequestNoteEditView;

  /**
   * The arguments arrive in the same order as the lookups in bind, and the constructor only stores
   * them.
   */
  private ActivityChatFriendAcceptBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contactEditNameLayout,
      @NonNull ConstraintLayout friendAcceptNameView, @NonNull AppCompatButton friendAcceptView,
      @NonNull AppCompatImageView friendAvatarView,
      @NonNull AppCompatTextView friendContactNameView, @NonNull View friendEmailDividerView,
      @NonNull AppCompatImageView friendIsCadVipView, @NonNull AppCompatTextView friendNameView,
      @NonNull AppCompatTextView friendNoteView,
      @NonNull AppCompatEditText friendRequestNoteEditView) {
    this.rootView = rootView;
    this.contactEditNameLayout = contactEditNameLayout;
    this.friendAcceptNameView = friendAcceptNameView;
    this.friendAcceptView = friendAcceptView;
    this.friendAvatarView = friendAvatarView;
    this.friendContactNameView = friendContactNameView;
    this.friendEmailDividerView = friendEmailDividerView;
    this.friendIsCadVipView = friendIsCadVipView;
    this.friendNameView = friendNameView;
    this.friendNoteView = friendNoteView;
    this.friendRequestNoteEditView = friendRequestNoteEditView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFriendAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFriendAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so the inflater's return value stays
    // the layout root that bind needs. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chat_friend_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFriendAcceptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ten lookups follow, each reached only if the previous ones succeeded. If several ids are
      // missing, only the earliest in this order is reported.
      LinearLayoutCompat contactEditNameLayout = ViewBindings.findChildViewById(rootView, R.id.contact_edit_name_layout);
      if (contactEditNameLayout == null) {
        id = R.id.contact_edit_name_layout;
        break missingId;
      }
      ConstraintLayout friendAcceptNameView = ViewBindings.findChildViewById(rootView, R.id.friend_accept_name_view);
      if (friendAcceptNameView == null) {
        id = R.id.friend_accept_name_view;
        break missingId;
      }
      AppCompatButton friendAcceptView = ViewBindings.findChildViewById(rootView, R.id.friend_accept_view);
      if (friendAcceptView == null) {
        id = R.id.friend_accept_view;
        break missingId;
      }
      AppCompatImageView friendAvatarView = ViewBindings.findChildViewById(rootView, R.id.friend_avatar_view);
      if (friendAvatarView == null) {
        id = R.id.friend_avatar_view;
        break missingId;
      }
      AppCompatTextView friendContactNameView = ViewBindings.findChildViewById(rootView, R.id.friend_contact_name_view);
      if (friendContactNameView == null) {
        id = R.id.friend_contact_name_view;
        break missingId;
      }
      // The target type is View, so this lookup can fail only when the view is absent, never
      // because of its type.
      View friendEmailDividerView = ViewBindings.findChildViewById(rootView, R.id.friend_email_divider_view);
      if (friendEmailDividerView == null) {
        id = R.id.friend_email_divider_view;
        break missingId;
      }
      AppCompatImageView friendIsCadVipView = ViewBindings.findChildViewById(rootView, R.id.friend_is_cad_vip_view);
      if (friendIsCadVipView == null) {
        id = R.id.friend_is_cad_vip_view;
        break missingId;
      }
      AppCompatTextView friendNameView = ViewBindings.findChildViewById(rootView, R.id.friend_name_view);
      if (friendNameView == null) {
        id = R.id.friend_name_view;
        break missingId;
      }
      AppCompatTextView friendNoteView = ViewBindings.findChildViewById(rootView, R.id.friend_note_view);
      if (friendNoteView == null) {
        id = R.id.friend_note_view;
        break missingId;
      }
      // This is the last lookup, so reaching the constructor below means all ten views were found.
      AppCompatEditText friendRequestNoteEditView = ViewBindings.findChildViewById(rootView, R.id.friend_request_note_edit_view);
      if (friendRequestNoteEditView == null) {
        id = R.id.friend_request_note_edit_view;
        break missingId;
      }
      // The root cast requires a LinearLayoutCompat root. Any other root type throws
      // ClassCastException even though all the children were found.
      return new ActivityChatFriendAcceptBinding((LinearLayoutCompat) rootView,
          contactEditNameLayout, friendAcceptNameView, friendAcceptView, friendAvatarView,
          friendContactNameView, friendEmailDividerView, friendIsCadVipView, friendNameView,
          friendNoteView, friendRequestNoteEditView);
    }
    // Example: if friend_note_view and friend_avatar_view are both absent, the avatar check comes
    // first, so the message names friend_avatar_view and friend_note_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
