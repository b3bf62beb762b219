/*
 * Binds the chat_cadmain_member_popup_view layout, a LinearLayoutCompat root with an
 * AppCompatImageView and a RecyclerView. inflate creates the root, adds it to a parent only when
 * asked and hands it to bind. bind finds both children and builds the binding when both exist, and
 * otherwise throws naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatCadmainMemberPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final RecyclerView memberRecyclerView;

  private ChatCadmainMemberPopupViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull RecyclerView memberRecyclerView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.memberRecyclerView = memberRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCadmainMemberPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCadmainMemberPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root, not the parent, because attach is false. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_cadmain_member_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCadmainMemberPopupViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Looked up first, so if both children are missing the message names close_image_view.
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // A view with this id that is not a RecyclerView throws ClassCastException here instead of
      // reaching the missing-id path.
      id = R.id.member_recycler_view;
      RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException unless the
      // root is a LinearLayoutCompat.
      return new ChatCadmainMemberPopupViewBinding((LinearLayoutCompat) rootView, closeImageView,
          memberRecyclerView);
    }
    // id was set just before the failing lookup, so the resource name reported is that of the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
