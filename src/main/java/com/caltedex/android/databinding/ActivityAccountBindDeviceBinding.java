/*
 * Binds the views of the account bind-device layout to typed fields. inflate builds the tree from
 * R.layout.activity_account_bind_device and passes the root to bind. bind finds six children by
 * id, in a fixed order, and returns an instance holding them along with the root. The first child
 * that cannot be found stops the search, and bind throws NullPointerException carrying that id's
 * resource name. Because callers get every view from one object, each view is looked up only once
 * per inflation.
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

public final class ActivityAccountBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * The root view itself, not a child: bind casts rootView into this field, so it is the same
   * object that getRoot returns.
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
   * Private; instances come only from bind, which has already checked each child it passes here
   * for null.
   */
  private ActivityAccountBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull LinearLayout baseHeader,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull EmptyRecyclerView recyclerViewDataShow,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull TextView textViewPriceExplain) {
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
  public static ActivityAccountBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root for bind and not the parent;
    // attaching is done by hand when asked. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order: appDataShow_ListView, linearlayoutHeader, nodata_tipsview,
    // recyclerView_DataShow, swipeRefreshLayoutList, textViewPriceExplain. Before each search the
    // id is stored, so whichever view is found missing first is the one reported. For example, a
    // layout lacking both nodata_tipsview and textViewPriceExplain reports only nodata_tipsview.
    missingId: {
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, before the remaining lookups run.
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

      // The first two arguments are the same root object, cast once for rootView and once as
      // baseHeader.
      return new ActivityAccountBindDeviceBinding((LinearLayout) rootView, appDataShowListView,
          baseHeader, linearlayoutHeader, nodataTipsview, recyclerViewDataShow,
          swipeRefreshLayoutList, textViewPriceExplain);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns that
    // number into the resource's full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
