/*
 * Binds the views of the coupon_not_get_view_item layout to typed fields so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an existing root to bind directly. bind looks up six
 * child views by id in a fixed order. It builds the binding only when every one is found, and
 * otherwise throws with the resource name of the first missing id. The result holds the
 * RelativeLayout root and the six children, all fixed at construction.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CouponNotGetViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewMoney;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textviewCouponGet;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CouponNotGetViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull AppCompatTextView textViewDescription, @NonNull AppCompatTextView textViewMoney,
      @NonNull AppCompatTextView textViewName, @NonNull AppCompatTextView textviewCouponGet) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textViewDescription = textViewDescription;
    this.textViewMoney = textViewMoney;
    this.textViewName = textViewName;
    this.textviewCouponGet = textviewCouponGet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponNotGetViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponNotGetViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing parent still lets the inflater give the root layout params
    // from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.coupon_not_get_view_item, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponNotGetViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.linearLayout1;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayoutCompat linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewMoney;
      AppCompatTextView textViewMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoney == null) {
        break missingId;
      }

      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textviewCouponGet;
      AppCompatTextView textviewCouponGet = ViewBindings.findChildViewById(rootView, id);
      if (textviewCouponGet == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root view to
      // be a RelativeLayout.
      return new CouponNotGetViewItemBinding((RelativeLayout) rootView, linearLayout1,
          linearLayout2, textViewDescription, textViewMoney, textViewName, textviewCouponGet);
    }
    // id still holds the lookup that failed, so if linearLayout2 and textViewName are both absent,
    // the message names only linearLayout2, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
