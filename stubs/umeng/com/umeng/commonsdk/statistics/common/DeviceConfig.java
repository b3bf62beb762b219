// Stand-in for Umeng common SDK (com.umeng.umsdk:common): answers null for every device value,
// so the app's own fallbacks (Settings.Secure, placeholders) are used.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {

    public static String getAndroidId(Context context) {
        return null;
    }

    public static String getDeviceIdForGeneral(Context context) {
        return null;
    }

    public static String getIPAddress(Context context) {
        return null;
    }

    public static String getMac(Context context) {
        return null;
    }
}
