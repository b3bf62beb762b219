// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.utils.log;

import android.util.Log;

/**
 * Ad log of the Dravivan SDK.
 */
public class AdLog {

    private static final String TAG = "DravivanAd";
    private static final AdLog SINGLETON = new AdLog();

    public static AdLog getSingleton() {
        return SINGLETON;
    }

    private AdLog() {
    }

    public void LogD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
