package com.tradplus.ads.mopub;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;
import java.util.Set;

/**
 * Rewarded adapter for one placement on the static MoPubRewardedAds. Results reach TradPlus
 * listeners through the shared MopubInterstitialCallbackRouter, keyed by ad unit ID.
 */
public class MoPubTwitterInterstitialVideo extends TPRewardAdapter {

    private static final String TAG = "MopubRewardedVideo";
    private MopubInterstitialCallbackRouter mCallbackRouter;
    private String mAdUnitId;
    private String userId;
    private String customData;

    /**
     * Passes only when the server extras hold a non-empty "placementId". A null or "" value fails.
     */
    private boolean extrasAreValid(final Map<String, String> extras) {
        final String placementId = extras.get("placementId");
        return (placementId != null && placementId.length() > 0);
    }

    private void startLoad() {
        // The listener is set on the static MoPubRewardedAds just before loading, so this load's
        // callbacks go through this instance's listener.
        MoPubRewardedAds.setRewardedAdListener(mMoPubRewardedAdListener);
        MoPubRewardedAds.loadRewardedAd(mAdUnitId);
    }

    /**
     * Each callback looks up the router listener registered for the reporting ad unit ID and does
     * nothing when none is registered.
     */
    private final MoPubRewardedAdListener mMoPubRewardedAdListener = new MoPubRewardedAdListener() {
        /**
         * Called when the specified Rewarded Video ad was successfully loaded.
         *
         * @param adUnitId The ad unit ID for the ad that was loaded.
         */
        @Override
        public void onRewardedAdLoadSuccess(final String adUnitId) {
            Log.i(TAG, "onRewardedVideoLoadSuccess: ");

            if(mCallbackRouter.getListener(adUnitId) != null) {
                mCallbackRouter.getListener(adUnitId).loadAdapterLoaded(null);
            }
        }

        /**
         * Called when the specified Rewarded Video ad failed to load. The MoPubErrorCode will be
         * provided to indicate why.
         *
         * @param adUnitId      The ad unit ID for the ad that failed to load.
         * @param errorCode The reason behind the error.
         */
        @Override
        public void onRewardedAdLoadFailure(final String adUnitId, final MoPubErrorCode errorCode) {
            Log.i(TAG, "onRewardedVideoLoadFailure: errorCode :" + errorCode.name());

            if(mCallbackRouter.getListener(adUnitId) != null) {
                mCallbackRouter.getListener(adUnitId).loadAdapterLoadFailed(MopubErrorUtil.getTradPlusErrorCode("Third-party network failed to provide an ad.", errorCode));
            }
        }

        /**
         * Called when the specified Rewarded Video ad will succeed to be shown.
         *
         * @param adUnitId The ad unit ID for the ad that started showing.
         */
        @Override
        public void onRewardedAdStarted(final String adUnitId) {
            Log.i(TAG, "onRewardedVideoStarted: ");

            if(mCallbackRouter.getShowListener(adUnitId) != null) {
                mCallbackRouter.getShowListener(adUnitId).onAdVideoStart();
            }

        }

        /**
         * Called when the specified Rewarded Video ad failed to show. The adUnitId parameter is
         * included so that you can determine which ad failed to show.
         *
         * @param adUnitId The ad unit ID for the ad that failed to show.
         * @param error    The reason behind the error.
         */
        @Override
        public void onRewardedAdShowError(final String adUnitId, final MoPubErrorCode error) {
            Log.i(TAG, "onRewardedAdShowError: errorCode : " +  error.name());

            if(mCallbackRouter.getShowListener(adUnitId) != null) {
                mCallbackRouter.getShowListener(adUnitId).onAdVideoError(MopubErrorUtil.getTradPlusErrorCode("Didn't find valid adv.Show Failed", error));
            }
        }

        /**
         * Called when the specified Rewarded Video ad has been dismissed.
         *
         * @param adUnitId The ad unit ID for the ad that was dismissed.
         */
        @Override
        public void onRewardedAdClosed(final String adUnitId) {
            Log.i(TAG, "onRewardedVideoClosed: ");

            if(mCallbackRouter.getShowListener(adUnitId) != null) {
                mCallbackRouter.getShowListener(adUnitId).onAdVideoEnd();
            }
        }

        /**
         * Called after a Rewarded Video ad has finished playing.
         *  @param adUnitIds The set of ad unit IDs that are now eligible to receive a reward.
         * @param reward        The reward that the user should now receive.
         */
        @Override
        public void onRewardedAdCompleted(final Set<String> adUnitIds, final MoPubReward reward) {
            // One completion can name several ad unit IDs. Each one with a registered show
            // listener receives onReward.
            for (String adUnitId : adUnitIds) {
                Log.i(TAG, "onRewardedVideoCompleted: ");

                if(mCallbackRouter.getShowListener(adUnitId) != null) {
                    mCallbackRouter.getShowListener(adUnitId).onReward();
                }
            }
        }

        /**
         * Called when the ad is clicked.
         *
         * @param adUnitId The ad unit ID for the ad that was clicked.
         */
        @Override
        public void onRewardedAdClicked(String adUnitId) {
            Log.i(TAG, "onRewardedVideoClicked: ");

            if(mCallbackRouter.getShowListener(adUnitId)!= null) {
                mCallbackRouter.getShowListener(adUnitId).onAdVideoClicked();
            }
        }
    };

    @Override
    public boolean isReady() {
        return MoPubRewardedAds.hasRewardedAd(mAdUnitId);
    }

    @Override
    public void loadCustomAd(final Context context, final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
        // With no load listener the outcome could not be reported, so the load is skipped.
        if(mLoadAdapterListener == null){
            return;
        }

        if (extrasAreValid(serverExtras)) {
            mAdUnitId = serverExtras.get("placementId");

            // Both values are cast to String, so a value of another type throws
            // ClassCastException.
            if(localExtras != null && localExtras.size() > 0){
                if(localExtras.containsKey("user_id")){
                    userId = (String) localExtras.get("user_id");
                }

                if(localExtras.containsKey("custom_data")){
                    customData = (String) localExtras.get("custom_data");
                }
            }

            // After this point userId and customData are never null, only empty or set.
            if(TextUtils.isEmpty(userId)){
                userId = "";
            }

            if(TextUtils.isEmpty(customData)){
                customData = "";
            }

            mCallbackRouter = MopubInterstitialCallbackRouter.getInstance();
            // The listener is registered before SDK init, so load callbacks can find it under
            // mAdUnitId.
            mCallbackRouter.addListener(mAdUnitId, mLoadAdapterListener);

            MopubInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
                    // Loading starts only after SDK init reports success.
                    startLoad();
                }

                @Override
                public void onFailed(String code, String msg) {
                    if(mCallbackRouter.getListener(mAdUnitId) != null) {
                        mCallbackRouter.getListener(mAdUnitId).loadAdapterLoadFailed(new TPError(msg));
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
    public void showAd() {
        // The show listener is registered before showing, so start, error, close, click and reward
        // callbacks can be routed to it.
        if(mCallbackRouter != null && mShowListener != null){
            mCallbackRouter.addShowListener(mAdUnitId, mShowListener);
        }

        if (MoPubRewardedAds.hasRewardedAd(mAdUnitId)) {
            if(TextUtils.isEmpty(userId) && TextUtils.isEmpty(customData)) {
                MoPubRewardedAds.showRewardedAd(mAdUnitId);
            }else{
                // userId takes precedence, and customData is sent only when userId is empty. For
                // example, userId "u1" with customData "x" sends "u1", while userId "" with
                // customData "x" sends "x".
                String rewardData = !TextUtils.isEmpty(userId) ? userId : customData;
                Log.i(TAG, "RewardData: userId : "+ userId +" , customData : "+ customData);
                MoPubRewardedAds.showRewardedAd(mAdUnitId, rewardData);
            }
        }else{
            // When no ad is ready, the error goes to a show listener already registered for
            // this ad unit, or to mShowListener when no load has set up the router.
            if(mCallbackRouter != null && mCallbackRouter.getShowListener(mAdUnitId) != null) {
                mCallbackRouter.getShowListener(mAdUnitId).onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            } else if(mCallbackRouter == null && mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
        }
    }

}
