/*
 * Gives typed access to the three views of the line-measurement input panel, whose root must be a
 * LinearLayout, by the same path as the other panel bindings here. The inflate overloads build the
 * view tree and end in bind, which resolves each id in turn and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * 测量直线
 */
public final class CadmainInputPanelMeasureLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imageButtonInputPanelCancel;

    @NonNull
    public final AutoResizeTextView textViewInputMeasureAngle;

    @NonNull
    public final AutoResizeTextView textViewInputMeasureLength;

    /**
     * Private, so instances come only from bind, after every view has been checked for null.
     */
    private CadmainInputPanelMeasureLineBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton imageButtonInputPanelCancel,
            @NonNull AutoResizeTextView textViewInputMeasureAngle,
            @NonNull AutoResizeTextView textViewInputMeasureLength) {
        this.rootView = rootView;
        this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
        this.textViewInputMeasureAngle = textViewInputMeasureAngle;
        this.textViewInputMeasureLength = textViewInputMeasureLength;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CadmainInputPanelMeasureLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation; attachToParent true requires a
     * non-null parent.
     */
    @NonNull
    public static CadmainInputPanelMeasureLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cadmain_input_panel_measure_line, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CadmainInputPanelMeasureLineBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so the first missing view can be named in the exception.
        int id;
        // Any break leaves id holding the failed lookup, which the code after the block turns into
        // the exception message.
        missingId: {
            id = R.id.imageButtonInputPanel_Cancel;
            ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonInputPanelCancel == null) {
                break missingId;
            }

            id = R.id.textViewInputMeasureAngle;
            AutoResizeTextView textViewInputMeasureAngle = ViewBindings.findChildViewById(rootView, id);
            if (textViewInputMeasureAngle == null) {
                break missingId;
            }

            id = R.id.textViewInputMeasureLength;
            AutoResizeTextView textViewInputMeasureLength = ViewBindings.findChildViewById(rootView, id);
            if (textViewInputMeasureLength == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the bound root is not a LinearLayout.
            return new CadmainInputPanelMeasureLineBinding((LinearLayout) rootView,
                    imageButtonInputPanelCancel, textViewInputMeasureAngle, textViewInputMeasureLength);
        }
        // If both the angle and length views are absent, only the angle id is named, because it is
        // looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
