package com.stone.app.ui.activity;

import android.view.View;

class MainActivityHomeEditClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    MainActivityHomeEditClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.sendMessageEdit();
    }
}
