// Stand-in for TradPlus SDK: the base of a network's init helper, with its callback.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> userParams, Map<String, String> tpParams,
                                 InitCallback initCallback);

    public interface InitCallback {
        void onSuccess();

        void onFailed(String code, String msg);
    }
}
