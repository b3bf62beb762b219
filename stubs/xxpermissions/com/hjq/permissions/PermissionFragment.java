/*
 * Replacement for XXPermissions (com.hjq.permissions): a headless fragment added to the Activity
 * that asks the system for permissions (or opens the settings page) and receives the answer.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_RUNTIME = 1025;
    private static final int REQUEST_SETTINGS = 1026;

    private final List<String> permissions = new ArrayList<>();
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean settingsOnly;
    private boolean started;

    static void request(Activity activity, List<String> names, OnPermissionCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.permissions.addAll(names);
        f.callback = callback;
        attach(activity, f);
    }

    static void openSettings(Activity activity, List<String> names, OnPermissionPageCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.permissions.addAll(names);
        f.pageCallback = callback;
        f.settingsOnly = true;
        attach(activity, f);
    }

    private static void attach(Activity activity, PermissionFragment f) {
        f.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(f, f.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        if (settingsOnly) {
            startSettings();
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String p : XXPermissions.getDenied(getActivity(), permissions)) {
            if (!XXPermissions.isSpecial(p)) {
                runtime.add(p);
            }
        }
        if (!runtime.isEmpty()) {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        } else {
            afterRuntime();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            afterRuntime();
        }
    }

    /** Runtime permissions answered: special ones still missing go through their settings page. */
    private void afterRuntime() {
        List<String> special = new ArrayList<>();
        for (String p : XXPermissions.getDenied(getActivity(), permissions)) {
            if (XXPermissions.isSpecial(p)) {
                special.add(p);
            }
        }
        if (special.isEmpty()) {
            deliver();
        } else {
            try {
                startActivityForResult(XXPermissions.settingsIntent(getActivity(), special), REQUEST_SETTINGS);
            } catch (Exception e) {
                deliver();
            }
        }
    }

    private void startSettings() {
        try {
            startActivityForResult(XXPermissions.settingsIntent(getActivity(), permissions), REQUEST_SETTINGS);
        } catch (Exception e) {
            deliver();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            deliver();
        }
    }

    private void deliver() {
        Activity activity = getActivity();
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        if (settingsOnly) {
            if (pageCallback != null) {
                if (denied.isEmpty()) {
                    pageCallback.onGranted();
                } else {
                    pageCallback.onDenied();
                }
            }
        } else if (callback != null) {
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(denied);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = false;
                for (String p : denied) {
                    if (!XXPermissions.isSpecial(p) && !shouldShowRequestPermissionRationale(p)) {
                        never = true;
                    }
                }
                callback.onDenied(denied, never);
            }
        }
        if (activity != null && !activity.isFinishing()) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
