/*
 * Wraps XXPermissions for runtime permission requests and grant checks. requestPermission adapts
 * the library's list-based callback into a PermissionCallback that receives the full array that
 * was requested. The hasPermission methods each check one permission or capability, switching by
 * Android version where the required permission differs.
 */
package com.stone.app.permission;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.io.File;
import java.util.List;

public class GCPermissionUtils {
    public static final String TAG = "GCPermissionUtils";

    /**
     * 请求权限回调接口
     */
    public interface PermissionCallback {
        /**
         * 同意授权
         */
        void onGranted(String[] permissions);

        /**
         * @param permissions 请求的权限数组
         * @param quickDenied 是否拒绝并且不再提醒（为false时表示拒绝但不是不再提醒）
         */
        void onDenied(String[] permissions, boolean quickDenied);
    }

    /**
     * 开始请求权限
     */
    public static void requestPermission(Activity mActivity, PermissionCallback listener, String... permissions) {
        // Without a listener nothing is requested at all, so no system dialog appears and nothing
        // is reported.
        if (listener == null) {
            GCLogUtils.e(TAG, "listener is null");
            return;
        }
        XXPermissions.with(mActivity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList, boolean all) {
                // Forwards only a complete grant; a partial grant (all false) produces no
                // onGranted call, so this method tells callers about it only through onDenied.
                if (all) {
                    // Passes the original requested array rather than grantedList; when all is
                    // true the two hold the same permissions.
                    listener.onGranted(permissions);
                }
            }
            @Override
            public void onDenied(List<String> deniedList, boolean never) {
                // 回调请求的权限数组
                listener.onDenied(permissions, never);
            }
        });
    }

    /* start 检查是否拥有某个限制的权限 */

    /**
     * 是否拥有读取手机状态权限
     * android.permission.READ_PHONE_STATE
     */
    public static boolean hasPermissionReadPhoneState(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 检查是否拥有读写内存卡权限
     * 这里是全部文件、可以读取任意路径下的文件
     * android.permission.MANAGE_EXTERNAL_STORAGE
     */
    public static boolean hasPermissionStorage_All(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * 检查是否拥有读写内存卡权限
     * Android11及以上检查全部文件权限，否则检查 android.permission.READ_MEDIA_IMAGES
     */
    public static boolean hasPermissionStorage_Android11(Context mContext) {
        // Android 11 and later need all-files access (MANAGE_EXTERNAL_STORAGE); older versions
        // check READ_MEDIA_IMAGES instead.
        if (GCDeviceUtils.isAndroid11_Above()) {
            return GCPermissionUtils.hasPermissionStorage_All(mContext);
        } else {
            return hasPermissionStorage(mContext);
        }
    }

    /**
     * android.permission.READ_MEDIA_IMAGES
     */
    public static boolean hasPermissionStorage(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /**
     * 检查某路径是否有读写权限
     */
    public static boolean hasPermissionStorage_FilePath(Context mContext, String path) {
        // Checked before the empty test and the file system, so any path this helper accepts as
        // app data returns true, even if it does not exist yet.
        if (GCFileUtils.isAndroidDataFilesPath(path)) {
            return true;
        }
        if (TextUtils.isEmpty(path)) {
            // A null or empty path means no access.
            return false;
        } else {
            File file = new File(path);
            if (file.exists()) {
                // Files and folders use different GCFileUtils checks.
                if (file.isFile()) {
                    return GCFileUtils.getPermissionFileOperation(file.getPath());
                } else {
                    return GCFileUtils.getFilePermissionFolderOperation(file.getPath());
                }
            } else {
                // A missing path returns false, so a file not yet created is reported as not
                // writable even inside a writable folder.
                return false;
            }
        }
    }

    /**
     * 检查是否拥有定位权限
     * android.permission.ACCESS_FINE_LOCATION、
     * android.permission.ACCESS_COARSE_LOCATION
     */
    public static boolean hasPermissionLocation(Context mContext) {
        // XXPermissions.isGranted with several permissions is true only when every one is granted,
        // so coarse location alone gives false.
        return XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 检查是否拥有相机权限
     * android.permission.CAMERA
     */
    public static boolean hasPermissionCamera(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.CAMERA);
    }

    /**
     * 检查是否拥有拨打电话权限
     * android.permission.CALL_PHONE
     */
    public static boolean hasPermissionCallPhone(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.CALL_PHONE);
    }

    /**
     * 是否拥有读取短信权限
     */
    public static boolean hasPermissionReadSMS(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.READ_SMS);
    }

    /**
     * 是否拥有读取联系人权限
     */
    public static boolean hasPermissionReadContacts(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 是否拥有录音权限
     */
    public static boolean hasPermissionRecordAudio(Context mContext) {
        return XXPermissions.isGranted(mContext, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 检测是否拥有通知权限（Android13+、26+、26-）
     * android.permission.POST_NOTIFICATIONS
     */
    public static boolean hasPermissionNotification(Context mContext) {
        // Android 13 (API 33) made notifications a runtime permission, so only there is
        // POST_NOTIFICATIONS checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // api level 33(android 13)
            return XXPermissions.isGranted(mContext, Manifest.permission.POST_NOTIFICATIONS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // api level 26 (android 8)
            // API 26 to 32: notifications count as allowed unless the app's importance is
            // IMPORTANCE_NONE.
            return NotificationManagerCompat.from(mContext).getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            // Below API 26 only the app-wide enabled switch exists.
            return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        }
    }
    /**
     * 是否拥有蓝牙连接权限
     */
    public static boolean hasBluetoothConnectionPermission(Context mContext) {
        return XXPermissions.isGranted(mContext,Manifest.permission.BLUETOOTH_CONNECT);
    }
    /* end 检查是否拥有某个限制的权限 */


}
