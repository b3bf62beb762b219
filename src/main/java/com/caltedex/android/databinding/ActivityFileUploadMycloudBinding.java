/*
 * Holds the eight child views of the activity_file_upload_mycloud layout and its LinearLayout root
 * in final fields. The inflate overloads create that layout and forward the root to bind. bind
 * searches for each id in turn and builds the binding only when all eight are present. It stops at
 * the first missing view and throws with that view's resource name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityFileUploadMycloudBinding implements ViewBinding {
  /**
   * The only private field. getRoot hands it back as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final Button buttonUploadCancel;

  @NonNull
  public final Button buttonUploadOK;

  @NonNull
  public final ImageView imageViewFolderBack;

  @NonNull
  public final ListView listViewMyCloudFiles;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout viewFilePathShow;

  @NonNull
  public final LinearLayout viewToolBarLocal;

  private ActivityFileUploadMycloudBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonUploadCancel,
      @NonNull Button buttonUploadOK, @NonNull ImageView imageViewFolderBack,
      @NonNull ListView listViewMyCloudFiles, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout viewFilePathShow, @NonNull LinearLayout viewToolBarLocal) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.buttonUploadCancel = buttonUploadCancel;
    this.buttonUploadOK = buttonUploadOK;
    this.imageViewFolderBack = imageViewFolderBack;
    this.listViewMyCloudFiles = listViewMyCloudFiles;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewFilePathShow = viewFilePathShow;
    this.viewToolBarLocal = viewToolBarLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadMycloudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadMycloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent. A given parent
    // still provides the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_file_upload_mycloud, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadMycloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it naming the view that was not
      // found. For example, if swipeRefreshLayout is missing, the five earlier lookups succeed and
      // the exception reports the swipeRefreshLayout id.
      id = R.id.RecyclerViewFilePath;
      RecyclerView RecyclerViewFilePath = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

      id = R.id.buttonUploadCancel;
      Button buttonUploadCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadCancel == null) {
        break missingId;
      }

      id = R.id.buttonUploadOK;
      Button buttonUploadOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadOK == null) {
        break missingId;
      }

      id = R.id.imageViewFolderBack;
      ImageView imageViewFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderBack == null) {
        break missingId;
      }

      id = R.id.listViewMyCloudFiles;
      ListView listViewMyCloudFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewMyCloudFiles == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewFilePathShow;
      LinearLayout viewFilePathShow = ViewBindings.findChildViewById(rootView, id);
      if (viewFilePathShow == null) {
        break missingId;
      }

      id = R.id.viewToolBar_Local;
      LinearLayout viewToolBarLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewToolBarLocal == null) {
        break missingId;
      }

      // All eight views are known non-null here. A root that is not a LinearLayout still fails
      // with ClassCastException at the cast.
      return new ActivityFileUploadMycloudBinding((LinearLayout) rootView, RecyclerViewFilePath,
          buttonUploadCancel, buttonUploadOK, imageViewFolderBack, listViewMyCloudFiles,
          swipeRefreshLayout, viewFilePathShow, viewToolBarLocal);
    }
    // Converts the failing numeric id to its package:type/entry name so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
