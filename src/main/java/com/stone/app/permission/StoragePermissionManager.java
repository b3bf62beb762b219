/*
 * Runs a storage-permission flow for one Activity and reports the result through an optional
 * callback. checkStoragePermissions reports success at once when either storage check passes.
 * Otherwise a persisted "refused" flag for READ_EXTERNAL_STORAGE decides between an explanatory
 * dialog and a direct request. The request asks for READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE;
 * on denial it records the refusal and may show a stronger prompt that either asks again or opens
 * the settings screen through XXPermissions. The flags kept in AppSharedPreferences carry these
 * choices across calls; opening settings reports nothing to the callback.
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

/**
 * Checks and requests the storage permissions and reports the result through a callback.
 */
public class StoragePermissionManager {
    private Activity mActivity;
    private PermissionCallback mCallback;
    /**
     * Holds the explanatory dialog while it is open so repeated checks do not stack copies; both
     * button handlers reset it to null.
     */
    private MikyouCommonDialog beforePermissionsDialog;
    /**
     * The callback may be null; every use of it is null-checked, so a null callback only drops the
     * result.
     */
    public StoragePermissionManager(Activity activity, PermissionCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }
    /**
     * This commonly used to check and show Before Permissions Dialog.
     */
    public void checkStoragePermissions() {
        if (GCPermissionUtils.hasPermissionStorage_All(mActivity) ||
                GCPermissionUtils.hasPermissionStorage(mActivity)) {
            GCLogUtils.d("Storage文件存储权限 已授权");
            if (mCallback != null) {
                mCallback.onPermissionGranted();
            }
        } else {
            // A false flag means the user has not refused before, so the explanation is shown
            // before the system request.
            if (!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                GCLogUtils.d("Storage文件存储权限 未授权，未拒绝");
                beforeStoragePermissionsShow();
            } else {
                GCLogUtils.d("Storage文件存储权限 未授权，已拒绝");
                requestStoragePermissions();
            }
        }
    }
    /**
     * This commonly used to show Before Permissions Dialog.
     */
    private void beforeStoragePermissionsShow() {
        // Returns early if the explanatory dialog is already open, so only one is shown at a time.
        if (beforePermissionsDialog != null && beforePermissionsDialog.isShowingDialog()) {
            return;
        }
        beforePermissionsDialog = new MikyouCommonDialog(mActivity,
                mActivity.getString(R.string.account_user_permission_storage_title),
                mActivity.getString(R.string.account_user_permission_storage_content),
                mActivity.getString(R.string.account_user_permission_grant),
                mActivity.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                beforePermissionsDialog = null;
                GCLogUtils.d("Storage文件存储权限 未授权，未拒绝、去授权");
                requestStoragePermissions();
            }
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                beforePermissionsDialog = null;
                GCLogUtils.d("Storage文件存储权限 未授权，未拒绝、取消");
                // Persisting the refusal makes the next check skip this dialog and go to
                // requestStoragePermissions, which then shows the stronger refuse prompt instead.
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                if (mCallback != null) {
                    mCallback.onPermissionDenied();
                }
            }
        });
        beforePermissionsDialog.showDialog();
    }

    /**
     * This commonly used to request Permissions :
     * Manifest.permission.READ_MEDIA_IMAGES and Manifest.permission.WRITE_EXTERNAL_STORAGE.
     * If the permission was refused before, the refuse dialog is shown instead.
     */
    private void requestStoragePermissions() {
        // A stored refusal only diverts to the refuse prompt when hasPermissionStorage fails; the
        // _All check used in checkStoragePermissions is not consulted here.
        if (!GCPermissionUtils.hasPermissionStorage(mActivity)) {
            if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                GCLogUtils.d("Storage文件存储权限 未授权，已拒绝、缓存获取");
                refuseStoragePermissions();
                return;
            }
        }
        GCPermissionUtils.requestPermission(mActivity, new GCPermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                GCLogUtils.d("Storage文件存储权限 onGranted，已授权");
                if (mCallback != null) {
                    mCallback.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(String[] permissions, boolean doNotAskAgain) {
                // If the user chose not to be asked again, a second flag is stored and the refuse
                // prompt is shown. Its confirm button then opens the settings screen because
                // another request could not show the system dialog.
                if (doNotAskAgain) {
                    GCLogUtils.d("Storage文件存储权限 onDenied，已拒绝，不再提醒");
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    refuseStoragePermissions();
                } else {
                    GCLogUtils.d("Storage文件存储权限 onDenied，已拒绝，下次提醒");
                    if (mCallback != null) {
                        mCallback.onPermissionDenied();
                    }
                }
                // Runs after both branches, so every denial sets the refused flag. The next
                // checkStoragePermissions call then skips the explanatory dialog.
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            }
        }, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * 给出强提示，设置权限
     */
    private void refuseStoragePermissions() {
        MikyouCommonDialog doneDialog = new MikyouCommonDialog(mActivity,
                mActivity.getString(R.string.public_prompt),
                mActivity.getString(R.string.account_user_permission_storage),
                mActivity.getString(R.string.account_user_permission_grant),
                mActivity.getString(R.string.cancel), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                GCLogUtils.d("Storage文件存储权限 拒绝授权之后=确认");
                // For example, with the not-ask flag true, confirm opens the settings screen. With
                // it false, the refused flag is cleared and the request runs again.
                boolean isRefusedNotAsk = AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (isRefusedNotAsk) {
                    XXPermissions.startPermissionActivity(mActivity, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    // Without clearing the flag, requestStoragePermissions would see the stored
                    // refusal and reopen this prompt instead of asking the system.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                    requestStoragePermissions();
                }
            }
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                GCLogUtils.d("Storage文件存储权限 拒绝授权之后=取消");
                if (mCallback != null) {
                    mCallback.onPermissionDenied();
                }
            }
        });
        doneDialog.showDialog();
    }
    /**
     * Most paths end in exactly one of these calls. Opening the settings screen ends in neither.
     */
    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }
}
