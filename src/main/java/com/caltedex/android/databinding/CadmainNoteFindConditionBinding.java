/*
 * Binds the cadmain_note_find_condition layout, whose root must be a RelativeLayout, to three
 * child views: a LinearLayout, a Button and a RecyclerView. inflate expands the layout and passes
 * the root to bind. bind checks the three IDs in order and throws a NullPointerException naming
 * the first one missing; otherwise it calls the private constructor. The fields are final, so the
 * binding stays tied to the tree it was built from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * A view containing the cadmain_note_find_condition information
 */
public final class CadmainNoteFindConditionBinding implements ViewBinding {
  /**
   * getRoot returns RelativeLayout, matching the cast in bind; a layout with another root type
   * fails that cast after the three lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyCreatorLayout;

  @NonNull
  public final Button noteConditionButton;

  @NonNull
  public final RecyclerView noteConditionRecyclerview;

  private CadmainNoteFindConditionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyCreatorLayout, @NonNull Button noteConditionButton,
      @NonNull RecyclerView noteConditionRecyclerview) {
    this.rootView = rootView;
    this.emptyCreatorLayout = emptyCreatorLayout;
    this.noteConditionButton = noteConditionButton;
    this.noteConditionRecyclerview = noteConditionRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainNoteFindConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainNoteFindConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.cadmain_note_find_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainNoteFindConditionBinding bind(@NonNull View rootView) {
    int id;
    // Example: if note_condition_button is missing, id still holds R.id.note_condition_button at
    // the break, the RecyclerView lookup is skipped, and the thrown message names that ID by its
    // package:type/entry resource name.
    missingId: {
      id = R.id.empty_creator_layout;
      LinearLayout emptyCreatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCreatorLayout == null) {
        break missingId;
      }

      id = R.id.note_condition_button;
      Button noteConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (noteConditionButton == null) {
        break missingId;
      }

      id = R.id.note_condition_recyclerview;
      RecyclerView noteConditionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (noteConditionRecyclerview == null) {
        break missingId;
      }

      return new CadmainNoteFindConditionBinding((RelativeLayout) rootView, emptyCreatorLayout,
          noteConditionButton, noteConditionRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
