/*
 * Holds typed references to the views of the layout resource dialog_edit_view_measure_scale_new: a
 * LinearLayout root, two Buttons, one EditText and three TextViews. inflate creates the tree and
 * hands its root to bind, and bind can also be called on a tree built elsewhere. Each field is
 * filled only after bind has found every child by ID, so callers can use any field without a null
 * check once they hold an instance.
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

public final class DialogEditViewMeasureScaleNewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which lets callers use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOK;

  @NonNull
  public final EditText editTextScaleLengthExpected;

  @NonNull
  public final TextView textViewSacleLengthMeasure;

  @NonNull
  public final TextView textViewSacleNew;

  @NonNull
  public final TextView textViewTitle;

  private DialogEditViewMeasureScaleNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOK,
      @NonNull EditText editTextScaleLengthExpected, @NonNull TextView textViewSacleLengthMeasure,
      @NonNull TextView textViewSacleNew, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOK = buttonDialogOK;
    this.editTextScaleLengthExpected = editTextScaleLengthExpected;
    this.textViewSacleLengthMeasure = textViewSacleLengthMeasure;
    this.textViewSacleNew = textViewSacleNew;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditViewMeasureScaleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, for
    // example when the caller installs it as a dialog's content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditViewMeasureScaleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_view_measure_scale_new, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // view is added after inflation because the inflate call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditViewMeasureScaleNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    missingId: {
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

      // findChildViewById searches the descendants of rootView, so this EditText may sit at any
      // depth inside the root, not only as a direct child.
      id = R.id.editTextScaleLength_Expected;
      EditText editTextScaleLengthExpected = ViewBindings.findChildViewById(rootView, id);
      if (editTextScaleLengthExpected == null) {
        break missingId;
      }

      id = R.id.textViewSacleLength_Measure;
      TextView textViewSacleLengthMeasure = ViewBindings.findChildViewById(rootView, id);
      if (textViewSacleLengthMeasure == null) {
        break missingId;
      }

      id = R.id.textViewSacleNew;
      TextView textViewSacleNew = ViewBindings.findChildViewById(rootView, id);
      if (textViewSacleNew == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast fails with a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new DialogEditViewMeasureScaleNewBinding((LinearLayout) rootView, buttonDialogCancel,
          buttonDialogOK, editTextScaleLengthExpected, textViewSacleLengthMeasure,
          textViewSacleNew, textViewTitle);
    }
    // Because id is reassigned before each lookup, it names exactly the view that was not found,
    // for example the textViewTitle entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
