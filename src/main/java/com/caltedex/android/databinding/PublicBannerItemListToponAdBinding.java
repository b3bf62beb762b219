/*
 * Binds the public_banner_item_list_topon_ad layout, a LinearLayout holding frames, text views and
 * an ATNativeImageView, into typed fields. inflate builds the view tree, and bind looks up eight
 * children by id in a fixed order. Any missing child stops the lookup and raises a
 * NullPointerException with its resource name. The nativeOuterView field is not looked up but is
 * the root itself, so it and getRoot return the same LinearLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.caltedex.android.R;

public final class PublicBannerItemListToponAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final TextView nativeCtaBtn;

  /**
   * Typed as FrameLayout, unlike the ImageView field of the same name in the other banner item
   * binding.
   */
  @NonNull
  public final FrameLayout nativeIconImage;

  /**
   * The same object as rootView, since bind assigns the cast root rather than searching for a
   * child.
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

  /**
   * Typed as ATNativeImageView, so the view with id tp_native_ad_choice must be of that class.
   * Otherwise the typed result of findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final ATNativeImageView tpNativeAdChoice;

  private PublicBannerItemListToponAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nativeAdContentImageArea, @NonNull TextView nativeCtaBtn,
      @NonNull FrameLayout nativeIconImage, @NonNull LinearLayout nativeOuterView,
      @NonNull TextView nativeText, @NonNull TextView nativeTitle,
      @NonNull FrameLayout tpAdChoicesContainer, @NonNull FrameLayout tpLayoutAd,
      @NonNull ATNativeImageView tpNativeAdChoice) {
    this.rootView = rootView;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeCtaBtn = nativeCtaBtn;
    this.nativeIconImage = nativeIconImage;
    this.nativeOuterView = nativeOuterView;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
    this.tpAdChoicesContainer = tpAdChoicesContainer;
    this.tpLayoutAd = tpLayoutAd;
    this.tpNativeAdChoice = tpNativeAdChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicBannerItemListToponAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicBannerItemListToponAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. Attaching is left to the addView call,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.public_banner_item_list_topon_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicBannerItemListToponAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so the throw below names the first view not found. For
    // example, with the three earlier views present and native_text absent, the block breaks with
    // id equal to R.id.native_text and the remaining four lookups are skipped.
    missingId: {
      id = R.id.native_ad_content_image_area;
      FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_cta_btn;
      TextView nativeCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (nativeCtaBtn == null) {
        break missingId;
      }

      id = R.id.native_icon_image;
      FrameLayout nativeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconImage == null) {
        break missingId;
      }

      // There is no lookup and no change to id here: the outer view is the root, so it can never
      // be missing.
      LinearLayout nativeOuterView = (LinearLayout) rootView;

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

      id = R.id.tp_native_ad_choice;
      ATNativeImageView tpNativeAdChoice = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeAdChoice == null) {
        break missingId;
      }

      return new PublicBannerItemListToponAdBinding((LinearLayout) rootView, nativeAdContentImageArea,
          nativeCtaBtn, nativeIconImage, nativeOuterView, nativeText, nativeTitle, tpAdChoicesContainer,
          tpLayoutAd, tpNativeAdChoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
