/*
 * Wraps a layout with one ListView, listViewDataShow2, behind ViewBinding. inflate builds the tree
 * and hands the root to bind. bind either returns the binding or throws a NullPointerException
 * naming the ListView's id.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class PopupCadMeasureRecordCount2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewDataShow2;

  private PopupCadMeasureRecordCount2Binding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewDataShow2) {
    this.rootView = rootView;
    this.listViewDataShow2 = listViewDataShow2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordCount2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordCount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value for bind, while a
    // given parent still supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_count_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordCount2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listViewDataShow2;
      ListView listViewDataShow2 = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow2 == null) {
        break missingId;
      }

      return new PopupCadMeasureRecordCount2Binding((LinearLayout) rootView, listViewDataShow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
