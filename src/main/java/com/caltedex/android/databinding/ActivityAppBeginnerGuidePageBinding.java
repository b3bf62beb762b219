/*
 * Binds the single-image guide page layout, whose root is itself the ImageView, so no child lookup
 * is needed and both stored references point to the same view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class ActivityAppBeginnerGuidePageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageViewGuide;

  private ActivityAppBeginnerGuidePageBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageViewGuide) {
    this.rootView = rootView;
    this.imageViewGuide = imageViewGuide;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_beginner_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBeginnerGuidePageBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, a null root is rejected here with a NullPointerException
    // carrying the parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root of any other type throws ClassCastException, and
    // imageViewGuide and getRoot() return the same object.
    ImageView imageViewGuide = (ImageView) rootView;

    return new ActivityAppBeginnerGuidePageBinding((ImageView) rootView, imageViewGuide);
  }
}
