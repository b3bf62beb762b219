/*
 * Inflates the cadmain_popupwindow_block_attribute_input_item layout and wraps its
 * LinearLayoutCompat root with one EditText and two TextViews found beneath it. inflate passes the
 * new view to bind. bind requires all three children and otherwise throws a NullPointerException
 * carrying the missing id's resource name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Built only by bind from a view tree where all three children were found, so its fields are never
 * null.
 */
public final class CadmainPopupwindowBlockAttributeInputItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText editTextBlockAttributeValue;

  @NonNull
  public final TextView textviewBlockAttributePrompt;

  @NonNull
  public final TextView textviewBlockAttributeTag;

  private CadmainPopupwindowBlockAttributeInputItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText editTextBlockAttributeValue,
      @NonNull TextView textviewBlockAttributePrompt,
      @NonNull TextView textviewBlockAttributeTag) {
    this.rootView = rootView;
    this.editTextBlockAttributeValue = editTextBlockAttributeValue;
    this.textviewBlockAttributePrompt = textviewBlockAttributePrompt;
    this.textviewBlockAttributeTag = textviewBlockAttributeTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockAttributeInputItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are dropped, so whoever adds the
    // view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockAttributeInputItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_attribute_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockAttributeInputItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent.
    // editTextBlockAttribute_Value is checked first, so if both it and the tag view are missing,
    // only its name appears in the message.
    missingId: {
      id = R.id.editTextBlockAttribute_Value;
      EditText editTextBlockAttributeValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextBlockAttributeValue == null) {
        break missingId;
      }

      id = R.id.textviewBlockAttribute_Prompt;
      TextView textviewBlockAttributePrompt = ViewBindings.findChildViewById(rootView, id);
      if (textviewBlockAttributePrompt == null) {
        break missingId;
      }

      id = R.id.textviewBlockAttribute_Tag;
      TextView textviewBlockAttributeTag = ViewBindings.findChildViewById(rootView, id);
      if (textviewBlockAttributeTag == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; any other root type throws
      // ClassCastException even when all three children exist.
      return new CadmainPopupwindowBlockAttributeInputItemBinding((LinearLayoutCompat) rootView,
          editTextBlockAttributeValue, textviewBlockAttributePrompt, textviewBlockAttributeTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
