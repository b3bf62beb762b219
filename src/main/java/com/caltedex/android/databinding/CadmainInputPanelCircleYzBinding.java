/*
 * Wraps the cadmain_input_panel_circle_yz layout: a LinearLayout root with two required
 * AutoResizeEditText fields, editTextInputRadius1 and editTextInputRadius2. inflate creates the
 * view tree and passes it to bind. bind resolves both fields by ID and either returns the binding
 * or throws NullPointerException naming the ID that was not found.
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

public final class CadmainInputPanelCircleYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputRadius1;

  @NonNull
  public final AutoResizeEditText editTextInputRadius2;

  private CadmainInputPanelCircleYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputRadius1,
      @NonNull AutoResizeEditText editTextInputRadius2) {
    this.rootView = rootView;
    this.editTextInputRadius1 = editTextInputRadius1;
    this.editTextInputRadius2 = editTextInputRadius2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCircleYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Otherwise it may be null and only affects
   * the root's layout params.
   */
  @NonNull
  public static CadmainInputPanelCircleYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_circle_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCircleYzBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // editTextInputRadius1 is checked first. If only editTextInputRadius2 is missing, id has
    // already moved on to it when the break happens, so the message names editTextInputRadius2.
    missingId: {
      id = R.id.editTextInputRadius1;
      AutoResizeEditText editTextInputRadius1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputRadius1 == null) {
        break missingId;
      }

      id = R.id.editTextInputRadius2;
      AutoResizeEditText editTextInputRadius2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputRadius2 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed.
      return new CadmainInputPanelCircleYzBinding((LinearLayout) rootView, editTextInputRadius1,
          editTextInputRadius2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
