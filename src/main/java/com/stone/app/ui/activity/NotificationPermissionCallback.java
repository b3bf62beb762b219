/*
 * Permission callback created by the notification prompt's positive button; it keeps that listener
 * but reads neither it nor the permission arrays.
 */
package com.stone.app.ui.activity;

import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;

/**
 * Result of the notification permission request.
 */
class NotificationPermissionCallback implements GCPermissionUtils.PermissionCallback {
    final NotificationDialogListener dialogListener;

    NotificationPermissionCallback(NotificationDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onGranted(String[] permissionsGranted) {
        // Both outcomes are only logged; nothing is retried.
        GCLogUtils.d(BaseActivity.TAG, "用户允许了通知权限");
    }

    /**
     * A refusal logs at error level, unlike the debug log on grant; the never-ask-again flag is
     * not checked.
     */
    @Override
    public void onDenied(String[] permissionsDeniedForever, boolean hasPermissionDeniedAndNeverAsked) {
        GCLogUtils.e(BaseActivity.TAG, "用户拒绝了通知权限");
    }
}
