/*
 * Replacement for XPopup (com.lxj.xpopup): a popup placed next to a view (PopupInfo.atView):
 * below it, or above it when so set or when there is no room below; left-aligned with it (or
 * centred on it), moved by offsetX/offsetY.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends ContainerPopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams containerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo.atView;
        if (at == null) {
            return;
        }
        int[] atLoc = new int[2];
        at.getLocationOnScreen(atLoc);
        int[] myLoc = new int[2];
        getLocationOnScreen(myLoc);
        int atX = atLoc[0] - myLoc[0];
        int atY = atLoc[1] - myLoc[1];
        int w = container.getMeasuredWidth();
        int h = container.getMeasuredHeight();
        int x = popupInfo.isCenterHorizontal ? atX + (at.getWidth() - w) / 2 : atX;
        if (x + w > getWidth()) {
            x = Math.max(0, atX + at.getWidth() - w);
        }
        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom && atY + at.getHeight() + h > getHeight() && atY - h >= 0);
        int y = above ? atY - h - popupInfo.offsetY : atY + at.getHeight() + popupInfo.offsetY;
        x += popupInfo.offsetX;
        container.layout(x, y, x + w, y + h);
    }
}
