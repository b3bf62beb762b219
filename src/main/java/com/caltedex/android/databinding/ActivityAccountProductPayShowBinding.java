/*
 * Binds the views of the activity_account_product_pay_show layout to typed final fields, so
 * callers reach each view without repeated lookups. Either inflate overload builds the view tree
 * from that layout and passes its root to bind. bind looks up thirty-five views by id, one after
 * another in a fixed order, and builds an instance only if every lookup succeeds; the root itself
 * fills both rootView and mainLayout. If any lookup finds nothing, bind stops at that gap and
 * throws with that view's resource name, so a layout change that drops or renames one of these ids
 * fails at bind time instead of leaving a null field.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.widget.BetterRecyclerView;

/**
 * Instances come only from bind, because the constructor is private, and bind checks every
 * looked-up view for null before constructing, so each field is non-null on any instance.
 */
public final class ActivityAccountProductPayShowBinding implements ViewBinding {
  /**
   * This is the same object as mainLayout, because bind casts the one bound root to LinearLayout
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewProductPromotion;

  /**
   * This field is not found by id: bind assigns the root view itself here, so mainLayout and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RadioButton radioButtonVIP0;

  @NonNull
  public final RadioGroup radioGroupVIPShow;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShowMobile;

  @NonNull
  public final BetterRecyclerView recyclerViewDataShowVIPPriceShow;

  @NonNull
  public final EmptyRecyclerView recyclerViewDataShowWindows;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewPayPolicyService;

  @NonNull
  public final TextView textViewPayQuestion;

  /**
   * The suffixes 0, 1 and 2 recur on LinearLayouts and on price, currency, old-price and time
   * TextViews, giving three parallel sets. They are separate fields rather than an array, so any
   * handling of all three sets must name each field.
   */
  @NonNull
  public final TextView textViewProductPrice0;

  @NonNull
  public final TextView textViewProductPrice1;

  @NonNull
  public final TextView textViewProductPrice2;

  @NonNull
  public final TextView textViewProductPriceCurrency0;

  @NonNull
  public final TextView textViewProductPriceCurrency1;

  @NonNull
  public final TextView textViewProductPriceCurrency2;

  @NonNull
  public final TextView textViewProductPriceOld0;

  @NonNull
  public final TextView textViewProductPriceOld1;

  @NonNull
  public final TextView textViewProductPriceOld2;

  @NonNull
  public final TextView textViewProductTime0;

  @NonNull
  public final TextView textViewProductTime1;

  @NonNull
  public final TextView textViewProductTime2;

  @NonNull
  public final TextView textViewProductTips;

  @NonNull
  public final TextView textViewProductTotal;

  @NonNull
  public final TextView textViewProductTotalCurrency;

  @NonNull
  public final TextView textViewVIPMobile;

  @NonNull
  public final TextView textViewVIPWindows;

  @NonNull
  public final TextView textviewFreeTrail;

  @NonNull
  public final TextView textviewPay;

  @NonNull
  public final LinearLayout viewEditMobile;

  @NonNull
  public final LinearLayout viewProductPayNow;

  @NonNull
  public final LinearLayout viewProductPrice0;

  @NonNull
  public final LinearLayout viewProductPrice1;

  @NonNull
  public final LinearLayout viewProductPrice2;

  @NonNull
  public final LinearLayout viewProductPriceShow;

  @NonNull
  public final LinearLayout viewProductPriceShowNew;

  /**
   * The constructor only stores references, since all checking happens in bind before it runs. The
   * argument order must match the field list exactly: many parameters share the TextView type, so
   * a swapped pair would still compile and bind the wrong views.
   */
  private ActivityAccountProductPayShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewProductPromotion, @NonNull LinearLayout mainLayout,
      @NonNull RadioButton radioButtonVIP0, @NonNull RadioGroup radioGroupVIPShow,
      @NonNull EmptyRecyclerView recyclerViewDataShowMobile,
      @NonNull BetterRecyclerView recyclerViewDataShowVIPPriceShow,
      @NonNull EmptyRecyclerView recyclerViewDataShowWindows, @NonNull ScrollView scrollView1,
      @NonNull TextView textViewPayPolicyService, @NonNull TextView textViewPayQuestion,
      @NonNull TextView textViewProductPrice0, @NonNull TextView textViewProductPrice1,
      @NonNull TextView textViewProductPrice2, @NonNull TextView textViewProductPriceCurrency0,
      @NonNull TextView textViewProductPriceCurrency1,
      @NonNull TextView textViewProductPriceCurrency2, @NonNull TextView textViewProductPriceOld0,
      @NonNull TextView textViewProductPriceOld1, @NonNull TextView textViewProductPriceOld2,
      @NonNull TextView textViewProductTime0, @NonNull TextView textViewProductTime1,
      @NonNull TextView textViewProductTime2, @NonNull TextView textViewProductTips,
      @NonNull TextView textViewProductTotal, @NonNull TextView textViewProductTotalCurrency,
      @NonNull TextView textViewVIPMobile, @NonNull TextView textViewVIPWindows,
      @NonNull TextView textviewFreeTrail, @NonNull TextView textviewPay,
      @NonNull LinearLayout viewEditMobile, @NonNull LinearLayout viewProductPayNow,
      @NonNull LinearLayout viewProductPrice0, @NonNull LinearLayout viewProductPrice1,
      @NonNull LinearLayout viewProductPrice2, @NonNull LinearLayout viewProductPriceShow,
      @NonNull LinearLayout viewProductPriceShowNew) {
    this.rootView = rootView;
    this.imageViewProductPromotion = imageViewProductPromotion;
    this.mainLayout = mainLayout;
    this.radioButtonVIP0 = radioButtonVIP0;
    this.radioGroupVIPShow = radioGroupVIPShow;
    this.recyclerViewDataShowMobile = recyclerViewDataShowMobile;
    this.recyclerViewDataShowVIPPriceShow = recyclerViewDataShowVIPPriceShow;
    this.recyclerViewDataShowWindows = recyclerViewDataShowWindows;
    this.scrollView1 = scrollView1;
    this.textViewPayPolicyService = textViewPayPolicyService;
    this.textViewPayQuestion = textViewPayQuestion;
    this.textViewProductPrice0 = textViewProductPrice0;
    this.textViewProductPrice1 = textViewProductPrice1;
    this.textViewProductPrice2 = textViewProductPrice2;
    this.textViewProductPriceCurrency0 = textViewProductPriceCurrency0;
    this.textViewProductPriceCurrency1 = textViewProductPriceCurrency1;
    this.textViewProductPriceCurrency2 = textViewProductPriceCurrency2;
    this.textViewProductPriceOld0 = textViewProductPriceOld0;
    this.textViewProductPriceOld1 = textViewProductPriceOld1;
    this.textViewProductPriceOld2 = textViewProductPriceOld2;
    this.textViewProductTime0 = textViewProductTime0;
    this.textViewProductTime1 = textViewProductTime1;
    this.textViewProductTime2 = textViewProductTime2;
    this.textViewProductTips = textViewProductTips;
    this.textViewProductTotal = textViewProductTotal;
    this.textViewProductTotalCurrency = textViewProductTotalCurrency;
    this.textViewVIPMobile = textViewVIPMobile;
    this.textViewVIPWindows = textViewVIPWindows;
    this.textviewFreeTrail = textviewFreeTrail;
    this.textviewPay = textviewPay;
    this.viewEditMobile = viewEditMobile;
    this.viewProductPayNow = viewProductPayNow;
    this.viewProductPrice0 = viewProductPrice0;
    this.viewProductPrice1 = viewProductPrice1;
    this.viewProductPrice2 = viewProductPrice2;
    this.viewProductPriceShow = viewProductPriceShow;
    this.viewProductPriceShowNew = viewProductPriceShowNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level LinearLayout, which is the view to place on screen. It is the same
    // object as mainLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductPayShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater generates no layout params for the root from a
    // container. The result is detached, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductPayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent's type without adding it. With attachToRoot true, inflate would return the
    // parent instead, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_account_product_pay_show, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required id is missing the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  /**
   * Searches for every required view beneath rootView in a fixed order and throws on the first one
   * that is missing. For example, if the layout lacked radioGroupVIP_Show, the lookups for
   * imageViewProductPromotion and radioButtonVIP0 would succeed and the third would return null.
   * The exception would then name radioGroupVIP_Show, and none of the later ids would be checked.
   */
  @NonNull
  public static ActivityAccountProductPayShowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search, so when a break
    // leaves the block it still names the view that was not found.
    int id;
    // A labeled block replaces deep nesting: any break jumps straight to the error path after the
    // block, and only a full pass reaches the return inside it.
    missingId: {
      id = R.id.imageViewProductPromotion;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own id is never matched here; the root is bound by a cast instead. If an id occurs more
      // than once, the first match in child order is the one bound.
      ImageView imageViewProductPromotion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProductPromotion == null) {
        break missingId;
      }

      // This unchecked cast throws ClassCastException, rather than the missing-view exception, if
      // the root is not a LinearLayout. It runs after the first lookup, so a layout that also
      // lacks imageViewProductPromotion reports that id first.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.radioButtonVIP0;
      RadioButton radioButtonVIP0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonVIP0 == null) {
        break missingId;
      }

      id = R.id.radioGroupVIP_Show;
      RadioGroup radioGroupVIPShow = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVIPShow == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow_Mobile;
      // The lookup result is cast to the declared type at this assignment. The layout element with
      // this id must therefore be an EmptyRecyclerView or a subclass, or ClassCastException is
      // thrown instead of the missing-view message. The same holds for the BetterRecyclerView and
      // the second EmptyRecyclerView below.
      EmptyRecyclerView recyclerViewDataShowMobile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShowMobile == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShowVIP_PriceShow;
      BetterRecyclerView recyclerViewDataShowVIPPriceShow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShowVIPPriceShow == null) {
        break missingId;
      }

      id = R.id.recyclerView_DataShow_Windows;
      EmptyRecyclerView recyclerViewDataShowWindows = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDataShowWindows == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      // A ScrollView accepts only one direct child, but the lookups below still succeed for views
      // nested deeper, because the search covers every descendant of the root.
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewPay_Policy_Service;
      TextView textViewPayPolicyService = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayPolicyService == null) {
        break missingId;
      }

      id = R.id.textViewPayQuestion;
      TextView textViewPayQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayQuestion == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice0;
      TextView textViewProductPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice0 == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice1;
      TextView textViewProductPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice1 == null) {
        break missingId;
      }

      id = R.id.textViewProductPrice2;
      TextView textViewProductPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPrice2 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceCurrency0;
      TextView textViewProductPriceCurrency0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceCurrency0 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceCurrency1;
      TextView textViewProductPriceCurrency1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceCurrency1 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceCurrency2;
      TextView textViewProductPriceCurrency2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceCurrency2 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceOld0;
      TextView textViewProductPriceOld0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceOld0 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceOld1;
      TextView textViewProductPriceOld1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceOld1 == null) {
        break missingId;
      }

      id = R.id.textViewProductPriceOld2;
      TextView textViewProductPriceOld2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductPriceOld2 == null) {
        break missingId;
      }

      id = R.id.textViewProductTime0;
      TextView textViewProductTime0 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTime0 == null) {
        break missingId;
      }

      id = R.id.textViewProductTime1;
      TextView textViewProductTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTime1 == null) {
        break missingId;
      }

      id = R.id.textViewProductTime2;
      TextView textViewProductTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTime2 == null) {
        break missingId;
      }

      id = R.id.textViewProductTips;
      TextView textViewProductTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTips == null) {
        break missingId;
      }

      id = R.id.textViewProductTotal;
      TextView textViewProductTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTotal == null) {
        break missingId;
      }

      id = R.id.textViewProductTotalCurrency;
      TextView textViewProductTotalCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductTotalCurrency == null) {
        break missingId;
      }

      id = R.id.textViewVIP_Mobile;
      TextView textViewVIPMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewVIPMobile == null) {
        break missingId;
      }

      id = R.id.textViewVIP_Windows;
      TextView textViewVIPWindows = ViewBindings.findChildViewById(rootView, id);
      if (textViewVIPWindows == null) {
        break missingId;
      }

      id = R.id.textviewFreeTrail;
      TextView textviewFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (textviewFreeTrail == null) {
        break missingId;
      }

      id = R.id.textviewPay;
      TextView textviewPay = ViewBindings.findChildViewById(rootView, id);
      if (textviewPay == null) {
        break missingId;
      }

      id = R.id.viewEditMobile;
      // The LinearLayout lookups from here on follow the same rule as the TextViews above: each
      // must exist somewhere under the root and must be of the declared class.
      LinearLayout viewEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewEditMobile == null) {
        break missingId;
      }

      id = R.id.viewProductPayNow;
      LinearLayout viewProductPayNow = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPayNow == null) {
        break missingId;
      }

      id = R.id.viewProductPrice0;
      LinearLayout viewProductPrice0 = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice0 == null) {
        break missingId;
      }

      id = R.id.viewProductPrice1;
      LinearLayout viewProductPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice1 == null) {
        break missingId;
      }

      id = R.id.viewProductPrice2;
      LinearLayout viewProductPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPrice2 == null) {
        break missingId;
      }

      id = R.id.viewProductPriceShow;
      LinearLayout viewProductPriceShow = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPriceShow == null) {
        break missingId;
      }

      id = R.id.viewProductPriceShow_New;
      // This is the last lookup. Passing it means all thirty-five searches found a view.
      LinearLayout viewProductPriceShowNew = ViewBindings.findChildViewById(rootView, id);
      if (viewProductPriceShowNew == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for rootView. This cannot fail here, because the
      // same cast for mainLayout has already succeeded on the same object.
      return new ActivityAccountProductPayShowBinding((LinearLayout) rootView,
          imageViewProductPromotion, mainLayout, radioButtonVIP0, radioGroupVIPShow,
          recyclerViewDataShowMobile, recyclerViewDataShowVIPPriceShow, recyclerViewDataShowWindows,
          scrollView1, textViewPayPolicyService, textViewPayQuestion, textViewProductPrice0,
          textViewProductPrice1, textViewProductPrice2, textViewProductPriceCurrency0,
          textViewProductPriceCurrency1, textViewProductPriceCurrency2, textViewProductPriceOld0,
          textViewProductPriceOld1, textViewProductPriceOld2, textViewProductTime0,
          textViewProductTime1, textViewProductTime2, textViewProductTips, textViewProductTotal,
          textViewProductTotalCurrency, textViewVIPMobile, textViewVIPWindows, textviewFreeTrail,
          textviewPay, viewEditMobile, viewProductPayNow, viewProductPrice0, viewProductPrice1,
          viewProductPrice2, viewProductPriceShow, viewProductPriceShowNew);
    }
    // Reached only through a break. id still holds the id of the failed lookup, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException at bind time, with the exact id,
    // rather than surfacing later as a null field access somewhere else.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
