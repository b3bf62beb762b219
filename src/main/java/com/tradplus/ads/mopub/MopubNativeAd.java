package com.tradplus.ads.mopub;

import android.content.Context;

import com.mopub.nativeads.NativeAd;
import com.tradplus.ads.base.bean.TPBaseAd;

/**
 * A loaded MoPub native ad as handed to TradPlus.
 */
public class MopubNativeAd extends TPBaseAd {

    private final Context context;
    private final NativeAd nativeAd;

    public MopubNativeAd(Context context, NativeAd nativeAd) {
        this.context = context;
        this.nativeAd = nativeAd;
    }
}
