/*
 * Wraps the dialog_operation_menus_item layout, a LinearLayout row holding an ImageView and a
 * TextView. inflate builds the view tree and calls bind, which finds both children by id and only
 * then constructs the binding. A caller reads the two views from the public fields and the row
 * root from getRoot.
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

public final class DialogOperationMenusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMenuItemIcon;

  @NonNull
  public final TextView textViewMenuItem;

  private DialogOperationMenusItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewMenuItemIcon, @NonNull TextView textViewMenuItem) {
    this.rootView = rootView;
    this.imageViewMenuItemIcon = imageViewMenuItemIcon;
    this.textViewMenuItem = textViewMenuItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperationMenusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperationMenusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; parent, when given, only supplies layout params,
    // and the separate addView keeps the return value the row root itself.
    View root = inflater.inflate(R.layout.dialog_operation_menus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperationMenusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is looked up before the label, so when both are absent the exception names the
      // icon id.
      id = R.id.imageViewMenuItemIcon;
      ImageView imageViewMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.textViewMenuItem;
      TextView textViewMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenuItem == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, or this cast throws ClassCastException.
      return new DialogOperationMenusItemBinding((LinearLayout) rootView, imageViewMenuItemIcon,
          textViewMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
