/*
 * Binds the activity_task_show2 layout, whose LinearLayout root doubles as the baseHeader field,
 * to a SwipeRefreshLayout and an EmptyRecyclerView found among its children. inflate delegates to
 * bind. bind checks the two child ids in order and throws a NullPointerException naming whichever
 * is missing first.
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

public final class ActivityTaskShow2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  /**
   * Receives the root twice, as rootView and as baseHeader, so both fields point to the same view.
   */
  private ActivityTaskShow2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseHeader, @NonNull EmptyRecyclerView recyclerViewDataShow,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.recyclerViewDataShow = recyclerViewDataShow;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskShow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskShow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given; the root is attached only by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_task_show2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskShow2Binding bind(@NonNull View rootView) {
    int id;
    // The baseHeader cast cannot break out, and each break follows an id assignment, so id is
    // always set when the error path reads it.
    missingId: {
      // The root layout itself carries the baseHeader id.
      LinearLayout baseHeader = (LinearLayout) rootView;

      // If both children are absent, only recyclerView_DataShow is named, because it is checked
      // first.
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

      // The root is cast to LinearLayout here as well as for baseHeader. A root of another type
      // fails with ClassCastException already at that first cast, before any lookup.
      return new ActivityTaskShow2Binding((LinearLayout) rootView, baseHeader,
          recyclerViewDataShow, swipeRefreshLayoutList);
    }
    // Reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
