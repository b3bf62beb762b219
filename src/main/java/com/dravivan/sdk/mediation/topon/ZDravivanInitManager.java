/*
 * Lazily created singleton that runs the Dravivan start-up steps once: it updates the consent
 * setting and logs. Every init call reports success to its callback, including repeat calls.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;

import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.utils.log.AdLog;

/**
 * Starts the Dravivan SDK once for the TopOn adapters; later inits report success at once.
 */
public class ZDravivanInitManager {

    private static ZDravivanInitManager instance;

    /**
     * Set before the start-up steps run, so repeat calls skip them. init itself is not
     * synchronized; only getInstance is.
     */
    private boolean initialized;

    public static synchronized ZDravivanInitManager getInstance() {
        if (instance == null) {
            instance = new ZDravivanInitManager();
        }
        return instance;
    }

    private ZDravivanInitManager() {
    }

    public void init(Context context, boolean fromMediation, InitCallback callback) {
        if (!initialized) {
            initialized = true;
            TopOnConstant.updateGDPRConsent(context);
            AdLog.getSingleton().LogD("[TopOnAdapter] Dravivan SDK started");
        }
        // The callback may be null. When present, it gets onSuccess on every call, whether or not
        // start-up ran just now.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
