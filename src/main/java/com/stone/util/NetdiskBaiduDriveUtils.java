/*
 * Holds the settings and stored state for the net-disk link: the OAuth endpoints and scope, the
 * handler message codes, and the local paths and preference stores it uses. Static helpers build
 * the authorization URL and the local cache path of a downloaded file. They also read and write
 * the user ID, login flag and access token in a private preferences file, and the token is
 * mirrored into a second store named from application fields. An instance keeps only a context, a
 * handler and a loading dialog, and falls back to the application context and a handler that does
 * nothing when given null.
 */
package com.stone.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.EventBusUtils;
import com.stone.tools.StringUtils;

import java.io.File;

public class NetdiskBaiduDriveUtils {
	public static String BAIDU_ROOT_PATH = "/apps/BrivatoCAD_Android/";
	public static String CLIENT_ID = "YOUR_BAIDU_CLIENT_ID";
	public static String REDIRECT_URI = "oob";
	public static String REVOKE_URL = "https://api.box.com/oauth2/revoke?";
	public static String OAUTH_SCOPE = "netdisk";
	public static String OAUTH_URL = "https://openapi.baidu.com/oauth/2.0/authorize?";

	private CustomDialogProgressLoading mCustomDialogLoading = null;
	public String SHOW_FIELDS = "id,name,created_at,modified_at,size,extension,owned_by,parent,item_status,type";
	private Handler mHandler = null;
	private Context mContext;
	
	public NetdiskBaiduDriveUtils(Context context, Handler handler) {
        mContext = context;
        // A null context falls back to the application instance so the dialog builder still gets
        // one.
        if (mContext == null) {
            mContext = ApplicationStone.getInstance();
        }
        mHandler = handler;
        if (mHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so this fallback needs
            // a thread that has one; its messages just get the default handling.
            mHandler = new Handler() {
        
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
        };
        }
	}
	
	/**
     * Show
     * */
    private void showDataLoadingProgress() {
        try {
            if(mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                // Cancel here only closes the dialog; nothing else is stopped.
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
	
	/**
     * Hide
     * */
    private void hideDataLoadingProgress()
    {
        try {
            if(mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

	
	// response code
	public static final int ACCESS_TOKEN_SUCCESS = 100;	// 获取ACCESS_TOKEN
	public static final int FILE_LIST_SUCCESS = 110;	// 获取文件列表
	public static final int UPLOAD_FILE_SUCCESS = 120;	// 上传文件
	public static final int DOWNLOAD_FILE_SUCCESS = 130;// 下载文件
	public static final int UPDATE_FILE_SUCCESS = 140;	// 更新文件
	public static final int MOVE_FILE_SUCCESS = 150;	// 移动文件
	public static final int DELETE_FILE_SUCCESS = 160;	// 删除文件
	public static final int CREATE_FOLDER_SUCCESS = 170;// 创建文件夹
	public static final int RENAME_FILE_SUCCESS = 180;	// 重命名文件
	
	/**
	 * Error codes 400 to 408 follow the success codes 100 to 180, which go up in steps of ten, in
	 * the same order of operations.
	 */
	public static final int ACCESS_TOKEN_ERROR = 400;	// 获取ACCESS_TOKEN
	public static final int FILE_LIST_ERROR = 401;		// 获取文件列表
	public static final int UPLOAD_FILE_ERROR = 402;	// 上传文件
	public static final int DOWNLOAD_FILE_ERROR = 403;	// 下载文件
	public static final int UPDATE_FILE_ERROR = 404;	// 更新文件
	public static final int MOVE_FILE_ERROR = 405;		// 移动文件
	public static final int DELETE_FILE_ERROR = 406;	// 删除文件
	public static final int CREATE_FOLDER_ERROR = 407;	// 创建文件夹
	public static final int RENAME_FILE_ERROR = 408;	// 重命名文件
	
	/**
	 * Builds an implicit-grant request; with the fields as set, the result is OAUTH_URL followed
	 * by response_type=token&redirect_uri=oob&client_id=<CLIENT_ID>&scope=netdisk, with no URL
	 * encoding of the values.
	 */
	public static String getAuthorizationURL() {
		return OAUTH_URL + "response_type=token&redirect_uri=" + REDIRECT_URI
				+ "&client_id=" + CLIENT_ID + "&scope=" + OAUTH_SCOPE;
	}
	
	/**
	 * Uses the same layout as BaiduDownloadFile, root/<MD5 of remote path>/<name>, with the
	 * net-disk name as the save path and the model's file name as the last part.
	 */
	public static String getFileDownloadLocalPath(FileModel_NetworkDisk fileModel) {
	    String mName = fileModel.getFilePath_network();
        String dir = ApplicationStone.getInstance().getAppBaiduPathDownload(ApplicationStone.getInstance().NETDISK_BAIDU_NAME) + File.separator;
        dir += StringUtils.getMD5String(mName) + File.separator + fileModel.getFileName();
        return dir;
	}
	
	// 用户信息
    public static SharedPreferences getBaiduSharedPreferences() {
        // One private preferences file per net-disk name holds the user ID, login flag and token.
        return ApplicationStone.getInstance().getSharedPreferences("CacheKeyBaiduDriveDataLocal_" 
            + ApplicationStone.getInstance().NETDISK_BAIDU_NAME
            , Context.MODE_PRIVATE);
    }
    
    public static void clearBaiduDriveCacheData() {
        // commit writes synchronously before the event goes out; the mirrored token store read by
        // getAccessToken_Old is a separate file and is not cleared here.
        getBaiduSharedPreferences().edit().clear().commit();
        EventBusUtils.sendEvent(new EventBusData<Object>(6710895, false));
    }
    
    /**
     * 用户名
     */
    public static String getNetdiskBaiduDriveUserID() {
        // Returns BaiduDrive_UserID_0 when no ID has been stored.
        return getBaiduSharedPreferences().getString("netdisk_BaiduDrive_UserID", "BaiduDrive_UserID_0");
    }
    public static void setNetdiskBaiduDriveUserID(String id) {
        getBaiduSharedPreferences().edit().putString("netdisk_BaiduDrive_UserID", id).commit();
    }
    
    /**
     * 用户登录状态
     */
    public static boolean getNetdiskBaiduDriveLogin() {
        // False until a login has been recorded.
        return getBaiduSharedPreferences().getBoolean("netdisk_BaiduDrive_login", false);
    }
    public static void setNetdiskBaiduDriveLogin(boolean login) {
        getBaiduSharedPreferences().edit().putBoolean("netdisk_BaiduDrive_login", login).commit();
    }
    
    /**
     * 用户access_token
     */
    public static String getNetdiskBaiduDriveAccessToken() {
        // Empty string when no token has been stored.
        return getBaiduSharedPreferences().getString("netdisk_BaiduDrive_access_token", "");
    }
    public static void setNetdiskBaiduDriveAccessToken(String access_token) {
        // Null and empty input both store an empty string in both places, so the token is cleared
        // in each.
        if (!TextUtils.isEmpty(access_token)) {
            setAccessToken_Old(access_token);
            getBaiduSharedPreferences().edit().putString("netdisk_BaiduDrive_access_token", access_token).commit();
        } else {
            setAccessToken_Old("");
            getBaiduSharedPreferences().edit().putString("netdisk_BaiduDrive_access_token", "").commit();
        }
    }
    
    /**
     * 用户access_token
     */
    public static String getAccessToken_Old() {
        // The file and key names are both built by appending the net-disk name to application
        // fields, so each net-disk name gets its own store.
        String prefFileName = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME; 
        String prefKeyName = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        return ApplicationStone.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE).getString(prefKeyName, "");
    }
    public static void setAccessToken_Old(String access_token) {
        String prefFileName = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME; 
        String prefKeyName = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU + ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
        ApplicationStone.getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
            .edit().putString(prefKeyName, access_token).commit();
    }
    
}
