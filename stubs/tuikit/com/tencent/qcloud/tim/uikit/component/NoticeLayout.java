/*
 * Replacement for Tencent TUIKit: a notice strip above the messages (a text and an action text).
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NoticeLayout extends LinearLayout {
    private final TextView mContent;
    private final TextView mContentExtra;

    public NoticeLayout(Context context) {
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mContent = new TextView(context);
        mContentExtra = new TextView(context);
        addView(mContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mContentExtra);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public TextView getContent() {
        return mContent;
    }

    public TextView getContentExtra() {
        return mContentExtra;
    }
}
