/*
 * Inflates or wraps the public_item_list_task_unzip row and gives typed access to its eight
 * required children. These are a check box, two AppCompatImageView icons, four text views and the
 * date-and-size LinearLayout. inflate builds the tree and passes it to bind. bind checks each
 * child in field order and calls the private constructor only when all are present, so any
 * instance has every field set. A failed lookup ends in a NullPointerException naming the first
 * absent id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemListTaskUnzipBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the view it receives to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  /**
   * AppCompatImageView here and in imageViewTaskStatus means the layout's views with these ids
   * must be that class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageViewTaskArrow;

  @NonNull
  public final AppCompatImageView imageViewTaskStatus;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  /**
   * Looked up after textViewFileSize and before the container, so a layout lacking both this view
   * and viewFileDateAndSize reports textViewFileStatus.
   */
  @NonNull
  public final TextView textViewFileStatus;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListTaskUnzipBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull AppCompatImageView imageViewTaskArrow,
      @NonNull AppCompatImageView imageViewTaskStatus, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull TextView textViewFileStatus, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewTaskArrow = imageViewTaskArrow;
    this.imageViewTaskStatus = imageViewTaskStatus;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.textViewFileStatus = textViewFileStatus;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListTaskUnzipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without parent-derived layout params; the caller is
    // responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListTaskUnzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params without adding
    // the root. That way bind gets the row root rather than the parent.
    View root = inflater.inflate(R.layout.public_item_list_task_unzip, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListTaskUnzipBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.checkBoxFileSelect;
      // Searches happen below rootView, in field order, and the first null result leaves the block
      // with that id.
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewTaskArrow;
      AppCompatImageView imageViewTaskArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTaskArrow == null) {
        break missingId;
      }

      id = R.id.imageViewTaskStatus;
      AppCompatImageView imageViewTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTaskStatus == null) {
        break missingId;
      }

      id = R.id.textViewFileDate;
      TextView textViewFileDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileDate == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.textViewFileStatus;
      TextView textViewFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileStatus == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all eight lookups succeed.
      return new PublicItemListTaskUnzipBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewTaskArrow, imageViewTaskStatus, textViewFileDate, textViewFileName,
          textViewFileSize, textViewFileStatus, viewFileDateAndSize);
    }
    // getResourceName yields a full name such as "com.caltedex.android:id/textViewFileStatus",
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
