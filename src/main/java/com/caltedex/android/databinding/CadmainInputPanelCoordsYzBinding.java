/*
 * Gives typed access to the four auto-resizing text fields of the cadmain_input_panel_coords_yz
 * layout, whose root is a LinearLayout. Either inflate method creates the layout and hands its
 * root to bind, or a caller can pass bind a root that already exists. bind looks up the four
 * fields by id in a fixed order and builds an instance only when all of them are found, so a
 * returned binding has no null field.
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

public final class CadmainInputPanelCoordsYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputX1;

  @NonNull
  public final AutoResizeEditText editTextInputX2;

  @NonNull
  public final AutoResizeEditText editTextInputY1;

  @NonNull
  public final AutoResizeEditText editTextInputY2;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private CadmainInputPanelCoordsYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputX1, @NonNull AutoResizeEditText editTextInputX2,
      @NonNull AutoResizeEditText editTextInputY1, @NonNull AutoResizeEditText editTextInputY2) {
    this.rootView = rootView;
    this.editTextInputX1 = editTextInputX1;
    this.editTextInputX2 = editTextInputX2;
    this.editTextInputY1 = editTextInputY1;
    this.editTextInputY2 = editTextInputY2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCoordsYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelCoordsYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the parent only supplies layout params and the
    // addView below does any attaching; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cadmain_input_panel_coords_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCoordsYzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextInputX1;
      AutoResizeEditText editTextInputX1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX1 == null) {
        break missingId;
      }

      id = R.id.editTextInputX2;
      AutoResizeEditText editTextInputX2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX2 == null) {
        break missingId;
      }

      id = R.id.editTextInputY1;
      AutoResizeEditText editTextInputY1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY1 == null) {
        break missingId;
      }

      id = R.id.editTextInputY2;
      AutoResizeEditText editTextInputY2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CadmainInputPanelCoordsYzBinding((LinearLayout) rootView, editTextInputX1,
          editTextInputX2, editTextInputY1, editTextInputY2);
    }
    // Reached only through a break, so id is the first missing view; if editTextInputX1 is found
    // but editTextInputX2 is not, the message ends with editTextInputX2's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
