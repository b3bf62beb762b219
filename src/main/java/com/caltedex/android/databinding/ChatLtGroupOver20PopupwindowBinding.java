/*
 * Binds the chat_lt_group_over20_popupwindow layout, exposing its two text views under a
 * LinearLayoutCompat root so callers can reach them directly. Either inflate overload builds the
 * tree and calls bind. bind checks create_group_more_view and then create_group_over_20_view, and
 * returns the holder only when both are present.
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

public final class ChatLtGroupOver20PopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView createGroupMoreView;

  @NonNull
  public final AppCompatTextView createGroupOver20View;

  private ChatLtGroupOver20PopupwindowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView createGroupMoreView,
      @NonNull AppCompatTextView createGroupOver20View) {
    this.rootView = rootView;
    this.createGroupMoreView = createGroupMoreView;
    this.createGroupOver20View = createGroupOver20View;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLtGroupOver20PopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLtGroupOver20PopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent without attaching it;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.chat_lt_group_over20_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLtGroupOver20PopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If both views are missing, the block is left at the first check, so the error names
    // create_group_more_view.
    missingId: {
      id = R.id.create_group_more_view;
      AppCompatTextView createGroupMoreView = ViewBindings.findChildViewById(rootView, id);
      if (createGroupMoreView == null) {
        break missingId;
      }

      id = R.id.create_group_over_20_view;
      AppCompatTextView createGroupOver20View = ViewBindings.findChildViewById(rootView, id);
      if (createGroupOver20View == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root, otherwise it throws ClassCastException.
      return new ChatLtGroupOver20PopupwindowBinding((LinearLayoutCompat) rootView,
          createGroupMoreView, createGroupOver20View);
    }
    // The int id is turned back into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
