/*
 * Runnable that makes AutoPlayViewPager take one step in whatever direction its direction field
 * holds when the task runs.
 */
package com.my.adpoymer.view;

import java.lang.ref.WeakReference;

/**
 * Plays one step of AutoPlayViewPager in its configured direction.
 */
class PlayerTask implements Runnable {

    /**
     * Weak, so a queued task does not keep the pager reachable; once the pager is collected, run
     * does nothing.
     */
    private final WeakReference<AutoPlayViewPager> pagerRef;

    PlayerTask(AutoPlayViewPager pager) {
        this.pagerRef = new WeakReference<>(pager);
    }

    @Override
    public void run() {
        AutoPlayViewPager pager = pagerRef.get();
        if (pager != null) {
            pager.play(pager.direction);
        }
    }
}
