/*
 * Binds the dialog_custom_social layout: a LinearLayout root with three ImageView children.
 * inflate builds the layout and passes it to bind. bind finds each child by id, stops at the first
 * one missing and throws with that id's resource name. It returns a binding only when all three
 * are present.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewSocialFacebook;

  @NonNull
  public final ImageView viewSocialTwitter;

  @NonNull
  public final ImageView viewSocialYouTube;

  /**
   * All three views share the type ImageView, so reordering these positional parameters compiles
   * silently and swaps the icons.
   */
  private DialogCustomSocialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewSocialFacebook, @NonNull ImageView viewSocialTwitter,
      @NonNull ImageView viewSocialYouTube) {
    this.rootView = rootView;
    this.viewSocialFacebook = viewSocialFacebook;
    this.viewSocialTwitter = viewSocialTwitter;
    this.viewSocialYouTube = viewSocialYouTube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if given, only shapes the layout params.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_custom_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSocialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so that a break reports the right view. If
    // viewSocialTwitter is absent, id holds R.id.viewSocialTwitter, viewSocialYouTube is never
    // searched, and the message names the Twitter id.
    missingId: {
      id = R.id.viewSocialFacebook;
      ImageView viewSocialFacebook = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialFacebook == null) {
        break missingId;
      }

      id = R.id.viewSocialTwitter;
      ImageView viewSocialTwitter = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialTwitter == null) {
        break missingId;
      }

      id = R.id.viewSocialYouTube;
      ImageView viewSocialYouTube = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialYouTube == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new DialogCustomSocialBinding((LinearLayout) rootView, viewSocialFacebook,
          viewSocialTwitter, viewSocialYouTube);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
