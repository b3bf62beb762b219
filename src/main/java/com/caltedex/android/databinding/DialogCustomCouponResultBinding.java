/*
 * Gives typed access to the views of the dialog_custom_coupon_result layout: a button, an image
 * view and a text view under a FrameLayout root. Both inflate overloads end in bind, which finds
 * the three ids in order and builds the instance through the private constructor. The first
 * missing id is reported through a NullPointerException. The same ids are bound by
 * DialogCustomCouponLookBinding, but this class inflates a different layout, so each reflects only
 * the layout it is given.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomCouponResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonDialogCouponDone;

    @NonNull
    public final ImageView imageViewDialogCouponIcon;

    @NonNull
    public final TextView textViewDialogCouponContent;

    /**
     * Private so that instances come only from bind, with every field non-null.
     */
    private DialogCustomCouponResultBinding(@NonNull FrameLayout rootView,
                                            @NonNull Button buttonDialogCouponDone,
                                            @NonNull ImageView imageViewDialogCouponIcon,
                                            @NonNull TextView textViewDialogCouponContent) {
        this.rootView = rootView;
        this.buttonDialogCouponDone = buttonDialogCouponDone;
        this.imageViewDialogCouponIcon = imageViewDialogCouponIcon;
        this.textViewDialogCouponContent = textViewDialogCouponContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCouponResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params; the caller must place getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCouponResultBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true, addView is called on
        // parent, so parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_custom_coupon_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomCouponResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.buttonDialogCouponDone;
            // The generic lookup result is cast to Button here, so a view of another class under
            // this id throws ClassCastException, not the missing-view error.
            Button buttonDialogCouponDone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDialogCouponDone == null) {
                break missingId;
            }

            id = R.id.imageViewDialogCouponIcon;
            ImageView imageViewDialogCouponIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDialogCouponIcon == null) {
                break missingId;
            }

            id = R.id.textViewDialogCouponContent;
            TextView textViewDialogCouponContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogCouponContent == null) {
                break missingId;
            }

            // Reached only when all three views are found; a root other than a FrameLayout fails
            // this cast.
            return new DialogCustomCouponResultBinding((FrameLayout) rootView, buttonDialogCouponDone,
                    imageViewDialogCouponIcon, textViewDialogCouponContent);
        }
        // For example, if the button and image are found but textViewDialogCouponContent is not,
        // id equals R.id.textViewDialogCouponContent and its full resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
