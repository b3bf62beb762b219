/*
 * Replacement for Tencent TUIKit: the input row of a chat: a text field, a send button, a button
 * that folds the input away and the "+" button that opens the more panel (its drawing action);
 * send hands the text to the send listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreLayout;

/**
 * Builds the chat input row in code: a text field, send and "+" buttons, and a hidden more panel
 * that "+" shows or hides. Send passes non-blank text to the listener and then clears the field.
 * In this stub the CAD theme flag is only stored, and nothing reads it.
 */
public class InputLayout extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText mInputText;
    private final Button mSendButton;
    private final AppCompatImageView mRetractInputImageView;
    private final AppCompatImageView mMoreRedRoundImageView;
    private final Button mMoreButton;
    private final InputMoreLayout mInputMoreLayout;
    private OnSendListener mOnSendListener;
    private boolean mIsChatCADTheme;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mRetractInputImageView = new AppCompatImageView(context);
        mInputText = new EditText(context);
        mSendButton = new Button(context);
        mSendButton.setText("Send");
        mMoreRedRoundImageView = new AppCompatImageView(context);
        mMoreButton = new Button(context);
        mMoreButton.setText("+");
        mInputMoreLayout = new InputMoreLayout(context);
        mInputMoreLayout.setVisibility(GONE);
        addView(mRetractInputImageView);
        addView(mInputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mSendButton);
        addView(mMoreButton);
        addView(mMoreRedRoundImageView);
        addView(mInputMoreLayout);
        mMoreButton.setOnClickListener(v -> mInputMoreLayout.setVisibility(
                mInputMoreLayout.getVisibility() == VISIBLE ? GONE : VISIBLE));
        mSendButton.setOnClickListener(v -> {
            String text = mInputText.getText().toString();
            if (!text.trim().isEmpty() && mOnSendListener != null) {
                mOnSendListener.onSend(text);
                mInputText.setText("");
            }
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        mOnSendListener = listener;
    }

    public EditText getInputText() {
        return mInputText;
    }

    public Button getSendButton() {
        return mSendButton;
    }

    public ImageView getRetractInputImageView() {
        return mRetractInputImageView;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInputText.getWindowToken(), 0);
        }
        mInputText.clearFocus();
    }

    public void hideMoreRedRoundImageView() {
        mMoreRedRoundImageView.setVisibility(GONE);
    }

    public void setIsChatCADTheme(boolean isChatCADTheme) {
        mIsChatCADTheme = isChatCADTheme;
    }
}
