/*
 * Wraps the item_test_ad layout, whose root is a LinearLayout and is the only view it exposes,
 * under two names. Unlike bindings with children, bind does no ID lookups; it only checks for null
 * and casts the root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class ItemTestAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adRootView;

  /**
   * rootView and adRootView receive the same object from bind.
   */
  private ItemTestAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adRootView) {
    this.rootView = rootView;
    this.adRootView = adRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only when attachToParent is true. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_test_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestAdBinding bind(@NonNull View rootView) {
    // Explicit check because there are no child lookups to fail. A null root stops here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adRootView is the root itself, not a child, so both fields refer to one view and a
    // non-LinearLayout root throws ClassCastException.
    LinearLayout adRootView = (LinearLayout) rootView;

    return new ItemTestAdBinding((LinearLayout) rootView, adRootView);
  }
}
