/*
 * Binds the layout cadmain_popupwindow_command_describe to typed fields for an ImageView and a
 * TextView under a LinearLayout root. inflate builds the view tree and passes it to bind, which
 * resolves both children by id, then returns the binding or throws with the name of the first id
 * not found.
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

public final class CadmainPopupwindowCommandDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommandIcon;

  @NonNull
  public final TextView tvCommandDescribe;

  private CadmainPopupwindowCommandDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommandIcon, @NonNull TextView tvCommandDescribe) {
    this.rootView = rootView;
    this.ivCommandIcon = ivCommandIcon;
    this.tvCommandDescribe = tvCommandDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind casts, not the parent;
    // attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_command_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowCommandDescribeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // iv_command_icon is checked first, so when both ids are missing the message names it rather
      // than tv_command_describe.
      id = R.id.iv_command_icon;
      ImageView ivCommandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommandIcon == null) {
        break missingId;
      }

      id = R.id.tv_command_describe;
      TextView tvCommandDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandDescribe == null) {
        break missingId;
      }

      // Both children are non-null here; the root must still be a LinearLayout, or this cast
      // throws ClassCastException.
      return new CadmainPopupwindowCommandDescribeBinding((LinearLayout) rootView, ivCommandIcon,
          tvCommandDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
