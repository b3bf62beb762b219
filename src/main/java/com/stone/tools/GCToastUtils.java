/*
 * Displays short toast messages through the shared Toaster, picking a style from whichever
 * activity is on top and applying a caller-chosen gravity, centre by default or bottom via the
 * convenience method.
 */
package com.stone.tools;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.Toaster;
import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.WhiteToastStyle;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;

public class GCToastUtils {

    private static Toast toastPublic;
    private static View viewToast;
    private static TextView textViewToast;

    public static void showToastPublic(String message) {
        showToastPublic(message, Gravity.CENTER);
    }

    public static void showToastPublic(String message, int gravity) {
        try {
            // White style while the file list is on top, black style elsewhere
            if (!AppManager.checkActivityRunningTop(ApplicationStone.getInstance(), CADFilesActivity.class)) {
                Toaster.setStyle(new BlackToastStyle());
            } else {
                Toaster.setStyle(new WhiteToastStyle());
            }
            // Style and gravity are set on the static Toaster before each show, so they stay in
            // effect for later Toaster calls.
            Toaster.setGravity(gravity);
            Toaster.show(message);
        } catch (Exception e) {
            // Any failure is only logged; callers never learn the toast was not shown.
            e.printStackTrace();
        }
    }

    public static void showToastPublicBottom(String message) {
        showToastPublic(message, Gravity.BOTTOM);
    }
}
