package com.tradplus.ads.dravivan;

import com.tradplus.ads.base.bean.TPBaseAd;

/**
 * A loaded Dravivan native ad as handed to TradPlus: the SDK's NativeAd for self-rendering (type
 * 0) or the SDK's template view (type 1).
 */
public class DravivanNativeAd extends TPBaseAd {

    private final Object ad;
    private final int type;

    public DravivanNativeAd(Object ad, int type) {
        this.ad = ad;
        this.type = type;
    }
}
