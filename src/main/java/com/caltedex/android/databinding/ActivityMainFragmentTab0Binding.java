/*
 * Wraps the activity_main_fragment_tab0 layout, whose root must be a RelativeLayout, and exposes
 * its one required ImageView. Both inflate overloads end in bind, and bind can also be called
 * directly on a view that was inflated elsewhere. The private constructor runs only after the
 * lookup has succeeded.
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

public final class ActivityMainFragmentTab0Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFileCreate;

  private ActivityMainFragmentTab0Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFileCreate) {
    this.rootView = rootView;
    this.imageViewFileCreate = imageViewFileCreate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // When attachToParent is true the view is added by hand below, which means parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab0Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a null lookup break straight to the error path while id still holds
    // the missing resource.
    missingId: {
      id = R.id.imageViewFileCreate;
      ImageView imageViewFileCreate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileCreate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityMainFragmentTab0Binding((RelativeLayout) rootView, imageViewFileCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
