/*
 * Binds coupon_wait_to_get, a RelativeLayout root holding one text view, textviewWaitToGet.
 * inflate creates the tree and calls bind, which looks up that single view and either returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CouponWaitToGetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textviewWaitToGet;

  private CouponWaitToGetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textviewWaitToGet) {
    this.rootView = rootView;
    this.textviewWaitToGet = textviewWaitToGet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponWaitToGetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponWaitToGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_wait_to_get, parent, false);
    // Attaching requires a non-null parent; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponWaitToGetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.textviewWaitToGet;
      AppCompatTextView textviewWaitToGet = ViewBindings.findChildViewById(rootView, id);
      if (textviewWaitToGet == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new CouponWaitToGetBinding((RelativeLayout) rootView, textviewWaitToGet);
    }
    // With only one lookup, id can only be textviewWaitToGet here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
