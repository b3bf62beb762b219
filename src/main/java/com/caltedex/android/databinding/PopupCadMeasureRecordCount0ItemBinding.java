/*
 * Wraps one row layout, a LinearLayout holding a ShapeTextView and two TextViews, in a binding
 * with a public field per child. Either inflate overload inflates the row and passes its root to
 * bind. bind checks the three children in field order and throws on the first one it does not
 * find, so a returned binding has all three fields set.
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

public final class PopupCadMeasureRecordCount0ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView imageButtonMeasureResultColor;

  @NonNull
  public final TextView textViewMeasureResultID;

  @NonNull
  public final TextView textViewMeasureResultLength;

  private PopupCadMeasureRecordCount0ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView imageButtonMeasureResultColor,
      @NonNull TextView textViewMeasureResultID, @NonNull TextView textViewMeasureResultLength) {
    this.rootView = rootView;
    this.imageButtonMeasureResultColor = imageButtonMeasureResultColor;
    this.textViewMeasureResultID = textViewMeasureResultID;
    this.textViewMeasureResultLength = textViewMeasureResultLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordCount0ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordCount0ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attachment is done afterwards by
    // addView, so bind always receives the row's own root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_count_0_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordCount0ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageButtonMeasureResultColor;
      ShapeTextView imageButtonMeasureResultColor = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMeasureResultColor == null) {
        break missingId;
      }

      id = R.id.textViewMeasureResultID;
      TextView textViewMeasureResultID = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultID == null) {
        break missingId;
      }

      // This is reached only when the first two lookups succeeded. If this one returns null, id
      // already names textViewMeasureResultLength, and the exception reports that entry, for
      // example package:id/textViewMeasureResultLength.
      id = R.id.textViewMeasureResultLength;
      TextView textViewMeasureResultLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultLength == null) {
        break missingId;
      }

      return new PopupCadMeasureRecordCount0ItemBinding((LinearLayout) rootView,
          imageButtonMeasureResultColor, textViewMeasureResultID, textViewMeasureResultLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
