/*
 * Handles the rate choice of the rating prompt. After clearing the flag and closing the dialog, it
 * adds a push tag, logs an analytics event and opens the store page for this app's own package
 * name.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.rensabex.JNIMethodCall;
import com.stone.tools.GCDeviceUtils;

class PraiseRateClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    PraiseRateClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.mIsPraiseShow = false;
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        this.activity.addUpush_Tag("CLICK_MENU_RATE_ENCOURAGE");
        JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_ENCOURAGE");
        GCDeviceUtils.gotoAppMarketDetail(this.activity.mContext, GCDeviceUtils.getAppPackageName(this.activity.mContext));
    }
}
