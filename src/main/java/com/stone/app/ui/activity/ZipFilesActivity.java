/*
 * Shows the entries of a zip, rar or 7z archive, lets the user walk its folders, opens single
 * entries by extracting them to a cache folder, and extracts the whole archive beside it. Worker
 * threads call the native archive methods for listing, full extraction, single-entry extraction
 * and the password check, then post results to handlerFragmentChild. The message codes it handles
 * drive every list and dialog update on the main thread. The archive tree is flattened once into
 * m_zipOrRarListFileModels, and each folder view is a filter of that list by the inner path in
 * strCurrectPath and the depth limit in splitIndex. Reading starts only after the intent path is
 * resolved, storage access is checked and the native library reports it is loaded.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.FileListItem;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZipFilesActivity extends BaseActivity {
	
	/**
	 * Rows currently shown. Every message 100 replaces this list, and item taps index into it, so
	 * its order must match the adapter that was filled from it.
	 */
	private List<FileModel>											m_ListFileModels				= new ArrayList<FileModel>();
	
	private RecyclerView											filePathRecyclerView;
	private QuickAdapterRecyclerView<String>						filePathAdapter;
	private NoDataTipsWidget 										noDataTipsWidget;
	/**
	 * Shows noDataTipsWidget in place of the list when it has no rows.
	 */
	private EmptyRecyclerView 										recyclerView_DataShow;
	private QuickAdapterRecyclerView<FileModel> 					mQuickAdapterRecyclerView;
	private SwipeRefreshLayout        								swipeRefreshLayoutList;

	private CustomDialogProgressLoading                 			mCustomDialogLoading;
	private TextView                                                textViewFontsFolder;
	private Button  												mZipRightNowButton;
	private Context 												mContext;
	/**
	 * Depth limit for the archive filter: an entry shows when its backslash-split path has fewer
	 * parts than this. It is 1 before the first listing, 2 at the archive root, and one more for
	 * each level down. E.g. at 3 with path "a", "a\b" (2 parts) shows but "a\b\c" does not.
	 */
	private int														splitIndex  = 1;
	/**
	 * Flattened listing of the whole archive, rebuilt on each native list result. Every folder
	 * view is filtered from it rather than read from the archive again.
	 */
	private List<FileModel> 										m_zipOrRarListFileModels;
	private final List<FileModel>									m_ListFileModelSelected		= new ArrayList<FileModel>();
	
	
	public static final String 										FILE_SEARCH_ROOT       = "File_search_root";
	
	/**
	 * Taken from the isFileUnpack intent extra. When true, the full extraction flow starts right
	 * after the archive path is checked, and a non-OK result in onActivityResult closes the
	 * screen.
	 */
	private boolean													isFileUnpack				= false;
	/**
	 * Holds the archive path at the root, a backslash-separated inner path while browsing the
	 * archive, or a real folder path after a disk folder is opened. The refresh handler tells
	 * these apart by checking whether it names a file on disk.
	 */
	private String													strCurrectPath				= "";									//当前路径
	public String													strZipFilePath				= "";									//压缩文件路径
	/**
	 * Passed to the open helpers; the values cloud and chat are rewritten to local before an
	 * extracted entry is opened.
	 */
	public String													strZipFileFromKey			= "";									//本地文件来源
	/**
	 * Read from the intent. When false, or when the action is ACTION_VIEW, a path that does not
	 * exist is resolved from the intent data Uri instead.
	 */
	public boolean													isAppInOrOut 				= false;
    private boolean													boolEditMode				= false;									//是否是编辑状态
	/**
	 * Breadcrumb segments of the current archive folder, rebuilt by isShowRecyclerViewPath and
	 * pushed to filePathAdapter by sortFileModelsShow.
	 */
	private final List<String> 										filePathList 				= new ArrayList<String>();

	/**
	 * Lets receiveAllowUserAgreement_After run its loading flow once.
	 */
	private boolean													initPageViewALL_Success		= false;
	/**
	 * Lets onResume skip the resume that follows onCreate, so it only rechecks permissions when
	 * the user comes back later, for example from the settings screen.
	 */
	private boolean													isLoadFirst					= true;
	/**
	 * Ensures only the first list result sends the preview success or failure analytics event.
	 */
	private boolean													isFirstPreview				= true;

	/**
	 * Built with the default constructor while the activity is constructed on the main thread, so
	 * it runs on the main looper. Worker threads post list, extraction and tree results here, and
	 * all view changes happen in handleMessage.
	 */
	public Handler                                                  handlerFragmentChild = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)  {
				case 100://数据显示
					try  {
						hideDataLoadingProgress();
						// Only layeredShowByPath and getLocalFileModels send code 100, and both
						// put a List<FileModel> in obj.
						m_ListFileModels = (List<FileModel>)msg.obj;
						sortFileModelsShow();
						if(m_ListFileModels!=null && m_ListFileModels.size()>0) {
								// With rows present, the extract button and the header button
								// labelled for unpacking are shown.
								hideHeaderButtonRight(true);
								mZipRightNowButton.setVisibility(View.VISIBLE);
								getHeaderButtonRight().setText(mContext.getString(R.string.file_unpack));
								if(isFirstPreview){
									setUmengDataAnalysis("PREVIEW_FILE_IN_ARCHIVE_SUCCESS");
									isFirstPreview = false;
								}
						}else{
							mZipRightNowButton.setVisibility(View.GONE);
							hideHeaderButtonRight(true);
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
							if(isFirstPreview){
								setUmengDataAnalysis("PREVIEW_FILE_IN_ARCHIVE_FAIL");
								isFirstPreview = false;
							}
							AppManager.getInstance().finishActivity(ZipFilesActivity.this);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					break;
				case 1://编辑
					// Toggles edit mode; showEditMode then blocks or allows refresh and rebinds
					// the rows.
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				case 448://等待库加载完成后读取
					// Polls every 10 ms until the native library flag is set, then reads the
					// archive.
					if(CADJniLoopWrap.boolSuccessLoad_SO){
						getFileData_ZIP();
					}else{
						handlerFragmentChild.sendEmptyMessageDelayed(448, 10);
					}
					break;
				case 200://解压结果
					hideDataLoadingProgress();
					// obj is the output folder on success and null when extraction failed, as set
					// in unZipAllFile.
					String strGotoFolder = (String)msg.obj;
					if(!TextUtils.isEmpty(strGotoFolder)){
						showSuccessGoto(strGotoFolder);
					}else{
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
						setUmengDataAnalysis("CLICK_UNZIP_FAIL");
						AppManager.getInstance().finishActivity(ZipFilesActivity.this);
					}
					break;
				// Sent when listing a disk folder throws; it only closes the progress dialog.
				case 400:
					hideDataLoadingProgress();
					break;
				case 500:
					// A null tree from the native list call hides the progress and shows an error.
					// arg1 carries the refresh flag set in readZipOrRarFileContentList.
					if(msg.obj instanceof FileListItem) {
						FileListItem paramCurrectFold = (FileListItem) msg.obj;
						List<FileListItem> arrayList = new ArrayList<>();
						getAllFileList(arrayList, paramCurrectFold, msg.arg1 == 1);
					}else{
						hideDataLoadingProgress();
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Turns the flattened tree into FileModel rows. Names starting with a dot are dropped, folders
	 * are always kept, and files are kept only when the app supports their type. Separators become
	 * backslashes, and the name starts as the full inner path until layeredShowByPath shortens it.
	 * A first read moves splitIndex from 1 to 2 so the root filter applies, while a refresh keeps
	 * the current depth.
	 */
	private void getAllFileList(List<FileListItem> fileListItems, FileListItem paramCurrectFold, boolean isRefresh)  {
		m_zipOrRarListFileModels = new ArrayList<>();
		List<FileListItem> fileListItems_new = getAllFileList(fileListItems, paramCurrectFold);
		for (FileListItem mFileListItem : fileListItems_new) {
		    if(!GCFileUtils.getFileName(mFileListItem.mFilePath).startsWith(".")) {
				if(mFileListItem.mIsDir
						|| ApplicationStone.getInstance().isSupportFileType_All(mFileListItem.mFilePath)){
					FileModel mFileModel = new FileModel();
					String strFileModifiedTime = mFileListItem.mDate;
					String strFileSize = GCFileUtils.formatFileSize(mFileListItem.mSize);
					// Name and path both hold the full backslash path here; e.g. "docs/a.dwg"
					// becomes "docs\a.dwg" for both.
					String strFilePath = mFileListItem.mFilePath.replace("/", "\\");
					String strFileName = mFileListItem.mFilePath.replace("/", "\\");
					String fileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
					//设置
					mFileModel.setFileName(strFileName);
					mFileModel.setFilePath(strFilePath);
					mFileModel.setFileDateShow(strFileModifiedTime);
					mFileModel.setFileSizeShow(strFileSize);
					mFileModel.setFileType(fileType);
					mFileModel.setDir(mFileListItem.mIsDir);
					mFileModel.setFile(!mFileListItem.mIsDir);
					mFileModel.setFileSelected(false);
					m_zipOrRarListFileModels.add(mFileModel);
				}
			}
		}
		if(!isRefresh){
			splitIndex++;
		}
		layeredShowByPath(m_zipOrRarListFileModels, "");
	}

	/**
	 * Depth-first flattening into the given list: a folder's files come first, then each subfolder
	 * is added and walked before the next one. The recursive calls append to the same list, so
	 * their return values are not needed. An exception in a nested call stops only that branch;
	 * one at the top level returns a new empty list.
	 */
	private List<FileListItem> getAllFileList(List<FileListItem> fileListItems, FileListItem paramCurrectFold) {
		try{
			if(paramCurrectFold != null) {
				if(paramCurrectFold.mChildFile!=null) {
					fileListItems.addAll(Arrays.asList(paramCurrectFold.mChildFile));
				}
				if(paramCurrectFold.mChildFold!=null) {
					for (FileListItem mFileListItem : paramCurrectFold.mChildFold) {
						fileListItems.add(mFileListItem);
						getAllFileList(fileListItems, mFileListItem);
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			fileListItems = new ArrayList<>();
		}
		return fileListItems;
	}

	private void getFileData_ZIP() {
		getFileData_ZIP(false);
	}

	/**
	 * Resolves the archive path from the intent and, unless isCheckOnly is set, validates it and
	 * starts the native listing. Resetting splitIndex to 1 here is what lets the first list result
	 * land at the root depth of 2.
	 */
	private void getFileData_ZIP(boolean isCheckOnly) {
		splitIndex = 1;
		Intent intent = getIntent();
		String action = null;
		if (intent != null) {
			action = intent.getAction();
			if (intent.hasExtra("ZipFilePath")) {
				strCurrectPath = intent.getStringExtra("ZipFilePath");
			}
			if (intent.hasExtra("ZipFileFrom")) {
				strZipFileFromKey = intent.getStringExtra("ZipFileFrom");
			} else {
				// Without the ZipFileFrom extra the source key defaults to other.
				strZipFileFromKey = "other";
			}
			isFileUnpack = intent.getBooleanExtra("isFileUnpack", false);
			isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);
			// The path extra is used when it exists on disk. Otherwise an outside launch, or a
			// view intent, falls back to turning the data Uri into a real path.
			if(!GCFileUtils.isFileExist(strCurrectPath)) {
				if (!isAppInOrOut || (Intent.ACTION_VIEW).equals(action)) {
					//外部唤醒启动
					Uri uri = intent.getData();
					strCurrectPath = GCContentUriUtil.getRealPathFromUri(mContext,uri);
				}
			}
		}
		strZipFilePath = strCurrectPath;
		if(isCheckOnly){
			//仅做检测不读取压缩包文件
			return;
		}
		// A missing archive ends the screen after a toast, before anything is recorded or listed.
		if (!GCFileUtils.isFileExist(strZipFilePath)) {
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
			AppManager.getInstance().finishActivity(ZipFilesActivity.this);
			return;
		}
		//缓存
		ApplicationStone.getInstance().setRecentOpenFile(strZipFilePath,strZipFileFromKey);
		String strFileName = GCFileUtils.getFileName(strZipFilePath);
		getHeaderTextViewTitle().setText(strFileName);
		// The extension checks are case sensitive, so a name such as A.ZIP is counted as other.
		if(strFileName.endsWith(".zip")){
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_ZIP");
		}else if(strFileName.endsWith(".rar")){
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_RAR");
		}else if(strFileName.endsWith(".7z")){
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_7Z");
		}else{
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_Other");
		}
		// In extract-on-open mode the extraction prompt starts here, and the listing below is
		// still read.
		if(isFileUnpack) {
			if (!TextUtils.isEmpty(strZipFilePath) && GCFileUtils.isFileExist(strZipFilePath)) {
				getUnZipFolder();
			} else {
				GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
			}
		}
		readZipOrRarFileContentList(GCFileUtils.getFile(strZipFilePath), false);
	}

	/**
	 * 获取本地文件列表
	 */
	private void getLocalFileModels(final boolean isProgressShow, String currentPath)  {
		// Lists a real folder on a worker thread and posts it as message 100, so it replaces the
		// archive rows. Any failure posts 400 to close the progress dialog.
		try {
			if(isProgressShow) {
				showDataLoadingProgress();
			}
			textViewFontsFolder.setText(currentPath);
			AppThreadManager.getInstance().start(new Runnable() {
				@Override
				public void run() {
					try{
						List<FileModel> filenameList = new ArrayList<FileModel>();
						GCFileUtils.getFileModelListCurrent(new File(currentPath),filenameList);
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 100;msg.obj = filenameList;
						handlerFragmentChild.sendMessage(msg);
					}catch (Exception e){
						e.printStackTrace();
						handlerFragmentChild.sendEmptyMessage(400);
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
			handlerFragmentChild.sendEmptyMessage(400);
		}
	}

	/**
	 * Wires the header buttons, the list, the breadcrumb bar and pull to refresh. It must run
	 * before anything touches these views, because most view fields are assigned only here.
	 */
	private void initViews() {
		showBaseHeader();
		hideHeaderButtonLeft(false);
		hideHeaderButtonRight(true);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});

		//立即解压
		mZipRightNowButton = findViewById(R.id.zip_right_now_button);
		mZipRightNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores repeated quick taps so the extraction flow and its dialogs are not
				// started twice.
				if (GCFastClickUtils.isNotFastClick()) {
					if (!TextUtils.isEmpty(strZipFilePath)  && GCFileUtils.isFileExist(strZipFilePath)) {
						getUnZipFolder();
					} else {
						GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
					}
				}
			}
		});

		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!TextUtils.isEmpty(strZipFilePath)  && GCFileUtils.isFileExist(strZipFilePath)) {
					getUnZipFolder();
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
				}
			}
		});

		textViewFontsFolder = findViewById(R.id.textViewFontsFolder);
		
		//recyclerView_DataShow
		recyclerView_DataShow = findViewById(R.id.recyclerView_DataShow);
		LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView_DataShow.setLayoutManager(linearLayoutManager);

		noDataTipsWidget = findViewById(R.id.nodata_tipsview);
		noDataTipsWidget.setText(mContext.getString(R.string.nodata_public));
		noDataTipsWidget.setImage(R.drawable.nodata_default);
		recyclerView_DataShow.setEmptyView(noDataTipsWidget);

		// Pull to refresh is allowed only while the first row is visible, so the gesture does not
		// compete with normal scrolling.
		recyclerView_DataShow.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int position = layoutManager.findFirstVisibleItemPosition();
				swipeRefreshLayoutList.setEnabled(position ==0);
			}
		});

		// Every row binds through HelperHolderView, and taps pass the adapter position to
		// OnItemClickListener, which indexes m_ListFileModels.
		mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<FileModel>(mContext,R.layout.public_item_list_fonts){
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper ,FileModel item) {
				HelperHolderView(helper,item);
			}
		};
		mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
			   OnItemClickListener(position);
			}
		});
		recyclerView_DataShow.setAdapter( mQuickAdapterRecyclerView);
		mQuickAdapterRecyclerView.replaceAll(m_ListFileModels);

		filePathRecyclerView = findViewById(R.id.filePath_recyclerView);
		// Horizontal breadcrumb of the current archive folder, one item per path segment.
		LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		filePathRecyclerView.setLayoutManager(linearLayoutManager1);

		filePathAdapter = new QuickAdapterRecyclerView<String>(mContext,R.layout.public_file_path_item) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
				helper.setText(R.id.textViewValue, item);
			}
		};
		filePathAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (filePathList == null
						|| filePathList.isEmpty()
						|| filePathList.size() <= position) {
					return;
				}
				// The last segment is the folder already shown, so tapping it changes nothing.
				if (position == filePathList.size() - 1) {
					return;
				}
				// Rebuilds the inner path from the first position+1 segments. E.g. segments a, b,
				// c and position 1 give "a\b" and splitIndex 4, which shows three-part entries
				// such as "a\b\x".
				String pathNow="";
				if (position > 0) {
					StringBuilder pathNowBuilder = new StringBuilder();
					for (int index = 0; index < position + 1; index++) {
						pathNowBuilder.append(filePathList.get(index));
						pathNowBuilder.append("\\");
					}
					pathNow = pathNowBuilder.substring(0, pathNowBuilder.length() - 1);
				} else {
					pathNow = filePathList.get(position);
				}
				splitIndex = position+3;
				strCurrectPath = pathNow;
				layeredShowByPath(m_zipOrRarListFileModels, pathNow);
			}
		});
		filePathRecyclerView.setAdapter(filePathAdapter);
		filePathAdapter.addAll(filePathList);

		// The breadcrumb starts hidden; isShowRecyclerViewPath swaps it with the plain path text
		// once a folder inside the archive is shown.
		textViewFontsFolder.setVisibility(View.VISIBLE);
		filePathRecyclerView.setVisibility(View.GONE);

		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this,R.id.swipeRefreshLayoutList);
		// Stays off until the list is scrolled to the top and edit mode is off.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshLayoutList.setRefreshing(true);
				// A real file here means the view is at the archive root, so the archive is listed
				// again with the refresh flag, which keeps splitIndex. Inside the archive the
				// cached list is simply filtered again.
				File zipOrRarFile = GCFileUtils.getFile(strCurrectPath);
				if(zipOrRarFile.isFile()){
					readZipOrRarFileContentList(zipOrRarFile,true);
				}else {
					layeredShowByPath(m_zipOrRarListFileModels, strCurrectPath);
				}
			}
		});
		swipeRefreshLayoutList.setVisibility(View.VISIBLE);
	}

	/**
	 * On the UI thread, shows the path text for an empty path (the archive root) and the
	 * breadcrumb bar otherwise. It then splits a non-empty inner path on backslashes into
	 * filePathList. An empty path leaves the old segments in place, only hidden.
	 */
	private void isShowRecyclerViewPath(final String rarFileInnerPath){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(TextUtils.isEmpty(rarFileInnerPath)){
					textViewFontsFolder.setVisibility(View.VISIBLE);
					filePathRecyclerView.setVisibility(View.GONE);
				}else{
					textViewFontsFolder.setVisibility(View.GONE);
					filePathRecyclerView.setVisibility(View.VISIBLE);
				}
			}
		});
		if(!TextUtils.isEmpty(rarFileInnerPath)) {
			filePathList.clear();
			if(rarFileInnerPath.contains("\\")){
				// The regex needs four backslashes in Java source to match one literal backslash.
				String[] filePaths = rarFileInnerPath.split("\\\\");
				filePathList.addAll(Arrays.asList(filePaths));
			}else{
				filePathList.add(rarFileInnerPath);
			}
		}
	}

	/**
	 * Sorts the shown rows by name through GCFileUtils and refreshes both adapters. It runs for
	 * every message 100, which is how new breadcrumb segments reach the bar.
	 */
	private void sortFileModelsShow(){
		GCFileUtils.sortFileModelList(m_ListFileModels,"fileName",true);
		mQuickAdapterRecyclerView.replaceAll(m_ListFileModels);
		filePathAdapter.replaceAll(filePathList);
		filePathAdapter.notifyDataSetChanged();
	}

	/**
	 * Edit mode blocks pull to refresh, and the rebind lets HelperHolderView show or hide each
	 * row's checkbox.
	 */
	private void showEditMode(){
		try{
			if(boolEditMode){
				swipeRefreshLayoutList.setEnabled(false);
			}else{
				swipeRefreshLayoutList.setEnabled(true);
			}
			mQuickAdapterRecyclerView.notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	// listview item点击事件
	private void OnItemClickListener(int position) {
		// Sends a tap one of four ways, depending on the path. A file on disk opens directly, and
		// a folder on disk is listed; rows from getLocalFileModels take these branches. An archive
		// folder goes one level deeper. Any other archive entry is extracted to a cache folder for
		// this archive and then opened.
		try {
			if(m_ListFileModels==null || m_ListFileModels.isEmpty() || m_ListFileModels.size()<=position) {
				return;
			}
	    	FileModel fileModel = m_ListFileModels.get(position);
	    	String fileModelPath = fileModel.getFilePath();
	    	File result = new File(fileModelPath);
            if(result.isFile()) {//点击文件
                if("cloud".equalsIgnoreCase(strZipFileFromKey)
						|| "chat".equalsIgnoreCase(strZipFileFromKey)){
                	//如果是解压进来的 统一弄成本地文件打开
					strZipFileFromKey = "local";
				}
                GCFileUtils.openFileByApp(mContext, strZipFileFromKey,fileModelPath,false);
            } else if(result.isDirectory()) {//点击文件夹
            	strCurrectPath = fileModelPath;
            	getLocalFileModels(true,fileModelPath);
            } else if(fileModel.isDir()) {//进入压缩包文件夹
            	// Going one level deeper raises the depth limit by one, matching the extra path
            	// segment; goBackForResult undoes both.
            	splitIndex++;
            	strCurrectPath = fileModelPath;
            	layeredShowByPath(m_zipOrRarListFileModels, fileModelPath);
            } else { //点击压缩包内文件，解压并打开
				// The cache folder name joins the archive's MD5 and its base name. Each distinct
				// archive gets its own folder, and reopening the same archive reuses it.
				String unZipFilePath = ApplicationStone.getInstance().getAppUnArchivePath()
						+ GCFileUtils.getFileMD5(strZipFilePath) + "_"
						+ GCFileUtils.getFileNameNoExtension(strZipFilePath)
						+ File.separator;
				if(!GCFileUtils.isFileExist(unZipFilePath)){
					GCFileUtils.createDir(unZipFilePath);
				}
				// Encrypted archives go through the password dialog, which extracts and opens the
				// entry itself.
				if(ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath)) {
					getUnZipPassword(unZipFilePath,fileModel.getFilePath());
				}else{
					String outZipFilePath = "";
					int extractResult = -1;
					// The entry is extracted only when its path resolves inside the cache folder;
					// otherwise extractResult stays -1.
					if (isPathInsideFolder(unZipFilePath, fileModel.getFilePath())) {
						extractResult = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtractItem(strZipFilePath, unZipFilePath,
								new String[]{fileModel.getFilePath().replace("\\","/")}, "");
					}
					// A native result of 0 means success. The output path is the cache folder plus
					// the entry path with forward slashes.
					if (extractResult==0) {
						outZipFilePath = unZipFilePath+fileModel.getFilePath().replace("\\","/");
					}
					if("cloud".equalsIgnoreCase(strZipFileFromKey)
							|| "chat".equalsIgnoreCase(strZipFileFromKey)){
						//如果是解压进来的 统一弄成本地文件打开
						strZipFileFromKey = "local";
					}
					GCFileUtils.openFileByApp_RAR_ZIP(mContext, strZipFileFromKey, outZipFilePath, false);
				}
				// Only entries of the dwg-supported types count toward this analytics event.
				boolean isNeedShowVip = ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileName());
				if(isNeedShowVip && !fileModel.isDir()){
					setUmengDataAnalysis("OPEN_FILE_IN_ARCHIVE");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isPathInsideFolder(String folder, String entryPath) {
		// Resolves both paths with getCanonicalPath, which removes .. parts and follows symbolic
		// links where present. Only a target strictly below the folder is accepted. E.g. folder
		// /c/x and entry "a\..\..\y" resolve to /c/y, which fails the prefix test. An entry that
		// resolves to the folder itself also fails, and so does any IOException.
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(folder, entryPath.replace("\\", "/")).getCanonicalPath();
			// Adding the separator stops a sibling such as /c/x2 from passing as being inside
			// /c/x.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 绑定列表项视图数据
	 */
	private void HelperHolderView(BaseAdapterHelperRecyclerView helper,FileModel fileModel) {
		// Binds one row. The checkbox follows edit mode and its tag holds the entry path; the size
		// is hidden for folders, and the delete icon is always hidden.
		try {
			helper.setVisible(R.id.checkBoxFileSelect,boolEditMode);
			if(fileModel!=null) {
				helper.setText(R.id.textViewFileName, fileModel.getFileName());//fileName
				helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());//dateShow
				helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());//SizeShow
				helper.setImageResource(R.id.imageViewFileIcon, GCFileUtils.getFileIcon(fileModel.isDir(),fileModel.getFilePath()));//IconImageView
				helper.setVisible(R.id.textViewFileSize,!fileModel.isDir());
				helper.setTag(R.id.checkBoxFileSelect,fileModel.getFilePath());
				helper.setVisible(R.id.imageViewFileDelete,false);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
			
	private void layeredShowByPath(List<FileModel> fileModels, String path){
		// Picks the rows of one archive folder from the flattened list and posts them as message
		// 100. With an empty path, only entries without a backslash qualify. Otherwise an entry
		// must start with the path plus a backslash and have fewer parts than splitIndex. Matching
		// rows are renamed in place to their last segment, so the shared model keeps the short
		// name afterwards.
		try{
			isShowRecyclerViewPath(path);
			List<FileModel> FileModelFilter = new ArrayList<>();
			if(fileModels!=null && !fileModels.isEmpty()) {
				for (FileModel fileModel : fileModels) {
					if(TextUtils.isEmpty(path) && !fileModel.getFilePath().contains("\\")){
						Log.d("Ren", "first fileModel = [" + fileModel + "]");
						FileModelFilter.add(fileModel);
					}
					// E.g. path "a" with splitIndex 3 keeps "a\b" and "a\c.dwg". It drops "a\b\d",
					// which has 3 parts, and "ab\e", which does not start with "a\".
					if(!TextUtils.isEmpty(path) && fileModel.getFilePath().startsWith(path + "\\") && fileModel.getFilePath().split("\\\\").length < splitIndex){
						String[] fileNames = fileModel.getFileName().split("\\\\");
						fileModel.setFileName(fileNames[fileNames.length - 1]);
						Log.d("Ren", "second fileModel = [" + fileModel + "]");
						FileModelFilter.add(fileModel);
					}
				}
			}
			// Posting instead of updating directly lets the handler hide progress, sort and apply
			// the empty check in one place.
			Message msg = handlerFragmentChild.obtainMessage();
			msg.what = 100;msg.obj = FileModelFilter;
			handlerFragmentChild.sendMessage(msg);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	private void goBackForResult(){
		// splitIndex is lowered first. Above 2, the last segment of strCurrectPath is cut off and
		// the list is filtered again. At 2, the root is shown and the archive path is restored. At
		// 1 or less, the activity finishes, starting the home screen first if it is not running.
		// E.g. from "a\b" at 4 it goes to "a" at 3, then to the root at 2, then closes.
		try{
			--splitIndex;
			if(splitIndex>2){
				if(strCurrectPath.lastIndexOf("\\")>=0) {
					strCurrectPath = strCurrectPath.substring(0, strCurrectPath.lastIndexOf("\\"));
				}
				layeredShowByPath(m_zipOrRarListFileModels,strCurrectPath);
			}else if(splitIndex == 2) {
				strCurrectPath = strZipFilePath;
				textViewFontsFolder.setText(strZipFilePath);
				layeredShowByPath(m_zipOrRarListFileModels, "");
			}else{
				if(!AppManager.checkActivityRunning(mContext,MainActivityHome.class)) {
					gotoMainPage("");
				}
				AppManager.getInstance().finishActivity(ZipFilesActivity.this);
			}
		}catch (Exception e){
			if(!AppManager.checkActivityRunning(mContext,MainActivityHome.class)) {
				gotoMainPage("");
			}
			AppManager.getInstance().finishActivity(ZipFilesActivity.this);
		}
	}
	
	/**
	 * 弹窗获取解压文件夹
	 */
	private void getUnZipFolder(){
		// Chooses where to extract the whole archive: a folder named after the archive, beside it.
		// If that folder exists, a dialog offers either opening it or extracting into a newly
		// chosen sibling name. Otherwise the new name is used at once. Password-protected archives
		// ask for the password before extracting.
		setUmengDataAnalysis("CLICK_UNZIP");
		String unZipFolder = GCFileUtils.getFilePathOfParent(strZipFilePath) + GCFileUtils.getFileNameNoExtension(strZipFilePath);
		if(GCFileUtils.isFileExist(unZipFolder)){
			closeMikyouCommonDialog_Public_Current();
			m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
					getResources().getString(R.string.public_prompt),
					getResources().getString(R.string.file_unpack_exist_tips),
					getResources().getString(R.string.file_unpack_reset),
					getResources().getString(R.string.file_unpack_open_now),
					false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
					dialog.dismiss();
					// When a document viewer is open, the user confirms first through
					// checkCADFileOpened. Otherwise the home screen gets the folder through event
					// 3355647, or is started with it, and this screen closes.
					if (AppManager.checkActivityRunning(PDFShowActivity.class)
							|| AppManager.checkActivityRunning(CADFilesActivity.class)
							|| AppManager.checkActivityRunning(CADFiles3D_NativeActivity.class)
							|| AppManager.checkActivityRunning(CADFiles3D_HoopsActivity.class)) {
						checkCADFileOpened(unZipFolder);
					}else{
						if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
							GCEventBusUtils.sendEvent(new EventBusData(3355647, unZipFolder));
						} else {
							gotoMainPage(unZipFolder);
						}
						AppManager.getInstance().finishActivity(ZipFilesActivity.this);
					}
				}
				@Override
				public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
					dialog.dismiss();
					// The new folder name comes from chooseUniqueFilename on the archive's parent
					// folder and base name.
					String strHintName = GCFileUtils.chooseUniqueFilename(GCFileUtils.getFilePathOfParent(strZipFilePath),
							GCFileUtils.getFileNameNoExtension(strZipFilePath),"");
					String unZipFilePath = GCFileUtils.getFilePathOfParent(strZipFilePath)+strHintName;
					if(ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath)) {
						getUnZipPassword(unZipFilePath,"");
					}else{
						unZipAllFile(strZipFilePath,unZipFilePath,"");
					}
				}
			});
			m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
		}else{
			String strHintName = GCFileUtils.chooseUniqueFilename(GCFileUtils.getFilePathOfParent(strZipFilePath),
					GCFileUtils.getFileNameNoExtension(strZipFilePath),"");
			String unZipFilePath = GCFileUtils.getFilePathOfParent(strZipFilePath)+strHintName;
			if(ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath)) {
				getUnZipPassword(unZipFilePath,"");
			}else{
				unZipAllFile(strZipFilePath,unZipFilePath,"");
			}
		}
	}
	
	private void unZipAllFile(final String zipFilePath,final String unZipPath,String strPassword){
		showDataLoadingProgress();
		// Extracts everything on a worker thread and posts message 200. obj is the output folder
		// when the native call returns 0; otherwise any partial output is deleted and obj stays
		// null, which the handler reports as an error.
		AppThreadManager.getInstance().start(() -> {
            int i = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtract(zipFilePath,unZipPath,strPassword);
            Message message = Message.obtain();
            message.what = 200;
            if(i==0){
                message.obj = unZipPath;
            }else{
                if(GCFileUtils.isFileExist(unZipPath)) GCFileUtils.deleteDirOrFile(unZipPath);
            }
            handlerFragmentChild.sendMessage(message);
        });
	}
	
	private void showSuccessGoto(final String strGotoPath){
		// Scans the new folder into the media store, then asks whether to open it. Declining steps
		// back through goBackForResult, which closes the screen when the view is at the archive
		// root.
		GCFileUtils.scanMediaFileDataBase(mContext,strGotoPath);
		setUmengDataAnalysis("CLICK_UNZIP_SUCCESS");
		String title = mContext.getString(R.string.file_unpack_success);
		String message = mContext.getString(R.string.file_unpack_success_goto);
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,title,message,
				mContext.getString(R.string.open),
				mContext.getString(R.string.cancel),
				false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
				goBackForResult();
			}
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				closeMikyouCommonDialog_Public_Current();
				setUmengDataAnalysis("CLICK_UNZIP_SUCCESS_OPEN");
				if (AppManager.checkActivityRunning(PDFShowActivity.class)
						|| AppManager.checkActivityRunning(CADFilesActivity.class)
						|| AppManager.checkActivityRunning(CADFiles3D_NativeActivity.class)
						|| AppManager.checkActivityRunning(CADFiles3D_HoopsActivity.class)) {
					checkCADFileOpened(strGotoPath);
				}else{
					if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
						GCEventBusUtils.sendEvent(new EventBusData(3355647, strGotoPath));
					} else {
						gotoMainPage(strGotoPath);
					}
					AppManager.getInstance().finishActivity(ZipFilesActivity.this);
				}
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}
	
	private void checkCADFileOpened(final String strGotoPath){
		// Warns before leaving for the home screen while a document viewer is open. Cancelling
		// closes this screen; confirming hands the folder to the home screen the same way as
		// showSuccessGoto.
		String title = mContext.getString(R.string.public_prompt);
		String message = mContext.getString(R.string.file_unpack_success_goto_check);
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,title,message,
				mContext.getString(R.string.ok),
				mContext.getString(R.string.cancel),
				false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
				AppManager.getInstance().finishActivity(ZipFilesActivity.this);
			}
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				closeMikyouCommonDialog_Public_Current();
				if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
					GCEventBusUtils.sendEvent(new EventBusData(3355647, strGotoPath));
				} else {
					gotoMainPage(strGotoPath);
				}
				AppManager.getInstance().finishActivity(ZipFilesActivity.this);
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

	private void gotoMainPage(String fileOpenPath){
		Intent intent = new Intent(mContext, MainActivityHome.class);
		// REORDER_TO_FRONT brings an existing home instance forward rather than stacking a new
		// one. The extra carries the folder to show, and is empty when only returning.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("SkipFolderID_Local",fileOpenPath);
		startActivity(intent);
	}
	
	/**
	 * 密码获取
	 */
	private void getUnZipPassword(final String outFolder,final String fileModelPath){
		try{
			// Asks for the archive password. An empty fileModelPath extracts the whole archive
			// into outFolder. Otherwise only that entry is extracted, if it resolves inside
			// outFolder, and it is opened on success. A failed single-entry extraction, or
			// cancelling, closes the screen.
			final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			final CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.file_unpack))
			.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String password = builder.getEditText().getText().toString().trim();
					// Returning before dismiss keeps the dialog open for another try.
					if(TextUtils.isEmpty(password)){
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
						return;
					}
					if(TextUtils.isEmpty(fileModelPath)){
						unZipAllFile(strZipFilePath,outFolder,password);
					}else{
						int state = -1;
						if (isPathInsideFolder(outFolder, fileModelPath)) {
							state = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtractItem(strZipFilePath,outFolder,new String[]{fileModelPath.replace("\\","/")},password);
						}
						if (state==0) {
							if("cloud".equalsIgnoreCase(strZipFileFromKey)
									|| "chat".equalsIgnoreCase(strZipFileFromKey)){
								//如果是解压进来的 统一弄成本地文件打开
								strZipFileFromKey = "local";
							}
							GCFileUtils.openFileByApp_RAR_ZIP(mContext,strZipFileFromKey,outFolder+fileModelPath.replace("\\","/"),true);
						}else{
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
							AppManager.getInstance().finishActivity(ZipFilesActivity.this);
						}
					}
					dialog.dismiss();
				}}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						GCInputKeyBoardUtils.hideSoftInput(ZipFilesActivity.this);
						AppManager.getInstance().finishActivity(ZipFilesActivity.this);
					}		
			}).create();
			builder.getEditText().setHint(mContext.getResources().getString(R.string.account_password_hint));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			dialog.showDialog(builder);
		}catch (Exception e){
			e.printStackTrace();
		}
			
	}
	
	/**
	 * 获取文件列表  根据压缩文件路径
	 * @param zipOrRarFile
	 */
	private void readZipOrRarFileContentList(final File zipOrRarFile,boolean isRefresh){
		// A missing archive returns without showing progress or an error.
		if(zipOrRarFile==null || !zipOrRarFile.exists()) {
			return ;
		}
		showDataLoadingProgress();
		textViewFontsFolder.setText(strCurrectPath);
		// The native list call runs off the main thread; its tree and the refresh flag go back as
		// message 500.
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				FileListItem treeBean = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipList(zipOrRarFile.getAbsolutePath());
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 500;msg.obj = treeBean;msg.arg1 = isRefresh?1:0;
				handlerFragmentChild.sendMessage(msg);
			}
		});
	}

	private void requestPermissionsForApp() {
		// If access is missing and a refusal is already stored, the explanation dialog is shown
		// instead of the system prompt. A grant reads the archive now, or waits for the native
		// library through message 448. A denial only records the refusal, adding the never-ask
		// flag when the callback reports it.
		if(!GCPermissionUtils.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")){
			refusePermissions(false);
			return ;
		}
		GCPermissionUtils.requestPermission(this, new GCPermissionUtils.PermissionCallback() {
				@Override
				public void onDenied(String[] permissions, boolean isDefeat) {
					if (isDefeat) {
						AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE",true);
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE",true);
						GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
					}else{
						AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE",true);
						GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
					}
				}
				@Override
				public void onGranted(String[] permissions) {
					GCLogUtils.d("用户允许了访问:存储设备读取和写入");
					if(CADJniLoopWrap.boolSuccessLoad_SO){
						getFileData_ZIP();
					}else{
						handlerFragmentChild.sendEmptyMessage(448);
					}
				}
			},"android.permission.READ_MEDIA_IMAGES","android.permission.WRITE_EXTERNAL_STORAGE");
	}
	
	/**
	 *  权限
	 */
	public void beforPermissionsShow() {
		// Explains storage access before the system prompt. Declining stores both the refusal and
		// the never-ask flag, so a later requestPermissionsForApp without access goes to
		// refusePermissions.
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
				mContext.getString(R.string.account_user_permission_storage_title),
				mContext.getString(R.string.account_user_permission_storage_content),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel),
				false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
				AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE",true);
				AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE",true);
			}
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				closeMikyouCommonDialog_Public_Current();
				requestPermissionsForApp();
			}
		});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}
	
	private void refusePermissions(final boolean isNeverAsk) {
		// Shown after a refusal. If never-ask is stored, granting sets boolPermissionSetting and
		// opens the app settings, and onResume rechecks on return. Otherwise it clears the refusal
		// and asks again. Cancel steps back, which closes the screen at the archive root.
		String title = mContext.getString(R.string.public_prompt);
		String message = mContext.getString(R.string.account_user_permission_storage);
		closeMikyouCommonDialog_Public_Current();
		m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,title,message,
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel),
				false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
						goBackForResult();
					}
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
						closeMikyouCommonDialog_Public_Current();
						if(AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk("android.permission.READ_EXTERNAL_STORAGE")){
							AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", true);
							PermissionsUtil.gotoSetting(mContext);
						}else {
							AppSharedPreferences.getInstance().setAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE",false);
							requestPermissionsForApp();
						}
					}
				});
		m_MikyouCommonDialog_Public_Current.showDialogForWidth(0.8f);
	}

	private void showDataLoadingProgress() {
		try{
			// Creates the non-cancelable loading dialog once and reuses it afterwards.
			if (mCustomDialogLoading==null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
			}
			mCustomDialogLoading.show();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideDataLoadingProgress() {
		try{
			if(mCustomDialogLoading!=null) {
				mCustomDialogLoading.dismiss();
			}
			// Also stops the pull-to-refresh spinner, so each result path needs only this call.
			swipeRefreshLayoutList.setRefreshing(false);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void receiveAllowUserAgreement_After() {
		// Runs once, after the user agreement and third-party setup, and is reached through event
		// 74256. It first resolves the path without reading. On the Google Play channel build it
		// then checks per-file and runtime storage access. Other builds on Android 11 and above
		// need all-files access unless the archive sits in the app's data folder. Each route ends
		// in reading the archive, a request or explanation dialog, or a toast when the path cannot
		// be read.
		if(ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success){
			// Both branches make the same check-only call, so strZipFilePath is set before the
			// permission checks use it.
			if(!isAppInOrOut && getIntent()!=null && getIntent().getData()!=null
					&& !getIntent().getData().toString().contains("com.tencent.mm")
					&& !getIntent().getData().toString().contains("com.tencent.mtt")
					){
				getFileData_ZIP(true);
			}else{
				getFileData_ZIP(true);
			}
			if (GCDeviceUtils.isAppUmengChannel_GooglePlay(this)) {
				if(GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strZipFilePath)
						|| GCFileUtils.isAndroidDataFilesPath(strZipFilePath)){
					if(CADJniLoopWrap.boolSuccessLoad_SO){
						getFileData_ZIP();
					}else{
						handlerFragmentChild.sendEmptyMessage(448);
					}
				}else{
					if(GCPermissionUtils.hasPermissionStorage(mContext)
							|| AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")){
						requestPermissionsForApp();
					}else{
						beforPermissionsShow();
					}
				}
			}else{
				if(GCDeviceUtils.isAndroid11_Above()
						&& !GCPermissionUtils.hasPermissionStorage_All(mContext)
						&& !GCFileUtils.isAndroidDataFilesPath(strZipFilePath)){
					requestPermissionsForApp_Storage_All(this);
				}else{
					if(GCFileUtils.isAndroidDataFilesPath(strZipFilePath) || GCPermissionUtils.hasPermissionStorage_Android11(mContext)) {
						if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext, strZipFilePath)) {
							if(CADJniLoopWrap.boolSuccessLoad_SO){
								getFileData_ZIP();
							}else{
								handlerFragmentChild.sendEmptyMessage(448);
							}
						} else {
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						}
					} else {
						if (GCPermissionUtils.hasPermissionStorage_Android11(mContext)
								|| AppSharedPreferences.getInstance().getAppPermissionsRefused("android.permission.READ_EXTERNAL_STORAGE")) {
							requestPermissionsForApp_Storage(this);
						} else {
							beforePermissionsShow_Storage(this);
						}
					}
				}
			}
			// Set even while a permission dialog is still pending, so any later read depends on
			// the permission callbacks and onResume.
			initPageViewALL_Success = true;
			startTaskAppAdList("6", 0);
		}
	}
	
	@Override
    protected boolean isRegisterEventBus() {
        return true;
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 171 returns a chosen target folder. If zipFilePath is empty, the other screen
		// already extracted and only the success dialog is shown; otherwise the archive is
		// extracted here under FolderPathNew with its base name. Code 112 reloads the disk folder
		// in strCurrectPath. Any non-OK result in extract-on-open mode closes the screen.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 171:
					String unZipPath = data.getExtras().getString("FolderPathNew")+"/"+GCFileUtils.getFileNameNoExtension(strZipFilePath);
					String unZipFilePath = data.getExtras().getString("zipFilePath");
					if(TextUtils.isEmpty(unZipFilePath)){
						String strGotoPath = data.getExtras().getString("UnZipNewFilePath");
						showSuccessGoto(strGotoPath);
					}else{
						if(ApplicationStone.getInstance().getJNIMethodCall().McP7ZipHasPassword(strZipFilePath)) {
							getUnZipPassword(unZipPath,"");
						}else{
							unZipAllFile(strZipFilePath,unZipPath,"");
						}
					}
					break;
				case 112://压缩文件查看
					getLocalFileModels(true,strCurrectPath);
					break;
				default:
					break;
			}
		}else {
			if(isFileUnpack) {
				setUmengDataAnalysis("CLICK_UNZIP_FAIL");
				AppManager.getInstance().finishActivity(this);
			}
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// onCreate itself starts no archive read. Reading is started later by
		// receiveAllowUserAgreement_After, onNewIntent, the reload event or the permission
		// callbacks.
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_zip_files);
		setUmengDataAnalysis("CALL_OPEN_ARCHIVE");
		// Clearing both settings-return flags stops a stale value from an earlier session from
		// triggering the checks in onResume.
		AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",false);
		AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll",false);
		mContext = this;
		// initViews must run before the dialogs and later reads use the views.
		initViews();
		// An outside view request that arrives while the document viewer runs in chat file mode
		// asks whether to leave that viewer or close this screen.
		if(Intent.ACTION_VIEW.equals(getIntent().getAction())
			    && AppManager.getInstance().isActivityExist(CADFilesActivity.class)){
			if (CADFilesActivity.m_instance.mIsChatFileMode) {
				closeMikyouCommonDialog_Public_Current();
				m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
						mContext.getResources().getString(R.string.chat_tips),
						mContext.getResources().getString(R.string.chat_out_open_file_tips),
						getResources().getString(R.string.chat_out_open_file),
						getResources().getString(R.string.chat_go_on),
						false);
				m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
						closeMikyouCommonDialog_Public_Current();
						AppManager.getInstance().finishActivity(ZipFilesActivity.this);
					}
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
						closeMikyouCommonDialog_Public_Current();
						CADFilesActivity.m_instance.exit();
					}
				});
				m_MikyouCommonDialog_Public_Current.showDialog();
			}
		}
		checkShow_ThanksForUserToUseCAD(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume follows onCreate and does nothing. Later resumes check the flags set
		// before a settings screen was opened. If one is set, they clear it and then read the
		// archive, toast that the path is unreadable, or step back when access is still missing. A
		// read here happens only if the native library is already loaded; there is no message 448
		// wait.
		if(isLoadFirst){
			isLoadFirst = false;
		}else {
			if (GCDeviceUtils.isAppUmengChannel_GooglePlay(this)) {
				if (AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting", false)) {
					AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting", false);
					if (GCPermissionUtils.hasPermissionStorage(mContext)) {
						if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext, strZipFilePath)) {
							if(CADJniLoopWrap.boolSuccessLoad_SO){
								getFileData_ZIP();
							}
						} else {
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
						}
					} else {
						goBackForResult();
					}
				}
			} else {
				if (GCDeviceUtils.isAndroid11_Above()) {
					if (AppSharedPreferences.getInstance().getBooleanValue("boolAndroid11PermissionAll", false)) {
						AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll", false);
						if (GCPermissionUtils.hasPermissionStorage_All(mContext)) {
							if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext, strZipFilePath)) {
								if(CADJniLoopWrap.boolSuccessLoad_SO){
									getFileData_ZIP();
								}
							} else {
								GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3) + getString(R.string.file_permission_read_tip1));
							}
						} else {
							goBackForResult();
						}
					}
				}
				if(AppSharedPreferences.getInstance().getBooleanValue("boolPermissionSetting",false)){
					AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",false);
					if(GCPermissionUtils.hasPermissionStorage_Android11(mContext)){
						if(GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strZipFilePath)) {
							if(CADJniLoopWrap.boolSuccessLoad_SO){
								getFileData_ZIP();
							}
						}else{
							GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));
						}
					}else{
						goBackForResult();
					}
				}
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The settings-return flags are cleared so a new intent starts without pending checks.
		AppSharedPreferences.getInstance().setBooleanValue("boolPermissionSetting",false);
		AppSharedPreferences.getInstance().setBooleanValue("boolAndroid11PermissionAll",false);

		// Closes activities above this one so the reused screen is on top. The path is then
		// re-resolved from the new intent and read if that path can be accessed.
		AppManager.getInstance().finishActivityTopOther(ZipFilesActivity.class);
		try {
			closeMikyouCommonDialog_Public_Current();
			setIntent(intent);
			getFileData_ZIP(true);
			if (GCPermissionUtils.hasPermissionStorage_FilePath(mContext,strZipFilePath)) {
				if(CADJniLoopWrap.boolSuccessLoad_SO){
					getFileData_ZIP();
				}
			}else{
				GCToastUtils.showToastPublic(getString(R.string.file_permission_read_tip3)+getString(R.string.file_permission_read_tip1));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Codes 5592561 and 5592562 address a screen by class name and either reload or step back.
		// 74256 follows acceptance of the privacy agreement and acts only when this screen is on
		// top. 2236975 starts the app-wide tasks only when the home screen is not running.
		switch (event.getCode()) {
			case 5592561:
				if(getClass().getSimpleName().equalsIgnoreCase(event.getData().toString())){
					getFileData_ZIP();
				}
				break;
			case 74256://产品隐私协议
				if(AppManager.checkActivityRunningTop(mContext,ZipFilesActivity.class)){
					receiveAllowUserAgreement_After();
				}
				break;
			case 5592562:
				if(getClass().getSimpleName().equalsIgnoreCase(event.getData().toString())){
					goBackForResult();
				}
				break;
			case 2236975:
				if(!AppManager.checkActivityRunning(mContext,MainActivityHome.class)) {
					startTaskAppAdSetting(true);
					startTaskUserPermission();
					startTaskAppParams();
				}
				break;
			default:
				break;
		}
	}
	@Override
	protected void onDestroy() {
		// Logs only once the user has accepted the agreement.
		if(AppSharedPreferences.getInstance().getAppAgreementAllowStatus()){
			GCLogUtils.d("Third Open ZipFileActivity onDestroy From="+(isAppInOrOut?"内部":"外部"));
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back walks up archive folders before leaving, through the same path as the header back
		// button.
		goBackForResult();
	}
}
