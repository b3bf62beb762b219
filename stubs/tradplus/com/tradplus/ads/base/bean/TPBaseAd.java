// Stand-in for TradPlus SDK: the base of an ad object an adapter hands to the mediation
// layer. Its on... methods report show events; the stand-in has nobody to tell.
package com.tradplus.ads.base.bean;

import com.tradplus.ads.base.common.TPError;

public abstract class TPBaseAd {

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdVideoStart() {
    }

    public void onAdVideoEnd() {
    }

    public void onAdVideoError(TPError error) {
    }
}
