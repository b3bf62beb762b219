// Stand-in for the xk.sup house-ad SDK: no ad server is reached, so no ad comes.
package com.xk.sup.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xk.sup.bean.XkError;
import com.xk.sup.callback.XkSplashAdListener;

/**
 * Loads the splash ad of one ad slot into the container for XkSplashAd. No ad server is reached
 * here, so a load answers "no ad" to the listener on the main looper and nothing is added.
 */
public class SplashAdViewManager {

    private Activity activity;
    private String adId;
    private ViewGroup container;
    private View skipView;
    private boolean isInnerBrowserShow;
    private XkSplashAdListener splashAdListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAdViewManager(Activity activity, String adId, ViewGroup container, View skipView,
                               boolean isInnerBrowserShow, XkSplashAdListener splashAdListener) {
        this.activity = activity;
        this.adId = adId;
        this.container = container;
        this.skipView = skipView;
        this.isInnerBrowserShow = isInnerBrowserShow;
        this.splashAdListener = splashAdListener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (splashAdListener != null) {
                    splashAdListener.OnAdError(new XkError(204, "no ad"));
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        splashAdListener = null;
        container = null;
        activity = null;
    }
}
