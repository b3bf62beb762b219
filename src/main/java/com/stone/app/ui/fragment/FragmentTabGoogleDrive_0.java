/*
 * Lists one Google Drive folder at a time and lets the user open, download, sync, move, rename,
 * delete and share files, with a local cache of listings and per-file records kept through
 * NetdiskGoogleDriveUtils. List, download, upload, rename, delete and folder requests each go
 * through a new NetdiskGoogleDriveUtils built with handlerFragmentChild. Each result comes back as
 * a message code that the handler turns into cache updates, toasts, a reload or the next step of a
 * queue. Raw listings become FileModel_NetworkDisk rows in formatGoogleDriveData, are filtered and
 * sorted, and feed one QuickAdapter that serves both the list view and the grid view. Navigation
 * is a stack in currentParentIds whose head is the folder on screen, and a breadcrumb bar mirrors
 * it. Sync and delete work through their queues one file per callback, and edit mode keeps a
 * selection list that is reported to FragmentTab1.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.GoogleDriveFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailGoogleDriveActivity;
import com.stone.app.ui.activity.FileSearchGoogleDriveActivity;
import com.stone.app.ui.activity.FileUploadGoogleDriveActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabGoogleDrive_0 extends BaseFragment{
	private Context mContext;
	private RecyclerView mRecyclerView;
	/**
	 * Labels for the breadcrumb bar, rebuilt by loadFilePathData: index 0 is the chooser label,
	 * followed by the root name and then each folder name down to the current folder.
	 */
	private List<String> listFilePathShow = new ArrayList<>();
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	private ImageView imageViewFolderAdd,imageViewFileSearch,imageViewFileShowMode;
	private TextView textViewFileFilter,textViewFileSort;
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
	
	private boolean isGridView = false;//显示模式(默认列表)
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	/**
	 * Raw listing of the folder last loaded, taken from the network (message 110) or from the
	 * local cache; formatGoogleDriveData converts it into display rows.
	 */
	private List<GoogleDriveFileModel> m_ListGoogleDriveFileInfos = new ArrayList<>();
	/**
	 * Rows the adapter shows after filtering and sorting. With no type filter this is the same
	 * list object as m_ListFileModel_NetworkDisksFilterAll. Row, long-press and state-icon
	 * positions all index into this list.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	/**
	 * Files picked in edit mode, compared by file id ignoring case; the add paths keep folders
	 * out. Sync, move and delete use this list as their input when no single file is given.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
	/**
	 * Every converted row of the current folder before type filtering; the new-folder name check
	 * runs against this list.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	private SwipeRefreshLayout swipeRefreshLayoutList,swipeRefreshLayoutGrid;
	
	private boolean boolEditMode = false;
	private View viewOperationToolBarTop,viewOperationToolBarBottom;
	private CheckBox checkBoxSelectAll;
	private TextView textViewSelectCount;
	/**
	 * Folder stack. Index 0 is the folder on screen and the last entry is the root entry set in
	 * loadGoogleDriveInfo. Opening a folder inserts at index 0 and going back removes index 0.
	 */
	private List<String> currentParentIds = new ArrayList<>();
	/**
	 * Display names keyed by folder id, used for the breadcrumb and for the path strings sent to
	 * the detail and search screens; entries are added when a folder is opened and are not removed
	 * here.
	 */
	private final Map<String, String> currentParentName = new HashMap<>();
	/**
	 * Download and conflict folders for the signed-in account, filled by loadGoogleDriveInfo; in
	 * sync state 4 the local copy is renamed and moved into the conflict folder.
	 */
	private String FOLDERDOWNLOAD_PATH = "";
	private String FOLDERCONFLICT_PATH = "";
	private CustomDialogProgressLoading mCustomDialogLoading;
	private String strNetworkDiskName;
	private boolean boolLoggedIn;
	/**
	 * When false, the next network listing in getGoogleDriveModel runs without the loading dialog;
	 * the flag returns to true right after that request is sent.
	 */
	private boolean mIsShowLoadingDialog = true;
	/**
	 * Counts how often the fragment was reported hidden; setUserVisibleHint re-renders on becoming
	 * visible only once this count is above 1.
	 */
	private int intOnResumeCount = 0;
	private boolean boolCancelLoading = false;
	private int intFolderCount = 1;
	/**
	 * Receives results from NetdiskGoogleDriveUtils requests and from local shortcuts such as
	 * checkDownloadFiles, keyed by msg.what. Success codes refresh the per-file cache from the
	 * local file, then either continue a running sync or reload the current folder. Failure codes
	 * log and toast. Upload and download failures that carry a payload still advance a running
	 * sync, so one failed file does not block the rest of the queue.
	 */
	public Handler handlerFragmentChild = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
				case 2://全选或取消全选
					// msg.obj must be a Boolean: true selects every shown file
					// (addFileModelSelected skips folders), false clears the selection.
					if((boolean)msg.obj){
						addFileModelSelected(m_ListFileModel_NetworkDisks);// 列表全选
					}else{
						clearFileModelSelected();											// 取消选中所有item
					}											
					showEditModeOperitionToolsBar();
					break;
				case 1:
					// Flips edit mode; showEditMode then updates listeners, toolbars and the
					// selection to match.
					boolEditMode = !boolEditMode;
					showEditMode();
					break;
				case 110://获取文件列表成功！
					hideDataLoadingProgress();
					try{
						// Starts from an empty list, so a null payload renders an empty folder
						// rather than leaving the previous listing in place.
						m_ListGoogleDriveFileInfos = new ArrayList<>();
						if(msg.obj!=null){
							m_ListGoogleDriveFileInfos = (List<GoogleDriveFileModel>)msg.obj;
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					// The listing is cached under the id at the head of the stack, so it belongs
					// to the folder on screen when the request was made. Offline loads in
					// getGoogleDriveModel read it back by the same id.
					NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), m_ListGoogleDriveFileInfos);//save data to local by current parentid
					formatGoogleDriveData();
					break;
				case 120://上传文件成功！
					hideDataLoadingProgress();
					try{
						if(msg.obj!=null){
							GoogleDriveFileModel mFileModel_NetworkUpLoad = (GoogleDriveFileModel)msg.obj;
							if(mFileModel_NetworkUpLoad!=null){
								GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
								
								// After an upload, the local file becomes the baseline: its size
								// is stored as both the remote and the local size, and its MD5 as
								// the old hash, so later state checks compare against this
								// version.
								String strFileOldPath  = mFileModel_NetworkUpLoad.getFilePathLocal();								
								
								String fileId = mFileModel_NetworkUpLoad.getId();
								FileModel_NetworkDisk mfileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
								if(mfileModel!=null){
									long lngFileSize = GCFileUtils.getFileSize(strFileOldPath,false);
									mfileModel.setFileSize(lngFileSize);
									mfileModel.setFileSize_local(lngFileSize);
									mfileModel.setFilePath(strFileOldPath);
									mfileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFileOldPath));
									NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, mfileModel);
								}
								getHoldingActivity().clearThumbnailPic(strFileOldPath);
								// A running sync (flag false) goes on to its next queued file;
								// otherwise the current folder is reloaded to show the new state.
								if(!boolSyncTaskCancelStutas){
									syncFileTask(false);
								}else{
									getGoogleDriveModel(currentParentIds.get(0));
								}
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 130://下载文件成功！
					hideDataLoadingProgress();
					try{
						if(msg.obj!=null){
							FileModel_NetworkDisk mfileModel = (FileModel_NetworkDisk)msg.obj;
							if(mfileModel!=null){
								String strDownloadFilePath  = mfileModel.getFilePath();
								GCFileUtils.backupDownloadFiles(strDownloadFilePath);
								
								//DOWNLOAD-FILES will replace current files
								String fileId = mfileModel.getFileId();
								// The new download replaces whatever local path the cache held for
								// this id, and the local size and MD5 are taken from the new file.
								FileModel_NetworkDisk fileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
								if(fileModel!=null){
									fileModel.setFilePath(strDownloadFilePath);
									fileModel.setFileSize_local(GCFileUtils.getFileSize(strDownloadFilePath,true));
									fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strDownloadFilePath));
									NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel);
								}
								
								getHoldingActivity().clearThumbnailPic(strDownloadFilePath);
								if(!boolSyncTaskCancelStutas){
									// Suppresses the loading dialog for the next network reload,
									// which is the one syncFileTask issues when the queue runs
									// empty.
									mIsShowLoadingDialog = false;
									syncFileTask(false);
									// arg1 100 marks a download started by tapping the row (see
									// checkDownloadFiles), so the file is opened at once even
									// while the sync continues.
									if(msg.arg1==100){
										GCFileUtils.openFileByApp(mContext, "netdisk", strDownloadFilePath, false);
									}
								}else{
									// With no sync running, rows are rebuilt from the current raw
									// listing, so the downloaded state and thumbnail appear
									// without a network reload.
									formatGoogleDriveData();
									if(msg.arg1==100){
										GCFileUtils.openFileByApp(mContext, "netdisk", strDownloadFilePath, false);
									}else{
										GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
									}
								}																
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 140:
					hideDataLoadingProgress();
					try{
						// Same cache refresh as an upload, but read from a FileModel_NetworkDisk
						// payload. The toast shows before the payload is checked, and the
						// queue-or-reload step runs even when the payload is missing.
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

						if(msg.obj!=null){
							FileModel_NetworkDisk mfileModel = (FileModel_NetworkDisk)msg.obj;
							if(mfileModel!=null){
								String strFileOldPath  = mfileModel.getFilePath();								
								
								String fileId = mfileModel.getFileId();
								FileModel_NetworkDisk fileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
								if(fileModel!=null){
									fileModel.setFileSize(GCFileUtils.getFileSize(strFileOldPath,false));
									fileModel.setFileSize_local(GCFileUtils.getFileSize(strFileOldPath,false));
									fileModel.setFilePath(strFileOldPath);
									fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFileOldPath));
									NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel);
								}						
								getHoldingActivity().clearThumbnailPic(strFileOldPath);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					if(!boolSyncTaskCancelStutas){
						syncFileTask(false);
					}else{
						getGoogleDriveModel(currentParentIds.get(0));
					}
					break;
				case 160://删除文件成功
					try{
						// Every delete response advances to the next id, success here and failure
						// in 406 alike; deleteNetworkFilesTask ends the run once the index passes
						// the end of the list.
						deleteIndex = deleteIndex+1;
						deleteNetworkFilesTask(null);
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 170:
					hideDataLoadingProgress();
					try{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						// Same as 180: a success toast, then a reload of the folder at the head of
						// the stack.
						getGoogleDriveModel(currentParentIds.get(0));
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
				case 180:
					hideDataLoadingProgress();
					try{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getGoogleDriveModel(currentParentIds.get(0));
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
				case 777:
					hideDataLoadingProgress();
					// Only closes the progress; the rows stay as they are.
					break;
				case 401://请求失败！
					hideDataLoadingProgress();
					try{
						if(msg.obj!=null){
							// The payload is logged under the GoogleDrive tag; when msg.obj is
							// null, no toast is shown.
							GCLogUtils.e("GoogleDrive", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
				case 402://上传文件失败！
					hideDataLoadingProgress();
					try{
						if(msg.obj!=null){
							GCLogUtils.e("GoogleDrive", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
							// The queue moves on only when msg.obj is set.
							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
				case 403://下载文件失败！
					hideDataLoadingProgress();
					try{
						if(msg.obj!=null){
							GCLogUtils.e("GoogleDrive", msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
							if(!boolSyncTaskCancelStutas){
								syncFileTask(false);
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
				case 404:
					hideDataLoadingProgress();
					try{											
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						// Unlike 402 and 403, this code advances a running sync without needing a
						// payload.
						if(!boolSyncTaskCancelStutas){
							syncFileTask(false);
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
				case 406://删除文件失败
					try{																
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						// A failed delete still raises deleteIndex, so the remaining files are
						// still tried, and the run ends with the summary step in
						// deleteNetworkFilesTask.
						deleteIndex = deleteIndex+1;
						deleteNetworkFilesTask(null);
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 407:
					hideDataLoadingProgress();
					try{																
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
				case 408:
					hideDataLoadingProgress();
					try{																
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					}catch(Exception e){
						e.printStackTrace();
					}
					break;	
			}
		};
	}; 
	//-----------------------------------------获取list列表的holderview-----------------------------------------
	private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk mFileModel) {
		// Binds one row or grid cell. Both adapters from getQuickAdapter call this, so every rule
		// here applies to the list and the grid alike, except the icon background, which depends
		// on isGridView.
		try {
			//$[Setting view status]$
			//当处于编辑状态时,显示复选框
			if(boolEditMode){
				helper.setVisible(R.id.checkBoxFileSelect, true);//
				// The state icon is disabled in edit mode, so tapping it while selecting does not
				// start a download or sync.
				helper.getView(R.id.imageViewFileState).setEnabled(false);
				helper.getView(R.id.imageViewFileState).setClickable(false);
			}else{
				helper.setVisible(R.id.checkBoxFileSelect, false);//
				helper.getView(R.id.imageViewFileState).setEnabled(true);
				helper.getView(R.id.imageViewFileState).setClickable(true);
			}
			
			if(mFileModel!=null){
				// The checked state comes from the selection list by file id, because every reload
				// builds new row objects and object identity would not carry over.
				boolean boolFileCheck = checkFileModelSelected(mFileModel);
				helper.setChecked(R.id.checkBoxFileSelect, boolFileCheck);// 复选框选中
				//$[Setting view status]$
				
				int fileState = mFileModel.getFileState();// 0: 未下载 1:-下载 2:-已同步 3:-同步(已更新) 4:-服务器或客户端皆有改动(冲突)
				int FileIconID;// Item的Icon
				boolean downloadState;// 判断文件是否下载(缩略图)
				helper.setText(R.id.textViewFileName, mFileModel.getFileName());
				helper.setText(R.id.textViewFileDate, mFileModel.getFileDateShow());
				helper.setText(R.id.textViewFileSize, mFileModel.getFileSizeShow());
				if (mFileModel.isDir()) {// 查看是否文件夹
					if(boolEditMode){
						// INVISIBLE keeps the checkbox's space, so folder names line up with file
						// names in edit mode; outside edit mode the box is removed entirely.
						helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
					}else{
						helper.setVisible(R.id.checkBoxFileSelect, false);//
					}
					helper.setVisible(R.id.textViewFileSize, false);//
					helper.setVisible(R.id.imageViewFileState, false);//
				} else {
					helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);//编辑模式
					helper.setVisible(R.id.textViewFileSize, true);//
					helper.setVisible(R.id.imageViewFileState, true);//
				}
				//$[SettingItemOnClick]$
				helper.setTag(R.id.imageViewFileState, helper.getPosition());
				helper.setOnClickListener(R.id.imageViewFileState,ListItemClickListener);
				
				//$[Setting Fileicon status]$
				downloadState = mFileModel.isDownload();
				FileIconID = GCFileUtils.getFileIcon(mFileModel.isDir(), mFileModel.getFileName());
				helper.setImageResource(R.id.imageViewFileIcon, FileIconID);
				// In list mode, DWG and 3D files get a dark rounded background behind the icon; in
				// grid mode only 3D files do, with a grid drawable. Each branch first resets to
				// transparent because recycled views keep the old background.
				if(!isGridView){
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel.getFileName())&&!mFileModel.isDir()){
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
					}else if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel.getFileName())&&!mFileModel.isDir()){
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
					}
				}else{
					helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
					if(ApplicationStone.getInstance().isSupportFileType_3D(mFileModel.getFileName())&&!mFileModel.isDir()){
						helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
					}
				}
				// A downloaded DWG with a stored thumbnail path shows that image; FileIconID
				// serves as both the placeholder and the error image.
				if(downloadState&&ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel.getFileName())){
					//已下载的图纸显示缩略图
					if(!TextUtils.isEmpty(mFileModel.getFileIcon())){
						File fileCache = new File(mFileModel.getFileIcon());				
				        getHoldingActivity().defaultLoadImage2View(mContext,fileCache,helper.getView(R.id.imageViewFileIcon),FileIconID,FileIconID);
					}
					
				}
				
				// Folders always end up with the folder icon, whatever the earlier steps set.
				if(mFileModel.isDir()){
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}
				
		        
				//$[Setting FileState status]$
				switch (fileState) {
				case 0:// 未下载
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
					break;
				case 1:// 下载完成
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
					break;
				case 2:// 已同步
						helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
						break;
				case 3:// 已更新
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
					break;
				case 4:// 有冲突
					helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
					break;
				// Folders carry state -1 from formatGoogleDriveData, fall to this branch and hide
				// the state icon.
				default:
					helper.setVisible(R.id.imageViewFileState, false);//
					break;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	
	/**
	 * Adds one row without a duplicate check; callers test checkFileModelSelected first. Nothing
	 * happens before an adapter exists.
	 */
	private void addFileModelSelected(FileModel_NetworkDisk selectObj) {
		if (mQuickAdapter != null) {
			m_ListFileModel_NetworkDisksSelected.add(selectObj);
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	@SuppressWarnings("JniMissingFunction")
	private void addFileModelSelected(List<FileModel_NetworkDisk> listdata) {
		// Replaces the selection with every non-folder in listdata. With a null list, nothing is
		// cleared and only the views are refreshed.
		if (mQuickAdapter != null) {
			if (listdata != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
				for (FileModel_NetworkDisk mFileModel_NetworkDisk : listdata) {
					if(!mFileModel_NetworkDisk.isDir()){
						m_ListFileModel_NetworkDisksSelected.add(mFileModel_NetworkDisk);
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
			JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	private void backToNetdiskMain(){
		try{
			// FragmentTab1 is looked up by its tag and sent message 12; the first breadcrumb entry
			// calls this.
			FragmentTab1 mFragmentTab1 = (FragmentTab1)getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
			if(mFragmentTab1!=null){
				mFragmentTab1.handlerFragmentTab1.sendEmptyMessage(12);				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	//-------------------------------------------------------------------------------------------------
	//---状态0：未下载，点击下载 ; 状态1：下载完成，点击使用系统外部打开；状态2：已同步 
	//---状态3：已更新,需要同步 ; 状态4：有冲突,服务器或者客户端都有更改,点击重新选择是用哪个
	//-------------------------------------------------------------------------------------------------
	private int deleteIndex = -1;
	//-------------------------------------------------------------------------------------------------
	//---删除文件
	//-------------------------------------------------------------------------------------------------
	private void deleteNetworkFilesTask(FileModel_NetworkDisk mFileModel) {
		// Sends one delete per call. With null, the id list is rebuilt from the selection on each
		// call and deleteIndex picks the entry, while handler codes 160 and 406 raise the index
		// and call again with null. Example: three selected files are sent at indices 0, 1 and 2,
		// and the fourth call, at index 3, hides the progress, shows success, reloads and clears
		// the selection. A single given file is sent at index 0, and the follow-up call reads the
		// selection instead.
		try {
			List<String> listStrings = new ArrayList<>();

			if (mFileModel == null) {
				for (FileModel_NetworkDisk mfileModel_DeleteUrl : m_ListFileModel_NetworkDisksSelected) {
					listStrings.add(mfileModel_DeleteUrl.getFileId());
				}
			} else {
				listStrings.add(mFileModel.getFileId());
			}
			if(deleteIndex>=0&&listStrings.size()>0&&listStrings.size()>deleteIndex){
				
				String  strFileId = listStrings.get(deleteIndex);
				
				NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
				mNetdiskGoogleDriveUtils.getFileDelete(strFileId);
			}else{
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				getGoogleDriveModel(currentParentIds.get(0));// Refresh files
				clearFileModelSelected();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//-------------------------------------------------------------------------------------------------
	//---文件详情
	//-------------------------------------------------------------------------------------------------
	private void detailNetworkFiles(FileModel_NetworkDisk mFileModel){
		
		// Builds the path root-first: the stack is walked from the current folder outward and each
		// name is prepended. Example: stack [B, A, root] gives "B/", then "A/B/", then "<root
		// name>/A/B/". The detail screen reports back under request 109.
		String strPath = "";
		for (String pid : currentParentIds) {
			strPath = currentParentName.get(pid)+"/"+strPath;
		}	
		Intent intent = new Intent(mContext, FileDetailGoogleDriveActivity.class);
		intent.putExtra("extra_file_from_key", "netdisk");
		intent.putExtra("extra_file_detail_path", strPath);
		intent.putExtra("extra_file_netdisk_model", mFileModel);
		startActivityForResult(intent,109);
	}
	
	//-------------------------------------------------------------------------------------------------
	//---下载文件
	//-------------------------------------------------------------------------------------------------
	@SuppressWarnings("JniMissingFunction")
	private void downloadGoogleDriveFiles(boolean boolOnItemClick,FileModel_NetworkDisk mFileModel){
		try {
			// Both branches store the row in the per-file cache before the download, so the 130
			// handler can find it by id; boolOnItemClick only decides the flag passed to
			// getFileDownload.
			showDataLoadingProgress();
			if(boolOnItemClick){
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);
				NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild);
				mNetdiskGoogleDriveUtils.getFileDownload(mFileModel,true);					
			}else{
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(mFileModel.getFileId(), mFileModel);
				NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild);
				mNetdiskGoogleDriveUtils.getFileDownload(mFileModel,false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---文件分类筛选
	//-------------------------------------------------------------------------------------------------
	private String strSelectFilter = "";
	private String strSelectSort = "";
	private void filterFileModelsShow(String strFileType){
		try{
			// An empty type or the localized "all" label shows every row. Any other value keeps
			// the files whose extension matches it ignoring case and drops all folders. Example:
			// "dwg" on 2 folders, 3 DWG files and 1 PDF leaves 3 rows. Sorting is left to the
			// caller.
			if(!TextUtils.isEmpty(strFileType)&&!strFileType.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
				List<FileModel_NetworkDisk> listTemp = new ArrayList<>();
				for (FileModel_NetworkDisk fileModel_Filter : m_ListFileModel_NetworkDisksFilterAll) {
					if(!fileModel_Filter.isDir()&&fileModel_Filter.getFileType().equalsIgnoreCase(strFileType)){
						listTemp.add(fileModel_Filter);
					}
				}
				m_ListFileModel_NetworkDisks = listTemp;
			}else{
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			}
			if(m_ListFileModel_NetworkDisks==null){
				m_ListFileModel_NetworkDisks = new ArrayList<>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---初次打开Fragment时
	//-------------------------------------------------------------------------------------------------
	private void firstLoadData(){
		
		// With a remembered account, a token is loaded and the root listing is requested once it
		// is set. A recoverable auth error launches its prompt with request 1002, which retries
		// the token in onActivityResult. Every token error also posts 401 so the progress closes.
		// With no account, sign-in starts instead.
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());
		if(account !=null){
			NetdiskGoogleDriveUtils.loadGoogleToken(getActivity(), new NetdiskGoogleDriveUtils.TokenCallBackListener() {
				@Override
				public void onTokenSet() {
					getGoogleDriveModel(currentParentIds.get(0));
				}								
				@Override
				public void onTokenError(Exception exception) {
					if(exception instanceof UserRecoverableAuthException){
						getActivity().startActivityForResult(((UserRecoverableAuthException) exception).getIntent(), 1002);
					}
					Message msg = handlerFragmentChild.obtainMessage();
					msg.what = 401;
					handlerFragmentChild.sendMessage(msg);
				}
			});
		}else{
			signInWithGoogle();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---文件列表数据处理
	//-------------------------------------------------------------------------------------------------
	@SuppressWarnings("JniMissingFunction")
	private void formatGoogleDriveData(){
		
		// Converts the raw listing into rows and then runs the same steps every reload uses:
		// thumbnail loading, recovery of local copies in checkDownloadLocalFile, the type filter,
		// and the sort, which also pushes the rows into the adapter. Any exception leaves the
		// previous rows on screen.
		try {
			
			// Counts the folders in this listing. refreshFileModelSelected counts the folders of
			// the shown list itself.
			intFolderCount = 0;
			swipeRefreshLayoutList.setRefreshing(false);
			swipeRefreshLayoutGrid.setRefreshing(false);
			if (m_ListGoogleDriveFileInfos == null){
				m_ListGoogleDriveFileInfos = new ArrayList<>();				
			}
			List<FileModel_NetworkDisk> listFileGoogleDriveModelShow = new ArrayList<>();
			
			//---defult data
			for (GoogleDriveFileModel mGoogleDriveFileModel : m_ListGoogleDriveFileInfos) {
				
				String id = mGoogleDriveFileModel.getId();
				String name = mGoogleDriveFileModel.getName();
				
				//---file format limit
				if(!mGoogleDriveFileModel.isDir()&&!ApplicationStone.getInstance().isSupportFileType_All(name)){
					continue;
				}
				
				//--defult data
				String parentIds = "";
				// Parent ids are joined with commas. Example: parents [p1, p2] build ",p1,p2", and
				// removing the first comma gives "p1,p2".
				if(mGoogleDriveFileModel.getParents()!=null){
					int intCount = mGoogleDriveFileModel.getParents().size();
		    	    for(int i=0;i<intCount;i++){
		    	    	parentIds = parentIds +","+mGoogleDriveFileModel.getParents().get(i);
		    	    }
		    	    parentIds = parentIds.replaceFirst(",", "");
				}				
	    	    // RootID is filled once, from the parents of the first row handled while it is
	    	    // empty, and is kept for later listings.
	    	    if(TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID)){
	    	    	NetdiskGoogleDriveUtils.RootID = parentIds;
	    	    }
				long lngFileDate = mGoogleDriveFileModel.getModifiedTime().getTime();
				String strFileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lngFileDate);
				long lngFileSize = mGoogleDriveFileModel.getSize();
				String strFileSizeShow = GCFileUtils.formatFileSize(lngFileSize);
				int fileState = -1;// 文件夹为-1,文件按缓存状态
				String fileType = GCFileUtils.getFileExtensionNoPoint(name);
				String strFilePath = "";//for downloadpath
				String fileIcon = "";
				boolean downloadState = false;
				boolean dir = mGoogleDriveFileModel.isDir();
				if(!mGoogleDriveFileModel.isDir()){
					// Only files get a cache-based state and a local path; folders keep state -1,
					// no path and downloadState false. Any state above 0 counts as downloaded.
					fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(id,lngFileSize);
					strFilePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(id);
					downloadState = fileState>0;
					if(downloadState&&ApplicationStone.getInstance().isSupportFileType_Dwg(name)){
						fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);			
					}
				}else{
					intFolderCount=intFolderCount+1;
				}
				FileModel_NetworkDisk mFileModel_NetworkDisk = new FileModel_NetworkDisk();
				mFileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));				
				// A missing checksum is stored as an empty string rather than null.
				mFileModel_NetworkDisk.setFileMD5_Old(mGoogleDriveFileModel.getMd5Checksum()==null?"":mGoogleDriveFileModel.getMd5Checksum());
				mFileModel_NetworkDisk.setParentId(parentIds);
				mFileModel_NetworkDisk.setFileId(id);
				mFileModel_NetworkDisk.setFileName(name);// getName
				mFileModel_NetworkDisk.setFileIcon(fileIcon);
				mFileModel_NetworkDisk.setFilePath(strFilePath);
				mFileModel_NetworkDisk.setFileDate(lngFileDate);
				mFileModel_NetworkDisk.setFileDateShow(strFileDateShow);
				mFileModel_NetworkDisk.setFileSize(lngFileSize);
				mFileModel_NetworkDisk.setFileSizeShow(strFileSizeShow);
				mFileModel_NetworkDisk.setFileState(fileState);
				mFileModel_NetworkDisk.setFileType(fileType);
				mFileModel_NetworkDisk.setDir(dir);
				mFileModel_NetworkDisk.setDownload(downloadState);				
				listFileGoogleDriveModelShow.add(mFileModel_NetworkDisk);
			}
			getHoldingActivity().loadNetdiskThumbnailPic(listFileGoogleDriveModelShow);
			m_ListFileModel_NetworkDisks = checkDownloadLocalFile(listFileGoogleDriveModelShow);
			// The unfiltered rows are kept so a later filter change can be applied without
			// reloading.
			m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;		
			filterFileModelsShow(strSelectFilter);
			sortFileModelsShow();//包含notifyDataSetChanged();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---获取文件列表
	//-------------------------------------------------------------------------------------------------
	@SuppressWarnings("JniMissingFunction")
	private void getGoogleDriveModel(String folderId){
		// Shows or fetches the listing of folderId. The breadcrumb is redrawn first, so navigation
		// updates even if the request fails. Online, the result arrives as 110 or an error code;
		// offline, the last cached listing of that folder is rendered directly. When not logged
		// in, sign-in starts instead.
		loadFilePathData();
		try {
			if(boolLoggedIn){
				if(getHoldingActivity().checkNetworkAvailable(true)){
					if(mIsShowLoadingDialog){
						showDataLoadingProgress();
					}					
					NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild);
					mNetdiskGoogleDriveUtils.getFileList(folderId);
					// Restores the default after one request that was asked to run without the
					// dialog.
					mIsShowLoadingDialog = true;
				}else{
					m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(folderId);
					formatGoogleDriveData();
				}				
			}else{
				signInWithGoogle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter(){
		// A new adapter is built for each mode because the list and the grid use different item
		// layouts; both bind through HelperHolderView.
		QuickAdapter<FileModel_NetworkDisk> mQuickAdapter = null;
		if (isGridView) {
			mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper,item);
				}
			};
		}else{
			mQuickAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks){
				@Override
				protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
					HelperHolderView(helper,item);
				}
			};
		}
		return mQuickAdapter;
	}
	
	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
	    try {
	        // A successful sign-in continues with firstLoadData, which now finds the account and
	        // loads a token; a failure only logs and shows an error toast.
	        GoogleSignInAccount account = completedTask.getResult(ApiException.class);
	        if(account != null) {
	        	firstLoadData();
	        }
	    } catch (ApiException e) {
	    	e.printStackTrace();
	    	GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
	    }
	}
	
	//-------------------------------------------------------------------------------------------------
	//---Show and Hide LoadingProgress
	//-------------------------------------------------------------------------------------------------
	private void hideDataLoadingProgress(){
		try {
			// Closes the shared loading dialog and stops the pull-to-refresh spinner of the mode
			// on screen only.
			if(mCustomDialogLoading!=null){
				mCustomDialogLoading.dismiss();
			}
			if(isGridView){
				if(swipeRefreshLayoutGrid!=null){
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			}else{
				if(swipeRefreshLayoutList!=null){
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---默认文件路径
	//-------------------------------------------------------------------------------------------------
	private void initFilePathView(View view){
		try{
			// Sets up the horizontal breadcrumb bar and the folder-back button; the bar's content
			// comes from listFilePathShow, which loadFilePathData rebuilds on every folder load.
			listFilePathShow = new ArrayList<>();
			mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
					// Position 0 shows its own label, position 1 always shows the drive name, and
					// deeper entries show folder names. The last entry, the current folder, uses
					// the black-to-blue selector and the others use blue-to-gray.
					if(helper.getPosition() == 0){
						helper.setText(R.id.textViewValue, item);
						helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
					}else if(helper.getPosition() == 1){
						helper.setText(R.id.textViewValue, FragmentTabGoogleDrive_0.this.mContext.getString(R.string.networkdisk_googledrive));
						helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_blue);					
					}else{
					    helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
					    if(helper.getPosition()==listFilePathShow.size()-1){
					    	helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));	
					    }else{
					    	helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));				    	
					    }
					}
					if(helper.getLayoutPosition() == 0){
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
						
					}else{
						helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
					}
				}
			};
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				
				@Override
				public void onItemClick(View view, int position) {
					// Breadcrumb positions map to the stack from the other end: tapping position p
					// keeps the last p stack entries. Example: stack [C, B, root] shows [label,
					// root, B, C]; tapping position 1 removes two heads and leaves [root], and
					// tapping position 3 removes none and reloads C.
					if(position == 0){
						backToNetdiskMain();
					}else{
						int intCount = currentParentIds.size()-position;
						for (int i = intCount; i > 0; i--) {
							currentParentIds.remove(0);
						}
						getGoogleDriveModel(currentParentIds.get(0));//Refresh files
					}
				}
			});
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(View view, int position) {
					// Long presses on the bar are consumed and do nothing.
					return true;
					
				}
			});
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				
				@Override
				public boolean onItemTouch(View view, int position, MotionEvent event) {
					// 记录子view是否正在触摸滑动,不拦截事件
					switch(event.getAction()){
						case MotionEvent.ACTION_DOWN:
							ApplicationStone.getInstance().onChildViewTouchScoll=true;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll=false;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
					}
					return false;
				}
			});
			mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
			
			view.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
			view.findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// The root entry is never popped here; at the root, a tip toast appears
					// instead.
					if(currentParentIds.size()>1){
						currentParentIds.remove(0);
						getGoogleDriveModel(currentParentIds.get(0));//Refresh files
					}else{
						GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
					}
				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	private void initView(View view){
		
		try {
			// Finds and wires the toolbars, the filter and sort buttons, and both the list and
			// grid views; setDataAdapter only switches their visibility. It must run before
			// setDataAdapter and showEditMode, which use these fields.
			viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
			viewOperationToolBarBottom.setVisibility(View.GONE);
			setViewTouchEvent(viewOperationToolBarBottom);
			
			//	init file top toolbar
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
			textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
			checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checkbox's state after the tap decides the action; addFileModelSelected
					// never adds folders.
					if (checkBoxSelectAll.isChecked()) {
						addFileModelSelected(m_ListFileModel_NetworkDisks);
					} else {
						clearFileModelSelected();
					}
					showEditModeOperitionToolsBar();
				}
			});
			
			//	init file bottom toolbar
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
			viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);
			
			
			//	init file filter,sort toolbar
			imageViewFolderAdd = (ImageView) view.findViewById(R.id.imageViewFolderAdd);
			imageViewFileSearch = (ImageView) view.findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) view.findViewById(R.id.imageViewFileShowMode);
			
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					showDialogFolderAdd();
				}
			});
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					//---path localpath
					String strPath = "";
					for (String pid : currentParentIds) {
						strPath = currentParentName.get(pid)+"/"+strPath;
					}	
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");					
					Intent intent = new Intent(mContext, FileSearchGoogleDriveActivity.class);
					intent.putExtra("File_search_root", currentParentIds.get(0));
					intent.putExtra("file_search_show_path", strPath);
					startActivityForResult(intent, 122);
				}
			});			
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Switching mode builds a fresh adapter over the current rows; the selection
					// and edit mode stay as they are.
					isGridView = !isGridView;
					if(isGridView){
						JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
					}				
					setDataAdapter();
				}
			});

			//	filter
			textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,AppConstants.getFileFilterData(mContext),strSelectFilter);				
				}
			});
			
			//	sort
			textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext),strSelectSort);	
				}
			});
			//-default-
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if(boolSortAsc){
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
			}else{
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
			}
			
			//--init ListView
			appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);			
			appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			
			swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
			// Pull-to-refresh starts disabled, and the scroll listener enables it only while the
			// first item is at the top, so pulling down mid-list scrolls instead of reloading.
			swipeRefreshLayoutList.setEnabled(false);
			swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutList.setRefreshing(true);//判断当前刷新在处理中...
					getGoogleDriveModel(currentParentIds.get(0));//refresh data
				}
			});
			appDataShow_ListView.setOnScrollListener(new ListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutList.setEnabled(true);
					} else {
						swipeRefreshLayoutList.setEnabled(false);
					}
				}
			});
			swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
			swipeRefreshLayoutGrid.setEnabled(false);
			swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					swipeRefreshLayoutGrid.setRefreshing(true);//判断当前刷新在处理中...
					getGoogleDriveModel(currentParentIds.get(0));//refresh data
				}
			});
			appDataShow_GridView.setOnScrollListener(new GridView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					if (firstVisibleItem == 0) {
						swipeRefreshLayoutGrid.setEnabled(true);
					} else {
						swipeRefreshLayoutGrid.setEnabled(false);
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}		
	}
		
    @Override
    protected int getLayoutIdFragment() { return R.layout.activity_main_fragment_tabdrive_0; }

    @Override
    protected void initViewFragment(View mRootView, Bundle savedInstanceState) {
    	// The holding activity is the context for every dialog and request, so it must be set
    	// before initView and initFilePathView use it.
    	mContext = getHoldingActivity();
    	initView(mRootView);
    	initFilePathView(mRootView);//----列表路径
    	getHoldingActivity().onScreenChangen(appDataShow_GridView);//---排布显示
    }

    @Override
    protected void initDataFragment(View mRootView) {
    	//文件列表处理
    	setDataAdapter();
		// Runs after initViewFragment, in this order: the adapter is set first because
		// showEditMode notifies it, then the breadcrumb is built, then loadGoogleDriveInfo resets
		// to the root and loads cached or fresh data.
		showEditMode();
		loadFilePathData();
		loadGoogleDriveInfo();
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }
    
	//-------------------------------------------------------------------------------------------------
	//---FileOperationOnClick
	//-------------------------------------------------------------------------------------------------
	private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// All three toolbar actions need a network and act on the current selection, which is
			// why they pass null.
			if(getHoldingActivity().checkNetworkAvailable(true)){
				if(v.getId()==R.id.buttonOperationSync){
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");//点击列表同步
					syncNetworkFiles(false, null);
				}
				else if(v.getId()==R.id.buttonOperationMove){
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");//点击列表移动
					moveGoogleDriveFiles(null);
				}
				else if(v.getId()==R.id.buttonOperationDelete){
					JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");//点击列表删除
					showDialogDeleteNetwork(null);
				}
			}
		}
	};
	
	//-------------------------------------------------------------------------------------------------
	//---loadFilePathData
	//-------------------------------------------------------------------------------------------------
	private void loadFilePathData(){
		// Rebuilds the breadcrumb by reversing the stack, since stack index 0 is the current
		// folder. Example: stack [B, A, root] becomes [chooser label, root name, A, B], and the
		// bar scrolls to the last entry.
		try {			
			if(listFilePathShow==null){
				listFilePathShow = new ArrayList<>();
			}
			listFilePathShow.clear();
			
			//---加入现在的路径在最下方
			for (String pid : currentParentIds) {
				listFilePathShow.add(0,currentParentName.get(pid));
			}			
			listFilePathShow.add(0,mContext.getString(R.string.networkdisk_choose));
			if(listFilePathShow!=null&&listFilePathShow.size()>0){					
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size()-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---加载GoogleDrive账户信息和根目录数据
	//-------------------------------------------------------------------------------------------------
	private void loadGoogleDriveInfo(){
		// Resets navigation to the root and picks the first data source: a non-empty cached root
		// listing is shown without a request, an empty or missing one triggers firstLoadData, and
		// a logged-out state starts sign-in.
		strNetworkDiskName = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID();
		FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(strNetworkDiskName);
		FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppGoogleDrivePathConflict(strNetworkDiskName);
		if(currentParentIds==null){
			currentParentIds = new ArrayList<>();
		}
		currentParentIds.clear();
		// The root entry has an empty id and the drive name as its label; the back button and the
		// breadcrumb always leave at least this entry.
		currentParentIds.add(0, "");
		currentParentName.put("", mContext.getString(R.string.networkdisk_googledrive));
		loadFilePathData();
		boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
		if(boolLoggedIn){
			m_ListGoogleDriveFileInfos = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(currentParentIds.get(0));
			if(m_ListGoogleDriveFileInfos!=null&&m_ListGoogleDriveFileInfos.size()>0){
				formatGoogleDriveData();
			}else{
				firstLoadData();
			}
		}else{
			signInWithGoogle();
		}		
	}
	
	/**转移云盘的文件*/
	private void moveGoogleDriveFiles(FileModel_NetworkDisk mFileModelSingle){
		// Hands the files to the move screen as a serializable list under request 121; on
		// RESULT_OK, onActivityResult reloads and clears the selection.
		try {
			List<FileModel_NetworkDisk> listFileModels = new ArrayList<FileModel_NetworkDisk>();
			if (mFileModelSingle == null) {
				for (FileModel_NetworkDisk mFileModel_NetworkUpLoad : m_ListFileModel_NetworkDisksSelected) {
					listFileModels.add(mFileModel_NetworkUpLoad);
				}
			} else {
				listFileModels.add(mFileModelSingle);
			}
			Intent intent = new Intent(mContext, FileUploadGoogleDriveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable)listFileModels);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void refreshFileModelSelected() {
		// Recomputes the select-all box and the count after any selection change, then the bottom
		// toolbar, and mirrors both values to FragmentTab1.
		if (m_ListFileModel_NetworkDisks == null) {
			m_ListFileModel_NetworkDisks = new ArrayList<>();
		}
		if (m_ListFileModel_NetworkDisksSelected == null) {
			m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
		}

		// Checked only when at least one file is selected and the selection covers every file,
		// counted as list size minus the shown folders. Example: 10 rows with 3 folders is checked
		// at 7 selected and unchecked at 6.
		int intShownFolderCount = 0;
		for (FileModel_NetworkDisk fileModel_Shown : m_ListFileModel_NetworkDisks) {
			if (fileModel_Shown.isDir()) {
				intShownFolderCount++;
			}
		}
		checkBoxSelectAll
				.setChecked((m_ListFileModel_NetworkDisks != null)
						&& (m_ListFileModel_NetworkDisksSelected.size() > 0)
						&& ((m_ListFileModel_NetworkDisks.size()-intShownFolderCount) <= m_ListFileModel_NetworkDisksSelected
								.size()));

		textViewSelectCount
				.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		showEditModeOperitionToolsBar();
		//---refresh data to MainActivity
		final FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
		if(mFragmentTab1!=null){
			mFragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(),m_ListFileModel_NetworkDisksSelected.size());
		}
	}

	/**设置删除的对象**/
	private void removeFileModelSelected(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Scans from the end and removes at most one entry whose id matches ignoring case; with no
		// match, it only refreshes the views.
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null&&mFileModel_NetworkDisk!=null) {
				for (int i = (m_ListFileModel_NetworkDisksSelected.size() - 1); i >= 0; i--) {
					if (mFileModel_NetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
						m_ListFileModel_NetworkDisksSelected.remove(i);
						break;
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	/**Rename*/
	private void renameNetworkFiles(final FileModel_NetworkDisk mFileModel) {
		// The dialog edits the name without its extension, and the old extension is added back
		// when sending. Example: "floor" with type "dwg" is sent as "floor.dwg". The result
		// reaches handlerFragmentChild. An empty input only shows a toast and does not dismiss the
		// dialog.
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						@SuppressWarnings("JniMissingFunction")
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
							String Input = builder.getEditText().getText().toString().trim();
							if (TextUtils.isEmpty(Input)) {
								GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
							} else {
								String inputnew = Input+ "." +mFileModel.getFileType();
								NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild);
								mNetdiskGoogleDriveUtils.getFileRename(mFileModel.getFileId(),inputnew);
								dialog.dismiss();
							}
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(mFileModel.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			mCustomDialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 按显示模式切换列表或网格的适配器
	private void setDataAdapter() {
		// Each call builds a new mQuickAdapter and attaches it to the view of the active mode; the
		// mode button shows the icon of the mode a tap would switch to.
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

	private void shareFile(FileModel mFileModel) {  
        // Shares the row's local path through GCShareUtils with the DWG share title; a null model
        // does nothing.
        if (mFileModel != null) {
        	String shareTitle = mContext.getResources().getString(R.string.share_dwg);
        	GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
        	mGCShareUtils.shareToSystem(getHoldingActivity(), mFileModel.getFilePath(), shareTitle);
        }
    }
	
	
	//-------------------------------------------------------------------------------------------------
	//---Show and Hide LoadingProgress
	//-------------------------------------------------------------------------------------------------
	@SuppressWarnings("JniMissingFunction")
	private void showDataLoadingProgress() {
		try {
			// One dialog is created lazily and then reused. Its cancel button closes it and sets
			// boolSyncTaskCancelStutas, so a running sync stops at its next syncFileTask call and
			// later success codes reload the folder instead of continuing the queue.
			boolCancelLoading = false;
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View arg0) {
						hideDataLoadingProgress();
						boolCancelLoading = true;
						boolSyncTaskCancelStutas = true;
					}
				});
			} 
			mCustomDialogLoading.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//DeleteNetworkDisk
	//-------------------------------------------------------------------------------------------------
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk mFileModel) {
		// Confirms deleting either one file or, when given null, the whole selection; the deletion
		// starts only from the positive button.
		new MikyouCommonDialog(mContext,
				mContext.getResources().getString(R.string.delete),
				"",
				mContext.getResources().getString(R.string.ok),
				mContext.getResources().getString(R.string.cancel),
				false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View dialog, DialogInterface dif, int which) {
						JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
						showDataLoadingProgress();
						deleteIndex = 0;//删除前重置序号
						deleteNetworkFilesTask(mFileModel);
					}
					@Override
					public void dialogNegativeListener(View dialog, DialogInterface dif, int which) {}
				})
				.showDialog();
	}
	
	//-------------------------------------------------------------------------------------------------
	//新建文件夹
	//-------------------------------------------------------------------------------------------------
	private void showDialogFolderAdd(){
		// The new name is checked against the folders in the unfiltered list, ignoring case; a
		// clash or an empty name shows a toast without dismissing. Otherwise the folder is created
		// inside the current folder and the result arrives at handlerFragmentChild.
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit mCustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
					.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
							
							String strFolderName = builder.getEditText().getText().toString().trim();
							if (!TextUtils.isEmpty(strFolderName)) {
								for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksFilterAll) {
									if (mFileModel.isDir()&&mFileModel.getFileName().equalsIgnoreCase(strFolderName)) {
										GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
										return;
									}
								}
								showDataLoadingProgress();
								NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext,handlerFragmentChild);
								mNetdiskGoogleDriveUtils.getCreteFolder(currentParentIds.get(0),strFolderName);
								dialog.dismiss();
							} else {
								GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
							}	
						}
					})
					.setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.create();	
				mCustomDialogEdit.showDialog(builder);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---showDialogOperatioMenus
	//-------------------------------------------------------------------------------------------------
	private void showDialogOperatioMenus_Share(final int index){
		
		// Folders get no menu. ZIP archives get a separate menu set from other files.
		if(m_ListFileModel_NetworkDisks.get(index).isDir()){
			return;
		}
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName())&&!m_ListFileModel_NetworkDisks.get(index).isDir()){
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}

		// Each action reads m_ListFileModel_NetworkDisks at the captured index when it is chosen,
		// so it acts on whatever row holds that position at that moment.
		m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, 
				intOperationMenus, 
				false, 
				new CustomDialogOperationMenus_Share.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int position, long id, int intMenuID) {
				switch(intMenuID){
				case R.string.note_local_share_local://本地分享
					shareFile(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.note_local_share_all://全网分享
					getHoldingActivity().showShareDialog(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.sync://同步
					syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.move://移动
					moveGoogleDriveFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.delete://删除
					showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.rename://重命名
					renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.detail://详情
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
					detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
					break;
				case R.string.file_unpack://解压
					// An archive that is not yet downloaded is fetched through the row-tap path,
					// which opens it afterwards; a local archive goes straight to the archive
					// opener.
					if(m_ListFileModel_NetworkDisks.get(index).getFileState()==0){
						showDialogState1(true,m_ListFileModel_NetworkDisks.get(index));
					}else{
						GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);	
					}					
					break;
				case R.string.cancel://取消
					JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
					break;
				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
	}
	
	//------------------------------------------------------------------
	//---Item Click事件---0:未下载,1:下载完成,2:已同步(相同,不需处理),3:需要同步,4:有冲突
	//------------------------------------------------------------------
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			try {
				// Empty lists and out-of-range positions are ignored.
				if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()) {
					return;
				}
				if((m_ListFileModel_NetworkDisks.size()<=position)){
					return;
				}
				
				if (boolEditMode) {// 编辑模式点击事件
					if(m_ListFileModel_NetworkDisks.get(position).isDir()){// filter folder
						return;
					}
					boolean boolFileCheck = checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
					if (boolFileCheck){// 已存在list中=>删除
						removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
					}else{// 不存在list中=>加入
						addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
					}
				} else {// 一般模式点击事件
					//---文件状态处理
					boolean downloadState = m_ListFileModel_NetworkDisks.get(position).isDownload();
					boolean deal = m_ListFileModel_NetworkDisks.get(position).isDir();
					int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
					String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
					
					if (deal) {
						// A folder is pushed only if it is not already the head, so a repeated tap
						// reloads it without stacking a duplicate.
						if(!currentParentIds.get(0).equalsIgnoreCase(fileId)){
							currentParentIds.add(0, fileId);
							currentParentName.put(fileId, fileName);
						}
						getGoogleDriveModel(currentParentIds.get(0));//Refresh files
					}else{
						switch (fileState) {// 0->未下载,1->下载完成,2->已同步,3->需要同步,4->有冲突
							// On a row tap, state 0 downloads and then opens, states 1 and 2 open
							// the local copy, and states 3 and 4 ask before syncing.
							case 0:
								showDialogState1(true,m_ListFileModel_NetworkDisks.get(position));
								break;
							case 1:
								showDialogState2(true,fileId);//直接打开
								break;
							case 2:
								showDialogState2(true,fileId);//直接打开
								break;
							case 3:
								showDialogState3(true,m_ListFileModel_NetworkDisks.get(position),mContext.getResources().getString(R.string.networkdisk_operation_sync2));//点击下载
								break;
							case 4:
								showDialogState3(true,m_ListFileModel_NetworkDisks.get(position),mContext.getResources().getString(R.string.networkdisk_operation_sync3));//点击下载
								break;
						}					
					}
				} 
			} catch (Resources.NotFoundException ex) {
				ex.printStackTrace();
			} 
		}		
	};
	//-------------------------------------------------------------
	//---Item Long Click事件
	//-------------------------------------------------------------
	private int[] intOperationMenus = null;
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id) {
			if (!boolEditMode) {// 非编辑模式
				// The press is always consumed (returns true), so it never also fires a click;
				// offline or out-of-range presses do nothing.
				if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty())
					return true;
				if(index<m_ListFileModel_NetworkDisks.size()){
					if (getHoldingActivity().checkNetworkAvailable(true)) {
						showDialogOperatioMenus_Share(index);
					}
				}
			}
			return true;
		}
	};
	
	//---------------------------------------------------------------------
	//---Item ListItem Checkevent
	//---------------------------------------------------------------------
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.imageViewFileState){
				// HelperHolderView set the tag to the adapter position.
				int position = Integer.parseInt(v.getTag().toString());
				final int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
				final String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
				// The state icon differs from a row tap: state 1 only shows a status toast, and
				// state 2 asks to sync instead of opening the file.
				switch (fileState) {// 0->未下载,1->下载完成,2->已同步,3->需要同步,4->有冲突
					case 0:
						showDialogState1(false,m_ListFileModel_NetworkDisks.get(position));
						break;
					case 1:
						showDialogState2(false,fileId);
						break;
					case 2:
						showDialogState3(false,m_ListFileModel_NetworkDisks.get(position),mContext.getResources().getString(R.string.networkdisk_operation_sync1));
						break;
					case 3:
						showDialogState3(false,m_ListFileModel_NetworkDisks.get(position),mContext.getResources().getString(R.string.networkdisk_operation_sync2));
						break;
					case 4:
						showDialogState3(false,m_ListFileModel_NetworkDisks.get(position),mContext.getResources().getString(R.string.networkdisk_operation_sync3));
						break;
				}			
				if(fileState>1){
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");//查看文件状态下载
				}
			}
		}
	};
	//-------------------------------------------------------------------------------------------------
	//DialogState1->下载
	//-------------------------------------------------------------------------------------------------
	private void showDialogState1(final boolean boolOnItemClick,final FileModel_NetworkDisk mFileModel){
		try {
			// A network is required first. Row taps download at once without asking; state-icon
			// taps ask first.
			if (!getHoldingActivity().checkNetworkAvailable(true)) {
				return;
			}
			if(boolOnItemClick){
				checkDownloadFiles(boolOnItemClick,mFileModel);
			}else{
				new MikyouCommonDialog(mContext,
						mContext.getString(R.string.download),
						mContext.getString(R.string.networkdisk_operation_gray),
						mContext.getString(R.string.ok),
						mContext.getString(R.string.cancel),
						false,
						true)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {		
					@Override
					public void dialogPositiveListener(View dialog, DialogInterface dif, int which) {
						checkDownloadFiles(boolOnItemClick,mFileModel);
					}		
					@Override
					public void dialogNegativeListener(View dialog, DialogInterface dif, int which) {}
				}).showDialog();
			}							
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---check download local path for every file
	//-------------------------------------------------------------------------------------------------
	@SuppressWarnings("JniMissingFunction")
	private void checkDownloadFiles(final boolean boolOnItemClick,final FileModel_NetworkDisk mFileModel){		
		// Reuses a local copy when GCFileUtils finds one. It is copied into the account's download
		// folder under a subfolder named by the file id and renamed to the drive name via
		// renameFile, whose returned path is stored in the cache together with its MD5. Message
		// 130 is then posted as if a download had finished. With no local copy, a real download
		// starts.
		FileModel_NetworkDisk fileModel_Get; 
		try {
			String strExists = GCFileUtils.checkDownloadFilesExists(mFileModel);
			if(GCFileUtils.isFileExist(strExists)){
				String fileName = mFileModel.getFileName();
				String fileId = mFileModel.getFileId();
				String strParentId = mFileModel.getRefid();
				
				fileModel_Get = mFileModel;
				String fileFolderPath = ApplicationStone.getInstance().getAppGoogleDrivePathDownload(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveUserID())+File.separator;
				fileFolderPath = fileFolderPath+fileId+File.separator;
				GCFileUtils.createDir(fileFolderPath);
				GCFileUtils.copyFileTo(strExists, fileFolderPath);
				
				//rename to MainPath
				String strOldPath = fileFolderPath+GCFileUtils.getFileName(strExists);
				String strNowPath = GCFileUtils.renameFile(strOldPath, fileName);
				
			
				fileModel_Get.setFilePath(strNowPath);
				fileModel_Get.setFileMD5_Old(GCFileUtils.getFileMD5(strNowPath));
				NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileModel_Get.getFileId(), fileModel_Get);
				
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 130;// 下载成功！
				msg.obj = fileModel_Get;
				// arg1 100 tells the 130 handler to open the file; -100 only reports success.
				if(boolOnItemClick){
					msg.arg1 = 100;//slect one to open the file
				}else{
					msg.arg1 = -100;
				}
				handlerFragmentChild.sendMessage(msg);
			}else{
				downloadGoogleDriveFiles(boolOnItemClick,mFileModel);
			}
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			// Only a missing resource is caught here; it is posted as download failure 403 with no
			// payload.
			Message msg = new Message();
			msg.what = 403;// 下载失败
			handlerFragmentChild.sendMessage(msg);
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---获取已下载在本机的所有文件,file state=1 表示已下载
	//-------------------------------------------------------------------------------------------------
	private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> listAllFileModels){
		
		// Returns the same rows in the same order. For each file whose recorded path is missing,
		// the original download location is checked. If a file is there, it is backed up and
		// recorded in the cache (in the existing record or, failing that, this row), and the row
		// gets a recomputed state, a DWG thumbnail path and the downloaded flag. Folders and files
		// whose path exists pass through unchanged.
		List<FileModel_NetworkDisk> listFileData = new ArrayList<>();
	
		for(int intPosition=0,intSize=listAllFileModels.size();intPosition<intSize;intPosition++){
			
			FileModel_NetworkDisk tempFileModel = listAllFileModels.get(intPosition);
			if(!tempFileModel.isDir()&&!GCFileUtils.isFileExist(tempFileModel.getFilePath())){
				String strDownloadLocalPath = NetdiskGoogleDriveUtils.getFileDownloadLocalPath(tempFileModel);//本机原始下载路径
				if(GCFileUtils.isFileExist(strDownloadLocalPath)){
					
					//Backup download files
					GCFileUtils.backupDownloadFiles(strDownloadLocalPath);
					
					//Get FileModel_Download to Local;
					String fileId = tempFileModel.getFileId();
					FileModel_NetworkDisk fileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileId);
					if(fileModel!=null){
						fileModel.setFileSize_local(GCFileUtils.getFileSize(strDownloadLocalPath, false));
						fileModel.setFilePath(strDownloadLocalPath);
						fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strDownloadLocalPath));
						NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, fileModel);
					}else{
						tempFileModel.setFileSize_local(GCFileUtils.getFileSize(strDownloadLocalPath, false));
						tempFileModel.setFilePath(strDownloadLocalPath);
						tempFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strDownloadLocalPath));
						NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileId, tempFileModel);
					}
					
					//get current state
					int intState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileId, tempFileModel.getFileSize());
					String strDWGFileIcon = ApplicationStone.getInstance().isSupportFileType_Dwg(tempFileModel.getFileName())?ApplicationStone.getInstance().getJNIDWGFileIcon(strDownloadLocalPath):"";
					//Setting Value
					tempFileModel.setFileIcon(strDWGFileIcon);
					tempFileModel.setFilePath(strDownloadLocalPath);
					tempFileModel.setFileState(intState);
					tempFileModel.setDownload(true);
					listFileData.add(tempFileModel);
				}else{
					listFileData.add(tempFileModel);
				}
			}else{
				listFileData.add(tempFileModel);
			}			
		}
		return listFileData;
	}	
	
	
	//-------------------------------------------------------------------------------------------------
	//---查询当前列表中是否选中
	//-------------------------------------------------------------------------------------------------
	private boolean checkFileModelSelected(FileModel_NetworkDisk selectObj) {
		// Matches by file id ignoring case; a null list or a null argument gives false.
		boolean boolChecked = false;
		if ((m_ListFileModel_NetworkDisksSelected != null)
				&& (selectObj != null)) {
			for (FileModel_NetworkDisk mFileModel_NetworkDiskSelected : m_ListFileModel_NetworkDisksSelected) {
				boolChecked = selectObj.getFileId().equalsIgnoreCase(mFileModel_NetworkDiskSelected.getFileId());
				if(boolChecked){
					break;
				}
			}
		}
		return boolChecked;
	}
	
	//-------------------------------------------------------------------------------------------------
	//---清除所有选择事件
	//-------------------------------------------------------------------------------------------------
	private void clearFileModelSelected() {
		// Empties the selection and refreshes the rows and counts; nothing happens before an
		// adapter exists.
		if (mQuickAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}
	
	//-------------------------------------------------------------------------------------------------
	//---DialogState2->打开 
	//-------------------------------------------------------------------------------------------------
	private void showDialogState2(boolean boolOnItemClick,String strFileId){
		try {
			// A row tap opens the cached local path; a state-icon tap only shows the synced
			// notice.
			if(boolOnItemClick){
				String strFilePath2 = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(strFileId);
				GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath2, false);				
			}else{
				GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	//-------------------------------------------------------------------------------------------------
	//---DialogState3->同步
	//-------------------------------------------------------------------------------------------------
	private void showDialogState3(boolean boolOnItemClick,final FileModel_NetworkDisk mFileModel,String strTitle){
		// Offline, a row tap falls back to opening the local copy, and a state-icon tap does
		// nothing. Online, both ask before syncing this one file.
		if(boolOnItemClick){
			if(!getHoldingActivity().checkNetworkAvailable(true)){
				showDialogState2(true,mFileModel.getFileId());
				return;
			}
		}else{
			if(!getHoldingActivity().checkNetworkAvailable(true)){
				return;
			}
		}	
		final boolean boolOnItemClickStr = boolOnItemClick;
		new MikyouCommonDialog(mContext,
				mContext.getString(R.string.networkdisk_sync),
				strTitle,
				mContext.getString(R.string.ok),
				mContext.getString(R.string.cancel),
				false,
				true)
		.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {		
			@Override
			public void dialogPositiveListener(View dialog, DialogInterface dif, int which) {
				syncNetworkFiles(boolOnItemClickStr,mFileModel);
			}		
			@Override
			public void dialogNegativeListener(View dialog, DialogInterface dif, int which) {}
		}).showDialog();		
	}
	
	//-------------------------------------------------------------------------------------------------
	//---是否处于编辑模式
	//-------------------------------------------------------------------------------------------------
	private void showEditMode() {
		try {
			// Applies boolEditMode everywhere. Entering edit mode stores the flag in preferences,
			// removes the long-press menus, disables pull-to-refresh and hides the filter bar, the
			// path bar and the main footer. Leaving it restores these and clears the selection.
			// The adapter is notified so rows show or hide their checkboxes, and FragmentTab1
			// updates its own view.
			if (boolEditMode) {
				AppSharedPreferences.getInstance().setAppListDataEditMode(true);
				appDataShow_ListView.setOnItemLongClickListener(null);
				appDataShow_GridView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
				swipeRefreshLayoutGrid.setEnabled(false);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
			} else {
				AppSharedPreferences.getInstance().setAppListDataEditMode(false);
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
				swipeRefreshLayoutGrid.setEnabled(true);
				viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
				viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
				checkBoxSelectAll.setChecked(false);
				clearFileModelSelected();
				showEditModeOperitionToolsBar();
			}	
			getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
			mQuickAdapter.notifyDataSetChanged();
			//---refresh data to MainActivity
			final FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
			if(mFragmentTab1!=null){
				mFragmentTab1.showEditMode();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//-------------------------------------------------------------------------------------------------
	//---显示同步一类，完成，删除的操作
	//-------------------------------------------------------------------------------------------------
	private void showEditModeOperitionToolsBar(){

		try {
			// The bottom bar appears only in edit mode with a non-empty selection that holds no
			// folder.
			if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
				viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				boolean boolDirInclude = false;
				for (FileModel_NetworkDisk mFileModel : m_ListFileModel_NetworkDisksSelected) {
					if(mFileModel.isDir()){
						boolDirInclude = true;
						break;
					}
				}
				if(boolDirInclude){
					viewOperationToolBarBottom.setVisibility(View.GONE);
				}else{
					viewOperationToolBarBottom.setVisibility(View.VISIBLE);
				}
			} else {//没有选择的文件时隐藏编辑操作
				viewOperationToolBarBottom.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//-------------------------------------------------------------------------------------------------
	//---显示同步排序筛选选项
	//-------------------------------------------------------------------------------------------------
	private void showPopupWindowFilterAndSort(View anchorView,List<String> mlistData,String strDefaultData){
		// The popup lists the choices with the current one marked. Picking a filter re-filters and
		// then re-sorts. Picking a sort key sets strSortValue and flips the direction every time,
		// even when the key changes. Example: time descending, then picking name, gives name
		// ascending.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext,anchorView,mlistData,strDefaultData,1,boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View anchorView, String strItem) {
				if(anchorView.getId()==R.id.textViewFileFilter){
					//====================================================================================
					//---排序媒体文件类别
					//====================================================================================
					strSelectFilter = strItem;
					textViewFileFilter.setText(strItem);
					filterFileModelsShow(strItem);
					sortFileModelsShow();
					
					//====================================================================================
					//---排序时间大小
					//====================================================================================
				}else if(anchorView.getId()==R.id.textViewFileSort){
					strSelectSort = strItem;
					textViewFileSort.setText(strSelectSort);
					if(strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
					}else if(strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
					}else if(strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_size))){						
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
					}else if(strSelectSort.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
						JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
					}
					// 向上 Asc.正序排序!升序 Des.倒序排序!降序
					if(boolSortAsc){
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
					}else{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	private void signInWithGoogle() {
   	 	// Sign-in requests the email and the per-file Drive scope, and the result comes back to
   	 	// onActivityResult under request 1001; offline, nothing happens.
   	 	if(checkNetworkAvailable(true)){
   	 		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
		            .requestEmail()
		            .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
		            .build();
		    GoogleSignInClient gsc = GoogleSignIn.getClient(getActivity(), gso);
		    Intent signInIntent = gsc.getSignInIntent();
		    startActivityForResult(signInIntent, 1001);
   	 	}
	}
	//-------------------------------------------------------------------------------------------------
	//---列表排序
	//-------------------------------------------------------------------------------------------------
	private String strSortValue = "fileDate";
	private boolean boolSortAsc = false;
	private void sortFileModelsShow(){
		try {
			// Sorts by strSortValue in the boolSortAsc direction and hands the list to the
			// adapter; every reload and filter change reaches the screen through this step.
			if(m_ListFileModel_NetworkDisks==null){
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks,strSortValue,boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	//----------------------------------------------------------------------
	//---syncFileTask
	//----------------------------------------------------------------------
	private boolean boolSyncTaskCancelStutas = true;
	/**
	 * Works through the sync queue one file per call. The head of the queue is removed before any
	 * work starts, and the completion and failure messages 120, 130, 140, 402, 403 and 404 call
	 * back here for the next file. State 1 needs no transfer and moves straight on. An empty queue
	 * hides the progress, sets the flag to mark no sync running and reloads the folder.
	 */
	private void syncFileTask(boolean boolOnItemClick){
		if(boolSyncTaskCancelStutas){
			return;
		}
		if(syncListFileModel_NetworkDisks!=null&&syncListFileModel_NetworkDisks.size()>0){
			FileModel_NetworkDisk mFileModel = syncListFileModel_NetworkDisks.get(0);
			
			int fileState = mFileModel.getFileState();
			// The local path is read from the cache by id before the head is removed; it is the
			// file that a state-4 conflict moves aside.
			String fileNamePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(mFileModel.getFileId());
			getHoldingActivity().clearThumbnailPic(fileNamePath);
			syncListFileModel_NetworkDisks.remove(0);
			
			// 0->未下载,1-已下载,2-下载完成已同步,3-同步,4-冲突
			switch (fileState) {
			case 0://未下载-下载
				// State 0 goes through checkDownloadFiles, which may reuse a local copy and post
				// 130 itself.
				checkDownloadFiles(boolOnItemClick,mFileModel);
				break;
			case 1:
				syncFileTask(false);
				break;
			case 2://更新服务器上的文件
				updateGoogleDriveFiles(mFileModel);
				break;
			case 3:// 服务器上版本更新-下载
				downloadGoogleDriveFiles(boolOnItemClick,mFileModel);
				break;
			case 4:// 两者版本有冲突
				// Conflict: the local copy is renamed to its name plus "_" and the conflict label,
				// made unique within the conflict folder and moved there, and then the server
				// version is downloaded. Example: plan.dwg becomes plan_<label>.dwg in
				// FOLDERCONFLICT_PATH.
				String strExtension = GCFileUtils.getFileExtensionPoint(fileNamePath);
				String mFileNameNoExtension = GCFileUtils.getFileNameNoExtension(fileNamePath)+"_"+mContext.getString(R.string.networkdisk_conflict);//rename && 有冲突
				String strFileNewName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH,mFileNameNoExtension,strExtension);//文件名字唯一性					
				GCFileUtils.renameFile(fileNamePath, strFileNewName);//源文件重命名					
				GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(fileNamePath)+strFileNewName, FOLDERCONFLICT_PATH);//移动重命名的文件

				downloadGoogleDriveFiles(boolOnItemClick,mFileModel);
				break;
			}
		}else{
			hideDataLoadingProgress();
			boolSyncTaskCancelStutas = true;
			getGoogleDriveModel(currentParentIds.get(0));//Refresh files
		}
	}
	
	//---------------------------------------------------------------------------------------------------
	//---syncNetworkFiles
	//---------------------------------------------------------------------------------------------------
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	private void syncNetworkFiles(boolean boolOnItemClick,FileModel_NetworkDisk mFileModel){
		JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		//listAll
		syncListFileModel_NetworkDisks = new ArrayList<>();
		if(mFileModel==null){
			for (FileModel_NetworkDisk mFileModelSync : m_ListFileModel_NetworkDisksSelected) {
				syncListFileModel_NetworkDisks.add(mFileModelSync);
			}
		}else{
			syncListFileModel_NetworkDisks.add(mFileModel);
		}
		// The flag must be cleared before the first step, because syncFileTask returns at once
		// while it is true.
		boolSyncTaskCancelStutas = false;
		syncFileTask(boolOnItemClick);
		
	}
	
	//---------------------------------------------------------------------------------------------------
	//---更新当前服务器上的文件
	//---------------------------------------------------------------------------------------------------
    private void updateGoogleDriveFiles(final FileModel_NetworkDisk mFileModel_Update){
        try {
			// Needs a network and an existing local file; otherwise no request is sent and the
			// queue moves on to its next file.
			if(getHoldingActivity().checkNetworkAvailable(true)) {
				File oldFile = new File(mFileModel_Update.getFilePath ());
				if (!oldFile.exists()) {
					syncFileTask(false);
					return;
				}
				showDataLoadingProgress();
				NetdiskGoogleDriveUtils mNetdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild);
				// The upload result comes back through handlerFragmentChild, and its codes
				// continue the queue or report the failure.
				mNetdiskGoogleDriveUtils.getFileUpdate(mFileModel_Update, oldFile);
			}else{
				syncFileTask(false);
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
	
	@Override
    protected boolean isRegisterEventBus() {
        return true;
    }
	
	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		// One event re-lays the grid, one re-reads the login state and reloads if logged in, and
		// one rebuilds rows from the current listing when its Boolean payload is true.
		switch (eventBusData.getCode()) {
		case 2236962:
			getHoldingActivity().onScreenChangen(appDataShow_GridView);
			break;
		case 5592405://登录成功刷新菜单
			boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
			if(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()){
				getGoogleDriveModel(currentParentIds.get(0));
			}
			break;
		case 1118481:
			Boolean data = (Boolean)eventBusData.getData();
			if(data){
				formatGoogleDriveData();
			}
			break;
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Re-renders only after the fragment has been hidden at least twice. Example: hidden once
		// (count 1) and then shown does nothing; hidden again (count 2) and then shown reapplies
		// edit mode and rebuilds the rows from the last listing.
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser){
			if(boolLoggedIn){
				if(intOnResumeCount>1){
					showEditMode();
					formatGoogleDriveData();
				}
			}
		}else{
			intOnResumeCount = intOnResumeCount+1;
		}
		GCLogUtils.d("FragmentTabGoogleDrive_0", "intOnResumeCount="+intOnResumeCount);
	}
	
	/**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentTabGoogleDrive_0.
     */
    public static FragmentTabGoogleDrive_0 newInstance(String param1, int param2) {
        FragmentTabGoogleDrive_0 fragment = new FragmentTabGoogleDrive_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTabGoogleDrive_0() {
        // Required empty public constructor
    }

    @Override	
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = (String)getArguments().getSerializable("param1");
        	int param2 = getArguments().getInt("param2");
        }
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// 1001 completes sign-in, 1002 retries the token after an auth prompt, and 122 (search)
    	// reloads whatever the result code is. 109 and 121 reload only on RESULT_OK, and 121 also
    	// clears the selection after a move.
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	/**登录回调*/
    	if(requestCode == 1001){
    		Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        	handleSignInResult(task);
    	}
    	else if(requestCode == 1002){
	    	NetdiskGoogleDriveUtils.loadGoogleToken(getActivity(), new NetdiskGoogleDriveUtils.TokenCallBackListener() {
				
				@Override
				public void onTokenSet() {
					getGoogleDriveModel(currentParentIds.get(0));
					
				}
				
				@Override
				public void onTokenError(Exception exception) {
				}
			});
    	}
    	if(requestCode == 122){
    		getGoogleDriveModel(currentParentIds.get(0));//Refresh files
    	}
    	
    	if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 109://详情
				getGoogleDriveModel(currentParentIds.get(0));//Refresh files
				break;
			case 121://移动云盘
				getGoogleDriveModel(currentParentIds.get(0));//Refresh files
				clearFileModelSelected();
				break;
			}
    	}
    }
    
}
