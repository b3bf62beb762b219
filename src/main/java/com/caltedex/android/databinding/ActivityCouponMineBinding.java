/*
 * Gives typed access to the activity_coupon_mine layout: a LinearLayoutCompat root, a RadioGroup,
 * three RadioButtons and a ViewPager. inflate builds the tree and delegates to bind, which finds
 * the five children in a fixed order. bind then either wraps them in a new binding or throws with
 * the first missing ID's resource name. No listener links the group to the pager here; the object
 * only exposes the views.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.R;

public final class ActivityCouponMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  /**
   * Found by its own ID, separately from the three buttons, so all four must be present for bind
   * to succeed.
   */
  @NonNull
  public final RadioGroup radioGroupTopBar;

  @NonNull
  public final ViewPager viewPagerCoupon;

  private ActivityCouponMineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton radioButton0, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroupTopBar,
      @NonNull ViewPager viewPagerCoupon) {
    this.rootView = rootView;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroupTopBar = radioGroupTopBar;
    this.viewPagerCoupon = viewPagerCoupon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards keeps root as the inflated layout. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coupon_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponMineBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the failure path below can report it.
    int id;
    missingId: {
      id = R.id.radioButton0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroupTopBar;
      RadioGroup radioGroupTopBar = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTopBar == null) {
        break missingId;
      }

      id = R.id.viewPagerCoupon;
      ViewPager viewPagerCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCoupon == null) {
        break missingId;
      }

      // Because of this cast, a root of any type other than LinearLayoutCompat fails with
      // ClassCastException after the lookups succeed.
      return new ActivityCouponMineBinding((LinearLayoutCompat) rootView, radioButton0, radioButton1,
          radioButton2, radioGroupTopBar, viewPagerCoupon);
    }
    // Example: without R.id.viewPagerCoupon, the first four lookups pass, id stays at that value,
    // and the message names the pager's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
