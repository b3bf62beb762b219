/*
 * Binds the zxing_activity_capture layout. Its root is a FrameLayout holding two buttons, a
 * SurfaceView, two text views, a nested FrameLayout and a ViewfinderView from the com.stone.zxing
 * library. bind looks up these seven children by ID one after another, stops at the first null and
 * throws an exception naming its resource. Otherwise it builds the binding with the root cast to
 * FrameLayout. Both inflate overloads inflate the layout and then delegate to bind, so every
 * binding has all eight fields non-null.
 */
package com.caltedex.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.R;
import com.stone.zxing.client.view.ViewfinderView;

public final class ZxingActivityCaptureBinding implements ViewBinding {
    @NonNull
    public final Button buttonBack;
    @NonNull
    public final Button buttonMore;
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView textViewTip;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final FrameLayout viewMoreShowPop;
    /**
     * Its type comes from com.stone.zxing.client.view; the cast in bind throws ClassCastException
     * if the layout holds a different view type under viewfinder_view.
     */
    @NonNull
    public final ViewfinderView viewfinderView;

    private ZxingActivityCaptureBinding(@NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull Button button2, @NonNull SurfaceView surfaceView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull FrameLayout frameLayout2, @NonNull ViewfinderView viewfinderView) {
        this.rootView = frameLayout;
        this.buttonBack = button;
        this.buttonMore = button2;
        this.previewView = surfaceView;
        this.textViewTip = textView;
        this.textViewTitle = textView2;
        this.viewMoreShowPop = frameLayout2;
        this.viewfinderView = viewfinderView;
    }

    @NonNull
    public static ZxingActivityCaptureBinding bind(@NonNull View view) {
        // i is updated before each lookup, so when one returns null the exception reports that ID;
        // for instance, if buttonBack and buttonMore exist but preview_view does not, i equals
        // R.id.preview_view when the nested checks fall through to the throw.
        int i = R.id.buttonBack;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.buttonBack);
        if (button != null) {
            i = R.id.buttonMore;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.buttonMore);
            if (button2 != null) {
                i = R.id.preview_view;
                SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(view, R.id.preview_view);
                if (surfaceView != null) {
                    i = R.id.textViewTip;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textViewTip);
                    if (textView != null) {
                        i = R.id.textViewTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textViewTitle);
                        if (textView2 != null) {
                            i = R.id.viewMoreShowPop;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.viewMoreShowPop);
                            if (frameLayout != null) {
                                i = R.id.viewfinder_view;
                                ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(view, R.id.viewfinder_view);
                                if (viewfinderView != null) {
                                    // Reached only when all seven lookups return non-null; the
                                    // root cast throws ClassCastException if the root is not a
                                    // FrameLayout.
                                    return new ZxingActivityCaptureBinding((FrameLayout) view, button, button2, surfaceView, textView, textView2, frameLayout, viewfinderView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZxingActivityCaptureBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and no attach, so the returned root has no parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZxingActivityCaptureBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here regardless of z; adding to viewGroup is done below instead,
        // which needs a non-null viewGroup when z is true.
        View inflate = layoutInflater.inflate(R.layout.zxing_activity_capture, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
