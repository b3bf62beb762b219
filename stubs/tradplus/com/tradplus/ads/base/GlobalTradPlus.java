// Stand-in for TradPlus SDK: global SDK state. No activity is tracked, so getActivity() is null.
package com.tradplus.ads.base;

import android.app.Activity;

public class GlobalTradPlus {

    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return null;
    }
}
