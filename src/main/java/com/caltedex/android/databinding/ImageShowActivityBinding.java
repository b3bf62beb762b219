/*
 * Inflates or wraps the image_show_activity layout and exposes its root LinearLayout, two buttons,
 * a file-name TextView, a FrameLayout and a HackyViewPagerFixed as final fields. Construction
 * always goes through bind, which resolves the five children in declaration order and fails on the
 * first one absent. The inflate overloads differ only in whether a parent supplies layout
 * parameters and receives the view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.HackyViewPagerFixed;

/**
 * Instances exist only after bind has found every child, so none of the public fields is ever
 * null.
 */
public final class ImageShowActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final FrameLayout viewMoreShowPop;

  @NonNull
  public final HackyViewPagerFixed viewpagerMultiImagePreview;

  private ImageShowActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBack,
      @NonNull Button buttonSubmit, @NonNull TextView textViewFileName,
      @NonNull FrameLayout viewMoreShowPop, @NonNull HackyViewPagerFixed viewpagerMultiImagePreview) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonSubmit = buttonSubmit;
    this.textViewFileName = textViewFileName;
    this.viewMoreShowPop = viewMoreShowPop;
    this.viewpagerMultiImagePreview = viewpagerMultiImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root is neither sized
    // by nor added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater never attaches the view itself. Attaching
    // happens only through the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_show_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.buttonBack;
      // Lookups run in a fixed order, so when several views are missing, the error always names
      // the earliest one, buttonBack before buttonSubmit.
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.viewMoreShowPop;
      FrameLayout viewMoreShowPop = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreShowPop == null) {
        break missingId;
      }

      id = R.id.viewpager_multi_image_preview;
      HackyViewPagerFixed viewpagerMultiImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMultiImagePreview == null) {
        break missingId;
      }

      // Succeeds only if the layout's root view is a LinearLayout. Otherwise the cast throws
      // ClassCastException, not the missing-view error.
      return new ImageShowActivityBinding((LinearLayout) rootView, buttonBack, buttonSubmit,
          textViewFileName, viewMoreShowPop, viewpagerMultiImagePreview);
    }
    // Turns the numeric ID left in id into its resource name for the message. For example, a
    // layout lacking only viewMoreShowPop fails after three successful lookups and reports that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
