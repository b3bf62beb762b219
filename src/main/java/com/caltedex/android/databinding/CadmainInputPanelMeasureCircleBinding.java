/*
 * Binds the three child views of the circle-measure input panel: a cancel button and two
 * AutoResizeTextView readouts. The inflate methods and bind follow the same path as the other
 * panel bindings, and bind throws a NullPointerException naming the first of the three ids it
 * cannot find.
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

public final class CadmainInputPanelMeasureCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureArea;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureRadius;

  /**
   * Only bind calls this, after confirming that all three views exist, so each field is non-null.
   */
  private CadmainInputPanelMeasureCircleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureArea,
      @NonNull AutoResizeTextView textViewInputMeasureRadius) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureArea = textViewInputMeasureArea;
    this.textViewInputMeasureRadius = textViewInputMeasureRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the panel root; parent only supplies layout
    // parameters, and it must be non-null when attachToParent is true, because the view is then
    // added by hand.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if the whole set is absent the message names
      // imageButtonInputPanel_Cancel. The same id appears in the other input panel layouts, and
      // searching only under this root keeps the lookup from matching theirs.
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureArea;
      AutoResizeTextView textViewInputMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureArea == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureRadius;
      AutoResizeTextView textViewInputMeasureRadius = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureRadius == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and is reached only after all three
      // lookups succeed, so a wrong root type shows as ClassCastException, not as a missing id.
      return new CadmainInputPanelMeasureCircleBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureArea, textViewInputMeasureRadius);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
