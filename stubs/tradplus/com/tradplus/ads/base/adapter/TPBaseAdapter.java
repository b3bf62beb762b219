// Stand-in for TradPlus SDK: the base of a custom network adapter. The stand-in never
// runs adapters; the type is there so the app's adapters compile.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {

    protected TPLoadAdapterListener mLoadAdapterListener;
    protected TPShowAdapterListener mShowListener;

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public void clean() {
    }

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public void getBiddingToken(Context context, Map<String, String> tpParams, Map<String, Object> userParams,
                                OnS2STokenListener onS2STokenListener) {
        if (onS2STokenListener != null) {
            onS2STokenListener.onTokenResult("", null);
        }
    }

    public interface OnS2STokenListener {
        void onTokenResult(String token, Map<String, Object> extras);
    }
}
