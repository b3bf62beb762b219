// Stand-in for Baidu Mobile Ads (com.baidu.mobads): a splash ad that loads when made. Here it
// answers "no fill" through onAdFailed on the main looper.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    private static int maxVideoCacheCapacityMb;

    public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener, String adPlaceId) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no fill");
            }
        });
    }

    public static void setMaxVideoCacheCapacityMb(int capacityMb) {
        maxVideoCacheCapacityMb = capacityMb;
    }
}
