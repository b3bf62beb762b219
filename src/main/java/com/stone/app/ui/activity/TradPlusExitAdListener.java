/*
 * Caches a TradPlus native ad for the home screen's exit prompt. A success stores it in
 * mTpCustomNativeAd, replacing any earlier one, and a failure is only logged.
 */
package com.stone.app.ui.activity;

import com.stone.ad.SDKADAdapter;
import com.stone.tools.GCLogUtils;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

class TradPlusExitAdListener extends SDKADAdapter<TPCustomNativeAd> {
    final MainActivityHome home;

    TradPlusExitAdListener(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    @Override
    public void onADLoadFailed(String message) {
        GCLogUtils.d("HomeExitApp 启动加载 首页退出广告没缓存，重新加载失败");
    }

    @Override
    public void onADLoadSuccess(TPCustomNativeAd ad) {
        GCLogUtils.d("HomeExitApp 启动加载  首页退出广告没缓存，重新加载失败");
        this.home.mTpCustomNativeAd = ad;
    }
}
