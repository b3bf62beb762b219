/*
 * Clips a FrameLayout to a rounded rectangle. setRadius installs an outline provider that reports
 * the view's bounds with the stored corner radius and turns on clipping to that outline. A radius
 * of 0 or less restores the background's outline and turns clipping off.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import android.widget.FrameLayout;

/**
 * FrameLayout with round corners: its content is clipped to a rounded rectangle of the given radius
 * (in pixels; 0 draws square corners).
 */
public class RCView_FrameLayout extends FrameLayout {
    /**
     * Corner radius in pixels; the outline provider reads it each time the outline is computed.
     */
    private float mRadius;

    public RCView_FrameLayout(Context context) {
        this(context, null);
    }

    public RCView_FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCView_FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        this.mRadius = radius;
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Uses the current width and height, so the outline follows the view's size
                    // whenever it is computed again.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
                }
            });
            setClipToOutline(true);
        } else {
            setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            setClipToOutline(false);
        }
        // Makes the outline be computed again so a new radius shows without waiting for a layout
        // change.
        invalidateOutline();
    }
}
