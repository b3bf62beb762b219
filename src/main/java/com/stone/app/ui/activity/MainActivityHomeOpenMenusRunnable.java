package com.stone.app.ui.activity;

/**
 * Runnable that calls openLeftMenus on the activity when it runs.
 */
class MainActivityHomeOpenMenusRunnable implements Runnable {
    final MainActivityHome activity;

    MainActivityHomeOpenMenusRunnable(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void run() {
        activity.openLeftMenus();
    }
}
