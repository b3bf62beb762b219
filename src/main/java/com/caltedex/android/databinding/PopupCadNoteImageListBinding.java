/*
 * Wraps a popup layout whose root is a LinearLayout in one object that holds typed, non-null
 * references to seven of its descendant views. Either inflate overload inflates the layout and
 * hands its root to bind, and bind can also be called on a view inflated elsewhere. bind looks the
 * views up in a fixed order and reaches the private constructor only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PopupCadNoteImageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView appDataShowGridView;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageButton viewNoteImageAdd;

  @NonNull
  public final ImageButton viewNoteImageBack;

  @NonNull
  public final Button viewNoteImageOK;

  @NonNull
  public final LinearLayout viewNoteImageSubmitShow;

  private PopupCadNoteImageListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView appDataShowGridView, @NonNull LinearLayout linearlayoutHeader,
      @NonNull TextView textViewTitle, @NonNull ImageButton viewNoteImageAdd,
      @NonNull ImageButton viewNoteImageBack, @NonNull Button viewNoteImageOK,
      @NonNull LinearLayout viewNoteImageSubmitShow) {
    this.rootView = rootView;
    this.appDataShowGridView = appDataShowGridView;
    this.linearlayoutHeader = linearlayoutHeader;
    this.textViewTitle = textViewTitle;
    this.viewNoteImageAdd = viewNoteImageAdd;
    this.viewNoteImageBack = viewNoteImageBack;
    this.viewNoteImageOK = viewNoteImageOK;
    this.viewNoteImageSubmitShow = viewNoteImageSubmitShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadNoteImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadNoteImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that root is the inflated layout itself; with true the
    // inflater would return the parent and bind would search the wrong view. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.popup_cad_note_image_list, parent, false);
    // Passing true with a null parent throws a NullPointerException on the next line, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadNoteImageListBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.appDataShow_GridView;
      GridView appDataShowGridView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowGridView == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewNoteImageAdd;
      ImageButton viewNoteImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageAdd == null) {
        break missingId;
      }

      id = R.id.viewNoteImageBack;
      ImageButton viewNoteImageBack = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageBack == null) {
        break missingId;
      }

      id = R.id.viewNoteImageOK;
      Button viewNoteImageOK = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageOK == null) {
        break missingId;
      }

      id = R.id.viewNoteImageSubmitShow;
      LinearLayout viewNoteImageSubmitShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteImageSubmitShow == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new PopupCadNoteImageListBinding((LinearLayout) rootView, appDataShowGridView,
          linearlayoutHeader, textViewTitle, viewNoteImageAdd, viewNoteImageBack, viewNoteImageOK,
          viewNoteImageSubmitShow);
    }
    // Reached only through a break. For example, if the header is absent the lookups stop at
    // linearlayoutHeader, so the message names that ID even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
