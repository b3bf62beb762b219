/*
 * Binds the nine required views of the dialog_cad_measure_total_length_conditions layout to typed
 * final fields under a LinearLayoutCompat root. Both inflate overloads hand the inflated root to
 * bind. bind looks each view up in turn and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and that guarantees
 * every field is non-null.
 */
public final class DialogCadMeasureTotalLengthConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each field's declared AppCompat type is enforced by the cast on assignment in bind. A layout
   * view of a different class makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonSelectOk;

  @NonNull
  public final AppCompatCheckBox checkBoxColor;

  @NonNull
  public final AppCompatCheckBox checkBoxLayerName;

  @NonNull
  public final AppCompatCheckBox checkBoxSelectedAll;

  @NonNull
  public final AppCompatCheckBox checkBoxType;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final LinearLayoutCompat linearLayoutColor;

  @NonNull
  public final LinearLayoutCompat linearLayoutLayerName;

  @NonNull
  public final LinearLayoutCompat linearLayoutType;

  /**
   * The constructor only stores views that were already verified.
   */
  private DialogCadMeasureTotalLengthConditionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonSelectOk, @NonNull AppCompatCheckBox checkBoxColor,
      @NonNull AppCompatCheckBox checkBoxLayerName, @NonNull AppCompatCheckBox checkBoxSelectedAll,
      @NonNull AppCompatCheckBox checkBoxType, @NonNull AppCompatImageView imageViewClose,
      @NonNull LinearLayoutCompat linearLayoutColor,
      @NonNull LinearLayoutCompat linearLayoutLayerName,
      @NonNull LinearLayoutCompat linearLayoutType) {
    this.rootView = rootView;
    this.buttonSelectOk = buttonSelectOk;
    this.checkBoxColor = checkBoxColor;
    this.checkBoxLayerName = checkBoxLayerName;
    this.checkBoxSelectedAll = checkBoxSelectedAll;
    this.checkBoxType = checkBoxType;
    this.imageViewClose = imageViewClose;
    this.linearLayoutColor = linearLayoutColor;
    this.linearLayoutLayerName = linearLayoutLayerName;
    this.linearLayoutType = linearLayoutType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCadMeasureTotalLengthConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadMeasureTotalLengthConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching the view, so the return value is the
    // dialog root itself. It is attached by hand below only when asked.
    View root = inflater.inflate(R.layout.dialog_cad_measure_total_length_conditions, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCadMeasureTotalLengthConditionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If buttonSelectOk and checkBoxColor are
      // both absent, only buttonSelectOk is named, because the block exits at the first gap.
      id = R.id.buttonSelectOk;
      AppCompatButton buttonSelectOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectOk == null) {
        break missingId;
      }

      id = R.id.checkBoxColor;
      AppCompatCheckBox checkBoxColor = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxColor == null) {
        break missingId;
      }

      id = R.id.checkBoxLayerName;
      AppCompatCheckBox checkBoxLayerName = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayerName == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectedAll;
      AppCompatCheckBox checkBoxSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectedAll == null) {
        break missingId;
      }

      id = R.id.checkBoxType;
      AppCompatCheckBox checkBoxType = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxType == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutColor;
      LinearLayoutCompat linearLayoutColor = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutColor == null) {
        break missingId;
      }

      id = R.id.linearLayoutLayerName;
      LinearLayoutCompat linearLayoutLayerName = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLayerName == null) {
        break missingId;
      }

      id = R.id.linearLayoutType;
      LinearLayoutCompat linearLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutType == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws after all nine lookups have
      // succeeded.
      return new DialogCadMeasureTotalLengthConditionsBinding((LinearLayoutCompat) rootView,
          buttonSelectOk, checkBoxColor, checkBoxLayerName, checkBoxSelectedAll, checkBoxType,
          imageViewClose, linearLayoutColor, linearLayoutLayerName, linearLayoutType);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
