/*
 * Wraps the inflated cadmain_graph_search layout, holding the root LinearLayout and fourteen of
 * its descendant views as final fields so callers can use them without looking each one up again.
 * Both inflate overloads end in bind, and bind is the only path to the private constructor. It
 * looks up every required child by ID and either builds the object or throws NullPointerException
 * naming the first ID it could not find. A binding is therefore either complete, with every field
 * non-null, or never created at all. The fields are assigned once and never reassigned, so a
 * binding stays tied to the view tree it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.widget.NB_DragView;

/**
 * Implements ViewBinding so code that works with any binding can reach the layout's root through
 * getRoot without knowing the concrete type.
 */
public final class CadmainGraphSearchBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it was passed to LinearLayout, so this is that same
   * object and not a copy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonNoteFindReset;

  @NonNull
  public final TextView buttonNoteFindSubmit;

  @NonNull
  public final ImageButton imageViewNoteFindClose;

  @NonNull
  public final ImageButton imageViewNoteFindFilter;

  @NonNull
  public final NB_DragView mNBDragViewNoteFindShow;

  @NonNull
  public final EmptyRecyclerView recyclerViewNoteFindResult;

  @NonNull
  public final TextView textViewFilterRangeValue;

  @NonNull
  public final TextView textViewFilterRangeValueWindow;

  @NonNull
  public final TextView textViewNoteFindResultCount;

  @NonNull
  public final LinearLayout viewMeasureResultFilterRange;

  @NonNull
  public final LinearLayout viewNoteFindFilterShow;

  @NonNull
  public final LinearLayout viewNoteFindInputShow;

  @NonNull
  public final RelativeLayout viewNoteFindResultBar;

  @NonNull
  public final FrameLayout viewNoteFindResultShow;

  /**
   * Private so that bind, which has already checked every argument for null, is the only place
   * instances are made.
   */
  private CadmainGraphSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonNoteFindReset, @NonNull TextView buttonNoteFindSubmit,
      @NonNull ImageButton imageViewNoteFindClose, @NonNull ImageButton imageViewNoteFindFilter,
      @NonNull NB_DragView mNBDragViewNoteFindShow,
      @NonNull EmptyRecyclerView recyclerViewNoteFindResult,
      @NonNull TextView textViewFilterRangeValue,
      @NonNull TextView textViewFilterRangeValueWindow,
      @NonNull TextView textViewNoteFindResultCount,
      @NonNull LinearLayout viewMeasureResultFilterRange,
      @NonNull LinearLayout viewNoteFindFilterShow, @NonNull LinearLayout viewNoteFindInputShow,
      @NonNull RelativeLayout viewNoteFindResultBar,
      @NonNull FrameLayout viewNoteFindResultShow) {
    this.rootView = rootView;
    this.buttonNoteFindReset = buttonNoteFindReset;
    this.buttonNoteFindSubmit = buttonNoteFindSubmit;
    this.imageViewNoteFindClose = imageViewNoteFindClose;
    this.imageViewNoteFindFilter = imageViewNoteFindFilter;
    this.mNBDragViewNoteFindShow = mNBDragViewNoteFindShow;
    this.recyclerViewNoteFindResult = recyclerViewNoteFindResult;
    this.textViewFilterRangeValue = textViewFilterRangeValue;
    this.textViewFilterRangeValueWindow = textViewFilterRangeValueWindow;
    this.textViewNoteFindResultCount = textViewNoteFindResultCount;
    this.viewMeasureResultFilterRange = viewMeasureResultFilterRange;
    this.viewNoteFindFilterShow = viewNoteFindFilterShow;
    this.viewNoteFindInputShow = viewNoteFindInputShow;
    this.viewNoteFindResultBar = viewNoteFindResultBar;
    this.viewNoteFindResultShow = viewNoteFindResultShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call. A caller that inflated with attachToParent false must
    // add this view to a hierarchy itself.
    return rootView;
  }

  @NonNull
  public static CadmainGraphSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its XML layout
    // attributes take no effect until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static CadmainGraphSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type without attaching it. It also makes the call return the layout root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.cadmain_graph_search, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params set during inflation.
      parent.addView(root);
    }
    // Children are checked only after attaching, so if one is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout, for example one inflated earlier. rootView
   * must be a LinearLayout, or the cast at the end throws ClassCastException; that cast runs only
   * after all fourteen lookups succeed.
   */
  @NonNull
  public static CadmainGraphSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, leaving id set to the
    // ID that failed. When every lookup succeeds, the return leaves the method and the code after
    // the block is never reached.
    missingId: {
      id = R.id.buttonNoteFindReset;
      // findChildViewById returns null rather than throwing when no view in the tree has the ID.
      TextView buttonNoteFindReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoteFindReset == null) {
        break missingId;
      }

      // Lookups run in constructor order, so when several views are missing only the earliest is
      // reported. For example, with both buttonNoteFindSubmit and viewNoteFindResultShow absent,
      // the message names buttonNoteFindSubmit.
      id = R.id.buttonNoteFindSubmit;
      TextView buttonNoteFindSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoteFindSubmit == null) {
        break missingId;
      }

      id = R.id.imageViewNoteFindClose;
      ImageButton imageViewNoteFindClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteFindClose == null) {
        break missingId;
      }

      id = R.id.imageViewNoteFindFilter;
      ImageButton imageViewNoteFindFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteFindFilter == null) {
        break missingId;
      }

      // The resource name m_NB_DragView_NoteFindShow differs from the field name
      // mNBDragViewNoteFindShow, so searching for one spelling will not find the other.
      id = R.id.m_NB_DragView_NoteFindShow;
      NB_DragView mNBDragViewNoteFindShow = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewNoteFindShow == null) {
        break missingId;
      }

      id = R.id.recyclerView_NoteFindResult;
      EmptyRecyclerView recyclerViewNoteFindResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNoteFindResult == null) {
        break missingId;
      }

      id = R.id.textViewFilterRangeValue;
      TextView textViewFilterRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterRangeValue == null) {
        break missingId;
      }

      id = R.id.textViewFilterRangeValueWindow;
      TextView textViewFilterRangeValueWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterRangeValueWindow == null) {
        break missingId;
      }

      id = R.id.textViewNoteFindResultCount;
      TextView textViewNoteFindResultCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteFindResultCount == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultFilterRange;
      LinearLayout viewMeasureResultFilterRange = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultFilterRange == null) {
        break missingId;
      }

      id = R.id.viewNoteFindFilterShow;
      LinearLayout viewNoteFindFilterShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindFilterShow == null) {
        break missingId;
      }

      // As with the drag view, the resource name keeps an underscore that the field name
      // viewNoteFindInputShow drops.
      id = R.id.viewNoteFind_InputShow;
      LinearLayout viewNoteFindInputShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindInputShow == null) {
        break missingId;
      }

      id = R.id.viewNoteFindResultBar;
      RelativeLayout viewNoteFindResultBar = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindResultBar == null) {
        break missingId;
      }

      id = R.id.viewNoteFindResultShow;
      FrameLayout viewNoteFindResultShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindResultShow == null) {
        break missingId;
      }

      // Reached only when every local is non-null, which is what the @NonNull fields promise.
      return new CadmainGraphSearchBinding((LinearLayout) rootView, buttonNoteFindReset,
          buttonNoteFindSubmit, imageViewNoteFindClose, imageViewNoteFindFilter,
          mNBDragViewNoteFindShow, recyclerViewNoteFindResult, textViewFilterRangeValue,
          textViewFilterRangeValueWindow, textViewNoteFindResultCount,
          viewMeasureResultFilterRange, viewNoteFindFilterShow, viewNoteFindInputShow,
          viewNoteFindResultBar, viewNoteFindResultShow);
    }
    // Turns the numeric ID into its resource name for the message, in the form package:id/name,
    // e.g. "com.caltedex.android:id/buttonNoteFindReset".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
