/*
 * Binds the cadmain_vip_tips layout, a FrameLayout root with a Button, an ImageView and a
 * TextView, into final fields. inflate creates the layout and optionally attaches it to a parent
 * before calling bind. bind finds the three children in order and either builds the binding or
 * throws, naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainVipTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonLoginRegister;

  @NonNull
  public final ImageView imageViewVipTipsClose;

  @NonNull
  public final TextView textViewSeeDetailed;

  private CadmainVipTipsBinding(@NonNull FrameLayout rootView, @NonNull Button buttonLoginRegister,
      @NonNull ImageView imageViewVipTipsClose, @NonNull TextView textViewSeeDetailed) {
    this.rootView = rootView;
    this.buttonLoginRegister = buttonLoginRegister;
    this.imageViewVipTipsClose = imageViewVipTipsClose;
    this.textViewSeeDetailed = textViewSeeDetailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root comes back rather than the parent. If attachToParent is true
    // and parent is null, addView fails.
    View root = inflater.inflate(R.layout.cadmain_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainVipTipsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Order decides the error: with both buttonLoginRegister and textViewSeeDetailed missing,
      // only buttonLoginRegister is named.
      id = R.id.buttonLoginRegister;
      Button buttonLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginRegister == null) {
        break missingId;
      }

      id = R.id.imageViewVipTipsClose;
      ImageView imageViewVipTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVipTipsClose == null) {
        break missingId;
      }

      id = R.id.textViewSeeDetailed;
      TextView textViewSeeDetailed = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeDetailed == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException
      // unless the root is a FrameLayout.
      return new CadmainVipTipsBinding((FrameLayout) rootView, buttonLoginRegister,
          imageViewVipTipsClose, textViewSeeDetailed);
    }
    // Reached only through a break. getResourceName turns the failing id into package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
