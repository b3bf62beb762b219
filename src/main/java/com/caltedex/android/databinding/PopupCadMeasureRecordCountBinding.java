/*
 * Binds the views of the popup_cad_measure_record_count layout to typed fields, so callers reach
 * each widget without their own lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds every required child by id in a fixed order, binds the three viewResult
 * children through their own binding classes, and then builds the instance. The first absent view
 * stops bind with a NullPointerException naming that id, so a returned binding has every field
 * set. The object keeps no other state beyond these references into the inflated tree.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.NB_DragView;

/**
 * Immutable holder: every field is final and is set once by the private constructor, which only
 * bind calls.
 */
public final class PopupCadMeasureRecordCountBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutCancel;

  @NonNull
  public final NB_DragView mNBDragViewRecordCount;

  @NonNull
  public final RadioButton radioButtonResultType0;

  @NonNull
  public final RadioButton radioButtonResultType1;

  @NonNull
  public final RadioButton radioButtonResultType2;

  @NonNull
  public final RadioGroup radioGroupResultType;

  @NonNull
  public final TextView textViewFilterColorValue;

  @NonNull
  public final TextView textViewFilterRangeValue;

  @NonNull
  public final TextView textViewFilterRangeValueWindow;

  @NonNull
  public final TextView textViewMeasureResultClose;

  @NonNull
  public final TextView textViewMeasureResultExport;

  @NonNull
  public final LinearLayout textViewMeasureResultShow;

  @NonNull
  public final FrameLayout viewMeasureResultExport;

  @NonNull
  public final LinearLayout viewMeasureResultFilterColor;

  @NonNull
  public final LinearLayout viewMeasureResultFilterRange;

  /**
   * The three viewResult children are held as nested bindings rather than plain views, so the
   * widgets inside each child are reached through these objects instead of through fields of this
   * class.
   */
  @NonNull
  public final PopupCadMeasureRecordCount0Binding viewResult0;

  @NonNull
  public final PopupCadMeasureRecordCount1Binding viewResult1;

  @NonNull
  public final PopupCadMeasureRecordCount2Binding viewResult2;

  private PopupCadMeasureRecordCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutCancel, @NonNull NB_DragView mNBDragViewRecordCount,
      @NonNull RadioButton radioButtonResultType0, @NonNull RadioButton radioButtonResultType1,
      @NonNull RadioButton radioButtonResultType2, @NonNull RadioGroup radioGroupResultType,
      @NonNull TextView textViewFilterColorValue, @NonNull TextView textViewFilterRangeValue,
      @NonNull TextView textViewFilterRangeValueWindow,
      @NonNull TextView textViewMeasureResultClose, @NonNull TextView textViewMeasureResultExport,
      @NonNull LinearLayout textViewMeasureResultShow,
      @NonNull FrameLayout viewMeasureResultExport,
      @NonNull LinearLayout viewMeasureResultFilterColor,
      @NonNull LinearLayout viewMeasureResultFilterRange,
      @NonNull PopupCadMeasureRecordCount0Binding viewResult0,
      @NonNull PopupCadMeasureRecordCount1Binding viewResult1,
      @NonNull PopupCadMeasureRecordCount2Binding viewResult2) {
    this.rootView = rootView;
    this.linearLayoutCancel = linearLayoutCancel;
    this.mNBDragViewRecordCount = mNBDragViewRecordCount;
    this.radioButtonResultType0 = radioButtonResultType0;
    this.radioButtonResultType1 = radioButtonResultType1;
    this.radioButtonResultType2 = radioButtonResultType2;
    this.radioGroupResultType = radioGroupResultType;
    this.textViewFilterColorValue = textViewFilterColorValue;
    this.textViewFilterRangeValue = textViewFilterRangeValue;
    this.textViewFilterRangeValueWindow = textViewFilterRangeValueWindow;
    this.textViewMeasureResultClose = textViewMeasureResultClose;
    this.textViewMeasureResultExport = textViewMeasureResultExport;
    this.textViewMeasureResultShow = textViewMeasureResultShow;
    this.viewMeasureResultExport = viewMeasureResultExport;
    this.viewMeasureResultFilterColor = viewMeasureResultFilterColor;
    this.viewMeasureResultFilterRange = viewMeasureResultFilterRange;
    this.viewResult0 = viewResult0;
    this.viewResult1 = viewResult1;
    this.viewResult2 = viewResult2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view a caller adds to a window
    // or container.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until a caller adds it somewhere.
   */
  @NonNull
  public static PopupCadMeasureRecordCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCadMeasureRecordCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params. Attaching
    // is done by hand below, which keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.popup_cad_measure_record_count, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PopupCadMeasureRecordCountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is ever
    // reported. If both radioButtonResultType1 and textViewFilterColorValue are absent, the
    // message names radioButtonResultType1.
    missingId: {
      id = R.id.linearLayoutCancel;
      LinearLayout linearLayoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancel == null) {
        break missingId;
      }

      // The resource id is m_NB_DragView_RecordCount while the field is mNBDragViewRecordCount, so
      // searching the layout by the field name will not find this id.
      id = R.id.m_NB_DragView_RecordCount;
      NB_DragView mNBDragViewRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (mNBDragViewRecordCount == null) {
        break missingId;
      }

      id = R.id.radioButtonResultType0;
      RadioButton radioButtonResultType0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonResultType0 == null) {
        break missingId;
      }

      id = R.id.radioButtonResultType1;
      RadioButton radioButtonResultType1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonResultType1 == null) {
        break missingId;
      }

      id = R.id.radioButtonResultType2;
      RadioButton radioButtonResultType2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonResultType2 == null) {
        break missingId;
      }

      id = R.id.radioGroupResultType;
      RadioGroup radioGroupResultType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupResultType == null) {
        break missingId;
      }

      id = R.id.textViewFilterColorValue;
      TextView textViewFilterColorValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterColorValue == null) {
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

      id = R.id.textViewMeasureResultClose;
      TextView textViewMeasureResultClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultClose == null) {
        break missingId;
      }

      id = R.id.textViewMeasureResultExport;
      TextView textViewMeasureResultExport = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultExport == null) {
        break missingId;
      }

      id = R.id.textViewMeasureResultShow;
      LinearLayout textViewMeasureResultShow = ViewBindings.findChildViewById(rootView, id);
      if (textViewMeasureResultShow == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultExport;
      FrameLayout viewMeasureResultExport = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultExport == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultFilterColor;
      LinearLayout viewMeasureResultFilterColor = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultFilterColor == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultFilterRange;
      LinearLayout viewMeasureResultFilterRange = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultFilterRange == null) {
        break missingId;
      }

      // Found as a plain View and then passed to PopupCadMeasureRecordCount0Binding.bind. Any
      // exception from that call leaves this method before viewResult1 and viewResult2 are looked
      // up.
      id = R.id.viewResult0;
      View viewResult0 = ViewBindings.findChildViewById(rootView, id);
      if (viewResult0 == null) {
        break missingId;
      }
      PopupCadMeasureRecordCount0Binding binding_viewResult0 = PopupCadMeasureRecordCount0Binding.bind(viewResult0);

      id = R.id.viewResult1;
      View viewResult1 = ViewBindings.findChildViewById(rootView, id);
      if (viewResult1 == null) {
        break missingId;
      }
      PopupCadMeasureRecordCount1Binding binding_viewResult1 = PopupCadMeasureRecordCount1Binding.bind(viewResult1);

      id = R.id.viewResult2;
      View viewResult2 = ViewBindings.findChildViewById(rootView, id);
      if (viewResult2 == null) {
        break missingId;
      }
      PopupCadMeasureRecordCount2Binding binding_viewResult2 = PopupCadMeasureRecordCount2Binding.bind(viewResult2);

      // Reached only when every lookup succeeded. The cast assumes the view given to bind is a
      // LinearLayout and throws ClassCastException otherwise.
      return new PopupCadMeasureRecordCountBinding((LinearLayout) rootView, linearLayoutCancel,
          mNBDragViewRecordCount, radioButtonResultType0, radioButtonResultType1,
          radioButtonResultType2, radioGroupResultType, textViewFilterColorValue,
          textViewFilterRangeValue, textViewFilterRangeValueWindow, textViewMeasureResultClose,
          textViewMeasureResultExport, textViewMeasureResultShow, viewMeasureResultExport,
          viewMeasureResultFilterColor, viewMeasureResultFilterRange, binding_viewResult0,
          binding_viewResult1, binding_viewResult2);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
