/*
 * Connects an interstitial placement from the mediation framework to the SDK's InterstitialAd,
 * whose calls are static and keyed by placement id. Loading reads placement_id, runs
 * ZDravivanInitManager init, then requestAd registers a listener and the mediation extra under
 * that id. The same listener object is kept in adListener. show later adds mImpressListener to it
 * and registers it again before showing, so display, click, close and display-error callbacks can
 * reach the framework. Events are reported through AdsUtil with the fixed second argument 2.
 */
package com.dravivan.sdk.mediation.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.dravivan.sdk.ad.interstitial.InterstitialAd;
import com.dravivan.sdk.ad.interstitial.InterstitialAdListener;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.error.InternalError;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * The key for every static InterstitialAd call. When it is null or empty, isAdReady returns
     * false and destory does nothing.
     */
    private String mPlacementId;

    /**
     * Created by requestAd and reused by show, which adds the impression listener before showing.
     */
    private ZDravivanInterstitialAdListener adListener;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // A null serverExtra or a non-String value throws here, and the catch block below
            // turns it into a load error.
            mPlacementId = (String) serverExtra.get("placement_id");
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 2,
                    "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            // Null and "" are both rejected with an empty error code, and init is skipped.
            if(TextUtils.isEmpty(mPlacementId)) {
                String error = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2,
                        "top_on", error);
                if(mLoadListener != null) {
                    mLoadListener.onAdLoadError("", error);
                }
                return;
            }
            // requestAd runs only after the SDK has initialized successfully.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd();
                }

                @Override
                public void onError(InternalError error) {
                    String code = "";
                    String error_msg = "";
                    // A null InternalError becomes an empty code and message.
                    if (error != null) {
                        code = error.getErrorCode() + "";
                        error_msg = error.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2,
                            "top_on", error_msg);
                    if(mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, error_msg);
                    }
                }
            });
        } catch (Exception e) {
            String error = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2,
                    "top_on", error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    private void requestAd() {
        try {
            // A fresh listener for each request. Only the load listener is set now; the impression
            // listener is added in show.
            adListener = new ZDravivanInterstitialAdListener();
            adListener.mLoadListener = mLoadListener;
            final Map<String, Object> extras = new HashMap<>();
            extras.put("mediation", "top_on");
            // The extra and the listener are both registered under mPlacementId in the static
            // InterstitialAd.
            InterstitialAd.setLocalExtra(mPlacementId, extras);
            InterstitialAd.setAdListener(mPlacementId, adListener);
        } catch (Exception e) {
            // Registration failures become a load error, so the framework is not left waiting.
            String error = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 2,
                    "top_on", error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    @Override
    public boolean isAdReady() {
        // Keeps a null or empty id away from the static lookup, for example when show is called
        // before any load passed validation.
        if(TextUtils.isEmpty(mPlacementId)) {
            return false;
        }
        return InterstitialAd.isReady(mPlacementId);
    }

    @Override
    public void show(Activity activity) {
        // The show attempt is reported before the readiness check, so it is recorded even when
        // nothing can be shown.
        AdsUtil.reportEventWithAdapter(mPlacementId, 202, 2,
                "top_on");
        AdLog.getSingleton().LogD("[TopOnAdapter] showAd, adPlacementId = " + mPlacementId);
        // When the ad is not ready, event 208 is reported. The impression listener gets a video
        // error with an empty code.
        if(!isAdReady()) {
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 2,
                    "top_on", "not ready");
            if(mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", "ad is not ready");
            }
            return;
        }
        // The impression listener is attached and the listener re-registered before showAd, so
        // callbacks from this show reach the listener the framework supplied for it.
        adListener.mImpressListener = mImpressListener;
        InterstitialAd.setAdListener(mPlacementId, adListener);
        InterstitialAd.showAd(mPlacementId);
    }

    @Override
    public void destory() {
        // Without an id nothing was registered, so there is nothing to destroy.
        if (!TextUtils.isEmpty(mPlacementId)) {
            InterstitialAd.destroy(mPlacementId);
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public String getNetworkName() {
        return DravivanAds.getSDKName();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEuTraffic) {
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }

    /**
     * Its fields are assigned directly by the outer class instead of through a constructor. Either
     * may be null, and each callback checks before use.
     */
    private static class ZDravivanInterstitialAdListener extends InterstitialAdListener {

        private CustomInterstitialEventListener mImpressListener;
        private ATCustomLoadListener mLoadListener;

        @Override
        public void onAdLoadSuccess(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 205, 2,
                    "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
            if(mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String placementId, Error error) {
            // Load failures go to the load listener with the SDK code as a string; a null error
            // gives empty strings.
            String code = "";
            String error_msg = "";
            if (error != null) {
                code = error.getCode() + "";
                error_msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 2,
                    "top_on", error_msg);
            AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = "
                    + placementId + " error = " + error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError(code, error_msg);
            }
        }

        @Override
        public void onAdDisplayed(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 207, 2,
                    "top_on");
            if(mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 2,
                    "top_on");
            if(mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdDisplayFailed(String placementId, Error error) {
            String code = "";
            String error_msg = "";
            if (error != null) {
                code = error.getCode() + "";
                error_msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 2,
                    "top_on", error_msg);
            if(mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError(code, error_msg);
            }
        }

        @Override
        public void onAdClosed(String placementId) {
            if(mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }
    }

}
