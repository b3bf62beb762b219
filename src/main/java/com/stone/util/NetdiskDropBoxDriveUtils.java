/*
 * Connects the app to a Dropbox account and its files. It builds the sign-in URL, trades an
 * authorization code or refresh token for tokens, and calls the list, create-folder, upload,
 * download, overwrite, move, delete and rename endpoints. The login flag, both tokens, the user id
 * and cached file data all live in one SharedPreferences file that the static helpers read and
 * write. Each file request reads the access token from that file when it is built, so a token must
 * already be stored. Each instance method replies asynchronously by sending a Message to the
 * Handler, with a SUCCESS or ERROR code in what. A file's MD5 and size, saved after an overwrite
 * upload, are later compared with the local copy to tell whether it was edited.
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
import com.stone.app.model.DropBoxDriveAccessToken;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.DropBoxDriveFileModel_Response;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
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

/**
 * 网盘DropBoxDrive工具类
 */
public class NetdiskDropBoxDriveUtils {

    /**
     * Each URL ends in "?" so query text can be appended directly, and each is passed through
     * server() before use.
     */
    public static String OAUTH_URL = "https://www.dropbox.com/oauth2/authorize?"; //授权地址
    public static String TOKEN_URL = "https://api.dropboxapi.com/oauth2/token?"; //获取accessToken
    public static String REVOKE_URL = "https://api.dropboxapi.com/2/auth/token/revoke?"; //注销accessToken
    public static String USER_INFO_URL = "https://api.dropboxapi.com/2/users/get_account?"; //获取用户信息

    public static String CLIENT_ID = "YOUR_DROPBOX_APP_KEY"; // dropbox应用的App key
    public static String CLIENT_SECRET = "YOUR_DROPBOX_APP_SECRET"; // dropbox应用的App secret
    public static String REDIRECT_URI = "http://localhost:3000"; // 重定向地址（按照要求需要与注册时输入的一致）
    /**
     * getAccess_token sends the first grant type and getRefreshToken sends the second, both to
     * TOKEN_URL.
     */
    public static String GRANT_TYPE_Token = "authorization_code"; // 授权模式
    public static String GRANT_TYPE_Refresh = "refresh_token"; // 授权刷新模式
    public static String OAUTH_SCOPE = ""; // 拼接在state参数前面

    //授权地址
    //oauth2/authorize
    //    client_id	    The application's App key.
    //    response_type	Must be set to 'code' (for OAuth 2.0 authorization code flow) or 'token' (for OAuth 2.0 implicit grant flow).
    //    redirect_uri	A loopback address (see above) or the landing page for your application after OAuth completion.
    public static String getAuthorizationURL() {
        // state is OAUTH_SCOPE followed by the current time in milliseconds, so with the empty
        // scope it is just the millisecond count and differs between calls made at different
        // times.
        String url_query = server(OAUTH_URL) +
                "response_type=code&redirect_uri=" + REDIRECT_URI +
                "&client_id=" + CLIENT_ID +
                "&state=" + OAUTH_SCOPE + System.currentTimeMillis();
        return url_query;
    }

    /**
     * The real Dropbox host, or the machine named by the system property "caltedex.drive.server"
     * (then the path goes under /dropbox on it).
     */
    static String server(String url) {
        // When the property is unset or empty, url is returned unchanged.
        String base = System.getProperty("caltedex.drive.server");
        return TextUtils.isEmpty(base) ? url : base + "/dropbox" + url.substring(url.indexOf('/', 8));
    }

    public static final boolean boolAuthType_OOB = false;

    /**
     * Built the first time showDataLoadingProgress runs and reused after that.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private Context mContext;
    /**
     * Gets every request result as a Message; what holds one of the codes below, and obj holds a
     * model, the raw response or an error text.
     */
    private Handler mHandler;
    /**
     * Success codes run from 100 to 180 in steps of 10, and error codes run from 400 to 408. Each
     * pair belongs to one operation.
     */
    public static final int ACCESS_TOKEN_SUCCESS = 100;
    public static final int ACCESS_TOKEN_ERROR = 400;
    public static final int FILE_LIST_SUCCESS = 110;
    public static final int FILE_LIST_ERROR = 401;
    public static final int UPLOAD_FILE_SUCCESS = 120;
    public static final int UPLOAD_FILE_ERROR = 402;
    public static final int DOWNLOAD_FILE_SUCCESS = 130;
    public static final int DOWNLOAD_FILE_ERROR = 403;
    public static final int UPDATE_FILE_SUCCESS = 140;
    public static final int UPDATE_FILE_ERROR = 404;
    public static final int MOVE_FILE_SUCCESS = 150;
    public static final int MOVE_FILE_ERROR = 405;
    public static final int DELETE_FILE_SUCCESS = 160;
    public static final int DELETE_FILE_ERROR = 406;
    public static final int CREATE_FOLDER_SUCCESS = 170;
    public static final int CREATE_FOLDER_ERROR = 407;
    public static final int RENAME_FILE_SUCCESS = 180;
    public static final int RENAME_FILE_ERROR = 408;
    public String SHOW_FIELDS = "id,name,created_at,modified_at,size,extension,owned_by,parent,item_status,type";

    /**
     * A null context falls back to the application instance. A null handler gets a handler that
     * ignores its messages, so the callbacks can always call obtainMessage and sendMessage.
     */
    public NetdiskDropBoxDriveUtils(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        if (this.mContext == null) {
            this.mContext = ApplicationStone.getInstance();
        }

        this.mHandler = mHandler;
        if (this.mHandler == null) {
            // The no-argument Handler constructor binds to the Looper of the thread that creates
            // this object.
            this.mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    //是否登陆
    public static void setNetdiskDropBoxDriveLogin(boolean boolLogin) {
        SharedPreferences share = getDropBoxDriveSharedPreferences();
        // commit() writes synchronously, so a getter called right after sees the new flag.
        share.edit().putBoolean("netdisk_DropBoxDrive_login", boolLogin).commit();
    }


    //是否登陆
    public static boolean getNetdiskDropBoxDriveLogin() {
        SharedPreferences share = getDropBoxDriveSharedPreferences();
        // Defaults to false when no login has been stored or the file was cleared.
        boolean boolLogin = share.getBoolean("netdisk_DropBoxDrive_login", false);
        return boolLogin;
    }


    //access_token
    public static void setNetdiskDropBoxDriveAccessToken(String access_token) {
        // Null input is ignored and the stored token is kept; "" erases it.
        if (access_token != null) {
            SharedPreferences share = getDropBoxDriveSharedPreferences();
            share.edit().putString("netdisk_DropBoxDrive_access_token", access_token).commit();
        }
    }


    //access_token
    public static String getNetdiskDropBoxDriveAccessToken() {
        SharedPreferences share = getDropBoxDriveSharedPreferences();
        // Returns "" when no token is stored. Request methods still send "Bearer " with an empty
        // token in that case.
        String access_token = share.getString("netdisk_DropBoxDrive_access_token", "");
        return access_token;
    }


    //refresh_token
    public static void setNetdiskDropBoxDriveRefreshToken(String refresh_token) {
        // Same rule as the access token: null input leaves the stored refresh token unchanged.
        if (refresh_token != null) {
            SharedPreferences share = getDropBoxDriveSharedPreferences();
            share.edit().putString("netdisk_DropBoxDrive_refresh_token", refresh_token).commit();
        }
    }


    //refresh_token
    public static String getNetdiskDropBoxDriveRefreshToken() {
        SharedPreferences share = getDropBoxDriveSharedPreferences();
        // Returns "" when absent, and getRefreshToken treats that as "nothing to refresh".
        String refresh_token = share.getString("netdisk_DropBoxDrive_refresh_token", "");
        return refresh_token;
    }

    //UserID
    public static void setNetdiskDropBoxDriveUserID(String UserID) {
        SharedPreferences share = getDropBoxDriveSharedPreferences();
        share.edit().putString("netdisk_DropBoxDrive_UserID", UserID).commit();
    }


    //UserID
    public static String getNetdiskDropBoxDriveUserID() {
        SharedPreferences share = getDropBoxDriveSharedPreferences();
        // Falls back to a fixed default id, so getFileDownloadLocalPath still builds a download
        // folder before any user id is saved.
        String UserID = share.getString("netdisk_DropBoxDrive_UserID", "DropBoxDrive_UserID_0");
        return UserID;
    }


    public static SharedPreferences getDropBoxDriveSharedPreferences() {
        // Every key used in this class is stored in this one file, whose name ends with the
        // application's NETDISK_DROPBOX_NAME.
        SharedPreferences share = ApplicationStone.getInstance().getSharedPreferences("CacheKeyDropBoxDriveDataLocal_" + ApplicationStone.getInstance().NETDISK_DROPBOX_NAME, Context.MODE_PRIVATE);
        return share;
    }


    //删除缓存的所有数据
    public static void clearDropBoxDriveCacheData() {
        // getRevoke must run before clear(): it reads the access token from preferences while
        // building the request, so clearing first would send an empty token.
        new NetdiskDropBoxDriveUtils(ApplicationStone.getInstance(), null).getRevoke();

        SharedPreferences share = getDropBoxDriveSharedPreferences();
        // Wipes everything in the file: login flag, tokens, user id, cached lists and cached file
        // models.
        share.edit().clear().commit();

        //通知其它的,登陆结果
        EventBusData sendEventClass = new EventBusData<>(8947848, Boolean.valueOf(false));
        // Broadcasts a logged-out result to event-bus listeners, with the same event code the
        // token methods use.
        GCEventBusUtils.sendEvent(sendEventClass);
    }


    private void showDataLoadingProgress() {
        try {
            // The dialog is built once with no title and cannot be cancelled by the back key; only
            // its cancel button closes it. Any exception while showing it is printed and otherwise
            // ignored.
            if (mCustomDialogLoading == null) {
                // 添加自定义的View
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            // Does nothing when the dialog was never built.
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 缓存数据
     */
    public static List<DropBoxDriveFileModel> getCacheDropBoxDriveDataToLocal(String json_key) {
        // Returns "" when the key is missing.
        String value = getDropBoxDriveSharedPreferences().getString(json_key, "");
        List<DropBoxDriveFileModel> mDataList = new ArrayList<>();
        // Only text containing both braces is parsed. "" or "[]" returns a new empty list, while a
        // JSON array of objects is parsed into models.
        if (!TextUtils.isEmpty(value) && value.contains("{") && value.contains("}")) {
            mDataList = JSON.parseObject(value, new TypeReference<List<DropBoxDriveFileModel>>() {
            });
        }
        return mDataList;
    }


    public static void setCacheDropBoxDriveDataToLocal(String json_key, List<DropBoxDriveFileModel> mDataList) {
        // A null list is saved as "[]", which getCacheDropBoxDriveDataToLocal reads back as an
        // empty list.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        String saveJsonString = JSON.toJSONString(mDataList);
        getDropBoxDriveSharedPreferences().edit().putString(json_key, saveJsonString).commit();
    }


    /**
     * 缓存数据
     */
    public static void setCacheDropBoxDriveNetworkModelOne(String json_key, FileModel_NetworkDisk mNetworkDiskModel) {
        try {
            // A null model writes nothing and keeps any value already under the key. Serialization
            // errors are printed and ignored.
            if (mNetworkDiskModel != null) {
                String saveJsonString = JSON.toJSONString(mNetworkDiskModel);
                getDropBoxDriveSharedPreferences().edit().putString(json_key, saveJsonString).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static FileModel_NetworkDisk getCacheDropBoxDriveNetworkModelOne(String json_key) {
        try {
            String value = getDropBoxDriveSharedPreferences().getString(json_key, "");
            // Returns null when the key is missing, the text lacks braces, or parsing throws.
            if (!TextUtils.isEmpty(value) && value.contains("{") && value.contains("}")) {
                FileModel_NetworkDisk mDataList = JSON.parseObject(value, FileModel_NetworkDisk.class);
                return mDataList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //获取
    public static String getCacheDropBoxDriveFilePathOne(String json_key) {
        try {
            // Returns "" when no model is cached for the key.
            FileModel_NetworkDisk mNetworkDiskModel = getCacheDropBoxDriveNetworkModelOne(json_key);
            if (mNetworkDiskModel != null) {
                return mNetworkDiskModel.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取文件的状态信息
     *
     * @param json_key
     * @param int_file_size
     * @return
     */
    public static int getDropBoxDriveFileState(String json_key, long int_file_size) {
        // Stays 0 when nothing is cached, when the cached local file is gone, or when an exception
        // is thrown before a state is chosen.
        int state = 0;
        try {
            FileModel_NetworkDisk mNetworkDiskModel = getCacheDropBoxDriveNetworkModelOne(json_key);
            if (mNetworkDiskModel != null) {
                String file_path = mNetworkDiskModel.getFilePath();
                if (GCFileUtils.isFileExist(file_path)) {
                    String mFileMD5_Old = mNetworkDiskModel.getFileMD5_Old();
                    String mFileMD5_Same = GCFileUtils.getFileMD5(file_path);
                    long file_size_old = mNetworkDiskModel.getFileSize(); //上传之前的文件大小
                    long file_size_new = GCFileUtils.getFileSize(file_path, false); //修改之后的文件大小
                    // Compares the MD5 saved at upload time with the current MD5, and the saved
                    // and current sizes with int_file_size. Example: same MD5 but cached size 10
                    // against 12 gives 3; changed MD5 with 10 against 12 gives 4; same MD5 with
                    // the current size equal to 12 gives 1; anything else gives 2.
                    if (mFileMD5_Old.equalsIgnoreCase(mFileMD5_Same) && file_size_old != int_file_size) {
                        state = 3;
                    } else if (!mFileMD5_Old.equalsIgnoreCase(mFileMD5_Same) && file_size_old != int_file_size) {
                        state = 4;
                    } else if (mFileMD5_Old.equalsIgnoreCase(mFileMD5_Same) && file_size_new == int_file_size) {
                        state = 1;
                    } else {
                        state = 2;
                    }

                    // The path read above is set back unchanged and the model is saved again under
                    // the same key.
                    mNetworkDiskModel.setFilePath(file_path);
                    setCacheDropBoxDriveNetworkModelOne(json_key, mNetworkDiskModel);
                } else {
                    // The local file no longer exists, so its cache entry is removed and the state
                    // remains 0.
                    getDropBoxDriveSharedPreferences().edit().remove(json_key).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }


    /**
     * 文件下载地址
     *
     * @param mNetworkDiskModel
     * @return
     */
    public static String getFileDownloadLocalPath(FileModel_NetworkDisk mNetworkDiskModel) {
        // The file id is hashed with MD5, and the hash names the folder that holds the download.
        String fileId = mNetworkDiskModel.getFileId();
        fileId = GCStringUtils.getMD5String(fileId);
        // Builds the user's download folder, then the hash folder, then the file name. Two files
        // with the same name but different ids therefore land in different folders.
        return ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(getNetdiskDropBoxDriveUserID()) + File.separator + fileId + File.separator + mNetworkDiskModel.getFileName();
    }


    //获取token
    public void getAccess_token(String code) {
        // Sends the authorization code from the redirect as a form POST with the app credentials,
        // grant type and redirect URI.
        String url = server(TOKEN_URL);
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.setHeader("Content-Type", "application/x-www-form-urlencoded");
        mRequestParams.addBodyParameter("client_id", CLIENT_ID);
        mRequestParams.addBodyParameter("client_secret", CLIENT_SECRET);
        mRequestParams.addBodyParameter("grant_type", GRANT_TYPE_Token);
        mRequestParams.addBodyParameter("redirect_uri", REDIRECT_URI);
        mRequestParams.addBodyParameter("code", code);
        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed exchange leaves the account signed out, with both stored tokens erased.
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get access_token." + ex.getMessage();
                mHandler.sendMessage(msg);

                //通知其它的,登陆结果
                EventBusData sendEventClass = new EventBusData<>(8947848, Boolean.valueOf(false));
                GCEventBusUtils.sendEvent(sendEventClass);
            }

            @Override
            public void onSuccess(String result) {
                // A body that parses to null takes the else branch and is reported as
                // ACCESS_TOKEN_ERROR with the raw text.
                DropBoxDriveAccessToken mAccessTokenModel = JSON.parseObject(result, DropBoxDriveAccessToken.class);
                if (mAccessTokenModel != null) {
                    setNetdiskDropBoxDriveLogin(true);
                    setNetdiskDropBoxDriveAccessToken(mAccessTokenModel.getAccess_token());
                    // The setters skip null, so if the response has no refresh_token, any refresh
                    // token stored earlier is kept.
                    setNetdiskDropBoxDriveRefreshToken(mAccessTokenModel.getRefresh_token());

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    //通知其它的,登陆结果
                    EventBusData sendEventClass = new EventBusData<>(8947848, Boolean.valueOf(true));
                    GCEventBusUtils.sendEvent(sendEventClass);
                    //统计登录成功
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGINSUCCESS");
                } else {
                    setNetdiskDropBoxDriveLogin(false);
                    setNetdiskDropBoxDriveAccessToken("");
                    setNetdiskDropBoxDriveRefreshToken("");

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    //通知其它的,登陆结果
                    EventBusData sendEventClass = new EventBusData<>(8947848, Boolean.valueOf(false));
                    GCEventBusUtils.sendEvent(sendEventClass);
                }
            }
        });
    }


    /**
     * 刷新Token
     */
    public void getRefreshToken() {
        String refresh_token = getNetdiskDropBoxDriveRefreshToken();
        // With no stored refresh token this returns without sending any message or event.
        if (TextUtils.isEmpty(refresh_token)) {
            return;
        }

        String url = server(TOKEN_URL);
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.setHeader("Content-Type", "application/x-www-form-urlencoded");
        mRequestParams.addBodyParameter("client_id", CLIENT_ID);
        mRequestParams.addBodyParameter("client_secret", CLIENT_SECRET);
        mRequestParams.addBodyParameter("grant_type", GRANT_TYPE_Refresh);
        // Unlike the code exchange, no redirect_uri is sent.
        mRequestParams.addBodyParameter("refresh_token", refresh_token);

        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any refresh failure signs the user out and erases both tokens, the same as a
                // failed code exchange.
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");

                Message msg = mHandler.obtainMessage();
                msg.what = ACCESS_TOKEN_ERROR;
                msg.obj = "Failed to get refresh_token." + ex.getMessage();
                mHandler.sendMessage(msg);

                //通知其它的,登陆结果
                EventBusData sendEventClass = new EventBusData<>(8947848, Boolean.valueOf(false));
                GCEventBusUtils.sendEvent(sendEventClass);
            }

            @Override
            public void onSuccess(String result) {
                DropBoxDriveAccessToken mAccessTokenModel = JSON.parseObject(result, DropBoxDriveAccessToken.class);
                if (mAccessTokenModel != null) {
                    setNetdiskDropBoxDriveLogin(true);
                    // A response without refresh_token keeps the stored one, because the setter
                    // ignores null.
                    setNetdiskDropBoxDriveAccessToken(mAccessTokenModel.getAccess_token());
                    setNetdiskDropBoxDriveRefreshToken(mAccessTokenModel.getRefresh_token());

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    //通知其它的,登陆结果
                    EventBusData sendEventClass = new EventBusData<>(8947848, Boolean.valueOf(true));
                    GCEventBusUtils.sendEvent(sendEventClass);
                } else {
                    setNetdiskDropBoxDriveLogin(false);
                    setNetdiskDropBoxDriveAccessToken("");
                    setNetdiskDropBoxDriveRefreshToken("");

                    Message msg = mHandler.obtainMessage();
                    msg.what = ACCESS_TOKEN_ERROR;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                    //通知其它的,登陆结果
                    EventBusData sendEventClass = new EventBusData<>(8947848, Boolean.valueOf(false));
                    GCEventBusUtils.sendEvent(sendEventClass);
                }
            }
        });
    }


    /**
     * 取消登录
     */
    public void getRevoke() {
        // The token is read here and placed in both the URL query and the body, before any local
        // state is cleared.
        String access_token = getNetdiskDropBoxDriveAccessToken();
        // Builds the revoke URL with the token, client id and client secret added as query
        // parameters.
        String url = server(REVOKE_URL) + "authorization=" + access_token + "&token=" + access_token + "&client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET;
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.setHeader("Content-Type", "application/x-www-form-urlencoded");
        mRequestParams.addBodyParameter("client_id", CLIENT_ID);
        mRequestParams.addBodyParameter("client_secret", CLIENT_SECRET);
        mRequestParams.addBodyParameter("token", access_token);
        mRequestParams.addBodyParameter("authorization", access_token);

        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both callbacks clear the same keys, so the account ends up signed out whether or
                // not the server accepts the revoke.
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");
            }

            @Override
            public void onSuccess(String result) {
                setNetdiskDropBoxDriveLogin(false);
                setNetdiskDropBoxDriveAccessToken("");
                setNetdiskDropBoxDriveRefreshToken("");
            }
        });

        //请求发出后再清除本地数据
        setNetdiskDropBoxDriveLogin(false);
        // The token was already copied into the request, so erasing it here does not change what
        // is sent.
        setNetdiskDropBoxDriveAccessToken("");
        setNetdiskDropBoxDriveRefreshToken("");
    }


    /**
     * 根据文件夹的路径查询子文件
     *
     * @param folderPath 文件夹的路径，根目录为空字符串
     */
    public void getFileList(String folderPath) {
        // Null or empty becomes "", which the method's parameter doc names as the root folder.
        if (TextUtils.isEmpty(folderPath)) {
            folderPath = "";
        }
        final String filePath = folderPath;
        String accessToken = getNetdiskDropBoxDriveAccessToken();
        String url = server("https://api.dropboxapi.com/2/files/list_folder");
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + accessToken);
        mRequestParams.addHeader("Content-Type", "application/json");
        // The parameters below are sent as a JSON body rather than as form fields.
        mRequestParams.setAsJsonContent(true);

        JSONObject object = new JSONObject();
        try {
            object.put("path", filePath); //folderPath
            object.put("recursive", false);
            object.put("include_media_info", false);
            object.put("include_deleted", false);
            object.put("include_has_explicit_shared_members", false);
            object.put("include_mounted_folders", true);
            // At most 1000 entries are asked for in this one request.
            object.put("limit", 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setBodyContent(object.toString());

        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = FILE_LIST_ERROR;
                msg.obj = "Failed to get file list." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The global fastjson date format is switched to the Dropbox timestamp form just
                // for this parse and set back in finally, so a parse exception still restores it.
                JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                DropBoxDriveFileModel_Response mFileList_Response;
                try {
                    mFileList_Response = JSON.parseObject(result, DropBoxDriveFileModel_Response.class);
                } finally {
                    JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
                }
                // A missing or unparsable entries list is reported as FILE_LIST_ERROR with the raw
                // response text.
                if (mFileList_Response != null && mFileList_Response.getEntries() != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_SUCCESS;
                    msg.obj = mFileList_Response.getEntries();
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
     * 创建文件夹
     *
     * @param folderPath 父文件夹的路径
     * @param title_name 文件夹的名字
     */
    public void getCreteFolder(String folderPath, String title_name) {
        String access_token = getNetdiskDropBoxDriveAccessToken();
        // Null or empty parent becomes "", so the new folder goes under the root.
        if (TextUtils.isEmpty(folderPath)) {
            folderPath = "";
        }
        String filePath = folderPath;
        String url = server("https://api.dropboxapi.com/2/files/create_folder_v2");
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + access_token);
        mRequestParams.addHeader("Content-Type", "application/json");
        mRequestParams.setAsJsonContent(true);

        JSONObject object = new JSONObject();
        try {
            // Joins parent and name with "/": "" and "New" give "/New", and "/Docs" and "New" give
            // "/Docs/New".
            object.put("path", filePath + "/" + title_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setBodyContent(object.toString());

        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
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


    /**
     * 上传文件到DropBox
     *
     * @param parent_id 父文件夹的路径
     * @param file      需要上传的文件
     */
    public void getFileUpload(String parent_id, File file) {
        String access_token = getNetdiskDropBoxDriveAccessToken();
        String folderPath = parent_id;
        if (TextUtils.isEmpty(folderPath)) {
            folderPath = "";
        }

        // Target path example: parent "/Docs" and file a.dwg give "/Docs/a.dwg"; an empty parent
        // gives "/a.dwg".
        String filePath = folderPath + "/" + file.getName();
        String url = server("https://content.dropboxapi.com/2/files/upload");
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + access_token);
        mRequestParams.addHeader("Content-Type", "application/json");

        JSONObject object = new JSONObject();
        try {
            object.put("path", filePath);

            JSONObject objectMode = new JSONObject();
            // Add mode never replaces an existing file; with autorename set to true, a name clash
            // is resolved by the server renaming the upload.
            objectMode.put(".tag", "add");
            object.put("mode", objectMode);

            object.put("autorename", true);
            object.put("mute", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The upload parameters travel as JSON in the "arg" query parameter, and the file itself
        // is the request body.
        mRequestParams.addQueryStringParameter("arg", object.toString());
        mRequestParams.addBodyParameter("file", file, "application/octet-stream");
        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_ERROR;
                msg.obj = "Failed to upload file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                DropBoxDriveFileModel mFileModelResult = JSON.parseObject(result, DropBoxDriveFileModel.class);
                // The parsed result gets the local path of the file just uploaded before it is
                // handed to the Handler.
                mFileModelResult.setFilePathLocal(file.getPath());
                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_SUCCESS;
                msg.obj = mFileModelResult;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 下载文件
     *
     * @param mFileModel 需要下载的文件
     */
    public void getFileDownload(FileModel_NetworkDisk mFileModel, boolean boolDownloadAndOpen) {
        final String fileName = mFileModel.getFileName();
        String access_token = getNetdiskDropBoxDriveAccessToken();
        // The save path is computed from the model by getFileDownloadLocalPath.
        String file_path = getFileDownloadLocalPath(mFileModel);
        String url = server("https://content.dropboxapi.com/2/files/download");
        // Any earlier copy at the save path is deleted so the download starts from an empty path
        // even though auto-resume is on.
        if (GCFileUtils.isFileExist(file_path)) {
            GCFileUtils.deleteFile(file_path);
        }

        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + access_token);

        JSONObject object = new JSONObject();
        try {
            // Dropbox is given the file's network path, not the id that getFileDownloadLocalPath
            // hashed.
            object.put("path", mFileModel.getFilePath_network());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.addQueryStringParameter("arg", object.toString());
        mRequestParams.setAutoResume(true);//设置是否在下载是自动断点续传
        mRequestParams.setAutoRename(false);//设置是否根据头信息自动命名文件
        mRequestParams.setSaveFilePath(file_path);
        NewBaseAPI.downloadFile(url, mRequestParams, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_ERROR;
                msg.obj = "Failed to download file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(File result) {
                // The downloaded file is renamed to the model's file name, and the returned path
                // and its size are stored on the model.
                String newFilePath = GCFileUtils.renameFile(result.getPath(), fileName);
                mFileModel.setFilePath(newFilePath);
                mFileModel.setFileSize_local(GCFileUtils.getFileSize(newFilePath, false));
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_SUCCESS;

                // arg1 tells the Handler whether to open the file after the download: 100 means
                // open it, -100 means only save it.
                if (boolDownloadAndOpen) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                msg.obj = mFileModel;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 覆盖上传文件到DropBox
     *
     * @param mNewFileModel 需要更新的文件信息
     * @param file          需要更新的文件
     */
    public void getFileUpdate(FileModel_NetworkDisk mNewFileModel, File file) {
        // The network path of the existing file is the upload target, so this upload replaces that
        // file.
        String fileId = mNewFileModel.getFilePath_network();
        String access_token = getNetdiskDropBoxDriveAccessToken();
        String url = server("https://content.dropboxapi.com/2/files/upload");
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + access_token);
        mRequestParams.addHeader("Content-Type", "application/json");

        JSONObject object = new JSONObject();
        try {
            object.put("path", fileId);

            JSONObject objectMode = new JSONObject();
            // Overwrite mode with autorename set to false replaces the file at that exact path
            // instead of creating a renamed copy.
            objectMode.put(".tag", "overwrite");
            object.put("mode", objectMode);

            object.put("autorename", false);
            object.put("mute", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mRequestParams.addQueryStringParameter("arg", object.toString());
        mRequestParams.addBodyParameter("file", file, "application/octet-stream");
        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_ERROR;
                msg.obj = "Failed to update file." + ex.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                DropBoxDriveFileModel mResultFileModel = JSON.parseObject(result, DropBoxDriveFileModel.class);

                // The model is refreshed from the server reply: new id, uploaded size as both
                // remote and local size, and the local path.
                mNewFileModel.setFileId(mResultFileModel.getId());
                mNewFileModel.setFileSize(mResultFileModel.getSize());
                mNewFileModel.setFileSize_local(mResultFileModel.getSize());
                mNewFileModel.setFilePath(file.getPath());
                // The MD5 saved here is the baseline that getDropBoxDriveFileState compares with
                // the local file to detect later edits.
                mNewFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));

                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_SUCCESS;
                msg.obj = mNewFileModel;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 移动文件或者文件夹
     *
     * @param mNetdiskFileModel 需要移动的文件或者文件夹
     * @param targetFolderId    目标文件夹的路径
     */
    public void getFileMove(FileModel_NetworkDisk mNetdiskFileModel, String targetFolderId) {
        // The item's current network path is the move source.
        String folderId = mNetdiskFileModel.getFilePath_network();
        String access_token = getNetdiskDropBoxDriveAccessToken();
        String url = server("https://api.dropboxapi.com/2/files/move_v2");
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + access_token);
        mRequestParams.addHeader("Content-Type", "application/json");
        mRequestParams.setAsJsonContent(true);

        JSONObject object = new JSONObject();
        try {
            object.put("from_path", folderId);
            // Keeps the item's name under the target folder: "/A/x.dwg" moved to "/B" becomes
            // "/B/x.dwg", and an empty target gives "/x.dwg".
            object.put("to_path", targetFolderId + "/" + mNetdiskFileModel.getFileName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setBodyContent(object.toString());

        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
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
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * 删除文件或者文件夹
     *
     * @param path 需要删除的文件或者文件夹
     */
    public void getFileDelete(String path) {
        String access_token = getNetdiskDropBoxDriveAccessToken();
        String url = server("https://api.dropboxapi.com/2/files/delete_v2");
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + access_token);
        mRequestParams.addHeader("Content-Type", "application/json");
        mRequestParams.setAsJsonContent(true);

        JSONObject object = new JSONObject();
        try {
            // path is a full Dropbox path, and the same call is used for both files and folders.
            object.put("path", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setBodyContent(object.toString());

        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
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


    /**
     * 文件或者文件夹重命名
     *
     * @param mFilePath         需要重命名的文件或者文件夹
     * @param title_name_change 新的名字
     */
    public void getFileRename(String mFilePath, String title_name_change) {
        String access_token = getNetdiskDropBoxDriveAccessToken();
        // Renaming uses the same move endpoint as getFileMove, with only the last path segment
        // changed.
        String url = server("https://api.dropboxapi.com/2/files/move_v2");
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        mRequestParams.addHeader("Authorization", "Bearer " + access_token);
        mRequestParams.addHeader("Content-Type", "application/json");
        mRequestParams.setAsJsonContent(true);

        JSONObject object = new JSONObject();
        try {
            // A path with no "/" gives an empty prefix, since lastIndexOf returns -1 and adding 1
            // gives 0, so to_path is just the new name.
            object.put("from_path", mFilePath);
            // The item stays in its folder under the new name, e.g. "/Docs/a.dwg" and "b.dwg"
            // give "/Docs/b.dwg".
            object.put("to_path", mFilePath.substring(0, mFilePath.lastIndexOf("/") + 1) + title_name_change);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setBodyContent(object.toString());

        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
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
}
