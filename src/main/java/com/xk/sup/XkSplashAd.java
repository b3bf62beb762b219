/*
 * Wraps a splash ad. The constructors store the activity, the container, an optional skip view and
 * the ad ID. loadAd builds a SplashAdViewManager from these plus the inner-browser flag and starts
 * loading. Each loadAd call replaces the stored manager, so destroy reaches only the latest one,
 * and it does nothing before the first load.
 */
package com.xk.sup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xk.sup.callback.XkSplashAdListener;
import com.xk.sup.manager.SplashAdViewManager;

public class XkSplashAd {
    private Activity activity;
    private ViewGroup container;
    private View skipView;
    private String adId;
    private XkSplashAdListener splashAdListener;
    private SplashAdViewManager splashAdViewManager;
    private boolean isInnerBrowserShow = true;

    public XkSplashAd(Activity activity, ViewGroup container, View skipView, String adId, XkSplashAdListener splashAdListener) {
        this.activity = activity;
        this.container = container;
        this.skipView = skipView;
        this.adId = adId;
        this.splashAdListener = splashAdListener;
    }

    /**
     * This constructor leaves skipView null, and loadAd passes that null to the manager unchanged.
     */
    public XkSplashAd(Activity activity, ViewGroup container, String adId, XkSplashAdListener splashAdListener) {
        this.activity = activity;
        this.container = container;
        this.adId = adId;
        this.splashAdListener = splashAdListener;
    }

    public void setInnerBrowserShow(boolean innerBrowserShow) {
        isInnerBrowserShow = innerBrowserShow;
    }

    public void loadAd() {
        splashAdViewManager = new SplashAdViewManager(activity,adId ,container, skipView, isInnerBrowserShow, splashAdListener);
        splashAdViewManager.load();
    }
    public void destroy() {
        if (splashAdViewManager != null) {
            splashAdViewManager.destroy();
        }
    }
}
