/*
 * Holds typed references to the views of the public_banner_list_google_ad layout, whose root is a
 * NativeAdView from the Google Mobile Ads SDK. Either inflate overload creates the view tree and
 * hands it to bind, which looks up each required child by id and then either builds the binding or
 * throws. Callers that already have an inflated view can call bind directly. All references are
 * final and set once in the private constructor, so a binding always matches one view tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;

public final class PublicBannerListGoogleAdBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract hands back the
   * NativeAdView type rather than a plain View.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * Each public view field is non-null once constructed, because bind refuses to build the binding
   * if any lookup fails.
   */
  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final ImageView imageViewAdIcon;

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

  private PublicBannerListGoogleAdBinding(@NonNull NativeAdView rootView, @NonNull Button adCallToAction,
      @NonNull ImageView imageViewAdIcon, @NonNull TextView textViewAdName,
      @NonNull TextView textViewAdSubject, @NonNull TextView textViewFileFromXXX,
      @NonNull TextView textViewFlowADCancel, @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.adCallToAction = adCallToAction;
    this.imageViewAdIcon = imageViewAdIcon;
    this.textViewAdName = textViewAdName;
    this.textViewAdSubject = textViewAdSubject;
    this.textViewFileFromXXX = textViewFileFromXXX;
    this.textViewFlowADCancel = textViewFlowADCancel;
    this.viewFileDateAndSize = viewFileDateAndSize;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicBannerListGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicBannerListGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout root itself; the
    // parent is still used to build layout params, and attaching is done by hand below. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.public_banner_list_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicBannerListGoogleAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the identifier being searched, so the exception names the first missing view in lookup
    // order.
    missingId: {
      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.imageViewAdIcon;
      ImageView imageViewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdIcon == null) {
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

      // The cast runs only after all seven lookups succeed; a layout whose root is not a
      // NativeAdView fails here with ClassCastException.
      return new PublicBannerListGoogleAdBinding((NativeAdView) rootView, adCallToAction,
          imageViewAdIcon, textViewAdName, textViewAdSubject, textViewFileFromXXX,
          textViewFlowADCancel, viewFileDateAndSize);
    }
    // Turns the numeric id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
