/*
 * Binds the activity_pdf_files layout to typed fields for a button, an image, a linear layout and
 * a PDFView. Its RelativeLayout root also fills the viewPopupWindowHandle field. inflate delegates
 * to bind, which resolves the four child ids in order and throws a NullPointerException naming the
 * first one absent. The root itself needs no lookup, so it can never be the reported id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.caltedex.android.R;

public final class ActivityPdfFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonPDF2CAD;

  @NonNull
  public final ImageView imageViewVIPPDF2CAD;

  @NonNull
  public final LinearLayout linearLayoutPDF2CAD;

  @NonNull
  public final PDFView pdfViewShow;

  @NonNull
  public final RelativeLayout viewPopupWindowHandle;

  /**
   * getRoot and viewPopupWindowHandle end up referring to the same RelativeLayout object, since
   * bind passes the root for both.
   */
  private ActivityPdfFilesBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonPDF2CAD,
      @NonNull ImageView imageViewVIPPDF2CAD, @NonNull LinearLayout linearLayoutPDF2CAD,
      @NonNull PDFView pdfViewShow, @NonNull RelativeLayout viewPopupWindowHandle) {
    this.rootView = rootView;
    this.buttonPDF2CAD = buttonPDF2CAD;
    this.imageViewVIPPDF2CAD = imageViewVIPPDF2CAD;
    this.linearLayoutPDF2CAD = linearLayoutPDF2CAD;
    this.pdfViewShow = pdfViewShow;
    this.viewPopupWindowHandle = viewPopupWindowHandle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_pdf_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfFilesBinding bind(@NonNull View rootView) {
    // Holds the last id searched, which the error path turns into a resource name.
    int id;
    // Only the four child lookups can break out. Their order (buttonPDF2CAD, imageViewVIPPDF2CAD,
    // linearLayoutPDF2CAD, pdfViewShow) decides which id is reported when several are missing.
    missingId: {
      id = R.id.buttonPDF2CAD;
      Button buttonPDF2CAD = ViewBindings.findChildViewById(rootView, id);
      if (buttonPDF2CAD == null) {
        break missingId;
      }

      id = R.id.imageViewVIPPDF2CAD;
      ImageView imageViewVIPPDF2CAD = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPPDF2CAD == null) {
        break missingId;
      }

      id = R.id.linearLayoutPDF2CAD;
      LinearLayout linearLayoutPDF2CAD = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPDF2CAD == null) {
        break missingId;
      }

      id = R.id.pdfViewShow;
      PDFView pdfViewShow = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewShow == null) {
        break missingId;
      }

      // The root layout itself carries the viewPopupWindowHandle id.
      RelativeLayout viewPopupWindowHandle = (RelativeLayout) rootView;

      // The same root goes in twice, once as rootView and once as viewPopupWindowHandle. A root
      // that is not a RelativeLayout fails with ClassCastException rather than the missing-id
      // exception.
      return new ActivityPdfFilesBinding((RelativeLayout) rootView, buttonPDF2CAD,
          imageViewVIPPDF2CAD, linearLayoutPDF2CAD, pdfViewShow, viewPopupWindowHandle);
    }
    // Converts the failing numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
