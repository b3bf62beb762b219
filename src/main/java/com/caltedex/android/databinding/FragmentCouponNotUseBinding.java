/*
 * Binds the fragment_coupon_not_use layout. Its FrameLayout root holds a SmartRefreshLayout, a
 * RecyclerView for the not-yet-used list, a progress bar, and an empty-state LinearLayout with a
 * no-data text view. Both inflate overloads create the tree and end in bind. bind resolves the
 * five children and returns them together, or throws naming the first ID it could not find. Apart
 * from the layout and the list's ID, the structure and lookup order match the expired-coupon
 * binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCouponNotUseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutEmpty;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final RecyclerView recyclerviewNotUse;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView textviewNoData;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private FragmentCouponNotUseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayoutEmpty, @NonNull ProgressBar progressbarDialogProcess,
      @NonNull RecyclerView recyclerviewNotUse, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView textviewNoData) {
    this.rootView = rootView;
    this.linearLayoutEmpty = linearLayoutEmpty;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.recyclerviewNotUse = recyclerviewNotUse;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textviewNoData = textviewNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponNotUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from its layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponNotUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; when attachToParent is
    // true, addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupon_not_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponNotUseBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves the failing ID in id. For example,
    // if recyclerviewNotUse is absent, id holds R.id.recyclerviewNotUse and the last two IDs are
    // never searched.
    missingId: {
      id = R.id.linearLayoutEmpty;
      LinearLayout linearLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.recyclerviewNotUse;
      // The result is cast to RecyclerView on assignment, so a view of another class under this ID
      // throws ClassCastException.
      RecyclerView recyclerviewNotUse = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNotUse == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textviewNoData;
      AppCompatTextView textviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textviewNoData == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new FragmentCouponNotUseBinding((FrameLayout) rootView, linearLayoutEmpty,
          progressbarDialogProcess, recyclerviewNotUse, smartRefreshLayout, textviewNoData);
    }
    // The message carries the resource name of only the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
