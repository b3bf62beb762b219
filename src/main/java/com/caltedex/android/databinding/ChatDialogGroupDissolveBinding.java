/*
 * Holds typed references to the chat_dialog_group_dissolve layout: a LinearLayoutCompat root with
 * three AppCompatTextView children and one AppCompatImageView. Inflating and binding are split, so
 * a caller can build a new tree with inflate or wrap a tree inflated elsewhere with bind; inflate
 * always ends in bind. Binding checks the four ids in a fixed order and stops at the first absent
 * one with a NullPointerException that names it.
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

public final class ChatDialogGroupDissolveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView groupDissolveAndBackView;

  @NonNull
  public final AppCompatTextView groupDissolveView;

  @NonNull
  public final AppCompatImageView groupInfoCancelView;

  @NonNull
  public final AppCompatTextView groupNameView;

  private ChatDialogGroupDissolveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView groupDissolveAndBackView,
      @NonNull AppCompatTextView groupDissolveView,
      @NonNull AppCompatImageView groupInfoCancelView,
      @NonNull AppCompatTextView groupNameView) {
    this.rootView = rootView;
    this.groupDissolveAndBackView = groupDissolveAndBackView;
    this.groupDissolveView = groupDissolveView;
    this.groupInfoCancelView = groupInfoCancelView;
    this.groupNameView = groupNameView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogGroupDissolveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and has no parent to
    // resolve its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogGroupDissolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root itself, not parent.
    View root = inflater.inflate(R.layout.chat_dialog_group_dissolve, parent, false);
    // When true, the root is added as the last child of parent, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogGroupDissolveBinding bind(@NonNull View rootView) {
    // Any missing child view jumps past the block with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so after a break id still names the view that was not
    // found. For example, if group_info_cancel_view is absent, the two text views before it were
    // found and group_name_view is never searched.
    missingId: {
      id = R.id.group_dissolve_and_back_view;
      AppCompatTextView groupDissolveAndBackView = ViewBindings.findChildViewById(rootView, id);
      if (groupDissolveAndBackView == null) {
        break missingId;
      }

      id = R.id.group_dissolve_view;
      AppCompatTextView groupDissolveView = ViewBindings.findChildViewById(rootView, id);
      if (groupDissolveView == null) {
        break missingId;
      }

      id = R.id.group_info_cancel_view;
      AppCompatImageView groupInfoCancelView = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoCancelView == null) {
        break missingId;
      }

      id = R.id.group_name_view;
      AppCompatTextView groupNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameView == null) {
        break missingId;
      }

      // Requires the top view to be a LinearLayoutCompat; another root type throws
      // ClassCastException here.
      return new ChatDialogGroupDissolveBinding((LinearLayoutCompat) rootView,
          groupDissolveAndBackView, groupDissolveView, groupInfoCancelView, groupNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
