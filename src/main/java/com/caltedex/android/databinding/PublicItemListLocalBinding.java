/*
 * Keeps typed references to the views of the public_item_list_local layout, whose root is a
 * FrameLayout, so a list row can be filled without repeated id lookups. Either inflate overload
 * builds the view tree and passes its root to bind; bind can also be called directly on a tree
 * inflated elsewhere. bind looks up every required child by id and hands all fifteen to the
 * private constructor, which only stores them. The object holds no state beyond these final
 * references, and a layout lacking any of the views makes bind throw instead of returning.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class PublicItemListLocalBinding implements ViewBinding {
  /**
   * Outer view of the layout; bind casts the given view to FrameLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is assigned once in the constructor and is non-null, because bind never
   * reaches the constructor while any lookup has returned null.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CheckBox checkBoxFileSelect;

  @NonNull
  public final RelativeLayout googleOrFacebookAdLayout;

  @NonNull
  public final ImageView iconAdView;

  @NonNull
  public final ImageView imageViewFileDetail;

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
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  /**
   * Declared as plain View, so a widget of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewEditMode;

  @NonNull
  public final LinearLayout viewFileDateAndSize;

  /**
   * Private so that instances come only from bind, which has already checked each argument.
   */
  private PublicItemListLocalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull FrameLayout adLayout,
      @NonNull CheckBox checkBoxFileSelect, @NonNull RelativeLayout googleOrFacebookAdLayout,
      @NonNull ImageView iconAdView, @NonNull ImageView imageViewFileDetail,
      @NonNull ImageView imageViewFileIcon, @NonNull ImageView imageViewFileNoteIcon,
      @NonNull LinearLayout itemADLinearLayout, @NonNull LinearLayout removeAdsLayout,
      @NonNull TextView textViewFileDate, @NonNull TextView textViewFileName,
      @NonNull TextView textViewFileSize, @NonNull View viewEditMode,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
    this.checkBoxFileSelect = checkBoxFileSelect;
    this.googleOrFacebookAdLayout = googleOrFacebookAdLayout;
    this.iconAdView = iconAdView;
    this.imageViewFileDetail = imageViewFileDetail;
    this.imageViewFileIcon = imageViewFileIcon;
    this.imageViewFileNoteIcon = imageViewFileNoteIcon;
    this.itemADLinearLayout = itemADLinearLayout;
    this.removeAdsLayout = removeAdsLayout;
    this.textViewFileDate = textViewFileDate;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
    this.viewEditMode = viewEditMode;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped until the caller adds it somewhere.
   */
  @NonNull
  public static PublicItemListLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.public_item_list_local, parent, false);
    // Attaching is done here by hand, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in a fixed order and the first empty result ends the search, so the order
   * only decides which id the error names. For example, if ad_container is found but adLayout is
   * not, id still holds R.id.adLayout when the block is left, and the eleven later ids are never
   * looked up.
   */
  @NonNull
  public static PublicItemListLocalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      // Only descendants of rootView are searched, not rootView itself; the result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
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

      id = R.id.viewEditMode;
      View viewEditMode = ViewBindings.findChildViewById(rootView, id);
      if (viewEditMode == null) {
        break missingId;
      }

      id = R.id.viewFileDateAndSize;
      LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
      if (viewFileDateAndSize == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new PublicItemListLocalBinding((FrameLayout) rootView, adContainer, adLayout,
          checkBoxFileSelect, googleOrFacebookAdLayout, iconAdView, imageViewFileDetail,
          imageViewFileIcon, imageViewFileNoteIcon, itemADLinearLayout, removeAdsLayout,
          textViewFileDate, textViewFileName, textViewFileSize, viewEditMode, viewFileDateAndSize);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a missing view from surfacing later as a null field inside
    // list code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
