// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.dravivan.sdk.ad.utils.error.Error;

import java.util.HashMap;
import java.util.Map;

/**
 * Interstitial ads by placement. Setting a placement's listener loads its ad; no ad server is
 * reached here, so the listener hears "no fill" on the main looper and no placement is ever ready.
 */
public class InterstitialAd {

    private static final Map<String, InterstitialAdListener> LISTENERS = new HashMap<>();
    private static final Map<String, Map<String, Object>> LOCAL_EXTRAS = new HashMap<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void setAdListener(final String placementId, InterstitialAdListener listener) {
        if (listener == null) {
            LISTENERS.remove(placementId);
            return;
        }
        LISTENERS.put(placementId, listener);
        if (!isReady(placementId)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdListener current = LISTENERS.get(placementId);
                    if (current != null) {
                        current.onAdLoadFailed(placementId, new Error(Error.CODE_NO_FILL, "no fill"));
                    }
                }
            });
        }
    }

    public static void setLocalExtra(String placementId, Map<String, Object> extras) {
        LOCAL_EXTRAS.put(placementId, extras);
    }

    /** The request went out when the listener was set; no second answer comes. */
    public static void loadAd(String placementId) {
    }

    public static void loadAd(String placementId, String payload) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void showAd(final String placementId) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener current = LISTENERS.get(placementId);
                if (current != null) {
                    current.onAdDisplayFailed(placementId, new Error(Error.CODE_NO_FILL, "ad is not ready"));
                }
            }
        });
    }

    public static void destroy(String placementId) {
        LISTENERS.remove(placementId);
        LOCAL_EXTRAS.remove(placementId);
    }
}
