/*
 * Wraps ViewPager with a flag that, when cleared, turns off swiping between pages.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class StoneViewPaper extends ViewPager {

    // 是否可以进行滑动
    private boolean isScrollable = true;

    public StoneViewPaper(Context context) {
        super(context);
    }

    public StoneViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return isScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When not scrollable, both touch methods return false, so the pager neither intercepts
        // nor consumes touches and they reach its children and parent instead of paging.
        if (!isScrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollable) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }
}
