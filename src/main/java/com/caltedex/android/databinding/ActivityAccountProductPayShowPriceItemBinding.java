/*
 * Gives typed access to the views of the activity_account_product_pay_show_price_item layout, so
 * callers need no ID lookups of their own. An instance comes from inflate, which builds the layout
 * and passes its root to bind, or from calling bind on a view that already holds that layout. bind
 * looks up each required child by ID in a fixed order. It either returns a binding whose fields
 * are all non-null, or throws an exception naming the first ID it could not find.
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
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityAccountProductPayShowPriceItemBinding implements ViewBinding {
  /**
   * Root of the layout, reached through getRoot. bind casts the given view to LinearLayout, so a
   * root of any other type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewProductPrice;

  @NonNull
  public final TextView textViewProductPriceCurrency;

  @NonNull
  public final TextView textViewProductPriceOld;

  @NonNull
  public final TextView textViewProductTime;

  @NonNull
  public final LinearLayout viewProductPrice;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAccountProductPayShowPriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewProductPrice, @NonNull TextView textViewProductPriceCurrency,
      @NonNull TextView textViewProductPriceOld, @NonNull TextView textViewProductTime,
      @NonNull LinearLayout viewProductPrice) {
    this.rootView = rootView;
    this.textViewProductPrice = textViewProductPrice;
    this.textViewProductPriceCurrency = textViewProductPriceCurrency;
    this.textViewProductPriceOld = textViewProductPriceOld;
    this.textViewProductTime = textViewProductTime;
    this.viewProductPrice = viewProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductPayShowPriceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached case: with no parent, the caller must place getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductPayShowPriceItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build fitting layout params. Attaching is
    // always false here and is done by hand below, so passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_account_product_pay_show_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductPayShowPriceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the last ID tried, so a break leaves the failing ID for the message below. For
    // example, if textViewProductPriceOld is absent, the two earlier lookups succeed, the third
    // breaks out, and the last two are never tried.
    missingId: {
      id = R.id.textViewProductPrice;
      TextView textViewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceCurrency;
      TextView textViewProductPriceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceCurrency == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceOld;
      TextView textViewProductPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceOld == null) {
        break missingId;
      }

      id = R.id.textViewProductTime;
      TextView textViewProductTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTime == null) {
        break missingId;
      }

      id = R.id.viewProductPrice;
      LinearLayout viewProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice == null) {
        break missingId;
      }

      return new ActivityAccountProductPayShowPriceItemBinding((LinearLayout) rootView,
          textViewProductPrice, textViewProductPriceCurrency, textViewProductPriceOld,
          textViewProductTime, viewProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
