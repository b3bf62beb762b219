/*
 * Ties the views of the cadmain_input_panel_measure_lateral_area layout to typed fields, so
 * callers can reach them without their own lookups. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already inflated tree straight
 * to bind. bind resolves each of the 22 child views by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names it. Only when all of them are
 * found does it build the binding. Every field is final and set once in the private constructor,
 * so a binding always reflects the one view tree it was made from.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * Meets the ViewBinding contract by returning the rootView field from getRoot; the constructor is
 * private, so instances come only from bind.
 */
public final class CadmainInputPanelMeasureLateralAreaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is LinearLayoutCompat because bind
   * casts the passed root to that type, so a layout whose top element is any other class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below is filled only from a lookup that returned non-null, which is what
   * backs its NonNull annotation. Each maps to one id in the layout, named in camelCase even where
   * the id uses underscores.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxPanelMarkResult;

  @NonNull
  public final FrameLayout frameLayoutInputPanelFontSize;

  @NonNull
  public final ImageButton imageButtonCmdMeasureScale;

  @NonNull
  public final AppCompatImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelFontSize;

  @NonNull
  public final AppCompatImageButton imageButtonInputPanelOk;

  @NonNull
  public final ImageView imageViewInputPanelFontSizeVip;

  /**
   * Declared as ShapeTextView, so the view under id imageViewPanelChangeColor must be that class
   * or a subclass; a view of another class fails with a ClassCastException in bind rather than
   * giving a null.
   */
  @NonNull
  public final ShapeTextView imageViewPanelChangeColor;

  @NonNull
  public final AppCompatImageView imageViewPanelMarkResultVip;

  @NonNull
  public final ImageButton imageViewResultNameEdit;

  @NonNull
  public final ImageView imageViewVIPMeasureScale;

  @NonNull
  public final LinearLayoutCompat linearLayoutCheckMarkResult;

  @NonNull
  public final AutoResizeTextView textViewInputAllLength;

  @NonNull
  public final AutoResizeTextView textViewInputHeight;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLateralArea;

  @NonNull
  public final TextView textViewResultName;

  @NonNull
  public final AutoResizeTextView viewCalculation;

  @NonNull
  public final View viewCheckMarkResultBottomPadding;

  @NonNull
  public final AppCompatImageButton viewMeasureLateralAreaSettingButton;

  @NonNull
  public final LinearLayout viewMeasureResultName;

  @NonNull
  public final View viewMeasureResultNameBottomLine;

  @NonNull
  public final FrameLayout viewShowCmdMeasureScale;

  /**
   * Only stores references and runs no checks, because bind has already confirmed that every
   * argument is non-null. The order of the arguments must match the order bind passes them in.
   */
  private CadmainInputPanelMeasureLateralAreaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatCheckBox checkBoxPanelMarkResult,
      @NonNull FrameLayout frameLayoutInputPanelFontSize,
      @NonNull ImageButton imageButtonCmdMeasureScale,
      @NonNull AppCompatImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelFontSize,
      @NonNull AppCompatImageButton imageButtonInputPanelOk,
      @NonNull ImageView imageViewInputPanelFontSizeVip,
      @NonNull ShapeTextView imageViewPanelChangeColor,
      @NonNull AppCompatImageView imageViewPanelMarkResultVip,
      @NonNull ImageButton imageViewResultNameEdit, @NonNull ImageView imageViewVIPMeasureScale,
      @NonNull LinearLayoutCompat linearLayoutCheckMarkResult,
      @NonNull AutoResizeTextView textViewInputAllLength,
      @NonNull AutoResizeTextView textViewInputHeight,
      @NonNull AutoResizeTextView textViewInputMeasureLateralArea, @NonNull TextView textViewResultName,
      @NonNull AutoResizeTextView viewCalculation, @NonNull View viewCheckMarkResultBottomPadding,
      @NonNull AppCompatImageButton viewMeasureLateralAreaSettingButton,
      @NonNull LinearLayout viewMeasureResultName, @NonNull View viewMeasureResultNameBottomLine,
      @NonNull FrameLayout viewShowCmdMeasureScale) {
    this.rootView = rootView;
    this.checkBoxPanelMarkResult = checkBoxPanelMarkResult;
    this.frameLayoutInputPanelFontSize = frameLayoutInputPanelFontSize;
    this.imageButtonCmdMeasureScale = imageButtonCmdMeasureScale;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelFontSize = imageButtonInputPanelFontSize;
    this.imageButtonInputPanelOk = imageButtonInputPanelOk;
    this.imageViewInputPanelFontSizeVip = imageViewInputPanelFontSizeVip;
    this.imageViewPanelChangeColor = imageViewPanelChangeColor;
    this.imageViewPanelMarkResultVip = imageViewPanelMarkResultVip;
    this.imageViewResultNameEdit = imageViewResultNameEdit;
    this.imageViewVIPMeasureScale = imageViewVIPMeasureScale;
    this.linearLayoutCheckMarkResult = linearLayoutCheckMarkResult;
    this.textViewInputAllLength = textViewInputAllLength;
    this.textViewInputHeight = textViewInputHeight;
    this.textViewInputMeasureLateralArea = textViewInputMeasureLateralArea;
    this.textViewResultName = textViewResultName;
    this.viewCalculation = viewCalculation;
    this.viewCheckMarkResultBottomPadding = viewCheckMarkResultBottomPadding;
    this.viewMeasureLateralAreaSettingButton = viewMeasureLateralAreaSettingButton;
    this.viewMeasureResultName = viewMeasureResultName;
    this.viewMeasureResultNameBottomLine = viewMeasureResultNameBottomLine;
    this.viewShowCmdMeasureScale = viewShowCmdMeasureScale;
  }

  /**
   * Returns the same root that was passed to bind, which is the top of the inflated layout, so
   * adding it to a container shows the whole panel.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes get no
   * LayoutParams from a parent; the caller attaches the returned root itself.
   */
  @NonNull
  public static CadmainInputPanelMeasureLateralAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureLateralAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false. This lets LayoutInflater build
    // LayoutParams for the root from the parent's type while still returning the inflated root
    // itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_lateral_area, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Uses the same bind that external callers use, so a layout missing any required id fails here
    // in the same way.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout: the lookups search below it, and the final cast
   * requires it to be a LinearLayoutCompat.
   */
  @NonNull
  public static CadmainInputPanelMeasureLateralAreaBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which names it in the error.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call with id still
    // holding the view that was not found. The checks follow the field order, so when several
    // views are absent the earliest one in this list is reported. For example, if both
    // frameLayoutInputPanelFontSize and viewCalculation are missing, the error names
    // frameLayoutInputPanelFontSize.
    missingId: {
      id = R.id.checkBoxPanelMarkResult;
      AppCompatCheckBox checkBoxPanelMarkResult = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPanelMarkResult == null) {
        break missingId;
      }

      id = R.id.frameLayoutInputPanelFontSize;
      FrameLayout frameLayoutInputPanelFontSize = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutInputPanelFontSize == null) {
        break missingId;
      }

      // Resource ids such as this one keep their underscores while the matching field drops them,
      // so a change to the id in the XML must be mirrored in this R.id reference.
      id = R.id.imageButtonCmd_Measure_scale;
      ImageButton imageButtonCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasureScale == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelCancel;
      AppCompatImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelFontSize;
      ImageButton imageButtonInputPanelFontSize = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelFontSize == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelOk;
      AppCompatImageButton imageButtonInputPanelOk = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelOk == null) {
        break missingId;
      }

      id = R.id.imageViewInputPanelFontSizeVip;
      ImageView imageViewInputPanelFontSizeVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInputPanelFontSizeVip == null) {
        break missingId;
      }

      id = R.id.imageViewPanelChangeColor;
      ShapeTextView imageViewPanelChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPanelChangeColor == null) {
        break missingId;
      }

      id = R.id.imageViewPanelMarkResultVip;
      AppCompatImageView imageViewPanelMarkResultVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPanelMarkResultVip == null) {
        break missingId;
      }

      id = R.id.imageViewResultNameEdit;
      ImageButton imageViewResultNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewResultNameEdit == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_scale;
      ImageView imageViewVIPMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureScale == null) {
        break missingId;
      }

      id = R.id.linearLayoutCheckMarkResult;
      LinearLayoutCompat linearLayoutCheckMarkResult = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckMarkResult == null) {
        break missingId;
      }

      id = R.id.textViewInputAllLength;
      AutoResizeTextView textViewInputAllLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputAllLength == null) {
        break missingId;
      }

      id = R.id.textViewInputHeight;
      AutoResizeTextView textViewInputHeight = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputHeight == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLateralArea;
      AutoResizeTextView textViewInputMeasureLateralArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureLateralArea == null) {
        break missingId;
      }

      id = R.id.textViewResultName;
      TextView textViewResultName = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultName == null) {
        break missingId;
      }

      id = R.id.viewCalculation;
      AutoResizeTextView viewCalculation = ViewBindings.findChildViewById(rootView, id);
      if (viewCalculation == null) {
        break missingId;
      }

      id = R.id.viewCheckMarkResultBottomPadding;
      View viewCheckMarkResultBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckMarkResultBottomPadding == null) {
        break missingId;
      }

      id = R.id.viewMeasureLateralAreaSettingButton;
      AppCompatImageButton viewMeasureLateralAreaSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureLateralAreaSettingButton == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultName;
      LinearLayout viewMeasureResultName = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultName == null) {
        break missingId;
      }

      id = R.id.viewMeasureResultNameBottomLine;
      View viewMeasureResultNameBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureResultNameBottomLine == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_scale;
      FrameLayout viewShowCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureScale == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded. The root type is checked only by this
      // cast, so a wrong root type shows up as a ClassCastException after every child has already
      // been found.
      return new CadmainInputPanelMeasureLateralAreaBinding((LinearLayoutCompat) rootView,
          checkBoxPanelMarkResult, frameLayoutInputPanelFontSize, imageButtonCmdMeasureScale,
          imageButtonInputPanelCancel, imageButtonInputPanelFontSize, imageButtonInputPanelOk,
          imageViewInputPanelFontSizeVip, imageViewPanelChangeColor, imageViewPanelMarkResultVip,
          imageViewResultNameEdit, imageViewVIPMeasureScale, linearLayoutCheckMarkResult,
          textViewInputAllLength, textViewInputHeight, textViewInputMeasureLateralArea,
          textViewResultName, viewCalculation, viewCheckMarkResultBottomPadding,
          viewMeasureLateralAreaSettingButton, viewMeasureResultName, viewMeasureResultNameBottomLine,
          viewShowCmdMeasureScale);
    }
    // Reached only through a break, so id holds the id whose lookup failed. getResourceName turns
    // it into the package:type/entry form, and it throws Resources.NotFoundException if the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning means callers never get a partly filled binding; the
    // message ends with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
