/*
 * Grant button of the dialog shown after a storage refusal.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.MikyouCommonDialog;

class PermissionSettingDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome home;

    PermissionSettingDialogListener(MainActivityHome home) {
        this.home = home;
    }

    /**
     * Cancel leaves the recorded refusal as it is.
     */
    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
    }

    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
        this.home.m_MikyouCommonDialog_Public_Current.dismissDialog();
        // Once "don't ask" is recorded the system won't prompt any more, so the app's settings
        // page opens instead and a flag is stored.
        if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE")) {
            AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", true);
            PermissionsUtil.gotoSetting(this.home.mContext);
            return;
        }
        // The refusal is cleared first. Otherwise requestPermissionsForApp would see it and show
        // this same dialog again rather than asking the system.
        AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", false);
        this.home.requestPermissionsForApp();
    }
}
