/*
 * Binds the activity_webview layout, whose root is a RelativeLayout, to typed fields for its
 * AppX5WebView, FrameLayout, LinearLayout and TextView. inflate builds the layout without letting
 * the inflater attach it, optionally adds it to the parent, and delegates to bind. bind looks up
 * the four children in order and throws on the first that is absent. The root is also exposed as
 * viewPopupWindowHandle, so that field and getRoot() return the same object.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewData;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppX5WebView appX5WebViewData, @NonNull FrameLayout flVideoContainer,
      @NonNull LinearLayout linearLayoutDialog, @NonNull TextView textView,
      @NonNull RelativeLayout viewPopupWindowHandle) {
    this.rootView = rootView;
    this.appX5WebViewData = appX5WebViewData;
    this.flVideoContainer = flVideoContainer;
    this.linearLayoutDialog = linearLayoutDialog;
    this.textView = textView;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. With true the
    // inflater would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id recorded.
    int id;
    missingId: {
      id = R.id.appX5WebViewData;
      AppX5WebView appX5WebViewData = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewData == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.linearLayoutDialog;
      LinearLayout linearLayoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDialog == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up by id. This cast runs only after all four
      // lookups succeed, so a missing child is reported before a root of the wrong type would
      // raise ClassCastException.
      RelativeLayout viewPopupWindowHandle = (RelativeLayout) rootView;

      return new ActivityWebviewBinding((RelativeLayout) rootView, appX5WebViewData,
          flVideoContainer, linearLayoutDialog, textView, viewPopupWindowHandle);
    }
    // id still holds the value set just before the failing lookup, for example
    // R.id.flVideoContainer when the web view was found but the frame was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
