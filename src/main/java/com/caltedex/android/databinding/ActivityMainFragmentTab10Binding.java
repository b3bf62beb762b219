/*
 * Binds the activity_main_fragment_tab1_0 layout, rooted in a LinearLayout, to six typed child
 * views: a GridView, a ListView, a header LinearLayout, a Button and two SwipeRefreshLayouts. Both
 * inflate overloads pass the new root to bind. bind looks the children up in a fixed order and
 * builds the binding only once all six are found. Every field is final and set once in the private
 * constructor, so a binding stays tied to the view tree it was made from, and getRoot returns that
 * same root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityMainFragmentTab10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final Button openFileSystemButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  private ActivityMainFragmentTab10Binding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout linearlayoutHeader, @NonNull Button openFileSystemButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.openFileSystemButton = openFileSystemButton;
    this.swipeRefreshLayoutGrid = swipeRefreshLayoutGrid;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTab10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTab10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, which only lends layout parameters. With attachToParent
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab1_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTab10Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id naming that
    // view. For example, if the grid is found but appDataShow_ListView is not, id is still
    // R.id.appDataShow_ListView and the exception names it. Only the first missing view in this
    // order is reported.
    missingId: {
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

      id = R.id.open_file_system_button;
      Button openFileSystemButton = ViewBindings.findChildViewById(rootView, id);
      if (openFileSystemButton == null) {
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

      // This is reached only when all six lookups succeeded. The cast requires the layout's root
      // to be a LinearLayout.
      return new ActivityMainFragmentTab10Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, linearlayoutHeader, openFileSystemButton, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
