/*
 * Binds the public_tradplsu_native_ad_list_item layout, whose root is a RelativeLayout holding
 * twelve views: a call-to-action button, icon, title, text, labels, containers and images. bind
 * looks up each id in turn from the root and, when all are found, returns a binding with every
 * view in a final field. The first lookup that fails stops the search and throws with that id's
 * resource name. Both inflate overloads create the view tree and pass it through bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicTradplsuNativeAdListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button nativeCtaBtn;

  @NonNull
  public final ImageView nativeIconImage;

  /**
   * Container for nativeIconImage. Each view is looked up from the root on its own, so the icon is
   * found whether or not it sits inside this layout.
   */
  @NonNull
  public final FrameLayout nativeIconImageLayout;

  @NonNull
  public final TextView nativeText;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView textViewAdMark;

  /**
   * Field names come from ids with underscores dropped and camel-cased, so textViewFlowAD_Cancel
   * becomes textViewFlowADCancel.
   */
  @NonNull
  public final TextView textViewFlowADCancel;

  @NonNull
  public final FrameLayout tpAdChoicesContainer;

  @NonNull
  public final FrameLayout tpLayoutAd;

  @NonNull
  public final ImageView tpMopubNativeMainImage;

  @NonNull
  public final ImageView tpNativeAdChoice;

  private PublicTradplsuNativeAdListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button nativeCtaBtn, @NonNull ImageView nativeIconImage,
      @NonNull FrameLayout nativeIconImageLayout, @NonNull TextView nativeText,
      @NonNull TextView nativeTitle, @NonNull LinearLayout rightView,
      @NonNull TextView textViewAdMark, @NonNull TextView textViewFlowADCancel,
      @NonNull FrameLayout tpAdChoicesContainer, @NonNull FrameLayout tpLayoutAd,
      @NonNull ImageView tpMopubNativeMainImage, @NonNull ImageView tpNativeAdChoice) {
    this.rootView = rootView;
    this.nativeCtaBtn = nativeCtaBtn;
    this.nativeIconImage = nativeIconImage;
    this.nativeIconImageLayout = nativeIconImageLayout;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
    this.rightView = rightView;
    this.textViewAdMark = textViewAdMark;
    this.textViewFlowADCancel = textViewFlowADCancel;
    this.tpAdChoicesContainer = tpAdChoicesContainer;
    this.tpLayoutAd = tpLayoutAd;
    this.tpMopubNativeMainImage = tpMopubNativeMainImage;
    this.tpNativeAdChoice = tpNativeAdChoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTradplsuNativeAdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTradplsuNativeAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and attaching happens below with addView. A true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.public_tradplsu_native_ad_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTradplsuNativeAdListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that is
    // missing.
    int id;
    missingId: {
      // Lookups search the whole subtree under the root, not only its direct children, so nested
      // views are found too.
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

      id = R.id.native_icon_image_layout;
      FrameLayout nativeIconImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconImageLayout == null) {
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

      // right_view maps to rightView and must be a LinearLayout; a view of another type with this
      // id fails at the assignment with ClassCastException.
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

      // The cast needs the layout root to be a RelativeLayout. Arguments must stay in the
      // constructor's parameter order.
      return new PublicTradplsuNativeAdListItemBinding((RelativeLayout) rootView, nativeCtaBtn,
          nativeIconImage, nativeIconImageLayout, nativeText, nativeTitle, rightView, textViewAdMark,
          textViewFlowADCancel, tpAdChoicesContainer, tpLayoutAd, tpMopubNativeMainImage,
          tpNativeAdChoice);
    }
    // Reached only through a break. The message carries the full resource name of the first id, in
    // lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
