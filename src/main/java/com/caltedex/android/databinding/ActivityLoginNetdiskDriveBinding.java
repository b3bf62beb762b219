/*
 * Gives typed access to the views of the activity_login_netdisk_drive layout: a LinearLayout root,
 * an AppX5WebView, four Buttons, a TextView and an inner LinearLayout. The two inflate overloads
 * build the tree and hand it to bind, which resolves the seven children by id in a fixed order and
 * casts the root before calling the private constructor. Any failed lookup ends binding with an
 * exception, so no partly bound instance is returned.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.AppX5WebView;

public final class ActivityLoginNetdiskDriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppX5WebView appX5WebViewNetdisk;

  @NonNull
  public final Button buttonFileList;

  @NonNull
  public final Button buttonFileUpdate;

  @NonNull
  public final Button buttonFileUpload;

  @NonNull
  public final Button buttonRefreshToken;

  @NonNull
  public final TextView textViewAccessToken;

  @NonNull
  public final LinearLayout viewTestBar;

  /**
   * Private and called only from bind; every field is final, so a binding keeps the same views for
   * its whole life.
   */
  private ActivityLoginNetdiskDriveBinding(@NonNull LinearLayout rootView,
      @NonNull AppX5WebView appX5WebViewNetdisk, @NonNull Button buttonFileList,
      @NonNull Button buttonFileUpdate, @NonNull Button buttonFileUpload,
      @NonNull Button buttonRefreshToken, @NonNull TextView textViewAccessToken,
      @NonNull LinearLayout viewTestBar) {
    this.rootView = rootView;
    this.appX5WebViewNetdisk = appX5WebViewNetdisk;
    this.buttonFileList = buttonFileList;
    this.buttonFileUpdate = buttonFileUpdate;
    this.buttonFileUpload = buttonFileUpload;
    this.buttonRefreshToken = buttonRefreshToken;
    this.textViewAccessToken = textViewAccessToken;
    this.viewTestBar = viewTestBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNetdiskDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters for the root,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNetdiskDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater; attaching is done below with addView,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_login_netdisk_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNetdiskDriveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Ids are checked in the order written, so if buttonFileUpload and viewTestBar are both
    // absent, the first three lookups succeed, buttonFileUpload fails, and viewTestBar is never
    // tried; the message names buttonFileUpload.
    missingId: {
      id = R.id.appX5WebViewNetdisk;
      // The generic lookup casts to the declared type on assignment, so a view with this id that
      // is not an AppX5WebView throws ClassCastException rather than reaching the null check.
      AppX5WebView appX5WebViewNetdisk = ViewBindings.findChildViewById(rootView, id);
      if (appX5WebViewNetdisk == null) {
        break missingId;
      }

      id = R.id.buttonFileList;
      Button buttonFileList = ViewBindings.findChildViewById(rootView, id);
      if (buttonFileList == null) {
        break missingId;
      }

      id = R.id.buttonFileUpdate;
      Button buttonFileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonFileUpdate == null) {
        break missingId;
      }

      id = R.id.buttonFileUpload;
      Button buttonFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonFileUpload == null) {
        break missingId;
      }

      id = R.id.buttonRefreshToken;
      Button buttonRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefreshToken == null) {
        break missingId;
      }

      id = R.id.textViewAccessToken;
      TextView textViewAccessToken = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccessToken == null) {
        break missingId;
      }

      id = R.id.viewTestBar;
      LinearLayout viewTestBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTestBar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups pass, so a root of another type
      // throws ClassCastException, not the missing-view exception.
      return new ActivityLoginNetdiskDriveBinding((LinearLayout) rootView, appX5WebViewNetdisk,
          buttonFileList, buttonFileUpdate, buttonFileUpload, buttonRefreshToken,
          textViewAccessToken, viewTestBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
