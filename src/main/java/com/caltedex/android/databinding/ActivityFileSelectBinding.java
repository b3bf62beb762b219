/*
 * Collects the eleven child views of the activity_file_select layout, plus its LinearLayout root,
 * into final public fields for a single screen to use. The two inflate overloads create the view
 * tree from that layout. Both pass the result to bind, which can also wrap a tree inflated
 * elsewhere. bind resolves each child id in turn and constructs the binding only when every one is
 * present. The first absent id ends the lookup, and its resource name goes into a
 * NullPointerException. Nothing is cached: each call inflates or searches afresh and returns a new
 * binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RecyclerViewFilePath;

  @NonNull
  public final Button buttonSelectFileCancel;

  @NonNull
  public final Button buttonSelectFileOK;

  @NonNull
  public final CheckBox checkBoxSelectAll;

  @NonNull
  public final ImageView imageViewFolderBack;

  @NonNull
  public final ListView listViewFolders;

  /**
   * Typed and looked up as a plain LinearLayout, so through this field callers get only
   * LinearLayout's API, whatever the name suggests.
   */
  @NonNull
  public final LinearLayout radioGroupFileOperation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewSelectCount;

  @NonNull
  public final LinearLayout viewFileMultiSelect;

  @NonNull
  public final LinearLayout viewFilePathShow;

  private ActivityFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RecyclerViewFilePath, @NonNull Button buttonSelectFileCancel,
      @NonNull Button buttonSelectFileOK, @NonNull CheckBox checkBoxSelectAll,
      @NonNull ImageView imageViewFolderBack, @NonNull ListView listViewFolders,
      @NonNull LinearLayout radioGroupFileOperation,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull TextView textViewSelectCount,
      @NonNull LinearLayout viewFileMultiSelect, @NonNull LinearLayout viewFilePathShow) {
    this.rootView = rootView;
    this.RecyclerViewFilePath = RecyclerViewFilePath;
    this.buttonSelectFileCancel = buttonSelectFileCancel;
    this.buttonSelectFileOK = buttonSelectFileOK;
    this.checkBoxSelectAll = checkBoxSelectAll;
    this.imageViewFolderBack = imageViewFolderBack;
    this.listViewFolders = listViewFolders;
    this.radioGroupFileOperation = radioGroupFileOperation;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewSelectCount = textViewSelectCount;
    this.viewFileMultiSelect = viewFileMultiSelect;
    this.viewFilePathShow = viewFilePathShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment. A caller that needs parent-derived layout params
    // for the root should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the value returned is the layout root itself, which bind
    // then casts to LinearLayout. Attaching, when requested, is done separately just below.
    View root = inflater.inflate(R.layout.activity_file_select, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in field order, and the first null jumps past the constructor call. id
      // always holds the id of the view last searched for. If, say, only textViewSelectCount is
      // absent, the nine earlier lookups succeed and the exception names the textViewSelectCount
      // id.
      id = R.id.RecyclerViewFilePath;
      RecyclerView RecyclerViewFilePath = ViewBindings.findChildViewById(rootView, id);
      if (RecyclerViewFilePath == null) {
        break missingId;
      }

      id = R.id.buttonSelectFileCancel;
      Button buttonSelectFileCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectFileCancel == null) {
        break missingId;
      }

      id = R.id.buttonSelectFileOK;
      Button buttonSelectFileOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectFileOK == null) {
        break missingId;
      }

      id = R.id.checkBoxSelectAll;
      CheckBox checkBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAll == null) {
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
      // The variable is assigned from a generic lookup, so a view under this id that is not a
      // LinearLayout throws ClassCastException here rather than reaching the missing-id path.
      LinearLayout radioGroupFileOperation = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFileOperation == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewSelectCount;
      TextView textViewSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectCount == null) {
        break missingId;
      }

      id = R.id.viewFileMultiSelect;
      LinearLayout viewFileMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewFileMultiSelect == null) {
        break missingId;
      }

      id = R.id.viewFilePathShow;
      LinearLayout viewFilePathShow = ViewBindings.findChildViewById(rootView, id);
      if (viewFilePathShow == null) {
        break missingId;
      }

      // All eleven views are non-null at this point, which is what justifies the @NonNull on every
      // field. The cast of rootView can still throw ClassCastException if the layout root is not a
      // LinearLayout.
      return new ActivityFileSelectBinding((LinearLayout) rootView, RecyclerViewFilePath,
          buttonSelectFileCancel, buttonSelectFileOK, checkBoxSelectAll, imageViewFolderBack,
          listViewFolders, radioGroupFileOperation, swipeRefreshLayoutList, textViewSelectCount,
          viewFileMultiSelect, viewFilePathShow);
    }
    // Runs only after a break from the labelled block. The resource name of the failing id, in
    // package:type/entry form, is appended to a fixed prefix to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
