/*
 * Binds the activity_chat_edit_contact_name layout to a holder with a button, an edit text and a
 * close image under a LinearLayoutCompat root. inflate creates the tree and calls bind. bind
 * checks the three children in order and constructs the holder only after all of them are found;
 * otherwise it throws, naming the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatEditContactNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton contactOkView;

  @NonNull
  public final AppCompatEditText friendNameEditView;

  @NonNull
  public final AppCompatImageView friendRequestContactNameCloseView;

  private ActivityChatEditContactNameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton contactOkView, @NonNull AppCompatEditText friendNameEditView,
      @NonNull AppCompatImageView friendRequestContactNameCloseView) {
    this.rootView = rootView;
    this.contactOkView = contactOkView;
    this.friendNameEditView = friendNameEditView;
    this.friendRequestContactNameCloseView = friendRequestContactNameCloseView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatEditContactNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatEditContactNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_chat_edit_contact_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatEditContactNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById looks only among the views below rootView, so the root itself never
      // matches this id.
      AppCompatButton contactOkView = ViewBindings.findChildViewById(rootView, R.id.contact_ok_view);
      if (contactOkView == null) {
        id = R.id.contact_ok_view;
        break missingId;
      }
      AppCompatEditText friendNameEditView = ViewBindings.findChildViewById(rootView, R.id.friend_name_edit_view);
      if (friendNameEditView == null) {
        id = R.id.friend_name_edit_view;
        break missingId;
      }
      // This view is checked last, so its absence is reported only when the button and edit text
      // were both found.
      AppCompatImageView friendRequestContactNameCloseView = ViewBindings.findChildViewById(rootView, R.id.friend_request_contact_name_close_view);
      if (friendRequestContactNameCloseView == null) {
        id = R.id.friend_request_contact_name_close_view;
        break missingId;
      }
      // All three lookups succeeded. The cast requires the layout root to be a LinearLayoutCompat
      // and throws ClassCastException otherwise.
      return new ActivityChatEditContactNameBinding((LinearLayoutCompat) rootView, contactOkView,
          friendNameEditView, friendRequestContactNameCloseView);
    }
    // Throwing instead of returning null keeps the non-null contract of every public field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
