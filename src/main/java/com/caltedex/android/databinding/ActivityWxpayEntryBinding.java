/*
 * Gives typed access to the button and the result text view of the activity_wxpay_entry layout,
 * whose root is a LinearLayout. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind on an existing view. bind checks the button first, then
 * the text view, and throws NullPointerException naming the first missing id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityWxpayEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonResultOK;

  @NonNull
  public final TextView textViewWXPayResult;

  private ActivityWxpayEntryBinding(@NonNull LinearLayout rootView, @NonNull Button buttonResultOK,
      @NonNull TextView textViewWXPayResult) {
    this.rootView = rootView;
    this.buttonResultOK = buttonResultOK;
    this.textViewWXPayResult = textViewWXPayResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wxpay_entry, parent, false);
    // With attachToParent true the parent must be non-null. The view is added after inflation so
    // that bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayEntryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id recorded.
    int id;
    missingId: {
      id = R.id.buttonResultOK;
      Button buttonResultOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonResultOK == null) {
        break missingId;
      }

      id = R.id.textViewWXPayResult;
      TextView textViewWXPayResult = ViewBindings.findChildViewById(rootView, id);
      if (textViewWXPayResult == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found, and this throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWxpayEntryBinding((LinearLayout) rootView, buttonResultOK,
          textViewWXPayResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
