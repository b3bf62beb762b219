// Stand-in for TradPlus SDK: the base of a custom rewarded-video network adapter.
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPRewardAdapter extends TPBaseAdapter {

    public abstract boolean isReady();

    public abstract void showAd();
}
