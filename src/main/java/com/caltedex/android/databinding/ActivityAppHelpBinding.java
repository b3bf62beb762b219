/*
 * Binds the help layout: a LinearLayout root holding an AppX5WebView and a LinearLayout named
 * near1. Both inflate overloads delegate to bind, which resolves the two children in order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewHelp;

  @NonNull
  public final LinearLayout near1;

  private ActivityAppHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewHelp, @NonNull LinearLayout near1) {
    this.rootView = rootView;
    this.appX5WebViewHelp = appX5WebViewHelp;
    this.near1 = near1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_app_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The web view is checked before near1, so if both are missing only R.id.appX5WebViewHelp
      // appears in the error.
      id = R.id.appX5WebViewHelp;
      AppX5WebView appX5WebViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewHelp == null) {
        break missingId;
      }

      id = R.id.near1;
      LinearLayout near1 = ViewBindings.findChildViewById(rootView, id);
      if (near1 == null) {
        break missingId;
      }

      // Both children are non-null at this point, which is what the @NonNull fields promise to
      // callers.
      return new ActivityAppHelpBinding((LinearLayout) rootView, appX5WebViewHelp, near1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
