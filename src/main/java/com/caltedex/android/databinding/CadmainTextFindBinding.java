/*
 * Binds the views of the cadmain_text_find layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind, and bind can also take a root
 * that was already inflated. bind looks up all 18 required descendants in a fixed order and calls
 * the private constructor only after every lookup succeeds, so a returned binding never holds a
 * null view. A missing view stops the call with a NullPointerException that names its resource,
 * and a root that is not a LinearLayout fails the cast in bind.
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

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps the views found at bind time for its whole life.
 */
public final class CadmainTextFindBinding implements ViewBinding {
  /**
   * This root is kept private and returned by getRoot. Its LinearLayout type must match the cast
   * in bind.
   */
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
   * The field type is ImageButton, as are imageViewFindOption, imageViewFindValue,
   * imageViewReplaceAll and imageViewReplaceSingle. The generic lookup in bind casts to this type
   * on assignment, so the layout view with this id must be an ImageButton or bind throws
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
   * The field is filled from the view with id m_NB_DragView_Find, not from an id spelled like the
   * field.
   */
  @NonNull
  public final NB_DragView mNBDragViewFind;

  @NonNull
  public final TextView textViewFindResultCount;

  /**
   * The field is filled from the id viewFindAndReplace_InputShow.
   */
  @NonNull
  public final LinearLayout viewFindAndReplaceInputShow;

  @NonNull
  public final LinearLayout viewFindReplaceToolsBar;

  @NonNull
  public final LinearLayout viewFindResultBar;

  @NonNull
  public final LinearLayout viewMoveBar;

  /**
   * The constructor only stores views that bind has already checked for null.
   */
  private CadmainTextFindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextFindInputValue, @NonNull EditText editTextReplaceValue,
      @NonNull ImageView imageViewClearFindValue, @NonNull ImageView imageViewClearReplaceValue,
      @NonNull ImageButton imageViewFindClose, @NonNull ImageButton imageViewFindOption,
      @NonNull ImageButton imageViewFindValue, @NonNull ImageView imageViewMoveLeft,
      @NonNull ImageView imageViewMoveRight, @NonNull ImageButton imageViewReplaceAll,
      @NonNull ImageButton imageViewReplaceSingle, @NonNull ListView listViewFindResult,
      @NonNull NB_DragView mNBDragViewFind, @NonNull TextView textViewFindResultCount,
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
    return rootView;
  }

  /**
   * No parent is given here, so the root's layout_ attributes produce no LayoutParams. The caller
   * must place the root in a hierarchy itself.
   */
  @NonNull
  public static CadmainTextFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainTextFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. This lets the parent build LayoutParams from
    // the root's layout attributes, and LayoutInflater returns the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.cadmain_text_find, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind searches the root's descendants by id, so it also works on a view inflated elsewhere from
   * the same layout.
   */
  @NonNull
  public static CadmainTextFindBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in this order. For example, if the first two views are found and
      // imageViewClearFindValue is absent, id is left at R.id.imageViewClearFindValue and the
      // remaining lookups are skipped.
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

      // The cast runs only after every view was found. A root of another type therefore raises
      // ClassCastException here instead of the missing-view error.
      return new CadmainTextFindBinding((LinearLayout) rootView, editTextFindInputValue,
          editTextReplaceValue, imageViewClearFindValue, imageViewClearReplaceValue,
          imageViewFindClose, imageViewFindOption, imageViewFindValue, imageViewMoveLeft,
          imageViewMoveRight, imageViewReplaceAll, imageViewReplaceSingle, listViewFindResult,
          mNBDragViewFind, textViewFindResultCount, viewFindAndReplaceInputShow,
          viewFindReplaceToolsBar, viewFindResultBar, viewMoveBar);
    }
    // This line is reached only through a break. getResourceName turns the integer id into a
    // package:type/entry name, which is readable in a crash report.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. The caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
