/*
 * Lets a RecyclerView nested in another scroller claim a gesture only once the finger has moved
 * past the touch slop in a direction its layout manager can scroll, so other moves stay with the
 * parent. A down or pointer-down records the tracked pointer and where it landed. Each later move
 * before dragging starts is measured against that point and the slop. Only a move that passes this
 * test goes on to RecyclerView's own interception. The pointer id and start point are state shared
 * between these cases, so a move is judged against the latest down.
 */
package com.stone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside another scrolling view: it takes a touch only when the move goes mainly
 * along its own scroll direction, so the outer view keeps the other direction.
 */
public class BetterRecyclerView extends RecyclerView {
    /**
     * Pointer whose movement is measured; replaced on every down and pointer-down.
     */
    private int mScrollPointerId = -1;
    private int mInitialTouchX, mInitialTouchY;
    private final int mTouchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, e.g. 10.6 becomes 11.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest finger becomes the tracked one, and its landing point the new start,
                // so later moves are measured from there.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                // The tracked pointer is not in this event, so the move is not intercepted and the
                // parent keeps it.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // The slop test runs only before a drag has started; while dragging, RecyclerView
                // decides as usual.
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Horizontal start needs |dx| past the slop and either a mostly horizontal
                    // move or a list that can also scroll vertically. Example with slop 8 on a
                    // horizontal-only list: dx 12, dy 20 fails because |dx| < |dy|, so the parent
                    // keeps the mostly vertical swipe.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Both this test and RecyclerView's own must agree; when the test fails, super
                    // is not called for this move.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
