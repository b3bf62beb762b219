/*
 * Lets the user browse Dropbox folders and pick the current one as the target for uploading local
 * files or moving Dropbox items, chosen by the operation type in the launching Intent.
 * currentParentIds is a folder stack whose index 0 is the open folder; every listing, upload, move
 * and folder creation targets that entry, and the breadcrumb bar is rebuilt from the stack.
 * Network work is delegated to NetdiskDropBoxDriveUtils, whose replies come back as numbered
 * messages to handlerFragmentChild. Uploads and moves run as chains: each reply advances an index
 * and starts the next item until the list runs out, then the activity finishes with a result code.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.DropBoxDriveFileModel;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requires the launching Intent to carry FILE_OPERATION_TYPE; "filePathArray" (local paths to
 * upload) and "listOperationDatas" (Dropbox items to move) are optional extras read in onCreate.
 */
public class FileUploadDropBoxDriveActivity extends BaseActivity {

    /**
     * Intent extra key whose value is compared, ignoring case, with the localized upload and move
     * strings to pick the operation.
     */
    public final static String FILE_OPERATION_TYPE = "file_operation_type";

    private Context mContext;

    private RecyclerView mRecyclerView;
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;
    /**
     * Used as a stack: index 0 is the folder being shown and the last entry is the root "", which
     * is pushed in onCreate and never popped, so get(0) always has a value.
     */
    private final List<String> currentParentIds = new ArrayList<>();//上级父文件夹ID列表
    /**
     * Maps a folder path from currentParentIds to the name shown in the breadcrumb; the root ""
     * maps to the Dropbox label. Entries are added on navigation and never removed.
     */
    private final Map<String, String> currentParentName = new HashMap<>();//上级父文件夹名称

    private ListView listViewDropBoxDriveFiles;
    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;
    /**
     * Refreshed from NetdiskDropBoxDriveUtils in onCreate and on the login event; when false,
     * getDropBoxDriveModel opens the login screen instead of listing.
     */
    private boolean boolLoggedIn;

    /**
     * Raw listing of the current folder, filled by message 110 or from the offline cache, then
     * turned into display rows by formatDropBoxDriveData.
     */
    private List<DropBoxDriveFileModel> listDropBoxDriveFileModel = new ArrayList<>();//网盘文件列表
    /**
     * Rows the adapter and click listeners read by position; rebuilt and re-sorted on every
     * listing, so stored positions are only valid until the next refresh.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks = new ArrayList<>();

    /**
     * 文件操作类型
     */
    private String fileOperationName;
    /**
     * 要操作的文件路径列表
     */
    private String filePathArray[] = null;
    /**
     * Items moved one by one into the current folder by moveFileTask; null when the Intent lacks
     * the extra, in which case a move ends at once with success.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;

    /*
     * 刷新进度条
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built on first use and then reused for every later operation, so its cancel listener is
     * attached only once.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * Created on the thread that builds the activity, so every reply, including those from
     * background requests, is handled on the UI thread. Each case hides or keeps the progress
     * dialog depending on whether a chain goes on.
     */
    private final Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The list in msg.obj is cast without a check; if the cast fails, the catch leaves
                // an empty list, which is then cached and shown as an empty folder.
                case 110://获取文件列表
                    hideDataLoadingProgress();
                    try {
                        listDropBoxDriveFileModel = new ArrayList<>();
                        if (msg.obj != null) {
                            List<DropBoxDriveFileModel> result = (List<DropBoxDriveFileModel>) msg.obj;
                            listDropBoxDriveFileModel = result;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Caches under currentParentIds.get(0); stale listing replies are filtered out
                    // in getDropBoxDriveModel, so this is the folder that was requested.
                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveDataToLocal(currentParentIds.get(0), listDropBoxDriveFileModel);
                    formatDropBoxDriveData();
                    break;
                case 120://单个文件上传完成，继续下一个
                    try {
                        // Upload of item uploadIndex succeeded; advancing before the call makes
                        // uploadFileTask start the next path or finish the chain.
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130://文件下载完成
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk networkDiskFileModel = (FileModel_NetworkDisk) msg.obj;
                            if (networkDiskFileModel != null) {
                                String filePath = networkDiskFileModel.getFilePath();
                                String fileNetworkID = networkDiskFileModel.getFileId();
                                // Only an entry already present in the download cache gets the new
                                // local path and MD5; the row list is rebuilt either way so the
                                // new local state is shown.
                                FileModel_NetworkDisk cacheModel_NetworkDisk = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(fileNetworkID);
                                if (cacheModel_NetworkDisk != null) {
                                    cacheModel_NetworkDisk.setFilePath(filePath);
                                    cacheModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileNetworkID, cacheModel_NetworkDisk);
                                }
                                clearThumbnailPic(filePath);
                                formatDropBoxDriveData();

                                //arg1为100时直接打开文件
                                if (msg.arg1 == 100) {
                                    // arg1 equal to 100 marks a download meant to be opened right
                                    // away; any other value only shows a success toast.
                                    GCFileUtils.openFileByApp(mContext, "netdisk", filePath, false);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Cases 140, 160, 170 and 180 share one behaviour: toast success and reload the
                // current folder so the change shows up in the list.
                case 140:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 150://单个文件移动完成，继续下一个
                    try {
                        moveIndex++;
                        moveFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 160:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 170:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 180:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        getDropBoxDriveModel(currentParentIds.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sets the same flag as the dialog's cancel button, so a running upload or move
                // chain stops at its next step.
                case 777://取消加载
                    boolCancelLoading = true;
                    hideDataLoadingProgress();
                    break;
                // Errors with a null msg.obj only hide the progress dialog, with no toast and no
                // log entry.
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
                // A failed file shows a bottom toast and is recorded. The chain continues, and
                // uploadFileTask then ends without the success toast and with RESULT_CANCELED.
                case 402://上传失败，继续下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                        boolUploadFailed = true;
                        uploadIndex++;
                        uploadFileTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403://下载失败
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            GCLogUtils.e("DropBoxDrive", msg.obj.toString());
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Cases 404, 406, 407 and 408 all end the operation with a generic error toast and
                // no reload.
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A failed move does not set any failure flag, so moveFileTask still ends with the
                // success toast and RESULT_OK.
                case 405://移动失败，继续下一个
                    try {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                        moveIndex++;
                        moveFileTask();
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
    private int intFolderCount = 1;
    /**
     * Set by the cancel button or message 777 and reset by each showDataLoadingProgress; the chain
     * methods check it before every step.
     */
    private boolean boolCancelLoading = false;
    /**
     * Identity of the newest listing request; a reply is dispatched only while its handler is
     * still this object.
     */
    private Handler handlerFileListLatest;
    /**
     * Reset when an upload starts and set by message 402; it decides both the final toast and the
     * result code.
     */
    private boolean boolUploadFailed = false;

    /**
     * 处理网盘状态数据并展示
     */
    private void formatDropBoxDriveData() {
        // Turns the raw listing into display rows, sorts them and refreshes the adapter. An
        // exception on any entry, such as a missing modified date, lands in the outer catch, so
        // later entries are not added and the sort and refresh are skipped.
        try {
            swipeRefreshLayout.setRefreshing(false);
            // A null list, for example from an empty offline cache, is treated as an empty folder.
            if (listDropBoxDriveFileModel == null) {
                listDropBoxDriveFileModel = new ArrayList<>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<>();
            for (DropBoxDriveFileModel fileModel : listDropBoxDriveFileModel) {
                String fileId = fileModel.getId();//id文件ID
                String fileName = fileModel.getName();
                //跳过非CAD文件
                if (!fileModel.isDir()) {
                    // Non-folder entries are dropped unless their type is supported; the next
                    // check then drops every non-folder, so only folders reach the list.
                    if (ApplicationStone.getInstance().isSupportFileType_All(fileName)) {
                    } else {
                        continue;
                    }
                }
                //只显示文件夹
                if (fileModel.isDir()) {
                } else {
                    // With only folders left, the file branch further down is not reached and each
                    // row has fileState -1 and an empty icon.
                    continue;
                }

                String fileParentId = fileModel.getParentPath();//当前父文件夹路径
                String filePath = fileModel.getPath_display();
                // Server modification time in epoch milliseconds, formatted for display on the
                // next line.
                long fileData = fileModel.getServer_modified().getTime();
                String fileDataShow = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileData);

                long fileFetchSize = fileModel.getSize();//文件大小
                String fileSizeShow = GCFileUtils.formatFileSize(fileFetchSize);//格式化后的文件大小
                // -1 marks a folder; for files the cached download state replaces it, and a value
                // above 0 means a local copy exists.
                int fileState = fileModel.isDir() ? -1 : 0;
                String fileIcon = "";//icon
                String fileType = GCFileUtils.getFileExtensionNoPoint(fileName);
                boolean boolDirectory = fileModel.isDir() ? true : false;
                boolean boolSyned = false;
                String filePathTemp = "";

                if (boolDirectory) {//文件夹
                    intFolderCount++;
                } else {//文件
                    fileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(fileId, fileFetchSize);
                    String dropBoxDriveFilePathOne = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(fileId);
                    if (fileState > 0) {//本地已存在
                        if (ApplicationStone.getInstance().isSupportFileType_Dwg(dropBoxDriveFilePathOne)) {
                            fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(dropBoxDriveFilePathOne);
                        }
                    }
                }

                //下载目录下已存在同名文件
                if (GCFileUtils.isFileExist(ApplicationStone.getInstance().getAppDownloadPath() + fileName)) {
                    // A file of the same name in the app download directory marks the row as
                    // downloaded and supplies its local path, whether or not it came from this
                    // Dropbox item.
                    filePathTemp = ApplicationStone.getInstance().getAppDownloadPath() + fileName;
                    boolSyned = true;
                }

                FileModel_NetworkDisk fileModelNetworkDisk = new FileModel_NetworkDisk();
                fileModelNetworkDisk.setNetdiskType(mContext.getString(R.string.networkdisk_dropbox));
                fileModelNetworkDisk.setParentId(fileParentId);
                fileModelNetworkDisk.setFilePath_network(filePath);
                fileModelNetworkDisk.setFileId(fileId);
                fileModelNetworkDisk.setFileName(fileName);
                fileModelNetworkDisk.setFileIcon(fileIcon);
                fileModelNetworkDisk.setFilePath(filePathTemp);
                fileModelNetworkDisk.setFileDate(fileData);
                fileModelNetworkDisk.setFileDateShow(fileDataShow);
                fileModelNetworkDisk.setFileSize(fileFetchSize);
                fileModelNetworkDisk.setFileSizeShow(fileSizeShow);
                fileModelNetworkDisk.setFileState(fileState);
                fileModelNetworkDisk.setFileType(fileType);
                fileModelNetworkDisk.setDir(boolDirectory);
                fileModelNetworkDisk.setDownload(boolSyned);
                m_ListFileModel_NetworkDisks.add(fileModelNetworkDisk);
            }
            if (m_ListFileModel_NetworkDisks != null) {
                // Rows are sorted by file name, and old selections are cleared because the
                // positions they refer to no longer match the new order.
                GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);
                m_NetworkFileModelsAdapter.clearSelect();
                m_NetworkFileModelsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取网盘状态数据
     *
     * @param parentPath 父文件路径
     */
    private void getDropBoxDriveModel(final String parentPath) {
        // The breadcrumb is rebuilt first so it matches the stack even when the listing comes from
        // the cache or login is needed.
        loadFilePathData();

        try {
            // Three outcomes: online and logged in fetches the folder; logged in but offline shows
            // the cached listing; not logged in opens the login screen.
            if (boolLoggedIn) {
                if (checkNetworkAvailable(true)) {
                    showDataLoadingProgress();
                    // Replies reach handlerFragmentChild only while this is the latest listing request.
                    handlerFileListLatest = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (this == handlerFileListLatest) {
                                handlerFragmentChild.handleMessage(msg);
                            }
                        }
                    };
                    // A fresh utils instance is bound to the filtering handler, so only this
                    // request's reply can reach handlerFragmentChild through it.
                    NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFileListLatest);
                    netdiskDropBoxDriveUtils.getFileList(parentPath);
                } else {
                    // Clearing the latest handler makes any request still in flight be ignored
                    // when it returns, so it cannot overwrite the cached view.
                    handlerFileListLatest = null;
                    listDropBoxDriveFileModel = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveDataToLocal(parentPath);
                    formatDropBoxDriveData();
                }
            } else {
                //登录
                loginDropBoxDrive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     *
     * @param boolOK 是否成功
     */
    private void goBackForResult(boolean boolOK) {
        // Sets the result code for the caller before the activity is finished through AppManager.
        if (boolOK) {
            FileUploadDropBoxDriveActivity.this.setResult(Activity.RESULT_OK, null);
        } else {
            FileUploadDropBoxDriveActivity.this.setResult(Activity.RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(FileUploadDropBoxDriveActivity.this);
    }

    // 上传、移动用
    private final View.OnClickListener fileOperateClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // OK starts the chain that matches the operation from index 0 behind the progress
            // dialog; Cancel finishes with RESULT_CANCELED.
            if (v.getId() == R.id.buttonUploadOK) {
                showDataLoadingProgress();

                // Only uploads reset the failure flag, since moves never set it.
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {//上传文件
                    uploadIndex = 0;
                    boolUploadFailed = false;
                    uploadFileTask();
                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {//移动文件
                    moveIndex = 0;
                    moveFileTask();
                }
            } else if (v.getId() == R.id.buttonUploadCancel) {
                goBackForResult(false);
            }
        }
    };

    /*
     * 登陆dropbox网盘
     */
    private void loginDropBoxDrive() {
        // Hides any progress first; without a network connection no login screen opens and the
        // method returns.
        hideDataLoadingProgress();
        if (!checkNetworkAvailable(true)) {
            return;
        }

        Intent intentLoginForResult = new Intent(mContext, LoginDropBoxDriveActivity.class);
        intentLoginForResult.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intentLoginForResult.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
        // Request code 152 is not read by onActivityResult; the listing reloads when the login
        // event reaches onReceiveEvent.
        startActivityForResult(intentLoginForResult, 152);
    }

    /*
     * 初始化所有控件
     */
    private void initControl() {
        try {
            showBaseHeader();
            // The header title depends on fileOperationName, so it must be read from the Intent
            // before this runs.
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {//上传文件
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_dropbox));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {//移动文件
                getHeaderTextViewTitle().setText(fileOperationName);
            }

            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult(false);
                }
            });

            // The right header button opens the new-folder dialog, which creates the folder inside
            // currentParentIds.get(0).
            hideHeaderButtonRight(false);
            getHeaderButtonRight().setText(null);
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });

            listViewDropBoxDriveFiles = (ListView) findViewById(R.id.listViewNetdiskFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewDropBoxDriveFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewDropBoxDriveFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a folder pushes its network path on the stack unless it is already
                    // the current folder, then loads it; taps on non-folder rows do nothing.
                    if (m_ListFileModel_NetworkDisks != null && !m_ListFileModel_NetworkDisks.isEmpty() && m_ListFileModel_NetworkDisks.size() > position) {
                        final boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();
                        String fileId = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath_network();
                        String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();

                        if (isDir) {
                            // Comparing with the top entry, ignoring case, avoids pushing the same
                            // folder twice when a row is tapped again.
                            if (!currentParentIds.get(0).equalsIgnoreCase(filePath)) {
                                currentParentIds.add(0, filePath);
                                currentParentName.put(filePath, fileName);
                            }
                            getDropBoxDriveModel(currentParentIds.get(0));
                        }
                    }
                }
            });
            listViewDropBoxDriveFiles.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only rows with a local copy (state above 0) toggle selection; folders carry
                    // -1, so a long press on one changes nothing but is still consumed.
                    final int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                    if (fileState > 0) {
                        String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                        m_NetworkFileModelsAdapter.setSelectPosition(position, filePath);
                    }
                    return true;
                }
            });
            //滑动刷新
            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Pull-to-refresh starts disabled; the scroll listener enables it only while the first
            // visible row is row 0.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });
            listViewDropBoxDriveFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    // i is the first visible item index, so the refresh gesture works only with
                    // the list scrolled to the top.
                    boolean enable = (i == 0) ? true : false;
                    swipeRefreshLayout.setEnabled(enable);
                }
            });

            // Both buttons share one listener, which tells them apart by view id.
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件路径控件ui
     * public_file_path.xml、public_file_path_item.xml
     */
    private List<String> listFilePathShow = new ArrayList<>();

    private void initFilePathView() {
        // Sets up a horizontal breadcrumb whose items follow listFilePathShow: root at position 0
        // and the current folder last.
        try {
            listFilePathShow = new ArrayList<>();
            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);

            final LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(manager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, String bean) {
                    // Position 0 always shows the Dropbox label regardless of its data; other
                    // positions show the last path part of their folder name.
                    if (helper.getPosition() == 0) {//云盘
                        helper.setText(R.id.textViewValue, FileUploadDropBoxDriveActivity.this.mContext.getString(R.string.networkdisk_dropbox));
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else {
                        helper.setText(R.id.textViewValue, GCFileUtils.getFileName(bean));
                        // The last item, the current folder, gets the same colour selector as the
                        // root; items between them use the other one.
                        if (helper.getPosition() == listFilePathShow.size() - 1) {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                        } else {
                            helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2gray));
                        }
                    }

                    // Only the first item gets the leading path icon; every item gets the trailing
                    // arrow.
                    if (helper.getLayoutPosition() == 0) {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_path_icon, 0, R.drawable.icon_arrow_2, 0);
                    } else {
                        helper.getTextView(R.id.textViewValue).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_2, 0);
                    }
                }
            };
            //位置数据点击事件
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Pops enough entries that the tapped item becomes the top. Example: stack
                    // [/a/b, /a, ""] shows as Dropbox > a > b; tapping "a" (position 1) gives 3 -
                    // 1 - 1 = 1 pop, leaving /a; tapping "b" gives 0 pops and just reloads.
                    int temp = currentParentIds.size() - position - 1;
                    for (int i = temp; i > 0; i--) {
                        currentParentIds.remove(0);
                    }
                    getDropBoxDriveModel(currentParentIds.get(0));
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            //解决与listView的滑动冲突
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int i, MotionEvent event) {
                    // A finger down on a breadcrumb item sets the application-wide
                    // onChildViewTouchScoll flag and lifting it clears the flag, with logging on
                    // each step.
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
                    // Returning false leaves the touch event unconsumed.
                    return false;
                }
            });
            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);

            findViewById(R.id.imageViewFolderBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The root is never popped, so at the root only a hint toast is shown.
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
     * 加载文件路径数据
     */
    private void loadFilePathData() {
        // Rebuilds the breadcrumb names from currentParentIds and currentParentName.
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            for (String currentParentId : currentParentIds) {
                String fileName = currentParentName.get(currentParentId);
                // Inserting each name at the front reverses the stack. Example: [/a/b, /a, ""]
                // becomes [Dropbox, a, b], so the root comes first and the current folder last.
                listFilePathShow.add(0, fileName);
            }
            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                // Scrolls to the last item so the current folder stays visible when the path is
                // longer than the bar.
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both start at -1, which the chain methods treat as finished; the OK button sets the relevant
     * one to 0 before the chain starts.
     */
    private int uploadIndex = -1;
    private int moveIndex = -1;

    /**
     * 展示数据加载进度条
     */
    private void showDataLoadingProgress() {
        try {
            // Clearing the flag here lets a new operation run after an earlier one was cancelled.
            boolCancelLoading = false;
            // Not cancelable by the system back key; the dialog's own cancel button is the only
            // way the user can stop it.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // Cancelling hides the dialog and stops the chain before its next item; a request
                // already sent still returns to the handler.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * 隐藏数据加载进度条
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
            // Also stops the pull-to-refresh spinner, so one call ends both kinds of progress
            // indicator.
            swipeRefreshLayout.setRefreshing(false);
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
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");
                                    // The name is trimmed, so a name of only spaces counts as
                                    // empty and the dialog stays open with a hint.
                                    String folderName = builder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(folderName)) {
                                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                    } else {
                                        boolean isFolderExist = false;
                                        // Duplicate check ignores case and compares only against
                                        // the folders shown in the current listing.
                                        for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisks) {
                                            if (fileModelNetworkDisk.isDir()) {
                                                if (fileModelNetworkDisk.getFileName().equalsIgnoreCase(folderName)) {
                                                    isFolderExist = true;
                                                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                                    break;
                                                }
                                            }
                                        }
                                        if (!isFolderExist) {
                                            showDataLoadingProgress();
                                            // Creates the folder in the current folder; the reply
                                            // goes straight to handlerFragmentChild, not through
                                            // the latest-listing filter.
                                            NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                                            netdiskDropBoxDriveUtils.getCreteFolder(currentParentIds.get(0), folderName);
                                            // The dialog closes only after a request is sent;
                                            // empty or duplicate names leave it open for another
                                            // try.
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                    .create().showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches one row's views so a recycled row skips the findViewById calls.
     */
    private class ViewHolder {
        public CheckBox checkBoxFileSelect;
        public ImageView imageViewFileIcon;
        public TextView textViewFileName;
        public TextView textViewFileDate;
        public TextView textViewFileSize;
        public ImageView imageViewFileState;
    }

    /**
     * Adapter over m_ListFileModel_NetworkDisks that also keeps a toggled selection of rows,
     * stored both as position strings and as local file paths.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        /**
         * Holds the local paths of selected rows, added and removed together with selectPosition.
         */
        private final List<String> selectFilePath = new ArrayList<>();//选中文件路径
        private final List<String> selectPosition = new ArrayList<>();//选中状态、多选用

        /**
         * @param position 当前选择位置
         * @return 是否已选中
         */
        public boolean checkSelectPosition(int position) {
            // Positions are stored as strings, so the lookup converts the int before searching.
            if (selectPosition != null && selectPosition.size() > 0) {
                String positionTemp = String.valueOf(position);
                if (selectPosition.contains(positionTemp)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * 取消选择
         */
        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }

        @Override
        public int getCount() {
            int k = 0;
            if (m_ListFileModel_NetworkDisks != null) {
                k = m_ListFileModel_NetworkDisks.size();
            }
            return k;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row model; callers read rows from
            // m_ListFileModel_NetworkDisks directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public List<String> getSelectPosition() {
            return selectPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            try {
                // A new row gets its view holder and one click listener; recycled rows reuse both
                // through the view tag.
                if (convertView == null) {
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);
                    viewHolder = new ViewHolder();
                    viewHolder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    viewHolder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    viewHolder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    viewHolder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    viewHolder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    viewHolder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

                    //选择事件
                    View.OnClickListener onClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v == holder.checkBoxFileSelect) {
                                // The position is read from the checkbox tag at click time, which
                                // getView updates on every bind, so a recycled row toggles the row
                                // it now shows.
                                int position = Integer.parseInt(v.getTag().toString());
                                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                                setSelectPosition(position, filePath);
                            }
                        }

                        ViewHolder holder;

                        // Hands the holder to the anonymous listener so onClick can check that the
                        // click came from this row's checkbox.
                        private View.OnClickListener init(ViewHolder holder2) {
                            holder = holder2;
                            return this;
                        }
                    }.init(viewHolder);
                    viewHolder.checkBoxFileSelect.setOnClickListener(onClick);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                String imagePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String imagePathBase64 = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String fileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String fileDate = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String fileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean boolSyned = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();

                // Downloaded files get an icon by type; folders get the folder icon; anything else
                // shows the network-state icon.
                if (boolSyned && !isDir) {//已下载
                    // If the row has no local path, a path in the download directory is built only
                    // so its extension can be read.
                    String suffix = GCFileUtils.getFileExtensionNoPoint(TextUtils.isEmpty(imagePath) ? ApplicationStone.getInstance().getAppDownloadPath() + "/" + fileName : imagePath);//若imagePath为空，使用下载目录下的文件路径
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) && !isDir) {
                        int icon = GCFileUtils.getFileIcon(isDir, fileName);
                        BaseActivity.defaultLoadImage2View(mContext, imagePathBase64, viewHolder.imageViewFileIcon, icon, icon);
                    } else if (ApplicationStone.getInstance().isSupportFileType_Font(fileName)) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_font);
                    } else if (suffix.equalsIgnoreCase("pdf")) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_pdf);
                    } else if (suffix.equalsIgnoreCase("png") || suffix.equalsIgnoreCase("jpg") || suffix.equalsIgnoreCase("bmp")) {
                        viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_jpg);
                    }
                } else if (isDir) {//文件夹
                    viewHolder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                } else {
                    viewHolder.imageViewFileIcon.setImageResource(R.drawable.netdisk_state_network);
                }

                // The checkbox is first cleared and then set from the selection, since a recycled
                // view may still show the previous row's check state.
                viewHolder.checkBoxFileSelect.setTag(position);
                viewHolder.checkBoxFileSelect.setChecked(false);
                if (checkSelectPosition(position)) {
                    viewHolder.checkBoxFileSelect.setChecked(true);
                }

                viewHolder.textViewFileName.setText(fileName);
                viewHolder.textViewFileDate.setText(fileDate);
                viewHolder.textViewFileSize.setText(fileSize);
                viewHolder.imageViewFileState.setVisibility(View.VISIBLE);
                viewHolder.imageViewFileState.setTag(position);

                // Folders hide the size text and the state icon.
                if (isDir) {//文件夹
                    viewHolder.textViewFileSize.setVisibility(View.GONE);
                    viewHolder.imageViewFileState.setVisibility(View.GONE);
                }
                convertView.setTag(viewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * 设置多选用
         *
         * @param position 当前选择位置
         * @param filePath 当前选择文件路径
         */
        public void setSelectPosition(int position, String filePath) {
            try {
                // Ignores positions outside the current rows, such as those kept from an older
                // listing.
                if (m_ListFileModel_NetworkDisks.size() > 0 && m_ListFileModel_NetworkDisks.size() > position && position >= 0) {//防数组溢出
                    String positionTemp = String.valueOf(position);
                    // A second selection of the same row removes both its position and its path,
                    // so each call toggles.
                    if (selectPosition.contains(positionTemp)) {
                        selectPosition.remove(positionTemp);
                        selectFilePath.remove(filePath);
                    } else {
                        selectPosition.add(positionTemp);
                        selectFilePath.add(filePath);
                    }
                    // Both lists are reversed on every toggle. Example: selecting 2, then 5, then
                    // 7 gives [2], then [5, 2], then [7, 2, 5].
                    Collections.reverse(selectPosition);//逆序
                    Collections.reverse(selectFilePath);
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes to the base class; login completion is handled through onReceiveEvent
        // instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // On event code 8947848 the login flag is refreshed and, when logged in, the current
        // folder is listed again.
        if (event.getCode() == 8947848) {
            boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
            if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
                getDropBoxDriveModel(currentParentIds.get(0));
            }
        }
    }

    /**
     * 上传文件功能使用
     */
    private void uploadFileTask() {
        try {
            // A cancelled chain stops here without finishing the activity; the index is kept.
            if (boolCancelLoading) {
                return;
            }
            // Without a network connection the chain stops here and the activity stays open.
            if (checkNetworkAvailable(true)) {
                // The chain ends once uploadIndex passes the last path, or right away when no
                // paths were passed in. Either way the activity finishes, with the success toast
                // and RESULT_OK only when no upload failed.
                if (filePathArray != null && filePathArray.length > 0 && filePathArray.length > uploadIndex && uploadIndex >= 0) {
                    File item = new File(filePathArray[uploadIndex]);
                    // A path whose file does not exist is skipped without marking a failure.
                    // Example: [a, missing b, c] uploads a, skips b right after a's reply, uploads
                    // c, then finishes with RESULT_OK if a and c succeeded.
                    if (item.exists()) {
                        NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                        netdiskDropBoxDriveUtils.getFileUpload(currentParentIds.get(0), item);
                        return;
                    }
                    // Skipping recurses directly, so a long run of missing files adds one stack
                    // frame per file.
                    ++uploadIndex;
                    uploadFileTask();
                    return;
                }
                /*
                 * 上传完成
                 */
                hideDataLoadingProgress();
                // The success toast and RESULT_OK appear only when no upload in this run reached
                // message 402.
                if (!boolUploadFailed) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
                }
                goBackForResult(!boolUploadFailed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动文件功能使用
     */
    private void moveFileTask() {
        try {
            // A cancelled move chain stops here and the activity stays open.
            if (boolCancelLoading) {
                return;
            }
            // Each item is moved into the current folder in order; its reply, 150 or 405, advances
            // moveIndex and calls back here.
            if (listOperationDatas != null && listOperationDatas.size() > 0 && listOperationDatas.size() > moveIndex && moveIndex >= 0) {
                NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                netdiskDropBoxDriveUtils.getFileMove(listOperationDatas.get(moveIndex), currentParentIds.get(0));
            } else {
                /*
                 * 移动完成
                 */
                hideDataLoadingProgress();
                // Reached after the last item whatever the per-item results, so a move always ends
                // with the success toast and RESULT_OK.
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                goBackForResult(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_upload_netdisk);
        mContext = FileUploadDropBoxDriveActivity.this;

        // Read before any UI setup because initControl, the analytics choice and the OK button all
        // depend on it; a missing extra makes the comparison below throw.
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);

        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        }
        // Records an analytics event for opening the screen in upload or in move mode.
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {//上传文件
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {//移动文件
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }

        // Items to move come from a Serializable extra cast without a check to a list of
        // FileModel_NetworkDisk.
        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }
        // The root "" is pushed before the views are built and before any listing, so every later
        // currentParentIds.get(0) has an entry.
        currentParentIds.add(0, "");
        currentParentName.put("", mContext.getString(R.string.networkdisk_dropbox));
        initControl();
        initFilePathView();

        // First listing or login prompt, after both the list and breadcrumb views exist.
        boolLoggedIn = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin();
        if (boolLoggedIn) {
            getDropBoxDriveModel(currentParentIds.get(0));
        } else {//登录
            loginDropBoxDrive();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved, so a recreated activity starts again at the Dropbox root.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this page's resume to the Umeng analytics agent, paired with the pause call in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports this page's pause to the Umeng analytics agent, ending the period opened in
        // onResume.
        MobclickAgent.onPause(this);
    }

}
