/*
 * Checks runtime permissions through ContextCompat and asks for missing ones through
 * XXPermissions. requestPermission first checks every asked permission. If all are granted, the
 * listener is told at once. Otherwise XXPermissions runs the request, and its callback is turned
 * into PermissionListener calls.
 */
package com.stone.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Checks and asks for runtime permissions; the asking is done by XXPermissions.
 */
public class PermissionsUtil {

    public static boolean hasPermission(Context context, String... permissions) {
        // Every permission must be granted; an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static boolean hasPermissionCamera(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    public static boolean hasPermissionRecordAudio(Context context) {
        return hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasPermissionStorage(Context context) {
        // Both read and write storage must be granted for true.
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPermissionReadContacts(Context context) {
        return hasPermission(context, Manifest.permission.READ_CONTACTS);
    }

    /** Asks for the permissions that are not granted yet and tells the listener the outcome. */
    public static void requestPermission(Context context, final PermissionListener listener, final String... permissions) {
        if (hasPermission(context, permissions)) {
            // Already granted: the listener is called within this call and no request is made.
            if (listener != null)
                listener.permissionGranted(permissions);
            return;
        }
        XXPermissions.with(context).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean allGranted) {
                if (listener == null)
                    return;
                // A partial grant calls nothing here; only a full grant reaches permissionGranted,
                // which receives the whole asked list.
                if (allGranted)
                    listener.permissionGranted(permissions);
            }

            @Override
            public void onDenied(List<String> denied, boolean doNotAskAgain) {
                if (listener != null)
                    listener.permissionDenied(denied.toArray(new String[0]));
            }
        });
    }

    /** Opens the system settings page of this app. */
    public static void gotoSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK allows the settings page to be started from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure to open the page is only logged, and the caller carries on.
            e.printStackTrace();
        }
    }
}
