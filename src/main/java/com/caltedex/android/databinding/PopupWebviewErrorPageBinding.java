/*
 * Gives typed access to the popup_webview_error_page layout: a LinearLayout root with an ImageView
 * and a TextView. Each inflate overload builds the view tree and hands it to bind, which resolves
 * the two children by id. bind returns a binding only when both exist, and otherwise throws a
 * NullPointerException with the missing view's resource name.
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

public final class PopupWebviewErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewErrorIcon;

  @NonNull
  public final TextView textViewErrorTips;

  private PopupWebviewErrorPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewErrorIcon, @NonNull TextView textViewErrorTips) {
    this.rootView = rootView;
    this.imageViewErrorIcon = imageViewErrorIcon;
    this.textViewErrorTips = textViewErrorTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebviewErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebviewErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call, and parent supplies only the root's layout
    // params. Attaching happens solely through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_webview_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebviewErrorPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so a break reports the right view. If imageViewErrorIcon is
    // found and textViewErrorTips is not, id ends as R.id.textViewErrorTips.
    missingId: {
      id = R.id.imageViewErrorIcon;
      ImageView imageViewErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewErrorIcon == null) {
        break missingId;
      }

      id = R.id.textViewErrorTips;
      TextView textViewErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTips == null) {
        break missingId;
      }

      return new PopupWebviewErrorPageBinding((LinearLayout) rootView, imageViewErrorIcon,
          textViewErrorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
