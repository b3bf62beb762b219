/*
 * Binds activity_image_previews. Its RelativeLayout root holds a HackyViewPagerFixed pager, a
 * RadioGroup, one RadioButton, an image-and-text content area and a PopupWindowsCAD_TextEdit view.
 * bind looks up the seven ids in a fixed order and builds the binding only when every one
 * resolves. Otherwise it throws for the first missing id. Callers either go through inflate or
 * hand an existing tree to bind.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.view.HackyViewPagerFixed;
import com.stone.app.ui.view.PopupWindowsCAD_TextEdit;

public final class ActivityImagePreviewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewNoteImageContent;

    /**
     * The field name drops the underscore from its type name PopupWindowsCAD_TextEdit; its id is
     * popupWindowsCADTextEdit.
     */
    @NonNull
    public final PopupWindowsCAD_TextEdit popupWindowsCADTextEdit;

    /**
     * radioButton0 and radioGroupBanner are each looked up from rootView, not one through the
     * other, so each needs its own id in the layout.
     */
    @NonNull
    public final RadioButton radioButton0;

    @NonNull
    public final RadioGroup radioGroupBanner;

    @NonNull
    public final TextView textViewNoteImageContent;

    @NonNull
    public final LinearLayout viewImageContent;

    @NonNull
    public final HackyViewPagerFixed viewpagerMultiImagePreview;

    /**
     * The constructor takes the seven children in the same order as bind's lookups, after the
     * root.
     */
    private ActivityImagePreviewsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageViewNoteImageContent,
            @NonNull PopupWindowsCAD_TextEdit popupWindowsCADTextEdit,
            @NonNull RadioButton radioButton0, @NonNull RadioGroup radioGroupBanner,
            @NonNull TextView textViewNoteImageContent, @NonNull LinearLayout viewImageContent,
            @NonNull HackyViewPagerFixed viewpagerMultiImagePreview) {
        this.rootView = rootView;
        this.imageViewNoteImageContent = imageViewNoteImageContent;
        this.popupWindowsCADTextEdit = popupWindowsCADTextEdit;
        this.radioButton0 = radioButton0;
        this.radioGroupBanner = radioGroupBanner;
        this.textViewNoteImageContent = textViewNoteImageContent;
        this.viewImageContent = viewImageContent;
        this.viewpagerMultiImagePreview = viewpagerMultiImagePreview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewsBinding inflate(@NonNull LayoutInflater inflater) {
        // This forwards a null parent and false, so the returned root is detached and its own
        // layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. The addView below does the attaching,
        // which keeps the return value of inflate equal to the new root.
        View root = inflater.inflate(R.layout.activity_image_previews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePreviewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageViewNoteImageContent;
            ImageView imageViewNoteImageContent = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNoteImageContent == null) {
                break missingId;
            }

            // This lookup is typed as PopupWindowsCAD_TextEdit. The call's generic return type
            // makes the assignment compile, so a layout view of another class with this id would
            // fail with a ClassCastException.
            id = R.id.popupWindowsCADTextEdit;
            PopupWindowsCAD_TextEdit popupWindowsCADTextEdit = ViewBindings.findChildViewById(rootView, id);
            if (popupWindowsCADTextEdit == null) {
                break missingId;
            }

            id = R.id.radioButton0;
            RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton0 == null) {
                break missingId;
            }

            id = R.id.radioGroupBanner;
            RadioGroup radioGroupBanner = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupBanner == null) {
                break missingId;
            }

            id = R.id.textViewNoteImageContent;
            TextView textViewNoteImageContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewNoteImageContent == null) {
                break missingId;
            }

            id = R.id.viewImageContent;
            LinearLayout viewImageContent = ViewBindings.findChildViewById(rootView, id);
            if (viewImageContent == null) {
                break missingId;
            }

            // The id is viewpager_multi_image_preview with underscores, while the field is
            // viewpagerMultiImagePreview.
            id = R.id.viewpager_multi_image_preview;
            HackyViewPagerFixed viewpagerMultiImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (viewpagerMultiImagePreview == null) {
                break missingId;
            }

            // This is reached only when all seven lookups succeed. The RelativeLayout cast is the
            // last check, and it throws ClassCastException for any other root type.
            return new ActivityImagePreviewsBinding((RelativeLayout) rootView,
                    imageViewNoteImageContent, popupWindowsCADTextEdit, radioButton0, radioGroupBanner,
                    textViewNoteImageContent, viewImageContent, viewpagerMultiImagePreview);
        }
        // id still holds the value from the failed step. For example, if radioGroupBanner is
        // missing, the message names radioGroupBanner, and the later lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
