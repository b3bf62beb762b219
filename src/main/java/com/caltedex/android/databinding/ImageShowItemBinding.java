/*
 * Inflates or wraps the image_show_item layout, keeping its RelativeLayout root, a thumbnail
 * ImageView, a PhotoView, a ProgressBar and a LinearLayout in final fields. Both inflate overloads
 * route the inflated root into bind. bind looks each child up by ID and either builds the binding
 * with all four or throws naming the first absent ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * Fields are assigned only in the private constructor, so each binding keeps the same views for
 * its whole life.
 */
public final class ImageShowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewThumb;

  @NonNull
  public final PhotoView photoViewShow;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final LinearLayout viewProgress;

  private ImageShowItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewThumb,
      @NonNull PhotoView photoViewShow, @NonNull ProgressBar progressbarDialogProcess,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.imageViewThumb = imageViewThumb;
    this.photoViewShow = photoViewShow;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.image_show_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imageViewThumb;
      ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThumb == null) {
        break missingId;
      }

      id = R.id.photoViewShow;
      PhotoView photoViewShow = ViewBindings.findChildViewById(rootView, id);
      if (photoViewShow == null) {
        break missingId;
      }

      // The same ID name appears in other layouts; the lookup stays inside rootView, so only this
      // item's progress bar can match.
      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new ImageShowItemBinding((RelativeLayout) rootView, imageViewThumb, photoViewShow,
          progressbarDialogProcess, viewProgress);
    }
    // id holds whichever lookup broke out last, so a missing viewProgress with the other three
    // present reports viewProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
