package com.stone.app.ui.fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCXrefManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment {

    public static String FOLDERDOWNLOAD_PATH = "";
    private Context mContext;
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private boolean boolFirstShow = true;//是否是第一次显示
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();
    private boolean p_boolFileFreeze = false;//文件是否冻结
    private boolean boolCancelLoading;
    public Handler handlerFragmentChild;
    private String strSelectFilter;
    private String strSelectSort;
    private boolean boolSortAsc;
    private List<String> listFilePathShow;
    private boolean boolSyncTaskCancel;
    private boolean boolSyncTaskRunning;
    private SwipeRefreshLayout swipeRefreshLayout;

    //从服务器获取笔记信息并打开文件
    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel_NetworkDisk) {
        String strFileId = fileModel_NetworkDisk.getFileId();
        String strFilePathDwgOpen = fileModel_NetworkDisk.getFilePath();
        // Every outcome sends 301 with the file path, whether network error, server failure or
        // success. The file therefore opens even when note sync fails, with a toast shown on
        // failure.
        NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + result.getData());
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, JSON.parseArray(result.getData(), CADNoteInfo.class));
                    // The finish notice uses an empty callback, so its result is ignored and
                    // opening does not wait for it.
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                    });
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = strFilePathDwgOpen;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }

    //第一次加载
    private void firstLoadData() {
        // Runs at most once per instance; message 77 is posted 50 ms later.
        if (boolFirstShow) {
            boolFirstShow = false;
            handlerFragmentChild.sendEmptyMessageDelayed(77, 50);
        }
    }

    //格式化列表数据
    private void formatMyCloudData() {
        // The freeze flag is cleared here and set again by the loop below if any file has freeze
        // 1. The loop runs on a worker thread, so the flag is only final after message 100.
        p_boolFileFreeze = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on a worker thread, so every result goes to the UI through
                    // handlerFragmentChild messages.
                    if (m_ListMyCloudFiles == null) {
                        m_ListMyCloudFiles = new ArrayList<>();
                    }
                    List<FileModel_NetworkDisk> listFiles = new ArrayList<>();
                    for (MyCloudFile file : m_ListMyCloudFiles) {
                        // Type "0" marks a folder and "1" a file. Any other value leaves the
                        // model's existing isDir unchanged.
                        if ("0".equalsIgnoreCase(file.getType())) {
                            file.setDir(true);
                        } else if ("1".equalsIgnoreCase(file.getType())) {
                            file.setDir(false);
                        }
                        int freeze = file.getFreeze();
                        if (freeze == 1) {
                            p_boolFileFreeze = true;
                        }
                        String parentId = file.getParentId() == null ? "" : file.getParentId();
                        String fileId = file.getId() == null ? "" : file.getId();
                        String fileName = file.getName() == null ? "" : file.getName();
                        String refId = file.getRefid() == null ? "" : file.getRefid();
                        String fileMD5 = file.getFileMD5() == null ? "" : file.getFileMD5();
                        long noteSize = file.getNoteSize();
                        int noteCount = file.getNoteCount();
                        int noteChangeCount = file.getNoteChangeCount();
                        int drawType = file.getDrawType();
                        long fileDateTime = file.getModifyTimestamp();
                        String fileDate = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDateTime);
                        // Falls back to getSize when getFileSize is 0 or negative. For example, 0
                        // and 2048 give 2048.
                        long fileSize = file.getFileSize() > 0 ? file.getFileSize() : file.getSize();
                        String fileSizeShow = GCFileUtils.formatFileSize(fileSize);
                        String fileType = "";
                        if (!TextUtils.isEmpty(file.getFileType())) {
                            fileType = file.getFileType();
                        }
                        // An empty counter is stored as "0", so later comparisons never see an
                        // empty value.
                        String mcounter = TextUtils.isEmpty(file.getMcounter()) ? "0" : file.getMcounter();
                        int myNoteChangeCount = file.getNoteChangeCount();
                        boolean isDir = file.isDir();
                        // State -1 marks folders and 0 means no download record. A positive value
                        // from getMyCloudFileState marks the file as downloaded.
                        int isFileState = 0;
                        if (isDir) {
                            isFileState = -1;
                        }
                        String fileIcon = "";
                        boolean isFileDownloaded = false;
                        String cacheMyCloudFilePath = "";
                        if (!isDir) {
                            if (ApplicationStone.getInstance().isSupportFileType_3D(fileName)) {//3D文件特殊处理
                                fileIcon = file.getThumbkey();
                            } else {
                                //文件下载记录判定
                                isFileState = getMyCloudFileState(fileId, refId, fileName, mcounter, myNoteChangeCount, noteCount);
                                if (isFileState > 0) {
                                    isFileDownloaded = true;
                                }
                                cacheMyCloudFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fileId);
                                // A downloaded DWG gets its icon rendered from the local cached
                                // file. An undownloaded one uses the server thumbnail. Other file
                                // types keep an empty icon.
                                if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileName) && !isDir) {
                                    fileIcon = "";
                                    if (isFileDownloaded) {
                                        fileIcon = ApplicationStone.getInstance().getJNIDWGFileIcon(cacheMyCloudFilePath);
                                    } else {
                                        fileIcon = file.getThumbkey();
                                    }
                                }
                            }
                        }
                        FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
                        fileModel_NetworkDisk.setDrawType(drawType);
                        fileModel_NetworkDisk.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                        fileModel_NetworkDisk.setParentId(parentId);
                        fileModel_NetworkDisk.setRefid(refId);
                        fileModel_NetworkDisk.setFileId(fileId);
                        fileModel_NetworkDisk.setFileName(fileName);
                        fileModel_NetworkDisk.setFileIcon(fileIcon);
                        fileModel_NetworkDisk.setFilePath(cacheMyCloudFilePath);
                        fileModel_NetworkDisk.setFilePath_network(GCXrefManager.getInstance().getNetworkPath(mContext, fileName, listFilePathShow));
                        fileModel_NetworkDisk.setFileDate(fileDateTime);
                        fileModel_NetworkDisk.setFileDateShow(fileDate);
                        fileModel_NetworkDisk.setFileSize(fileSize);
                        fileModel_NetworkDisk.setFileSizeShow(fileSizeShow);
                        fileModel_NetworkDisk.setFileType(fileType);
                        fileModel_NetworkDisk.setFileState(isFileState);
                        fileModel_NetworkDisk.setDir(isDir);
                        fileModel_NetworkDisk.setDownload(isFileDownloaded);
                        fileModel_NetworkDisk.setFileMD5_Old(fileMD5);
                        fileModel_NetworkDisk.setMcounter(mcounter);
                        fileModel_NetworkDisk.setFileFreeze(freeze);
                        fileModel_NetworkDisk.setNoteSize(noteSize);
                        fileModel_NetworkDisk.setNoteCount(noteCount);
                        fileModel_NetworkDisk.setNoteChangeCount(noteChangeCount);
                        fileModel_NetworkDisk.setFileCate(file.getFileCate());

                        if (ApplicationStone.getInstance().isSupportFileType_3D(fileName) && !fileModel_NetworkDisk.isDir()) {//3D文件特殊处理
                            fileModel_NetworkDisk.setTransformStatus(file.getTransformStatus());
                            fileModel_NetworkDisk.setFileState(0);
                            fileModel_NetworkDisk.setDir(false);
                            fileModel_NetworkDisk.setDownload(false);
                        }

                        fileModel_NetworkDisk.setFileFrom("cloud");
                        listFiles.add(fileModel_NetworkDisk);
                    }
                    // Message 100 is always sent. obj is the list on success and null after any
                    // exception, so the handler must accept null.
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 100;
                    message.obj = listFiles;
                    handlerFragmentChild.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 100;
                    message.obj = null;
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    //大图下载
    private void getDrawingDownload(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        String refid = fileModel_NetworkDisk.getRefid();
        String fileId = fileModel_NetworkDisk.getFileId();
        String fileName = fileModel_NetworkDisk.getFileName();
        // Both fileId and fileName become path segments below. If either is not a plain name, the
        // request is refused with the same 310 message and empty obj that a failed download sends.
        if (!isPlainPathName(fileId) || !isPlainPathName(fileName)) {
            Message message = handlerFragmentChild.obtainMessage();
            message.what = 310;
            message.obj = "";
            handlerFragmentChild.sendMessage(message);
            return;
        }
        // The layout is FOLDERDOWNLOAD_PATH/fileId/fileName, for example ".../abc123/plan.dwg".
        // Two files with the same name stay apart because of the fileId folder.
        String strFilePath = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
        // An older copy at the same path is deleted and its thumbnail is cleared first, so a stale
        // icon is not shown for the newly downloaded file.
        if (GCFileUtils.isFileExist(strFilePath)) {
            GCFileUtils.deleteFile(strFilePath);
            getHoldingActivity().clearThumbnailPic(strFilePath);
        }

        showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
        mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(refid, "0", 0, strFilePath, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 310;
                message.obj = "";
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);
                showProgressTaskValue(total, current);
            }

            @Override
            public void onSuccess(File result) {
                if (result == null || !result.exists()) {
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 310;
                    message.obj = "";
                    handlerFragmentChild.sendMessage(message);
                    return;
                }
                // The local path must be set before the note branch below, because
                // downloadNoteInfo_OpenFile reads getFilePath to send the path it opens.
                fileModel_NetworkDisk.setFilePath(result.getPath());
                String fileMD5 = GCFileUtils.getFileMD5(result);
                fileModel_NetworkDisk.setFileMD5_Old(fileMD5);
                // The cached model is written after the path and MD5 are updated, so it records
                // the downloaded copy rather than the listing values.
                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                GCFileUtils.backupDownloadFiles(result.getPath());

                if (!boolOnItemClick) {
                    // Outside an item click, only states 0, 31 and 41 go through the note sync
                    // check. Any other state sends 300 with the local path.
                    if (fileModel_NetworkDisk.getFileState() == 0 || fileModel_NetworkDisk.getFileState() == 31 || fileModel_NetworkDisk.getFileState() == 41) {
                        syncNoteInfoCheck(boolOnItemClick, fileModel_NetworkDisk);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 300;
                        message.obj = result.getPath();
                        handlerFragmentChild.sendMessage(message);
                    }
                } else {
                    // On item click, notes are fetched before opening only when the server reports
                    // at least one note. Otherwise 301 opens the file straight away.
                    if (fileModel_NetworkDisk.getNoteCount() > 0) {//有笔记，下载笔记记录
                        downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 301;
                        message.obj = result.getPath();
                        handlerFragmentChild.sendMessage(message);
                    }

                }
            }
        });
    }


    //单级路径名判定
    private static boolean isPlainPathName(String name) {
        // Accepts only a single, non-empty path component: rejects ".", "..", either slash style,
        // the platform separator and NUL. For example "plan.dwg" passes, while "../plan.dwg" and
        // "a/b" fail, so the joined path cannot leave its fileId folder.
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0 && name.indexOf('\0') < 0;
    }

    //大图上传check
    private void getDrawingUploadCheck(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, String strFilePath, boolean boolSyncNoteInfo) {
        showDataLoadingProgress();
        NewBaseAPI.uploadFileCheck(strFilePath, fileModel_NetworkDisk.getFileId(), "0", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                // When loading was cancelled, the response is ignored apart from hiding both
                // progress views.
                if (!boolCancelLoading) {
                    if (result.isSuccess()) {
                        // A successful check clears the freeze banner.
                        setFreezeBannerView(false);
                        if (boolSyncNoteInfo) {
                            syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
                            // Success paths return without hiding progress, leaving it to the next
                            // step to manage.
                            return;
                        } else {
                            AppOSSConfig appOSSConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                            showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
                            // When isUploadFile is set, the file goes to the returned upload URL.
                            // Otherwise only the submit step runs with the serial id.
                            if (appOSSConfig.isUploadFile()) {//上传文件到OSS服务器
                                uploadFileTo_OSS_Server(boolOnItemClick, fileModel_NetworkDisk, strFilePath, appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId());
                            } else {//提交OSS上传
                                uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, strFilePath, false, appOSSConfig.getFileUploadSerialId());
                            }
                            return;
                        }
                    } else {
                        if (result.isReLogin()) {
                            boolSyncTaskCancel = false;
                            boolSyncTaskRunning = true;
                            getHoldingActivity().clearLoginInfo();
                        } else if (result.isCode_0202001()) {//超过文件上传大小上限
                            getHoldingActivity().showFileSizeOverLimitMessage(mContext, result.getMsg());
                        } else {
                            AppException.handleAccountException(mContext, result);
                        }
                    }
                }
                hideDataLoadingProgress();
                hideProgressTask();
            }
        });
    }

    private void getDrawingUploadCheckFreeze() {
        // Empty path and id: this call only probes for the freeze code. Errors are ignored, and
        // success never clears the banner.
        NewBaseAPI.uploadFileCheck("", "", "0", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (!result.isSuccess()) {
                    if (result.isCode_0202011()) {//冻结
                        setFreezeBannerView(true);
                    }
                }
            }
        });
    }

    private int mCurrentPageNo;

    //获取云文件夹工程图列表
    private void getFolderDrawingList(String menuId, boolean boolShowLoading) {
        // When offline, no request is made; loading is hidden and load-more is marked failed.
        if (!getHoldingActivity().checkNetworkAvailable(true)) {
            hideDataLoadingProgress();
            loadMoreError();
            return;
        }
        // The page number is never below 1, so 0 or negative values request page 1. Each page asks
        // for 80 entries.
        mCurrentPageNo = Math.max(mCurrentPageNo, 1);

        if (boolShowLoading) {
            showDataLoadingProgress();
        }
        NewBaseAPI.getFolderDrawingListNew(mContext, menuId, "0", 0, strSelectFilter, strSelectSort, boolSortAsc, mCurrentPageNo, 80, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                swipeRefreshLayout.setRefreshing(false);
                loadMoreError();
                GCLogUtils.e("getFolderDrawingListNew", ex.getMessage());
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideDataLoadingProgress();
                swipeRefreshLayout.setRefreshing(false);

                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON != null) {
                    if (publicResponseJSON.isSuccess()) {
                        // bizData is passed through getResponseDataForAES before being parsed as
                        // MyCloudFileRS.
                        MyCloudFileRS numberRS = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), MyCloudFileRS.class);
                        if (numberRS != null && numberRS.getCloudDwgList() != null) {
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 200;
                            message.obj = numberRS.getCloudDwgList();
                            handlerFragmentChild.sendMessage(message);
                            // Only a non-null list returns early with message 200. Every other
                            // outcome, including a relogin, ends in loadMoreError.
                            return;
                        }
                    } else {
                        if (publicResponseJSON.isReLogin()) {
                            getHoldingActivity().clearLoginInfo();
                        } else {
                            AppException.handleAccountException(mContext, publicResponseJSON);
                        }
                    }
                }

                loadMoreError();
            }
        });
    }

}
