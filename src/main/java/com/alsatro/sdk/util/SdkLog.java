package com.alsatro.sdk.util;

import android.util.Log;

/**
 * Log of the alsatro ad module: d() for debug lines, e() for errors.
 */
public class SdkLog {

    private static final String TAG = "AlsatroSdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
