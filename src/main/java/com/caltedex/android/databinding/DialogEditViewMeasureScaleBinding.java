/*
 * Holds typed references to the views of the layout resource dialog_edit_view_measure_scale: a
 * LinearLayout root, two Buttons, two EditTexts and two TextViews. Callers get an instance from
 * inflate, which builds the view tree from the layout and passes its root to bind, or from bind
 * directly on a tree that already exists. bind resolves each of the six children by ID before the
 * private constructor runs, so a built instance has a non-null reference in every field, and a
 * missing view ends in a NullPointerException instead.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogEditViewMeasureScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final EditText editTextDialogValue1;

  @NonNull
  public final EditText editTextDialogValue2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView viewMeasureDistanceNew;

  /**
   * Private, so bind, which checks each view for null first, is the only place an instance is
   * created.
   */
  private DialogEditViewMeasureScaleBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull EditText editTextDialogValue1, @NonNull EditText editTextDialogValue2,
      @NonNull TextView textViewTitle, @NonNull TextView viewMeasureDistanceNew) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.editTextDialogValue1 = editTextDialogValue1;
    this.editTextDialogValue2 = editTextDialogValue2;
    this.textViewTitle = textViewTitle;
    this.viewMeasureDistanceNew = viewMeasureDistanceNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params;
    // attaching inside inflate would make it return the parent rather than the inflated root that
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_edit_view_measure_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewMeasureScaleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the earliest one
      // decides the report: with both buttons absent, buttonDialogCancel is the one named.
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

      id = R.id.editTextDialogValue1;
      EditText editTextDialogValue1 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue1 == null) {
        break missingId;
      }

      id = R.id.editTextDialogValue2;
      EditText editTextDialogValue2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextDialogValue2 == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewMeasureDistanceNew;
      TextView viewMeasureDistanceNew = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureDistanceNew == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogEditViewMeasureScaleBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, editTextDialogValue1, editTextDialogValue2, textViewTitle,
          viewMeasureDistanceNew);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
