/*
 * Holds the two text entries of the dialog_popupwindow_homeplus_menu layout, viewCreateCAD and
 * viewPDF2CAD, for a caller that inflates the layout and then wires each entry. inflate builds the
 * tree and hands the root to bind, which finds both AppCompatTextView children by id and
 * constructs the binding; if either is missing it throws instead. getRoot returns the
 * LinearLayoutCompat root, which the caller is responsible for displaying.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogPopupwindowHomeplusMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView viewCreateCAD;

  @NonNull
  public final AppCompatTextView viewPDF2CAD;

  private DialogPopupwindowHomeplusMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView viewCreateCAD, @NonNull AppCompatTextView viewPDF2CAD) {
    this.rootView = rootView;
    this.viewCreateCAD = viewCreateCAD;
    this.viewPDF2CAD = viewPDF2CAD;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupwindowHomeplusMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupwindowHomeplusMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false; when attachToParent is true the root is added to parent
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_popupwindow_homeplus_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupwindowHomeplusMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // viewCreateCAD is checked first, so if both entries are missing the error names
      // viewCreateCAD.
      id = R.id.viewCreateCAD;
      AppCompatTextView viewCreateCAD = ViewBindings.findChildViewById(rootView, id);
      if (viewCreateCAD == null) {
        break missingId;
      }

      id = R.id.viewPDF2CAD;
      AppCompatTextView viewPDF2CAD = ViewBindings.findChildViewById(rootView, id);
      if (viewPDF2CAD == null) {
        break missingId;
      }

      // View types are enforced at each assignment above, where a view that is not an
      // AppCompatTextView throws ClassCastException; here the root must also be a
      // LinearLayoutCompat for the cast to succeed.
      return new DialogPopupwindowHomeplusMenuBinding((LinearLayoutCompat) rootView, viewCreateCAD,
          viewPDF2CAD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
