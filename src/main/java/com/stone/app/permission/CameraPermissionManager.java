/*
 * Guides the app through getting camera access. It combines the live permission state with stored
 * refused and never-ask flags to choose among an explanation dialog, the system request, a
 * follow-up prompt and the system settings page. checkCameraPermissions is the entry point. The
 * two dialog methods lead back into requestCameraPermissions or to a result. Results go to the
 * optional PermissionCallback, and a null callback simply receives nothing.
 */
package com.stone.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.caltedex.android.R;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * Camera权限管理
 */
public class CameraPermissionManager {
    /**
     * Used for permission checks, building dialogs and looking up strings.
     */
    private Activity mActivity;
    private PermissionCallback mCallback;
    /**
     * The explanation dialog while it exists; both of its button handlers reset it to null, so a
     * later check can build a fresh one.
     */
    private MikyouCommonDialog beforePermissionsDialog = null;

    public CameraPermissionManager(Activity activity, PermissionCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 检查相机权限
     */
    public void checkCameraPermissions() {
        // 1.相机权限判断是否已授权，已授权则不向下执行
        if (GCPermissionUtils.hasPermissionCamera(mActivity)) {
            // Already granted: reports success at once and shows no dialog, whatever the stored
            // flags say.
            GCLogUtils.d("Camera相机权限 已授权");
            if (mCallback != null) {
                mCallback.onPermissionGranted();
            }
            return;
        }
        // 2.相机权限未拒绝，弹窗提醒，同意授权后向下执行
        if (!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.CAMERA)) {
            GCLogUtils.d("Camera相机权限 未授权，未拒绝");
            // Neither granted nor refused before, so the user first sees an explanation dialog
            // instead of the system prompt.
            beforeCameraPermissionsShow();
            return;
        }
        // 3.相机权限已拒绝，请求对应的权限
        GCLogUtils.d("Camera相机权限 未授权，已拒绝");
        // Refused earlier: because the refused flag is set, requestCameraPermissions goes straight
        // to the follow-up prompt rather than the system request.
        requestCameraPermissions();
    }

    /**
     * 检查相机之前的弹窗
     */
    private void beforeCameraPermissionsShow() {
        // 0.判断当前弹框是否已经存在并显示，已存在并显示，则不向下执行
        if (beforePermissionsDialog != null && beforePermissionsDialog.isShowingDialog()) {
            // Prevents stacking a second explanation dialog when the check runs again while one is
            // on screen.
            return;
        }
        // 1.显示弹框，提醒用户是否需要授权
        beforePermissionsDialog = new MikyouCommonDialog(mActivity
                , mActivity.getString(R.string.request_permission_camera_title)
                , mActivity.getString(R.string.request_permission_camera_content)
                , mActivity.getString(R.string.account_user_permission_grant)
                , mActivity.getString(R.string.cancel), false, false);
        beforePermissionsDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) { // 同意
                beforePermissionsDialog = null;
                GCLogUtils.d("Camera相机权限 未授权，未拒绝、去授权");
                // 2.同意授权，请求对应的权限
                requestCameraPermissions();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) { // 不同意
                beforePermissionsDialog = null;
                GCLogUtils.d("Camera相机权限 未授权，未拒绝、取消");
                // 2.不同意授权，对应的权限标记为已拒绝，防止下一次进入还是会弹框
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, true);
                // 3.权限被拒绝的回调
                if (mCallback != null) {
                    mCallback.onPermissionDenied();
                }
            }
        });
        beforePermissionsDialog.showDialog();
    }

    /**
     * 请求相机权限流程
     */
    private void requestCameraPermissions() {
        // 1.未授权且已拒绝，则弹框提醒用户授权
        if (!GCPermissionUtils.hasPermissionCamera(mActivity)
                && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.CAMERA)) {
            // With the refused flag set and no grant, the follow-up prompt replaces the system
            // request. refuseCameraPermissions clears the flag before calling back here, so that
            // second pass reaches the request.
            GCLogUtils.d("Camera相机权限 未授权，已拒绝、缓存获取");
            refuseCameraPermissions();
            return;
        }
        // 2.请求相机权限
        GCPermissionUtils.requestPermission(mActivity, new GCPermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) { // 授权完成
                GCLogUtils.d("Camera相机权限 onGranted，已授权");
                // 权限完成的回调
                if (mCallback != null) {
                    mCallback.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(String[] permissions, boolean isQuickDenied) { // 拒绝授权
                // Never-ask: the system dialog will not appear again, so the never-ask flag is
                // stored and the follow-up prompt offers the settings page. The callback fires
                // later from that prompt, not here.
                if (isQuickDenied) { // 拒绝，不再提醒
                    GCLogUtils.d("Camera相机权限 onDenied，已拒绝，不再提醒");
                    // 标记为拒绝且不再提醒
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA, true);
                    // 弹框，提醒用户去设置中授权
                    refuseCameraPermissions();
                } else { // 拒绝，下次提醒
                    // An ordinary denial is reported at once. In both branches the refused flag is
                    // then set, so the next checkCameraPermissions skips the explanation dialog.
                    GCLogUtils.d("Camera相机权限 onDenied，已拒绝，下次提醒");
                    // 权限被拒绝的回调
                    if (mCallback != null) {
                        mCallback.onPermissionDenied();
                    }
                }
                // 已拒绝，标记使用过权限
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, true);
            }
        }, Manifest.permission.CAMERA);

    }

    /**
     * 拒绝权限流程
     */
    private void refuseCameraPermissions() {
        // 再提示用户，是否要授权？
        MikyouCommonDialog refuseDialog = new MikyouCommonDialog(mActivity
                , mActivity.getString(R.string.public_prompt)
                , mActivity.getString(R.string.chat_account_user_permission_camera)
                , mActivity.getString(R.string.account_user_permission_grant)
                , mActivity.getString(R.string.cancel), false, false);
        refuseDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) { // 授权
                GCLogUtils.d("Camera相机权限 拒绝授权之后=确认");
                // 拒绝，不再提醒；
                if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.CAMERA)) {
                    // Only the settings page can change a never-ask permission, so its result is
                    // forwarded as the final answer.
                    XXPermissions.startPermissionActivity(mActivity, Manifest.permission.CAMERA
                            , new OnPermissionPageCallback() {
                                @Override
                                public void onGranted() { // 授权成功
                                    // 权限完成的回调
                                    if (mCallback != null) {
                                        mCallback.onPermissionGranted();
                                    }
                                }

                                @Override
                                public void onDenied() { // 授权失败
                                    // 权限被拒绝的回调
                                    if (mCallback != null) {
                                        mCallback.onPermissionDenied();
                                    }
                                }
                            }
                    );
                } else {
                    // 首次拒绝
                    AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.CAMERA, false);
                    // Clearing the refused flag first lets requestCameraPermissions reach the
                    // system request instead of reopening this prompt; the denial handler sets the
                    // flag again if the user declines.
                    requestCameraPermissions();
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) { // 取消
                GCLogUtils.d("Camera相机权限 拒绝授权之后=取消");
                // 权限被拒绝的回调
                if (mCallback != null) {
                    mCallback.onPermissionDenied();
                }
            }
        });
        refuseDialog.showDialog();
    }

    /**
     * Outcome listener passed to the constructor; neither method says which path led to the
     * result.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
