/*
 * Wraps a popup whose root is a LinearLayout and holds two of its descendants. inflate builds the
 * tree and passes the root to bind, which requires both children and throws a NullPointerException
 * naming the first missing ID. Otherwise the private constructor stores both children together
 * with the root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PopupFileFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 取消按鈕
   */
  @NonNull
  public final LinearLayout linearLayoutCancel;

  /**
   * 資料顯示ListView
   */
  @NonNull
  public final ListView listViewDataShow;

  private PopupFileFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFileFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFileFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout itself; a supplied parent only contributes
    // layout params unless attachToParent adds the view next.
    View root = inflater.inflate(R.layout.popup_file_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFileFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      // Both children were found here; the root cast throws a ClassCastException if the layout's
      // root is not a LinearLayout.
      return new PopupFileFilterBinding((LinearLayout) rootView, linearLayoutCancel,
          listViewDataShow);
    }
    // If linearLayoutCancel is absent, the ListView is never looked up and the message names
    // linearLayoutCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
