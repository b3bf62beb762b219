// Stand-in for TopOn / AnyThink SDK: the events a custom interstitial adapter reports.
package com.anythink.interstitial.unitgroup.api;

public interface CustomInterstitialEventListener {

    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdVideoError(String errorCode, String errorMsg);
}
