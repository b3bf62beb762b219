/*
 * Wraps the cadmain_input_panel_coords_gz layout, giving direct access to two AutoResizeEditText
 * inputs, editTextInputX and editTextInputY, under a LinearLayout root. Both inflate overloads
 * lead into bind, which looks up each input by ID. It either builds the binding or throws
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

public final class CadmainInputPanelCoordsGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputX;

  @NonNull
  public final AutoResizeEditText editTextInputY;

  /**
   * Only bind calls this, after both inputs are known to be non-null.
   */
  private CadmainInputPanelCoordsGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputX, @NonNull AutoResizeEditText editTextInputY) {
    this.rootView = rootView;
    this.editTextInputX = editTextInputX;
    this.editTextInputY = editTextInputY;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCoordsGzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static CadmainInputPanelCoordsGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_coords_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCoordsGzBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // X is looked up before Y, so with both absent the message names editTextInputX.
    missingId: {
      id = R.id.editTextInputX;
      AutoResizeEditText editTextInputX = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputX == null) {
        break missingId;
      }

      id = R.id.editTextInputY;
      AutoResizeEditText editTextInputY = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputY == null) {
        break missingId;
      }

      return new CadmainInputPanelCoordsGzBinding((LinearLayout) rootView, editTextInputX,
          editTextInputY);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: either both fields are set, or this exception propagates to
    // whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
