/*
 * Binds the activity_image_choose_folder layout. Its LinearLayout root carries two TextViews,
 * count and name, and two ImageViews. bind resolves the four by id and returns a binding only if
 * all of them exist; otherwise it throws, naming the first absent id. Both inflate overloads end
 * in bind.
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

public final class ActivityImageChooseFolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final ImageView imageViewSelected;

    @NonNull
    public final TextView name;

    /**
     * Field and parameter names match the ids exactly here, so count and name correspond to
     * R.id.count and R.id.name.
     */
    private ActivityImageChooseFolderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView count, @NonNull ImageView imageViewLogo,
            @NonNull ImageView imageViewSelected, @NonNull TextView name) {
        this.rootView = rootView;
        this.count = count;
        this.imageViewLogo = imageViewLogo;
        this.imageViewSelected = imageViewSelected;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageChooseFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflate(inflater, null, false): the tree stays detached and has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageChooseFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the caller must pass a non-null parent, because addView is
        // called on it directly.
        View root = inflater.inflate(R.layout.activity_image_choose_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageChooseFolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches only below the given rootView. A lookup therefore depends
            // on the tree it is given, not on whatever else is on screen.
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.imageViewLogo;
            ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo == null) {
                break missingId;
            }

            id = R.id.imageViewSelected;
            ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelected == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException even though
            // all four children were found.
            return new ActivityImageChooseFolderBinding((LinearLayout) rootView, count, imageViewLogo,
                    imageViewSelected, name);
        }
        // getResourceName turns the numeric id back into its package:id/name form, so the message
        // names the view, for example the one with id count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
