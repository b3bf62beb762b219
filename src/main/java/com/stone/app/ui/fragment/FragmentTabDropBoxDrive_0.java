/*
 * Browses one folder of a remote file drive at a time and keeps each file's local copy in step
 * with it. Listings arrive as raw entries, either through handlerFragmentChild from
 * NetdiskDropBoxDriveUtils or from its local cache, and formatDropBoxDriveData turns them into
 * display models with a sync state, then filters and sorts them into the list or grid adapter.
 * Folder navigation uses currentParentIds as a stack: index 0 is the folder being shown and the
 * last entry is the root "", which loadDropBoxDriveInfo seeds before anything reads
 * currentParentIds.get(0). Batch work is chained through the handler. Sync takes items one at a
 * time from syncListFileModel_NetworkDisks while boolSyncTaskCancelStutas is false, and delete
 * walks the selection by deleteIndex, each reply starting the next step.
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

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.ApplicationStone;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailDropBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchDropBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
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
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds on BaseFragment hooks. initDataFragment uses views that initViewFragment looks up and the
 * Context it stores, so it only works after initViewFragment has run.
 */
public class FragmentTabDropBoxDrive_0 extends BaseFragment {
    //控件
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode;
    private TextView textViewFileFilter, textViewFileSort;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    /**
     * Adapter bound to whichever of the list or grid is visible. setDataAdapter replaces it on
     * every mode toggle, so other methods must read this field rather than keep their own
     * reference.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private GridView appDataShow_GridView;
    // 下拉刷新
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private RecyclerView mRecyclerView;
    /**
     * Breadcrumb adapter, filled by loadFilePathData from listFilePathShow.
     */
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * Chooses the item layout in getQuickAdapter and which pull-to-refresh spinner
     * hideDataLoadingProgress stops.
     */
    private boolean isGridView = false;
    //数据
    private List<DropBoxDriveFileModel> m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
    /**
     * List the adapter shows. When no filter is set it is the same instance as
     * m_ListFileModel_NetworkDisksFilterAll. With a filter it is a new list holding only matching
     * files.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Current multi-selection. Membership is compared by file id ignoring case, not by object
     * identity, so a model rebuilt after a refresh still counts as selected.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Every converted entry of the current folder, folders included. Filtering starts from this
     * list, and the new-folder dialog checks it for duplicate names.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<FileModel_NetworkDisk>();
    /**
     * Toggled by handler message 1. showEditMode applies the change to listeners, refresh,
     * toolbars and the selection.
     */
    private boolean boolEditMode = false;
    //文件路径ID
    private List<String> currentParentIds = new ArrayList<String>();
    //文件路径名称
    private final Map<String, String> currentParentName = new HashMap<String, String>();
    //文件夹路径(逻辑)
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Folder that receives renamed local copies when a sync finds a conflict (state 4). It is set
     * from the account id in loadDropBoxDriveInfo.
     */
    private String FOLDERCONFLICT_PATH = "";
    /**
     * Account id from NetdiskDropBoxDriveUtils. The download and conflict folders are built from
     * it.
     */
    private String strNetworkDiskName;
    /**
     * Set to the holding activity in initViewFragment. It is null before then, so nothing that
     * formats strings or builds dialogs may run earlier.
     */
    private Context mContext;
    //Dialog
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Replaced by a new popup each time the filter or sort label is tapped.
     */
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * One-shot flag read by getDropBoxDriveModel. False skips the progress dialog for the next
     * fetch only, because the fetch sets it back to true.
     */
    private boolean mIsShowLoadingDialog = true;

    // 联网驱动
    private boolean boolLoggedIn;
    /**
     * Counts how many times the fragment has been hidden. setUserVisibleHint reformats the list
     * only once this exceeds 1.
     */
    private int intOnResumeCount = 0;
    /**
     * Cleared when the progress dialog is shown and set when its cancel button is pressed.
     */
    private boolean boolCancelLoading = false;
    /**
     * Gets the results of NetdiskDropBoxDriveUtils requests made with this handler, plus messages
     * this class posts itself, and dispatches on msg.what. The no-argument Handler constructor
     * binds it to the looper of the thread that creates the fragment, so every case runs there in
     * order.
     */
    public Handler handlerFragmentChild = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only dismisses the progress dialog and the refresh spinner.
                case 777:
                    hideDataLoadingProgress();
                    break;
                // A folder listing arrived. A null obj becomes an empty list, so an empty folder
                // still clears the previous entries. The result is cached under the folder at the
                // top of the stack when the reply is handled, then reformatted.
                case 110:
                    // 获取联网驱动文件目录信息成功
                    hideDataLoadingProgress();
                    try {
                        m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
                        if (msg.obj != null) {
                            m_ListDropBoxDriveFileInfos = (List<DropBoxDriveFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 保存本地对象
                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0), m_ListDropBoxDriveFileInfos);
                    formatDropBoxDriveData();
                    break;
                // Error reply: the toast appears only when obj carries detail, which is also
                // logged. No queued sync is resumed here.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 向服务器上传文件失败
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                // 批量同步
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 从服务器下载文件失败
                case 403:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                // 批量同步
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Posted by updateDropBoxDriveFiles when the network is unavailable or the local
                // file is missing. The batch continues with the next item.
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            // 批量同步
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 文件删除 失败，继续删除下一个
                case 406:
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        deleteIndex += 1;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Error replies that only close progress and show a toast.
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
                // 向服务器上传文件成功
                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            DropBoxDriveFileModel fileInfo = (DropBoxDriveFileModel) msg.obj;
                            if (fileInfo != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String strFilePath = fileInfo.getFilePathLocal();
                                String strFileId = fileInfo.getId();
                                FileModel_NetworkDisk networkDiskModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
                                    networkDiskModel.setFilePath(strFilePath);
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                    // 保存本地对象
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, networkDiskModel);
                                }
                                // Clears the activity's thumbnail for the uploaded path.
                                getHoldingActivity().clearThumbnailPic(strFilePath);
                                // A true flag means no batch is running, because it starts true
                                // and is set back to true when a batch ends or is cancelled. In
                                // that case the folder is simply fetched again.
                                if (!boolSyncTaskCancelStutas) {
                                    // 批量同步
                                    syncFileTask(false);
                                } else {
                                    // 完成所有同步任务
                                    getDropBoxDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 从服务器下载文件成功
                case 130:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel != null) {
                                //备份
                                String strFilePath = fileModel.getFilePath();
                                // The downloaded file is backed up before the cache entry records
                                // its path, local size and MD5 baseline.
                                GCFileUtils.backupDownloadFiles(strFilePath);
                                String strFileId = fileModel.getFileId();
                                FileModel_NetworkDisk networkDiskModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFilePath(strFilePath);
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(strFilePath, true));
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                    // 保存本地对象
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, networkDiskModel);
                                }
                                getHoldingActivity().clearThumbnailPic(strFilePath);
                                if (!boolSyncTaskCancelStutas) {
                                    // 批量同步
                                    mIsShowLoadingDialog = false;
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        // 启动第三方程序打开
                                        GCFileUtils.openFileByApp(mContext, "netdisk",
                                                strFilePath, false);
                                    }
                                } else {
                                    // With no batch running, the list is rebuilt from the raw
                                    // entries already held instead of being fetched, so the row's
                                    // state icon updates without a network round trip.
                                    formatDropBoxDriveData();
                                    if (msg.arg1 == 100) {
                                        // 启动第三方程序打开
                                        GCFileUtils.openFileByApp(mContext, "netdisk",
                                                strFilePath, false);
                                    } else {
                                        // 下载成功刷新列表及状态
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 文件操作成功 更新本地缓存
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel != null) {
                                String strFilePath = fileModel.getFilePath();
                                String strFileId = fileModel.getFileId();
                                FileModel_NetworkDisk networkDiskModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
                                if (networkDiskModel != null) {
                                    networkDiskModel.setFileSize(GCFileUtils.getFileSize(strFilePath, false));
                                    networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(strFilePath, false));
                                    networkDiskModel.setFilePath(strFilePath);
                                    networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                    // 保存本地对象
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, networkDiskModel);
                                }
                                getHoldingActivity().clearThumbnailPic(strFilePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        // 批量同步
                        syncFileTask(false);
                    } else {
                        // 完成所有同步任务
                        getDropBoxDriveModel(currentParentIds.get(0));
                    }
                    break;
                // One deletion succeeded. The next selected id is deleted in turn.
                case 160:
                    // 继续删除下一个文件
                    try {
                        deleteIndex += 1;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Success replies that show a toast and fetch the current folder again.
                case 170:
                    // 操作成功 刷新列表
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    // 操作成功 刷新列表
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Flips edit mode. showEditMode makes every view match the new value.
                case 1:
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // obj carries a Boolean. true selects every file in the shown list, folders
                // excluded, and false clears the selection. The bottom toolbar is then
                // re-evaluated.
                case 2:
                    boolean boolChecked = (boolean) msg.obj;
                    if (boolChecked) {
                        // 全选
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        // 反选
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
            }
        }
    };

    // 过滤和排序
    private String strSelectFilter = "";
    /**
     * strSelectFilter stays "" until a filter is picked, which filterFileModelsShow treats as no
     * filter. strSelectSort holds the label shown on the sort button.
     */
    private String strSelectSort = "";
    /**
     * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList, one of fileDate, fileName,
     * fileSize or fileType. The default orders by date, descending, because boolSortAsc starts
     * false.
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;
    /**
     * Row tap, shared by the list and the grid. Out-of-range positions are ignored. In edit mode a
     * tap toggles selection of files only, and folder taps do nothing. Otherwise the tap opens a
     * folder or acts on a file's sync state.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty()
                        || m_ListFileModel_NetworkDisks.size() <= position) {
                    return;
                }
                if (boolEditMode) {
                    boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    if (!boolDir) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            //存在，移除选中
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            // 添加选中
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                } else {
                    boolean boolDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean boolDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    // This value comes from setFilePath_network, which formatDropBoxDriveData
                    // fills from getPath_display. The navigation stack therefore holds display
                    // paths, and currentParentName maps each path to the tapped name.
                    String strFileIdParent = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                    String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    // Entering a folder pushes its path to index 0, unless it is already on top.
                    // That check stops a second tap on the same row, before the new listing
                    // arrives, from pushing the folder twice.
                    if (boolDir) {
                        // 文件夹则进入并获取列表
                        // 记录当前文件夹的路径和名称
                        if (!currentParentIds.get(0).equalsIgnoreCase(strFileIdParent)) {
                            currentParentIds.add(0, strFileIdParent);
                            currentParentName.put(strFileIdParent, strFileName);
                        }
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } else {
                        // File states as set in formatDropBoxDriveData: 0 has no local copy, so
                        // the tap downloads it and opens it. 1 and 2 both open the cached local
                        // copy, through the fall-through. 3 and 4 ask to sync, each with its own
                        // message.
                        switch (intFileState) {
                            case 0:
                                // 0 标记 下载
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case 1:
                                // 1 标记 打开
                            case 2:
                                // 2 标记 上传
                                showDialogState2(true, strFileId);
                                break;
                            case 3:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position),
                                        mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            case 4:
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
    /**
     * Long press opens the per-file menu only outside edit mode, for a valid position, and with
     * network. It always returns true, so the press is consumed and no click follows.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
                if (position < m_ListFileModel_NetworkDisks.size()) {
                    // 显示上下文菜单
                    // 判断网络
                    if (getHoldingActivity().checkNetworkAvailable(true)) {
                        showDialogOperatioMenus_Share(position);
                    }
                }
            }
            return true;
        }
    };


    /**
     * Stores the two arguments in the fragment's Bundle under ARG_PARAM1 and ARG_PARAM2, which
     * onCreate reads back.
     */
    public static FragmentTabDropBoxDrive_0 newInstance(String param1, int param2) {
        FragmentTabDropBoxDrive_0 fragment = new FragmentTabDropBoxDrive_0();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returning true subscribes this fragment so that onReceiveEvent gets bus events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    /**
     * mContext must be set before initView and initFilePathView, because the adapters, listeners
     * and string lookups they create use it.
     */
    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(view);
        initFilePathView(view);

        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }


    /**
     * Order matters. The adapter must exist before showEditMode calls notifyDataSetChanged. The
     * first loadFilePathData runs with an empty stack and shows only the leading label, until
     * loadDropBoxDriveInfo seeds the root and rebuilds the path.
     */
    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        // 加载联网驱动信息
        loadDropBoxDriveInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    /**
     * Binds one list row or grid cell for both adapters. Edit mode shows the checkbox and disables
     * the state icon, so a tap on it reaches the row and toggles selection instead.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                // 点击事件关闭
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                // 点击事件打开
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            // A null item leaves only the edit-mode settings applied.
            if (item != null) {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());
                // A folder's checkbox is made INVISIBLE in edit mode so the row keeps its
                // alignment with file rows, and hidden otherwise. Folders never show a size or a
                // state icon.
                if (item.isDir()) {
                    // 如果是文件夹，则不显示多选框
                    if (boolEditMode) {
                        // 多选模式空出空白占位
                        helper.getView(R.id.checkBoxFileSelect).setVisibility(View.INVISIBLE);
                    } else {
                        helper.setVisible(R.id.checkBoxFileSelect, false);
                    }
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                // 点击状态触发事件
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                // The tag holds this adapter position. ListItemClickListener reads
                // m_ListFileModel_NetworkDisks at that index, which works because filter and sort
                // both hand that same list to replaceAll after changing it.
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);
                int intFileState = item.getFileState();
                boolean boolDownload = item.isDownload();
                int iconRes = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, iconRes);
                // 判断是否显示背景色
                if (!isGridView) {
                    // In list mode a DWG file gets a black background and a 3D file its own
                    // background. In grid mode only 3D files get one.
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        // 3D背景
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        // 3D背景
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                //加载图片显示
                if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())
                        && !TextUtils.isEmpty(item.getFileIcon())) {
                    // 显示DWG缩略图
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper
                            .getView(R.id.imageViewFileIcon), iconRes, iconRes);
                }
                // 如果是文件夹则显示默认ICON
                if (item.isDir()) {
                    // Applied after the thumbnail load so folders always end up with the folder
                    // icon. The DWG thumbnail loads only for downloaded files with a non-empty
                    // icon path.
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }
                //设置状态图片
                switch (intFileState) {
                    // State icons: 0 remote only, 1 downloaded, 2 and 3 need sync, 4 conflict. Any
                    // other value, such as the -1 set for folders, hides the icon.
                    case 0:
                        // 0 标记 下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        // 1 标记 打开
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                        // 2 标记 同步
                    case 3:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
                        // 冲突 标记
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

    // 点击状态图片
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        // Tap on a row's state icon. It behaves more cautiously than a row tap: state 0 asks
        // before downloading, state 1 only shows a hint, and states 2 to 4 ask to sync with a
        // message for each state.
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imageViewFileState) {
                // The tag was set in HelperHolderView as the adapter position, so it is read back
                // by parsing its string form.
                int position = Integer.parseInt(view.getTag().toString());
                int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (intFileState) {
                    case 0:
                        // 0 标记 下载
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        // 1 标记 打开
                        showDialogState2(false, strFileId);
                        break;
                    case 2:
                        // 2 标记 上传
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    default:
                        break;
                }
                // Reports an event key for every tap on a state above 1, the states that need
                // syncing or have a conflict.
                if (intFileState > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };

    // 文件操作 同步/移动/删除
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        // Bottom toolbar buttons in edit mode. Each needs network, and each passes null so that it
        // works on the whole selection.
        @Override
        public void onClick(View view) {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (view.getId() == R.id.buttonOperationSync) {
                    // 同步
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    syncNetworkFiles(false, null);
                } else if (view.getId() == R.id.buttonOperationMove) {
                    // 移动
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    moveDropBoxDriveFiles(null);
                } else if (view.getId() == R.id.buttonOperationDelete) {
                    // 删除
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };

    /**
     * Sets up the horizontal breadcrumb. Position 0 is the label that loadFilePathData adds,
     * position 1 the drive root, and each later position one folder level deeper.
     */
    private void initFilePathView(View view) {
        try {
            listFilePathShow = new ArrayList<String>();
            // 载入路径列表
            mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Text and colour depend on position. The root always shows the drive name
                    // string, deeper levels show getFileName of the stored name, and the last,
                    // current level uses a different colour selector from its ancestors.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
                    } else {
                        if (helper.getPosition() == 1) {
                            helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_dropbox));
                            helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_blue);
                        } else {
                            helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                            if (helper.getPosition() == listFilePathShow.size() - 1) {
                                helper.getTextView(R.id.textViewValue).setTextColor(
                                        getResources().getColorStateList(R.color.selector_text_black2blue));
                            } else {
                                helper.getTextView(R.id.textViewValue).setTextColor(
                                        getResources().getColorStateList(R.color.selector_text_blue2gray));
                            }
                        }
                    }

                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon,
                                0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.drawable.icon_arrow_2, 0);
                    }
                }
            };
            mQuickAdapterRecyclerView
                    .setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position 0 leaves the drive view. For position p, the loop removes
                            // size - p entries from the stack. With stack ["/a/b","/a",""] and
                            // breadcrumb [label, root, a, b], tapping "a" at position 2 removes 3
                            // - 2 = 1 entry and loads "/a". Tapping the last item removes none and
                            // reloads the current folder.
                            if (position == 0) {
                                backToNetdiskMain();
                            } else {
                                // 返回到所点击的上级目录
                                for (int i = currentParentIds.size() - position; i > 0; i--) {
                                    currentParentIds.remove(0);
                                }
                                getDropBoxDriveModel(currentParentIds.get(0));
                            }
                        }
                    });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });

            // Sets the application-wide onChildViewTouchScoll flag on touch down and clears it on
            // release. Returning false leaves the event unconsumed, so clicks still reach the item
            // listeners.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        // 触摸中
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 触摸释放
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // 移动
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
            // Back goes up one level. At the root, with only "" left on the stack, it shows a hint
            // instead of emptying the stack that every currentParentIds.get(0) call depends on.
            view.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
            view.findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        getDropBoxDriveModel(currentParentIds.get(0));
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
     * 选中文件
     *
     * @param aData
     */
    private void addFileModelSelected(FileModel_NetworkDisk aData) {
        // Appends without checking for duplicates, so callers must check checkFileModelSelected
        // first. Nothing changes while the adapter is still null.
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(aData);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Select all: replaces the selection with every file in the given list, folders excluded. With
     * a null list the old selection is kept and only the views refresh.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> aData) {
        if (mQuickAdapter != null) {
            if (aData != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk mNetworkDiskModel : aData) {
                    if (!mNetworkDiskModel.isDir()) {
                        // 只选中文件
                        m_ListFileModel_NetworkDisksSelected.add(mNetworkDiskModel);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * 反选文件
     *
     * @param aData
     */
    private void removeFileModelSelected(FileModel_NetworkDisk aData) {
        // Removes at most one entry whose id matches, ignoring case. The scan runs from the end,
        // so removing by index does not shift entries still to be checked.
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && aData != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (aData.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }

            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * 判断当前文件是否选中
     *
     * @param aData
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk aData) {
        // Linear scan by id, run once per bound row. Null input counts as not selected.
        boolean boolReturn = false;
        if (m_ListFileModel_NetworkDisksSelected != null && aData != null) {
            for (FileModel_NetworkDisk mNetworkDiskModel : m_ListFileModel_NetworkDisksSelected) {
                if (aData.getFileId().equalsIgnoreCase(mNetworkDiskModel.getFileId())) {
                    boolReturn = true;
                    break;
                }
            }
        }
        return boolReturn;
    }

    /**
     * 清除所有选中文件
     */
    private void clearFileModelSelected() {
        // Empties the selection and redraws the rows so their checkboxes clear.
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the select-all box and the counter from the shown list. For example, 5 shown
     * entries with 2 folders leave 3 files, so the box is checked once at least 3 items are
     * selected, and the counter reads "(3)". The result is then passed to FragmentTab1, found by
     * its tag.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<FileModel_NetworkDisk>();
        }
        int intShownFolderCount = 0;
        for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisks) {
            if (fileModel.isDir()) {
                intShownFolderCount += 1;
            }
        }
        checkBoxSelectAll.setChecked(m_ListFileModel_NetworkDisks != null
                && m_ListFileModel_NetworkDisksSelected.size() > 0
                && m_ListFileModel_NetworkDisks.size() - intShownFolderCount <= m_ListFileModel_NetworkDisksSelected.size());
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        showEditModeOperitionToolsBar();

        FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(
                "FragmentTab1");
        if (mFragmentTab1 != null) {
            mFragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(),
                    m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    // 通知FragmentTab1返回网盘主界面
    private void backToNetdiskMain() {
        // Sends message 12 to FragmentTab1's handler. This does nothing when that fragment is not
        // found by tag.
        try {
            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(
                    "FragmentTab1");
            if (mFragmentTab1 != null) {
                mFragmentTab1.handlerFragmentTab1.sendEmptyMessage(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 多选模式
     */
    private void showEditMode() {
        // Applies boolEditMode everywhere and saves it in shared preferences. Edit mode removes
        // the long-press menu, pull-to-refresh and the filter and path bars. Leaving edit mode
        // restores them and clears the selection.
        try {
            if (boolEditMode) {
                // 编辑模式
                // 记录
                AppSharedPreferences.getInstance().setAppListDataEditMode(true);

                // 关闭长按菜单
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                // 关闭下拉刷新
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                // 关闭过滤
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.GONE);
            } else {
                // 非编辑模式
                // 记录
                AppSharedPreferences.getInstance().setAppListDataEditMode(false);

                // 开启长按菜单
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

                // 开启下拉刷新
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);

                // 开启过滤
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFilePathShow).setVisibility(View.VISIBLE);
                // 关闭选择所有
                checkBoxSelectAll.setChecked(false);
                // 清除选择对象
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            // 编辑模式下隐藏底部栏
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            // Redraws every row, because HelperHolderView shows or hides checkboxes and enables or
            // disables icons depending on the mode. FragmentTab1 then updates its own edit-mode
            // display.
            mQuickAdapter.notifyDataSetChanged();
            // 同步FragmentTab1的编辑模式显示
            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag(
                    "FragmentTab1");
            if (mFragmentTab1 != null) {
                mFragmentTab1.showEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理数据为本地的
    private void formatDropBoxDriveData() {
        // Converts the raw entries into display models and rebinds the adapter. An exception
        // anywhere in the loop, for example an entry without a modified date, is caught below, and
        // the old lists and adapter content stay.
        try {
            // 刷新和加载
            intFolderCount = 0;
            // Stops both pull-to-refresh spinners, whichever mode is visible, because this method
            // ends every listing path, cached or fetched.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListDropBoxDriveFileInfos == null) {
                m_ListDropBoxDriveFileInfos = new ArrayList<DropBoxDriveFileModel>();
            }
            List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks_Temp = new ArrayList<FileModel_NetworkDisk>();
            FileModel_NetworkDisk mNetworkDiskModel = null;
            for (DropBoxDriveFileModel dbxFileInfo : m_ListDropBoxDriveFileInfos) {
                String strId = dbxFileInfo.getId();
                String strName = dbxFileInfo.getName();
                // Files of unsupported types are left out entirely, but folders are always kept.
                if (!dbxFileInfo.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(strName)) {
                    continue;
                }
                String strParentId = dbxFileInfo.getParentPath();
                String strRefid = dbxFileInfo.getPath_display();
                // Display date comes from the server's modified time. The raw milliseconds are
                // kept as well, so sorting by date does not depend on the formatted string.
                long aTime = dbxFileInfo.getServer_modified().getTime();
                String strDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(aTime);
                long fileSize = dbxFileInfo.getSize();
                String strFileSize = GCFileUtils.formatFileSize(fileSize);
                int intFileState = 0;
                String strFileExtention = GCFileUtils.getFileExtensionNoPoint(strName);
                boolean boolDir = dbxFileInfo.isDir();
                String strFileIcon = "";
                String strFilePath = "";
                boolean boolDownload = false;
                // 判断是否是文件夹
                if (!dbxFileInfo.isDir()) {
                    // A file's state comes from NetdiskDropBoxDriveUtils, given its id and remote
                    // size, and any state above 0 counts as downloaded. Folders get -1, which
                    // hides their state icon.
                    intFileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(strId, fileSize);
                    strFilePath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(strId);
                    boolDownload = (intFileState > 0) ? true : false;
                    // Only downloaded DWG files get a thumbnail path, produced from the local
                    // copy.
                    if (boolDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(strName)) {
                        strFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
                    }
                } else {
                    //folder
                    intFileState = -1;
                    intFolderCount += 1;

                }
                // Each model records its network type label, the parent path, the display path
                // used for navigation, the rename target, and the id used as the cache key.
                mNetworkDiskModel = new FileModel_NetworkDisk();
                mNetworkDiskModel.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox));
                mNetworkDiskModel.setParentId(strParentId);
                mNetworkDiskModel.setFilePath_network(strRefid);
                mNetworkDiskModel.setFileId(strId);
                mNetworkDiskModel.setFileName(strName);
                mNetworkDiskModel.setFileIcon(strFileIcon);
                mNetworkDiskModel.setFilePath(strFilePath);
                mNetworkDiskModel.setFileDate(aTime);
                mNetworkDiskModel.setFileDateShow(strDate);
                mNetworkDiskModel.setFileSize(fileSize);
                mNetworkDiskModel.setFileSizeShow(strFileSize);
                mNetworkDiskModel.setFileState(intFileState);
                mNetworkDiskModel.setFileType(strFileExtention);
                mNetworkDiskModel.setDir(boolDir);
                mNetworkDiskModel.setDownload(boolDownload);
                m_ListFileModel_NetworkDisks_Temp.add(mNetworkDiskModel);
            }

            // 加载缩略图
            getHoldingActivity().loadNetdiskThumbnailPic(m_ListFileModel_NetworkDisks_Temp);
            // 判断服务器和本地文件同步
            m_ListFileModel_NetworkDisks_Temp = checkDownloadLocalFile(m_ListFileModel_NetworkDisks_Temp);
            // Both fields point to the same new list. filterFileModelsShow then either keeps that
            // sharing or replaces the shown list with a filtered subset, and the sort is applied
            // afterwards.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisks_Temp;
            filterFileModelsShow(strSelectFilter);
            // 重新排序
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each file whose recorded local path does not exist, looks for a copy at its expected
     * download location. If one is found, the copy is backed up, its path, local size and MD5 are
     * written to the cache, and the model is marked downloaded with a newly computed state. Order
     * and count of the list are unchanged.
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(
            List<FileModel_NetworkDisk> aListFileModel_NetworkDisks_Temp) {
        List<FileModel_NetworkDisk> partial = new ArrayList<FileModel_NetworkDisk>();
        int size = aListFileModel_NetworkDisks_Temp.size();
        for (int i = 0; i < size; i++) {
            FileModel_NetworkDisk model = aListFileModel_NetworkDisks_Temp.get(i);
            if (!model.isDir() && !GCFileUtils.isFileExist(model.getFilePath())) {
                // 获取本地联网驱动下载文件名称
                String strPath = NetdiskDropBoxDriveUtils.getFileDownloadLocalPath(model);
                // Without a copy at the derived path, the model keeps the state it was given in
                // formatDropBoxDriveData.
                if (GCFileUtils.isFileExist(strPath)) {
                    //备份
                    GCFileUtils.backupDownloadFiles(strPath);
                    String strFileId = model.getFileId();
                    FileModel_NetworkDisk networkDiskModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(strFileId);
                    // An existing cache entry is updated. Without one, the model itself is stored,
                    // so later lookups by this id find the path.
                    if (networkDiskModel != null) {
                        networkDiskModel.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
                        networkDiskModel.setFilePath(strPath);
                        networkDiskModel.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
                        // 保存本地对象
                        NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, networkDiskModel);
                    } else {
                        model.setFileSize_local(GCFileUtils.getFileSize(strPath, false));
                        model.setFilePath(strPath);
                        model.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
                        // 保存文件
                        NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(strFileId, model);
                    }

                    // 修改对应状态
                    int intFileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(strFileId, model.getFileSize());
                    // The state is computed again here because the one set in
                    // formatDropBoxDriveData came before this copy was found. The DWG icon is
                    // regenerated from the newly found path.
                    String strFileIcon = ApplicationStone.getInstance().isSupportFileType_Dwg(model.getFileName()) ? ApplicationStone.getInstance().getJNIDWGFileIcon(strPath) : "";
                    model.setFileIcon(strFileIcon);
                    model.setFilePath(strPath);
                    model.setFileState(intFileState);
                    //已经下载
                    model.setDownload(true);
                }
            }
            partial.add(model);
        }
        return partial;
    }


    /**
     * 筛选文件
     *
     * @param strFilter
     */
    private void filterFileModelsShow(String strFilter) {
        // An empty filter, or the localised "all" label, shows the full list. Any other value
        // keeps only files whose extension, without the dot, equals it ignoring case. For example,
        // "dwg" keeps "a.DWG", and folders are dropped while a filter is active.
        try {
            List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks_Temp = new ArrayList<FileModel_NetworkDisk>();
            if (!TextUtils.isEmpty(strFilter) && !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!fileModel.isDir()) {
                        // 不是文件夹
                        if (fileModel.getFileType().equalsIgnoreCase(strFilter)) {
                            m_ListFileModel_NetworkDisks_Temp.add(fileModel);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisks_Temp;
            } else {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            // Rebinding here means the sort that usually follows works on the same list the
            // adapter now shows.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排序
     */
    private void sortFileModelsShow() {
        // Sorts the shown list in place and rebinds it. When no filter is set, this also reorders
        // m_ListFileModel_NetworkDisksFilterAll, because both fields hold the same list.
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset to 0 and counted again for each folder on every formatDropBoxDriveData run.
     */
    private int intFolderCount = 1;

    /**
     * Builds a new adapter over the shown list with the grid or list item layout. Both bind their
     * items through HelperHolderView.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        if (isGridView) {
            QuickAdapter<FileModel_NetworkDisk> mQuickAdapter_Temp = new QuickAdapter<FileModel_NetworkDisk>(mContext,
                    R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
            return mQuickAdapter_Temp;
        } else {
            QuickAdapter<FileModel_NetworkDisk> mQuickAdapterTemp = new QuickAdapter<FileModel_NetworkDisk>(mContext,
                    R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
            return mQuickAdapterTemp;
        }
    }

    private void setDataAdapter() {
        // Shows only the refresh layout for the current mode. The mode button shows the icon of
        // the other mode, which the next tap switches to. A new adapter is built every time, so
        // mQuickAdapter always belongs to the visible view.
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

    private void initView(View view) {
        try {
            //更多操作菜单
            viewOperationToolBarTop = view.findViewById(R.id.viewOperationToolBarTop);
            // Bottom toolbar starts hidden. showEditModeOperitionToolsBar shows it only when files
            // are selected in edit mode.
            viewOperationToolBarBottom = view.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);
            // 隐藏多模式选择
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // The checkbox has already toggled by the time onClick runs, so isChecked gives the
            // new state: checked selects every shown file and unchecked clears the selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync)
                    .setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove)
                    .setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete)
                    .setOnClickListener(FileOperationOnClickListener);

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
                    // Builds the display path from the current folder up to the root, adding each
                    // name in front. For stack ["/a/b","/a",""] with names b, a and Root, the
                    // steps give "b/", then "a/b/", then "Root/a/b/".
                    String root = "";
                    for (String str : currentParentIds) {
                        root = currentParentName.get(str) + "/" + root;
                    }
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    Intent intent = new Intent(mContext, FileSearchDropBoxDriveActivity.class);
                    // Search is limited to the current folder. Result code 122 triggers a fetch in
                    // onActivityResult, whatever the result.
                    intent.putExtra("File_search_root", currentParentIds.get(0));
                    intent.putExtra("file_search_show_path", root);
                    startActivityForResult(intent, 122);
                }
            });

            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching view mode rebuilds only the adapter. Data, filter, sort and
                    // selection stay as they are.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            // 筛选和排序
            textViewFileFilter = (TextView) view.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 格式化格式
                    List<String> filterList = AppConstants.getFileFilterData(mContext);
                    showPopupWindowFilterAndSort(v, filterList, strSelectFilter);
                }
            });

            textViewFileSort = (TextView) view.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 格式化格式
                    List<String> sortList = AppConstants.getFileSortData(mContext);
                    showPopupWindowFilterAndSort(v, sortList, strSelectSort);
                }
            });
            // Initial sort label is time, with the descending arrow because boolSortAsc starts
            // false.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                // 升序
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                // 降序
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            appDataShow_ListView = (ListView) view.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // 全局刷新设置
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listeners below enable it only while the
            // first row is visible and edit mode is off, so a downward swipe in the middle of the
            // list scrolls instead of refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Fetches the current folder again. The spinner stops when the reply is
                    // handled, through hideDataLoadingProgress or formatDropBoxDriveData.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(view, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出过滤和排序
     *
     * @param dataList
     */
    private void showPopupWindowFilterAndSort(View anchor, final List<String> dataList, final String strSelectItem) {
        // The anchor's id tells the callback whether the popup is for the filter or the sort. The
        // current sort direction is passed so the popup can show it.
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchor, dataList, strSelectItem, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View anchor, String item) {
                if (anchor.getId() == R.id.textViewFileFilter) {
                    // A new filter is applied to the full list and then the current sort is
                    // applied, so the order survives a filter change.
                    strSelectFilter = item;
                    textViewFileFilter.setText(item);
                    // 过滤并重新加载列表
                    filterFileModelsShow(item);
                    sortFileModelsShow();
                } else if (anchor.getId() == R.id.textViewFileSort) {
                    // 排序
                    strSelectSort = item;
                    textViewFileSort.setText(item);
                    if (item.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        // Every recognised sort choice flips the direction, even when the key
                        // changes. For example, picking name while sorted by date descending gives
                        // name ascending, and picking name again gives name descending. Any other
                        // item only changes the label.
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (item.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (item.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (item.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The arrow icon is updated after the choice so it matches the direction now
                    // in use.
                    if (boolSortAsc) {
                        // 升序
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
                    } else {
                        // 降序
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
                    }
                }
            }
        });
        mPopupWindowsFileFilter.show();
    }

    // 文件删除
    private int deleteIndex = -1;

    /**
     * Deletes one id per call at deleteIndex. deleteIndex is -1 when idle, set to 0 on
     * confirmation, and increased by handler replies 160 and 406, which call this again with null.
     * When the index goes past the list, the dialog closes, the folder is fetched again and the
     * selection is cleared.
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk aModel) {
        try {
            List<String> listFilesCheck = new ArrayList<String>();
            // Later steps always pass null, so they read the selection again. The selection must
            // stay unchanged while a batch delete runs.
            if (aModel == null) {
                for (FileModel_NetworkDisk mNetworkDiskModel : m_ListFileModel_NetworkDisksSelected) {
                    listFilesCheck.add(mNetworkDiskModel.getFileId());
                }
            } else {
                listFilesCheck.add(aModel.getFileId());
            }
            // Example: three selected ids delete indexes 0, 1 and 2. The reply after index 2 sets
            // it to 3, which is not less than the size, so the final branch runs.
            if (listFilesCheck.size() > 0 && listFilesCheck.size() > deleteIndex && deleteIndex >= 0) {
                // 删除服务器文件
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDelete(
                        listFilesCheck.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                getDropBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重命名
     *
     * @param aModel
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk aModel) {
        try {
            // Rename dialog. The field is pre-filled with the name without its extension, and the
            // original extension is added back on confirm. For example, "plan.dwg" renamed to
            // "new" becomes "new.dwg". The rename targets the file's network path.
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit ShareDialog = builder
                    .setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(
                            getResources().getString(R.string.ok),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                                    String strName = builder.getEditText().getText().toString().trim();
                                    // 输入名称为空判断
                                    if (TextUtils.isEmpty(strName)) {// 信息为空
                                        // An empty name only shows a toast. dismiss is called only
                                        // in the valid branch, so the dialog stays open for
                                        // another try.
                                        GCToastUtils.showToastPublic(
                                                mContext.getResources().getString(R.string.toast_fileinput));
                                    } else {
                                        // 添加后缀
                                        String strFileNamefinal = strName + "." + aModel.getFileType();
                                        // 执行重命名方法 fileId，fileName
                                        new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileRename(
                                                aModel.getFilePath_network(), strFileNamefinal);
                                        dialog.dismiss();
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();

            // 提前编辑
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(aModel.getFileName()));
            // Puts the cursor after the pre-filled name, ready for editing.
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            ShareDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除确认
     *
     * @param aModel
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk aModel) {
        // Delete confirmation. A null model means the whole selection.
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel),
                false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface mDialog, int checkId) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                // deleteIndex must be reset to 0 before the first step, or deleteNetworkFilesTask
                // would find it out of range and go straight to the finishing branch.
                deleteIndex = 0;
                deleteNetworkFilesTask(aModel);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface mDialog, int checkId) {

            }

        }).showDialog();
    }

    //更多操作
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    /**
     * Menu ids for the current long-press menu. The ZIP set replaces the default set for archive
     * files.
     */
    private int[] intOperationMenus = null;

    /**
     * 列表长按更多操作
     */
    private void showDialogOperatioMenus_Share(final int position) {
        // Folders get no long-press menu.
        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(position).getFileName())
                && !m_ListFileModel_NetworkDisks.get(position).isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus,
                false, new CustomDialogOperationMenus_Share.OperationInterface() {

                    @Override
                    public void onItemMenuClick(AdapterView<?> parent, View view, int position2, long id,
                                                int menuId) {
                        // Menu ids are string resource ids. Each branch reads the model at the
                        // captured position when the item is chosen.
                        switch (menuId) {
                            case R.string.cancel://取消
                                JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                                break;
                            case R.string.delete://删除
                                showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case R.string.detail://详情
                                JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                                detailNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case R.string.file_unpack://解压
                                // A file that is not downloaded (state 0) is fetched first with a
                                // row-tap download. Otherwise its local path is passed to the
                                // archive opener.
                                if (m_ListFileModel_NetworkDisks.get(position).getFileState() == 0) {
                                    // 0 标记 下载
                                    showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                } else {
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(position)
                                            .getFilePath(), true);
                                }
                                break;
                            case R.string.move://移动
                                moveDropBoxDriveFiles(m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case R.string.note_local_share_all://所有
                                //显示网络分享菜单
                                getHoldingActivity().showShareDialog(m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case R.string.note_local_share_local://本地
                                //调用第三方应用分享
                                shareFile(m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case R.string.rename://重命名
                                renameNetworkFiles(m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case R.string.sync://同步
                                syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Shows the menu dialog with the menu ids chosen above.
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    //详情
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Builds the folder path for the detail screen the same way as the search button does,
        // from the current folder up to the root. Request code 109 triggers a fetch in
        // onActivityResult only on RESULT_OK.
        String strPath = "";
        for (String temp : currentParentIds) {
            strPath = currentParentName.get(temp) + "/" + strPath;
        }
        Intent intent = new Intent(mContext, FileDetailDropBoxDriveActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strPath);
        intent.putExtra("extra_file_netdisk_model", fileModel_NetworkDisk);
        startActivityForResult(intent, 109);
    }

    /**
     * Shares the model's local file path through the system share sheet. A null model does
     * nothing.
     */
    private void shareFile(FileModel mFileModel) {
        if (mFileModel != null) {
            String strPathFile = mFileModel.getFilePath();
            String strTitle = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils mShareUtils = new GCShareUtils(mContext);
            mShareUtils.shareToSystem(getHoldingActivity(), strPathFile, strTitle);
        }
    }

    // 同步文件list
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    //true 时停止后续同步任务
    private boolean boolSyncTaskCancelStutas = true;

    /**
     * Queues the selection, or the given model, for sync. The selection is copied, so taking items
     * off the queue does not change it. boolSyncTaskCancelStutas starts true, meaning no batch is
     * running, and is set back to true when the queue drains or the progress dialog is cancelled.
     * Setting it false here lets handler replies continue the chain.
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk aModel) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
        if (aModel == null) {
            for (FileModel_NetworkDisk mNetworkDiskModel : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(mNetworkDiskModel);
            }
        } else {
            syncListFileModel_NetworkDisks.add(aModel);
        }
        boolSyncTaskCancelStutas = false;
        syncFileTask(boolOnItemClick);
    }

    // 同步文件
    private void syncFileTask(boolean boolOnItemClick) {
        // Stop check: after a cancel, a late handler reply that calls this method ends the chain
        // here.
        if (boolSyncTaskCancelStutas) {
            return;
        }
        // Takes the first queued item and removes it before dispatching, so the handler's next
        // call sees the following item. Only this first call can carry boolOnItemClick, because
        // every continuation passes false.
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk item = syncListFileModel_NetworkDisks.get(0);
            int intFileState = item.getFileState();
            String strPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(item.getFileId());
            // The cached thumbnail for the item's local path is cleared before the file may be
            // replaced.
            getHoldingActivity().clearThumbnailPic(strPath);
            syncListFileModel_NetworkDisks.remove(0);
            switch (intFileState) {
                case 0:
                    // 0 标记 下载
                    checkDownloadFiles(boolOnItemClick, item);
                    break;
                // A file that is already in sync needs no work, so the next item is processed at
                // once by a direct recursive call.
                case 1:
                    // 1 标记 打开
                    syncFileTask(false);
                    break;
                case 2:
                    // 2 标记 上传
                    updateDropBoxDriveFiles(item);
                    break;
                case 3:
                    // 下载覆盖本地
                    downloadDropBoxDriveFiles(boolOnItemClick, item);
                    break;
                // Conflict: the local copy is renamed to "<name>_<conflict label>", made unique
                // within the conflict folder with the same extension, moved into that folder, and
                // then the remote version is downloaded over the original location.
                case 4:
                    // 冲突 备份本地文件
                    //冲突修改文件
                    String strFileExtention = GCFileUtils.getFileExtensionPoint(strPath);
                    String strNewName = GCFileUtils.getFileNameNoExtension(strPath) + "_"
                            + mContext.getString(R.string.networkdisk_conflict);
                    String strNewNameNew = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strNewName,
                            strFileExtention);
                    GCFileUtils.renameFile(strPath, strNewNameNew);
                    // 移动到本地冲突文件夹
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strPath)
                            + strNewNameNew, FOLDERCONFLICT_PATH);
                    // 下载覆盖本地
                    downloadDropBoxDriveFiles(boolOnItemClick, item);
                    break;
                default:
                    break;
            }
        } else {
            // Queue empty: progress closes and the folder is fetched to show the new states.
            hideDataLoadingProgress();
            // Set so later downloads and uploads outside a sync are not taken as sync steps.
            boolSyncTaskCancelStutas = true;
            getDropBoxDriveModel(currentParentIds.get(0));
        }
    }

    /**
     * Sets up the account and starts at the root. The download and conflict folders come from the
     * account id. The stack is reset to the single entry "", named with the drive string. A
     * logged-in user sees the cached root listing when there is one, and otherwise it is fetched.
     * A logged-out user is sent to login.
     */
    private void loadDropBoxDriveInfo() {
        // 账号
        strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<String>();
        }
        currentParentIds.clear();
        // 初始化
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_dropbox));
        // 初始化显示列表
        loadFilePathData();
        // 判断登录信息
        boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();

        if (boolLoggedIn) {
            // 获取本地缓存信息
            m_ListDropBoxDriveFileInfos = NetdiskDropBoxDriveUtils
                    .getCacheDropBoxDriveDataToLocal(currentParentIds.get(0));
            // A missing or empty cache goes to the network. A non-empty cache is shown at once
            // without a fetch.
            if (m_ListDropBoxDriveFileInfos != null && m_ListDropBoxDriveFileInfos.size() > 0) {
                formatDropBoxDriveData();
            } else {
                getDropBoxDriveModel(currentParentIds.get(0));
            }
        } else {
            loginDropBoxDrive();
        }
    }

    /**
     * Breadcrumb items: [label, root name, …, current folder name].
     */
    private List<String> listFilePathShow = new ArrayList<String>();

    /**
     * 显示文件路径
     */
    private void loadFilePathData() {
        // Rebuilds the breadcrumb from the stack. Iterating from the current folder to the root
        // and adding each name at index 0 reverses the order. For example, ["/a",""] gives ["a"],
        // then [Root, a], and adding the label gives [label, Root, a].
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<String>();
            }
            listFilePathShow.clear();
            // 格式化显示List
            for (String temp : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(temp));
            }
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last item so the current folder stays visible in a deep path.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传更新文件
     */
    private void updateDropBoxDriveFiles(FileModel_NetworkDisk aModel) {
        try {
            // Uploads the local file over the remote one. A missing local file or no network posts
            // 404, which shows an error and moves the batch on instead of stalling it.
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                String strPath = aModel.getFilePath();
                File mFile = new File(strPath);
                if (mFile != null && mFile.exists()) {
                    showDataLoadingProgress();
                    new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild)
                            .getFileUpdate(aModel, mFile);
                } else {
                    handlerFragmentChild.sendEmptyMessage(404);
                }
            } else {
                handlerFragmentChild.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkDownloadFiles(boolean boolOnItemClick, final FileModel_NetworkDisk aFileModel) {
        try {
            String strPath = GCFileUtils.checkDownloadFilesExists(aFileModel);
            if (GCFileUtils.isFileExist(strPath)) {
                // 文件存在  直接复制到下载目录
                String strFileName = aFileModel.getFileName();
                String strId = aFileModel.getFileId();
                aFileModel.getRefid();
                String strDownLoadFolder = ApplicationStone.getInstance()
                        .getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID())
                        + File.separator + strId + File.separator;
                GCFileUtils.createDir(strDownLoadFolder);
                GCFileUtils.copyFileTo(strPath, strDownLoadFolder);
                // Renaming gives the copy the remote file name even if the source file was named
                // differently. The returned path is what gets cached.
                strPath = GCFileUtils.renameFile(strDownLoadFolder
                        + GCFileUtils.getFileName(strPath), strFileName);
                // 本地缓存
                aFileModel.setFilePath(strPath);
                aFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strPath));
                // 保存本地对象
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(aFileModel.getFileId(), aFileModel);
                //发送message
                Message mMessage = handlerFragmentChild.obtainMessage();
                mMessage.what = 130;
                mMessage.obj = aFileModel;
                if (boolOnItemClick) {
                    // 打开文件
                    mMessage.arg1 = 100;
                } else {
                    mMessage.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(mMessage);
            } else {
                // 下载
                downloadDropBoxDriveFiles(boolOnItemClick, aFileModel);
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing resource is caught here. It is reported as message 403, so a running
            // batch moves on.
            e.printStackTrace();
            Message mMessage = new Message();
            mMessage.what = 403;
            handlerFragmentChild.sendMessage(mMessage);
        }
    }

    /**
     * 下载文件操作
     */
    private void downloadDropBoxDriveFiles(boolean boolOnItemClick, FileModel_NetworkDisk aFileModel) {
        // Caches the model under its id before the request is made. The two branches differ only
        // in the boolean flag passed to getFileDownload.
        try {
            showDataLoadingProgress();
            if (boolOnItemClick) {
                // 打开文件
                // 保存索引
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(aFileModel.getFileId(), aFileModel);
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(aFileModel, true);
            } else {
                // 保存索引
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(aFileModel.getFileId(), aFileModel);
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileDownload(aFileModel, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //联网驱动文件夹列表
    private void getDropBoxDriveModel(final String strFileId) {
        // The breadcrumb is rebuilt first, so a stack change from navigation appears at once, even
        // offline. Offline, the cached listing for strFileId is shown through
        // formatDropBoxDriveData without a reply message.
        loadFilePathData();
        try {
            // 判断登录状态 判断联网状态
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    // 网络获取信息
                    if (mIsShowLoadingDialog) {
                        // A suppressed dialog counts for one fetch only, because the flag is reset
                        // to true right after the request.
                        showDataLoadingProgress();
                    }
                    new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileList(strFileId);
                    mIsShowLoadingDialog = true;
                } else {
                    // 获取本地缓存信息
                    m_ListDropBoxDriveFileInfos = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(strFileId);
                    formatDropBoxDriveData();
                }
            } else {
                loginDropBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginDropBoxDrive() {
        // Hides progress first, so a fetch that ends in login does not leave the dialog up.
        // Without network, the method stops there.
        hideDataLoadingProgress();
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        Intent mIntent = new Intent(mContext, LoginDropBoxDriveActivity.class);
        // REORDER_TO_FRONT brings an existing login activity forward instead of stacking a new
        // one. The list reloads through the onReceiveEvent branch that rereads the login state.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(mIntent, 152);
    }

    // 显示等待
    private void showDataLoadingProgress() {
        // The dialog is created once and reused, and the back button cannot cancel it. Its cancel
        // button hides it and stops the sync queue. A request already sent is not touched, but
        // when its reply arrives the stop flag makes the handler fetch the folder again instead of
        // continuing the batch.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                // 等待dialog
                CustomDialogProgressLoading.Builder mCustomBuilderLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
                        .setCancelable(false);
                mCustomDialogLoading = mCustomBuilderLoading.create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消等待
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

    // 关闭等待
    private void hideDataLoadingProgress() {
        // Stops only the spinner of the visible mode. formatDropBoxDriveData stops both.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                if (swipeRefreshLayoutGrid != null) {
                    swipeRefreshLayoutGrid.setRefreshing(false);
                }
            } else {
                if (swipeRefreshLayoutList != null) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 状态一 下载
     *
     * @param boolOnItemClick
     * @param aFileModel
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk aFileModel) {
        // State 0, not downloaded. Network is required. A row tap downloads at once and then opens
        // the file, while an icon tap asks first and downloads without opening.
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, aFileModel);
            } else {
                // 提示
                Context mContext1 = mContext;
                MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext1,
                        mContext1.getString(R.string.download), mContext1.getString(R.string.networkdisk_operation_gray),
                        mContext1.getString(R.string.ok), mContext1.getString(R.string.cancel), false, true);
                mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface mDialog, int checkId) {
                        checkDownloadFiles(boolOnItemClick, aFileModel);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface mDialog, int checkId) {
                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 状态二 打开
     *
     * @param boolOnItemClick
     * @param strFileId       点击列表项时打开文件，否则提示
     */
    private void showDialogState2(boolean boolOnItemClick, String strFileId) {
        // Opens the local copy at the path cached under strFileId. A non-row call only shows the
        // state hint.
        try {
            if (boolOnItemClick) {
                // 打开
                String strPath = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strPath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态三 提示同步
     *
     * @param boolOnItemClick
     * @param aFileModel
     */
    private void showDialogState3(boolean boolOnItemClick, final FileModel_NetworkDisk aFileModel, String strMessage) {
        // Sync prompt. Offline, a row tap falls back to opening the local copy and an icon tap
        // does nothing. Confirming queues this single file with the same row-tap flag.
        if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            //无网络时点击列表项直接打开本地文件
            showDialogState2(true, aFileModel.getFileId());
            return;
        }
        if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }

        // 提示
        Context mContext1 = mContext;
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext1,
                mContext1.getString(R.string.networkdisk_sync), strMessage,
                mContext1.getString(R.string.ok), mContext1.getString(R.string.cancel), false, true);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface mDialog, int checkId) {
                syncNetworkFiles(boolOnItemClick, aFileModel);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface mDialog, int checkId) {

            }
        }).showDialog();
    }

    /**
     * 移动文件
     */
    private void moveDropBoxDriveFiles(FileModel_NetworkDisk aModel) {
        // Passes the selected models, or the single model, to the upload activity as a
        // serialisable list, with the move label as the operation type. Request code 121 triggers
        // a fetch and clears the selection on RESULT_OK.
        try {
            List<Serializable> listFilesCheck_value = new ArrayList<Serializable>();
            if (aModel == null) {
                for (FileModel_NetworkDisk mNetworkDiskModel : m_ListFileModel_NetworkDisksSelected) {
                    listFilesCheck_value.add(mNetworkDiskModel);
                }
            } else {
                listFilesCheck_value.add(aModel);
            }
            Intent mIntent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) listFilesCheck_value);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建文件夹
     */
    private void showDialogFolderAdd() {
        // New-folder dialog. An empty name shows a toast and leaves the dialog open.
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(
                            getResources().getString(R.string.ok),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                                    String strFolderName = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strFolderName)) {
                                        // 信息为空
                                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                    } else {
                                        // 判断当前文件夹下是否存在文件夹名称
                                        for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksFilterAll) {
                                            // Duplicate check compares against the unfiltered list
                                            // ignoring case, so an active filter that hides
                                            // folders cannot let a duplicate name through. return
                                            // leaves the dialog open.
                                            if (fileModel.isDir()
                                                    && fileModel.getFileName().equalsIgnoreCase(strFolderName)) {
                                                // 存在
                                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                                return;
                                            }
                                        }
                                        // 创建
                                        showDataLoadingProgress();
                                        // Creates the folder under the folder at the top of the
                                        // stack, with progress shown until the reply arrives.
                                        new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild)
                                                .getCreteFolder(currentParentIds.get(0), strFolderName);
                                        dialog.dismiss();
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置多选情况下操作工具栏
     */
    private void showEditModeOperitionToolsBar() {
        // The toolbar appears only in edit mode with at least one item selected and no folder
        // among them.
        try {
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null
                    && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                // 选中项包含文件夹时不显示操作栏
                for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                    if (fileModel.isDir()) {
                        viewOperationToolBarBottom.setVisibility(View.GONE);
                        return;
                    }
                }
                // 显示操作按钮
                viewOperationToolBarBottom.setVisibility(View.VISIBLE);
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search (122) triggers a fetch whatever the result code. Move (121) and detail (109) do
        // so only on RESULT_OK.
        if (requestCode == 122) {
            getDropBoxDriveModel(currentParentIds.get(0));
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 121:
                // 移动操作刷新
                getDropBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            case 109:
                // 详情修改
                getDropBoxDriveModel(currentParentIds.get(0));
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable(ARG_PARAM1);
            int mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    protected void onReceiveEvent(EventBusData evenBusData) {
        // Event codes: 8947848 rereads the login state and fetches the current folder when logged
        // in. 2236962 hands the grid to the activity again. 1118481 carries a Boolean, and true
        // reformats the list from the raw entries held.
        switch (evenBusData.getCode()) {
            case 8947848:
                boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
                if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
                break;
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 1118481:
                boolean normal = (boolean) evenBusData.getData();
                if (normal) {
                    formatDropBoxDriveData();
                }
                break;
        }
    }

    /**
     * Each hide increases the counter. After more than one hide, becoming visible while logged in
     * applies the edit mode again and rebuilds the list from memory without a fetch. For example,
     * the first hide sets 1 and showing then does nothing. After the second hide, 2, showing
     * rebuilds.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatDropBoxDriveData();
            }
        } else {
            intOnResumeCount += 1;
        }
        GCLogUtils.d("FragmentTabDropBoxDrive_0", "intOnResumeCount=" + intOnResumeCount);
    }
}
