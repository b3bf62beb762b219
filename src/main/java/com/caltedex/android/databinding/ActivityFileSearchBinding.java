/*
 * Binds the views of the activity_file_search layout to typed fields. The two inflate overloads
 * inflate that layout and pass its root to bind, which searches for each required child in a fixed
 * order and, at the first absent one, throws with that child's resource name. A successful bind
 * yields an object whose final fields hold the root LinearLayout, which also serves as baseHeader,
 * and nine looked-up views.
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

/**
 * The private constructor leaves bind as the only way to get an instance, so no field can be null
 * once callers see the object.
 */
public final class ActivityFileSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final ListView appDataShowListView;

  /**
   * Filled by casting the root rather than by lookup, so it always refers to the same LinearLayout
   * as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout baseHeader;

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

  /**
   * Assigns the views bind has collected; all checks happen before this call.
   */
  private ActivityFileSearchBinding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull ListView appDataShowListView,
      @NonNull LinearLayout baseHeader, @NonNull EditText editTextSearchValue,
      @NonNull ImageView imageViewClearValue, @NonNull ImageView imageViewFileSearchNow,
      @NonNull LinearLayout linearlayoutHeader, @NonNull NoDataTipsWidget nodataTipsview,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutGrid,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.appDataShowListView = appDataShowListView;
    this.baseHeader = baseHeader;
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

  /**
   * Shorthand for inflating without a parent; nothing is attached and the root's layout attributes
   * have no container to resolve against.
   */
  @NonNull
  public static ActivityFileSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root itself; a non-null
    // parent only lends its layout parameter type to that root.
    View root = inflater.inflate(R.layout.activity_file_search, parent, false);
    // With attachToParent true a null parent makes this addView call throw NullPointerException,
    // so callers must supply a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // id is set just before every lookup, so when a break leaves the block it holds the ID that
    // failed; e.g. if swipeRefreshLayoutGrid is missing, seven lookups succeed, id stays
    // R.id.swipeRefreshLayoutGrid and swipeRefreshLayoutList is never checked.
    missingId: {
      id = R.id.appDataShow_GridView;
      // The lookup's generic result is cast to the local's type, so a view with this ID but a
      // different class throws ClassCastException here instead of being reported as missing.
      GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      // This cast runs midway through the lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException before the remaining children are checked.
      LinearLayout baseHeader = (LinearLayout) rootView;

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

      // Reached only after all nine lookups found a view; rootView and baseHeader receive the same
      // root object.
      return new ActivityFileSearchBinding((LinearLayout) rootView, appDataShowGridView,
          appDataShowListView, baseHeader, editTextSearchValue, imageViewClearValue,
          imageViewFileSearchNow, linearlayoutHeader, nodataTipsview, swipeRefreshLayoutGrid,
          swipeRefreshLayoutList);
    }
    // Maps the failed numeric ID to its package:id/entry resource name so the exception identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
