/*
 * Inflates or wraps the popup_cad_measure_record_color layout. It exposes the LinearLayout root
 * plus a Button, a CheckBox, an ImageButton and a ListView as final fields. Both inflate overloads
 * finish by handing the root to bind, the only caller of the private constructor. bind resolves
 * the four children by ID in field order and throws naming the first missing one, so a returned
 * binding always has all four.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * References only; the binding adds no listeners or state of its own to the views.
 */
public final class PopupCadMeasureRecordColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonColorSubmit;

  @NonNull
  public final CheckBox checkBoxColorAll;

  @NonNull
  public final ImageButton imageButtonColorClose;

  @NonNull
  public final ListView listViewDataColor;

  private PopupCadMeasureRecordColorBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonColorSubmit, @NonNull CheckBox checkBoxColorAll,
      @NonNull ImageButton imageButtonColorClose, @NonNull ListView listViewDataColor) {
    this.rootView = rootView;
    this.buttonColorSubmit = buttonColorSubmit;
    this.checkBoxColorAll = checkBoxColorAll;
    this.imageButtonColorClose = imageButtonColorClose;
    this.listViewDataColor = listViewDataColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is controlled only by attachToParent, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordColorBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.buttonColorSubmit;
      // Each child lookup searches below rootView by ID and yields null when the layout lacks it.
      Button buttonColorSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonColorSubmit == null) {
        break missingId;
      }

      id = R.id.checkBoxColorAll;
      CheckBox checkBoxColorAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxColorAll == null) {
        break missingId;
      }

      id = R.id.imageButtonColorClose;
      ImageButton imageButtonColorClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonColorClose == null) {
        break missingId;
      }

      id = R.id.listViewDataColor;
      ListView listViewDataColor = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataColor == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root other than LinearLayout still throws
      // ClassCastException here.
      return new PopupCadMeasureRecordColorBinding((LinearLayout) rootView, buttonColorSubmit,
          checkBoxColorAll, imageButtonColorClose, listViewDataColor);
    }
    // A layout without listViewDataColor passes the first three lookups, breaks on the fourth, and
    // reports listViewDataColor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
