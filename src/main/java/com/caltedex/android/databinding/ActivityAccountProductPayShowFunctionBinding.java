/*
 * Binds the activity_account_product_pay_show_function layout, whose LinearLayout root holds an
 * XBanner and an ImageView found by id. Both inflate overloads build the tree and pass its root to
 * bind. bind checks each lookup in turn and throws naming the first missing id; the root itself
 * fills both rootView and mainLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stx.xhb.androidx.XBanner;

public final class ActivityAccountProductPayShowFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XBanner bannerDataShowFunctionDetail;

  /**
   * This is the same object as the root returned by getRoot(), and it is assigned by a cast rather
   * than a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView viewFunctionDetailClose;

  private ActivityAccountProductPayShowFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull XBanner bannerDataShowFunctionDetail, @NonNull LinearLayout mainLayout,
      @NonNull ImageView viewFunctionDetailClose) {
    this.rootView = rootView;
    this.bannerDataShowFunctionDetail = bannerDataShowFunctionDetail;
    this.mainLayout = mainLayout;
    this.viewFunctionDetailClose = viewFunctionDetailClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductPayShowFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductPayShowFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is done separately so that bind
    // gets this layout's root. If attachToParent is true with a null parent, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_account_product_pay_show_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductPayShowFunctionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_DataShow_FunctionDetail;
      XBanner bannerDataShowFunctionDetail = ViewBindings.findChildViewById(rootView, id);
      if (bannerDataShowFunctionDetail == null) {
        break missingId;
      }

      // This unchecked cast runs after the banner lookup. A root that is not a LinearLayout throws
      // ClassCastException, but only once the banner has been found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.viewFunctionDetailClose;
      ImageView viewFunctionDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (viewFunctionDetailClose == null) {
        break missingId;
      }

      return new ActivityAccountProductPayShowFunctionBinding((LinearLayout) rootView,
          bannerDataShowFunctionDetail, mainLayout, viewFunctionDetailClose);
    }
    // On a break, id holds whichever of the two lookups failed. For example, it names
    // viewFunctionDetailClose when the banner was found but the close view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
