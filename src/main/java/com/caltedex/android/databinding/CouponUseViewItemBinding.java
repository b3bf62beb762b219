/*
 * Exposes the views of coupon_use_view_item as typed fields on an object built around its
 * RelativeLayout root. Either inflate method produces the view tree and hands it to bind, which
 * also works on a root inflated elsewhere. bind resolves six children by id in a fixed order. It
 * creates the binding only if all are present, and otherwise throws a NullPointerException naming
 * the first missing resource.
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

public final class CouponUseViewItemBinding implements ViewBinding {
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

  /**
   * Only called from bind after all six lookups return non-null, so no field is ever null.
   */
  private CouponUseViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull AppCompatTextView textViewDescription, @NonNull AppCompatTextView textViewExpiredOn,
      @NonNull AppCompatTextView textViewMoney, @NonNull AppCompatTextView textViewName) {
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
  public static CouponUseViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponUseViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps parent-derived layout params while leaving the
    // root unattached until the next step.
    View root = inflater.inflate(R.layout.coupon_use_view_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponUseViewItemBinding bind(@NonNull View rootView) {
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

      id = R.id.textViewName;
      AppCompatTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CouponUseViewItemBinding((RelativeLayout) rootView, linearLayout1, linearLayout2,
          textViewDescription, textViewExpiredOn, textViewMoney, textViewName);
    }
    // Names the first failed id, e.g. textViewDescription when both it and textViewName are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
