/*
 * Gives typed access to the views of the dialog_custom_coupon_list_item layout: three
 * AppCompatTextView fields and one TextView under a LinearLayoutCompat root. Both inflate
 * overloads inflate the layout and pass the root to bind, which finds the four ids in order and
 * builds the instance through the private constructor. A missing id ends in a NullPointerException
 * naming the first one not found. No text is set here; callers fill the views after binding.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomCouponListItemBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, which getRoot returns directly, so callers get the compat root
     * without a cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView textViewCouponDescription;

    @NonNull
    public final AppCompatTextView textViewCouponMoney;

    @NonNull
    public final AppCompatTextView textViewCouponName;

    /**
     * Declared as a plain TextView, unlike the three AppCompatTextView fields, so only TextView
     * members are reachable through it without a cast.
     */
    @NonNull
    public final TextView textViewCouponStatus;

    private DialogCustomCouponListItemBinding(@NonNull LinearLayoutCompat rootView,
                                              @NonNull AppCompatTextView textViewCouponDescription,
                                              @NonNull AppCompatTextView textViewCouponMoney,
                                              @NonNull AppCompatTextView textViewCouponName,
                                              @NonNull TextView textViewCouponStatus) {
        this.rootView = rootView;
        this.textViewCouponDescription = textViewCouponDescription;
        this.textViewCouponMoney = textViewCouponMoney;
        this.textViewCouponName = textViewCouponName;
        this.textViewCouponStatus = textViewCouponStatus;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCouponListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving a parent while leaving attachment false lets the inflater size the root from the
        // parent's layout params; attaching is done only by the addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_coupon_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomCouponListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.textViewCouponDescription;
            // The generic lookup result is cast to AppCompatTextView here, so a plain TextView
            // under this id throws ClassCastException instead of returning null.
            AppCompatTextView textViewCouponDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewCouponDescription == null) {
                break missingId;
            }

            id = R.id.textViewCouponMoney;
            AppCompatTextView textViewCouponMoney = ViewBindings.findChildViewById(rootView, id);
            if (textViewCouponMoney == null) {
                break missingId;
            }

            id = R.id.textViewCouponName;
            AppCompatTextView textViewCouponName = ViewBindings.findChildViewById(rootView, id);
            if (textViewCouponName == null) {
                break missingId;
            }

            id = R.id.textViewCouponStatus;
            TextView textViewCouponStatus = ViewBindings.findChildViewById(rootView, id);
            if (textViewCouponStatus == null) {
                break missingId;
            }

            // Runs only after all four views are found; a root of any class other than
            // LinearLayoutCompat fails this cast.
            return new DialogCustomCouponListItemBinding((LinearLayoutCompat) rootView,
                    textViewCouponDescription, textViewCouponMoney, textViewCouponName,
                    textViewCouponStatus);
        }
        // For example, if the three AppCompatTextView lookups succeed but textViewCouponStatus
        // fails, id equals R.id.textViewCouponStatus and its full resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
