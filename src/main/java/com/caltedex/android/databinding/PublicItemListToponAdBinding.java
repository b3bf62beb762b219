/*
 * Inflates or wraps the public_item_list_topon_ad layout, whose root is a RelativeLayout. It
 * exposes thirteen typed references: five FrameLayouts, five TextViews, one LinearLayout, one
 * ATNativeImageView and the root again as nativeOuterView. inflate builds the tree and hands it to
 * bind. bind looks up twelve children in order and reuses the root itself for nativeOuterView
 * before calling the private constructor. The same RelativeLayout object is therefore reachable
 * both from getRoot and from the nativeOuterView field.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.caltedex.android.R;

public final class PublicItemListToponAdBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object stored in nativeOuterView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final TextView nativeCtaBtn;

  @NonNull
  public final FrameLayout nativeIconImage;

  @NonNull
  public final FrameLayout nativeIconImageLayout;

  /**
   * Set from rootView in bind rather than found by a lookup, so it never triggers a missing-id
   * failure.
   */
  @NonNull
  public final RelativeLayout nativeOuterView;

  @NonNull
  public final TextView nativeText;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView textViewAdMark;

  @NonNull
  public final TextView textViewFlowADCancel;

  @NonNull
  public final FrameLayout tpAdChoicesContainer;

  @NonNull
  public final FrameLayout tpLayoutAd;

  /**
   * Typed ATNativeImageView, so the child with id tp_native_ad_choice must be that class;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ATNativeImageView tpNativeAdChoice;

  private PublicItemListToponAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout nativeAdContentImageArea, @NonNull TextView nativeCtaBtn,
      @NonNull FrameLayout nativeIconImage, @NonNull FrameLayout nativeIconImageLayout,
      @NonNull RelativeLayout nativeOuterView, @NonNull TextView nativeText,
      @NonNull TextView nativeTitle, @NonNull LinearLayout rightView,
      @NonNull TextView textViewAdMark, @NonNull TextView textViewFlowADCancel,
      @NonNull FrameLayout tpAdChoicesContainer, @NonNull FrameLayout tpLayoutAd,
      @NonNull ATNativeImageView tpNativeAdChoice) {
    this.rootView = rootView;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeCtaBtn = nativeCtaBtn;
    this.nativeIconImage = nativeIconImage;
    this.nativeIconImageLayout = nativeIconImageLayout;
    this.nativeOuterView = nativeOuterView;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
    this.rightView = rightView;
    this.textViewAdMark = textViewAdMark;
    this.textViewFlowADCancel = textViewFlowADCancel;
    this.tpAdChoicesContainer = tpAdChoicesContainer;
    this.tpLayoutAd = tpLayoutAd;
    this.tpNativeAdChoice = tpNativeAdChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListToponAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListToponAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent, if given, only shapes the root's layout params,
    // and bind receives the RelativeLayout root itself.
    View root = inflater.inflate(R.layout.public_item_list_topon_ad, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListToponAdBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups search below rootView and follow field order. The id constants keep the layout's
      // own names, so R.id.native_cta_btn feeds nativeCtaBtn and R.id.textViewFlowAD_Cancel feeds
      // textViewFlowADCancel.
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

      id = R.id.native_icon_image_layout;
      FrameLayout nativeIconImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconImageLayout == null) {
        break missingId;
      }

      // The outer view is the root itself, which the child lookups do not return, so it is cast
      // directly. A root that is not a RelativeLayout throws a ClassCastException here, after four
      // lookups have passed and before native_text is checked.
      RelativeLayout nativeOuterView = (RelativeLayout) rootView;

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

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.textViewAdMark;
      TextView textViewAdMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdMark == null) {
        break missingId;
      }

      id = R.id.textViewFlowAD_Cancel;
      TextView textViewFlowADCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlowADCancel == null) {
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

      // This cast repeats the one made for nativeOuterView, so the rootView and nativeOuterView
      // fields end up holding the same object.
      return new PublicItemListToponAdBinding((RelativeLayout) rootView, nativeAdContentImageArea,
          nativeCtaBtn, nativeIconImage, nativeIconImageLayout, nativeOuterView, nativeText,
          nativeTitle, rightView, textViewAdMark, textViewFlowADCancel, tpAdChoicesContainer,
          tpLayoutAd, tpNativeAdChoice);
    }
    // The missing id's resource name, such as "com.caltedex.android:id/tp_layout_ad", becomes part
    // of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
