/*
 * Connects a banner placement from the mediation framework's custom-adapter API to the SDK's
 * BannerAd. loadCustomNetworkAd reads the placement id from serverExtra and initializes the SDK
 * through ZDravivanInitManager. On success, requestAd builds the BannerAd and attaches a static
 * listener. That listener forwards load results to mLoadListener and show, click and close events
 * to mImpressionEventListener. The framework gets the view from getBannerView and releases it with
 * destory. Each step reports an event through AdsUtil with the fixed second argument 1 and the tag
 * "top_on".
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.banner.unitgroup.api.CustomBannerEventListener;
import com.anythink.core.api.ATCustomLoadListener;
import com.dravivan.sdk.ad.banner.BannerAd;
import com.dravivan.sdk.ad.banner.BannerAdListener;
import com.dravivan.sdk.ad.banner.BannerAdOptions;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.error.InternalError;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.HashMap;
import java.util.Map;

public class BannerAdapter extends CustomBannerAdapter {

    /**
     * Created in requestAd and handed out as the banner view. It is null before a successful init
     * and again after destory.
     */
    private BannerAd adView;

    /**
     * Set on each load from serverExtra and read by every error path. If the cast throws, the
     * value from any earlier load stays in place.
     */
    private String mPlacementId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                    Map<String, Object> localExtra) {
        try {
            // A null serverExtra throws NullPointerException and a non-String value throws
            // ClassCastException. Both land in the catch block below.
            mPlacementId = (String) serverExtra.get("placement_id");
            // The start event is sent before validation, so it is reported even for a null or
            // empty id.
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 1,
                    "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            // Null and "" are both rejected. The framework gets an empty error code with the
            // message, and init is never started.
            if(TextUtils.isEmpty(mPlacementId)) {
                String error = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1,
                        "top_on", error);
                if(mLoadListener != null) {
                    mLoadListener.onAdLoadError("", error);
                }
                return;
            }
            // The ad is only requested from the success callback, so building the banner always
            // follows SDK initialization.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd(context, localExtra);
                }

                @Override
                public void onError(InternalError error) {
                    // A null InternalError is passed on as an empty code and message instead of
                    // being dereferenced.
                    String code = "";
                    String error_msg = "";
                    if (error != null) {
                        code = error.getErrorCode() + "";
                        error_msg = error.getErrorMessage();
                    }
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1,
                            "top_on", error_msg);
                    if(mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, error_msg);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown synchronously above, including from init, become a load error
            // here. requestAd has its own try block because it may run after this method has
            // returned.
            String error = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1,
                    "top_on", error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    private void requestAd(Context context, Map<String, Object> localExtra) {
        // Defaults to false. Only a real Boolean under "can_close_ad" overrides it, so a String
        // such as "true" is ignored.
        boolean canCloseAd = false;
        try {
            if(localExtra != null) {
                Object canCloseAdObj = localExtra.get("can_close_ad");
                if(canCloseAdObj != null && (canCloseAdObj instanceof Boolean)) {
                    canCloseAd = (boolean) canCloseAdObj;
                }
            }
            BannerAdOptions options = new BannerAdOptions.Builder(mPlacementId)
                    .setCanCloseAd(canCloseAd)
                    .build();
            adView = new BannerAd(context, options);
            // The listener copies the two framework listeners as they are at this moment. Each of
            // its callbacks null-checks them before use.
            adView.setAdListener(new ZDravivanBannerAdListener(mLoadListener, mImpressionEventListener));

            // The caller's localExtra supplies only can_close_ad. The ad itself gets a fresh map
            // holding just the mediation tag.
            final Map<String, Object> extras = new HashMap<>();
            extras.put("mediation", "top_on");
            adView.setLocalExtra(extras);
        } catch (Exception e) {
            // A failure while building the banner is reported and delivered as a load error, the
            // same way as in loadCustomNetworkAd.
            String error = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 1,
                    "top_on", error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    /**
     * Static, so it holds no reference to the adapter and works only from the two listeners passed
     * to its constructor.
     */
    private static class ZDravivanBannerAdListener extends BannerAdListener {
        private ATCustomLoadListener mLoadListener;
        private CustomBannerEventListener mImpressionEventListener;

        public ZDravivanBannerAdListener(ATCustomLoadListener mLoadListener,
                                        CustomBannerEventListener impressionEventListener) {
            this.mLoadListener = mLoadListener;
            this.mImpressionEventListener = impressionEventListener;
        }

        @Override
        public void onBannerAdClicked(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 209, 1,
                    "top_on");
            if(mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }
        }

        @Override
        public void onBannerAdClosed(String placementId) {
            if(mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }
        }

        @Override
        public void onBannerAdFailed(String placementId, Error error) {
            // The SDK error code is turned into a string for the framework. A null error gives an
            // empty code and message.
            String code = "";
            String error_msg = "";
            if (error != null) {
                code = error.getCode() + "";
                error_msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 206, 1,
                    "top_on", error_msg);
            AdLog.getSingleton().LogD("[TopOnAdapter] onBannerAdFailed, placementId = "
                    + placementId + " error = " + error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError(code, error_msg);
            }
        }

        @Override
        public void onBannerAdReady(String placementId, View view) {
            AdsUtil.reportEventWithAdapter(placementId, 205, 1,
                    "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] onBannerAdReady, placementId = " + placementId);
            if(mLoadListener != null) {
                mLoadListener.onAdCacheLoaded();
            }
        }

        @Override
        public void onBannerAdShow(String placementId) {
            AdsUtil.reportEventWithAdapter(placementId, 207, 1,
                    "top_on");
            if(mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        @Override
        public void onBannerAdShowFailed(String placementId, Error error) {
            // Show failures are only reported through AdsUtil; no framework listener is called.
            String error_msg = "";
            if (error != null) {
                error_msg = error.getMessage();
            }
            AdsUtil.reportErrorEventWithAdapter(placementId, 208, 1,
                    "top_on", error_msg);
        }
    }

    @Override
    public View getBannerView() {
        return adView;
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public void destory() {
        // The null check and reset make repeated calls harmless. After this, getBannerView returns
        // null.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getNetworkName() {
        return DravivanAds.getSDKName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEuTraffic) {
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }
}
