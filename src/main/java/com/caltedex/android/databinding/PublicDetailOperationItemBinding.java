/*
 * Wraps the public_detail_operation_item layout, whose root is a LinearLayout holding a
 * FrameLayout, an ImageView and a TextView. inflate builds the tree and delegates to bind, which
 * resolves the three children by id and either returns a fully populated binding or throws an
 * exception naming the missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicDetailOperationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmeLayoutMenuItem;

  @NonNull
  public final ImageView imageViewMenusItem;

  @NonNull
  public final TextView textViewMenusItem;

  private PublicDetailOperationItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmeLayoutMenuItem, @NonNull ImageView imageViewMenusItem,
      @NonNull TextView textViewMenusItem) {
    this.rootView = rootView;
    this.fragmeLayoutMenuItem = fragmeLayoutMenuItem;
    this.imageViewMenusItem = imageViewMenusItem;
    this.textViewMenusItem = textViewMenusItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicDetailOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicDetailOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is left to the explicit addView, so the
    // returned root is the inflated LinearLayout even when attaching. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.public_detail_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicDetailOperationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if, say, imageViewMenusItem is absent, id is left at
    // R.id.imageViewMenusItem when the break fires, and that name goes into the exception.
    missingId: {
      id = R.id.fragmeLayoutMenuItem;
      FrameLayout fragmeLayoutMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (fragmeLayoutMenuItem == null) {
        break missingId;
      }

      id = R.id.imageViewMenusItem;
      ImageView imageViewMenusItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenusItem == null) {
        break missingId;
      }

      id = R.id.textViewMenusItem;
      TextView textViewMenusItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenusItem == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's LinearLayout root, not
      // one of its children.
      return new PublicDetailOperationItemBinding((LinearLayout) rootView, fragmeLayoutMenuItem,
          imageViewMenusItem, textViewMenusItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
