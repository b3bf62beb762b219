/*
 * Binds the cadmain_input_panel_rectangle_gz layout's two AutoResizeEditText fields, height and
 * width, to final fields. inflate builds the layout and passes its root to bind, which finds both
 * fields or throws with the id of the first one missing.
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

public final class CadmainInputPanelRectangleGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputHeight;

  @NonNull
  public final AutoResizeEditText editTextInputWidth;

  private CadmainInputPanelRectangleGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputHeight,
      @NonNull AutoResizeEditText editTextInputWidth) {
    this.rootView = rootView;
    this.editTextInputHeight = editTextInputHeight;
    this.editTextInputWidth = editTextInputWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelRectangleGzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelRectangleGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cadmain_input_panel_rectangle_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelRectangleGzBinding bind(@NonNull View rootView) {
    int id;
    // If editTextInputHeight is missing, id still holds R.id.editTextInputHeight at the break, so
    // the message names it and the width field is never looked up.
    missingId: {
      id = R.id.editTextInputHeight;
      AutoResizeEditText editTextInputHeight = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputHeight == null) {
        break missingId;
      }

      id = R.id.editTextInputWidth;
      AutoResizeEditText editTextInputWidth = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputWidth == null) {
        break missingId;
      }

      return new CadmainInputPanelRectangleGzBinding((LinearLayout) rootView, editTextInputHeight,
          editTextInputWidth);
    }
    // getResourceName turns the int id back into package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
