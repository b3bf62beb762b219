/*
 * Lets the user browse the folders of a WebDAV network disk, then either upload a list of local
 * file paths into the folder on screen or move a list of network-disk entries into it, and finally
 * returns RESULT_OK or RESULT_CANCELED to the caller. Navigation is a stack of folder paths in
 * currentParentIds: the folder on screen is at index 0 and the root, an empty string, is at the
 * bottom. Listings, uploads, moves and new folders all target index 0. Listings come from
 * NetdiskWebDAVUtils through a wrapper handler that drops stale replies and passes the rest to
 * handlerFragmentChild, which turns listings into rows with formatWebDAVData and caches them per
 * folder. Uploads and moves send one request at a time, and each reply advances an index and
 * starts the next request until the list ends or the loading dialog is cancelled.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.R;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.WebDAVFileModel;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs the FILE_OPERATION_TYPE extra, plus "filePathArray" for uploads or "listOperationDatas"
 * for moves. Both chains send their files to whichever folder is on screen when the OK button is
 * pressed.
 */
public class FileUploadWebDAVActivity extends BaseActivity {
    /**
     * Intent extra key. Its value is compared, ignoring case, with the localized "upload" and
     * "move" strings to choose the title and what the OK button does.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    /**
     * Network-disk entries to move, taken from the "listOperationDatas" extra; null when the extra
     * is absent, which makes the move chain finish at once.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * Rows of the folder on screen, rebuilt by formatWebDAVData after each listing; the adapter
     * reads rows from it by position.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;
    /**
     * Navigation stack of WebDAV paths, newest first; index 0 is the folder on screen, and "" (the
     * root) is pushed in onCreate and is never popped, because the back arrow only pops while more
     * than one entry remains.
     */
    private final List<String> currentParentIds = new ArrayList<>();
    /**
     * Display names keyed by path, used to build the breadcrumb; the root "" maps to the WebDAV
     * label.
     */
    private final Map<String, String> currentParentName = new HashMap<>();
    private boolean boolLoggedIn;
    private Context mContext;
    private String fileOperationName;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    private ListView listViewWebDAVFiles;
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Raw listing of the folder on screen, replaced by each successful reply or by the offline
     * cache.
     */
    private List<WebDAVFileModel> listWebDAVFileModel = new ArrayList<>();
    /**
     * Local file paths to upload, from the "filePathArray" extra; stays null when the extra is
     * absent.
     */
    private String[] filePathArray = null;
    @SuppressLint("HandlerLeak")
    private final Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 777:// 加载取消
                    // This only sets the flag. The upload and move batch cases check it and stop
                    // the chain; other replies that arrive later are still processed.
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;
                case 110: {// 请求成功
                    hideDataLoadingProgress();
                    try {
                        // Starts from an empty list, so a null or wrongly typed obj ends up as an
                        // empty folder rather than the previous folder's rows.
                        listWebDAVFileModel = new ArrayList<>();
                        if (msg.obj != null) {
                            List<WebDAVFileModel> listTemp = (List<WebDAVFileModel>) msg.obj;
                            listWebDAVFileModel = listTemp;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The reply is cached under the folder that is current when it arrives; replies
                    // to superseded listing requests never reach here. If obj was null, an empty
                    // list is cached for that folder.
                    NetdiskWebDAVUtils.setCacheWebDAVDataToLocal(currentParentIds.get(0), listWebDAVFileModel);
                    formatWebDAVData();
                }
                break;
                case 401: {// 请求异常
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strResult = msg.obj.toString();
                            GCLogUtils.e("WebDAV", strResult);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Replies 140, 160, 170 and 180 are handled the same way: a success toast, then a
                // reload of the folder on screen so it shows the change.
                case 140: {
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getWebDAVModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130: {// 文件下载成功
                    hideDataLoadingProgress();
                    try {
                        // On a finished download, obj carries the model with its local path in
                        // filePath and its network key in fileId.
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel != null) {
                                String filePathSource = fileModel.getFilePath();
                                String filePath_networkSource = fileModel.getFileId();
                                // The cached entry for that network file gets the local path and
                                // the MD5 of the downloaded copy, then is written back to the
                                // cache.
                                FileModel_NetworkDisk fileModelCache = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(filePath_networkSource);
                                if (fileModelCache != null) {
                                    fileModelCache.setFilePath(filePathSource);
                                    fileModelCache.setFileMD5_Old(GCFileUtils.getFileMD5(filePathSource));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(filePath_networkSource, fileModelCache);
                                }
                                // Rebuilds the rows so that the downloaded state and icon are
                                // refreshed.
                                formatWebDAVData();
                                // arg1 of 100 means the download was asked for in order to open
                                // the file, so it is opened at once instead of showing the
                                // download toast.
                                if (msg.arg1 == 100) {// 打开文件
                                    GCFileUtils.openFileByApp(mContext, "netdisk", filePathSource, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 403:// 文件下载失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strResult = msg.obj.toString();
                            GCLogUtils.e("WebDAV", strResult);
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 120:// 文件上传成功，准备下一个
                    try {
                        // A cancel from the loading dialog stops the chain.
                        if (boolCancelLoading) {
                            break;
                        }
                        // Advances to the next path; uploadFileTask then either sends it or, once
                        // past the end, finishes with RESULT_OK.
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 402: {// 文件上传失败，准备下一个
                    try {
                        if (boolCancelLoading) {
                            break;
                        }
                        // A failed file is reported and skipped. For example, with three paths
                        // where the second fails, the index goes to 2 and the third is sent; if it
                        // succeeds, reply 120 moves the index to 3 and uploadFileTask finishes
                        // with RESULT_OK.
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        uploadIndex++;
                        // Same bounds test as uploadFileTask. When the failed file was the last
                        // one (index now equals the length), the activity closes with
                        // RESULT_CANCELED instead.
                        if (filePathArray != null && filePathArray.length > 0
                                && filePathArray.length > uploadIndex && uploadIndex >= 0) {
                            uploadFileTask();
                        } else {
                            hideDataLoadingProgress();
                            goBackForResult(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406:
                    hideDataLoadingProgress();
                    try {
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
                case 150:// 移动成功，准备下一个
                    try {
                        if (boolCancelLoading) {
                            break;
                        }
                        // Advances to the next entry; moveFileTask ends with RESULT_OK once the
                        // index is past the list.
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 405: {// 移动失败，准备下一个
                    try {
                        if (boolCancelLoading) {
                            break;
                        }
                        // A failed move is reported and skipped; if it was the last entry, the
                        // activity closes with RESULT_CANCELED.
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        moveIndex++;
                        if (listOperationDatas != null && listOperationDatas.size() > 0
                                && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
                            moveFileTask();
                        } else {
                            hideDataLoadingProgress();
                            goBackForResult(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
            }
        }
    };
    /**
     * Incremented by formatWebDAVData for each folder row it builds, across all loads.
     */
    private int intFolderCount = 1;
    /**
     * Set by the loading dialog's cancel button or by reply 777, and cleared each time
     * showDataLoadingProgress runs; the upload and move replies stop their chain while it is true.
     */
    private boolean boolCancelLoading = false;
    /**
     * Shared by both bottom buttons. OK shows the loading dialog and starts the chain at index 0
     * for the operation named in the intent; Cancel closes with RESULT_CANCELED.
     */
    private final OnClickListener fileOperateClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.buttonUploadOK) {
                showDataLoadingProgress();
                // If the operation name matches neither string, OK only shows the loading dialog.
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    uploadIndex = 0;
                    uploadFileTask();
                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    moveIndex = 0;
                    moveFileTask();
                }
            } else if (v.getId() == R.id.buttonUploadCancel) {
                goBackForResult(false);
            }
        }
    };
    /**
     * Index into filePathArray of the file being uploaded; -1 until OK is pressed.
     */
    private int uploadIndex = -1;
    private int moveIndex = -1;
    /**
     * Incremented by each getWebDAVModel call; a listing reply is accepted only if its captured id
     * still equals this, so the latest navigation wins.
     */
    private int listRequestId = 0;
    /**
     * Breadcrumb labels, root first, rebuilt from the stack by loadFilePathData.
     */
    private List<String> listFilePathShow = new ArrayList<>();

    /**
     * 格式化NetworkDisk数据
     */
    private void formatWebDAVData() {
        // Turns listWebDAVFileModel into m_ListFileModel_NetworkDisks and refreshes the list; runs
        // after each online reply, offline cache read and finished download.
        try {
            // Stops the pull-to-refresh spinner, which may have started this load.
            swipeRefreshLayout.setRefreshing(false);
            if (listWebDAVFileModel == null) {
                listWebDAVFileModel = new ArrayList<>();
            }
            // A fresh list each time, so rows from the previous folder never mix in.
            m_ListFileModel_NetworkDisks = new ArrayList<>();
            String strSource = mContext.getString(R.string.networkdisk_webdav);
            for (WebDAVFileModel fileModel : listWebDAVFileModel) {
                String fileId = fileModel.getId();
                String fileName = fileModel.getName();
                if (fileModel.isDirectory() || ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    // Only entries whose isDirectory() is true reach the row-building code below,
                    // so the list shows folders.
                    if (fileModel.isDirectory()) {
                        String filePathNetwork = fileModel.getParentPath();
                        String netDiskPath = fileModel.getPath();
                        // A missing modified date is shown as 0.
                        long big = fileModel.getModified() != null ? fileModel.getModified().getTime() : 0;
                        String fileTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(big);
                        long fileSize = fileModel.getContentLength();
                        String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                        // Folder rows always get state -1; the long-click handler selects only
                        // rows with a state above 0.
                        int fileState = fileModel.isDirectory() ? -1 : 0;
                        String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                        boolean isDir = fileModel.isDirectory();
                        String fileIcon = "";
                        String filePath = "";
                        boolean isDownload = false;
                        if (!isDir) {
                            fileState = NetdiskWebDAVUtils.getWebDAVFileState(fileId, fileSize);
                            NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(fileId);
                        } else {
                            // Counts each folder row built.
                            intFolderCount++;
                        }
                        // A row is marked downloaded when a file of the same name exists directly
                        // under the app download path; filePath then points at that copy.
                        String fileNamePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                        if (GCFileUtils.isFileExist(fileNamePath)) {
                            isDownload = true;
                            filePath = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                        }
                        // Copies everything the adapter and the move request need: parent path,
                        // full network path, id, display fields, state and type.
                        FileModel_NetworkDisk tempParmars = new FileModel_NetworkDisk();
                        tempParmars.setNetdiskType(strSource);
                        tempParmars.setParentId(filePathNetwork);
                        tempParmars.setFilePath_network(netDiskPath);
                        tempParmars.setFileId(fileId);
                        tempParmars.setFileName(fileName);
                        tempParmars.setFileIcon(fileIcon);
                        tempParmars.setFilePath(filePath);
                        tempParmars.setFileDate(big);
                        tempParmars.setFileDateShow(fileTime);
                        tempParmars.setFileSize(fileSize);
                        tempParmars.setFileSizeShow(fileSizeShow);
                        tempParmars.setFileState(fileState);
                        tempParmars.setFileType(fileType);
                        tempParmars.setDir(isDir);
                        tempParmars.setDownload(isDownload);
                        m_ListFileModel_NetworkDisks.add(tempParmars);
                    }
                }
            }
            if (m_ListFileModel_NetworkDisks != null) {
                // Sorts the rows by the "fileName" key. The selection is then cleared because it
                // is stored as row positions, which change with a new listing.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取NetworkDisk数据
     *
     * @param strParentUUID 父目录路径
     */
    private void getWebDAVModel(String strParentUUID) {
        // Updates the breadcrumb first, so it follows the stack even when the listing comes from
        // the cache or a login is needed.
        loadFilePathData();
        try {
            // Captured by the wrapper handler below. For example, opening folder A (id 5) and then
            // quickly B (id 6) drops A's late reply, so B's listing is not overwritten and A's
            // rows are not cached under B.
            final int requestId = ++listRequestId;
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // The wrapper runs on the main looper and calls
                    // handlerFragmentChild.handleMessage directly, so accepted replies are handled
                    // in the same message.
                    new NetdiskWebDAVUtils(mContext, new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // Replies to a superseded listing request are dropped.
                            if (requestId == listRequestId) {
                                handlerFragmentChild.handleMessage(msg);
                            }
                        }
                    }).getFileList(strParentUUID);
                } else {
                    // Offline: shows the last cached listing for this path without a request; the
                    // loading dialog is not shown.
                    listWebDAVFileModel = NetdiskWebDAVUtils.getCacheWebDAVDataToLocal(strParentUUID);
                    formatWebDAVData();
                }
            } else {
                // Not logged in: opens the login screen; the listing is reloaded later by the
                // login event in onReceiveEvent.
                loginWebDAV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回【结果】
     *
     * @param boolResult 【true】RESULT_OK 【false】RESULT_CANCELED
     */
    private void goBackForResult(boolean boolResult) {
        // Sets the result for the caller before finishing through AppManager.
        if (boolResult) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * 隐藏数据请求对话框
     */
    private void hideDataLoadingProgress() {
        // Called by nearly every reply path, so it also stops the pull-to-refresh spinner; the
        // dialog may not exist yet, hence the null check.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        try {
            showBaseHeader();
            // Title depends on the operation: a fixed "upload to WebDAV" text for upload, the
            // operation name itself for move.
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_webdav));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                getHeaderTextViewTitle().setText(fileOperationName);
            }
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult(false);
                }
            });
            // The right header button becomes an icon-only "add folder" button that opens
            // showDialogFolderAdd.
            hideHeaderButtonRight(false);
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });
            listViewWebDAVFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewWebDAVFiles.setAdapter(m_NetworkFileModelsAdapter);
            // Tapping a folder row opens it; taps on other rows do nothing.
            listViewWebDAVFiles.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (m_ListFileModel_NetworkDisks != null
                            && !m_ListFileModel_NetworkDisks.isEmpty()) {
                        if (m_ListFileModel_NetworkDisks.size() > position) {
                            boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                            m_ListFileModel_NetworkDisks.get(position).getFileId();
                            String fileName = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                            String filePathShow = m_ListFileModel_NetworkDisks.get(position).getFileName();
                            if (isDir) {
                                // Pushes the folder path only if it differs, ignoring case, from
                                // the folder on screen, so repeated taps do not stack duplicates;
                                // its display name is stored for the breadcrumb.
                                if (!currentParentIds.get(0).equalsIgnoreCase(fileName)) {
                                    currentParentIds.add(0, fileName);
                                    currentParentName.put(fileName, filePathShow);
                                }
                                getWebDAVModel(currentParentIds.get(0));
                            }
                        }
                    }
                }
            });
            listViewWebDAVFiles.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view,
                                               int position, long id) {
                    // Only rows with a state above 0 can be selected by long press; the selection
                    // is keyed by position and local file path.
                    if (m_ListFileModel_NetworkDisks.get(position).getFileState() > 0) {
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }
                    return true;
                }
            });
            // Pull-to-refresh starts disabled and is turned on by the scroll listener only while
            // the list is at its top.
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    // A refresh reloads the folder on screen with a new request id.
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            listViewWebDAVFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Enabled only when the first visible row is row 0, so pulling down mid-list
                    // scrolls instead of refreshing.
                    swipeRefreshLayout.setEnabled((firstVisibleItem == 0));
                }
            });
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化FilePath View
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            // Renders breadcrumb entries: position 0 always shows the WebDAV label, and the rest
            // show the file name of the stored display name.
            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, final String item) {
                    if (helper.getPosition() == 0) {
                        helper.setText(R.id.textViewValue, FileUploadWebDAVActivity.this.mContext.getString(R.string.networkdisk_webdav));
                        helper.getTextView(R.id.textViewValue).setTextColor(FileUploadWebDAVActivity.this.getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(item));
                        // The last entry (the folder on screen) uses the same color selector as
                        // the root; middle entries use the blue-to-gray one.
                        if (helper.getPosition() == (listFilePathShow.size() - 1)) {
                            helper.getTextView(R.id.textViewValue).setTextColor(FileUploadWebDAVActivity.this.getResources().getColorStateList(R.color.selector_text_black2blue));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(FileUploadWebDAVActivity.this.getResources().getColorStateList(R.color.selector_text_blue2gray));
                        }
                    }
                    // Only the first entry gets the folder icon on its left; every entry gets the
                    // arrow on its right.
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue)
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue)
                                .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Pops entries until the tapped one is on top. Example: stack ["/a/b/", "/a/",
                    // ""] shows as [root, a, b]; tapping root (position 0) pops 3-0-1 = 2 entries,
                    // leaving [""], and tapping the last (position 2) pops none and reloads.
                    int intRemove = currentParentIds.size() - position - 1;
                    for (int i = intRemove; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getWebDAVModel(currentParentIds.get(0));
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View v, int position) {
                    return true;
                }
            });
            // Sets a shared application flag while a finger is down on the breadcrumb and clears
            // it on release; the touch is not consumed.
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View v, int position, MotionEvent event) {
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
                        default:
                            break;
                    }
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            // The list is still empty here; loadFilePathData fills it when the first listing
            // starts.
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
            findViewById(R.id.imageViewFolderBack).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops one level; at the root only a hint is shown.
                    if (currentParentIds.size() > 1) {
                        currentParentIds.remove(0);
                        getWebDAVModel(currentParentIds.get(0));
                    } else {
                        GCToastUtils.showToastPublic(getResources()
                                .getString(R.string.file_path_back_tips));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载文件路径
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            // The stack is newest first, so inserting each name at index 0 reverses it into
            // root-first order. Example: ["/a/", ""] gives [WebDAV label, name of "/a/"].
            for (String tempParmars : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(tempParmars));
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last breadcrumb, the folder on screen, so deep paths stay
                // visible.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到WebDAV登录界面
     */
    private void loginWebDAV() {
        // Closes any loading dialog before leaving; without a network it only shows the network
        // check's response and stays.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }
        Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        // Request code 153 is matched in onActivityResult, which closes this screen if the login
        // did not succeed.
        startActivityForResult(intent, 153);
    }

    private void moveFileTask() {
        // Sends one move for listOperationDatas[moveIndex]; replies 150 and 405 advance the index
        // and call back here. An index past the end, or a null or empty list, finishes with
        // RESULT_OK.
        try {
            if (listOperationDatas != null && listOperationDatas.size() > 0
                    && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
                FileModel_NetworkDisk fileModel = listOperationDatas.get(moveIndex);
                // The target is read on every step, so all entries go to the folder that is on
                // screen while the chain runs.
                String target_WebDAVURL = currentParentIds.get(0);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileMove(fileModel, target_WebDAVURL);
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
     * 显示数据请求对话框
     */
    private void showDataLoadingProgress() {
        try {
            // Every new loading phase clears an earlier cancel; a listing started after a cancel
            // therefore lets later chain replies continue.
            boolCancelLoading = false;
            // The dialog is built once and reused, so the cancel listener is attached only once.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only hides the dialog and sets the flag; a request already sent
                        // is not stopped, but its chain reply will not start another.
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建文件夹
     */
    private void showDialogFolderAdd() {
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Trimmed input. When it is empty, a toast is shown and the
                                    // dialog stays open, because it is dismissed only after a
                                    // request is sent.
                                    String strName = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(strName)) {
                                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                    } else {
                                        // Rejects, ignoring case, a name that matches a folder
                                        // already listed in the folder on screen; the check covers
                                        // only the loaded rows.
                                        boolean isHas = false;
                                        if (m_ListFileModel_NetworkDisks != null) {
                                            for (FileModel_NetworkDisk tempParmars : m_ListFileModel_NetworkDisks) {
                                                if (tempParmars.isDir()) {
                                                    if (tempParmars.getFileName().equalsIgnoreCase(strName)) {
                                                        isHas = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        if (isHas) {
                                            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                        } else {
                                            showDataLoadingProgress();
                                            // Creates the folder under the folder on screen; its
                                            // reply goes to handlerFragmentChild directly, without
                                            // the request-id filter.
                                            new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getCreteFolder(currentParentIds.get(0), strName);
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadFileTask() {
        try {
            // Without a network nothing is sent, and the chain stops at the current index.
            if (checkNetworkAvailable(true)) {
                // uploadIndex must be a valid index into filePathArray; a null or empty array, or
                // an index past the end, falls through to the success finish.
                if (filePathArray != null && filePathArray.length > 0
                        && filePathArray.length > uploadIndex && uploadIndex >= 0) {
                    String strFilePath = filePathArray[uploadIndex];
                    File sourceFile = new File(strFilePath);
                    if (sourceFile.exists()) {
                        // Sends one file and returns; reply 120 or 402 advances uploadIndex and
                        // calls back here.
                        new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileUpload(currentParentIds.get(0), sourceFile);
                        return;
                    }
                    // 文件不存在时跳过，继续下一个
                    uploadIndex++;
                    uploadFileTask();
                    return;
                }
                // Reached once the index passes the last path, including after skipped files; the
                // screen closes with RESULT_OK.
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                goBackForResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login screen: if the stored login state is still false the whole operation
        // is abandoned.
        if (requestCode == 153) {
            boolean boolData = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
            if (!boolData) {
                FileUploadWebDAVActivity.this.goBackForResult(false);
            }
        }
    }

    /**
     * 是否注册EventBus
     */
    @Override
    protected boolean isRegisterEventBus() {
        // Registers for EventBus so that onReceiveEvent gets the login event below.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        // mContext must be set before the init methods, which read strings through it.
        mContext = this;
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }
        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }
        // Seeds the stack with the root path "" and its label; every later get(0) relies on this
        // entry.
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_webdav));
        // initControl creates the adapter and refresh layout that formatWebDAVData uses, and
        // initFilePathView the breadcrumb adapter that loadFilePathData uses, so both must run
        // before the first getWebDAVModel.
        initControl();
        initFilePathView();
        // Logged in: the root is listed at once; otherwise the login screen opens first.
        boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
        if (boolLoggedIn) {
            getWebDAVModel(currentParentIds.get(0));
        } else {
            loginWebDAV();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        switch (eventData.getCode()) {
            case 7829375:
                // Login event: refreshes the cached login flag and, if now logged in, reloads the
                // folder on screen.
                boolLoggedIn = NetdiskWebDAVUtils.getNetdiskWebDAVLogin();
                if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
                    getWebDAVModel(currentParentIds.get(0));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds m_ListFileModel_NetworkDisks to rows and keeps a multi-selection as two parallel
     * lists: row positions as strings and the matching local file paths.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private final List<String> selectPosition = new ArrayList<>();
        private final List<String> selectFilePath = new ArrayList<>();

        /**
         * 判断是否选中集合中有当前的坐标位置存在
         *
         * @param strPosition 坐标位置
         * @return true 存在
         */
        public boolean checkSelectPosition(int strPosition) {
            // Positions are stored as strings, so the int is converted before the lookup.
            if (selectPosition != null && !selectPosition.isEmpty()) {
                String strTemp = String.valueOf(strPosition);
                return selectPosition.contains(strTemp);
            }
            return false;
        }

        /**
         * Called on each rebuild by formatWebDAVData, because stored positions refer to the old
         * rows.
         */
        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            if (m_ListFileModel_NetworkDisks != null) {
                return m_ListFileModel_NetworkDisks.size();
            }
            return 0;

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row model; callers read
            // m_ListFileModel_NetworkDisks directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The live list, not a copy; changes made by the caller change the selection.
         */
        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Exceptions are printed and the view, possibly not filled, is still returned.
            try {
                final ViewHolder holder;
                // Reuses recycled row views; the holder and one checkbox listener are made only
                // once per view.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);
                    OnClickListener onClickListener = new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == holder.checkBoxFileSelect) {
                                // The checkbox tag is reset to the row position on every bind, so
                                // a recycled view's listener toggles the row it now shows.
                                int position = Integer.parseInt(v.getTag().toString());
                                String strFilePath1 = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                                setSelectPosition(position, strFilePath1);
                            }
                        }
                    };
                    holder.checkBoxFileSelect.setOnClickListener(onClickListener);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Each bind reads the row at this position; getCount keeps position below the list
                // size.
                final String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String fileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String strFileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String strFileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean isDownload = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDIR = m_ListFileModel_NetworkDisks.get(position).isDir();
                if (isDownload) {
                    // Takes the extension from the local path, or from download path + "/" + name
                    // when no local path is set.
                    String fileExt = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(filePath) ?
                            ApplicationStone.getInstance().getAppDownloadPath() + "/" + strFileName : filePath);
                    // 显示缩略图
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileName) && !isDIR) {// 设计文件-dwg
                        // Design files load a thumbnail from fileIcon, using the type icon as
                        // placeholder and error image; fonts, pdf and png/jpg/bmp get fixed icons.
                        int fileIconID = GCFileUtils.getFileIcon(isDIR, strFileName);
                        defaultLoadImage2View(mContext, fileIcon, holder.imageViewFileIcon, fileIconID, fileIconID);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(strFileName)) {// 字体
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    } else if (fileExt.equalsIgnoreCase("pdf")) {// pdf
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (fileExt.equalsIgnoreCase("png")
                            || fileExt.equalsIgnoreCase("jpg")
                            || fileExt.equalsIgnoreCase("bmp")) {// 图片
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }
                } else {
                    // Rows not downloaded get a folder icon or the network-state icon.
                    if (isDIR) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    } else {
                        holder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                    }
                }
                // Unchecks first, then checks only if the position is selected, so a recycled view
                // does not keep an old check mark.
                holder.checkBoxFileSelect.setTag(position);
                holder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }
                holder.textViewFileName.setText(strFileName);
                holder.textViewFileDate.setText(strFileDate);
                holder.textViewFileSize.setText(strFileSize);
                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(position);
                // Folders hide the size text and state icon; they are shown again for the next
                // file row bound to this view.
                if (isDIR) {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.imageViewFileState.setVisibility(View.GONE);
                }
                convertView.setTag(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * 添加选中坐标位置
         *
         * @param strPosition 坐标位置
         */
        public void setSelectPosition(int strPosition, String filePath) {
            try {
                // Toggles selection of a row. Out-of-range positions and an empty list are
                // ignored.
                if (m_ListFileModel_NetworkDisks.size() > 0
                        && m_ListFileModel_NetworkDisks.size() > strPosition
                        && strPosition >= 0) {
                    String strTemp = String.valueOf(strPosition);
                    // Selecting twice deselects: the position and its path are removed together,
                    // or added together.
                    if (selectPosition.contains(strTemp)) {
                        selectPosition.remove(strTemp);
                        selectFilePath.remove(filePath);
                    } else {
                        selectPosition.add(strTemp);
                        selectFilePath.add(filePath);
                    }
                    // Both lists are reversed together after each toggle, so their entries stay
                    // paired by index.
                    Collections.reverse(selectPosition);
                    Collections.reverse(selectFilePath);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Caches a row's child views so getView does not look them up again on each bind.
         */
        private class ViewHolder {
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
            public ImageView imageViewFileState;
            public TextView textViewFileDate;
            public TextView textViewFileName;
            public TextView textViewFileSize;
        }
    }
}
