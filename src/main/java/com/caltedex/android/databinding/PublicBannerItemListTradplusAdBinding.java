/*
 * Binds the public_banner_item_list_tradplus_ad layout into typed fields for its LinearLayout root
 * and nine other views: a Button, three ImageViews, two TextViews, two FrameLayouts and an inner
 * LinearLayout. inflate builds the view tree, and bind finds every child by id in field order.
 * bind returns a binding only when all nine exist, and otherwise throws a NullPointerException
 * naming the first missing id. Unlike the other banner item binding, nativeOuterView here is a
 * looked-up view, not the root.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicBannerItemListTradplusAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Button here, where the other banner item binding's field of the same name is a TextView.
   * Code that sets its text works on both, since Button extends TextView.
   */
  @NonNull
  public final Button nativeCtaBtn;

  @NonNull
  public final ImageView nativeIconImage;

  /**
   * Found by R.id.native_outer_view among the root's children, so it is a separate view from
   * rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout nativeOuterView;

  @NonNull
  public final TextView nativeText;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final FrameLayout tpAdChoicesContainer;

  @NonNull
  public final FrameLayout tpLayoutAd;

  @NonNull
  public final ImageView tpMopubNativeMainImage;

  @NonNull
  public final ImageView tpNativeAdChoice;

  private PublicBannerItemListTradplusAdBinding(@NonNull LinearLayout rootView,
      @NonNull Button nativeCtaBtn, @NonNull ImageView nativeIconImage,
      @NonNull LinearLayout nativeOuterView, @NonNull TextView nativeText,
      @NonNull TextView nativeTitle, @NonNull FrameLayout tpAdChoicesContainer,
      @NonNull FrameLayout tpLayoutAd, @NonNull ImageView tpMopubNativeMainImage,
      @NonNull ImageView tpNativeAdChoice) {
    this.rootView = rootView;
    this.nativeCtaBtn = nativeCtaBtn;
    this.nativeIconImage = nativeIconImage;
    this.nativeOuterView = nativeOuterView;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
    this.tpAdChoicesContainer = tpAdChoicesContainer;
    this.tpLayoutAd = tpLayoutAd;
    this.tpMopubNativeMainImage = tpMopubNativeMainImage;
    this.tpNativeAdChoice = tpNativeAdChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicBannerItemListTradplusAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicBannerItemListTradplusAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params. addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_banner_item_list_tradplus_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicBannerItemListTradplusAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order and id is reset before each, so after a break id names the first
    // absent view. For instance, if everything up to tp_layout_ad is found and
    // tp_mopub_native_main_image is not, the message names tp_mopub_native_main_image and
    // tp_native_ad_choice is never searched.
    missingId: {
      id = R.id.native_cta_btn;
      Button nativeCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (nativeCtaBtn == null) {
        break missingId;
      }

      id = R.id.native_icon_image;
      ImageView nativeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconImage == null) {
        break missingId;
      }

      id = R.id.native_outer_view;
      LinearLayout nativeOuterView = ViewBindings.findChildViewById(rootView, id);
      if (nativeOuterView == null) {
        break missingId;
      }

      id = R.id.native_text;
      TextView nativeText = ViewBindings.findChildViewById(rootView, id);
      if (nativeText == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.tp_ad_choices_container;
      FrameLayout tpAdChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tpAdChoicesContainer == null) {
        break missingId;
      }

      id = R.id.tp_layout_ad;
      FrameLayout tpLayoutAd = ViewBindings.findChildViewById(rootView, id);
      if (tpLayoutAd == null) {
        break missingId;
      }

      id = R.id.tp_mopub_native_main_image;
      ImageView tpMopubNativeMainImage = ViewBindings.findChildViewById(rootView, id);
      if (tpMopubNativeMainImage == null) {
        break missingId;
      }

      id = R.id.tp_native_ad_choice;
      ImageView tpNativeAdChoice = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeAdChoice == null) {
        break missingId;
      }

      return new PublicBannerItemListTradplusAdBinding((LinearLayout) rootView, nativeCtaBtn,
          nativeIconImage, nativeOuterView, nativeText, nativeTitle, tpAdChoicesContainer, tpLayoutAd,
          tpMopubNativeMainImage, tpNativeAdChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resource name, so the message ends with the package-qualified name of the
    // absent view, such as one ending in id/native_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
