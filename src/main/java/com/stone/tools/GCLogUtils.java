package com.stone.tools;

import android.util.Log;

/**
 * The app's log helper. Every message goes to android.util.Log under one default tag unless a tag
 * is given; objects are written with String.valueOf.
 */
public class GCLogUtils {

    public static final String TAG_DEFAULT = "GstarCAD";

    public static boolean isDebug = true;

    public static void d(String msg) {
        d(TAG_DEFAULT, msg);
    }

    public static void d(String tag, Object msg) {
        if (isDebug)
            Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug)
            Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG_DEFAULT, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        Log.e(TAG_DEFAULT, String.valueOf(tr), tr);
    }

    public static void e(String tag, Throwable tr, String msg) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
