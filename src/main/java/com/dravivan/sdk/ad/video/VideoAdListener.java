package com.dravivan.sdk.ad.video;

/**
 * Playback events of a native ad's video.
 */
public interface VideoAdListener {
    void onVideoStarted(String placementId);

    void onVideoCompleted(String placementId);
}
