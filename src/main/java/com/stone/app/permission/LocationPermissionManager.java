/*
 * Requests location permissions for an Activity and reports the result through PermissionCallback,
 * whose methods are called only when mCallback is non-null. requestLocationPermissions001 asks
 * XXPermissions for coarse, fine and background location in one request, and treats a partial
 * grant as a denial. requestLocationPermissions first checks GCPermissionUtils and the
 * coarse-location refusal flag in AppSharedPreferences; when access is missing and that flag is
 * set, it goes to refuseLocationPermissions instead of prompting. Every denial on that path sets
 * the refusal flag, and a permanent denial also sets the not-ask flag, so each call reads the
 * state that earlier calls left.
 */
package com.stone.app.permission;

import android.Manifest;
import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCLogUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.List;

public class LocationPermissionManager {

    private MikyouCommonDialog beforePermissionsDialog;
    private Activity mActivity;
    private PermissionCallback mCallback;
    /**
     * Static, so its value is shared by every instance of this class and by any code that reads
     * it.
     */
    public static boolean mGotoSystemLocationSetting = false;

    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    public LocationPermissionManager(Activity activity, PermissionCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * Coarse and fine location are grouped here, while background location has its own array and
     * is added by a separate permission() call in requestLocationPermissions001.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    // 后台定位权限
    private static final String[] BACKGROUND_LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };

    /**
     * A result where allGranted is false still arrives in onGranted, so that case shows a toast
     * and reports a denial instead of a grant.
     */
    private void requestLocationPermissions001() {
        XXPermissions.with(mActivity)
                .permission(LOCATION_PERMISSIONS)
                .permission(BACKGROUND_LOCATION_PERMISSION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            if (mCallback != null) {
                                mCallback.onPermissionGranted();
                            }
                        } else {
                            Toast.makeText(mActivity, "部分权限未授予，定位功能可能受限", Toast.LENGTH_SHORT).show();
                            if (mCallback != null) {
                                mCallback.onPermissionDenied();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // doNotAskAgain means the system prompt will not appear again, so the
                        // app's settings page is opened for the denied permissions. The caller is
                        // told of the denial in both branches.
                        if (doNotAskAgain) {
                            Toast.makeText(mActivity, "定位权限被拒绝，请在设置中开启", Toast.LENGTH_SHORT).show();
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            Toast.makeText(mActivity, "请授予定位权限以使用相关功能", Toast.LENGTH_SHORT).show();
                        }
                        if (mCallback != null) {
                            mCallback.onPermissionDenied();
                        }
                    }
                });
    }

    public void checkLocationPermissions() {

    }

    private void beforeLocationPermissionsShow() {

    }

    private void requestLocationPermissions() {
        // The stored refusal only applies while location is missing; if access is already held,
        // the flag is ignored and the request below still runs.
        if (!GCPermissionUtils.hasPermissionLocation(mActivity)) {
            if (AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                GCLogUtils.d("Location定位权限 未授权，已拒绝、缓存获取");
                refuseLocationPermissions();
                return;
            }
        }

        // Asks for fine and coarse location, but both outcomes are recorded in preferences under
        // ACCESS_COARSE_LOCATION alone.
        GCPermissionUtils.requestPermission(mActivity, new GCPermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                GCLogUtils.d("Location定位权限 onGranted，已授权");
                if (mCallback != null) {
                    mCallback.onPermissionGranted();
                }
            }

            @Override
            public void onDenied(String[] permissions, boolean neverAskAgain) {
                // A permanent denial goes to refuseLocationPermissions instead of calling
                // onPermissionDenied. A temporary denial reports the denial to the caller at once.
                if (neverAskAgain) {
                    GCLogUtils.d("Location定位权限 onDenied，已拒绝，不再提醒");
                    AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.ACCESS_COARSE_LOCATION, true);
                    refuseLocationPermissions();

                } else {
                    GCLogUtils.d("Location定位权限 onDenied，已拒绝，下次提醒");
                    if (mCallback != null) {
                        mCallback.onPermissionDenied();
                    }
                }
                // Runs after either branch, so while access is still missing the next
                // requestLocationPermissions call skips the system prompt and goes to
                // refuseLocationPermissions.
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.ACCESS_COARSE_LOCATION, true);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void refuseLocationPermissions() {
    }

    private void showLocationSettingDialog() {
    }
}
