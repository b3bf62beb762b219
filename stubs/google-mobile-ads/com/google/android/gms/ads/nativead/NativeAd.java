// Stand-in for Google Mobile Ads (play-services-ads): a loaded native ad. No ad is ever loaded
// here, so no instance exists; the type is there for the app's ad glue.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.List;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract List<Image> getImages();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {

        public abstract Uri getUri();
    }
}
