/*
 * Replacement for Tencent TUIKit: the panel of extra input actions. It holds the actions the app's
 * chat listens for: "Drawing" (send a drawing, ChatEvent 1118754), "Drawings" (the conversation's
 * drawing list, 17900069) and "Co-view" (view the conversation's shared drawing together,
 * 17900071); the panel folds away after a tap.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;

import org.greenrobot.eventbus.EventBus;

public class InputMoreLayout extends LinearLayout {
    public InputMoreLayout(Context context) {
        this(context, null);
    }

    public InputMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addAction("Drawing", 1118754);
        addAction("Drawings", 17900069);
        addAction("Co-view", 17900071);
    }

    private void addAction(String text, int eventCode) {
        Button action = new Button(getContext());
        action.setText(text);
        action.setOnClickListener(v -> {
            setVisibility(GONE);
            EventBus.getDefault().post(new ChatEvent(eventCode));
        });
        addView(action);
    }
}
