/*
 * Turns the cadmain_layout resource into a typed holder for its LinearLayout root, a ListView and
 * an NB_DragView. Either inflate overload inflates the layout without attaching it, adds it to the
 * parent afterwards only when asked, then passes the root to bind. bind looks up both children and
 * throws if either is absent. Callers keep the returned object and reach the views through its
 * final fields instead of repeating findViewById.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.NB_DragView;

public final class CadmainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewLayout;

  @NonNull
  public final NB_DragView mNBDragViewLayout;

  private CadmainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewLayout,
      @NonNull NB_DragView mNBDragViewLayout) {
    this.rootView = rootView;
    this.listViewLayout = listViewLayout;
    this.mNBDragViewLayout = mNBDragViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still handed over so it can supply layout parameters, while false keeps the
    // inflater from attaching; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.cadmain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when both views are missing the error names listViewLayout,
    // the first one tried.
    missingId: {
      id = R.id.listViewLayout;
      ListView listViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayout == null) {
        break missingId;
      }

      id = R.id.m_NB_DragView_Layout;
      NB_DragView mNBDragViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CadmainLayoutBinding((LinearLayout) rootView, listViewLayout, mNBDragViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
