/*
 * Lazily created singleton that loads Google Mobile Ads native and app-open ads and passes the
 * results to caller-supplied listeners. The constructor hands init a Runnable that sets a
 * readiness flag, and each of the four load methods checks that flag first, reporting failure at
 * once if it is not yet set. The native loads each build an AdLoader for one ad unit, send event
 * keys through JNIMethodCall, and hand the NativeAd, or for the flow load a list of them, to an
 * SDKADListener. App-open ads need loadOpenAd first, which stores the loaded ad and the listener
 * in fields, and then showOpenADs, which shows that ad once and drops it.
 */
package com.stone.ad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;
import java.util.List;

public class GoogleAdSDKManager {
    private final static String TAG = "GoogleAdSDKManager";


    //判断初始化是否实现
    private boolean initGoogleADSuccess = false;


    /**
     * Volatile so that a thread which reads a non-null instance in the unlocked check also sees it
     * fully constructed.
     */
    private static volatile GoogleAdSDKManager ourInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public static GoogleAdSDKManager getInstance() {
        if (ourInstance == null) {
            synchronized (GoogleAdSDKManager.class) {
                if (ourInstance == null) {
                    ourInstance = new GoogleAdSDKManager();
                }
            }
        }
        return ourInstance;
    }


    private GoogleAdSDKManager() {
        // Creating the instance is what schedules the readiness task, so the first getInstance
        // call starts it.
        init(ApplicationStone.getInstance());
    }

    /**
     * The flag turns true only when the queued Runnable actually runs, so a load call made
     * straight after the first getInstance can still take the not-initialized failure path.
     */
    private void init(Context mContext) {
        //在后台线程中标记广告初始化完成
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                long time1 = System.currentTimeMillis();
                GCLogUtils.d(TAG, "Google SDK广告初始化开始......");
                // The only assignment in this class that sets the flag, and nothing here sets it
                // back to false.
                initGoogleADSuccess = true;
            }
        });
    }


    //广告加载对象
    private AdLoader adLoader;
    /**
     * 图纸退出 原生广告构建 =============== Request
     */
    public void loadDWGExitAds(final Context mContext, final SDKADListener sdkadListener) {
        // With the flag unset, the listener gets the failure message synchronously and nothing is
        // requested; with a null listener the call just returns.
        if (!initGoogleADSuccess) {
            if (sdkadListener != null) {
                GCLogUtils.d(TAG, "广告加载失败 = 初始化未完成");
                sdkadListener.onADLoadFailed("广告加载失败 = 初始化未完成");
            }
            return;
        }
        // The request event is sent only once the guard has passed.
        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_REQUEST_Z");
        // Captured as a final local so the anonymous listener can compute the load latency later.
        final long start = System.currentTimeMillis();
        // Each load method overwrites the shared adLoader field, so it refers only to the most
        // recently built loader; ADChoices is placed top-right for every native load here.
        adLoader = new AdLoader.Builder(mContext, "YOUR_DWG_EXIT_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        GCLogUtils.d(TAG, "广告加载成功");
                        if (sdkadListener != null) {
                            JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_RETURN_Z");
                            long end = System.currentTimeMillis();
                            // Elapsed milliseconds cast to int, e.g. a start of 10000 and an end
                            // of 11500 reports 1500.
                            JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_RETURN_TIME_Z", (int) (end - start));
                            // The NativeAd is handed to the listener, and this class keeps no
                            // reference to it or destroys it.
                            sdkadListener.onADLoadSuccess(unifiedNativeAd);
                        }
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_CLICK_Z");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_SHOW_NUMBER_Z");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // Only the four listed codes are mapped; for any other code msg keeps its
                        // initial value and is passed on like that.
                        String msg = "";
                         if (loadAdError.getCode() == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            msg = "内部出现问题；例如，收到广告服务器的无效响应";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            msg = "广告请求无效；例如，广告单元 ID 不正确";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            msg = "由于网络连接问题，广告请求失败";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                            msg = "广告请求成功，但由于缺少广告资源，未返回广告";
                        }
                        GCLogUtils.d(TAG, "Google 信息流 广告加载失败，" + msg);
                        // A null listener only means the failure is logged.
                        if (sdkadListener != null) sdkadListener.onADLoadFailed(msg);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        //广告展示
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                .build();

        // loadAd requests a single native ad from this loader.
        adLoader.loadAd(new AdRequest.Builder().build());
    }



    /**
     * Home Banner 原生广告构建 =============== Request
     */
    public void loadHomeBannerAd(final Context mContext, final SDKADListener sdkadListener) {
        if (!initGoogleADSuccess) {
            if (sdkadListener != null) {
                GCLogUtils.d(TAG, "广告加载失败 = 初始化未完成");
                sdkadListener.onADLoadFailed("广告加载失败 = 初始化未完成");
            }
            return;
        }
        GCLogUtils.d(TAG, "loadBannerAd");
        JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_REQUEST_Z");
        // Same request flow as loadDWGExitAds with its own ad unit and event keys, but without
        // measuring load latency.
        adLoader = new AdLoader.Builder(mContext, "YOUR_HOME_BANNER_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        GCLogUtils.d(TAG, "onNativeAdLoaded 广告加载成功");
                        if (sdkadListener != null) {
                            JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_RETURN_TIME_Z");
                            sdkadListener.onADLoadSuccess(unifiedNativeAd);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_Z");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The SDK's own message is logged before the code is mapped to the local
                        // text.
                        GCLogUtils.d(TAG, "loadBannerAd onAdFailedToLoad "+loadAdError.getMessage());
                        String msg = "";
                        if (loadAdError.getCode() == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            msg = "内部出现问题；例如，收到广告服务器的无效响应";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            msg = "广告请求无效；例如，广告单元 ID 不正确";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            msg = "由于网络连接问题，广告请求失败";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                            msg = "广告请求成功，但由于缺少广告资源，未返回广告";
                        }
                        GCLogUtils.d(TAG, "Google 信息流 广告加载失败，" + msg);
                        if (sdkadListener != null) sdkadListener.onADLoadFailed(msg);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Shared by all flow loads; listeners receive this same list instance rather than a copy, and
     * the next loadHomeFlowAds call clears it.
     */
    private List<NativeAd> mUnifiedNativeAdsList = new ArrayList<>();

    /**
     * 首页 信息流广告构建 =============== Cell
     *
     * @param mContext
     * @param loadAdCount
     */
    public void loadHomeFlowAds(final Context mContext, int loadAdCount, final SDKADListener sdkadListener) {
        GCLogUtils.d(TAG, "加载信息流广告条数为:" + loadAdCount);
        if (!initGoogleADSuccess) {
            if (sdkadListener != null) {
                GCLogUtils.d(TAG, "广告加载失败 = 初始化未完成");
                sdkadListener.onADLoadFailed("广告加载失败 = 初始化未完成");
            }
            return;
        }
        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_Z");
        // Effectively final so the anonymous listener can read it.
        long startLoad = System.currentTimeMillis();


        // A one-element array lets the ad-loaded callback reach the loader built in this same
        // expression; the slot is filled after build() returns, and the callback reads it only
        // when ads arrive.
        final AdLoader[] flowAdLoader = new AdLoader[1];
        adLoader = flowAdLoader[0] = new AdLoader.Builder(mContext, "YOUR_HOME_FLOW_AD_UNIT_ID")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                        // Each ad is appended as it arrives, before deciding whether the batch is
                        // complete.
                        mUnifiedNativeAdsList.add(unifiedNativeAd);

                        //所有广告返回后再回调
                        if (!flowAdLoader[0].isLoading()) {
                            GCLogUtils.d(TAG, "加载完成:" + mUnifiedNativeAdsList.size());
                            if (sdkadListener != null) {
                                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURN_Z");
                                long endLoad = System.currentTimeMillis();
                                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURN_TIME_Z", (int) (endLoad - startLoad));
                                sdkadListener.onADLoadSuccess(mUnifiedNativeAdsList);
                            } else {
                                //无监听时销毁已加载的广告
                                for (NativeAd nativeAd : mUnifiedNativeAdsList) {
                                    nativeAd.destroy();
                                }
                                mUnifiedNativeAdsList.clear();
                            }
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_Z");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failure event is sent here, unlike the other native loads.
                        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_FAIL_Z");
                        String msg = "";
                        if (loadAdError.getCode() == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            msg = "内部出现问题；例如，收到广告服务器的无效响应";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            msg = "广告请求无效；例如，广告单元 ID 不正确";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                            msg = "由于网络连接问题，广告请求失败";
                        } else if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                            msg = "广告请求成功，但由于缺少广告资源，未返回广告";
                        }
                        GCLogUtils.d(TAG, "Google 信息流 广告加载失败，" + msg);
                        if (sdkadListener != null) sdkadListener.onADLoadFailed(msg);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                .build();

        // Cleared after the loader is built and before loadAds starts, so ads from an earlier flow
        // load are not reported with this batch.
        mUnifiedNativeAdsList.clear();
        // loadAds asks for loadAdCount ads in one request; the list can end up shorter if fewer
        // are returned.
        adLoader.loadAds(new AdRequest.Builder().build(), loadAdCount);
    }




    /**
     * Holds the callback from the most recent loadOpenAd call.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set when an app-open ad loads and cleared after it is shown; showOpenADs does nothing while
     * it is null.
     */
    private AppOpenAd mAppOpendAd;
    /**
     * The listener of the latest loadOpenAd call; the full-screen callbacks in showOpenADs report
     * to whatever this holds when they fire.
     */
    private OpenADsListener mOpenADsListener;
    /**
     * 开屏广告 加载
     *
     * @param activity
     */
    public void loadOpenAd(Activity activity, OpenADsListener openADsListener) {
        // Unlike the native loads, the request event is sent before the readiness check, so it is
        // also recorded for requests that fail on it.
        JNIMethodCall.setUmengDataAnalysis("AD_OpenScreen_Request_Z");
        if (!initGoogleADSuccess) {
            if (openADsListener != null) {
                openADsListener.onAppOpenAdFailedToLoad();
            }
            return;
        }
        final long openStart = System.currentTimeMillis();

        // Stored before the load starts so showOpenADs can reach this listener later.
        mOpenADsListener = openADsListener;
        // 加载开屏广告对象
         loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                GCLogUtils.d("开屏广告 onAppOpenAdLoaded");
                // Assigned before the null check, so a null result also clears any ad loaded
                // earlier.
                mAppOpendAd = ad;
                if (ad != null) {
                    // Uses the listener passed to this call, which at this point is the same
                    // object as the field.
                    if (openADsListener != null) {
                        long openEnd = System.currentTimeMillis();
                        // Load latency in milliseconds, measured from just after the readiness
                        // check.
                        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_RETURNTIME_Z", (int) (openEnd - openStart));
                        GCLogUtils.d("友盟上报 AppUMengKey.AD_OPENSCREEN_RETURNTZME_Z " + (int) (openEnd - openStart));
                        openADsListener.onAppOpenAdLoaded();
                    }
                }
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                GCLogUtils.d("开屏广告 onAppOpenAdFailedToLoad " + loadAdError.getMessage());
                if (openADsListener != null) {
                    openADsListener.onAppOpenAdFailedToLoad();
                }
            }
        };

        GCLogUtils.d("开始加载Admob开屏广告");
        // Requests a portrait app-open ad with the callback above; the result arrives through
        // onAdLoaded or onAdFailedToLoad.
        AppOpenAd.load(activity, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    /**
     * 显示开屏广告
     */
    public void showOpenADs(Activity activity) {
        // Forwards the dismissed, failed-to-show and shown events to the stored listener, skipping
        // each when no listener is stored.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                GCLogUtils.d("开屏广告 onAdDismissedFullScreenContent");
                if (mOpenADsListener != null)
                    mOpenADsListener.onAdDismissedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                GCLogUtils.d("开屏广告 onAdFailedToShowFullScreenContent");
                if (mOpenADsListener != null)
                    mOpenADsListener.onAdFailedToShowFullScreenContent();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                GCLogUtils.d("开屏广告 打开 onAdShowedFullScreenContent ");
                if (mOpenADsListener != null)
                    mOpenADsListener.onAdShowedFullScreenContent();
            }
        };
        // Shows only an ad loaded by loadOpenAd; clearing the reference afterwards means each
        // loaded ad is shown at most once, and a second call without a new load does nothing.
        if (mAppOpendAd != null) {
            // The callback is attached before show so the shown and dismissed events are
            // delivered.
            mAppOpendAd.setFullScreenContentCallback(fullScreenContentCallback);
            mAppOpendAd.show(activity);
            mAppOpendAd = null;
        }
    }


    //开屏广告 监听
    public interface OpenADsListener {
        //开屏广告 加载成功
        void onAppOpenAdLoaded();

        //开屏广告 加载失败
        void onAppOpenAdFailedToLoad();

        //开屏广告 关闭
        void onAdDismissedFullScreenContent();

        //开屏广告 展示失败
        void onAdFailedToShowFullScreenContent();

        //开屏广告 打开
        void onAdShowedFullScreenContent();


    }


}
