/*
 * Binds the text-increase popup layout, rooted at a LinearLayout, to six children: a close button,
 * an EmptyRecyclerView list, a title, a mark text view and cancel and OK text views. inflate
 * builds the tree from the layout resource and hands it to bind. bind checks each id in a fixed
 * order before calling the private constructor. The first absent id is reported through a
 * NullPointerException.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.EmptyRecyclerView;

public final class CadmainPopupwindowTextIncreaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBlockInsertClose;

  /**
   * Bound from the id recyclerView_TextIncrease, which has an underscore the field name lacks, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final EmptyRecyclerView recyclerViewTextIncrease;

  @NonNull
  public final TextView textViewBlockInsertTitle;

  @NonNull
  public final TextView textViewTextIncreaseShowMark;

  @NonNull
  public final TextView viewTextIncreaseCancel;

  @NonNull
  public final TextView viewTextIncreaseOk;

  /**
   * Private; only bind calls it, after all six lookups have returned views.
   */
  private CadmainPopupwindowTextIncreaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBlockInsertClose,
      @NonNull EmptyRecyclerView recyclerViewTextIncrease,
      @NonNull TextView textViewBlockInsertTitle,
      @NonNull TextView textViewTextIncreaseShowMark, @NonNull TextView viewTextIncreaseCancel,
      @NonNull TextView viewTextIncreaseOk) {
    this.rootView = rootView;
    this.imageButtonBlockInsertClose = imageButtonBlockInsertClose;
    this.recyclerViewTextIncrease = recyclerViewTextIncrease;
    this.textViewBlockInsertTitle = textViewBlockInsertTitle;
    this.textViewTextIncreaseShowMark = textViewTextIncreaseShowMark;
    this.viewTextIncreaseCancel = viewTextIncreaseCancel;
    this.viewTextIncreaseOk = viewTextIncreaseOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowTextIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowTextIncreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the inflated root, not the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_text_increase, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If an id is missing, bind throws after the root has already been attached.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static CadmainPopupwindowTextIncreaseBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that found nothing.
      id = R.id.imageButtonBlockInsertClose;
      ImageButton imageButtonBlockInsertClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBlockInsertClose == null) {
        break missingId;
      }

      // The view under this id must be an EmptyRecyclerView or subclass; a plain RecyclerView here
      // would throw ClassCastException on assignment.
      id = R.id.recyclerView_TextIncrease;
      EmptyRecyclerView recyclerViewTextIncrease = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTextIncrease == null) {
        break missingId;
      }

      id = R.id.textViewBlockInsertTitle;
      TextView textViewBlockInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockInsertTitle == null) {
        break missingId;
      }

      id = R.id.textViewTextIncreaseShowMark;
      TextView textViewTextIncreaseShowMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextIncreaseShowMark == null) {
        break missingId;
      }

      id = R.id.viewTextIncreaseCancel;
      TextView viewTextIncreaseCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewTextIncreaseCancel == null) {
        break missingId;
      }

      id = R.id.viewTextIncreaseOk;
      TextView viewTextIncreaseOk = ViewBindings.findChildViewById(rootView, id);
      if (viewTextIncreaseOk == null) {
        break missingId;
      }

      // All six children were found; only now is the root cast.
      return new CadmainPopupwindowTextIncreaseBinding((LinearLayout) rootView,
          imageButtonBlockInsertClose, recyclerViewTextIncrease, textViewBlockInsertTitle,
          textViewTextIncreaseShowMark, viewTextIncreaseCancel, viewTextIncreaseOk);
    }
    // Reached only through a break; turns the int id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking viewTextIncreaseOk fails after the five earlier lookups pass,
    // and the message ends in id/viewTextIncreaseOk.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
