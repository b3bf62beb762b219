package com.alsatro.sdk.y;

import android.util.Log;

/**
 * Log of the alsatro ad module: a() for debug lines, b() for errors.
 */
public class q {

    private static final String TAG = "AlsatroSdk";

    public static void a(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void b(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
