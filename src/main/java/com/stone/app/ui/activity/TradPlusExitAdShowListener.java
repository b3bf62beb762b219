/*
 * Reloads the TradPlus exit ad and stores it on the home screen. Unless the screen is exiting, it
 * shows the ad at once in view_top_ad_wrap using the dialog_tradplus_ad layout; failures are only
 * logged.
 */
package com.stone.app.ui.activity;

import android.widget.FrameLayout;

import com.caltedex.android.R;
import com.stone.ad.SDKADAdapter;
import com.stone.tools.GCLogUtils;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

class TradPlusExitAdShowListener extends SDKADAdapter<TPCustomNativeAd> {
    final MainActivityHome activity;
    final FrameLayout view_top_ad_wrap;

    TradPlusExitAdShowListener(MainActivityHome activity, FrameLayout view_top_ad_wrap) {
        this.activity = activity;
        this.view_top_ad_wrap = view_top_ad_wrap;
    }

    @Override
    public void onADLoadFailed(String str) {
        GCLogUtils.d("HomeExitApp 首页退出广告没缓存，重新加载失败");
    }

    @Override
    public void onADLoadSuccess(TPCustomNativeAd tPCustomNativeAd) {
        GCLogUtils.d("HomeExitApp 首页退出广告没缓存，重新加载成功");
        this.activity.mTpCustomNativeAd = tPCustomNativeAd;
        // The ad is stored in either case; only showing it depends on mIsExit.
        if (!this.activity.mIsExit) {
            GCLogUtils.d("界面未销毁显示广告");
            if (this.activity.mTpCustomNativeAd != null) {
                this.activity.mTpCustomNativeAd.showAd(this.view_top_ad_wrap, R.layout.dialog_tradplus_ad, "");
                return;
            }
            return;
        }
        GCLogUtils.d("界面已销毁不显示广告");
    }
}
