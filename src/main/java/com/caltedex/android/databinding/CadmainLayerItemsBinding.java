/*
 * Holds typed references to the children of a row whose root is a LinearLayout: four ImageButtons
 * and a TextView named layerName. Both inflate overloads end in bind, which finds all five
 * children or throws a NullPointerException naming the first missing one. Every field is final and
 * set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainLayerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton layerColor;

  @NonNull
  public final ImageButton layerLock;

  @NonNull
  public final TextView layerName;

  @NonNull
  public final ImageButton layerOn;

  @NonNull
  public final ImageButton layerSelected;

  /**
   * Private, so instances come only from bind. Four of the five parameters are ImageButtons, so
   * passing them out of order still compiles but binds the wrong buttons.
   */
  private CadmainLayerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton layerColor, @NonNull ImageButton layerLock, @NonNull TextView layerName,
      @NonNull ImageButton layerOn, @NonNull ImageButton layerSelected) {
    this.rootView = rootView;
    this.layerColor = layerColor;
    this.layerLock = layerLock;
    this.layerName = layerName;
    this.layerOn = layerOn;
    this.layerSelected = layerSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainLayerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attachToRoot argument is always false, and the root is added to parent only when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static CadmainLayerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadmain_layer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order layerColor, layerLock, layerName, layerOn, layerSelected. For
   * example, if layerLock is missing, id stays R.id.layerLock at the break and the last three
   * views are never searched.
   */
  @NonNull
  public static CadmainLayerItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.layerColor;
      ImageButton layerColor = ViewBindings.findChildViewById(rootView, id);
      if (layerColor == null) {
        break missingId;
      }

      id = R.id.layerLock;
      ImageButton layerLock = ViewBindings.findChildViewById(rootView, id);
      if (layerLock == null) {
        break missingId;
      }

      id = R.id.layerName;
      TextView layerName = ViewBindings.findChildViewById(rootView, id);
      if (layerName == null) {
        break missingId;
      }

      id = R.id.layerOn;
      ImageButton layerOn = ViewBindings.findChildViewById(rootView, id);
      if (layerOn == null) {
        break missingId;
      }

      id = R.id.layerSelected;
      ImageButton layerSelected = ViewBindings.findChildViewById(rootView, id);
      if (layerSelected == null) {
        break missingId;
      }

      return new CadmainLayerItemsBinding((LinearLayout) rootView, layerColor, layerLock, layerName,
          layerOn, layerSelected);
    }
    // The id left by the break is turned into its package:type/entry resource name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
