/*
 * Binds the cadfile_quickcommand_item layout, a StoneSquareLayout root with one ImageView, to a
 * typed holder. Both inflate overloads end in bind. bind finds the single image child by id and
 * throws, naming the id, if it is absent.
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

/**
 * Holds only the root and ivCadCmd; the private constructor means bind is the only way to obtain
 * one.
 */
public final class CadfileQuickcommandItemBinding implements ViewBinding {
  @NonNull
  private final StoneSquareLayout rootView;

  @NonNull
  public final ImageView ivCadCmd;

  private CadfileQuickcommandItemBinding(@NonNull StoneSquareLayout rootView,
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
  public static CadfileQuickcommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadfileQuickcommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; the item is added to parent separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cadfile_quickcommand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadfileQuickcommandItemBinding bind(@NonNull View rootView) {
    // Each missing required child breaks out to the error below.
    int id;
    missingId: {
      // This is the only required child, so a missing iv_cad_cmd is the one case that reaches the
      // exception.
      id = R.id.iv_cad_cmd;
      ImageView ivCadCmd = ViewBindings.findChildViewById(rootView, id);
      if (ivCadCmd == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a StoneSquareLayout.
      return new CadfileQuickcommandItemBinding((StoneSquareLayout) rootView, ivCadCmd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
