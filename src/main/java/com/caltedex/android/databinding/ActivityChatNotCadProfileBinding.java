/*
 * Wraps the activity_chat_not_cad_profile layout as a ViewBinding with typed references to its
 * root LinearLayoutCompat and four required children. These are an avatar image, an invite button,
 * and name and phone text views. inflate produces the tree and bind checks each child by id.
 * Callers get either a fully populated binding or a NullPointerException naming the first absent
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatNotCadProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view passed to bind after it has been cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView friendAvatarView;

  @NonNull
  public final AppCompatButton friendInviteView;

  @NonNull
  public final AppCompatTextView friendNameView;

  @NonNull
  public final AppCompatTextView friendPhoneView;

  private ActivityChatNotCadProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView friendAvatarView, @NonNull AppCompatButton friendInviteView,
      @NonNull AppCompatTextView friendNameView, @NonNull AppCompatTextView friendPhoneView) {
    this.rootView = rootView;
    this.friendAvatarView = friendAvatarView;
    this.friendInviteView = friendInviteView;
    this.friendNameView = friendNameView;
    this.friendPhoneView = friendPhoneView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatNotCadProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatNotCadProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if given, only supplies layout parameters, and the
    // later addView does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_not_cad_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatNotCadProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // friend_name_view and friend_phone_view are both AppCompatTextView, and each id is checked
    // separately. If friend_phone_view is absent, the first three lookups succeed and the
    // exception names friend_phone_view.
    missingId: {
      id = R.id.friend_avatar_view;
      AppCompatImageView friendAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatarView == null) {
        break missingId;
      }

      id = R.id.friend_invite_view;
      AppCompatButton friendInviteView = ViewBindings.findChildViewById(rootView, id);
      if (friendInviteView == null) {
        break missingId;
      }

      id = R.id.friend_name_view;
      AppCompatTextView friendNameView = ViewBindings.findChildViewById(rootView, id);
      if (friendNameView == null) {
        break missingId;
      }

      id = R.id.friend_phone_view;
      AppCompatTextView friendPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (friendPhoneView == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ActivityChatNotCadProfileBinding((LinearLayoutCompat) rootView, friendAvatarView,
          friendInviteView, friendNameView, friendPhoneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
