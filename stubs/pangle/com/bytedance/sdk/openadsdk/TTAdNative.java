// Stand-in for Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): an ad loader. Every load answers
// "no fill" (error 20001) through the listener's onError on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Slots and the splash timeout are ignored, so onTimeout never fires. The SDK instead requests ads
 * for the slot and calls onTimeout when a splash load runs past its timeout.
 */
public class TTAdNative {

    static final int NO_FILL_CODE = 20001;
    static final String NO_FILL_MESSAGE = "no fill";

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL_CODE, NO_FILL_MESSAGE);
            }
        });
    }

    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL_CODE, NO_FILL_MESSAGE);
            }
        });
    }

    public void loadBannerAd(AdSlot adSlot, final BannerAdListener listener) {
        if (listener == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_FILL_CODE, NO_FILL_MESSAGE);
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }
}
