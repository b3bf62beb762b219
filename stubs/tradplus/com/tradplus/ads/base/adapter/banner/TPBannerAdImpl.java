// Stand-in for TradPlus SDK: a loaded banner handed over by an adapter (wraps its view).
package com.tradplus.ads.base.adapter.banner;

import android.view.View;

import com.tradplus.ads.base.bean.TPBaseAd;

public class TPBannerAdImpl extends TPBaseAd {

    private final Object networkObj;
    private final View renderView;

    public TPBannerAdImpl(Object networkObj, View renderView) {
        this.networkObj = networkObj;
        this.renderView = renderView;
    }

    public void adShown() {
        onAdShown();
    }

    public void adClicked() {
        onAdClicked();
    }
}
