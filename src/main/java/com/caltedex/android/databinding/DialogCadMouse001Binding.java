/*
 * Binds the dialog_cad_mouse001 layout, exposing its two buttons, SwitchButton and ImageView
 * beneath a LinearLayout root as final fields. inflate builds and optionally attaches the tree,
 * then bind finds the four views by id in order and either constructs the binding or throws on the
 * first missing one.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogCadMouse001Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  /**
   * Typed as the library SwitchButton, so the element with this id must be that class; anything
   * else fails in bind with ClassCastException.
   */
  @NonNull
  public final SwitchButton customSwitchButtonSimulationMouse;

  @NonNull
  public final ImageView imageViewSwitchShow;

  private DialogCadMouse001Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull SwitchButton customSwitchButtonSimulationMouse,
      @NonNull ImageView imageViewSwitchShow) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.customSwitchButtonSimulationMouse = customSwitchButtonSimulationMouse;
    this.imageViewSwitchShow = imageViewSwitchShow;
  }

  /**
   * Returns the LinearLayout given to bind, not a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadMouse001Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadMouse001Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout root; parent only lends layout
    // params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_cad_mouse001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadMouse001Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for errors: with both buttons missing, the message names buttonDialogCancel.
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOK;
      Button buttonDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOK == null) {
        break missingId;
      }

      id = R.id.customSwitchButtonSimulationMouse;
      SwitchButton customSwitchButtonSimulationMouse = ViewBindings.findChildViewById(rootView, id);
      if (customSwitchButtonSimulationMouse == null) {
        break missingId;
      }

      id = R.id.imageViewSwitchShow;
      ImageView imageViewSwitchShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSwitchShow == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; all four children were found non-null by now.
      return new DialogCadMouse001Binding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, customSwitchButtonSimulationMouse, imageViewSwitchShow);
    }
    // A missing switch, for example, turns into
    // "com.caltedex.android:id/customSwitchButtonSimulationMouse" here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
