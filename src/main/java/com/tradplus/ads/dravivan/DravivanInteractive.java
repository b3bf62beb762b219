/*
 * Loads a Dravivan interactive ad after the shared SDK initialises and keeps the entrance view
 * that the SDK hands over when the ad is ready. loadCustomAd reads the placement id and name, then
 * registers the load listener with the shared InterstitialCallbackRouter. It then starts SDK init,
 * and on success requestAd builds the InteractAd, attaches a listener and loads. The ready
 * callback stores the view and reports the load. showAd only registers the show listener with the
 * router and makes no SDK call, so the ad appears through the view returned by getInterActiveView.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravivan.sdk.ad.interact.InteractAd;
import com.dravivan.sdk.ad.interact.InteractAdListener;
import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interactive.TPInterActiveAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

/**
 * Adapter for Dravivan interactive ads. It hands the ad's entrance view to the caller through
 * getInterActiveView and forwards the SDK's full-screen and entrance events to the show listener.
 */
public class DravivanInteractive extends TPInterActiveAdapter {

    private static final String TAG = "DravivanInteractive";

    private InteractAd mInteractAd;
    private String mPlacementId;
    private String mName;
    private InterstitialCallbackRouter mCallbackRouter;

    /**
     * Set only by onInteractAdReady while a load listener exists, so it stays null until a
     * successful load has been reported.
     */
    private View interactiveAdView;

    private void requestAd(Context context) {

        mInteractAd = new InteractAd(context, mPlacementId);

        mInteractAd.setAdListener(new InteractAdListener() {
            @Override
            public void onInteractAdReady(String placementId, View interactiveAdView) {
                Log.i(TAG, "onInteractAdReady: ");
                if (mLoadAdapterListener != null) {
                    // The view is kept only when there is a load listener to notify, which ties a
                    // non-null getInterActiveView result to a reported load.
                    DravivanInteractive.this.interactiveAdView = interactiveAdView;
                    mLoadAdapterListener.loadAdapterLoaded(null);
                }
            }

            @Override
            public void onInteractAdFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                if (error != null) {
                    String message = error.getMessage();
                    int errorCode = error.getCode();
                    // The numeric SDK code is turned into a string by concatenation, so code 1001
                    // becomes "1001"; without an SDK error object, the default message and no code
                    // are sent.
                    tpError.setErrorCode(errorCode + "");
                    tpError.setErrorMessage(message);
                    Log.i(TAG, "error：" + error.toString());
                }
                Log.i(TAG, "onInteractAdFailed: ");
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }

            @Override
            public void onInteractAdFullScreenOpened(String placementId) {
                Log.i(TAG, "onInteractAdFullScreenOpened: ");
                if (mShowListener != null) {
                    mShowListener.onAdShown();
                }
            }

            @Override
            public void onInteractAdFullScreenOpenFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                if (error != null) {
                    String message = error.getMessage();
                    int errorCode = error.getCode();
                    tpError.setErrorCode(errorCode + "");
                    tpError.setErrorMessage(message);
                    Log.i(TAG, "error：" + error.toString());
                }
                Log.i(TAG, "onInteractAdFullScreenOpenFailed: ");
                if (mShowListener != null) {
                    // A failed full-screen open reaches the show listener as a video error, the
                    // same path used for entrance show failures below.
                    mShowListener.onAdVideoError(tpError);
                }
            }

            @Override
            public void onInteractAdFullScreenClose(String placementId) {
                Log.i(TAG, "onInteractAdFullScreenClose: ");
                if (mShowListener != null) {
                    mShowListener.onAdClosed();
                }
            }

            @Override
            public void onInteractAdEntranceShowed(String placementId) {
                // Entrance display is only logged; onAdShown is sent when the full-screen part
                // opens.
                Log.i(TAG, "onInteractAdEntranceShowed: ");
            }

            @Override
            public void onInteractAdEntranceClick(String placementId) {
                Log.i(TAG, "onInteractAdEntranceClick: ");
                if (mShowListener != null) {
                    mShowListener.onAdClicked();
                }
            }

            @Override
            public void onInteractAdEntranceShowFailed(String placementId, com.dravivan.sdk.ad.utils.error.Error error) {
                TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                if (error != null) {
                    String message = error.getMessage();
                    int errorCode = error.getCode();
                    tpError.setErrorCode(errorCode + "");
                    tpError.setErrorMessage(message);
                    Log.i(TAG, "error：" + error.toString());
                }
                Log.i(TAG, "onInteractAdEntranceShowFailed: ");
                if (mShowListener != null) {
                    mShowListener.onAdVideoError(tpError);
                }
            }
        });

        // Extras come from the shared DravivanInitManager, so every Dravivan adapter gets the same
        // parameters.
        mInteractAd.setLocalExtra(DravivanInitManager.getInstance().getParameters());
        mInteractAd.loadAd();
    }

    @Override
    public void clean() {
        if (mInteractAd != null) {
            mInteractAd.destroy();
            // Setting mInteractAd to null afterwards makes a second clean call a no-op; the stored
            // entrance view is left as it is.
            mInteractAd.setAdListener(null);
            mInteractAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // Always reports ready, whatever the load outcome, because readiness is not checked
        // against the SDK here.
        return true;
    }

    @Override
    public String getNetworkName() {
        // Falls back to "zDravivan" when no name was supplied or it is empty.
        return TextUtils.isEmpty(mName) ? "zDravivan" : mName;
    }

    @Override
    public String getNetworkVersion() {
        return DravivanAds.getSDKVersion();
    }

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Without a load listener there is nowhere to report a result, so the load is dropped
        // silently.
        if (mLoadAdapterListener == null) {
            return;
        }

        // Without extras no placement id can be read, so the load fails here.
        if (serverExtras == null || serverExtras.size() <= 0) {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            return;
        }

        // If the key is missing, the placement id is null and is still used as the router key and
        // the SDK placement.
        mPlacementId = serverExtras.get("placementId");
        if (serverExtras.containsKey("name")) {
            mName = serverExtras.get("name");
        }

        mCallbackRouter = InterstitialCallbackRouter.getInstance();
        mCallbackRouter.addListener(mPlacementId, mLoadAdapterListener);
        // The field is replaced by whatever listener the router holds for this placement id, and
        // the SDK callbacks then report through that one.
        mLoadAdapterListener = mCallbackRouter.getListener(mPlacementId);

        DravivanInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                // The ad is requested only after SDK init succeeds; the Context captured from
                // loadCustomAd is passed on to the InteractAd constructor.
                requestAd(context);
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
        // Nothing is registered until both a prior load has set the router and a show listener
        // exists; afterwards mShowListener is the router's entry for this placement.
        if (mCallbackRouter != null && mShowListener != null) {
            mCallbackRouter.addShowListener(mPlacementId, mShowListener);
            mShowListener = mCallbackRouter.getShowListener(mPlacementId);
        }
    }

    @Override
    public View getInterActiveView() {
        // Returns null before a ready callback, or when that callback arrived with no load
        // listener.
        return interactiveAdView;
    }
}
