/*
 * Binds the activity_account_product_pay_show_function_item layout, whose root is an
 * RCView_FrameLayout holding two image views and two text views. Either inflate overload builds
 * the tree and passes its root to bind. bind finds each child by id in a fixed order and
 * constructs the binding only when all four are present; otherwise it throws naming the first
 * missing id. There is no mainLayout field, so the root is reachable only through getRoot().
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.RCView_FrameLayout;
import com.stone.app.ui.widget.RCView_ImageView;

public final class ActivityAccountProductPayShowFunctionItemBinding implements ViewBinding {
  /**
   * The root is typed as RCView_FrameLayout, so getRoot() returns that class rather than a plain
   * View. bind casts the root to it without checking.
   */
  @NonNull
  private final RCView_FrameLayout rootView;

  @NonNull
  public final ImageView imageViewFunctionIcon;

  /**
   * This field is declared as RCView_ImageView rather than ImageView. The layout element with this
   * id must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RCView_ImageView imageViewFunctionTarget;

  @NonNull
  public final TextView textViewFunctionDesc;

  @NonNull
  public final TextView textViewFunctionName;

  private ActivityAccountProductPayShowFunctionItemBinding(@NonNull RCView_FrameLayout rootView,
      @NonNull ImageView imageViewFunctionIcon, @NonNull RCView_ImageView imageViewFunctionTarget,
      @NonNull TextView textViewFunctionDesc, @NonNull TextView textViewFunctionName) {
    this.rootView = rootView;
    this.imageViewFunctionIcon = imageViewFunctionIcon;
    this.imageViewFunctionTarget = imageViewFunctionTarget;
    this.textViewFunctionDesc = textViewFunctionDesc;
    this.textViewFunctionName = textViewFunctionName;
  }

  @Override
  @NonNull
  public RCView_FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProductPayShowFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProductPayShowFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets LayoutInflater give the root layout params for
    // that parent without adding it. Setting attachToParent to true then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_account_product_pay_show_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProductPayShowFunctionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageViewFunctionIcon;
      ImageView imageViewFunctionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFunctionIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFunction_Target;
      RCView_ImageView imageViewFunctionTarget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFunctionTarget == null) {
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

      // The root cast happens only after all four lookups pass. A root of the wrong class
      // therefore throws ClassCastException here, not the missing-view exception.
      return new ActivityAccountProductPayShowFunctionItemBinding((RCView_FrameLayout) rootView,
          imageViewFunctionIcon, imageViewFunctionTarget, textViewFunctionDesc,
          textViewFunctionName);
    }
    // id still holds the lookup that returned null. For example, for a root with no child named
    // textViewFunctionDesc, the first two lookups pass and the message names textViewFunctionDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
