/*
 * Carries a tab index fixed at construction. When run, it passes that index to MainActivityHome's
 * godoMainPageTab_CloseOther, so the tab switch can be scheduled as a Runnable.
 */
package com.stone.app.ui.activity;

class GotoTabRunnable implements Runnable {
    final MainActivityHome activity;

    final int tabIndex;

    GotoTabRunnable(MainActivityHome mainActivityHome, int tabIndex) {
        this.activity = mainActivityHome;
        this.tabIndex = tabIndex;
    }

    @Override
    public void run() {
        activity.godoMainPageTab_CloseOther(this.tabIndex);
    }
}
