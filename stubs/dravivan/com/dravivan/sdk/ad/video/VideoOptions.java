// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.video;

/**
 * How a native ad's video plays: muted at start or not, and who hears its playback events.
 */
public class VideoOptions {

    private final boolean startMuted;
    private final VideoAdListener videoAdListener;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
        this.videoAdListener = builder.videoAdListener;
    }

    public boolean isStartMuted() {
        return startMuted;
    }

    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public static class Builder {
        private boolean startMuted = true;
        private VideoAdListener videoAdListener;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public Builder setVideoAdListener(VideoAdListener videoAdListener) {
            this.videoAdListener = videoAdListener;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
