/*
 * Connects a native placement from the mediation framework to the SDK's AdLoader. It uses the same
 * placement check and ZDravivanInitManager init as the other adapters. startLoadAd then turns
 * optional localExtra entries into NativeAdOptions and VideoOptions, attaches a load listener and
 * builds the AdLoader. A successful load is wrapped in ZDravivanNativeAd and handed to
 * mLoadListener.onAdCacheLoaded. Display, click and display-failure callbacks are only reported
 * through AdsUtil with the fixed second argument 4. The adapter keeps no loader or ad of its own,
 * so destory has nothing to release.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.dravivan.sdk.ad.nativead.AdLoader;
import com.dravivan.sdk.ad.nativead.NativeAd;
import com.dravivan.sdk.ad.nativead.NativeAdOptions;
import com.dravivan.sdk.ad.nativead.SimpleNativeAdListener;
import com.dravivan.sdk.ad.utils.AdSize;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.ad.video.VideoOptions;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.error.InternalError;
import com.dravivan.sdk.utils.log.AdLog;
import com.dravivan.sdk.utils.log.DeveloperLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdapter extends CustomNativeAdapter {

    /**
     * The load listener's reports use this field, not the placementId passed into each callback.
     */
    private String mPlacementId;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        try {
            // A null serverExtra or a non-String value throws here and is caught below as a load
            // error.
            mPlacementId = (String) serverExtra.get("placement_id");
            AdsUtil.reportEventWithAdapter(mPlacementId, 201, 4,
                    "top_on");
            AdLog.getSingleton().LogD("[TopOnAdapter] loadCustomNetworkAd, mPlacementId = " + mPlacementId);
            // Null and "" are both rejected before init, with an empty error code.
            if(TextUtils.isEmpty(mPlacementId)) {
                String error = "loadCustomNetworkAd, PLACEMENT_ID is empty";
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4,
                        "top_on", error);
                if(mLoadListener != null) {
                    mLoadListener.onAdLoadError("", error);
                }
                return;
            }
            // Loading starts only from the success callback, after the SDK has initialized.
            ZDravivanInitManager.getInstance().init(context, true, new InitCallback() {
                @Override
                public void onSuccess() {
                    requestAd(context, localExtra);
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
                    AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4,
                            "top_on", error_msg);
                    if(mLoadListener != null) {
                        mLoadListener.onAdLoadError(code, error_msg);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown synchronously in this method are reported and passed to the
            // framework as a load error.
            String error = "Unkown exception:" + e.getMessage();
            DeveloperLog.LogD("loadCustomNetworkAd, Exception = " + e);
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4,
                    "top_on", error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    private void requestAd(Context context, Map<String, Object> localExtra) {
        try {
            // The init callback may run after loadCustomNetworkAd has returned, outside its try
            // block. This wrapper turns any failure while building options or the loader into a
            // load error.
            startLoadAd(context, localExtra);
        } catch (Exception e) {
            String error = "Exception: " + e.getMessage();
            AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4,
                    "top_on", error);
            if(mLoadListener != null) {
                mLoadListener.onAdLoadError("", error);
            }
        }
    }

    private void startLoadAd(Context context, Map<String, Object> localExtra) {
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        if(localExtra != null) {
            Object requiredElementsObj = localExtra.get("required_elements");
            // The list is filtered to AdElement entries and other items are dropped. For example,
            // a list with one AdElement and one String passes on only the AdElement. A list with
            // no valid entries still sets an empty list.
            if(requiredElementsObj != null && requiredElementsObj instanceof List) {
                DeveloperLog.LogD("startLoadAd, requiredElementsObj = " + requiredElementsObj);
                List requiredElements = (List) requiredElementsObj;
                List<NativeAdOptions.AdElement> elementList = new ArrayList<>();
                for(Object element : requiredElements) {
                    if(element instanceof NativeAdOptions.AdElement) {
                        elementList.add((NativeAdOptions.AdElement) element);
                    }
                }
                builder.setRequiredElements(elementList);
            }
            Object adSizeObj = localExtra.get("ad_size");
            // A value of the wrong type under ad_size or ad_choices_placement is ignored, and the
            // builder keeps its default.
            if(adSizeObj != null && adSizeObj instanceof AdSize) {
                DeveloperLog.LogD("startLoadAd, adSizeObj = " + adSizeObj);
                builder.setAdSize((AdSize) adSizeObj);
            }
            Object adChoicesObj = localExtra.get("ad_choices_placement");
            if(adChoicesObj != null && adChoicesObj instanceof Integer) {
                DeveloperLog.LogD("startLoadAd, adChoicesPlacement = " + adChoicesObj);
                builder.setAdChoicesPlacement((Integer) adChoicesObj);
            }
        }
        final Map<String, Object> extras = new HashMap<>();
        extras.put("mediation", "top_on");
        // The caller's localExtra is not passed on; the SDK receives only this mediation tag.
        builder.setLocalExtra(extras);
        // An anonymous inner class, so each callback reads the adapter's current mLoadListener and
        // mPlacementId when it fires.
        builder.setLoadListener(new SimpleNativeAdListener() {

            @Override
            public void onAdLoadSuccess(String placementId, NativeAd nativeAd) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 205, 4,
                        "top_on");
                AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadSuccess, placementId = " + placementId);
                if(mLoadListener != null) {
                    // The wrapper is built only when a load listener exists. It pairs the context
                    // from the load call with the SDK's NativeAd.
                    ZDravivanNativeAd zNative = new ZDravivanNativeAd(context, nativeAd);
                    mLoadListener.onAdCacheLoaded(zNative);
                }
            }

            @Override
            public void onAdLoadFailed(String placementId, Error error) {
                String code = "";
                String error_msg = "";
                if (error != null) {
                    code = error.getCode() + "";
                    error_msg = error.getMessage();
                }
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 206, 4,
                        "top_on", error_msg);
                AdLog.getSingleton().LogD("[TopOnAdapter] onAdLoadFailed, placementId = "
                        + placementId + " error = " + error);
                if(mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, error_msg);
                }
            }

            // Display and click are only reported; no framework listener is called from here.
            @Override
            public void onAdDisplayed(String placementId) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 207, 4,
                        "top_on");
            }

            @Override
            public void onAdClicked(String placementId) {
                AdsUtil.reportEventWithAdapter(mPlacementId, 209, 4,
                        "top_on");
            }

            @Override
            public void onAdDisplayFailed(String placementId, Error error) {
                // Display failures are only reported, with an empty message when the error is
                // null.
                String error_msg = "";
                if (error != null) {
                    error_msg = error.getMessage();
                }
                AdsUtil.reportErrorEventWithAdapter(mPlacementId, 208, 4,
                        "top_on", error_msg);
            }
        });

        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        if(localExtra != null) {
            // Only a real Boolean under start_muted changes muting; anything else leaves the
            // VideoOptions default.
            Object isStartWithMuteObj = localExtra.get("start_muted");
            if(isStartWithMuteObj != null && isStartWithMuteObj instanceof Boolean) {
                DeveloperLog.LogD("startLoadAd, isStartWithMute = " + isStartWithMuteObj);
                videoOptions.setStartMuted((Boolean) isStartWithMuteObj);
            }
        }
        // No video listener is set, so the only events come from the native load listener.
        videoOptions.setVideoAdListener(null);

        // Native and video options are built and set before loaderBuilder.build(). The placement id
        // here was already checked as non-empty.
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, mPlacementId);
        NativeAdOptions options = builder.build();
        loaderBuilder.setNativeAdOptions(options);
        VideoOptions vOptions = videoOptions.build();
        loaderBuilder.setVideoOptions(vOptions);

        // The built loader is not stored, so nothing in this adapter can reach it afterwards.
        loaderBuilder.build();
    }

    @Override
    public String getNetworkPlacementId() {
        return mPlacementId;
    }

    @Override
    public void destory() {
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
        // The consent flags are ignored; consent is refreshed from the context and the method
        // returns true every time.
        TopOnConstant.updateGDPRConsent(context);
        return true;
    }
}
