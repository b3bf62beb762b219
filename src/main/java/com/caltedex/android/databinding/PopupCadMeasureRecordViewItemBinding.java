/*
 * Binds the list-row layout popup_cad_measure_record_view_item, which holds a delete ImageView and
 * two TextViews, to final fields. inflate builds the row detached, optionally attaches it, then
 * hands it to bind. bind finds the three children by id and throws a NullPointerException with the
 * first missing id's name, so a returned binding has all three set.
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
 * Holds one row's views; a new instance is produced by each inflate or bind call.
 */
public final class PopupCadMeasureRecordViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final TextView textViewRecordContent;

  @NonNull
  public final TextView textViewRecordName;

  private PopupCadMeasureRecordViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewDelete, @NonNull TextView textViewRecordContent,
      @NonNull TextView textViewRecordName) {
    this.rootView = rootView;
    this.imageViewDelete = imageViewDelete;
    this.textViewRecordContent = textViewRecordContent;
    this.textViewRecordName = textViewRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToParent false gives the row layout params from parent
    // while keeping the row, not parent, as the returned root.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_view_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Checked in the order imageViewDelete, textViewRecordContent, textViewRecordName. If the last
    // two are both absent, the error names textViewRecordContent.
    missingId: {
      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.textViewRecordContent;
      TextView textViewRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordContent == null) {
        break missingId;
      }

      id = R.id.textViewRecordName;
      TextView textViewRecordName = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecordName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PopupCadMeasureRecordViewItemBinding((LinearLayout) rootView, imageViewDelete,
          textViewRecordContent, textViewRecordName);
    }
    // id holds the failed lookup's id, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
