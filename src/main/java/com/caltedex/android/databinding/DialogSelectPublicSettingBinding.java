/*
 * Binds the dialog_select_public_setting layout: a list, a title text, and an included
 * horizontal-line view wrapped by ViewLineHorizontalBinding. bind first casts the root to
 * LinearLayout and uses that same object as linearLayoutCancel. It then finds the other three
 * children in order and throws, naming the first one missing.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogSelectPublicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final TextView textViewTitleShow;

  /**
   * Nested binding for the included line view, holding that wrapper rather than the raw View.
   */
  @NonNull
  public final ViewLineHorizontalBinding viewLine;

  private DialogSelectPublicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow,
      @NonNull TextView textViewTitleShow, @NonNull ViewLineHorizontalBinding viewLine) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
    this.textViewTitleShow = textViewTitleShow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPublicSettingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // linearLayoutCancel is the root itself, not a child, because findChildViewById searches
      // only below the root. A root of another type throws ClassCastException here, before any
      // lookup.
      LinearLayout linearLayoutCancel = (LinearLayout) rootView;

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      id = R.id.textViewTitleShow;
      TextView textViewTitleShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleShow == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Found as a plain View and then wrapped by its own binding class below.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // The included root is passed to ViewLineHorizontalBinding.bind, and the resulting wrapper
      // is what the viewLine field holds.
      ViewLineHorizontalBinding binding_viewLine = ViewLineHorizontalBinding.bind(viewLine);

      return new DialogSelectPublicSettingBinding((LinearLayout) rootView, linearLayoutCancel,
          listViewDataShow, textViewTitleShow, binding_viewLine);
    }
    // Reached only through a break, so id holds the last id searched, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
