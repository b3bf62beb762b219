/*
 * Binds activity_image_preview_item: a RelativeLayout root holding a thumbnail ImageView, a
 * PhotoView, a ProgressBar and the LinearLayout that contains it. bind finds the four children by
 * id, one after another. If all are present it wraps them with the root; otherwise it throws,
 * naming the first id that returned null. The inflate overloads only produce the tree for bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class ActivityImagePreviewItemBinding implements ViewBinding {
    /**
     * The root is typed as RelativeLayout to match the layout's root element, and getRoot returns
     * it with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewThumb;

    /**
     * The field keeps the PhotoView type from com.luck.picture.lib, so callers can use that
     * class's methods without a cast.
     */
    @NonNull
    public final PhotoView photoViewShow;

    @NonNull
    public final ProgressBar progressbarDialogProcess;

    @NonNull
    public final LinearLayout viewProgress;

    private ActivityImagePreviewItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageViewThumb, @NonNull PhotoView photoViewShow,
            @NonNull ProgressBar progressbarDialogProcess, @NonNull LinearLayout viewProgress) {
        this.rootView = rootView;
        this.imageViewThumb = imageViewThumb;
        this.photoViewShow = photoViewShow;
        this.progressbarDialogProcess = progressbarDialogProcess;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards means bind always
        // gets the new root. Inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_image_preview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePreviewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageViewThumb;
            ImageView imageViewThumb = ViewBindings.findChildViewById(rootView, id);
            if (imageViewThumb == null) {
                break missingId;
            }

            id = R.id.photoViewShow;
            PhotoView photoViewShow = ViewBindings.findChildViewById(rootView, id);
            if (photoViewShow == null) {
                break missingId;
            }

            // The id uses underscores (progressbar_dialog_process); the field name is
            // progressbarDialogProcess.
            id = R.id.progressbar_dialog_process;
            ProgressBar progressbarDialogProcess = ViewBindings.findChildViewById(rootView, id);
            if (progressbarDialogProcess == null) {
                break missingId;
            }

            id = R.id.viewProgress;
            LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            // All four locals are non-null at this point; the cast assumes the layout's root
            // element is a RelativeLayout.
            return new ActivityImagePreviewItemBinding((RelativeLayout) rootView, imageViewThumb,
                    photoViewShow, progressbarDialogProcess, viewProgress);
        }
        // Example: if photoViewShow is absent, imageViewThumb has already been found, id holds
        // R.id.photoViewShow, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
