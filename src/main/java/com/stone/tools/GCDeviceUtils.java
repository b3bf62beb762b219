/*
 * Static Android helpers for locale and language checks, dp/sp/pixel conversion, screen and
 * orientation queries, device identifiers, manifest metadata, install checks, CPU bitness probes,
 * and launchers for stores, browsers, installers and messaging apps. The identifier getters
 * (Android ID, IMEI, IP, MAC) share one pattern. Each reads a cached value from
 * AppSharedPreferences, falls back to Umeng DeviceConfig or system settings, and writes any
 * non-empty result back to the cache. Store, browser and chat launchers cast the context to
 * BaseActivity and call its showSkipToOtherAppTips dialog; the real launch runs only inside the
 * click callback, when the button index is 1. Many methods catch exceptions, print the stack trace
 * and return a fixed fallback value instead of throwing.
 */
package com.stone.tools;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.permission.PermissionsUtil;
import com.stone.util.GoogleSubscriptionManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tp.adx.R;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

/**
 * The class is abstract and holds only static members, so callers use it as
 * GCDeviceUtils.method(...) and never create an instance.
 */
public abstract class GCDeviceUtils {
    private static final String TAG = "GCDeviceUtils";

    /**
     * getCPU_Type and getCPU_Type_SO return these strings, so callers compare against "32" and
     * "64" as text, not as numbers.
     */
    public static final String CPU_ARCHITECTURE_TYPE_32 = "32";
    public static final String CPU_ARCHITECTURE_TYPE_64 = "64";
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
    /**
     * These are the files read by the bitness probes: the first line of /proc/cpuinfo, then the
     * ELF header of libc in the 32-bit and 64-bit system library folders.
     */
    private static final String PROC_CPU_INFO_PATH = "/proc/cpuinfo";
    private static final String SYSTEM_LIB_C_PATH = "/system/lib/libc.so";
    private static final String SYSTEM_LIB_C_PATH_64 = "/system/lib64/libc.so";
    /**
     * EI_CLASS is the byte offset of the class field in the 16-byte ELF identification block. By
     * the ELF format, 1 there marks a 32-bit file and 2 a 64-bit file.
     */
    private static final int EI_CLASS = 4;
    private static final int ELFCLASS32 = 1;
    private static final int ELFCLASS64 = 2;

    /**
     * 改变语言，并重启当前Activity
     *
     * @param curActivity
     * @param language    语言代码
     */
    public static void changeLanguage(Activity curActivity, String language) {
        // The locale is built from the language code alone, so its country is empty. After
        // changeLanguage(activity, "zh"), getCountry() returns "". checkLanguageZH_JianTi then
        // gives true, because "" is neither HK nor TW, and checkCountryChina also gives true,
        // because "" is not CN.
        Locale locale = new Locale(language);
        // The JVM default locale is set as well as the resource configuration, because
        // getLanguage, getCountry and the language checks read Locale.getDefault, not the
        // activity's resources.
        Locale.setDefault(locale);
        Resources resources = curActivity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // The intent is taken before finish so the new instance gets the same action and extras.
        // finish ends the current instance, and startActivity launches a fresh one that loads its
        // resources under the updated configuration.
        Intent intent = curActivity.getIntent();
        curActivity.finish();
        curActivity.startActivity(intent);
    }


    /**
     * check the app Android 11.0
     */
    public static boolean checkAndroid11() {
        // Build.VERSION_CODES.R is API level 30, so this test matches isAndroid11_Above.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }


    /**
     * 判断左侧字符串是否存在于定义好的一个类里面
     * 用于在Unity和Android交互时，判断Android端的类是否合法性
     *
     * @param className
     * @return
     */
    public static boolean checkClassNameExists(String className) {
        // A null or empty name returns false without calling the class loader.
        if (className == null || "".equals(className)) {
            return false;
        }
        try {
            // The one-argument Class.forName also initializes the class, so a class that is found
            // has its static initializers run. Only ClassNotFoundException is caught; linkage
            // errors such as ExceptionInInitializerError propagate to the caller.
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }


    /**
     * 判断当前国家是否不是中国（国家为CN时返回false）
     *
     * @return
     */
    public static boolean checkCountryChina() {
        try {
            // getCountry gives the default locale's country, which can be empty. An empty country
            // is not "CN", so this method returns true for it. A locale of zh_CN gives false and
            // en_US gives true.
            String strCountry = getCountry();
            boolean bMainCountry = strCountry.equalsIgnoreCase("CN");
            return !bMainCountry;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是简体中文版（中文且非香港、台湾）
     *
     * @return
     */
    public static boolean checkLanguageChinese() {
        try {
            // Locale.getDefault is read directly here, while checkLanguageZH_JianTi goes through
            // getLanguage and getCountry. Both normally agree. If the locale lookup throws, this
            // method returns false, but checkLanguageZH_JianTi sees the fallbacks "zh" and "CN"
            // and returns true.
            String strLanguage = Locale.getDefault().getLanguage();
            String strCountry = Locale.getDefault().getCountry();

            // Worked cases: zh_CN gives true, zh with an empty country gives true, zh_TW and zh_HK
            // give false, and en_US gives false because the language test fails first.
            boolean bMainLanguage = strLanguage.equalsIgnoreCase("zh");//当前语言为中文
            boolean bMainCountry = strCountry.equalsIgnoreCase("HK");
            boolean bMainCountryTW = strCountry.equalsIgnoreCase("TW");

            //当前国家为非中国台湾和香港的中文
            return bMainLanguage && !bMainCountry && !bMainCountryTW;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是繁体中文版
     *
     * @return
     */
    public static boolean checkLanguageZH_FanTi() {
        try {
            String strLanguage = getLanguage();
            String strCountry = getCountry();

            // Examples: zh_HK and zh_TW give true; zh_CN, zh with no country, and en_HK give
            // false. Among zh locales this is the exact complement of checkLanguageZH_JianTi.
            boolean bMainLanguage = strLanguage.equalsIgnoreCase("zh");
            boolean bMainCountry = strCountry.equalsIgnoreCase("HK");
            boolean bMainCountryTW = strCountry.equalsIgnoreCase("TW");
            return bMainLanguage && (bMainCountry || bMainCountryTW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否是简体中文版
     *
     * @return
     */
    public static boolean checkLanguageZH_JianTi() {
        try {
            String strLanguage = getLanguage();
            String strCountry = getCountry();

            boolean bMainLanguage = strLanguage.equalsIgnoreCase("zh");
            boolean bMainCountry = strCountry.equalsIgnoreCase("HK");
            boolean bMainCountryTW = strCountry.equalsIgnoreCase("TW");
            return bMainLanguage && !bMainCountry && !bMainCountryTW;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The framework conversion is rounded to the nearest integer, while dip2px adds 0.5 and
     * truncates. For positive values the two agree. For negative values they differ: -1 dip at
     * density 2.75 is -2.75, which becomes -3 here and -2 in dip2px.
     */
    public static int dip2Px(Context context, int dip) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, context.getResources().getDisplayMetrics()));
    }

    /**
     * 根据dip转换到像素
     *
     * @param dipValue
     */
    public static int dip2px(float dipValue) {
        // The application instance supplies the display metrics, so the result follows app-level
        // metrics rather than any particular activity's configuration.
        return dip2px(ApplicationStone.getInstance(), dipValue);
    }

    public static int dip2px(Context context, float dipValue) {
        // Worked value: at density 2.75, 10 dip gives 27.5 + 0.5 = 28.0, which truncates to 28. At
        // density 1.5, 3 dip gives 4.5 + 0.5 = 5.0, which truncates to 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 使用系统下载器下载
     *
     * @param context
     * @param apkDownloadURL
     */
    public static void downloadManagerApk(Context context, String apkDownloadURL) {
        try {
            // Only running, pending or paused downloads with the same URL, compared ignoring case,
            // block a new request.
            // Any exception means nothing is enqueued and nothing is reported.
            if (isDownloadManagerRun(context, apkDownloadURL)) {
                return;
            }

            // The download service is fetched again after isDownloadManagerRun has fetched its own
            // copy; the two calls share no state. A null service here makes enqueue throw, and the
            // catch swallows it.
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Activity.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(apkDownloadURL);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // Both mobile and Wi-Fi are allowed, and roaming is allowed too, so the download may
            // start on any connected network.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(true);

            //设置通知栏的标题
            request.setTitle(context.getString(R.string.app_name));
            request.setDescription(context.getString(com.caltedex.android.R.string.app_update_title));

            //设置媒体扫描，即可以使用媒体扫描仪发现该文件
            request.allowScanningByMediaScanner();

            //设置通知显示,下载中、下载完成都显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            //让下载的文件显示在系统的“Downloads”文件中
            request.setVisibleInDownloadsUi(true);
            // The APK MIME type is stored with the download, so opening it from the notification
            // or the Downloads list resolves by this type.
            String mimeTypeString = "application/vnd.android.package-archive";
            request.setMimeType(mimeTypeString);


            //将下载请求加入下载队列
            long downloadId = downloadManager.enqueue(request);
            // The id returned by enqueue is stored under "download_id". Only the latest id is
            // kept, because each successful enqueue overwrites it.
            AppSharedPreferences.getInstance().setLongValue("download_id", downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取AndroidID<br/>
     * 依次取缓存值、DeviceConfig.getAndroidId、Settings.Secure.ANDROID_ID，取到后写入缓存
     *
     * @return
     */
    public static String getANDROID_ID(Context context) {
        try {
            // The context argument is never read. Every lookup goes through
            // ApplicationStone.getInstance(), so any context, even a finished activity, yields the
            // same value.
            String strAndroid_ID = AppSharedPreferences.getInstance().getDeviceAndroid_ID();
            if (TextUtils.isEmpty(strAndroid_ID)) {
                strAndroid_ID = DeviceConfig.getAndroidId(ApplicationStone.getInstance());
                if (TextUtils.isEmpty(strAndroid_ID)) {
                    strAndroid_ID = Settings.Secure.getString(ApplicationStone.getInstance().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    if (TextUtils.isEmpty(strAndroid_ID)) {
                        strAndroid_ID = "";
                    }
                }
            }
            // The cache is written on every successful call, including when the value came from
            // the cache. An empty result is never stored, so the next call tries all three sources
            // again.
            if(!TextUtils.isEmpty(strAndroid_ID)) {
                AppSharedPreferences.getInstance().setDeviceAndroid_ID(strAndroid_ID);
            }
            return strAndroid_ID;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception escapes the lookups; the caller then sees "", the same as
        // when every source was empty.
        return "";
    }

    /**
     * 获取某个Activity的meta-data值
     *
     * @param context
     * @param curActivity 当前activity
     * @param metaDataKey the metadata key.
     * @return the specific metadata key's value or null if not found.
     */
    public static String getAppMetaData_Activity(Context context, Activity curActivity, String metaDataKey) {
        // Each of the three guards returns null before the package manager is touched, so callers
        // cannot tell bad arguments apart from a key that is absent.
        if (context == null || curActivity == null || TextUtils.isEmpty(metaDataKey)) {
            return null;
        }

        String strMetaDataValue = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The lookup uses the given activity's own component name, so metadata declared on
                // other activities is never visible here.
                ActivityInfo activityInfo = packageManager.getActivityInfo(curActivity.getComponentName(), PackageManager.GET_META_DATA);
                if (activityInfo != null && activityInfo.metaData != null) {
                    if (activityInfo.metaData.containsKey(metaDataKey)) {
                        // Bundle values are converted with toString: integer metadata 5 comes back
                        // as "5", boolean metadata as "true", and an android:resource entry as its
                        // resource id in decimal.
                        strMetaDataValue = activityInfo.metaData.get(metaDataKey).toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return strMetaDataValue;
    }

    /**
     * 获取Application上的meta-data值
     * AndroidManifest.xml中可以在某个Activity里定义一些属性,同样在application里面也可以定义一些属性,
     * 如果你想读取这些属性就可以用这个方法.
     *
     * @param context
     * @param metaDataKey the metadata key.
     * @return the specific metadata key's value or null if not found.
     */
    public static String getAppMetaData_Application(Context context, String metaDataKey) {
        if (context == null || TextUtils.isEmpty(metaDataKey)) {
            return null;
        }

        String strMetaDataValue = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // This reads only the metadata of the manifest's application element; a key
                // declared only on an activity, receiver or service is not found here.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    if (applicationInfo.metaData.containsKey(metaDataKey)) {
                        strMetaDataValue = applicationInfo.metaData.get(metaDataKey).toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return strMetaDataValue;
    }

    /**
     * 获取服务广播定义的meta-data值
     *
     * @param context
     * @param curBroadcastReceiver
     * @param metaDataKey          the metadata key.
     * @return the specific metadata key's value or null if not found.
     */
    public static String getAppMetaData_Receiver(Context context, BroadcastReceiver curBroadcastReceiver, String metaDataKey) {
        if (context == null || curBroadcastReceiver == null || TextUtils.isEmpty(metaDataKey)) {
            return null;
        }

        String strMetaDataValue = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The component name comes from the receiver's runtime class. If that exact class
                // is not declared in the manifest, NameNotFoundException is logged and null is
                // returned.
                ComponentName componentName = new ComponentName(context, curBroadcastReceiver.getClass());
                ActivityInfo activityInfo = packageManager.getReceiverInfo(componentName, PackageManager.GET_META_DATA);
                if (activityInfo != null && activityInfo.metaData != null) {
                    if (activityInfo.metaData.containsKey(metaDataKey)) {
                        strMetaDataValue = activityInfo.metaData.get(metaDataKey).toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return strMetaDataValue;
    }

    /**
     * 获取服务定义的meta-data值
     *
     * @param context
     * @param curService
     * @param metaDataKey the metadata key.
     * @return the specific metadata key's value or null if not found.
     */
    public static String getAppMetaData_Service(Context context, Service curService, String metaDataKey) {
        if (context == null || curService == null || TextUtils.isEmpty(metaDataKey)) {
            return null;
        }

        String strMetaDataValue = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // The service is resolved from its runtime class in the same way as the receiver
                // lookup, so a subclass must itself be declared in the manifest.
                ComponentName componentName = new ComponentName(context, curService.getClass());
                ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
                if (serviceInfo != null && serviceInfo.metaData != null) {
                    if (serviceInfo.metaData.containsKey(metaDataKey)) {
                        strMetaDataValue = serviceInfo.metaData.get(metaDataKey).toString();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return strMetaDataValue;
    }

    /**
     * 获取App包名
     *
     * @param context
     * @return
     */
    public static String getAppPackageName(Context context) {
        // Calls through the application context, which reports the same package name as the
        // context passed in.
        return context.getApplicationContext().getPackageName();
    }

    /// <summary>
    /// 获取渠道名
    /// </summary>
    /// <returns></returns>
    public static String getAppUmengChannelName(Context context) {
        // The channel is a fixed string. Every isAppUmengChannel_ check compares against this
        // value, so the store branches in the market methods follow from this constant alone.
        String strChannelName = "mkt_google";
        return strChannelName;
    }

    /**
     * 获取App版本Code号，对应AndroidManifest.xml中的versionCode
     *
     * @return
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Flags 0 requests no extra package data. A missing package returns 0, which callers
            // cannot tell apart from a real versionCode of 0.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取App版本名，对应AndroidManifest.xml中的versionName
     *
     * @return
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // "1.0.0" is returned only on NameNotFoundException. A manifest without a versionName
            // makes packageInfo.versionName null, and that null is returned as is.
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * 获取当前CPU类型
     *
     * @return CPU_ARCHITECTURE_TYPE_32 or CPU_ARCHITECTURE_TYPE_64
     */
    public static String getCPU_Type() {
        // The cpuinfo probe runs first. The libc ELF probe runs only when it finds nothing, and
        // "32" is returned only when both probes fail.
        if (isCPUInfo64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        if (isLibc64()) {
            return CPU_ARCHITECTURE_TYPE_64;
        }

        GCLogUtils.d("###############getArchType()", "return cpu DEFAULT 32bit!");
        return CPU_ARCHITECTURE_TYPE_32;
    }


    /**
     * 获取当前CPU架构
     *
     * @return CPU_ARCHITECTURE_TYPE_32 or CPU_ARCHITECTURE_TYPE_64
     */
    public static String getCPU_Type_SO() {
        // This reports what the OS supports, not the ABI this process runs under, so a
        // 64-bit-capable device gives "64" even when the app runs as 32-bit.
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            //支持64位的so安装包
            return CPU_ARCHITECTURE_TYPE_64;
        }
        return CPU_ARCHITECTURE_TYPE_32;
    }

    /**
     * 获取当前CPU架构SO文件对应的目录
     *
     * @return 首个支持的64位ABI，不支持64位时为armeabi-v7a
     */
    public static String getCPU_Type_SO_Folder() {
        String strArchitecture = "armeabi-v7a";
        // Index 0 is the most preferred 64-bit ABI, for example "arm64-v8a". Devices without any
        // 64-bit ABI always get "armeabi-v7a", whatever their 32-bit ABI is.
        if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            //支持64位的so安装包
            strArchitecture = Build.SUPPORTED_64_BIT_ABIS[0];
        }
        return strArchitecture;
    }

    /**
     * 获取国家名
     *
     * @return CN/HK/TW
     */
    public static String getCountry() {
        // The "CN" default is returned only when the lookup throws. A locale without a country
        // returns "", so callers can receive values beyond CN, HK and TW.
        String strCountry = "CN";
        try {
            strCountry = Locale.getDefault().getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            strCountry = "CN";
        }

        return strCountry;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取手机硬件品牌
     *
     * @return Build.BRAND
     */
    public static String getDeviceBRAND() {
        try {
            return android.os.Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取手机硬件品牌
     *
     * @return Build.BRAND
     */
    public static String getDeviceBrand() {
        try {
            return android.os.Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取手机硬件型号
     *
     * @return Build.MODEL
     */
    public static String getDeviceModel() {
        try {
            return android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备名称 手机品牌、手机型号
     *
     * @return strDeviceBrand+" "+strDeviceModel
     */
    public static String getDeviceName() {
        // Brand and model are joined with one space, so brand "b" and model "m1" give "b m1". The
        // model text is kept even when it already starts with the brand.
        try {
            String strDeviceName = "";
            String strDeviceBrand = android.os.Build.BRAND;
            String strDeviceModel = android.os.Build.MODEL;

            strDeviceName = strDeviceBrand + " " + strDeviceModel;
            return strDeviceName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备版本
     *
     * @return android.os.Build.VERSION.RELEASE
     */
    public static String getDeviceVersion() {
        try {
            return android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 用于广告追踪的设备ID
     *
     * @param context
     * @return
     */
    public static String getIMEI_AD(Context context) {
        // The fallback runs when the real ID is empty or fifteen zeros. The generated ID is "86"
        // followed by the current epoch milliseconds, which today is 13 digits, giving 15
        // characters. It is stored under "device_id_ad", so later calls reuse it, unless
        // getIMEI_Real has since found a real ID, which then takes priority.
        String strDeviceID = getIMEI_Real(context);
        if (TextUtils.isEmpty(strDeviceID) || strDeviceID.equalsIgnoreCase("000000000000000")) {
            strDeviceID = AppSharedPreferences.getInstance().getStringValue("device_id_ad", "");
            if (TextUtils.isEmpty(strDeviceID)) {
                strDeviceID = "86" + System.currentTimeMillis();
                AppSharedPreferences.getInstance().setStringValue("device_id_ad", strDeviceID);
            }
        }
        return strDeviceID;
    }

    /**
     * 获取设备IMEI，优先使用缓存值
     *
     * @param context
     * @return
     */
    public static String getIMEI_Real(Context context) {
        // The cache is read first, then DeviceConfig.getDeviceIdForGeneral on the application
        // instance; the context argument is not read. A null from the library becomes "". An empty
        // result is not cached, so each call asks the library again.
        String strDeviceID = AppSharedPreferences.getInstance().getDeviceIMEI_Real();
        if (TextUtils.isEmpty(strDeviceID)) {
            strDeviceID = DeviceConfig.getDeviceIdForGeneral(ApplicationStone.getInstance());
            if (strDeviceID == null) {
                strDeviceID = "";
            }
        }

        if (!TextUtils.isEmpty(strDeviceID)) {
            AppSharedPreferences.getInstance().setDeviceIMEI_Real(strDeviceID);
        }
        return strDeviceID;
    }

    /**
     * 获取IMEI值，如果获取失败，会去获取ANDROIDID的md5值
     *
     * @param context
     * @return
     */
    public static String getIMEI_Self(Context context) {
        // The raw Android ID is never returned. When no real IMEI is available, the Android ID
        // from getANDROID_ID is passed through GCStringUtils.getMD5String16 and that output is
        // returned.
        String strIMEI = getIMEI_Real(context);
        if (!TextUtils.isEmpty(strIMEI)) {
            return strIMEI;
        } else {
            //IMEI获取失败，则用ANDROIDID，即md5后的值代替
            String strANDROID_ID = getANDROID_ID(context);
            strIMEI = GCStringUtils.getMD5String16(strANDROID_ID);
            return strIMEI;
        }
    }

    public static String getIPAddress(Context context) {
        String strCurIP = AppSharedPreferences.getInstance().getDeviceIP();
        if (TextUtils.isEmpty(strCurIP)) {
            strCurIP = DeviceConfig.getIPAddress(ApplicationStone.getInstance());
            if (strCurIP == null) {
                strCurIP = "";
            }
        }

        if (!TextUtils.isEmpty(strCurIP)) {
            AppSharedPreferences.getInstance().setDeviceIP(strCurIP);
            return strCurIP;
        } else {
            return "0.0.0.0";
        }
    }

    public static boolean getLandscapeDevice(Activity mActivity) {
        try {
            boolean mLandscapeDevice = false;
            Configuration cfg = mActivity.getResources().getConfiguration();
            int screenOrientation = cfg.orientation;
            WindowManager mWndMgr = mActivity.getWindowManager();
            int inOrientation = mWndMgr.getDefaultDisplay().getRotation();
            // Rotations 0 and 2 (0° and 180°) are even; rotations 1 and 3 are odd. A large-screen
            // device gives true in every case. Otherwise, an even rotation gives true only for
            // landscape, and an odd rotation only for portrait. A phone held upright (rotation 0,
            // portrait) gives false, and the same phone turned sideways (rotation 1, landscape)
            // also gives false. Any exception returns false.
            boolean tablet = isTablet(mActivity);

            /**
             * 竖屏orientation == 1;横屏orientation == 2
             */
            if (inOrientation % 2 == 0) {
                /* 未旋转或旋转180度 */
                if (tablet) {
                    mLandscapeDevice = true;
                } else {
                    if (screenOrientation == 1) {
                        mLandscapeDevice = false;
                    } else if (screenOrientation == 2) {
                        mLandscapeDevice = true;
                    } else {
                        mLandscapeDevice = false;
                    }
                }
            } else {
                /* 旋转90度或270度 */
                if (tablet) {
                    mLandscapeDevice = true;
                } else {
                    if (screenOrientation == 1) {
                        mLandscapeDevice = true;
                    } else if (screenOrientation == 2) {
                        mLandscapeDevice = false;
                    } else {
                        mLandscapeDevice = false;
                    }
                }
            }

            return mLandscapeDevice;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getLanguage() {
        // As in getCountry, "zh" is only the exception fallback. The normal path returns
        // Locale.getDefault().getLanguage(), which is "" for a locale with no language.
        String strLanguage = "zh";
        try {
            strLanguage = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
            strLanguage = "zh";
        }
        return strLanguage;
    }

    /**
     * 为GStarMC定义的语言版本号
     * 繁体中文返回z0，否则为system原本的语言
     *
     * @return
     */
    public static String getLanguageBrivato() {
        // Worked cases: zh_TW and zh_HK give "z0"; zh_CN gives "zh"; en_US gives "en"; the result
        // comes from getLanguage whenever checkLanguageZH_FanTi is false.
        if (checkLanguageZH_FanTi()) {
            return "z0";
        } else {
            return GCDeviceUtils.getLanguage();
        }
    }

    /**
     * 获取物理地址
     * 获取失败时返回02:00:00:00:00:00
     *
     * @return
     */
    public static String getMacAddress(Context context) {
        // The cache is read first, then DeviceConfig.getMac. The fixed default is returned only
        // when both are empty, and it is never cached, so later calls retry the library.
        String mac_str = "02:00:00:00:00:00";

        String strMac = AppSharedPreferences.getInstance().getDeviceMac();
        if (TextUtils.isEmpty(strMac)) {
            strMac = DeviceConfig.getMac(ApplicationStone.getInstance());
            if (strMac == null) {
                strMac = "";
            }
        }

        if (!TextUtils.isEmpty(strMac)) {
            AppSharedPreferences.getInstance().setDeviceMac(strMac);
            mac_str = strMac;
        }

        return mac_str;
    }

    public static String getNetworkType(Context context) {
        String netType = "unknown";
        try {
            // A null ConnectivityManager throws and is caught, leaving "unknown". A null active
            // network, meaning nothing is connected, returns "unknown" directly.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo == null)
                return "unknown";

            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. Other types, such
            // as Ethernet, and mobile subtypes not listed below keep "unknown". For example, an
            // LTE connection with subtype 13 hits the default case and returns "unknown", not a
            // generation label.
            if (networkInfo.getType() == 1) {
                netType = "WIFI";
            } else if (networkInfo.getType() == 0) {
                switch (networkInfo.getSubtype()) {
                    case 1: // NETWORK_TYPE_GPRS
                        netType = "2G";
                        break;
                    case 2: // NETWORK_TYPE_EDGE
                        netType = "2G";
                        break;
                    case 3: // NETWORK_TYPE_UMTS
                        netType = "3G";
                        break;
                    case 4: // NETWORK_TYPE_CDMA
                        netType = "2G";
                        break;
                    case 5: // NETWORK_TYPE_EVDO_0
                        netType = "3G";
                        break;
                    case 6: // NETWORK_TYPE_EVDO_A
                        netType = "3G";
                        break;
                    case 8: // NETWORK_TYPE_HSDPA
                        netType = "3G";
                        break;
                    case 9: // NETWORK_TYPE_HSUPA
                        netType = "3G";
                        break;
                    case 10: // NETWORK_TYPE_HSPA
                        netType = "3G";
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return netType;
    }

    /**
     * 获取包名
     *
     * @param cxt
     * @return
     */
    public static String getPackageNameClass(Context cxt) {
        String pc = "";

        // A null context returns "" instead of throwing; any non-null context returns its package
        // name.
        if (cxt != null && !"".equals(cxt)) {
            pc = cxt.getPackageName();
        }
        return pc;
    }

    /**
     * 获取制式分辨率
     *
     * @param context
     * @return 例如：1920x1080
     */
    public static String getResolution_px(Context context) {

        // The values follow the current orientation, so the same screen reports 1080x2400 in
        // portrait and 2400x1080 in landscape; width always comes first.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 获取sim卡所属运营商
     * 需要permission:READ_PHONE_STATE
     */
    public static String getSIMCardOperators(Context context) {
        // The result stays "unknown" in these cases: READ_PHONE_STATE is missing, the IMSI is
        // null, the read throws, or the IMSI starts with none of the five listed MCC+MNC prefixes.
        // A matching prefix picks one of three operator labels; three prefixes share the first
        // label.
        String strOperators = "unknown";
        try {
            String imsi = "";
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The permission is checked before getSubscriberId because that call throws
            // SecurityException without it. The SecurityException branch also absorbs refusals
            // that happen even when the permission is held.
            if (PermissionsUtil.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                imsi = telManager.getSubscriberId();
                // IMSI以MCC+MNC开头
                if (imsi == null) {
                } else if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                    strOperators = "中国移动";
                } else if (imsi.startsWith("46001")) {
                    strOperators = "中国联通";
                } else if (imsi.startsWith("46003")) {
                    strOperators = "中国电信";
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strOperators;
    }

    /**
     * 获取字体缩放密度
     *
     * @param context
     * @return
     */
    public static float getScaledDensity(Context context) {
        // scaledDensity is density multiplied by the user's font scale, so density 2.0 with font
        // scale 1.3 gives 2.6.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.scaledDensity;
    }

    public static float getScreenDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static int getScreenSizeHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenSizeMax(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // getScreenSizeMax and getScreenSizeMin return the longer and the shorter side in pixels
        // regardless of orientation: a 1080x2400 screen gives max 2400 and min 1080 in both
        // portrait and landscape.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 获取屏幕较短的一边
     *
     * @param context
     * @return
     */
    public static int getScreenSizeMin(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenSizeWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 获取时区ID
     *
     * @param context
     * @return 例如 Asia/Shanghai
     */
    public static String getTimeZoneID(Context context) {
        // "Asia/Shanghai" is returned only when the lookup throws; otherwise the result is the
        // device's zone ID, such as "Europe/Berlin".
        String strTimeZoneID = "Asia/Shanghai";
        try {
            TimeZone tz = TimeZone.getDefault();
            strTimeZoneID = tz.getID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTimeZoneID;
    }

    /**
     * 获取时区显示名称
     *
     * @param
     * @return GMT+08:00
     */
    public static String getTimeZoneName() {
        String sZone = "GMT+08:00";
        try {
            TimeZone tz = TimeZone.getDefault();
            sZone = tz.getDisplayName(true, TimeZone.SHORT);
            // The raw offset excludes daylight saving, and integer division drops the minutes. For
            // +05:30, 19800000 / 3600000 = 5 gives "GMT+05:00". For -03:30 the division truncates
            // toward zero to -3 and gives "GMT-03:00". On the normal path the formatted string
            // replaces the short display name read just before.
            int iOffset = tz.getRawOffset() / (1000 * 60 * 60);
            if (iOffset >= 0) {
                sZone = String.format("GMT+%02d:00", Math.abs(iOffset));
            } else {
                sZone = String.format("GMT-%02d:00", Math.abs(iOffset));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sZone;
    }

    /**
     * 获取时区文本，例如 GMT+08:00 或 +0800
     *
     * @param isGmt   是否带GMT前缀
     * @param isExist 是否在时和分之间加冒号
     * @return
     */
    public static String getTimeZoneString(boolean isGmt, boolean isExist) {
        String localTime = "";
        try {
            // Worked case for a +05:30 zone: totalMin is 330 and the flag is '+'. 330 / 60 = 5
            // prints "05", and 330 % 60 = 30 prints "30". isGmt=true with isExist=true gives
            // "GMT+05:30"; both false gives "+0530". A -03:30 zone gives -210, which flips to 210
            // with '-' and yields "-0330".
            int totalMin = (TimeZone.getDefault().getRawOffset()) / (60 * 1000);
            int flag;
            if (totalMin < 0) {
                flag = '-';
                totalMin = -totalMin;
            } else {
                flag = '+';
            }
            //GMT
            StringBuilder timePreffix = new StringBuilder(9);
            // The prefix depends only on isGmt. The capacity of 9 fits the longest output,
            // "GMT+hh:mm".
            if (isGmt || isGmt) timePreffix.append("GMT");
            timePreffix.append((char) (flag))
                    .append(String.format("%02d", totalMin / 60));
            //:
            if (isExist) {
                timePreffix.append(':');
            }
            //00
            timePreffix.append(String.format("%02d", totalMin % 60));
            localTime = timePreffix.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localTime;
    }

    public static String getUUID_Self(Context context) {
        // This returns exactly getANDROID_ID, including its caching; no separate UUID is
        // generated.
        return getANDROID_ID(context);
    }

    /**
     * 跳转到其它app
     * 扩展：包名可以通过下面方法获取
     * public static String getAppPackageName(Context context) {
     *         return context.getApplicationContext().getPackageName();
     *     }
     */
    public static void gotoAppByPackageName(Context context, String packageNames, String activity) {

        try {
            // Installation is checked first. A missing app triggers the error toast, then
            // gotoAppMarketDetail, which casts the context to BaseActivity to show its dialog.
            if (isAppInstalled(context, packageNames)) {
                // With no activity name, the package's launch intent is used.
                // getLaunchIntentForPackage returns null for a package with no launcher activity;
                // addFlags then throws, and the catch shows the error toast.
                if (TextUtils.isEmpty(activity)) {
                    PackageManager manager = context.getPackageManager();

                    Intent Intent = new Intent();
                    Intent = manager.getLaunchIntentForPackage(packageNames);
                    Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    context.startActivity(Intent);
                } else {
                    Intent intent = new Intent();
                    // The activity name must be the fully qualified class name inside the target
                    // package. Starting an activity that is not exported throws SecurityException,
                    // which the catch reports with the same toast.
                    ComponentName cn = new ComponentName(packageNames, activity);
                    intent.setComponent(cn);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_otherapp_error));
                gotoAppMarketDetail(context, packageNames);
            }
        } catch (Exception e) {
            GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_otherapp_error));
            e.printStackTrace();
        }
    }

    public static void gotoAppByURLScheme(Context context, String packageNames) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageNames));
            List list = packageManager.queryIntentActivities(intent,
                    PackageManager.PERMISSION_GRANTED);
            if (list.isEmpty()) {
                GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_otherapp_error));
                Uri uri = Uri.parse("market://details?id=" + packageNames);
                Intent itsMarket = new Intent(Intent.ACTION_VIEW, uri);
                itsMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(itsMarket);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_otherapp_error));
            e.printStackTrace();
        }
    }

    /**
     * 跳转到应用详情
     *
     * @param context
     * @param whichPackageName 应用包名
     */
    public static void gotoAppDetailSetting(Context context, String whichPackageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" URI with the given name opens that app's system details page.
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            Uri uri = Uri.fromParts("package", whichPackageName, null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到内置商店
     *
     * @param context
     */
    public static boolean gotoAppMarketDetail(Context context, String which_pgn) {
        // The store is picked from the channel. Each alternative-store branch shows the dialog and
        // opens a fixed listing for this app, ignoring which_pgn. Otherwise the three-argument
        // overload gets which_pgn. Every path returns true once the dialog is requested, before
        // the user answers.
        if (isAppUmengChannel_Bazaar(context)) {
            ((BaseActivity) context).showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only button index 1 launches. The intent is pinned to the store's package,
                    // so a missing store throws, and the catch opens the web listing only if some
                    // activity resolves it.
                    if (which == 1) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("bazaar://details?id=com.caltedex.android"));
                            intent.setPackage("com.farsitel.bazaar");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Uri uri = Uri.parse("https://cafebazaar.ir/app/com.caltedex.android?l=en");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }

                    }
                }
            });
            return true;
        } else if (isAppUmengChannel_Samsung(context)) {
            ((BaseActivity) context).showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This branch does not pin a package or add FLAG_ACTIVITY_NEW_TASK; it starts
                    // from the BaseActivity context. A failure falls back to the store's web page,
                    // but only when something resolves it.
                    if (which == 1) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("samsungapps://ProductDetail/com.caltedex.android"));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Uri uri = Uri.parse("https://galaxystore.samsung.com/detail/com.caltedex.android");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });
            return true;
        } else {
            return gotoAppMarketDetail(context, which_pgn, "");
        }
    }

    /**
     * The dialog opens the store listing for which_pgn, or for this app's own package name when
     * which_pgn is empty. An exception from
     * startActivity, for example when no store app handles the intent, falls back to the web
     * listing, but only if some app can resolve it.
     */
    public static boolean gotoAppMarketDetail(Context context, String which_pgn, String which_pgn_other) {

        final String targetPgn = TextUtils.isEmpty(which_pgn) ? context.getPackageName() : which_pgn;
        // The cast requires a BaseActivity. Any other Context throws ClassCastException to the
        // caller before a dialog is shown.
        BaseActivity bActivity = (BaseActivity) context;
        bActivity.showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (which == 1 && context.getPackageName() != null) {
                        Uri uri = Uri.parse("market://details?id=" + targetPgn);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Pinning the intent to com.android.vending makes startActivity throw
                        // ActivityNotFoundException when that store is absent, and that exception
                        // triggers the web fallback in the catch.
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + targetPgn);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

                // This event is posted after every click, including buttons other than 1, and
                // after any fallback attempt. gotoAppMarketDetailByDefault posts the same event
                // code.
                GCEventBusUtils.sendEvent(new EventBusData<>(15728641, false));
            }
        });
        // True is returned as soon as the dialog is requested; whatever the user picks is not
        // reported back to the caller.
        return true;
    }

    /**
     * gotoGooglePlay商店
     *
     * @param context
     */
    public static void gotoAppMarketDetailByDefault(Context context, String which_pgn, String uri_googlePlay_copy) {
        // which_pgn_other becomes "com.android.vending" only when
        // GoogleSubscriptionManager.canGooglePlayServicesBuy() is true. Otherwise it stays "" and
        // is passed on as is.
        String which_pgn_other = "";
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            which_pgn_other = "com.android.vending";
        }

        // These store branches differ from those in gotoAppMarketDetail(Context, String): here the
        // event is posted after every click, which matches the three-argument overload.
        if (isAppUmengChannel_Bazaar(context)) {
            ((BaseActivity) context).showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("bazaar://details?id=com.caltedex.android"));
                            intent.setPackage("com.farsitel.bazaar");
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Uri uri = Uri.parse("https://cafebazaar.ir/app/com.caltedex.android?l=en");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }

                    GCEventBusUtils.sendEvent(new EventBusData<>(15728641, false));
                }
            });
        } else if (isAppUmengChannel_Samsung(context)) {
            ((BaseActivity) context).showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 1) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("samsungapps://ProductDetail/com.caltedex.android"));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Uri uri = Uri.parse("https://galaxystore.samsung.com/detail/com.caltedex.android");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }

                    GCEventBusUtils.sendEvent(new EventBusData<>(15728641, false));
                }
            });
        } else {
            boolean isHasMarket = false;
            if (gotoAppMarketDetail(context, which_pgn, which_pgn_other)) {
                isHasMarket = true;
            }
            if (!isHasMarket) {
                //无市场
                GCDeviceUtils.gotoSystemWebView(context, uri_googlePlay_copy);
            }
        }
    }

    public static void gotoAppPermissionsSetting_All(Context context) {
        try {
            Intent intent = new Intent();
            // The all-files-access settings action exists from API 30 on; on older versions
            // nothing handles it, and the thrown exception is swallowed. The package comes from
            // the application instance, not from the context argument.
            intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            String packageName = GCDeviceUtils.getAppPackageName(ApplicationStone.getInstance());
            Uri uri = Uri.parse("package:" + packageName);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到系统浏览器
     *
     * @param context
     */
    public static void gotoSystemWebView(Context context, String uri) {
        ((BaseActivity) context).showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only button index 1 opens the URI; every other button does nothing. Any failure,
                // including a URI that no app handles, shows the generic error toast.
                if (which == 1) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(uri));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_otherapp_error));
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * This is the same launch as gotoSystemWebView but without the confirmation dialog, so any
     * Context works, not only a BaseActivity.
     */
    public static void gotoSystemWebView001(Context context, String uri) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_otherapp_error));
            e.printStackTrace();
        }
    }

    /**
     * 安装Apk。
     *
     * @param context
     * @param whichFile 安装包
     */
    public static void installApkByFile(Context context, String whichFile) {
        try {
            File file = new File(whichFile);
            // The file must exist and its name must end in ".apk", ignoring case; anything else
            // returns silently. "Update.APK" passes; "update.apk.tmp" does not.
            if (file != null && file.exists() && file.getName().toLowerCase(Locale.getDefault()).endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String mime = "application/vnd.android.package-archive";
                // The intent's data and MIME type are set through GCFileProvider7 with the file
                // and the APK MIME type, rather than with a raw file Uri.
                GCFileProvider7.setIntentDataAndType(context, intent, mime, file, true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装Apk。
     *
     * @param context
     * @param whichUri 安装包
     */
    public static void installApkByUri(Context context, Uri whichUri) {
        try {
            // A null Uri returns without doing anything. Any other Uri is handed to ACTION_VIEW
            // with the APK MIME type exactly as given.
            if (whichUri != null) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                String mime = "application/vnd.android.package-archive";
                intent.setDataAndType(whichUri, mime);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAndroid11_Above() {
        // API levels 30 and 33 correspond to Android 11 and Android 13.
        if (Build.VERSION.SDK_INT >= 30) {
            return true;
        }
        return false;
    }

    public static boolean isAndroid13_Above() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        return false;
    }

    /**
     * 是否是debug版本APK
     *
     * @param context
     * @return
     */
    public static boolean isApkDebug(Context context) {
        //判断当前是否调试版
        boolean bDebug = ApplicationStone.DEBUG;
        // The build-time flag decides first. Only when it is false do the runtime checks run: the
        // manifest flag first, then the signing-certificate scan.
        if (bDebug) {
            return true;
        } else {
            //取值相对比较费性能
            if (isApkDebug1(context))
                return true;
            if (isApkDebug2(context))
                return true;
        }
        return false;
    }

    public static boolean isApkDebug1(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // FLAG_DEBUGGABLE mirrors android:debuggable from the installed manifest, so a
            // debuggable release-signed build also counts as debug here.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isApkDebug2(Context context) {
        X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");
        boolean debuggable = false;

        try {
            // GET_SIGNATURES returns the signing certificates. The loop stops at the first match,
            // and a missing package or an unparsable certificate leaves the result false.
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signatures[] = pinfo.signatures;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            for (int i = 0; i < signatures.length; i++) {
                ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);
                if (debuggable)
                    break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //debuggable variable will remain false
        } catch (CertificateException e) {
            //debuggable variable will remain false
        }
        return debuggable;
    }

    /**
     * 判断应用是否已经安装，先遍历已安装的包名，再按包名直接查询
     *
     * @param context     上下文
     * @param packageName 要判断应用的包名
     * @return 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // The full enumeration runs first, and the direct lookup runs only if it finds nothing.
        // From API 30 on, package visibility rules can hide other apps from both checks unless the
        // manifest declares queries for them.
        return isAppInstalled1(context, packageName) || isAppInstalled2(context, packageName);
    }

    /**
     * 判断应用是否已经安装，这种遍历所有包名的方法比较消耗资源。
     *
     * @param context     上下文
     * @param packageName 要判断应用的包名
     * @return 是否安装
     */
    public static boolean isAppInstalled1(Context context, String packageName) {
        // An empty name returns false. The installed list is scanned with exact, case-sensitive
        // equals, so "com.Example" does not match "com.example".
        if (TextUtils.isEmpty(packageName))
            return false;

        try {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (packageName.equals(pn))
                        return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断应用是否已经安装，通过getPackageInfo按包名查询，找不到时返回false
     *
     * @param context     上下文
     * @param packageName 要判断应用的包名
     * @return 是否安装
     */
    public static boolean isAppInstalled2(Context context, String packageName) {
        try {
            // Success of getPackageInfo alone means installed; the returned info is not inspected.
            // NameNotFoundException means absent.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each isAppUmengChannel_ method compares getAppUmengChannelName with one fixed string,
     * ignoring case. The strings are all distinct, so at most one check is true for any channel
     * name.
     */
    public static boolean isAppUmengChannel_Bazaar(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_bazaar_ovs").equalsIgnoreCase(channelName);
    }

    public static boolean isAppUmengChannel_GooglePlay(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_google").equalsIgnoreCase(channelName);
    }

    public static boolean isAppUmengChannel_Huawei(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_huawei").equalsIgnoreCase(channelName);
    }

    public static boolean isAppUmengChannel_Oppo(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_oppo_ovs").equalsIgnoreCase(channelName);
    }

    public static boolean isAppUmengChannel_Palm(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_palm_ovs").equalsIgnoreCase(channelName);
    }

    public static boolean isAppUmengChannel_Samsung(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_samsung").equalsIgnoreCase(channelName);
    }

    public static boolean isAppUmengChannel_Vivo(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_vivo_ovs").equalsIgnoreCase(channelName);
    }

    public static boolean isAppUmengChannel_Xiaomi(Context context) {
        String channelName = getAppUmengChannelName(context);
        return ("mkt_xiaomi_ovs").equalsIgnoreCase(channelName);
    }

    private static boolean isCPUInfo64() {
        // Only the first line of /proc/cpuinfo is read. After lowercasing, a line containing
        // "aarch64" matches "arch64". A first line that names the processor without its
        // architecture gives false here, and getCPU_Type then falls back to isLibc64.
        File cpu_info_file = new File(PROC_CPU_INFO_PATH);
        boolean is_arch_64 = false;
        if (!cpu_info_file.exists())
            return false;
        InputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = new FileInputStream(cpu_info_file);
            reader = new BufferedReader(new InputStreamReader(fis), 512);
            String line = reader.readLine();
            if (line != null && line.length() > 0 && line.toLowerCase(Locale.US).contains("arch64")) {
                GCLogUtils.d("###############isCPUInfo64()", "/proc/cpuinfo contains is arch64");
                is_arch_64 = true;
            } else {
                GCLogUtils.d("###############isCPUInfo64()", "/proc/cpuinfo is not arch64");
            }
        } catch (Throwable e) {
            // Throwable is caught, so even an Error while reading is only logged and yields false.
            // The finally block closes the reader, then the stream, each with its own catch.
            GCLogUtils.d("###############isCPUInfo64()", "read /proc/cpuinfo error = " + e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return is_arch_64;
    }

    /**
     * 判断左侧字符串是否存在于定义好的一个类里面
     * 用于在Unity和Android交互时，判断Android端的类是否合法性
     *
     * @param className
     * @return
     */
    public static boolean isClassExists(String className) {
        // The logic is identical to checkClassNameExists, including class initialization on
        // success.
        if (className == null || "".equals(className)) {
            return false;
        }
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * 根据Build的模式，设备是否是华为IdeaHub设备
     */
    public static boolean isDevice_Huawei_IdeaHub(Context context) {
        // Manufacturer and model must both match their fixed strings, each compared ignoring case.
        return Build.MANUFACTURER.equalsIgnoreCase("Huawei") && Build.MODEL.equalsIgnoreCase("IdeaHub");
    }

    /**
     * 当前系统是否正在下载apk
     *
     * @param context
     * @param apkDownloadURL
     * @return
     */
    public static boolean isDownloadManagerRun(Context context, String apkDownloadURL) {
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Activity.DOWNLOAD_SERVICE);
            // Only rows whose status is running, pending or paused are checked. Finished and failed
            // downloads never count as "in progress".
            DownloadManager.Query query = new DownloadManager.Query();
            //正在下载
            query.setFilterByStatus(DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PENDING | DownloadManager.STATUS_PAUSED);
            Cursor cursor = null;
            // The service lookup is repeated when the first one returned null. If it is still
            // null, query throws and the catch returns false.
            if (downloadManager == null) {
                downloadManager = (DownloadManager) context.getSystemService(Activity.DOWNLOAD_SERVICE);
            }
            cursor = downloadManager.query(query);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // COLUMN_URI holds the URL of the request. The match ignores case, so two
                        // URLs that differ only in letter case count as the same download in
                        // progress.
                        String uri_down = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                        if (uri_down.equalsIgnoreCase(apkDownloadURL)) {
                            // The cursor is closed before the early return, and again after the
                            // loop when nothing matched, so both normal exits release it.
                            cursor.close();
                            return true;
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isLibc64() {
        File libc_file_32 = new File(SYSTEM_LIB_C_PATH);
        if (libc_file_32.exists()) {
            // Each existing libc file is probed in turn, and the first whose class byte is 2
            // (64-bit) returns true. A 32-bit, short or unreadable header moves on to the next
            // path.
            byte[] e_indent = readELFHeadrIndentArray(libc_file_32);
            if (e_indent != null && e_indent[EI_CLASS] == ELFCLASS64) {
                GCLogUtils.d("###############isLibc64()", SYSTEM_LIB_C_PATH + " is 64bit");
                return true;
            }
        }

        File libc_file_64 = new File(SYSTEM_LIB_C_PATH_64);
        if (libc_file_64.exists()) {
            byte[] e_indent = readELFHeadrIndentArray(libc_file_64);
            if (e_indent != null && e_indent[EI_CLASS] == ELFCLASS64) {
                GCLogUtils.d("###############isLibc64()", SYSTEM_LIB_C_PATH_64 + " is 64bit");
                return true;
            }
        }
        return false;
    }

    public static boolean isQQClientAvailable(Context context) {
        // This uses isAppInstalled with the QQ client's package name, so it has the same two-step
        // lookup and visibility limits.
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * 当前屏幕是否是竖屏
     *
     * @param context
     * @return
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        // Only ORIENTATION_PORTRAIT gives true; landscape, square and undefined orientations all
        // give false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 是否是大屏（screenLayout为LARGE及以上）
     *
     * @param context
     * @return
     */
    public static boolean isTablet(Context context) {
        try {
            // The mask keeps only the size class of screenLayout. LARGE and XLARGE pass; SMALL,
            // NORMAL and UNDEFINED do not.
            return (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否是Pad或Tablet
     */
    public static boolean isTabletOrPad(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Configuration cg = context.getResources().getConfiguration();
            int screenOrientation = cg.orientation;
            int inOrientation = wm.getDefaultDisplay().getRotation();

            // Rotation parity combined with orientation gives the natural orientation: landscape
            // at 0°/180°, or portrait at 90°/270°, means the display is naturally landscape and
            // returns true at once. Rotation 1 with portrait gives true; rotation 0 with portrait
            // falls through to the screen-size test used by isTablet.
            if (inOrientation % 2 == 0) {
                //未旋转或旋转180度时为横屏，则自然方向是横屏
                if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return true;
                }
            } else {
                //旋转90度或270度时为竖屏，则自然方向是横屏
                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    return true;
                }
            }


            return (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWeixinAvilible(Context context) {
        // This uses isAppInstalled with the WeChat package name, so it has the same lookup order
        // and visibility limits.
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 跳转到QQ的聊天窗口(需要已知对方QQ号码)
     */
    public static void openQQ(Context context, String strQQ) {
        BaseActivity bActivity = (BaseActivity) context;
        bActivity.showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (which == 1) {
                        // The install check runs after the user confirms, so the dialog appears
                        // even when the client is missing; only then is the error toast shown.
                        if (isQQClientAvailable(context)) {
                            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + strQQ + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_qq_error));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_qq_error));
                }
            }
        });
    }



    public static void openQQ_QiDian(Context context, String strQQ_QiDian_Url) {
        try {
            // The URL opens directly, with no dialog and no install check. Failures are only
            // logged, with no toast, unlike the other launchers.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strQQ_QiDian_Url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openWX(Context context, String strWXUrl) {
        try {
            // The app's launcher entry is started. A missing app and any failure, including a null
            // launch intent, show the same WeChat error toast.
            if (isWeixinAvilible(context)) {
                PackageManager manager = context.getPackageManager();

                Intent WXIntent = new Intent();
                WXIntent = manager.getLaunchIntentForPackage("com.tencent.mm");
                WXIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(WXIntent);
            } else {
                GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_wx_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.app_service_wx_error));
        }
    }

    public static void openWX_CustomerService(Context context, String strService_Url) {
        // This delegates with a null callback, so only the dialog's own launch logic runs.
        openWX_CustomerService(context, strService_Url, null);
    }

    /**
     * 到客服界面
     *
     * @param context            上下文
     * @param strService_Url     客服聊天连接，通过管理后台返回
     * @param onClickOKAndCancel 带确定取消或回调
     */
    public static void openWX_CustomerService(Context context, String strService_Url, DialogInterface.OnClickListener onClickOKAndCancel) {
        BaseActivity bActivity = (BaseActivity) context;
        bActivity.showSkipToOtherAppTips(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (which == 1) {
                        // Returning here skips onClickOKAndCancel, so the caller's callback does
                        // not fire when the app is missing.
                        if (!isWeixinAvilible(context)) {
                            //需要提示安装微信
                            GCToastUtils.showToastPublic(context.getString(com.caltedex.android.R.string.wechat_not_install));
                            return;
                        }
                        // 通过WXAPIFactory工厂，获取IWXAPI的实例
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        // 微信版本需支持打开客服会话
                        if (api.getWXAppSupportAPI() >= 671090490) {
                            // Reached only when the installed app reports a supported API level at
                            // or above the threshold. Below it no request is sent, but the
                            // caller's callback still runs.
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = "YOUR_WECHAT_CORP_ID"; // 企业ID
                            req.url = strService_Url;
                            api.sendReq(req);
                        }
                    }

                    // Every button, cancel included, is forwarded to the caller's callback after
                    // any launch attempt.
                    if (onClickOKAndCancel != null) {
                        onClickOKAndCancel.onClick(dialog, which);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 到微信小程序中进行跳转
     *
     * @param context
     * @param userName   微信初始ID
     * @param strAppPath 小程序路径，若无则直接打开到入口，由系统跳转
     */
    public static void openWX_SmallAppOther(Context context, String userName, String strAppPath) {
        // No install check is done. sendReq is called directly and its boolean result is
        // discarded. A null or empty path becomes "".
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = TextUtils.isEmpty(strAppPath) ? "" : strAppPath;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // The release type is used here; openWX_SmallAppSelf and openWX_SmallAppSelf22 request the
        // preview type instead.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 (the SDK spells this constant MINIPTOGRAM)	 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 到微信小程序中进行跳转（目前是跳转到自己的小程序），并通过ShareSDK分享小程序
     *
     * @param context
     * @param userName   微信初始ID
     * @param strAppPath 小程序路径，若无则直接打开到入口，由系统跳转
     */
    public static void openWX_SmallAppSelf(Context context, String userName, String strAppPath) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = TextUtils.isEmpty(strAppPath) ? "" : strAppPath;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版preview，体验版和正式版
        api.sendReq(req);

        // After the launch, a share of type 11 goes through the ShareSDK Wechat platform, reusing
        // the user name and the same path sent to the app. The title, text, image and link are
        // fixed strings.
        Platform mWechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams wpSP = new Platform.ShareParams();
        wpSP.setShareType(11);// 微信小程序类型
        wpSP.setWxUserName(userName);
        wpSP.setWxPath(req.path);
        wpSP.setTitle("标题分享");
        wpSP.setText("http://www.mob.com");
        wpSP.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        wpSP.setUrl("http://www.baidu.com");
        mWechat.share(wpSP);
    }

    /**
     * 到微信小程序中进行跳转（目前是跳转到自己的小程序）
     *
     * @param context
     * @param userName   微信初始ID
     * @param strAppPath 小程序路径，若无则直接打开到入口，由系统跳转
     */
    public static void openWX_SmallAppSelf22(Context context, String userName, String strAppPath) {
        // This is the same preview launch as openWX_SmallAppSelf without the ShareSDK share step.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = TextUtils.isEmpty(strAppPath) ? "" : strAppPath;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版preview，体验版和正式版
        api.sendReq(req);
    }

    public static String printDeviceHardwareInfo() {
        // Each field is appended with a leading newline, so the text starts with a line break.
        // Build.getRadioVersion can be null, which prints as "null". The same text is logged under
        // "DeviceInfo" and returned.
        StringBuffer stringBuffer = new StringBuffer();

        try {
            stringBuffer.append("\n---------------Build------------");
            stringBuffer.append("\nBuild.BOARD: " + Build.BOARD);              //		BOARD 主板
            stringBuffer.append("\nBuild.BOOTLOADER: " + Build.BOOTLOADER);    //		BOOTLOADER 系统启动程序版本号
            stringBuffer.append("\nBuild.BRAND: " + Build.BRAND);          //		BRAND 系统定制商
            stringBuffer.append("\nBuild.DEVICE: " + Build.DEVICE);            //		DEVICE 设备名
            stringBuffer.append("\nBuild.DISPLAY: " + Build.DISPLAY);          //		DISPLAY 显示的版本号
            stringBuffer.append("\nBuild.HARDWARE: " + Build.HARDWARE);        //		HARDWARE 硬件名称
            stringBuffer.append("\nBuild.HOST: " + Build.HOST);                //		HOST
            stringBuffer.append("\nBuild.ID: " + Build.ID);                    //		ID 修订版本列表
            stringBuffer.append("\nBuild.MANUFACTURER: " + Build.MANUFACTURER);    //		MANUFACTURER 硬件制造商
            stringBuffer.append("\nBuild.MODEL: " + Build.MODEL);              //		MODEL 型号
            stringBuffer.append("\nBuild.PRODUCT: " + Build.PRODUCT);          //		PRODUCT 产品名
            stringBuffer.append("\nBuild.TAGS: " + Build.TAGS);                //		TAGS 描述build的标签
            stringBuffer.append("\nBuild.TYPE: " + Build.TYPE);                //		TYPE builder类型
            stringBuffer.append("\nBuild.USER: " + Build.USER);                //		USER
            stringBuffer.append("\nBuild.getRadioVersion: " + Build.getRadioVersion());//基带版本号
            stringBuffer.append("\nBuild.TIME: " + Build.TIME);                //		TIME
            stringBuffer.append("\nBuild.VERSION.CODENAME: " + Build.VERSION.CODENAME);//当前开发代号
            stringBuffer.append("\nBuild.VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL);//源码控制版本号
            stringBuffer.append("\nBuild.VERSION.RELEASE: " + Build.VERSION.RELEASE); //	 当前版本
            stringBuffer.append("\nBuild.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GCLogUtils.d("DeviceInfo", stringBuffer.toString());

        return stringBuffer.toString();
    }

    /**
     * This is the inverse of dip2px with the same add-half-and-truncate rounding: 28 px at density
     * 2.75 gives 10.18 + 0.5, which truncates to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // Font scale is part of scaledDensity, so the result changes with the user's text size: 39
        // px at scaledDensity 2.6 gives 15 + 0.5, which truncates to 15.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    private static byte[] readELFHeadrIndentArray(File file) {
        if (file == null || !file.exists())
            return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // e_ident is the first 16 bytes of an ELF file, and a single read call must fill it. A
            // shorter read logs an error and returns null. The finally block closes the stream on
            // every path.
            byte[] e_indent = new byte[16];
            int read_count = fis.read(e_indent, 0, e_indent.length);
            if (read_count != e_indent.length) {
                GCLogUtils.e("readELFHeadrIndentArray", "Error: e_indent lenght should be " + e_indent.length + ", but actual is " + read_count);
                return null;
            }
            return e_indent;
        } catch (Throwable e) {
            GCLogUtils.e("readELFHeadrIndentArray", "Error:" + e.toString());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 根据手机的分辨率从 sp(缩放无关像素) 的单位 转成为 Px
     */
    public static int sp2Px(Context context, int sp) {
        // The framework's sp conversion is rounded to the nearest integer. It matches sp2px for
        // positive values, and negative values round away from zero as in dip2Px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, context.getResources().getDisplayMetrics()));
    }

    /**
     * 根据手机的分辨率从 sp(缩放无关像素) 的单位 转成为 Px
     */
    public static int sp2px(Context context, float spValue) {
        // Example: scaledDensity 2.6 and 15 sp give 39 + 0.5 = 39.5, which truncates to 39.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 卸载apk
     *
     * @param context
     * @param which_pgn
     */
    public static void unInstallApk(Context context, String which_pgn) {

        try {
            // The uninstall prompt opens only when isAppInstalled finds the package; otherwise
            // nothing happens. The system asks the user to confirm, and the outcome is not
            // returned.
            if (isAppInstalled(context, which_pgn)) {
                Uri uri = Uri.parse("package:" + which_pgn);
                Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
