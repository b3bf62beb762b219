/*
 * Caches a TopOn native ad for the home screen's exit prompt. A successful load stores it in
 * mTopNativeAd, and a failed load is only logged.
 */
package com.stone.app.ui.activity;

import com.anythink.nativead.api.NativeAd;
import com.stone.ad.SDKADAdapter;
import com.stone.tools.GCLogUtils;

class TopOnExitAdListener extends SDKADAdapter<NativeAd> {
    final MainActivityHome activity;

    TopOnExitAdListener(MainActivityHome mainActivityHome) {
        this.activity = mainActivityHome;
    }

    @Override
    public void onADLoadFailed(String mErrorMessage) {
        GCLogUtils.d("HomeExitApp 启动加载 " + "首页退出广告没缓存，重新加载失败");
    }

    @Override
    public void onADLoadSuccess(NativeAd nativeAd) {
        GCLogUtils.d("HomeExitApp 启动加载  " + "首页退出广告没缓存，重新加载失败");
        // This replaces any ad stored earlier; nothing is shown here.
        activity.mTopNativeAd = nativeAd;
    }
}
