// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.nativead;

/**
 * A NativeAdListener for ads that are not closed by the user: onAdClosed does nothing.
 */
public abstract class SimpleNativeAdListener implements NativeAdListener {

    @Override
    public void onAdClosed(String placementId) {
    }
}
