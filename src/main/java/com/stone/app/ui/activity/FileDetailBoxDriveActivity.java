/*
 * Shows the details of one cloud-drive file passed in through the launching intent, and offers
 * sync, move, delete and, for zip archives, unpack actions in a grid menu. onCreate reads the
 * extras, builds the header, labels and menu, then loadData fills them from the model.
 * formatBoxDriveData re-reads state, local path and thumbnail from the drive cache and calls
 * loadData again. Work started through NetdiskBoxDriveUtils reports back as messages to
 * handlerFragmentChild, which hides the progress dialog, updates the cache, and refreshes or
 * closes the screen. boolReturnValue records whether anything changed, so goBackForResult can
 * return RESULT_OK or RESULT_CANCELED to the caller.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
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
import com.stone.util.NetdiskBoxDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a single FileModel_NetworkDisk for its whole lifetime; each refresh rewrites that model's
 * fields in place rather than replacing the object.
 */
public class FileDetailBoxDriveActivity extends BaseActivity {

    /**
     * Intent extra key for the path text shown in the path label; it is only displayed and is
     * never used to find the file.
     */
    public final static String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    /**
     * Intent extra key for the serialized file model; without it onCreate closes the screen at
     * once.
     */
    public final static String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";

    private Context mContext;
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * User id of the drive account, used to pick the per-user download and conflict folders.
     */
    private String strNetworkDiskName;
    private String inputFilePath_Netdisk_Show = "";
    /**
     * Source key read from the extras; it becomes "netdisk" when missing or empty.
     */
    private String openFileFromKey = "";
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    /**
     * Set by every successful operation or refresh, and read by goBackForResult to choose the
     * result code.
     */
    private boolean boolReturnValue = false;
    /**
     * Per-user download folder, resolved in onCreate before the extras are read.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user conflict folder; sync in state 4 moves the renamed local copy here.
     */
    private String FOLDERCONFLICT_PATH = "";

    private ImageView imageViewFileIcon;
    private TextView textViewFileName, textViewFileSize, textViewFilePath, textViewFileType, textViewFileTime, textViewFileStatus;
    private RecyclerView recyclerViewMenuList;

    private QuickAdapterRecyclerView<String> menuListAdapter;
    /**
     * Parallel to mListMenuIcons: entry i here is the title for icon i there. The icon ids double
     * as action keys in the click handler, so every action needs a distinct drawable.
     */
    private final List<String> mListMenuInfos = new ArrayList<>();
    private final List<Integer> mListMenuIcons = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;

    /**
     * Set to true by the cancel button of the progress dialog, and reset by
     * showDataLoadingProgress and checkDownloadFiles. Message 130 with arg1 100 reads it, so a
     * cancelled unpack still caches the file but does not open it.
     */
    private boolean boolCancelLoading = false;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * these messages run on the UI thread. Every branch that ends an operation hides the progress
     * dialog first.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 140:   // 更新缓存并刷新
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        // msg.obj must be a FileModel_NetworkDisk. A null or a wrong type throws
                        // here, and the catch skips the toast and the refresh.
                        FileModel_NetworkDisk model_NetworkDisk = (FileModel_NetworkDisk) msg.obj;
                        // Stores the returned model under its file id, so the formatBoxDriveData
                        // call below reads the new state.
                        NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(model_NetworkDisk.getFileId(), model_NetworkDisk);

                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

                        formatBoxDriveData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 130:   // 本地文件就绪，arg1 为 100 时直接打开
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        // Nothing to record without a model; this break leaves the switch, and the
                        // dialog is already hidden.
                        if(msg.obj == null){
                            break;
                        }
                        FileModel_NetworkDisk model_Old = (FileModel_NetworkDisk)msg.obj;

                        if(model_Old != null){
                            // 复制备份
                            String filepath = model_Old.getFilePath();
                            // The downloaded file is backed up before its MD5 is recorded below.
                            GCFileUtils.backupDownloadFiles(filepath);

                            // 更新最新的文件MD5
                            String FileId = model_Old.getFileId();

                            // Only an existing cache entry is updated, with the current path and
                            // the current MD5 as FileMD5_Old. Without an entry the cache is left
                            // as it is.
                            FileModel_NetworkDisk cache_Old = NetdiskBoxDriveUtils.getCacheBoxDriveNetworkModelOne(FileId);
                            if(cache_Old != null){
                                cache_Old.setFilePath(filepath);
                                cache_Old.setFileMD5_Old(GCFileUtils.getFileMD5(filepath));

                                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(FileId, cache_Old);
                            }
                            // The old thumbnail is cleared before formatBoxDriveData regenerates
                            // the icon for the new file.
                            clearThumbnailPic(filepath);
                            formatBoxDriveData();

                            // arg1 is 100 only when checkDownloadFiles was called for unpacking;
                            // then the archive is unpacked. Any other value shows the download
                            // toast.
                            if(msg.arg1 == 100){
                                // When the user cancelled the dialog, the file stays copied and
                                // cached but the archive is not opened.
                                if(!boolCancelLoading){
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", filepath, true);
                                }
                            }
                            else{
                                GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    break;
                case 160:   // 删除成功
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    // boolReturnValue was just set, so the screen closes with RESULT_OK.
                    goBackForResult();
                    break;
                // Both codes show the same generic error and leave boolReturnValue unchanged.
                case 406:
                case 404:
                    hideDataLoadingProgress();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 403:   // 下载失败
                    hideDataLoadingProgress();
                    try {
                        // The failure toast appears only when obj is set. A 403 sent without obj,
                        // as checkDownloadFiles does on its error path, only hides the dialog.
                        if (msg.obj != null) {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // For event 1118481 the data must be a Boolean; true marks the result as changed and
        // rebuilds the view from the cache.
        switch (event.getCode()) {
            case 1118481:
                boolean boolRefresh = (boolean) event.getData();
                if (boolRefresh) {
                    boolReturnValue = true;
                    formatBoxDriveData();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);

        mContext = FileDetailBoxDriveActivity.this;
        strNetworkDiskName = NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID();

        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppBoxDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppBoxDrivePathConflict(strNetworkDiskName);

        Intent inIntent = getIntent();
        // Every extra is optional; a missing model sends the flow to goBackForResult below.
        if (inIntent != null && inIntent.getExtras() != null) {
            if (inIntent.getExtras().containsKey("extra_file_from_key")) {
                openFileFromKey = inIntent.getExtras().getString("extra_file_from_key");
            }
            if (inIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                inputFilePath_Netdisk_Show = inIntent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (inIntent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) inIntent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }

        if (TextUtils.isEmpty(openFileFromKey)) {
            openFileFromKey = "netdisk";
        }

        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // Order matters: loadData writes to the views that initViews finds, and it fills the
        // adapter that initMenuList creates. onScreenChangenOrPADMenus needs the grid manager, so
        // it runs after initMenuList.
        if (mFileModel_NetworkDisk != null) {
            initViews();
            initMenuList();

            onScreenChangenOrPADMenus();
            loadData();
        } else {
            // boolReturnValue is still false here, so the caller receives RESULT_CANCELED.
            goBackForResult();
        }
    }

    /**
     * Sets the menu grid span from device kind and orientation: 8 for tablet landscape, 7 for
     * tablet portrait, 6 for phone landscape, 5 for phone portrait. Any other orientation value
     * keeps the current span.
     */
    private void onScreenChangenOrPADMenus() {
        try {
            if (recyclerViewMenuList != null) {
                int intScreenOrientation = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {  // PAD
                    if (intScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(8);
                        }
                    } else if (intScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(7);
                        }
                    }
                } else {    // MOBILE
                    if (intScreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(6);
                        }
                    } else if (intScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the span count whenever a configuration change is delivered to this activity.
        onScreenChangenOrPADMenus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; onResume and onPause are called as a pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sets up the header and finds the detail views. The right "open" button starts hidden, and
     * loadData shows it only for downloaded files.
     */
    private void initViews() {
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
                // Opens the local path currently stored in the model, which formatBoxDriveData
                // sets from the cache.
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });

        imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);

        View viewLine = findViewById(R.id.viewLine);
        viewLine.setVisibility(View.VISIBLE);
    }

    /**
     * Fills every label, the status badge, the icon and the menu from mFileModel_NetworkDisk. It
     * runs from onCreate and after each formatBoxDriveData, so it must not depend on earlier calls
     * having run.
     */
    private void loadData() {
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        String strFileDateTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
        textViewFileTime.setText(strFileDateTime);
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        String strFileState = mContext.getString(R.string.networkdisk_file_status0);
        int colorTextStatus = R.color.brivato_text_color_gray;
        int iconFileStatus = R.drawable.netdisk_state_network;

        // default sits before case 0, so an unknown state such as 5 shows the same as state 0.
        // States 2 and 3 look alike here, but syncNetworkFiles uploads in state 2 and downloads in
        // state 3.
        switch (mFileModel_NetworkDisk.getFileState()) {
            default:
            case 0:
                strFileState = mContext.getString(R.string.networkdisk_file_status0);
                colorTextStatus = R.color.brivato_text_color_gray;
                iconFileStatus = R.drawable.netdisk_state_network;
                break;
            case 1:
                strFileState = mContext.getString(R.string.networkdisk_file_status1);
                colorTextStatus = R.color.brivato_text_color_blue;
                iconFileStatus = R.drawable.netdisk_state_download;
                break;
            case 2:
                strFileState = mContext.getString(R.string.networkdisk_file_status2);
                colorTextStatus = R.color.brivato_text_color_red;
                iconFileStatus = R.drawable.netdisk_state_sync;
                break;
            case 3:
                strFileState = mContext.getString(R.string.networkdisk_file_status2);
                colorTextStatus = R.color.brivato_text_color_red;
                iconFileStatus = R.drawable.netdisk_state_sync;
                break;
            case 4:
                strFileState = mContext.getString(R.string.networkdisk_file_status3);
                colorTextStatus = R.color.brivato_text_color_yellow2;
                iconFileStatus = R.drawable.netdisk_state_conflict;
                break;
        }

        textViewFileStatus.setText(strFileState);
        textViewFileStatus.setTextColor(getResources().getColor(colorTextStatus));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(iconFileStatus, 0, 0, 0);

        // The open button shows only for downloaded files. loadDataMenuList runs later and hides
        // it again for zip files, so the zip rule wins.
        hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());    // 文件下载状态

        int fileIconId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(fileIconId);

        // DWG is checked first, so a name that matches both the DWG and the 3D test gets the plain
        // black background.
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        } else if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
        }

        // GradIcon Loader
        if (mFileModel_NetworkDisk.isDownload()
                && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
                && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
            // Only downloaded DWG files with a stored picture path get their thumbnail loaded over
            // the type icon set just above.
            File file_Pic = new File(mFileModel_NetworkDisk.getFileIcon());
            defaultLoadImage2View(mContext, file_Pic, imageViewFileIcon, fileIconId, fileIconId);
        }

        // The menu is rebuilt last, after the header button state has been set from the download
        // flag.
        loadDataMenuList();
    }

    /**
     * Rebuilds the model from the cache: state from file id and size, local path, download flag
     * and DWG thumbnail. Any state above 0 counts as downloaded; for example state 0 gives false
     * and an empty icon, and state 4 gives true. Exceptions are swallowed and leave the view as it
     * was.
     */
    private void formatBoxDriveData(){
        try{
            String cachePath = "";
            int cacheFileState = 0;

            // 文件状态
            cacheFileState = NetdiskBoxDriveUtils.getBoxDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());

            // 缓存文件路径
            cachePath = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(mFileModel_NetworkDisk.getFileId());

            // 文件是否下载
            boolean fileDownload = false;

            if(cacheFileState > 0){
                fileDownload = true;
            }

            // 文件是否下载【Dwg图】
            String filePic = "";
            if(fileDownload && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())){
                // Only a downloaded DWG gets a generated picture. Every other case sets the icon
                // to an empty string, so loadData skips the thumbnail.
                filePic = ApplicationStone.getInstance().getJNIDWGFileIcon(cachePath);
            }

            mFileModel_NetworkDisk.setFileIcon(filePic);
            mFileModel_NetworkDisk.setFilePath(cachePath);
            mFileModel_NetworkDisk.setFileState(cacheFileState);
            mFileModel_NetworkDisk.setDownload(fileDownload);

            // 加载数据
            loadData();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both lists are cleared first, so repeated loadData calls never add duplicates. The order is
     * sync, move, delete, then unpack for non-folder zip files.
     */
    private void loadDataMenuList() {
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));

        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        // Zip操作
        if(ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);

            hideHeaderButtonRight(true);    // 不显示打开按钮
        }

        // The adapter is null only before initMenuList; in onCreate it already exists when
        // loadData first runs.
        if (menuListAdapter != null) {
            menuListAdapter.replaceAll(mListMenuInfos);
        }
    }

    private void initMenuList() {
        recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);

        // Starts at 5 spans; onScreenChangenOrPADMenus replaces this right after in onCreate.
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewMenuList.setLayoutManager(gridLayoutManager);

        // The adapter starts empty and receives its items from replaceAll in loadDataMenuList.
        menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>()) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView viewHolderHelper, String item) {
                viewHolderHelper.setText(R.id.textViewMenusItem, item);

                // The icon is looked up by adapter position in the parallel list; the size check
                // stops a position past the end from throwing.
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > viewHolderHelper.getPosition()) {
                    int menuIcon = mListMenuIcons.get(viewHolderHelper.getPosition());
                    viewHolderHelper.setImageResource(R.id.imageViewMenusItem, menuIcon);
                }
            }
        };

        recyclerViewMenuList.setAdapter(menuListAdapter);

        menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > position) {
                    int menuIcon = mListMenuIcons.get(position);
                    // Actions are chosen by icon id, not by position, so the menu order in
                    // loadDataMenuList can change without breaking this switch.
                    switch (menuIcon) {
                        case R.drawable.selector_button_file_unzip:     // 附件Zip操作
                            // State 0 means there is no local copy yet. It is fetched first with
                            // the unpack flag, and message 130 then unpacks it.
                            if(mFileModel_NetworkDisk.getFileState() == 0){
                                checkDownloadFiles(true, mFileModel_NetworkDisk);
                            }
                            else{
                                // Any non-zero state means a cached local path exists, and that
                                // path is opened as an archive directly.
                                GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                            }
                            break;
                        case R.drawable.selector_button_file_move:
                            moveBoxDriveFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_sync:
                            syncNetworkFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_delete:
                            showDialogDeleteNetwork(mFileModel_NetworkDisk);
                            break;
                    }
                }
            }
        });
    }

    // 移动文件
    private void moveBoxDriveFiles(FileModel_NetworkDisk model_networkDisk) {
        try {
            List<FileModel_NetworkDisk> list = new ArrayList<>();
            list.add(model_networkDisk);

            Intent intent = new Intent(mContext, FileUploadBoxDriveActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) list);

            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 若文件没有下载文件复制到Download目录
    private void checkDownloadFiles(boolean isRAR_ZIP, final FileModel_NetworkDisk fileModel_NetworkDisk){
        try{
            String filePath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if(GCFileUtils.isFileExist(filePath)){
                String filename = fileModel_NetworkDisk.getFileName();
                String filekey = fileModel_NetworkDisk.getFileId();
                fileModel_NetworkDisk.getRefid();

                // The folder ends with a separator so the file name can be appended directly
                // below, for example ".../<fileId>/" + copied name.
                String folderPath = ApplicationStone.getInstance().getAppBoxDrivePathDownload(NetdiskBoxDriveUtils.getNetdiskBoxDriveUserID()) + File.separator + filekey + File.separator;
                GCFileUtils.createDir(folderPath);

                // 复制文件至Download目录
                GCFileUtils.copyFileTo(filePath, folderPath);

                // 修改文件名称为服务器名称
                String filePathOnlyCopy = folderPath + GCFileUtils.getFileName(filePath);

                // The path returned by renameFile becomes the model's local path, and its MD5
                // becomes the baseline.
                String filePathOnly = GCFileUtils.renameFile(filePathOnlyCopy, filename);
                fileModel_NetworkDisk.setFilePath(filePathOnly);
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(filePathOnly));

                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                // No dialog is shown on this path, so the flag is reset to keep an earlier cancel
                // from blocking the unpack.
                boolCancelLoading = false;
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;    // 文件复制成功
                msg.obj = fileModel_NetworkDisk;
                if(isRAR_ZIP){
                    msg.arg1 = 100;
                }
                else{
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);
            }
            else{
                downloadBoxDriveFiles(isRAR_ZIP, fileModel_NetworkDisk);
            }
        }catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Shows the progress dialog, caches the model, then starts the download; the result arrives
     * later as a handler message. The branches differ only in the flag passed to getFileDownload.
     */
    private void downloadBoxDriveFiles(boolean isRAR_ZIP, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            showDataLoadingProgress();

            if(isRAR_ZIP){
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                NetdiskBoxDriveUtils networkdiskUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                networkdiskUtils.getFileDownload(fileModel_NetworkDisk, true);
            }
            else{
                NetdiskBoxDriveUtils.setCacheBoxDriveNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk);

                NetdiskBoxDriveUtils networkdiskUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                networkdiskUtils.getFileDownload(fileModel_NetworkDisk, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 同步文件
    private void syncNetworkFiles(final FileModel_NetworkDisk fileModel_NetworkDisk){
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        boolReturnValue = true;

        final FileModel_NetworkDisk fileModelNetworkDisk = mFileModel_NetworkDisk;
        int fileState = fileModelNetworkDisk.getFileState();

        // 获取本地下载文件路径
        String pathFile = NetdiskBoxDriveUtils.getCacheBoxDriveFilePathOne(fileModelNetworkDisk.getFileId());

        clearThumbnailPic(pathFile);

        switch (fileState){
            case 0:       // 网络图标
                checkDownloadFiles(false, mFileModel_NetworkDisk);
                break;
            case 1:   // 蓝色图标
                hideDataLoadingProgress();
                break;
            case 2:   // 红色图标
                updateBoxDriveFiles(fileModelNetworkDisk);
                break;
            case 3:   // 红色图标
                downloadBoxDriveFiles(false, fileModelNetworkDisk);
                break;
            case 4:   // 黄色图标
                // For a conflict, the local file keeps its extension and gets "_" plus the
                // localized conflict label added to its base name. chooseUniqueFilename then
                // avoids a clash in the conflict folder.
                String fixedname = GCFileUtils.getFileExtensionPoint(pathFile);
                String orgName = GCFileUtils.getFileNameNoExtension(pathFile);
                orgName = orgName + "_" + mContext.getString(R.string.networkdisk_conflict);
                orgName = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, orgName, fixedname);    // 重复文件重命名
                // The rename happens in place first, so the move below builds its source from the
                // parent folder plus the new name.
                GCFileUtils.renameFile(pathFile, orgName);
                GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(pathFile) + orgName, FOLDERCONFLICT_PATH);            //移动冲突文件至conflict文件夹
                // After the local copy is moved aside, a fresh copy is downloaded to the cached
                // location.
                downloadBoxDriveFiles(false, fileModelNetworkDisk);
                break;
        }
    }

    // 更新BoxDrive文件
    private void updateBoxDriveFiles(final FileModel_NetworkDisk fileModel_NetworkDisk){
        try{
            if(checkNetworkAvailable(true)){
                // 上传文件到NetworkDisk
                File file_New = new File(fileModel_NetworkDisk.getFilePath());
                if(file_New.exists()){
                    showDataLoadingProgress();

                    NetdiskBoxDriveUtils networkdiskUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                    networkdiskUtils.getFileUpdate(fileModel_NetworkDisk, file_New);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 删除文件操作
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileModel_NetworkDisk) {
        String title = mContext.getResources().getString(R.string.delete);
        String msgTxt = "";

        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
                title, msgTxt,
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel), false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                showDataLoadingProgress();

                NetdiskBoxDriveUtils networkdiskUtils = new NetdiskBoxDriveUtils(mContext, handlerFragmentChild);
                networkdiskUtils.getFileDelete(fileModel_NetworkDisk.getFileId());
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        }).showDialog();
    }


    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * Sets the result before finishing. RESULT_OK returns the launching intent, and
     * RESULT_CANCELED returns no data.
     */
    private void goBackForResult() {
        try {
            if (boolReturnValue) {
                setResult(Activity.RESULT_OK, getIntent());
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }

            AppManager.getInstance().finishActivity(FileDetailBoxDriveActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored; only request 121, the move screen, closes this one.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 121:
                boolReturnValue = true;
                goBackForResult();
                break;
        }
    }

    /**
     * Builds the dialog once and reuses it, with back-cancel turned off. Its cancel button only
     * hides the dialog and sets boolCancelLoading, which message 130 reads.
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
                    }
                });
            }

            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog was never created, so handler branches can call it without
     * checking.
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

}
