/*
 * Binds the cadmain_note_find layout, whose root must be a LinearLayout, to 25 typed child views:
 * TextViews, an EditText, two ImageButtons, several LinearLayouts, a RelativeLayout, a FrameLayout
 * and two types from com.stone.app.ui. inflate expands the layout and passes its root to bind.
 * bind looks up each ID in a fixed order, and the first one not found ends the search and is
 * reported by resource name in a NullPointerException. Only when all 25 are found does bind call
 * the private constructor, so every public field of an instance is non-null and never reassigned.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * A view containing the cadmain_note_find information
 */
public final class CadmainNoteFindBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonNoteFindReset;

  @NonNull
  public final TextView buttonNoteFindSubmit;

  /**
   * The field name drops the underscore of its ID, editTextNoteKeyWord_Value, so searching the
   * layout file needs the ID form.
   */
  @NonNull
  public final EditText editTextNoteKeyWordValue;

  @NonNull
  public final ImageButton imageViewNoteFindClose;

  @NonNull
  public final ImageButton imageViewNoteFindFilter;

  /**
   * Named from ID m_NB_DragView_NoteFindShow: the underscores are dropped and the letter after
   * each is upper-cased, giving mNBDragViewNoteFindShow.
   */
  @NonNull
  public final NB_DragView mNBDragViewNoteFindShow;

  @NonNull
  public final LinearLayout noteKeywordLayout;

  /**
   * Typed as EmptyRecyclerView, so the view declared under recyclerView_NoteFindResult must be
   * that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final EmptyRecyclerView recyclerViewNoteFindResult;

  @NonNull
  public final TextView textViewFilterCreatorValue;

  @NonNull
  public final TextView textViewFilterCreatorWindow;

  @NonNull
  public final TextView textViewFilterDateValue;

  @NonNull
  public final TextView textViewFilterDateWindow;

  @NonNull
  public final TextView textViewFilterNoteTypeWindow;

  @NonNull
  public final TextView textViewFilterRangeValue;

  @NonNull
  public final TextView textViewFilterRangeValueWindow;

  @NonNull
  public final TextView textViewNoteFindResultCount;

  @NonNull
  public final TextView textViewNoteTypeValue;

  @NonNull
  public final LinearLayout viewMeasureNoteType;

  @NonNull
  public final LinearLayout viewMeasureResultCreator;

  @NonNull
  public final LinearLayout viewMeasureResultDate;

  @NonNull
  public final LinearLayout viewMeasureResultFilterRange;

  @NonNull
  public final RelativeLayout viewNoteFindFilterShow;

  /**
   * The ID is viewNoteFind_InputShow; the underscore is removed in the field name.
   */
  @NonNull
  public final LinearLayout viewNoteFindInputShow;

  @NonNull
  public final LinearLayout viewNoteFindResultBar;

  @NonNull
  public final FrameLayout viewNoteFindResultShow;

  /**
   * Private, so bind is the only caller. It passes arguments in the same order as the fields are
   * declared, so adding a view means changing the field list, this signature, the lookup and the
   * constructor call together.
   */
  private CadmainNoteFindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonNoteFindReset, @NonNull TextView buttonNoteFindSubmit,
      @NonNull EditText editTextNoteKeyWordValue, @NonNull ImageButton imageViewNoteFindClose,
      @NonNull ImageButton imageViewNoteFindFilter, @NonNull NB_DragView mNBDragViewNoteFindShow,
      @NonNull LinearLayout noteKeywordLayout,
      @NonNull EmptyRecyclerView recyclerViewNoteFindResult,
      @NonNull TextView textViewFilterCreatorValue,
      @NonNull TextView textViewFilterCreatorWindow, @NonNull TextView textViewFilterDateValue,
      @NonNull TextView textViewFilterDateWindow, @NonNull TextView textViewFilterNoteTypeWindow,
      @NonNull TextView textViewFilterRangeValue,
      @NonNull TextView textViewFilterRangeValueWindow,
      @NonNull TextView textViewNoteFindResultCount, @NonNull TextView textViewNoteTypeValue,
      @NonNull LinearLayout viewMeasureNoteType, @NonNull LinearLayout viewMeasureResultCreator,
      @NonNull LinearLayout viewMeasureResultDate,
      @NonNull LinearLayout viewMeasureResultFilterRange,
      @NonNull RelativeLayout viewNoteFindFilterShow, @NonNull LinearLayout viewNoteFindInputShow,
      @NonNull LinearLayout viewNoteFindResultBar, @NonNull FrameLayout viewNoteFindResultShow) {
    this.rootView = rootView;
    this.buttonNoteFindReset = buttonNoteFindReset;
    this.buttonNoteFindSubmit = buttonNoteFindSubmit;
    this.editTextNoteKeyWordValue = editTextNoteKeyWordValue;
    this.imageViewNoteFindClose = imageViewNoteFindClose;
    this.imageViewNoteFindFilter = imageViewNoteFindFilter;
    this.mNBDragViewNoteFindShow = mNBDragViewNoteFindShow;
    this.noteKeywordLayout = noteKeywordLayout;
    this.recyclerViewNoteFindResult = recyclerViewNoteFindResult;
    this.textViewFilterCreatorValue = textViewFilterCreatorValue;
    this.textViewFilterCreatorWindow = textViewFilterCreatorWindow;
    this.textViewFilterDateValue = textViewFilterDateValue;
    this.textViewFilterDateWindow = textViewFilterDateWindow;
    this.textViewFilterNoteTypeWindow = textViewFilterNoteTypeWindow;
    this.textViewFilterRangeValue = textViewFilterRangeValue;
    this.textViewFilterRangeValueWindow = textViewFilterRangeValueWindow;
    this.textViewNoteFindResultCount = textViewNoteFindResultCount;
    this.textViewNoteTypeValue = textViewNoteTypeValue;
    this.viewMeasureNoteType = viewMeasureNoteType;
    this.viewMeasureResultCreator = viewMeasureResultCreator;
    this.viewMeasureResultDate = viewMeasureResultDate;
    this.viewMeasureResultFilterRange = viewMeasureResultFilterRange;
    this.viewNoteFindFilterShow = viewNoteFindFilterShow;
    this.viewNoteFindInputShow = viewNoteFindInputShow;
    this.viewNoteFindResultBar = viewNoteFindResultBar;
    this.viewNoteFindResultShow = viewNoteFindResultShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainNoteFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no container layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainNoteFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params suited to it; attaching happens
    // separately below, exactly once.
    View root = inflater.inflate(R.layout.cadmain_note_find, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID throws with the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static CadmainNoteFindBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the ID that failed.
    int id;
    // Labelled block used as an early exit: any break jumps past the return to the error code
    // below. Example: if textViewFilterDateValue is absent, the 10 earlier lookups have passed, id
    // equals R.id.textViewFilterDateValue, and the remaining 14 are never tried.
    missingId: {
      id = R.id.buttonNoteFindReset;
      // findChildViewById returns null when no view with this ID is found under the root. Its
      // generic result is cast on assignment, so a view of another class throws ClassCastException
      // instead of the missing-view error.
      TextView buttonNoteFindReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoteFindReset == null) {
        break missingId;
      }

      id = R.id.buttonNoteFindSubmit;
      TextView buttonNoteFindSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoteFindSubmit == null) {
        break missingId;
      }

      id = R.id.editTextNoteKeyWord_Value;
      EditText editTextNoteKeyWordValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextNoteKeyWordValue == null) {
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

      id = R.id.m_NB_DragView_NoteFindShow;
      NB_DragView mNBDragViewNoteFindShow = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewNoteFindShow == null) {
        break missingId;
      }

      id = R.id.note_keyword_layout;
      LinearLayout noteKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteKeywordLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_NoteFindResult;
      EmptyRecyclerView recyclerViewNoteFindResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNoteFindResult == null) {
        break missingId;
      }

      id = R.id.textViewFilterCreatorValue;
      TextView textViewFilterCreatorValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterCreatorValue == null) {
        break missingId;
      }

      id = R.id.textViewFilterCreatorWindow;
      TextView textViewFilterCreatorWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterCreatorWindow == null) {
        break missingId;
      }

      id = R.id.textViewFilterDateValue;
      TextView textViewFilterDateValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterDateValue == null) {
        break missingId;
      }

      id = R.id.textViewFilterDateWindow;
      TextView textViewFilterDateWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterDateWindow == null) {
        break missingId;
      }

      id = R.id.textViewFilterNoteTypeWindow;
      TextView textViewFilterNoteTypeWindow = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterNoteTypeWindow == null) {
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

      id = R.id.textViewNoteTypeValue;
      TextView textViewNoteTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteTypeValue == null) {
        break missingId;
      }

      id = R.id.viewMeasureNoteType;
      LinearLayout viewMeasureNoteType = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureNoteType == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultCreator;
      LinearLayout viewMeasureResultCreator = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultCreator == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultDate;
      LinearLayout viewMeasureResultDate = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultDate == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultFilterRange;
      LinearLayout viewMeasureResultFilterRange = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultFilterRange == null) {
        break missingId;
      }

      id = R.id.viewNoteFindFilterShow;
      RelativeLayout viewNoteFindFilterShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindFilterShow == null) {
        break missingId;
      }

      id = R.id.viewNoteFind_InputShow;
      LinearLayout viewNoteFindInputShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindInputShow == null) {
        break missingId;
      }

      id = R.id.viewNoteFindResultBar;
      LinearLayout viewNoteFindResultBar = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindResultBar == null) {
        break missingId;
      }

      id = R.id.viewNoteFindResultShow;
      FrameLayout viewNoteFindResultShow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteFindResultShow == null) {
        break missingId;
      }

      // The root cast is only checked here, so a root of another type throws ClassCastException
      // only after all 25 lookups have succeeded.
      return new CadmainNoteFindBinding((LinearLayout) rootView, buttonNoteFindReset,
          buttonNoteFindSubmit, editTextNoteKeyWordValue, imageViewNoteFindClose,
          imageViewNoteFindFilter, mNBDragViewNoteFindShow, noteKeywordLayout,
          recyclerViewNoteFindResult, textViewFilterCreatorValue, textViewFilterCreatorWindow,
          textViewFilterDateValue, textViewFilterDateWindow, textViewFilterNoteTypeWindow,
          textViewFilterRangeValue, textViewFilterRangeValueWindow, textViewNoteFindResultCount,
          textViewNoteTypeValue, viewMeasureNoteType, viewMeasureResultCreator,
          viewMeasureResultDate, viewMeasureResultFilterRange, viewNoteFindFilterShow,
          viewNoteFindInputShow, viewNoteFindResultBar, viewNoteFindResultShow);
    }
    // getResourceName gives the package:type/entry form, so for the example above the message ends
    // in id/textViewFilterDateValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
