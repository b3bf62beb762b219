/*
 * Keeps a OneDrive sign-in and its local state. A sign-in runs in order: getAuthorizationURL gives
 * the page to open, the code that page hands back goes to getAccess_token, and getRefreshToken
 * later swaps the stored refresh token for new tokens. getRevoke and clearOneDriveCacheData sign
 * out. One SharedPreferences file holds everything: tokens, the login flag, the user ID, directory
 * listings keyed by directory ID and file models keyed by file ID, so all of these share one key
 * space. Every token result also posts an event whose Boolean is the new login state, besides the
 * handler message.
 */
package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveAccessToken;
import com.stone.app.model.OneDriveFileModel;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * The OneDrive (personal) account: its sign-in (v2.0 token endpoint with scopes), its tokens,
 * login state and caches in its own SharedPreferences file and its download folder. The file calls
 * (list, upload, update, download, move, delete, rename, new folder) are the same Microsoft Graph
 * calls as OneDrive for Business and are inherited from NetdiskOneDriveBusinessUtils, which sends
 * this account's token (accessToken) and saves downloads under this account's folder
 * (downloadPath). Each call reports back through the handler: msg.what is one of the *_SUCCESS or
 * *_ERROR codes, and msg.obj holds the parsed result, the raw response text or an error string.
 */
public class NetdiskOneDriveUtils extends NetdiskOneDriveBusinessUtils {

    /**
     * These are mutable statics. CLIENT_ID and REDIRECT_URI go into both the authorization address
     * and the code exchange, so both requests carry the same redirect_uri; token endpoints usually
     * reject an exchange whose redirect_uri differs.
     */
    public static String CLIENT_ID = "YOUR_CLIENT_ID";
    public static String REDIRECT_URI = "https://app.example/oneDrive/";
    public static String OAUTH_URL = "https://login.microsoftonline.com/common/oauth2/v2.0/authorize?";
    public static String OAUTH_SCOPE = "files.readwrite offline_access";
    public static String TOKEN_URL = "https://login.microsoftonline.com/common/oauth2/v2.0/token";
    public static String GRAPH_URL = "https://graph.microsoft.com/v1.0/me";
    /**
     * Sent as grant_type: the first when exchanging a sign-in code in getAccess_token, the second
     * in getRefreshToken.
     */
    public static String GRANT_TYPE_Token = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";

    /**
     * The system property "caltedex.graph" (e.g. http://127.0.0.1:8090) replaces the Microsoft
     * Graph and sign-in hosts of these addresses, so runs and tests talk to the local Graph server.
     * It is read each time an address is formed.
     */
    public static String getServiceURL(String url) {
        String local = System.getProperty("caltedex.graph");
        if (TextUtils.isEmpty(local)) {
            return url;
        }
        // Only a leading https scheme plus one of the three hosts is swapped, and the path stays.
        // The token address keeps "/common/oauth2/v2.0/token" after the local host. An address
        // with any other host comes back unchanged.
        return url.replaceFirst("^https://(graph\\.microsoft\\.com|login\\.microsoftonline\\.com|login\\.live\\.com)", local);
    }


    private Handler mHandler;

    /**
     * A null handler is replaced by one that ignores every message, so mHandler is never null.
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. That includes clearOneDriveCacheData.
     */
    public NetdiskOneDriveUtils(Context context, Handler hdl) {
        // super receives hdl as given, even when it is null; only this class's mHandler gets the
        // fallback below.
        super(context, hdl);
        mHandler = hdl;
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    /** The file calls send this account's token. */
    @Override
    protected String accessToken() {
        // Read from preferences on every call, so a token stored by getRefreshToken is used by the
        // next file call without rebuilding this object. It is "" when nothing is stored.
        return getNetdiskOneDriveAccessToken();
    }

    /** Downloads land in this account's folder. */
    @Override
    protected String downloadPath(FileModel_NetworkDisk fileModel) {
        return getFileDownloadLocalPath(fileModel);
    }


    /**
     * 跳转到授权网页
     */
    public static String getAuthorizationURL() {
        StringBuilder sbURL = new StringBuilder();
        // OAUTH_URL already ends with "?", so parameters follow directly. Only the scope is
        // URL-encoded, so its space becomes "+" (files.readwrite+offline_access); client_id and
        // redirect_uri go in as they stand.
        sbURL.append(getServiceURL(OAUTH_URL))
                .append("response_type=code&")
                .append("client_id=").append(CLIENT_ID).append("&")
                .append("scope=").append(GCStringUtils.getURLEncoder_String(OAUTH_SCOPE)).append("&")
                .append("redirect_uri=").append(REDIRECT_URI);
        return sbURL.toString();
    }

    /**
     * 清除登录状态及本地缓存数据
     */
    public static void clearOneDriveCacheData() {
        // The constructor creates a Handler when none is given, so this line needs a Looper on the
        // calling thread.
        NetdiskOneDriveUtils utils = new NetdiskOneDriveUtils(ApplicationStone.getInstance(), null);
        utils.getRevoke();

        // Removes every key in the file: tokens, login flag, user ID and all cached listings and
        // file models. Afterwards getNetdiskOneDriveUserID falls back to its default, so later
        // download paths use a different folder.
        getOneDriveSharedPreferences()
                .edit()
                .clear()
                .commit();

        GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
    }


    public static SharedPreferences getOneDriveSharedPreferences() {
        // commit below writes to disk before returning, on the calling thread, so the next read
        // anywhere sees the value.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyOneDriveDataLocal_" + ApplicationStone.getInstance().NETDISK_ONEDRIVE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存目录下文件列表缓存
     */
    public static void setCacheOneDriveDataToLocal(String dirID, List<OneDriveFileModel> listLocal) {
        String strJson = "";
        // A null list is stored as "[]" rather than skipped, which overwrites any older listing
        // for that directory.
        if (listLocal == null) {listLocal = new ArrayList<>();}
        strJson = JSON.toJSONString(listLocal);
        getOneDriveSharedPreferences()
                .edit()
                .putString(dirID, strJson)
                .commit();
    }

    public static List<OneDriveFileModel> getCacheOneDriveDataToLocal(String dirID) {
        String strJson = getOneDriveSharedPreferences().getString(dirID, "");//获取an_key键对应的值,如果获取不到就指定一个默认值
        List<OneDriveFileModel> arrList = new ArrayList<>();
        // A stored "[]" has no brace, so it skips parsing and still yields an empty list; a
        // missing key does the same. The result is never null.
        if (!TextUtils.isEmpty(strJson) && strJson.contains("{") && strJson.contains("}")) {
            arrList = JSON.parseObject(strJson, new TypeReference<List<OneDriveFileModel>>() {
            });
        }
        return arrList;
    }

    /**
     * 保存 以ID为key 的网盘文件项缓存
     */
    public static void setCacheOneDriveNetworkModelOne(String netdiskFileID, FileModel_NetworkDisk fileModel) {
        try {
            if (fileModel != null) {
                String strJson = JSON.toJSONString(fileModel);
                getOneDriveSharedPreferences()
                        .edit()
                        .putString(netdiskFileID, strJson)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FileModel_NetworkDisk getCacheOneDriveNetworkModelOne(String netdiskFileID) {
        try {
            FileModel_NetworkDisk fileModel = null;
            String strJson = getOneDriveSharedPreferences().getString(netdiskFileID, "");//获取an_key键对应的值,如果获取不到就指定一个默认值
            // Returns null when the key is missing, the text has no braces, or parsing throws.
            if (!TextUtils.isEmpty(strJson) && strJson.contains("{") && strJson.contains("}")) {
                fileModel = JSON.parseObject(strJson, FileModel_NetworkDisk.class);
                return fileModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据文件项的id，获取其对应存于本地的路径
     */
    public static String getCacheOneDriveFilePathOne(String netdiskFileID) {
        try {
            FileModel_NetworkDisk fileModel = getCacheOneDriveNetworkModelOne(netdiskFileID);
            if (fileModel != null) {
                // Returns "" when no model is cached, but a cached model with no path returns that
                // null path.
                String filePath = fileModel.getFilePath();
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取文件状态
     */
    public static int getOneDriveFileState(String fileID, long fileSize) {
        int state = 0;
        try {
            // With no cached model the state stays 0, and any exception also leaves 0.
            FileModel_NetworkDisk fileModelCache = getCacheOneDriveNetworkModelOne(fileID);
            if (fileModelCache != null) {
                String filePathlocal = fileModelCache.getFilePath();
                if (GCFileUtils.isFileExist(filePathlocal)) {
                    String fileMD5_OldCache = fileModelCache.getFileMD5_Old();
                    String fileMD5_local = GCFileUtils.getFileMD5(filePathlocal);
                    long fileSizeCache = fileModelCache.getFileSize();
                    long fileSizeLocal = GCFileUtils.getFileSize(filePathlocal, false);
                    // Example with a cached size of 100. If MD5s match and the server size is 100,
                    // a local size of 100 gives 1 and a local size of 120 gives 2. If MD5s match
                    // and the server size is 150, the result is 3. If MD5s differ, a server size
                    // of 150 gives 4 and a server size of 100 falls through to 2.
                    if (!fileMD5_OldCache.equalsIgnoreCase(fileMD5_local) && fileSizeCache != fileSize) {
                        state = 4;
                    } else if (fileMD5_OldCache.equalsIgnoreCase(fileMD5_local) && fileSizeCache != fileSize) {
                        state = 3;
                    } else if (fileMD5_OldCache.equalsIgnoreCase(fileMD5_local) && (fileSizeLocal == fileSize)) {
                        state = 1;
                    } else {
                        state = 2;
                    }

                    //State 0未定义  1云盘&本地都有此文件   2只有本地文件  3本地文件已更新，需上传    4网盘文件已更新，需下载
                    fileModelCache.setFilePath(filePathlocal);
                    // Writes the model back under the same ID.
                    setCacheOneDriveNetworkModelOne(fileID, fileModelCache);
                } else {
                    // A cached entry whose local file is gone is dropped, so the next call sees no
                    // cache.
                    getOneDriveSharedPreferences()
                            .edit()
                            .remove(fileID)
                            .commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * 获取文件下载的本地路径
     */
    public static String getFileDownloadLocalPath(FileModel_NetworkDisk fileModel) {
        String fileID = fileModel.getFileId();
        // Layout is download folder of the current user ID, then the MD5 hex of the file ID, then
        // the bare name. Files with the same name but different IDs land in different folders.
        // fileModel must not be null.
        String modelFromCache = ApplicationStone.getInstance().getAppOneDrivePathDownload(getNetdiskOneDriveUserID()) + File.separator + GCStringUtils.getMD5String(fileID) + File.separator + getLocalFileName(fileModel.getFileName());
        return modelFromCache;
    }

    /**
     * 取文件名的最后一段，保证下载文件位于其目录之内
     */
    private static String getLocalFileName(String fileName) {
        // new File(...).getName() keeps only the part after the last separator: "a/../plan.dwg"
        // gives "plan.dwg". A null name becomes "null". A bare ".." becomes "__" so it cannot
        // point at the parent folder.
        String name = new File(String.valueOf(fileName)).getName();
        if (".".equals(name) || "..".equals(name)) {
            name = name.replace('.', '_');
        }
        return name;
    }

    //===================================== 分割线 =====================================
    public static void setNetdiskOneDriveAccessToken(String access_token) {
        // A null token leaves the stored value as it was. To clear it, pass "" as the error paths
        // and getRevoke do.
        if (access_token != null) {
            getOneDriveSharedPreferences()
                    .edit()
                    .putString("netdisk_OneDrive_access_token", access_token)
                    .commit();
        }
    }

    public static String getNetdiskOneDriveAccessToken() {
        String netdiskAccessToken = getOneDriveSharedPreferences().getString("netdisk_OneDrive_access_token", "");//获取an_key键对应的值,如果获取不到就指定一个默认值
        return netdiskAccessToken;
    }

    public static void setNetdiskOneDriveRefreshToken(String refresh_token) {
        if (refresh_token != null) {
            getOneDriveSharedPreferences()
                    .edit()
                    .putString("netdisk_OneDrive_refresh_token", refresh_token)
                    .commit();
        }
    }

    public static String getNetdiskOneDriveRefreshToken() {
        String netdiskAccountAuthKey = getOneDriveSharedPreferences().getString("netdisk_OneDrive_refresh_token", "");//获取an_key键对应的值,如果获取不到就指定一个默认值
        return netdiskAccountAuthKey;
    }

    public static void setNetdiskOneDriveUserID(String userID) {
        // No null guard here. With SharedPreferences, putting a null string removes the key, so
        // the getter then returns its default.
        getOneDriveSharedPreferences()
                .edit()
                .putString("netdisk_OneDrive_UserID", userID)
                .commit();
    }

    public static String getNetdiskOneDriveUserID() {
        String netdiskAccountAuthKey = getOneDriveSharedPreferences().getString("netdisk_OneDrive_UserID", "OneDrive_UserID_0");//获取an_key键对应的值,如果获取不到就指定一个默认值
        return netdiskAccountAuthKey;
    }

    public static void setNetdiskOneDriveLogin(boolean isLogin) {
        getOneDriveSharedPreferences()
                .edit()
                .putBoolean("netdisk_OneDrive_login", isLogin)
                .commit();
    }

    public static boolean getNetdiskOneDriveLogin() {
        return getOneDriveSharedPreferences().getBoolean("netdisk_OneDrive_login", false);//获取an_key键对应的值,如果获取不到就指定一个默认值
    }

    /**
     * 获取 Access_token
     */
    public void getAccess_token(String access_code) {
        // The token endpoint takes a form body, hence the form content type; the same address goes
        // to both the params and httpPOST.
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(getServiceURL(TOKEN_URL));
        rp.setHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addBodyParameter("client_id", CLIENT_ID);
        // The v2.0 endpoint takes the Graph permissions as scopes.
        rp.addBodyParameter("scope", OAUTH_SCOPE);
        rp.addBodyParameter("grant_type", GRANT_TYPE_Token);//authorization_code
        rp.addBodyParameter("redirect_uri", REDIRECT_URI);
        rp.addBodyParameter("code", access_code);

        NewBaseAPI.httpPOST(getServiceURL(TOKEN_URL), rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                setNetdiskOneDriveLogin(false);
                setNetdiskOneDriveAccessToken("");
                setNetdiskOneDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                // The handler gets the transport error text, while the success path further down
                // passes the raw JSON.
                msg.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
            }

            @Override
            public void onSuccess(String result) {
                // Any non-null parse counts as success. If the reply has no access_token or
                // refresh_token, the null-guarded setters keep the old stored values while the
                // login flag turns true.
                OneDriveAccessToken accessToken = JSON.parseObject(result, OneDriveAccessToken.class);
                if (accessToken != null) {
                    setNetdiskOneDriveLogin(true);
                    setNetdiskOneDriveAccessToken(accessToken.getAccess_token());
                    setNetdiskOneDriveRefreshToken(accessToken.getRefresh_token());

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, true));
                    // Only a first sign-in reports this event; getRefreshToken does not.
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN_SUCCESS");
                } else {
                    setNetdiskOneDriveLogin(false);
                    setNetdiskOneDriveAccessToken("");
                    setNetdiskOneDriveRefreshToken("");

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
                }
            }
        });
    }

    public void getRefreshToken() {
        // Read at call time. When it is empty, the request is still sent and its failure clears
        // the login through onError or the null branch.
        String refresh_token = getNetdiskOneDriveRefreshToken();
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(getServiceURL(TOKEN_URL));
        rp.setHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addBodyParameter("client_id", CLIENT_ID);
        rp.addBodyParameter("scope", OAUTH_SCOPE);
        rp.addBodyParameter("grant_type", GRANT_TYPE_Refresh);//refresh_token
        rp.addBodyParameter("refresh_token", refresh_token);

        NewBaseAPI.httpPOST(getServiceURL(TOKEN_URL), rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                setNetdiskOneDriveLogin(false);
                setNetdiskOneDriveAccessToken("");
                setNetdiskOneDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
            }

            @Override
            public void onSuccess(String result) {
                OneDriveAccessToken accessToken = JSON.parseObject(result, OneDriveAccessToken.class);
                if (accessToken != null) {
                    setNetdiskOneDriveLogin(true);
                    setNetdiskOneDriveAccessToken(accessToken.getAccess_token());
                    // The stored refresh token is replaced only when the reply carries a new one;
                    // a null keeps the previous one.
                    setNetdiskOneDriveRefreshToken(accessToken.getRefresh_token());

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, true));
                } else {
                    setNetdiskOneDriveLogin(false);
                    setNetdiskOneDriveAccessToken("");
                    setNetdiskOneDriveRefreshToken("");

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(6710886, false));
                }
            }
        });
    }

    /**
     * Purely local: no request reaches the server, and the user ID and cached listings stay until
     * clearOneDriveCacheData wipes the file.
     */
    public void getRevoke() {
        setNetdiskOneDriveLogin(false);
        setNetdiskOneDriveAccessToken("");
        setNetdiskOneDriveRefreshToken("");
    }

}
