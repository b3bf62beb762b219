// Stand-in for TradPlus SDK: the callbacks of a native ad. All are empty by default.
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class NativeAdListener {

    public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd baseAd) {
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
