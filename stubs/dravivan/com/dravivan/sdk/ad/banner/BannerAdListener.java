// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.banner;

import android.view.View;

import com.dravivan.sdk.ad.utils.error.Error;

/**
 * Callbacks of a banner ad; each does nothing unless overridden.
 */
public abstract class BannerAdListener {

    public void onBannerAdReady(String placementId, View view) {
    }

    public void onBannerAdFailed(String placementId, Error error) {
    }

    public void onBannerAdShow(String placementId) {
    }

    public void onBannerAdShowFailed(String placementId, Error error) {
    }

    public void onBannerAdClicked(String placementId) {
    }

    public void onBannerAdClosed(String placementId) {
    }
}
