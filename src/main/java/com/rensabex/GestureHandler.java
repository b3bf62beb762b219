/*
 * Turns raw touch events into tap, long-press, pan and pinch calls on the native CAD wrapper.
 * onTouchEvent first caches the first two pointers' coordinates in mFirstX/Y and mSecondX/Y. It
 * then feeds the event to the custom scale detector and passes it to the platform GestureDetector
 * only when no pinch is in progress. Both listeners read those cached coordinates rather than the
 * detector arguments, so the cache must be filled before either detector sees the event.
 * McOnGestureListener holds the long-press, pan and scaling flags, and endGesture is the only
 * place that ends an open press or pan and clears them.
 */
package com.rensabex;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.stone.app.ApplicationStone;

public final class GestureHandler
{
    /**
     * Fetches the native wrapper from the application loop once and builds both detectors; the
     * listeners are inner classes, so they share this handler's coordinate fields and wrapper.
     */
    public GestureHandler(Context context)
    {
        mJNI = ApplicationStone.getInstance().m_LoopWrap.getCADJniWrap();
        mGestureListener = new McOnGestureListener();
        mGestureDetector = new GestureDetector(context, mGestureListener);

        mScaleListener = new BrivatoScaleGestureListener();
        mScaleDetector = new McScaleGestureDetector(context, mScaleListener);

        mFirstX = mFirstY = 0;
        mSecondX = mSecondY = 0;
    }

    /**
     * Returns true on cancel and while a pinch is in progress; otherwise returns the platform
     * detector's result.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        int DownSize = 0;
        int motionEventActions = event.getActionMasked();

        // 在这里特殊处理手势取消消息
        if (motionEventActions == MotionEvent.ACTION_CANCEL)
        {
            // The cancel reaches the custom detector only while a pinch is in progress, then any
            // open press or pan is closed; the platform detector is not given the cancel.
            if (mScaleDetector.isInProgress())
                mScaleDetector.onTouchEvent(event);          // 非线程安全
            mGestureListener.endGesture(event);
            return true;
        }

        // Pointer 0 is cached on every event and pointer 1 only when present, so with one finger
        // down mSecondX/Y keep the last two-finger values.
        DownSize = event.getPointerCount();			// 手指个数
        mFirstX = (int)event.getX(0);
        mFirstY = (int)event.getY(0);
        if (DownSize > 1)
        {
            mSecondX = (int) event.getX(1);
            mSecondY = (int) event.getY(1);
        }

        // 如果触摸手势缩放有关(第二指按下), 则特殊处理
        if (motionEventActions == MotionEvent.ACTION_POINTER_DOWN)
        {
            // A second finger going down closes an open press or pan before the scale detector can
            // begin a pinch on this same event.
            mGestureListener.endGesture(event);
        }

        // Records whether a pinch was in progress before this event; if the detector ends it
        // during this call, the check below calls endGesture to reset the flags.
        mGestureListener.mScaling = mScaleDetector.isInProgress();
        mScaleDetector.onTouchEvent(event);             // 非线程安全
        // While scaling, the platform detector gets no events, so no tap or scroll is reported
        // mid-pinch; a long-press timer started earlier can still fire, which is why onLongPress
        // checks mScaling.
        if (mScaleDetector.isInProgress())
        {
            return true;
        }

        // 如果上一次是 缩放, 需要 endGesture(), 重置最后一次touch event
        if (mGestureListener.mScaling)
        {
            mGestureListener.endGesture(event);
        }

        if (motionEventActions == MotionEvent.ACTION_POINTER_UP || motionEventActions == MotionEvent.ACTION_UP)
        {
            // After closing the gesture, the first pointer other than the lifting one becomes the
            // current position; on ACTION_UP only the lifting pointer exists, so the loop finds
            // none and pointer 0's cached values stay.
            mGestureListener.endGesture(event);

            // 抬起一指后, 以剩下的第一个手指作为当前坐标
            for (int i = 0; i < event.getPointerCount(); i++)
            {
                if(i != event.getActionIndex())
                {
                    mFirstX = (int) event.getX(i);
                    mFirstY = (int) event.getY(i);
                    break;
                }
            }
        }

        /*
        如果是处理 长按, 则需要第一次长按开启后, 后续的 ACTION_MOVE 事件都在这里转发给 OnGesturePressChange.
         */
        if (motionEventActions == MotionEvent.ACTION_MOVE && mGestureListener.mLongPressing)
        {
            // Long-press drags are sent on every move using the pointer 0 coordinates cached
            // above.
            mJNI.OnGesturePressChange(mFirstX, mFirstY);
        }

        // Passed last, so the listener callbacks see the coordinates already adjusted above.
        return mGestureDetector.onTouchEvent(event);
    }

    private final GestureDetector mGestureDetector;
    private final McOnGestureListener mGestureListener;
    private final BrivatoScaleGestureListener mScaleListener;
    private final McScaleGestureDetector mScaleDetector;
    /**
     * Pixel coordinates truncated to int; every JNI gesture call reads these instead of the event
     * values.
     */
    private int mFirstX;
    private int mFirstY;
    private int mSecondX;
    private int mSecondY;
    private CADJniWrap mJNI = null;


    /*
     * 缩放手势监听, 转发给 JNI 的 Pinch 接口
     */
    public class BrivatoScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector)
        {
            // The detector argument is ignored, because the custom detector passes null; the
            // cached two-pointer coordinates are sent instead.
            mJNI.OnGesturePinchChange(mFirstX, mFirstY, mSecondX, mSecondY);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector)
        {
            // Returning true is what lets the custom detector set mIsScaling and mInProgress.
            mJNI.OnGesturePinchBegin(mFirstX, mFirstY, mSecondX, mSecondY);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector)
        {
            // Pinch end carries no coordinates.
            mJNI.OnGesturePinchEnd();
        }
    }


    /*
     * 通用的 GestureListener, 支持 单击、长按、拖动 等手势事件
     */
    public class McOnGestureListener implements GestureDetector.OnGestureListener
    {
        /**
         * Set by onTouchEvent from the scale detector state before each event and cleared by
         * endGesture; blocks a long press while true.
         */
        public  boolean  mScaling = false;
        /**
         * Set only by onLongPress and cleared only by endGesture.
         */
        protected boolean  mLongPressing = false;
        /**
         * True from the first scroll until endGesture; decides whether a scroll reports Begin or
         * Change.
         */
        protected boolean  mPanning = false;	// 是否拖动手势

        McOnGestureListener()
        {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent)
        {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent countDownMotionEvent)
        {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent countDownMotionEvent)
        {
            // Uses cached pointer 0, not the event's own coordinates.
            mJNI.OnGestureTap(mFirstX, mFirstY);
            return true;
        }


        /*
         * 一旦长按, 特殊处理
         */
        @Override
        public boolean onScroll(MotionEvent countDownMotionEvent, MotionEvent currentUpMotionEvent,
                                float distanceX, float distanceY)
        {
            // A long press takes priority: while it is open, scrolls report press changes and no
            // pan begins until endGesture clears the flag.
            if (mLongPressing)
            {
                mJNI.OnGesturePressChange(mFirstX, mFirstY);
                return true;
            }
            if (mPanning)
            {
                mJNI.OnGesturePanChange(mFirstX, mFirstY);
                return true;
            }
            // The first scroll opens the pan; later scrolls report changes until endGesture.
            mPanning = true;
            mJNI.OnGesturePanBegin(mFirstX, mFirstY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent countDownMotionEvent, MotionEvent currentUpMotionEvent,
                               float velocityX, float velocityY)
        {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent countDownMotionEvent)
        {
            // Drops a long press whose timer fires while a pinch is running.
            if (!mScaling)
            {
                mLongPressing = true;
                mJNI.OnGesturePressBegin(mFirstX, mFirstY);
            }
        }

        /*
         * 在这里处理 长按 拖动 等手势结束事件
         */
        public void endGesture(MotionEvent event)
        {
            // Closes at most one gesture, a press before a pan, and always clears mScaling; with
            // nothing open it only clears that flag, so repeated calls send nothing extra.
            if (mLongPressing)
            {
                mJNI.OnGesturePressEnd(mFirstX, mFirstY);
                mLongPressing = false;
            }
            else if (mPanning)
            {
                mJNI.OnGesturePanEnd(mFirstX, mFirstY);
                mPanning = false;
            }
            mScaling = false;
        }
    }



    /*
     * 非线程安全的 ScaleGestureDetector, 但支持手势取消, 可以用于 ACTION_CANCEL 手势取消
     */
    public class McScaleGestureDetector
    {
        private final Context mContext;
        private float mFocusX;
        private float mFocusY;
        /**
         * Event time of the previous event, used to tell a new gesture from a continuing one.
         */
        private long mPrevTime;
        private final Handler mHandler;
        /**
         * Becomes true when a pinch begins and is cleared only by the new-gesture branch of
         * onTouchEvent, so it can stay true after mIsScaling has gone false.
         */
        private boolean mInProgress;
        private final int mSpanSlop;
        private final int mMinSpan;
        private GestureDetector mGestureDetector;
        private final ScaleGestureDetector.OnScaleGestureListener mListener;

        private boolean mIsScaling;
        /**
         * Set once an up or cancel arrives.
         */
        private boolean mLastComplete;

        public McScaleGestureDetector(Context context, ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener)
        {
            this(context, onScaleGestureListener, null);
        }

        public McScaleGestureDetector(Context context, ScaleGestureDetector.OnScaleGestureListener listener, Handler handler)
        {
            mContext = context;
            mListener = listener;
            // Starting a pinch needs a span above twice the touch slop, while continuing needs
            // only the slop; with a 16 px slop, a start needs span > 32 and a resume needs span >=
            // 16.
            mSpanSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
            mMinSpan = ViewConfiguration.get(context).getScaledTouchSlop();
            mHandler = handler;
            mInProgress = false;
            mIsScaling = false;
        }

        public boolean isInProgress()
        {
            return mInProgress;
        }

        /**
         * Always returns true. Focus is the mean pointer position, and span is the hypotenuse of
         * twice the mean absolute X and Y deviation from it.
         */
        public boolean onTouchEvent(MotionEvent me)
        {
            final long time = me.getEventTime();
            final int action = me.getActionMasked();
            final int count = me.getPointerCount();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            {
                mLastComplete = true;
            }
            else if (mLastComplete && action == MotionEvent.ACTION_DOWN && time - mPrevTime > 100 && mInProgress)
            {
                // A down more than 100 ms after a finished gesture while mInProgress is set ends
                // any scale and clears mInProgress; with an up at 1000 and a down at 1050 the
                // pinch state is kept instead.
                if (mIsScaling)
                {
                    mListener.onScaleEnd(null);
                    mIsScaling = false;
                }
                mInProgress = false;
                return true;
            }
            mPrevTime = time;

            // Adding or removing a pointer ends the current scale, so it can restart on this same
            // event with the new pointer set.
            final boolean configChange = action == MotionEvent.ACTION_DOWN || //
                    action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN;
            // On pointer up, the lifting pointer is skipped and the count reduced, so focus and
            // span describe only the remaining fingers.
            final int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? me.getActionIndex() : -1;
            // 计算 平均点的坐标
            float sumX = 0, sumY = 0;
            final int effectiveCount = action == MotionEvent.ACTION_POINTER_UP ? count - 1 : count;
            for (int i = 0; i < count; i++)
            {
                if (skipIndex == i)
                    continue;
                sumX += me.getX(i);
                sumY += me.getY(i);
            }
            // Two fingers at x 100 and 300 on the same y give focus 200, a mean deviation of 100
            // and a span of 200.
            final float focusX = sumX / effectiveCount;
            final float focusY = sumY / effectiveCount;

            // 计算 平均距离
            float devSumX = 0, devSumY = 0;
            for (int i = 0; i < count; i++)
            {
                if (skipIndex == i)
                    continue;
                devSumX += Math.abs(me.getX(i) - focusX);
                devSumY += Math.abs(me.getY(i) - focusY);
            }
            final float devX = devSumX / effectiveCount;
            final float devY = devSumY / effectiveCount;

            final float spanX = devX * 2;
            final float spanY = devY * 2;
            final float span = (float) Math.hypot(spanX, spanY);				// 计算 距离

            final boolean wasInProgress = mIsScaling;
            mFocusX = focusX;
            mFocusY = focusY;

            // 则结束
            if (mIsScaling && (span < mMinSpan || configChange))
            {
                mListener.onScaleEnd(null);
                mIsScaling = false;
            }


            // wasInProgress lets a scale ended by a pointer change restart at the lower mMinSpan
            // threshold.
            if (!mIsScaling && span >= mMinSpan && (wasInProgress || span > mSpanSlop))
            {
                mIsScaling = mListener.onScaleBegin(null);
                if (mIsScaling)
                {
                    mInProgress = true;
                }
            }

            // onScale is sent only on moves, so a scale begun on a pointer-down waits for the next
            // move.
            if (action == MotionEvent.ACTION_MOVE && mIsScaling)
            {
                mListener.onScale(null);
            }

            return true;
        }
    }
}
