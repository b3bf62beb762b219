/*
 * Custom view that draws a white 270-degree arc stroke and spins it. While the view is visible,
 * each onDraw advances the start angle and schedules the next redraw 40 ms later.
 */
package com.brivato.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turning ring shown while a drawing is saved or loaded.
 */
public class RoundProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mStartAngle;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The 4 dp stroke width is converted to pixels through the display density.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the stroke stays inside the view bounds
        // instead of being clipped.
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
        // When the view is not visible, no further redraw is scheduled and the loop stops until
        // something invalidates the view again.
        if (getVisibility() == VISIBLE) {
            // Adds 10 degrees per frame and wraps at 360, so 350 becomes 0. At 40 ms per frame,
            // one full turn takes 36 frames, about 1.44 s.
            mStartAngle = (mStartAngle + 10) % 360;
            postInvalidateDelayed(40);
        }
    }
}
