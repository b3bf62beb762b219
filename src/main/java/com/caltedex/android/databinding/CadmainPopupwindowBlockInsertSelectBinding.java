/*
 * Binds the cadmain_popupwindow_block_insert_select layout: a LinearLayout root holding a title, a
 * close button, a select-all checkbox, OK and cancel buttons, a cancel container, an
 * EmptyRecyclerView and a text view named textViewBlockEnpty. Both inflate overloads end in bind,
 * which looks up all eight children by id in a fixed order. It either builds the binding or throws
 * for the first child it cannot find. Callers reach the widgets through the public final fields
 * and the root through getRoot.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;

public final class CadmainPopupwindowBlockInsertSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBlockADDCancel;

  @NonNull
  public final Button buttonBlockADDOK;

  @NonNull
  public final CheckBox checkBoxBlockSelectAll;

  @NonNull
  public final ImageButton imageButtonBlockSelectClose;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final EmptyRecyclerView recyclerViewBlockDrawing;

  @NonNull
  public final TextView textViewBlockEnpty;

  @NonNull
  public final TextView textViewBlockInsertTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null value for
   * every argument.
   */
  private CadmainPopupwindowBlockInsertSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBlockADDCancel, @NonNull Button buttonBlockADDOK,
      @NonNull CheckBox checkBoxBlockSelectAll, @NonNull ImageButton imageButtonBlockSelectClose,
      @NonNull LinearLayout linearLayoutCancel,
      @NonNull EmptyRecyclerView recyclerViewBlockDrawing, @NonNull TextView textViewBlockEnpty,
      @NonNull TextView textViewBlockInsertTitle) {
    this.rootView = rootView;
    this.buttonBlockADDCancel = buttonBlockADDCancel;
    this.buttonBlockADDOK = buttonBlockADDOK;
    this.checkBoxBlockSelectAll = checkBoxBlockSelectAll;
    this.imageButtonBlockSelectClose = imageButtonBlockSelectClose;
    this.linearLayoutCancel = linearLayoutCancel;
    this.recyclerViewBlockDrawing = recyclerViewBlockDrawing;
    this.textViewBlockEnpty = textViewBlockEnpty;
    this.textViewBlockInsertTitle = textViewBlockInsertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent there are no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can supply layout params without attaching; the
    // explicit addView then attaches only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_insert_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // naming that view; the successful path returns from inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.buttonBlockADD_Cancel;
      Button buttonBlockADDCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlockADDCancel == null) {
        break missingId;
      }

      id = R.id.buttonBlockADD_OK;
      Button buttonBlockADDOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlockADDOK == null) {
        break missingId;
      }

      id = R.id.checkBoxBlockSelectAll;
      CheckBox checkBoxBlockSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBlockSelectAll == null) {
        break missingId;
      }

      id = R.id.imageButtonBlockSelectClose;
      ImageButton imageButtonBlockSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBlockSelectClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      // Assigned to an EmptyRecyclerView, so the layout must declare that type for this id, or the
      // assignment fails with ClassCastException.
      id = R.id.recyclerView_Block_Drawing;
      EmptyRecyclerView recyclerViewBlockDrawing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlockDrawing == null) {
        break missingId;
      }

      id = R.id.textViewBlock_Enpty;
      TextView textViewBlockEnpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockEnpty == null) {
        break missingId;
      }

      id = R.id.textViewBlockInsertTitle;
      TextView textViewBlockInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockInsertTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new CadmainPopupwindowBlockInsertSelectBinding((LinearLayout) rootView,
          buttonBlockADDCancel, buttonBlockADDOK, checkBoxBlockSelectAll,
          imageButtonBlockSelectClose, linearLayoutCancel, recyclerViewBlockDrawing,
          textViewBlockEnpty, textViewBlockInsertTitle);
    }
    // getResourceName turns the int id into its package:type/entry form for the message, e.g. a
    // missing OK button is reported by its buttonBlockADD_OK entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
