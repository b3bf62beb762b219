/*
 * Binds the seven required child views of popup_cad_measure_scale_view, among them a ListView, a
 * SwipeRefreshLayout and two ImageButtons, to final fields. Data flows one way: inflate produces
 * the root, bind resolves each id under it in declaration order, and the private constructor
 * stores the results. A missing view ends bind with a NullPointerException carrying that view's
 * resource name, so no partly filled binding is ever returned.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * All fields are final and non-null, set only through bind.
 */
public final class PopupCadMeasureScaleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView appDataShowListView;

  @NonNull
  public final ImageButton imageButtonScaleAdd;

  @NonNull
  public final ImageButton imageButtonScaleClose;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final LinearLayout linearlayoutHeader;

  /**
   * Typed as the AndroidX SwipeRefreshLayout, so the layout must declare that class or a subclass
   * under this id. A view of another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutList;

  @NonNull
  public final TextView textViewTitle;

  private PopupCadMeasureScaleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView appDataShowListView, @NonNull ImageButton imageButtonScaleAdd,
      @NonNull ImageButton imageButtonScaleClose, @NonNull LinearLayout linearLayoutCancel,
      @NonNull LinearLayout linearlayoutHeader,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutList, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.appDataShowListView = appDataShowListView;
    this.imageButtonScaleAdd = imageButtonScaleAdd;
    this.imageButtonScaleClose = imageButtonScaleClose;
    this.linearLayoutCancel = linearLayoutCancel;
    this.linearlayoutHeader = linearlayoutHeader;
    this.swipeRefreshLayoutList = swipeRefreshLayoutList;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; a non-null parent only provides
    // its layout params.
    View root = inflater.inflate(R.layout.popup_cad_measure_scale_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureScaleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // The first lookup that returns null breaks out with id still set, so later views are not
    // checked at all.
    missingId: {
      // The id is appDataShow_ListView, spelled differently from the field appDataShowListView.
      id = R.id.appDataShow_ListView;
      ListView appDataShowListView = ViewBindings.findChildViewById(rootView, id);
      if (appDataShowListView == null) {
        break missingId;
      }

      id = R.id.imageButtonScaleAdd;
      ImageButton imageButtonScaleAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonScaleAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonScaleClose;
      ImageButton imageButtonScaleClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonScaleClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      id = R.id.linearlayoutHeader;
      LinearLayout linearlayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutHeader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutList;
      SwipeRefreshLayout swipeRefreshLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutList == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new PopupCadMeasureScaleViewBinding((LinearLayout) rootView, appDataShowListView,
          imageButtonScaleAdd, imageButtonScaleClose, linearLayoutCancel, linearlayoutHeader,
          swipeRefreshLayoutList, textViewTitle);
    }
    // Converts the failed id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
