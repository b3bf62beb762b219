/*
 * Binds the cadmain_loading resource: a LinearLayout holding a Button, an ImageView and a
 * TextView. inflate builds the view tree without attaching it, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind resolves the three children in turn and either
 * returns a holder with every field set or throws, naming the missing id. The holder keeps no
 * other state, and each call to inflate or bind yields a separate object.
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

import com.caltedex.android.R;

public final class CadmainLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCADLoadingClose;

  @NonNull
  public final ImageView imageViewCADLoadingLogo;

  @NonNull
  public final TextView textViewCADLoadingNumber;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null.
   */
  private CadmainLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCADLoadingClose, @NonNull ImageView imageViewCADLoadingLogo,
      @NonNull TextView textViewCADLoadingNumber) {
    this.rootView = rootView;
    this.buttonCADLoadingClose = buttonCADLoadingClose;
    this.imageViewCADLoadingLogo = imageViewCADLoadingLogo;
    this.textViewCADLoadingNumber = textViewCADLoadingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in order: close button, logo, then number text, and id holds whichever one
    // failed. For example, a layout lacking only the logo gives a message naming
    // imageViewCADLoading_Logo's resource.
    missingId: {
      id = R.id.buttonCADLoading_Close;
      Button buttonCADLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonCADLoadingClose == null) {
        break missingId;
      }

      id = R.id.imageViewCADLoading_Logo;
      ImageView imageViewCADLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCADLoadingLogo == null) {
        break missingId;
      }

      id = R.id.textViewCADLoading_Number;
      TextView textViewCADLoadingNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewCADLoadingNumber == null) {
        break missingId;
      }

      return new CadmainLoadingBinding((LinearLayout) rootView, buttonCADLoadingClose,
          imageViewCADLoadingLogo, textViewCADLoadingNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because NullPointerException is unchecked, callers are not forced to catch it, and a broken
    // layout fails at bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
