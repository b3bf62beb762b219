/*
 * Signs an Android app into a business drive account through the Graph REST API and runs file
 * operations against it. Sign-in uses an OAuth authorization-code flow: getAuthorizationURL yields
 * the sign-in page, the code it returns goes to getAccess_token, and later calls read the stored
 * token. Tokens, the login flag, the user ID and the per-folder and per-item caches all live in
 * one private SharedPreferences file. Each file request builds a URL from the Graph base, adds a
 * Bearer header from accessToken(), and reports its outcome by sending a Message, whose what is
 * one of the status constants, to the Handler given at construction. getOneDriveBusinessFileState
 * compares a cached download with the server's size and the local file.
 */
package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveAccessToken;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.model.OneDriveFileModel_Response;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NetdiskOneDriveBusinessUtils {

    /**
     * OAuth settings read by getAuthorizationURL, getAccess_token and getRefreshToken. The
     * CLIENT_ID and REDIRECT_URI sent on the sign-in page must match the ones sent when the code
     * is exchanged, so changing one here changes both steps.
     */
    public static String CLIENT_ID = "YOUR_CLIENT_ID";
    public static String REDIRECT_URI = "https://app.example/oneDrive/";
    public static String RESOURCE = "https://graph.microsoft.com";
    public static String OAUTH_URL = "https://login.microsoftonline.com/common/oauth2/authorize?";
    public static String OAUTH_SCOPE = "wl.basic,wl.offline_access,onedrive.readwrite";
    public static String TOKEN_URL = "https://login.microsoftonline.com/common/oauth2/token";
    public static String REVOKE_URL = "https://login.live.com/oauth20_logout.srf?";
    public static String GRANT_TYPE_Token = "authorization_code";
    public static String GRANT_TYPE_Refresh = "refresh_token";

    // 请求结果状态码
    public final static int ACCESS_TOKEN_SUCCESS = 100;//获取access_token成功
    /**
     * Success codes run from 100 to 180 in steps of ten, one per operation, and are delivered as
     * Message.what to mHandler; msg.obj is the parsed model, the item list or the raw response
     * body, depending on the method.
     */
    public final static int FILE_LIST_SUCCESS = 110;//获取netdisk文件列表成功
    public final static int UPLOAD_FILE_SUCCESS = 120;//上传netdisk文件成功
    public final static int DOWNLOAD_FILE_SUCCESS = 130;//下载netdisk文件成功
    public final static int UPDATE_FILE_SUCCESS = 140;//更新netdisk文件成功
    public final static int MOVE_FILE_SUCCESS = 150;//移动netdisk文件成功
    public final static int DELETE_FILE_SUCCESS = 160;//删除netdisk文件成功
    public final static int CREATE_FOLDER_SUCCESS = 170;//创建netdisk文件夹成功
    public final static int RENAME_FILE_SUCCESS = 180;//重命名netdisk文件名称成功

    /**
     * Error codes pair with the success codes above. msg.obj carries a fixed text plus the
     * exception message, or the raw response when parsing yields null. getAccess_token and
     * getRefreshToken both report failure as ACCESS_TOKEN_ERROR.
     */
    public final static int ACCESS_TOKEN_ERROR = 400;//获取access_token失败
    public final static int FILE_LIST_ERROR = 401;//获取netdisk文件列表失败
    public final static int UPLOAD_FILE_ERROR = 402;//上传netdisk文件失败
    public final static int DOWNLOAD_FILE_ERROR = 403;//下载netdisk文件失败
    public final static int UPDATE_FILE_ERROR = 404;//更新netdisk文件失败
    public final static int MOVE_FILE_ERROR = 405;//移动netdisk文件失败
    public final static int DELETE_FILE_ERROR = 406;//删除netdisk文件失败
    public final static int CREATE_FOLDER_ERROR = 407;//创建netdisk文件夹失败
    public final static int RENAME_FILE_ERROR = 408;//重命名netdisk文件名称失败

    //获取文件列表时请求的字段
    public String SHOW_FIELDS = "id,name,size,createdDateTime,lastModifiedDateTime,parentReference,file,folder";
    /**
     * Base address for the list, upload and create-folder calls; the other calls build the same
     * base inline through getServiceURL.
     */
    public String ROOT_URL = NetdiskOneDriveUtils.getServiceURL("https://graph.microsoft.com/v1.0/me");

    private Context mContext;
    /**
     * Receives every result message; it is never null after construction.
     */
    private Handler mHandler;

    /**
     * Built lazily on first show and then reused, so its cancel listener is attached only once.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Callers may pass null for either argument; each request still sends its result message, and
     * a null handler makes those messages go nowhere.
     */
    public NetdiskOneDriveBusinessUtils(Context context, Handler hdl) {
        mContext = context;
        // Falls back to the application instance, so mContext is never null for the dialog
        // builder.
        if (mContext == null) {mContext = ApplicationStone.getInstance();}
        mHandler = hdl;
        if (mHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so building this class
            // with a null handler on a thread without a Looper throws.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Any exception from building or showing the dialog is printed and ignored, so the request
     * that follows still runs.
     */
    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button only dismisses the dialog; it does not stop a request
                        // that is still in flight.
                        hideDataLoadingProgress();
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到授权网页
     */
    public static String getAuthorizationURL() {
        StringBuilder sbURL = new StringBuilder();
        // Produces "<authorize endpoint>response_type=code&client_id=...&redirect_uri=...". The
        // code the page hands back to REDIRECT_URI is what getAccess_token expects.
        sbURL.append(NetdiskOneDriveUtils.getServiceURL(OAUTH_URL))
                .append("response_type=code&")
                .append("client_id=").append(CLIENT_ID).append("&")
                .append("redirect_uri=").append(REDIRECT_URI);
        return sbURL.toString();
    }

    /**
     * 清除登录状态及本地缓存数据
     */
    public static void clearOneDriveBusinessCacheData() {
        // getRevoke is an instance method, so a throwaway instance is made; its default handler
        // means this must run on a thread with a Looper.
        NetdiskOneDriveBusinessUtils utils = new NetdiskOneDriveBusinessUtils(ApplicationStone.getInstance(), null);
        utils.getRevoke();

        // clear() wipes the whole file: tokens, login flag, user ID and every directory and item
        // cache.
        getOneDriveBusinessSharedPreferences()
                .edit()
                .clear()
                .commit();

        // Posts the same event id, with false, that the token calls post on failure, so listeners
        // treat this as signed out.
        GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947855, false));
    }


    public static SharedPreferences getOneDriveBusinessSharedPreferences() {
        // The file name includes NETDISK_ONEDRIVE_NAME, so each configured name gets its own
        // private store. Directory IDs, item IDs and the fixed token keys all share that one key
        // space.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyOneDriveBusinessDataLocal_" + ApplicationStone.getInstance().NETDISK_ONEDRIVE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存目录下文件列表缓存
     */
    public static void setCacheOneDriveBusinessDataToLocal(String dirID, List<OneDriveFileModel> listLocal) {
        String strJson = "";
        // A null list is stored as "[]" rather than removed, so reading it back gives an empty
        // list.
        if (listLocal == null) {listLocal = new ArrayList<>();}
        strJson = JSON.toJSONString(listLocal);
        getOneDriveBusinessSharedPreferences()
                .edit()
                .putString(dirID, strJson)
                .commit();
    }

    public static List<OneDriveFileModel> getCacheOneDriveBusinessDataToLocal(String dirID) {
        String strJson = getOneDriveBusinessSharedPreferences().getString(dirID, "");//获取an_key键对应的值,如果获取不到就指定一个默认值
        List<OneDriveFileModel> arrList = new ArrayList<>();
        // The brace check skips parsing for missing or empty entries: a stored "[]" has no braces
        // and returns a new empty list.
        if (!TextUtils.isEmpty(strJson) && strJson.contains("{") && strJson.contains("}")) {
            arrList = JSON.parseObject(strJson, new TypeReference<List<OneDriveFileModel>>() {
            });
        }
        return arrList;
    }

    /**
     * 保存 以ID为key 的网盘文件项缓存
     */
    public static void setCacheOneDriveBusinessNetworkModelOne(String netdiskFileID, FileModel_NetworkDisk fileModel) {
        // A null model is ignored, leaving any older entry for that ID in place. Serialising or
        // commit errors are printed and swallowed.
        try {
            if (fileModel != null) {
                String strJson = JSON.toJSONString(fileModel);
                getOneDriveBusinessSharedPreferences()
                        .edit()
                        .putString(netdiskFileID, strJson)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FileModel_NetworkDisk getCacheOneDriveBusinessNetworkModelOne(String netdiskFileID) {
        try {
            FileModel_NetworkDisk fileModel = null;
            String strJson = getOneDriveBusinessSharedPreferences().getString(netdiskFileID, "");//获取an_key键对应的值,如果获取不到就指定一个默认值
            // Entries without braces, and any parse exception, give null rather than a model.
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
    public static String getCacheOneDriveBusinessFilePathOne(String netdiskFileID) {
        // Returns "" when no model is cached for the ID.
        try {
            FileModel_NetworkDisk fileModel = getCacheOneDriveBusinessNetworkModelOne(netdiskFileID);
            if (fileModel != null) {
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
    public static int getOneDriveBusinessFileState(String fileID, long fileSize) {
        // Returns 0 when nothing is cached, when the cached path no longer exists, or when an
        // exception occurs before a state is chosen.
        int state = 0;
        try {
            FileModel_NetworkDisk fileModelCache = getCacheOneDriveBusinessNetworkModelOne(fileID);
            if (fileModelCache != null) {
                String filePathlocal = fileModelCache.getFilePath();
                if (GCFileUtils.isFileExist(filePathlocal)) {
                    String fileMD5_OldCache = fileModelCache.getFileMD5_Old();
                    String fileMD5_local = GCFileUtils.getFileMD5(filePathlocal);
                    long fileSizeCache = fileModelCache.getFileSize();
                    long fileSizeLocal = GCFileUtils.getFileSize(filePathlocal, false);
                    // The branches test in order. Example: cached MD5 equals local MD5, cached
                    // size 100, server size 120, so the first test fails on MD5 and the second
                    // gives 3. If MD5s match and cache size equals server size, then local size
                    // 120 against server 120 gives 1, while local 130 gives 2. Any MD5 mismatch
                    // with equal cached and server sizes also gives 2.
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
                    // Writes the entry back unchanged apart from the path that was just read.
                    setCacheOneDriveBusinessNetworkModelOne(fileID, fileModelCache);
                } else {
                    // The cached path is gone from disk, so the stale entry is dropped and the
                    // state stays 0.
                    getOneDriveBusinessSharedPreferences()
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
        // Throws on a null model. The path is base/MD5(fileID)/name, so items with the same name
        // from different folders land in separate directories. The base depends on the stored user
        // ID, which defaults to "OneDriveBusiness_UserID_0".
        String fileID = fileModel.getFileId();
        String modelFromCache = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(getNetdiskOneDriveBusinessUserID()) + File.separator + GCStringUtils.getMD5String(fileID) + File.separator + getLocalFileName(fileModel.getFileName());
        return modelFromCache;
    }

    /**
     * 取文件名的最后一段，保证下载文件位于其目录之内
     */
    private static String getLocalFileName(String fileName) {
        // File.getName drops any directory parts, so "a/b/c.dwg" gives "c.dwg". String.valueOf
        // turns a null name into "null".
        String name = new File(String.valueOf(fileName)).getName();
        if (".".equals(name) || "..".equals(name)) {
            // Example: ".." becomes "__" and "." becomes "_", so the result is never a directory
            // reference.
            name = name.replace('.', '_');
        }
        return name;
    }

    //===================================== 分割线 =====================================
    public static void setNetdiskOneDriveBusinessAccessToken(String access_token) {
        // Empty or null tokens are ignored, so a response without a new token keeps the previous
        // one.
        if (!TextUtils.isEmpty(access_token)) {
            getOneDriveBusinessSharedPreferences()
                    .edit()
                    .putString("netdisk_OneDriveBusiness_access_token", access_token)
                    .commit();
        }
    }

    public static String getNetdiskOneDriveBusinessAccessToken() {
        String netdiskAccessToken = getOneDriveBusinessSharedPreferences().getString("netdisk_OneDriveBusiness_access_token", "");//获取an_key键对应的值,如果获取不到就指定一个默认值
        return netdiskAccessToken;
    }

    public static void setNetdiskOneDriveBusinessRefreshToken(String refresh_token) {
        // As with the access token, an empty refresh token leaves the stored one in place.
        if (!TextUtils.isEmpty(refresh_token)) {
            getOneDriveBusinessSharedPreferences()
                    .edit()
                    .putString("netdisk_OneDriveBusiness_refresh_token", refresh_token)
                    .commit();
        }
    }

    public static String getNetdiskOneDriveBusinessRefreshToken() {
        String netdiskAccountAuthKey = getOneDriveBusinessSharedPreferences().getString("netdisk_OneDriveBusiness_refresh_token", "");//获取an_key键对应的值,如果获取不到就指定一个默认值
        return netdiskAccountAuthKey;
    }

    public static void setNetdiskOneDriveBusinessUserID(String userID) {
        // Unlike the token setters this writes any value. A null userID removes the key, so the
        // getter then falls back to its default.
        getOneDriveBusinessSharedPreferences()
                .edit()
                .putString("netdisk_OneDriveBusiness_UserID", userID)
                .commit();
    }

    public static String getNetdiskOneDriveBusinessUserID() {
        String netdiskAccountAuthKey = getOneDriveBusinessSharedPreferences().getString("netdisk_OneDriveBusiness_UserID", "OneDriveBusiness_UserID_0");//获取an_key键对应的值,如果获取不到就指定一个默认值
        return netdiskAccountAuthKey;
    }

    public static void setNetdiskOneDriveBusinessLogin(boolean isLogin) {
        getOneDriveBusinessSharedPreferences()
                .edit()
                .putBoolean("netdisk_OneDriveBusiness_login", isLogin)
                .commit();
    }

    public static boolean getNetdiskOneDriveBusinessLogin() {
        return getOneDriveBusinessSharedPreferences().getBoolean("netdisk_OneDriveBusiness_login", false);//获取an_key键对应的值,如果获取不到就指定一个默认值
    }

    /**
     * 获取 Access_token
     */
    public void getAccess_token(String access_code) {
        // Form-encoded exchange of the authorization code; xUtilsAPI builds the request and
        // NewBaseAPI runs it asynchronously, so results arrive only through the callbacks below.
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(NetdiskOneDriveUtils.getServiceURL(TOKEN_URL));
        rp.setHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addBodyParameter("client_id", CLIENT_ID);
        rp.addBodyParameter("resource", RESOURCE);
        rp.addBodyParameter("grant_type", GRANT_TYPE_Token);//authorization_code
        rp.addBodyParameter("redirect_uri", REDIRECT_URI);
        rp.addBodyParameter("code", access_code);

        NewBaseAPI.httpPOST(NetdiskOneDriveUtils.getServiceURL(TOKEN_URL), rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Clears tokens and the login flag before notifying, so the handler never sees a
                // stale signed-in state after a failed exchange.
                getRevoke();

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947855, false));
            }

            @Override
            public void onSuccess(String result) {
                OneDriveAccessToken accessToken = JSON.parseObject(result, OneDriveAccessToken.class);
                if (accessToken != null) {
                    // Tokens are stored before the success message is sent, so a handler that
                    // starts a file call at once reads the new token.
                    setNetdiskOneDriveBusinessLogin(true);
                    setNetdiskOneDriveBusinessAccessToken(accessToken.getAccess_token());
                    setNetdiskOneDriveBusinessRefreshToken(accessToken.getRefresh_token());

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947855, true));
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN_SUCCESS");
                } else {
                    getRevoke();

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947855, false));
                }
            }
        });
    }

    /**
     * Uses the stored refresh token; if none is stored, an empty value is sent and the request is
     * expected to fail into the revoke path. getFileList calls this on a 401 and does not retry
     * the listing, so the caller must act on ACCESS_TOKEN_SUCCESS itself.
     */
    public void getRefreshToken() {
        String refresh_token = getNetdiskOneDriveBusinessRefreshToken();
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(NetdiskOneDriveUtils.getServiceURL(TOKEN_URL));
        rp.setHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addBodyParameter("client_id", CLIENT_ID);
        rp.addBodyParameter("resource", RESOURCE);
        rp.addBodyParameter("grant_type", GRANT_TYPE_Refresh);//refresh_token
        rp.addBodyParameter("refresh_token", refresh_token);

        NewBaseAPI.httpPOST(NetdiskOneDriveUtils.getServiceURL(TOKEN_URL), rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed refresh signs the account out locally, like a failed code exchange.
                getRevoke();

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(msg);
                GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947855, false));
            }

            @Override
            public void onSuccess(String result) {
                OneDriveAccessToken accessToken = JSON.parseObject(result, OneDriveAccessToken.class);
                if (accessToken != null) {
                    setNetdiskOneDriveBusinessLogin(true);
                    setNetdiskOneDriveBusinessAccessToken(accessToken.getAccess_token());
                    setNetdiskOneDriveBusinessRefreshToken(accessToken.getRefresh_token());

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947855, true));
                } else {
                    getRevoke();

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    GCEventBusUtils.sendEvent(new EventBusData<Boolean>(8947855, false));
                }
            }
        });
    }

    /**
     * Only local state changes here: the login flag and both tokens are cleared, while the user ID
     * and the file caches stay, and no request is sent.
     */
    public void getRevoke() {
        setNetdiskOneDriveBusinessLogin(false);
        getOneDriveBusinessSharedPreferences()
                .edit()
                .remove("netdisk_OneDriveBusiness_access_token")
                .remove("netdisk_OneDriveBusiness_refresh_token")
                .commit();
    }


    /** The token the file calls send; NetdiskOneDriveUtils (the personal account) sends its own. */
    protected String accessToken() {
        // Read at call time, so a token stored by getRefreshToken is used by the next request.
        return getNetdiskOneDriveBusinessAccessToken();
    }

    /** Where getFileDownload saves a file; NetdiskOneDriveUtils saves under its own folder. */
    protected String downloadPath(FileModel_NetworkDisk fileModel) {
        return getFileDownloadLocalPath(fileModel);
    }

    /**
     * 获取 文件列表
     */
    public void getFileList(String curFolderID) {
        // An empty folder ID lists the drive root; otherwise it lists that item's children.
        String extIDTemp = ROOT_URL;
        if (TextUtils.isEmpty(curFolderID)) {
            extIDTemp += "/drive/root/children?";
        } else {
            extIDTemp += "/drive/items/" + curFolderID + "/children?";
        }

        String fullURL;
        String access_token = accessToken();
        //Access Token 既追加到 URL 查询中，也在 Authorization 标头中发送
        fullURL = extIDTemp + "access_token=" + access_token;
        String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);
        rp.addBodyParameter("select", SHOW_FIELDS);
        rp.setUseCookie(false);
        rp.setCacheMaxAge(0);
        NewBaseAPI.httpGET(fullURLTemp, rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An unauthorized failure is detected from the exception text. It triggers a
                // refresh instead of FILE_LIST_ERROR, so the handler then gets an ACCESS_TOKEN_*
                // message.
                if (ex.toString().contains("401") && ex.toString().contains("Unauthorized")) {
                    getRefreshToken();
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_ERROR;
                    msg.obj = "Failed to get file list." + ex.getMessage();
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The service returns ISO timestamps such as "2020-01-02T03:04:05.678Z". The
                // global fastjson date format is switched for this parse only, and the finally
                // block resets it even when parsing throws, so other parsers keep the plain
                // format.
                JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

                OneDriveFileModel_Response fileListResponse;
                try {
                    fileListResponse = JSON.parseObject(result, OneDriveFileModel_Response.class);
                } finally {
                    JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                }
                // A body without a value array counts as a failure and is passed on raw.
                if (fileListResponse != null && fileListResponse.getValue() != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_SUCCESS;
                    msg.obj = fileListResponse.getValue();
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 上传文件到指定目录
     *
     * @param folderID
     * @param file
     */
    public void getFileUpload(String folderID, final File file) {
        String access_token = accessToken();
        String extIDTemp = ROOT_URL;
        String fullURL;
        // The file name is URL-encoded before it goes into the path-addressed URL.
        String apiName = GCFileUtils.getUrlEncodeFileName(file.getName());
        if (TextUtils.isEmpty(folderID)) {
            // Example: folderID "ABC" and file "plan.dwg" give ROOT_URL +
            // "/drive/items/ABC:/plan.dwg:/content"; with no folder ID the file goes under the
            // drive root.
            fullURL = extIDTemp + String.format("/drive/root:/%s:/content", apiName);
        } else {
            fullURL = extIDTemp + String.format("/drive/items/%s:/%s:/content", folderID, apiName);
        }
        final String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);
        rp.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));

        NewBaseAPI.httpPUT(fullURLTemp, rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_ERROR;
                msg.obj = "Failed to upload file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                OneDriveFileModel fileModel = JSON.parseObject(result, OneDriveFileModel.class);
                // Adds the local path to the returned model so the handler can link the server
                // item to the file that was sent.
                fileModel.setFilePathLocal(file.getPath());

                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_SUCCESS;
                msg.obj = fileModel;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 用本地文件更新网盘上的文件
     *
     * @param fileModel
     * @param file
     */
    public void getFileUpdate(final FileModel_NetworkDisk fileModel, final File file) {
        // Sends the local file to its model's parent folder under the local file's name, so the
        // request targets that folder and name rather than the model's item ID.
        String access_token = accessToken();
        String extIDTemp = NetdiskOneDriveUtils.getServiceURL("https://graph.microsoft.com/v1.0/me");
        String fullURL;
        String folderID = fileModel.getParentId();
        String apiName = GCFileUtils.getUrlEncodeFileName(file.getName());
        if (TextUtils.isEmpty(folderID)) {
            fullURL = extIDTemp + String.format("/drive/root:/%s:/content", apiName);
        } else {
            fullURL = extIDTemp + String.format("/drive/items/%s:/%s:/content", folderID, apiName);
        }
        final String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);
        rp.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));

        NewBaseAPI.httpPUT(fullURLTemp, rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_ERROR;
                msg.obj = "Failed to update file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                OneDriveFileModel oneDriveFileModel = JSON.parseObject(result, OneDriveFileModel.class);
                // Copies the server's ID and size into the caller's model and records the local
                // file's MD5 as fileMD5_Old, the value getOneDriveBusinessFileState later compares
                // with the local file. This method does not save the model; the handler must pass
                // it to setCacheOneDriveBusinessNetworkModelOne for the comparison to see it.
                fileModel.setFileId(oneDriveFileModel.getId());
                fileModel.setFileSize(oneDriveFileModel.getSize());
                fileModel.setFileSize_local(oneDriveFileModel.getSize());
                fileModel.setFilePath(file.getPath());
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));

                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_SUCCESS;
                msg.obj = fileModel;
                mHandler.sendMessage(msg);
            }
        });
    }

    public void getFileDownload(final FileModel_NetworkDisk fileModel, final boolean boolDownloadAndOpen) {
        String fileID = fileModel.getFileId();

        //GET /me/drive/items/{item-id}/content
        String access_token = accessToken();
        String extIDTemp = NetdiskOneDriveUtils.getServiceURL("https://graph.microsoft.com/v1.0/me");
        String fullURL = extIDTemp + "/drive/items/" + fileID + "/content";
        //删除本地已存在的文件
        String fileDownload = downloadPath(fileModel);
        // With auto-resume on, a file already at the target path could be treated as a partial
        // download; deleting it first makes each call start from an empty target.
        if (GCFileUtils.isFileExist(fileDownload)) {
            GCFileUtils.deleteFile(fileDownload);
        }
        final String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);
        rp.setAutoResume(true);// 是否在下载是自动断点续传
        rp.setAutoRename(false);// 是否根据头信息自动命名文件
        rp.setSaveFilePath(fileDownload);

        NewBaseAPI.downloadFile(fullURLTemp, rp, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_ERROR;
                msg.obj = "Failed to download file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(File result) {
                // The model's path and local size are filled from the saved file; fileMD5_Old is
                // not touched here.
                fileModel.setFilePath(result.getPath());
                fileModel.setFileSize_local(result.length());

                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_SUCCESS;
                if (boolDownloadAndOpen) {
                    msg.arg1 = 100;//100下载后直接打开
                } else {
                    msg.arg1 = -100;//仅下载
                }

                msg.obj = fileModel;
                mHandler.sendMessage(msg);
            }
        });
    }

    public void getFileMove(FileModel_NetworkDisk fileModelMove, String targetFolderID) {
        String fileID = fileModelMove.getFileId();
        String access_token = accessToken();
        String extIDTemp = NetdiskOneDriveUtils.getServiceURL("https://graph.microsoft.com/v1.0/me");
        String fullURL = extIDTemp + "/drive/items/" + fileID;
        // An empty target folder ID becomes "root", so the item moves to the top of the drive.
        if (TextUtils.isEmpty(targetFolderID)) {
            targetFolderID = "root";//移动到根目录
        }
        final String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);
        rp.setAsJsonContent(true);

        // Example: target "XYZ" gives the PATCH body {"parentReference":{"id":"XYZ"}}; only the
        // parent changes, and the name is kept.
        JSONObject body = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", targetFolderID);
            body.put("parentReference", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rp.setBodyContent(body.toString());

        NewBaseAPI.httpPATCH(fullURLTemp, rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = MOVE_FILE_ERROR;
                msg.obj = "Failed to move file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = MOVE_FILE_SUCCESS;
                // The raw response body is passed on, not a parsed model.
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * The item ID is put into the URL unchecked, and the raw response body is passed on as msg.obj
     * on success.
     */
    public void getFileDelete(String fileID) {
        String access_token = accessToken();
        String extIDTemp = NetdiskOneDriveUtils.getServiceURL("https://graph.microsoft.com/v1.0/me");
        String fullURL = extIDTemp + "/drive/items/" + fileID;
        final String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);

        NewBaseAPI.httpDELETE(fullURLTemp, rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = DELETE_FILE_ERROR;
                msg.obj = "Failed to delete file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = DELETE_FILE_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    // 重命名文件：更新文件属性，通过上传新文件名
    public void getFileRename(String fileID, String fileName) {
        String access_token = accessToken();
        String extIDTemp = NetdiskOneDriveUtils.getServiceURL("https://graph.microsoft.com/v1.0/me");
        String fullURL = extIDTemp + "/drive/items/" + fileID;
        final String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);
        rp.setAsJsonContent(true);

        // Only the name field is sent, so the parent and content stay as they are.
        JSONObject body = new JSONObject();
        try {
            body.put("name", fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rp.setBodyContent(body.toString());

        NewBaseAPI.httpPATCH(fullURLTemp, rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = RENAME_FILE_ERROR;
                msg.obj = "Failed to rename file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = RENAME_FILE_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    //创建文件夹：创建一个新的子文件夹
    public void getCreteFolder(String curFolderID, String folderName) {
        String access_token = accessToken();
        String extIDTemp = ROOT_URL;
        String fullURL;
        // An empty folder ID creates the folder under the drive root.
        if (TextUtils.isEmpty(curFolderID)) {
            fullURL = extIDTemp + String.format("/drive/root/children");
        } else {
            fullURL = extIDTemp + String.format("/drive/items/%s/children", curFolderID);
        }
        final String fullURLTemp = fullURL;
        RequestParams rp = xUtilsAPI.getRequestParamsCommon(fullURLTemp);
        rp.addHeader("Authorization", "Bearer " + access_token);
        rp.addHeader("Content-type", "application/json");

        //{"name": "New Folder","folder": {"childCount": 0},"@microsoft.graph.conflictBehavior": "rename"}
        JSONObject body = new JSONObject();
        try {
            body.put("name", folderName);
            JSONObject folderJson = new JSONObject();
            folderJson.put("childCount", 0);
            body.put("folder", folderJson);
            // With this conflict behaviour the service picks a new name when one already exists,
            // so the created folder's name may differ from folderName; read it from the result
            // body.
            body.put("@microsoft.graph.conflictBehavior", "rename");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rp.setAsJsonContent(true);
        rp.setBodyContent(body.toString());

        NewBaseAPI.httpPOST(fullURLTemp, rp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = CREATE_FOLDER_ERROR;
                msg.obj = "Failed to create folder." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                Message msg = mHandler.obtainMessage();
                msg.what = CREATE_FOLDER_SUCCESS;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }
}
