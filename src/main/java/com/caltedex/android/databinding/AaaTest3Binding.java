/*
 * Wraps the aaa_test3 layout, giving typed access to its LinearLayout root and the ImageView with
 * id iv_triangle. The inflate overloads create the tree and hand it to bind, which finds the
 * ImageView and wraps both views, or throws when it is absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class AaaTest3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  private AaaTest3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivTriangle) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaaTest3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaaTest3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aaa_test3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaaTest3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_triangle;
      ImageView ivTriangle = (ImageView) rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout, for example one inflated from a layout with another root type.
      return new AaaTest3Binding((LinearLayout) rootView, ivTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
