/*
 * Gives typed access to the child views of the layout cadmain_input_panel_measure_length, so
 * callers never need their own findViewById calls. Both inflate overloads end in bind. bind looks
 * up all thirty child views by id under the root and fails at the first one that is absent. Only
 * when every lookup succeeds does it call the private constructor that stores them. An instance
 * holds nothing but these final references, so it stays tied to the one view tree it was built
 * from; inflating again gives a new tree and a new binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.hjq.shape.view.ShapeTextView;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * A view binding class for the layout cadmain_input_panel_measure_length.xml.
 */
public final class CadmainInputPanelMeasureLengthBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the concrete LinearLayout type; bind casts the view
   * it is given to LinearLayout, so the layout's top element must be a LinearLayout or binding
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and marked non-null because bind returns a binding only after each
   * lookup has produced a view. Callers can use them without null checks, but cannot swap them for
   * other views after construction.
   */
  @NonNull
  public final CheckBox checkBoxPanelMarkResult;

  @NonNull
  public final FrameLayout frameLayoutInputPanelFontSize;

  @NonNull
  public final FrameLayout frameLayoutInputPanelMode;

  @NonNull
  public final ImageButton imageButtonCmdMeasureAccuracy;

  @NonNull
  public final ImageButton imageButtonCmdMeasureScale;

  @NonNull
  public final ImageButton imageButtonInputPanelCancel;

  /**
   * The plain and numbered buttons, such as Cancel and Cancel2, Mode and Mode2, Ok and Ok2, are
   * separate views with separate ids; bind requires each of them, so removing either one from the
   * layout breaks binding.
   */
  @NonNull
  public final ImageButton imageButtonInputPanelCancel2;

  @NonNull
  public final ImageButton imageButtonInputPanelFontSize;

  @NonNull
  public final ImageButton imageButtonInputPanelMode;

  @NonNull
  public final ImageButton imageButtonInputPanelMode2;

  @NonNull
  public final ImageButton imageButtonInputPanelOk;

  @NonNull
  public final ImageButton imageButtonInputPanelOk2;

  @NonNull
  public final ImageView imageViewInputPanelFontSizeVip;

  @NonNull
  public final ImageView imageViewInputPanelModeVip;

  /**
   * Declared as a ShapeTextView despite the imageView prefix in its name, so code using it must
   * treat it as that type; assigning it to an ImageView variable will not compile.
   */
  @NonNull
  public final ShapeTextView imageViewPanelChangeColor;

  @NonNull
  public final ImageView imageViewPanelMarkResultVip;

  @NonNull
  public final ImageView imageViewVIPMeasureAccuracy;

  @NonNull
  public final ImageView imageViewVIPMeasureScale;

  @NonNull
  public final LinearLayout linearLayoutCheckMarkResult;

  /**
   * The five measurement text fields share the AutoResizeTextView type; bind receives them through
   * ViewBindings.findChildViewById, which returns the found view as the declared type, so a layout
   * element of another class here would fail with a ClassCastException when bind runs.
   */
  @NonNull
  public final AutoResizeTextView textViewInputMeasureAngle;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLength;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureLengthAll;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureX;

  @NonNull
  public final AutoResizeTextView textViewInputMeasureY;

  /**
   * Typed only as View, so only the base View API, such as visibility and layout params, is
   * available on the two padding views without a cast.
   */
  @NonNull
  public final View viewCheckMarkResultBottomPadding;

  @NonNull
  public final View viewInputPanelModeLeftPadding;

  /**
   * viewLengthAll and viewLengthOne are separate LinearLayout containers, both required; which one
   * is shown is left to callers, since this class sets no visibility.
   */
  @NonNull
  public final LinearLayout viewLengthAll;

  @NonNull
  public final LinearLayout viewLengthOne;

  @NonNull
  public final FrameLayout viewShowCmdMeasureAccuracy;

  @NonNull
  public final FrameLayout viewShowCmdMeasureScale;

  /**
   * Private, so bind is the only way to build an instance; it receives the root plus the thirty
   * children in the same order as the field declarations and as bind's final argument list.
   */
  private CadmainInputPanelMeasureLengthBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxPanelMarkResult,
      @NonNull FrameLayout frameLayoutInputPanelFontSize,
      @NonNull FrameLayout frameLayoutInputPanelMode,
      @NonNull ImageButton imageButtonCmdMeasureAccuracy,
      @NonNull ImageButton imageButtonCmdMeasureScale,
      @NonNull ImageButton imageButtonInputPanelCancel,
      @NonNull ImageButton imageButtonInputPanelCancel2,
      @NonNull ImageButton imageButtonInputPanelFontSize,
      @NonNull ImageButton imageButtonInputPanelMode,
      @NonNull ImageButton imageButtonInputPanelMode2, @NonNull ImageButton imageButtonInputPanelOk,
      @NonNull ImageButton imageButtonInputPanelOk2,
      @NonNull ImageView imageViewInputPanelFontSizeVip,
      @NonNull ImageView imageViewInputPanelModeVip,
      @NonNull ShapeTextView imageViewPanelChangeColor,
      @NonNull ImageView imageViewPanelMarkResultVip,
      @NonNull ImageView imageViewVIPMeasureAccuracy, @NonNull ImageView imageViewVIPMeasureScale,
      @NonNull LinearLayout linearLayoutCheckMarkResult,
      @NonNull AutoResizeTextView textViewInputMeasureAngle,
      @NonNull AutoResizeTextView textViewInputMeasureLength,
      @NonNull AutoResizeTextView textViewInputMeasureLengthAll,
      @NonNull AutoResizeTextView textViewInputMeasureX,
      @NonNull AutoResizeTextView textViewInputMeasureY, @NonNull View viewCheckMarkResultBottomPadding,
      @NonNull View viewInputPanelModeLeftPadding, @NonNull LinearLayout viewLengthAll,
      @NonNull LinearLayout viewLengthOne, @NonNull FrameLayout viewShowCmdMeasureAccuracy,
      @NonNull FrameLayout viewShowCmdMeasureScale) {
    // Plain assignments with no checks, relying on bind having already rejected any missing view.
    this.rootView = rootView;
    this.checkBoxPanelMarkResult = checkBoxPanelMarkResult;
    this.frameLayoutInputPanelFontSize = frameLayoutInputPanelFontSize;
    this.frameLayoutInputPanelMode = frameLayoutInputPanelMode;
    this.imageButtonCmdMeasureAccuracy = imageButtonCmdMeasureAccuracy;
    this.imageButtonCmdMeasureScale = imageButtonCmdMeasureScale;
    this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
    this.imageButtonInputPanelCancel2 = imageButtonInputPanelCancel2;
    this.imageButtonInputPanelFontSize = imageButtonInputPanelFontSize;
    this.imageButtonInputPanelMode = imageButtonInputPanelMode;
    this.imageButtonInputPanelMode2 = imageButtonInputPanelMode2;
    this.imageButtonInputPanelOk = imageButtonInputPanelOk;
    this.imageButtonInputPanelOk2 = imageButtonInputPanelOk2;
    this.imageViewInputPanelFontSizeVip = imageViewInputPanelFontSizeVip;
    this.imageViewInputPanelModeVip = imageViewInputPanelModeVip;
    this.imageViewPanelChangeColor = imageViewPanelChangeColor;
    this.imageViewPanelMarkResultVip = imageViewPanelMarkResultVip;
    this.imageViewVIPMeasureAccuracy = imageViewVIPMeasureAccuracy;
    this.imageViewVIPMeasureScale = imageViewVIPMeasureScale;
    this.linearLayoutCheckMarkResult = linearLayoutCheckMarkResult;
    this.textViewInputMeasureAngle = textViewInputMeasureAngle;
    this.textViewInputMeasureLength = textViewInputMeasureLength;
    this.textViewInputMeasureLengthAll = textViewInputMeasureLengthAll;
    this.textViewInputMeasureX = textViewInputMeasureX;
    this.textViewInputMeasureY = textViewInputMeasureY;
    this.viewCheckMarkResultBottomPadding = viewCheckMarkResultBottomPadding;
    this.viewInputPanelModeLeftPadding = viewInputPanelModeLeftPadding;
    this.viewLengthAll = viewLengthAll;
    this.viewLengthOne = viewLengthOne;
    this.viewShowCmdMeasureAccuracy = viewShowCmdMeasureAccuracy;
    this.viewShowCmdMeasureScale = viewShowCmdMeasureScale;
  }

  /**
   * Returns the same root that bind received, so callers can attach it or pass it to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until some caller adds it to one.
   */
  @NonNull
  public static CadmainInputPanelMeasureLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static CadmainInputPanelMeasureLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params for the
    // root from the parent's type without adding it yet; the manual addView below does the
    // attaching, so the view is added at most once.
    View root = inflater.inflate(R.layout.cadmain_input_panel_measure_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so on a missing child the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * The rootView must be the inflated root of this layout; a different tree lacks these ids and
   * fails at the first lookup.
   */
  @NonNull
  public static CadmainInputPanelMeasureLengthBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a lookup returns null and the block is
      // left, id still names that failing view and the message after the block reports the right
      // one.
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

      // Field names drop the underscores of the XML ids, so frameLayoutInputPanel_Mode becomes
      // frameLayoutInputPanelMode; renaming an id in the layout changes the generated name as
      // well.
      id = R.id.frameLayoutInputPanel_Mode;
      FrameLayout frameLayoutInputPanelMode = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutInputPanelMode == null) {
        break missingId;
      }

      // Lookups run in the order of the field names, not in layout order; a layout missing several
      // views reports only the first in this sequence.
      id = R.id.imageButtonCmd_Measure_accuracy;
      ImageButton imageButtonCmdMeasureAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasureAccuracy == null) {
        break missingId;
      }

      id = R.id.imageButtonCmd_Measure_scale;
      ImageButton imageButtonCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonCmdMeasureScale == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel;
      ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Cancel2;
      ImageButton imageButtonInputPanelCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelCancel2 == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanelFontSize;
      ImageButton imageButtonInputPanelFontSize = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelFontSize == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Mode;
      ImageButton imageButtonInputPanelMode = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelMode == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Mode2;
      ImageButton imageButtonInputPanelMode2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelMode2 == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Ok;
      ImageButton imageButtonInputPanelOk = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelOk == null) {
        break missingId;
      }

      id = R.id.imageButtonInputPanel_Ok2;
      ImageButton imageButtonInputPanelOk2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInputPanelOk2 == null) {
        break missingId;
      }

      id = R.id.imageViewInputPanelFontSizeVip;
      ImageView imageViewInputPanelFontSizeVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInputPanelFontSizeVip == null) {
        break missingId;
      }

      id = R.id.imageViewInputPanelModeVip;
      ImageView imageViewInputPanelModeVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInputPanelModeVip == null) {
        break missingId;
      }

      id = R.id.imageViewPanelChangeColor;
      ShapeTextView imageViewPanelChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPanelChangeColor == null) {
        break missingId;
      }

      id = R.id.imageViewPanelMarkResultVip;
      ImageView imageViewPanelMarkResultVip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPanelMarkResultVip == null) {
        break missingId;
      }

      id = R.id.imageViewVIP_Measure_accuracy;
      ImageView imageViewVIPMeasureAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVIPMeasureAccuracy == null) {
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

      id = R.id.textViewInputMeasureAngle;
      AutoResizeTextView textViewInputMeasureAngle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureAngle == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLength;
      AutoResizeTextView textViewInputMeasureLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureLength == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureLengthAll;
      AutoResizeTextView textViewInputMeasureLengthAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureLengthAll == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureX;
      AutoResizeTextView textViewInputMeasureX = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureX == null) {
        break missingId;
      }

      id = R.id.textViewInputMeasureY;
      AutoResizeTextView textViewInputMeasureY = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputMeasureY == null) {
        break missingId;
      }

      id = R.id.viewCheckMarkResultBottomPadding;
      View viewCheckMarkResultBottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckMarkResultBottomPadding == null) {
        break missingId;
      }

      id = R.id.viewInputPanelModeLeftPadding;
      View viewInputPanelModeLeftPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewInputPanelModeLeftPadding == null) {
        break missingId;
      }

      id = R.id.viewLengthAll;
      LinearLayout viewLengthAll = ViewBindings.findChildViewById(rootView, id);
      if (viewLengthAll == null) {
        break missingId;
      }

      id = R.id.viewLengthOne;
      LinearLayout viewLengthOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLengthOne == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_accuracy;
      FrameLayout viewShowCmdMeasureAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureAccuracy == null) {
        break missingId;
      }

      id = R.id.viewShowCmd_Measure_scale;
      FrameLayout viewShowCmdMeasureScale = ViewBindings.findChildViewById(rootView, id);
      if (viewShowCmdMeasureScale == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view. The cast to LinearLayout is the sole
      // type check on the root, and argument order must match the constructor's parameters
      // exactly, because several neighbours share a type and a swap would still compile.
      return new CadmainInputPanelMeasureLengthBinding((LinearLayout) rootView, checkBoxPanelMarkResult,
          frameLayoutInputPanelFontSize, frameLayoutInputPanelMode, imageButtonCmdMeasureAccuracy,
          imageButtonCmdMeasureScale, imageButtonInputPanelCancel, imageButtonInputPanelCancel2,
          imageButtonInputPanelFontSize, imageButtonInputPanelMode, imageButtonInputPanelMode2,
          imageButtonInputPanelOk, imageButtonInputPanelOk2, imageViewInputPanelFontSizeVip,
          imageViewInputPanelModeVip, imageViewPanelChangeColor, imageViewPanelMarkResultVip,
          imageViewVIPMeasureAccuracy, imageViewVIPMeasureScale, linearLayoutCheckMarkResult,
          textViewInputMeasureAngle, textViewInputMeasureLength, textViewInputMeasureLengthAll,
          textViewInputMeasureX, textViewInputMeasureY, viewCheckMarkResultBottomPadding,
          viewInputPanelModeLeftPadding, viewLengthAll, viewLengthOne, viewShowCmdMeasureAccuracy,
          viewShowCmdMeasureScale);
    }
    // Turns the numeric id of the first missing view into its full resource name. For example, if
    // the fourth lookup fails, id holds R.id.imageButtonCmd_Measure_accuracy and the message ends
    // with the package name, a colon, then id/imageButtonCmd_Measure_accuracy.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, so callers
    // never see a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
