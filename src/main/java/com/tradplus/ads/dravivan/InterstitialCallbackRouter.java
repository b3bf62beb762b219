/*
 * Keeps one process-wide pair of maps from a placement ID to the load listener and the show
 * listener an adapter registered. The adapter registers before the ad acts, the ad's callbacks
 * look up the listener by placement ID, and removeListeners drops both entries when the adapter is
 * done.
 */
package com.tradplus.ads.dravivan;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes the callbacks of Dravivan's placement-keyed ads to the TradPlus listeners of the adapter
 * that asked for them.
 */
public class InterstitialCallbackRouter {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static InterstitialCallbackRouter instance;

    /**
     * One entry per placement ID: registering a second listener under the same ID replaces the
     * first, so callbacks then go only to the newer adapter.
     */
    private final Map<String, TPLoadAdapterListener> listeners = new HashMap<>();
    private final Map<String, TPShowAdapterListener> showListeners = new HashMap<>();

    /**
     * Synchronized so that two threads calling it at once still get the same single instance.
     */
    public static synchronized InterstitialCallbackRouter getInstance() {
        if (instance == null) {
            instance = new InterstitialCallbackRouter();
        }
        return instance;
    }

    private InterstitialCallbackRouter() {
    }

    public void addListener(String placementId, TPLoadAdapterListener listener) {
        listeners.put(placementId, listener);
    }

    /**
     * Returns null when nothing was registered for the ID or after removeListeners has cleared it,
     * so callers must handle null.
     */
    public TPLoadAdapterListener getListener(String placementId) {
        return listeners.get(placementId);
    }

    public void addShowListener(String placementId, TPShowAdapterListener listener) {
        showListeners.put(placementId, listener);
    }

    public TPShowAdapterListener getShowListener(String placementId) {
        return showListeners.get(placementId);
    }

    /**
     * Clears both maps for the ID in one call; an ID that was never registered is ignored.
     */
    public void removeListeners(String placementId) {
        listeners.remove(placementId);
        showListeners.remove(placementId);
    }
}
