/*
 * Inflates the cadmain_popupwindow_block_insert layout and exposes thirteen of its views as public
 * fields, including a RadioGroup with two RadioButtons, two EmptyRecyclerView lists and an
 * NB_DragView. Either inflate overload hands the new root to bind. bind resolves twelve of the
 * views by id in a set order and throws a NullPointerException naming the first id it cannot find.
 * viewBlockInsert is the root itself, reused rather than searched for.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.widget.NB_DragView;

/**
 * Built only through bind. The two radio buttons and their group are held as separate fields, each
 * checked on its own.
 */
public final class CadmainPopupwindowBlockInsertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id constant as the attribute input binding. Each binding searches only below its
   * own root, so the two lookups do not collide.
   */
  @NonNull
  public final ImageButton imageButtonBlockInsertClose;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final NB_DragView mNBDragViewBlockInsert;

  @NonNull
  public final RadioButton radioButtonBlockSource0;

  @NonNull
  public final RadioButton radioButtonBlockSource1;

  @NonNull
  public final RadioGroup radioGroupBlockSource;

  @NonNull
  public final EmptyRecyclerView recyclerViewBlockCurrent;

  @NonNull
  public final EmptyRecyclerView recyclerViewBlockMY;

  @NonNull
  public final TextView textViewBlockAdd;

  @NonNull
  public final TextView textViewBlockEnpty;

  @NonNull
  public final TextView textViewBlockSortShow;

  /**
   * The same object as rootView, so getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final LinearLayout viewBlockInsert;

  @NonNull
  public final LinearLayout viewBlockSort;

  private CadmainPopupwindowBlockInsertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBlockInsertClose,
      @NonNull LinearLayout linearLayoutCancel,
      @NonNull NB_DragView mNBDragViewBlockInsert, @NonNull RadioButton radioButtonBlockSource0,
      @NonNull RadioButton radioButtonBlockSource1, @NonNull RadioGroup radioGroupBlockSource,
      @NonNull EmptyRecyclerView recyclerViewBlockCurrent,
      @NonNull EmptyRecyclerView recyclerViewBlockMY, @NonNull TextView textViewBlockAdd,
      @NonNull TextView textViewBlockEnpty, @NonNull TextView textViewBlockSortShow,
      @NonNull LinearLayout viewBlockInsert, @NonNull LinearLayout viewBlockSort) {
    this.rootView = rootView;
    this.imageButtonBlockInsertClose = imageButtonBlockInsertClose;
    this.linearLayoutCancel = linearLayoutCancel;
    this.mNBDragViewBlockInsert = mNBDragViewBlockInsert;
    this.radioButtonBlockSource0 = radioButtonBlockSource0;
    this.radioButtonBlockSource1 = radioButtonBlockSource1;
    this.radioGroupBlockSource = radioGroupBlockSource;
    this.recyclerViewBlockCurrent = recyclerViewBlockCurrent;
    this.recyclerViewBlockMY = recyclerViewBlockMY;
    this.textViewBlockAdd = textViewBlockAdd;
    this.textViewBlockEnpty = textViewBlockEnpty;
    this.textViewBlockSortShow = textViewBlockSortShow;
    this.viewBlockInsert = viewBlockInsert;
    this.viewBlockSort = viewBlockSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; the caller must add it to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the explicit addView below does that instead, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_block_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainPopupwindowBlockInsertBinding bind(@NonNull View rootView) {
    // After a break, id holds the last id tried. For example, with radioGroupBlockSource missing,
    // the five lookups before it succeed and the message names radioGroupBlockSource.
    int id;
    missingId: {
      id = R.id.imageButtonBlockInsertClose;
      ImageButton imageButtonBlockInsertClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBlockInsertClose == null) {
        break missingId;
      }

      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      // The resource id is spelled m_NB_DragView_BlockInsert while the field name drops the
      // underscores, so searching the layout requires the id's spelling.
      id = R.id.m_NB_DragView_BlockInsert;
      NB_DragView mNBDragViewBlockInsert = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewBlockInsert == null) {
        break missingId;
      }

      id = R.id.radioButtonBlockSource0;
      RadioButton radioButtonBlockSource0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlockSource0 == null) {
        break missingId;
      }

      id = R.id.radioButtonBlockSource1;
      RadioButton radioButtonBlockSource1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBlockSource1 == null) {
        break missingId;
      }

      id = R.id.radioGroupBlockSource;
      RadioGroup radioGroupBlockSource = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBlockSource == null) {
        break missingId;
      }

      id = R.id.recyclerView_Block_Current;
      EmptyRecyclerView recyclerViewBlockCurrent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlockCurrent == null) {
        break missingId;
      }

      id = R.id.recyclerView_Block_MY;
      EmptyRecyclerView recyclerViewBlockMY = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlockMY == null) {
        break missingId;
      }

      id = R.id.textViewBlockAdd;
      TextView textViewBlockAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockAdd == null) {
        break missingId;
      }

      id = R.id.textViewBlock_Enpty;
      TextView textViewBlockEnpty = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockEnpty == null) {
        break missingId;
      }

      id = R.id.textViewBlockSortShow;
      TextView textViewBlockSortShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockSortShow == null) {
        break missingId;
      }

      // Taken between lookups because it needs none: findChildViewById searches only below the
      // root. If the root were not a LinearLayout, this cast would throw ClassCastException rather
      // than the missing-view error.
      LinearLayout viewBlockInsert = (LinearLayout) rootView;

      // Still checked after the root assignment, so a missing viewBlockSort is the last id that
      // can be reported.
      id = R.id.viewBlockSort;
      LinearLayout viewBlockSort = ViewBindings.findChildViewById(rootView, id);
      if (viewBlockSort == null) {
        break missingId;
      }

      return new CadmainPopupwindowBlockInsertBinding((LinearLayout) rootView,
          imageButtonBlockInsertClose, linearLayoutCancel, mNBDragViewBlockInsert,
          radioButtonBlockSource0, radioButtonBlockSource1, radioGroupBlockSource,
          recyclerViewBlockCurrent, recyclerViewBlockMY, textViewBlockAdd, textViewBlockEnpty,
          textViewBlockSortShow, viewBlockInsert, viewBlockSort);
    }
    // Reached only through a break; turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
