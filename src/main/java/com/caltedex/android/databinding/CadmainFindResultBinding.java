/*
 * Binds the child views of layout cadmain_find_result, whose root is a LinearLayout, to final
 * typed fields. These are two EditTexts, a mix of ImageViews and ImageButtons, a ListView, an
 * NB_DragView, a TextView and four LinearLayouts. The inflate methods build the tree from that
 * layout and pass its root to bind, which finds each child by id in field order and hands them to
 * the private constructor. Any absent child makes bind throw a NullPointerException naming that
 * id, so a returned binding has no null fields.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.NB_DragView;

public final class CadmainFindResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextFindInputValue;

  @NonNull
  public final EditText editTextReplaceValue;

  @NonNull
  public final ImageView imageViewClearFindValue;

  @NonNull
  public final ImageView imageViewClearReplaceValue;

  /**
   * Typed ImageButton although its name begins imageView, like the other ImageButton fields here;
   * the element at imageViewFindClose must be an ImageButton or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageButton imageViewFindClose;

  @NonNull
  public final ImageButton imageViewFindOption;

  @NonNull
  public final ImageButton imageViewFindValue;

  @NonNull
  public final ImageView imageViewMoveLeft;

  @NonNull
  public final ImageView imageViewMoveRight;

  @NonNull
  public final ImageButton imageViewReplaceAll;

  @NonNull
  public final ImageButton imageViewReplaceSingle;

  @NonNull
  public final ListView listViewFindResult;

  /**
   * Typed with the app's class NB_DragView, so the view found at m_NB_DragView_Find must be that
   * class or a subclass of it.
   */
  @NonNull
  public final NB_DragView mNBDragViewFind;

  @NonNull
  public final TextView textViewFindResultCount;

  @NonNull
  public final LinearLayout viewFindAndReplaceInputShow;

  @NonNull
  public final LinearLayout viewFindReplaceToolsBar;

  @NonNull
  public final LinearLayout viewFindResultBar;

  @NonNull
  public final LinearLayout viewMoveBar;

  /**
   * Private, so only bind creates instances; arguments are stored as given, and bind ensures none
   * is null.
   */
  private CadmainFindResultBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextFindInputValue, @NonNull EditText editTextReplaceValue,
      @NonNull ImageView imageViewClearFindValue,
      @NonNull ImageView imageViewClearReplaceValue, @NonNull ImageButton imageViewFindClose,
      @NonNull ImageButton imageViewFindOption, @NonNull ImageButton imageViewFindValue,
      @NonNull ImageView imageViewMoveLeft, @NonNull ImageView imageViewMoveRight,
      @NonNull ImageButton imageViewReplaceAll, @NonNull ImageButton imageViewReplaceSingle,
      @NonNull ListView listViewFindResult, @NonNull NB_DragView mNBDragViewFind,
      @NonNull TextView textViewFindResultCount,
      @NonNull LinearLayout viewFindAndReplaceInputShow,
      @NonNull LinearLayout viewFindReplaceToolsBar, @NonNull LinearLayout viewFindResultBar,
      @NonNull LinearLayout viewMoveBar) {
    this.rootView = rootView;
    this.editTextFindInputValue = editTextFindInputValue;
    this.editTextReplaceValue = editTextReplaceValue;
    this.imageViewClearFindValue = imageViewClearFindValue;
    this.imageViewClearReplaceValue = imageViewClearReplaceValue;
    this.imageViewFindClose = imageViewFindClose;
    this.imageViewFindOption = imageViewFindOption;
    this.imageViewFindValue = imageViewFindValue;
    this.imageViewMoveLeft = imageViewMoveLeft;
    this.imageViewMoveRight = imageViewMoveRight;
    this.imageViewReplaceAll = imageViewReplaceAll;
    this.imageViewReplaceSingle = imageViewReplaceSingle;
    this.listViewFindResult = listViewFindResult;
    this.mNBDragViewFind = mNBDragViewFind;
    this.textViewFindResultCount = textViewFindResultCount;
    this.viewFindAndReplaceInputShow = viewFindAndReplaceInputShow;
    this.viewFindReplaceToolsBar = viewFindReplaceToolsBar;
    this.viewFindResultBar = viewFindResultBar;
    this.viewMoveBar = viewMoveBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind; after inflate that is the root of cadmain_find_result.
    return rootView;
  }

  @NonNull
  public static CadmainFindResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so a caller
    // adding the root to a container later sets its layout params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainFindResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.cadmain_find_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainFindResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Order matters for error reports: if both editTextReplaceValue and viewMoveBar are missing,
    // only editTextReplaceValue is named because it is looked up first.
    missingId: {
      id = R.id.editTextFindInputValue;
      EditText editTextFindInputValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextFindInputValue == null) {
        break missingId;
      }

      id = R.id.editTextReplaceValue;
      EditText editTextReplaceValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextReplaceValue == null) {
        break missingId;
      }

      id = R.id.imageViewClearFindValue;
      ImageView imageViewClearFindValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearFindValue == null) {
        break missingId;
      }

      id = R.id.imageViewClearReplaceValue;
      ImageView imageViewClearReplaceValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearReplaceValue == null) {
        break missingId;
      }

      id = R.id.imageViewFindClose;
      ImageButton imageViewFindClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFindClose == null) {
        break missingId;
      }

      id = R.id.imageViewFindOption;
      ImageButton imageViewFindOption = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFindOption == null) {
        break missingId;
      }

      id = R.id.imageViewFindValue;
      ImageButton imageViewFindValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFindValue == null) {
        break missingId;
      }

      id = R.id.imageViewMoveLeft;
      ImageView imageViewMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoveLeft == null) {
        break missingId;
      }

      id = R.id.imageViewMoveRight;
      ImageView imageViewMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoveRight == null) {
        break missingId;
      }

      id = R.id.imageViewReplaceAll;
      ImageButton imageViewReplaceAll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReplaceAll == null) {
        break missingId;
      }

      id = R.id.imageViewReplaceSingle;
      ImageButton imageViewReplaceSingle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReplaceSingle == null) {
        break missingId;
      }

      id = R.id.listViewFindResult;
      ListView listViewFindResult = ViewBindings.findChildViewById(rootView, id);
      if (listViewFindResult == null) {
        break missingId;
      }

      id = R.id.m_NB_DragView_Find;
      // The generic result is cast to NB_DragView on assignment; the field name mNBDragViewFind is
      // this id with its underscores removed, so search by m_NB_DragView_Find when editing the
      // layout.
      NB_DragView mNBDragViewFind = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewFind == null) {
        break missingId;
      }

      id = R.id.textViewFindResultCount;
      TextView textViewFindResultCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFindResultCount == null) {
        break missingId;
      }

      id = R.id.viewFindAndReplace_InputShow;
      LinearLayout viewFindAndReplaceInputShow = ViewBindings.findChildViewById(rootView, id);
      if (viewFindAndReplaceInputShow == null) {
        break missingId;
      }

      id = R.id.viewFindReplaceToolsBar;
      LinearLayout viewFindReplaceToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (viewFindReplaceToolsBar == null) {
        break missingId;
      }

      id = R.id.viewFindResultBar;
      LinearLayout viewFindResultBar = ViewBindings.findChildViewById(rootView, id);
      if (viewFindResultBar == null) {
        break missingId;
      }

      id = R.id.viewMoveBar;
      LinearLayout viewMoveBar = ViewBindings.findChildViewById(rootView, id);
      if (viewMoveBar == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a LinearLayout; any other root throws
      // ClassCastException here, after every lookup has passed.
      return new CadmainFindResultBinding((LinearLayout) rootView, editTextFindInputValue,
          editTextReplaceValue, imageViewClearFindValue, imageViewClearReplaceValue,
          imageViewFindClose, imageViewFindOption, imageViewFindValue, imageViewMoveLeft,
          imageViewMoveRight, imageViewReplaceAll, imageViewReplaceSingle, listViewFindResult,
          mNBDragViewFind, textViewFindResultCount, viewFindAndReplaceInputShow,
          viewFindReplaceToolsBar, viewFindResultBar, viewMoveBar);
    }
    // Resolves the numeric id to a name of the form package:id/viewMoveBar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying "Missing required view with ID: " and that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
