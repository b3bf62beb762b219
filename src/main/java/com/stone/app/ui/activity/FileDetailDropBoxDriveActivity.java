/*
 * Shows the details of one cloud-drive file passed in through intent extras: its name, type, size,
 * time, display path, sync state, icon and a menu of sync, move, delete and, for zip-type files,
 * unpack. Each network operation builds a NetdiskDropBoxDriveUtils with handlerFragmentChild, and
 * the result messages it handles (403, 404 and 406 for failures, 130, 140 and 160 for success)
 * drive toasts, cache writes and a refresh through formatDropBoxDriveData and then loadData.
 * boolReturnValue records whether anything changed, and goBackForResult turns it into RESULT_OK or
 * RESULT_CANCELED when the screen closes. boolCancelLoading is set by the loading dialog's cancel
 * button and is used up by the next message the handler receives.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.BaseQuickAdapterRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件详情
 */
public class FileDetailDropBoxDriveActivity extends BaseActivity {
    /**
     * Intent extra key for the serialized FileModel_NetworkDisk; if it is missing, onCreate closes
     * the screen at once.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
    private Context mContext;
    /**
     * Intent extra key for the path text shown in the path row; it is only displayed, never used
     * to reach a file.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    //
    private ImageView imageViewFileIcon;
    private TextView textViewFileName;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileSize;
    private TextView textViewFileTime;
    private TextView textViewFileStatus;
    /**
     * Display path from the intent; stays empty when the extra is absent.
     */
    private String inputFilePath_Netdisk_Show = "";
    /**
     * Source key from the intent; onCreate defaults it to "netdisk" when it is missing or empty.
     */
    private String openFileFromKey = "";
    /**
     * Becomes true once an operation has changed the file or its cache; goBackForResult reports it
     * to the caller as RESULT_OK.
     */
    private boolean boolReturnValue = false;
    //
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Drive user ID used to build the per-user download and conflict folders in onCreate.
     */
    private String strNetworkDiskName;
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Folder where a conflicting local copy is moved before it is downloaded again (sync state 4).
     */
    private String FOLDERCONFLICT_PATH = "";
    //
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    //菜单列表
    private RecyclerView recyclerViewMenuList;
    private GridLayoutManager gridLayoutManager;
    private QuickAdapterRecyclerView<String> menuListAdapter;
    /**
     * Labels and icons are parallel lists: entry i of one matches entry i of the other. Clicks are
     * dispatched by icon resource ID, not by the label text.
     */
    private final List<String> mListMenuInfos = new ArrayList<>();
    private final List<Integer> mListMenuIcons = new ArrayList<>();
    //
    private boolean boolCancelLoading = false;

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity. All
     * operation results come back here, so views can be touched directly.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // A result that arrives after the loading dialog was cancelled still updates the
            // cached state, but does not open the file, show a toast or close the screen.
            final boolean boolCancelled = boolCancelLoading;
            // Cleared before the switch so a cancel only mutes this one message, and the next
            // operation starts with no cancel pending.
            boolCancelLoading = false;
            switch (msg.what) {
                // 404 and 406 are handled the same way: dismiss the dialog and show a generic
                // error toast unless the user cancelled.
                case 404: {
                    hideDataLoadingProgress();
                    try {
                        if (!boolCancelled)
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 406: {
                    hideDataLoadingProgress();
                    try {
                        if (!boolCancelled)
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // The download-failed toast needs a non-null msg.obj. The 403 posted by
                // checkDownloadFiles carries no obj, so it only dismisses the dialog.
                case 403: {
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null && !boolCancelled) {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Success that ends the screen: marks the result as changed and, unless cancelled,
                // shows a toast and closes with RESULT_OK.
                case 160: {
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    if (!boolCancelled) {
                        GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                        goBackForResult();
                    }
                }
                break;
                // msg.obj must be a FileModel_NetworkDisk. It is written to the cache under its
                // file ID, then formatDropBoxDriveData re-reads the cache to refresh the views. A
                // null obj throws, and the catch then leaves the view unrefreshed.
                case 140: {
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        //更新列表
                        FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                        NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                        //
                        if (!boolCancelled)
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        formatDropBoxDriveData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Download or local copy finished: the model in msg.obj holds the new local path.
                case 130: {
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk mFileModel_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                            if (mFileModel_NetworkDisk != null) {
                                String fileFilePath = mFileModel_NetworkDisk.getFilePath();
                                //清除备份
                                GCFileUtils.backupDownloadFiles(fileFilePath);
                                //
                                String fileID = mFileModel_NetworkDisk.getFileId();
                                // Only an existing cache entry gets the new path and MD5.
                                // downloadDropBoxDriveFiles and checkDownloadFiles both write the
                                // entry first, so it is normally present.
                                FileModel_NetworkDisk fileModelCache = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveNetworkModelOne(fileID);
                                if (fileModelCache != null) {
                                    fileModelCache.setFilePath(fileFilePath);
                                    fileModelCache.setFileMD5_Old(GCFileUtils.getFileMD5(fileFilePath));
                                    NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(fileID, fileModelCache);
                                }
                                //清除缩略图
                                clearThumbnailPic(fileFilePath);
                                //
                                formatDropBoxDriveData();
                                // arg1 is 100 only when checkDownloadFiles was asked to unpack the
                                // file.
                                if (!boolCancelled && msg.arg1 == 100) {
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", fileFilePath, true);
                                } else if (!boolCancelled) {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Sets up the header: the left button closes through goBackForResult, and the right "open"
     * button starts hidden until loadData finds a downloaded file.
     */
    private void initViews() {
        //header
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                // Opens the model's local path; the button is only visible once loadData has seen
                // isDownload true.
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });
        //控件
        imageViewFileIcon = findViewById(R.id.imageViewFileIcon);
        textViewFileName = findViewById(R.id.textViewFileName);
        textViewFileSize = findViewById(R.id.textViewFileSize);
        textViewFilePath = findViewById(R.id.textViewFilePath);
        textViewFileType = findViewById(R.id.textViewFileType);
        textViewFileTime = findViewById(R.id.textViewFileTime);
        textViewFileStatus = findViewById(R.id.textViewFileStatus);
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    /**
     * Fills every view from mFileModel_NetworkDisk. Runs from onCreate and after each refresh, so
     * it must cope with any file state.
     */
    private void loadData() {
        //
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);
        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        String strFileTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
        textViewFileTime.setText(strFileTime);
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        textViewFilePath.setText(inputFilePath_Netdisk_Show);
        //
        String strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
        // These defaults cover state 0 and any value outside 0 to 4: status0 text in gray with the
        // network icon.
        int colorText = R.color.brivato_text_color_gray;
        int iconStatus = R.drawable.netdisk_state_network;
        int fileState = mFileModel_NetworkDisk.getFileState();
        // State mapping: 1 is blue download, 2 and 3 share the red sync look, and 4 is yellow
        // conflict.
        switch (fileState) {
            case 0: {
                //无缓存
                strFileStatus = mContext.getString(R.string.networkdisk_file_status0);
            }
            break;
            case 1: {
                strFileStatus = mContext.getString(R.string.networkdisk_file_status1);
                colorText = R.color.brivato_text_color_blue;
                iconStatus = R.drawable.netdisk_state_download;
            }
            break;
            case 2: {
                strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
                colorText = R.color.brivato_text_color_red;
                iconStatus = R.drawable.netdisk_state_sync;
            }
            break;
            case 3: {
                strFileStatus = mContext.getString(R.string.networkdisk_file_status2);
                colorText = R.color.brivato_text_color_red;
                iconStatus = R.drawable.netdisk_state_sync;
            }
            break;
            case 4: {
                //冲突
                strFileStatus = mContext.getString(R.string.networkdisk_file_status3);
                colorText = R.color.brivato_text_color_yellow2;
                iconStatus = R.drawable.netdisk_state_conflict;
            }
            break;
            default:
                break;
        }
        textViewFileStatus.setText(strFileStatus);
        textViewFileStatus.setTextColor(getResources().getColor(colorText));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(iconStatus, 0, 0, 0);
        // The open button shows only for downloaded files; loadDataMenuList may hide it again
        // afterwards.
        hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());
        int fileIconId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(fileIconId);
        // Dark rounded background for a DWG file that has a thumbnail path, or for a 3D file;
        // folders and other types keep the layout's background.
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
                && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())
                && !mFileModel_NetworkDisk.isDir()) {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        } else if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName())
                && !mFileModel_NetworkDisk.isDir()) {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
        }
        //
        if (mFileModel_NetworkDisk.isDownload()
                && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
                && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
            String imageURLCurrent = mFileModel_NetworkDisk.getFileIcon();
            File cacheFileCurrent = new File(imageURLCurrent);
            defaultLoadImage2View(mContext, cacheFileCurrent, imageViewFileIcon, fileIconId, fileIconId);
        }
        //
        loadDataMenuList();
    }

    /**
     * Rebuilds the menu on each refresh. Example: the file "a.zip" gets four entries (sync, move,
     * delete, unpack), while a folder named "a.zip" gets only three.
     */
    private void loadDataMenuList() {
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));
        //
        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);
        //非文件夹
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName())
                && !mFileModel_NetworkDisk.isDir()) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            //
            hideHeaderButtonRight(true);
        }
        //
        if (menuListAdapter != null) {
            // initMenuList creates the adapter with an empty list before the first loadData, so
            // the first loadData fills it here.
            menuListAdapter.replaceAll(mListMenuInfos);
        }
    }

    private void initMenuList() {
        recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
        // Starts with five columns, the same as the phone-portrait value in
        // onScreenChangenOrPADMenus.
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewMenuList.setLayoutManager(gridLayoutManager);
        //
        menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>()) {
            @Override
            protected void convert(final BaseAdapterHelperRecyclerView helper, String item_Product) {
                helper.setText(R.id.textViewMenusItem, item_Product);
                // The icon is set only when one exists at that position, so lists of different
                // lengths cannot index past the end.
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > helper.getPosition()) {
                    helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
                }
            }
        };
        recyclerViewMenuList.setAdapter(menuListAdapter);
        menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > position) {
                    // Dispatching on the drawable ID keeps each action tied to its icon whatever
                    // the label language.
                    switch (mListMenuIcons.get(position)) {
                        case R.drawable.selector_button_file_sync: {
                            //同步文件
                            syncNetworkFiles(mFileModel_NetworkDisk);
                        }
                        break;
                        case R.drawable.selector_button_file_move: {
                            //移动
                            moveDropBoxDriveFiles(mFileModel_NetworkDisk);
                        }
                        break;
                        case R.drawable.selector_button_file_delete: {
                            //删除文件
                            showDialogDeleteNetwork(mFileModel_NetworkDisk);
                        }
                        break;
                        case R.drawable.selector_button_file_unzip: {
                            //解压
                            if (mFileModel_NetworkDisk.getFileState() == 0) {
                                checkDownloadFiles(true, mFileModel_NetworkDisk);
                            } else {
                                GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Column counts: tablet landscape 8, tablet portrait 7, phone landscape 6, phone portrait 5.
     * Any other orientation value leaves the count unchanged.
     */
    private void onScreenChangenOrPADMenus() {
        try {
            if (recyclerViewMenuList != null) {
                int orientation = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(8);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(7);
                        }
                    }
                } else {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(6);
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(5);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog删除网盘
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Confirmation dialog with an empty message. OK shows the loading dialog and requests
        // deletion by file ID, with the result delivered to handlerFragmentChild; Cancel does
        // nothing.
        MikyouCommonDialog mDialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        mDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                //请求服务器
                showDataLoadingProgress();
                NetdiskDropBoxDriveUtils mDropboxAPIUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                mDropboxAPIUtils.getFileDelete(fileModel_NetworkDisk.getFileId());
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

            }
        }).showDialog();
    }

    /**
     * 下载同步
     *
     * @param mFileModel_NetworkDisk
     */
    private void checkDownloadFiles(final boolean openFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // When checkDownloadFilesExists names an existing local file, it is copied instead of
        // downloaded and a 130 message is posted directly, with no network call. Otherwise a real
        // download starts.
        try {
            String srcPath = GCFileUtils.checkDownloadFilesExists(mFileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(srcPath)) {
                //直接使用资源，并拷贝一份
                String titleDownload = mFileModel_NetworkDisk.getFileName();
                String EmployeeID = mFileModel_NetworkDisk.getFileId();
                String refid = mFileModel_NetworkDisk.getRefid();
                //
                String destDir = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID())
                        + File.separator + EmployeeID + File.separator;
                GCFileUtils.createDir(destDir);
                //
                GCFileUtils.copyFileTo(srcPath, destDir);
                String destPath = destDir + GCFileUtils.getFileName(srcPath);
                destPath = GCFileUtils.renameFile(destPath, titleDownload);
                //更新缓存
                mFileModel_NetworkDisk.setFilePath(destPath);
                mFileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(destPath));
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                //
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = mFileModel_NetworkDisk;
                if (openFile) {
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                //
                boolCancelLoading = false;
                handlerFragmentChild.sendMessage(message);
            } else {
                //直接下载
                downloadDropBoxDriveFiles(openFile, mFileModel_NetworkDisk);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // This 403 carries no obj, so the handler dismisses the dialog without a toast.
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * 下载
     *
     * @param openFile
     */
    private void downloadDropBoxDriveFiles(final boolean openFile, FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // The two branches differ only in the flag passed to getFileDownload. Each caches the
        // model first, so the 130 handler can find the entry by file ID.
        try {
            showDataLoadingProgress();
            if (openFile) {
                //
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                NetdiskDropBoxDriveUtils mDropboxAPIUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                mDropboxAPIUtils.getFileDownload(mFileModel_NetworkDisk, true);
            } else {
                //
                NetdiskDropBoxDriveUtils.setCacheDropBoxDriveNetworkModelOne(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk);
                NetdiskDropBoxDriveUtils mDropboxAPIUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                mDropboxAPIUtils.getFileDownload(mFileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动
     *
     * @param mFileModel_NetworkDisk
     */
    private void moveDropBoxDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // Opens FileUploadDropBoxDriveActivity with the localized "move" label as the operation
        // type and a one-item list. Request code 121 is matched in onActivityResult.
        try {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            listOperationDatas.add(mFileModel_NetworkDisk);
            //
            Intent mIntent = new Intent(mContext, FileUploadDropBoxDriveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            mIntent.putExtras(bundle);
            startActivityForResult(mIntent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-derives state from the cache using the file ID and size, and treats any state above 0 as
     * downloaded. Only a downloaded DWG gets a JNI thumbnail path; every other case sets the icon
     * to "". Then redraws through loadData.
     */
    private void formatDropBoxDriveData() {
        try {
            int fileState = NetdiskDropBoxDriveUtils.getDropBoxDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String filePath_Network = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
            //
            String cacheImagePath = "";
            boolean isDownloaded = (fileState > 0);
            if (isDownloaded) {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())) {
                    cacheImagePath = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath_Network);
                }
            }
            mFileModel_NetworkDisk.setFileIcon(cacheImagePath);
            mFileModel_NetworkDisk.setFilePath(filePath_Network);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(isDownloaded);
            //
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步文件
     */
    private void syncNetworkFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // Set before any action, so even state 1 or a sync that fails reports RESULT_OK.
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        //
        boolReturnValue = true;
        //
        int iFileState = mFileModel_NetworkDisk.getFileState();
        // The local path comes from the cache, not the model, and its thumbnail is cleared before
        // any action.
        String filePathLocal = NetdiskDropBoxDriveUtils.getCacheDropBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
        //
        clearThumbnailPic(filePathLocal);
        // State 0 copies or downloads, 1 only dismisses the dialog, 2 uploads local changes, 3
        // downloads, and 4 moves the local copy aside and downloads again.
        switch (iFileState) {
            case 0: {
                //无缓存
                checkDownloadFiles(false, mFileModel_NetworkDisk);
            }
            break;
            case 1: {
                hideDataLoadingProgress();
            }
            break;
            case 2: {
                //本地文件有修改，立即上传
                updateDropBoxDriveFiles(mFileModel_NetworkDisk);
            }
            break;
            case 3: {
                //立即下载
                downloadDropBoxDriveFiles(false, mFileModel_NetworkDisk);
            }
            break;
            case 4: {
                //发生冲突，本地文件重命名后移至冲突目录
                String fileName_External = GCFileUtils.getFileExtensionPoint(filePathLocal);
                String fileName_NoExtension = GCFileUtils.getFileNameNoExtension(filePathLocal);
                String fileNameConflict = fileName_NoExtension + "_" + mContext.getString(R.string.networkdisk_conflict);
                fileNameConflict = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameConflict, fileName_External);
                GCFileUtils.renameFile(filePathLocal, fileNameConflict);
                GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(filePathLocal) + fileNameConflict, FOLDERCONFLICT_PATH);
                //重新下载
                downloadDropBoxDriveFiles(false, mFileModel_NetworkDisk);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 上传更新文件
     */
    private void updateDropBoxDriveFiles(FileModel_NetworkDisk mFileModel_NetworkDisk) {
        // Uploads only when the network check passes and the local file exists; otherwise nothing
        // happens, with no dialog and no toast.
        try {
            if (checkNetworkAvailable(true)) {
                String filePath = mFileModel_NetworkDisk.getFilePath();
                File mFile = new File(filePath);
                if (mFile.exists()) {
                    showDataLoadingProgress();
                    NetdiskDropBoxDriveUtils mDropBoxAPIUtils = new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild);
                    mDropBoxAPIUtils.getFileUpdate(mFileModel_NetworkDisk, mFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示Loading
     */
    private void showDataLoadingProgress() {
        // The dialog is built once and reused. Its cancel button hides it and marks the pending
        // result as cancelled, but does not touch the running request.
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // 控件响应事件
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        //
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
     * 隐藏Loading
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RESULT_OK returns the launching intent as data, while RESULT_CANCELED sends null. The
     * activity is finished through AppManager.
     */
    private void goBackForResult() {
        try {
            if (boolReturnValue) {
                setResult(RESULT_OK, getIntent());
            } else {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(FileDetailDropBoxDriveActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Event 1118481 must carry a Boolean; true marks the result as changed and refreshes from the
     * cache.
     */
    @Override
    protected void onReceiveEvent(EventBusData event) {
        if (event.getCode() == 1118481) {
            boolean boolReturn = (boolean) event.getData();
            if (boolReturn) {
                boolReturnValue = true;
                formatDropBoxDriveData();
            }
        }
    }

    /**
     * Order matters: the layout and context come first, then folders and extras. initMenuList must
     * run before loadData so the adapter exists to receive the menu. Without a model, the screen
     * finishes with RESULT_CANCELED.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        //
        mContext = this;
        //获取网盘用户ID
        strNetworkDiskName = NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveUserID();
        //下载目录
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppDropBoxDrivePathConflict(strNetworkDiskName);
        //
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("extra_file_from_key")) {
                openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }
        if (TextUtils.isEmpty(openFileFromKey)) {
            openFileFromKey = "netdisk";
        }
        //
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");
        //
        if (mFileModel_NetworkDisk != null) {
            initViews();
            initMenuList();
            onScreenChangenOrPADMenus();
            loadData();
        } else {
            goBackForResult();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the column count for the new orientation.
        onScreenChangenOrPADMenus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only RESULT_OK for request 121 (a completed move) closes this screen with RESULT_OK; all
     * other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK: {
                if (requestCode == 121) {
                    boolReturnValue = true;
                    goBackForResult();
                }
            }
        }
    }

    /**
     * Back goes through goBackForResult so the change flag still reaches the caller.
     */
    @Override
    public void onBackPressed() {
        goBackForResult();
    }

}
