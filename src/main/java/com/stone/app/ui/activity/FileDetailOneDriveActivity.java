/*
 * Shows the properties of one network-disk file received through intent extras and offers sync,
 * move, delete and, for archives, unpack actions on it. onCreate reads the extras and, only if a
 * file model arrived, builds the header and views, then the menu grid, then sets the grid's column
 * count, then fills everything in loadData. Operations are started on NetdiskOneDriveUtils
 * instances built with handlerFragmentChild, and their results come back as message codes that
 * update the cache and call formatOneDriveData, which re-derives the file state and reloads the
 * views. The shared flag boolReturnValue records whether anything changed, and goBackForResult
 * turns it into RESULT_OK or RESULT_CANCELED when the screen closes.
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
import com.stone.util.NetdiskOneDriveUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件属性
 */
public class FileDetailOneDriveActivity extends BaseActivity {

    /**
     * Extra key for the path text shown in the path field; it is only displayed, never used to
     * reach the file.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    /**
     * Extra key for the serialized file model; when it is absent onCreate closes the screen at
     * once.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";

    private Context mContext;

    /**
     * Created in initMenuList; onScreenChangenOrPADMenus changes its span count and checks for
     * null, so it may run before the grid exists.
     */
    private GridLayoutManager gridLayoutManager;

    //来自某个模块
    private String openFileFromKey = "";
    private String inputFilePath_Netdisk_Show = "";
    /**
     * Account id that selects the per-account download and conflict folders resolved in onCreate.
     */
    private String strNetworkDiskName;
    /**
     * The model being shown; formatOneDriveData rewrites its icon, path, state and download flag
     * in place, and every menu action works on it.
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    /**
     * Set to true by each change (download, upload, delete, move, event); goBackForResult then
     * returns RESULT_OK, otherwise RESULT_CANCELED.
     */
    private boolean boolReturnValue = false;
    private ImageView imageViewFileIcon;
    private TextView textViewFileName;
    private TextView textViewFileSize;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileTime;
    private TextView textViewFileStatus;
    private RecyclerView recyclerViewMenuList;
    //菜单列表
    private QuickAdapterRecyclerView<String> menuListAdapter;

    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Receives local copies that were renamed aside when a file in state 4 is synced.
     */
    private String FOLDERCONFLICT_PATH = "";

    /**
     * Labels and icons are parallel lists: entry i of one belongs to entry i of the other, and the
     * icon id also serves as the action key in the click listener, so both must be added in the
     * same order.
     */
    private final List<String> mListMenuInfos = new ArrayList<String>();
    private final List<Integer> mListMenuIcons = new ArrayList<Integer>();
    /**
     * Built lazily once in showDataLoadingProgress and reused for every later operation.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Set only by the dialog's cancel button. The one place that reads it is handler case 130,
     * where it suppresses the automatic unpack; it is reset whenever a new loading starts.
     */
    private boolean boolCancelLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        mContext = FileDetailOneDriveActivity.this;

        //获取登录账户号
        strNetworkDiskName = NetdiskOneDriveUtils.getNetdiskOneDriveUserID();
        // Folder paths depend on the account id, so they are resolved before any extras are read.
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppOneDrivePathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppOneDrivePathConflict(strNetworkDiskName);

        //显示数据
        Intent intent = getIntent();
        // Each extra is read only when its key is present, so a missing key leaves the field's
        // default in place.
        if (intent != null && intent.getExtras() != null) {
            //来自某个模块标示
            if (intent.getExtras().containsKey("extra_file_from_key")) {
                openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
            //显示路径,网盘路径
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH)) {
                inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            //数据
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL)) {
                // Stays null when the extra is missing, which sends onCreate to goBackForResult
                // below.
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }

        //未指定来源时，默认为网盘
        if (TextUtils.isEmpty(openFileFromKey))
            openFileFromKey = "netdisk";

        //友盟统计
        JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL");

        // The call order matters: loadData writes into the views found by initViews, and
        // onScreenChangenOrPADMenus needs the layout manager created by initMenuList. Without a
        // model the flag is still false here, so the caller gets RESULT_CANCELED.
        if (mFileModel_NetworkDisk != null) {
            //初始化视图
            initViews();

            //菜单列表,初始化
            initMenuList();

            //菜单列表,横竖屏切换计算
            onScreenChangenOrPADMenus();

            //加载数据
            loadData();

        } else {
            //无返回值,finish
            goBackForResult();
        }
    }

    /**
     * 接收EventBus事件，刷新文件数据
     *
     * @param eventBusData
     */
    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Handles a single event code; its payload is cast and unboxed to a boolean, so senders
        // must put a Boolean there.
        switch (eventBusData.getCode()) {
            case 1118481:
                boolean boolTitle = (Boolean) eventBusData.getData();
                if (boolTitle) {
                    // Only a true payload marks a change and re-derives the state from the cache.
                    boolReturnValue = true;
                    formatOneDriveData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handler，消息传递机制
     */
    public Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 403://请求错误，403
                    //关闭加载对话框
                    hideDataLoadingProgress();
                    //提示下载失败
                    try {
                        // The toast appears only when a payload is attached; the 403 that
                        // checkDownloadFiles sends carries none, so that failure only closes the
                        // dialog.
                        if (msg.obj != null) {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 404://请求错误，404
                    //关闭加载对话框
                    hideDataLoadingProgress();
                    //提示错误
                    try {
                        // 404 and 406 both show the same generic error text.
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 406://请求错误，406
                    //关闭加载对话框
                    hideDataLoadingProgress();
                    //提示错误
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Payload is the model of the downloaded file, and its path points at the local
                // copy.
                case 130://下载成功之后刷新数据
                    //关闭加载对话框
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        if (msg.obj != null) {
                            FileModel_NetworkDisk fileItemNetwork = (FileModel_NetworkDisk) msg.obj;
                            if (fileItemNetwork != null) {
                                //更新数据
                                String outFname = fileItemNetwork.getFilePath();

                                //复制文件到备份
                                GCFileUtils.backupDownloadFiles(outFname);

                                String fileId = fileItemNetwork.getFileId();
                                // The cache entry for this file id gets the new local path and
                                // that file's MD5 through setFileMD5_Old; downloadOneDriveFiles
                                // writes the entry before downloading, so the lookup normally
                                // finds it.
                                FileModel_NetworkDisk fileModelNDCache = NetdiskOneDriveUtils.getCacheOneDriveNetworkModelOne(fileId);
                                if (fileModelNDCache != null) {
                                    fileModelNDCache.setFilePath(outFname);
                                    fileModelNDCache.setFileMD5_Old(GCFileUtils.getFileMD5(outFname));
                                    NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileId, fileModelNDCache);
                                }

                                clearThumbnailPic(outFname);

                                //刷新
                                formatOneDriveData();

                                // arg1 is 100 when checkDownloadFiles was called for opening, as
                                // the unpack menu item does. The archive is then unpacked unless
                                // the user pressed cancel on the loading dialog. Any other arg1
                                // only shows a success toast.
                                if (msg.arg1 == 100) {//解压
                                    if (!boolCancelLoading) {
                                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk",
                                                outFname, true);
                                    }

                                } else {//提示下载成功
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Upload result: the returned model replaces the whole cache entry for its id.
                case 140://上传成功之后刷新数据
                    //关闭加载对话框
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try {
                        // A null or non-model payload throws inside this try, so it is only
                        // printed, and neither toast nor refresh happens.
                        FileModel_NetworkDisk fileItemNetwork = (FileModel_NetworkDisk) msg.obj;
                        //更新数缓存
                        NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileItemNetwork.getFileId(), fileItemNetwork);
                        //提示更新OK
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

                        //刷新
                        formatOneDriveData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Delete result: no refresh, because the screen closes; the flag set just above
                // makes the caller receive RESULT_OK.
                case 160://删除文件成功
                    //关闭加载对话框
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    //提示删除文件成功
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));

                    goBackForResult();
                    break;
            }
        }
    };

    /**
     * Both branches cache the model under its id before the download starts, so handler case 130
     * can look up that entry later. They differ only in the boolean passed to getFileDownload. The
     * dialog is shown first, and the outcome arrives on handlerFragmentChild.
     */
    private void downloadOneDriveFiles(final boolean isOpenFile, final FileModel_NetworkDisk fileOneDriveModel) {
        try {
            //显示等待数据
            showDataLoadingProgress();

            //启动下载文件
            if (isOpenFile) {
                //缓存数据
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileOneDriveModel.getFileId(), fileOneDriveModel);
                //下载文件
                NetdiskOneDriveUtils mNetdiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                mNetdiskUtils.getFileDownload(fileOneDriveModel, true);
            } else {
                //缓存数据
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileOneDriveModel.getFileId(), fileOneDriveModel);
                //下载文件
                NetdiskOneDriveUtils mNetdiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                mNetdiskUtils.getFileDownload(fileOneDriveModel, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads only when the network check passes and the local file exists; otherwise nothing
     * happens, and neither a dialog nor a toast appears.
     */
    private void updateOneDriveFiles(final FileModel_NetworkDisk fileOneDriveModel) {
        try {
            boolean boolNetworkState = checkNetworkAvailable(true);
            if (boolNetworkState) {
                //上传文件
                File fileLocal = new File(fileOneDriveModel.getFilePath());
                if (fileLocal.exists()) {
                    //显示等待数据
                    showDataLoadingProgress();

                    //启动上传文件
                    NetdiskOneDriveUtils mNetdiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                    mNetdiskUtils.getFileUpdate(fileOneDriveModel, fileLocal);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on mFileModel_NetworkDisk, and chooses the action from its state as set by
     * formatOneDriveData.
     */
    private void syncNetworkFiles(final FileModel_NetworkDisk fileItemNetDisk) {
        //统计分析，同步
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");

        //有返回值
        boolReturnValue = true;

        FileModel_NetworkDisk fileItem = mFileModel_NetworkDisk;
        int fileState = fileItem.getFileState();
        // The local path is taken from the cache by file id rather than from the model.
        String filepath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(fileItem.getFileId());
        //删除略缩图
        clearThumbnailPic(filepath);
        // 0 reuses or fetches a local copy, 1 only closes the dialog, 2 uploads the local copy, 3
        // downloads again, and 4 moves the local copy aside before downloading; any other state
        // does nothing.
        switch (fileState) {
            case 0://未下载，点击==下载
                checkDownloadFiles(false, fileItem);
                break;
            case 1://正在下载，点击＝＝无
                hideDataLoadingProgress();
                break;
            case 2://有更新，点击＝＝上传覆盖
                updateOneDriveFiles(fileItem);
                break;
            case 3://无更新，点击＝＝下载
                downloadOneDriveFiles(false, fileItem);
                break;
            case 4://有冲突，点击＝＝下载,并重命名
                // For a local path ending in plan.dwg, the new name is plan plus "_" plus the
                // localized conflict label, with the extension from getFileExtensionPoint.
                // chooseUniqueFilename then checks that name against the conflict folder.
                String strFileExt = GCFileUtils.getFileExtensionPoint(filepath);
                String fileNameEncode = GCFileUtils.getFileNameNoExtension(filepath) + "_" + mContext.getString(R.string.networkdisk_conflict);

                //生成唯一文件名称
                String uniqueOutput = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, fileNameEncode, strFileExt);
                //重新命名
                GCFileUtils.renameFile(filepath, uniqueOutput);

                //备份
                String sourceDir = GCFileUtils.getFilePathOfParent(filepath);
                // The renamed file is found by joining its parent directory with the returned
                // name, then moved into the conflict folder so the fresh download does not
                // overwrite the user's edits.
                GCFileUtils.moveFileTo(sourceDir + uniqueOutput, FOLDERCONFLICT_PATH);

                //重新下载
                downloadOneDriveFiles(false, fileItem);
                break;
        }
    }

    /**
     * Reuses an existing local copy when GCFileUtils finds one; otherwise it starts a real
     * download. On reuse it posts the same 130 message a finished download would, so both paths
     * end in the same handler code.
     */
    private void checkDownloadFiles(final boolean isOpenFile, final FileModel_NetworkDisk fileOneDriveModel) {
        try {
            //定义文件名称,文件路径
            String strFileOutput = GCFileUtils.checkDownloadFilesExists(fileOneDriveModel);

            //检查文件是否存在
            boolean boolFileVerify = GCFileUtils.isFileExist(strFileOutput);
            // The copy goes into download root / fileId /, the per-file folder; it is then renamed
            // to the server's file name.
            if (boolFileVerify) {
                //获取文件名称，保证文件名称和服务器一致
                String strFilename = fileOneDriveModel.getFileName();
                String fileId = fileOneDriveModel.getFileId();
                fileOneDriveModel.getRefid();

                //定义该文件名称所在的目录，唯一的目录，我们的文件都放在这个目录
                String outDirPath = ApplicationStone.getInstance().getAppOneDrivePathDownload(NetdiskOneDriveUtils.getNetdiskOneDriveUserID()) + File.separator + fileId + File.separator;
                //创建目录
                GCFileUtils.createDir(outDirPath);

                //拷贝文件
                GCFileUtils.copyFileTo(strFileOutput, outDirPath);

                //显示文件名称重命名
                String outDirPathAndFilename = outDirPath + GCFileUtils.getFileName(strFileOutput);
                // renameFile returns the renamed full path, which becomes the model's file path
                // and the source for its MD5.
                String outFilename = GCFileUtils.renameFile(outDirPathAndFilename, strFilename);

                //更新数据
                fileOneDriveModel.setFilePath(outFilename);
                //保存文件MD5,用来判断
                fileOneDriveModel.setFileMD5_Old(GCFileUtils.getFileMD5(outFilename));
                //更新数据展示
                NetdiskOneDriveUtils.setCacheOneDriveNetworkModelOne(fileOneDriveModel.getFileId(), fileOneDriveModel);

                //发送消息处理
                boolCancelLoading = false;
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileOneDriveModel;
                //自定义，100为打开文件
                if (isOpenFile) {
                    // 100 asks case 130 to unpack; -100 leads to the plain success toast.
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                handlerFragmentChild.sendMessage(msg);

            } else {
                //未下载文件
                downloadOneDriveFiles(isOpenFile, fileOneDriveModel);
            }
        } catch (Resources.NotFoundException e) {
            // Only missing resources are caught here; the 403 sent carries no payload, so the
            // handler just closes the dialog.
            e.printStackTrace();
            //发送消息
            Message msg = new Message();
            msg.what = 403;//请求错误，403
            handlerFragmentChild.sendMessage(msg);
        }
    }

    /**
     * Confirmation before deleting on the server: the positive button shows the loading dialog and
     * requests deletion by file id; the negative button does nothing.
     */
    private void showDialogDeleteNetwork(final FileModel_NetworkDisk fileItem) {
        MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
                mContext.getResources().getString(R.string.delete),
                "",//没有字
                mContext.getResources().getString(R.string.ok),
                mContext.getResources().getString(R.string.cancel),
                false);
        dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int arg0) {
                //统计分析，点击删除按钮次数
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");

                //启动删除文件
                showDataLoadingProgress();
                NetdiskOneDriveUtils mNetdiskUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                mNetdiskUtils.getFileDelete(fileItem.getFileId());

            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int arg0) {
            }
        });
        dialog.showDialog();
    }

    /**
     * Hands a one-item list to the upload screen, passing the operation type as the localized text
     * of R.string.move; request code 121 is matched in onActivityResult.
     */
    private void moveOneDriveFiles(FileModel_NetworkDisk fileItem) {
        try {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            listOperationDatas.add(fileItem);

            //加载列表
            Intent intent = new Intent(mContext, FileUploadOneDriveActivity.class);
            Bundle bundle = new Bundle();
            //类型
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设定返回值，finish
     */
    private void goBackForResult() {
        // RESULT_OK sends back the launching intent with its extras; otherwise no data intent is
        // returned.
        try {
            if (boolReturnValue) {
                setResult(RESULT_OK, getIntent());
            } else {
                setResult(RESULT_CANCELED, null);
            }

            //finish
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 屏幕旋转,菜单列数动态变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count each time the activity receives a configuration change.
        onScreenChangenOrPADMenus();
    }

    /**
     * 屏幕旋转,PAD和手机中菜单动态变化
     */
    private void onScreenChangenOrPADMenus() {
        // Tablets use 8 columns in landscape and 7 in portrait; phones use 6 and 5. For example, a
        // phone in landscape shows the four archive menu items in one row of 6. Any other
        // orientation keeps the current count, which starts at 5.
        try {
            //显示菜单行数
            if (recyclerViewMenuList != null) {
                //PAD中横屏和竖屏菜单动态变化
                boolean boolIsPAD = GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance());

                int ori = getResources().getConfiguration().orientation;
                if (boolIsPAD) {
                    //横屏设置8个,竖屏设置7个
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(8);
                        }
                    } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(7);
                        }
                    }
                } else {
                    //横屏设置6个,竖屏设置5个
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                        if (gridLayoutManager != null) {
                            gridLayoutManager.setSpanCount(6);
                        }
                    } else if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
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
    protected void onResume() {
        super.onResume();
        // Starts and ends the analytics page session in step with the activity lifecycle.
        MobclickAgent.onResume(FileDetailOneDriveActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(FileDetailOneDriveActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Back also goes through goBackForResult, so the caller learns whether anything changed.
        goBackForResult();
    }

    /**
     * The cancel button only hides the dialog and sets the flag. The running operation keeps
     * going, and the flag is read only in handler case 130.
     */
    private void showDataLoadingProgress() {
        try {
            //开始加载
            boolCancelLoading = false;

            // The listener is attached once, when the dialog is first built.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")//设置标题，限制文字数
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //停止加载
                        hideDataLoadingProgress();

                        //即时停止
                        boolCancelLoading = true;
                    }
                });
            }

            //显示加载对话框
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            // Does nothing before the dialog has ever been created.
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every view from the current model, then rebuilds the menu; it needs initViews to have
     * run, and formatOneDriveData calls it again after each refresh.
     */
    private void loadData() {
        //检查是否有略缩图
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        //网盘文件,刷新数据
        String strFileType = mFileModel_NetworkDisk.getFileType();
        textViewFileType.setText(strFileType);

        //网盘文件，刷新时间
        String strFileTime = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
        textViewFileTime.setText(strFileTime);

        //网盘文件，刷新文件名称
        String strFilename = mFileModel_NetworkDisk.getFileName();
        textViewFileName.setText(strFilename);

        String strFileSize = mFileModel_NetworkDisk.getFileSizeShow();
        textViewFileSize.setText(strFileSize);

        //网盘文件，刷新文件路径
        textViewFilePath.setText(inputFilePath_Netdisk_Show);

        //网盘文件，刷新状态
        int colorFileStateId;
        int iconFileState;

        // States 2 and 3 share the same label, icon and colour; an unknown state keeps the
        // not-downloaded label with the gray network icon.
        int fileState = mFileModel_NetworkDisk.getFileState();
        String fileStatus = mContext.getString(R.string.networkdisk_file_status0);
        switch (fileState) {
            case 0://未下载
                iconFileState = R.drawable.netdisk_state_network;
                colorFileStateId = R.color.brivato_text_color_gray;
                fileStatus = mContext.getString(R.string.networkdisk_file_status0);
                break;
            case 1://正在下载
                iconFileState = R.drawable.netdisk_state_download;
                colorFileStateId = R.color.brivato_text_color_blue;
                fileStatus = mContext.getString(R.string.networkdisk_file_status1);
                break;
            case 2://有更新
                iconFileState = R.drawable.netdisk_state_sync;
                colorFileStateId = R.color.brivato_text_color_red;
                fileStatus = mContext.getString(R.string.networkdisk_file_status2);
                break;
            case 3://无更新
                iconFileState = R.drawable.netdisk_state_sync;
                colorFileStateId = R.color.brivato_text_color_red;
                fileStatus = mContext.getString(R.string.networkdisk_file_status2);
                break;
            case 4://有冲突，
                iconFileState = R.drawable.netdisk_state_conflict;
                colorFileStateId = R.color.brivato_text_color_yellow2;
                fileStatus = mContext.getString(R.string.networkdisk_file_status3);
                break;
            default:
                iconFileState = R.drawable.netdisk_state_network;
                colorFileStateId = R.color.brivato_text_color_gray;
                break;
        }
        textViewFileStatus.setText(fileStatus);
        textViewFileStatus.setTextColor(getResources().getColor(colorFileStateId));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(iconFileState, 0, 0, 0);

        boolean boolDownload = mFileModel_NetworkDisk.isDownload();
        // The open button is visible only for downloaded files; loadDataMenuList runs afterwards
        // and hides it again for archives, so archives never show it.
        hideHeaderButtonRight(!boolDownload);

        //格式化文件类型，刷新图标
        int iconFileId = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), strFilename);
        imageViewFileIcon.setImageResource(iconFileId);

        //Dwg文件单独处理，有图片
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()) && !mFileModel_NetworkDisk.isDir()) {
            // Only DWG files with a thumbnail path and 3D files get a dark background, never
            // folders; other files get no background call here, so one set earlier stays.
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        } else if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
        }

        //Dwg文件单独处理，有图片
        if (mFileModel_NetworkDisk.isDownload() && ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon())) {
            File f = new File(mFileModel_NetworkDisk.getFileIcon());
            defaultLoadImage2View(mContext, f, imageViewFileIcon, iconFileId, iconFileId);
        }

        loadDataMenuList();
    }

    /**
     * Rebuilt on every load: sync, move and delete always, plus unpack for archives that are not
     * folders, each label paired with its icon.
     */
    private void loadDataMenuList() {
        //底部菜单
        mListMenuInfos.clear();
        mListMenuInfos.add(mContext.getString(R.string.sync));
        mListMenuInfos.add(mContext.getString(R.string.move));
        mListMenuInfos.add(mContext.getString(R.string.delete));

        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);

        //如果文件为压缩文件，增加自动解压功能,并且不是目录
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir()) {
            mListMenuInfos.add(mContext.getString(R.string.file_unpack));
            mListMenuIcons.add(R.drawable.selector_button_file_unzip);

            //设置打开按钮不显示，解压到文件目录
            hideHeaderButtonRight(true);
        }

        //更新列表
        if (menuListAdapter != null) {
            // Skipped when the adapter has not been created yet.
            menuListAdapter.replaceAll(mListMenuInfos);
        }
    }

    /**
     * Sets up the header, including an open button that starts hidden and opens the model's
     * current file path, which formatOneDriveData keeps updated.
     */
    private void initViews() {
        showBaseHeader();

        //title,标题
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));

        //返回按钮
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });

        //右按钮，打开文件
        hideHeaderButtonRight(true);//默认隐藏，打开按钮
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计
                JNIMethodCall.setUmengDataAnalysis("OPEN_DETAIL_OPEN");

                //打开文件
                GCFileUtils.openFileByApp(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), false);
            }
        });

        //文件属性
        imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
        textViewFileName = (TextView) findViewById(R.id.textViewFileName);
        textViewFileSize = (TextView) findViewById(R.id.textViewFileSize);
        textViewFilePath = (TextView) findViewById(R.id.textViewFilePath);
        textViewFileType = (TextView) findViewById(R.id.textViewFileType);
        textViewFileTime = (TextView) findViewById(R.id.textViewFileTime);
        textViewFileStatus = (TextView) findViewById(R.id.textViewFileStatus);

        //显示分割线
        View view = findViewById(R.id.viewLine);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The grid starts with 5 columns and an empty adapter; loadDataMenuList fills it later.
     */
    private void initMenuList() {
        recyclerViewMenuList = (RecyclerView) findViewById(R.id.recyclerViewMenuList);
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewMenuList.setLayoutManager(gridLayoutManager);

        menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>()) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
                //设置item数据
                helper.setText(R.id.textViewMenusItem, item);

                // The icon is taken from the parallel list by adapter position; the size check
                // skips the icon when the lists differ in length.
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > helper.getPosition()) {
                    //设置文字图标
                    helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
                }
            }
        };
        recyclerViewMenuList.setAdapter(menuListAdapter);
        // Actions are chosen by the icon id at the clicked position, so an icon must keep the same
        // index as its label.
        menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!mListMenuIcons.isEmpty() && mListMenuIcons.size() > position) {
                    switch (mListMenuIcons.get(position)) {
                        case R.drawable.selector_button_file_sync://同步文件
                            syncNetworkFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_move://移动
                            moveOneDriveFiles(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_delete://删除
                            showDialogDeleteNetwork(mFileModel_NetworkDisk);
                            break;
                        case R.drawable.selector_button_file_unzip:
                            //解压文件,未下载时先下载
                            if (mFileModel_NetworkDisk.getFileState() == 0) {
                                checkDownloadFiles(true, mFileModel_NetworkDisk);
                            } else {
                                GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful move with request code 121 is handled: the change is recorded and the
        // screen closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 121: //移动完成，返回
                    boolReturnValue = true;
                    goBackForResult();
                    break;
            }
        }
    }

    /**
     * Re-derives the state from the cache by file id and size; any state above 0 counts as
     * downloaded. Only downloaded DWG files get a thumbnail path, and every other file gets an
     * empty one, which loadData treats as no thumbnail. The results are written into the model
     * before loadData redraws.
     */
    private void formatOneDriveData() {
        try {
            int fileState = NetdiskOneDriveUtils.getOneDriveFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String filepath = NetdiskOneDriveUtils.getCacheOneDriveFilePathOne(mFileModel_NetworkDisk.getFileId());
            boolean isDownload = false;

            String pbfilepath = "";//缩略图地址

            if (fileState > 0) {
                //下载完成
                isDownload = true;

                //获取略缩图
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())) {
                    //缩略图路径特殊--封面
                    pbfilepath = ApplicationStone.getInstance().getJNIDWGFileIcon(filepath);
                }
            }

            //Dwg文件获取图片设置图标
            mFileModel_NetworkDisk.setFileIcon(pbfilepath);
            mFileModel_NetworkDisk.setFilePath(filepath);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(isDownload);

            //更新数据
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
