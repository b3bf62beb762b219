/*
 * Binds a chat CAD file list layout whose root LinearLayoutCompat holds a header, a
 * NoDataTipsWidget, two SwipeRefreshLayouts, a GridView and a ListView. bind resolves all six
 * children by id in a fixed order and passes them to the private constructor, so the grid and the
 * list are both present in every holder. The inflate overloads only create the tree and delegate
 * to bind. A missing child ends binding with an exception naming it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.NoDataTipsWidget;

public final class ActivityChatCadFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  /**
   * The view found at nodata_tipsview must be a NoDataTipsWidget or a subclass; any other type
   * fails with ClassCastException when assigned in bind.
   */
  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  private ActivityChatCadFileListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.nodataTipsview = nodataTipsview;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatCadFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatCadFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent only lends layout params, and the addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_cad_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatCadFileListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order decides which id appears in the message. With both the list and grid
      // views missing, appDataShow_GridView is reported because it is checked first.
      id = R.id.appDataShow_GridView;
      GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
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

      // The root is cast only here, after all six lookups succeed, so a wrong root type surfaces
      // as ClassCastException only once every child has been found.
      return new ActivityChatCadFileListBinding((LinearLayoutCompat) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
