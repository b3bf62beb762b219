/*
 * Permission checks and requests built on the XXPermissions library, plus a file-path check that
 * defers to GCFileUtils. Most checks are a single XXPermissions.isGranted call for one permission,
 * while the notification and storage checks choose their test by Android version.
 * requestPermission forwards the library's result to the app's PermissionCallback, passing back
 * the full requested array rather than the library's granted or denied lists.
 */
package com.stone.tools;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

/**
 * Demo:
 * <pre>
 * GCPermissionUtils.requestPermission(self, new GCPermissionUtils.PermissionCallback() {
 *                             @Override
 *                             public void onGranted(String[] permissions) {
 *                               //权限允许
 *                             }
 *
 *                             @Override
 *                             public void onDenied(String[] permissions, boolean isNotAskAgain) {
 *                               //权限拒绝
 *                             }
 *                         }, Permission.MANAGE_EXTERNAL_STORAGE);
 * </pre>
 */
public class GCPermissionUtils {

    public static final String TAG = "GCPermissionUtils";

    public static boolean hasBluetoothConnectionPermission(Context context) {
        return XXPermissions.isGranted(context, Permission.BLUETOOTH_CONNECT);
    }

    /**
     * 是否拥有拨打电话权限
     */
    public static boolean hasPermissionCallPhone(Context context) {
        return XXPermissions.isGranted(context, Permission.CALL_PHONE);
    }

    /**
     * 是否拥有相机权限
     */
    public static boolean hasPermissionCamera(Context context) {
        return XXPermissions.isGranted(context, Permission.CAMERA);
    }

    /**
     * 是否有通知权限
     *
     * @param context
     * @return
     */
    public static boolean hasPermissionNotification(Context context) {
        boolean hasGranted = false;
        // On API 33 and above notifications need the runtime POST_NOTIFICATIONS grant; on 26 to 32
        // the app's notification importance is checked, IMPORTANCE_NONE meaning blocked; below 26
        // areNotificationsEnabled is the test.
        if (Build.VERSION.SDK_INT >= 33) {
            hasGranted = XXPermissions.isGranted(context, Permission.POST_NOTIFICATIONS);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hasGranted = NotificationManagerCompat.from(context).getImportance() != NotificationManager.IMPORTANCE_NONE;
            } else {
                hasGranted = NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        }
        return hasGranted;
    }

    /**
     * 是否拥有读取通讯录权限
     */
    public static boolean hasPermissionReadContacts(Context context) {
        return XXPermissions.isGranted(context, Permission.READ_CONTACTS);
    }

    /**
     * 是否拥有读取电话信息权限
     */
    public static boolean hasPermissionReadPhoneState(Context context) {
        return XXPermissions.isGranted(context, Permission.READ_PHONE_STATE);
    }

    /**
     * 是否拥有读取短信权限
     */
    public static boolean hasPermissionReadSMS(Context context) {
        return XXPermissions.isGranted(context, Permission.READ_SMS);
    }

    /**
     * 是否拥有麦克风权限
     */
    public static boolean hasPermissionRecordAudio(Context context) {
        return XXPermissions.isGranted(context, Permission.RECORD_AUDIO);
    }

    /**
     * 是否拥有存储空间读取权限
     */
    public static boolean hasPermissionStorage(Context context) {
        // Checks READ_MEDIA_IMAGES only, so a grant for other media types or general storage does
        // not make this true.
        return XXPermissions.isGranted(context, Permission.READ_MEDIA_IMAGES);
    }

    public static boolean hasPermissionStorage_All(Context context) {
        return XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * 是否拥有android11以上的存储空间读写权限(*路径，可读写；其他路径，只能读)
     */
    public static boolean hasPermissionStorage_Android11(Context context) {
        // When GCDeviceUtils.isAndroid11_Above reports true the all-files MANAGE_EXTERNAL_STORAGE
        // grant decides; otherwise the READ_MEDIA_IMAGES check does.
        if (GCDeviceUtils.isAndroid11_Above()) {
            return hasPermissionStorage_All(context);
        } else {
            return hasPermissionStorage(context);
        }
    }

    /**
     * 是否拥有android11以上的存储空间读写(*路径，可读写；其他路径，只能读)
     * 即：调用GCFileUtils.getPermissionFileOperation
     */
    public static boolean hasPermissionStorage_FilePath(Context context,String filePath) {
        // Paths GCFileUtils treats as app data paths pass before the empty check; after that an
        // existing file is judged by getPermissionFileOperation and an existing folder by
        // getFilePermissionFolderOperation, while a missing path or a refused folder gives false.
        if (GCFileUtils.isAndroidDataFilesPath(filePath)) {
            return true;
        }
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File pathFile = new File(filePath);
        if (pathFile.exists())
            if (pathFile.isFile()) {
                return GCFileUtils.getPermissionFileOperation(pathFile.getPath());
            }else if(GCFileUtils.getFilePermissionFolderOperation(pathFile.getPath()))
                return true;
        return false;
    }


    /**
     * Checks the same permission as hasPermissionStorage, but through
     * ActivityCompat.checkSelfPermission compared with PERMISSION_GRANTED.
     */
    public static boolean hasPermissionWithReadMediaImages(Context context) {
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context,
                Permission.READ_MEDIA_IMAGES);
    }

    /**
     * 申请权限，多权限
     *
     * @param context
     * @param listener
     * @param permissions
     */
    public static void requestPermission(Activity context, PermissionCallback listener, final String... permissions) {
        // A null listener is logged and no request is made, so the user sees no prompt.
        if (listener == null) {
            GCLogUtils.e(TAG, "listener is null");
            return;
        }

        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                        // Only a grant of every requested permission reaches listener.onGranted; a
                        // partial grant does not reach it from here.
                        if (allGranted) {
                            listener.onGranted(permissions);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions, boolean doNotAskAgain) {
                        // Passes the full requested array, not deniedPermissions, together with
                        // the library's doNotAskAgain flag.
                        listener.onDenied(permissions, doNotAskAgain);
                    }
                });
    }

    /**
     * 权限请求回调
     */
    public interface PermissionCallback {
        /**
         * Receives the same array that was passed as varargs to requestPermission.
         */
        void onGranted(String[] permissions);

        void onDenied(String[] permissions, boolean isNotAskAgain);
    }
}
