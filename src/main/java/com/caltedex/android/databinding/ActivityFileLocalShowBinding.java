/*
 * Builds a typed handle to the views of the activity_file_local_show layout, either by inflating
 * that layout or by binding a view tree that already exists. Both inflate overloads end in bind,
 * which looks up each required child by resource ID in a fixed order and stops at the first one
 * not found, throwing with its resource name. The returned object keeps final references to the
 * root LinearLayout and to ten views, so callers reach widgets through fields instead of repeated
 * lookups.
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
 * Instances come only from bind, because the constructor is private, so every public field holds a
 * view that was found before the object was built.
 */
public final class ActivityFileLocalShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout baseHeader;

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
   * Stores views that bind has already found and checked; it does no lookup or validation of its
   * own.
   */
  private ActivityFileLocalShowBinding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout baseHeader, @NonNull EditText editTextSearchValue,
      @NonNull ImageView imageViewClearValue, @NonNull ImageView imageViewFileSearchNow,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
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

  @NonNull
  public static ActivityFileLocalShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileLocalShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachment is left false here and done by hand below, because inflating with attach true
    // would return the parent, not the layout's own root that bind needs.
    View root = inflater.inflate(R.layout.activity_file_local_show, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileLocalShowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Each lookup reassigns id before searching, so after a break id still names the missing view;
    // for example, if only nodata_tipsview is absent, the first six lookups succeed, id ends as
    // R.id.nodata_tipsview and the exception names that entry.
    missingId: {
      id = R.id.appDataShow_GridView;
      // findChildViewById returns whatever type the caller asks for, so a view with this ID but of
      // another class fails with ClassCastException at this assignment instead of returning null.
      GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout throws
      // ClassCastException at this point even when later views are also missing.
      LinearLayout baseHeader = (LinearLayout) rootView;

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

      // Reached only when all nine lookups returned non-null; the root is cast again for the
      // rootView field, giving the same object as baseHeader.
      return new ActivityFileLocalShowBinding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, baseHeader, editTextSearchValue, imageViewClearValue,
          imageViewFileSearchNow, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the message says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
