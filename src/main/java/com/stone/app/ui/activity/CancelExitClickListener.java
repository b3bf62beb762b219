/*
 * Cancel button of the exit dialog: it closes the dialog and counts the click.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.stone.app.ui.base.BaseActivity;

class CancelExitClickListener implements View.OnClickListener {
    final MainActivityHome home;

    CancelExitClickListener(MainActivityHome home) {
        this.home = home;
    }

    public void onClick(View v) {
        this.home.m_ADMikyouCommonDialog.dismissDialog();
        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Exit_App_Popup", "取消点击次数");
        // Clearing the TradPlus ad lets loadExitAppAds fetch a fresh one for the next exit.
        this.home.mTpCustomNativeAd = null;
        this.home.loadExitAppAds();
    }
}
