/*
 * Inflates or wraps the fragment_coupon_used layout and keeps its root FrameLayout plus five child
 * views in typed final fields. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor, so every instance has all five children present. Callers read views
 * from the fields instead of repeating ID lookups. The binding keeps no other state.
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

/**
 * Each field is final and set once by bind, so a binding always points at the view tree it was
 * created from.
 */
public final class FragmentCouponUsedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutEmpty;

  @NonNull
  public final ProgressBar progressbarDialogProcess;

  @NonNull
  public final RecyclerView recyclerViewUsed;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView textviewNoData;

  private FragmentCouponUsedBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayoutEmpty, @NonNull ProgressBar progressbarDialogProcess,
      @NonNull RecyclerView recyclerViewUsed, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView textviewNoData) {
    this.rootView = rootView;
    this.linearLayoutEmpty = linearLayoutEmpty;
    this.progressbarDialogProcess = progressbarDialogProcess;
    this.recyclerViewUsed = recyclerViewUsed;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textviewNoData = textviewNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponUsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and the add happens in the explicit step below. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_coupon_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponUsedBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.linearLayoutEmpty;
      // ViewBindings.findChildViewById searches only under rootView, so the
      // progressbar_dialog_process ID shared with other layouts cannot match a view outside this
      // tree.
      LinearLayout linearLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.progressbar_dialog_process;
      ProgressBar progressbarDialogProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDialogProcess == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsed;
      RecyclerView recyclerViewUsed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsed == null) {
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

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new FragmentCouponUsedBinding((FrameLayout) rootView, linearLayoutEmpty,
          progressbarDialogProcess, recyclerViewUsed, smartRefreshLayout, textviewNoData);
    }
    // Only reached through a break, while id still holds the ID that failed. For example, if
    // linearLayoutEmpty is found but the progress bar lookup returns null, the message names
    // progressbar_dialog_process.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
