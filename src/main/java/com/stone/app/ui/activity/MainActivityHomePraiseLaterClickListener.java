package com.stone.app.ui.activity;

import android.view.View;

import com.rensabex.JNIMethodCall;

class MainActivityHomePraiseLaterClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    MainActivityHomePraiseLaterClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // "Later" only clears the flag and logs the choice. Unlike the rate paths, it opens no
        // market page.
        this.activity.mIsPraiseShow = false;
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        this.activity.addUpush_Tag("CLICK_MENU_RATE_LATER");
        JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_LATER");
    }
}
