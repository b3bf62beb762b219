/*
 * Replacement for Tencent TUIKit: the UI kit's own preferences (file "TUIKit"), holding among others the id and name of the
 * user logged in to chat.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class SharedPreferenceUtils {
    public static final String CURRENT_LOGIN_USERID = "current_login_userid";
    public static final String CURRENT_LOGIN_USERNAME = "current_login_username";

    private static SharedPreferences prefs() {
        return TUIKit.getAppContext().getSharedPreferences("TUIKit", Context.MODE_PRIVATE);
    }

    public static String getCurrentLoginUserId() {
        return getStringValue(CURRENT_LOGIN_USERID, "");
    }

    public static String getCurrentLoginUserName() {
        return getStringValue(CURRENT_LOGIN_USERNAME, "");
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getStringValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLongValue(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void setLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
