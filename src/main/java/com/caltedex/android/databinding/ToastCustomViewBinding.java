/*
 * Binds the toast_custom_view layout, a LinearLayout holding one TextView. inflate builds the tree
 * and calls bind, which returns the binding or throws with the text view's resource name if it is
 * missing.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ToastCustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewToastValue;

  private ToastCustomViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewToastValue) {
    this.rootView = rootView;
    this.textViewToastValue = textViewToastValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and addView does the attaching. A null parent
    // with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.toast_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textViewToastValue;
      TextView textViewToastValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewToastValue == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ToastCustomViewBinding((LinearLayout) rootView, textViewToastValue);
    }
    // Only reached when the one lookup fails, so id is always the text view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
