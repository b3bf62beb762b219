/*
 * Binds the cadmain_3d_measure_panel_smart layout, exposing nine check boxes (three line, two
 * plane, three point and one switch), two text views and a LinearLayout as final fields. Both
 * inflate overloads end in bind, which finds all twelve children by id in declaration order. bind
 * either builds the instance or throws naming the first absent id. Check state is neither read nor
 * stored here; callers work with the returned fields directly.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Only bind can construct this, and only once all twelve lookups have succeeded, so no field is
 * ever null.
 */
public final class Cadmain3dMeasurePanelSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxLine1;

  @NonNull
  public final CheckBox checkBoxLine2;

  @NonNull
  public final CheckBox checkBoxLine3;

  @NonNull
  public final CheckBox checkBoxMeasureSwitch;

  @NonNull
  public final CheckBox checkBoxPlane1;

  @NonNull
  public final CheckBox checkBoxPlane2;

  @NonNull
  public final CheckBox checkBoxPoint1;

  @NonNull
  public final CheckBox checkBoxPoint2;

  @NonNull
  public final CheckBox checkBoxPoint3;

  @NonNull
  public final TextView textViewMeasureSelectAll;

  @NonNull
  public final TextView textViewMeasureSelectClear;

  @NonNull
  public final LinearLayout viewMeasureSmartSettingShow;

  /**
   * Nine CheckBox parameters sit next to each other, so a swap between two of them would compile
   * yet bind the wrong box; the order must match the call in bind.
   */
  private Cadmain3dMeasurePanelSmartBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxLine1, @NonNull CheckBox checkBoxLine2,
      @NonNull CheckBox checkBoxLine3, @NonNull CheckBox checkBoxMeasureSwitch,
      @NonNull CheckBox checkBoxPlane1, @NonNull CheckBox checkBoxPlane2,
      @NonNull CheckBox checkBoxPoint1, @NonNull CheckBox checkBoxPoint2,
      @NonNull CheckBox checkBoxPoint3, @NonNull TextView textViewMeasureSelectAll,
      @NonNull TextView textViewMeasureSelectClear, @NonNull LinearLayout viewMeasureSmartSettingShow) {
    this.rootView = rootView;
    this.checkBoxLine1 = checkBoxLine1;
    this.checkBoxLine2 = checkBoxLine2;
    this.checkBoxLine3 = checkBoxLine3;
    this.checkBoxMeasureSwitch = checkBoxMeasureSwitch;
    this.checkBoxPlane1 = checkBoxPlane1;
    this.checkBoxPlane2 = checkBoxPlane2;
    this.checkBoxPoint1 = checkBoxPoint1;
    this.checkBoxPoint2 = checkBoxPoint2;
    this.checkBoxPoint3 = checkBoxPoint3;
    this.textViewMeasureSelectAll = textViewMeasureSelectAll;
    this.textViewMeasureSelectClear = textViewMeasureSelectClear;
    this.viewMeasureSmartSettingShow = viewMeasureSmartSettingShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dMeasurePanelSmartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dMeasurePanelSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation; any attaching happens in the addView step below.
    View root = inflater.inflate(R.layout.cadmain_3d_measure_panel_smart, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the new tree, so a layout lacking a required id makes inflate throw too.
    return bind(root);
  }

  @NonNull
  public static Cadmain3dMeasurePanelSmartBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the missing view.
    int id;
    // The first null lookup jumps past the constructor to the throw, and later ids are never
    // checked.
    missingId: {
      id = R.id.checkBoxLine1;
      // findChildViewById returns null when no view below rootView has this id; a view of a class
      // other than CheckBox fails the assignment with ClassCastException.
      CheckBox checkBoxLine1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLine1 == null) {
        break missingId;
      }

      id = R.id.checkBoxLine2;
      CheckBox checkBoxLine2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLine2 == null) {
        break missingId;
      }

      id = R.id.checkBoxLine3;
      CheckBox checkBoxLine3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLine3 == null) {
        break missingId;
      }

      id = R.id.checkBoxMeasureSwitch;
      CheckBox checkBoxMeasureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMeasureSwitch == null) {
        break missingId;
      }

      id = R.id.checkBoxPlane1;
      CheckBox checkBoxPlane1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPlane1 == null) {
        break missingId;
      }

      id = R.id.checkBoxPlane2;
      CheckBox checkBoxPlane2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPlane2 == null) {
        break missingId;
      }

      id = R.id.checkBoxPoint1;
      CheckBox checkBoxPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPoint1 == null) {
        break missingId;
      }

      id = R.id.checkBoxPoint2;
      CheckBox checkBoxPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPoint2 == null) {
        break missingId;
      }

      id = R.id.checkBoxPoint3;
      CheckBox checkBoxPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPoint3 == null) {
        break missingId;
      }

      id = R.id.textViewMeasureSelectAll;
      TextView textViewMeasureSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureSelectAll == null) {
        break missingId;
      }

      id = R.id.textViewMeasureSelectClear;
      TextView textViewMeasureSelectClear = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureSelectClear == null) {
        break missingId;
      }

      id = R.id.viewMeasureSmartSettingShow;
      LinearLayout viewMeasureSmartSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureSmartSettingShow == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a root of another class
      // fails here with ClassCastException.
      return new Cadmain3dMeasurePanelSmartBinding((LinearLayout) rootView, checkBoxLine1,
          checkBoxLine2, checkBoxLine3, checkBoxMeasureSwitch, checkBoxPlane1, checkBoxPlane2,
          checkBoxPoint1, checkBoxPoint2, checkBoxPoint3, textViewMeasureSelectAll,
          textViewMeasureSelectClear, viewMeasureSmartSettingShow);
    }
    // Reached only through a break, so id is the id of the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, e.g. "com.caltedex.android:id/checkBoxPoint3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
