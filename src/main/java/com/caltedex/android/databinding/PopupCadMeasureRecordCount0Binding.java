/*
 * Wraps a layout with a single ListView, exposed as listViewDataShow0, behind the ViewBinding
 * interface. inflate builds the view tree and hands its root to bind, which finds the ListView by
 * id or throws a NullPointerException carrying that id's resource name.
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

public final class PopupCadMeasureRecordCount0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewDataShow0;

  private PopupCadMeasureRecordCount0Binding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewDataShow0) {
    this.rootView = rootView;
    this.listViewDataShow0 = listViewDataShow0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureRecordCount0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordCount0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach off, the returned view is the layout root that bind expects, while the parent,
    // if given, still sets layout params. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_count_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordCount0Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listViewDataShow0;
      ListView listViewDataShow0 = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow0 == null) {
        break missingId;
      }

      return new PopupCadMeasureRecordCount0Binding((LinearLayout) rootView, listViewDataShow0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
