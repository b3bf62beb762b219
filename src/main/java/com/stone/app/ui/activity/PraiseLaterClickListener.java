/*
 * Handles the later choice of the rating prompt. It clears the praise flag, dismisses the current
 * dialog, adds a push tag and logs an analytics event. No fav id is stored here.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.rensabex.JNIMethodCall;

class PraiseLaterClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    PraiseLaterClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.mIsPraiseShow = false;
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        this.activity.addUpush_Tag("CLICK_MENU_RATE_LATER");
        JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_LATER");
    }
}
