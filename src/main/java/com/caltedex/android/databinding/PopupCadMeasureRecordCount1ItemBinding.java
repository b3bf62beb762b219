/*
 * Wraps a row layout, a LinearLayout with a ShapeTextView and three TextViews, behind ViewBinding.
 * The inflate overloads both delegate to bind. bind fetches the four children by id in the order
 * color, area, id, perimeter, and stops at the first absent one. The binding keeps only the views
 * passed to its private constructor, so bind is the sole way to build it once a view tree exists.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;

public final class PopupCadMeasureRecordCount1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView imageButtonMeasureResultColor;

  @NonNull
  public final TextView textViewMeasureResultArea;

  @NonNull
  public final TextView textViewMeasureResultID;

  @NonNull
  public final TextView textViewMeasureResultPerimeter;

  private PopupCadMeasureRecordCount1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView imageButtonMeasureResultColor,
      @NonNull TextView textViewMeasureResultArea, @NonNull TextView textViewMeasureResultID,
      @NonNull TextView textViewMeasureResultPerimeter) {
    this.rootView = rootView;
    this.imageButtonMeasureResultColor = imageButtonMeasureResultColor;
    this.textViewMeasureResultArea = textViewMeasureResultArea;
    this.textViewMeasureResultID = textViewMeasureResultID;
    this.textViewMeasureResultPerimeter = textViewMeasureResultPerimeter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordCount1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordCount1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root because attach is off, and the parent only informs layout
    // params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_count_1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordCount1ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageButtonMeasureResultColor;
      ShapeTextView imageButtonMeasureResultColor = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMeasureResultColor == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. If both area and perimeter are absent,
      // the break happens here, so only textViewMeasureResultArea appears in the message.
      id = R.id.textViewMeasureResultArea;
      TextView textViewMeasureResultArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultArea == null) {
        break missingId;
      }

      id = R.id.textViewMeasureResultID;
      TextView textViewMeasureResultID = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultID == null) {
        break missingId;
      }

      id = R.id.textViewMeasureResultPerimeter;
      TextView textViewMeasureResultPerimeter = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultPerimeter == null) {
        break missingId;
      }

      return new PopupCadMeasureRecordCount1ItemBinding((LinearLayout) rootView,
          imageButtonMeasureResultColor, textViewMeasureResultArea, textViewMeasureResultID,
          textViewMeasureResultPerimeter);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
