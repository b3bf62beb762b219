/*
 * Wraps the public_item_list_favorite layout so callers reach its fifteen child views through
 * typed final fields instead of repeated lookups. The inflate overloads build the view tree and
 * hand its root to bind. bind finds every child by ID and throws a NullPointerException naming the
 * first absent one; otherwise it passes them all to the private constructor. bind can also be
 * called directly on a view inflated elsewhere. Instances share no state, and each binding holds
 * references into the one tree it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemListFavoriteBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once in the constructor and is non-null, because bind refuses
   * to build a binding when any lookup fails.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final RelativeLayout googleOrFacebookAdLayout;

  @NonNull
  public final ImageView iconAdView;

  @NonNull
  public final ImageView imageViewFileDetail;

  @NonNull
  public final ImageView imageViewFileFavorite;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final ImageView imageViewFileNoteIcon;

  @NonNull
  public final LinearLayout itemADLinearLayout;

  @NonNull
  public final LinearLayout removeAdsLayout;

  @NonNull
  public final TextView textViewFileDate;

  @NonNull
  public final TextView textViewFileFrom;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  /**
   * Private so that a binding can only come out of bind after all fifteen lookups succeed; it
   * stores the references and checks nothing itself.
   */
  private PublicItemListFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull CheckBox checkBoxFileSelect,
      @NonNull RelativeLayout googleOrFacebookAdLayout, @NonNull ImageView iconAdView,
      @NonNull ImageView imageViewFileDetail, @NonNull ImageView imageViewFileFavorite,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull LinearLayout itemADLinearLayout, @NonNull LinearLayout removeAdsLayout,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileFrom,
      @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.googleOrFacebookAdLayout = googleOrFacebookAdLayout;
    this.iconAdView = iconAdView;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileFavorite = imageViewFileFavorite;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.itemADLinearLayout = itemADLinearLayout;
    this.removeAdsLayout = removeAdsLayout;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileFrom = textViewFileFrom;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout's own root rather than
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.public_item_list_favorite, parent, false);
    // Attaching by hand after inflation has the same visible result as letting the inflater
    // attach, but keeps root pointing at the layout's root view, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the ID that was just looked up.
    missingId: {
      // id is assigned before each lookup so that it always names the view that failed; for
      // example, if only textViewFileFrom is absent, twelve lookups pass, the thirteenth breaks,
      // and id equals R.id.textViewFileFrom.
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.checkBoxFileSelect;
      CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFileSelect == null) {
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

      id = R.id.imageViewFileDetail;
      ImageView imageViewFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileDetail == null) {
        break missingId;
      }

      id = R.id.imageViewFileFavorite;
      ImageView imageViewFileFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileFavorite == null) {
        break missingId;
      }

      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFileNoteIcon;
      ImageView imageViewFileNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileNoteIcon == null) {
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

      id = R.id.textViewFileDate;
      TextView textViewFileDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileDate == null) {
        break missingId;
      }

      id = R.id.textViewFileFrom;
      TextView textViewFileFrom = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileFrom == null) {
        break missingId;
      }

      id = R.id.textViewFileName;
      TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileName == null) {
        break missingId;
      }

      id = R.id.textViewFileSize;
      TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewFileSize == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views, so no argument here is null.
      return new PublicItemListFavoriteBinding((LinearLayout) rootView, adContainer,
          checkBoxFileSelect, googleOrFacebookAdLayout, iconAdView, imageViewFileDetail,
          imageViewFileFavorite, imageViewFileIcon, imageViewFileNoteIcon, itemADLinearLayout,
          removeAdsLayout, textViewFileDate, textViewFileFrom, textViewFileName, textViewFileSize,
          viewFileDateAndSize);
    }
    // getResourceName yields a name of the form package:id/entry, so the message ends with
    // something like package:id/textViewFileFrom rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
