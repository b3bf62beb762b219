/*
 * Gives typed access to the views of the dialog_custom_coupon_list layout: two image views, a
 * RecyclerView and a text view under a LinearLayout root. inflate builds the tree and hands its
 * root to bind, which finds the four ids in a fixed order and then calls the private constructor.
 * If any id is absent, bind throws a NullPointerException naming the first missing one. Nothing
 * here sets content, listeners or an adapter; the binding only holds references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomCouponListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewDialogCouponBackground;

    @NonNull
    public final ImageView imageViewDialogCouponClose;

    /**
     * Only a reference; the binding sets no adapter or layout manager, so the list shows nothing
     * until a caller supplies them.
     */
    @NonNull
    public final RecyclerView recyclerViewUsed;

    @NonNull
    public final TextView textViewDialogCouponMoreInfo;

    /**
     * Private so that every instance comes from bind with all four views found.
     */
    private DialogCustomCouponListBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView imageViewDialogCouponBackground,
                                          @NonNull ImageView imageViewDialogCouponClose,
                                          @NonNull RecyclerView recyclerViewUsed,
                                          @NonNull TextView textViewDialogCouponMoreInfo) {
        this.rootView = rootView;
        this.imageViewDialogCouponBackground = imageViewDialogCouponBackground;
        this.imageViewDialogCouponClose = imageViewDialogCouponClose;
        this.recyclerViewUsed = recyclerViewUsed;
        this.textViewDialogCouponMoreInfo = textViewDialogCouponMoreInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCouponListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater here; when attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_custom_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomCouponListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The same two image ids are looked up in DialogCustomCouponLoginNoBinding; each
            // lookup searches only below the given root, so reusing ids across layouts causes no
            // mix-up.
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

            id = R.id.recyclerViewUsed;
            // The generic lookup result is cast to RecyclerView at this assignment, so a different
            // view class under this id throws ClassCastException rather than returning null.
            RecyclerView recyclerViewUsed = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewUsed == null) {
                break missingId;
            }

            id = R.id.textViewDialogCouponMoreInfo;
            TextView textViewDialogCouponMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogCouponMoreInfo == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root must be a LinearLayout or this
            // cast throws ClassCastException.
            return new DialogCustomCouponListBinding((LinearLayout) rootView,
                    imageViewDialogCouponBackground, imageViewDialogCouponClose, recyclerViewUsed,
                    textViewDialogCouponMoreInfo);
        }
        // For example, if both image views are found but recyclerViewUsed is not, id equals
        // R.id.recyclerViewUsed and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
