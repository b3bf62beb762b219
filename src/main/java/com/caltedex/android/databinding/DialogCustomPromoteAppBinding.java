/*
 * Binds the dialog_custom_promote_app layout: a LinearLayout root with two ImageViews, a plain
 * TextView and two AutoResizeTextViews. inflate builds the layout and hands the root to bind. bind
 * resolves the five children in a fixed order and stops at the first absent one, then reports it
 * by resource name. Only a binding whose fields are all non-null is ever returned.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class DialogCustomPromoteAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homePromotTopView;

  @NonNull
  public final ImageView homePromoteCloseView;

  /**
   * findChildViewById is generic and takes its type from the variable it is assigned to. If this
   * field's type changes, the constructor parameter and the local in bind must change with it. A
   * view of the wrong type under this id fails with a ClassCastException when it is assigned.
   */
  @NonNull
  public final AutoResizeTextView homePromoteDescriptionView;

  @NonNull
  public final TextView homePromotePayView;

  @NonNull
  public final AutoResizeTextView homePromotePriceView;

  /**
   * Arguments are positional. homePromotTopView and homePromoteCloseView are both ImageView, and
   * the description and price views are both AutoResizeTextView, so swapping either pair still
   * compiles but binds the wrong views.
   */
  private DialogCustomPromoteAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homePromotTopView, @NonNull ImageView homePromoteCloseView,
      @NonNull AutoResizeTextView homePromoteDescriptionView, @NonNull TextView homePromotePayView,
      @NonNull AutoResizeTextView homePromotePriceView) {
    this.rootView = rootView;
    this.homePromotTopView = homePromotTopView;
    this.homePromoteCloseView = homePromoteCloseView;
    this.homePromoteDescriptionView = homePromoteDescriptionView;
    this.homePromotePayView = homePromotePayView;
    this.homePromotePriceView = homePromotePriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPromoteAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPromoteAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. With attachToParent true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_custom_promote_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPromoteAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported when several are absent: only the first
    // missing one, in the order below, reaches the exception.
    missingId: {
      id = R.id.home_promot_top_view;
      ImageView homePromotTopView = ViewBindings.findChildViewById(rootView, id);
      if (homePromotTopView == null) {
        break missingId;
      }

      id = R.id.home_promote_close_view;
      ImageView homePromoteCloseView = ViewBindings.findChildViewById(rootView, id);
      if (homePromoteCloseView == null) {
        break missingId;
      }

      id = R.id.home_promote_description_view;
      AutoResizeTextView homePromoteDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (homePromoteDescriptionView == null) {
        break missingId;
      }

      id = R.id.home_promote_pay_view;
      TextView homePromotePayView = ViewBindings.findChildViewById(rootView, id);
      if (homePromotePayView == null) {
        break missingId;
      }

      id = R.id.home_promote_price_view;
      AutoResizeTextView homePromotePriceView = ViewBindings.findChildViewById(rootView, id);
      if (homePromotePriceView == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a LinearLayout
      // raises a ClassCastException.
      return new DialogCustomPromoteAppBinding((LinearLayout) rootView, homePromotTopView,
          homePromoteCloseView, homePromoteDescriptionView, homePromotePayView,
          homePromotePriceView);
    }
    // The resource name, such as com.caltedex.android:id/home_promote_pay_view, makes the message
    // readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
