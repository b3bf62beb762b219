/*
 * Binds the cadmain_popupwindow_color_item layout, a LinearLayout whose one looked-up child is a
 * ShapeTextView. inflate creates the view and passes it to bind, which returns a binding in which
 * rootView and colorRootView are the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;

public final class CadmainPopupwindowColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorRootView;

  @NonNull
  public final ShapeTextView imageViewColor;

  private CadmainPopupwindowColorItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorRootView, @NonNull ShapeTextView imageViewColor) {
    this.rootView = rootView;
    this.colorRootView = colorRootView;
    this.imageViewColor = imageViewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_popupwindow_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowColorItemBinding bind(@NonNull View rootView) {
    // The root layout itself doubles as colorRootView.
    LinearLayout colorRootView = (LinearLayout) rootView;

    // Reaching this point means the root was a LinearLayout; a root of another type has already
    // failed with ClassCastException before any child lookup.
    int id;
    missingId: {
      // Only one child is required; if it is absent, the block is left by break and the throw
      // below names imageViewColor.
      id = R.id.imageViewColor;
      ShapeTextView imageViewColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewColor == null) {
        break missingId;
      }

      // rootView is cast again here, so both fields point to the same root object.
      return new CadmainPopupwindowColorItemBinding((LinearLayout) rootView, colorRootView,
          imageViewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
