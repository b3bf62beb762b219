/*
 * Binds the cadmain_input_panel_rectangle_yz layout's four AutoResizeEditText fields, two heights
 * and two widths, to final fields. inflate builds the layout and passes its root to bind. bind
 * searches for the four fields in a fixed order and builds the binding only when all are present,
 * throwing with the first missing id otherwise.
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
import com.stone.app.ui.widget.AutoResizeEditText;

public final class CadmainInputPanelRectangleYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputHeight1;

  @NonNull
  public final AutoResizeEditText editTextInputHeight2;

  @NonNull
  public final AutoResizeEditText editTextInputWidth1;

  @NonNull
  public final AutoResizeEditText editTextInputWidth2;

  /**
   * All four parameters share one type, so the argument order in bind must match this order. A
   * swap would compile and bind the wrong field.
   */
  private CadmainInputPanelRectangleYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputHeight1,
      @NonNull AutoResizeEditText editTextInputHeight2,
      @NonNull AutoResizeEditText editTextInputWidth1,
      @NonNull AutoResizeEditText editTextInputWidth2) {
    this.rootView = rootView;
    this.editTextInputHeight1 = editTextInputHeight1;
    this.editTextInputHeight2 = editTextInputHeight2;
    this.editTextInputWidth1 = editTextInputWidth1;
    this.editTextInputWidth2 = editTextInputWidth2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelRectangleYzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelRectangleYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root that bind needs, rather than the parent
    // that attaching would return.
    View root = inflater.inflate(R.layout.cadmain_input_panel_rectangle_yz, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelRectangleYzBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the first missing field. For
    // example, with Height2 absent, the widths are never searched.
    missingId: {
      id = R.id.editTextInputHeight1;
      AutoResizeEditText editTextInputHeight1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputHeight1 == null) {
        break missingId;
      }

      id = R.id.editTextInputHeight2;
      AutoResizeEditText editTextInputHeight2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputHeight2 == null) {
        break missingId;
      }

      id = R.id.editTextInputWidth1;
      AutoResizeEditText editTextInputWidth1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputWidth1 == null) {
        break missingId;
      }

      id = R.id.editTextInputWidth2;
      AutoResizeEditText editTextInputWidth2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputWidth2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CadmainInputPanelRectangleYzBinding((LinearLayout) rootView,
          editTextInputHeight1, editTextInputHeight2, editTextInputWidth1, editTextInputWidth2);
    }
    // For example, a missing Width2 gives "Missing required view with ID:
    // com.caltedex.android:id/editTextInputWidth2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
