/*
 * Persists the app's settings, account data, ad configuration and per-drawing caches in one
 * private SharedPreferences file, reached through a lazily created singleton. Typed get/set
 * wrappers commit each change synchronously. The higher-level accessors build keys from fixed
 * names plus the user id, ad slot, theme or a hash of a file path, store objects as fastjson text
 * and parse them back when read. Many readers fall back to built-in defaults when a key is empty,
 * and some (app params, quick commands) write those defaults or filtered results back. Whether an
 * ad shows depends on a function point that disables ads, a post-install quiet period in the CN
 * region and the per-slot status in the ad settings.
 */
package com.stone.app.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.R;
import com.rensabex.JNINotifyParamsModel;
import com.rensabex.cmd.OCS_COLOR;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.ActivityContributionModel;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppParams;
import com.stone.app.model.AppParamsFav;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Other;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.AppSetting_Ad_Public_Source;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.CADCommonWord;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.CouponInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.model.MyCloudServer;
import com.stone.app.model.NewAppSettingModel;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewUserActiveInfo;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.ui.adapter.QuickCommendAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCXrefManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/***
 app信息存储
 */
public class AppSharedPreferences extends ConstantSharedPreferences {

    /**
     * The preference file behind every get/set wrapper, opened once in the constructor under the
     * name "app_brivato_data" in private mode, so every persisted value in this class lands in
     * that same store.
     */
    private SharedPreferences app;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object;
     * without it another thread could see a non-null reference before the constructor's writes are
     * visible.
     */
    private static volatile AppSharedPreferences instance;
    private String loginPwd = ""; // the login password: kept in memory only, never written to the preference file
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int.
     * isHomeScreenCanShow multiplies it by a day count, and because this field is a long that
     * product is computed in long.
     */
    public final static long FREQUENCY_TIME = 24 * 60 * 60 * 1000;//24小时
    /**
     * In-memory copy of the app-wide function points, filled lazily by getAppFunctionPoint and set
     * back to null by setAppFunctionPoint. Because it is public, callers can also read or replace
     * it directly, bypassing storage.
     */
    public List<AppFunctionPoint> m_AppFunctionPoint;

    /**
     * Lazily builds the shared instance. The first null check skips the lock once the instance
     * exists, and the second check inside the lock stops two racing threads from each creating
     * their own object.
     */
    public static AppSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (AppSharedPreferences.class) {
                if (instance == null) {
                    instance = new AppSharedPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Needs ApplicationStone.getInstance() to return the live application, so the first
     * getInstance call must come after the application object exists.
     */
    public AppSharedPreferences() {
        this.m_AppFunctionPoint = null;
        // MODE_PRIVATE keeps the file readable only by this app; the file name is fixed, so every
        // instance opens the same store.
        this.app = ApplicationStone.getInstance().getSharedPreferences("app_brivato_data", Context.MODE_PRIVATE);
    }


    /**
     * Debug dump that writes each stored key and value to the log via GCLogUtils.i; it reads the
     * whole map at once and changes nothing.
     */
    public void getAll_Key_Value() {
        Set<?> s = this.app.getAll().entrySet();
        for (Iterator<?> it = s.iterator(); it.hasNext(); ) {
            Map.Entry en = (Map.Entry) it.next();
            String key = (String) en.getKey();
            Object value = en.getValue();
            GCLogUtils.i("获取的key：" + key, "获取的value:" + value);
        }
    }

    /**
     * Hands back the platform's snapshot of every stored entry; editing that map does not write
     * anything back to the file.
     */
    public Map<String, ?> getAll() {
        return this.app.getAll();
    }

    /**
     * Wipes every key in the file at once: tokens, user profile, ad settings and all caches. The
     * in-memory m_AppFunctionPoint and loginPwd are untouched, so getAppFunctionPoint can still
     * return the old list until setAppFunctionPoint resets the cache.
     */
    public void clearData() {
        this.app.edit().clear().commit();
    }

    /**
     * commit() writes synchronously and returns true only when the change reached storage; callers
     * such as removeMyBlockScale pass that result on.
     */
    public boolean removeKey(String key) {
        return this.app.edit().remove(key).commit();
    }

    /***
     功  能：设置boolean的值
     参  数：String key,boolean value
     返回值：
     */
    public void setBooleanValue(String key, boolean value) {
        // commit() blocks the calling thread until the write finishes; the success flag is dropped
        // here, unlike in setStringValue.
        this.app.edit().putBoolean(key, value).commit();
    }

    /***
     功  能：获取boolean的值
     参  数：String key,boolean defaultVlue
     返回值：
     */
    public boolean getBooleanValue(String key, boolean defaultVlue) {
        // The platform throws ClassCastException if the key holds a value of another type, so each
        // key must keep one type across all its readers and writers.
        return this.app.getBoolean(key, defaultVlue);
    }

    /***
     功  能：设置Float的值
     参  数：String key,float value
     返回值：
     */
    public void setFloatValue(String key, float value) {
        // Floats are the only fractional type stored; the double-valued setters below narrow to
        // float before calling this.
        this.app.edit().putFloat(key, value).commit();
    }

    /***
     功  能：获取float的值
     参  数：String key,float defaultVlue
     返回值：
     */
    public float getFloatValue(String key, float defaultVlue) {
        // Returns defaultVlue only when the key is absent, so a stored 0 is returned as 0, not as
        // the default.
        return this.app.getFloat(key, defaultVlue);
    }

    /***
     功  能：设置int的值
     参  数：String key,int value
     返回值：
     */
    public void setIntValue(String key, int value) {
        // Same synchronous commit as the other setters; the write result is discarded.
        this.app.edit().putInt(key, value).commit();
    }

    /***
     功  能：获取int的值
     参  数：String key,int defaultVlue
     返回值：
     */
    public int getIntValue(String key, int defaultVlue) {
        // Used by counters and mode flags below; each caller chooses its own default (0, 1 or -1)
        // to mean never set.
        return this.app.getInt(key, defaultVlue);
    }

    /***
     功  能：设置long的值
     参  数：String key,long value
     返回值：
     */
    public void setLongValue(String key, long value) {
        // Timestamps in this class are stored through this method in milliseconds.
        this.app.edit().putLong(key, value).commit();
    }

    /***
     功  能：获取long的值
     参  数：String key,long defaultVlue
     返回值：
     */
    public Long getLongValue(String key, long defaultVlue) {
        // Returns a boxed Long; callers declared as long unbox it automatically.
        return this.app.getLong(key, defaultVlue);
    }

    /***
     功  能：设置String的值
     参  数：String key,String value
     返回值：
     */
    public boolean setStringValue(String key, String value) {
        // Unlike the other setters this returns the commit result. A null value makes the platform
        // remove the key, which setWaitPayOrderInfo relies on so that a later read with a null
        // default sees the key as absent.
        return this.app.edit().putString(key, value).commit();
    }

    /***
     功  能：获取String的值
     参  数：String key,String defaultVlue
     返回值：
     */
    public String getStringValue(String key, String defaultVlue) {
        // The default is returned only when the key is missing; a stored empty string comes back
        // as "", which most JSON readers here treat as nothing stored.
        return this.app.getString(key, defaultVlue);
    }

    /***
     功  能：版本号-- 获取版本号
     参  数：
     返回值：
     */
    public int getAppVersionCode() {
        // A stored code below 1 (the default 0 when never set) is treated as a first run, and the
        // install-complete time is stamped with the current time.
        int oldVsersionCode = this.getIntValue("app_version_code", 0);
        if (oldVsersionCode < 1) {
            // This stamp is rewritten on every call until setAppVersionCode stores a code of 1 or
            // more, so the install time keeps moving forward until then. checkAppDisturbAD_Status
            // measures its quiet period from this value.
            this.setAppInstallComplete_Time(System.currentTimeMillis());//安装完成
        }
        return oldVsersionCode;
    }

    /***
     功  能：版本号--设置版本号
     参  数：int localVsersionCode
     返回值：
     */
    public void setAppVersionCode(int localVsersionCode) {
        // Storing a code of 1 or more is what stops getAppVersionCode from re-stamping the install
        // time.
        this.setIntValue("app_version_code", localVsersionCode);
    }

    /***
     功  能：获取安装完成时间
     参  数：
     返回值：
     */
    public long getAppInstallComplete_Time() {
        // Returns 0 when never recorded. In checkAppDisturbAD_Status that makes the elapsed time
        // since install huge, so the quiet period is treated as over.
        return this.getLongValue("AppInstallComplete_Time", 0);
    }

    /***
     功  能：设置安装完成时间
     参  数：long time
     返回值：
     */
    public void setAppInstallComplete_Time(long time) {
        this.setLongValue("AppInstallComplete_Time", time);
    }

    /***
     功  能：用户管理--获取用户token
     参  数：
     返回值：
     */
    public String getUserToken() {
        // An empty string means no token has been stored; it is replaced through setUserInfoAll
        // only when the profile carries a non-empty token.
        return this.getStringValue("user_token", "");
    }

    /***
     功  能：用户管理--获取客服token
     参  数：
     返回值：
     */
    public String getCustomerToken() {
        // Kept under its own key, separate from user_token; nothing in this class clears it except
        // clearData and removeKey.
        return this.getStringValue("customer_token", "");
    }

    /***
     功  能：用户管理--设置用户token
     参  数：String userToken
     返回值：
     */
    public void setUserToken(String userToken) {
        // Also written from setUserInfoAll, so a direct call here can be overwritten by the next
        // profile save that includes a token.
        this.setStringValue("user_token", userToken);
    }

    /***
     功  能：用户管理--设置客服token
     参  数：String customerToken
     返回值：
     */
    public void setCustomerToken(String customerToken) {
        this.setStringValue("customer_token", customerToken);
    }

    /***
     功  能：用户管理--获取id
     参  数：
     返回值：
     */
    public String getUserId() {
        // The user id is part of many keys below (cloud caches, coupons, home-screen timing,
        // wait-pay order), so changing it switches which stored entries those methods read.
        return this.getStringValue("user_id", "");
    }

    /***
     功  能：用户管理--设置id
     参  数：String userId
     返回值：
     */
    public void setUserId(String userId) {
        this.setStringValue("user_id", userId);
    }


    /***
     功  能：用户管理--获取用户名
     参  数：
     返回值：
     */
    public String getUserName() {
        return this.getStringValue("user_name", "");
    }

    /***
     功  能：用户管理--设置用户名
     参  数：String user_name
     返回值：
     */
    public void setUserName(String userName) {
        this.setStringValue("user_name", userName);
    }


    /***
     功  能：用户管理--获取昵称
     参  数：
     返回值：
     */
    public String getUserNickName() {
        return this.getStringValue("user_name_nick", "");
    }

    /***
     功  能：用户管理--设置昵称
     参  数：String user_name_nick
     返回值：
     */
    public void setUserNickName(String userNickName) {
        this.setStringValue("user_name_nick", userNickName);
    }


    /***
     功  能：用户管理--获取用户头像
     参  数：
     返回值：
     */
    public String getUserIcon() {
        return this.getStringValue("user_icon", "");
    }

    /***
     功  能：用户管理--设置用户头像
     参  数：String user_icon
     返回值：
     */
    public void setUserIcon(String userIcon) {
        this.setStringValue("user_icon", userIcon);
    }

    /***
     功  能：用户管理--获取用户手机
     参  数：
     返回值：
     */
    public String getUserMobile() {
        return this.getStringValue("user_mobile", "");
    }

    /***
     功  能：用户管理--设置用户手机
     参  数：String user_mobile
     返回值：
     */
    public void setUserMobile(String userMobile) {
        this.setStringValue("user_mobile", userMobile);
    }

    /***
     功  能：用户管理--获取用户邮箱
     参  数：
     返回值：
     */
    public String getUserEmail() {
        return this.getStringValue("user_email", "");
    }

    /***
     功  能：用户管理--设置用户邮箱
     参  数：String user_email
     返回值：
     */
    public void setUserEmail(String userEmail) {
        this.setStringValue("user_email", userEmail);
    }

    /***
     功  能：用户管理--获取用户全部信息
     参  数：
     返回值：
     */
    public NewUserInfoAllModel getUserInfoAll() {
        // Parses the stored text anew on each call, so each call returns a fresh object; changes
        // to it are not stored until passed to setUserInfoAll. Returns null when nothing is
        // stored.
        String jsonStr = this.getStringValue("user_info_all", "");
        // Empty text covers both never set and cleared, since setUserInfoAll writes "" for a
        // missing model.
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseObject(jsonStr, NewUserInfoAllModel.class);
        }
        return null;
    }

    /***
     功  能：用户管理--设置用户全部信息
     参  数：NewUserInfoAllModel userInfoAllModel
     返回值：
     */
    public void setUserInfoAll(NewUserInfoAllModel userInfoAllModel) {
        // Both the model and its user info must be non-null; otherwise only the combined JSON is
        // blanked, while the separate id, name, contact fields and token keep their earlier
        // values.
        if (userInfoAllModel != null && userInfoAllModel.getUserInfo() != null) {
            // Stores the model's toString output, which getUserInfoAll reads back with
            // JSON.parseObject, so that output must be JSON that fastjson can parse into
            // NewUserInfoAllModel.
            this.setStringValue("user_info_all", userInfoAllModel.toString());
            if (userInfoAllModel.getUserInfo() != null) {
                // Copies each profile field into its own key so getUserId, getUserName and the
                // others can read it without parsing the whole model.
                AppSharedPreferences.getInstance().setUserId(userInfoAllModel.getUserInfo().getId());
                AppSharedPreferences.getInstance().setUserName(userInfoAllModel.getUserInfo().getName());
                AppSharedPreferences.getInstance().setUserNickName(userInfoAllModel.getUserInfo().getNickName());
                AppSharedPreferences.getInstance().setUserIcon(userInfoAllModel.getUserInfo().getFavicon());
                AppSharedPreferences.getInstance().setUserMobile(userInfoAllModel.getUserInfo().getMobile());
                AppSharedPreferences.getInstance().setUserEmail(userInfoAllModel.getUserInfo().getEmail());
            }
            // The token is replaced only when the model carries a non-empty one, so a profile
            // refresh without a token keeps the token already stored.
            if (!TextUtils.isEmpty(userInfoAllModel.getUtoken())) {
                AppSharedPreferences.getInstance().setUserToken(userInfoAllModel.getUtoken());
            }
        } else {
            // Writing "" makes getUserInfoAll return null, and getUserType, getUserTrailType and
            // getUserTypeShow fall back to their defaults.
            this.setStringValue("user_info_all", "");
        }
    }

    /***
     功  能：用户管理--获取登陆用户名
     参  数：
     返回值：
     */
    public String getLoginName() {
        return this.getStringValue("login_name", "");
    }

    /***
     功  能：用户管理--设置登陆用户名
     参  数：String login_name
     返回值：
     */
    public void setLoginName(String loginName) {
        this.setStringValue("login_name", loginName);
    }

    /***
     功  能：用户管理--获取登陆用户密码
     参  数：
     返回值：
     */
    public String getLoginPwd() {
        // Returns "" until setLoginPwd is called in the current process; the value is not restored
        // after a restart.
        return this.loginPwd;
    }

    /***
     功  能：用户管理--设置用户密码
     参  数：String login_pwd
     返回值：
     */
    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
        // Deletes any "login_pwd" entry in the preference file on every set, so the password lives
        // only in the field above.
        this.removeKey("login_pwd");
    }

    /***
     功  能：用户管理--获取登录状态
     参  数：
     返回值：
     */
    public boolean getUserLoginStatus() {
        // Defaults to false; several checks below (region, user type, show text) branch on this
        // flag.
        return this.getBooleanValue("login_status", false);
    }

    /***
     功  能：用户管理--设置登录状态
     参  数：boolean isLogin
     返回值：
     */
    public void setUserLoginStatus(boolean isLogin) {
        this.setBooleanValue("login_status", isLogin);
    }

    /***
     功  能：存储功能点
     参  数：List<AppFunctionPoint> f_AppFunctionPoint
     返回值：
     */
    public void setAppFunctionPoint(List<AppFunctionPoint> f_AppFunctionPoint) {
        // A null list is stored as "", which getAppFunctionPoint treats as nothing stored and
        // answers with the built-in defaults.
        if (f_AppFunctionPoint != null) {
            this.setStringValue("getAppFunctionPoint", JSON.toJSONString(f_AppFunctionPoint));
        } else {
            this.setStringValue("getAppFunctionPoint", "");
        }
        // Drops the in-memory copy so the next getAppFunctionPoint call re-reads what was just
        // stored; without this the old list would keep being served.
        this.m_AppFunctionPoint = null;
    }

    /***
     功  能：获取存储的功能点
     参  数：
     返回值：
     */
    public List<AppFunctionPoint> getAppFunctionPoint() {
        // The cached list is reused only when it holds at least one item. A stored "[]" parses to
        // an empty list, so every call then reads and parses storage again.
        if (this.m_AppFunctionPoint == null || this.m_AppFunctionPoint.size() < 1) {
            String jsonStr = this.getStringValue("getAppFunctionPoint", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                // Parsing replaces the cache field, so the list returned to this caller is the
                // same object later callers get.
                this.m_AppFunctionPoint = JSON.parseArray(jsonStr, AppFunctionPoint.class);
            } else {
                // The defaults from AppConstants are cached in memory only and never written to
                // the preference file.
                this.m_AppFunctionPoint = AppConstants.getAppFunctionSupport_Default();
            }
        }
        // Returns the cached list itself, not a copy, so a caller that edits it changes what every
        // later caller sees until setAppFunctionPoint resets the cache.
        return this.m_AppFunctionPoint;
    }

    /***
     功  能：设置个人功能点
     参  数：List<AppFunctionPoint> f_AppFunctionPoint
     返回值：
     */
    public void setUserFunctionPoint(List<AppFunctionPoint> f_AppFunctionPoint) {
        if (f_AppFunctionPoint != null) {
            this.setStringValue("BaseURL_getUserFunctionPoint", JSON.toJSONString(f_AppFunctionPoint));
        } else {
            this.setStringValue("BaseURL_getUserFunctionPoint", "");
        }
    }

    /***
     功  能：获取个人功能点
     参  数：
     返回值：
     */
    public List<AppFunctionPoint> getUserFunctionPoint() {
        // Not cached: each call parses the stored text again and returns null when empty.
        // checkFunctionPointUseable reads this after the app-wide list.
        String jsonStr = this.getStringValue("BaseURL_getUserFunctionPoint", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseArray(jsonStr, AppFunctionPoint.class);
        }
        return null;
    }

    /***
     功  能：存储服务器列表
     参  数：List<MyCloudServer> serverListModels
     返回值：
     */
    public void setServerList(List<MyCloudServer> serverListModels) {
        // The server list is stored as a JSON array; null clears it to "", making getServerList
        // return null.
        if (serverListModels != null) {
            this.setStringValue("BaseURL_getServerList", JSON.toJSONString(serverListModels));
        } else {
            this.setStringValue("BaseURL_getServerList", "");
        }
    }

    /***
     功  能：获取服务器列表
     参  数：
     返回值：
     */
    public List<MyCloudServer> getServerList() {
        // Returns null rather than an empty list when nothing is stored, so callers must check for
        // null.
        String jsonStr = this.getStringValue("BaseURL_getServerList", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseArray(jsonStr, MyCloudServer.class);
        }
        return null;
    }

    /***
     功  能：存储默认服务器
     参  数：MyCloudServer serverListDefaultModel
     返回值：
     */
    public void setServerListDefault(MyCloudServer serverListDefaultModel) {
        // The default server is what checkChinaPoint and the checkPoint_ methods read to decide
        // the region.
        if (serverListDefaultModel != null) {
            this.setStringValue("BaseURL_getServerListDefault", JSON.toJSONString(serverListDefaultModel));
        } else {
            this.setStringValue("BaseURL_getServerListDefault", "");
        }
    }

    /***
     功  能：获取默认服务器
     参  数：
     返回值：
     */
    public MyCloudServer getServerListDefault() {
        // Parsed on each call; the region checks call this twice per check, so each call parses
        // the text again.
        String jsonStr = this.getStringValue("BaseURL_getServerListDefault", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseObject(jsonStr, MyCloudServer.class);
        }
        return null;
    }

    /***
     功  能：存储默认服务器
     参  数：MyCloudServer serverListDefaultCode
     返回值：
     */
    public void setServerListDefaultCode(MyCloudServer serverListDefaultCode) {
        // Kept under a separate key from the default server; the region checks do not read it.
        if (serverListDefaultCode != null) {
            this.setStringValue("BaseURL_getServerListDefaultCode", JSON.toJSONString(serverListDefaultCode));
        } else {
            this.setStringValue("BaseURL_getServerListDefaultCode", "");
        }
    }

    /***
     功  能：获取默认服务器
     参  数：
     返回值：
     */
    public MyCloudServer getServerListDefaultCode() {
        // Returns null when empty, mirroring getServerListDefault.
        String jsonStr = this.getStringValue("BaseURL_getServerListDefaultCode", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseObject(jsonStr, MyCloudServer.class);
        }
        return null;
    }

    /***
     功  能：获取访问服务器配置列表
     参  数：
     返回值：
     */
    public MyCloudLookup getServerLink() {
        // Returns null when nothing is stored; the stored text is written by setServerLink below.
        String jsonStr = this.getStringValue("BaseURL_getServerLink", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseObject(jsonStr, MyCloudLookup.class);
        }
        return null;
    }

    /***
     功  能：设置访问服务器配置列表
     参  数：
     返回值：
     */
    public void setServerLink(MyCloudLookup serverLinkModel) {
        // A null lookup is stored as "", which makes getServerLink return null.
        if (serverLinkModel != null) {
            this.setStringValue("BaseURL_getServerLink", JSON.toJSONString(serverLinkModel));
        } else {
            this.setStringValue("BaseURL_getServerLink", "");
        }
    }

    /***
     功  能：设置AppParamsFavID
     参  数：
     返回值：
     */
    public void setAppParamsFavID(String favID) {
        // Read back by getAppParamsFavID; it is a separate key from the fav entry inside
        // AppParams.
        this.setStringValue("App_AppParamsFavID", favID);
    }

    /***
     功  能：设置app参数
     参  数：
     返回值：
     */
    public void setAppParams(AppParams appParams) {
        // A null value clears the key, so the next getAppParams rebuilds and stores the defaults.
        if (appParams != null) {
            // Relies on AppParams.toString producing JSON, since getAppParams parses the stored
            // text with JSON.parseObject.
            this.setStringValue("App_AppParams", appParams.toString());
        } else {
            this.setStringValue("App_AppParams", "");
        }
    }

    /***
     功  能：获取app参数
     参  数：
     返回值：
     */
    public AppParams getAppParams() {
        // Never returns null when the stored text is empty: it parses stored params when present
        // and otherwise builds, stores and returns a default set.
        String jsonStr = this.getStringValue("App_AppParams", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseObject(jsonStr, AppParams.class);
        }

        // Default parameters used before the server has sent any; URLs stay empty apart from the
        // two customer-service links.
        AppParams appParams = new AppParams();
        appParams.setHelpVideoUrl("");
        appParams.setSkillNewsUrl("");
        appParams.setOrdinaryCustomerServiceWX("https://work.weixin.qq.com/kfid/YOUR_KF_ID");
        appParams.setProfessionalCustomerServiceWX("https://work.weixin.qq.com/kfid/YOUR_KF_ID");
        appParams.setBackToHomeInterval(0);
        appParams.setDarenActivityStatus(0);
        appParams.setDarenActivityUrl("");

        // Default agreement version 5.0; the agreement methods at the end store the version the
        // user accepted separately.
        appParams.setAgreementVersion(5.0F);
        appParams.setAgreementUrl("");
        appParams.setPrivacyUrl("");
        appParams.setCancelUrl("");
        appParams.setNotLoginCardImage("");
        appParams.setReceiveCardImage("");

        // The default favourite entry has id "0" and is not shown (IsShowFav 0).
        AppParamsFav appParamsFav = new AppParamsFav();
        appParamsFav.setFavId("0");
        appParamsFav.setIsShowFav(0);
        appParams.setFav(appParamsFav);

        // A 7-day quiet period: checkAppDisturbAD_Status turns it into 7 × 86,400,000 =
        // 604,800,000 ms after install during which ads are suppressed in the CN region.
        appParams.setDisturbDay(7);
        // Writes the defaults back, so later calls parse the stored text instead of rebuilding,
        // and any server update replaces the whole object.
        this.setAppParams(appParams);
        return appParams;
    }

    /***
     功  能：判断是否在中国区
     参  数：
     返回值：
     */
    public boolean checkChinaPoint() {
        // Both the logged-in and logged-out paths answer the same way: true when the stored
        // default server's code contains "CN". The check is case-sensitive ("cn" gives false), and
        // with no default server stored the result is false without consulting the device country.
        if (getInstance().getUserLoginStatus()) {
            if (getInstance().getServerListDefault() != null) {
                // getCode() is read from the parsed server object with no null check of its own,
                // so a stored default server is expected to carry a code.
                return getInstance().getServerListDefault().getCode().contains("CN");
            }
        } else {
            if (getInstance().getServerListDefault() != null) {
                return getInstance().getServerListDefault().getCode().contains("CN");
            }
        }
        return false;
    }

    /***
     功  能：判断是否在中国区
     参  数：
     返回值：
     */
    public boolean checkPoint_CN() {
        // Like checkChinaPoint, except that when the user is logged out and no default server is
        // stored it falls back to the device country, compared ignoring case. When logged in with
        // no default server stored it returns false.
        if (getInstance().getUserLoginStatus()) {
            if (getInstance().getServerListDefault() != null) {
                return getInstance().getServerListDefault().getCode().contains("CN");
            }
        } else {
            if (getInstance().getServerListDefault() != null) {
                return getInstance().getServerListDefault().getCode().contains("CN");
            } else {
                // Only reached when logged out with no stored default server;
                // GCDeviceUtils.getCountry supplies the device's country code.
                String countryStr = GCDeviceUtils.getCountry();
                if (countryStr.equalsIgnoreCase("CN")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return 是否为美国区
     * @description
     */
    public boolean checkPoint_US() {
        // Same decision order as checkPoint_CN with "US": server code when a default server
        // exists, device country only when logged out without one.
        if (getInstance().getUserLoginStatus()) {
            if (getInstance().getServerListDefault() != null) {
                return getInstance().getServerListDefault().getCode().contains("US");
            }
        } else {
            if (getInstance().getServerListDefault() != null) {
                return getInstance().getServerListDefault().getCode().contains("US");
            } else {
                // Device country is compared ignoring case, so "us" also counts as the US region.
                String countryStr = GCDeviceUtils.getCountry();
                if (countryStr.equalsIgnoreCase("US")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return 是否为韩国区
     * @description
     */
    public boolean checkPoint_KR() {
        // Same decision order as checkPoint_CN, matching "KR" in the server code or, when logged
        // out without a server, in the device country.
        if (getInstance().getUserLoginStatus()) {
            if (getInstance().getServerListDefault() != null) {
                return getInstance().getServerListDefault().getCode().contains("KR");
            }
        } else {
            if (getInstance().getServerListDefault() != null) {
                return getInstance().getServerListDefault().getCode().contains("KR");
            } else {
                String countryStr = GCDeviceUtils.getCountry();
                if (countryStr.equalsIgnoreCase("KR")) {
                    return true;
                }
            }
        }
        return false;
    }

    /***
     功  能：本地存储服务器列表下载时间
     参  数：
     返回值：
     */
    public void setServerListLocalTime(long time) {
        // Records when the server list was last downloaded, in milliseconds.
        this.setLongValue("getServerListLocalTime", time);
    }

    /***
     功  能：获取服务器列表下载时间
     参  数：
     返回值：
     */
    public long getServerListLocalTime() {
        // Falls back to the constant 1262278861000L when no time is stored; the same constant is
        // the default for BackToHomeTimeLast and the splash LocalCacheTime.
        return this.getLongValue("getServerListLocalTime", 1262278861000L);
    }

    /***
     功  能：设置更新信息
     参  数：
     返回值：
     */
    public void setAppUpgradeInfo(List<AppUpgradeInfo> appUpgradeInfos) {
        // Upgrade entries are stored as a JSON array; null clears the key to "".
        if (appUpgradeInfos != null) {
            this.setStringValue("BaseURL_getAppUpgradeInfo", JSON.toJSONString(appUpgradeInfos));
        } else {
            this.setStringValue("BaseURL_getAppUpgradeInfo", "");
        }
    }

    /***
     功  能：获取更新信息
     参  数：
     返回值：
     */
    public List<AppUpgradeInfo> getAppUpgradeInfo() {
        // Returns null rather than an empty list when nothing is stored.
        String jsonStr = this.getStringValue("BaseURL_getAppUpgradeInfo", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseArray(jsonStr, AppUpgradeInfo.class);
        }
        return null;
    }

    /***
     功  能：设置广告数据
     参  数：AppAdOther adDatas, String adType
     返回值：
     */
    public void setAdData(AppAdOther adDatas, String adType) {
        // One key per ad slot, "App_AdData_" plus the type, so slot "8" lives under
        // "App_AdData_8". Null stores "", which the readers treat as no data.
        if (adDatas != null) {
            String jsonString = JSON.toJSONString(adDatas);
            this.setStringValue("App_AdData_" + adType, jsonString);
        } else {
            this.setStringValue("App_AdData_" + adType, "");
        }
    }

    /***
     功  能：设置广告数据过期
     参  数：String adType
     返回值：
     */
    public void setAdDataExpire(String adType) {
        // Marks the stored data for a slot as expired by parsing it, setting its expiry flag and
        // writing it back. If nothing is stored for the slot, nothing is written.
        String jsonStr = this.getStringValue("App_AdData_" + adType, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            AppAdOther appAdData = JSON.parseObject(jsonStr, AppAdOther.class);
            if (appAdData != null) {
                // Only the flag changes; the ad entries stay stored, so getAdData_Default can
                // reuse them as slots.
                appAdData.setExpiry(true);
                this.setAdData(appAdData, adType);
            }
        }
    }

    /***
     功  能：获取广告数据
     参  数：
     返回值：
     */
    public AppAdOther getAdData(String adType) {
        // Returns the stored data for a slot. Expired data for the home banner "1" and home flow
        // "9" is replaced with the app's own default ads, while other slots return expired data as
        // it is.
        String jsonStr = this.getStringValue("App_AdData_" + adType, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            AppAdOther appAdData = JSON.parseObject(jsonStr, AppAdOther.class);
            if (appAdData != null) {
                // Expiry is honoured only for slots "1" and "9"; for slot "8" an expired entry is
                // still returned and used by getAdData_Drawing.
                if (appAdData.isExpiry()) {
                    if (adType.equalsIgnoreCase("1") || adType.equalsIgnoreCase("9")) {
                        return AppSharedPreferences.getInstance().getAdData_Default(adType);
                    }
                }
            }
            // Also reached when parsing yields null, in which case null is returned.
            return appAdData;
        }
        // With nothing stored the caller gets a new empty AppAdOther rather than null.
        return new AppAdOther();
    }

    /***
     功  能：获取广告数据--旧的接口
     参  数：
     返回值：
     */
    public AppAdOther getAdDataOld(String adType) {
        // Reads the stored data without checking expiry. getAdData_Default uses this; going
        // through getAdData there instead would re-enter getAdData_Default for expired data
        // without end.
        String jsonStr = this.getStringValue("App_AdData_" + adType, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseObject(jsonStr, AppAdOther.class);
        }
        return new AppAdOther();
    }

    /***
     功  能：获取广告数据--默认自己的
     参  数：
     返回值：
     */
    public AppAdOther getAdData_Default(String adType) {
        // Builds slot data from the app's own default ads, keeping the stored entries as slots and
        // overwriting their content. Only slots "1" and "9" have defaults; any other type gets an
        // empty AppAdOther.
        List<AppSetting_Ad_Public_Our> our_Homes = null;
        AppSetting_Ad_Public_Our splashDetailOur = null;
        // getAdSetting returns built-in settings when none are stored; those carry no default ads,
        // so the method then ends with an empty result.
        AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_Ad != null) {
            //1首页Banner、2开屏广告、8图纸打开广告、9首页信息流
            if (adType.equalsIgnoreCase("1")) {
                // The home banner slot takes defaults from its own setting; the home flow slot
                // from homeFlow.
                our_Homes = appSetting_Ad.getAd_setting_homeBanner().getDefault_ads();
            } else if (adType.equalsIgnoreCase("9")) {
                our_Homes = appSetting_Ad.getAd_setting_homeFlow().getDefault_ads();
            }
        }
        // With no defaults configured, an empty AppAdOther is returned instead of the expired
        // stored data.
        if (our_Homes != null && our_Homes.size() > 0) {
            // Reads the raw stored data so the number of stored entries sets how many ads are
            // returned; with nothing stored there are no entries and the returned data has an
            // empty ad list.
            AppAdOther appAdData = AppSharedPreferences.getInstance().getAdDataOld(adType);
            List<AppAdDetail> appAdDetails = new ArrayList<>();
            if (appAdData != null && appAdData.getAd() != null) {
                appAdDetails = appAdData.getAd();
            }
            // Default ads are handed out round-robin across the stored entries.
            int ourSize = our_Homes.size();
            int i = 0;
            // The index wraps when it reaches the default count: with 5 stored entries and 2
            // defaults the entries take defaults 0, 1, 0, 1, 0.
            for (AppAdDetail appAdDetail : appAdDetails) {
                if (i >= ourSize) {
                    i = 0;
                }
                // The stored entries are changed in place, so only the per-entry fields set below
                // come from the defaults; other fields keep their stored values.
                splashDetailOur = our_Homes.get(i);
                appAdDetail.setAti(splashDetailOur.getAd_name());
                appAdDetail.setSubtitle(splashDetailOur.getAd_descp());
                appAdDetail.setAl(splashDetailOur.getTarget_url());
                // The HTML body is cleared so the entry is rendered from the title, subtitle, link
                // and single icon set here.
                appAdDetail.setHtml("");
                List<String> icons = new ArrayList<>();
                // The default ad carries one icon, so each entry's image list holds exactly one
                // item.
                icons.add(splashDetailOur.getAd_icon());
                appAdDetail.setApi(icons);
                i++;
            }
            // The result is not written back; the stored data keeps its expired flag, so the next
            // getAdData call rebuilds the defaults again.
            appAdData.setAd(appAdDetails);
            return appAdData;
        }
        // Reached when the slot is not "1" or "9", or the configured default list is null or
        // empty.
        return new AppAdOther();
    }

    /***
     功  能：获取广告数据--图纸
     参  数：
     返回值：
     */
    public AppAdDetail getAdData_Drawing() {
        // Returns the first ad of the drawing slot "8", or null when there is none. Any exception
        // during lookup is printed and also gives null.
        try {
            AppAdOther appAdData = AppSharedPreferences.getInstance().getAdData("8");
            if (appAdData != null && appAdData.getAd() != null && appAdData.getAd().size() > 0) {
                // Only the first entry is used even when the slot holds several.
                return appAdData.getAd().get(0);
            }
        } catch (Exception e) {
            // Failures are printed to the stack trace and not rethrown, so callers only see the
            // null return.
            e.printStackTrace();
        }
        return null;
    }

    /***
     功  能：设置传递的广告详情
     参  数：AppAdDetail appAdDetail
     返回值：
     */
    public void setIntentValue_AdData(AppAdDetail appAdDetail) {
        // Hands an ad detail from one screen to another through storage; null stores "", which
        // makes the reader return null.
        if (appAdDetail != null) {
            this.setStringValue("ad_detail_model", JSON.toJSONString(appAdDetail));
        } else {
            this.setStringValue("ad_detail_model", "");
        }
    }

    /***
     功  能：获取传递的广告详情
     参  数：
     返回值：
     */
    public AppAdDetail getIntentValue_AdData() {
        // The stored value stays until overwritten, so a later reader without a new write gets the
        // previous detail.
        String jsonStr = this.getStringValue("ad_detail_model", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseObject(jsonStr, AppAdDetail.class);
        }
        return null;
    }

    /***
     功  能：用来判断广告状态
     参  数：
     返回值：
     */
    public boolean checkAppDisturbAD_Status() {
        // Ads are held back only in the CN region; outside it this method always returns false.
        if (checkChinaPoint()) {
            // DisturbDay from the app params becomes milliseconds: 7 days gives 7 × 24 × 60 × 60 ×
            // 1000 = 604,800,000. getAppParams supplies 7 when nothing is stored.
            float distubTime = AppSharedPreferences.getInstance().getAppParams().getDisturbDay() * 24 * 60 * 60 * 1000;//几天时间
            // getAppInstallComplete_Time is 0 until getAppVersionCode has stamped it.
            long appFinishedTime = AppSharedPreferences.getInstance().getAppInstallComplete_Time();//安装完成时间
            long nowTime = System.currentTimeMillis();//现在时间

            // True while less than DisturbDay has passed since install. Installed 3 days ago with
            // DisturbDay 7: about 259,200,000 ms is under 604,800,000, so ads are held back. With
            // an install time of 0 the gap is huge and the result is false.
            if (nowTime - appFinishedTime < distubTime) {
                return true;
            }
        }

        return false;
    }

    /***
     功  能：设置广告信息
     参  数：
     返回值：
     */
    public void setAdSetting(AppSetting_Ad setting_ad) {
        // A non-null setting is stored through its toString, which getAdSetting parses as JSON.
        if (setting_ad != null) {
            // Replacing the setting leaves the cached ad data of each slot in place; only a null
            // setting clears it.
            this.setStringValue("App_AdSetting", setting_ad.toString());
        } else {
            this.setStringValue("App_AdSetting", "");
            // A null setting also blanks the cached ad data of the four slots, so no ad from the
            // previous setting is served afterwards.
            AppSharedPreferences.getInstance().setAdData(null, "1");//1首页Banner
            AppSharedPreferences.getInstance().setAdData(null, "2");//2开屏广告
            AppSharedPreferences.getInstance().setAdData(null, "8");//8图纸打开广告
            AppSharedPreferences.getInstance().setAdData(null, "9");//9首页信息流
        }
    }

    /***
     功  能：获取广告信息
     参  数：
     返回值：
     */
    /**
     * The app settings of the older splash screen (its ad setting with the day it was fetched);
     * null until they were fetched once.
     */
    public NewAppSettingModel getAppSetting() {
        // Parse failures are logged and answered with null, like an empty key.
        String jsonStr = this.getStringValue("App_NewAppSetting", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return JSON.parseObject(jsonStr, NewAppSettingModel.class);
            } catch (Exception e) {
                // Only the exception text is logged; the bad stored value stays in place until
                // overwritten.
                GCLogUtils.e("getAppSetting " + e);
            }
        }
        return null;
    }

    public void setAppSetting(NewAppSettingModel appSetting) {
        // Null is stored as "", which getAppSetting answers with null.
        this.setStringValue("App_NewAppSetting", appSetting == null ? "" : JSON.toJSONString(appSetting));
    }

    /** Whether the user is signed in to Dropbox (the older Dropbox screens). */
    public boolean getNetDiskDropboxLogin() {
        return this.getBooleanValue("NetDiskDropboxLogin", false);
    }

    public void setNetDiskDropboxLogin(boolean login) {
        this.setBooleanValue("NetDiskDropboxLogin", login);
    }

    /**
     * Parses stored settings when present; otherwise builds a new default set on each call, which
     * is not written back.
     */
    public AppSetting_Ad getAdSetting() {
        String jsonStr = this.getStringValue("App_AdSetting", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            // The parsed object is what every ad check below reads; the status checks treat a
            // status of 1 as on.
            return JSON.parseObject(jsonStr, AppSetting_Ad.class);
        } else {
            AppSetting_Ad appSetting_Ad = new AppSetting_Ad();
            // Default splash settings: status 0 means off, so checkAdSettingStatus("2") returns
            // false until real settings arrive. No ad source is set on this object.
            AppSetting_Ad_Public_Other setting_ad_start = new AppSetting_Ad_Public_Other();
            // Wait time 2, cooling time 120 and show time 4 are stored as given; their units are
            // defined by the code that reads them.
            setting_ad_start.setMaxWaitTime(2);
            setting_ad_start.setCoolingTime(120);
            setting_ad_start.setShowTime(4);
            setting_ad_start.setStatus(0);
            setting_ad_start.setLocalCacheTime(1262278861000L);
            appSetting_Ad.setAd_setting_splash(setting_ad_start);

            // A single default object is shared by the eleven non-splash slots below, so a change
            // to one slot of a default set changes them all. Its status 0 keeps every slot off,
            // and no exit slot is set.
            AppSetting_Ad_Public_Other setting_ad = new AppSetting_Ad_Public_Other();
            setting_ad.setAd_id("");
            setting_ad.setStatus(0);
            setting_ad.setCount(0);
            setting_ad.setValid_time(1000);
            setting_ad.setInterval(1000);
            AppSetting_Ad_Public_Source source = new AppSetting_Ad_Public_Source();
            // Source code 1 counts as single-source; checkAdDataSDK returns true only for code 2,
            // so the defaults report false.
            source.setCode(1);
            source.setHost_url("");
            source.setPolling_style("");
            setting_ad.setAd_source(source);
            // ad_type 2 is not the value 1 that checkAdTypeIsAds looks for, so default slots are
            // not treated as that type.
            setting_ad.setAd_type(2);
            setting_ad.setIs_turn(false);
            appSetting_Ad.setAd_setting_buy(setting_ad);
            // The cloud flow, drawing, home and login slots all point at the same default object
            // assigned to the buy slot.
            appSetting_Ad.setAd_setting_cloudFlow(setting_ad);
            appSetting_Ad.setAd_setting_drawing(setting_ad);
            appSetting_Ad.setAd_setting_homeBanner(setting_ad);
            appSetting_Ad.setAd_setting_homeFlow(setting_ad);
            appSetting_Ad.setAd_setting_hometop(setting_ad);
            appSetting_Ad.setAd_setting_login(setting_ad);
            appSetting_Ad.setAd_setting_homeBanner_all(setting_ad);
            appSetting_Ad.setAd_setting_homeBanner_collect(setting_ad);
            appSetting_Ad.setAd_setting_homeFlow_all(setting_ad);
            appSetting_Ad.setAd_setting_homeFlow_collect(setting_ad);
            return appSetting_Ad;
        }
    }

    /***
     功  能：用来判断广告状态
     参  数：adType:广告位类型
     返回值：
     */
    public boolean checkAdSettingStatus(String adType) {
        // Passes type 0. For slots "1" and "9" no branch matches 0, so status stays 0, the result
        // is false and that slot's cached data is cleared.
        return checkAdSettingStatus(adType, 0);
    }

    /***
     功  能：用来判断广告状态
     参  数：adType:广告位类型;type首页广告位类型1默认2收藏3全部
     返回值：
     */
    public boolean checkAdSettingStatus(String adType, int type) {

        int status = 0;
        // The quiet-period check comes first and returns false without clearing the slot's cached
        // data.
        if (checkAppDisturbAD_Status()) return false;

        // The status is read from the stored settings or, when none are stored, from the built-in
        // defaults with every status 0.
        AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_Ad != null) {
            //1首页Banner、2开屏广告、8图纸打开广告、9首页信息流
            if (adType.equalsIgnoreCase("1")) {
                if (type == 1) {
                    if (appSetting_Ad.getAd_setting_homeBanner() != null) {
                        status = appSetting_Ad.getAd_setting_homeBanner().getStatus();
                    }
                } else if (type == 2) {
                    if (appSetting_Ad.getAd_setting_homeBanner_collect() != null) {
                        status = appSetting_Ad.getAd_setting_homeBanner_collect().getStatus();
                    }
                } else if (type == 3) {
                    if (appSetting_Ad.getAd_setting_homeBanner_all() != null) {
                        status = appSetting_Ad.getAd_setting_homeBanner_all().getStatus();
                    }
                }
            } else if (adType.equalsIgnoreCase("2")) {
                // The splash and drawing slots are read without a null check, so stored settings
                // must contain both.
                status = appSetting_Ad.getAd_setting_splash().getStatus();
            } else if (adType.equalsIgnoreCase("8")) {
                status = appSetting_Ad.getAd_setting_drawing().getStatus();
            } else if (adType.equalsIgnoreCase("9")) {
                if (type == 1) {
                    if (appSetting_Ad.getAd_setting_homeFlow() != null) {
                        status = appSetting_Ad.getAd_setting_homeFlow().getStatus();
                    }
                } else if (type == 2) {
                    if (appSetting_Ad.getAd_setting_homeFlow_collect() != null) {
                        status = appSetting_Ad.getAd_setting_homeFlow_collect().getStatus();
                    }
                } else if (type == 3) {
                    if (appSetting_Ad.getAd_setting_homeFlow_all() != null) {
                        status = appSetting_Ad.getAd_setting_homeFlow_all().getStatus();
                    }
                }
            }
            // Only a status of exactly 1 turns a slot on; any other value falls through to
            // clearing.
            if (status == 1) {
                return true;
            }
        }
        // Every off outcome, including an unknown slot such as "5", blanks that slot's cached ad
        // data under "App_AdData_" plus the type.
        AppSharedPreferences.getInstance().setAdData(null, adType);
        return false;
    }

    /***
     功  能：用来判断广告sdk数据上传规则
     参  数：adType:广告位类型; type首页广告位类型
     返回值：
     */
    public boolean checkAdDataSDK(String adType, int type) {

        // Returns true only when the selected slot's ad source has code 2 (multi-source). Type 0
        // or an unknown slot leaves the source null and gives false.
        AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        AppSetting_Ad_Public_Source ad_source = null;

        if (adType.equalsIgnoreCase("1")) {
            if (type == 1) {
                if (appSetting_Ad.getAd_setting_homeBanner() != null) {
                    ad_source = appSetting_Ad.getAd_setting_homeBanner().getAd_source();
                }
            } else if (type == 2) {
                if (appSetting_Ad.getAd_setting_homeBanner_collect() != null) {
                    ad_source = appSetting_Ad.getAd_setting_homeBanner_collect().getAd_source();
                }
            } else if (type == 3) {
                if (appSetting_Ad.getAd_setting_homeBanner_all() != null) {
                    ad_source = appSetting_Ad.getAd_setting_homeBanner_all().getAd_source();
                }
            }
        } else if (adType.equalsIgnoreCase("2")) {
            ad_source = appSetting_Ad.getAd_setting_splash().getAd_source();
        } else if (adType.equalsIgnoreCase("8")) {
            ad_source = appSetting_Ad.getAd_setting_drawing().getAd_source();
        } else if (adType.equalsIgnoreCase("9")) {
            if (type == 1) {
                if (appSetting_Ad.getAd_setting_homeFlow() != null) {
                    ad_source = appSetting_Ad.getAd_setting_homeFlow().getAd_source();
                }
            } else if (type == 2) {
                if (appSetting_Ad.getAd_setting_homeFlow_collect() != null) {
                    ad_source = appSetting_Ad.getAd_setting_homeFlow_collect().getAd_source();
                }
            } else if (type == 3) {
                if (appSetting_Ad.getAd_setting_homeFlow_all() != null) {
                    ad_source = appSetting_Ad.getAd_setting_homeFlow_all().getAd_source();
                }
            }
        }

        // Also covers the default splash settings, which set no source.
        if (ad_source == null) return false;
        // Code 1 (single-source, the default) and any other value give false.
        if (ad_source.getCode() == 2) {
            return true;
        }
        return false;
    }

    /***
     功  能：用来判断广告sdk有效期
     参  数：adType:广告位类型; type首页广告位类型
     返回值：
     */
    public boolean checkAdSettingValid(String adType, int type) {

        // Decides whether a slot's cached SDK ad is still fresh by comparing seconds since its
        // local cache time with its valid_time.
        AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_Ad == null) return false;
        // Stays 1 (single-source) unless a slot is matched.
        int sdkMode = 1;//1单源，2多源
        // Starts at the current time. If no slot matches, valid_time stays this large value, and
        // with localCacheTime also now the elapsed seconds are about 0, so an unknown slot such as
        // "5" returns true.
        long valid_time = System.currentTimeMillis();//秒
        // Starts at the current time so an unmatched slot measures zero elapsed seconds.
        long localCacheTime = System.currentTimeMillis();//毫秒

        if (adType.equalsIgnoreCase("1")) {
            if (type == 1) {
                if (appSetting_Ad.getAd_setting_homeBanner() != null) {
                    localCacheTime = appSetting_Ad.getAd_setting_homeBanner().getLocalCacheTime();
                    valid_time = appSetting_Ad.getAd_setting_homeBanner().getValid_time();
                    sdkMode = appSetting_Ad.getAd_setting_homeBanner().getAd_source().getCode();
                }
            } else if (type == 2) {
                if (appSetting_Ad.getAd_setting_homeBanner_collect() != null) {
                    localCacheTime = appSetting_Ad.getAd_setting_homeBanner_collect().getLocalCacheTime();
                    valid_time = appSetting_Ad.getAd_setting_homeBanner_collect().getValid_time();
                    sdkMode = appSetting_Ad.getAd_setting_homeBanner_collect().getAd_source().getCode();
                }
            } else if (type == 3) {
                if (appSetting_Ad.getAd_setting_homeBanner_all() != null) {
                    localCacheTime = appSetting_Ad.getAd_setting_homeBanner_all().getLocalCacheTime();
                    valid_time = appSetting_Ad.getAd_setting_homeBanner_all().getValid_time();
                    sdkMode = appSetting_Ad.getAd_setting_homeBanner_all().getAd_source().getCode();
                }
            }
        } else if (adType.equalsIgnoreCase("2")) {
            localCacheTime = appSetting_Ad.getAd_setting_splash().getLocalCacheTime();
            valid_time = appSetting_Ad.getAd_setting_splash().getValid_time();
            sdkMode = appSetting_Ad.getAd_setting_splash().getAd_source().getCode();
        } else if (adType.equalsIgnoreCase("8")) {
            localCacheTime = appSetting_Ad.getAd_setting_drawing().getLocalCacheTime();
            valid_time = appSetting_Ad.getAd_setting_drawing().getValid_time();
            sdkMode = appSetting_Ad.getAd_setting_drawing().getAd_source().getCode();
        } else if (adType.equalsIgnoreCase("9")) {
            if (type == 1) {
                if (appSetting_Ad.getAd_setting_homeFlow() != null) {
                    localCacheTime = appSetting_Ad.getAd_setting_homeFlow().getLocalCacheTime();
                    valid_time = appSetting_Ad.getAd_setting_homeFlow().getValid_time();
                    sdkMode = appSetting_Ad.getAd_setting_homeFlow().getAd_source().getCode();
                }
            } else if (type == 2) {
                if (appSetting_Ad.getAd_setting_homeFlow_collect() != null) {
                    localCacheTime = appSetting_Ad.getAd_setting_homeFlow_collect().getLocalCacheTime();
                    valid_time = appSetting_Ad.getAd_setting_homeFlow_collect().getValid_time();
                    sdkMode = appSetting_Ad.getAd_setting_homeFlow_collect().getAd_source().getCode();
                }
            } else if (type == 3) {
                if (appSetting_Ad.getAd_setting_homeFlow_all() != null) {
                    localCacheTime = appSetting_Ad.getAd_setting_homeFlow_all().getLocalCacheTime();
                    valid_time = appSetting_Ad.getAd_setting_homeFlow_all().getValid_time();
                    sdkMode = appSetting_Ad.getAd_setting_homeFlow_all().getAd_source().getCode();
                }
            }
        }

        // 距本地缓存时间的秒数
        long Seconds = GCDateUtils.getDateDifferenceSeconds(GCDateUtils.getDateNow(), GCDateUtils.getTimeStampToDate(localCacheTime));
        // Seconds is the gap from the slot's local cache time to now, produced by GCDateUtils;
        // valid_time is compared against it as seconds.
        GCLogUtils.d("信息流广告：广告有效时间检测=" + adType+"_"+sdkMode + ":时间=" + Seconds + "," + valid_time);
        // Example with the default valid_time of 1000: a cache written 500 s ago is fresh and
        // returns true; one written 1500 s ago goes on to the expiry branch.
        if (Seconds <= valid_time) {
            return true;
        } else {
            // Only a multi-source home-flow slot "9" stays usable past expiry: the method still
            // returns true but first posts an event so listeners can refresh it.
            if (sdkMode == 2 && adType.equalsIgnoreCase("9")){
                GCLogUtils.d("信息流广告：SDK有效时间到期=" + adType+"_"+sdkMode + ":时间=" + Seconds + "," + valid_time);
                // Posts EventBusData with code 2237183 and the slot type; the code must match what
                // the subscriber checks for.
                GCEventBusUtils.sendEvent(new EventBusData<>(2237183, adType));
                return true;
            }
        }
        return false;
    }

    /***
     功  能：用来判断广告类型-类型贴片
     参  数：
     返回值：
     */
    public boolean checkAdTypeIsAds(String adType) {
        // Only slots "1" and "8" are consulted; any other slot keeps mode 0 and returns false.
        int adMode = 0;
        AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (adType.equalsIgnoreCase("1")) {
            adMode = appSetting_Ad.getAd_setting_homeBanner().getAd_type();
        } else if (adType.equalsIgnoreCase("8")) {
            adMode = appSetting_Ad.getAd_setting_drawing().getAd_type();
        }
        // Mode 1 is the kind named in the method's own comment; the built-in defaults use 2, so
        // they return false.
        if (adMode == 1) {
            return true;//贴片
        }
        return false;
    }

    /***
     功  能：获取最后一次回到首页的时间
     参  数：
     返回值：
     */
    public long getBackToHomeTimeLast() {
        // Uses the same fallback constant as getServerListLocalTime when nothing is stored.
        return this.getLongValue("BackToHomeTimeLast", 1262278861000L);
    }

    /***
     功  能：设置最后一次回到首页的时间
     参  数：
     返回值：
     */
    public void setBackToHomeTimeLast(long time) {
        this.setLongValue("BackToHomeTimeLast", time);
    }

    /***
     功  能：本地存储网盘文件列表缓存
     参  数：
     返回值：
     */
    public void setCacheMyCloudDataToLocal(String cacheKey, List<MyCloudFile> cloudFileDatas) {
        // Stores a cloud-folder listing per user under "ListData_" plus the user id and the cache
        // key, so user "42" with key "root" uses "ListData_42root". A null list is stored as "[]".
        if (cloudFileDatas == null) {
            cloudFileDatas = new ArrayList<>();
        }
        String jsonStr = JSON.toJSONString(cloudFileDatas);
        // Because the user id is in the key, switching accounts reads a different cache and never
        // another user's listing.
        AppSharedPreferences.getInstance().setStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + cacheKey, jsonStr);
    }

    /***
     功  能：获取本地存储的网盘文件列表缓存
     参  数：
     返回值：
     */
    public List<MyCloudFile> getCacheMyCloudDataToLocal(String cacheKey) {
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + cacheKey, "");
        // Text must contain both braces to be parsed, so a stored "[]" skips parsing and returns a
        // new empty list.
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("{") && jsonStr.contains("}")) {
            return JSON.parseObject(jsonStr, new TypeReference<List<MyCloudFile>>() {
            });
        }
        // Never returns null on this path, so callers can iterate the result directly.
        return new ArrayList<>();
    }

    /***
     功  能：获取网盘单个文件缓存的本地路径
     参  数：
     返回值：
     */
    public String getCacheMyCloudFilePathOne(String cacheKey) {
        // Returns the local path recorded for one cached cloud file, or "" when no record exists.
        FileModel_NetworkDisk networkDisk = getCacheMyCloudNetworkModelOne(cacheKey);
        if (networkDisk != null) {
            return networkDisk.getFilePath();
        }
        return "";
    }

    /***
     功  能：获取网盘单个文件缓存
     参  数：
     返回值：
     */
    public FileModel_NetworkDisk getCacheMyCloudNetworkModelOne(String cacheKey) {
        // Single-file records live under "OneData_" plus the user id and the cache key; empty text
        // gives null.
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + cacheKey, "");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return JSON.parseObject(jsonStr, FileModel_NetworkDisk.class);
    }

    /***
     功  能：设置网盘单个文件缓存
     参  数：
     返回值：
     */
    public boolean setCacheMyCloudNetworkModelOne(String cacheKey, String jsonStr) {
        // Empty JSON writes nothing and returns false.
        if (!TextUtils.isEmpty(jsonStr)) {
            // Merges the record into the per-user list first, so
            // findCacheMyCloudNetworkModelOne_List can find it by network path or parent id.
            setCacheMyCloudNetworkModelOne_List(jsonStr);
            // The return value reflects only this second write, not the merge into the list.
            return AppSharedPreferences.getInstance().setStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + cacheKey, jsonStr);
        }
        return false;
    }

    /***
     功  能：获取网盘单个文件缓存列表
     参  数：
     返回值：
     */
    public List<FileModel_NetworkDisk> getCacheMyCloudNetworkModelOne_List() {
        // The per-user list of every single-file record, keyed "List_OneData_" plus the user id.
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("List_OneData_" + AppSharedPreferences.getInstance().getUserId(), "");
        // As with the folder cache, text without braces such as "[]" returns a new empty list
        // without parsing.
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("{") && jsonStr.contains("}")) {
            return JSON.parseObject(jsonStr, new TypeReference<List<FileModel_NetworkDisk>>() {
            });
        }
        return new ArrayList<>();
    }

    /***
     功  能：加入网盘单个文件缓存列表，同一文件ID只保留最新的
     参  数：
     返回值：
     */
    public boolean setCacheMyCloudNetworkModelOne_List(String jsonStr) {
        // Adds a parsed record to the per-user list, keeping only the newest entry for each file
        // id.
        List<FileModel_NetworkDisk> networkDiskList = getCacheMyCloudNetworkModelOne_List();
        if (networkDiskList == null) {
            networkDiskList = new ArrayList<>();
        }
        // If parsing yields null, the list is written back unchanged.
        FileModel_NetworkDisk networkDisk = JSON.parseObject(jsonStr, FileModel_NetworkDisk.class);
        if (networkDisk != null) {
            // Walks backwards so remove(i) never skips an element, and drops every earlier entry
            // with the same file id, compared ignoring case. [A(id 1), B(id 2), C(id 1)] plus a
            // new id-1 record becomes [B, new].
            for (int i = networkDiskList.size() - 1; i >= 0; i--) {
                if (networkDisk.getFileId().equalsIgnoreCase(networkDiskList.get(i).getFileId())) {
                    networkDiskList.remove(i);
                }
            }
            // The new record goes to the end, so list order follows the order in which records
            // were saved.
            networkDiskList.add(networkDisk);
        }
        // The whole list is serialised and replaces the stored one on every call.
        String listJsonStr = JSON.toJSONString(networkDiskList);
        return AppSharedPreferences.getInstance().setStringValue("List_OneData_" + AppSharedPreferences.getInstance().getUserId(), listJsonStr);
    }

    /***
     功  能：查找参照文件在网盘缓存中的本地路径
     参  数：strFilePath 图纸路径; xrefName 参照名称
     返回值：
     */
    public String findCacheMyCloudNetworkModelOne_List(String strFilePath, String xrefName) {
        // Finds the local copy of an external reference (xref) used by a drawing opened from cloud
        // storage, or "" when none is found.
        List<FileModel_NetworkDisk> networkDiskList = getCacheMyCloudNetworkModelOne_List();
        String localPath = "";
        // Needs cached records and the drawing itself present on disk; otherwise it returns "" at
        // once.
        if (networkDiskList != null && networkDiskList.size() > 0 && GCFileUtils.isFileExist(strFilePath)) {
            // The value from getFileNameOfParent is used as the cache key for the drawing's own
            // single-file record.
            String parentName = GCFileUtils.getFileNameOfParent(strFilePath);
            if (!TextUtils.isEmpty(parentName)) {
                FileModel_NetworkDisk parentModel = getCacheMyCloudNetworkModelOne(parentName);
                if (parentModel != null && !TextUtils.isEmpty(xrefName)) {
                    // GCXrefManager builds the reference's expected network path from the
                    // drawing's record and the reference name.
                    String networkPath = GCXrefManager.getInstance().getNetworkPath(parentModel, xrefName);
                    // 先按网盘完整路径匹配
                    for (FileModel_NetworkDisk networkDisk : networkDiskList) {
                        // First pass matches the full network path. When the drawing's record has
                        // a group id, a candidate must share it; both passes also require the same
                        // source, a file name equal to the path's last name and a file that still
                        // exists locally. The first match wins.
                        if (!TextUtils.isEmpty(parentModel.getGroupId())) {
                            if (!TextUtils.isEmpty(networkDisk.getGroupId())
                                    && parentModel.getGroupId().equalsIgnoreCase(networkDisk.getGroupId())
                                    && !TextUtils.isEmpty(networkDisk.getFileFrom())
                                    && !TextUtils.isEmpty(parentModel.getFileFrom())
                                    && networkDisk.getFileFrom().equalsIgnoreCase(parentModel.getFileFrom())
                                    && !TextUtils.isEmpty(networkDisk.getFilePath_network())
                                    && networkPath.equalsIgnoreCase(networkDisk.getFilePath_network())
                                    && GCFileUtils.getFileName(networkPath).equalsIgnoreCase(networkDisk.getFileName())
                                    && GCFileUtils.isFileExist(networkDisk.getFilePath())) {
                                localPath = networkDisk.getFilePath();
                                break;
                            }
                        } else {
                            // Without a group id on the drawing's record, the same rules apply
                            // minus the group check.
                            if (!TextUtils.isEmpty(networkDisk.getFileFrom())
                                    && !TextUtils.isEmpty(parentModel.getFileFrom())
                                    && networkDisk.getFileFrom().equalsIgnoreCase(parentModel.getFileFrom())
                                    && !TextUtils.isEmpty(networkDisk.getFilePath_network())
                                    && networkPath.equalsIgnoreCase(networkDisk.getFilePath_network())
                                    && GCFileUtils.getFileName(networkPath).equalsIgnoreCase(networkDisk.getFileName())
                                    && GCFileUtils.isFileExist(networkDisk.getFilePath())) {
                                localPath = networkDisk.getFilePath();
                                break;
                            }
                        }
                    }
                    // The second pass runs only when the full-path pass found nothing.
                    if (TextUtils.isEmpty(localPath)) {
                        // The path is reduced to its file name so the second pass can compare it
                        // with each record's file name.
                        if (networkPath.contains("/")) {
                            networkPath = GCFileUtils.getFileName(networkPath);
                        }
                        // 再按同一父目录下的文件名匹配
                        for (FileModel_NetworkDisk networkDisk : networkDiskList) {
                            // Second pass: a record in the same parent folder (and the same group
                            // when the drawing has one) with that file name and an existing local
                            // file is returned at once.
                            if (!TextUtils.isEmpty(parentModel.getGroupId())) {
                                if (!TextUtils.isEmpty(networkDisk.getGroupId())
                                        && parentModel.getGroupId().equalsIgnoreCase(networkDisk.getGroupId())
                                        && !TextUtils.isEmpty(parentModel.getParentId())
                                        && !TextUtils.isEmpty(networkDisk.getParentId())
                                        && parentModel.getParentId().equalsIgnoreCase(networkDisk.getParentId())
                                        && networkPath.equalsIgnoreCase(networkDisk.getFileName())
                                        && GCFileUtils.isFileExist(networkDisk.getFilePath())) {
                                    return networkDisk.getFilePath();
                                }
                            } else if (!TextUtils.isEmpty(networkDisk.getParentId())
                                    && !TextUtils.isEmpty(parentModel.getParentId())
                                    && parentModel.getParentId().equalsIgnoreCase(networkDisk.getParentId())
                                    && networkPath.equalsIgnoreCase(networkDisk.getFileName())
                                    && GCFileUtils.isFileExist(networkDisk.getFilePath())) {
                                return networkDisk.getFilePath();
                            }
                        }
                    }
                }
            }
        }
        // "" when neither pass matched, including when the drawing's own record is missing or the
        // reference name is empty.
        return localPath;
    }

    /***
     功  能：本地存储CAD_File_Exit_APP是否退出APP
     参  数：
     返回值：
     */
    public boolean getCADFileActivityExit() {
        // Defaults to false when never set.
        return AppSharedPreferences.getInstance().getBooleanValue("App_CADFileActivity_Exit", false);
    }

    /***
     功  能：本地存储CAD_File_Exit_APP是否退出APP
     参  数：
     返回值：
     */
    public void setCADFileActivityExit(boolean copyComplete) {
        AppSharedPreferences.getInstance().setBooleanValue("App_CADFileActivity_Exit", copyComplete);
    }

    /***
     功  能：获取未登录时的优惠券列表
     参  数：
     返回值：
     */
    public List<CouponInfo> getCouponInfoListLogin_NO() {
        // Coupons collected while logged out, shared by every account on the device; returns an
        // empty list when none are stored.
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("CouponInfoListLogin_NO", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseArray(jsonStr, CouponInfo.class);
        }
        return new ArrayList<>();
    }

    /***
     功  能：设置未登录时的优惠券列表
     参  数：List<CouponInfo> f_couponInfos
     返回值：
     */
    public void setCouponInfoListLogin_NO(List<CouponInfo> f_couponInfos) {
        // Merges rather than replaces: stored coupons stay and incoming ones are added only if
        // their id is new. Stored [1, 2] with input [2, 3] becomes [1, 2, 3]. A null input clears
        // the list.
        if (f_couponInfos != null) {
            List<CouponInfo> couponInfos = getCouponInfoListLogin_NO();
            // When nothing is stored yet, the input is saved as given, including any duplicate ids
            // inside it.
            if (couponInfos.size() > 0) {
                for (CouponInfo f_couponInfo : f_couponInfos) {
                    if (!checkCouponInfoIntoList(f_couponInfo.getId(), couponInfos)) {
                        couponInfos.add(f_couponInfo);
                    }
                }
                // From here the merged stored list is what gets serialised.
                f_couponInfos = couponInfos;
            }
            String jsonString = JSON.toJSONString(f_couponInfos);
            this.setStringValue("CouponInfoListLogin_NO", jsonString);
        } else {
            this.setStringValue("CouponInfoListLogin_NO", "");
        }
    }

    /***
     功  能：获取已登录用户的优惠券列表
     参  数：
     返回值：
     */
    public List<CouponInfo> getCouponInfoListLogin_YES() {
        // Per-user key: "CouponInfoListLogin_YES" plus the current user id, so each account has
        // its own list.
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("CouponInfoListLogin_YES" + getInstance().getUserId(), "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseArray(jsonStr, CouponInfo.class);
        }
        return new ArrayList<>();
    }

    /***
     功  能：设置已登录用户的优惠券列表
     参  数：List<CouponInfo> f_couponInfos
     返回值：
     */
    public void setCouponInfoListLogin_YES(List<CouponInfo> f_couponInfos) {
        // Same id-based merge as the logged-out list, written under the current user's key.
        if (f_couponInfos != null) {
            List<CouponInfo> couponInfos = getCouponInfoListLogin_YES();
            if (couponInfos.size() > 0) {
                for (CouponInfo f_couponInfo : f_couponInfos) {
                    if (!checkCouponInfoIntoList(f_couponInfo.getId(), couponInfos)) {
                        couponInfos.add(f_couponInfo);
                    }
                }
                f_couponInfos = couponInfos;
            }
            String jsonString = JSON.toJSONString(f_couponInfos);
            this.setStringValue("CouponInfoListLogin_YES" + AppSharedPreferences.getInstance().getUserId(), jsonString);
        } else {
            this.setStringValue("CouponInfoListLogin_YES" + AppSharedPreferences.getInstance().getUserId(), "");
        }
    }

    /***
     功  能：清空已登录用户的优惠券列表
     参  数：
     返回值：
     */
    public void clearCouponInfoListLogin_YES() {
        // Blanks only the current user's list; other accounts' entries stay.
        this.setStringValue("CouponInfoListLogin_YES" + AppSharedPreferences.getInstance().getUserId(), "");
    }

    /***
     功  能：用来判断同一个优惠券是否已经存在列表
     参  数：
     返回值：
     */
    public boolean checkCouponInfoIntoList(long id, List<CouponInfo> f_couponInfos) {
        // Linear scan by id; a null list counts as not containing the id.
        if (f_couponInfos != null) {
            for (CouponInfo f_couponInfo : f_couponInfos) {
                if (id == f_couponInfo.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /***
     功  能：获取优惠券由未登录转为登录的状态
     参  数：
     返回值：
     */
    public boolean getCouponInfoListLogin_NO_TO_YES() {
        // Defaults to false when never set.
        return AppSharedPreferences.getInstance().getBooleanValue("CouponInfoListLogin_NO_TO_YES", false);
    }

    /***
     功  能：设置优惠券由未登录转为登录的状态
     参  数：boolean no_to_yes
     返回值：
     */
    public void setCouponInfoListLogin_NO_TO_YES(boolean no_to_yes) {
        AppSharedPreferences.getInstance().setBooleanValue("CouponInfoListLogin_NO_TO_YES", no_to_yes);
    }

    /***
     功  能：获取优惠券由未登录转为登录的状态--支付
     参  数：
     返回值：
     */
    public boolean getCouponInfoListLogin_NO_TO_YES_Pay() {
        return AppSharedPreferences.getInstance().getBooleanValue("CouponInfoListLogin_NO_TO_YES_Pay", false);
    }

    /***
     功  能：设置优惠券由未登录转为登录的状态--支付
     参  数：boolean no_to_yes
     返回值：
     */
    public void setCouponInfoListLogin_NO_TO_YES_Pay(boolean no_to_yes) {
        AppSharedPreferences.getInstance().setBooleanValue("CouponInfoListLogin_NO_TO_YES_Pay", no_to_yes);
    }

    /***
     功  能：保存待支付订单信息
     参  数：NewOrder order
     返回值：
     */
    public void setWaitPayOrderInfo(NewOrder order) {
        // A null order writes null, which removes the key, so getWaitPayOrderInfo then finds
        // nothing.
        if (order == null) AppSharedPreferences.getInstance().setStringValue("wait_pay_orderinfo", null);
        else {
            // Wraps the order with the current user id so it can be returned only to the account
            // that created it.
            JSONObject target = new JSONObject();
            target.put("userId", AppSharedPreferences.getInstance().getUserId());
            target.put("order", order);
            AppSharedPreferences.getInstance().setStringValue("wait_pay_orderinfo", target.toJSONString());
        }
    }

    public NewOrder getWaitPayOrderInfo() {
        // A null default separates an absent key from stored text.
        String jsonOrder = AppSharedPreferences.getInstance().getStringValue("wait_pay_orderinfo", null);
        if (jsonOrder == null) return null;

        JSONObject target = JSONObject.parseObject(jsonOrder);
        String userId = target.getString("userId");
        NewOrder order = target.getObject("order", NewOrder.class);
        // The order is returned only when the stored user id equals the current one; an order
        // saved by user "42" is hidden once the current id is "" after logout.
        return getInstance().getUserId().equals(userId) ? order : null;
    }


    /***
     功  能：设置JoinNewChat
     参  数：int joinNewChat
     返回值：
     */
    public void setJoinNewChat(int joinNewChat) {
        // Defaults to 0 when read before any set.
        this.setIntValue("JoinNewChat", joinNewChat);
    }

    /***
     功  能：获取JoinNewChat
     参  数：
     返回值：
     */
    public int getJoinNewChat() {
        return this.getIntValue("JoinNewChat", 0);
    }

    /***
     功  能：设置圈组chatID
     参  数：String chatId
     返回值：
     */
    public void setJoinChatGroupId(String chatId) {
        // Stored under the plain key "GroupId", read back with "" as default.
        this.setStringValue("GroupId", chatId);
    }

    /***
     功  能：获取圈组chatID
     参  数：
     返回值：
     */
    public String getJoinChatGroupId() {
        return this.getStringValue("GroupId", "");
    }


    /***
     功  能：判断功能点是否可用
     参  数：code:功能点code
     返回值：
     */
    public boolean checkFunctionPointUseable(String code) {
        // App-wide points are checked first: a matching code with LimitFree above 0 makes the
        // feature usable at once.
        List<AppFunctionPoint> appFunctionPoints = AppSharedPreferences.getInstance().getAppFunctionPoint();
        if (appFunctionPoints != null && appFunctionPoints.size() > 0) {
            for (AppFunctionPoint f_appFunctionPoint : appFunctionPoints) {
                // Codes are compared ignoring case.
                if (f_appFunctionPoint.getCodes().equalsIgnoreCase(code) && f_appFunctionPoint.getLimitFree() > 0) {
                    return true;
                }
            }
        }
        // Otherwise the user's purchased points decide, read fresh from storage on each call.
        appFunctionPoints = AppSharedPreferences.getInstance().getUserFunctionPoint();
        if (appFunctionPoints != null && appFunctionPoints.size() > 0) {
            for (AppFunctionPoint f_appFunctionPoint : appFunctionPoints) {
                // Only the first entry with a matching code is considered; later duplicates are
                // ignored.
                if (f_appFunctionPoint.getCodes().equalsIgnoreCase(code)) {
                    long expireTimeLong = AppSharedPreferences.getInstance().getFunctionPointExpireTimes(f_appFunctionPoint);
                    // getFunctionPointExpireTimes returns -1 when the point is outside its period,
                    // so the feature counts as usable only while time remains.
                    return expireTimeLong >= 0;
                }
            }
        }
        return false;
    }

    /***
     功  能：返回广告数据是否可以显示
     参  数：adType:广告位类型;type首页广告位类型
     返回值：
     */
    public boolean checkAdDataShow(String adType, int type) {
        // The "mcv_ad_close" point hides ads whatever the ad settings say; only when it is not
        // usable do the slot checks run.
        if (AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")) {
            return false;
        }
        return AppSharedPreferences.getInstance().checkAdSettingStatus(adType, type);
    }

    /***
     功  能：返回广告数据是否可以显示
     参  数：adType:广告位类型
     返回值：
     */
    public boolean checkAdDataShow(String adType) {
        // Type 0 here carries the same effect for slots "1" and "9" as in checkAdSettingStatus:
        // they are reported off.
        return checkAdDataShow(adType, 0);
    }

    /***
     功  能：返回弹窗广告数据是否可以显示
     参  数：
     返回值：
     */
    public boolean checkExitAdDataShow() {
        // The exit popup follows the same ad-free rule as the other slots.
        if (AppSharedPreferences.getInstance().checkFunctionPointUseable("mcv_ad_close")) {
            return false;
        }
        return AppSharedPreferences.getInstance().checkExitAdSettingStatus();
    }

    /***
     功  能：退出APP--检测互动弹窗显示
     参  数：
     返回值：
     */
    public boolean checkExitAdSettingStatus() {
        // Exit popup: quiet period first, then the exit slot must exist with status 1. Unlike
        // checkAdSettingStatus, nothing is cleared when it is off.
        if (checkAppDisturbAD_Status()) return false;

        AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_Ad != null) {
            // The built-in default settings set no exit slot, so the popup stays off until real
            // settings are stored.
            if (appSetting_Ad.getAd_setting_exit() != null) {
                if (appSetting_Ad.getAd_setting_exit().getStatus() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /***
     功  能：设置设备IMEI
     参  数：
     返回值：
     */
    public void setDeviceIMEI_Real(String imeiReal) {
        // Device identifiers below are plain strings that default to "" when never set.
        this.setStringValue("DeviceIMEI_Real", imeiReal);
    }

    /***
     功  能：获取设备IMEI
     参  数：
     返回值：
     */
    public String getDeviceIMEI_Real() {
        return this.getStringValue("DeviceIMEI_Real", "");
    }

    /***
     功  能：设置设备Mac
     参  数：
     返回值：
     */
    public void setDeviceMac(String mac) {
        this.setStringValue("DeviceMac", mac);
    }

    /***
     功  能：获取设备Mac
     参  数：
     返回值：
     */
    public String getDeviceMac() {
        return this.getStringValue("DeviceMac", "");
    }

    /***
     功  能：设置设备IP
     参  数：
     返回值：
     */
    public void setDeviceIP(String ip) {
        this.setStringValue("DeviceIP", ip);
    }

    /***
     功  能：获取设备IP
     参  数：
     返回值：
     */
    public String getDeviceIP() {
        return this.getStringValue("DeviceIP", "");
    }

    /***
     功  能：设置设备Android_ID
     参  数：
     返回值：
     */
    public void setDeviceAndroid_ID(String android_ID) {
        this.setStringValue("DeviceAndroid_ID", android_ID);
    }

    /***
     功  能：获取设备Android_ID
     参  数：
     返回值：
     */
    public String getDeviceAndroid_ID() {
        return this.getStringValue("DeviceAndroid_ID", "");
    }

    /***
     功  能：设置设备OAID
     参  数：
     返回值：
     */
    public void setDevice_OAID(String oaid) {
        this.setStringValue("Device_OAID", oaid);
    }

    /***
     功  能：获取设备OAID
     参  数：
     返回值：
     */
    public String getDevice_OAID() {
        return this.getStringValue("Device_OAID", "");
    }

    /***
     功  能：设置广告显示序号
     参  数：adType:广告位类型;type首页广告位类型;sdkIndex多源中多个方式，轮询
     返回值：
     */
    public void setSDKAdPollingStyleIndex(int adType, int type, int sdkindex) {
        // One rotation index per slot and home type, e.g. slot 9 with type 1 uses
        // "SDKADPollingStyleIndex_9_1".
        String key = "SDKADPollingStyleIndex_" + adType + "_" + type;
        this.setIntValue(key, sdkindex);
    }

    /***
     功  能：获取广告显示序号
     参  数：adType:广告位类型;type首页广告位类型
     返回值：
     */
    public int getSDKAdPollingStyleIndex(int adType, int type) {
        // Defaults to 0, the first entry in the rotation.
        String key = "SDKADPollingStyleIndex_" + adType + "_" + type;
        return this.getIntValue(key, 0);
    }

    /***
     功  能：获取用户类型
     参  数：
     返回值：
     */
    public int getUserType() {
        // 0 when logged out or when no profile with user info is stored; otherwise the vip type
        // from the stored profile, which isUserVip_High (2), isUserVip_Company (4) and
        // isUserVip_Super (7) compare against.
        int userType = 0;
        if (getInstance().getUserLoginStatus()) {
            NewUserInfoAllModel model = getInstance().getUserInfoAll();
            if(model!=null && model.getUserInfo()!=null){
                return model.getUserInfo().getVipType();
            }
        }
        return userType;
    }

    /***
     功  能：获取试用类型
     参  数：
     返回值：
     */
    public int getUserTrailType() {
        // Trial type from the stored profile, 0 when logged out or without a profile. It is part
        // of the home-screen popup key below.
        int userTrailType = 0;
        if (getInstance().getUserLoginStatus()) {
            NewUserInfoAllModel model = getInstance().getUserInfoAll();
            if(model!=null && model.getUserInfo()!=null){
                return model.getUserInfo().getTrialType();
            }
        }
        return userTrailType;
    }

    /***
     功  能：获取用户类型，用来显示不同的权益
     参  数：
     返回值：
     */
    public String getUserTypeShow() {
        // Logged out gives the guest text; logged in with vip info gives its goods codes; logged
        // in without vip info keeps the standard-account text.
        String userTypeShow = "标准账户";
        if (getInstance().getUserLoginStatus()) {
            NewUserInfoAllModel model = getInstance().getUserInfoAll();
            if(model!=null && model.getVipInfo()!=null){
                // Returns the goods codes as they come, which may be null or empty.
                return model.getVipInfo().getGoodsCodes();
            }
        } else {
            // Only reached when logged out.
            userTypeShow = "游客";
        }
        return userTypeShow;
    }

    /***
     功  能：获取用户类型
     参  数：
     返回值：
     */
    public boolean isUserVip_High() {
        // Each isUserVip_ method compares against one vip type, so a user matches at most one of
        // them.
        return getUserType() == 2;
    }

    /**
     * 判断是否是企业用户
     */
    public boolean isUserVip_Company() {
        return getUserType() == 4;
    }

    /**
     * 判断是否是超级用户
     */
    public boolean isUserVip_Super() {
        return getUserType() == 7;
    }

    /***
     功  能：判断首页弹窗间隔1
     参  数：
     返回值：
     */
    public boolean isHomeScreenCanShow(int days) {
        // The key holds the user id and trial type, so switching account or trial type restarts
        // the interval. Never shown (0) counts as long ago.
        long homeScreenShowTimeLong = getLongValue("home_screen_show_time_" + getInstance().getUserId() + "_" + getInstance().getUserTrailType(), 0);
        long localTimeLong = System.currentTimeMillis();
        // A stored time ahead of the clock, for example after the clock was set back, gives false
        // until the clock passes it.
        if (localTimeLong > homeScreenShowTimeLong) {
            long spacingTimeLong = localTimeLong - homeScreenShowTimeLong;
            // days × FREQUENCY_TIME is long arithmetic. With days 3 the gap must exceed
            // 259,200,000 ms: shown 4 days ago gives true, 2 days ago gives false.
            if (spacingTimeLong > days * AppSharedPreferences.FREQUENCY_TIME) {
                return true;
            }
        }
        return false;
    }

    /***
     功  能：更新弹窗显示时间
     参  数：
     返回值：
     */
    public void setHomeScreenShowTime() {
        // Writes the same per-user, per-trial key that isHomeScreenCanShow reads; call it after
        // showing the popup.
        this.setLongValue("home_screen_show_time_" + getInstance().getUserId() + "_" + getInstance().getUserTrailType(), System.currentTimeMillis());
    }

    /***
     功  能：获取Vip功能信息
     参  数：
     返回值：
     */
    public String getUmengKeyVipFeatures() {
        // Cached vip feature text, "" when none; clearUmengKeyVipData blanks it.
        return this.getStringValue("Gstarcad_Key_VipFeatures", "");
    }


    /***
     功  能：缓存Vip功能信息
     参  数：
     返回值：
     */
    public void setUmengKeyVipFeatures(String vipFeatures) {
        this.setStringValue("Gstarcad_Key_VipFeatures", vipFeatures);
    }

    /***
     功  能：获取Vip支付按钮名称
     参  数：
     返回值：
     */
    public String getUmengKeyVipPayButtonName() {
        return this.getStringValue("Gstarcad_Key_ButtonName", "");
    }


    /***
     功  能：缓存Vip支付按钮名称
     参  数：
     返回值：
     */
    public void setUmengKeyVipPayButtonName(String vipPayButtonName) {
        this.setStringValue("Gstarcad_Key_ButtonName", vipPayButtonName);
    }

    /***
     功  能：清除Vip功能信息和支付按钮名称
     参  数：
     返回值：
     */
    public void clearUmengKeyVipData() {
        // Blanks both cached vip values together so they never disagree after a clear.
        this.setStringValue("Gstarcad_Key_VipFeatures", "");
        this.setStringValue("Gstarcad_Key_ButtonName", "");
    }

    /***
     功  能：判断功能点过期时间
     参  数：
     返回值：
     */
    public long getFunctionPointExpireTimes(AppFunctionPoint appFunctionPoint) {
        // Remaining validity in milliseconds, or -1. Elapsed time is measured on the device since
        // the point was received (LocalDate) and subtracted from what was left at the server's
        // request time, so a wrong device clock does not shift the result.
        if (appFunctionPoint != null) {
            long sLocalDateStart = appFunctionPoint.getStartDate();
            long sLocalDateEnd = appFunctionPoint.getEndDate();
            long sQueryDate = appFunctionPoint.getRequestDate();
            long sLocalDate = appFunctionPoint.getLocalDate();
            long sNowDate = System.currentTimeMillis();
            // Values below 10,000,000,000 are taken as seconds and turned into milliseconds, e.g.
            // 1,000,000,000 becomes 1,000,000,000,000. LocalDate is not converted, since it is
            // compared with System.currentTimeMillis directly.
            if (sLocalDateStart < 10000000000F) sLocalDateStart *= 1000;
            if (sLocalDateEnd < 10000000000F) sLocalDateEnd *= 1000;
            if (sQueryDate < 10000000000F) sQueryDate *= 1000;

            // Requires the clock to be past the local receive time; otherwise -1.
            if (sNowDate > sLocalDate) {
                //在时间范围内
                if (sQueryDate > sLocalDateStart && sQueryDate < sLocalDateEnd) {
                    // The request time must lie strictly inside the start–end period, and the
                    // elapsed local time must be less than what was left at request time.
                    if ((sNowDate - sLocalDate) < (sLocalDateEnd - sQueryDate)) {
                        // Example: request at 1,000,000 ms, end at 5,000,000 ms, 1,500,000 ms
                        // elapsed locally: 5,000,000 − 1,000,000 − 1,500,000 = 2,500,000 ms
                        // remain. The value is always positive on this path.
                        return sLocalDateEnd - sQueryDate - (sNowDate - sLocalDate);
                    }
                }
            }
        }
        // Also returned for a null point, so checkFunctionPointUseable treats all these cases as
        // not usable.
        return -1;
    }

    /***
     功  能：CAD测量面板颜色
     参  数：
     返回值：
     */
    public int getMeasurePanelColor(String themeMode) {
        // One colour per theme mode, e.g. "MeasurePanelColor_" plus the mode; defaults to cyan
        // from OCS_COLOR.
        return this.getIntValue("MeasurePanelColor_" + themeMode, OCS_COLOR.COLORCYAN.toInt());
    }

    /***
     功  能：CAD测量面板颜色
     参  数：
     返回值：
     */
    public void setMeasurePanelColor(int color, String themeMode) {
        this.setIntValue("MeasurePanelColor_" + themeMode, color);
    }

    /***
     功  能：打开文件模式
     参  数：
     返回值：
     */
    public int getOpenFileMode() {
        // Defaults to open mode 1 when never set; setOpenFileMode writes the same key.
        return this.getIntValue("OpenMode4150", 1);
    }

    /***
     功  能：是否弹窗提示打开文件
     参  数：
     返回值：
     */
    public boolean getOpenFileModeDialog() {
        // Defaults to false, so the open-mode dialog is off until enabled.
        return this.getBooleanValue("OpenModeShow", false);
    }

    /***
     功  能：设置打开文件模式
     参  数：
     返回值：
     */
    public void setOpenFileMode(int openMode) {
        this.setIntValue("OpenMode4150", openMode);
    }

    /***
     功  能：是否弹窗提示打开文件
     参  数：
     返回值：
     */
    public void setOpenFileModeDialog(boolean isShow) {
        this.setBooleanValue("OpenModeShow", isShow);
    }

    /***
     功  能：追踪微瓦
     参  数：List<ActivityContributionModel> activityContributionModels
     返回值：
     */
    public void setActivityContributionList(List<ActivityContributionModel> activityContributionModels) {
        // A null list is stored as "[]" rather than cleared.
        if (activityContributionModels == null) activityContributionModels = new ArrayList<>();
        this.setStringValue("ListData_ActivityContribution", JSON.toJSONString(activityContributionModels));
    }

    /***
     功  能：追踪微瓦
     参  数：
     返回值：
     */
    public List<ActivityContributionModel> getActivityContributionList() {
        String jsonStr = this.getStringValue("ListData_ActivityContribution", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            // Parsed with a TypeReference so elements come back as ActivityContributionModel.
            return JSON.parseObject(jsonStr, new TypeReference<List<ActivityContributionModel>>() {
            });
        }
        return new ArrayList<>();
    }

    /***
     功  能：追踪微瓦
     参  数：int classifyType, long openTime
     返回值：
     */
    public void addActivityContributionList(int classifyType, long openTime) {
        // Negative open times are ignored and nothing is written.
        if (openTime < 0) return;
        List<ActivityContributionModel> activityContributionModels = getActivityContributionList();
        ActivityContributionModel activityContributionModel = new ActivityContributionModel();
        activityContributionModel.setRequestTime(System.currentTimeMillis());
        activityContributionModel.setClassifyType(classifyType);
        // Stored in whole seconds by integer division: 2,500 ms becomes 2.
        activityContributionModel.setDuration(openTime / 1000);
        activityContributionModels.add(activityContributionModel);
        // Rewrites the whole list with the new entry appended at the end.
        setActivityContributionList(activityContributionModels);
    }

    /***
     功  能：设置推送权限弹窗状态码
     参  数：
     返回值：
     */
    public void setNotificationPermissionShowed() {
        this.setBooleanValue("notification_permission_showed", true);
    }

    /***
     功  能：获取推送权限弹窗状态码
     参  数：
     返回值：
     */
    public boolean isNotificationPermissionShowed() {
        return this.getBooleanValue("notification_permission_showed", false);
    }

    /***
     功  能：设置可拖动区域高度底边距
     参  数：
     返回值：
     */
    public void setLateralAreaHeight(double height, int type) {
        // Types 3 and 4 share the "YZ" key and every other type shares "GZ"; the double is
        // narrowed to float for storage.
        this.setFloatValue("LateralAreaHeight_" + ((type == 3 || type == 4) ? "YZ" : "GZ"), (float) height);
    }

    /***
     功  能：获取可拖动区域高度底边距
     参  数：
     返回值：
     */
    public double getLateralAreaHeight(int type) {
        // -1 when never set, so callers can tell a missing height from a stored one.
        return this.getFloatValue("LateralAreaHeight_" + ((type == 3 || type == 4) ? "YZ" : "GZ"), -1);
    }

    /***
     功  能：设置新用户活动信息
     参  数：
     返回值：
     */
    public void setUserActiveInfo(int enterType, String moduleKey) {
        // The module key is stored as given, and getUserActiveInfo parses it as JSON for
        // NewUserActiveInfo, so callers must pass that JSON text.
        if (moduleKey != null) {
            this.setStringValue("NewUserActiveInfo" + enterType, moduleKey);
        } else {
            this.setStringValue("NewUserActiveInfo" + enterType, "");
        }
    }

    /***
     功  能：获取新用户活动信息
     参  数：
     返回值：
     */
    public NewUserActiveInfo getUserActiveInfo(int enterType) {
        String jsonStr = this.getStringValue("NewUserActiveInfo" + enterType, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            // Returns null when nothing or "" is stored for this entry type.
            return JSON.parseObject(jsonStr, NewUserActiveInfo.class);
        }
        return null;
    }

    /***
     功  能：设置活动能量是否已打开
     参  数：
     返回值：
     */
    public void setAppActivityEnergyOpened(boolean openedState) {
        this.setBooleanValue("AppActivityEnergyOpened", openedState);
    }

    /***
     功  能：获取活动能量是否已打开
     参  数：
     返回值：
     */
    public boolean getAppActivityEnergyOpened() {
        return this.getBooleanValue("AppActivityEnergyOpened", false);
    }

    /***
     功  能：App启动次数加1
     参  数：
     返回值：
     */
    public void setAppStartCount(int type) {
        // Per-type counter: "AppStartCount_1" goes from 4 to 5. The read and write are separate
        // steps.
        String key = "AppStartCount_" + type;
        int countInt = this.getIntValue(key, 0);
        countInt += 1;
        AppSharedPreferences.getInstance().setIntValue(key, countInt);
    }

    /***
     功  能：获取App启动次数
     参  数：
     返回值：
     */
    public int getAppStartCount(int type) {
        // Returns 0 for a type never counted.
        return this.getIntValue("AppStartCount_" + type, 0);
    }

    /**
     * 功能描述: 设置是否因广告进入后台
     */
    public void setAppBackgroundFromAD(boolean openedState) {
        this.setBooleanValue("app_backgound_ad", openedState);
    }

    /**
     * 功能描述: 获取是否因广告进入后台
     */
    public boolean getAppBackgroundFromAD() {
        return this.getBooleanValue("app_backgound_ad", false);
    }

    /***
     功  能：获取FavId
     参  数：
     返回值：
     */
    public String getAppParamsFavID() {
        return this.getStringValue("App_AppParamsFavID", "");
    }

    /***
     功  能：设置注册业务来源
     参  数：
     返回值：
     */
    public void setRegister_BusinessSource(int status) {
        this.setIntValue("Register_BusinessSource", status);
    }

    /***
     功  能：获取注册业务来源
     参  数：
     返回值：
     */
    public int getRegister_BusinessSource() {
        return this.getIntValue("Register_BusinessSource", 0);
    }

    /***
     功  能：步骤引导页引导三个popwindow显示
     参  数：
     返回值：
     */
    public void setGuideShow(boolean isShow) {
        this.setBooleanValue("GuideShow", isShow);
    }

    /***
     功  能：步骤引导页引导三个popwindow是否显示
     参  数：
     返回值：
     */
    public boolean getGuideShow() {
        return this.getBooleanValue("GuideShow", false);
    }

    /***
     功  能：CAD文字高度
     参  数：
     返回值：
     */
    public double getWordsHeight(int type) {
        // Default 0, widened from float to double on return.
        return this.getFloatValue("WordsHeight_" + type, 0);
    }

    /***
     功  能：设置CAD文字高度
     参  数：
     返回值：
     */
    public void setWordsHeight(int type, double wordsHeight) {
        this.setFloatValue("WordsHeight_" + type, (float) wordsHeight);
    }

    /***
     功  能：设置CAD文字高度匹配情况
     参  数：
     返回值：
     */
    public void setWordsHeightMatchStatus(int type, int status) {
        this.setIntValue("WordsHeightMatchStatus_" + type, status);
    }

    /***
     功  能：获取CAD文字高度匹配情况
     参  数：
     返回值：
     */
    public int getWordsHeightMatchStatus(int type) {
        // -1 means no match status has been stored for this type.
        return this.getIntValue("WordsHeightMatchStatus_" + type, -1);
    }

    /***
     功  能：获取批注显示状态
     参  数：
     返回值：
     */
    public boolean getCMDNoteStatus() {
        // Reading has a side effect: the stored flag is pushed to the native layer through the JNI
        // call before it is returned.
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(this.getBooleanValue("CMDNoteStatus", false));
        return this.getBooleanValue("CMDNoteStatus", false);
    }

    /***
     功  能：设置批注显示状态
     参  数：
     返回值：
     */
    public void setCMDNoteStatus(boolean isShow) {
        // Updates the native layer first, then stores the flag, so both hold the same value.
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(isShow);
        this.setBooleanValue("CMDNoteStatus", isShow);
    }

    /***
     功  能：查找输入状态
     参  数：
     返回值：
     */
    public String getCADFindInputValue() {
        return AppSharedPreferences.getInstance().getStringValue("AppCADFindInputValue", "");
    }

    /***
     功  能：设置CAD查找命令数据
     参  数：
     返回值：
     */
    public void setCADFindInputValue(String findValue_GBBK) {
        // Empty input is ignored and the previous value stays, so this method cannot clear the
        // stored search text.
        if (!TextUtils.isEmpty(findValue_GBBK)) {
            AppSharedPreferences.getInstance().setStringValue("AppCADFindInputValue", findValue_GBBK);
        }
    }

    /**
     * 功能描述: 长度测量记录
     */
    public List<CADMeasureRecord> getCADMeasureRecordList() {
        // Stored as a JSON array; returns an empty list when nothing is stored.
        String jsonStr = this.getStringValue("getCADMeasureRecordList", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseArray(jsonStr, CADMeasureRecord.class);
        }
        return new ArrayList<>();
    }

    /***
     功  能：设置CAD测量记录数据
     参  数：
     返回值：
     */
    public void setCADMeasureRecordList(List<CADMeasureRecord> measureRecordList) {
        if (measureRecordList != null) {
            // A null list is stored as "".
            this.setStringValue("getCADMeasureRecordList", JSON.toJSONString(measureRecordList));
        } else {
            this.setStringValue("getCADMeasureRecordList", "");
        }
    }

    /***
     功  能：是否自动下载参照
     参  数：
     返回值：
     */
    public void setXrefAutoDownload(boolean autoDownload) {
        AppSharedPreferences.getInstance().setBooleanValue("XrefAutoDownload", autoDownload);
    }

    /***
     功  能：是否自动下载参照
     参  数：
     返回值：
     */
    public boolean getXrefAutoDownload() {
        return AppSharedPreferences.getInstance().getBooleanValue("XrefAutoDownload", false);
    }

    /***
     功  能：获取快捷指令状态
     参  数：
     返回值：
     */
    public boolean getQuickCommandStatus() {
        return AppSharedPreferences.getInstance().getBooleanValue("AppQuickCommandStatus", true);
    }

    /***
     功  能：设置快捷指令状态
     参  数：
     返回值：
     */
    public void setQuickCommandStatus(boolean QuickCommendEdit) {
        AppSharedPreferences.getInstance().setBooleanValue("AppQuickCommandStatus", QuickCommendEdit);
    }

    /***
     功  能：编辑模式
     参  数：
     返回值：
     */
    public boolean getAppListDataEditMode() {
        return AppSharedPreferences.getInstance().getBooleanValue("AppListDataEditMode", false);
    }

    /***
     功  能：编辑模式
     参  数：
     返回值：
     */
    public void setAppListDataEditMode(boolean listDataEditMode) {
        AppSharedPreferences.getInstance().setBooleanValue("AppListDataEditMode", listDataEditMode);
    }

    /***
     功  能：常用字状态
     参  数：
     返回值：
     */
    public boolean getCommonWordsStatus() {
        return AppSharedPreferences.getInstance().getBooleanValue("CommonWordsStatus", true);
    }

    /***
     功  能：第一次点击常用字
     参  数：
     返回值：
     */
    public boolean getCommonWordsStatus_FirstUse() {
        return AppSharedPreferences.getInstance().getBooleanValue("CommonWordsStatus_FirstUse", true);
    }

    /***
     功  能：第一次点击常用字
     参  数：
     返回值：
     */
    public void setCommonWordsStatus_FirstUse(boolean firstUse) {
        AppSharedPreferences.getInstance().setBooleanValue("CommonWordsStatus_FirstUse", firstUse);
    }

    /***
     功  能：设置常用字状态
     参  数：
     返回值：
     */
    public void setCommonWordsStatus(boolean commonWords) {
        AppSharedPreferences.getInstance().setBooleanValue("CommonWordsStatus", commonWords);
    }

    /***
     功  能：设置常用字数据
     参  数：
     返回值：
     */
    public void setCommonWordsDataList(List<CADCommonWord> commonWordsDataList) {
        // A null list is stored as "[]"; entries with an empty word are dropped first.
        if (commonWordsDataList == null) {
            commonWordsDataList = new ArrayList<>();
        }
        // Walks backwards so removals do not skip entries; this changes the caller's list in
        // place.
        for (int i = commonWordsDataList.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(commonWordsDataList.get(i).getWord())) {
                commonWordsDataList.remove(i);
            }
        }
        // The list written here has no blank entry, while getCommonWordsDataList appends one when
        // reading.
        AppSharedPreferences.getInstance().setStringValue("CommonWordsDataList", JSON.toJSONString(commonWordsDataList));
    }

    /***
     功  能：获取常用字数据
     参  数：
     返回值：
     */
    public List<CADCommonWord> getCommonWordsDataList() {
        List<CADCommonWord> commonWordsDataList = new ArrayList<>();
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("CommonWordsDataList", "");
        // Only text containing "{" is parsed, so a stored "[]" takes the else branch.
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("{")) {
            List<CADCommonWord> tempCommonWordsDataList = JSON.parseObject(jsonStr, new TypeReference<List<CADCommonWord>>() {
            });
            if (tempCommonWordsDataList == null) tempCommonWordsDataList = new ArrayList<>();
            // Every returned list ends with one extra blank CADCommonWord that is never stored.
            tempCommonWordsDataList.add(new CADCommonWord());
            return tempCommonWordsDataList;
        } else {
            // On first use, one default word with id -1 is seeded and stored, and the first-use
            // flag is cleared. If the user later removes every word, the stored "[]" gives back
            // only the blank entry, with no reseeding.
            if (getCommonWordsStatus_FirstUse()) {
                setCommonWordsStatus_FirstUse(false);
                CADCommonWord commonWord = new CADCommonWord();
                commonWord.setWord(ApplicationStone.getInstance().getString(R.string.settings_common_words_default));
                // Id -1 marks the seeded default word.
                commonWord.setId(-1);
                commonWordsDataList.add(commonWord);
                setCommonWordsDataList(commonWordsDataList);
            }
        }
        // With no stored words and first use already past, the list holds only this blank entry.
        commonWordsDataList.add(new CADCommonWord());
        return commonWordsDataList;
    }

    /***
     功  能：显示命令全称
     参  数：
     返回值：
     */
    public boolean isShowCommandName() {
        return AppSharedPreferences.getInstance().getBooleanValue("showCommandName", true);
    }

    /***
     功  能：显示命令全称状态
     参  数：
     返回值：
     */
    public void setShowCommandName(boolean Fullname) {
        AppSharedPreferences.getInstance().setBooleanValue("showCommandName", Fullname);
    }

    /***
     功  能：获取标记的图纸缓存
     参  数：strFilePath
     返回值：JNINotifyParamsModel
     */
    public List<JNINotifyParamsModel> getCADViewTagList(String strFilePath) {
        // Tags are keyed by an MD5 of the file path, so the same path always maps to the same key.
        String strFileMD5 = GCStringUtils.getMD5String(strFilePath);
        // An empty hash gives an empty list instead of a shared key.
        if (TextUtils.isEmpty(strFileMD5)) return new ArrayList<>();
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("getCADViewTagList_" + strFileMD5, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JSON.parseArray(jsonStr, JNINotifyParamsModel.class);
        }
        return new ArrayList<>();
    }

    /**
     * 功能描述: 设置图纸标记
     */
    public void setCADViewTagList(String strFilePath, List<JNINotifyParamsModel> dataList) {
        String strFileMD5 = GCStringUtils.getMD5String(strFilePath);
        if (TextUtils.isEmpty(strFileMD5)) return;
        if (dataList != null) {
            String jsonStr = JSON.toJSONString(dataList);
            AppSharedPreferences.getInstance().setStringValue("getCADViewTagList_" + strFileMD5, jsonStr);
        } else {
            AppSharedPreferences.getInstance().setStringValue("getCADViewTagList_" + strFileMD5, "");
        }
    }

    /***
     功  能：添加图纸标记
     参  数：strFilePath
     返回值：
     */
    public void addCADViewTag(String strFilePath, JNINotifyParamsModel paramsModel) {
        List<JNINotifyParamsModel> paramsModels = getCADViewTagList(strFilePath);
        // The new tag goes to the front, so the list runs newest first.
        paramsModels.add(0, paramsModel);
        setCADViewTagList(strFilePath, paramsModels);
    }

    /**
     * 功能描述: 缓存图纸信息到本地
     */
    public List<String> getCacheLocalData_DWG_Path() {
        // The stored list of marked drawing paths, as a JSON array of strings.
        List<String> appAdItems = new ArrayList<>();
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("ListData_LocalALL", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            appAdItems = JSON.parseArray(jsonStr, String.class);
            // A null parse result becomes an empty list, so callers never get null here.
            if (appAdItems == null) appAdItems = new ArrayList<>();
        }
        return appAdItems;
    }

    /**
     * 功能描述: 缓存图纸信息到本地
     */
    public void setCacheLocalData_DWG_Path(List<String> localDatas) {
        // A null list is ignored and the stored list stays.
        if (localDatas != null) {
            AppSharedPreferences.getInstance().setStringValue("ListData_LocalALL", JSON.toJSONString(localDatas));
        }
    }

    /***
     功  能：获取标记图纸缓存中仍存在的文件
     参  数：
     返回值：
     */
    public List<FileModel> getCacheLocalData_DWG() {
        // Builds file models only for paths that still exist on disk; missing paths stay in
        // storage.
        List<FileModel> fileModels = new ArrayList<>();
        List<String> localDatas = getCacheLocalData_DWG_Path();
        if (localDatas != null && localDatas.size() > 0) {
            for (String localPath : localDatas) {
                // The existence check runs for every stored path on each call.
                if (GCFileUtils.isFileExist(localPath)) {
                    fileModels.add(GCFileUtils.getFileModel(localPath));
                }
            }
        }
        return fileModels;
    }

    /***
     功  能：设置标记图纸缓存
     参  数：strFilePath
     返回值：
     */
    public void setCacheLocalData_DWG(List<FileModel> localDatas) {
        // An empty or null list is ignored, so this method cannot clear the stored paths.
        if (localDatas != null && localDatas.size() > 0) {
            List<String> paths = new ArrayList<>();
            for (FileModel f_cloudFileData : localDatas) {
                paths.add(f_cloudFileData.getFilePath());
            }
            setCacheLocalData_DWG_Path(paths);
        }
    }

    /***
     功  能：加标记图纸缓存
     参  数：strFilePath
     返回值：
     */
    public void addCacheLocalData_DWG(String strFilePath) {
        String fileName = GCFileUtils.getFileName(strFilePath);
        // Only files that isSupportFileType_Dwg accepts or that end in ".pdf" (in any case) are
        // tracked.
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) || fileName.toLowerCase().endsWith(".pdf")) {
            List<String> localDatas = getCacheLocalData_DWG_Path();
            if (localDatas != null) {
                for (int i = localDatas.size() - 1; i >= 0; i--) {
                    // isCompareFiles decides duplicates; a duplicate returns early, without a
                    // write or an event.
                    if (GCFileUtils.isCompareFiles(localDatas.get(i), strFilePath)) {
                        return;
                    }
                }
                // New paths go to the end of the stored list.
                localDatas.add(strFilePath);
                AppSharedPreferences.getInstance().setCacheLocalData_DWG_Path(localDatas);
                // Posts EventBusData with code 819 after each change; the delete and move methods
                // post the same code.
                GCEventBusUtils.sendEvent(new EventBusData<>(819, true));
            }
        }
    }

    /***
     功  能：删除图纸缓存
     参  数：strFilePath
     返回值：
     */
    public void deleteCacheLocalData_DWG(String strFilePath) {
        String fileName = GCFileUtils.getFileName(strFilePath);
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) || fileName.toLowerCase().endsWith(".pdf")) {
            List<String> localDatas = getCacheLocalData_DWG_Path();
            if (localDatas != null && localDatas.size() > 0) {
                // Removes only the first match found from the end.
                for (int i = localDatas.size() - 1; i >= 0; i--) {
                    String localPath = localDatas.get(i);
                    if (GCFileUtils.isCompareFiles(localPath, strFilePath)) {
                        localDatas.remove(i);
                        // Stops after one removal, so a second entry for the same file would stay.
                        break;
                    }
                }
                // The list and event are written even when no entry matched.
                AppSharedPreferences.getInstance().setCacheLocalData_DWG_Path(localDatas);
                GCEventBusUtils.sendEvent(new EventBusData<>(819, true));
            }
        }
    }

    /***
     功  能：移动重命名图纸缓存
     参  数：strFilePath
     返回值：
     */
    public void moveAndRenameCacheLocalData_DWG(String oldFilePath, String newFilePath) {
        String fileName = GCFileUtils.getFileName(oldFilePath);
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) || fileName.toLowerCase().endsWith(".pdf")) {
            List<String> localDatas = getCacheLocalData_DWG_Path();
            if (localDatas != null && localDatas.size() > 0) {
                for (int i = localDatas.size() - 1; i >= 0; i--) {
                    // Removes entries matching either the old or the new path, so the new path
                    // ends up in the list exactly once.
                    if (GCFileUtils.isCompareFiles(localDatas.get(i), oldFilePath) || GCFileUtils.isCompareFiles(localDatas.get(i), newFilePath)) {
                        localDatas.remove(i);
                    }
                }
                // The new path is appended even if the old one was not in the list.
                localDatas.add(newFilePath);
                AppSharedPreferences.getInstance().setCacheLocalData_DWG_Path(localDatas);
                GCEventBusUtils.sendEvent(new EventBusData<>(819, true));
            }
        }
    }

    /***
     功  能：复制图纸缓存
     参  数：strFilePath
     返回值：
     */
    public void copyCacheLocalData_DWG(String oldFilePath, String newFilePath) {
        String fileName = GCFileUtils.getFileName(oldFilePath);
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) || fileName.toLowerCase().endsWith(".pdf")) {
            // The old name decides whether to copy; addCacheLocalData_DWG then checks the new name
            // too.
            addCacheLocalData_DWG(newFilePath);
        }
    }

    /***
     功  能：删除图纸标记
     参  数：strFilePath
     返回值：
     */
    public void deleteCADViewTag(String strFilePath) {
        // The tag key is removed before the empty-path check, so it goes even for an empty path.
        String strFileMD5 = GCStringUtils.getMD5String(strFilePath);
        removeKey("getCADViewTagList_" + strFileMD5);
        // Notes and the marked-drawing list are only touched for a non-empty path.
        if (!TextUtils.isEmpty(strFilePath)) {
            CADNoteInfoUtils.deleteCADNoteInfo(strFilePath);
            deleteCacheLocalData_DWG(strFilePath);
        }
    }

    /***
     功  能：复制图纸标记
     参  数：strFilePath
     返回值：
     */
    public void copyCADViewTag(String oldFilePath, String newFilePath) {
        // Copies tags under the new path's hash, keeping the old ones, then copies notes and the
        // marked-drawing entry.
        setCADViewTagList(newFilePath, getCADViewTagList(oldFilePath));
        CADNoteInfoUtils.copyCADNoteInfo(oldFilePath, newFilePath);
        copyCacheLocalData_DWG(oldFilePath, newFilePath);
    }

    /***
     功  能：移动重命名图纸标记
     参  数：strFilePath
     返回值：
     */
    public void moveAndRenameCADViewTag(String oldFilePath, String newFilePath) {
        // Writes the tags under the new path before removing the old key.
        setCADViewTagList(newFilePath, getCADViewTagList(oldFilePath));
        // This key uses the same GCStringUtils MD5 as the tag readers, so it removes the old
        // path's tag list.
        removeKey("getCADViewTagList_" + GCStringUtils.getMD5String(oldFilePath));
        CADNoteInfoUtils.moveAndRenameCADNoteInfo(oldFilePath, newFilePath);
        moveAndRenameCacheLocalData_DWG(oldFilePath, newFilePath);
    }

    /***
     功  能：滚屏缩放比例
     参  数：strFilePath
     返回值：
     */
    public double getMyBlockScale(String strFilePath) {
        // Uses GCFileUtils.getFilePathMD5, not the GCStringUtils hash used for tags; defaults to
        // scale 1.
        return this.getFloatValue("MyBlockScale_" + GCFileUtils.getFilePathMD5(strFilePath), 1);
    }

    /***
     功  能：滚屏缩放比例
     参  数：strFilePath
     返回值：
     */
    public void setMyBlockScale(String strFilePath, double scale) {
        this.setFloatValue("MyBlockScale_" + GCFileUtils.getFilePathMD5(strFilePath), (float) scale);
    }

    /***
     功  能：滚屏缩放比例
     参  数：strFilePath
     返回值：
     */
    public boolean removeMyBlockScale(String strFilePath) {
        // Returns the commit result of removing the key.
        return this.removeKey("MyBlockScale_" + GCFileUtils.getFilePathMD5(strFilePath));
    }

    /***
     功  能：获取默认快捷指令
     参  数：
     返回值：
     */
    public List<QuickCommendModel> getQuickCommendList(int type, Context context) {
        List<QuickCommendModel> modelList;
        // When nothing is stored, a list with one CMD_OPEN entry is seeded and stored, so the
        // recent list is never empty on first use.
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("QuickCommendList_" + type, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            modelList = JSON.parseArray(jsonStr, QuickCommendModel.class);
        } else {
            modelList = new ArrayList<>();
            // The seeded entry sits at index 0, which saveQuickCommend keeps at the front.
            modelList.add(new QuickCommendModel(R.drawable.selector_arrow_left, "CMD_OPEN", System.currentTimeMillis()));
            String json = JSONArray.toJSONString(modelList);
            AppSharedPreferences.getInstance().setStringValue("QuickCommendList_" + type, json);
        }
        // The filter removes hidden commands and writes the result back under this type's key.
        checkQuickCmdFunctionShow(context, modelList, type, false);
        return modelList;
    }

    /***
     功  能：保存快捷指令
     参  数：
     返回值：
     */
    public void saveQuickCommend(Context context, QuickCommendModel model, int type) {
        // Moves a command to the recent list: any entry with the same key is removed first, so
        // each command appears once.
        List<QuickCommendModel> modelList = getQuickCommendList(type, context);
        Iterator<QuickCommendModel> iterator = modelList.iterator();
        while (iterator.hasNext()) {
            QuickCommendModel c = iterator.next();
            // Keys are compared here case-sensitively, unlike getQuickCommendListShowData.
            if (model.getCommendKey().equals(c.getCommendKey())) iterator.remove();
        }

        // At Max_Count the ascending order drops index 1, keeping index 0; the descending order
        // drops the last entry.
        if (modelList.size() >= QuickCommendAdapter.Max_Count) {
            if (QuickCommendAdapter.SortTypeAsc) modelList.remove(1);
            else modelList.remove(modelList.size() - 1);
        }
        // Ascending appends; descending inserts at index 1 so index 0 stays first, e.g. [OPEN, A,
        // B] plus C gives [OPEN, C, A, B].
        if (QuickCommendAdapter.SortTypeAsc) modelList.add(model);
        else {
            // Index 1 is invalid on an empty list, so the model goes to index 0.
            if (modelList.isEmpty())modelList.add(model);
            else modelList.add(1, model);
        }
        String json = JSONArray.toJSONString(modelList);
        AppSharedPreferences.getInstance().setStringValue("QuickCommendList_" + type, json);
    }

    /***
     功  能：获取常用快捷指令
     参  数：
     返回值：
     */
    public List<QuickCommendModel> getQuickCommendList_Permanent(int type, Context context) {
        List<QuickCommendModel> modelList;
        String jsonStr = AppSharedPreferences.getInstance().getStringValue("QuickCommendList_Permanent_" + type, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            modelList = JSON.parseArray(jsonStr, QuickCommendModel.class);
        } else {
            modelList = new ArrayList<>();
        }
        checkQuickCmdFunctionShow(context, modelList, type, true);
        return modelList;
    }

    /***
     功  能：保存常用快捷指令
     参  数：
     返回值：
     */
    public void saveQuickCommend_Permanent(Context context, QuickCommendModel model, int type) {
        // Pinned commands are limited to Max_Count − 1.
        List<QuickCommendModel> modelList = getQuickCommendList_Permanent(type, context);
        Iterator<QuickCommendModel> iterator = modelList.iterator();
        while (iterator.hasNext()) {
            QuickCommendModel c = iterator.next();
            if (model.getCommendKey().equals(c.getCommendKey())) iterator.remove();
        }
        // Marked permanent before storing, so the flag travels with the stored entry.
        model.setPermanent(true);
        // When full, ascending drops the oldest at index 0 and descending drops the last.
        if (modelList.size() >= QuickCommendAdapter.Max_Count - 1) {
            if (QuickCommendAdapter.SortTypeAsc) modelList.remove(0);
            else modelList.remove(modelList.size() - 1);
        }
        // Ascending appends; descending puts the new command first.
        if (QuickCommendAdapter.SortTypeAsc) modelList.add(model);
        else modelList.add(0, model);
        String json = JSONArray.toJSONString(modelList);
        AppSharedPreferences.getInstance().setStringValue("QuickCommendList_Permanent_" + type, json);
    }

    /***
     功  能：获取显示的快捷指令
     参  数：
     返回值：
     */
    public List<QuickCommendModel> getQuickCommendListShowData(int type, Context context) {
        // Builds the displayed row: recent commands minus any that are pinned, cut or padded with
        // blank models to Max_Count minus the pinned count, then the pinned commands at the end.
        List<QuickCommendModel> dataList = getQuickCommendList(type, context);
        List<QuickCommendModel> permanentList = getQuickCommendList_Permanent(type, context);
        int permanentIndex = permanentList.size();
        // Pinned keys are compared ignoring case, and only one matching recent entry is removed
        // per pinned command.
        for (QuickCommendModel m : permanentList) {
            for (int i = dataList.size() - 1; i >= 0; i--) {
                QuickCommendModel c = dataList.get(i);
                if (m.getCommendKey().equalsIgnoreCase(c.getCommendKey())) {
                    dataList.remove(i);
                    break;
                }
            }
        }
        int dataList_n = dataList.size();
        // Slots left for recent commands, e.g. a Max_Count of 8 with 3 pinned leaves 5.
        int dataList_z = QuickCommendAdapter.Max_Count - permanentIndex;

        // Too many recent commands are cut to the first slots.
        if (dataList_n > dataList_z) {
            dataList = dataList.subList(0, dataList_z);
        } else {
            // Blank models pad the row so the pinned commands always start at the same position.
            for (int i = 0; i < dataList_z - dataList_n; i++) {
                dataList.add(new QuickCommendModel());
            }
        }
        // Pinned commands come last, so a row of 8 with 3 pinned places them at positions 5, 6 and
        // 7.
        if (permanentIndex > 0) {
            for (QuickCommendModel m : permanentList) {
                dataList.add(m);
            }
        }
        return dataList;
    }

    public void removeQuickCommend_Permanent(Context context, int type, int index) {
        List<QuickCommendModel> modelList = getQuickCommendList_Permanent(type, context);
        // Turns a position in the displayed row into an index in the pinned list: with Max_Count 8
        // and 3 pinned, position 6 gives 3 − (8 − 6) = 1, the second pinned command.
        int removeIndex = modelList.size() - (QuickCommendAdapter.Max_Count - index);
        // A position before the pinned block gives a negative index and nothing is removed.
        if (modelList != null && removeIndex >= 0 && modelList.size() > removeIndex) {
            modelList.remove(removeIndex);
        }
        // The list is written back even when nothing was removed.
        String json = JSONArray.toJSONString(modelList);
        AppSharedPreferences.getInstance().setStringValue("QuickCommendList_Permanent_" + type, json);
    }

    public boolean checkQuickCommendListShow(int type, Context context) {
        List<QuickCommendModel> modelList = getQuickCommendList(type, context);
        List<QuickCommendModel> permanentModelList = getQuickCommendList_Permanent(type, context);
        // True only when recent and pinned commands together number more than one; the seeded
        // CMD_OPEN alone gives false.
        return (modelList.size() + permanentModelList.size()) > 1;
    }

    /**
     * The context must be a BaseActivity, since it is cast to one for the function-point check. An
     * empty list is left alone and not written.
     */
    private void checkQuickCmdFunctionShow(Context context, List<QuickCommendModel> modelList, int type, boolean ispermanent) {
        if (!modelList.isEmpty()) {
            Iterator<QuickCommendModel> iterator = modelList.iterator();
            while (iterator.hasNext()) {
                QuickCommendModel model = iterator.next();
                // A command tied to a function point that the activity does not show is dropped.
                if (!TextUtils.isEmpty(model.getFunctionPointId()) && !((BaseActivity) context).checkFunctionPointShow(model.getFunctionPointId())) {
                    iterator.remove();
                    continue;
                }
                // CMD_DIMCOORD is kept only when the device language is Chinese.
                if("CMD_DIMCOORD".equalsIgnoreCase(model.getCommendKey())){
                    if(!GCDeviceUtils.checkLanguageChinese()){//中文
                        iterator.remove();
                    }
                }
            }
            // The filtered list is written back to the key it came from, even when nothing was
            // removed.
            if (ispermanent) {
                String json = JSONArray.toJSONString(modelList);
                AppSharedPreferences.getInstance().setStringValue("QuickCommendList_Permanent_" + type, json);
            } else {
                String json = JSONArray.toJSONString(modelList);
                AppSharedPreferences.getInstance().setStringValue("QuickCommendList_" + type, json);
            }
        }
    }

    /**
     * @return
     * @description是否首次提交同意协议
     */
    public boolean getAppAgreementAllowStatus() {
        // Defaults to true, so a first run counts as not yet submitted.
        return this.getBooleanValue("AppAgreementAllowStatus", true);
    }

    /**
     * @param firstShow
     * @description是否首次提交同意协议
     */
    public void setAppAgreementAllowStatus(boolean firstShow) {
        this.setBooleanValue("AppAgreementAllowStatus", firstShow);
    }

    /**
     * @return 获取已查看version
     * @description是否已查看version
     */
    public boolean getAppAgreementLookNow() {
        // Defaults to false until set.
        return this.getBooleanValue("AppAgreementLookNow", false);
    }

    /**
     * @param lookNow
     * @description是否已查看version
     */
    public void setAppAgreementLookNow(boolean lookNow) {
        this.setBooleanValue("AppAgreementLookNow", lookNow);
    }

    /**
     * @return 保存判断协议更新
     * @description保存版本判断协议更新
     */
    public long getAppAgreementSubmitTime() {
        return this.getLongValue("AppAgreementSubmitTime", 0);
    }

    /**
     * @param AgreementSubmitTime
     * @description保存版本判断协议更新
     */
    public void setAppAgreementSubmitTime(long AgreementSubmitTime) {
        this.setLongValue("AppAgreementSubmitTime", AgreementSubmitTime);
    }

    /**
     * @return 看第一个
     * @description是否已查看version
     */
    public boolean getAppAgreementLookNowFirst() {
        return this.getBooleanValue("AppAgreementLookNowFirst", false);
    }

    /**
     * @param lookNow
     * @description是否已查看version
     */
    public void setAppAgreementLookNowFirst(boolean lookNow) {
        this.setBooleanValue("AppAgreementLookNowFirst", lookNow);
    }

    /**
     * @return 保存版本号
     * @description保存版本号
     */
    public float getAppAgreementSubmitVersion() {
        // 0 when no agreement version has been accepted; compare with the version from
        // getAppParams.
        return this.getFloatValue("AppAgreementSubmitVersion", 0);
    }

    /**
     * @param AgreementVersion
     * @description保存版本号
     */
    public void setAppAgreementSubmitVersion(float AgreementVersion) {
        this.setFloatValue("AppAgreementSubmitVersion", AgreementVersion);
    }

    /**
     * @return
     * @description获取跳转到支付页面
     */
    public boolean isSkipToPay() {
        return this.getBooleanValue("isSkipToPay", false);
    }


    /**
     * @param skipToPay
     * @description设置跳转到支付页面
     */
    public void setSkipToPay(boolean skipToPay) {
        this.setBooleanValue("isSkipToPay", skipToPay);
    }

    /**
     * 功能描述: 检查账户是否已激活
     */
    public void checkUserIsActivate(boolean isAct){
        this.setBooleanValue("isCheckUserIsActivate",isAct);
    }

    public boolean isCheckUserIsActivate(){
        return  this.getBooleanValue("isCheckUserIsActivate",false);
    }

    /**
     * @param skipToPay
     * @description设置登录后是否立即跳转到支付页面
     */
    public void setStartPayWhenLogin(boolean skipToPay) {
        this.setBooleanValue("isStartPayWhenLogin", skipToPay);
    }

    /**
     * @return 登录后是否立即跳转到支付页面
     */
    public boolean isStartPayWhenLogin() {
        return this.getBooleanValue("isStartPayWhenLogin", false);
    }

    /**
     * 功能描述: 设置最后一次支付的方式
     */
    public void setLastOrderPaymentType(String paymentType){
        this.setStringValue("lastPaymentType",paymentType);
    }
    /**
     * 功能描述: 获取最后一次支付的方式
     */
    public String getLastOrderPaymentType(){
        // Returns "-1" when no payment type was recorded.
        return this.getStringValue("lastPaymentType","-1");
    }

    /**
     * @return
     * @description获取首页底部聊天提示显示状态
     */
    public boolean isShowMainBottomChatTips() {
        return this.getBooleanValue("MainChatTips", true);
    }

    /**
     * @param showMainBottomChatTips
     * @description设置首页底部聊天提示显示状态
     */
    public void setShowMainBottomChatTips(boolean showMainBottomChatTips) {
        this.setBooleanValue("MainChatTips", showMainBottomChatTips);
    }

    /**
     * @return
     * @description 提示消息
     */
    public String getTipsMessageValue() {
        return this.getStringValue("strTipsMessageValue", "");
    }

    /**
     * @param strTipsMessageValue
     * @description提示消息
     */
    public void setTipsMessageValue(String strTipsMessageValue) {
        this.setStringValue("strTipsMessageValue", strTipsMessageValue);
    }

    /**
     * 功能描述: 权限拒绝后不再提示
     */
    public void setAppPermissionsRefused_NotAsk(String permission, boolean isFirst) {
        // The permission name is appended to the key, so each permission has its own flag.
        this.setBooleanValue("AppPermissionsRefused_NotAsk" + permission, isFirst);
    }

    public boolean getAppPermissionsRefused_NotAsk(String permission) {
        return this.getBooleanValue("AppPermissionsRefused_NotAsk" + permission, false);
    }

    /**
     * 功能描述:  权限拒绝多次禁止申请权限
     */
    public void setAppPermissionsRefused(String permission, boolean isFirst) {
        // Separate key prefix from the NotAsk flag; both default to false.
        this.setBooleanValue("AppPermissionsRefused" + permission, isFirst);
    }

    public boolean getAppPermissionsRefused(String permission) {
        return this.getBooleanValue("AppPermissionsRefused" + permission, false);
    }

    /**
     * 功能描述: 获取批注用户名
     */
    public String getNoteUserNames() {
        return this.getStringValue("note_users", "");
    }

    /**
     * 功能描述: 设置批注用户名
     */
    public void setNoteUserNames(String names) {
        this.setStringValue("note_users", names);
    }

    /**
     * 功能描述: 获取PDF转CAD的DWG文件夹ID
     */
    public String getPdf2CadDwgFolderId() {
        return this.getStringValue("Pdf2CadDwgFolderId", "");
    }

    /**
     * @param folderId
     * @description 设置PDF转CAD的DWG文件夹ID
     */
    public void setPdf2CadDwgFolderId(String folderId) {
        this.setStringValue("Pdf2CadDwgFolderId", folderId);
    }

    /**
     * 功能描述: 获取服务器调试状态
     */
    public int getAppServerDebug() {
        // 0 when the debug state was never set.
        return this.getIntValue("AppServerDebugState", 0);
    }

    /**
     * @param serverDebug
     * @description 设置服务器调试状态
     */
    public void setAppServerDebug(int serverDebug) {
        this.setIntValue("AppServerDebugState", serverDebug);
    }
}
