/*
 * Shows the details of one WebDAV network-disk file passed in through the launching Intent, and
 * offers sync, move, delete and, for archives, unpack actions on it. onCreate reads the model,
 * builds the header, the detail views and an action grid, then loadData fills in the fields,
 * status and icon and rebuilds the menu. Each action starts background work through
 * NetdiskWebDAVUtils with handlerFragmentChild as its callback. The handler's cases hide the
 * loading dialog, update the cached model, and then either recompute state with formatWebDAVData
 * or close the screen. boolReturnValue, set whenever something changed, decides whether
 * goBackForResult reports RESULT_OK or RESULT_CANCELED to the caller.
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
import com.stone.util.NetdiskWebDAVUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileDetailWebDAVActivity extends BaseActivity
{
    /**
     * Intent extra key for the Serializable FileModel_NetworkDisk; if it is absent, onCreate
     * closes the screen at once.
     */
    public static final String EXTRA_FILE_NETDISK_MODEL = "extra_file_netdisk_model";
    /**
     * Intent extra key for the path string shown in the path field; it is only displayed and never
     * used for file operations.
     */
    public static final String EXTRA_FILE_NETDISK_PATH = "extra_file_detail_path";
    private Context mContext;
    /**
     * Display-only path from EXTRA_FILE_NETDISK_PATH; stays empty when that extra is missing.
     */
    private String inputFilePath_Netdisk_Show = "";
    /**
     * Read from "extra_file_from_key" and defaulted to "netdisk" in onCreate when empty.
     */
    private String openFileFromKey = "";
    /**
     * The single file this screen works on; formatWebDAVData mutates it in place, and every action
     * and loadData read it.
     */
    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    private String strNetworkDiskName;
    /**
     * Becomes true once an operation completes or the model is refreshed; goBackForResult turns it
     * into RESULT_OK so the caller can reload.
     */
    private boolean boolReturnValue = false;
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Per-user conflict folder; a state-4 sync moves the local copy here before downloading again.
     */
    private String FOLDERCONFLICT_PATH = "";

    /**
     * Created lazily on first show and then reused by every operation.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerViewMenuList;
    private QuickAdapterRecyclerView<String> menuListAdapter;
    /**
     * Parallel to mListMenuIcons: index i of the labels matches index i of the icons, and the icon
     * id doubles as the action key in the click listener, so both lists must be filled in the same
     * order.
     */
    private final List<String> mListMenuInfos = new ArrayList<>();
    private final List<Integer> mListMenuIcons = new ArrayList<>();


    private ImageView imageViewFileIcon;
    private TextView textViewFileName;
    private TextView textViewFileSize;
    private TextView textViewFilePath;
    private TextView textViewFileType;
    private TextView textViewFileTime;
    private TextView textViewFileStatus;

    /**
     * Set when the user presses the loading dialog's cancel button; a finished unpack-download
     * then skips opening the archive. showDataLoadingProgress resets it.
     */
    private boolean boolCancelLoading = false;

    /**
     * Receives results from NetdiskWebDAVUtils and from checkDownloadFiles, with msg.what
     * selecting the outcome. It is built with the no-argument Handler constructor, so it runs on
     * the looper of the thread that creates the activity.
     */
    public Handler handlerFragmentChild = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Download finished: msg.obj carries the model with its local file path, and
                // msg.arg1 says whether the archive should be opened afterwards.
                case 130:
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try
                    {
                        if (msg.obj != null)
                        {
                            FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
                            if (fileModel != null)
                            {
                                String fileNetworkPath = fileModel.getFilePath();
                                GCFileUtils.backupDownloadFiles(fileNetworkPath);
                                String fileId = fileModel.getFileId();
                                // The cached entry for this file id is updated with the new local
                                // path and that file's MD5, so later state checks by id see this
                                // download.
                                FileModel_NetworkDisk oldFileModel = NetdiskWebDAVUtils.getCacheWebDAVNetworkModelOne(fileId);
                                if (oldFileModel != null)
                                {
                                    oldFileModel.setFilePath(fileNetworkPath);
                                    oldFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(fileNetworkPath));
                                    NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileId, oldFileModel);
                                }
                                // The old thumbnail for the path is cleared before
                                // formatWebDAVData computes the icon again.
                                clearThumbnailPic(fileNetworkPath);
                                // Recomputes state, path and icon from the cache and redraws the
                                // screen, so the status changes from "not downloaded" to a
                                // downloaded state.
                                formatWebDAVData();
                                // arg1 100 means the download was started in order to unpack the
                                // file.
                                if (msg.arg1 == 100)
                                {
                                    // Skips opening when the user dismissed the loading dialog
                                    // while the download ran.
                                    if (!boolCancelLoading)
                                    {
                                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", fileNetworkPath, true);
                                    }
                                }
                                else
                                {
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadsuccess));
                                }
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // msg.obj must be a FileModel_NetworkDisk; the cached entry is replaced wholesale
                // by it. A null object throws inside the try, and the exception is caught after
                // the dialog is already hidden.
                case 140:
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    try
                    {
                        FileModel_NetworkDisk fileModel = (FileModel_NetworkDisk) msg.obj;
                        NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileModel.getFileId(), fileModel);
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));
                        formatWebDAVData();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // The flag is set before goBackForResult, so the screen closes with RESULT_OK;
                // reversing the order would report RESULT_CANCELED.
                case 160:
                    hideDataLoadingProgress();
                    boolReturnValue = true;
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                    goBackForResult();
                    break;
                // Both codes show the same generic error toast and leave boolReturnValue
                // unchanged.
                case 406:
                case 404:
                    hideDataLoadingProgress();
                    try
                    {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // The toast appears only when msg.obj is set; checkDownloadFiles posts 403 without
                // an object, so that path only hides the dialog.
                case 403:
                    hideDataLoadingProgress();
                    try
                    {
                        if (msg.obj != null)
                        {
                            msg.obj.toString();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.toast_downloadfailed));
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Reuses an existing local copy when GCFileUtils finds one: it is copied into <per-user
     * download root>/<fileId>/, renamed to the remote file name, cached, and then 130 is posted as
     * if a download had finished. Otherwise a real download starts. For fileId "abc" and name
     * "plan.dwg", the result is <root>/abc/plan.dwg. isOpenFile becomes arg1 100 (open) or -100
     * (toast only).
     */
    private void checkDownloadFiles(boolean isOpenFile, FileModel_NetworkDisk fileModel)
    {
        try
        {
            String sourceFilePath = GCFileUtils.checkDownloadFilesExists(fileModel);
            if (GCFileUtils.isFileExist(sourceFilePath))
            {
                String fileName = fileModel.getFileName();
                String fileId = fileModel.getFileId();
                fileModel.getRefid();
                // The path ends with a separator, so the copied file's name can be appended
                // directly on the line that builds newFilePath.
                String desFilePath = ApplicationStone.getInstance().getAppWebDAVPathDownload(NetdiskWebDAVUtils.getNetdiskWebDAVUserID()) + File.separator + fileId + File.separator;
                GCFileUtils.createDir(desFilePath);
                GCFileUtils.copyFileTo(sourceFilePath, desFilePath);
                String newFilePath = desFilePath + GCFileUtils.getFileName(sourceFilePath);
                // The path returned by renameFile is used from here on, not newFilePath.
                String desFileNewName = GCFileUtils.renameFile(newFilePath, fileName);
                fileModel.setFilePath(desFileNewName);
                fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(desFileNewName));
                //写入缓存
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(fileModel.getFileId(), fileModel);
                // Cleared because no dialog is shown on this path; a cancel left over from earlier
                // would otherwise stop the archive from opening.
                boolCancelLoading = false;
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 130;
                msg.obj = fileModel;
                if (isOpenFile)
                {
                    msg.arg1 = 100;
                }
                else
                {
                    msg.arg1 = -100;
                }
                // Posted through the handler instead of handled inline, so the UI update follows
                // the same path as a network download.
                handlerFragmentChild.sendMessage(msg);
            }
            else
            {
                downloadWebDAVFiles(isOpenFile, fileModel);
            }
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
            Message msg = new Message();
            msg.what = 403;
            handlerFragmentChild.sendMessage(msg);
        }
    }


    /**
     * Description   下载选中文件
     */
    private void downloadWebDAVFiles(boolean isOpenFile, FileModel_NetworkDisk mFileModelNetworkDisk)
    {
        // Both branches cache the model by id before downloading, so the handler's 130 case can
        // find the entry; they differ only in the boolean passed to getFileDownload.
        try
        {
            showDataLoadingProgress();
            if (isOpenFile)
            {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(mFileModelNetworkDisk.getFileId(), mFileModelNetworkDisk);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(mFileModelNetworkDisk, true);
            }
            else
            {
                NetdiskWebDAVUtils.setCacheWebDAVNetworkModelOne22(mFileModelNetworkDisk.getFileId(), mFileModelNetworkDisk);
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDownload(mFileModelNetworkDisk, false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the displayed model from the cache: state comes from getWebDAVFileState with the id
     * and size, and the path from the cached path. Only downloaded, DWG-type files that are not
     * folders get a rendered icon path; every other case resets the icon to "". loadData then
     * redraws everything.
     */
    private void formatWebDAVData()
    {
        try
        {
            int newFileStatus = NetdiskWebDAVUtils.getWebDAVFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFileSize());
            String newFilePath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(mFileModel_NetworkDisk.getFileId());
            // Any positive state counts as downloaded: state 0 leaves the open button hidden,
            // while states 1 to 4 show it (unless the file is an archive).
            boolean isDownload = newFileStatus > 0;
            String newFileIcon = "";
            if (isDownload)
            {
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()))
                {
                    if (!mFileModel_NetworkDisk.isDir())
                    {
                        newFileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(newFilePath);
                    }
                }
            }
            mFileModel_NetworkDisk.setFileIcon(newFileIcon);
            mFileModel_NetworkDisk.setFilePath(newFilePath);
            mFileModel_NetworkDisk.setFileState(newFileStatus);
            mFileModel_NetworkDisk.setDownload(isDownload);
            loadData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * When something changed, returns the launching Intent itself as the result data; otherwise
     * cancels with no data. AppManager then finishes the activity. It is reached from both back
     * buttons, the 160 case, the move result and a missing model.
     */
    private void goBackForResult()
    {
        try
        {
            if (boolReturnValue)
            {
                //判断是否返回更新
                Intent intent = this.getIntent();
                this.setResult(Activity.RESULT_OK, intent);
            }
            else
            {
                this.setResult(Activity.RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog was never created, so error paths can call it unconditionally.
     */
    private void hideDataLoadingProgress()
    {
        try
        {
            if (mCustomDialogLoading != null)
            {
                mCustomDialogLoading.dismiss();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The grid starts with 5 columns and onScreenChangenOrPADMenus adjusts it. Each item shows its
     * label from the adapter data and the icon at the same index of mListMenuIcons; the icon is
     * skipped when that list is shorter.
     */
    private void initMenuList()
    {
        recyclerViewMenuList = (RecyclerView) this.findViewById(R.id.recyclerViewMenuList);
        gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewMenuList.setLayoutManager(gridLayoutManager);
        menuListAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_detail_operation_item, new ArrayList<String>())
        {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, String item)
            {
                helper.setText(R.id.textViewMenusItem, item);
                if (!mListMenuIcons.isEmpty())
                {
                    if (mListMenuIcons.size() > helper.getPosition())
                    {
                        helper.setImageResource(R.id.imageViewMenusItem, mListMenuIcons.get(helper.getPosition()));
                    }
                }
            }
        };
        recyclerViewMenuList.setAdapter(menuListAdapter);
        menuListAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                // The action is chosen by the icon id at the clicked position, so label text never
                // affects which operation runs.
                if (!mListMenuIcons.isEmpty())
                {
                    if (mListMenuIcons.size() > position)
                    {
                        switch (mListMenuIcons.get(position))
                        {
                            case R.drawable.selector_button_file_sync:
                                syncNetworkFiles(mFileModel_NetworkDisk);
                                break;
                            case R.drawable.selector_button_file_move:
                                moveWebDAVFiles(mFileModel_NetworkDisk);
                                break;
                            case R.drawable.selector_button_file_delete:
                                showDialogDeleteNetwork(mFileModel_NetworkDisk);
                                break;
                            case R.drawable.selector_button_file_unzip:
                                // State 0 means there is no local copy yet, so the file is fetched
                                // with the open flag; otherwise the cached path is opened
                                // directly.
                                if (mFileModel_NetworkDisk.getFileState() == 0)
                                {
                                    checkDownloadFiles(true, mFileModel_NetworkDisk);
                                }
                                else
                                {
                                    GCFileUtils.openFileByApp_RAR_ZIP(mContext, "netdisk", mFileModel_NetworkDisk.getFilePath(), true);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    private void initViews()
    {
        // The header gets a title and a back button wired to goBackForResult. The right-hand
        // "open" button opens the current local path and starts hidden.
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.file_detail));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                goBackForResult();
            }
        });

        // Stays hidden until loadData sees a downloaded, non-archive file.
        hideHeaderButtonRight(true);
        getHeaderButtonRight().setText(mContext.getString(R.string.open));
        getHeaderButtonRight().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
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

        // Caches the detail views that loadData writes to; it must run before loadData.
        findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
    }

    private void loadData()
    {
        // Writes every detail field from mFileModel_NetworkDisk and then rebuilds the menu. Status
        // mapping: 0 is gray with the network icon, 1 is blue with the download icon, 2 and 3
        // share the red sync label and icon, and 4 is yellow with the conflict icon. Any other
        // value keeps the state-0 defaults.
        loadNetdiskThumbnailPic(mFileModel_NetworkDisk);

        //文件类型
        textViewFileType.setText(mFileModel_NetworkDisk.getFileType());
        //修改时间
        String strDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mFileModel_NetworkDisk.getFileDate());
        textViewFileTime.setText(strDate);
        //文件名称
        textViewFileName.setText(mFileModel_NetworkDisk.getFileName());
        //文件大小
        textViewFileSize.setText(mFileModel_NetworkDisk.getFileSizeShow());
        //文件路径
        textViewFilePath.setText(inputFilePath_Netdisk_Show);
        //文件状态
        int fileStatus = mFileModel_NetworkDisk.getFileState();
        String fileStatusShow = mContext.getString(R.string.networkdisk_file_status0);
        int fileStatusRgb = R.color.brivato_text_color_gray;
        int fileStatusRsd = R.drawable.netdisk_state_network;
        switch (fileStatus)
        {
            case 0:
                fileStatusShow = mContext.getString(R.string.networkdisk_file_status0);
                break;
            case 1:
                fileStatusShow = mContext.getString(R.string.networkdisk_file_status1);
                fileStatusRgb = R.color.brivato_text_color_blue;
                fileStatusRsd = R.drawable.netdisk_state_download;
                break;

            case 2:
                fileStatusShow = mContext.getString(R.string.networkdisk_file_status2);
                fileStatusRsd = R.drawable.netdisk_state_sync;
                fileStatusRgb = R.color.brivato_text_color_red;
                break;
            case 3:
                fileStatusShow = mContext.getString(R.string.networkdisk_file_status2);
                fileStatusRsd = R.drawable.netdisk_state_sync;
                fileStatusRgb = R.color.brivato_text_color_red;
                break;
            case 4:
                fileStatusShow = mContext.getString(R.string.networkdisk_file_status3);
                fileStatusRgb = R.color.brivato_text_color_yellow2;
                fileStatusRsd = R.drawable.netdisk_state_conflict;
                break;
            default:
                break;
        }
        textViewFileStatus.setText(fileStatusShow);
        textViewFileStatus.setTextColor(getResources().getColor(fileStatusRgb));
        textViewFileStatus.setCompoundDrawablesWithIntrinsicBounds(fileStatusRsd, 0, 0, 0);

        // The open button is shown only for downloaded files. loadDataMenuList may hide it again
        // for archives, so the menu call must stay after this line.
        hideHeaderButtonRight(!mFileModel_NetworkDisk.isDownload());
        //文件图标（后缀）
        int drawable = GCFileUtils.getFileIcon(mFileModel_NetworkDisk.isDir(), mFileModel_NetworkDisk.getFileName());
        imageViewFileIcon.setImageResource(drawable);
        // A DWG with a rendered icon, or a 3D file type, gets a dark rounded background. No branch
        // clears the background, so it persists across redraws.
        if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && !TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()) && !mFileModel_NetworkDisk.isDir())
        {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black);
        }
        else if (ApplicationStone.getInstance().isSupportFileType_3D(mFileModel_NetworkDisk.getFileName()) && !mFileModel_NetworkDisk.isDir())
        {
            imageViewFileIcon.setBackgroundResource(R.drawable.roundcorner_background_color_black_3d);
        }
        if (mFileModel_NetworkDisk.isDownload())
        {
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()))
            {
                if (!TextUtils.isEmpty(mFileModel_NetworkDisk.getFileIcon()))
                {
                    // The type icon serves as both placeholder and error image while the rendered
                    // DWG icon file loads.
                    defaultLoadImage2View(mContext, new File(mFileModel_NetworkDisk.getFileIcon()), imageViewFileIcon, drawable, drawable);
                }
            }
        }
        loadDataMenuList();
    }

    /**
     * Sync, move and delete are always listed, in that order. A non-folder archive adds unpack as
     * a fourth item and hides the open button, so archives are opened only through unpack. The
     * adapter is updated only once initMenuList has created it.
     */
    private void loadDataMenuList()
    {
        mListMenuInfos.clear();
        String string_sync = mContext.getString(R.string.sync);
        String string_move = mContext.getString(R.string.move);
        String string_delete = mContext.getString(R.string.delete);
        mListMenuInfos.add(string_sync);
        mListMenuInfos.add(string_move);
        mListMenuInfos.add(string_delete);
        mListMenuIcons.clear();
        mListMenuIcons.add(R.drawable.selector_button_file_sync);
        mListMenuIcons.add(R.drawable.selector_button_file_move);
        mListMenuIcons.add(R.drawable.selector_button_file_delete);
        if (ApplicationStone.getInstance().isSupportFileType_ZIP(mFileModel_NetworkDisk.getFileName()))
        {
            if (!mFileModel_NetworkDisk.isDir())
            {
                String string_unzip = mContext.getString(R.string.file_unpack);
                mListMenuInfos.add(string_unzip);
                mListMenuIcons.add(R.drawable.selector_button_file_unzip);
                hideHeaderButtonRight(true);
            }
        }
        if (menuListAdapter != null)
        {
            menuListAdapter.replaceAll(mListMenuInfos);
        }
    }

    /**
     * Hands off to FileUploadWebDAVActivity with the move label as the operation type and a
     * one-element list of this file. The outcome arrives in onActivityResult with request code
     * 121.
     */
    private void moveWebDAVFiles(FileModel_NetworkDisk mFileModelNetworkDisk)
    {
        try
        {
            List<FileModel_NetworkDisk> listOperationDatas = new ArrayList<>();
            listOperationDatas.add(mFileModelNetworkDisk);
            Intent intent = new Intent(mContext, FileUploadWebDAVActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("file_operation_type", mContext.getString(R.string.move));
            bundle.putSerializable("listOperationDatas", (Serializable) listOperationDatas);
            intent.putExtras(bundle);
            startActivityForResult(intent, 121);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Column count: tablets use 8 columns in landscape and 7 in portrait, phones use 6 and 5. Any
     * other orientation value keeps the current count.
     */
    private void onScreenChangenOrPADMenus()
    {
        try
        {
            if (recyclerViewMenuList != null)
            {
                Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
                int ori = mConfiguration.orientation; // 获取屏幕方向
                if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance()))
                {
                    if (ori == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        if (gridLayoutManager != null)
                        {
                            gridLayoutManager.setSpanCount(8);
                        }
                    }
                    else if (ori == Configuration.ORIENTATION_PORTRAIT)
                    {
                        if (gridLayoutManager != null)
                        {
                            gridLayoutManager.setSpanCount(7);
                        }
                    }
                }
                else
                {
                    if (ori == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        if (gridLayoutManager != null)
                        {
                            gridLayoutManager.setSpanCount(6);
                        }
                    }
                    else if (ori == Configuration.ORIENTATION_PORTRAIT)
                    {
                        if (gridLayoutManager != null)
                        {
                            gridLayoutManager.setSpanCount(5);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Description   显示下载的对话框
     */
    private void showDataLoadingProgress()
    {
        try
        {
            // Reset on every show, so a cancel from an earlier operation does not affect the new
            // one.
            boolCancelLoading = false;
            if (mCustomDialogLoading == null)
            {
                // Built once as non-cancelable, so back presses and outside touches do not dismiss
                // it; only its cancel button hides it. Cancelling does not stop the background
                // work, and its result is still handled.
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View paramView)
                    {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showDialogDeleteNetwork(FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // Negative does nothing. Positive passes the event name OPEN_DELETE to JNIMethodCall,
        // shows the loading dialog and requests deletion by the file's network path; the handler
        // then processes the result.
        new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.delete), "", mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
        {
            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which)
            {
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which)
            {
                JNIMethodCall.setUmengDataAnalysis("OPEN_DELETE");
                showDataLoadingProgress();
                new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileDelete(fileModel_NetworkDisk.getFilePath_network());
            }
        }).showDialog();
    }

    private void syncNetworkFiles(FileModel_NetworkDisk fileModel_NetworkDisk)
    {
        // Marks the screen as changed before any work runs, so even state 1 (no operation) returns
        // RESULT_OK. Each state leads to one action: 0 reuses or downloads, 1 only hides the
        // dialog, 2 uploads the local copy, 3 downloads again, and 4 resolves the conflict and
        // then downloads.
        boolReturnValue = true;
        FileModel_NetworkDisk mFileModelNetworkDisk = mFileModel_NetworkDisk;
        int fileState = mFileModelNetworkDisk.getFileState();
        // The cached local path is used only by the conflict case below.
        String fileNetworkPath = NetdiskWebDAVUtils.getCacheWebDAVFilePathOne(mFileModelNetworkDisk.getFileId());
        switch (fileState)
        {
            case 0:
                checkDownloadFiles(false, mFileModelNetworkDisk);
                break;
            case 1:
                //等待下载完成
                hideDataLoadingProgress();
                break;
            case 2:
                //更新数据
                updateWebDAVFiles(mFileModelNetworkDisk);

                break;
            case 3:
                downloadWebDAVFiles(false, mFileModelNetworkDisk);
                break;
            case 4:
                //冲突文件改名移至冲突目录，重新下载
                String extension = GCFileUtils.getFileExtensionPoint(fileNetworkPath);
                String name = GCFileUtils.getFileNameNoExtension(fileNetworkPath);
                name = name + "_" + mContext.getString(R.string.networkdisk_conflict);
                name = GCFileUtils.chooseUniqueFilename(FOLDERCONFLICT_PATH, name, extension);
                GCFileUtils.renameFile(fileNetworkPath, name);
                String position = GCFileUtils.getFilePathOfParent(fileNetworkPath);
                position = position + name;
                GCFileUtils.moveFileTo(position, FOLDERCONFLICT_PATH);
                downloadWebDAVFiles(false, mFileModelNetworkDisk);
                break;
            default:
                break;
        }
    }

    /**
     * Description 同步选中对象
     */
    private void updateWebDAVFiles(FileModel_NetworkDisk mFileModelNetworkDisk)
    {
        try
        {
            // Runs only when the network check passes and the local file exists; otherwise nothing
            // happens and no dialog is shown.
            if (checkNetworkAvailable(true))
            {
                File file = new File(mFileModelNetworkDisk.getFilePath());
                if (file.exists())
                {
                    showDataLoadingProgress();
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getFileUpdate(mFileModelNetworkDisk, file);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opts into event delivery, so onReceiveEvent is called.
     */
    @Override
    protected boolean isRegisterEventBus()
    {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored. Request 121, from the move screen, closes
        // this screen and reports a change.
        switch (resultCode)
        {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode)
        {
            case 121:
                boolReturnValue = true;
                goBackForResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back goes through goBackForResult, so the result is set before the activity finishes.
        goBackForResult();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Android calls this only for configuration changes the activity declares it handles; in
        // that case the grid column count is applied again.
        super.onConfigurationChanged(newConfig);
        onScreenChangenOrPADMenus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout and per-user folders come first, then the Intent extras. initViews,
        // initMenuList, the column setup and loadData must run in that order, because loadData
        // needs the views and the adapter. A missing model finishes the screen right away with
        // RESULT_CANCELED.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_file_detail_netdisk);
        mContext = this;
        strNetworkDiskName = NetdiskWebDAVUtils.getNetdiskWebDAVUserID();
        FOLDERDOWNLOAD_PATH = ApplicationStone.getInstance().getAppWebDAVPathDownload(strNetworkDiskName);
        FOLDERCONFLICT_PATH = ApplicationStone.getInstance().getAppWebDAVPathConflict(strNetworkDiskName);
        Intent intent = this.getIntent();
        if (intent != null && intent.getExtras() != null)
        {
            if (intent.getExtras().containsKey("extra_file_from_key"))
            {
                openFileFromKey = intent.getExtras().getString("extra_file_from_key");
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_PATH))
            {
                inputFilePath_Netdisk_Show = intent.getExtras().getString(EXTRA_FILE_NETDISK_PATH);
            }
            if (intent.getExtras().containsKey(EXTRA_FILE_NETDISK_MODEL))
            {
                mFileModel_NetworkDisk = (FileModel_NetworkDisk) intent.getExtras().getSerializable(EXTRA_FILE_NETDISK_MODEL);
            }
        }
        if (TextUtils.isEmpty(openFileFromKey))
        {
            openFileFromKey = "netdisk";
        }
        if (mFileModel_NetworkDisk != null)
        {
            initViews();
            initMenuList();
            onScreenChangenOrPADMenus();
            loadData();
        }
        else
        {
            goBackForResult();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onReceiveEvent(EventBusData mEventBusData)
    {
        // For code 1118481 the data must be a non-null Boolean, because it is unboxed directly.
        // When it is true, the screen is marked as changed and refreshed from the cache.
        switch (mEventBusData.getCode())
        {
            case 1118481:
                boolean isResult = (Boolean) mEventBusData.getData();
                if (isResult)
                {
                    boolReturnValue = true;
                    //更新数据
                    formatWebDAVData();
                }
                break;
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
