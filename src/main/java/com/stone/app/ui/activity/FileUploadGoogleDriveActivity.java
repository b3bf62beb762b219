/*
 * Lets the user pick a Google Drive folder, then either upload local files into it or move
 * network-disk entries into it, depending on the operation string in the launching intent.
 * Navigation keeps a stack of folder ids whose head is the current folder. Each navigation step
 * calls getGoogleDriveModel, which refreshes the breadcrumb bar and fetches that folder's listing
 * from NetdiskGoogleDriveUtils, or from its local cache when offline. Replies come back as Message
 * codes to handlerFragmentChild. It turns listings into rows through formatGoogleDriveData and
 * drives the upload and move chains one item at a time. When no login is stored, Google sign-in
 * runs first and the listing loads once a token is available.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Results go back to the caller through setResult: RESULT_OK after a finished move or a finished
 * upload with no failures, and RESULT_CANCELED on back, cancel or a failed upload.
 */
public class FileUploadGoogleDriveActivity extends BaseActivity {
	
	/**
	 * Intent extra key. Its value is compared case-insensitively against the localized upload and
	 * move strings to pick the title and what the OK button does.
	 */
	public final static String FILE_OPERATION_TYPE = "file_operation_type";
	
	private Context mContext;
	
	/**
	 * Created lazily by showDataLoadingProgress and reused for every later load.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	
	private ListView listViewGoogleDriveFiles;
	/**
	 * Rows shown by the list adapter. formatGoogleDriveData rebuilds it as a new list, and the
	 * adapter's selection stores indices into it.
	 */
	public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks = new ArrayList<>();
	private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
	
	/**
	 * Stack of folder ids with the current folder at index 0 and the root, stored as the empty
	 * string, at the end. Every handler that changes it then calls getGoogleDriveModel with index
	 * 0.
	 */
	private final List<String> currentParentIds = new ArrayList<>();
	/**
	 * Maps each folder id pushed onto the stack to the name shown in the breadcrumb; the empty
	 * root id maps to the Google Drive label.
	 */
	private final Map<String,String> currentParentName = new HashMap<>();
	/**
	 * Raw listing of the current folder, replaced either by a network reply or by the cached copy.
	 */
	private List<GoogleDriveFileModel> listGoogleDriveFileModel =  new ArrayList<>();
	private String fileOperationName ;
	/**
	 * Entries to move, taken from the serializable intent extra. It is null when the extra is
	 * absent, and moveFileTask then finishes at once.
	 */
	public List<FileModel_NetworkDisk> listOperationDatas ; 
	/**
	 * Local paths to upload, read from the intent. Without the extra it stays null, and
	 * uploadFileTask then ends immediately as a success.
	 */
	private String[] filePathArray = null;
	
	/**
	 * Read in onCreate and again in onReceiveEvent only. While it is false, getGoogleDriveModel
	 * falls back to signInWithGoogle.
	 */
	private boolean boolLoggedIn;
	
	/**
	 * Single dispatcher for replies from NetdiskGoogleDriveUtils, keyed by msg.what. Listing
	 * replies arrive through the filtering handler in getGoogleDriveModel; folder creation, upload
	 * and move pass this handler directly.
	 */
	private final Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 110:
				//进度条隐藏
				hideDataLoadingProgress();
				// item显示
				try {
					// Reset first, so a null reply or a failed cast leaves an empty list rather
					// than the previous folder's entries.
					listGoogleDriveFileModel =  new ArrayList<>();
					if(msg.obj != null){
						List<?> list = (List<?>) msg.obj;
						listGoogleDriveFileModel = (List<GoogleDriveFileModel>) list;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				//缓存所有工作路径里的所有数据
				NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), listGoogleDriveFileModel);

				formatGoogleDriveData();
				break;
			case 120:
				// 上传文件执行成功
				try {
					// Upload chain step: advance to the next path and start it (see
					// uploadFileTask).
					uploadIndex++;
					uploadFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 402:
				// 上传文件执行失败
				try {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
					// The flag makes the chain end with RESULT_CANCELED and skip the success
					// toast, but the remaining files are still uploaded.
					boolUploadFailed = true;
					uploadIndex++;
					uploadFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 130:
				// 下载文件执行成功
				hideDataLoadingProgress();
				try {
					if(msg.obj!=null){
						FileModel_NetworkDisk fileModel_NetworkDisk_mCross= (FileModel_NetworkDisk) msg.obj;
						if(fileModel_NetworkDisk_mCross!=null){
							String filePath = fileModel_NetworkDisk_mCross.getFilePath();
							String fileID = fileModel_NetworkDisk_mCross.getFileId();
							//更新全部文件缓存的本地路径和MD5
							FileModel_NetworkDisk nAll = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileID);
							if(nAll!=null){
								nAll.setFilePath(filePath);
								nAll.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
								NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileID, nAll);
							}
								
							clearThumbnailPic(filePath);
							formatGoogleDriveData();
							
							// An arg1 of 100 opens the downloaded file in an app; any other value
							// only shows a success toast.
							if(msg.arg1==100){
								GCFileUtils.openFileByApp(mContext,"netdisk", filePath,false);
							}else{
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
							}
	
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Error replies hide the progress and show a toast. Here the reply object is also
			// logged, and the toast appears only when such an object is present.
			case 401:
				hideDataLoadingProgress();
				try {
					if(msg.obj!=null){
						GCLogUtils.e("GoogleDrive","" +msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Success replies show a toast and reload the current folder so the list reflects the
			// change; the folder stack is not altered.
			case 160:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getGoogleDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 403:
				hideDataLoadingProgress();
				try {
					if(msg.obj!=null){
						GCLogUtils.e("GoogleDrive","" +msg.obj.toString());
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 170:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getGoogleDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 404:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 180:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getGoogleDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 405:
				// 移动失败，继续下一个
				try {
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					moveIndex++;
					moveFileTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 406:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 150:
				// 移动成功，继续下一个
				try {
					// Move chain step: advance to the next entry and send it (see moveFileTask).
					moveIndex++;
					moveFileTask();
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
			case 140:
				hideDataLoadingProgress();
				try {
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getGoogleDriveModel(currentParentIds.get(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 777:
				// 停止执行
				boolCancelLoading = true;
				hideDataLoadingProgress();
				break;
			}
		}
	};
	
	private int intFolderCount=1;
	/**
	 * Set by the dialog cancel button or message 777 and cleared by every showDataLoadingProgress
	 * call. While it is true, uploadFileTask and moveFileTask return without sending anything.
	 */
	private boolean boolCancelLoading = false;
	/**
	 * Incremented by every getGoogleDriveModel call. A listing reply is handled only if the id
	 * captured for its request still equals this value.
	 */
	private int listRequestId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload_netdisk);
		mContext = this;

		fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
		
		if(getIntent().hasExtra("filePathArray")){
			filePathArray = getIntent().getStringArrayExtra("filePathArray");
		}
		// Here the operation string only chooses the analytics event; initControl and the OK
		// button read it again later.
		if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))){
			JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
		}else	if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))){
			JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
		}
		if(getIntent().hasExtra("listOperationDatas")){
			listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
		}else	if(!getIntent().hasExtra("listOperationDatas")){
			listOperationDatas = null;
		}

		// The root is pushed before the views are set up, because every later load, including the
		// first, reads index 0 of this stack.
		currentParentIds.add(0,"");
		currentParentName.put("", mContext.getString(R.string.networkdisk_googledrive));
		// 实例化界面元素
		initControl();
		// 实例化顶部路径View
		initFilePathView();
		
		// With a stored login the root listing loads at once. Otherwise sign-in starts, and the
		// listing follows from handleSignInResult or onActivityResult.
		boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        if (boolLoggedIn) {
        	getGoogleDriveModel(currentParentIds.get(0));
        } else {
            signInWithGoogle();
        }

	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		switch (eventData.getCode()) {
			// Same code that handleSignInResult posts after a successful sign-in. The login flag
			// is read again before the current folder is reloaded.
			case 5592405:
				boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
		        if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
		        	getGoogleDriveModel(currentParentIds.get(0));
		        }
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	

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
	
	/**
	 * 重置控件属性
	 */
	private void initControl() {
		try {
			showBaseHeader();
			if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))){
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_googledrive));
			}else	if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))){
				getHeaderTextViewTitle().setText(fileOperationName);
			}
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// 返回
					goBackForResult(false);
				}
			});
			hideHeaderButtonRight(false);
			// The right header button shows only the add-folder icon, no text.
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0); 
			getHeaderButtonRight().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					//添加文件夹
					showDialogFolderAdd();
				}
			});

			listViewGoogleDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
			listViewGoogleDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
			listViewGoogleDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// Returns for any position outside the current rows.
					if(m_ListFileModel_NetworkDisks==null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size()<=position){
						return;
					}
					boolean bDir = m_ListFileModel_NetworkDisks.get(position).isDir();
					String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
					String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
					// Only folders navigate; a tap on a file does nothing here.
					if(bDir){
						//文件夹
						// 进入子目录
						if(!currentParentIds.get(0).equalsIgnoreCase(fileId)){
							currentParentIds.add(0, fileId);
							currentParentName.put(fileId, fileName);
						}
						getGoogleDriveModel(currentParentIds.get(0));
					}


				}
			});
			listViewGoogleDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
					// Only rows with a positive file state toggle selection. formatGoogleDriveData
					// gives folders -1, so folder rows never do.
					if(m_ListFileModel_NetworkDisks.get(position).getFileState()>0){
						String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, strFilePath);
					}
					return true;
				}
			});

			swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this,R.id.swipeRefreshLayout);
			// Starts disabled. The scroll listener below enables it only while the first row is at
			// the top, so a pull on a scrolled list scrolls instead of refreshing.
			swipeRefreshLayout.setEnabled(false);
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayout.setRefreshing(true);
					// Reloads the current folder. The spinner stops in formatGoogleDriveData or in
					// hideDataLoadingProgress.
					getGoogleDriveModel(currentParentIds.get(0));
				}
			});

			listViewGoogleDriveFiles.setOnScrollListener(new ListView.OnScrollListener(){
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					boolean enable = (firstVisibleItem == 0);
					swipeRefreshLayout.setEnabled(enable);
				}
			});

			// Both buttons share fileOperateClick, which tells them apart by view id.
			findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
			findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 数据显示（只显示文件夹）
	 */
	private void formatGoogleDriveData() {
		// Rebuilds m_ListFileModel_NetworkDisks from the raw listing, keeping only folders, then
		// sorts the rows and refreshes the list. It runs after both network and cached loads, and
		// a null listing is treated as empty.
		try {
			swipeRefreshLayout.setRefreshing(false);
			if(listGoogleDriveFileModel==null){
				listGoogleDriveFileModel = new ArrayList<>();
			}
			
			m_ListFileModel_NetworkDisks = new ArrayList<>();
			for(GoogleDriveFileModel googleDriveFileModel: listGoogleDriveFileModel){

				String strFileID = googleDriveFileModel.getId();
				String strFileName = googleDriveFileModel.getName();
				// Together the two checks keep only folders: a supported non-folder file passes
				// the outer test but is skipped by the inner one, and any other file is skipped by
				// the else.
				if(googleDriveFileModel.isDir() || ApplicationStone.getInstance().isSupportFileType_All(strFileName)){
					if(!googleDriveFileModel.isDir()){
						continue;
					}
				}else{
					continue;
				}

				// Parent ids are joined with commas and the leading comma is removed. For example,
				// parents ["p1","p2"] give ",p1,p2" and then "p1,p2". With no parents list the
				// value stays empty.
				String PARENT = "";
				if(googleDriveFileModel.getParents()!=null){
					int intCount = googleDriveFileModel.getParents().size();
					String strParent = "";
					for(int i=0;i< intCount;i++){
						strParent+="," +googleDriveFileModel.getParents().get(i) ;
					}
					PARENT = strParent.replaceFirst(",", "");
				}

				// The shared root id is set only while it is empty, from the parents of the first
				// entry listed; after that this method leaves it unchanged.
				if(TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)){
					NetdiskGoogleDriveUtils.RootID = PARENT;
				}

				long lngDateFile = googleDriveFileModel.getModifiedTime().getTime();
				String strTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lngDateFile);
				
				long lngSizeFile = googleDriveFileModel.getSize();
				String strSize = GCFileUtils.formatFileSize(lngSizeFile);

				if(googleDriveFileModel.isDir()){
					intFolderCount++;
				}
				
				// A missing checksum becomes the empty string, so the model never stores null
				// here.
				String strMD5 = googleDriveFileModel.getMd5Checksum() ==null?"":googleDriveFileModel.getMd5Checksum();

				int intFileState = 0;
				String strFileIcon = "";
				// A file's state comes from the local cache by id and size, and a DWG icon is
				// looked up only when that state is positive. Folders get -1, which the long-click
				// handler treats as not selectable.
				if(!googleDriveFileModel.isDir()){
					//查找本地缓存最新情况
					intFileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(strFileID, lngSizeFile);

					String fullPath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strFileID);
					if(intFileState>0 && ApplicationStone.getInstance().isSupportFileType_Dwg(fullPath)){
						strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fullPath);
					}
				}else{
					intFileState = -1;	//文件夹
				}

				String strFilePath = "";
				boolean boolDownload=false;
				// An entry counts as downloaded when a file of the same name exists in the app
				// download folder; getView uses this flag to choose the icon.
				if(GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath()+strFileName)){
					strFilePath = ApplicationStone.getInstance().getAppDownloadPath()+strFileName;
					boolDownload=true;
				}

				String strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
				FileModel_NetworkDisk fileModelNetworkDisk = new FileModel_NetworkDisk();
				fileModelNetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
				fileModelNetworkDisk.setFileMD5_Old(strMD5);
				fileModelNetworkDisk.setParentId(PARENT);
				fileModelNetworkDisk.setFileId(strFileID);
				fileModelNetworkDisk.setFileName(strFileName);
				fileModelNetworkDisk.setFileIcon(strFileIcon);
				fileModelNetworkDisk.setFilePath(strFilePath);
				fileModelNetworkDisk.setFileDate(lngDateFile);
				fileModelNetworkDisk.setFileDateShow(strTime);
				fileModelNetworkDisk.setFileSize(lngSizeFile);
				fileModelNetworkDisk.setFileSizeShow(strSize);
				fileModelNetworkDisk.setFileState(intFileState);
				fileModelNetworkDisk.setFileType(strFileType);
				fileModelNetworkDisk.setDir(googleDriveFileModel.isDir());    //文件夹
				fileModelNetworkDisk.setDownload(boolDownload);
				
				m_ListFileModel_NetworkDisks.add(fileModelNetworkDisk);
			}

			if(m_ListFileModel_NetworkDisks!=null){
				// Rows are sorted by file name, so their order can differ from the listing order.
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks,"fileName",true);
				//文件显示
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getGoogleDriveModel(String strFolderID){

		// The breadcrumb is refreshed before loading, so it shows the new stack even if the load
		// then fails or is cancelled.
		loadFilePathData();
		try {
			// Each call takes a new id, including offline and signed-out calls, so any listing
			// still in flight is ignored once the user moves elsewhere.
			final int requestId = ++listRequestId;
			if (boolLoggedIn) {
				// 判断网络连接，判断是加载缓存还是从网络取数据
				if(checkNetworkAvailable(true)){
					// 显示正在加载对话框
					showDataLoadingProgress();
					//从网络取数据
					new NetdiskGoogleDriveUtils(mContext,new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// Replies to a superseded listing request are dropped.
							if (requestId == listRequestId) {
								handlerFragmentChild.handleMessage(msg);
							}
						}
					}).getFileList(strFolderID);
				}else{
					listGoogleDriveFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(strFolderID);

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
	 * 界面返回处理
	 * @param bOperationResult 操作结果
	 */
	private void goBackForResult(boolean bOperationResult) {

		// Only the result code is set; no data intent is returned.
		if(bOperationResult){
			//成功
			setResult(RESULT_OK,null);
		}else{
			//失败
			setResult(RESULT_CANCELED,null);
		}
		AppManager.getInstance().finishActivity(this);
	}

	//关闭加载动画
	private void hideDataLoadingProgress() {
		try {
			// The dialog does not exist until the first load has shown it.
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
			// Also ends the pull-to-refresh spinner, because refreshes finish through the same
			// path.
			swipeRefreshLayout.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showDataLoadingProgress() {
		try {
			// Each new load clears the cancel flag, so a cancel applies only to the operation
			// running when it was pressed.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				// Built once and kept. Its cancel button hides it and raises the cancel flag. That
				// does not recall a request already sent, but it stops the upload and move chains
				// before the next item.
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("").setCancelable(false)
						.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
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

	private void showDialogFolderAdd(){
		try {

			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			
			builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
					
					// The trimmed name is checked before anything is sent. On either rejection
					// below, the method returns before dialog.dismiss().
					String strName = builder.getEditText().getText().toString().trim(); 
					
					if(TextUtils.isEmpty(strName)){
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}
					// Only folders among the rows now shown are compared, case-insensitively; for
					// example, an existing "Plans" rejects "plans".
					for(FileModel_NetworkDisk fileModelNetworkDisk: m_ListFileModel_NetworkDisks){
						boolean bDir = fileModelNetworkDisk.isDir();
						String strExistName = fileModelNetworkDisk.getFileName();
						if(bDir && strExistName.equalsIgnoreCase(strName)){
							GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
							return;
						}
					}
					showDataLoadingProgress();
					// The folder is created under the current folder. Its reply goes straight to
					// handlerFragmentChild, bypassing the request-id filter.
					new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild).getCreteFolder(currentParentIds.get(0),strName);
					
					dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
				/**
				 * 取消按钮點擊事件
				 */
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	
	
	/****************************************<<<
	 * 顶部路径显示
	 ***********************************************/
	private List<String> listFilePathShow = new ArrayList<>();	// 视图
	
	/**
	 * Sets up a horizontal breadcrumb bar whose items are folder names from the root to the
	 * current folder; loadFilePathData fills it.
	 */
	private void initFilePathView(){
		try {		
			listFilePathShow = new ArrayList<>();

			// 初始化水平滚动条
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(layoutManager);
			
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext,R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String strFilePathItem) {
					// 自定义item
					if(helper.getPosition() ==0){
						helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_googledrive));
						helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
					}else{
						String fileName = GCFileUtils.getFileName(strFilePathItem);
						helper.setText(R.id.textViewValue, fileName);
						if(helper.getPosition() == listFilePathShow.size()-1){
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
						}else{
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
						}
					}
					if(helper.getLayoutPosition() ==0){
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
					}else{
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_arrow_2, 0);
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {

					// Pops entries until the clicked one is on top. With n entries, clicking
					// position p removes n-p-1: for n=3, p=0 removes 2 and returns to the root,
					// while clicking the last item removes none and just reloads.
					for(int i=currentParentIds.size()-position-1;i>0;i--){
						currentParentIds.remove(0);
					}
					getGoogleDriveModel(currentParentIds.get(0));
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
				public boolean onItemTouch(View view, int position, MotionEvent motionEvent) {
					final int action = motionEvent.getAction();
                    switch (action) {
                        // Sets an app-wide flag while a finger is down on the bar and clears it on
                        // release. Returning false leaves the event unconsumed.
                        case MotionEvent.ACTION_DOWN:
                			ApplicationStone.getInstance().onChildViewTouchScoll = true;
                			GCLogUtils.d("child Touch=" +ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" +ApplicationStone.getInstance() .onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                			ApplicationStone.getInstance().onChildViewTouchScoll = false;
                			GCLogUtils.d("child Touch=" +ApplicationStone.getInstance().onChildViewTouchScoll);

                            break;
                    }
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			// Empty at this point; loadFilePathData fills it on the first load.
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
			
			findViewById(R.id.imageViewFolderBack).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 目录返回
					if(currentParentIds.size()>1){
						currentParentIds.remove(0);
						getGoogleDriveModel(currentParentIds.get(0));
					}else{
						GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the breadcrumb from the stack by going from the current folder to the root and
	 * inserting each name at the front, which yields root-first order. For example, stack [c, b,
	 * ""] gives [Drive label, name of b, name of c]. It then scrolls to the last item.
	 */
	private void loadFilePathData(){
		try {
			if(listFilePathShow==null){
				listFilePathShow = new ArrayList<>();
			}
			listFilePathShow.clear();
			for(String fileId:currentParentIds){
				String fileName = currentParentName.get(fileId);
				listFilePathShow.add(0, fileName);
			}
			if(listFilePathShow!=null && listFilePathShow.size()>0){
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size()-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 文件夹中所有文件列表显示 适配器
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter {

		/**
		 * Paired lists: the row index stored as a string, and the file path of the same row, added
		 * and removed together.
		 */
		private final List<String> selectFilePath = new ArrayList<>();//文件的完整路径
		private final List<String> selectPosition = new ArrayList<>();//选中的项目下标

		public NetworkFileModelsAdapter() {
		}

		/**
		 * 比较Position集合，判断是否要打钩
		 * @param position 集合位置
		 * @return false不在集合中
		 */
		public boolean checkSelectPosition(int position) {
			// Indices are compared as strings, matching how setSelectPosition stores them.
			if(selectPosition!=null && selectPosition.size()>0){
				String strPosition = String.valueOf(position);
				return selectPosition.contains(strPosition);
			}else{
				return false;
			}
		}

		public void clearSelect(){
			selectFilePath.clear();
			selectPosition.clear();
		}


		@Override
		public int getCount() {
			if(m_ListFileModel_NetworkDisks!= null){
				return m_ListFileModel_NetworkDisks.size();
			}else{
				return 0;
			}

		}

		@Override
		public Object getItem(int position) {
			// Returns the index itself rather than a row object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try {
				ViewHolder holder;
				if (convertView == null) {
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					holder = new ViewHolder();
					holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
					holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
					holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
					holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
					holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
					holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

					// The listener is made once per new row view. It reads the row index from the
					// checkbox tag that every getView call sets, so a recycled view toggles the
					// row it currently shows.
					final ViewHolder clickHolder = holder;
					OnClickListener onClickListener = new OnClickListener() {
						@Override
						public void onClick(View view) {
							if(view == clickHolder.checkBoxFileSelect){
								// 文件移动批量选择
								int Position = Integer.parseInt(view.getTag().toString());
								String strFilePath = m_ListFileModel_NetworkDisks.get(Position).getFilePath();
								setSelectPosition(Position,strFilePath);
							}
						}
					};
					holder.checkBoxFileSelect.setOnClickListener(onClickListener);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String strFileUrl = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
				String strDateFile = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String strSizeFile = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean bDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean bDir = m_ListFileModel_NetworkDisks.get(position).isDir();

				// Icon choice: downloaded entries by file type, with DWG files loading the stored
				// icon and falling back to a type default. Folders that are not downloaded get the
				// folder icon, and anything else gets the network icon.
				if(bDownload){
					if(TextUtils.isEmpty(strFilePath)){
						strFilePath = ApplicationStone.getInstance().getAppDownloadPath()+"/"+strFileName;
					}
					String strFileType = GCFileUtils.getFileExtensionNoPoint(strFilePath);
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileName)&&!bDir) {
						int intResIDDefault = GCFileUtils.getFileIcon( bDir,strFileName);
						BaseActivity.defaultLoadImage2View(mContext, strFileUrl, holder.imageViewFileIcon, intResIDDefault, intResIDDefault);
					} else if (ApplicationStone.getInstance().isSupportFileType_Font(strFileName)) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
					} else if (strFileType.equalsIgnoreCase("pdf")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
					} else if (strFileType.equalsIgnoreCase("png")||strFileType.equalsIgnoreCase("jpg")||strFileType.equalsIgnoreCase("bmp")) {
						holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
					}
				}else	if(bDir){
					holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
				}else{
					holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
				}


				// Row views are recycled, so the box is cleared first and then set from the stored
				// selection.
				holder.checkBoxFileSelect.setTag(position);
				//checkBox选择不进行回收再利用，设置false
				holder.checkBoxFileSelect.setChecked(false);
				//检测选的状态
				if(checkSelectPosition(position)){
					holder.checkBoxFileSelect.setChecked(true);
				}

				holder.textViewFileName.setText(strFileName);
				holder.textViewFileDate.setText(strDateFile);
				holder.textViewFileSize.setText(strSizeFile);
				holder.imageViewFileState.setVisibility(View.VISIBLE);
				holder.imageViewFileState.setTag(position);
				// Folder rows hide the size text and the state icon.
				if(bDir){
					holder.textViewFileSize.setVisibility(View.GONE);
					holder.imageViewFileState.setVisibility(View.GONE);
				}

				convertView.setTag(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		private class ViewHolder {
			public CheckBox checkBoxFileSelect;
			public ImageView imageViewFileIcon;
			public TextView textViewFileName;
			public TextView textViewFileDate;
			public TextView textViewFileSize;
			public ImageView imageViewFileState;
		}

		/**
		 * Toggles a row: an index already selected is removed along with its path, otherwise both
		 * are added. Indices outside the current rows are ignored.
		 */
		public void setSelectPosition(int position,String strFilePath) {
			try {
				// 判断position是否存在且在当前选择集合中状态
				if(m_ListFileModel_NetworkDisks.size()>0 && m_ListFileModel_NetworkDisks.size()>position &&position>=0){
					String strPosition = String.valueOf(position);
					if(selectPosition.contains(strPosition)){
						selectPosition.remove(strPosition);
						selectFilePath.remove(strFilePath);
					}else{
						selectPosition.add(strPosition);
						selectFilePath.add(strFilePath);
					}
					// Both lists are reversed together after every toggle, so each pair keeps the
					// same index in both lists.
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);

					notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public List<String> getSelectFilePath() {
			return selectFilePath;
		}

		public List<String> getSelectPosition() {
			return selectPosition;
		}
	}

	/****************************************>>>
	 * End 顶部路径显示
	 ***********************************************/
	
	/*******************文件操作***********************************/
	
	
	private final OnClickListener fileOperateClick = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// OK starts the action chosen by the operation string, with the current folder (index
			// 0 of the stack) as the target. The loading dialog stays up until the chain ends.
			if(v.getId()==R.id.buttonUploadOK){
				// 确定按钮点击
				showDataLoadingProgress();
				//上传逻辑
				if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))){
					// Resetting the index and the failure flag makes OK restart a full upload from
					// the first file.
					uploadIndex = 0;
					boolUploadFailed = false;
					uploadFileTask();
				}else 	if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))){
					moveIndex = 0;
					moveFileTask();
				}
			}else	if(v.getId()==R.id.buttonUploadCancel){
				// 取消按钮点击
				goBackForResult(false);
			}
		}
	};
	
	/**
	 * -1 until OK is pressed; after that the handler advances it after each reply.
	 */
	private int uploadIndex = -1;
	private boolean boolUploadFailed = false;
	/**
	 * Uploads run one file at a time. Message 120 or 402 advances uploadIndex and calls this
	 * again, so a failed file does not stop the rest. Once the index passes the end of the array,
	 * the chain closes the screen, with RESULT_OK only when no upload failed.
	 */
	private void uploadFileTask() {
		try {
			// A cancel leaves the screen open and sends nothing further; the cancel path has
			// already hidden the dialog.
			if (boolCancelLoading) {
				return;
			}
			// 上传文件执行
			if(checkNetworkAvailable(true)){
				if(filePathArray!= null && filePathArray.length >0 && filePathArray.length>uploadIndex && uploadIndex>=0){
					File file = new File(filePathArray[uploadIndex]);
					// A path that no longer exists is skipped by recursing with the next index.
					// For example, with paths [a, missing, c], the reply for a leads straight on
					// to c.
					if(file.exists()){
						new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild).getFileUpload(currentParentIds.get(0),file);
					}else	{
						uploadIndex++;
						uploadFileTask();
					}
				}else{
					hideDataLoadingProgress();
					// 结束上传操作
					if (!boolUploadFailed) {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
					}
					// True only if no upload reply was a failure; skipped missing files do not
					// count as failures.
					goBackForResult(!boolUploadFailed);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same scheme as uploadIndex: -1 until OK, then advanced by the handler after each move reply.
	 */
	private int moveIndex = -1;
	/**
	 * Moves entries one at a time into the current folder; messages 150 and 405 advance moveIndex
	 * and call this again. Unlike uploads, no failure is recorded, so the end toast and result
	 * always report success.
	 */
	private void moveFileTask() {

		try {
			if (boolCancelLoading) {
				return;
			}
			// 移动文件执行
			if(listOperationDatas!=null && listOperationDatas.size()>0 && listOperationDatas.size()>moveIndex && moveIndex>=0){
				new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild).getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
			}else{
				hideDataLoadingProgress();
				// 结束移动操作
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*******************************>>>基础登录****************************************************/
	/**
	 * 登录Google Drive api
	 */
	private static final int RC_SIGN_IN = 1001;
	/**
	 * Requests the drive.file scope and the email address, then starts the sign-in screen, whose
	 * result returns to onActivityResult under RC_SIGN_IN. Without network nothing starts.
	 */
	private void signInWithGoogle() {
		if (checkNetworkAvailable(true)) {
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
					.requestEmail()
					.build();
			GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
			Intent signInIntent = googleSignInClient.getSignInIntent();
			startActivityForResult(signInIntent, RC_SIGN_IN);
		}
	}

	/**
	 * Request code for the consent screen started from onTokenError.
	 */
	private static final int RC_SIGN_IN_ACCESS = 1002;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After sign-in, the account is checked in handleSignInResult. After the consent screen,
		// the listing is simply retried, whatever the result code.
		if (requestCode == RC_SIGN_IN) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			handleSignInResult(task);
		} else if (requestCode == RC_SIGN_IN_ACCESS) {
			getGoogleDriveModel(currentParentIds.get(0));
		}

	}
	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
		try {
			// getResult throws ApiException when sign-in failed; the catch below shows an error
			// toast.
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);
			if(account!=null){
				// Posts the event that onReceiveEvent turns into a fresh read of the login flag
				// and a reload.
				GCEventBusUtils.sendEvent(new EventBusData<>(5592405));
				// Once a token is ready, the current folder loads. A recoverable error opens the
				// consent screen, whose result returns under RC_SIGN_IN_ACCESS; other token errors
				// cause no action in this callback.
				NetdiskGoogleDriveUtils.loadGoogleToken(this, new NetdiskGoogleDriveUtils.TokenCallBackListener() {
					@Override
					public void onTokenSet() {
						getGoogleDriveModel(currentParentIds.get(0));
					}
					@Override
					public void onTokenError(Exception e) {
						// User has not yet authorized access to the application
						if (e instanceof UserRecoverableAuthException) {
							startActivityForResult(((UserRecoverableAuthException) e).getIntent(), RC_SIGN_IN_ACCESS);
						}
					}
				});
				
			}
		}catch (ApiException e) {
           // Sign in failed
           e.printStackTrace();
           GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
		}
	}
	/*******************************<<<<基础登录****************************************************/
	
}
