/*
 * Click handler for MainActivityHome's current public dialog. It closes that dialog, then opens a
 * page address in the social app when that app's package is installed, and a web address
 * otherwise.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.stone.tools.GCDeviceUtils;

class FacebookClickListener implements View.OnClickListener {
    final MainActivityHome activity;

    FacebookClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.m_MikyouCommonDialog_Public_Current.dismissDialog();
        if (GCDeviceUtils.isAppInstalled(this.activity.mContext, "com.facebook.katana")) {
            GCDeviceUtils.gotoSystemWebView(this.activity.mContext, "fb://page/100000000000001");
        } else {
            GCDeviceUtils.gotoSystemWebView(this.activity.mContext, "https://link.example/facebook");
        }

    }
}
