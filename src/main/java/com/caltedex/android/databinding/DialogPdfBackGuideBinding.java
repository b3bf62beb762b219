/*
 * Binds the dialog_pdf_back_guide layout, which holds a Button and an AppCompatImageView under a
 * LinearLayoutCompat root. inflate creates the tree and delegates to bind. bind resolves both
 * children by id, button first, and returns a binding only if both exist; otherwise it throws with
 * the missing id's resource name. The fields are final, so a binding always refers to the one tree
 * it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogPdfBackGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button buttonDialogKnow;

  @NonNull
  public final AppCompatImageView imageViewMutiShow;

  private DialogPdfBackGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button buttonDialogKnow, @NonNull AppCompatImageView imageViewMutiShow) {
    this.rootView = rootView;
    this.buttonDialogKnow = buttonDialogKnow;
    this.imageViewMutiShow = imageViewMutiShow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfBackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-specific layout params, and the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfBackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pdf_back_guide, parent, false);
    if (attachToParent) {
      // Runs only when asked; with attachToParent true and a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfBackGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.buttonDialogKnow;
      Button buttonDialogKnow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogKnow == null) {
        break missingId;
      }

      id = R.id.imageViewMutiShow;
      AppCompatImageView imageViewMutiShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMutiShow == null) {
        break missingId;
      }

      // Casting to LinearLayoutCompat throws ClassCastException if the layout root is of another
      // type.
      return new DialogPdfBackGuideBinding((LinearLayoutCompat) rootView, buttonDialogKnow,
          imageViewMutiShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
