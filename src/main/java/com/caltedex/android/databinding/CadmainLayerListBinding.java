/*
 * Binds the cadmain_layer_list layout, a LinearLayout root with a ListView and an NB_DragView, to
 * a typed holder. Both inflate overloads delegate to bind, which looks up the two children by id
 * and throws, naming the first one that is missing.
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
import com.stone.app.ui.widget.NB_DragView;

/**
 * Created only through bind, so both child fields are guaranteed non-null.
 */
public final class CadmainLayerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewLayer;

  @NonNull
  public final NB_DragView mNBDragViewLayer;

  private CadmainLayerListBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewLayer,
      @NonNull NB_DragView mNBDragViewLayer) {
    this.rootView = rootView;
    this.listViewLayer = listViewLayer;
    this.mNBDragViewLayer = mNBDragViewLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainLayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the code adds the root to parent afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cadmain_layer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainLayerListBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.listViewLayer;
      ListView listViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (listViewLayer == null) {
        break missingId;
      }

      // Checked after listViewLayer, so when both views are missing, the message names
      // listViewLayer, not this one.
      id = R.id.m_NB_DragView_Layer;
      NB_DragView mNBDragViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewLayer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new CadmainLayerListBinding((LinearLayout) rootView, listViewLayer, mNBDragViewLayer);
    }
    // The resource name of the id held at the break becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
