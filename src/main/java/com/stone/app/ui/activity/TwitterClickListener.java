/*
 * Closes the home screen's current public dialog. It then opens the Twitter profile through the
 * app's own URI scheme when the Twitter app is installed, or through a web address otherwise.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.stone.tools.GCDeviceUtils;

class TwitterClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    TwitterClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        if (GCDeviceUtils.isAppInstalled(this.activity.mContext, "com.twitter.android")) {
            GCDeviceUtils.gotoSystemWebView(this.activity.mContext, "twitter://user?user_id=100000000000002");
        } else {
            GCDeviceUtils.gotoSystemWebView(this.activity.mContext, "https://link.example/twitter");
        }

    }
}
