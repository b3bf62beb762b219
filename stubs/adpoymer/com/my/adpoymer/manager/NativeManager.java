// Stand-in for the adpoymer ad SDK: no ad server is reached, so no ad comes.
package com.my.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.my.adpoymer.interfaces.NativeListener;

/**
 * Requests native (feed) ads. No ad server is reached here, so a request answers "no ad" to the
 * listener on the main looper.
 */
public class NativeManager {

    private static NativeManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized NativeManager getInstance(Context context) {
        if (instance == null) {
            instance = new NativeManager();
        }
        return instance;
    }

    private NativeManager() {
    }

    public void requestAd(Context context, String adSpaceId, int count, final NativeListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }
}
