/*
 * Keeps one process-wide pair of maps from a MoPub ad unit ID to the load listener and the show
 * listener an adapter registered. Ad callbacks find the listener by ad unit ID.
 */
package com.tradplus.ads.mopub;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes the callbacks of MoPub's static full-screen ads to the TradPlus listeners of the
 * adapter that asked for them, keyed by ad unit ID.
 */
public class MopubInterstitialCallbackRouter {

    private static MopubInterstitialCallbackRouter instance;

    private final Map<String, TPLoadAdapterListener> listeners = new HashMap<>();
    private final Map<String, TPShowAdapterListener> showListeners = new HashMap<>();

    public static synchronized MopubInterstitialCallbackRouter getInstance() {
        if (instance == null) {
            instance = new MopubInterstitialCallbackRouter();
        }
        return instance;
    }

    private MopubInterstitialCallbackRouter() {
    }

    /**
     * A later registration under the same ad unit ID replaces the earlier one. No method here
     * removes an entry, so a listener stays until another is registered under its ID.
     */
    public void addListener(String adUnitId, TPLoadAdapterListener listener) {
        listeners.put(adUnitId, listener);
    }

    /**
     * Returns null for an ad unit ID that has never been registered.
     */
    public TPLoadAdapterListener getListener(String adUnitId) {
        return listeners.get(adUnitId);
    }

    public void addShowListener(String adUnitId, TPShowAdapterListener listener) {
        showListeners.put(adUnitId, listener);
    }

    /**
     * Works the same way as getListener, but over the show listeners, which are held in a separate
     * map.
     */
    public TPShowAdapterListener getShowListener(String adUnitId) {
        return showListeners.get(adUnitId);
    }
}
