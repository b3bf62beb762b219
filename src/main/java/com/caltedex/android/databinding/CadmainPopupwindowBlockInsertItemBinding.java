/*
 * Binds the inflated cadmain_popupwindow_block_insert_item layout to typed fields: an icon image,
 * a second image and a name text under a StoneFiexedLayout root. Callers either go through
 * inflate, which builds the view tree and hands it to bind, or call bind on a view they already
 * hold. bind resolves the three children by id and returns a binding whose fields never change
 * afterwards.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.StoneFiexedLayout;

public final class CadmainPopupwindowBlockInsertItemBinding implements ViewBinding {
  @NonNull
  private final StoneFiexedLayout rootView;

  @NonNull
  public final ImageView imageViewBlockIconShow;

  @NonNull
  public final ImageView imageViewBlockVIP;

  @NonNull
  public final TextView textViewBlockNameShow;

  private CadmainPopupwindowBlockInsertItemBinding(@NonNull StoneFiexedLayout rootView,
      @NonNull ImageView imageViewBlockIconShow, @NonNull ImageView imageViewBlockVIP,
      @NonNull TextView textViewBlockNameShow) {
    this.rootView = rootView;
    this.imageViewBlockIconShow = imageViewBlockIconShow;
    this.imageViewBlockVIP = imageViewBlockVIP;
    this.textViewBlockNameShow = textViewBlockNameShow;
  }

  @Override
  @NonNull
  public StoneFiexedLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching; addView
    // below attaches only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_insert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageViewBlockIconShow;
      ImageView imageViewBlockIconShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlockIconShow == null) {
        break missingId;
      }

      id = R.id.imageViewBlock_VIP;
      ImageView imageViewBlockVIP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlockVIP == null) {
        break missingId;
      }

      id = R.id.textViewBlockNameShow;
      TextView textViewBlockNameShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockNameShow == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a StoneFiexedLayout; any other root type fails
      // here with ClassCastException, after all three children were found.
      return new CadmainPopupwindowBlockInsertItemBinding((StoneFiexedLayout) rootView,
          imageViewBlockIconShow, imageViewBlockVIP, textViewBlockNameShow);
    }
    // Reached only through a break, so id names the first child that was not found, e.g.
    // imageViewBlock_VIP when the icon exists but that image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
