// Stand-in for TradPlus SDK: a rewarded video. It is never ready, so nothing is shown.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

public class TPReward {

    private final String adUnitId;
    private RewardAdListener adListener;

    public TPReward(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return false;
    }

    public void setAdListener(RewardAdListener adListener) {
        this.adListener = adListener;
    }

    public void showAd(Activity activity, String sceneId) {
    }
}
