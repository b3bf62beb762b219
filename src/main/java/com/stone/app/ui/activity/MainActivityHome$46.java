package com.stone.app.ui.activity;

/**
 * Runnable that calls openLeftMenus on the activity when it runs.
 */
class MainActivityHome$46 implements Runnable {
    final MainActivityHome activity;

    MainActivityHome$46(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void run() {
        activity.openLeftMenus();
    }
}
