/*
 * Binds activity_image_choose_photo, whose root is a FrameLayout rather than a LinearLayout. The
 * root holds an item image, a selection image and two LinearLayouts. inflate builds the tree and
 * passes it to bind, which resolves the four children by id in a fixed order. It returns the
 * binding when all four are present and throws with the first missing id otherwise.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class ActivityImageChoosePhotoBinding implements ViewBinding {
    /**
     * The root is kept as a FrameLayout, so getRoot can return that narrower type and callers need
     * no cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewItem;

    @NonNull
    public final ImageView imageViewSelected;

    @NonNull
    public final LinearLayout linearLayoutCamera;

    @NonNull
    public final LinearLayout linearLayoutSelected;

    private ActivityImageChoosePhotoBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageViewItem, @NonNull ImageView imageViewSelected,
            @NonNull LinearLayout linearLayoutCamera, @NonNull LinearLayout linearLayoutSelected) {
        this.rootView = rootView;
        this.imageViewItem = imageViewItem;
        this.imageViewSelected = imageViewSelected;
        this.linearLayoutCamera = linearLayoutCamera;
        this.linearLayoutSelected = linearLayoutSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_choose_photo, parent, false);
        if (attachToParent) {
            // The root is added with addView after inflation, which gives it the layout params the
            // inflater built from parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageChoosePhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageViewItem;
            ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
            if (imageViewItem == null) {
                break missingId;
            }

            // The id imageViewSelected is also used in the folder binding. Each binding searches
            // only its own rootView, so the shared id does not mix views across the two.
            id = R.id.imageViewSelected;
            ImageView imageViewSelected = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelected == null) {
                break missingId;
            }

            id = R.id.linearLayoutCamera;
            LinearLayout linearLayoutCamera = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCamera == null) {
                break missingId;
            }

            id = R.id.linearLayoutSelected;
            LinearLayout linearLayoutSelected = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutSelected == null) {
                break missingId;
            }

            // Casting to FrameLayout requires the root element of the inflated layout to be a
            // FrameLayout; any other type throws ClassCastException here.
            return new ActivityImageChoosePhotoBinding((FrameLayout) rootView, imageViewItem,
                    imageViewSelected, linearLayoutCamera, linearLayoutSelected);
        }
        // This is reached only by a break, with id still set to the lookup that returned null. For
        // example, a missing linearLayoutCamera is reported by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
