/*
 * Binds the cadmain_menus_secondary_item layout, a LinearLayout root with a Button and an
 * ImageView, to final fields. Callers inflate through one of the two overloads or bind an existing
 * tree. bind checks the button and then the image, and builds the binding only if both exist.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * bind is the only path to the private constructor, so both child fields always hold found views.
 */
public final class CadmainMenusSecondaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCmdName;

  @NonNull
  public final ImageView imageViewVIPShow;

  private CadmainMenusSecondaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCmdName, @NonNull ImageView imageViewVIPShow) {
    this.rootView = rootView;
    this.buttonCmdName = buttonCmdName;
    this.imageViewVIPShow = imageViewVIPShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainMenusSecondaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainMenusSecondaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root to parent only when attachToParent is true;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.cadmain_menus_secondary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainMenusSecondaryItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    missingId: {
      // The field name drops the underscore from the resource id buttonCmd_Name; lookups use the
      // id, not the field name.
      id = R.id.buttonCmd_Name;
      Button buttonCmdName = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdName == null) {
        break missingId;
      }

      // If both children are absent, the earlier buttonCmd_Name check breaks first, so that id is
      // the one reported.
      id = R.id.imageViewVIP_Show;
      ImageView imageViewVIPShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPShow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CadmainMenusSecondaryItemBinding((LinearLayout) rootView, buttonCmdName,
          imageViewVIPShow);
    }
    // Resolves the failing id to its resource name so the thrown NullPointerException identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
