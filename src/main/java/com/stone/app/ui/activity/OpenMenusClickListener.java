/*
 * Click listener that ignores the clicked view and asks the home activity to open its left menus.
 */
package com.stone.app.ui.activity;

import android.view.View;

class OpenMenusClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    OpenMenusClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openLeftMenus();
    }
}
