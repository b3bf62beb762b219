// Stand-in for Baidu Mobile Ads (com.baidu.mobads): a banner view. Setting its listener answers "no
// fill" through onAdFailed on the main looper; the view stays empty.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    private static String appSid;
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public void setListener(final AdViewListener listener) {
        this.listener = listener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no fill");
            }
        });
    }
}
