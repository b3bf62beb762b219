// Stand-in for TradPlus SDK: the base of a custom interstitial network adapter.
package com.tradplus.ads.base.adapter.interstitial;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPInterstitialAdapter extends TPBaseAdapter {

    public abstract boolean isReady();

    public abstract void showAd();
}
