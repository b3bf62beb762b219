package com.stone.app.ui.activity;

import android.view.View;

class MainActivityHomeOpenMenusClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    MainActivityHomeOpenMenusClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openLeftMenus();
    }
}
