/*
 * Wraps the coupon_select_popup_view layout, whose root is a LinearLayoutCompat, in an object
 * exposing its button, close image, RecyclerView and count text. inflate builds the view tree and
 * passes the root to bind. bind looks up the four children in order and throws naming the first
 * absent id, so a binding only exists once all four are present.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CouponSelectPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonSelectCoupon;

  @NonNull
  public final AppCompatImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerViewCoupon;

  @NonNull
  public final AppCompatTextView textViewCouponCount;

  private CouponSelectPopupViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonSelectCoupon, @NonNull AppCompatImageView imageViewClose,
      @NonNull RecyclerView recyclerViewCoupon, @NonNull AppCompatTextView textViewCouponCount) {
    this.rootView = rootView;
    this.buttonSelectCoupon = buttonSelectCoupon;
    this.imageViewClose = imageViewClose;
    this.recyclerViewCoupon = recyclerViewCoupon;
    this.textViewCouponCount = textViewCouponCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSelectPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSelectPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.coupon_select_popup_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSelectPopupViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonSelectCoupon;
      AppCompatButton buttonSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectCoupon == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      AppCompatImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewCoupon;
      // The RecyclerView is only found here, not set up; any adapter or layout manager has to be
      // given to it by the caller.
      RecyclerView recyclerViewCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupon == null) {
        break missingId;
      }

      id = R.id.textViewCouponCount;
      AppCompatTextView textViewCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCouponCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; it runs only after all four
      // lookups succeed.
      return new CouponSelectPopupViewBinding((LinearLayoutCompat) rootView, buttonSelectCoupon,
          imageViewClose, recyclerViewCoupon, textViewCouponCount);
    }
    // If, say, imageViewClose and textViewCouponCount are both missing, id still holds
    // imageViewClose, the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
