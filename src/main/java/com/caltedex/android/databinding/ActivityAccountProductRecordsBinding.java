/*
 * Gives typed access to the views of the activity_account_product_records layout: a LinearLayout
 * root with a ListView, an EmptyRecyclerView, a SwipeRefreshLayout, a NoDataTipsWidget, a header
 * layout and a price TextView. inflate builds the layout and passes its root to bind. bind finds
 * six children by ID, in order, and takes baseHeader from the root view itself rather than from a
 * lookup. Any missing child stops construction with an exception naming its ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityAccountProductRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Same object as rootView, because bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewPriceExplain;

  /**
   * Private, and bind is its only caller, so every field is known to be non-null when the object
   * is built.
   */
  private ActivityAccountProductRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull LinearLayout baseHeader,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull EmptyRecyclerView recyclerViewDataShow,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull TextView textViewPriceExplain) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.recyclerViewDataShow = recyclerViewDataShow;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewPriceExplain = textViewPriceExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params, but never attached by the inflater.
    // Attachment, if requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_product_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. For example, a layout lacking
    // nodata_tipsview fails with that ID after appDataShow_ListView and linearlayoutHeader were
    // found, and the three later IDs are never searched.
    missingId: {
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // Taken from the root itself, so no null check or id update is needed. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      LinearLayout baseHeader = (LinearLayout) rootView;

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

      id = R.id.recyclerView_DataShow;
      EmptyRecyclerView recyclerViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewPriceExplain;
      TextView textViewPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceExplain == null) {
        break missingId;
      }

      return new ActivityAccountProductRecordsBinding((LinearLayout) rootView, appDataShowListView,
          baseHeader, linearlayoutHeader, nodataTipsview, recyclerViewDataShow,
          swipeRefreshLayoutList, textViewPriceExplain);
    }
    // Reached only by a break above, so id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
