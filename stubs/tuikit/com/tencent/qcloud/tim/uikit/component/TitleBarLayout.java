/*
 * Replacement for Tencent TUIKit: a top bar with a back button, a title and a right button.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView mLeftTitle;
    private final TextView mCenterTitle;
    private final TextView mRightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftTitle = new TextView(context);
        mLeftTitle.setText("<");
        mCenterTitle = new TextView(context);
        mCenterTitle.setGravity(Gravity.CENTER);
        mRightTitle = new TextView(context);
        addView(mLeftTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mCenterTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftTitle.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightTitle.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mCenterTitle.setText(title);
    }

    public TextView getMiddleTitle() {
        return mCenterTitle;
    }
}
