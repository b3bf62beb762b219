/*
 * Builds a typed view holder over the layout activity_base_banner_freeze, whose LinearLayout root
 * also fills the viewFreezeBanner field. bind finds the icon and two text views, throws naming the
 * first one absent, and reuses the root rather than searching for it. Both inflate overloads
 * finish in bind.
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

import com.caltedex.android.R;

public final class ActivityBaseBannerFreezeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFileIcon;

  @NonNull
  public final TextView textViewFreezeLink;

  @NonNull
  public final TextView textViewFreezeTitle;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout viewFreezeBanner;

  private ActivityBaseBannerFreezeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFreezeLink,
      @NonNull TextView textViewFreezeTitle, @NonNull LinearLayout viewFreezeBanner) {
    this.rootView = rootView;
    this.imageViewFileIcon = imageViewFileIcon;
    this.textViewFreezeLink = textViewFreezeLink;
    this.textViewFreezeTitle = textViewFreezeTitle;
    this.viewFreezeBanner = viewFreezeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBannerFreezeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBannerFreezeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false so the result is the layout root; a true flag then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_base_banner_freeze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBannerFreezeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Three lookups in order; for example an absent textViewFreezeLink stops here with id at its
    // constant and skips the title lookup.
    missingId: {
      id = R.id.imageViewFileIcon;
      ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFileIcon == null) {
        break missingId;
      }

      id = R.id.textViewFreezeLink;
      TextView textViewFreezeLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreezeLink == null) {
        break missingId;
      }

      id = R.id.textViewFreezeTitle;
      TextView textViewFreezeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreezeTitle == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below it, so it is cast
      // directly; a non-LinearLayout root throws ClassCastException.
      LinearLayout viewFreezeBanner = (LinearLayout) rootView;

      return new ActivityBaseBannerFreezeBinding((LinearLayout) rootView, imageViewFileIcon,
          textViewFreezeLink, textViewFreezeTitle, viewFreezeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
