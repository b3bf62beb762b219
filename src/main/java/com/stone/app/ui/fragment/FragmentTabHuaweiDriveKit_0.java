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
import com.stone.app.model.HuaweiDriveKitFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailHuaweiDriveKitActivity;
import com.stone.app.ui.activity.FileSearchHuaweiDriveKitActivity;
import com.stone.app.ui.activity.FileUploadHuaweiDriveKitActivity;
import com.stone.app.ui.activity.LoginHuaweiDriveKitActivity;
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
import com.stone.util.NetdiskHuaweiDriveKitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most reload paths call currentParentIds.get(0), so nothing that triggers a reload may run before
 * initDataFragment has called loadHuaweiDriveKitInfo. mContext is also set only in
 * initViewFragment, and many helpers read it.
 */
public class FragmentTabHuaweiDriveKit_0  extends BaseFragment {

    private Context mContext;
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Chooses which of the two adapter views is live; setDataAdapter rebuilds the adapter on each
     * toggle, and hideDataLoadingProgress stops only the refresh spinner belonging to this mode.
     */
    private boolean isGridView = false;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    private String strNetworkDiskName;

    private String FOLDERDOWNLOAD_PATH = "";// 文件下载文件夹路径

    /**
     * Filled by loadHuaweiDriveKitInfo from the drive user ID; syncFileTask moves renamed
     * conflicting local copies into this folder before downloading the remote version.
     */
    private String FOLDERCONFLICT_PATH = "";// 文件冲突文件文件夹路径

    /**
     * Incremented each time setUserVisibleHint reports the tab hidden; a later visible call
     * re-renders cached data only once this count exceeds one.
     */
    private int intOnResumeCount = 0;

    //文件列表
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;				//文件列表的适配器
    private View viewOperationToolBarTop;																		//文档浏览顶部菜单
    private View viewOperationToolBarBottom;																//文档浏览底部编辑菜单
    private CheckBox checkBoxSelectAll;																			//文件列表中的全选
    private TextView textViewSelectCount;																		//文件列表选择文档的个数
    private ImageView imageViewFolderAdd;																		//新建文件夹
    private ImageView imageViewFileSearch;																	//文件搜索
    private ImageView imageViewFileShowMode;                                //显示模式切换
    private TextView textViewFileFilter;                                        //文件过滤
    private TextView textViewFileSort;                                      //文件排序
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * Raw entries of the current folder, either from the last server reply or from the local
     * cache; formatHuaweiDriveKitData reads this list and replaces a null with an empty one.
     */
    private List<HuaweiDriveKitFileModel> m_ListHuaweiDriveKitFileInfos = new ArrayList<>();//文件信息列表
    /**
     * The list the adapter shows after filtering and sorting; click, long-click and status-icon
     * handlers index into it by adapter position, so it must stay the same list the adapter was
     * given.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;//列表显示文件列表
    /**
     * Files picked in edit mode, matched to rows by case-insensitive file ID; select-all and item
     * clicks never add folders, and batch sync, move and delete all read their targets from here
     * when given null.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();//文件列表选中文件
    /**
     * Every converted entry of the current folder before the type filter; filterFileModelsShow
     * derives the shown list from it, and the new-folder dialog checks names against it so hidden
     * entries still count as duplicates.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();//过滤前的全部文件
    private boolean boolEditMode = false;                                       //文档浏览是否是编辑模式

    /**
     * Cached login flag; it is written only in loadHuaweiDriveKitInfo and onReceiveEvent, and
     * getHuaweiDriveKitModel opens the login screen instead of loading while it is false.
     */
    private boolean boolLoggedIn;
    /**
     * Folder stack with the current folder at index 0 and the root ID "" at the far end. Example:
     * starting at root and opening folder A then B gives [B, A, ""]; the breadcrumb click handler
     * pops from the front.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Maps folder IDs to display names for the breadcrumb and detail/search paths; "" maps to the
     * drive label, and entries are added on navigation but never removed.
     */
    private final Map<String, String> currentParentName = new HashMap<>();

    /**
     * Recounted from zero by formatHuaweiDriveKitData, which increments it once per folder entry
     * it converts.
     */
    private int intFolderCount = 1;

    /**
     * Menu set picked for the current long-press: the general set, or the archive set when the
     * file name is a supported ZIP type.
     */
    private int[]  intOperationMenus;

    /**
     * While true, handler replies stop advancing the sync queue. Set to false when a sync starts
     * and back to true when the queue empties.
     */
    private boolean boolSyncTaskCancelStutas = true;

    /**
     * Set back to false every time the loading dialog is shown and to true by its cancel button.
     */
    private boolean boolCancelLoading = false;

    /**
     * Label of the chosen type filter; empty or the "all" label means no filtering, and
     * formatHuaweiDriveKitData reapplies it after every reload.
     */
    private String strSelectFilter = "";

    /**
     * Receives results from every NetdiskHuaweiDriveKitUtils instance built in this class and from
     * checkDownloadFiles and updateHuaweiDriveKitFiles; the no-argument Handler constructor binds
     * it to the looper of the thread that creates the fragment. Codes 1 and 2 drive edit mode and
     * select-all, the rest report drive operations.
     */
    public Handler handlerFragmentChild = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:{
			    // showEditMode applies the new flag to the views; leaving edit mode there also
			    // clears the selection and hides the bottom bar.
			    boolEditMode = !boolEditMode;
                showEditMode();
				break;
			}
            case 2:{
                // msg.obj must hold a Boolean here, since the cast unboxes it and a null would
                // throw.
                boolean isChecked = (boolean) msg.obj;
                if(isChecked){
                    // Select-all takes only non-folder entries of the shown list, replacing any
                    // earlier selection.
                    addFileModelSelected(m_ListFileModel_NetworkDisks);
                }else{
                    clearFileModelSelected();
                }
                showEditModeOperitionToolsBar();
                break;
            }
            case 110:{//文件列表
                hideDataLoadingProgress();
                try {
                    // Reset first so a reply with a null payload leaves an empty listing rather
                    // than the previous folder's entries.
                    m_ListHuaweiDriveKitFileInfos = new ArrayList<>();
                    if (msg.obj != null) {
                        List<HuaweiDriveKitFileModel> mInfos = (List<HuaweiDriveKitFileModel>) msg.obj;
                        m_ListHuaweiDriveKitFileInfos = mInfos;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //缓存HuaweiDriveKit数据
                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitDataToLocal(currentParentIds.get(0), m_ListHuaweiDriveKitFileInfos);
                formatHuaweiDriveKitData();
                break;
            }case 401:{
                hideDataLoadingProgress();
                try {
                    if (msg.obj != null) {
                        GCLogUtils.e("HuaweiDriveKit",msg.obj.toString());
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 120:{//上传成功
                hideDataLoadingProgress();
                try {
                    if (msg.obj != null) {
                        // The payload is the uploaded file's model; its local path and ID are used
                        // to update the per-file cache entry with the local size, path and MD5 so
                        // later state checks see the uploaded content.
                        HuaweiDriveKitFileModel disk = (HuaweiDriveKitFileModel) msg.obj;
                        if(disk != null){
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                            String filePath = disk.getFilePathLocal();
                            String fileId = disk.getId();
                            FileModel_NetworkDisk mFileModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(fileId);
                            if(mFileModel != null){
                                mFileModel.setFileSize(GCFileUtils.getFileSize(filePath,false));
                                mFileModel.setFileSize_local(GCFileUtils.getFileSize(filePath,false));
                                mFileModel.setFilePath(filePath);
                                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileId, mFileModel);
                            }
                            // The thumbnail for this local path is cleared because the file
                            // content may have changed.
                            getHoldingActivity().clearThumbnailPic(filePath);
                            //同步未取消时继续同步
                            if(!boolSyncTaskCancelStutas){
                                syncFileTask(false);
                            } else{
                                getHuaweiDriveKitModel(currentParentIds.get(0));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 402:{//上传失败
                hideDataLoadingProgress();
                try {
                    if (msg.obj != null) {
                        GCLogUtils.e("HuaweiDriveKit",msg.obj.toString());
                        // A failed upload still advances the sync queue so one bad file does not
                        // stall the remaining ones; no reload happens here.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                        //同步未取消时继续同步
                        if(!boolSyncTaskCancelStutas){
                            syncFileTask(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 130:{//下载完成
                hideDataLoadingProgress();
                try {
                    if (msg.obj != null) {
                        // The payload comes either from the download utility or from
                        // checkDownloadFiles when a local copy was reused; arg1 is 100 when the
                        // file should be opened afterwards.
                        FileModel_NetworkDisk disk = (FileModel_NetworkDisk) msg.obj;
                        if(disk != null){
                            String filePath = disk.getFilePath();
                            //备份下载地址
                            GCFileUtils.backupDownloadFiles(filePath);
                            String fileId = disk.getFileId();
                            FileModel_NetworkDisk mFileModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(fileId);
                            if(mFileModel != null){
                                mFileModel.setFilePath(filePath);
                                // The cache entry records the new local path, size and MD5, which
                                // formatHuaweiDriveKitData and checkDownloadLocalFile later use.
                                mFileModel.setFileSize_local(GCFileUtils.getFileSize(filePath,true));
                                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileId, mFileModel);
                            }
                            getHoldingActivity().clearThumbnailPic(filePath);
                            //同步未取消时继续同步，否则只刷新列表
                            if(!boolSyncTaskCancelStutas){
                                syncFileTask(false);
                                if(msg.arg1 == 100){
                                    GCFileUtils.openFileByApp(mContext,"netdisk",filePath,false);
                                }
                            } else{
                                formatHuaweiDriveKitData();
                                if(msg.arg1 == 100){
                                    GCFileUtils.openFileByApp(mContext,"netdisk",filePath,false);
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
            }
            case 403:{//下载失败
                hideDataLoadingProgress();
                try {
                    if (msg.obj != null) {
                        GCLogUtils.e("HuaweiDriveKit",msg.obj.toString());
                        // A failed download also advances the queue so the remaining files are
                        // still tried.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        //同步未取消时继续同步
                        if(!boolSyncTaskCancelStutas){
                            syncFileTask(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 140:{
                hideDataLoadingProgress();
                try{
                    // Handled like an upload result, but the success toast is shown before the
                    // payload check and the queue or reload step runs even when the payload is
                    // null.
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    if (msg.obj != null) {
                        FileModel_NetworkDisk disk = (FileModel_NetworkDisk) msg.obj;
                        if(disk != null){
                            String filePath = disk.getFilePath();
                            String fileId = disk.getFileId();
                            FileModel_NetworkDisk mFileModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(fileId);
                            if(mFileModel != null){
                                mFileModel.setFileSize(GCFileUtils.getFileSize(filePath,false));
                                mFileModel.setFileSize_local(GCFileUtils.getFileSize(filePath,false));
                                mFileModel.setFilePath(filePath);
                                mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileId, mFileModel);
                            }
                            getHoldingActivity().clearThumbnailPic(filePath);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                //同步未取消时继续同步
                if(!boolSyncTaskCancelStutas){
                    syncFileTask(false);
                } else{
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }
                break;
            }
            case 160:{
                try {
                    // One delete finished: the index moves on and the next ID is requested.
                    // Passing null makes deleteNetworkFilesTask read IDs from the selection list.
                    deleteIndex++;
                    deleteNetworkFilesTask(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 170:
            case 180:{
                hideDataLoadingProgress();
                try{
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                    // Success toast followed by a fresh listing of the current folder.
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 777:{
                // Only the loading dialog and refresh spinner are dismissed; nothing else changes.
                hideDataLoadingProgress();
                break;
            }
            case 404:{
                hideDataLoadingProgress();
                try {
                    // Sent by updateHuaweiDriveKitFiles when offline or when the local file is
                    // missing; the queue still advances past the failed file.
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    //同步未取消时继续同步
                    if(!boolSyncTaskCancelStutas){
                        syncFileTask(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 406:{
                try {
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    // A failed delete still advances the index so the remaining selected files are
                    // attempted.
                    deleteIndex++;
                    deleteNetworkFilesTask(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 407:
            case 408:{
                hideDataLoadingProgress();
                try {
                    // Error toast only; neither the sync queue nor the delete sequence is touched.
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
			default:
				break;
			}
		}
	};

	/**
	 * A null argument means delete the whole selection; otherwise only the given file. Nothing
	 * happens until the user confirms.
	 */
	private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk){
        new MikyouCommonDialog(mContext,mContext.getResources().getString(R.string.delete),"",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),false)
        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                //按序号逐个删除文件
                deleteIndex = 0;
                deleteNetworkFilesTask(fileModel_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog,
                                               int which) {
            }
        }).showDialog();
    }

    /**
     * Position of the next ID to delete; the handler increments it after each success or failure
     * reply.
     */
    private int deleteIndex = -1;
	/**
	 * Rebuilds the ID list on each call, from the argument or from the selection, and requests
	 * deletion of the one at deleteIndex. Example: with three files selected the calls use indexes
	 * 0, 1 and 2, and index 3 fails the bounds check, so the finishing branch hides progress,
	 * toasts, reloads and clears the selection. An empty selection goes straight to that branch.
	 */
	private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
	    try{
            List<String> fileIds = new ArrayList<>();
            if(fileModel_NetworkDisk == null){
                for(FileModel_NetworkDisk mFileModel:m_ListFileModel_NetworkDisksSelected){
                    fileIds.add(mFileModel.getFileId());
                }
            }else{
                fileIds.add(fileModel_NetworkDisk.getFileId());
            }
            if(fileIds.size() > 0 && fileIds.size() > deleteIndex && deleteIndex >= 0){
                NetdiskHuaweiDriveKitUtils mNetdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext,handlerFragmentChild);
                mNetdiskHuaweiDriveKitUtils.getFileDelete(fileIds.get(deleteIndex));
            }else{
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                getHuaweiDriveKitModel(currentParentIds.get(0));
                //批量删除后，清除已选择文件列表
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	//新建文件夹
    private void showDialogFolderAdd(){
	    try{
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            // The typed name is trimmed; an empty name or a case-insensitive match
                            // with an existing folder returns before dismiss, so the dialog stays
                            // open for another try.
                            String folderName = builder.getEditText().getText().toString().trim();
                            if(TextUtils.isEmpty(folderName)){
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            for(FileModel_NetworkDisk mFileInfor:m_ListFileModel_NetworkDisksFilterAll){
                                if(mFileInfor.isDir() && mFileInfor.getFileName().equalsIgnoreCase(folderName)){
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }
                            showDataLoadingProgress();
                            NetdiskHuaweiDriveKitUtils mNetdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext,handlerFragmentChild);
                            // The folder is created inside the current folder and the outcome
                            // arrives later through handlerFragmentChild.
                            mNetdiskHuaweiDriveKitUtils.getCreteFolder(currentParentIds.get(0), folderName);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().showDialog(builder);
        }catch (Exception e){
	        e.printStackTrace();
        }

    }

    //编辑分享
    private void showEditMode(){
        try{
            if(boolEditMode){
                // The edit-mode flag is also persisted in shared preferences.
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
            }else{
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                // Leaving edit mode clears the select-all box and the selection, and hides the
                // bottom toolbar.
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // The main footer is shown only outside edit mode, and every row is redrawn so the
            // checkboxes appear or disappear.
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            mQuickAdapter.notifyDataSetChanged();
            // The same state is mirrored to the fragment tagged "FragmentTab1" when it exists; any
            // exception here, such as a detached activity, is caught and printed.
            FragmentTab1 mFragmentManager = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if(mFragmentManager != null){
                mFragmentManager.showEditMode();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	//添加选择的文件列表
	private void addFileModelSelected(FileModel_NetworkDisk fileModel){
		// Nothing changes until an adapter exists. No duplicate check is made here, so callers
		// check checkFileModelSelected first.
		if(mQuickAdapter != null){
			m_ListFileModel_NetworkDisksSelected.add(fileModel);
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}

	}

	/**
	 * Scans from the end and removes only the first entry whose ID matches case-insensitively,
	 * then stops.
	 */
	private void removeFileModelSelected(FileModel_NetworkDisk fileModel){
		if(mQuickAdapter != null){
			if(m_ListFileModel_NetworkDisksSelected != null && fileModel != null){
				for (int i = m_ListFileModel_NetworkDisksSelected.size()-1; i >=0; i--) {
					if(fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())){
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

	//判断文件列表是否存在
	private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel){
        // Linear scan by case-insensitive file ID; HelperHolderView calls it for every row it
        // draws.
        if(m_ListFileModel_NetworkDisksSelected != null && fileModel != null){
            for (FileModel_NetworkDisk mFile:m_ListFileModel_NetworkDisksSelected) {
                if(fileModel.getFileId().equalsIgnoreCase(mFile.getFileId())){
                    return true;
                }
            }
            return false;
        }
        return false;
    }

	/**
	 * Replaces the selection with every non-folder entry of the given list; a null list leaves the
	 * selection as it was but still refreshes the views and the counter.
	 */
	private void addFileModelSelected(List<FileModel_NetworkDisk> fileModels){
		if(mQuickAdapter != null){
			if(fileModels != null){
				m_ListFileModel_NetworkDisksSelected.clear();
				for(FileModel_NetworkDisk fileModel:fileModels){
					if(!fileModel.isDir()){
						m_ListFileModel_NetworkDisksSelected.add(fileModel);
					}
				}
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
		}
	}

	private void clearFileModelSelected(){
		// Without an adapter nothing is cleared; otherwise the rows and the select-all counter are
		// refreshed.
		if(mQuickAdapter != null){
			if(m_ListFileModel_NetworkDisksSelected != null){
				m_ListFileModel_NetworkDisksSelected.clear();
			}
			mQuickAdapter.notifyDataSetChanged();
			refreshFileModelSelected();
		}
	}

    /**
     * In edit mode a tap toggles a file's selection and ignores folders; otherwise a folder tap
     * navigates into it and a file tap acts on its sync state. Out-of-range positions are ignored.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position)
                    return;
                if(boolEditMode){
                    if(!m_ListFileModel_NetworkDisks.get(position).isDir()){
                        if(checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))){
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }else{
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                }else{
                    boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolIsDir =m_ListFileModel_NetworkDisks.get(position).isDir();
                    int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String strName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    if(boolIsDir){
                        // The folder is pushed onto the stack only if it is not already current,
                        // so a repeated tap on the same ID does not add a second entry.
                        if(!currentParentIds.get(0).equalsIgnoreCase(fileId)){
                            currentParentIds.add(0, fileId);
                            currentParentName.put(fileId,strName);
                        }
                        getHuaweiDriveKitModel(currentParentIds.get(0));
                    }else{
                        // A row tap passes true, so a not-downloaded file downloads and opens
                        // without a prompt and a state 2 file simply opens its local copy, unlike
                        // the status-icon path.
                        switch (fileState) {
                            case 0: //未下载
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case 1://已下载
                                showDialogState2(true, fileId);
                                break;
                            case 2://同步1
                                showDialogState2(true, fileId);
                                break;
                            case 3://同步2
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position),
                                        mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            case 4://同步3
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position),
                                        mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                break;

                            default:
                                break;
                        }
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    };

	//显示状态为1的对话
	private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk){
        try {
            if(!getHoldingActivity().checkNetworkAvailable(true)){
                return;
            }
            if(boolOnItemClick){
                checkDownloadFiles(boolOnItemClick,fileModel_NetworkDisk);
            }else{
                MikyouCommonDialog mikyouDialog = new MikyouCommonDialog(mContext,
                        mContext.getString(R.string.download),
                        mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel), false, true);
                mikyouDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        checkDownloadFiles(boolOnItemClick,fileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }
                });
                mikyouDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //检测下载的文件是否存在
    private void checkDownloadFiles(boolean openAfterDownload,FileModel_NetworkDisk fileModel){
	    try{
            final String localFilePath = GCFileUtils.checkDownloadFilesExists(fileModel);
            if(GCFileUtils.isFileExist(localFilePath)){
                final String fileName = fileModel.getFileName();
                final String fileId = fileModel.getFileId();
                fileModel.getRefid();
                //将文件拷贝到下载地址
                String HuaweiDriveKitFolderDownload = ApplicationStone.getInstance().getAppHuaweiDriveKitPathDownload(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitUserID()) + File.separator + fileId + File.separator;
                GCFileUtils.createDir(HuaweiDriveKitFolderDownload);
                GCFileUtils.copyFileTo(localFilePath,HuaweiDriveKitFolderDownload);
                //重命名文件名
                final String newFilePath = HuaweiDriveKitFolderDownload + GCFileUtils.getFileName(localFilePath);
                // renameFile returns the renamed path, which becomes the model's path and the
                // source for its MD5.
                String reFileName = GCFileUtils.renameFile(newFilePath,fileName);
                fileModel.setFilePath(reFileName);
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(reFileName));
                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileModel.getFileId(), fileModel);
                //开始修改状态,线程刷新页面状态
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel;
                // arg1 is 100 to open after the simulated download and -100 otherwise; the handler
                // checks only for 100.
                if(openAfterDownload){
                    msg.arg1 = 100;
                }else{
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            }else{
                downloadHuaweiDriveKitFiles(openAfterDownload,fileModel);
            }
        }catch (Resources.NotFoundException e) {
            // Only a missing resource is reported as a failed download; other exceptions propagate
            // to the caller.
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }
    //下载附件图纸
    private void downloadHuaweiDriveKitFiles(boolean openAfterDownload,FileModel_NetworkDisk fileModel){
	    try{
            showDataLoadingProgress();
            if(openAfterDownload){
                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileModel.getFileId(), fileModel);
                NetdiskHuaweiDriveKitUtils mNetdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext,handlerFragmentChild);
                mNetdiskHuaweiDriveKitUtils.getFileDownload(fileModel, true);
            }else{
                NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileModel.getFileId(), fileModel);
                NetdiskHuaweiDriveKitUtils mNetdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext,handlerFragmentChild);
                mNetdiskHuaweiDriveKitUtils.getFileDownload(fileModel, false);
            }
        }catch (Exception e){
	        e.printStackTrace();
        }
    }
	//显示状态为2的对话
	private void showDialogState2(boolean boolOnItemClick,String fileId){
        try {
            if(boolOnItemClick){
                String huaweiPath = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext,"netdisk",huaweiPath,false);
            }else{
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	//显示状态为3的对话
	private void showDialogState3(final boolean boolOnItemClick,final FileModel_NetworkDisk fileModel_NetworkDisk,final String syncMessage){
		if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
			showDialogState2(true,fileModel_NetworkDisk.getFileId());
			return;
		}
        if(!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)){
            return;
        }

		MikyouCommonDialog mikyouDialog = new MikyouCommonDialog(mContext,
				mContext.getString(R.string.networkdisk_sync),
				syncMessage,
				mContext.getString(R.string.ok),
				mContext.getString(R.string.cancel), false, true);
		mikyouDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
				syncNetworkFiles(boolOnItemClick,fileModel_NetworkDisk);
			}

			@Override
			public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

			}
		});
		mikyouDialog.showDialog();
	}
	//同步文件
	private void syncNetworkFiles(boolean openAfterDownload,FileModel_NetworkDisk fileModel){
	    //统计同步次数
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
		//同步文件列表
		syncListFileModel_NetworkDisks = new ArrayList<>();
		if(fileModel == null){
            for(FileModel_NetworkDisk mFileModel:m_ListFileModel_NetworkDisksSelected){
                syncListFileModel_NetworkDisks.add(mFileModel);
            }
        }else{
            syncListFileModel_NetworkDisks.add(fileModel);
        }
		// Clearing the cancel flag lets handler replies keep advancing the queue until it empties
		// or the loading dialog is cancelled.
		boolSyncTaskCancelStutas = false;//是否取消同步状态
		syncFileTask(openAfterDownload);
	}

	/**
	 * Pending sync queue; the head is removed and processed by syncFileTask, and syncNetworkFiles
	 * replaces the whole list at each start.
	 */
	private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
	//根据同步状态执行同步流程
	private void syncFileTask(boolean openAfterDownload){
		if(boolSyncTaskCancelStutas){
			return;
		}
		if(syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0){
			FileModel_NetworkDisk fileModel_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
			int syncType = fileModel_NetworkDisk.getFileState();
            final String localFilePath = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(fileModel_NetworkDisk.getFileId());
			getHoldingActivity().clearThumbnailPic(localFilePath);
			// The head is removed before dispatch so a reply, or the direct recursion for state 1,
			// sees the next item.
			syncListFileModel_NetworkDisks.remove(0);
			switch (syncType) {
				case 0://未下载
					checkDownloadFiles(openAfterDownload,fileModel_NetworkDisk);
					break;
				case 1://已下载
					syncFileTask(false);
					break;
				case 2://同步1
					updateHuaweiDriveKitFiles(fileModel_NetworkDisk);
					break;
				case 3://同步2
					downloadHuaweiDriveKitFiles(openAfterDownload,fileModel_NetworkDisk);
					break;
				case 4://同步3
					//重命名
					String fileExtension = GCFileUtils.getFileExtensionPoint(localFilePath);
					String newFileName = GCFileUtils.getFileNameNoExtension(localFilePath) + "_"+mContext.getString(R.string.networkdisk_conflict);
					//检查是否有重复文件名称
					String mUniqueFilename = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, newFileName, fileExtension);
					GCFileUtils.renameFile(localFilePath, mUniqueFilename);
					//将本地文件移动到冲突文件夹下
					GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(localFilePath) + mUniqueFilename, FOLDERCONFLICT_PATH);
					downloadHuaweiDriveKitFiles(openAfterDownload,fileModel_NetworkDisk);
					break;
			}
		}else{
			// Queue exhausted: the progress is hidden, the cancel flag is set back to true and the
			// current folder is reloaded.
			hideDataLoadingProgress();
			boolSyncTaskCancelStutas = true;
			getHuaweiDriveKitModel(currentParentIds.get(0));
		}
	}
	//更新华为云文件
	private void updateHuaweiDriveKitFiles(FileModel_NetworkDisk fileModel){

	    try{
            if(getHoldingActivity().checkNetworkAvailable(true)){
                String localFilePath = fileModel.getFilePath();
                File file = new File(localFilePath);
                if(file.exists()){
                    showDataLoadingProgress();
                    NetdiskHuaweiDriveKitUtils mNetdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext,handlerFragmentChild);
                    mNetdiskHuaweiDriveKitUtils.getFileUpdate(fileModel, file);
                }else{
                    handlerFragmentChild.sendEmptyMessage(404);
                }
            }else{
                handlerFragmentChild.sendEmptyMessage(404);
            }
        }catch (Exception e){
	        e.printStackTrace();
        }

	}
	/**
	 * An empty value or the "all" label shows every entry; otherwise only files whose type equals
	 * the value case-insensitively are shown, and folders are dropped.
	 */
	private void filterFileModelsShow(String strFilterType){
	    try{
            if(!TextUtils.isEmpty(strFilterType) && !strFilterType.equalsIgnoreCase(mContext.getString(R.string.filter_all))){
                List<FileModel_NetworkDisk> fileModels = new ArrayList<>();
                for(FileModel_NetworkDisk disk: m_ListFileModel_NetworkDisksFilterAll){
                    if(!disk.isDir() && disk.getFileType().equalsIgnoreCase(strFilterType)){
                        fileModels.add(disk);
                    }
                }
                m_ListFileModel_NetworkDisks = fileModels;
            }else{
                // Without a filter the shown list is the same list object as the unfiltered list,
                // not a copy.
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if(m_ListFileModel_NetworkDisks == null){
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            // The adapter receives the filtered list; callers sort afterwards with
            // sortFileModelsShow.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        }catch (Exception e){
	        e.printStackTrace();
        }
	}

	/**
	 * Rebuilds display models from the raw entries: unsupported file types are skipped, parent IDs
	 * are joined, local state and DWG thumbnails are looked up, then thumbnails load, local files
	 * are matched, and the filter and sort are reapplied. It also stops both refresh spinners.
	 */
	private void formatHuaweiDriveKitData(){
	    try{
            intFolderCount = 0;
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if(m_ListHuaweiDriveKitFileInfos == null){
                m_ListHuaweiDriveKitFileInfos = new ArrayList<HuaweiDriveKitFileModel>();
            }
            //并转成缓存数据列表
            List<FileModel_NetworkDisk> ListFileModel_NetworkDisks = new ArrayList<>();
            for(HuaweiDriveKitFileModel mHuaweiDriveKitFileInfo : m_ListHuaweiDriveKitFileInfos){
                String strId = mHuaweiDriveKitFileInfo.getId();
                String strName = mHuaweiDriveKitFileInfo.getFileName();
                if(!mHuaweiDriveKitFileInfo.isDir()){
                    //只显示支持的文件类型
                    if(!ApplicationStone.getInstance().isSupportFileType_All(strName)){
                        continue;
                    }
                }
                String parent = "";
                if(mHuaweiDriveKitFileInfo.getParentFolder() != null){
                    int parentFolderCount = mHuaweiDriveKitFileInfo.getParentFolder().size();
                    for (int i = 0; i < parentFolderCount; i++){
                        // Parent IDs are joined with a leading comma each and the first comma is
                        // then removed. Example: parents [a, b] give ",a,b" and then "a,b"; no
                        // parents give "".
                        parent += ","+mHuaweiDriveKitFileInfo.getParentFolder().get(i);
                    }
                    parent = parent.replaceFirst(",","");
                }
                // The shared RootID is filled from the first converted entry's parent string while
                // it is empty, and left as is afterwards.
                if(TextUtils.isEmpty(NetdiskHuaweiDriveKitUtils.RootID)){
                    NetdiskHuaweiDriveKitUtils.RootID = parent;
                }
                // Every raw entry needs a non-null edited time; a null here throws and the catch
                // abandons the whole rebuild, leaving the previous list on screen.
                long lodTime = mHuaweiDriveKitFileInfo.getEditedTime().getTime();
                String strTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(lodTime);
                long fileSize = mHuaweiDriveKitFileInfo.getSize();
                String strSize = GCFileUtils.formatFileSize(fileSize);
                // Folders keep -1, which HelperHolderView maps to a hidden status icon; files
                // start at 0 and take the computed state below.
                int intState = mHuaweiDriveKitFileInfo.isDir()?-1:0;//-1:文件夹
                String strFileType = GCFileUtils.getFileExtensionNoPoint(strName);
                String cacheHuaweiDriveKitFilePathOne = "";
                String JNIDwgFileIcon = "";
                boolean mDownload = false;
                if(!mHuaweiDriveKitFileInfo.isDir()){
                    intState = NetdiskHuaweiDriveKitUtils.getHuaweiDriveKitFileState(strId,fileSize);
                    cacheHuaweiDriveKitFilePathOne = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitFilePathOne(strId);
                    // A positive state means a local copy is tracked, so only then is the file
                    // flagged as downloaded and a DWG thumbnail requested from the cached path.
                    if(intState > 0){
                        mDownload = true;
                        //获取dwg文件缩略图
                        if(ApplicationStone.getInstance().isSupportFileType_Dwg(strFileType)){
                            JNIDwgFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(cacheHuaweiDriveKitFilePathOne);
                        }
                    }
                }else{
                    intFolderCount++;
                }

                FileModel_NetworkDisk mFileModel = new FileModel_NetworkDisk();
                mFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_huaweidrivekit));
                mFileModel.setParentId(parent);
                mFileModel.setFileId(strId);
                mFileModel.setFileName(strName);
                mFileModel.setFileIcon(JNIDwgFileIcon);
                mFileModel.setFilePath(cacheHuaweiDriveKitFilePathOne);
                mFileModel.setFileDate(lodTime);
                mFileModel.setFileDateShow(strTime);
                mFileModel.setFileSize(fileSize);
                mFileModel.setFileSizeShow(strSize);
                mFileModel.setFileState(intState);
                mFileModel.setFileType(strFileType);
                mFileModel.setDir(mHuaweiDriveKitFileInfo.isDir());
                mFileModel.setDownload(mDownload);//是否下载到本地

                ListFileModel_NetworkDisks.add(mFileModel);
            }

            getHoldingActivity().loadNetdiskThumbnailPic(ListFileModel_NetworkDisks);
            //如果有同步文件，在刷新页面之前进行检查
            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(ListFileModel_NetworkDisks);
            // The unfiltered list and the shown list start as the same object until
            // filterFileModelsShow decides whether to narrow it.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;//缓存数据列表
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        }catch (Exception e){
	        e.printStackTrace();
        }

    }

    /**
     * Sort state: the label shown on the sort button, the model field key passed to the sorter,
     * and the direction, defaulting to newest date first.
     */
    private String strSelectSort = "";
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;
    /**
     * Sorts the shown list by the current key and direction and hands it to the adapter; a null
     * list is replaced with an empty one first.
     */
    private void sortFileModelsShow(){
	    try{
            if(m_ListFileModel_NetworkDisks == null){
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            //排序
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks,strSortValue,boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        }catch (Exception e){
	        e.printStackTrace();
        }
    }
    //从服务器读取云盘数据
	private void getHuaweiDriveKitModel(String parentId) {
        //刷新文件路径
        loadFilePathData();
	    try{
            //检查网盘是否已登录
            if(boolLoggedIn){
                //检查网络是否可用
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    //连接网络，获取网盘文件信息
                    NetdiskHuaweiDriveKitUtils mNetdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext,handlerFragmentChild);
                    mNetdiskHuaweiDriveKitUtils.getFileList(parentId);
                }else{
                    //获取本地缓存数据
                    m_ListHuaweiDriveKitFileInfos = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitDataToLocal(parentId);
                    formatHuaweiDriveKitData();
                }
            }else{
                loginHuaweiDriveKit();
            }
        }catch (Exception e){
	        e.printStackTrace();
        }
	}
    //检查是否是本地文件
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> fileModels){
	    List<FileModel_NetworkDisk> mListNetworkDisks = new ArrayList<>();
        int fileModelCount = fileModels.size();
        for (int i = 0; i < fileModelCount; i++) {
            FileModel_NetworkDisk mFileModel = fileModels.get(i);
            //未同步下载的文件，检查本地文件是否存在,并将存在的文件移动到下载状态
            if(!mFileModel.isDir() && !GCFileUtils.isFileExist(mFileModel.getFilePath())){
                //取文件本地路径
                String localFilePath = NetdiskHuaweiDriveKitUtils.getFileDownloadLocalPath(mFileModel);
                if(GCFileUtils.isFileExist(localFilePath)){
                    //备份文件到下载文件夹中
                    GCFileUtils.backupDownloadFiles(localFilePath);
                    String fileId = mFileModel.getFileId();
                    FileModel_NetworkDisk upLocalFileModel = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitNetworkModelOne(fileId);
                    // An existing cache entry keeps its other fields and gets the local size, path
                    // and MD5; otherwise the display model itself is filled and cached.
                    if(upLocalFileModel != null){
                        upLocalFileModel.setFileSize_local(GCFileUtils.getFileSize(localFilePath,false));
                        upLocalFileModel.setFilePath(localFilePath);
                        upLocalFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(localFilePath));
                        NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileId, upLocalFileModel);
                    }else{
                        mFileModel.setFileSize_local(GCFileUtils.getFileSize(localFilePath,false));
                        mFileModel.setFilePath(localFilePath);
                        mFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(localFilePath));
                        NetdiskHuaweiDriveKitUtils.setCacheHuaweiDriveKitNetworkModelOne(fileId, mFileModel);
                    }

                    //开始修改状态
                    int intState = NetdiskHuaweiDriveKitUtils.getHuaweiDriveKitFileState(fileId, mFileModel.getFileSize());
                    String JNIDwgFileIcon = "";
                    //获取dwg文件缩略图
                    if(ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel.getFileType())){
                        JNIDwgFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(localFilePath);
                    }
                    mFileModel.setFileIcon(JNIDwgFileIcon);
                    mFileModel.setFilePath(localFilePath);
                    mFileModel.setFileState(intState);
                    mFileModel.setDownload(true);

                    mListNetworkDisks.add(mFileModel);
                }else{
                    mListNetworkDisks.add(mFileModel);
                }
            }else{
                mListNetworkDisks.add(mFileModel);
            }
        }
	    return mListNetworkDisks;
    }

	/**
	 * Shows the name without extension for editing and sends the rename with the original type
	 * appended. Example: plan.dwg is shown as plan; typing site sends site.dwg. An empty name
	 * keeps the dialog open with a toast.
	 */
	private void renameNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk){
	    try{
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit dialog = builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String fileName = builder.getEditText().getText().toString().trim();//获取值+文件后缀名
                            if(!TextUtils.isEmpty(fileName)){
                                String newfilename = fileName+"."+fileModel_NetworkDisk.getFileType();
                                NetdiskHuaweiDriveKitUtils mNetdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext,handlerFragmentChild);
                                mNetdiskHuaweiDriveKitUtils.getFileRename(fileModel_NetworkDisk.getFileId(), newfilename);
                                dialog.dismiss();
                            }else{
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            }
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(fileModel_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            dialog.showDialog(builder);

        }catch (Exception e){
	        e.printStackTrace();
        }

	}

    /**
     * Passes the file, or the selection when null, to the upload activity in move mode; its OK
     * result (request 121) reloads the folder and clears the selection.
     */
    private void moveHuaweiDriveKitFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
	    try{
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            if(fileModel_NetworkDisk == null){
                for(FileModel_NetworkDisk mFileModel:m_ListFileModel_NetworkDisksSelected){
                    listOperationDatas.add(mFileModel);
                }
            }else{
                listOperationDatas.add(fileModel_NetworkDisk);
            }
            Intent mIntent = new Intent(mContext, FileUploadHuaweiDriveKitActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type",mContext.getString(R.string.move));
            // The list is put in the bundle as a Serializable ArrayList, so every element must be
            // serializable for the bundle to be written.
            mBundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent,121);
        }catch (Exception e){
	        e.printStackTrace();
        }

	}
    /**
     * Hiding the tab increments the counter; showing it while logged in re-renders from held data,
     * without a server call, once the counter exceeds one. Example: first hide gives 1 and the
     * next show does nothing; second hide gives 2 and the next show refreshes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(boolLoggedIn){
                if(intOnResumeCount > 1){
                    //Fragment可见的时候调用
                    showEditMode();
                    formatHuaweiDriveKitData();
                }
            }
        }else{
            intOnResumeCount++;
        }
        GCLogUtils.d("FragmentTabHuaweiDriveKit_0","intOnResumeCount="+intOnResumeCount);
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The search screen's result (122) reloads regardless of result code, while the detail
		// (109) and move (121) results act only on RESULT_OK. The login request (150) has no case
		// here.
		super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 122){
            getHuaweiDriveKitModel(currentParentIds.get(0));
        }
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		
		switch (requestCode) {
            case 109:{
                getHuaweiDriveKitModel(currentParentIds.get(0));
                break;
            }
            case 121:{
                getHuaweiDriveKitModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            }
		default:
			break;
		}
	}

	/**
	 * Opens the operations menu only outside edit mode, for a valid position and with a network
	 * connection; it always returns true so the long press is consumed.
	 */
	private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
            if(!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                if(getHoldingActivity().checkNetworkAvailable(true)){
                    showDialogOperatioMenus_Share(position);
                }
            }
			return true;
		}
	};


    /**
     * Folders get no menu. Each menu action reads the entry at the stored index from the shown
     * list at the moment it is picked.
     */
    private void showDialogOperatioMenus_Share(final int index){
        if(m_ListFileModel_NetworkDisks.get(index).isDir()){
            return;
        }
        //查询文件是否是压缩文件
		intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
		if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()){
			intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
		}
		m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus,false, new CustomDialogOperationMenus_Share.OperationInterface() {
			@Override
			public void onItemMenuClick(AdapterView<?> parent, View view, int arg2, long arg3,int menuId) {
				switch (menuId) {
					case R.string.sync:{//同步
						syncNetworkFiles(false,m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.detail:{//详情
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
						detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.rename:{//重命名
						renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.move:{//转移
                        moveHuaweiDriveKitFiles(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.delete:{//删除
						showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
						break;
					}case R.string.file_unpack:{//解压缩
                        // An archive not yet downloaded is first downloaded and opened through the
                        // row-tap path; otherwise its local copy is opened with the archive
                        // handler.
                        if(m_ListFileModel_NetworkDisks.get(index).getFileState() == 0){
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        }else{
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext,"netdisk",m_ListFileModel_NetworkDisks.get(index).getFilePath(),true);
                        }
						break;
					}case R.string.cancel:{//取消
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
						break;
					}
					case R.string.note_local_share_local:{//本地分享
						shareFile(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
					case R.string.note_local_share_all:{//在线分享
                        getHoldingActivity().showShareDialog(m_ListFileModel_NetworkDisks.get(index));
						break;
					}
				default:
					break;
				}
			}
		});
		m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

	/**
	 * Builds the display path by prepending each stacked folder's name. Example: stack [B, A, ""]
	 * yields B/, then A/B/, then the drive label followed by /A/B/.
	 */
	private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk){
        String strCurrentNamePath = "";
        for (String parentId:currentParentIds) {
            strCurrentNamePath = currentParentName.get(parentId) +"/"+ strCurrentNamePath;
        }
	    Intent mIntent = new Intent(mContext, FileDetailHuaweiDriveKitActivity.class);
        mIntent.putExtra("extra_file_from_key","netdisk");
        mIntent.putExtra("extra_file_detail_path",strCurrentNamePath);
        mIntent.putExtra("extra_file_netdisk_model",fileModel_NetworkDisk);
        startActivityForResult(mIntent, 109);
    }


	/**
	 * Shares the file's local path through the system share sheet; a null model does nothing.
	 */
	private void shareFile(FileModel fileModel){
		if( fileModel != null){
            String shareTitle = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(getHoldingActivity(),fileModel.getFilePath(),shareTitle);
		}
	}

    //取消显示进度条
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
    /**
     * The dialog is built once, not cancelable by back or outside touch, and reused. Its cancel
     * button only hides it and sets flags, so a reply already pending is still handled, but a
     * running sync stops advancing.
     */
    private void showDataLoadingProgress(){
        try {
            boolCancelLoading = false;
            if(mCustomDialogLoading == null){
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                        boolSyncTaskCancelStutas = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
	protected boolean isRegisterEventBus() {
		return true;
	}

    /**
     * Code 5592405 re-reads the login flag and reloads when logged in; code 1118481 carries a
     * Boolean and rebuilds the list from held data when true; code 2236962 passes the grid to the
     * activity's screen-change handler.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()){
            case 5592405:{
                boolLoggedIn = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitLogin();
                if(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitLogin()){
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }
                break;
            }
            case 1118481:{
                boolean boolUploading = (boolean) event.getData();
                if(boolUploading){
                    formatHuaweiDriveKitData();
                }
                break;
            }
            case 2236962:{
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public FragmentTabHuaweiDriveKit_0() {
        // Required empty public constructor
    }

    /**
     * Stores both parameters in the arguments bundle; onCreate reads them back into local
     * variables.
     */
    public static FragmentTabHuaweiDriveKit_0 newInstance(String param1, int param2){
        FragmentTabHuaweiDriveKit_0 fragment = new FragmentTabHuaweiDriveKit_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    @Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tabdrive_0;
	}

	/**
	 * mContext must be set before initView and initFilePathView, which both use it.
	 */
	@Override
	protected void initViewFragment(View view, Bundle bundle) {
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
	}

	/**
	 * The adapter is created first because showEditMode notifies it; loadHuaweiDriveKitInfo then
	 * seeds the folder stack and triggers the first load.
	 */
	@Override
	protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadHuaweiDriveKitInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	private void initView(View view){
        try{
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            // The multi-select entry in the top bar is hidden; edit mode is toggled through
            // handler message 1 instead.
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox)viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView)viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkBoxSelectAll.isChecked()){
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    }else{
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            // The three bottom buttons share one listener that branches on the view ID.
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = (ImageView)view.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView)view.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView)view.findViewById(R.id.imageViewFileShowMode);

            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            // Opens search rooted at the current folder with its display path; returning from it
            // (request 122) always reloads the folder.
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strCurrentNamePath = "";
                    for (String parentId:currentParentIds) {
                        strCurrentNamePath = currentParentName.get(parentId) +"/"+ strCurrentNamePath;
                    }
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    Intent mIntent = new Intent(mContext, FileSearchHuaweiDriveKitActivity.class);
                    mIntent.putExtra("File_search_root", currentParentIds.get(0));
                    mIntent.putExtra("file_search_show_path", strCurrentNamePath);
                    startActivityForResult(mIntent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGridView = !isGridView;
                    if(isGridView){
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });
            //文档过滤
            textViewFileFilter = (TextView)view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext),strSelectFilter);
                }
            });
            //文档排序
            textViewFileSort = (TextView)view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v,AppConstants.getFileSortData(mContext),strSelectSort);
                }
            });
            // The sort label starts at the time option, matching the default date key and
            // descending direction.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if(boolSortAsc){
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_asc_single,0);
            }else{
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.file_sort_des_single,0);
            }

            //listview
            appDataShow_ListView = (ListView)view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            //gridview
            appDataShow_GridView = (GridView)view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);


            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view,R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled; the scroll listener enables it only while the first
            // visible item index is 0, so a pull works only at the top of the list.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    swipeRefreshLayoutList.setEnabled(i == 0);
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view,R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getHuaweiDriveKitModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    swipeRefreshLayoutGrid.setEnabled(i == 0);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //文件操作
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getHoldingActivity().checkNetworkAvailable(true)){
                if(v.getId() == R.id.buttonOperationSync){
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    syncNetworkFiles(false,null);
                }else if(v.getId() == R.id.buttonOperationMove){
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    moveHuaweiDriveKitFiles(null);
                }else if(v.getId() == R.id.buttonOperationDelete){
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };

    /**
     * The bar is visible only in edit mode with at least one selected entry and no folder among
     * them.
     */
    private void showEditModeOperitionToolsBar(){
	    try{
            if(boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0){
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                //检测文件列表是否是文件夹
                for(FileModel_NetworkDisk mFileModel:m_ListFileModel_NetworkDisksSelected) {
                    if (mFileModel.isDir()) {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                        return;
                    }
                }
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            }else{
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        }catch (Exception e){
	        e.printStackTrace();
        }

    }

	/**
	 * Updates the select-all box, the count and the toolbar from the selection. Select-all is
	 * checked when the selection is non-empty and at least as large as the shown files excluding
	 * folders. Example: five entries with two folders and three selected gives 5 - 2 = 3, so
	 * checked, with the label (3).
	 */
	private void refreshFileModelSelected(){
        if(m_ListFileModel_NetworkDisks == null){
            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }
		if(m_ListFileModel_NetworkDisksSelected == null){
			m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
		}
		int intShownFolderCount = 0;
		for (FileModel_NetworkDisk mFile : m_ListFileModel_NetworkDisks) {
			if (mFile.isDir()) {
				intShownFolderCount++;
			}
		}
		checkBoxSelectAll.setChecked(m_ListFileModel_NetworkDisks != null
                && m_ListFileModel_NetworkDisksSelected.size() > 0
                &&  (m_ListFileModel_NetworkDisks.size() - intShownFolderCount) <= m_ListFileModel_NetworkDisksSelected.size());
		textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
		showEditModeOperitionToolsBar();

        // The select-all state and count are mirrored to the fragment tagged "FragmentTab1" when
        // it exists.
        FragmentTab1 mFragmentManager = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
        if(mFragmentManager != null){
            mFragmentManager.refreshFileModelSelected(checkBoxSelectAll.isChecked(),m_ListFileModel_NetworkDisksSelected.size());
        }

	}

	/**
	 * Hides progress, requires a network connection and opens the login screen for result 150;
	 * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
	 */
	private void loginHuaweiDriveKit(){
        hideDataLoadingProgress();
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
			return;
		}
        Intent mIntent = new Intent(mContext, LoginHuaweiDriveKitActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mIntent.putExtra("htmlpath",getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(mIntent,150);
    }

    /**
     * Sends message 12 to the handler of the fragment tagged "FragmentTab1"; nothing happens if it
     * is absent.
     */
    private void backToNetdiskMain(){
        try {
            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if(mFragmentTab1 != null){
                mFragmentTab1.handlerFragmentTab1.sendEmptyMessage(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Breadcrumb labels: a fixed label at index 0, then the folder names from the root outward to
     * the current folder.
     */
    private List<String> listFilePathShow = new ArrayList<>();
    /**
     * The stack is reversed by inserting each name at the front. Example: stack [B, A, ""] gives
     * names [root, A, B], then the fixed label is added in front, and the view scrolls to the last
     * item.
     */
    private void loadFilePathData(){
        try {
            if(listFilePathShow == null){
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String parentId:currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(parentId));
            }
            listFilePathShow.add(0,mContext.getString(R.string.networkdisk_choose));
            if(listFilePathShow != null && listFilePathShow.size() > 0){
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //初始化文件路径view
    private void initFilePathView(View view){
	    try{
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    if(helper.getPosition() == 0){
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
                    }else if(helper.getPosition() == 1){
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_huaweidrivekit));
                        helper.setTextColorRes(R.id.textViewValue,R.color.brivato_text_color_gray);
                    }else{
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        if(helper.getPosition() == listFilePathShow.size()-1){
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                        }else{
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                        }
                    }
                }
            };

            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(position == 0){
                        backToNetdiskMain();
                    }else{
                        // Pops enough folders that the tapped crumb becomes current. Example:
                        // stack [B, A, ""] shows [label, root, A, B]; tapping A at position 2
                        // removes 3 - 2 = 1 entry, leaving [A, ""]; tapping B removes none and
                        // reloads.
                        int remoteCount = currentParentIds.size() - position;
                        for (int i = remoteCount; i > 0; i--) {
                            currentParentIds.remove(0);
                        }
                        getHuaweiDriveKitModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // Raises the shared onChildViewTouchScoll flag on touch down and clears it on touch
            // up; returning false lets normal touch handling continue.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction() ){
                        case MotionEvent.ACTION_DOWN: {
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        }
                    }
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        }catch (Exception e){
	        e.printStackTrace();
        }

    }

    //华为网盘自动登录
    private void loadHuaweiDriveKitInfo(){
        strNetworkDiskName = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitUserID();
        //初始化文件夹路径
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppHuaweiDriveKitPathConflict(strNetworkDiskName);
        //华为HuaweiDriveKit
        if(currentParentIds == null){
            currentParentIds = new ArrayList<>();
        }
        currentParentIds.clear();
        currentParentIds.add(0, "");
        currentParentName.put("",mContext.getString(R.string.networkdisk_huaweidrivekit));
        loadFilePathData();
        boolLoggedIn = NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitLogin();

        if(boolLoggedIn){
            //从缓存中获取华为云默认目录数据
            List<HuaweiDriveKitFileModel> mModels = NetdiskHuaweiDriveKitUtils.getCacheHuaweiDriveKitDataToLocal(currentParentIds.get(0));
            m_ListHuaweiDriveKitFileInfos = mModels;
            if(m_ListHuaweiDriveKitFileInfos != null && m_ListHuaweiDriveKitFileInfos.size() > 0){
                formatHuaweiDriveKitData();
            }else{
                getHuaweiDriveKitModel(currentParentIds.get(0));
            }
        }else{
            loginHuaweiDriveKit();
        }

    }

    /**
     * A new adapter is created on each call for the active mode, bound to the current shown list,
     * so mQuickAdapter always refers to the visible view's adapter.
     */
    private void setDataAdapter(){
        if(isGridView){
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);
            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);
        }else{
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = getQuickAdapter();
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both adapters bind rows with HelperHolderView; only the item layout differs.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter(){
        return isGridView?
        new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
            @Override
            protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
                HelperHolderView(helper,item);
            }
        }:new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
            @Override
            protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
                HelperHolderView(helper,item);
            }
        };
    }

    /**
     * Binds one row. The checkbox is shown only in edit mode and reflects the selection; folders
     * hide size and status icon. The icon background depends on DWG or 3D type and on list versus
     * grid, and a DWG thumbnail replaces the icon only when downloaded and an icon path exists.
     */
    private void HelperHolderView(BaseAdapterHelper helper, final FileModel_NetworkDisk item){
        try {
            if(boolEditMode){
                helper.setVisible(R.id.checkBoxFileSelect,true);

                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            }else{
                helper.setVisible(R.id.checkBoxFileSelect,false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if(item != null){
                helper.setChecked(R.id.checkBoxFileSelect,checkFileModelSelected(item));
                helper.setText(R.id.textViewFileName,item.getFileName());
                helper.setText(R.id.textViewFileDate,item.getFileDateShow());
                helper.setText(R.id.textViewFileSize,item.getFileSizeShow());
                if(item.isDir()){
                    if(boolEditMode){
                        // INVISIBLE keeps the checkbox's space so folder rows stay aligned with
                        // file rows in edit mode.
                        helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                    }else {
                        helper.setVisible(R.id.checkBoxFileSelect,false);
                    }
                    helper.setVisible(R.id.textViewFileSize,false);
                    helper.setVisible(R.id.imageViewFileState,false);
                }else{
                    helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }

                // The row position is stored as the status icon's tag and read back by
                // ListItemClickListener.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState,ListItemClickListener);
                int fileState = item.getFileState();
                boolean mState = item.isDownload();
                int fileIcon = GCFileUtils.getFileIcon(item.isDir(),item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon,fileIcon);
                helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                if(!isGridView){
                    if(ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()){
                        helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
                    }else if(ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()){
                        helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d);
                    }
                }else if(ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()){
                    helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black_3d_grid);
                }

                if(mState && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !TextUtils.isEmpty(item.getFileIcon())){
                    //显示Dwg缩略图
                    getHoldingActivity().defaultLoadImage2View(mContext,new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon),fileIcon,fileIcon);
                }
                if(item.isDir()){
                    helper.setImageResource(R.id.imageViewFileIcon,R.drawable.file_icon_folder);
                }
                switch (fileState) {
                    case 0://0 未下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1://1 已下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2://2 同步1
                    case 3://3 同步2
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4://4 同步3
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;

                    // Any other state, such as the -1 given to folders, hides the status icon.
                    default:
                        helper.setVisible(R.id.imageViewFileState,false);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status-icon taps pass false, so every state asks or informs instead of acting directly, and
     * state 2 gets its own sync prompt; states above 1 are reported as an extra analytics key.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.imageViewFileState){
                int position = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (fileState) {
                    case 0: //未下载
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1://已下载
                        showDialogState2(false, fileId);
                        break;
                    case 2://同步1
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3://同步2
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4://同步3
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;

                    default:
                        break;
                }
                if(fileState > 1){
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };

    /**
     * One popup serves both filter and sort, told apart by the anchor's view ID. Every sort pick
     * flips the direction, even when the key changes. Example: from date descending, picking name
     * sorts by name ascending; picking name again sorts descending.
     */
    private void showPopupWindowFilterAndSort(View anchorView, List<String> popupData, String strDefaultValue){
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchorView,popupData,strDefaultValue,1,boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String string) {
                if(view.getId() == R.id.textViewFileFilter){
                    strSelectFilter = string;
                    textViewFileFilter.setText(string);
                    // The filter is applied to the unfiltered list and the result is re-sorted
                    // with the current key.
                    filterFileModelsShow(string);
                    sortFileModelsShow();
                }else if(view.getId() == R.id.textViewFileSort){
                    strSelectSort = string;
                    textViewFileSort.setText(string);
                    if (string.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        //按时间排序
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (string.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        //按名称排序
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (string.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        //按大小排序
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (string.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        //按类型排序
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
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

}
