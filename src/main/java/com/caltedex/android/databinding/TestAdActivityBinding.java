/*
 * Binds the test_ad_activity layout, a LinearLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree and calls bind, which finds both views by id and
 * throws, naming the first missing id, if either is absent. The binding's fields are final and set
 * once in the constructor.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class TestAdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView adsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout adsSwipeRefreshLayout;

  private TestAdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView adsRecyclerView,
      @NonNull SwipeRefreshLayout adsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.adsRecyclerView = adsRecyclerView;
    this.adsSwipeRefreshLayout = adsSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and attaching is done by addView below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.test_ad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAdActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ads_recycler_view;
      // The lookup searches all descendants of the root, so the RecyclerView is found even if it
      // sits inside the swipe layout.
      RecyclerView adsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (adsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ads_swipe_refresh_layout;
      SwipeRefreshLayout adsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsSwipeRefreshLayout == null) {
        break missingId;
      }

      return new TestAdActivityBinding((LinearLayout) rootView, adsRecyclerView,
          adsSwipeRefreshLayout);
    }
    // Reached only through a break; the int id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
