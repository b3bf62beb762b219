// Stand-in for TradPlus SDK: a splash ad. It only keeps its listener: the app starts no
// load, and none would fill.
package com.tradplus.ads.open.splash;

import android.content.Context;

public class TPSplash {

    private final String adUnitId;
    private SplashAdListener adListener;

    public TPSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(SplashAdListener adListener) {
        this.adListener = adListener;
    }
}
