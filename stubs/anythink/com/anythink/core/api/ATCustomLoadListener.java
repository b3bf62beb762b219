// Stand-in for TopOn / AnyThink SDK: what a custom network adapter reports back about its load.
package com.anythink.core.api;

public interface ATCustomLoadListener {

    void onAdCacheLoaded(BaseAd... baseAds);

    void onAdLoadError(String errorCode, String errorMsg);
}
