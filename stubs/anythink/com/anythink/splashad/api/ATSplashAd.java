// Stand-in for TopOn / AnyThink SDK: a splash ad. It is only created; no splash is ever loaded.
package com.anythink.splashad.api;

import android.content.Context;

public class ATSplashAd {

    private final String placementId;
    private final ATSplashExListener listener;
    private final int fetchAdTimeout;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }
}
