package com.my.adpoymer.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Shows the banner pager of AutoPlayViewPager once its pages are ready.
 */
class ShowBannerTask implements Runnable {

    private final WeakReference<AutoPlayViewPager> pagerRef;

    ShowBannerTask(AutoPlayViewPager pager) {
        this.pagerRef = new WeakReference<>(pager);
    }

    @Override
    public void run() {
        AutoPlayViewPager pager = pagerRef.get();
        if (pager != null) {
            pager.setVisibility(View.VISIBLE);
        }
    }
}
