/*
 * Binds chat_face_group_icon, a RelativeLayout root with one ImageView child, to the
 * faceGroupTabIcon field. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming face_group_tab_icon if that child is absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ChatFaceGroupIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faceGroupTabIcon;

  private ChatFaceGroupIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView faceGroupTabIcon) {
    this.rootView = rootView;
    this.faceGroupTabIcon = faceGroupTabIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFaceGroupIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFaceGroupIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root itself; a given parent only supplies its
    // layout params, and attaching happens next through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.chat_face_group_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFaceGroupIconBinding bind(@NonNull View rootView) {
    // A missing child view jumps past the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.face_group_tab_icon;
      ImageView faceGroupTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceGroupTabIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; apart from faceGroupTabIcon, it is the only view this
      // binding keeps.
      return new ChatFaceGroupIconBinding((RelativeLayout) rootView, faceGroupTabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
