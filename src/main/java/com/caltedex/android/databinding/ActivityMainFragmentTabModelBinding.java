/*
 * Gives typed access to the two child views of the activity_main_fragment_tab_model layout.
 * Inflate builds the tree, bind finds both children by id, and the private constructor stores them
 * with the LinearLayout root in final fields. A missing child makes bind throw instead of
 * returning.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.StoneViewPaper;

public final class ActivityMainFragmentTabModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataTipsWidget nodataTipsview;

  @NonNull
  public final StoneViewPaper vPager;

  private ActivityMainFragmentTabModelBinding(@NonNull LinearLayout rootView,
      @NonNull NoDataTipsWidget nodataTipsview, @NonNull StoneViewPaper vPager) {
    this.rootView = rootView;
    this.nodataTipsview = nodataTipsview;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainFragmentTabModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainFragmentTabModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_fragment_tab_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainFragmentTabModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // nodata_tipsview is checked before vPager, so if both are missing only nodata_tipsview is
    // named in the exception.
    missingId: {
      id = R.id.nodata_tipsview;
      NoDataTipsWidget nodataTipsview = ViewBindings.findChildViewById(rootView, id);
      if (nodataTipsview == null) {
        break missingId;
      }

      id = R.id.vPager;
      StoneViewPaper vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups passed; a non-LinearLayout root throws
      // ClassCastException.
      return new ActivityMainFragmentTabModelBinding((LinearLayout) rootView, nodataTipsview, vPager);
    }
    // Turns the numeric id left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
