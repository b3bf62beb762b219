/*
 * Binds an inflated public_item_grid_local layout, rooted in a StoneSquareLayout, to final typed
 * fields: a checkbox, image views, text views and a date-and-size container. inflate creates the
 * tree and passes the root to bind, which resolves each child by R.id in field order. The first
 * absent child raises a NullPointerException naming its resource, and only a full set reaches the
 * private constructor. The fields are never reassigned, so a binding stays tied to the one view
 * tree it was made from.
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

public final class PublicItemGridLocalBinding implements ViewBinding {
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
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  /**
   * Private, so the only source of instances is bind, whose checks ensure each argument is
   * non-null.
   */
  private PublicItemGridLocalBinding(@NonNull StoneSquareLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container supplies layout params for the root and the result is
   * not attached anywhere.
   */
  @NonNull
  public static PublicItemGridLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root. The addView below does it, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_item_grid_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemGridLocalBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump straight to the error path, with id still naming the
    // missing view.
    missingId: {
      id = R.id.checkBoxFileSelect;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches.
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

      // A root of any type other than StoneSquareLayout makes this cast throw ClassCastException.
      return new PublicItemGridLocalBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileIcon, imageViewFileNoteIcon, textViewFileDate,
          textViewFileName, textViewFileSize, viewFileDateAndSize);
    }
    // Example: if only textViewFileDate is absent, the four lookups before it succeed and the
    // fifth breaks out. getResourceName then turns that ID into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
