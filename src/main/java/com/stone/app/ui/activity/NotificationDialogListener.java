/*
 * Handles the notification-permission prompt on MainActivityHome. Both buttons close the current
 * common dialog and record that the prompt was shown, so declining also counts as shown. Only the
 * positive button then requests POST_NOTIFICATIONS, with the result handed to
 * NotificationPermissionCallback.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.MikyouCommonDialog;

class NotificationDialogListener implements MikyouCommonDialog.OnDialogListener {
    final MainActivityHome activity;

    NotificationDialogListener(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
        activity.closeMikyouCommonDialog_Public_Current();
        AppSharedPreferences.getInstance().setNotificationPermissionShowed();
        GCPermissionUtils.requestPermission(activity, new NotificationPermissionCallback(this), Manifest.permission.POST_NOTIFICATIONS);

    }

    @Override
    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
        activity.closeMikyouCommonDialog_Public_Current();
        AppSharedPreferences.getInstance().setNotificationPermissionShowed();
    }

}
