/*
 * Handles a click on the review choice. It clears the activity's mIsPraiseShow flag and dismisses
 * its current public dialog. It then logs a push tag and an analytics event, and opens the market
 * detail page for this app's own package name.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.rensabex.JNIMethodCall;
import com.stone.tools.GCDeviceUtils;

class PraiseReviewClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    PraiseReviewClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Same market action as the encourage path; only the tag and event names differ.
        this.activity.mIsPraiseShow = false;
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        this.activity.addUpush_Tag("CLICK_MENU_RATE_REVIEW");
        JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_REVIEW_COMMENT");
        GCDeviceUtils.gotoAppMarketDetail(this.activity.mContext, GCDeviceUtils.getAppPackageName(this.activity.mContext));
    }
}
