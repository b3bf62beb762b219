/*
 * Wraps a row layout, a LinearLayout with a ShapeTextView and three TextViews, in a binding with
 * one public field per child. Both inflate overloads inflate the row and pass its root to bind.
 * bind resolves the children by id in field order: color, area side, id, perimeter side. A
 * returned binding has all four set; otherwise a NullPointerException names the first id not
 * found.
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

public final class PopupCadMeasureRecordCount2ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView imageButtonMeasureResultColor;

  @NonNull
  public final TextView textViewMeasureResultAreaSide;

  @NonNull
  public final TextView textViewMeasureResultID;

  @NonNull
  public final TextView textViewMeasureResultPerimeterSide;

  private PopupCadMeasureRecordCount2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView imageButtonMeasureResultColor,
      @NonNull TextView textViewMeasureResultAreaSide, @NonNull TextView textViewMeasureResultID,
      @NonNull TextView textViewMeasureResultPerimeterSide) {
    this.rootView = rootView;
    this.imageButtonMeasureResultColor = imageButtonMeasureResultColor;
    this.textViewMeasureResultAreaSide = textViewMeasureResultAreaSide;
    this.textViewMeasureResultID = textViewMeasureResultID;
    this.textViewMeasureResultPerimeterSide = textViewMeasureResultPerimeterSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordCount2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordCount2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the inflater returns the row root instead of the parent, and a given parent
    // shapes only the layout params. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_count_2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordCount2ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageButtonMeasureResultColor;
      ShapeTextView imageButtonMeasureResultColor = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMeasureResultColor == null) {
        break missingId;
      }

      // Example: if the color view is present and this one is absent, id equals
      // R.id.textViewMeasureResultAreaSide at the break. The later lookups never run, so a missing
      // perimeter-side view would go unreported.
      id = R.id.textViewMeasureResultAreaSide;
      TextView textViewMeasureResultAreaSide = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultAreaSide == null) {
        break missingId;
      }

      id = R.id.textViewMeasureResultID;
      TextView textViewMeasureResultID = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultID == null) {
        break missingId;
      }

      id = R.id.textViewMeasureResultPerimeterSide;
      TextView textViewMeasureResultPerimeterSide = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultPerimeterSide == null) {
        break missingId;
      }

      // This is reached only after all four lookups returned non-null. The cast to LinearLayout
      // still throws if the row's root has another type.
      return new PopupCadMeasureRecordCount2ItemBinding((LinearLayout) rootView,
          imageButtonMeasureResultColor, textViewMeasureResultAreaSide, textViewMeasureResultID,
          textViewMeasureResultPerimeterSide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
