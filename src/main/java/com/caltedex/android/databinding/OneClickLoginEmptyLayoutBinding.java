/*
 * Inflates or wraps the one_click_login_empty_layout layout and keeps its LinearLayout root, an
 * ImageView, two TextViews and two Buttons in final fields. Inflation and binding are separate so
 * an existing view can be passed straight to bind. Every binding comes from bind, which checks all
 * five children before calling the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * A binding is only ever created with every child view found, so the fields can be used without
 * null checks.
 */
public final class OneClickLoginEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final Button oneClickLoginBtn;

  @NonNull
  public final TextView operatorTypeTextView;

  @NonNull
  public final Button otherLoginBtn;

  private OneClickLoginEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView numberTextView,
      @NonNull Button oneClickLoginBtn, @NonNull TextView operatorTypeTextView,
      @NonNull Button otherLoginBtn) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.numberTextView = numberTextView;
    this.oneClickLoginBtn = oneClickLoginBtn;
    this.operatorTypeTextView = operatorTypeTextView;
    this.otherLoginBtn = otherLoginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneClickLoginEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneClickLoginEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Adding to it depends solely on
    // attachToParent, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.one_click_login_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneClickLoginEmptyLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.closeImageView;
      // findChildViewById returns null when no view under rootView has this ID; that null is what
      // triggers the break.
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.oneClickLoginBtn;
      Button oneClickLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneClickLoginBtn == null) {
        break missingId;
      }

      id = R.id.operatorTypeTextView;
      TextView operatorTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (operatorTypeTextView == null) {
        break missingId;
      }

      id = R.id.otherLoginBtn;
      Button otherLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; otherwise this cast throws after all lookups
      // pass.
      return new OneClickLoginEmptyLayoutBinding((LinearLayout) rootView, closeImageView,
          numberTextView, oneClickLoginBtn, operatorTypeTextView, otherLoginBtn);
    }
    // Uses the ID still stored in id at the break, for example otherLoginBtn when the first four
    // lookups succeed and the fifth fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
