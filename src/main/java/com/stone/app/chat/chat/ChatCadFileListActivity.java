/*
 * Lists the folders and CAD files shared in one chat, one folder level at a time, and downloads,
 * opens, syncs, shares, deletes or uploads them. Each server or worker-thread result is posted as
 * a numbered message to handlerFragmentChild, whose switch runs the next step on the main thread.
 * Folders come first (200/210), then files (220/230), then formatMyCloudData builds the rows off
 * the main thread and posts them back (100). Per-user SharedPreferences hold each folder's raw
 * listing and, per file, a baseline of its local path, MD5 and version counter;
 * getMyCloudFileState compares a local copy with that baseline and the server's counter to give
 * the state code that picks download, open, upload or conflict handling. Syncs run one file at a
 * time from syncListFileModel_NetworkDisks, and the folder stack currentParentIds, with the open
 * folder at index 0, scopes every request and cache key.
 */
package com.stone.app.chat.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lxj.xpopup.XPopup;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.chat.popupwindow.ChatChooseFileBottomDialog;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailMyCloudActivity;
import com.stone.app.ui.activity.FileSearchMyCloudActivity;
import com.stone.app.ui.activity.FileSelectActivity;
import com.stone.app.ui.activity.FileUploadMyCloudActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.event.ChatEvent;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTFriendEntity;
import com.tencent.qcloud.tim.uikit.objectbox.entity.LTGroupInfoEntity;
import com.tencent.qcloud.tim.uikit.repository.LocalRepository;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.request.UriRequest;

/**
 * Works in three modes set by intent extras. Browsing opens files in the chat. Select mode
 * ("isSelectFile") joins the picked file to the conversation. Change mode ("isChangeFile") returns
 * the picked file to the caller as the "fileModel" extra with RESULT_OK. The mode flags are read
 * once in initView, and the handler, the click listeners and syncFileTask all branch on them.
 */
public class ChatCadFileListActivity extends BaseActivity {
	/**
	 * Set to this in onCreate before anything else runs. The anonymous callbacks below use it for
	 * resources, dialogs and LTManager calls.
	 */
	private Context mContext;
	
	private ImageView imageViewFolderAdd;
	private ImageView imageViewFileSearch;
	private ImageView imageViewFileShowMode;
	
	private TextView textViewFileSort;
	private TextView textViewFileFilter;
	
	private View viewOperationToolBarTop;
	
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private SwipeRefreshLayout swipeRefreshLayoutGrid;
	
	/**
	 * Chooses which of the two views is shown. setDataAdapter reads it to swap the visible refresh
	 * layout, hideDataLoadingProgress stops only that view's spinner, and HelperHolderView picks
	 * icon backgrounds from it.
	 */
	private boolean isGridView = false;
	private ListView appDataShow_ListView;
	private GridView appDataShow_GridView;
	
	/**
	 * Rebuilt on every list/grid switch and always points at the adapter of the visible view.
	 * filterFileModelsShow and sortFileModelsShow push their results through its replaceAll.
	 */
	private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
	/**
	 * Raw entries of the open folder as the server or cache gave them. Message 200 replaces it
	 * with the folders, 220 appends the files, and formatMyCloudData converts it into rows.
	 */
	private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
	/**
	 * The rows on screen, in adapter order. Click and long-click positions and the state-icon tag
	 * index straight into it, so any reorder or filter must be applied here and pushed to
	 * mQuickAdapter together.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
	private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
	/**
	 * Every row of the open folder before type filtering. filterFileModelsShow picks from it, and
	 * the new-folder dialog checks it for duplicate names.
	 */
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
	
	private CustomDialogProgressLoading mCustomDialogLoading;
	private CustomDialogProgressTask mCustomDialogProgressTask;
	
	private PopupWindowsFileFilter mPopupWindowsFileFilter;
	private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
	
	private RecyclerView mRecyclerView;
	private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
	
	/**
	 * Folder stack with the open folder at index 0 and the chat root "0" at the end. Drilling in
	 * inserts at 0, and the breadcrumb removes from 0. Listing, upload and copy requests and the
	 * list cache key all use get(0).
	 */
	private List<String> currentParentIds = new ArrayList<String>();
	/**
	 * Display name per folder id, used for the breadcrumb labels and the detail path. The root "0"
	 * maps to the chat_cooperation string.
	 */
	private Map<String, String> currentParentName = new HashMap<String, String>();
	/**
	 * Per-user chat download root, set in loadCloudInfo. A downloaded file lives at
	 * <root>/<fileId>/<fileName>, the layout that getMyCloudFileState and getDrawingDownload both
	 * rely on.
	 */
	private String FOLDERDOWNLOAD_PATH = "";

	/**
	 * Returns true so that this screen takes part in the base class's event delivery, which
	 * onReceiveEvent overrides.
	 */
	@Override
	protected boolean isRegisterEventBus(){
		return true;
	}
	
	//页面是否处于停止状态
	private boolean mIsStoped = false;
	//是否取消了获取云端列表操作
	private boolean boolCancelLoading = false;
	
	/**
	 * Every asynchronous step reports here so that its UI work and next call run on the main
	 * thread. The codes are: 77 first load; 100 rows ready; 200/210 folders fetched or not;
	 * 220/230 files fetched or not; 300/301 a file is ready for sync or for opening; 310 download
	 * failed; 400/401 upload done for sync or for opening; 410 an upload, check or copy failed;
	 * 800/801 file rename; 900/901 one delete step; 1000/1001 folder create or rename; 1100/1101
	 * note sync steps.
	 */
	public Handler handlerFragmentChild = new Handler(Looper.getMainLooper()) {  
		@Override  
		public void handleMessage(Message msg){
			switch(msg.what){
				// Posted 50 ms after onCreate, so the first load starts after initView, the
				// breadcrumb and the adapter exist.
				case 77:{
					loadCloudInfo();
					break;
				}
				case 100:{
					try {
						//网盘列表数据源
						List<FileModel_NetworkDisk> listData = new ArrayList<FileModel_NetworkDisk>();
						if(msg.obj != null){
							listData = (List<FileModel_NetworkDisk>) msg.obj;
						}
						if (listData == null) {
							listData = new ArrayList<FileModel_NetworkDisk>();
						}
						// Both the shown list and the unfiltered list point at the same new list.
						// The filter then either keeps it or narrows it, and the sort orders
						// whatever is shown.
						m_ListFileModel_NetworkDisks = listData;
						m_ListFileModel_NetworkDisksFilterAll = listData;
						filterFileModelsShow(strSelectFilter);
						sortFileModelsShow();
					}catch (Exception e){
						e.printStackTrace();
					}
					// Runs even if filtering or sorting threw, so the loading dialog and pull
					// spinner still close.
					hideDataLoadingProgress();
					break;
				}
				// Folder result of getFolderList. The folders become the working list and are
				// cached at once under "ListData_"+userId+folderId+relationId. For example, folder
				// "0" in chat "88" uses the key suffix "088". getDrawingList is then asked for the
				// files.
				case 200:{
					//最新服务器端的数据
					m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
					if (msg.obj != null) {
						m_ListMyCloudFiles = (List<MyCloudFile>) msg.obj;
					}
					//将所有数据缓存到本地
					setCacheMyCloudDataToLocal(currentParentIds.get(0)+mRelationId, m_ListMyCloudFiles);
					getDrawingList();
					break;
				}
				// The folder request failed or was refused. The working list starts empty and
				// files are still requested, so a folder fetch failure alone does not leave the
				// screen blank.
				case 210:{
					m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
					getDrawingList();
					break;
				}
				// Files of the open folder are appended after its folders and marked as files, so
				// formatMyCloudData sends them down the file branch. The cache is rewritten with
				// folders plus files, which is what the offline path in getChatFileModels reads
				// back.
				case 220:{
					//局部更新服务器端的数据
					if (m_ListMyCloudFiles == null) {
						m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
					}
					if (msg.obj != null) {
						List<MyCloudFile> listNewLocalModels = (List<MyCloudFile>) msg.obj;
						if(!listNewLocalModels.isEmpty()){
							for(MyCloudFile obj : listNewLocalModels){
								obj.setDir(false);
							}
							m_ListMyCloudFiles.addAll(listNewLocalModels);
						}
					}
					//将所有数据缓存到本地
					setCacheMyCloudDataToLocal(currentParentIds.get(0)+mRelationId, m_ListMyCloudFiles);
					formatMyCloudData();
					break;
				}
				// The file request failed. Whatever the working list holds, for instance only the
				// folders from 200, is shown.
				case 230:{
					hideDataLoadingProgress();
					//显示本地云盘列表
					formatMyCloudData();
					break;
				}
				// A download or copy finished outside the open-file path. During a sync the queue
				// moves on to the next file; otherwise the rows are rebuilt so the new state icons
				// appear.
				case 300:{
					try {
						hideDataLoadingProgress();hideProgressTask();
						if(boolSyncTaskRunning) {
							syncFileTask(false);
						}else {
							formatMyCloudData();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					
					break;
				}
				// A file is ready to open. Rows are rebuilt first so that its state is current.
				// The mode then decides: select or pending join goes through joinGroupChatFile,
				// change mode returns the model and finishes, and browsing records it as recent
				// and opens it in the chat.
				case 301:{
					try {
						hideDataLoadingProgress();hideProgressTask();
						formatMyCloudData();
						//打开DWG
						if(msg.obj instanceof FileModel_NetworkDisk){
							FileModel_NetworkDisk obj = (FileModel_NetworkDisk) msg.obj;
							if(mIsSelectFile || mHasChatFileNeedJoin){
								//选择文件，确保文件存在
								joinGroupChatFile(obj);
							}else if(mIsChangeFile){
								Intent data = new Intent();
								data.putExtra("fileModel", obj);
								setResult(Activity.RESULT_OK, data);
								AppManager.getInstance().finishActivity(ChatCadFileListActivity.this);
							}else {
								//在本地打开DWG
								ApplicationStone.getInstance().setRecentOpenFile(obj);
								LTManager.getInstance().openFileByChat(mContext,obj.getFileId(),obj.getFilePath(),getChatInfo(),false);
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					
					break;
				}
				// Download failure. During a sync the queue continues with the next file, so one
				// failed download does not stop the rest.
				case 310:{
					hideDataLoadingProgress();
					hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
					if(boolSyncTaskRunning) {
						syncFileTask(false);
					}
					break;
				}
				// Upload finished during a sync or single upload. The queue continues, or, with no
				// sync running (as after copyFile), the open folder is fetched again.
				case 400:{
					hideDataLoadingProgress();hideProgressTask();
					
					if(boolSyncTaskRunning) {
						syncFileTask(false);
					}else {
						//重新获取列表信息
						getChatFileModels();
					}
					break;
				}
				// Upload finished on the way to opening the file. The same three mode branches as
				// 301 follow, without rebuilding the rows.
				case 401:{
					hideDataLoadingProgress();hideProgressTask();
					//打开DWG
					if(msg.obj instanceof FileModel_NetworkDisk){
						FileModel_NetworkDisk obj = (FileModel_NetworkDisk) msg.obj;
						if(mIsSelectFile || mHasChatFileNeedJoin){
							//选择文件，确保文件存在
							joinGroupChatFile(obj);
						}else if(mIsChangeFile){
							Intent data = new Intent();
							data.putExtra("fileModel", obj);
							setResult(Activity.RESULT_OK, data);
							AppManager.getInstance().finishActivity(ChatCadFileListActivity.this);
						}else {
							//在本地打开DWG文件
							ApplicationStone.getInstance().setRecentOpenFile(obj);
							LTManager.getInstance().openFileByChat(mContext,obj.getFileId(),obj.getFilePath(),getChatInfo(),false);
						}
					}
					break;
				}
				// Posted by copyFile, getDrawingUploadCheck and getDrawingUpload1 on failure. A
				// running sync moves on to the next file after the toast.
				case 410:{
					hideDataLoadingProgress();hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					if(boolSyncTaskRunning) {
						syncFileTask(false);
					}
					break;
				}
				case 411:{
					hideDataLoadingProgress();hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					if(boolSyncTaskRunning) {
						syncFileTask(false);
					}
					break;
				}
				case 412:{
					hideDataLoadingProgress();hideProgressTask();
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					if(boolSyncTaskRunning) {
						syncFileTask(false);
					}
					break;
				}
				// A file rename succeeded, and the open folder is reloaded from the server.
				case 800:{
					//重新获取列表，刷新界面
					hideDataLoadingProgress();hideProgressTask();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getFolderList();
					break;
				}
				case 801:{
					hideDataLoadingProgress();hideProgressTask();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					break;
				}
				// One entry was deleted. The index advances and the task is called again with
				// null, so its list is rebuilt from the selected rows. Once the index passes the
				// end, the task shows success and reloads.
				case 900:{
					//继续删除下一个
					hideDataLoadingProgress();hideProgressTask();
					deleteIndex++;
					deleteNetworkFilesTask(null);
					break;
				}
				// Like 900, but after a failed entry: the remaining entries are still attempted,
				// and an error toast is added.
				case 901:{
					//继续删除下一个，并提示错误
					hideDataLoadingProgress();hideProgressTask();
					deleteIndex++;
					deleteNetworkFilesTask(null);
					GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
					break;
				}
				// Folder created or renamed on the server; the folder list is fetched again.
				case 1000:{
					//重新获取列表，刷新界面
					hideDataLoadingProgress();hideProgressTask();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
					getFolderList();
					break;
				}
				case 1001:{
					hideDataLoadingProgress();hideProgressTask();
					GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
					break;
				}
				//图元下载完成后上传图元
				case 1100:{
					try {
						if(msg.obj instanceof FileModel_NetworkDisk){
							uploadNoteInfo((FileModel_NetworkDisk) msg.obj);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					
					break;
				}
				//图元同步结束
				case 1101:{
					if(boolSyncTaskRunning) {
						syncFileTask(false);
					}else {
						
						//获取网盘列表信息
						getFolderList();
					}
					break;
				}
	        }
	    }
	};
	/**
	 * -----------------------------------------------------------------------
	 * 文件操作相关方法
	 * -----------------------------------------------------------------------
	 */
	private String strSelectFilter = "";
	private String strSelectSort = "";
	/**
	 * Field name handed to GCFileUtils.sortFileModel_NetworkDiskList: "fileDate", "fileName",
	 * "fileSize" or "fileType".
	 */
	private String strSortValue = "fileDate";
	/**
	 * Flipped each time any sort option is picked, so picking the same option twice reverses the
	 * order.
	 */
	private boolean boolSortAsc = false;
	
	//主要用来获取关联的ID和类型
	private String mRelationId = "0";
	private String mThirdGroupId = "";
	/**
	 * 1 for a one-to-one chat and 2 for a group (the intent default). Requests, the composite
	 * group id and the chat name all branch on it.
	 */
	private int mRelationType;
	/**
	 * Set in select mode, where the header shows the "enter directly" button and a chosen file is
	 * joined to the chat instead of opened.
	 */
	private boolean mIsSelectFile;
	//需要先加入聊天文件
	private boolean mHasChatFileNeedJoin;
	/**
	 * In change mode the picked file goes back to the caller. The toolbar, state icons and detail
	 * buttons are hidden.
	 */
	private boolean mIsChangeFile;
	/**
	 * Read only in change mode, where it decides whether the transfer dialog offers a cancel
	 * button.
	 */
	private boolean mIsAutonomy;
	//当前聊天传过来的文件id
	private String mCurrentChatFileId = "";
	
	/**
	 * Shared by the list and grid views. The position is checked against the shown list first,
	 * because a tap can arrive while a reload has just replaced it. A folder is pushed onto the
	 * stack and listed. A file in a group chat first checks membership; otherwise the server is
	 * asked for the file's newest info.
	 */
	private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	try {
            	if(m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
            			|| m_ListFileModel_NetworkDisks.size() <= position){return;}
            	
            	int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
            	boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
            	String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
            	final String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
            	String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
            
            	if(isDir){
            		//文件夹列表
            		if(!currentParentIds.get(0).equalsIgnoreCase(strFileId)){
            			currentParentIds.add(0,strFileId);
            			currentParentName.put(strFileId, strFileName);
            		}
            		//获取网盘文件模型，更新页面
            		getChatFileModels();
            	}else{
            		if(mRelationType == 2){
            			checkUserExistGroup(fileState,strFileId,strFilePath,getGroupId(),getChatGroupName(mRelationId,mRelationType),mRelationType,position);
            		}else {
            			getChatDrawingInfo(fileState,strFileId,strFilePath,getGroupId(),mRelationType,position);
            		}
            	}
        		
        	} catch (Exception e) {
				e.printStackTrace();
			}
        }
	};
	
	/**
	 * The operations menu is offered only while browsing and online. Returning true in every case
	 * keeps the long press from also being delivered as a normal tap.
	 */
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        	try {
        		if(m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
            			|| m_ListFileModel_NetworkDisks.size() <= position){return true;}
        		
            	if(!mIsSelectFile && !mIsChangeFile){
            		if(checkNetworkAvailable(true)){
            			showDialogOperatioMenus_Share(position);
            		}
            	}
        	} catch (Exception e) {
				e.printStackTrace();
			}
            return true;
        }
    };

	/**
	 * Result above 0 means the user is a member, and the file info is fetched. Exactly 0 gives the
	 * "not a member" tip naming the group. Any other value is treated as a dismissed group.
	 * Confirming either tip closes the screen; a request failure only shows a connection toast.
	 */
	private void checkUserExistGroup(final int fileState, final String strFileId, final String strFilePath, final String chatGroupId,final String groupName,final int type,final int position){
		showLoadingProgressPublic();
		LTManager.getInstance().checkUserExistGroup(chatGroupId, new LTManager.LTResponseCallback<Integer>() {
			@Override
			public void onFailed() {
				hideLoadingProgressPublic();
				GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_connect_no));
			}

			@Override
			public void onSuccess(Integer result) {
				hideLoadingProgressPublic();
				if(result > 0){
					getChatDrawingInfo(fileState,strFileId,strFilePath,chatGroupId,type,position);
				}else{
					String strTips ;
					if(result == 0){
						strTips = String.format(getResources().getString(R.string.chat_not_member_unable_dwg),groupName) ;
					}else {
						strTips = getResources().getString(R.string.chat_group_dismiss_unable_dwg) ;
					}
					//显示用户不在群或群解散提示
					MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_tips),strTips,getResources().getString(R.string.ok),false);  
					m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){  
						@Override  
						public void dialogPositiveListener(View view, DialogInterface dialog, int which){  
							dialog.dismiss();
							AppManager.getInstance().finishActivity(ChatCadFileListActivity.this);
						}  
						@Override  
						public void dialogNegativeListener(View view, DialogInterface dialog, int which){  
							dialog.dismiss();
						}  
					});  
					m_MikyouCommonDialog_Current.showDialog();
				}
			}
		});
	}

	/**
	 * For a one-to-one chat the composite id "a@b" is reduced to the other user's id. For example,
	 * with user 7, "12@7" gives first id "12", not the user, so "12" is kept; "7@3" gives first id
	 * "7", which is the user, so "3" is kept. A group id has no "@" and passes unchanged.
	 */
	private void getChatDrawingInfo(final int fileState, String strFileId, final String strFilePath,String groupId,int type,int position){
		if(type == 1){
			if(groupId.contains("@")){
				//单聊
				int at = groupId.indexOf("@");
				String firstId = groupId.substring(0, at);
				groupId = firstId.equals(AppSharedPreferences.getInstance().getUserId()) ? groupId.substring(at + 1) : firstId;
			}
		}
		showLoadingProgressPublic();
		// The drawing's newest info decides its state before it is handled as the list's files
		// are (download, sync or open); a drawing deleted meanwhile is reported and the list
		// reloads.
		NewBaseAPI.getDrawingInfoNew(strFileId, groupId, type, new xUtilsCallBackCommon<String>(){
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();
				// The position refers to the list at tap time, so a response arriving after the
				// activity closes or after the list shrank is dropped.
				if(isFinishing() || m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.size() <= position){
					return;
				}
				try {
					FileModel_NetworkDisk model = m_ListFileModel_NetworkDisks.get(position);
					PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
					if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
						MyCloudFile cloudFile = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), MyCloudFile.class);
						if(cloudFile != null){
							// A missing counter becomes "0", the same default formatMyCloudData
							// uses, so the state check compares like with like.
							String mycounter = TextUtils.isEmpty(cloudFile.getMcounter()) ? "0" : cloudFile.getMcounter();
							model.setRefid(cloudFile.getRefid() == null ? "" : cloudFile.getRefid());
							model.setMcounter(mycounter);
							model.setNoteCount(cloudFile.getNoteCount());
							model.setNoteChangeCount(cloudFile.getNoteChangeCount());
							// The state is recomputed from the newest counter and note change
							// count, so a change made by someone else since the list loaded still
							// triggers a download prompt.
							model.setFileState(getMyCloudFileState(model.getFileId(), model.getRefid(), model.getFileName(), mycounter, cloudFile.getNoteChangeCount()));
						}
						openChatDrawing(model);
					}else if(publicResponseJSON != null && publicResponseJSON.isFileDelete()){
						GCToastUtils.showToastPublic(getResources().getString(R.string.chat_dwg_already_delete));
						getChatFileModels();
					}else if(publicResponseJSON != null && publicResponseJSON.isReLogin()){
						clearLoginInfo();
					}else if(publicResponseJSON != null){
						AppException.handleAccountException(mContext, publicResponseJSON);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideLoadingProgressPublic();
				GCToastUtils.showToastPublic(getResources().getString(R.string.app_exception_connect_no));
			}
		});
	}

	/**
	 * A tapped drawing by its state: not downloaded (0) downloads, in sync (1, 2, 11, 21) opens
	 * or, in select and change mode, goes through the sync that hands it on; newer on the server
	 * or changed on both sides (3, 31, 4, 41) asks to sync first.
	 */
	private void openChatDrawing(FileModel_NetworkDisk model){
		switch (model.getFileState()) {
			case 0:
				showDialogState1(true, model);
				break;
			case 1:
			case 2:
				showDialogState2(true, model, false);
				break;
			case 11:
			case 21:
				showDialogState2(true, model, true);
				break;
			case 3:
				showDialogState3(true, model, mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
				break;
			case 31:
				showDialogState3(true, model, mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
				break;
			case 4:
				showDialogState3(true, model, mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
				break;
			case 41:
				showDialogState3(true, model, mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
				break;
		}
	}

	/**
	 * Nothing happens when there is no relation id. A null model stands for "join without a file"
	 * and sends id "0" and an empty path. On success the file is opened in the chat with the join
	 * flag set, and the screen closes; on failure only the progress hides.
	 */
	private void joinGroupChatFile(FileModel_NetworkDisk model) {
		final String strFileId;
		final String strFilePath ;
		if (model != null) {
			strFileId = model.getFileId();
			strFilePath = model.getFilePath();
		} else {
			strFileId = "0";
			strFilePath = "";
		}
		if (!TextUtils.isEmpty(mRelationId)) {
			showLoadingProgressPublic();
			LTManager.getInstance().joinGroupChatFile(mContext, getGroupId(), mRelationType, mHasChatFileNeedJoin ? "0" : strFileId, new LTManager.LTResponseCallback<String>() {
				@Override
				public void onFailed() {
					hideLoadingProgressPublic();
				}

				@Override
				public void onSuccess(String result) {
					mHasChatFileNeedJoin = false;
					LTManager.getInstance().openFileByChat(mContext, strFileId, strFilePath, getChatInfo(), true);
					hideLoadingProgressPublic();
					AppManager.getInstance().finishActivity(ChatCadFileListActivity.this);
				}
			});
		}
	}

	/**
	 * For a one-to-one chat both ids are compared as integers and the larger goes first, so both
	 * sides get the same key. For example, user 15 and partner 9 give "15@9", as do user 9 and
	 * partner 15; comparing as text would put "9" first. Both ids must parse as int.
	 */
	private String getGroupId() {
		String groupId = mRelationId;
		if (mRelationType == 1) {
			//单聊：较大的ID在前
			int uid = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
			int rid = Integer.parseInt(mRelationId);
			groupId = uid > rid ? uid + "@" + rid : rid + "@" + uid;
		}
		return groupId;
	}

	/**
	 * The breadcrumb is redrawn first, so it reflects a stack just changed by a tap. Online, the
	 * listing comes from the server through the 200/220 chain; offline, the cached listing for
	 * this folder and chat is shown.
	 */
	private void getChatFileModels(){
		try {
			//刷新路径导航
			loadFilePathData();
			
			//先获取网盘信息，如果无网络从本地缓存中读取相关信息
			if(checkNetworkAvailable(true)){
				//获取网盘文件模型
				getFolderList();
			}else{
				//获取本地缓存的数据
				m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0)+mRelationId);
				formatMyCloudData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks in the local repository only. A group gives its group name; a friend gives the remark
	 * name if set, else the nickname. An entry not stored locally gives "".
	 */
	private String getChatGroupName(String relationId,int type){
		String name = "";
		if(type == 2){
			LTGroupInfoEntity groupInfoEntity = LocalRepository.getGroupInfoEntity(relationId);
			if(groupInfoEntity != null){
				name = groupInfoEntity.getGroupName();
			}
		}else {
			LTFriendEntity friendEntity = LocalRepository.getFriendEntity(relationId);
			if(friendEntity != null){
				name = TextUtils.isEmpty(friendEntity.getRemarkName()) ? friendEntity.getNickName() : friendEntity.getRemarkName();
			}
		}
		return name;
	}

	/**
	 * Bundles what openFileByChat needs: chat type, the composite group id from getGroupId, the
	 * "thirdGroupId" extra and the display name.
	 */
	private ChatInfo getChatInfo(){
		ChatInfo info = new ChatInfo();
		info.setType(mRelationType);
		info.setGroupId(getGroupId());
		info.setId(mThirdGroupId);
		info.setChatName(getChatGroupName(mRelationId,mRelationType));
		return info;
	}
	
	/**
	 * Runs only for a logged-in user. The stack is reset to the root "0", labelled with the
	 * chat_cooperation string, and the download root is fixed for this user. The cached listing is
	 * loaded into the working list before the server request, whose 200 or 210 message replaces
	 * it.
	 */
	private void loadCloudInfo(){
		try {
			//已登录时加载
			if(AppSharedPreferences.getInstance().getUserLoginStatus()){
				if(currentParentIds == null){
					currentParentIds = new ArrayList<String>();
				}
				if(currentParentName == null){
					currentParentName = new HashMap<String, String>();
				}
				currentParentIds.clear();
				currentParentName.clear();
				
				currentParentIds.add(0,"0");
				currentParentName.put("0",mContext.getResources().getString(R.string.chat_cooperation));
				FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppChatFilePathDownload(AppSharedPreferences.getInstance().getUserId());
				
				loadFilePathData();
				
				m_ListMyCloudFiles = getCacheMyCloudDataToLocal(currentParentIds.get(0)+mRelationId);
				
				getFolderList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The stack is walked from the open folder outward, prepending each name. With stack ["5","0"]
	 * and names A and Root, the path goes "A/" then "Root/A/", and the chat name is appended,
	 * giving "Root/A/GroupName" (one-to-one chats wrap it in the chat_and_friend text). The detail
	 * screen's return (109) reloads the list.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk model){
		//从底层反向获取名称路径
		String parentPath = "";
		for(String strPathKey : currentParentIds){
			parentPath = currentParentName.get(strPathKey) + File.separator + parentPath;
		}
		if(mRelationType == 2){
			parentPath += getChatGroupName(mRelationId,mRelationType);
		}else{
			parentPath += String.format(getResources().getString(R.string.chat_and_friend),getChatGroupName(mRelationId,mRelationType));
		}
		model.setParentId(currentParentIds.get(0));
		Intent intent = new Intent(mContext, FileDetailMyCloudActivity.class);
		intent.putExtra("extra_file_from_key","chat");
		intent.putExtra("extra_file_detail_path",parentPath);
		intent.putExtra("extra_file_netdisk_model", model);
		intent.putExtra("relationId", mRelationId);
		intent.putExtra("relationType", mRelationType);
		intent.putExtra("thirdGroupId", mThirdGroupId);
		startActivityForResult(intent, 109);
	}

	/**
	 * Key "OneData_"+userId+fileId holds the file's baseline as JSON: local path, MD5 at the last
	 * sync and version counter. getMyCloudFileState compares against it.
	 */
	private String getCacheMyCloudNetworkModelOne(String fileId){
		return AppSharedPreferences.getInstance().getStringValue("OneData_"+AppSharedPreferences.getInstance().getUserId()+fileId, "");
	}
	
	private FileModel_NetworkDisk getCacheMyCloudNetworkModelOneNew(String fileId){
		FileModel_NetworkDisk model = null;
		String strFileInfo = AppSharedPreferences.getInstance().getStringValue("OneData_"+AppSharedPreferences.getInstance().getUserId()+fileId, "");
		if(!TextUtils.isEmpty(strFileInfo)){
			model = JSON.parseObject(strFileInfo, FileModel_NetworkDisk.class);
		}
		return model;
	}

	/**
	 * Returns 0 when no local copy exists. A local copy without a baseline gets one built from its
	 * current bytes and counter, with state 1. Otherwise local bytes are compared with the
	 * baseline MD5 and the server counter with the baseline counter. For example, counter "5"
	 * cached and "6" from the server with equal MD5 gives 3, or 31 if notes changed. Any exception
	 * leaves the result at 0.
	 */
	private int getMyCloudFileState(String strFileId,String refid,String fileName,String mycounter,int noteCount){
		int fileState = 0;
		try {
			String localPath = FOLDERDOWNLOAD_PATH + File.separator + strFileId + File.separator + fileName;
			// A cache entry is compared only when the file exists at
			// <download>/<fileId>/<fileName> or at its cached path.
			if(GCFileUtils.isFileExist(localPath) || GCFileUtils.isFileExist(getCacheMyCloudFilePathOne(strFileId))){
				String jsonCache = getCacheMyCloudNetworkModelOne(strFileId);
				if(!TextUtils.isEmpty(jsonCache)){
					FileModel_NetworkDisk cacheModel = JSON.parseObject(jsonCache, FileModel_NetworkDisk.class);
					if(cacheModel != null){
						String filePath_Cache = cacheModel.getFilePath();
						if(GCFileUtils.isFileExist(filePath_Cache)){
							// The cached copy is first renamed to the server's current name, so a
							// rename done on the server carries over to the local file. The new
							// path is written back to the baseline below.
							String filePath_New = GCFileUtils.renameFile(filePath_Cache, fileName);
							String md5Cache = cacheModel.getFileMD5_Old();
							String md5Local = GCFileUtils.getFileMD5(filePath_New);
							
							String mycounterCache = cacheModel.getMcounter();
							
							// True when the server's note change count differs from the one stored
							// with the baseline, which marks notes changed remotely.
							boolean noteChanged = noteCount == cacheModel.getNoteChangeCount() ? false : true;
							
							// Checks for local note edits at the standard download location, not
							// at the cached path.
							boolean isNoteChange = CADNoteInfoUtils.checkCADNoteInfoModified(localPath);
							
							if(!md5Cache.equalsIgnoreCase(md5Local) && !mycounterCache.equalsIgnoreCase(mycounter)){
								//文件冲突需要处理
								fileState = isNoteChange || noteChanged ? 41 : 4;
							}else if(!mycounterCache.equalsIgnoreCase(mycounter)){
								//服务器端数据比较新
								fileState = isNoteChange || noteChanged ? 31 : 3;
							}else if(!md5Cache.equalsIgnoreCase(md5Local)){
								//本地数据比较新
								fileState = isNoteChange || noteChanged ? 21 : 2;
							}else{
								//数据一致
								fileState = isNoteChange || noteChanged ? 11 : 1;
							}
							// Only the path is updated here. The baseline MD5 and counter stay as
							// they were, so the state persists until a download or upload writes a
							// new baseline.
							cacheModel.setFilePath(filePath_New);
							setCacheMyCloudNetworkModelOne(strFileId, cacheModel.toString());
						}
					}
				}else{
					FileModel_NetworkDisk cacheModel = new FileModel_NetworkDisk();
					cacheModel.setMcounter(mycounter);
					cacheModel.setRefid(refid);
					cacheModel.setFileId(strFileId);
					cacheModel.setFileName(fileName);
					cacheModel.setFilePath(localPath);
					cacheModel.setFileMD5_Old(GCFileUtils.getFileMD5(localPath));
					setCacheMyCloudNetworkModelOne(strFileId, cacheModel.toString());
					fileState = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileState;
	}

    /**
     * An empty string is not stored and false is returned. The value is read back with
     * JSON.parseObject, so callers pass the model's toString, which these reads parse as JSON.
     */
    private boolean setCacheMyCloudNetworkModelOne(String strFileId,String strFileJson){
    	if(!TextUtils.isEmpty(strFileJson)){
			return AppSharedPreferences.getInstance().setStringValue("OneData_"+AppSharedPreferences.getInstance().getUserId()+strFileId, strFileJson);
    	}
    	return false;
    }
    
    /**
     * A stored value counts only if it contains both "{" and "}". An empty list saved as "[]"
     * therefore reads back as a new empty list, as does a missing key.
     */
    private List<MyCloudFile> getCacheMyCloudDataToLocal(String strKey){
    	String strCloudFileListJson = AppSharedPreferences.getInstance().getStringValue("ListData_"+AppSharedPreferences.getInstance().getUserId()+strKey, "");
    	if(!TextUtils.isEmpty(strCloudFileListJson) && strCloudFileListJson.contains("{") && strCloudFileListJson.contains("}")){
    		return JSON.parseObject(strCloudFileListJson, new TypeReference<List<MyCloudFile>>(){});
    	}
    	return new ArrayList<MyCloudFile>();
    }
    
    /**
     * A null list is stored as "[]", so a failed or empty fetch still overwrites an older cache
     * entry.
     */
    private void setCacheMyCloudDataToLocal(String strKey,List<MyCloudFile> m_ListMyCloudFiles){
    	String strCloudFileListJson = "";
    	if(m_ListMyCloudFiles == null){
    		m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
    	}
    	strCloudFileListJson = JSON.toJSONString(m_ListMyCloudFiles);
    	AppSharedPreferences.getInstance().setStringValue("ListData_"+AppSharedPreferences.getInstance().getUserId()+strKey, strCloudFileListJson);
    }

	/**
	 * 本地缓存保存文件路径名称
	 * */
	private String getCacheMyCloudFilePathOne(String strFileId){
		String filePath = "";
		try {
			String jsonCache = getCacheMyCloudNetworkModelOne(strFileId);
			if(!TextUtils.isEmpty(jsonCache)){
				FileModel_NetworkDisk cacheModel = JSON.parseObject(jsonCache, FileModel_NetworkDisk.class);
				if(cacheModel != null){
					filePath = cacheModel.getFilePath();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}
	
	/**
	 * 数据格式化，刷新列表信息
	 * */
	private List<String> listFilePathShow = new ArrayList<String>();
	/**
	 * Spinners stop at once; the conversion runs on an AppThreadManager worker because each file's
	 * state check hashes local files. Folders keep state -1 and no path. Files of unsupported
	 * types are dropped. The rows go back as message 100 unless the user cancelled loading; after
	 * an exception a null 100 is sent, so the handler still closes the loading dialog with an
	 * empty list.
	 */
	private void formatMyCloudData(){
		if(swipeRefreshLayoutList != null){
			swipeRefreshLayoutList.setRefreshing(false);
		}
		if(swipeRefreshLayoutGrid != null){
			swipeRefreshLayoutGrid.setRefreshing(false);
		}
		AppThreadManager.getInstance().start(new Runnable() {
			@Override
			public void run() {
				try {
					if(m_ListMyCloudFiles == null){
						m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
					}
					
					List<FileModel_NetworkDisk> listNetworkDisk = new ArrayList<FileModel_NetworkDisk>();
					//将文件夹和支持格式的文件实例化为FileModel_NetworkDisk
					for(MyCloudFile obj : m_ListMyCloudFiles){
						if(obj.isDir()){
							//过滤掉图纸交易文件夹，还不支持
							if("图纸交易".equalsIgnoreCase(obj.getName())){
								continue;
							}
							String strName = obj.getName() == null ? "" : obj.getName();//名称
							int freeze = obj.getFreeze();//权限
							String parentId = obj.getParentId() == null ? "" : obj.getParentId();//父级ID
							String strFileId = obj.getId() == null ? "" : obj.getId();//ID
							String refid = obj.getRefid() == null ? "" : obj.getRefid();//refid
							String mycounter = obj.getFileMD5() == null ? "" : obj.getFileMD5();//MD5
							// A server size of 0 or below falls back to the other size field.
							long fileSize = obj.getFileSize() > 0 ? obj.getFileSize() : obj.getSize();//文件大小
							long noteSize = obj.getNoteSize();//图元大小
							int noteCount = obj.getNoteCount();//图元数量
							int noteChangeCount = obj.getNoteChangeCount();//图元变化次数
							int drawtype = obj.getDrawType();//图纸协同类型
							
							long fileDate = obj.getModifyTimestamp();//文件更新时间
							String fileDateNew = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);//文件更新时间
							String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
							
							String strFileType = TextUtils.isEmpty(obj.getType()) ? "" : obj.getType();
							
							String mycounterOld = TextUtils.isEmpty(obj.getMcounter()) ? "0" : obj.getMcounter();
							
							//文件夹不需要状态、路径和缩略图
							boolean isDir = true;
							int fileState = -1;
							boolean isDownload = false;
							String fileIcon = "";
							String strFilePath = "";

							// Each entry carries its own chat key. A group uses its relation id.
							// In a one-to-one chat, the user's own entry pairs the user with the
							// relation id, and someone else's pairs the user with the uploader.
							// For example, user 7 seeing a file uploaded by 12 gets "12@7".
							String groupId;
							if(obj.getRelationType() == 2){
								//群聊
								groupId = obj.getRelationId();
							}else if(AppSharedPreferences.getInstance().getUserId().equalsIgnoreCase(obj.getUid())){
								//自己
								int uid = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
								int rid = Integer.parseInt(obj.getRelationId());
								groupId = uid> rid? uid+ "@"+rid : rid+ "@"+uid;
							}else{
								//单聊非自己
								int uid = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
								int rid = Integer.parseInt(obj.getUid());
								groupId = uid> rid? uid+ "@"+rid : rid+ "@"+uid;
							}
							
							FileModel_NetworkDisk model = new FileModel_NetworkDisk();
							model.setDrawType(drawtype);
							model.setNetdiskType(mContext.getString(R.string.chat_cooperation));//网盘类型
							model.setParentId(parentId);//上级文件夹ID
							model.setRefid(refid);//refid
							model.setFileId(strFileId);//ID
							model.setFileName(strName);//名称
							model.setFileIcon(fileIcon);//本地缩略图存放路径
							model.setFilePath(strFilePath);//存放路径DWG
							model.setFilePath_network("");//网络路径
							model.setFileDate(fileDate);//文件更新时间（格式改变为与IOS统一）
							model.setFileDateShow(fileDateNew);//文件更新时间（格式改变为与IOS统一）
							model.setFileSize(fileSize);//文件大小
							model.setFileSizeShow(fileSizeShow);
							model.setFileType(strFileType);//文件后缀（文件夹类型为文件夹）
							model.setFileState(fileState);
							model.setDir(isDir);//是否是文件夹
							model.setFile(!isDir);//是否是文件
							model.setDownload(isDownload);//是否已下载
							model.setFileMD5_Old(mycounter);//MD5
							model.setMcounter(mycounterOld);//版本计数
							model.setFileFreeze(freeze);//权限
							model.setNoteSize(noteSize);//图元文件大小
							model.setNoteCount(noteCount);//图元数量
							model.setNoteChangeCount(noteChangeCount);//图元变化次数
							//DWG聊天文件标记
							model.setFileFrom("chat");
							//群ID或关联用户ID
							model.setGroupId(groupId);
							model.setGroupName(getChatGroupName(mRelationId,obj.getRelationType()));
							model.setGroupType(obj.getRelationType());
							model.setThirdGroupId(mThirdGroupId);

							//创建人
							model.setUploader(obj.getUid());
							//创建时间
							model.setCreatetime(obj.getCreatetime());
							
							listNetworkDisk.add(model);
						}else{
							//只添加支持的文件格式
							if(!ApplicationStone.getInstance().isSupportFileType_All(obj.getName())){
								continue;
							}
							
							String strName = obj.getName() == null ? "" : obj.getName();//名称
							int freeze = obj.getFreeze();//权限
							String parentId = obj.getParentId() == null ? "" : obj.getParentId();//父级ID
							String strFileId = obj.getId() == null ? "" : obj.getId();//ID
							String refid = obj.getRefid() == null ? "" : obj.getRefid();//refid
							String mycounter = obj.getFileMD5() == null ? "" : obj.getFileMD5();//MD5
							long fileSize = obj.getFileSize() > 0 ? obj.getFileSize() : obj.getSize();//文件大小
							long noteSize = obj.getNoteSize();//图元大小
							int noteCount = obj.getNoteCount();//图元数量
							int noteChangeCount = obj.getNoteChangeCount();//图元变化次数
							int drawtype = obj.getDrawType();//图纸协同类型
							
							long fileDate = obj.getModifyTimestamp();//文件更新时间
							String fileDateNew = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);//文件更新时间
							String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
							
							String strFileType = TextUtils.isEmpty(obj.getType()) ? "" : obj.getType();
							
							String mycounterOld = TextUtils.isEmpty(obj.getMcounter()) ? "0" : obj.getMcounter();
							
							boolean isDir = false;
							// Computed with the server's counter (empty taken as "0") and the
							// server's note change count, against the local baseline.
							int fileState = getMyCloudFileState(strFileId,refid,strName,mycounterOld,noteChangeCount);
							String strFilePath = getCacheMyCloudFilePathOne(strFileId);
							// Any state above 0 means a local copy was found, which decides
							// between the local thumbnail and the server thumbnail below.
							boolean isDownload = fileState > 0 ? true : false;
							String fileIcon = "";
							
							//获取缩略图或文件类型对应图标
							if(ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)){
								// A downloaded DWG shows its local thumbnail through
								// getJNIDWGFileIcon; one not downloaded shows the server thumbnail
								// addressed by its refid.
								fileIcon = isDownload ? ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath) : BaseAPI.getDrawingThumbUrl(refid);
							}else{
								//非DWG文件不显示缩略图
								fileIcon = "";
							}

							String groupId;
							if(obj.getRelationType() == 2){
								//群聊
								groupId = obj.getRelationId();
							}else if(AppSharedPreferences.getInstance().getUserId().equalsIgnoreCase(obj.getUid())){
								//自己
								int uid = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
								int rid = Integer.parseInt(obj.getRelationId());
								groupId = uid> rid? uid+ "@"+rid : rid+ "@"+uid;
							}else{
								//单聊非自己
								int uid = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
								int rid = Integer.parseInt(obj.getUid());
								groupId = uid> rid? uid+ "@"+rid : rid+ "@"+uid;
							}
							FileModel_NetworkDisk model = new FileModel_NetworkDisk();
							model.setDrawType(drawtype);
							model.setNetdiskType(mContext.getString(R.string.chat_cooperation));//网盘类型
							model.setParentId(parentId);//上级文件夹ID
							model.setRefid(refid);//refid
							model.setFileId(strFileId);//ID
							model.setFileName(strName);//名称
							model.setFileIcon(fileIcon);//本地缩略图存放路径
							model.setFilePath(strFilePath);//存放路径DWG
							model.setFilePath_network("");//网络路径
							model.setFileDate(fileDate);//文件更新时间（格式改变为与IOS统一）
							model.setFileDateShow(fileDateNew);//文件更新时间（格式改变为与IOS统一）
							model.setFileSize(fileSize);//文件大小
							model.setFileSizeShow(fileSizeShow);
							model.setFileType(strFileType);//文件后缀（文件夹类型为文件夹）
							model.setFileState(fileState);
							model.setDir(isDir);//是否是文件夹
							model.setFile(!isDir);//是否是文件
							model.setDownload(isDownload);//是否已下载
							model.setFileMD5_Old(mycounter);//MD5
							model.setMcounter(mycounterOld);//版本计数
							model.setFileFreeze(freeze);//权限
							model.setNoteSize(noteSize);//图元文件大小
							model.setNoteCount(noteCount);//图元数量
							model.setNoteChangeCount(noteChangeCount);//图元变化次数

							//DWG聊天文件标记
							model.setFileFrom("chat");
							//群ID或关联用户ID
							model.setGroupId(groupId);
							model.setGroupName(getChatGroupName(mRelationId,obj.getRelationType()));
							model.setGroupType(obj.getRelationType());
							model.setThirdGroupId(mThirdGroupId);

							//创建人
							model.setUploader(obj.getUid());
							//创建时间
							model.setCreatetime(obj.getCreatetime());
							
							listNetworkDisk.add(model);
						}
					}
					Message message = handlerFragmentChild.obtainMessage();
			        message.what = 100;
			        message.obj = listNetworkDisk;
					// Skipping the post when loading was cancelled keeps the rows on screen
					// unchanged after the user pressed cancel.
					if(!boolCancelLoading){
						handlerFragmentChild.sendMessage(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message message = handlerFragmentChild.obtainMessage();
			        message.what = 100;
			        message.obj = null;
					handlerFragmentChild.sendMessage(message);
				}
			}
		});
	}
	
	/**
	 * 刷新层级适配器，格式化当前数据
	 * */
	private void loadFilePathData(){
		try {
			if(listFilePathShow == null){
				listFilePathShow = new ArrayList<String>();
			}
			listFilePathShow.clear();
			for(String strPathKey : currentParentIds){

				listFilePathShow.add(0, currentParentName.get(strPathKey));

			}
			
			//刷新文件夹层级导航适配器
			if(mRecyclerView != null && mQuickAdapterRecyclerView != null && 
					listFilePathShow != null && listFilePathShow.size() > 0){
				mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
				mQuickAdapterRecyclerView.notifyDataSetChanged();
				mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the horizontal breadcrumb. The first label, the last label and the ones between each
	 * get their own colour selector, so the root and the open folder stand out.
	 */
	private void initFilePathView(){
		try {
			//云盘层级适配器初始化
			listFilePathShow = new ArrayList<String>();
			mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
			LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
			mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			if(mRecyclerView != null){
				mRecyclerView.setLayoutManager(mLinearLayoutManager);
			}
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext,R.layout.public_file_path_item) {
				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, final String item) {
					helper.setText(R.id.textViewValue,item);
					if(helper.getLayoutPosition() == 0){
						helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
					}else if(helper.getLayoutPosition() == listFilePathShow.size() - 1){
						helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
					}else{
						helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
					}
				}
			};
			//Item点击事件
			mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					if(currentParentIds != null && currentParentIds.size() > 0 && currentParentIds.size() > position){
						int index = currentParentIds.size() - position - 1;
						for(int i = index;i>0;i--){
							currentParentIds.remove(0);
						}
						//刷新列表
						getChatFileModels();
					}
				}
			});
			//Item长按事件
			mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(View view, int position) {
					return true;
				}
			});
			// Sets the app-wide touch flag between finger down and up. Returning false leaves the
			// event unconsumed, so item clicks still fire.
			mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
				@Override
				public boolean onItemTouch(View v, int position,MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							ApplicationStone.getInstance().onChildViewTouchScoll = true;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_MOVE:
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
						case MotionEvent.ACTION_UP:
							ApplicationStone.getInstance().onChildViewTouchScoll = false;
							GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
							break;
					}
					return false;
				}
			});
			if(mRecyclerView != null){
				mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
			}
			mQuickAdapterRecyclerView.addAll(listFilePathShow);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads the mode and chat extras, then sets the header per mode: select mode shows "enter
	 * directly", change mode shows only the title, browsing shows the add button that opens the
	 * bottom chooser. The back button cancels with RESULT_CANCELED. All view lookups are in one
	 * try, so a missing view stops the setup after it.
	 */
	private void initView(){
		try {
			mRelationId = getIntent().getStringExtra("relationId");
			mThirdGroupId = getIntent().getStringExtra("thirdGroupId");
			mRelationType = getIntent().getIntExtra("relationType", 2);
			mIsSelectFile = getIntent().getBooleanExtra("isSelectFile",false);
			mIsChangeFile = getIntent().getBooleanExtra("isChangeFile",false);
			mIsAutonomy = getIntent().getBooleanExtra("isAutonomy",false);
			mCurrentChatFileId = getIntent().getStringExtra("currentChatFileId");

			//处理标题栏返回点击事件
			showBaseHeader();
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setResult(RESULT_CANCELED);
					AppManager.getInstance().finishActivity(ChatCadFileListActivity.this);
				}
			});
			getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					joinGroupChatFileCheck();
				}
			});
			getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//显示底部PopupWindow弹窗
					if(!isFinishing()){
						new XPopup.Builder(mContext).asCustom(new ChatChooseFileBottomDialog(mContext)).show();
					}
				}
			});
			if(!mIsSelectFile){
				if(mIsChangeFile){
					setHeaderTextViewTitle(getResources().getString(R.string.chat_select_file));
					getHeaderButtonRight().setVisibility(View.GONE);
				}else {
					setHeaderTextViewTitle(getResources().getString(R.string.chat_cad_file_list_title));
					getHeaderButtonRight().setVisibility(View.GONE);
					getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
					getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_add);
				}
			}else {
				setHeaderTextViewTitle(getResources().getString(R.string.chat_select_file));
				getHeaderButtonRight().setVisibility(View.VISIBLE);
				getHeaderButtonRight().setText(getResources().getString(R.string.chat_enter_directly));
			}

			viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
			viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
			// Search, sort, filter and view-mode controls are offered only while browsing.
			if(mIsSelectFile || mIsChangeFile){
				viewOperationToolBarTop.setVisibility(View.GONE);
			}else{
				viewOperationToolBarTop.setVisibility(View.VISIBLE);
			}

			imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
			imageViewFolderAdd.setVisibility(View.GONE);
			imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
			imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
			
			imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					//新增文件夹
					showDialogFolderAdd();
				}
			});
			
			// Searches from the open folder with the chat context. Request 122 reloads the list on
			// return whatever the result.
			imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					//当前文件夹搜索
					Intent intent = new Intent(mContext, FileSearchMyCloudActivity.class);
					intent.putExtra("File_search_root", currentParentIds.get(0));
					intent.putExtra("relationId", mRelationId);
					intent.putExtra("relationType", mRelationType);
					intent.putExtra("thirdGroupId", mThirdGroupId);
					intent.putExtra("groupName", getChatGroupName(mRelationId,mRelationType));
					startActivityForResult(intent, 122);
				}
			});
			
			imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					//切换文件展示模式
					isGridView = !isGridView;
					setDataAdapter();
				}
			});
			
			//初始化文件筛选控件
			textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
			textViewFileFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					showPopupWindowFilterAndSort(v,AppConstants.getFileFilterData(mContext), strSelectFilter);
				}
			});
			
			//初始化文件排序控件
			textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
			textViewFileSort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext), strSelectSort);
				}
			});
			//默认按照修改时间排列
			strSelectSort = mContext.getString(R.string.sort_time);
			textViewFileSort.setText(strSelectSort);
			if(boolSortAsc){
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_asc_single,0);
			}else{
				textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_des_single,0);
			}
			
			//数据显示通用处理
			NoDataTipsWidget mTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
			mTipsWidget.setText(mContext.getString(R.string.nodata_public));
			mTipsWidget.setImage(R.drawable.nodata_default);
			mTipsWidget.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener(){
				@Override
				public void OnClick(){
					getChatFileModels();
				}
			});
			
			//列表模式数据初始化
			appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
			appDataShow_ListView.setEmptyView(mTipsWidget);
			appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
			appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
			//刷新控件初始化处理
	        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
	        // Pull-to-refresh starts disabled; the scroll listener enables it only while the first
	        // row is visible, so a pull inside the list scrolls instead of refreshing.
	        swipeRefreshLayoutList.setEnabled(false);
	        swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	            @Override
	            public void onRefresh() {
	            	swipeRefreshLayoutList.setRefreshing(true);
	            	//获取网盘文件模型，更新页面
	    			getChatFileModels();
	            }
	        });
	        appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					//只有第一项可见时才允许下拉刷新
					swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
				}
			});
			
			//图标模式数据初始化
			appDataShow_GridView  = (GridView) findViewById(R.id.appDataShow_GridView);
			appDataShow_GridView.setEmptyView(mTipsWidget);
			appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
			appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
			//刷新控件初始化处理
	        swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
	        swipeRefreshLayoutGrid.setEnabled(false);
	        swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
	            @Override
	            public void onRefresh() {
	            	swipeRefreshLayoutGrid.setRefreshing(true);
	            	//获取网盘文件模型，更新页面
	    			getChatFileModels();
	            }
	        });

			appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					//只有第一项可见时才允许下拉刷新
					swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0);
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * A fresh adapter is built over the shown list for the view becoming visible, and
	 * mQuickAdapter is repointed at it, so later filter and sort calls refresh that view. The mode
	 * icon shows the other mode.
	 */
	private void setDataAdapter(){
		if(isGridView){
			//当前为图标文件模式，切换为列表模式
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
			swipeRefreshLayoutList.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_GridView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
		}else{
			//当前为列表文件模式，切换为图标模式
			imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
			swipeRefreshLayoutGrid.setVisibility(View.GONE);
			mQuickAdapter = getQuickAdapter();
			appDataShow_ListView.setAdapter(mQuickAdapter);
			swipeRefreshLayoutList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shares the local file path as text through the system share sheet; no network call is made.
	 */
	private void shareFile(final FileModel model){
		if(model != null){
			String sharecontent = model.getFilePath();
			String subject = mContext.getResources().getString(R.string.share_dwg);
			new GCShareUtils(mContext).shareToSystem(this,sharecontent,subject);
		}
	}

	/**
	 * 共享模型文件
	 * @param model
	 */
	private void shareFiles(final FileModel_NetworkDisk model){
		//状态大于1时提示先同步还是直接分享
		if(model == null || model.getFileState() <= 1){
			getShareValidityTimeList(model);
			return;
		}

		//判断文件是否同步，提供两种分享途径
		MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, getString(R.string.cloud_file_share_title),getString(R.string.cloud_file_share_tips),getString(R.string.cloud_file_share_sync),getString(R.string.cloud_file_share_now),true);
		m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which){
				syncNetworkFiles(false,model);
			}
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which){
				getShareValidityTimeList(model);
			}
		});
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		View dialogView = mInflater.inflate(R.layout.dialog, null, false);
		m_MikyouCommonDialog_Current.setDialogView(dialogView);
		m_MikyouCommonDialog_Current.showDialogForWidth(0.8f);
	}

	/**
	 * Share period picked in the dialog, as the server sends it: "-1" is shown as "forever", other
	 * values as a number of days. It persists between dialogs.
	 */
	private String defaultValidityTime = "";
	/**
	 * Note visibility sent as referOpt with the share: 1 visible, 0 hidden. It keeps the last
	 * choice across dialogs.
	 */
	private int defaultNoteIsVisibility = 1;
	/**
	 * 获取网络分享有效期列表
	 * */
	private void getShareValidityTimeList(FileModel_NetworkDisk model) {
		showDataLoadingProgress();
		BaseAPI.getPeriods(new xUtilsCallBackCommon<String>(){
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				hideDataLoadingProgress();
				Log.e("Tao", "Validity Time onError = "+arg0.getMessage());
				GCToastUtils.showToastPublic(getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String result) {
				hideDataLoadingProgress();
				Log.d("Tao", "Validity Time onSuccess = "+result);
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result,PublicResponseJSON.class);

				if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {

					List<String> listShareTime = JSON.parseArray(publicResponseJSON.getBizData(),String.class);
					if (listShareTime == null) {
						listShareTime = new ArrayList<String>();
					}
					shareFilesDialog(model, listShareTime);
				} else {
					AppException.handleAccountException(mContext,publicResponseJSON);
				}
			}
		});
	}

	/**
	 * 分享有效期选择对话框
	 * @param listShareTimeSetting
	 */
	private void shareFilesDialog(final FileModel_NetworkDisk model, final List<String> listShareTimeSetting) {

		final MikyouCommonDialog shareDialog = new MikyouCommonDialog(mContext, R.layout.dialog_custom_cloud_share, "", false);
		//有效期选择
		final RadioGroup radioGroup = (RadioGroup) shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
		for(int i = 0; i < listShareTimeSetting.size(); i++) {
			RadioButton radioButton = new RadioButton(mContext);
            radioButton.setId(i);
            if("-1".equals(listShareTimeSetting.get(i))) {
                radioButton.setText(getString(R.string.forever));
            }else {
            	 radioButton.setText(listShareTimeSetting.get(i) + getString(R.string.datetime_day));
            }
            //默认选中第二项
            if(i == 1) {
            	defaultValidityTime = listShareTimeSetting.get(i);
            	radioButton.setChecked(true);
            }else {
            	 radioButton.setChecked(false);
            }
			
            if(i == 0) {
    			radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
    		}else if(i == listShareTimeSetting.size() -1) {
    			radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
    		}else {
    			radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
    		}
            radioButton.setButtonDrawable(new ColorDrawable(0));
            radioButton.setTextColor(mContext.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int padding = GCDeviceUtils.dip2Px(mContext, 10);
			radioButton.setPadding(padding, padding, padding, padding);
			
			radioGroup.addView(radioButton);
            
            // The layout params are read after addView, when the group has given them its own
            // type; weight 1 shares the width evenly.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            layoutParams.weight = 1;
            radioButton.setLayoutParams(layoutParams);
		}
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group,int checkedId) {
				defaultValidityTime = listShareTimeSetting.get(checkedId);
			}
		});
		
		//分享范围
		final RadioGroup packageRadioGroup = (RadioGroup) shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState);
		if(defaultNoteIsVisibility == 1){
			packageRadioGroup.check(R.id.radioButtonVisible);
		}else{
			packageRadioGroup.check(R.id.radioButtonGone);
		}
		packageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.radioButtonGone:
						defaultNoteIsVisibility = 0;
						break;
					case R.id.radioButtonVisible:
						defaultNoteIsVisibility = 1;
						break;
				}
			}
		});

		// The note visibility choice is offered only for file types that can carry notes.
		if(CADNoteInfoUtils.isSupportFileType_NoteInfo(model.getFileName())){
			GCViewUtils.setViewEnabled(packageRadioGroup,true);
			GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible),true);
			GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone),true);
			GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting),true);
		}else{
			GCViewUtils.setViewEnabled(packageRadioGroup,false);
			GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible),false);
			GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone),false);
			GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting),false);
		}

		//取消按钮
		shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismissDialog();
			}
		});
		//确认按钮
		shareDialog.getDialogView().findViewById(R.id.buttonShareOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				shareDialog.dismissDialog();
				//在线分享
				createShare(model,defaultValidityTime, defaultNoteIsVisibility);
			}
		});
		
		shareDialog.showDialogForWidth(0.8f);
	}
	
	/**
	 * 创建网络分享
	 * */
	private void createShare(final FileModel_NetworkDisk model,String validityTime, int referOpt) {
		showDataLoadingProgress();
		BaseAPI.createShare(model.getFileId(), validityTime, referOpt, new xUtilsCallBackCommon<String>(){

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				super.onError(arg0, arg1);
				hideDataLoadingProgress();
				GCToastUtils.showToastPublic(getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				hideDataLoadingProgress();
				try {
					PublicResponseJSON publicResponseJSON = JSON.parseObject(result,PublicResponseJSON.class);
					if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
						JSONObject bizData = JSON.parseObject(publicResponseJSON.getBizData());
						String strContent = bizData.getString("content");
						strContent = TextUtils.isEmpty(strContent) ? "" : strContent;
						//社区动态-分享
						AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
						GCShareUtils customShare = new GCShareUtils(mContext);
						customShare.shareToSystem(ChatCadFileListActivity.this, strContent,mContext.getResources().getString(R.string.share_dwg));
					}else{
						AppException.handleAccountException(mContext, publicResponseJSON);
					}
				} catch (Exception e) {
					//创建网络分享失败，提示错误信息
					e.printStackTrace();
					GCToastUtils.showToastPublic(getString(R.string.toast_error));
				}
			}
		});
	}

	/**
	 * 显示创建文件夹弹窗界面
	 * */
	private void showDialogFolderAdd(){
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit m_CustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))     
			.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String strFolderName = builder.getEditText().getText().toString().trim();
					if(TextUtils.isEmpty(strFolderName)){
						GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
						return;
					}else{
						//检查是否存在同名文件夹
						int cout=0;
						for(FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll){
							if(model.isDir() && model.getFileName().equalsIgnoreCase(strFolderName)){
								cout=cout+1;
							}
						}
						if(cout>0){
							GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
							return;
						}
					}
					
					//新建文件夹
					getFolderNew(currentParentIds.get(0),strFolderName);
					dialog.dismiss();
				}  
			}).setNegativeButton(getResources().getString(R.string.cad_cancel),new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();   
			m_CustomDialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示操作菜单弹窗界面
	 * @param index
	 * */
	private int[] intOperationMenus = null;
	/**
	 * The menu items come from AppConstants.MENUS_TAB_CHAT_FILE and are matched by their string
	 * resource ids. Each action uses the row at the long-pressed index of the shown list.
	 */
	private void showDialogOperatioMenus_Share(final int index){
		intOperationMenus = AppConstants.MENUS_TAB_CHAT_FILE;
		//弹出操作菜单
		CustomDialogOperationMenus_Share m_CustomDialogOperationMenus = new CustomDialogOperationMenus_Share(mContext,intOperationMenus,false,new CustomDialogOperationMenus_Share.OperationInterface(){
			@Override
			public void onItemMenuClick(android.widget.AdapterView<?> parent, View view, int position, long id, int menuId){
				switch (menuId) {
					case R.string.detail:{
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.sync:{
						//同步到云端
						syncNetworkFiles(false,m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.note_local_share_local:{
						//本地分享
						shareFile(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.note_local_share_all:{
						//网络分享
						shareFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.delete:{
						//删除文件或文件夹
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.cancel:{
						JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						break;
					}
				}
			}
		});
		m_CustomDialogOperationMenus_Share = m_CustomDialogOperationMenus;
		m_CustomDialogOperationMenus.showXPopup(mContext,m_CustomDialogOperationMenus);
	}

	/**
	 * 转移文件
	 * */
	private void moveNetworkFiles(FileModel_NetworkDisk model){
		try {
			List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<FileModel_NetworkDisk>();
			if(model == null){
				for (FileModel_NetworkDisk MyCloudFileNetworkModel : m_ListFileModel_NetworkDisksSelected) {
					listOperationDatas.add(MyCloudFileNetworkModel);
				}
			}else{
				listOperationDatas.add(model);
			}
			
			Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
			bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
			intent.putExtras(bundle);
			startActivityForResult(intent, 121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重命名文件
	 * @param model
	 * */
	private void renameNetworkFiles(final FileModel_NetworkDisk model){
		try {
			CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
			CustomDialogEdit m_CustomDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.rename))
			.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					final String strRenameContent = builder.getEditText().getText().toString().trim();
					//进行非空判断
					if(TextUtils.isEmpty(strRenameContent)){
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
						return;
					}
					
					//文件补上原后缀
					String strFileName = strRenameContent;
					if(!model.isDir()){
						strFileName = strFileName + "." + model.getFileType();
					}
					
					//检查是否存在同名文件
					if(checkFileNameExists(strFileName)){
						return;
					}
					
					//重命名操作
					if(model.isDir()){
						getFolderRename(model, strFileName);
					}else{
						getDrawingRename(model,strFileName);
					}
					dialog.dismiss();
				}  
			}).setNegativeButton(getResources().getString(R.string.cancel),new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create();
			builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(model.getFileName()));
			GCViewUtils.setEditTextCursorToLast(builder.getEditText());
			m_CustomDialogEdit.showDialog(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean checkFileNameExists(String strFileName){
		try {
			List<MyCloudFile> listLocal = getCacheMyCloudDataToLocal(currentParentIds.get(0)+mRelationId);
			for(MyCloudFile mcloudFileModel : listLocal){
				if(mcloudFileModel.getName().equalsIgnoreCase(strFileName)){
					GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	private int deleteIndex = -1;
	/**
	 * Deletes one entry per call, at deleteIndex. A non-null model is the first call's list; later
	 * calls from 900/901 pass null and use the selected rows. For example, deleting one file:
	 * index 0 is deleted, 900 raises it to 1, and the next call finds the index past its list and
	 * reports success with a reload.
	 */
	private void deleteNetworkFilesTask(FileModel_NetworkDisk model){
		try {
			List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<FileModel_NetworkDisk>();
			if(model == null){
				for (FileModel_NetworkDisk MyCloudFileNetworkModel : m_ListFileModel_NetworkDisksSelected) {
					listOperationDatas.add(MyCloudFileNetworkModel);
				}
			}else{
				listOperationDatas.add(model);
			}

			//逐个删除文件或文件夹，全部完成后刷新列表
			int index = deleteIndex;
			if(listOperationDatas.size() > 0 && listOperationDatas.size() > index
					&& index >= 0){
				if(listOperationDatas.get(index) != null && listOperationDatas.get(index).isDir()){
					getFolderDelete(listOperationDatas.get(index).getFileId());
				}else{
					getDrawingDelete(listOperationDatas.get(index));
				}
			}else{
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				getChatFileModels();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 同步本地文件到网络或下载网络文件到本地
	 * @param isOpenFile
	 * @param model 为空时同步所有选中文件
	 * */
	private void syncNetworkFiles(boolean isOpenFile,FileModel_NetworkDisk model){
		syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
		if(model == null){
			syncListFileModel_NetworkDisks.addAll(m_ListFileModel_NetworkDisksSelected);
		}else{
			syncListFileModel_NetworkDisks.add(model);
		}
		boolSyncTaskCancel = false;
		boolSyncTaskRunning = true;
		syncFileTask(isOpenFile);
	}

	/**
	 * The file currently being synced. When the queue empties, this last one is what gets joined
	 * to the chat or returned to the caller.
	 */
	private FileModel_NetworkDisk mChatFileModel;
	/**
	 * Files still to sync, taken from index 0. The conflict case puts its file back at the head.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	/**
	 * True whenever no sync is running; cancelling a transfer sets it, so the next syncFileTask
	 * call ends the queue instead of taking another file.
	 */
	private boolean boolSyncTaskCancel = true;
	private boolean boolSyncTaskRunning = false;
	// fileState不同进行不同的操作
	// -1 文件夹
	// 0 未下载
	// 1 已下载，数据一致
	// 11 数据一致，图元有变化
	// 2 本地较新
	// 21 本地较新，图元有变化
	// 3 服务端较新
	// 31 服务端较新，图元有变化
	// 4 本地和服务器端文件数据都有修改
	// 41 本地和服务器端文件数据都有修改，图元有变化
	private void syncFileTask(boolean isOpenFile){
		//该主要用于同步任务取消操作
		if(boolSyncTaskCancel){
			// A cancelled queue stops here and clears the running flag, so later handler messages
			// no longer call back into the queue.
			boolSyncTaskRunning = false;
			return;
		}
		// The head is taken and removed before dispatch, and every branch ends in a handler
		// message or direct call that comes back here. A file in state 1 is skipped at once by
		// recursion.
		if(syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0){
			mChatFileModel = syncListFileModel_NetworkDisks.get(0);
			int fileState = mChatFileModel.getFileState();
			String filePath = getCacheMyCloudFilePathOne(mChatFileModel.getFileId());
			clearThumbnailPic(filePath);
			syncListFileModel_NetworkDisks.remove(0);
			switch (fileState) {
				case 0:{
					//下载状态
					checkDownloadFiles(isOpenFile,mChatFileModel);
					break;
				}
				case 1:{
					//数据一致，继续下一个
					syncFileTask(false);
					break;
				}
				// Data unchanged but notes changed: a plain drawing (draw type 0) is uploaded
				// again, while any other type syncs its notes only.
				case 11:{
					if(mChatFileModel.getDrawType() == 0){
						getDrawingUpload1(isOpenFile,mChatFileModel,mChatFileModel.getFilePath(),false);
					}else {
						syncNoteInfoCheck(isOpenFile,mChatFileModel);
					}
					break;
				}
				// Local copy is newer: a plain drawing uploads directly; others go through the
				// server's upload check first, via getDrawingEdit.
				case 2:
				case 21:{
					//本地较新，上传本地文件
					if(mChatFileModel.getDrawType() == 0){
						getDrawingUpload1(isOpenFile,mChatFileModel,mChatFileModel.getFilePath(),false);
					}else {
						getDrawingEdit(isOpenFile,mChatFileModel,filePath);
					}
					break;
				}
				// The server copy is newer: it is downloaded over the local one, and notes follow
				// for state 31.
				case 3:
				case 31:{
					getDrawingDownload(isOpenFile,mChatFileModel);
					break;
				}
				// Both sides changed. The local copy is renamed to a name free among the cached
				// entries of the open folder and uploaded as a new file (empty id, counter "0").
				// The original goes back to the head in state 0, so the 400 from that upload
				// resumes the queue and downloads the server copy.
				case 4:
				case 41:{
					//冲突状态，生成一个新的本地文件重新上传
					String filenameExtension = GCFileUtils.getFileExtensionPoint(filePath);
					String strFileName = GCFileUtils.getFileNameNoExtension(filePath);
					//生成新的不冲突的名称
					String newFileName = GCFileUtils.chooseUniqueFilenameCloud(getCacheMyCloudDataToLocal(currentParentIds.get(0)+mRelationId), strFileName, filenameExtension);
					String newFilePath = GCFileUtils.renameFile(filePath, newFileName);
					AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath,newFilePath);
					FileModel_NetworkDisk newModel = new FileModel_NetworkDisk();//网盘类型
					newModel.setNetdiskType(mContext.getString(R.string.chat_cooperation));
					newModel.setParentId(mChatFileModel.getParentId());//上级文件夹ID
					newModel.setRefid("");//refid
					newModel.setFileId("");//ID
					newModel.setFileName(newFileName);//名称
					newModel.setFileIcon("");
					newModel.setFilePath(newFilePath);//存放路径
					newModel.setFilePath_network("");//存放路径
					newModel.setFileDate(mChatFileModel.getFileDate());//文件更新时间（格式改变为与IOS统一）
					newModel.setFileDateShow(mChatFileModel.getFileDateShow());
					newModel.setFileSize(mChatFileModel.getFileSize());//文件大小
					newModel.setFileSizeShow(mChatFileModel.getFileSizeShow());
					newModel.setFileType(mChatFileModel.getFileType());//文件后缀（文件夹类型为文件夹）
					newModel.setFileState(mChatFileModel.getFileState());
					newModel.setDir(mChatFileModel.isDir());//是否是文件夹
					newModel.setDownload(mChatFileModel.isDownload());//是否已下载
					newModel.setFileMD5_Old(GCFileUtils.getFileMD5(newFilePath));//MD5
					newModel.setMcounter("0");//版本计数
					newModel.setFileFreeze(0);
					newModel.setNoteSize(mChatFileModel.getNoteSize());
					newModel.setNoteCount(mChatFileModel.getNoteCount());
					newModel.setNoteChangeCount(mChatFileModel.getNoteChangeCount());
					//开始上传冲突的文件
					getDrawingUpload1(false,newModel,newModel.getFilePath(),false);
					
					//将当前冲突文件状态置为未下载并放回队列首位，随后重新下载服务器端文件
					mChatFileModel.setFileState(0);
					syncListFileModel_NetworkDisks.add(0, mChatFileModel);
					break;
				}
			}
		}else{
			// Queue empty: select or pending-join mode joins the last file, change mode returns
			// it, and browsing clears the flags and reloads.
			if(mIsSelectFile || mHasChatFileNeedJoin){
				//选择文件，确保文件存在
				if(mChatFileModel != null){
					joinGroupChatFile(mChatFileModel);
				}
			}else if(mIsChangeFile){
				//上级页面使用
				if(mChatFileModel != null) {
					Intent data = new Intent();
					data.putExtra("fileModel", mChatFileModel);
					setResult(Activity.RESULT_OK, data);
					AppManager.getInstance().finishActivity(ChatCadFileListActivity.this);
				}
			}else {
				//操作完成后，获取列表
				hideDataLoadingProgress();hideProgressTask();
				boolSyncTaskCancel = true;
				boolSyncTaskRunning = false;
				//重新获取列表信息
                getChatFileModels();
			}
		}
	}
	
	/**
	 * 上传本地文件到聊天文件列表
	 * @param strFilePath
	 * @param fileSize
	 * */
	private void uploadFile(final String strFilePath,final long fileSize){
		if(!TextUtils.isEmpty(strFilePath)){
			File file = new File(strFilePath);
			if(file.exists()){
				FileModel_NetworkDisk model = new FileModel_NetworkDisk();//网盘类型
				model.setFileId("");//ID
				model.setParentId("0");//上级文件夹ID
				model.setRefid("");//refid
				model.setFileName(file.getName());//名称
				model.setFilePath(strFilePath);//存放路径DWG
				model.setFileSize(fileSize);//文件大小
				getDrawingUploadCheck(false, model, strFilePath,false,true);
			}
		}
	}

	/**
	 * If GCFileUtils finds a copy of this file elsewhere on the device, it is copied into
	 * <root>/<fileId>/ and renamed to the server name instead of downloaded. The progress jumps to
	 * one third, then full. The copy's MD5 becomes the baseline. It then continues as a finished
	 * download would: note sync or 300 when syncing, note fetch or 301 when opening.
	 */
	private void checkDownloadFiles(final boolean isOpenFile, FileModel_NetworkDisk model){
		try {
			String strFilePath_Copy = GCFileUtils.checkDownloadFilesExists(model);
			if(GCFileUtils.isFileExist(strFilePath_Copy)){
				String strFileName = model.getFileName();
				final String strFileId = model.getFileId();
				//文件已存在，直接复制一份
				showProgressTask(mContext.getResources().getString(R.string.download)
						,model.getFileName()
						,LTManager.getInstance().getFileIcon(model));
				long filesize = model.getFileSize();
				showProgressTaskValue(filesize,filesize/3);
				String strChatDownloadPath = FOLDERDOWNLOAD_PATH + File.separator + strFileId + File.separator;
				GCFileUtils.createDir(strChatDownloadPath);
				GCFileUtils.copyFileTo(strFilePath_Copy, strChatDownloadPath);
				String strNewFileName = GCFileUtils.getFileName(strFilePath_Copy);
				String strFilePath = GCFileUtils.renameFile(strChatDownloadPath + strNewFileName, strFileName);
				model.setFilePath(strFilePath);//文件存储路径
				model.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));//更新文件MD5
				setCacheMyCloudNetworkModelOne(model.getFileId(), model.toString());
				showProgressTaskValue(filesize,filesize);
				if(!isOpenFile){
					// States 0, 31 and 41 mean the server copy was just taken, so its notes are
					// synced too. For state 0 outside select or change mode this goes straight to
					// syncNoteInfoStart with isFirstDownload.
					if(model.getFileState() == 0 || model.getFileState() == 31 || model.getFileState() == 41){
						syncNoteInfoCheck(isOpenFile, model);
					}else {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 300;
						message.obj = strFilePath;
						handlerFragmentChild.sendMessage(message);
					}
				}else{
					if(model.getNoteCount() > 0) {
						downloadNoteInfo_OpenFile(model);
					}else {
						Message message = handlerFragmentChild.obtainMessage();
						message.what = 301;
						message.obj = model;
						handlerFragmentChild.sendMessage(message);
					}
				}
			}else{
				//文件不存在，执行下载操作
				getDrawingDownload(isOpenFile, model);
			}
		} catch (Resources.NotFoundException e) {
			// Only a missing resource is turned into the 310 failure message.
			e.printStackTrace();
			Message message = new Message();
			message.what = 310;
			handlerFragmentChild.sendMessage(message);
		}
	}

	/**
	 * Fetches the object storage settings needed for note media uploads. Whatever the answer,
	 * notes are then downloaded without a tip and uploaded; only a request error ends the note
	 * sync with the error tip.
	 */
	private void getOSSConfigUpload(FileModel_NetworkDisk model){
		BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>(){

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				GCLogUtils.d("getOSSConfigUpload error="+arg0.getMessage());
				if(!boolCancelLoadingNoteInfo){
					showUploadNoteInfoTips(1);
				}
			}

			@Override
			public void onSuccess(String result) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result,PublicResponseJSON.class);
				if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
					GCLogUtils.d("getOSSConfigUpload success="+publicResponseJSON.getBizData());
					AppOSSConfig model = JSON.parseObject(publicResponseJSON.getBizData(),AppOSSConfig.class);
					AppOSSConfig.setAppOSSConfig(model);
				}else{
					GCLogUtils.d("getOSSConfigUpload error="+result);
				}

				//同步图元信息(先下载--再上传)
				downloadNoteInfo(model,false);
				uploadNoteInfo(model);

			}
		});
	}

	/**
	 * Merges the server notes into the local drawing. With isFirstDownload, success posts 1100 to
	 * upload local notes, whose tip ends the note sync; a failure shows the tip here. Without it,
	 * no tip is shown.
	 */
	private void downloadNoteInfo(FileModel_NetworkDisk model,boolean isFirstDownload) {
		final String strFileId = model.getFileId();
		final String strFilePathDwg = model.getFilePath();
		BaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				GCLogUtils.d("downloadNoteInfo error="+arg0.getMessage());
				if(!boolCancelLoadingNoteInfo && isFirstDownload){
					showUploadNoteInfoTips(1);
				}
			}

			@Override
			public void onSuccess(String result) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result,PublicResponseJSON.class);
				if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
					GCLogUtils.d("downloadNoteInfo success="+publicResponseJSON.getBizData());
					List<CADNoteInfo> listNoteInfo = JSON.parseArray(publicResponseJSON.getBizData(),CADNoteInfo.class);
					CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, listNoteInfo);
					if(isFirstDownload){
						Message message = handlerFragmentChild.obtainMessage(1100,model);
						handlerFragmentChild.sendMessage(message);
						return;
					}

				}else{
					GCLogUtils.d("downloadNoteInfo error="+result);
				}
				if(!boolCancelLoadingNoteInfo && isFirstDownload){
					showUploadNoteInfoTips(0);
				}
			}
		});
	}

	/**
	 * The file opens whatever happens: error, refusal and success all post 301. The server is told
	 * the note sync finished only after the notes were merged.
	 */
	private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk model) {
		final String  strFileId = model.getFileId();
		final String  strFilePathDwgOpen = model.getFilePath();
		BaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable arg0, boolean arg1) {
				GCLogUtils.d("downloadNoteInfo_OpenFile error="+arg0.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
				Message message = handlerFragmentChild.obtainMessage();
				message.what = 301;
				message.obj = model;
				handlerFragmentChild.sendMessage(message);
			}

			@Override
			public void onSuccess(String result) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result,PublicResponseJSON.class);
				if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
					GCLogUtils.d("downloadNoteInfo_OpenFile success="+publicResponseJSON.getBizData());
					List<CADNoteInfo> listNoteInfo = JSON.parseArray(publicResponseJSON.getBizData(),CADNoteInfo.class);
					CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, listNoteInfo);
					BaseAPI.syncNoteInfoFinish(strFileId,new xUtilsCallBackCommon<String>(){});
				}else{
					GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
				}
				Message message = handlerFragmentChild.obtainMessage();
				message.what = 301;
				message.obj = model;
				handlerFragmentChild.sendMessage(message);
			}
		});
	}
	
	/**
	 * 显示删除对话框
	 * */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk model){
		String strDeleteMessage = mContext.getResources().getString(R.string.chat_delete_group_file_title);
		if(model != null && model.isDir()){
			strDeleteMessage = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
		}

		for (FileModel_NetworkDisk MyCloudFileNetworkModel : m_ListFileModel_NetworkDisksSelected) {
			if (MyCloudFileNetworkModel.isDir()) {
				strDeleteMessage = mContext.getResources().getString(R.string.cloud_folder_delete_tips);
				break;
			}
		}
		
		MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,strDeleteMessage,"",mContext.getResources().getString(R.string.ok),mContext.getResources().getString(R.string.cancel),false);  
		m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){  
			@Override  
			public void dialogPositiveListener(View view, DialogInterface dialog, int which){  
				//先检查文件是否正在聊天中，再删除
				hideDataLoadingProgress();
				deleteIndex = 0;
				checkFileIsChatingFile(model);
			}  
			@Override  
			public void dialogNegativeListener(View view, DialogInterface dialog, int which){  
			}  
		});    
		m_MikyouCommonDialog_Current.showDialog();
	}

	private void copyFile(FileModel_NetworkDisk model){
		showLoadingProgressPublic();
		// A My Cloud file is copied into the current folder of this chat; the list then reloads (400).
		NewBaseAPI.getDrawingCopyNew(model.getFileId(), currentParentIds.get(0), mRelationId, mRelationType, 1, 0, new xUtilsCallBackCommon<String>(){
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
					handlerFragmentChild.sendEmptyMessage(400);
				}else {
					if(publicResponseJSON != null){
						AppException.handleAccountException(mContext, publicResponseJSON);
					}
					handlerFragmentChild.sendEmptyMessage(410);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideLoadingProgressPublic();
				handlerFragmentChild.sendEmptyMessage(410);
			}
		});
	}

	/**
	 * True means the file is in use in a chat, so deletion is refused with a tip. False starts the
	 * delete task with this file. A failed check only hides the progress.
	 */
	private void checkFileIsChatingFile(FileModel_NetworkDisk model){
		showLoadingProgressPublic();
		LTManager.getInstance().checkFileIsChatingFile(mContext, model.getFileId(), new LTManager.LTResponseCallback<Boolean>() {
			@Override
			public void onFailed() {
				hideLoadingProgressPublic();
			}

			@Override
			public void onSuccess(Boolean result) {
				hideLoadingProgressPublic();
				if(result){
					//文件正在聊天中，提示不能删除
					MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_tips),getResources().getString(R.string.chat_dwg_is_chating_tips),getResources().getString(R.string.ok),true);
					m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
						@Override
						public void dialogPositiveListener(View view, DialogInterface dialog, int which){
							dialog.dismiss();
						}
						@Override
						public void dialogNegativeListener(View view, DialogInterface dialog, int which){
							dialog.dismiss();
						}
					});
					m_MikyouCommonDialog_Current.showDialog();
				}else {
					deleteNetworkFilesTask(model);
				}
			}
		});
	}

	/**
	 * 检查聊天文件，没有文件时直接加入聊天
	 */
	private void joinGroupChatFileCheck(){
		if(!TextUtils.isEmpty(mRelationId)){
			String groupId = mRelationId;
			if(mRelationType == 1){
				//单聊：较大的ID在前
				int uid = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
				int rid = Integer.parseInt(mRelationId);
				groupId = uid > rid ? uid + "@" + rid : rid + "@" + uid;
			}
			showLoadingProgressPublic();
			LTManager.getInstance().joinGroupChatFileCheck(mContext, groupId, mRelationType, new LTManager.LTResponseCallback<MyCloudFile>() {
				@Override
				public void onFailed() {
					hideLoadingProgressPublic();
				}

				@Override
				public void onSuccess(MyCloudFile result) {
					hideLoadingProgressPublic();
					if(result == null){
						joinGroupChatFile(null);
					}
				}
			});
		}
	}

	/**
	 * 重命名文件
	 * @param model
	 * */
	private void getDrawingRename(FileModel_NetworkDisk model,String strNewName){
		showDataLoadingProgress();
		boolCancelLoading = false;
		// The chat file takes its new name on the server (800, the list reloads; 801 an error).
		// A downloaded copy keeps its old name until the next list, whose state check renames it.
		NewBaseAPI.getDrawingEditNew(model.getFileId(), strNewName, "", new xUtilsCallBackProgress<String>(){
			@Override
			public void onSuccess(String result) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
					model.setFileName(strNewName);
					handlerFragmentChild.sendEmptyMessage(800);
				}else {
					if(publicResponseJSON != null && publicResponseJSON.isReLogin()){
						clearLoginInfo();
					}
					handlerFragmentChild.sendEmptyMessage(801);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingRename", ex == null ? "" : ex.getMessage());
				handlerFragmentChild.sendEmptyMessage(801);
			}
		});
	}

	/**
	 * 获取文件夹列表
	 * */
	private void getFolderList(){
		// Needs network and a non-empty stack. Loading starts uncancelled, and the folders of the
		// open folder are asked for in one page of up to 10000 entries.
		if (checkNetworkAvailable(true)) {
			if (currentParentIds == null || currentParentIds.isEmpty()) {
				return;
			}
			showDataLoadingProgress();
			boolCancelLoading = false;
			// The folders of the current folder come first (200, or 210 when they can't be had);
			// the handler then asks for its files.
			NewBaseAPI.getFolderListNew(currentParentIds.get(0), mRelationId, mRelationType, 1, 10000, new xUtilsCallBackCommon<String>(){
				@Override
				public void onSuccess(String result) {
					List<MyCloudFile> folders = null;
					try {
						PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
						if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
							MyCloudFileRS rs = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), MyCloudFileRS.class);
							folders = rs == null || rs.getSubFolders() == null ? new ArrayList<MyCloudFile>() : rs.getSubFolders();
						}else if(publicResponseJSON != null && publicResponseJSON.isReLogin()){
							clearLoginInfo();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(!boolCancelLoading){
						handlerFragmentChild.sendMessage(handlerFragmentChild.obtainMessage(folders == null ? 210 : 200, folders));
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					GCLogUtils.e("getFolderList", ex.getMessage());
					if(!boolCancelLoading){
						handlerFragmentChild.sendEmptyMessage(210);
					}
				}
			});
		}
	}
		
	/**
	 * 获取文件列表(远程)
	 * */
	private void getDrawingList(){
		// The files of the current folder are added to its folders (220); without them the list
		// shows what it has (230).
		NewBaseAPI.getFolderDrawingListNew(mContext, currentParentIds.get(0), mRelationId, mRelationType, new xUtilsCallBackCommon<String>(){
			@Override
			public void onSuccess(String result) {
				List<MyCloudFile> files = null;
				try {
					PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
					if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
						MyCloudFileRS rs = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), MyCloudFileRS.class);
						files = rs == null || rs.getFiles() == null ? new ArrayList<MyCloudFile>() : rs.getFiles();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(!boolCancelLoading){
					handlerFragmentChild.sendMessage(handlerFragmentChild.obtainMessage(files == null ? 230 : 220, files));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingList", ex.getMessage());
				if(!boolCancelLoading){
					handlerFragmentChild.sendEmptyMessage(230);
				}
			}
		});
	}
	
	/**
	 * 获取文件(远程)
	 * @param isOpenFile
	 * @param model
	 */
	private void getDrawingDownload(final boolean isOpenFile, FileModel_NetworkDisk model){
		model.getRefid();
		String strFileId = model.getFileId();
		String strFileName = model.getFileName();
		String strDownloadPath = FOLDERDOWNLOAD_PATH + File.separator + strFileId + File.separator + strFileName;
		if(GCFileUtils.isFileExist(strDownloadPath)){
			GCFileUtils.deleteFile(strDownloadPath);
			clearThumbnailPic(strDownloadPath);
		}
		showProgressTask(mContext.getResources().getString(R.string.download)
				  ,model.getFileName()
				  ,LTManager.getInstance().getFileIcon(model));
		boolCancelLoading = false;
		// The drawing comes down into <download>/<fileId>/<name>; its MD5 there becomes the
		// baseline the state check compares against. Then, as for a copy in checkDownloadFiles:
		// notes are synced or fetched, or the step ends with 300 (sync) or 301 (open).
		mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(strFileId, mRelationId, mRelationType, strDownloadPath, new xUtilsCallBackProgress<File>(){
			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				showProgressTaskValue(total, current);
			}

			@Override
			public void onSuccess(File result) {
				if(boolCancelLoading){
					return;
				}
				if(result == null || !result.exists()){
					handlerFragmentChild.sendEmptyMessage(310);
					return;
				}
				model.setFilePath(result.getPath());
				model.setFileMD5_Old(GCFileUtils.getFileMD5(result.getPath()));
				setCacheMyCloudNetworkModelOne(model.getFileId(), model.toString());
				if(!isOpenFile){
					if(model.getFileState() == 0 || model.getFileState() == 31 || model.getFileState() == 41){
						syncNoteInfoCheck(isOpenFile, model);
					}else {
						handlerFragmentChild.sendMessage(handlerFragmentChild.obtainMessage(300, result.getPath()));
					}
				}else if(model.getNoteCount() > 0){
					downloadNoteInfo_OpenFile(model);
				}else {
					handlerFragmentChild.sendMessage(handlerFragmentChild.obtainMessage(301, model));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingDownload", ex == null ? "" : ex.getMessage());
				if(!boolCancelLoading){
					handlerFragmentChild.sendEmptyMessage(310);
				}
			}
		});
	}
	
	/**
	 * 编辑文件（远程）
	 */
	private void getDrawingEdit(boolean isOpenFile, FileModel_NetworkDisk model,String strFilePath){
		getDrawingUploadCheck(isOpenFile, model, strFilePath,false,false);
	}

	/**
	 * 上传文件 （进行MD5对比流程）
	 */
	private void getDrawingUploadCheck(boolean isOpenFile, FileModel_NetworkDisk model,String strFilePath,boolean isNoteInfoSync,final boolean boolNewFile){
		// A refusal that asks for a new login clears the login; other refusals go to the account
		// exception handler. Either way 410 lets a running sync move on.
		showDataLoadingProgress();
		boolCancelLoading = false;
		// A note sync only asks whether it may go on (no file is named); an upload asks before the
		// file goes up: a new file as a new chat file, a changed one as an edit of its chat file.
		NewBaseAPI.uploadFileCheck(isNoteInfoSync ? "" : strFilePath, model.getFileId(), 0, mRelationId, mRelationType, 0, currentParentIds.get(0), new xUtilsCallBackCommon<PublicResponseJSON>(){
			@Override
			public void onSuccess(PublicResponseJSON result) {
				if(boolCancelLoading){
					return;
				}
				if(result != null && result.isSuccess()){
					if(isNoteInfoSync){
						syncNoteInfoStart(isOpenFile, model, false);
					}else if(boolNewFile){
						getDrawingUpload1(isOpenFile, model, strFilePath, false);
					}else {
						getDrawingEdit2(isOpenFile, model, strFilePath);
					}
				}else {
					if(result != null && result.isReLogin()){
						clearLoginInfo();
					}else if(result != null){
						AppException.handleAccountException(mContext, result);
					}
					handlerFragmentChild.sendEmptyMessage(410);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
				handlerFragmentChild.sendEmptyMessage(410);
			}
		});
	}

	/**
	 * 编辑文件（远程）
	 */
	private void getDrawingEdit2(boolean isOpenFile, FileModel_NetworkDisk model,String strFilePath){
		// The check let the changed copy go up: it replaces the chat file's content under its id.
		getDrawingUpload1(isOpenFile, model, strFilePath, false);
	}

	/**
	 * 上传文件（远程）
	 */
	private void getDrawingUpload1(final boolean isOpenFile,final FileModel_NetworkDisk model,final String strFilePath,boolean isNoteInfoSync){
		// Sent as the file's parent, falling back to the open folder when empty. An id that is
		// empty or "0" marks a new file and sends "0" for both id fields.
		showProgressTask(mContext.getResources().getString(R.string.upload)
				  ,model.getFileName()
				  ,LTManager.getInstance().getFileIcon(model));
		boolCancelLoading = false;
		// The file goes up with its bytes into its chat folder; a refid is sent only for a
		// co-edited drawing (draw type other than 0).
		String refid = model.getDrawType() == 0 ? "" : model.getRefid();
		String parentId = TextUtils.isEmpty(model.getParentId()) ? currentParentIds.get(0) : model.getParentId();
		final boolean boolNew = TextUtils.isEmpty(model.getFileId()) || "0".equals(model.getFileId());
		mHttpCancelable = NewBaseAPI.uploadFileStart(parentId, strFilePath, model.getFileName(), boolNew ? "0" : model.getFileId(), refid, boolNew ? "0" : model.getFileId(),
				mRelationId, mRelationType, 0, false, 0, true, new xUtilsCallBackProgress<PublicResponseJSON>(){
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				showProgressTaskValue(total, current);
			}

			@Override
			public void onSuccess(PublicResponseJSON result) {
				MyCloudFile myCloudFile = null;
				try {
					if(result != null && result.isSuccess()){
						myCloudFile = JSON.parseObject(result.getData(), MyCloudFile.class);
					}else if(result != null && result.isReLogin()){
						clearLoginInfo();
					}else if(result != null){
						AppException.handleAccountException(mContext, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(boolCancelLoading){
					return;
				}
				if(myCloudFile == null){
					handlerFragmentChild.sendEmptyMessage(410);
					return;
				}
				model.setRefid(myCloudFile.getRefid());
				model.setMcounter(myCloudFile.getMcounter());
				// A new file only takes its server id. Its baseline is written later, when a
				// listing sees it downloaded.
				if(boolNew){
					model.setFileId(myCloudFile.getId());
				}else {
					// The uploaded copy is now the same as the chat file: its MD5 is the new baseline.
					model.setFilePath(strFilePath);
					model.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
					setCacheMyCloudNetworkModelOne(model.getFileId(), model.toString());
				}
				if(isNoteInfoSync){
					syncNoteInfoStart(isOpenFile, model, false);
				}else {
					handlerFragmentChild.sendMessage(handlerFragmentChild.obtainMessage(isOpenFile ? 401 : 400, model));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getDrawingUpload1", ex.getMessage());
				if(!boolCancelLoading){
					handlerFragmentChild.sendEmptyMessage(410);
				}
			}
		});
	}

	/**
	 * 上传文件（远程）
	 */
	private void getChatDrawingUpload2(FileModel_NetworkDisk fileModel, boolean isOpenFile){
		fileModel.getFileId();
	}

	/**
	 * 冲突文件直接上传服务器端
	 */
	private void getDrawingUpload2_Conflict(String strFileName, String strFileId, String strFilePath,String strRefid){
	}

	/**
	 * 图元重新同步
	 * @param isOpenFile
	 */
	private void syncNoteInfoCheck(boolean isOpenFile,FileModel_NetworkDisk model){
		if((!isOpenFile && model.getFileState() > 0)
				|| (mIsSelectFile || mIsChangeFile)){
			getDrawingUploadCheck(isOpenFile, model, model.getFilePath(),true,false);
		}else {
			syncNoteInfoStart(isOpenFile,model,true);
		}
	}

	//图元上传使用
	private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
	/**
	 * Position in the media list during the sequential upload; reset to 0 before each run.
	 */
	private int m_UploadNoteIndex = -1;
	/**
	 * Local note data adds one to the change count. For example, a server count of 0 with local
	 * notes gives 1 and the sync proceeds, while 0 without local notes ends at once with tip 0.
	 * The same quick end applies to file types without notes. The loading dialog shows only
	 * outside the open path.
	 */
	private void syncNoteInfoStart(boolean isOpenFile,FileModel_NetworkDisk model,boolean isFirstDownload){
		hideDataLoadingProgress();hideProgressTask();
		final String strFilePathDwg = model.getFilePath();
		//本地存在图元数据时变化次数加一
		int noteCount = model.getNoteChangeCount();
		boolean newData = CADNoteInfoUtils.checkCADNoteInfoExists(strFilePathDwg);
		if(newData){
			noteCount += 1;
		}
		boolean hasNoteChange = noteCount > 0;
		if(!CADNoteInfoUtils.isSupportFileType_NoteInfo(strFilePathDwg) || !hasNoteChange) {
			showUploadNoteInfoTips(0);
		}else{
			//正常重新获取后才需要显示提示
			if(!isOpenFile) {
				showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
			}
			//图元上传操作
			m_UploadNoteIndex = 0;
			// With media, storage settings are fetched before the download and upload. Without
			// media, notes are downloaded; with isFirstDownload the upload waits for message 1100,
			// otherwise it is sent right after the download request.
			m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(strFilePathDwg);
			if(m_CADNoteInfoChildFileList.size() > 0){
				getOSSConfigUpload(model);
			}else {
				//同步图元信息(先下载--再上传)
				downloadNoteInfo(model,isFirstDownload);
				if(!isFirstDownload) {
					uploadNoteInfo(model);
				}
			}
		}
	}

	/**
	 * 上传图元文件
	 */
	private void uploadNoteInfo(FileModel_NetworkDisk model){
		final String strFileId = model.getFileId();
		final String strFilePathDwg = model.getFilePath();
		// A cancelled note sync returns before anything is sent; the cancel itself already posted
		// the end message through showUploadNoteInfoTips.
		if(checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) || boolCancelLoadingNoteInfo){
			if(boolCancelLoadingNoteInfo){
				return;
			}
			List<CADNoteInfo> listNewDataOnly = new ArrayList<CADNoteInfo>();
			List<CADNoteInfo> listData = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
			for (CADNoteInfo model_temp : listData) {
				model_temp.setFileId(Long.parseLong(strFileId));
				listNewDataOnly.add(model_temp);
			}
			mHttpCancelableNoteInfo = BaseAPI.uploadNoteInfo(strFileId, listNewDataOnly, new xUtilsCallBackCommon<String>() {
				@Override
				public void onError(Throwable arg0, boolean arg1) {
					GCLogUtils.d("uploadNoteInfo error="+arg0.getMessage());
					if(!boolCancelLoadingNoteInfo){
						showUploadNoteInfoTips(1);
					}
				}

				@Override
				public void onSuccess(String result) {
					PublicResponseJSON publicResponseJSON = JSON.parseObject(result,PublicResponseJSON.class);
					if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
						BaseAPI.syncNoteInfoFinish(strFileId,new xUtilsCallBackCommon<String>(){});
						JSONObject json = JSON.parseObject(publicResponseJSON.getBizData());
						if(json!= null && json.containsKey("noteList")) {
							List<CADNoteInfo> listNoteInfo = JSON.parseArray(json.getString("noteList"),CADNoteInfo.class);
							if(listNoteInfo != null){
								for (CADNoteInfo model_temp : listNoteInfo) {
									model_temp.setFileId(Long.parseLong(strFileId));
								}
							}else{
								listNoteInfo = new ArrayList<>();
							}
							CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, listNoteInfo);
						}
						if(json!= null && json.containsKey("fileInfo")) {
							FileModel_NetworkDisk fileModel = JSON.parseObject(json.getString("fileInfo"),FileModel_NetworkDisk.class);
							if(fileModel != null){
								model.setNoteChangeCount(fileModel.getNoteChangeCount());
								model.setNoteCount(fileModel.getNoteCount());
								model.setNoteSize(fileModel.getNoteSize());

								setCacheMyCloudNetworkModelOne(model.getFileId(), model.toString());
							}

						}
					}

					if(!boolCancelLoadingNoteInfo){
						showUploadNoteInfoTips(0);
					}
				}
			});
		}else {
			//先更新OSS文件，再更新当前图纸图元
			m_UploadNoteIndex = 0;
			uploadFileToOSSTask(model);
		}
	}

	/**
	 * A null or empty list counts as finished, so drawings without media go straight to the note
	 * upload.
	 */
	private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> list){
		if(list != null && list.size() > 0){
			for (CADNoteInfoChildFile model : list) {
				if(TextUtils.isEmpty(model.getFileKey())){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * On success the key is stored on the current item and the walk advances. An error ends the
	 * note sync with the error tip unless the user cancelled.
	 */
	private void uploadFileToOSS(final FileModel_NetworkDisk model, String filePath, final String fileKey) {
		mHttpCancelableNoteInfo = BaseAPI.uploadFileByOSS(filePath, fileKey, new xUtilsCallBackCommon<String>() {
            @Override
            public void afterRequest(UriRequest uriRequest) throws Throwable {
                super.afterRequest(uriRequest);
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                GCLogUtils.d("uploadFileByOSS error="+arg0.getMessage());
				if(!boolCancelLoadingNoteInfo){
					showUploadNoteInfoTips(1);
				}
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success="+result);
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(fileKey);
				m_UploadNoteIndex++;
				uploadFileToOSSTask(model);
            }
        });
	}

	/**
	 * 上传图元对应的媒体文件到OSS
	 */
	private void uploadFileToOSSTask(FileModel_NetworkDisk model){
		final String strFilePath = model.getFilePath();
		if(!boolCancelLoadingNoteInfo && m_CADNoteInfoChildFileList.size() > 0 && m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex
				&& m_UploadNoteIndex >= 0){
			CADNoteInfoChildFile modelChile = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex);
            String viewTag = modelChile.getPath();
			String path = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePath) + viewTag;
            modelChile = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex);
			if(TextUtils.isEmpty(modelChile.getFileKey())) {
				String fileKey = CADNoteInfoUtils.getCADNoteInfoUploadFileKey(viewTag);
				uploadFileToOSS(model,path,fileKey);
			}else{
				m_UploadNoteIndex ++;
				uploadFileToOSSTask(model);
			}
		}else {
			//上传图元信息
			CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePath,m_CADNoteInfoChildFileList);
			uploadNoteInfo(model);
		}
	}
	
	/**
	 * 删除文件夹（远程）
	 * @param fileId
	 */
	private void getFolderDelete(String fileId){
		showDataLoadingProgress();
		// 900 goes on with the next selected entry, 901 too after an error toast.
		NewBaseAPI.getFolderDeleteNew(fileId, mRelationId, mRelationType, new xUtilsCallBackCommon<String>(){
			@Override
			public void onSuccess(String result) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				handlerFragmentChild.sendEmptyMessage(publicResponseJSON != null && publicResponseJSON.isSuccess() ? 900 : 901);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				handlerFragmentChild.sendEmptyMessage(901);
			}
		});
	}

	/**
	 * 删除文件（远程）
	 * @param model
	 */
	private void getDrawingDelete(final FileModel_NetworkDisk model){
		showDataLoadingProgress();
		// The chat file goes from the conversation (900, next entry; 901 after an error toast);
		// a downloaded copy goes with it.
		NewBaseAPI.getDrawingDeleteNew(model.getFileId(), mRelationId, mRelationType, 0, new xUtilsCallBackCommon<String>(){
			@Override
			public void onSuccess(String result) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				if(publicResponseJSON != null && publicResponseJSON.isSuccess()){
					String strFilePath = getCacheMyCloudFilePathOne(model.getFileId());
					if(GCFileUtils.isFileExist(strFilePath)){
						GCFileUtils.deleteFile(strFilePath);
						clearThumbnailPic(strFilePath);
					}
					handlerFragmentChild.sendEmptyMessage(900);
				}else {
					handlerFragmentChild.sendEmptyMessage(901);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				handlerFragmentChild.sendEmptyMessage(901);
			}
		});
	}
	
	/**
	 * 新建文件夹（远程）
	 * @param foldName
	 * */
	private void getFolderNew(String parentId,final String foldName) {
		showDataLoadingProgress();
		// 1000 reloads the list, 1001 shows an error.
		NewBaseAPI.getFolderNew(parentId, foldName, foldName, mRelationId, mRelationType, 0, new xUtilsCallBackCommon<PublicResponseJSON>(){
			@Override
			public void onSuccess(PublicResponseJSON result) {
				handlerFragmentChild.sendEmptyMessage(result != null && result.isSuccess() ? 1000 : 1001);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				handlerFragmentChild.sendEmptyMessage(1001);
			}
		});
	}

	/**
	 * 重命名文件夹（远程）
	 * @param model
	 * */
	private void getFolderRename(FileModel_NetworkDisk model,String strNewName){
		showDataLoadingProgress();
		boolCancelLoading = false;
		// 1000 reloads the list, 1001 shows an error.
		NewBaseAPI.getFolderEditNew(model.getFileId(), strNewName, "", new xUtilsCallBackCommon<String>(){
			@Override
			public void onSuccess(String result) {
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				handlerFragmentChild.sendEmptyMessage(publicResponseJSON != null && publicResponseJSON.isSuccess() ? 1000 : 1001);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				handlerFragmentChild.sendEmptyMessage(1001);
			}
		});
	}

	/**
	 * -----------------------------------------------------------------------
	 * 界面刷新相关方法
	 * -----------------------------------------------------------------------
	 */
	/**
	 * 显示或隐藏文件数据加载进度
	 * */
	private void showDataLoadingProgress(){
		try {
			boolCancelLoading = false;
			if(mCustomDialogLoading == null){
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();hideProgressTask();
						boolCancelLoading = true;
					}
				});
			}
			if(!isFinishing() && !mCustomDialogLoading.isShowing()){
				mCustomDialogLoading.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also stops the pull-to-refresh spinner of the visible view, so a pull refresh ends with the
	 * same call.
	 */
	private void hideDataLoadingProgress(){
		try {
			if(mCustomDialogLoading != null){
				mCustomDialogLoading.dismiss();
			}
			if(isGridView){
				if(swipeRefreshLayoutGrid != null){
					swipeRefreshLayoutGrid.setRefreshing(false);
				}
			}else{
				if(swipeRefreshLayoutList != null){
					swipeRefreshLayoutList.setRefreshing(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
	//是否取消了图元同步
	private boolean boolCancelLoadingNoteInfo = false;
	/**
	 * Clears the cancel mark for a new note sync. The title is set only when the dialog is first
	 * created, so later calls keep the first text. Cancel marks the sync cancelled and ends it
	 * with tip 2.
	 */
	private void showNoteInfoLoadingProgress(String strContent){
		try {
			boolCancelLoadingNoteInfo = false;
			if(mCustomDialogLoadingNoteInfo == null){
				CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
				mCustomDialogLoadingNoteInfo = builder.setTitle(strContent).setCancelable(false).create();
				mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						boolCancelLoadingNoteInfo = true;
						showUploadNoteInfoTips(2);
					}
				});
			}
			mCustomDialogLoadingNoteInfo.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void hideNoteInfoLoadingProgress(){
		if(mCustomDialogLoadingNoteInfo != null && !this.isFinishing()){
			mCustomDialogLoadingNoteInfo.dismiss();
		}
	}
	
	/**
	 * 上传与下载图元变更成功或失败提示信息
	 * */
	private void showUploadNoteInfoTips(int state) {
		hideNoteInfoLoadingProgress();

		String strTips = "";
		switch (state){
			case 0:
				break;
			case 1:
				strTips = mContext.getString(R.string.cad_cmd_note_sync_error);
				break;
			case 2:
				if(mHttpCancelableNoteInfo != null){
					mHttpCancelableNoteInfo.cancel();
				}
				strTips = mContext.getString(R.string.cad_cmd_note_sync_cancel);
				break;
		}

		if(!TextUtils.isEmpty(strTips)){
			GCToastUtils.showToastPublic(strTips);
		}

		//出错时延迟2秒继续
		Message message = handlerFragmentChild.obtainMessage();
		message.what = 1101;
		handlerFragmentChild.sendMessageDelayed(message, state%2*2000);
	}
	
	/**
	 * 下载与上传进度提示信息
	 * */
	private org.xutils.common.Callback.Cancelable mHttpCancelable;
	private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
	/**
	 * The dialog is created once, so whether it offers cancel is fixed by the mode at first use.
	 * Each call resets title, file name, icon and progress to 0 for the new transfer.
	 */
	private void showProgressTask(String title,String strDesc,String drawingPath){
		try {
			if(mCustomDialogProgressTask == null){
				mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
				mCustomDialogProgressTask.setProgressStyle(1);
				if(mIsChangeFile) {
					mCustomDialogProgressTask.setShowCancel(mIsAutonomy);
				}else {
					mCustomDialogProgressTask.setShowCancel(true);
				}
				mCustomDialogProgressTask.setOnClickButtonCancel(new ChatCadFileListCancelClickListener(this));
			}
			mCustomDialogProgressTask.setTitle(title);
			mCustomDialogProgressTask.setMessage(strDesc);
			mCustomDialogProgressTask.setFileIcon(drawingPath);
			mCustomDialogProgressTask.setProgress(0,0);
			if(mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()){
				mCustomDialogProgressTask.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Cancel of the transfer dialog (ChatCadFileListCancelClickListener). */
	void cancelTransferTask(View view, String str) {
		//是否需要取消上传或下载任务
		hideProgressTask();hideDataLoadingProgress();
		if(mHttpCancelable != null){
			boolSyncTaskCancel = true;
			mHttpCancelable.cancel();
			hideDataLoadingProgress();
		}
	}

	/** Detail button of a row (ChatCadFileListDiskClickListener). */
	void showFileDetail(FileModel_NetworkDisk item, View v) {
		detailNetworkFiles(item);
	}

	private void showProgressTaskValue(long total,long current){
		if(mCustomDialogProgressTask != null){
			mCustomDialogProgressTask.setProgress(total,current);
		}
	}
	
	private void hideProgressTask(){
		if(mCustomDialogProgressTask != null){
			mCustomDialogProgressTask.dismiss();
		}
	}

	/**
	 * -----------------------------------------------------------------------
	 * 基础操作相关方法
	 * -----------------------------------------------------------------------
	 */
	/**
	 * 列表适配器
	 */
	private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter(){
		QuickAdapter<FileModel_NetworkDisk> mAdapter = null;
		if(isGridView){
			mAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper,FileModel_NetworkDisk item) {
                    HelperHolderView(helper,item);
				}
			};
		}else{
			mAdapter = new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
				@Override
				protected void convert(BaseAdapterHelper helper,FileModel_NetworkDisk item) {
                    HelperHolderView(helper,item);
				}
			};
		}
		return mAdapter;
	}

	/**
	 * A row counts as selected when its file id matches a selected one, ignoring case.
	 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk item){
		if(m_ListFileModel_NetworkDisksSelected != null && item != null){
			for(FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected){
				if(item.getFileId().equalsIgnoreCase(model.getFileId())){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The size shown adds the note size. For example, a 1,000,000-byte file with 24,000 bytes of
	 * notes shows their sum, with the note mark when notes exist. The state icon carries the row
	 * position as its tag for ListItemClickListener. State and detail icons are hidden in select
	 * and change mode, and for folders.
	 */
	private void HelperHolderView(BaseAdapterHelper helper,FileModel_NetworkDisk item){
		try {
			helper.setVisible(R.id.checkBoxFileSelect, false);
			helper.getView(R.id.imageViewFileState).setEnabled(true);
			helper.getView(R.id.imageViewFileState).setClickable(true);
			if (item == null) {
				return;
			}
			helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
			helper.setText(R.id.textViewFileName, item.getFileName());
			helper.setText(R.id.textViewFileDate, item.getFileDateShow());

			helper.setText(R.id.textViewFileSize, GCFileUtils.formatFileSize(item.getFileSize() + item.getNoteSize()));
			if (item.getNoteCount() > 0) {
				((TextView) helper.getView(R.id.textViewFileSize)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cad_cmd_note_mark, 0);
			} else {
				((TextView) helper.getView(R.id.textViewFileSize)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			if (item.isDir()) {
				helper.setVisible(R.id.textViewFileSize, false);
				helper.setVisible(R.id.imageViewFileState, false);
			} else {
				helper.setVisible(R.id.textViewFileSize, true);
				helper.setVisible(R.id.imageViewFileState, !mIsSelectFile && !mIsChangeFile);
			}

			helper.setVisible(R.id.imageViewFolderDetail, !mIsChangeFile && !mIsSelectFile);
			helper.setTag(R.id.imageViewFileState, helper.getPosition());
			helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);


			helper.setOnClickListener(R.id.imageViewFolderDetail, new ChatCadFileListDiskClickListener(this, item));

			int fileState = item.getFileState();
			boolean isDownload = item.isDownload();
			int defaultIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
			helper.setImageResource(R.id.imageViewFileIcon, defaultIcon);
			if(!isGridView){
				helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
			}
			// For a downloaded DWG the icon field is a local thumbnail path; otherwise it is a
			// server thumbnail address, loaded by URL below.
			if(isDownload) {
				if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
					if (!TextUtils.isEmpty(item.getFileIcon())) {
						File defaultFile = new File(item.getFileIcon());
						defaultLoadImage2View(mContext, defaultFile, helper.getView(R.id.imageViewFileIcon), defaultIcon, defaultIcon);
						if(!isGridView){
							helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
						}
					}
				}
			} else {
				if(item.isDir()){
					helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
				}else{
					if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
						if (!TextUtils.isEmpty(item.getFileIcon())) {
							defaultLoadImage2View(mContext, item.getFileIcon()
									, helper.getView(R.id.imageViewFileIcon)
									, defaultIcon, defaultIcon);//文件对应文件类型Icon
							if(!isGridView){
								helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
							}
						}
					}
				}
			}

			//文件状态图标
			switch (fileState){
				case 0:
					helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_network);
					break;
				case 1:
					helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_download);
					break;
				case 2:
				case 3:
				case 11:
				case 21:
				case 31:
					helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_sync);
					break;
				case 4:
				case 41:
					helper.setImageResource(R.id.imageViewFileState,R.drawable.netdisk_state_conflict);
					break;
				// Folders (-1) and any unlisted code hide the state icon.
				default:
					helper.setVisible(R.id.imageViewFileState,false);
					break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Tapping a state icon syncs without opening. Fast repeated taps are ignored. State 0 asks
	 * before downloading, 1 only toasts that the file is up to date, and 11 syncs its notes
	 * directly. The other states ask with a prompt text for their case.
	 */
	private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.imageViewFileState) {
				if(GCFastClickUtils.isNotFastClick()){
					int position = Integer.parseInt(view.getTag().toString());
					int mFileFlag = m_ListFileModel_NetworkDisks.get(position).getFileState();
					switch (mFileFlag) {
						case 0:
							showDialogState1(false,m_ListFileModel_NetworkDisks.get(position));
							break;
						case 1:
							showDialogState2(false,m_ListFileModel_NetworkDisks.get(position), false);
							break;
						case 2:
							showDialogState3(false,m_ListFileModel_NetworkDisks.get(position)
									, mContext.getResources().getString(R.string.networkdisk_operation_sync1), false);
							break;
						case 3:
							showDialogState3(false,m_ListFileModel_NetworkDisks.get(position)
									, mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
							break;
						case 4:
							showDialogState3(false,m_ListFileModel_NetworkDisks.get(position)
									, mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
							break;
						case 11:
							showDialogState2(false, m_ListFileModel_NetworkDisks.get(position), true);
							break;
						case 21:
							showDialogState3(false,m_ListFileModel_NetworkDisks.get(position)
									, mContext.getResources().getString(R.string.networkdisk_operation_sync11), true);
							break;
						case 31:
							showDialogState3(false,m_ListFileModel_NetworkDisks.get(position)
									, mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
							break;
						case 41:
							showDialogState3(false,m_ListFileModel_NetworkDisks.get(position)
									, mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
							break;
					}
				}
			}
		}
	};
	
	/**
	 * Offline, nothing happens beyond the network tip. Opening downloads straight away; an icon
	 * tap asks first.
	 */
	private void showDialogState1(boolean isOpenFile,final FileModel_NetworkDisk model){
		try {
			//判断有无网络并进行相应的提示
			if(!checkNetworkAvailable(true)){return;}
			
			if(isOpenFile){
				//下载文件进行操作
				checkDownloadFiles(isOpenFile, model);
			}else{
				MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.download),mContext.getString(R.string.networkdisk_operation_gray),mContext.getString(R.string.ok),mContext.getString(R.string.cancel),false,true);
				m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which){
						//下载文件进行操作
						checkDownloadFiles(isOpenFile, model);
					}
					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which){
					}
				});
				m_MikyouCommonDialog_Current.showDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opening while browsing uses the cached local path directly. In select or change mode the
	 * file goes through a one-item sync, which for state 1 ends at once and joins or returns it.
	 * From the icon, state 1 only toasts and 11 syncs.
	 */
	private void showDialogState2(boolean isOpenFile,final FileModel_NetworkDisk model, final boolean isCanSynce){
		try {
			String strFileId = model.getFileId();
			if(isOpenFile){
				if(mIsSelectFile || mIsChangeFile){
					syncNetworkFiles(isOpenFile,model);
				}else{
					String filePath = getCacheMyCloudFilePathOne(strFileId);
					//在本地打开DWG文件
					ApplicationStone.getInstance().setRecentOpenFile(model);
					LTManager.getInstance().openFileByChat(mContext,strFileId,filePath,getChatInfo(),false);
				}
			}else{
				if(!isCanSynce){
					GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
				}else{
					syncNetworkFiles(isOpenFile,model);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Offline while opening, the local copy is opened as it is; offline from the icon, nothing
	 * happens. State 21 gets three choices: sync everything, sync notes only, or cancel. Other
	 * states get a single confirm.
	 */
	private void showDialogState3(final boolean isOpenFile,final FileModel_NetworkDisk model, String strPrompt, boolean isCanSynce){
		//判断有无网络并进行相应的提示
		if(isOpenFile && !checkNetworkAvailable(true)){
			showDialogState2(isOpenFile,model,isCanSynce);
			return;
		}else if(!isOpenFile && !checkNetworkAvailable(true)){
			return;
		}

		String positiveButton = mContext.getString(R.string.ok);
		int fileState = model.getFileState();
		if(fileState == 21){
			final MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,R.layout.dialog_custom_vertical_button,mContext.getString(R.string.networkdisk_sync),false);
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow).setVisibility(View.VISIBLE);
			((TextView)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.textViewMessageShow)).setText(strPrompt);
			((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1)).setText(mContext.getString(R.string.all));
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					m_MikyouCommonDialog_Current.dismissDialog();
					//同步文件及图元
					syncNetworkFiles(isOpenFile,model);
				}
			});
			((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2)).setText(mContext.getString(R.string.cloud_file_share_sync_note));
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					m_MikyouCommonDialog_Current.dismissDialog();
					//只同步图元
					syncNoteInfoCheck(isOpenFile,model);
				}
			});
			((Button)m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3)).setText(mContext.getString(R.string.cancel));
			m_MikyouCommonDialog_Current.getDialogView().findViewById(R.id.dialog_button3).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					m_MikyouCommonDialog_Current.dismissDialog();
				}
			});
			m_MikyouCommonDialog_Current.showDialog();
		}else {
			MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strPrompt, positiveButton, mContext.getString(R.string.cancel), false, true);
			m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
					//同步文件
					syncNetworkFiles(isOpenFile, model);
				}

				@Override
				public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
				}
			});
			m_MikyouCommonDialog_Current.showDialog();
		}
	}
	
	/**
	 * Choosing a type keeps only files of that type, so folders disappear until "all" or an empty
	 * filter is chosen again. Needs mQuickAdapter, which setDataAdapter creates in onCreate.
	 */
	private void filterFileModelsShow(String strFilter){
		try {
			if(!TextUtils.isEmpty(strFilter) && !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
				List<FileModel_NetworkDisk> listFiles = new ArrayList<FileModel_NetworkDisk>();
				for(FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll){
					if(!model.isDir() && model.getFileType().equalsIgnoreCase(strFilter)){
						listFiles.add(model);
					}
				}
				m_ListFileModel_NetworkDisks = listFiles;
			}else{
				m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
			}
			if(m_ListFileModel_NetworkDisks == null){
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sorts the shown list in place. Without a filter that list is the same object as the
	 * unfiltered one, which is therefore reordered too.
	 */
	private void sortFileModelsShow(){
		try {
			if(m_ListFileModel_NetworkDisks == null){
				m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
			}
			GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks,strSortValue,boolSortAsc);
			mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * One popup serves filter and sort, told apart by the anchor view's id. Every sort pick flips
	 * the direction; for example, picking "name" twice sorts one way and then the other. The arrow
	 * icon follows the new direction.
	 */
	private void showPopupWindowFilterAndSort(View v,final List<String> listFiles,String strSelect){
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext,v,listFiles,strSelect,1,boolSortAsc);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface(){
			@Override
			public void onPopupSelectItem(View view, String strContent){
				if(view.getId() == R.id.textViewFileFilter){
					strSelectFilter = strContent;
					textViewFileFilter.setText(strContent);
					//文件过滤显示
					filterFileModelsShow(strContent);
				}else if(view.getId() == R.id.textViewFileSort){
					strSelectSort = strContent;
					textViewFileSort.setText(strContent);
					if(strContent.equalsIgnoreCase(mContext.getString(R.string.sort_time))){
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileDate";
						sortFileModelsShow();
					}else if(strContent.equalsIgnoreCase(mContext.getString(R.string.sort_name))){
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileName";
						sortFileModelsShow();
					}else if(strContent.equalsIgnoreCase(mContext.getString(R.string.sort_size))){
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileSize";
						sortFileModelsShow();
					}else if(strContent.equalsIgnoreCase(mContext.getString(R.string.sort_type))){
						boolSortAsc = !boolSortAsc;
						strSortValue = "fileType";
						sortFileModelsShow();
					}
					if(boolSortAsc){
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_asc_single,0);
					}else{
						textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_des_single,0);
					}
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}

	/**
	 * Removal from the group shows a tip, and confirming closes the screen with RESULT_OK. The two
	 * picker codes open a picker only while this screen is not stopped, so a hidden copy of the
	 * screen does not react.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChatEvent(ChatEvent event){
		if(event.getCode() == 558951){
			//显示用户被移出群提示
			MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_tips),getResources().getString(R.string.chat_remove_group),getResources().getString(R.string.ok),false);
			m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
				@Override
				public void dialogPositiveListener(View view, DialogInterface dialog, int which){
					dialog.dismiss();
					setResult(Activity.RESULT_OK);
					AppManager.getInstance().finishActivity(ChatCadFileListActivity.this);
				}
				@Override
				public void dialogNegativeListener(View view, DialogInterface dialog, int which){
					dialog.dismiss();
				}
			});
			m_MikyouCommonDialog_Current.showDialog();
		}else if(event.getCode() == 1118755){
			//直接进入文件选择模块
			if(!mIsStoped){
				startChooseFile(1);
			}
		}else if(event.getCode() == 1118756){
			//直接进入文件选择模块
			if(!mIsStoped){
				startChooseFile(2);
			}
		}
	}

	/**
	 * Type 1 picks one local DWG (request 17), which is uploaded into the chat. Type 2 picks a
	 * file from the user's cloud storage (request 156), which is copied into the open folder.
	 */
	private void startChooseFile(int type){
		//1、进入快捷上传（暂时只对DWG进行上传）
		if(type == 1){
			Intent intent = new Intent(mContext, FileSelectActivity.class);
			intent.putExtra("extra_file_select_type", "dwg");
			intent.putExtra("extra_file_select_root", "");
			intent.putExtra("extra_file_count_max", 1);
			startActivityForResult(intent, 17);
		}
		//2、进入常规上传模块
		if(type == 2){
			Intent intent = new Intent(mContext, FileUploadMyCloudActivity.class);
			intent.putExtra("file_operation_type", getString(R.string.select_file));
			intent.putExtra("extra_file_select_type", "dwg");
			startActivityForResult(intent, 156);
		}
	}
	
	/**
	 * Search (122) refreshes even when cancelled, so it is handled before the RESULT_OK check.
	 * Both pickers refuse files over 500*1024*1024 = 524,288,000 bytes. A local file of size 0 or
	 * below is ignored.
	 */
	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//刷新列表
		if(requestCode == 122){
            getChatFileModels();
        }
		
		if(resultCode != RESULT_OK){return;}
		
		switch(requestCode){
			//选择本地文件上传
			case 17:{
				if(data != null){
					String[] filePathArray = data.getStringArrayExtra("filePathArray");
					if(filePathArray != null && filePathArray.length > 0){
						String strFilePath = filePathArray[0];
						long sizeLong = GCFileUtils.getFileSize(strFilePath,false);
						if(sizeLong > 0){
							if(sizeLong > 500*1024*1024){
								//文件超出大小限制提示
								MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_tips),getResources().getString(R.string.account_user_storage_overlimit),getResources().getString(R.string.ok),true);
								m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
									@Override
									public void dialogPositiveListener(View view, DialogInterface dialog, int which){
										dialog.dismiss();
									}
									@Override
									public void dialogNegativeListener(View view, DialogInterface dialog, int which){
										dialog.dismiss();
									}
								});
								m_MikyouCommonDialog_Current.showDialog();
							}else{
								uploadFile(strFilePath,sizeLong);
							}
						}
					}
				}
				break;
			}
			//文件详情返回后刷新列表
			case 109: {
				getChatFileModels();
				break;
			}
			//移动文件后刷新列表
			case 121: {
				getChatFileModels();
				break;
			}
			case 156:{
                if(data != null) {
                    FileModel_NetworkDisk fileModel  = (FileModel_NetworkDisk) data.getSerializableExtra("FileModel");
                    if(fileModel != null){
						if(fileModel.getFileSize() > 500*1024*1024){
							//文件超出大小限制提示
							MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_tips),getResources().getString(R.string.account_user_storage_overlimit),getResources().getString(R.string.ok),true);
							m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
								@Override
								public void dialogPositiveListener(View view, DialogInterface dialog, int which){
									dialog.dismiss();
								}
								@Override
								public void dialogNegativeListener(View view, DialogInterface dialog, int which){
									dialog.dismiss();
								}
							});
							m_MikyouCommonDialog_Current.showDialog();
						}else{
							copyFile(fileModel);
						}
                    }
                }
				break;
			}
		}
	}

	/**
	 * 546, and 1118481 carrying true, reload the folder; 2236962 recomputes the grid layout;
	 * 690563583 hides the public progress; 606348543 asks whether to join a chat file first and,
	 * on yes, sets the join flag and runs the join check.
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventData){
		switch (eventData.getCode()){
			case 546:{
				getChatFileModels();
				break;
			}
			case 1118481:{
				if((boolean) eventData.getData()){
					getChatFileModels();
				}
				break;
			}
			case 2236962:{
				onScreenChangen(appDataShow_GridView);
				break;
			}
			case 1092:{
				try {
					// The server gave a selected file a new id and name. Its folder and file are
					// renamed to match, and its baseline moves to the new id. For example,
					// .../OLD/a.dwg with name b.dwg and id NEW becomes .../OLD/b.dwg, then
					// .../NEW/b.dwg. View tags move along with the file.
					if(eventData.getData() != null && (eventData.getData() instanceof MyCloudFile)){
						MyCloudFile cloudFile = (MyCloudFile) eventData.getData();
						for (FileModel_NetworkDisk MyCloudFileNetworkModel : m_ListFileModel_NetworkDisksSelected) {
							if(MyCloudFileNetworkModel.getFileId().equalsIgnoreCase(cloudFile.getOldSampleId())){
								String fileId = cloudFile.getId();
								String refid = cloudFile.getRefid();
								String oldId = cloudFile.getOldSampleId();
								String mycounter  = cloudFile.getMcounter();
								String name = cloudFile.getFileName();
								String filePath = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(MyCloudFileNetworkModel.getFilePath(), name)) ,fileId)+File.separator+name;
								AppSharedPreferences.getInstance().moveAndRenameCADViewTag(MyCloudFileNetworkModel.getFilePath(),filePath);

								FileModel_NetworkDisk model = getCacheMyCloudNetworkModelOneNew(oldId);
								if(model != null){
									//refid更新
									model.setMcounter(mycounter);
									model.setRefid(refid);
									//ID更新
									model.setFileId(fileId);
									model.setFileName(name);
									model.setFilePath(filePath);

									//重新更新数据缓存到本地
									setCacheMyCloudNetworkModelOne(model.getFileId(), model.toString());
								}

							}
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
			}
			case 690563583:{
				hideLoadingProgressPublic();
				break;
			}
			case 606348543:{
				MikyouCommonDialog m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,getResources().getString(R.string.chat_tips),
						getResources().getString(R.string.chat_on_going_not_user_cad),getResources().getString(R.string.ok),getResources().getString(R.string.cancel),true);
				m_MikyouCommonDialog_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener(){
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which){
						dialog.dismiss();
						mHasChatFileNeedJoin = true;
						joinGroupChatFileCheck();
					}
					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which){
						dialog.dismiss();
					}
				});
				m_MikyouCommonDialog_Current.showDialog();
				break;
			}
		}
	}
	
	/**
	 * Order matters: initView reads the extras and finds the views that the breadcrumb, adapter
	 * and grid setup use. The first load is posted with a delay (77) rather than called here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_chat_cad_file_list);
		
		mContext = this;
		initView();
		initFilePathView();
		setDataAdapter();
		//初始化图标适配
        onScreenChangen(appDataShow_GridView);
		handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on resume and set in onStop, so chat events that open pickers act only while the
		// screen is visible.
		mIsStoped = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mIsStoped = true;
	}
}
