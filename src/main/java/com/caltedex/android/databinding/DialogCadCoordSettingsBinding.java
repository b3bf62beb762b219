/*
 * Binds the coordinate settings dialog layout to typed references for its close icon, confirm
 * button, result title, two radio groups, five radio buttons and an RCView_LinearLayout container.
 * inflate creates the view from R.layout.dialog_cad_coord_settings, optionally attaches it, then
 * calls bind. bind performs eleven id lookups in declaration order and constructs the binding only
 * when all of them succeed. Every field except rootView is found as a child, so viewDrawingAD must
 * be a distinct view inside the layout. The binding keeps no other state; its final fields fix the
 * references taken at bind time.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

public final class DialogCadCoordSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCoordSettings;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final AppCompatRadioButton radioButtonCoordChange;

  @NonNull
  public final AppCompatRadioButton radioButtonCoordNoChange;

  @NonNull
  public final AppCompatRadioButton radioButtonMeasureCoordUnit3;

  @NonNull
  public final AppCompatRadioButton radioButtonShowDecimalPointValue;

  @NonNull
  public final AppCompatRadioButton radioButtonShowRealValue;

  /**
   * The five radio buttons are held individually; which group each belongs to is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final RadioGroup radioGroupResult;

  @NonNull
  public final RadioGroup radioGroupXY;

  @NonNull
  public final AppCompatTextView textViewResultTitle;

  @NonNull
  public final RCView_LinearLayout viewDrawingAD;

  private DialogCadCoordSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonCoordSettings, @NonNull AppCompatImageView imageViewClose,
      @NonNull AppCompatRadioButton radioButtonCoordChange,
      @NonNull AppCompatRadioButton radioButtonCoordNoChange,
      @NonNull AppCompatRadioButton radioButtonMeasureCoordUnit3,
      @NonNull AppCompatRadioButton radioButtonShowDecimalPointValue,
      @NonNull AppCompatRadioButton radioButtonShowRealValue, @NonNull RadioGroup radioGroupResult,
      @NonNull RadioGroup radioGroupXY, @NonNull AppCompatTextView textViewResultTitle,
      @NonNull RCView_LinearLayout viewDrawingAD) {
    this.rootView = rootView;
    this.buttonCoordSettings = buttonCoordSettings;
    this.imageViewClose = imageViewClose;
    this.radioButtonCoordChange = radioButtonCoordChange;
    this.radioButtonCoordNoChange = radioButtonCoordNoChange;
    this.radioButtonMeasureCoordUnit3 = radioButtonMeasureCoordUnit3;
    this.radioButtonShowDecimalPointValue = radioButtonShowDecimalPointValue;
    this.radioButtonShowRealValue = radioButtonShowRealValue;
    this.radioGroupResult = radioGroupResult;
    this.radioGroupXY = radioGroupXY;
    this.textViewResultTitle = textViewResultTitle;
    this.viewDrawingAD = viewDrawingAD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadCoordSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is supplied, so the root keeps no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadCoordSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it, which keeps root pointing at the
    // inflated LinearLayout rather than at parent.
    View root = inflater.inflate(R.layout.dialog_cad_coord_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadCoordSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The first absent child among the eleven lookups aborts binding, and later views are never
      // searched for. For instance, a layout lacking radioGroupXY never reaches the
      // textViewResultTitle lookup, and the message names radioGroupXY.
      id = R.id.buttonCoordSettings;
      AppCompatButton buttonCoordSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoordSettings == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.radioButtonCoordChange;
      AppCompatRadioButton radioButtonCoordChange = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCoordChange == null) {
        break missingId;
      }

      id = R.id.radioButtonCoordNoChange;
      AppCompatRadioButton radioButtonCoordNoChange = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCoordNoChange == null) {
        break missingId;
      }

      id = R.id.radioButtonMeasureCoordUnit3;
      AppCompatRadioButton radioButtonMeasureCoordUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMeasureCoordUnit3 == null) {
        break missingId;
      }

      id = R.id.radioButtonShowDecimalPointValue;
      AppCompatRadioButton radioButtonShowDecimalPointValue = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonShowDecimalPointValue == null) {
        break missingId;
      }

      id = R.id.radioButtonShowRealValue;
      AppCompatRadioButton radioButtonShowRealValue = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonShowRealValue == null) {
        break missingId;
      }

      id = R.id.radioGroupResult;
      RadioGroup radioGroupResult = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupResult == null) {
        break missingId;
      }

      id = R.id.radioGroupXY;
      RadioGroup radioGroupXY = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupXY == null) {
        break missingId;
      }

      id = R.id.textViewResultTitle;
      AppCompatTextView textViewResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultTitle == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view with this id is not an RCView_LinearLayout,
      // the mismatch surfaces as a ClassCastException at this assignment rather than as a missing
      // view.
      id = R.id.viewDrawingAD;
      RCView_LinearLayout viewDrawingAD = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAD == null) {
        break missingId;
      }

      // The root cast is checked only here, after all lookups succeed, so a wrongly typed root is
      // reported as a ClassCastException rather than a missing view.
      return new DialogCadCoordSettingsBinding((LinearLayout) rootView, buttonCoordSettings,
          imageViewClose, radioButtonCoordChange, radioButtonCoordNoChange,
          radioButtonMeasureCoordUnit3, radioButtonShowDecimalPointValue, radioButtonShowRealValue,
          radioGroupResult, radioGroupXY, textViewResultTitle, viewDrawingAD);
    }
    // Converts the failing numeric id to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
