/*
 * Wraps the views of the dialog_cad_muti_show layout so callers reach its two buttons, check box,
 * image view and scroll view as typed fields instead of repeated lookups. Both inflate overloads
 * build the view tree and hand it to bind. bind resolves every child by id and constructs the
 * holder only when all five are present. A caller may also call bind directly on a tree inflated
 * elsewhere, as long as its root is a LinearLayoutCompat.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCadMutiShowBinding implements ViewBinding {
  /**
   * Same object that bind received, returned unchanged by getRoot; it is the view to show in the
   * dialog.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonDialogCancel;

  @NonNull
  public final Button buttonDialogOk;

  @NonNull
  public final AppCompatCheckBox checkBoxNoRemind;

  @NonNull
  public final AppCompatImageView imageViewMutiShow;

  /**
   * Filled from R.id.scollViewFileDetail, and the field keeps that spelling.
   */
  @NonNull
  public final ScrollView scollViewFileDetail;

  private DialogCadMutiShowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogOk,
      @NonNull AppCompatCheckBox checkBoxNoRemind, @NonNull AppCompatImageView imageViewMutiShow,
      @NonNull ScrollView scollViewFileDetail) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogOk = buttonDialogOk;
    this.checkBoxNoRemind = checkBoxNoRemind;
    this.imageViewMutiShow = imageViewMutiShow;
    this.scollViewFileDetail = scollViewFileDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, the root gets no parent-derived layout params.
   */
  @NonNull
  public static DialogCadMutiShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCadMutiShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build layout params from parent
    // without adding the view. The addView below then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_cad_muti_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayoutCompat comes only after all five lookups pass, so a tree
   * with another root type raises ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static DialogCadMutiShowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, on break, it still names the view that was not
      // found. For example, if only buttonDialogOk is absent, id equals R.id.buttonDialogOk when
      // control reaches the throw.
      id = R.id.buttonDialogCancel;
      Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonDialogOk;
      Button buttonDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogOk == null) {
        break missingId;
      }

      id = R.id.checkBoxNoRemind;
      AppCompatCheckBox checkBoxNoRemind = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNoRemind == null) {
        break missingId;
      }

      id = R.id.imageViewMutiShow;
      AppCompatImageView imageViewMutiShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMutiShow == null) {
        break missingId;
      }

      id = R.id.scollViewFileDetail;
      ScrollView scollViewFileDetail = ViewBindings.findChildViewById(rootView, id);
      if (scollViewFileDetail == null) {
        break missingId;
      }

      return new DialogCadMutiShowBinding((LinearLayoutCompat) rootView, buttonDialogCancel,
          buttonDialogOk, checkBoxNoRemind, imageViewMutiShow, scollViewFileDetail);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
