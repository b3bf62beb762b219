/*
 * Wraps the cadmain_input_panel_circle_gz layout: two AutoResizeEditText inputs, two RadioButtons,
 * a RadioGroup and two LinearLayout rows, all found by ID beneath a LinearLayout root. inflate
 * builds the tree, and bind resolves the seven views in a fixed order. It creates the binding only
 * when all seven are present and otherwise throws NullPointerException for the first missing ID.
 * The binding only holds references and adds no listeners or state changes, so any link between
 * the radio choice and the diameter or radius rows has to be made by the caller.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeEditText;

public final class CadmainInputPanelCircleGzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeEditText editTextInputDiameter;

  @NonNull
  public final AutoResizeEditText editTextInputRadius;

  /**
   * Each button is looked up by its own ID, separately from radioGroupCircleType; the binding
   * records no relation between the buttons and the group.
   */
  @NonNull
  public final RadioButton radioButtonCircleType0;

  @NonNull
  public final RadioButton radioButtonCircleType1;

  @NonNull
  public final RadioGroup radioGroupCircleType;

  @NonNull
  public final LinearLayout viewDiameterShow;

  @NonNull
  public final LinearLayout viewRadiusShow;

  /**
   * Private; the arguments arrive in the same order in which bind looks them up.
   */
  private CadmainInputPanelCircleGzBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeEditText editTextInputDiameter,
      @NonNull AutoResizeEditText editTextInputRadius,
      @NonNull RadioButton radioButtonCircleType0, @NonNull RadioButton radioButtonCircleType1,
      @NonNull RadioGroup radioGroupCircleType, @NonNull LinearLayout viewDiameterShow,
      @NonNull LinearLayout viewRadiusShow) {
    this.rootView = rootView;
    this.editTextInputDiameter = editTextInputDiameter;
    this.editTextInputRadius = editTextInputRadius;
    this.radioButtonCircleType0 = radioButtonCircleType0;
    this.radioButtonCircleType1 = radioButtonCircleType1;
    this.radioGroupCircleType = radioGroupCircleType;
    this.viewDiameterShow = viewDiameterShow;
    this.viewRadiusShow = viewRadiusShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelCircleGzBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes wait until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies layout params during inflation. When attachToParent is true it
   * must be non-null for addView.
   */
  @NonNull
  public static CadmainInputPanelCircleGzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_circle_gz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelCircleGzBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The lookup order is diameter, radius, the two buttons, the group, then the two rows. With
    // radioButtonCircleType1 and viewRadiusShow both absent, the break happens at
    // radioButtonCircleType1, so that is the ID reported.
    missingId: {
      id = R.id.editTextInputDiameter;
      AutoResizeEditText editTextInputDiameter = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputDiameter == null) {
        break missingId;
      }

      id = R.id.editTextInputRadius;
      AutoResizeEditText editTextInputRadius = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputRadius == null) {
        break missingId;
      }

      id = R.id.radioButtonCircleType0;
      RadioButton radioButtonCircleType0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCircleType0 == null) {
        break missingId;
      }

      id = R.id.radioButtonCircleType1;
      RadioButton radioButtonCircleType1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCircleType1 == null) {
        break missingId;
      }

      id = R.id.radioGroupCircleType;
      RadioGroup radioGroupCircleType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCircleType == null) {
        break missingId;
      }

      id = R.id.viewDiameterShow;
      LinearLayout viewDiameterShow = ViewBindings.findChildViewById(rootView, id);
      if (viewDiameterShow == null) {
        break missingId;
      }

      id = R.id.viewRadiusShow;
      LinearLayout viewRadiusShow = ViewBindings.findChildViewById(rootView, id);
      if (viewRadiusShow == null) {
        break missingId;
      }

      // All seven locals are non-null at this point; the root cast needs a LinearLayout root.
      return new CadmainInputPanelCircleGzBinding((LinearLayout) rootView, editTextInputDiameter,
          editTextInputRadius, radioButtonCircleType0, radioButtonCircleType1, radioGroupCircleType,
          viewDiameterShow, viewRadiusShow);
    }
    // getResourceName yields the package:id/name form, for example
    // com.caltedex.android:id/radioGroupCircleType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
