/*
 * Forwards the network checks to GCNetworkUtils.
 */
package com.stone.tools;

import android.content.Context;

/**
 * Older name of the network helper; hands every call on to GCNetworkUtils.
 */
public class NetworkUtils {

    public enum SelfNetState {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_5G, NET_WIFI, NET_UNKNOWN
    }

    public static boolean isNetworkAvailable(Context context) {
        return GCNetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailableByMobile(Context context) {
        return GCNetworkUtils.isNetworkAvailableByMobile(context);
    }

    public static SelfNetState getNetworkType_Self(Context context) {
        // Maps the value by constant name. valueOf throws IllegalArgumentException if
        // GCNetworkUtils returns a name that SelfNetState lacks.
        return SelfNetState.valueOf(GCNetworkUtils.getNetworkType_Self(context).name());
    }
}
