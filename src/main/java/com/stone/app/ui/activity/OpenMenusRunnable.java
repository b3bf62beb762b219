/*
 * Opens MainActivityHome's left menus when run, wrapping openLeftMenus so the call can be posted
 * or scheduled as a Runnable.
 */
package com.stone.app.ui.activity;

class OpenMenusRunnable implements Runnable {
    final MainActivityHome activity;

    OpenMenusRunnable(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void run() {
        activity.openLeftMenus();
    }
}
