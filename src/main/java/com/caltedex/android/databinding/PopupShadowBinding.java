/*
 * Wraps the popup_shadow layout, whose root LinearLayout is the only view it exposes, through
 * getRoot. There are no child lookups, so bind succeeds for any LinearLayout and fails only on
 * null or a view of another type.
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

public final class PopupShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupShadowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShadowBinding bind(@NonNull View rootView) {
    // The parameter is checked explicitly because @NonNull is only an annotation and does not stop
    // a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a LinearLayout throws ClassCastException here.
    return new PopupShadowBinding((LinearLayout) rootView);
  }
}
