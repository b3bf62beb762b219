package com.dravivan.sdk.utils.log;

import android.util.Log;

/**
 * Developer debug log of the Dravivan SDK.
 */
public class DeveloperLog {

    private static final String TAG = "DravivanDev";

    public static void LogD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
