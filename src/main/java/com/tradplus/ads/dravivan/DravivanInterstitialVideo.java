/*
 * Adapts the third-party rewarded video SDK to the mediation reward-adapter contract, using a
 * placement id read from server extras as the key for everything. Loading stores the config and
 * registers the load listener with the shared InterstitialCallbackRouter singleton. It then
 * initializes the SDK through DravivanInitManager, and only when init succeeds does requestAd
 * attach a per-placement SDK listener and start the load. SDK callbacks reach the mediation layer
 * only through listeners looked up in the router by mPlacementId, so showAd must register the show
 * listener before any display event can be forwarded. clean destroys the SDK ad and removes the
 * router entries for the placement.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravivan.sdk.ad.video.RewardedVideoAd;
import com.dravivan.sdk.ad.video.RewardedVideoListener;
import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

/**
 * Although it extends the reward adapter, it drives the SDK's RewardedVideoAd for loading, showing
 * and reward events.
 */
public class DravivanInterstitialVideo extends TPRewardAdapter {

    private static final String TAG = "DravivanRewardedVideo";
    /**
     * Set from the always_reward server extra; when true, closing the ad fires onReward even if
     * the SDK never reported a reward.
     */
    private boolean alwaysRewardUser;
    /**
     * Set by the SDK reward callback and read at close time to decide whether onReward is sent.
     */
    private boolean hasGrantedReward = false;
    /**
     * Key for every SDK call and for both router lookups; while it is null, SDK events are only
     * logged and isReady reports false.
     */
    private String mPlacementId;
    private String mName;

    /**
     * Shared singleton that maps placement ids to load and show listeners, so SDK callbacks are
     * dispatched by placement rather than through this instance's fields.
     */
    private InterstitialCallbackRouter mCallbackRouter;

    /**
     * Bid response taken from the Bidding-Payload extra; when non-empty, the load uses the SDK
     * overload that takes it.
     */
    private String payload;

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Without a load listener there is nowhere to report a result, so the call does nothing.
        if (mLoadAdapterListener == null) {
            return;
        }
        // A null or empty server extras map is reported at once as a configuration error, with no
        // SDK init.
        if (serverExtras != null && serverExtras.size() > 0) {
            mPlacementId = serverExtras.get("placementId");
            if (!TextUtils.isEmpty(serverExtras.get("always_reward"))) {
                // Only the integer 1 enables it. For example, "1" gives true while "0" or "2"
                // gives false. An absent or empty value keeps the current setting, which starts
                // false.
                alwaysRewardUser = Integer.parseInt(serverExtras.get("always_reward")) == 1 ? true : false;
            }
            if (!TextUtils.isEmpty(serverExtras.get("Bidding-Payload"))) {
                payload = serverExtras.get("Bidding-Payload");
            }
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
            mCallbackRouter = InterstitialCallbackRouter.getInstance();
            // Registered before init so the asynchronous load callbacks in requestAd can find this
            // listener under the placement id.
            mCallbackRouter.addListener(mPlacementId, mLoadAdapterListener);
            // The ad request waits for SDK init; an init failure is passed on with the SDK's own
            // code and message.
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
        } else {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
        }
    }

    @Override
    public String getNetworkName() {
        // Falls back to a fixed default name when the name extra was absent or empty.
        if (TextUtils.isEmpty(mName)) {
            return "zDravivan";
        } else {
            return mName;
        }
    }

    @Override
    public void getBiddingToken(Context context, Map<String, String> serverExtras, Map<String, Object> localExtras, final TPBaseAdapter.OnS2STokenListener onS2STokenListener) {
        if (serverExtras != null && serverExtras.size() > 0) {
            // The placement id is stored here because the token callback below builds the token
            // for this placement.
            mPlacementId = serverExtras.get("placementId");
        }
        // Sets the manager's init state before initializing; the value is passed through as given.
        DravivanInitManager.getInstance().setInitState("2");
        DravivanInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                // The same millisecond timestamp builds the token and is returned as time_stamp,
                // so the two stay paired.
                long time = System.currentTimeMillis();
                String token = DravivanAds.getBiddingToken(mPlacementId, time);
                Log.i(TAG, "biddingToken: " + token);
                Map<String,Object> returnExtras = new HashMap<>();
                returnExtras.put("time_stamp", time);
                if (onS2STokenListener != null) {
                    onS2STokenListener.onTokenResult(token, returnExtras);
                }
            }

            @Override
            public void onFailed(String code, String error) {
                if (onS2STokenListener != null) {
                    // Init failure yields an empty token and null extras rather than an error
                    // object.
                    onS2STokenListener.onTokenResult("", null);
                }
            }
        });
    }

    @Override
    public String getNetworkVersion() {
        return DravivanAds.getSDKVersion();
    }

    /**
     * Runs only after init succeeds. The SDK listener is installed for the placement before
     * loadAd, so callbacks from this load have a handler.
     */
    private void requestAd() {

        RewardedVideoAd.setAdListener(mPlacementId, new RewardedVideoListener() {

            @Override
            public void onRewardedVideoAdLoadSuccess(String placement) {
                if (mPlacementId != null) {
                    // The listener comes from the router, so only one still registered under this
                    // placement receives the event.
                    TPLoadAdapterListener loadListener = mCallbackRouter.getListener(mPlacementId);
                    if (loadListener != null) {
                        Log.i(TAG, "onRewardedVideoAdLoadSuccess: ");
                        // The rewarded path passes no ad object with the loaded signal.
                        loadListener.loadAdapterLoaded(null);
                    } else {
                        Log.i(TAG, "onRewardedVideoAdLoadSuccess but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdLoadSuccess but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdLoadFailed(String placement, com.dravivan.sdk.ad.utils.error.Error error) {
                //load fail callback
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                // Without an SDK error object, the generic message is sent with no code.
                if (error != null) {
                    String errorMessage = error.getMessage();
                    int errorCode = error.getCode();
                    // The integer code is sent as a string, so 1001 becomes "1001".
                    tpError.setErrorCode(errorCode + "");
                    tpError.setErrorMessage(errorMessage);
                    Log.i(TAG, "errorCode\uff1a" + errorCode + ", errorMessage :" + errorMessage);
                }
                if (mPlacementId != null) {
                    TPLoadAdapterListener loadListener = mCallbackRouter.getListener(mPlacementId);
                    if (loadListener != null) {
                        Log.i(TAG, "onRewardedVideoAdLoadFailed: ");
                        loadListener.loadAdapterLoadFailed(tpError);
                    } else {
                        Log.i(TAG, "onRewardedVideoAdLoadFailed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdLoadFailed but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdShowFailed(String placement, com.dravivan.sdk.ad.utils.error.Error error) {
                //display fail callback
                TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                if (error != null) {
                    String errorMessage = error.getMessage();
                    int errorCode = error.getCode();
                    tpError.setErrorCode(errorCode + "");
                    tpError.setErrorMessage(errorMessage);
                    Log.i(TAG, "errorCode\uff1a" + errorCode + ", errorMessage :" + errorMessage);
                }
                if (mPlacementId != null) {
                    // A show listener exists in the router only after showAd has registered it, so
                    // display events before that are only logged.
                    TPShowAdapterListener showListener = mCallbackRouter.getShowListener(mPlacementId);
                    if (showListener != null) {
                        Log.i(TAG, "onRewardedVideoAdShowFailed: ");
                        showListener.onAdVideoError(tpError);
                    } else {
                        Log.i(TAG, "onRewardedVideoAdShowFailed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdShowFailed but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdStarted(String placement) {
                //play video callback
                if (mPlacementId != null) {
                    TPShowAdapterListener showListener = mCallbackRouter.getShowListener(mPlacementId);
                    if (showListener != null) {
                        Log.i(TAG, "onRewardedVideoAdStarted: ");
                        showListener.onAdVideoStart();
                    } else {
                        Log.i(TAG, "onRewardedVideoAdStarted but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdStarted but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdCompleted(String placement) {
                //play video complete callback
                if (mPlacementId != null) {
                    TPShowAdapterListener showListener = mCallbackRouter.getShowListener(mPlacementId);
                    if (showListener != null) {
                        Log.i(TAG, "onRewardedVideoAdCompleted: ");
                        showListener.onAdVideoEnd();
                    } else {
                        Log.i(TAG, "onRewardedVideoAdCompleted but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdCompleted but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdClicked(String placement) {
                //ad click callback
                if (mPlacementId != null) {
                    TPShowAdapterListener showListener = mCallbackRouter.getShowListener(mPlacementId);
                    if (showListener != null) {
                        Log.i(TAG, "onRewardedVideoAdClicked: ");
                        showListener.onAdVideoClicked();
                    } else {
                        Log.i(TAG, "onRewardedVideoAdClicked but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdClicked but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdShowed(String placement) {
                //ad show callback
                if (mPlacementId != null) {
                    TPShowAdapterListener showListener = mCallbackRouter.getShowListener(mPlacementId);
                    if (showListener != null) {
                        Log.i(TAG, "onRewardedVideoAdShowed: ");
                        showListener.onAdShown();
                    } else {
                        Log.i(TAG, "onRewardedVideoAdShowed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdShowed but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdClosed(String placement) {
                //ad close callback
                if (mPlacementId != null) {
                    TPShowAdapterListener showListener = mCallbackRouter.getShowListener(mPlacementId);
                    if (showListener != null) {
                        Log.i(TAG, "onRewardedVideoAdClosed: ");
                        // The reward is sent at close, not when the reward callback arrives. A
                        // rewarded view, or alwaysRewardUser set, gives onReward then onAdClosed;
                        // otherwise only onAdClosed.
                        if (hasGrantedReward || alwaysRewardUser) {
                            showListener.onReward();
                        }
                        showListener.onAdClosed();
                    } else {
                        Log.i(TAG, "onRewardedVideoAdClosed but listen == null: ");
                    }
                } else {
                    Log.i(TAG, "onRewardedVideoAdClosed but placementId == null: ");
                }
            }

            @Override
            public void onRewardedVideoAdRewarded(String placement) {
                //ad reward callback
                Log.i(TAG, "onRewardedVideoAdRewarded: ");
                // Only records the reward; it is forwarded to the show listener when the ad
                // closes.
                hasGrantedReward = true;
            }
        });

        // The init manager's parameters are attached to the placement before the load starts.
        RewardedVideoAd.setLocalExtra(mPlacementId, DravivanInitManager.getInstance().getParameters());
        // A non-empty bidding payload selects the payload overload; otherwise a plain load is
        // made.
        if (!TextUtils.isEmpty(payload)) {
            RewardedVideoAd.loadAd(mPlacementId, payload);
        } else {
            RewardedVideoAd.loadAd(mPlacementId);
        }

    }

    @Override
    public void clean() {
        // With no placement id no load was configured, so there is nothing to destroy or
        // unregister.
        if (mPlacementId != null) {
            RewardedVideoAd.destroy(mPlacementId);
            if (mCallbackRouter != null)
                mCallbackRouter.removeListeners(mPlacementId);
        }
    }


    @Override
    public boolean isReady() {
        // Checks the id first so the SDK is never queried with a null placement.
        return mPlacementId != null && RewardedVideoAd.isReady(mPlacementId);
    }

    @Override
    public void showAd() {
        // Does nothing when either the show listener or the placement id is missing.
        if (mShowListener != null && mPlacementId != null) {
            // Registered before the readiness check so the not-ready error below travels the same
            // router path as SDK display events.
            mCallbackRouter.addShowListener(mPlacementId, mShowListener);
            if (!RewardedVideoAd.isReady(mPlacementId)) {
                TPShowAdapterListener showListener = mCallbackRouter.getShowListener(mPlacementId);
                // An ad that is not ready is reported as a video error, and the method returns
                // without asking the SDK to show.
                if (showListener != null)
                    showListener.onAdVideoError(new TPError("5"));

                return;
            }
            RewardedVideoAd.showAd(mPlacementId);
        }
    }

}
