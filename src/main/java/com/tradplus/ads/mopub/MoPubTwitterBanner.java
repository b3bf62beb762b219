/*
 * Wraps a MoPub banner view as a TradPlus banner adapter. loadCustomAd checks the placement id and
 * picks a size code from the server extras. It then initializes the SDK through MopubInitManager,
 * and only after that succeeds does startLoad build a MoPubView with autorefresh off and this
 * adapter as its listener. Load outcomes come back through the BannerAdListener callbacks, which
 * wrap the view in a TPBannerAdImpl for mLoadAdapterListener and forward clicks to that wrapper.
 * clean detaches and destroys the view.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.common.util.Views;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;

class MoPubTwitterBanner extends TPBannerAdapter implements MoPubView.BannerAdListener {

    private static final String TAG = "MopubBanner";

    private MoPubView mMoPubView;
    private TPBannerAdImpl mTpBannerAd;

    private String mAdSize;

    @Override
    public void loadCustomAd(final Context context, Map<String, Object> localExtras,
                             Map<String, String> serverExtras) {
        // Without a load listener there is nowhere to report success or failure, so the request is
        // dropped silently.
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverExtrasAreValid(serverExtras)) {
            final String adUnitId = serverExtras.get("placementId");

            // The size key is the placement id appended to "ad_size", so placement "abc" is read
            // from key "ad_sizeabc".
            Log.d(TAG, "banner size == " + serverExtras.get("ad_size" + adUnitId));

            // A missing size or the value "0" falls back to code "1", which calculateAdSize maps
            // to HEIGHT_50.
            if (serverExtras.get("ad_size" + adUnitId) != null
                    && !"0".equals(serverExtras.get("ad_size" + adUnitId))) {
                mAdSize = serverExtras.get("ad_size" + adUnitId);
            } else {
                mAdSize = "1";
            }

            // The view is created only from onSuccess, so nothing is built before the SDK is
            // initialized; a failed init reports a generic error and drops the code and msg it
            // received.
            MopubInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    startLoad(context, adUnitId);
                }

                @Override
                public void onFailed(String code, String msg) {
                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Third-party network SDK failed to init"));
                    }
                }
            });
        } else {
            // mLoadAdapterListener was null-checked on entry, so it can be called directly here.
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
        }
    }


    @Override
    public void onBannerLoaded(MoPubView banner) {
        // A null field means clean() already ran, so a late load callback is ignored instead of
        // reporting a destroyed view.
        if (mMoPubView == null) {
            return;
        }
        // The wrapper is built from the view held in the field, not from the callback's banner
        // argument.
        mTpBannerAd = new TPBannerAdImpl(null, mMoPubView);
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
        }

        // The impression is recorded at load time, right after the loaded wrapper is handed over.
        mTpBannerAd.adShown();

    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(MopubErrorUtil.getTradPlusErrorCode("Third-party network failed to provide an ad.", errorCode));
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        // A click that arrives before any load has no wrapper to report to and is dropped.
        if (mTpBannerAd != null) {
            mTpBannerAd.adClicked();
        }
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

    @Override
    public void clean() {
        // The view is removed from its layout and its listener is unhooked before destroy. Nulling
        // the field then makes onBannerLoaded ignore anything that arrives later.
        if (mMoPubView != null) {
            Views.removeFromParent(mMoPubView);
            mMoPubView.setBannerAdListener(null);
            mMoPubView.destroy();
            mMoPubView = null;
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

    /**
     * An empty placementId is treated the same as a missing one.
     */
    private boolean serverExtrasAreValid(Map<String, String> serverExtras) {
        final String adUnit = serverExtras.get("placementId");
        return (adUnit != null && adUnit.length() > 0);
    }

    private boolean localExtrasAreValid(Map<String, Object> localExtras) {
        return (localExtras.get("com_tp_ad_width") instanceof Integer
                && localExtras.get("com_tp_ad_height") instanceof Integer);
    }

    private void startLoad(Context context, String adUnitId) {
        mMoPubView = new MoPubView(context);
        mMoPubView.setAdUnitId(adUnitId);
        // With autorefresh off, each loadCustomAd call yields one load and no background reloads.
        mMoPubView.setAutorefreshEnabled(false);
        mMoPubView.setAdSize(calculateAdSize(mAdSize));
        mMoPubView.setBannerAdListener(this);


        try {
            // The same size code is resolved again here, so setAdSize and loadAd agree.
            mMoPubView.loadAd(calculateAdSize(mAdSize));
        } catch (NoClassDefFoundError error) {
            // NoClassDefFoundError covers MoPub classes that are absent at runtime and reports it
            // as a failed ad.
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Third-party network failed to provide an ad."));
        }
    }

    // Maps the configured size code to a MoPub banner height; unknown codes fall back to HEIGHT_50
    private MoPubView.MoPubAdSize calculateAdSize(String adSize) {
        if (adSize.equals("1")) {
            return MoPubView.MoPubAdSize.HEIGHT_50;
        } else if (adSize.equals("2")) {
            return MoPubView.MoPubAdSize.HEIGHT_250;
        } else if (adSize.equals("3")) {
            return MoPubView.MoPubAdSize.HEIGHT_90;
        } else {
            return MoPubView.MoPubAdSize.HEIGHT_50;
        }
    }

}
