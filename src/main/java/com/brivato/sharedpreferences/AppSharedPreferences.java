/*
 * Stores app settings and account data in one private SharedPreferences file, reached through a
 * lazily created shared instance. Generic typed accessors take any key, and named accessors cover
 * the guide, first run, login, user and trial-user identity, server time, version, shortcut,
 * auto-login and file-opening settings. Each setter opens a fresh editor and calls commit(), which
 * writes synchronously and blocks the caller until the write ends. Getters return the given
 * default, or false, 0 or an empty string, when a key is absent.
 */
package com.brivato.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.brivato.ApplicationStone;

@SuppressLint("CommitPrefEdits")
public class AppSharedPreferences extends ConstantSharedPreferences {

    private SharedPreferences app = null;
    private static AppSharedPreferences instance = null;

    /**
     * The constructor is public, so more instances can be made, but they all read and write the
     * same file.
     */
    public AppSharedPreferences() {
        app = ApplicationStone.getInstance().getSharedPreferences(
                "app_brivato_data", Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static AppSharedPreferences getInstance() {
        if (instance == null) {
            instance = new AppSharedPreferences();
        }

        return instance;
    }

    public void clearData() {
        // Removes every key in the file, including login and user data, so each getter then
        // returns its default.
        app.edit().clear().commit();
    }

    // ------------------------------------------------------------------
    // 简单用法
    public void setStringValue(String key, String Value) {
        // Every named setter and its getter must use the same key string; changing one alone makes
        // the getter fall back to its default.
        app.edit().putString(key, Value).commit();
    }

    public String getStringValue(String key, String defaultString) {
        return app.getString(key, defaultString);
    }

    public void setBooleanValue(String key, boolean value) {
        app.edit().putBoolean(key, value).commit();
    }

    public boolean getBooleanValue(String key, boolean defaultBoolean) {
        return app.getBoolean(key, defaultBoolean);
    }

    /**
     * The Float is unboxed for putFloat, so a null value throws NullPointerException.
     */
    public void setFloatValue(String key, Float value) {
        app.edit().putFloat(key, value).commit();
    }

    /**
     * The default is unboxed too and must not be null; the stored float is boxed again on return.
     */
    public Float getFloatValue(String key, Float defaultFloat) {
        return app.getFloat(key, defaultFloat);
    }

    public void setLongValue(String key, Long value) {
        app.edit().putLong(key, value).commit();
    }

    /**
     * Returns a boxed Long, whose value is never null because putLong and getLong deal in
     * primitives.
     */
    public Long getLongValue(String key, long defaultLong) {
        return app.getLong(key, defaultLong);
    }

    public void setIntValue(String key, int value) {
        app.edit().putInt(key, value).commit();
    }

    public int getIntValue(String key, int defaultInt) {
        return app.getInt(key, defaultInt);
    }

    // ------------------------------------------------------------------
    // 引导页是否已经显示
    public void setGuideShow(boolean b) {
        app.edit().putBoolean("GuideShow", b).commit();
    }

    public boolean getGuideShow() {
        return app.getBoolean("GuideShow", false);
    }

    // ------------------------------------------------------------------
    // 首次使用本软件的标志 {true：首次 false：不是首次}
    public boolean getAppRunFirst() {
        // Reads false until setAppRunFirst has stored a value.
        return app.getBoolean("AppRunFirst", false);
    }

    public boolean setAppRunFirst(boolean boolAppRunFirst) {
        // Returns commit()'s result, which is true once the value has been written to storage.
        return app.edit().putBoolean("AppRunFirst", boolAppRunFirst).commit();
    }

    // ------------------------------------------------------------------
    // 登录用户名
    public void setLoginName(String loginName) {
        app.edit().putString("login_name", loginName).commit();
    }

    public String getLoginName() {
        // An empty string means no login name has been saved.
        return app.getString("login_name", "");
    }

    // ------------------------------------------------------------------
    // 登录密码
    public void setLoginPwd(String loginPwd) {
        app.edit().putString("login_pwd", loginPwd).commit();
    }

    public String getLoginPwd() {
        // The password is kept as given, as a plain string under the key login_pwd.
        return app.getString("login_pwd", "");
    }

    // ------------------------------------------------------------------
    // 设置用户登录状态
    public void setLoginStatus(boolean loginStatus) {
        app.edit().putBoolean("login_status", loginStatus).commit();
    }

    public boolean getLoginStatus() {
        // Defaults to false, so a fresh install reads as logged out.
        return app.getBoolean("login_status", false);
    }

    // ------------------------------------------------------------------
    // 设置用户标识
    public void setUserToken(String token) {
        app.edit().putString("user_token", token).commit();
    }

    public String getUserToken() {
        return app.getString("user_token", "");
    }

    // ------------------------------------------------------------------
    // 设置用户Id
    public void setUserId(String userId) {
        app.edit().putString("user_id", userId).commit();
    }

    public String getUserId() {
        return app.getString("user_id", "");
    }

    // ------------------------------------------------------------------
    // 设置用户Name
    public void setUserName(String userName) {
        app.edit().putString("user_name", userName).commit();
    }

    public String getUserName() {
        return app.getString("user_name", "");
    }

    // ------------------------------------------------------------------
    public void setUserIcon(String userIcon) {
        app.edit().putString("user_icon", userIcon).commit();
    }

    public String getUserIcon() {
        return app.getString("user_icon", "");
    }

    // ------------------------------------------------------------------
    // 设置用户昵称
    public void setNickName(String nickName) {
        app.edit().putString("user_name_nick", nickName).commit();
    }

    public String getNickName() {
        return app.getString("user_name_nick", "");
    }

    // ------------------------------------------------------------------
    // 设置体验用户标识
    public void setCustomerToken(String token) {
        app.edit().putString("customer_token", token).commit();
    }

    public String getCustomerToken() {
        return app.getString("customer_token", "");
    }

    // ------------------------------------------------------------------
    // 设置体验用户Id
    public void setCustomerId(String customerId) {
        app.edit().putString("customer_id", customerId).commit();
    }

    public String getCustomerId() {
        return app.getString("customer_id", "");
    }

    // ------------------------------------------------------------------
    // 设置服务器的时间戳（当前时间）
    public long getServerTimeStampNow() {
        // When no server time has been saved, this returns the device's current time, so a missing
        // value reads as now.
        return app.getLong("server_time", System.currentTimeMillis());
    }

    public void setServerTimeStampNow(long lngTimeStamp) {
        app.edit().putLong("server_time", lngTimeStamp).commit();
    }

    // ------------------------------------------------------------------
    // 应用程序是否从后台到前台
    public boolean getAppBackgroundToForeground() {
        return app.getBoolean("app_foreground", false);
    }

    public void setAppBackgroundToForeground(boolean boolStatus) {
        app.edit().putBoolean("app_foreground", boolStatus).commit();
    }

    // ------------------------------------------------------------------
    // 应用程序版本标识
    public int getVersionFlag() {
        // Reads 0 until a version flag has been set.
        int intVersionFlag = app.getInt("version_flag", 0);

        return intVersionFlag;
    }

    public void setVersionFlag(int intVersionFlag) {
        app.edit().putInt("version_flag", intVersionFlag).commit();
    }

    // ------------------------------------------------------------------
    // 应用程序版本号码
    public int getAppVersionCode() {
        return app.getInt("app_version_code", 0);
    }

    public void setAppVersionCode(int intAppVersionCode) {
        app.edit().putInt("app_version_code", intAppVersionCode).commit();
    }

    // ------------------------------------------------------------------
    // 应用程序是否升级成功
    public boolean getVersionUpgrade() {
        return app.getBoolean("version_upgrade", false);
    }

    public void setVersionUpgrade(boolean boolUpgrade) {
        app.edit().putBoolean("version_upgrade", boolUpgrade).commit();
    }

    // ------------------------------------------------------------------
    // 判断应用是否在桌面创建快捷方式
    public void saveIsCreateShortCut(String version, boolean isCreate) {
        // The version and the flag go in two separate commits, with the version written first.
        app.edit().putString("IS_CREATE_SHORTCUT_VERSION", version).commit();
        app.edit().putBoolean("IS_CREATE_SHORTCUT", isCreate).commit();
    }

    public boolean getIsCreateShortCut(String version) {
        // The flag counts only for the version it was saved with. Saving "2.1" with true makes
        // "2.1" return true and "2.2" return false; the match ignores case. version must not be
        // null, since it is the receiver of equalsIgnoreCase.
        if (version.equalsIgnoreCase(app.getString("IS_CREATE_SHORTCUT_VERSION", ""))) {
            return app.getBoolean("IS_CREATE_SHORTCUT", false);
        } else {
            return false;
        }

    }

    // -------------------------------------------------------------------
    // 自动登录
    public boolean getAutoLogin() {
        // Defaults to false, so auto-login stays off until it is enabled.
        return app.getBoolean("AutoLogin", false);
    }

    public void setAutoLogin(boolean boolAutoLogin) {
        app.edit().putBoolean("AutoLogin", boolAutoLogin).commit();
    }

    /**
     * 文件打开方式的提示框开关
     */
    public boolean getOpenFileModeDialog() {
        return app.getBoolean("OpenModeShow", false);
    }

    /**
     * 文件打开方式的提示框开关
     */
    public void setOpenFileModeDialog(boolean boolOpenModeShow) {
        app.edit().putBoolean("OpenModeShow", boolOpenModeShow).commit();
    }

    /**
     * 文件打开的方式
     */
    public int getOpenFileMode() {
        // Reads 0 when no file-opening mode has been chosen.
        return app.getInt("OpenMode", 0);
    }

    /**
     * 设置文件打开的方式
     */
    public void setOpenFileMode(int intOpenMode) {
        app.edit().putInt("OpenMode", intOpenMode).commit();
    }

    public int getCloudDrawingThumbnail() {
        // Reads 0 until a value has been stored.
        return app.getInt("CloudDrawingThumbnail", 0);
    }

    public void setCloudDrawingThumbnail(int intCloudDrawingThumbnail) {
        app.edit().putInt("CloudDrawingThumbnail", intCloudDrawingThumbnail).commit();
    }
}
