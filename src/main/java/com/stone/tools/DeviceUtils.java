/*
 * Answers device and app queries for older call sites, mostly by passing them on to GCDeviceUtils.
 * Screen size, simplified-Chinese detection, the OS string and the landscape check use their own
 * logic here. All methods are static, and the class keeps no state.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Older name of the device helper; hands most calls on to GCDeviceUtils.
 */
public class DeviceUtils {

    public static int getAppVersionCode(Context context) {
        return GCDeviceUtils.getAppVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return GCDeviceUtils.getAppVersionName(context);
    }

    public static String getAppPackageName(Context context) {
        return GCDeviceUtils.getAppPackageName(context);
    }

    public static String getPackageNameClass(Context context) {
        return GCDeviceUtils.getPackageNameClass(context);
    }

    public static String getAppMetaData(Context context, String metaDataKey) {
        // Reads the key from the application's meta-data through the _Application form of the
        // GCDeviceUtils call.
        return GCDeviceUtils.getAppMetaData_Application(context, metaDataKey);
    }

    public static int getScreenWidth(Context context) {
        // Read from the resources' display metrics instead of GCDeviceUtils, in pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float getDensity(Context context) {
        return GCDeviceUtils.getDensity(context);
    }

    public static String getResolution_px(Context context) {
        return GCDeviceUtils.getResolution_px(context);
    }

    public static int dip2px(Context context, float dipValue) {
        return GCDeviceUtils.dip2px(context, dipValue);
    }

    /** True for a simplified-Chinese locale (zh in mainland China or Singapore). */
    public static boolean checkSimplifiedChinese() {
        // The language must be zh; any other language returns false before the country is read.
        Locale locale = Locale.getDefault();
        if (!"zh".equalsIgnoreCase(locale.getLanguage()))
            return false;
        String country = locale.getCountry();
        // Country CN or SG counts, and so does the Hans script with any country: zh-TW gives
        // false, while zh-Hans-HK gives true.
        return "CN".equalsIgnoreCase(country) || "SG".equalsIgnoreCase(country) || "Hans".equalsIgnoreCase(locale.getScript());
    }

    public static String getCountry() {
        return GCDeviceUtils.getCountry();
    }

    public static String getLanguage() {
        return GCDeviceUtils.getLanguage();
    }

    public static String getDeviceModel() {
        return GCDeviceUtils.getDeviceModel();
    }

    public static String getOS() {
        // The system release string with "Android " in front.
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getTimeZoneName() {
        return GCDeviceUtils.getTimeZoneName();
    }

    public static String getIPAddress(Context context) {
        return GCDeviceUtils.getIPAddress(context);
    }

    public static String getUUID(Context context) {
        return GCDeviceUtils.getUUID_Self(context);
    }

    public static boolean isTabletOrPad(Context context) {
        return GCDeviceUtils.isTabletOrPad(context);
    }

    public static boolean getLandscapeDevice(Context context) {
        // Only an Activity can be checked; any other Context reports not landscape.
        if (context instanceof Activity)
            return GCDeviceUtils.getLandscapeDevice((Activity) context);
        return false;
    }

    public static void gotoSystemWebView(Context context, String uri) {
        GCDeviceUtils.gotoSystemWebView(context, uri);
    }

    public static boolean gotoAppMarketDetail(Context context, String whichPackageName) {
        return GCDeviceUtils.gotoAppMarketDetail(context, whichPackageName);
    }

    public static void openQQ(Context context, String strQQ) {
        GCDeviceUtils.openQQ(context, strQQ);
    }

    public static void openQQ_QiDian(Context context) {
        // A fixed chat link is passed as the target, so callers give none.
        GCDeviceUtils.openQQ_QiDian(context, "mqqwpa://im/chat?chat_type=crm&version=1&src_type=web");
    }
}
