/*
 * Runs the app's background network requests through one shared instance: onHandleIntent reads a
 * task type from an Intent and starts the matching request chain. Server discovery picks a URL
 * list for the device region, fetches a key through each URL in turn until one works, then loads
 * the server list and stores the default server and its link. A private Handler then starts the
 * requests that depend on that link: function support, ad setting, app params and customer info.
 * Results go into AppSharedPreferences and are announced with GCEventBusUtils events keyed by
 * fixed integers. Several fields carry state from a request to its callback, so a chain's steps
 * must run in the order shown.
 */
package com.stone.app.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppParams;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.model.MyCloudCustomer;
import com.stone.app.model.MyCloudServer;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description:请求工作类
 */
public class AppHttpTaskRun {
    public final String TAG = "AppHttpTaskRun";
    /**
     * Intent extra keys. PARAM_TASK_TYPE selects the task in onHandleIntent, and PARAM_TASK_VALUE
     * or PARAM_TASK_VALUE_STRING carries the argument for some types.
     */
    public static final String PARAM_TASK_TYPE = "param_task_type";
    public static final String PARAM_TASK_VALUE = "param_task_value";
    public static final String PARAM_TASK_VALUE_STRING = "param_task_value_string";
    public static final String PARAM_TASK_VALUE_INT = "param_task_value_int";
    public static final String PARAM_TASK_VALUE_BOOLEAN = "param_task_value_boolean";
    public static final String PARAM_TASK_VALUE_ARRAYLIST = "param_task_value_arraylist";
    public static final String PARAM_DOWNLOADLOCAL = "param_downloadlocal";

    /**
     * Values of PARAM_TASK_TYPE. onHandleIntent ignores any value that has no case in its switch.
     */
    public static final int TASK_TYPE_APP_PARAMS = 1;          //App参数
    public static final int TASK_TYPE_SERVER_LIST = 2;         //服务器列表
    public static final int TASK_TYPE_SERVER_LINK = 3;         //获取最新服务器列表
    public static final int TASK_TYPE_USER_PERMISSION = 4;     //用户权限列表
    public static final int TASK_TYPE_APP_UPGRADE_CHECK = 5;   //app升级检查
    public static final int TASK_TYPE_APP_UPGRADE_DOWNLOAD = 6;  //app升级下载
    public static final int TASK_TYPE_APP_FUNCTION_SUPPORT = 7;//app功能支持
    public static final int TASK_TYPE_AD_SETTING = 8;//app 广告设置
    public static final int TASK_TYPE_AD_LIST = 10;//app 广告列表
    public static final int TASK_TYPE_CHECK_ORDER_DETAI = 11;//check app功能支持 订单详情
    public static final int TASK_TYPE_USER_CLOUD_CUSTOMINFO = 12;
    public static final int TASK_TYPE_API_V5_RSA_KEY = 13;//获取服务器动态AES密钥

    /**
     * onHandleIntent sets this from the upgrade-check intent before getAppUpgradeCheck runs, and
     * the Handler reads it later. Message 500 passes it on unchanged; message 504 turns it into -2
     * when it is 30 and into -1 otherwise.
     */
    public int intCheckType = -1;//检查更新场景

    /**
     * Candidate auth URLs for the device region. After each failed key fetch,
     * checkServerAuthPathList moves through this list by curentIndex.
     */
    private List<String> currentAuthList;  //当前服务器相应的服务器列表
    private List<String> defaultAuthList;  //默认
    /**
     * Position in currentAuthList of the URL being tried. The value -1 marks the debug test URL,
     * which is not in the list.
     */
    private int curentIndex;  //当前服务器索引
    /**
     * Region code passed to getServerAuthPathList and reused when startAuthPathTaskBefore requests
     * the server list. It may be null or empty, and then getServerList falls back to the stored
     * default server's code.
     */
    private String strCode;  //当前服务器国家地区code
    /**
     * The key that was in storage when a request got code 1000009. getRsaKey reads and clears it,
     * so it can skip message 100 when the server returns that same key.
     */
    private String aesSecretKeyRefused;  //服务器拒绝(1000009)的密钥

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that first calls
     * newInstance. The network callbacks below post here, so their follow-up requests and events
     * run on that thread. A 'what' code with no case below is dropped.
     */
    private final Handler handlerAppHttpTaskRun = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The server link is now stored, so the requests that need it are started,
                // followed by event 3355455 with true.
                case 100://getServerList
                    GCLogUtils.d(TAG, "getServerList success.当前所有任务结束");
                    //App功能支持
                    getAppFunctionSupport();
                    GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerList success......");
                    //广告设置
                    getAdSetting(ApplicationStone.getInstance());
                    //App参数
                    getAppParams(ApplicationStone.getInstance());
                    //用户私有云实例信息
                    getCustomerInfo();
                    //通知
                    EventBusData eventBusData = new EventBusData(3355455, true);
                    // The event goes out as soon as the four requests are started, not when their
                    // replies arrive.
                    GCEventBusUtils.sendEvent(eventBusData);
                    break;
                case 102://getServerLink
                    GCLogUtils.d(TAG, "getServerLink success.开始获取getServerLink数据。。。。。。");
                    getServerLink("");
                    break;
                // Codes 200 and 204 both refresh function support with the stored default server's
                // code; only the flag on event 4473935 differs.
                case 200://获取getServerLink成功
                    getAppFunctionSupport();
                    GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerLink成功......");
                    EventBusData eventBusDataSuccess = new EventBusData(4473935, true);
                    GCEventBusUtils.sendEvent(eventBusDataSuccess);
                    break;
                case 204://获取getServerLink失败
                    getAppFunctionSupport();
                    GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerLink失败......");
                    EventBusData eventBusDataFail = new EventBusData(4473935, false);
                    GCEventBusUtils.sendEvent(eventBusDataFail);
                    break;
                case 400://获取用户权限列表 成功
                    EventBusData eventBusDataPermissionList = new EventBusData(6711039, 0);
                    GCEventBusUtils.sendEvent(eventBusDataPermissionList);
                    break;
                case 500:
                    EventBusData eventBusData1 = new EventBusData(5592415, intCheckType);
                    GCEventBusUtils.sendEvent(eventBusData1);
                    break;
                case 504:
                    // A failed check reports -2 when the check type is 30 and -1 for any other
                    // type, so a receiver can tell a failure in that scenario apart.
                    if (intCheckType != 30) {
                        EventBusData eventBusData11 = new EventBusData(5592415, -1);
                        GCEventBusUtils.sendEvent(eventBusData11);
                    } else {
                        EventBusData eventBusData12 = new EventBusData(5592415, -2);
                        GCEventBusUtils.sendEvent(eventBusData12);
                    }
                    break;
                case 700:
                    // Message 700 is posted after a successful function-support reply has been
                    // stored.
                    EventBusData eventBusData2 = new EventBusData(5592575, 0);
                    GCEventBusUtils.sendEvent(eventBusData2);
                    break;
                case 800://用户权限获取成功 返回广播
                    // If the home screen is running, it is told that permissions are ready.
                    // Otherwise the permission list is requested again, and that request's success
                    // posts 400, not 800.
                    if (AppManager.checkActivityRunning(MainActivityHome.class)) {
                        EventBusData eventBusDataPermission = new EventBusData(1118495, true);
                        GCEventBusUtils.sendEvent(eventBusDataPermission);
                    } else {
                        getPermissionList();
                    }
                    break;
            }
        }
    };

    /**
     * Holder idiom: the JVM initialises this class, and so creates the instance, on first access
     * from newInstance. Class-initialisation locking makes that happen exactly once.
     */
    private static class AppHttpTaskRunHolder {
        public static AppHttpTaskRun instance = new AppHttpTaskRun();
    }

    private AppHttpTaskRun() {
    }

    /**
     * Despite its name, this returns the single shared instance. Every caller shares the fields
     * and the Handler above.
     */
    public static AppHttpTaskRun newInstance() {
        return AppHttpTaskRunHolder.instance;
    }

    /**
     * Starts one task per Intent and returns before any reply, because each request is
     * asynchronous. Nothing happens for a null Intent, for missing extras or when PARAM_TASK_TYPE
     * is absent. PARAM_TASK_VALUE is read as a string for most tasks but as an int for the upgrade
     * check.
     */
    public void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(PARAM_TASK_TYPE)) {
            int intTaskType = intent.getExtras().getInt(PARAM_TASK_TYPE);
            GCLogUtils.d(TAG, "onHandleIntent AppHttpTaskRun=" + intTaskType);
            switch (intTaskType) {
                case TASK_TYPE_APP_PARAMS:
                    getAppParams(ApplicationStone.getInstance());
                    break;
                case TASK_TYPE_SERVER_LIST:
                    //服务器列表
                    getServerAuthPathList(intent.getExtras().getString(PARAM_TASK_VALUE));
                    break;
                case TASK_TYPE_SERVER_LINK:
                    //获取最新服务器信息
                    getServerLink(intent.getExtras().getString(PARAM_TASK_VALUE));
                    break;
                case TASK_TYPE_USER_PERMISSION:
                    // These two requests run side by side; neither waits for the other.
                    userInfo();
                    getPermissionList();
                    break;
                case TASK_TYPE_APP_UPGRADE_CHECK:
                    // This must be stored before the check starts, because the Handler reads it
                    // when the result comes back.
                    intCheckType = intent.getExtras().getInt(PARAM_TASK_VALUE);
                    getAppUpgradeCheck();
                    break;
                case TASK_TYPE_APP_UPGRADE_DOWNLOAD:
                    getAppUpgradeDownload(intent.getExtras().getString(PARAM_TASK_VALUE));
                    break;
                case TASK_TYPE_APP_FUNCTION_SUPPORT:
                    getAppFunctionSupport();
                    break;
                case TASK_TYPE_AD_SETTING:
                    getAdSetting(ApplicationStone.getInstance());
                    break;
                case TASK_TYPE_AD_LIST:
                    // The position comes from the 'category' extra. Bundle.getInt gives 0 when
                    // that extra is absent, and 0 matches no position branch in getAdSettingSize
                    // or getAdList.
                    getAdList(intent.getExtras().getString(PARAM_TASK_VALUE_STRING), intent.getExtras().getInt("category"));
                    break;
                case TASK_TYPE_USER_CLOUD_CUSTOMINFO:
                    getCustomerInfo();
                    break;
                case TASK_TYPE_API_V5_RSA_KEY:
                    getRsaKey();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 检查所有服务器AuthPathList列表
     */
    private void checkServerAuthPathList() {
        // Moves to the next candidate URL or, when none is left, sends event 3355455 with false.
        // Example: with a one-entry list the index starts at 0 and the failure raises it to 1; 1 <
        // size 1 is false, so the failure event goes out. From the debug start of -1 the increment
        // gives 0, which the index > 0 test rejects, so the debug URL has no fallback.
        curentIndex++;
        //判断是否为空
        if (currentAuthList != null && !currentAuthList.isEmpty() && curentIndex > 0 && curentIndex < currentAuthList.size()) {
            startAuthPathTaskBefore(currentAuthList.get(curentIndex));
        } else {
            EventBusData eventBusData = new EventBusData(3355455, false);
            GCEventBusUtils.sendEvent(eventBusData);
        }
    }

    public void Task1() {

    }

    public void Task2() {

    }

    /**
     * 1.获取服务器列表URl数组
     */
    private void startAuthPathTaskBefore(String strURL) {
        // Fetches a key through the given gateway URL before asking that URL for the server list.
        // The server list is requested only when a key is in storage after this reply.
        NewBaseAPI.getRsaKeyWithDefaultGateway(strURL, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getRsaKeyWithDefaultGateway Success");
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    //bizData
                    String strBizData = responseJSON.getBizData();
                    JSONObject jsonObject = JSON.parseObject(strBizData);
                    // The key is read from bizData as given, without the getResponseDataForAES
                    // step that later requests apply.
                    if (jsonObject != null && jsonObject.containsKey("aesSecretKey")) {
                        String aesSecretKeyTemp = jsonObject.getString("aesSecretKey");
                        GCLogUtils.d("秘钥已获取 getRsaKeyWithDefaultGateway");
                        // An already stored key is kept; the key from this gateway only fills an
                        // empty slot.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getStringValue("aesSecretKey", ""))) {
                            AppSharedPreferences.getInstance().setStringValue("aesSecretKey", aesSecretKeyTemp);
                        }
                    }
                }
                // This checks storage, not this reply, so a key stored earlier lets the chain go
                // on even when this reply held no key.
                if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getStringValue("aesSecretKey", ""))) {
                    GCLogUtils.d("getRsaKeyWithDefaultGateway 请求成功");
                    //获取服务器数据
                    getServerList(strURL, strCode);
                } else {
                    GCLogUtils.d("getRsaKeyWithDefaultGateway 请求成功,解析失败");
                    //失败后，检测下一条。
                    checkServerAuthPathList();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getRsaKeyWithDefaultGateway Error=" + e.getMessage());
                //失败后，检测下一条。
                checkServerAuthPathList();
            }
        });
    }

    /**
     * 2.请求服务器列表
     */
    private void getServerList(String authUrl, String code) {
        // An empty code means the caller gave none. A logged-in user then uses the stored default
        // server's code, and a logged-out user sends the empty code.
        if (TextUtils.isEmpty(code)) {
            if (AppSharedPreferences.getInstance().getUserLoginStatus() && AppSharedPreferences.getInstance().getServerListDefault() != null) {
                code = AppSharedPreferences.getInstance().getServerListDefault().getCode();
            }
        }
        // This copy is needed because the anonymous callback can only capture an effectively final
        // variable, and code may be reassigned above.
        String finalStrCodeIn = code;
        NewBaseAPI.getServerList(code, authUrl, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "getServerList Success url=" + authUrl + "  debug=" + AppSharedPreferences.getInstance().getAppServerDebug());
                GCLogUtils.d(TAG, "getServerList Success=" + result);
                // A reply that is not a success leaves the cache untouched but still goes through
                // the link check below.
                if (result.isSuccess()) {
                    GCLogUtils.d(TAG, "getServerList Success Data=" + result.getData());
                    JSONObject jsonObjectLink = JSONObject.parseObject(result.getData());
                    // The data holds a 'servers' array, and each element is parsed into a
                    // MyCloudServer.
                    String strServerLink = jsonObjectLink.getString("servers");
                    List<MyCloudServer> serverArrayList = JSON.parseArray(strServerLink, MyCloudServer.class);
                    if (serverArrayList != null && !serverArrayList.isEmpty()) {
                        //缓存时间
                        AppSharedPreferences.getInstance().setServerListLocalTime(System.currentTimeMillis());
                        AppSharedPreferences.getInstance().setServerList(serverArrayList);
                        for (MyCloudServer item : serverArrayList) {
                            // The first server flagged as default is used; the break skips any
                            // later flagged server.
                            if (item.isServerDefault()) {
                                AppSharedPreferences.getInstance().setServerListDefault(item);
                                //去判断下是否为未登录状态
                                if (TextUtils.isEmpty(finalStrCodeIn)) {
                                    item.setLocalCountry(GCDeviceUtils.getCountry());
                                    AppSharedPreferences.getInstance().setServerListDefaultCode(item);
                                }
                                AppSharedPreferences.getInstance().setServerLink(item.getServerLink());
                                break;
                            }
                        }
                    }
                }
                //通过Handler通知服务器地址列表的请求结果。
                if (AppSharedPreferences.getInstance().getServerLink() != null) {
                    // When the link's gateway is not the URL just used, a new key is requested
                    // through getRsaKey. When a link is stored, getRsaKey's success path also
                    // posts message 100.
                    if (!authUrl.equals(AppSharedPreferences.getInstance().getServerLink().getGateway_server())) {
                        getRsaKey();
                    }
                    // Posting through the Handler moves the follow-up work onto its Looper thread
                    // instead of running it inside this network callback.
                    Message message = handlerAppHttpTaskRun.obtainMessage();
                    message.what = 100;
                    handlerAppHttpTaskRun.sendMessage(message);
                } else {
                    Message message = handlerAppHttpTaskRun.obtainMessage();
                    message.what = 102;
                    handlerAppHttpTaskRun.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // A failed list request ends the chain with the failure event. Unlike a failed key
                // fetch, it does not move on to the next URL.
                GCLogUtils.d(TAG, "getServerList Error url=" + authUrl);
                GCLogUtils.e(TAG, "getServerList Error=" + e.getMessage());
                EventBusData eventBusData = new EventBusData(3355455, false);
                GCEventBusUtils.sendEvent(eventBusData);
            }
        });
    }

    /**
     * 获取服务地址
     */
    public void getServerAuthPathList(String strCode) {
        // Entry point of server discovery. It builds a fixed region-to-URL table, picks the URLs
        // for the device region, and starts with the first of them, or with the test URL in debug
        // mode.
        this.strCode = strCode;
        //1.初始化

        List<MyCloudAuthPath> arrAuthList = new ArrayList<>();
        //中国
        String[] strArrayBrivatoUrl = {"https://api-cn.example"};
        //美国
        String[] strArrayBrivatoUrlEN = {"https://api-us.example"};
        //韩国
        String[] strArrayBrivatoUrlKR = {"https://api-kr.example"};
        //其他地区
        String[] strArrayBrivatoUrlEU = {"https://api-us.example"};

        //中国
        MyCloudAuthPath itemBrivato = new MyCloudAuthPath();
        itemBrivato.setCountry("CN");
        itemBrivato.setAuthPath(Arrays.asList(strArrayBrivatoUrl));
        arrAuthList.add(itemBrivato);

        //美国
        MyCloudAuthPath itemne = new MyCloudAuthPath();
        itemne.setCountry("US");
        itemne.setAuthPath(Arrays.asList(strArrayBrivatoUrlEN));
        arrAuthList.add(itemne);

        //韩国
        MyCloudAuthPath itemko = new MyCloudAuthPath();
        itemko.setCountry("KR");
        itemko.setAuthPath(Arrays.asList(strArrayBrivatoUrlKR));
        arrAuthList.add(itemko);

        MyCloudAuthPath itemOther = new MyCloudAuthPath();
        itemOther.setCountry("all");
        itemOther.setAuthPath(Arrays.asList(strArrayBrivatoUrlEU));
        arrAuthList.add(itemOther);


        //2.赋值当前
        String strCurrent = GCDeviceUtils.getCountry();
        // Matching ignores case and compares against GCDeviceUtils.getCountry(). The loop stops at
        // the first match, and 'all' is the last entry, so defaultAuthList is filled only when no
        // earlier region matched. Example: device country 'kr' matches 'KR' at the third entry,
        // while 'DE' matches nothing and gets the 'all' list.
        for (MyCloudAuthPath item : arrAuthList) {
            if (item.getCountry().equalsIgnoreCase(strCurrent)) {
                currentAuthList = item.getAuthPath();
                break;
            } else {
                if ("all".equalsIgnoreCase(item.getCountry())) {
                    defaultAuthList = item.getAuthPath();
                }
            }
        }
        //3.如果没有赋值，就赋默认值
        if (currentAuthList == null) {
            currentAuthList = defaultAuthList;
        }
        //4.测试环境，直接使用，不轮询。。。
        if (AppSharedPreferences.getInstance().getAppServerDebug() > 0) {
            // The value -1 keeps checkServerAuthPathList from moving into the regional list if the
            // test URL fails.
            curentIndex = -1;
            startAuthPathTaskBefore("https://api-test.example/");
        } else {
            //5. 开始检测
            curentIndex = 0;
            startAuthPathTaskBefore(currentAuthList.get(curentIndex));
        }

    }

    /**
     * 服务器线路通道获取成功后，做后期操作
     */
    public void getServerLink(String newServerNameCode) {
        //不判断登录状态，这样去，设置列表服务地址
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        // Makes the stored server whose code matches newServerNameCode the new default. A null or
        // empty code does nothing after the network check. With a non-empty code, the stored
        // default server and the server list must both exist, because both are read before the
        // loop.
        if (!TextUtils.isEmpty(newServerNameCode)) {
            GCLogUtils.d("getServerLink oldCode=" + AppSharedPreferences.getInstance().getServerListDefault().getCode() + "  OldName=" + AppSharedPreferences.getInstance().getServerListDefault().getName());
            for (MyCloudServer item : AppSharedPreferences.getInstance().getServerList()) {
                // The code match ignores case, and only the first match is applied.
                if (item.getCode().equalsIgnoreCase(newServerNameCode)) {
                    GCLogUtils.d("getServerLink NewCode=" + item.getCode() + "  NewName=" + item.getName());
                    AppSharedPreferences.getInstance().setServerListDefault(item);
                    item.setLocalCountry(GCDeviceUtils.getCountry());
                    AppSharedPreferences.getInstance().setServerListDefaultCode(item);
                    GCLogUtils.d("getServerLink NewServerLinJSON=" + JSON.toJSONString(item));
                    // Without a server link, the server still becomes the default, but no event,
                    // message or key request follows.
                    if (item.getServerLink() != null) {
                        GCLogUtils.d("getServerLink NewServerLin=" + item.getServerLink());
                        AppSharedPreferences.getInstance().setServerLink(item.getServerLink());
                        // Event 4473935 with true goes out here. Message 200 then sends it again
                        // after function support has been requested with the new server's code.
                        EventBusData eventBusData = new EventBusData(4473935, true);
                        GCEventBusUtils.sendEvent(eventBusData);
                        Message message = handlerAppHttpTaskRun.obtainMessage();
                        message.what = 200;
                        handlerAppHttpTaskRun.sendMessage(message);
                        //切换服务通道秘钥
                        GCLogUtils.d("getServerLink getRsaKey=开始请求");
                        // When getRsaKey succeeds and a link is stored, it posts message 100,
                        // unless the new key equals a refused one. That reruns the requests that
                        // depend on the server link.
                        getRsaKey();
                    }
                    break;
                }
            }
        }
    }

    public void userInfo() {
        // Refreshes the logged-in user's profile. It returns early when offline or logged out.
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
            return;
        }
        NewBaseAPI.userInfo(new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d("userInfo onSuccess", result.getData());
                if (result.isSuccess()) {
                    NewUserInfoAllModel response = JSON.parseObject(result.getData(), NewUserInfoAllModel.class);
                    if (response != null) {
                        // A vipType of 0 leads to a trial-info request. Any other value clears
                        // trial slots 1, 2 and 3, which userAppTryInfo otherwise fills.
                        if (response.getUserInfo().getVipType() == 0) {
                            userAppTryInfo();
                        } else {
                            GCLogUtils.d("api-userInfo getVipType=" + response.getUserInfo().getVipType());
                            //这里要存
                            AppSharedPreferences.getInstance().setUserActiveInfo(1, "");
                            AppSharedPreferences.getInstance().setUserActiveInfo(2, "");
                            AppSharedPreferences.getInstance().setUserActiveInfo(3, "");
                        }
                        // In both branches the profile is stored and event 35791601 is sent,
                        // before any userAppTryInfo reply arrives.
                        AppSharedPreferences.getInstance().setUserInfoAll(response);
                        EventBusData eventBusData = new EventBusData(35791601, true);
                        GCEventBusUtils.sendEvent(eventBusData);
                    }
                } else {
                    // A re-login reply raises event 35791600; other failures go to
                    // AppException.handleAccountException.
                    if (result.isReLogin()) {
                        EventBusData dataUserInfoEvent = new EventBusData(35791600, true);
                        GCEventBusUtils.sendEvent(dataUserInfoEvent);
                    } else {
                        AppException.handleAccountException(ApplicationStone.getInstance(), result);
                    }
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e("userInfo onError", e.getMessage());
            }
        });
    }

    /**
     * 获取用户试用信息
     */
    public void userAppTryInfo() {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
            return;
        }
        // Fetches trial info. Its bizData is passed through NewBaseAPI.getResponseDataForAES
        // before it is parsed as JSON.
        NewBaseAPI.userAppTryInfo(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("userAppTryInfo onSuccess", result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    String strBizDataEncrypt = responseJSON.getBizData();
                    String strBizData = NewBaseAPI.getResponseDataForAES(strBizDataEncrypt);
                    JSONObject jsonObject = JSON.parseObject(strBizData, JSONObject.class);
                    if (jsonObject != null) {
                        // Slots 1, 2 and 3 receive centralTrial, receiveTrial and videoTrial as
                        // strings. A missing or null key leaves its slot unchanged.
                        if (jsonObject.containsKey("centralTrial") && jsonObject.get("centralTrial") != null) {
                            AppSharedPreferences.getInstance().setUserActiveInfo(1, jsonObject.get("centralTrial").toString());
                        }
                        if (jsonObject.containsKey("receiveTrial") && jsonObject.get("receiveTrial") != null) {
                            AppSharedPreferences.getInstance().setUserActiveInfo(2, jsonObject.get("receiveTrial").toString());
                        }
                        if (jsonObject.containsKey("videoTrial") && jsonObject.get("videoTrial") != null) {
                            AppSharedPreferences.getInstance().setUserActiveInfo(3, jsonObject.get("videoTrial").toString());
                        }
                    }
                } else {
                    if (responseJSON.isReLogin()) {
                        EventBusData dataReLoginEvent = new EventBusData(35791600, true);
                        GCEventBusUtils.sendEvent(dataReLoginEvent);
                    } else {
                        AppException.handleAccountException(ApplicationStone.getInstance(), responseJSON);
                    }
                }
                // Event 35791602 with true goes out after every reply and on error, so listeners
                // learn that the lookup ended whatever its outcome.
                EventBusData eventBusData = new EventBusData(35791602, true);
                GCEventBusUtils.sendEvent(eventBusData);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e("userAppTryInfo onError", e.getMessage());
                EventBusData eventBusData = new EventBusData(35791602, true);
                GCEventBusUtils.sendEvent(eventBusData);
            }
        });
    }

    /**
     * 获取APP的基础数据
     */
    private void getAppParams(Context context) {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        NewBaseAPI.getAppParams(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getAppParams Success=" + result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    String strBizDataEncrypt = responseJSON.getBizData();
                    String strBizData = NewBaseAPI.getResponseDataForAES(strBizDataEncrypt);
                    GCLogUtils.d(TAG, "getAppParams Success 解密后的数据=" + strBizData);
                    // Whatever JSON.parseObject returns is stored, with no null check.
                    AppParams appParams = JSON.parseObject(strBizData, AppParams.class);
                    AppSharedPreferences.getInstance().setAppParams(appParams);
                }
                //发送通知
                EventBusData eventBusData = new EventBusData(10066335, true);
                // Event 10066335 is sent with true even when the reply was not a success; only a
                // transport error skips it.
                GCEventBusUtils.sendEvent(eventBusData);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.d(TAG, "getAppParams Error=" + e.getMessage());
            }
        });
    }

    /**
     * 获取用户权限列表
     */
    public void getPermissionList() {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        NewBaseAPI.getPermissionList(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getPermissionList Success=" + result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                // Decrypted bizData is a JSON array of AppFunctionPoint and is stored as the
                // user's function points. Message 400 then raises event 6711039.
                if (responseJSON.isSuccess()) {
                    String strBizDataEncrypt = responseJSON.getBizData();
                    String strBizData = NewBaseAPI.getResponseDataForAES(strBizDataEncrypt);
                    List<AppFunctionPoint> permissionLists = JSON.parseArray(strBizData, AppFunctionPoint.class);
                    AppSharedPreferences.getInstance().setUserFunctionPoint(permissionLists);
                    Message message = handlerAppHttpTaskRun.obtainMessage();
                    message.what = 400;
                    handlerAppHttpTaskRun.sendMessage(message);
                } else {
                    GCLogUtils.d(TAG, "getPermissionList Success,数据错误=" + result);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getPermissionList Error=" + e.getMessage());
                Message message = handlerAppHttpTaskRun.obtainMessage();
                message.what = 404;
                handlerAppHttpTaskRun.sendMessage(message);
            }
        });
    }

    /**
     * 获取服务器动态AES密钥
     */
    public void getRsaKey() {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        NewBaseAPI.getRsaKey(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getRsaKey Success");
                // The refused key is taken and cleared first, so it applies to this one reply
                // only. A call made without a refusal compares against null and so always posts
                // 100 when a link is stored.
                String keyRefused = aesSecretKeyRefused;
                aesSecretKeyRefused = null;
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    //bizData
                    String strBizData = responseJSON.getBizData();
                    JSONObject jsonObject = JSON.parseObject(strBizData);
                    if (jsonObject != null && jsonObject.containsKey("aesSecretKey")) {
                        String aesSecretKeyTemp = jsonObject.getString("aesSecretKey");
                        GCLogUtils.d("秘钥已获取 getRsaKey");
                        // Unlike the first key fetch in startAuthPathTaskBefore, this overwrites
                        // any stored key.
                        AppSharedPreferences.getInstance().setStringValue("aesSecretKey", aesSecretKeyTemp);
                    }
                }
                //通过Handler通知服务器地址列表的请求结果。
                if (AppSharedPreferences.getInstance().getServerLink() != null) {
                    // The same key as the one just refused would be refused again, so the
                    // requests (message 100) don't run once more, round after round.
                    if (!AppSharedPreferences.getInstance().getStringValue("aesSecretKey", "").equals(keyRefused)) {
                        Message message = handlerAppHttpTaskRun.obtainMessage();
                        message.what = 100;
                        handlerAppHttpTaskRun.sendMessage(message);
                    }
                } else {
                    Message message = handlerAppHttpTaskRun.obtainMessage();
                    message.what = 102;
                    handlerAppHttpTaskRun.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getRsaKey Error=" + e.getMessage());
                Message message = handlerAppHttpTaskRun.obtainMessage();
                message.what = 304;
                handlerAppHttpTaskRun.sendMessage(message);
            }
        });
    }

    /**
     * 获取客户，私有实例信息
     */
    public void getCustomerInfo() {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        NewBaseAPI.getCustomerInfo(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getCustomerInfo Success=" + result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    String strBizDataEncrypt = responseJSON.getBizData();
                    String strBizData = NewBaseAPI.getResponseDataForAES(strBizDataEncrypt);
                    MyCloudCustomer cloudCustomer = JSON.parseObject(strBizData, MyCloudCustomer.class);
                    if (cloudCustomer != null) {
                        // Token and id are joined with '@'; for example, token 'abc' and id 42
                        // give 'abc@42'.
                        AppSharedPreferences.getInstance().setCustomerToken(cloudCustomer.getToken() + "@" + cloudCustomer.getId());
                    }
                }
                // Message 300 is posted after any reply, including a reply that is not a success.
                Message message = handlerAppHttpTaskRun.obtainMessage();
                message.what = 300;
                handlerAppHttpTaskRun.sendMessage(message);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getCustomerInfo Error=" + e.getMessage());
                Message message = handlerAppHttpTaskRun.obtainMessage();
                message.what = 304;
                handlerAppHttpTaskRun.sendMessage(message);
            }
        });
    }

    /**
     * 获取APP升级检测
     */
    public void getAppUpgradeCheck() {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        // Clearing first means that an empty, unsuccessful or failed check leaves no old upgrade
        // list for the receiver of event 5592415.
        AppSharedPreferences.getInstance().setAppUpgradeInfo(null);
        NewBaseAPI.getAppUpgradeCheck(ApplicationStone.getInstance(), new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d(TAG, "getAppUpdateCheck Success=" + result.getData());
                //解析数据
                if (result.isSuccess()) {
                    List<AppUpgradeInfo> responseModels = JSON.parseArray(result.getData(), AppUpgradeInfo.class);
                    if (responseModels != null && !responseModels.isEmpty()) {
                        //缓存
                        AppSharedPreferences.getInstance().setAppUpgradeInfo(responseModels);
                    }
                }
                // Message 500 follows any reply, successful or not; only a transport error gives
                // 504.
                Message message = handlerAppHttpTaskRun.obtainMessage();
                message.what = 500;
                handlerAppHttpTaskRun.sendMessage(message);
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getAppUpdateCheck Error=" + e.getMessage());
                Message message = handlerAppHttpTaskRun.obtainMessage();
                message.what = 504;
                handlerAppHttpTaskRun.sendMessage(message);
            }
        });
    }

    /**
     * 获取APP升级下载
     */
    public void getAppUpgradeDownload(String url) {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }

        // Downloads the file at url. On success a toast is shown and the file's path is handed to
        // a system app; on failure only a toast is shown.
        NewBaseAPI.downloadFile(url, "", new xUtilsCallBackProgress<File>() {
            @Override
            public void onSuccess(File result) {
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getResources().getString(R.string.toast_downloadsuccess));
                GCFileUtils.openFileBySystemApp(ApplicationStone.getInstance(), result.getPath());
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getResources().getString(R.string.toast_downloadfailed));
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                super.onLoading(total, current, isDownloading);
            }
        });

    }

    /**
     * app功能支持
     */
    public void getAppFunctionSupport() {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        // The stored default server supplies the code. Until server discovery has stored one, no
        // request is sent.
        if (AppSharedPreferences.getInstance().getServerListDefault() == null) {
            return;
        }
        NewBaseAPI.getAppFunctionSupport(AppSharedPreferences.getInstance().getServerListDefault().getCode(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getAppFunctionSupport Success=" + result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    String strBizDataEncrypt = responseJSON.getBizData();
                    String strBizData = NewBaseAPI.getResponseDataForAES(strBizDataEncrypt);
                    GCLogUtils.d(TAG, "getAppFunctionSupport Success=" + strBizData);
                    List<AppFunctionPoint> appFunctionPointList = JSON.parseArray(strBizData, AppFunctionPoint.class);
                    // An empty list gets one placeholder entry with codes 'Default', so a
                    // successful parse never stores an empty list. A null parse result is stored
                    // as null.
                    if (appFunctionPointList != null && appFunctionPointList.size() < 1) {
                        //列表为空时，增加一个默认项
                        AppFunctionPoint appFunctionPointDefault = new AppFunctionPoint();
                        appFunctionPointDefault.setCodes("Default");
                        appFunctionPointDefault.setDescs("默认不存在");
                        appFunctionPointList.add(appFunctionPointDefault);
                    }
                    AppSharedPreferences.getInstance().setAppFunctionPoint(appFunctionPointList);
                    Message message = handlerAppHttpTaskRun.obtainMessage();
                    message.what = 700;
                    handlerAppHttpTaskRun.sendMessage(message);
                } else {
                    // For code 1000009, the key in use is recorded as refused before a new key is
                    // fetched; getRsaKey compares against that record.
                    if (responseJSON != null && responseJSON.isCode_1000009()) {
                        aesSecretKeyRefused = AppSharedPreferences.getInstance().getStringValue("aesSecretKey", "");
                        getRsaKey();
                    } else {
                        Message message = handlerAppHttpTaskRun.obtainMessage();
                        message.what = 704;
                        handlerAppHttpTaskRun.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.e(TAG, "getAppFunctionSupport Error=" + e.getMessage());
                Message message = handlerAppHttpTaskRun.obtainMessage();
                message.what = 704;
                handlerAppHttpTaskRun.sendMessage(message);
            }
        });
    }

    /**
     * 广告设置
     */
    private void getAdSetting(Context context) {
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            return;
        }
        // Start time for the round trip. The elapsed milliseconds, cast to int, are reported
        // through JNIMethodCall under AD_SERVER_RETURNTIME.
        final long requestStartTimeMillis = System.currentTimeMillis();
        NewBaseAPI.getAdSetting(new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d(TAG, "getAdSetting Success=" + result);
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON != null && responseJSON.isSuccess()) {
                    String strBizDataEncrypt = responseJSON.getBizData();
                    String strBizData = NewBaseAPI.getResponseDataForAES(strBizDataEncrypt);
                    GCLogUtils.d("getAdSetting 解密后  strBizData=" + strBizData);
                    int adServerReturnTimeDifference = (int) (System.currentTimeMillis() - requestStartTimeMillis);
                    JNIMethodCall.setUmengDataAnalysis("AD_SERVER_RETURNTIME", adServerReturnTimeDifference);
                    // An empty decrypted payload clears the stored ad setting.
                    if (TextUtils.isEmpty(strBizData)) {
                        AppSharedPreferences.getInstance().setAdSetting(null);
                    } else {
                        AppSetting_Ad appSetting_ad_new = JSON.parseObject(strBizData, AppSetting_Ad.class);
                        // The splash slot's cache time is set to now before storing, which
                        // requires getAd_setting_splash() to be non-null.
                        appSetting_ad_new.getAd_setting_splash().setLocalCacheTime(System.currentTimeMillis());//强制配置
                        //开屏 区分广告
                        AppSharedPreferences.getInstance().setAdSetting(appSetting_ad_new);
                        //轮询方式不一致时，重置轮询序号。
                        if (!appSetting_ad_new.getAd_setting_splash().getAd_source().getPolling_style().equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_splash().getAd_source().getPolling_style())) {
                            // Each check compares a slot's polling_style with the one in the
                            // setting read back from storage and, when they differ, sets that
                            // slot's polling index to 0. The first two arguments follow
                            // getAdList's type and position: 2 and 0 for splash, and 9 with
                            // positions 1, 2 and 3 for the home-flow slots.
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(2, 0, 0);
                        }
                        //这里补充多广告设置
                        if (!appSetting_ad_new.getAd_setting_homeFlow().getAd_source().getPolling_style().equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow().getAd_source().getPolling_style())) {
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(9, 1, 0);
                        }
                        if (!appSetting_ad_new.getAd_setting_homeFlow_collect().getAd_source().getPolling_style().equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow_collect().getAd_source().getPolling_style())) {
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(9, 2, 0);
                        }
                        if (!appSetting_ad_new.getAd_setting_homeFlow_all().getAd_source().getPolling_style().equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow_all().getAd_source().getPolling_style())) {
                            AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(9, 3, 0);
                        }
                    }
                    //通知页面 主页界面新的广告设置
                    EventBusData eventBusData = new EventBusData(1118719, true);
                    // Event 1118719 with true follows both the cleared case and the parsed case.
                    GCEventBusUtils.sendEvent(eventBusData);
                } else {
                    // This handles a refused key the same way getAppFunctionSupport does.
                    if (responseJSON != null && responseJSON.isCode_1000009()) {
                        aesSecretKeyRefused = AppSharedPreferences.getInstance().getStringValue("aesSecretKey", "");
                        getRsaKey();
                    } else {
                        GCLogUtils.d(TAG, "getAdSetting Success,数据错误=" + result);
                    }
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                GCLogUtils.d(TAG, "getAdSetting Error=" + e.getMessage());
                // A transport error sends event 1118719 with false; a failure reply without code
                // 1000009 is only logged.
                EventBusData eventBusData = new EventBusData(1118719, false);
                GCEventBusUtils.sendEvent(eventBusData);
            }

        });
    }

    /**
     * 广告位获取，
     * 根据 AdSetting广告设置，去判断是否，执行本SDK参数
     * 根据返回的结果，做处理
     */
    private void getAdList(String adType, int position) {
        // When the stored setting disables this slot, event 2237183 with the ad type is still
        // sent, and nothing more is done.
        if (!AppSharedPreferences.getInstance().checkAdSettingStatus(adType, position)) {
            //首页设置回调
            EventBusData eventBusData = new EventBusData(2237183, adType);
            GCEventBusUtils.sendEvent(eventBusData);
            return;
        }
        //判断是否从本地获取
        if (AppSharedPreferences.getInstance().checkAdSettingValid(adType, position)) {
            // When the cached slot is still valid, the method returns without sending any event.
            return;
        }
        int count = getAdSettingSize(adType, position);
        // A configured count of 0 or less ends the method without an event. getAdSettingSize
        // returns 1 when nothing matches, so only an explicit count stops here.
        if (count < 1) {
            return;
        }
        //没有网络的情况，返回本地
        if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
            EventBusData eventBusData = new EventBusData(2237183, adType);
            GCEventBusUtils.sendEvent(eventBusData);
            return;
        }
        final long requestStartTimeMillis = System.currentTimeMillis();
        try {
            //返回时间统计
            int adReturnTimeDifference = (int) (System.currentTimeMillis() - requestStartTimeMillis);
            if (adReturnTimeDifference > 0) {
                // Types '1', '8' and '9' each report under their own analytics key; other types
                // report nothing.
                if (adType.equalsIgnoreCase("1")) {
                    //首页广告
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_RETURN_TIME_CHAODING", adReturnTimeDifference);
                } else if (adType.equalsIgnoreCase("8")) {
                    //图纸广告
                    JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_RETURN_TIME_CHAODING", adReturnTimeDifference);
                } else if (adType.equalsIgnoreCase("9")) {
                    //信息流广告
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURN_TIME_CHAODING", adReturnTimeDifference);
                }
            }
            //更新本地缓存时间
            AppSetting_Ad appSetting_ad = AppSharedPreferences.getInstance().getAdSetting();
            // Sets the matching slot's local cache time to now and writes the whole setting back.
            // Types '1' and '9' pick the slot by position 1 to 3 and skip null slots, while type
            // '8' has no null check. A null setting or slot throws into the catch below, which
            // skips the write-back. Example: type '9' with position 2 updates
            // ad_setting_homeFlow_collect.
            if (adType.equalsIgnoreCase("1")) {
                if (position == 1) {
                    if (appSetting_ad.getAd_setting_homeBanner() != null) {
                        appSetting_ad.getAd_setting_homeBanner().setLocalCacheTime(System.currentTimeMillis());
                    }
                } else if (position == 2) {
                    if (appSetting_ad.getAd_setting_homeBanner_collect() != null) {
                        appSetting_ad.getAd_setting_homeBanner_collect().setLocalCacheTime(System.currentTimeMillis());
                    }
                } else if (position == 3) {
                    if (appSetting_ad.getAd_setting_homeBanner_all() != null) {
                        appSetting_ad.getAd_setting_homeBanner_all().setLocalCacheTime(System.currentTimeMillis());
                    }
                }
            } else if (adType.equalsIgnoreCase("8")) {
                appSetting_ad.getAd_setting_drawing().setLocalCacheTime(System.currentTimeMillis());
            } else if (adType.equalsIgnoreCase("9")) {
                if (position == 1) {
                    if (appSetting_ad.getAd_setting_homeFlow() != null) {
                        appSetting_ad.getAd_setting_homeFlow().setLocalCacheTime(System.currentTimeMillis());
                    }
                } else if (position == 2) {
                    if (appSetting_ad.getAd_setting_homeFlow_collect() != null) {
                        appSetting_ad.getAd_setting_homeFlow_collect().setLocalCacheTime(System.currentTimeMillis());
                    }
                } else if (position == 3) {
                    if (appSetting_ad.getAd_setting_homeFlow_all() != null) {
                        appSetting_ad.getAd_setting_homeFlow_all().setLocalCacheTime(System.currentTimeMillis());
                    }
                }
                GCLogUtils.d("信息流广告 设置 localCacheTime=" + appSetting_ad.getAd_setting_homeFlow().getLocalCacheTime());
            }
            AppSharedPreferences.getInstance().setAdSetting(appSetting_ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Event 2237183 with the ad type is sent whether or not the update above succeeded.
        EventBusData eventBusData = new EventBusData(2237183, adType);
        GCEventBusUtils.sendEvent(eventBusData);
    }

    /**
     * 获取广告位列表大小
     */
    private int getAdSettingSize(String adType, int position) {
        // The count starts at 1 and is returned unchanged when no setting is stored or no branch
        // matches the type and position; for example, type '9' with position 0 gives 1. Type '2'
        // reads the splash count and ignores position.
        int count = 1;
        AppSetting_Ad appSetting_ad_new = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting_ad_new != null) {
            if (adType.equalsIgnoreCase("1")) {
                if (position == 1) {
                    count = appSetting_ad_new.getAd_setting_homeBanner().getCount();
                } else if (position == 2) {
                    count = appSetting_ad_new.getAd_setting_homeBanner_collect().getCount();
                } else if (position == 3) {
                    count = appSetting_ad_new.getAd_setting_homeBanner_all().getCount();
                }
            } else if (adType.equalsIgnoreCase("2")) {
                count = appSetting_ad_new.getAd_setting_splash().getCount();
            } else if (adType.equalsIgnoreCase("8")) {
                count = appSetting_ad_new.getAd_setting_drawing().getCount();
            } else if (adType.equalsIgnoreCase("9")) {
                if (position == 1) {
                    count = appSetting_ad_new.getAd_setting_homeFlow().getCount();
                } else if (position == 2) {
                    count = appSetting_ad_new.getAd_setting_homeFlow_collect().getCount();
                } else if (position == 3) {
                    count = appSetting_ad_new.getAd_setting_homeFlow_all().getCount();
                }
            }
        }
        return count;
    }
}
