// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.video;

/**
 * Playback events of a native ad's video.
 */
public interface VideoAdListener {
    void onVideoStarted(String placementId);

    void onVideoCompleted(String placementId);
}
