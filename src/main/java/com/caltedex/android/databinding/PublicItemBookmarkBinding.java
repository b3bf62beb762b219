/*
 * Wraps an inflated public_item_bookmark layout as typed references to its three required
 * children. inflate creates the view tree and passes the root to bind. bind looks each child up,
 * stops with a NullPointerException naming the first missing ID, and reaches the private
 * constructor only when all three are found.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicItemBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTagDelete;

  @NonNull
  public final ImageView imageViewTagEdit;

  @NonNull
  public final TextView textViewValue;

  private PublicItemBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTagDelete, @NonNull ImageView imageViewTagEdit,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewTagDelete = imageViewTagDelete;
    this.imageViewTagEdit = imageViewTagEdit;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent, if given, only provides layout params. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.public_item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemBookmarkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still
    // naming the child that was not found.
    missingId: {
      id = R.id.imageViewTagDelete;
      ImageView imageViewTagDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTagDelete == null) {
        break missingId;
      }

      id = R.id.imageViewTagEdit;
      ImageView imageViewTagEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTagEdit == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, even after all three children were found.
      return new PublicItemBookmarkBinding((LinearLayout) rootView, imageViewTagDelete,
          imageViewTagEdit, textViewValue);
    }
    // Lookups stop at the first absent child. If imageViewTagEdit and textViewValue are both
    // absent, only imageViewTagEdit is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
