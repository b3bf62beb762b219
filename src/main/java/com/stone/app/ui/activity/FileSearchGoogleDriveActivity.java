/*
 * Searches the supported, non-folder files of one Google Drive folder by name. It lists them with
 * per-file sync state, and runs download, upload, rename, move, delete and share actions on them.
 * Network calls go through NetdiskGoogleDriveUtils, and every result comes back as a message to
 * handlerFragmentChild, which updates the local cache and refreshes the list.
 * formatGoogleDriveData turns the raw Drive entries into FileModel_NetworkDisk rows, then filters
 * them by the search text and the type filter and sorts them. Sync works through a queue one file
 * at a time: each handler reply calls syncFileTask again until the queue is empty or the cancel
 * flag is set.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileSearchGoogleDriveActivity extends BaseActivity
{
	/**
	 * Intent extra keys read in onCreate: the first gives the folder id used as the search root,
	 * the second gives the display path passed on to the detail screen.
	 */
	public final static String FILE_SEARCH_ROOT = "File_search_root";
	public final static String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

	private Context mContext;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	private EditText editTextSearchValue;
	private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
	private TextView textViewFileFilter, textViewFileSort;
	private View viewOperationToolBarTop, viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	private CustomDialogProgressLoading mCustomDialogLoading; 

	/**
	 * Set from the stored login flag in loadGoogleDriveInfo and by the token callback after
	 * sign-in; getGoogleDriveModel starts sign-in instead of listing while it is false.
	 */
	private boolean boolLoggedIn;
	private String strNetworkDiskName; //当前账户, 用于本地缓存区分
	private String FOLDERDOWNLOAD_PATH = ""; //当前账户下载路径
	private final String FOLDERCONFLICT_PATH = "";

	/**
	 * Raw Drive entries of the current folder, taken from handler message 110 or from the offline
	 * cache; formatGoogleDriveData rebuilds the visible rows from this list.
	 */
	private List<GoogleDriveFileModel> m_ListGoogleDriveFileInfos = new ArrayList<>();
	/**
	 * The first list is the rows currently shown (after the type filter); the second is every row
	 * built by the last format pass. Only the second starts out initialised, so the first stays
	 * null until formatGoogleDriveData runs.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks, m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
	/**
	 * Selected rows in edit mode. Membership is tested by file id, ignoring case, not by object
	 * identity.
	 */
	private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();

	private boolean isGridView = false; 
	private boolean boolEditMode = false;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
	private int[] intOperationMenus;

	/**
	 * Stack of folder ids whose index 0 is the folder being searched; loadGoogleDriveInfo seeds it
	 * with the search root, and opening a folder row pushes a new id at the front.
	 */
	private final List<String> currentParentIds = new ArrayList<String>(); 
	private String strSearchFileRoot = ""; //初始状态根路径
	private String strSearchFilePathShow = ""; //初始状态根路径显示
	
	/**
	 * Reset to false whenever the loading dialog is shown, and set to true when its cancel button
	 * is pressed.
	 */
	private boolean boolCancelLoading = false;

	/**
	 * Receives the result codes posted by NetdiskGoogleDriveUtils and by this activity. Nearly
	 * every branch first dismisses the loading dialog and stops the pull-to-refresh spinner, so
	 * each request needs exactly one reply here.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handlerFragmentChild = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Codes in use: 1 toggles edit mode; 110 is a file list; 120, 130 and 140 are upload,
			// download and update success; 160, 170 and 180 are other successes followed by a
			// reload; 777 only hides progress; 401 to 408 are failures.
			switch (msg.what)
			{
			//切换编辑模式
			case 1:
				// The flag is flipped before showEditMode reads it, so each message 1 switches
				// between normal and multi-select mode.
				boolEditMode = !boolEditMode;
				showEditMode();
				break;
			case 110:
				hideDataLoadingProgress();
				try {
					// Starting from an empty list means a null payload shows an empty result
					// instead of the previous folder's files. The cache is then written under the
					// current folder id, so an offline search of this folder can show it later.
					m_ListGoogleDriveFileInfos = new ArrayList<>();
					if (msg.obj != null){
						m_ListGoogleDriveFileInfos = (List<GoogleDriveFileModel>) msg.obj;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				//Cache Data 用于离线状态本地显示
				NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), m_ListGoogleDriveFileInfos);
				//格式化显示
				formatGoogleDriveData();
				break;
			case 120:
				hideDataLoadingProgress();
				try {
					if(msg.obj != null){
						// Upload success: the cached row for the returned id gets its size, local
						// size, path and MD5 baseline from the local file. After this, the same
						// file reads as in sync.
						GoogleDriveFileModel model = (GoogleDriveFileModel) msg.obj;
						if (model != null) {
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
							//成功上传后更新本地缓存
							String strOriginName = model.getFilePathLocal();
							String id = model.getId();
							FileModel_NetworkDisk fileModel_NetworkDisk = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(id);
							if(fileModel_NetworkDisk != null){
								fileModel_NetworkDisk.setFileSize(GCFileUtils.getFileSize(strOriginName, false));
								fileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(strOriginName, false));
								fileModel_NetworkDisk.setFilePath(strOriginName);
								fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strOriginName));
								NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(id, fileModel_NetworkDisk);
							}
							//清空本地ThumbNail缩略图
							clearThumbnailPic(strOriginName);
							
							// While a sync queue is active, the next queued file is processed;
							// otherwise the folder is fetched again to show the new state.
							if(boolSyncTaskCancelStutas == false){
								syncFileTask(false);
							}else{
								getGoogleDriveModel(currentParentIds.get(0));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 130:
				hideDataLoadingProgress();
				try {
					if(msg.obj != null){
						FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
						if (fileModel_NetworkDisk != null) {
							String strFilePath = fileModel_NetworkDisk.getFilePath();
							// Download success: the downloaded file is backed up, and the cached
							// row gets the new local path and MD5 baseline so later state checks
							// compare against this copy.
							GCFileUtils.backupDownloadFiles(strFilePath);
							//成功下载后自动修改本地JSON状态
							String id = fileModel_NetworkDisk.getFileId();
							FileModel_NetworkDisk fileModel_NetworkDisk_find = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(id);
							if(fileModel_NetworkDisk_find != null){
								fileModel_NetworkDisk_find.setFilePath(strFilePath);
								fileModel_NetworkDisk_find.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(id, fileModel_NetworkDisk_find);
							}
							//清空本地ThumbNail缩略图
							clearThumbnailPic(strFilePath);
							if(boolSyncTaskCancelStutas == false){
								syncFileTask(false);
								// arg1 equal to 100 means the download was started to open the
								// file, so it is opened right away. Any other value just reports
								// success when no queue is running.
								if(msg.arg1 == 100){
									GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
								}
							}else{
								formatGoogleDriveData();
								if(msg.arg1 == 100){
									GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
								}else{
									GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 140:
				hideDataLoadingProgress();
				try {
					// Update success shows a toast first, then updates the cached size, path and
					// MD5 baseline as for an upload. It then continues the sync queue or reloads
					// the folder, even when the cache update threw.
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));	
					if(msg.obj != null){
						FileModel_NetworkDisk fileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
						if (fileModel_NetworkDisk != null) {
							String strFilePath = fileModel_NetworkDisk.getFilePath();
							//更新本地缓存
							String id = fileModel_NetworkDisk.getFileId();
							FileModel_NetworkDisk fileModel_NetworkDisk_find = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(id);
							if(fileModel_NetworkDisk_find != null){
								fileModel_NetworkDisk_find.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
								fileModel_NetworkDisk_find.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
								fileModel_NetworkDisk_find.setFilePath(strFilePath);
								fileModel_NetworkDisk_find.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(id, fileModel_NetworkDisk_find);
							}
							//清空本地ThumbNail缩略图
							clearThumbnailPic(strFilePath);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (boolSyncTaskCancelStutas == false) {
					syncFileTask(false);
				} else {
					getGoogleDriveModel(currentParentIds.get(0));
				}
				break;
			case 180:
				// Codes 180, 160 and 170 all reload the current folder; 160 also clears the
				// selection, because the selected rows may no longer exist after the reload.
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));	
					//成功后刷新列表
					getGoogleDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 160:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));	
					//成功后刷新列表
					getGoogleDriveModel(currentParentIds.get(0));
					//清除选择
					clearFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 170:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));	
					//成功后刷新列表
					getGoogleDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 777:
				// Used only to close the progress UI, with no toast and no reload.
				hideDataLoadingProgress();
				break;
			case 401:
				// The payload is logged and the toast is shown only when a payload object was
				// sent.
				hideDataLoadingProgress();
				try {
					if (msg.obj != null){
						GCLogUtils.e("GoogleDrive", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 402:
				// Upload failure still continues the sync queue when one is active, so the
				// remaining queued files are processed. This happens only when the message carries
				// a payload.
				hideDataLoadingProgress();
				try {
					if (msg.obj != null){
						GCLogUtils.e("GoogleDrive", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));	
						if (boolSyncTaskCancelStutas == false) {
							syncFileTask(false);
						} 
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 403:
				// Download failure follows the same rule as 402: with a payload it shows a toast
				// and continues any active sync queue.
				hideDataLoadingProgress();
				try {
					if (msg.obj != null){
						GCLogUtils.e("GoogleDrive", msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));	
						if (boolSyncTaskCancelStutas == false) {
							syncFileTask(false);
						} 
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 406:
				// Codes 406, 407 and 408 share one behaviour: hide progress and show a generic
				// error toast.
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));	
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 407:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));	
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 408:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));	
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 404:
				// Sent by updateGoogleDriveFiles when there is no network or no local file. The
				// queue continues here even without a payload, unlike 402 and 403.
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));	
					if (boolSyncTaskCancelStutas == false) {
						syncFileTask(false);
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected boolean isRegisterEventBus()
	{
		// Turns on event delivery so onReceiveEvent receives bus events for this screen.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The order matters: the views must exist before setDataAdapter attaches an adapter,
		// showEditMode calls notifyDataSetChanged on that adapter, and loadGoogleDriveInfo fills
		// currentParentIds before any listener reads index 0.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_search_netdisk);
		mContext = this;
		// A missing extra falls back to an empty string, which then becomes the folder id stored
		// at index 0 of currentParentIds.
		if (getIntent().hasExtra(FILE_SEARCH_ROOT))
			strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
		else
			strSearchFileRoot = "";
		if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH))
			strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
		else
			strSearchFilePathShow = "";
		initView();
		setDataAdapter();
		showEditMode();
		loadGoogleDriveInfo();
		onScreenChangen(appDataShow_GridView);
	}

	private void initView()
	{
		try
		{
			//Title Setting
			showBaseHeader();
			getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					goBackForResult();
				}
			});
			hideHeaderButtonRight(true);
			//Setting
			editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
			// Keeps the box limited to characters that getFileNameFilterSearch allows. Setting the
			// filtered text fires this callback again, but on that pass the text already matches,
			// so it stops after one rewrite.
			editTextSearchValue.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					String fileNameNew = GCFileUtils.getFileNameFilterSearch(editTextSearchValue.getText().toString());
					if (!editTextSearchValue.getText().toString().equals(fileNameNew))
					{
						editTextSearchValue.setText(fileNameNew);
						GCViewUtils.setEditTextCursorToLast(editTextSearchValue);// 光标定位到最后
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});
			editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					// Only the keyboard's search action is handled; returning false for other
					// actions leaves their default behaviour in place.
					if (actionId == EditorInfo.IME_ACTION_SEARCH)
					{
						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
						// With non-blank text the folder is fetched again, and message 110 then
						// formats it against the query. With blank text the already-loaded entries
						// are just formatted again, and since every name contains the empty
						// string, every supported file is shown.
						if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
							getGoogleDriveModel(currentParentIds.get(0));
						else
							formatGoogleDriveData();
						return true;
					}
					return false;
				}
			});
			findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clears the text and the shown rows, but the raw Drive entries are kept, so a
					// later blank search can show them again without a network call.
					editTextSearchValue.setText("");
					if (null != m_ListFileModel_NetworkDisks && null != mQuickAdapter)
					{
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});
			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Same rule as the keyboard search action: fetch for a query, format the
					// loaded data for blank text.
					if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim()))
						getGoogleDriveModel(currentParentIds.get(0));
					else
						formatGoogleDriveData();
				}
			});

			//Init
			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			// Both the bottom action bar and the multi-select header start hidden; showEditMode
			// and showEditModeOperitionToolsBar decide later when they appear.
			viewOperationToolBarBottom.setVisibility(View.GONE);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			// Checking the box selects every shown row (not the unfiltered list); unchecking it
			// empties the selection. Either way the bottom bar is re-evaluated.
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (checkBoxSelectAll.isChecked())
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					else
						clearFileModelSelected();
					showEditModeOperitionToolsBar();
				}
			});
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
			//Disable
			imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);
			//Event
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Switching mode builds a new adapter for the other view; the rows themselves
					// are not reloaded.
					isGridView = !isGridView;
					if(isGridView){
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();
				}
			});
			textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The popup receives the current choice so it can mark it; the selection comes
					// back through PopupSelectListener.
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			// The label starts as the name sort, which matches the initial strSortValue of
			// "fileName".
			strSelectSort = mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);
			NoDataTipsWidget nodata_tipsview = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
			nodata_tipsview.setText(mContext.getString(R.string.nodata_search));
			nodata_tipsview.setImage(R.drawable.nodata_search);
			appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
			// List and grid share one empty-state widget, which shows the no-results tip when the
			// adapter is empty.
			appDataShow_ListView.setEmptyView(nodata_tipsview);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(nodata_tipsview);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled; the scroll listeners and showEditMode enable it
			// afterwards.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
			{
				@Override
				public void onRefresh()
				{
					swipeRefreshLayoutList.setRefreshing(true);
					getGoogleDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener()
			{
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					// Refresh is allowed only outside edit mode and only while the first row is at
					// the top, so pulling down in the middle of the list scrolls instead of
					// reloading.
					swipeRefreshLayoutList.setEnabled(!boolEditMode && firstVisibleItem == 0);
				}
			});
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
			{
				@Override
				public void onRefresh()
				{
					swipeRefreshLayoutGrid.setRefreshing(true);
					getGoogleDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener()
			{
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
				{
					swipeRefreshLayoutGrid.setEnabled(!boolEditMode && firstVisibleItem == 0);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Closes this screen through the app's activity manager without setting a result.
	 */
	private void goBackForResult()
	{
		//返回结果
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * Per-account values come from the stored Drive user id: the download folder path and the
	 * cache key. Index 0 of the folder stack is reset to the search root, and sign-in starts at
	 * once when no login is stored.
	 */
	private void loadGoogleDriveInfo()
	{
		strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
		currentParentIds.clear();
		currentParentIds.add(0, strSearchFileRoot);
		//Login
		boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
		if(!boolLoggedIn){
			signInWithGoogle();
		}
	}

	private void signInWithGoogle() 
	{
		// Sign-in is attempted only when the network check passes. The requested scope limits
		// Drive access to files the app itself opens or creates, and the email is requested as
		// well.
		if (checkNetworkAvailable(true)) {
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
					.requestEmail()
					.build();
			GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
			// Request code 1001 is routed by onActivityResult to handleSignInResult whatever the
			// result code is.
			startActivityForResult(client.getSignInIntent(), 1001);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The sign-in result is handled before the RESULT_OK check, because a cancelled or failed
		// sign-in must still reach handleSignInResult, where getResult raises the error.
		if (requestCode == 1001 ) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			handleSignInResult(task);
			return;
		}

		if (resultCode != Activity.RESULT_OK) 
			return;
		switch (requestCode) 
		{
		// 109 comes back from the detail screen and 121 from the move screen; both reload the
		// folder, and a move also clears the selection since the moved rows are gone.
		case 109:
			//有更新刷新数据源
			getGoogleDriveModel(currentParentIds.get(0));
			break;
		case 121:
			getGoogleDriveModel(currentParentIds.get(0));
			//清除选择
			clearFileModelSelected();
			break;
		default:
			break;
		}
	}

	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) 
	{
		try {
			// getResult throws ApiException for a failed sign-in; that error is caught below and
			// shown as an error toast.
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);
			if (account != null) {
				//Operation
				GCEventBusUtils.sendEvent(new EventBusData<>(5592405));
				// boolLoggedIn becomes true only once the token callback reports success; a token
				// error leaves it false, so the next search starts sign-in again.
				NetdiskGoogleDriveUtils.loadGoogleToken(FileSearchGoogleDriveActivity.this, new NetdiskGoogleDriveUtils.TokenCallBackListener() {
					@Override
					public void onTokenSet() {
						boolLoggedIn = true;
					}

					@Override
					public void onTokenError(Exception e) {
					}
				});
			}
		} catch (ApiException e) {
			e.printStackTrace();
			GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
		}
	}

	/**
	 * Builds the visible rows from m_ListGoogleDriveFileInfos. Folders, unsupported types and
	 * names without the query are skipped. Each kept file gets its parent ids, date and size text,
	 * local sync state, cached local path and, for downloaded DWG files, an icon path. The type
	 * filter and the current sort are then applied, and they push the rows to the adapter.
	 */
	private void formatGoogleDriveData()
	{
		try
		{
			// Asterisks are removed so they cannot act as wildcards. For example, "*Plan*" becomes
			// "Plan", which is compared in lower case and matches "FloorPlan.dwg".
			String strValue = editTextSearchValue.getText().toString().trim().replace("*", "");
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (m_ListGoogleDriveFileInfos == null) {
				m_ListGoogleDriveFileInfos = new ArrayList<>();
			}
			List<FileModel_NetworkDisk> listTmp = new ArrayList<>();
			for (GoogleDriveFileModel googleDriveFileModel : m_ListGoogleDriveFileInfos){
				String fileId = googleDriveFileModel.getId();
				String fileName = googleDriveFileModel.getName();
				//Folders are not listed in search results
				if (googleDriveFileModel.isDir())
					continue;
				//Filter File Type is Support
				if (!ApplicationStone.getInstance().isSupportFileType_All(fileName))
					continue;
				//Search, case-insensitive
				if (!fileName.toLowerCase().contains(strValue.toLowerCase()))
					continue;
				//
				String fileSizeShow = "";
				String fileExtension = ""; //No Point
				String fileIconOrientation = "";
				String parentId = "";
				String strFilePathStorage = "";
				boolean boolFileDownload = false;
				int fileState = 0;
				if(googleDriveFileModel.getParents() != null){
					int intSize = googleDriveFileModel.getParents().size();
					for (int i = 0; i < intSize; i++) {
						// Parents are joined with a leading comma, and replaceFirst then drops
						// that first comma: for parents a and b this gives ",a,b" and then "a,b".
						parentId = parentId + "," + googleDriveFileModel.getParents().get(i);
					}
					parentId = parentId.replaceFirst(",", "");
				}
				//Set RootID
				if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID))
					NetdiskGoogleDriveUtils.RootID = parentId;
				// The modified time must be present here; otherwise the exception stops the whole
				// pass and the list is not refreshed.
				long mFileDate = googleDriveFileModel.getModifiedTime().getTime();
				String strFileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileDate);
				long mFileSize = googleDriveFileModel.getSize();
				fileSizeShow = GCFileUtils.formatFileSize(mFileSize);
				fileExtension = GCFileUtils.getFileExtensionNoPoint(fileName);
				if (googleDriveFileModel.isDir()) {
					fileState = -1;
					intFolderCount = intFolderCount + 1;
				} else {
					//本地文件状态
					fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileId, mFileSize);
					//get Cache Data By ID
					strFilePathStorage = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);
					//状态大于0表示已下载
					boolFileDownload = fileState > 0 ? true : false;
					// A row counts as downloaded when its state is greater than 0. Only downloaded
					// files whose cached local path is a DWG file get a native icon path; all
					// others get an empty icon path.
					if (boolFileDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(strFilePathStorage)) {
						fileIconOrientation = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePathStorage);
					} else {
						fileIconOrientation = "";
					}
				}
				//Set FileModel_NetworkDisk Data
				FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
				fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
				// A missing checksum is stored as an empty string, so later MD5 comparisons never
				// see null.
				String mFileMD5 = googleDriveFileModel.getMd5Checksum() == null ? "" : googleDriveFileModel.getMd5Checksum();
				fileModel_NetworkDisk.setFileMD5_Old(mFileMD5);
				fileModel_NetworkDisk.setParentId(parentId);
				fileModel_NetworkDisk.setFileId(fileId);
				fileModel_NetworkDisk.setFileName(fileName);
				fileModel_NetworkDisk.setFileIcon(fileIconOrientation);
				fileModel_NetworkDisk.setFilePath(strFilePathStorage);
				fileModel_NetworkDisk.setFileDate(mFileDate);
				fileModel_NetworkDisk.setFileDateShow(strFileDateShow);
				fileModel_NetworkDisk.setFileSize(mFileSize);
				fileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
				fileModel_NetworkDisk.setFileState(fileState);
				fileModel_NetworkDisk.setFileType(fileExtension);
				fileModel_NetworkDisk.setDir(googleDriveFileModel.isDir());
				fileModel_NetworkDisk.setDownload(boolFileDownload);
				listTmp.add(fileModel_NetworkDisk);
			}
			// The filter-all list and the shown list first point to the same new list;
			// filterFileModelsShow then narrows the shown list, and sortFileModelsShow orders it.
			loadNetdiskThumbnailPic(listTmp);
			m_ListFileModel_NetworkDisks = listTmp;
			m_ListFileModel_NetworkDisksFilterAll = listTmp;
			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only one of the two refresh layouts is visible at a time, and each switch gives the chosen
	 * view a new adapter over the current rows. The mode icon shows the mode the user can switch
	 * to next.
	 */
	private void setDataAdapter() {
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

	/**
	 * Both adapters share HelperHolderView and differ only in their item layout, so row binding is
	 * changed in one place.
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() 
	{
		if (isGridView){
			return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks)
			{
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
				{
					HelperHolderView(helper, item);
				}
			};
		}else{
			return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks)
			{
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item)
				{
					HelperHolderView(helper, item);	
				}
			};
		}
	}

	/**
	 * Binds one row: checkbox visibility and state in edit mode, name, date, size, type icon and
	 * background, thumbnail for downloaded DWG files, and the sync-state badge. The badge is
	 * disabled in edit mode, so tapping it cannot start a download while rows are being selected.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item)
	{
		
		try
		{
			//CheckBox
			if (boolEditMode) {
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			} else {
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			if (null != item){
				// The checked state is recomputed from the selection list on every bind, because
				// rows are recycled and keep no selection state of their own.
				helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
				helper.setText(R.id.textViewFileName, item.getFileName());
				helper.setText(R.id.textViewFileDate, item.getFileDateShow());
				helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
				if (item.isDir()) {
					helper.setVisible(R.id.textViewFileSize, false);
					helper.setVisible(R.id.imageViewFileState, false);
				} else {
					helper.setVisible(R.id.textViewFileSize, true);
					helper.setVisible(R.id.imageViewFileState, true);
				}
				//Event
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				// The adapter position stored as the badge's tag just above is what
				// ListItemClickListener uses to find the row, so it indexes the shown list in its
				// current order.
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
				int fileState = item.getFileState();
				boolean boolFileDownload = item.isDownload();
				//Icon
				int resIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, resIcon);
				//Style
				if (!isGridView) {
					//Normal
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					// The black DWG and 3D backgrounds apply in list mode; grid mode only applies
					// the 3D background. Folders never get either one.
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					} else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
					}
				} else {
					//GridView
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}
				//Download
				if (boolFileDownload){
					// A thumbnail is loaded only for downloaded DWG rows that have an icon path;
					// the type icon is used as the placeholder and as the error image.
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())){
						if(!TextUtils.isEmpty(item.getFileIcon())){
							defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), resIcon, resIcon);
						}
					}
				}
				//Icon Folder
				if (item.isDir()){
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}
				//State
				switch (fileState)
				{
				//	未下载
				case 0:
					// Badge per state: 0 remote only, 1 downloaded, 2 and 3 need sync, 4 conflict.
					// Any other value hides the badge.
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
					break;
				//	下载
				case 1: 
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
					break;
					//	需要同步
				case 2:
				case 3:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
					//	冲突
				case 4:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
					//Default
				default:
					helper.setVisible(R.id.imageViewFileState, false);
					break;
				}
			}
		} catch (Exception e){  
			e.printStackTrace();
		}
	}

	//Event
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener()
			{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The range check guards against a click arriving after the list was replaced by a
			// shorter one.
			if (null == m_ListFileModel_NetworkDisks || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position)
				return;
			//EditMode
			if (boolEditMode)
			{
				// In edit mode a tap toggles the row by file id and then updates the bottom bar.
				if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position)))
					removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
				else
					addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
				showEditModeOperitionToolsBar(); //Operation
			}
			else
			{
				// Outside edit mode a downloaded file opens from its local path. A folder id is
				// pushed onto the folder stack and listed. Any other file is downloaded and then
				// opened (true asks the download to open it).
				boolean boolFileDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean boolFileDir = m_ListFileModel_NetworkDisks.get(position).isDir();
				if (boolFileDownload)
				{
					String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
					GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
				}
				else
				{
					String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
					if (boolFileDir)
					{
						currentParentIds.add(0, fileId);
						getGoogleDriveModel(currentParentIds.get(0));
					}
					else
					{
						if (checkNetworkAvailable(true)){
							downloadGoogleDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
						}
					}
				}
			}
		}
			};
			private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener()
			{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Long press shows the action menu only outside edit mode and for a valid position.
			// showEditMode also removes this listener while edit mode is on.
			if (!boolEditMode) {
				if (null != m_ListFileModel_NetworkDisks && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
					showDialogOperatioMenus_Share(position);
				}
			}
			return true; //true表示点击事件后,不再执行onClick事件
		}
			};
			private int intFolderCount=1;
			private final View.OnClickListener ListItemClickListener = new View.OnClickListener()
			{
		@Override
		public void onClick(View v)
		{
			int intId = v.getId();
			//State Button Click
			if (intId == R.id.imageViewFileState) 
			{
				//Get Data 
				int tag = Integer.parseInt(v.getTag().toString());
				// The state read here picks the dialog: 0 offers a download, 1 shows a hint, and
				// 2, 3 and 4 ask to sync, each with its own message.
				int fileState = m_ListFileModel_NetworkDisks.get(tag).getFileState();
				String fileId = m_ListFileModel_NetworkDisks.get(tag).getFileId();
				switch (fileState)
				{
				//	未下载
				case 0:
					showDialogState1(false, m_ListFileModel_NetworkDisks.get(tag));
					break;
				//	下载
				case 1: 
					showDialogState2(false, fileId);
					break;
					//	需要同步
				case 2:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(tag), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
					break;
				case 3:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(tag), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
					break;
					//	冲突
				case 4:
					showDialogState3(false, m_ListFileModel_NetworkDisks.get(tag), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
					break;
					//Default
				default:
					break;
				}
			}
		}
			};

			private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener()
			{
		@Override
		public void onClick(View v)
		{
			// The bottom bar's actions all work on the current selection, which they signal by
			// passing null as the single-file argument.
			int intId = v.getId();
			if (intId == R.id.buttonOperationSync)
			{
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
				syncNetworkFiles(false, null);
			}
			else if (intId == R.id.buttonOperationMove)
			{
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveGoogleDriveFiles(null);
			}
			else if (intId == R.id.buttonOperationDelete)
			{
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				showDialogDeleteNetwork(null);
			}
		}
			};

			//FliterList
			private String strSelectFilter = "";
			private String strSelectSort = "";
			/**
			 * Sort key and direction passed to GCFileUtils.sortFileModel_NetworkDiskList; the key
			 * starts as "fileName" ascending.
			 */
			private String strSortValue = "fileName";
			private boolean boolSortAsc = true;

			/**
			 * Narrows the full row list by file type. An empty choice or the "all" label keeps
			 * every row; any other value keeps non-folder rows whose extension (stored without the
			 * dot) equals it, ignoring case, so "DWG" matches "dwg".
			 */
			private void filterFileModelsShow(String strType)
			{
				try {
					List<FileModel_NetworkDisk> list = new ArrayList<>();
					if (TextUtils.isEmpty(strType) || strType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
						list = m_ListFileModel_NetworkDisksFilterAll;
					} else {
						for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
							if (!model.isDir() && model.getFileType().equalsIgnoreCase(strType))
								list.add(model);
						}
					}
					// For the "all" case the shown list becomes the same object as the full list,
					// so a later in-place sort orders both.
					m_ListFileModel_NetworkDisks = list;
					if (m_ListFileModel_NetworkDisks == null)
						m_ListFileModel_NetworkDisks = new ArrayList<>();
					mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Sorts the shown list in place with the current key and direction, then hands it to
			 * the adapter again.
			 */
			private void sortFileModelsShow() {
				try {
					if(m_ListFileModel_NetworkDisks == null)
						m_ListFileModel_NetworkDisks = new ArrayList<>();
					GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
					mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			private PopupWindowsFileFilter.PopupSelectInterface PopupSelectListener = new PopupWindowsFileFilter.PopupSelectInterface()
			{
		@Override
		public void onPopupSelectItem(View v, String value)
		{
			// The clicked view tells which popup made the choice: the filter label or the sort
			// label.
			if (v.getId() == R.id.textViewFileFilter)
			{
				strSelectFilter = value;
				textViewFileFilter.setText(value);
				filterFileModelsShow(value);
			}
			else if (v.getId() == R.id.textViewFileSort)
			{
				strSelectSort = value;
				textViewFileSort.setText(value);
				if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
					// Every sort choice flips the direction, even when the key changes. So picking
					// "size" after an ascending name sort sorts by size descending.
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileDate";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
				} else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileName";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
				}else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileSize";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
				}else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
					boolSortAsc = !boolSortAsc;
					strSortValue = "fileType";
					sortFileModelsShow();
					JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
				}
				// The arrow icon follows the direction in effect after the flip.
				if(boolSortAsc){
					textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
				}else{
					textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
				}
			}
		}
			};

			/**
			 * Empties the selection and refreshes the rows and the "(n)" counter; it does nothing
			 * before an adapter exists.
			 */
			private void clearFileModelSelected()
			{
				if (null != mQuickAdapter)
				{
					if (m_ListFileModel_NetworkDisksSelected != null)
						m_ListFileModel_NetworkDisksSelected.clear();
					mQuickAdapter.notifyDataSetChanged();
					textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
				}
			}

			/**
			 * Removes the first selected entry with the same file id (ignoring case) and unchecks
			 * select-all whenever the selection no longer covers every shown row.
			 */
			private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk)
			{
				if (null != mQuickAdapter)
				{
					if (null != m_ListFileModel_NetworkDisksSelected && null != fileModel_NetworkDisk)
					{

						// Scanning backwards means removing the found entry cannot shift any entry
						// still to be checked; the loop stops after the first match.
						for (int index = m_ListFileModel_NetworkDisksSelected.size() - 1; index >= 0; index--)
						{
							if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(index).getFileId()))
							{
								m_ListFileModel_NetworkDisksSelected.remove(index);
								break;
							}
						}
					}
					if(m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()){
						checkBoxSelectAll.setChecked(false); 
					}
					mQuickAdapter.notifyDataSetChanged();
					textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
				}
			}

			/**
			 * Replaces the whole selection with the given list, which is the shown list when
			 * called from select-all. The counter then reads, for example, "(3)" for three rows.
			 */
			private void addFileModelSelected(List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks)
			{
				if (null != mQuickAdapter)
				{
					if (m_ListFileModel_NetworkDisks != null)
					{
						m_ListFileModel_NetworkDisksSelected.clear();
						m_ListFileModel_NetworkDisksSelected.addAll(m_ListFileModel_NetworkDisks);
					}
					mQuickAdapter.notifyDataSetChanged();
					textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
				}
			}

			/**
			 * Adds one row without a duplicate check; the item click handler calls this only after
			 * checkFileModelSelected returned false.
			 */
			private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk)
			{
				if (null != mQuickAdapter)
				{
					m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
					// Checks select-all once the selection count equals the number of shown rows.
					if(m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()){
						checkBoxSelectAll.setChecked(true); 
					}
					mQuickAdapter.notifyDataSetChanged();
					textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
				}
			}

			/**
			 * Linear search by file id ignoring case; returns false for a null row.
			 */
			private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk)
			{
				boolean result = false;
				if (null != m_ListFileModel_NetworkDisksSelected && null != fileModel_NetworkDisk)
				{
					for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected)
					{
						if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(model.getFileId()))
						{
							result = true;
							break;
						}
					}
				}
				return result;
			}

			private void showEditModeOperitionToolsBar() {
				try {
					// The bar is shown only in edit mode with at least one selected row; a single
					// selected folder among them hides it again.
					if (boolEditMode && null != m_ListFileModel_NetworkDisksSelected && m_ListFileModel_NetworkDisksSelected.size() > 0) {
						viewOperationToolBarBottom.setVisibility(View.VISIBLE);
						//Hidden when a folder is selected
						for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
							if (fileModel.isDir()) {
								viewOperationToolBarBottom.setVisibility(View.GONE);
								return;
							}
						}
						viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					} else {
						viewOperationToolBarBottom.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Closes the loading dialog if it was ever created, and stops the spinner of whichever
			 * view mode is active.
			 */
			private void hideDataLoadingProgress() {
				try {
					if (mCustomDialogLoading != null) {
						mCustomDialogLoading.dismiss();
					}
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
			 * Edit mode removes long-press menus and pull-to-refresh and swaps the filter header
			 * for the multi-select header. Leaving it restores both, clears the selection and
			 * hides the bottom bar.
			 */
			private void showEditMode() {
				try {
					if (boolEditMode) {
						appDataShow_ListView.setOnItemLongClickListener(null);
						appDataShow_GridView.setOnItemLongClickListener(null);
						swipeRefreshLayoutList.setEnabled(false);
						swipeRefreshLayoutGrid.setEnabled(false);
						viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
						viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
					} else {
						appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
						appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
						swipeRefreshLayoutList.setEnabled(true);
						swipeRefreshLayoutGrid.setEnabled(true);
						viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
						viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
						checkBoxSelectAll.setChecked(false);
						clearFileModelSelected();
						showEditModeOperitionToolsBar();
					}
					// Rows are rebound so each row's checkbox and badge match the new mode.
					mQuickAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * The dialog is built once and reused; it cannot be dismissed with Back or an outside
			 * tap, only by its cancel button or by hideDataLoadingProgress.
			 */
			private void showDataLoadingProgress() {
				try {
					boolCancelLoading = false;
					if (mCustomDialogLoading == null) {
						CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
						builder.setTitle("");
						builder.setCancelable(false);
						mCustomDialogLoading = builder.create();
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
			 * Loads a folder's entries. When logged in and online it shows progress and requests
			 * the list, which arrives as message 110. When offline it shows the cached entries at
			 * once. When not logged in it starts sign-in instead.
			 */
			private void getGoogleDriveModel(String strFolderId) {
				try {
					if (boolLoggedIn) {
						if (checkNetworkAvailable(true)) {
							showDataLoadingProgress();
							new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileList(strFolderId);
						} else {
							// Offline results do not go through message 110, so they are formatted
							// here directly and the cache is not rewritten.
							m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(strFolderId);
							formatGoogleDriveData();
						}
					} else {
						signInWithGoogle();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Both branches store the row in the cache under its file id before downloading, so
			 * message 130 can find that entry and record the new local path and MD5.
			 */
			private void downloadGoogleDriveFiles(boolean boolOpenFile, FileModel_NetworkDisk onFileModel_NetworkDisk) {
				try {
					showDataLoadingProgress();
					if (boolOpenFile) {
						NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(onFileModel_NetworkDisk.getFileId(), onFileModel_NetworkDisk);
						new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(onFileModel_NetworkDisk, true);
					} else {
						NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(onFileModel_NetworkDisk.getFileId(), onFileModel_NetworkDisk);
						new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDownload(onFileModel_NetworkDisk, false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Uses a local copy when one exists: it is copied into the account's download folder
			 * under a subfolder named by the file id, renamed to the Drive name, recorded in the
			 * cache and reported as message 130. Without a local copy the file is downloaded from
			 * Drive.
			 */
			private void checkDownloadFiles(boolean boolOpenFile, FileModel_NetworkDisk onFileModel_NetworkDisk) {
				try {
					String tempFilePath = GCFileUtils.checkDownloadFilesExists(onFileModel_NetworkDisk);
					//检测本地文件是否存在
					if (GCFileUtils.isFileExist(tempFilePath)) 
					{
						String destFileName = onFileModel_NetworkDisk.getFileName();
						String fileId = onFileModel_NetworkDisk.getFileId();
						String fileRefId = onFileModel_NetworkDisk.getRefid();
						// Path layout: download folder, then file id, then a trailing separator,
						// so each Drive file gets its own folder and same-named files with
						// different ids do not overwrite each other.
						String strFilePathDownload = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID()) + File.separator + fileId + File.separator;
						//Create Cache folder
						GCFileUtils.createDir(strFilePathDownload);
						//Copy To Download
						GCFileUtils.copyFileTo(tempFilePath, strFilePathDownload);
						//Rename to the model's file name
						String strFilePathDown = strFilePathDownload + GCFileUtils.getFileName(tempFilePath);
						// The copy keeps its source file name, so it is renamed to the Drive name;
						// the cache records the path returned by the rename.
						String strFilePathUpdate = GCFileUtils.renameFile(strFilePathDown, destFileName);
						//成功下载后自动修改本地JSON状态
						onFileModel_NetworkDisk.setFilePath(strFilePathUpdate);
						onFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathUpdate));
						NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(onFileModel_NetworkDisk.getFileId(), onFileModel_NetworkDisk);
						//Handler Msg
						Message msg = handlerFragmentChild.obtainMessage();
						// The message follows the remote-download path, so message 130 handles
						// opening the file and continuing the queue in the same way for both.
						msg.what = 130;//下载成功
						msg.obj = onFileModel_NetworkDisk;
						if (boolOpenFile) 
							msg.arg1 = 100;
						else
							msg.arg1 = -100;
						handlerFragmentChild.sendMessage(msg);
					} else 
					{
						downloadGoogleDriveFiles(boolOpenFile, onFileModel_NetworkDisk);
					}
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
					// A missing resource is reported as a download failure; with no payload,
					// message 403 hides progress without a toast.
					Message msg = new Message();
					msg.what = 403;//下载失败
					handlerFragmentChild.sendMessage(msg);
				}
			}

			/**
			 * Uploads the local copy over the Drive file. It needs a network connection and an
			 * existing local file; otherwise message 404 is sent, which shows an error and
			 * continues any active sync queue.
			 */
			private void updateGoogleDriveFiles(FileModel_NetworkDisk onFileModel_NetworkDisk) {
				try {
					if (checkNetworkAvailable(true)) {
						File file = new File(onFileModel_NetworkDisk.getFilePath());
						if (file.exists()) {
							showDataLoadingProgress();
							new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpdate(onFileModel_NetworkDisk,file);
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Also reached when an exception was caught above, so every call either starts an
				// upload or posts 404.
				handlerFragmentChild.sendEmptyMessage(404);
			}

			/**
			 * Asks for a new base name, then renames on Drive keeping the stored extension: typing
			 * "plan2" for a "dwg" row sends "plan2.dwg". A blank entry shows a toast and leaves
			 * the dialog open.
			 */
			private void renameNetworkFiles(FileModel_NetworkDisk onFileModel_NetworkDisk) {
				try {
					CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
					CustomDialogEdit dialogFileName = builder
							.setTitle(mContext.getResources().getString(R.string.rename))
							.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									//Report
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									String editValue = builder.getEditText().getText().toString().trim();
									if (TextUtils.isEmpty(editValue)) {
										GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
										return;
									}
									//Check extension,Default cannot modify
									String ext = "." + onFileModel_NetworkDisk.getFileType();
									String strNewName = editValue.toString() + ext;
									new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileRename(onFileModel_NetworkDisk.getFileId(), strNewName);
									dialog.dismiss();
								}
							})
							.setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.create();
					// The box is prefilled with the current name minus its extension, with the
					// cursor at the end.
					builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(onFileModel_NetworkDisk.getFileName()));
					GCViewUtils.setEditTextCursorToLast(builder.getEditText());
					dialogFileName.showDialog(builder);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Passes either the whole selection (for null) or one row to the upload/move screen as
			 * a serializable list, along with the move operation label.
			 */
			private void moveGoogleDriveFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
				try {
					List<FileModel_NetworkDisk> listTmp = new ArrayList<>();
					if (null == fileModel_NetworkDisk) {
						// Pack Multi Selected
						for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
							listTmp.add(model);
						}
					} else {
						// Pack One
						listTmp.add(fileModel_NetworkDisk);
					}
					Intent intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
					//FileModel And OperationStutas
					Bundle bundle = new Bundle();
					bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
					bundle.putSerializable("listOperationDatas", (Serializable) listTmp);
					intent.putExtras(bundle);
					// Request code 121 makes onActivityResult reload the folder and clear the
					// selection after a successful move.
					startActivityForResult(intent, 121);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Request code 109 makes onActivityResult reload the folder when the detail screen
			 * returns RESULT_OK.
			 */
			private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
				Intent intent = new Intent(mContext, FileDetailGoogleDriveActivity.class);
				intent.putExtra("extra_file_from_key", "netdisk");//模块来源文件
				intent.putExtra("extra_file_detail_path", strSearchFilePathShow);//文件夹路径显示
				intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
				startActivityForResult(intent, 109);
			}

			/**
			 * Shares the local copy through the system share sheet, using the row's stored file
			 * path.
			 */
			private void shareFile(FileModel fileModel) {
				if(fileModel != null){
					String shareTitle = mContext.getResources().getString(R.string.share_dwg);
					GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
					mGCShareUtils.shareToSystem(this, fileModel.getFilePath(), shareTitle);
				}
			}

    /**
     * Shows the long-press action menu for one file row; folders get no menu. The position is
     * captured and used again on each menu click, so it indexes the shown list as it is when the
     * click happens.
     */
    private void showDialogOperatioMenus_Share(final int position)
    {
		if (m_ListFileModel_NetworkDisks.get(position).isDir()){
			return;
		}
        // ZIP-type files get the menu set with the unpack entry.
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(position).getFileName())){
			if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
				intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
			}
		}
		//Operation Show
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface()
		{
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int pos, long id, int menuId) {
				switch (menuId) {
				case R.string.rename:
					renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.move:
					moveGoogleDriveFiles(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.delete:
					showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.detail:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.sync:
					syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.file_unpack:
					int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					// Unpacking a file that is not downloaded first downloads it (with open
					// requested); otherwise the local archive is opened straight away.
					if (intFileState == 0){
						showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
					}else{
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
								m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
					}
					break;
				case R.string.note_local_share_all://分享
					showShareDialog(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.note_local_share_local://本地分享
					shareFile(m_ListFileModel_NetworkDisks.get(position));
					break;
				case R.string.cancel:
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					break;
				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
    }

	/**
	 * Confirms, then deletes one file or, for null, every selected file. Each delete is its own
	 * request whose reply comes back through the handler.
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
		new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.delete),
				"",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
						showDataLoadingProgress();
						if (fileModel_NetworkDisk != null) {
							new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_NetworkDisk.getFileId());
						} else {
							for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
								new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileDelete(model.getFileId());
							}
						}
                    }
                }).showDialog();
    }

			/**
			 * A file in state 0 has no local copy: with openFile it is fetched and opened at once,
			 * otherwise the user confirms first. Nothing happens offline.
			 */
			private void showDialogState1(boolean openFile, final FileModel_NetworkDisk onFileModel_NetworkDisk) {
				try {
					if(!checkNetworkAvailable(true)) return;
					if (openFile) {
						checkDownloadFiles(openFile, onFileModel_NetworkDisk);
					} else {
						final boolean boolOnItemClick = openFile;
						new MikyouCommonDialog(mContext,
								mContext.getString(R.string.download),
								mContext.getString(R.string.networkdisk_operation_gray),
								mContext.getString(R.string.ok),
								mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
									@Override
									public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

									}
									@Override
									public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
										checkDownloadFiles(boolOnItemClick, onFileModel_NetworkDisk);
									}
								}).showDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Downloaded files: with openFile the cached local path is opened, otherwise a hint
			 * toast explains the downloaded state.
			 */
			private void showDialogState2(boolean openFile, final String fileId) {
				try {
					if (openFile) {
						String strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileId);
						GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
					} else {
						GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			/**
			 * Offline, an open request falls back to the local copy, and a non-open request does
			 * nothing; online, the user confirms and the file is queued for sync.
			 */
			private void showDialogState3(final boolean openFile, final FileModel_NetworkDisk onFileModel_NetworkDisk, String strShowInfo) {
				if(openFile && !checkNetworkAvailable(true)){
					showDialogState2(true, onFileModel_NetworkDisk.getFileId());
					return;
				}
				if(!openFile && !checkNetworkAvailable(true)) return;
				new MikyouCommonDialog(mContext,
						mContext.getString(R.string.networkdisk_sync),
						strShowInfo,
						mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
							@Override
							public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
							}
							@Override
							public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
								syncNetworkFiles(openFile, onFileModel_NetworkDisk);
							}
						}).showDialog();
			}

			/**
			 * Copies the selection (for null) or the single row into a new queue, clears the
			 * cancel flag and processes the first entry.
			 */
			private void syncNetworkFiles(boolean openFile, FileModel_NetworkDisk onFileModel_NetworkDisk) {
				JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
				syncListFileModel_NetworkDisks = new ArrayList<>();
				if (null == onFileModel_NetworkDisk) {
					for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
						syncListFileModel_NetworkDisks.add(model);
					}
				} else {
					syncListFileModel_NetworkDisks.add(onFileModel_NetworkDisk);
				}
				boolSyncTaskCancelStutas = false;
				boolSyncTaskRunning = true;
				syncFileTask(openFile);
			}

			/**
			 * Sync queue state: the pending rows, a flag that stops the chain (also set when the
			 * queue finishes), and a running flag.
			 */
			private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
			private boolean boolSyncTaskCancelStutas = false;
			private boolean boolSyncTaskRunning = false;

			/**
			 * Handles one queued row per call by its state, then waits for the handler reply to
			 * call it again. State 0 fetches the file, 1 skips to the next row, 2 uploads, 3
			 * downloads, and 4 keeps the local copy under a conflict name before downloading
			 * again.
			 */
			private void syncFileTask(boolean openFile) {
				// Once cancelled, the chain ends here even when rows remain.
				if (boolSyncTaskCancelStutas) {
					boolSyncTaskRunning = false;
					return;
				}
				if (null != syncListFileModel_NetworkDisks && syncListFileModel_NetworkDisks.size() > 0) {
					FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
					int intFileState = fileModel_NetworkDisk.getFileState();
					// The head is read and its thumbnail cleared before it is removed, so
					// recursive or handler calls always see the next unhandled row at index 0.
					String tempFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileModel_NetworkDisk.getFileId());
					//Clear ThumbNail缩略图
					clearThumbnailPic(tempFilePath);
					// Remove already handled item
					syncListFileModel_NetworkDisks.remove(0);
					//本地JSON状态
					switch (intFileState) {
					// 未下载
					case 0:
						checkDownloadFiles(openFile, fileModel_NetworkDisk);
						break;
					// 已下载, 跳过
					case 1: 
						// Downloaded rows need no work, so the next row is handled in the same
						// call stack.
						syncFileTask(false);
						break;
						// 需要同步
					case 2:
						updateGoogleDriveFiles(fileModel_NetworkDisk);
						break;
					case 3:
						downloadGoogleDriveFiles(openFile, fileModel_NetworkDisk);
						break;
						//冲突
					case 4:
						// The conflict name is the old base name plus an underscore and the
						// localized conflict label, with the same extension. chooseUniqueFilename
						// picks a free variant, so an earlier conflict copy is not overwritten.
						String ext = GCFileUtils.getFileExtensionPoint(tempFilePath);
						String newName = GCFileUtils.chooseUniqueFilename("", GCFileUtils.getFileNameNoExtension(tempFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict), ext);
						//本地文件改名保留
						GCFileUtils.renameFile(tempFilePath, newName);
						String filePath = GCFileUtils.getFilePathOfParent(tempFilePath) + newName;
						GCFileUtils.moveFileTo(filePath, "");
						//重新下载
						downloadGoogleDriveFiles(openFile, fileModel_NetworkDisk);
						break;
						//缺省
					default:
						break;
					}
				} else {
					// An empty queue ends the run: progress is hidden, both flags are cleared and
					// the folder is reloaded to show the final states.
					hideDataLoadingProgress();
					boolSyncTaskCancelStutas = true;
					boolSyncTaskRunning = false;
					//Finish刷新数据列表
					getGoogleDriveModel(currentParentIds.get(0));
				}
			}

			/**
			 * A new popup is built each time; it gets the current choice and sort direction and
			 * reports back through PopupSelectListener.
			 */
			private void showPopupWindowFilterAndSort(View v, List<String> listOthers, String strSelected)
			{
				mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listOthers, strSelected, 1, boolSortAsc);
				mPopupWindowsFileFilter.setPopupSelect(PopupSelectListener);
				mPopupWindowsFileFilter.show();
			}

			@Override
			protected void onReceiveEvent(EventBusData event)
			{
				// For this event code a true payload re-formats the loaded entries; other codes
				// are ignored.
				switch (event.getCode())
				{
				case 1118481:
					boolean boolLogin = (Boolean) event.getData();
					if(boolLogin){
						formatGoogleDriveData();
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig)
			{
				// Runs the same grid adjustment that onCreate makes once the views exist.
				super.onConfigurationChanged(newConfig);
				onScreenChangen(appDataShow_GridView);
			}
}
