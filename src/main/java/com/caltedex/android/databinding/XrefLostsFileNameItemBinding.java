/*
 * Binds the xref_losts_file_name_item layout, whose root is a LinearLayoutCompat holding one image
 * view and two text views. bind looks the three children up by ID in a fixed order. It either
 * builds a binding with all of them or throws, naming the first missing one. Both inflate
 * overloads inflate the layout and hand the result to bind. Fields are final and set once in the
 * private constructor.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class XrefLostsFileNameItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageViewXrefStatus;
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatTextView textViewXrefName;
    @NonNull
    public final AppCompatTextView textViewXrefStatus;

    private XrefLostsFileNameItemBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayoutCompat;
        this.imageViewXrefStatus = appCompatImageView;
        this.textViewXrefName = appCompatTextView;
        this.textViewXrefStatus = appCompatTextView2;
    }

    @NonNull
    public static XrefLostsFileNameItemBinding bind(@NonNull View view) {
        // i tracks the ID of the current lookup so the exception message can name it; if
        // imageViewXrefStatus is found but textViewXrefName is not, i holds R.id.textViewXrefName
        // when the chain falls through.
        int i = R.id.imageViewXrefStatus;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageViewXrefStatus);
        if (appCompatImageView != null) {
            i = R.id.textViewXrefName;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewXrefName);
            if (appCompatTextView != null) {
                i = R.id.textViewXrefStatus;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewXrefStatus);
                if (appCompatTextView2 != null) {
                    // The root is cast only here, after all three children are found; a root of
                    // another type throws ClassCastException.
                    return new XrefLostsFileNameItemBinding((LinearLayoutCompat) view, appCompatImageView, appCompatTextView, appCompatTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static XrefLostsFileNameItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and no attach, so the returned root has no parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static XrefLostsFileNameItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated unattached; the addView call below needs a non-null viewGroup when z is
        // true.
        View inflate = layoutInflater.inflate(R.layout.xref_losts_file_name_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
