/*
 * Holds typed references to the popup_select_public layout: its LinearLayout root, two inner
 * LinearLayouts and a ListView. inflate creates the view tree and passes it to bind, which finds
 * the three children by id in a fixed order. It builds an instance only when every one is present.
 * Any absent view stops the lookup and raises a NullPointerException carrying that view's resource
 * name.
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

public final class PopupSelectPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel1;

  @NonNull
  public final LinearLayout linearLayoutCancel2;

  @NonNull
  public final ListView listViewDataShow;

  private PopupSelectPublicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel1, @NonNull LinearLayout linearLayoutCancel2,
      @NonNull ListView listViewDataShow) {
    this.rootView = rootView;
    this.linearLayoutCancel1 = linearLayoutCancel1;
    this.linearLayoutCancel2 = linearLayoutCancel2;
    this.listViewDataShow = listViewDataShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. Whether the root is attached is
    // decided below, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_select_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPublicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before every lookup, a break leaves it on the failed one. With both
    // cancel layouts found and listViewDataShow absent, the message names listViewDataShow.
    missingId: {
      id = R.id.linearLayoutCancel1;
      LinearLayout linearLayoutCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel2;
      LinearLayout linearLayoutCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel2 == null) {
        break missingId;
      }

      id = R.id.listViewDataShow;
      ListView listViewDataShow = ViewBindings.findChildViewById(rootView, id);
      if (listViewDataShow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new PopupSelectPublicBinding((LinearLayout) rootView, linearLayoutCancel1,
          linearLayoutCancel2, listViewDataShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
