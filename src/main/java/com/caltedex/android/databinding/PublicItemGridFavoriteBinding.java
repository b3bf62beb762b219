/*
 * Binds an inflated public_item_grid_favorite layout, rooted in a StoneSquareLayout, to typed
 * references: a selection checkbox, image views, text views and a date-and-size container. The two
 * inflate overloads create the view tree and hand it to bind. bind looks up each required child by
 * R.id in field order and calls the private constructor only when every lookup succeeds. The first
 * missing child ends bind with a NullPointerException naming its resource. The fields match
 * PublicItemGridLocalBinding plus imageViewFileFavorite and textViewFileFrom.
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

public final class PublicItemGridFavoriteBinding implements ViewBinding {
  /**
   * Typed as StoneSquareLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final ImageView imageViewFileDetail;

  @NonNull
  public final ImageView imageViewFileFavorite;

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

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  /**
   * Private, so instances come only from bind, after its null check on every argument.
   */
  private PublicItemGridFavoriteBinding(@NonNull StoneSquareLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileFavorite, @NonNull ImageView imageViewFileIcon,
      @NonNull ImageView imageViewFileNoteIcon, @NonNull TextView textViewFileDate,
      @NonNull TextView textViewFileFrom, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileFavorite = imageViewFileFavorite;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileFrom = textViewFileFrom;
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
   * Inflates with no parent, so no container supplies layout params for the root, and the view is
   * left unattached.
   */
  @NonNull
  public static PublicItemGridFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemGridFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.public_item_grid_favorite, parent, false);
    // Attachment happens here instead, and addView needs parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the view has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PublicItemGridFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, skipping the return below, with id still holding
    // the ID that failed.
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

      id = R.id.imageViewFileFavorite;
      ImageView imageViewFileFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileFavorite == null) {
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

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // The root must be a StoneSquareLayout, or this cast throws ClassCastException after all ten
      // lookups have passed.
      return new PublicItemGridFavoriteBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileFavorite, imageViewFileIcon, imageViewFileNoteIcon,
          textViewFileDate, textViewFileFrom, textViewFileName, textViewFileSize,
          viewFileDateAndSize);
    }
    // Lookups run in field order. If imageViewFileIcon and textViewFileSize are both absent, the
    // message names only imageViewFileIcon, in package:id/imageViewFileIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
