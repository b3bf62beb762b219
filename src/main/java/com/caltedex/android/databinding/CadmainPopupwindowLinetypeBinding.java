/*
 * Binds the line-type popup layout, rooted at a LinearLayout, to five typed children: a close
 * button, a RecyclerView and three text views. inflate builds the tree and passes it to bind,
 * which checks each id in turn before the private constructor runs. A missing child ends in a
 * NullPointerException that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class CadmainPopupwindowLinetypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonBlockInsertClose;

  /**
   * The lookup in bind assigns without a type check of its own, so the view under this id must be
   * a RecyclerView or subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerViewLineType;

  @NonNull
  public final TextView textViewBlockInsertTitle;

  /**
   * Bound by the ids viewTextColorCancel and viewTextColorOk exactly, so renaming either id in the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView viewTextColorCancel;

  @NonNull
  public final TextView viewTextColorOk;

  /**
   * Private; only bind calls it, once all five children are found.
   */
  private CadmainPopupwindowLinetypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonBlockInsertClose,
      @NonNull RecyclerView recyclerViewLineType, @NonNull TextView textViewBlockInsertTitle,
      @NonNull TextView viewTextColorCancel, @NonNull TextView viewTextColorOk) {
    this.rootView = rootView;
    this.imageButtonBlockInsertClose = imageButtonBlockInsertClose;
    this.recyclerViewLineType = recyclerViewLineType;
    this.textViewBlockInsertTitle = textViewBlockInsertTitle;
    this.viewTextColorCancel = viewTextColorCancel;
    this.viewTextColorOk = viewTextColorOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainPopupwindowLinetypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainPopupwindowLinetypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so this returns the inflated root rather than the
    // parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.cadmain_popupwindow_linetype, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If an id is missing, bind throws after the root has already been added to the parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast at construction fails otherwise, and only after all
   * five lookups have passed.
   */
  @NonNull
  public static CadmainPopupwindowLinetypeBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the failing id in it for the message
      // below.
      id = R.id.imageButtonBlockInsertClose;
      ImageButton imageButtonBlockInsertClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBlockInsertClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewLineType;
      RecyclerView recyclerViewLineType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLineType == null) {
        break missingId;
      }

      id = R.id.textViewBlockInsertTitle;
      TextView textViewBlockInsertTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlockInsertTitle == null) {
        break missingId;
      }

      id = R.id.viewTextColorCancel;
      TextView viewTextColorCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColorCancel == null) {
        break missingId;
      }

      id = R.id.viewTextColorOk;
      TextView viewTextColorOk = ViewBindings.findChildViewById(rootView, id);
      if (viewTextColorOk == null) {
        break missingId;
      }

      // All five children were found; a root of another type fails at this cast with
      // ClassCastException.
      return new CadmainPopupwindowLinetypeBinding((LinearLayout) rootView,
          imageButtonBlockInsertClose, recyclerViewLineType, textViewBlockInsertTitle,
          viewTextColorCancel, viewTextColorOk);
    }
    // Reached only through a break. Resolves the int id to its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
