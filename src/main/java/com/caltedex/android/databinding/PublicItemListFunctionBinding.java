/*
 * Binds the public_item_list_function layout, exposing its icon image and three text views as
 * final fields. inflate creates the view tree and hands it to bind. bind resolves each child by ID
 * in a fixed order and throws a NullPointerException naming the first one it cannot find;
 * otherwise it builds the binding through the private constructor.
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

public final class PublicItemListFunctionBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewFunctionIcon;

  @NonNull
  public final TextView textViewFunctionDesc;

  @NonNull
  public final TextView textViewFunctionName;

  @NonNull
  public final TextView textViewFunctionTry;

  private PublicItemListFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFunctionIcon, @NonNull TextView textViewFunctionDesc,
      @NonNull TextView textViewFunctionName, @NonNull TextView textViewFunctionTry) {
    this.rootView = rootView;
    this.imageViewFunctionIcon = imageViewFunctionIcon;
    this.textViewFunctionDesc = textViewFunctionDesc;
    this.textViewFunctionName = textViewFunctionName;
    this.textViewFunctionTry = textViewFunctionTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicItemListFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicItemListFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so root is the layout root itself; parent must be non-null
    // if attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.public_item_list_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicItemListFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so after a break it holds the missing view's ID; with
    // textViewFunctionName absent, two lookups pass and id is R.id.textViewFunctionName.
    missingId: {
      id = R.id.imageViewFunctionIcon;
      ImageView imageViewFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFunctionIcon == null) {
        break missingId;
      }

      id = R.id.textViewFunctionDesc;
      TextView textViewFunctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunctionDesc == null) {
        break missingId;
      }

      id = R.id.textViewFunctionName;
      TextView textViewFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunctionName == null) {
        break missingId;
      }

      id = R.id.textViewFunctionTry;
      TextView textViewFunctionTry = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunctionTry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though every
      // child was found.
      return new PublicItemListFunctionBinding((LinearLayout) rootView, imageViewFunctionIcon,
          textViewFunctionDesc, textViewFunctionName, textViewFunctionTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
