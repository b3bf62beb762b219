// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.utils.error.Error;

import java.util.Map;

/**
 * A banner ad view; it requests its ad when made. No ad server is reached here, so the listener
 * set on it hears "no fill" on the main looper and the view stays empty.
 */
public class BannerAd extends FrameLayout {

    private final String placementId;
    private BannerAdListener adListener;
    private Map<String, Object> localExtra;

    public BannerAd(Context context, BannerAdOptions options) {
        super(context);
        this.placementId = options.getPlacementId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onBannerAdFailed(placementId, new Error(Error.CODE_NO_FILL, "no fill"));
                }
            }
        });
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
