/*
 * Closes the home screen's current public dialog, then opens the YouTube channel. It uses the
 * vnd.youtube scheme when the YouTube app is installed and a web address otherwise, both through
 * gotoSystemWebView.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.stone.tools.GCDeviceUtils;

class YouTubeClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    YouTubeClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        if (GCDeviceUtils.isAppInstalled(this.activity.mContext, "com.google.android.youtube")) {
            GCDeviceUtils.gotoSystemWebView(this.activity.mContext, "vnd.youtube://www.youtube.com/channel/UC0000000000000000000000");
        } else {
            GCDeviceUtils.gotoSystemWebView(this.activity.mContext, "https://link.example/youtube");
        }

    }
}
