/*
 * Gives typed access to sixteen views of the activity_main_fragment_tab0_0 layout. Among them are
 * a ListView and a GridViewWithHeaderAndFooter, two SwipeRefreshLayouts, an XBanner, a
 * NoDataTipsWidget and several layouts, images and text views. inflate builds the tree and passes
 * it to bind, which resolves every child by id and casts the root to LinearLayout before the
 * private constructor stores them. Binding succeeds only when all sixteen are present, so a layout
 * that drops any of them fails at bind rather than at first use.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stx.xhb.androidx.XBanner;

public final class ActivityMainFragmentTab00Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final GridViewWithHeaderAndFooter appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final XBanner bannerAD;

  @NonNull
  public final ImageView iconAdView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final LinearLayout removeAdsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewBannerADCancel;

  @NonNull
  public final FrameLayout viewBannerAD;

  @NonNull
  public final TextView waitPayButtonView;

  @NonNull
  public final ImageView waitPayCloseView;

  @NonNull
  public final ImageView waitPayIconView;

  @NonNull
  public final RelativeLayout waitPayLayout;

  /**
   * Seventeen positional parameters repeat types: four LinearLayouts counting the root, three
   * ImageViews, two TextViews and two SwipeRefreshLayouts. A reordered argument of the same type
   * compiles without error, so the order here must match the call in bind.
   */
  private ActivityMainFragmentTab00Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adViewContainer, @NonNull GridViewWithHeaderAndFooter appDataShowGridView,
      @NonNull ListView appDataShowListView, @NonNull XBanner bannerAD,
      @NonNull ImageView iconAdView, @NonNull LinearLayout linearlayoutHeader,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull LinearLayout removeAdsLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList,
      @NonNull TextView textViewBannerADCancel, @NonNull FrameLayout viewBannerAD,
      @NonNull TextView waitPayButtonView, @NonNull ImageView waitPayCloseView,
      @NonNull ImageView waitPayIconView, @NonNull RelativeLayout waitPayLayout) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.bannerAD = bannerAD;
    this.iconAdView = iconAdView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.removeAdsLayout = removeAdsLayout;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewBannerADCancel = textViewBannerADCancel;
    this.viewBannerAD = viewBannerAD;
    this.waitPayButtonView = waitPayButtonView;
    this.waitPayCloseView = waitPayCloseView;
    this.waitPayIconView = waitPayIconView;
    this.waitPayLayout = waitPayLayout;
  }

  /**
   * Returns the root passed to bind, the LinearLayout the inflate overloads created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab00Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent can supply layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab00Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching; the flag is honoured by addView below,
    // which needs parent to be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab0_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab00Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Sixteen lookups run in this order, and the first null ends the block with id still set to
    // that view. For example, if only wait_pay_layout is absent, fifteen lookups succeed and the
    // message names wait_pay_layout.
    missingId: {
      id = R.id.adViewContainer;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appDataShow_GridView;
      // The lookup's generic return is cast to the declared type on assignment, so a view with
      // this id of another class throws ClassCastException here instead of being reported as
      // missing.
      GridViewWithHeaderAndFooter appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.bannerAD;
      // The same assignment cast requires the view with this id to be an XBanner or a subclass of
      // it.
      XBanner bannerAD = ViewBindings.findChildViewById(rootView, id);
      if (bannerAD == null) {
        break missingId;
      }

      id = R.id.icon_ad_view;
      ImageView iconAdView = ViewBindings.findChildViewById(rootView, id);
      if (iconAdView == null) {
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

      id = R.id.remove_ads_layout;
      LinearLayout removeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutGrid;
      // Both SwipeRefreshLayouts, like both the grid and the list, are required, so a layout
      // keeping only one of each pair cannot be bound.
      SwipeRefreshLayout swipeRefreshLayoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutGrid == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewBannerAD_Cancel;
      TextView textViewBannerADCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewBannerADCancel == null) {
        break missingId;
      }

      id = R.id.viewBannerAD;
      FrameLayout viewBannerAD = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerAD == null) {
        break missingId;
      }

      id = R.id.wait_pay_button_view;
      TextView waitPayButtonView = ViewBindings.findChildViewById(rootView, id);
      if (waitPayButtonView == null) {
        break missingId;
      }

      id = R.id.wait_pay_close_view;
      ImageView waitPayCloseView = ViewBindings.findChildViewById(rootView, id);
      if (waitPayCloseView == null) {
        break missingId;
      }

      id = R.id.wait_pay_icon_view;
      ImageView waitPayIconView = ViewBindings.findChildViewById(rootView, id);
      if (waitPayIconView == null) {
        break missingId;
      }

      id = R.id.wait_pay_layout;
      RelativeLayout waitPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitPayLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all sixteen lookups, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new ActivityMainFragmentTab00Binding((LinearLayout) rootView, adViewContainer,
          appDataShowGridView, appDataShowListView, bannerAD, iconAdView, linearlayoutHeader,
          nodataTipsview, removeAdsLayout, swipeRefreshLayoutGrid, swipeRefreshLayoutList,
          textViewBannerADCancel, viewBannerAD, waitPayButtonView, waitPayCloseView, waitPayIconView,
          waitPayLayout);
    }
    // getResourceName returns the id as package:type/entry, and the exception carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
