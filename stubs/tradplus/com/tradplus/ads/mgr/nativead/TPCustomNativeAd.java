// Stand-in for TradPlus SDK: a loaded native ad. No ad is ever loaded here, so no
// instance is handed out; the type is there for the app's ad glue.
package com.tradplus.ads.mgr.nativead;

import android.view.ViewGroup;

public abstract class TPCustomNativeAd {

    public abstract void showAd(ViewGroup adContainer, int layoutId, String sceneId);

    public abstract void onDestroy();
}
