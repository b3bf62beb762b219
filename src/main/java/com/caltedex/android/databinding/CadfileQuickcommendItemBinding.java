/*
 * Binds the cadfile_quickcommend_item layout, whose root is a StoneSquareLayout, to its single
 * ImageView ivCadCmd. inflate creates the layout and passes its root to bind, which looks up
 * iv_cad_cmd and either returns the binding or throws NullPointerException with that id's resource
 * name.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.StoneSquareLayout;

public final class CadfileQuickcommendItemBinding implements ViewBinding {
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final ImageView ivCadCmd;

  private CadfileQuickcommendItemBinding(@NonNull StoneSquareLayout rootView,
      @NonNull ImageView ivCadCmd) {
    this.rootView = rootView;
    this.ivCadCmd = ivCadCmd;
  }

  @Override
  @NonNull
  public StoneSquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadfileQuickcommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadfileQuickcommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the item root. If attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cadfile_quickcommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadfileQuickcommendItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id recorded.
    int id;
    missingId: {
      id = R.id.iv_cad_cmd;
      ImageView ivCadCmd = ViewBindings.findChildViewById(rootView, id);
      if (ivCadCmd == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's root is a StoneSquareLayout; otherwise
      // ClassCastException is thrown after the image view was already found.
      return new CadfileQuickcommendItemBinding((StoneSquareLayout) rootView, ivCadCmd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
