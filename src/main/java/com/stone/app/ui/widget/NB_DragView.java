/*
 * A bottom panel placed by vertical translation: translation 0 shows all of it, and a translation
 * equal to its height hides it. mRatio is the fraction shown, which openPanelWithRatio and
 * onSizeChanged turn into a translation. While dragging is enabled, onInterceptTouchEvent takes a
 * vertical move past the touch slop away from the children. onTouchEvent then makes the panel
 * follow the finger, and on release it keeps the shown fraction as the new ratio or closes the
 * panel.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Bottom panel that can be pulled up and down. openPanelWithRatio(r) shows the panel with r
 * (0..1) of its height in view; 0 closes it. While dragging is enabled, a vertical drag moves
 * the panel, and it closes when dragged below a fifth of its height.
 */
public class NB_DragView extends FrameLayout {
    /**
     * Fraction shown, 0..1; kept so a size change can place the panel again at the same fraction.
     */
    private float mRatio = 0f;
    private boolean mEnableDrag = true;
    /**
     * Raw screen Y of the down and the translation at that moment; each move is measured from
     * these.
     */
    private float mDownY;
    private float mDownTranslation;
    private boolean mDragging;
    private final int mTouchSlop;

    public NB_DragView(Context context) {
        this(context, null);
    }

    public NB_DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NB_DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Shows ratio (0..1) of the panel's height; 0 closes it. */
    public void openPanelWithRatio(float ratio) {
        mRatio = Math.max(0f, Math.min(1f, ratio));
        applyRatio();
    }

    public boolean isOpen() {
        return mRatio > 0f;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.mEnableDrag = enableDrag;
    }

    public boolean isEnableDrag() {
        return mEnableDrag;
    }

    private void applyRatio() {
        int height = getHeight();
        if (height <= 0) {
            // Not laid out yet: placed once the size is known.
            post(new Runnable() {
                @Override
                public void run() {
                    // The height is checked again because layout may still not have happened; no
                    // further post is made, and onSizeChanged places the panel once a size
                    // arrives.
                    if (getHeight() > 0) applyRatio();
                }
            });
            return;
        }
        // Example: height 600 and ratio 0.25 give translation 450, leaving the top 150 px in view.
        setTranslationY(height * (1f - mRatio));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the same shown fraction when the height changes.
        if (h != oldh && h > 0) {
            setTranslationY(h * (1f - mRatio));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableDrag) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is used because the translation moves the view itself, so a view-relative
                // Y would shift during the drag.
                mDownY = ev.getRawY();
                mDownTranslation = getTranslationY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance counts; past the slop the gesture is taken from the
                // children and continues in onTouchEvent.
                if (Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnableDrag) return super.onTouchEvent(ev);
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mDownTranslation = getTranslationY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // has claimed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped to 0..height, so the panel can go neither above fully open nor below
                // fully hidden.
                float translation = Math.max(0, Math.min(height, mDownTranslation + ev.getRawY() - mDownY));
                setTranslationY(translation);
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && height > 0) {
                    // Example: height 600 and translation 500 give shown 0.167, below 0.2, so the
                    // panel closes; translation 300 gives 0.5 and the panel stays half open.
                    float shown = 1f - getTranslationY() / height;
                    openPanelWithRatio(shown < 0.2f ? 0f : shown);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
