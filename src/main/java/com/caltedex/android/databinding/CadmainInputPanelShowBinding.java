/*
 * Wraps an inflated cadmain_input_panel_show layout so callers reach its named child views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind. bind looks
 * up every child by resource id in a fixed order and stops at the first one that is absent;
 * otherwise it hands them all to the private constructor. The object only holds references and
 * keeps no other state, so it can be read at any time after it is created. A layout missing any
 * required id makes bind throw instead of returning a partial binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.rensabex.view.CADInputPanelAngle_GZ;
import com.rensabex.view.CADInputPanelBlock;
import com.rensabex.view.CADInputPanelCircle_GZ;
import com.rensabex.view.CADInputPanelCircle_YZ;
import com.rensabex.view.CADInputPanelCoords_GZ;
import com.rensabex.view.CADInputPanelCoords_YZ;
import com.rensabex.view.CADInputPanelDigital_GZ;
import com.rensabex.view.CADInputPanelDigital_YZ;
import com.rensabex.view.CADInputPanelLine_GZ;
import com.rensabex.view.CADInputPanelLine_YZ;
import com.rensabex.view.CADInputPanelMeasureAngle;
import com.rensabex.view.CADInputPanelMeasureArc;
import com.rensabex.view.CADInputPanelMeasureArea;
import com.rensabex.view.CADInputPanelMeasureCircle;
import com.rensabex.view.CADInputPanelMeasureCoord;
import com.rensabex.view.CADInputPanelMeasureLateralArea;
import com.rensabex.view.CADInputPanelMeasureLength;
import com.rensabex.view.CADInputPanelMeasureLengthContinue;
import com.rensabex.view.CADInputPanelMeasureLine;
import com.rensabex.view.CADInputPanelMeasurePLine;
import com.rensabex.view.CADInputPanelPolyline_GZ;
import com.rensabex.view.CADInputPanelPolyline_YZ;
import com.rensabex.view.CADInputPanelRectangle_GZ;
import com.rensabex.view.CADInputPanelRectangle_YZ;
import com.rensabex.view.CADInputPanelTextIncrease;

/**
 * Every public field is final and set once in the constructor, and bind calls that constructor
 * only after all lookups succeeded, so no field is ever null on a returned instance.
 */
public final class CadmainInputPanelShowBinding implements ViewBinding {
  /**
   * The same view object that was given to bind, narrowed to FrameLayout; getRoot returns it, so a
   * layout whose root is another type fails at the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields follow the order in which bind looks them up. Adding a child view means adding a field,
   * a constructor parameter, a lookup block and a constructor argument in matching positions.
   */
  @NonNull
  public final ImageButton imageButtonInputPanelRecord22;

  @NonNull
  public final ImageView imageViewMeasureResult;

  /**
   * Custom view classes are matched only by id during binding, so whatever class the layout
   * inflates for this id must be assignable to the declared field type.
   */
  @NonNull
  public final CADInputPanelAngle_GZ viewInputPanelAngleGZ;

  @NonNull
  public final CADInputPanelBlock viewInputPanelBlock;

  @NonNull
  public final CADInputPanelCircle_GZ viewInputPanelCircleGZ;

  @NonNull
  public final CADInputPanelCircle_YZ viewInputPanelCircleYZ;

  @NonNull
  public final CADInputPanelCoords_GZ viewInputPanelCoordsGZ;

  @NonNull
  public final CADInputPanelCoords_YZ viewInputPanelCoordsYZ;

  @NonNull
  public final CADInputPanelDigital_GZ viewInputPanelDigitalGZ;

  @NonNull
  public final CADInputPanelDigital_YZ viewInputPanelDigitalYZ;

  @NonNull
  public final CADInputPanelLine_GZ viewInputPanelLineGZ;

  @NonNull
  public final CADInputPanelLine_YZ viewInputPanelLineYZ;

  @NonNull
  public final CADInputPanelMeasureAngle viewInputPanelMeasureAngle;

  @NonNull
  public final CADInputPanelMeasureArc viewInputPanelMeasureArc;

  @NonNull
  public final CADInputPanelMeasureArea viewInputPanelMeasureArea;

  @NonNull
  public final CADInputPanelMeasureCircle viewInputPanelMeasureCircle;

  @NonNull
  public final CADInputPanelMeasureCoord viewInputPanelMeasureCoord;

  @NonNull
  public final CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea;

  @NonNull
  public final CADInputPanelMeasureLength viewInputPanelMeasureLength;

  @NonNull
  public final CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue;

  @NonNull
  public final CADInputPanelMeasureLine viewInputPanelMeasureLine;

  @NonNull
  public final CADInputPanelMeasurePLine viewInputPanelMeasurePLine;

  @NonNull
  public final CADInputPanelPolyline_GZ viewInputPanelPolylineGZ;

  @NonNull
  public final CADInputPanelPolyline_YZ viewInputPanelPolylineYZ;

  @NonNull
  public final CADInputPanelRectangle_GZ viewInputPanelRectangleGZ;

  @NonNull
  public final CADInputPanelRectangle_YZ viewInputPanelRectangleYZ;

  @NonNull
  public final CADInputPanelTextIncrease viewInputPanelTextIncrease;

  /**
   * Shares its FrameLayout type with rootView, so the compiler would not catch these two being
   * swapped in the constructor's long positional argument list.
   */
  @NonNull
  public final FrameLayout viewMeasureRecordSave;

  /**
   * Private, so instances come only from bind, which guarantees each argument was found before
   * construction; the constructor only stores references and does no lookups of its own.
   */
  private CadmainInputPanelShowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonInputPanelRecord22, @NonNull ImageView imageViewMeasureResult,
      @NonNull CADInputPanelAngle_GZ viewInputPanelAngleGZ,
      @NonNull CADInputPanelBlock viewInputPanelBlock,
      @NonNull CADInputPanelCircle_GZ viewInputPanelCircleGZ,
      @NonNull CADInputPanelCircle_YZ viewInputPanelCircleYZ,
      @NonNull CADInputPanelCoords_GZ viewInputPanelCoordsGZ,
      @NonNull CADInputPanelCoords_YZ viewInputPanelCoordsYZ,
      @NonNull CADInputPanelDigital_GZ viewInputPanelDigitalGZ,
      @NonNull CADInputPanelDigital_YZ viewInputPanelDigitalYZ,
      @NonNull CADInputPanelLine_GZ viewInputPanelLineGZ,
      @NonNull CADInputPanelLine_YZ viewInputPanelLineYZ,
      @NonNull CADInputPanelMeasureAngle viewInputPanelMeasureAngle,
      @NonNull CADInputPanelMeasureArc viewInputPanelMeasureArc,
      @NonNull CADInputPanelMeasureArea viewInputPanelMeasureArea,
      @NonNull CADInputPanelMeasureCircle viewInputPanelMeasureCircle,
      @NonNull CADInputPanelMeasureCoord viewInputPanelMeasureCoord,
      @NonNull CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea,
      @NonNull CADInputPanelMeasureLength viewInputPanelMeasureLength,
      @NonNull CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue,
      @NonNull CADInputPanelMeasureLine viewInputPanelMeasureLine,
      @NonNull CADInputPanelMeasurePLine viewInputPanelMeasurePLine,
      @NonNull CADInputPanelPolyline_GZ viewInputPanelPolylineGZ,
      @NonNull CADInputPanelPolyline_YZ viewInputPanelPolylineYZ,
      @NonNull CADInputPanelRectangle_GZ viewInputPanelRectangleGZ,
      @NonNull CADInputPanelRectangle_YZ viewInputPanelRectangleYZ,
      @NonNull CADInputPanelTextIncrease viewInputPanelTextIncrease,
      @NonNull FrameLayout viewMeasureRecordSave) {
    this.rootView = rootView;
    this.imageButtonInputPanelRecord22 = imageButtonInputPanelRecord22;
    this.imageViewMeasureResult = imageViewMeasureResult;
    this.viewInputPanelAngleGZ = viewInputPanelAngleGZ;
    this.viewInputPanelBlock = viewInputPanelBlock;
    this.viewInputPanelCircleGZ = viewInputPanelCircleGZ;
    this.viewInputPanelCircleYZ = viewInputPanelCircleYZ;
    this.viewInputPanelCoordsGZ = viewInputPanelCoordsGZ;
    this.viewInputPanelCoordsYZ = viewInputPanelCoordsYZ;
    this.viewInputPanelDigitalGZ = viewInputPanelDigitalGZ;
    this.viewInputPanelDigitalYZ = viewInputPanelDigitalYZ;
    this.viewInputPanelLineGZ = viewInputPanelLineGZ;
    this.viewInputPanelLineYZ = viewInputPanelLineYZ;
    this.viewInputPanelMeasureAngle = viewInputPanelMeasureAngle;
    this.viewInputPanelMeasureArc = viewInputPanelMeasureArc;
    this.viewInputPanelMeasureArea = viewInputPanelMeasureArea;
    this.viewInputPanelMeasureCircle = viewInputPanelMeasureCircle;
    this.viewInputPanelMeasureCoord = viewInputPanelMeasureCoord;
    this.viewInputPanelMeasureLateralArea = viewInputPanelMeasureLateralArea;
    this.viewInputPanelMeasureLength = viewInputPanelMeasureLength;
    this.viewInputPanelMeasureLengthContinue = viewInputPanelMeasureLengthContinue;
    this.viewInputPanelMeasureLine = viewInputPanelMeasureLine;
    this.viewInputPanelMeasurePLine = viewInputPanelMeasurePLine;
    this.viewInputPanelPolylineGZ = viewInputPanelPolylineGZ;
    this.viewInputPanelPolylineYZ = viewInputPanelPolylineYZ;
    this.viewInputPanelRectangleGZ = viewInputPanelRectangleGZ;
    this.viewInputPanelRectangleYZ = viewInputPanelRectangleYZ;
    this.viewInputPanelTextIncrease = viewInputPanelTextIncrease;
    this.viewMeasureRecordSave = viewMeasureRecordSave;
  }

  /**
   * Returns the outermost view of the layout, the one to add to a container or pass to
   * setContentView; the FrameLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout parameters for any container; use the three-argument form when the eventual parent is
   * known.
   */
  @NonNull
  public static CadmainInputPanelShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly for addView;
   * when false, parent only supplies layout parameters for the root and may be null.
   */
  @NonNull
  public static CadmainInputPanelShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's own root rather than
    // parent, which is the view bind needs; a non-null parent still lets the root's layout_
    // attributes produce matching layout parameters.
    View root = inflater.inflate(R.layout.cadmain_input_panel_show, parent, false);
    // Attachment happens by hand before bind runs, so if bind then throws for a missing view, the
    // root has already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, provided its root is a FrameLayout with every
   * required id beneath it. A missing id raises NullPointerException naming that id; a root of
   * another type raises ClassCastException at the final cast.
   */
  @NonNull
  public static CadmainInputPanelShowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed, which the error message reports.
    int id;
    // Each break below leaves this block early and skips the return, falling through to the
    // exception after it; only a run in which every lookup succeeds reaches the constructor call.
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first one in this
      // order is reported; for example, if viewInputPanelBlock and viewMeasureRecordSave were both
      // removed, the message names viewInputPanelBlock.
      id = R.id.imageButtonInputPanel_Record22;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is assigned to the declared type, so an id reused on a view of another class fails
      // with ClassCastException instead of this method's message.
      ImageButton imageButtonInputPanelRecord22 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelRecord22 == null) {
        break missingId;
      }

      id = R.id.imageViewMeasureResult;
      ImageView imageViewMeasureResult = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMeasureResult == null) {
        break missingId;
      }

      id = R.id.viewInputPanelAngle_GZ;
      CADInputPanelAngle_GZ viewInputPanelAngleGZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelAngleGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelBlock;
      CADInputPanelBlock viewInputPanelBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelBlock == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCircle_GZ;
      CADInputPanelCircle_GZ viewInputPanelCircleGZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelCircleGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCircle_YZ;
      CADInputPanelCircle_YZ viewInputPanelCircleYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelCircleYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCoords_GZ;
      CADInputPanelCoords_GZ viewInputPanelCoordsGZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelCoordsGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelCoords_YZ;
      CADInputPanelCoords_YZ viewInputPanelCoordsYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelCoordsYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelDigital_GZ;
      CADInputPanelDigital_GZ viewInputPanelDigitalGZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelDigitalGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelDigital_YZ;
      CADInputPanelDigital_YZ viewInputPanelDigitalYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelDigitalYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelLine_GZ;
      CADInputPanelLine_GZ viewInputPanelLineGZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelLineGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelLine_YZ;
      CADInputPanelLine_YZ viewInputPanelLineYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelLineYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureAngle;
      CADInputPanelMeasureAngle viewInputPanelMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureAngle == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureArc;
      CADInputPanelMeasureArc viewInputPanelMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureArc == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureArea;
      CADInputPanelMeasureArea viewInputPanelMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureArea == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureCircle;
      CADInputPanelMeasureCircle viewInputPanelMeasureCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureCircle == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureCoord;
      CADInputPanelMeasureCoord viewInputPanelMeasureCoord = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureCoord == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureLateralArea;
      CADInputPanelMeasureLateralArea viewInputPanelMeasureLateralArea = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureLateralArea == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureLength;
      CADInputPanelMeasureLength viewInputPanelMeasureLength = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureLength == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureLengthContinue;
      CADInputPanelMeasureLengthContinue viewInputPanelMeasureLengthContinue = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureLengthContinue == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasureLine;
      CADInputPanelMeasureLine viewInputPanelMeasureLine = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasureLine == null) {
        break missingId;
      }

      id = R.id.viewInputPanelMeasurePLine;
      CADInputPanelMeasurePLine viewInputPanelMeasurePLine = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelMeasurePLine == null) {
        break missingId;
      }

      id = R.id.viewInputPanelPolyline_GZ;
      CADInputPanelPolyline_GZ viewInputPanelPolylineGZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelPolylineGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelPolyline_YZ;
      CADInputPanelPolyline_YZ viewInputPanelPolylineYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelPolylineYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelRectangle_GZ;
      CADInputPanelRectangle_GZ viewInputPanelRectangleGZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelRectangleGZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelRectangle_YZ;
      CADInputPanelRectangle_YZ viewInputPanelRectangleYZ = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelRectangleYZ == null) {
        break missingId;
      }

      id = R.id.viewInputPanelTextIncrease;
      CADInputPanelTextIncrease viewInputPanelTextIncrease = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelTextIncrease == null) {
        break missingId;
      }

      // Last lookup in the sequence; getting past it means every required child was found.
      id = R.id.viewMeasureRecordSave;
      FrameLayout viewMeasureRecordSave = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureRecordSave == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast assumes the layout root is a FrameLayout,
      // matching getRoot's declared return type.
      return new CadmainInputPanelShowBinding((FrameLayout) rootView, imageButtonInputPanelRecord22,
          imageViewMeasureResult, viewInputPanelAngleGZ, viewInputPanelBlock, viewInputPanelCircleGZ,
          viewInputPanelCircleYZ, viewInputPanelCoordsGZ, viewInputPanelCoordsYZ,
          viewInputPanelDigitalGZ, viewInputPanelDigitalYZ, viewInputPanelLineGZ,
          viewInputPanelLineYZ, viewInputPanelMeasureAngle, viewInputPanelMeasureArc,
          viewInputPanelMeasureArea, viewInputPanelMeasureCircle, viewInputPanelMeasureCoord,
          viewInputPanelMeasureLateralArea, viewInputPanelMeasureLength,
          viewInputPanelMeasureLengthContinue, viewInputPanelMeasureLine, viewInputPanelMeasurePLine,
          viewInputPanelPolylineGZ, viewInputPanelPolylineYZ, viewInputPanelRectangleGZ,
          viewInputPanelRectangleYZ, viewInputPanelTextIncrease, viewMeasureRecordSave);
    }
    // Runs only after a break, when id holds the value of the failed lookup; getResourceName turns
    // that integer into the resource's full name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partially bound object with
    // some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
