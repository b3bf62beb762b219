/*
 * Binds the cadmain_input_panel_digital_gz layout, which has one auto-resizing text field and a
 * nested keyboard sub-layout, to typed fields. The inflate methods create the layout and pass its
 * root to bind. bind finds both children, wraps the keyboard view in its own binding and only then
 * builds this object.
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

public final class CadmainInputPanelDigitalGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputDigital;

  /**
   * Holds the keyboard sub-layout as its own binding, so its children are reached through this
   * object.
   */
  @NonNull
  public final CadmainInputPanelPublicKeyboardBinding inputPanelKeyboardView;

  private CadmainInputPanelDigitalGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputDigital,
      @NonNull CadmainInputPanelPublicKeyboardBinding inputPanelKeyboardView) {
    this.rootView = rootView;
    this.editTextInputDigital = editTextInputDigital;
    this.inputPanelKeyboardView = inputPanelKeyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelDigitalGzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelDigitalGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params because false is passed; addView attaches the root,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_input_panel_digital_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelDigitalGzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextInputDigital;
      AutoResizeEditText editTextInputDigital = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputDigital == null) {
        break missingId;
      }

      id = R.id.inputPanelKeyboardView;
      // Found as a plain View and null-checked before being handed to the nested binding.
      View inputPanelKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelKeyboardView == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so a failure inside the nested bind leaves this method
      // unchanged and does not use the missingId message.
      CadmainInputPanelPublicKeyboardBinding binding_inputPanelKeyboardView = CadmainInputPanelPublicKeyboardBinding.bind(inputPanelKeyboardView);

      return new CadmainInputPanelDigitalGzBinding((LinearLayout) rootView, editTextInputDigital,
          binding_inputPanelKeyboardView);
    }
    // If only inputPanelKeyboardView is absent, id still holds that id from the last assignment,
    // so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
