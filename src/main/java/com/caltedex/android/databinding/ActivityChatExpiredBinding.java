/*
 * Exposes the views of the activity_chat_expired layout through a holder whose root is a
 * FrameLayout, with two RelativeLayout containers, an image view and two text views. Both inflate
 * paths and direct calls converge on bind. bind resolves all five ids in field order before
 * constructing the holder, so every field is set once and stays final. A missing id aborts binding
 * with an exception that names it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatExpiredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView expiredFileIconView;

  /**
   * Both RelativeLayout fields share a type, so bind tells them apart only by their ids.
   */
  @NonNull
  public final RelativeLayout expiredFileLayout;

  @NonNull
  public final AppCompatTextView expiredFileNameView;

  @NonNull
  public final AppCompatTextView expiredFileSizeView;

  @NonNull
  public final RelativeLayout expiredImageLayout;

  private ActivityChatExpiredBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView expiredFileIconView,
      @NonNull RelativeLayout expiredFileLayout, @NonNull AppCompatTextView expiredFileNameView,
      @NonNull AppCompatTextView expiredFileSizeView,
      @NonNull RelativeLayout expiredImageLayout) {
    this.rootView = rootView;
    this.expiredFileIconView = expiredFileIconView;
    this.expiredFileLayout = expiredFileLayout;
    this.expiredFileNameView = expiredFileNameView;
    this.expiredFileSizeView = expiredFileSizeView;
    this.expiredImageLayout = expiredImageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, delegating to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false for attaching so the inflater returns the FrameLayout root, not parent. Attaching
    // afterward requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_chat_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatExpiredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each later lookup runs only if every earlier one returned a view.
      AppCompatImageView expiredFileIconView = ViewBindings.findChildViewById(rootView, R.id.expired_file_icon_view);
      if (expiredFileIconView == null) {
        id = R.id.expired_file_icon_view;
        break missingId;
      }
      RelativeLayout expiredFileLayout = ViewBindings.findChildViewById(rootView, R.id.expired_file_layout);
      if (expiredFileLayout == null) {
        id = R.id.expired_file_layout;
        break missingId;
      }
      AppCompatTextView expiredFileNameView = ViewBindings.findChildViewById(rootView, R.id.expired_file_name_view);
      if (expiredFileNameView == null) {
        id = R.id.expired_file_name_view;
        break missingId;
      }
      // Assigning to AppCompatTextView throws ClassCastException if the view with this id is
      // another widget type.
      AppCompatTextView expiredFileSizeView = ViewBindings.findChildViewById(rootView, R.id.expired_file_size_view);
      if (expiredFileSizeView == null) {
        id = R.id.expired_file_size_view;
        break missingId;
      }
      RelativeLayout expiredImageLayout = ViewBindings.findChildViewById(rootView, R.id.expired_image_layout);
      if (expiredImageLayout == null) {
        id = R.id.expired_image_layout;
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root element is not a FrameLayout.
      return new ActivityChatExpiredBinding((FrameLayout) rootView, expiredFileIconView,
          expiredFileLayout, expiredFileNameView, expiredFileSizeView, expiredImageLayout);
    }
    // Example: with expired_file_name_view missing, the checks stop at the third lookup, and the
    // message ends with id/expired_file_name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
