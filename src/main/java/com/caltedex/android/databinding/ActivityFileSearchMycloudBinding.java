/*
 * Exposes the views of the activity_file_search_mycloud layout as typed fields. The inflate
 * overloads inflate that layout and delegate to bind, which checks nine required children by ID in
 * a set order and throws, naming the first one missing, before any object is built. Once bound,
 * the object keeps the root LinearLayout and the nine views in final fields; unlike the similar
 * search bindings it has no field that aliases the root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.NoDataTipsWidget;

/**
 * bind is the only caller of the private constructor, so every instance has all nine child views
 * present.
 */
public final class ActivityFileSearchMycloudBinding implements ViewBinding {
  /**
   * The bound view itself, cast to LinearLayout only after all children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final EditText editTextSearchValue;

  @NonNull
  public final ImageView imageViewClearValue;

  @NonNull
  public final ImageView imageViewFileSearchNow;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * Takes the root and the nine found views and stores them unchanged; no lookups happen here.
   */
  private ActivityFileSearchMycloudBinding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull EditText editTextSearchValue, @NonNull ImageView imageViewClearValue,
      @NonNull ImageView imageViewFileSearchNow, @NonNull LinearLayout linearlayoutHeader,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.editTextSearchValue = editTextSearchValue;
    this.imageViewClearValue = imageViewClearValue;
    this.imageViewFileSearchNow = imageViewFileSearchNow;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, leaving the root's layout attributes unresolved
   * against any container.
   */
  @NonNull
  public static ActivityFileSearchMycloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSearchMycloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value as the layout root bind expects; any given
    // parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_file_search_mycloud, parent, false);
    // parent has to be non-null when attachToParent is true, since addView is called on it without
    // a check and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSearchMycloudBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Because id is rewritten before each lookup, the value it holds after a break is the one that
    // failed; e.g. if only editTextSearchValue is absent, the grid and list views are found, id
    // stays R.id.editTextSearchValue and nothing after it is searched.
    missingId: {
      id = R.id.appDataShow_GridView;
      // A view that has this ID but is not of the local's type throws ClassCastException on
      // assignment, which is a different failure from the missing-view path.
      GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.editTextSearchValue;
      EditText editTextSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchValue == null) {
        break missingId;
      }

      id = R.id.imageViewClearValue;
      ImageView imageViewClearValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearValue == null) {
        break missingId;
      }

      id = R.id.imageViewFileSearchNow;
      ImageView imageViewFileSearchNow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileSearchNow == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutGrid;
      SwipeRefreshLayout swipeRefreshLayoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutGrid == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null; the root is cast to LinearLayout
      // only here, so a root of another type throws ClassCastException at this point.
      return new ActivityFileSearchMycloudBinding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, editTextSearchValue, imageViewClearValue, imageViewFileSearchNow,
          linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // Resolves the failed ID to its package:id/entry name so the exception message identifies
    // which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
