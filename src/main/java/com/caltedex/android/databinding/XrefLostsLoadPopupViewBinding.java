/*
 * Binds the xref_losts_load_popup_view layout: a LinearLayoutCompat root containing a close image,
 * a progress bar and two text views. bind finds four children by ID in a fixed order. If any
 * lookup returns null, it throws and names the first absent view. The root is exposed twice, as
 * the private rootView returned by getRoot and as the public linearLayoutXrefPopupView, so both
 * fields always refer to the same object. Both inflate overloads inflate the layout and pass the
 * result to bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class XrefLostsLoadPopupViewBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageViewCloseXrefPopupView;
    /**
     * Not looked up by ID: bind passes the root view here, so this is the same instance getRoot
     * returns.
     */
    @NonNull
    public final LinearLayoutCompat linearLayoutXrefPopupView;
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final ProgressBar progressBarXrefPopupView;
    @NonNull
    public final AppCompatTextView textViewMessageXrefPopupView;
    @NonNull
    public final AppCompatTextView textViewProgressXrefPopupView;

    private XrefLostsLoadPopupViewBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayoutCompat;
        this.imageViewCloseXrefPopupView = appCompatImageView;
        this.linearLayoutXrefPopupView = linearLayoutCompat2;
        this.progressBarXrefPopupView = progressBar;
        this.textViewMessageXrefPopupView = appCompatTextView;
        this.textViewProgressXrefPopupView = appCompatTextView2;
    }

    @NonNull
    public static XrefLostsLoadPopupViewBinding bind(@NonNull View view) {
        // i names the view currently being looked up, so the message below reports the first
        // missing one; for example, a missing textViewMessageXrefPopupView leaves i at
        // R.id.textViewMessageXrefPopupView.
        int i = R.id.imageViewCloseXrefPopupView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageViewCloseXrefPopupView);
        if (appCompatImageView != null) {
            // The cast happens after the close image is found but before the other lookups, so a
            // root that is not a LinearLayoutCompat throws ClassCastException at this point.
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
            i = R.id.progressBarXrefPopupView;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBarXrefPopupView);
            if (progressBar != null) {
                i = R.id.textViewMessageXrefPopupView;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewMessageXrefPopupView);
                if (appCompatTextView != null) {
                    i = R.id.textViewProgressXrefPopupView;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textViewProgressXrefPopupView);
                    if (appCompatTextView2 != null) {
                        // linearLayoutCompat is passed twice, filling both rootView and
                        // linearLayoutXrefPopupView.
                        return new XrefLostsLoadPopupViewBinding(linearLayoutCompat, appCompatImageView, linearLayoutCompat, progressBar, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static XrefLostsLoadPopupViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and no attach, so the popup root comes back detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static XrefLostsLoadPopupViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching; when z is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.xref_losts_load_popup_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
