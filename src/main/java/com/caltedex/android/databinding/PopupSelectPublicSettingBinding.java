/*
 * Wraps the popup_select_public_setting layout in typed fields for its LinearLayout root, a
 * ListView and a TextView. bind looks up the two children by id and throws, naming the first one
 * absent. The linearLayoutCancel field is not looked up at all. It is set to the root view itself,
 * so it and getRoot refer to the same object.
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

public final class PopupSelectPublicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, as bind passes the root for both.
   */
  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final ListView listViewDataShow;

  @NonNull
  public final TextView textViewTitleShow;

  private PopupSelectPublicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull ListView listViewDataShow,
      @NonNull TextView textViewTitleShow) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.listViewDataShow = listViewDataShow;
    this.textViewTitleShow = textViewTitleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_select_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPublicSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout rootView_ = (LinearLayout) rootView;

    int id;
    // Only listViewDataShow and textViewTitleShow are searched. id is set before each lookup, so
    // after a break it names the view that was missing, for example R.id.textViewTitleShow when
    // only the ListView is found.
    missingId: {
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

      return new PopupSelectPublicSettingBinding((LinearLayout) rootView, rootView_, listViewDataShow,
          textViewTitleShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
