/*
 * Keeps typed references to the seven required views of the public_item_list_pdftask layout, under
 * a LinearLayout root. The inflate overloads build the tree and delegate to bind, which can also
 * wrap an existing tree. bind resolves each id in order and either passes all seven views to the
 * private constructor or throws naming the first one not found. Two of the views are typed as
 * AppCompatImageView, so the layout must produce that class for their ids.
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

public final class PublicItemListPdftaskBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout to fill this, so another root type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  /**
   * The view found under this id must be an AppCompatImageView or a subclass; a plain ImageView
   * fails the cast in bind.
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

  /**
   * Reachable only through bind, once all seven lookups have succeeded.
   */
  private PublicItemListPdftaskBinding(@NonNull LinearLayout rootView,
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
  public static PublicItemListPdftaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes have no container to turn into layout params,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListPdftaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root of the layout comes back, not the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.public_item_list_pdftask, parent, false);
    // Attaching needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from checkBoxFileSelect to viewFileDateAndSize. For example, if the checkbox and
   * imageViewTaskArrow are found but imageViewTaskStatus is missing, the error names
   * imageViewTaskStatus and the four later lookups never run.
   */
  @NonNull
  public static PublicItemListPdftaskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
        break missingId;
      }

      id = R.id.imageViewTaskArrow;
      // Only descendants of rootView are searched; a match that is not an AppCompatImageView
      // throws ClassCastException here rather than the missing-view error.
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

      // Reached only with all seven views non-null.
      return new PublicItemListPdftaskBinding((LinearLayout) rootView, checkBoxFileSelect,
          imageViewTaskArrow, imageViewTaskStatus, textViewFileDate, textViewFileName,
          textViewFileSize, viewFileDateAndSize);
    }
    // Turns the id of the failed lookup into its full resource name for the message; an id unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
