/*
 * Gives typed access to the two auto-resizing text fields and the nested keyboard sub-layout of
 * cadmain_input_panel_digital_yz, whose root is a LinearLayout. Callers inflate the layout or bind
 * a root they already have. bind checks the children in declaration order, wraps the keyboard view
 * in its own binding and returns an instance only when every lookup succeeds.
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

public final class CadmainInputPanelDigitalYzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputDigital1;

  @NonNull
  public final AutoResizeEditText editTextInputDigital2;

  /**
   * The keyboard view is kept as its own binding, built from the view found under
   * inputPanelKeyboardView.
   */
  @NonNull
  public final CadmainInputPanelPublicKeyboardBinding inputPanelKeyboardView;

  private CadmainInputPanelDigitalYzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputDigital1,
      @NonNull AutoResizeEditText editTextInputDigital2,
      @NonNull CadmainInputPanelPublicKeyboardBinding inputPanelKeyboardView) {
    this.rootView = rootView;
    this.editTextInputDigital1 = editTextInputDigital1;
    this.editTextInputDigital2 = editTextInputDigital2;
    this.inputPanelKeyboardView = inputPanelKeyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelDigitalYzBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelDigitalYzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets that parent's layout params but is not added until the addView
    // below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.cadmain_input_panel_digital_yz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelDigitalYzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextInputDigital1;
      AutoResizeEditText editTextInputDigital1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputDigital1 == null) {
        break missingId;
      }

      id = R.id.editTextInputDigital2;
      AutoResizeEditText editTextInputDigital2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputDigital2 == null) {
        break missingId;
      }

      id = R.id.inputPanelKeyboardView;
      View inputPanelKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelKeyboardView == null) {
        break missingId;
      }
      // Runs only after the null check above; any exception it throws passes straight out of this
      // method.
      CadmainInputPanelPublicKeyboardBinding binding_inputPanelKeyboardView = CadmainInputPanelPublicKeyboardBinding.bind(inputPanelKeyboardView);

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new CadmainInputPanelDigitalYzBinding((LinearLayout) rootView, editTextInputDigital1,
          editTextInputDigital2, binding_inputPanelKeyboardView);
    }
    // id keeps the value set just before the failed lookup; if editTextInputDigital1 is present
    // but editTextInputDigital2 is not, the message names editTextInputDigital2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
