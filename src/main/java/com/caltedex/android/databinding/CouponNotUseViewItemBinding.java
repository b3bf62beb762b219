/*
 * Gives typed access to the views of the coupon_not_use_view_item layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and pass its root to bind, which can also
 * be called on a root inflated elsewhere. bind fetches eleven children by id in declaration order,
 * mixing LinearLayoutCompat, LinearLayout, RelativeLayout and AppCompatTextView types. It stops at
 * the first one not found by throwing a NullPointerException that names its resource. Only when
 * all eleven are present does it build the binding, whose public final fields then stay fixed for
 * its lifetime.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CouponNotUseViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final LinearLayout linearLayoutInstructions;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewExpiredOn;

  @NonNull
  public final AppCompatTextView textViewGoToUse;

  @NonNull
  public final AppCompatTextView textViewHowToUse;

  @NonNull
  public final AppCompatTextView textViewMoney;

  @NonNull
  public final AppCompatTextView textViewName;

  @NonNull
  public final AppCompatTextView textviewInstructions;

  /**
   * Private, so bind is the only way in; bind calls it only after every lookup has returned
   * non-null.
   */
  private CouponNotUseViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull LinearLayout linearLayoutInstructions, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewExpiredOn, @NonNull AppCompatTextView textViewGoToUse,
      @NonNull AppCompatTextView textViewHowToUse, @NonNull AppCompatTextView textViewMoney,
      @NonNull AppCompatTextView textViewName, @NonNull AppCompatTextView textviewInstructions) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutInstructions = linearLayoutInstructions;
    this.relativeLayout = relativeLayout;
    this.textViewDescription = textViewDescription;
    this.textViewExpiredOn = textViewExpiredOn;
    this.textViewGoToUse = textViewGoToUse;
    this.textViewHowToUse = textViewHowToUse;
    this.textViewMoney = textViewMoney;
    this.textViewName = textViewName;
    this.textviewInstructions = textviewInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponNotUseViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponNotUseViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root itself rather than
    // parent; attaching, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.coupon_not_use_view_item, parent, false);
    // With attachToParent true the caller must supply a parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponNotUseViewItemBinding bind(@NonNull View rootView) {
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

      id = R.id.linearLayoutInstructions;
      // findChildViewById is generic, so the declared type decides the cast; a view with this id
      // that is not a LinearLayout fails with a ClassCastException rather than a null result.
      LinearLayout linearLayoutInstructions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInstructions == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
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

      id = R.id.textViewGoToUse;
      AppCompatTextView textViewGoToUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoToUse == null) {
        break missingId;
      }

      id = R.id.textViewHowToUse;
      AppCompatTextView textViewHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowToUse == null) {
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

      id = R.id.textviewInstructions;
      AppCompatTextView textviewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textviewInstructions == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws a
      // ClassCastException here even though all eleven children were found.
      return new CouponNotUseViewItemBinding((LinearLayout) rootView, linearLayout1, linearLayout2,
          linearLayoutInstructions, relativeLayout, textViewDescription, textViewExpiredOn,
          textViewGoToUse, textViewHowToUse, textViewMoney, textViewName, textviewInstructions);
    }
    // Only the first missing id in lookup order is reported: with textViewExpiredOn and
    // textviewInstructions both absent, the message names textViewExpiredOn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
