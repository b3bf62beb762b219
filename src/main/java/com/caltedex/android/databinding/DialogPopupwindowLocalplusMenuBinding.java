/*
 * Binds the two required text views of the dialog_popupwindow_localplus_menu layout to final
 * fields under a LinearLayoutCompat root. inflate passes its result to bind. bind returns a
 * binding only when both views are found and otherwise throws a NullPointerException naming the
 * first missing id.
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

public final class DialogPopupwindowLocalplusMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView viewCopyFileFromSystem;

  @NonNull
  public final AppCompatTextView viewOpenFileFromSystem;

  private DialogPopupwindowLocalplusMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView viewCopyFileFromSystem,
      @NonNull AppCompatTextView viewOpenFileFromSystem) {
    this.rootView = rootView;
    this.viewCopyFileFromSystem = viewCopyFileFromSystem;
    this.viewOpenFileFromSystem = viewOpenFileFromSystem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupwindowLocalplusMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupwindowLocalplusMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching it, so the root gets parent-made
    // LayoutParams. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_popupwindow_localplus_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupwindowLocalplusMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // If viewCopyFileFromSystem is missing, the error names it even when viewOpenFileFromSystem
      // is missing too, because it is checked first.
      id = R.id.viewCopyFileFromSystem;
      AppCompatTextView viewCopyFileFromSystem = ViewBindings.findChildViewById(rootView, id);
      if (viewCopyFileFromSystem == null) {
        break missingId;
      }

      id = R.id.viewOpenFileFromSystem;
      AppCompatTextView viewOpenFileFromSystem = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenFileFromSystem == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after both lookups
      // pass.
      return new DialogPopupwindowLocalplusMenuBinding((LinearLayoutCompat) rootView,
          viewCopyFileFromSystem, viewOpenFileFromSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
