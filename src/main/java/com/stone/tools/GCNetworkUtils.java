/*
 * Reports whether the device has a connected network and what kind, all from ConnectivityManager's
 * active network. Each query goes through the application context, treats a missing service or no
 * active network as offline, and turns any exception into a negative answer (false or NET_UNKNOWN)
 * instead of throwing. checkNetworkAvailable adds a toast for the offline case and needs no
 * Context, since it uses the application instance.
 */
package com.stone.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;

/**
 * Network state of the device.
 */
public class GCNetworkUtils {

    /**
     * NET_WIFI also stands for ethernet; NET_UNKNOWN covers other connection types, mobile
     * subtypes not listed and failed queries.
     */
    public enum SelfNetState {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_5G, NET_WIFI, NET_UNKNOWN
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null)
                return false;
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Connected, not merely present: an active network that is still connecting counts as
            // unavailable.
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Whether a network is up; when not and showTips is set, tells the user so. */
    public static boolean checkNetworkAvailable(boolean showTips) {
        boolean available = isNetworkAvailable(ApplicationStone.getInstance());
        // The toast only appears when showTips is true and the network is down; the returned value
        // is the same either way.
        if (!available && showTips) {
            GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.app_exception_network_no));
        }
        return available;
    }

    public static boolean isNetworkAvailableByMobile(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // True only for a connected cellular link; Wi-Fi or ethernet gives false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (Exception e) {
            return false;
        }
    }

    public static SelfNetState getNetworkType_Self(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // No active or no connected network maps to NET_NO before the type is checked.
            if (info == null || !info.isConnected())
                return SelfNetState.NET_NO;
            if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET)
                return SelfNetState.NET_WIFI;
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The mobile subtype picks the generation, e.g. NETWORK_TYPE_HSPAP gives NET_3G
                // and NETWORK_TYPE_LTE gives NET_4G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return SelfNetState.NET_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return SelfNetState.NET_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return SelfNetState.NET_4G;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return SelfNetState.NET_5G;
                    default:
                        return SelfNetState.NET_UNKNOWN;
                }
            }
            // Connected types other than Wi-Fi, ethernet and mobile, such as Bluetooth, end here.
            return SelfNetState.NET_UNKNOWN;
        } catch (Exception e) {
            return SelfNetState.NET_UNKNOWN;
        }
    }
}
