/*
 * Binds the expired coupon item layout: two LinearLayoutCompat containers and four
 * AppCompatTextView fields for description, expiry, money and name under a RelativeLayout root.
 * inflate creates the tree, then bind finds all six children in declaration order and builds the
 * holder. The first child found missing aborts binding with an exception naming its id. The holder
 * only stores references and sets no content.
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

public final class CouponExpiredViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewExpiredOn;

  @NonNull
  public final AppCompatTextView textViewMoney;

  @NonNull
  public final AppCompatTextView textViewName;

  private CouponExpiredViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewExpiredOn, @NonNull AppCompatTextView textViewMoney,
      @NonNull AppCompatTextView textViewName) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.textViewDescription = textViewDescription;
    this.textViewExpiredOn = textViewExpiredOn;
    this.textViewMoney = textViewMoney;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponExpiredViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout attributes are not turned into layout params, and the item
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponExpiredViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's layout params size the item while
    // keeping the returned view as the item root; parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.coupon_expired_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponExpiredViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The two containers are looked up before any text, so a missing container is reported even
      // if texts are also absent.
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

      id = R.id.textViewExpiredOn;
      AppCompatTextView textViewExpiredOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpiredOn == null) {
        break missingId;
      }

      id = R.id.textViewMoney;
      AppCompatTextView textViewMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoney == null) {
        break missingId;
      }

      // textViewName is the sixth and last check; reaching the return below means all six lookups
      // found a view.
      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new CouponExpiredViewItemBinding((RelativeLayout) rootView, linearLayout1,
          linearLayout2, textViewDescription, textViewExpiredOn, textViewMoney, textViewName);
    }
    // id still holds the failed lookup's id: with only textViewMoney absent, the first four checks
    // pass and the message names textViewMoney.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
