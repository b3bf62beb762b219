/*
 * Gives typed access to the public_file_filter_item layout: a LinearLayout root with two
 * ImageViews and two TextViews. inflate feeds bind, and bind checks each required child before the
 * private constructor stores them. It shares field names and lookup ids with
 * PublicFileFilterItemBlueBinding and differs only in the layout it inflates.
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

public final class PublicFileFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final ImageView imageViewSelectRight;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  private PublicFileFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewSelect, @NonNull ImageView imageViewSelectRight,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.imageViewSelect = imageViewSelect;
    this.imageViewSelectRight = imageViewSelectRight;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFileFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFileFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns this layout's root; when attachToParent is
    // true the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.public_file_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFileFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it still names the view that was
    // not found.
    missingId: {
      id = R.id.imageViewSelect;
      ImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.imageViewSelectRight;
      ImageView imageViewSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectRight == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new PublicFileFilterItemBinding((LinearLayout) rootView, imageViewSelect,
          imageViewSelectRight, textViewSpace, textViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a broken layout as a NullPointerException carrying the resource name, for example
    // one ending in id/textViewSpace when that TextView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
