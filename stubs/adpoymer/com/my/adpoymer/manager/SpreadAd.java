// Stand-in for the adpoymer ad SDK: no ad server is reached, so no ad comes.
package com.my.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.SpreadListener;

/**
 * A splash (spread) ad, requested as soon as it is made. No ad server is reached here, so the
 * listener hears "no ad" on the main looper and nothing is added to the container.
 */
public class SpreadAd {

    private final ViewGroup container;

    public SpreadAd(Context context, String adSpaceId, ViewGroup container, final SpreadListener listener) {
        this.container = container;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }
}
