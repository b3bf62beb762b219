package com.stone.permission;

/**
 * Answer to PermissionsUtil.requestPermission: all asked permissions granted, or some refused.
 */
public interface PermissionListener {

    void permissionGranted(String[] permissions);

    default void permissionDenied(String[] permissions) {
    }
}
