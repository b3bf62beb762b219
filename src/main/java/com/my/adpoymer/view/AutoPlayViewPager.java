/*
 * Turns the pages of a LazyViewPager on a timer. start posts adSwitchTask after showTime
 * milliseconds, play moves one page in a given direction and then calls start again, and stop
 * clears the turning flag and removes the pending post. next and previous both go through play, so
 * a manual move also restarts the countdown.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 自动轮播
 */
public class AutoPlayViewPager extends LazyViewPager {
    Runnable isShowBannerTask;
    /**
     * Starts as true, so the first call to start() runs stop() first. That removes any pending
     * adSwitchTask, which keeps at most one queued.
     */
    boolean turning = true;
    private long showTime = 3000;
    private Runnable adSwitchTask;
    private Runnable player;
    Direction direction = Direction.LEFT;

    public enum Direction {
        LEFT, RIGHT
    }


    public AutoPlayViewPager(Context context) {
        super(context);
        isShowBannerTask = new ShowBannerTask(this);
        adSwitchTask = new AdSwitchTask(this);
        player = new PlayerTask(this);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        isShowBannerTask = new ShowBannerTask(this);
        adSwitchTask = new AdSwitchTask(this);
        player = new PlayerTask(this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void start() {
        if (turning) this.stop();
        turning = true;
        postDelayed(adSwitchTask, showTime);
    }

    public void next() {
        this.play(direction);
    }

    public void previous() {
        if (direction == Direction.RIGHT) {
            this.play(Direction.LEFT);
        } else if (direction == AutoPlayViewPager.Direction.LEFT) {
            this.play(Direction.RIGHT);
        }
    }

    /**
     * For LEFT the index grows by one and wraps to 0: with 3 pages, item 2 becomes 3, which is not
     * below 3, so item 0 is shown. With no adapter nothing moves, but start() still reschedules.
     */
    final synchronized void play(Direction direction) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            int position = getCurrentItem();
            switch (direction) {
                case LEFT:
                    if (++position >= count) {
                        position = 0;
                    }
                    break;
                case RIGHT:
                    // wraps around to the end
                    if (--position < 0) {
                        position = count;
                    }
                    break;
            }
            setCurrentItem(position);
        }
        start();
    }

    public void stop() {
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    /**
     * Only read when start() posts, so a switch that is already queued keeps its old delay.
     */
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }


    public void setDirection(Direction direction) {
        this.direction = direction;
    }

}
