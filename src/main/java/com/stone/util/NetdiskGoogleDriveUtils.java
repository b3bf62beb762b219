/*
 * Connects the app's network-disk feature to the Google Drive v3 REST API in two layers. The
 * static layer builds the OAuth sign-in URL, fetches tokens through Google Sign-In, and keeps
 * tokens, the login flag, the user ID, cached file lists and per-file download records in one
 * SharedPreferences file. The instance layer sends list, upload, update, download, move, delete,
 * create-folder and rename requests through NewBaseAPI. It reports each outcome as a Message to
 * the Handler given at construction. An HTTP 401 on any request starts a background token reload,
 * and every request URL goes through server(), so a system property can send traffic to another
 * host.
 */
package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.model.GoogleDriveFileModel_Response;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class NetdiskGoogleDriveUtils {

    /**
     * Each operation has a success code (100, 110 … 180) and an error code (400 … 408), sent as
     * Message.what. Error messages carry a String in obj, either a prefixed exception message or
     * the raw response body.
     */
    public static final int ACCESS_TOKEN_SUCCESS = 100;
    public static final int ACCESS_TOKEN_ERROR = 400;

    public static final int FILE_LIST_SUCCESS = 110;
    public static final int FILE_LIST_ERROR = 401;

    public static final int UPLOAD_FILE_SUCCESS = 120;
    public static final int UPLOAD_FILE_ERROR = 402;

    public static final int DOWNLOAD_FILE_SUCCESS = 130;
    public static final int DOWNLOAD_FILE_ERROR = 403;

    public static final int UPDATE_FILE_SUCCESS = 140;//更新
    public static final int UPDATE_FILE_ERROR = 404;

    public static final int MOVE_FILE_SUCCESS = 150;//移动
    public static final int MOVE_FILE_ERROR = 405;

    public static final int DELETE_FILE_SUCCESS = 160;//删除
    public static final int DELETE_FILE_ERROR = 406;

    public static final int CREATE_FOLDER_SUCCESS = 170;//新建
    public static final int CREATE_FOLDER_ERROR = 407;

    public static final int RENAME_FILE_SUCCESS = 180;//重命名
    public static final int RENAME_FILE_ERROR = 408;

    /**
     * A compile-time false, so getRedirect_URI always returns the loopback address, never the
     * out-of-band URN.
     */
    public static final boolean boolAuthType_OOB = false;

    /**
     * Sent as client_id in the authorization URL and in the revoke request's query and body.
     */
    public static String CLIENT_ID ="YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    public static String REDIRECT_URI_OTHER  = "urn:ietf:wg:oauth:2.0:oob";
    public static String REDIRECT_URI_GOOGLE = "http://127.0.0.1:9004";
    //Oauth Scope
    public static String OAUTH_SCOPE = "https://www.googleapis.com/auth/drive+https://www.googleapis.com/auth/userinfo.profile";
    /**
     * Value for the OAuth grant_type field when an authorization code is exchanged for tokens.
     */
    public static String GRANT_TYPE_Token = "authorization_code";
    //URL try to get Authorization Code
    public static String OAUTH_URL = "https://accounts.google.com/o/oauth2/auth?";
    //Grant Type 2 Get AccessToken
    public static String GRANT_TYPE_Refresh = "refresh_token";
    //URL try to get AccessToken
    public static String TOKEN_URL = "https://accounts.google.com/o/oauth2/token?";
    //Revoke URL
    public static String REVOKE_URL="https://accounts.google.com/o/oauth2/revoke?";

    /**
     * getFileMove falls back to this parent when it gets no new parent. It is the empty string in
     * this class, and it is public and mutable, so callers can set it.
     */
    public static String RootID = "";

    /**
     * The real Google host, or the machine named by the system property "caltedex.drive.server"
     * (then the path goes under /googledrive on it).
     */
    static String server(String url) {
        // When the property is unset or empty, TextUtils.isEmpty is true and the URL is returned
        // unchanged.
        String base = System.getProperty("caltedex.drive.server");
        return TextUtils.isEmpty(base) ? url : base + "/googledrive" + url.substring(url.indexOf('/', 8));
    }

    /**
     * 文件列表请求返回的字段
     */
    public static final String SHOW_FIELDS = "id,name,iconLink,mimeType,trashed,explicitlyTrashed,parents,version,createdTime,modifiedTime,owners,originalFilename,fileExtension,md5Checksum,size";
    /**
     * 获取重定向的Url
     */
    public static String getRedirect_URI(){
        // Chooses between the out-of-band URN and the loopback address on port 9004, and the
        // result goes into the authorization URL as redirect_uri.
        if(boolAuthType_OOB){
            return REDIRECT_URI_OTHER;
        }else{
            return REDIRECT_URI_GOOGLE;
        }
    }

    /**
     * Builds the browser URL that asks the user for an authorization code, with the query string
     * placed right after the trailing "?" of OAUTH_URL. Values are appended without URL encoding.
     * The scope string already joins its two scopes with "+", which a query string reads as a
     * space.
     */
    public static String getAuthorizationURL() {
        StringBuilder sb = new StringBuilder();
        sb.append(server(OAUTH_URL));
        sb.append("response_type=code");
        sb.append("&redirect_uri=" + getRedirect_URI());
        sb.append("&client_id=" + CLIENT_ID);
        sb.append("&scope=" + OAUTH_SCOPE);
        // Added as a plain extra query flag on the authorization request.
        sb.append("&suppress_webview_warning=true");
        return sb.toString();
    }

    /**
     * 保存的用户ID
     */
    public static void setNetdiskGoogleDriveUserID(String userID) {
        // commit() writes synchronously and returns only after the value is stored, so the next
        // read sees it.
        getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_UserID", userID).commit();
    }

    public static String getNetdiskGoogleDriveUserID() {
        // With no stored ID the default is "GoogleDrive_UserID_0", so downloads made before an ID
        // is saved land under that name in getFileDownloadLocalPath.
        return getGoogleDriveSharedPreferences().getString("netdisk_GoogleDrive_UserID", "GoogleDrive_UserID_" + 0);
    }

    public static void setCacheGoogleDriveDataToLocal(String callbackModelName, List<GoogleDriveFileModel> modeList) {
        // A null list is stored as "[]". The getter treats that string as having no braces and
        // returns a fresh empty list.
        String strData = JSON.toJSONString(modeList == null ? new ArrayList<GoogleDriveFileModel>() : modeList);
        getGoogleDriveSharedPreferences().edit().putString(callbackModelName, strData).commit();
    }

    public static List<GoogleDriveFileModel> getCacheGoogleDriveDataToLocal(String callbackModelName) {
        String strData = getGoogleDriveSharedPreferences().getString(callbackModelName, "");
        // The brace check rejects an empty string and an empty array such as "[]". Only text that
        // holds at least one object is parsed into a list.
        if (!TextUtils.isEmpty(strData) && strData.contains("{") && strData.contains("}")) {
            return JSON.parseObject(strData, new TypeReference<List<GoogleDriveFileModel>>() {
            });
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 获取一个
     *
     * @param fileName 缓存的键名
     * @return 返回文件存储路径
     */
    public static String getCacheGoogleDriveFilePathOne(String fileName) {
        try {
            // Reads the per-file record stored under the given key. A missing or unparsable entry
            // gives null, and the method then returns "".
            FileModel_NetworkDisk callexModel = getCacheGoogleDriveNetworkModelOne(fileName);
            if (callexModel != null) {
                return callexModel.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Google Drive文件保存的数据
     */
    public static void setCacheGoogleDriveNetworkModelOne(String callbackModelName, FileModel_NetworkDisk networkModel) {
        try {
            // A null model is ignored, so the earlier entry under the key is kept rather than
            // removed.
            if(networkModel != null){
                String strData = JSON.toJSONString(networkModel);
                getGoogleDriveSharedPreferences().edit().putString(callbackModelName, strData).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FileModel_NetworkDisk getCacheGoogleDriveNetworkModelOne(String callbackModelName) {
        try {
            String strData = getGoogleDriveSharedPreferences().getString(callbackModelName, "");
            // Parse failures are caught below and give null, the same result as a missing key.
            if (!TextUtils.isEmpty(strData) && strData.contains("{") && strData.contains("}")) {
                FileModel_NetworkDisk networkModel = JSON.parseObject(strData, FileModel_NetworkDisk.class);
                return networkModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除下google drive所有数据
     */
    public static void clearGoogleDriveCacheData() {
        // Removes every key in the Google Drive preferences file: tokens, login flag, user ID,
        // cached lists and per-file records.
        getGoogleDriveSharedPreferences().edit().clear().commit();
        // Posts an event with payload false on the app event bus after the clear, so listeners
        // learn of it.
        GCEventBusUtils.sendEvent(new EventBusData<>(5592405, false));
    }

    public static SharedPreferences getGoogleDriveSharedPreferences() {
        // All data for this feature shares this one private file. Cache keys passed by callers
        // must not match the fixed "netdisk_GoogleDrive_…" keys, or they overwrite tokens or
        // flags.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyGoogleDriveDataLocal_" + ApplicationStone.getInstance().NETDISK_GOOGLEDRIVE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取指定下载文件的保存路径
     */
    public static String getFileDownloadLocalPath(FileModel_NetworkDisk netDisk) {
        String parentID = netDisk.getParentId();
        // Layout is download root for the current user ID, then the parent ID run through
        // GCStringUtils.getMD5String, then the file ID's last segment, then the file name's last
        // segment. Files with the same name but different IDs therefore get separate folders.
        return ApplicationStone.getInstance().getAppGoogleDrivePathDownload(getNetdiskGoogleDriveUserID()) + GCStringUtils.getMD5String(parentID) + File.separator + getPathNamePart(netDisk.getFileId()) + File.separator + getPathNamePart(netDisk.getFileName());
    }

    /**
     * 取名称的最后一段，用作本地路径中的单级名称
     */
    private static String getPathNamePart(String name) {
        // File.getName keeps only the text after the last separator, so "a/b/plan.dwg" becomes
        // "plan.dwg". A null name becomes "null" through String.valueOf.
        String part = new File(String.valueOf(name)).getName();
        // "." and ".." would point at the current or parent folder, so they are turned into "_"
        // and "__" to stay a single real folder level.
        if (".".equals(part) || "..".equals(part)) {
            return part.replace('.', '_');
        }
        return part;
    }


    /**
     * 保存access token，refresh token，及是否登录了
     */
    public static void setNetdiskGoogleDriveRefreshToken(String refreshToken) {
        // Empty or null tokens are never written, so calling this with "" leaves the stored value
        // as it was. Clearing a token needs an explicit remove().
        if (!TextUtils.isEmpty(refreshToken)) {
            getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_refresh_token", refreshToken).commit();
        }
    }
    public static String getNetdiskGoogleDriveRefreshToken() {
        return getGoogleDriveSharedPreferences().getString("netdisk_GoogleDrive_refresh_token", "");
    }
    public static void setNetdiskGoogleDriveAccessToken(String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            getGoogleDriveSharedPreferences().edit().putString("netdisk_GoogleDrive_access_token", accessToken).commit();
        }
    }
    public static String getNetdiskGoogleDriveAccessToken() {
        return getGoogleDriveSharedPreferences().getString("netdisk_GoogleDrive_access_token", "");
    }
    public static boolean getNetdiskGoogleDriveLogin() {
        // Defaults to false when the key is missing, for example after clearGoogleDriveCacheData.
        return getGoogleDriveSharedPreferences().getBoolean("netdisk_GoogleDrive_login", false);
    }
    public static void setNetdiskGoogleDriveLogin(boolean isLogin) {
        getGoogleDriveSharedPreferences().edit().putBoolean("netdisk_GoogleDrive_login", isLogin).commit();
    }

    /**
     *  获取google文件的状态
     *  状态值（0不存在，1存在已下载完整，2存在但内容有修改，3存在但下载不完整，4存在但原文件也被修改）
     *  @param callbackModelName 缓存的键名
     *  @param googleDriveFileSize 当前Google Drive上的文件大小
     */
    public static int getGoogleDriveFileState(String callbackModelName, long googleDriveFileSize){
        // Starts at 0. It keeps that value when no record exists, when the recorded file is gone,
        // or when an exception is thrown before a branch assigns it, for example a null stored MD5
        // in the comparisons below.
        int state = 0;
        try {
            FileModel_NetworkDisk networkModelOss = getCacheGoogleDriveNetworkModelOne(callbackModelName);
            if (networkModelOss != null) {
                String filePath = networkModelOss.getFilePath();
                // The record counts only if the file it names is still on disk; otherwise the else
                // branch drops the entry.
                if (GCFileUtils.isFileExist(filePath)) {
                    // The MD5 saved when the local copy was last synced with Drive, for example by
                    // getFileUpdate. It is the baseline for telling local edits apart.
                    String fileMD5_Old = networkModelOss.getFileMD5_Old();//本地一份原副本
                    String md5 = GCFileUtils.getFileMD5(filePath);//当前存在的
                    //判断文件哪一份发生了修改
                    long fileSize = networkModelOss.getFileSize(); //缓存的Google大小
                    long fileSizeLocal = GCFileUtils.getFileSize(filePath, false);//本地大小
                    // Order matters: a changed Drive size is checked before local sizes. Example:
                    // baseline MD5 equals current, cached size 500, Drive size 620 gives 3. With a
                    // differing MD5 and the same sizes it gives 4.
                    if (!fileMD5_Old.equalsIgnoreCase(md5) && fileSize != googleDriveFileSize) {
                        state = 4;//存在但原文件也被修改
                    } else if (fileMD5_Old.equalsIgnoreCase(md5) && fileSize != googleDriveFileSize) {
                        state = 3;//存在但下载不完整
                    } else if (fileMD5_Old.equalsIgnoreCase(md5) && fileSizeLocal == googleDriveFileSize) {
                        state = 1;//存在已下载完整
                    } else {
                        state = 2;//存在但内容有修改
                    }
                    //存储新的数据
                    networkModelOss.setFilePath(filePath);
                    // Writes the record back under the same key. The path is the one just read, so
                    // the stored content stays the same.
                    setCacheGoogleDriveNetworkModelOne(callbackModelName, networkModelOss);
                } else {
                    // The stale entry is removed; the returned state stays 0.
                    getGoogleDriveSharedPreferences().edit().remove(callbackModelName).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }


    /**
     * Ends the session. It posts a revoke request with the access token in the query string, the
     * form body and the authorization field, then clears local sign-in state.
     */
    public void getRevoke() {
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server(REVOKE_URL) + "authorization=" + strAccessToken + "&token=" + strAccessToken + "&client_id=" + CLIENT_ID;
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addBodyParameter("client_id", CLIENT_ID);
        params.addBodyParameter("token", strAccessToken);
        params.addBodyParameter("authorization", strAccessToken);
        NewBaseAPI.httpPOST(url, params, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                // Both callbacks clear state the same way, so sign-out is local whether or not the
                // server accepts the revoke. Because the token setters skip empty strings, only
                // the login flag changes here.
                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveAccessToken("");
                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveRefreshToken("");
            }

            @Override
            public void onSuccess(String result) {
                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(false);
                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveAccessToken("");
                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveRefreshToken("");
            }
        });
        // These lines drop the login flag and remove both token keys directly, without waiting for
        // the server's reply.
        setNetdiskGoogleDriveLogin(false);
        getGoogleDriveSharedPreferences().edit().remove("netdisk_GoogleDrive_access_token").remove("netdisk_GoogleDrive_refresh_token").commit();
    }


    /**
     * Gets a Drive access token for the account last signed in through Google Sign-In. With no
     * such account it returns at once and never calls the callback.
     */
    public static void loadGoogleToken(Context context, TokenCallBackListener callBack){
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return;
        }
        // GoogleAccountCredential.getToken blocks on network and account services, so it runs on
        // an AppThreadManager thread. The results are posted back to the main looper.
        AppThreadManager.getInstance().start(new Runnable(){
            @Override
            public void run(){
                try{
                    List<String> sS = new ArrayList<>();
                    // Only the drive.file scope is requested here, which is narrower than the
                    // scopes in the browser authorization URL.
                    sS.add("https://www.googleapis.com/auth/drive.file");
                    GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, sS);
                    credential.setSelectedAccount(account.getAccount());
                    final String token = credential.getToken();
                    NetdiskGoogleDriveUtils.setNetdiskGoogleDriveAccessToken(token);
                    // The same access token is stored in both the access and the refresh slots.
                    NetdiskGoogleDriveUtils.setNetdiskGoogleDriveRefreshToken(token);
                    // The login flag is set only inside this posted runnable. With a null
                    // callback, as from reloadTokenWhenError, the token is stored but the flag is
                    // left unchanged.
                    if(callBack != null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                NetdiskGoogleDriveUtils.setNetdiskGoogleDriveLogin(true);
                                callBack.onTokenSet();
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    GCLogUtils.d("设置google drive token 失败");
                    // Failures such as auth or network exceptions are logged and reported on the
                    // main thread. Stored tokens and the login flag stay as they were.
                    if(callBack != null){
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onTokenError(e);
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Callbacks from loadGoogleToken, always called on the main thread. onTokenSet runs after the
     * login flag has been set to true.
     */
    public interface TokenCallBackListener {
        void onTokenSet();

        void onTokenError(Exception e);
    }



    /**
     * Receives every request result as a Message whose what is one of the code constants above.
     */
    private Handler mHandler;

    /**
     * Used for token reloads after a 401 and for building the loading dialog. It falls back to the
     * application context when none is given.
     */
    private Context mContext;

    /**
     * Built lazily on first show and then reused, so the same dialog instance is shown and
     * dismissed each time.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Both arguments may be null. The instance then uses the application context and a handler
     * whose messages have no effect.
     */
    public NetdiskGoogleDriveUtils(Context context, Handler handler) {
        mContext = context;
        if (context == null) {
            mContext = ApplicationStone.getInstance();
        }
        mHandler = handler;
        if (handler == null) {
            // new Handler() binds to the looper of the constructing thread, so a null handler must
            // only be passed on a thread that has a Looper.
            mHandler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * 获取指定文件夹下的文件列表
     *
     **/
    public void getFileList(String parentID) {
        // Drive search query that lists only items not in the trash whose parent is the given ID.
        // An empty ID lists the top level through the 'root' alias. Example: "abc" gives
        // "trashed=false and explicitlyTrashed=false and 'abc' in parents".
        String strQuery;
        if (TextUtils.isEmpty(parentID)) {
            strQuery = "trashed=false and explicitlyTrashed=false and 'root' in parents";
        } else {
            strQuery = "trashed=false and explicitlyTrashed=false and '" + parentID + "' in parents";
        }
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        // The access token travels as a query parameter here, while update and download send it as
        // a Bearer header.
        String url = server("https://www.googleapis.com/drive/v3/files");
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addQueryStringParameter("access_token", strAccessToken);
        // Wraps the field list as "files(id,name,…)" so Drive returns only these fields for each
        // item, matching what GoogleDriveFileModel maps.
        params.addQueryStringParameter("fields", String.format("files(%s)", SHOW_FIELDS));
        params.addQueryStringParameter("q", strQuery);
        NewBaseAPI.httpGET(url, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                // On a 401 a background token reload starts. The list request is not retried, and
                // the handler still gets FILE_LIST_ERROR.
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = FILE_LIST_ERROR;
                msg.obj = "Failed to get file list." + tr.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                GoogleDriveFileModel_Response googleDriveFileModel_Response = JSON.parseObject(result, GoogleDriveFileModel_Response.class);
                // A body that parses but has no files array, such as a Drive error object, is sent
                // as FILE_LIST_ERROR with the raw JSON in obj.
                if (googleDriveFileModel_Response != null && googleDriveFileModel_Response.getFiles() != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = FILE_LIST_SUCCESS;
                    msg.obj = googleDriveFileModel_Response.getFiles();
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
     * Creates a new Drive file from a local file. A blank parentID leaves out "parents", which
     * places the file at the Drive root.
     */
    public void getFileUpload(String parentID, final File file) {
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server("https://www.googleapis.com/upload/drive/v3/files");
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addQueryStringParameter("uploadType", "multipart");
        params.addQueryStringParameter("access_token", strAccessToken);
        params.addQueryStringParameter("fields", SHOW_FIELDS);
        // JSON metadata part of the multipart upload. A JSONException is only printed, so a failed
        // put leaves that field out of the metadata.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("name", file.getName());
            if (!TextUtils.isEmpty(parentID)) {
                jsonData.put("parents", new JSONArray(Arrays.asList(parentID)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setMultipart(true);
        params.addBodyParameter("attributes", jsonData.toString(), "application/json");
        params.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));
        try {
            // Sets the body's multipart subtype to "related", matching Drive's multipart upload
            // layout of metadata part followed by media part.
            params.getRequestBody().setContentType("related");
        } catch (IOException e) {
            e.printStackTrace();
        }

        NewBaseAPI.httpPOST(url, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_ERROR;
                msg.obj = "Failed to upload file." + tr.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The local path is attached to the parsed result so the handler can link the new
                // Drive file to its source file.
                GoogleDriveFileModel googleDriveFileModel = JSON.parseObject(result, GoogleDriveFileModel.class);
                //本地文件的路径
                googleDriveFileModel.setFilePathLocal(file.getPath());
                Message msg = mHandler.obtainMessage();
                msg.what = UPLOAD_FILE_SUCCESS;
                msg.obj = googleDriveFileModel;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Replaces the content and name of an existing Drive file, addressed by the record's file ID,
     * with the given local file.
     */
    public void getFileUpdate(final FileModel_NetworkDisk netDisk, final File file) {
        String parentID = netDisk.getParentId();
        String fileID = netDisk.getFileId();
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server("https://www.googleapis.com/upload/drive/v3/files/" + fileID);
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        // Token sent as a Bearer header. addParents repeats the record's current parent, so the
        // file keeps its place in the tree.
        params.addHeader("Authorization", "Bearer " + strAccessToken);
        params.addQueryStringParameter("uploadType", "multipart");
        params.addQueryStringParameter("addParents", parentID);
        params.addQueryStringParameter("fields", SHOW_FIELDS);

        params.setMultipart(true);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("name", file.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setMultipart(true);
        params.addBodyParameter("attributes", jsonData.toString(), "application/json");
        params.addBodyParameter("file", file, GCFileUtils.getFileMimeTypeFromFile(file));
        try {
            params.getRequestBody().setContentType("related");
        } catch (IOException e) {
            e.printStackTrace();
        }

        NewBaseAPI.httpPATCH(url, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_ERROR;
                msg.obj = "Failed to update file." + tr.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Drive's returned ID and size replace the record's values, and the local size is
                // set to the same number because the upload came from this file.
                GoogleDriveFileModel googleDriveFileModel = JSON.parseObject(result, GoogleDriveFileModel.class);
                //更新对应的数据和路径
                netDisk.setFileId(googleDriveFileModel.getId());
                netDisk.setFileSize(googleDriveFileModel.getSize());
                netDisk.setFileSize_local(googleDriveFileModel.getSize());
                netDisk.setFilePath(file.getPath());
                // The uploaded file's MD5 becomes the new baseline. getGoogleDriveFileState then
                // reads the copy as unmodified until it is edited again. The record is only
                // updated in memory here and passed to the handler.
                String md5 = GCFileUtils.getFileMD5(file);
                netDisk.setFileMD5_Old(md5);
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FILE_SUCCESS;
                msg.obj = netDisk;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Downloads the file's content (alt=media) to the path from getFileDownloadLocalPath.
     * boolDownloadAndOpen only changes the arg1 flag reported on success.
     */
    public void getFileDownload(final FileModel_NetworkDisk netDisk, final boolean boolDownloadAndOpen) {
        String fileID = netDisk.getFileId();
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server(String.format("https://www.googleapis.com/drive/v3/files/%s?alt=media", fileID));
        final String saveFilePath = getFileDownloadLocalPath(netDisk);
        // Any earlier copy at the target path is deleted before the request, so the download
        // always writes a fresh file at that path.
        if (GCFileUtils.isFileExist(saveFilePath)) {
            GCFileUtils.deleteFile(saveFilePath);
        }
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addHeader("Authorization", "Bearer " + strAccessToken);
        params.setAutoResume(true);
        // Auto-rename is off, so the file keeps the exact path that getFileDownloadLocalPath
        // computes and later lookups expect.
        params.setAutoRename(false);
        params.setSaveFilePath(saveFilePath);

        NewBaseAPI.downloadFile(url, params, new xUtilsCallBackProgress<File>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_ERROR;
                msg.obj = "Failed to download file." + tr.getMessage();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(File result) {
                //更新对应状态
                netDisk.setFilePath(result.getPath());
                // The local size comes from the written file. The baseline MD5 is not set here, so
                // callers that store the record fill it in themselves.
                netDisk.setFileSize_local(result.length());

                Message msg = mHandler.obtainMessage();
                msg.what = DOWNLOAD_FILE_SUCCESS;
                // arg1 is 100 when the handler should open the file after download and -100 when
                // it should only save it.
                if (boolDownloadAndOpen) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                msg.obj = netDisk;
                mHandler.sendMessage(msg);
            }

        });
    }


    /**
     * Moves a file by removing its current parent and adding the new one in a single PATCH with no
     * body.
     */
    public void getFileMove(FileModel_NetworkDisk netDisk, String newParentID) {
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server("https://www.googleapis.com/drive/v3/files/" + netDisk.getFileId());
        // An empty target parent falls back to RootID.
        if (TextUtils.isEmpty(newParentID)) {
            newParentID = RootID;
        }
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addQueryStringParameter("access_token", strAccessToken);
        params.addQueryStringParameter("removeParents", netDisk.getParentId());
        params.addQueryStringParameter("addParents", newParentID);

        NewBaseAPI.httpPATCH(url, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = MOVE_FILE_ERROR;
                msg.obj = "Failed to move file." + tr.getMessage();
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
     * Deletes the Drive item with the given ID. On success the raw, usually empty, response body
     * is passed in obj.
     */
    public void getFileDelete(String fileID) {
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server("https://www.googleapis.com/drive/v3/files/" + fileID);
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addQueryStringParameter("access_token", strAccessToken);

        NewBaseAPI.httpDELETE(url, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = DELETE_FILE_ERROR;
                msg.obj = "Failed to delete file." + tr.getMessage();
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
     * 创建文件夹
     *
     * @param file_name      新建文件夹名字
     * @param file_parent_id 父文件夹id
     */
    public void getCreteFolder(String file_parent_id, String file_name) {
        // Parameters come parent first, then name. An empty parent leaves out "parents", so the
        // folder is created at the Drive root.
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server("https://www.googleapis.com/drive/v3/files");
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addQueryStringParameter("access_token", strAccessToken);
        params.setAsJsonContent(true);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("name", file_name);
            // This MIME type is what makes Drive create a folder rather than an empty file.
            jsonData.put("mimeType", "application/vnd.google-apps.folder");
            if (!TextUtils.isEmpty(file_parent_id)) {
                jsonData.put("parents", new JSONArray(Arrays.asList(file_parent_id)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(jsonData.toString());
        NewBaseAPI.httpPOST(url, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = CREATE_FOLDER_ERROR;
                msg.obj = "Failed to create folder." + tr.getMessage();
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
     * 重命名
     */
    public void getFileRename(String fileID, String newName) {
        String strAccessToken = getNetdiskGoogleDriveAccessToken();
        String url = server("https://www.googleapis.com/drive/v3/files/" + fileID);
        RequestParams params = xUtilsAPI.getRequestParamsCommon(url);
        params.addQueryStringParameter("access_token", strAccessToken);
        // Sends only {"name": newName} as a JSON PATCH body, so every other field of the file
        // stays unchanged.
        params.setAsJsonContent(true);
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("name", newName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(jsonData.toString());

        NewBaseAPI.httpPATCH(url, params, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable tr, boolean isOnCallback) {
                reloadTokenWhenError(tr);
                Message msg = mHandler.obtainMessage();
                msg.what = RENAME_FILE_ERROR;
                msg.obj = "Failed to rename file." + tr.getMessage();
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

    /**
     * 请求返回401时，重新获取令牌
     */
    private void reloadTokenWhenError(Throwable tr) {
        // Only an xUtils HttpException with code 401 triggers a reload. Network failures and other
        // status codes only reach the handler as errors.
        if (tr != null && tr instanceof HttpException && ((HttpException)tr).getCode() == 401) {
            // The null callback means no one is told when the new token arrives. Callers see only
            // the error message and must repeat the request themselves.
            loadGoogleToken(mContext, null);
        }
    }

    /**
     * 隐藏网络加载
     */
    private void hideDataLoadingProgress() {
        // Dismiss errors are caught, so hiding a dialog that was never shown or is already gone
        // does not break the caller.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示网络加载
     */
    private void showDataLoadingProgress() {
        try {
            // The dialog is built on first use with mContext, cannot be cancelled by back press,
            // and has an empty title. Later calls only show it again.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // The dialog's own cancel button is the one way the user can close it, and it goes
                // through the same hide path as the code.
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
}
