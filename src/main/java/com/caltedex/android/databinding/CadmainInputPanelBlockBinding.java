/*
 * Wraps the cadmain_input_panel_block layout, exposing two required AutoResizeEditText fields,
 * editTextInputAngle and editTextInputScale, under a LinearLayout root. Every instance comes from
 * bind, which looks both up by ID. It either returns a complete binding or throws
 * NullPointerException with the missing ID's resource name.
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

public final class CadmainInputPanelBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same resource ID as the angle panel's field, but each binding searches only within
   * the root it was given, so the two never pick up each other's views.
   */
  @NonNull
  public final AutoResizeEditText editTextInputAngle;

  @NonNull
  public final AutoResizeEditText editTextInputScale;

  private CadmainInputPanelBlockBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputAngle,
      @NonNull AutoResizeEditText editTextInputScale) {
    this.rootView = rootView;
    this.editTextInputAngle = editTextInputAngle;
    this.editTextInputScale = editTextInputScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is added after inflation and before
   * bind checks its children.
   */
  @NonNull
  public static CadmainInputPanelBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelBlockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Angle is checked before scale, so if both are missing the message names editTextInputAngle.
    missingId: {
      id = R.id.editTextInputAngle;
      AutoResizeEditText editTextInputAngle = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputAngle == null) {
        break missingId;
      }

      id = R.id.editTextInputScale;
      AutoResizeEditText editTextInputScale = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputScale == null) {
        break missingId;
      }

      // Runs only when both inputs were found; the root must be a LinearLayout for the cast.
      return new CadmainInputPanelBlockBinding((LinearLayout) rootView, editTextInputAngle,
          editTextInputScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
