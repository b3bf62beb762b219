/*
 * Shows one cloud-drive folder at a time as a list or grid of FileModel_NetworkDisk rows, and
 * handles browsing, filtering, sorting, multi-select and file operations on those rows. Remote
 * work goes through NetdiskOneDriveUtils, which reports back by posting codes to
 * handlerFragmentChild. That handler updates the per-file cache and rebuilds rows through
 * formatOneDriveData. While a sync runs, the handler also calls syncFileTask again to take the
 * next queued file. The folder on screen is index 0 of currentParentIds, which the breadcrumb,
 * search, reload and folder creation all read. The selection lives in
 * m_ListFileModel_NetworkDisksSelected, is matched by file id, and is mirrored to the fragment
 * tagged FragmentTab1.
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
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailOneDriveActivity;
import com.stone.app.ui.activity.FileSearchOneDriveActivity;
import com.stone.app.ui.activity.FileUploadOneDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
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
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabOneDrive_0 extends BaseFragment {
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    /**
     * Picks which adapter layout and which refresh container setDataAdapter shows; the mode button
     * flips it, and it starts in list mode.
     */
    private ImageView imageViewFileShowMode;
    private boolean isGridView = false;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    /**
     * Recreated by setDataAdapter on every mode switch over m_ListFileModel_NetworkDisks; filter,
     * sort and selection changes push into it with replaceAll or notifyDataSetChanged, so it must
     * exist before any of those run.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    /**
     * Adapter for the horizontal breadcrumb; loadFilePathData replaces its entries each time the
     * folder changes.
     */
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private RecyclerView mRecyclerView;

    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private Context mContext;

    /**
     * User id from NetdiskOneDriveUtils; loadOneDriveInfo uses it to build the per-user download
     * and conflict folders.
     */
    private String strNetworkDiskName;
    private boolean boolLoggedIn;
    /**
     * Raw listing of the folder on screen, either as delivered by message 110 or as read from the
     * cache; formatOneDriveData turns it into display rows.
     */
    private List<OneDriveFileModel> m_ListOneDriveFileInfos = new ArrayList<>();
    /**
     * Rows on screen after filter and sort. With no type filter this is the very same list object
     * as m_ListFileModel_NetworkDisksFilterAll, so sorting it in place reorders both.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Selected rows in edit mode. Only files are ever added, and membership is decided by file id,
     * not by object identity.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Every converted row of the current folder before filtering; type filters start from it and
     * the new-folder name check reads it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    /**
     * Queue of rows still to sync; syncFileTask removes one from the head per step.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;

    /**
     * Toggled by handler message 1 and applied to the UI by showEditMode.
     */
    private boolean boolEditMode = false;
    /**
     * Folder stack with the folder on screen at index 0 and the root entry, added by
     * loadOneDriveInfo, at the end; for example [c, b, root] while inside b/c.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Display name per folder id, filled when a folder is opened; the breadcrumb and the path
     * strings for search and detail read it.
     */
    private final Map<String, String> currentParentName = new HashMap<>();
    /**
     * Per-user download and conflict folders, both set in loadOneDriveInfo before any listing is
     * loaded.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";

    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    /**
     * When false, the next getOneDriveModel fetch skips the loading dialog; getOneDriveModel sets
     * it back to true right after starting a fetch, so it silences one fetch only.
     */
    private boolean mIsShowLoadingDialog = true;
    /**
     * Counts how often setUserVisibleHint reported the fragment hidden; the rows are rebuilt on a
     * later show only after this exceeds one.
     */
    private int intOnResumeCount = 0;
    private boolean boolCancelLoading = false;

    /**
     * Stores both parameters as serializable arguments; onCreate reads them back.
     */
    public static FragmentTabOneDrive_0 newInstance(String param1, int param2) {
        FragmentTabOneDrive_0 fragment = new FragmentTabOneDrive_0();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    public FragmentTabOneDrive_0() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = (String) getArguments().getSerializable("param1");
            int param2 = getArguments().getInt("param2");
        }
    }

    @Override
    protected void initViewFragment(View layout, Bundle savedInstanceState) {
        // The holding activity serves as the Context for strings, dialogs, adapters and every
        // NetdiskOneDriveUtils instance created here.
        mContext = getHoldingActivity();

        // initView wires the toolbars and list views first, then initFilePathView creates the
        // breadcrumb adapter that loadFilePathData later fills.
        this.initView(layout);
        this.initFilePathView(layout);

        // Hands the grid view to the holding activity's onScreenChangen; event 2236962 repeats the
        // same call later.
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * 接受接收到的msg
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 1 flips edit mode, and showEditMode then updates toolbars, list listeners
                // and the FragmentTab1 fragment.
                case 1: {
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                }
                // Code 2 carries a Boolean: true selects every file among the rows on screen,
                // false clears the selection; the bottom toolbar is then re-evaluated.
                case 2: {
                    if ((boolean) msg.obj) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                }
                // Code 110 delivers a folder listing. The list is reset first, so a null payload
                // or a bad cast empties the view instead of leaving the previous folder's rows.
                case 110: {
                    hideDataLoadingProgress();
                    try {
                        m_ListOneDriveFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<OneDriveFileModel> dataMode = (List<OneDriveFileModel>) msg.obj;
                            m_ListOneDriveFileInfos = dataMode;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Caches the listing under the folder at the head of the stack when the result
                    // arrives; getOneDriveModel shows this cache when offline and loadOneDriveInfo
                    // shows it at start.
                    NetdiskOneDriveUtils.setCacheOneDriveDataToLocal(currentParentIds.get(0), m_ListOneDriveFileInfos);
                    formatOneDriveData();
                    break;
                }
                // Code 120 reports a finished upload; the payload carries the local path and the
                // remote id of the file.
                case 120: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            OneDriveFileModel oneDriveFileModel = (OneDriveFileModel) msg.obj;
                            if (oneDriveFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String filePathLocal = oneDriveFileModel.getFilePathLocal();
                                String fileId = oneDriveFileModel.getId();
                                //刷新本地数据模型
                                FileModel_NetworkDisk fileModel_networkDisk = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                                // The local file's size, path and MD5 are written into the cached
                                // model for this id, so the uploaded content becomes the stored
                                // baseline for that file.
                                if (fileModel_networkDisk != null) {
                                    long filesize = GCFileUtils.getFileSize(filePathLocal, false);
                                    fileModel_networkDisk.setFileSize(filesize);
                                    fileModel_networkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathLocal, false));
                                    fileModel_networkDisk.setFilePath(filePathLocal);
                                    fileModel_networkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, fileModel_networkDisk);
                                }
                                // The file content may have changed, so its cached thumbnail is
                                // dropped before the list is redrawn.
                                getHoldingActivity().clearThumbnailPic(filePathLocal);
                                // While a sync runs, the queue moves to its next file and the
                                // folder reload happens only when the queue ends; outside a sync,
                                // the folder is reloaded at once.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getOneDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Code 130 reports a finished download or a reused local copy from
                // checkDownloadFiles. An arg1 of 100 means the user tapped the row, so the file is
                // opened afterwards.
                case 130: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk oneDriveFileModel = (FileModel_NetworkDisk) msg.obj;
                            if (oneDriveFileModel != null) {
                                String filePath = oneDriveFileModel.getFilePath();
                                //备份下载文件
                                GCFileUtils.backupDownloadFiles(filePath);
                                String fileId = oneDriveFileModel.getFileId();
                                //刷新本地数据模型
                                FileModel_NetworkDisk fileModel_networkDisk = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                                // Only the cached model is changed here; the rows on screen change
                                // when syncFileTask's final reload or the formatOneDriveData call
                                // below rebuilds them.
                                if (fileModel_networkDisk != null) {
                                    fileModel_networkDisk.setFilePath(filePath);
                                    fileModel_networkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath, true));
                                    fileModel_networkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, fileModel_networkDisk);
                                }
                                getHoldingActivity().clearThumbnailPic(filePath);
                                // During a sync, the next listing fetch runs without the loading
                                // dialog, and the queue continues even while the tapped file is
                                // being opened.
                                if (!boolSyncTaskCancelStutas) {
                                    mIsShowLoadingDialog = false;
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    }
                                } else {
                                    // Outside a sync, rows are rebuilt from the listing already
                                    // held, which re-reads each file's state from the cache
                                    // without a server round trip.
                                    formatOneDriveData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    } else {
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
                // Code 140 shows the success toast even without a payload. When a
                // FileModel_NetworkDisk is attached, its local file becomes the cached baseline
                // just as in 120.
                case 140: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        String filePath = "";
                        //本地化数据
                        if (msg.obj != null) {
                            FileModel_NetworkDisk oneDriveFileModel = (FileModel_NetworkDisk) msg.obj;
                            if (oneDriveFileModel != null) {
                                filePath = oneDriveFileModel.getFilePath();
                                String fileId = oneDriveFileModel.getFileId();
                                //刷新本地数据模型
                                FileModel_NetworkDisk fileModel_networkDisk = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                                if (fileModel_networkDisk != null) {
                                    long filesize = GCFileUtils.getFileSize(filePath, false);
                                    fileModel_networkDisk.setFileSize(filesize);
                                    fileModel_networkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    fileModel_networkDisk.setFilePath(filePath);
                                    fileModel_networkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, fileModel_networkDisk);
                                }
                                getHoldingActivity().clearThumbnailPic(filePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As in 120: continue a running sync, or otherwise reload the folder on
                    // screen.
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getOneDriveModel(currentParentIds.get(0));
                    }
                    break;
                }
                // Code 160 means one delete succeeded; deleteIndex moves on, and
                // deleteNetworkFilesTask either sends the next id or finishes.
                case 160: {
                    try {
                        deleteIndex++;
                        // The null argument makes deleteNetworkFilesTask rebuild its id list from
                        // the current selection, and the advanced index walks through that list.
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Codes 170 and 180 both confirm success and reload the folder on screen.
                case 170:
                case 180: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Code 777 only closes the loading indicators.
                case 777: {
                    hideDataLoadingProgress();
                    break;
                }
                // Codes 401 to 408 are failures. 401 logs and toasts only when a payload is
                // present.
                case 401: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 402: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            // A failed upload does not end a running sync; the queue goes on with
                            // its next file.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 403: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            // A failed download likewise lets a running sync continue with the
                            // next file.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // updateOneDriveFiles also posts 404 when offline or when the local file is
                // missing, so this case toasts and keeps any running sync moving.
                case 404: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Code 406 is a failed delete. The index still advances so the remaining selected
                // files are tried, and the finishing step of deleteNetworkFilesTask still shows
                // its success toast.
                case 406: {
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Codes 407 and 408 only report an error; nothing is reloaded.
                case 407:
                case 408: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Labels of the chosen filter and sort as shown in the toolbar. strSortValue is the key passed
     * to GCFileUtils.sortFileModel_NetworkDiskList; the start is by date, descending.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 122) {
            getOneDriveModel(currentParentIds.get(0));
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 109: {
                getOneDriveModel(currentParentIds.get(0));
                break;
            }
            case 121: {
                getOneDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            }
        }
    }

    //事件接收方法
    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // 6710886 re-reads the login flag and reloads the folder only when logged in. 2236962
        // repeats the grid screen adjustment. 1118481 carries a Boolean and, when true, rebuilds
        // rows from the listing already held, without a fetch.
        switch (eventData.getCode()) {
            case 6710886: {
                boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
                if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
                    getOneDriveModel(currentParentIds.get(0));
                }
                break;
            }
            case 2236962: {
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            }
            case 1118481: {
                boolean boolSync = (boolean) eventData.getData();
                if (boolSync) {
                    formatOneDriveData();
                }
                break;
            }
        }
    }

    /**
     * Closes any loading dialog first, and does nothing without network. Otherwise it starts the
     * login activity with request code 140 and a help-page string in the htmlpath extra.
     */
    private void loginOneDrive() {
        hideDataLoadingProgress();
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        Intent OneDriveIntent;
        OneDriveIntent = new Intent(mContext, LoginOneDriveActivity.class);
        OneDriveIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        OneDriveIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(OneDriveIntent, 140);
    }

    /**
     * Resets browsing to the root and shows the root's cached listing when it has entries,
     * fetching only when that cache is null or empty; when logged out it goes to login instead.
     */
    private void loadOneDriveInfo() {
        strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);

        // The stack is cleared and seeded with the root entry, so the currentParentIds.get(0)
        // calls elsewhere have an element to read.
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<>();
        }
        currentParentIds.clear();
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_onedrive));
        // Rebuilds the breadcrumb from the freshly seeded stack, so it shows only the leading
        // label and the root.
        loadFilePathData();

        boolLoggedIn = NetdiskOneDriveUtils.getNetdiskOneDriveLogin();
        if (boolLoggedIn) {
            m_ListOneDriveFileInfos = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(currentParentIds.get(0));
            if (m_ListOneDriveFileInfos == null || m_ListOneDriveFileInfos.size() <= 0) {
                getOneDriveModel(currentParentIds.get(0));
            } else {
                formatOneDriveData();
            }
        } else {
            loginOneDrive();
        }
    }

    /**
     * An empty label or the all label shows every row. Any other label keeps only files whose
     * stored extension equals it, ignoring case, so folders vanish while a type filter is on. For
     * example, a label equal to dwg over [folder A, plan.dwg, note.pdf] leaves [plan.dwg].
     */
    private void filterFileModelsShow(String strFilterValue) {
        try {
            if (!TextUtils.isEmpty(strFilterValue) && !strFilterValue.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel_NetworkDisk> listFileModel_NetworkDisksTemp = new ArrayList<>();
                for (FileModel_NetworkDisk fileModel_NetworkDisk : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!fileModel_NetworkDisk.isDir()) {
                        if (fileModel_NetworkDisk.getFileType().equalsIgnoreCase(strFilterValue)) {
                            listFileModel_NetworkDisksTemp.add(fileModel_NetworkDisk);
                        }
                    }
                }
                m_ListFileModel_NetworkDisks = listFileModel_NetworkDisksTemp;
            } else {
                // With no filter, the shown list and the unfiltered list become one shared object.
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            // Rows appear here in their stored order; callers run sortFileModelsShow right after
            // to reorder them.
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Number of folder rows; formatOneDriveData and refreshFileModelSelected both recount it
     * before using it.
     */
    private int intFolderCount = 1;
    /**
     * Converts m_ListOneDriveFileInfos into rows, keeping folders and files of supported types. It
     * then loads thumbnails, adopts files already present in the download folder, and reapplies
     * the current filter and sort. An exception is printed and skips the remaining steps.
     */
    private void formatOneDriveData() {
        try {
            intFolderCount = 0;
            // A listing is now at hand, so both pull-to-refresh spinners stop whichever view is
            // visible.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListOneDriveFileInfos == null) {
                m_ListOneDriveFileInfos = new ArrayList<>();
            }

            String fileName = "";
            String fileNameType = "";
            String fileDateShow = "";
            String fileSizeShow = "";
            List<FileModel_NetworkDisk> listFileModel_NetworkDisks = new ArrayList<>();
            for (OneDriveFileModel folderEntity : m_ListOneDriveFileInfos) {
                String id = folderEntity.getId();
                fileName = folderEntity.getName();
                // Files of unsupported types are dropped from the view entirely, while folders are
                // kept whatever their name.
                if (folderEntity.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    String fileIcon = "";
                    String parentId = "";
                    if (folderEntity.getParentReference() != null) {
                        parentId = folderEntity.getParentReference().getId();
                    }

                    long fileDate = folderEntity.getLastModifiedDateTime().getTime();
                    fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                    long fileSize = folderEntity.getSize();
                    fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                    // Folders get state -1, which HelperHolderView's default case hides. Files get
                    // their state from getOneDriveFileState, based on their id and remote size.
                    int fileState = folderEntity.isDir() ? -1 : 0;
                    fileNameType = GCFileUtils.getFileExtensionNoPoint(fileName);
                    String filePathLocal = "";
                    boolean boolFileDownload = false;
                    if (!folderEntity.isDir()) {
                        fileState = NetdiskOneDriveUtils.getOneDriveFileState(id, fileSize);
                        filePathLocal = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(id);
                        // Any positive state counts as downloaded. Only downloaded drawing files
                        // ask getJNIDWGFileIcon for a thumbnail path, using the cached local path.
                        boolFileDownload = fileState > 0;
                        if (boolFileDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(fileNameType)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePathLocal);
                        }
                    } else {
                        intFolderCount++;
                    }

                    FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                    fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_onedrive));
                    fileModel_NetworkDisk.setParentId(parentId);
                    fileModel_NetworkDisk.setFileId(id);
                    fileModel_NetworkDisk.setFileName(fileName);
                    fileModel_NetworkDisk.setFileIcon(fileIcon);
                    fileModel_NetworkDisk.setFilePath(filePathLocal);
                    fileModel_NetworkDisk.setFileDate(fileDate);
                    fileModel_NetworkDisk.setFileDateShow(fileDateShow);
                    fileModel_NetworkDisk.setFileSize(fileSize);
                    fileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                    fileModel_NetworkDisk.setFileState(fileState);
                    fileModel_NetworkDisk.setFileType(fileNameType);
                    fileModel_NetworkDisk.setDir(folderEntity.isDir());
                    fileModel_NetworkDisk.setDownload(boolFileDownload);
                    listFileModel_NetworkDisks.add(fileModel_NetworkDisk);
                }
            }

            //加载缩略图;
            getHoldingActivity().loadNetdiskThumbnailPic(listFileModel_NetworkDisks);
            //检查本地已下载文件;
            listFileModel_NetworkDisks = checkDownloadLocalFile(listFileModel_NetworkDisks);
            // Both fields point at the same list until filterFileModelsShow narrows the shown one.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks = listFileModel_NetworkDisks;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the breadcrumb, then loads the listing of strNetworkID. When logged in and online,
     * it starts an asynchronous fetch whose result returns as message 110. Offline, it shows the
     * cached listing for that id at once. Logged out, it opens login.
     */
    private void getOneDriveModel(String strNetworkID) {
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    if (mIsShowLoadingDialog) {
                        showDataLoadingProgress();
                    }
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileList(strNetworkID);
                    // Reset right after the request, so a false value suppresses the dialog for
                    // this one fetch only.
                    mIsShowLoadingDialog = true;
                } else {
                    m_ListOneDriveFileInfos = NetdiskOneDriveUtils.getCacheOneDriveDataToLocal(strNetworkID);
                    formatOneDriveData();
                }
            } else {
                loginOneDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by file id ignoring case rather than by object, so a selection survives
     * formatOneDriveData building new row objects for the same files. A null list or null row
     * gives false.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (m_ListFileModel_NetworkDisksSelected!=null && fileModel_NetworkDisk!=null) {
            for (int j = 0; j < m_ListFileModel_NetworkDisksSelected.size(); j++) {
                FileModel_NetworkDisk fileModel_NetworkDisk2 = m_ListFileModel_NetworkDisksSelected.get(j);
                if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(fileModel_NetworkDisk2.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the selection with every file of the given list; clearing first means select-all
     * never adds duplicates. A null list keeps the current selection but still redraws and
     * refreshes the counters.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> listFileModel_NetworkDisks) {
        if (mQuickAdapter!=null) {
            if (listFileModel_NetworkDisks != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk fileModel_NetworkDiskSelected : listFileModel_NetworkDisks) {
                    if (!fileModel_NetworkDiskSelected.isDir()) {
                        m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDiskSelected);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Appends without a duplicate check; onItemClick calls checkFileModelSelected first, so a row
     * is not added twice that way.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (mQuickAdapter!=null) {
            m_ListFileModel_NetworkDisksSelected.add(fileModel_NetworkDisk);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Scans from the end and removes the first entry with the same id, so only one entry is
     * removed even if duplicates exist.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (mQuickAdapter!=null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel_NetworkDisk != null) {
                for (int j = m_ListFileModel_NetworkDisksSelected.size() - 1; j >= 0; j--) {
                    FileModel_NetworkDisk fileModel_NetworkDisk2 = m_ListFileModel_NetworkDisksSelected.get(j);
                    if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(fileModel_NetworkDisk2.getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(j);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Empties the selection and pushes the change to the rows, the counters and FragmentTab1.
     */
    private void clearFileModelSelected() {
        if (mQuickAdapter!=null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recounts folders among the rows on screen. It checks select-all when the selection is
     * non-empty and at least as large as the number of files shown: with 5 rows, 2 folders and 3
     * selected, 5 - 2 = 3 <= 3, so it is checked. It then updates the count label, the bottom
     * toolbar and FragmentTab1.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }
        intFolderCount = 0;
        for (FileModel_NetworkDisk fileModel_NetworkDiskShown : m_ListFileModel_NetworkDisks) {
            if (fileModel_NetworkDiskShown.isDir()) {
                intFolderCount++;
            }
        }
        checkBoxSelectAll.setChecked(m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && (m_ListFileModel_NetworkDisks.size() - intFolderCount) <= m_ListFileModel_NetworkDisksSelected.size());
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        showEditModeOperitionToolsBar();

        // FragmentTab1 is found by tag in the activity's fragment manager; when it is absent
        // nothing is mirrored.
        final FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
        if (mFragmentTab1 != null) {
            mFragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    /**
     * Looks up the toolbar, list and grid views and attaches their listeners; a failure is printed
     * and leaves the remaining views unset.
     */
    private void initView(View layout) {
        try {
            viewOperationToolBarTop = layout.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = layout.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom toolbar starts hidden; showEditModeOperitionToolsBar shows it only for a
            // non-empty, file-only selection in edit mode.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // The click has already flipped the checkbox, so its new state decides between
            // selecting all shown files and clearing.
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
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            imageViewFolderAdd = layout.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = layout.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = layout.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks the stack from the current folder to the root, prefixing each name:
                    // [c, b, root] gives root/b/c/ with a trailing slash.
                    String strFixPath = "";
                    for (String id : currentParentIds) {
                        String idName = currentParentName.get(id);
                        strFixPath = idName + "/" + strFixPath;
                    }
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    Intent mIntent = new Intent(mContext, FileSearchOneDriveActivity.class);
                    // The search is rooted at the current folder, and its result code 122 reloads
                    // the folder whatever the outcome.
                    mIntent.putExtra("File_search_root", currentParentIds.get(0));
                    mIntent.putExtra("file_search_show_path", strFixPath);
                    startActivityForResult(mIntent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching modes builds a new adapter for the other layout over the same
                    // rows.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = layout.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = layout.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The starting sort label is time, matching strSortValue; the arrow shows boolSortAsc,
            // which starts false.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            appDataShow_ListView = layout.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = layout.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(layout, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listener turns it on only while the
            // first row is at the top and edit mode is off.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Both refresh listeners reload the folder at the head of the stack; the
                    // spinner stops in formatOneDriveData or hideDataLoadingProgress.
                    swipeRefreshLayoutList.setRefreshing(true);
                    getOneDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(layout, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getOneDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表项点击
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= i) {
                    return;
                }
                if (boolEditMode) {
                    FileModel_NetworkDisk fileModel_NetworkDisk = m_ListFileModel_NetworkDisks.get(i);
                    if (!fileModel_NetworkDisk.isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(i))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(i));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(i));
                        }
                    }
                } else {
                    boolean isDownload = m_ListFileModel_NetworkDisks.get(i).isDownload();
                    boolean isDir = m_ListFileModel_NetworkDisks.get(i).isDir();
                    int intFileState = m_ListFileModel_NetworkDisks.get(i).getFileState();
                    String fileId = m_ListFileModel_NetworkDisks.get(i).getFileId();
                    // Despite its name, filePath holds the display name here, which becomes the
                    // folder's breadcrumb name.
                    String filePath = m_ListFileModel_NetworkDisks.get(i).getFileName();
                    if (isDir) {
                        String strFixId = currentParentIds.get(0);
                        // Skips the push when this folder is already on top, so a repeated tap
                        // before the listing changes cannot stack the same id twice.
                        if (!strFixId.equalsIgnoreCase(fileId)) {
                            currentParentIds.add(0, fileId);
                            currentParentName.put(fileId, filePath);
                        }
                        getOneDriveModel(currentParentIds.get(0));
                    } else {
                        switch (intFileState) {
                            case 0: {
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(i));
                                break;
                            }
                            case 1:
                            case 2: {
                                showDialogState2(true, fileId);
                                break;
                            }
                            case 3: {
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(i), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            }
                            case 4: {
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(i), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens the operations menu only outside edit mode, for a valid row, and only when the network
     * check passes. It always consumes the long press, so no item click follows it.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && i < m_ListFileModel_NetworkDisks.size() && getHoldingActivity().checkNetworkAvailable(true)) {
                showDialogOperatioMenus_Share(i);
            }
            return true;
        }
    };

    /**
     * 设置适配器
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
     * Both variants bind rows through HelperHolderView and differ only in their item layout.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk oneDriveFileInfo) {
                    HelperHolderView(helper, oneDriveFileInfo);
                }
            };
        } else {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk oneDriveFileInfo) {
                    HelperHolderView(helper, oneDriveFileInfo);
                }
            };
        }
    }

    /**
     * 设置各控件中的角标显隐
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk oneDriveFileInfo) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                // In edit mode the state icon cannot be tapped, so touches reach the row and
                // toggle selection instead of opening a state dialog.
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (oneDriveFileInfo != null) {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(oneDriveFileInfo));
                helper.setText(R.id.textViewFileName, oneDriveFileInfo.getFileName());
                helper.setText(R.id.textViewFileDate, oneDriveFileInfo.getFileDateShow());
                helper.setText(R.id.textViewFileSize, oneDriveFileInfo.getFileSizeShow());
                if (oneDriveFileInfo.isDir()) {
                    if (boolEditMode) {
                        // INVISIBLE keeps the checkbox's space, so folder rows stay aligned with
                        // file rows while checkboxes are shown.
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

                // Stores the adapter position in the tag; ListItemClickListener parses it back to
                // find the row behind a state-icon tap.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int intFileState = oneDriveFileInfo.getFileState();
                boolean boolFileDownload = oneDriveFileInfo.isDownload();

                int intFileIcon = GCFileUtils.getFileIcon(oneDriveFileInfo.isDir(), oneDriveFileInfo.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);

                // The list layout draws dark backgrounds behind drawing and 3D icons; the grid
                // layout only does so for 3D files, using its own drawable.
                if (!isGridView) {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(oneDriveFileInfo.getFileName()) && !oneDriveFileInfo.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(oneDriveFileInfo.getFileName()) && !oneDriveFileInfo.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(oneDriveFileInfo.getFileName()) && !oneDriveFileInfo.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                // Only downloaded drawing files with a stored thumbnail path load that image, and
                // the type icon is passed for both fallback arguments.
                if (boolFileDownload) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(oneDriveFileInfo.getFileName()) && !TextUtils.isEmpty(oneDriveFileInfo.getFileIcon())) {
                        File fileIcon = new File(oneDriveFileInfo.getFileIcon());
                        getHoldingActivity().defaultLoadImage2View(mContext, fileIcon, helper.getView(R.id.imageViewFileIcon), intFileIcon, intFileIcon);
                    }
                }
                // Set after the type icon and thumbnail steps, so folders always end with the
                // folder icon.
                if (oneDriveFileInfo.isDir()) {
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                switch (intFileState) {
                    case 0: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    }
                    case 1: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    }
                    case 2:
                    case 3: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    }
                    case 4: {
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    }
                    // Folders carry state -1 and land here, which hides their state icon.
                    default: {
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on a row's state icon, which act differently from row taps. State 0 asks before
     * downloading, 1 only shows a hint toast, 2 asks to sync instead of opening, and 3 and 4 ask
     * to sync.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                int i = Integer.parseInt(v.getTag().toString());
                int intFileState = m_ListFileModel_NetworkDisks.get(i).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(i).getFileId();
                switch (intFileState) {
                    case 0: {
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(i));
                        break;
                    }
                    case 1: {
                        showDialogState2(false, fileId);
                        break;
                    }
                    case 2: {
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(i), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    }
                    case 3: {
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(i), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    }
                    case 4: {
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(i), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                    }
                }

                // Taps on states above 1 are reported with their own event tag.
                if (intFileState > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };

    /**
     * Requires network. A row tap goes straight to checkDownloadFiles, while a state-icon tap asks
     * for confirmation first; either way checkDownloadFiles reuses a local copy or downloads.
     */
    private void showDialogState1(boolean isOnClickItem, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if (isOnClickItem) {
                checkDownloadFiles(isOnClickItem, mFileModel_NetworkDisk);
            } else {
                new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                                checkDownloadFiles(isOnClickItem, mFileModel_NetworkDisk);
                            }

                            @Override
                            public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

                            }
                        }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When GCFileUtils.checkDownloadFilesExists finds a local file for the row, it copies the file
     * into the download folder under a subfolder named by the file id and renames it to the cloud
     * name. It then caches the result and posts message 130 as if it had been downloaded.
     * Otherwise it starts a real download.
     */
    private void checkDownloadFiles(boolean isOnClickItem, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            String filePathLocal = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(filePathLocal)) {
                String fileName = mFileModel_NetworkDisk.getFileName();
                String fileId = mFileModel_NetworkDisk.getFileId();
                String refid = mFileModel_NetworkDisk.getRefid();
                // Built with a trailing separator, so the copied file's own name can be appended
                // directly to form filePathLocalNew.
                String folderLocal = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID()) + File.separator + fileId + File.separator;
                GCFileUtils.createDir(folderLocal);
                GCFileUtils.copyFileTo(filePathLocal, folderLocal);
                String filePathLocalNew = folderLocal + GCFileUtils.getFileName(filePathLocal);
                String newFilePath = GCFileUtils.renameFile(filePathLocalNew, fileName);
                mFileModel_NetworkDisk.setFilePath(newFilePath);
                mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(newFilePath));

                //更新一下本地模型
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);

                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = mFileModel_NetworkDisk;
                // arg1 100 tells the 130 handler to open the file, which only row taps want; -100
                // means a plain download notice.
                if (isOnClickItem) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);
            } else {
                downloadOneDriveFiles(isOnClickItem, mFileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            //通知提示下载失败
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    /**
     * 分享文件
     */
    private void shareFile(FileModel fileModel) {
        if (fileModel != null) {
            String dialogTitle = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils shareUtils = new GCShareUtils(mContext);
            shareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), dialogTitle);
        }
    }

    /**
     * 下载单个文件
     */
    private void downloadOneDriveFiles(boolean isOnClickItem, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        try {
            showDataLoadingProgress();
            if (isOnClickItem) {
                //缓存一下本地状态模型
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk, true);
            } else {
                //缓存一下本地状态模型
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDownload(mFileModel_NetworkDisk, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A row tap opens the file at the cached local path in a viewer app; a state-icon tap only
     * shows the bottom hint toast.
     */
    private void showDialogState2(boolean boolItemClick, String fileId) {
        try {
            if (boolItemClick) {
                String filePathLocal = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", filePathLocal, false);
            } else {
                String strMesage = mContext.getResources().getString(R.string.networkdisk_operation_green);
                GCToastUtils.showToastPublicBottom(strMesage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a row tap falls back to opening the local copy, and a state-icon tap stops after
     * the network check. Online, a confirm dialog starts syncNetworkFiles for this one file.
     */
    private void showDialogState3(boolean boolItemClick, FileModel_NetworkDisk mFileModel_NetworkDisk, String msg) {
        if (boolItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, mFileModel_NetworkDisk.getFileId());
            return;
        }
        if (!boolItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), msg, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                        syncNetworkFiles(boolItemClick, mFileModel_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {

                    }
                }).showDialog();
    }

    /**
     * A filter pick reapplies the filter and then the sort. Any recognised sort pick flips the
     * direction, even when the key changes: from the initial date descending, picking name gives
     * name ascending, and picking name again gives name descending.
     */
    private void showPopupWindowFilterAndSort(final View v, List<String> strListData, String strSelectText) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, strListData, strSelectText, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View v, String itemString) {
                if (v.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = itemString;
                    textViewFileFilter.setText(itemString);
                    filterFileModelsShow(itemString);
                    sortFileModelsShow();
                } else if (v.getId() == R.id.textViewFileSort) {
                    strSelectSort = itemString;
                    textViewFileSort.setText(itemString);

                    if (itemString.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (itemString.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (itemString.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (itemString.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }
                    if (boolSortAsc) {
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
     * Sorts the rows on screen in place by strSortValue and boolSortAsc. With no filter active
     * this also reorders the unfiltered list, since both are one object.
     */
    private void sortFileModelsShow() {
        try {
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, strSortValue, boolSortAsc);
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming resets deleteIndex to 0 and starts the one-at-a-time delete chain; a null model
     * means the current selection.
     */
    private void showDialogDeleteNetwork(FileModel_NetworkDisk model) {
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                        showDataLoadingProgress();
                        deleteIndex = 0;
                        deleteNetworkFilesTask(model);
                    }

                    @Override
                    public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
                    }
                }).showDialog();
    }

    /**
     * Starts at -1, which deleteNetworkFilesTask treats as finished.
     */
    private int deleteIndex = -1;//逐个删除集合中的值做的索引

    /**
     * 删除网盘云端文件（多选删除）
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk model) {
        try {
            List<String> deleteList = new ArrayList<>();
            if (model == null) {
                for (FileModel_NetworkDisk fileModel_networkDisk : m_ListFileModel_NetworkDisksSelected) {
                    deleteList.add(fileModel_networkDisk.getFileId());
                }
            } else {
                deleteList.add(model.getFileId());
            }
            if (deleteList.size() <= 0 || deleteList.size() <= deleteIndex || deleteIndex < 0) {
                //全部删除完毕之后
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                getOneDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
            } else {
                // The request answers with 160 or 406, and both advance the index and call back
                // here with null.
                String fileId = deleteList.get(deleteIndex);
                //删除云端文件
                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileDelete(fileId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the shared loading dialog and stops only the spinner of the visible layout;
     * formatOneDriveData stops both.
     */
    private void hideDataLoadingProgress() {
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
     * The bottom toolbar buttons act on the whole selection by passing null, and only when the
     * network check passes.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                if (v.getId() == R.id.buttonOperationSync) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                    syncNetworkFiles(false, null);
                } else if (v.getId() == R.id.buttonOperationMove) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                    moveOneDriveFiles(null);
                } else if (v.getId() == R.id.buttonOperationDelete) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                    showDialogDeleteNetwork(null);
                }
            }
        }
    };

    /**
     * 移动文件
     */
    private void moveOneDriveFiles(FileModel_NetworkDisk model) {
        try {
            List<FileModel_NetworkDisk> mdeleteList = new ArrayList<>();
            if (model == null) {
                for (FileModel_NetworkDisk fileModel_networkDisk : m_ListFileModel_NetworkDisksSelected) {
                    mdeleteList.add(fileModel_networkDisk);
                }
            } else {
                mdeleteList.add(model);
            }

            Intent mIntent = new Intent(mContext, FileUploadOneDriveActivity.class);
            Bundle budle = new Bundle();
            budle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            budle.putSerializable("listOperationDatas", (Serializable) mdeleteList);
            mIntent.putExtras(budle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog stays open on an empty name or on a name equal, ignoring case, to a folder in the
     * unfiltered rows of the current folder. Otherwise it shows progress and asks
     * NetdiskOneDriveUtils to create the folder inside the current one.
     */
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String folderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(folderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                            } else {
                                boolean boolExists = false;
                                for (FileModel_NetworkDisk gcFile : m_ListFileModel_NetworkDisksFilterAll) {
                                    if (gcFile.isDir()) {
                                        if (gcFile.getFileName().equalsIgnoreCase(folderName)) {
                                            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                            boolExists = true;
                                            break;
                                        }
                                    }
                                }
                                if (!boolExists) {
                                    showDataLoadingProgress();
                                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), folderName);
                                    dialog.dismiss();
                                }
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            CustomDialogEdit mdialog = builder.create();
            mdialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same root/b/c/ style path as the search button and opens the detail screen for
     * the row; a RESULT_OK for request 109 reloads the folder.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk model) {
        String strFixPath = "";
        for (String id : currentParentIds) {
            String idName = currentParentName.get(id);
            strFixPath = idName + "/" + strFixPath;
        }
        Intent OneDrive = new Intent(mContext, FileDetailOneDriveActivity.class);
        OneDrive.putExtra("extra_file_from_key", "netdisk");
        OneDrive.putExtra("extra_file_detail_path", strFixPath);
        OneDrive.putExtra("extra_file_netdisk_model", model);
        startActivityForResult(OneDrive, 109);
    }

    /**
     * True when no sync runs or the user cancelled. syncNetworkFiles sets it false, while the end
     * of the queue and the loading dialog's cancel button set it true. Once true, the handler
     * stops calling syncFileTask.
     */
    private boolean boolSyncTaskCancelStutas = true;

    /**
     * Builds a fresh queue from the single model or from the selection, marks the sync as running
     * and processes the first file.
     */
    private void syncNetworkFiles(boolean boolnetworkItemClick, FileModel_NetworkDisk model) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (model == null) {
            for (FileModel_NetworkDisk fileModel_networkDisk : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel_networkDisk);
            }
        } else {
            syncListFileModel_NetworkDisks.add(model);
        }
        boolSyncTaskCancelStutas = false;
        syncFileTask(boolnetworkItemClick);
    }

    /**
     * Takes one file off the head of the queue and acts on its state: 0 reuses a local copy or
     * downloads, 1 is skipped, 2 uploads the local copy, 3 downloads, and 4 moves the local copy
     * to the conflict folder and then downloads. Each asynchronous step's handler calls back here;
     * an empty queue ends the sync and reloads the folder.
     */
    private void syncFileTask(boolean isOnClickItem) {
        if (boolSyncTaskCancelStutas) {
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk fileModel_networkDisk = syncListFileModel_NetworkDisks.get(0);
            int intFileState = fileModel_networkDisk.getFileState();
            //获取缓存文件路径
            String filePathLocal = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileModel_networkDisk.getFileId());
            //清除缩略图
            getHoldingActivity().clearThumbnailPic(filePathLocal);
            // The head is removed before dispatching, so the call back from the handler takes the
            // next file.
            syncListFileModel_NetworkDisks.remove(0);
            switch (intFileState) {
                case 0: {
                    checkDownloadFiles(isOnClickItem, fileModel_networkDisk);
                    break;
                }
                case 1: {
                    // State 1 needs no work, so the next file is taken immediately; a run of such
                    // files recurses once per file.
                    syncFileTask(false);
                    break;
                }
                case 2: {
                    updateOneDriveFiles(fileModel_networkDisk);
                    break;
                }
                case 3: {
                    downloadOneDriveFiles(isOnClickItem, fileModel_networkDisk);
                    break;
                }
                case 4: {
                    // For a local plan.dwg the new base is plan, an underscore and the conflict
                    // label, kept with the .dwg extension and made unique within
                    // FOLDERCONFLICT_PATH. The local copy is renamed in place, then moved there,
                    // and the fresh download follows.
                    String strFileType = GCFileUtils.getFileExtensionPoint(filePathLocal);
                    String fileName = GCFileUtils.getFileNameNoExtension(filePathLocal) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String fileNameNew = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileName, strFileType);
                    GCFileUtils.renameFile(filePathLocal, fileNameNew);
                    String filePathLocalNew2 = GCFileUtils.getFilePathOfParent(filePathLocal) + fileNameNew;
                    GCFileUtils.moveFileTo(filePathLocalNew2, FOLDERCONFLICT_PATH);

                    downloadOneDriveFiles(isOnClickItem, fileModel_networkDisk);
                    break;
                }
            }
        } else {
            // An empty queue ends the sync; the flag goes back to true so later handler messages
            // do not restart it.
            hideDataLoadingProgress();
            boolSyncTaskCancelStutas = true;
            //最终同步完成刷新列表
            getOneDriveModel(currentParentIds.get(0));
        }
    }

    /**
     * 更新单个文件
     */
    private void updateOneDriveFiles(FileModel_NetworkDisk filesModel) {
        try {
            if (getHoldingActivity().checkNetworkAvailable(true)) {
                File file = new File(filesModel.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileUpdate(filesModel, file);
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

    /**
     * Folders get no menu, and archives get the archive variant of the menu set. The row index is
     * captured, so each action reads the row at that position when the menu item is picked.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if(ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()){
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }

        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long idMenu, int menuID) {
                switch (menuID) {
                    case R.string.cancel: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    }
                    case R.string.detail: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    }
                    case R.string.move: {
                        moveOneDriveFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    }
                    case R.string.delete: {
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    }
                    case R.string.rename: {
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    }
                    case R.string.sync: {
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    }
                    case R.string.note_local_share_all: {
                        getHoldingActivity().showShareDialog((FileModel) m_ListFileModel_NetworkDisks.get(index));
                        break;
                    }
                    case R.string.note_local_share_local: {
                        shareFile(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    }
                    case R.string.file_unpack: {
                        // An archive not yet downloaded (state 0) is downloaded and opened first;
                        // otherwise its stored local path is opened as an archive.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    }
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * 重命名单个文件
     */
    private void renameNetworkFiles(FileModel_NetworkDisk filesModel) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mdialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String folderFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(folderFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                String newFileName = folderFileName + "." + filesModel.getFileType();
                                new NetdiskOneDriveUtils(mContext, handlerFragmentChild).getFileRename(filesModel.getFileId(), newFileName);
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(filesModel.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mdialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initFilePathView
     */
    private List<String> listFilePathShow = new ArrayList<>();

    /**
     * Prepends names while walking the stack from the current folder to the root, then puts the
     * leading label in front: [c, b, root] gives [label, root, b, c]. It then scrolls to the last
     * entry so the current folder stays in view.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String id : currentParentIds) {
                String idName = currentParentName.get(id);
                listFilePathShow.add(0, idName);
            }
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends message 12 to FragmentTab1's handler; the breadcrumb's first entry calls this.
     */
    private void backToNetdiskMain() {
        try {
            final FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (mFragmentTab1 != null) {
                mFragmentTab1.handlerFragmentTab1.sendEmptyMessage(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Menu set for the long-press dialog, chosen per row in showDialogOperatioMenus_Share.
     */
    private int[] intOperationMenus = null;

    /**
     * Applies boolEditMode. Entering stores the flag in preferences, removes the long-click menu,
     * disables pull-to-refresh and hides the filter and path bars. Leaving restores them and
     * clears the selection. Both ways toggle the main footer, redraw the rows and tell
     * FragmentTab1.
     */
    private void showEditMode() {
        try {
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
            final FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (mFragmentTab1 != null) {
                mFragmentTab1.showEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom toolbar only in edit mode with a non-empty selection that contains no
     * folder; outside edit mode it is always hidden.
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected == null || m_ListFileModel_NetworkDisksSelected.size() <= 0) {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                } else {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    for (FileModel_NetworkDisk fileModel_networkDisk : m_ListFileModel_NetworkDisksSelected) {
                        if (fileModel_networkDisk.isDir()) {
                            viewOperationToolBarBottom.setVisibility(View.GONE);
                            return;
                        }
                    }
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the horizontal breadcrumb list and its adapter, wires taps and touches on it, and
     * sets up the back button.
     */
    private void initFilePathView(View layout) {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = layout.findViewById(R.id.RecyclerViewFilePath); //引入列表控件

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);//Linear布局
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平方向滚动
            mRecyclerView.setLayoutManager(layoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String itemStr) {
                    // Position 0 shows its own text. Position 1 shows the drive name rather than
                    // the stored root name. Later positions show the last path segment of the
                    // stored name, and the final one uses a different color selector.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, itemStr);
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_onedrive));
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_blue);
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(itemStr));
                        if (helper.getPosition() == listFilePathShow.size() - 1) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
                        }
                    }
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            };

            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType) {
                    // viewType carries the tapped index here. Entry 0 leaves for the main net-disk
                    // screen. Entry k keeps k ids: with stack [c, b, root], tapping b at 2 removes
                    // one id, tapping root at 1 removes two, and tapping c removes none.
                    if (viewType == 0) {
                        backToNetdiskMain();
                    } else {
                        int intchildCount = currentParentIds.size() - viewType;
                        while (true) {
                            if (intchildCount > 0) {
                                currentParentIds.remove(0);
                            } else {
                                break;
                            }
                            intchildCount--;
                        }
                        getOneDriveModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int viewType) {
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int viewType, MotionEvent motionEvent) {
                    // Raises a shared flag on ApplicationStone while a finger is down on the
                    // breadcrumb and clears it on release.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // 设置onchildtouch为true
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            // 设置onchildtouch为false
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        }
                    }
                    // Returning false lets the touch go on to normal click handling.
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The list is still empty here; loadFilePathData fills the breadcrumb once the stack
            // is seeded.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
            // 返回上一层目录
            View backFolder = layout.findViewById(R.id.imageViewFolderBack);
            View updateFolder = layout.findViewById(R.id.imageViewFolderIcon);
            updateFolder.setVisibility(View.GONE);
            backFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The root entry is never popped; at the root the button only shows a hint.
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        getOneDriveModel(currentParentIds.get(0));
                    } else {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.file_path_back_tips));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initDataFragment(View layout) {
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadOneDriveInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    /**
     * Builds one dialog on first use and reuses it afterwards. Its cancel button closes it and
     * sets boolSyncTaskCancelStutas, so a running sync stops at the next handler message.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                CustomDialogProgressLoading.Builder builder = new CustomDialogProgressLoading.Builder(mContext);
                mCustomDialogLoading = builder.setTitle("")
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
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatOneDriveData();
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d("FragmentTabOneDrive_0", "intOnResumeCount=" + intOnResumeCount);
    }

    /**
     * Returns a new list with the same rows in the same order. For each file whose recorded path
     * is missing, it looks at the default download path. If a file is there, it is backed up and
     * its size, path and MD5 go into the cache entry, or into this row when no entry exists. The
     * row then gets a fresh state, a drawing thumbnail and the downloaded flag.
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> listFileModel_NetworkDisks) {
        List<FileModel_NetworkDisk> listFileModel_NetworkDisksNew = new ArrayList<>();

        int intLength = listFileModel_NetworkDisks.size();
        boolean boolExist = false;
        for (int j = 0; j < intLength; j++) {
            FileModel_NetworkDisk fileModel_NetworkDisk = listFileModel_NetworkDisks.get(j);
            boolExist = GCFileUtils.isFileExist(fileModel_NetworkDisk.getFilePath());
            if (!fileModel_NetworkDisk.isDir() && !boolExist) {
                String filePathLocal = NetdiskOneDriveUtils.getFileDownloadLocalPath(fileModel_NetworkDisk);
                boolExist = GCFileUtils.isFileExist(filePathLocal);
                if (boolExist) {
                    //备份下载文件
                    GCFileUtils.backupDownloadFiles(filePathLocal);
                    String fileId = fileModel_NetworkDisk.getFileId();
                    //刷新本地数据模型
                    FileModel_NetworkDisk fileModel_networkDisk = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                    if (fileModel_networkDisk != null) {
                        fileModel_networkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathLocal, false));
                        fileModel_networkDisk.setFilePath(filePathLocal);
                        fileModel_networkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
                        NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, fileModel_networkDisk);
                    } else {
                        fileModel_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePathLocal, false));
                        fileModel_NetworkDisk.setFilePath(filePathLocal);
                        fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathLocal));
                        NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, fileModel_NetworkDisk);
                    }

                    // The state is read after the cache update, so it reflects the file just
                    // found.
                    int intFileState = NetdiskOneDriveUtils.getOneDriveFileState(fileId, fileModel_NetworkDisk.getFileSize());
                    String fileIcon = "";
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel_NetworkDisk.getFileType())) {
                        fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePathLocal);
                    }

                    fileModel_NetworkDisk.setFileIcon(fileIcon);
                    fileModel_NetworkDisk.setFilePath(filePathLocal);
                    fileModel_NetworkDisk.setFileState(intFileState);
                    fileModel_NetworkDisk.setDownload(true);
                    listFileModel_NetworkDisksNew.add(fileModel_NetworkDisk);
                } else {
                    listFileModel_NetworkDisksNew.add(fileModel_NetworkDisk);
                }
            } else {
                listFileModel_NetworkDisksNew.add(fileModel_NetworkDisk);
            }
        }
        return listFileModel_NetworkDisksNew;
    }
}
