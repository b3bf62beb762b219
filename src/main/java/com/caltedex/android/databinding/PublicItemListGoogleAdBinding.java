/*
 * Binds the public_item_list_google_ad layout, whose root is a NativeAdView from the Google Mobile
 * Ads library. It exposes an icon, five text views and a LinearLayout as final fields. inflate
 * builds the tree and hands it to bind, which resolves the seven children by ID and throws a
 * NullPointerException naming the first missing one. Only then does bind cast the root to
 * NativeAdView for the private constructor. getRoot returns that root typed as NativeAdView, so
 * callers can use it without a cast.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;

public final class PublicItemListGoogleAdBinding implements ViewBinding {
  /**
   * Root of the layout; unlike the LinearLayout roots of sibling bindings, it must be a
   * NativeAdView, or bind fails with a ClassCastException.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView imageViewAdIcon;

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

  private PublicItemListGoogleAdBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView imageViewAdIcon, @NonNull TextView textViewAdMark,
      @NonNull TextView textViewAdName, @NonNull TextView textViewAdSubject,
      @NonNull TextView textViewFileFromXXX, @NonNull TextView textViewFlowADCancel,
      @NonNull LinearLayout viewFileDateAndSize) {
    this.rootView = rootView;
    this.imageViewAdIcon = imageViewAdIcon;
    this.textViewAdMark = textViewAdMark;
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
  public static PublicItemListGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so root is the NativeAdView itself; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.public_item_list_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListGoogleAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // After a break, id holds the ID that failed; e.g. if textViewAdSubject is absent, three
    // lookups pass and the fourth breaks with that ID.
    missingId: {
      id = R.id.imageViewAdIcon;
      ImageView imageViewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdIcon == null) {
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

      // The Java field is textViewFlowADCancel while the resource is textViewFlowAD_Cancel, so an
      // error message for this view shows the underscored name.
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

      // Reached only after all seven lookups succeed; the cast is the last check before
      // construction.
      return new PublicItemListGoogleAdBinding((NativeAdView) rootView, imageViewAdIcon,
          textViewAdMark, textViewAdName, textViewAdSubject, textViewFileFromXXX,
          textViewFlowADCancel, viewFileDateAndSize);
    }
    // Converts id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
