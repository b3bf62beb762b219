/*
 * Keeps a progress clamped to 0..100 together with its text, and on each draw paints a translucent
 * fill over that share of the width, beneath the text.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose background fills from the left with the progress (0..100) and shows a text.
 */
public class ProgressTextView extends AppCompatTextView {
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x332196F3);
    }

    /**
     * The text and the progress change together; e.g. progress 25 on a 160 px view fills 40 px.
     */
    public void setProgress(int progress, String text) {
        mProgress = Math.max(0, Math.min(100, progress));
        setText(text);
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 0 the rectangle has zero width and shows nothing.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
        super.onDraw(canvas);
    }
}
