package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Gallery;

import com.stone.tools.GCLogUtils;

/**
 * 自定义Gallery，拦截横向滑动，每次快速滑动只切换一项
 */
public class CustomGallery extends Gallery {
    private static final String TAG = "CustomGallery";

    /** 无触控 */
    private static final int TOUCH_STATE_REST = 0;
    /** 触控滚动 */
    private static final int TOUCH_STATE_SCROLLING = 1;

    private       int   mTouchState = TOUCH_STATE_REST;
    private       float mLastMotionX;
    private       float mLastMotionY;
    private final int   mTouchSlop;

    private HandlerMsgListener handlerMsgListener;

    public CustomGallery(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // 获取系统最小的一个滑动距离
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * The user is scrolling left or right.
     *
     * @param e1
     *            The MotionEvent that signified the first down pointer.
     * @param e2
     *            The MotionEvent that signified the scroll.
     *
     * @return true if the second event lies to the right of the first one.
     */
    private boolean isScrollingLeft(final MotionEvent e1, final MotionEvent e2) {
        // This is true when the finger moved right. onFling maps that to DPAD_LEFT, which moves to
        // the previous item.
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        GCLogUtils.i(TAG, "--------------onFling---------------");
        // 每次快速滑动只翻一页
        // 滑动后的坐标X大于起始坐标X时向左翻页
        final int keyCode = isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;

        // A simulated key press moves exactly one item. Returning true then consumes the fling, so
        // no momentum scroll follows.
        onKeyDown(keyCode, null);

        // 通知重新开始发送消息
        if (handlerMsgListener != null) {
            // The listener is notified only after the item has changed.
            handlerMsgListener.restartSendMessage();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        /**
         * Shortcut the most recurring case: the user is in the dragging state
         * and he is moving his finger. We want to intercept this motion.
         */
        final int action = ev.getAction();
        // Once a drag has started, every later move is intercepted without recomputing the
        // distance.
        if ((action == MotionEvent.ACTION_MOVE) && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }

        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
        case MotionEvent.ACTION_MOVE:
            final int xDiff = (int) Math.abs(mLastMotionX - x);
            // A horizontal move beyond the touch slop starts scrolling. Smaller moves do not.
            // Vertical distance is ignored.
            if (xDiff > mTouchSlop) {
                mTouchState = TOUCH_STATE_SCROLLING;
            }
            break;
        case MotionEvent.ACTION_DOWN:
            // Each new touch records its origin and resets the state, so children receive the down
            // event.
            mLastMotionX = x;
            mLastMotionY = y;
            mTouchState = TOUCH_STATE_REST;
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            mTouchState = TOUCH_STATE_REST;
            break;
        }

        // Returning true takes the rest of the gesture from the child views and hands it to the
        // Gallery's own touch handling.
        return mTouchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * @param handlerMsgListener the handlerMsgListener to set
     */
    public void setHandlerMsgListener(final HandlerMsgListener handlerMsgListener) {
        this.handlerMsgListener = handlerMsgListener;
    }

    public interface HandlerMsgListener {
        /**
         * @Description: 回调重启发送消息
         */
        void restartSendMessage();
    }
}
