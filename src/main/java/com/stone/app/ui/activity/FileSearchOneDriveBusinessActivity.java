/*
 * Searches one folder of a cloud network disk by file name and shows the matching supported files
 * in a list or grid, each with its sync state. Remote work runs through
 * NetdiskOneDriveBusinessUtils instances that are handed handlerFragmentChild. The handler's
 * numbered cases update the per-file cache, refresh the view and move the sync queue forward. Raw
 * entries land in m_ListOneDriveBusinessFileInfos. formatOneDriveBusinessData turns them into
 * display rows, and filterFileModelsShow and sortFileModelsShow then choose and order what the
 * adapter shows. Edit mode adds multi-selection for batch sync, move and delete.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.OneDriveFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogOperationMenus_Share;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCommonDialog.OnDialogListener;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/******************************
 *
 * oneDrive 查找
 *
 *******************************/

public class FileSearchOneDriveBusinessActivity extends BaseActivity {
    /**
     * Intent extra key for the id of the folder being searched. onCreate falls back to an empty
     * string, which then becomes the first entry of currentParentIds and the parent id of every
     * list fetch.
     */
    public static final String FILE_SEARCH_ROOT = "File_search_root";
    /**
     * Intent extra key for the display path of the searched folder; this screen only passes it on
     * to the detail screen in detailNetworkFiles.
     */
    public static final String FILE_SEARCH_SHOW_PATH = "file_search_show_path";


    private Context mContext;
    /**
     * Rows currently given to the adapter after filtering and sorting. With no type filter active
     * it is the same list instance as m_ListFileModel_NetworkDisksFilterAll, so sorting or
     * clearing it in place also changes that list.
     */
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;
    private ListView appDataShow_ListView;
    private GridView appDataShow_GridView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;
    private boolean isGridView = false;
    /**
     * Raw entries of the last folder listing. They come from the server through message 110, or
     * from the local cache when offline, and formatOneDriveBusinessData rebuilds the display rows
     * from them.
     */
    private List<OneDriveFileModel> m_ListOneDriveBusinessFileInfos = new ArrayList<>();
    /**
     * Files chosen in edit mode, matched by file id ignoring case. Batch sync, move and delete
     * read this list, and leaving edit mode empties it.
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();
    private CustomDialogOperationMenus_Share m_CustomDialogOperationMenus_Share;
    private boolean boolEditMode = false;
    private boolean boolLoggedIn;
    /**
     * Folder id stack with the current folder at index 0. loadOneDriveBusinessInfo seeds it with
     * the search root, and opening a folder pushes onto the front. Every reload reads get(0), so
     * it must hold an entry before any fetch runs.
     */
    private final List<String> currentParentIds = new ArrayList<>();
    private ImageView imageViewFolderAdd;
    private ImageView imageViewFileSearch;
    private ImageView imageViewFileShowMode;
    private CheckBox checkBoxSelectAll;
    private TextView textViewSelectCount;
    private View viewOperationToolBarTop;
    private View viewOperationToolBarBottom;
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Per-user local download folder, filled by loadOneDriveBusinessInfo together with the
     * conflict folder below. State 4 in syncFileTask moves set-aside local copies into the
     * conflict folder.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    private String FOLDERCONFLICT_PATH = "";
    private String strNetworkDiskName;
    private String strSearchFileRoot = "";//oneDriveBusiness param
    private String strSearchFilePathShow = "";
    private boolean boolCancelLoading = false;
    /**
     * Runs on the thread that built the activity, because the no-argument Handler binds to that
     * looper. Each case first hides the loading dialog. The success cases refresh the cached model
     * for the file, and several cases call syncFileTask while boolSyncTaskCancelStutas is false.
     * Those calls are how a batch sync moves from one file to the next.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 flips edit mode and redraws. Leaving edit mode through
                    // showEditMode also clears the selection.
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;

                case 110:
                    hideDataLoadingProgress();
                    try {
                        // Starts from an empty list so a missing payload shows no rows instead of
                        // the previous folder's entries. If the cast fails, the catch runs and the
                        // empty list is kept.
                        m_ListOneDriveBusinessFileInfos = new ArrayList<>();
                        if (msg.obj != null) {
                            List<OneDriveFileModel> listFileModels = (List<OneDriveFileModel>) msg.obj;
                            if (listFileModels != null) {
                                m_ListOneDriveBusinessFileInfos = listFileModels;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stores the listing under the current folder id so that
                    // getOneDriveBusinessModel can read it back when the network is unavailable.
                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessDataToLocal(currentParentIds.get(0), m_ListOneDriveBusinessFileInfos);
                    formatOneDriveBusinessData();
                    break;
                case 120:
                    //上传成功
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            OneDriveFileModel oneDriveFileModel = (OneDriveFileModel) msg.obj;
                            if (oneDriveFileModel != null) {
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadsuccess));
                                String filePath = oneDriveFileModel.getFilePathLocal();
                                String uploadFileID = oneDriveFileModel.getId();
                                // Looks up the cached display model by the uploaded id. It
                                // rewrites the size, local size, path and MD5 from the local file
                                // and saves the model back under the same id.
                                FileModel_NetworkDisk fileModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(uploadFileID);
                                if (fileModel != null) {
                                    fileModel.setFileSize((GCFileUtils.getFileSize(filePath, false)));
                                    fileModel.setFileSize_local((GCFileUtils.getFileSize(filePath, false)));
                                    fileModel.setFilePath(filePath);
                                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(uploadFileID, fileModel);
                                }
                                // Drops any thumbnail kept for the changed file. It then either
                                // continues the queued sync or, when the sync flag is cancelled,
                                // reloads the current folder.
                                clearThumbnailPic(filePath);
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

                case 130:
                    hideDataLoadingProgress();
                    //下载完成或    重新加载
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModels_networkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (fileModels_networkDisk != null) {
                                //本地创建一份备份
                                String filePath = fileModels_networkDisk.getFilePath();
                                // Keeps a backup of the newly downloaded file before the cache
                                // entry records its path and MD5.
                                GCFileUtils.backupDownloadFiles(filePath);
                                String downloadFileID = fileModels_networkDisk.getFileId();
                                FileModel_NetworkDisk fileModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(downloadFileID);
                                if (fileModel != null) {
                                    fileModel.setFilePath(filePath);
                                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(downloadFileID, fileModel);
                                }
                                clearThumbnailPic(filePath);
                                // An arg1 of 100 opens the file after download; checkDownloadFiles
                                // sets 100 for a tap and -100 otherwise. Outside a running sync,
                                // the list is reformatted and a success toast is shown when the
                                // file is not being opened.
                                if (!boolSyncTaskCancelStutas) {
                                    syncFileTask(false);
                                    if (msg.arg1 == 100) {
                                        GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                    }
                                } else {
                                    formatOneDriveBusinessData();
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


                case 140:
                    hideDataLoadingProgress();
                    try {
                        // Does the same cache refresh as the upload case. The queue step or folder
                        // reload after the try still runs when the payload is missing or the
                        // refresh throws.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel_networkDisk = (FileModel_NetworkDisk) msg.obj;
                            //获取文件操作后的路径
                            if (fileModel_networkDisk != null) {
                                String filePath = fileModel_networkDisk.getFilePath();
                                String downloadFileID = fileModel_networkDisk.getFileId();
                                FileModel_NetworkDisk fileModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(downloadFileID);
                                if (fileModel != null) {
                                    fileModel.setFileSize((GCFileUtils.getFileSize(filePath, false)));
                                    fileModel.setFileSize_local((GCFileUtils.getFileSize(filePath, false)));
                                    fileModel.setFilePath(filePath);
                                    fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(downloadFileID, fileModel);
                                }
                                clearThumbnailPic(filePath);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!boolSyncTaskCancelStutas) {
                        syncFileTask(false);
                    } else {
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    }
                    break;

                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveBusinessModel(currentParentIds.get(0));
                        // Case 160 also empties the selection after reloading; 170 and 180 only
                        // toast and reload.
                        clearFileModelSelected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getOneDriveBusinessModel(currentParentIds.get(0));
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

                case 401:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            // Logs and toasts only when a payload is present; without one this
                            // case just hides the progress.
                            GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 402:
                    //上传失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_uploadfailed));
                            // A failed upload still advances the queued sync, so one failure does
                            // not halt the batch. This happens only when the message carries a
                            // payload, and the same holds for download failures in 403.
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 403:
                    //下载失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("OneDriveBusiness", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                            if (!boolSyncTaskCancelStutas) {
                                syncFileTask(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 404:
                    hideDataLoadingProgress();
                    try {
                        // Unlike 402 and 403, case 404 advances the queue without needing a
                        // payload. updateOneDriveBusinessFiles relies on this when it posts an
                        // empty 404.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        if (!boolSyncTaskCancelStutas) {
                            syncFileTask(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 406:
                    hideDataLoadingProgress();
                    try {
                        // Cases 406 to 408 only hide the progress and show a generic error; they
                        // leave the sync queue untouched.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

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

                case 777:
                    // Message 777 only closes the loading dialog.
                    hideDataLoadingProgress();
                    break;
            }
        }

    };
    private String strSelectFilter = "";
    private String strSelectSort = "";
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    /**
     * Sort key passed to GCFileUtils.sortFileModel_NetworkDiskList. The sort popup sets it to
     * fileDate, fileName, fileSize or fileType.
     */
    private String strSortValue = "fileName";
    /**
     * Flipped on every sort pick, including a repeat of the same option. It starts true, so the
     * first pick sorts in descending order.
     */
    private boolean boolSortAsc = true;
    /**
     * Tap handler shared by the list and the grid; the bounds check skips positions past the
     * current rows. In edit mode a tap toggles that row's selection. Otherwise a downloaded file
     * opens from its local path, and a folder's id is pushed to the front of currentParentIds and
     * fetched. Any other file downloads with open-after set, but only if the network is available.
     */
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
            if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || m_ListFileModel_NetworkDisks.size() <= arg2) {
                return;
            }

            if (boolEditMode) {
                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2))) {
                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2));
                } else {
                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(arg2));
                }
                showEditModeOperitionToolsBar();
            } else {
                boolean boolDownload = m_ListFileModel_NetworkDisks.get(arg2).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(arg2).isDir();
                if (boolDownload) {
                    //点击打开文档
                    String filePath = m_ListFileModel_NetworkDisks.get(arg2).getFilePath();
                    GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);

                } else {
                    //没下载  文件下载  文件夹进入
                    String id = m_ListFileModel_NetworkDisks.get(arg2).getFileId();
                    if (isDir) {
                        currentParentIds.add(0, id);
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    } else {
                        if (checkNetworkAvailable(true)) {
                            downloadOneDriveBusinessFiles(true, m_ListFileModel_NetworkDisks.get(arg2));
                        }
                    }
                }
            }
        }
    };
    /**
     * Opens the per-file menu only outside edit mode, and returns true either way so the long
     * press is consumed and no tap follows. showEditMode also detaches this listener while
     * editing.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (!boolEditMode) {
                if (m_ListFileModel_NetworkDisks == null || m_ListFileModel_NetworkDisks.isEmpty() || position >= m_ListFileModel_NetworkDisks.size()) {
                    return true;
                }
                showDialogOperatioMenus_Share(position);
            }
            return true;
        }
    };
    private int intFolderCount = 1;
    /**
     * Handles a tap on a row's state icon. HelperHolderView tags the icon with the adapter
     * position, which is parsed back here to find the row. State 0 offers a download and 1 reports
     * that the copies match. States 2 to 4 offer a sync, each with its own message.
     */
    private final View.OnClickListener ListItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewFileState) {
                int intPosition = Integer.parseInt(v.getTag().toString());
                int intFileState = m_ListFileModel_NetworkDisks.get(intPosition).getFileState();
                String strFileId = m_ListFileModel_NetworkDisks.get(intPosition).getFileId();
                switch (intFileState) {
                    case 0:
                        showDialogState1(false, m_ListFileModel_NetworkDisks.get(intPosition));
                        break;
                    case 1:
                        showDialogState2(false, strFileId);
                        break;
                    case 2:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync1));
                        break;
                    case 3:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync2));
                        break;
                    case 4:
                        showDialogState3(false, m_ListFileModel_NetworkDisks.get(intPosition), mContext.getResources().getString(R.string.networkdisk_operation_sync3));
                        break;
                }
            }
        }
    };
    /**
     * Bottom toolbar buttons in edit mode. Passing null makes sync, move and delete act on the
     * whole selection rather than on one file.
     */
    private final View.OnClickListener FileOperationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
    private TextView textViewFileFilter;
    private TextView textViewFileSort;
    private EditText editTextSearchValue;
    /**
     * Menu set for the last long-pressed file. It is the archive variant for names
     * isSupportFileType_ZIP accepts, and the full netdisk set otherwise.
     */
    private int[] intOperationMenus = null;

    /**
     * Binds one row for both the list and the grid. Edit mode shows the checkbox and disables the
     * state icon so that taps toggle the row instead. ListItemClickListener reads back the
     * position tag set on the state icon.
     */
    private void HelperHolderView(BaseAdapterHelper helper, FileModel_NetworkDisk item) {
        try {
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
                // Folders show neither a size nor a state icon.
                if (item.isDir()) {
                    helper.setVisible(R.id.textViewFileSize, false);
                    helper.setVisible(R.id.imageViewFileState, false);
                } else {
                    helper.setVisible(R.id.textViewFileSize, true);
                    helper.setVisible(R.id.imageViewFileState, true);
                }
                helper.setTag(R.id.imageViewFileState, helper.getPosition());
                helper.setOnClickListener(R.id.imageViewFileState, ListItemClickListener);

                int intFileState = item.getFileState();
                boolean isDownload = item.isDownload();
                //设置文件图标
                int intFileIcon = GCFileUtils.getFileIcon(item.isDir(), item.getFileName());
                helper.setImageResource(R.id.imageViewFileIcon, intFileIcon);
                // List mode puts a dark rounded backing behind DWG and 3D icons; grid mode does so
                // only for 3D files, with its own drawable. The background is reset to transparent
                // first so that recycled views do not keep an old one.
                if (!isGridView) {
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

                // For a downloaded DWG with a stored thumbnail path, the thumbnail is loaded over
                // the type icon, which also serves as the placeholder and the error image.
                if (isDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(item.getFileName()) && !TextUtils.isEmpty(item.getFileIcon())) {
                    defaultLoadImage2View(mContext, new File(item.getFileIcon()), helper.getView(R.id.imageViewFileIcon), intFileIcon, intFileIcon);
                }

                // Set after the thumbnail step so a folder always ends with the folder icon.
                if (item.isDir()) {
                    helper.setImageResource(R.id.imageViewFileIcon, R.drawable.file_icon_folder);
                }

                //处理文件同步状态   图标  图标显示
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
                    // Any state outside 0 to 4, such as the -1 given to folders in
                    // formatOneDriveBusinessData, hides the state icon.
                    default:
                        helper.setVisible(R.id.imageViewFileState, false);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加item到列表
    private void addFileModelSelected(FileModel_NetworkDisk item) {
        // Does nothing before an adapter exists. There is no duplicate check, so callers test
        // checkFileModelSelected first. Example: with 3 rows and 2 selected, adding the third
        // makes both sizes 3 and ticks select-all.
        if (mQuickAdapter != null) {
            m_ListFileModel_NetworkDisksSelected.add(item);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    //全部添加到列表
    private void addFileModelSelected(List<FileModel_NetworkDisk> listItem) {
        // Replaces the selection with the given list. A null list keeps the current selection but
        // still redraws the rows and the count.
        if (mQuickAdapter != null) {
            if (listItem != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
                m_ListFileModel_NetworkDisksSelected.addAll(listItem);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
            JNIMethodCall.setUmengDataAnalysis("CALL_EDIT_ALL");
        }
    }

    private void checkDownloadFiles(boolean boolOnItemClick, final FileModel_NetworkDisk item) {
        try {
            //检查本地文件
            String strFilePath = GCFileUtils.checkDownloadFilesExists(item);
            if (GCFileUtils.isFileExist(strFilePath)) {
                //本地有文件  直接改变状态
                String strFileName = item.getFileName();
                String strFileID = item.getFileId();
                item.getRefid();
                String strFileFolder = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID()) + File.separator + strFileID + File.separator;
                GCFileUtils.createDir(strFileFolder);
                GCFileUtils.copyFileTo(strFilePath, strFileFolder);
                //重命名下载文件
                String newFileName = GCFileUtils.getFileName(strFilePath);
                // The value returned by renameFile is stored as the cached path and is also the
                // file used for the MD5.
                strFileName = GCFileUtils.renameFile(strFileFolder + newFileName, strFileName);
                item.setFilePath(strFileName);
                item.setFileMD5_Old(GCFileUtils.getFileMD5(strFileName));
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(item.getFileId(), item);
                //刷新列表文件状态
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = item;
                if (boolOnItemClick) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);

            } else {
                //没下载  文件下载
                downloadOneDriveBusinessFiles(boolOnItemClick, item);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    //检查item是否已选中
    private boolean checkFileModelSelected(FileModel_NetworkDisk item) {
        // Linear scan by file id ignoring case, so two model objects for the same remote file
        // count as one selection.
        if (m_ListFileModel_NetworkDisksSelected != null && item != null) {
            for (FileModel_NetworkDisk loadfileInfo : m_ListFileModel_NetworkDisksSelected) {
                if (item.getFileId().equalsIgnoreCase(loadfileInfo.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    //清空列表
    private void clearFileModelSelected() {
        // Only acts once an adapter exists; afterwards the count label reads (0).
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    //显示文件详情
    private void detailNetworkFiles(FileModel_NetworkDisk item) {
        // Opens the detail screen with request code 109; an OK result reloads the current folder
        // in onActivityResult.
        Intent intent = new Intent(mContext, FileDetailOneDriveBusinessActivity.class);
        intent.putExtra("extra_file_from_key", "netdisk");
        intent.putExtra("extra_file_detail_path", strSearchFilePathShow);
        intent.putExtra("extra_file_netdisk_model", item);
        startActivityForResult(intent, 109);
    }

    /**
     * Caches the model under its id before downloading so that the 130 handler can find it by id
     * and record the downloaded path and MD5. The flag is passed straight to getFileDownload.
     */
    private void downloadOneDriveBusinessFiles(final boolean boolOnItemClick, final FileModel_NetworkDisk item) {
        try {
            showDataLoadingProgress();
            if (boolOnItemClick) {
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(item.getFileId(), item);
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(item, true);
            } else {
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(item.getFileId(), item);
                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDownload(item, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //过滤显示文件信息
    private void filterFileModelsShow(String strSelectFilter) {
        // Any filter other than empty or the "all" label keeps only non-folder rows whose fileType
        // equals it, ignoring case; for example, a DWG filter keeps a row typed dwg. Otherwise the
        // full list object is shown itself, not a copy.
        try {
            if (!TextUtils.isEmpty(strSelectFilter) && !strSelectFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel_NetworkDisk> list = new ArrayList<>();
                for (FileModel_NetworkDisk oneDriveFileModel : m_ListFileModel_NetworkDisksFilterAll) {
                    if (!oneDriveFileModel.isDir() && oneDriveFileModel.getFileType().equalsIgnoreCase(strSelectFilter)) {
                        list.add(oneDriveFileModel);
                    }
                }
                m_ListFileModel_NetworkDisks = list;
            } else {
                m_ListFileModel_NetworkDisks = m_ListFileModel_NetworkDisksFilterAll;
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
     * Rebuilds the display rows from the raw listing. The search key is the trimmed text with
     * every '*' removed, so *plan* searches for plan. An empty key matches every name because
     * contains("") is true. Folders, unsupported types and non-matching names are dropped. Each
     * remaining file takes its state and local path from the per-id cache, and a state above 0
     * marks it downloaded.
     */
    private void formatOneDriveBusinessData() {
        try {
            String strNetworkDiskFileKey = editTextSearchValue.getText().toString().trim().replace("*", "");
            // Both refresh spinners are stopped here because offline and cached loads also end in
            // this method without going through the handler.
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);
            if (m_ListOneDriveBusinessFileInfos == null) {
                m_ListOneDriveBusinessFileInfos = new ArrayList<>();
            }
            List<FileModel_NetworkDisk> list = new ArrayList<>();
            for (OneDriveFileModel item : m_ListOneDriveBusinessFileInfos) {
                String strFileID = item.getId();
                String strFileName = item.getName();
                if (item.isDir()) {//文件夹
                    continue;
                } else {
                    //不支持的格式  退出  不显示
                    if (!ApplicationStone.getInstance().isSupportFileType_All(strFileName)) {
                        continue;
                    }

                    if (!strFileName.toLowerCase().contains(strNetworkDiskFileKey.toLowerCase())) {
                        continue;
                    }
                }

                //父ID
                String strParentFileID = "";
                // Entries without a parent reference keep an empty parent id.
                if (item.getParentReference() != null) {
                    strParentFileID = item.getParentReference().getId();
                }

                //文件时间
                long longFileDate = item.getLastModifiedDateTime().getTime();
                String strFileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(longFileDate);
                //文件大小
                long longFileSize = item.getSize();
                String strFileSize = GCFileUtils.formatFileSize(longFileSize);

                //文件类型
                String strFileType = "";

                //文件状态    -1 文件夹     0未下载      1已下载                                  2更新新文件                                     3更新老文件                  4本地和网络冲突
                int intFileState;
                String strFilePath;
                String strFirstPic = "";
                boolean boolIsDownload = false;
                if (!item.isDir()) {
                    intFileState = 0;
                    strFileType = GCFileUtils.getFileExtensionNoPoint(strFileName);
                } else {
                    intFileState = -1;
                }

                if (item.isDir()) {
                    intFolderCount++;
                    strFilePath = "";
                } else {
                    // The remote id and remote size go to the state lookup; the local path comes
                    // from the same id-keyed cache.
                    intFileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(strFileID, longFileSize);
                    strFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(strFileID);
                    if (intFileState > 0) {
                        boolIsDownload = true;
                    }

                    // Only a downloaded DWG gets a thumbnail from getJNIDWGFileIcon, and the type
                    // test uses the local path rather than the remote name.
                    if (boolIsDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(strFilePath)) {
                        //DWG文件显示缩略图
                        strFirstPic = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
                    }
                }

                FileModel_NetworkDisk fileModel_networkDisk = new FileModel_NetworkDisk();
                fileModel_networkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_onedrivebusiness));
                fileModel_networkDisk.setParentId(strParentFileID);
                fileModel_networkDisk.setFileId(strFileID);
                fileModel_networkDisk.setFileName(strFileName);
                fileModel_networkDisk.setFileIcon(strFirstPic);
                fileModel_networkDisk.setFilePath(strFilePath);
                fileModel_networkDisk.setFileDate(longFileDate);
                fileModel_networkDisk.setFileDateShow(strFileDate);
                fileModel_networkDisk.setFileSize(longFileSize);
                fileModel_networkDisk.setFileSizeShow(strFileSize);
                fileModel_networkDisk.setFileState(intFileState);
                fileModel_networkDisk.setFileType(strFileType);
                fileModel_networkDisk.setDir(item.isDir());
                fileModel_networkDisk.setDownload(boolIsDownload);
                list.add(fileModel_networkDisk);
            }

            // Thumbnails are requested for the new rows first. The same list then becomes both the
            // unfiltered set and the shown set, and the current filter and sort are applied again.
            loadNetdiskThumbnailPic(list);

            m_ListFileModel_NetworkDisks = list;

            //列表全部数据
            m_ListFileModel_NetworkDisksFilterAll = list;
            filterFileModelsShow(strSelectFilter);
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the login first. Online, it shows progress and starts an async fetch whose result
     * arrives as message 110. Offline, it reads the cached listing for that parent and formats it
     * at once. Without a login it opens the login screen instead of fetching.
     */
    private void getOneDriveBusinessModel(final String fileParentId) {
        try {
            boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileList(fileParentId);
                } else {
                    m_ListOneDriveBusinessFileInfos = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessDataToLocal(fileParentId);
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
     * Builds a fresh adapter over the current rows using the grid or list item layout; both share
     * HelperHolderView for binding.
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

    private void goBackForResult() {
        AppManager.getInstance().finishActivity(FileSearchOneDriveBusinessActivity.this);
    }

    /**
     * Stops the spinner only on the layout now shown; formatOneDriveBusinessData stops both.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the header, the search box, the toolbars, the filter and sort labels and both views.
     * The list and the grid share the same item listeners and the same empty-state widget, and
     * setDataAdapter keeps only one of them visible.
     */
    private void initView() {
        try {
            showBaseHeader();
            getHeaderTextViewTitle().setText(mContext.getString(R.string.search_in_netdisk));
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult();
                }
            });

            hideHeaderButtonRight(true);

            editTextSearchValue = (EditText) findViewById(R.id.editTextSearchValue);
            editTextSearchValue.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Sanitises the typed text. Writing it back fires this callback again, but by
                    // then the text equals its filtered form, so it stops after one extra pass.
                    String strValue = editTextSearchValue.getText().toString();
                    String strFormatValue = GCFileUtils.getFileNameFilterSearch(strValue);
                    if (!strValue.equals(strFormatValue)) {
                        editTextSearchValue.setText(strFormatValue);
                        GCViewUtils.setEditTextCursorToLast(editTextSearchValue);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            editTextSearchValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // A non-empty query fetches the current folder again, from the server when
                    // online or from the cache offline. An empty query only reformats the entries
                    // already loaded, which shows every supported file.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        GCInputKeyBoardUtils.hideSoftInput(mContext, editTextSearchValue);
                        String strSearchValue = editTextSearchValue.getText().toString().trim();
                        if (!TextUtils.isEmpty(strSearchValue)) {
                            getOneDriveBusinessModel(currentParentIds.get(0));
                        } else {
                            formatOneDriveBusinessData();
                        }
                        return true;
                    }
                    return false;
                }
            });
            findViewById(R.id.imageViewClearValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shown list may be the unfiltered list itself, so clear() can empty both.
                    // The raw listing is untouched, so the next search rebuilds the rows from it.
                    editTextSearchValue.setText("");
                    if (m_ListFileModel_NetworkDisks != null && mQuickAdapter != null) {
                        m_ListFileModel_NetworkDisks.clear();
                        mQuickAdapter.clear();
                    }
                }
            });
            findViewById(R.id.imageViewFileSearchNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String strSearchValue = editTextSearchValue.getText().toString().trim();
                    if (!TextUtils.isEmpty(strSearchValue)) {
                        getOneDriveBusinessModel(currentParentIds.get(0));
                    } else {
                        formatOneDriveBusinessData();
                    }
                }
            });
            //控制工具栏
            viewOperationToolBarTop = findViewById(R.id.viewOperationToolBarTop);
            viewOperationToolBarBottom = findViewById(R.id.viewOperationToolBarBottom);
            // The batch toolbar and the multi-select header start hidden; showEditMode and
            // showEditModeOperitionToolsBar reveal them later.
            viewOperationToolBarBottom.setVisibility(View.GONE);
            viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
            checkBoxSelectAll = (CheckBox) viewOperationToolBarTop.findViewById(R.id.checkBoxSelectAll);
            textViewSelectCount = (TextView) viewOperationToolBarTop.findViewById(R.id.textViewSelectCount);
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box, so checked selects every shown row
                    // and unchecked clears the selection.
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

            imageViewFolderAdd = (ImageView) findViewById(R.id.imageViewFolderAdd);
            imageViewFileSearch = (ImageView) findViewById(R.id.imageViewFileSearch);
            imageViewFileShowMode = (ImageView) findViewById(R.id.imageViewFileShowMode);
            // The folder-create and nested search buttons are hidden on this screen.
            imageViewFolderAdd.setVisibility(View.GONE);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the mode rebuilds the adapter for the other layout through
                    // setDataAdapter.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });

            //添加过滤
            textViewFileFilter = (TextView) findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });
            //添加排序
            textViewFileSort = (TextView) findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The default sort label is name, matching the starting strSortValue of fileName.
            strSelectSort = mContext.getString(R.string.sort_name);
            textViewFileSort.setText(strSelectSort);
            //列表显示控件
            NoDataTipsWidget mNoDataTipsWidget = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
            mNoDataTipsWidget.setText(mContext.getString(R.string.nodata_search));
            mNoDataTipsWidget.setImage(R.drawable.nodata_search);
            appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(mNoDataTipsWidget);
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);

            appDataShow_GridView = (GridView) findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(mNoDataTipsWidget);
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // Pull-to-refresh starts disabled. The scroll listener enables it only when the first
            // row is at the top and edit mode is off.
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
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
                public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }

                @Override
                public void onScrollStateChanged(final AbsListView view, final int scrollState) {

                }
            });


            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutGrid);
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
                public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    swipeRefreshLayoutGrid.setEnabled(firstVisibleItem == 0 && !boolEditMode);
                }

                @Override
                public void onScrollStateChanged(final AbsListView view, final int scrollState) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the per-user download and conflict folders and resets the folder stack to the
     * search root, so it must run after onCreate reads the extras. It does not fetch anything.
     * Rows first appear after a search, a pull-to-refresh or a UI-change event, and a missing
     * login opens the login screen.
     */
    private void loadOneDriveBusinessInfo() {
        strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);

        currentParentIds.clear();
        currentParentIds.add(0, strSearchFileRoot);
        boolLoggedIn = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin();
        if (!boolLoggedIn) {
            loginOneDriveBusiness();
        }
    }

    //登入OneDriveBusiness网站完成确权
    private void loginOneDriveBusiness() {
        //隐藏等待框
        hideDataLoadingProgress();

        // Progress is hidden first so that a spinner started by the caller does not stay up.
        // Without network nothing opens. Request code 140 falls into the default branch of
        // onActivityResult, so returning from login does not reload.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        startActivityForResult(intent, 140);
    }

    /**
     * A null item moves the whole selection, copied into a new list; otherwise it moves just that
     * file. The upload screen runs with request code 121, and an OK result reloads and clears the
     * selection.
     */
    private void moveOneDriveBusinessFiles(FileModel_NetworkDisk item) {
        try {
            List<FileModel_NetworkDisk> listFileModels = new ArrayList<>();
            if (item == null) {
                for (FileModel_NetworkDisk loadFile : m_ListFileModel_NetworkDisksSelected) {
                    listFileModels.add(loadFile);
                }
            } else {
                listFileModels.add(item);
            }

            Intent intent = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listFileModels);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除列表内容
    private void removeFileModelSelected(FileModel_NetworkDisk item) {
        // Scans from the end and removes only the first id match. If the shown count then differs
        // from the selection count, select-all is unticked; for example, 5 rows all selected,
        // removing one leaves 4 and unticks it.
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null && item != null) {
                for (int i = m_ListFileModel_NetworkDisksSelected.size() - 1; i >= 0; i--) {
                    if (item.getFileId().equalsIgnoreCase(m_ListFileModel_NetworkDisksSelected.get(i).getFileId())) {
                        m_ListFileModel_NetworkDisksSelected.remove(i);
                        break;
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks.size() != m_ListFileModel_NetworkDisksSelected.size()) {
                checkBoxSelectAll.setChecked(false);
            }
            mQuickAdapter.notifyDataSetChanged();
            textViewSelectCount.setText(String.format("(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    /**
     * The field is prefilled without the extension, and the original extension is added back on
     * OK. Example: plan.dwg shows plan, and typing site sends site.dwg to getFileRename.
     */
    private void renameNetworkFiles(final FileModel_NetworkDisk item) {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialog = builder.setTitle(mContext.getResources().getString(R.string.rename))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            JNIMethodCall.setUmengDataAnalysis("OPEN_RENAME");
                            String inputValue = builder.getEditText().getText().toString().trim();
                            // An empty name only shows a toast and leaves the dialog open.
                            if (TextUtils.isEmpty(inputValue)) {
                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                            } else {
                                inputValue += "." + item.getFileType();
                                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileRename(item.getFileId(), inputValue);
                                dialog.dismiss();
                            }
                        }

                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create();
            builder.getEditText().setText(GCFileUtils.getFileNameNoExtension(item.getFileName()));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更改显示模式
    private void setDataAdapter() {
        // Each switch builds a new adapter for the layout being shown and hides the other layout's
        // refresh container.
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

    //分享
    private void shareFile(FileModel item) {
        // Shares the model's local path through the system share sheet; the menu passes a
        // FileModel_NetworkDisk here, which the compiler accepts as a FileModel.
        if (item != null) {
            String myShareFilePath = item.getFilePath();
            String strTitle = mContext.getResources().getString(R.string.share_dwg);
            GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
            mGCShareUtils.shareToSystem(FileSearchOneDriveBusinessActivity.this, myShareFilePath, strTitle);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored. Both handled codes reload the current folder, and 121
        // also clears the selection after a move.
        if (resultCode != RESULT_OK) {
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

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the grid to onScreenChangen on rotation, as onCreate also does at start.
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before loadOneDriveBusinessInfo seeds the folder stack from
        // strSearchFileRoot. initView must run before setDataAdapter and showEditMode because both
        // use the views it looks up.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_search_netdisk);
        mContext = FileSearchOneDriveBusinessActivity.this;
        if (getIntent().hasExtra(FILE_SEARCH_ROOT)) {
            strSearchFileRoot = getIntent().getStringExtra(FILE_SEARCH_ROOT);
        } else {
            strSearchFileRoot = "";
        }

        if (getIntent().hasExtra(FILE_SEARCH_SHOW_PATH)) {
            strSearchFilePathShow = getIntent().getStringExtra(FILE_SEARCH_SHOW_PATH);
        } else {
            strSearchFilePathShow = "";
        }
        initView();
        setDataAdapter();
        showEditMode();
        loadOneDriveBusinessInfo();
        onScreenChangen(appDataShow_GridView);
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Event code 1118481 with a true payload reformats the current raw listing without
        // fetching.
        if (event.getCode() == 1118481) {
            boolean boolIfChangeUI = (boolean) event.getData();
            if (boolIfChangeUI) {
                formatOneDriveBusinessData();
            }
        }
    }


    /**
     * The dialog is built once and reused. Its cancel button sets boolSyncTaskCancelStutas, so
     * syncFileTask and the handler stop the queue and reload instead of continuing.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();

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
     * A null item deletes the whole selection; otherwise it deletes one file. Confirming shows
     * progress and sends one delete request per file, each given the handler.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk item) {
        //删除
        new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete), "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false)
                .setOnDiaLogListener(new OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                        showDataLoadingProgress();
                        if (item != null) {
                            new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(item.getFileId());
                        } else {
                            // Iterates over a copy so that changes to the selection while requests
                            // start cannot disturb the loop.
                            for (FileModel_NetworkDisk loadFile : new ArrayList<>(m_ListFileModel_NetworkDisksSelected)) {
                                new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileDelete(loadFile.getFileId());
                            }
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog,
                                                       int id) {

                    }
                }).showDialog();
    }

    /**
     * Folders get no menu. The chosen entry acts on the row at the captured index, and each case
     * hands that model to the matching operation.
     */
    private void showDialogOperatioMenus_Share(final int index) {
        if (m_ListFileModel_NetworkDisks.get(index).isDir()) {
            return;
        }
        intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL;
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(m_ListFileModel_NetworkDisks.get(index).getFileName()) && !m_ListFileModel_NetworkDisks.get(index).isDir()) {
            intOperationMenus = AppConstants.MENUS_TAB_NETDISK_ALL_RAR;
        }
        m_CustomDialogOperationMenus_Share = new CustomDialogOperationMenus_Share(mContext, intOperationMenus, false, new CustomDialogOperationMenus_Share.OperationInterface() {

            @Override
            public void onItemMenuClick(AdapterView<?> parent, View v, int position, long id, int intResultCode) {
                switch (intResultCode) {
                    case R.string.detail: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        detailNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.sync: {
                        syncNetworkFiles(false, m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.move: {
                        moveOneDriveBusinessFiles(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.rename: {
                        renameNetworkFiles(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.delete: {
                        showDialogDeleteNetwork(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.file_unpack: {
                        // An archive in any state other than 0 has a local copy and opens at once.
                        // State 0 goes through showDialogState1 with the tap flag, which skips the
                        // confirm dialog and starts the download check.
                        if (m_ListFileModel_NetworkDisks.get(index).getFileState() != 0) {
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", m_ListFileModel_NetworkDisks.get(index).getFilePath(), true);
                        } else {
                            //没有下载  提示是否下载
                            showDialogState1(true, m_ListFileModel_NetworkDisks.get(index));
                        }
                    }
                    break;
                    case R.string.note_local_share_local: {
                        shareFile(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.note_local_share_all: {
                        showShareDialog(m_ListFileModel_NetworkDisks.get(index));
                    }
                    break;
                    case R.string.cancel: {
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                    }
                    break;
                }
            }
        });
        m_CustomDialogOperationMenus_Share.showXPopup(mContext, m_CustomDialogOperationMenus_Share);
    }


    /**
     * Needs network in both modes. A tap goes straight to checkDownloadFiles, while the state icon
     * first asks for confirmation.
     */
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk item) {
        try {
            if (!checkNetworkAvailable(true)) {
                return;
            }
            if (boolOnItemClick) {
                checkDownloadFiles(boolOnItemClick, item);
            } else {
                new MikyouCommonDialog(mContext,
                        mContext.getString(R.string.download), mContext.getString(R.string.networkdisk_operation_gray),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel), false, true)
                        .setOnDiaLogListener(new OnDialogListener() {

                            @Override
                            public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                                checkDownloadFiles(boolOnItemClick, item);
                            }


                            @Override
                            public void dialogNegativeListener(View v, DialogInterface dialog, int id) {

                            }
                        }).showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tap opens the cached local path; the state icon only shows a toast that the copies match.
     */
    private void showDialogState2(boolean boolOnItemClick, String strFileID) {
        try {
            if (boolOnItemClick) {
                //本地自动打开文件
                String strFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(strFileID);
                GCFileUtils.openFileByApp(mContext, "netdisk", strFilePath, false);
            } else {
                //提示线上和线下文件一致
                GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.networkdisk_operation_green));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline, a tap falls back to opening the local copy and the state icon does nothing. Online,
     * both ask for confirmation and then start a sync of this one file.
     */
    private void showDialogState3(final boolean boolOnItemClick, final FileModel_NetworkDisk item, String strToast) {
        if (boolOnItemClick && !checkNetworkAvailable(true)) {
            //离线状态打开本地文件
            showDialogState2(true, item.getFileId());
            return;
        }

        if (!boolOnItemClick && !checkNetworkAvailable(true)) {
            return;
        }
        new MikyouCommonDialog(mContext,
                mContext.getString(R.string.networkdisk_sync), strToast,
                mContext.getString(R.string.ok),
                mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new OnDialogListener() {

                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                        syncNetworkFiles(boolOnItemClick, item);
                    }


                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int id) {

                    }
                }).showDialog();
    }

    //编辑模式
    private void showEditMode() {
        // Entering edit mode detaches long-press and disables pull-to-refresh so the gestures do
        // not fight selection. Leaving restores them, clears the selection and hides the batch
        // toolbar. The final notify redraws the row checkboxes.
        try {
            if (boolEditMode) {
                appDataShow_ListView.setOnItemLongClickListener(null);
                appDataShow_GridView.setOnItemLongClickListener(null);
                swipeRefreshLayoutList.setEnabled(false);
                swipeRefreshLayoutGrid.setEnabled(false);
                //刷新工具栏
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.VISIBLE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.GONE);
            } else {
                appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
                appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);
                swipeRefreshLayoutList.setEnabled(true);
                swipeRefreshLayoutGrid.setEnabled(true);
                //刷新工具栏
                viewOperationToolBarTop.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
                viewOperationToolBarTop.findViewById(R.id.viewFileFilter).setVisibility(View.VISIBLE);
                checkBoxSelectAll.setChecked(false);
                clearFileModelSelected();
                showEditModeOperitionToolsBar();
            }
            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //编辑模式显示工具栏
    private void showEditModeOperitionToolsBar() {
        // The batch toolbar shows only in edit mode with a non-empty selection that contains no
        // folder; any selected folder hides it.
        try {
            boolean boolFolderSelected = false;
            if (boolEditMode && m_ListFileModel_NetworkDisksSelected != null && m_ListFileModel_NetworkDisksSelected.size() > 0) {
                for (FileModel_NetworkDisk listFile : m_ListFileModel_NetworkDisksSelected) {
                    if (listFile.isDir()) {
                        boolFolderSelected = true;
                        break;
                    }
                }
                if (!boolFolderSelected) {
                    //添加其它操作按钮
                    viewOperationToolBarBottom.setVisibility(View.VISIBLE);
                } else {
                    //刷新底部控制工具栏
                    viewOperationToolBarBottom.setVisibility(View.GONE);
                }
            } else {
                //刷新底部控制工具栏
                viewOperationToolBarBottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One popup serves both labels, and the anchor view's id decides whether the pick filters or
     * sorts.
     */
    private void showPopupWindowFilterAndSort(View v, List<String> listItems, String strSelectItem) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, v, listItems, strSelectItem, 1, boolSortAsc);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View v, String strItem) {
                if (v.getId() == R.id.textViewFileFilter) {
                    //过滤
                    strSelectFilter = strItem;
                    textViewFileFilter.setText(strItem);
                    filterFileModelsShow(strItem);
                } else if (v.getId() == R.id.textViewFileSort) {
                    //排序
                    strSelectSort = strItem;
                    textViewFileSort.setText(strItem);
                    // Example: starting ascending, picking time flips to descending, sorts by
                    // fileDate and shows the descending icon. Picking time again flips back to
                    // ascending.
                    if (strItem.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strItem.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strItem.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strItem.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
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

    //排序显示文件信息
    private void sortFileModelsShow() {
        // Sorts the shown list in place by strSortValue and direction, then hands it to the
        // adapter.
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

    //文件同步任务处理
    private boolean boolSyncTaskCancelStutas = false;
    private boolean boolSyncTaskRunning = false;

    /**
     * Processes the sync queue one file at a time. A cancel flag stops it first. Otherwise it
     * takes the head off, clears its thumbnail and acts on its state; most branches start async
     * work whose handler message calls back here. When the queue is empty or null, it hides
     * progress and sets the cancel flag so later messages reload instead of continuing. It then
     * reloads the folder.
     */
    private void syncFileTask(boolean boolOpenDownload) {
        if (boolSyncTaskCancelStutas) {
            boolSyncTaskRunning = false;
            return;
        }
        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            final FileModel_NetworkDisk item = syncListFileModel_NetworkDisks.get(0);
            int intState = item.getFileState();
            String strFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(item.getFileId());
            clearThumbnailPic(strFilePath);
            syncListFileModel_NetworkDisks.remove(0);
            // Example queue [a state 1, b state 0, c state 2]. a is skipped by recursion, and b
            // goes to checkDownloadFiles, whose 130 message resumes the queue. c goes to
            // updateOneDriveBusinessFiles, and once its result comes back the empty queue reloads
            // the list.
            switch (intState) {
                case 1:
                    syncFileTask(false);
                    break;
                case 0:
                    checkDownloadFiles(boolOpenDownload, item);
                    break;
                case 3:
                    downloadOneDriveBusinessFiles(boolOpenDownload, item);
                    break;
                case 2:
                    updateOneDriveBusinessFiles(item);
                    break;
                case 4: {
                    //移动到Conflict文件夹
                    String strFileType = GCFileUtils.getFileExtensionPoint(strFilePath);
                    // The local copy's base name gets an underscore and the conflict label, and
                    // the extension is passed separately so chooseUniqueFilename can pick a free
                    // name in the conflict folder. The renamed file is then moved there before the
                    // remote version is downloaded.
                    String strFileName = GCFileUtils.getFileNameNoExtension(strFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                    strFileName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, strFileName, strFileType);
                    GCFileUtils.renameFile(strFilePath, strFileName);
                    GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(strFilePath) + strFileName, FOLDERCONFLICT_PATH);
                    downloadOneDriveBusinessFiles(boolOpenDownload, item);
                }
                break;
            }
        } else {
            hideDataLoadingProgress();
            boolSyncTaskCancelStutas = true;
            boolSyncTaskRunning = false;
            getOneDriveBusinessModel(currentParentIds.get(0));
        }
    }

    /**
     * Pending files of the current sync run. syncNetworkFiles refills it, and syncFileTask
     * consumes it from index 0.
     */
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks = null;

    /**
     * Builds a fresh queue from the selection when item is null, or from one file otherwise,
     * clears the cancel flag and starts processing. A new call replaces any queue still pending.
     */
    private void syncNetworkFiles(boolean boolOpenDownload, FileModel_NetworkDisk item) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (item == null) {
            for (FileModel_NetworkDisk loadFile : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(loadFile);
            }
        } else {
            syncListFileModel_NetworkDisks.add(item);
        }
        boolSyncTaskCancelStutas = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOpenDownload);
    }

    /**
     * Uploads the local file over the remote one only when online and the local file exists.
     * Otherwise nothing is sent and message 404 is posted so the queue moves on.
     */
    private void updateOneDriveBusinessFiles(final FileModel_NetworkDisk item) {
        try {
            if (checkNetworkAvailable(true)) {
                File file = new File(item.getFilePath());
                if (file.exists()) {
                    showDataLoadingProgress();
                    new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpdate(item, file);
                    return;
                }
            }
            handlerFragmentChild.sendEmptyMessage(404);
        } catch (Exception e) {
            e.printStackTrace();
            handlerFragmentChild.sendEmptyMessage(404);
        }
    }

}
