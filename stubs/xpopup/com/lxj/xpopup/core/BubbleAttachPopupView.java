/*
 * Replacement for XPopup (com.lxj.xpopup): an attached popup on a rounded bubble of a set colour.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class BubbleAttachPopupView extends AttachPopupView {

    private final GradientDrawable bubble = new GradientDrawable();
    private int arrowRadius;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(context.getResources().getDisplayMetrics().density * 6);
        container.setBackground(bubble);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        return this;
    }

    /**
     * Only stored here; no arrow is drawn, unlike XPopup, whose bubble draws its arrow.
     */
    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        return this;
    }

    public int getArrowRadius() {
        return arrowRadius;
    }
}
