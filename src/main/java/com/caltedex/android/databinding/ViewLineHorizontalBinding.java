/*
 * Binds the view_line_horizontal layout, which has no child views to look up, so the binding keeps
 * only its root view.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltedex.android.R;

public final class ViewLineHorizontalBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewLineHorizontalBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static ViewLineHorizontalBinding bind(@NonNull View view) {
        // bind only rejects null, throwing NullPointerException with the message rootView; any
        // non-null view is accepted whatever its type or children.
        if (view != null) {
            return new ViewLineHorizontalBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewLineHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewLineHorizontalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached; it is added to viewGroup only when z is true, so viewGroup must be
        // non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.view_line_horizontal, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
