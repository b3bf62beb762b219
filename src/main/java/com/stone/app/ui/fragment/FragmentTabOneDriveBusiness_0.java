/*
 * Shows the contents of one folder of the signed-in cloud drive account as a list or grid, with a
 * breadcrumb path, a type filter, a sort order and an edit mode for multi-selection, and runs
 * download, upload, sync, rename, move and delete on its files. Every network call goes through a
 * new NetdiskOneDriveBusinessUtils bound to handlerFragmentChild, and that handler's result
 * messages decide what happens next: a listing message caches and reformats the folder, while
 * transfer and delete messages move their queues on one item at a time. A raw listing passes
 * through formatOneDriveBusinessData, checkDownloadLocalFile, filterFileModelsShow and
 * sortFileModelsShow before it reaches mQuickAdapter. currentParentIds is a stack of folder ids
 * with the current folder at index 0, and loading, the breadcrumb and navigation all share it.
 * Edit-mode and selection state are mirrored into the fragment tagged "FragmentTab1".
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
import com.stone.app.ui.activity.FileDetailOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileSearchOneDriveBusinessActivity;
import com.stone.app.ui.activity.FileUploadOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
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
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTabOneDriveBusiness_0 extends BaseFragment {
    /**
     * Selects which of the two item layouts getQuickAdapter uses and which SwipeRefreshLayout is
     * visible. The show-mode button flips it and then calls setDataAdapter, which builds a fresh
     * adapter for the new mode.
     */
    private boolean isGridView = false;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    /**
     * Rebuilt by setDataAdapter on every mode switch and bound to the displayed list. Selection,
     * filter, sort and edit-mode code all call into it, so setDataAdapter must run before any of
     * them; until then the selection helpers do nothing and the filter and sort calls throw inside
     * their try blocks.
     */
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private Context mContext;

    private String strNetworkDiskName;
    /**
     * Raw listing of the current folder, taken from a 110 message or from the local cache.
     * formatOneDriveBusinessData reads it to build the displayed rows, so reformatting without a
     * network request reuses whatever this field last held.
     */
    private List<OneDriveFileModel> m_ListOneDriveBusinessFileInfos = new ArrayList<>();
    /**
     * Rows actually shown after filtering and sorting. It stays null until the first format, and
     * filterFileModelsShow replaces it with a new list or with the unfiltered list itself.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Files picked in edit mode. Membership is decided by file id, compared case-insensitively,
     * and the add paths shown here never put a folder into it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Every converted row of the current folder, before any type filter. When the filter is "all",
     * the displayed list is this very object, so an in-place sort reorders both.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    /**
     * Flipped only by handler message 1; showEditMode then applies the new value to listeners,
     * toolbars and the footer.
     */
    private boolean boolEditMode = false;

    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;

    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private RecyclerView mRecyclerView;
    /**
     * Folder navigation stack holding the current folder id at index 0 and the root, stored as "",
     * at the end. After opening A and then B inside it, the stack reads ["B", "A", ""].
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Display name for each folder id on the stack. Popping a folder leaves its entry in place,
     * and a later push of the same id overwrites it.
     */
    private final Map<String, String> currentParentName = new HashMap<>();

    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Folder that receives renamed local copies when a sync meets a conflicting file.
     * loadOneDriveBusinessInfo derives it from the signed-in user id.
     */
    private String FOLDERCONFLICT_PATH = "";

    private CustomDialogProgressLoading mCustomDialogLoading;
    private boolean mIsShowLoadingDialog = true;//为false时下一次加载列表不显示进度框
    /**
     * Cached login state. getOneDriveBusinessModel opens the login screen instead of loading while
     * this is false, and the login event refreshes it.
     */
    private boolean boolLoggedIn;
    /**
     * Counts how many times the tab has been hidden. setUserVisibleHint rebuilds the list on show
     * only once this exceeds 1.
     */
    private int intOnResumeCount = 0;
    private boolean boolCancelLoading = false;
    /**
     * Receives every result posted by NetdiskOneDriveBusinessUtils and by this class itself. It is
     * built without a Looper argument, so it runs on the looper of the thread that creates the
     * fragment. Most cases first hide the loading dialog; cases 1, 2, 160 and 406 leave the dialog
     * alone.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Listing result. The raw list is reset to empty first, so a null obj, or an obj
                // that fails the cast (the exception is caught), shows an empty folder instead of
                // the previous one.
                case 110:
                    try {
                        FragmentTabOneDriveBusiness_0.this.hideDataLoadingProgress();
                        m_ListOneDriveBusinessFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            @SuppressWarnings("unchecked")
                            List<OneDriveFileModel> item = (List<OneDriveFileModel>) msg.obj;
                            m_ListOneDriveBusinessFileInfos = item;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stores the listing under the id on top of the stack, where
                    // loadOneDriveBusinessInfo and the offline branch of getOneDriveBusinessModel
                    // read it back.
                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(currentParentIds.get(0), m_ListOneDriveBusinessFileInfos);
                    formatOneDriveBusinessData();
                    break;
                case 407:
                    FragmentTabOneDriveBusiness_0.this.hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows a success toast and reloads the current folder from the network so the
                // change appears. Case 180 behaves the same way.
                case 170:
                    FragmentTabOneDriveBusiness_0.this.hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    //显示/隐藏编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                // Select-all goes through the list overload of addFileModelSelected, which skips
                // folders, so "all" means every file shown. Passing false clears the selection
                // instead.
                case 2:
                    //编辑模式全选，参数isSelectAll=true表示全选
                    boolean isSelectAll = (boolean) msg.obj;
                    if (isSelectAll) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                // Upload result with a OneDriveFileModel in obj. The cached entry for that id gets
                // its size, local size, path and MD5 reset from the uploaded local file, so the
                // next state computation treats local and cloud copies as matching.
                case 120:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            OneDriveFileModel model = (OneDriveFileModel) msg.obj;
                            if (model != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String fileCloudPathLocal = model.getFilePathLocal();
                                //更新本地文件属性信息到 FileModel_NetworkDisk 网盘文件属性实体
                                String fileCloudID = model.getId();
                                FileModel_NetworkDisk fileModelCloud = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileCloudID);
                                if (fileModelCloud != null) {
                                    fileModelCloud.setFileSize(GCFileUtils.getFileSize(fileCloudPathLocal, false));
                                    fileModelCloud.setFileSize_local(GCFileUtils.getFileSize(fileCloudPathLocal, false));
                                    fileModelCloud.setFilePath(fileCloudPathLocal);
                                    fileModelCloud.setFileMD5_Old(GCFileUtils.getFileMD5(fileCloudPathLocal));
                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileCloudID, fileModelCloud);
                                }
                                //更新缩略图
                                getHoldingActivity().clearThumbnailPic(fileCloudPathLocal);
                                // While a sync run is active, the next queued item is taken; the
                                // run reloads the folder itself once the queue is empty. A stopped
                                // run reloads straight away.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getOneDriveBusinessModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Upload failure. When obj carries an error text, it is logged, a toast is shown
                // and the sync queue moves on, so one failed file does not end the run. With a
                // null obj only the dialog is hidden.
                case 402:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String error = msg.obj.toString();
                            GCLogUtils.e("OneDriveBusiness", error);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Posted by updateOneDriveBusinessFiles when there is no network or no local file.
                // A toast is shown and the sync queue moves on to its next item.
                case 404:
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
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveBusinessModel(currentParentIds.get(0));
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
                // Error with a logged message and a toast. Unlike 402, 403 and 404, it never
                // advances the sync queue.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String error = msg.obj.toString();
                            GCLogUtils.e("OneDriveBusiness", error);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Download failure. With an error text it logs, toasts and continues the sync
                // queue. checkDownloadFiles also posts this code without an obj, and then only the
                // dialog is hidden.
                case 403:
                    FragmentTabOneDriveBusiness_0.this.hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String error = msg.obj.toString();
                            GCLogUtils.e("OneDriveBusiness", error);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Download finished, posted either by a real download or by checkDownloadFiles
                // after reusing a local copy. obj is the FileModel_NetworkDisk whose file path now
                // points at the local file, and arg1 of 100 asks for the file to be opened
                // afterwards.
                case 130:
                    FragmentTabOneDriveBusiness_0.this.hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModelCloud = (FileModel_NetworkDisk) msg.obj;
                            if (fileModelCloud != null) {
                                String cacheUnzipPath = fileModelCloud.getFilePath();
                                //复制一份用于恢复图纸使用。
                                GCFileUtils.backupDownloadFiles(cacheUnzipPath);
                                //重新设定FileModel_NetworkDisk文件大小、MD5属性信息。
                                String fileCloudID = fileModelCloud.getFileId();
                                FileModel_NetworkDisk fileModelCloudLocal = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileCloudID);
                                // Updates the cached entry, not the row object, because
                                // formatOneDriveBusinessData and the state lookups read the cache
                                // by id. The local size here is read with the true flag, while the
                                // upload cases pass false.
                                if (fileModelCloudLocal != null) {
                                    fileModelCloudLocal.setFilePath(cacheUnzipPath);
                                    fileModelCloudLocal.setFileSize_local(GCFileUtils.getFileSize(cacheUnzipPath, true));
                                    fileModelCloudLocal.setFileMD5_Old(GCFileUtils.getFileMD5(cacheUnzipPath));
                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileCloudID, fileModelCloudLocal);
                                }
                                //更新缩略图
                                getHoldingActivity().clearThumbnailPic(cacheUnzipPath);
                                if (!boolSyncTaskCancelStutas) {
                                    // Makes the next getOneDriveBusinessModel skip the loading
                                    // dialog, because the run already shows its own progress; that
                                    // method sets the flag back to true after one request.
                                    mIsShowLoadingDialog = false;
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", cacheUnzipPath, false);
                                    }
                                } else {
                                    // No sync run is active, so the list is rebuilt from the raw
                                    // listing held in memory. The fresh cache entry then makes the
                                    // file show as downloaded without a network request.
                                    formatOneDriveBusinessData();
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", cacheUnzipPath, false);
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
                // Result of a replace-upload with a FileModel_NetworkDisk in obj. The success
                // toast is shown even when obj is null, and the cached entry is updated from the
                // local file in the same way as in case 120.
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModelCloud = (FileModel_NetworkDisk) msg.obj;
                            if (fileModelCloud != null) {
                                String cacheUnzipPath = fileModelCloud.getFilePath();
                                //重新设定FileModel_NetworkDisk文件大小、MD5属性信息。
                                String fileCloudID = fileModelCloud.getFileId();
                                FileModel_NetworkDisk fileModelCloudLocal = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileCloudID);
                                if (fileModelCloudLocal != null) {
                                    fileModelCloudLocal.setFileSize(GCFileUtils.getFileSize(cacheUnzipPath, false));
                                    fileModelCloudLocal.setFileSize_local(GCFileUtils.getFileSize(cacheUnzipPath, false));
                                    fileModelCloudLocal.setFilePath(cacheUnzipPath);
                                    fileModelCloudLocal.setFileMD5_Old(GCFileUtils.getFileMD5(cacheUnzipPath));
                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileCloudID, fileModelCloudLocal);
                                }
                                //更新缩略图
                                getHoldingActivity().clearThumbnailPic(cacheUnzipPath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed outside the try block, so the sync queue advances or the folder
                    // reloads even when the cache update above throws.
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    }
                    break;
                // One delete finished. The index moves to the next id and
                // deleteNetworkFilesTask(null) rebuilds the id list from the selection, then
                // either sends the next request or finishes the batch.
                case 160:
                    try {
                        deleteIndex += 1;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Failed delete. A toast is shown, but the index still advances, so the remaining
                // files of the batch are still attempted.
                case 406:
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        deleteIndex += 1;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Only hides the loading dialog.
                case 777:
                    FragmentTabOneDriveBusiness_0.this.hideDataLoadingProgress();
                    break;
            }
        }
    };

    /**
     * Linear scan of the selection comparing ids without case. HelperHolderView calls it for every
     * bound row, so binding cost grows with the selection size. A null model returns false.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel) {
        boolean boolSelected = false;
        if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
            for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
                if (fileModel.getFileId().equalsIgnoreCase(item.getFileId())) {
                    boolSelected = true;
                    break;
                }
            }
        }
        return boolSelected;
    }

    /**
     * Adds without checking for duplicates; OnItemClickListener calls checkFileModelSelected
     * first. Before setDataAdapter has created an adapter, the call does nothing.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(fileModel);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Replaces the whole selection with every non-folder row of the given list. A null list leaves
     * the selection untouched but still refreshes the views and sends the analytics event.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> models) {
        if (mQuickAdapter != null) {
            if (models != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk item : models) {
                    if (!item.isDir()) {
                        m_ListFileModel_NetworkDisksSelected.add(item);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();

            //埋点分析
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Walks the selection from the end and removes only the first entry whose id matches, ignoring
     * case; an id that is absent changes nothing but still refreshes.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && fileModel != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (fileModel.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Recomputes the folder count from the displayed rows, then sets the select-all box, the "(n)"
     * counter and the bottom bar, and passes the box state and count to FragmentTab1.
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }
        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }
        intFolderCount = 0;
        for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisks) {
            if (item.isDir()) {
                intFolderCount++;
            }
        }
        // Select-all shows as checked when the selection is non-empty and at least as large as the
        // number of files shown. With 5 rows of which 2 are folders, 3 selected gives 5 - 2 = 3 <=
        // 3, checked; 2 selected stays unchecked.
        boolean boolSelected = m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0 && (m_ListFileModel_NetworkDisks.size() - intFolderCount) <= m_ListFileModel_NetworkDisksSelected.size();
        checkBoxSelectAll.setChecked(boolSelected);
        String strCount = String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size());
        textViewSelectCount.setText(strCount);
        showEditModeOperitionToolsBar();


        //刷新选中文件状态
        FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
        if (mFragmentTab1 != null) {
            mFragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    // 编辑模式下有选中文件且不含文件夹时显示底部操作栏
    private void showEditModeOperitionToolsBar() {
        // Even one folder among the selected items hides the bar. Any exception thrown while
        // toggling visibility, for example before initView has found the bar, is caught and
        // printed.
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
                        if (item.isDir()) {
                            viewOperationToolBarBottom.setVisibility(View.GONE);
                            return;
                        }
                    }
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    return;
                }
            }
            viewOperationToolBarBottom.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Number of folders in the displayed list, recounted in refreshFileModelSelected.
     * refreshFileModelSelected subtracts it because folders can never be selected.
     */
    private int intFolderCount = 1;

    /**
     * Both adapters render rows through HelperHolderView and differ only in the item layout. Each
     * is created over the displayed list as it stands at that moment; later changes reach it
     * through replaceAll.
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        if (isGridView) {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
    }

    /**
     * Binds one row from the model and the current edit mode. The whole body is wrapped so that a
     * failing row is printed and skipped rather than breaking the list.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
                // In edit mode the state icon is disabled, so tapping a row selects it instead of
                // opening the per-file sync or download dialogs.
                helper.getView(R.id.imageViewFileState).setEnabled(false);
                helper.getView(R.id.imageViewFileState).setClickable(false);
            } else {
                helper.setVisible(R.id.checkBoxFileSelect, false);
                helper.getView(R.id.imageViewFileState).setEnabled(true);
                helper.getView(R.id.imageViewFileState).setClickable(true);
            }
            if (item != null) {
                helper.setChecked(R.id.checkBoxFileSelect, checkFileModelSelected(item));
                helper.setText(R.id.textViewFileName, item.getFileName());
                helper.setText(R.id.textViewFileDate, item.getFileDateShow());
                helper.setText(R.id.textViewFileSize, item.getFileSizeShow());

                // Folder rows never get a visible checkbox. In edit mode it is made INVISIBLE,
                // which keeps its space so folder rows stay aligned with file rows.
                if (item.isDir()) {
                    if (boolEditMode) {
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

                // Stores the adapter position on the state icon so ListItemClickListener can parse
                // it back and find the model.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                // State values come from formatOneDriveBusinessData or checkDownloadLocalFile.
                // Folders carry -1 and fall into the default branch, which hides the icon.
                int intFileState = item.getFileState();
                boolean boolFileDownloaded = item.isDownload();
                int fileResId = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileResId);
                if (!isGridView) {
                    // The list view first clears the icon background and then gives DWG and 3D
                    // files a rounded one; the grid view clears it too and gives only 3D files one.
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance().isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }
                //已下载的dwg文件显示缩略图
                if (boolFileDownloaded && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())) {
                    if (!TextUtils.isEmpty(item.getFileIcon())) {
                        getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileResId, fileResId);
                    }
                }
                // Runs after the thumbnail step so that folder rows always end with the folder
                // icon.
                if (item.isDir()) {
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                switch (intFileState) {
                    case 0:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                    case 3:
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:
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

    /**
     * Builds and shows the long-press menu for the row at index. The listener reads the list by
     * that index when a menu item is clicked, and archive names (the ZIP check) get the separate
     * MENUS_TAB_NETDISK_ALL_RAR menu set.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {  // 如果是目录文件屏蔽长按事件
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> arg0, View arg1, int arg2, long arg3, int menuNameResId) {
                switch (menuNameResId) {
                    case R.string.note_local_share_all: // 分享文件
                        getHoldingActivity().showShareDialog(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.note_local_share_local:
                        shareFile(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.rename:
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete:
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move:
                        moveOneDriveBusinessFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.detail:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.sync:
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    // A file in state 0 has no local copy, so it goes through the download path,
                    // which opens it with the default app afterwards. Any other state opens its
                    // local path with the archive opener.
                    case R.string.file_unpack:
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * Menu set picked for the current long press; showDialogOperatioMenus_Share sets it on each
     * call.
     */
    private int[] intOperationMenus = null;

    /**
     * Shares the file's local path through the system share sheet; a null model does nothing.
     */
    private void shareFile(FileModel fileModel) {
        if (fileModel != null) {
            String strSubject = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils mShareUtils = new GCShareUtils(mContext);
            mShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strSubject);
        }
    }

    /**
     * Posts message 12 to FragmentTab1's handler when that fragment can be found by its tag. Any
     * exception here is caught and printed.
     */
    private void backToNetdiskMain() {
        try {
            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (mFragmentTab1 != null) {
                mFragmentTab1.handlerFragmentTab1.sendEmptyMessage(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a display path by prepending each folder name from the current folder down to the
     * root. With the stack ["B", "A", ""] it goes "B/", then "A/B/", then "<root name>/A/B/", so
     * it always ends with "/". Request 109 reloads the folder on RESULT_OK.
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModel) {
        String strPath = "";
        for (String keyPath:currentParentIds) {
            strPath = currentParentName.get(keyPath) + "/" + strPath;
        }
        Intent intent = new Intent(mContext, FileDetailOneDriveBusinessActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strPath);
        intent.putExtra("extra_file_netdisk_model", fileModel);
        startActivityForResult(intent, 109);
    }

    /**
     * A null item means "move every selected file". The models are copied into a new ArrayList,
     * which is Serializable, before they go into the bundle. Request 121 reloads the folder and
     * clears the selection on RESULT_OK.
     */
    private void moveOneDriveBusinessFiles(FileModel_NetworkDisk item) {
        try {
            List<FileModel_NetworkDisk> fileModels = new ArrayList<>();
            if (item == null) {
                for (FileModel_NetworkDisk fileParam : m_ListFileModel_NetworkDisksSelected) {
                    fileModels.add(fileParam);
                }
            } else {
                fileModels.add(item);
            }
            Intent intent = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) fileModels);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null model starts a batch delete over the current selection. After confirmation the index
     * is reset to 0 before the first request, and handler cases 160 and 406 then walk through the
     * rest.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel) {
        new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                deleteIndex = 0;
                deleteNetworkFilesTask(fileModel);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    /**
     * Fills a fresh queue, either the whole selection or one file, clears the stop flag and
     * processes the first item. Starting a new run drops whatever was left in the previous queue.
     */
    private void syncNetworkFiles(boolean isOpenFile, FileModel_NetworkDisk fileModel) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel == null) {
            for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(item);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel);
        }
        boolSyncTaskCancelStutas = false;
        syncFileTask(isOpenFile);
    }

    /**
     * Work queue of a sync run. syncFileTask removes its head before dispatching each item.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * While true, result messages stop pulling further items from the queue and reload or rebuild
     * the list instead. The loading dialog's cancel button sets it, as does the end of a run; it is
     * cleared at the start of a run.
     */
    private boolean boolSyncTaskCancelStutas = true;
    /**
     * Handles one queue item per call. Every branch except state 1 ends in an asynchronous request
     * whose handler message calls this method again; state 1 calls it again directly. For a queue
     * of a state-0, a state-1 and a state-2 file: the first downloads, its 130 message skips the
     * second and uploads the third, and the following 120 message finds the queue empty.
     */
    private void syncFileTask(boolean isOpenFile) {
        if (boolSyncTaskCancelStutas) {return;}
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk item = syncListFileModel_NetworkDisks.get(0);
            int intState = item.getFileState();
            // Looks up the cached local path for the item's id; the thumbnail built from that path
            // is cleared before any branch changes the file.
            String cacheOneDriveBusinessFilePathOne = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(item.getFileId());
            //根据同步状态移除对应的图标缓存
            getHoldingActivity().clearThumbnailPic(cacheOneDriveBusinessFilePathOne);
            syncListFileModel_NetworkDisks.remove(0);
            switch (intState) {
                case 0:
                    checkDownloadFiles(isOpenFile, item);
                    break;
                case 1:
                    syncFileTask(false);//已经下载不属于同步范畴，可以直接过滤掉
                    break;
                case 2:
                    updateOneDriveBusinessFiles(item);
                    break;
                case 3:
                    downloadOneDriveBusinessFiles(isOpenFile, item);
                    break;
                // The local file is renamed to "<name>_<conflict label><ext>" and moved into
                // FOLDERCONFLICT_PATH, and then the cloud version is downloaded.
                // chooseUniqueFilename picks a name that does not already exist in the conflict
                // folder.
                case 4://冲突文件处理
                    String fileConflictExt = GCFileUtils.getFileExtensionPoint(cacheOneDriveBusinessFilePathOne);
                    String fileConflictName = GCFileUtils.getFileNameNoExtension(cacheOneDriveBusinessFilePathOne) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    String fileConflictNameNew = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileConflictName, fileConflictExt);
                    //在原目录中改名，在移动到 FOLDERCONFLICT_PATH 文件夹
                    GCFileUtils.renameFile(cacheOneDriveBusinessFilePathOne, fileConflictNameNew);
                    String fileConflictParentPath = GCFileUtils.getFilePathOfParent(cacheOneDriveBusinessFilePathOne);
                    // renameFile works inside the file's current folder, so the path is rebuilt
                    // from the parent folder and the new name before the move.
                    cacheOneDriveBusinessFilePathOne = fileConflictParentPath + fileConflictNameNew;
                    GCFileUtils.moveFileTo(cacheOneDriveBusinessFilePathOne, FOLDERCONFLICT_PATH);
                    downloadOneDriveBusinessFiles(isOpenFile, item);
                    break;
                default:
                    break;
            }
        } else {
            hideDataLoadingProgress();
            boolSyncTaskCancelStutas = true;
            getOneDriveBusinessModel(currentParentIds.get(0));// 同步完成后，刷新列表
        }
    }



    /**
     * Position in the id list of the running delete batch. Only the delete dialog resets it to 0;
     * at -1 a call to deleteNetworkFilesTask goes straight to the finishing branch.
     */
    private int deleteIndex = -1;
    private void deleteNetworkFilesTask(FileModel_NetworkDisk item) {
        try {
            // The id list is rebuilt on every call. A single-file delete passes its item only on
            // the first call; the follow-up call from handler case 160 passes null, and outside
            // edit mode the selection is empty, so that call finishes the batch.
            List<String> strFileIds = new ArrayList<>();
            if (item == null) {
                for (FileModel_NetworkDisk fileSelect : m_ListFileModel_NetworkDisksSelected) {
                    strFileIds.add(fileSelect.getFileId());
                }
            } else {
                strFileIds.add(item.getFileId());
            }
            // One request is in flight at a time. Once the index passes the last id, the finishing
            // branch shows success, reloads and clears the selection, including when some deletes
            // reported 406.
            if (strFileIds.size() > 0 && strFileIds.size() > deleteIndex && deleteIndex >= 0) {
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(strFileIds.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                getOneDriveBusinessModel(currentParentIds.get(0));// 删除后，刷新列表
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The model is cached under its id before the request so that handler case 130 can find and
     * update it. The two branches differ only in the open-after-download flag passed to
     * getFileDownload.
     */
    private void downloadOneDriveBusinessFiles(boolean isOpenFile, FileModel_NetworkDisk item) {
        try {
            showDataLoadingProgress();
            if (isOpenFile) {
                //存入缓存
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(item.getFileId(), item);
                //下载完成自动打开
                NetdiskOneDriveBusinessUtils getModel = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                getModel.getFileDownload(item, true);
            } else {
                //存入缓存
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(item.getFileId(), item);
                NetdiskOneDriveBusinessUtils getModel = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                getModel.getFileDownload(item, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the local file over the cloud copy. With no network or no local file, nothing is
     * sent and 404 is posted, so a sync run goes on to its next item.
     */
    private void updateOneDriveBusinessFiles(FileModel_NetworkDisk item) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                handlerFragmentChild.sendEmptyMessage(404);
                return;
            }
            // The local path is the one set by formatOneDriveBusinessData or
            // checkDownloadLocalFile; an empty or stale path fails the exists check and posts 404.
            File file = new File(item.getFilePath());
            if (file.exists()) {
                showDataLoadingProgress();
                NetdiskOneDriveBusinessUtils getModel = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                getModel.getFileUpdate(item, file);
            } else {
                handlerFragmentChild.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地已有下载文件时复制到当前账号的下载目录后使用，
     * 如果文件不存在则远程下载
     */
    private void checkDownloadFiles(boolean isOpenFile, FileModel_NetworkDisk item) {
        try {
            //检测文件是否已经存在
            String fileLocalPath = GCFileUtils.checkDownloadFilesExists(item);
            if (GCFileUtils.isFileExist(fileLocalPath)) {
                String fileCloudName = item.getFileName();
                String fileCloudID = item.getFileId();
                String cacheDownloadPath = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID());
                String cacheFilePath = cacheDownloadPath + File.separator + fileCloudID + File.separator;

                GCFileUtils.createDir(cacheFilePath);
                GCFileUtils.copyFileTo(fileLocalPath, cacheFilePath);

                fileLocalPath = cacheFilePath + GCFileUtils.getFileName(fileLocalPath);
                fileLocalPath = GCFileUtils.renameFile(fileLocalPath, fileCloudName);

                //重新设定FileModel_NetworkDisk文件路径、MD5属性信息。
                item.setFilePath(fileLocalPath);
                item.setFileMD5_Old(GCFileUtils.getFileMD5(fileLocalPath));
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(item.getFileId(), item);
                // Posting 130 instead of calling the handler code here sends the reused copy down
                // the same path as a finished download, including the open flag and sync
                // continuation.
                Message mMessage = handlerFragmentChild.obtainMessage();
                mMessage.what = 130;
                mMessage.obj = item;
                if (isOpenFile) {
                    mMessage.arg1 = 100;//表示需要打开文件
                } else {
                    mMessage.arg1 = -100;//表示不需要打开文件
                }
                handlerFragmentChild.sendMessage(mMessage);
            } else {
                downloadOneDriveBusinessFiles(isOpenFile, item);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message mMessage = new Message();
            mMessage.what = 403;
            handlerFragmentChild.sendMessage(mMessage);
        }
    }

    //检查判断文件已经下载后的路径正确性
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> listFileModel) {
        // Returns a new list with every row in its original order. A file whose recorded path no
        // longer exists is pointed at the path from getFileDownloadLocalPath when a file is there:
        // that file is backed up, the cache entry is updated, and state, icon and downloaded flag
        // are recomputed.
        List<FileModel_NetworkDisk> listFileModelLocal = new ArrayList<>();
        for (int index = 0, length = listFileModel.size(); index < length; index++) {
            FileModel_NetworkDisk item = listFileModel.get(index);
            if (!item.isDir()) {//如果不是目录文件，返回对应路径
                //先判断原来的文件是否存在，不在判断复制的文件是否存在
                if (!GCFileUtils.isFileExist(item.getFilePath())) {
                    String fileLocalPath = NetdiskOneDriveBusinessUtils.getFileDownloadLocalPath(item);
                    if (GCFileUtils.isFileExist(fileLocalPath)) {
                        GCFileUtils.backupDownloadFiles(fileLocalPath);
                        String fileCloudID = item.getFileId();
                        FileModel_NetworkDisk fileModelCloudLocal = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileCloudID);
                        if (fileModelCloudLocal != null) {
                            fileModelCloudLocal.setFileSize_local(GCFileUtils.getFileSize(fileLocalPath, false));
                            fileModelCloudLocal.setFilePath(fileLocalPath);
                            fileModelCloudLocal.setFileMD5_Old(GCFileUtils.getFileMD5(fileLocalPath));
                            NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileCloudID, fileModelCloudLocal);
                        } else {
                            item.setFileSize_local(GCFileUtils.getFileSize(fileLocalPath, false));
                            item.setFilePath(fileLocalPath);
                            item.setFileMD5_Old(GCFileUtils.getFileMD5(fileLocalPath));
                            NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileCloudID, item);
                        }

                        // The state is computed after the cache update above, so it compares
                        // against the file just found rather than the stale entry.
                        int intFileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(fileCloudID, item.getFileSize());
                        String fileIcon = "";
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileType())) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileLocalPath);
                        }
                        item.setFileIcon(fileIcon);
                        item.setFilePath(fileLocalPath);
                        item.setFileState(intFileState);
                        item.setDownload(true);
                        listFileModelLocal.add(item);
                    } else {
                        listFileModelLocal.add(item);
                    }
                } else {
                    listFileModelLocal.add(item);
                }
            } else {
                listFileModelLocal.add(item);
            }
        }
        return listFileModelLocal;
    }

    /**
     * Converts the raw listing into display rows. Non-folder names that isSupportFileType_All
     * rejects are dropped, folders get state -1, and files get their state from the cache; any
     * state above 0 counts as downloaded. For [folder X, a.dwg in state 1, b with an unsupported
     * type] the result is [X with -1, a.dwg with 1 and downloaded], and the folder count is 1.
     */
    private void formatOneDriveBusinessData() {
        try {
            intFolderCount = 0;//用于判断checkBox全选状态
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListOneDriveBusinessFileInfos == null) {
                m_ListOneDriveBusinessFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> models = new ArrayList<>();
            for (OneDriveFileModel item : m_ListOneDriveBusinessFileInfos) {
                String fileCloudID = item.getId();
                String fileCloudName = item.getName();
                if (!item.isDir() && !ApplicationStone.getInstance().isSupportFileType_All(fileCloudName)) { // 只添加支持的文件类型
                    continue;
                }
                String fileCloudPathLocal = "";
                boolean boolFileDownloaded = false;//文件是否存在本地
                String fileCloudIcon = "";
                String parentId = "";
                if(item.getParentReference()!=null)
                    parentId =item.getParentReference().getId();
                // A missing modification date throws here; the outer catch then abandons the whole
                // rebuild and leaves the displayed rows unchanged.
                long fileCloudDate = item.getLastModifiedDateTime().getTime();
                String fileCloudDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileCloudDate);
                long fileCloudSize = item.getSize();
                String fileCloudSizeShow = GCFileUtils.formatFileSize(fileCloudSize);
                int intFileState = -1;
                if (!item.isDir()) {
                    intFileState = 0;
                    intFileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(fileCloudID, fileCloudSize);
                    fileCloudPathLocal = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(fileCloudID);
                    if (intFileState > 0) {
                        boolFileDownloaded = true;
                    }

                    // 只有已下载的dwg文件使用缩略图
                    if (!item.isDir()) {
                        if (boolFileDownloaded) {
                            // Only files already on the device get a DWG thumbnail, generated from
                            // their cached local path.
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(GCFileUtils.getFileExtensionNoPoint(fileCloudName))) {
                                fileCloudIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(fileCloudPathLocal);
                            }
                        }
                    }
                } else {
                    intFolderCount++;
                }
                FileModel_NetworkDisk mFileModel = new FileModel_NetworkDisk();
                mFileModel.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
                mFileModel.setParentId(parentId);
                mFileModel.setFileId(fileCloudID);
                mFileModel.setFileName(fileCloudName);
                mFileModel.setFileIcon(fileCloudIcon);
                mFileModel.setFilePath(fileCloudPathLocal);
                mFileModel.setFileDate(fileCloudDate);
                mFileModel.setFileDateShow(fileCloudDateShow);
                mFileModel.setFileSize(fileCloudSize);
                mFileModel.setFileSizeShow(fileCloudSizeShow);
                mFileModel.setFileState(intFileState);
                mFileModel.setFileType(GCFileUtils.getFileExtensionNoPoint(fileCloudName));
                mFileModel.setDir(item.isDir());
                mFileModel.setDownload(boolFileDownloaded);
                models.add(mFileModel);
            }

            // 生成DWG文件的缩略图
            getHoldingActivity().loadNetdiskThumbnailPic(models);

            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(models);
            // The unfiltered list and the displayed list start out as the same object;
            // filterFileModelsShow replaces the displayed one only for a type filter.
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;
            //数据完成后，过滤和排序
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a folder name and creates the folder inside the current folder. Empty names and
     * names of existing folders, compared case-insensitively, are refused with a toast.
     */
    private void showDialogFolderAdd() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit mDialog = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }
                            //判断文件夹名冲突
                            boolean booFileRename = false;
                            // Checks the unfiltered list because any type filter removes folders
                            // from the displayed list, so checking that list would miss existing
                            // folders.
                            for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksFilterAll) {
                                if (item.isDir() && item.getFileName().equalsIgnoreCase(strFileName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    booFileRename = true;
                                    break;
                                }
                            }
                            if (booFileRename) {
                                return;
                            }
                            showDataLoadingProgress();
                            NetdiskOneDriveBusinessUtils netdiskUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                            netdiskUtils.getCreteFolder(currentParentIds.get(0), strFileName);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            mDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog edits only the base name, and the stored extension is appended back. "plan.dwg"
     * is shown as "plan"; entering "site" sends "site.dwg" with the file's id.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk item) {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            final CustomDialogEdit mDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }

                            strFileName = strFileName + "." + item.getFileType();
                            NetdiskOneDriveBusinessUtils netdiskUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                            netdiskUtils.getFileRename(item.getFileId(), strFileName);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();

            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(item.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mDialog.showDialog(builder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From a row tap without network the local copy is opened instead; from the state icon without
     * network nothing more happens. With network, a confirmation starts a sync of this one file,
     * and the row-tap flag becomes the open-after-download flag.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk item, String message) {
        if(boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, item.getFileId());
            return;
        }
        if(!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }
        new MikyouCommonDialog(mContext,
                mContext.getString(R.string.networkdisk_sync), message,
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel),
                false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                syncNetworkFiles(boolOnItemClick, item);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }

    /**
     * A row tap opens the cached local path with the default app, while a state-icon tap only
     * shows a hint toast.
     */
    private void showDialogState2(boolean boolOnItemClick, String strFileId) {
        try {
            if (boolOnItemClick) {//使用默认程序打开本地文件
                String strLocalPath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(strFileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", strLocalPath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 网盘单个下载dialog
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk item) {
        try {
            if(!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, item);
            } else {
                new MikyouCommonDialog(mContext,
                        mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel),
                        false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                        checkDownloadFiles(boolOnItemClick, item);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                    }
                }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The anchor view's id tells a filter choice from a sort choice. Every sort choice flips the
     * direction, so picking "time" twice in a row goes from descending to ascending and back. The
     * arrow icon is then redrawn to match.
     */
    private void showPopupWindowFilterAndSort(View parent, final List<String> strListFilterFileTypes, String strShowSelect) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, parent, strListFilterFileTypes, strShowSelect, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View parent, String itemValue) {
                if (parent.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = itemValue;
                    textViewFileFilter.setText(itemValue);
                    filterFileModelsShow(itemValue);
                    sortFileModelsShow();
                } else if (parent.getId() == R.id.textViewFileSort) {
                    strSelectSort = itemValue;
                    textViewFileSort.setText(itemValue);
                    if (itemValue.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (itemValue.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (itemValue.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (itemValue.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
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
     * An empty label or the "all" label shows everything; any other label keeps only files whose
     * extension equals it, ignoring case. Filtering "dwg" keeps "a.DWG" and drops every folder.
     */
    private void filterFileModelsShow(String strFilterType) {
        try {
            if (TextUtils.isEmpty(strFilterType) || strFilterType.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> fileModelFilter = new ArrayList<>();
                for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!item.isDir() && item.getFileType().equalsIgnoreCase(strFilterType)) {
                        fileModelFilter.add(item);
                    }
                }
                m_ListFileModel_NetworkDisks = fileModelFilter;
            }
            if (m_ListFileModel_NetworkDisks == null) {
                m_ListFileModel_NetworkDisks = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModel_NetworkDisks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the displayed list in place by strSortValue and direction, then pushes it to the
     * adapter. With the "all" filter this also reorders the unfiltered list, since both are the
     * same object.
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
     * Rebuilds the breadcrumb by reading the stack from the current folder to the root and
     * inserting each name at the front, then adding the "choose" label first. The stack ["B", "A",
     * ""] yields [choose, root name, A, B].
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String keyPath:currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(keyPath));
            }
            listFilePathShow.add(0, mContext.getString(R.string.networkdisk_choose));

            if(listFilePathShow !=null && listFilePathShow.size()>0){
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last entry so the current folder stays visible in the horizontal
                // path.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);// 自动显示到最后一个位置
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One dialog is built lazily and reused. Its cancel button hides it, sets boolCancelLoading and
     * stops a running sync; the request already sent still completes, and its message is still
     * handled.
     */
    private void showDataLoadingProgress() {
        try {
            // Cleared each time the dialog is shown, so boolCancelLoading only reports a cancel
            // made during the current wait.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

    /**
     * Dismisses the dialog if it exists and stops the refresh spinner of the layout for the
     * current mode only; formatOneDriveBusinessData stops both spinners.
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
     * Row taps. Positions outside the displayed list are ignored. In edit mode a file row toggles
     * its selection; otherwise a folder is pushed on the stack and loaded, and a file goes by
     * state: 0 downloads and opens, 1 and 2 open the local copy, 3 and 4 ask before syncing.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= position) {
                    return;
                }
                if (boolEditMode) {
                    if (!m_ListFileModel_NetworkDisks.get(position).isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                        }
                    }
                } else {
                    boolean boolFileDownloaded = m_ListFileModel_NetworkDisks.get(position).isDownload();
                    boolean fileCloudDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                    int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    String fileCloudID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                    String fileCloudName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                    if (fileCloudDir) {
                        // 文件夹判断
                        if(!currentParentIds.get(0).equalsIgnoreCase(fileCloudID)){
                            currentParentIds.add(0, fileCloudID);
                            currentParentName.put(fileCloudID,fileCloudName);
                        }
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    } else {
                        switch (intFileState) {
                            case 0:
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(position));
                                break;
                            case 1:
                                showDialogState2(true, fileCloudID);
                                break;
                            case 2:
                                showDialogState2(true, fileCloudID);
                                break;
                            case 3:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            case 4:
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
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
     * Opens the long-press menu only outside edit mode, for a valid position and with network. It
     * returns true in every case, so a long press never also fires a row tap.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long arg3) {
            if (!boolEditMode && m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && position < m_ListFileModel_NetworkDisks.size()) {
                boolean boolNetworkAvailable = getHoldingActivity().checkNetworkAvailable(true);
                if(boolNetworkAvailable) {// 在非编辑模式下，才可以显示长按菜单；
                    showDialogOperatioMenus_Share(position);
                }
            }
            return true;
        }
    };

    /**
     * Taps on a row's state icon; the position comes back from the view tag. State 2 differs from
     * a row tap: here it asks to sync, while a row tap opens the local copy.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                int position = Integer.parseInt(v.getTag().toString());
                int intFileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                String fileCloudID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                switch (intFileState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(position));
                        break;
                    case 1:
                        showDialogState2(false, fileCloudID);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(position), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
                // Only states above 1, the sync and conflict icons, send this analytics event.
                if (intFileState > 1) {
                    // 友盟埋点 CALL_CLOUD_FILES_RED
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };

    /**
     * The bottom bar's buttons act on the whole selection by passing null, and do nothing without
     * network.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean boolNetworkAvailable = getHoldingActivity().checkNetworkAvailable(true);
            if(!boolNetworkAvailable) {
                return;
            }
            if (v.getId() == R.id.buttonOperationSync) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveOneDriveBusinessFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    /**
     * Resets navigation to the root, whose id is "" and whose name is the drive label, and derives
     * the per-user folders from the signed-in user id. A logged-in user sees the cached root
     * listing when one exists; otherwise it is requested. Without a login the login screen opens.
     */
    private void loadOneDriveBusinessInfo() {
        strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);

        if (currentParentIds == null) {
            currentParentIds = new ArrayList<>();
        }
        currentParentIds.clear();
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_onedrivebusiness));
        loadFilePathData();
        boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
        if (boolLoggedIn) {// 用户已登录
            // 先读取缓存，没有缓存时请求网络
            m_ListOneDriveBusinessFileInfos = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(currentParentIds.get(0));
            if (m_ListOneDriveBusinessFileInfos != null && m_ListOneDriveBusinessFileInfos.size() > 0) {
                formatOneDriveBusinessData();
            } else {
                getOneDriveBusinessModel(currentParentIds.get(0));
            }
        } else {// 未登录时进入登录
            loginOneDriveBusiness();
        }
    }

    /**
     * Refreshes the breadcrumb first, then requests the folder with the result arriving as message
     * 110. Offline it formats the cached listing of that folder id instead, and without a login it
     * opens the login screen.
     */
    private void getOneDriveBusinessModel(String strFolderId) {
        loadFilePathData();
        try {
            if (boolLoggedIn) {
                boolean boolNetworkAvailable = getHoldingActivity().checkNetworkAvailable(true);
                if(boolNetworkAvailable) {
                    if (mIsShowLoadingDialog) {
                        showDataLoadingProgress();
                    }
                    NetdiskOneDriveBusinessUtils getModel = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                    getModel.getFileList(strFolderId);
                    mIsShowLoadingDialog = true;
                } else {
                    m_ListOneDriveBusinessFileInfos = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(strFolderId);
                    formatOneDriveBusinessData();
                }
            } else {
                loginOneDriveBusiness();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The login result is not handled in onActivityResult; the list reloads when the login-success
     * event reaches onReceiveEvent.
     */
    private void loginOneDriveBusiness() {
        hideDataLoadingProgress();
        boolean boolNetworkAvailable = getHoldingActivity().checkNetworkAvailable(true);
        if(!boolNetworkAvailable) {return;}

        Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 140);
    }

    /**
     * Builds the horizontal breadcrumb. Position 0 returns to the drive picker, position 1 always
     * shows the drive label, and later positions show folder names with the last one colored as
     * current.
     */
    private void initFilePathView(View rootView) {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearlayoutManager = new LinearLayoutManager(mContext);
            linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearlayoutManager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_onedrivebusiness));
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_blue);
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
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
                public void onItemClick(View view, int position) {
                    if (position == 0) {// 返回网盘起始目录
                        backToNetdiskMain();
                    } else {
                        // Pops stack entries until the tapped folder is on top. With the
                        // breadcrumb [choose, root, A, B] the stack holds 3 ids; tapping root
                        // (position 1) pops 3 - 1 = 2 entries, tapping A pops 1, and tapping B
                        // pops none and just reloads.
                        int intMax = currentParentIds.size() - position;
                        for (int i=intMax;i>0;i--){
                            currentParentIds.remove(0);
                        }
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;// 拦截长按事件
                }
            });
            // Sets the shared onChildViewTouchScoll flag on ACTION_DOWN and clears it on
            // ACTION_UP. Returning false leaves the touch to the RecyclerView, so horizontal
            // scrolling still works.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);

            rootView.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
            // The back arrow pops one folder, and at the root only shows a tip toast.
            rootView.findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentParentIds.size()>1){
                        currentParentIds.remove(0);
                        getOneDriveBusinessModel(currentParentIds.get(0));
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
     * Labels shown by the breadcrumb, rebuilt by loadFilePathData from the stack.
     */
    private List<String> listFilePathShow = new ArrayList<>();

    /**
     * Label of the active filter, kept so formatOneDriveBusinessData can reapply it after each
     * reload.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Sort key handed to GCFileUtils.sortFileModel_NetworkDiskList; the sort popup sets it to
     * "fileDate", "fileName", "fileSize" or "fileType".
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;
    /**
     * Finds and wires the toolbars, filter and sort controls, both list views and both refresh
     * layouts. The sort label starts as "time" with a descending arrow, matching the default key
     * and direction.
     */
    private void initView(View rootView) {
        try {
            viewOperationToolBarTop = rootView.findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = rootView.findViewById(R.id.viewOperationToolBarBottom);
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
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

            imageViewFolderAdd = (ImageView) rootView.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) rootView.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) rootView.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strPath = "";
                    for (String keyPath:currentParentIds) {
                        strPath = currentParentName.get(keyPath) + "/" + strPath;
                    }
                    // 友盟埋点 CALL_CLOUD_FILES_SEARCH
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    Intent intent = new Intent(mContext, FileSearchOneDriveBusinessActivity.class);
                    intent.putExtra("File_search_root",currentParentIds.get(0));
                    intent.putExtra("file_search_show_path", strPath);
                    startActivityForResult(intent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isGridView = !isGridView;
                    if (isGridView) {
                        // 友盟埋点 OPEN_THUMBNAIL
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            //过滤、排序控件初始化；
            textViewFileFilter = (TextView) rootView.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            textViewFileSort = (TextView) rootView.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupWindowFilterAndSort(view, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            appDataShow_ListView = (ListView) rootView.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) rootView.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled. The scroll listeners below enable it only when the
            // first row is at the top and edit mode is off, and showEditMode switches it as well.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getOneDriveBusinessModel(currentParentIds.get(0));
                }
            });

            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getOneDriveBusinessModel(currentParentIds.get(0));
                }
            });

            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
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
     * Creates a new adapter over the current displayed rows and shows only the matching refresh
     * layout. The mode icon shows the mode a tap would switch to.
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

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
        // mContext is set before anything else because nearly every method here reads it.
        mContext = getHoldingActivity();
        initView(rootView);
        initFilePathView(rootView);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void initDataFragment(View rootView) {
        // The adapter must exist before showEditMode and loading, since both call into
        // mQuickAdapter.
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadOneDriveBusinessInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");// 友盟埋点 CALL_CLOUD_FILES

    }

    /**
     * Stores the mode in shared preferences and switches long-press, pull-to-refresh, the filter
     * bar and the breadcrumb. Leaving edit mode unchecks select-all and clears the selection. The
     * main footer is shown only outside edit mode, and FragmentTab1 is told to update its own edit
     * mode.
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

                // 设置全选按钮未选中
                checkBoxSelectAll.setChecked(false);
                // 全选取消后，重置选中数组
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            mQuickAdapter.notifyDataSetChanged();

            //绑定两个Fragment处理相互通信问题
            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (mFragmentTab1 != null) {
                mFragmentTab1.showEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable(ARG_PARAM1);
            int mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static FragmentTabOneDriveBusiness_0 newInstance(String param1, int param2) {
        FragmentTabOneDriveBusiness_0 fragment = new FragmentTabOneDriveBusiness_0();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 2236962 reapplies the screen adaptation to the grid, 6710886 rereads the login state and
     * reloads when logged in, and 1118481 with a true payload rebuilds the rows from the in-memory
     * raw listing without a network request.
     */
    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        switch (eventData.getCode()) {
            case 2236962:
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 6710886:// 登录成功通知
                boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
                if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
                    getOneDriveBusinessModel(currentParentIds.get(0));
                }
                break;
            case 1118481:
                if((boolean)eventData.getData()){
                    formatOneDriveBusinessData();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each hide increments the counter. After the tab has been hidden at least twice and while
        // logged in, showing it again reapplies edit mode and rebuilds the rows from the in-memory
        // listing.
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatOneDriveBusinessData();
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d("FragmentTabOneDriveBusiness_0", "intOnResumeCount=" + intOnResumeCount);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search always reloads the folder, whatever the result code; the cases below run only
        // on RESULT_OK.
        if (requestCode == 122) {// 搜索更新列表
            getOneDriveBusinessModel(currentParentIds.get(0));
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 121:
                getOneDriveBusinessModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            case 109:
                getOneDriveBusinessModel(currentParentIds.get(0));
                break;
        }
    }
}
