/*
 * Binds the cadmain_popupwindow_block_insert_sort layout: a LinearLayout root holding four rows,
 * viewBlockSortName1, viewBlockSortName2, viewBlockSortTime1 and viewBlockSortTime2, each with a
 * matching image, plus two included line layouts. inflate produces the view tree and passes it to
 * bind. bind finds the ten children by id in order, wraps the two included lines as nested
 * ViewLineHorizontalBinding objects and builds the binding. The first id that cannot be found
 * stops the process and is reported by resource name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowBlockInsertSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBlockSelectName1;

  @NonNull
  public final ImageView imageViewBlockSelectName2;

  @NonNull
  public final ImageView imageViewBlockSelectTime1;

  @NonNull
  public final ImageView imageViewBlockSelectTime2;

  @NonNull
  public final LinearLayout viewBlockSortName1;

  @NonNull
  public final LinearLayout viewBlockSortName2;

  @NonNull
  public final LinearLayout viewBlockSortTime1;

  @NonNull
  public final LinearLayout viewBlockSortTime2;

  /**
   * Held as a nested binding rather than a View, so the included line's own children are reachable
   * through it.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewBlockSortTimeLine1;

  @NonNull
  public final ViewLineHorizontalBinding viewBlockSortTimeLine2;

  private CadmainPopupwindowBlockInsertSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBlockSelectName1, @NonNull ImageView imageViewBlockSelectName2,
      @NonNull ImageView imageViewBlockSelectTime1, @NonNull ImageView imageViewBlockSelectTime2,
      @NonNull LinearLayout viewBlockSortName1, @NonNull LinearLayout viewBlockSortName2,
      @NonNull LinearLayout viewBlockSortTime1, @NonNull LinearLayout viewBlockSortTime2,
      @NonNull ViewLineHorizontalBinding viewBlockSortTimeLine1,
      @NonNull ViewLineHorizontalBinding viewBlockSortTimeLine2) {
    this.rootView = rootView;
    this.imageViewBlockSelectName1 = imageViewBlockSelectName1;
    this.imageViewBlockSelectName2 = imageViewBlockSelectName2;
    this.imageViewBlockSelectTime1 = imageViewBlockSelectTime1;
    this.imageViewBlockSelectTime2 = imageViewBlockSelectTime2;
    this.viewBlockSortName1 = viewBlockSortName1;
    this.viewBlockSortName2 = viewBlockSortName2;
    this.viewBlockSortTime1 = viewBlockSortTime1;
    this.viewBlockSortTime2 = viewBlockSortTime2;
    this.viewBlockSortTimeLine1 = viewBlockSortTimeLine1;
    this.viewBlockSortTimeLine2 = viewBlockSortTimeLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies its layout params without attaching; addView below
    // attaches only when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_insert_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSortBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves this block with id set to the lookup that just failed, so the code after
    // the block knows which view to report; a normal run returns inside the block instead.
    missingId: {
      id = R.id.imageViewBlockSelectName1;
      ImageView imageViewBlockSelectName1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlockSelectName1 == null) {
        break missingId;
      }

      id = R.id.imageViewBlockSelectName2;
      ImageView imageViewBlockSelectName2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlockSelectName2 == null) {
        break missingId;
      }

      id = R.id.imageViewBlockSelectTime1;
      ImageView imageViewBlockSelectTime1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlockSelectTime1 == null) {
        break missingId;
      }

      id = R.id.imageViewBlockSelectTime2;
      ImageView imageViewBlockSelectTime2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlockSelectTime2 == null) {
        break missingId;
      }

      id = R.id.viewBlockSortName1;
      LinearLayout viewBlockSortName1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockSortName1 == null) {
        break missingId;
      }

      id = R.id.viewBlockSortName2;
      LinearLayout viewBlockSortName2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockSortName2 == null) {
        break missingId;
      }

      id = R.id.viewBlockSortTime1;
      LinearLayout viewBlockSortTime1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockSortTime1 == null) {
        break missingId;
      }

      id = R.id.viewBlockSortTime2;
      LinearLayout viewBlockSortTime2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockSortTime2 == null) {
        break missingId;
      }

      id = R.id.viewBlockSortTimeLine1;
      // Looked up as a plain View because it is the root of an included layout; the typed wrapper
      // is made on the next line.
      View viewBlockSortTimeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockSortTimeLine1 == null) {
        break missingId;
      }
      // Wrapping comes right after the null check, so bind is only called on a found view; if the
      // second line is then missing, this wrapper is dropped and the throw reports
      // viewBlockSortTimeLine2.
      ViewLineHorizontalBinding binding_viewBlockSortTimeLine1 = ViewLineHorizontalBinding.bind(viewBlockSortTimeLine1);

      id = R.id.viewBlockSortTimeLine2;
      View viewBlockSortTimeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockSortTimeLine2 == null) {
        break missingId;
      }
      ViewLineHorizontalBinding binding_viewBlockSortTimeLine2 = ViewLineHorizontalBinding.bind(viewBlockSortTimeLine2);

      // The root must be a LinearLayout for this cast to succeed.
      return new CadmainPopupwindowBlockInsertSortBinding((LinearLayout) rootView,
          imageViewBlockSelectName1, imageViewBlockSelectName2, imageViewBlockSelectTime1,
          imageViewBlockSelectTime2, viewBlockSortName1, viewBlockSortName2, viewBlockSortTime1,
          viewBlockSortTime2, binding_viewBlockSortTimeLine1, binding_viewBlockSortTimeLine2);
    }
    // Example: if all four images are present but viewBlockSortName1 is absent, id is
    // R.id.viewBlockSortName1 here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
