// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.nativead;

import com.dravivan.sdk.ad.utils.error.Error;

/**
 * Callbacks of a native ad request and of the ad while shown.
 */
public interface NativeAdListener {
    void onAdLoadSuccess(String placementId, NativeAd nativeAd);

    void onAdLoadFailed(String placementId, Error error);

    void onAdDisplayed(String placementId);

    void onAdDisplayFailed(String placementId, Error error);

    void onAdClicked(String placementId);

    void onAdClosed(String placementId);
}
