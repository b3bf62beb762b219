/*
 * Wraps the cadmain_graph_search_items layout: a LinearLayout root plus two TextViews found by ID.
 * inflate creates the view tree and hands it to bind, which builds the binding once both lookups
 * succeed, or throws NullPointerException naming the missing ID.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainGraphSearchItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewGraphIndexShow;

  @NonNull
  public final TextView textViewGraphValueShow;

  /**
   * The same object that getRoot returns; bind assigns it from the cast root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout viewRootSelect;

  private CadmainGraphSearchItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewGraphIndexShow, @NonNull TextView textViewGraphValueShow,
      @NonNull LinearLayout viewRootSelect) {
    this.rootView = rootView;
    this.textViewGraphIndexShow = textViewGraphIndexShow;
    this.textViewGraphValueShow = textViewGraphValueShow;
    this.viewRootSelect = viewRootSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainGraphSearchItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainGraphSearchItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.cadmain_graph_search_items, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainGraphSearchItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks to the throw below, with id still holding the missing ID.
    missingId: {
      id = R.id.textViewGraphIndexShow;
      TextView textViewGraphIndexShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewGraphIndexShow == null) {
        break missingId;
      }

      id = R.id.textViewGraphValueShow;
      TextView textViewGraphValueShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewGraphValueShow == null) {
        break missingId;
      }

      // The root is used directly instead of a lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout viewRootSelect = (LinearLayout) rootView;

      return new CadmainGraphSearchItemsBinding((LinearLayout) rootView, textViewGraphIndexShow,
          textViewGraphValueShow, viewRootSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing textViewGraphValueShow gives "Missing required view with ID:
    // com.caltedex.android:id/textViewGraphValueShow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
