/*
 * Gives typed access to the views of the dialog_custom_coupon_login_no layout: two image views and
 * a text view under a LinearLayout root. inflate builds the tree and passes its root to bind,
 * which finds the three ids in order and only then calls the private constructor. The first
 * missing id is reported through a NullPointerException. The binding holds references only and
 * sets no content or listeners.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomCouponLoginNoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewDialogCouponBackground;

    @NonNull
    public final ImageView imageViewDialogCouponClose;

    @NonNull
    public final TextView textViewDialogCouponContent;

    /**
     * Private so that each instance comes from bind, with all three views found.
     */
    private DialogCustomCouponLoginNoBinding(@NonNull LinearLayout rootView,
                                             @NonNull ImageView imageViewDialogCouponBackground,
                                             @NonNull ImageView imageViewDialogCouponClose,
                                             @NonNull TextView textViewDialogCouponContent) {
        this.rootView = rootView;
        this.imageViewDialogCouponBackground = imageViewDialogCouponBackground;
        this.imageViewDialogCouponClose = imageViewDialogCouponClose;
        this.textViewDialogCouponContent = textViewDialogCouponContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCouponLoginNoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must put getRoot() into a dialog or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCouponLoginNoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; addView below does it, and only when attachToParent is
        // true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_custom_coupon_login_no, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomCouponLoginNoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // These two image ids are also used in DialogCustomCouponListBinding; the search stays
            // below this root, so each binding gets its own views.
            id = R.id.imageViewDialogCouponBackground;
            ImageView imageViewDialogCouponBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDialogCouponBackground == null) {
                break missingId;
            }

            id = R.id.imageViewDialogCouponClose;
            ImageView imageViewDialogCouponClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDialogCouponClose == null) {
                break missingId;
            }

            id = R.id.textViewDialogCouponContent;
            TextView textViewDialogCouponContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogCouponContent == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new DialogCustomCouponLoginNoBinding((LinearLayout) rootView,
                    imageViewDialogCouponBackground, imageViewDialogCouponClose,
                    textViewDialogCouponContent);
        }
        // For example, if both image views are found but textViewDialogCouponContent is not, id
        // equals R.id.textViewDialogCouponContent and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
