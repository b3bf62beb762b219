/*
 * Gives typed access to the views of the activity_file_move layout. The inflate overloads inflate
 * that layout and hand its root to bind, which finds nine required children by ID in a fixed order
 * and throws with the resource name of the first one missing. The returned object keeps the root
 * LinearLayout and those nine views in final fields, so no view needs to be looked up again after
 * binding.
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

/**
 * Only bind can create instances, through the private constructor, so each field is set once and
 * holds a view that was actually found.
 */
public final class ActivityFileMoveBinding implements ViewBinding {
  /**
   * The top of the bound tree; unlike the other fields it is not looked up but is the bound view
   * itself, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final Button buttonMoveCancel;

  @NonNull
  public final Button buttonMoveOK;

  @NonNull
  public final ImageView imageViewCustom;

  @NonNull
  public final ImageView imageViewFolderBack;

  @NonNull
  public final ListView listViewFolders;

  @NonNull
  public final LinearLayout radioGroupFileOperation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final LinearLayout viewFilePathShow;

  /**
   * Only copies the already checked views into fields; it has no failure path of its own.
   */
  private ActivityFileMoveBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonMoveCancel,
      @NonNull Button buttonMoveOK, @NonNull ImageView imageViewCustom,
      @NonNull ImageView imageViewFolderBack, @NonNull ListView listViewFolders,
      @NonNull LinearLayout radioGroupFileOperation,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull LinearLayout viewFilePathShow) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.buttonMoveCancel = buttonMoveCancel;
    this.buttonMoveOK = buttonMoveOK;
    this.imageViewCustom = imageViewCustom;
    this.imageViewFolderBack = imageViewFolderBack;
    this.listViewFolders = listViewFolders;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.viewFilePathShow = viewFilePathShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout's own root, which bind
    // needs; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_file_move, parent, false);
    // parent must be non-null whenever attachToParent is true, or the direct addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileMoveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Lookups run in declaration order and id is overwritten before each one, so the first null
    // stops the search and id keeps that value; e.g. with buttonMoveOK missing,
    // RecyclerViewFilePath and buttonMoveCancel are found, id is left at R.id.buttonMoveOK and the
    // later views are never searched.
    missingId: {
      id = R.id.RecyclerViewFilePath;
      // The generic return of findChildViewById means a view with this ID of another class fails
      // with ClassCastException at this assignment rather than counting as missing.
      RecyclerView RecyclerViewFilePath = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

      id = R.id.buttonMoveCancel;
      Button buttonMoveCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoveCancel == null) {
        break missingId;
      }

      id = R.id.buttonMoveOK;
      Button buttonMoveOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoveOK == null) {
        break missingId;
      }

      id = R.id.imageViewCustom;
      ImageView imageViewCustom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCustom == null) {
        break missingId;
      }

      id = R.id.imageViewFolderBack;
      ImageView imageViewFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFolderBack == null) {
        break missingId;
      }

      id = R.id.listViewFolders;
      ListView listViewFolders = ViewBindings.findChildViewById(rootView, id);
      if (listViewFolders == null) {
        break missingId;
      }

      id = R.id.radioGroupFileOperation;
      LinearLayout radioGroupFileOperation = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFileOperation == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.viewFilePathShow;
      LinearLayout viewFilePathShow = ViewBindings.findChildViewById(rootView, id);
      if (viewFilePathShow == null) {
        break missingId;
      }

      // Every lookup passed; the root is cast to LinearLayout only here, so a root of another type
      // surfaces as ClassCastException after all children were found.
      return new ActivityFileMoveBinding((LinearLayout) rootView, RecyclerViewFilePath,
          buttonMoveCancel, buttonMoveOK, imageViewCustom, imageViewFolderBack, listViewFolders,
          radioGroupFileOperation, swipeRefreshLayoutList, viewFilePathShow);
    }
    // Converts the ID left behind by the break into its package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
