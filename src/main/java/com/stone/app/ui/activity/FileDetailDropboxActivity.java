/*
 * Shows the details of one Dropbox file handed in through intent extras and lets the user sync,
 * move or delete it. onCreate reads the stored OAuth2 token, builds the Dropbox session, then
 * fills the views and the action grid from the file model. Download, upload, delete and rename
 * work runs off the UI thread and reports back as numbered messages to handlerFragmentChild. Most
 * success paths call formatDropboxData, which recomputes the file's state from a SharedPreferences
 * JSON cache keyed by network path and redraws the screen. boolReturnValue decides whether leaving
 * returns RESULT_OK or RESULT_CANCELED to the caller.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AppKeyPair;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.squareup.picasso.Picasso;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.DeviceUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewUtils;
import com.stone.util.DropboxDownloadFile;
import com.stone.util.DropboxUploadFile;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Dropbox本地班文件详情
 * 
 */
public class FileDetailDropboxActivity extends BaseActivity {

	/**
	 * Dropbox账号信息
	 */
	public static String ACCOUNT_PREFS_NAME_DROPBOX = "prefs_Dropbox_";
	/**
	 * Both preference names are overwritten in onCreate and getAccessToken with the application's
	 * prefix plus the Dropbox disk name, so these literals only hold until one of those runs.
	 */
	public static String ACCESS_KEY_NAME_DROPBOX = "ACCESS_KEY_DROPBOX_";

	/**
	 * 文件参数
	 */
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
	/**
	 * Extra keys the caller uses; the path extra is a network folder, the model extra a serialized
	 * FileModel_NetworkDisk.
	 */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	/**
	 * Network folder of the file; handler messages 201 and 202 build cache keys from it, and
	 * uploads target it.
	 */
	private String inputFilePath_Netdisk = "";
	/**
	 * The file shown; if onCreate finds no model it finishes at once with a cancelled result.
	 */
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	/**
	 * Falls back to "netdisk" when the caller sends no source key.
	 */
	private String openFileFromKey = ""; // 打开文件时的来源，如 netdisk

	/**
	 * 点击最上面返回键/按钮的返回值
	 */
	private boolean boolReturnValue = false;

	/**
	 * Layout
	 */
	private Context mContext;
	private ImageView imageViewFileIcon;
	private TextView textViewFileName;
	private TextView textViewFileSize;
	private TextView textViewFilePath;
	private TextView textViewFileType;
	private TextView textViewFileTime;
	private TextView textViewFileStatus;

	/**
	 * Stays null until initMenuList runs, so a configuration change before then leaves the column
	 * count alone.
	 */
	private GridView gridViewMenuList;

	// 网盘类型
	private String strNetworkDiskName;
	/**
	 * Dropbox Mobile SDK
	 */
	private DropboxAPI<AndroidAuthSession> m_DropboxAPI;

	/**
	 * Shared by all instances; chooseUniqueFilename draws its random suffix steps from it.
	 */
	private static Random sRandom = new Random(SystemClock.uptimeMillis());
	private static final String FILENAME_SEQUENCE_SEPARATOR = "_";

	/**
	 * Http网络和任务进度对话框等
	 */
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	/**
	 * Both dialogs are built lazily on first show and then reused for later tasks.
	 */
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private CustomDialogProgressLoading mCustomDialogLoading;

	/**
	 * Names of the SharedPreferences files; onCreate appends the Dropbox disk name so each disk
	 * gets its own cache.
	 */
	private String CACHE_KEY_DROPBOX_DATA = "CacheKeyDropboxData_";
	private String CACHE_KEY_DROPBOX_LOCAL = "CacheKeyDropboxLocal_";

	/**
	 * Read in onCreate before buildSession, because the session copies it when built.
	 */
	private String mAccessToken = "";
	/**
	 * Root folder for downloaded copies; checkDownloadFiles adds a refid subfolder under it.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	/**
	 * Folder that receives the renamed local copy when a sync finds a conflict.
	 */
	private String FOLDERCONFLICT_PATH = "";
	
	/**
	 * 图片菜单数据
	 */
	private List<String> mListMenuInfos = new ArrayList<String>();
	/**
	 * Parallel to mListMenuInfos: entry i of both describes grid cell i, and the click handler
	 * picks the action by this icon id.
	 */
	private List<Integer> mListMenuIcons = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_file_detail_netdisk);

		mContext = this;
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropboxPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropboxPathConflict(strNetworkDiskName);
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX + strNetworkDiskName;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX + strNetworkDiskName;

		CACHE_KEY_DROPBOX_DATA = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_DATA + strNetworkDiskName;
		CACHE_KEY_DROPBOX_LOCAL = ApplicationStone.getInstance().CACHE_KEY_DROPBOX_LOCAL + strNetworkDiskName;

		// Must run before the session is built, since buildSession reads mAccessToken.
		mAccessToken = getAccessToken(mContext);
		// 设置session信息
		m_DropboxAPI = new DropboxAPI<AndroidAuthSession>(buildSession());

		Intent data = getIntent();
		// Each extra is optional; absent keys keep the field defaults.
		if (data != null && data.getExtras() != null) {
			if (data.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = data.getExtras().getString("extra_file_from_key");
			}
			if (data.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath_Netdisk = data.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
			}
			if (data.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) data.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		}
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

		// 加载数据
		if (mFileModel_NetworkDisk != null) {
			// initViews binds the text views and initMenuList binds the grid, and loadData writes
			// into both, so these calls must stay in this order.
			initViews();
			initMenuList();
			onScreenChangenOrPADMenus(); // 平板时菜单数量
			loadData();
		} else {
			// A missing model leaves nothing to show, so the screen closes with RESULT_CANCELED.
			goBackForResult();
		}
	}

	/**
	 * 设置 session 信息
	 */
	private AndroidAuthSession buildSession() {
		AppKeyPair appKeyPair = new AppKeyPair("YOUR_DROPBOX_APP_KEY", "YOUR_DROPBOX_APP_SECRET");
		AndroidAuthSession session = new AndroidAuthSession(appKeyPair);

		// Uses the token read in onCreate, which is empty when no token is stored.
		session.setOAuth2AccessToken(mAccessToken);

		return session;
	}

	/**
	 * 获取Dropbox账号
	 */
	public static String getAccessToken(Context conetxt) {
		// The key names are rebuilt on each call, so static callers that never ran onCreate read
		// the same preference entry.
		ACCOUNT_PREFS_NAME_DROPBOX = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_DROPBOX + ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;
		ACCESS_KEY_NAME_DROPBOX = ApplicationStone.getInstance().ACCESS_KEY_NAME_DROPBOX + ApplicationStone.getInstance().NETDISK_DROPBOX_NAME;

		SharedPreferences shp_rencentFiles = conetxt.getSharedPreferences(ACCOUNT_PREFS_NAME_DROPBOX, Context.MODE_APPEND);
		String oauth2AccessToken = shp_rencentFiles.getString(ACCESS_KEY_NAME_DROPBOX, "");
		// As a side effect the app-wide login flag follows whether a token exists: any non-empty
		// token counts as logged in.
		if (!TextUtils.isEmpty(oauth2AccessToken)) {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(true);
		} else {
			AppSharedPreferences.getInstance().setNetDiskDropboxLogin(false);
		}

		return oauth2AccessToken;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPause for MobclickAgent session tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 横竖屏切换时调整菜单列数
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rebuilds the grid's column count for the new orientation.
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onBackPressed() {
		// Back goes through goBackForResult so the result code reflects any change made here.
		goBackForResult();
	}

	/**
	 * 结果返回
	 */
	private void goBackForResult() {
		try {
			// Set to true by any sync, finished task, opened file or move, so the caller knows to
			// refresh.
			if (boolReturnValue) {
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			// AppManager finishes this activity; the slide animation follows.
			AppManager.getInstance().finishActivity();
			overridePendingTransition(R.anim.back_lefttoright, R.anim.toright);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {

		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		// 返回
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBackForResult();
			}
		});

		// 打开
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(mContext.getString(R.string.open));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");

				// Request code 110 comes back in onActivityResult, which recomputes the file state
				// after the file was opened.
				FileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false, 110);
			}
		});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);
	}

	/**
	 * 横竖屏切换时，修改其列数
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			// Columns: tablet 8 in landscape and 7 in portrait, phone 6 and 4; any other
			// orientation value keeps the current count.
			if (gridViewMenuList != null) {
				Configuration mConfiguration = getResources().getConfiguration(); // 获取设置的配置信息
				int ori = mConfiguration.orientation; // 获取屏幕方向
				if (DeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) { // 平板
					if (ori == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(8);
						}
					} else if (ori == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(7);
						}
					}
				} else { // 手机
					if (ori == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(6);
						}
					} else if (ori == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(4);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initMenuList:(初始化菜单). <br/>
	 */
	private void initMenuList() {
		gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);

		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position indexes mListMenuIcons, so the two menu lists must always be edited
				// together to keep actions matched to cells.
				switch (mListMenuIcons.get(arg2)) {
				case R.drawable.selector_button_file_sync: // 同步
					syncNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_move: // 移动
					moveNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_rename: // 重命名
					renameNetworkFiles(mFileModel_NetworkDisk);
					break;
				case R.drawable.selector_button_file_delete: // 删除
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 设置图片菜单
	 */
	private void loadDataMenuList() {
		// Cleared first because loadData, and so this method, runs again after every refresh;
		// without it entries would repeat.
		mListMenuInfos.clear();
		mListMenuIcons.clear();

		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);
		// A fresh adapter is set each time, so the grid always mirrors the rebuilt lists.
		gridViewMenuList.setAdapter(new QuickAdapter<String>(mContext, R.layout.public_detail_operation_item, mListMenuInfos) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(R.id.textViewMenusItem, item);
				((TextView) helper.getView(R.id.textViewMenusItem)).setCompoundDrawablesWithIntrinsicBounds(0, mListMenuIcons.get(helper.getPosition()), 0, 0);
			}
		});
	}

	private void loadData() {
		loadNetDiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		// Shows the parent folder of the network path, not the full path.
		textViewFilePath.setText(FileUtils.getFilePathOfParent(mFileModel_NetworkDisk.getFilePath_network()));
		// 文件状态
		int fileState = mFileModel_NetworkDisk.getFileState();
		String statusShow = mContext.getString(R.string.networkdisk_fie_status0);
		int statusIcon = R.drawable.netdisk_state_network;
		// Codes follow getDropboxFileState: 0 not downloaded, 1 downloaded, 2 awaiting upload, 3
		// awaiting download, 4 conflict; an unknown code keeps the state-0 text and icon.
		switch (fileState) {
		case 0:
			statusShow = mContext.getString(R.string.networkdisk_fie_status0);
			statusIcon = R.drawable.netdisk_state_network;
			break;
		case 1:
			statusShow = mContext.getString(R.string.networkdisk_fie_status1);
			statusIcon = R.drawable.netdisk_state_download;
			break;
		case 2:
			statusShow = mContext.getString(R.string.networkdisk_fie_status2);
			// States 2, 3 and 4 share the sync icon and differ only in text.
			statusIcon = R.drawable.netdisk_state_sync;
			break;
		case 3:
			statusShow = mContext.getString(R.string.networkdisk_fie_status3);
			statusIcon = R.drawable.netdisk_state_sync;
			break;
		case 4:
			statusShow = mContext.getString(R.string.networkdisk_fie_status4);
			statusIcon = R.drawable.netdisk_state_sync;
			break;
		default:
			break;
		}
		textViewFileStatus.setText(statusShow);
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, statusIcon, 0);
		// Opening is offered only when a local copy exists.
		if (mFileModel_NetworkDisk.isDownload()) {
			hideHeaderButtonRight(false);
		} else {
			hideHeaderButtonRight(true);
		}

		// 缩略图
		int intDefaultResId = FileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(intDefaultResId);
		// A local thumbnail is loaded only for a downloaded, DWG-supported file whose icon path is
		// non-empty; otherwise the default stays.
		if (mFileModel_NetworkDisk.isDownload()) {
			if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
				if (!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
					Picasso.with(mContext).load(new File(mFileModel_NetworkDisk.getFileIcon())).placeholder(intDefaultResId).error(intDefaultResId).into(imageViewFileIcon);
				}
			}
		}

		// Rebuilt on every load, so the grid always shows the current three actions.
		loadDataMenuList();
	}

	/**
	 * 该布局内的数据正在加载
	 */
	private void showDataLoadingProgress() {
		try {
			// Cleared for each new task so its worker can post results again after an earlier
			// cancel.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				// Not cancelable by back or outside touch; its cancel button is the only way to
				// close it.
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();

						hideProgressTask();
						// Set after hiding so the delete and rename workers, which check it, skip
						// posting their result messages.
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
	 * 该布局内的数据完成加载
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
	 * 任务进度的对话框显示
	 */
	private void showProgressTask(String title, String message) {
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				// Cancelling closes both dialogs and, when an HTTP request is held, cancels it
				// too.
				mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
					@Override
					public void onClick(View v, String messageAll) {
						hideProgressTask();
						hideDataLoadingProgress();
						// 取消网络
						if (mHttpCancelable != null) {
							mHttpCancelable.cancel();

							hideDataLoadingProgress();
						}
					}
				});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(message);
			// Progress resets to zero on each show, since the dialog is reused across tasks.
			mCustomDialogProgressTask.setProgress(0, 0);

			if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 任务进度的当前进度设置
	 */
	private void showProgressTaskValue(long total, long current) {
		// Does nothing if the task dialog was never created.
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(total, current);
		}
	}

	/**
	 * 任务进度的对话框隐藏
	 */
	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * 设置 第一级文件的缓存
	 * 
	 * @param filePath_network
	 * @param fileData
	 */
	private void setCacheDropboxNetworkModelOne(String filePath_network, FileModel_NetworkDisk fileData) {
		// A null model writes nothing, so any existing entry for that path stays as it was.
		if (fileData != null) {
			try {
				// The whole model is stored as JSON under its network path, e.g. key
				// "/Plans/a.dwg".
				String json = JSON.toJSONString(fileData);
				SharedPreferences shp_rencentFiles = mContext.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_APPEND);
				// commit writes synchronously, so the following read sees the new entry.
				shp_rencentFiles.edit().putString(filePath_network, json).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取 第一级文件的缓存
	 * 
	 * @param filePath_network
	 */
	private FileModel_NetworkDisk getCacheDropboxNetworkModelOne(String filePath_network) {
		try {
			SharedPreferences shp_rencentFiles = mContext.getSharedPreferences(CACHE_KEY_DROPBOX_DATA, Context.MODE_APPEND);
			String json = shp_rencentFiles.getString(filePath_network, "");
			// A value without both braces is treated as no entry; missing, malformed and
			// unparsable JSON all give null.
			if (!TextUtils.isEmpty(json) && json.contains("{") && json.contains("}")) {
				return JSON.parseObject(json, FileModel_NetworkDisk.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取 第一级文件的缓存的文件路径
	 * 
	 * @param filePath_network
	 */
	private String getCacheDropboxFilePathOne(String filePath_network) {
		try {
			// 缓存数据
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			// Returns "" when nothing is cached for the path.
			if (fileModel_NetworkDisk_Old != null) {
				return fileModel_NetworkDisk_Old.getFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取Dropbox网盘Lan文件的状态
	 * 
	 * @param filePath_network
	 * @return 0:未下载 1:已下载 2:待更新上传 3待更新下载 4有冲突
	 */
	private int getDropboxFileState(String filePath_network, long fileSize) {
		// Stays 0 when there is no cache entry, the local file is gone, or an exception is caught,
		// for example a missing stored MD5.
		int intStatus = 0;
		try {
			// 缓存数据
			FileModel_NetworkDisk fileModel_NetworkDisk_Old = getCacheDropboxNetworkModelOne(filePath_network);
			if (fileModel_NetworkDisk_Old != null) {
				// 判断本地路径文件是否存在
				String filePath = fileModel_NetworkDisk_Old.getFilePath();
				if (FileUtils.isFileExist(filePath)) {
					String strFileMD5_Old = fileModel_NetworkDisk_Old.getFileMD5_Old();
					String strFileMD5_Now = FileUtils.getFileMD5(filePath);
					long lonFileSize_Old = fileModel_NetworkDisk_Old.getFileSize();

					// Compares the MD5 stored at the last download or upload with the local file's
					// MD5, and the cached size with the remote size. Example: cached 1024 bytes,
					// remote 2048, same MD5, gives 3; different MD5 with equal sizes gives 2; both
					// differing gives 4.
					if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now) && (lonFileSize_Old != fileSize)) { // 冲突
						intStatus = 4;
					} else if (lonFileSize_Old != fileSize) { // 待更新下载
						intStatus = 3;
					} else if (!strFileMD5_Old.equalsIgnoreCase(strFileMD5_Now)) { // 待更新上传
						intStatus = 2;
					} else { // 已下载
						intStatus = 1;
					}

					// Writes the entry back unchanged apart from confirming its path.
					fileModel_NetworkDisk_Old.setFilePath(filePath);
					setCacheDropboxNetworkModelOne(filePath_network, fileModel_NetworkDisk_Old);
				} else { // 未下载
					setCacheDropboxNetworkModelOne(filePath_network, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intStatus;
	}

	/**
	 * formatDropboxData:(Dropbox 网盘数据格式化). <br/>
	 */
	private void formatDropboxData() {
		try {
			String fileIcon = "";
			boolean isDownload = false;
			// The state is computed first; it reads and may rewrite the cache entry the next line
			// reads.
			int fileState = getDropboxFileState(mFileModel_NetworkDisk.getFilePath_network(), mFileModel_NetworkDisk.getFileSize());
			String filePath = getCacheDropboxFilePathOne(mFileModel_NetworkDisk.getFilePath_network());

			// 缩略图
			if (isDownload) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
				}
			} else {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					fileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
				}
			}
			// 是否下载
			isDownload = fileState > 0 ? true : false;
			// Downloaded DWG files get a thumbnail built from the local file; for files not
			// downloaded the icon is cleared so loadData falls back to the default.
			if (isDownload) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
				}
			} else {
				fileIcon = "";
			}
			// The model is updated in place and then redrawn, so the header button, status and
			// menu follow the new state.
			mFileModel_NetworkDisk.setFileIcon(fileIcon);
			mFileModel_NetworkDisk.setFilePath(filePath);
			mFileModel_NetworkDisk.setFileState(fileState);
			mFileModel_NetworkDisk.setDownload(isDownload);

			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同步
	 * 
	 * @param fileModel_NetworkDisk
	 *            0:未下载 1:已下载 2:待更新上传 3待更新下载 4有冲突
	 */
	private void syncNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

		// Set before any work starts, so leaving returns RESULT_OK even if the sync then fails.
		boolReturnValue = true;
		FileModel_NetworkDisk itemData = mFileModel_NetworkDisk;
		int fileState = itemData.getFileState();
		String filePath_network = itemData.getFilePath_network();
		// Local path from the cache, or "" when nothing is cached.
		String filePath = getCacheDropboxFilePathOne(filePath_network);

		clearThumbnailPic(filePath);

		// 上传 下载 重命名
		switch (fileState) {
		case 0: // 未下载
			checkDownloadFiles(itemData); // 下载
			break;
		case 1: // 已下载
			// State 1 means local and remote match, so there is nothing to transfer.
			hideDataLoadingProgress();
			hideProgressTask();
			break;
		case 2: // 待更新上传
			uploadDropboxFiles(itemData); // 上传
			break;
		case 3: // 待更新下载
			downloadDropboxFiles(itemData); // 下载
			break;
		case 4: // 有冲突
			// On conflict the local copy is kept: it is renamed with a conflict suffix, made
			// unique within the conflict folder, moved there, and a fresh copy is downloaded.
			// Example: "/d/plan.dwg" becomes "plan_<conflict text>.dwg", or "plan_<conflict
			// text>_1.dwg" if that name is taken.
			String fileExtension = FileUtils.getFileExtensionPoint(filePath);
			String fileNameNew = FileUtils.getFileNameNoExtension(filePath) + FILENAME_SEQUENCE_SEPARATOR + mContext.getString(R.string.networkdisk_conflict);
			fileNameNew = chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameNew, fileExtension);

			FileUtils.renameFile(filePath, fileNameNew);
			// After the rename the file sits in its old folder under the new name, so the move
			// source is parent plus new name.
			FileUtils.moveFileTo(FileUtils.getFilePathOfParent(filePath) + fileNameNew, FOLDERCONFLICT_PATH);

			downloadDropboxFiles(itemData); // 下载
			break;
		default:
			break;
		}
	}

	/**
	 * Picks a unique filename in a folder.
	 * 
	 * @param folderPath
	 *            The folder to check for unique-ness.
	 * @param filename
	 *            The filename without extension.
	 * @param extension
	 *            The extension of the file.
	 * @return A filename of form "[filename]_{#}[extension]" which is unique in
	 *         the folder, or "[filename][extension]" if that is free.
	 */
	private String chooseUniqueFilename(String folderPath, String filename, String extension) {
		String sep = FILENAME_SEQUENCE_SEPARATOR;
		String fullFilename = filename + extension;

		// folderPath and the name are joined directly, so folderPath must end with a separator.
		if (new File(folderPath + fullFilename).exists()) {
			int val = 1;
			int mag = 1;
			String filePathTmp = "";
			// Nine tries per magnitude, mag running 1, 10, ... 10^8, so at most 81 names. With mag
			// 1, nextInt(1) is 0 and the first round tries _1 to _9 in turn; later rounds jump
			// ahead by 1 to mag. If every candidate exists, the last one tried is returned anyway.
			while (mag < 1000000000) {
				for (int ii = 0; ii < 9; ii++) {
					fullFilename = filename + sep + val + extension;
					filePathTmp = folderPath + fullFilename;
					if (!FileUtils.isFileExist(filePathTmp)) {
						return fullFilename;
					}
					val += sRandom.nextInt(mag) + 1;
				}
				mag *= 10;
			}
		}
		return fullFilename;
	}

	/**
	 * backupDownloadFiles:备份网络下载的文件<br/>
	 * @param filePath <br/>
	 */
	@SuppressWarnings("unused")
	private void backupDownloadFiles(String filePath) {
		// Copies the file into the backup root and renames the copy to "<MD5>.bak", the form
		// checkDownloadFiles matches by content hash.
		String fileName = FileUtils.getFileName(filePath);
		String fileMD5 = FileUtils.getFileMD5(filePath);
		String strAppBackupRoot = ApplicationStone.getInstance().getAppBackupPathRoot();
		FileUtils.copyFileTo(filePath, strAppBackupRoot);
		FileUtils.renameFile(strAppBackupRoot + fileName, fileMD5 + ".bak");
	}

	/**
	 * 检查并下载文件<br/>
	 */
	private void checkDownloadFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			boolean boolCheck = false;
			String filePathCheck = "";

			// Searches backups only when the model has a stored MD5; every file in the backup root
			// is hashed and the first match wins.
			if (fileModel_NetworkDisk != null && !TextUtils.isEmpty(fileModel_NetworkDisk.getFileMD5_Old())) {
				String fileMD5_Old = fileModel_NetworkDisk.getFileMD5_Old();
				File[] listDownloadFiles = new File(ApplicationStone.getInstance().getAppBackupPathRoot()).listFiles();
				if (listDownloadFiles != null && listDownloadFiles.length > 0) {
					for (File item : listDownloadFiles) {
						if (fileMD5_Old.equalsIgnoreCase(FileUtils.getFileMD5(item.getPath()))) {
							filePathCheck = item.getPath();
							boolCheck = true;
							break;
						}
					}
				}
			}

			// A matching backup replaces the network download: it is copied into the download
			// folder and reported as message 300.
			if (boolCheck) {
				// 复制到关联文件夹去
				showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName());

				long fileSize = fileModel_NetworkDisk.getFileSize();
				// Shows a fixed third of the size as progress before the copy; it is not measured.
				showProgressTaskValue(fileSize, (fileSize / 3) * 1);

				String refid = fileModel_NetworkDisk.getRefid(); // 配合获取文件的缩略图
				String fileName = fileModel_NetworkDisk.getFileName();
				// Each file gets its own refid subfolder under the download folder.
				String strSaveLocalFolder = FOLDERDOWNLOAD_PATH + File.separator + refid + File.separator;
				FileUtils.createDir(strSaveLocalFolder);

				FileUtils.copyFileTo(filePathCheck, strSaveLocalFolder);

				// renameFile's return value is used as the new local path, and its MD5 becomes the
				// baseline for later state checks.
				String strFilePathNew = FileUtils.renameFile((strSaveLocalFolder + FileUtils.getFileName(filePathCheck)), fileName);
				fileModel_NetworkDisk.setFilePath(strFilePathNew);
				fileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(strFilePathNew));
				setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);

				showProgressTaskValue(fileSize, fileSize);
				Message message = handlerFragmentChild.obtainMessage();
				message.what = 300;
				message.obj = strFilePathNew;
				handlerFragmentChild.sendMessage(message);
			} else {
				// 下载
				downloadDropboxFiles(fileModel_NetworkDisk);
			}

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 310;
			handlerFragmentChild.sendMessage(message);
		}
	}

	/**
	 * 重命名
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");

					String strDialogValue = builder.getEditText().getText().toString().trim();
					// Empty input only toasts; the dialog stays open for another try.
					if (TextUtils.isEmpty(strDialogValue)) {
						ToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
					} else {
						// The stored type is appended after a dot, e.g. "plan" with type "dwg"
						// gives "plan.dwg", placed under the parent of the current network path.
						strDialogValue = strDialogValue + "." + fileModel_NetworkDisk.getFileType();
						String oldName = fileModel_NetworkDisk.getFilePath_network();
						String newName = FileUtils.getFilePathOfParent(fileModel_NetworkDisk.getFilePath_network()) + File.separator + strDialogValue;

						renameDropboxFiles(oldName, newName);
						// The model's name changes right away, before the worker's message
						// arrives.
						mFileModel_NetworkDisk.setFileName(strDialogValue);

						dialog.dismiss();
					}
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					dialog.dismiss();
				}
			}).create();
			// Prefills the current name without extension, cursor at the end.
			builder.getEditText().setText(FileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			ViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void moveNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// The move screen takes a one-element array of network paths; an OK result for request
			// 121 closes this screen with RESULT_OK.
			List<String> listFilePaths = new ArrayList<String>();
			listFilePaths.add(fileModel_NetworkDisk.getFilePath_network());
			Intent intent = new Intent(mContext, FileUploadDropboxActivity.class);
			intent.putExtra("file_operation_type", mContext.getString(R.string.move));
			intent.putExtra("filePathArray", listFilePaths.toArray(new String[listFilePaths.size()]));
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除对话框显示
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.delete)).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
					hideDataLoadingProgress();

					// Deletion starts only after the user confirms.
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

	/**
	 * 重命名后通知界面刷新
	 * 
	 * @param oldName
	 * @param newName
	 */
	private void renameDropboxFiles(final String oldName, final String newName) {
		showDataLoadingProgress();
		// The worker posts 800 unless the user cancelled; the handler then toasts success and
		// recomputes the state.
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

	/**
	 * 删除Dropbox上的文件
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void deleteDropboxFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					// Network call made on a worker thread; success posts 900, which closes this
					// screen.
					m_DropboxAPI.delete(fileModel_NetworkDisk.getFilePath_network());

					if (!boolCancelLoading) {
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 900;
						handlerFragmentChild.sendMessage(msg);
					}
				} catch (Exception e) {
					// Failures post 901 unless the user already cancelled the loading dialog.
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

	/**
	 * 下载
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void downloadDropboxFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// Caches the model first so later state checks find an entry for this network path.
			setCacheDropboxNetworkModelOne(fileModel_NetworkDisk.getFilePath_network(), fileModel_NetworkDisk);

			// The task receives the handler, the session and the model; its results are meant to
			// arrive as messages on that handler.
			DropboxDownloadFile download = new DropboxDownloadFile(mContext, handlerFragmentChild, m_DropboxAPI, fileModel_NetworkDisk, strNetworkDiskName, false, null);
			download.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传
	 * 
	 * @param fileModel_NetworkDisk
	 */
	private void uploadDropboxFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// Proceeds only when showNetworkState returns true, and only if the local file still
			// exists.
			if (showNetworkState()) {
				File file = new File(fileModel_NetworkDisk.getFilePath());
				if (file.exists()) {
					// Uploads the local file into the network folder given in the intent.
					DropboxUploadFile upload = new DropboxUploadFile(mContext, handlerFragmentChild, m_DropboxAPI, inputFilePath_Netdisk, file);
					upload.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 全局异步加载 主线程的handler对象
	 */
	private boolean boolCancelLoading = false;
	/**
	 * Created as a field on the main thread, so every message is handled on the UI thread. Codes:
	 * 201/202 download/upload done, 300 backup copy done, 401/402 download/upload failed, 777 hide
	 * loading, 800/801 rename, 900/901 delete.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String filePath = "";
			switch (msg.what) {
			case 201: // 文件下载完成
				hideDataLoadingProgress();
				hideProgressTask();

				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						filePath = msg.obj.toString();
						// Builds the cache key from the folder path plus the local file name,
						// adding "/" when missing, e.g. "/Plans" and "a.dwg" give "/Plans/a.dwg".
						String filePath_network = inputFilePath_Netdisk.endsWith("/") ? inputFilePath_Netdisk : (inputFilePath_Netdisk + "/");
						filePath_network = filePath_network + FileUtils.getFileName(filePath);
						// Size and MD5 come from the local file so the next getDropboxFileState
						// starts from a matching baseline.
						mFileModel_NetworkDisk.setFileSize(FileUtils.getFileSize(filePath, false));
						mFileModel_NetworkDisk.setFilePath(filePath);
						mFileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath)); // 比较
						setCacheDropboxNetworkModelOne(filePath_network, mFileModel_NetworkDisk);
						clearThumbnailPic(filePath);
						// Recomputes state, icon and menu from the cache just written.
						formatDropboxData();

						ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 202: // 文件上传完成
				hideDataLoadingProgress();
				hideProgressTask();

				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
						filePath = msg.obj.toString();
						String filePath_network = inputFilePath_Netdisk.endsWith("/") ? inputFilePath_Netdisk : (inputFilePath_Netdisk + "/");
						filePath_network = filePath_network + FileUtils.getFileName(filePath);
						mFileModel_NetworkDisk.setFileSize(FileUtils.getFileSize(filePath, false));
						mFileModel_NetworkDisk.setFilePath(filePath);
						mFileModel_NetworkDisk.setFileMD5_Old(FileUtils.getFileMD5(filePath)); // 比较
						setCacheDropboxNetworkModelOne(filePath_network, mFileModel_NetworkDisk);
						clearThumbnailPic(filePath);
						formatDropboxData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 300: // 备份文件复制完成
				hideDataLoadingProgress();
				hideProgressTask();

				boolReturnValue = true;
				formatDropboxData();
				break;
			case 401:
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						msg.obj.toString();
						// The failure toast shows only when the message carries an object.
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 402:
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						msg.obj.toString();
						ToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 777:
				hideDataLoadingProgress();
				break;
			case 800: // Dropbox 文件重命名
				hideDataLoadingProgress();
				hideProgressTask();

				boolReturnValue = true;
				ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
				formatDropboxData();
				break;
			case 801:
				hideDataLoadingProgress();
				hideProgressTask();
				ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				break;
			case 900: // Dropbox 文件删除
				hideDataLoadingProgress();
				hideProgressTask();

				boolReturnValue = true;
				ToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				// After a successful delete there is nothing left to show, so the screen closes
				// with RESULT_OK.
				goBackForResult();
				break;
			case 901:
				hideDataLoadingProgress();
				hideProgressTask();
				ToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 110: // 打开文件结果
				boolReturnValue = true;
				// The opened file may have been edited, so the state is recomputed from the local
				// copy.
				formatDropboxData();
				break;
			case 121: // 上传 移动 确定后的结果
				boolReturnValue = true;
				goBackForResult();
				break;
			default:
				break;
			}
		}
	}

}
