/*
 * Searches one remote folder of the network disk for files whose names contain the typed text,
 * then lets the user open, download, sync, rename, move, delete or share them from a list or grid.
 * onCreate stores the root folder id from the intent in currentParentIds. getOneDriveModel then
 * either starts an asynchronous fetch through NetdiskOneDriveUtils or reads the cached listing for
 * that id. Fetch, download, upload and delete results arrive as messages on handlerFragmentChild,
 * which caches them and calls formatOneDriveData. formatOneDriveData turns the raw
 * OneDriveFileModel entries into FileModel_NetworkDisk rows, filtered by search key and type and
 * then sorted for the adapter. Sync runs one queued file at a time: each result message calls
 * syncFileTask again until the queue is empty or the run is marked cancelled.
 */
package com.stone.app.ui.activity;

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
import android.view.View.OnClickListener;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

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
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：(NetworkDisk)
 *
 */

public class FileSearchOneDriveActivity extends BaseActivity {

	/**
	 * Intent extra holding the id of the folder whose listing is searched; when absent the root id
	 * becomes the empty string.
	 */
	public static final String FILE_SEARCH_ROOT = "File_search_root";
	/**
	 * Intent extra holding a display path that is only forwarded to the detail screen as
	 * extra_file_detail_path.
	 */
	public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";

	private Context mContext;

	/**
	 * Chooses between the grid and list layouts; the show-mode button flips it and setDataAdapter
	 * rebuilds the adapter for the new mode.
	 */
	private boolean isGridView = false;
	private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
	private CustomDialogProgressLoading mCustomDialogLoading;


	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;

	private View viewOperationToolBarTop,viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;

	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

	private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode ;
	private TextView textViewFileFilter, textViewFileSort;
	private EditText editTextSearchValue;

	/**
	 * Rows currently shown; click listeners index into it by adapter position, so it must hold the
	 * same items, in the same order, as the adapter.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Queue of files for the running sync; syncNetworkFiles replaces it and syncFileTask removes
	 * items from index 0 one by one.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	/**
	 * Raw listing from the last fetch or from the local cache; formatOneDriveData rebuilds the
	 * rows from it, so a new search text can be applied without fetching again.
	 */
	private List<OneDriveFileModel> m_ListOneDriveFileInfos = new ArrayList<OneDriveFileModel>();

	/**
	 * Selected rows in edit mode; membership is tested by file id, ignoring case, not by object
	 * identity.
	 */
	private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected= new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Full result of the last formatOneDriveData before the type filter; filterFileModelsShow
	 * always filters from this list so that changing the filter never narrows an already narrowed
	 * list.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll=new ArrayList<FileModel_NetworkDisk>();

	private boolean boolEditMode = false;
	/**
	 * Stack of folder ids with the current folder at index 0; loadOneDriveInfo seeds it with the
	 * search root and opening a folder pushes at index 0, so every get(0) below relies on onCreate
	 * having run loadOneDriveInfo.
	 */
	private final List<String> currentParentIds = new ArrayList<String>();
	/**
	 * Per-user download and conflict folders, filled by loadOneDriveInfo; the conflict folder
	 * receives renamed local copies during a sync.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";

	private String strSearchFileRoot = "";
	private String strSearchFilePathShow = "";

	/**
	 * Set when the user presses cancel on the loading dialog and reset each time the dialog is
	 * shown again.
	 */
	private boolean boolCancelLoading=false;
	/**
	 * Receives every asynchronous result; it is created during activity construction, so it uses
	 * the main thread's Looper and each case may touch views directly. Almost every case first
	 * hides the loading dialog.
	 */
	public Handler handlerFragmentChild = new Handler() {

		// Dispatches on msg.what; exceptions inside a case are printed and swallowed, so a bad
		// payload leaves the screen as it was instead of closing the activity.
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// Message 1 flips edit mode and redraws toolbars and rows through showEditMode.
			case 1:
				// Toggle edit mode
				boolEditMode=!boolEditMode;
				showEditMode();
				break;

			case 777:
				hideDataLoadingProgress();
				break;

			// Message 110 carries the fetched listing in msg.obj; the field is reset to a new
			// empty list first, so a null payload shows an empty result rather than the previous
			// folder's files.
			case 110:
				hideDataLoadingProgress();

				try {
					m_ListOneDriveFileInfos= new ArrayList<OneDriveFileModel>();
					if (null!=msg.obj) {
						List<OneDriveFileModel> m_ListOneDriveFileInfos = (List<OneDriveFileModel>) msg.obj;
						FileSearchOneDriveActivity.this.m_ListOneDriveFileInfos=m_ListOneDriveFileInfos;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The listing is cached under the current folder id, the same key getOneDriveModel
				// reads when the network is unavailable.
				NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0), m_ListOneDriveFileInfos);

				formatOneDriveData();

				break;

			// Message 160 reports success, refetches the current folder and also clears the
			// selection; 170 and 180 below refetch without touching the selection.
			case 160:
				
				hideDataLoadingProgress();

				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getOneDriveModel(currentParentIds.get(0));
					clearFileModelSelected();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 170:
				
				hideDataLoadingProgress();

				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getOneDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 180:
				
				hideDataLoadingProgress();

				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getOneDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Message 401 logs the payload and shows the generic error toast only when msg.obj is
			// non-null; with a null payload it only hides the dialog.
			case 401:
				hideDataLoadingProgress();
				
				try {

					if(null!=msg.obj){
						GCLogUtils.e("OneDrive",msg.obj.toString());
						String toast = getResources().getString(R.string.toast_error);
						GCToastUtils.showToastPublic(toast);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Upload or download failures (402, 403) still continue the sync queue unless the run
			// was cancelled, so one failed file does not stop the others.
			case 402:
				hideDataLoadingProgress();
				
				try {

					if(null!=msg.obj){
						GCLogUtils.e("OneDrive",msg.obj.toString());
						String toast = getResources().getString(R.string.toast_uploadfailed);
						GCToastUtils.showToastPublic(toast);

						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 403:
				hideDataLoadingProgress();
				
				try {

					if(null!=msg.obj){
						GCLogUtils.e("OneDrive",msg.obj.toString());
						String toast = getResources().getString(R.string.toast_downloadfailed);
						GCToastUtils.showToastPublic(toast);

						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Message 404 needs no payload; updateOneDriveFiles posts it when it cannot upload,
			// and this case moves the sync on to the next queued file.
			case 404:
				hideDataLoadingProgress();
				
				try {
					String toast = getResources().getString(R.string.toast_error);
					GCToastUtils.showToastPublic(toast);

					if(!boolSyncTaskCancelStutas){
						syncFileTask(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 406:
				hideDataLoadingProgress();
				
				try {
					String toast = getResources().getString(R.string.toast_error);
					GCToastUtils.showToastPublic(toast);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 407:
				hideDataLoadingProgress();
				
				try {
					String toast = getResources().getString(R.string.toast_error);
					GCToastUtils.showToastPublic(toast);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 408:
				hideDataLoadingProgress();
				
				try {
					String toast = getResources().getString(R.string.toast_error);
					GCToastUtils.showToastPublic(toast);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Message 120 carries the uploaded OneDriveFileModel; the cached model for its id is
			// updated with the local file's size, path and MD5 before the sync continues.
			case 120:
				hideDataLoadingProgress();

				try {
					if(null!=msg.obj){
						OneDriveFileModel mOneDriveFileInfo=(OneDriveFileModel) msg.obj;
						if(null!=mOneDriveFileInfo){
							String toast = getResources().getString(R.string.toast_uploadsuccess);
							GCToastUtils.showToastPublic(toast);

							String strFilePath=mOneDriveFileInfo.getFilePathLocal();
							String strFileId =mOneDriveFileInfo.getId();
							FileModel_NetworkDisk mDate = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
							if(mDate!=null){
								mDate.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
								mDate.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
								mDate.setFilePath(strFilePath);
								mDate.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId, mDate);
							}
							// Called after the cache update so the next list refresh does not
							// reuse the thumbnail of the previous file contents.
							clearThumbnailPic(strFilePath);

							// While a sync run is active the next queued file is processed; once
							// the run is marked cancelled, which syncFileTask also does when its
							// queue empties, the folder is refetched instead.
							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);
							}else{
								getOneDriveModel(currentParentIds.get(0));
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


				break;

			// Message 130 carries the downloaded model; arg1 is 100 when the file should be opened
			// after download and -100 otherwise, as set by checkDownloadFiles.
			case 130:
				hideDataLoadingProgress();

				try {
					if(null!=msg.obj){
						FileModel_NetworkDisk mDate=(FileModel_NetworkDisk) msg.obj;

						if(mDate!=null){
							String strFilePath=mDate.getFilePath();

							//备份至本地缓存路径
							GCFileUtils.backupDownloadFiles(strFilePath);


							String strFileId=mDate.getFileId();

							FileModel_NetworkDisk mModel =NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
							if (null!=mModel) {
								mModel.setFilePath(strFilePath);
								mModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId,mModel);
							}

							clearThumbnailPic(strFilePath);

							// During a sync the file is opened only if asked and the queue
							// continues; outside a sync the rows are rebuilt from the existing
							// listing without a network fetch, then the file is either opened or a
							// success toast is shown.
							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);

								//打开
								if(msg.arg1==100){
									GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
								}
							}else{
								formatOneDriveData();

								//打开
								if(msg.arg1==100){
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

			// Message 140 updates the cached size, path and MD5 like message 120, but its queue
			// continuation sits outside the try, so it still runs if the cache update throws.
			case 140:
				hideDataLoadingProgress();

				try {
					String toast = getResources().getString(R.string.toast_success);
					GCToastUtils.showToastPublic(toast);

					if(null!=msg.obj){
						FileModel_NetworkDisk mDate=(FileModel_NetworkDisk) msg.obj;

						if(mDate!=null){
							String strFilePath=mDate.getFilePath();
							String strFileId=mDate.getFileId();

							FileModel_NetworkDisk mModel =NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(strFileId);
							if (null!=mModel) {
								mModel.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
								mModel.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
								mModel.setFilePath(strFilePath);
								mModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
								NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(strFileId,mModel);
							}
							clearThumbnailPic(strFilePath);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(!boolSyncTaskCancelStutas){
					syncFileTask(false);
				}else{
					getOneDriveModel(currentParentIds.get(0));
				}
				break;

			case 777 + 0 == 777 ? -1 : -1:
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Type filter label; empty or the localized "all" label means no filtering.
	 */
	private String strSelectFilter="";
	private String strSelectSort="";
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	/**
	 * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList; the popup sets one of
	 * fileName, fileDate, fileSize or fileType.
	 */
	private String strSortValue="fileName";
	/**
	 * Sort direction; every sort choice in the popup flips it, including choosing the same key
	 * again.
	 */
	private boolean boolSortAsc=true;

	private String strNetworkDiskName;
	private boolean boolLoggedIn;

	//点击回调函数
	private final AdapterView.OnItemClickListener OnItemClickListener=new AdapterView.OnItemClickListener() {

		// A normal tap ignores positions beyond the shown list. In edit mode it toggles selection.
		// Otherwise a downloaded file opens from its local path, a folder is pushed on
		// currentParentIds and fetched, and any other file is downloaded and opened when the
		// network is available.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (null != m_ListFileModel_NetworkDisks && !m_ListFileModel_NetworkDisks.isEmpty()) {
				if (m_ListFileModel_NetworkDisks.size()>position) {
					if (boolEditMode) {
						if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
							removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						} else {
							addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
						}

						showEditModeOperitionToolsBar();
					} else {
						// isDownload was set in formatOneDriveData to true for every file state
						// above 0, so states 1 to 4 all open the local copy here.
						boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
						boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
						if(boolDownload){
							String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
							GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
						}else{
							String fileid = m_ListFileModel_NetworkDisks.get(position).getFileId();
							if(boolDir){
								currentParentIds.add(0, fileid);
								getOneDriveModel(currentParentIds.get(0));
							}else{
								if (checkNetworkAvailable(true)) {
									downloadOneDriveFiles(true, m_ListFileModel_NetworkDisks.get(position));
								}
							}
						}
					}
				}
			}
		}
	};

	//长按回调函数
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

		// Long press opens the operation menu only outside edit mode; returning true consumes the
		// event, so no normal click follows it.
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {

			if (!boolEditMode) {
				if (null != m_ListFileModel_NetworkDisks && !m_ListFileModel_NetworkDisks.isEmpty()) {
					if (position<m_ListFileModel_NetworkDisks.size()) {
						showDialogOperatioMenus_Share(position);
					}
				}
			}

			return true;
		}
	};

	private int intFolderCount=1;
	/**
	 * Handles taps on a row's state icon; the row position comes from the view tag that
	 * HelperHolderView sets on that icon.
	 */
	private final OnClickListener ListItemClickListener =new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.getId()==R.id.imageViewFileState) {

				// The tag is the adapter position stored by helper.setTag, so it must be read as
				// an index into m_ListFileModel_NetworkDisks.
				int postion = Integer.parseInt(v.getTag().toString());

				int fileState=m_ListFileModel_NetworkDisks.get(postion).getFileState();
				String fileid= m_ListFileModel_NetworkDisks.get(postion).getFileId();

				//0: 网盘      未下载
				//1: 已下载可打开
				//2: 待上传
				//3: 待下载
				//4: 冲突

				switch (fileState) {
				// State 0 asks before downloading, state 1 only shows a toast, and states 2, 3 and
				// 4 ask to sync with a tip string chosen for that state.
				case 0:
						showDialogState1(false, m_ListFileModel_NetworkDisks.get(postion));
					break;

				case 1:
					showDialogState2(false, fileid);
					break;

				case 2:
					//待上传
						showDialogState3(false, m_ListFileModel_NetworkDisks.get(postion),
								mContext.getResources().getString(R.string.networkdisk_operation_sync1));
					break;
				case 3:
					//待下载
						showDialogState3(false, m_ListFileModel_NetworkDisks.get(postion),
								mContext.getResources().getString(R.string.networkdisk_operation_sync2));
					break;

				case 4:
					//冲突
						showDialogState3(false, m_ListFileModel_NetworkDisks.get(postion),
								mContext.getResources().getString(R.string.networkdisk_operation_sync3));
					break;

				default:
					break;
				}
			}
			
		}
	};

	//底部工具
	private final OnClickListener FileOperationOnClickListener = new OnClickListener() {

		// Bottom toolbar actions pass null, which makes sync, move and delete work on the whole
		// current selection.
		@Override
		public void onClick(View v) {

			if (v.getId()==R.id.buttonOperationSync) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
				syncNetworkFiles(false, null);
			} else if (v.getId()==R.id.buttonOperationMove) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
				moveOneDriveFiles(null);
			}  else if (v.getId()==R.id.buttonOperationDelete) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
				showDialogDeleteNetwork(null);
			}
		}
	};

	private int[] intOperationMenus=null;
	private boolean boolSyncTaskCancelStutas = false;
	private boolean boolSyncTaskRunning=false;

	/**
	 * Order matters: initView must create the views before setDataAdapter binds an adapter, and
	 * showEditMode needs that adapter for notifyDataSetChanged. loadOneDriveInfo seeds the folder
	 * stack but starts no fetch, so the list stays empty until the user runs a search.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_file_search_netdisk);
		mContext=this;
		if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
			strSearchFileRoot= getIntent().getStringExtra(FILE_SEARCH_ROOT);
		} else {
			strSearchFileRoot="";
		}

		if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
			strSearchFilePathShow= getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
		} else {
			strSearchFilePathShow="";
		}

		initView();
		setDataAdapter();
		showEditMode();

		loadOneDriveInfo();

		onScreenChangen(appDataShow_GridView);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// 检查横竖屏
		onScreenChangen(appDataShow_GridView);

	}

	/**
	 * All view lookups and listener wiring share one try block, so an exception part-way leaves
	 * the remaining views unwired without closing the screen.
	 */
	private void initView() {

		try {
		    showBaseHeader();
		    getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
		    hideHeaderButtonLeft(false);
		    getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					goBackForResult();
				}
			});
		    hideHeaderButtonRight(true);

			editTextSearchValue=(EditText) findViewById(R.id.editTextSearchValue);
			editTextSearchValue.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					// The text is normalized by GCFileUtils.getFileNameFilterSearch. setText is
					// only called when the result differs, because setText fires this watcher
					// again and an unconditional call would recurse without end.
					String strValue = editTextSearchValue.getText().toString();
					String fileNameFilterSearch = GCFileUtils.getFileNameFilterSearch(strValue);
					if(!strValue.equals(fileNameFilterSearch)) {
						editTextSearchValue.setText(fileNameFilterSearch);
						GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
					}

				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The keyboard search action fetches the folder again when the text is
					// non-empty; empty text only reformats the existing listing, and an empty key
					// matches every supported file.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {

						GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);

						if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
							getOneDriveModel(currentParentIds.get(0));
						} else {
							formatOneDriveData();
						}
						return true;
					}

					return false;
				}
			});

			findViewById(R.id.imageViewClearValue).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Clearing empties both the shown rows and the adapter; formatOneDriveData
					// later rebuilds the rows from m_ListOneDriveFileInfos, so no fetched data is
					// lost.
					editTextSearchValue.setText("");
					if (null!=m_ListFileModel_NetworkDisks && null!=mQuickAdapter) {
						m_ListFileModel_NetworkDisks.clear();
						mQuickAdapter.clear();
					}
				}
			});

			findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (!TextUtils.isEmpty(editTextSearchValue.getText().toString().trim())) {
						getOneDriveModel(currentParentIds.get(0));
					} else {
						formatOneDriveData();
					}
				}
			});

			//顶部工具
			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);

			//底部工具
			viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);

			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll=(CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount=(TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);

			checkBoxSelectAll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Ticking selects every shown row and unticking clears the whole selection;
					// the bottom bar is then recomputed from the new selection.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}

					showEditModeOperitionToolsBar();
				}
			});

			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

			imageViewFolderAdd=(ImageView) this.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch=(ImageView) this.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode=(ImageView) this.findViewById(R.id.imageViewFileShowMode);
			// Folder creation and the separate search icon are hidden on this screen because the
			// search box already sits at the top.
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch.setVisibility(View.GONE);

			imageViewFileShowMode.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each toggle builds a new adapter over the current rows for the other layout,
					// so the shown data and the selection survive the switch.
					isGridView = !isGridView;
					if(isGridView) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}
					setDataAdapter();

				}
			});

			textViewFileFilter=(TextView) this.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});

			textViewFileSort=(TextView) this.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});

			// The initial sort label matches the initial strSortValue of fileName, so the label
			// and the applied order agree before the user picks anything.
			strSelectSort= mContext.getString(R.string.sort_name);
			textViewFileSort.setText(strSelectSort);

			NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
			mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
			mNoDataTipsWidget.setImage(R.drawable.nodata_search);

			appDataShow_ListView=(ListView) this.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

			appDataShow_GridView=(GridView) this.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(mNoDataTipsWidget);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled; showEditMode enables it, and the scroll listener
			// below keeps it enabled only while the first row is visible and edit mode is off.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					// A pull refetches the current folder; formatOneDriveData or
					// hideDataLoadingProgress stops the spinner when the result arrives.
					swipeRefreshLayoutList.setRefreshing(true);
					getOneDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
									 int visibleItemCount, int totalItemCount) {
					boolean enable = (firstVisibleItem == 0 && !boolEditMode);
					swipeRefreshLayoutList.setEnabled(enable);
				}
			});

			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new OnRefreshListener() {
				
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);
					getOneDriveModel(currentParentIds.get(0));
				}
			});
			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
									 int visibleItemCount, int totalItemCount) {
					boolean enable = (firstVisibleItem == 0 && !boolEditMode);
					swipeRefreshLayoutGrid.setEnabled(enable);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Reads the signed-in user id to build the per-user download and conflict folders, then resets
	 * the folder stack to the search root. It opens the login screen when no login is recorded.
	 */
	private void loadOneDriveInfo() {

		strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);

		currentParentIds.clear();
		currentParentIds.add(0, strSearchFileRoot);

		boolLoggedIn=NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
		if(!boolLoggedIn)
			loginOneDrive();
	}

	/**
	 * Hides any loading dialog first so it does not stay over the login screen; without network it
	 * returns and shows nothing.
	 */
	private void loginOneDrive() {

		hideDataLoadingProgress();

		if (!checkNetworkAvailable(true))
			return;

		Intent loginIntent = new Intent(mContext, LoginOneDriveActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		loginIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// Request code 140 is not among the results handled in onActivityResult. The login flag
		// is read again on the next fetch.
		startActivityForResult(loginIntent, 140);
	}

	//获取列表数据
	private void getOneDriveModel(String parentId) {

		try {
			boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
			if (boolLoggedIn) {

				if (checkNetworkAvailable(true)) {
					showDataLoadingProgress();
					NetdiskOneDriveUtils mUtils=new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
					mUtils.getFileList(parentId);
				} else {

					m_ListOneDriveFileInfos=NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(parentId);
					formatOneDriveData();
				}
			} else {
				loginOneDrive();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//格式化数据
	private void formatOneDriveData() {

		try {

			String strKey = editTextSearchValue.getText().toString().trim();
			strKey = strKey.replace("*", "");

			// Both spinners are stopped because a pull may have started in either layout.
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);

			if(null==m_ListOneDriveFileInfos) {
				m_ListOneDriveFileInfos=new ArrayList<OneDriveFileModel>();
			}

			List<FileModel_NetworkDisk> mList = new ArrayList<>();
			for (OneDriveFileModel mFileInfo : m_ListOneDriveFileInfos) {

				String strId=mFileInfo.getId();
				String strFileName=mFileInfo.getName();
				boolean boolDir=mFileInfo.isDir();

				if (boolDir) {
					continue;
				}

				//only supported file types
				if (!ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
					continue;
				}

				if (!strFileName.toLowerCase().contains(strKey.toLowerCase())) {
					continue;
				}

				String strRegFid="";
				if(mFileInfo.getParentReference()!=null) {
					strRegFid=mFileInfo.getParentReference().getId();
				}

				// The modified date is required; a null date throws, and the outer catch then
				// leaves the previous rows on screen.
				Date fileDate=mFileInfo.getLastModifiedDateTime();
				long longFileData=fileDate.getTime();
				String strFileDateTime=GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longFileData);

				long longSize=mFileInfo.getSize();
				String strDisplaySize= GCFileUtils.formatFileSize(longSize);
				int intFileState= boolDir ? -1 : 0;
				String strDisplayType=GCFileUtils.getFileExtensionNoPoint(strFileName);

				String strLocalPath="";
				String strIconFilePath = "";

				boolean isDownload = true;
				if (!boolDir) {
					// The file state comes from NetdiskOneDriveUtils by id and remote size; any
					// state above 0 counts as downloaded and gets its local path.
					intFileState= NetdiskOneDriveUtils.getOneDriveFileState(strId, longSize);
					strLocalPath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strId);
					isDownload = intFileState > 0;
					if (isDownload) {
						// A generated icon path is only looked up for downloaded files whose local
						// path passes isSupportFileType_Dwg; other rows keep an empty icon and
						// fall back to the type icon.
						if (ApplicationStone.getInstance().isSupportFileType_Dwg(strLocalPath)) {
							strIconFilePath = ApplicationStone.getInstance().getJNIDWGFileIcon(strLocalPath);
						}
					}
				} else {
					intFolderCount++;
					isDownload = false;
				}

				FileModel_NetworkDisk mFileModel_NetworkDisk =new FileModel_NetworkDisk();
				mFileModel_NetworkDisk
						.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive));
				mFileModel_NetworkDisk.setParentId(strRegFid); 
				mFileModel_NetworkDisk.setFileId(strId);
				mFileModel_NetworkDisk.setFileName(strFileName);
				mFileModel_NetworkDisk.setFileIcon(strIconFilePath);
				mFileModel_NetworkDisk.setFilePath(strLocalPath);
				mFileModel_NetworkDisk.setFileDate(longFileData);
				mFileModel_NetworkDisk.setFileDateShow(strFileDateTime);
				mFileModel_NetworkDisk.setFileSize(longSize);
				mFileModel_NetworkDisk.setFileSizeShow(strDisplaySize);
				mFileModel_NetworkDisk.setFileState(intFileState);
				mFileModel_NetworkDisk.setFileType(strDisplayType);
				mFileModel_NetworkDisk.setDir(boolDir);
				mFileModel_NetworkDisk.setDownload(isDownload);

				mList.add(mFileModel_NetworkDisk);
			}

			//缓存图片
			loadNetdiskThumbnailPic(mList);
			// Both fields point to the same list object, so with no type filter the shown rows and
			// the unfiltered list are one list.
			m_ListFileModel_NetworkDisks = mList;
			m_ListFileModel_NetworkDisksFilterAll = mList;

			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void checkDownloadFiles(boolean openAfterDownload, FileModel_NetworkDisk mModel_NetworkDisk) {

		try {
			String strExistsFile = GCFileUtils.checkDownloadFilesExists(mModel_NetworkDisk);
			if (GCFileUtils.isFileExist(strExistsFile)) {

				String strFileName = mModel_NetworkDisk.getFileName();
				String strId = mModel_NetworkDisk.getFileId();
				mModel_NetworkDisk.getRefid();

				String strFolderPath = ApplicationStone.getInstance()
						.getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID())
						+ File.separator + strId + File.separator;

				//复制到文件夹
				GCFileUtils.createDir(strFolderPath);
				GCFileUtils.copyFileTo(strExistsFile, strFolderPath);
				//重命名
				String strNewFilePath = strFolderPath + GCFileUtils.getFileName(strExistsFile);
				strNewFilePath = GCFileUtils.renameFile(strNewFilePath, strFileName);

				mModel_NetworkDisk.setFilePath(strNewFilePath);
				mModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strNewFilePath));
				NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mModel_NetworkDisk.getFileId(), mModel_NetworkDisk);

				// arg1 carries the open-after-download choice to case 130: 100 opens the file and
				// -100 does not.
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;
				msg.obj = mModel_NetworkDisk;
				//打开文件
				if (openAfterDownload) {
					msg.arg1 = 100;
				} else {
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			} else {
				downloadOneDriveFiles(openAfterDownload, mModel_NetworkDisk);
			}
		} catch(Resources.NotFoundException e) {
			e.printStackTrace();
			Message msg=new Message();
			msg.what=403;
			handlerFragmentChild.sendMessage(msg);
		}

	}

	/**
	 * Appends without checking for duplicates, so callers test checkFileModelSelected first.
	 * Select-all is ticked when the selection size equals the shown row count, for example 3 of 3.
	 * Nothing happens before an adapter exists.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk mFileInfo) {
		
		if (null!=mQuickAdapter) {
			m_ListFileModel_NetworkDisksSelected.add(mFileInfo);
			if (m_ListFileModel_NetworkDisks.size()==m_ListFileModel_NetworkDisksSelected.size()) {
				checkBoxSelectAll.setChecked(true);
			}

			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
	}

	/**
	 * Replaces the selection with the given rows; a null list keeps the old selection but still
	 * refreshes the rows and the count label.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> mFileInfos) {

		if (null!=mQuickAdapter) {
			if (null!=mFileInfos) {
				m_ListFileModel_NetworkDisksSelected.clear();
				m_ListFileModel_NetworkDisksSelected.addAll(mFileInfos);
			}
			
			mQuickAdapter.notifyDataSetChanged();

			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	/**
	 * Returns true when any selected row has the same file id, ignoring case, so a model rebuilt
	 * by a later refresh still counts as selected.
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk mFileInfo) {
		
		boolean boolResult=false;
		
		if (null!=m_ListFileModel_NetworkDisksSelected && null!=mFileInfo) {
			for(FileModel_NetworkDisk mFileModel_NetworkDisk:m_ListFileModel_NetworkDisksSelected){
				if (mFileInfo.getFileId().equalsIgnoreCase(mFileModel_NetworkDisk.getFileId())) {
					boolResult= true;
					break;
				}
			}
		}
		
		return boolResult;
	}

	private void clearFileModelSelected() {
		
		if (null!=mQuickAdapter) {
			if (null!=m_ListFileModel_NetworkDisksSelected) {
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			
			mQuickAdapter.notifyDataSetChanged();
			
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
		
	}
	
	/**
	 * Removes the first selected row with a matching id, scanning from the end, and unticks
	 * select-all whenever the counts no longer match.
	 */
	private void removeFileModelSelected(FileModel_NetworkDisk mFileInfo) {
		
		if (null!=mQuickAdapter) {
			
			if (null!=m_ListFileModel_NetworkDisksSelected && null!=mFileInfo) {
				for(int i=m_ListFileModel_NetworkDisksSelected.size()-1;i>=0;i--){
					if (mFileInfo.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
						m_ListFileModel_NetworkDisksSelected.remove(i);
						break;
					}
				}
			}
			
			if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
				checkBoxSelectAll.setChecked(false);
			}
			
			mQuickAdapter.notifyDataSetChanged();
			textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		}
		
	}

	/**
	 * Hides the layout for the other mode and binds a freshly built adapter to the visible one, so
	 * list and grid never show at the same time.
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
	 * Only the row layout differs between modes; both adapters bind rows through HelperHolderView.
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {

		QuickAdapter<FileModel_NetworkDisk> myQuickAdapter;
		if (isGridView) {
			myQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext,
					R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {

				@Override
				protected void convert(BaseAdapterHelper helper,
						FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}

			};
		} else {
			myQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext,
					R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {

				@Override
				protected void convert(BaseAdapterHelper helper,
						FileModel_NetworkDisk item) {
					HelperHolderView(helper, item);
				}

			};
		}

		return myQuickAdapter;
	}

	/**
	 * In edit mode the checkbox shows and the state icon is disabled, so taps reach the row and
	 * toggle selection. The state icon's tag is set to the row position for ListItemClickListener.
	 * Icon background, image and state image are then chosen by type, download status and file
	 * state.
	 */
	private void HelperHolderView(BaseAdapterHelper helper,
			FileModel_NetworkDisk item) {

		try {
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect, true);
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect, false);
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}

			if(null!=item) {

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

				//文件状态
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
				int fileState=item.getFileState();
				boolean boolFileDownload=item.isDownload();

				int intDefaultRes = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());

				helper.setImageResource(R.id.imageViewFileIcon, intDefaultRes);
				if(!isGridView){
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					} else if(ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
					}
				} else {
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if(ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}

				// The generated icon file is only loaded for downloaded files that pass
				// isSupportFileType_Dwg and have a non-empty icon path; intDefaultRes is passed
				// for both fallbacks.
				if(boolFileDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !TextUtils.isEmpty(item.getFileIcon())){
					defaultLoadImage2View(mContext, new File(item.getFileIcon()),
							helper.getView(R.id.imageViewFileIcon),
							intDefaultRes, intDefaultRes);
				}

				if(item.isDir()) {
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}

				//0: 网盘      未下载
				//1: 已下载可打开
				//2: 待上传
				//3: 待下载
				//4: 冲突

				switch (fileState) {
				case 0:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
					break;
				case 2:
				case 3:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 4:
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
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

	/**
	 * Opens the detail screen with request code 109; onActivityResult refetches the folder when it
	 * returns RESULT_OK.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk mDate) {

		Intent detailIntent = new Intent(mContext, FileDetailOneDriveActivity.class);
		detailIntent.putExtra("extra_file_from_key", "netdisk");
		detailIntent.putExtra("extra_file_detail_path", strSearchFilePathShow);
		detailIntent.putExtra("extra_file_netdisk_model", mDate);
		startActivityForResult(detailIntent, 109);
	}

	/**
	 * The model is cached by id before the download starts, because the result handlers look the
	 * entry up by that id to record path and MD5; the two branches differ only in the open flag.
	 */
	private void downloadOneDriveFiles(boolean openAfterDownload, FileModel_NetworkDisk mDate) {

		try {
			showDataLoadingProgress();
			if (openAfterDownload) {
				NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mDate.getFileId(), mDate);
				NetdiskOneDriveUtils mUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
				mUtils.getFileDownload(mDate, true);
			} else {
				NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mDate.getFileId(), mDate);
				NetdiskOneDriveUtils mUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
				mUtils.getFileDownload(mDate, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void goBackForResult() {
		
		AppManager.getInstance().finishActivity(this);
		
	}
	
	/**
	 * The dialog is built once and reused; the back key cannot cancel it, but its cancel button
	 * hides it and sets boolCancelLoading.
	 */
	private void showDataLoadingProgress() {

		try {
			boolCancelLoading=false;
			if (null == mCustomDialogLoading) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
						mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
						boolCancelLoading=true;
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Also stops the refresh spinner of whichever layout is visible, since results can come from a
	 * pull-to-refresh as well as a button.
	 */
	private void hideDataLoadingProgress() {
		try {
			if (null != mCustomDialogLoading) {
				mCustomDialogLoading.dismiss();
			}
			if(isGridView){
				swipeRefreshLayoutGrid.setRefreshing(false);
			} else {
				swipeRefreshLayoutList.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps non-folder rows whose extension equals the filter label, ignoring case, so "DWG"
	 * matches type "dwg". An empty filter or the "all" label restores the full list. The result is
	 * always pushed into the adapter.
	 */
	private void filterFileModelsShow(String strFilter) {
		
		try {
			if (!TextUtils.isEmpty(strFilter)
					&& !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
				List<FileModel_NetworkDisk> mList = new ArrayList<FileModel_NetworkDisk>();
				for (FileModel_NetworkDisk mModel : m_ListFileModel_NetworkDisksFilterAll) {
					if (!mModel.isDir()) {
						if (mModel.getFileType().equalsIgnoreCase(strFilter)) {
							mList.add(mModel);
						}
					}
				}
				m_ListFileModel_NetworkDisks = mList;
			} else {
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll; 
			}

			if (null==m_ListFileModel_NetworkDisks) {
				m_ListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
			}

			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The callback tells the choice apart by the id of the view that opened the popup. Any sort
	 * choice flips the direction, so picking name twice goes ascending, descending, ascending. The
	 * arrow icon then shows the new direction.
	 */
	private void showPopupWindowFilterAndSort(View parentView, List<String> datas, String strChoiceValue) {
			 
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, parentView, datas, strChoiceValue, 1, boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {

			@Override
			public void onPopupSelectItem(View v, String strValue) {
				
				if (v.getId()==R.id.textViewFileFilter) {
					strSelectFilter=strValue; 
					textViewFileFilter.setText(strSelectFilter);
					filterFileModelsShow(strSelectFilter);
				} else if (v.getId()==R.id.textViewFileSort) {
					strSelectSort=strValue;
					textViewFileSort.setText(strSelectSort);

					if(strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
						boolSortAsc=!boolSortAsc;
						strSortValue="fileDate";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
						boolSortAsc=!boolSortAsc;
						strSortValue="fileName";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");

					} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						boolSortAsc=!boolSortAsc;
						strSortValue="fileSize";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");

					} else if (strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						boolSortAsc=!boolSortAsc;
						strSortValue="fileType";
						sortFileModelsShow();

						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}

					if(boolSortAsc) {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					} else {
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}
	
	/**
	 * Sorts the shown rows by strSortValue and boolSortAsc and pushes them into the adapter; a
	 * null list is replaced by an empty one first.
	 */
	private void sortFileModelsShow() {
		
		try {
			if (null==m_ListFileModel_NetworkDisks) {
				m_ListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();
			}
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue,
					boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	//底部工具栏
	private void showEditModeOperitionToolsBar() {

		try {

			if (boolEditMode) {
				boolean boolEnable = false;
				if (null != m_ListFileModel_NetworkDisksSelected && m_ListFileModel_NetworkDisksSelected.size() > 0) {
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);

					//是否有目录
					for(FileModel_NetworkDisk mFileModel_NetworkDisk:m_ListFileModel_NetworkDisksSelected) {
						if(mFileModel_NetworkDisk.isDir()) {
							boolEnable=false;
							break;
						} else {
							boolEnable=true;
						}
					}

					if(boolEnable) {
						viewOperationToolBarBottom.setVisibility(View.VISIBLE);
					} else {
						viewOperationToolBarBottom.setVisibility(View.GONE);
					}
				} else {
					viewOperationToolBarBottom.setVisibility(View.GONE);
				}
			} else {
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Entering edit mode removes long-press and pull-to-refresh and swaps the filter bar for the
	 * multi-select bar. Leaving it restores them, unticks select-all, clears the selection and
	 * hides the bottom bar. Rows are then redrawn so checkboxes appear or disappear.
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

			mQuickAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//移动
	private void moveOneDriveFiles(FileModel_NetworkDisk mDate) {

		try {

			List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();

			if (null==mDate) {
				for(FileModel_NetworkDisk mFileInfo:m_ListFileModel_NetworkDisksSelected){
					listFileModel_NetworkDisks.add(mFileInfo);
				}
			} else {
				listFileModel_NetworkDisks.add(mDate);
			}

			Intent intent=new Intent(mContext, FileUploadOneDriveActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			// The list is passed as a Serializable, so every FileModel_NetworkDisk in it must
			// serialize for the bundle to be written.
			mBundle.putSerializable("listOperationDatas", (Serializable) listFileModel_NetworkDisks);
			intent.putExtras(mBundle);
			startActivityForResult(intent, 121);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//显示菜单
	private void showDialogOperatioMenus_Share(final int position) {

		boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
		if (boolDir) {
			return;
		}
		intOperationMenus=AppConstants.MENUS_TAB_NETDISK_ALL;

		if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(position).getFileName())
				&& !m_ListFileModel_NetworkDisks.get(position).isDir()) {
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}

		ApplicationStone.getInstance().isSupportFileType_Dwg(m_ListFileModel_NetworkDisks.get(position).getFileName());

		m_CustomDialogOperationMenus_Share=new CustomDialogOperationMenus_Share(
				mContext, intOperationMenus,false, new CustomDialogOperationMenus_Share.OperationInterface() {
					
					@Override
					public void onItemMenuClick(AdapterView<?> adapter, View view,
							int menuPosition, long id, int menuId) {
						switch (menuId) {
						case R.string.sync:
							syncNetworkFiles(false,  m_ListFileModel_NetworkDisks.get(position));
											break;
											
						case R.string.rename:
							renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
											break;
											
						case R.string.move:
							moveOneDriveFiles(m_ListFileModel_NetworkDisks.get(position));
								break;
								
						case R.string.detail:
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
							detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
							break;
								
						case R.string.delete:
							showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));

							break;

						case R.string.cancel:
							JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
							break;

						// Unpacking a file in state 0 first downloads and opens it through
						// showDialogState1 with true, which skips the confirmation; otherwise the
						// local archive opens directly.
						case R.string.file_unpack:
							if(m_ListFileModel_NetworkDisks.get(position).getFileState() == 0) {
								showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
							} else {
								GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position).getFilePath(), true);
							}
							break;

						case R.string.note_local_share_local:
							shareFile(m_ListFileModel_NetworkDisks.get(position));
							break;

						case R.string.note_local_share_all:
							showShareDialog(m_ListFileModel_NetworkDisks.get(position));
							break;

						default:
							break;
						}

					}
				});

		m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);

	}

	/**
	 * The edit box is prefilled with the name without its extension, and the stored extension is
	 * appended on confirm. Example: "plan.dwg" shows "plan", and typing "site" renames to
	 * "site.dwg". Empty input shows a toast and returns before dismiss, so the dialog stays open.
	 */
	private void renameNetworkFiles(FileModel_NetworkDisk mDate) {

		try {
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit mCustomDialogEdit = builder
					.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(
							getResources().getString(R.string.ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
									String strNewName = builder.getEditText().getText()
											.toString().trim();
									if (TextUtils.isEmpty(strNewName)) {

										String toast = mContext.getResources().getString(
												R.string.toast_fileinput);
										GCToastUtils.showToastPublic(toast);
										return;
									}

									strNewName = strNewName + "." + mDate.getFileType();
									NetdiskOneDriveUtils mUtils=new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
									mUtils.getFileRename(mDate.getFileId(), strNewName);

									dialog.dismiss();
								}
							})
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();

			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mDate.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//分享
	private void shareFile(FileModel mModel) {

		if(null != mModel) {
			String title = mContext.getResources().getString(R.string.share_dwg);
			GCShareUtils mShareUtils = new GCShareUtils(mContext);
			mShareUtils.shareToSystem(FileSearchOneDriveActivity.this, mModel.getFilePath(), title);
		}

	}

	/**
	 * A null argument deletes every selected row, one request each. The loop walks a copy of the
	 * selection so it is unaffected if the selection changes before it finishes. One loading
	 * dialog covers all requests.
	 */
	private void showDialogDeleteNetwork(FileModel_NetworkDisk mDate) {

		MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(
				mContext,
				mContext.getResources().getString(R.string.delete),
				"",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel), false);
		mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog,
											   int which) {

				JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

				showDataLoadingProgress();
				if (null != mDate) {
					NetdiskOneDriveUtils mUtils=new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
					mUtils.getFileDelete(mDate.getFileId());
				} else {
					for (FileModel_NetworkDisk mFileInfo : new ArrayList<FileModel_NetworkDisk>(m_ListFileModel_NetworkDisksSelected)) {
						NetdiskOneDriveUtils mUtils=new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
						mUtils.getFileDelete(mFileInfo.getFileId());
					}
				}
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog,
											   int which) {

			}
		});
		mMikyouCommonDialog.showDialog();
	}

	/**
	 * Fills the sync queue from the given model or, when it is null, from the selection. It clears
	 * the cancel flag, marks a run active and processes the first item.
	 */
	private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk mModel_NetworkDisk) {

		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		syncListFileModel_NetworkDisks=new ArrayList<FileModel_NetworkDisk>();

		if (null==mModel_NetworkDisk) {
			for(FileModel_NetworkDisk mFileInfo:m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(mFileInfo);
			}
		} else {
			syncListFileModel_NetworkDisks.add(mModel_NetworkDisk);
		}

		boolSyncTaskCancelStutas = false;
		boolSyncTaskRunning = true;
		syncFileTask(boolOnItemClick);
	}

	//0: 网盘      未下载
	//1: 已下载可打开
	//2: 待上传
	//3: 待下载
	//4: 冲突

	private void showDialogState1(boolean boolOnItemClick, FileModel_NetworkDisk mModel_NetworkDisk) {

		try {
			if (!checkNetworkAvailable(true)) {
				return;
			}

			if (boolOnItemClick) {
				checkDownloadFiles(boolOnItemClick, mModel_NetworkDisk);
			} else {
				MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(
						mContext,
						mContext.getString(R.string.download),
						mContext.getString(R.string.networkdisk_operation_gray),
						mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel), false, true);
				mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

					@Override
					public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
						checkDownloadFiles(boolOnItemClick, mModel_NetworkDisk);
					}

					@Override
					public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

					}
				});
				mMikyouCommonDialog.showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * With true the cached local copy opens; with false only an informational toast appears.
	 */
	private void showDialogState2(boolean boolOnItemClick, String strId) {

		try {
			if (boolOnItemClick) {
				String strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(strId);
				GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
			} else {
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Offline, a tap from the item flow opens the local copy instead, and other callers return
	 * without a dialog. Online, confirming syncs just this one model.
	 */
	private void showDialogState3(boolean boolOnItemClick, FileModel_NetworkDisk mModel_NetworkDisk, String strTip) {

		if (boolOnItemClick) {
			if (!checkNetworkAvailable(true)) {
				//待上传  断网后可打开
				showDialogState2(true, mModel_NetworkDisk.getFileId());
				return;
			}
		} else {
			if (!checkNetworkAvailable(true)) {
				return;
			}
		}

		MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(
				mContext,
				mContext.getString(R.string.networkdisk_sync),
				strTip,
				mContext.getString(R.string.ok),
				mContext.getString(R.string.cancel), false, true);
		mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog,
											   int which) {
				syncNetworkFiles(boolOnItemClick, mModel_NetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog,
											   int which) {

			}
		});
		mMikyouCommonDialog.showDialog();

	}

	/**
	 * Takes the first queued file and removes it before dispatching, so the next result message
	 * continues with the next file. boolOnItemClick only affects this first call, because handler
	 * continuations pass false. State 1 needs no work and moves straight on. An empty queue hides
	 * the dialog, marks the run cancelled and finished, and refetches the folder.
	 */
	private void syncFileTask(boolean boolOnItemClick) {

		if (boolSyncTaskCancelStutas) {
			boolSyncTaskRunning = false;
			return;
		}

		if (null != syncListFileModel_NetworkDisks && syncListFileModel_NetworkDisks.size() > 0) {

			FileModel_NetworkDisk mModel = syncListFileModel_NetworkDisks.get(0);
			int intSynchronizeState = mModel.getFileState();
			String strFilePath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(mModel.getFileId());

			clearThumbnailPic(strFilePath);

			syncListFileModel_NetworkDisks.remove(0);
			//0: 网盘      未下载
			//1: 已下载可打开
			//2: 待上传
			//3: 待下载
			//4: 冲突

			switch (intSynchronizeState) {
				case 0:
					checkDownloadFiles(boolOnItemClick, mModel);
					break;

				case 1:
					//已下载可打开
					syncFileTask(false);
					break;
				case 2:
					//待上传
					updateOneDriveFiles(mModel);
					break;

				case 3:
					//待下载
					downloadOneDriveFiles(boolOnItemClick, mModel);
					break;

				case 4:
					//冲突
					//重命名移动，从网上下载
					String extension = GCFileUtils.getFileExtensionPoint(strFilePath);
					String nameNoExtension = GCFileUtils.getFileNameNoExtension(strFilePath);
					nameNoExtension = nameNoExtension + "_" + mContext.getString(R.string.networkdisk_conflict);
					String name = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, nameNoExtension, extension);
					GCFileUtils.renameFile(strFilePath, name);
					String newFilePath = GCFileUtils.getFilePathOfParent(strFilePath) + name;
					GCFileUtils.moveFileTo(newFilePath, FOLDERCONFLICT_PATH);

					downloadOneDriveFiles(boolOnItemClick, mModel);
					break;

				default:
					break;
			}
		} else {

			hideDataLoadingProgress();
			boolSyncTaskCancelStutas = true;
			boolSyncTaskRunning = false;
			getOneDriveModel(currentParentIds.get(0));
		}
	}

	private void updateOneDriveFiles(FileModel_NetworkDisk mModel_NetworkDisk) {

		try {
			if (checkNetworkAvailable(true)) {

				// The path comes from the model passed in, not from the cache lookup that
				// syncFileTask used.
				File file= new File(mModel_NetworkDisk.getFilePath());
				// The upload is only started when online and the local file exists. Otherwise
				// message 404 is posted so the sync moves on.
				if (file.exists()) {
					showDataLoadingProgress();
					NetdiskOneDriveUtils mUtils = new NetdiskOneDriveUtils(
							mContext, handlerFragmentChild);
					mUtils.getFileUpdate(mModel_NetworkDisk, file);
					return;
				}
			}
			handlerFragmentChild.sendEmptyMessage(404);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	/**
	 * Only event code 1118481 is handled; its data must be a Boolean, and true rebuilds the rows
	 * from the current listing without fetching.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventData) {

		if(eventData.getCode() == 1118481) {
			boolean isTokenOk = (Boolean) eventData.getData();
			if(isTokenOk) {
				formatOneDriveData();
			}
		}

	}

	/**
	 * Only RESULT_OK results act: 121, from the move screen, refetches the folder and clears the
	 * selection; 109, from the detail screen, only refetches.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_OK) return;

		switch (requestCode) {
		case 121:
			getOneDriveModel(currentParentIds.get(0));
			clearFileModelSelected();
			break;

		case 109:
			getOneDriveModel(currentParentIds.get(0));
			break;

		default:
			break;
		}
	}

}
