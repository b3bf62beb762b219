/*
 * Binds the row layout popup_cad_measure_scale_view_item, two ImageViews and a TextView, to final
 * fields. inflate builds the row detached and optionally attaches it. bind then looks up the three
 * children by id, building the binding if all exist and otherwise throwing a NullPointerException
 * that names the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * One instance per inflated row; the fields only reference views and are never reassigned.
 */
public final class PopupCadMeasureScaleViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final TextView textViewValue;

  private PopupCadMeasureScaleViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewSelect,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.imageViewSelect = imageViewSelect;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the row as the returned root, while a given parent still
    // supplies layout params; attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.popup_cad_measure_scale_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureScaleViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Lookups go imageViewDelete, imageViewSelect, textViewValue. If imageViewSelect and
    // textViewValue are both absent, only imageViewSelect is reported.
    missingId: {
      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewSelect;
      ImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The cast assumes the row root is a LinearLayout and throws ClassCastException otherwise.
      return new PopupCadMeasureScaleViewItemBinding((LinearLayout) rootView, imageViewDelete,
          imageViewSelect, textViewValue);
    }
    // id is the id whose lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
