/*
 * Binds chat_dwg_message_adapter_item_empty, a LinearLayoutCompat root with an AppCompatTextView
 * and a FrameLayout, to public final fields. inflate creates the tree and passes it to bind, which
 * looks up both children and returns the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id. It uses the same ids, chat_time_tv and
 * msg_content_fl, and the same field names as ChatDwgMessageAdapterItemContentBinding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatDwgMessageAdapterItemEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView chatTimeTv;

  @NonNull
  public final FrameLayout msgContentFl;

  private ChatDwgMessageAdapterItemEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView chatTimeTv, @NonNull FrameLayout msgContentFl) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.msgContentFl = msgContentFl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDwgMessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDwgMessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; attaching, if requested, is done
    // with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_dwg_message_adapter_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDwgMessageAdapterItemEmptyBinding bind(@NonNull View rootView) {
    // Any missing child view jumps past the block with its id kept for the error message.
    int id;
    // If chat_time_tv is missing, the block exits at once and msg_content_fl is never looked up.
    missingId: {
      id = R.id.chat_time_tv;
      AppCompatTextView chatTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = ViewBindings.findChildViewById(rootView, id);
      if (msgContentFl == null) {
        break missingId;
      }

      // The cast expects the top view to be a LinearLayoutCompat.
      return new ChatDwgMessageAdapterItemEmptyBinding((LinearLayoutCompat) rootView, chatTimeTv,
          msgContentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
