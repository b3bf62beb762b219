/*
 * Lets the user choose a Google Drive folder as the target for uploading local files or for moving
 * Drive items, showing only folders in the list and a breadcrumb path above it. currentParentIds
 * is a stack of folder ids whose index 0 is the folder on screen, and currentParentName maps those
 * ids to the names the breadcrumb shows. onCreate reads the operation and its inputs from the
 * intent, builds the views, then either lists the current folder or starts Google sign-in.
 * Listing, uploading, moving and folder creation are handed to NetdiskGoogleDriveUtils, which
 * answers with Message codes that handlerFragmentChild dispatches. Uploads and moves run one item
 * at a time: each reply advances an index and calls the task method again until the list runs out,
 * and then the activity finishes with a result.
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

@SuppressWarnings("deprecation")
public class FileUploadHuaweiDriveKitActivity extends BaseActivity
{
	/**
	 * Intent extra key. Its value is compared case-insensitively with the upload and move strings
	 * to pick the mode, and onCreate calls equalsIgnoreCase on it directly, so the extra must be
	 * present.
	 */
	public static final String	FILE_OPERATION_TYPE			= "file_operation_type";
	/**
	 * Folder navigation stack with the current folder at index 0. onCreate seeds it with "" for
	 * the root, and every get(0) in this class relies on it holding at least that entry.
	 */
	private final List<String> 	                    currentParentIds             = new ArrayList<>();
	/**
	 * Breadcrumb names keyed by folder id. "" maps to the drive label, and an entry is added each
	 * time a folder is entered from the list.
	 */
	private final Map<String, String>                currentParentName            = new HashMap<>();

	/**
	 * Set from the stored login state in onCreate and again on the login event. While false,
	 * getGoogleDriveModel opens sign-in instead of listing.
	 */
	private boolean	                     				boolLoggedIn              	= false;
	private Context 									mContext;
	/**
	 * Rows the adapter shows. formatGoogleDriveData replaces it on every listing, and the adapter
	 * reads it directly by position.
	 */
	public  List<FileModel_NetworkDisk>		 			m_ListFileModel_NetworkDisks = new ArrayList<>();
	/**
	 * Drive items to move, from the "listOperationDatas" extra. It is null when the extra is
	 * absent, and moveFileTask then finishes at once.
	 */
	public  List<FileModel_NetworkDisk>		 			listOperationDatas;
	private ListView 									listViewGoogleDriveFiles;
	private SwipeRefreshLayout							swipeRefreshLayout;//刷新
	/**
	 * Raw listing for the current folder, taken from the latest reply or from the local cache when
	 * offline.
	 */
	private List<GoogleDriveFileModel>					listGoogleDriveFileModel	= new ArrayList<>();
	private NetworkFileModelsAdapter					m_NetworkFileModelsAdapter;
	/**
	 * Local file paths to upload, from the "filePathArray" extra. Stays null when the extra is
	 * missing, which makes uploadFileTask finish immediately.
	 */
	private String[]									filePathArray				= null;
	
	private String										fileOperationName;
	private CustomDialogProgressLoading 				mCustomDialogLoading;

	private RecyclerView 								mRecyclerView;
	private QuickAdapterRecyclerView<String> 		  	mQuickAdapterRecyclerView;
	/**
	 * Breadcrumb labels ordered root first, rebuilt from the stack by loadFilePathData.
	 */
	private List<String>								listFilePathShow			= new ArrayList<>();

	private int											intFolderCount				= 1;
	/**
	 * Set by the dialog's cancel button or message 777, and cleared by showDataLoadingProgress.
	 * While set, the upload and move chains return without sending the next request, which halts
	 * the batch.
	 */
	private boolean										boolCancelLoading			= false;
	/**
	 * Counter of listing requests. Each getGoogleDriveModel call captures its incremented value,
	 * so only the reply to the newest request reaches the handler.
	 */
	private int											listRequestId				= 0;
	

	/**
	 * Main-thread dispatcher for replies from NetdiskGoogleDriveUtils. Listing replies arrive here
	 * only through the filtering wrapper in getGoogleDriveModel, while upload, move and create
	 * requests post here directly. Success codes 140, 160, 170 and 180 reload the current folder,
	 * and 402 and 405 move on to the next item instead of stopping. The remaining error codes hide
	 * the progress dialog and show a toast.
	 */
	private final Handler handlerFragmentChild =new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Listing reply. A null obj leaves an empty list, which is still cached and
				// rendered so the folder shows as empty.
				case 110:
					hideDataLoadingProgress();
					try	{
						listGoogleDriveFileModel	= new ArrayList<>();
						if (msg.obj != null) {
							List<GoogleDriveFileModel> list = (List<GoogleDriveFileModel>)msg.obj;
							listGoogleDriveFileModel = list;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Caches the listing under the id of the folder now on screen;
					// getGoogleDriveModel reads this back when the network is unavailable.
					NetdiskGoogleDriveUtils.setCacheGoogleDriveDataToLocal(currentParentIds.get(0), listGoogleDriveFileModel);
					formatGoogleDriveData();
					break;
				// One upload succeeded. The progress dialog stays up because the chain continues,
				// and uploadFileTask hides it once the index passes the end.
				case 120:
					try	{
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 130: //download complete
					hideDataLoadingProgress();
					try
					{
						if (msg.obj != null)
						{
							FileModel_NetworkDisk fileModelNetworkDisk = (FileModel_NetworkDisk) msg.obj;
							if (fileModelNetworkDisk != null)
							{
								String filePath = fileModelNetworkDisk.getFilePath();
								String fileID = fileModelNetworkDisk.getFileId();

								//设置下载缓存文件
								FileModel_NetworkDisk fileModelNetworkDiskOld= NetdiskGoogleDriveUtils.getCacheGoogleDriveNetworkModelOne(fileID);
								if(fileModelNetworkDiskOld!=null)
								{
									fileModelNetworkDiskOld.setFilePath(filePath);
									fileModelNetworkDiskOld.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
									NetdiskGoogleDriveUtils.setCacheGoogleDriveNetworkModelOne(fileID, fileModelNetworkDiskOld);
								}

								clearThumbnailPic(filePath);
								formatGoogleDriveData();

								// arg1 selects what follows a completed download: 100 opens the
								// file with another app, and any other value only shows a toast.
								if (msg.arg1 == 100) // open file
								{
									GCFileUtils.openFileByApp(mContext,"netdisk",filePath,false);
								}
								else
								{
									GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
								}
							}
						}

					}
					catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Each of these success replies hides progress, shows a toast and relists the
				// current folder, so a newly created folder appears in the list.
				case 140:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getGoogleDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 150:
					try	{
						moveIndex++;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 160:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getGoogleDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 170:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getGoogleDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 180:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
						getGoogleDriveModel(currentParentIds.get(0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// The error is logged and a toast shown only when the reply carries an object; the
				// progress dialog is hidden in both cases.
				case 401:
					hideDataLoadingProgress();
					try	{
						if(msg.obj != null)
						{
							GCLogUtils.e("GoogleDrive",msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// A single move failed. A toast is shown and the chain continues with the next
				// item, so one failure does not stop the batch.
				case 405:
					try	{
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
						moveIndex++;
						moveFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// The flag makes the batch end with RESULT_CANCELED and without the success toast,
				// while the remaining files are still uploaded.
				case 402://Failed to upload files
					try	{
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
						boolUploadFailed = true;
						uploadIndex++;
						uploadFileTask();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 403://Download Failure
					hideDataLoadingProgress();
					try	{
						if(msg.obj != null)
						{
							GCLogUtils.e("GoogleDrive",msg.obj.toString());
							GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 404:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 406:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 407:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 408:
					hideDataLoadingProgress();
					try	{
						GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Cancel request: the flag stops the upload and move chains before their next
				// step.
				case 777://cancel loading
					boolCancelLoading	=true;
					hideDataLoadingProgress();
					break;
			}

		}
	};
	/**
	 * Converts listGoogleDriveFileModel into display rows, keeping folders only. For each folder
	 * it joins the parent ids, fills date, size and type, and checks the app download directory
	 * for a file of the same name. The rows are then sorted by name, and the selection is cleared
	 * because the adapter tracks selections by position.
	 */
	private void formatGoogleDriveData()
	{
		try
		{
			swipeRefreshLayout.setRefreshing(false);
			if(listGoogleDriveFileModel == null) listGoogleDriveFileModel = new ArrayList<>();

			m_ListFileModel_NetworkDisks = new ArrayList<>();
			//load file list
			for (GoogleDriveFileModel mm : listGoogleDriveFileModel)
			{
				String fileID			= mm.getId();
				String fileName			= mm.getName();
				boolean isDir			= mm.isDir();
				
				//只保留文件夹和支持的文件格式
				if( isDir || ApplicationStone.getInstance().isSupportFileType_All(fileName))
				{
				}
				else
				{
					continue;
				}
				//只显示 文件夹
                if(!isDir)
                {
                    continue;
                }

				// Joins all parent ids with commas. For parents [a, b] the loop builds ",a,b" and
				// replaceFirst removes the leading comma, giving "a,b"; no parents gives "".
				String parentID = "";
				if(mm.getParents()!=null)
				{
					int size = mm.getParents().size();
					for (int i=0;i<size;i++) {
						parentID = parentID + "," +mm.getParents().get(i);
					}
					parentID = parentID.replaceFirst(",","");
				}
				//get root ID
				if(TextUtils.isEmpty(NetdiskGoogleDriveUtils.RootID))
				{
					NetdiskGoogleDriveUtils.RootID  = parentID;
				}

				// Assumes every item carries a modified time.
				long   fileDate			= mm.getModifiedTime().getTime();
				String fileDateShow 	= GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
				long   fileSize			= mm.getSize();
				String fileSizeShow 	= GCFileUtils.formatFileSize(fileSize);
				int    fileState		= 0;
				String fileType			= GCFileUtils.getFileExtensionNoPoint(fileName);
				String filePathDWGIcon1	= "";
				// Folders get state -1, so the long-click handler, which needs a state above 0,
				// selects no folder rows. Files take their state from NetdiskGoogleDriveUtils and
				// get a DWG icon only when the state is positive.
				if(isDir)
				{
					intFolderCount ++;
					fileState = -1;
				}
				else
				{
                    fileState = NetdiskGoogleDriveUtils.getGoogleDriveFileState(fileID,fileSize);
					String filePath = NetdiskGoogleDriveUtils.getCacheGoogleDriveFilePathOne(fileID);
					boolean boolSupport_Dwg = ApplicationStone.getInstance().isSupportFileType_Dwg(filePath);
					if(fileState >0 &&  boolSupport_Dwg)
					{
						filePathDWGIcon1 = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
					}else
					{
						filePathDWGIcon1 = "";
					}
				}

				//download path
				boolean boolDownload = false;
				String filePath = "";
				// The local path is kept only when a file with the same name exists in the app
				// download directory. The match is by name, not by Drive id.
				filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
				if(GCFileUtils.isFileExist(filePath))
				{
					filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
					boolDownload = true;
				}
				else
				{
					filePath = "";
				}
				//create file model
				FileModel_NetworkDisk m_FileModel_NetworkDisk = new FileModel_NetworkDisk();
				m_FileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_googledrive));
				String fileMD5 = "";
				if (mm.getMd5Checksum() != null)
				{
					fileMD5 = mm.getMd5Checksum();
				}
				m_FileModel_NetworkDisk.setFileMD5_Old(fileMD5);
				m_FileModel_NetworkDisk.setParentId(parentID);
				m_FileModel_NetworkDisk.setFileId(fileID);
				m_FileModel_NetworkDisk.setFileName(fileName);
				m_FileModel_NetworkDisk.setFileIcon(filePathDWGIcon1);
				m_FileModel_NetworkDisk.setFilePath(filePath);
				m_FileModel_NetworkDisk.setFileDate(fileDate);
				m_FileModel_NetworkDisk.setFileDateShow(fileDateShow);
				m_FileModel_NetworkDisk.setFileSize(fileSize);
				m_FileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
				m_FileModel_NetworkDisk.setFileState(fileState);
				m_FileModel_NetworkDisk.setFileType(fileType);
				m_FileModel_NetworkDisk.setDir(isDir);
				m_FileModel_NetworkDisk.setDownload(boolDownload);

				//add
				m_ListFileModel_NetworkDisks.add(m_FileModel_NetworkDisk);
			}

			// Sorts the rows by file name ascending before the adapter is refreshed.
			if(m_ListFileModel_NetworkDisks != null)
			{
				GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks,"fileName",true);
				//refresh
				m_NetworkFileModelsAdapter.clearSelect();
				m_NetworkFileModelsAdapter.notifyDataSetChanged();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Rebuilds the breadcrumb, then lists folderID in one of three ways. When logged in and
	 * online, it shows progress and requests the listing. When logged in but offline, it renders
	 * the cached listing. When not logged in, it starts sign-in.
	 */
	private void getGoogleDriveModel(String folderID)
	{
		loadFilePathData();
		try
		{
			// The counter advances on every call, even offline or when signed out, so any reply
			// still pending from an earlier request is discarded.
			final int requestId = ++listRequestId;
			if(boolLoggedIn)
			{
				//判断网络
				if(checkNetworkAvailable(true))
	    		{
					showDataLoadingProgress();
					// Wraps the shared handler so that a reply is forwarded only if no newer
					// listing has been requested since. Fast navigation can therefore never show
					// an older folder's contents.
					NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils( mContext, new Handler() {
						@Override
						public void handleMessage(Message msg)
						{
							// Replies to a superseded listing request are dropped.
							if (requestId == listRequestId)
							{
								handlerFragmentChild.handleMessage(msg);
							}
						}
					});
	       			netdiskGoogleDriveUtils.getFileList(folderID);
	    		}
				else
				{
					// The cache may hold nothing for this folder; formatGoogleDriveData turns a
					// null list into an empty one.
					listGoogleDriveFileModel = NetdiskGoogleDriveUtils.getCacheGoogleDriveDataToLocal(folderID);
					formatGoogleDriveData();
				}
			}
			else
			{
				signInWithGoogle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * RESULT_OK tells the caller to refresh its list. Closing goes through AppManager instead of
	 * calling finish() directly.
	 */
	private void goBackForResult(boolean boolRefresh) 
    {
    	if(boolRefresh)
		{
			setResult(RESULT_OK, null); //刷新列表
		}else
		{
			setResult(RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(this);
    }
	/**
	 * On a successful sign-in, posts the login event that onReceiveEvent in this class also
	 * handles, then loads an access token. When the token is ready, the current folder is listed.
	 */
	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) 
    {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) 
            {
                //通知我的 登录成功
                GCEventBusUtils.sendEvent(new EventBusData<>(5592405));
                //获取令牌Token
                NetdiskGoogleDriveUtils.loadGoogleToken(this,new NetdiskGoogleDriveUtils.TokenCallBackListener() 
                {
					@Override
					public void onTokenError(Exception e) 
					{
						// A recoverable auth error carries an intent for user consent, which is
						// started with request code 1002.
						if (e instanceof UserRecoverableAuthException) 
				        {
				            Intent intent = ((UserRecoverableAuthException) e).getIntent();
				            startActivityForResult(intent, 1002);
				        }						
					}
					@Override
					public void onTokenSet() 
					{
						getGoogleDriveModel(currentParentIds.get(0));					
					}			
                });
            }
            
        } catch (ApiException e) {
            // On a failed sign-in, only an error toast is shown and boolLoggedIn keeps its value.
            e.printStackTrace();
            GCToastUtils.showToastPublic(mContext.getString( R.string.toast_error));
        }
    }

	/**
	 * Dismisses the dialog only if one was created, and always stops the pull-to-refresh spinner.
	 */
	private void hideDataLoadingProgress()
	{
		try
		{
			if (mCustomDialogLoading != null)
			{
				mCustomDialogLoading.dismiss();
			}
			swipeRefreshLayout.setRefreshing(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Builds the header, list and buttons. The title depends on the mode, back cancels, and the
	 * right header button opens the new-folder dialog. Tapping a folder row enters it, long press
	 * toggles the selection of rows whose state is above 0, and pull-to-refresh is enabled only at
	 * the top of the list.
	 */
	private void initControl() 
	{
		try
		{
			showBaseHeader();
			//face_label
			if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload)))
				getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_googledrive));
			else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move)))
				getHeaderTextViewTitle().setText(fileOperationName);

			//left button
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new OnClickListener() 
	    	{
				@Override
				public void onClick(View v) 
				{
					goBackForResult(false);
				}
			});
			//right button
			hideHeaderButtonRight( false );
			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
			getHeaderButtonRight().setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					showDialogFolderAdd();
				}
			});
			
			//content
			listViewGoogleDriveFiles = (ListView)findViewById(R.id.listViewNetdiskFiles);
			m_NetworkFileModelsAdapter	= new NetworkFileModelsAdapter();
			listViewGoogleDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
			
			//item click
			listViewGoogleDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					if(m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size()<=position) return;
					boolean boolDir 		= m_ListFileModel_NetworkDisks.get(position).isDir();
					String	strFileID 		= m_ListFileModel_NetworkDisks.get(position).getFileId();
					String	strFileName 	= m_ListFileModel_NetworkDisks.get(position).getFileName();
					if(boolDir)
					{
						// Pushes the folder only if it is not already the current one, so the same
						// id is not stacked twice in a row.
						if(!currentParentIds.get(0).equalsIgnoreCase(strFileID))
						{
							currentParentIds.add(0, strFileID);
							currentParentName.put(strFileID, strFileName);
						}
						//reload
						getGoogleDriveModel(currentParentIds.get(0));
					}else
					{

					}
				}
			});
			//item long click
			listViewGoogleDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
					//check file state
					int downState = m_ListFileModel_NetworkDisks.get(position).getFileState();
					if(downState>0)
					{
						String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
						m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
					}
					return true;
				}
			});
			
			
			//pull refresh
			//SwipeRefreshLayout
			swipeRefreshLayout 	= GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
			// Disabled at start; the scroll listener below turns it on only while the first row is
			// visible, so a pull in mid-list scrolls instead of refreshing.
			swipeRefreshLayout.setEnabled(false);//default
			
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

				@Override
				public void onRefresh() 
				{
					swipeRefreshLayout.setRefreshing(true);
					getGoogleDriveModel(currentParentIds.get(0));
				}
			});
			//should refresh
			listViewGoogleDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					if(firstVisibleItem==0)
					{
						swipeRefreshLayout.setEnabled(true);
					}
					else
					{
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
	/**
	 * Confirm resets the matching index and starts the chain with progress shown; cancel closes
	 * with RESULT_CANCELED. Any other operation name shows progress but starts nothing.
	 */
	private OnClickListener fileOperateClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			if(v.getId()==R.id.buttonUploadOK)//confirm
			{
				showDataLoadingProgress();
				if(fileOperationName.equalsIgnoreCase( mContext.getString(R.string.upload)))
				{
					// Index and failure flag are reset for each batch, so an earlier attempt does
					// not affect this one.
					uploadIndex = 0;
					boolUploadFailed = false;
					uploadFileTask();
				}
				else if(fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move)))
				{
					moveIndex = 0;
					moveFileTask();
				}
			}else if(v.getId()==R.id.buttonUploadCancel)//close
			{
				goBackForResult(false);
			}
		}
	};
	
	//初始化 当前文件路径导航，根据当前文件夹路径名称 列表显示当前路径
	private void initFilePathView() 
	{
			try
			{
				listFilePathShow = new ArrayList<String>();
				
				mRecyclerView = (RecyclerView)findViewById(R.id.RecyclerViewFilePath);
				LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
				mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				mRecyclerView.setLayoutManager(mLayoutManager);
				//创建adapter
				mQuickAdapterRecyclerView =  new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item)
				{
					@Override
					protected void convert(BaseAdapterHelperRecyclerView helper, String item1)
					{
						if(helper.getPosition()==0)
						{
							helper.setText(R.id.textViewValue, FileUploadHuaweiDriveKitActivity.this.mContext.getString(R.string.networkdisk_googledrive));
							helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
						}
						else
						{
							helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item1));
							if(helper.getPosition()==listFilePathShow.size()-1)
							{
								helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
							}
							else
							{
								helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
							}
						}
					}
				};
				// Item Click事件
				mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener()
				{
					@Override
					public void onItemClick(View view, int position)
					{
						//document path jump to position
						int mm = currentParentIds.size() - position - 1;
						for (int i=0;i<mm;i++)
						{
							currentParentIds.remove(0);
						}
						getGoogleDriveModel(currentParentIds.get(0));
					}
				});
				// Item LongClick事件
				mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener()
				{
					@Override
					public boolean onItemLongClick(View view, int position)
					{
						return true;
					}
				});

				// Item TouchEvent事件
				mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent()
				{
					@Override
					public boolean onItemTouch(View view, int position, MotionEvent event)
					{
						switch (event.getAction())
						{
							case MotionEvent.ACTION_DOWN:
								ApplicationStone.getInstance().onChildViewTouchScoll = true;
								GCLogUtils.d( "child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
							case MotionEvent.ACTION_MOVE:
								GCLogUtils.d( "child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
							case MotionEvent.ACTION_UP:
								ApplicationStone.getInstance().onChildViewTouchScoll = false;
								GCLogUtils.d( "child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
								break;
						}
						return false;  // true 拦截事件
					}
				});
				mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
				// Starts empty; loadFilePathData fills the crumbs on every listing.
				mQuickAdapterRecyclerView.addAll(listFilePathShow);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	/**
	 * Rebuilds the crumbs from the stack. The stack holds the current folder first, so inserting
	 * each name at index 0 reverses it: [c, b, ""] becomes [drive label, name of b, name of c].
	 * The view then scrolls to the last crumb.
	 */
	private void loadFilePathData()
	{
		try
		{
			if (listFilePathShow == null) {
				listFilePathShow = new ArrayList<>();
			}
			listFilePathShow.clear();

			for (String parentId : currentParentIds) {
				listFilePathShow.add(0, currentParentName.get(parentId));
			}

			if (listFilePathShow != null && listFilePathShow.size() > 0)
			{
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);//position select last
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Moves listOperationDatas[moveIndex] into the current folder, and the reply (150 or 405)
	 * advances the index and calls this again. Once the index passes the end, or the list is null
	 * or empty, it hides progress, shows a success toast and closes with RESULT_OK.
	 */
	private void moveFileTask()
	{
		try
		{
			// On cancel the chain stops and the activity stays open.
			if (boolCancelLoading)
			{
				return;
			}
			if(listOperationDatas!=null && listOperationDatas.size()>0 && listOperationDatas.size()>moveIndex && moveIndex >= 0)
			{
				NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils( mContext, handlerFragmentChild);
				netdiskGoogleDriveUtils.getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
			}
			else
			{
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				goBackForResult(true);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clears the cancel flag so a new chain can run. The non-cancelable dialog is built once and
	 * reused, and its own cancel button both hides it and sets the flag.
	 */
	private void showDataLoadingProgress()
	{
		try
		{
			boolCancelLoading = false;
			if (mCustomDialogLoading == null){
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder( mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						hideDataLoadingProgress();
						boolCancelLoading = true;					
					}
				});
			}
			mCustomDialogLoading.show();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for a folder name and creates it in the current folder. The reply goes to
	 * handlerFragmentChild, and on success the folder is relisted.
	 */
	private void showDialogFolderAdd()
	{
		try
		{
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			builder.setTitle(mContext.getResources().getString( R.string.folder_add  ))
			.setPositiveButton(getResources().getString( R.string.ok  ),new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) 
				{
					//数据分析友盟
			       	JNIMethodCall.setUmengDataAnalysis( "CALL_NEWFOLDER");
			       	
					// The name is trimmed. An empty name, or one that matches a listed folder
					// ignoring case, shows a toast and returns before dismiss, so the dialog stays
					// open for another try.
					String str = builder.getEditText().getText().toString().trim();
					if (TextUtils.isEmpty( str )) 
					{
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));					
						return ;
					}
					else
					{
						boolean boolHas = false;
						for (FileModel_NetworkDisk mm : m_ListFileModel_NetworkDisks)
						{
							//only check dir
							if(mm.isDir()  
									&& mm.getFileName().equalsIgnoreCase( str))
							{
								boolHas = true;
								break;
							}
						}
						if(boolHas){
							GCToastUtils.showToastPublicBottom(getString( R.string.toast_fileexist));
							return;
						}
					}
		       		showDataLoadingProgress();
					NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils( mContext, handlerFragmentChild);
	       			netdiskGoogleDriveUtils.getCreteFolder( currentParentIds.get(0),str);
	       			dialog.dismiss();
				}
			}).setNegativeButton(getResources().getString( R.string.cad_cancel  ),new android.content.DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog,int which) {				
					dialog.dismiss();
				}
			}).create().showDialog(builder);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the drive.file scope and the email address. The result comes back through
	 * onActivityResult with code 1001, and nothing happens when the network check fails.
	 */
	private void signInWithGoogle()
	{
		//判断网络
		if(checkNetworkAvailable(true))
		{
			GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
	                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
	                .requestEmail()
	                .build();
			Intent intent = GoogleSignIn.getClient(this,signInOptions).getSignInIntent();
			startActivityForResult(intent, 1001);
		}
	}

	//------------------------上传文件功能-------------------------
	private int uploadIndex = -1;
	private boolean boolUploadFailed = false;
	private int moveIndex = -1;
	/**
	 * Uploads filePathArray[uploadIndex] into the current folder, and the handler chains to the
	 * next one. Paths whose file no longer exists are skipped at once. Past the end, or with no
	 * paths at all, the batch counts as done and the activity closes, with RESULT_OK only when no
	 * upload failed. If the network check fails, nothing is sent and the activity stays open.
	 */
	private void uploadFileTask()
	{
		try
		{
			// On cancel the chain stops and the activity stays open.
			if (boolCancelLoading)
			{
				return;
			}
			//judge Network
			if(checkNetworkAvailable(true))
         	{
				//upload to
				if(filePathArray!=null && filePathArray.length>0 && filePathArray.length>uploadIndex && uploadIndex >= 0)
				{
					File file = new File(filePathArray[uploadIndex]);
					if(file.exists())
					{
						NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils( mContext, handlerFragmentChild);
						// The reply is 120 on success or 402 on failure, and both advance to the
						// next path.
						netdiskGoogleDriveUtils.getFileUpload(currentParentIds.get(0), file);
					}
					else
					{
						uploadIndex ++;
						uploadFileTask();
					}
				}
				else
				{
					hideDataLoadingProgress();
					if (!boolUploadFailed) {
						GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
					}
					goBackForResult(!boolUploadFailed);
				}
         	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	/**
	 * Handles the login event posted by handleSignInResult: it re-reads the stored login state and
	 * lists the current folder if logged in.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventData) 
	{
		if (eventData.getCode() == 5592405)//登录成功
        {
			boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        	if(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin())
        	{
        		getGoogleDriveModel(currentParentIds.get(0));
        	}
        }
	}

	/**
	 * Only the sign-in result (1001) is handled here and passed to handleSignInResult.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) 
        {
            case 1001://Google Drive登录
            	Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
                break;
        }
	}	

	/**
	 * The order matters: the extras must be read before initControl, which uses fileOperationName.
	 * The root entry must be pushed before initFilePathView and the first listing, because both
	 * read the stack.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentLayout( R.layout.activity_file_upload_netdisk);
        
        mContext = this;
        Intent intent = getIntent();
        fileOperationName = intent.getStringExtra(FILE_OPERATION_TYPE);
		if(intent.hasExtra("filePathArray"))
		{
			filePathArray = intent.getStringArrayExtra( "filePathArray" );
		}

		if(fileOperationName.equalsIgnoreCase( mContext.getString(R.string.upload)))
		{
			JNIMethodCall.setUmengDataAnalysis( "OPEN_UPLOAD");
		}
		else if(fileOperationName.equalsIgnoreCase( mContext.getString(R.string.move)))
		{
			JNIMethodCall.setUmengDataAnalysis( "OPEN_MOVE");
		}

		if(intent.hasExtra("listOperationDatas"))
		{
			listOperationDatas = (List<FileModel_NetworkDisk>)intent.getSerializableExtra( "listOperationDatas" ) ;
		}
		else
		{
			listOperationDatas = null;
		}
		// The root folder is represented by the empty id "".
		currentParentIds.add(0,"");
        currentParentName.put("",mContext.getString( R.string.networkdisk_googledrive));

		initControl();
		initFilePathView();
        //判断是否已经登录Google Drive
    	boolLoggedIn = NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin();
        if(boolLoggedIn)
    	{
    		getGoogleDriveModel( currentParentIds.get(0));
    	}
    	else
    	{
    		signInWithGoogle();
    	}
    }
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause( this );
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume( this );
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * List adapter over m_ListFileModel_NetworkDisks. Selections are kept as position strings
	 * alongside the matching local paths, and getItem returns the position itself, not a row
	 * model.
	 */
	public class NetworkFileModelsAdapter extends BaseAdapter
	{	
		private final List<String> 	selectPosition			= new ArrayList<String>();
		private final List<String> 	selectFilePath			= new ArrayList<String>();
		
		@Override
		public int getCount() {
			if(m_ListFileModel_NetworkDisks!=null) 
			{
				return m_ListFileModel_NetworkDisks.size();
			}else 
			{
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Positions are stored as strings, so the lookup converts the int first.
		 */
		public boolean checkSelectPosition(int position)
		{
			if(selectPosition!=null && !selectPosition.isEmpty())
			{
				String mm = String.valueOf( position );
				return selectPosition.contains(mm);
			}else 
			{
				return false;
			}
		}
		
		/**
		 * Toggles the selection of position and its path after a bounds check, then redraws the
		 * list.
		 */
		public void setSelectPosition(int position,String filePath)
		{
			try
			{
				if(m_ListFileModel_NetworkDisks.size()>0 && m_ListFileModel_NetworkDisks.size()>position && position>=0 )
				{
					String mm = String.valueOf( position );
					if(selectPosition.contains( mm ))
					{
						selectPosition.remove( mm );
						selectFilePath.remove(filePath);
					}else
					{
						selectPosition.add( mm );
						selectFilePath.add(filePath);
					}
					Collections.reverse(selectPosition);
					Collections.reverse(selectFilePath);
					notifyDataSetChanged();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		public void clearSelect()
		{
			selectFilePath.clear();
			selectPosition.clear();
		}
		@SuppressWarnings("unused")
		public List<String> getSelectPosition()
		{
			return selectPosition;
		}
		@SuppressWarnings("unused")
		public List<String> getSelectFilePath()
		{
			return selectFilePath;
		}

		/**
		 * Reuses row views through the view holder. Icons are chosen by type for downloaded rows,
		 * a folder icon for folders, and a network icon for all other rows. The checkbox position
		 * is taken from a tag that is reset on every bind, so a recycled row toggles the row it
		 * shows now.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			try
			{
				ViewHolder viewHolder;
				if(convertView==null)
				{
					convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
					viewHolder = new ViewHolder();
					
					viewHolder.checkBoxFileSelect	= (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);//选择按钮
					viewHolder.imageViewFileIcon	= (ImageView) convertView.findViewById(R.id.imageViewFileIcon);//图标
					viewHolder.textViewFileName	= (TextView) convertView.findViewById(R.id.textViewFileName);//名字
					viewHolder.textViewFileDate	= (TextView) convertView.findViewById(R.id.textViewFileDate);//修改日期
					viewHolder.textViewFileSize	= (TextView) convertView.findViewById(R.id.textViewFileSize);//文件大小
					viewHolder.imageViewFileState	= (ImageView) convertView.findViewById(R.id.imageViewFileState);//下载状态
					
					//点击事件
					OnClickListener listener = new OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							// Reads the row index from the tag set in getView, not from the
							// captured position, because the listener is created once and stays
							// with the recycled view.
							if(v==viewHolder.checkBoxFileSelect)
							{
								int mp = Integer.parseInt( v.getTag().toString() );
								String filePath = m_ListFileModel_NetworkDisks.get(mp).getFilePath();
								setSelectPosition(mp,filePath);
							}
						}
					};    	
					//添加事件
					viewHolder.checkBoxFileSelect.setOnClickListener( listener);
					convertView.setTag(viewHolder);
				}else
				{
					viewHolder = (ViewHolder) convertView.getTag();
				}
				
				String filePath      	=m_ListFileModel_NetworkDisks.get(position).getFilePath();
				String fileIcon      	=m_ListFileModel_NetworkDisks.get(position).getFileIcon();
				String fileName 	 	=m_ListFileModel_NetworkDisks.get(position).getFileName();
				String fileDateShow 	=m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
				String fileSizeShow 	=m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
				int    fileDownloadState=m_ListFileModel_NetworkDisks.get(position).getFileState();
				boolean   boolDownload		=m_ListFileModel_NetworkDisks.get(position).isDownload();
				boolean   boolDir			=m_ListFileModel_NetworkDisks.get(position).isDir();
				
				if(boolDownload)
				{
					String fileType	=GCFileUtils.getFileExtensionNoPoint( TextUtils.isEmpty(filePath)?(ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName):filePath );
					// DWG rows load the cached icon path, with the type's default resource as
					// placeholder and error image.
					if(ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) && !boolDir)
					{
						int mm = GCFileUtils.getFileIcon(boolDir, fileName);
						BaseActivity.defaultLoadImage2View( mContext ,fileIcon, viewHolder.imageViewFileIcon, mm, mm );
					}
					else if(ApplicationStone.getInstance().isSupportFileType_Font(fileName))
					{
						viewHolder.imageViewFileIcon.setImageResource( R.drawable.file_icon_font );
					}
					else if(fileType.equalsIgnoreCase( "pdf" ))
					{
						viewHolder.imageViewFileIcon.setImageResource( R.drawable.file_icon_pdf );
					}
					else if(fileType.equalsIgnoreCase( "png" ) || fileType.equalsIgnoreCase( "jpg" ) || fileType.equalsIgnoreCase( "bmp" ))
					{
						viewHolder.imageViewFileIcon.setImageResource( R.drawable.file_icon_jpg );
					}
					else
					{
						
					}
				}
				else if(boolDir)
				{
					viewHolder.imageViewFileIcon.setImageResource( R.drawable.file_icon_folder );
				}
				else
				{
					viewHolder.imageViewFileIcon.setImageResource( R.drawable.netdisk_state_network );
				}

				viewHolder.checkBoxFileSelect.setTag(position);
				// A recycled view may still be checked from an earlier row, so the box is cleared
				// before the selection is applied.
				viewHolder.checkBoxFileSelect.setChecked(false);
				//set select
				if(checkSelectPosition(position))
				{
					viewHolder.checkBoxFileSelect.setChecked(true);
				}
				
				viewHolder.textViewFileName.setText(fileName);
				viewHolder.textViewFileDate.setText(fileDateShow);
				viewHolder.textViewFileSize.setText(fileSizeShow );
				
				// The state icon is made visible again before the folder check, because a recycled
				// folder row had it hidden.
				viewHolder.imageViewFileState.setVisibility( View.VISIBLE );
				viewHolder.imageViewFileState.setTag( position);
				
				//if dir -- hide
				if(boolDir)
				{
					viewHolder.textViewFileSize.setVisibility( View.GONE );
					viewHolder.imageViewFileState.setVisibility( View.GONE );
				}
				convertView.setTag(viewHolder);
			} catch (Exception e) {
				e.printStackTrace();
			}						
			return convertView;
		}

		private class ViewHolder{
			public CheckBox			checkBoxFileSelect;
			public ImageView		imageViewFileIcon;
			public TextView			textViewFileName;
			public TextView			textViewFileDate;
			public TextView			textViewFileSize;
			public ImageView		imageViewFileState;
		}
	}
}
