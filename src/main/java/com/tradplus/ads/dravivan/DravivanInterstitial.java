/*
 * Loads and shows Dravivan interstitials through the SDK's static API, which takes a placement id
 * on every call, and also supplies server-to-server bidding tokens. loadCustomAd reads the
 * placement id, an optional bidding payload and a name, and registers the load listener with the
 * shared router. It then initialises the SDK, and on success requestAd attaches the SDK listener
 * and loads. Each SDK callback fetches the current load or show listener from the router by
 * mPlacementId. showAd registers the show listener and shows only if the SDK reports ready, and
 * clean destroys the placement in the SDK and drops its router entries.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravivan.sdk.ad.interstitial.InterstitialAd;
import com.dravivan.sdk.ad.interstitial.InterstitialAdListener;
import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for Dravivan interstitials. The SDK API is static and keyed by placement id, so each
 * callback looks up its listener through the shared router at event time instead of holding one.
 */
public class DravivanInterstitial extends TPInterstitialAdapter {

    private static final String TAG = "DravivanInterstitial";
    private String mPlacementId;
    private String mName;
    /**
     * Holds the bidding payload; it is set only when the server extras carry a non-empty value,
     * and it decides which loadAd overload is used.
     */
    private String payload;

    private InterstitialCallbackRouter mCallbackRouter;

    private void requestAd() {
        // The callbacks ignore their placementId argument and route by the mPlacementId field of
        // this adapter.
        InterstitialAd.setAdListener(mPlacementId, new InterstitialAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                if (mPlacementId != null) {
                    // mCallbackRouter is assigned in loadCustomAd before init starts, so it is set
                    // whenever this path runs from a load.
                    TPLoadAdapterListener listen = mCallbackRouter.getListener(mPlacementId);
                    if (listen != null) {
                        Log.i(TAG, "onAdLoadSuccess: ");
                        listen.loadAdapterLoaded(null);
                    } else {
                        Log.i(TAG, "onAdLoadSuccess but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onAdLoadSuccess but placementId == null: ");
                }
            }

            @Override
            public void onAdLoadFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                if (error != null) {
                    String errorMessage = error.getMessage();
                    int errorCode = error.getCode();
                    tpError.setErrorCode(errorCode + "");
                    tpError.setErrorMessage(errorMessage);
                    // The code is stringified for TPError, so code 1001 with message "timeout"
                    // gives error code "1001" and message "timeout".
                    Log.i(TAG, "errorCode：" + errorCode + ", errorMessage :" + errorMessage);
                }

                if (mPlacementId != null) {
                    TPLoadAdapterListener listen = mCallbackRouter.getListener(mPlacementId);
                    if (listen != null) {
                        Log.i(TAG, "onAdLoadFailed: ");
                        listen.loadAdapterLoadFailed(tpError);
                    } else {
                        Log.i(TAG, "onAdLoadFailed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onAdLoadFailed but placementId == null: ");
                }
            }

            @Override
            public void onAdDisplayed(String placementId) {
                if (mPlacementId != null) {
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen != null) {
                        Log.i(TAG, "onAdDisplayed: ");
                        listen.onAdShown();
                    } else {
                        Log.i(TAG, "onAdDisplayed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onAdDisplayed but placementId == null: ");
                }
            }

            @Override
            public void onAdDisplayFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                if (error != null) {
                    String errorMessage = error.getMessage();
                    int errorCode = error.getCode();
                    tpError.setErrorCode(errorCode + "");
                    tpError.setErrorMessage(errorMessage);
                    Log.i(TAG, "errorCode：" + errorCode + ", errorMessage :" + errorMessage);
                }
                if (mPlacementId != null) {
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen != null) {
                        Log.i(TAG, "onAdDisplayFailed: ");
                        listen.onAdVideoError(tpError);
                    } else {
                        Log.i(TAG, "onAdDisplayFailed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onAdDisplayFailed but placementId == null: ");
                }
            }

            @Override
            public void onAdClicked(String placementId) {
                if (mPlacementId != null) {
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen != null) {
                        Log.i(TAG, "onAdClicked: ");
                        // An SDK click is forwarded as onAdVideoClicked on the router's show
                        // listener.
                        listen.onAdVideoClicked();
                    } else {
                        Log.i(TAG, "onAdClicked but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onAdClicked but placementId == null: ");
                }
            }

            @Override
            public void onAdClosed(String placementId) {
                if (mPlacementId != null) {
                    TPShowAdapterListener listen = mCallbackRouter.getShowListener(mPlacementId);
                    if (listen != null) {
                        Log.i(TAG, "onAdClosed: ");
                        listen.onAdClosed();
                    } else {
                        Log.i(TAG, "onAdClosed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onAdClosed but placementId == null: ");
                }
            }

        });

        // Extras come from the shared DravivanInitManager, so every Dravivan adapter gets the same
        // parameters.
        InterstitialAd.setLocalExtra(mPlacementId, DravivanInitManager.getInstance().getParameters());
        // A payload of "abc" makes the call loadAd(id, "abc"), while a missing or empty payload
        // uses the plain loadAd(id).
        if (!TextUtils.isEmpty(payload)) {
            InterstitialAd.loadAd(mPlacementId, payload);
        } else {
            InterstitialAd.loadAd(mPlacementId);
        }
    }


    @Override
    public void clean() {
        if (mPlacementId != null) {
            // Cleanup needs a placement id; with none, neither the SDK placement nor the router
            // entries are touched.
            InterstitialAd.destroy(mPlacementId);
            if (mCallbackRouter != null) {
                mCallbackRouter.removeListeners(mPlacementId);
            }
        }
    }

    @Override
    public void getBiddingToken(final Context context, Map<String, String> serverExtras, Map<String, Object> localExtras, final TPBaseAdapter.OnS2STokenListener onS2STokenListener) {
        // With no server extras, mPlacementId keeps its earlier value, possibly null, and that
        // value is what is passed to getBiddingToken.
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
        }
        // Only the token path sets the init manager's state to "2" before init; loadCustomAd does
        // not.
        DravivanInitManager.getInstance().setInitState("2");
        DravivanInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                long time_stamp = System.currentTimeMillis();
                // One millisecond timestamp is used both to build the token and as the
                // "time_stamp" entry returned beside it, so the two always match.
                String buyeruid = DravivanAds.getBiddingToken(mPlacementId, time_stamp);
                Log.i(TAG, "biddingToken: " + buyeruid);
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put("time_stamp", time_stamp);
                if (onS2STokenListener != null) {
                    onS2STokenListener.onTokenResult(buyeruid, extraMap);
                }
            }

            @Override
            public void onFailed(String code, String error) {
                if (onS2STokenListener != null) {
                    // If init fails, the token listener still gets a result: an empty token and a
                    // null extras map.
                    onS2STokenListener.onTokenResult("", null);
                }
            }
        });

    }

    @Override
    public boolean isReady() {
        if (mPlacementId != null) {
           // Readiness is taken from the SDK for this placement; without a placement id the answer
           // is false.
           return InterstitialAd.isReady(mPlacementId);
        }
        return false;
    }

    @Override
    public String getNetworkName() {
        return TextUtils.isEmpty(mName) ? "zDravivan" : mName;
    }

    @Override
    public String getNetworkVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        if (mLoadAdapterListener == null) {
            return;
        }

        if (serverExtras == null || serverExtras.size() <= 0) {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            return;
        }

        mPlacementId = serverExtras.get("placementId");
        if(!TextUtils.isEmpty(serverExtras.get("Bidding-Payload"))) {
            // An empty or missing payload leaves any earlier payload in place, so a later load
            // without one still uses the old payload.
            payload = serverExtras.get("Bidding-Payload");
        }
        if (serverExtras.containsKey("name")) {
            mName = serverExtras.get("name");
        }

        mCallbackRouter = InterstitialCallbackRouter.getInstance();
        // Unlike the interactive adapter, the field is not swapped for the router's copy, so an
        // init failure reports to the original listener.
        mCallbackRouter.addListener(mPlacementId, mLoadAdapterListener);

        DravivanInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                requestAd();
            }

            @Override
            public void onFailed(String code, String error) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network SDK failed to init");
                    tpError.setErrorCode(code);
                    tpError.setErrorMessage(error);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }

    @Override
    public void showAd() {
        // If either value is missing, showAd returns without showing and without reporting an
        // error.
        if (mShowListener != null && mPlacementId != null) {
            mCallbackRouter.addShowListener(mPlacementId, mShowListener);
            // Readiness is checked again right before showing, because the load may have expired
            // or been consumed since loadCustomAd.
            boolean isReady = InterstitialAd.isReady(mPlacementId);
            Log.i(TAG, "showAd isReady : " + isReady);
            if (isReady) {
                InterstitialAd.showAd(mPlacementId);
            }else {
                // A not-ready placement is reported as a video error to the show listener the
                // router now holds for this id.
                TPShowAdapterListener showAdapterListener = mCallbackRouter.getShowListener(mPlacementId);
                if(showAdapterListener != null){
                    showAdapterListener.onAdVideoError(new TPError("5"));
                }
            }
        }
    }
}
