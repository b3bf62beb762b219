/*
 * Loads a MoPub native ad through the TradPlus native adapter interface. loadCustomAd keeps the
 * context weakly, checks the server extras for a "placementId" and reads the image-download flag
 * from the local extras. It then starts the shared MoPub init, and on init success startLoad
 * builds the native request with a renderer that draws nothing. The load callback wraps the result
 * in MopubNativeAd and hands it to downloadAndCallback. Configuration, init and load failures
 * reach mLoadAdapterListener as TPError values, and clean destroys the request object once one
 * exists.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Map;

class MoPubTwitterNative extends TPNativeAdapter {


    private WeakReference<Context> mContextWeakReference;
    private boolean mNeedDownloadImg = false;
    private MopubNativeAd mopubNativeAd;
    private MoPubNative mMoPubNative;

    /**
     * Only the key's presence is checked, so a "placementId" mapped to null or "" still passes.
     */
    private boolean extrasAreValid(final Map<String, String> extras) {
        return extras.containsKey("placementId");
    }

    private void startLoad(final Context activity, final String adUnitId){
        mMoPubNative = new MoPubNative(activity,adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(final NativeAd nativeAd) {
                // If the weakly held context has been collected by the time the ad arrives, the
                // callback returns without notifying any listener.
                Context deContext = mContextWeakReference.get();
                if (deContext == null) {
                    return;
                }
                mopubNativeAd = new MopubNativeAd(deContext, nativeAd);
                // mNeedDownloadImg is set in loadCustomAd before init starts, so its value is
                // fixed by the time this runs.
                downloadAndCallback(mopubNativeAd, mNeedDownloadImg);
            }

            @Override
            public void onNativeFail(final NativeErrorCode errorCode) {
                mLoadAdapterListener.loadAdapterLoadFailed(MopubErrorUtil.getTradPlusNativeErrorCode("Third-party network failed to provide an ad.", errorCode));
            }
        });
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        final RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();

        // Placeholder renderer: the ad views are built elsewhere, so nothing is rendered here
        mMoPubNative.registerAdRenderer(new MoPubAdRenderer() {
            @Override
            public View createAdView(Context context, ViewGroup parent) {
                return null;
            }

            @Override
            public void renderAdView(View adView, BaseNativeAd baseNativeAd) {

            }

            @Override
            public boolean supports(BaseNativeAd baseNativeAd) {
                // Claiming support for every ad lets this placeholder renderer accept whatever ad
                // format the request returns.
                return true;
            }
        });

        // The request goes out only after the renderer has been registered.
        mMoPubNative.makeRequest(requestParameters);
    }


    @Override
    public void loadCustomAd(final Context context, final Map<String, Object> localExtras, final Map<String, String> serverExtras) {

        // Stored before validation so the load callback can reach the context without keeping it
        // alive.
        mContextWeakReference = new WeakReference<>(context);

        if (extrasAreValid(serverExtras)) {
            final String adUnitId = serverExtras.get("placementId");
            // The flag becomes true only when the value equals "true"; a missing key or any other
            // value leaves it unchanged, and nothing here resets it to false.
            if(localExtras != null && localExtras.size() >0 && localExtras.containsKey("need_down_load_img") && localExtras.get("need_down_load_img").equals("true")){
                mNeedDownloadImg = true;
            }

            // Loading waits for the shared SDK init to report success; on failure, the init
            // message becomes the load error.
            MopubInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    startLoad(context, adUnitId);
                }

                @Override
                public void onFailed(String code, String msg) {
                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoadFailed(new TPError(msg));
                    }
                }
            });
        } else {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
            }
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
    public void clean() {
        // mMoPubNative is null if clean runs before init success has created it.
        if(mMoPubNative != null) {
            mMoPubNative.destroy();
        }
    }

}
