package com.tradplus.ads.mopub;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPInitMediation;

import java.util.Map;

/**
 * Starts the MoPub network once for the MoPub adapters. The MoPub SDK needs no set-up call of its
 * own here, so the first init marks it started and every init reports success.
 */
public class MopubInitManager extends TPInitMediation {

    private static MopubInitManager instance;

    private boolean initialized;

    public static synchronized MopubInitManager getInstance() {
        if (instance == null) {
            instance = new MopubInitManager();
        }
        return instance;
    }

    private MopubInitManager() {
    }

    @Override
    public void initSDK(Context context, Map<String, Object> userParams, Map<String, String> tpParams,
                        InitCallback initCallback) {
        initialized = true;
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }
}
