/*
 * Loads and tracks the app's ads through the AnyThink SDK, using one eagerly created shared
 * instance for splash, native, native-rendered banner and rewarded-video placements. Each load
 * method builds a fresh SDK object and keeps it in a field. It times the interval from request to
 * load with System.currentTimeMillis and passes request, return-time, impression and click event
 * keys to JNIMethodCall. Load success and failure reach the caller through mHandler on the main
 * thread, while clicks, impressions and closes are forwarded straight from the SDK listener. Two
 * boolean flags stop a second home banner or home flow request from starting while one is pending.
 * Rewarded video relies on the SDK auto-loader: autoLoadRewardAds must have run for showRewardAds
 * to find a ready ad, and showRewardAds runs it again whenever none is ready.
 */
package com.stone.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the most recent SDK ad object of each kind. Every load call overwrites the matching field,
 * so only the newest request of each kind stays referenced here.
 */
public class TopOnAdManager {

    /**
     * Created during class initialisation, so getInstance never returns null and the main-thread
     * Handler exists before any load method runs.
     */
    private static final TopOnAdManager INSTANCE = new TopOnAdManager();

    private static final String TAG = "TopOnAdManager";

    /**
     * True while no home flow request is pending. loadHomeNativeFlowAds clears it when a request
     * starts and sets it back only on load success or failure, so calls in between only log. It
     * starts at true so the first call goes through.
     */
    private boolean isHomeFlowAdLoaded = true;
    /**
     * Same guard for the home banner. Here it is set back on the SDK callback's thread, right
     * after the result is posted, rather than inside the posted runnable.
     */
    private boolean isHomeBannerAdLoaded = true;
    /**
     * Bound to the main looper, so every posted load result runs on the main thread whatever
     * thread the SDK callback used.
     */
    private Handler mHandler;

    public static final String EXIT_CAD = "exit_cad_";

    /**
     * These fields keep the SDK objects referenced after the load method returns. Each call to the
     * matching load method replaces the previous object.
     */
    private ATNative topExitAppNative;
    /**
     * Shared by load3DCADExitNativeAd and loadCADPagerNativeAd, so it holds whichever of the two
     * ran last.
     */
    private ATNative topCADExitNative;
    /**
     * Also handed to the caller as the loaded ad. The callbacks read this field rather than a
     * local.
     */
    private ATBannerView topHomeFlow;
    private ATBannerView topHomeBanner;
    /**
     * Passed to the caller from onAdLoadSuccess. The posted runnable reads the field at the moment
     * it runs.
     */
    private ATSplashAd topAtSplashAd;


    /**
     * Callback contract used only by loadOpenAds. Load success and failure arrive on the main
     * thread via mHandler, while show, click and close are forwarded directly from the SDK
     * listener.
     */
    public interface AdLoadListener<T> {
        void onAdLoadFailed();

        void onAdLoadSuccess(T object);

        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }


    /**
     * Private so that INSTANCE is the only object. Building the Handler here ties every posted
     * callback to the main looper.
     */
    private TopOnAdManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static TopOnAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the reward placement with the SDK auto-loader. The listener only logs, so callers
     * learn whether an ad is ready only through isAdReady in showRewardAds.
     */
    public void autoLoadRewardAds(Activity activity) {
        ATRewardVideoAutoAd.init(activity, new String[]{"YOUR_REWARD_PLACEMENT_ID"}, new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoadFail(String str, AdError adError) {
                GCLogUtils.d("showRewardAds 激励视频加载失败");
            }

            @Override
            public void onRewardVideoAutoLoaded(String str) {
                GCLogUtils.d("showRewardAds 激励视频加载成功");
            }
        });
    }

    /**
     * Requests one native ad for the drawing placement. It sends the same event keys as
     * loadCADPagerNativeAd, but the map value is tagged RVT, so the two loaders differ only in
     * that value.
     */
    public void load3DCADExitNativeAd(Context context, SDKADListener<com.anythink.nativead.api.NativeAd> adLoadListener) {
        GCLogUtils.d(TAG, "loadCADExitAd");
        // Captured by the listener below; the return time is load time minus this value. For
        // example, an ad that loads 850 ms later reports 850.
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("REQUEST", "REQUEST_RVT");
        JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_REQUEST_S", hashMap);
        // A one-element array lets the anonymous listener refer to the ATNative that is still
        // being built on this same line, which a plain local could not do inside its own
        // initializer.
        final ATNative[] request = new ATNative[1];
        topCADExitNative = request[0] = new ATNative(context, "YOUR_DRAWING_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoaded");
                long currentTimeMillis1 = System.currentTimeMillis();
                long j = currentTimeMillis1 - currentTimeMillis;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("RETURN_TIME", "RETURN_TIME_RVT");
                // The elapsed milliseconds are cast to int. The long difference fits any interval
                // under about 24.8 days.
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_RETURN_TIME_S", hashMap, (int) j);
                // This reads the request built in this call, not the field. loadCADPagerNativeAd
                // assigns the same field, which does not change the ad returned here.
                com.anythink.nativead.api.NativeAd nativeAd = request[0].getNativeAd();
                // If the load callback finds no ad, the caller gets nothing: neither success nor
                // failure is posted.
                if (nativeAd != null) {
                    // Success goes through mHandler to the main thread. The event listener below
                    // is attached inside this callback, independently of when the caller receives
                    // the ad.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadSuccess(nativeAd);
                        }
                    });
                    nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onDeeplinkCallback(final ATNativeAdView view, final ATAdInfo adInfo, final boolean isSuccess) {
                        }

                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                            // Impressions are only recorded as an event; the caller's listener is
                            // not told.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("SHOW_NUMBER", "SHOW_NUMBER_RVT");
                            JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_SHOW_NUMBER_S", hashMap);
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                            GCLogUtils.d(TAG, "loadCADExitAd onAdClicked");
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("CLICK", "CLICK_RVT");
                            JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_CLICK_S", hashMap);
                            // The click is forwarded directly on the SDK callback's thread, not
                            // posted through mHandler.
                            adLoadListener.onADClick();
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int process) {
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {
                        }
                    });
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoadFailed " + adError.getFullErrorInfo());
                // The posted runnable uses the full error info as the failure message passed to
                // the caller.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoadFailed(adError.getFullErrorInfo());
                    }
                });
            }
        });
        // This reads the field just assigned in this same call, so it starts this call's request.
        topCADExitNative.makeAdRequest();
    }

    /**
     * Follows the same flow as load3DCADExitNativeAd. isPDF chooses PDF or DWG as the tag in every
     * event map: request, return time, impression and click.
     */
    public void loadCADPagerNativeAd(Context context, boolean isPDF, SDKADListener<com.anythink.nativead.api.NativeAd> adLoadListener) {
        GCLogUtils.d(TAG, "loadCADExitAd");
        long currentTimeMillis = System.currentTimeMillis();
        HashMap<String, String> hashMap = new HashMap<>();
        if (isPDF) {
            hashMap.put("REQUEST", "REQUEST_PDF");
        } else {
            hashMap.put("REQUEST", "REQUEST_DWG");
        }
        JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_REQUEST_S", hashMap);
        final ATNative[] request = new ATNative[1];
        // Overwrites the field that load3DCADExitNativeAd also uses. Each listener still resolves
        // its own ad through its own request array.
        topCADExitNative = request[0] = new ATNative(context, "YOUR_DRAWING_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoaded");
                long currentTimeMillis1 = System.currentTimeMillis();
                long j = currentTimeMillis1 - currentTimeMillis;
                HashMap<String, String> hashMap = new HashMap<>();
                if (isPDF) {
                    hashMap.put("RETURN_TIME", "RETURN_TIME_PDF");
                } else {
                    hashMap.put("RETURN_TIME", "RETURN_TIME_DWG");
                }
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_RETURN_TIME_S", hashMap, (int) j);
                com.anythink.nativead.api.NativeAd nativeAd = request[0].getNativeAd();
                if (nativeAd != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadSuccess(nativeAd);
                        }
                    });
                    nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onDeeplinkCallback(final ATNativeAdView view, final ATAdInfo adInfo, final boolean isSuccess) {
                        }

                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                            GCLogUtils.d(TAG, "loadCADExitAd onAdImpressed");
                            HashMap<String, String> hashMap = new HashMap<>();
                            if (isPDF) {
                                hashMap.put("SHOW_NUMBER", "SHOW_NUMBER_PDF");
                            } else {
                                hashMap.put("SHOW_NUMBER", "SHOW_NUMBER_DWG");
                            }
                            JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_SHOW_NUMBER_S", hashMap);
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                            GCLogUtils.d(TAG, "loadCADExitAd onAdClicked");
                            HashMap<String, String> hashMap = new HashMap<>();
                            if (isPDF) {
                                hashMap.put("CLICK", "CLICK_PDF");
                            } else {
                                hashMap.put("CLICK", "CLICK_DWG");
                            }
                            JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_CLICK_S", hashMap);
                            // The click is forwarded directly, not posted through mHandler.
                            adLoadListener.onADClick();
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int process) {
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {
                        }
                    });
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoadFailed " + adError.getFullErrorInfo());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoadFailed(adError.getFullErrorInfo());
                    }
                });
            }
        });
        topCADExitNative.makeAdRequest();
    }

    /**
     * Requests the exit-app native ad. Besides sending events, it keeps a per-day impression
     * counter in AppSharedPreferences.
     */
    public void loadExitAppNativeAd(Context context, SDKADListener<com.anythink.nativead.api.NativeAd> adLoadListener) {
        GCLogUtils.d(TAG, "loadExitAppAd");
        long currentTimeMillis = System.currentTimeMillis();
        JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Request_S");
        // Unlike the drawing loaders, there is no per-call array here; the listener below reads
        // this field back.
        topExitAppNative = new ATNative(context, "YOUR_EXIT_APP_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                GCLogUtils.d(TAG, "loadExitAppAd onAdLoaded");
                long currentTimeMillis1 = System.currentTimeMillis();
                JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Return_Time_S", (int) (currentTimeMillis1 - currentTimeMillis));
                // Reads the field, so if this method runs again before this callback fires, the ad
                // returned comes from whichever ATNative the field holds at that moment.
                com.anythink.nativead.api.NativeAd nativeAd = topExitAppNative.getNativeAd();
                if (nativeAd != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadSuccess(nativeAd);
                        }
                    });
                    nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onDeeplinkCallback(final ATNativeAdView view, final ATAdInfo adInfo, final boolean isSuccess) {
                        }

                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                            JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Show_Number_S");
                            // The key is exit_app_ plus the formatted current date, so the counter
                            // starts from zero on each new date. For example, the third impression
                            // of a day reads 2 and stores 3.
                            String dateString = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
                            int showNumber = AppSharedPreferences.getInstance().getIntValue("exit_app_" + dateString, 0);
                            AppSharedPreferences.getInstance().setIntValue("exit_app_" + dateString, showNumber + 1);
                            GCLogUtils.d(TAG, "loadExitAppAd onAdImpressed");
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                            GCLogUtils.d(TAG, "loadExitAppAd onAdClicked");
                            JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Click_S");
                            // The click is forwarded directly, not posted through mHandler.
                            adLoadListener.onADClick();
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int process) {
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {
                        }
                    });
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                GCLogUtils.d(TAG, "loadExitAppAd onAdLoadFailed " + adError.getFullErrorInfo());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoadFailed(adError.getFullErrorInfo());
                    }
                });
            }
        });
        topExitAppNative.makeAdRequest();
    }

    /**
     * Loads the home banner as a native-rendered ATBannerView and passes that view to the caller
     * on success. Calls made while a request is pending only log.
     */
    public void loadHomeNativeBanner(Context context, SDKADListener<ATBannerView> adLoadListener) {
        //主界面
        if (isHomeBannerAdLoaded) {
            // Cleared before anything else so that a second call made while this request is
            // pending is turned away.
            isHomeBannerAdLoaded = false;
            GCLogUtils.d(TAG, "loadHomeNativeBanner");
            long currentTimeMillis = System.currentTimeMillis();
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_REQUEST_S");
            // A new view is built on each call, replacing the one the previous request stored.
            topHomeBanner = new ATBannerView(context);
            topHomeBanner.setPlacementId("YOUR_HOME_BANNER_PLACEMENT_ID");
            topHomeBanner.setNativeAdCustomRender(new ATNativeAdCustomRender() {
                @Override
                public View getMediationViewFromNativeAd(final ATNativeAdInfo atNativeAdInfo, final ATAdInfo atAdInfo) {
                    //必须创建一个全新view
                    final View view = LayoutInflater.from(context).inflate(R.layout.public_banner_item_list_topon_ad, null);
                    atNativeAdInfo.prepare(TopOnSelfRenderViewUtil.renderBannerView(context, atNativeAdInfo, atAdInfo, view));
                    return view;
                }
            });
            topHomeBanner.setBannerAdListener(new ATBannerExListener() {
                @Override
                public void onBannerLoaded() {
                    long returnTime = System.currentTimeMillis() - currentTimeMillis;
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_RETURN_TIME_S", (int) returnTime);
                    // The status and ad info are read only for the log line below.
                    ATAdStatusInfo atAdStatusInfo = topHomeBanner.checkAdStatus();
                    ATAdInfo adInfo = atAdStatusInfo.getATTopAdInfo();
                    GCLogUtils.d(TAG, "loadHomeNativeBanner onBannerLoaded adInfo= " + adInfo);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadSuccess(topHomeBanner);
                        }
                    });
                    // Reset after the post on the callback's thread, so a new request can start
                    // even before the caller has handled this success.
                    isHomeBannerAdLoaded = true;
                }

                @Override
                public void onBannerFailed(final AdError adError) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The banner reports an empty failure message, unlike the flow and
                            // native loaders, which pass SDK error text.
                            adLoadListener.onADLoadFailed("");
                        }
                    });
                    isHomeBannerAdLoaded = true;
                    GCLogUtils.d(TAG, "loadHomeNativeBanner adError=" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo atAdInfo) {
                    GCLogUtils.d(TAG, "loadHomeNativeBanner onBannerClicked=");
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_S");
                }

                @Override
                public void onBannerShow(ATAdInfo atAdInfo) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_SHOW_NUMBER_S");
                    GCLogUtils.d(TAG, "loadHomeNativeBanner onAdImpressed " + atAdInfo.getAdNetworkType() + " " + atAdInfo.getNetworkName());
                }

                @Override
                public void onBannerClose(ATAdInfo atAdInfo) {
                    GCLogUtils.d(TAG, "loadHomeNativeBanner onBannerClose=");
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                    GCLogUtils.d(TAG, "loadHomeNativeBanner onBannerAutoRefreshed=");
                }

                // A failed auto refresh reports failure to the caller but leaves the flag alone. A
                // successful refresh only logs.
                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    GCLogUtils.d(TAG, "loadHomeNativeBanner onBannerAutoRefreshFail=");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadFailed("");
                        }
                    });
                }

                @Override
                public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }
            });
            // The view is the screen width minus 50 dp. For example, on a 1080 px screen where
            // dip2px(50) gives 150, the width is 930.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int width = screenWidth - GCDeviceUtils.dip2px(50);
            // Keeps a 6.4:1 width-to-height ratio, truncated to an int: a width of 930 gives
            // 145.3, stored as 145.
            int height = (int) (width / 6.4f);
            // The same size goes to the SDK as local extras keyed key_width and key_height and to
            // the view's layout params, so the requested ad size matches the view.
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", width);
            localExtra.put("key_height", height);
            topHomeBanner.setLocalExtra(localExtra);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            topHomeBanner.setLayoutParams(layoutParams);
            topHomeBanner.loadAd();
        } else {
            GCLogUtils.d(TAG, "loadHomeNativeBanner isHomeBannerAdLoaded=" + isHomeBannerAdLoaded);
        }
    }

    /**
     * Loads the home feed ad the same way as the banner. It delivers the view inside a list and
     * resets its guard flag inside the posted runnables.
     */
    public void loadHomeNativeFlowAds(Context context, int adNumber, SDKADListener<List<Object>> adLoadListener) {
        //主界面
        if (isHomeFlowAdLoaded) {
            isHomeFlowAdLoaded = false;
            GCLogUtils.d(TAG, "loadHomeNativeFlowAds");
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_S");
            long currentTimeMillis = System.currentTimeMillis();
            // A new list per request. onBannerLoaded adds topHomeFlow to it, so after one load the
            // caller receives a one-element list.
            final List<Object> customNativeAdList = new ArrayList<>();
            topHomeFlow = new ATBannerView(context);
            topHomeFlow.setPlacementId("YOUR_HOME_FLOW_PLACEMENT_ID");
            topHomeFlow.setNativeAdCustomRender(new ATNativeAdCustomRender() {
                @Override
                public View getMediationViewFromNativeAd(final ATNativeAdInfo atNativeAdInfo, final ATAdInfo atAdInfo) {
                    //必须创建一个全新view
                    final View view = LayoutInflater.from(context).inflate(R.layout.public_item_list_topon_ad, null);
                    atNativeAdInfo.prepare(TopOnSelfRenderViewUtil.renderFlowView(context, atNativeAdInfo, atAdInfo, view));
                    return view;
                }
            });
            topHomeFlow.setBannerAdListener(new ATBannerExListener() {
                @Override
                public void onBannerLoaded() {
                    GCLogUtils.d(TAG, "loadHomeNativeFlowAds onBannerLoaded adInfo= " + topHomeFlow.checkAdStatus().getATTopAdInfo());
                    long returnTime = System.currentTimeMillis() - currentTimeMillis;
                    customNativeAdList.add(topHomeFlow);
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURNTZME_S", (int) returnTime);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadSuccess(customNativeAdList);
                            // The flag is reset only after the listener returns, so calling
                            // loadHomeNativeFlowAds from inside onADLoadSuccess only logs and
                            // starts nothing.
                            isHomeFlowAdLoaded = true;
                        }
                    });
                }

                @Override
                public void onBannerFailed(final AdError adError) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is reset before the listener runs, so calling
                            // loadHomeNativeFlowAds again from onADLoadFailed starts a new
                            // request.
                            isHomeFlowAdLoaded = true;
                            adLoadListener.onADLoadFailed(adError.getDesc());
                        }
                    });
                    GCLogUtils.d(TAG, "loadHomeNativeFlowAds onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo atAdInfo) {
                    GCLogUtils.d(TAG, "loadHomeNativeFlowAds onBannerClicked:");
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_S");
                    // The click is forwarded directly, not posted, and it happens on every click
                    // of the current view.
                    adLoadListener.onADClick();
                }

                @Override
                public void onBannerShow(ATAdInfo atAdInfo) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SHOW_NUMBER_S");
                    GCLogUtils.d(TAG, "loadHomeNativeFlowAds onAdImpressed " + atAdInfo.getAdNetworkType() + " " + atAdInfo.getNetworkName());
                }

                @Override
                public void onBannerClose(ATAdInfo atAdInfo) {
                    GCLogUtils.d(TAG, "loadHomeNativeFlowAds onBannerClose:");
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                    GCLogUtils.d(TAG, "loadHomeNativeFlowAds onBannerAutoRefreshed:");
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {
                    GCLogUtils.d(TAG, "loadHomeNativeFlowAds onBannerAutoRefreshFail:");
                    // Reports a refresh failure using the SDK description but leaves the flag
                    // alone.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadFailed(adError.getDesc());
                        }
                    });
                }

                @Override
                public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

                }

                @Override
                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                }
            });
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int width = screenWidth - GCDeviceUtils.dip2px(50);
            int height = (int) (width / 6.4f);
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", width);
            localExtra.put("key_height", height);
            topHomeFlow.setLocalExtra(localExtra);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            topHomeFlow.setLayoutParams(layoutParams);
            topHomeFlow.loadAd();
        } else {
            GCLogUtils.d(TAG, "loadHomeNativeFlowAds isHomeFlowAdLoaded=" + isHomeFlowAdLoaded);
        }
    }

    /**
     * Builds the splash ad, passing timeOut to the SDK constructor. The caller receives the
     * ATSplashAd object through onAdLoadSuccess.
     */
    public void loadOpenAds(Context context, final AdLoadListener<ATSplashAd> adLoadListener, int timeOut) {
        GCLogUtils.d(TAG, "loadOpenAds");
        long currentTimeMillis = System.currentTimeMillis();
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_REQUEST_S");
        topAtSplashAd = new ATSplashAd(context, "YOUR_SPLASH_PLACEMENT_ID", new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
                GCLogUtils.d(TAG, "loadOpenAds onAdLoaded: ");
                // Elapsed milliseconds from this call to load, sent as the return-time event.
                long returnTime = System.currentTimeMillis() - currentTimeMillis;
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_RETURNTIME_S", (int) returnTime);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onAdLoadSuccess(topAtSplashAd);
                    }
                });
            }

            @Override
            public void onNoAdError(AdError adError) {
                GCLogUtils.d(TAG, "loadOpenAds onAdLoadFailed: " + adError.getFullErrorInfo());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The caller gets no error detail; only the log line carries the SDK error
                        // info.
                        adLoadListener.onAdLoadFailed();
                    }
                });
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SHOW_NUMBER_S");
                // Show, click and dismiss run the caller's listener directly, on the SDK
                // callback's thread.
                adLoadListener.onAdShow();
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                GCLogUtils.d(TAG, "loadOpenAds onAdClicked: ");
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_CLICK_S");
                adLoadListener.onAdClicked();
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                GCLogUtils.d(TAG, "loadOpenAds onAdClosed: ");
                adLoadListener.onAdClose();
            }

            @Override
            public void onAdLoadTimeout() {
                // A timeout is only logged; this callback tells the caller's listener nothing.
                GCLogUtils.d(TAG, "loadOpenAds onAdLoadTimeout: ");
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        }, timeOut);
    }

    /**
     * Shows a rewarded video if the auto-loader has one ready. Otherwise it restarts auto-loading
     * and reports failure right away. rewardListener may be null, and every call on it is guarded.
     */
    public void showRewardAds(Activity activity, final RewardListener rewardListener) {
        if (ATRewardVideoAutoAd.isAdReady("YOUR_REWARD_PLACEMENT_ID")) {
            ATRewardVideoAutoAd.show(activity, "YOUR_REWARD_PLACEMENT_ID", new ATRewardVideoAutoEventListener() {
                /**
                 * 广告展示
                 */
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频展示成功");
                    if (rewardListener != null) {
                        rewardListener.onShow();
                    }

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                }

                /**
                 * 广告播放失败
                 */
                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                    // A playback failure reaches the caller through onLoadFailed, the same
                    // callback used when no ad was ready.
                    GCLogUtils.d("showRewardAds 激励视频加载失败 " + adError.getDesc() + " " + adError.getCode());
                    if (rewardListener != null) {
                        rewardListener.onLoadFailed();
                    }
                }

                /**
                 * 关闭广告
                 */
                @Override
                public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频被关闭");
                    if (rewardListener != null) {
                        rewardListener.onClose();
                    }
                }

                /**
                 * 广告被点击
                 */
                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频被点击");
                }

                /**
                 * 奖励领取成功
                 */
                @Override
                public void onReward(ATAdInfo atAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频领取成功");
                    if (rewardListener != null) {
                        // The reward is signalled separately from onClose, so a caller can see a
                        // close with no reward.
                        rewardListener.onAdReward();
                    }
                }
            });
        } else {
            // Re-registers the placement so an ad can load for a later call. The caller must call
            // showRewardAds again to show it, because this call reports failure immediately.
            autoLoadRewardAds(activity);
            if (rewardListener != null) {
                rewardListener.onLoadFailed();
            }
        }
    }

}
