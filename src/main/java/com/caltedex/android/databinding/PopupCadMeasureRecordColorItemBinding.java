/*
 * Wraps the color-item layout, a LinearLayout holding a CheckBox, an ImageButton and a TextView,
 * in one object with a typed public field per child. Both inflate overloads end in bind, which
 * looks the children up by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PopupCadMeasureRecordColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxColorSelect;

  @NonNull
  public final ImageButton imageButtonColorShow;

  @NonNull
  public final TextView textViewColorRGB;

  private PopupCadMeasureRecordColorItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxColorSelect, @NonNull ImageButton imageButtonColorShow,
      @NonNull TextView textViewColorRGB) {
    this.rootView = rootView;
    this.checkBoxColorSelect = checkBoxColorSelect;
    this.imageButtonColorShow = imageButtonColorShow;
    this.textViewColorRGB = textViewColorRGB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return the parent rather
    // than the layout root that bind needs; a non-null parent still supplies layout params.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordColorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if the CheckBox is found but the ImageButton is not, id still holds
      // R.id.imageButtonColorShow at the break. The message then ends with that entry's resource
      // name, in the form package:id/imageButtonColorShow.
      id = R.id.checkBoxColorSelect;
      CheckBox checkBoxColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxColorSelect == null) {
        break missingId;
      }

      id = R.id.imageButtonColorShow;
      ImageButton imageButtonColorShow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonColorShow == null) {
        break missingId;
      }

      id = R.id.textViewColorRGB;
      TextView textViewColorRGB = ViewBindings.findChildViewById(rootView, id);
      if (textViewColorRGB == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout throws ClassCastException here, even after all
      // three children were found.
      return new PopupCadMeasureRecordColorItemBinding((LinearLayout) rootView, checkBoxColorSelect,
          imageButtonColorShow, textViewColorRGB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
