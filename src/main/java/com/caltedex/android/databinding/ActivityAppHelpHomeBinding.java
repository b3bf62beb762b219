/*
 * Binds the help-home layout, exposing its LinearLayout root, a web view, two buttons, two
 * LinearLayouts, a TextView, a RelativeLayout and a nested binding for an included error-page
 * view. inflate builds the view tree and hands it to bind. Bind resolves the eight children in the
 * order they are declared and stops at the first missing one. The included view is not stored raw:
 * bind wraps it with PopupWebviewErrorPageBinding.bind, so callers reach it through
 * viewWebViewErrorShow.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppHelpHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewData;

  @NonNull
  public final Button buttonHelpLocal;

  @NonNull
  public final Button buttonHelpVideo;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final LinearLayout near1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  /**
   * Typed as a binding rather than a View, so code reaches the included layout through that
   * binding's own fields instead of looking views up again.
   */
  @NonNull
  public final PopupWebviewErrorPageBinding viewWebViewErrorShow;

  private ActivityAppHelpHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewData, @NonNull Button buttonHelpLocal,
      @NonNull Button buttonHelpVideo, @NonNull LinearLayout linearLayoutDialog,
      @NonNull LinearLayout near1, @NonNull TextView textView,
      @NonNull RelativeLayout viewPopupWindowHandle,
      @NonNull PopupWebviewErrorPageBinding viewWebViewErrorShow) {
    this.rootView = rootView;
    this.appX5WebViewData = appX5WebViewData;
    this.buttonHelpLocal = buttonHelpLocal;
    this.buttonHelpVideo = buttonHelpVideo;
    this.linearLayoutDialog = linearLayoutDialog;
    this.near1 = near1;
    this.textView = textView;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
    this.viewWebViewErrorShow = viewWebViewErrorShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHelpHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHelpHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. When attachToParent is true
    // the parent is required, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_app_help_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHelpHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed. For
    // example, if the web view and both buttons are found but linearLayoutDialog is not, the
    // message names R.id.linearLayoutDialog.
    missingId: {
      id = R.id.appX5WebViewData;
      AppX5WebView appX5WebViewData = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewData == null) {
        break missingId;
      }

      id = R.id.buttonHelp_Local;
      Button buttonHelpLocal = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpLocal == null) {
        break missingId;
      }

      id = R.id.buttonHelp_Video;
      Button buttonHelpVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpVideo == null) {
        break missingId;
      }

      id = R.id.linearLayoutDialog;
      LinearLayout linearLayoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDialog == null) {
        break missingId;
      }

      id = R.id.near1;
      LinearLayout near1 = ViewBindings.findChildViewById(rootView, id);
      if (near1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewPopupWindowHandle;
      RelativeLayout viewPopupWindowHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupWindowHandle == null) {
        break missingId;
      }

      id = R.id.viewWebViewErrorShow;
      // Looked up as a plain View because it is only handed on to
      // PopupWebviewErrorPageBinding.bind below. If it is absent, the break reports
      // R.id.viewWebViewErrorShow like any other child.
      View viewWebViewErrorShow = ViewBindings.findChildViewById(rootView, id);
      if (viewWebViewErrorShow == null) {
        break missingId;
      }
      // This call runs after the null check, so it never receives null. Anything it throws
      // propagates out of this method directly, not through the missingId label.
      PopupWebviewErrorPageBinding binding_viewWebViewErrorShow = PopupWebviewErrorPageBinding.bind(viewWebViewErrorShow);

      return new ActivityAppHelpHomeBinding((LinearLayout) rootView, appX5WebViewData,
          buttonHelpLocal, buttonHelpVideo, linearLayoutDialog, near1, textView, viewPopupWindowHandle,
          binding_viewWebViewErrorShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
