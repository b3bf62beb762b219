package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that is as high as it is wide (grid cells of files and commands).
 */
public class StoneSquareLayout extends LinearLayout {

    public StoneSquareLayout(Context context) {
        super(context);
    }

    public StoneSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoneSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
