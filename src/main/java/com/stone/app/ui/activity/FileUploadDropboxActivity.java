/*
 * Lets the user pick a destination folder in their Dropbox and then either upload the local files
 * named in the intent into it or move Dropbox files into it, finishing with RESULT_OK or
 * RESULT_CANCELED. onCreate loads a stored OAuth2 token. With no token it starts Dropbox login and
 * polls every two seconds for the result. With a token it shows the cached listing of "/" and
 * fetches a fresh one. Network work runs on helper tasks or worker threads, which post numeric
 * codes to handlerMain; the handler refreshes the list, advances the upload chain or closes the
 * screen. currentPath is a stack of folder paths with the current folder at index 0, shown
 * reversed as a breadcrumb bar. Listings and per-file records are cached as JSON in one
 * SharedPreferences file.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.DateUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.LogUtils;
import com.stone.tools.NetworkUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewUtils;
import com.stone.util.DropboxDownloadEntry;
import com.stone.util.DropboxUploadFile;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件上传到dropbox
 */
public class FileUploadDropboxActivity extends BaseActivity {
	/**
	 * Intent extra key. Its value is compared case-insensitively with the upload and move string
	 * resources to choose the mode, so the intent must carry it: onCreate and initControl call
	 * equalsIgnoreCase on it directly.
	 */
	public static final String FILE_OPERATION_TYPE = "file_operation_type";
	/**
	 * Static and shared by every instance. onCreate, getAccessToken and setAccessToken each
	 * overwrite this and the next key with the application-level prefix plus the disk name before
	 * use.
	 */
	public static String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox_";
	public static String ACCESS_KEY_NAME_DROPBOX = "ACCESS_KEY_DROPBOX_";
	/**
	 * Used with the secret to build the AppKeyPair and to form the "db-" URL scheme that
	 * checkAppKeySetup probes. If either value starts with "CHANGE", the screen is closed.
	 */
	private static final String DROPBOX_APP_KEY = "YOUR_DROPBOX_APP_KEY";
	private static final String DROPBOX_APP_SECRET = "YOUR_DROPBOX_APP_SECRET";
	/**
	 * SharedPreferences file name, replaced in onCreate by the application-level prefix plus the
	 * disk name. It holds two kinds of entries: folder listings keyed by folder path, and single
	 * FileModel_NetworkDisk records keyed by file path.
	 */
	private String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData_";// 网盘数据缓存文件名称
	private String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal_";// 本地下载缓存文件名称

	private Context mContext;
	private String strNetworkDiskName;
	private String fileOperationName;
	/**
	 * Empty means no login. It is written only by setAccessToken, and the 444 poll keeps running
	 * while it stays empty.
	 */
	private String mAccessToken = "";
	private ListView listViewDropboxFiles;
	private SwipeRefreshLayout swipeRefreshLayout;
	private DropboxAPI<AndroidAuthSession> m_DropboxAPI;
	/**
	 * Navigation stack. Index 0 is the folder being shown and the root "/" sits at the bottom.
	 * Opening a folder pushes at index 0, and a breadcrumb click pops entries off the front.
	 */
	private List<String> currentPath = new ArrayList<String>();// 网盘目录
	/**
	 * Set only by setAccessToken, true exactly when the token is non-empty. getDropboxEntryNetwork
	 * starts login instead of listing while this is false.
	 */
	private boolean boolLoggedIn;// 网盘登录状态
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * From the "filePathArray" extra and may be null. In upload mode these are local file paths;
	 * in move mode they are Dropbox paths passed to move().
	 */
	private String[] filePathArray;// 所有选择上传或移动的文件路径

	/**
	 * Raw entries of the current folder, replaced by a fetched result (code 200) or by the cache.
	 * formatDropboxData turns them into display rows.
	 */
	private List<DropboxAPI.Entry> m_ListDropboxFileInfos = new ArrayList<DropboxAPI.Entry>();// 所有dropbox文件属性
	/**
	 * Rows the adapter shows. formatDropboxData replaces this with a new list, so row positions
	 * are only valid until the next rebuild.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();// 所有数据
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter; // 网盘数据适配器

	private RecyclerView mRecyclerView;// 路径可以动态加减
	/**
	 * currentPath in reverse order, root first, rebuilt by loadFilePathData. Its index matches the
	 * breadcrumb position.
	 */
	private List<String> listFilePathShow = new ArrayList<String>();
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
		hideBaseHeader();// 隐藏头部
		mContext = this;
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		if (getIntent().hasExtra("filePathArray")) {
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}
		// 数据统计
		if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}

		// 网盘名称
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX + strNetworkDiskName;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX + strNetworkDiskName;
		CACHE_KEY_DROPBOX_DATA = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_DATA + strNetworkDiskName;
		CACHE_KEY_DROPBOX_LOCAL = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_LOCAL + strNetworkDiskName;
		// The stack starts at the Dropbox root.
		currentPath.add(0, "/");

		// Order matters. initControl creates swipeRefreshLayout and the list adapter that
		// formatDropboxData uses. initFilePathView creates the breadcrumb adapter that
		// loadFilePathData uses. Both must exist before the token and listing steps below.
		initControl();
		initFilePathView();
		// This may finish the activity, but onCreate still runs to the end.
		checkAppKeySetup();
		// 创建网盘服务
		mAccessToken = getAccessToken(mContext);
		m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
		// 获取网络列表
		if (TextUtils.isEmpty(mAccessToken)) {
			// No stored token, so OAuth starts. The 444 poll started by loginDropbox picks up the
			// token when the user returns.
			loginDropbox();
		} else {
			// 读取缓存列表
			m_ListDropboxFileInfos = getCacheDropboxDataToLocal(currentPath.get(0));
			if (m_ListDropboxFileInfos != null && m_ListDropboxFileInfos.size() > 0) {
				formatDropboxData();
			}
			setAccessToken(mContext, mAccessToken);
		}
	}

	// 检查网络状态，无网络时提示
	@Override
	public boolean showNetworkState() {
		// Returns false and shows a toast when no network is available. Callers skip their network
		// work on false.
		boolean boolNetwork = true;
		if (!NetworkUtils.isNetworkAvailable(mContext)) {
			ToastUtils.showToastPublic(getString(R.string.toast_network));
			boolNetwork = false;
		}
		return boolNetwork;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// removeMessages before sending keeps a single 444 poll chain alive, even after repeated
		// resumes. onPause removes it so no polling runs in the background.
		handlerMain.removeMessages(444);
		handlerMain.sendEmptyMessageDelayed(444, 2000);
		MobclickAgent.onResume(this);// 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		handlerMain.removeMessages(444);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	// 消息
	private Handler handlerMain = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 200:// 获取Dropbox文件列表
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						// The listing is cached under the folder that is current when the message
						// arrives, before the rows are rebuilt. An offline visit, or the next
						// onCreate for "/", can then show it.
						m_ListDropboxFileInfos = (List<DropboxAPI.Entry>) msg.obj;
						setCacheDropboxDataToLocal(currentPath.get(0), m_ListDropboxFileInfos);// 保存缓存
						formatDropboxData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 201:// 上传到Dropbox成功
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						String filePath = msg.obj.toString();
						// Builds the Dropbox path of the uploaded file, adding "/" only when it is
						// missing. For current folder "/Docs" and local file "/sdcard/a.dwg" the
						// result is "/Docs/a.dwg"; at the root it is "/a.dwg".
						String filePath_network = (currentPath.get(0).endsWith("/") ? currentPath.get(0) : (currentPath.get(0) + "/")) + FileUtils.getFileName(filePath);
						// 从缓存中获得网盘数据
						FileModel_NetworkDisk fileModel_NetworkDisk = getCacheDropboxNetworkModelOne(filePath_network);
						if (fileModel_NetworkDisk != null) {
							fileModel_NetworkDisk.setFilePath(filePath);
							fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath));
							setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk);
						}
						clearThumbnailPic(filePath);// 清除上传的缩略图
						formatDropboxData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 202:// 继续上传下一个文件
				hideDataLoadingProgress();
				try {
					// Moves the chain on to the next file without marking a failure.
					uploadIndex += 1;
					uploadFileTask();// 继续上传
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 400:// Dropbox获取文件列表失败
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						String errorMessage = msg.obj.toString();
						LogUtils.e("dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 401:// Dropbox下载失败
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						String errorMessage = msg.obj.toString();
						LogUtils.e("dropbox", errorMessage);
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 402:// 上传到Dropbox失败
				hideDataLoadingProgress();
				try {
					if (msg.obj != null) {
						String errorMessage = msg.obj.toString();
						LogUtils.e("dropbox", errorMessage);
					}
					// With no array or a single file, the failure ends the screen at once with
					// RESULT_CANCELED. Otherwise the failure is remembered and the chain goes on,
					// so the final toast and result from uploadFileTask report it.
					if (filePathArray == null || filePathArray.length == 1) {
						hideDataLoadingProgress();
						ToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
						goBackForResult(false);
					} else {
						boolUploadFailed = true;
						uploadIndex += 1;
						uploadFileTask();// 继续上传
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 800:// 移动到文件成功
				try {
					hideDataLoadingProgress();
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					goBackForResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 801:// 移动文件失败
				try {
					hideDataLoadingProgress();
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					goBackForResult(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 1000:// 创建文件目录成功
				hideDataLoadingProgress();
				try {
					// Reloads the current folder so the new folder shows up.
					getDropboxEntryNetwork(currentPath.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 1001:// 创建文件目录失败
				hideDataLoadingProgress();
				try {
					ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 444:// 处理设置accessToken不成功时，再次获取
				// Checks whether OAuth finished. The poll reschedules itself every two seconds
				// while the token is still empty and stops once one is stored, or when onPause
				// removes it.
				checkDropboxLogin();
				if (TextUtils.isEmpty(mAccessToken)) {
					handlerMain.removeMessages(444);
					handlerMain.sendEmptyMessageDelayed(444, 2000);
				}
				break;

			case 777:// 取消上传下载
				// Worker threads check this flag before posting, so results of the cancelled
				// operation are dropped.
				boolCancelLoading = true;
				hideDataLoadingProgress();
				break;
			}

		}
	};
	/**
	 * Reset to false by showDataLoadingProgress at the start of each operation. Set to true by the
	 * dialog's cancel button or message 777. Worker threads read it before posting results.
	 */
	private boolean boolCancelLoading = false;

	// Dropbox登入
	private void checkDropboxLogin() {
		try {
			if (m_DropboxAPI == null) {
				m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
			}
			AndroidAuthSession session = m_DropboxAPI.getSession();
			// True once the user has come back from the Dropbox authorization flow.
			// finishAuthentication must run before the OAuth2 token can be read.
			if (session.authenticationSuccessful()) {
				session.finishAuthentication();
				// 登录后逻辑
				String accessToken = session.getOAuth2AccessToken();
				if (TextUtils.isEmpty(accessToken)) {
					accessToken = "";
					AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
				} else {
					AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
				}
				// setAccessToken rewrites the app-wide login flag from the token itself and, for a
				// non-empty token, loads the current folder.
				setAccessToken(mContext, accessToken);
			} else {
				// Authorization has not finished, so the flag reflects whether a token is already
				// held.
				AppSharedPreferences.getInstance().setNetDiskDropboxLogin(!TextUtils.isEmpty(mAccessToken));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// logging in to Dropbox
	private void loginDropbox() {
		// Hides any loading dialog before handing control to the Dropbox login. Offline, only the
		// network toast is shown and no polling starts.
		hideDataLoadingProgress();
		if (showNetworkState()) {
			try {
				// Opens the Dropbox authorization UI. The 444 poll then checks every two seconds
				// for its result.
				m_DropboxAPI.getSession().startOAuth2Authentication(mContext);
				handlerMain.removeMessages(444);
				handlerMain.sendEmptyMessageDelayed(444, 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 校验 AppKey 和 AppSecret 是不是已输入并且可用来唤起 Dropbox App
	private void checkAppKeySetup() {
		try {
			// app key 和 secret 未设置时退出
			if (DROPBOX_APP_KEY.startsWith("CHANGE") || DROPBOX_APP_SECRET.startsWith("CHANGE")) {
				showToast(mContext.getResources().getString(R.string.toast_error));
				AppManager.getInstance().finishActivity();
				return;
			}
			// The probe intent uses the "db-" scheme built from the app key. If no installed
			// activity resolves it, the OAuth redirect cannot return to this app, so the screen is
			// closed.
			Intent testIntent = new Intent(Intent.ACTION_VIEW);
			// 检查 Intent 是否畅通
			String scheme = "db-" + DROPBOX_APP_KEY;
			String uri = scheme + "://1/test";
			testIntent.setData(Uri.parse(uri));
			PackageManager pm = mContext.getPackageManager();
			if (0 == pm.queryIntentActivities(testIntent, 0).size()) {
				showToast(mContext.getResources().getString(R.string.toast_error));
				AppManager.getInstance().finishActivity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 生成OAuth2 的登录 Session
	private AndroidAuthSession buildSession() {
		// The session always carries mAccessToken, which may be empty before login. For this
		// reason setAccessToken rebuilds the API after storing a new token.
		AppKeyPair appKeyPair = new AppKeyPair(DROPBOX_APP_KEY, DROPBOX_APP_SECRET);
		AndroidAuthSession session = new AndroidAuthSession(appKeyPair);
		session.setOAuth2AccessToken(mAccessToken);
		return session;
	}

	// 获取sharedPreferences中的accessToken
	public static String getAccessToken(Context conetxt) {
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX + ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX + ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		SharedPreferences shp_rencentFiles = conetxt.getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_APPEND);
		String accessToken = shp_rencentFiles.getString(ACCESS_KEY_NAME_DROPBOX, "");
		if (!TextUtils.isEmpty(accessToken)) {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
		} else {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
		}
		return accessToken;
	}

	// 保存Access Token到SharedPreferences
	private void setAccessToken(Context conetxt, String AccessToken) {
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX + strNetworkDiskName;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX + strNetworkDiskName;

		// commit() writes synchronously, so the token is on disk before the listing request below
		// starts.
		SharedPreferences shp_rencentFiles = conetxt.getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_APPEND);
		shp_rencentFiles.edit().putString(ACCESS_KEY_NAME_DROPBOX, AccessToken).commit();
		mAccessToken = AccessToken;
		boolLoggedIn = false;
		// A non-empty token means logged in: the API is rebuilt around it and the current folder
		// is fetched. An empty token only updates the flag and, when offline, shows the network
		// toast.
		if (!TextUtils.isEmpty(mAccessToken)) {
			boolLoggedIn = true;
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
			m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());
			getDropboxEntryNetwork(currentPath.get(0));
		} else {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
			// 提示网络状态
			showNetworkState();
		}
	}

	private void showToast(String msg) {
		ToastUtils.showToastPublic(msg);
	}

	// 浏览目录中的文件夹和文件
	private void getDropboxEntryNetwork(String strNetworkDir) {
		try {
			// The breadcrumb is refreshed first, even when no listing follows.
			loadFilePathData();// 动态加载文件路径
			if (boolLoggedIn) {
				if (showNetworkState()) {
					// Online fetch runs in DropboxDownloadEntry, which is given handlerMain.
					// Offline, the cached listing of the same folder is shown instead.
					DropboxDownloadEntry download = new DropboxDownloadEntry(mContext, handlerMain, m_DropboxAPI, strNetworkDir);
					download.execute();
				} else {
					m_ListDropboxFileInfos = getCacheDropboxDataToLocal(strNetworkDir);
					formatDropboxData();
				}
			} else {
				loginDropbox();// 登录Dropbox
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 重新整理数据
	private void formatDropboxData() {
		try {
			// Stops the pull-to-refresh spinner whichever path led here.
			swipeRefreshLayout.setRefreshing(false);
			if (m_ListDropboxFileInfos == null) {
				m_ListDropboxFileInfos = new ArrayList<DropboxAPI.Entry>();
			}
			m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			for (DropboxAPI.Entry ent : m_ListDropboxFileInfos) {
				String filePath_network = (ent.path == null ? "" : ent.path);
				String fileName = ent.fileName();
				boolean isDir = false;
				boolean isSupport = false;
				isDir = ent.isDir;
				isSupport = ApplicationStone.getInstance().isSupportFileType_All(filePath_network);
				// 只显示目录
				if ((isDir || isSupport) && isDir) {
					String filePath;// 本地路径
					String fileIcon = "";// 本地图标
					long fileDate;// 更新日期
					String fileDateShow;// 更新显示日期
					long fileSize;// 文件大小
					String fileSizeShow;// 文件大小显示
					int fileState = 0;// 文件对应的网盘文件状态
					String fileType;// 文件类型
					boolean isDownload = false;// 是否下载
					filePath = (ent.path == null ? "" : ent.path);
					// modified is a Dropbox date string parsed by RESTUtility. A parse exception
					// lands in the outer catch and stops the rebuild before the adapter is
					// notified.
					fileDate = RESTUtility.parseDate(ent.modified).getTime();
					fileDateShow = DateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
					fileSize = ent.bytes;
					fileSizeShow = FileUtils.formatFileSize(fileSize);

					// Folders get state -1. Files get 0 to 4 from getDropboxFileState.
					fileState = ent.isDir ? -1 : 0;
					fileType = FileUtils.getFileExtensionNoPoint(filePath_network);
					isDir = ent.isDir;

					if (!isDir) {
						fileState = getDropboxFileState(filePath_network, fileSize);
						filePath = getCacheDropboxFilePathOne(filePath_network);
						isDownload = (fileState > 0);
						if (isDownload) {
							if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
								fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
							}
						} else {
							fileIcon = "";
						}
					}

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

					m_ListFileModel_NetworkDisks.add(fileData);
				}
			}
			if (m_ListFileModel_NetworkDisks != null) {
				// Selection is kept by row position, and positions change with the new list, so
				// the selection is cleared before the redraw.
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 从缓存中获得网盘数据
	private List<DropboxAPI.Entry> getCacheDropboxDataToLocal(String cacheKey) {
		SharedPreferences shp_rencentFiles = this.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
		// Keyed by folder path. The default "[]" contains no braces, so a folder never cached, or
		// cached empty, returns an empty list without parsing.
		String json = shp_rencentFiles.getString(cacheKey, "[]");
		List<DropboxAPI.Entry> list = new ArrayList<DropboxAPI.Entry>();
		if (!TextUtils.isEmpty(json) && json.contains("{") && json.contains("}")) {
			list = JSON.parseObject(json, new TypeReference<List<DropboxAPI.Entry>>() {
			});
		}
		return list;
	}

	// 将网盘数据存入缓存
	private void setCacheDropboxDataToLocal(String cacheKey, List<DropboxAPI.Entry> listDropboxInfo) {
		try {
			// A null list is stored as "[]", which the reader treats as empty.
			if (listDropboxInfo == null) {
				listDropboxInfo = new ArrayList<DropboxAPI.Entry>();
			}
			String json = JSON.toJSONString(listDropboxInfo);
			SharedPreferences shp_rencentFiles = this.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
			shp_rencentFiles.edit().putString(cacheKey, json).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 将一个网盘数据存入缓存
	private void setCacheDropboxNetworkModelOne(String filePath_network, FileModel_NetworkDisk fileData) {
		// A null record writes nothing and leaves any existing entry in place. The key is the
		// file's Dropbox path in the same file as the folder listings.
		if (fileData != null) {
			try {
				String json = JSON.toJSONString(fileData);
				SharedPreferences shp_rencentFiles = this.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
				shp_rencentFiles.edit().putString(filePath_network, json).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 从缓存中获得一个网盘数据
	private FileModel_NetworkDisk getCacheDropboxNetworkModelOne(String filePath_network) {
		// Returns null when no entry exists, when the stored text is not a JSON object, or when
		// parsing throws.
		FileModel_NetworkDisk fileData = null;
		try {
			SharedPreferences shp_rencentFiles = this.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_PRIVATE);
			String json = shp_rencentFiles.getString(filePath_network, "");
			if (!TextUtils.isEmpty(json) && json.contains("{") && json.contains("}")) {
				fileData = JSON.parseObject(json, FileModel_NetworkDisk.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileData;
	}

	// 从缓存中获得一个网盘文件路径
	private String getCacheDropboxFilePathOne(String filePath_network) {
		// Returns "" when no record is cached, otherwise the stored local path.
		String filePath = "";
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			if (fileModel_NetworkDisk_Old != null) {
				filePath = fileModel_NetworkDisk_Old.getFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}

	// 获得网盘文件状态
	private int getDropboxFileState(String filePath_network, long fileSize) {
		// Compares the cached record with the local file and the current Dropbox size. For
		// example, with cached size 100, Dropbox size 120 and an unchanged MD5, the result is 3.
		// If the MD5 also differs, it is 4; an MD5 change alone gives 2; no change gives 1. With
		// no record or no local file, the result is 0.
		int intStatus = 0;// 未下载
		try {
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			if (fileModel_NetworkDisk_Old != null) {
				String filePath = fileModel_NetworkDisk_Old.getFilePath();
				if (FileUtils.isFileExist(filePath)) {
					// 1，已下载 2，已修改 3，已更新 4，已修改和更新
					String strFileMD5_Old = fileModel_NetworkDisk_Old.getFileMD5_Old();
					String strFileMD5_Now = FileUtils.getFileMD5(filePath);
					long fileSize_Old = fileModel_NetworkDisk_Old.getFileSize();
					// A null stored MD5 throws here, which is caught, and 0 is returned.
					if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now) && fileSize_Old != fileSize) {
						// 已修改和更新
						intStatus = 4;
					} else if (fileSize_Old != fileSize) {
						// 已更新
						intStatus = 3;
					} else if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)) {
						// 已修改
						intStatus = 2;
					} else {
						intStatus = 1;
					}
					fileModel_NetworkDisk_Old.setFilePath(filePath);
					setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk_Old);
				} else {
					setCacheDropboxNetworkModelOne(filePath_network, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intStatus;
	}

	// 初始化控件
	private void initControl() {
		try {
			showBaseHeader();
			// Sets the title from the mode. Upload uses a fixed string and move shows the
			// operation name.
			if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_dropbox));
			} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
				getHeaderTextViewTitle().setText(fileOperationName);
			}
			// 返回
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The back button finishes with RESULT_CANCELED.
					goBackForResult(false);
				}
			});

			// 文件夹+
			hideHeaderButtonRight(false);
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add1, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showDialogFolderAdd();
				}
			});

			// listview
			listViewDropboxFiles = (ListView) findViewById(R.id.listViewNetDiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewDropboxFiles.setAdapter(m_NetworkFileModelsAdapter);
			listViewDropboxFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// The row index equals the list position because no header views are added.
					boolean isDir = m_ListFileModel_NetworkDisks.get(arg2).isDir();
					if (isDir) {
						String filePath_network = m_ListFileModel_NetworkDisks.get(arg2).getFilePath_network();
						// Pushes the chosen folder onto the stack and loads it, which also extends
						// the breadcrumb.
						currentPath.add(0, filePath_network);
						getDropboxEntryNetwork(currentPath.get(0));
					}
				}
			});
			listViewDropboxFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Only rows with a positive state (a local copy exists) can be selected by
					// long click. Folders at -1 are skipped.
					if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {
						String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
					}
					return true;
				}
			});

			// SwipeRefreshLayout
			swipeRefreshLayout = ViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Starts disabled. The scroll listener enables it only while the first row is visible,
			// so a pull gesture scrolls the list until it reaches the top.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// 执行刷新数据，这个方法会在开始刷新的时候回调。
					swipeRefreshLayout.setRefreshing(true);
					getDropboxEntryNetwork(currentPath.get(0));
				}
			});

			// SwipeRefreshLayout-設置listview可以上拉滑动
			listViewDropboxFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView absListView, int i) {
				}

				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int i2, int i3) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayout.setEnabled(true);
					} else {
						swipeRefreshLayout.setEnabled(false);
					}
				}
			});

			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 新建文件夹
	private void showDialogFolderAdd() {
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			// The OK handler leaves the dialog open on empty input or a duplicate name, so the
			// user can correct it.
			CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
					String strDialogValue = builder.getEditText().getText().toString().trim();
					if (!TextUtils.isEmpty(strDialogValue)) {
						// 检测文件夹是不是已经存在
						for (FileModel_NetworkDisk itemData : m_ListFileModel_NetworkDisks) {
							// Checks case-insensitively against the folders currently shown. A
							// name like "docs" is rejected when "Docs" is listed.
							if (itemData.isDir() && itemData.getFileName().equalsIgnoreCase(strDialogValue)) {
								ToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
								return;
							}
						}
						// Joins the name onto the current folder, the same way upload paths are
						// built: "/Docs" plus "New" gives "/Docs/New".
						createFolder((currentPath.get(0).endsWith("/") ? currentPath.get(0) : (currentPath.get(0) + "/")) + strDialogValue);
						dialog.dismiss();
					} else {
						ToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
					}
				}
			}).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();
				}
			}).create();
			dialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示数据加载，禁用屏幕操作
	private void showDataLoadingProgress() {
		try {
			// Each new operation clears any earlier cancel, so its result is delivered.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				// Built once and reused. It is not cancelable by back, so the only way out is its
				// cancel button, which also sets the cancel flag.
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 隐藏数据加载，激活屏幕操作
	private void hideDataLoadingProgress() {
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Also stops the pull-to-refresh spinner, so one call ends both kinds of loading
			// indicator.
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传或移动操作
	 */
	private View.OnClickListener fileOperateClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.buttonUploadOK) {
				if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
					// Each upload run starts at the first file with no failure recorded.
					// uploadFileTask advances through the array via handler messages.
					uploadIndex = 0;
					boolUploadFailed = false;
					uploadFileTask();
				} else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
					moveFileTask();
				}
			} else if (v.getId() == R.id.buttonUploadCancel) {
				// Cancel finishes without setResult, unlike the back button.
				AppManager.getInstance().finishActivity();
				overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
			}
		}
	};

	// 多文件操作
	private void moveFileTask() {
		showDataLoadingProgress();
		// Runs on a worker thread because DropboxAPI calls block. Only the final outcome is posted
		// back to the UI thread.
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					boolean boolMoveFailed = false;
					if (filePathArray != null) {
						// 开始执行操作
						for (String filePathNetDisk : filePathArray) {
							try {
								// A failure on one file does not stop the remaining files from
								// being moved; message 801 is sent if any of them failed.
								m_DropboxAPI.move(filePathNetDisk, (currentPath.get(0).endsWith("/") ? currentPath.get(0) : (currentPath.get(0) + "/")) + FileUtils.getFileName(filePathNetDisk));
							} catch (Exception e) {
								boolMoveFailed = true;
							}
						}
					}
					// 向主界面发送成功信息
					if (!boolCancelLoading) {
						Message msg = handlerMain.obtainMessage();
						msg.what = boolMoveFailed ? 801 : 800;
						handlerMain.sendMessage(msg);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerMain.obtainMessage();
						msg.what = 801;
						handlerMain.sendMessage(msg);
					}
				}
			}
		});
	}

	// 新建文件夹请求
	private void createFolder(String createFolderPath) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					// 创建文件夹
					m_DropboxAPI.createFolder(createFolderPath);
					// 向主界面发送成功信息
					if (!boolCancelLoading) {
						Message msg = handlerMain.obtainMessage();
						msg.what = 1000;
						handlerMain.sendMessage(msg);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msg = handlerMain.obtainMessage();
						msg.what = 1001;
						handlerMain.sendMessage(msg);
					}
				}
			}
		});
	}

	// 返回并设置结果
	private void goBackForResult(boolean boolSuccess) {
		if (boolSuccess) {
			// Both results carry no data Intent. The caller only learns success or failure.
			setResult(Activity.RESULT_OK, null);
		} else {
			setResult(Activity.RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity();
		overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
	}

	/**
	 * dropbox专业显示适配器
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {
		/**
		 * Parallel lists kept in the same order. An entry in selectPosition is a row index as a
		 * string, and the entry at the same index in selectFilePath is that row's local path.
		 */
		private List<String> selectFilePath = new ArrayList<String>();// 选择文件路径
		private List<String> selectPosition = new ArrayList<String>();// 选择位置

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		/**
		 * Positions are stored as strings, so the int is converted before the lookup.
		 */
		public boolean checkSelectPosition(int position) {
			boolean boolCheck = false;
			if (selectPosition != null && selectPosition.size() > 0) {
				String strPosition = String.valueOf(position);
				boolCheck = selectPosition.contains(strPosition);
			}
			return boolCheck;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}

		public void setSelectPosition(int position, String filePath) {
			try {
				// Positions outside the current rows are ignored.
				if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {
					String strPosition = String.valueOf(position);
					// Toggles the row. A second call with the same position removes both the
					// position and its path.
					if (selectPosition.contains(strPosition)) {
						selectPosition.remove(strPosition);
						selectFilePath.remove(filePath);
					} else {
						selectPosition.add(strPosition);
						selectFilePath.add(filePath);
					}
					// Both lists are reversed together, so they stay parallel after every toggle.
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);
					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void clearSelect() {
			selectFilePath.clear();
			selectPosition.clear();
		}

		@Override
		public int getCount() {
			return m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself instead of a row object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			try {
				// ViewHolder pattern. The click listener is bound once per inflated view and reads
				// the row from the checkbox tag, so recycled views act on the row they now show.
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					holder = new ViewHolder();
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
					final ViewHolder holderNew = holder;
					View.OnClickListener clickListener = new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (v == holderNew.checkBoxFileSelect) {
								int pos = Integer.parseInt(v.getTag().toString());
								String filePath = m_ListFileModel_NetworkDisks.get(pos).getFilePath();
								setSelectPosition(pos, filePath);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(clickListener);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDateShow = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSizeShow = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
				// 显示图片ImageView
				if (isDownload) {
					// An empty local path falls back to the app download folder plus the file name
					// before the extension is read.
					filePath = TextUtils.isEmpty(filePath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName : filePath;
					String fileType = FileUtils.getFileExtensionNoPoint(filePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
						// 图片
						if (FileUtils.isFileExist(fileIcon)) {
							String mPath = "file://" + Uri.fromFile(new File(fileIcon)).getPath();
							baseImageLoader.displayImage(mPath, holder.imageViewFileIcon, options_dwg);
						} else {
							holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
						}
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(fileType)) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					} else if (fileType.equalsIgnoreCase("pdf")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					} else if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("bmp")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_png);
					}
				} else if (isDir) {
					holder.imageViewFileIcon.setImageResource(R.drawable.folder_icon);
				} else {
					holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
				}

				// checkbox
				holder.checkBoxFileSelect.setTag(position);
				holder.checkBoxFileSelect.setChecked(false);
				if (checkSelectPosition(position)) {
					holder.checkBoxFileSelect.setChecked(true);
				}
				// textview第一行
				holder.textViewFileName.setText(fileName);

				// 文件时间
				holder.textViewFileDate.setText(fileDateShow);

				// imageViewFileState
				holder.textViewFileSize.setText(fileSizeShow);
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);
				// Folders show no size and no state icon.
				if (isDir) {
					holder.textViewFileSize.setText("");
					holder.imageViewFileState.setVisibility(View.GONE);
				}

				convertView.setTag(holder);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return convertView;
		}

		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public ImageView imageViewFileState;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
		}
	}

	// 上传网盘
	private int uploadIndex = -1;
	private boolean boolUploadFailed = false;

	private void uploadFileTask() {
		try {
			if (showNetworkState()) {
				// Once the index passes the last file, the chain ends. For example, with three
				// files and index 3 the summary toast is shown and the screen finishes, with
				// RESULT_OK only if no upload failed.
				if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
					File file = new File(filePathArray[uploadIndex]);
					// Missing local files are skipped by recursion without being counted as
					// failures. With files 0 to 2 where file 1 is gone, the chain goes 0, 1, 2.
					if (file.exists()) {
						// 开始上传
						DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerMain, m_DropboxAPI, currentPath.get(0), file);
						upload.execute();
					} else {
						// 文件不存在时跳过，继续上传下一个
						uploadIndex++;
						uploadFileTask();
					}
				} else {
					hideDataLoadingProgress();
					ToastUtils.showToastPublicBottom(getResources().getString(boolUploadFailed ? R.string.toast_uploadfailed : R.string.toast_uploadsuccess));
					goBackForResult(!boolUploadFailed);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************* 文件路径开始 **********************************************/
	// 初始化文件路径UI
	private void initFilePathView() {
		try {
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {

				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					// Position 0 is always the root "/", so it is labelled with the Dropbox name
					// instead of a path segment.
					if (helper.getPosition() == 0) {
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_dropbox));
					} else {
						helper.setText(R.id.textViewValue, FileUtils.getFileName(item));
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					// Pops the deeper folders so the clicked crumb becomes current. For
					// currentPath ["/A/B", "/A", "/"] and a click on position 1 ("/A"), 3 - 1 - 1
					// = 1 entry is removed, leaving ["/A", "/"].
					int size = currentPath.size();
					for (int i = (size - position - 1); i > 0; i--) {
						currentPath.remove(0);
					}
					// The path is read before getDropboxEntryNetwork rebuilds listFilePathShow, so
					// it is the clicked crumb's path.
					getDropboxEntryNetwork(listFilePathShow.get(position));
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
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Sets the app-wide flag while a finger is down on the breadcrumb and
						// clears it on release. Returning false leaves the event to normal
						// handling.
						ApplicationStone.getInstance().onChildViewTouchScoll = true;
						LogUtils.d("Stone", "child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_UP:
						ApplicationStone.getInstance().onChildViewTouchScoll = false;
						LogUtils.d("Stone", "child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_MOVE:
						LogUtils.d("Stone", "child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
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

	// 加载文件目录路径数据
	private void loadFilePathData() {
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();
			int size = currentPath.size();
			// Reverses the stack so the root comes first. ["/A/B", "/A", "/"] becomes ["/", "/A",
			// "/A/B"].
			for (int i = (size - 1); i >= 0; i--) {
				listFilePathShow.add(currentPath.get(i));
			}
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/************************* 文件路径结束 **********************************************/
}
