/*
 * Exposes the views of the activity_app_ad_detail layout, whose root is a FrameLayout, as six
 * typed fields. inflate builds the layout and passes its root to bind, which looks up each child
 * id in turn. bind throws at the first id it cannot find, so a returned binding never has a null
 * field.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityAppAdDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewDetail;

  @NonNull
  public final Button buttonURLGO;

  @NonNull
  public final EditText editTextURL;

  @NonNull
  public final LinearLayout linearLayoutDialog;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout viewURLDebug;

  /**
   * Private, so bind is the only way to create an instance, and it passes the views in this
   * parameter order.
   */
  private ActivityAppAdDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppX5WebView appX5WebViewDetail, @NonNull Button buttonURLGO,
      @NonNull EditText editTextURL, @NonNull LinearLayout linearLayoutDialog,
      @NonNull TextView textView, @NonNull LinearLayout viewURLDebug) {
    this.rootView = rootView;
    this.appX5WebViewDetail = appX5WebViewDetail;
    this.buttonURLGO = buttonURLGO;
    this.editTextURL = editTextURL;
    this.linearLayoutDialog = linearLayoutDialog;
    this.textView = textView;
    this.viewURLDebug = viewURLDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only shapes the root's layout
    // parameters, and addView attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_ad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a FrameLayout or if the view under
   * appX5WebViewDetail is not an AppX5WebView.
   */
  @NonNull
  public static ActivityAppAdDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.appX5WebViewDetail;
      AppX5WebView appX5WebViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewDetail == null) {
        break missingId;
      }

      // The ids buttonURL_GO and viewURL_Debug keep their underscores, while the fields drop them,
      // so a search by field name will not find these ids.
      id = R.id.buttonURL_GO;
      Button buttonURLGO = ViewBindings.findChildViewById(rootView, id);
      if (buttonURLGO == null) {
        break missingId;
      }

      id = R.id.editTextURL;
      EditText editTextURL = ViewBindings.findChildViewById(rootView, id);
      if (editTextURL == null) {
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

      id = R.id.viewURL_Debug;
      LinearLayout viewURLDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewURLDebug == null) {
        break missingId;
      }

      return new ActivityAppAdDetailBinding((FrameLayout) rootView, appX5WebViewDetail, buttonURLGO,
          editTextURL, linearLayoutDialog, textView, viewURLDebug);
    }
    // Only a break leads here, and id names the first lookup that returned null; for example, a
    // layout without textView yields a message ending in id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
