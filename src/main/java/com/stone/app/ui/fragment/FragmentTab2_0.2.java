package com.stone.app.ui.fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the cloud files of one folder. List, selection and navigation state change only from
 * handlerFragmentChild, so they are touched on the main thread only.
 */
public class FragmentTab2_0 extends BaseFragment {


    private Context mContext;

    private GCLoadMoreAdapter mGCLoadMoreAdapter;
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private EmptyRecyclerView recyclerView_DataShow;
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    /**
     * Flipped by message 1. showEditMode is then called to apply it.
     */
    private boolean boolEditMode = false;

    /**
     * Folder IDs of the opened path, the current folder first.
     **/
    private List<String> currentParentIds = new ArrayList<>();

    /**
     * Maps folder id to display name. Opening the same id again overwrites its name.
     */
    private Map<String, String> currentParentName = new HashMap<>();

    private boolean p_boolFileFreeze = false;

    /**
     * Fixed request parameters. mCurrentPageSize also decides in case 200 whether more pages
     * exist.
     */
    private final String mRelationId = "0";
    private final int mRelationType = 0;
    private final int mCompanyId = 0;
    /**
     * Reset to 1 whenever the folder changes or the listing is refreshed.
     */
    private int mCurrentPageNo = 1;
    private final int mCurrentPageSize = 80;

    private int intOnResumeCount = 0;

    private boolean boolCancelLoading = false;

    public Handler handlerFragmentChild;

    public FragmentTab2_0() {
        // Built on the main looper, so every message below runs on the UI thread whichever thread
        // sends it, one at a time.
        handlerFragmentChild = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // toggle edit mode
                        boolEditMode = !boolEditMode;
                        showEditMode();
                        break;
                    case 2:
                        // select all / clear selection
                        if ((Boolean) msg.obj) {
                            addFileModelSelected(m_ListFileModel_NetworkDisks);
                        } else {
                            clearFileModelSelected();
                        }
                        // The toolbar is refreshed after the selection changes.
                        showEditModeOperitionToolsBar();
                        break;
                    case 77:
                        loadCloudInfo(true);
                        break;
                    case 100:
                        // Any exception is printed and the list keeps its previous contents.
                        try {
                            List<FileModel_NetworkDisk> fileModels = new ArrayList<>();
                            if (msg.obj != null) {
                                // An unchecked cast: msg.obj must be a List of
                                // FileModel_NetworkDisk, or a ClassCastException lands in the
                                // catch below.
                                fileModels = (List<FileModel_NetworkDisk>) msg.obj;
                            }
                            if (fileModels == null) {
                                fileModels = new ArrayList<>();
                            }

                            // An empty listing hides the freeze banner and checks the upload
                            // freeze state again.
                            if (fileModels.size() > 0) {
                                setFreezeBannerView(p_boolFileFreeze);
                            } else {
                                setFreezeBannerView(false);
                                getDrawingUploadCheckFreeze();
                            }

                            m_ListFileModel_NetworkDisks = fileModels;
                            // Both fields now refer to the same list object, so a change to one is
                            // seen through the other.
                            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;

                            mGCLoadMoreAdapter.submitList(m_ListFileModel_NetworkDisks);

                            // scroll to the file that is to be shown
                            if (!TextUtils.isEmpty(strSkipFileId)) {
                                // new Handler() binds to this thread's looper, which is the main
                                // one here. The lookup runs 50 ms after submitList.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int cnt = m_ListFileModel_NetworkDisks.size();
                                        for (int i = 0; i < cnt; i++) {
                                            if (m_ListFileModel_NetworkDisks.get(i).getFileId().equalsIgnoreCase(strSkipFileId)) {
                                                // The id is cleared only when a match is found. If
                                                // nothing matches, it stays pending for the next
                                                // listing.
                                                strSkipFileId = "";
                                                boolCancelLoading = true;
                                                recyclerView_DataShow.smoothScrollToPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }, 50);
                            } else {
                                // Loading is cancelled only when no folder jump is pending.
                                if (TextUtils.isEmpty(strSkipFolderId)) {
                                    boolCancelLoading = true;
                                } else {
                                    boolCancelLoading = false;
                                }
                            }

                            refreshFileModelSelected();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Runs after the catch, so the loading indicator is hidden even if
                        // building the list threw.
                        hideDataLoadingProgress();
                        break;
                    case 200:
                        // Locks the Handler object itself. Messages are already handled one at a
                        // time on the main looper.
                        synchronized (this) {
                            try {
                                // Page 1 starts a new listing. Later pages append to the files
                                // gathered so far.
                                if (m_ListMyCloudFiles == null || mCurrentPageNo == 1) {
                                    m_ListMyCloudFiles = new ArrayList<>();
                                }

                                MyCloudFile findFile = null;

                                boolean boolFindOpenFolder = false;
                                boolean boolFindOpenFile = false;
                                if (msg.obj != null) {
                                    List<MyCloudFile> folderDrawings = (List<MyCloudFile>) msg.obj;
                                    m_ListMyCloudFiles.addAll(folderDrawings);

                                    // a short page means there is nothing more to load
                                    boolean boolCancleLoadMore = false;
                                    // With a page size of 80, a page of 80 items keeps load-more
                                    // on and a page of 79 turns it off. A null msg.obj leaves
                                    // load-more unchanged.
                                    if (folderDrawings != null && folderDrawings.size() < mCurrentPageSize) {
                                        boolCancleLoadMore = true;
                                    }
                                    FragmentTab2_0.this.checkLoadMore(!boolCancleLoadMore);
                                }

                                // A pending folder jump is tried before a pending child-folder
                                // jump, and at most one of them is applied per page.
                                if (!TextUtils.isEmpty(strSkipFolderId)) {
                                    for (MyCloudFile file : m_ListMyCloudFiles) {
                                        if (file.getId().equalsIgnoreCase(strSkipFolderId)) {
                                            boolFindOpenFolder = true;
                                            findFile = file;
                                            break;
                                        }
                                    }
                                } else if (!TextUtils.isEmpty(strSkipChildFolderId)) {
                                    for (MyCloudFile file : m_ListMyCloudFiles) {
                                        if (file.getId().equalsIgnoreCase(strSkipChildFolderId)) {
                                            boolFindOpenFile = true;
                                            findFile = file;
                                            break;
                                        }
                                    }
                                }

                                if (boolFindOpenFolder) {
                                    // open the folder that is to be shown
                                    currentParentIds.add(0, strSkipFolderId);
                                    currentParentName.put(strSkipFolderId, findFile.getName());
                                    strSkipFolderId = "";
                                    mCurrentPageNo = 1;
                                    getMyCloudFileModels(currentParentIds.get(0));
                                } else if (boolFindOpenFile) {
                                    currentParentIds.add(0, strSkipChildFolderId);
                                    currentParentName.put(strSkipChildFolderId, findFile.getName());
                                    strSkipChildFolderId = "";
                                    // The stored folder id is cleared too, so this jump happens
                                    // only once.
                                    AppSharedPreferences.getInstance().setPdf2CadDwgFolderId("");
                                    mCurrentPageNo = 1;
                                    getMyCloudFileModels(currentParentIds.get(0));
                                } else {
                                    // The page is cached and shown only when no jump matched. A
                                    // matched jump reloads instead and shows the target folder.
                                    AppSharedPreferences.getInstance().setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                                    formatMyCloudData();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        break;
                    case 300:
                        try {
                            hideDataLoadingProgress();
                            hideProgressTask();

                            // While a sync batch runs, the batch goes on to its next step and the
                            // listing is not redrawn.
                            if (boolSyncTaskRunning) {
                                syncFileTask(false);
                            } else {
                                formatMyCloudData();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case 301:
                        try {
                            hideDataLoadingProgress();
                            hideProgressTask();
                            formatMyCloudData();

                            if (msg.obj != null) {
                                String strVal = msg.obj.toString();
                                GCFileUtils.openFileByApp(mContext, "cloud", strVal, false);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case 310:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        }
                        break;
                    case 400:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        } else {
                            getMyCloudFileModels(currentParentIds.get(0));
                        }
                        break;
                    case 401:
                        hideDataLoadingProgress();
                        hideProgressTask();

                        if (msg.obj != null) {
                            String strVal = msg.obj.toString();
                            GCFileUtils.openFileByApp(mContext, "cloud", strVal, false);
                        }
                        break;
                    case 410:
                    case 411:
                    case 412:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));

                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        }
                        break;
                    case 800:
                    case 1000:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        mCurrentPageNo = 1;
                        getFolderDrawingList(currentParentIds.get(0), true);
                        break;
                    case 801:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        break;
                    case 900:
                        hideDataLoadingProgress();
                        hideProgressTask();

                        // continue with the next file to delete
                        deleteIndex++;
                        // deleteNetworkFilesTask is called once per reply, which walks the
                        // selection one file at a time.
                        deleteNetworkFilesTask(null);
                        break;
                    case 901:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        // A failed delete still moves to the next index, so one failure does not
                        // stop the batch.
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        break;
                    case 902:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        clearFileModelSelected();
                        getMyCloudFileModels(currentParentIds.get(0));
                        break;
                    // Only hides progress and does not reload.
                    case 1001:
                        hideDataLoadingProgress();
                        hideProgressTask();
                        break;
                    case 1100:
                        try {
                            if (msg.obj != null) {
                                uploadNoteInfo((FileModel_NetworkDisk) msg.obj);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    case 1101:
                        if (boolSyncTaskRunning) {
                            syncFileTask(false);
                        } else {
                            mCurrentPageNo = 1;
                            getFolderDrawingList(currentParentIds.get(0), true);
                        }
                        break;
                    case 1288:
                        if (msg.obj != null) {
                            showSelectUnzipMode(false, null);
                        }
                        break;
                    case 1344:
                        GCLogUtils.e("downloadCloudFile_To_Local onError =111\u4e91\u56fe\u6587\u4ef6\u53e6\u5b58\u5931\u8d25");

                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_downloadfailed));
                        break;
                    case 1388:
                        GCLogUtils.d("downloadCloudFile_To_Local onSuccess =111\u4e91\u56fe\u6587\u4ef6\u53e6\u5b58\u5b8c\u6210");

                        hideDataLoadingProgress();
                        hideProgressTask();

                        // Requires msg.obj to be non-null. toString() on a null obj throws here.
                        showSaveAsFileSuccessDialog(msg.obj.toString());
                        break;
                    case 888801:
                        // polling of the 3D transform task status
                        if (bool_checkTaskStatus3D_888801_Loop) {
                            if (msg.getData() != null) {
                                Bundle bundle = msg.getData();
                                // The sender must put the file id under "fileId" and the open flag
                                // under "boolOpen3D". A missing "fileId" arrives as "".
                                String strFileId = bundle.getString("fileId", "");
                                boolean boolOpen3D = bundle.getBoolean("boolOpen3D");
                                checkTaskStatus3D(strFileId, boolOpen3D, false);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        };
    }



    /**
     * Gates the 888801 polling loop in the handler.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;

    private String strSelectFilter = "";
    private String strSelectSort = "";
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;




    /**
     * In edit mode a tap toggles selection. Otherwise a folder opens, a ZIP file asks how to
     * unzip, and any other file goes to itemClick_Data.
     */
    private BaseQuickAdapter.OnItemClickListener OnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onClick(BaseQuickAdapter adapter, View view, int i) {
            if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
                // Guards against a position left over from a list that has since shrunk.
                if (m_ListFileModel_NetworkDisks.size() > i) {
                    loadFilePathData();
                    if (boolEditMode) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(i))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(i));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(i));
                        }
                    } else {
                        boolean boolIsDir = m_ListFileModel_NetworkDisks.get(i).isDir();
                        String strFileId = m_ListFileModel_NetworkDisks.get(i).getFileId();
                        String strName = m_ListFileModel_NetworkDisks.get(i).getFileName();

                        if (boolIsDir) {
                            // open the folder
                            if (!currentParentIds.get(0).equalsIgnoreCase(strFileId)) {
                                currentParentIds.add(0, strFileId);
                                currentParentName.put(strFileId, strName);
                            }
                            // A new folder always starts at page 1.
                            mCurrentPageNo = 1;
                            getMyCloudFileModels(currentParentIds.get(0));
                        } else {
                            if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(i).getFileName()) && !m_ListFileModel_NetworkDisks.get(i).isDir()) {
                                showSelectUnzipMode(true, m_ListFileModel_NetworkDisks.get(i));
                            } else {
                                itemClick_Data(m_ListFileModel_NetworkDisks.get(i));
                            }
                        }
                    }
                }
            }
        }
    };

    private final BaseQuickAdapter.OnItemLongClickListener OnItemLongClickListene = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onLongClick(BaseQuickAdapter adapter, View view, int i) {
            // Long press does nothing in edit mode. It always returns true, so the event is
            // consumed either way.
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty()) {
                    if (i < m_ListFileModel_NetworkDisks.size()) {
                        if (getHoldingActivity().checkNetworkAvailable(true)) {
                            showDialogOperatioMenus_Share(i);
                        }
                    }
                }
            }
            return true;
        }
    };



    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                // Clicks that come too close together are dropped.
                if (GCFastClickUtils.isNotFastClick()) {
                    // the tag holds the item position
                    int position = Integer.parseInt(v.getTag().toString());
                    int state = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String strFileId = m_ListFileModel_NetworkDisks.get(position).getFileId();

                    // States with no case here show no dialog, but a state above 1 is still logged
                    // below.
                    switch (state) {
                        case 0: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7070\u8272\u7403");
                            showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                            break;
                        }
                        case 1: {
                            showDialogState2(false, m_ListFileModel_NetworkDisks.get(position), false);
                            break;
                        }
                        case 2: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1), false);
                            break;
                        }
                        case 3: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2), false);
                            break;
                        }
                        case 4: {
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync4), false);
                            break;
                        }
                        case 11: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState2(false, m_ListFileModel_NetworkDisks.get(position), true);
                            break;
                        }
                        case 21: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync11), true);
                            break;
                        }
                        case 31: {
                            BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_My_Cloud", "\u70b9\u51fb\u7ea2\u8272\u5708");
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync21), true);
                            break;
                        }
                        case 41: {
                            showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync4), true);
                            break;
                        }
                    }

                    // Covers 2, 3, 4, 11, 21, 31 and 41 among the handled states.
                    if (state > 1) {
                        JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES_RED");
                    }
                }
            }
        }
    };

    // click handler of the edit mode tool bar
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every toolbar action first checks the network, and nothing happens when it is
            // unavailable.
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationTransform) {
                    // 3D transform
                    if (getHoldingActivity().checkFunctionPointAvailable("mcv_3D_models_view")) {
                        // Uses only the first selected item, so at least one item must be
                        // selected.
                        transformBatch3D(m_ListFileModel_NetworkDisksSelected.get(0).getFileId(), true);
                    } else {
                        // Without the function point, the id and status are only stored and no
                        // transform starts.
                        m_strTransformFileId_Current = m_ListFileModel_NetworkDisksSelected.get(0).getFileId();
                        m_boolTransformStatus = true;
                    }
                } else if (v.getId() == R.id.buttonOperationSync) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    syncNetworkFiles(false, null);
                } else if (v.getId() == R.id.buttonOperationMove) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    moveNetworkFiles(null);
                } else if (v.getId() == R.id.buttonOperationDelete) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };


    private List<String> listFilePathShow = new ArrayList<>();

    private int[] intOperationMenus = null;


    /**
     * The sync batch starts out cancelled and not running.
     */
    private boolean boolSyncTaskCancel = true;
    private boolean boolSyncTaskRunning = false;




    /**
     * -1 until a delete batch sets it. Each 900/901 reply adds one.
     */
    private int deleteIndex = -1;




    private boolean boolCancelLoadingNoteInfo = false;
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    /**
     * -1 until a note upload starts.
     */
    private int m_UploadNoteIndex = -1;

    private String defaultValidityTime = "";
    private int defaultNoteIsVisibility = 1;


    /**
     * Pending jump targets, checked against each new listing and cleared once used.
     */
    String strSkipFolderId = "";
    String strSkipFileId = "";
    String strSkipChildFolderId = "";


    private String m_strTransformFileName_Current = "";

    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;



}
