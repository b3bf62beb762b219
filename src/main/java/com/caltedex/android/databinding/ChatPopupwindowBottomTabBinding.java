/*
 * Binds the bottom tab pop-up layout, which exposes no child views, only its LinearLayoutCompat
 * root through getRoot. inflate builds the tree, and bind just checks and casts the root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class ChatPopupwindowBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ChatPopupwindowBottomTabBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPopupwindowBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPopupwindowBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_popupwindow_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPopupwindowBottomTabBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked here; the message is the
    // parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ChatPopupwindowBottomTabBinding((LinearLayoutCompat) rootView);
  }
}
