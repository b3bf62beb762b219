/*
 * Binds the public_item_list_function_new layout, which needs only an icon image and a name text
 * view under a LinearLayout root. inflate builds the tree and passes it to bind, which checks both
 * children by ID before the private constructor runs.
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

public final class PublicItemListFunctionNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFunctionIcon;

  @NonNull
  public final TextView textViewFunctionName;

  private PublicItemListFunctionNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFunctionIcon, @NonNull TextView textViewFunctionName) {
    this.rootView = rootView;
    this.imageViewFunctionIcon = imageViewFunctionIcon;
    this.textViewFunctionName = textViewFunctionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListFunctionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFunctionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.public_item_list_function_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFunctionNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If imageViewFunctionIcon is missing, the first check breaks with id still set to it, so the
    // second lookup never runs.
    missingId: {
      id = R.id.imageViewFunctionIcon;
      ImageView imageViewFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFunctionIcon == null) {
        break missingId;
      }

      id = R.id.textViewFunctionName;
      TextView textViewFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunctionName == null) {
        break missingId;
      }

      return new PublicItemListFunctionNewBinding((LinearLayout) rootView, imageViewFunctionIcon,
          textViewFunctionName);
    }
    // The resource name of id, in package:id/entry form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
