// Stand-in for MoPub SDK: a loaded native ad. None is ever loaded here.
package com.mopub.nativeads;

public class NativeAd {

    private final String adUnitId;
    private final BaseNativeAd baseNativeAd;

    public NativeAd(String adUnitId, BaseNativeAd baseNativeAd) {
        this.adUnitId = adUnitId;
        this.baseNativeAd = baseNativeAd;
    }
}
