package com.melririo;

import android.graphics.RectF;
import android.view.View;

/**
 * One highlighted view of a guide overlay: the view and the shape its hole is cut in. The hole's
 * bounds are read from where the view is on screen when asked, not when the bean is made.
 */
public class HoleBean {
    /** Shapes of the hole. */
    public static final int TYPE_RECTANGLE = 0;
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_OVAL = 2;

    private final View mHole;
    private final int mType;

    public HoleBean(View hole, int type) {
        this.mHole = hole;
        this.mType = type;
    }

    public View getHole() {
        return mHole;
    }

    public int getType() {
        return mType;
    }

    /**
     * The view's bounds in window coordinates; an empty rectangle when the view is gone.
     */
    public RectF getRectF() {
        RectF rectF = new RectF();
        if (mHole != null) {
            int[] location = new int[2];
            mHole.getLocationInWindow(location);
            rectF.left = location[0];
            rectF.top = location[1];
            rectF.right = location[0] + mHole.getWidth();
            rectF.bottom = location[1] + mHole.getHeight();
        }
        return rectF;
    }

    public float getRadius() {
        RectF rectF = getRectF();
        return Math.max(rectF.width(), rectF.height()) / 2f;
    }
}
