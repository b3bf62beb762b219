/*
 * Gives typed access to the views of the dialog_custom_cloud_share layout: two buttons, a frame
 * layout, two radio buttons, two radio groups and four text views, all under a LinearLayout root.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance holds eleven non-null child references plus the root. bind looks the ids up one
 * by one in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * An instance keeps no state beyond these final references.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;

public final class DialogCustomCloudShareBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose declared type is LinearLayout, so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonShareCancel;

    @NonNull
    public final Button buttonShareOk;

    @NonNull
    public final FrameLayout frameLayoutVipShareOk;

    @NonNull
    public final RadioButton radioButtonGone;

    @NonNull
    public final RadioButton radioButtonVisible;

    @NonNull
    public final RadioGroup radioGroupNoteInfoState;

    @NonNull
    public final TextView textViewShareMiniProgramTips;

    @NonNull
    public final TextView textViewShareTitle;

    @NonNull
    public final TextView textViewVipShareOk;

    @NonNull
    public final RadioGroup validityTimeRadioGroup;

    @NonNull
    public final TextView viewNoteSetting;

    /**
     * Private so that instances come only from bind, after every lookup has returned a non-null
     * view; the arguments are stored as given.
     */
    private DialogCustomCloudShareBinding(@NonNull LinearLayout rootView,
                                          @NonNull Button buttonShareCancel, @NonNull Button buttonShareOk,
                                          @NonNull FrameLayout frameLayoutVipShareOk, @NonNull RadioButton radioButtonGone,
                                          @NonNull RadioButton radioButtonVisible,
                                          @NonNull RadioGroup radioGroupNoteInfoState,
                                          @NonNull TextView textViewShareMiniProgramTips,
                                          @NonNull TextView textViewShareTitle, @NonNull TextView textViewVipShareOk,
                                          @NonNull RadioGroup validityTimeRadioGroup, @NonNull TextView viewNoteSetting) {
        this.rootView = rootView;
        this.buttonShareCancel = buttonShareCancel;
        this.buttonShareOk = buttonShareOk;
        this.frameLayoutVipShareOk = frameLayoutVipShareOk;
        this.radioButtonGone = radioButtonGone;
        this.radioButtonVisible = radioButtonVisible;
        this.radioGroupNoteInfoState = radioGroupNoteInfoState;
        this.textViewShareMiniProgramTips = textViewShareMiniProgramTips;
        this.textViewShareTitle = textViewShareTitle;
        this.textViewVipShareOk = textViewVipShareOk;
        this.validityTimeRadioGroup = validityTimeRadioGroup;
        this.viewNoteSetting = viewNoteSetting;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout; the value is the root that
     * bind received and cast once.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the root gets no layout params from a container, and
     * the caller must place getRoot() into a dialog or view tree itself.
     */
    @NonNull
    public static DialogCustomCloudShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCloudShareBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params for the root;
        // attachment is left to the next step, which calls addView on parent, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_cloud_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree that already contains these ids, not only one made by inflate.
     */
    @NonNull
    public static DialogCustomCloudShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.buttonShareCancel;
            // The generic result of findChildViewById is cast to Button at this assignment, so a
            // view of another class under this id throws ClassCastException here, while an absent
            // id gives null.
            Button buttonShareCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonShareCancel == null) {
                break missingId;
            }

            id = R.id.buttonShareOk;
            Button buttonShareOk = ViewBindings.findChildViewById(rootView, id);
            if (buttonShareOk == null) {
                break missingId;
            }

            id = R.id.frameLayoutVipShareOk;
            FrameLayout frameLayoutVipShareOk = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutVipShareOk == null) {
                break missingId;
            }

            id = R.id.radioButtonGone;
            RadioButton radioButtonGone = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonGone == null) {
                break missingId;
            }

            id = R.id.radioButtonVisible;
            RadioButton radioButtonVisible = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonVisible == null) {
                break missingId;
            }

            id = R.id.radioGroupNoteInfoState;
            RadioGroup radioGroupNoteInfoState = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupNoteInfoState == null) {
                break missingId;
            }

            id = R.id.textViewShareMiniProgramTips;
            TextView textViewShareMiniProgramTips = ViewBindings.findChildViewById(rootView, id);
            if (textViewShareMiniProgramTips == null) {
                break missingId;
            }

            id = R.id.textViewShareTitle;
            TextView textViewShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewShareTitle == null) {
                break missingId;
            }

            id = R.id.textViewVipShareOk;
            TextView textViewVipShareOk = ViewBindings.findChildViewById(rootView, id);
            if (textViewVipShareOk == null) {
                break missingId;
            }

            id = R.id.validityTimeRadioGroup;
            RadioGroup validityTimeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (validityTimeRadioGroup == null) {
                break missingId;
            }

            id = R.id.viewNoteSetting;
            TextView viewNoteSetting = ViewBindings.findChildViewById(rootView, id);
            if (viewNoteSetting == null) {
                break missingId;
            }

            // The cast runs only after all eleven lookups succeed; a root that is not a
            // LinearLayout throws ClassCastException here, not the missing-view error.
            return new DialogCustomCloudShareBinding((LinearLayout) rootView, buttonShareCancel,
                    buttonShareOk, frameLayoutVipShareOk, radioButtonGone, radioButtonVisible,
                    radioGroupNoteInfoState, textViewShareMiniProgramTips, textViewShareTitle,
                    textViewVipShareOk, validityTimeRadioGroup, viewNoteSetting);
        }
        // id still holds the value set before the failing lookup: if buttonShareCancel is found
        // but buttonShareOk is not, id equals R.id.buttonShareOk, and the message carries its full
        // name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported; ids later in the order stay unnamed until the
        // earlier one is present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
