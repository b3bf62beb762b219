/*
 * Binds the arrow icon, checkbox icon and label text of one tree row to typed fields. The inflate
 * overloads create the view and hand it to bind, which resolves the three children in order and
 * throws a NullPointerException naming the first missing ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class Cadmain3dTreeItemNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView treeArrow;

  @NonNull
  public final ImageView treeCheckbox;

  @NonNull
  public final TextView treeNode;

  @NonNull
  public final LinearLayout treeRootView;

  private Cadmain3dTreeItemNodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView treeArrow,
      @NonNull ImageView treeCheckbox, @NonNull TextView treeNode,
      @NonNull LinearLayout treeRootView) {
    this.rootView = rootView;
    this.treeArrow = treeArrow;
    this.treeCheckbox = treeCheckbox;
    this.treeNode = treeNode;
    this.treeRootView = treeRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dTreeItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dTreeItemNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; with attachToParent true the view is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_3d_tree_item_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dTreeItemNodeBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the failing entry; for
    // example, it is R.id.tree_checkbox when the arrow was found but the checkbox was not.
    missingId: {
      id = R.id.tree_arrow;
      ImageView treeArrow = ViewBindings.findChildViewById(rootView, id);
      if (treeArrow == null) {
        break missingId;
      }

      id = R.id.tree_checkbox;
      ImageView treeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (treeCheckbox == null) {
        break missingId;
      }

      id = R.id.tree_node;
      TextView treeNode = ViewBindings.findChildViewById(rootView, id);
      if (treeNode == null) {
        break missingId;
      }

      // treeRootView is the same object as the root, so both fields and getRoot() refer to one
      // LinearLayout; no lookup is made for it, and a root of another type fails here with
      // ClassCastException.
      LinearLayout treeRootView = (LinearLayout) rootView;

      return new Cadmain3dTreeItemNodeBinding((LinearLayout) rootView, treeArrow, treeCheckbox,
          treeNode, treeRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
