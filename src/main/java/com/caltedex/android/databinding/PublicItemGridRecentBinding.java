/*
 * Binds public_item_grid_recent, a grid item whose StoneSquareLayout root holds a file area and an
 * ad area. The file area has a checkbox, icons, and name, date, size and source text. The ad area
 * is bound by PublicItemGridAdBinding, so this class holds a nested binding object for it rather
 * than a view. inflate creates the tree and hands it to bind. bind checks each required child in
 * order and either builds the instance or throws NullPointerException naming the first missing id.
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
import com.stone.app.ui.widget.StoneSquareLayout;

public final class PublicItemGridRecentBinding implements ViewBinding {
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileDetail;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ImageView imageViewFileNoteIcon;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileFrom;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  /**
   * Nested binding for the included ad view; its views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final PublicItemGridAdBinding viewAdData;

  /**
   * A second StoneSquareLayout inside the tree, distinct from rootView and found by its own id.
   */
  @NonNull
  public final StoneSquareLayout viewFileData;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemGridRecentBinding(@NonNull StoneSquareLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileFrom,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull PublicItemGridAdBinding viewAdData, @NonNull StoneSquareLayout viewFileData,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileFrom = textViewFileFrom;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewAdData = viewAdData;
    this.viewFileData = viewFileData;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemGridRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, while a given parent
    // still supplies layout params; addView attaches it afterwards if asked.
    View root = inflater.inflate(R.layout.public_item_grid_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridRecentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first view not found, and
    // the lookups after that one are skipped.
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewFileDetail;
      ImageView imageViewFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileDetail == null) {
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

      id = R.id.textViewFileDate;
      TextView textViewFileDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileDate == null) {
        break missingId;
      }

      id = R.id.textViewFileFrom;
      TextView textViewFileFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFrom == null) {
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

      id = R.id.viewAdData;
      // Found as a plain View; typed access to its contents comes from the nested bind call below.
      View viewAdData = ViewBindings.findChildViewById(rootView, id);
      if (viewAdData == null) {
        break missingId;
      }
      // Runs only after the included view was found. If this call throws, that exception leaves
      // this method directly rather than through the missing-id message below, and viewFileData
      // and viewFileDateAndSize are not looked up.
      PublicItemGridAdBinding binding_viewAdData = PublicItemGridAdBinding.bind(viewAdData);

      id = R.id.viewFileData;
      StoneSquareLayout viewFileData = ViewBindings.findChildViewById(rootView, id);
      if (viewFileData == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // rootView must be a StoneSquareLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new PublicItemGridRecentBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileIcon, imageViewFileNoteIcon, textViewFileDate,
          textViewFileFrom, textViewFileName, textViewFileSize, binding_viewAdData, viewFileData,
          viewFileDateAndSize);
    }
    // Reached only by a break. For example, when the first five lookups succeed and
    // textViewFileFrom fails, the message carries the resource name of textViewFileFrom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
