/*
 * Shows the details of one file stored on a network disk and offers sync, move and delete on it,
 * plus unpack for zip files. onCreate reads the file model from the intent, then builds the
 * header, the menu grid, its span count and the field values, in that order; without a model the
 * screen closes at once. Each action hands its work to NetdiskOneDriveBusinessUtils or to another
 * screen. Results come back through handlerFragmentChild, the move request code or an event-bus
 * event. Most successes set boolReturnValue and call formatOneDriveBusinessData, which re-reads
 * state and path from the cache and redraws; goBackForResult turns the flag into the result code.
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
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailOneDriveBusinessActivity extends BaseActivity {

    /**
     * Display-only path shown in the path field; the file itself is located through the model's
     * own path, not through this string.
     */
    private String inputFilePath_Netdisk_Show = "";//来自文件管理,NetworkDiskFiles = /OneDriveBusiness/xxxxx/fileName.zip
    /**
     * Source of the open request, read from "extra_file_from_key" and set to "netdisk" in onCreate
     * when it is missing or empty.
     */
    private String openFileFromKey = "";//来自哪打开(netdisk = 网盘)

    /**
     * Intent extra key for the Serializable FileModel_NetworkDisk; the screen cannot show anything
     * without it and closes.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";//网盘文件实体类model_NetworkDisk
    /**
     * Intent extra key for the display path that is copied into inputFilePath_Netdisk_Show.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";

    /**
     * Set by each successful change, by the start of a sync and by the move result;
     * goBackForResult returns RESULT_OK with the starting intent when it is true and
     * RESULT_CANCELED otherwise.
     */
    private boolean boolReturnValue = false;
    /**
     * Both folders are built in onCreate from the signed-in user ID; the conflict folder receives
     * the renamed local copy when a file in conflict is synced.
     */
    private String FOLDERDOWNLOAD_PATH = "";//文件路径-下载默认路径
    private String FOLDERCONFLICT_PATH = "";//文件路径-冲突默认路径

    private Context mContext;
    private RecyclerView recyclerViewMenuList;
    private GridLayoutManager gridLayoutManager;
    private QuickAdapterRecyclerView<String> menuListAdapter;
    /**
     * Menu labels and their icon resources are kept in the same order, so index i of one matches
     * index i of the other; the click handler dispatches on the icon id, so both lists must be
     * rebuilt together.
     */
    private final List<String> mListMenuInfos = new ArrayList<>();
    private final List<Integer> mListMenuIcons = new ArrayList<>();

    private ImageView imageViewFileIcon;
    private TextView textViewFileName, textViewFileSize;
    private TextView textViewFileType, textViewFilePath, textViewFileTime, textViewFileStatus;

    /**
     * Filled from the intent and then updated in place by formatOneDriveBusinessData; every action
     * on this screen works on this one object.
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk = null;//网盘文件实体类
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Reset to false each time the loading dialog opens and set to true by its cancel button; a
     * download success that arrives after a cancel skips opening the file and the toast.
     */
    private boolean boolCancelLoading = false;
    /**
     * User ID of the network disk account, used as the key for the per-user download and conflict
     * folders.
     */
    private String strNetworkDiskName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        mContext = this;
        strNetworkDiskName = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDriveBusinessPathConflict(strNetworkDiskName);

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
        // A caller that gives no source, or an empty one, is treated as coming from the network
        // disk.
        if (TextUtils.isEmpty(openFileFromKey)) {
            openFileFromKey = "netdisk";
        }
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // The order matters: initMenuList creates the adapter and grid manager that
        // onScreenChangenOrPADMenus and the menu refresh inside loadData depend on, and loadData
        // writes into the views found by initViews.
        if (mFileModel_NetworkDisk != null) {
            initViews();
            initMenuList();
            onScreenChangenOrPADMenus();
            loadData();
        } else {
            // No model means nothing to show; boolReturnValue is still false here, so the caller
            // gets RESULT_CANCELED.
            goBackForResult();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the grid span count when the orientation changes without the activity being
        // recreated.
        onScreenChangenOrPADMenus();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Event code 1118481 whose data is true refreshes the screen from the cache and marks the
        // result as changed; the data must be a non-null Boolean because it is cast and unboxed.
        if (eventBusData.getCode() == 1118481) {
            if ((Boolean) eventBusData.getData()) {
                boolReturnValue = true;
                formatOneDriveBusinessData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause here is paired with the resume call in onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the move request (code 121, sent by moveOneDriveBusinessFiles)
        // is handled; the moved file no longer sits at the shown path, so the screen closes with
        // RESULT_OK.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 121://移动
                        boolReturnValue = true;
                        goBackForResult();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through goBackForResult so the result code always reflects
        // boolReturnValue.
        goBackForResult();
    }

    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult();
            }
        });
        // The Open button starts with true here; loadData later sets it from the model's download
        // flag.
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the model's current local path with an app chooser; that path is the one
                // from the intent or the one last written by formatOneDriveBusinessData.
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");
                //打开文件(可选打开的app)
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
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    /**
     * Fills every field from mFileModel_NetworkDisk and rebuilds the menu; it runs once from
     * onCreate and again after each refresh through formatOneDriveBusinessData.
     */
    private void loadData() {
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        String fileTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
        textViewFileTime.setText(fileTime);
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        // The state picks the status text, colour and left icon. State 1 shows status1 in blue
        // with the download icon; states 2 and 3 share status2, red and the sync icon; state 4
        // shows status3 in yellow with the conflict icon; 0 or any other value keeps the gray
        // status0 defaults set just above.
        int fileState = mFileModel_NetworkDisk.getFileState();//文件状态，3:同步,2:更新,1:下载,0:从网络打开,4:冲突
        String strTemp = mContext.getString(R.string.networkdisk_file_status0);
        int colorId = R.color.brivato_text_color_gray;
        int iconId = R.drawable.netdisk_state_network;
        switch (fileState) {
            case 0:
                strTemp = mContext.getString(R.string.networkdisk_file_status0);
                break;
            case 1:
                strTemp = mContext.getString(R.string.networkdisk_file_status1);
                colorId = R.color.brivato_text_color_blue;
                iconId = R.drawable.netdisk_state_download;
                break;
            case 2:
            case 3:
                strTemp = mContext.getString(R.string.networkdisk_file_status2);
                colorId = R.color.brivato_text_color_red;
                iconId = R.drawable.netdisk_state_sync;
                break;
            case 4:
                strTemp = mContext.getString(R.string.networkdisk_file_status3);
                colorId = R.color.brivato_text_color_yellow2;
                iconId = R.drawable.netdisk_state_conflict;
                break;
            default:
                break;
        }
        textViewFileStatus.setText(strTemp);
        textViewFileStatus.setTextColor(getResources().getColor(colorId));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        // A file that is not marked downloaded passes true, the same value initViews starts with;
        // for a zip file loadDataMenuList passes true again afterwards, so that later call
        // decides.
        hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());

        int iconBackgroundId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(iconBackgroundId);
        // A DWG file with a thumbnail path gets the black rounded background and a 3D model file
        // gets the 3D one; folders get neither, and any other file keeps whatever background the
        // view already has.
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()) && !mFileModel_NetworkDisk.isDir()) {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        } else if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()){
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
        }
        // Only a downloaded DWG file with a thumbnail path loads that image file into the icon
        // view, with the type icon id passed for both remaining arguments.
        if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
            defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, iconBackgroundId, iconBackgroundId);
        }
        loadDataMenuList();
    }

    /**
     * Rebuilds the three fixed actions, adds unpack for a zip file that is not a folder, and
     * pushes the labels into the adapter; the adapter is null only before initMenuList, which
     * onCreate runs first.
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

        //文件解包
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);
            hideHeaderButtonRight(true);
        }

        if (menuListAdapter != null) {
            menuListAdapter.replaceAll(mListMenuInfos);
        }
    }

    private void initMenuList() {
        recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
        // Starts with five columns; onScreenChangenOrPADMenus sets the count for the device and
        // orientation right after.
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewMenuList.setLayoutManager(gridLayoutManager);

        // The adapter starts with an empty list and is filled by loadDataMenuList through
        // replaceAll.
        menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>()) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                helper.setText(R.id.textViewMenusItem, item);
                // The icon is looked up by row position in the parallel list; the size check
                // leaves a row without an icon instead of throwing if the two lists ever differ in
                // length.
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > helper.getPosition()) {
                    helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
                }
            }
        };
        recyclerViewMenuList.setAdapter(menuListAdapter);
        menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > position) {
                    // Dispatch uses the icon resource at the clicked position rather than the
                    // position itself, so the unpack entry, which is present only for zip files,
                    // needs no fixed index.
                    switch (mListMenuIcons.get(position)) {
                        case R.drawable.selector_button_file_unzip://文件解包
                            // State 0 means the file exists only online: checkDownloadFiles first
                            // copies or downloads it, and handler case 130 then unpacks it because
                            // arg1 is 100. Any other state unpacks the local path directly.
                            if (mFileModel_NetworkDisk.getFileState() == 0) {//解包，不在本地,先下载文件
                                checkDownloadFiles(true, mFileModel_NetworkDisk);
                            } else {
                                GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                            }
                            break;
                        case R.drawable.selector_button_file_sync://同步
                            syncNetworkFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_move://移动
                            moveOneDriveBusinessFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_delete://删除
                            showDialogDeleteNetwork(mFileModel_NetworkDisk);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Picks the menu span count from device class and orientation: tablets use 8 columns in
     * landscape and 7 in portrait, phones use 6 and 5. Any other orientation value leaves the
     * current count unchanged, and nothing happens before initMenuList has created the list.
     */
    private void onScreenChangenOrPADMenus() {
        try {
            if (recyclerViewMenuList != null) {
                int ORIENTATION = getResources().getConfiguration().orientation;
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                    if (ORIENTATION == Configuration.ORIENTATION_LANDSCAPE) {//横竖屏
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(8);
                        }
                    } else if (ORIENTATION == Configuration.ORIENTATION_PORTRAIT) {
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(7);
                        }
                    }
                } else {
                    if (ORIENTATION == Configuration.ORIENTATION_LANDSCAPE) {//横竖屏
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(6);
                        }
                    } else if (ORIENTATION == Configuration.ORIENTATION_PORTRAIT) {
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
     * 下载文件
     *
     * @param isOpenFile true:下载后,打开文件
     */
    private void downloadOneDriveBusinessFiles(boolean isOpenFile, FileModel_NetworkDisk model) {
        // The model is cached under its file ID before the download starts, because handler case
        // 130 looks it up by that ID to record the new path and MD5. The two branches differ only
        // in the flag passed to getFileDownload.
        try {
            showDataLoadingProgress();
            if (isOpenFile) {//true:下载后,打开文件
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(model.getFileId(), model);
                NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                netdiskOneDriveBusinessUtils.getFileDownload(model, true);
            } else {
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(model.getFileId(), model);
                NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                netdiskOneDriveBusinessUtils.getFileDownload(model, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载等待框
     */
    private void showDataLoadingProgress() {
        try {
            // One dialog is built lazily and reused for every operation; each show resets the
            // cancel flag, so a cancel applies only to the operation started with that show.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // The cancel button only closes the dialog and raises the flag; nothing here stops
                // the request, and the flag is read when a download success arrives.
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
     * 关闭等待框
     */
    private void hideDataLoadingProgress() {
        // Does nothing when no dialog has been created yet; any exception from dismiss is printed
        // and swallowed.
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives results from each NetdiskOneDriveBusinessUtils built with this handler and from
     * checkDownloadFiles; the no-argument Handler binds to the looper of the thread that creates
     * the activity, so the cases run there and can update views.
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Download success: back up the file, store the new path and its MD5 as the old
                // MD5 in the cached model, clear the stale thumbnail, then redraw from the cache.
                case 130://下载文件-->下载成功
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
                            if (model != null) {
                                String filePath = model.getFilePath();
                                GCFileUtils.backupDownloadFiles(filePath);
                                String fileId = model.getFileId();
                                FileModel_NetworkDisk oneNetworkModel = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessNetworkModelOne(fileId);
                                if (oneNetworkModel != null) {
                                    oneNetworkModel.setFilePath(filePath);
                                    oneNetworkModel.setFileMD5_Old(GCFileUtils.getFileMD5(filePath));
                                    NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(fileId, oneNetworkModel);
                                }

                                clearThumbnailPic(filePath);
                                formatOneDriveBusinessData();
                                // checkDownloadFiles sets arg1 to 100 to unpack the file after
                                // success and -100 to only toast. Any value other than 100 takes
                                // the toast branch. After a cancel the cache above is still
                                // updated, but the file is not opened and no toast is shown.
                                if (boolCancelLoading) {
                                    break;
                                }
                                if (msg.arg1 == 100) {//解压
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", filePath, true);
                                } else {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Delete success closes the screen with RESULT_OK, since the file it shows is
                // gone.
                case 160://删除文件-->成功
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    goBackForResult();
                    break;
                // Update success: the model in msg.obj replaces the cached entry under its file ID
                // before the redraw reads the cache back.
                case 140://更新文件-->成功
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        FileModel_NetworkDisk model = (FileModel_NetworkDisk) msg.obj;
                        NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(model.getFileId(), model);
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        formatOneDriveBusinessData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Messages 403, 404 and 406 all close the dialog and toast an error; 403 toasts
                // only when msg.obj is set, so the 403 posted by checkDownloadFiles, which carries
                // no obj, only closes the dialog.
                case 403:
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            String strData = msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
                default:
                    break;
            }
        }
    };

    /**
     * 同步网络文件
     */
    private void syncNetworkFiles(FileModel_NetworkDisk model) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // The result is marked as changed before the outcome is known, so even a sync that fails
        // or does nothing returns RESULT_OK.
        boolReturnValue = true;
        // The action depends on the state: 1 only closes the dialog, 2 uploads the local copy, 3
        // downloads again, 4 moves the local copy aside and then downloads, and 0 fetches the file
        // without opening it.
        int stateSynchronization = mFileModel_NetworkDisk.getFileState();//文件状态，3:同步,2:更新,1:下载,0:从网络打开,4:冲突
        String clickFilePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(mFileModel_NetworkDisk.getFileId());
        // The cached thumbnail for the local path is cleared ahead of every branch.
        clearThumbnailPic(clickFilePath);
        switch (stateSynchronization) {
            case 1://下载
                hideDataLoadingProgress();
                break;
            case 2://更新
                updateOneDriveBusinessFiles(mFileModel_NetworkDisk);
                break;
            case 3://同步
                downloadOneDriveBusinessFiles(false, mFileModel_NetworkDisk);
                break;
            case 4://冲突
                //重命名文件,_conflict
                String ext = GCFileUtils.getFileExtensionPoint(clickFilePath);
                // Conflict: the local copy's base name gets "_" and the localized conflict word,
                // is made unique within the conflict folder, the file is renamed in its own folder
                // and then moved there; only after that does a fresh download start.
                String fileNameCONFLICT = GCFileUtils.getFileNameNoExtension(clickFilePath) + "_" + mContext.getString(R.string.networkdisk_conflict);
                fileNameCONFLICT = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameCONFLICT, ext);
                GCFileUtils.renameFile(clickFilePath, fileNameCONFLICT);
                GCFileUtils.moveFileTo(GCFileUtils.getFilePathOfParent(clickFilePath) + fileNameCONFLICT, FOLDERCONFLICT_PATH);
                downloadOneDriveBusinessFiles(false, mFileModel_NetworkDisk);
                break;
            case 0://只在线
                checkDownloadFiles(false, mFileModel_NetworkDisk);
                break;
            default:
                break;
        }
    }

    /**
     * 更新文件
     */
    private void updateOneDriveBusinessFiles(FileModel_NetworkDisk model) {
        try {
            // Uploads only when the network check passes and the local file exists; otherwise no
            // dialog is shown and no handler message follows, so the user sees no feedback.
            if (checkNetworkAvailable(true)) {
                File fileTemp = new File(model.getFilePath());
                if (fileTemp.exists()) {
                    showDataLoadingProgress();
                    NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                    netdiskOneDriveBusinessUtils.getFileUpdate(model, fileTemp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移动
     */
    private void moveOneDriveBusinessFiles(FileModel_NetworkDisk model) {
        try {
            // The target screen takes a list of models, here holding one; request code 121 ties
            // its reply to the move case in onActivityResult.
            List<Object> moveList = new ArrayList<>();
            moveList.add(model);

            Intent intent_Move = new Intent(mContext, FileUploadOneDriveBusinessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) moveList);
            intent_Move.putExtras(bundle);
            startActivityForResult(intent_Move, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    private void showDialogDeleteNetwork(FileModel_NetworkDisk model) {
        // Asks for confirmation before deleting; the message text is empty and only the title
        // names the action.
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // On confirm the delete is sent by file ID; success arrives as handler message 160
                // and closes the screen.
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild);
                netdiskOneDriveBusinessUtils.getFileDelete(model.getFileId());
            }
        });
        dialog.showDialog();
    }

    /**
     * openFile时检测文件状态
     *
     * @param isOpenFile true:下载后,打开文件
     */
    private void checkDownloadFiles(boolean isOpenFile, FileModel_NetworkDisk oneModel) {
        // If checkDownloadFilesExists finds an existing copy, it is copied into
        // downloadFolder/fileId/, renamed to the model's file name, recorded in the cache, and a
        // 130 message is posted as if a download had finished; otherwise a real download starts.
        try {
            //检测文件是否存在于默认路径
            String existNetworkFilePath = GCFileUtils.checkDownloadFilesExists(oneModel);
            if (GCFileUtils.isFileExist(existNetworkFilePath)) {
                String fileName = oneModel.getFileName();
                String strFileId = oneModel.getFileId();
                String refid = oneModel.getRefid();

                // Rebuilt from the current user ID with the file ID as subfolder; the trailing
                // separator lets the copy and the rename path append the file name directly.
                String saveNetworkPath_Download = ApplicationStone.getInstance().getAppOneDriveBusinessPathDownload(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessUserID()) + File.separator + strFileId + File.separator;
                GCFileUtils.createDir(saveNetworkPath_Download);
                GCFileUtils.copyFileTo(existNetworkFilePath, saveNetworkPath_Download);
                String renameFile = saveNetworkPath_Download + GCFileUtils.getFileName(existNetworkFilePath);
                // renameFile returns the resulting path, which becomes the model's local path and
                // the source of its MD5.
                renameFile = GCFileUtils.renameFile(renameFile, fileName);//重命名文件

                //更新缓存比对数据且更新本地缓存列表
                oneModel.setFilePath(renameFile);
                oneModel.setFileMD5_Old(GCFileUtils.getFileMD5(renameFile));
                NetdiskOneDriveBusinessUtils.setCacheOneDriveBusinessNetworkModelOne(oneModel.getFileId(), oneModel);

                // Cleared because this path never shows the loading dialog, so an earlier cancel
                // must not stop case 130 from opening the file or showing the toast.
                boolCancelLoading = false;
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 130;
                message.obj = oneModel;
                if (isOpenFile) {//true:下载后,打开文件
                    // 100 makes case 130 unpack the file; -100 makes it show only the download
                    // toast.
                    message.arg1 = 100;
                } else {
                    message.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(message);
            } else {
                //下载
                downloadOneDriveBusinessFiles(isOpenFile, oneModel);
            }
        } catch (Resources.NotFoundException e) {
            // Only Resources.NotFoundException is caught here; the posted 403 has no obj, so the
            // handler just closes the dialog.
            e.printStackTrace();
            Message message = new Message();
            message.what = 403;
            handlerFragmentChild.sendMessage(message);
        }
    }

    private void formatOneDriveBusinessData() {
        // Reloads state and local path from the cache by file ID and size, then redraws. Any state
        // above 0 counts as downloaded: state 2 on a DWG file sets the download flag and asks the
        // native code for a thumbnail of the local path, while state 0 leaves the icon empty and
        // clears the flag.
        try {
            //文件状态，3:同步,2:更新,1:下载,0:从网络打开,4:冲突
            int fileState = NetdiskOneDriveBusinessUtils.getOneDriveBusinessFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String filePath = NetdiskOneDriveBusinessUtils.getCacheOneDriveBusinessFilePathOne(mFileModel_NetworkDisk.getFileId());
            boolean isFileDownOrUpdate = fileState > 0 ? true : false;
            String FileIcon = "";
            if (isFileDownOrUpdate && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())) {
                FileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
            }
            mFileModel_NetworkDisk.setFileIcon(FileIcon);
            mFileModel_NetworkDisk.setFilePath(filePath);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(isFileDownOrUpdate);
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用返回
     */
    private void goBackForResult() {
        // The intent that started the screen is returned as the result data on RESULT_OK;
        // finishing goes through AppManager, and any exception is printed and swallowed.
        try {
            if (boolReturnValue) {
                setResult(RESULT_OK, getIntent());
            } else {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
