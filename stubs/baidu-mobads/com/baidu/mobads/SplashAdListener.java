// Stand-in for Baidu Mobile Ads (com.baidu.mobads): the callbacks of a splash ad.
package com.baidu.mobads;

public interface SplashAdListener {

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
