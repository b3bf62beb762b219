/*
 * Lets the user browse local folders and pick a destination, then acts on it according to the
 * operation passed in the launching Intent: copying or moving the given paths there, saving the
 * open drawing under a chosen name, type and CAD version, or extracting an archive into it. Folder
 * contents are listed on a worker thread and handed back through handlerMain, which also receives
 * the extraction and save results; the breadcrumb RecyclerView and the folder ListView both
 * navigate by setting strFolderPathSelected and reloading. Copy and move walk filePathList with
 * fileIndex, pausing in a conflict dialog whose buttons resume operationFiles. onCreate and the
 * create, refresh and confirm actions all run the same storage permission checks first. The screen
 * ends through goBackForResult with RESULT_OK and the chosen paths, or RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogSelectPublicSetting;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public class FileMoveActivity extends BaseActivity {

	private Context mContext;// 上下文
	//ListView List 适配器
	private QuickAdapter<FileModel> mQuickAdapter;
	/**
	 * Rows shown in the folder ListView. formatFileModels replaces this reference on each load, so
	 * it stays null until the first listing arrives, and list taps before then are ignored by the
	 * null check in the click listener.
	 */
	private List<FileModel> m_ListFileModels = null;

	private String strPageTitle = ""; // 页面标题

	/**
	 * Source paths from the Intent extra filePathArray. After an archive is extracted, handlerMain
	 * replaces it with the single extracted path. doFile skips copy and move when it is null or
	 * empty.
	 */
	private String[] filePathArray = null;
	/**
	 * Work list walked by operationFiles through fileIndex. Conflict handling removes entries as
	 * it consumes them, and in move mode whatever is left at the end, together with tempList, is
	 * deleted unless marked selected.
	 */
	private List<FileModel> filePathList = new ArrayList<>();
	/**
	 * Entries taken out of filePathList during conflict handling that still take part in the final
	 * move pass; they are appended back before deletion, and their isFileSelected flag decides
	 * whether they are deleted.
	 */
	private final List<FileModel> tempList = new ArrayList<>();
	/**
	 * Compared in lower case against move, copy, select and save. initIntent turns a missing value
	 * into an empty string, which gets the select_path title but follows the copy/move path in
	 * doFile.
	 */
	private String fileOperateType = null;//Move Copy Select Save

	/**
	 * Folder currently listed and destination of every operation; list taps, breadcrumb taps and
	 * the back arrow change it before reloading.
	 */
	private String strFolderPathSelected = "";// 选中的文件夹路径
	/**
	 * Set by operationFiles in save mode from the entry at fileIndex; it supplies the default name
	 * and suffix of the save dialog.
	 */
	private String strOpenFilePath = "";// 打开图纸路径
	/**
	 * Built when the save dialog is confirmed and returned as NewSaveFilePath; copy, move and
	 * select leave it empty.
	 */
	private String strNewSaveFilePath = "";// 保存图纸新路径
	/**
	 * In select mode, extraction happens only when a file of this name already exists in the
	 * chosen folder; it also names the extraction target under the app temp path.
	 */
	private String strFileSelectName = "";// 选择的文件名称
	/**
	 * Archive to extract in select mode. handlerMain clears it after a successful extraction, so
	 * the returned zipFilePath extra is empty in that case.
	 */
	private String strZipFilePath = "";// 解压文件压缩包路径
	/**
	 * Set only when a copied folder collides with an existing one and is recreated under a unique
	 * name; returned as UnZipNewFilePath.
	 */
	private String strUnZipNewFilePath = "";// 解压文件新建路径

	/**
	 * Lets onResume skip its permission re-check on the resume that directly follows onCreate.
	 */
	private boolean isLoadFirst = true;// 第一次进入页面

	//页面Middle
	private ListView listViewFolders;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<File> mQuickAdapterRecyclerView;
	/**
	 * Breadcrumb from the storage root down to the listed folder, root first; loadFilePathData
	 * rebuilds it and the back arrow pops its last element.
	 */
	private List<File> listFilePathShow = new ArrayList<>();
	/**
	 * Hidden until loadFilePathData has built the first breadcrumb.
	 */
	private ImageView imageViewFolderBack;
	// Dialog
	private CustomDialogProgressLoading mCustomDialogLoading; // 读取数据
	private MikyouCommonDialog showDialogSaveVersion; // 保存图纸
	/**
	 * Recreated for each conflict, so it refers to the most recent prompt only.
	 */
	private MikyouCommonDialog showCopyMoveTips; //移动复制有重复文件提示
	/**
	 * Shared by the explanation prompt and the refusal prompt; both check isShowingDialog on it,
	 * so at most one of them opens at a time through these methods.
	 */
	private MikyouCommonDialog beforPermissionsDialog;//请求权限弹窗
	// Save
	private TextView textViewSaveTypeSuffix; // Save Dialog 保存类型 文件后缀
	private EditText editTextSaveName; // Save Dialog 保存名称
	private TextView textViewSaveVersion; // Save Dialog 保存CAD版本
	/**
	 * Upper-case extension picked in the save dialog; it is lowered again when the file path is
	 * built.
	 */
	private String strSelectSaveSuffix = "DWG";// 保存类型 文件后缀
	/**
	 * Index into AppConstants.getDrawingVersionData, passed to SaveFileAsyncTask;
	 * showDialogSaveVersion reloads it from ApplicationStone.getVersions each time the dialog
	 * opens.
	 */
	private int intSaveVersion = 3; // 保存CAD版本
	/**
	 * Label at intSaveVersion in the same list; passed as the preselected item of the version
	 * chooser.
	 */
	private String strSelectSaveVersion = "2010"; // Save Dialog 保存CAD版本显示文字

	protected static final int TOLOCALFILESULTCODE = 2;
	protected static final int TOCADRESULTCODEFORCANCEL = 3;

	/**
	 * Resets the preference flags onResume watches, reads the Intent, builds the views and the
	 * work list, and loads the start folder only when storage access is already present. Otherwise
	 * it shows the explanation prompt or a permission request and returns, leaving the first load
	 * to the grant callback or to the onResume re-check.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_move);
		mContext = this;
		// Clearing both flags here means a value left over from an earlier screen cannot trigger
		// the reload in onResume.
		AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
		AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
		//页面初始化 Intent
		initIntent();
		//页面初始化 控件
		initControl();
		//页面初始化 目录路径
		initFilePathView();

		// Built before the permission checks so filePathList is ready even when this method
		// returns early.
		filePathList = GCFileUtils.fileArrayToModelList(filePathArray);
		// Channel split: this branch checks hasPermissionStorage only; the other branch checks the
		// all-files grant on Android 11 and above first, then the regular storage grant.
		if (GCDeviceUtils.isAppUmengChannel_GooglePlay(this)) {
			if (GCPermissionUtils.hasPermissionStorage(mContext)) {
			} else {
				// If READ_EXTERNAL_STORAGE has not been recorded as refused, the explanation
				// prompt comes first; once it has, requestPermissionsForApp routes straight to the
				// refusal prompt.
				if (!GCPermissionUtils.hasPermissionStorage(mContext)
						&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
					beforPermissionsShow();
				} else {
					requestPermissionsForApp();
				}
				return;
			}
		} else {//非GooglePlay版本
			if(GCDeviceUtils.isAndroid11_Above()){//Android11 以上版本
				// Without the all-files grant nothing else is checked here; onResume reloads later
				// if boolAndroid11PermissionAll is true and the grant is then present.
				if (!GCPermissionUtils.hasPermissionStorage_All(mContext)) {
					requestPermissionsForApp_Storage_All(this);
					return;
				}
				if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
				} else {
					if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
							&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
						beforePermissionsShow_Storage(this);
					} else {
						requestPermissionsForApp_Storage(this);
					}
					return ;
				}
			}else {//Android 10以下版本权限
				if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
				} else {
					if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
							&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
						beforePermissionsShow_Storage(this);
					} else {
						requestPermissionsForApp_Storage(this);
					}
					return ;
				}
			}
		}
		//加载文件目录数据
		getLocalFileModels(true, strFolderPathSelected);
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		// Events carry a class simple name as data, and each case acts only when it matches this
		// class ignoring case; events naming another screen are ignored.
		switch (eventData.getCode()) {
		// Reloads the current folder without changing it.
		case 5592561:
			if (getClass().getSimpleName().equalsIgnoreCase(eventData.getData().toString())) {
				getLocalFileModels(true, strFolderPathSelected);
			}
			break;
		// Closes the screen with RESULT_CANCELED.
		case 5592562:
			if (getClass().getSimpleName().equalsIgnoreCase(eventData.getData().toString())) {
				//提前关闭目录选择页面
				goBackForResult(false);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// The first resume only clears isLoadFirst because onCreate already handled permissions.
		// Later resumes reload when a settings visit flag is set and the matching grant is now
		// present; each flag is cleared before its check, so one visit triggers at most one
		// reload. In the non-channel branch the two flags are checked independently, so both
		// blocks may run in one resume.
		super.onResume();
		MobclickAgent.onResume(this);
		//第一次进入页面时直接处理
		if (isLoadFirst) {
			isLoadFirst = false;
		}else {
			//非第一次OnResume
			if (GCDeviceUtils.isAppUmengChannel_GooglePlay(mContext)) {//GooglePlay版本
				//上一次点击了设置，从设置页面返回后，再次检测
				if(AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)){
					//重置监听
					AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
					if (GCPermissionUtils.hasPermissionStorage(mContext)) {
						//加载文件目录数据
						getLocalFileModels(true, strFolderPathSelected);
					} else {
						return;
					}
				}
			}else{//非GooglePlay版本
				//进行了 Android11以上版本的全局 权限设置
				if (GCDeviceUtils.isAndroid11_Above() && AppSharedPreferences.getInstance().getBooleanValue("boolAndroid11PermissionAll", false)) {
					//重置监听
					AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
					if (GCPermissionUtils.hasPermissionStorage_All(mContext)) {
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
				//进行了 原应用读取权限权限设置
				if(AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)){
					//重置监听
					AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
					if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
						//加载文件目录数据
						getLocalFileModels(true, strFolderPathSelected);
					} else {
						return;
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// Back returns RESULT_CANCELED; anything operationFiles already copied or deleted is not
		// undone.
		goBackForResult(false);
	}

	/**
	 * 页面初始化 Control
	 */
	private void initControl() {
		// Wires the header title, back and new-folder buttons, the folder list, pull-to-refresh
		// and the OK/Cancel buttons. Any exception is only printed, so a failure part-way leaves
		// the later controls unwired.
		try {
			showBaseHeader();
			// Title
			getHeaderTextViewTitle().setText(strPageTitle);
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					goBackForResult(false);
				}
			});
			hideHeaderButtonRight(false);
			// The text is cleared so only the new-folder drawable shows on the right.
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					//新建文件夹
					if(GCDeviceUtils.isAppUmengChannel_GooglePlay(FileMoveActivity.this)) {
						//1.检测权限
						if (GCPermissionUtils.hasPermissionStorage(mContext)) {
							//文件夹写入权限检测
							if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
								// Even with storage permission, the listed folder itself must pass
								// getFilePermissionFolderOperation before the name dialog opens;
								// otherwise a toast is shown.
								showDialogFolderNew();
							} else {
								GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
							}
						} else {
							if (!GCPermissionUtils.hasPermissionStorage(mContext)
									&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
								beforPermissionsShow();
							} else {
								requestPermissionsForApp();
							}
						}
					}else {//非GooglePlay版本
						if(GCDeviceUtils.isAndroid11_Above()){//Android11 以上版本
							// On Android 11 and above the all-files grant is checked first, and
							// the regular grant only once it is present.
							if (!GCPermissionUtils.hasPermissionStorage_All(mContext)) {
								requestPermissionsForApp_Storage_All(FileMoveActivity.this);
								return ;
							}
							if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
								//文件夹写入权限检测
								if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
									showDialogFolderNew();
								} else {
									GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
								}
							}else {
								if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
										&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
									beforePermissionsShow_Storage(FileMoveActivity.this);
								} else {
									requestPermissionsForApp_Storage(FileMoveActivity.this);
								}
								return ;
							}
						}else {//Android 10以下版本权限
							if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
								//文件夹写入权限检测
								if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
									showDialogFolderNew();
								} else {
									GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
								}
							}else {
								if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
										&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
									beforePermissionsShow_Storage(FileMoveActivity.this);
								} else {
									requestPermissionsForApp_Storage(FileMoveActivity.this);
								}
								return ;
							}
						}
					}
				}
			});

			listViewFolders = (ListView) findViewById(R.id.listViewFolders);
			listViewFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Guards against an empty list or one shorter than the tapped position.
					if (m_ListFileModels != null && !m_ListFileModels.isEmpty() && m_ListFileModels.size() > position) {
						String filePath = m_ListFileModels.get(position).getFilePath();
						// Tapping a file does nothing; only folders are entered.
						if (new File(filePath).isFile()) {
							return;
						}
						strFolderPathSelected = filePath;
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
			});
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);// 刷新控件
			// Starts disabled; the scroll listener below enables it only while the first row is at
			// the top.
			swipeRefreshLayoutList.setEnabled(false);// 设置是否生效 true false
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Refresh passes isLoading false, so only the swipe spinner shows; when a
					// grant is missing the spinner is stopped before prompting.
					if(GCDeviceUtils.isAppUmengChannel_GooglePlay(FileMoveActivity.this)) {
						// GooglePlay版本 相关权限检测
						if (GCPermissionUtils.hasPermissionStorage(mContext)) {
							//刷新图纸列表
							swipeRefreshLayoutList.setRefreshing(true);
							//加载文件目录数据
							getLocalFileModels(false, strFolderPathSelected);
						} else {
							swipeRefreshLayoutList.setRefreshing(false);
							if (!GCPermissionUtils.hasPermissionStorage(mContext)
									&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
								beforPermissionsShow();
							} else {
								requestPermissionsForApp();
							}
						}
					}else{//非GooglePlay版本权限检测
						if(GCDeviceUtils.isAndroid11_Above()){//Android11 以上版本
							// 存储权限检测
							if (!GCPermissionUtils.hasPermissionStorage_All(mContext)) {
								swipeRefreshLayoutList.setRefreshing(false);
								requestPermissionsForApp_Storage_All(FileMoveActivity.this);
								return ;
							}
							if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
								//刷新图纸列表
								swipeRefreshLayoutList.setRefreshing(true);
								//加载文件目录数据
								getLocalFileModels(false, strFolderPathSelected);
							}else {
								swipeRefreshLayoutList.setRefreshing(false);
								if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
										&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
									beforePermissionsShow_Storage(FileMoveActivity.this);
								} else {
									requestPermissionsForApp_Storage(FileMoveActivity.this);
								}
							}
						}else {//Android 10以下版本权限
							if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
								//刷新图纸列表
								swipeRefreshLayoutList.setRefreshing(true);
								//加载文件目录数据
								getLocalFileModels(false, strFolderPathSelected);
							}else {
								swipeRefreshLayoutList.setRefreshing(false);
								if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
										&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
									beforePermissionsShow_Storage(FileMoveActivity.this);
								} else {
									requestPermissionsForApp_Storage(FileMoveActivity.this);
								}
							}
						}
					}
				}
			});
			listViewFolders.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// A pull can start a refresh only when row 0 is the first visible row, so
					// pulling down inside a scrolled list scrolls instead of refreshing.
					swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 ? true : false);
				}
			});

			findViewById(R.id.buttonMoveOK).setOnClickListener(myClickListener);
			findViewById(R.id.buttonMoveCancel).setOnClickListener(myClickListener);
			// The adapter is created around m_ListFileModels, still null here; formatFileModels
			// fills it later through replaceAll.
			mQuickAdapter = getQuickAdapter();
			listViewFolders.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 适配器QuickAdapter
	 */
	private QuickAdapter<FileModel> getQuickAdapter() {
		// Binds folder rows: every row's checkbox is shown checked, rows whose path has CAD note
		// info show a note icon, sizes show for files only, and supported drawing or 3D files get
		// a dark rounded icon background.
		return new QuickAdapter<FileModel>(this, R.layout.public_item_list_local, m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel item) {
				helper.setChecked(R.id.checkBoxFileSelect, true);
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				// Visibility is set in both branches because ListView rows are recycled and would
				// otherwise keep the previous row's state.
				if (CADNoteInfoUtils.checkCADNoteInfoExists(item.getFilePath())) {
					helper.setVisible(R.id.imageViewFileNoteIcon, true);
				}else {
					helper.setVisible(R.id.imageViewFileNoteIcon, false);
				}
				// The type icon is set first and also passed to defaultLoadImage2View, so rows
				// without a thumbnail path keep it.
				final int defaultIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, defaultIcon);
				// Reset to transparent before the checks below, again because a recycled row
				// carries the previous background.
				helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
				// A supported drawing file gets the black background only when it has a thumbnail
				// path; a supported 3D file gets its own background with or without one.
				if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !TextUtils.isEmpty(item.getFileIcon()) && !item.isDir() ){
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
				} else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()){
					helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
				}
				// 加载本地缩略图
				if (item.isFile() && !TextUtils.isEmpty(item.getFileIcon())) {
					defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), defaultIcon, defaultIcon);
				}
				helper.setVisible(R.id.textViewFileSize, !item.isDir());
				helper.setVisible(R.id.imageViewFileDetail, false);
			}
		};
	}

	/**
	 * 文件夹 : 新建 Dialog
	 **/
	private void showDialogFolderNew() {
		// Asks for a folder name and creates it under the listed folder. Returning before dismiss
		// keeps the dialog open after an empty or existing name so it can be corrected; a failed
		// create shows an error toast and still closes the dialog.
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialogFolderNew = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
							// The name is trimmed, so a name of only spaces counts as empty.
							String inputValue = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(inputValue)) {
								GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
								return;
							}
							// 判断文件夹或者文件是否已经存在
							String strNewPath = strFolderPathSelected + File.separator + inputValue;
							// Example: listing /sdcard/B and typing Plans checks, then creates,
							// /sdcard/B/Plans.
							if (GCFileUtils.isFileExist(strNewPath)) {
								GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
								return;
							}
							if (GCFileUtils.createDir(strNewPath)) {
								getLocalFileModels(true, strFolderPathSelected);
							} else {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
							}
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
						}
					}).create();
			dialogFolderNew.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取数据
	 * isLoading-是否显示加载框
	 * strPath-获取文件列表的路径
	 * **/
	private void getLocalFileModels(boolean isLoading, final String strPath) {
		// Rebuilds the breadcrumb at once on the calling thread, then lists strPath on a worker
		// thread and posts the list to handlerMain with code 100. A cancel on the loading dialog
		// before the worker finishes drops the result. boolCancelLoading is cleared only in
		// showDataLoadingProgress, so with isLoading false it keeps whatever value it had.
		try {
			if (isLoading) {
				showDataLoadingProgress();
			}
			// 添加文件目录
			File fileShow = new File(strPath);
			loadFilePathData(fileShow);
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					// 获取文件Model的list
					ArrayList<FileModel> listFileModels = new ArrayList<FileModel>();
					// Fills listFileModels in place; sorting and the app-root entry are applied
					// later on the main thread by formatFileModels.
					GCFileUtils.getFileModelListCurrent(new File(strPath), listFileModels);
					// 子线程完成任务
					if (!boolCancelLoading) {
						Message message = handlerMain.obtainMessage();
						message.what = 100;
						message.obj = listFileModels;
						handlerMain.sendMessage(message);
					}
				}
			});
		} catch (Exception e) {
			// Code 400 only hides the loading indicators; no message is shown.
			if (!boolCancelLoading) {
				e.printStackTrace();
				Message message = handlerMain.obtainMessage();
				message.what = 400;
				handlerMain.sendMessage(message);
			}
		}
	}

	/**
	 * 加载Data
	 * **/
	private void formatFileModels(List<FileModel> tempListFileModels) {
		// Sorts the listing by name ascending, installs it as m_ListFileModels and refreshes the
		// adapter. Nothing is displayed when mQuickAdapter is null, for instance if initControl
		// failed before creating it.
		try {
			// 对List排序
			if (tempListFileModels != null && tempListFileModels.size() > 0) {
				// The sort is skipped for a single entry.
				if (tempListFileModels != null && tempListFileModels.size() > 1) {
					GCFileUtils.sortFileModelList(tempListFileModels, "fileName", true);
				}
			}
			if (mQuickAdapter != null) {
				if (tempListFileModels == null) {
					tempListFileModels = new ArrayList<FileModel>();
				}
				if (m_ListFileModels == null) {
					m_ListFileModels = new ArrayList<FileModel>();
				}
				m_ListFileModels = tempListFileModels;

				// At the storage root with more than five entries, the app's own folder is pinned
				// first under the app name: any existing row for it is removed, then a fresh model
				// for getAppRootPath is inserted at index 0. With five or fewer entries the list
				// stays in name order.
				if (GCFileUtils.isSDCardRootPath(strFolderPathSelected) && m_ListFileModels.size() > 5) {
					FileModel find = null;
					for (FileModel obj : m_ListFileModels) {
						if (GCFileUtils.isAppRootPath(obj.getFilePath())) {
							find = obj;
							break;
						}
					}
					if (find != null) {
						m_ListFileModels.remove(find);
					}
					FileModel temp = GCFileUtils.getFileModel(ApplicationStone.getInstance().getAppRootPath());
					temp.setFileName(ApplicationStone.getInstance().getString(R.string.app_name));
					m_ListFileModels.add(0, temp);
				}

				mQuickAdapter.replaceAll(m_ListFileModels);
				//QuickAdapter执行数据更新方法
				mQuickAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开/保存 方式操作
	 **/
	private void operationFiles() {
		// Handles the entry at fileIndex and calls itself for the next, so each call either
		// processes one entry or finishes the run. An entry maps into the listed folder by
		// swapping the parent of its getFileFrom root for strFolderPathSelected. When the target
		// exists, a chosen file pauses in showCopyMoveTipsDialog, whose buttons call back in here,
		// and a chosen folder is copied as a whole tree under a unique name. Once fileIndex passes
		// the end, move mode deletes the sources and the screen closes.
		try {
			if (fileIndex < filePathList.size()) {
				FileModel fileMoveFrom = filePathList.get(fileIndex);
				if (!TextUtils.isEmpty(fileMoveFrom.getFilePath())) {
					// Save uses only the entry at fileIndex and hands over to the save dialog
					// without advancing; that dialog's task ends the screen through codes 200 and
					// 201.
					if("save".equals(fileOperateType)){
						strOpenFilePath = fileMoveFrom.getFilePath();
						showDialogSave();
					} else{
						if(new File(fileMoveFrom.getFilePath()).exists()){
							// Example: getFileFrom /sdcard/A/plans and getFilePath
							// /sdcard/A/plans/x.dwg with /sdcard/B selected: the parent /sdcard/A
							// is replaced, giving /sdcard/B/plans/x.dwg.
							File fileMoveTo = new File(fileMoveFrom.getFilePath().replace(new File(fileMoveFrom.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected));
							if (GCFileUtils.isFileExist(fileMoveTo)) {//Item选择文件夹下有相同的文件
								// The choice depends on the chosen root, not on the entry: a
								// single chosen file asks the user, a chosen folder is recreated
								// under a new name.
								if (new File(fileMoveFrom.getFileFrom()).isFile()) {//Item复制1张图纸，需要显示提示弹窗
									// 提示弹窗
									showCopyMoveTipsDialog(fileMoveFrom, fileMoveTo);
								} else {
									// 创建不重复名称的文件夹
									// 目标目录 -> 父文件夹
									final String strNewFileName =
											GCFileUtils.chooseUniqueFilename(fileMoveTo.getParentFile().getAbsolutePath() + File.separator,
													GCFileUtils.getFileNameNoExtension(fileMoveTo),
													GCFileUtils.getFileExtensionPoint(fileMoveTo));
									// chooseUniqueFilename gets the target's parent with a
									// trailing separator, the base name and the extension, and its
									// result names the new folder beside the existing one.
									File _unZipNewDirFile = new File(fileMoveTo.getParentFile(), strNewFileName);
									// Recorded for the result Intent as UnZipNewFilePath.
									strUnZipNewFilePath = _unZipNewDirFile.getAbsolutePath();
									// 创建新文件夹
									GCFileUtils.createDir(_unZipNewDirFile.getAbsolutePath());

									// Walks backwards so remove(i) does not shift entries not yet
									// visited. Every entry sharing this root, except the root
									// itself, is copied into the new folder, removed from
									// filePathList and parked in tempList, where move mode still
									// deletes it later unless it is marked selected.
									for (int i = filePathList.size()-1; i>=0; i--) {
										FileModel temp = filePathList.get(i);
										if (temp.getFileFrom().equalsIgnoreCase(fileMoveFrom.getFileFrom())) {
											if (!temp.getFilePath().equalsIgnoreCase(fileMoveFrom.getFileFrom())) {
												if (temp.isFile()) {
													// Example: root /sdcard/A/plans, file
													// /sdcard/A/plans/sub/x.dwg and a new folder
													// /sdcard/B/N: the root prefix becomes /sdcard/B/N
													// and the file name is cut, leaving /sdcard/B/N/sub/
													// as the directory to create and copy into.
													String tempFrom = temp.getFilePath().replace(temp.getFileFrom(), _unZipNewDirFile.getAbsolutePath()).replace(temp.getFileName(), "");
													if (!GCFileUtils.isFileExist(tempFrom)) {
														GCFileUtils.createDir(tempFrom);
													}
													GCFileUtils.copyFileTo(temp.getFilePath(), tempFrom);
												} else {
													if (!GCFileUtils.isFileExist(_unZipNewDirFile.getAbsolutePath())) {
														GCFileUtils.createDir(_unZipNewDirFile.getAbsolutePath());
													}
												}
												filePathList.remove(i);
												tempList.add(temp);
											}
										}
									}
									fileIndex++;
									operationFiles();
								}
							} else {//Item选择文件夹下没有相同的文件
								// No conflict: files are copied with their view tags carried over,
								// folders are only created, since their contents are separate
								// entries in filePathList.
								if(fileMoveFrom.isFile()){
									GCFileUtils.copyFileTo(fileMoveFrom.getFilePath(), fileMoveTo.getAbsolutePath());
									//处理图纸视图标签
									dealWithCADViewTag(fileMoveFrom.getFilePath(), fileMoveTo.getAbsolutePath());
								}else{
									GCFileUtils.createDir(fileMoveTo.getAbsolutePath());
								}
								fileIndex++;
								operationFiles();
							}
						}
					}
				}
			} else {
				// Sources are removed only after every entry has been handled: tempList is
				// appended, the list reversed so later entries are deleted first, and each entry
				// not marked selected by a Skip is deleted as a file or a folder.
				if("move".equals(fileOperateType)){
					//新增加的 tempList 先添加到 filePathList 然后 filePathList 进行逆置
					filePathList.addAll(tempList);
					Collections.reverse(filePathList);
					boolean hasDeleted = false;
					for (Iterator<FileModel> iter = filePathList.iterator(); iter.hasNext();) {
						FileModel item = iter.next();
						if (item.isFile()){
							if(!item.isFileSelected()){
								GCFileUtils.deleteFile(item.getFilePath());
								hasDeleted = true;
							}
						}else {
							if(!item.isFileSelected()){
								GCFileUtils.deleteDir(item.getFilePath());
								hasDeleted = true;
							}
						}
					}
					// When every entry was skipped nothing is deleted and the screen closes as
					// cancelled.
					goBackForResult(hasDeleted);
				}else {
					goBackForResult(true);
				}
				// Shown after goBackForResult has already set the result and asked for the screen
				// to finish.
				GCToastUtils.showToastPublic(getString(R.string.toast_success));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cursor into filePathList for operationFiles; the conflict buttons move it, sometimes
	 * stepping back after a removal, before resuming. It starts at 0 and is not reset anywhere.
	 */
	private int fileIndex;

	/**
	 * 按键事件 点击事件监听
	 */
	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		// OK runs doFile after the same permission checks as onCreate; Cancel returns
		// RESULT_CANCELED. When a grant is missing a prompt is shown and doFile is not run later
		// by the grant callback, which only reloads, so OK has to be pressed again.
		@Override
		public void onClick(final View v) {
			if (v.getId() == R.id.buttonMoveOK) { //移动OK
				if(GCDeviceUtils.isAppUmengChannel_GooglePlay(FileMoveActivity.this)) {
					// GooglePlay版本
					if (GCPermissionUtils.hasPermissionStorage(FileMoveActivity.this)) {
						doFile();
					} else {
						if (!GCPermissionUtils.hasPermissionStorage(mContext)
								&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							beforPermissionsShow();
						} else {
							requestPermissionsForApp();
						}
					}
				}else {//非GooglePlay版本
					if(GCDeviceUtils.isAndroid11_Above()){//Android11 以上版本
						if (!GCPermissionUtils.hasPermissionStorage_All(mContext)) {
							requestPermissionsForApp_Storage_All(FileMoveActivity.this);
							return ;
						}
						if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
							doFile();
						}else {
							if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
									&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
								beforePermissionsShow_Storage(FileMoveActivity.this);
							} else {
								requestPermissionsForApp_Storage(FileMoveActivity.this);
							}
							return ;
						}
					}else {//Android 10以下版本权限
						if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
							doFile();
						}else {
							if (!GCPermissionUtils.hasPermissionStorage_Android11(mContext)
									&& !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
								beforePermissionsShow_Storage(FileMoveActivity.this);
							} else {
								requestPermissionsForApp_Storage(FileMoveActivity.this);
							}
							return ;
						}
					}
				}
			} else if (v.getId() == R.id.buttonMoveCancel) {// 移动取消
				goBackForResult(false);
			}
		}
	};

	/**
	 * The selected folder must allow the operation. In select mode an archive is extracted only
	 * when a file named strFileSelectName already exists in the chosen folder; otherwise the
	 * folder is returned at once. Other modes start operationFiles and then ask the media scanner
	 * to index the folder, which happens as soon as operationFiles returns, possibly while a
	 * conflict dialog is still open.
	 */
	private void doFile() {
		// 如果选中的文件夹不可操作，提示并退出。
		if (GCFileUtils.getFilePermissionFolderOperation(strFolderPathSelected)) {
			if("select".equals(fileOperateType)){
				if (!TextUtils.isEmpty(strFileSelectName) && GCFileUtils.isFileExist(strFolderPathSelected + File.separator + strFileSelectName)) {
					unZipFile();
				} else {
					goBackForResult(true);
				}
			}else{
				if (filePathArray != null && filePathArray.length > 0) {
					operationFiles();
					// 执行媒体库元数据更新
					GCFileUtils.scanMediaFileDataBase(mContext, strFolderPathSelected);
				}
			}
		}else {
			GCToastUtils.showToastPublic(getString(R.string.file_permission_read));
		}
	}

	/**
	 * 解压缩：有密码时先请求密码
	 */
	private void unZipFile() {
		// Asks the native library whether strZipFilePath needs a password; without one, extraction
		// starts at once with an empty password.
		if(ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath)){
			getZipPassword();
		}else{
			unZipAllFile(strZipFilePath, "");
		}
	}

	/**
	 * 解压缩Zip密码请求 Dialog
	 */
	private void getZipPassword() {
		// An empty password shows a hint toast and keeps the dialog open. Cancel also hides the
		// soft keyboard and leaves select mode with nothing extracted and the screen still open.
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialogZipPass = builder.setTitle(mContext.getResources().getString(R.string.file_unpack))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							String inputPass = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(inputPass)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
								return;
							}
							unZipAllFile(strZipFilePath, inputPass);
							dialog.dismiss();
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
							GCInputKeyBoardUtils.hideSoftInput(FileMoveActivity.this);
						}
					}).create();
			builder.getEditText().setHint(mContext.getResources().getString(R.string.account_password_hint));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialogZipPass.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 异步线程 解压图纸附件
	 * 解压缩zip:文件压缩包文件路径
	 */
	private void unZipAllFile(final String zipFilePath, final String zipFilePass) {
		// Extracts on a worker thread and posts code 300 with the target path, after which
		// handlerMain moves the result into the selected folder. A cancel during extraction drops
		// a success, but a non-zero result still posts 400, which only hides the loading
		// indicators.
		showDataLoadingProgress();//显示Loading弹窗
		AppThreadManager.getInstance().start(() -> {
			// The selected name is appended to getAppTempPath with no separator added here.
			String unZipFilePath = ApplicationStone.getInstance().getAppTempPath() + strFileSelectName;
			int result = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtract(zipFilePath, unZipFilePath, zipFilePass);
			if (result == 0) {
				if (!boolCancelLoading) {//解压成功后,未取消
					Message handlerMessage = handlerMain.obtainMessage();
					handlerMessage.what = 300;
					handlerMessage.obj = unZipFilePath;
					handlerMain.sendMessage(handlerMessage);
				}
			} else {
				Message handlerMessage = handlerMain.obtainMessage();
				handlerMessage.what = 400;
				handlerMain.sendMessage(handlerMessage);
			}
		});
	}

	private boolean boolCancelLoading = false;// 取消读取数据

	/**
	 * 读取数据加载进度条
	 */
	private void showDataLoadingProgress() {
		// Clears boolCancelLoading and shows the non-cancelable loading dialog, created once and
		// reused. Its cancel button hides the dialog and sets the flag, which workers check before
		// posting; the worker itself keeps running.
		try {
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				CustomDialogProgressLoading.Builder customBuilder = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false);
				mCustomDialogLoading = customBuilder.create();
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

	/**
	 * 隐藏加载进度条
	 */
	private void hideDataLoadingProgress() {
		// Also stops the pull-to-refresh spinner, so this one call ends both kinds of loading
		// indicator.
		try {
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			swipeRefreshLayoutList.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 页面初始化 FilePath
	 */
	private void initFilePathView() {
		// Sets up the horizontal breadcrumb: each item shows a folder name, or the root label for
		// the storage root, and tapping one loads that folder. The back arrow stays hidden until
		// loadFilePathData first fills the breadcrumb.
		try {
			listFilePathShow = new ArrayList<File>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(linearLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<File>(this, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, File item) {
					if (GCFileUtils.isStorageRoot(item.getPath())) {
						helper.setText(R.id.textViewValue, getString(R.string.root));
						helper.setTextColor(R.id.textViewValue, mContext.getResources().getColor(R.color.selector_text_black2blue));
					} else {
						helper.setText(R.id.textViewValue, item.getName());
						if (helper.getLayoutPosition() == 0) {
							helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
						}else {
							helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
						}
					}
					// Runs after the block above and sets the final drawables: the first item gets
					// the folder icon on the left, and every item gets icon_arrow on the right.
					if (helper.getLayoutPosition() == 0) {
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow, 0);
					}else {
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow, 0);
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {

				@Override
				public void onItemClick(View view, int position) {
					// The tapped crumb becomes the current folder; loadFilePathData then rebuilds
					// the crumbs ending at it, dropping the deeper ones.
					if (listFilePathShow != null && listFilePathShow.size() > 0 && listFilePathShow.size() > position) {
						strFolderPathSelected = listFilePathShow.get(position).getPath();
						getLocalFileModels(true, strFolderPathSelected);
					}
				}
			});

			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(View view, int position) {
					// Returns true for every long press and does nothing else.
					return true;
				}
			});

			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN: {
							// ApplicationStone.onChildViewTouchScoll is true while a finger is
							// down on the breadcrumb and cleared on ACTION_UP; returning false
							// leaves the touch to normal handling.
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						}
						case MotionEvent.ACTION_MOVE: {
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						}
						case MotionEvent.ACTION_UP: {
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						}
						default:
							break;
					}
					return false;
				}
			});

			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);

			imageViewFolderBack = (ImageView) findViewById(R.id.imageViewFolderBack);
			imageViewFolderBack.setVisibility(View.GONE);
			imageViewFolderBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					//当前已是根目录，不可点击返回
					if (listFilePathShow.size() > 1) {
						// With a single crumb the listed folder is already the top of the
						// breadcrumb, so only a toast is shown. Example: crumbs [root, A, B]
						// become [root, A] and A is loaded; getLocalFileModels then rebuilds the
						// crumbs from A anyway.
						listFilePathShow.remove(listFilePathShow.size() - 1);
						strFolderPathSelected = listFilePathShow.get(listFilePathShow.size() - 1).getPath();
						if (!TextUtils.isEmpty(strFolderPathSelected)) {
							getLocalFileModels(true, strFolderPathSelected);
						}
					} else {
						GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载目录路径
	 */
	private void loadFilePathData(File fileShow) {
		// Rebuilds the breadcrumb by walking parent folders up from fileShow and inserting each at
		// the front, stopping after the first one GCFileUtils.isStorageRoot accepts. Parents that
		// do not exist or are named emulated are skipped, but the walk continues past them.
		// Example: if /storage/emulated/0 counts as storage root, /storage/emulated/0/A/B gives
		// [0, A, B]; if no parent counts, the walk reaches the filesystem top and keeps every
		// existing parent not named emulated.
		try {
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<File>();
			}
			listFilePathShow.clear();

			listFilePathShow.add(0, fileShow);
			if (!GCFileUtils.isStorageRoot(fileShow.getPath())) {
				File fileLast = fileShow;
				while (fileLast != null && fileLast.getParentFile() != null) {
					File fileNext = fileLast.getParentFile();
					if (fileNext.exists() && !fileNext.getName().equalsIgnoreCase("emulated")) {
						if (GCFileUtils.isStorageRoot(fileNext.getPath())) {
							listFilePathShow.add(0, fileNext);
							break;
						} else {
							listFilePathShow.add(0, fileNext);
						}
					}
					fileLast = fileNext;
				}
			}
			if (listFilePathShow != null && listFilePathShow.size() > 0) {
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				// QuickAdapter执行数据更新方法
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				// Scrolls so the last crumb, the listed folder, is in view.
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
				imageViewFolderBack.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 处理异步线程解析数据
	 */
	@SuppressWarnings("unchecked")
	private final Handler handlerMain = new Handler() {
		// Runs on the main thread and takes every worker result: 100 a folder listing, 400 a
		// listing or extraction failure, 200 and 201 save success or failure, 300 a finished
		// extraction.
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 100:// 加载数据
				try {
					hideDataLoadingProgress();// 隐藏读取数据加载进度条
					List<FileModel> listFileModels = new ArrayList<FileModel>();
					if (msg.obj != null) {
						// getLocalFileModels posts an ArrayList<FileModel> under this code; a null
						// obj falls back to an empty list.
						listFileModels = (List<FileModel>) msg.obj;
					}
					// 加载缩略图
					loadLocalThumbnailPic(listFileModels);
					formatFileModels(listFileModels); // 格式化并显示文件数据
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400:// 有异常错误
				try {
					hideDataLoadingProgress();// 隐藏读取数据加载进度条
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 200:// 保存文件成功
				try {
					hideProgressLoadingWhite_Public();// 隐藏处理中加载进度条
					GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
					goBackForResult(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 201:// 保存文件失败
				try {
					hideProgressLoadingWhite_Public();// 隐藏处理中加载进度条
					GCToastUtils.showToastPublic(getString(R.string.toast_savefailed));
					goBackForResult(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 300:
				hideDataLoadingProgress();// 隐藏读取数据加载进度条
				// The extracted path becomes the only source and the mode switches to move, so
				// operationFiles copies it into the selected folder and then deletes the temp copy
				// unless skipped. Its mapped target is the selected folder plus strFileSelectName,
				// which doFile found to exist, so a folder is recreated under a unique name and a
				// single file raises the conflict dialog.
				filePathArray = new String[] { (String) msg.obj };
				fileOperateType = "move";
				strZipFilePath = "";
				filePathList = GCFileUtils.fileArrayToModelList(filePathArray);
				// 解压缩完成，执行MOVE操作
				operationFiles();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 保存Dialog
	 **/
	private void showDialogSave() {
		showDialogSaveVersion();
	}

	/**
	 * 保存Dialog 保存类型/文件名称/CAD版本选择
	 **/
	private void showDialogSaveVersion() {
		// Builds the save dialog with name, type and version fields. Confirming starts
		// SaveFileAsyncTask for the new path and closes the dialog, while an empty or existing
		// name only shows a toast and keeps it open. The listener given to MikyouCommonDialog is
		// empty; the layout's own buttons are wired below.
		showDialogSaveVersion = new MikyouCommonDialog(FileMoveActivity.this, R.layout.dialog_edit_view_save, "", false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View dialogView, DialogInterface dialogInstance, int which) {
					}

					@Override
					public void dialogPositiveListener(View dialogView, DialogInterface dialogInstance, int which) {
					}
				});

		// 保存名称
		editTextSaveName = (EditText) showDialogSaveVersion.getDialogView().findViewById(R.id.editTextSaveName);
		// A drawing whose file name equals .new.dwg, in any case, gets a localized default name
		// instead of its own.
		if (".new.dwg".equalsIgnoreCase(GCFileUtils.getFileName(strOpenFilePath))) {//新建dwg
            if(checkLanguageChinese()){//本地语言为中文状态
                editTextSaveName.setText("图纸");
            }else {//本地语言为非中文状态
                editTextSaveName.setText("Drawing");
            }
		} else {
			editTextSaveName.setText(GCFileUtils.getFileNameNoExtension(strOpenFilePath));// 文件名显示
		}
		// Edit光标在最后Text位置
		GCViewUtils.setEditTextCursorToLast(editTextSaveName);

		// 保存类型 文件后缀
		textViewSaveTypeSuffix = (TextView) showDialogSaveVersion.getDialogView().findViewById(R.id.textViewSaveTypeSuffix);
		// The suffix comes from the opened file's extension; example: plan.dwg shows DWG.
		strSelectSaveSuffix = GCFileUtils.getFileExtensionNoPoint(strOpenFilePath).toUpperCase();
		textViewSaveTypeSuffix.setText(strSelectSaveSuffix);
		textViewSaveTypeSuffix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomDialogSelectPublicSetting(v, mContext.getString(R.string.file_info_type), AppConstants.getDrawingSaveTypeData(mContext), null,
                        strSelectSaveSuffix);
			}
		});
		// 保存CAD版本
		textViewSaveVersion = (TextView) showDialogSaveVersion.getDialogView().findViewById(R.id.textViewSaveVersion);
        // getVersions must return a valid index into getDrawingVersionData, otherwise List.get
        // throws here, outside any try.
        intSaveVersion = ApplicationStone.getInstance().getVersions();
        strSelectSaveVersion = AppConstants.getDrawingVersionData(mContext).get(intSaveVersion);
		textViewSaveVersion.setText(strSelectSaveVersion);
		textViewSaveVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCustomDialogSelectPublicSetting(v, mContext.getString(R.string.app_update_version), AppConstants.getDrawingVersionData(mContext), null,
                        strSelectSaveVersion);
			}
		});

		showDialogSaveVersion.getDialogView().findViewById(R.id.buttonDialogSaveOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				String newSaveName = editTextSaveName.getText().toString().trim(); // 保存名称
				// 保存名称判断非空
				if (TextUtils.isEmpty(newSaveName)) {
					GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
					return;
				}
				// Example: listing /sdcard/B, name plan and type DWG give /sdcard/B/plan.dwg; only
				// that exact path is checked for an existing file.
				strNewSaveFilePath = strFolderPathSelected + File.separator + newSaveName + "." + strSelectSaveSuffix.toLowerCase();
				// 是否存在同名文件
				if (GCFileUtils.isFileExist(strNewSaveFilePath)) {
					GCToastUtils.showToastPublic(getString(R.string.toast_fileexist));
					return;
				}
				// 异步保存
				new SaveFileAsyncTask(mContext, intSaveVersion, getResources().getString(R.string.cad_cmd_save_tips),
						handlerMain, true).executeOnExecutor(Executors.newCachedThreadPool(), strNewSaveFilePath);
				// The task is handed handlerMain. Code 200 ends the screen with RESULT_OK and 201
				// with RESULT_CANCELED.
				showDialogSaveVersion.dismissDialog();
			}
		});

		showDialogSaveVersion.getDialogView().findViewById(R.id.buttonDialogSaveCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDialogSaveVersion.dismissDialog();
			}
		});
		showDialogSaveVersion.showDialogForWidth(0.8f);
	}

 	/******************************************************各种公共的方法******************************************************/
	/**
	 * Cancle Or OK 返回目录列表
	 */
	private void goBackForResult(final boolean isOK) {
		// On OK, FolderPathNew and moveTopath both carry the selected folder, and the other extras
		// carry whatever this run set, which may be empty. The screen is finished through
		// AppManager rather than by calling finish directly.
		try {
			if (isOK) {
				Intent backIntent = new Intent();
				backIntent.putExtra("NewSaveFilePath", strNewSaveFilePath);// 保存的新文件路径
				backIntent.putExtra("FolderPathNew", strFolderPathSelected);// 图纸路径
				backIntent.putExtra("moveTopath", strFolderPathSelected);// 图纸路径
				backIntent.putExtra("zipFilePath", strZipFilePath);// 压缩包文件路径
				backIntent.putExtra("UnZipNewFilePath", strUnZipNewFilePath);// 压缩包解压至此文件夹，不必再重新查询
				setResult(RESULT_OK, backIntent);
			} else {
				setResult(RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(FileMoveActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提示复制移动操作
	 */
	private void showCopyMoveTipsDialog(final FileModel fileMoveFrom, final File fileMoveTo) {
		// Resolves a clash at fileMoveTo for the entry at fileIndex. Replace writes to the target,
		// Skip leaves it, and Keep, offered for files only, copies under a unique name; with
		// checkBoxCopyType ticked the choice also covers the remaining entries. Each button closes
		// the dialog, adjusts filePathList, tempList, fileIndex or the selected flags, then calls
		// operationFiles to continue.
		showCopyMoveTips = new MikyouCommonDialog(FileMoveActivity.this, R.layout.dialog_copy, strPageTitle,
				false);
		// 提示框View
		TextView textViewCopyTips = (TextView) showCopyMoveTips.getDialogView().findViewById(R.id.textViewCopyTips);
		Button buttonReplace =(Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Replace);
		Button buttonSkip = (Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Skip);
		Button buttonKeep = (Button) showCopyMoveTips.getDialogView().findViewById(R.id.buttonDialog_Keep);
		final CheckBox checkBoxCopyType = (CheckBox) showCopyMoveTips.getDialogView().findViewById(R.id.checkBoxCopyType);
		// Files get replace, skip and keep labels; folders get yes and no, with Keep hidden.
		if (fileMoveFrom.isFile()) {
			textViewCopyTips.setText(GCFileUtils.getFileName(fileMoveTo) + "\n" + getString(R.string.file_copy_tips1));
			buttonReplace.setText(getString(R.string.drawing_find_replace_title));
			buttonSkip.setText(getString(R.string.app_start_skip));
			buttonKeep.setVisibility(View.VISIBLE);
		} else {
			textViewCopyTips.setText(GCFileUtils.getFileName(fileMoveTo) + "\n" + getString(R.string.file_copy_tips3));
			buttonReplace.setText(getString(R.string.yes));
			buttonSkip.setText(getString(R.string.no));
			buttonKeep.setVisibility(View.GONE);
		}
		buttonReplace.setOnClickListener(new View.OnClickListener() {//替换
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				// Apply to all: every entry of the same kind as fileMoveFrom still in filePathList
				// is written to its mapped target and removed from the list; those isCompareFiles
				// reports as differing go into tempList, which rejoins the final move pass.
				// fileIndex is not advanced, since entries are removed instead.
				if (checkBoxCopyType.isChecked()) {
					Iterator<FileModel> iterator = filePathList.iterator();
					while (iterator.hasNext()) {
						FileModel temp = iterator.next();
						String FilePath = temp.getFilePath().replace(new File(temp.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected);
						if (fileMoveFrom.isFile() && temp.isFile()) {
							GCFileUtils.copyFileTo(temp.getFilePath(), FilePath);
							//处理图纸视图标签
							dealWithCADViewTag(temp.getFilePath(), FilePath);
							iterator.remove();
							// 文件/文件夹复制失败，文件/文件夹保留
							if (!GCFileUtils.isCompareFiles(temp.getFilePath(), FilePath)) {
								tempList.add(temp);
							}
						} else if (fileMoveFrom.isDir() && temp.isDir()) {
							GCFileUtils.createDir(FilePath);
							iterator.remove();
							// 文件/文件夹复制失败，文件/文件夹保留
							if (!GCFileUtils.isCompareFiles(temp.getFilePath(), FilePath)) {
								tempList.add(temp);
							}
						}
					}
				} else {
					// 复制操作成功，则移除List对应项目
					if (fileMoveFrom.isFile()) {
						GCFileUtils.copyFileTo(fileMoveFrom.getFilePath(), fileMoveTo.getAbsolutePath());
						//处理图纸视图标签
                		dealWithCADViewTag(fileMoveFrom.getFilePath(), fileMoveTo.getAbsolutePath());
						// 文件复制失败，文件保留
						if (GCFileUtils.isCompareFiles(fileMoveFrom.getFilePath(), fileMoveTo.getAbsolutePath())) {
							// After a matching copy the entry is removed and fileIndex stepped
							// back, so the increment below lands on the entry that slid into this
							// slot. Example: removing index 2 gives 1, then 2 again, now the
							// former index 3. A removed entry is left out of the final delete
							// pass.
							filePathList.remove(fileIndex);
							fileIndex--;
						}
					} else {// 创建同名文件夹
						GCFileUtils.createDir(fileMoveTo.getAbsolutePath());
						// 文件夹复制失败，文件夹保留
						if (GCFileUtils.isCompareFiles(fileMoveFrom.getFilePath(), fileMoveTo.getAbsolutePath())) {
							filePathList.remove(fileIndex);
							fileIndex--;
						}
					}
					fileIndex++;
				}
				// 判断是否需要继续复制
				operationFiles();
			}
		});
		buttonSkip.setOnClickListener(new View.OnClickListener() {// 跳过
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				if (checkBoxCopyType.isChecked()) {
					// Skip all for a folder: walks forward marking each entry, and every entry
					// whose path starts with it, as selected so the final move pass keeps them,
					// and stops at the first file not yet marked.
					if (!fileMoveFrom.isFile()) {
						// 文件夹不可继续，循环直到下一个文件
						while (fileIndex < filePathList.size()) {
							FileModel temp = filePathList.get(fileIndex);
							if (temp.isFile() && !temp.isFileSelected()) {
								break;
							} else {
								temp.setFileSelected(true);
								for(FileModel obj:filePathList){
									if(obj.getFilePath().startsWith(temp.getFilePath())){
										obj.setFileSelected(true);
									}
								}
								fileIndex++;
							}
						}
					} else {
						// Skip all for a file: every remaining file is marked selected and
						// fileIndex runs to the end, so operationFiles goes straight to the final
						// pass and no remaining folder is created.
						while (fileIndex < filePathList.size()) {
							if (filePathList.get(fileIndex).isFile()) {
								filePathList.get(fileIndex).setFileSelected(true);
							}
							fileIndex++;
						}
					}
				} else {
					if (fileMoveFrom.isFile()) {
						// Skip one file: it is marked selected so move mode keeps its source, and
						// the next entry follows.
						fileIndex++;
						fileMoveFrom.setFileSelected(true);
					} else {
						// 放入新空的List
						Iterator<FileModel> iterator = filePathList.iterator();
						// Skip one folder: the folder and every entry whose path starts with it
						// leave filePathList marked selected and go into tempList; fileIndex stays
						// put because the removal brings the next entry into its slot.
						while (iterator.hasNext()) {
							FileModel temp = iterator.next();
							if (temp.getFilePath().startsWith(fileMoveFrom.getFilePath())) {
								iterator.remove();
								temp.setFileSelected(true);
								// 保留文件
								tempList.add(temp);
							}
						}
					}
				}
				operationFiles();
			}
		});
		buttonKeep.setOnClickListener(new View.OnClickListener() {// 重命名存储
			@Override
			public void onClick(View v) {
				showCopyMoveTips.dismissDialog();
				// 不重复名字的文件
				// 目标目录 -> 父文件夹
				String strNewFileName = GCFileUtils.chooseUniqueFilename(fileMoveTo.getParentFile().getAbsolutePath() + "/",
						GCFileUtils.getFileNameNoExtension(fileMoveTo), GCFileUtils.getFileExtensionPoint(fileMoveTo));
				// The unique name is chosen in the target's parent; example: target
				// /sdcard/B/x.dwg passes /sdcard/B/, the base name and the extension.
				File fileMoveToNew = new File(fileMoveTo.getParentFile(), strNewFileName);
				if (checkBoxCopyType.isChecked()) {
					// Keep all: every entry from fileIndex on is copied under a name chosen in its
					// own target folder, view tags following, and fileIndex reaches the end.
					while (fileIndex < filePathList.size()) {
						FileModel temp = filePathList.get(fileIndex);
						String filePathOld = temp.getFilePath().replace(new File(temp.getFileFrom()).getParentFile().getAbsolutePath(), strFolderPathSelected);
						// 不重复名字的文件
						String strNewFileName2 = GCFileUtils.chooseUniqueFilename(new File(filePathOld).getParentFile().getAbsolutePath() + "/",
								GCFileUtils.getFileNameNoExtension(new File(filePathOld)), GCFileUtils.getFileExtensionPoint(new File(filePathOld)));
						File fileNew = new File(new File(filePathOld).getParentFile(), strNewFileName2);
						// 复制文件至目标目录
						GCFileUtils.copyFileTo(temp.getFilePath(), fileNew.getAbsolutePath());
						//处理图纸视图标签
                		dealWithCADViewTag(temp.getFilePath(), fileNew.getAbsolutePath());
						fileIndex++;
					}
				} else {
					// 复制文件 -> 至目标目录
					GCFileUtils.copyFileTo(fileMoveFrom.getFilePath(), fileMoveToNew.getAbsolutePath());
					//处理图纸视图标签
                	dealWithCADViewTag(fileMoveFrom.getFilePath(), fileMoveToNew.getAbsolutePath());
					fileIndex++;
				}
				// 判断是否需要继续复制
				operationFiles();
			}
		});
		showCopyMoveTips.showDialogForWidth(0.8f);
	}

    /**
     * 自定义选择Dialog 图纸保存类型/图纸保存CAD版本
     * viewDecorate 触发选择的控件
     * **/
    private void showCustomDialogSelectPublicSetting(View viewDecorate, String showTitle, List<String> showDatas, List<Integer> showDataIcons, String showSelected) {
        // Opens a chooser anchored to viewDecorate and routes the pick by that view's id to the
        // save type or the version. Both lists are fetched again from AppConstants, so the
        // position must index the same list that was displayed; for versions the position itself
        // becomes intSaveVersion.
        CustomDialogSelectPublicSetting customDialogSelectPublicSetting = new CustomDialogSelectPublicSetting(mContext, viewDecorate, showTitle, showDatas, showDataIcons, showSelected);
        customDialogSelectPublicSetting.setDialogItemClick(new CustomDialogSelectPublicSetting.DialogItemClickInterface() {
            @Override
            public void onDialogItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.textViewSaveTypeSuffix://保存类型 文件后缀
                        strSelectSaveSuffix = AppConstants.getDrawingSaveTypeData(mContext).get(position);
                        textViewSaveTypeSuffix.setText(strSelectSaveSuffix);
                        break;
                    case R.id.textViewSaveVersion://保存CAD版本
                    	intSaveVersion = position;
                        strSelectSaveVersion = AppConstants.getDrawingVersionData(mContext).get(position);
                        textViewSaveVersion.setText(strSelectSaveVersion);
                        break;
                    default:
                        break;
                }
            }
        });
    }

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 101 with RESULT_OK is handled, and only by logging the returned Uri.
		if (resultCode == RESULT_OK && requestCode == 101) {
			Uri uri = data.getData();
			Log.e(TAG, "uri =" + uri.toString());
			Log.e("onActivityResult", "没有返回的resultCode");
		}

	}

	/**
	 * Works through a Storage Access Framework tree Uri: if no sss entry is found under it,
	 * creates the sss folder and a new_file folder inside it, opens an output stream on new_file's
	 * Uri, writes bytes and shows the success toast; any exception shows the failure toast.
	 */
	public void mkdirsOnTFCard(Uri treeUri){
		DocumentFile documentFileParent = DocumentFile.fromTreeUri(this, treeUri);
		boolean isDir = false;
		try {
			// DocumentFile.findFile returns null when sss is absent; the resulting
			// NullPointerException lands in the catch and counts as not existing.
			DocumentFile documentFile = documentFileParent.findFile("sss");
			isDir = documentFile.exists();
		} catch (Exception e) {
			isDir = false;
		}
		// 目录不存在时才创建
		if (!isDir) {
			try {
				documentFileParent.createDirectory("sss");
				DocumentFile documentFile = documentFileParent.findFile("sss");
				DocumentFile documentNew = documentFile.createDirectory("new_file");
				OutputStream out = this.getContentResolver().openOutputStream(documentNew.getUri());
				if (out != null) {
					out.write("test".getBytes());
					out.close();
				}
				GCToastUtils.showToastPublic("创建成功");
			} catch (Exception e) {
				GCToastUtils.showToastPublic("创建失败");
			}
		}
	}

    /**
	 * 请求权限回调接口
	 */
	private void requestPermissionsForApp() {
		// 已被拒绝过时，弹窗提示授权
		if (!GCPermissionUtils.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			// A recorded refusal with the grant still missing shows the refusal prompt instead of
			// the system request.
			refusePermissions(false);
			return;
		}
		// Requests READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE, while refusals are recorded under
		// READ_EXTERNAL_STORAGE. A grant reloads the listed folder; a denial records the refusal,
		// and also the do-not-ask flag when the system will not ask again.
		GCPermissionUtils.requestPermission(FileMoveActivity.this, new GCPermissionUtils.PermissionCallback() {
			@Override
			public void onGranted(String[] allGrantedPermissions) {
				GCLogUtils.d("用户允许了访问:存储设备读取和写入");
				getLocalFileModels(true, strFolderPathSelected);
			}

			@Override
			public void onDenied(String[] deniedPermissions, boolean neverAskAgain) {
				if (neverAskAgain) {
					AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
				} else {//一次拒绝
					AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
				}
			}
		}, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 权限拒绝回调处理 -弹窗提示授权
	 */
	private void refusePermissions(boolean refuseForce) {
		// Returns early if the shared prompt is already on screen. Its grant button opens system
		// settings when the do-not-ask flag is set, raising boolPermissionSetting for onResume;
		// otherwise it clears the refusal and asks again.
		if (beforPermissionsDialog != null) {
			if (beforPermissionsDialog.isShowingDialog()) {
				return;
			}
		}
		beforPermissionsDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.account_user_permission_storage),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View view, DialogInterface dialogInstance, int which) {
					}

					@Override
					public void dialogPositiveListener(View view, DialogInterface dialogInstance, int which) {
						// 用户选择了不再提示时跳转设置页面，否则再次请求权限
						if (AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
							// 权限设置
							AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", true);
							PermissionsUtil.gotoSetting(FileMoveActivity.this);
						} else {
							// The refusal must be cleared first, or requestPermissionsForApp would
							// route straight back to this prompt.
							AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
							requestPermissionsForApp();
						}
					}
				});
		beforPermissionsDialog.showDialog();
	}

	/**
	 * 处理图纸文件标签
	 **/
	private void dealWithCADViewTag(String fromAnnotationPath, String toAnnotationPath){
		// Keeps drawing view tags stored in AppSharedPreferences in step with the file: copied for
		// copy, moved to the new path for move; select and save leave them alone.
		if("copy".equals(fileOperateType)){//复制
			AppSharedPreferences.getInstance().copyCADViewTag(fromAnnotationPath, toAnnotationPath);
		}else if("move".equals(fileOperateType)){//移动/改名
			AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fromAnnotationPath, toAnnotationPath);
		}
	}

	/**
	 * 页面初始化 Intent
	 */
	private void initIntent() {
		// Reads the operation, sources, start folder, archive name and archive path from the
		// Intent; it needs mContext, so onCreate sets that first. An empty folder extra falls back
		// to the storage root, and only move and copy record an analytics event.
		try {
			// 初始化Intent 传入参数
			fileOperateType = getIntent().getStringExtra("fileOperateType");
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
			strFolderPathSelected = getIntent().getStringExtra("folderPath");
			strFileSelectName = getIntent().getStringExtra("fileSelectName");
			strZipFilePath = getIntent().getStringExtra("zipFilePath");
			if (TextUtils.isEmpty(fileOperateType)) {
				fileOperateType = "";
			}
			if (TextUtils.isEmpty(strFolderPathSelected)) {
				strFolderPathSelected = GCFileUtils.getStorageRoot();
			}
			// 页面抬头
			if ("save".equals(fileOperateType)) {
				strPageTitle = mContext.getString(R.string.cad_saveas);
			} else if ("move".equals(fileOperateType)) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
				strPageTitle = mContext.getString(R.string.move);
			} else if ("copy".equals(fileOperateType)) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_COPY");
				strPageTitle = mContext.getString(R.string.copy);
			} else if ("select".equals(fileOperateType)) {
				strPageTitle = mContext.getString(R.string.select_path);
			} else {
				strPageTitle = mContext.getString(R.string.select_path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求存储权限前弹窗说明
	 */
	public void beforPermissionsShow(){
		// Explains the storage request before the first system prompt. Granting clears the field
		// and calls requestPermissionsForApp; declining clears it as well.
		if (beforPermissionsDialog != null) {
			if (beforPermissionsDialog.isShowingDialog()) {
				return;
			}
		}
		beforPermissionsDialog = new MikyouCommonDialog(FileMoveActivity.this, mContext.getString(R.string.account_user_permission_storage_title),
				mContext.getString(R.string.account_user_permission_storage_content),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View view, DialogInterface dialogInstance, int which) {
						beforPermissionsDialog = null;
						// Declining records both the refusal and the do-not-ask flag, so later
						// attempts land on the refusal prompt, whose grant button then opens
						// system settings.
						AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					}

					@Override
					public void dialogPositiveListener(View view, DialogInterface dialogInstance, int which) {
						beforPermissionsDialog = null;
						requestPermissionsForApp();
					}
				});
		beforPermissionsDialog.showDialog();
	}

}
