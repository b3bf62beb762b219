// Stand-in for TradPlus SDK: a native ad loader. It only keeps its listener: the app
// starts no load, and getNativeAd() gives null.
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

public class TPNative {

    private final String adUnitId;
    private NativeAdListener adListener;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public TPCustomNativeAd getNativeAd() {
        return null;
    }
}
