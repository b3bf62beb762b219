/*
 * Gives typed access to the aaa_test layout: its LinearLayout root and three TextViews with ids
 * tv_tab1, tv_tab2 and tv_tip. Inflation runs through the three-argument inflate, which hands the
 * new tree to bind. bind checks the required children in a fixed order and either builds the
 * binding or throws naming the first one it could not find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class AaaTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityMain2;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTip;

  private AaaTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain2,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTip) {
    this.rootView = rootView;
    // bind passes the root for activityMain2 as well, so this field and getRoot() return the same
    // object.
    this.activityMain2 = activityMain2;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaaTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaaTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aaa_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaaTestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The root itself serves as activityMain2, so no lookup is made and this step cannot break
      // out; the cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout activityMain2 = (LinearLayout) rootView;

      // If tv_tab1 is absent, tv_tab2 and tv_tip are never searched and the error names tv_tab1.
      id = R.id.tv_tab1;
      TextView tvTab1 = (TextView) rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = (TextView) rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new AaaTestBinding((LinearLayout) rootView, activityMain2, tvTab1, tvTab2, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
