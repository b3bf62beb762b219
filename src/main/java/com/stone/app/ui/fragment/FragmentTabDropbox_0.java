/*
 * Shows a Dropbox folder as a list or grid and lets the user sign in, browse, open, sync, move,
 * rename and delete files. Sign-in uses the Dropbox OAuth2 flow, and the token is saved in shared
 * preferences. Folder listings, and one model per downloaded file, are cached as JSON in a second
 * preferences file. Worker threads and the Dropbox task classes report only by posting codes to
 * handlerFragmentChild, which updates caches, refreshes rows and moves the sync queue on.
 * currentPath is a stack with the open folder at index 0 and "/" at the bottom, and it drives both
 * the breadcrumb bar and every fetch. Each file's sync state comes from comparing its cached local
 * size and MD5 with the remote entry.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.RESTUtility;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AppKeyPair;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.squareup.picasso.Picasso;
import com.stone.app.AppConstants;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailDropboxActivity;
import com.stone.app.ui.activity.FileSearchDropboxActivity;
import com.stone.app.ui.activity.FileUploadDropboxActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.DateUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.LogUtils;
import com.stone.tools.NetworkUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewUtils;
import com.stone.util.DropboxDownloadEntry;
import com.stone.util.DropboxDownloadFile;
import com.stone.util.DropboxUploadFile;

import org.xutils.common.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FragmentTabDropbox_0 extends BaseFragment{

	/**
	 * Static and public so that the static getAccessToken can use them. loadDropboxInfo,
	 * getAccessToken and setAccessToken each overwrite both with the ApplicationStone prefix plus
	 * the disk name, so these initial strings only apply before any of those run.
	 */
	public static String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox_";
	public static String ACCESS_KEY_NAME_DROPBOX = "ACCESS_KEY_DROPBOX_";
	/**
	 * Name of the preferences file that holds two kinds of value. Folder listings are keyed by
	 * folder path and stored as a JSON array of DropboxAPI.Entry. Single file models are keyed by
	 * a file's network path and stored as a JSON FileModel_NetworkDisk. loadDropboxInfo appends
	 * the disk name, so it must run before any cache read or write.
	 */
	private String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData_";
	private String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal_";

	private Context mContext;
	private ImageView imageViewFolderAdd,imageViewFileSearch,imageViewFileShowMode;
	private TextView textViewFileFilter,textViewFileSort,textViewSelectCount;
	private CheckBox checkBoxSelectAll;

	private String strNetworkDiskName; 
	/**
	 * Set only in setAccessToken: true for a non-empty token. getDropboxEntryNetwork reads it to
	 * choose between fetching the folder and starting login.
	 */
	private boolean boolLoggedIn; // 是否登录成功
	/**
	 * buildSession copies mAccessToken into the session when it is built, so this API object must
	 * be rebuilt whenever the token changes. setAccessToken does that.
	 */
	private DropboxAPI<AndroidAuthSession> m_DropboxAPI;
	private String mAccessToken = ""; // authentication the api for auto login
	/**
	 * Chooses which adapter layout setDataAdapter builds, and which swipe layout
	 * hideDataLoadingProgress stops.
	 */
	private boolean isGridView=false;

	private GridView appDataShow_GridView;
	private ListView appDataShow_ListView;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	/**
	 * Raw entries of the open folder, filled by message 200, from the cache, or left empty.
	 * formatDropboxData builds every row from this list alone.
	 */
	private List<DropboxAPI.Entry> m_ListDropboxFileInfos = new ArrayList<DropboxAPI.Entry>();
	/**
	 * The rows as shown, after filter and sort. Adapter positions index straight into this list,
	 * so the click, long-press and state-icon handlers all read models from it by position.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Files picked in edit mode, matched by network path ignoring case. The shown ways of adding
	 * an item all skip folders. Sync, move and delete use this list when they are given a null
	 * model.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Every row from the last formatDropboxData, before filtering. Each filter starts from it, and
	 * the new-folder name check reads it.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	private boolean boolEditMode=false;
	/**
	 * Navigation stack: index 0 is the open folder and "/" is the last element. Opening a folder
	 * inserts at 0, and breadcrumb clicks remove from the front.
	 */
	private List<String> currentPath = new ArrayList<String>();
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	/**
	 * Root under which checkDownloadFiles restores backups into a refid subfolder.
	 * FOLDERCONFLICT_PATH receives renamed local copies when a file is in state 4.
	 */
	private String FOLDERDOWNLOAD_PATH="";
	private String FOLDERCONFLICT_PATH="";

	/**
	 * Counts how often setUserVisibleHint hid this tab. A later show refreshes rows only once the
	 * count passes 1.
	 */
	private int intOnResumeCount=0;
	private Callback.Cancelable mHttpCancelable;
	/**
	 * True after the user cancels the loading dialog. Worker threads check it before posting, so a
	 * cancelled operation posts no result or error. The remote call itself is not stopped.
	 */
	private boolean boolCancelLoading=false;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;

	//
	// 取消加载和错误处理
	//
	public Handler handlerFragmentChild = new Handler() {
		// Runs on the main thread. Every case except 444 and 1 first closes the loading dialog and
		// the swipe spinner. Codes: 200 listing fetched; 201 and 202 download and upload done;
		// 400, 401 and 402 failures; 300, 301 and 310 backup restore results; 900 and 901 delete;
		// 1000 and 1001 folder creation; 444 login poll; 777 cancel; 1 edit-mode toggle.
		public void handleMessage(android.os.Message msg) {
			// 处理消息
			switch ((Integer) msg.what) {
			// obj carries the fetched folder's entries. A null obj, or a failed cast, leaves an
			// empty list. That empty list is still written to the cache and replaces any earlier
			// listing for that key.
			case 200:
				hideDataLoadingProgress();
				try {
					m_ListDropboxFileInfos = new ArrayList<DropboxAPI.Entry>();
					if (msg.obj!=null) {
						List<DropboxAPI.Entry> listTemp=(List<DropboxAPI.Entry>)msg.obj;
						m_ListDropboxFileInfos=listTemp;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The cache key is currentPath.get(0) when the message arrives, so the reply is
				// stored under whichever folder is open at that moment.
				setCacheDropboxDataToLocal(currentPath.get(0), m_ListDropboxFileInfos);
				formatDropboxData();
				break;
			case 201: // downloadsuccess
				hideDataLoadingProgress();
				try {
					if (msg.obj!=null) {
						String filePath=msg.obj.toString();
						String filePath_network="";
						// Rebuilds the remote path from the open folder and the local file name. A
						// local ".../a.dwg" gives "/a.dwg" in the root, or "/docs/a.dwg" in
						// "/docs". This only finds the cached model when the file lives in the
						// open folder and keeps its remote name locally.
						if (currentPath.get(0).endsWith("/")) {
							filePath_network = currentPath.get(0) + FileUtils.getFileName(filePath);
						} else {
							filePath_network = currentPath.get(0) + "/" + FileUtils.getFileName(filePath);
						}
						// Format File Data
						FileModel_NetworkDisk fileModel_NetworkDisk=getCacheDropboxNetworkModelOne(filePath_network);
						// Storing size, local path and MD5 from the file just written makes the
						// stored MD5 equal to the file's current one. getDropboxFileState then
						// reports 1 as long as the local size equals the remote byte count.
						if (fileModel_NetworkDisk!=null) {
							fileModel_NetworkDisk.setFileSize(FileUtils.getFileSize(filePath, false));
							fileModel_NetworkDisk.setFilePath(filePath);
							fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath));
							setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk);
						}
						// 清空缩略图
						getHoldingActivity().clearThumbnailPic(filePath);
						// A false flag means a sync queue is running. In that case the next queued
						// item starts, and the folder is refetched only once the queue empties.
						// Otherwise the rows are rebuilt from the current entries. arg1 equal to
						// 100 opens the file; a success toast is shown only outside a sync and
						// without arg1 100.
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
							// 打开文件
							if(msg.arg1==100){
								FileUtils.openFileByApp(mContext, "netdisk", filePath, false, 110);
							}
						}else{
							formatDropboxData();
							//打开文件
							if(msg.arg1==100){
								FileUtils.openFileByApp(mContext, "netdisk", filePath, false, 110);
							}else{
								ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Same cache update as 201, so the uploaded local file counts as in sync. Outside a
			// sync the folder is fetched again, which picks up the new remote size and date.
			case 202: // uploadsuccess
				hideDataLoadingProgress();
				try {
					if (msg.obj!=null) {
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
						String filePath=msg.obj.toString();
						String filePath_network="";
						if (currentPath.get(0).endsWith("/")) {
							filePath_network = currentPath.get(0) + FileUtils.getFileName(filePath);
						} else {
							filePath_network = currentPath.get(0) + "/" + FileUtils.getFileName(filePath);
						}
						// Format File Data
						FileModel_NetworkDisk fileModel_NetworkDisk=getCacheDropboxNetworkModelOne(filePath_network);
						if (fileModel_NetworkDisk!=null) {
							fileModel_NetworkDisk.setFileSize(FileUtils.getFileSize(filePath, false));
							fileModel_NetworkDisk.setFilePath(filePath);
							fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath));
							setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk);
						}
						//清空缩略图
						getHoldingActivity().clearThumbnailPic(filePath);
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}else{
							getDropboxEntryNetwork(currentPath.get(0));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// The error text is logged and the toast shown only when obj is non-null. A null obj
			// closes the dialog silently.
			case 400:
				hideDataLoadingProgress();
				try {
					if (msg.obj!=null) {
						String errorMessage=msg.obj.toString();
						LogUtils.e("Dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Failures still move the sync queue on, so one bad file does not stop the others. The
			// rows are not rebuilt here; the refetch happens when the queue empties.
			case 401: // downloadfailed
				hideDataLoadingProgress();
				try {
					if (msg.obj!=null) {
						String errorMessage=msg.obj.toString();
						LogUtils.e("Dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						//开始同步操作
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 402: // uploadfailed
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						String errorMessage = msg.obj.toString();
						LogUtils.e("Dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
						//开始同步操作
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// checkDropboxLogin stores a token once the OAuth2 flow in the Dropbox library has
			// succeeded. setAccessToken then sets mAccessToken, so the check below stops
			// reposting.
			case 444: // checkDropboxLogin
				checkDropboxLogin();
				if(TextUtils.isEmpty(mAccessToken)){
					// Repeats every 2 seconds for as long as mAccessToken is empty. setAccessToken
					// with a non-empty token, or onDestroy, ends the loop.
					handlerFragmentChild.sendEmptyMessageDelayed(444, 2*1000);
				}
				break;
			// Results from checkDownloadFiles. 300 means a backup was restored during a sync. 301
			// means one was restored for an item click, and its path in obj is opened. 310 means
			// the restore failed. All three close both dialogs and either continue the queue or
			// rebuild rows outside a sync.
			case 300:
			case 301:
			case 310:
				hideProgressTask();
				hideDataLoadingProgress();
				try {
					if (msg.what==310) {
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
					if(!boolSyncTaskCancelStutas){
						syncFileTask(false);
					}else{
						formatDropboxData();
					}
					//打开文件
					if(msg.what==301 && msg.obj!=null){
						FileUtils.openFileByApp(mContext, "netdisk", msg.obj.toString(), false, 110);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 777: //加载取消
				hideDataLoadingProgress();
				break;	
			// Clearing the selection is needed because deleteDropboxFiles may have removed every
			// selected file. clearFileModelSelected also resets the count label and the bottom
			// bar.
			case 900://删除文件成功
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					// 重新刷新数据
					getDropboxEntryNetwork(currentPath.get(0));
					// 清空选中数据
					clearFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;	
			case 901://删除文件失败
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;	
			// Creation is not checked against the listing here; the refetch below is what makes
			// the new folder appear.
			case 1000://创建文件夹成功
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					// 重新刷新数据
					getDropboxEntryNetwork(currentPath.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;	
			case 1001://创建文件夹失败
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;	
			// Flips edit mode. showEditMode then applies the new mode to the listeners, toolbars,
			// footer and rows.
			case 1:
				boolEditMode = !boolEditMode;
				showEditMode();
				break;	
			default:
				break;
			}
		};
	};


	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdropbox_0;
	}

	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		// mContext has to be set before initView, because initView and almost every helper below
		// read it. initFilePathView creates the breadcrumb adapter that loadFilePathData later
		// fills.
		mContext = getHoldingActivity();
		initView(view);
		initFilePathView(view);
		getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	@Override
	protected void initDataFragment(View view) {
		// setDataAdapter has to come before showEditMode, which calls
		// mQuickAdapter.notifyDataSetChanged. loadDropboxInfo then resets to the root, reads the
		// token, and either starts login or shows cached rows and fetches.
		setDataAdapter();
		showEditMode();
		loadFilePathData();
		loadDropboxInfo();
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
	}

	/**
	 * Stores the two values under the keys "param1" and "param2" in the fragment's arguments;
	 * onCreate reads them back under the same keys.
	 */
	public static FragmentTabDropbox_0 newInstance(String param1, int param2) {
		FragmentTabDropbox_0 fragment = new FragmentTabDropbox_0();
		Bundle bundle = new Bundle();
		bundle.putSerializable("param1", param1);
		bundle.putSerializable("param2", param2);
		fragment.setArguments(bundle);
		return fragment;
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String mParam1 = (String) getArguments().getSerializable("param1");
			int mParam2 = getArguments().getInt("param2");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		handlerFragmentChild.removeMessages(444);
		super.onDestroy();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if(!TextUtils.isEmpty(mAccessToken)&&intOnResumeCount>1){
				showEditMode();
				formatDropboxData();
			}
		}else {
			intOnResumeCount++;
		}
		LogUtils.d(FragmentTabDropbox_0.class.getSimpleName(), "intOnResumeCount="+intOnResumeCount);
	}

	// ----------------------------------------------
	// Dropbox
	// ----------------------------------------------
	private void loadDropboxInfo() {
		// Get Save Data
		strNetworkDiskName=ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		// The disk-name suffix makes every preferences file name and key specific to this disk.
		// These assignments therefore have to come before the token read and any cache access
		// below.
		FOLDERDOWNLOAD_PATH=ApplicationStone.getInstance().getAppDropboxPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH=ApplicationStone.getInstance().getAppDropboxPathConflict(strNetworkDiskName);
		ACCOUNT_PREFS_NAME_DROPBOX=ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX+strNetworkDiskName;
		ACCESS_KEY_NAME_DROPBOX=ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX+strNetworkDiskName;
		CACHE_KEY_DROPBOX_DATA=ApplicationStone.getInstance().CACHE_KEY_DROPBOX_DATA+strNetworkDiskName;
		CACHE_KEY_DROPBOX_LOCAL=ApplicationStone.getInstance().CACHE_KEY_DROPBOX_LOCAL+strNetworkDiskName;
		if(currentPath==null){
			currentPath = new ArrayList<String>();
		}
		// Navigation restarts at "/", which is also the cache key of the root listing.
		currentPath.clear();
		currentPath.add(0, "/");
		loadFilePathData();

		// check appkeyset up
		checkAppKeySetup();
		// 取出已经保存的
		mAccessToken = getAccessToken(mContext);
		// 初始化
		m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
		// Without a stored token, OAuth2 login starts. With one, the cached root listing is shown
		// at once, if there is one, so rows appear before the network reply. setAccessToken then
		// marks the user logged in and fetches the root.
		if (TextUtils.isEmpty(mAccessToken)) {
			loginDropbox();
		} else {
			// get filenode data
			m_ListDropboxFileInfos=getCacheDropboxDataToLocal(currentPath.get(0));
			if (m_ListDropboxFileInfos!=null && m_ListDropboxFileInfos.size()>0) {
				formatDropboxData();
			} 
			setAccessToken(mContext, mAccessToken);
		}
	}

	/**
	 * Called by each 444 poll. It builds the API if it is missing. Once the session reports
	 * success, finishAuthentication puts the token on the session, and setAccessToken saves it and
	 * fetches the open folder. Exceptions are only printed, so polling carries on.
	 */
	private void checkDropboxLogin() {
		try {
			if (m_DropboxAPI==null) {
				m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
			}
			AndroidAuthSession session = m_DropboxAPI.getSession();
			if (session.authenticationSuccessful()) {
				// Required to complete auth, sets the access token on the session
				session.finishAuthentication();
				String oauth2AccessToken = session.getOAuth2AccessToken();
				if (TextUtils.isEmpty(oauth2AccessToken)) {
					oauth2AccessToken="";
					AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
				}else {
					AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
				}
				setAccessToken(getHoldingActivity(), oauth2AccessToken);
				JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGINSUCCESS");
			}else {
				AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loginDropbox() {
		hideDataLoadingProgress();
		// Offline, only the network toast shows and no poll is scheduled, so login waits for a
		// later call. Online, the OAuth2 flow starts and the first 444 check is scheduled for 2
		// seconds later.
		if(showNetworkState()) {
			try {
				// 启动
				m_DropboxAPI.getSession().startOAuth2Authentication(mContext);
				handlerFragmentChild.sendEmptyMessageDelayed(444, 2*1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void checkAppKeySetup() {
		try {
			// Check to make sure that we have a valid app key
			if (!("DROPBOX_APP_KEY").startsWith("CHANGE") && !("DROPBOX_APP_SECRET").startsWith("CHANGE")) {
				// Check if the app has set up its manifest properly.
				Intent testIntent = new Intent(Intent.ACTION_VIEW);
				// Builds a test URI of the form "db-<key>://1/test". If the package manager finds
				// no activity that can view it, a login-failed toast shows and the user is sent
				// back to the net disk main screen.
				String scheme = "db-" + ("DROPBOX_APP_KEY");
				String uri = scheme + "://1/test";
				testIntent.setData(Uri.parse(uri));
				if (0 == mContext.getPackageManager().queryIntentActivities(testIntent, 0).size()) {
					ToastUtils.showToastImage(mContext, mContext.getResources().getString(R.string.toast_login_failed));
					backToNetDiskMain();
				}
			} else {
				ToastUtils.showToastImage(mContext, mContext.getResources().getString(R.string.toast_login_failed));
				backToNetDiskMain();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AndroidAuthSession buildSession() {
		// The session receives the token value current at build time. A later change to
		// mAccessToken has no effect on this session.
		AppKeyPair appKeyPair = new AppKeyPair(("DROPBOX_APP_KEY"), ("DROPBOX_APP_SECRET"));
		AndroidAuthSession session = new AndroidAuthSession(appKeyPair);
		session.setOAuth2AccessToken(mAccessToken);
		return session;
	}

	/**
	 * Static, so the saved token can be read with only a Context. It first recomputes the static
	 * preference names, then sets the login flag to match whether a token is stored, and returns
	 * "" when none is.
	 */
	public static String getAccessToken(Context conetxt) {
		ACCOUNT_PREFS_NAME_DROPBOX=ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX+ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		ACCESS_KEY_NAME_DROPBOX=ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX+ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		// get Save Data
		SharedPreferences shp_rencentFiles = conetxt.getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_APPEND);
		String oauth2AccessToken=shp_rencentFiles.getString(ACCESS_KEY_NAME_DROPBOX, "");
		if (!TextUtils.isEmpty(oauth2AccessToken)) {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
		}else {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
		}
		return oauth2AccessToken;
	}

	/**
	 * Writes the token with commit, which is synchronous, then mirrors it into mAccessToken and
	 * boolLoggedIn. A non-empty token rebuilds the API and fetches the open folder. An empty one
	 * marks the user logged out and shows the offline toast if there is no network.
	 */
	private void setAccessToken(Context conetxt, String AccessToken) {
		strNetworkDiskName=ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		ACCOUNT_PREFS_NAME_DROPBOX=ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX+strNetworkDiskName;
		ACCESS_KEY_NAME_DROPBOX=ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX+strNetworkDiskName;
		SharedPreferences shp_rencentFiles = conetxt.getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_APPEND);
		shp_rencentFiles.edit().putString(ACCESS_KEY_NAME_DROPBOX, AccessToken).commit();
		mAccessToken = AccessToken;
		boolLoggedIn = false;
		if (!TextUtils.isEmpty(mAccessToken)) {
			boolLoggedIn = true;
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
			m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
			getDropboxEntryNetwork(currentPath.get(0));
		} else {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
			showNetworkState();
		}
	}

	/**
	 * Used as a gate before every network action. It returns false, and shows a bottom toast, when
	 * NetworkUtils reports no network.
	 */
	public boolean showNetworkState() {
		boolean boolShow=false;
		// 先判断网络
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtils.showToastPublicBottom(getString(R.string.toast_network));
		}else {
			boolShow=true;
		}
		return boolShow;
	}

	// ----------------------------------------------
	// Common
	// ----------------------------------------------
	private void showDataLoadingProgress() {
		try {
			// Reset on every show, so a cancel from an earlier operation cannot silence this one.
			// The dialog is built once, on first use, and reused after that.
			boolCancelLoading=false;
			if (mCustomDialogLoading==null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					// Cancel closes both dialogs and sets boolCancelLoading, so the running
					// worker's result is dropped instead of shown.
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						hideProgressTask();
						boolCancelLoading=true;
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
			// Only the swipe layout of the current view mode is stopped. The other one is hidden
			// anyway.
			if (isGridView) {
				if(swipeRefreshLayoutGrid!=null){
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			}else {
				if(swipeRefreshLayoutList!=null){
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressTask(String title,String message) {
		// Built once. Every call resets the title, the message and the progress to 0 before
		// showing the dialog, and it is not shown twice if already visible.
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {

					@Override
					public void onClick(View v, String messageAll) {
						// Cancel sets boolSyncTaskCancelStutas. After that the handler stops
						// calling syncFileTask, so the queue ends after the transfer already
						// running.
						hideProgressTask();
						hideDataLoadingProgress();
						boolSyncTaskCancelStutas=true;
						if (mHttpCancelable!=null) {
							mHttpCancelable.cancel();
							hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(message);
			mCustomDialogProgressTask.setProgress(0, 0);
			if (mCustomDialogProgressTask!=null) {
				if (!mCustomDialogProgressTask.isShowing()) {
					mCustomDialogProgressTask.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void showProgressTaskValue(long total, long current){
		// The arguments are passed through in total, current order.
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(total,current);
		}
	}
	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	// ----------------------------------------------
	// Methods
	// ----------------------------------------------

	private void createFolder(final String createFolderPath){
		// The API call blocks, so it runs on a worker thread and reports back with 1000 or 1001.
		// If the dialog was cancelled, nothing is posted, although the folder may still be created
		// on the server.
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {

			@Override
			public void run() {
				try {
					m_DropboxAPI.createFolder(createFolderPath);
					if(!boolCancelLoading){
						Message msg=handlerFragmentChild.obtainMessage();
						msg.what=1000;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					if(!boolCancelLoading){
						e.printStackTrace();
						Message msg=handlerFragmentChild.obtainMessage();
						msg.what=1001;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}

	//
	// 选择和多选的界面
	//
	private void showEditMode(){
		try {
			// Edit mode removes long-press menus and pull-to-refresh, and swaps the filter and
			// path bars for the multi-select bar. Leaving it restores them and clears the
			// selection, so a selection never outlives edit mode.
			if (boolEditMode) {
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);

				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);

				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			} else {
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);

				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			// 编辑模式，隐藏其它界面
			getHoldingActivity().setMainFooterViewVisibility(boolEditMode?false:true);
			// 更新
			mQuickAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showEditModeOperitionToolsBar(){
		// The bottom bar shows only in edit mode, with at least one item selected and no folder
		// among the selected items.
		try {
			if (!boolEditMode) {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			} else {
				if (m_ListFileModel_NetworkDisksSelected!=null
						&& m_ListFileModel_NetworkDisksSelected.size()>0) {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					// 判断是否有文件夹
					boolean boolHasDir=false;
					for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
						if(item.isDir()){
							boolHasDir=true;
							break;
						}
					}
					if (boolHasDir) {
						viewOperationToolBarBottom.setVisibility(View.GONE);
					}else {
						viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					}
				}else {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//
	// 过滤和选择窗口
	//
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	/**
	 * Filter label last chosen. It stays empty until the first choice, and filterFileModelsShow
	 * treats an empty label like the all label.
	 */
	private String strSelectFilter="";
	private String strSelectSort="";
	/**
	 * Key passed to FileUtils.sortFileModel_NetworkDiskList. The popup sets it to fileName,
	 * fileDate, fileSize or fileType.
	 */
	private String strSortValue="fileName";
	private boolean boolSortAsc=true;
	private void showPopupWindowFilterAndSort(View view,List<String> listData,String strSelectValue){
		// The same popup serves both the filter bar and the sort bar. The id of the view clicked
		// tells the callback which kind of label value is.
		mPopupWindowsFileFilter=new PopupWindowsFileFilter(mContext, view, listData, strSelectValue);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

			@Override
			public void onPopupSelectItem(View parentView, String value) {
				if (parentView.getId()==R.id.textViewFileFilter) {
					// 过滤
					strSelectFilter=value;
					textViewFileFilter.setText(value);
					//Filter file by filetype
					filterFileModelsShow(value);
					// The sort is applied again because filtering replaces
					// m_ListFileModel_NetworkDisks with a list in listing order.
					sortFileModelsShow();
					// 友盟统计数据
					if(value.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_ALL");
					}else if(value.equalsIgnoreCase("DWG")){
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWG");
					}else if(value.equalsIgnoreCase("OCF")){
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_OCF");
					}else if(value.equalsIgnoreCase("DXF")){
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DXF");
					}else if(value.equalsIgnoreCase("DWS")){
						JNIMethodCall.setUmengDataAnalysis("CALL_FILTER_DWS");
					}
				}else if (parentView.getId()==R.id.textViewFileSort) {
					//排序
					strSelectSort=value;
					textViewFileSort.setText(value);
					if(value.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
						// Every sort choice flips the direction, even when switching to a
						// different key. Starting from ascending, picking name sorts descending;
						// picking name again sorts ascending.
						boolSortAsc=boolSortAsc?false:true;
						strSortValue="fileDate";
						sortFileModelsShow();
						//友盟统计数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					}else if(value.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
						boolSortAsc=boolSortAsc?false:true;
						strSortValue="fileName";
						sortFileModelsShow();
						//友盟统计数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					}else if(value.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
						boolSortAsc=boolSortAsc?false:true;
						strSortValue="fileSize";
						sortFileModelsShow();
						//友盟统计数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					}else if(value.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
						boolSortAsc=boolSortAsc?false:true;
						strSortValue="fileType";
						sortFileModelsShow();
						//友盟统计数据
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					//刷新UI
					if(boolSortAsc){
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
					}else{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	//
	// 文件过滤
	//
	private void filterFileModelsShow(String strFilterValue){
		try {
			// An empty filter or the all label shows every row, folders included. Any other value
			// keeps only files whose stored type equals it ignoring case, so folders drop out. For
			// example, DWG keeps "a.dwg" and "b.DWG" but drops "c.dxf" and all folders.
			if(!TextUtils.isEmpty(strFilterValue)&&
					!strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
				List<FileModel_NetworkDisk> tempListFileModels=new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksFilterAll) {
					if (!item.isDir()) {
						if (item.getFileType().equalsIgnoreCase(strFilterValue)) {
							tempListFileModels.add(item);
						}
					}
				}
				m_ListFileModel_NetworkDisks=tempListFileModels;
			}else {
				// This is the same list object as the unfiltered list, so the in-place sort that
				// follows also reorders that list.
				m_ListFileModel_NetworkDisks=m_ListFileModel_NetworkDisksFilterAll;
			}
			if(m_ListFileModel_NetworkDisks==null){
				m_ListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//
	// 排序
	//
	private void sortFileModelsShow(){
		try {
			if(m_ListFileModel_NetworkDisks==null){
				m_ListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
			}
			// The list is sorted in place and then handed to the adapter, so model order and
			// adapter positions stay equal.
			FileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView(View view) {
		try {
			//
			// 编辑模式
			//
			viewOperationToolBarTop=view.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom=view.findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			// The bottom toolbar starts hidden; showEditModeOperitionToolsBar decides its
			// visibility from then on.
			setViewTouchEvent(viewOperationToolBarBottom);
			// 显示控制
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll=(CheckBox)viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount=(TextView)viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checked selects every shown file, skipping folders; unchecked clears the
					// selection. Either way refreshFileModelSelected then works out the checkbox
					// and count again from the lists.
					if(checkBoxSelectAll.isChecked()){
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					}else{
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			// The three buttons share one listener, which switches on the view id.
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			//
			// 公共控制
			//
			imageViewFolderAdd=(ImageView)view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch=(ImageView)view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode=(ImageView)view.findViewById(R.id.imageViewFileShowMode);
			// init
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//友盟数据统计
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
					// 搜索
					Intent intent=new Intent(mContext, FileSearchDropboxActivity.class);
					// The search starts in the open folder. Request 122 makes onActivityResult
					// refetch that folder, whatever the result code.
					intent.putExtra("File_search_root", currentPath.get(0));
					startActivityForResult(intent, 122);
				}
			});
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Switching mode builds a new adapter over the current rows, so nothing is
					// refetched.
					isGridView=isGridView?false:true;
					if (isGridView) {
						//友盟数据统计
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});

			//
			// 过滤和排序的界面的控制
			//
			textViewFileFilter=(TextView)view.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			textViewFileSort=(TextView)view.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// The label starts as name, which matches the initial strSortValue of fileName.
			strSelectSort=mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);

			//
			// 文件展示和数据处理
			//
			appDataShow_ListView=(ListView)view.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			appDataShow_GridView=(GridView)view.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			swipeRefreshLayoutList=(SwipeRefreshLayout) ViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled. The scroll listener turns it on only while the
			// first row is at the top, and showEditMode turns it on or off by mode.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// A pull refetches the open folder. The spinner stops when the handler, login
					// or the offline path calls hideDataLoadingProgress or formatDropboxData.
					swipeRefreshLayoutList.setRefreshing(true);
					getDropboxEntryNetwork(currentPath.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				}
				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});

			swipeRefreshLayoutGrid=(SwipeRefreshLayout) ViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getDropboxEntryNetwork(currentPath.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				}
				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutGrid.setEnabled(true);
					} else {
						swipeRefreshLayoutGrid.setEnabled(false);
					}
				}
			});			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addFileModelSelected(List<FileModel_NetworkDisk> list){
		// Replaces the selection with every file in the list, skipping folders. A null list keeps
		// the current selection but still refreshes the rows and counters.
		if(list!=null){
			m_ListFileModel_NetworkDisksSelected.clear();
			for (FileModel_NetworkDisk fileModel : list) {
				if (!fileModel.isDir()) {
					m_ListFileModel_NetworkDisksSelected.add(fileModel);
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}
	private void addFileModelSelected(FileModel_NetworkDisk fileModel){
		// Duplicates are not checked here. The item-click caller only adds after
		// checkFileModelSelected returns false.
		m_ListFileModel_NetworkDisksSelected.add(fileModel);
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	private void removeFileModelSelected(FileModel_NetworkDisk fileModel){
		if(m_ListFileModel_NetworkDisksSelected!=null && fileModel!=null){
			int size=m_ListFileModel_NetworkDisksSelected.size();
			// Searches from the end and removes only the first match found, comparing network
			// paths ignoring case.
			for (int i = size-1; i >=0 ; i--) {
				if(fileModel.getFilePath_network()
						.equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFilePath_network())){
					m_ListFileModel_NetworkDisksSelected.remove(i);
					break;
				}
			}
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	private void clearFileModelSelected(){
		if(m_ListFileModel_NetworkDisksSelected!=null){
			m_ListFileModel_NetworkDisksSelected.clear();
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	/**
	 * Select-all is shown as checked when at least one item is selected and the selection is no
	 * smaller than the shown count minus the shown folders. Example: 5 shown, 2 folders, 3 selected
	 * gives 5-2=3 <= 3, so it is checked.
	 */
	private void refreshFileModelSelected(){
		if(m_ListFileModel_NetworkDisks==null){
			m_ListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
		}
		if(m_ListFileModel_NetworkDisksSelected==null){
			m_ListFileModel_NetworkDisksSelected=new ArrayList<FileModel_NetworkDisk>();
		}
		boolean boolSelectAll=false;
		if(m_ListFileModel_NetworkDisks!=null){
			int intShownFolderCount=0;
			for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
				if (item.isDir()) {
					intShownFolderCount++;
				}
			}
			if(m_ListFileModel_NetworkDisksSelected.size()>0 &&
					m_ListFileModel_NetworkDisks.size()-intShownFolderCount<=m_ListFileModel_NetworkDisksSelected.size()){
				boolSelectAll=true;
			}
		}
		if(boolSelectAll){
			checkBoxSelectAll.setChecked(true);
		}else{
			checkBoxSelectAll.setChecked(false);
		}
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		showEditModeOperitionToolsBar();
	}
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel){
		// Linear scan by network path, ignoring case. A null model gives false.
		boolean boolCheck=false;
		if(m_ListFileModel_NetworkDisksSelected!=null && fileModel!=null){
			for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
				if(fileModel.getFilePath_network().equalsIgnoreCase(item.getFilePath_network())){
					boolCheck=true;
					break;
				}
			}
		}
		return boolCheck;
	}

	//
	// 获取数据
	//
	private void getDropboxEntryNetwork(String strNetworkDir) {
		// The breadcrumbs are rebuilt first, so they follow currentPath even when the fetch then
		// fails or login starts.
		loadFilePathData();
		try {
			// Logged in and online: DropboxDownloadEntry fetches the folder and replies through
			// the handler, for example with 200. Logged in but offline: the cached listing for
			// that folder is shown, which is empty if it was never cached. Not logged in: login
			// starts instead.
			if (boolLoggedIn) {
				if(showNetworkState()) {
					// download
					DropboxDownloadEntry download = new DropboxDownloadEntry(mContext,handlerFragmentChild, m_DropboxAPI, strNetworkDir);
					download.execute();
				}else {
					// 无网络时使用缓存数据
					m_ListDropboxFileInfos=getCacheDropboxDataToLocal(strNetworkDir);
					formatDropboxData();
				}
			} else {
				// Log in and get feenode data
				loginDropbox();	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ----------------------------------------------
	// DropBox获取的数据转化
	// ----------------------------------------------
	private List<DropboxAPI.Entry> getCacheDropboxDataToLocal(String cacheKey) {
		// 取出数据
		SharedPreferences settings_history = mContext.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
		// A missing key returns "[]", which has no brace, so parsing is skipped. A missing folder
		// and an empty cached folder both give an empty list.
		String strJson=settings_history.getString(cacheKey, "[]");
		List<DropboxAPI.Entry> listDropboxInfo=new ArrayList<DropboxAPI.Entry>();
		if (!TextUtils.isEmpty(strJson) && strJson.contains("{") && strJson.contains("}")) {
			listDropboxInfo = JSON.parseObject(strJson,new TypeReference<List<DropboxAPI.Entry>>() {});
		}
		return listDropboxInfo;
	}
	private void setCacheDropboxDataToLocal(String cacheKey, List<DropboxAPI.Entry> listDropboxInfo) {
		// A null list is stored as an empty JSON array, so later reads give an empty list rather
		// than a missing key.
		if (listDropboxInfo==null) {
			listDropboxInfo=new ArrayList<DropboxAPI.Entry>();
		}
		String strJson = JSON.toJSONString(listDropboxInfo);
		// 保存数据
		SharedPreferences shp_rencentFiles = mContext.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_APPEND);
		shp_rencentFiles.edit().putString(cacheKey, strJson).commit();
	}
	private void setCacheDropboxNetworkModelOne(String filePath_network,FileModel_NetworkDisk fileData){
		// Shares the preferences file with folder listings but is keyed by a file's network path.
		// A null model writes nothing, and any earlier value stays.
		if (fileData!=null) {
			try {
				String strJson = JSON.toJSONString(fileData);
				SharedPreferences shp_rencentFiles = mContext.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_APPEND);
				shp_rencentFiles.edit().putString(filePath_network, strJson).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private FileModel_NetworkDisk getCacheDropboxNetworkModelOne(String filePath_network){
		// Returns null when the key is missing, the stored value has no braces, or parsing throws.
		String strJson="";
		try {
			SharedPreferences settings_history = mContext.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_APPEND);
			strJson=settings_history.getString(filePath_network, "");
			if (!TextUtils.isEmpty(strJson) && strJson.contains("{") && strJson.contains("}")) {
				return JSON.parseObject(strJson,FileModel_NetworkDisk.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private String getCacheDropboxFilePathOne(String filePath_network){
		// Gives the local path recorded for a remote file, or "" when no model is cached or
		// reading fails.
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk_Old=getCacheDropboxNetworkModelOne(filePath_network);
			if(fileModel_NetworkDisk_Old!=null){
				return fileModel_NetworkDisk_Old.getFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/*
	 *获取Dropbox文件是否下载{0:未同步,1:同步状态良好,2:只有网络有效,3:只有本地有效,4:网络和本地文件都有效}
	 */
	private int getDropboxFileState(String filePath_network,long fileSize){
		// Stays 0 when no model is cached, when the cached local file no longer exists, or when
		// anything throws, for example a null stored MD5 reaching equalsIgnoreCase.
		int intStatus=0;
		try {
			// Get Local Files Data
			FileModel_NetworkDisk fileModel_NetworkDisk_Old=getCacheDropboxNetworkModelOne(filePath_network);
			if(fileModel_NetworkDisk_Old!=null){
				String filePath=fileModel_NetworkDisk_Old.getFilePath();
				if(FileUtils.isFileExist(filePath)){
					String strFileMD5_Old=fileModel_NetworkDisk_Old.getFileMD5_Old();
					String strFileMD5_Now=FileUtils.getFileMD5(filePath);//获取文件信息的md5
					long fileSize_Old=fileModel_NetworkDisk_Old.getFileSize();
					// Compares the stored MD5 with the file now on disk, and the stored size with
					// the remote size passed in. Example with stored 2048 bytes and MD5 m1: disk
					// MD5 m1 and remote 4096 gives 3; disk MD5 m2 and remote 2048 gives 2; both
					// changed gives 4; neither gives 1.
					if(!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now) && fileSize_Old!=fileSize){
						intStatus=4;
					}else if (fileSize_Old!=fileSize) {
						intStatus=3;
					}else if(!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)) {
						intStatus=2;
					}else {
						intStatus=1;
					}
					// Save Local FielPath
					fileModel_NetworkDisk_Old.setFilePath(filePath);
					setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk_Old);
				}else{	
					setCacheDropboxNetworkModelOne(filePath_network, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intStatus;
	}
	//
	// 数据转化
	//
	private int intFolderCount=1;
	/**
	 * Rebuilds the shown models from m_ListDropboxFileInfos. Only folders and supported file types
	 * are kept. Folders are counted into intFolderCount. The current
	 * filter and sort are then applied again.
	 */
	private void formatDropboxData() {
		try {
			// Reset before the loop and raised once per folder kept below.
			intFolderCount=0;
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (m_ListDropboxFileInfos==null) {
				m_ListDropboxFileInfos=new ArrayList<DropboxAPI.Entry>();
			}
			// Temp Data
			List<FileModel_NetworkDisk> tempListFileModels=new ArrayList<FileModel_NetworkDisk>();
			// Format Now Data
			for (DropboxAPI.Entry ent : m_ListDropboxFileInfos) {
				// Get Network FilePath
				String filePath_network=ent.path==null?"":ent.path;
				String fileName=FileUtils.getFileName(filePath_network);
				// Entries that are neither folders nor a supported type are dropped here. They
				// never become rows and are not counted.
				if (ent.isDir || ApplicationStone.getInstance().isSupportFileType_All(filePath_network)) {
					// Get Base Data
					String fileIcon="";									// 文件Icon-//----file_icon	0
					String filePath=ent.path==null?"":ent.path;			// 文件路径-//----file_path	1
					// The entry's modified text is turned into epoch milliseconds. The date sort
					// uses this value, and the shown date text is built from it.
					long fileDate = RESTUtility.parseDate(ent.modified).getTime();		// 文件时间-//----file_date	2
					String fileDateShow = DateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);//----fileDateShow		3
					long fileSize=ent.bytes;							// 文件大小-//----file_size	4
					String fileSizeShow=FileUtils.formatFileSize(fileSize);//----fileSizeShow		5
					int fileState=ent.isDir ? -1 : 0;				// 文件本地存储状态{-1:文件夹,0:未同步,1:同步状态良好,2:只有网络有效,3:只有本地有效,4:网络和本地文件都有效}//----file_state	6
					String fileType=FileUtils.getFileExtensionNoPoint(filePath_network);	//----file_type7 --// 文件类型
					boolean isDir = ent.isDir;								//----isDir			8
					boolean isDownload = false;								//----isDownload	9
					// Update  fileIcon、fileState、isDownload
					if (!ent.isDir) {
						// For files, the local state and the cached local path replace the
						// defaults. filePath becomes "" when nothing is cached, and isDownload is
						// true for any state from 1 to 4.
						fileState=getDropboxFileState(filePath_network,fileSize);
						filePath=getCacheDropboxFilePathOne(filePath_network);
						isDownload=(fileState>0)?true:false;
						if (isDownload) {
							// 获取文件图标
							if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
								fileIcon=ApplicationStone.getInstance()
										.getJNIDWGFileIcon(filePath);
							}
						}else {
							fileIcon="";
						}
					}else {
						intFolderCount++;
					}
					//创建对象
					FileModel_NetworkDisk fileData = new FileModel_NetworkDisk();
					fileData.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox));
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
					tempListFileModels.add(fileData);
				}
			}
			// 请求Icon图标
			getHoldingActivity().loadNetDiskThumbnailPic(tempListFileModels);
			// Both fields point to the same new list until filterFileModelsShow picks a filtered
			// copy.
			m_ListFileModel_NetworkDisks=tempListFileModels;
			m_ListFileModel_NetworkDisksFilterAll=tempListFileModels;
			// 执行过滤操作
			filterFileModelsShow(strSelectFilter);
			// 执行排序操作
			sortFileModelsShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//
	// 动态创建Adapter
	//
	private void setDataAdapter() {
		// A new adapter is built on every switch. mQuickAdapter therefore always belongs to the
		// visible view, and every later replaceAll and notify goes to that view.
		if (isGridView) {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter=getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter=getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter(){
		// The two adapters differ only in the item layout; both bind their rows through
		// HelperHolderView.
		QuickAdapter<FileModel_NetworkDisk> quickAdapter;
		if (isGridView) {
			quickAdapter=new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper,item);
				}
			};
		} else {
			quickAdapter=new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper,item);
				}
			};
		}
		return quickAdapter;
	}

	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item){
		try {
			// Every field is set on each bind, because adapters reuse row views. A field left
			// unset would keep the values of an earlier row.
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}

			if(item!=null){
				// check
				if(checkFileModelSelected(item)){
					helper.setChecked(R.id.checkBoxFileSelect, true);
				}else{
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				// Data
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				if (item.isDir()) {
					if(boolEditMode){
						// In edit mode a folder's checkbox is INVISIBLE, which keeps its space but
						// lets it show no check. Item clicks ignore folders in edit mode.
						helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					if(boolEditMode){
						helper.setVisible(R.id.checkBoxFileSelect, true);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);
					}
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}
				// The row position is stored as the tag, so ListItemClickListener can find the
				// model in m_ListFileModel_NetworkDisks.
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
				// Icon
				int fileState=item.getFileState();
				boolean isDownload=item.isDownload();
				int intDefaultResId=FileUtils.getFileIcon(item.isDir(), item.getFileName());
				// The default type icon is set first, so a reused row never keeps another file's
				// thumbnail. Picasso then loads the thumbnail file over it, using the same icon as
				// placeholder and error image.
				helper.setImageResource(R.id.imageViewFileIcon, intDefaultResId);
				if (isDownload) {
					if (ApplicationStone.getInstance()
							.isSupportFileType_Dwg(item.getFileType())) {
						if (!TextUtils.isEmpty(item.getFileIcon())) {
							Picasso.with(mContext).load(new File(item.getFileIcon()))
							.placeholder(intDefaultResId)
							.error(intDefaultResId)
							.into((ImageView) helper.getView(R.id.imageViewFileIcon));
						}
					}
				} else {
					if(item.isDir()){
						helper.setImageResource(R.id.imageViewFileIcon, R.drawable.folder_icon);
					}
				}
				// Folders carry state -1, which falls to default and hides the state icon. States
				// 2, 3 and 4 share the sync icon.
				switch (fileState) {
				case 0:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
					break;
				case 2:
				case 3:
				case 4:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				default:
					helper.setVisible(R.id.imageViewFileState, false);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//
	// 当前路径
	//
	private void initFilePathView(View view) {
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLayoutManager);
			// Breadcrumb binding by position. 0 shows its text as is, 1 is always the root and
			// shows the Dropbox label, and deeper entries show only their last path segment.
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					if(helper.getPosition()==0){
						helper.setText(R.id.textViewValue, item);
					}else if (helper.getPosition()==1) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_dropbox));
					} else {
						helper.setText(R.id.textViewValue, FileUtils.getFileName(item));
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Position 0 leaves Dropbox for the net disk main screen. Otherwise size minus
					// position entries come off the front of the stack. Example: currentPath
					// ["/a/b", "/a", "/"] with "/a" at position 2 removes 1 entry, leaving ["/a",
					// "/"], and loads "/a".
					if(position==0){
						backToNetDiskMain();
					}else{
						int size=currentPath.size();
						int removeCount=size-position;
						for (int i = removeCount; i > 0; i--) {
							currentPath.remove(0);
						}
						getDropboxEntryNetwork(listFilePathShow.get(position));
					}
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					return true;
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent motionevent) {
					switch (motionevent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Sets the ApplicationStone flag while a finger is down on the bar and
						// clears it on lift. Returning false passes the event on.
						ApplicationStone.getInstance()
						.onChildViewTouchScoll = true;
						LogUtils.d("Stone", "child Touch="
								+ ApplicationStone.getInstance()
								.onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_UP:
						ApplicationStone.getInstance()
						.onChildViewTouchScoll = false;
						LogUtils.d("Stone", "child Touch="
								+ ApplicationStone.getInstance()
								.onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_MOVE:
						LogUtils.d("Stone", "child Touch="
								+ ApplicationStone.getInstance()
								.onChildViewTouchScoll);
						break;
					}
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void loadFilePathData() {
		try {
			if (listFilePathShow==null) {
				listFilePathShow = new ArrayList<String>();
			}
			// Reverses the stack and puts the choose label in front. Example: currentPath ["/a/b",
			// "/a", "/"] gives ["choose", "/", "/a", "/a/b"], so position 1 is always "/".
			listFilePathShow.clear();
			int size=currentPath.size();
			for (int i = size-1; i >=0; i--) {
				listFilePathShow.add(currentPath.get(i));
			}
			listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
			mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
			mQuickAdapterRecyclerView.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//
	// 长按、多选、以及操作的点击事件
	//
	private AdapterView.OnItemClickListener OnItemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				// An empty row list returns early. Otherwise position indexes
				// m_ListFileModel_NetworkDisks, which holds the adapter's order.
				if (m_ListFileModel_NetworkDisks==null || m_ListFileModel_NetworkDisks.size()==0) {
					return;
				}
				if (boolEditMode) {
					// 多选操作
					if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
						if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
							removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						} else {
							addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						}
					}
				}else {
					// 开启SavedFile
					boolean isDownload=m_ListFileModel_NetworkDisks.get(position)
							.isDownload();
					boolean isDir=m_ListFileModel_NetworkDisks.get(position)
							.isDir();
					// Downloaded files open from their local path, whatever their sync state. A
					// folder is pushed onto currentPath and loaded. Any other file is downloaded
					// with boolItemClick true, but only when the network is available.
					if (isDownload) {
						String filePath=m_ListFileModel_NetworkDisks.get(position)
								.getFilePath();
						FileUtils.openFileByApp(mContext, "netdisk", filePath, false, 110);
					} else {
						String filePath_network=m_ListFileModel_NetworkDisks.get(position)
								.getFilePath_network();
						if(isDir){
							currentPath.add(0, filePath_network);
							getDropboxEntryNetwork(currentPath.get(0));
						}else{
							if (showNetworkState()) {
								downloadDropboxFiles(true,m_ListFileModel_NetworkDisks.get(position));
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private AdapterView.OnItemLongClickListener OnItemLongClickListene=new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Returning true consumes the long press in both modes, so no item click follows it.
			// The menu opens only outside edit mode and with network.
			if (!boolEditMode) {
				if (showNetworkState()) {
					showDialogOperatioMenus(position);
				}
			}
			return true;
		}
	};

	private View.OnClickListener ListItemClickListener=new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId()==R.id.imageViewFileState) {
				// The tag holds the row position set in HelperHolderView. The state chooses the
				// dialog: 0 asks to download, 1 only toasts, and 2 to 4 ask to sync, each with its
				// own message.
				int pos=Integer.parseInt(v.getTag().toString());
				int fileState=m_ListFileModel_NetworkDisks.get(pos).getFileState();
				String filePath_network=m_ListFileModel_NetworkDisks.get(pos).getFilePath_network();
				switch (fileState) {
				case 0:
					showDialogState1(false, m_ListFileModel_NetworkDisks.get(pos));
					break;
				case 1:
					showDialogState2(false, filePath_network);
					break;
				case 2:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(pos),mContext.getResources().getString(R.string.networkdisk_operation_sync1));
					break;
				case 3:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(pos),mContext.getResources().getString(R.string.networkdisk_operation_sync2));
					break;
				case 4:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(pos),mContext.getResources().getString(R.string.networkdisk_operation_sync3));
					break;
				default:
					break;
				}
				// States above 1 all need a sync, and for them one extra event name is sent
				// through JNIMethodCall.
				if(fileState>1){
					// 点红色感叹号
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
				}
			}
		}
	};

	private View.OnClickListener FileOperationOnClickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// All three actions need network. A null argument tells sync, move and delete to act
			// on the current selection.
			if (showNetworkState()) {
				if (v.getId()==R.id.buttonOperationSync) {
					//友盟统计数据
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
					syncNetworkFiles(false, null);
				}else if (v.getId()==R.id.buttonOperationMove){
					//友盟统计数据
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
					moveDropboxFiles(null);
				}else if (v.getId()==R.id.buttonOperationDelete){
					//友盟统计数据
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
					showDialogDeleteNetwork(null);
				}
			}
		}
	};

	//
	// 操作界面
	//
	private List<String> listFilePathShow=new ArrayList<String>();
	/**
	 * Holds the menu ids of the open dialog, so the click callback can map a clicked position back
	 * to a string id.
	 */
	private int[] intOperationMenus=null;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	private void showDialogOperatioMenus(final int index) {
		// Folders get no menu at all. The dialog is dismissed after every choice, including
		// cancel.
		if (!m_ListFileModel_NetworkDisks.get(index).isDir()) {
			intOperationMenus=AppConstants.MENUS_TAB_NETDISK_ALL;
			mCustomDialogOperationMenus=new CustomDialogOperationMenus(mContext, intOperationMenus);
			mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {

				@Override
				public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id) {
					switch (intOperationMenus[position]) {
					case R.string.detail:
						//友盟数据统计
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.sync:
						syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.rename:
						renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.move:
						moveDropboxFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.delete:
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
						break;
					case R.string.cancel:
						//友盟统计数据
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						mCustomDialogOperationMenus.dismiss();
						break;
					default:
						break;
					}
					mCustomDialogOperationMenus.dismiss();
				}
			});
			mCustomDialogOperationMenus.show();
		}
	}

	private void backToNetDiskMain() {
		try {
			// Finds the parent tab by its simple class name as tag, and does nothing if that
			// fragment is not found.
			FragmentTab3 fragmentTabMain=(FragmentTab3)getActivity().getSupportFragmentManager()
					.findFragmentByTag(FragmentTab3.class.getSimpleName());
			if (fragmentTabMain!=null) {
				fragmentTabMain.showNetDiskMain(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 搜索
		if (requestCode == 122) {
			getDropboxEntryNetwork(currentPath.get(0));
		}
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 109:
				getDropboxEntryNetwork(currentPath.get(0));
				break;
			case 110:
				// 110 is the value passed to FileUtils.openFileByApp. The rows are rebuilt from
				// the current entries, which reads every cached file's local MD5 again, without a
				// network call.
				formatDropboxData();
				break;
			case 121:
				getDropboxEntryNetwork(currentPath.get(0));
				// 清空选中数据
				clearFileModelSelected();
				break;

			default:
				break;
			}
		}
	}

	//
	// 创建文件夹操作
	//
	private void showDialogFolderAdd(){
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 友盟统计
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
							String strDialogValue = builder.getEditText().getText().toString().trim();
							if (!TextUtils.isEmpty(strDialogValue)) {
								// The duplicate check covers only folders in the last unfiltered
								// listing, comparing names ignoring case. A file with the same
								// name does not block creation.
								for (FileModel_NetworkDisk itemData : m_ListFileModel_NetworkDisksFilterAll) {
									if (itemData.isDir() && itemData.getFileName().equalsIgnoreCase(strDialogValue)) {
										ToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
										return;
									}
								}
								// 不存在，直接创建
								if (currentPath.get(0).endsWith("/")) {
									createFolder(currentPath.get(0)+strDialogValue);
								} else {
									createFolder(currentPath.get(0)+"/"+strDialogValue);
								}
								// 关闭窗口
								dialog.dismiss();
							} else {
								// 提示对话框
								ToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
							}
						}
					}).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			dialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	//
	// 文件状态处理
	//
	private void downloadDropboxFiles(boolean boolItemClick,FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			if(boolItemClick){
				// The model is cached before the download starts, so the 201 reply can find it by
				// network path and fill in the local size, path and MD5.
				setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
				// download
				DropboxDownloadFile download = new DropboxDownloadFile(mContext, handlerFragmentChild, m_DropboxAPI,fileModel_NetworkDisk,strNetworkDiskName,boolItemClick,null);
				download.execute();
			}else{
				setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
				// download
				DropboxDownloadFile download = new DropboxDownloadFile(mContext, handlerFragmentChild, m_DropboxAPI,fileModel_NetworkDisk,strNetworkDiskName,false,null);
				download.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadDropboxFiles(boolean boolItemClick,FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			if (showNetworkState()) {
				// Uploads into the open folder. Offline, or with the local file missing, it posts
				// 402 with the local path, so a running sync still moves on.
				File file = new File(fileModel_NetworkDisk.getFilePath());
				if (file.exists()) {
					DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerFragmentChild, m_DropboxAPI,currentPath.get(0), file);
					upload.execute();
					return;
				}
			}
			Message message=handlerFragmentChild.obtainMessage();
			message.what=402;
			message.obj=String.valueOf(fileModel_NetworkDisk.getFilePath());
			handlerFragmentChild.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogState1(final boolean boolOnItemClick,final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// 网络是否OK
			if(showNetworkState()){
				// An item click downloads at once. From the state icon, a confirmation comes
				// first, and cancelling it does nothing.
				if(boolOnItemClick){
					checkDownloadFiles(boolOnItemClick,fileModel_NetworkDisk);
				}else{
					// do something for custom dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(getResources().getString(R.string.app_name));
					builder.setMessage(getResources().getString(R.string.networkdisk_operation_gray));
					builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							checkDownloadFiles(boolOnItemClick,fileModel_NetworkDisk);
						}
					});
					builder.setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setCancelable(false);
					builder.create().show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogState2(boolean boolOnItemClick,String filePath_network) {
		try {
			// With an item click, the recorded local copy opens. From the state icon, only an
			// in-sync toast shows.
			if(boolOnItemClick){
				String filePath = getCacheDropboxFilePathOne(filePath_network);
				FileUtils.openFileByApp(mContext, "netdisk", filePath, false, 110);
			}else{
				String msg = mContext.getResources().getString(R.string.networkdisk_operation_green);
				ToastUtils.showToastPublicBottom(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, String syncMsg) {
		// An item click while offline falls back to opening the local copy. Otherwise, with an
		// item click or with network, a confirmation is shown, and OK syncs just this file.
		if(boolOnItemClick && !showNetworkState()){
			showDialogState2(true, fileModel_NetworkDisk.getFilePath_network());
		}else{
			if(boolOnItemClick || showNetworkState()){
				try {
					// do something for custom dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(getResources().getString(R.string.app_name));
					builder.setMessage(syncMsg);
					builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
						}
					});
					builder.setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setCancelable(false);
					builder.create().show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	//----------------------------------------------------------------------
	//
	//	同步
	//
	/************************************************************************/
	//---
	//
	// 成功获取到同步的数据
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	private void syncNetworkFiles(boolean boolOnItemClick,FileModel_NetworkDisk fileModel_NetworkDisk){
		//友盟数据统计
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// The queue is a fresh copy of the selection, or holds the single file, so later selection
		// changes do not affect a running sync. Clearing the cancel flag lets the handler keep
		// calling syncFileTask.
		syncListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
		if (fileModel_NetworkDisk==null) {
			for (FileModel_NetworkDisk data : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(data);
			}
		}else {
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}
		boolSyncTaskCancelStutas=false;
		syncFileTask(boolOnItemClick);
	}

	//同步的任务
	private boolean boolSyncTaskCancelStutas=true;
	/**
	 * Works the queue one file at a time while boolSyncTaskCancelStutas is false. It takes the
	 * head, starts the action for its state, and removes it. Transfers reply through the handler,
	 * which calls back in for the next file. An empty queue closes the dialogs, sets the flag back
	 * to true and refetches the open folder.
	 */
	private void syncFileTask(boolean boolOnItemClick){
		if(!boolSyncTaskCancelStutas){
			if(syncListFileModel_NetworkDisks!=null && syncListFileModel_NetworkDisks.size()>0) {
				FileModel_NetworkDisk itemData=syncListFileModel_NetworkDisks.get(0);
				int fileState=itemData.getFileState();
				String filePath_network=itemData.getFilePath_network();
				String filePath = getCacheDropboxFilePathOne(filePath_network);
				// The thumbnail for the local path is cleared first, because the local file is
				// about to be replaced or uploaded.
				getHoldingActivity().clearThumbnailPic(filePath);
				switch (fileState) {
				case 0://未同步
					checkDownloadFiles(boolOnItemClick, itemData);
					break;
				case 1://同步状态良好,
					break;
				case 2://只有网络有效
					uploadDropboxFiles(boolOnItemClick, itemData);
					break;
				case 3://只有本地有效
					downloadDropboxFiles(boolOnItemClick, itemData);
					break;
				// Both sides changed. The local copy is renamed with the conflict suffix and a
				// unique number, then moved to the conflict folder. The remote version is then
				// downloaded. Example: "a.dwg" becomes "a_<conflict>.dwg", or "a_<conflict>_1.dwg"
				// when that name is taken.
				case 4:
					//本地文件修改时间重命名
					String fileExtension = FileUtils.getFileExtensionPoint(filePath);
					String fileNameNew = FileUtils.getFileNameNoExtension(filePath) + "_"
							+ mContext.getString(R.string.networkdisk_conflict);
					fileNameNew = chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameNew, fileExtension);
					FileUtils.renameFile(filePath, fileNameNew);
					FileUtils.moveFileTo(FileUtils.getFilePathOfParent(filePath)+fileNameNew,FOLDERCONFLICT_PATH);
					//下载最新的文件
					downloadDropboxFiles(boolOnItemClick, itemData);
					break;
				default:
					break;
				}
				// The head is removed right after dispatch, before any reply arrives, so the next
				// call already takes the next file.
				syncListFileModel_NetworkDisks.remove(0);
				// State 1 needs no transfer, so the next file starts at once. Every other state
				// waits for a handler message to call back in.
				if(fileState==1){
					syncFileTask(false);
				}
			}else{
				//同步列表处理完毕
				hideDataLoadingProgress();
				hideProgressTask();
				boolSyncTaskCancelStutas=true;
				//重新获取最新的数据
				getDropboxEntryNetwork(currentPath.get(0));
			}	
		}
	}

	/**
	 * 获取不存在文件名
	 */
	private static final String FILENAME_SEQUENCE_SEPARATOR = "_";
	/**
	 * Seeded from uptime. It only widens the numeric steps between candidate names.
	 */
	private static Random sRandom = new Random(SystemClock.uptimeMillis());
	/**
	 * folderPath is joined to the name with no separator, so it must end with one for the check to
	 * look inside it. If "name.ext" is free it is returned unchanged. Otherwise "_" is appended
	 * and numbers are tried. Example: with "a.dwg" and "a_1.dwg" taken, it returns "a_2.dwg".
	 */
	private String chooseUniqueFilename(String folderPath,String filename, String extension) {
		String combine = filename + extension;
		if (new File(folderPath+combine).exists()) {
			filename += FILENAME_SEQUENCE_SEPARATOR;
			int magnitude = 1;
			// Nine tries per magnitude from 1 to 10^8, so at most 81 names are tried. The step is
			// 1 at magnitude 1, which gives 1 to 9, then a random 1 to magnitude, so the numbers
			// spread out as they grow.
			for (int sequence = 1; magnitude < 1000000000; magnitude *= 10) {
				for (int iteration = 0; iteration < 9; ++iteration) {
					combine = filename + sequence + extension;
					if (!FileUtils.isFileExist(folderPath+combine)) {
						return combine;
					}
					sequence += sRandom.nextInt(magnitude) + 1;
				}
			}
		}

		return combine;
	}

	//
	// 备份下载过的文件
	//
	private void backupDownloadFiles(String filePath){
		// Copies the file into the backup root and renames it to its MD5 plus ".bak".
		// checkDownloadFiles finds such backups by the MD5 of their content, not by their name.
		String fileName=FileUtils.getFileName(filePath);//获取文件名称
		String fileMD5=FileUtils.getFileMD5(filePath);//获取文件信息的md5
		String strAppBackupRoot=ApplicationStone.getInstance().getAppBackupPathRoot();
		// copy to backup
		FileUtils.copyFileTo(filePath, strAppBackupRoot);
		// rename
		FileUtils.renameFile(strAppBackupRoot+fileName, fileMD5+".bak");//以md5命名
	}
	private void checkDownloadFiles(boolean boolOnItemClick,FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// 检查备份下载数据
			boolean boolCheck=false;
			String filePathCheck="";
			// Looks for a backup whose content MD5 equals the file's stored MD5. A missing stored
			// MD5 or an empty backup folder goes straight to a remote download.
			if (fileModel_NetworkDisk!=null && !TextUtils.isEmpty(fileModel_NetworkDisk.getFileMD5_Old())) {
				String fileMD5_Old=fileModel_NetworkDisk.getFileMD5_Old();
				File[] listDownloadFiles=new File(
						ApplicationStone.getInstance().getAppBackupPathRoot()).listFiles();
				if(listDownloadFiles!=null&&listDownloadFiles.length>0){
					for (File item : listDownloadFiles) {
						if (fileMD5_Old.equalsIgnoreCase(FileUtils.getFileMD5(item.getPath()))) {
							// 找到匹配的文件
							boolCheck=true;
							filePathCheck=item.getPath();
							break ;
						}
					}
				}
			}
			if (boolCheck) {
				// 下载备份文件
				showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName());
				long fileSize=fileModel_NetworkDisk.getFileSize();
				// Shows a third of the size as progress before the copy. For 1000 bytes, integer
				// division gives 333, then 1000 once the copy is done.
				showProgressTaskValue(fileSize, fileSize/3*1);
				String refid=fileModel_NetworkDisk.getRefid();
				String fileName=fileModel_NetworkDisk.getFileName();
				// 本地根路径
				String strSaveLocalFolder=FOLDERDOWNLOAD_PATH+File.separator+refid+File.separator;
				FileUtils.createDir(strSaveLocalFolder);
				// copy to download
				FileUtils.copyFileTo(filePathCheck, strSaveLocalFolder);
				// rename
				String strFilePathNew=FileUtils.renameFile(strSaveLocalFolder+FileUtils.getFileName(filePathCheck), fileName);
				// 修改文件路径
				fileModel_NetworkDisk.setFilePath(strFilePathNew);
				// Records the restored file's MD5 and path in the cache. The file's state becomes
				// 1 if its size matches the remote entry.
				fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(strFilePathNew));
				setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
				showProgressTaskValue(fileSize, fileSize);
				// 300 continues a sync; 301 comes from an item click and makes the handler open
				// strFilePathNew.
				if (!boolOnItemClick) {
					Message message=handlerFragmentChild.obtainMessage();
					message.what=300;
					message.obj=strFilePathNew;
					handlerFragmentChild.sendMessage(message);
				}else{
					Message message=handlerFragmentChild.obtainMessage();
					message.what=301;
					message.obj=strFilePathNew;
					handlerFragmentChild.sendMessage(message);
				}
			}else{
				// 下载远程文件
				downloadDropboxFiles(boolOnItemClick,fileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message message=new Message();
			message.what=310;
			handlerFragmentChild.sendMessage(message);
		}
	}

	//
	// 文件详情
	//
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel){
		// The open folder and the model go to the detail screen. Request 109 refetches the folder
		// when it returns RESULT_OK.
		Intent intent=new Intent(mContext, FileDetailDropboxActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", currentPath.get(0));
		intent.putExtra("extra_file_netdisk_model", fileModel);
		startActivityForResult(intent, 109);
	}

	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk){	
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 友盟统计
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

							String strDialogValue = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(strDialogValue)) {
								ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
							} else {
								// The typed name always keeps the old file type: input "b" for
								// "a.dwg" becomes "b.dwg". It is joined to the parent of the old
								// network path with File.separator.
								strDialogValue=strDialogValue+"."+fileModel_NetworkDisk.getFileType();
								String oldName=fileModel_NetworkDisk.getFilePath_network();
								String newName=FileUtils.getFilePathOfParent(fileModel_NetworkDisk.getFilePath_network())+File.separator+strDialogValue;
								renameBaiduFiles(oldName,newName);
								dialog.dismiss();
							}
						}
					}).setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			// The edit box starts with the current name without its extension, and the cursor
			// placed at the end.
			builder.getEditText().setText(FileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			ViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogEdit.showDialog(builder);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动操作
	 * @param fileModel_NetworkDisk
	 */
	private void moveDropboxFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			// A null model moves every selected file. FileUploadDropboxActivity receives their
			// network paths, and request 121 refetches the folder and clears the selection on
			// RESULT_OK.
			List<String> listFilePaths=new ArrayList<String>();
			if(fileModel_NetworkDisk==null){
				for (FileModel_NetworkDisk data : m_ListFileModel_NetworkDisksSelected) {
					listFilePaths.add(data.getFilePath_network());
				}
			}else{
				listFilePaths.add(fileModel_NetworkDisk.getFilePath_network());
			}
			//跳转页面
			Intent intent=new Intent(mContext, FileUploadDropboxActivity.class);
			intent.putExtra("file_operation_type", mContext.getString(R.string.move));//操作类型
			intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除云盘文件或文件夹
	 * @param fileModel_NetworkDisk
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// A null model deletes the selection. Nothing is deleted until OK is pressed.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(getResources().getString(R.string.delete))
					.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							//友盟数据统计
							JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
							hideDataLoadingProgress();
							// 执行删除
							deleteDropboxFiles(fileModel_NetworkDisk);
						}
					}).setNegativeButton(getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void renameBaiduFiles(final String oldName,final String newName){
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {

			@Override
			public void run() {
				try {
					if(!boolCancelLoading){
						Message msg=handlerFragmentChild.obtainMessage();
						msg.what=800;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					if(!boolCancelLoading){
						e.printStackTrace();
						Message msg=handlerFragmentChild.obtainMessage();
						msg.what=801;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}

	private void deleteDropboxFiles(final FileModel_NetworkDisk fileModel_NetworkDisk){
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {

			@Override
			public void run() {
				try {
					// Deletes one path at a time on a worker thread. The first failure skips the
					// rest and posts 901, and deletions already done stay done. When the loading
					// dialog was cancelled, no message is posted either way.
					if(fileModel_NetworkDisk==null){
						for (FileModel_NetworkDisk data : m_ListFileModel_NetworkDisksSelected) {
							m_DropboxAPI.delete(data.getFilePath_network());
						}
					}else{
						m_DropboxAPI.delete(fileModel_NetworkDisk.getFilePath_network());
					}
					if(!boolCancelLoading){
						Message msg=handlerFragmentChild.obtainMessage();
						msg.what=900;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					if(!boolCancelLoading){
						e.printStackTrace();
						Message msg=handlerFragmentChild.obtainMessage();
						msg.what=901;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		// On that event code, the grid view is passed to the activity's onScreenChangen again, as
		// is done when the views are set up.
		switch (event.getCode()) {
		case 2236962:
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;

		default:
			break;
		}
	}
}
