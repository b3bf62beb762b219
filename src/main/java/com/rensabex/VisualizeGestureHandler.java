/*
 * Turns raw touch events into calls on the native JNIVisualize bridge for taps, long presses, pans
 * and two-finger pinches. onTouchEvent first copies the first one or two pointer positions into
 * shared fields. It then feeds the custom scale detector, and while a pinch is in progress it
 * stops there; otherwise it passes the event to the platform GestureDetector. Both listener
 * classes read those shared coordinates rather than their event arguments, so the fields must be
 * updated before any detector runs. endGesture closes whatever press or pan is open when a finger
 * lifts, a second finger lands, scaling stops or the stream is cancelled.
 */
package com.rensabex;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.ViewConfiguration;

public final class VisualizeGestureHandler {
	private final GestureDetector mGestureDetector;

	private final McOnGestureListener mGestureListener;

	private final BrivatoScaleGestureListener mScaleListener;

	private final McScaleGestureDetector mScaleDetector;

	/**
	 * Last captured pointer coordinates, truncated to int; every JNIVisualize call reports these
	 * rather than the listeners' own event arguments.
	 */
	private int mFirstX;
	private int mFirstY;
	private int mSecondX;
	private int mSecondY;

	public VisualizeGestureHandler(Context context) {
		this.mGestureListener = new McOnGestureListener();
		this.mGestureDetector = new GestureDetector(context, mGestureListener);

		this.mScaleListener = new BrivatoScaleGestureListener();
		this.mScaleDetector = new McScaleGestureDetector(context, mScaleListener);

		mFirstX = mFirstY = mSecondX = mSecondY = 0;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// A cancel reaches the scale detector only mid-pinch, where it marks the stream as
		// finished; the GestureDetector never sees the cancel.
		if (action == MotionEvent.ACTION_CANCEL) {
			if (mScaleDetector.isInProgress())
				mScaleDetector.onTouchEvent(event);
			mGestureListener.endGesture(event);
			return true;
		}

		int cnt = event.getPointerCount();
		mFirstX = (int) event.getX(0);
		mFirstY = (int) event.getY(0);
		// With a single pointer the second pair keeps its previous value.
		if (cnt > 1) {
			mSecondX = (int) event.getX(1);
			mSecondY = (int) event.getY(1);
		}

		// A second finger closes any open press or pan before a pinch can begin.
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			mGestureListener.endGesture(event);
		}

		// Records whether a pinch was running before this event, so a pinch that stops during this
		// event is followed by endGesture below; the flag also blocks onLongPress.
		mGestureListener.mScaling = mScaleDetector.isInProgress();
		mScaleDetector.onTouchEvent(event);
		// While pinching, the GestureDetector receives nothing, so no tap, scroll or long press is
		// reported.
		if (mScaleDetector.isInProgress())
			return true;

		if (mGestureListener.mScaling) {
			mGestureListener.endGesture(event);
		}

		// Lifting any finger ends the press or pan at the position read above; when the only
		// pointer lifts, the loop finds no other pointer and the fields keep the lifted position.
		if (action == MotionEvent.ACTION_UP
				|| action == MotionEvent.ACTION_POINTER_UP) {
			mGestureListener.endGesture(event);
			// always track the first non-action pointer.
			for (int i = 0; i < event.getPointerCount(); i++) {
				if (i == event.getActionIndex())
					continue;

				mFirstX = (int) event.getX(i);
				mFirstY = (int) event.getY(i);
				break;
			}
		}

		// Moves during a long press are reported here directly from the shared coordinates.
		if (action == MotionEvent.ACTION_MOVE && mGestureListener.mLongPressing) {
			JNIVisualize.OnGesturePressChange(mFirstX, mFirstY);
		}
		// The handler returns the GestureDetector's result, except on the early returns above,
		// which report true.
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Maps GestureDetector callbacks to native calls; mLongPressing and mPanning record which
	 * gesture is open so endGesture can close it, and a press takes precedence so at most one is
	 * closed per call.
	 */
	public class McOnGestureListener implements OnGestureListener {
		// 其他手势执行的标志位, 主要用于当双指缩放时, 禁止 scroll 操作
		public boolean mScaling = false;
		// 长按开启标志位
		protected boolean mLongPressing = false;
		protected boolean mPanning = false;

		McOnGestureListener() {
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// No long press starts while a pinch is active.
			if (mScaling)
				return;
			mLongPressing = true;
			JNIVisualize.OnGesturePressBegin(mFirstX, mFirstY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// The tap position is the last captured pointer, not the event's own.
			JNIVisualize.OnGestureTap(mFirstX, mFirstY);
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Scroll distances are ignored: the first scroll opens a pan, later ones move it, and
			// during a long press scrolling moves the press instead.
			if (mLongPressing) {
				JNIVisualize.OnGesturePressChange(mFirstX, mFirstY);
			} else if (mPanning) {
				JNIVisualize.OnGesturePanChange(mFirstX, mFirstY);
			} else {
				mPanning = true;
				JNIVisualize.OnGesturePanBegin(mFirstX, mFirstY);
			}
			return true;
		}

		/**
		 * Each close is followed by NotifyViewChanged; with nothing open the call only clears
		 * mScaling, so repeated calls send nothing further.
		 */
		public void endGesture(MotionEvent e) {
			if (mLongPressing) {
				JNIVisualize.OnGesturePressEnd(mFirstX, mFirstY);
				JNIVisualize.NotifyViewChanged();
				mLongPressing = false;
			} else if (mPanning) {
				JNIVisualize.OnGesturePanEnd(mFirstX, mFirstY);
				JNIVisualize.NotifyViewChanged();
				mPanning = false;
			}

			mScaling = false;
		}
	}

	/**
	 * Forwards pinch phases with both captured pointer positions; McScaleGestureDetector passes
	 * null as the detector, which these methods never read. Returning true from onScaleBegin is
	 * what lets scaling start.
	 */
	public class BrivatoScaleGestureListener implements
			OnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			JNIVisualize.OnGesturePinchChange(mFirstX, mFirstY, mSecondX, mSecondY);
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			JNIVisualize.OnGesturePinchBegin(mFirstX, mFirstY, mSecondX, mSecondY);
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			JNIVisualize.OnGesturePinchEnd(mFirstX, mFirstY, mSecondX, mSecondY);
			JNIVisualize.NotifyViewChanged();
		}
	}

	/**
	 * Detects pinches from the spread of pointers around their average position. Example: pointers
	 * at (100,100) and (300,100) give focus (200,100), mean deviations 100 and 0, spans 200 and 0,
	 * and span hypot(200,0) = 200.
	 */
	public class McScaleGestureDetector {
		private boolean mInProgress;
		private float mFocusX;
		private float mFocusY;
		private boolean mIsScaling;
		private final Context mContext;
		private final OnScaleGestureListener mListener;
		private final int mSpanSlop;
		private final int mMinSpan;
		private GestureDetector mGestureDetector;
		private final Handler mHandler;

		private long mPrevTime;
		private boolean mLastComplete;

		public McScaleGestureDetector(Context context,
									  OnScaleGestureListener listener) {
			this(context, listener, null);
		}

		public McScaleGestureDetector(Context context,
									  OnScaleGestureListener listener, Handler handler) {
			mContext = context;
			mListener = listener;
			// Starting a pinch needs a span above twice the touch slop, while restarting one after
			// a pointer change only needs a single slop.
			mSpanSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
			mMinSpan = ViewConfiguration.get(context).getScaledTouchSlop();
			mHandler = handler;
			mInProgress = false;
			mIsScaling = false;
		}

		/**
		 * Stays true after scaling stops; only a DOWN more than 100 ms after the last UP or CANCEL
		 * clears it, so the handler keeps withholding events from the GestureDetector until then.
		 */
		public boolean isInProgress() {
			return mInProgress;
		}

		public boolean onTouchEvent(MotionEvent event) {
			long eventTime = event.getEventTime();
			final int action = event.getActionMasked();
			final int count = event.getPointerCount();

			if (action == MotionEvent.ACTION_UP ||
					action == MotionEvent.ACTION_CANCEL) {
				// Marks the stream as finished so the next DOWN can be tested against the 100 ms
				// gap; mPrevTime below still takes this UP's time.
				mLastComplete = true;
			} else if (mLastComplete &&
					action == MotionEvent.ACTION_DOWN &&
					eventTime - mPrevTime > 100 && mInProgress) {
				// a new stream started more than 100 ms after the last one ended: finish the scale
				if (mIsScaling) {
					mListener.onScaleEnd(null);
					mIsScaling = false;
				}
				mInProgress = false;
				return true;
			}
			mPrevTime = eventTime;

			// a pointer went down or up, so the current span is no longer valid
			final boolean streamComplete = action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_POINTER_DOWN || action
					== MotionEvent.ACTION_POINTER_UP;

			// the pointer going up is left out of the calculation
			final int skipIndex = action == MotionEvent.ACTION_POINTER_UP ?
					event.getActionIndex() : -1;

			// Determine focal point
			float sumX = 0, sumY = 0;
			// The lifting pointer is left out of the divisor too; a POINTER_UP always carries at
			// least two pointers, so div is never zero.
			final int div = action == MotionEvent.ACTION_POINTER_UP ? count - 1 : count;
			for (int i = 0; i < count; i++) {
				if (skipIndex == i) continue;
				sumX += event.getX(i);
				sumY += event.getY(i);
			}
			final float focusX = sumX / div;
			final float focusY = sumY / div;

			// Determine average deviation from focal point
			float devSumX = 0, devSumY = 0;
			for (int i = 0; i < count; i++) {
				if (skipIndex == i) continue;

				devSumX += Math.abs(event.getX(i) - focusX);
				devSumY += Math.abs(event.getY(i) - focusY);
			}
			final float devX = devSumX / div;
			final float devY = devSumY / div;
			final float spanX = devX * 2;
			final float spanY = devY * 2;
			// One pointer gives zero deviation and a span of 0, which can never start scaling.
			final float span = (float) Math.hypot(spanX, spanY);
			final boolean wasInProgress = mIsScaling;
			mFocusX = focusX;
			mFocusY = focusY;
			// A pointer landing or lifting always ends a running pinch, and so does a span below a
			// single slop.
			if (wasInProgress && (span < mMinSpan || streamComplete)) {
				mListener.onScaleEnd(null);
				mIsScaling = false;
			}
			// After such an end, wasInProgress lets scaling restart at once if the span still
			// reaches mMinSpan, so a third finger landing yields an end followed by a new begin.
			if (!mIsScaling &&
					span >= mMinSpan &&
					(wasInProgress || span > mSpanSlop)) {
				// mInProgress is set only here, and only when the listener accepts.
				boolean inProg = mListener.onScaleBegin(null);
				mIsScaling = inProg;
				if (inProg)
					mInProgress = inProg;
			}
			// Only moves report a scale change; downs and ups can end or begin a pinch but not
			// change it.
			if (action == MotionEvent.ACTION_MOVE && mIsScaling) {
				mListener.onScale(null);
			}

			return true;
		}
	}
}
