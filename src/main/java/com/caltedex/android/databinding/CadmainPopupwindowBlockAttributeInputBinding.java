/*
 * Inflates the cadmain_popupwindow_block_attribute_input layout and gathers its child views into
 * one object, with typed public fields for each. Both inflate overloads end in bind. bind checks
 * seven child ids in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. viewBlockInsert is never looked up: it is the inflated root itself, so it and
 * getRoot return the same LinearLayout.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * The constructor is private, so instances come only from bind, after every field it sets has been
 * checked to be non-null.
 */
public final class CadmainPopupwindowBlockAttributeInputBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBlockInsertClose;

  @NonNull
  public final LinearLayout linearLayoutBlockAttributeEdit;

  @NonNull
  public final NestedScrollView nestedScrollViewBlockAttribute;

  @NonNull
  public final TextView textViewBlockInsertTitle;

  @NonNull
  public final TextView textviewBlockCancel;

  @NonNull
  public final TextView textviewBlockName;

  @NonNull
  public final TextView textviewBlockOk;

  @NonNull
  public final LinearLayout viewBlockInsert;

  private CadmainPopupwindowBlockAttributeInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBlockInsertClose,
      @NonNull LinearLayout linearLayoutBlockAttributeEdit,
      @NonNull NestedScrollView nestedScrollViewBlockAttribute,
      @NonNull TextView textViewBlockInsertTitle, @NonNull TextView textviewBlockCancel,
      @NonNull TextView textviewBlockName, @NonNull TextView textviewBlockOk,
      @NonNull LinearLayout viewBlockInsert) {
    this.rootView = rootView;
    this.imageButtonBlockInsertClose = imageButtonBlockInsertClose;
    this.linearLayoutBlockAttributeEdit = linearLayoutBlockAttributeEdit;
    this.nestedScrollViewBlockAttribute = nestedScrollViewBlockAttribute;
    this.textViewBlockInsertTitle = textViewBlockInsertTitle;
    this.textviewBlockCancel = textviewBlockCancel;
    this.textviewBlockName = textviewBlockName;
    this.textviewBlockOk = textviewBlockOk;
    this.viewBlockInsert = viewBlockInsert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockAttributeInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML are not applied, so the caller
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockAttributeInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit its type;
    // attachToRoot stays false, so adding happens only through the addView below, and that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_attribute_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockAttributeInputBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id being checked, so the message names exactly the missing
    // view. For example, if textviewBlockName is absent, the five lookups before it pass and the
    // exception carries its resource name.
    int id;
    missingId: {
      id = R.id.imageButtonBlockInsertClose;
      ImageButton imageButtonBlockInsertClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBlockInsertClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutBlockAttributeEdit;
      LinearLayout linearLayoutBlockAttributeEdit = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBlockAttributeEdit == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewBlockAttribute;
      NestedScrollView nestedScrollViewBlockAttribute = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewBlockAttribute == null) {
        break missingId;
      }

      id = R.id.textViewBlockInsertTitle;
      TextView textViewBlockInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockInsertTitle == null) {
        break missingId;
      }

      id = R.id.textviewBlockCancel;
      TextView textviewBlockCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewBlockCancel == null) {
        break missingId;
      }

      id = R.id.textviewBlockName;
      TextView textviewBlockName = ViewBindings.findChildViewById(rootView, id);
      if (textviewBlockName == null) {
        break missingId;
      }

      id = R.id.textviewBlockOk;
      TextView textviewBlockOk = ViewBindings.findChildViewById(rootView, id);
      if (textviewBlockOk == null) {
        break missingId;
      }

      // Not searched for, because findChildViewById looks only among the root's descendants. If
      // the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      LinearLayout viewBlockInsert = (LinearLayout) rootView;

      return new CadmainPopupwindowBlockAttributeInputBinding((LinearLayout) rootView,
          imageButtonBlockInsertClose, linearLayoutBlockAttributeEdit,
          nestedScrollViewBlockAttribute, textViewBlockInsertTitle, textviewBlockCancel,
          textviewBlockName, textviewBlockOk, viewBlockInsert);
    }
    // Reached only through a break; the numeric id becomes its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
