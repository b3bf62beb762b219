/*
 * Wraps a second ad library in the same way: a lazily created singleton builds a TTAdConfig and
 * initializes TTAdSdk once. loadSplashAd and loadInformationAd each create a TTAdNative from the
 * given context and store it in the shared ttAdNative field, replacing it on every load. A
 * successful splash records events, passes the TTSplashAd to the listener and attaches its view to
 * the supplied layout. It also wires clicks, skip and countdown end through to the listener. Feed
 * ads come back as TTFeedAd objects, which callers pass with their own views to
 * registerViewForInteraction to get click tracking.
 */
package com.stone.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rensabex.JNIMethodCall;
import com.qq.e.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.tools.LogUtils;

import java.util.List;

// 穿山甲 SDK广告管理
public class TTAdSDKManager {
    private final static String TAG = "TTAdSDKManager";
    private final static String APP_ID = "YOUR_TT_APP_ID";
    private final static String AD_SPLASH_CODE_ID = "YOUR_SPLASH_CODE_ID"; // 开屏广告的codeID
    private final static String AD_INFORMATION_CODE_ID = "YOUR_FEED_CODE_ID"; // 信息流广告的codeID

    private static volatile TTAdSDKManager ourInstance;
    /**
     * Holds only the most recently created loader, because every load overwrites it. Each pending
     * request keeps its own callback, so an overwrite does not cancel earlier loads.
     */
    private TTAdNative ttAdNative;

    // 获取单例
    public static TTAdSDKManager getInstance() {
        // The outer check avoids locking after creation. The inner check under the class lock
        // keeps init from running twice when threads race.
        if (ourInstance == null) {
            synchronized (TTAdSDKManager.class) {
                if (ourInstance == null) {
                    ourInstance = new TTAdSDKManager();
                }
            }
        }
        return ourInstance;
    }

    private TTAdSDKManager() {
        // Any first getInstance call runs the full library initialization on the calling thread,
        // using the application returned by ApplicationStone.getInstance().
        init(ApplicationStone.getInstance());
    }

    /**
     * 初始化SDK广告
     * @param context  当前上下文对象
     */
    private void init(Context context) {
        // Exceptions from building the config or from TTAdSdk.init are caught and printed.
        // Construction therefore never fails, and later load calls still run even if init threw.
        try {
            long timeMillis = System.currentTimeMillis();
            LogUtils.d(TAG, "头条 SDK广告初始化开始......");

            // Settings are applied in builder order, and build() produces the immutable config
            // that TTAdSdk.init consumes.
            TTAdConfig build = new TTAdConfig.Builder().
                    appId(APP_ID).
                    appName(context.getString(R.string.app_name)).
                    useTextureView(true). // 使用 TextureView 控件播放视频
                    allowShowNotify(false). // 是否允许sdk展示通知栏提示
                    titleBarTheme(1).
                    directDownloadNetworkType(4). // 允许直接下载的网络状态
                    supportMultiProcess(false). // 是否支持多进程
                    asyncInit(true). // 异步初始化SDK
                    customController(new TTCustomController() {
                        @Override
                        public boolean isCanUseLocation() {
                            return false; // 不允许SDK获取地理位置信息
                        }
                    }).
                    debug(false). // 是否为调试模式
                    build();

            TTAdSdk.init(context, build);

            LogUtils.d(TAG, "头条 SDK广告初始化成功！耗时=" + (System.currentTimeMillis() - timeMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载开屏广告
     * @param activity  当前Activity
     * @param adContentLayout  SDK广告需要的广告内容布局，需要传入到SDK广告中
     * @param timeoutInfo  SDK广告请求超时时间，毫秒单位
     * @param sdkadListener  SDK广告监听，业务相关
     */
    public void loadSplashAd(AppSplashActivity activity, final RelativeLayout adContentLayout,
                             int timeoutInfo, final SDKADListener sdkadListener) {
        // The request event is recorded before the loader is created, so each call counts once as
        // a request.
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_REQUEST_A");
        final long timeMillis = System.currentTimeMillis();
        // A fresh loader is created from the activity for every splash request and replaces any
        // earlier one in ttAdNative.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        // The slot selects the splash code ID. timeoutInfo, passed as the last argument, bounds
        // the wait in milliseconds; with 3000, a slow load ends in onTimeout instead of
        // onSplashAdLoad.
        ttAdNative.loadSplashAd(new AdSlot.Builder().
                setCodeId(AD_SPLASH_CODE_ID).
                setImageAcceptedSize(1080, 1920) // 开屏广告图片的宽高
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "穿山甲开屏广告获取失败 = " + message);
                // Errors record a fail event, whereas the timeout path below records none.
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_FAIL_A");

                if (sdkadListener != null) {
                    sdkadListener.onADLoadFailed(message);
                }
            }

            // A timeout is logged and reported to the listener through onADLoadFailed.
            @Override
            public void onTimeout() {
                LogUtils.d(TAG, "穿山甲开屏广告获取超时");
                if (sdkadListener != null) {
                    sdkadListener.onADLoadFailed("穿山甲开屏广告获取超时");
                }
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                LogUtils.d(TAG, "穿山甲开屏广告获取成功");
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SUCCESS_A");

                // For example, a start of 5000 and a load at 5800 report 800 ms. Only positive
                // differences are sent.
                long costTime = System.currentTimeMillis() - timeMillis;
                if (costTime > 0) {
                    JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_RETURNTIME_A", (int) costTime);
                }

                // The listener hears of success before the ad view is attached to the layout.
                if (sdkadListener != null) {
                    sdkadListener.onADLoadSuccess(ad);
                }

                // A null layout skips attaching the view. The ad still counts as loaded and the
                // listener is still notified, but nothing is shown here.
                if (adContentLayout != null) {
                    adContentLayout.addView(ad.getSplashView()); // 将拿到的广告View添加到自己的布局中
                }

                // Interaction callbacks are registered only after a successful load, so a failed
                // or timed-out request never produces click or close calls.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) { // i:点击类型
                        LogUtils.d(TAG, "穿山甲的开屏广告被点击");
                        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_CLICK_A");

                        if (sdkadListener != null) {
                            sdkadListener.onADClick();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        // A show is only logged; no event or listener call follows.
                        LogUtils.d(TAG, "穿山甲的开屏广告展示");
                    }

                    // Skip and countdown end both map to onADClose, so the listener gets one close
                    // signal whichever way the splash ends.
                    @Override
                    public void onAdSkip() { // 跳过
                        LogUtils.d(TAG, "穿山甲的开屏广告被跳过");
                        if (sdkadListener != null) {
                            sdkadListener.onADClose();
                        }
                    }

                    @Override
                    public void onAdTimeOver() { // 倒计时结束
                        LogUtils.d(TAG, "穿山甲的开屏广告倒计时结束");
                        if (sdkadListener != null) {
                            sdkadListener.onADClose();
                        }
                    }
                });
            }
        }, timeoutInfo); // 开屏广告获取的超时
    }

    /**
     * 加载信息流广告
     *
     * @param context  当前上下文对象
     * @param loadAdNum  加载的广告数目
     * @param sdkadListener  SDK广告监听，业务相关
     */
    public void loadInformationAd(Context context, final int loadAdNum, final SDKADListener sdkadListener) {
        // The requested count is attached to the request event, and the same number is set as the
        // slot's ad count.
        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_A", loadAdNum);
        // The loader is created before the start time is taken, so its creation cost is excluded
        // from the reported return time.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        final long timeMillis = System.currentTimeMillis();

        // 准备请求广告数据
        ttAdNative.loadFeedAd(new AdSlot.Builder().
                setCodeId(AD_INFORMATION_CODE_ID).
                setImageAcceptedSize(600, 400). // 广告图片的宽高
                setAdCount(loadAdNum). // 请求广告数量
                build(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.e(TAG, "穿山甲信息流广告数据获取失败 = " + message);
                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_FAIL_A");

                if (sdkadListener != null) {
                    sdkadListener.onADLoadFailed(message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LogUtils.d(TAG, "穿山甲信息流广告数据获取成功");

                // Only positive elapsed times are reported. For example, a 0 ms difference sends
                // no return-time event.
                long costTime = System.currentTimeMillis() - timeMillis;
                if (costTime > 0) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURNTIME_A", (int) costTime);
                }
                // Null and empty lists both record the no-data event, yet both still go to
                // onADLoadSuccess, so the listener must accept either.
                if (ads == null || ads.isEmpty()) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_NODATA_A");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_DATA_A");
                }

                // The listener receives TTFeedAd objects, not views. Each ad needs
                // registerViewForInteraction before its clicks are recorded.
                if (sdkadListener != null) {
                    sdkadListener.onADLoadSuccess(ads);
                }
            }
        });
    }

    /**
     * 创建信息流广告一级布局
     * @param ad  广告类
     * @param adNativeContentLayout  广告内容布局，需要传入到SDK广告中
     * @param clickViews  需要点击的View集合，需要传入到SDK广告中
     * @param creativeViews  需要创意的View集合，需要传入到SDK广告中
     */
    public void registerViewForInteraction(TTFeedAd ad, ViewGroup adNativeContentLayout,
                                           List<View> clickViews, List<View> creativeViews) {
        // Views in clickViews report through onAdClicked, which records a click event. Views in
        // creativeViews report through onAdCreativeClick, which only logs. No SDKADListener is
        // involved, so feed clicks never reach business callbacks.
        ad.registerViewForInteraction(adNativeContentLayout, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                LogUtils.d(TAG, "穿山甲的信息流广告被点击了");
                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_A");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                LogUtils.d(TAG, "穿山甲的信息流广告创意区域被点击了");
            }

            // Shows are neither logged nor recorded for feed ads.
            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
            }
        });
    }
}
