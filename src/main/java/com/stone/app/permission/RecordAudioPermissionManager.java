/*
 * Runs the microphone-permission flow for an Activity and reports the result through
 * PermissionCallback when mCallback is non-null. A user who has never refused sees an explanation
 * dialog first, and only its confirm button leads to the system prompt. Cancelling that dialog or
 * denying the system prompt sets the RECORD_AUDIO refused flag in AppSharedPreferences. After
 * that, requestRecordAudioPermissions shows a refusal dialog instead of prompting. A permanent
 * denial also sets the not-ask flag, and that flag makes the refusal dialog's confirm button open
 * the settings page instead of asking again.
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

public class RecordAudioPermissionManager {
    private Activity mActivity;
    private PermissionCallback mCallback;

    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    public RecordAudioPermissionManager(Activity activity, PermissionCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    // ===========================
    // 检查音频录制权限
    // ===========================
    public void checkRecordAudioPermissions() {
        if (GCPermissionUtils.hasPermissionRecordAudio(mActivity)) { // 已授权.
            GCLogUtils.d("RecordAudio音频录制权限 已授权");
            if (mCallback != null) {
                mCallback.onPermissionGranted();
            }
        } else {
            // 显示权限弹窗
            if (!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.RECORD_AUDIO)) {
                GCLogUtils.d("RecordAudio音频录制权限 未授权，未拒绝");
                beforeRecordAudioPermissionsShow();
            } else {
                GCLogUtils.d("RecordAudio音频录制权限 未授权，已拒绝");
                requestRecordAudioPermissions();
            }
        }
    }

    private MikyouCommonDialog beforePermissionsDialog;
    private void beforeRecordAudioPermissionsShow() {
        // A second call while the dialog is still showing returns at once, so the same explanation
        // is not stacked twice.
        if (beforePermissionsDialog != null && beforePermissionsDialog.isShowingDialog()) return;
        // The field holds the value returned by setOnDiaLogListener, so the guard above can see it
        // on later calls and showDialog below acts on it.
        beforePermissionsDialog = new MikyouCommonDialog(mActivity,
                        mActivity.getString(R.string.request_permission_microphone_title),
                        mActivity.getString(R.string.request_permission_microphone_content),
                        mActivity.getString(R.string.account_user_permission_grant),
                        mActivity.getString(R.string.cancel),
                        false,
                        false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                        // Cleared in both buttons so the next check can build a new dialog instead
                        // of keeping a closed one.
                        beforePermissionsDialog = null;
                        GCLogUtils.d("RecordAudio音频录制权限 未授权，未拒绝、去授权");
                        // The refused flag is still unset on this path, so
                        // requestRecordAudioPermissions goes straight to the system prompt.
                        requestRecordAudioPermissions();
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                        beforePermissionsDialog = null;
                        GCLogUtils.d("RecordAudio音频录制权限 未授权，未拒绝、取消");
                        // Cancelling counts as a refusal: the next checkRecordAudioPermissions
                        // skips this dialog and, through requestRecordAudioPermissions, shows the
                        // refusal dialog.
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, true);
                        if (mCallback != null) {
                            mCallback.onPermissionDenied();
                        }
                    }
                });
        beforePermissionsDialog.showDialog();
    }

    private void requestRecordAudioPermissions() {
        // The refused flag only short-circuits while the microphone is not granted; a held
        // permission lets the request below run regardless.
        if (!GCPermissionUtils.hasPermissionRecordAudio(mActivity)) {
            if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.RECORD_AUDIO)) {
                GCLogUtils.d("RecordAudio音频录制权限 未授权，已拒绝、缓存获取");
                refuseRecordAudioPermissions();
                return;
            }
        }

        GCPermissionUtils.requestPermission(mActivity, new GCPermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                GCLogUtils.d("RecordAudio音频录制权限 onGranted，已授权");
                if (mCallback != null) {
                    mCallback.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(String[] permissions, boolean neverAskAgain) {
                // A permanent denial goes to the refusal dialog, which reports a denial only if
                // Cancel is pressed there. A temporary denial reports the denial to the caller at
                // once.
                if (neverAskAgain) {
                    GCLogUtils.d("RecordAudio音频录制权限 onDenied，已拒绝，不再提醒");
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.RECORD_AUDIO, true);
                    refuseRecordAudioPermissions();
                } else {
                    GCLogUtils.d("RecordAudio音频录制权限 onDenied，已拒绝，下次提醒");
                    if (mCallback != null) {
                        mCallback.onPermissionDenied();
                    }
                }
                // Runs after either branch, so the next request skips the system prompt and goes
                // to the refusal dialog while access is missing.
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, true);
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * A new dialog is built on each call, with no guard against one already showing, unlike
     * beforeRecordAudioPermissionsShow.
     */
    private void refuseRecordAudioPermissions() {
        MikyouCommonDialog dialog = new MikyouCommonDialog(mActivity,
                mActivity.getString(R.string.public_prompt)
                , mActivity.getString(R.string.account_user_permission_record)
                , mActivity.getString(R.string.account_user_permission_grant)
                , mActivity.getString(R.string.cancel)
                ,false
                ,false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                GCLogUtils.d("RecordAudio音频录制权限 拒绝授权之后=确认");
                // The not-ask flag means the system will not prompt again, so the settings page
                // for RECORD_AUDIO is opened and no callback is sent from here.
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.RECORD_AUDIO)) {
                    XXPermissions.startPermissionActivity(mActivity, new String[]{Manifest.permission.RECORD_AUDIO});

                } else {
                    // The refused flag must be cleared before requesting; otherwise
                    // requestRecordAudioPermissions would see it and reopen this same dialog
                    // instead of the system prompt.
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.RECORD_AUDIO, false);
                    requestRecordAudioPermissions();
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                GCLogUtils.d("RecordAudio音频录制权限 拒绝授权之后=取消");
                // Cancel is the only button in this dialog that reports a result to the caller.
                if (mCallback != null) {
                    mCallback.onPermissionDenied();
                }
            }
        });
        dialog.showDialog();
    }
}
