/*
 * Wraps a layout with no ID-bound children. inflate expands cadmain_padding_space_view, and bind
 * only stores whatever root view it is given, of any View type.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

/**
 * A view containing the cadmain_padding_space_view information
 */
public final class CadmainPaddingSpaceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CadmainPaddingSpaceViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPaddingSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPaddingSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cadmain_padding_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPaddingSpaceViewBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null argument fails at once with the message
    // rootView instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CadmainPaddingSpaceViewBinding(rootView);
  }
}
