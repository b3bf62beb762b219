/*
 * Gives typed access to the views of the dialog_custom_exit_app layout: three buttons, an image
 * view, a progress bar, a LinearLayout, a text view and two frame layouts under a LinearLayout
 * root. Both inflate overloads end in bind, which finds the nine ids in a fixed order and only
 * then calls the private constructor, so every field is non-null. A missing id ends in a
 * NullPointerException naming the first one not found. Several field names differ from their ids,
 * which bind maps explicitly.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomExitAppBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot as a LinearLayout, the same class bind casts the root
     * to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonDialogCancel;

    @NonNull
    public final Button buttonDialogExit;

    /**
     * Bound to the id buttonDrawingAD_Cancel; the underscore is dropped in the field name, so a
     * search by field name will not find the id in the layout.
     */
    @NonNull
    public final Button buttonDrawingADCancel;

    @NonNull
    public final ImageView imageViewDrawingAD;

    /**
     * Bound to the id progressbar_ad_dialog; the field name is the camel-case form of that id.
     */
    @NonNull
    public final ProgressBar progressbarAdDialog;

    /**
     * Bound to the id remove_ads_layout; declared as LinearLayout, so the view under that id must
     * be one.
     */
    @NonNull
    public final LinearLayout removeAdsLayout;

    /**
     * Bound to the id shape_view and typed as a TextView, so the view under that id must be a
     * TextView.
     */
    @NonNull
    public final TextView shapeView;

    @NonNull
    public final FrameLayout viewADLayout;

    @NonNull
    public final FrameLayout viewDrawingAD;

    /**
     * Private so that instances come only from bind, after all nine lookups have succeeded.
     */
    private DialogCustomExitAppBinding(@NonNull LinearLayout rootView,
                                       @NonNull Button buttonDialogCancel, @NonNull Button buttonDialogExit,
                                       @NonNull Button buttonDrawingADCancel,
                                       @NonNull ImageView imageViewDrawingAD,
                                       @NonNull ProgressBar progressbarAdDialog,
                                       @NonNull LinearLayout removeAdsLayout, @NonNull TextView shapeView,
                                       @NonNull FrameLayout viewADLayout, @NonNull FrameLayout viewDrawingAD) {
        this.rootView = rootView;
        this.buttonDialogCancel = buttonDialogCancel;
        this.buttonDialogExit = buttonDialogExit;
        this.buttonDrawingADCancel = buttonDrawingADCancel;
        this.imageViewDrawingAD = imageViewDrawingAD;
        this.progressbarAdDialog = progressbarAdDialog;
        this.removeAdsLayout = removeAdsLayout;
        this.shapeView = shapeView;
        this.viewADLayout = viewADLayout;
        this.viewDrawingAD = viewDrawingAD;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomExitAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root is detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomExitAppBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below, which runs only for attachToParent true and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_exit_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomExitAppBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.buttonDialogCancel;
            Button buttonDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonDialogCancel == null) {
                break missingId;
            }

            id = R.id.buttonDialogExit;
            Button buttonDialogExit = ViewBindings.findChildViewById(rootView, id);
            if (buttonDialogExit == null) {
                break missingId;
            }

            // The id spelling differs from the local variable and field name; a rename in the
            // layout must be matched here by this id, not by the field name.
            id = R.id.buttonDrawingAD_Cancel;
            Button buttonDrawingADCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonDrawingADCancel == null) {
                break missingId;
            }

            id = R.id.imageViewDrawingAD;
            ImageView imageViewDrawingAD = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDrawingAD == null) {
                break missingId;
            }

            id = R.id.progressbar_ad_dialog;
            // The generic lookup result is cast to ProgressBar at this assignment, so another view
            // class under this id throws ClassCastException instead of returning null.
            ProgressBar progressbarAdDialog = ViewBindings.findChildViewById(rootView, id);
            if (progressbarAdDialog == null) {
                break missingId;
            }

            id = R.id.remove_ads_layout;
            LinearLayout removeAdsLayout = ViewBindings.findChildViewById(rootView, id);
            if (removeAdsLayout == null) {
                break missingId;
            }

            id = R.id.shape_view;
            TextView shapeView = ViewBindings.findChildViewById(rootView, id);
            if (shapeView == null) {
                break missingId;
            }

            id = R.id.viewADLayout;
            FrameLayout viewADLayout = ViewBindings.findChildViewById(rootView, id);
            if (viewADLayout == null) {
                break missingId;
            }

            id = R.id.viewDrawingAD;
            FrameLayout viewDrawingAD = ViewBindings.findChildViewById(rootView, id);
            if (viewDrawingAD == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all nine lookups succeed; a root of another
            // class throws ClassCastException here.
            return new DialogCustomExitAppBinding((LinearLayout) rootView, buttonDialogCancel,
                    buttonDialogExit, buttonDrawingADCancel, imageViewDrawingAD, progressbarAdDialog,
                    removeAdsLayout, shapeView, viewADLayout, viewDrawingAD);
        }
        // For example, if the first five views are found but remove_ads_layout is not, id equals
        // R.id.remove_ads_layout and the message names that resource, not the field
        // removeAdsLayout.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is named; later ones in the order above are not checked once
        // one fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
