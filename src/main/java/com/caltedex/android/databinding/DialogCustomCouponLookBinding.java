/*
 * Gives typed access to the views of the dialog_custom_coupon_look layout: a button, an image view
 * and a text view under a FrameLayout root. inflate builds the tree and passes its root to bind,
 * which finds the three ids in order and then calls the private constructor. A missing id ends in
 * a NullPointerException naming the first one not found. The field set and ids match
 * DialogCustomCouponResultBinding; only the inflated layout differs.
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

public final class DialogCustomCouponLookBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to that class, and getRoot returns it with
     * that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonDialogCouponDone;

    @NonNull
    public final ImageView imageViewDialogCouponIcon;

    @NonNull
    public final TextView textViewDialogCouponContent;

    private DialogCustomCouponLookBinding(@NonNull FrameLayout rootView,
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
    public static DialogCustomCouponLookBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCouponLookBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView below, which runs only for attachToParent true and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_coupon_look, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomCouponLookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.buttonDialogCouponDone;
            // The generic result is cast to Button at this assignment, so another view class under
            // this id throws ClassCastException here rather than returning null.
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

            // The cast to FrameLayout runs only after all three views are found, so a wrong root
            // class shows up only once every id is present.
            return new DialogCustomCouponLookBinding((FrameLayout) rootView, buttonDialogCouponDone,
                    imageViewDialogCouponIcon, textViewDialogCouponContent);
        }
        // For example, a tree with the button but no imageViewDialogCouponIcon stops at that
        // lookup, so id equals R.id.imageViewDialogCouponIcon in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
