/*
 * Gives typed access to the thirty views of the continuous length-measurement input panel, whose
 * root must be a LinearLayout. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up every view by id in a fixed order and builds an instance only when all of them are found. The
 * first id that cannot be found stops the search and is reported by resource name in a
 * NullPointerException. After construction every field is final, so the binding keeps the same
 * view references for its whole life and holds no other state.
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
 * 测量长度(连续)
 */
public final class CadmainInputPanelMeasureLengthContinueBinding implements ViewBinding {
    /**
     * The top-level view, exposed only through getRoot; bind gets it by casting the view it is
     * given, so the layout's root must be a LinearLayout or binding fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is filled by bind from the matching layout id and is never null once
     * the binding exists, so callers need no null checks.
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
     * Cancel/Cancel2, Mode/Mode2 and Ok/Ok2 are separate pairs, each member bound from its own id,
     * so both views of every pair must be present in the layout.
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
     * Although the name says image view, this field is a ShapeTextView; bind assigns the found
     * view to that type, so a view of another class under this id throws a ClassCastException.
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
     * Held only as plain View, so callers get no widget-specific methods on these two.
     */
    @NonNull
    public final View viewCheckMarkResultBottomPadding;

    @NonNull
    public final View viewInputPanelModeLeftPadding;

    /**
     * Both length groups are LinearLayouts despite the view prefix, and bind fails if either is
     * absent.
     */
    @NonNull
    public final LinearLayout viewLengthAll;

    @NonNull
    public final LinearLayout viewLengthOne;

    /**
     * These two containers are FrameLayouts, bound from the viewShowCmd_Measure_accuracy and
     * viewShowCmd_Measure_scale ids.
     */
    @NonNull
    public final FrameLayout viewShowCmdMeasureAccuracy;

    @NonNull
    public final FrameLayout viewShowCmdMeasureScale;

    /**
     * Private, so instances come only from bind, which passes each view after checking it is
     * non-null; the parameter order is the same alphabetical order bind uses for its lookups.
     */
    private CadmainInputPanelMeasureLengthContinueBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox checkBoxPanelMarkResult,
            @NonNull FrameLayout frameLayoutInputPanelFontSize,
            @NonNull FrameLayout frameLayoutInputPanelMode,
            @NonNull ImageButton imageButtonCmdMeasureAccuracy,
            @NonNull ImageButton imageButtonCmdMeasureScale,
            @NonNull ImageButton imageButtonInputPanelCancel,
            @NonNull ImageButton imageButtonInputPanelCancel2,
            @NonNull ImageButton imageButtonInputPanelFontSize,
            @NonNull ImageButton imageButtonInputPanelMode,
            @NonNull ImageButton imageButtonInputPanelMode2,
            @NonNull ImageButton imageButtonInputPanelOk,
            @NonNull ImageButton imageButtonInputPanelOk2,
            @NonNull ImageView imageViewInputPanelFontSizeVip,
            @NonNull ImageView imageViewInputPanelModeVip,
            @NonNull ShapeTextView imageViewPanelChangeColor,
            @NonNull ImageView imageViewPanelMarkResultVip,
            @NonNull ImageView imageViewVIPMeasureAccuracy,
            @NonNull ImageView imageViewVIPMeasureScale,
            @NonNull LinearLayout linearLayoutCheckMarkResult,
            @NonNull AutoResizeTextView textViewInputMeasureAngle,
            @NonNull AutoResizeTextView textViewInputMeasureLength,
            @NonNull AutoResizeTextView textViewInputMeasureLengthAll,
            @NonNull AutoResizeTextView textViewInputMeasureX,
            @NonNull AutoResizeTextView textViewInputMeasureY,
            @NonNull View viewCheckMarkResultBottomPadding,
            @NonNull View viewInputPanelModeLeftPadding,
            @NonNull LinearLayout viewLengthAll,
            @NonNull LinearLayout viewLengthOne,
            @NonNull FrameLayout viewShowCmdMeasureAccuracy,
            @NonNull FrameLayout viewShowCmdMeasureScale) {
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
     * Returns the same LinearLayout that bind cast, so callers can add it to a container or set it
     * as content.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static CadmainInputPanelMeasureLengthContinueBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent is passed to the inflater only so the root can get layout params suited to that
     * parent's type; attaching is done by hand below instead of by the inflater.
     */
    @NonNull
    public static CadmainInputPanelMeasureLengthContinueBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cadmain_input_panel_measure_length_continue, parent, false);
        // When attachToParent is true, parent has to be non-null, because it is used directly; in
        // both cases bind runs on the inflated root afterwards.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view whose subtree holds all thirty ids, not only on views made by inflate, for
     * example a layout that was already inflated elsewhere.
     */
    @NonNull
    public static CadmainInputPanelMeasureLengthContinueBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id that failed,
        // and control falls through to the exception after the block; only a full pass reaches the
        // return inside.
        missingId: {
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

            // Layout ids keep underscores, as in frameLayoutInputPanel_Mode, while the fields drop
            // them, so search for the underscored form when renaming a view in the layout.
            id = R.id.frameLayoutInputPanel_Mode;
            FrameLayout frameLayoutInputPanelMode = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutInputPanelMode == null) {
                break missingId;
            }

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
            // The lookup is typed as ShapeTextView here, matching the field, so the view under
            // this id must be that class.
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

            // Lookups run in alphabetical order of the field names, which decides which id is
            // reported when several are absent.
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

            // Only reached when all thirty views were found; casting rootView here is what
            // enforces that the root is a LinearLayout.
            return new CadmainInputPanelMeasureLengthContinueBinding((LinearLayout) rootView,
                    checkBoxPanelMarkResult, frameLayoutInputPanelFontSize, frameLayoutInputPanelMode,
                    imageButtonCmdMeasureAccuracy, imageButtonCmdMeasureScale, imageButtonInputPanelCancel,
                    imageButtonInputPanelCancel2, imageButtonInputPanelFontSize, imageButtonInputPanelMode,
                    imageButtonInputPanelMode2, imageButtonInputPanelOk, imageButtonInputPanelOk2,
                    imageViewInputPanelFontSizeVip, imageViewInputPanelModeVip, imageViewPanelChangeColor,
                    imageViewPanelMarkResultVip, imageViewVIPMeasureAccuracy, imageViewVIPMeasureScale,
                    linearLayoutCheckMarkResult, textViewInputMeasureAngle, textViewInputMeasureLength,
                    textViewInputMeasureLengthAll, textViewInputMeasureX, textViewInputMeasureY,
                    viewCheckMarkResultBottomPadding, viewInputPanelModeLeftPadding, viewLengthAll,
                    viewLengthOne, viewShowCmdMeasureAccuracy, viewShowCmdMeasureScale);
        }
        // Reached only through a break. For example, if textViewInputMeasureX and viewLengthAll
        // were both absent, the X lookup runs first and breaks, so only textViewInputMeasureX's
        // full resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
