package com.my.adpoymer.view;

import java.lang.ref.WeakReference;

/**
 * The timed switch of AutoPlayViewPager: while it is turning, it moves on to the next page.
 */
class AdSwitchTask implements Runnable {

    private final WeakReference<AutoPlayViewPager> pagerRef;

    AdSwitchTask(AutoPlayViewPager pager) {
        this.pagerRef = new WeakReference<>(pager);
    }

    @Override
    public void run() {
        AutoPlayViewPager pager = pagerRef.get();
        if (pager != null && pager.turning) {
            pager.next();
        }
    }
}
