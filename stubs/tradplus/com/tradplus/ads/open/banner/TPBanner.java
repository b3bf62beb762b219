// Stand-in for TradPlus SDK: a banner view. It only keeps its listener and render: the
// app starts no load, and none would fill.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tradplus.ads.open.nativead.TPNativeAdRender;

public class TPBanner extends FrameLayout {

    private BannerAdListener adListener;
    private TPNativeAdRender nativeAdRender;

    public TPBanner(Context context) {
        super(context);
    }

    public TPBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public void setNativeAdRender(TPNativeAdRender nativeAdRender) {
        this.nativeAdRender = nativeAdRender;
    }

    public TPNativeAdRender getNativeAdRender() {
        return nativeAdRender;
    }

    public void onDestroy() {
        adListener = null;
        removeAllViews();
    }
}
