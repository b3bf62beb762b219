/*
 * Wraps a WebDAV server behind the Sardine client and reports results to Android code through
 * Handler messages. Each operation runs on a worker thread from AppThreadManager, opens a fresh
 * Sardine session with the static credential fields, builds its URL with getWebDAV_URL, and sends
 * one Message whose what is a success or error code. Server, user name and password are kept both
 * in static fields shared by every instance and in one private SharedPreferences file; the
 * constructor and a successful getLogin copy the saved values into the statics, so remote calls
 * rely on a prior login or saved credentials. The same preferences file holds JSON caches:
 * per-file download records keyed by network path, and directory listings keyed by a caller-chosen
 * string. getWebDAVFileState compares those records with local files.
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
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import de.aflx.sardine.DavResource;
import de.aflx.sardine.Sardine;
import de.aflx.sardine.SardineFactory;
import de.aflx.sardine.impl.io.ConsumingInputStream;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * WebDAV类
 */
public class NetdiskWebDAVUtils {
    /**
     * Used only to build the loading dialog; preference access always goes through the application
     * instance instead.
     */
    private Context mContext;
    /**
     * Target for every result Message from the worker threads; the constructor guarantees it is
     * not null.
     */
    private Handler mHandler;
    /**
     * Created lazily on the first show and reused afterwards.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    //用户登录成功
    public static final int ACCESS_TOKEN_SUCCESS = 100;
    //获取文件列表成功
    public static final int FILE_LIST_SUCCESS = 110;
    //上传文件成功
    public static final int UPLOAD_FILE_SUCCESS = 120;
    //下载文件成功
    public static final int DOWNLOAD_FILE_SUCCESS = 130;
    //更新文件成功
    public static final int UPDATE_FILE_SUCCESS = 140;
    //移动文件成功
    public static final int MOVE_FILE_SUCCESS = 150;
    //删除文件成功
    public static final int DELETE_FILE_SUCCESS = 160;
    //创建文件夹成功
    public static final int CREATE_FOLDER_SUCCESS = 170;
    //重命名成功
    public static final int RENAME_FILE_SUCCESS = 180;

    //用户登录失败
    public static final int ACCESS_TOKEN_ERROR = 400;
    //获取文件列表失败
    public static final int FILE_LIST_ERROR = 401;
    //上传文件失败
    public static final int UPLOAD_FILE_ERROR = 402;
    //下载文件失败
    public static final int DOWNLOAD_FILE_ERROR = 403;
    //更新文件失败
    public static final int UPDATE_FILE_ERROR = 404;
    //移动文件失败
    public static final int MOVE_FILE_ERROR = 405;
    //删除文件失败
    public static final int DELETE_FILE_ERROR = 406;
    //创建文件夹失败
    public static final int CREATE_FOLDER_ERROR = 407;
    //重命名失败
    public static final int RENAME_FILE_ERROR = 408;

    /**
     * Fallbacks returned by the preference getters when no value has been saved yet.
     */
    public static String WebDAV_Server_default = "";
    public static String WebDAV_UserName_default = "";
    public static String WebDAV_Password_default = "";

    /**
     * Live connection settings shared by all instances and worker threads: each constructor
     * reloads them from preferences, getLogin overwrites them, and getWebDAV_URL may append a
     * trailing slash to WebDAV_Server.
     */
    public static String WebDAV_Server = "";
    public static String WebDAV_UserName = "";
    public static String WebDAV_Password = "";

    /**
     * 构造方法
     *
     * @param mContext
     * @param mHandler
     */
    public NetdiskWebDAVUtils(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        // A null context falls back to the application instance, so static helpers can build an
        // instance without an Activity.
        if (this.mContext == null) {
            this.mContext = ApplicationStone.getInstance();
        }
        //得到当前WebDAV地址 用户名和密码
        WebDAV_Server = getNetdiskWebDAV_Server();
        WebDAV_UserName = getNetdiskWebDAV_UserName();
        WebDAV_Password = getNetdiskWebDAV_Password();
        this.mHandler = mHandler;
        // Without a caller handler, workers post to a handler that ignores messages. new Handler()
        // binds to the constructing thread's Looper, so that thread must have one.
        if (this.mHandler == null) {
            this.mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }
    }

    //清除当前云盘使用储存
    public static void clearWebDAVCacheData() {
        //删除用户登录信息
        NetdiskWebDAVUtils mNetdiskWebDAVUtils = new NetdiskWebDAVUtils(ApplicationStone.getInstance(), null);
        // Revoking first resets the login flag and stored credentials. Clearing the file then also
        // drops every cached listing and file record. The final event carries false, the same flag
        // getLogin sends on failure.
        mNetdiskWebDAVUtils.getRevoke();
        //清空云盘里面缓存的文件路径信息
        getWebDAVSharedPreferences().edit().clear().commit();
        //发送广播
        GCEventBusUtils.sendEvent(new EventBusData<>(7829375, false));
    }

    /**
     * Single private preferences file for login state, credentials, per-file records and listing
     * caches; clearing it wipes all of them together.
     */
    public static SharedPreferences getWebDAVSharedPreferences() {
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyWebDAVDataLocal_Netdisk_WebDAV_Name", Context.MODE_PRIVATE);
    }

    //文件新建文件夹，重命名，移动都要调用
    private String getWebDAV_URL(String filePath_network) {
        //服务器地址末尾要加斜杠/
        if (!WebDAV_Server.endsWith("/")) {
            // Guarantees exactly one slash between the server and the relative path appended at
            // the end; this rewrites the shared static field itself.
            WebDAV_Server = WebDAV_Server + "/";
        }
        //截取云盘路径，如果设置相同名称的云盘名称和根目录名称，需要过滤
        String getNetdiskRoot_dir_name_input = "";
        String getWebDAV_Server_UserName = "";
        // Only a path with a leading slash is normalised here: the slash is dropped and the first
        // segment is kept for the duplicate-root check. A path without a leading slash, such as
        // test/abc, is used as is.
        if (!TextUtils.isEmpty(filePath_network) && filePath_network.startsWith("/")) {
            filePath_network = filePath_network.substring(1);
            if (filePath_network.contains("/")) {
                String[] mArray_getWebDAV_Server_UserName = filePath_network.split("/");
                if (mArray_getWebDAV_Server_UserName != null && mArray_getWebDAV_Server_UserName.length > 0) {
                    getWebDAV_Server_UserName = mArray_getWebDAV_Server_UserName[0];
                }
            }
        }
        // Takes the last segment of the server address; split drops the trailing empty string, so
        // a server ending in /dav/ still yields dav.
        String[] mArray_NetdiskWebDAV_Server = WebDAV_Server.split("/");
        if (mArray_NetdiskWebDAV_Server != null && mArray_NetdiskWebDAV_Server.length > 0) {
            getNetdiskRoot_dir_name_input = mArray_NetdiskWebDAV_Server[mArray_NetdiskWebDAV_Server.length - 1];
        }
        //根目录名称和用户填写的目录名称一致，不要重复添加
        if (!TextUtils.isEmpty(getWebDAV_Server_UserName) && !TextUtils.isEmpty(getNetdiskRoot_dir_name_input)) {
            // When the path repeats the server's last segment, that segment is removed. Example:
            // server X/dav/ and path /dav/docs/a b.txt become docs/a b.txt instead of
            // X/dav/dav/docs/a b.txt. A single-segment path like /a.txt skips this check and
            // becomes a.txt.
            if (getWebDAV_Server_UserName.equalsIgnoreCase(getNetdiskRoot_dir_name_input)) {
                filePath_network = filePath_network.substring(filePath_network.indexOf("/") + 1);
            }
        }

        // URLEncoder produces form encoding, so spaces become + and slashes %2F. Both are turned
        // back, making docs/a b.txt into docs/a%20b.txt; the result is X/dav/docs/a%20b.txt. An
        // empty path returns the bare server with its trailing slash.
        if (!TextUtils.isEmpty(filePath_network)) {
            try {
                //url编码
                filePath_network = URLEncoder.encode(filePath_network, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // On encoding failure the unencoded path is still appended.
                e.printStackTrace();
            }
            //由于我使用的是WebDAV 不需要/的编码，否则将无法新建文件夹，上传等操作
            filePath_network = filePath_network.replace("+", "%20").replace("%2F", "/").replace("%2f", "/");
        }
        return WebDAV_Server + filePath_network;
    }

    /**
     * 显示数据加载进度
     */
    private void showDataLoadingProgress() {
        // Dialog failures, for example a context that can no longer show windows, are only printed
        // so callers are never interrupted.
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // The dialog is not cancelable by back press, so its cancel button is the only
                // user way to close it.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏数据加载进度
     */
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
     * 用户登陆授权，目前只能密码登陆
     */
    public void getLogin(String strServer, String strUserName, String strPassword) {
        // The statics are set before the worker starts because getWebDAV_URL and SardineFactory
        // read them inside the thread.
        WebDAV_Server = strServer;
        WebDAV_UserName = strUserName;
        WebDAV_Password = strPassword;
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                boolean boolLoginSuccess = false;
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    // An empty path lists the server root, which doubles as the credential check.
                    List<DavResource> mListDavResource = sardine.list(getWebDAV_URL(""));
                    // Login counts as successful only when the root listing returns at least one
                    // resource; any exception leaves it false.
                    boolLoginSuccess = mListDavResource != null && mListDavResource.size() > 0;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (boolLoginSuccess) {
                    //用户密码验证成功
                    setNetdiskWebDAVLogin(true);
                    // The accepted values are saved, then read back, so the statics match exactly
                    // what later constructors will load.
                    setNetdiskWebDAV_Server(strServer);
                    setNetdiskWebDAV_UserName(strUserName);
                    setNetdiskWebDAV_Password(strPassword);
                    WebDAV_Server = getNetdiskWebDAV_Server();
                    WebDAV_UserName = getNetdiskWebDAV_UserName();
                    WebDAV_Password = getNetdiskWebDAV_Password();

                    // A Message from obtainMessage is already targeted at mHandler, so sendMessage
                    // delivers it there.
                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_SUCCESS;
                    mHandler.sendMessage(message);
                    //发送广播 登录和退出的时候都要有广播
                    GCEventBusUtils.sendEvent(new EventBusData<>(7829375, true));

                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN_SUCCESS");
                } else {
                    //用户密码验证失败
                    setNetdiskWebDAVLogin(false);

                    // On failure the stored credentials are blanked, while the statics keep the
                    // values set at the start of this call.
                    setNetdiskWebDAV_Server("");
                    setNetdiskWebDAV_UserName("");
                    setNetdiskWebDAV_Password("");

                    Message message = mHandler.obtainMessage();
                    message.what = ACCESS_TOKEN_ERROR;
                    mHandler.sendMessage(message);
                    GCEventBusUtils.sendEvent(new EventBusData<>(7829375, false));
                }
            }
        });
    }

    //用户退出登陆
    public void getRevoke() {
        // Only the preference values change here; the static fields keep their current values
        // until the next constructor reloads them.
        setNetdiskWebDAVLogin(false);

        setNetdiskWebDAV_Server("");
        setNetdiskWebDAV_UserName("");
        setNetdiskWebDAV_Password("");
    }

    public static boolean getNetdiskWebDAVLogin() {
        // Defaults to false, so nothing stored means logged out.
        return getWebDAVSharedPreferences().getBoolean("netdisk_WebDAV_login", false);
    }

    public static void setNetdiskWebDAVLogin(boolean netdisk_WebDAV_login) {
        getWebDAVSharedPreferences().edit().putBoolean("netdisk_WebDAV_login", netdisk_WebDAV_login).commit();
    }

    public static String getNetdiskWebDAVUserID() {
        // The user ID is the saved user name; it also names the per-user download folder in
        // getFileDownloadLocalPath.
        return getNetdiskWebDAV_UserName();
    }

    public static void setNetdiskWebDAVUserID(String netdisk_WebDAV_userID) {
        setNetdiskWebDAV_UserName(netdisk_WebDAV_userID);
    }

    public static String getNetdiskWebDAV_Server() {
        return getWebDAVSharedPreferences().getString("netdisk_WebDAV_Server", WebDAV_Server_default);
    }

    public static void setNetdiskWebDAV_Server(String netdisk_WebDAV_Server) {
        // Null and empty both store an empty string, so the getters never return null after a
        // setter call.
        if (!TextUtils.isEmpty(netdisk_WebDAV_Server)) {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Server", netdisk_WebDAV_Server).commit();
        } else {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Server", "").commit();
        }
    }

    public static String getNetdiskWebDAV_UserName() {
        return getWebDAVSharedPreferences().getString("netdisk_WebDAV_UserName", WebDAV_UserName_default);
    }

    public static void setNetdiskWebDAV_UserName(String netdisk_WebDAV_UserName) {
        if (!TextUtils.isEmpty(netdisk_WebDAV_UserName)) {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_UserName", netdisk_WebDAV_UserName).commit();
        } else {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_UserName", "").commit();
        }
    }

    public static String getNetdiskWebDAV_Password() {
        return getWebDAVSharedPreferences().getString("netdisk_WebDAV_Password", WebDAV_Password_default);
    }

    public static void setNetdiskWebDAV_Password(String netdisk_WebDAV_Password) {
        if (!TextUtils.isEmpty(netdisk_WebDAV_Password)) {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Password", netdisk_WebDAV_Password).commit();
        } else {
            getWebDAVSharedPreferences().edit().putString("netdisk_WebDAV_Password", "").commit();
        }
    }

    /**
     * 获得文件列表
     *
     * @param filePath_network
     */
    public void getFileList(final String filePath_network) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                //存储文件列表
                List<WebDAVFileModel> mWebDAVFileModelList = new ArrayList<>();
                // The list exists before the try so an error message can still carry it.
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    List<DavResource> mListDavResource = sardine.list(getWebDAV_URL(filePath_network));
                    // The server returns the listed folder itself as the first entry, so more than
                    // one entry is needed for any children. An empty folder sends
                    // FILE_LIST_SUCCESS with an empty list.
                    if (mListDavResource != null && mListDavResource.size() > 1) {
                        // The first entry's path becomes every child's parent path.
                        String mCurrentParentPath = mListDavResource.get(0).getPath();
                        //如果有数据，过滤掉第一个，因为她是目录
                        for (int i = 1; i < mListDavResource.size(); i++) {
                            WebDAVFileModel mFileModel_NetworkWebDAV = new WebDAVFileModel();
                            DavResource mDavResource = mListDavResource.get(i);

                            mFileModel_NetworkWebDAV.setContentLength(mDavResource.getContentLength());
                            mFileModel_NetworkWebDAV.setContentType(mDavResource.getContentType());
                            mFileModel_NetworkWebDAV.setCreation(mDavResource.getCreation());

                            // The server's directory flag is only ever upgraded. Any name without
                            // an extension, such as README, is treated as a directory, while an
                            // entry flagged as a directory stays one even with a dot in its name.
                            boolean isDirectory = mDavResource.isDirectory();//有时候没有目录信息，所以采用文件后缀来判断
                            String getMimeType = GCFileUtils.getFileExtensionPoint(mDavResource.getPath());
                            if (TextUtils.isEmpty(getMimeType)) {//没有后缀就是目录
                                isDirectory = true;
                            }
                            mFileModel_NetworkWebDAV.setDirectory(isDirectory);

                            mFileModel_NetworkWebDAV.setEtag(mDavResource.getEtag());
                            // The href path is used both as the link and as the identifier, so two
                            // entries share an ID only if they share an href.
                            mFileModel_NetworkWebDAV.setHref(mDavResource.getHref().getPath());
                            mFileModel_NetworkWebDAV.setId(mDavResource.getHref().getPath());
                            mFileModel_NetworkWebDAV.setModified(mDavResource.getModified());
                            mFileModel_NetworkWebDAV.setName(mDavResource.getName());
                            mFileModel_NetworkWebDAV.setPath(mDavResource.getPath());
                            mFileModel_NetworkWebDAV.setParentPath(mCurrentParentPath);
                            mWebDAVFileModelList.add(mFileModel_NetworkWebDAV);
                        }
                    }

                    Message message = mHandler.obtainMessage();
                    message.what = FILE_LIST_SUCCESS;
                    message.obj = mWebDAVFileModelList;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    // Error messages still carry a list in obj, possibly partly filled if the
                    // failure came mid-loop, so handlers can cast obj the same way for both codes.
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = FILE_LIST_ERROR;
                    message.obj = mWebDAVFileModelList;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = FILE_LIST_ERROR;
                    message.obj = mWebDAVFileModelList;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 上传文件
     *
     * @param parentPath 部分路径如：      test/abcdefg
     * @param mFile
     */
    public void getFileUpload(final String parentPath, final File mFile) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    // File.separator is "/" on Android. Doubled slashes are collapsed so a parent
                    // ending in "/" still works: test/abc/ plus a.dwg gives test/abc//a.dwg, then
                    // test/abc/a.dwg.
                    String remote_file_upload_path_thread = parentPath + File.separator + mFile.getName();
                    remote_file_upload_path_thread = remote_file_upload_path_thread.replace("//", "/");
                    //WebDAV服务器路径, 本地要上传的文件
                    sardine.put(getWebDAV_URL(remote_file_upload_path_thread), mFile);

                    // The success model is built locally from the upload path and local file
                    // instead of re-listing the server.
                    WebDAVFileModel mFile_NetworkWebDAV = new WebDAVFileModel();
                    mFile_NetworkWebDAV.setId(remote_file_upload_path_thread);
                    mFile_NetworkWebDAV.setName(mFile.getName());
                    mFile_NetworkWebDAV.setPath(remote_file_upload_path_thread);
                    mFile_NetworkWebDAV.setContentLength(GCFileUtils.getFileSize(mFile, false));
                    mFile_NetworkWebDAV.setParentPath(parentPath);
                    // Keeps the local source path so the caller can link the uploaded entry to its
                    // local copy.
                    mFile_NetworkWebDAV.setFilePathLocal(mFile.getPath());

                    Message message = mHandler.obtainMessage();
                    message.what = UPLOAD_FILE_SUCCESS;
                    message.obj = mFile_NetworkWebDAV;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = UPLOAD_FILE_ERROR;
                    // Every operation's error obj is a readable string with the exception message
                    // appended, except the file list error.
                    message.obj = "Failed to upload file." + e.getMessage();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = UPLOAD_FILE_ERROR;
                    message.obj = "Failed to upload file." + e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        });
    }


    /**
     * Local layout is user-folder / MD5 of file ID / file name. Two remote files with the same
     * name but different IDs therefore land in different folders. This assumes getFileId is not
     * null.
     */
    public static String getFileDownloadLocalPath(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        String fileID_md5 = mFileModel_NetworkDisk.getFileId();
        String mFileDownloadPathName = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID()) + File.separator
                + GCStringUtils.getMD5String(fileID_md5) + File.separator + mFileModel_NetworkDisk.getFileName();
        return mFileDownloadPathName;
    }

    //下载文件
    public void getFileDownload(final FileModel_NetworkDisk mFileModel_NetworkDisk, final boolean boolDownloadAndOpen) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    //获取WebDAV服务器的文件流
                    ConsumingInputStream inputStream = sardine.get(getWebDAV_URL(mFileModel_NetworkDisk.getFilePath_network()));

                    //mFileDownloadPathName 本地保存的路径，可以修改
                    String mFileDownloadPathName = getFileDownloadLocalPath(mFileModel_NetworkDisk);

                    // Any earlier copy at this path is removed before the fresh stream is written.
                    if (GCFileUtils.isFileExist(mFileDownloadPathName)) {
                        GCFileUtils.deleteFile(mFileDownloadPathName);
                    }

                    //下载到本地
                    GCFileUtils.writeFileFromStream(mFileDownloadPathName, inputStream);
                    // The caller's model object is updated in place and then sent back as obj.
                    mFileModel_NetworkDisk.setFilePath(mFileDownloadPathName);
                    mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(mFileDownloadPathName, false));

                    Message message = mHandler.obtainMessage();
                    message.what = DOWNLOAD_FILE_SUCCESS;
                    // arg1 of 100 asks the receiver to open the file after download, and -100 asks
                    // it not to.
                    if (boolDownloadAndOpen) {
                        message.arg1 = 100;//下载完成，直接打开
                    } else {
                        message.arg1 = -100;//下载完成，不打开
                    }
                    message.obj = mFileModel_NetworkDisk;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = DOWNLOAD_FILE_ERROR;
                    message.obj = "Failed to download file." + e.getMessage();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = DOWNLOAD_FILE_ERROR;
                    message.obj = "Failed to download file." + e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    //移动文件
    public void getFileMove(final FileModel_NetworkDisk mFileModel_NetworkDisk, final String toParentPath) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    // Source and destination both pass through getWebDAV_URL, so both get the same
                    // root deduplication and encoding.
                    String url = getWebDAV_URL(mFileModel_NetworkDisk.getFilePath_network());
                    // The file keeps its name; only the parent changes. A target ending in "/" is
                    // handled by the double-slash collapse below.
                    String mDestinationPath = toParentPath + File.separator + mFileModel_NetworkDisk.getFileName();
                    mDestinationPath = mDestinationPath.replace("//", "/");
                    sardine.move(url, getWebDAV_URL(mDestinationPath));

                    Message message = mHandler.obtainMessage();
                    message.what = MOVE_FILE_SUCCESS;
                    message.obj = "";
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = MOVE_FILE_ERROR;
                    message.obj = "Failed to move file." + e.getMessage();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = MOVE_FILE_ERROR;
                    message.obj = "Failed to move file." + e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    //重命名
    public void getFileRename(final FileModel_NetworkDisk mFileModel_NetworkDisk, final String newName) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    //服务器上面文件的路径
                    String url = getWebDAV_URL(mFileModel_NetworkDisk.getFilePath_network());
                    //新命名的文件路径
                    String mOldRenamePath = mFileModel_NetworkDisk.getFilePath_network();
                    // The search starts at length-2 so a trailing slash on a folder path is
                    // skipped. Example: /docs/old/ finds the slash at index 5 and gives /docs/
                    // plus newName; /docs/a.txt gives the same prefix. A path with no slash yields
                    // just newName.
                    String mNewRenamePath = mOldRenamePath.substring(0, mOldRenamePath.lastIndexOf("/", mOldRenamePath.length() - 2) + 1) + newName;
                    mNewRenamePath = mNewRenamePath.replace("//", "/");
                    // WebDAV has no separate rename, so a move to the new path in the same folder
                    // does the job.
                    sardine.move(url, getWebDAV_URL(mNewRenamePath));

                    Message message = mHandler.obtainMessage();
                    message.what = RENAME_FILE_SUCCESS;
                    message.obj = "";
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = RENAME_FILE_ERROR;
                    message.obj = "Failed to rename file." + e.getMessage();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = RENAME_FILE_ERROR;
                    message.obj = "Failed to rename file." + e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        });
    }


    //删除文件,或则目录，数据全部删除
    public void getFileDelete(final String filePath_network) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    //WebDAV服务器路径
                    String url = getWebDAV_URL(filePath_network);
                    // A single DELETE on the URL; for a folder, the server removes its contents
                    // too.
                    sardine.delete(url);

                    Message message = mHandler.obtainMessage();
                    message.what = DELETE_FILE_SUCCESS;
                    // On success obj is the caller's unmodified network path, so the handler can
                    // match it to its list entry.
                    message.obj = filePath_network;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = DELETE_FILE_ERROR;
                    message.obj = "Failed to delete file." + e.getMessage();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = DELETE_FILE_ERROR;
                    message.obj = "Failed to delete file." + e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    //创建文件夹
    public void getCreteFolder(final String parentPath, final String strFolderName) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    //WebDAV服务器路径
                    String remoteFileFolderPathName = parentPath + File.separator + strFolderName;
                    // Builds the remote path the same way as upload, collapsing doubled slashes.
                    remoteFileFolderPathName = remoteFileFolderPathName.replace("//", "/");
                    sardine.createDirectory(getWebDAV_URL(remoteFileFolderPathName));

                    Message message = mHandler.obtainMessage();
                    message.what = CREATE_FOLDER_SUCCESS;
                    // Success returns just the folder name, not its full path.
                    message.obj = strFolderName;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = CREATE_FOLDER_ERROR;
                    message.obj = "Failed to create folder." + e.getMessage();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = CREATE_FOLDER_ERROR;
                    message.obj = "Failed to create folder." + e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    //更新文件
    public void getFileUpdate(final FileModel_NetworkDisk mFileModel_NetworkDisk, final File mFile_NetworkDisk) {
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    Sardine sardine = SardineFactory.begin(WebDAV_UserName, WebDAV_Password);
                    // The existing network path is reused, so the PUT replaces the remote file in
                    // place.
                    String url = getWebDAV_URL(mFileModel_NetworkDisk.getFilePath_network());
                    //覆盖服务器的文件
                    sardine.put(url, mFile_NetworkDisk);

                    // Remote and local sizes are both set to the uploaded file's size. Its MD5
                    // becomes the baseline that getWebDAVFileState later compares against the
                    // local copy.
                    mFileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(mFile_NetworkDisk, false));
                    mFileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(mFile_NetworkDisk, false));
                    mFileModel_NetworkDisk.setFilePath(mFile_NetworkDisk.getPath());
                    mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(mFile_NetworkDisk));

                    Message message = mHandler.obtainMessage();
                    message.what = UPDATE_FILE_SUCCESS;
                    message.obj = mFileModel_NetworkDisk;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = UPDATE_FILE_ERROR;
                    message.obj = "Failed to update file." + e.getMessage();
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = mHandler.obtainMessage();
                    message.what = UPDATE_FILE_ERROR;
                    message.obj = "Failed to update file." + e.getMessage();
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Returns a state code for a remote file from its cached record. It returns 0 when no record
     * exists, when the record's local file is gone (the record is also deleted), or when any step
     * throws, such as a null cached MD5. Otherwise it returns 1 to 4 from the comparisons below
     * and saves the record again.
     */
    public static int getWebDAVFileState(String filePath_network_key, long mFileSize_network) {
        int mState = 0;
        try {
            FileModel_NetworkDisk mFileModel_NetworkDisk_cache = getCacheWebDAVNetworkModelOne(filePath_network_key);
            //如果文件存在，进行状态ui回显
            if (mFileModel_NetworkDisk_cache != null) {
                String mFilePathOld = mFileModel_NetworkDisk_cache.getFilePath();
                boolean boolFileExist = GCFileUtils.isFileExist(mFilePathOld);
                if (boolFileExist) {
                    String fileMD5_old_cache = mFileModel_NetworkDisk_cache.getFileMD5_Old();
                    String fileMD5_new = GCFileUtils.getFileMD5(mFilePathOld);
                    long fileSize_old_cache = mFileModel_NetworkDisk_cache.getFileSize();
                    long fileSize_new = GCFileUtils.getFileSize(mFilePathOld, false);

                    // Three comparisons decide the code: cached MD5 against the current MD5,
                    // cached size against the network size, and current local size against the
                    // network size. If the MD5 differs and the cached size differs, the code is 4.
                    // If the MD5 matches and the cached size differs, it is 3. If the MD5 matches
                    // and the local size equals the network size, it is 1. Any other case, such as
                    // an edited file whose cached size still equals the network size, gives 2.
                    if (!fileMD5_old_cache.equalsIgnoreCase(fileMD5_new) && fileSize_old_cache != mFileSize_network) {
                        mState = 4;
                    } else if (fileMD5_old_cache.equalsIgnoreCase(fileMD5_new) && fileSize_old_cache != mFileSize_network) {
                        mState = 3;
                    } else if (fileMD5_old_cache.equalsIgnoreCase(fileMD5_new) && fileSize_new == mFileSize_network) {
                        mState = 1;
                    } else {
                        mState = 2;
                    }

                    // This writes back the path just read, so the record is re-saved unchanged.
                    mFileModel_NetworkDisk_cache.setFilePath(mFilePathOld);
                    //更新
                    setCacheWebDAVNetworkModelOne22(filePath_network_key, mFileModel_NetworkDisk_cache);
                } else {
                    //更新
                    getWebDAVSharedPreferences().edit().remove(filePath_network_key).commit();
                    mState = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mState;
    }

    public static String getCacheWebDAVFilePathOne(String filePath_network_key) {
        String mFilePath = "";
        try {
            FileModel_NetworkDisk mFileModel_NetworkDisk_cache = getCacheWebDAVNetworkModelOne(filePath_network_key);
            //如果有缓存，返回本地路径
            if (mFileModel_NetworkDisk_cache != null) {
                // Returns the recorded local path even if that file no longer exists; an empty
                // string means no record.
                mFilePath = mFileModel_NetworkDisk_cache.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mFilePath;
    }


    public static FileModel_NetworkDisk getCacheWebDAVNetworkModelOne(String filePath_network_key) {
        try {
            String mCacheData;
            mCacheData = getWebDAVSharedPreferences().getString(filePath_network_key, "");
            // Only strings that look like a JSON object are parsed. Missing keys, empty strings or
            // parse failures return null.
            if (!TextUtils.isEmpty(mCacheData) && mCacheData.contains("{") && mCacheData.contains("}")) {
                FileModel_NetworkDisk networkDisk = JSON.parseObject(mCacheData, FileModel_NetworkDisk.class);
                return networkDisk;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //保存单个文件的缓存信息
    public static void setCacheWebDAVNetworkModelOne22(String oldFilePathLocal, FileModel_NetworkDisk fileModel_networkDisk) {
        try {
            // A null model is ignored rather than stored. The key is the network path used by the
            // lookups above, despite the parameter name.
            if (fileModel_networkDisk != null) {
                String mCacheData = JSON.toJSONString(fileModel_networkDisk);
                NetdiskWebDAVUtils.getWebDAVSharedPreferences().edit().putString(oldFilePathLocal, mCacheData).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存文件列表
    public static void setCacheWebDAVDataToLocal(String listUrl_modification, List<WebDAVFileModel> mCacheList) {
        // A null list is stored as [] so the key always holds valid JSON.
        if (mCacheList == null) {
            mCacheList = new ArrayList<>();
        }
        String mCacheData = JSON.toJSONString(mCacheList);
        NetdiskWebDAVUtils.getWebDAVSharedPreferences().edit().putString(listUrl_modification, mCacheData).commit();
    }

    /**
     * An empty stored list, [], has no braces and falls through to a new empty list, as does a
     * missing key. Unlike the single-record lookup, parse errors here are not caught.
     */
    public static List<WebDAVFileModel> getCacheWebDAVDataToLocal(String listUrl_modification) {
        String mCacheData = getWebDAVSharedPreferences().getString(listUrl_modification, "");
        if (!TextUtils.isEmpty(mCacheData) && mCacheData.contains("{") && mCacheData.contains("}")) {
            List<WebDAVFileModel> mListResult = JSON.parseObject(mCacheData, new TypeReference<List<WebDAVFileModel>>() {
            });
            return mListResult;
        } else {
            return new ArrayList<>();
        }
    }
}
