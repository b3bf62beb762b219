/*
 * Inflates or wraps the public_item_list_recent row and holds typed references to its eleven
 * required child views. One of them, viewAdData, is stored as its own PublicItemListAdBinding.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each child in
 * declaration order and only then runs the private constructor, so no instance exists with a
 * missing child. Callers keep the returned object and read its final fields instead of searching
 * the tree again.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemListRecentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Typed AppCompatTextView, unlike the other text fields, so the layout's view with this id must
   * be that class; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  /**
   * Holds the nested binding built from the child with id viewAdData, not that View itself.
   */
  @NonNull
  public final PublicItemListAdBinding viewAdData;

  @NonNull
  public final LinearLayout viewFileData;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListRecentBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileFrom,
      @NonNull AppCompatTextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull PublicItemListAdBinding viewAdData, @NonNull LinearLayout viewFileData,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when given, to build the root's layout
    // params. Attaching is done separately so that the row root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.public_item_list_recent, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListRecentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.checkBoxFileSelect;
      // Lookups search below rootView and run in field order. When several children are missing,
      // the message names the first one, for example checkBoxFileSelect before
      // imageViewFileDetail.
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
      AppCompatTextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.viewAdData;
      View viewAdData = ViewBindings.findChildViewById(rootView, id);
      if (viewAdData == null) {
        break missingId;
      }
      // The nested bind runs before viewFileData and viewFileDateAndSize are looked up, so any
      // exception it throws surfaces before their checks.
      PublicItemListAdBinding binding_viewAdData = PublicItemListAdBinding.bind(viewAdData);

      id = R.id.viewFileData;
      LinearLayout viewFileData = ViewBindings.findChildViewById(rootView, id);
      if (viewFileData == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after every child is found; a root of another class
      // throws a ClassCastException here.
      return new PublicItemListRecentBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewFileDetail, imageViewFileIcon, imageViewFileNoteIcon, textViewFileDate,
          textViewFileFrom, textViewFileName, textViewFileSize, binding_viewAdData, viewFileData,
          viewFileDateAndSize);
    }
    // getResourceName turns the int id into a "package:type/entry" name, for example
    // "com.caltedex.android:id/textViewFileSize", which the NullPointerException message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
