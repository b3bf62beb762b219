/*
 * Gives typed access to the views of the dialog_cad_lateral_area_settings layout: six child views
 * beneath a LinearLayout root, namely a button, a close image, two radio buttons, a radio group
 * and an RCView_LinearLayout. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up the six children by id and passes them to the private constructor, and it is
 * also the entry point when the tree already exists. Every reference is set once, and a missing
 * child makes bind throw instead of returning a partly filled object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogCadLateralAreaSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonLateralAreaSettings;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatRadioButton radioButtonLateralAreaUnit0;

  @NonNull
  public final AppCompatRadioButton radioButtonLateralAreaUnit1;

  @NonNull
  public final RadioGroup radioGroupLateralAreaUnit;

  @NonNull
  public final RCView_LinearLayout viewDrawingAD;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DialogCadLateralAreaSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonLateralAreaSettings,
      @NonNull AppCompatImageView imageViewClose,
      @NonNull AppCompatRadioButton radioButtonLateralAreaUnit0,
      @NonNull AppCompatRadioButton radioButtonLateralAreaUnit1,
      @NonNull RadioGroup radioGroupLateralAreaUnit,
      @NonNull RCView_LinearLayout viewDrawingAD) {
    this.rootView = rootView;
    this.buttonLateralAreaSettings = buttonLateralAreaSettings;
    this.imageViewClose = imageViewClose;
    this.radioButtonLateralAreaUnit0 = radioButtonLateralAreaUnit0;
    this.radioButtonLateralAreaUnit1 = radioButtonLateralAreaUnit1;
    this.radioGroupLateralAreaUnit = radioGroupLateralAreaUnit;
    this.viewDrawingAD = viewDrawingAD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root element's layout_ attributes; use the
   * three-argument form when they matter.
   */
  @NonNull
  public static DialogCadLateralAreaSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadLateralAreaSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the layout's own root rather than
    // parent; parent, when given, only supplies layout params. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_cad_lateral_area_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadLateralAreaSettingsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the message names the
      // first: with imageViewClose and viewDrawingAD both absent, it reports imageViewClose.
      id = R.id.buttonLateralAreaSettings;
      AppCompatButton buttonLateralAreaSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonLateralAreaSettings == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.radioButtonLateralAreaUnit0;
      AppCompatRadioButton radioButtonLateralAreaUnit0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLateralAreaUnit0 == null) {
        break missingId;
      }

      id = R.id.radioButtonLateralAreaUnit1;
      AppCompatRadioButton radioButtonLateralAreaUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLateralAreaUnit1 == null) {
        break missingId;
      }

      id = R.id.radioGroupLateralAreaUnit;
      RadioGroup radioGroupLateralAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLateralAreaUnit == null) {
        break missingId;
      }

      id = R.id.viewDrawingAD;
      RCView_LinearLayout viewDrawingAD = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAD == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new DialogCadLateralAreaSettingsBinding((LinearLayout) rootView,
          buttonLateralAreaSettings, imageViewClose, radioButtonLateralAreaUnit0,
          radioButtonLateralAreaUnit1, radioGroupLateralAreaUnit, viewDrawingAD);
    }
    // id still holds the lookup that failed. For example, a missing close image gives
    // "com.caltedex.android:id/imageViewClose" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
