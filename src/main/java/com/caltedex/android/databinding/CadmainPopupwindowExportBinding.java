/*
 * Binds the layout cadmain_popupwindow_export to typed fields: a Button, two FrameLayout
 * containers and three TextView fields under a LinearLayout root. inflate always delegates to
 * bind, which looks up the six ids in order and either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonCancel;

  /**
   * A FrameLayout rather than a Button; if the layout declares another class under this id, bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final FrameLayout dialogButtonImage;

  @NonNull
  public final FrameLayout dialogButtonPDF;

  @NonNull
  public final TextView textViewMarkVIPImage;

  @NonNull
  public final TextView textViewMarkVIPPDF;

  @NonNull
  public final TextView textViewMessageShow;

  private CadmainPopupwindowExportBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogButtonCancel, @NonNull FrameLayout dialogButtonImage,
      @NonNull FrameLayout dialogButtonPDF, @NonNull TextView textViewMarkVIPImage,
      @NonNull TextView textViewMarkVIPPDF, @NonNull TextView textViewMessageShow) {
    this.rootView = rootView;
    this.dialogButtonCancel = dialogButtonCancel;
    this.dialogButtonImage = dialogButtonImage;
    this.dialogButtonPDF = dialogButtonPDF;
    this.textViewMarkVIPImage = textViewMarkVIPImage;
    this.textViewMarkVIPPDF = textViewMarkVIPPDF;
    this.textViewMessageShow = textViewMessageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With null as parent the result is detached and has no layout params from a container; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; with attach
    // set the inflater would return parent instead.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowExportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // dialog_button_Cancel is checked first and textViewMessageShow last; with dialog_button_PDF
      // and textViewMessageShow both missing, the message names dialog_button_PDF.
      id = R.id.dialog_button_Cancel;
      Button dialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_button_Image;
      FrameLayout dialogButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonImage == null) {
        break missingId;
      }

      id = R.id.dialog_button_PDF;
      FrameLayout dialogButtonPDF = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonPDF == null) {
        break missingId;
      }

      id = R.id.textView_Mark_VIP_Image;
      TextView textViewMarkVIPImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkVIPImage == null) {
        break missingId;
      }

      id = R.id.textView_Mark_VIP_PDF;
      TextView textViewMarkVIPPDF = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkVIPPDF == null) {
        break missingId;
      }

      id = R.id.textViewMessageShow;
      TextView textViewMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageShow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another class fails here even
      // with all six children present.
      return new CadmainPopupwindowExportBinding((LinearLayout) rootView, dialogButtonCancel,
          dialogButtonImage, dialogButtonPDF, textViewMarkVIPImage, textViewMarkVIPPDF,
          textViewMessageShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a resource exception, with text ending in the
    // resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
