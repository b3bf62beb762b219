/*
 * Exit button of the exit dialog: it closes the dialog, counts the click and ends the app through
 * AppManager.
 */
package com.stone.app.ui.activity;

import android.view.View;

import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;

class ExitAppClickListener implements View.OnClickListener {
    final MainActivityHome home;

    ExitAppClickListener(MainActivityHome home) {
        this.home = home;
    }

    public void onClick(View v) {
        this.home.m_ADMikyouCommonDialog.dismissDialog();
        // The exit flag is set before AppExit, as onDestroy also does.
        this.home.mIsExit = true;
        BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Exit_App_Popup", "退出点击次数");
        AppManager.getInstance().AppExit();
    }
}
