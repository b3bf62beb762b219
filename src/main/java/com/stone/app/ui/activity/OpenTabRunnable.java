/*
 * Applies the intent's "Tab" extra once the home is set up.
 */
package com.stone.app.ui.activity;

class OpenTabRunnable implements Runnable {
    final MainActivityHome home;

    OpenTabRunnable(MainActivityHome home) {
        this.home = home;
    }

    public void run() {
        int openTab = this.home.getIntent().getIntExtra("Tab", -1);
        if (openTab >= 0) {
            this.home.godoMainPageTab_CloseOther(openTab);
        } else if (-5 == openTab) {
            home.openLeftMenus();
        }
    }
}
