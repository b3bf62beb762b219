/*
 * Binds the chat_item_conversation_delete layout: a LinearLayoutCompat root and one
 * AppCompatTextView child under R.id.delete_conversation_view. Callers reach it through inflate,
 * which builds the tree and calls bind, or through bind on an existing root. bind checks the child
 * and throws if it is missing, so every returned binding holds both views.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatItemConversationDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView deleteConversationView;

  private ChatItemConversationDeleteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView deleteConversationView) {
    this.rootView = rootView;
    this.deleteConversationView = deleteConversationView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemConversationDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemConversationDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment is left to addView below, so
    // both paths go through the same bind call.
    View root = inflater.inflate(R.layout.chat_item_conversation_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemConversationDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is checked, so the exception message can name only delete_conversation_view.
    missingId: {
      id = R.id.delete_conversation_view;
      AppCompatTextView deleteConversationView = ViewBindings.findChildViewById(rootView, id);
      if (deleteConversationView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a different root type in the layout ends in
      // ClassCastException.
      return new ChatItemConversationDeleteBinding((LinearLayoutCompat) rootView,
          deleteConversationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
