/*
 * Binds one cadmain_note_find_items layout to three TextViews found by ID plus the root
 * LinearLayout. The root is exposed twice: through getRoot and as viewRootSelect. inflate expands
 * the layout and passes the root to bind. bind stops at the first missing ID and throws a
 * NullPointerException naming it; otherwise it builds the holder through the private constructor.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * A view containing the cadmain_note_find_items information
 */
public final class CadmainNoteFindItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewNoteDateShow;

  @NonNull
  public final TextView textViewNoteTypeShow;

  @NonNull
  public final TextView textViewNoteValueShow;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view;
   * bind does no ID lookup for it.
   */
  @NonNull
  public final LinearLayout viewRootSelect;

  private CadmainNoteFindItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewNoteDateShow, @NonNull TextView textViewNoteTypeShow,
      @NonNull TextView textViewNoteValueShow, @NonNull LinearLayout viewRootSelect) {
    this.rootView = rootView;
    this.textViewNoteDateShow = textViewNoteDateShow;
    this.textViewNoteTypeShow = textViewNoteTypeShow;
    this.textViewNoteValueShow = textViewNoteValueShow;
    this.viewRootSelect = viewRootSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainNoteFindItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainNoteFindItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.cadmain_note_find_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainNoteFindItemsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is date, type, value. Only the first missing ID is reported, because the
    // break skips the lookups after it.
    missingId: {
      id = R.id.textViewNoteDateShow;
      TextView textViewNoteDateShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteDateShow == null) {
        break missingId;
      }

      id = R.id.textViewNoteTypeShow;
      TextView textViewNoteTypeShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteTypeShow == null) {
        break missingId;
      }

      id = R.id.textViewNoteValueShow;
      TextView textViewNoteValueShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteValueShow == null) {
        break missingId;
      }

      // The root layout itself is the selectable view
      LinearLayout viewRootSelect = (LinearLayout) rootView;

      return new CadmainNoteFindItemsBinding((LinearLayout) rootView, textViewNoteDateShow,
          textViewNoteTypeShow, textViewNoteValueShow, viewRootSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
