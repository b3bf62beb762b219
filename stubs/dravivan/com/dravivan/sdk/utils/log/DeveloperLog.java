// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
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
