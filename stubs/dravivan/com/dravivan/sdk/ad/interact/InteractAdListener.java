// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.interact;

import android.view.View;

import com.dravivan.sdk.ad.utils.error.Error;

/**
 * Callbacks of an interactive ad: its entrance view, and the full screen page it opens.
 */
public interface InteractAdListener {
    void onInteractAdReady(String placementId, View interactiveAdView);

    void onInteractAdFailed(String placementId, Error error);

    void onInteractAdEntranceShowed(String placementId);

    void onInteractAdEntranceShowFailed(String placementId, Error error);

    void onInteractAdEntranceClick(String placementId);

    void onInteractAdFullScreenOpened(String placementId);

    void onInteractAdFullScreenOpenFailed(String placementId, Error error);

    void onInteractAdFullScreenClose(String placementId);
}
