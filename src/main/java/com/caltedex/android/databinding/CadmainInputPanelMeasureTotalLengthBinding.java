/*
 * Binds the cadmain_input_panel_measure_total_length layout, a LinearLayoutCompat root with five
 * AppCompatTextView children, to final fields. Callers use one of the two inflate overloads or
 * call bind on an existing tree. bind looks up the five text views in a fixed order and constructs
 * the binding only if all of them exist; otherwise it throws, naming the first absent id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Every public field is non-null because bind checks each lookup before calling the private
 * constructor.
 */
public final class CadmainInputPanelMeasureTotalLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textViewFilterRangeValue;

  @NonNull
  public final AppCompatTextView textViewFilterRangeValueWindow;

  @NonNull
  public final AppCompatTextView textViewSelectConditionsValue;

  @NonNull
  public final AppCompatTextView textViewTotalLengthReselect;

  @NonNull
  public final AppCompatTextView textViewTotalLengthValue;

  /**
   * All five view parameters are AppCompatTextView, so the compiler cannot catch a reordering. The
   * argument order in bind must follow this list or the fields will point at the wrong text views.
   */
  private CadmainInputPanelMeasureTotalLengthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textViewFilterRangeValue,
      @NonNull AppCompatTextView textViewFilterRangeValueWindow,
      @NonNull AppCompatTextView textViewSelectConditionsValue,
      @NonNull AppCompatTextView textViewTotalLengthReselect,
      @NonNull AppCompatTextView textViewTotalLengthValue) {
    this.rootView = rootView;
    this.textViewFilterRangeValue = textViewFilterRangeValue;
    this.textViewFilterRangeValueWindow = textViewFilterRangeValueWindow;
    this.textViewSelectConditionsValue = textViewSelectConditionsValue;
    this.textViewTotalLengthReselect = textViewTotalLengthReselect;
    this.textViewTotalLengthValue = textViewTotalLengthValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, leaving the root's layout parameters unresolved until a
   * caller adds it somewhere.
   */
  @NonNull
  public static CadmainInputPanelMeasureTotalLengthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is bound after an optional manual addView. With attachToParent true, a null parent
   * fails at addView before bind runs.
   */
  @NonNull
  public static CadmainInputPanelMeasureTotalLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_total_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and id is updated before each one, so the reported id is the
   * earliest missing view. For example, if textViewFilterRangeValue exists but
   * textViewFilterRangeValueWindow does not, the exception names the second even when later views
   * are also absent.
   */
  @NonNull
  public static CadmainInputPanelMeasureTotalLengthBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.textViewFilterRangeValue;
      AppCompatTextView textViewFilterRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterRangeValue == null) {
        break missingId;
      }

      id = R.id.textViewFilterRangeValueWindow;
      AppCompatTextView textViewFilterRangeValueWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterRangeValueWindow == null) {
        break missingId;
      }

      id = R.id.textViewSelectConditionsValue;
      AppCompatTextView textViewSelectConditionsValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectConditionsValue == null) {
        break missingId;
      }

      id = R.id.textViewTotalLengthReselect;
      AppCompatTextView textViewTotalLengthReselect = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalLengthReselect == null) {
        break missingId;
      }

      // This is the last check; passing it means all five lookups succeeded.
      id = R.id.textViewTotalLengthValue;
      AppCompatTextView textViewTotalLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalLengthValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayoutCompat.
      return new CadmainInputPanelMeasureTotalLengthBinding((LinearLayoutCompat) rootView,
          textViewFilterRangeValue, textViewFilterRangeValueWindow, textViewSelectConditionsValue,
          textViewTotalLengthReselect, textViewTotalLengthValue);
    }
    // Turns the integer id held at the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
