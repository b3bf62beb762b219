/*
 * Binds one row of coupon_select_popup_view_item to typed fields: a check box, five text views, a
 * plain View named viewLine and the row container. inflate ends in bind. bind looks up the seven
 * children by id, takes linearLayoutCouponSelectItem from the root itself rather than by lookup,
 * and throws naming the first missing id. The root therefore appears twice in the binding, as
 * getRoot() and as linearLayoutCouponSelectItem.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CouponSelectPopupViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxSelectCoupon;

  @NonNull
  public final LinearLayoutCompat linearLayoutCouponSelectItem;

  @NonNull
  public final AppCompatTextView textViewCouponMoney;

  @NonNull
  public final AppCompatTextView textViewCouponMoneySymbol;

  @NonNull
  public final AppCompatTextView textViewCouponName;

  @NonNull
  public final AppCompatTextView textViewInstructions;

  @NonNull
  public final AppCompatTextView textViewValidityEndTime;

  @NonNull
  public final View viewLine;

  private CouponSelectPopupViewItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkBoxSelectCoupon,
      @NonNull LinearLayoutCompat linearLayoutCouponSelectItem,
      @NonNull AppCompatTextView textViewCouponMoney,
      @NonNull AppCompatTextView textViewCouponMoneySymbol,
      @NonNull AppCompatTextView textViewCouponName,
      @NonNull AppCompatTextView textViewInstructions,
      @NonNull AppCompatTextView textViewValidityEndTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.checkBoxSelectCoupon = checkBoxSelectCoupon;
    this.linearLayoutCouponSelectItem = linearLayoutCouponSelectItem;
    this.textViewCouponMoney = textViewCouponMoney;
    this.textViewCouponMoneySymbol = textViewCouponMoneySymbol;
    this.textViewCouponName = textViewCouponName;
    this.textViewInstructions = textViewInstructions;
    this.textViewValidityEndTime = textViewValidityEndTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSelectPopupViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSelectPopupViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.coupon_select_popup_view_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSelectPopupViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.checkBoxSelectCoupon;
      AppCompatCheckBox checkBoxSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectCoupon == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup and no null check, so it can never cause the
      // error below; a root that is not a LinearLayoutCompat fails here with a ClassCastException.
      LinearLayoutCompat linearLayoutCouponSelectItem = (LinearLayoutCompat) rootView;

      id = R.id.textViewCouponMoney;
      AppCompatTextView textViewCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponMoney == null) {
        break missingId;
      }

      id = R.id.textViewCouponMoneySymbol;
      AppCompatTextView textViewCouponMoneySymbol = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponMoneySymbol == null) {
        break missingId;
      }

      id = R.id.textViewCouponName;
      AppCompatTextView textViewCouponName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponName == null) {
        break missingId;
      }

      id = R.id.textViewInstructions;
      AppCompatTextView textViewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructions == null) {
        break missingId;
      }

      id = R.id.textViewValidityEndTime;
      AppCompatTextView textViewValidityEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewValidityEndTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both fields end up referring to it.
      return new CouponSelectPopupViewItemBinding((LinearLayoutCompat) rootView,
          checkBoxSelectCoupon, linearLayoutCouponSelectItem, textViewCouponMoney,
          textViewCouponMoneySymbol, textViewCouponName, textViewInstructions,
          textViewValidityEndTime, viewLine);
    }
    // Reports only the first id that failed, e.g. textViewCouponName when it and viewLine are both
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
