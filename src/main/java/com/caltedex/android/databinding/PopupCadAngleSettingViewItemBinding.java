/*
 * Inflates or wraps the popup_cad_angle_setting_view_item layout and holds its LinearLayout root,
 * an EditText, an ImageView and two TextViews in final fields. The inflate overloads produce the
 * root view and pass it to bind, which looks up the four children by ID and builds the binding
 * only when all are present.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Each field is final and assigned once by the private constructor, which only bind calls.
 */
public final class PopupCadAngleSettingViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextValue2;

  @NonNull
  public final ImageView imageViewSelect;

  @NonNull
  public final TextView textViewSpace;

  @NonNull
  public final TextView textViewValue;

  private PopupCadAngleSettingViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextValue2, @NonNull ImageView imageViewSelect,
      @NonNull TextView textViewSpace, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.editTextValue2 = editTextValue2;
    this.imageViewSelect = imageViewSelect;
    this.textViewSpace = textViewSpace;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; bind requires that root, not
    // the parent.
    View root = inflater.inflate(R.layout.popup_cad_angle_setting_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadAngleSettingViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.editTextValue2;
      // Lookups run in declaration order, so editTextValue2 is reported first if several views are
      // absent.
      EditText editTextValue2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue2 == null) {
        break missingId;
      }

      id = R.id.imageViewSelect;
      ImageView imageViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelect == null) {
        break missingId;
      }

      id = R.id.textViewSpace;
      TextView textViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpace == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast to succeed.
      return new PopupCadAngleSettingViewItemBinding((LinearLayout) rootView, editTextValue2,
          imageViewSelect, textViewSpace, textViewValue);
    }
    // When imageViewSelect is absent but editTextValue2 is present, id was set on the second step
    // and the message names imageViewSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
