/*
 * Binds the dialog_topon_ad layout, whose root is an ATNativeView from the imported native-ad
 * library, and keeps typed references to its ten required children. Those children are four frame
 * layouts, two relative layouts, three text views and an ATNativeImageView. inflate builds the
 * tree and passes its root to bind, which casts the root first and then searches for each child by
 * id in a fixed order. The first child not found ends the search and is named in a
 * NullPointerException. Otherwise all views go into one holder whose fields are final.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeView;
import com.caltedex.android.R;

public final class DialogToponAdBinding implements ViewBinding {
  @NonNull
  private final ATNativeView rootView;

  /**
   * Public alias of the private rootView. bind fills both from the same root object.
   */
  @NonNull
  public final ATNativeView atnativeView;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final FrameLayout nativeIconImage;

  @NonNull
  public final RelativeLayout nativeOuterView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final FrameLayout tpAdChoicesContainer;

  @NonNull
  public final FrameLayout tpLayoutAd;

  @NonNull
  public final ATNativeImageView tpNativeAdChoice;

  @NonNull
  public final TextView tpNativeCtaView;

  @NonNull
  public final TextView tpNativeText;

  @NonNull
  public final TextView tpNativeTitle;

  private DialogToponAdBinding(@NonNull ATNativeView rootView,
      @NonNull ATNativeView atnativeView, @NonNull FrameLayout nativeAdContentImageArea,
      @NonNull FrameLayout nativeIconImage, @NonNull RelativeLayout nativeOuterView,
      @NonNull RelativeLayout topLayout, @NonNull FrameLayout tpAdChoicesContainer,
      @NonNull FrameLayout tpLayoutAd, @NonNull ATNativeImageView tpNativeAdChoice,
      @NonNull TextView tpNativeCtaView, @NonNull TextView tpNativeText,
      @NonNull TextView tpNativeTitle) {
    this.rootView = rootView;
    this.atnativeView = atnativeView;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeIconImage = nativeIconImage;
    this.nativeOuterView = nativeOuterView;
    this.topLayout = topLayout;
    this.tpAdChoicesContainer = tpAdChoicesContainer;
    this.tpLayoutAd = tpLayoutAd;
    this.tpNativeAdChoice = tpNativeAdChoice;
    this.tpNativeCtaView = tpNativeCtaView;
    this.tpNativeText = tpNativeText;
    this.tpNativeTitle = tpNativeTitle;
  }

  @Override
  @NonNull
  public ATNativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToponAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToponAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps the returned view as the layout root, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_topon_ad, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToponAdBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is used as atnativeView directly, because findChildViewById searches only the
      // root's descendants. A root of another type fails here with ClassCastException, before any
      // child lookup.
      ATNativeView atnativeView = (ATNativeView) rootView;

      // Ten lookups follow in a fixed order. id is updated before each one so the error path knows
      // which one failed.
      id = R.id.native_ad_content_image_area;
      FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_icon_image;
      FrameLayout nativeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconImage == null) {
        break missingId;
      }

      id = R.id.native_outer_view;
      RelativeLayout nativeOuterView = ViewBindings.findChildViewById(rootView, id);
      if (nativeOuterView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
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
      // Assigned as ATNativeImageView, so a view with this id but of a different class throws
      // ClassCastException instead of the missing-view error.
      ATNativeImageView tpNativeAdChoice = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeAdChoice == null) {
        break missingId;
      }

      id = R.id.tp_native_cta_view;
      TextView tpNativeCtaView = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeCtaView == null) {
        break missingId;
      }

      id = R.id.tp_native_text;
      TextView tpNativeText = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeText == null) {
        break missingId;
      }

      id = R.id.tp_native_title;
      TextView tpNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tpNativeTitle == null) {
        break missingId;
      }

      // rootView is cast again for the constructor. It is the same object already held as
      // atnativeView.
      return new DialogToponAdBinding((ATNativeView) rootView, atnativeView,
          nativeAdContentImageArea, nativeIconImage, nativeOuterView, topLayout, tpAdChoicesContainer,
          tpLayoutAd, tpNativeAdChoice, tpNativeCtaView, tpNativeText, tpNativeTitle);
    }
    // Only a break reaches here, so id is the first required id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
