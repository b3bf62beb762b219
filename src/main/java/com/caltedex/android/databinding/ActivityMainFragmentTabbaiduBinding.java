/*
 * Wraps the activity_main_fragment_tabbaidu layout's LinearLayout root and exposes no child views.
 * Bind therefore needs no id lookups and can only fail on a null or wrongly typed root.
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

public final class ActivityMainFragmentTabbaiduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMainFragmentTabbaiduBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabbaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabbaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after detached inflation; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabbaidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabbaiduBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so a null root is rejected explicitly
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new ActivityMainFragmentTabbaiduBinding((LinearLayout) rootView);
  }
}
