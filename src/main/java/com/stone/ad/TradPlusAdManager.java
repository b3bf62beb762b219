/*
 * Wraps the TradPlus SDK in one shared instance that builds reward, splash, banner and native ad
 * objects and forwards their events to listeners the caller supplies. Each load method creates or
 * reuses an SDK object and notes the start time. It then sends a request event key through
 * JNIMethodCall and installs a listener that reports elapsed time, impressions and clicks as
 * further event keys. Load success and failure are posted to a main-looper Handler before they
 * reach the caller, while clicks and closes reach the caller on whatever thread the SDK uses. The
 * SDK objects and two in-flight flags are fields of the singleton, so a later call of the same
 * load method replaces the earlier object for that slot.
 */
package com.stone.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.TradPlusModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCLogUtils;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.TPNativeAdRender;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description：广告管理类
 */

public class TradPlusAdManager {
    private static final String TAG = "TradPlusAdManager";
    /**
     * Prefix joined with the current date string in the exit-app impression handler to form a
     * per-day preferences key that holds that day's impression count.
     */
    public static final String EXIT_APP = "exit_app_";
    public static final String EXIT_CAD = "exit_cad_";
    /**
     * Created lazily by autoLoadRewardAds and checked by showRewardAds; it stays null until one of
     * them runs with an Activity.
     */
    private TPReward tpReward;
    private TPSplash tpSplash;
    private TPBanner tpHomeBanner;
    private TPBanner tpNativeBanner;
    /**
     * Shared by both CAD exit loaders; each call overwrites it, so only the newest request can be
     * reached through this field.
     */
    private TPNative tpCADExitNative;
    private TPNative mExitAppNative;
    /**
     * True means no home flow request is in flight. loadHomeNativeFlowAds clears it before
     * starting and resets it in the posted success or failure runnable, so a second call while one is pending
     * only logs.
     */
    private boolean isHomeFlowAdLoaded = true;
    /**
     * True when no home banner request is pending; unlike the flow flag, loadHomeBanner resets it
     * inside the listener itself, before the posted result runnable runs.
     */
    private boolean isHomeBannerAdLoaded = true;
    /**
     * Bound to the main looper, so load results posted through it run on the UI thread whatever
     * thread the SDK callback arrived on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Built eagerly when the class loads, and the private constructor keeps it the only instance,
     * so all callers share the fields above.
     */
    private static final TradPlusAdManager INSTANCE = new TradPlusAdManager();

    private TradPlusAdManager() {
    }

    public static TradPlusAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the reward object on the first call only, using the given Activity; later calls just
     * query isReady and do not use the returned value.
     */
    public void autoLoadRewardAds(Activity activity) {
        if (tpReward == null) {
            tpReward = new TPReward(activity, "YOUR_REWARD_AD_UNIT_ID");
        } else {
            tpReward.isReady();
        }
    }


    /**
     * 加载3D Native CAD 退出广告
     */
    public void load3DCADExitNativeAd(Context context, SDKADListener adLoadListener) {
        // Native ad for the CAD exit slot, tagged with the RVT variant of each event value; load
        // success hands the caller the TPCustomNativeAd read from this call's own TPNative.
        GCLogUtils.d(TAG, "loadCADExitAd");
        //设置一个唯一广告单元ID
        final TPNative request = tpCADExitNative = new TPNative(context, "YOUR_CAD_EXIT_NATIVE_AD_UNIT_ID");
        // Captured once per call so onAdLoaded can measure the wait; for example, start at 1000
        // and a load callback at 1850 ms gives 850, which is reported as the return time.
        long start = System.currentTimeMillis();
        // The listener holds this map too: onAdClicked adds its CLICK entry to it, so the click
        // event carries both entries, {REQUEST=REQUEST_RVT, CLICK=CLICK_RVT}, while impression and
        // load build fresh maps.
        final HashMap<String, String> map = new HashMap<>();
        map.put("REQUEST", "REQUEST_RVT");
        JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_REQUEST_T", map);
        tpCADExitNative.setAdListener(new NativeAdListener() {
            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                super.onAdImpression(tpAdInfo);
                HashMap<String, String> map = new HashMap<>();
                map.put("SHOW_NUMBER", "SHOW_NUMBER_RVT");
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_SHOW_NUMBER_T", map);
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                super.onAdLoadFailed(tpAdError);
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoadFailed " + tpAdError.getErrorMsg() + " " + tpAdError.getErrorCode());
                // The failure is posted to the main thread; only the error message is passed on,
                // and the error code reaches only the log above.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoadFailed(tpAdError.getErrorMsg());
                    }
                });
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd baseAd) {
                super.onAdLoaded(tpAdInfo, baseAd);
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoaded");
                long time = System.currentTimeMillis() - start;
                HashMap<String, String> map = new HashMap<>();
                map.put("RETURN_TIME", "RETURN_TIME_RVT");
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_RETURN_TIME_T", map, (int) time);
                // Uses the local request rather than the field, so if another CAD exit load
                // replaces tpCADExitNative in the meantime, this callback still reads the ad from
                // the object it was registered on.
                TPCustomNativeAd ad = request.getNativeAd();
                mHandler.post(() -> adLoadListener.onADLoadSuccess(ad));
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                super.onAdClicked(tpAdInfo);
                GCLogUtils.d(TAG, "loadCADExitAd onAdClicked");
                map.put("CLICK", "CLICK_RVT");
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_CLICK_T", map);
                // Not posted through mHandler, so onADClick runs on the SDK's callback thread; the
                // same holds for onADClose below.
                adLoadListener.onADClick();
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                super.onAdClosed(tpAdInfo);
                GCLogUtils.d(TAG, "loadCADExitAd onAdClosed");
                adLoadListener.onADClose();
            }
        });
        if (tpCADExitNative != null) {
        }
    }

    /**
     * 加载CAD 退出Native  AD
     */
    public void loadCADExitNativeAd(Context context, boolean isPDF, SDKADListener adLoadListener) {
        // Same flow as load3DCADExitNativeAd, but isPDF picks the suffix of every event value:
        // true gives REQUEST_PDF, RETURN_TIME_PDF, CLICK_PDF and SHOW_NUMBER_PDF, and false gives
        // the matching DWG values.
        GCLogUtils.d(TAG, "loadCADExitAd");
        //设置一个唯一广告单元ID
        final TPNative request = tpCADExitNative = new TPNative(context, "YOUR_CAD_EXIT_NATIVE_AD_UNIT_ID");
        long start = System.currentTimeMillis();
        final HashMap<String, String> map = new HashMap<>();
        if (isPDF) {
            map.put("REQUEST", "REQUEST_PDF");
        } else {
            map.put("REQUEST", "REQUEST_DWG");
        }
        JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_REQUEST_T", map);
        tpCADExitNative.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                super.onAdLoadFailed(tpAdError);
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoadFailed " + tpAdError.getErrorMsg() + " " + tpAdError.getErrorCode());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoadFailed(tpAdError.getErrorMsg());
                    }
                });
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd baseAd) {
                super.onAdLoaded(tpAdInfo, baseAd);
                GCLogUtils.d(TAG, "loadCADExitAd onAdLoaded");
                // The int cast keeps the millisecond count unchanged for any wait shorter than
                // about 24.8 days, which is Integer.MAX_VALUE milliseconds.
                long time = System.currentTimeMillis() - start;
                HashMap<String, String> map = new HashMap<>();
                if (isPDF) {
                    map.put("RETURN_TIME", "RETURN_TIME_PDF");
                } else {
                    map.put("RETURN_TIME", "RETURN_TIME_DWG");
                }
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_RETURN_TIME_T", map, (int) time);
                TPCustomNativeAd ad = request.getNativeAd();
                mHandler.post(() -> adLoadListener.onADLoadSuccess(ad));
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                super.onAdClicked(tpAdInfo);
                GCLogUtils.d(TAG, "loadCADExitAd onAdClicked");
                // The click entry goes into the request map built above, so a DWG click sends
                // {REQUEST=REQUEST_DWG, CLICK=CLICK_DWG}; repeated clicks overwrite the same key
                // instead of adding entries.
                if (isPDF) {
                    map.put("CLICK", "CLICK_PDF");
                } else {
                    map.put("CLICK", "CLICK_DWG");
                }
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_CLICK_T", map);
                adLoadListener.onADClick();
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                super.onAdClosed(tpAdInfo);
                GCLogUtils.d(TAG, "loadCADExitAd onAdClosed");
                adLoadListener.onADClose();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                super.onAdImpression(tpAdInfo);
                HashMap<String, String> map = new HashMap<>();
                if (isPDF) {
                    map.put("SHOW_NUMBER", "SHOW_NUMBER_PDF");
                } else {
                    map.put("SHOW_NUMBER", "SHOW_NUMBER_DWG");
                }
                JNIMethodCall.setUmengDataAnalysisParamsMore("AD_DRAWING_SHOW_NUMBER_T", map);
            }
        });
        if (tpCADExitNative != null) {
        }
    }

    /**
     * 加载App退出广告位
     */
    public void loadExitAppNativeAd(Context context, SDKADListener adLoadListener) {
        // Loads the exit-app native ad using fixed event names instead of parameter maps; besides
        // forwarding results, each impression raises a per-day counter in AppSharedPreferences.
        GCLogUtils.d(TAG, "loadExitAppAd");
        //设置一个唯一广告单元ID
        mExitAppNative = new TPNative(context, "YOUR_EXIT_APP_NATIVE_AD_UNIT_ID");
        // Declared final so the anonymous listener can read it when it computes the return time.
        final long start = System.currentTimeMillis();
        JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Request_T");
        mExitAppNative.setAdListener(new NativeAdListener() {
            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                super.onAdImpression(tpAdInfo);
                JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Show_Number_T");
                // The key is EXIT_APP plus today's date string, and a missing key reads as 0. So
                // the first impression of a day stores 1 and the third stores 3, and a new date
                // starts again from 0 under a new key.
                String xKey = GCDateUtils.getDateToString_YYYY_MM_DD_CN(new Date());
                int callTime = AppSharedPreferences.getInstance().getIntValue(EXIT_APP + xKey, 0);
                callTime = callTime + 1;
                AppSharedPreferences.getInstance().setIntValue(EXIT_APP + xKey, callTime);
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                super.onAdLoadFailed(tpAdError);
                GCLogUtils.d(TAG, "loadExitAppAd onAdLoadFailed " + tpAdError.getErrorMsg());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoadFailed(tpAdError.getErrorMsg());
                    }
                });
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd baseAd) {
                super.onAdLoaded(tpAdInfo, baseAd);
                GCLogUtils.d(TAG, "loadExitAppAd onAdLoaded");
                long time = System.currentTimeMillis() - start;
                JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Return_Time_T", (int) time);
                TPCustomNativeAd tpCustomNativeAd = mExitAppNative.getNativeAd();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adLoadListener.onADLoadSuccess(tpCustomNativeAd);
                    }
                });

            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                super.onAdClicked(tpAdInfo);
                GCLogUtils.d(TAG, "loadExitAppAd onAdClicked");
                JNIMethodCall.setUmengDataAnalysis("AD_QuitApp_Click_T");
                adLoadListener.onADClick();
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                super.onAdClosed(tpAdInfo);
                GCLogUtils.d(TAG, "loadExitAppAd onAdClosed");
                adLoadListener.onADClose();
            }

        });
        if (mExitAppNative != null) {
        }
    }

    /***
     * 加载首页Banner
     */
    public void loadHomeBanner(Context context, SDKADListener adLoadListener) {
        // Only one home banner request may be pending; while the flag is false, calls fall through
        // to the log in the else branch and adLoadListener gets no callback at all.
        if (isHomeBannerAdLoaded) {
            isHomeBannerAdLoaded = false;
            GCLogUtils.d(TAG, "loadHomeNative");
            long start = System.currentTimeMillis();
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_REQUEST_T");
            // A fresh TPBanner is made for each accepted call; success hands this field to the
            // caller, so it points at the newest banner.
            tpHomeBanner = new TPBanner(context);
            tpHomeBanner.setAdListener(new BannerAdListener() {
                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    super.onAdImpression(tpAdInfo);
                    GCLogUtils.d(TAG, "loadHomeBanner onAdImpression " + tpAdInfo.adSourceName + " " + tpAdInfo.adNetworkId);
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_SHOW_NUMBER_T");
                }

                @Override
                public void onAdLoadFailed(TPAdError tpAdError) {
                    super.onAdLoadFailed(tpAdError);
                    GCLogUtils.d(TAG, "loadHomeNative onAdLoadFailed " + tpAdError.getErrorMsg());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadFailed(tpAdError.getErrorMsg());
                        }
                    });
                    // Reset right after posting, not inside the runnable, so a new request can
                    // start before the caller has seen this failure.
                    isHomeBannerAdLoaded = true;
                }

                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    GCLogUtils.d(TAG, "loadHomeNative onAdLoaded");
                    super.onAdLoaded(tpAdInfo);
                    long time = System.currentTimeMillis() - start;
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_RETURN_TIME_T", (int) time);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads tpHomeBanner when the runnable runs on the main thread,
                            // passing the banner object itself rather than a separate ad object.
                            adLoadListener.onADLoadSuccess(tpHomeBanner);
                        }
                    });
                    isHomeBannerAdLoaded = true;
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    super.onAdClicked(tpAdInfo);
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_T");
                    adLoadListener.onADClick();
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    super.onAdClosed(tpAdInfo);
                    GCLogUtils.d(TAG, "loadHomeNative onAdClosed");
                    adLoadListener.onADClose();
                }
            });
            // Supplies the layout that the banner fills with native assets; see BannerRender.
            BannerRender bannerRender = new BannerRender(context);
            tpHomeBanner.setNativeAdRender(bannerRender);
            if (tpHomeBanner != null) {
            }
        } else {
            GCLogUtils.d(TAG, "loadHomeNative isHomeBannerAdLoaded=" + isHomeBannerAdLoaded);
        }
    }


    /***
     * 首页Flow 广告加载
     */
    public void loadHomeNativeFlowAds(Context context, SDKADListener adLoadListener) {
        // Same guard as loadHomeBanner, but here the flag is reset inside the posted success and
        // failure runnables.
        if (isHomeFlowAdLoaded) {
            isHomeFlowAdLoaded = false;
            GCLogUtils.d(TAG, "loadNativeBannerInformationFlowAds");
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_T");
            // A new list is made for each accepted request; each onAdLoaded of this request
            // appends one model and posts the same list object, so later loaded callbacks of this
            // request can still grow the list the caller already holds.
            final List<TradPlusModel> customNativeAdList = new ArrayList<TradPlusModel>();
            final long start = System.currentTimeMillis();
            tpNativeBanner = new TPBanner(context);
            tpNativeBanner.setAdListener(new BannerAdListener() {
                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    super.onAdImpression(tpAdInfo);
                    GCLogUtils.d(TAG, "loadNativeBannerInformationFlowAds onAdImpression " + tpAdInfo.adSourceName + " " + tpAdInfo.adNetworkId);
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SHOW_NUMBER_T");
                }

                @Override
                public void onAdLoadFailed(TPAdError tpAdError) {
                    super.onAdLoadFailed(tpAdError);
                    GCLogUtils.d(TAG, "loadNativeBannerInformationFlowAds onAdLoadFailed " + tpAdError.getErrorMsg());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadFailed(tpAdError.getErrorMsg());
                            // Reset on the main thread after the caller has been told, so a
                            // request started synchronously from the caller's failure handler is
                            // still refused by the guard; the success runnable below works the
                            // same way.
                            isHomeFlowAdLoaded = true;
                        }
                    });
                }

                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    super.onAdLoaded(tpAdInfo);
                    TradPlusModel tradPlusModel = new TradPlusModel();
                    // equalsIgnoreCase gives true for "audience-network" in any letter case, and
                    // false for any other source name or a null one; setFaceBook stores that
                    // result.
                    tradPlusModel.setFaceBook("audience-network".equalsIgnoreCase(tpAdInfo.adSourceName));
                    tradPlusModel.setTpAdInfo(tpAdInfo);
                    // Each model points at the tpNativeBanner field value current at this moment,
                    // so the caller can reach the banner through the model.
                    tradPlusModel.setTpNativeBanner(tpNativeBanner);
                    customNativeAdList.add(tradPlusModel);
                    long time = System.currentTimeMillis() - start;
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURNTZME_T", (int) time);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adLoadListener.onADLoadSuccess(customNativeAdList);
                            isHomeFlowAdLoaded = true;
                        }
                    });
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    super.onAdClicked(tpAdInfo);
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLZCK_T");
                    adLoadListener.onADClick();
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    super.onAdClosed(tpAdInfo);
                    adLoadListener.onADClose();
                }
            });
            // Layout for the flow item, including the cancel view that opens the upgrade page; see
            // CustomBannerRender.
            CustomBannerRender bannerRender = new CustomBannerRender(context);
            tpNativeBanner.setNativeAdRender(bannerRender);
            if (tpNativeBanner != null) {
            }
        } else {
            GCLogUtils.d(TAG, "loadNativeBannerInformationFlowAds isHomeFlowAdLoaded=" + isHomeFlowAdLoaded);
        }

    }


    /**
     * 加载开屏广告
     */
    public void loadOpenAds(Context context, ViewGroup viewGroup, AdLoadListener adLoadListener) {
        // Reuses one TPSplash across calls but installs a new listener each time, so only the
        // latest call's adLoadListener and start time receive events; results go to
        // AdLoadListener, not SDKADListener.
        GCLogUtils.d(TAG, "loadOpenAds");
        if (tpSplash == null) {
            tpSplash = new TPSplash(context, "YOUR_SPLASH_AD_UNIT_ID");
        }
        long start = System.currentTimeMillis();
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_REQUEST_T");
        tpSplash.setAdListener(new SplashAdListener() {
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                GCLogUtils.d(TAG, "loadOpenAds onAdClicked: ");
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_CLZCK_T");
                adLoadListener.onAdClicked();
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                GCLogUtils.d(TAG, "loadOpenAds onAdClosed: ");
                adLoadListener.onAdClose();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                super.onAdImpression(tpAdInfo);
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SHOW_NUMBER_T");
                // onAdShow runs directly on the callback thread, unlike the load outcomes, which
                // are posted.
                adLoadListener.onAdShow();
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                super.onAdLoadFailed(tpAdError);
                GCLogUtils.d(TAG, "loadOpenAds onAdLoadFailed: " + tpAdError.getErrorMsg());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No error detail reaches AdLoadListener; the message appears only in the
                        // log above.
                        adLoadListener.onAdLoadFailed();
                    }
                });
            }

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd baseAd) {
                GCLogUtils.d(TAG, "loadOpenAds onAdLoaded: ");
                long time = System.currentTimeMillis() - start;
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_RETURNTIME_T", (int) time);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the TPSplash itself as the loaded value, which the caller
                        // receives through the raw AdLoadListener type.
                        adLoadListener.onAdLoadSuccess(tpSplash);
                    }
                });
            }
        });
        if (tpSplash != null) {
        }
    }


    /**
     * 展示奖励广告
     */
    public void showRewardAds(Activity activity, RewardListener rewardListener) {
        // With no reward object there is nothing to show, so the object is created for later calls
        // and the caller is told at once that loading failed; rewardListener may be null anywhere
        // in this method, and each use checks for that.
        if (tpReward == null) {
            autoLoadRewardAds(activity);
            if (rewardListener != null) {
                rewardListener.onLoadFailed();
            }
            return;
        }
        // The listener is attached only when an ad is ready, right before showAd, so each show
        // replaces the listener set by the previous show.
        if (tpReward.isReady()) {
            tpReward.setAdListener(new RewardAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频加载成功");
                }

                @Override
                public void onAdFailed(TPAdError tpAdError) {
                    GCLogUtils.d("showRewardAds 激励视频加载失败 " + tpAdError.getErrorMsg() + " " + tpAdError.getErrorCode());
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频展示成功");
                    if (rewardListener != null) {
                        rewardListener.onShow();
                    }
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频被点击");
                }

                @Override
                public void onAdVideoStart(TPAdInfo tpAdInfo) {

                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频被关闭");
                    if (rewardListener != null) {
                        rewardListener.onClose();
                    }
                }

                @Override
                public void onAdReward(TPAdInfo tpAdInfo) {
                    GCLogUtils.d("showRewardAds 激励视频领取成功");
                    if (rewardListener != null) {
                        rewardListener.onAdReward();
                    }
                }

                @Override
                public void onAdVideoEnd(TPAdInfo tpAdInfo) {

                }

                // A playback error is reported through onLoadFailed, the same callback used when
                // no ad was ready.
                @Override
                public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                    GCLogUtils.d("showRewardAds 激励视频展示失败");
                    if (rewardListener != null) {
                        rewardListener.onLoadFailed();
                    }
                }
            });
            tpReward.showAd(activity, "");

        } else {
            // The not-ready case is reported synchronously, and nothing here retries or waits.
            if (rewardListener != null) {
                rewardListener.onLoadFailed();
            }
        }
    }

    /**
     * 首页Flow 广告
     */
    private class CustomBannerRender extends TPNativeAdRender {

        /**
         * Render for the flow item: it inflates the list item layout and registers its asset views
         * with the TPNativeAdRender base.
         */
        private LayoutInflater layoutInflater;
        private Context mContext;

        private CustomBannerRender(Context context) {
            // The inflater and context come from the context given to loadHomeNativeFlowAds;
            // mContext is kept so the cancel view can start an activity.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = context;
        }

        @Override
        public ViewGroup createAdLayoutView() {
            // Inflated with no parent, so the returned view is not attached anywhere yet; each
            // setter hands one child view to TPNativeAdRender, and only the ad-choices container
            // is passed false.
            ViewGroup convertView = (ViewGroup) layoutInflater.inflate(R.layout.public_tradplsu_native_ad_list_item, null);

            setIconView((ImageView) convertView.findViewById(R.id.native_icon_image), true);
            setTitleView((TextView) convertView.findViewById(R.id.native_title), true);
            setSubTitleView((TextView) convertView.findViewById(R.id.native_text), true);
            setCallToActionView((TextView) convertView.findViewById(R.id.native_cta_btn), true);
            setAdChoicesContainer((FrameLayout) convertView.findViewById(R.id.tp_ad_choices_container), false);
            setAdChoiceView((ImageView) convertView.findViewById(R.id.tp_native_ad_choice), true);
            // Tapping cancel sends the AD_HOMEFLOW_BLOCKING event and opens
            // AccountProductShowActivity with a title and a product pay url from NewBaseAPI. It
            // uses FLAG_ACTIVITY_CLEAR_TOP, so if that activity is already in the task, the
            // activities above it are closed.
            TextView cancel = convertView.findViewById(R.id.textViewFlowAD_Cancel);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_BLOCKING");
                    Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    intent.putExtra("url", NewBaseAPI.getProductPay(mContext, "adDefaultAccountCode"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * 首页Banner
     */
    private class BannerRender extends TPNativeAdRender {

        /**
         * Render for the home banner: it has the same asset views as the flow render plus a main
         * image view, and no cancel view.
         */
        private LayoutInflater layoutInflater;
        private Context mContext;

        private BannerRender(Context context) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mContext = context;
        }

        @Override
        public ViewGroup createAdLayoutView() {
            // Same inflate-and-register steps as CustomBannerRender, with the main image view
            // registered first, also with true.
            ViewGroup convertView = (ViewGroup) layoutInflater.inflate(R.layout.public_banner_item_list_tradplus_ad, null);

            setImageView((ImageView) convertView.findViewById(R.id.tp_mopub_native_main_image), true);
            setIconView((ImageView) convertView.findViewById(R.id.native_icon_image), true);
            setTitleView((TextView) convertView.findViewById(R.id.native_title), true);
            setSubTitleView((TextView) convertView.findViewById(R.id.native_text), true);
            setCallToActionView((TextView) convertView.findViewById(R.id.native_cta_btn), true);
            setAdChoicesContainer((FrameLayout) convertView.findViewById(R.id.tp_ad_choices_container), false);
            setAdChoiceView((ImageView) convertView.findViewById(R.id.tp_native_ad_choice), true);
            return convertView;
        }
    }

    /***
     * Ad Load Listener
     */
    public interface AdLoadListener<T> {

        //广告加载
        void onAdLoadSuccess(T customNativeAd);

        //广告加载失败
        void onAdLoadFailed();

        //广告显示
        void onAdShow();

        //广告关闭
        void onAdClose();

        //广告点击
        void onAdClicked();

    }

}
