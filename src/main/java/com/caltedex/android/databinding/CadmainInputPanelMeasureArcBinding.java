/*
 * Gives typed access to the cadmain_input_panel_measure_arc layout: a cancel image button and four
 * auto-resizing text views for angle, arc, chord and radius under a LinearLayout root. Inflating
 * creates the layout and hands its root to bind. bind checks the button, then the four text views
 * in that order, and returns an instance only after all five have been found. The first view that
 * is missing stops the search and raises a NullPointerException naming it.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasureArcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same imageButtonInputPanel_Cancel id as the angle panel; each lookup searches only
   * within the root passed to bind.
   */
  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  /**
   * Also shares its id with the angle panel's text view; here it is one of four text fields the
   * root must contain.
   */
  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureArc;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureChord;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureRadius;

  private CadmainInputPanelMeasureArcBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull AutoResizeTextView textViewInputMeasureAngle,
      @NonNull AutoResizeTextView textViewInputMeasureArc,
      @NonNull AutoResizeTextView textViewInputMeasureChord,
      @NonNull AutoResizeTextView textViewInputMeasureRadius) {
    this.rootView = rootView;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
    this.textViewInputMeasureArc = textViewInputMeasureArc;
    this.textViewInputMeasureChord = textViewInputMeasureChord;
    this.textViewInputMeasureRadius = textViewInputMeasureRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureArcBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent, no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureArcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater does not attach the root, and the parent only supplies
    // layout params; addView attaches it once, which fails when parent is null.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_arc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureArcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureAngle;
      AutoResizeTextView textViewInputMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureAngle == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureArc;
      AutoResizeTextView textViewInputMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureArc == null) {
        break missingId;
      }

      // The chord view is the fourth check, so it is reported missing only when the button, angle
      // and arc views were all found.
      id = R.id.textViewInputMeasureChord;
      AutoResizeTextView textViewInputMeasureChord = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureChord == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureRadius;
      AutoResizeTextView textViewInputMeasureRadius = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureRadius == null) {
        break missingId;
      }

      // All five views are non-null at this point; the cast needs a LinearLayout root.
      return new CadmainInputPanelMeasureArcBinding((LinearLayout) rootView,
          imageButtonInputPanelCancel, textViewInputMeasureAngle, textViewInputMeasureArc,
          textViewInputMeasureChord, textViewInputMeasureRadius);
    }
    // Reached through a break with id set to the missing view; if only textViewInputMeasureRadius
    // is absent, the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
