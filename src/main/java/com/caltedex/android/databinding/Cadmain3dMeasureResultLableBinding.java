/*
 * Binds the measure-result label layout to typed view references. inflate builds the tree from
 * R.layout.cadmain_3d_measure_result_lable and hands its root to bind. bind finds the close image,
 * the type text and the value text by id and stores them, with the root, in one immutable holder.
 * The root also fills viewTag, so getRoot and viewTag return the same ShapeLinearLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class Cadmain3dMeasureResultLableBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeImageView imageViewMeasureClose;

  @NonNull
  public final ShapeTextView textMeasureType;

  @NonNull
  public final TextView textMeasureValue;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not through an id lookup,
   * so the layout's root carries this role.
   */
  @NonNull
  public final ShapeLinearLayout viewTag;

  private Cadmain3dMeasureResultLableBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeImageView imageViewMeasureClose, @NonNull ShapeTextView textMeasureType,
      @NonNull TextView textMeasureValue, @NonNull ShapeLinearLayout viewTag) {
    this.rootView = rootView;
    this.imageViewMeasureClose = imageViewMeasureClose;
    this.textMeasureType = textMeasureType;
    this.textMeasureValue = textMeasureValue;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dMeasureResultLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dMeasureResultLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps inflate
    // returning the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.cadmain_3d_measure_result_lable, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dMeasureResultLableBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.imageViewMeasureClose;
      ShapeImageView imageViewMeasureClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasureClose == null) {
        break missingId;
      }

      id = R.id.textMeasureType;
      ShapeTextView textMeasureType = ViewBindings.findChildViewById(rootView, id);
      if (textMeasureType == null) {
        break missingId;
      }

      id = R.id.textMeasureValue;
      TextView textMeasureValue = ViewBindings.findChildViewById(rootView, id);
      if (textMeasureValue == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout. Otherwise this cast throws ClassCastException after
      // all three lookups have already succeeded.
      ShapeLinearLayout viewTag = (ShapeLinearLayout) rootView;

      return new Cadmain3dMeasureResultLableBinding((ShapeLinearLayout) rootView,
          imageViewMeasureClose, textMeasureType, textMeasureValue, viewTag);
    }
    // id still holds the lookup that failed, so getResourceName gives that view's
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
