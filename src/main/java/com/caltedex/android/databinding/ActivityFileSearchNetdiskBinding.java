/*
 * Gives typed access to the views of the activity_file_search_netdisk layout, so callers never
 * look views up by id themselves. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up nine child views by id in a fixed order and hands them, with the root
 * cast to LinearLayout, to the private constructor. A binding is only ever returned whole: if any
 * id is not found, bind throws instead of leaving a field null.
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

public final class ActivityFileSearchNetdiskBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which can return it as a LinearLayout because bind
   * casts the layout root to that class before construction.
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

  private ActivityFileSearchNetdiskBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityFileSearchNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSearchNetdiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because, with true, LayoutInflater would return parent
    // instead of the layout's own root, and bind must receive the layout root. When parent is
    // given it still supplies the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_file_search_netdisk, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so attachToParent true with a null parent throws
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSearchNetdiskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search, so when a later check breaks out of the labelled block, id
      // still holds the id that failed. For example, if the GridView and ListView are found but
      // editTextSearchValue is not, the exception names the editTextSearchValue id.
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
      // The lookup is generic, so a view found under this id whose class is not NoDataTipsWidget
      // fails with ClassCastException at this assignment, not with the missing-view error.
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

      // Reached only after all nine lookups return non-null. The cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new ActivityFileSearchNetdiskBinding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, editTextSearchValue, imageViewClearValue, imageViewFileSearchNow,
          linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like ":id/swipeRefreshLayoutList" after the package rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
