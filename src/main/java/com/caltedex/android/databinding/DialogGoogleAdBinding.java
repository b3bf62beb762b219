/*
 * Holds typed references to the views of the layout resource dialog_google_ad, whose root is a
 * NativeAdView from the Google Mobile Ads library containing one ImageView. inflate builds the
 * tree and passes the root to bind; bind finds the ImageView by ID and throws a
 * NullPointerException naming that ID when it is absent, so a returned instance always holds both
 * views.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.caltedex.android.R;

public final class DialogGoogleAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView imageViewAdIcon;

  private DialogGoogleAdBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView imageViewAdIcon) {
    this.rootView = rootView;
    this.imageViewAdIcon = imageViewAdIcon;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    // Typed as NativeAdView, so callers can use the ad view's own methods on the root without a
    // cast.
    return rootView;
  }

  @NonNull
  public static DialogGoogleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoogleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's root; attaching with addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_google_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoogleAdBinding bind(@NonNull View rootView) {
    // Leaves the block if the required view is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imageViewAdIcon;
      // Assigned as ImageView, so a view of another type under this ID fails with a
      // ClassCastException instead of being reported missing.
      ImageView imageViewAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NativeAdView.
      return new DialogGoogleAdBinding((NativeAdView) rootView, imageViewAdIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
