/*
 * Wraps a layout whose only bound child is a ListView, listViewDataShow1. inflate produces the
 * view tree and passes its root to bind. bind returns a binding holding that root and the
 * ListView, or throws with the missing id's resource name.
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

public final class PopupCadMeasureRecordCount1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewDataShow1;

  private PopupCadMeasureRecordCount1Binding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewDataShow1) {
    this.rootView = rootView;
    this.listViewDataShow1 = listViewDataShow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordCount1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordCount1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept off so the call returns the layout root, not the parent, and the parent only
    // contributes layout params. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_count_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordCount1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listViewDataShow1;
      ListView listViewDataShow1 = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow1 == null) {
        break missingId;
      }

      return new PopupCadMeasureRecordCount1Binding((LinearLayout) rootView, listViewDataShow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
