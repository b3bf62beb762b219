// Stand-in for TopOn / AnyThink SDK: the events a custom banner adapter reports after load.
package com.anythink.banner.unitgroup.api;

public interface CustomBannerEventListener {

    void onBannerAdShow();

    void onBannerAdClicked();

    void onBannerAdClose();
}
