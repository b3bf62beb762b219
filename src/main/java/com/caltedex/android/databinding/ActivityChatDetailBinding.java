/*
 * Holds typed references to the views of the activity_chat_detail layout: two AppCompatImageViews,
 * two AppCompatTextViews and a nested LinearLayoutCompat, all under a LinearLayoutCompat root.
 * Inflation goes through inflate, which delegates to bind. bind searches for each id once, in
 * field order, and keeps the results, so callers read fields instead of repeating lookups. Any
 * missing id ends bind with an exception that names it, so no holder is ever built partly filled.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityChatDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView chatDetailAddView;

  /**
   * This has the same type as the root but is a separate view, found by its own id rather than
   * taken from rootView.
   */
  @NonNull
  public final LinearLayoutCompat chatDetailLeftLayout;

  @NonNull
  public final AppCompatTextView chatDetailRecordView;

  @NonNull
  public final AppCompatImageView chatDetailUserIconView;

  @NonNull
  public final AppCompatTextView chatDetailUserNameView;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityChatDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView chatDetailAddView,
      @NonNull LinearLayoutCompat chatDetailLeftLayout,
      @NonNull AppCompatTextView chatDetailRecordView,
      @NonNull AppCompatImageView chatDetailUserIconView,
      @NonNull AppCompatTextView chatDetailUserNameView) {
    this.rootView = rootView;
    this.chatDetailAddView = chatDetailAddView;
    this.chatDetailLeftLayout = chatDetailLeftLayout;
    this.chatDetailRecordView = chatDetailRecordView;
    this.chatDetailUserIconView = chatDetailUserIconView;
    this.chatDetailUserNameView = chatDetailUserNameView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because the inflater would then return
    // parent rather than the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById is generic, so a type mismatch shows up as a ClassCastException at this
      // assignment, when the result is stored.
      AppCompatImageView chatDetailAddView = ViewBindings.findChildViewById(rootView, R.id.chat_detail_add_view);
      if (chatDetailAddView == null) {
        id = R.id.chat_detail_add_view;
        break missingId;
      }
      LinearLayoutCompat chatDetailLeftLayout = ViewBindings.findChildViewById(rootView, R.id.chat_detail_left_layout);
      if (chatDetailLeftLayout == null) {
        id = R.id.chat_detail_left_layout;
        break missingId;
      }
      AppCompatTextView chatDetailRecordView = ViewBindings.findChildViewById(rootView, R.id.chat_detail_record_view);
      if (chatDetailRecordView == null) {
        id = R.id.chat_detail_record_view;
        break missingId;
      }
      AppCompatImageView chatDetailUserIconView = ViewBindings.findChildViewById(rootView, R.id.chat_detail_user_icon_view);
      if (chatDetailUserIconView == null) {
        id = R.id.chat_detail_user_icon_view;
        break missingId;
      }
      AppCompatTextView chatDetailUserNameView = ViewBindings.findChildViewById(rootView, R.id.chat_detail_user_name_view);
      if (chatDetailUserNameView == null) {
        id = R.id.chat_detail_user_name_view;
        break missingId;
      }
      // Example: if chat_detail_record_view is absent, bind breaks before looking up the icon and
      // name views, and this line is never reached.
      return new ActivityChatDetailBinding((LinearLayoutCompat) rootView, chatDetailAddView,
          chatDetailLeftLayout, chatDetailRecordView, chatDetailUserIconView, chatDetailUserNameView);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
