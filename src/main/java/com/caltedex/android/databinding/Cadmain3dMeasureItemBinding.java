/*
 * Binds the cadmain_3d_measure_item layout, giving typed access to a close image, two text views
 * and the root layout. inflate builds the tree and passes it to bind, which checks three child ids
 * in order and throws naming the first one absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class Cadmain3dMeasureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMeasureClose;

  @NonNull
  public final TextView textMeasureType;

  @NonNull
  public final TextView textMeasureValue;

  @NonNull
  public final LinearLayout viewTag;

  /**
   * Private, so instances come only from bind with every field already non-null.
   */
  private Cadmain3dMeasureItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewMeasureClose, @NonNull TextView textMeasureType,
      @NonNull TextView textMeasureValue, @NonNull LinearLayout viewTag) {
    this.rootView = rootView;
    this.imageViewMeasureClose = imageViewMeasureClose;
    this.textMeasureType = textMeasureType;
    this.textMeasureValue = textMeasureValue;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dMeasureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dMeasureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so addView below is the only attach step; a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.cadmain_3d_measure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dMeasureItemBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the lookup that came back null.
    missingId: {
      id = R.id.imageViewMeasureClose;
      ImageView imageViewMeasureClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasureClose == null) {
        break missingId;
      }

      id = R.id.textMeasureType;
      TextView textMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (textMeasureType == null) {
        break missingId;
      }

      id = R.id.textMeasureValue;
      TextView textMeasureValue = ViewBindings.findChildViewById(rootView, id);
      if (textMeasureValue == null) {
        break missingId;
      }

      // viewTag is the root itself rather than a child lookup, so it and getRoot() return the same
      // object and no id check is made for it; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout viewTag = (LinearLayout) rootView;

      return new Cadmain3dMeasureItemBinding((LinearLayout) rootView, imageViewMeasureClose,
          textMeasureType, textMeasureValue, viewTag);
    }
    // Only reached through a break, so id always names a lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
