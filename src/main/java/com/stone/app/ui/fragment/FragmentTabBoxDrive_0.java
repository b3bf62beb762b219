/*
 * Shows one folder of a network disk account as a list or grid, and drives browsing, download,
 * upload sync, conflict handling, rename, move, delete, search and folder creation from it.
 * Listings come from NetdiskBoxDriveUtils, either fetched with handlerFragmentChild as the reply
 * target or read from its local cache. formatBoxDriveData turns them into FileModel_NetworkDisk
 * rows whose state code picks the row icon and tap action: 0 downloads, 1 is local, 2 uploads, 3
 * downloads again, 4 takes the conflict path and -1 marks a folder. Navigation keeps a stack of
 * folder ids in currentParentIds, current folder first, which also feeds the path bar. Multi-file
 * work runs as chains: syncFileTask takes one queued file per step and deleteNetworkFilesTask
 * advances deleteIndex, each next step started from the handler's reply branches until the queue
 * or index runs out.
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
import com.stone.app.model.BoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.FileDetailBoxDriveActivity;
import com.stone.app.ui.activity.FileSearchBoxDriveActivity;
import com.stone.app.ui.activity.FileUploadBoxDriveActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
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
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 网盘 BoxDrive
 */
public class FragmentTabBoxDrive_0 extends BaseFragment {

    /**
     * Chooses which of the two views and item layouts is live. setDataAdapter, getQuickAdapter,
     * HelperHolderView and hideDataLoadingProgress all branch on it, so it has to change together
     * with a setDataAdapter call, as the show-mode button does, or the adapter and visible
     * container drift apart.
     */
    private boolean isGridView = false;
    private GridView appDataShow_GridView;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    /**
     * Raw listing of the folder at the head of currentParentIds, as fetched or read from cache.
     * formatBoxDriveData rebuilds every row model from it, so rows can be redrawn with fresh local
     * states without a new fetch.
     */
    private List<BoxDriveFileModel> m_ListBoxDriveFileInfos = new ArrayList<>();
    /**
     * Rows backing mQuickAdapter after filter and sort. When the filter is empty or the all label,
     * this is the very same list object as m_ListFileModel_NetworkDisksFilterAll, so the in-place
     * sort reorders both.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Queue for the sync chain, built as a copy by syncNetworkFiles and consumed from index 0 by
     * syncFileTask, one file per step.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * Current edit-mode selection. Membership is tested by file id rather than identity, because
     * formatBoxDriveData creates fresh model objects on every pass and the old selected objects
     * would otherwise never match. Callers keep folders out of it.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Full formatted listing before the type filter. filterFileModelsShow always starts from it,
     * and showDialogFolderAdd checks folder names against it, because a type filter drops every
     * folder from the shown list.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private boolean boolEditMode = false;
    private boolean boolLoggedIn;

    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileShowMode;

    private TextView textViewFileFilter;
    private TextView textViewFileSort;

    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;

    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Folder stack with the current folder at index 0 and the root, added by loadBoxDriveInfo,
     * last. Example: opening B from the root and then C inside it gives [C, B, root]. Every fetch,
     * cache write and search uses index 0, and loadFilePathData reverses the stack into the path
     * bar.
     */
    private List<String> currentParentIds = new ArrayList<>();
    /**
     * Folder id to display name, filled when a folder is opened and for the root in
     * loadBoxDriveInfo. Entries are never removed, so names of folders popped off the stack stay
     * and are simply overwritten when the folder is opened again.
     */
    private final Map<String, String> currentParentName = new HashMap<String, String>();
    private String strNetworkDiskName;
    /**
     * Per-user download and conflict roots, derived in loadBoxDriveInfo from the signed-in user
     * id. syncFileTask moves a conflicting local copy into the conflict root before downloading
     * the server copy.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    /**
     * One-shot switch: getBoxDriveModel skips the loading dialog while it is false and then sets
     * it back to true. The download-success branch clears it before resuming a sync chain, so the
     * next fetch runs without a dialog.
     */
    private boolean mIsShowLoadingDialog = true;
    /**
     * Counts how often setUserVisibleHint reported the fragment hidden; a later show rebuilds the
     * rows only once this exceeds 1.
     */
    private int intOnResumeCount = 0;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private Context mContext;
    private boolean boolCancelLoading = false;
    /**
     * Reply target handed to every NetdiskBoxDriveUtils instance created here, and also posted to
     * directly by checkDownloadFiles and updateBoxDriveFiles. Built with the no-argument
     * constructor while the fragment is constructed, it runs handleMessage on that thread's
     * looper, which is why the branches may touch views. Most branches first hide the loading
     * dialog; the sync and delete branches then start the next step of their chain.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Edit-mode toggle sent from outside this fragment; showEditMode then swaps
                // listeners, bars and the selection to match.
                case 1:// 切换编辑模式
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                case 2:
                    // msg.obj carries a Boolean: true selects every file of the shown list, false
                    // clears the selection; the bottom toolbar is updated after either.
                    if ((boolean) msg.obj) {// 全选
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {// 全部取消选择
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                    break;
                // Listing reply: a null obj becomes an empty list. The result is cached under the
                // head of currentParentIds, the id every getBoxDriveModel caller passes, and then
                // reformatted into rows.
                case 110:// 异步获取数据
                    hideDataLoadingProgress();
                    try {
                        m_ListBoxDriveFileInfos = new ArrayList<>();

                        if (msg.obj != null) {
                            m_ListBoxDriveFileInfos = (List<BoxDriveFileModel>) msg.obj;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 更新数据缓存
                    NetdiskBoxDriveUtils.setCacheBoxDriveDataToLocal(currentParentIds.get(0), m_ListBoxDriveFileInfos);
                    formatBoxDriveData();
                    break;
                case 777:
                    hideDataLoadingProgress();
                    break;
                // Download reply, also posted by checkDownloadFiles when an existing local copy
                // was reused. The file is backed up, its cached model gets the new path, local
                // size and MD5, and its thumbnail is dropped so the icon is rebuilt from the new
                // file.
                case 130:// 下载成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;

                            if (model != null) {
                                String filePath = model.getFilePath();
                                GCFileUtils.backupDownloadFiles(filePath);
                                String fileId = model.getFileId();
                                FileModel_NetworkDisk model_Cache = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);

                                if (model_Cache != null) {
                                    model_Cache.setFilePath(filePath);
                                    model_Cache.setFileSize_local(GCFileUtils.getFileSize(filePath, true));
                                    model_Cache.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    // 更新文件对象模型数据缓存
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, model_Cache);
                                }

                                // 清除缓存
                                getHoldingActivity().clearThumbnailPic(filePath);

                                // While a sync chain runs, the dialog is suppressed for the next
                                // fetch and the next queued file starts; arg1 100 also opens the
                                // file. Outside a chain the rows are rebuilt from the current
                                // listing, and then the file either opens or a toast confirms the
                                // download.
                                if (!boolSyncTaskCancelStutas) {
                                    mIsShowLoadingDialog = false;
                                    syncFileTask(false);

                                    if (msg.arg1 == 100) {// 直接打开文件
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    }
                                } else {
                                    formatBoxDriveData();

                                    if (msg.arg1 == 100) {// 直接打开文件
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    } else {
                                        // 下载成功提示
                                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Update reply: obj is a BoxDriveFileModel whose id keys the cache entry and whose
                // local path refreshes both size fields, the path and the MD5 stored there. A
                // running chain continues with its next file; otherwise the current folder is
                // fetched again.
                case 120:// 更新成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            BoxDriveFileModel mBoxDriveFileModel = (BoxDriveFileModel) msg.obj;
                            if (mBoxDriveFileModel != null) {
                                // 提示文件更新成功
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String filePath = mBoxDriveFileModel.getFilePathLocal();
                                String filePathLocal = mBoxDriveFileModel.getId();
                                FileModel_NetworkDisk model_Cache = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(filePathLocal);
                                if (model_Cache != null) {
                                    model_Cache.setFileSize(GCFileUtils.getFileSize(filePath, false));
                                    model_Cache.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    model_Cache.setFilePath(filePath);
                                    model_Cache.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));

                                    // 更新文件对象模型数据缓存
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(filePathLocal, model_Cache);
                                }

                                // 清除缓存
                                getHoldingActivity().clearThumbnailPic(filePath);

                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                } else {
                                    getBoxDriveModel(currentParentIds.get(0));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Generic failure: it is logged and toasted only when obj is present, and no chain
                // step or refetch follows.
                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Upload failure toasts and, if a chain is running, moves on to the next queued
                // file, so one failed file does not stall a multi-file sync.
                case 402:// 上传失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Download failure behaves like the upload failure: toast, then the next queued
                // file when a chain is running. The branch does nothing beyond hiding the dialog
                // when obj is null.
                case 403:// 下载失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("BoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));

                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Posted by updateBoxDriveFiles when offline or when the local file is missing. It
                // carries no obj, so the toast is unconditional and a running chain resumes with
                // its next file.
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
                // Both codes toast success and refetch the current folder so the change shows up
                // in the list.
                case 170:
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Both codes only toast an error; the listing stays as it is.
                case 407:
                case 408:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // One delete succeeded: advance deleteIndex and issue the next delete. The null
                // argument makes deleteNetworkFilesTask rebuild its id list from the current
                // selection.
                case 160:// 删除成功，继续删除下一个
                    try {
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Upload reply: refreshes the cached model from the local file in the same way as
                // the update branch. The chain step runs outside the try, so an exception while
                // updating the cache still lets the chain continue or the folder refresh.
                case 140:// 上传成功
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;

                            if (model != null) {
                                String filePath = model.getFilePath();// 本地路径
                                String fileId = model.getFileId();// 网络ID地址
                                FileModel_NetworkDisk model_Cache = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
                                if (model_Cache != null) {
                                    model_Cache.setFileSize(GCFileUtils.getFileSize(filePath, false));
                                    model_Cache.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                                    model_Cache.setFilePath(filePath);
                                    model_Cache.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));

                                    // 更新文件对象模型数据缓存
                                    NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, model_Cache);
                                }

                                // 清除缓存
                                getHoldingActivity().clearThumbnailPic(filePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getBoxDriveModel(currentParentIds.get(0));
                    }
                    break;
                // One delete failed: toast, then advance exactly as on success, so the remaining
                // files are still attempted.
                case 406:// 删除失败，继续删除下一个
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        deleteIndex++;
                        deleteNetworkFilesTask(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Row tap shared by the list and the grid. Taps on a position at or past the end of the shown
     * list are ignored, which covers a tap arriving after the list shrank.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> mAdapterView, View mView, int index, long id) {
            try {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() ||
                        m_ListFileModel_NetworkDisks.size() <= index) {
                    return;
                }

                // In edit mode a tap toggles selection of a file; folder taps do nothing, keeping
                // folders out of the selection.
                if (boolEditMode) {
                    if (!m_ListFileModel_NetworkDisks.get(index).isDir()) {
                        if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(index))) {
                            removeFileModelSelected(m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            addFileModelSelected(m_ListFileModel_NetworkDisks.get(index));
                        }
                    }
                } else {
                    int fileState = m_ListFileModel_NetworkDisks.get(index).getFileState();
                    boolean boolIsFolder = m_ListFileModel_NetworkDisks.get(index).isDir();
                    String fileId = m_ListFileModel_NetworkDisks.get(index).getFileId();
                    String fileName = m_ListFileModel_NetworkDisks.get(index).getFileName();

                    // Opening a folder pushes its id to the head of the stack unless it already is
                    // the head, so the stack never holds the same folder twice in a row, then
                    // fetches it.
                    if (boolIsFolder) {
                        if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                            currentParentIds.add(0, fileId);
                            currentParentName.put(fileId, fileName);
                        }
                        getBoxDriveModel(currentParentIds.get(0));
                    } else {
                        // Files act by state. On a row tap, states 1 and 2 both open the local
                        // copy, while states 3 and 4 ask to sync with the matching message; the
                        // state icon treats state 2 differently.
                        switch (fileState) {
                            case 0:// 未下载：下载文件
                                showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                                break;
                            case 1:// 已下载：打开本地文件
                            case 2:
                                showDialogState2(true, fileId);
                                break;
                            case 3:// 待下载同步
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(index),
                                        mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                                break;
                            case 4:// 冲突
                                showDialogState3(true, m_ListFileModel_NetworkDisks.get(index),
                                        mContext.getResources().getString(R.string.networkdisk_operation_sync3));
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
     * Long press opens the per-file menu, only outside edit mode and only when online. It always
     * returns true, consuming the event so the normal item click is not delivered as well.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int index, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() ||
                        index >= m_ListFileModel_NetworkDisks.size()) {
                    return true;
                }

                if (!getHoldingActivity().checkNetworkAvailable(true)) {
                    return true;
                }
                showDialogOperatioMenus_Share(index);
            }
            return true;
        }
    };

    /**
     * formatBoxDriveData counts this anew over the full, unfiltered listing.
     * refreshFileModelSelected counts the folders of the shown list itself.
     */
    private int intFolderCount = 1;// 总文件夹数量
    /**
     * Tap on a row's state icon. The row position comes from the tag HelperHolderView sets from
     * helper.getPosition(), read back through toString and parseInt. Unlike a row tap, state 0
     * asks before downloading, state 1 only shows a hint and state 2 asks to upload.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                int index = Integer.parseInt(v.getTag().toString());
                int fileState = m_ListFileModel_NetworkDisks.get(index).getFileState();
                String fileId = m_ListFileModel_NetworkDisks.get(index).getFileId();

                switch (fileState) {
                    case 0:// 未下载：确认后下载
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case 1:// 已下载：提示信息
                        showDialogState2(false, fileId);
                        break;
                    case 2:// 待上传同步
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:// 待下载同步
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:// 冲突
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(index),
                                mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }

                // States 2 to 4 are the pending-sync and conflict states, and those taps also pass
                // an event tag to JNIMethodCall.
                if (fileState > 1) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_RED");
                }
            }
        }
    };

    /**
     * Binds one row for both layouts. Rows are recycled, so every property touched here, including
     * visibility, enabled state, icon and background, is set on every pass and nothing carries
     * over from the item the row showed before.
     */
    private void HelperHolderView(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
        try {
            // In edit mode the state icon is disabled and not clickable, so it cannot start a
            // download or sync while rows are being selected.
            if (boolEditMode) {
                helper.setVisible(R.id.checkBoxFileSelect, true);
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

                // Folders get INVISIBLE in edit mode, which keeps the checkbox slot's space so
                // folder rows line up with file rows. Size and state icon are hidden for folders.
                if (item.isDir()) {// 文件夹 不显示checkBox 不显示文件大小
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

                // Position tag read by ListItemClickListener to find the row's model.
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                boolean boolDir = item.isDir();
                int fileState = item.getFileState();
                boolean boolFileDownload = item.isDownload();
                int fileIcon = GCFileUtils.getFileIcon(boolDir,item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, fileIcon);

                if (!isGridView) {
                    // List rows reset the icon background to transparent first, since a recycled
                    // row may still carry the DWG or 3D background of another file. Grid rows are
                    // reset the same way and only ever set the 3D background.
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance()
                            .isSupportFileType_Dwg(item.getFileName()) && !item.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black);
                    } else if (ApplicationStone.getInstance()
                            .isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d);
                    }
                } else {
                    helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    if (ApplicationStone.getInstance()
                            .isSupportFileType_3D(item.getFileName()) && !item.isDir()) {
                        helper.setBackgroundRes(R.id.imageViewFileIcon, R.drawable.roundcorner_background_color_black_3d_grid);
                    }
                }

                // A downloaded DWG file with a generated icon path gets that image loaded over the
                // type icon, passing the type icon for both remaining image arguments.
                if (boolFileDownload
                        && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName())
                        && !TextUtils.isEmpty(item.getFileIcon())) {
                    getHoldingActivity().defaultLoadImage2View(mContext, new File(item.getFileIcon()),
                            helper.getView(R.id.imageViewFileIcon), fileIcon, fileIcon);
                }

                // The folder icon is applied after the type icon so it wins for folders.
                if (boolDir) {
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                // 0未下载 1已下载 2同步（上传） 3同步（下载） 4冲突
                switch (fileState) {
                    case 0:// 未下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_network);
                        break;
                    case 1:// 已下载
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_download);
                        break;
                    case 2:
                    case 3:// 待同步
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_sync);
                        break;
                    case 4:// 冲突
                        helper.setImageResource(R.id.imageViewFileState, R.drawable.netdisk_state_conflict);
                        break;
                    // Any other state, such as the -1 formatBoxDriveData gives folders, hides the
                    // state icon.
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
     * 创建列表/网格适配器
     *
     * @return
     */
    private QuickAdapter<FileModel_NetworkDisk> getQuickAdapter() {
        // Both adapters wrap m_ListFileModel_NetworkDisks and differ only in item layout;
        // HelperHolderView branches on isGridView for the icon background.
        if (isGridView) {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_grid_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        } else {
            return new QuickAdapter<FileModel_NetworkDisk>(mContext, R.layout.public_item_list_netdisk, m_ListFileModel_NetworkDisks) {
                @Override
                protected void convert(BaseAdapterHelper helper, final FileModel_NetworkDisk item) {
                    HelperHolderView(helper, item);
                }
            };
        }
    }

    /**
     * Appends without a duplicate check, since the row-tap caller tests checkFileModelSelected
     * first. Nothing happens before an adapter exists.
     */
    private void addFileModelSelected(FileModel_NetworkDisk model) {
        if (mQuickAdapter != null) {
            // 添加到list集合
            m_ListFileModel_NetworkDisksSelected.add(model);
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * 添加选择你的数据
     *
     * @param modelList
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> modelList) {
        if (mQuickAdapter != null) {
            if (modelList != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                for (FileModel_NetworkDisk model : modelList) {
                    if (!model.isDir()) {// 去掉文件夹
                        m_ListFileModel_NetworkDisksSelected.add(model);
                    }
                }
            }
            mQuickAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    /**
     * Linear scan matching by file id, ignoring case; a null model is never selected.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk model) {
        boolean boolResult = false;

        if (m_ListFileModel_NetworkDisksSelected != null && model != null) {
            for (FileModel_NetworkDisk item : m_ListFileModel_NetworkDisksSelected) {
                if (model.getFileId().equalsIgnoreCase(item.getFileId())) {
                    boolResult = true;
                    break;
                }
            }
        }
        return boolResult;
    }

    /**
     * 去掉选择的数据
     *
     * @param model
     */
    private void removeFileModelSelected(FileModel_NetworkDisk model) {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && model != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (model.getFileId()
                            .equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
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
     * 清除所有的选择数据
     */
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
     * 刷新选择数据
     */
    private void refreshFileModelSelected() {
        if (m_ListFileModel_NetworkDisks == null) {
            m_ListFileModel_NetworkDisks = new ArrayList<>();
        }

        if (m_ListFileModel_NetworkDisksSelected == null) {
            m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
        }

        // Select-all shows as checked when at least one file is selected and the selection covers
        // every entry that is not a folder. Example: 10 shown entries with 3 shown folders need 7
        // or more selected.
        int intShownFolderCount = 0;
        for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisks) {
            if (model.isDir()) {
                intShownFolderCount++;
            }
        }
        checkBoxSelectAll.setChecked((m_ListFileModel_NetworkDisks != null && m_ListFileModel_NetworkDisksSelected.size() > 0) && (m_ListFileModel_NetworkDisks.size() - intShownFolderCount <= m_ListFileModel_NetworkDisksSelected.size()));
        textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));

        showEditModeOperitionToolsBar();

        // FragmentTab1 is looked up by its fragment tag and gets the select-all state and count,
        // so its own edit controls match this list.
        FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
        if (mFragmentTab1 != null) {
            mFragmentTab1.refreshFileModelSelected(checkBoxSelectAll.isChecked(), m_ListFileModel_NetworkDisksSelected.size());
        }
    }

    /**
     * 文件操作
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }

            if (v.getId() == R.id.buttonOperationSync) {// 同步
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_SYNCHRONIZE");
                syncNetworkFiles(false, null);
            } else if (v.getId() == R.id.buttonOperationMove) {// 移动
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_MOVE");
                moveBoxDriveFiles(null);
            } else if (v.getId() == R.id.buttonOperationDelete) {// 删除
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_DELETE");
                showDialogDeleteNetwork(null);
            }
        }
    };

    // 顶部文件路径
    private List<String> listFilePathShow = new ArrayList<>();
    /**
     * Menu ids for the long-press dialog, reset on every long press.
     */
    private int[] intOperationMenus = null;/*  显示长按菜单*/
    /**
     * True when no sync chain is running or it was cancelled. syncNetworkFiles sets it false; the
     * empty-queue branch of syncFileTask and the loading dialog's cancel button set it back.
     * Handler reply branches read it to choose between continuing the chain and a plain refresh.
     */
    private boolean boolSyncTaskCancelStutas = true;// 同步任务取消 false继续
    /**
     * Position within the delete id list, -1 before any delete. showDialogDeleteNetwork sets 0 and
     * each delete reply adds 1.
     */
    private int deleteIndex = -1;// 删除索引 -1取消删除

    /**
     * 新建实例
     */
    public static FragmentTabBoxDrive_0 newInstance(String param1, int param2) {
        FragmentTabBoxDrive_0 fragment = new FragmentTabBoxDrive_0();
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 获取布局
     */
    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabdrive_0;
    }

    /**
     * 初始化视图控件
     *
     * @param savedInstanceState
     */
    @Override
    protected void initViewFragment(View mInflaterView, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(mInflaterView);
        initFilePathView(mInflaterView);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * 加载数据
     *
     * @param view
     */
    @Override
    protected void initDataFragment(View view) {
        setDataAdapter();
        showEditMode();
        loadFilePathData();
        loadBoxDriveInfo();
        JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES");
    }

    /**
     * 初始化文件选择路径RecyclerView，防止有多级目录
     *
     * @param mInflaterView
     */
    private void initFilePathView(View mInflaterView) {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) mInflaterView.findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutager = new LinearLayoutManager(mContext);
            linearLayoutager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutager);
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    // Position 1 always shows the root's display name from resources, whatever the
                    // item string holds.
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, item);
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_black_title);
                    } else if (helper.getPosition() == 1) {
                        helper.setText(R.id.textViewValue, mContext.getString(R.string.networkdisk_boxdrive));
                        helper.setTextColorRes(R.id.textViewValue, R.color.brivato_text_color_blue);
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));

                        // The last entry, which is the current folder, uses a different colour
                        // selector from the entries before it.
                        if (helper.getPosition() == (listFilePathShow.size() - 1)) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
                        }
                    }

                    // Only the first entry gets the leading path icon; every entry gets the
                    // trailing arrow.
                    if (helper.getLayoutPosition() == 0) {// 第一个item
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View mView, int index) {
                    // Entry 0 leaves this view through FragmentTab1. Any other entry pops
                    // currentParentIds until the tapped folder is at the head. With [C, B, root]
                    // the bar reads [label, root, B, C]: tapping index 1 removes 3 - 1 = 2 entries
                    // and leaves [root], while tapping C at index 3 removes none and just
                    // refetches.
                    if (index == 0) {
                        backToNetdiskMain();
                    } else {
                        int removeCount = currentParentIds.size() - index;
                        for (int i = removeCount; i > 0; i--) {
                            currentParentIds.remove(0);
                        }
                        getBoxDriveModel(currentParentIds.get(0));
                    }
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View mView, int index) {
                    return true;
                }
            });
            // Sets a shared flag on ApplicationStone while a finger is down on the path bar and
            // clears it on release. Returning false leaves the touch to normal handling, so taps
            // and scrolling still work.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int index, MotionEvent event) {
                    switch (event.getAction()) {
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

            mInflaterView.findViewById(R.id.imageViewFolderIcon).setVisibility(View.GONE);
            // Back pops one level; the root entry is never removed, so at the root only a hint
            // toast shows.
            mInflaterView.findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已在根目录时提示不能返回
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        getBoxDriveModel(currentParentIds.get(0));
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
     * 初始化控件组件
     *
     * @param mInflaterView
     */
    private void initView(final View mInflaterView) {
        try {
            viewOperationToolBarTop = mInflaterView.findViewById(R.id.viewOperationToolBarTop);

            viewOperationToolBarBottom = mInflaterView.findViewById(R.id.viewOperationToolBarBottom);
            // The bottom bar starts hidden; showEditModeOperitionToolsBar shows it once files are
            // selected in edit mode.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            setViewTouchEvent(viewOperationToolBarBottom);

            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            // The box has already toggled when onClick runs, so isChecked gives the new state.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {// 全选
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {// 全部取消选择
                        clearFileModelSelected();
                    }
                    showEditModeOperitionToolsBar();
                }
            });

            // 文件操作
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationSync).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationMove).setOnClickListener(FileOperationOnClickListener);
            viewOperationToolBarBottom.findViewById(R.id.buttonOperationDelete).setOnClickListener(FileOperationOnClickListener);

            // 顶部操作栏
            imageViewFolderAdd = (ImageView) mInflaterView.findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) mInflaterView.findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) mInflaterView.findViewById(R.id.imageViewFileShowMode);
            imageViewFolderAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a display path by prepending each name while walking from the current
                    // folder to the root; [C, B, root] yields the root name, then B/C/. The search
                    // starts from the current folder, and request 122 refetches on return whatever
                    // the result.
                    String strSearchPath = "";// 搜索路径展示
                    for (String id : currentParentIds) {
                        strSearchPath = currentParentName.get(id) + "/" + strSearchPath;
                    }

                    JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_FILES_SEARCH");
                    Intent mIntent = new Intent(mContext, FileSearchBoxDriveActivity.class);
                    mIntent.putExtra("File_search_root", currentParentIds.get(0));
                    mIntent.putExtra("file_search_show_path", strSearchPath);
                    startActivityForResult(mIntent, 122);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching mode builds a fresh adapter for the other layout through
                    // setDataAdapter.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            textViewFileFilter = (TextView) mInflaterView.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) mInflaterView.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The default sort label is time and strSortValue starts as fileDate to match.
            // boolSortAsc starts false, so the descending arrow shows first.
            strSelectSort = mContext.getString(R.string.sort_time);
            textViewFileSort.setText(strSelectSort);
            if (boolSortAsc) {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_asc_single, 0);
            } else {
                textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.file_sort_des_single, 0);
            }

            // ListView
            appDataShow_ListView = (ListView) mInflaterView.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            // GridView
            appDataShow_GridView = (GridView) mInflaterView.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // Pull-to-refresh starts disabled; the scroll listeners enable it only while the first
            // visible position is 0, so a downward drag in the middle of the list scrolls instead
            // of refreshing. A refresh refetches the current folder.
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(mInflaterView, R.id.swipeRefreshLayoutList);
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {

                }

                @Override
                public void onScroll(AbsListView arg0, int index, int arg2, int arg3) {
                    swipeRefreshLayoutList.setEnabled((index == 0));
                }
            });

            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(mInflaterView, R.id.swipeRefreshLayoutGrid);
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getBoxDriveModel(currentParentIds.get(0));
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {

                }

                @Override
                public void onScroll(AbsListView arg0, int index, int arg2, int arg3) {
                    swipeRefreshLayoutGrid.setEnabled((index == 0));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网盘数据
     */
    private void loadBoxDriveInfo() {
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);
        if (currentParentIds == null) {
            currentParentIds = new ArrayList<String>();
        }
        currentParentIds.clear();
        currentParentIds.add(0, "");

        currentParentName.put("", mContext.getString(R.string.networkdisk_boxdrive));
        loadFilePathData();
        boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
        if (boolLoggedIn) {
            List<BoxDriveFileModel> boxDriveDataToLocal = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(currentParentIds.get(0));
            m_ListBoxDriveFileInfos = boxDriveDataToLocal;

            if (boxDriveDataToLocal == null || boxDriveDataToLocal.size() <= 0) {
                getBoxDriveModel(currentParentIds.get(0));
            } else {
                formatBoxDriveData();
            }
        } else {
            loginBoxDrive();
        }
    }

    /**
     * Rebuilds the path bar from currentParentIds. Prepending each name while walking head to tail
     * reverses the stack, so [C, B, root] becomes [root, B, C]; the leading label then goes in
     * front, and the bar scrolls to the last entry, the current folder.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();

            for (String id : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(id));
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
     * 设置网盘的登录
     */
    private void loginBoxDrive() {
        hideDataLoadingProgress();

        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }

        Intent mIntent = new Intent(mContext, LoginBoxDriveActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mIntent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(mIntent, 151);
    }

    /**
     * 移动 单个文件移动 多个文件移动
     */
    private void moveBoxDriveFiles(FileModel_NetworkDisk item) {
        try {
            List<FileModel_NetworkDisk> modelList = new ArrayList<>();
            if (item == null) {
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                    modelList.add(model);
                }
            } else {
                modelList.add(item);
            }

            Intent mIntent = new Intent(mContext, FileUploadBoxDriveActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            mBundle.putSerializable("listOperationDatas", (Serializable) modelList);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查本地路径不存在的文件是否已下载到本地，存在则更新缓存与状态
     */
    private List<FileModel_NetworkDisk> checkDownloadLocalFile(List<FileModel_NetworkDisk> listFileModelNetworkDisks) {
        List<FileModel_NetworkDisk> listResult = new ArrayList<>();
        String filePath = "";
        int fileState = -1;
        String fileId = "";
        FileModel_NetworkDisk model_NetworkDisk = null;
        int size = listFileModelNetworkDisks.size();
        for (int i = 0; i < size; i++) {
            model_NetworkDisk = listFileModelNetworkDisks.get(i);

            if (!model_NetworkDisk.isDir()) {
                if (!GCFileUtils.isFileExist(model_NetworkDisk.getFilePath())) {
                    // 检查是否已下载
                    filePath = NetdiskBoxDriveUtils.getFileDownloadLocalPath(model_NetworkDisk);

                    // An existing cache entry is updated when there is one; otherwise this model
                    // itself is stored as the entry.
                    if (GCFileUtils.isFileExist(filePath)) {// 存在就修改状态
                        GCFileUtils.backupDownloadFiles(filePath);

                        fileId = model_NetworkDisk.getFileId();
                        FileModel_NetworkDisk model_NetworkDisk_Cache = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(fileId);
                        if (model_NetworkDisk_Cache != null) {
                            model_NetworkDisk_Cache.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                            model_NetworkDisk_Cache.setFilePath(filePath);
                            model_NetworkDisk_Cache.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));

                            // 更新文件对象模型数据缓存
                            NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, model_NetworkDisk_Cache);
                        } else {
                            // 重新生成缓存
                            model_NetworkDisk.setFileSize_local(GCFileUtils.getFileSize(filePath, false));
                            model_NetworkDisk.setFilePath(filePath);
                            model_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));

                            // 更新文件对象模型数据缓存
                            NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileId, model_NetworkDisk);
                        }
                        // The state lookup runs after the cache write above and is keyed by the
                        // same file id.
                        fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, model_NetworkDisk.getFileSize());
                        String fileIcon = ApplicationStone.getInstance().isSupportFileType_Dwg(model_NetworkDisk.getFileName()) ?
                                ApplicationStone.getInstance().getJNIDWGFileIcon(filePath) : "";
                        model_NetworkDisk.setFileIcon(fileIcon);
                        model_NetworkDisk.setFilePath(filePath);
                        model_NetworkDisk.setFileState(fileState);
                        model_NetworkDisk.setDownload(true);

                        listResult.add(model_NetworkDisk);
                    } else {
                        listResult.add(model_NetworkDisk);
                    }
                } else {
                    listResult.add(model_NetworkDisk);
                }
            } else {
                listResult.add(model_NetworkDisk);
            }
        }
        return listResult;
    }

    /**
     * 格式化数据， 修改其他状态/选中状态
     */
    private void formatBoxDriveData() {
        try {
            intFolderCount = 0;
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListBoxDriveFileInfos == null) {
                m_ListBoxDriveFileInfos = new ArrayList<>();
            }

            String fileName = "";// 文件名称
            String fileId = "";// 文件 id
            String parentId = "";// 父目录fileid
            boolean boolDir = false;// 是否文件夹
            boolean boolFileDownload = false;// 是否已下载文件
            int fileState = 0;
            String filePath = "";// 本地路径
            String fileIcon = "";// 本地路径图片
            long fileSize = 0;// 文件大小
            String fileSizeShow = "";// 文件大小显示
            long fileDate = 0;// 文件文件/文件夹时间
            String fileDateShow = "";// 文件文件/文件夹时间 展示
            String fileType = "";// 文件后缀 不含点
            String netdiskType = mContext.getString(R.string.networkdisk_boxdrive);// 网盘类型

            List<FileModel_NetworkDisk> list_FileModel_NetworkDisks = new ArrayList<>();
            for (BoxDriveFileModel model : m_ListBoxDriveFileInfos) {
                fileId = model.getId();
                fileName = model.getName();

                // Folders are always kept; files only when ApplicationStone reports their type as
                // supported, so other files never reach the list, the selection or the sync queue.
                if (model.isDir() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    parentId = model.getParent() != null ? model.getParent().getId() : "";
                    fileDate = model.getModified_at().getTime();
                    fileDateShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);
                    fileSize = model.getSize();
                    fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                    // Folders get state -1, which hides their state icon; files start at 0 and
                    // then take the cached state.
                    fileState = model.isDir() ? -1 : 0;
                    fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                    boolDir = model.isDir();
                    boolFileDownload = false;

                    if (!boolDir) {// 有状态的文件
                        fileState = NetdiskBoxDriveUtils.getBoxDriveFileState(fileId, fileSize);

                        filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
                        // Any positive state counts as downloaded, so a DWG icon path is looked up
                        // only for files with a local copy.
                        boolFileDownload = fileState > 0;
                        if (boolFileDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(fileName)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                        } else {
                            fileIcon = "";
                        }
                    } else {
                        filePath = "";
                        fileIcon = "";
                        intFolderCount++;
                    }

                    FileModel_NetworkDisk model_NetworkDisk = new FileModel_NetworkDisk();
                    model_NetworkDisk.setNetdiskType(netdiskType);
                    model_NetworkDisk.setParentId(parentId);
                    model_NetworkDisk.setFileId(fileId);
                    model_NetworkDisk.setFileName(fileName);
                    model_NetworkDisk.setFileIcon(fileIcon);
                    model_NetworkDisk.setFilePath(filePath);
                    model_NetworkDisk.setFileDate(fileDate);
                    model_NetworkDisk.setFileDateShow(fileDateShow);
                    model_NetworkDisk.setFileSize(fileSize);
                    model_NetworkDisk.setFileSizeShow(fileSizeShow);
                    model_NetworkDisk.setFileState(fileState);
                    model_NetworkDisk.setFileType(fileType);
                    model_NetworkDisk.setDir(boolDir);
                    model_NetworkDisk.setDownload(boolFileDownload);
                    list_FileModel_NetworkDisks.add(model_NetworkDisk);
                }
            }

            // The unfiltered rows are stored as the backup before filtering, and sorting runs
            // after filtering because filterFileModelsShow replaces the shown list.
            getHoldingActivity().loadNetdiskThumbnailPic(list_FileModel_NetworkDisks);
            m_ListFileModel_NetworkDisks = checkDownloadLocalFile(list_FileModel_NetworkDisks);
            // 保存备份
            m_ListFileModel_NetworkDisksFilterAll = m_ListFileModel_NetworkDisks;

            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按删除索引依次删除网盘文件
     *
     * @param item
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk item) {
        try {
            List<String> list = new ArrayList<>();// 文件Ids集合
            if (item == null) {
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                    list.add(model.getFileId());
                }
            } else {
                list.add(item.getFileId());
            }

            if ((list.size() > 0) && list.size() > deleteIndex && deleteIndex >= 0) {
                NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                mNetdiskBoxDriveUtils.getFileDelete(list.get(deleteIndex));
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                getBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取盒子网盘列表数据
     *
     * @param parentId
     */
    private void getBoxDriveModel(final String parentId) {
        loadFilePathData();

        try {
            if (boolLoggedIn) {
                if (getHoldingActivity().checkNetworkAvailable(true)) {
                    if (mIsShowLoadingDialog) {
                        showDataLoadingProgress();
                    }

                    NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    mNetdiskBoxDriveUtils.getFileList(parentId);

                    mIsShowLoadingDialog = true;
                } else {
                    m_ListBoxDriveFileInfos = NetdiskBoxDriveUtils.getCacheBoxDriveDataToLocal(parentId);
                    formatBoxDriveData();
                }
            } else {
                loginBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 长按事件长按菜单
     */
    private void showDialogOperatioMenus_Share(final int index) {
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
            return;
        }

        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }

        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mActivity, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> adapterView, View view, int menu_index, long id, int ICON_MENU_PARENT_ID) {
                switch (ICON_MENU_PARENT_ID) {
                    case R.string.sync:// 同步
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.delete:// 删除该文件
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.detail:// 文件描述
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.cancel:// 关闭弹窗
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        break;
                    case R.string.rename:// 文件重命名
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.move:// 文件移动
                        moveBoxDriveFiles(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    case R.string.note_local_share_local:// 分享到系统
                        shareFile(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    // Extracting needs a local copy: an undownloaded file goes through the same
                    // download path as a row tap, otherwise the local path is opened by the
                    // archive handler.
                    case R.string.file_unpack:// 压缩文件处理
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() == 0) {// 未下载则先下载
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        } else {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        }
                        break;
                    case R.string.note_local_share_all:// 分享
                        getHoldingActivity().showShareDialog(m_ListFileModel_NetworkDisks.get(index));
                        break;
                    default:
                        break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mActivity, m_CustomDialogOperationMenus_Share);
    }

    /**
     * 文件详情
     *
     * @param item
     */
    private void detailNetworkFiles(final FileModel_NetworkDisk item) {
        String strSearchPath = "";// 路径展示
        for (String id : currentParentIds) {
            strSearchPath = currentParentName.get(id) + "/" + strSearchPath;
        }

        Intent mIntent = new Intent(mContext, FileDetailBoxDriveActivity.class);
        mIntent.putExtra("extra_file_from_key", "netdisk");
        mIntent.putExtra("extra_file_detail_path", strSearchPath);
        mIntent.putExtra("extra_file_netdisk_model", item);

        startActivityForResult(mIntent, 109);
    }

    /**
     * 文件重命名
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk model_NetworkDisk) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mMikyouCommonDialogEdit =
                    builder.setTitle(mContext.getResources().getString(R.string.rename)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                return;
                            }
                            strFileName = (strFileName + "." + model_NetworkDisk.getFileType());

                            NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                            mNetdiskBoxDriveUtils.getFileRename(model_NetworkDisk.getFileId(), strFileName);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(model_NetworkDisk.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            mMikyouCommonDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建文件夹
     */
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit mMikyouCommonDialogEdit = builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                            String strFileName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(strFileName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }

                            // 判断文件名称是否存在
                            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
                                if (model.isDir() && model.getFileName().equalsIgnoreCase(strFileName)) {
                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                    return;
                                }
                            }

                            showDataLoadingProgress();
                            NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                            mNetdiskBoxDriveUtils.getCreteFolder(currentParentIds.get(0), strFileName);

                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    }).create();
            mMikyouCommonDialogEdit.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步网络文件
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk item) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (item == null) {
            for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(model);
            }
        } else {
            syncListFileModel_NetworkDisks.add(item);
        }
        boolSyncTaskCancelStutas = false;
        syncFileTask(boolOnItemClick);
    }

    /**
     * 依次同步待同步列表中的文件
     *
     * @param boolOnItemClick true 下载完成后直接打开文件
     */
    private void syncFileTask(boolean boolOnItemClick) {
        if (boolSyncTaskCancelStutas) {
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            FileModel_NetworkDisk model_NetworkDisk = syncListFileModel_NetworkDisks.get(0);
            int fileState = model_NetworkDisk.getFileState();
            String filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(model_NetworkDisk.getFileId());
            // 清除缓存
            getHoldingActivity().clearThumbnailPic(filePath);
            syncListFileModel_NetworkDisks.remove(0);

            // 0未下载 1已下载 2同步（上传） 3同步（下载） 4冲突
            switch (fileState) {
                case 0:// 下载本地
                    checkDownloadFiles(boolOnItemClick, model_NetworkDisk);
                    break;
                case 1:// 已下载,继续下一个
                    // An already downloaded file needs no transfer, so the next file is handled
                    // directly.
                    syncFileTask(false);
                    break;
                case 2:// 同步状态（上传）
                    updateBoxDriveFiles(model_NetworkDisk);// 上传
                    break;
                case 3:// 同步状态（下载）
                    downloadBoxDriveFiles(boolOnItemClick, model_NetworkDisk);// 同步下载
                    break;
                case 4:// 冲突
                    // 1.备份本地文件，解决冲突，文件重命名，移动到冲突目录
                    String filePathType = GCFileUtils.getFileExtensionPoint(filePath);// 文件后缀
                    String fileNameHolder = mContext.getString(R.string.networkdisk_conflict);
                    String fileNamePathType = GCFileUtils.getFileNameNoExtension(filePath) + "_" + fileNameHolder + "";
                    fileNamePathType = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH,
                            fileNamePathType, filePathType);// 要重命名的文件
                    GCFileUtils.renameFile(filePath, fileNamePathType);
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(filePath) + fileNamePathType, FOLDERCONFLICT_PATH);

                    // 2.同步服务器文件
                    downloadBoxDriveFiles(boolOnItemClick, model_NetworkDisk);// 同步下载
                    break;
                default:
                    break;
            }
        } else {
            // With the queue empty, the dialog closes and the flag marks no sync running. The
            // current folder is then fetched again so the new file states show.
            hideDataLoadingProgress();
            boolSyncTaskCancelStutas = true;
            getBoxDriveModel(currentParentIds.get(0));
        }
    }

    /**
     * 过滤文件
     *
     * @param strFilter 与后缀比较
     */
    private void filterFileModelsShow(final String strFilter) {
        try {
            if (TextUtils.isEmpty(strFilter) || strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
            } else {
                List<FileModel_NetworkDisk> mListFileModelTempFilter = new ArrayList<>();
                for (FileModel_NetworkDisk model : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!model.isDir()
                            && model.getFileType().equalsIgnoreCase(strFilter)) {
                        mListFileModelTempFilter.add(model);
                    }
                }
                m_ListFileModel_NetworkDisks = mListFileModelTempFilter;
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
     * 检查本地是否已有下载文件，存在则复制到下载目录，否则从网盘下载
     *
     * @param boolOnItemClick 下载完成后是否直接打开文件
     * @param model           文件对象信息
     */
    private void checkDownloadFiles(boolean boolOnItemClick, FileModel_NetworkDisk model) {
        try {
            String filePathExists = GCFileUtils.checkDownloadFilesExists(model);
            if (GCFileUtils.isFileExist(filePathExists)) {
                String fileName = model.getFileName();
                String fileId = model.getFileId();
                String folderPath = ApplicationStone.getInstance()
                        .getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()) + File.separator
                        + fileId + File.separator;
                GCFileUtils.createDir(folderPath);
                GCFileUtils.copyFileTo(filePathExists, folderPath);
                String filePath = GCFileUtils.renameFile(folderPath + GCFileUtils.getFileName(filePathExists), fileName);
                model.setFilePath(filePath);
                model.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(model.getFileId(), model);

                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = model;
                if (boolOnItemClick) {// 直接打开文件
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            } else {
                downloadBoxDriveFiles(boolOnItemClick, model);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * 同步下载BoxDrive网络文件
     *
     * @param boolOnItemClick 是否需要打开文件
     * @param model           文件对象信息
     */
    private void downloadBoxDriveFiles(boolean boolOnItemClick, FileModel_NetworkDisk model) {
        try {
            showDataLoadingProgress();
            if (boolOnItemClick) {// 下载并打开文件
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(model.getFileId(), model);
                NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                mNetdiskBoxDriveUtils.getFileDownload(model, true);
            } else {// 仅下载
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(model.getFileId(), model);
                NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                mNetdiskBoxDriveUtils.getFileDownload(model, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步更新BoxDrive网络文件
     *
     * @param model 文件对象信息
     */
    private void updateBoxDriveFiles(FileModel_NetworkDisk model) {
        // Nothing is sent when offline or when the local file is missing. A 404 reply is posted
        // then, so the next queued file still starts.
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                handlerFragmentChild.sendEmptyMessage(404);
                return;
            }

            // 生成file对象，上传
            File file = new File(model.getFilePath());
            if (file.exists()) {
                showDataLoadingProgress();
                NetdiskBoxDriveUtils mNetdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                mNetdiskBoxDriveUtils.getFileUpdate(model, file);
            } else {
                handlerFragmentChild.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件排序
     */
    private String strSortValue = "fileDate";
    /**
     * Sorts the shown list in place with the current key and direction, then hands it to the
     * adapter.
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
     * 文件排序设置
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    private boolean boolSortAsc = false;

    /**
     * 显示过滤与排序视图
     *
     * @param anchor
     * @param strData
     * @param strTagValue
     */
    private void showPopupWindowFilterAndSort(View anchor, List<String> strData, final String strTagValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, anchor, strData, strTagValue, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View anchorTag, String value) {
                if (anchorTag.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = value;
                    textViewFileFilter.setText(value);
                    filterFileModelsShow(value);
                    sortFileModelsShow();
                } else if (anchorTag.getId() == R.id.textViewFileSort) {
                    strSelectSort = value;
                    textViewFileSort.setText(value);
                    if (value.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (value.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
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

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventDatas) {
        switch (eventDatas.getCode()) {
            case 1118481:// 刷新文件数据
                if ((Boolean) eventDatas.getData()) {
                    formatBoxDriveData();
                }
                break;
            case 7829367:// 网络登录刷新文件数据
                boolLoggedIn = NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin();
                if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
                    getBoxDriveModel(currentParentIds.get(0));
                }
                break;
            case 2236962:// 屏幕变化
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
        }
    }

    /**
     * 切换编辑模式显示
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

            // 隐藏底部布局
            getHoldingActivity().setMainFooterViewVisibility(!boolEditMode);
            mQuickAdapter.notifyDataSetChanged();

            // 总编辑选择
            FragmentTab1 mFragmentTab1 = (FragmentTab1) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab1");
            if (mFragmentTab1 != null) {
                mFragmentTab1.showEditMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认是不展示，选择了一个以上显示
     * 由于所有选择的待操作文件夹不能操作，故采用另一逻辑，如果选择中带有文件夹，就不显示工具栏
     */
    private void showEditModeOperitionToolsBar() {
        try {
            if (boolEditMode) {
                if (m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                    for (FileModel_NetworkDisk mFileModel_NetworkDisk : m_ListFileModel_NetworkDisksSelected) {
                        if (mFileModel_NetworkDisk.isDir()) {
                            viewOperationToolBarBottom.setVisibility(View.GONE);
                            return;
                        }
                    }

                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                } else {
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }
            } else {
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands control back to FragmentTab1 by posting empty message 12 to its handler; nothing
     * happens when that fragment is not found.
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
     * 文件显示适配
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
     * 分享文件到系统
     *
     * @param model
     */
    private void shareFile(FileModel model) {
        if (model != null) {
            String strSubject = mContext.getResources().getString(R.string.share_dwg);
            new GCShareUtils(mContext).shareToSystem(getHoldingActivity(), model.getFilePath(), strSubject);
        }
    }

    /**
     * 显示进度条视图
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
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

    /**
     * 隐藏进度条视图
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
     * 删除按键
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk item) {
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int checkBoxCheckState) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                deleteIndex = 0;
                deleteNetworkFilesTask(item);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int checkBoxCheckState) {
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 未下载文件：点击条目直接下载，点击状态图标先确认再下载
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk model_NetworkDisk) {
        try {
            if (!getHoldingActivity().checkNetworkAvailable(true)) {
                return;
            }

            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, model_NetworkDisk);
            } else {
                MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
                mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int checkState) {
                        checkDownloadFiles(boolOnItemClick, model_NetworkDisk);
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int checkState) {
                    }
                });
                mMikyouCommonDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已下载 直接打开文件
     */
    private void showDialogState2(boolean boolOnItemClick, String fileId) {
        try {
            if (boolOnItemClick) {
                // Opens the path cached for the file id, not the path field of a row model.
                String filePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
            } else {
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认后同步文件，点击条目且无网络时直接打开本地文件
     *
     * @param strMessage 对应的提示信息即可
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk model_NetworkDisk, String strMessage) {
        // Offline, a row tap falls back to opening the local copy, while an icon tap stops without
        // a dialog.
        if (boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            showDialogState2(true, model_NetworkDisk.getFileId());
            return;
        }

        if (!boolOnItemClick && !getHoldingActivity().checkNetworkAvailable(true)) {
            return;
        }

        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.networkdisk_sync), strMessage, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int checkState) {
                syncNetworkFiles(boolOnItemClick, model_NetworkDisk);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int checkState) {
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (boolLoggedIn && intOnResumeCount > 1) {
                showEditMode();
                formatBoxDriveData();// fragment显示的时候获取缓存，状态正常
            }
        } else {
            intOnResumeCount++;
        }
        GCLogUtils.d("FragmentTabBoxDrive_0", "intOnResumeCount=" + intOnResumeCount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 122) {// 搜索
            getBoxDriveModel(currentParentIds.get(0));
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 109:// 文件详情
                getBoxDriveModel(currentParentIds.get(0));
                break;
            case 121:// 移动操作
                getBoxDriveModel(currentParentIds.get(0));
                clearFileModelSelected();
                break;
            default:
                break;
        }
    }
}
