/*
 * Buttons of the dialog that explains the storage permission before the system asks for it.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.MikyouCommonDialog;

class PermissionRequestDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome home;

    PermissionRequestDialogListener(MainActivityHome home) {
        this.home = home;
    }

    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
        // Declining records both a refusal and "don't ask". The next storage check then goes
        // through refusePermissions, whose grant opens the app settings.
        AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
    }

    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
        this.home.m_MikyouCommonDialog_Public_Current.dismissDialog();
        // No refusal is recorded yet, so requestPermissionsForApp asks the system directly.
        this.home.requestPermissionsForApp();
    }
}
