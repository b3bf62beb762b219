/*
 * Adapts the third-party native ad SDK to the mediation native-adapter contract. loadCustomAd
 * turns server and local extras into a rendering mode, mute flag, AdChoices position,
 * image-download flag and bidding payload. It then initializes the SDK through
 * DravivanInitManager, and on success requestAd builds NativeAdOptions and VideoOptions and starts
 * an AdLoader. The rendering mode decides whether a loaded ad is wrapped for self-rendering or as
 * a template view. Display, click, close and video events are forwarded to the mDravivanNativeAd
 * created by the latest successful load, and are dropped while it is null.
 */
package com.tradplus.ads.dravivan;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravivan.sdk.ad.nativead.AdLoader;
import com.dravivan.sdk.ad.nativead.NativeAd;
import com.dravivan.sdk.ad.nativead.NativeAdListener;
import com.dravivan.sdk.ad.nativead.NativeAdOptions;
import com.dravivan.sdk.ad.utils.AdSize;
import com.dravivan.sdk.ad.video.VideoAdListener;
import com.dravivan.sdk.ad.video.VideoOptions;
import com.dravivan.sdk.core.DravivanAds;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DravivanNative extends TPNativeAdapter {

    private static final String TAG = "DravivanNative";
    private String mPlacementId;
    private String mName;
    /**
     * Set only when the need_down_load_img local extra is exactly the string "true"; it is passed
     * to downloadAndCallback for self-rendered ads.
     */
    private boolean mNeedDownloadImg = false;
    /**
     * Parsed from is_template_rendering. 2 selects self-rendering from the NativeAd. 1 selects the
     * medium template with no fixed size. Any other value, including the default 0, uses the
     * template view at a fixed 320x640 size.
     */
    private int mIsTemplateRending;
    /**
     * Videos start muted unless the video_mute extra holds a non-empty value other than "1".
     */
    private boolean isVideoMute = true;
    /**
     * Wrapper from the latest successful load; every display and video callback is routed to it.
     */
    private DravivanNativeAd mDravivanNativeAd;
    private String payload;

    /**
     * Default AdChoices position when no adchoices_position local extra is given.
     */
    private int adChoicesPosition = 3;
    /**
     * Keeps 1, 2 and 3 as they are and turns any other value into 3, so 0 or 7 both become 3.
     */
    private int adChoicesPostition(int position) {
        switch (position) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 3;
        }
    }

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
            if (!TextUtils.isEmpty(serverExtras.get("Bidding-Payload"))) {
                payload = serverExtras.get("Bidding-Payload");
            }
            String is_template_rending = serverExtras.get("is_template_rendering");
            if (!TextUtils.isEmpty(is_template_rending)) {
                // The extra must hold an integer string; an absent or empty value keeps the
                // default 0.
                mIsTemplateRending = Integer.parseInt(is_template_rending);
            }
            String video_mute = serverExtras.get("video_mute");
            if (!TextUtils.isEmpty(video_mute)) {
                // Any non-empty value other than "1", such as "0", unmutes; an absent or empty
                // value keeps the default muted.
                if (!"1".equals(video_mute)) {
                    isVideoMute = false;
                    Log.i(TAG, "videoMute: " + isVideoMute);
                }
            }
            if (serverExtras.containsKey("name")) {
                mName = serverExtras.get("name");
            }
            if (localExtras != null && localExtras.size() > 0) {
                if (localExtras.containsKey("need_down_load_img") && ((String) localExtras.get("need_down_load_img")).equals("true")) {
                    mNeedDownloadImg = true;
                }
                if (localExtras.containsKey("adchoices_position")) {
                    // The value is read as an int and later limited to 1 to 3 by
                    // adChoicesPostition.
                    adChoicesPosition = (int)localExtras.get("adchoices_position");
                    Log.i(TAG, "adChoicesPosition: " + adChoicesPosition);
                }
            }
            // The ad request waits for SDK init; an init failure is passed on with the SDK's own
            // code and message.
            DravivanInitManager.getInstance().initSDK(context, localExtras, serverExtras, new TPInitMediation.InitCallback() {
                @Override
                public void onSuccess() {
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
        } else {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Native Network or Custom Event adapter was configured incorrectly."));
        }
    }

    @Override
    public void clean() {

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

    private void requestAd(Context context) {

        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        // Mode 1 uses the medium template set further down instead of a fixed size; every other
        // mode asks for 320x640.
        if (mIsTemplateRending != 1) {
            builder.setAdSize(new AdSize(320, 640));
        }
        // The configured position is first limited to 1 to 3, so an out-of-range extra still gives
        // a valid placement.
        builder.setAdChoicesPlacement(adChoicesPostition(adChoicesPosition));
        // Title, call to action, description and icon are requested as required elements for every
        // mode.
        List<NativeAdOptions.AdElement> adElements = new ArrayList<NativeAdOptions.AdElement>();
        adElements.add(NativeAdOptions.AdElement.TITLE);
        adElements.add(NativeAdOptions.AdElement.CALL_TO_ACTION);
        adElements.add(NativeAdOptions.AdElement.DESCRIBE);
        adElements.add(NativeAdOptions.AdElement.ICON);
        builder.setRequiredElements(adElements);

        //---------------NativeAd------------------------
        builder.setLocalExtra(DravivanInitManager.getInstance().getParameters());
        // A non-empty bidding payload is sent as the request id; without one the request carries
        // no id.
        if (!TextUtils.isEmpty(payload)) {
            builder.setRequestId(payload);
        }
        builder.setLoadListener(new NativeAdListener() {
            @Override
            public void onAdLoadSuccess(String placement, NativeAd nativeAd) {
                // A null ad stops here before any wrapper is built, so later display callbacks
                // find mDravivanNativeAd null.
                if (nativeAd == null) {
                    if (mLoadAdapterListener != null) {
                        TPError tpError = new TPError("Third-party network failed to provide an ad.");
                        tpError.setErrorMessage("nativeAd == null");
                        TPLoadAdapterListener loadListener = mLoadAdapterListener;
                    }
                    return;
                }
                // Self-rendered mode wraps the NativeAd itself with type 0 and hands it to
                // downloadAndCallback with the image-download flag, instead of reporting loaded
                // here.
                if (mIsTemplateRending == 2) {
                    mDravivanNativeAd = new DravivanNativeAd(nativeAd, 0);
                    downloadAndCallback(mDravivanNativeAd, mNeedDownloadImg);
                } else {
                    View templateView = nativeAd.getTemplateView();
                    // A missing template view stops here and leaves mDravivanNativeAd unchanged.
                    if (templateView == null) {
                        if (mLoadAdapterListener != null) {
                            TPError tpError = new TPError("Third-party network failed to provide an ad.");
                            tpError.setErrorMessage("templateView == null");
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                        return;
                    }
                    // Other modes wrap only the SDK-built template view with type 1 and report
                    // loaded at once.
                    mDravivanNativeAd = new DravivanNativeAd(templateView, 1);
                    if (mLoadAdapterListener != null) {
                        mLoadAdapterListener.loadAdapterLoaded(mDravivanNativeAd);
                    }
                }
                Log.i(TAG, "onAdLoadSuccess: ");

            }

            @Override
            public void onAdLoadFailed(String placement, com.dravivan.sdk.ad.utils.error.Error error) {
                // Without an SDK error object, the generic message is sent with no code.
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                if (error != null) {
                    String errorMessage = error.getMessage();
                    int errorCode = error.getCode();
                    tpError.setErrorMessage(errorMessage);
                    tpError.setErrorCode(errorCode + "");
                    Log.i(TAG, "onAdLoadFailed: code :" + errorCode + ", message :" + errorMessage);
                }
                Log.i(TAG, "onAdLoadFailed: ");
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }

            @Override
            public void onAdDisplayed(String placement) {
                Log.i(TAG, "onAdDisplayed: ");
                // Display events that come before a wrapper exists are only logged.
                if (mDravivanNativeAd != null) {
                    mDravivanNativeAd.onAdShown();
                }
            }

            @Override
            public void onAdDisplayFailed(String placement, com.dravivan.sdk.ad.utils.error.Error error) {
                // A display failure is passed on as a video error, and only when a wrapper exists
                // to receive it.
                if (mDravivanNativeAd != null) {
                    TPError tpError = new TPError("Didn't find valid adv.Show Failed");
                    if (error != null) {
                        String errorMessage = error.getMessage();
                        int errorCode = error.getCode();
                        tpError.setErrorMessage(errorMessage);
                        tpError.setErrorCode(errorCode + "");
                        Log.i(TAG, "onAdDisplayFailed: code :" + errorCode + ", message :" + errorMessage);
                    }
                    Log.i(TAG, "onAdDisplayFailed: ");
                    mDravivanNativeAd.onAdVideoError(tpError);
                }
            }

            @Override
            public void onAdClicked(String placement) {
                Log.i(TAG, "onAdClicked: ");
                if (mDravivanNativeAd != null) {
                    mDravivanNativeAd.onAdClicked();
                }
            }

            @Override
            public void onAdClosed(String placement) {
                Log.i(TAG, "onAdClosed: ");
                if (mDravivanNativeAd != null) {
                    mDravivanNativeAd.onAdClosed();
                }
            }
        });
        //---------------NativeAd------------------------

        //---------------NativeAd Template BigVideo------------------------
        if (mIsTemplateRending == 1) {
            // Paired with skipping the fixed size above, so mode 1 gets the medium template at the
            // SDK's own size.
            builder.setAdTemplate(NativeAdOptions.AdTemplate.MEDIUM);
        }
        //---------------NativeAd Template BigVideo------------------------

        //---------------VideoOptions------------------------
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Applies the mute choice parsed from video_mute, muted by default.
        videoOptionsBuilder.setStartMuted(isVideoMute);
        // Video start and end events go to the same wrapper as the native display callbacks, and
        // are dropped while it is null.
        videoOptionsBuilder.setVideoAdListener(new VideoAdListener() {
            @Override
            public void onVideoStarted(String placement) {
                //onVideoStarted
                //play video callback
                Log.i(TAG, "onVideoStarted: ");
                if (mDravivanNativeAd != null) {
                    mDravivanNativeAd.onAdVideoStart();
                }
            }

            @Override
            public void onVideoCompleted(String placement) {
                //onVideoCompleted
                //play video complete callback
                Log.i(TAG, "onVideoCompleted: ");
                if (mDravivanNativeAd != null) {
                    mDravivanNativeAd.onAdVideoEnd();
                }
            }
        });
        //---------------VideoOptions------------------------


        AdLoader adLoader = new AdLoader.Builder(context, mPlacementId)
                .setNativeAdOptions(builder.build())
                .setVideoOptions(videoOptionsBuilder.build())
                .build();

        Log.i(TAG, "adLoader loadAd: ");
        // Starts the load; the outcome arrives only through the load listener set on the options
        // builder.
        adLoader.loadAd();
    }

}
