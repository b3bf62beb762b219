/*
 * Binds the activity_main_fragment_tab2_0 layout, rooted in a LinearLayout, to four required
 * children: a header LinearLayout, a NoDataTipsWidget, an EmptyRecyclerView and one
 * SwipeRefreshLayout. Both inflate overloads end in bind. bind walks the ids in a fixed order and
 * creates the binding only when none is missing. The fields are final, so each binding keeps the
 * views it found at bind time.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityMainFragmentTab20Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityMainFragmentTab20Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull EmptyRecyclerView recyclerViewDataShow,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.recyclerViewDataShow = recyclerViewDataShow;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab20Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only provides layout parameters, and must be
    // non-null when attachToParent asks for the explicit addView below.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab2_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab20Binding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break leaves it on the failed view. For example,
    // if the header and nodata_tipsview are found but recyclerView_DataShow is not, the message
    // names recyclerView_DataShow, and swipeRefreshLayout is never checked.
    missingId: {
      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.nodata_tipsview;
      // Like the other lookups, this one throws ClassCastException rather than breaking if the
      // view with this id is not a NoDataTipsWidget.
      NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow;
      EmptyRecyclerView recyclerViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityMainFragmentTab20Binding((LinearLayout) rootView, linearlayoutHeader,
          nodataTipsview, recyclerViewDataShow, swipeRefreshLayout);
    }
    // The failure surfaces as a NullPointerException carrying the resource's full name, so a
    // missing id shows up at bind time rather than later on first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
