/*
 * Shows the details of one Baidu network-disk file, received as a serialized model, and offers
 * sync, move, delete and unpack actions on it. Network work runs on background threads or in the
 * download and upload tasks. Results come back as numbered messages to handlerFragmentChild, which
 * updates the cached record and calls formatBaiduData to recompute the file state and redraw
 * through loadData. Each local copy is cached as JSON in SharedPreferences, keyed by network path,
 * under a preference name tied to this disk. boolReturnValue records whether anything changed, so
 * that goBackForResult can report RESULT_OK to the caller.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.pcs.BaiduPCSClient;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.DeviceUtils;
import com.stone.tools.FileUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.StringUtils;
import com.stone.tools.ToastUtils;
import com.stone.tools.ViewHelperUtils;
import com.stone.util.BaiduDownloadFile;
import com.stone.util.BaiduUploadFile;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDetailBaiduActivity extends BaseActivity {

	/**
	 * Intent extra keys read in onCreate; the caller must put the model under
	 * EXTRA_FILE_NETDISK_MODEL or the screen closes at once.
	 */
	public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
	public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
	/**
	 * Network folder of the file; used as the prefix of the cache key after a download or upload,
	 * and as the upload target folder.
	 */
	private String inputFilePath_Netdisk = "";
	private String openFileFromKey = "";

	/**
	 * Set by any successful change; goBackForResult uses it to choose between RESULT_OK and
	 * RESULT_CANCELED.
	 */
	private boolean boolReturnValue = false;

	private Context mContext;
	/**
	 * These four defaults are replaced in onCreate by the application's names with the disk name
	 * appended.
	 */
	private String ACCOUNT_PREFS_NAME_BAIDU = "prefs_Baidu_";
	private String ACCESS_KEY_NAME_BAIDU = "ACCESS_KEY_BAIDU_";
	private String CACHE_KEY_BAIDU_DATA = "CacheKeyBaiduData_";
	private String CACHE_KEY_BAIDU_LOCAL = "CacheKeyBaiduLocal_";
	private String strNetworkDiskName;

	private String mAccessToken = null;
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	private CustomDialogProgressTask mCustomDialogProgressTask;
	private CustomDialogProgressLoading mCustomDialogLoading;
	private FileModel_NetworkDisk mFileModel_NetworkDisk;
	private BaiduPCSClient m_BaiduAPI;
	private org.xutils.common.Callback.Cancelable mHttpCancelable;

	private ImageView imageViewFileIcon;
	private GridView gridViewMenuList;

	private TextView textViewFileName, textViewFileSize, textViewFilePath,
			textViewFileType, textViewFileTime, textViewFileStatus;
	/**
	 * Parallel lists: the label and the icon at the same index form one menu item, and the click
	 * handler picks the action by icon, so both must be filled in the same order.
	 */
	private final List<String> mListMenuInfos = new ArrayList<String>();
	private final List<Integer> mListMenuIcons = new ArrayList<Integer>();

	/**
	 * Raised by the loading dialog's cancel button; the rename and delete threads check it before
	 * posting, so results from a cancelled operation are dropped.
	 */
	private boolean boolCancelLoading = false;

	/**
	 * Created during field initialisation on the main thread, so every message, including those
	 * posted from background threads and tasks, is handled on the UI thread.
	 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 201: {// 下载成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						String strFilePath = msg.obj.toString();
						// Cache key of the file. For example, folder "/apps/d" and local path
						// ".../a.dwg" give "/apps/d/a.dwg"; the slash is added only when the
						// folder lacks one.
						String mFileTag = (inputFilePath_Netdisk
								.endsWith("/") ? inputFilePath_Netdisk
								: inputFilePath_Netdisk + "/")
								+ FileUtils.getFileName(strFilePath);
						mFileModel_NetworkDisk.setFileSize_local(FileUtils
								.getFileSize(strFilePath, false));
						mFileModel_NetworkDisk.setFilePath(strFilePath);
						mFileModel_NetworkDisk.setFileMD5_Old(FileUtils
								.getFileMD5(strFilePath));
						setCacheBaiduNetworkModelOne(mFileTag,
								mFileModel_NetworkDisk);
						// The old thumbnail is cleared before formatBaiduData reloads the icon, so
						// the view shows the new content.
						clearThumbnailPic(strFilePath);
						formatBaiduData();
						// arg1 100 is set by checkDownloadFiles when the archive should be
						// unpacked after download; any other value only shows a toast.
						if (msg.arg1 == 100) {
							FileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
									strFilePath, true);
						} else {
							ToastUtils.showToastPublic(getResources()
									.getString(R.string.toast_downloadsuccess));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 402: {// 上传失败
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						msg.obj.toString();
						ToastUtils.showToastPublic(getResources().getString(
								R.string.toast_uploadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 401: {// 下载失败
				hideDataLoadingProgress();
				hideProgressTask();
				try {
					if (msg.obj != null) {
						msg.obj.toString();
						ToastUtils.showToastPublic(getResources().getString(
								R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 202: {// 上传成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				try {
					if (msg.obj != null) {
						ToastUtils.showToastPublic(getResources().getString(
								R.string.toast_uploadsuccess));
						String strFilePath = msg.obj.toString();
						String mFileTag = (inputFilePath_Netdisk
								.endsWith("/") ? inputFilePath_Netdisk
								: inputFilePath_Netdisk + "/")
								+ FileUtils.getFileName(strFilePath);
						// After an upload the network copy matches the local file, so both the
						// network size and the local size take the local file's size.
						mFileModel_NetworkDisk.setFileSize(FileUtils
								.getFileSize(strFilePath, false));
						mFileModel_NetworkDisk.setFileSize_local(FileUtils
								.getFileSize(strFilePath, false));
						mFileModel_NetworkDisk.setFilePath(strFilePath);
						mFileModel_NetworkDisk.setFileMD5_Old(FileUtils
								.getFileMD5(strFilePath));
						setCacheBaiduNetworkModelOne(mFileTag,
								mFileModel_NetworkDisk);
						clearThumbnailPic(strFilePath);
						formatBaiduData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			// Code 777 only closes the loading dialog and leaves the progress dialog and the data
			// as they are.
			case 777:
				hideDataLoadingProgress();
				break;
			case 801:// 重命名失败
				hideDataLoadingProgress();
				hideProgressTask();
				ToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				break;
			case 900:// 删除成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				ToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				// boolReturnValue is already true, so the screen closes with RESULT_OK and the
				// caller can drop the deleted file.
				goBackForResult();
				break;
			case 800:// 重命名成功
				hideDataLoadingProgress();
				hideProgressTask();
				boolReturnValue = true;
				ToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
				formatBaiduData();
				break;
			case 901:// 删除失败
				hideDataLoadingProgress();
				hideProgressTask();
				ToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_detail_netdisk);

		mContext = this;
		// The disk name must be known before the preference and cache names are built, and those
		// names must be set before getCacheAccessToken reads from them.
		strNetworkDiskName = ApplicationStone.getInstance().NETDISK_BAIDU_NAME;
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBaiduPathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBaiduPathConflict(strNetworkDiskName);

		ACCOUNT_PREFS_NAME_BAIDU = ApplicationStone.getInstance().ACCOUNT_PREFS_NAME_BAIDU+strNetworkDiskName;
		ACCESS_KEY_NAME_BAIDU = ApplicationStone.getInstance().ACCESS_KEY_NAME_BAIDU+strNetworkDiskName;
		CACHE_KEY_BAIDU_DATA = ApplicationStone.getInstance().CACHE_KEY_BAIDU_DATA+strNetworkDiskName;
		CACHE_KEY_BAIDU_LOCAL = ApplicationStone.getInstance().CACHE_KEY_BAIDU_LOCAL+strNetworkDiskName;
		mAccessToken = getCacheAccessToken();
		m_BaiduAPI = new BaiduPCSClient();
		// Every BaiduPCSClient call below uses this token; an empty string is set when none was
		// stored.
		m_BaiduAPI.setAccessToken(mAccessToken);

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("extra_file_from_key")) {
				openFileFromKey = intent.getExtras().getString("extra_file_from_key");
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
				inputFilePath_Netdisk = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
			}
			if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
				mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
			}
		}
		// With no source key given, "netdisk" is used.
		if (TextUtils.isEmpty(openFileFromKey)) {
			openFileFromKey = "netdisk";
		}
		JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
		// Without a model nothing can be shown, and the screen closes with RESULT_CANCELED because
		// boolReturnValue is still false.
		if (mFileModel_NetworkDisk != null) {
			// Order matters: initViews finds the views that loadData fills, and initMenuList sets
			// gridViewMenuList, which onScreenChangenOrPADMenus needs and loadData's menu step
			// fills.
			initViews();
			initMenuList();
			onScreenChangenOrPADMenus();
			loadData();
		} else {
			goBackForResult();
		}
	}
	
	/**
	 * Also stores the token in mAccessToken; gives "" when no token is saved.
	 */
	private String getCacheAccessToken() {
		SharedPreferences preferences = getSharedPreferences(
				ACCOUNT_PREFS_NAME_BAIDU, 0);
		mAccessToken = preferences.getString(ACCESS_KEY_NAME_BAIDU, "");

		return mAccessToken;
	}

	/**
	 * 实现 onResume() 和 onPause()，追踪用户在页面的停留时间
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Column counts depend on orientation, so they are chosen again on each configuration
		// change.
		onScreenChangenOrPADMenus();
	}

	@Override
	public void onBackPressed() {
		goBackForResult();
	}

	/**
	 * On RESULT_OK the original intent is returned as the result data; on RESULT_CANCELED no data
	 * is sent.
	 */
	private void goBackForResult() {
		try {
			if (boolReturnValue) {
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		this.showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
		this.hideHeaderButtonLeft(false);
		this.getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		// The open button starts out hidden; loadData shows it only when a local copy exists.
		this.hideHeaderButtonRight(true);
		this.getHeaderButtonRight().setText(mContext.getString(R.string.open));
		this.getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
				// Opens the local copy, so it is only useful once getFilePath holds a downloaded
				// path.
				FileUtils.openFileByApp(mContext, "netdisk",
						mFileModel_NetworkDisk.getFilePath(), false);
			}
		});

		imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
		textViewFileName = (TextView) findViewById(R.id.textViewFileName);
		textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
		textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
		textViewFileType = (TextView) findViewById(R.id.textViewFileType);
		textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
		textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);
		View view2 = findViewById(R.id.viewLine);
		view2.setVisibility(View.VISIBLE);
	}

	/**
	 * Tablets get 8 columns in landscape and 7 in portrait, phones 6 and 4. Other orientation
	 * values leave the count as it is, and nothing happens before the grid is found.
	 */
	private void onScreenChangenOrPADMenus() {
		try {
			if (gridViewMenuList != null) {
				int mCurrentOrientation = this.getResources().getConfiguration().orientation;
				boolean boolIfTablet = DeviceUtils
						.isTabletOrPad(ApplicationStone.getInstance());
				if (boolIfTablet) {
					if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(8);
						}
					} else if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(7);
						}
					}
				} else {
					if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
						if (gridViewMenuList != null) {
							gridViewMenuList.setNumColumns(6);
						}
					} else if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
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

	private void initMenuList() {
		gridViewMenuList = (GridView) findViewById(R.id.gridViewMenuList);
		gridViewMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The action is chosen by the icon resource at the clicked index, not by its
				// label.
				int key = mListMenuIcons.get(position);
				switch (key) {
				case R.drawable.selector_button_file_delete: {
					showDialogDeleteNetwork(mFileModel_NetworkDisk);
				}
					break;
				case R.drawable.selector_button_file_move: {
					moveNetworkFiles(mFileModel_NetworkDisk);
				}
					break;
				case R.drawable.selector_button_file_rename: {
					renameNetworkFiles(mFileModel_NetworkDisk);
				}
					break;
				case R.drawable.selector_button_file_sync: {
					syncNetworkFiles(mFileModel_NetworkDisk);
				}
					break;
				case R.drawable.selector_button_file_unzip: {
					// State 0 means no local copy: fetch it and unpack it. Otherwise the archive
					// opens from its local path.
					if (mFileModel_NetworkDisk.getFileState() == 0) {
						checkDownloadFiles(true, mFileModel_NetworkDisk);
					} else {
						FileUtils.openFileByApp_RAR_ZIP(mContext,
								"netdisk",
								mFileModel_NetworkDisk.getFilePath(), true);
					}
				}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 加载操作菜单
	 */
	private void loadDataMenuList() {
		// loadData runs again after every refresh, so both lists are cleared first to avoid
		// duplicate items.
		mListMenuInfos.clear();
		mListMenuInfos.add(mContext.getString(R.string.sync));
		mListMenuInfos.add(mContext.getString(R.string.move));
		mListMenuInfos.add(mContext.getString(R.string.delete));
		mListMenuIcons.clear();
		mListMenuIcons.add(R.drawable.selector_button_file_sync);
		mListMenuIcons.add(R.drawable.selector_button_file_move);
		mListMenuIcons.add(R.drawable.selector_button_file_delete);
		// The check ignores case, so "Plan.Zip" becomes "PLAN.ZIP" and matches. Archives also hide
		// the open button; this runs after loadData has set that button, so it overrides it.
		if (mFileModel_NetworkDisk.getFileName().toUpperCase().endsWith(".ZIP")
				|| mFileModel_NetworkDisk.getFileName().toUpperCase()
						.endsWith(".RAR")) {
			mListMenuInfos.add(mContext.getString(R.string.file_unpack));
			mListMenuIcons.add(R.drawable.selector_button_file_unzip);
			this.hideHeaderButtonRight(true);
		}
		QuickAdapter<String> mAdapter = new QuickAdapter<String>(mContext,
				R.layout.public_detail_operation_item, mListMenuInfos) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				// getPosition indexes the parallel icon list, which matches the label only while
				// both lists keep the same order.
				helper.setText(R.id.textViewMenusItem, item);
				helper.setImageResource(R.id.imageViewMenusItem,
						mListMenuIcons.get(helper.getPosition()));
			}
		};
		gridViewMenuList.setAdapter(mAdapter);
	}

	private void loadData() {
		loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
		textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
		textViewFileTime.setText(mFileModel_NetworkDisk.getFileDateShow());
		textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
		textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
		// Shows the parent folder of the network path, not the local path.
		textViewFilePath.setText(FileUtils.getFilePathOfParent(mFileModel_NetworkDisk.getFilePath_network()));
		// States 2 and 3 share one text and keep the default sync icon and red colour; any state
		// outside 0 to 4 keeps the state-0 text with the network icon in gray.
		int status = mFileModel_NetworkDisk.getFileState();
		String strStatus = mContext.getString(R.string.networkdisk_file_status0);
		int iconStatus = R.drawable.netdisk_state_sync;
		int colorStatus = R.color.brivato_text_color_red;
		if (status == 0) {// 网络
			strStatus = mContext.getString(R.string.networkdisk_file_status0);
			iconStatus = R.drawable.netdisk_state_network;
			colorStatus = R.color.brivato_text_color_gray;
		} else if (status == 1) {// 同步
			strStatus = mContext.getString(R.string.networkdisk_file_status1);
			iconStatus = R.drawable.netdisk_state_download;
			colorStatus = R.color.brivato_text_color_blue;
		} else if (status == 2) {// 本地较新
			strStatus = mContext.getString(R.string.networkdisk_file_status2);
		} else if (status == 3) {// 网盘较新
			strStatus = mContext.getString(R.string.networkdisk_file_status2);
		} else if (status == 4) {// 有冲突
			strStatus = mContext.getString(R.string.networkdisk_file_status3);
			iconStatus = R.drawable.netdisk_state_conflict;
			colorStatus = R.color.brivato_text_color_yellow2;
		} else {
			iconStatus = R.drawable.netdisk_state_network;
			colorStatus = R.color.brivato_text_color_gray;
		}
		textViewFileStatus.setText(strStatus);
		textViewFileStatus.setTextColor(getResources().getColor(colorStatus));
		textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(iconStatus,0, 0, 0);
		
		// The open button is visible only while a local copy exists.
		this.hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());
		
		int iconSmall = FileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
		imageViewFileIcon.setImageResource(iconSmall);
		// A DWG preview image replaces the type icon only when there is a local copy, the type is
		// supported and an icon path is set; the type icon is used as both placeholder and error
		// image.
		if (mFileModel_NetworkDisk.isDownload()
				&& ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())
						&& !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
			
			defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, iconSmall, iconSmall);
			imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
		}
		loadDataMenuList();
	}

	/**
	 * 提示正在加载数据
	 */
	private void showDataLoadingProgress() {
		try {
			// Cleared on each show, so a cancel from an earlier operation does not suppress the
			// results of this one.
			boolCancelLoading = false;
			// The dialog is built once and reused; it cannot be dismissed by back or outside
			// touch, only by its cancel button.
			if (mCustomDialogLoading == null) {
				CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(
						mContext).setTitle("").setCancelable(false);
				mCustomDialogLoading = builder.create();
				// 取消按钮
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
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
	 * 关闭正在加载数据的提示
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
	 * Created once and reused; each call sets a new title and message and resets the progress to
	 * zero.
	 */
	private void showProgressTask(String title, String message) {
		try {
			if (mCustomDialogProgressTask == null) {
				mCustomDialogProgressTask = new CustomDialogProgressTask(
						mContext);
				mCustomDialogProgressTask
						.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mCustomDialogProgressTask
						.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
							@Override
							public void onClick(View view, String text) {
								hideProgressTask();
								hideDataLoadingProgress();
								if (mHttpCancelable != null) {
									mHttpCancelable.cancel();
									hideDataLoadingProgress();
								}
							}
						});
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(message);
			mCustomDialogProgressTask.setProgress(0L, 0L);
			if (mCustomDialogProgressTask != null
					&& !mCustomDialogProgressTask.isShowing()) {
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes both values on to the dialog; this does nothing if the dialog has not been created
	 * yet.
	 */
	private void showProgressTaskValue(long pProgressSize,
			long pAverageSpeedSize) {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.setProgress(pProgressSize,
					pAverageSpeedSize);
		}
	}

	private void hideProgressTask() {
		if (mCustomDialogProgressTask != null) {
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * Stores the whole model as JSON under the given key; commit writes synchronously, and a null
	 * model is ignored.
	 */
	private void setCacheBaiduNetworkModelOne(String key,
			FileModel_NetworkDisk mModel) {
		if (mModel != null) {
				try {
					String strValue = JSON.toJSONString(mModel);
					SharedPreferences preferences = mContext
							.getSharedPreferences(CACHE_KEY_BAIDU_DATA, 0);
					preferences.edit().putString(key, strValue).commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Returns null when the key is absent, the value is empty or has no braces, or parsing fails.
	 */
	private FileModel_NetworkDisk getCacheBaiduNetworkModelOne(String key) {
		try {
			SharedPreferences preferences = mContext.getSharedPreferences(
					CACHE_KEY_BAIDU_DATA, 0);
			String strValue = preferences.getString(key, "");
			if (!TextUtils.isEmpty(strValue) && strValue.contains("{")
					&& strValue.contains("}")) {
				return JSON.parseObject(strValue,FileModel_NetworkDisk.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取本地文件路径
	 * @param key
	 * @return
	 */
	private String getCacheBaiduFilePathOne(String key) {
		try {
			FileModel_NetworkDisk mModel = getCacheBaiduNetworkModelOne(key);
			if (mModel != null) {
				return mModel.getFilePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 0：网络 1：同步 2：本地较新 3：网盘较新 4：有冲突
	 * @return
	 */
	private int getBaiduFileState(String key, long lSize) {
		// The cache record holds the MD5 and size taken when the copy was made; lSize is the
		// current network size. An exception before a state is chosen yields 0.
		int state = 0;// 本地无数据：未下载
		try {
			FileModel_NetworkDisk mModel = getCacheBaiduNetworkModelOne(key);
			if (mModel != null) {
				String strPath = mModel.getFilePath();
				if (FileUtils.isFileExist(strPath)) {
					// 存在本地
					String mMD5_Old = mModel.getFileMD5_Old();
					String mMD5_New = FileUtils.getFileMD5(strPath);
					long lSize_Local = mModel.getFileSize();
					long fFileSize = FileUtils.getFileSize(strPath, false);
					// Example: the record has MD5 "A" and size 1000. Network 1200 and local
					// unchanged gives 3; network 1200 and local edited gives 4; network 1000,
					// local unchanged and local size 1000 gives 1; network 1000 and local edited
					// gives 2.
					if (!mMD5_Old.equalsIgnoreCase(mMD5_New)
							&& lSize_Local != lSize) {
						state = 4;
					} else if (mMD5_Old.equalsIgnoreCase(mMD5_New) && lSize_Local != lSize) {
						state = 3;
					} else if (mMD5_Old.equalsIgnoreCase(mMD5_New) && fFileSize == lSize) {
						state = 1;
					} else {
						state = 2;
					}
					mModel.setFilePath(strPath);
					setCacheBaiduNetworkModelOne(key, mModel);
				} else {
					// The local file is gone, so the stale record is removed and the state stays
					// 0.
					mContext.getSharedPreferences(CACHE_KEY_BAIDU_DATA, 0)
							.edit().remove(key).commit();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Recomputes state, local path and icon from the cache, keyed by the network path, and redraws
	 * the screen; any state above 0 means a local copy exists.
	 */
	private void formatBaiduData() {
		try {
			int status = getBaiduFileState(mFileModel_NetworkDisk.getFilePath_network(), 
					mFileModel_NetworkDisk.getFileSize());
			String strLocalPath = getCacheBaiduFilePathOne(mFileModel_NetworkDisk.getFilePath_network());
			boolean  boolIsLocalExist = status > 0 ? true : false;
			String strFileIcon = "";
			if (boolIsLocalExist) {
				// A supported drawing with a local copy gets its icon rendered from the local
				// file; one without a copy gets a thumbnail URL from its refid. Other types get an
				// empty icon.
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalPath);
				}
			} else {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileType())) {
					strFileIcon = BaseAPI.getDrawingThumbUrl(mFileModel_NetworkDisk.getRefid());
				}
			}
			mFileModel_NetworkDisk.setFileIcon(strFileIcon);
			mFileModel_NetworkDisk.setFilePath(strLocalPath);
			mFileModel_NetworkDisk.setFileState(status);
			mFileModel_NetworkDisk.setDownload(boolIsLocalExist);
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0：网络
	 * 1：同步
	 * 2：本地较新
	 * 3：网盘较新
	 * 4：有冲突
	 */
	private void syncNetworkFiles(FileModel_NetworkDisk mModel) {
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		// Set before any work, so even an already-synced file returns RESULT_OK.
		boolReturnValue = true;
		FileModel_NetworkDisk mFileModel_NetworkDisk = this.mFileModel_NetworkDisk;
		int stateOne = mFileModel_NetworkDisk.getFileState();
		String strLocalPath = getCacheBaiduFilePathOne(mFileModel_NetworkDisk.getFilePath_network());
		// The cached local path is read before the state dispatch; it is "" when no copy is
		// cached.
		clearThumbnailPic(strLocalPath);
		switch (stateOne) {
		case 0:// 下载
			checkDownloadFiles(false, mFileModel_NetworkDisk);
			break;
		case 1:// 同步
			hideDataLoadingProgress();
			hideProgressTask();
			break;
		case 2:// 上传
			uploadBaiduFiles(mFileModel_NetworkDisk);
			break;
		case 3:// 下载
			downloadBaiduFiles(false, mFileModel_NetworkDisk);
			break;
		case 4:// 冲突
			// The local copy is kept aside. For example, ".../abc.dwg" is renamed to "abc_" plus
			// the conflict label, made unique within the conflict folder, and moved there. The
			// network version is then downloaded in its place.
			String mLocalPath = strLocalPath;
			String mExtension = FileUtils.getFileExtensionPoint(mLocalPath);
			String fileNameNew = FileUtils.getFileNameNoExtension(mLocalPath)
					+ "_"
					+ mContext
							.getString(R.string.networkdisk_conflict);
			fileNameNew = FileUtils.chooseUniqueFilename(
					FOLDERCONFLICT_PATH, fileNameNew, mExtension);
			FileUtils.renameFile(mLocalPath, fileNameNew);
			fileNameNew = FileUtils.getFilePathOfParent(mLocalPath)
					+ fileNameNew;// 新文件名
			// 移动到冲突文件夹
			FileUtils.moveFileTo(fileNameNew, FOLDERCONFLICT_PATH);
			downloadBaiduFiles(false, mFileModel_NetworkDisk);
			break;
		}
	}

	/**
	 * When FileUtils finds an existing local file for this model, it is copied instead of
	 * downloaded; the progress dialog jumps from a third to full, and success is posted as code
	 * 201 just as a real download would be.
	 */
	private void checkDownloadFiles(boolean bOpen,
			FileModel_NetworkDisk mModel) {
		try {
			String strPathSrc = FileUtils.checkDownloadFilesExists(mModel);
			if (FileUtils.isFileExist(strPathSrc)) {
				String fileName = mModel.getFileName();
				String strKey = mModel.getFilePath_network();
				showProgressTask(mContext.getResources().getString(R.string.download), mModel.getFileName());
				long lSizeTotal = mModel.getFileSize();
				// Example: a 3000-byte file shows 1000 first.
				showProgressTaskValue(lSizeTotal, lSizeTotal / 3 * 1);
				// Each network path gets its own folder named by the MD5 of that path, so files
				// with the same name from different network folders do not collide.
				String strPathNew = FOLDERDOWNLOAD_PATH + File.separator + StringUtils.getMD5String(strKey)+File.separator;
				FileUtils.createDir(strPathNew);
				// 拷贝本地已有文件，并模拟显示进度
				FileUtils.copyFileTo(strPathSrc, strPathNew);
				strPathNew = strPathNew + FileUtils.getFileName(strPathSrc);
				// The copy takes the model's file name; the path returned by renameFile becomes
				// the cached local path.
				strPathNew = FileUtils.renameFile(strPathNew, fileName);
				mModel.setFilePath(strPathNew);
				mModel.setFileMD5_Old(FileUtils.getFileMD5(strPathNew));
				setCacheBaiduNetworkModelOne(mModel.getFilePath_network(), mModel);
				showProgressTaskValue(lSizeTotal, lSizeTotal);

				Message msgHandler = handlerFragmentChild.obtainMessage();
				msgHandler.what = 201;
				msgHandler.obj = strPathNew;
				// arg1 100 makes the handler unpack the archive after a 201; -100 only shows the
				// success toast.
				if (bOpen) {
					msgHandler.arg1 = 100;
				} else {
					msgHandler.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msgHandler);
			} else {
				// 进行网络下载
				downloadBaiduFiles(bOpen, mModel);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			Message msgHandler = new Message();
			msgHandler.what = 310;
			handlerFragmentChild.sendMessage(msgHandler);
		}
	}

	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialog = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									JNIMethodCall
											.setUmengDataAnalysis("OPEN_RENAME");
									String newName = builder.getEditText()
											.getText().toString().trim();
									if (TextUtils.isEmpty(newName)) {
										ToastUtils
												.showToastPublic(mContext
														.getResources()
														.getString(
																R.string.toast_fileinput));
										return;
									}
									// The file type is appended to the entered name; for example,
									// "plan" with type "dwg" becomes "plan.dwg".
									newName = newName + "."
											+ fileModel_NetworkDisk.getFileType();
									String filePathOld = fileModel_NetworkDisk
											.getFilePath_network();
									String filePathNew = FileUtils
											.getFilePathOfParent(fileModel_NetworkDisk.getFilePath_network())
											+ File.separator
											+ newName;
									renameBaiduFiles(filePathOld, filePathNew);
									// The shown name and network path change at once. Success (800)
									// reloads the screen, failure (801) only shows a toast.
									FileDetailBaiduActivity.this.mFileModel_NetworkDisk.setFileName(newName);
									FileDetailBaiduActivity.this.mFileModel_NetworkDisk.setFilePath_network(filePathNew);
									dialog.dismiss();
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
			// The edit box is filled without the extension, so only the base name is edited and
			// the type is appended back on confirm.
			builder.getEditText().setText(FileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
			ViewHelperUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 移动文件到新路径
	 * @param fileModel_NetworkDisk
	 */
	private void moveNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		try {
			// 选择目录进行移动新文件
			List<String> selectedList = new ArrayList<String>();
			selectedList.add(fileModel_NetworkDisk.getFilePath_network());
			Intent intent = new Intent(mContext, FileUploadBaiduActivity.class);
			intent.putExtra("file_operation_type", mContext.getString(R.string.move));
			intent.putExtra("filePathArray", selectedList.toArray(new String[selectedList.size()]));
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		MikyouCommonDialog commonDialog = new MikyouCommonDialog(
				mContext,
				mContext.getResources().getString(R.string.delete),
				"",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources()
						.getString(R.string.cancel), false);
		commonDialog
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View v,
							DialogInterface dialog, int which) {
						JNIMethodCall
								.setUmengDataAnalysis("OPEN_DELETE");
						// Closes any loading dialog before deleteBaiduFiles shows a fresh one.
						hideDataLoadingProgress();
						deleteBaiduFiles(fileModel_NetworkDisk);
					}

					@Override
					public void dialogNegativeListener(View v,
							DialogInterface dialog, int which) {
					}
				}).showDialog();
	}

	/**
	 * The rename runs off the main thread; the outcome is posted as 800 or 801 unless the user
	 * cancelled the loading dialog.
	 */
	private void renameBaiduFiles(final String oldName, final String newName) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_BaiduAPI.rename(oldName, newName);
					if (!boolCancelLoading) {
						Message msgHandler = handlerFragmentChild.obtainMessage();
						msgHandler.what = 800;
						handlerFragmentChild.sendMessage(msgHandler);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msgHandler = handlerFragmentChild.obtainMessage();
						msgHandler.what = 801;
						handlerFragmentChild.sendMessage(msgHandler);
					}
				}
			}
		});
	}

	/**
	 * Deletes the file by its network path off the main thread; 900 on success closes the screen,
	 * and 901 only shows a toast.
	 */
	private void deleteBaiduFiles(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		showDataLoadingProgress();
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					m_BaiduAPI.deleteFile(fileModel_NetworkDisk.getFilePath_network());
					if (!boolCancelLoading) {
						Message msgHandler = handlerFragmentChild.obtainMessage();
						msgHandler.what = 900;
						handlerFragmentChild.sendMessage(msgHandler);
					}
				} catch (Exception e) {
					if (!boolCancelLoading) {
						e.printStackTrace();
						Message msgHandler = handlerFragmentChild.obtainMessage();
						msgHandler.what = 901;
						handlerFragmentChild.sendMessage(msgHandler);
					}
				}
			}
		});
	}
	
	private void downloadBaiduFiles(boolean bOpen, FileModel_NetworkDisk mModel) {
		try {
			// The model is cached under its network path before the task starts, so a record
			// exists for the key while the download runs.
			setCacheBaiduNetworkModelOne(mModel.getFilePath_network(), mModel);
			new BaiduDownloadFile(mContext, handlerFragmentChild, m_BaiduAPI, mModel, strNetworkDiskName, bOpen, null).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads only when the network check passes and the local file exists; otherwise nothing is
	 * done and no message is sent.
	 */
	private void uploadBaiduFiles(FileModel_NetworkDisk mModel) {
		try {
			if (checkNetworkAvailable(true)) {
				File mFile = new File(mModel.getFilePath());
				if (mFile.exists()) {
					new BaiduUploadFile(mContext, handlerFragmentChild, m_BaiduAPI, inputFilePath_Netdisk, mFile).execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results from the picker are ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 121: {
			boolReturnValue = true;
			goBackForResult();
		}
			break;
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		// 刷新界面数据
		switch (event.getCode()) {
		// Code 1118481 with true data makes the screen reload its state; false is ignored. The
		// data must be a Boolean, or the cast throws.
		case 1118481:
			boolean boolData = (Boolean) event.getData();
			if (boolData) {
				boolReturnValue = true;
				formatBaiduData();
			}
			break;
		default:
			break;
		}
	}
}
