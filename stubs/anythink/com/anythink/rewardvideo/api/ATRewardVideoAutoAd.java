// Stand-in for TopOn / AnyThink SDK: auto-loaded rewarded video. Nothing is ever ready: init
// answers "no fill" for each placement on the main looper.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATRewardVideoAutoAd {

    public static void init(Context context, final String[] placementIds,
                            final ATRewardVideoAutoLoadListener listener) {
        if (listener == null || placementIds == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String id : placementIds) {
                    listener.onRewardVideoAutoLoadFail(id, AdError.noFill());
                }
            }
        });
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
    }
}
