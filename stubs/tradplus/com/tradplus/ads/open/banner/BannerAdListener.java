// Stand-in for TradPlus SDK: the callbacks of a banner. All are empty by default.
package com.tradplus.ads.open.banner;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public abstract class BannerAdListener {

    public void onAdLoaded(TPAdInfo tpAdInfo) {
    }

    public void onAdLoadFailed(TPAdError error) {
    }

    public void onAdImpression(TPAdInfo tpAdInfo) {
    }

    public void onAdShowFailed(TPAdError error, TPAdInfo tpAdInfo) {
    }

    public void onAdClicked(TPAdInfo tpAdInfo) {
    }

    public void onAdClosed(TPAdInfo tpAdInfo) {
    }
}
