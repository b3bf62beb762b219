/*
 * Binds public_item_list_ad, a list row whose FrameLayout root holds ad content. The row has five
 * LinearLayouts, a RelativeLayout, two image views and five text views. inflate creates the view
 * tree and passes its root to bind. bind looks up all thirteen children by id in a fixed order and
 * either builds the instance or throws NullPointerException naming the first id it could not find.
 * Several resource ids are written with underscores while the fields use camel case, so a field
 * name and the id named in an error can differ.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PublicItemListAdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final RelativeLayout googleOrFacebookAdLayout;

  @NonNull
  public final ImageView iconAdView;

  @NonNull
  public final ImageView imageViewAdIcon;

  @NonNull
  public final LinearLayout innerRemoveAdsLayout;

  @NonNull
  public final LinearLayout itemADLinearLayout;

  @NonNull
  public final LinearLayout removeAdsLayout;

  @NonNull
  public final TextView textViewAdMark;

  @NonNull
  public final TextView textViewAdName;

  @NonNull
  public final TextView textViewAdSubject;

  @NonNull
  public final TextView textViewFileFromXXX;

  @NonNull
  public final TextView textViewFlowADCancel;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  private PublicItemListAdBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adContainer,
      @NonNull RelativeLayout googleOrFacebookAdLayout, @NonNull ImageView iconAdView,
      @NonNull ImageView imageViewAdIcon, @NonNull LinearLayout innerRemoveAdsLayout,
      @NonNull LinearLayout itemADLinearLayout, @NonNull LinearLayout removeAdsLayout,
      @NonNull TextView textViewAdMark, @NonNull TextView textViewAdName,
      @NonNull TextView textViewAdSubject, @NonNull TextView textViewFileFromXXX,
      @NonNull TextView textViewFlowADCancel, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.googleOrFacebookAdLayout = googleOrFacebookAdLayout;
    this.iconAdView = iconAdView;
    this.imageViewAdIcon = imageViewAdIcon;
    this.innerRemoveAdsLayout = innerRemoveAdsLayout;
    this.itemADLinearLayout = itemADLinearLayout;
    this.removeAdsLayout = removeAdsLayout;
    this.textViewAdMark = textViewAdMark;
    this.textViewAdName = textViewAdName;
    this.textViewAdSubject = textViewAdSubject;
    this.textViewFileFromXXX = textViewFileFromXXX;
    this.textViewFlowADCancel = textViewFlowADCancel;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent, which bind
    // needs. A given parent only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.public_item_list_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break exits with id naming the failed view. For
    // example, if the first eleven lookups succeed and R.id.textViewFlowAD_Cancel fails, id holds
    // that id and viewFileDateAndSize is never searched.
    missingId: {
      // The resource id is ad_container while the field is adContainer; an error message shows the
      // resource form.
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.google_or_facebook_ad_layout;
      RelativeLayout googleOrFacebookAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleOrFacebookAdLayout == null) {
        break missingId;
      }

      id = R.id.icon_ad_view;
      ImageView iconAdView = ViewBindings.findChildViewById(rootView, id);
      if (iconAdView == null) {
        break missingId;
      }

      id = R.id.imageViewAdIcon;
      ImageView imageViewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdIcon == null) {
        break missingId;
      }

      id = R.id.inner_remove_ads_layout;
      LinearLayout innerRemoveAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerRemoveAdsLayout == null) {
        break missingId;
      }

      id = R.id.itemADLinearLayout;
      LinearLayout itemADLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemADLinearLayout == null) {
        break missingId;
      }

      id = R.id.remove_ads_layout;
      LinearLayout removeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsLayout == null) {
        break missingId;
      }

      id = R.id.textViewAdMark;
      TextView textViewAdMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdMark == null) {
        break missingId;
      }

      id = R.id.textViewAdName;
      TextView textViewAdName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdName == null) {
        break missingId;
      }

      id = R.id.textViewAdSubject;
      TextView textViewAdSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdSubject == null) {
        break missingId;
      }

      id = R.id.textViewFileFromXXX;
      TextView textViewFileFromXXX = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFromXXX == null) {
        break missingId;
      }

      // The resource id keeps its underscore, textViewFlowAD_Cancel, while the field
      // textViewFlowADCancel drops it.
      id = R.id.textViewFlowAD_Cancel;
      TextView textViewFlowADCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlowADCancel == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the root of the passed tree to be a FrameLayout; otherwise
      // ClassCastException is thrown after all lookups have succeeded.
      return new PublicItemListAdBinding((FrameLayout) rootView, adContainer,
          googleOrFacebookAdLayout, iconAdView, imageViewAdIcon, innerRemoveAdsLayout,
          itemADLinearLayout, removeAdsLayout, textViewAdMark, textViewAdName, textViewAdSubject,
          textViewFileFromXXX, textViewFlowADCancel, viewFileDateAndSize);
    }
    // Turns the numeric id of the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
