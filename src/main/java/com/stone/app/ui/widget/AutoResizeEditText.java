/*
 * Shrinks the text size in 1 px steps from a remembered maximum until the whole text fits the
 * inner width on one line, or until the 8sp floor is reached. It fits again after the text, the
 * width or the requested size changes. The maximum comes from the constructors and from each
 * outside setTextSize call. The mResizing flag marks the fit's own size change, so that change
 * neither replaces the maximum nor starts another fit.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * AppCompatEditText that makes its text smaller, down to a minimum size, so that the text fits its width
 * on one line; it never grows above the size set from the layout or setTextSize.
 */
public class AutoResizeEditText extends AppCompatEditText {
    private static final float MIN_TEXT_SIZE_SP = 8;
    private float mMaxTextSize;
    private boolean mResizing;

    public AutoResizeEditText(Context context) {
        this(context, null);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onTextChanged can run inside the super constructor, before this line; mMaxTextSize is
        // still 0 then, so fitText returns early.
        mMaxTextSize = getTextSize();
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!mResizing) {
            mMaxTextSize = getTextSize();
            fitText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width matters for a one-line fit, so a change of height alone does not start
        // one.
        if (w != oldw) fitText();
    }

    private void fitText() {
        if (mResizing || mMaxTextSize <= 0) return;
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text == null || text.length() == 0) return;
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        // E.g. max 48 px, floor 16 px (8sp at density 2), text 300 px wide at 48 px in 250 px: it
        // tries 47, 46 and so on until the measure is at most 250. Each fit starts from the
        // maximum, so shorter text grows back.
        while (size > minSize && paint.measureText(text, 0, text.length()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            mResizing = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mResizing = false;
        }
    }
}
