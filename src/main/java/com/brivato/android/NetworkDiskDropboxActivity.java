/*
 * Browses the folders of one named Dropbox account in a list, downloads files to local copies and
 * uploads local files into the folder on screen. onCreate builds an AndroidAuthSession from the
 * app key pair. It then either restores a saved token or starts OAuth2 login; once linked, it asks
 * a background task for the current folder's entries. Results come back to handlerMain as numbered
 * messages, which cache the entries in SharedPreferences and call formatDropboxData. That method
 * filters the entries and turns each one into a FileModel_NetworkDisk with a local-copy state,
 * then sorts them for NetworkFileModelsAdapter. The folder stack currentPath, the adapter's
 * selection lists and uploadIndex are shared state between the click handlers, the message handler
 * and the upload chain.
 */
package com.brivato.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.RESTUtility;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.brivato.ApplicationStone;
import com.brivato.model.FileModel_NetworkDisk;
import com.caltedex.android.R;
import com.stone.tools.DateUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.NetworkUtils;
import com.stone.tools.ViewUtils;
import com.stone.util.DropboxDownloadEntry;
import com.stone.util.DropboxDownloadFile;
import com.stone.util.DropboxUploadFile;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs in one of two modes chosen by the launching intent: browse mode, or upload mode when the
 * intent carries a filePathArray extra. In upload mode the toolbar shows upload and cancel, and
 * tapping a row only navigates into folders.
 */
public class NetworkDiskDropboxActivity extends BaseActivity{

	private static final String TAG = NetworkDiskDropboxActivity.class.getSimpleName();
	
	private Context mContext= null;
	private AndroidAuthSession m_AndroidAuthSession = null;//登录授权Session
	/**
	 * checkAccessToken may replace this with a new DropboxAPI wrapping the same session, so code
	 * should read it through the field rather than keep a copy.
	 */
	private DropboxAPI<AndroidAuthSession> m_DropboxAPI = null;//从Android应用程序访问Dropbox的中心Dropbox的API的客户端入口点
	/**
	 * The initial values of these five key names are overwritten in onCreate with
	 * ApplicationStone's prefixes plus the disk name. This gives each named disk its own token
	 * preferences and cache, so these names must not be used before onCreate sets them.
	 */
	private String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox_";
	private String ACCESS_KEY_NAME_DROPBOX = "ACCESS_KEY_DROPBOX_";
	private String ACCESS_SECRET_NAME_DROPBOX = "ACCESS_SECRET_DROPBOX_";
	/**
	 * One preferences file holds two kinds of entries. A folder path key maps to that folder's
	 * entry list as JSON, and a file's remote path key maps to one FileModel_NetworkDisk as JSON.
	 */
	private String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData_";//缓存网络磁盘的数据
	private String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal_";

	private static final int FILE_COPY = 3;
	private static final int FILE_OPEN = 2;
	final static private boolean USE_OAUTH1 = false;
	/**
	 * Used both to build the AppKeyPair and to form the "db-" callback scheme that
	 * checkAppKeySetup looks for.
	 */
	final static public String APP_KEY = "YOUR_DROPBOX_APP_KEY";
	final static public String APP_SECRET = "YOUR_DROPBOX_APP_SECRET";
	/**
	 * Gates downloadDropboxEntry: while false, a listing request starts login instead of fetching.
	 */
	private boolean mLoggedIn = false;
	/**
	 * Bottom entry of currentPath. Index 0 of currentPath is the folder on screen; entering a
	 * folder pushes its path at index 0, and goBackPath removes it.
	 */
	private static final String mDropboxRootPath = "/";
	
	/**
	 * Only written to and read from the saved-instance bundle, so it survives activity recreation.
	 */
	private String mCameraFileName;
	/**
	 * 上传文件的索引
	 */
	private int uploadIndex = -1;
	/**
	 * 网络磁盘名称
	 */
	private String strNetworkDiskName = "";
	/**
	 * 上传的文件
	 */
	private String[] filePathArray = null;
    /**
     * 路径信息
     */
    private List<String> currentPath = new ArrayList<>();
    /**
     * 文件信息
     */
    private List<DropboxAPI.Entry> listDropboxFiles= new ArrayList<>();
    /**
     * 文件列表模型
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    
	/**
	 * Toggled by editMode; getView shows selection checkboxes only while it is true.
	 */
	private boolean boolEditState = false;//是否编辑状态
	/**
	 * Fixed in onCreate from the presence of the filePathArray extra; it decides whether
	 * uploadFiles reads filePathArray or the adapter's selection.
	 */
	private boolean boolUploadStatus = false;//是否上传文件模式
	
	/**
	 * Created in initControl; formatDropboxData and editMode call it, so they must not run before
	 * initControl.
	 */
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    private Button buttonBack, buttonEdit,buttonRefresh;// 控件返回按钮、编辑按钮
    private ImageView imageViewClearValue,imageViewNetDiskHelp,imageViewFileSort;// 清除搜索内容、功能帮助提示、排序
    private TextView textViewHomeTitle;//标题
    private LinearLayout viewToolBar;//编辑状态的工具条
    private SwipeRefreshLayout swipeRefreshLayout; // 下拉刷新控件
    private EditText editTextSearchValue;//文件搜索关键字
    private ListView listViewDropboxFiles;//文件列表

    
	//定义Handler对象
    private Handler handlerMain = new Handler() {
        // Receives results from the background Dropbox tasks on the main thread. Codes 200, 201
        // and 202 carry a result in msg.obj; codes 400, 401 and 402 carry an error text that is
        // logged and shown as a generic error toast.
        @Override
        public void handleMessage(Message msg) {
        	int intWhat = msg.what;
        	switch (intWhat) {
        	// The entry list is cached under whatever folder is on top of currentPath when the
        	// message arrives, so later offline browsing of that folder can read it back.
        	case 200:{
        		try {
        			if(msg.obj!=null) {
        				// Replacing listDropboxFiles here is what formatDropboxData reads next; a
        				// null obj leaves the previous list and screen unchanged.
        				listDropboxFiles = (List<DropboxAPI.Entry>)msg.obj;
        				//缓存数据到本地
        				setCacheDropboxDataToLocal(currentPath.get(0), listDropboxFiles);
        				//格式化数据到界面
        				formatDropboxData();
        			}
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        		break;
        	}
        	// msg.obj is a local file path; the cached model for the remote file with the same
        	// name in the current folder is pointed at that local copy.
        	case 201:{
                try {
                    if (msg.obj != null) {
                    	ApplicationStone.getInstance().showToastPublic(getResources().getString(R.string.toast_success));
                		//获取网络磁盘路径
    	                String filePath = msg.obj.toString();
                        // Builds the remote path from the current folder and the local file name,
                        // adding a slash only when needed. For example, folder "/docs" and local
                        // "/sdcard/x/a.dwg" give "/docs/a.dwg"; folder "/" gives "/a.dwg".
                        String filePath_network =
                                currentPath.get(0).endsWith("/") ? currentPath.get(0) : currentPath.get(0) + "/";
                        filePath_network += FileUtils.getFileName(filePath);
                        // A model exists here only if one was cached earlier, such as by
                        // downloadDropboxFiles, which stores it before starting its task;
                        // otherwise only the thumbnail and list refresh run.
                        FileModel_NetworkDisk fileModel_NetworkDisk = getCacheDropboxNetworkModelOne(filePath_network);
                        if(fileModel_NetworkDisk!=null){
                            fileModel_NetworkDisk.setFilePath(filePath);
                            // Records the local file's MD5 as the baseline, so getDropboxFileState
                            // reports state 1 until the local copy is edited.
                            fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath));
                            setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk);
                        }
                        //清除缩略图缓存
                        clearThumbnailPic(filePath);
                        // Rebuilds the list from the entries already in memory, so the changed
                        // row's state icon updates without a network call.
                        formatDropboxData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        	}
        	// Called after each file in an upload batch; msg.obj is the local path that was sent.
        	case 202:{
                try {
                    if (msg.obj != null) {
                        // In upload mode the screen is closed when the batch ends, so only a toast
                        // is shown per file.
                        if(boolUploadStatus){//上传模式
                        	ApplicationStone.getInstance().showToastPublic(getResources().getString(R.string.toast_success));
                        }else{
                        	ApplicationStone.getInstance().showToastPublic(getResources().getString(R.string.toast_success));
                            //获取网络磁盘路径
                            String filePath = msg.obj.toString();
                            String filePath_network = currentPath.get(0).endsWith("/") ? currentPath.get(0) : currentPath.get(0) + "/";
                            filePath_network += FileUtils.getFileName(filePath);
                            FileModel_NetworkDisk fileModel_NetworkDisk = getCacheDropboxNetworkModelOne(filePath_network);
                            if(fileModel_NetworkDisk!=null){
                                // Stores the local size and MD5 as the new baseline. This is so
                                // that after the folder is relisted, the remote size and the local
                                // MD5 match the cached values and the row shows state 1.
                                fileModel_NetworkDisk.setFileSize(FileUtils.getFileSize(filePath,false));
                                fileModel_NetworkDisk.setFilePath(filePath);
                                fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath));
                                setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk);
                            }
                            //清除缩略图缓存
                            clearThumbnailPic(filePath);
                            //更新缓存数据到界面
                            downloadDropboxEntry(currentPath.get(0));
                        }
                    }
                    // Advancing the index and calling uploadFiles chains the uploads, so only one
                    // upload task runs at a time. Without this, a batch would stop after its first
                    // file.
                    uploadIndex++;
                    //上传下个文件
                    uploadFiles();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        	}
        	// Listing failures end here, so the pull-to-refresh spinner is stopped as well as the
        	// error being shown.
        	case 400:{
				try {
					//停止刷新图标
					swipeRefreshLayout.setRefreshing(false);
					if(msg.obj!=null) {
						//获取错误信息
						String strMessage = msg.obj.toString();
						Log.e(TAG,strMessage);
						ApplicationStone.getInstance().showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
        	}
        	// Only logs and toasts; it neither touches the cache nor refreshes the list.
        	case 401:{
                try {
                    if (msg.obj != null) {
                        //获取错误信息
                        String strMessage = msg.obj.toString();
                        Log.e(TAG, strMessage);
                        ApplicationStone.getInstance().showToastPublic(getResources().getString(R.string.toast_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        	// An upload error still advances uploadIndex, so one failed file does not stop the
        	// rest of the batch.
        	case 402:{
                try {
                    if (msg.obj != null) {
                        //获取错误信息
                        String strMessage = msg.obj.toString();
                        Log.e(TAG, strMessage);
                        ApplicationStone.getInstance().showToastPublic(getResources().getString(R.string.toast_error));
                    }
                    uploadIndex++;
                    //上传下个文件
                    uploadFiles();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        	}
        }
    };
    
    /**
     * 按钮点击事件监听
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		// Dispatches by view id; ids not listed fall to default and do nothing.
    		int id = v.getId();
    		switch (id) {
                case R.id.buttonBack:{
                    goBackPath();
                    break;
                }
                case R.id.buttonEdit:{
                    editMode();
                    break;
                }
                case R.id.imageViewClearValue:{
                    // Clearing the text also fires the search TextWatcher; the explicit call
                    // rebuilds the list at once as well.
                    editTextSearchValue.setText("");
                    formatDropboxData();
                    break;
                }
                case R.id.buttonRefresh:{
                    // Reloads the folder on top of the path stack; when offline this falls back to
                    // the cached list.
                    downloadDropboxEntry(currentPath.get(0));
                    break;
                }
                case R.id.imageViewNetDiskHelp:{
                    showHelper();
                    break;
                }
                case R.id.imageViewFileSort:{
                    showPopWindowSort(v);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 创建界面并建立Dropbox连接
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the disk name and key names must be set before initControl and the token
        // check, because both read them.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraFileName = savedInstanceState.getString("mCameraFileName");
        }
        setContentView(R.layout.networkdiskdropbox_activity);
        mContext = this;
        //获取网络磁盘名称
        strNetworkDiskName = getIntent().getStringExtra("strNetworkDiskName");
        // The extra's presence, not its contents, picks upload mode; a present but null array
        // still sets upload mode, and uploadFiles then closes the screen.
        if(getIntent().hasExtra("filePathArray")){
			boolUploadStatus = true;
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}else {
			boolUploadStatus = false;
			filePathArray = null;
		}
        //定义网络磁盘的key
        ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX+strNetworkDiskName;
        ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX+strNetworkDiskName;
        ACCESS_SECRET_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_SECRET_NAME_DROPBOX+strNetworkDiskName;
        CACHE_KEY_DROPBOX_DATA = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_DATA+strNetworkDiskName;
        CACHE_KEY_DROPBOX_LOCAL = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_LOCAL+strNetworkDiskName;
        //设置根路径
        currentPath.add(0, mDropboxRootPath);
        //初始化控件
        initControl();
        //验证设置是否成功
        checkAppKeySetup();
        //建立连接
        m_AndroidAuthSession = buildSession();
        m_DropboxAPI = new DropboxAPI<>(m_AndroidAuthSession);
        // checkAccessToken loads a stored token into the session. If none is stored, or the
        // session is not linked, login starts the OAuth2 flow, and onResume completes it when the
        // user returns.
        if(checkAccessToken(m_AndroidAuthSession)){//已经登录授权
            if (m_DropboxAPI.getSession().isLinked()) {
                mLoggedIn = true;
                setLoggedStatus(m_DropboxAPI.getSession().isLinked());
            } else {
                login();
            }
        }else{//尚未登录授权
        	login();
        }
    }

    /**
     * 检查网络状态，不可用时弹出提示
     */
    @Override
    public boolean showNetworkState() {
        // Returns true when a network is available; otherwise shows a toast and returns false.
        // Callers use it to choose between remote calls and cached data.
        boolean isNetSate = false;
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_network));
            isNetSate = false;
        } else {
            isNetSate = true;
        }
        return isNetSate;
    }

    /**
     * Activity开始
     */
    @Override
    protected void onResume() {
        // Runs after returning from the Dropbox authorization screen. It tries to finish
        // authentication only while no token is stored, so once a token is saved this step is
        // skipped.
        super.onResume();
        if(!checkAccessToken(m_AndroidAuthSession)){
            resultAuthSession();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 保存状态属性
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mCameraFileName", mCameraFileName);
        super.onSaveInstanceState(outState);
    }

    /**
     * Completes OAuth after the user authorizes. On success it saves the token and loads the
     * current folder; if finishing throws IllegalStateException, the screen shows an error and
     * closes.
     */
    private void resultAuthSession() {
        try {
            AndroidAuthSession session = m_DropboxAPI.getSession();
            if (session.authenticationSuccessful()) {
                try {
                    session.finishAuthentication();
                    setAccessToken(session);
		            setLoggedStatus(true);
                } catch (IllegalStateException e) {
                	showToast(mContext.getResources().getString(R.string.toast_error));
                	ApplicationStone.getInstance().finishActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only FILE_OPEN results are handled. When the opened file reports EditStatus true, the
        // list is rebuilt so each row's state is recomputed; a changed MD5 then gives state 2.
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case FILE_OPEN:{
                    	//编辑文件信息
                        if(data!=null){
                            boolean boolEditStatus = data.getBooleanExtra("EditStatus", false);
                            if(boolEditStatus){//编辑可重新刷新界面
                                formatDropboxData();
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When logged in, loads the folder on top of the stack; otherwise it only shows the network
     * toast if offline.
     */
    private void setLoggedStatus(boolean loggedIn) {
        try {
        	mLoggedIn = loggedIn;
            if (mLoggedIn) {
                downloadDropboxEntry(currentPath.get(0));
            } else {
            	showNetworkState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts OAuth2 only when a network is available; offline, it does nothing beyond the toast
     * from showNetworkState.
     */
    private void login() {
        if(showNetworkState()){
            try {
                m_DropboxAPI.getSession().startOAuth2Authentication(NetworkDiskDropboxActivity.this);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }

    /**
     * 验证设置是否成功
     */
	private void checkAppKeySetup() {
		// Closes the screen with an error when the key or secret starts with "CHANGE", or when no
		// activity can handle the "db-" + APP_KEY callback URI that authorization returns to.
		try {
			// Check to make sure that we have a valid app key
			if (APP_KEY.startsWith("CHANGE") || APP_SECRET.startsWith("CHANGE")) {
				showToast(mContext.getResources().getString(R.string.toast_error));
				ApplicationStone.getInstance().finishActivity();
				return;
			}
			// Check if the app has set up its manifest properly.
			Intent testIntent = new Intent(Intent.ACTION_VIEW);
			String scheme = "db-" + APP_KEY;
			String uri = scheme + "://1/test";
			testIntent.setData(Uri.parse(uri));
			PackageManager pm = getPackageManager();
			if (pm.queryIntentActivities(testIntent, 0).isEmpty()) {
				showToast(mContext.getResources().getString(R.string.toast_error));
				ApplicationStone.getInstance().finishActivity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 弹出提示
	 * @param msg
	 */
	private void showToast(String msg) {
		ApplicationStone.getInstance().showToastPublic(msg);
	}

    /**
     * 构建连接
     *
     * @return
     */
	private AndroidAuthSession buildSession() {
		// Builds the session from the app key and secret only; a stored token is added later by
		// checkAccessToken.
		AppKeyPair appKeyPair = new AppKeyPair(APP_KEY, APP_SECRET);
		AndroidAuthSession session = new AndroidAuthSession(appKeyPair);
		return session;
	}

    /**
     * 检查是否有登陆过
     *
     * @param session
     */
	private boolean checkAccessToken(AndroidAuthSession session) {
		// Returns true only when both stored values are non-empty. It then loads them into the
		// session and rebuilds m_DropboxAPI around it. Missing values, empty values or any
		// exception give false.
		boolean boolAuthSucess = true;
		try {
			SharedPreferences prefs = getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_PRIVATE);
			String oauthTokenKey = prefs.getString(ACCESS_KEY_NAME_DROPBOX, null);
			String oauthTokenSecret = prefs.getString(ACCESS_SECRET_NAME_DROPBOX, null);
			if (oauthTokenKey == null || oauthTokenSecret == null || oauthTokenKey.length() == 0 || oauthTokenSecret.length() == 0) {
				boolAuthSucess = false;
			} else {
				// The marker "oauth2:" written by setAccessToken means the secret slot holds an
				// OAuth2 token; any other key is read as an OAuth1 key and secret pair.
				if (oauthTokenKey.equals("oauth2:")) {
					session.setOAuth2AccessToken(oauthTokenSecret);
					m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(session);
				} else {
					session.setAccessTokenPair(new AccessTokenPair(oauthTokenKey, oauthTokenSecret));
					m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(session);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			boolAuthSucess = false;
		}
		return boolAuthSucess;
	}

    /**
     * 设置AccessToken
     *
     * @param session
     */
	private void setAccessToken(AndroidAuthSession session) {
		try {
			// Prefers the OAuth2 token, stored as the "oauth2:" marker plus the token, and falls
			// back to the OAuth1 pair. When the session has neither, nothing is written, and
			// checkAccessToken keeps returning false.
			String oAuth2AccessToken = session.getOAuth2AccessToken();
			if (oAuth2AccessToken != null) {
				SharedPreferences prefs = getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = prefs.edit();
				edit.putString(ACCESS_KEY_NAME_DROPBOX, "oauth2:");
				edit.putString(ACCESS_SECRET_NAME_DROPBOX, oAuth2AccessToken);
				edit.commit();
			} else {
				AccessTokenPair session2AccessTokenPair = session.getAccessTokenPair();
				if (session2AccessTokenPair != null) {
					SharedPreferences prefs = getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = prefs.edit();
					edit.putString(ACCESS_KEY_NAME_DROPBOX, session2AccessTokenPair.key);
					edit.putString(ACCESS_SECRET_NAME_DROPBOX, session2AccessTokenPair.secret);
					edit.commit();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

    /**
     * 异步下载文件信息
     */
    private void downloadDropboxEntry(String strNetworkDir) {
        // Lists a remote folder. Online, a background task posts code 200 or 400 to handlerMain.
        // Offline, the cached list for that folder is shown, and when logged out it goes to login
        // instead.
        try {
            if (mLoggedIn) {
                if(showNetworkState()){
                    DropboxDownloadEntry download = new DropboxDownloadEntry(mContext, handlerMain, m_DropboxAPI, strNetworkDir);
                    download.execute();
                }else {
                    //获取Dropbox数据
                    listDropboxFiles = getCacheDropboxDataToLocal(strNetworkDir);
                    //格式化数据到界面
                    formatDropboxData();
                }
            } else {
            	login();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 格式化文件列表数据
	 */
    private void formatDropboxData(){
    	// Rebuilds m_ListFileModel_NetworkDisks from listDropboxFiles, applying the search text
    	// and supported-type filter. It also computes each file's local-copy state, then sorts and
    	// refreshes the adapter.
    	try {
			//停止刷新图标
    		swipeRefreshLayout.setRefreshing(false);
			// The search box is read on every rebuild, so filtering survives refreshes and folder
			// changes until the box is cleared.
			String strSearchValue = editTextSearchValue.getText().toString();
			if (listDropboxFiles == null) {
				listDropboxFiles = new ArrayList<>();
			}
			m_ListFileModel_NetworkDisks = new ArrayList<>();
	    	for (DropboxAPI.Entry ent : listDropboxFiles) {
				String filePath_network ="";//存放网络路径
				if(ent.path==null) {
					filePath_network ="";
				}else {
					filePath_network = ent.path;
				}
	    		String fileName = ent.fileName();
	    		// Folders always pass; files pass only when ApplicationStone supports their type.
	    		boolean boolSupport = ent.isDir ? true: ApplicationStone.getInstance().isSupportFileType_All(filePath_network);
	    		// Matching is a case-insensitive substring test on the trimmed search text; for
	    		// example, " Plan " matches "FloorPlan.dwg" because both become lowercase and
	    		// "plan" is contained.
	    		if (boolSupport && (TextUtils.isEmpty(strSearchValue) || fileName.toLowerCase()
                        .contains(strSearchValue.toLowerCase().trim()))) {
					String filePath ="";//存放本地路径
					if(ent.path==null) {
						filePath ="";
					}else {
						filePath= ent.path;
					}
					String fileIcon ="";
					String fileDateShow = "";
					// The remote modified time is parsed from Dropbox's REST date text into epoch
					// milliseconds, which feeds both the shown date and date sorting.
					long fileDate = RESTUtility.parseDate(ent.modified).getTime();
					//文件日期格式化
					fileDateShow = DateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
					long fileSize = ent.bytes;
					String fileSizeShow = FileUtils.formatFileSize(fileSize);
					// Folders get state -1, which getView treats as "no state icon"; files start
					// at 0 and are replaced just below.
					int fileState = ent.isDir ? -1 : 0;
					String fileType = FileUtils.getFileExtensionNoPoint(filePath_network);
					boolean isDir = ent.isDir;
					boolean isDownload = false;
					if(!ent.isDir){//判断文件是否下载到本地,进行更新图标
						// For files, both the state and the local path come from the per-file
						// cache entry; a file never downloaded gets state 0 and an empty path.
						fileState = getDropboxFileState(filePath_network, fileSize);//获取缓存文件的状态
						filePath = getCacheDropboxFilePathOne(filePath_network); //获取缓存文件的本地路径
						// States 1 to 4 all mean a local copy exists, so those rows open locally
						// when tapped and can be selected.
						isDownload = fileState>0 ? true:false;
						if (isDownload) {
							if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
								// Only downloaded DWG files get a generated thumbnail path;
								// getView shows it if that file exists.
								fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
							}
						}else {
							fileIcon ="";
						}
					}
					//格式化数据信息
					FileModel_NetworkDisk fileData = new FileModel_NetworkDisk();
					fileData.setFileName(fileName);
					fileData.setFileIcon(fileIcon);
					fileData.setFilePath(filePath);
					fileData.setFilePath_network(filePath_network);
					fileData.setFileDate(fileDate);
					fileData.setFileDateShow(fileDateShow);
					fileData.setFileSize(fileSize);
					fileData.setFileSizeShow(fileSizeShow);
					fileData.setFileState(fileState);
					fileData.setFileType(fileType);
					fileData.setDir(isDir);
					fileData.setDownload(isDownload);
					//添加数据
					m_ListFileModel_NetworkDisks.add(fileData);
				}
			}
			if (m_ListFileModel_NetworkDisks != null) {
				// Positions change after rebuilding and sorting, so the selection is cleared to
				// keep stored positions from pointing at other rows.
				FileUtils.sortArrayList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
				//刷新界面
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
	 * 获取缓存的Dropbox文件信息
	 * @return
	 */
	private List<DropboxAPI.Entry> getCacheDropboxDataToLocal(String cacheKey){
		// The default "[]" contains no braces and so yields an empty list without parsing; only
		// stored JSON with objects is deserialized.
		SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
		String json = shp_rencentFiles.getString(cacheKey, "[]");
		List<DropboxAPI.Entry> listDropboxInfo = new ArrayList<>();
		if(!TextUtils.isEmpty(json) && json.contains("{") && json.contains("}")){
			listDropboxInfo = JSON.parseObject(json,new TypeReference<List<DropboxAPI.Entry>>(){});
		}
		return listDropboxInfo;
	}
    
	/**
	 * 设置缓存的Dropbox文件对象
	 * @param listDropboxInfo
	 */
	private void setCacheDropboxDataToLocal(String cacheKey,List<DropboxAPI.Entry> listDropboxInfo){
        try {
            if (listDropboxInfo == null) {
                listDropboxInfo = new ArrayList<>();
            }
            // Keyed by folder path; a null list is stored as an empty JSON array, so a later
            // offline read shows an empty folder rather than nothing.
            String json = JSON.toJSONString(listDropboxInfo);
            SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
            shp_rencentFiles.edit().putString(cacheKey, json).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * 设置缓存的Dropbox文件对象
	 * @param filePath_network
	 * @param fileData
	 */
	private void setCacheDropboxNetworkModelOne(String filePath_network,FileModel_NetworkDisk fileData){
		// A null model writes nothing, so the existing entry for that path stays in place.
		if(fileData!=null) {
			try {
				String json = JSON.toJSONString(fileData);
				SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
				shp_rencentFiles.edit().putString(filePath_network, json).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		
	/**
	 * 获取Dropbox出入对象
	 * @param filePath_network
	 * @return
	 */
	private FileModel_NetworkDisk getCacheDropboxNetworkModelOne(String filePath_network) {
		// Returns null when nothing is stored, when the stored text has no braces, or when parsing
		// throws.
		try {
			SharedPreferences shp_rencentFiles = getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
			String json = shp_rencentFiles.getString(filePath_network, "");
			FileModel_NetworkDisk fileModel_NetworkDisk = null;
			if(!TextUtils.isEmpty(json) && json.contains("{") && json.contains("}")){
				fileModel_NetworkDisk = JSON.parseObject(json, FileModel_NetworkDisk.class);
			}
			return fileModel_NetworkDisk;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取缓存的文件路径
	 * @param filePath_network
	 * @return
	 */
	private String getCacheDropboxFilePathOne(String filePath_network){
		try {
			// Returns an empty string when no model is cached, which formatDropboxData then stores
			// as the row's local path.
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			return fileModel_NetworkDisk_Old!=null ? fileModel_NetworkDisk_Old.getFilePath(): "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 获取Dropbox文件的图标文件状态信息
	 * @param filePath_network
	 * @param fileSize
	 */
	private int getDropboxFileState(String filePath_network,long fileSize){
		// Compares the cached baseline with the local file and the remote size. For example, a
		// cached size of 100 with a remote size of 120 and an unchanged MD5 gives 3; both size and
		// MD5 differing give 4; neither differing gives 1. It returns 0 when no model is cached or
		// the local file is gone.
		int intStatus = 0;
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			if (fileModel_NetworkDisk_Old != null) {
				//获取本地缓存的文件信息
				String filePath = fileModel_NetworkDisk_Old.getFilePath();
				if(FileUtils.isFileExist(filePath)){
					String strFileMD5_Old = fileModel_NetworkDisk_Old.getFileMD5_Old();
					String strFileMD5_Now = FileUtils.getFileMD5(filePath);
					long fileSize_Old = fileModel_NetworkDisk_Old.getFileSize();
					// The combined check must come first, or a file with both changes would be
					// reported as 3 rather than 4.
					if(!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now) && fileSize_Old!=fileSize){
						intStatus = 4;// 表示文件大小和MD5发生变化
					} else if (fileSize_Old != fileSize) {
						intStatus = 3;// 表示文件大小发生变化
					} else if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)) {
						intStatus = 2;// 表示文件MD5发生变化
					} else {
						intStatus = 1;// 文件正常
					}
					// Saves the model back unchanged apart from its path, so the stored baseline
					// MD5 and size are not advanced by merely viewing the list.
					fileModel_NetworkDisk_Old.setFilePath(filePath);
					//重新缓存数据
					setCacheDropboxNetworkModelOne(filePath_network,fileModel_NetworkDisk_Old);
				}else{
					setCacheDropboxNetworkModelOne(filePath_network,null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intStatus;
	}
    
    /**
     * 初始化界面空间信息
     */
    private void initControl(){
        // Binds views and listeners. Rows are read from m_ListFileModel_NetworkDisks by position,
        // so row listeners rely on formatDropboxData having filled it first.
        try {
            buttonBack = (Button) findViewById(R.id.buttonBack);
            buttonBack.setOnClickListener(myClickListener);
            buttonRefresh = (Button) findViewById(R.id.buttonRefresh);
            buttonRefresh.setOnClickListener(myClickListener);
            buttonEdit = (Button)findViewById(R.id.buttonEdit);
            buttonEdit.setOnClickListener(myClickListener);
            textViewHomeTitle = (TextView)findViewById(R.id.textViewHomeTitle);
            textViewHomeTitle.setText(strNetworkDiskName);
            viewToolBar = (LinearLayout)findViewById(R.id.viewToolBar);
            // In upload mode the toolbar with upload and cancel is shown at once; in browse mode
            // editMode shows it.
            if(boolUploadStatus){
            	viewToolBar.setVisibility(View.VISIBLE);
            }else{
            	viewToolBar.setVisibility(View.GONE);
            }
            imageViewClearValue = (ImageView)findViewById(R.id.imageViewClearValue);
            imageViewClearValue.setOnClickListener(myClickListener);
            imageViewNetDiskHelp = (ImageView) findViewById(R.id.imageViewNetDiskHelp);
            imageViewNetDiskHelp.setOnClickListener(myClickListener);
            imageViewFileSort = (ImageView) findViewById(R.id.imageViewFileSort);
            imageViewFileSort.setOnClickListener(myClickListener);
            listViewDropboxFiles = (ListView)findViewById(R.id.listViewDropboxFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewDropboxFiles.setAdapter(m_NetworkFileModelsAdapter);
            // In browse mode, a downloaded file opens locally, a folder is entered, and any other
            // file offers a download. In upload mode only folders react, so the user picks the
            // target folder.
            listViewDropboxFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            	@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            		boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
            		boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if(!boolUploadStatus || isDir){
                    	// isDownload is only set true for files, so folders never take this branch
                    	// and reach the navigation branch below.
                    	if(isDownload){
                    		//打开本地文件
							String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
							FileUtils.openFileByApp(mContext, filePath, false, FILE_OPEN);
                    	}else{
                    		//下载文件
							String filePath_network = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                            if(isDir){//文件夹
                                // Pushing the folder onto index 0 makes it the target for listing,
                                // refresh, uploads and the cache key of the next code 200 message.
                                currentPath.add(0, filePath_network);
                                downloadDropboxEntry(currentPath.get(0));
                            }else {//文件
                                if(showNetworkState()){
                                	downloadDropboxFiles(m_ListFileModel_NetworkDisks.get(position));
                                }
                            }
                    	}
                    }
				}
			});
            listViewDropboxFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Only rows with a local copy, state above 0, can be selected; the first such
					// long press also turns edit mode on.
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					if(fileState>0){
						if(!boolEditState){
							editMode();
						}
						String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position,filePath);
					}
					return true;
				}
			});
            swipeRefreshLayout = ViewUtils.findSwipeRefreshLayoutById(NetworkDiskDropboxActivity.this,R.id.swipeRefreshLayout);
            // Pull-to-refresh starts disabled; the scroll listener turns it on only while the
            // first row is at the top.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            	 @Override
                 public void onRefresh() {
                     //开始下载数据刷新
                	 swipeRefreshLayout.setRefreshing(true);
                	 downloadDropboxEntry(currentPath.get(0));
                 }
             });
            listViewDropboxFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
            	@Override
				public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				}
				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
					// 仅在列表顶部时允许下拉刷新
					if (firstVisibleItem == 0) {
		            	swipeRefreshLayout.setEnabled(true);
					} else {
						swipeRefreshLayout.setEnabled(false);
					}
				}
			});
            editTextSearchValue = (EditText)findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Removes characters FileUtils rejects for file names. Setting the cleaned
					// text fires this watcher again, and the cursor is moved to the end because
					// setText resets it.
					String editable = editTextSearchValue.getText().toString();
					String str = FileUtils.getFileNameFilter(editable.toString());
					if (!editable.equals(str)) {
						editTextSearchValue.setText(str);
						ViewUtils.setEditTextCursorToLast(editTextSearchValue);
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					// Each change to the search text rebuilds the list, which also clears any
					// selection.
					formatDropboxData();
				}
			});
            
            // The upload button is wired in both modes; in browse mode it uploads the selected
            // local copies into the current folder.
            findViewById(R.id.radioButtonUpload).setOnClickListener(fileOperateClick);
            // Upload mode hides back and edit, so the only ways out are finishing the batch or
            // pressing cancel.
            if(boolUploadStatus){//是文件上传模式
            	buttonBack.setVisibility(View.GONE);
            	buttonEdit.setVisibility(View.GONE);
            	findViewById(R.id.radioButtonCancel).setOnClickListener(fileOperateClick);
            	findViewById(R.id.radioButtonCancel).setVisibility(View.VISIBLE);
            	findViewById(R.id.radioButtonDelete).setVisibility(View.GONE);
            	findViewById(R.id.radioButtonCopy).setVisibility(View.GONE);
            	findViewById(R.id.radioButtonEmail).setVisibility(View.GONE);
            }
            findViewById(R.id.radioButtonDelete).setOnClickListener(fileOperateClick);
            findViewById(R.id.radioButtonCopy).setOnClickListener(fileOperateClick);
            findViewById(R.id.radioButtonEmail).setOnClickListener(fileOperateClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * 返回到上级路径
	 */
	private void goBackPath() {
		try {
			// With at most the root on the stack, back closes the screen. Otherwise the search is
			// cleared, the top folder is removed and the parent is listed.
			if (m_ListFileModel_NetworkDisks == null || currentPath == null || currentPath.size() <= 1) {
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			} else {
				//清空搜索框的内容
				editTextSearchValue.setText("");
				if (currentPath.size() > 1) {
					currentPath.remove(0);
					downloadDropboxEntry(currentPath.get(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * 设置文件夹编辑状态
	 */
	private void editMode() {
		// Toggles edit mode, showing the toolbar only in browse mode, and clears the selection on
		// each toggle so no hidden selection carries over.
		try {
			if (!boolEditState) {
				boolEditState = true;
				if(!boolUploadStatus){//非文件上传模式
					viewToolBar.setVisibility(View.VISIBLE);
				}
			} else {
				boolEditState = false;
				if(!boolUploadStatus){//非文件上传模式
					viewToolBar.setVisibility(View.GONE);
				}
			}
			m_NetworkFileModelsAdapter.clearSelect();
			m_NetworkFileModelsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    

	private PopupWindow popupWindow = null;
	private View contentView = null;
	/**
	 * Sort key and direction read by formatDropboxData and sortFileModelsShow; every rebuild
	 * reapplies them.
	 */
	private String strSortValue = "fileName";
	private boolean boolSortAsc = true;
	/**
	 * 显示排序弹出界面
	 * 
	 * @param view
	 */
	private void showPopWindowSort(View view) {
		try {
			// The popup and its content view are built once and reused; the click listeners below
			// are reassigned on every call.
			if (popupWindow == null) {
				contentView = View.inflate(mContext, R.layout.popupwindow_sort, null);
				contentView.setBackgroundResource(R.drawable.popupwindow_bg1);
				popupWindow = new PopupWindow(mContext);
				popupWindow.setContentView(contentView);
				popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
				popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
				popupWindow.setFocusable(true);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			// Sorting by type is hidden on this screen; only date, name, size and state are
			// offered.
			contentView.findViewById(R.id.textViewSortType).setVisibility(View.GONE);
			contentView.findViewById(R.id.textViewSortDate).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every tap flips the direction, even when switching columns. Starting from
					// ascending, a first tap on Date therefore sorts by date descending.
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileDate";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
							: R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					sortFileModelsShow();
				}
			});
			contentView.findViewById(R.id.textViewSortName).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileName";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
							: R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					sortFileModelsShow();
				}
			});
			contentView.findViewById(R.id.textViewSortSize).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileSize";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
							: R.drawable.popupwindow_sortdown, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					sortFileModelsShow();
				}
			});
			contentView.findViewById(R.id.textViewSortState).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileState";
					((TextView) contentView.findViewById(R.id.textViewSortDate)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortName)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortSize)).setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.popupwindow_sort, 0, 0, 0);
					((TextView) contentView.findViewById(R.id.textViewSortState)).setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.popupwindow_sortup
							: R.drawable.popupwindow_sortdown, 0, 0, 0);
					sortFileModelsShow();
				}
			});
			popupWindow.showAsDropDown(view);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	 /**
	  * Re-sorts the current models in place and redraws, without rebuilding from the entries or
	  * recomputing states.
	  */
	 private void sortFileModelsShow() {
		 try {
			 FileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			 m_NetworkFileModelsAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	 }

	/**
	 * 下载Dropbox的文件到本地;文件重名提示覆盖
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void downloadDropboxFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		// After confirmation, the model is cached under its remote path before the download task
		// starts. This is so the code 201 message can find it and record the local path and MD5.
		try {
			new AlertDialog.Builder(mContext).setMessage(getString(R.string.toast_downloadfiles))
			.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					String filePath_network = fileModel_NetworkDisk.getFilePath_network();
					setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk);
					DropboxDownloadFile download = new DropboxDownloadFile(mContext, handlerMain, m_DropboxAPI,fileModel_NetworkDisk,strNetworkDiskName,null);
					download.execute();
				}
			})
			.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 点击其他按钮的触发事件
     */
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Browse-mode actions need at least one selected row; in upload mode the buttons work
			// without a selection.
			if (!boolUploadStatus && m_NetworkFileModelsAdapter.getSelectPosition().size() < 1) {
				ApplicationStone.getInstance().showToastPublic(getString(R.string.toast_selectfiles));
			} else if (v.getId() == R.id.radioButtonUpload) {
				// Starts an upload batch at index 0; handlerMain advances the index after each 202
				// or 402 message.
				uploadIndex = 0;//开始上传文件的索引值
				uploadFiles();//上传文件到网络磁盘
			} else if (v.getId() == R.id.radioButtonCancel) {
				ApplicationStone.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			} else if (v.getId() == R.id.radioButtonDelete) {
				deleteFiles();
			} else if (v.getId() == R.id.radioButtonCopy) {
				copyFiles();
			} else if (v.getId() == R.id.radioButtonEmail) {
				sendEmail();
			}
		}
	};
	
	/**
	 * 异步上传文件信息
	 */
	private void uploadFiles(){
		// Uploads one file at uploadIndex into the folder on top of the stack, either from
		// filePathArray or from the adapter's selected local paths. The next file is started by
		// handlerMain, and missing files are skipped by calling this method again.
		try {
			if(showNetworkState()){
				if(boolUploadStatus){//上传模式
					// Once the index passes the last path, or if there are no paths, the batch is
					// over and upload mode closes the screen.
					if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
						File file = new File(filePathArray[uploadIndex]);
						if (file.exists()) {
							DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerMain, m_DropboxAPI,currentPath.get(0),file);
							upload.execute();
						}else{
							uploadIndex++;
							uploadFiles();
						}
					} else {
						ApplicationStone.getInstance().finishActivity();
						overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
					}
				}else {//非上传模式
					// In browse mode, running past the last selected path simply stops, leaving
					// the screen open.
					if (m_NetworkFileModelsAdapter.getSelectFilePath() != null && m_NetworkFileModelsAdapter.getSelectFilePath().size() > 0
							&& m_NetworkFileModelsAdapter.getSelectFilePath().size() > uploadIndex
							&& uploadIndex >= 0) {
						File file = new File(m_NetworkFileModelsAdapter.getSelectFilePath().get(uploadIndex));
						if (file.exists()) {
							DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerMain, m_DropboxAPI,currentPath.get(0), file);
							upload.execute();
						}else{
							uploadIndex++;
							uploadFiles();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 复制文件到本地
	 */
	private void copyFiles() {
		// Hands the selected local copies to MoveOrCopyActivity as a path array with operation
		// "copy"; the remote files are not involved.
		try {
			Intent intent = new Intent(mContext, MoveOrCopyActivity.class);
			intent.putExtra("filePathArray",
					m_NetworkFileModelsAdapter.getSelectFilePath().toArray(new String[m_NetworkFileModelsAdapter.getSelectFilePath().size()]));
			intent.putExtra("fileOperateType", "copy");
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享文件
	 */
	private void sendEmail() {
		// Builds a send intent from the selected local paths that are regular files, one URI per
		// file.
		try {
			List<File> list = new ArrayList<>();
			for (String filePath : m_NetworkFileModelsAdapter.getSelectFilePath()) {
				File temp = new File(filePath);
				if (temp.isFile()) {
					list.add(temp);
				}
			}
			String mimeType = "*/*";
			ArrayList<Uri> uris = new ArrayList<>();
			for (File sendFile : list) {
				// The type comes from each file's extension in turn, so with one file it matches
				// that file, and with several files the type set below applies instead.
				mimeType = FileUtils.getFileMimeTypeFromExtension(FileUtils.getFileExtensionNoPoint(sendFile));
				uris.add(Uri.parse("file://" + sendFile.getPath()));
			}
			//设置发送对象
			boolean multiple = (uris.size() > 1);
			Uri uri = Uri.parse("mailto:" + "xxx@mail.example");
			Intent intentEmail = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, uri);
			intentEmail.putExtra(Intent.EXTRA_SUBJECT,"Send from " +getResources().getString(R.string.app_name)+"(Android)");
			intentEmail.putExtra(Intent.EXTRA_TEXT, "Share Files ");
			if (multiple) {
				intentEmail.setType("*/*");
				intentEmail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			} else {
				intentEmail.setType(mimeType);
				intentEmail.putExtra(Intent.EXTRA_STREAM, uris.get(0));
			}
			startActivity(Intent.createChooser(intentEmail, ""));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 */
	private void deleteFiles() {
		// Deletes only the selected local copies, files or folders, after confirmation. The
		// rebuild then finds no local file, so those rows fall back to state 0 and show as not
		// downloaded.
		try {
			new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.delete))
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								dialog.dismiss();
								for (String filePath : m_NetworkFileModelsAdapter.getSelectFilePath()) {
									File f = new File(filePath);
									if (f.isFile()) {
										FileUtils.deleteFile(f);
									}
									if (f.isDirectory()) {
										FileUtils.deleteDir(f);
									}
								}
								formatDropboxData();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 显示帮助
     */
    private void showHelper(){
    	// Opens HelpActivity with the page path taken from the NetworkDisk string resource.
    	try {
    		Intent intent = new Intent(mContext, HelpActivity.class);
            intent.putExtra("htmlpath",getResources().getString(R.string.NetworkDisk));
            startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * 文件列表的适配器
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {
		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon; // 图标
			public TextView textViewFileName; // 文件名称
			public TextView textViewFileDate; // 文件最近修改时间
			public TextView textViewFileSize; // 文件大小
			public ImageView imageViewFileState; // 图标
		}
		
		/**
		 * Returned directly, not copied, so upload, copy, email and delete read the live
		 * selection.
		 */
		private List<String> selectFilePath = new ArrayList<String>();
		private List<String> selectPosition = new ArrayList<String>();

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}
		
		/**
		 * Looks the position up as its string form, matching how setSelectPosition stores it.
		 */
		public boolean checkSelectPosition(int position) {
			boolean boolSelect = false;
			if (selectPosition != null && selectPosition.size() > 0) {
				String strPosition = String.valueOf(position);
				boolSelect = selectPosition.contains(strPosition);
			}
			return boolSelect;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		/**
		 * Toggles the row in both lists, ignoring positions outside the model list. For example,
		 * selecting row 2 with path P adds "2" and P; selecting row 2 again removes both.
		 */
		public void setSelectPosition(int position,String filePath) {
			try {
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position>=0) {
					String strPosition = String.valueOf(position);
					if (selectPosition.contains(strPosition)) {
						selectPosition.remove(strPosition);
						selectFilePath.remove(filePath);
					} else {
						selectPosition.add(strPosition);
						selectFilePath.add(filePath);
					}
					// Both lists are reversed together, so the position and path added in the same
					// call stay at the same index in each list.
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);
					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Called whenever rows are rebuilt or edit mode toggles, because stored positions are only
		 * valid for the current row order.
		 */
		public void clearSelect() {
			selectFilePath.clear();
			selectPosition.clear();
		}

		@Override
		public int getCount() {
			// Zero before the first rebuild, when the model list is still null.
			return m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the model; row data is read straight from
			// m_ListFileModel_NetworkDisks.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses row views through ViewHolder; the click listener is created once per inflated
		 * view and reads the row from the view's tag, so recycled rows act on the position they
		 * currently show.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				final NetworkFileModelsAdapter.ViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.networkdisk_listitem, null);
					holder = new NetworkFileModelsAdapter.ViewHolder();
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
					View.OnClickListener clickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v == holder.checkBoxFileSelect) {
								// The tag holds the position set at bind time, so a tap selects
								// the row the checkbox is currently drawn for.
								int pos = Integer.parseInt(v.getTag().toString());
								String filePath = m_ListFileModel_NetworkDisks.get(pos).getFilePath();
								setSelectPosition(pos,filePath);
							} else if (v == holder.imageViewFileState) {
								int pos = Integer.parseInt(v.getTag().toString());
								int fileState = m_ListFileModel_NetworkDisks.get(pos).getFileState();
								String msg = getString(R.string.networkdiskstate_explain);
								switch (fileState) {
								case 0: {
									msg += getString(R.string.networkdiskstate_0);
									break;
								}
								case 1: {
									msg += getString(R.string.networkdiskstate_1);
									break;
								}
								case 2: {
									msg += getString(R.string.networkdiskstate_2);
									break;
								}
								case 3: {
									msg += getString(R.string.networkdiskstate_3);
									break;
								}
								case 4: {
									msg += getString(R.string.networkdiskstate_4);
									break;
								}
								default:
									break;
								}
								ApplicationStone.getInstance().showToastPublic(msg);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(clickListener);
					holder.imageViewFileState.setOnClickListener(clickListener);
					convertView.setTag(holder);
				} else {
					holder = (NetworkFileModelsAdapter.ViewHolder) convertView.getTag();
				}
				String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
				// Downloaded rows get an icon by file type; for other types the reused view keeps
				// its previous image.
				if(isDownload){
					// An empty local path falls back to the app download folder plus the file
					// name, used only to pick the file type here.
					if(TextUtils.isEmpty(filePath)){
						filePath = ApplicationStone.getInstance().getAppDownloadPath()+"/"+fileName;
					}
					//根据文件类型
					String fileType = FileUtils.getFileExtensionNoPoint(filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {//DWG格式文件图标
						if(FileUtils.isFileExist(fileIcon)){
							String mPath = ("file://" + Uri.fromFile(new File(fileIcon)).getPath());
							imageLoader.displayImage(mPath, holder.imageViewFileIcon, options_dwg);
						}else{
							holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
						}
					}else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {//字库文件图标
						holder.imageViewFileIcon.setImageResource(R.drawable.icon_font);
					}else if(fileType.equalsIgnoreCase("pdf")){
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					}else if(fileType.equalsIgnoreCase("png")||fileType.equalsIgnoreCase("jpg")
							||fileType.equalsIgnoreCase("bmp")){
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_image);
					}
				}else{//未下载文件
					if(isDir){//文件夹
						holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
					}else{//文件
						holder.imageViewFileIcon.setImageResource(R.drawable.network_files);
					}
				}
				// The position tag is refreshed on every bind, since the holder's listener depends
				// on it.
				holder.checkBoxFileSelect.setTag(position);
				holder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position)) {
					holder.checkBoxFileSelect.setChecked(true);
				}
				// Checkboxes show only in edit mode for downloaded files; elsewhere they are
				// hidden and unchecked.
				if (!boolEditState || isDir || !isDownload) {
					holder.checkBoxFileSelect.setVisibility(View.GONE);
					holder.checkBoxFileSelect.setChecked(false);
				}else{
					holder.checkBoxFileSelect.setVisibility(View.VISIBLE);
				}
				holder.textViewFileName.setText(fileName);
				holder.textViewFileDate.setText(fileDateShow);
				holder.textViewFileSize.setText(fileSizeShow);
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);
				// Folders show no size and no state icon.
				if(isDir){//是文件夹时去掉标识文件是否下载
					holder.textViewFileSize.setText("");
					holder.imageViewFileState.setVisibility(View.GONE);
				}
				// States 1 to 4 mean a local copy exists, ranging from unchanged to changed in
				// size, MD5 or both; 0 means no local copy.
				switch (fileState) {
                    case 0: {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state0);
                        break;
                    }
                    case 1: {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state1);
                        break;
                    }
                    case 2: {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state2);
                        break;
                    }
                    case 3: {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state3);
                        break;
                    }
                    case 4: {
                        holder.imageViewFileState.setImageResource(R.drawable.network_state4);
                        break;
                    }
				// Folders carry state -1 and reach this branch, which hides the size and state
				// icon.
				default:
					holder.textViewFileSize.setText("");
					holder.imageViewFileState.setVisibility(View.GONE);
					break;
				}
				convertView.setTag(holder);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return convertView;
		}
	}
}
