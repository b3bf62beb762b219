/*
 * Binds chat_dialog_custom_send_file_to_chat, a LinearLayout holding two AppCompatButton children,
 * an AppCompatImageView and an AppCompatTextView, to typed public final fields. The inflate
 * overloads create the tree and delegate to bind, which resolves all four children before
 * constructing the object. A caller therefore gets either a fully populated binding or an
 * exception. The child references are fixed at bind time, and the binding holds no other state.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatDialogCustomSendFileToChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageView groupIconImageView;

  @NonNull
  public final AppCompatTextView groupNameTextView;

  @NonNull
  public final AppCompatButton okButton;

  /**
   * Private, so instances come only from bind after every child has been checked for null.
   */
  private ChatDialogCustomSendFileToChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageView groupIconImageView,
      @NonNull AppCompatTextView groupNameTextView, @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.groupIconImageView = groupIconImageView;
    this.groupNameTextView = groupNameTextView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogCustomSendFileToChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogCustomSendFileToChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; attaching, if asked for,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_dialog_custom_send_file_to_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogCustomSendFileToChatBinding bind(@NonNull View rootView) {
    // Any missing child view jumps past the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.group_icon_image_view;
      AppCompatImageView groupIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupIconImageView == null) {
        break missingId;
      }

      id = R.id.group_name_text_view;
      AppCompatTextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new ChatDialogCustomSendFileToChatBinding((LinearLayout) rootView, cancelButton,
          groupIconImageView, groupNameTextView, okButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // ok_button yields a message ending in id/ok_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
