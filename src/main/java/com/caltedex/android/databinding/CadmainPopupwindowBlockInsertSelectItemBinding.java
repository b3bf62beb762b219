/*
 * Binds the cadmain_popupwindow_block_insert_select_item layout, a LinearLayout row with a
 * selection checkbox, an icon and a name text. inflate builds the row, attaches it to a parent if
 * asked, and delegates to bind. bind resolves the three children by id and either constructs the
 * binding or throws, naming the first child that is absent.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowBlockInsertSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxBlockSelect;

  @NonNull
  public final ImageView imageViewBlockIconShow;

  @NonNull
  public final TextView textViewBlockNameShow;

  private CadmainPopupwindowBlockInsertSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxBlockSelect, @NonNull ImageView imageViewBlockIconShow,
      @NonNull TextView textViewBlockNameShow) {
    this.rootView = rootView;
    this.checkBoxBlockSelect = checkBoxBlockSelect;
    this.imageViewBlockIconShow = imageViewBlockIconShow;
    this.textViewBlockNameShow = textViewBlockNameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the row is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row the parent's layout params without attaching it;
    // addView below attaches only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_insert_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertSelectItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the checkbox is reported
      // first, then the icon, then the name.
      id = R.id.checkBoxBlockSelect;
      CheckBox checkBoxBlockSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBlockSelect == null) {
        break missingId;
      }

      id = R.id.imageViewBlockIconShow;
      ImageView imageViewBlockIconShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlockIconShow == null) {
        break missingId;
      }

      id = R.id.textViewBlockNameShow;
      TextView textViewBlockNameShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockNameShow == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which fails with ClassCastException if the layout's top
      // element is another type.
      return new CadmainPopupwindowBlockInsertSelectItemBinding((LinearLayout) rootView,
          checkBoxBlockSelect, imageViewBlockIconShow, textViewBlockNameShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
