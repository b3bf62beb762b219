/*
 * Maps the cadmain_input_panel_measure_angle layout to its cancel image button and one
 * auto-resizing text view under a LinearLayout root. Inflating the layout passes its root to bind,
 * which checks the button first and then the text view. It returns a binding only when both are
 * found and throws a NullPointerException that names the first missing view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasureAngleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  /**
   * An AutoResizeTextView, so the view with this id must be of that type for the lookup to
   * succeed.
   */
  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  private CadmainInputPanelMeasureAngleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureAngle) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureAngleBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureAngleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because false is passed; when attachToParent is true,
    // addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_angle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureAngleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource id has an underscore, imageButtonInputPanel_Cancel, unlike the field; it is
      // checked first, so its absence hides any problem with the text view.
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureAngle;
      AutoResizeTextView textViewInputMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureAngle == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast.
      return new CadmainInputPanelMeasureAngleBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureAngle);
    }
    // If the button is found but textViewInputMeasureAngle is not, id is the text view's id and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
