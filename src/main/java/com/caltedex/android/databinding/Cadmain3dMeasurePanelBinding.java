/*
 * Binds the cadmain_3d_measure_panel layout: twelve AutoResizeTextView fields for point X/Y/Z,
 * line length, arc center/length/radius, plane area/perimeter and model area/ID/name, plus five
 * LinearLayout groups for point, line, arc, plane and model. inflate builds the tree and passes it
 * to bind, which looks up all seventeen children by id in a fixed order. bind returns an instance
 * only when every child is found; otherwise it throws with the resource name of the first missing
 * id. The instance only holds these references and keeps no other state.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * The private constructor leaves bind as the sole factory, so every field is set non-null exactly
 * once and never changes afterwards.
 */
public final class Cadmain3dMeasurePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All twelve text fields use AutoResizeTextView, so the matching views in the layout must be of
   * that class or the lookup assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutoResizeTextView textViewMeasureArcCenter;

  @NonNull
  public final AutoResizeTextView textViewMeasureArcLength;

  @NonNull
  public final AutoResizeTextView textViewMeasureArcRadius;

  @NonNull
  public final AutoResizeTextView textViewMeasureLineLength;

  @NonNull
  public final AutoResizeTextView textViewMeasureModelArea;

  @NonNull
  public final AutoResizeTextView textViewMeasureModelID;

  @NonNull
  public final AutoResizeTextView textViewMeasureModelName;

  @NonNull
  public final AutoResizeTextView textViewMeasurePlaneArea;

  @NonNull
  public final AutoResizeTextView textViewMeasurePlanePerimeter;

  @NonNull
  public final AutoResizeTextView textViewMeasurePointX;

  @NonNull
  public final AutoResizeTextView textViewMeasurePointY;

  @NonNull
  public final AutoResizeTextView textViewMeasurePointZ;

  /**
   * The five LinearLayout fields are separate from the text views and are looked up on their own
   * ids, not taken from a text view's parent.
   */
  @NonNull
  public final LinearLayout viewMeasureArc;

  @NonNull
  public final LinearLayout viewMeasureLine;

  @NonNull
  public final LinearLayout viewMeasureModel;

  @NonNull
  public final LinearLayout viewMeasurePlane;

  @NonNull
  public final LinearLayout viewMeasurePoint;

  /**
   * Argument order matches the order in which bind looks the views up; swapping two same-typed
   * parameters here would compile but wire the wrong view to a field.
   */
  private Cadmain3dMeasurePanelBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeTextView textViewMeasureArcCenter,
      @NonNull AutoResizeTextView textViewMeasureArcLength,
      @NonNull AutoResizeTextView textViewMeasureArcRadius,
      @NonNull AutoResizeTextView textViewMeasureLineLength,
      @NonNull AutoResizeTextView textViewMeasureModelArea,
      @NonNull AutoResizeTextView textViewMeasureModelID,
      @NonNull AutoResizeTextView textViewMeasureModelName,
      @NonNull AutoResizeTextView textViewMeasurePlaneArea,
      @NonNull AutoResizeTextView textViewMeasurePlanePerimeter,
      @NonNull AutoResizeTextView textViewMeasurePointX,
      @NonNull AutoResizeTextView textViewMeasurePointY,
      @NonNull AutoResizeTextView textViewMeasurePointZ, @NonNull LinearLayout viewMeasureArc,
      @NonNull LinearLayout viewMeasureLine, @NonNull LinearLayout viewMeasureModel,
      @NonNull LinearLayout viewMeasurePlane, @NonNull LinearLayout viewMeasurePoint) {
    this.rootView = rootView;
    this.textViewMeasureArcCenter = textViewMeasureArcCenter;
    this.textViewMeasureArcLength = textViewMeasureArcLength;
    this.textViewMeasureArcRadius = textViewMeasureArcRadius;
    this.textViewMeasureLineLength = textViewMeasureLineLength;
    this.textViewMeasureModelArea = textViewMeasureModelArea;
    this.textViewMeasureModelID = textViewMeasureModelID;
    this.textViewMeasureModelName = textViewMeasureModelName;
    this.textViewMeasurePlaneArea = textViewMeasurePlaneArea;
    this.textViewMeasurePlanePerimeter = textViewMeasurePlanePerimeter;
    this.textViewMeasurePointX = textViewMeasurePointX;
    this.textViewMeasurePointY = textViewMeasurePointY;
    this.textViewMeasurePointZ = textViewMeasurePointZ;
    this.viewMeasureArc = viewMeasureArc;
    this.viewMeasureLine = viewMeasureLine;
    this.viewMeasureModel = viewMeasureModel;
    this.viewMeasurePlane = viewMeasurePlane;
    this.viewMeasurePoint = viewMeasurePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cadmain3dMeasurePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cadmain3dMeasurePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if given, only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.cadmain_3d_measure_panel, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A tree missing any of the seventeen ids makes this call throw rather than return a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static Cadmain3dMeasurePanelBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the id that was not found.
    int id;
    missingId: {
      // Resource ids put an underscore between group and value, as in textViewMeasureArc_Center,
      // while the fields drop it, so renaming an id in the layout means updating the R reference
      // here.
      id = R.id.textViewMeasureArc_Center;
      // findChildViewById returns null when nothing below rootView carries the id, which triggers
      // the break just after.
      AutoResizeTextView textViewMeasureArcCenter = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureArcCenter == null) {
        break missingId;
      }

      id = R.id.textViewMeasureArc_Length;
      AutoResizeTextView textViewMeasureArcLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureArcLength == null) {
        break missingId;
      }

      id = R.id.textViewMeasureArc_Radius;
      AutoResizeTextView textViewMeasureArcRadius = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureArcRadius == null) {
        break missingId;
      }

      id = R.id.textViewMeasureLine_Length;
      AutoResizeTextView textViewMeasureLineLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureLineLength == null) {
        break missingId;
      }

      id = R.id.textViewMeasureModel_Area;
      AutoResizeTextView textViewMeasureModelArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureModelArea == null) {
        break missingId;
      }

      id = R.id.textViewMeasureModel_ID;
      AutoResizeTextView textViewMeasureModelID = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureModelID == null) {
        break missingId;
      }

      id = R.id.textViewMeasureModel_Name;
      AutoResizeTextView textViewMeasureModelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureModelName == null) {
        break missingId;
      }

      id = R.id.textViewMeasurePlane_Area;
      AutoResizeTextView textViewMeasurePlaneArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurePlaneArea == null) {
        break missingId;
      }

      id = R.id.textViewMeasurePlane_Perimeter;
      AutoResizeTextView textViewMeasurePlanePerimeter = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurePlanePerimeter == null) {
        break missingId;
      }

      id = R.id.textViewMeasurePoint_X;
      AutoResizeTextView textViewMeasurePointX = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurePointX == null) {
        break missingId;
      }

      id = R.id.textViewMeasurePoint_Y;
      AutoResizeTextView textViewMeasurePointY = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurePointY == null) {
        break missingId;
      }

      id = R.id.textViewMeasurePoint_Z;
      AutoResizeTextView textViewMeasurePointZ = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasurePointZ == null) {
        break missingId;
      }

      // Group layouts are checked only after all twelve text views, so when a group and a text
      // view are both absent, the text view's id is the one reported.
      id = R.id.viewMeasureArc;
      LinearLayout viewMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureArc == null) {
        break missingId;
      }

      id = R.id.viewMeasureLine;
      LinearLayout viewMeasureLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureLine == null) {
        break missingId;
      }

      id = R.id.viewMeasureModel;
      LinearLayout viewMeasureModel = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureModel == null) {
        break missingId;
      }

      id = R.id.viewMeasurePlane;
      LinearLayout viewMeasurePlane = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasurePlane == null) {
        break missingId;
      }

      id = R.id.viewMeasurePoint;
      LinearLayout viewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasurePoint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; a root of another class
      // fails here with ClassCastException.
      return new Cadmain3dMeasurePanelBinding((LinearLayout) rootView, textViewMeasureArcCenter,
          textViewMeasureArcLength, textViewMeasureArcRadius, textViewMeasureLineLength,
          textViewMeasureModelArea, textViewMeasureModelID, textViewMeasureModelName,
          textViewMeasurePlaneArea, textViewMeasurePlanePerimeter, textViewMeasurePointX,
          textViewMeasurePointY, textViewMeasurePointZ, viewMeasureArc, viewMeasureLine,
          viewMeasureModel, viewMeasurePlane, viewMeasurePoint);
    }
    // Reached only via a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, e.g. "com.caltedex.android:id/viewMeasurePoint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
