/*
 * Wraps the layout resource dialog_file_type_lost_item, whose root is itself a single TextView, so
 * rootView and textViewTagValue always refer to the same object. inflate creates that view and
 * bind casts it without any child lookup.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class DialogFileTypeLostItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewTagValue;

  private DialogFileTypeLostItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewTagValue) {
    this.rootView = rootView;
    this.textViewTagValue = textViewTagValue;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeLostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeLostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.dialog_file_type_lost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeLostItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null argument is the only case checked, and the message is
    // just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself; this cast fails with a ClassCastException if the layout's root
    // is not a TextView.
    TextView textViewTagValue = (TextView) rootView;

    return new DialogFileTypeLostItemBinding((TextView) rootView, textViewTagValue);
  }
}
