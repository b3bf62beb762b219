package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFiles3DActivity;
import com.stone.app.ui.activity.FileDetailMyCloudActivity;
import com.stone.app.ui.activity.FileMoveActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云盘
 */
public class FragmentTab2_0 extends BaseFragment {

	private Context mContext;

	private GCLoadMoreAdapter mGCLoadMoreAdapter;
	private QuickAdapterHelper mHelper;
	
	private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected=new ArrayList<FileModel_NetworkDisk>();
	private FileModel_NetworkDisk mSaveAsFileModel;

	private List<String> currentParentIds = new ArrayList<>();
	private Map<String, String> currentParentName = new HashMap<>();

	private int mCurrentPageNo;
	public Handler handlerFragmentChild;
	private int deleteIndex;

	public static String FOLDERDOWNLOAD_PATH="" ;

	private boolean boolCancelLoadingNoteInfo;
	private boolean bool_checkTaskStatus3D_888801_Loop;
	
	private String m_strTransformFileName_Current;
	private String m_strTransformFileId_Current;
	private boolean m_boolTransformStatus;
	
	
	/** 手动勾选 文件夹 */
	private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk){
		if(mGCLoadMoreAdapter==null || fileModel_NetworkDisk==null 
				|| m_ListFileModel_NetworkDisksSelected==null){
			return;
		}
		// Appends without a duplicate check. checkFileModelSelected matches by id, so an id listed
		// twice still reads as selected.
		m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
		mGCLoadMoreAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
	}
	/** 全选 文件夹 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> localFileModels) {
		if (mGCLoadMoreAdapter == null || localFileModels == null
				|| m_ListFileModel_NetworkDisksSelected == null) {
			return;
		}

		// Select-all replaces the previous selection instead of merging with it.
		m_ListFileModel_NetworkDisksSelected.clear();
		for (FileModel_NetworkDisk localFileModel : localFileModels) {
			m_ListFileModel_NetworkDisksSelected.add(localFileModel);
		}
		mGCLoadMoreAdapter.notifyDataSetChanged();
		refreshFileModelSelected();
		
		JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
	}
	/** 文件夹 是否已经被选择 */
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
		if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
			for (FileModel_NetworkDisk mCloudFile : m_ListFileModel_NetworkDisksSelected) {
				// File ids compare ignoring case. The argument's id must not be null.
				if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(mCloudFile.getFileId())) {
					return true;
				}
			}
		}
		return false;
	}
	/** 清空 文件夹选择 */
	private void clearFileModelSelected() {
		// With no adapter, the selection is left as it is.
		if (mGCLoadMoreAdapter != null) {
			if (m_ListFileModel_NetworkDisksSelected != null) {
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mGCLoadMoreAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	private void checkLoadMore(boolean boolHasMore){
		if(boolHasMore){
			// NotLoading(false) keeps load-more active. NotLoading(true) marks the end of the
			// list.
			mHelper.setTrailingLoadState(new LoadState.NotLoading(false));
		}else{
			mHelper.setTrailingLoadState(new LoadState.NotLoading(true));
		}
	}
	
	private void checkDownloadFiles(boolean boolOnItemClick,FileModel_NetworkDisk fileModel_NetworkDisk){
		try {
			String filePathLocal=GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
			if((GCFileUtils.isFileExist(filePathLocal))){
        		String fileName=fileModel_NetworkDisk.getFileName();
				String fileId=fileModel_NetworkDisk.getFileId();

		        showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(),
						LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
		        long lngRangeEnd=fileModel_NetworkDisk.getFileSize();
		        // The bar shows a third of the file size before the copy and the full size after
		        // it. For 900 bytes that is 300, then 900.
		        showProgressTaskValue(lngRangeEnd,lngRangeEnd/3);
				// Copies go under FOLDERDOWNLOAD_PATH/<fileId>/, so equal file names from
				// different ids do not overwrite each other. The copy is then renamed to the cloud
				// file name.
				String folderDownload=FOLDERDOWNLOAD_PATH+File.separator+fileId+File.separator;

				GCFileUtils.createDir(folderDownload);
				GCFileUtils.copyFileTo(filePathLocal,folderDownload);
				filePathLocal=GCFileUtils.renameFile(folderDownload+ GCFileUtils.getFileName(filePathLocal), fileName);
				
				fileModel_NetworkDisk.setFilePath(filePathLocal);
				// Records the MD5 of the local copy and caches the model under its file id.
				fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
				AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),fileModel_NetworkDisk.toString());
				showProgressTaskValue(lngRangeEnd,lngRangeEnd);
		        
				// Without an item click, states 0, 31 and 41 go through note sync and any other
				// state sends 300. On an item click, files with notes download them first and the
				// rest send 301.
				if(!boolOnItemClick){
					if(fileModel_NetworkDisk.getFileState()==0 ||
							fileModel_NetworkDisk.getFileState()==31 ||
							fileModel_NetworkDisk.getFileState()==41){
						syncNoteInfoCheck(boolOnItemClick,fileModel_NetworkDisk);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 300;
						msg.obj=filePathLocal;
						handlerFragmentChild.sendMessage(msg);
					}
				}else{
					if(fileModel_NetworkDisk.getNoteCount()>0){
						downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
					}else{
						Message msg = handlerFragmentChild.obtainMessage();
						msg.what = 301;
						msg.obj=filePathLocal;
						handlerFragmentChild.sendMessage(msg);
					}
				}
			}else{
				getDrawingDownload(boolOnItemClick,fileModel_NetworkDisk);
			}
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
			Message msg = new Message();
			msg.what = 310;
			handlerFragmentChild.sendMessage(msg);
		}
	}
	
	/** 创建文件夹 分享 */
	private void createShare(FileModel_NetworkDisk fileModel_NetworkDisk, String password, int expireDays) {
		showDataLoadingProgress();
		NewBaseAPI.createShare(fileModel_NetworkDisk.getFileId(), password, expireDays, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onError(Throwable throwable, boolean b) {
				super.onError(throwable, b);
				hideDataLoadingProgress();

				Log.e("Ren", "Create Share onError = " + throwable.getMessage());
				GCToastUtils.showToastPublic(getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(PublicResponseJSON result) {
				hideDataLoadingProgress();
				try {
					if (result.isSuccess()) {
						// A missing or empty "content" field is shared as an empty string.
						String shareContent = JSON.parseObject(result.getData()).getString("content");
						if (TextUtils.isEmpty(shareContent)) {
							shareContent = "";
						}

						AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
						GCShareUtils gcShareUtils = new GCShareUtils(mContext);
						gcShareUtils.shareToSystem(
								getHoldingActivity(),
								shareContent,
								mContext.getResources().getString(R.string.share_dwg)
						);
					} else {
						AppException.handleAccountException(mContext, result);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					GCToastUtils.showToastPublic(getString(R.string.toast_error));
				}
			}
		});
	}

	/** 按 deleteIndex 删除选中的（或指定的）云盘文件，全部删完后刷新列表 */
	private void deleteNetworkFilesTask(FileModel_NetworkDisk mFileModel_NetworkDisk){
		try {
			List<FileModel_NetworkDisk> fileModel_NetworkDisks = new ArrayList<>();
			if(mFileModel_NetworkDisk==null){
				for(FileModel_NetworkDisk fileModel_NetworkDisk:m_ListFileModel_NetworkDisksSelected) {
					fileModel_NetworkDisks.add(fileModel_NetworkDisk);
				}
			}else {
				fileModel_NetworkDisks.add(mFileModel_NetworkDisk);
			}
			// Deletes only the entry at deleteIndex per call, with the result reported to
			// handlerFragmentChild. The list is rebuilt from the selection on each call, so the
			// selection must not change between calls. Once deleteIndex is past the end (or
			// negative), the run is finished and the list reloads from page 1.
			if(fileModel_NetworkDisks.size()>0 && fileModel_NetworkDisks.size()>deleteIndex && deleteIndex>=0){
				if(fileModel_NetworkDisks.get(deleteIndex)!=null &&fileModel_NetworkDisks.get(deleteIndex).isDir()){
					MyCloudFileManager.getInstance().deleteCloudFolder(mContext,fileModel_NetworkDisks.get(deleteIndex).getFileId(),"0",0,0,
							handlerFragmentChild);
				}else{
					MyCloudFileManager.getInstance().deleteCloudFile(mContext,fileModel_NetworkDisks.get(deleteIndex).getFileId(),"0",0,0,
							handlerFragmentChild);
				}
			}else{
				hideDataLoadingProgress();
				GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
				mCurrentPageNo=1;
				// Reloads the folder at index 0, so currentParentIds must not be empty.
				getMyCloudFileModels(currentParentIds.get(0));
				clearFileModelSelected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
		String folderPath="";
		if(fileModel_NetworkDisk.isDir()){
			BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "文件夹详情");
		}else{
			BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "详情");
		}
		// Each name is prepended, so index 0 of currentParentIds ends up last. With ids [c, b, a]
		// named C, B, A the path is "A/B/C/". An id with no name adds "null".
		for(String currentParentId : currentParentIds){
			String string1=currentParentName.get(currentParentId);
			folderPath=string1 + "/" + folderPath;
		}
		// Index 0 is the folder currently shown.
		fileModel_NetworkDisk.setParentId(currentParentIds.get(0));

		Intent mIntent = new Intent(mContext, FileDetailMyCloudActivity.class);
		mIntent.putExtra("extra_file_from_key", "cloud");
		mIntent.putExtra("extra_file_detail_path", folderPath);
		mIntent.putExtra("extra_file_netdisk_model",fileModel_NetworkDisk);
		startActivityForResult(mIntent,109);
	}

	/** download 3D file to Local  */
	private void download3Dfile_SaveAs_Local(FileModel_NetworkDisk mFileModel_NetworkDisk) {
		// Kept until the folder picked for request 101 comes back.
		mSaveAsFileModel = mFileModel_NetworkDisk;
		Intent intent = new Intent(mContext, FileMoveActivity.class);
		intent.putExtra("fileOperateType", "select");
		intent.putExtra("folderPath", "");
		startActivityForResult(intent, 101);
	}

	/** 下载线上图纸批注信息 */
	private void downloadNoteInfo(FileModel_NetworkDisk fileModel_NetworkDisk,boolean boolFirstDownload) {
		final String strFileId = fileModel_NetworkDisk.getFileId();
		final String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
		NewBaseAPI.downloadNoteInfo(strFileId,strFilePathDwg,
				new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onSuccess(PublicResponseJSON result) {
				if (result.isSuccess()) {
					GCLogUtils.d("downloadNoteInfo success="+result.getData());
					List<CADNoteInfo> lstCADNoteInfo = JSON.parseArray(result.getData(), CADNoteInfo.class);
					CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, lstCADNoteInfo);

					// The finish call's response is ignored.
					NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
					// When notes already existed before this download, local notes are uploaded
					// after the server notes are merged into the drawing.
					if(!boolFirstDownload){
						uploadNoteInfo(fileModel_NetworkDisk);
					}
				}else {
					GCLogUtils.d("downloadNoteInfo error="+result.getData());
				}

				// The cancel flag only suppresses the tips. The merge, finish call and upload
				// above have already run.
				if(boolCancelLoadingNoteInfo){
					return;
				}
				if(boolFirstDownload){
					showUploadNoteInfoTips(0);
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				GCLogUtils.d("downloadNoteInfo error="+throwable.getMessage());
				if(boolCancelLoadingNoteInfo){
					return;
				}
				if(boolFirstDownload){
					showUploadNoteInfoTips(1);
				}
			}
		});
	}

	private void checkTaskStatus3D(FileModel_NetworkDisk fileModel_NetworkDisk,final boolean boolOpen3D,final boolean boolFirstCheck){
		if(!checkNetworkAvailable(true)){
			return;
		}
		String fileId=fileModel_NetworkDisk.getFileId();
		showDataLoadingProgress();
		NewBaseAPI.checkTaskStatus3D(fileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
			@Override
			public void onSuccess(PublicResponseJSON result) {
				hideDataLoadingProgress();
				GCLogUtils.d("checkTaskStatus3D 请求成功=" + result);
				if(result.isSuccess()){
					FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
					if(fileModel!=null){
						checkTaskStatus3D_Show(fileId, boolOpen3D, fileModel.getTransformStatus(), boolFirstCheck);
					}else{
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
					}
				}else{
					if(result.isReLogin(result.getRtnCode())){
						getHoldingActivity().clearLoginInfo();
					}else if("0202026".equalsIgnoreCase(result.getRtnCode())){
						fileModel_NetworkDisk.setTransformStatus(0);
						mGCLoadMoreAdapter.notifyDataSetChanged();
						if(!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips",false)){
							getHoldingActivity().showDialogIKnow_Public_CallBack(mContext,
									mContext.getResources().getString(R.string.public_prompt),
									mContext.getResources().getString(R.string.cad_3d_main_open_error),
									mContext.getString(R.string.guide_view_tips_close),
									true,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											// Saves true only when i is 1. Any other button value
											// stores false, and the dialog shows again next time.
											AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips",i==1);
										}
									});
						}else{
							GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
						}
					}else if(result.isFileDelete()){
						GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
						ApplicationStone.getInstance().removeRecentOpenFiles(fileId);
					}else{
						AppException.handleAccountException(mContext,result);
					}
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				hideDataLoadingProgress();
				GCLogUtils.e("checkTaskStatus3D", throwable.getMessage());
				GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
			}
		});
	}

	private void checkTaskStatus3D(String fileId,final boolean boolOpen3D,final boolean boolFirstCheck){
		// Only the file id is set on this model.
		FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
		fileModel_NetworkDisk.setFileId(fileId);
		checkTaskStatus3D(fileModel_NetworkDisk,boolOpen3D,boolFirstCheck);
	}

	private void checkTaskStatus3D_Show(final String fileId,final boolean boolOpen3D,final int transformStatus,final boolean boolFirstCheck){
		switch (transformStatus){
			case 0:
				if(boolFirstCheck){
					GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
					refreshData_All(false);
				}else{
					// While the loop flag is set, a non-first check with status 0 re-posts 888801
					// with fileId and boolOpen3D after 3000 ms. This keeps polling until the
					// status changes or the flag is cleared.
					if(bool_checkTaskStatus3D_888801_Loop){
						Message msg = handlerFragmentChild.obtainMessage();
						Bundle bundle=new Bundle();
						bundle.putString("fileId",fileId);
						bundle.putBoolean("boolOpen3D",boolOpen3D);
						msg.setData(bundle);
						msg.what = 888801;
						handlerFragmentChild.sendMessageDelayed(msg, 3000);
					}
				}
				break;
			case 1:
				// Status 1 opens the 3D view, with the file id passed as the input path.
				transformBatch3D_Waiting_Close();
				Intent intent = new Intent(mContext, CADFiles3DActivity.class);
				intent.putExtra("isAppInOrOut", true);
				intent.putExtra("open3DFrom", 1);
				intent.putExtra("fileName_Input", m_strTransformFileName_Current);
				intent.putExtra("filePath_Input", fileId);
				mContext.startActivity(intent);
				refreshData_All(false);
				break;
			case 2:
				transformBatch3D_Waiting_Close();
				transformBatch3D_Error_Show();
				refreshData_All(false);
				break;
			case 3:
				// When the function point is unavailable, the id and the inverted open flag are
				// kept for a later transform.
				boolean valid_3D_models_view = getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view");
				if (valid_3D_models_view) {
					transformBatch3D(fileId,!boolOpen3D);
				} else {
					m_strTransformFileId_Current=fileId;
					m_boolTransformStatus=!boolOpen3D;
				}
				break;
			default:
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				break;
		}
	}

	/**
	 * An empty or null list counts as finished. Any child without a file key means the upload is
	 * still pending.
	 */
	private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> list_CADNoteInfoChildFile){
		if(list_CADNoteInfoChildFile!=null && list_CADNoteInfoChildFile.size()>0){
			for(CADNoteInfoChildFile cadNoteInfoChildFile:list_CADNoteInfoChildFile){
				if(TextUtils.isEmpty(cadNoteInfoChildFile.getFileKey())){
					return false;
				}
			}
		}
		return true;
	}
}
