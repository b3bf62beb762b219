/*
 * Binds the chat_cadmain_bottom_popup_view layout, a FrameLayout root around a single imported
 * ChatLayout widget. inflate inflates the root, adds it to a parent only when asked and passes it
 * to bind. bind succeeds only when that ChatLayout is found below the root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public final class ChatCadmainBottomPopupViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChatLayout chatLayout;

  private ChatCadmainBottomPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull ChatLayout chatLayout) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCadmainBottomPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCadmainBottomPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root is returned, and attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.chat_cadmain_bottom_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCadmainBottomPopupViewBinding bind(@NonNull View rootView) {
    // Leaves the block when the required view is missing; id then names it.
    int id;
    missingId: {
      // A view with the chat_layout id that is not a ChatLayout throws ClassCastException at this
      // assignment rather than being treated as missing.
      id = R.id.chat_layout;
      ChatLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ChatCadmainBottomPopupViewBinding((FrameLayout) rootView, chatLayout);
    }
    // Only reached when chat_layout was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
