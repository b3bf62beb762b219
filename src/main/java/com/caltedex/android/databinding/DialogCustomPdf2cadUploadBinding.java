/*
 * Wraps the dialog_custom_pdf2cad_upload layout and exposes its one button and its
 * AppCompatCheckBox. bind checks both children by id, button first, and either returns a binding
 * holding them with the LinearLayout root or throws a NullPointerException naming the missing one.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomPdf2cadUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPDF2CADUploadOk;

  /**
   * Declared as AppCompatCheckBox, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxPDF2CADUploadSuccess;

  private DialogCustomPdf2cadUploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonPDF2CADUploadOk,
      @NonNull AppCompatCheckBox checkBoxPDF2CADUploadSuccess) {
    this.rootView = rootView;
    this.buttonPDF2CADUploadOk = buttonPDF2CADUploadOk;
    this.checkBoxPDF2CADUploadSuccess = checkBoxPDF2CADUploadSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomPdf2cadUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomPdf2cadUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in the next
    // step when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_pdf2cad_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomPdf2cadUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonPDF2CADUploadOk;
      Button buttonPDF2CADUploadOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonPDF2CADUploadOk == null) {
        break missingId;
      }

      // Checked second, so if both views are missing the error reports buttonPDF2CADUploadOk
      // instead.
      id = R.id.checkBoxPDF2CADUploadSuccess;
      AppCompatCheckBox checkBoxPDF2CADUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPDF2CADUploadSuccess == null) {
        break missingId;
      }

      return new DialogCustomPdf2cadUploadBinding((LinearLayout) rootView, buttonPDF2CADUploadOk,
          checkBoxPDF2CADUploadSuccess);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
