/*
 * Replacement for XXPermissions (com.hjq.permissions): the answer after the settings page for a
 * permission was left.
 */
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
