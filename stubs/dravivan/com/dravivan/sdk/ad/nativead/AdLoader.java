// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.video.VideoOptions;

/**
 * Loads one native ad for a placement; building the loader starts the request. No ad server is
 * reached here, so the options' load listener hears "no fill" on the main looper.
 */
public class AdLoader {

    private final String placementId;
    private final NativeAdOptions nativeAdOptions;
    private final VideoOptions videoOptions;

    private AdLoader(Builder builder) {
        this.placementId = builder.placementId;
        this.nativeAdOptions = builder.nativeAdOptions;
        this.videoOptions = builder.videoOptions;
        final NativeAdListener listener = nativeAdOptions == null ? null : nativeAdOptions.getLoadListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdLoadFailed(placementId, new Error(Error.CODE_NO_FILL, "no fill"));
                }
            });
        }
    }

    /** The request went out when the loader was built; no second answer comes. */
    public void loadAd() {
    }

    public static class Builder {
        private final Context context;
        private final String placementId;
        private NativeAdOptions nativeAdOptions;
        private VideoOptions videoOptions;

        public Builder(Context context, String placementId) {
            this.context = context;
            this.placementId = placementId;
        }

        public Builder setNativeAdOptions(NativeAdOptions nativeAdOptions) {
            this.nativeAdOptions = nativeAdOptions;
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
