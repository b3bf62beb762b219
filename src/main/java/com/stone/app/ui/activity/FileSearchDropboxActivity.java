/*
 * Searches one Dropbox folder's listing for files whose names contain the typed text, shows the
 * matches in a list or grid, and runs download, upload, sync, move, rename, delete and detail
 * actions on them. Network work runs in DropboxDownloadEntry, DropboxDownloadFile,
 * DropboxUploadFile or pool threads. Each of these reports back by posting a numeric what code to
 * handlerFragmentChild, which updates caches and calls formatDropboxData to rebuild the visible
 * models. SharedPreferences hold the OAuth2 token in one store and, under CACHE_KEY_DROPBOX_DATA,
 * both the raw listing per folder and a per-file JSON model keyed by network path that records the
 * local copy and its MD5. currentPath.get(0) is the folder used by every listing, upload and
 * refresh, and sync jobs run as a queue that advances one item per success message.
 */
package com.stone.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.squareup.picasso.Picasso;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.NoDataTipsWidget;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FileSearchDropboxActivity extends BaseActivity {
	/** 文件名序号分隔符 "_" **/
	private static final String FILENAME_SEQUENCE_SEPARATOR = "_";
	/**
	 * Intent extra key holding the Dropbox folder to search; onCreate falls back to "/" when the
	 * extra is absent.
	 */
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	/**
	 * Static preference names; loadDropboxInfo, getAccessToken and setAccessToken each rebuild
	 * both from the ApplicationStone prefix plus the disk name before any preference access, so
	 * these starting values are replaced before use.
	 */
	public static String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox_";
	public static String ACCESS_KEY_NAME_DROPBOX = "ACCESS_KEY_DROPBOX_";
	/**
	 * Seeded from uptime and used only by chooseUniqueFilename to jump the sequence number when a
	 * candidate name is taken.
	 */
	private static Random sRandom = new Random(SystemClock.uptimeMillis());

	private Context mContext;
	/**
	 * Rebuilt by setAccessToken whenever a non-empty token is stored, and buildSession copies
	 * mAccessToken into each new session, so API calls use the token stored most recently.
	 */
	private DropboxAPI<AndroidAuthSession> m_DropboxAPI;
	private boolean boolLoggedIn;
	/**
	 * Raw entries of the last listing, filled from message 200 or, when offline, from the local
	 * cache; formatDropboxData converts them into display models.
	 */
	private List<DropboxAPI.Entry> m_ListDropboxFileInfos = new ArrayList<DropboxAPI.Entry>();
	/**
	 * The filtered and sorted list currently bound to the adapter; adapter positions from clicks
	 * index straight into it.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Name of the preference file that caches both folder listings and per-file models;
	 * loadDropboxInfo appends the disk name.
	 */
	private String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData_";
	private String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal_";
	/**
	 * Empty means no login; buildSession copies it into every session it creates.
	 */
	private String mAccessToken = "";
	/**
	 * Chooses which of the two views and refresh layouts is active; setDataAdapter and
	 * hideDataLoadingProgress read it.
	 */
	private boolean isGridView = false;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private CustomDialogOperationMenus mCustomDialogOperationMenus;
	/**
	 * Files ticked in edit mode; membership is tested by network path, compared ignoring case.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	private GridView appDataShow_GridView;
	private ListView appDataShow_ListView;
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	private EditText editTextSearchValue;
	private TextView textViewFileFilter;
	private TextView textViewFileSort;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	/**
	 * Full search result before the type filter; filterFileModelsShow derives the shown list from
	 * it.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	private boolean boolEditMode = false;
	private View viewOperationToolBarTop;
	private View viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	/**
	 * Folder stack with the current folder at index 0; opening a folder pushes its path to the
	 * front.
	 */
	private List<String> currentPath = new ArrayList<String>();
	private String strNetworkDiskName;
	/**
	 * Local folders for downloaded files and for local copies set aside during a sync conflict,
	 * both resolved in loadDropboxInfo.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	private String strSearchFileRoot = "";
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	/**
	 * Set when the user cancels the loading dialog; background threads check it before posting a
	 * result, so a cancelled operation's outcome is dropped without a toast.
	 * showDataLoadingProgress resets it.
	 */
	private boolean boolCancelLoading = false;
	/**
	 * Created with the no-argument constructor during activity construction, so it binds to the
	 * main looper and every case below runs on the UI thread.
	 */
	public Handler handlerFragmentChild = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			/** 切换编辑模式 **/
			case 1:
				// Code 1 flips edit mode and lets showEditMode redraw the bars and items.
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			/** 检查Dropbox授权结果，未获取到AccessToken则继续检查 **/
			case 444:
				checkDropboxLogin();
				if (TextUtils.isEmpty(mAccessToken)) {
					// Polls every 2000 ms until the OAuth2 flow has produced a token;
					// checkDropboxLogin stores it and the polling stops once mAccessToken is
					// non-empty.
					handlerFragmentChild.sendEmptyMessageDelayed(444, 2000);
				}
				break;
			/** 获取Dropbox云端数据 成功 **/
			case 200:
				hideDataLoadingProgress();
				try {
					// Reset first so a null payload or a failed cast leaves an empty listing
					// instead of the previous one.
					m_ListDropboxFileInfos = new ArrayList<DropboxAPI.Entry>();
					if (null != msg.obj) {
						m_ListDropboxFileInfos = (List<DropboxAPI.Entry>) msg.obj;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Stores the fresh listing under the current folder path so getDropboxEntryNetwork
				// can show it again when offline.
				setCacheDropboxDataToLocal(currentPath.get(0),
						m_ListDropboxFileInfos);
				formatDropboxData();
				break;
			/** Dropbox操作失败 **/
			case 400:
				hideDataLoadingProgress();
				try {
					if (null != msg.obj) {
						String errorMessage = msg.obj.toString();
						LogUtils.e("Dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(
								R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			/** dropbox下载文件成功 **/
			case 201:
				hideDataLoadingProgress();
				try {
					if (null != msg.obj) {
						String filePath = msg.obj.toString();
						String filePath_network = "";
						// Joins folder and file name with exactly one slash: folder "/" with
						// "a.dwg" gives "/a.dwg", folder "/docs" gives "/docs/a.dwg"; this must
						// match the key the model was cached under.
						if (currentPath.get(0).endsWith("/")) {
							filePath_network = currentPath.get(0);
						} else {
							filePath_network = currentPath.get(0) + "/";
						}
						filePath_network += FileUtils.getFileName(filePath);
						// Records the downloaded file's local path and MD5 in its cached model, so
						// getDropboxFileState later reports state 1 while the local copy stays
						// unchanged.
						FileModel_NetworkDisk fileModel_NetworkDisk = getCacheDropboxNetworkModelOne(filePath_network);
						if (null != fileModel_NetworkDisk) {
							fileModel_NetworkDisk.setFilePath(filePath);
							fileModel_NetworkDisk.setFileMD5_Old(FileUtils
									.getFileMD5(filePath));
							setCacheDropboxNetworkModelOne(filePath_network,
									fileModel_NetworkDisk);
						}
						clearThumbnailPic(filePath);
						formatDropboxData();
						// 点击条目下载的文件直接打开
						if (msg.arg1 == 100) {
							FileUtils.openFileByApp(mContext, "netdisk",
									filePath, false, 110);
						} else {
							ToastUtils.showToastPublic(getResources()
									.getString(R.string.toast_downloadsuccess));
						}
						// 批量同步
						if (!boolSyncTaskCancel) {
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			/** dropbox下载文件失败 **/
			case 401:
				hideDataLoadingProgress();
				try {
					if (null != msg.obj) {
						String errorMessage = msg.obj.toString();
						LogUtils.e("Dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(
								R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			/** dropbox上传文件成功 **/
			case 202:
				hideDataLoadingProgress();
				try {
					if (null != msg.obj) {
						ToastUtils.showToastPublic(getResources().getString(
								R.string.toast_uploadsuccess));
						String filePath = msg.obj.toString();
						String filePath_network = "";
						if (currentPath.get(0).endsWith("/")) {
							filePath_network = currentPath.get(0);
						} else {
							filePath_network = currentPath.get(0) + "/";
						}
						filePath_network += FileUtils.getFileName(filePath);
						FileModel_NetworkDisk fileModel_NetworkDisk = getCacheDropboxNetworkModelOne(filePath_network);
						// Stores the uploaded file's current size so that, once the listing
						// reports the same size, getDropboxFileState yields 1 instead of 3.
						if (null != fileModel_NetworkDisk) {
							fileModel_NetworkDisk.setFileSize(FileUtils
									.getFileSize(filePath, false));
							fileModel_NetworkDisk.setFilePath(filePath);
							fileModel_NetworkDisk.setFileMD5_Old(FileUtils
									.getFileMD5(filePath));
							setCacheDropboxNetworkModelOne(filePath_network,
									fileModel_NetworkDisk);
						}
						clearThumbnailPic(filePath);
						// The server content changed, so the listing is fetched again instead of
						// only reformatting the cached entries.
						getDropboxEntryNetwork(currentPath.get(0));
						// 批量同步
						if (!boolSyncTaskCancel) {
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			/** dropbox上传文件失败 **/
			case 402:
				hideDataLoadingProgress();
				try {
					if (null != msg.obj) {
						String errorMessage = msg.obj.toString();
						LogUtils.e("Dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(
								R.string.toast_uploadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			/** 本地备份复制成功或失败 **/
			case 300:
			// Codes 300, 301 and 310 come from checkDownloadFiles: 301 opens the copied file, 300
			// shows success and 310 shows a download failure; all three continue a running sync.
			case 301:
			case 310:
				hideProgressTask();
				hideDataLoadingProgress();
				try {
					formatDropboxData();
					if (msg.what == 301 && null != msg.obj) {
						FileUtils.openFileByApp(mContext, "netdisk",
								msg.obj.toString(), false, 110);
					} else {
						ToastUtils.showToastPublic(getResources().getString(msg.what == 310
								? R.string.toast_downloadfailed : R.string.toast_downloadsuccess));
					}
					if (!boolSyncTaskCancel) {
						syncFileTask(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Only hides the loading indicators.
			case 777:
				hideDataLoadingProgress();
				break;
			case 900:
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(
							R.string.toast_success));
					// After a delete the listing is refetched and the selection cleared, since the
					// selected paths no longer exist.
					getDropboxEntryNetwork(currentPath.get(0));
					clearFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 901:
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(
							R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1000:
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(
							R.string.toast_success));
					// Folder creation succeeded, so the current folder is listed again to show it.
					getDropboxEntryNetwork(currentPath.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1001:
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(
							R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before setDataAdapter and showEditMode because both use the views it
		// looks up, and showEditMode needs the adapter made by setDataAdapter.
		setContentLayout(R.layout.activity_file_search_netdisk);
		mContext = this;
		// The search root must be known before loadDropboxInfo pushes it onto currentPath.
		if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
			strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
		} else {
			strSearchFileRoot = "/";
		}
		initView();
		setDataAdapter();
		showEditMode();
		loadDropboxInfo();
		// Also called from onConfigurationChanged, so the grid is set up again after each
		// configuration change.
		onScreenChangen(appDataShow_GridView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onScreenChangen(appDataShow_GridView);
	}

	/**
	 * 加载Dropbox数据信息
	 */
	private void loadDropboxInfo() {
		// The disk name suffixes every preference file and key below, so each disk gets its own
		// token and cache stores.
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance()
				.getAppDropboxPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance()
				.getAppDropboxPathConflict(strNetworkDiskName);
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX
				+ strNetworkDiskName;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX
				+ strNetworkDiskName;
		CACHE_KEY_DROPBOX_DATA = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_DATA
				+ strNetworkDiskName;
		CACHE_KEY_DROPBOX_LOCAL = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_LOCAL
				+ strNetworkDiskName;

		// 初始化默认目录
		currentPath.clear();
		// 默认根目录
		currentPath.add(0, strSearchFileRoot);
		// On a failed key or scheme check this finishes the activity but does not return from
		// loadDropboxInfo, so the token steps below still run.
		checkAppKeySetup();
		//检查Token
		mAccessToken = getAccessToken(mContext);
		//session建立
		m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
		// Without a stored token the OAuth2 flow starts; with one, setAccessToken sets the login
		// flag, marks boolLoggedIn and rebuilds the API object with the token.
		if (TextUtils.isEmpty(mAccessToken)) {
			loginDropbox();
		} else {
			setAccessToken(mContext, mAccessToken);
		}
	}

	/**
	 * 链接Dropbox
	 */
	private void checkDropboxLogin() {
        try {
    		// The handler's 444 poll can arrive before any API object exists, so one is built from
    		// the current token if needed.
    		if(null == m_DropboxAPI){
    			m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
    		}
            //检查当前会话是否成功通过认证，并用auth token进行关联
            AndroidAuthSession session = m_DropboxAPI.getSession();
            // authenticationSuccessful turns true once the OAuth2 flow has returned to the app;
            // finishAuthentication must run before getOAuth2AccessToken gives a token.
            if (session.authenticationSuccessful()) {
                // MANDATORY call to complete auth.
                // Sets the access token on the session
                session.finishAuthentication();
                String oauth2AccessToken = session.getOAuth2AccessToken();
                // setAccessToken below rewrites the login flag from whether the token is empty, so
                // the value set in this branch is replaced.
                if(TextUtils.isEmpty(oauth2AccessToken)){
                	oauth2AccessToken="";
                	AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
                }else{
                	AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
                }
                // Provide your access token to the API object to access Dropbox
                // API calls.
                setAccessToken(mContext, oauth2AccessToken);
            } else {
                AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * 登录
	 */
	private void loginDropbox() {
		// Does nothing while offline, because showNetworkState returns false and shows a toast.
		hideDataLoadingProgress();
		if (showNetworkState()) {
			try {
				m_DropboxAPI.getSession().startOAuth2Authentication(mContext);
				// Starts the first poll; each 444 message checks the session and schedules the
				// next one while no token has been stored.
				handlerFragmentChild.sendEmptyMessageDelayed(444, 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检查AppKey配置
	 */
	private void checkAppKeySetup() {
		try {
			// Check to make sure that we have a valid APP_KEY and APP_SECRET
			if ("YOUR_DROPBOX_APP_KEY".startsWith("CHANGE")
					|| "YOUR_DROPBOX_APP_SECRET".startsWith("CHANGE")) {
				showToast(mContext.getResources().getString(R.string.toast_error));
				backToNetDiskMain();
				return;
			}

			// Check to make sure that we have a valid URI scheme since we're
			// using OAuth 2.0.
			Intent testIntent = new Intent(Intent.ACTION_VIEW);
			String scheme = "db-YOUR_DROPBOX_APP_KEY";
			String uri = scheme + "://" + 1 + "/test";
			testIntent.setData(Uri.parse(uri));
			if (mContext.getPackageManager().queryIntentActivities(testIntent, 0)
					.size() == 0) {
				showToast(mContext.getResources().getString(R.string.toast_error));
				backToNetDiskMain();
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建会话
	 * 
	 * @return
	 */
	private AndroidAuthSession buildSession() {
		// Android的APP开发者的key和secret
		AppKeyPair appKeyPair = new AppKeyPair(
				"YOUR_DROPBOX_APP_KEY",
				"YOUR_DROPBOX_APP_SECRET");
		// Each session starts with the current mAccessToken, which is empty before login.
		AndroidAuthSession session = new AndroidAuthSession(appKeyPair);
		session.setOAuth2AccessToken(mAccessToken);
		return session;
	}

	/**
	 * 获取token
	 */
	public static String getAccessToken(Context conetxt) {
		// Static, so it rebuilds the preference names itself and works even before loadDropboxInfo
		// has run; a missing key yields "" and clears the login flag.
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX
				+ ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX
				+ ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		SharedPreferences shp_rencentFiles = conetxt.getSharedPreferences(
				ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_APPEND);
		String oauth2AccessToken = shp_rencentFiles.getString(
				ACCESS_KEY_NAME_DROPBOX, "");
		if(!TextUtils.isEmpty(oauth2AccessToken)){
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
		}else{
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
		}
		return oauth2AccessToken;
	}

	/**
	 * 设置token
	 */
	private void setAccessToken(Context conetxt, String AccessToken) {
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX
				+ strNetworkDiskName;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX
				+ strNetworkDiskName;
		SharedPreferences shp_rencentFiles = conetxt.getSharedPreferences(
				ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_APPEND);
		// commit writes synchronously and stores even an empty token, which replaces any earlier
		// one.
		shp_rencentFiles.edit().putString(ACCESS_KEY_NAME_DROPBOX, AccessToken)
				.commit();
		mAccessToken = AccessToken;
		// boolLoggedIn and the shared login flag follow whether the token is empty; only a
		// non-empty token rebuilds the API object.
		boolLoggedIn = false;
		if (!TextUtils.isEmpty(mAccessToken)) {
			boolLoggedIn = true;
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
			m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
		} else {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
			showNetworkState();
		}
	}

	private void showToast(String msg) {
		ToastUtils.showToastPublic(msg);
	}

	@Override
	public boolean showNetworkState() {
		// Callers use the result as a gate; when offline it returns false after a bottom toast.
		boolean boolConnect = true;
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			boolConnect = false;
			ToastUtils.showToastPublicBottom(getString(R.string.toast_network));
		}
		return boolConnect;
	}

	/**
	 * 显示进度条
	 */
	private void showDataLoadingProgress() {
		try {
			// Clearing the flag here lets results of the new operation reach the handler again.
			boolCancelLoading = false;
			if (null == mCustomDialogLoading) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
						mContext).setTitle("").setCancelable(false).create();
				// The dialog is built once and reused; its cancel button hides both dialogs and
				// then sets boolCancelLoading so late background results are dropped.
				mCustomDialogLoading.getCancelButton().setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								hideDataLoadingProgress();
								hideProgressTask();
								boolCancelLoading = true;
							}
						});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏进度条
	 */
	private void hideDataLoadingProgress() {
		try {
			if (null != mCustomDialogLoading) {
				mCustomDialogLoading.dismiss();
			}
			// Only the visible refresh layout's spinner is stopped, chosen by isGridView.
			if (isGridView) {
				swipeRefreshLayoutGrid.setRefreshing(false);
			} else {
				swipeRefreshLayoutList.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示进度条
	 * 
	 * @param title
	 * @param message
	 */
	private void showProgressTask(String title, String message) {
		try {
			// Built once; its cancel button hides both dialogs and, when mHttpCancelable is set,
			// also marks the sync queue cancelled and cancels that request.
			if (null == mCustomDialogProgressTask) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask
						.setProgressStyle(1);
				mCustomDialogProgressTask
						.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
							@Override
							public void onClick(View v, String messageAll) {
								hideProgressTask();
								hideDataLoadingProgress();
								if (null != mHttpCancelable) {
									boolSyncTaskCancel = true;
									mHttpCancelable.cancel();
									hideDataLoadingProgress();
								}
							}
						});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(message);
			// Each task starts from zero progress because the dialog is reused between tasks.
			mCustomDialogProgressTask.setProgress(0, 0);
			if (null != mCustomDialogProgressTask
					&& !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示进度条进度
	 * 
	 * @param totle
	 * @param value
	 */
	private void showProgressTaskValue(long totle, long value) {
		// Does nothing when the task dialog was never created.
		if (null != mCustomDialogProgressTask) {
			mCustomDialogProgressTask.setProgress(totle, value);
		}
	}

	/**
	 * 隐藏进度条
	 */
	private void hideProgressTask() {
		if (null != mCustomDialogProgressTask) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/*
	 * 创建文件夹
	 */
	private void createFolder(final String createFolderPath) {
		showDataLoadingProgress();
		// The API call blocks, so it runs on an AppThreadManager thread and reports back with 1000
		// or 1001 unless loading was cancelled.
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_DropboxAPI.createFolder(createFolderPath);
					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 1000;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 1001;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}

	/**
	 * 显示编辑模式
	 */
	private void showEditMode() {
		try {
			// Edit mode turns off long-press menus and pull-to-refresh so taps only toggle
			// selection, and swaps the filter bar for the multi-select bar.
			if (boolEditMode) {
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
						.setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter)
						.setVisibility(View.GONE);
			} else {
				appDataShow_ListView
						.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView
						.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect)
						.setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter)
						.setVisibility(View.VISIBLE);
				// Leaving edit mode unticks select-all, empties the selection and hides the bottom
				// bar through showEditModeOperitionToolsBar.
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}
			// Rebinds every item so checkboxes appear or disappear with the mode.
			mQuickAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示编辑模式的操作条
	 */
	private void showEditModeOperitionToolsBar() {
		try {
			// The bottom bar is shown only in edit mode with at least one item selected and no
			// folder among the selected items.
			if (boolEditMode && null != m_ListFileModel_NetworkDisksSelected
					&& m_ListFileModel_NetworkDisksSelected.size() > 0) {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				// 选中项包含文件夹时隐藏操作条
				boolean boolHasDir = false;
				for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
					if (item.isDir()) {
						boolHasDir = true;
						break;
					}
				}
				if (boolHasDir) {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				} else {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示过滤PopupWindow
	 * 
	 * @param view
	 */
	private void showPopupWindowFilterAndSort(View view,
			List<String> listData, String strSelectValue) {
		// A new popup is made on each open, listing listData with strSelectValue marked as chosen.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view,
				listData, strSelectValue);
		mPopupWindowsFileFilter
				.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
					@Override
					public void onPopupSelectItem(View parentView, String arg) {
						// The anchor's id tells which popup was used: the filter label or the sort
						// label.
						if (parentView.getId() == R.id.textViewFileFilter) {
							// The chosen filter is kept so formatDropboxData reapplies it after
							// each new listing.
							strSelectFilter = arg;
							textViewFileFilter.setText(arg);
							filterFileModelsShow(arg);
							if (arg.equalsIgnoreCase(mContext
									.getString(R.string.filter_all))) {
								JNIMethodCall
										.setUmengDataAnalysis("CALL_FILTER_ALL");
							} else if (arg.equalsIgnoreCase("DWG")) {
								JNIMethodCall
										.setUmengDataAnalysis("CALL_FILTER_DWG");
							} else if (arg.equalsIgnoreCase("OCF")) {
								JNIMethodCall
										.setUmengDataAnalysis("CALL_FILTER_OCF");
							} else if (arg.equalsIgnoreCase("DXF")) {
								JNIMethodCall
										.setUmengDataAnalysis("CALL_FILTER_DXF");
							} else if (arg.equalsIgnoreCase("DWS")) {
								JNIMethodCall
										.setUmengDataAnalysis("CALL_FILTER_DWS");
							}
						} else if (parentView.getId() == R.id.textViewFileSort) {
							strSelectSort = arg;
							textViewFileSort.setText(arg);
							if (arg.equalsIgnoreCase(mContext
									.getString(R.string.sort_time))) {
								// Every pick of a sort option flips the direction, even a
								// different option; starting from ascending, the first pick sorts
								// descending and picking again sorts ascending.
								boolSortAsc=!boolSortAsc;
								strSortValue = "fileDate";
								sortFileModelsShow();
								JNIMethodCall
										.setUmengDataAnalysis("CALL_SORT_TIME");
							} else if (arg.equalsIgnoreCase(mContext
									.getString(R.string.sort_name))) {
								boolSortAsc=!boolSortAsc;
								strSortValue = "fileName";
								sortFileModelsShow();
								JNIMethodCall
										.setUmengDataAnalysis("CALL_SORT_NAME");
							} else if (arg.equalsIgnoreCase(mContext
									.getString(R.string.sort_size))) {
								boolSortAsc=!boolSortAsc;
								strSortValue = "fileSize";
								sortFileModelsShow();
								JNIMethodCall
										.setUmengDataAnalysis("CALL_SORT_SIZE");
							} else if (arg.equalsIgnoreCase(mContext
									.getString(R.string.sort_type))) {
								boolSortAsc=!boolSortAsc;
								strSortValue = "fileType";
								sortFileModelsShow();
								JNIMethodCall
										.setUmengDataAnalysis("CALL_SORT_TYPE");
							}
							// The icon shows the direction now in force.
							if (boolSortAsc) {
								textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
							}else{
								textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
							}
						}
					}
				});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * 显示过滤的文件
	 * 
	 * @param strFilterValue
	 */
	private void filterFileModelsShow(String strFilterValue) {
		try {
			// An empty filter or the "all" label shows the full result by sharing the FilterAll
			// list itself, so a later in-place sort reorders both.
			if (TextUtils.isEmpty(strFilterValue)
					|| strFilterValue.equalsIgnoreCase(mContext
							.getString(R.string.filter_all))) {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			} else {
				List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksFilterAll) {
					// Folders never pass a type filter; "DWG" keeps files whose type is "dwg" in
					// any letter case.
					if (!item.isDir()
							&& item.getFileType().equalsIgnoreCase(
									strFilterValue)) {
						tempListFileModels.add(item);
					}
				}
				m_ListFileModel_NetworkDisks = tempListFileModels;
			}
			// Keeps the adapter from being given a null list.
			if (null == m_ListFileModel_NetworkDisks) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示过滤后并且排序后的文件
	 */
	private void sortFileModelsShow() {
		try {
			if (null == m_ListFileModel_NetworkDisks) {
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			// Sorts the shown list in place by the field name in strSortValue and direction
			// boolSortAsc, then rebinds.
			FileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks,
					strSortValue, boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		try {
			showBaseHeader();
			getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppManager.getInstance().finishActivity();
				}
			});
			hideHeaderButtonRight(true);
			// 搜索输入框，过滤非法字符并控制搜索按钮的显示
			editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
			editTextSearchValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Removes characters that getFileNameFilterSearch rejects; setText fires this
					// callback again with text that is already filtered, so it stops after one
					// round.
					String strInputValue = editTextSearchValue.getText().toString();
					String strFilterValue = FileUtils.getFileNameFilterSearch(strInputValue);
					if (!strInputValue.equals(strFilterValue)) {
						editTextSearchValue.setText(strFilterValue);
						ViewUtils.setEditTextCursorToLast(editTextSearchValue);
					}
					// The search button is visible only while filtered text is present.
					View viewSearchNow = findViewById(R.id.imageViewFileSearchNow);
					if (TextUtils.isEmpty(strFilterValue)) {
						if (viewSearchNow.getVisibility() == View.VISIBLE) {
							viewSearchNow.setVisibility(View.GONE);
						}
					} else if (viewSearchNow.getVisibility() != View.VISIBLE) {
						viewSearchNow.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing the box also empties the shown results; both null checks guard
					// against clearing before any search.
					editTextSearchValue.setText("");
					if (null != m_ListFileModel_NetworkDisks && null != mQuickAdapter) {
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});
			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty input formats the cached entries, which gives an empty result; other
					// input fetches the folder, and message 200 then filters by the text.
					String searchValue = editTextSearchValue.getText().toString().trim();
					if (TextUtils.isEmpty(searchValue)) {
						formatDropboxData();
					} else {
						getDropboxEntryNetwork(currentPath.get(0));
					}
				}
			});
			// 编辑模式操作条
			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			// Both operation bars start hidden until edit mode and a selection bring them up.
			viewOperationToolBarBottom.setVisibility(View.GONE);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Select-all replaces the selection with every shown item; unticking empties
					// it.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync)
					.setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove)
					.setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)
					.setOnClickListener(FileOperationOnClickListener);
			imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
			// Adding folders and the separate search button are not offered on this screen.
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);
			// 切换列表和缩略图显示
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Switching view mode builds a new adapter bound to the current list for the
					// newly shown view.
					isGridView = !isGridView;
					if (isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,
							AppConstants.getFileFilterData(mContext),
							strSelectFilter);
				}
			});
			textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,
							AppConstants.getFileSortData(mContext),
							strSelectSort);
				}
			});
			// The starting label matches the default sort field "fileName".
			strSelectSort = mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);
			// 无数据提示
			NoDataTipsWidget noDataTipsView = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
			noDataTipsView.setText(mContext.getString(R.string.nodata_search));
			noDataTipsView.setImage(R.drawable.nodata_search);
			appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setEmptyView(noDataTipsView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(noDataTipsView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			// 下拉刷新，仅在列表滚动到顶部时可用
			swipeRefreshLayoutList = ViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			// Starts disabled; the scroll listener enables it only when the first item is at the
			// top and edit mode is off.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);
					getDropboxEntryNetwork(currentPath.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
				}
			});
			swipeRefreshLayoutGrid = ViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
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
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 条目点击：编辑模式下切换选中，否则打开、进入目录或下载
	 */
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position indexes the list bound to the adapter, which is
			// m_ListFileModel_NetworkDisks.
			FileModel_NetworkDisk itemData = m_ListFileModel_NetworkDisks.get(position);
			if (boolEditMode) {
				if (checkFileModelSelected(itemData)) {
					removeFileModelSelected(itemData);
				} else {
					addFileModelSelected(itemData);
				}
				showEditModeOperitionToolsBar();
			} else {
				// A file with a local copy opens at once; a folder is pushed onto currentPath and
				// listed; any other file is downloaded when online with the item-click flag set.
				if (itemData.isDownload()) {
					FileUtils.openFileByApp(mContext, "netdisk", itemData.getFilePath(), false, 110);
				} else if (itemData.isDir()) {
					currentPath.add(0, itemData.getFilePath_network());
					getDropboxEntryNetwork(currentPath.get(0));
				} else if (showNetworkState()) {
					downloadDropboxFiles(true, itemData);
				}
			}
		}
	};

	private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Returning true consumes the long press so no click follows; in edit mode nothing
			// opens.
			if (!boolEditMode) {
				showDialogOperatioMenus(position);
			}
			return true;
		}
	};

	private View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imageViewFileState) {
				// The tag holds the adapter position set in HelperHolderView.
				int pos = Integer.parseInt(v.getTag().toString());
				int fileState = m_ListFileModel_NetworkDisks.get(pos)
						.getFileState();
				String filePath_network = m_ListFileModel_NetworkDisks.get(pos)
						.getFilePath_network();
				// State 0 offers a download, 1 reports the file is up to date, and 2 to 4 ask to
				// sync with a message chosen by the kind of difference.
				switch (fileState) {
				case 0:
					showDialogState1(false,
							m_ListFileModel_NetworkDisks.get(pos));
					break;
				case 1:
					showDialogState2(false, filePath_network);
					break;
				case 2:
					showDialogState3(false,
							m_ListFileModel_NetworkDisks.get(pos),
							mContext.getResources().getString(
									R.string.networkdisk_operation_sync1));
					break;
				case 3:
					showDialogState3(false,
							m_ListFileModel_NetworkDisks.get(pos),
							mContext.getResources().getString(
									R.string.networkdisk_operation_sync2));
					break;
				case 4:
					showDialogState3(false,
							m_ListFileModel_NetworkDisks.get(pos),
							mContext.getResources().getString(
									R.string.networkdisk_operation_sync3));
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * 编辑模式底部操作条的点击
	 */
	private View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonOperationSync) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
				// Null arguments make sync, move and delete act on the whole selection.
				syncNetworkFiles(false, null);
			} else if (v.getId() == R.id.buttonOperationMove) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveDropboxFiles(null);
			} else if (v.getId() == R.id.buttonOperationDelete) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				showDialogDeleteNetwork(null);
			}
		}
	};

	private void addFileModelSelected(List<FileModel_NetworkDisk> list) {
		// A null list leaves the current selection unchanged; otherwise the selection becomes
		// exactly this list.
		if (null != list) {
			m_ListFileModel_NetworkDisksSelected.clear();
			m_ListFileModel_NetworkDisksSelected.addAll(list);
		}
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",
				m_ListFileModel_NetworkDisksSelected.size()));
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}

	private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
		// No duplicate check here; the click listener tests checkFileModelSelected first.
		m_ListFileModel_NetworkDisksSelected.add(fileModel);
		// Select-all is ticked once the selection count equals the shown count.
		if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected
				.size()) {
			checkBoxSelectAll.setChecked(true);
		}
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",
				m_ListFileModel_NetworkDisksSelected.size()));
	}

	private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
		if (null != m_ListFileModel_NetworkDisksSelected && null != fileModel) {
			// Removes only the first match from the end, matching network paths ignoring case.
			for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
				if (fileModel.getFilePath_network().equalsIgnoreCase(
						m_ListFileModel_NetworkDisksSelected.get(i)
								.getFilePath_network())) {
					m_ListFileModel_NetworkDisksSelected.remove(i);
					break;
				}
			}
		}
		// Any gap between the counts unticks select-all.
		if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected
				.size()) {
			checkBoxSelectAll.setChecked(false);
		}
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",
				m_ListFileModel_NetworkDisksSelected.size()));
	}

	private void clearFileModelSelected() {
		if (null != m_ListFileModel_NetworkDisksSelected) {
			m_ListFileModel_NetworkDisksSelected.clear();
		}
		mQuickAdapter.notifyDataSetChanged();
		textViewSelectCount.setText(String.format("(%d)",
				m_ListFileModel_NetworkDisksSelected.size()));
	}

	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
		boolean boolSelected = false;
		if (null == m_ListFileModel_NetworkDisksSelected || null == fileModel) {
			boolSelected = false;
		} else {
			// Matches by network path ignoring case rather than object identity, since the models
			// are rebuilt on each format.
			for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
				if (fileModel.getFilePath_network().equalsIgnoreCase(
						item.getFilePath_network())) {
					boolSelected = true;
					break;
				}
			}
		}
		return boolSelected;
	}

	/**
	 * 查询Dropbox列表
	 * 
	 * @param strNetworkDir
	 *            网盘查询的目录
	 */
	private void getDropboxEntryNetwork(String strNetworkDir) {
		// Online, the listing runs in DropboxDownloadEntry and returns through message 200 or 400;
		// offline, the cached listing for that folder is shown directly.
		if (showNetworkState()) {
			DropboxDownloadEntry download = new DropboxDownloadEntry(mContext,
					handlerFragmentChild, m_DropboxAPI, strNetworkDir);
			download.execute();
		} else {
			m_ListDropboxFileInfos = getCacheDropboxDataToLocal(strNetworkDir);
			formatDropboxData();
		}
	}

	private List<DropboxAPI.Entry> getCacheDropboxDataToLocal(String cacheKey) {
		List<DropboxAPI.Entry> listDropboxInfoCache = null;
		SharedPreferences shp_rencentFiles = mContext.getSharedPreferences(
				CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
		// The default "[]" has no braces, so a folder never cached, or cached as empty, returns a
		// new empty list without parsing.
		String json = shp_rencentFiles.getString(cacheKey, "[]");
		if (!TextUtils.isEmpty(json) && json.contains("{") && json.contains("}")) {
			listDropboxInfoCache = JSON.parseObject(json,
					new TypeReference<List<DropboxAPI.Entry>>() {
					});
		}
		return null == listDropboxInfoCache ? new ArrayList<DropboxAPI.Entry>()
				: listDropboxInfoCache;
	}

	private void setCacheDropboxDataToLocal(String cacheKey,
			List<DropboxAPI.Entry> listDropboxInfo) {
		// A null listing is stored as an empty JSON array.
		String json = JSON.toJSONString(null == listDropboxInfo ? new ArrayList<DropboxAPI.Entry>()
				: listDropboxInfo);
		SharedPreferences shp_rencentFiles = mContext.getSharedPreferences(
				CACHE_KEY_DROPBOX_DATA, Context.MODE_APPEND);
		shp_rencentFiles.edit().putString(cacheKey, json).commit();
	}

	private void setCacheDropboxNetworkModelOne(String filePath_network,
			FileModel_NetworkDisk fileData) {
		// A null model writes nothing, so the entry already under that path stays.
		if (null != fileData) {
			try {
				String json = JSON.toJSONString(fileData);
				SharedPreferences shp_rencentFiles = mContext
						.getSharedPreferences(CACHE_KEY_DROPBOX_DATA,
								Context.MODE_APPEND);
				shp_rencentFiles.edit().putString(filePath_network, json)
						.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private FileModel_NetworkDisk getCacheDropboxNetworkModelOne(
			String filePath_network) {
		FileModel_NetworkDisk fileModel_NetworkDisk = null;
		try {
			SharedPreferences shp_rencentFiles = mContext.getSharedPreferences(
					CACHE_KEY_DROPBOX_DATA, Context.MODE_APPEND);
			String json = shp_rencentFiles.getString(filePath_network, "");
			// Returns null when the path has no entry; a parse error is printed and also gives
			// null.
			if (!TextUtils.isEmpty(json) && json.contains("{")
					&& json.contains("}")) {
				fileModel_NetworkDisk = JSON.parseObject(json,
						FileModel_NetworkDisk.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileModel_NetworkDisk;
	}

	private String getCacheDropboxFilePathOne(String filePath_network) {
		// Gives "" when no model is cached for the path.
		String filePath = "";
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			if (null != fileModel_NetworkDisk_Old) {
				filePath = fileModel_NetworkDisk_Old.getFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}

	/**
	 * Compares the cached model with the local copy and the listing: 0 means no usable local copy,
	 * 1 same MD5 and size, 2 local MD5 changed with equal size, 3 size changed with equal MD5, 4
	 * both changed.
	 */
	private int getDropboxFileState(String filePath_network, long fileSize) {
		int intStatus = 0;
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			if (null != fileModel_NetworkDisk_Old) {
				String filePath = fileModel_NetworkDisk_Old.getFilePath();
				if (FileUtils.isFileExist(filePath)) {
					String strFileMD5_Old = fileModel_NetworkDisk_Old
							.getFileMD5_Old();
					String strFileMD5_Now = FileUtils.getFileMD5(filePath);
					long fileSize_Old = fileModel_NetworkDisk_Old.getFileSize();
					// Example: cached size 1000 with MD5 A, listing now 1200 and local MD5 B gives
					// 4; listing 1000 with local MD5 B gives 2; listing 1200 with local MD5 A
					// gives 3.
					if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)
							&& fileSize_Old != fileSize) {
						intStatus = 4;
					} else if (fileSize_Old != fileSize) {
						intStatus = 3;
					} else if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)) {
						intStatus = 2;
					} else {
						intStatus = 1;
					}
					// Writes the model back under the same network path after the check.
					fileModel_NetworkDisk_Old.setFilePath(filePath);
					setCacheDropboxNetworkModelOne(filePath_network,
							fileModel_NetworkDisk_Old);
				} else {
					// With the local file gone the state falls to 0 and the file is treated as not
					// downloaded.
					setCacheDropboxNetworkModelOne(filePath_network, null);
					intStatus = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intStatus;
	}

	/**
	 * Sort direction; each pick in the sort popup flips it.
	 */
	private boolean boolSortAsc = true;
	private String strSelectFilter = "";
	private String strSelectSort = "";
	private String strSortValue = "fileName";
	/**
	 * Menu ids for the long-press dialog, kept so the click callback can map a menu position back
	 * to an id.
	 */
	private int[] intOperationMenus = null;

	private void formatDropboxData() {
		try {
			String searchValue = editTextSearchValue.getText().toString().trim();
			// Asterisks are removed, so the text is matched literally as a substring.
			searchValue = searchValue.replace("*", "");
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			// Folder entries are skipped, so only files are ever listed.
			if (null == m_ListDropboxFileInfos) {
				m_ListDropboxFileInfos = new ArrayList<DropboxAPI.Entry>();
			}
			List<FileModel_NetworkDisk> tempListFileModels = new ArrayList<FileModel_NetworkDisk>();
			// An empty search leaves the result empty.
			if (!TextUtils.isEmpty(searchValue)) {
				for (DropboxAPI.Entry ent : m_ListDropboxFileInfos) {
					String filePath_network = (null == ent.path) ? "" : ent.path;
					String fileName = FileUtils.getFileName(filePath_network);
					if(ent.isDir){
						continue;
					}
					// Names match ignoring case, and files of types the app does not support are
					// skipped.
					if (fileName.toLowerCase().contains(searchValue.toLowerCase())) {
						if(!ent.isDir
								&& !ApplicationStone.getInstance().isSupportFileType_All(filePath_network)){
							continue;
						}
						String filePath = (null == ent.path) ? "" : ent.path;
						String fileIcon = "";
						// The Dropbox modified string is parsed by RESTUtility into epoch
						// milliseconds for sorting and display.
						long fileDate = RESTUtility.parseDate(ent.modified)
								.getTime();
						String fileDateShow = DateUtils
								.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
						long fileSize = ent.bytes;
						String fileSizeShow = FileUtils.formatFileSize(fileSize);
						int fileState = ent.isDir ? -1 : 0;
						String fileType = FileUtils
								.getFileExtensionNoPoint(filePath_network);
						boolean isDir = ent.isDir;
						boolean isDownload = false;
						if (!isDir) {
							// State and local path come from the per-file cache; any state above 0
							// means a local copy exists, which also allows a DWG icon path to be
							// fetched.
							fileState = getDropboxFileState(filePath_network,
									fileSize);
							filePath = getCacheDropboxFilePathOne(filePath_network);
							isDownload = fileState > 0 ? true : false;
							if (isDownload) {
								if (ApplicationStone.getInstance()
										.isSupportFileType_Dwg(fileType)) {
									fileIcon = ApplicationStone.getInstance()
											.getJNIDWGFileIcon(filePath);
								}
							} else {
								fileIcon = "";
							}
						}
						FileModel_NetworkDisk fileData = new FileModel_NetworkDisk();
						fileData.setNetdiskType(mContext
								.getString(R.string.networkdisk_dropbox));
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
			}
			// 加载缩略图预览
			loadNetDiskThumbnailPic(tempListFileModels);
			// Both fields point to the same new list; the saved filter and sort are then applied
			// on top of it.
			m_ListFileModel_NetworkDisks = tempListFileModels;
			m_ListFileModel_NetworkDisksFilterAll = tempListFileModels;
			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按List和Grid两种方式显示
	 */
	private void setDataAdapter() {
		// Each switch creates a fresh adapter bound to the current list and shows only the
		// matching refresh layout.
		if (isGridView) {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		} else {
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	// QuickAdapter
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
		QuickAdapter<FileModel_NetworkDisk> quickAdapter = null;
		// The two layouts differ, but both bind rows through HelperHolderView.
		if (isGridView) {
			quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext,
					R.layout.public_item_grid_netdisk,
					m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		} else {
			quickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext,
					R.layout.public_item_list_netdisk,
					m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper,
						FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}
			};
		}
		return quickAdapter;
	}

	private void HelperHolderView(BaseAdapterHelper helper,
			FileModel_NetworkDisk item) {
		try {
			// In edit mode the checkbox shows and the state icon stops taking clicks, so a tap
			// only toggles selection.
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			if (null != item) {
				if (checkFileModelSelected(item)) {
					helper.setChecked(R.id.checkBoxFileSelect, true);
				} else {
					helper.setChecked(R.id.checkBoxFileSelect, false);
				}
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				// Folders show neither size nor state icon.
				if (item.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}
				// Stores the position that ListItemClickListener reads back as the row index.
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState,
						ListItemClickListener);
				int fileState = item.getFileState();
				boolean isDownload = item.isDownload();
				// The type icon is set first so it shows even when no thumbnail is loaded.
				int intDefaultResId = FileUtils.getFileIcon(item.isDir(),
						item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, intDefaultResId);
				// For a downloaded DWG with an icon path, Picasso loads that file, using the type
				// icon as placeholder and on error.
				if (isDownload) {
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
						if(!TextUtils.isEmpty(item.getFileIcon())){
							Picasso.with(mContext)
							.load(new File(item.getFileIcon()))
							.placeholder(intDefaultResId)
							.error(intDefaultResId)
							.into((ImageView) helper.getView(R.id.imageViewFileIcon));
						}
					}
				} else {
					if (item.isDir()) {
						helper.setImageResource(R.id.imageViewFileIcon,
								R.drawable.folder_icon);
					}
				}
				// 0 marks a cloud-only file, 1 a local copy in step, 2 to 4 a copy needing sync;
				// any other value hides the icon.
				switch (fileState) {
				case 0:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_download);
					break;
				case 2:
				case 3:
				case 4:
					helper.setImageResource(R.id.imageViewFileState,
							R.drawable.netdisk_state_sync);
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

	private void showDialogOperatioMenus(final int index) {
		// Folders get no menu at all.
		if (!m_ListFileModel_NetworkDisks.get(index).isDir()) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
			mCustomDialogOperationMenus = new CustomDialogOperationMenus(
					mContext, intOperationMenus);
			mCustomDialogOperationMenus
					.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
						@Override
						public void onItemMenuClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The tapped menu position maps back through intOperationMenus to the
							// chosen string id; every action ends by dismissing the menu.
							switch (intOperationMenus[position]) {
							case R.string.cancel:
								JNIMethodCall
										.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
								mCustomDialogOperationMenus.dismiss();
								break;
							case R.string.delete:
								showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
								break;
							case R.string.detail:
								JNIMethodCall
										.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
								detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
								break;
							case R.string.move:
								moveDropboxFiles(m_ListFileModel_NetworkDisks.get(index));
								break;
							case R.string.rename:
								renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
								break;
							case R.string.sync:
								syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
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
		AppManager.getInstance().finishActivity();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 109 returns from the detail screen and 121 from the move screen, both followed by a
			// refetch, and 121 also clears the selection; 110 returns from opening a file and only
			// reformats, which reruns the MD5 and size checks.
			case 109:
				getDropboxEntryNetwork(currentPath.get(0));
				break;
			case 110:
				formatDropboxData();
				break;
			case 121:
				getDropboxEntryNetwork(currentPath.get(0));
				clearFileModelSelected();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 下载Dropbox文件到本地
	 */
	private void downloadDropboxFiles(boolean boolItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// Both branches cache the model before downloading so the 201 handler can find it by
			// network path; only the item-click flag passed to DropboxDownloadFile differs.
			if (boolItemClick) {
				// 缓存文件
				setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
				DropboxDownloadFile download = new DropboxDownloadFile(mContext, handlerFragmentChild,
						m_DropboxAPI, fileModel_NetworkDisk, strNetworkDiskName, boolItemClick, null);
				download.execute();
			} else {
				// 缓存文件 
				setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
				DropboxDownloadFile download = new DropboxDownloadFile(mContext, handlerFragmentChild,
						m_DropboxAPI, fileModel_NetworkDisk, strNetworkDiskName, false, null);
				download.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***
	 * 上传本地文件到Dropbox当前目录
	 */
	private void uploadDropboxFiles(boolean boolItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// Uploads the model's local file into the current folder and answers with 202 or 402;
			// nothing is posted when offline or when the file is missing.
			if (showNetworkState()) {
				File file = new File(fileModel_NetworkDisk.getFilePath());
				if (file.exists()) {
					DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerFragmentChild,
							m_DropboxAPI, currentPath.get(0), file);
					upload.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示状态灰色时的操作
	 */
	private void showDialogState1(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			if (showNetworkState()) {
				// An item tap downloads at once; otherwise a confirmation dialog must be accepted
				// first.
				if (boolOnItemClick) {
					checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mContext);
					builder.setTitle(getResources().getString(R.string.app_name));
					builder.setMessage(getResources().getString(R.string.networkdisk_operation_gray));
					builder.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									checkDownloadFiles(boolOnItemClick, fileModel_NetworkDisk);
								}
							});
					builder.setNegativeButton(
							getResources().getString(R.string.cad_cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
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

	/**
	 * 显示状态绿色时的操作
	 */
	private void showDialogState2(final boolean boolOnItemClick, String filePath_network) {
		try {
			// An item tap opens the cached local copy; otherwise the state is only explained in a
			// toast.
			if (boolOnItemClick) {
				String filePath = getCacheDropboxFilePathOne(filePath_network);
				FileUtils.openFileByApp(mContext, "netdisk", filePath, false, 110);
			} else {
				String msg = mContext.getResources().getString(
						R.string.networkdisk_operation_green);
				ToastUtils.showToastPublicBottom(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示状态蓝色时的操作
	 */
	private void showDialogState3(final boolean boolOnItemClick,
			final FileModel_NetworkDisk fileModel_NetworkDisk, String syncMsg) {
		// An offline item tap opens the local copy instead of syncing; otherwise, while online,
		// syncing needs confirmation.
		if (boolOnItemClick && !showNetworkState()) {
			showDialogState2(true,
					fileModel_NetworkDisk.getFilePath_network());
		} else if (boolOnItemClick || showNetworkState()) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle(getResources().getString(
						R.string.app_name));
				builder.setMessage(syncMsg);
				builder.setPositiveButton(getResources().getString(
						R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						syncNetworkFiles(boolOnItemClick, fileModel_NetworkDisk);
					}
				});
				builder.setNegativeButton(getResources().getString(
						R.string.cad_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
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

	/**
	 * Sync queue; the head is the item being processed and is removed once its transfer has
	 * started.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

	/**
	 * 
	 * @param boolOnItemClick
	 *            是否是点击条目，true是，false批量同步
	 * @param fileModel_NetworkDisk
	 *            要同步的文件，批量同步时为null
	 */
	private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// Builds a new queue, copying the selection when no single file is given.
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if (null == fileModel_NetworkDisk) {
			for (FileModel_NetworkDisk data : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(data);
			}
		} else {
			syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
		}
		// Clearing the cancel flag is what lets the 201, 202 and 300 cases continue the queue.
		boolSyncTaskCancel=false;
		boolSyncTaskRunning=true;
		syncFileTask(boolOnItemClick);
	}

	/**
	 * True while no sync is running or after one is cancelled.
	 */
	private boolean boolSyncTaskCancel = true;
	private boolean boolSyncTaskRunning = false;
	/**
	 * 依次同步队列中的第一个文件
	 * 
	 */
	private void syncFileTask(final boolean boolOnItemClick) {
		// A cancelled sync only marks itself stopped and leaves the rest of the queue unprocessed.
		if (boolSyncTaskCancel) {
			boolSyncTaskRunning=false;
		} else {
			if (null != syncListFileModel_NetworkDisks
					&& syncListFileModel_NetworkDisks.size() > 0) {
				FileModel_NetworkDisk itemData = syncListFileModel_NetworkDisks
						.get(0);
				int fileState = itemData.getFileState();
				String filePath_network = itemData.getFilePath_network();
				// The local path comes from the per-file cache so any stale thumbnail can be
				// cleared before it changes.
				String filePath = getCacheDropboxFilePathOne(filePath_network);
				// 同步时清理指定缩略图
				clearThumbnailPic(filePath);
				// State 0 downloads or restores from backup, 2 uploads the edited copy, 3
				// downloads the newer server copy, and 4 sets the local copy aside before
				// downloading.
				switch (fileState) {
				case 0:
					// 下载到本地
					checkDownloadFiles(boolOnItemClick, itemData);
					break;
				case 2:
					// 上传到网盘
					uploadDropboxFiles(boolOnItemClick, itemData);
					break;
				case 3:
					// 下载到本地
					downloadDropboxFiles(boolOnItemClick, itemData);
					break;
				case 4:
					// 冲突状态，需特殊处理
					String fileExtension = FileUtils
							.getFileExtensionPoint(filePath);// 扩展名
					// Example: "/sd/x/plan.dwg" becomes "plan_" plus the conflict word plus
					// ".dwg", with a number added when that name is already in the conflict
					// folder.
					String fileNameNew = FileUtils
							.getFileNameNoExtension(filePath)
							+ "_"
							+ mContext.getString(R.string.networkdisk_conflict);
					fileNameNew = chooseUniqueFilename(FOLDERCONFLICT_PATH,
							fileNameNew, fileExtension);// 文件名是新的
					FileUtils.renameFile(filePath, fileNameNew);

					// After the rename the file sits in its old folder under the new name and is
					// then moved into the conflict folder.
					String filePathNew = FileUtils.getFilePathOfParent(filePath)
							+ fileNameNew;
					// 冲突的文件移动到Conflict文件夹
					FileUtils.moveFileTo(filePathNew, FOLDERCONFLICT_PATH);
					// 将网盘上的文件下载到本地
					downloadDropboxFiles(boolOnItemClick, itemData);
					break;
				default:
					break;
				}
				syncListFileModel_NetworkDisks.remove(0);
				// Only an already-synced item moves straight on to the next one. The other
				// branches start an asynchronous transfer, and its success message (201 or 202)
				// continues the queue.
				if (fileState == 1) {
					syncFileTask(false);
				}
			} else {
				// An empty queue ends the sync: dialogs close, the flags return to idle and the
				// folder is listed again.
				hideDataLoadingProgress();
				hideProgressTask();
				boolSyncTaskCancel=true;
				boolSyncTaskRunning=false;
				getDropboxEntryNetwork(currentPath.get(0));
			}
		}
	}

	/**
	 * 选取文件名 通过文件存在然后获取不重名的文件 格式: file＿1.ext
	 * 
	 * @param folderPath
	 *            文件挂载目录
	 * @param filename
	 *            文件名称
	 * @param extension
	 *            扩展名
	 * @return 返回不重复的文件
	 */
	private String chooseUniqueFilename(String folderPath, String filename,
			String extension) {
		// folderPath is joined without a separator, so it must end with one.
		String fullFilename = filename + extension;
		if (new File(folderPath + fullFilename).exists()) {
			// 构造新文件名
			String s = filename + FILENAME_SEQUENCE_SEPARATOR;
			int sequence = 1;
			// Tries up to 81 names, nine for each magnitude 1 to 100000000; the step grows by a
			// random 1 to magnitude, so the first nine tries are _1 to _9 and later ones jump
			// further. With all taken, the last name tried is returned.
			for (int magnitude = 1; magnitude < 1000000000; magnitude *= 10) {
				for (int iteration = 0; iteration < 9; ++iteration) {
					fullFilename = s + sequence + extension;
					if (!FileUtils.isFileExist(folderPath + fullFilename)) {
						return fullFilename;
					}
					sequence += sRandom.nextInt(magnitude) + 1;
				}
			}
		}
		return fullFilename;
	}

	/**
	 * 备份下载的文件
	 * 
	 * @param filePath
	 */
	private void backupDownloadFiles(String filePath) {
		// The backup copy is renamed to its MD5 plus ".bak", which is how checkDownloadFiles later
		// finds it by content.
		String fileName = FileUtils.getFileName(filePath);
		String fileMD5 = FileUtils.getFileMD5(filePath);
		String strAppBackupRoot = ApplicationStone.getInstance()
				.getAppBackupPathRoot();
		FileUtils.copyFileTo(filePath, strAppBackupRoot);
		FileUtils.renameFile(strAppBackupRoot + fileName, fileMD5
				+ ".bak");
	}

	/**
	 * 下载Dropbox文件，本地备份中有相同MD5的文件时直接复制
	 * 
	 * @param boolOnItemClick
	 */
	private void checkDownloadFiles(boolean boolOnItemClick,
			FileModel_NetworkDisk fileModel_NetworkDisk) {
		String filePathCheck = "";
		boolean boolCheck = false;
		try {
			// Looks for a backup only when the model carries an earlier MD5; the first backup file
			// with that MD5, ignoring case, is used.
			if (null != fileModel_NetworkDisk
					&& !TextUtils
							.isEmpty(fileModel_NetworkDisk.getFileMD5_Old())) {
				String fileMD5_Old = fileModel_NetworkDisk.getFileMD5_Old();
				File[] listDownloadFiles = new File(ApplicationStone.getInstance().getAppBackupPathRoot()).listFiles();
				if (null != listDownloadFiles && listDownloadFiles.length > 0) {
					for (File item : listDownloadFiles) {
						if (fileMD5_Old.equalsIgnoreCase(FileUtils
								.getFileMD5(item.getPath()))) {
							filePathCheck = item.getPath();
							boolCheck = true;
							break;
						}
					}
				}
			}
			if (boolCheck) {
				// 复制备份文件并改为网盘上的文件名
				showProgressTask(mContext.getResources().getString(
						R.string.download), fileModel_NetworkDisk
						.getFileName());
				long fileSize = fileModel_NetworkDisk.getFileSize();
				// Shows a third of the size as done before copying: a 3000-byte file shows 1000 of
				// 3000, then 3000 of 3000 once copied.
				showProgressTaskValue(fileSize, fileSize / 3 * 1);
				String refid = fileModel_NetworkDisk.getRefid();
				String fileName = fileModel_NetworkDisk.getFileName();
				// The copy goes under the download folder in a subfolder named by the model's
				// refid, renamed to the file's network name.
				String strSaveLocalFolder = FOLDERDOWNLOAD_PATH + File.separator + refid + File.separator;
				FileUtils.createDir(strSaveLocalFolder);
				FileUtils.copyFileTo(filePathCheck, strSaveLocalFolder);
				String strFilePathNew = strSaveLocalFolder + FileUtils.getFileName(filePathCheck);
				strFilePathNew = FileUtils.renameFile(strFilePathNew, fileName);
				// The model then points at the new copy with its MD5, so getDropboxFileState
				// reports it in step.
				fileModel_NetworkDisk.setFilePath(strFilePathNew);
				fileModel_NetworkDisk.setFileMD5_Old(FileUtils
						.getFileMD5(strFilePathNew));
				// 缓存文件
				setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);
				showProgressTaskValue(fileSize, fileSize);
				// 300 continues a batch with a toast; 301 opens the copy for an item tap.
				if (!boolOnItemClick) {
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 300;
					message.obj = strFilePathNew;
					handlerFragmentChild.sendMessage(message);
				}else{
					Message message = handlerFragmentChild.obtainMessage();
					message.what = 301;
					message.obj = strFilePathNew;
					handlerFragmentChild.sendMessage(message);
				}
			} else {
				// 直接下载网盘文件
				downloadDropboxFiles(boolOnItemClick,
						fileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e) {
			// Only a missing resource is turned into message 310; other exceptions are not caught
			// in this method.
			e.printStackTrace();
			Message message = new Message();
			message.what = 310;
			handlerFragmentChild.sendMessage(message);
		}
	}

	/**
	 * 查看文件详情
	 * 
	 * @param fileModel
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
		// Passes the current folder and the model to the detail screen; a RESULT_OK reply on
		// request 109 refetches the listing.
		Intent intent = new Intent(mContext, FileDetailDropboxActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", currentPath.get(0));
		intent.putExtra("extra_file_netdisk_model", fileModel);
		startActivityForResult(intent, 109);
	}

	/**
	 * 重命名文件或文件夹
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit dialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int arg1) {
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									String strDialogValue = builder.getEditText().getText().toString().trim();
									if (TextUtils.isEmpty(strDialogValue)) {
										ToastUtils.showToastPublic(mContext.getResources()
												.getString(R.string.toast_fileinput));
									} else {
										// The extension is added back to the typed name, so the
										// edit box only needs the base name.
										strDialogValue += ("." + fileModel_NetworkDisk.getFileType());
										// 旧名字
										String oldName = fileModel_NetworkDisk.getFilePath_network();
										// The new path is the old path's parent, a separator and
										// the new name with the old extension.
										String newName = FileUtils.getFilePathOfParent(fileModel_NetworkDisk.getFilePath_network()) + File.separator + strDialogValue;
										renameBaiduFiles(oldName, newName);
										dialog.dismiss();
									}
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int arg1) {
									dialog.dismiss();
								}
							}).create();
			// The box starts with the name minus its extension, with the cursor placed at the end.
			builder.getEditText().setText(FileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			// 将光标移到最后
			ViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 转移文件或文件夹
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void moveDropboxFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			List<String> listFilePaths = new ArrayList<String>();
			// A null model moves the whole selection; the target screen gets the network paths and
			// a RESULT_OK reply on request 121 triggers a refetch.
			if(null == fileModel_NetworkDisk){
				for(FileModel_NetworkDisk data : m_ListFileModel_NetworkDisksSelected){
					listFilePaths.add(data.getFilePath_network());
				}
			}else{
				listFilePaths.add(fileModel_NetworkDisk.getFilePath_network());
			}
			Intent intent = new Intent(mContext,FileUploadDropboxActivity.class);
			intent.putExtra("file_operation_type", mContext.getString(R.string.move));
			intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除Dropbox云端的文件
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
			.setTitle(getResources().getString(R.string.delete))
			.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The dialog closes before deletion starts; a null model deletes the
					// selection.
					dialog.dismiss();
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					hideDataLoadingProgress();
					deleteDropboxFiles(fileModel_NetworkDisk);
				}
			}).setNegativeButton(getString(R.string.cad_cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void renameBaiduFiles(final String oldName, final String newName) {
		showDataLoadingProgress();
		// Runs on a pool thread and posts 800, or 801 on an exception, unless loading was
		// cancelled.
		AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					try {
						if (!boolCancelLoading) {
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 800;
							handlerFragmentChild.sendMessage(msg);
						}
					} catch (Exception e) {
						if (!boolCancelLoading) {
							e.printStackTrace();
							Message msg = handlerFragmentChild.obtainMessage();
							msg.what = 801;
							handlerFragmentChild.sendMessage(msg);
						}
					}
				}
			});
	}

	private void deleteDropboxFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					// Deletes one path at a time on a pool thread; the first failure skips the
					// remaining paths and posts 901, while success posts 900 and refreshes through
					// the handler.
					if(null == fileModel_NetworkDisk){
						for(FileModel_NetworkDisk data : m_ListFileModel_NetworkDisksSelected){
							m_DropboxAPI.delete(data.getFilePath_network());
						}
					}else{
						m_DropboxAPI.delete(fileModel_NetworkDisk.getFilePath_network());
					}
					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 900;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 901;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}
		});
	}
}
