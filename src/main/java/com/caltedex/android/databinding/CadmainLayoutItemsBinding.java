/*
 * Wraps the cadmain_layout_items resource, a LinearLayout row holding a CheckBox and a TextView,
 * in a typed holder. The inflate overloads inflate the row unattached, attach it only on request,
 * and hand it to bind. bind resolves both children by id and throws NullPointerException naming
 * the first one missing. Because bind alone does the lookups, it can also wrap a row view that was
 * inflated by other code.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainLayoutItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelect;

  @NonNull
  public final TextView textViewLayoutName;

  private CadmainLayoutItemsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxSelect, @NonNull TextView textViewLayoutName) {
    this.rootView = rootView;
    this.checkBoxSelect = checkBoxSelect;
    this.textViewLayoutName = textViewLayoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_layout_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayoutItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go checkBoxSelect then textViewLayoutName, so a row missing both reports
    // checkBoxSelect.
    missingId: {
      id = R.id.checkBoxSelect;
      CheckBox checkBoxSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelect == null) {
        break missingId;
      }

      id = R.id.textViewLayoutName;
      TextView textViewLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayoutName == null) {
        break missingId;
      }

      return new CadmainLayoutItemsBinding((LinearLayout) rootView, checkBoxSelect,
          textViewLayoutName);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
