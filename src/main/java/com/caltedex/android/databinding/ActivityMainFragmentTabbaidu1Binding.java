/*
 * Gives typed access to five child views of the activity_main_fragment_tabbaidu_1 layout and its
 * LinearLayout root. Inflation produces the tree, bind resolves each child by id in a fixed order,
 * and the private constructor stores the results in final fields that are never reassigned. If any
 * id cannot be found below the root, bind throws an exception naming it instead of returning a
 * partial binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityMainFragmentTabbaidu1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Typed as LinearLayout, so a view of another class under this id fails bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private ActivityMainFragmentTabbaidu1Binding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout linearlayoutHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabbaidu1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabbaidu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabbaidu_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabbaidu1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each search, so on an early exit it holds exactly the id that returned
    // null.
    missingId: {
      id = R.id.appDataShow_GridView;
      // findChildViewById looks only below the root and returns null, not an exception, when
      // nothing matches.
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

      return new ActivityMainFragmentTabbaidu1Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, swipeRefreshLayoutGrid, swipeRefreshLayoutList);
    }
    // Example: if appDataShow_GridView is absent, the very first check breaks out and the message
    // names it, with the other four ids never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
