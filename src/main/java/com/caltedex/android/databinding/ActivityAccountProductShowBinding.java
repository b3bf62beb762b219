/*
 * Gives typed access to the activity_account_product_show layout, a FrameLayout root holding an
 * AppX5WebView. inflate builds the layout and hands it to bind. bind looks up the web view by ID
 * and throws an exception naming that ID if it is absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAccountProductShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewAccount;

  /**
   * Same object as rootView. bind assigns it by casting the root, so it is never searched for.
   */
  @NonNull
  public final FrameLayout mainLayout;

  private ActivityAccountProductShowBinding(@NonNull FrameLayout rootView,
      @NonNull AppX5WebView appX5WebViewAccount, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.appX5WebViewAccount = appX5WebViewAccount;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the view fitting layout params, while attachment is left to the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_product_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one lookup, the throw can be reached only when appX5WebViewAccount is missing.
    missingId: {
      id = R.id.appX5WebViewAccount;
      AppX5WebView appX5WebViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewAccount == null) {
        break missingId;
      }

      // Cast instead of looked up, so no check is needed. A root that is not a FrameLayout fails
      // here with ClassCastException.
      FrameLayout mainLayout = (FrameLayout) rootView;

      return new ActivityAccountProductShowBinding((FrameLayout) rootView, appX5WebViewAccount,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
