/*
 * Draws round progress: setProgress clamps the value to 0..100 and requests a redraw, and onDraw
 * paints a full grey ring, then a white arc over it that starts at the top and runs clockwise in
 * proportion to the progress.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress (0..100): a grey ring with a white arc for the part done.
 */
public class CircleProgressBar extends View {
    private int mProgress;
    private final Paint mPaintBack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFront = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp stroke converted to pixels by the screen density, shared by both paints.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mPaintBack.setStyle(Paint.Style.STROKE);
        mPaintBack.setStrokeWidth(stroke);
        mPaintBack.setColor(Color.GRAY);
        mPaintFront.setStyle(Paint.Style.STROKE);
        mPaintFront.setStrokeWidth(stroke);
        mPaintFront.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the ring's outer edge stays inside the view's
        // bounds.
        float half = mPaintBack.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, 0, 360, false, mPaintBack);
        // Start angle -90 is twelve o'clock; the sweep is 360 * progress / 100, so progress 25
        // draws a 90-degree quarter arc.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100f, false, mPaintFront);
    }
}
