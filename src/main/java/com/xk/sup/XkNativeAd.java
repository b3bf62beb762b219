/*
 * Wraps one native ad request. The constructor and setter only store settings; loadAd passes them
 * all to a new NativeAdViewManager, starts its load, and results reach the given listener. Set the
 * inner-browser flag before loadAd, because a manager that is already built does not see later
 * changes.
 */
package com.xk.sup;

import android.app.Activity;

import com.xk.sup.callback.XkNativeAdListener;
import com.xk.sup.manager.NativeAdViewManager;

public class XkNativeAd {
    private Activity activity;
    private String adId;
    private int adCount;
    private XkNativeAdListener nativeAdListener;
    private boolean isInnerBrowserShow = true;
    private NativeAdViewManager nativeAdViewManager;

    /**
     * @param activity        当前activity
     * @param adId            广告位ID
     * @param nativeAdListener 广告请求回调接口
     */
    public XkNativeAd(Activity activity, String adId, int adCount, XkNativeAdListener nativeAdListener) {
        this.activity = activity;
        this.adId = adId;
        this.adCount = adCount;
        this.nativeAdListener = nativeAdListener;
    }
    public void setInnerBrowserShow(boolean innerBrowserShow) {
        isInnerBrowserShow = innerBrowserShow;
    }

    public void loadAd(){
        nativeAdViewManager = new NativeAdViewManager(activity, adId, adCount, isInnerBrowserShow, nativeAdListener);
        nativeAdViewManager.load();
    }
    public void destroy() {
        // The manager is still null before the first loadAd, so destroy does nothing then.
        if (nativeAdViewManager != null) {
            nativeAdViewManager.destroy();
        }
    }
}
