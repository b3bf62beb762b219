/*
 * Inflates or wraps the public_line_type_item layout and holds typed references to its six
 * required children: two ImageViews, three TextViews and a plain View. inflate creates the tree
 * and delegates to bind. bind finds each child in field order and builds the object only when all
 * are present. A missing child leads to a NullPointerException that names the first absent id.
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

public final class PublicLineTypeItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLineTypeSelect;

  @NonNull
  public final ImageView imageViewLineTypeSelectMuti;

  @NonNull
  public final TextView textViewLineTypeExplain;

  @NonNull
  public final TextView textViewLineTypeName;

  /**
   * Typed TextView, so the layout's view with id textViewSpace must be a TextView or subclass, or
   * bind throws a ClassCastException on assignment.
   */
  @NonNull
  public final TextView textViewSpace;

  /**
   * Typed as plain View, so a child of any view class with id viewDividingLine satisfies bind
   * without a cast failure.
   */
  @NonNull
  public final View viewDividingLine;

  private PublicLineTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLineTypeSelect, @NonNull ImageView imageViewLineTypeSelectMuti,
      @NonNull TextView textViewLineTypeExplain, @NonNull TextView textViewLineTypeName,
      @NonNull TextView textViewSpace, @NonNull View viewDividingLine) {
    this.rootView = rootView;
    this.imageViewLineTypeSelect = imageViewLineTypeSelect;
    this.imageViewLineTypeSelectMuti = imageViewLineTypeSelectMuti;
    this.textViewLineTypeExplain = textViewLineTypeExplain;
    this.textViewLineTypeName = textViewLineTypeName;
    this.textViewSpace = textViewSpace;
    this.viewDividingLine = viewDividingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLineTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent-derived layout params and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLineTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the layout params while bind still
    // receives the row root.
    View root = inflater.inflate(R.layout.public_line_type_item, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLineTypeItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.imageViewLineTypeSelect;
      // Each lookup searches below rootView, and the first null result ends the search with its id
      // kept for the message.
      ImageView imageViewLineTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLineTypeSelect == null) {
        break missingId;
      }

      id = R.id.imageViewLineTypeSelectMuti;
      ImageView imageViewLineTypeSelectMuti = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLineTypeSelectMuti == null) {
        break missingId;
      }

      id = R.id.textViewLineTypeExplain;
      TextView textViewLineTypeExplain = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineTypeExplain == null) {
        break missingId;
      }

      id = R.id.textViewLineTypeName;
      TextView textViewLineTypeName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLineTypeName == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.viewDividingLine;
      View viewDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividingLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six children are found; a root of another class
      // throws a ClassCastException here.
      return new PublicLineTypeItemBinding((LinearLayout) rootView, imageViewLineTypeSelect,
          imageViewLineTypeSelectMuti, textViewLineTypeExplain, textViewLineTypeName, textViewSpace,
          viewDividingLine);
    }
    // getResourceName turns the id into a name such as "com.caltedex.android:id/viewDividingLine"
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
