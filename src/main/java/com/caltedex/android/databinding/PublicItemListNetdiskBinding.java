/*
 * Keeps typed references to the nine required views of the public_item_list_netdisk layout, whose
 * root is a LinearLayout. Rows come either from the inflate overloads, which build the tree and
 * then call bind, or from bind applied to a tree that already exists. bind fetches each child by
 * id, stops at the first one missing and throws with its resource name, and otherwise gives all
 * nine to the private constructor. Nothing besides these final references is stored, so the
 * binding is only as current as the view tree it wraps.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemListNetdiskBinding implements ViewBinding {
  /**
   * The root passed to bind, cast there to LinearLayout; a layout whose root is another type fails
   * that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, set once and never null once bind has returned.
   */
  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ImageView imageViewFileNoteIcon;

  @NonNull
  public final ImageView imageViewFileState;

  @NonNull
  public final ImageView imageViewFolderDetail;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  /**
   * Only bind calls this, and only after all nine lookups succeeded.
   */
  private PublicItemListNetdiskBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileIcon,
      @NonNull ImageView imageViewFileNoteIcon, @NonNull ImageView imageViewFileState,
      @NonNull ImageView imageViewFolderDetail, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.imageViewFileState = imageViewFileState;
    this.imageViewFolderDetail = imageViewFolderDetail;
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
  public static PublicItemListNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root, not the parent; the
    // parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.public_item_list_netdisk, parent, false);
    // When attaching, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in a fixed order ending with viewFileDateAndSize. For example, if everything up to
   * imageViewFileState is found but imageViewFolderDetail is missing, id holds
   * R.id.imageViewFolderDetail at the break, the message names that id, and the four remaining
   * lookups are skipped.
   */
  @NonNull
  public static PublicItemListNetdiskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBoxFileSelect;
      // Only descendants of rootView are searched; a view found under this id with a class other
      // than CheckBox throws ClassCastException on this assignment rather than a missing-view
      // error.
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFileNoteIcon;
      ImageView imageViewFileNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileNoteIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFileState;
      ImageView imageViewFileState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileState == null) {
        break missingId;
      }

      id = R.id.imageViewFolderDetail;
      ImageView imageViewFolderDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderDetail == null) {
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

      // Reached only with all nine views non-null.
      return new PublicItemListNetdiskBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileIcon, imageViewFileNoteIcon, imageViewFileState, imageViewFolderDetail,
          textViewFileDate, textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    // The resource name of the first missing id, in package:type/entry form, becomes part of the
    // NullPointerException message below; an id unknown to these resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
