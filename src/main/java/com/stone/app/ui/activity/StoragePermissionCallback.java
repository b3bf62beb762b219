/*
 * Result of the system's storage permission request.
 */
package com.stone.app.ui.activity;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;

class StoragePermissionCallback implements GCPermissionUtils.PermissionCallback {
    final MainActivityHome home;

    StoragePermissionCallback(final MainActivityHome home) {
        this.home = home;
    }

    public void onGranted(String[] permissionGranted) {
        // A grant starts moving the old data folder off the main thread.
        this.home.runMoveData();
        GCLogUtils.d("用户允许了访问:存储设备读取和写入");
    }

    public void onDenied(String[] permissionDenied, boolean neverAskAgain) {
        // "Never ask again" records both flags, so a later grant tap in
        // PermissionSettingDialogListener opens the settings page.
        if (neverAskAgain) {
            AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
            AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE", true);
            GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
            return;
        }
        // A plain denial records only the refusal, so the next try asks the system again after the
        // refusal dialog.
        AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE", true);
        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
    }
}
