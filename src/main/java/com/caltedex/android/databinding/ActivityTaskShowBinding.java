/*
 * Binds the views of the activity_task_show layout to typed final fields, so callers reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and hands its
 * root to bind, or from bind called directly on a view already inflated from that layout. bind
 * resolves each required child by id in a fixed order and fails on the first one not found, so
 * every public field of a returned instance is non-null. The root and the baseHeader field refer
 * to the same LinearLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;

public final class ActivityTaskShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseHeader;

  @NonNull
  public final Button buttonPDF2CAD;

  @NonNull
  public final ImageView imageViewVIPPDF2CAD;

  @NonNull
  public final LinearLayout linearLayoutPDF2CAD;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView viewOpenPlace;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private ActivityTaskShowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseHeader, @NonNull Button buttonPDF2CAD,
      @NonNull ImageView imageViewVIPPDF2CAD, @NonNull LinearLayout linearLayoutPDF2CAD,
      @NonNull EmptyRecyclerView recyclerViewDataShow,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull TextView viewOpenPlace) {
    this.rootView = rootView;
    this.baseHeader = baseHeader;
    this.buttonPDF2CAD = buttonPDF2CAD;
    this.imageViewVIPPDF2CAD = imageViewVIPPDF2CAD;
    this.linearLayoutPDF2CAD = linearLayoutPDF2CAD;
    this.recyclerViewDataShow = recyclerViewDataShow;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.viewOpenPlace = viewOpenPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere,
    // so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still derive layout
    // parameters from it without adding the view. Attaching is then done by hand, because with
    // true the inflater would return the parent and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_task_show, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument inflate
      // never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskShowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id recorded.
    int id;
    missingId: {
      // findChildViewById searches only below the given view, so the root's own view is taken by
      // cast. A root that is not a LinearLayout throws ClassCastException here, before any child
      // is looked up.
      LinearLayout baseHeader = (LinearLayout) rootView;

      id = R.id.buttonPDF2CAD;
      Button buttonPDF2CAD = ViewBindings.findChildViewById(rootView, id);
      if (buttonPDF2CAD == null) {
        break missingId;
      }

      id = R.id.imageViewVIPPDF2CAD;
      ImageView imageViewVIPPDF2CAD = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPPDF2CAD == null) {
        break missingId;
      }

      id = R.id.linearLayoutPDF2CAD;
      LinearLayout linearLayoutPDF2CAD = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPDF2CAD == null) {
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

      id = R.id.viewOpenPlace;
      TextView viewOpenPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenPlace == null) {
        break missingId;
      }

      return new ActivityTaskShowBinding((LinearLayout) rootView, baseHeader, buttonPDF2CAD,
          imageViewVIPPDF2CAD, linearLayoutPDF2CAD, recyclerViewDataShow, swipeRefreshLayoutList,
          viewOpenPlace);
    }
    // Reached only after a break, so id holds the first lookup that failed. For example, if
    // buttonPDF2CAD is found but imageViewVIPPDF2CAD is not, the later ids are never checked and
    // the message names imageViewVIPPDF2CAD in the resource-name form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
