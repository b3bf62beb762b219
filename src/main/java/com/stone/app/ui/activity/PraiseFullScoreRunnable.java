/*
 * Finishes a full-score rating. It clears the praise flag, dismisses the dialog, stores the fav id
 * and opens this app's store page. It reaches the activity and the fav through the
 * PraiseRatingChangeListener that posted it.
 */
package com.stone.app.ui.activity;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDeviceUtils;

class PraiseFullScoreRunnable implements Runnable {
    final PraiseRatingChangeListener parent;

    PraiseFullScoreRunnable(PraiseRatingChangeListener parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.activity.mIsPraiseShow = false;
        this.parent.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        AppSharedPreferences.getInstance().setAppParamsFavID(this.parent.fav.getFavId());
        GCDeviceUtils.gotoAppMarketDetail(this.parent.activity.mContext, GCDeviceUtils.getAppPackageName(this.parent.activity.mContext));
    }
}
