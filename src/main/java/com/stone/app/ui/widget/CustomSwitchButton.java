/*
 * Draws an on or off background drawable across the padded area with a knob bitmap on top, and
 * lets the user drag the knob and release it to change the state. onDraw snaps the knob to the end
 * that matches mIsOn unless a drag is in progress. mIsInSwitchButton marks a drag from a press on
 * the knob until release or cancel. A release sets mIsOn from the lift position and notifies the
 * listener, while setSwitchOn changes the state without notifying.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caltedex.android.R;

/**
 * 自定义开关滑块控件
 */
public class CustomSwitchButton extends View {

    private OnSwitchChangeListener mOnSwitchChangeListener;
    private boolean mIsInSwitchButton = false;
    private boolean mIsOn = false;
    private Drawable mOnDrawable;
    private Drawable mOffDrawable;
    /**
     * Built on the first draw from the padding and size at that time, and reused for every later
     * draw.
     */
    private Rect mBackgrounRect;

    /**
     * Holds the knob's position; its x is the knob's left edge in view coordinates.
     */
    private SwitchButtonInner mSwitchButton;

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void fireOnSwitchChanged(boolean isOn) {
        if (mOnSwitchChangeListener != null) {
            mOnSwitchChangeListener.onSwitchChanged(this, isOn);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .CustomSwitchButton);

        mOnDrawable = context.getResources().getDrawable(R.drawable.switchbutton_bg_on);
        mOffDrawable = context.getResources().getDrawable(R.drawable.switchbutton_bg_off);

        Drawable switchdrawable = context.getResources().getDrawable(R.drawable
                .setting_switch_button);
        // The knob drawable must be a BitmapDrawable, or this cast throws ClassCastException.
        Bitmap switchBitmap = ((BitmapDrawable) switchdrawable).getBitmap();

        // Index 3 of the styled array gives the initial state, which is off by default.
        mIsOn = typedArray.getBoolean(3, false);

        mSwitchButton = new SwitchButtonInner();
        mSwitchButton.setSwitchBitmap(switchBitmap);

        typedArray.recycle();
    }

    public boolean getIsOn() {
        return mIsOn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mBackgrounRect == null) {
            mBackgrounRect = new Rect(getPaddingLeft(), getPaddingTop(), getWidth() -
                    getPaddingRight(), getHeight() - getPaddingBottom());
        }
        // Centers the knob vertically while y is still 0, e.g. a height of 40 and a knob height of
        // 24 give y = 8.
        if (mSwitchButton.getY() == 0) {
            mSwitchButton.setY((getHeight() - mSwitchButton.getHeight()) / 2);
        }
        if (!mIsInSwitchButton) {
            if (mIsOn) {
                mSwitchButton.setX(getWidth() - getPaddingRight() - mSwitchButton.getWidth());
            } else {
                mSwitchButton.setX(getPaddingLeft());
            }
        }
        // The background is drawn between save and restore, and the knob is drawn after it so it
        // sits on top.
        if (mIsOn) {
            mOnDrawable.setBounds(mBackgrounRect);
            mOnDrawable.draw(canvas);
        } else {
            mOffDrawable.setBounds(mBackgrounRect);
            mOffDrawable.draw(canvas);
        }
        canvas.restore();
        mSwitchButton.draw(canvas);
    }

    public boolean boolEnabled = true;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        int curX = (int) event.getX();
        int curY = (int) event.getY();

        // While disabled, touches are still consumed so they go no further, but they change
        // nothing.
        if (!boolEnabled) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag counts only if the press lands strictly inside the knob's current bounds.
                if (mSwitchButton.inset(curX, curY)) {
                    mIsInSwitchButton = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The knob's left edge follows the finger only while the finger stays strictly
                // between the left padding and the last x at which the whole knob still fits.
                if (mIsInSwitchButton && curX > getPaddingLeft() && curX < getWidth() -
                        getPaddingRight() - mSwitchButton.getWidth()) {
                    mSwitchButton.setX(curX);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Any release or cancel, even a tap away from the knob, sets the state from the
                // lift x and notifies the listener, even if nothing changed. For example, a width
                // of 100 with 10 pixels of padding on each side gives a threshold of 50.
                mIsOn = curX >= getPaddingLeft() + ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2);
                fireOnSwitchChanged(mIsOn);
                mIsInSwitchButton = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the field in step so that onTouchEvent ignores touches while the view is disabled.
        boolEnabled = enabled;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        mOnSwitchChangeListener = listener;
    }

    public void setSwitchOn(boolean isOn) {
        // Unlike a release, this does not notify the listener; invalidate must run on the UI
        // thread.
        mIsOn = isOn;
        invalidate();
    }

    public interface OnSwitchChangeListener {

        void onSwitchChanged(View view, boolean isOn);

    }

    private class SwitchButtonInner {

        private int x = 0;
        private int y = 0;
        private int height;
        private int width;
        private Bitmap switchBitmap;

        private void draw(Canvas canvas) {
            canvas.drawBitmap(switchBitmap, x, y, null);
        }

        public int getHeight() {
            return switchBitmap.getHeight();
        }

        public int getWidth() {
            return switchBitmap.getWidth();
        }

        public int getY() {
            return y;
        }

        public boolean inset(float X, float Y) {
            // Uses the size cached by setSwitchBitmap; points on an edge count as outside.
            return X > x && X < x + width && Y > y && Y < y + height;
        }

        public void setSwitchBitmap(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            switchBitmap = bitmap;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }

    }

}
