/*
 * Binds the chat_lt_popupwindow layout: a LinearLayoutCompat root with three AppCompatTextView
 * children. Either inflate overload loads the layout and hands its root to bind. bind looks up
 * each child by id and builds the instance through the private constructor, and callers then read
 * the public fields or getRoot. If a child is missing, bind throws a NullPointerException naming
 * that id, so every field of a returned binding is non-null.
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

public final class ChatLtPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView chatChooseFileCancelView;

  @NonNull
  public final AppCompatTextView chatLocalFileView;

  @NonNull
  public final AppCompatTextView chatServerFileView;

  private ChatLtPopupwindowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView chatChooseFileCancelView,
      @NonNull AppCompatTextView chatLocalFileView, @NonNull AppCompatTextView chatServerFileView) {
    this.rootView = rootView;
    this.chatChooseFileCancelView = chatChooseFileCancelView;
    this.chatLocalFileView = chatLocalFileView;
    this.chatServerFileView = chatServerFileView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLtPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLtPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater uses parent only for
    // layout params; addView below does the attaching, and throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.chat_lt_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLtPopupwindowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the first missing view in
    // this order. The return inside the block runs only when all three views were found.
    missingId: {
      id = R.id.chat_choose_file_cancel_view;
      AppCompatTextView chatChooseFileCancelView = ViewBindings.findChildViewById(rootView, id);
      if (chatChooseFileCancelView == null) {
        break missingId;
      }

      id = R.id.chat_local_file_view;
      AppCompatTextView chatLocalFileView = ViewBindings.findChildViewById(rootView, id);
      if (chatLocalFileView == null) {
        break missingId;
      }

      id = R.id.chat_server_file_view;
      AppCompatTextView chatServerFileView = ViewBindings.findChildViewById(rootView, id);
      if (chatServerFileView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new ChatLtPopupwindowBinding((LinearLayoutCompat) rootView, chatChooseFileCancelView,
          chatLocalFileView, chatServerFileView);
    }
    // Turns the integer id into its resource name, so the message reads, for example,
    // chat_local_file_view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
