package com.tradplus.ads.dravivan;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPInitMediation;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the Dravivan SDK for the TradPlus adapters and keeps the extras every request carries
 * ("mediation": "tradplus", and the init state the adapters set: "2" for a bidding request).
 * Init reports success at once.
 */
public class DravivanInitManager extends TPInitMediation {

    private static DravivanInitManager instance;

    private final Map<String, Object> parameters = new HashMap<>();

    public static synchronized DravivanInitManager getInstance() {
        if (instance == null) {
            instance = new DravivanInitManager();
        }
        return instance;
    }

    private DravivanInitManager() {
        parameters.put("mediation", "tradplus");
    }

    public void setInitState(String initState) {
        parameters.put("init_state", initState);
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> userParams, Map<String, String> tpParams,
                        InitCallback initCallback) {
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }
}
