// Replacement for parts of the alsatro ad SDK that its VAST code in the project uses.
package com.alsatro.sdk.util;

import android.util.Log;

/**
 * Debug log of the alsatro ad module.
 */
public class LogUtil {

    private static final String TAG = "AlsatroSdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
