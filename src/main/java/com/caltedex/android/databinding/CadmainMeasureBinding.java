/*
 * Wraps a horizontally scrolling measure-command layout and exposes its views as typed fields. The
 * static inflate methods build the view tree from R.layout.cadmain_measure and pass its root to
 * bind. bind looks up each required child by id, wraps each padding child in a
 * CadmainPaddingSpaceViewBinding, and hands everything to the private constructor. If any lookup
 * fails, bind stops and throws a NullPointerException naming the first missing id. Callers
 * therefore either get an instance with every field non-null or get no instance at all.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

/**
 * Holds one reference per required view of the measure layout: a Button, an ImageView and a
 * FrameLayout for each of twelve measure commands, plus twelve padding sub-bindings. All fields
 * are final and set once, so a layout change that adds or removes a view needs matching edits to
 * the fields, the constructor and bind.
 */
public final class CadmainMeasureBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to HorizontalScrollView, so the layout's top
   * element must be one or bind fails with a ClassCastException before any instance exists.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The twelve Button fields follow the same pattern. Each is found in bind by an id of the form
   * buttonCmd_Measure_<name>, and a failed lookup aborts the whole bind.
   */
  @NonNull
  public final Button buttonCmdMeasureAccuracy;

  @NonNull
  public final Button buttonCmdMeasureAngle;

  @NonNull
  public final Button buttonCmdMeasureArc;

  @NonNull
  public final Button buttonCmdMeasureArea;

  @NonNull
  public final Button buttonCmdMeasureCoords;

  @NonNull
  public final Button buttonCmdMeasureEntity;

  @NonNull
  public final Button buttonCmdMeasureLenth;

  @NonNull
  public final Button buttonCmdMeasureLenthContinue;

  /**
   * Holds a nested binding rather than a raw view. bind first finds the child with id
   * buttonCmd_Measure_lenth_continue_padding as a plain View, then passes it to
   * CadmainPaddingSpaceViewBinding.bind.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthContinuePadding;

  /**
   * Wraps the child with id buttonCmd_Measure_lenth_padding in the same way as the field above.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthPadding;

  @NonNull
  public final Button buttonCmdMeasureRecord;

  @NonNull
  public final Button buttonCmdMeasureRecordCount;

  @NonNull
  public final Button buttonCmdMeasureScale;

  @NonNull
  public final Button buttonCmdMeasureSideArea;

  /**
   * The twelve ImageView fields use ids of the form imageViewVIP_Measure_<name>, and each has a
   * Button and FrameLayout sibling for the same command name.
   */
  @NonNull
  public final ImageView imageViewVIPMeasureAccuracy;

  @NonNull
  public final ImageView imageViewVIPMeasureAngle;

  @NonNull
  public final ImageView imageViewVIPMeasureArc;

  @NonNull
  public final ImageView imageViewVIPMeasureArea;

  @NonNull
  public final ImageView imageViewVIPMeasureCoords;

  @NonNull
  public final ImageView imageViewVIPMeasureEntity;

  @NonNull
  public final ImageView imageViewVIPMeasureLenth;

  @NonNull
  public final ImageView imageViewVIPMeasureLenthContinue;

  @NonNull
  public final ImageView imageViewVIPMeasureRecord;

  @NonNull
  public final ImageView imageViewVIPMeasureRecordCount;

  @NonNull
  public final ImageView imageViewVIPMeasureScale;

  @NonNull
  public final ImageView imageViewVIPMeasureSideArea;

  /**
   * The twelve FrameLayout fields use ids of the form viewShowCmd_Measure_<name>. A type mismatch
   * in the layout surfaces as a ClassCastException at the assignment in bind, not as the
   * missing-id exception.
   */
  @NonNull
  public final FrameLayout viewShowCmdMeasureAccuracy;

  /**
   * The ten padding bindings under viewShowCmd ids pair with the FrameLayout of the same command.
   * Lenth and LenthContinue are the two commands without one here; their padding comes from the
   * buttonCmd ids instead.
   */
  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureAccuracyPadding;

  @NonNull
  public final FrameLayout viewShowCmdMeasureAngle;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureAnglePadding;

  @NonNull
  public final FrameLayout viewShowCmdMeasureArc;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureArcPadding;

  @NonNull
  public final FrameLayout viewShowCmdMeasureArea;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureAreaPadding;

  @NonNull
  public final FrameLayout viewShowCmdMeasureCoords;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureCoordsPadding;

  @NonNull
  public final FrameLayout viewShowCmdMeasureEntity;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureEntityPadding;

  /**
   * Lenth and LenthContinue have no viewShowCmd padding sibling, which is why the next two
   * FrameLayout fields sit directly after this one.
   */
  @NonNull
  public final FrameLayout viewShowCmdMeasureLenth;

  @NonNull
  public final FrameLayout viewShowCmdMeasureLenthContinue;

  @NonNull
  public final FrameLayout viewShowCmdMeasureRecord;

  /**
   * Field and parameter order here is RecordCountPadding before RecordPadding. This matches the
   * order bind looks them up and the order it passes them to the constructor.
   */
  @NonNull
  public final FrameLayout viewShowCmdMeasureRecordCount;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureRecordCountPadding;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureRecordPadding;

  @NonNull
  public final FrameLayout viewShowCmdMeasureScale;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureScalePadding;

  @NonNull
  public final FrameLayout viewShowCmdMeasureSideArea;

  @NonNull
  public final CadmainPaddingSpaceViewBinding viewShowCmdMeasureSideAreaPadding;

  /**
   * Reachable only through bind, which guarantees every argument is non-null. Arguments are purely
   * positional and many share a type: swapping two Buttons, two ImageViews or two padding bindings
   * still compiles but binds the wrong views. Any reordering must be mirrored in the call at the
   * end of bind.
   */
  private CadmainMeasureBinding(@NonNull HorizontalScrollView rootView,
      @NonNull Button buttonCmdMeasureAccuracy, @NonNull Button buttonCmdMeasureAngle,
      @NonNull Button buttonCmdMeasureArc, @NonNull Button buttonCmdMeasureArea,
      @NonNull Button buttonCmdMeasureCoords, @NonNull Button buttonCmdMeasureEntity,
      @NonNull Button buttonCmdMeasureLenth, @NonNull Button buttonCmdMeasureLenthContinue,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthContinuePadding,
      @NonNull CadmainPaddingSpaceViewBinding buttonCmdMeasureLenthPadding,
      @NonNull Button buttonCmdMeasureRecord, @NonNull Button buttonCmdMeasureRecordCount,
      @NonNull Button buttonCmdMeasureScale, @NonNull Button buttonCmdMeasureSideArea,
      @NonNull ImageView imageViewVIPMeasureAccuracy, @NonNull ImageView imageViewVIPMeasureAngle,
      @NonNull ImageView imageViewVIPMeasureArc, @NonNull ImageView imageViewVIPMeasureArea,
      @NonNull ImageView imageViewVIPMeasureCoords, @NonNull ImageView imageViewVIPMeasureEntity,
      @NonNull ImageView imageViewVIPMeasureLenth, @NonNull ImageView imageViewVIPMeasureLenthContinue,
      @NonNull ImageView imageViewVIPMeasureRecord, @NonNull ImageView imageViewVIPMeasureRecordCount,
      @NonNull ImageView imageViewVIPMeasureScale, @NonNull ImageView imageViewVIPMeasureSideArea,
      @NonNull FrameLayout viewShowCmdMeasureAccuracy,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureAccuracyPadding,
      @NonNull FrameLayout viewShowCmdMeasureAngle,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureAnglePadding,
      @NonNull FrameLayout viewShowCmdMeasureArc,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureArcPadding,
      @NonNull FrameLayout viewShowCmdMeasureArea,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureAreaPadding,
      @NonNull FrameLayout viewShowCmdMeasureCoords,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureCoordsPadding,
      @NonNull FrameLayout viewShowCmdMeasureEntity,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureEntityPadding,
      @NonNull FrameLayout viewShowCmdMeasureLenth,
      @NonNull FrameLayout viewShowCmdMeasureLenthContinue,
      @NonNull FrameLayout viewShowCmdMeasureRecord,
      @NonNull FrameLayout viewShowCmdMeasureRecordCount,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureRecordCountPadding,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureRecordPadding,
      @NonNull FrameLayout viewShowCmdMeasureScale,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureScalePadding,
      @NonNull FrameLayout viewShowCmdMeasureSideArea,
      @NonNull CadmainPaddingSpaceViewBinding viewShowCmdMeasureSideAreaPadding) {
    // Each parameter is stored unchanged with no checks of its own; non-null values rest entirely
    // on the lookups in bind.
    this.rootView = rootView;
    this.buttonCmdMeasureAccuracy = buttonCmdMeasureAccuracy;
    this.buttonCmdMeasureAngle = buttonCmdMeasureAngle;
    this.buttonCmdMeasureArc = buttonCmdMeasureArc;
    this.buttonCmdMeasureArea = buttonCmdMeasureArea;
    this.buttonCmdMeasureCoords = buttonCmdMeasureCoords;
    this.buttonCmdMeasureEntity = buttonCmdMeasureEntity;
    this.buttonCmdMeasureLenth = buttonCmdMeasureLenth;
    this.buttonCmdMeasureLenthContinue = buttonCmdMeasureLenthContinue;
    this.buttonCmdMeasureLenthContinuePadding = buttonCmdMeasureLenthContinuePadding;
    this.buttonCmdMeasureLenthPadding = buttonCmdMeasureLenthPadding;
    this.buttonCmdMeasureRecord = buttonCmdMeasureRecord;
    this.buttonCmdMeasureRecordCount = buttonCmdMeasureRecordCount;
    this.buttonCmdMeasureScale = buttonCmdMeasureScale;
    this.buttonCmdMeasureSideArea = buttonCmdMeasureSideArea;
    this.imageViewVIPMeasureAccuracy = imageViewVIPMeasureAccuracy;
    this.imageViewVIPMeasureAngle = imageViewVIPMeasureAngle;
    this.imageViewVIPMeasureArc = imageViewVIPMeasureArc;
    this.imageViewVIPMeasureArea = imageViewVIPMeasureArea;
    this.imageViewVIPMeasureCoords = imageViewVIPMeasureCoords;
    this.imageViewVIPMeasureEntity = imageViewVIPMeasureEntity;
    this.imageViewVIPMeasureLenth = imageViewVIPMeasureLenth;
    this.imageViewVIPMeasureLenthContinue = imageViewVIPMeasureLenthContinue;
    this.imageViewVIPMeasureRecord = imageViewVIPMeasureRecord;
    this.imageViewVIPMeasureRecordCount = imageViewVIPMeasureRecordCount;
    this.imageViewVIPMeasureScale = imageViewVIPMeasureScale;
    this.imageViewVIPMeasureSideArea = imageViewVIPMeasureSideArea;
    this.viewShowCmdMeasureAccuracy = viewShowCmdMeasureAccuracy;
    this.viewShowCmdMeasureAccuracyPadding = viewShowCmdMeasureAccuracyPadding;
    this.viewShowCmdMeasureAngle = viewShowCmdMeasureAngle;
    this.viewShowCmdMeasureAnglePadding = viewShowCmdMeasureAnglePadding;
    this.viewShowCmdMeasureArc = viewShowCmdMeasureArc;
    this.viewShowCmdMeasureArcPadding = viewShowCmdMeasureArcPadding;
    this.viewShowCmdMeasureArea = viewShowCmdMeasureArea;
    this.viewShowCmdMeasureAreaPadding = viewShowCmdMeasureAreaPadding;
    this.viewShowCmdMeasureCoords = viewShowCmdMeasureCoords;
    this.viewShowCmdMeasureCoordsPadding = viewShowCmdMeasureCoordsPadding;
    this.viewShowCmdMeasureEntity = viewShowCmdMeasureEntity;
    this.viewShowCmdMeasureEntityPadding = viewShowCmdMeasureEntityPadding;
    this.viewShowCmdMeasureLenth = viewShowCmdMeasureLenth;
    this.viewShowCmdMeasureLenthContinue = viewShowCmdMeasureLenthContinue;
    this.viewShowCmdMeasureRecord = viewShowCmdMeasureRecord;
    this.viewShowCmdMeasureRecordCount = viewShowCmdMeasureRecordCount;
    this.viewShowCmdMeasureRecordCountPadding = viewShowCmdMeasureRecordCountPadding;
    this.viewShowCmdMeasureRecordPadding = viewShowCmdMeasureRecordPadding;
    this.viewShowCmdMeasureScale = viewShowCmdMeasureScale;
    this.viewShowCmdMeasureScalePadding = viewShowCmdMeasureScalePadding;
    this.viewShowCmdMeasureSideArea = viewShowCmdMeasureSideArea;
    this.viewShowCmdMeasureSideAreaPadding = viewShowCmdMeasureSideAreaPadding;
  }

  /**
   * Satisfies ViewBinding with the narrower HorizontalScrollView type, so callers can use scroll
   * APIs without casting.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root gets no layout params from a container,
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static CadmainMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the addView branch in the
    // three-argument overload is never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree on each call, so two calls yield two independent bindings over
   * separate views.
   */
  @NonNull
  public static CadmainMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches. A non-null parent still supplies layout
    // params for the root, and attachment is done explicitly below.
    View root = inflater.inflate(R.layout.cadmain_measure, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so the returned binding's root is already a child of
    // parent when requested.
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only if it is a HorizontalScrollView containing every required
   * id. It returns a binding or throws; it never returns null.
   */
  @NonNull
  public static CadmainMeasureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Every lookup sits inside this labelled block. Any break skips the final return and lands on
    // the throw below, with id still holding the identifier that failed.
    missingId: {
      // id is written before each lookup so that, after a break, it names exactly the view that
      // was not found. Example: if only buttonCmd_Measure_arc is absent, the accuracy and angle
      // lookups pass, arc returns null, and the exception names the arc id.
      id = R.id.buttonCmd_Measure_accuracy;
      // findChildViewById returns null when no view under rootView has the id. The generic result
      // is cast by this assignment, so a view of another type throws ClassCastException here
      // instead of breaking.
      Button buttonCmdMeasureAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureAccuracy == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_angle;
      Button buttonCmdMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureAngle == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_arc;
      Button buttonCmdMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureArc == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_area;
      Button buttonCmdMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureArea == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_coords;
      Button buttonCmdMeasureCoords = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureCoords == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_entity;
      Button buttonCmdMeasureEntity = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureEntity == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_lenth;
      Button buttonCmdMeasureLenth = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureLenth == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_lenth_continue;
      Button buttonCmdMeasureLenthContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureLenthContinue == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_lenth_continue_padding;
      // Padding children are found as plain View because only the nested binding, not the view
      // itself, is stored.
      View buttonCmdMeasureLenthContinuePadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureLenthContinuePadding == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null. Its result is
      // what the constructor stores, not the raw view.
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureLenthContinuePadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureLenthContinuePadding);

      id = R.id.buttonCmd_Measure_lenth_padding;
      View buttonCmdMeasureLenthPadding = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureLenthPadding == null) {
        break missingId;
      }
      // Wraps the second buttonCmd padding child the same way, before the Record button lookup.
      CadmainPaddingSpaceViewBinding binding_buttonCmdMeasureLenthPadding = CadmainPaddingSpaceViewBinding.bind(buttonCmdMeasureLenthPadding);

      // Lookups resume with the remaining Buttons. Order matters only for reporting: when several
      // ids are absent, the earliest one in this sequence is named.
      id = R.id.buttonCmd_Measure_record;
      Button buttonCmdMeasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureRecord == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_record_Count;
      Button buttonCmdMeasureRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureRecordCount == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_scale;
      Button buttonCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureScale == null) {
        break missingId;
      }

      id = R.id.buttonCmd_Measure_Side_area;
      Button buttonCmdMeasureSideArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonCmdMeasureSideArea == null) {
        break missingId;
      }

      // ImageView lookups start only after all twelve Buttons and both buttonCmd paddings succeed.
      // A layout missing both a Button and an ImageView reports the Button.
      id = R.id.imageViewVIP_Measure_accuracy;
      ImageView imageViewVIPMeasureAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureAccuracy == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_angle;
      ImageView imageViewVIPMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureAngle == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_arc;
      ImageView imageViewVIPMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureArc == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_area;
      ImageView imageViewVIPMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureArea == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_coords;
      ImageView imageViewVIPMeasureCoords = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureCoords == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_entity;
      ImageView imageViewVIPMeasureEntity = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureEntity == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_lenth;
      ImageView imageViewVIPMeasureLenth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureLenth == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_lenth_continue;
      ImageView imageViewVIPMeasureLenthContinue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureLenthContinue == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_record;
      ImageView imageViewVIPMeasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureRecord == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_record_Count;
      ImageView imageViewVIPMeasureRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureRecordCount == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_scale;
      ImageView imageViewVIPMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureScale == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_Side_area;
      ImageView imageViewVIPMeasureSideArea = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureSideArea == null) {
        break missingId;
      }

      // FrameLayout and padding lookups alternate per command from here, each FrameLayout followed
      // by its viewShowCmd padding when one exists.
      id = R.id.viewShowCmd_Measure_accuracy;
      FrameLayout viewShowCmdMeasureAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureAccuracy == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_accuracy_padding;
      View viewShowCmdMeasureAccuracyPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureAccuracyPadding == null) {
        break missingId;
      }
      // Each viewShowCmd padding is wrapped right after its own null check, before the next
      // command's FrameLayout is looked up.
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureAccuracyPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureAccuracyPadding);

      id = R.id.viewShowCmd_Measure_angle;
      FrameLayout viewShowCmdMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureAngle == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_angle_padding;
      View viewShowCmdMeasureAnglePadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureAnglePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureAnglePadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureAnglePadding);

      id = R.id.viewShowCmd_Measure_arc;
      FrameLayout viewShowCmdMeasureArc = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureArc == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_arc_padding;
      View viewShowCmdMeasureArcPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureArcPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureArcPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureArcPadding);

      id = R.id.viewShowCmd_Measure_area;
      FrameLayout viewShowCmdMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureArea == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_area_padding;
      View viewShowCmdMeasureAreaPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureAreaPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureAreaPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureAreaPadding);

      id = R.id.viewShowCmd_Measure_coords;
      FrameLayout viewShowCmdMeasureCoords = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureCoords == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_coords_padding;
      View viewShowCmdMeasureCoordsPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureCoordsPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureCoordsPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureCoordsPadding);

      id = R.id.viewShowCmd_Measure_entity;
      FrameLayout viewShowCmdMeasureEntity = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureEntity == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_entity_padding;
      View viewShowCmdMeasureEntityPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureEntityPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureEntityPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureEntityPadding);

      // Lenth and LenthContinue FrameLayouts are looked up back to back because neither has a
      // viewShowCmd padding id.
      id = R.id.viewShowCmd_Measure_lenth;
      FrameLayout viewShowCmdMeasureLenth = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureLenth == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_lenth_continue;
      FrameLayout viewShowCmdMeasureLenthContinue = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureLenthContinue == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_record;
      FrameLayout viewShowCmdMeasureRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureRecord == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_record_Count;
      FrameLayout viewShowCmdMeasureRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureRecordCount == null) {
        break missingId;
      }

      // record_Count_padding is checked before record_padding, the same order the fields and
      // constructor parameters use.
      id = R.id.viewShowCmd_Measure_record_Count_padding;
      View viewShowCmdMeasureRecordCountPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureRecordCountPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureRecordCountPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureRecordCountPadding);

      // If both record padding ids were absent, the record_Count_padding id above would be
      // reported, since it is tried first.
      id = R.id.viewShowCmd_Measure_record_padding;
      View viewShowCmdMeasureRecordPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureRecordPadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureRecordPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureRecordPadding);

      id = R.id.viewShowCmd_Measure_scale;
      FrameLayout viewShowCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureScale == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_scale_padding;
      View viewShowCmdMeasureScalePadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureScalePadding == null) {
        break missingId;
      }
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureScalePadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureScalePadding);

      id = R.id.viewShowCmd_Measure_Side_area;
      FrameLayout viewShowCmdMeasureSideArea = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureSideArea == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the return below means all 48 children were found and
      // all 12 padding wraps were built.
      id = R.id.viewShowCmd_Measure_Side_area_padding;
      View viewShowCmdMeasureSideAreaPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureSideAreaPadding == null) {
        break missingId;
      }
      // Built only after the Side_area padding view passed its null check, like every other
      // padding binding here.
      CadmainPaddingSpaceViewBinding binding_viewShowCmdMeasureSideAreaPadding = CadmainPaddingSpaceViewBinding.bind(viewShowCmdMeasureSideAreaPadding);

      // rootView is cast here, after all lookups. A wrong root type with all ids present therefore
      // fails with ClassCastException at this point, not with the missing-id message.
      return new CadmainMeasureBinding((HorizontalScrollView) rootView, buttonCmdMeasureAccuracy,
          buttonCmdMeasureAngle, buttonCmdMeasureArc, buttonCmdMeasureArea,
          buttonCmdMeasureCoords, buttonCmdMeasureEntity, buttonCmdMeasureLenth,
          buttonCmdMeasureLenthContinue, binding_buttonCmdMeasureLenthContinuePadding,
          binding_buttonCmdMeasureLenthPadding, buttonCmdMeasureRecord, buttonCmdMeasureRecordCount,
          buttonCmdMeasureScale, buttonCmdMeasureSideArea, imageViewVIPMeasureAccuracy,
          imageViewVIPMeasureAngle, imageViewVIPMeasureArc, imageViewVIPMeasureArea,
          imageViewVIPMeasureCoords, imageViewVIPMeasureEntity, imageViewVIPMeasureLenth,
          imageViewVIPMeasureLenthContinue, imageViewVIPMeasureRecord, imageViewVIPMeasureRecordCount,
          imageViewVIPMeasureScale, imageViewVIPMeasureSideArea, viewShowCmdMeasureAccuracy,
          binding_viewShowCmdMeasureAccuracyPadding, viewShowCmdMeasureAngle,
          binding_viewShowCmdMeasureAnglePadding, viewShowCmdMeasureArc,
          binding_viewShowCmdMeasureArcPadding, viewShowCmdMeasureArea,
          binding_viewShowCmdMeasureAreaPadding, viewShowCmdMeasureCoords,
          binding_viewShowCmdMeasureCoordsPadding, viewShowCmdMeasureEntity,
          binding_viewShowCmdMeasureEntityPadding, viewShowCmdMeasureLenth,
          viewShowCmdMeasureLenthContinue, viewShowCmdMeasureRecord, viewShowCmdMeasureRecordCount,
          binding_viewShowCmdMeasureRecordCountPadding, binding_viewShowCmdMeasureRecordPadding,
          viewShowCmdMeasureScale, binding_viewShowCmdMeasureScalePadding, viewShowCmdMeasureSideArea,
          binding_viewShowCmdMeasureSideAreaPadding);
    }
    // Reached only through a break. getResourceName turns the failing id into a name of the form
    // package:id/entry, and an id unknown to these resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resolved id name. Callers of inflate and bind
    // see this exception rather than a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
