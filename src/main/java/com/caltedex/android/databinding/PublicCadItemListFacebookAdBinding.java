/*
 * Binds the public_cad_item_list_facebook_ad layout, whose root is a Facebook Audience Network
 * NativeAdLayout. inflate creates the tree and calls bind, which requires one child MediaView with
 * ID native_ad_media and throws if it is absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.caltedex.android.R;

public final class PublicCadItemListFacebookAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final MediaView nativeAdMedia;

  private PublicCadItemListFacebookAdBinding(@NonNull NativeAdLayout rootView,
      @NonNull MediaView nativeAdMedia) {
    this.rootView = rootView;
    this.nativeAdMedia = nativeAdMedia;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicCadItemListFacebookAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicCadItemListFacebookAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root, which is then added to
    // the parent manually when requested. A non-null parent is required in that case.
    View root = inflater.inflate(R.layout.public_cad_item_list_facebook_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicCadItemListFacebookAdBinding bind(@NonNull View rootView) {
    // Keeps the looked-up ID so the failure message can name it.
    int id;
    missingId: {
      id = R.id.native_ad_media;
      MediaView nativeAdMedia = rootView.findViewById(id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      return new PublicCadItemListFacebookAdBinding((NativeAdLayout) rootView, nativeAdMedia);
    }
    // Turns the ID into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
