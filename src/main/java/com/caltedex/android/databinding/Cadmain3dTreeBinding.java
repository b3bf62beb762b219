/*
 * Binds the close button, tree list and block-count row of a LinearLayout-rooted layout to typed
 * fields. Callers either use one of the inflate overloads, which delegate to bind, or pass an
 * already inflated root straight to bind. bind looks up each child by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class Cadmain3dTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final RecyclerView treeRecyclerView;

  @NonNull
  public final LinearLayout viewBlockCount;

  private Cadmain3dTreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonClose, @NonNull RecyclerView treeRecyclerView,
      @NonNull LinearLayout viewBlockCount) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.treeRecyclerView = treeRecyclerView;
    this.viewBlockCount = viewBlockCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching happens by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_3d_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cadmain3dTreeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the ID that failed; for example, a missing tree list leaves id at R.id.tree_recycler_view
    // and the message ends in "id/tree_recycler_view".
    missingId: {
      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.tree_recycler_view;
      RecyclerView treeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (treeRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewBlockCount;
      LinearLayout viewBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after all
      // three lookups succeed.
      return new Cadmain3dTreeBinding((LinearLayout) rootView, imageButtonClose, treeRecyclerView,
          viewBlockCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
