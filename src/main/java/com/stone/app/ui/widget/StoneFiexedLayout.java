package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout of a fixed shape: as high as it is wide (the cells of the block insert list).
 */
public class StoneFiexedLayout extends FrameLayout {

    public StoneFiexedLayout(Context context) {
        super(context);
    }

    public StoneFiexedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoneFiexedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
