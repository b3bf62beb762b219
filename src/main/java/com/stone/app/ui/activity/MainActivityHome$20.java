package com.stone.app.ui.activity;

import android.view.View;

class MainActivityHome$20 implements View.OnClickListener {
    final MainActivityHome activity;

    MainActivityHome$20(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.openLeftMenus();
    }
}
