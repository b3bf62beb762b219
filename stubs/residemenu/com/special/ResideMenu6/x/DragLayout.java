/*
 * Replacement for the ResideMenu DragLayout (com.special.ResideMenu6.x): a side menu layout. Its
 * first child is the menu, its second the main content; dragging the content to the right (or
 * open()) slides it aside to show the menu, close() slides it back. The DragListener hears
 * onOpen, onClose and onDrag(percent open). A drag opens the closed menu only when it starts within
 * the drag distance from the left edge (setDragDistance; no limit until one is set).
 */
package com.special.ResideMenu6.x;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    public enum Status {
        Drag, Open, Close
    }

    private final ViewDragHelper dragHelper;
    private DragListener dragListener;
    private Status status = Status.Close;
    private boolean dragEnabled = true;
    private int range;
    private int dragDistance = Integer.MAX_VALUE;
    private float downX;
    private int mainLeft;
    private View menuView;
    private View mainView;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return dragEnabled && (child == mainView || child == menuView) && (status != Status.Close || downX <= dragDistance);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == menuView) {
                    left = mainLeft + dx;
                }
                return Math.max(0, Math.min(range, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == menuView) {
                    menuView.layout(0, 0, menuView.getWidth(), menuView.getHeight());
                    mainLeft = Math.max(0, Math.min(range, mainLeft + dx));
                    mainView.layout(mainLeft, 0, mainLeft + mainView.getWidth(), mainView.getHeight());
                } else {
                    mainLeft = left;
                }
                dispatchDrag();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (xvel > 0 || (xvel == 0 && mainLeft > range * 0.3f)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            menuView = getChildAt(0);
            mainView = getChildAt(1);
            mainView.setClickable(true);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        range = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mainView != null) {
            mainView.layout(mainLeft, 0, mainLeft + mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
        }
    }

    private void dispatchDrag() {
        float percent = range == 0 ? 0 : mainLeft / (float) range;
        if (mainView != null) {
            float scale = 1 - percent * 0.2f;
            mainView.setPivotX(0);
            mainView.setPivotY(mainView.getHeight() / 2f);
            mainView.setScaleX(scale);
            mainView.setScaleY(scale);
        }
        if (menuView != null) {
            menuView.setTranslationX(-menuView.getWidth() / 2f + menuView.getWidth() / 2f * percent);
            menuView.setAlpha(percent);
        }
        if (dragListener == null) {
            status = getStatusNow();
            return;
        }
        dragListener.onDrag(percent);
        Status last = status;
        status = getStatusNow();
        if (last != status) {
            if (status == Status.Close) {
                dragListener.onClose();
            } else if (status == Status.Open) {
                dragListener.onOpen();
            }
        }
    }

    private Status getStatusNow() {
        if (mainLeft == 0) {
            return Status.Close;
        }
        if (mainLeft == range) {
            return Status.Open;
        }
        return Status.Drag;
    }

    /** Steps the slide on each animation frame (not from draw passes, which a host may not make). */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(DragLayout.this, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return dragEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragEnabled) {
            return super.onTouchEvent(e);
        }
        dragHelper.processTouchEvent(e);
        return true;
    }

    public void open() {
        open(true);
    }

    public void open(boolean animate) {
        moveTo(range, animate);
    }

    public void close() {
        close(true);
    }

    public void close(boolean animate) {
        moveTo(0, animate);
    }

    private void moveTo(int left, boolean animate) {
        if (mainView == null) {
            return;
        }
        if (range == 0 && getWidth() > 0) {
            range = (int) (getWidth() * 0.6f);
            left = left == 0 ? 0 : range;
        }
        if (animate && isLaidOut() && dragHelper.smoothSlideViewTo(mainView, left, 0)) {
            ViewCompat.postOnAnimation(this, settle);
        } else {
            dragHelper.abort();
            mainLeft = left;
            mainView.layout(mainLeft, 0, mainLeft + mainView.getWidth(), mainView.getHeight());
            dispatchDrag();
        }
    }

    /** Whether the menu is open (fully, or being dragged). */
    public boolean isOpened() {
        return status != Status.Close;
    }

    public Status getStatus() {
        return status;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setDrag(boolean enabled) {
        dragEnabled = enabled;
    }

    /** The band from the left edge, in pixels, where a drag may start to open the menu. */
    public void setDragDistance(int distance) {
        dragDistance = distance;
    }
}
