/*
 * Replacement for Toaster (com.hjq.toast): shows a text toast in the chosen style and gravity,
 * on the main thread. Uses the Application set with init(), or else the current one.
 */
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BlackToastStyle;
import com.hjq.toast.style.IToastStyle;

public final class Toaster {

    private static Application application;
    private static IToastStyle style = new BlackToastStyle();
    private static int gravity = -1;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        setStyle(toastStyle);
    }

    public static void setStyle(IToastStyle toastStyle) {
        if (toastStyle != null) {
            style = toastStyle;
        }
    }

    public static void setGravity(int toastGravity) {
        gravity = toastGravity;
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    /**
     * An int lands here, so a string resource id shows as its number; the Toaster library's
     * show(int) shows that string instead.
     */
    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    @SuppressLint("PrivateApi")
    private static Context context() {
        if (application != null) {
            return application;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text) {
        Context context = context();
        if (context == null) {
            return;
        }
        cancel();
        View view = style.createView(context);
        TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        if (message != null) {
            message.setText(text);
        }
        Toast toast = Toast.makeText(context, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(view);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
        current = toast;
    }
}
