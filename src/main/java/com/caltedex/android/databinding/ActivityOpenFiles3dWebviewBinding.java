/*
 * Gives typed access to the seven required child views of the activity_open_files_3d_webview
 * layout, whose root is a FrameLayout. inflate inflates that layout and passes the result to bind.
 * bind looks up each id in turn and either returns an instance with every field set or throws a
 * NullPointerException naming the first absent id. All fields here are plain views; none is a
 * nested binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityOpenFiles3dWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewOpen3D;

  @NonNull
  public final Button buttonURLGO;

  @NonNull
  public final EditText editTextURL;

  @NonNull
  public final ImageView imageViewLoadingHoops3D;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout viewLoadingHoops3D;

  @NonNull
  public final LinearLayout viewURLDebug;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ActivityOpenFiles3dWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppX5WebView appX5WebViewOpen3D, @NonNull Button buttonURLGO,
      @NonNull EditText editTextURL, @NonNull ImageView imageViewLoadingHoops3D,
      @NonNull TextView textView, @NonNull LinearLayout viewLoadingHoops3D,
      @NonNull LinearLayout viewURLDebug) {
    this.rootView = rootView;
    this.appX5WebViewOpen3D = appX5WebViewOpen3D;
    this.buttonURLGO = buttonURLGO;
    this.editTextURL = editTextURL;
    this.imageViewLoadingHoops3D = imageViewLoadingHoops3D;
    this.textView = textView;
    this.viewLoadingHoops3D = viewLoadingHoops3D;
    this.viewURLDebug = viewURLDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenFiles3dWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFiles3dWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the attach happens below when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_open_files_3d_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenFiles3dWebviewBinding bind(@NonNull View rootView) {
    // Written before each lookup so the error path can report which id failed.
    int id;
    // A break from any check jumps to the error path below. Example: if editTextURL is absent, the
    // first two lookups pass, id holds R.id.editTextURL at the break, and the thrown message names
    // that entry.
    missingId: {
      id = R.id.appX5WebViewOpen3D;
      AppX5WebView appX5WebViewOpen3D = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewOpen3D == null) {
        break missingId;
      }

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

      id = R.id.imageViewLoading_Hoops3D;
      ImageView imageViewLoadingHoops3D = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoadingHoops3D == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.viewLoading_Hoops3D;
      LinearLayout viewLoadingHoops3D = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingHoops3D == null) {
        break missingId;
      }

      id = R.id.viewURL_Debug;
      LinearLayout viewURLDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewURLDebug == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other type raises
      // ClassCastException here even though every lookup passed.
      return new ActivityOpenFiles3dWebviewBinding((FrameLayout) rootView, appX5WebViewOpen3D,
          buttonURLGO, editTextURL, imageViewLoadingHoops3D, textView, viewLoadingHoops3D,
          viewURLDebug);
    }
    // Reached only through a break, and each break comes right after an id assignment, so the
    // reported name is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
