/*
 * onCreate posts this 500 ms late when the intent asks for the left menu.
 */
package com.stone.app.ui.activity;

class OpenLeftMenusRunnable implements Runnable {
    final MainActivityHome home;

    OpenLeftMenusRunnable(MainActivityHome home) {
        this.home = home;
    }

    public void run() {
        this.home.openLeftMenus();
    }
}
