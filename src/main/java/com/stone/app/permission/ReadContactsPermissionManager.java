/*
 * Runs the contacts-permission flow for an Activity and reports the result through
 * PermissionCallback when mCallback is non-null. checkReadContactsPermissions chooses between
 * reporting a grant at once, a pre-request step, and the request path. Two flags in
 * AppSharedPreferences, keyed by READ_CONTACTS, carry state between calls. The refused flag makes
 * requestReadContactsPermissions show an explanation dialog instead of the system prompt, and the
 * not-ask flag makes that dialog's confirm button open the settings page. Every denial from the
 * system prompt sets the refused flag.
 */
package com.stone.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.caltedex.android.R;
import com.hjq.permissions.XXPermissions;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;

public class ReadContactsPermissionManager {
    private Activity mActivity;
    private PermissionCallback mCallback;

    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    public ReadContactsPermissionManager(Activity activity, PermissionCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    // ===========================
    // 检查读取通讯录权限
    // ===========================
    public void checkReadContactsPermissions() {
        if (GCPermissionUtils.hasPermissionReadContacts(mActivity)) { // 已授权.
            GCLogUtils.d("ReadContacts读取通讯录权限 已授权");
            if (mCallback != null) {
                mCallback.onPermissionGranted();
            }
        } else {
            // No refusal has been recorded yet, so the pre-request step runs before any system
            // prompt.
            if (!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_CONTACTS)) {
                GCLogUtils.d("ReadContacts读取通讯录权限 未授权，未拒绝");
                beforeReadContactsPermissionsShow();
            } else {
                GCLogUtils.d("ReadContacts读取通讯录权限 未授权，已拒绝");
                // Example: permission missing and refused flag set, so this calls
                // requestReadContactsPermissions. That method sees the same flag and shows the
                // refusal dialog without a system prompt.
                requestReadContactsPermissions();
            }
        }
    }

    private MikyouCommonDialog beforePermissionsDialog;
    private void beforeReadContactsPermissionsShow() {
    }

    private void requestReadContactsPermissions() {
        // The stored refusal only short-circuits while the permission is missing; once it is
        // granted, the request runs even if the flag is set.
        if (!GCPermissionUtils.hasPermissionReadContacts(mActivity)) {
            if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_CONTACTS)) {
                GCLogUtils.d("ReadContacts读取通讯录权限 未授权，已拒绝、缓存获取");
                refuseReadContactsPermissions();
                return;
            }
        }

        GCPermissionUtils.requestPermission(mActivity, new GCPermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                GCLogUtils.d("ReadContacts读取通讯录权限 onGranted，已授权");
                if (mCallback != null) {
                    mCallback.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(String[] permissions, boolean neverAskAgain) {
                // A permanent denial goes to the refusal dialog, which reports to the caller only
                // when Cancel is pressed. A temporary denial reports the denial at once.
                if (neverAskAgain) {
                    GCLogUtils.d("ReadContacts读取通讯录权限 onDenied，已拒绝，不再提醒");
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_CONTACTS, true);
                    refuseReadContactsPermissions();
                } else {
                    GCLogUtils.d("ReadContacts读取通讯录权限 onDenied，已拒绝，下次提醒");
                    if (mCallback != null) {
                        mCallback.onPermissionDenied();
                    }
                }
                // Set after either branch, so later checks go through the refusal dialog until the
                // confirm button clears the flag.
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_CONTACTS, true);
            }
        }, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    /**
     * A new dialog is built each time this runs. It explains why contacts access is needed and
     * offers to grant it or cancel.
     */
    private void refuseReadContactsPermissions() {
        MikyouCommonDialog dialog = new MikyouCommonDialog(mActivity,
                mActivity.getString(R.string.public_prompt)
                , mActivity.getString(R.string.chat_contact_permission)
                , mActivity.getString(R.string.account_user_permission_grant)
                , mActivity.getString(R.string.cancel)
                ,false
                ,false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                GCLogUtils.d("ReadContacts读取通讯录权限 拒绝授权之后=确认");
                // The not-ask flag means the system prompt cannot appear again, so the settings
                // page for READ_CONTACTS is opened. No callback reaches the caller from this
                // branch.
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_CONTACTS)) {
                    XXPermissions.startPermissionActivity(mActivity, new String[]{Manifest.permission.READ_CONTACTS});

                } else {
                    // The flag must be cleared first; otherwise requestReadContactsPermissions
                    // would see it and reopen this same dialog instead of asking the system.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_CONTACTS, false);
                    requestReadContactsPermissions();
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                GCLogUtils.d("ReadContacts读取通讯录权限 拒绝授权之后=取消");
                // Cancel is the only button in this dialog that reports a result to the caller.
                if (mCallback != null) {
                    mCallback.onPermissionDenied();
                }
            }
        });
        dialog.showDialog();
    }
}
