/*
 * Wraps a MoPub interstitial as a TradPlus interstitial adapter. loadCustomAd checks the placement
 * id and initializes the SDK through MopubInitManager. On success, startLoad creates a
 * MoPubInterstitial on the Activity held by GlobalTradPlus and loads it. The MoPub callbacks
 * report load results to mLoadAdapterListener and the show lifecycle (start, click, end) to
 * mShowListener. showAd and isReady both depend on the mInterstitial field, which clean destroys
 * and clears.
 */
package com.tradplus.ads.mopub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;

public class MoPubTwitterInterstitial extends TPInterstitialAdapter implements MoPubInterstitial.InterstitialAdListener {

    private static final String TAG = "MopubInterstitial";
    private MoPubInterstitial mInterstitial;

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras,
                             Map<String, String> serverExtras) {
        // With no load listener, results could not be reported, so nothing is loaded.
        if (mLoadAdapterListener == null) {
            return;
        }

        if (extrasAreValid(serverExtras)) {
            final String adUnitId = serverExtras.get("placementId");
            // startLoad runs only after init succeeds; a failed init reports a generic error and
            // ignores code and msg.
            MopubInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    startLoad(adUnitId);
                }

                @Override
                public void onFailed(String code, String msg) {
                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Third-party network SDK failed to init"));
                    }
                }
            });
        } else {
            // The listener was null-checked on entry, so it is called directly here.
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
        }
    }

    @Override
    public String getNetworkName() {
        return RequestUtils.getInstance().getCustomAs("3");
    }

    @Override
    public String getNetworkVersion() {
        return "5.17.0";
    }


    @Override
    public void showAd() {
        // Showing needs an instance that exists and that MoPub reports ready; otherwise the
        // failure goes to onAdVideoError and nothing is shown.
        if (mInterstitial == null || !mInterstitial.isReady()) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }
        mInterstitial.show();
    }

    @Override
    public boolean isReady() {
        if (mInterstitial == null) {
            return false;
        }
        return mInterstitial.isReady();
    }

    @Override
    public void clean() {
        // After the instance is destroyed, the cleared field makes isReady return false, makes
        // showAd report an error and makes onInterstitialLoaded ignore late callbacks.
        super.clean();
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    /**
     * An empty placementId counts as missing, so the adapter reports a configuration error.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        final String adUnit = serverExtras.get("placementId");
        return (adUnit != null && adUnit.length() > 0);
    }


    private void startLoad(final String adUnitId) {
        // The interstitial is tied to the global current Activity, not to the Context given to
        // loadCustomAd.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        // An Activity is required to create the interstitial
        if (activity == null) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Context is not Acvitiy context"));
            }
            return;
        }

        mInterstitial = new MoPubInterstitial(activity, adUnitId);
        // The listener is set before load() so the load callbacks reach this adapter.
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i(TAG, "onInterstitialLoaded: ");
        // A null field means clean() already ran, so a stale load result is not reported.
        if (mInterstitial == null) {
            return;
        }
        if (mLoadAdapterListener != null) {
            // No ad object is passed on load; display goes through showAd on this adapter instead.
            mLoadAdapterListener.loadAdapterLoaded(null);
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.i(TAG, "onInterstitialFailed: errorCode :" + errorCode.name());
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(MopubErrorUtil.getTradPlusErrorCode("Third-party network failed to provide an ad.", errorCode));
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        Log.i(TAG, "onInterstitialShown: ");
        if (mShowListener != null) {
            // MoPub's shown event is reported as the video start.
            mShowListener.onAdVideoStart();
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Log.i(TAG, "onInterstitialClicked: ");
        if (mShowListener != null) {
            mShowListener.onAdVideoClicked();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log.i(TAG, "onInterstitialDismissed: ");
        if (mShowListener != null) {
            // Dismissal is reported as the video end, which closes the show lifecycle.
            mShowListener.onAdVideoEnd();
        }
    }


}
