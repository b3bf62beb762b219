/*
 * Gives typed access to the views of the activity_main_fragment_tabbaidu_0 layout, rooted at a
 * LinearLayout. The inflate overloads build the tree and hand it to bind, which resolves six
 * children by id in declaration order and passes them to the private constructor. The binding
 * exposes a GridView, a ListView and two SwipeRefreshLayouts side by side, leaving any choice
 * between them to callers. A missing id makes bind throw rather than return a partial binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

public final class ActivityMainFragmentTabbaidu0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final TextView appTipsShowTextView;

  /**
   * Declared as RelativeLayout, so bind's lookup fails with ClassCastException if the view with
   * this id is another type.
   */
  @NonNull
  public final RelativeLayout linearlayoutHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutGrid;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * Private; only bind creates instances, after every lookup returned a non-null view.
   */
  private ActivityMainFragmentTabbaidu0Binding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull TextView appTipsShowTextView, @NonNull RelativeLayout linearlayoutHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.appTipsShowTextView = appTipsShowTextView;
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
  public static ActivityMainFragmentTabbaidu0Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_ attributes at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabbaidu0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached first; with attachToParent true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_fragment_tabbaidu_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabbaidu0Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first absent id stops the checks and is the only one reported.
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

      id = R.id.appTipsShow_TextView;
      TextView appTipsShowTextView = ViewBindings.findChildViewById(rootView, id);
      if (appTipsShowTextView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      RelativeLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all six lookups succeeded; the root cast to LinearLayout happens only
      // here.
      return new ActivityMainFragmentTabbaidu0Binding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, appTipsShowTextView, linearlayoutHeader, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList);
    }
    // Example: if only swipeRefreshLayoutList is missing, five checks pass, the sixth breaks out
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
