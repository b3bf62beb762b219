// Stand-in for the xk.sup house-ad SDK: no ad server is reached, so no ad comes.
package com.xk.sup.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xk.sup.bean.XkError;
import com.xk.sup.callback.XkNativeAdListener;

/**
 * Loads the native ads of one ad slot for XkNativeAd. No ad server is reached here, so a load
 * answers "no ad" to the listener on the main looper.
 */
public class NativeAdViewManager {

    private Activity activity;
    private String adId;
    private int adCount;
    private boolean isInnerBrowserShow;
    private XkNativeAdListener nativeAdListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeAdViewManager(Activity activity, String adId, int adCount, boolean isInnerBrowserShow,
                               XkNativeAdListener nativeAdListener) {
        this.activity = activity;
        this.adId = adId;
        this.adCount = adCount;
        this.isInnerBrowserShow = isInnerBrowserShow;
        this.nativeAdListener = nativeAdListener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeAdListener != null) {
                    nativeAdListener.OnAdError(new XkError(204, "no ad"));
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        nativeAdListener = null;
        activity = null;
    }
}
