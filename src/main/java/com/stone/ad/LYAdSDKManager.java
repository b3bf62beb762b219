/*
 * Wraps an ad library behind a lazily created singleton that initializes it once with the
 * application and APP_ID. It offers two requests: a splash ad placed into a layout the caller
 * supplies, and a feed request that returns ad views. Each request records a request event through
 * JNIMethodCall.setUmengDataAnalysis and notes its start time. The library callbacks then record
 * outcome, click and elapsed-time events before passing results to the optional SDKADListener.
 * Failures and empty results both reach the listener, so callers must handle either path.
 */
package com.stone.ad;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.rensabex.JNIMethodCall;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.manager.MyAdEntrance;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.stone.app.ApplicationStone;
import com.stone.tools.LogUtils;

import java.util.List;

// 猎鹰 SDK广告管理
public class LYAdSDKManager {
    private final static String TAG = "LYAdSDKManager";
    private final static String APP_ID = "YOUR_APP_ID";
    private final static String SPLASH_ID = "YOUR_SPLASH_AD_ID";
    private final static String NATIVE_ID = "YOUR_NATIVE_AD_ID";

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile LYAdSDKManager ourInstance;

    // 获取单例
    public static LYAdSDKManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two racing
        // threads from both constructing, which would run init twice.
        if (ourInstance == null) {
            synchronized (LYAdSDKManager.class) {
                if (ourInstance == null) {
                    ourInstance = new LYAdSDKManager();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Construction triggers library initialization, so the first getInstance call pays the init
     * cost. It relies on ApplicationStone.getInstance() returning the application at that moment.
     */
    private LYAdSDKManager() {
        init(ApplicationStone.getInstance());
    }

    /**
     * 初始化 SDK广告
     *
     * @param application  APP的application
     */
    private void init(Application application) {
        long timeMillis = System.currentTimeMillis();
        LogUtils.d(TAG, "猎鹰 SDK广告初始化开始......");

        MyAdEntrance.getInstance().init(application, APP_ID); // 初始化SDK

        LogUtils.d(TAG, "猎鹰 SDK广告初始化成功！耗时=" + (System.currentTimeMillis() - timeMillis));
    }

    /**
     * 加载开屏广告
     *
     * @param context  当前上下文对象
     * @param adContentLayout  SDK广告需要的广告内容布局，需要传入到SDK广告中
     * @param sdkadListener  SDK广告监听，业务相关
     */
    public void loadSplashAd( Context context, RelativeLayout adContentLayout, final SDKADListener sdkadListener) {
        // The request event is recorded before the SpreadAd exists, so every call counts as a
        // request whatever happens afterwards.
        JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_REQUEST_I");
        // The callbacks capture this start time. For example, a start of 1000 and a receive at
        // 1350 report 350 ms as the return-time event.
        final long timeMillis = System.currentTimeMillis();

        // The SpreadAd is not stored anywhere. The splash is driven entirely through this
        // listener, with adContentLayout handed to the library as its container.
        new SpreadAd(context, SPLASH_ID, adContentLayout, new SpreadListener() {
            @Override
            public void onAdFailed(String result) {
                LogUtils.e(TAG, "猎鹰开屏广告请求失败: " + result);
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_FAIL_I");

                // The listener is optional. When it is null, events are still recorded and logged,
                // but no caller is notified.
                if (sdkadListener != null) {
                    sdkadListener.onADLoadFailed(result);
                }
            }

            @Override
            public void onAdReceived(String result) {
                LogUtils.d(TAG, "猎鹰开屏广告请求成功: " + result);
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_SUCCESS_I");

                long costTime = System.currentTimeMillis() - timeMillis;
                // Only positive elapsed times are reported. A zero or negative difference, for
                // example after a wall-clock adjustment, is dropped.
                if (costTime > 0) {
                    JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_RETURNTIME_I", (int) costTime);
                }

                if (sdkadListener != null) {
                    sdkadListener.onADLoadSuccess(result);
                }
            }

            // A display is only logged. No event is recorded and the listener is not told.
            @Override
            public void onAdDisplay(String result) {
                LogUtils.d(TAG, "猎鹰开屏广告显示: " + result);
            }

            @Override
            public void onAdClick() {
                LogUtils.d(TAG, "猎鹰开屏广告点击: ");
                JNIMethodCall.setUmengDataAnalysis("AD_OPENSCREEN_CLICK_I");

                if (sdkadListener != null) {
                    sdkadListener.onADClick();
                }
            }

            // A close is forwarded to onADClose without recording any event.
            @Override
            public void onAdClose(String result) {
                LogUtils.d(TAG, "猎鹰开屏广告关闭: " + result);
                if (sdkadListener != null) {
                    sdkadListener.onADClose();
                }
            }
        });
    }

    /**
     * 加载信息流广告
     *
     * @param context  当前上下文对象
     * @param loadAdNum  加载的广告数目
     * @param sdkadListener  SDK广告监听，业务相关
     */
    public void loadInformationAd(Context context, final int loadAdNum, final SDKADListener sdkadListener) {
        // The requested count is attached to the request event, so a loadAdNum of 3 records
        // AD_HOMEFLOW_REQUEST_I with the value 3.
        JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_I", loadAdNum);
        final long timeMillis = System.currentTimeMillis();

        NativeManager.getInstance(context).requestAd(context, NATIVE_ID, loadAdNum, new NativeListener() {
            @Override
            public void onAdFailed(String result) {
                LogUtils.e(TAG, "猎鹰信息流广告请求失败: " + result);
                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_FAIL_I");
                if (sdkadListener != null) {
                    sdkadListener.onADLoadFailed(result);
                }
            }

            // The raw data list is only logged. Results reach the caller through OnAdViewReceived
            // instead, as View objects.
            @Override
            public void onAdReceived(List datum) {
                LogUtils.d(TAG, "猎鹰信息流广告请求成功: ");
            }

            @Override
            public void OnAdViewReceived(List<? extends View> adViews) {
                // A null list is logged as size 0 rather than being dereferenced.
                LogUtils.d(TAG, "猎鹰信息流广告数据: " + (adViews == null ? 0 : adViews.size()));

                long costTime = System.currentTimeMillis() - timeMillis;
                if (costTime > 0) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURNTIME_I", (int) costTime);
                }
                // Null and empty lists both count as no data, yet both still go to
                // onADLoadSuccess. The listener must therefore accept a null or empty list.
                if (adViews == null || adViews.isEmpty()) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_NODATA_I");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_SUCCESS_DATA_I");
                }

                if (sdkadListener != null) {
                    sdkadListener.onADLoadSuccess(adViews);
                }
            }

            @Override
            public void onAdDisplay() {
                LogUtils.d(TAG, "猎鹰信息流广告展示: ");
            }

            // Feed clicks are recorded but not forwarded to sdkadListener, unlike splash clicks.
            @Override
            public void onAdClick() {
                LogUtils.d(TAG, "猎鹰信息流广告点击: ");
                JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_I");
            }

            // A close is only logged; nothing here removes the closed view.
            @Override
            public void onADClosed(View view) {
                LogUtils.d(TAG, "猎鹰信息流广告关闭: ");
            }
        });
    }
}
