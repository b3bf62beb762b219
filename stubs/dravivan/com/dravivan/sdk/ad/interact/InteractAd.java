// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.interact;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravivan.sdk.ad.utils.error.Error;

import java.util.Map;

/**
 * An interactive ad of one placement; it requests its ad when made. No ad server is reached
 * here, so the listener set on it hears "no fill" on the main looper.
 */
public class InteractAd {

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InteractAdListener adListener;
    private Map<String, Object> localExtra;

    public InteractAd(Context context, String placementId) {
        this.placementId = placementId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInteractAdFailed(InteractAd.this.placementId, new Error(Error.CODE_NO_FILL, "no fill"));
                }
            }
        });
    }

    public void setAdListener(InteractAdListener adListener) {
        this.adListener = adListener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /** The request went out when the ad was made; no second answer comes. */
    public void loadAd() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
