/*
 * Gives typed access to the views of the public_nodata_tipsview layout, whose root is a
 * LinearLayout holding a button, an AppCompatTextView, an image and a tip text. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by id and either
 * returns a binding holding all four views or throws, naming the first id it could not find. All
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * tree it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PublicNodataTipsviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonLoginCloud;

  @NonNull
  public final AppCompatTextView textViewFunctionVideo;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipText;

  private PublicNodataTipsviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLoginCloud, @NonNull AppCompatTextView textViewFunctionVideo,
      @NonNull ImageView tipImage, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.buttonLoginCloud = buttonLoginCloud;
    this.textViewFunctionVideo = textViewFunctionVideo;
    this.tipImage = tipImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicNodataTipsviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicNodataTipsviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and the view is added by hand below. The parent,
    // when given, still supplies layout params during inflation. If attachToParent is true, parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.public_nodata_tipsview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicNodataTipsviewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.buttonLoginCloud;
      Button buttonLoginCloud = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginCloud == null) {
        break missingId;
      }

      id = R.id.textViewFunctionVideo;
      AppCompatTextView textViewFunctionVideo = ViewBindings.findChildViewById(rootView, id);
      if (textViewFunctionVideo == null) {
        break missingId;
      }

      id = R.id.tipImage;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PublicNodataTipsviewBinding((LinearLayout) rootView, buttonLoginCloud,
          textViewFunctionVideo, tipImage, tipText);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // so the message names the missing view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
