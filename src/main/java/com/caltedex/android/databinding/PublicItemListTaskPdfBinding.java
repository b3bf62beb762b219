/*
 * Inflates or wraps the public_item_list_task_pdf row and gives typed access to its seven required
 * children: a check box, two AppCompatImageView icons, three text views and the date-and-size
 * LinearLayout. inflate creates the tree and delegates to bind. bind resolves every child before
 * the private constructor runs, so each instance has all fields set. No nested binding is
 * involved, so a lookup failure can only come from this class's own checks.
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

public final class PublicItemListTaskPdfBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind stores the view it was given after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  /**
   * Both task images are typed AppCompatImageView, so the layout's views with these ids must be
   * that class; otherwise bind throws a ClassCastException when it assigns the lookup result.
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

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListTaskPdfBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull AppCompatImageView imageViewTaskArrow,
      @NonNull AppCompatImageView imageViewTaskStatus, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewTaskArrow = imageViewTaskArrow;
    this.imageViewTaskStatus = imageViewTaskStatus;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListTaskPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to build params from, and
    // the caller attaches the row later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListTaskPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only supplies layout params here. Adding is left to the next step so
    // that bind receives the row root.
    View root = inflater.inflate(R.layout.public_item_list_task_pdf, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListTaskPdfBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.checkBoxFileSelect;
      // Each lookup searches below rootView, and the checks run in field order, so the first
      // missing id skips all later lookups.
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

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all seven children are found.
      return new PublicItemListTaskPdfBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewTaskArrow, imageViewTaskStatus, textViewFileDate, textViewFileName,
          textViewFileSize, viewFileDateAndSize);
    }
    // Builds the message from the resource name of the missing id, such as
    // "com.caltedex.android:id/imageViewTaskStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
