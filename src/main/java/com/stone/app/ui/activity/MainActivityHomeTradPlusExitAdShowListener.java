package com.stone.app.ui.activity;

import android.widget.FrameLayout;

import com.caltedex.android.R;
import com.stone.ad.SDKADAdapter;
import com.stone.tools.GCLogUtils;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

/**
 * Reload callback for the TradPlus native ad in the exit area; a failed load is only logged.
 */
class MainActivityHomeTradPlusExitAdShowListener extends SDKADAdapter<TPCustomNativeAd> {
    final /* synthetic */ MainActivityHome this$0;
    final /* synthetic */ FrameLayout val$view_top_ad_wrap;

    MainActivityHomeTradPlusExitAdShowListener(MainActivityHome mainActivityHome, FrameLayout frameLayout) {
        this.this$0 = mainActivityHome;
        this.val$view_top_ad_wrap = frameLayout;
    }

    @Override
    public void onADLoadFailed(String str) {
        GCLogUtils.d("HomeExitApp 首页退出广告没缓存，重新加载失败");
    }

    @Override
    public void onADLoadSuccess(TPCustomNativeAd tPCustomNativeAd) {
        GCLogUtils.d("HomeExitApp 首页退出广告没缓存，重新加载成功");
        // Assigned before the mIsExit check, so the field keeps the ad even when it is not shown.
        this.this$0.mTpCustomNativeAd = tPCustomNativeAd;
        if (!this.this$0.mIsExit) {
            GCLogUtils.d("界面未销毁显示广告");
            // showAd renders into view_top_ad_wrap using the dialog_tradplus_ad layout.
            if (this.this$0.mTpCustomNativeAd != null) {
                this.this$0.mTpCustomNativeAd.showAd(this.val$view_top_ad_wrap, R.layout.dialog_tradplus_ad, "");
                return;
            }
            return;
        }
        GCLogUtils.d("界面已销毁不显示广告");
    }
}
