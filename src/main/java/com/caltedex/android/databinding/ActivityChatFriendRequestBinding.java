/*
 * Binds R.layout.activity_chat_friend_request to typed fields for its LinearLayoutCompat root and
 * four child views: two AppCompatEditText inputs and two AppCompatImageView controls. inflate
 * inflates the layout and delegates to bind, which resolves the four ids in declaration order.
 * bind calls the private constructor only after all four are found, so every binding it returns
 * has every field set. A layout missing one of the ids makes bind throw a NullPointerException
 * naming that id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatFriendRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText friendNameEditView;

  @NonNull
  public final AppCompatImageView friendRequestContactNameCloseView;

  @NonNull
  public final AppCompatImageView friendRequestContactNoteCloseView;

  @NonNull
  public final AppCompatEditText friendRequestNoteView;

  private ActivityChatFriendRequestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText friendNameEditView,
      @NonNull AppCompatImageView friendRequestContactNameCloseView,
      @NonNull AppCompatImageView friendRequestContactNoteCloseView,
      @NonNull AppCompatEditText friendRequestNoteView) {
    this.rootView = rootView;
    this.friendNameEditView = friendNameEditView;
    this.friendRequestContactNameCloseView = friendRequestContactNameCloseView;
    this.friendRequestContactNoteCloseView = friendRequestContactNoteCloseView;
    this.friendRequestNoteView = friendRequestNoteView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root for bind; the
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_chat_friend_request, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFriendRequestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.friend_name_edit_view;
      // Lookups run in this order and stop at the first failure, so if
      // friend_request_contact_note_close_view and friend_request_note_view are both absent, the
      // message names only the former.
      AppCompatEditText friendNameEditView = ViewBindings.findChildViewById(rootView, id);
      if (friendNameEditView == null) {
        break missingId;
      }

      id = R.id.friend_request_contact_name_close_view;
      AppCompatImageView friendRequestContactNameCloseView = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestContactNameCloseView == null) {
        break missingId;
      }

      id = R.id.friend_request_contact_note_close_view;
      AppCompatImageView friendRequestContactNoteCloseView = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestContactNoteCloseView == null) {
        break missingId;
      }

      id = R.id.friend_request_note_view;
      AppCompatEditText friendRequestNoteView = ViewBindings.findChildViewById(rootView, id);
      if (friendRequestNoteView == null) {
        break missingId;
      }

      // The cast comes after every lookup has succeeded; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ActivityChatFriendRequestBinding((LinearLayoutCompat) rootView,
          friendNameEditView, friendRequestContactNameCloseView,
          friendRequestContactNoteCloseView, friendRequestNoteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
