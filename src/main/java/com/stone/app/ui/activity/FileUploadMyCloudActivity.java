/*
 * Lets the user browse their personal cloud drive and then do one of four things with the folder
 * on screen: upload local files into it, move cloud items into it, save a shared file into it, or
 * pick cloud files to return to the caller. The FILE_OPERATION_TYPE extra chooses the mode. Folder
 * navigation is a stack in currentParentIds whose head is the folder on screen, and every request
 * targets that head. Network callbacks post numbered messages to handlerMain, which advances
 * uploadIndex or moveIndex, so batches run one item at a time. After each upload, the drawing's
 * notes and their media files are sent before the next file starts.
 */
package com.stone.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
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
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.GCXrefManager;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Each instance runs one mode. The mode is found by comparing fileOperationName, ignoring case,
 * with the localized upload, move and select_file strings, so the caller must pass exactly that
 * resource text as FILE_OPERATION_TYPE.
 */
public class FileUploadMyCloudActivity extends BaseActivity {

    // 文件操作类型：上传、移动、选择文件
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    // 操作文件类型：CAD、其他、PDF...
    public static final String EXTRA_FILE_SELECT_TYPE = "extra_file_select_type";
    // 是否需要显示OCF文件,默认显示
    public static final String EXTRA_FILE_SHOW_OCF_TYPE = "extra_file_show_ocf_type";
    // 是否需要多选文件,默认不支持
    public static final String EXTRA_FILE_SHOW_MUTI = "extra_file_show_muti";
    // 是否需要显示编辑模式的按钮,默认不显示
    public static final String EXTRA_FILE_SHOW_EDIT_MODE_BUTTON = "extra_file_show_edit_mode_button";
    //上传新版本文件
    public static final String EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE = "EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE";
    //项目文件类型显示
    public static final String EXTRA_PROJECT_FILE_TYPE_SHOW = "extra_project_file_type_show";
    private final String mRelationId = "0";
    private final int mRelationType = 0;
    private final int mCompanyId = 0;
    /**
     * Cloud items to move, read from the listOperationDatas extra. moveIndex walks it one entry
     * per request: a folder entry uses the folder move API and any other entry uses the drawing
     * move API.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * Files picked in select mode. They are matched to rows by file id, ignoring case, so a file
     * still shows as checked after the rows are rebuilt with new model objects.
     */
    private List<FileModel_NetworkDisk> m_ListFileModelSelected = new ArrayList<>();
    private Context mContext;
    private ShareInfo shareInfo;
    /**
     * Folder path held as a stack. Index 0 is the folder on screen and the last entry is the root
     * id "0" added in onCreate. Opening a folder inserts at 0 and going back removes index 0; the
     * back arrow never pops the root.
     */
    private final List<String> currentParentIds = new ArrayList<>();
    /**
     * Display names keyed by folder id, used by loadFilePathData to rebuild the breadcrumb from
     * the stack.
     */
    private final Map<String, String> currentParentName = new HashMap<>();
    /**
     * Raw server entries split by handlerMain message 200: type "0" goes to the folder list, type
     * "1" to the file list, and any other type is dropped.
     */
    private List<MyCloudFile> m_ListMyCloudFolders = new ArrayList<>();
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
    /**
     * Rows actually shown, rebuilt by formatMyCloudData from the two raw lists. It holds every
     * folder and, only in select mode, the files that pass the type filter.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks = new ArrayList<>();
    private ListView listViewMyCloudFiles;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    private CheckBox checkBoxSelectAll;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * When not empty, dwg filtering keeps only files whose fileType equals this value, ignoring
     * case.
     */
    private String uploadNewVersionFileType = "";
    // 操作文件类型：CAD、其他、PDF...
    private String fileOperateType = "";
    /**
     * Mode text from FILE_OPERATION_TYPE, compared with the upload, move and select_file strings
     * wherever behaviour differs by mode.
     */
    private String fileOperationName;
    /**
     * Lets onResume skip its login check on the first resume after onCreate.
     */
    private boolean boolFirst = true;
    // 文件上传：是否支持OCF文件
    private boolean isShowOcfFile = true;
    // 是否支持多选文件
    private boolean isShowMuti = false;
    // 文件上传：文件列表：本地路径
    private String[] filePathArray = null;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * Holds the most recent upload request. Both cancel buttons cancel it, so it is replaced each
     * time a new upload request starts.
     */
    private Callback.Cancelable mHttpCancelable;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Id and local path of the file whose upload just succeeded. Both are cleared before each
     * upload and set in uploadFileStart_OSS_Submit, and they tell the note sync which drawing's
     * notes to send.
     */
    private String m_strCurrentDWG_Path = "";
    private String m_strCurrentDWG_FileId = "";
    //是否是编辑模式
    private boolean mIsShowEditMode;
    /**
     * Set from EXTRA_FILE_SHOW_EDIT_MODE_BUTTON. In select mode it decides whether the manage
     * button and the bottom toolbar may appear.
     */
    private boolean mIsShowEditModeButton;
    private boolean isShowProjectFileType;  //项目文件类型：图纸、其他、全部
    /**
     * Shared by the bottom OK and Cancel buttons. For upload, several local files go through the
     * batch quota check first, while a single file goes straight to its per-file check. A
     * shareInfo extra turns OK into saving that share instead.
     */
    private final View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonUploadOK) {
                // 上传文件
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    // Resuming from uploadIndex_Bak restarts at the last file attempted. Example:
                    // a batch stopped while on the third file left uploadIndex_Bak at 2, so OK
                    // restarts at index 2. Before any attempt it is -1 and the batch starts at 0.
                    if (uploadIndex_Bak < 0) {
                        uploadIndex = 0;
                    } else {
                        uploadIndex = uploadIndex_Bak;
                    }
                    // With a share to save, the local paths are ignored. With neither a share nor
                    // any local path, OK does nothing.
                    if (shareInfo == null) {
                        if (filePathArray != null && filePathArray.length > 0) {
                            if (filePathArray.length > 1) {
                                batchUploadFilesCheck();
                            } else {
                                uploadFilesTask();
                            }
                        }
                    } else {
                        saveShareFileToMyCloud();
                    }
                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    // 文件移动
                    if (moveIndex < 0) {
                        moveIndex = 0;
                    }
                    // moveIndex is only reset when it is -1, so pressing OK again continues from
                    // the item where the previous run stopped.
                    moveNetworkFilesTask();
                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
                    // 文件选择：获取文件列表以后，结束当前页面
                    if (m_ListFileModelSelected != null && m_ListFileModelSelected.size() > 0) {
                        // Select mode returns only when something is selected; OK with an empty
                        // selection is ignored.
                        goBackForResult(true);
                    }
                }
            } else if (v.getId() == R.id.buttonUploadCancel) {
                goBackForResult(false);
            }
        }
    };
    /**
     * Set when the user cancels the loading dialog or when a server reply ends the current task.
     * Network callbacks post nothing to handlerMain while it is true, and showDataLoadingProgress
     * clears it for each new request.
     */
    private boolean boolCancelLoading = false;
    // [START] 笔记信息收集
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    private Callback.Cancelable mHttpCancelableNoteInfo;
    /**
     * Set from the note dialog's cancel button. Note callbacks return early while it is true, and
     * uploadNoteInfo then sends no note records.
     */
    private boolean boolCancelLoadingNoteInfo = false;
    /**
     * Media files attached to the notes of the uploaded drawing. An entry with an empty file key
     * has not been sent to storage yet.
     */
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    /**
     * Position in m_CADNoteInfoChildFileList of the media file being sent. It is set to 0 when
     * upload addresses are requested, and the same index picks the matching upload address.
     */
    private int m_UploadNoteIndex = -1;
    /**
     * Runs each step of the listing, upload, move and folder-creation flows on the main thread,
     * keyed by message code. 200 and 210 mean the list loaded or came back empty, 300 and 310 a
     * file upload succeeded or failed, 303 the note step ended, 500 and 510 a move succeeded or
     * failed, and 1000 and 1001 a folder was or was not created.
     */
    private final Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // Both raw lists are replaced before parsing, so a reply never mixes with
                    // entries of the folder shown before.
                    m_ListMyCloudFolders = new ArrayList<>();
                    m_ListMyCloudFiles = new ArrayList<>();
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            List<MyCloudFile> listMyCloudFiles = (List<MyCloudFile>) msg.obj;
                            if (!listMyCloudFiles.isEmpty()) {
                                for (MyCloudFile myCloudFile : listMyCloudFiles) {
                                    // Entries are split on the server type string. setDir records
                                    // the result on the object, and formatMyCloudData later reads
                                    // it.
                                    if ("0".equalsIgnoreCase(myCloudFile.getType())) {
                                        myCloudFile.setDir(true);
                                        m_ListMyCloudFolders.add(myCloudFile);
                                    } else if ("1".equalsIgnoreCase(myCloudFile.getType())) {
                                        myCloudFile.setDir(false);
                                        m_ListMyCloudFiles.add(myCloudFile);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // In select mode the folder's file list is also cached under the current
                    // folder id, before any type filtering.
                    if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
                        AppSharedPreferences.getInstance().setCacheMyCloudDataToLocal(currentParentIds.get(0), m_ListMyCloudFiles);
                    }
                    formatMyCloudData();
                    break;
                case 210:
                    // Empty folder or failed request: the lists are cleared so the screen shows no
                    // rows.
                    m_ListMyCloudFolders = new ArrayList<>();
                    m_ListMyCloudFiles = new ArrayList<>();
                    hideDataLoadingProgress();
                    formatMyCloudData();
                    break;
                // 文件上传成功，上传“笔记”
                case 300:
                    // The file at uploadIndex reached the cloud. Its notes are synced next, and
                    // that step posts 303 when it finishes or is cancelled.
                    syncNoteInfo();
                    break;
                case 303:
                    // 笔记处理结束，继续上传下一个文件
                    try {
                        // Next file. Once uploadIndex passes the end of the array, uploadFilesTask
                        // ends the batch with a success toast.
                        uploadIndex++;
                        uploadFilesTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 310:
                    try {
                        // In a batch, a failed file is skipped and the next one starts. With
                        // exactly one file, the failure ends the screen with a failure toast while
                        // still returning RESULT_OK.
                        if (filePathArray != null && filePathArray.length != 1) {
                            uploadIndex++;
                            uploadFilesTask();
                        } else {
                            hideDataLoadingProgress();
                            hideProgressTask();
                            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                            goBackForResult(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 500:
                    try {
                        moveIndex++;
                        moveNetworkFilesTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 510:
                    try {
                        // Same rule for moves: a failed item is skipped in a batch, and a
                        // single-item move ends the screen with an error toast and RESULT_OK.
                        if (listOperationDatas != null && listOperationDatas.size() != 1) {
                            moveIndex++;
                            moveNetworkFilesTask();
                        } else {
                            hideProgressTask();
                            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                            goBackForResult(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Folder created: the folder on screen is listed again so the new folder appears.
                case 1000:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getFolderDrawingList(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    break;
            }
        }
    };
    //-----------------【开始】文件上传/移动-----------------//
    private int uploadIndex = -1;
    /**
     * Index of the last file uploadFilesTask started; -1 until the first start.
     */
    private int uploadIndex_Bak = -1;
    /**
     * Index into listOperationDatas of the item being moved; -1 before the first move.
     */
    private int moveIndex = -1;
    //-----------------【结束】文件上传/移动-----------------//
    // 显示文件路径
    private List<String> listFilePathShow = new ArrayList<>();

    /**
     * Adds one row to the selection; refreshFileModelSelected then recomputes the select-all box
     * and the title from the counts. Does nothing before the list adapter exists.
     */
    private void addFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (m_NetworkFileModelsAdapter != null) {
            m_ListFileModelSelected.add(fileModel_NetworkDisk);
            if (m_ListFileModel_NetworkDisks.size() == m_ListFileModelSelected.size()) {
                checkBoxSelectAll.setChecked(true);
            }
            m_NetworkFileModelsAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Select-all: replaces the selection with every non-folder row of the given list, so folders
     * are never selected. Example: rows of 2 folders and 3 files leave 3 entries selected. A null
     * list keeps the current selection but still redraws.
     */
    private void addFileModelSelected(List<FileModel_NetworkDisk> listFileModel_NetworkDisks) {
        if (m_NetworkFileModelsAdapter != null) {
            if (listFileModel_NetworkDisks != null) {
                m_ListFileModelSelected.clear();
                for (FileModel_NetworkDisk fd : listFileModel_NetworkDisks) {
                    if (!fd.isDir()) {
                        m_ListFileModelSelected.add(fd);
                    }
                }
            }
            m_NetworkFileModelsAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Copies the uploaded file into the app backup folder, then renames the copy to copyToPath
     * plus ".bak". The only caller passes the MD5 the server reports, so each backup is named
     * after that MD5.
     */
    private void backupDownloadFiles(String srcPath, String copyToPath) {
        // 上传成功以后，拷贝到备份目录
        String appBackupPathRoot = ApplicationStone.getInstance().getAppBackupPathRoot();
        String srcFileName = GCFileUtils.getFileName(srcPath);
        GCFileUtils.copyFileTo(srcPath, appBackupPathRoot);
        GCFileUtils.renameFile(appBackupPathRoot + srcFileName, copyToPath + ".bak");
    }

    private void getDrawingList(String parentId) {
    }

    /**
     * Asks the server once, before a multi-file upload, whether the whole batch may go up. It
     * sends every file name, the summed local size and the destination folder (head of the path
     * stack). Example: files of 3 MB and 5 MB go out as one 8 MB total. Only a success reply whose
     * bizData, read through getResponseDataForAES, has isUpload true starts uploadFilesTask. A
     * size-limit code shows the limit message, and an expired login clears the session.
     */
    private void batchUploadFilesCheck() {
        if (filePathArray != null && filePathArray.length > 0) {
            //创建FileModel集合
            List<FileModel> fileModelList = new ArrayList<>();
            long totalSize = 0;
            for (String path : filePathArray) {
                FileModel fileModel = new FileModel();
                fileModel.setFileName(GCFileUtils.getFileName(path));
                fileModelList.add(fileModel);
                long fileSize = GCFileUtils.getFileSize(path, false);
                totalSize = totalSize + fileSize;
            }
            showProgressLoading_Public();
            NewBaseAPI.checkUploadFileBatch(totalSize, currentParentIds.get(0), "0", 0, mCompanyId, fileModelList, new xUtilsCallBackCommon<String>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideProgressLoading_Public();
                    GCLogUtils.d(BaseActivity.TAG, "checkUploadFileBatch onError: " + ex.getMessage());
                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                }

                @Override
                public void onSuccess(String result) {
                    hideProgressLoading_Public();
                    GCLogUtils.d(BaseActivity.TAG, "checkUploadFileBatch onSuccess: " + result);
                    if (TextUtils.isEmpty(result)) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } else {
                        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        if (publicResponseJSON != null) {
                            if (publicResponseJSON.isSuccess()) {
                                String bizData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                                JSONObject jsonObject = JSON.parseObject(bizData);
                                boolean isUpload = jsonObject.getBooleanValue("isUpload");
                                if (isUpload) {
                                    uploadFilesTask();
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                                }
                            } else if (publicResponseJSON.isReLogin()) {
                                clearLoginInfo();
                            } else if (publicResponseJSON.isCode_0202001()) {
                                showFileSizeOverLimitMessage(mContext, publicResponseJSON.getMsg());
                            } else {
                                AppException.handleAccountException(mContext, publicResponseJSON);
                            }
                        } else {
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear search of the selection by file id, ignoring case; false for a null row. getView
     * calls it for every row it draws.
     */
    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        boolean bl = false;
        if (m_ListFileModelSelected != null && fileModel_NetworkDisk != null) {
            for (FileModel fm : m_ListFileModelSelected) {
                if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(fm.getFileId())) {
                    bl = true;
                    break;
                }
            }
        }
        return bl;
    }

    /**
     * 检查文件是否已存在
     *
     * @return true：存在，false：不存在
     */
    private boolean checkShareNameExist() {
        // Checks only the file names of the folder on screen (not folder names), ignoring case.
        // Any exception, for example from a missing shareInfo, counts as no clash.
        try {
            for (MyCloudFile entity : m_ListMyCloudFiles) {
                if (entity.getName().equalsIgnoreCase(shareInfo.getFileName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when every media file already has a storage key. A null or empty list also counts as
     * finished, so notes without media go straight to the record upload.
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> list) {
        boolean bl = true;
        if (list != null && list.size() > 0) {
            for (CADNoteInfoChildFile childFile : list) {
                if (TextUtils.isEmpty(childFile.getFileKey())) {
                    bl = false;
                    break;
                }
            }
        }
        return bl;
    }

    private void clearFileModelSelected() {
        if (m_NetworkFileModelsAdapter != null) {
            if (m_ListFileModelSelected != null) {
                m_ListFileModelSelected.clear();
            }
            m_NetworkFileModelsAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Rebuilds the visible rows from the raw folder and file lists, sorts them by file name and
     * installs a fresh adapter. It also stops the pull-to-refresh spinner. Any exception is only
     * printed, leaving the previous adapter in place.
     */
    private void formatMyCloudData() {
        try {
            swipeRefreshLayout.setRefreshing(false);
            if (m_ListMyCloudFolders == null) {
                m_ListMyCloudFolders = new ArrayList<>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<>();
            for (MyCloudFile mcf : m_ListMyCloudFolders) {
                String parentId = mcf.getParentId();
                String fileId = mcf.getId();
                String fileName = mcf.getName();
                int fileFreeze = mcf.getFreeze();
                // Folders take their date from the server modify timestamp.
                long lastTime = mcf.getModifyTimestamp();
                String fileLastTime = GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(new Date(lastTime));
                // Size falls back from fileSize to size when fileSize is 0 or negative.
                long fileSizeLong = mcf.getFileSize() > 0 ? mcf.getFileSize() : mcf.getSize();
                String fileSize = GCFileUtils.formatFileSize(fileSizeLong);
                // 用于区分文件夹和文件
                String fileType = TextUtils.isEmpty(mcf.getFileType()) ? "" : mcf.getFileType();
                boolean isDir = mcf.isDir();
                // -1 marks a folder; the adapter hides the state icon and size for folders.
                int fileState = isDir ? -1 : 0;
                FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                fileModel.setRefid(mcf.getRefid());
                fileModel.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                fileModel.setParentId(parentId);
                fileModel.setFileId(fileId);
                fileModel.setFileName(fileName);
                fileModel.setFileIcon("");
                fileModel.setFilePath("");
                fileModel.setFilePath_network("");
                fileModel.setFileDate(lastTime);
                fileModel.setFileDateShow(fileLastTime);
                fileModel.setFileSize(fileSizeLong);
                fileModel.setFileSizeShow(fileSize);
                fileModel.setFileType(fileType);
                fileModel.setFileState(fileState);
                fileModel.setDir(isDir);
                fileModel.setDownload(false);
                fileModel.setFileFreeze(fileFreeze);
                m_ListFileModel_NetworkDisks.add(fileModel);
            }
            // Files become rows only in select mode; in upload and move modes the list shows
            // folders alone.
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
                // 按操作文件类型过滤文件
                for (MyCloudFile raw : m_ListMyCloudFiles) {
                    // Type filter. dwg keeps supported drawing files, minus OCF files when
                    // isShowOcfFile is false, and minus other types when uploadNewVersionFileType
                    // is set. font keeps supported font files, and pdf keeps fileType pdf. An
                    // empty fileOperateType, which is also what "all" becomes, keeps every file.
                    if (!raw.isDir()) {
                        if (!TextUtils.isEmpty(fileOperateType)) {
                            // 1、DWG类型
                            if ("dwg".equalsIgnoreCase(fileOperateType)) {
                                if (!ApplicationStone.getInstance().isSupportFileType_Dwg(raw.getFileName())) {
                                    continue;
                                }
                                if (!isShowOcfFile && "ocf".equalsIgnoreCase(raw.getFileType())) {
                                    // OCF文件不显示
                                    continue;
                                }
                                if (!TextUtils.isEmpty(uploadNewVersionFileType) && !uploadNewVersionFileType.equalsIgnoreCase(raw.getFileType())) {
                                    // 文件类型不相同
                                    continue;
                                }
                            }
                            // 2、字体类型
                            else if ("font".equalsIgnoreCase(fileOperateType)) {
                                if (!ApplicationStone.getInstance().isSupportFileType_Font(raw.getFileName())) {
                                    continue;
                                }
                            }
                            // 3、PDF类型
                            else if ("pdf".equalsIgnoreCase(fileOperateType)) {
                                if (!"pdf".equalsIgnoreCase(raw.getFileType())) {
                                    continue;
                                }
                            }
                        }
                    }
                    String parentId = raw.getParentId();
                    String fileId = raw.getId();
                    String fileName = raw.getName();
                    int fileFreeze = raw.getFreeze();
                    String fileRefid = raw.getRefid() == null ? "" : raw.getRefid();
                    String oldMD5 = raw.getFileMD5() == null ? "" : raw.getFileMD5();
                    // An empty mcounter becomes "0", so getMyCloudFileState always has a string to
                    // compare.
                    String mcounter = TextUtils.isEmpty(raw.getMcounter()) ? "0" : raw.getMcounter();
                    long noteSize = raw.getNoteSize();
                    int noteCount = raw.getNoteCount();
                    int noteChangeCount = raw.getNoteChangeCount();
                    // For files, the date shown is the clock at listing time, not a server
                    // timestamp.
                    long lastTime = System.currentTimeMillis();
                    String fileLastTime = GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(new Date(lastTime));
                    long fileSizeLong = raw.getFileSize() > 0 ? raw.getFileSize() : raw.getSize();
                    String fileSize = GCFileUtils.formatFileSize(fileSizeLong);
                    // 用于区分文件夹和文件
                    String fileType = TextUtils.isEmpty(raw.getFileType()) ? "" : raw.getFileType();
                    String filePath = "";
                    String fileIcon = "";
                    boolean isDir = raw.isDir();
                    int fileState = isDir ? -1 : 0;
                    // 图纸
                    boolean downloaded = false;
                    // 3D files show the server thumbnail and skip the local check. Other files are
                    // checked against the download folder, and a state above 0 means a local copy
                    // exists. A downloaded drawing takes its icon from the local file; one not
                    // downloaded uses the server thumbnail.
                    if (!isDir) {
                        if (ApplicationStone.getInstance().isSupportFileType_3D(fileName)) {
                            fileIcon = raw.getThumbkey();
                        } else {
                            fileState = getMyCloudFileState(fileId, fileRefid, fileName, mcounter, noteChangeCount);
                            filePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fileId);
                            downloaded = fileState > 0;
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName)) {
                                if (downloaded) {
                                    fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                                } else {
                                    fileIcon = raw.getThumbkey();
                                }
                            }
                        }
                    }
                    FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                    fileModel.setDrawType(raw.getDrawType());
                    fileModel.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                    fileModel.setParentId(parentId);
                    fileModel.setRefid(raw.getRefid());
                    fileModel.setFileId(fileId);
                    fileModel.setFileName(fileName);
                    fileModel.setFileIcon(fileIcon);
                    fileModel.setFilePath(filePath);
                    fileModel.setFilePath_network("");
                    fileModel.setFileDate(lastTime);
                    fileModel.setFileDateShow(fileLastTime);
                    fileModel.setFileSize(fileSizeLong);
                    fileModel.setFileSizeShow(fileSize);
                    fileModel.setFileType(fileType);
                    fileModel.setFileState(fileState);
                    fileModel.setDir(isDir);
                    fileModel.setDownload(downloaded);
                    fileModel.setFileMD5_Old(oldMD5);
                    fileModel.setMcounter(mcounter);
                    fileModel.setFileFreeze(fileFreeze);
                    fileModel.setNoteSize(noteSize);
                    fileModel.setNoteCount(noteCount);
                    fileModel.setNoteChangeCount(noteChangeCount);
                    fileModel.setFileCate(raw.getFileCate());
                    // 3D files are always shown as cloud-only (state 0, not a folder, not
                    // downloaded), overriding the values set above.
                    if (ApplicationStone.getInstance().isSupportFileType_3D(fileName)) {
                        fileModel.setTransformStatus(raw.getTransformStatus());
                        fileModel.setFileState(0);
                        fileModel.setDir(false);
                        fileModel.setDownload(false);
                    }
                    fileModel.setFileFrom("cloud");
                    m_ListFileModel_NetworkDisks.add(fileModel);
                }
            }
            // 文件排序：
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves one non-folder item into parentId. A success reply posts 500, and a network error or
     * unparsable reply posts 510. A server rejection (expired login, code 0210001 or any other
     * error code) sets boolCancelLoading, hides the dialogs and posts nothing, so the batch stops
     * at that item.
     */
    private void getDrawingMove(String id, String parentId) {
        showDataLoadingProgress();
        boolCancelLoading = false;
        NewBaseAPI.getDrawingMoveNew(id, parentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingDelete", ex.getMessage());
                if (!boolCancelLoading) {
                    handlerMain.sendEmptyMessage(510);
                }
            }

            @Override
            public void onSuccess(String result) {
                int state = 0;
                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (publicResponseJSON != null) {
                        if (publicResponseJSON.isSuccess()) {
                            state = 1;
                            String jsonFileShare = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                            MyCloudFile myCloudFile = JSON.parseObject(jsonFileShare, MyCloudFile.class);
                            if (myCloudFile != null) {
                                // When the returned id differs from getOldSampleId, event 1092
                                // carries the moved file to listeners. Otherwise the cached model
                                // gets the new parent id and a network path built from the
                                // breadcrumb names of the destination folder.
                                if (!myCloudFile.getId().equalsIgnoreCase(myCloudFile.getOldSampleId())) {
                                    // 不存在样本文件
                                    GCEventBusUtils.sendEvent(new EventBusData<>(1092, myCloudFile));
                                } else {
                                    FileModel_NetworkDisk fileModel_NetworkDisk = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(myCloudFile.getId());
                                    if (fileModel_NetworkDisk != null) {
                                        fileModel_NetworkDisk.setParentId(myCloudFile.getParentId());
                                        fileModel_NetworkDisk.setFilePath_network(GCXrefManager.getInstance().getNetworkPath(mContext, fileModel_NetworkDisk.getFileName(), listFilePathShow));
                                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                                    }
                                }
                            }
                        } else if (publicResponseJSON.isReLogin()) {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                            // uploadIndex is set to 100 on each expired-login path. For file lists
                            // of at most 100 entries, any later uploadFilesTask call then takes
                            // the finishing branch.
                            uploadIndex = 100;
                            clearLoginInfo();
                        } else if (publicResponseJSON.isCode_0210001()) {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                            GCToastUtils.showToastPublic(mContext.getString(R.string.pdf_show_to_dwg_tips4));
                        } else {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                            AppException.handleAccountException(mContext, publicResponseJSON);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (state != 0) {
                        handlerMain.sendEmptyMessage(500);
                    } else {
                        handlerMain.sendEmptyMessage(510);
                    }
                }
            }
        });
    }

    /**
     * Per-file check that returns the upload settings. On success it swaps the loading dialog for
     * the progress dialog, titled with the file's place in the batch, and starts one of two paths.
     * Any other reply hides both dialogs and posts nothing to handlerMain, so the batch stops
     * there. The md5 argument is not sent.
     */
    private void getDrawingUploadCheck(String parentId, final String fileName, final String filePath, String md5) {
        showDataLoadingProgress();
        NewBaseAPI.uploadFileCheck(filePath, md5, "0", 0, mCompanyId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressTask();
                hideDataLoadingProgress();
                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(final PublicResponseJSON publicResponseJSON) {
                GCLogUtils.d(BaseActivity.TAG, "getDrawingUploadCheck onSuccess = " + publicResponseJSON);
                if (!boolCancelLoading) {
                    if (publicResponseJSON.isSuccess()) {
                        hideDataLoadingProgress();
                        final AppOSSConfig appOSSConfig = JSON.parseObject(publicResponseJSON.getData(), AppOSSConfig.class);
                        // Example: uploadIndex 1 in a batch of 3 gives the prefix "(2/3)".
                        final String uploadInfo = "(" + (uploadIndex + 1) + "/" + filePathArray.length + ")" + mContext.getResources().getString(R.string.cad_file_upload_loading);
                        showProgressTask(uploadInfo, fileName, filePath);
                        // 判断是否需要Server上传
                        boolean isUploadFile = appOSSConfig.isUploadFile();
                        // When isUploadFile is true, the bytes go first to the returned upload URL
                        // and are then submitted with isUploadFile true. Otherwise the submit call
                        // runs directly with isUploadFile false.
                        if (isUploadFile) {
                            // Server 上传
                            x.task().run(new Runnable() {
                                @Override
                                public void run() {
                                    uploadFileTo_OSS_Server(parentId, fileName, filePath, appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId());
                                }
                            });
                        } else {
                            // OSS 上传
                            x.task().run(new Runnable() {
                                @Override
                                public void run() {
                                    uploadFileStart_OSS_Submit(parentId, fileName, filePath, false, appOSSConfig.getFileUploadSerialId());
                                }
                            });
                        }
                        // Returning here keeps the progress dialog open; the hide calls below run
                        // only on the other paths.
                        return;
                    } else if (publicResponseJSON.isReLogin()) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        uploadIndex = 100;
                        clearLoginInfo();
                    } else if (publicResponseJSON.isCode_0202001()) {
                        showFileSizeOverLimitMessage(mContext, publicResponseJSON.getMsg());
                    } else {
                        AppException.handleAccountException(mContext, publicResponseJSON);
                    }
                }
                hideDataLoadingProgress();
                hideProgressTask();
            }
        });
    }

    /**
     * Side request made with each listing: an upload check with an empty path and MD5. Its only
     * effect is handleSyncResult("0202011") when the server answers with that code; onError is not
     * overridden here.
     */
    private void getDrawingUploadCheckFreeze() {
        NewBaseAPI.uploadFileCheck("", "", "0", 0, mCompanyId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON publicResponseJSON) {
                if (publicResponseJSON.isCode_0202011()) {
                    handleSyncResult("0202011");
                }
            }
        });
    }

    /**
     * Loads one folder. It refreshes the breadcrumb first, shows the loading dialog, and posts 200
     * with the entries when the server count is above 0, otherwise 210 so the rows empty. A
     * network error adds a toast before 210. If the user cancels the loading dialog before the
     * reply arrives, nothing is posted.
     */
    private void getFolderDrawingList(String parentId) {
        loadFilePathData();
        showDataLoadingProgress();
        getDrawingUploadCheckFreeze();
        NewBaseAPI.getFolderDrawingListNew(mContext, parentId, "0", 0, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderList", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                    Message msg = handlerMain.obtainMessage();
                    msg.what = 210;
                    msg.obj = "";
                    handlerMain.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                List<MyCloudFile> myCloudFileList = null;
                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                        String jsonFileShare = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                        MyCloudFileRS myCloudFileRS = JSON.parseObject(jsonFileShare, MyCloudFileRS.class);
                        if (myCloudFileRS != null) {
                            int allCount = myCloudFileRS.getCount();
                            //文件及文件夹列表
                            if (allCount > 0) {
                                myCloudFileList = myCloudFileRS.getCloudDwgList();
                            }
                        }
                    }
                    // An expired login clears the session and still posts 210, so the rows empty
                    // as well.
                    if (publicResponseJSON != null && publicResponseJSON.isReLogin()) {
                        uploadIndex = 100;
                        clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (myCloudFileList != null && myCloudFileList.size() > 0) {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 200;
                        msg.obj = myCloudFileList;
                        handlerMain.sendMessage(msg);
                    } else {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 210;
                        msg.obj = "";
                        handlerMain.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Folder counterpart of getDrawingMove with the same 500/510 rules. Code 0210003 gets its own
     * toast, and a success reply carries nothing to apply locally.
     */
    private void getFolderMove(String id, String parentId) {
        showDataLoadingProgress();
        boolCancelLoading = false;
        NewBaseAPI.getFolderMoveNew(id, parentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderMove", "onError = " + ex.getMessage());
                if (!boolCancelLoading) {
                    handlerMain.sendEmptyMessage(510);
                }
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("getFolderMove", "onSuccess = " + result);
                int state = 0;
                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (publicResponseJSON != null) {
                        if (publicResponseJSON.isSuccess()) {
                            state = 1;
                        } else if (publicResponseJSON.isReLogin()) {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                            uploadIndex = 100;
                            clearLoginInfo();
                        } else if (publicResponseJSON.isCode_0210003()) {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                            GCToastUtils.showToastPublic(mContext.getString(R.string.pdf_show_to_dwg_tips6));
                        } else {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                            AppException.handleAccountException(mContext, publicResponseJSON);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (state != 0) {
                        handlerMain.sendEmptyMessage(500);
                    } else {
                        handlerMain.sendEmptyMessage(510);
                    }
                }
            }
        });
    }

    /**
     * Creates a folder named fileName under parentId; the name is passed to the API twice. Success
     * posts 1000, which reloads the folder. Failure or a network error posts 1001, which only
     * hides the dialogs.
     */
    private void getFolderNew(String parentId, String fileName) {
        showDataLoadingProgress();
        NewBaseAPI.getFolderNew(parentId, fileName, fileName, "0", 0, mCompanyId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderNew", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));
                    handlerMain.sendEmptyMessage(1001);
                }
            }

            @Override
            public void onSuccess(PublicResponseJSON publicResponseJSON) {
                boolean bl = false;
                try {
                    bl = publicResponseJSON.isSuccess();
                    if (publicResponseJSON.isReLogin()) {
                        uploadIndex = 100;
                        clearLoginInfo();
                    } else {
                        AppException.handleAccountException(mContext, publicResponseJSON);
                    }
                } catch (Exception e) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                if (!boolCancelLoading) {
                    if (bl) {
                        handlerMain.sendEmptyMessage(1000);
                    } else {
                        handlerMain.sendEmptyMessage(1001);
                    }
                }
            }
        });
    }

    /**
     * Loads the folder at the head of currentParentIds when a user is logged in, otherwise opens
     * the login page.
     */
    private void getMyCloudEntry(String parentId) {
        try {
            // MY 访问个人空间：我的云盘
            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                getFolderDrawingList(currentParentIds.get(0));
            } else {
                gotoLoginPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out how a cloud file relates to its local copy under the user's download folder, keyed
     * by file id. 0 means no local copy, 1 unchanged, 2 changed locally (MD5 differs from the
     * cached one), 3 newer on the server (mcounter differs), 4 both changed. A trailing 1 (11, 21,
     * 31, 41) adds that the notes changed too. As a side effect, the cached model is updated with
     * the current local path.
     */
    private int getMyCloudFileState(String fileId, String refid, String fileName, String serverMcounter, int isNoteChanged) {
        //根据文件名和文件id读取缓存的数据
        int state = 0;
        try {
            // 兼容：按旧目录（refid）保存的文件
            String pathDownloadOld = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()) + File.separator + refid + File.separator + fileName;
            if (GCFileUtils.isFileExist(pathDownloadOld)) {
                FileModel_NetworkDisk fileModel_NetworkDisk = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
                if (fileModel_NetworkDisk != null) {
                    String pathParent = GCFileUtils.getFilePathOfParent(pathDownloadOld);
                    String pathDownloadNew = GCFileUtils.renameFile(pathParent, fileId);
                    String newPath = pathDownloadNew + File.separator + fileName;
                    fileModel_NetworkDisk.setFilePath(newPath);
                    fileModel_NetworkDisk.setNoteChangeCount(0);
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, fileModel_NetworkDisk.toString());
                } else {
                    GCFileUtils.deleteFile(pathDownloadOld);
                }
            }
            // 检索已经下载到本地的数据
            String pathDownload = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()) + File.separator + fileId + File.separator + fileName;
            // A file counts only if it exists under download/fileId/fileName. When the cached
            // model's own path is missing, the state stays 0.
            if (GCFileUtils.isFileExist(pathDownload)) {
                FileModel_NetworkDisk fileModel_NetworkDisk = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
                if (fileModel_NetworkDisk != null) {
                    String localPath = fileModel_NetworkDisk.getFilePath();
                    if (GCFileUtils.isFileExist(localPath)) {
                        // 更新文件的名称
                        String newPath = GCFileUtils.renameFile(localPath, fileName);
                        // old MD5
                        String oldMD5 = fileModel_NetworkDisk.getFileMD5_Old();
                        String newMD5 = GCFileUtils.getFileMD5(newPath);
                        String oldMcounter = fileModel_NetworkDisk.getMcounter();
                        boolean fileNoteChanged = isNoteChanged != fileModel_NetworkDisk.getNoteChangeCount();
                        boolean blInfoModified = CADNoteInfoUtils.checkCADNoteInfoModified(pathDownload);
                        // 比较本地文件MD5与服务器版本计数
                        if (!oldMD5.equalsIgnoreCase(newMD5) && !oldMcounter.equalsIgnoreCase(serverMcounter)) {
                            if (blInfoModified || fileNoteChanged) {
                                state = 41;
                            } else {
                                state = 4;
                            }
                        } else {
                            // 服务器版本不同
                            if (!oldMcounter.equalsIgnoreCase(serverMcounter)) {
                                if (blInfoModified || fileNoteChanged) {
                                    state = 31;
                                } else {
                                    state = 3;
                                }
                            } else if (!oldMD5.equalsIgnoreCase(newMD5)) {
                                // 本地文件已修改
                                if (blInfoModified || fileNoteChanged) {
                                    state = 21;
                                } else {
                                    state = 2;
                                }
                            } else {
                                if (blInfoModified || fileNoteChanged) {
                                    state = 11;
                                } else {
                                    state = 1;
                                }
                            }
                        }
                        // 更新数据缓存
                        fileModel_NetworkDisk.setFilePath(newPath);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, fileModel_NetworkDisk.toString());
                    }
                } else {
                    // First sighting of a downloaded file: the cache is seeded with the server
                    // mcounter and the file's current MD5. It counts as unchanged (1) now, and
                    // later local edits show up as 2.
                    fileModel_NetworkDisk = new FileModel_NetworkDisk();
                    fileModel_NetworkDisk.setMcounter(serverMcounter);
                    fileModel_NetworkDisk.setRefid(refid);
                    fileModel_NetworkDisk.setFileId(fileId);
                    fileModel_NetworkDisk.setFileName(fileName);
                    fileModel_NetworkDisk.setFilePath(pathDownload);
                    fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(pathDownload));
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, fileModel_NetworkDisk.toString());
                    state = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    private void goBackForResult(boolean isBack) {
        goBackForResult(isBack, null);
    }

    /**
     * Finishes the screen. With isBack the result is RESULT_OK and, in select mode, the selection
     * travels as the fileModelList extra. A model passed in replaces the whole selection, so a
     * single pick returns exactly one file. RESULT_OK is also sent without the extra when nothing
     * is selected or outside select mode.
     */
    private void goBackForResult(boolean isBack, FileModel_NetworkDisk fileModel_Empty) {
        if (isBack) {
            Intent intent = new Intent();
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
                if (fileModel_Empty != null) {
                    // 单文件
                    m_ListFileModelSelected.clear();
                    m_ListFileModelSelected.add(fileModel_Empty);
                }
                if (m_ListFileModelSelected.size() > 0) {
                    intent.putExtra("fileModelList", (Serializable) m_ListFileModelSelected);
                }
            }
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(FileUploadMyCloudActivity.this);
    }

    /**
     * Also stops the pull-to-refresh spinner, so each place that hides the loading dialog also
     * ends a refresh. Dismiss is skipped while the activity is finishing.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                if (!isFinishing()) {
                    mCustomDialogLoading.dismiss();
                }
            }
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                if (!isFinishing()) {
                    mCustomDialogLoadingNoteInfo.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            if (!isFinishing()) {
                mCustomDialogProgressTask.dismiss();
            }
        }
    }

    /**
     * Builds the horizontal breadcrumb above the list. The root item and the last item (the folder
     * on screen) share one text color and middle items use another. Only the root shows the folder
     * icon, and every item shows the arrow.
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // 初始化适配器
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                    helper.setText(R.id.textViewValue, item);
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {
                            // 当前文件夹
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                        } else {
                            // 上级文件夹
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
            // Breadcrumb item p is p levels below the root, so size - p - 1 heads are popped.
            // Example: stack [B, A, 0] of size 3; tapping the root at position 0 pops 2 and leaves
            // [0], and tapping A at position 1 pops 1 and leaves [A, 0].
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    for (int i = (currentParentIds.size() - position - 1); i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    //获取文件列表
                    getFolderDrawingList(currentParentIds.get(0));
                }
            });
            // Long presses are consumed, so they do nothing.
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            // While a finger is down on the breadcrumb, the application-level
            // onChildViewTouchScoll flag is true; only ACTION_UP clears it. Returning false lets
            // the touch continue to normal click handling.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // 手指按下了
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_UP:
                            // 结束移动
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The path list is still empty here; loadFilePathData fills it on each listing.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);

            // Goes up one folder by popping the head of the stack; at the root it only shows a
            // hint.
            findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        getMyCloudEntry(currentParentIds.get(0));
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
     * Sets up the header, the list and the bottom buttons. It reads fileOperationName, so onCreate
     * must set that first. Outside select mode the right header button opens the new-folder
     * dialog; in select mode it toggles edit mode and stays hidden until edit mode shows it as a
     * cancel button.
     */
    private void initView() {
        try {
            showBaseHeader();
            showHeaderTitle();
            // 界面创建
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult(false);
                }
            });
            getHeaderButtonRight().setVisibility(View.VISIBLE);
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
                        mIsShowEditMode = !mIsShowEditMode;
                        showEditMode();
                    } else {
                        showDialogFolderAdd();
                    }
                }
            });
            getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_manage);
            getHeaderImageButtonRight2().setVisibility(View.GONE);
            getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsShowEditMode = !mIsShowEditMode;
                    showEditMode();
                }
            });
            // 全选
            checkBoxSelectAll = base_header.findViewById(R.id.checkBoxSelectAll);
            checkBoxSelectAll.setVisibility(View.GONE);

            // The box state is read after the click has toggled it: checked selects every file
            // row, unchecked clears the selection.
            checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBoxSelectAll.isChecked()) {
                        addFileModelSelected(m_ListFileModel_NetworkDisks);
                    } else {
                        clearFileModelSelected();
                    }
                }
            });
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
                getHeaderButtonRight().setVisibility(View.GONE);
                getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
                getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (mIsShowEditModeButton) {
                    getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the button's space in the header.
                    getHeaderImageButtonRight2().setVisibility(View.INVISIBLE);
                }
            }
            listViewMyCloudFiles = findViewById(R.id.listViewMyCloudFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
            // A folder tap pushes the folder onto the path stack and loads it. For a file with
            // isShowMuti, the tapped file is returned at once, downloaded first through LTManager
            // when no local copy exists. In edit mode a tap toggles the selection; otherwise the
            // file is returned directly. Taps beyond the current rows are ignored.
            listViewMyCloudFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
                        if (m_ListFileModel_NetworkDisks.get(position).isDir()) {
                            String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                            String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                            // Tapping the folder that is already on screen does not push a
                            // duplicate.
                            if (!currentParentIds.get(0).equalsIgnoreCase(fileId)) {
                                currentParentIds.add(0, fileId);
                                currentParentName.put(fileId, fileName);
                            }
                            getMyCloudEntry(currentParentIds.get(0));
                        } else {
                            if (isShowMuti) {
                                mIsShowEditMode = false;
                                FileModel_NetworkDisk fileModel_fdNetworkDisk = m_ListFileModel_NetworkDisks.get(position);
                                if (fileModel_fdNetworkDisk != null) {
                                    // A model whose local file exists is returned without any
                                    // download.
                                    if (!TextUtils.isEmpty(fileModel_fdNetworkDisk.getFilePath()) && GCFileUtils.isFileExist(fileModel_fdNetworkDisk.getFilePath())) {
                                        goBackForResult(true, fileModel_fdNetworkDisk);
                                    } else {
                                        // The download reports on the main looper. Message 1101
                                        // with a model whose local file exists returns that model;
                                        // 310 shows a download failure toast and the screen stays
                                        // open.
                                        LTManager.getInstance().syncFileModel(mContext, fileModel_fdNetworkDisk, "0", 0, new Handler(Looper.getMainLooper()) {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                super.handleMessage(msg);
                                                if (msg.what == 1101) {
                                                    if (msg.obj instanceof FileModel_NetworkDisk) {
                                                        FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
                                                        if (!TextUtils.isEmpty(model.getFilePath()) && GCFileUtils.isFileExist(model.getFilePath())) {
                                                            goBackForResult(true, model);
                                                        }
                                                    }
                                                } else if (msg.what == 310) {
                                                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_downloadfailed));
                                                }
                                            }
                                        }, 0, false);
                                    }

                                }
                            } else if (mIsShowEditMode) {
                                // Edit mode toggles the row's selection by file id.
                                if (checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position))) {
                                    removeFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                                } else {
                                    addFileModelSelected(m_ListFileModel_NetworkDisks.get(position));
                                }
                            } else {
                                // 然后传递文件数据对象
                                goBackForResult(true, m_ListFileModel_NetworkDisks.get(position));
                            }
                        }
                    }
                }
            });
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(FileUploadMyCloudActivity.this, R.id.swipeRefreshLayout);
            swipeRefreshLayout.setEnabled(false);
            // Reloads the folder on screen; hideDataLoadingProgress stops the spinner when the
            // reply arrives.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    getMyCloudEntry(currentParentIds.get(0));
                }
            });
            listViewMyCloudFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView arg0, int firstVisibleItem,
                                     int arg2, int arg3) {

                    // Pull-to-refresh starts disabled and is enabled only while the first row is
                    // the first visible item.
                    swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
                }
            });
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
            // 刷新选中的数据
            refreshFileModelSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the breadcrumb names from the stack, inserting each at the front so the root comes
     * first. Example: stack [B, A, 0] yields [cloud tab name, A, B]. It then scrolls to the last
     * item so the current folder is in view. It needs mQuickAdapterRecyclerView from
     * initFilePathView.
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String parentId : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(parentId));
            }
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
     * Moves the item at moveIndex into the folder on screen; handlerMain increments moveIndex and
     * calls back here after each reply. An index outside the list, including a null or empty list,
     * ends the batch with a success toast and RESULT_OK.
     */
    private void moveNetworkFilesTask() {
        try {
            if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
                // 文件夹移动
                if (listOperationDatas.get(moveIndex).isDir()) {
                    getFolderMove(listOperationDatas.get(moveIndex).getFileId(), currentParentIds.get(0));
                } else {
                    // 文件、图纸移动
                    getDrawingMove(listOperationDatas.get(moveIndex).getFileId(), currentParentIds.get(0));
                }
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the header with the selection. Select-all is checked when the selection is non-empty
     * and its size equals the rows minus the folders. Example: 3 folders and 5 files give 8 rows,
     * so selecting all 5 files checks it. The title shows the count, or a none-selected text in
     * edit mode, otherwise the mode title.
     */
    private void refreshFileModelSelected() {
        boolean bl = m_ListMyCloudFiles != null && m_ListFileModelSelected.size() > 0 && (m_ListFileModel_NetworkDisks.size() - m_ListMyCloudFolders.size()) == m_ListFileModelSelected.size();
        checkBoxSelectAll.setChecked(bl);
        // 如果文件选择：需要重新设置
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
            // In select mode, the bottom toolbar shows only when the edit button is allowed and
            // something is selected.
            findViewById(R.id.viewToolBar_Local).setVisibility(View.GONE);
            if (mIsShowEditModeButton) {
                findViewById(R.id.viewToolBar_Local).setVisibility(m_ListFileModelSelected.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
        if (m_ListFileModelSelected.size() > 0) {
            getHeaderTextViewTitle().setText(m_ListFileModelSelected.size() + getResources().getString(R.string.already_select_items));
        } else {
            if (mIsShowEditMode) {
                getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
            } else {
                // 控制Title的显示
                showHeaderTitle();
            }
        }
    }

    /**
     * Removes one selection entry with the same file id, scanning from the end, then redraws and
     * refreshes the header.
     */
    private void removeFileModelSelected(FileModel_NetworkDisk fileModel_NetworkDisk) {
        if (m_NetworkFileModelsAdapter != null) {
            if (m_ListFileModelSelected != null && fileModel_NetworkDisk != null) {
                for (int i = m_ListFileModelSelected.size() - 1; i >= 0; i--) {
                    if (fileModel_NetworkDisk.getFileId().equalsIgnoreCase(m_ListFileModelSelected.get(i).getFileId())) {
                        m_ListFileModelSelected.remove(i);
                        break;
                    }
                }
            }
            m_NetworkFileModelsAdapter.notifyDataSetChanged();
            refreshFileModelSelected();
        }
    }

    /**
     * Refuses to save a share whose file name already exists among the files of the folder on
     * screen; otherwise hands off to transferShare.
     */
    private void saveShareFileToMyCloud() {
        // 检查文件是否存在
        if (!checkShareNameExist()) {
            transferShare();
        } else {
            // 文件名称存在
            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
        }
    }

    /**
     * Shows the shared loading dialog and clears boolCancelLoading, so each new request starts
     * uncancelled. The dialog is built once. Its cancel button hides both dialogs, sets the flag
     * so pending callbacks post nothing, and aborts the current upload request if there is one.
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
                        hideProgressTask();
                        boolCancelLoading = true;
                        if (mHttpCancelable != null) {
                            // For file lists of at most 1000 entries, this makes any later
                            // uploadFilesTask call take the finishing branch.
                            uploadIndex = 1000;
                            mHttpCancelable.cancel();
                        }
                    }
                });
            }
            if (mCustomDialogLoading != null) {
                if (!isFinishing()) {
                    mCustomDialogLoading.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a folder name. Empty input, or a name matching a folder in the current rows
     * (ignoring case), shows a toast and returns before dismiss is called. A valid name is created
     * under the folder on screen.
     */
    private void showDialogFolderAdd() {
        try {
            CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                    String fileName = builder.getEditText().getText().toString().trim();
                    if (TextUtils.isEmpty(fileName)) {
                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                        return;
                    }
                    for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisks) {
                        if (fileModel.isDir() && fileModel.getFileName().equalsIgnoreCase(fileName)) {
                            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                            return;
                        }
                    }
                    // The dialog closes only after the create request has been started.
                    getFolderNew(currentParentIds.get(0), fileName);
                    dialog.dismiss();
                }
            }).setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 隐藏键盘
                    GCInputKeyBoardUtils.hideSoftInput(mContext, builder.getEditText());
                    dialog.dismiss();
                }
            }).create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the header between normal and edit mode. Entering shows the cancel text button, the
     * select-all box and a none-selected title, and redraws the rows so checkboxes appear. Leaving
     * restores the manage button and the mode title and clears the selection.
     */
    private void showEditMode() {
        if (mIsShowEditMode) {
            hideHeaderButtonLeft(true);
            getHeaderButtonRight().setVisibility(View.VISIBLE);
            getHeaderButtonRight().setText(getResources().getText(R.string.cancel));
            getHeaderImageButtonRight2().setVisibility(View.GONE);
            getHeaderTextViewTitle().setText(getResources().getString(R.string.already_select_items_none));
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            if (m_NetworkFileModelsAdapter != null) {
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } else {
            hideHeaderButtonLeft(false);
            getHeaderButtonRight().setVisibility(View.GONE);
            getHeaderButtonRight().setText("");
            getHeaderImageButtonRight2().setVisibility(View.VISIBLE);
            getHeaderImageButtonRight2().setImageResource(R.drawable.selector_button_manage);
            // 控制Title的显示
            showHeaderTitle();
            checkBoxSelectAll.setVisibility(View.GONE);
            // 一切恢复默认设置
            clearFileModelSelected();
        }
    }

    /**
     * Title for each mode. In select mode it depends on fileOperateType; the dwg and font checks
     * are case-sensitive, while the pdf check ignores case.
     */
    private void showHeaderTitle() {
        // 文件操作类型：上传、移动、选择文件
        // 上传文件
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_mycloud));
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            getHeaderTextViewTitle().setText(fileOperationName);
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.select_file))) {
            if ("dwg".equals(fileOperateType)) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.select_file_dwg));
            } else if ("font".equals(fileOperateType)) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.select_file_font));
            } else if ("pdf".equalsIgnoreCase(fileOperateType)) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.pdf_show_to_dwg_select_file));
            } else {
                getHeaderTextViewTitle().setText(fileOperationName);
            }
        }
    }

    /**
     * The dialog is created once, so its title stays the message passed on the first call. Cancel
     * sets boolCancelLoadingNoteInfo and calls showUploadNoteInfoTips(2), which aborts the note
     * request and moves on to the next file.
     */
    private void showNoteInfoLoadingProgress(String message) {
        try {
            boolCancelLoadingNoteInfo = false;
            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext).setTitle(message).setCancelable(false).create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolCancelLoadingNoteInfo = true;
                        // 提示用户取消了笔记上传
                        showUploadNoteInfoTips(2);
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-file progress dialog, created once and reused across the batch. Each call sets a new
     * title, message and icon argument (the caller passes the local path) and resets progress to
     * 0. Its cancel hides both dialogs and aborts the current upload request.
     */
    private void showProgressTask(String progressInfo, String fileName, String fileIcon) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View view, String text) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
                            uploadIndex = 1000;
                            mHttpCancelable.cancel();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(progressInfo);
            mCustomDialogProgressTask.setMessage(fileName);
            mCustomDialogProgressTask.setFileIcon(fileIcon);
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null) {
                if (!mCustomDialogProgressTask.isShowing()) {
                    mCustomDialogProgressTask.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the note step for the current file: 0 finished with no toast, 1 failed, 2 cancelled by
     * the user with the pending note request aborted. It then posts 303 after (type % 2) * 2000
     * ms, so type 1 waits 2000 ms and types 0 and 2 post at once.
     */
    private void showUploadNoteInfoTips(int type) {
        hideNoteInfoLoadingProgress();
        // 0：完成，1：上传失败，2：用户取消
        String info = "";
        switch (type) {
            case 1:
                info = mContext.getString(R.string.cad_cmd_note_upload_error);
                break;
            case 2:
                // 关闭笔记模块
                if (mHttpCancelableNoteInfo != null) {
                    mHttpCancelableNoteInfo.cancel();
                }
                info = mContext.getString(R.string.cad_cmd_note_upload_cancel);
                break;
        }
        if (!TextUtils.isEmpty(info)) {
            GCToastUtils.showToastPublic(info);
        }
        Message message = handlerMain.obtainMessage();
        message.what = 303;
        handlerMain.sendMessageDelayed(message, (type % 2) * 2000);
    }

    /**
     * Runs after a file upload succeeded. If the file type supports notes and notes exist locally,
     * it lists their media files and starts uploadNoteInfo. Otherwise it goes straight to the next
     * file.
     */
    private void syncNoteInfo() {
        hideDataLoadingProgress();
        hideProgressTask();
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(m_strCurrentDWG_Path) && CADNoteInfoUtils.checkCADNoteInfoExists(m_strCurrentDWG_Path)) {
            //4A.开始同步“笔记”
            String strMessage = mContext.getString(R.string.cad_cmd_note_upload_loading);
            showNoteInfoLoadingProgress(strMessage);
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile_UploadLocal(m_strCurrentDWG_Path);
            uploadNoteInfo(m_strCurrentDWG_FileId, m_strCurrentDWG_Path);
        } else {
            //4B.不用上传“笔记”
            showUploadNoteInfoTips(0);
        }
    }

    /**
     * Copies the shared item into the folder on screen. Success finishes with RESULT_OK and a
     * network error with RESULT_CANCELED. An expired login or size limit keeps the screen open,
     * and other errors finish it only when handleAccountException returns true.
     */
    private void transferShare() {
        showDataLoadingProgress();
        NewBaseAPI.transferShare(shareInfo.getId(), currentParentIds.get(0), new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
                goBackForResult(false);
            }

            @Override
            public void onSuccess(PublicResponseJSON publicResponseJSON) {
                hideDataLoadingProgress();
                if (publicResponseJSON.isSuccess()) {
                    GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
                    goBackForResult(true);
                } else {
                    if (publicResponseJSON.isReLogin(publicResponseJSON.getRtnCode())) {
                        // 用户登录信息验证超时，返回重新登录
                        clearLoginInfo();
                    } else if (publicResponseJSON.isCode_0202001()) {
                        showFileSizeOverLimitMessage(mContext, publicResponseJSON.getMsg());
                    } else if (AppException.handleAccountException(mContext, publicResponseJSON)) {
                        goBackForResult(false);
                    }
                }
            }
        });
    }

    /**
     * Final upload call for one file, reached directly or after the bytes went to the server URL
     * (isUploadFile true). A success reply with a parsable file records its id and path for the
     * note step, keeps a backup copy and posts 300. Other replies post 310, except an expired
     * login or an error for which handleAccountException returns true; those stop the batch.
     */
    private void uploadFileStart_OSS_Submit(String parentId, String fileName, final String filePath, final boolean isUploadFile, String fileUploadSerialId) {
        boolCancelLoading = false;
        m_strCurrentDWG_FileId = "";
        m_strCurrentDWG_Path = "";
        mHttpCancelable = NewBaseAPI.uploadFileStart_OSS_Submit(parentId, filePath, "0", 0, mCompanyId, mRelationType, isUploadFile, fileUploadSerialId, new xUtilsCallBackProgress<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("uploadFileStart_OSS_Submit onError = " + ex.getMessage());
                if (!boolCancelLoading) {
                    Message msg = handlerMain.obtainMessage();
                    msg.what = 310;
                    handlerMain.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(PublicResponseJSON publicResponseJSON) {
                GCLogUtils.d("uploadFileStart_OSS_Submit onSuccess = " + publicResponseJSON);
                int state = 0;
                if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                    // The submitted file comes from the data field; an unparsable result leaves
                    // state 0 and posts 310.
                    MyCloudFile fileModel = JSON.parseObject(publicResponseJSON.getData(), MyCloudFile.class);
                    if (fileModel != null) {
                        state = 1;
                        m_strCurrentDWG_FileId = fileModel.getFileId();
                        m_strCurrentDWG_Path = filePath;
                        // 成功后制作一份临时文件的拷贝
                        String fileMD5Now = fileModel.getFileMD5();
                        // The backup copy is named after the MD5 the server reports for the
                        // uploaded file.
                        backupDownloadFiles(filePath, fileMD5Now);
                    }
                } else if (publicResponseJSON != null && publicResponseJSON.isReLogin()) {
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    hideProgressTask();
                    uploadIndex = 100;
                    clearLoginInfo();
                } else if (AppException.handleAccountException(mContext, publicResponseJSON)) {
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    hideProgressTask();
                }
                if (!boolCancelLoading) {
                    if (state != 0) {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 300;
                        handlerMain.sendMessage(msg);
                    } else {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 310;
                        handlerMain.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onLoading(long count, long current, boolean isDownloading) {
                GCLogUtils.d("uploadFileStart_OSS_Submit onLoading=============" + current + "/" + count);
                // On the direct path, each progress callback sets the bar to the full file size
                // over itself, so it shows as complete rather than tracking bytes.
                if (!isUploadFile) {
                    mCustomDialogProgressTask.setProgress(GCFileUtils.getFileSize(filePath, false), GCFileUtils.getFileSize(filePath, false));
                }
            }
        });
    }

    /**
     * Sends one note media file. Its storage key is the config's upload dir plus the file name.
     * The URL is the entry at m_UploadNoteIndex in the config's temporary URL list, so that list
     * must be in the same order as the requested paths; a shorter list gives an empty URL. Success
     * stores the key, advances the index and continues. Failure ends the note step as type 1
     * unless the user cancelled.
     */
    private void uploadFileToOSS(String path, AppOSSConfig appOSSConfig) {
        //45.开始上传文件至：OSS
        String fileName = GCFileUtils.getFileName(path);
        final String strUploadFileKey = appOSSConfig.getUploadDir() + fileName;
        final AppOSSConfig appOSSConfigTemp = appOSSConfig;
        String strUploadUrl = "";
        List<AppOSSConfig.UploadUrlModel> listUploadUrls = appOSSConfigTemp.getTempUploadUrls();
        if (listUploadUrls != null) {
            if (listUploadUrls.size() > m_UploadNoteIndex) {
                strUploadUrl = listUploadUrls.get(m_UploadNoteIndex).getUploadUrl();
            }
        }
        mHttpCancelableNoteInfo = NewBaseAPI.uploadFileByOSS_New(path, strUploadUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                m_UploadNoteIndex++;
                uploadFileToOSSTask(appOSSConfigTemp);
            }
        });
    }

    /**
     * Walks the media files from m_UploadNoteIndex, skipping ones that already have a key and
     * uploading the first one without a key; that upload's callback calls back here. When the
     * index passes the end, or the user cancelled, the keys are saved into the local note data and
     * uploadNoteInfo runs again. By then every key is set, so it sends the note records.
     */
    private void uploadFileToOSSTask(AppOSSConfig appOSSConfig) {
        if (!boolCancelLoadingNoteInfo) {
            if (m_CADNoteInfoChildFileList.size() > 0 && m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
                String fileName = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
                String fileSavePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(m_strCurrentDWG_Path) + fileName;
                // 上传
                if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                    uploadFileToOSS(fileSavePath, appOSSConfig);
                } else {
                    m_UploadNoteIndex++;
                    uploadFileToOSSTask(appOSSConfig);
                }
                return;
            }
        }
        // 保存子文件信息
        CADNoteInfoUtils.setCADFileNoteInfoMediaFile(m_strCurrentDWG_Path, m_CADNoteInfoChildFileList);
        uploadNoteInfo(m_strCurrentDWG_FileId, m_strCurrentDWG_Path);
    }

    /**
     * Sends the file bytes to the URL from the per-file check while the progress dialog tracks
     * count and current. Success continues with the submit call and isUploadFile true; an error
     * posts 310 unless cancelled.
     */
    private void uploadFileTo_OSS_Server(String parentId, String fileName, String filePath, String url, String fileUploadSerialId) {
        boolCancelLoading = false;
        m_strCurrentDWG_FileId = "";
        m_strCurrentDWG_Path = "";
        mHttpCancelable = NewBaseAPI.uploadFileTo_OSS_Server(url, filePath, new xUtilsCallBackProgress<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("uploadFileTo_OSS_Server onError = " + ex.getMessage());
                if (!boolCancelLoading) {
                    Message msg = handlerMain.obtainMessage();
                    msg.what = 310;
                    handlerMain.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + result);
                uploadFileStart_OSS_Submit(parentId, fileName, filePath, true, fileUploadSerialId);
            }

            @Override
            public void onLoading(long count, long current, boolean isDownloading) {
                GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + current + "/" + count);
                mCustomDialogProgressTask.setProgress(count, current);
            }
        });
    }

    /**
     * Starts the file at uploadIndex and records it in uploadIndex_Bak for a later retry. A
     * missing local file is skipped by recursing with the next index. Once the index leaves the
     * array, the batch ends with a success toast and RESULT_OK. Example: paths [a, gone, c] upload
     * a, skip gone, upload c, then finish.
     */
    private void uploadFilesTask() {
        try {
            m_strCurrentDWG_FileId = "";
            m_strCurrentDWG_Path = "";
            if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
                uploadIndex_Bak = uploadIndex;
                File file = new File(filePathArray[uploadIndex]);
                // 上传文件
                if (file.exists()) {
                    getDrawingUploadCheck(currentParentIds.get(0), file.getName(), file.getPath(), "");
                } else {
                    uploadIndex++;
                    uploadFilesTask();
                }
            } else {
                hideDataLoadingProgress();
                hideProgressTask();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                goBackForResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-phase note upload. While some media file lacks a storage key, it requests upload
     * addresses for all media paths from MyCloudFileManager: reply 80200 continues in
     * uploadFileToOSSTask and 80404 fails the step. Once every key is set, it marks each note
     * record with state 1 and the uploaded file id and sends them. Any server reply ends the step
     * as finished, and a network error ends it as failed.
     */
    private void uploadNoteInfo(String fileId, String path) {
        // 判断笔记文件中的分段文件是否已全部上传
        if (checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList) || boolCancelLoadingNoteInfo) {
            // 上传所有的笔记信息
            if (boolCancelLoadingNoteInfo) {
                return;
            }
            // Records are read from the local note data of the uploaded drawing.
            List<CADNoteInfo> listNoteInfos = CADNoteInfoUtils.getCADNoteInfoListAll_UploadLocal(m_strCurrentDWG_Path);
            for (CADNoteInfo noteInfo : listNoteInfos) {
                noteInfo.setState(1);
                // m_strCurrentDWG_FileId must be numeric here because it is parsed to a long.
                noteInfo.setFileId(Long.parseLong(m_strCurrentDWG_FileId));
            }
            mHttpCancelableNoteInfo = NewBaseAPI.uploadNoteInfo(fileId, listNoteInfos, new xUtilsCallBackCommon<PublicResponseJSON>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
                    if (boolCancelLoadingNoteInfo) {
                        return;
                    }
                    showUploadNoteInfoTips(1);
                }

                @Override
                public void onSuccess(PublicResponseJSON publicResponseJSON) {
                    // 成功、其他一律跳过，不影响主流程
                    if (publicResponseJSON.isSuccess()) {
                        if (boolCancelLoadingNoteInfo) {
                            return;
                        }
                        showUploadNoteInfoTips(0);
                    } else {
                        // 其他错误忽略
                        if (boolCancelLoadingNoteInfo) {
                            return;
                        }
                        showUploadNoteInfoTips(0);
                    }
                }
            });
        } else {
            // 准备OSS服务器上传地址
            m_UploadNoteIndex = 0;
            Handler handlerOSSUpload = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        //服务器数据
                        case 80200:
                            if (msg.obj != null) {
                                AppOSSConfig appOSSConfig = (AppOSSConfig) msg.obj;
                                uploadFileToOSSTask(appOSSConfig);
                            }
                            break;
                        case 80404:
                            showUploadNoteInfoTips(1);
                            break;
                    }
                }
            };
            // Paths go out in media-file order, and uploadFileToOSS relies on the addresses coming
            // back in that same order.
            List<String> listFilePaths = new ArrayList<String>();
            for (CADNoteInfoChildFile item : m_CADNoteInfoChildFileList) {
                String fileName = item.getPath();
                listFilePaths.add(fileName);
            }
            // 远程OSS服务器配置接收
            MyCloudFileManager.getInstance().getOSSConfigUpload_New(listFilePaths, handlerOSSUpload);
        }
    }

    /**
     * Opts in to the event bus so onReceiveEvent is called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads all extras before initView, which depends on fileOperationName and the flags. A select
     * type of "all", or none, becomes "", which means no type filter. The path stack is seeded
     * with root id "0" named after the cloud tab, and the root is loaded when a user is logged in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_mycloud);
        mContext = this;
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        } else {
            filePathArray=null;
        }
        // The FILE_OPERATION_TYPE extra is required, since it is used here without a null check.
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }
        fileOperateType = getIntent().getStringExtra(EXTRA_FILE_SELECT_TYPE);
        if (TextUtils.isEmpty(fileOperateType) || "all".equalsIgnoreCase(fileOperateType)) {
            fileOperateType = "";
        }
        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }
        if (getIntent().hasExtra(EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE)) {
            uploadNewVersionFileType = getIntent().getStringExtra(EXTRA_UPLOAD_NEW_VERSION_FILE_TYPE);
        }
        // Defaults: OCF files are listed, picks are single, and there is no edit button unless the
        // caller says otherwise.
        isShowOcfFile = getIntent().getBooleanExtra(EXTRA_FILE_SHOW_OCF_TYPE, true);
        isShowMuti = getIntent().getBooleanExtra(EXTRA_FILE_SHOW_MUTI, false);
        mIsShowEditModeButton = getIntent().getBooleanExtra(EXTRA_FILE_SHOW_EDIT_MODE_BUTTON, false);
        isShowProjectFileType = getIntent().getBooleanExtra(EXTRA_PROJECT_FILE_TYPE_SHOW, false);
        // A shareInfo extra switches the upload button to saving that share into the chosen
        // folder.
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
        // The root entry is both the bottom of the stack and the first breadcrumb item.
        currentParentIds.add(0, "0");
        currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));
        // 界面初始化
        initView();
        initFilePathView();
        // 数据请求
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            getMyCloudEntry(currentParentIds.get(0));
        } else {
            gotoLoginPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面结束
        MobclickAgent.onPause(FileUploadMyCloudActivity.this);
    }

    /**
     * Event code 2236975 carrying true reloads the folder on screen; other codes are ignored.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 2236975:
                boolean freshFileFinish = (Boolean) event.getData();
                if (freshFileFinish) {
                    //刷新文件列表
                    getMyCloudEntry(currentParentIds.get(0));
                }
                break;
        }
    }

    /**
     * The first resume, right after onCreate, is skipped. On later resumes a logged-out user
     * finishes the screen with RESULT_CANCELED.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 页面开始
        MobclickAgent.onResume(FileUploadMyCloudActivity.this);
        if (boolFirst) {
            boolFirst = false;
        } else {
            if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                // 未登录时返回
                goBackForResult(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Dialog about frozen storage. The detail button opens the freeze info page in WebViewActivity
     * and finishes this screen; OK just finishes it. Both finish with RESULT_CANCELED.
     */
    public void showFreezeMessage() {
        setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.account_user_storage_freezing),
                "",
                mContext.getResources().getString(R.string.detail),
                mContext.getResources().getString(R.string.ok),
                false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialogInterface, int id) {
                setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.account_user_storage_freezing));
                intent.putExtra("url", NewBaseAPI.userFreezing(mContext));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                goBackForResult(false);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialogInterface, int id) {
                goBackForResult(false);
            }
        }).showDialog();
    }

    /**
     * List adapter over m_ListFileModel_NetworkDisks. It reads the field on each call, so a
     * rebuilt list is seen after notifyDataSetChanged. getItem returns the position, not the
     * model.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return m_ListFileModel_NetworkDisks != null ? m_ListFileModel_NetworkDisks.size() : 0;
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
         * Reuses row views through ViewHolder. The icon starts as a type icon. A downloaded
         * drawing with an icon path then loads its local thumbnail, while a drawing or 3D file
         * that is not downloaded loads the server thumbnail, and folders get the folder icon.
         * Checkboxes show only on file rows in edit mode. Any exception is printed and the row is
         * returned as it stands.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder;
            try {
                if (view == null) {
                    view = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    viewHolder = new ViewHolder();
                    viewHolder.checkBoxFileSelect = view.findViewById(R.id.checkBoxFileSelect);
                    viewHolder.imageViewFileNoteIcon = view.findViewById(R.id.imageViewFileNoteIcon);
                    viewHolder.imageViewFileIcon = view.findViewById(R.id.imageViewFileIcon);
                    viewHolder.textViewFileName = view.findViewById(R.id.textViewFileName);
                    viewHolder.textViewFileDate = view.findViewById(R.id.textViewFileDate);
                    viewHolder.textViewFileSize = view.findViewById(R.id.textViewFileSize);
                    viewHolder.imageViewFileState = view.findViewById(R.id.imageViewFileState);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                FileModel_NetworkDisk fileModel = m_ListFileModel_NetworkDisks.get(position);
                String fileIcon = fileModel.getFileIcon();
                String fileName = fileModel.getFileName();
                fileModel.getFileType();

                String fileLastTime = fileModel.getFileDateShow();
                String fileSize = fileModel.getFileSizeShow();
                int fileState = fileModel.getFileState();
                boolean boolDownload = fileModel.isDownload();
                boolean isDir = fileModel.isDir();

                // The note badge shows when the note change count is above 0.
                if (fileModel.getNoteChangeCount() > 0) {
                    viewHolder.imageViewFileNoteIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.imageViewFileNoteIcon.setVisibility(View.GONE);
                }
                // 加载图片
                int imageResourceId = GCFileUtils.getFileIcon(isDir, fileName);
                viewHolder.imageViewFileIcon.setImageResource(imageResourceId);
                viewHolder.imageViewFileIcon.setBackgroundResource(android.R.color.transparent);
                // Drawing and 3D files get a dark rounded background behind their thumbnail. The
                // transparent reset above clears it when a recycled row shows another type.
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) && !fileModel.isDir()) {
                    viewHolder.imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
                } else if (ApplicationStone.getInstance().isSupportFileType_3D(fileName) && !fileModel.isDir()) {
                    viewHolder.imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
                }
                if (boolDownload) {
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName)) {
                        if (!TextUtils.isEmpty(fileIcon)) {
                            defaultLoadImage2View(mContext, new File(fileIcon), viewHolder.imageViewFileIcon, imageResourceId, imageResourceId);
                        }
                    }
                } else {
                    if (isDir) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    } else {
                        if (!TextUtils.isEmpty(fileIcon) && (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) || ApplicationStone.getInstance().isSupportFileType_3D(fileName))) {
                            BaseActivity.defaultLoadImage2View(mContext, fileIcon, viewHolder.imageViewFileIcon, imageResourceId, imageResourceId);
                        }
                    }
                }
                // 选择框
                if (isDir) {
                    viewHolder.checkBoxFileSelect.setVisibility(View.GONE);
                } else {
                    viewHolder.checkBoxFileSelect.setVisibility(mIsShowEditMode ? View.VISIBLE : View.GONE);
                }
                viewHolder.checkBoxFileSelect.setTag(position);
                viewHolder.checkBoxFileSelect.setChecked(checkFileModelSelected(m_ListFileModel_NetworkDisks.get(position)));
                // 文件名称
                viewHolder.textViewFileName.setText(fileName);
                // 大小日期
                viewHolder.textViewFileDate.setText(fileLastTime);
                viewHolder.textViewFileSize.setText(fileSize);
                viewHolder.textViewFileSize.setVisibility(View.VISIBLE);
                // 设置文件状态
                viewHolder.imageViewFileState.setVisibility(View.VISIBLE);
                viewHolder.imageViewFileState.setTag(fileState);
                // Folders hide size and state. For files, state 0, state 1 and any other state
                // each get their own icon (network, download, sync).
                if (isDir) {
                    viewHolder.textViewFileSize.setVisibility(View.GONE);
                    viewHolder.imageViewFileState.setVisibility(View.GONE);
                } else {
                    switch (fileState) {
                        case 0:
                            viewHolder.imageViewFileState.setImageResource(R.drawable.netdisk_state_network);
                            break;
                        case 1:
                            viewHolder.imageViewFileState.setImageResource(R.drawable.netdisk_state_download);
                            break;
                        default:
                            viewHolder.imageViewFileState.setImageResource(R.drawable.netdisk_state_sync);
                            break;
                    }
                }
                view.setTag(viewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Views of one row, looked up once when the row is inflated and kept in the row's tag.
         */
        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileNoteIcon;
            public ImageView imageViewFileIcon;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public ImageView imageViewFileState;
        }
    }
}
