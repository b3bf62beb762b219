/*
 * Gives typed access to the single text view of the chat_item_newfriend_divider layout, with the
 * LinearLayout root available through getRoot. Both inflate overloads end in bind, which fails
 * fast with a NullPointerException naming divider_text_view when that child is absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatItemNewfriendDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView dividerTextView;

  private ChatItemNewfriendDividerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView dividerTextView) {
    this.rootView = rootView;
    this.dividerTextView = dividerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemNewfriendDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemNewfriendDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_newfriend_divider, parent, false);
    // Calling inflate(inflater) passes a null parent and false, so this branch is skipped and the
    // caller must add the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemNewfriendDividerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With one lookup, id can only hold divider_text_view when the block is left early.
    missingId: {
      id = R.id.divider_text_view;
      AppCompatTextView dividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dividerTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ChatItemNewfriendDividerBinding((LinearLayout) rootView, dividerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
