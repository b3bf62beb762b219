/*
 * Talks to Box for the netdisk screens and keeps all its state in one private SharedPreferences
 * file. A caller makes an instance with a Handler and calls a request method. The request runs
 * asynchronously through NewBaseAPI, and the outcome comes back as a Message whose what is a
 * success or error code. Login runs from the authorization URL opened in a browser, to
 * getAccess_token with the returned code, to getRefreshToken later. Every request reads the stored
 * access token when it is built. The same preferences file holds the login flag, tokens, user id,
 * folder listings and downloaded-file models, so clearing it resets them together.
 */
package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.DropBoxDriveAccessToken;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 网盘BoxDrive工具类: login state and tokens, the local caches of listings and downloaded files,
 * and the Box API requests (OAuth 2 token, folder items, upload, download, update, move, delete,
 * new folder, rename). Every request answers through the handler with the same codes as the
 * other drive utilities: successes 100 to 180, errors 400 to 408, msg.obj the result or an error
 * text. Box's root folder has the id "0"; callers pass "" for it.
 */
public class NetdiskBoxDriveUtils {

    /**
     * Each URL passes through server() before use, so the host can be redirected while the path
     * after it stays the same.
     */
    public static String OAUTH_URL = "https://account.box.com/api/oauth2/authorize?"; //授权地址
    public static String TOKEN_URL = "https://api.box.com/oauth2/token"; //获取accessToken
    public static String REVOKE_URL = "https://api.box.com/oauth2/revoke"; //注销accessToken
    public static String API_URL = "https://api.box.com/2.0"; //文件接口
    public static String UPLOAD_URL = "https://upload.box.com/api/2.0"; //上传接口

    /**
     * Sent in the body of every token and revoke request. REDIRECT_URI is sent both in the
     * authorization URL and in the code exchange, so both use the same value.
     */
    public static String CLIENT_ID = "YOUR_BOX_CLIENT_ID"; // Box应用的Client ID
    public static String CLIENT_SECRET = "YOUR_BOX_CLIENT_SECRET"; // Box应用的Client Secret
    public static String REDIRECT_URI = "http://localhost:3001"; // 重定向地址（需要与注册时输入的一致）
    public static String GRANT_TYPE_Token = "authorization_code"; // 授权模式
    public static String GRANT_TYPE_Refresh = "refresh_token"; // 授权刷新模式

    /**
     * folderId() turns a null or empty id into this.
     */
    public static final String ROOT_ID = "0";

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

    /** Event code telling the drive screens that the Box login state changed. */
    public static final int EVENT_LOGIN = 7829367;

    /**
     * Sent as the fields query of each listing, so each entry carries only these values for
     * BoxDriveFileModel.
     */
    public static final String SHOW_FIELDS = "id,name,created_at,modified_at,size,extension,owned_by,parent,item_status,type,etag";

    private Context mContext;
    /**
     * Gets the result messages of the request methods; its handleMessage runs on the thread of the
     * Looper it was bound to.
     */
    private Handler mHandler;

    public NetdiskBoxDriveUtils(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        if (this.mContext == null) {
            // A null context falls back to the application instance.
            this.mContext = ApplicationStone.getInstance();
        }
        this.mHandler = mHandler;
        if (this.mHandler == null) {
            // Fallback so every callback can post without a null check; binds to the calling thread's Looper.
            this.mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * The real Box host, or the machine named by the system property "caltedex.drive.server"
     * (then the path goes under /box on it).
     */
    static String server(String url) {
        String base = System.getProperty("caltedex.drive.server");
        // indexOf('/', 8) finds the first slash after the scheme, so everything from the path on
        // is kept. Example: with the property set to base, the token URL's path /oauth2/token
        // becomes base + "/box/oauth2/token". An empty or unset property returns url unchanged.
        return TextUtils.isEmpty(base) ? url : base + "/box" + url.substring(url.indexOf('/', 8));
    }

    //授权地址
    public static String getAuthorizationURL() {
        // OAUTH_URL ends with "?", so the query parameters attach directly. The state value is the
        // current time in milliseconds.
        return server(OAUTH_URL) + "response_type=code&redirect_uri=" + REDIRECT_URI
                + "&client_id=" + CLIENT_ID + "&state=" + System.currentTimeMillis();
    }

    //是否登陆
    public static void setNetdiskBoxDriveLogin(boolean boolLogin) {
        // commit() writes synchronously, so a read right after this sees the new flag.
        getBoxDriveSharedPreferences().edit().putBoolean("netdisk_BoxDrive_login", boolLogin).commit();
    }

    public static boolean getNetdiskBoxDriveLogin() {
        return getBoxDriveSharedPreferences().getBoolean("netdisk_BoxDrive_login", false);
    }

    //access_token: empty input keeps the stored one
    public static void setNetdiskBoxDriveAccessToken(String access_token) {
        if (!TextUtils.isEmpty(access_token)) {
            getBoxDriveSharedPreferences().edit().putString("netdisk_BoxDrive_access_token", access_token).commit();
        }
    }

    public static String getNetdiskBoxDriveAccessToken() {
        return getBoxDriveSharedPreferences().getString("netdisk_BoxDrive_access_token", "");
    }

    //refresh_token: empty input keeps the stored one
    public static void setNetdiskBoxDriveRefreshToken(String refresh_token) {
        if (!TextUtils.isEmpty(refresh_token)) {
            getBoxDriveSharedPreferences().edit().putString("netdisk_BoxDrive_refresh_token", refresh_token).commit();
        }
    }

    public static String getNetdiskBoxDriveRefreshToken() {
        return getBoxDriveSharedPreferences().getString("netdisk_BoxDrive_refresh_token", "");
    }

    public static void setNetdiskBoxDriveUserID(String userID) {
        getBoxDriveSharedPreferences()
                .edit()
                .putString("netdisk_BoxDrive_UserID", userID)
                .commit();
    }

    public static String getNetdiskBoxDriveUserID() {
        // This default is used until a user ID is stored, and again after the cache is cleared.
        return getBoxDriveSharedPreferences().getString("netdisk_BoxDrive_UserID", "BoxDrive_UserID_0");
    }

    public static SharedPreferences getBoxDriveSharedPreferences() {
        // Every key of this class lives in this one file, so listings, file models and tokens
        // share it.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyBoxDriveDataLocal_BoxDrive", Context.MODE_PRIVATE);
    }

    //删除缓存的所有数据
    public static void clearBoxDriveCacheData() {
        // Revoke reads the access token, so it starts before the preferences are cleared.
        new NetdiskBoxDriveUtils(ApplicationStone.getInstance(), null).getRevoke();
        // clear() drops all keys at once: tokens, login flag, user id, folder listings and
        // downloaded-file models. The event then tells listeners the login is off.
        getBoxDriveSharedPreferences().edit().clear().commit();
        GCEventBusUtils.sendEvent(new EventBusData<>(EVENT_LOGIN, Boolean.valueOf(false)));
    }

    /**
     * 缓存数据: the listing of one folder, under the folder's id
     */
    public static List<BoxDriveFileModel> getCacheBoxDriveDataToLocal(String json_key) {
        String value = getBoxDriveSharedPreferences().getString(json_key, "");
        List<BoxDriveFileModel> mDataList = new ArrayList<>();
        // Only text containing both braces is parsed. A missing key, or the "[]" stored for an
        // empty list, skips parsing and gives an empty list. A parse failure also gives an empty
        // list.
        if (!TextUtils.isEmpty(value) && value.contains("{") && value.contains("}")) {
            try {
                mDataList = JSON.parseObject(value, new TypeReference<List<BoxDriveFileModel>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mDataList;
    }

    public static void setCacheBoxDriveDataToLocal(String json_key, List<BoxDriveFileModel> mDataList) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // A null list is stored as "[]", which the reader above turns back into an empty list.
        getBoxDriveSharedPreferences().edit().putString(json_key, JSON.toJSONString(mDataList)).commit();
    }

    /**
     * 缓存数据: one downloaded file's model, under its file id (or local path)
     */
    public static void setCacheBoxDriveNetworkModelOne(String json_key, FileModel_NetworkDisk mNetworkDiskModel) {
        try {
            // A null model leaves any earlier entry under this key in place.
            if (mNetworkDiskModel != null) {
                getBoxDriveSharedPreferences().edit().putString(json_key, JSON.toJSONString(mNetworkDiskModel)).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FileModel_NetworkDisk getCacheBoxDriveNetworkModelOne(String json_key) {
        try {
            String value = getBoxDriveSharedPreferences().getString(json_key, "");
            // Returns null when the key is missing, holds no braces, or fails to parse.
            if (!TextUtils.isEmpty(value) && value.contains("{") && value.contains("}")) {
                return JSON.parseObject(value, FileModel_NetworkDisk.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCacheBoxDriveFilePathOne(String json_key) {
        try {
            FileModel_NetworkDisk mNetworkDiskModel = getCacheBoxDriveNetworkModelOne(json_key);
            // Gives "" rather than null when no model is cached, so callers can test it with
            // isEmpty.
            if (mNetworkDiskModel != null) {
                return mNetworkDiskModel.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取文件的状态信息: 0 no local copy; 1 same as the drive; 2 changed here; 3 changed on the
     * drive; 4 changed on both (as for the other drives).
     */
    public static int getBoxDriveFileState(String json_key, long int_file_size) {
        // Stays 0 when no model is cached, when the local file is gone, or when any step throws.
        int state = 0;
        try {
            FileModel_NetworkDisk mNetworkDiskModel = getCacheBoxDriveNetworkModelOne(json_key);
            if (mNetworkDiskModel != null) {
                String file_path = mNetworkDiskModel.getFilePath();
                if (GCFileUtils.isFileExist(file_path)) {
                    String mFileMD5_Old = mNetworkDiskModel.getFileMD5_Old();
                    String mFileMD5_Same = GCFileUtils.getFileMD5(file_path);
                    long file_size_old = mNetworkDiskModel.getFileSize();
                    long file_size_new = GCFileUtils.getFileSize(file_path, false);
                    // FileMD5_Old is the MD5 saved at the last download or update. int_file_size
                    // is the drive's current size. Example: cached size 100, drive size 120 and an
                    // unchanged MD5 gives 3. With the MD5 changed as well, it gives 4. Equal MD5
                    // and a local size equal to the drive size gives 1. Every other case, such as
                    // a changed MD5 with an unchanged drive size, gives 2.
                    if (mFileMD5_Old.equalsIgnoreCase(mFileMD5_Same) && file_size_old != int_file_size) {
                        state = 3;
                    } else if (!mFileMD5_Old.equalsIgnoreCase(mFileMD5_Same) && file_size_old != int_file_size) {
                        state = 4;
                    } else if (mFileMD5_Old.equalsIgnoreCase(mFileMD5_Same) && file_size_new == int_file_size) {
                        state = 1;
                    } else {
                        state = 2;
                    }
                    // Writes the model back under the same key with the path it already had.
                    mNetworkDiskModel.setFilePath(file_path);
                    setCacheBoxDriveNetworkModelOne(json_key, mNetworkDiskModel);
                } else {
                    // The local file is gone, so the stale entry is removed and the next check
                    // also reports 0.
                    getBoxDriveSharedPreferences().edit().remove(json_key).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * 文件下载地址: download root of the user, then the MD5 of the file id, then the file name
     */
    public static String getFileDownloadLocalPath(FileModel_NetworkDisk mNetworkDiskModel) {
        // Each drive file gets its own folder, named by the MD5 of its id. Two drive files with
        // the same name therefore save to different paths.
        String fileId = GCStringUtils.getMD5String(mNetworkDiskModel.getFileId());
        return ApplicationStone.getInstance().getAppBoxDrivePathDownload(getNetdiskBoxDriveUserID()) + File.separator + fileId + File.separator + mNetworkDiskModel.getFileName();
    }

    private static String folderId(String id) {
        // Null or "" means the root, so callers never pass "0" themselves.
        return TextUtils.isEmpty(id) ? ROOT_ID : id;
    }

    private void send(int what, Object obj) {
        // Takes a Message from the handler's pool; each call posts exactly one message.
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    private RequestParams params(String url) {
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        // The token is read at build time, so a token stored by a refresh applies to the next
        // request built after it.
        mRequestParams.addHeader("Authorization", "Bearer " + getNetdiskBoxDriveAccessToken());
        return mRequestParams;
    }

    private static boolean isNotFound(Throwable ex) {
        // Only an HTTP 404 counts. Network failures and other status codes are not treated as not
        // found.
        return ex instanceof HttpException && ((HttpException) ex).getCode() == 404;
    }

    //获取token
    public void getAccess_token(String code) {
        requestToken(GRANT_TYPE_Token, "code", code);
    }

    /**
     * 刷新Token; without a stored refresh token nothing is sent
     */
    public void getRefreshToken() {
        String refresh_token = getNetdiskBoxDriveRefreshToken();
        if (TextUtils.isEmpty(refresh_token)) {
            // With no stored refresh token, no request is made and the handler gets no message.
            return;
        }
        requestToken(GRANT_TYPE_Refresh, "refresh_token", refresh_token);
    }

    private void requestToken(String grant_type, String key, String value) {
        String url = server(TOKEN_URL);
        RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
        // The token endpoint takes its fields as a URL-encoded form body.
        mRequestParams.setHeader("Content-Type", "application/x-www-form-urlencoded");
        mRequestParams.addBodyParameter("grant_type", grant_type);
        mRequestParams.addBodyParameter(key, value);
        mRequestParams.addBodyParameter("client_id", CLIENT_ID);
        mRequestParams.addBodyParameter("client_secret", CLIENT_SECRET);
        // The redirect URI is sent only when exchanging an authorization code, not when
        // refreshing.
        if (GRANT_TYPE_Token.equals(grant_type)) {
            mRequestParams.addBodyParameter("redirect_uri", REDIRECT_URI);
        }
        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport or HTTP failure goes through loginResult(false), which also drops
                // both stored tokens.
                loginResult(false, "Failed to get access_token." + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                DropBoxDriveAccessToken mAccessTokenModel = null;
                try {
                    // A parse failure leaves the model null and falls through to the error branch
                    // below.
                    mAccessTokenModel = JSON.parseObject(result, DropBoxDriveAccessToken.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mAccessTokenModel != null && !TextUtils.isEmpty(mAccessTokenModel.getAccess_token())) {
                    setNetdiskBoxDriveAccessToken(mAccessTokenModel.getAccess_token());
                    // The setter ignores an empty value, so an answer without a new refresh token
                    // keeps the stored one.
                    setNetdiskBoxDriveRefreshToken(mAccessTokenModel.getRefresh_token());
                    // obj is the raw JSON answer text, not the parsed model.
                    loginResult(true, result);
                } else {
                    loginResult(false, result);
                }
            }
        });
    }

    private void loginResult(boolean boolLogin, String obj) {
        setNetdiskBoxDriveLogin(boolLogin);
        if (!boolLogin) {
            // Any failed token request, including a refresh, removes both tokens. After that,
            // getRefreshToken has nothing to send and returns at once.
            getBoxDriveSharedPreferences().edit().remove("netdisk_BoxDrive_access_token").remove("netdisk_BoxDrive_refresh_token").commit();
        }
        send(boolLogin ? ACCESS_TOKEN_SUCCESS : ACCESS_TOKEN_ERROR, obj);
        //通知其它的,登陆结果
        GCEventBusUtils.sendEvent(new EventBusData<>(EVENT_LOGIN, Boolean.valueOf(boolLogin)));
    }

    /**
     * 取消登录: the request goes out, then the local tokens are dropped at once
     */
    public void getRevoke() {
        // The token is read before it is removed below, so the revoke request carries it.
        String access_token = getNetdiskBoxDriveAccessToken();
        if (!TextUtils.isEmpty(access_token)) {
            String url = server(REVOKE_URL);
            RequestParams mRequestParams = xUtilsAPI.getRequestParamsCommon(url);
            mRequestParams.setHeader("Content-Type", "application/x-www-form-urlencoded");
            mRequestParams.addBodyParameter("client_id", CLIENT_ID);
            mRequestParams.addBodyParameter("client_secret", CLIENT_SECRET);
            mRequestParams.addBodyParameter("token", access_token);
            // The answer is ignored either way, and no handler message is sent for a revoke.
            NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onSuccess(String result) {
                }
            });
        }
        // The local tokens and login flag are cleared right after the request is queued, without
        // waiting for the answer.
        setNetdiskBoxDriveLogin(false);
        getBoxDriveSharedPreferences().edit().remove("netdisk_BoxDrive_access_token").remove("netdisk_BoxDrive_refresh_token").commit();
    }

    /**
     * 文件夹中的文件列表; msg.obj a List of BoxDriveFileModel
     *
     * @param folderId 文件夹的id，根目录为空字符串
     */
    public void getFileList(String folderId) {
        // Example: folderId "" gives the URL path /folders/0/items for the root.
        String url = server(API_URL) + "/folders/" + folderId(folderId) + "/items";
        RequestParams mRequestParams = params(url);
        mRequestParams.addQueryStringParameter("fields", SHOW_FIELDS);
        // One request with up to 1000 items; only the entries in this one answer are returned.
        mRequestParams.addQueryStringParameter("limit", "1000");
        NewBaseAPI.httpGET(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(FILE_LIST_ERROR, "Failed to get file list." + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                List<BoxDriveFileModel> entries = parseEntries(result);
                if (entries != null) {
                    send(FILE_LIST_SUCCESS, entries);
                } else {
                    // The answer had no readable entries array, so obj carries the raw text.
                    send(FILE_LIST_ERROR, result);
                }
            }
        });
    }

    private static List<BoxDriveFileModel> parseEntries(String result) {
        try {
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
            // A present but empty entries array gives an empty list and a success. A missing array
            // or a parse failure gives null.
            if (object != null && object.getJSONArray("entries") != null) {
                // Box answers dates as 2024-01-31T10:20:30-08:00 (ISO 8601).
                return JSON.parseObject(object.getJSONArray("entries").toJSONString(), new TypeReference<List<BoxDriveFileModel>>() {
                }.getType(), Feature.AllowISO8601DateFormat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static BoxDriveFileModel parseOne(String result) {
        List<BoxDriveFileModel> entries = parseEntries(result);
        // An answer with a non-empty entries array yields its first item. Otherwise the whole text
        // is read as one item.
        if (entries != null && entries.size() > 0) {
            return entries.get(0);
        }
        try {
            return JSON.parseObject(result, BoxDriveFileModel.class, Feature.AllowISO8601DateFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建文件夹
     *
     * @param folderId   父文件夹的id
     * @param title_name 文件夹的名字
     */
    public void getCreteFolder(String folderId, String title_name) {
        String url = server(API_URL) + "/folders";
        RequestParams mRequestParams = params(url);
        mRequestParams.addHeader("Content-Type", "application/json");
        mRequestParams.setAsJsonContent(true);
        JSONObject object = new JSONObject();
        try {
            object.put("name", title_name);
            // A null or empty parent id creates the folder in the root.
            object.put("parent", new JSONObject().put("id", folderId(folderId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException stopped the puts above, the body holds only the fields added before
        // it.
        mRequestParams.setBodyContent(object.toString());
        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(CREATE_FOLDER_ERROR, "Failed to create folder." + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                // obj is the raw JSON text of the new folder; it is not parsed here.
                send(CREATE_FOLDER_SUCCESS, result);
            }
        });
    }

    /**
     * 上传文件到BoxDrive; msg.obj the new BoxDriveFileModel with the local path attached
     *
     * @param folderId 父文件夹的id
     * @param file     需要上传的文件
     */
    public void getFileUpload(String folderId, final File file) {
        String url = server(UPLOAD_URL) + "/files/content";
        RequestParams mRequestParams = params(url);
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("name", file.getName());
            attributes.put("parent", new JSONObject().put("id", folderId(folderId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setMultipart(true);
        // The JSON attributes part, with the name and parent, is added ahead of the file part in
        // the multipart body.
        mRequestParams.addBodyParameter("attributes", attributes.toString(), "application/json");
        mRequestParams.addBodyParameter("file", file, "application/octet-stream", file.getName());
        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(UPLOAD_FILE_ERROR, "Failed to upload file." + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                BoxDriveFileModel mFileModelResult = parseOne(result);
                if (mFileModelResult == null) {
                    send(UPLOAD_FILE_ERROR, result);
                    return;
                }
                // The local path is attached so the handler knows which local file the new drive
                // item came from.
                mFileModelResult.setFilePathLocal(file.getPath());
                send(UPLOAD_FILE_SUCCESS, mFileModelResult);
            }
        });
    }

    /**
     * 下载文件; msg.arg1 100 opens the file afterwards, -100 only downloads it
     */
    public void getFileDownload(final FileModel_NetworkDisk mFileModel, final boolean boolDownloadAndOpen) {
        final String fileName = mFileModel.getFileName();
        String file_path = getFileDownloadLocalPath(mFileModel);
        // Any older copy at the target path is removed first, so the download writes a fresh file
        // there.
        if (GCFileUtils.isFileExist(file_path)) {
            GCFileUtils.deleteFile(file_path);
        }
        String url = server(API_URL) + "/files/" + mFileModel.getFileId() + "/content";
        RequestParams mRequestParams = params(url);
        mRequestParams.setAutoResume(true);
        // With auto-rename off, the file is saved at exactly file_path.
        mRequestParams.setAutoRename(false);
        mRequestParams.setSaveFilePath(file_path);
        NewBaseAPI.downloadFile(url, mRequestParams, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(DOWNLOAD_FILE_ERROR, "Failed to download file." + ex.getMessage());
            }

            @Override
            public void onSuccess(File result) {
                String newFilePath = result.getPath();
                // If the saved name differs from the drive name, the file is renamed, and
                // renameFile's returned path is used from here on.
                if (!fileName.equals(result.getName())) {
                    newFilePath = GCFileUtils.renameFile(result.getPath(), fileName);
                }
                // Mutates the caller's model, which is then sent as msg.obj.
                mFileModel.setFilePath(newFilePath);
                mFileModel.setFileSize_local(GCFileUtils.getFileSize(newFilePath, false));
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_SUCCESS;
                msg.arg1 = boolDownloadAndOpen ? 100 : -100;
                msg.obj = mFileModel;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 覆盖上传文件到BoxDrive (a new version of the same file id); msg.obj the updated model
     */
    public void getFileUpdate(final FileModel_NetworkDisk mNewFileModel, final File file) {
        // Posting content to an existing file id sends a new version of that file rather than a
        // new item.
        String url = server(UPLOAD_URL) + "/files/" + mNewFileModel.getFileId() + "/content";
        RequestParams mRequestParams = params(url);
        JSONObject attributes = new JSONObject();
        try {
            // Only the name goes in the attributes; the parent stays as it is.
            attributes.put("name", mNewFileModel.getFileName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setMultipart(true);
        mRequestParams.addBodyParameter("attributes", attributes.toString(), "application/json");
        mRequestParams.addBodyParameter("file", file, "application/octet-stream", file.getName());
        NewBaseAPI.httpPOST(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(UPDATE_FILE_ERROR, "Failed to update file." + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                BoxDriveFileModel mResultFileModel = parseOne(result);
                if (mResultFileModel == null) {
                    send(UPDATE_FILE_ERROR, result);
                    return;
                }
                // The drive size goes into both size fields. FileMD5_Old becomes the MD5 of the
                // file just sent, which is the baseline getBoxDriveFileState compares against
                // later.
                mNewFileModel.setFileId(mResultFileModel.getId());
                mNewFileModel.setFileSize(mResultFileModel.getSize());
                mNewFileModel.setFileSize_local(mResultFileModel.getSize());
                mNewFileModel.setFilePath(file.getPath());
                mNewFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));
                send(UPDATE_FILE_SUCCESS, mNewFileModel);
            }
        });
    }

    /**
     * 移动文件或者文件夹
     *
     * @param mNetdiskFileModel 需要移动的文件或者文件夹
     * @param targetFolderId    目标文件夹的id
     */
    public void getFileMove(FileModel_NetworkDisk mNetdiskFileModel, String targetFolderId) {
        // isDir picks the folders or files endpoint, because Box keeps them apart.
        String url = server(API_URL) + (mNetdiskFileModel.isDir() ? "/folders/" : "/files/") + mNetdiskFileModel.getFileId();
        RequestParams mRequestParams = params(url);
        mRequestParams.addHeader("Content-Type", "application/json");
        mRequestParams.setAsJsonContent(true);
        JSONObject object = new JSONObject();
        try {
            // Only the parent changes. A null or empty target moves the item to the root.
            object.put("parent", new JSONObject().put("id", folderId(targetFolderId)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRequestParams.setBodyContent(object.toString());
        NewBaseAPI.httpPUT(url, mRequestParams, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                send(MOVE_FILE_ERROR, "Failed to move file." + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                // obj is the raw JSON answer text.
                send(MOVE_FILE_SUCCESS, result);
            }
        });
    }

    /**
     * 删除文件或者文件夹. Only the id is known here: a file is tried first, and when Box knows no
     * file by that id the folder of that id is deleted with its contents.
     */
    public void getFileDelete(final String id) {
        // The files endpoint is tried first.
        String url = server(API_URL) + "/files/" + id;
        NewBaseAPI.httpDELETE(url, params(url), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isNotFound(ex)) {
                    String urlFolder = server(API_URL) + "/folders/" + id;
                    RequestParams mRequestParams = params(urlFolder);
                    // recursive=true lets the folder be deleted even when it still holds items.
                    mRequestParams.addQueryStringParameter("recursive", "true");
                    NewBaseAPI.httpDELETE(urlFolder, mRequestParams, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            send(DELETE_FILE_ERROR, "Failed to delete file." + ex.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            send(DELETE_FILE_SUCCESS, result);
                        }
                    });
                } else {
                    // Errors other than 404 are reported at once, with no folder attempt.
                    send(DELETE_FILE_ERROR, "Failed to delete file." + ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                send(DELETE_FILE_SUCCESS, result);
            }
        });
    }

    /**
     * 文件或者文件夹重命名; like delete, a file is tried first, then the folder of that id
     */
    public void getFileRename(final String id, String title_name_change) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", title_name_change);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same body is reused for both the file attempt and the folder attempt.
        final String body = object.toString();
        final String url = server(API_URL) + "/files/" + id;
        NewBaseAPI.httpPUT(url, jsonParams(url, body), new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isNotFound(ex)) {
                    String urlFolder = server(API_URL) + "/folders/" + id;
                    // A fresh RequestParams is built for the folder attempt, with the token read
                    // again at that point.
                    NewBaseAPI.httpPUT(urlFolder, jsonParams(urlFolder, body), new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            send(RENAME_FILE_ERROR, "Failed to rename file." + ex.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            send(RENAME_FILE_SUCCESS, result);
                        }
                    });
                } else {
                    send(RENAME_FILE_ERROR, "Failed to rename file." + ex.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                send(RENAME_FILE_SUCCESS, result);
            }
        });
    }

    private RequestParams jsonParams(String url, String body) {
        // Combines the bearer header from params with a JSON content type and the given body text.
        RequestParams mRequestParams = params(url);
        mRequestParams.addHeader("Content-Type", "application/json");
        mRequestParams.setAsJsonContent(true);
        mRequestParams.setBodyContent(body);
        return mRequestParams;
    }
}
