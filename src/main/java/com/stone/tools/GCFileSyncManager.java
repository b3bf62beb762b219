/*
 * Drives cloud drawing sync for one screen: downloading a drawing, uploading it (in place or as a
 * renamed copy), and syncing its note data with the server, with note media files pushed to OSS
 * before notes are posted. Each flow is a chain of async request callbacks: a download or upload
 * success may call syncNoteInfoCheck, which either runs an upload check first or goes to
 * syncNoteInfoStart; that fetches OSS config when there is media to push, downloads server notes,
 * and then uploadNoteInfo uploads unkeyed media one by one before posting modified notes. Outcomes
 * reach the SyncListener given at construction as a code in the one shared syncResult, with "0" on
 * success. Request handles are added to cancelableList so the dialogs' cancel buttons can cancel
 * them together. The media walk keeps its place between callbacks in two instance fields,
 * m_CADNoteInfoChildFileList and m_UploadNoteIndex.
 */
package com.stone.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.R;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab2_0;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class GCFileSyncManager {

    private static final String TAG = "GCFileSyncManager";
    /**
     * Used to build dialogs and read string resources. The download, upload and check paths also
     * cast it to BaseActivity, for thumbnail clearing and re-login, so it must be one for those
     * paths to work.
     */
    private Context context;
    /**
     * Spinner for the upload check, built on first show with an empty title and reused afterwards.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Spinner for note sync. Its title is set only when it is first built, so later calls with
     * another message still show the first one.
     */
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    /**
     * Byte-progress dialog shared by download and upload, built lazily by showProgressTask.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private SyncListener mSyncListener;
    /**
     * One result object reused for every report, so each report overwrites the last code. This
     * class only ever sets errorCode and leaves data unset.
     */
    private SyncResult<PublicResponse> syncResult = new SyncResult<>();
    private Callback.Cancelable mHttpCancelable;
    /**
     * Media files of the drawing whose notes are syncing, loaded by syncNoteInfoStart.
     * uploadFileToOSS fills in each entry's file key, and the list is written back to local
     * storage only when the walk reaches its end.
     */
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    /**
     * Cursor into the media list for the OSS walk. It starts at -1 and is set to 0 when a note
     * sync begins or the walk restarts. Any value at or past the list size means the walk is done.
     */
    private int m_UploadNoteIndex = -1;
    /**
     * Request handles collected from the flows so that a cancel button can stop them all at once.
     * Nothing here removes entries, so the list keeps growing and a cancel also walks requests
     * that have already finished.
     */
    private List<Callback.Cancelable> cancelableList = new ArrayList<>();

    /**
     * Only stores the two references; dialogs and requests are created when a flow starts.
     */
    public GCFileSyncManager(Context context, SyncListener syncListener) {
        this.context = context;
        this.mSyncListener = syncListener;
    }

    /**
     * Callback for the end of a flow. It is called from inside a request callback and receives the
     * shared result, which holds only an error code.
     */
    public interface SyncListener {
        void onSyncResult(SyncResult syncResult);
    }

    /**
     * Carrier for a string code and an optional payload, handed to SyncListener.
     */
    public static class SyncResult<T> {
        private String errorCode;
        private T data;

        public T getData() {
            return data;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }

    private void showDataLoadingProgress() {
        // Any exception from building or showing the dialog is printed and swallowed, so the flow
        // goes on without the spinner.
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(context)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // This cancel button hides both this spinner and the progress task dialog. It does
                // not cancel requests or tell the listener.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoteInfoLoadingProgress(String msg) {
        try {
            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(context)
                        .setTitle(msg)
                        .setCancelable(false)
                        .create();
                // Cancelling here stops every request in cancelableList and then hides the
                // spinner. No code is sent to the listener.
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelableList.size() > 0) {
                            for (Callback.Cancelable cancelable : cancelableList) {
                                cancelable.cancel();
                            }
                        }
                        hideNoteInfoLoadingProgress();
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                mCustomDialogLoadingNoteInfo.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度
     */
    private void showProgressTask(String title, String message, String fileIcon) {
        try {
            if (mCustomDialogProgressTask == null) {
                // Built once and reused by download and upload. Its cancel button hides both
                // dialogs and cancels every request in cancelableList, without reporting anything
                // to the listener.
                mCustomDialogProgressTask = new CustomDialogProgressTask(context);
                mCustomDialogProgressTask.setProgressStyle(1);
                // 点击取消按钮
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String editText) {
                        // 隐藏进度dialog
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (cancelableList.size() > 0) {
                            for (Callback.Cancelable cancelable : cancelableList) {
                                cancelable.cancel();
                            }
                        }
                    }
                });
            }
            // Text and icon are reset on each call and progress is set to 0 of 0, so a reused
            // dialog doesn't keep the previous transfer's numbers.
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            mCustomDialogProgressTask.setFileIcon(fileIcon);
            mCustomDialogProgressTask.setProgress(0, 0);
            // Shown only if not already visible, so a step that chains into another transfer
            // reuses the open dialog.
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度
     */
    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    private void showProgressTaskValue(long total, long current) {
        // Does nothing until showProgressTask has built the dialog.
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, current);
        }
    }

    /**
     * 获取文件
     *
     * @param networkModel
     */
    public void getDrawingDownload(FileModel_NetworkDisk networkModel) {
        // refid
        final String refid = networkModel.getRefid();
        // The save path nests the file under a folder named by its file id. For example, id 123
        // and name a.dwg give FOLDERDOWNLOAD_PATH/123/a.dwg, so files with the same name but
        // different ids do not collide.
        final String fileId = networkModel.getFileId();
        final String fileName = networkModel.getFileName();
        String savePath = FragmentTab2_0.FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
        // 删除之前下载 的文件
        if (GCFileUtils.isFileExist(savePath)) {
            GCFileUtils.deleteFile(savePath);
            ((BaseActivity) context).clearThumbnailPic(savePath);
        }

        //显示下载进度 Dialog
        showProgressTask(context.getResources().getString(R.string.download), networkModel.getFileName(), LTManager.getInstance().getFileIcon(networkModel));

        // The callback writes the new path and MD5 onto this same object, so the caller's model
        // sees them.
        final FileModel_NetworkDisk finalNetworkModel = networkModel;

        // The handle is kept so that a cancel button can stop the download.
        cancelableList.add(MyCloudFileManager.getInstance().getDrawingDownloadNew(refid, "", 0, savePath, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 隐藏进度dialog
                hideProgressTask();
                // 加载图纸失败
                syncResult.setErrorCode("310");
                // A transport error reports "310" after closing the dialog.
                mSyncListener.onSyncResult(syncResult);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);
                // 更新下载进度
                showProgressTaskValue(total, current);
            }

            @Override
            public void onSuccess(File file) {
                // 获取文件
                if (file != null && file.exists()) {
                    // Only a file that exists on disk counts. The model takes its path and MD5,
                    // the one-item cache entry is rewritten from the model's toString, and the
                    // file is added to the download backup.
                    finalNetworkModel.setFilePath(file.getPath());
                    finalNetworkModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));
                    // 更新 内存缓存文件列表 单条数据
                    setCacheMyCloudNetworkModelOne(finalNetworkModel.getFileId(), finalNetworkModel.toString());
                    // 通过MD5 添加到 下载文件列表
                    GCFileUtils.backupDownloadFiles(file.getPath());
                    // File states 0, 31 and 41 go on to note sync with the dialog still open, and
                    // that step sends the final code. State 0 makes syncNoteInfoCheck sync notes
                    // download-only; 31 and 41 are above 0, so it first runs the upload check. Any
                    // other state ends here with "300".
                    if (finalNetworkModel.getFileState() == 0
                            || finalNetworkModel.getFileState() == 31
                            || finalNetworkModel.getFileState() == 41) {
                        // 判断 是否有批注信息,下载批注信息
                        syncNoteInfoCheck(finalNetworkModel);
                    } else {
                        // 隐藏进度dialog
                        hideProgressTask();
                        syncResult.setErrorCode("300");
                        mSyncListener.onSyncResult(syncResult);
                    }
                } else {
                    // 隐藏进度dialog
                    hideProgressTask();
                    // 加载图纸失败
                    syncResult.setErrorCode("310");
                    mSyncListener.onSyncResult(syncResult);
                }
            }
        }));
    }

    public void getDrawingEdit(FileModel_NetworkDisk networkModel, String copyDir) {
    }

    private void getDrawingEdit2(FileModel_NetworkDisk networkModel, String sharePath) {
    }

    private void getDrawingUpload2(FileModel_NetworkDisk networkModel) {
    }

    public void getDrawingUpload1(FileModel_NetworkDisk disk, String filePath) {
        // The task dialog is opened here, so onLoading below can use it directly.
        showProgressTask(context.getResources().getString(R.string.upload), disk.getFileName(), LTManager.getInstance().getFileIcon(disk));
        String refid = disk.getRefid();
        // 样本图纸
        boolean isSampleDrawing = (disk.getDrawType() == 0 ? true : false);

        final FileModel_NetworkDisk finalNetworkModel = disk;
        final String finalSavePath = filePath;
        // 添加是否需要单独上传
        final boolean NewInstanceState = true;
        // 样本图纸默认保存到我的图纸refid传空
        final String ref = isSampleDrawing ? "" : refid;
        // For a sample drawing (draw type 0) the ref is empty; otherwise the model's refid is
        // sent. The file id is passed in two argument positions.
        cancelableList.add(NewBaseAPI.uploadFileStart(disk.getParentId(), filePath, disk.getFileId(), ref, disk.getFileId(), 0, NewInstanceState, new xUtilsCallBackProgress<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error reports "410".
                GCLogUtils.e("getDrawingUpload1", ex.getMessage());
                // 隐藏进度dialog
                hideProgressTask();
                // 上传图纸失败
                syncResult.setErrorCode("410");
                mSyncListener.onSyncResult(syncResult);
            }

            @Override
            public void onSuccess(PublicResponseJSON jsonObject) {
                // Set only when the server succeeds and returns a file with a non-empty mcounter.
                // The code after the try chooses the next step from it.
                boolean uploadSuccess = false;
                try {
                    if (jsonObject != null && jsonObject.isSuccess()) {
                        // 成功
                        MyCloudFile resultData = JSON.parseObject(jsonObject.getBizData(), MyCloudFile.class);
                        // A non-empty mcounter is what this code takes as proof of upload. The
                        // response's refid replaces the model's before either branch below runs.
                        if (resultData != null && !TextUtils.isEmpty(resultData.getMcounter())) {
                            uploadSuccess = true;
                            // 更改为当前上传成功的文件的refid
                            finalNetworkModel.setRefid(resultData.getRefid());
                            // A file id of "0", as uploadDraw sets for a renamed copy, or a sample
                            // drawing goes through handleDrawingConflict. That method moves the
                            // path, cache and notes over to the server's new id. Any other upload
                            // updates the same file in place with its path, MD5 and the new
                            // mcounter.
                            if ("0".equalsIgnoreCase(finalNetworkModel.getFileId())) {
                                // 第二次上传（保存到别的文件夹）
                                handleDrawingConflict(resultData, disk, finalNetworkModel);
                            } else if (isSampleDrawing) {
                                // 样本图纸  “另存为”
                                handleDrawingConflict(resultData, disk, finalNetworkModel);
                            } else {
                                // 时时操作
                                finalNetworkModel.setFilePath(finalSavePath);
                                // 上传成功时才保存
                                finalNetworkModel.setFileMD5_Old(GCFileUtils.getFileMD5(finalSavePath));
                                finalNetworkModel.setMcounter(resultData.getMcounter());
                                // 更新 内存缓存文件列表 单条数据
                                setCacheMyCloudNetworkModelOne(finalNetworkModel.getFileId(), finalNetworkModel.toString());
                            }
                        }
                    } else if (jsonObject != null && jsonObject.isReLogin()) {
                        // 隐藏进度dialog
                        hideProgressTask();
                        // 清空用户信息
                        ((BaseActivity) context).clearLoginInfo();
                    } else if (jsonObject != null && jsonObject.isCode_0202004()) {
                        // 容量限制 0202004
                        // 隐藏进度dialog
                        hideProgressTask();
                        // 容量限制
                        syncResult.setErrorCode("0202004");
                        // Quota and service codes are reported to the listener as the server's own
                        // code strings.
                        mSyncListener.onSyncResult(syncResult);
                    } else if (jsonObject != null && jsonObject.isCode_0202011()) {
                        // 没有开通附加服务
                        // 隐藏进度dialog
                        hideProgressTask();
                        syncResult.setErrorCode("0202011");
                        mSyncListener.onSyncResult(syncResult);
                    } else {
                        // 隐藏进度dialog
                        hideProgressTask();
                        // 上传图纸失败
                        syncResult.setErrorCode("-1");
                        mSyncListener.onSyncResult(syncResult);
                    }
                } catch (Exception e) {
                    // An exception leaves uploadSuccess as it was. If it had already turned true,
                    // the flow still continues below.
                    e.printStackTrace();
                }
                // A parse exception, a success response with an empty mcounter, or a re-login also
                // ends here with 410; each other failure code was reported above.
                if (uploadSuccess) {
                    // disk and finalNetworkModel are one object, so if handleDrawingConflict ran,
                    // this test reads the server's new id rather than "0".
                    if ("0".equalsIgnoreCase(finalNetworkModel.getFileId())) {
                        // 第二次上传（保存到别的文件夹）
                        syncNoteInfoCheck(disk);
                    } else if (isSampleDrawing && NewInstanceState) {
                        // 样本图纸  “另存为”
                        syncNoteInfoCheck(disk);
                    } else {
                        // In-place uploads go on to note sync only for file state 21. Because 21
                        // is above 0, syncNoteInfoCheck runs the upload check before syncing
                        // notes. Any other state closes both dialogs and reports "0".
                        if (finalNetworkModel.getFileState() == 21) {
                            syncNoteInfoCheck(finalNetworkModel);
                        } else {
                            // 隐藏进度dialog
                            hideDataLoadingProgress();
                            hideProgressTask();
                            // 上传图纸成功
                            syncResult.setErrorCode("0");
                            mSyncListener.onSyncResult(syncResult);
                        }
                    }
                } else if (jsonObject != null && (jsonObject.isSuccess() || jsonObject.isReLogin())) {
                    // 隐藏进度dialog
                    hideProgressTask();
                    // 上传图纸失败
                    syncResult.setErrorCode("410");
                    mSyncListener.onSyncResult(syncResult);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("getDrawingUpload1......", "=============" + current + "/" + total);
                // 更新上传进度
                mCustomDialogProgressTask.setProgress(total, current);
            }
        }));
    }

    /**
     * 为避免样本图纸编辑时，A的图纸保存到B的图纸去。。。
     *
     * @param data
     * @param networkModel
     * @param networkModel_new
     */
    private void handleDrawingConflict(MyCloudFile data, FileModel_NetworkDisk networkModel, FileModel_NetworkDisk networkModel_new) {
        // 是否改名保存  保存到其他文件夹, FileId 不同,刷新另存为,刷新文件列表保存到另一个文件夹
        if (!data.getId().equalsIgnoreCase(networkModel.getFileId()) || TextUtils.isEmpty(networkModel.getFileId())) {
            // Runs when the server's id differs from the model's file id, or when that id is
            // empty. A copy sent with id "0" gets a real id back, so its local file is moved under
            // that id.
            String fileId = data.getId();
            String refid = data.getRefid();
            String mcounter = data.getMcounter();
            String fileName = data.getFileName();
            // 修复保存路径 目录修改
            String FileDir = GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(networkModel.getFilePath(), fileName));
            String filePathChange = GCFileUtils.renameFile(FileDir, fileId);
            String savePath = filePathChange + File.separator + fileName;

            // The view tag moves from the old path before the model's path is overwritten below.
            // In the calls made here, both model arguments are the same object, so afterwards
            // getFilePath would already return savePath.
            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(networkModel.getFilePath(), savePath);

            networkModel_new.setMcounter(mcounter);
            networkModel_new.setRefid(refid);
            networkModel_new.setFileId(fileId);
            networkModel_new.setFileName(fileName);
            networkModel_new.setFilePath(savePath);
            // 上传成功时才保存
            networkModel_new.setFileMD5_Old(GCFileUtils.getFileMD5(savePath));
            // 更新 内存缓存文件列表 单条数据
            setCacheMyCloudNetworkModelOne(networkModel_new.getFileId(), networkModel_new.toString());
            // 批注处理
            // 获取所有批注信息
            List<CADNoteInfo> listCADNoteInfo = CADNoteInfoUtils.getCADNoteInfoListAll(savePath);
            // 修改所有批注信息的，fileId
            for (CADNoteInfo cadNoteInfo : listCADNoteInfo) {
                // 删除状态(3)的批注不修改，其余标记为状态1
                if (cadNoteInfo.getState() != 3) {
                    // Notes in state 3 keep their state and old id; all others are set to state 1
                    // and point at the new id. Long.parseLong needs the server id to be numeric.
                    cadNoteInfo.setState(1);
                    cadNoteInfo.setFileId(Long.parseLong(fileId));
                }
            }
            // 修改批注信息的，fileId
            CADNoteInfoUtils.setCADNoteInfoList(savePath, listCADNoteInfo);
        }
    }

    /**
     * 上传前检查
     *
     * @param networkModel
     */
    public void getDrawingUploadCheck(FileModel_NetworkDisk networkModel, String filePath, final boolean isSyncNoteInfo) {
        // 隐藏进度dialog
        hideProgressTask();
        // The task dialog is closed and the spinner is shown while the check runs. A following
        // upload reopens the task dialog.
        showDataLoadingProgress();
        final FileModel_NetworkDisk finalNetworkModel = networkModel;
        final String finalFilePath = filePath;
        // On success the check leads to one of two steps. When isSyncNoteInfo is true, as when
        // called from syncNoteInfoCheck, it goes to note sync; otherwise it goes to the drawing
        // upload.
        cancelableList.add(NewBaseAPI.uploadFileCheck(filePath, networkModel.getFileId(), "", 0, 0, new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 隐藏进度dialog
                hideDataLoadingProgress();

                // A transport error reports "-1" after hiding the spinner.
                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                syncResult.setErrorCode("-1");
                mSyncListener.onSyncResult(syncResult);
            }

            @Override
            public void onSuccess(PublicResponseJSON jsonObject) {
                boolean isCheckSuccess = false;
                try {
                    if (jsonObject != null) {
                        if (jsonObject.isSuccess()) {
                            // 验证成功：0:检查正常
                            isCheckSuccess = true;
                            if (isSyncNoteInfo) {
                                // false selects a full sync: server notes are downloaded and then
                                // local changes are uploaded.
                                syncNoteInfoStart(finalNetworkModel, false);
                            } else {
                                getDrawingUpload1(finalNetworkModel, finalFilePath);
                            }
                        } else if (jsonObject.isReLogin()) {
                            // 清空用户信息
                            ((BaseActivity) context).clearLoginInfo();
                            // 重新登录
                            syncResult.setErrorCode("1");
                            mSyncListener.onSyncResult(syncResult);
                        } else if (jsonObject.isCode_0202004()) {
                            // 容量限制
                            syncResult.setErrorCode("0202004");
                            mSyncListener.onSyncResult(syncResult);
                        } else if (jsonObject.isCode_0202011()) {
                            // 没有开通附加服务，返回注册  0202011
                            syncResult.setErrorCode("0202011");
                            mSyncListener.onSyncResult(syncResult);
                        } else if (jsonObject.isCode_0202001()) {
                            // 上传校验码为空
                            syncResult.setErrorCode("0202001");
                            mSyncListener.onSyncResult(syncResult);
                        } else {
                            syncResult.setErrorCode("-1");
                            mSyncListener.onSyncResult(syncResult);
                        }
                    }
                } catch (Exception e) {
                    // If an exception is thrown before isCheckSuccess turns true, the spinner is
                    // still hidden below. No code is reported for it unless the response was null.
                    e.printStackTrace();
                }
                // A null response is reported only here; each failure code was reported above.
                if (!isCheckSuccess) {
                    // 隐藏进度dialog
                    hideDataLoadingProgress();
                    if (jsonObject == null) {
                        syncResult.setErrorCode("-1");
                        mSyncListener.onSyncResult(syncResult);
                    }
                }
            }

        }));

    }

    /**
     * 上传(另存/编辑)
     * 设置编辑状态下上传到其他的图纸文件夹时,FileModel_NetworkDisk.getFileId=0
     *
     * @param networkModel
     * @param filePath     当前上传路径
     */
    public void uploadDraw(FileModel_NetworkDisk networkModel, String filePath) {
        // 原始文件名称
        String endString = GCFileUtils.getFileExtensionPoint(filePath);
        // Name and extension come from the given path. The new name is checked for uniqueness
        // against the cached listing of the target folder.
        String keyString = GCFileUtils.getFileNameNoExtension(filePath);
        List<MyCloudFile> listFile = getCacheMyCloudDataToLocal(networkModel.getParentId());
        // 在云端列表中不重复的文件名
        final String chooseName = GCFileUtils.chooseUniqueFilenameCloud(listFile, keyString, endString);
        // 改名后文件路径
        String fileSaveSample = GCFileUtils.renameFile(filePath, chooseName);

        // 先修改 CADViewTag 的名字
        AppSharedPreferences.getInstance().moveAndRenameCADViewTag(filePath, fileSaveSample);

        // A new model describes the copy. File id "0" and an empty refid mark it as new, which
        // sends getDrawingUpload1 down the handleDrawingConflict path once the server replies.
        FileModel_NetworkDisk network_disk = new FileModel_NetworkDisk();
        network_disk.setNetdiskType(context.getString(R.string.menu_bottom_cloud));
        network_disk.setParentId(networkModel.getParentId());
        network_disk.setRefid("");
        network_disk.setFileId("0");
        network_disk.setFileName(chooseName);
        network_disk.setFileIcon("");// 动态
        network_disk.setFilePath(fileSaveSample);

        network_disk.setFilePath_network("");// "文件系统" 存储路径
        network_disk.setFileDate(networkModel.getFileDate());
        network_disk.setFileDateShow(networkModel.getFileDateShow());
        network_disk.setFileSize(networkModel.getFileSize());
        network_disk.setFileSizeShow(networkModel.getFileSizeShow());
        network_disk.setFileType(networkModel.getFileType());
        // File state and note counters are copied from the source. syncNoteInfoStart later reads
        // the note change count, and getDrawingUpload1 may branch on the state.
        network_disk.setFileState(networkModel.getFileState());
        network_disk.setDir(networkModel.isDir());
        network_disk.setDownload(networkModel.isDownload());
        network_disk.setFileMD5_Old(GCFileUtils.getFileMD5(fileSaveSample));
        network_disk.setMcounter("0");
        // 冻结 0 未冻结
        network_disk.setFileFreeze(0);
        network_disk.setNoteSize(networkModel.getNoteSize());
        network_disk.setNoteCount(networkModel.getNoteCount());
        network_disk.setNoteChangeCount(networkModel.getNoteChangeCount());

        // The copy is uploaded directly, without running getDrawingUploadCheck first.
        getDrawingUpload1(network_disk, fileSaveSample);
    }

    /**
     * 同步批注信息和检查是否有更新
     *
     * @param networkModel
     */
    public void syncNoteInfoCheck(FileModel_NetworkDisk networkModel) {

        // 判断前面有没有上传
        if (networkModel.getFileState() > 0) {
            // 先上传检查权限
            getDrawingUploadCheck(networkModel, networkModel.getFilePath(), true);
        } else {
            // 获取网络列表后 没下载的情况下,先同步下服务器批注
            syncNoteInfoStart(networkModel, true);
        }

    }

    /**
     * 同步批注信息
     *
     * @param networkModel
     */
    private void syncNoteInfoStart(FileModel_NetworkDisk networkModel, boolean isDownloadOnly) {

        // 隐藏进度dialog
        hideDataLoadingProgress();

        String strFilePathDwg = networkModel.getFilePath();

        // The stored change count gets one extra when local note info exists, so a sync runs if
        // either is present. When the file type has no note support, or the count stays 0, nothing
        // runs and the listener gets "0".
        int localNoteChangeCount = networkModel.getNoteChangeCount();
        boolean isFileExists = CADNoteInfoUtils.checkCADNoteInfoExists(strFilePathDwg);
        if (isFileExists) {
            localNoteChangeCount++;
        }

        // 是否支持服务器批注 FileType
        boolean isSupport = CADNoteInfoUtils.isSupportFileType_NoteInfo(strFilePathDwg);
        if (isSupport && localNoteChangeCount > 0) {
            // 有客户端信息变更记录
            // 转菊花等待
            showNoteInfoLoadingProgress(context.getString(R.string.cad_cmd_note_sync_loading));
            // 初始化索引
            m_UploadNoteIndex = 0;
            // 获取 netURLPath 是原始Json路径
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(strFilePathDwg);
            // Media files are pushed only on a full sync; for a download-only sync the list is
            // loaded but nothing goes up. The index was reset to 0 just above, so the media walk
            // starts at the first entry.
            if (m_CADNoteInfoChildFileList.size() > 0 && !isDownloadOnly) {
                // 有语音批注,根据原始Json文件路径,获取OSS地址
                getOSSConfigUpload(networkModel);
            } else {
                // 没有语音批注,从OSS上下载同步; 不是只下载时,下载完以后再上传
                downloadNoteInfo(networkModel, isDownloadOnly);
            }
        } else {
            // 隐藏进度dialog
            hideProgressTask();
            // With nothing to sync, the task dialog is closed and "0" is reported.
            syncResult.setErrorCode("0");
            mSyncListener.onSyncResult(syncResult);
        }

    }

    /**
     * 获取配置信息 OSS
     *
     * @param networkModel
     */
    private void getOSSConfigUpload(final FileModel_NetworkDisk networkModel) {

        // Its onSuccess moves on to downloadNoteInfo with upload, whether or not the response
        // succeeded. On failure the previously stored config is left unchanged.
        cancelableList.add(BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("getOSSConfigUpload error=" + ex.getMessage());

                // A transport error reports "-1" and ends the sync.
                syncResult.setErrorCode("-1");
                mSyncListener.onSyncResult(syncResult);

            }

            @Override
            public void onSuccess(String result) {
                PublicResponseJSON jsonObject = JSON.parseObject(result, PublicResponseJSON.class);
                if (jsonObject != null && jsonObject.isSuccess()) {
                    // 成功
                    GCLogUtils.d("getOSSConfigUpload success=" + jsonObject.getBizData());
                    // 解析json
                    AppOSSConfig appOSSConfig = JSON.parseObject(jsonObject.getBizData(), AppOSSConfig.class);
                    // Stored through a static setter on AppOSSConfig rather than on this instance.
                    AppOSSConfig.setAppOSSConfig(appOSSConfig);
                } else {
                    // 失败
                    GCLogUtils.d("getOSSConfigUpload error=" + result);
                }

                // 获取OSS地址成功后,下载服务器的批注信息,并设置到本地,同步完以后再上传
                downloadNoteInfo(networkModel, false);
            }

        }));
    }

    /**
     * 上传语音文件
     *
     * @param networkModel
     */
    private void uploadFileToOSSTask(FileModel_NetworkDisk networkModel) {
        String strFilePathDwg = networkModel.getFilePath();
        // The walk is recursive, and an index in [0, size) selects an entry. An entry that has a
        // key is skipped by advancing and recursing. One without a key is uploaded, and
        // uploadFileToOSS's success advances and recurses. For example, with keys [set, empty,
        // set], 0 is skipped, 1 is uploaded and 2 is skipped. Index 3 then ends the walk and
        // writes the list back before notes are posted.
        if (m_CADNoteInfoChildFileList.size() > 0 && m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
            // 原始文件路径
            String filePathOld = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
            // 全路径
            String localFilePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(strFilePathDwg) + filePathOld;
            if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                // 没有上传成功
                // 上传配置路径
                String cloudBucket = CADNoteInfoUtils.getCADNoteInfoUploadFileKey(filePathOld);
                // 执行上传
                uploadFileToOSS(networkModel, localFilePath, cloudBucket);

            } else {
                m_UploadNoteIndex++;
                uploadFileToOSSTask(networkModel);
            }

        } else {
            // 所有文件都更新一遍
            // 更新源文件列表，路径列表，路径列表
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePathDwg, m_CADNoteInfoChildFileList);
            // 所有语音都更新完毕
            uploadNoteInfo(networkModel);
        }
    }


    /**
     * OSS更新文件 成功回调 更新数据库路径
     *
     * @param networkModel
     * @param serverUrlPath
     */
    private void uploadFileToOSS(final FileModel_NetworkDisk networkModel, String serverUrlPath, final String cloudBucket) {

        // The serverUrlPath argument carries the local file path built by uploadFileToOSSTask, and
        // cloudBucket carries the object key.
        cancelableList.add(BaseAPI.uploadFileByOSS(serverUrlPath, cloudBucket, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the key is recorded on the current entry before the index moves on.
                // uploadNoteInfo later checks these keys.
                GCLogUtils.d("uploadFileByOSS success=" + result);

                // 记录该文件的ObjectKey
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(cloudBucket);

                // 上传下一个文件
                m_UploadNoteIndex++;
                uploadFileToOSSTask(networkModel);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());

                // A failed upload reports "1101" and stops the walk. Keys set so far stay only in
                // memory, since the list is written back only when the walk finishes.
                syncResult.setErrorCode("1101");
                mSyncListener.onSyncResult(syncResult);
            }
        }));
    }

    /**
     * 检查上传文件
     *
     * @param cadNoteInfoChildFileList
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> cadNoteInfoChildFileList) {

        // Returns true for a null or empty list, and false as soon as any entry lacks a key.
        boolean isFinish = true;
        if (cadNoteInfoChildFileList != null && cadNoteInfoChildFileList.size() > 0) {
            for (CADNoteInfoChildFile cadNoteInfoChildFile : cadNoteInfoChildFileList) {
                if (TextUtils.isEmpty(cadNoteInfoChildFile.getFileKey())) {
                    isFinish = false;
                    break;
                }
            }
        }

        return isFinish;
    }

    /**
     * 上传批注信息解析
     *
     * @param networkModel
     */
    private void uploadNoteInfo(final FileModel_NetworkDisk networkModel) {

        String strFileId = networkModel.getFileId();
        String strFilePathDwg = networkModel.getFilePath();

        // If any media file still lacks a key, the walk restarts at index 0. uploadFileToOSSTask
        // skips keyed entries and calls back here at the end, so this repeats until all entries
        // are keyed or an upload fails.
        boolean isUploadFileFinish = checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList);
        if (!isUploadFileFinish) {
            // 语音文件未全部上传，从头重新上传
            m_UploadNoteIndex = 0;
            uploadFileToOSSTask(networkModel);
        } else {
            // 获取修改过的批注
            List<CADNoteInfo> cadNoteInfoList = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
            // Modified notes are stamped with the file id before sending; Long.parseLong needs a
            // numeric id.
            for (CADNoteInfo cadNoteInfo : cadNoteInfoList) {
                cadNoteInfo.setFileId(Long.parseLong(strFileId));
            }

            cancelableList.add(BaseAPI.uploadNoteInfo(strFileId, cadNoteInfoList, new xUtilsCallBackCommon<String>() {

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
                    // 隐藏进度dialog
                    hideNoteInfoLoadingProgress();
                    // A transport error hides the spinner and reports "1101".
                    syncResult.setErrorCode("1101");
                    mSyncListener.onSyncResult(syncResult);
                }

                @Override
                public void onSuccess(String result) {
                    // 隐藏进度dialog
                    hideNoteInfoLoadingProgress();
                    boolean isUploadSuccess = false;
                    PublicResponseJSON jsonObject = JSON.parseObject(result, PublicResponseJSON.class);
                    if (jsonObject != null && jsonObject.isSuccess()) {
                        // 获取返回值
                        JSONObject jsonObjectData = JSON.parseObject(jsonObject.getBizData());
                        // 保存更新的批注信息
                        if (jsonObjectData != null && jsonObjectData.containsKey("noteList")) {
                            // A noteList that parses to null becomes an empty list, so
                            // syncCADNoteInfoByUpload still runs with the server's answer.
                            String noteList = jsonObjectData.getString("noteList");
                            // 解析
                            List<CADNoteInfo> innerCADNoteInfo = JSON.parseArray(noteList, CADNoteInfo.class);
                            if (innerCADNoteInfo != null) {
                                for (CADNoteInfo cadNoteInfo : innerCADNoteInfo) {
                                    cadNoteInfo.setFileId(Long.parseLong(strFileId));
                                }
                            } else {
                                innerCADNoteInfo = new ArrayList<>();
                            }
                            // 保存批注信息
                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, innerCADNoteInfo);
                        }

                        if (jsonObjectData != null && jsonObjectData.containsKey("fileInfo")) {
                            // 文件信息
                            String fileInfo = jsonObjectData.getString("fileInfo");
                            // 解析json
                            FileModel_NetworkDisk networkModelNew = JSON.parseObject(fileInfo, FileModel_NetworkDisk.class);
                            // Only the note counters and size are copied from the server. The
                            // local file path and MD5 stay unchanged. The listener gets "0" only
                            // when fileInfo parses, else "1101".
                            if (networkModelNew != null) {
                                // 更改本地的批注总数 等信息,不更改本地文件
                                networkModel.setNoteChangeCount(networkModelNew.getNoteChangeCount());
                                networkModel.setNoteCount(networkModelNew.getNoteCount());
                                networkModel.setNoteSize(networkModelNew.getNoteSize());
                                // 更新 内存缓存文件列表 单条数据
                                setCacheMyCloudNetworkModelOne(networkModel.getFileId(), networkModel.toString());
                                // 上传成功
                                networkModel.setFileState(1);
                                // The file state was set to 1 only after the cache entry was
                                // written, so the cached string keeps the earlier state.
                                isUploadSuccess = true;
                                syncResult.setErrorCode("0");
                                mSyncListener.onSyncResult(syncResult);
                            }
                        }

                    }
                    if (!isUploadSuccess) {
                        syncResult.setErrorCode("1101");
                        mSyncListener.onSyncResult(syncResult);
                    }
                }

            }));
        }

    }

    /**
     * 获取批注信息解析
     *
     * @param networkModel
     */
    private void downloadNoteInfo(final FileModel_NetworkDisk networkModel, final boolean isDownloadOnly) {
        // 根据 FileId 下载批注信息
        String strFileId = networkModel.getFileId();
        // The local drawing path is sent with the request alongside the file id.
        final String strFilePathDwg = networkModel.getFilePath();
        cancelableList.add(BaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error=" + ex.getMessage());
                // 隐藏进度dialog
                hideNoteInfoLoadingProgress();
                // A transport error hides the spinner and reports "1101".
                syncResult.setErrorCode("1101");
                mSyncListener.onSyncResult(syncResult);
            }

            @Override
            public void onSuccess(String result) {
                // 隐藏进度dialog
                hideNoteInfoLoadingProgress();
                PublicResponseJSON jsonObject = JSON.parseObject(result, PublicResponseJSON.class);
                if (jsonObject != null && jsonObject.isSuccess()) {
                    // 成功
                    GCLogUtils.d("downloadNoteInfo success=" + jsonObject.getBizData());
                    // 解析json
                    List<CADNoteInfo> innerCADNoteInfo = JSON.parseArray(jsonObject.getBizData(), CADNoteInfo.class);

                    // 保存批注信息
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, innerCADNoteInfo);

                    // 更新状态值
                    BaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                    });

                    // The finish notice goes out with an empty callback and is not awaited. On a
                    // full sync the flow continues to uploadNoteInfo, which sends the final code,
                    // so this callback returns without reporting.
                    if (!isDownloadOnly) {
                        // 同步完以后，在同步一次
                        uploadNoteInfo(networkModel);
                        return;
                    }
                    syncResult.setErrorCode("0");
                    mSyncListener.onSyncResult(syncResult);

                } else {
                    // 失败
                    GCLogUtils.d("downloadNoteInfo error=" + result);

                    // A response that is null or not a success reports "-1".
                    syncResult.setErrorCode("-1");
                    mSyncListener.onSyncResult(syncResult);
                }
            }
        }));
    }

    /**
     * 获取缓存的文件列表
     *
     * @param strParentId
     * @return
     */
    private List<MyCloudFile> getCacheMyCloudDataToLocal(String strParentId) {
        List<MyCloudFile> networkModelList = new ArrayList<>();

        // The key is the user id followed directly by the parent id, under a ListData_ prefix. For
        // example, user 5 and parent 12 read "ListData_512".
        String key = AppSharedPreferences.getInstance().getUserId() + strParentId;
        String strData = AppSharedPreferences.getInstance().getStringValue("ListData_" + key, "");
        if (!TextUtils.isEmpty(strData)) {
            // A value without braces counts as no data, and the empty list is returned.
            if (strData.contains("{") && strData.contains("}")) {
                networkModelList = JSON.parseObject(strData, new TypeReference<List<MyCloudFile>>() {
                });
            }
        }

        return networkModelList;
    }

    /**
     * 内存缓存数据更新单条数据
     */
    private boolean setCacheMyCloudNetworkModelOne(String strFileId, String strData) {
        // Writes under OneData_ plus the user id plus the file id, separate from the ListData_
        // folder lists. Empty data is not written and returns false. For example, user 5 and file
        // 77 write "OneData_577".
        boolean isSuccess = false;
        if (!TextUtils.isEmpty(strData)) {
            String key = AppSharedPreferences.getInstance().getUserId() + strFileId;
            isSuccess = AppSharedPreferences.getInstance().setStringValue("OneData_" + key, strData);
        }
        return isSuccess;
    }

}
