/*
 * Binds the views of the measure-area input panel layout to typed fields, so callers reach each
 * child without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind resolves twenty-two child ids in a fixed order and stops at the first one it cannot find,
 * naming that id in a NullPointerException. Only a fully resolved set of views reaches the private
 * constructor, so every field of a returned binding refers to a real view and none is null.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, and only
 * bind calls the constructor, after every lookup has succeeded.
 */
public final class CadmainInputPanelMeasureAreaBinding implements ViewBinding {
  /**
   * The panel's outermost view is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxPanelMarkResult;

  @NonNull
  public final FrameLayout frameLayoutInputPanelFontSize;

  @NonNull
  public final ImageButton imageButtonCmdMeasureScale;

  @NonNull
  public final ImageButton imageButtonInputPanelAdd;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  @NonNull
  public final ImageButton imageButtonInputPanelFontSize;

  @NonNull
  public final ImageButton imageButtonInputPanelOk;

  @NonNull
  public final ImageButton imageButtonInputPanelUndo;

  @NonNull
  public final ImageView imageViewInputPanelFontSizeVip;

  /**
   * Typed as ShapeTextView even though its name begins with imageView; the layout's view under
   * this id must be that class.
   */
  @NonNull
  public final ShapeTextView imageViewPanelChangeColor;

  @NonNull
  public final ImageView imageViewPanelMarkResultVip;

  /**
   * An ImageButton, not an ImageView, despite the imageView prefix in its name.
   */
  @NonNull
  public final ImageButton imageViewResultNameEdit;

  @NonNull
  public final ImageView imageViewVIPMeasureScale;

  @NonNull
  public final LinearLayout linearLayoutCheckMarkResult;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureArea;

  @NonNull
  public final AutoResizeTextView textViewInputMeasurePerimeter;

  @NonNull
  public final TextView textViewResultName;

  @NonNull
  public final View viewCheckMarkResultBottomPadding;

  @NonNull
  public final ImageButton viewMeasureAreaSettingButton;

  @NonNull
  public final LinearLayout viewMeasureResultName;

  @NonNull
  public final View viewMeasureResultNameBottomLine;

  /**
   * Backed by the id viewShowCmd_Measure_scale, because the underscores in resource ids are
   * dropped in field names, as they are for imageButtonCmdMeasureScale, imageViewVIPMeasureScale
   * and the imageButtonInputPanel ids; search for the underscored spelling when tracing a field
   * into the layout.
   */
  @NonNull
  public final FrameLayout viewShowCmdMeasureScale;

  /**
   * Private so that only bind can build a binding; it only stores references and does no checking,
   * so it relies on bind to have rejected every null.
   */
  private CadmainInputPanelMeasureAreaBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxPanelMarkResult,
      @NonNull FrameLayout frameLayoutInputPanelFontSize,
      @NonNull ImageButton imageButtonCmdMeasureScale, @NonNull ImageButton imageButtonInputPanelAdd,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelFontSize,
      @NonNull ImageButton imageButtonInputPanelOk, @NonNull ImageButton imageButtonInputPanelUndo,
      @NonNull ImageView imageViewInputPanelFontSizeVip,
      @NonNull ShapeTextView imageViewPanelChangeColor,
      @NonNull ImageView imageViewPanelMarkResultVip, @NonNull ImageButton imageViewResultNameEdit,
      @NonNull ImageView imageViewVIPMeasureScale,
      @NonNull LinearLayout linearLayoutCheckMarkResult,
      @NonNull AutoResizeTextView textViewInputMeasureArea,
      @NonNull AutoResizeTextView textViewInputMeasurePerimeter,
      @NonNull TextView textViewResultName,
      @NonNull View viewCheckMarkResultBottomPadding,
      @NonNull ImageButton viewMeasureAreaSettingButton,
      @NonNull LinearLayout viewMeasureResultName,
      @NonNull View viewMeasureResultNameBottomLine,
      @NonNull FrameLayout viewShowCmdMeasureScale) {
    this.rootView = rootView;
    this.checkBoxPanelMarkResult = checkBoxPanelMarkResult;
    this.frameLayoutInputPanelFontSize = frameLayoutInputPanelFontSize;
    this.imageButtonCmdMeasureScale = imageButtonCmdMeasureScale;
    this.imageButtonInputPanelAdd = imageButtonInputPanelAdd;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelFontSize = imageButtonInputPanelFontSize;
    this.imageButtonInputPanelOk = imageButtonInputPanelOk;
    this.imageButtonInputPanelUndo = imageButtonInputPanelUndo;
    this.imageViewInputPanelFontSizeVip = imageViewInputPanelFontSizeVip;
    this.imageViewPanelChangeColor = imageViewPanelChangeColor;
    this.imageViewPanelMarkResultVip = imageViewPanelMarkResultVip;
    this.imageViewResultNameEdit = imageViewResultNameEdit;
    this.imageViewVIPMeasureScale = imageViewVIPMeasureScale;
    this.linearLayoutCheckMarkResult = linearLayoutCheckMarkResult;
    this.textViewInputMeasureArea = textViewInputMeasureArea;
    this.textViewInputMeasurePerimeter = textViewInputMeasurePerimeter;
    this.textViewResultName = textViewResultName;
    this.viewCheckMarkResultBottomPadding = viewCheckMarkResultBottomPadding;
    this.viewMeasureAreaSettingButton = viewMeasureAreaSettingButton;
    this.viewMeasureResultName = viewMeasureResultName;
    this.viewMeasureResultNameBottomLine = viewMeasureResultNameBottomLine;
    this.viewShowCmdMeasureScale = viewShowCmdMeasureScale;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the inflated layout root and
   * never a parent it was attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadmainInputPanelMeasureAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout_ attributes on the root element are
    // not turned into layout parameters until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadmainInputPanelMeasureAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: parent is still passed
    // so the inflater can build the root's layout parameters from it, and inflate then returns the
    // new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_area, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so parent must be non-null whenever
      // attachToParent is true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    // Passing root rather than parent keeps the lookups inside this panel, so a view with the same
    // id elsewhere in the parent, such as imageButtonInputPanel_Cancel, which the other panels
    // also use, cannot be picked up.
    return bind(root);
  }

  @NonNull
  public static CadmainInputPanelMeasureAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every lookup one exit: a failed check breaks out to the exception
    // code below with id still holding the id that failed, while a full pass returns from inside
    // the block.
    missingId: {
      // Only the first missing id is reported. If both textViewResultName and
      // viewShowCmd_Measure_scale were absent, the message would name textViewResultName and say
      // nothing of the other.
      id = R.id.checkBoxPanelMarkResult;
      CheckBox checkBoxPanelMarkResult = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPanelMarkResult == null) {
        break missingId;
      }

      id = R.id.frameLayoutInputPanelFontSize;
      FrameLayout frameLayoutInputPanelFontSize = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutInputPanelFontSize == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_Measure_scale;
      ImageButton imageButtonCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasureScale == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Add;
      ImageButton imageButtonInputPanelAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelAdd == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelFontSize;
      ImageButton imageButtonInputPanelFontSize = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelFontSize == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Ok;
      ImageButton imageButtonInputPanelOk = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelOk == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Undo;
      ImageButton imageButtonInputPanelUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelUndo == null) {
        break missingId;
      }

      id = R.id.imageViewInputPanelFontSizeVip;
      ImageView imageViewInputPanelFontSizeVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInputPanelFontSizeVip == null) {
        break missingId;
      }

      id = R.id.imageViewPanelChangeColor;
      // The lookup's generic result is cast to ShapeTextView on this assignment, so a plain
      // TextView under this id throws ClassCastException here instead of taking the missing-id
      // path.
      ShapeTextView imageViewPanelChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPanelChangeColor == null) {
        break missingId;
      }

      id = R.id.imageViewPanelMarkResultVip;
      ImageView imageViewPanelMarkResultVip = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout linearLayoutCheckMarkResult = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckMarkResult == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureArea;
      AutoResizeTextView textViewInputMeasureArea = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureArea == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasurePerimeter;
      AutoResizeTextView textViewInputMeasurePerimeter = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasurePerimeter == null) {
        break missingId;
      }

      id = R.id.textViewResultName;
      TextView textViewResultName = ViewBindings.findChildViewById(rootView, id);
      if (textViewResultName == null) {
        break missingId;
      }

      id = R.id.viewCheckMarkResultBottomPadding;
      View viewCheckMarkResultBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckMarkResultBottomPadding == null) {
        break missingId;
      }

      id = R.id.viewMeasureAreaSettingButton;
      ImageButton viewMeasureAreaSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasureAreaSettingButton == null) {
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

      // Reached only when all twenty-two lookups found a view. The cast of rootView to
      // LinearLayout is the last check, so a layout whose root is another type fails with
      // ClassCastException only after every child was found.
      return new CadmainInputPanelMeasureAreaBinding((LinearLayout) rootView, checkBoxPanelMarkResult,
          frameLayoutInputPanelFontSize, imageButtonCmdMeasureScale, imageButtonInputPanelAdd,
          imageButtonInputPanelCancel, imageButtonInputPanelFontSize, imageButtonInputPanelOk,
          imageButtonInputPanelUndo, imageViewInputPanelFontSizeVip, imageViewPanelChangeColor,
          imageViewPanelMarkResultVip, imageViewResultNameEdit, imageViewVIPMeasureScale,
          linearLayoutCheckMarkResult, textViewInputMeasureArea, textViewInputMeasurePerimeter,
          textViewResultName, viewCheckMarkResultBottomPadding, viewMeasureAreaSettingButton,
          viewMeasureResultName, viewMeasureResultNameBottomLine, viewShowCmdMeasureScale);
    }
    // getResourceName turns the numeric id into its package:type/entry name to make the message
    // readable; it throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the id name, not as an inflation
    // error, so code catching layout mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
