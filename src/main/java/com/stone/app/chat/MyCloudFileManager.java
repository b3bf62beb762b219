/*
 * Singleton that runs cloud-drive work on drawing files: upload (a check, an optional byte upload
 * to a returned URL, then a submit), download through a signed URL, rename, delete, zip tasks,
 * note sync and share links. Results arrive in xUtils callbacks and either go back to callers as
 * Handler message codes or continue straight into the next step. Uploads and downloads lead into
 * note sync: server notes are merged locally, media files are uploaded one at a time, note info is
 * posted, then the share-period dialog leads to createShare. Dialogs, request handles, the upload
 * cursor and the cancel flag live on the single instance, so overlapping flows share them.
 */
package com.stone.app.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.caltedex.android.R;
import com.stone.app.APIManager;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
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
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Desc: 我的云盘文件管理
 */
public class MyCloudFileManager {
    private static final String TAG = "MyCloudFileManager";

    /**
     * Text toasted by errorMessageShow. It is assigned only in getDrawingUploadCheck_Local, so an
     * error in any other flow shows whatever that method last set.
     */
    public String strErrorMsg = "";

    /**
     * Handle of the latest request in the main upload and share flow; many methods overwrite it.
     * The progress task's cancel button cancels it together with mDownloadFileCancelable.
     */
    private org.xutils.common.Callback.Cancelable mHttpCancelableAll;
    /**
     * Handle of the file transfer that getDrawingDownloadNew starts after the signed URL arrives.
     * The Cancelable that method returns covers only the URL request, so this field is what stops
     * the transfer itself.
     */
    private org.xutils.common.Callback.Cancelable mDownloadFileCancelable;

    /**
     * Horizontal progress dialog, rebuilt by every showProgressTask call;
     * hideProgressTask(Context) nulls it, while the no-argument hideProgressTask only dismisses
     * it.
     */
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Loading dialog for the upload check; the reference survives dismissal and is rebuilt only
     * when it is not showing.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;
    /**
     * Loading dialog shared by delete, rename, local note upload and note sync;
     * showLoadingProgress and showNoteInfoLoadingProgress both write it, and hideLoadingProgress
     * nulls it.
     */
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    /**
     * Passed to each new progress task; hideProgressTask(Context) sets it back to true.
     */
    private boolean mIsShowCancel = true;// 默认显示取消
    /**
     * Set by the progress task's cancel button and cleared by getDrawingUploadCheck_Local and
     * errorMessageShow. The local note-upload chain reads it between steps and turns a set flag
     * into the error path.
     */
    private boolean boolCancelLoadingShare = false;// 取消上传和分享

    // 上传或下载的文件
    private FileModel_NetworkDisk m_FileModel_networkDisk_Success;
    /**
     * Local file passed to getDrawingUploadCheck_Local; that method's callback reads it back
     * through MyCloudFileManager.this, so a second call replaces the file a pending callback sees.
     */
    private FileModel m_FileModel_local;
    // 保存当前上传的文件ID
    private String m_strCurrentDWG_FileId = "";
    /**
     * This path and m_strCurrentDWG_FileId are cleared at the start of both OSS steps and filled
     * by a successful submit. The local note upload reads them, not method arguments, and shares
     * m_FileModel_networkDisk_Success, which the submit also builds.
     */
    private String m_strCurrentDWG_Path = "";

    //标注列表
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    //上传标注序号
    private int m_UploadNoteIndex = -1;

    /**
     * Share period sent to createShare. shareFilesDialog sets it to "7" each time it builds the
     * period buttons, and the period radio group overwrites it on each change.
     */
    private String defaultValidityTime = "";

    /**
     * Note visibility sent with the share, 1 or 0 as chosen in the dialog. It is not reset between
     * dialogs, so the singleton carries the last choice into the next share.
     */
    private int defaultNoteIsVisibility = 1;

    /**
     * Switches the share flow: it drops the "-1" period, changes the dialog layout and which
     * button creates the share, picks the upload-success toast, and in createShare replaces the
     * system share sheet with extracting the part between the "&&" markers.
     */
    private boolean isShareWxMiniProgram = false;

    /**
     * Handles of download and note-sync requests. getDrawingDownload and getDrawingUploadCheck
     * clear it before adding; the note-sync dialog's cancel button cancels every entry. Finished
     * requests stay in the list until the next clear.
     */
    private List<org.xutils.common.Callback.Cancelable> cancelableList = new ArrayList<>();
    /* ------------------------------------------------------------------------------------------- */
    private static final MyCloudFileManager ourInstance = new MyCloudFileManager();

    /**
     * Returns the eagerly created instance, so every caller works on the same fields and dialogs.
     */
    public static MyCloudFileManager getInstance() {
        return ourInstance;
    }

    /**
     * Private, so getInstance is the way to reach the instance from outside.
     */
    private MyCloudFileManager() {
    }

    // 是否已全部上传了标注文件
    private boolean checkUploadNoteInfoFileFinish_Local(List<CADNoteInfoChildFile> list) {
        // True when every child file has a non-empty file key. A null or empty list also counts as
        // finished, so with no media files uploadNoteInfo_Local goes straight to posting the note
        // info.
        if ((list != null) && (list.size() > 0)) {
            for (CADNoteInfoChildFile childFile : list) {
                if (TextUtils.isEmpty(childFile.getFileKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    // 创建分享
    private void createShare(final Context context, final FileModel_NetworkDisk fileModel_networkDisk, String strValidityTime, int noteIsVisibility) {
        // 显示进度对话框
        ((BaseActivity) context).showProgressLoading_Public();

        // Asks the server to create a share for the file id with the chosen period and note
        // visibility; the handle is kept in mHttpCancelableAll. A network error closes the public
        // progress and toasts through errorMessageShow.
        mHttpCancelableAll = NewBaseAPI.createShare(fileModel_networkDisk.getFileId(), strValidityTime, noteIsVisibility, new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                errorMessageShow(context);
            }

            @Override
            public void onSuccess(PublicResponseJSON responseInfo) {
                // Any exception while reading the response, a null response included, ends in
                // errorMessageShow.
                try {
                    // 隐藏加载进度对话框
                    ((BaseActivity) context).hideProgressLoading_Public();
                    hideLoadingProgress(context);
                    if (responseInfo.isSuccess()) {
                        //分享链接
                        String shareInfo = JSON.parseObject(responseInfo.getData()).getString("content");
                        if (TextUtils.isEmpty(shareInfo)) {
                            shareInfo = "";
                        }
                        AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
                        if (isShareWxMiniProgram) {
                            // Only a value with exactly two "&&" markers is cut. Example:
                            // "a&&b&&c" gives indexOf 1, start 3 and lastIndexOf 4, so the
                            // substring is "b".
                            if (!TextUtils.isEmpty(shareInfo) && (GCStringUtils.getSubStringCount(shareInfo, "&&") == 2)) {
                                String fileUrl = shareInfo.substring(shareInfo.indexOf("&&") + 2, shareInfo.lastIndexOf("&&"));
                                TextUtils.isEmpty(fileUrl);
                            }
                        } else {
                            // Outside the mini-program mode the content goes to the system share
                            // sheet with the share_dwg title.
                            GCShareUtils gcShareUtils = new GCShareUtils(context);
                            gcShareUtils.shareToSystem((BaseActivity) context, shareInfo, context.getResources().getString(R.string.share_dwg));
                        }
                    } else {
                        // Non-success replies go to the shared account-error handler; both loading
                        // dialogs were already closed above.
                        AppException.handleAccountException(context, responseInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessageShow(context);
                }
            }
        });
    }

    // 下载标注信息
    private void downloadNoteInfo(final Context context, final FileModel_NetworkDisk fileModel_networkDisk, final boolean isSync) {
        // Notes are kept per local drawing path as well as per file id; both values are read once
        // so the callbacks use what was current at this call.
        final String strFileId = fileModel_networkDisk.getFileId();
        final String strFilePathDwg = fileModel_networkDisk.getFilePath();

        // The handle joins cancelableList so the note-sync dialog's cancel stops it. On a network
        // error the dialog closes and the chain ends here, with no share.
        cancelableList.add(NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwg, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e(TAG, "downloadNoteInfo onError: " + ex.getMessage());
                hideNoteInfoLoadingProgress();
            }

            @Override
            public void onSuccess(PublicResponseJSON responseInfo) {
                hideNoteInfoLoadingProgress();
                if ((responseInfo != null) && responseInfo.isSuccess()) {
                    GCLogUtils.d(TAG, "downloadNoteInfo onSuccess: " + responseInfo.getData());
                    // Order matters: server notes are merged into local storage first, the finish
                    // notice is sent without waiting for its reply, and only then does
                    // uploadNoteInfo send local changes and media.
                    List<CADNoteInfo> cadNoteInfoList_Download = JSON.parseArray(responseInfo.getData(), CADNoteInfo.class);

                    // 同步下载回来的标注
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwg, cadNoteInfoList_Download);

                    // 完成通知
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {
                    });

                    // 上传标注
                    uploadNoteInfo(context, fileModel_networkDisk);
                } else {
                    GCLogUtils.e(TAG, "downloadNoteInfo failed: " + responseInfo);
                    AppException.handleAccountException(context, responseInfo);
                }
            }
        }));
    }

    // 显示错误消息
    private void errorMessageShow(Context context) {
        // Common failure path. It clears the cancel flag, hides the public progress unless the
        // activity is finishing, closes the progress task and the note loading dialog, then toasts
        // strErrorMsg. Exceptions are swallowed so a closed activity does not crash it.
        try {
            boolCancelLoadingShare = false;
            // 隐藏加载进度对话框
            if (context instanceof BaseActivity) {
                if (!((BaseActivity) context).isFinishing()) {
                    ((BaseActivity) context).hideProgressLoading_Public();
                }
            }
            hideProgressTask(context);
            hideLoadingProgress(context);
            GCToastUtils.showToastPublic(strErrorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取服务器缓存的全部数据
    private List<MyCloudFile> getCacheMyCloudDataToLocal(String parentId) {
        // Reads the cached listing of a folder, stored under "ListData_" + user id + parent id.
        // Example: user id "u1" and parent "5" give the key "ListData_u15".
        List<MyCloudFile> list = new ArrayList<>();
        String strListData = AppSharedPreferences.getInstance().getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + parentId, "");
        // Only text containing braces is parsed; an absent value or one without braces returns the
        // empty list.
        if (!TextUtils.isEmpty(strListData) && strListData.contains("{") && strListData.contains("}")) {
            list = JSON.parseObject(strListData, new TypeReference<List<MyCloudFile>>() {
            });
        }
        return list;
    }

    // 获取上传到服务器的图纸文件
    private void getDrawingUploadFileTo_OSS_Server(final Context context, final FileModel_NetworkDisk fileModel_NetworkDisk, final String strFilePath,
                                                   final int uploadType, String strUploadUrl, String strFileUploadSerialId, final boolean isLocalUpload) {
        // 重置变量
        m_strCurrentDWG_FileId = "";
        // Both values are cleared first, so a failed upload leaves no id from an earlier upload
        // for the local note step.
        m_strCurrentDWG_Path = "";

        // Uploads the file bytes to the URL from the check reply; onLoading below drives the
        // progress task during the transfer.
        mHttpCancelableAll = APIManager.getInstance().uploadFileTo_OSS_Server(strUploadUrl, strFilePath, new APIManager.FileUploadCallBack<String>() {
            @Override
            public void onCall(String data, boolean isSuccess) {
                // Success continues to submit with isUploadFile true, which keeps the submit's
                // onLoading from touching the bar; failure goes to errorMessageShow.
                if (isSuccess) {
                    GCLogUtils.d(TAG, "getDrawingUploadFileTo_OSS_Server onSuccess: " + data);

                    // 再调用提交
                    getDrawingUploadFileTo_OSS_Submit(context, fileModel_NetworkDisk, strFilePath, uploadType, true, strFileUploadSerialId, isLocalUpload);
                } else {
                    GCLogUtils.e(TAG, "getDrawingUploadFileTo_OSS_Server onError: ");
                    errorMessageShow(context);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d(TAG, "getDrawingUploadFileTo_OSS_Server onLoading: " + current + "/" + total);
                // 更新进度条
                if (mCustomDialogProgressTask != null) {
                    mCustomDialogProgressTask.setProgress(total, current);
                }
            }
        });
    }

    // 获取上传到OSS服务器图纸的提交
    private void getDrawingUploadFileTo_OSS_Submit(final Context context, final FileModel_NetworkDisk fileModel_NetworkDisk, final String strFilePath, final int uploadType,
                                                   final boolean isUploadFile, final String strFileUploadSerialId, final boolean isLocalUpload) {
        // 重置变量
        m_strCurrentDWG_FileId = "";
        // Cleared again because submit is also reached straight from the check, without the byte
        // upload.
        m_strCurrentDWG_Path = "";

        // The reference id stays "0" for a local upload (null model) and for drawType 0; otherwise
        // the model's refid is sent.
        String strRefId = "0";
        if (fileModel_NetworkDisk != null) {
            strRefId = fileModel_NetworkDisk.getRefid();
            if (fileModel_NetworkDisk.getDrawType() == 0) {
                strRefId = "0";
            }
        }

        // A null model means a local upload, sent with parent "-1" and net-disk id "0". The
        // net-disk id is passed twice to the submit call.
        String strNetDiskId = "0";
        String strParentId = "-1";
        if (fileModel_NetworkDisk != null) {
            strParentId = fileModel_NetworkDisk.getParentId();
            strNetDiskId = fileModel_NetworkDisk.getFileId();
        }

        String strFileName = GCFileUtils.getFileName(strFilePath);

        // 云盘图纸上传
        mHttpCancelableAll = APIManager.getInstance().uploadFileStart_OSS_Submit13(strParentId, strFilePath, strFileName, strNetDiskId, strRefId, strNetDiskId, "0", 0, 0, false,
                uploadType, isUploadFile, strFileUploadSerialId, new APIManager.FileUploadCallBack<PublicResponseJSON>() {
                    @Override
                    public void onCall(PublicResponseJSON data, boolean isSuccess) {
                        // Every dialog this flow may have opened is closed before the result is
                        // read; later branches open their own as needed.
                        GCLogUtils.d("getDrawingUploadFileTo_OSS_Submit onSuccess: " + data);
                        ((BaseActivity) context).hideProgressLoading_Public();
                        hideDataLoadingProgress();
                        hideProgressTask(context);
                        hideLoadingProgress(context);

                        // 提交结果是否已成功处理
                        boolean boolSubmitSuccess = false;
                        // 是否已开始同步标注
                        boolean boolNoteSyncStarted = false;
                        try {
                            if (data.isSuccess()) {
                                // The bizData is parsed as the stored file record. A null record
                                // leaves boolSubmitSuccess false, so the flow ends in
                                // errorMessageShow.
                                MyCloudFile myCloudFile = JSON.parseObject(data.getBizData(), MyCloudFile.class);
                                // 获取刚刚上传的文件ID
                                if (myCloudFile != null) {
                                    // Id and path are recorded for both upload kinds; the local
                                    // note upload reads them later.
                                    m_strCurrentDWG_FileId = myCloudFile.getFileId();

                                    m_strCurrentDWG_Path = strFilePath;

                                    //本地分享的网盘文件也要复制到App的网盘目录管理
                                    if (isLocalUpload) {
                                        // Local uploads build m_FileModel_networkDisk_Success from
                                        // the server record, replacing null strings with "" so
                                        // these model fields are never null.
                                        String strFileParentId = myCloudFile.getParentId();
                                        String strFileId = "";
                                        if (myCloudFile.getFileId() != null) {
                                            strFileId = myCloudFile.getFileId();
                                        }
                                        String strFileName = "";
                                        if (myCloudFile.getName() != null) {
                                            strFileName = myCloudFile.getName();
                                        }
                                        String strFileRefid = "";
                                        if (myCloudFile.getRefid() != null) {
                                            strFileRefid = myCloudFile.getRefid();
                                        }

                                        int freeze = myCloudFile.getFreeze();

                                        long fileDate = myCloudFile.getModifyTimestamp();
                                        String strFileDateShow = GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(new Date(fileDate));

                                        // Size prefers getFileSize and falls back to getSize.
                                        // Example: fileSize 0 and size 2048 give 2048 bytes, shown
                                        // through formatFileSize.
                                        long nk_fileSize = 0;
                                        if (myCloudFile.getFileSize() > 0) {
                                            nk_fileSize = myCloudFile.getFileSize();
                                        } else {
                                            nk_fileSize = myCloudFile.getSize();
                                        }
                                        String strFileSizeShow = GCFileUtils.formatFileSize(nk_fileSize);
                                        String strFileType = "";
                                        if (!TextUtils.isEmpty(myCloudFile.getFileType())) {
                                            strFileType = myCloudFile.getFileType();
                                        }

                                        // 文件状态，-1,是文件夹
                                        int fileState = 0;
                                        // Folders get state -1 besides the dir flag.
                                        boolean flag = myCloudFile.isDir();
                                        if (flag) {
                                            fileState = -1;
                                        }

                                        // Set again from the null-safe strFileId, so a null server
                                        // id becomes "" here.
                                        m_strCurrentDWG_FileId = strFileId;
                                        m_strCurrentDWG_Path = strFilePath;

                                        // 构造一下新的网盘类
                                        m_FileModel_networkDisk_Success = new FileModel_NetworkDisk();

                                        //以下是填写网盘信息
                                        m_FileModel_networkDisk_Success.setNetdiskType(context.getString(R.string.menu_bottom_cloud));//固定字符
                                        m_FileModel_networkDisk_Success.setParentId(strFileParentId);
                                        m_FileModel_networkDisk_Success.setFileId(strFileId);
                                        m_FileModel_networkDisk_Success.setRefid(strFileRefid);
                                        m_FileModel_networkDisk_Success.setFileName(strFileName);
                                        m_FileModel_networkDisk_Success.setFileIcon("");
                                        m_FileModel_networkDisk_Success.setFilePath(strFilePath);
                                        m_FileModel_networkDisk_Success.setFilePath_network("");
                                        m_FileModel_networkDisk_Success.setFileDate(fileDate);
                                        m_FileModel_networkDisk_Success.setFileDateShow(strFileDateShow);
                                        m_FileModel_networkDisk_Success.setFileSize(nk_fileSize);
                                        m_FileModel_networkDisk_Success.setFileSizeShow(strFileSizeShow);
                                        m_FileModel_networkDisk_Success.setFileType(strFileType);
                                        m_FileModel_networkDisk_Success.setFileState(fileState);
                                        m_FileModel_networkDisk_Success.setDir(flag);
                                        m_FileModel_networkDisk_Success.setDownload(false);
                                        m_FileModel_networkDisk_Success.setFileFreeze(freeze);

                                        // 把strFilePath_New保存成启动默认CAD
                                        GCFileUtils.backupDownloadFiles(strFilePath);
                                    } else {
                                        // Cloud uploads change the model only when the server
                                        // returns a non-empty mcounter; without one the submit
                                        // still counts as a success.
                                        if (fileModel_NetworkDisk != null) {
                                            if (!TextUtils.isEmpty(myCloudFile.getMcounter())) {
                                                // 更新新的引用ID
                                                fileModel_NetworkDisk.setRefid(myCloudFile.getRefid());

                                                // 新上传到云盘:可能存在同名文件与其他设备上传的冲突
                                                if ("0".equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                                                    // 文件是否有冲突：有，就把本地文件改名
                                                    handleDrawingConflict(myCloudFile, fileModel_NetworkDisk);
                                                } else {
                                                    // Existing file with drawType 0: conflict handling
                                                    // may move the local file, then note sync starts
                                                    // here and boolNoteSyncStarted prevents a second
                                                    // start below.
                                                    if (fileModel_NetworkDisk.getDrawType() == 0) {
                                                        // 文件是否有冲突：有，就把本地文件改名
                                                        handleDrawingConflict(myCloudFile, fileModel_NetworkDisk);

                                                        // 同步标注
                                                        syncNoteInfoCheck(context, fileModel_NetworkDisk);
                                                        boolNoteSyncStarted = true;
                                                    } else {
                                                        // 已经有了文件名文件，更新了这个文件
                                                        fileModel_NetworkDisk.setFilePath(strFilePath);
                                                        // Other existing files keep their id; the new path,
                                                        // the MD5 of the uploaded content as the old MD5,
                                                        // and the new mcounter are written to the cache.
                                                        fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePath));
                                                        fileModel_NetworkDisk.setMcounter(myCloudFile.getMcounter());
                                                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached whenever the server record parsed; the refid and
                                    // conflict updates above are optional.
                                    boolSubmitSuccess = true;
                                }
                            } else if (data.isReLogin()) {
                                ((BaseActivity) context).gotoLoginPage();
                            } else {
                                AppException.handleAccountException(context, data);
                            }
                        } catch (Exception e) {
                            GCLogUtils.e(TAG, "getDrawingUploadFileTo_OSS_Submit exception: " + e.getMessage());
                        }

                        // Parse failures, null records, thrown exceptions and server errors all
                        // end here, which also clears the cancel flag.
                        if (!boolSubmitSuccess) {
                            errorMessageShow(context);
                            return;
                        }

                        // Local uploads show a toast chosen by isShareWxMiniProgram, then sync
                        // notes for m_strCurrentDWG_Path.
                        if (isLocalUpload) {
                            if (isShareWxMiniProgram) {
                                GCToastUtils.showToastPublic(context.getResources().getString(R.string.toast_uploadsuccess));
                            } else {
                                GCToastUtils.showToastPublic(context.getResources().getString(R.string.file_share_upload_success));
                            }
                            // 同步标注
                            syncNoteInfo_Local(context);
                        } else {
                            // Cloud uploads choose between note sync and direct sharing.
                            // handleDrawingConflict may already have replaced the file id, so the
                            // "0" test reads the updated value.
                            if ((fileModel_NetworkDisk != null) && !boolNoteSyncStarted) {
                                if ("0".equalsIgnoreCase(fileModel_NetworkDisk.getFileId())) {
                                    // 同步标注
                                    syncNoteInfoCheck(context, fileModel_NetworkDisk);
                                } else {
                                    if (fileModel_NetworkDisk.getDrawType() == 0) {
                                        // 同步标注
                                        syncNoteInfoCheck(context, fileModel_NetworkDisk);
                                    } else {
                                        // State 21 also gets note sync; any other state closes the
                                        // progress and opens the share dialog.
                                        if (fileModel_NetworkDisk.getFileState() == 21) {
                                            // 同步标注
                                            syncNoteInfoCheck(context, fileModel_NetworkDisk);
                                        } else {
                                            // 隐藏加载进度条
                                            hideProgressTask();

                                            // 分享文件
                                            shareFiles(context, fileModel_NetworkDisk);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        GCLogUtils.d("getDrawingUploadFileTo_OSS_Submit onLoading: " + current + "/" + total);
                        // When the check said no byte upload was needed, progress is set to the
                        // file size over itself. Example: a 4096-byte file gives setProgress(4096,
                        // 4096), a full bar.
                        if (!isUploadFile) {
                            // 更新进度条
                            if (mCustomDialogProgressTask != null) {
                                long currentFileSize = GCFileUtils.getFileSize(strFilePath, false);
                                mCustomDialogProgressTask.setProgress(currentFileSize, currentFileSize);
                            }
                        }
                    }
                });
    }

    /**
     * Downloads a cloud file into the per-user download folder under its file id, then continues
     * into note sync or sharing depending on the file state.
     */
    public void getDrawingDownload(Context context, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // 选择默认保存路径下载
        String strRefid = fileModel_NetworkDisk.getRefid();
        String strFileId = fileModel_NetworkDisk.getFileId();
        String strFileName = fileModel_NetworkDisk.getFileName();
        // The path is download root, then file id, then file name. Example: id "88" and name
        // "a.dwg" give root/88/a.dwg.
        String strSaveNetDiskPath = ApplicationStone.getInstance().getAppMyCloudPathDownload(AppSharedPreferences.getInstance().getUserId()) + File.separator + strFileId + File.separator + strFileName;

        // An old copy and its thumbnail are removed first, so the download writes a fresh file and
        // no stale preview is left.
        if (GCFileUtils.isFileExist(strSaveNetDiskPath)) {
            GCFileUtils.deleteFile(strSaveNetDiskPath);
            ((BaseActivity) context).clearThumbnailPic(strSaveNetDiskPath);
        }

        // An empty mcounter is sent with the download request.
        String strMCounter = "";
        //show progress task
        showProgressTask(context, context.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
        // Drop handles kept from earlier flows so their callbacks are not held.
        cancelableList.clear();
        // Clearing drops handles of earlier flows; the added handle covers only the signed-URL
        // request, not the transfer.
        cancelableList.add(getInstance().getDrawingDownloadNew(strRefid, strMCounter, 0, strSaveNetDiskPath, new xUtilsCallBackProgress<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("getDrawingDownload......", "=============" + current + "/" + total);
                showProgressTaskValue(total, current);
            }

            @Override
            public void onSuccess(File result) {
                // A null or absent result toasts an error; a present file updates the model's path
                // and MD5 and the cached entry before the chain goes on.
                if ((result != null) && result.exists()) {
                    // 更新网盘本地路径
                    fileModel_NetworkDisk.setFilePath(result.getPath());
                    fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(result));
                    // 更新本地网盘列表
                    setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());

                    // 把strFilePath_New保存成启动默认CAD
                    GCFileUtils.backupDownloadFiles(result.getPath());

                    // States 0, 31 and 41 go through syncNoteInfoCheck; any other state closes the
                    // progress and opens the share dialog.
                    if ((fileModel_NetworkDisk.getFileState() == 0) || (fileModel_NetworkDisk.getFileState() == 31) ||
                            (fileModel_NetworkDisk.getFileState() == 41)) {
                        // 同步标注
                        syncNoteInfoCheck(context, fileModel_NetworkDisk);
                    } else {
                        // 隐藏加载进度条
                        hideProgressTask();

                        // 分享文件
                        shareFiles(context, fileModel_NetworkDisk);
                    }
                } else {
                    // The error toast here and in onError replaces any note or share step.
                    hideProgressTask();

                    GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressTask();

                GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
            }
        }));
    }

    /**
     * Deletes a cloud file and reports through the handler: 900 on success, 902 after a specific
     * toast, 901 otherwise. A re-login reply clears login data and sends no message.
     */
    public void deleteCloudFile(final Context context, String cloud_fileId, String cloud_refId, int cloud_fileState, int cloudJobOption, final Handler handler) {
        if (!((BaseActivity) context).checkNetworkAvailable(true)) {
            return;
        }

        // 显示加载进度
        showLoadingProgress(context);

        // No network check result reaches the handler: when offline the method returns before any
        // dialog or request.
        NewBaseAPI.getDrawingDeleteNew(cloud_fileId, cloud_refId, cloud_fileState, cloudJobOption, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                // 隐藏加载进度
                hideLoadingProgress(context);

                GCLogUtils.d("deleteCloudFile onSuccess = " + result);

                boolean flag1 = false;
                boolean flag2 = false;

                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    // A null parse result matches no branch and ends as 901.
                    if (publicResponseJSON == null) {
                    } else if (publicResponseJSON.isSuccess()) {
                        // When the file has a reference id other than "0", an event with code 546
                        // is posted before success is reported.
                        if (!TextUtils.isEmpty(cloud_refId) && !"0".equalsIgnoreCase(cloud_refId)) {
                            //发送消息给桌面刷新图标
                            GCEventBusUtils.sendEvent(new EventBusData<Boolean>(546, true));
                        }
                        flag1 = true;
                    } else if (publicResponseJSON.isReLogin()) {
                        // flag2 marks replies already handled, so the generic 901 below is skipped
                        // for them.
                        flag2 = true;
                        ((BaseActivity) context).clearLoginInfo();
                    } else if (publicResponseJSON.isCode_0210001()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.pdf_show_to_dwg_tips4));
                        handler.sendEmptyMessage(902);
                    } else if (publicResponseJSON.isCode_0212001()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.task_show_unzip_tips6));
                        handler.sendEmptyMessage(902);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A parse exception leaves both flags false and sends 901; unmatched error codes
                // do the same without a toast.
                if (flag1) {
                    handler.sendEmptyMessage(900);
                } else if (!flag2) {
                    handler.sendEmptyMessage(901);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("deleteCloudFolder onError = " + ex.getMessage());
                // 隐藏加载进度
                hideLoadingProgress(context);
                handler.sendEmptyMessage(901);
            }
        });
    }

    /**
     * Deletes a cloud folder with the same 900, 901 and 902 reporting as deleteCloudFile, but with
     * folder-specific error codes and toasts and no event.
     */
    public void deleteCloudFolder(final Context context, String cloud_parentId, String cloud_fileId, int fileType, int cloudJobOption, final Handler handler) {
        if (!((BaseActivity) context).checkNetworkAvailable(true)) {
            return;
        }

        // 显示加载进度
        showLoadingProgress(context);

        NewBaseAPI.getFolderDeleteNew(cloud_parentId, cloud_fileId, fileType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("deleteCloudFolder onError = " + ex.getMessage());
                // 隐藏加载进度
                hideLoadingProgress(context);
                handler.sendEmptyMessage(901);
            }

            @Override
            public void onSuccess(String result) {
                // 隐藏加载进度
                hideLoadingProgress(context);

                GCLogUtils.d("deleteCloudFolder onSuccess = " + result);

                boolean flag1 = false;
                boolean flag2 = false;

                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (publicResponseJSON == null) {
                    } else if (publicResponseJSON.isSuccess()) {
                        flag1 = true;
                    } else if (publicResponseJSON.isReLogin()) {
                        flag2 = true;
                        ((BaseActivity) context).clearLoginInfo();
                    } else if (publicResponseJSON.isCode_0210003()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.pdf_show_to_dwg_tips6));
                        handler.sendEmptyMessage(902);
                    } else if (publicResponseJSON.isCode_0212003()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.task_show_unzip_tips8));
                        handler.sendEmptyMessage(902);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same outcome rules as deleteCloudFile: success 900, handled replies nothing
                // more, anything else 901.
                if (flag1) {
                    handler.sendEmptyMessage(900);
                } else if (!flag2) {
                    handler.sendEmptyMessage(901);
                }
            }
        });
    }

    /**
     * Downloads a cloud file to the given path and reports 1388 with the absolute path in obj and
     * arg1 1 for a chat file (0 otherwise), or 1344 on any failure.
     */
    public void downloadCloudFile_To_Local(final Context context, String strRefId, final String filePath, final boolean isChatFile, String strMCounter, int type, final Handler handler) {
        if (!((BaseActivity) context).checkNetworkAvailable(true)) {
            return;
        }

        //show progress task
        showProgressTask(context, context.getResources().getString(R.string.download), GCFileUtils.getFileName(filePath), filePath);
        // The handle in mHttpCancelableAll lets the progress-task cancel stop the URL request; the
        // transfer itself is stopped through mDownloadFileCancelable.
        mHttpCancelableAll = getDrawingDownloadNew(strRefId, strMCounter, type, filePath, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // ex is null when getDrawingDownloadNew could not get a signed URL, hence the null
                // check.
                GCLogUtils.e("downloadCloudFile_To_Local onError = " + (ex != null ? ex.getMessage() : null));
                hideProgressTask(context);
                handler.sendEmptyMessage(1344);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("downloadCloudFile_To_Local onLoading=============" + current + "/" + total);
                // Progress is applied only while the dialog is shown, so updates arriving after a
                // cancel are dropped.
                if ((mCustomDialogProgressTask != null) && mCustomDialogProgressTask.isShowing()) {
                    mCustomDialogProgressTask.setProgress(total, current);
                }
            }

            @Override
            public void onSuccess(File result) {
                GCLogUtils.d("downloadCloudFile_To_Local onSuccess=" + result);
                // 隐藏加载进度对话框
                hideProgressTask(context);
                if ((result != null) && result.exists()) {
                    // A missing file after a reported success is also treated as a failure (1344).
                    Message message = handler.obtainMessage();
                    message.what = 1388;
                    message.obj = result.getAbsolutePath();
                    message.arg1 = isChatFile ? 1 : 0;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(1344);
                }
            }
        });
    }

    // 单纯获取下载图纸，非0直接替换原本（最新版本替换），最最新版本另存为
    public org.xutils.common.Callback.Cancelable getDrawingDownloadNew(final String strRefId, final String strMCounter, int fileType, final String strSilentSaveLocalPath, int isSave,
                                                  final int downForUs, final xUtilsCallBackProgress<File> xUtilsCallBackProgress) {
        // Two steps: this request returns the signed URL inside bizData, decoded through
        // getResponseDataForAES; the file is then fetched from that URL to strSilentSaveLocalPath.
        // The returned Cancelable belongs to the first step only.
        return NewBaseAPI.getDrawingDownloadNew(strRefId, strMCounter, fileType, isSave, downForUs, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (xUtilsCallBackProgress != null) {
                    xUtilsCallBackProgress.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Each failure after the first request succeeds ends as onError(null, false), so
                // callbacks must accept a null Throwable.
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if ((publicResponseJSON != null) && publicResponseJSON.isSuccess()) {
                    String strBizData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());

                    GCLogUtils.d("getDrawingDownload", "strBizData = " + strBizData);

                    if (!TextUtils.isEmpty(strBizData)) {
                        JSONObject jsonObjectDownLoad = JSONObject.parseObject(strBizData);
                        // "signedUrl" is the only value read from the decoded data.
                        String strDownLoadUrl = jsonObjectDownLoad.getString("signedUrl");

                        GCLogUtils.d("getDrawingDownloadsignedUrl", "signedUrl = " + strDownLoadUrl);

                        if (!TextUtils.isEmpty(strDownLoadUrl)) {
                            // From here the progress and result callbacks come from the transfer,
                            // not from this request.
                            mDownloadFileCancelable = NewBaseAPI.downloadFile(strDownLoadUrl, strSilentSaveLocalPath, xUtilsCallBackProgress);
                        } else {
                            if (xUtilsCallBackProgress != null) {
                                xUtilsCallBackProgress.onError(null, false);
                            }
                        }
                    } else {
                        if (xUtilsCallBackProgress != null) {
                            xUtilsCallBackProgress.onError(null, false);
                        }
                    }
                } else {
                    if (xUtilsCallBackProgress != null) {
                        xUtilsCallBackProgress.onError(null, false);
                    }
                }
            }
        });
    }

    // 单纯获取下载图纸，非0直接替换原本（最新版本替换）
    public org.xutils.common.Callback.Cancelable getDrawingDownloadNew(String strRefId, String strMCounter, int fileType, String strSaveLocalPath, xUtilsCallBackProgress<File> xUtilsCallBackProgress) {
        // Overload that fixes isSave to 1 and downForUs to 0.
        final int isSave = 1;
        return getDrawingDownloadNew(strRefId, strMCounter, fileType, strSaveLocalPath, isSave, 0, xUtilsCallBackProgress);
    }

    /* ------------------------------------------------------------------------------------------- */

    /**
     * 获取文件图标.
     *
     * @param fileModel_networkDisk mCloudFileModel
     * @return iconUrl
     */
    public String getFileIcon(final FileModel_NetworkDisk fileModel_networkDisk) {
        // Picks the icon source: the local path when that file exists, else the stored icon when
        // set and not a supported file type, else the file name. A null model gives "".
        String strIcon = "";
        if (fileModel_networkDisk != null) {
            if (!TextUtils.isEmpty(fileModel_networkDisk.getFilePath()) && GCFileUtils.isFileExist(fileModel_networkDisk.getFilePath())) {
                strIcon = fileModel_networkDisk.getFilePath();
            } else {
                if (!TextUtils.isEmpty(fileModel_networkDisk.getFileIcon()) && !ApplicationStone.getInstance().isSupportFileType_All(fileModel_networkDisk.getFileIcon()))
                    strIcon = fileModel_networkDisk.getFileIcon();
                else
                    strIcon = fileModel_networkDisk.getFileName();
            }
        }
        return strIcon;
    }

    /**
     * Runs the upload check for a cloud file. With boolSyncNoteInfo the check only gates note
     * sync; otherwise the returned OSS config decides between uploading bytes then submitting, or
     * submitting straight away.
     */
    public void getDrawingUploadCheck(final Context context, final FileModel_NetworkDisk fileModel_NetworkDisk, final String strFilePath, final boolean boolSyncNoteInfo) {
        // 隐藏进度条
        hideProgressTask();

        // 显示加载进度对话框
        showDataLoadingProgress(context);

        // Drop handles kept from earlier flows so their callbacks are not held.
        cancelableList.clear();
        // Clearing drops handles of earlier flows; the check handle is added so the note-sync
        // cancel can stop it.
        cancelableList.add(APIManager.getInstance().uploadFileCheck5(strFilePath, fileModel_NetworkDisk.getFileId(), "0", 0, 0, new APIManager.DataCallBack<PublicResponseJSON>() {
            @Override
            public void onCall(PublicResponseJSON data) {
                if (data.isSuccess()) {
                    if (boolSyncNoteInfo) {
                        // 同步标注
                        syncNoteInfoStart(context, fileModel_NetworkDisk, false);
                    } else {
                        // Upload type 0 and isLocalUpload false mark a cloud upload that carries
                        // the model through.
                        AppOSSConfig appOSSConfig = JSONObject.parseObject(data.getData(), AppOSSConfig.class);
                        // 显示进度条
                        showProgressTask(context, context.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
                        if (appOSSConfig.isUploadFile()) {
                            getInstance().getDrawingUploadFileTo_OSS_Server(context, fileModel_NetworkDisk, strFilePath, 0, appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId(), false);
                        } else {
                            getInstance().getDrawingUploadFileTo_OSS_Submit(context, fileModel_NetworkDisk, strFilePath, 0, false, appOSSConfig.getFileUploadSerialId(), false);
                        }
                    }
                } else {
                    // On failure the data-loading dialog is closed here; on success
                    // syncNoteInfoStart or the submit callback closes it.
                    AppException.handleAccountException(context, data);

                    // 隐藏加载进度
                    hideDataLoadingProgress();
                }
            }
        }));
    }

    /**
     * 上传图纸.
     *
     * @param m_FileModel_local 本地文件
     */
    public void getDrawingUploadCheck_Local(final Context context, FileModel m_FileModel_local, final int uploadType, final Handler handler) {
        //上传(分享)失败或者取消
        strErrorMsg = context.getResources().getString(R.string.file_share_upload_error);

        // Kept in a field because the callback reads it back.
        this.m_FileModel_local = m_FileModel_local;

        // Cleared so a cancel from an earlier flow does not stop this one.
        boolCancelLoadingShare = false;

        // 显示进度对话框
        ((BaseActivity) context).showProgressLoading_Public();

        mHttpCancelableAll = APIManager.getInstance().uploadFileCheck2(this.m_FileModel_local.getFilePath(), uploadType, new APIManager.DataCallBack<PublicResponseJSON>() {
            @Override
            public void onCall(PublicResponseJSON data) {
                // 隐藏进度对话框
                ((BaseActivity) context).hideProgressLoading_Public();

                // Both branches pass a null model and isLocalUpload true, so submit sends parent
                // "-1" and id "0" and builds m_FileModel_networkDisk_Success.
                if (data.isSuccess()) {
                    AppOSSConfig appOSSConfig = JSONObject.parseObject(data.getData(), AppOSSConfig.class);
                    // 显示进度条
                    showProgressTask(context, context.getResources().getString(R.string.upload), MyCloudFileManager.this.m_FileModel_local.getFileName(), MyCloudFileManager.this.m_FileModel_local.getFilePath());
                    if (appOSSConfig.isUploadFile()) {
                        getInstance().getDrawingUploadFileTo_OSS_Server(context, null, MyCloudFileManager.this.m_FileModel_local.getFilePath(), uploadType,
                                appOSSConfig.getUploadUrl(), appOSSConfig.getFileUploadSerialId(), true);
                    } else {
                        getInstance().getDrawingUploadFileTo_OSS_Submit(context, null, MyCloudFileManager.this.m_FileModel_local.getFilePath(), uploadType,
                                false, appOSSConfig.getFileUploadSerialId(), true);
                    }
                } else {
                    // Failures are handled here: re-login clears login data, code 0202001 shows
                    // the size-limit message with the server text, others go to the account
                    // handler.
                    if (data.isReLogin()) {
                        ((BaseActivity) context).clearLoginInfo();
                    } else if (data.isCode_0202001()) {
                        ((BaseActivity) context).showFileSizeOverLimitMessage(context, data.getMsg());
                    } else {
                        AppException.handleAccountException(context, data);
                    }
                }
            }
        });
    }

    /**
     * Asks for download config for the given note paths; sends 81200 with the parsed
     * CADNoteInfoChildFile list, or 81404 on error or a failed reply.
     */
    public void getOSSConfigDownload_New(List<String> list, final Handler handler) {
        NewBaseAPI.getOSSConfigDownload_New(list, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getOSSConfigDownload_Note onError=" + ex.getMessage());
                handler.sendEmptyMessage(81404);

            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("getOSSConfigDownload_Note onSuccess=" + result.getData());
                    List<CADNoteInfoChildFile> cadNoteInfoChildFileList = JSON.parseArray(result.getData(), CADNoteInfoChildFile.class);

                    Message message = handler.obtainMessage();
                    message.what = 81200;
                    message.obj = cadNoteInfoChildFileList;
                    handler.sendMessage(message);
                } else {
                    GCLogUtils.e("getOSSConfigDownload_Note failed=" + result);
                    handler.sendEmptyMessage(81404);
                }
            }
        });
    }

    /**
     * Asks for upload config for the given paths; sends 80200 with the AppOSSConfig, or 80404 on
     * error or a failed reply.
     */
    public void getOSSConfigUpload_New(List<String> list, final Handler handler) {
        NewBaseAPI.getOSSConfigUpload_New(list, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getOSSConfigUpload_Note onError=" + ex.getMessage());
                handler.sendEmptyMessage(80404);

            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("getOSSConfigUpload_Note onSuccess=" + result.getData());
                    // 缓存OSSKey
                    AppOSSConfig appOSSConfig = JSONObject.parseObject(result.getData(), AppOSSConfig.class);
                    // Stored through AppOSSConfig.setAppOSSConfig before the message goes out, so
                    // code reading that store sees the new config.
                    AppOSSConfig.setAppOSSConfig(appOSSConfig);

                    Message message = handler.obtainMessage();
                    message.what = 80200;
                    message.obj = appOSSConfig;
                    handler.sendMessage(message);
                } else {
                    GCLogUtils.e("getOSSConfigUpload_Note failed=" + result);
                    handler.sendEmptyMessage(80404);
                }
            }
        });
    }

    // 获取分享的有效时间列表
    public void getShareValidityTimeList(final Context context, final FileModel_NetworkDisk fileModel_networkDisk) {
        // 显示进度对话框
        ((BaseActivity) context).showProgressLoading_Public();

        // Fetches the allowed share periods, then opens the share dialog; a network error ends in
        // errorMessageShow.
        mHttpCancelableAll = NewBaseAPI.getPeriods(new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                errorMessageShow(context);
            }

            @Override
            public void onSuccess(PublicResponseJSON responseInfo) {
                try {
                    // 隐藏加载进度对话框
                    ((BaseActivity) context).hideProgressLoading_Public();

                    if (responseInfo.isSuccess()) {
                        // A null list becomes empty, and the dialog then shows no period buttons.
                        List<String> listShareTimeSetting = JSONObject.parseArray(responseInfo.getData(), String.class);
                        if (listShareTimeSetting == null) {
                            listShareTimeSetting = new ArrayList<>();
                        }

                        // In mini-program mode the "-1" entry, which the dialog labels as forever,
                        // is removed.
                        if (isShareWxMiniProgram) {
                            if (!listShareTimeSetting.isEmpty() && listShareTimeSetting.contains("-1")) {
                                listShareTimeSetting.remove("-1");
                            }
                        }

                        // 显示分享的有效时间对话框
                        shareFilesDialog(context, fileModel_networkDisk, listShareTimeSetting);
                    } else {
                        AppException.handleAccountException(context, responseInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessageShow(context);
                }
            }
        });
    }

    // 图纸刚上传产生冲突
    public void handleDrawingConflict(MyCloudFile myCloudFile, FileModel_NetworkDisk fileModel_NetworkDisk_Local) {
        // 新的文件ID和本地文件ID不一样，因此产生了冲突
        if (!myCloudFile.getId().equalsIgnoreCase(fileModel_NetworkDisk_Local.getFileId()) || TextUtils.isEmpty(fileModel_NetworkDisk_Local.getFileId())) {
            // 更新为服务器最新的fileId
            String strFileId = myCloudFile.getId();
            // Runs only when the server id differs, ignoring case, from the local id or the local
            // id is empty. The local file takes the server name, its folder takes the server id,
            // and the model, cache and notes follow the new path.
            String strRefId = myCloudFile.getRefid();
            String strMcounter = myCloudFile.getMcounter();
            String strFileName = myCloudFile.getFileName();

            // 把原本还在临时目录下载缓存的图纸重命名一下
            String strOldLocalParentPath_Old = GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(fileModel_NetworkDisk_Local.getFilePath(), strFileName));
            // Example: local root/0/a.dwg, server id "123" and name "a(1).dwg": the file becomes
            // root/0/a(1).dwg, its folder becomes root/123, and the new path is root/123/a(1).dwg.
            String strOldLocalParentPath_New = GCFileUtils.renameFile(strOldLocalParentPath_Old, strFileId);
            String strSaveNetDiskPath_New = strOldLocalParentPath_New + File.separator + strFileName;

            // 储存到本地最终路径
            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel_NetworkDisk_Local.getFilePath(), strSaveNetDiskPath_New);

            // 更新下新的数据
            fileModel_NetworkDisk_Local.setMcounter(strMcounter);
            fileModel_NetworkDisk_Local.setRefid(strRefId);
            fileModel_NetworkDisk_Local.setFileId(strFileId);
            fileModel_NetworkDisk_Local.setFileName(strFileName);
            fileModel_NetworkDisk_Local.setFilePath(strSaveNetDiskPath_New);
            // The MD5 is read from the moved file.
            fileModel_NetworkDisk_Local.setFileMD5_Old(GCFileUtils.getFileMD5(strSaveNetDiskPath_New));

            // 更新本地网盘列表
            getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk_Local.getFileId(), fileModel_NetworkDisk_Local.toString());

            // 同时更新标注管理器
            List<CADNoteInfo> cadNoteInfoList_Upload = CADNoteInfoUtils.getCADNoteInfoListAll(strSaveNetDiskPath_New);
            for (CADNoteInfo cadNoteInfo : cadNoteInfoList_Upload) {
                // Notes in state 3 keep their state and id; the rest are marked changed (state 1)
                // and tagged with the server id. Long.parseLong throws when the id is not numeric.
                if (cadNoteInfo.getState() != 3) {
                    cadNoteInfo.setState(1);//表示有更新
                    cadNoteInfo.setFileId(Long.parseLong(strFileId));
                }
            }
            // 保存下到任务管理器
            CADNoteInfoUtils.setCADNoteInfoList(strSaveNetDiskPath_New, cadNoteInfoList_Upload);
        }
    }

    /**
     * Renames a cloud file and reports 800 on success, or 801 on a network error, a null or
     * unparsed reply, or a success without mcounter. Replies with a specific toast or re-login
     * send nothing.
     */
    public void renameCloudFile(final Context context, FileModel_NetworkDisk fileModel_networkDisk, String cloud_fileName, final Handler handler) {
        if (!((BaseActivity) context).checkNetworkAvailable(true)) {
            return;
        }

        // 显示加载进度
        showLoadingProgress(context);

        NewBaseAPI.getDrawingEditNew(fileModel_networkDisk.getFileId(), cloud_fileName, "", new xUtilsCallBackProgress<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("renameCloudFile onError = " + ex.getMessage());
                // 隐藏加载进度
                hideLoadingProgress(context);
                handler.sendEmptyMessage(801);
            }

            @Override
            public void onSuccess(String result) {
                // 隐藏加载进度
                hideLoadingProgress(context);

                GCLogUtils.d("renameCloudFile onSuccess = " + result);

                boolean flag1 = false;
                boolean flag2 = false;

                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (publicResponseJSON == null) {
                    } else if (publicResponseJSON.isSuccess()) {
                        // Success counts only when the decoded record has a non-empty mcounter.
                        MyCloudFile nk_file = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), MyCloudFile.class);
                        if ((nk_file != null) && !TextUtils.isEmpty(nk_file.getMcounter())) {
                            flag1 = true;

                            // The in-memory name changes first; local files are touched only when
                            // the file was downloaded.
                            fileModel_networkDisk.setFileName(cloud_fileName);

                            // 下载过才有的重命名
                            if (fileModel_networkDisk.isDownload()) {
                                // 重命名本地文件
                                if (!nk_file.getId().equalsIgnoreCase(nk_file.getOldSampleId())) {
                                    // When the server gives the renamed file a new id, both the
                                    // local file and its id folder are renamed, as in
                                    // handleDrawingConflict.
                                    String strFileId = nk_file.getId();
                                    String strRefId = nk_file.getRefid();
                                    String strOldSampleId = nk_file.getOldSampleId();
                                    String strMcounter = nk_file.getMcounter();

                                    // 选择默认保存路径下载
                                    String strOldLocalParentPath_Old = GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(fileModel_networkDisk.getFilePath(), cloud_fileName));
                                    String strOldLocalParentPath_New = GCFileUtils.renameFile(strOldLocalParentPath_Old, strFileId);
                                    String strSaveNetDiskPath_New = strOldLocalParentPath_New + File.separator + cloud_fileName;

                                    // 修改SharedPreferences参数
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel_networkDisk.getFilePath(), strSaveNetDiskPath_New);

                                    // 更新本地网盘管理器
                                    FileModel_NetworkDisk fileModel_NetworkDisk = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(strOldSampleId);
                                    // The cached entry is read under the old id and written back
                                    // under the new id.
                                    if (fileModel_NetworkDisk != null) {
                                        // 更新下新的数据
                                        fileModel_NetworkDisk.setMcounter(strMcounter);
                                        fileModel_NetworkDisk.setRefid(strRefId);
                                        fileModel_NetworkDisk.setFileId(strFileId);
                                        fileModel_NetworkDisk.setFileName(cloud_fileName);
                                        fileModel_NetworkDisk.setFilePath(strSaveNetDiskPath_New);

                                        // 保存数据
                                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                                    }
                                } else {
                                    // 只重命名文件名
                                    String strSaveNetDiskPath_New = GCFileUtils.renameFile(fileModel_networkDisk.getFilePath(), cloud_fileName);
                                    // Same id: only the file name changes, and the view tags move
                                    // to the new path.
                                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel_networkDisk.getFilePath(), strSaveNetDiskPath_New);

                                    // 更新本地网盘管理器
                                    FileModel_NetworkDisk fileModel_NetworkDisk = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileModel_networkDisk.getFileId());
                                    if (fileModel_NetworkDisk != null) {
                                        // 更新下新的数据
                                        fileModel_NetworkDisk.setFileName(cloud_fileName);
                                        fileModel_NetworkDisk.setFilePath(strSaveNetDiskPath_New);

                                        // 保存数据
                                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());
                                    }
                                }
                            }
                        }
                    } else if (publicResponseJSON.isReLogin()) {
                        // Re-login and the coded errors below show their own feedback, so flag2
                        // keeps the generic 801 from firing.
                        flag2 = true;
                        ((BaseActivity) context).clearLoginInfo();
                    } else if (publicResponseJSON.isCode_0210001()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.pdf_show_to_dwg_tips4));
                    } else if (publicResponseJSON.isCode_0212001()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.task_show_unzip_tips6));
                    } else if (publicResponseJSON.isCode_0201015()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.toast_fileexist));
                    } else {
                        // Any other error ends here: forbidden files get their own toast, the rest
                        // go to the account handler.
                        flag2 = true;
                        // 处理文件是否被冻结了
                        if (publicResponseJSON.isFileForbidden()) {
                            GCToastUtils.showToastPublic(context.getString(R.string.file_is_forbidden));
                        } else {
                            // 处理全局异常
                            AppException.handleAccountException(context, publicResponseJSON);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (flag1) {
                    handler.sendEmptyMessage(800);
                } else if (!flag2) {
                    handler.sendEmptyMessage(801);
                }
            }
        });
    }

    /**
     * Renames a cloud folder with the same 800/801 reporting; success needs only a non-null
     * decoded record and rewrites the cached entry under the folder's id.
     */
    public void renameCloudFolder(final Context context, FileModel_NetworkDisk fileModel_networkDisk, String cloud_fileName, final Handler handler) {
        if (!((BaseActivity) context).checkNetworkAvailable(true)) {
            return;
        }

        // 显示加载进度
        showLoadingProgress(context);

        NewBaseAPI.getFolderEditNew(fileModel_networkDisk.getFileId(), cloud_fileName, "", new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("renameCloudFolder onError = " + ex.getMessage());
                // 隐藏加载进度
                hideLoadingProgress(context);
                handler.sendEmptyMessage(801);
            }

            @Override
            public void onSuccess(String result) {
                // 隐藏加载进度
                hideLoadingProgress(context);

                GCLogUtils.d("renameCloudFolder onSuccess = " + result);

                boolean flag1 = false;
                boolean flag2 = false;

                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (publicResponseJSON == null) {
                    } else if (publicResponseJSON.isSuccess()) {
                        MyCloudFile nk_file = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), MyCloudFile.class);
                        if (nk_file != null) {
                            flag1 = true;

                            fileModel_networkDisk.setFileName(cloud_fileName);

                            // 更新本地网盘管理器
                            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_networkDisk.getFileId(), fileModel_networkDisk.toString());
                        }
                    } else if (publicResponseJSON.isReLogin()) {
                        flag2 = true;
                        ((BaseActivity) context).clearLoginInfo();
                    } else if (publicResponseJSON.isCode_0210003()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.pdf_show_to_dwg_tips6));
                    } else if (publicResponseJSON.isCode_0212003()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.task_show_unzip_tips8));
                    } else if (publicResponseJSON.isCode_0201015()) {
                        flag2 = true;
                        GCToastUtils.showToastPublic(context.getString(R.string.toast_fileexist));
                    } else {
                        flag2 = true;
                        // 处理文件是否被冻结了
                        if (publicResponseJSON.isFileForbidden()) {
                            GCToastUtils.showToastPublic(context.getString(R.string.file_is_forbidden));
                        } else {
                            // 处理全局异常
                            AppException.handleAccountException(context, publicResponseJSON);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (flag1) {
                    handler.sendEmptyMessage(800);
                } else if (!flag2) {
                    handler.sendEmptyMessage(801);
                }
            }
        });
    }

    /**
     * Read by every later step of the share flow, so set it before starting a share.
     */
    public void setIsShareWxMiniProgram(boolean isShareWxMiniProgram) {
        this.isShareWxMiniProgram = isShareWxMiniProgram;
    }

    // 显示冻结消息
    public void showFreezeMessage(final Context context) {
        ((BaseActivity) context).setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
        // Shows the storage-freezing dialog. The positive button opens WebViewActivity with the
        // freezing page URL from NewBaseAPI.userFreezing; the negative button only closes it.
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(context,
                context.getResources().getString(R.string.account_user_storage_freezing), "",
                context.getResources().getString(R.string.detail),
                context.getResources().getString(R.string.ok),
                false);

        // Analytics events are recorded when the dialog shows and when the detail action is taken.
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                ((BaseActivity) context).setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");

                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("title", context.getString(R.string.account_user_storage_freezing));
                it.putExtra("url", NewBaseAPI.userFreezing(context));
                // FLAG_ACTIVITY_CLEAR_TOP reuses a WebViewActivity already in the task and closes
                // activities above it.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((BaseActivity) context).startActivity(it);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
            }
        });
        mikyouCommonDialog.showDialog();
    }

    /**
     * 启动主动压缩任务
     *
     * @param context
     * @param strFileId
     * @param handler
     */
    public void startTask_ZIP(final Context context, final String strFileId, final Handler handler) {
        // Starts a server zip task for the file and sends 1288 with the task id as a long; errors
        // toast and failed replies go to the account handler.
        if (!((BaseActivity) context).checkNetworkAvailable(true)) {
            return;
        }
        //显示进度对话框
        ((BaseActivity) context).showProgressLoading_Public();

        NewBaseAPI.startTask_ZIP(strFileId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //隐藏进度对话框
                ((BaseActivity) context).hideProgressLoading_Public();
                GCLogUtils.e("unzip startTask_ZIP onError=" + ex.getMessage());
                GCToastUtils.showToastPublic(context.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                //隐藏进度对话框
                ((BaseActivity) context).hideProgressLoading_Public();
                GCLogUtils.d("unzip startTask_ZIP onSuccess=" + result);

                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if ((publicResponseJSON != null) && publicResponseJSON.isSuccess()) {
                    String strBizData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                    GCLogUtils.d("unzip startTask_ZIP", "strBizData = " + strBizData);

                    Message message = handler.obtainMessage();
                    message.what = 1288;
                    // getLongValue yields 0 when "taskId" is missing.
                    message.obj = JSON.parseObject(strBizData).getLongValue("taskId");
                    handler.sendMessage(message);
                } else {
                    AppException.handleAccountException(context, publicResponseJSON);
                }
            }
        });
    }

    /* ------------------------------------------------------------------------------------------- */

    //分享文件或者已经存在文件了
    private void shareFiles(Context context, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // 隐藏加载进度对话框
        ((BaseActivity) context).hideProgressLoading_Public();
        //hide progress task
        hideProgressTask(context);
        // 获取分享的时间列表
        getShareValidityTimeList(context, fileModel_NetworkDisk);
    }

    // 分享文件对话框
    private void shareFilesDialog(final Context context, final FileModel_NetworkDisk fileModel_networkDisk, final List<String> listShareTimeSetting) {
        // Builds the share dialog: one button per period, note-visibility radios, and either the
        // plain OK or the framed VIP OK, chosen by isShareWxMiniProgram.
        final MikyouCommonDialog shareDialog = new MikyouCommonDialog(context, R.layout.dialog_custom_cloud_share, "", false);

        TextView textViewShareTitle = shareDialog.getDialogView().findViewById(R.id.textViewShareTitle);
        TextView textViewShareMiniProgramTips = shareDialog.getDialogView().findViewById(R.id.textViewShareMiniProgramTips);
        Button buttonShareOk = shareDialog.getDialogView().findViewById(R.id.buttonShareOk);

        FrameLayout frameLayoutVipShareOk = shareDialog.getDialogView().findViewById(R.id.frameLayoutVipShareOk);
        TextView textViewVipShareOk = shareDialog.getDialogView().findViewById(R.id.textViewVipShareOk);

        // Mini-program mode hides the plain OK and shows the framed one labelled share.
        if (isShareWxMiniProgram) {
            textViewShareTitle.setText(context.getResources().getString(R.string.share_wx_mini_program));
            textViewShareMiniProgramTips.setVisibility(View.VISIBLE);

            buttonShareOk.setVisibility(View.GONE);
            frameLayoutVipShareOk.setVisibility(View.VISIBLE);
            textViewVipShareOk.setText(context.getResources().getString(R.string.share));

            //付费功能标识
            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                //是否有分享小程序权限
                if (baseActivity.checkFunctionPointShow("mcv_share_miniapps")) {
                    //付费功能标识
                    BadgeView badgeViewVipMark = new BadgeView(context, textViewVipShareOk);
                    // The badge appears only when the function point is shown; the free variant
                    // swaps in the empty background.
                    badgeViewVipMark.setHeight(20);
                    badgeViewVipMark.setWidth(20);
                    badgeViewVipMark.setBadgePosition(2);
                    badgeViewVipMark.setBackgroundResource(R.drawable.vip_mark_pay);

                    //免费用户：小程序专属用户免费标识
                    if (baseActivity.checkFunctionPointShowFree("mcv_share_miniapps")) {
                        badgeViewVipMark.setBackgroundResource(R.drawable.vip_mark_null);
                    }

                    badgeViewVipMark.setBadgePosition(2);
                    badgeViewVipMark.show();
                }
            }
        } else {
            // Normal mode keeps the plain OK and hides the framed button and the mini-program
            // tips.
            textViewShareTitle.setText(context.getResources().getString(R.string.cloud_file_share_settings));
            textViewShareMiniProgramTips.setVisibility(View.GONE);

            buttonShareOk.setVisibility(View.VISIBLE);
            buttonShareOk.setText(context.getResources().getString(R.string.ok));
            frameLayoutVipShareOk.setVisibility(View.GONE);
        }

        RadioGroup validityTimeRadioGroup = shareDialog.getDialogView().findViewById(R.id.validityTimeRadioGroup);
        //创建自定义按钮
        RadioButton radioButton;
        // One button per period; each view id is its list index, so checkedId in the listener
        // indexes the list directly.
        for (int x = 0; x < listShareTimeSetting.size(); x++) {
            radioButton = new RadioButton(context);
            radioButton.setId(x);

            // "-1" shows the forever label; other values get the day suffix, e.g. "30" shows 30
            // followed by the day text.
            if ("-1".equals(listShareTimeSetting.get(x))) {
                radioButton.setText(context.getString(R.string.forever));
            } else {
                radioButton.setText(listShareTimeSetting.get(x) + context.getString(R.string.datetime_day));
            }

            // The default period is "7", and only a button whose value is "7" starts checked.
            defaultValidityTime = "7";
            if ("7".equalsIgnoreCase(listShareTimeSetting.get(x))) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // The first button gets the left shape, the last the right, the others the center; a
            // single button gets the left shape.
            if (x == 0) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_left);
            } else if (x == (listShareTimeSetting.size() - 1)) {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_right);
            } else {
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_share_center);
            }

            // The radio circle is hidden so each button looks like a tab.
            radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            radioButton.setTextColor(context.getResources().getColorStateList(R.color.selector_text_gray2white));
            radioButton.setTextSize(16);
            radioButton.setGravity(Gravity.CENTER);
            int padding = GCDeviceUtils.dip2Px(context, 10);
            radioButton.setPadding(padding, padding, padding, padding);

            validityTimeRadioGroup.addView(radioButton);
            // Layout params exist only after addView, so the weight is set afterwards; weight 1
            // spreads the buttons evenly.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            layoutParams.weight = 1;
            radioButton.setLayoutParams(layoutParams);
        }

        validityTimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the field changes; the share uses whatever value is set when OK is pressed.
                defaultValidityTime = listShareTimeSetting.get(checkedId);
            }
        });


        // The radio reflects the last choice kept on the singleton.
        if (defaultNoteIsVisibility == 1) {
            ((RadioGroup) shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState)).check(R.id.radioButtonVisible);
        } else {
            ((RadioGroup) shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState)).check(R.id.radioButtonGone);
        }
        ((RadioGroup) shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves the value unchanged.
                if (checkedId == R.id.radioButtonGone) {
                    defaultNoteIsVisibility = 0;
                } else if (checkedId == R.id.radioButtonVisible) {
                    defaultNoteIsVisibility = 1;
                }
            }
        });

        // Note visibility can be changed only for file types that support notes.
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(fileModel_networkDisk.getFileName())) {
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), true);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), true);
        } else {
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioGroupNoteInfoState), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonVisible), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.radioButtonGone), false);
            GCViewUtils.setViewEnabled(shareDialog.getDialogView().findViewById(R.id.viewNoteSetting), false);
        }

        shareDialog.getDialogView().findViewById(R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismissDialog();
            }
        });

        buttonShareOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the share request starts.
                shareDialog.dismissDialog();

                // 创建分享
                createShare(context, fileModel_networkDisk, defaultValidityTime, defaultNoteIsVisibility);
            }
        });

        frameLayoutVipShareOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止快速点击
                if (GCFastClickUtils.isFastClick()) {
                    return;
                }

                shareDialog.dismissDialog();

                // The share is created only when checkFunctionPointAvailable allows it; otherwise
                // the dialog just closes.
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    //是否有分享小程序权限
                    if (baseActivity.checkFunctionPointAvailable("mcv_share_miniapps")) {
                        // 创建分享
                        createShare(context, fileModel_networkDisk, defaultValidityTime, defaultNoteIsVisibility);
                    }
                }
            }
        });

        shareDialog.showDialogForWidth(0.8f);
    }

    // 隐藏数据加载进度
    private void hideDataLoadingProgress() {
        // The reference is kept, not nulled. showDataLoadingProgress rebuilds it with the current
        // context when it is not showing.
        try {
            // Dismiss errors are swallowed.
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 隐藏进度对话框
    private void hideLoadingProgress(Context context) {
        // Dismisses and nulls the note loading dialog only when it is showing and the activity is
        // not finishing; the null field lets the next showNoteInfoLoadingProgress build a new
        // dialog with its cancel handler.
        try {
            if ((mCustomDialogLoadingNoteInfo != null) && (mCustomDialogLoadingNoteInfo.isShowing())) {
                if (!((BaseActivity) context).isFinishing()) {
                    mCustomDialogLoadingNoteInfo.dismiss();
                    mCustomDialogLoadingNoteInfo = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses but keeps the reference, so showNoteInfoLoadingProgress reuses the same dialog and
     * cancel handler.
     */
    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                mCustomDialogLoadingNoteInfo.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭进度对话框
    private void hideProgressTask() {
        // Dismisses without nulling the field or resetting mIsShowCancel.
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }

    // 关闭进度对话框
    private void hideProgressTask(Context context) {
        // Acts only when the dialog is showing and the activity is alive; then the field is nulled
        // and mIsShowCancel goes back to true.
        try {
            if ((mCustomDialogProgressTask != null) && (mCustomDialogProgressTask.isShowing())) {
                if (!((BaseActivity) context).isFinishing()) {
                    mCustomDialogProgressTask.dismiss();
                    mCustomDialogProgressTask = null;

                    // 重置取消显示
                    mIsShowCancel = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 缓存单个网盘文件信息
    private boolean setCacheMyCloudNetworkModelOne(String strParentId, String strModel) {
        // Writes one file model under "OneData_" + user id + id; an empty model writes nothing and
        // returns false.
        if (!TextUtils.isEmpty(strModel)) {
            return AppSharedPreferences.getInstance().setStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + strParentId, strModel);
        }
        return false;
    }

    // 显示数据加载进度
    private void showDataLoadingProgress(final Context context) {
        try {
            // Rebuilt with the current context whenever it is not showing. Its
            // cancel closes this dialog and the progress task but cancels no request.
            if ((mCustomDialogLoading == null) || !mCustomDialogLoading.isShowing()) {
                mCustomDialogLoading =
                        new CustomDialogProgressLoading.Builder(context)
                                .setTitle("")
                                .setCancelable(false)
                                .create();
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

    // 显示加载进度
    private void showLoadingProgress(Context context) {
        // Shows the loading dialog with no title.
        showLoadingProgress(context, "");
    }

    /**
     * Builds a new dialog on each call, replacing the field, with no cancel handler attached; it
     * is shown only while the activity is not finishing.
     */
    private void showLoadingProgress(Context context, String strMessage) {
        try {
            mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(context)
                    .setTitle(strMessage)
                    .setCancelable(false)
                    .create();

            if (mCustomDialogLoadingNoteInfo != null) {
                if (!((BaseActivity) context).isFinishing()) {
                    mCustomDialogLoadingNoteInfo.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoteInfoLoadingProgress(final Context context, String strMessage) {
        try {
            // Built only when the field is null; its cancel button cancels every handle in
            // cancelableList, then hides the dialog.
            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(context)
                        .setTitle(strMessage)
                        .setCancelable(false)
                        .create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelableList.size() > 0) {
                            for (org.xutils.common.Callback.Cancelable cancelable : cancelableList) {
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

    // 显示进度对话框
    private void showProgressTask(final Context context, String title, String message, String filePath) {
        // Builds a new progress dialog on each call and replaces the field.
        try {
            mCustomDialogProgressTask = new CustomDialogProgressTask(context);
            mCustomDialogProgressTask.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mCustomDialogProgressTask.setShowCancel(mIsShowCancel);
            // Cancel hides the dialogs, sets boolCancelLoadingShare and cancels both stored
            // handles; handles in cancelableList are left running.
            mCustomDialogProgressTask.setOnClickButtonCancel((view, which) -> {
                // 隐藏进度条
                hideProgressTask(context);

                // 隐藏加载进度对话框
                ((BaseActivity) context).hideProgressLoading_Public();
                //取消上传和分享
                boolCancelLoadingShare = true;

                // 取消网络访问
                if (mHttpCancelableAll != null) {
                    mHttpCancelableAll.cancel();
                }

                if (mDownloadFileCancelable != null) {
                    mDownloadFileCancelable.cancel();
                }
            });

            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            mCustomDialogProgressTask.setFileIcon(filePath);
            // Starts at zero until the first onLoading.
            mCustomDialogProgressTask.setProgress(0, 0);

            if (mCustomDialogProgressTask != null) {
                if (!((BaseActivity) context).isFinishing()) {
                    mCustomDialogProgressTask.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by getDrawingDownload; does nothing when no progress task exists.
     */
    private void showProgressTaskValue(long total, long progress) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, progress);
        }
    }

    // 同步标注开始
    private void syncNoteInfoStart(Context context, FileModel_NetworkDisk fileModel_NetworkDisk, boolean isNeedUploadNoteFile) {
        // Closes the upload-check dialog first, since this is reached from its success path.
        hideDataLoadingProgress();

        //当前的fileModel_networkDisk是有效存在的文件、文件路径、文件ID
        String strFilePathDwg = fileModel_NetworkDisk.getFilePath();
        // The server's change count is raised by one when local notes exist. Example: a count of 0
        // with local notes gives 1 and a sync starts. Files without note support, or a count of 0,
        // go straight to sharing with no dialog.
        int noteCount = fileModel_NetworkDisk.getNoteChangeCount();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(strFilePathDwg)) {
            noteCount = noteCount + 1;
        }

        // 存在标注更新
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(strFilePathDwg)) {
            if (noteCount > 0) {
                // 显示加载进度对话框
                showNoteInfoLoadingProgress(context, context.getString(R.string.cad_cmd_note_sync_loading));

                // 组合需要上传的标注图片
                m_UploadNoteIndex = 0;
                // The cursor and media list are set before downloadNoteInfo, so uploadNoteInfo
                // later knows which note files still need uploading.
                m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(strFilePathDwg);

                // 先下载标注，再上传标注
                downloadNoteInfo(context, fileModel_NetworkDisk, isNeedUploadNoteFile);
            } else {
                // 分享文件
                shareFiles(context, fileModel_NetworkDisk);
            }
        } else {
            // 分享文件
            shareFiles(context, fileModel_NetworkDisk);
        }
    }

    // 同步标注资料到OSS服务【本地刚上传的NK文件】
    private void syncNoteInfo_Local(Context context) {
        // 隐藏加载进度对话框
        ((BaseActivity) context).hideProgressLoading_Public();
        // 隐藏进度条
        hideProgressTask(context);

        // 存在标注更新
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(m_strCurrentDWG_Path) && CADNoteInfoUtils.checkCADNoteInfoExists(m_strCurrentDWG_Path)) {
            // 显示加载进度对话框
            showLoadingProgress(context, context.getString(R.string.cad_cmd_note_upload_loading));

            // 组合需要上传的标注图片
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile_UploadLocal(m_strCurrentDWG_Path);

            // Uses the id and path set by the submit. Without notes, the share dialog opens for
            // m_FileModel_networkDisk_Success.
            uploadNoteInfo_Local(context, m_strCurrentDWG_FileId, m_strCurrentDWG_Path);
        } else {
            // 分享文件
            shareFiles(context, m_FileModel_networkDisk_Success);
        }
    }

    // 上传图片到OSS
    private void uploadFileToOSS(final Context context, final FileModel_NetworkDisk fileModel_NetworkDisk, String filePath, final AppOSSConfig appOSSConfig_New) {
        // The key is the config upload dir plus the file name. Example: dir "note/x/" and "p1.png"
        // give "note/x/p1.png".
        final String strFileName = GCFileUtils.getFileName(filePath);
        final String strUploadFileKey = appOSSConfig_New.getUploadDir() + strFileName;
        String uploadUrl = "";
        // The URL at m_UploadNoteIndex is used, matching the path order sent to
        // getOSSConfigUpload_New; with too few URLs an empty URL is passed.
        List<AppOSSConfig.UploadUrlModel> tempUploadUrls = appOSSConfig_New.getTempUploadUrls();
        if (tempUploadUrls != null && tempUploadUrls.size() > m_UploadNoteIndex) {
            uploadUrl = tempUploadUrls.get(m_UploadNoteIndex).getUploadUrl();
        }
        // The handle joins cancelableList so the note dialog's cancel stops it; onError only logs.
        cancelableList.add(NewBaseAPI.uploadFileByOSS_New(filePath, uploadUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);

                // The key marks this entry done; the cursor then moves on and the walk continues.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);

                m_UploadNoteIndex++;
                uploadFileToOSSTask(context, fileModel_NetworkDisk, appOSSConfig_New);
            }
        }));
    }

    /**
     * Walks m_CADNoteInfoChildFileList from m_UploadNoteIndex, uploading entries without a key and
     * skipping keyed ones. Example: three entries with only the second keyed: upload 0, skip 1,
     * upload 2; at index 3 the list is saved and uploadNoteInfo runs.
     */
    private void uploadFileToOSSTask(final Context context, final FileModel_NetworkDisk fileModel_NetworkDisk, final AppOSSConfig appOSSConfig_New) {
        String strFilePathDwg = fileModel_NetworkDisk.getFilePath();

        //先查找没有上传的文件；已经上传过的就跳过
        if ((m_CADNoteInfoChildFileList.size() > 0) && (m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex) && (m_UploadNoteIndex >= 0)) {
            String strFilePath = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
            // The file to send is the drawing's note folder plus the entry's relative path.
            String strNoteInfoSavePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(strFilePathDwg) + strFilePath;
            if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                uploadFileToOSS(context, fileModel_NetworkDisk, strNoteInfoSavePath, appOSSConfig_New);
            } else {
                m_UploadNoteIndex++;
                uploadFileToOSSTask(context, fileModel_NetworkDisk, appOSSConfig_New);
            }
        } else {
            // 保存下文件列表
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(strFilePathDwg, m_CADNoteInfoChildFileList);

            // uploadNoteInfo checks the keys again before posting note info.
            uploadNoteInfo(context, fileModel_NetworkDisk);
        }
    }

    // 上传图片到OSS服务【本地刚上传的NK文件】
    private void uploadFileToOSSTask_Local(final Context context, final AppOSSConfig appOSSConfig_New) {
        // Same walk for a local upload, but a set boolCancelLoadingShare ends it early;
        // uploadNoteInfo_Local then takes the error path.
        if (!boolCancelLoadingShare && !m_CADNoteInfoChildFileList.isEmpty()
                && (m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex) && (m_UploadNoteIndex >= 0)) {
            String strFilePath = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
            String strNoteInfoSavePath = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(m_strCurrentDWG_Path) + strFilePath;
            if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                uploadFileToOSS_Local(context, strNoteInfoSavePath, appOSSConfig_New);
            } else {
                m_UploadNoteIndex++;
                uploadFileToOSSTask_Local(context, appOSSConfig_New);
            }
        } else {
            // 保存下文件列表
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(m_strCurrentDWG_Path, m_CADNoteInfoChildFileList);
            uploadNoteInfo_Local(context, m_strCurrentDWG_FileId, m_strCurrentDWG_Path);
        }
    }

    /**
     * Keeps the handle in mHttpCancelableAll so the progress-task cancel stops it; an error ends
     * the whole flow in errorMessageShow.
     */
    private void uploadFileToOSS_Local(final Context context, String filePath, final AppOSSConfig appOSSConfig_New) {
        String strFileName = GCFileUtils.getFileName(filePath);
        final String strUploadFileKey = appOSSConfig_New.getUploadDir() + strFileName;
        String uploadUrl = "";
        List<AppOSSConfig.UploadUrlModel> tempUploadUrls = appOSSConfig_New.getTempUploadUrls();
        if (tempUploadUrls != null && tempUploadUrls.size() > m_UploadNoteIndex) {
            uploadUrl = tempUploadUrls.get(m_UploadNoteIndex).getUploadUrl();
        }
        mHttpCancelableAll = NewBaseAPI.uploadFileByOSS_New(filePath, uploadUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                errorMessageShow(context);
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);

                // Marks the entry done with its key before the cursor moves on.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);

                m_UploadNoteIndex++;
                uploadFileToOSSTask_Local(context, appOSSConfig_New);
            }
        });
    }

    // 上传标注信息
    private void uploadNoteInfo(final Context context, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Two phases: while media files lack keys, fetch upload config and run the file walk,
        // which calls back here; once done, post the modified notes and share.
        final String strFileId = fileModel_NetworkDisk.getFileId();
        String strFilePathDwg = fileModel_NetworkDisk.getFilePath();

        // 上传图片到OSS
        if (!CADNoteInfoUtils.checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList)) {
            m_UploadNoteIndex = 0;
            // Main-looper handler, so the walk starts on the main thread; only 80200 with a config
            // continues, other codes are not handled here.
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 80200 && msg.obj != null) {
                        AppOSSConfig appOSSConfig_New = (AppOSSConfig) msg.obj;
                        uploadFileToOSSTask(context, fileModel_NetworkDisk, appOSSConfig_New);
                    }
                }
            };
            // Paths are sent in list order so the returned URLs line up with m_UploadNoteIndex.
            List<String> list = new ArrayList<>();
            for (CADNoteInfoChildFile childFile : m_CADNoteInfoChildFileList) {
                list.add(childFile.getPath());
            }
            getInstance().getOSSConfigUpload_New(list, handler);
        } else {
            // Only modified notes are sent, each tagged with the numeric file id.
            List<CADNoteInfo> cadNoteInfoList_Upload = CADNoteInfoUtils.getCADNoteInfoListAllModified(strFilePathDwg);
            for (CADNoteInfo cadNoteInfo : cadNoteInfoList_Upload) {
                cadNoteInfo.setFileId(Long.parseLong(strFileId));
            }
            cancelableList.add(NewBaseAPI.uploadNoteInfo(strFileId, cadNoteInfoList_Upload, new xUtilsCallBackCommon<PublicResponseJSON>() {
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
                    // 隐藏加载进度对话框
                    hideNoteInfoLoadingProgress();
                }

                @Override
                public void onSuccess(PublicResponseJSON responseInfo) {
                    // 隐藏加载进度对话框
                    hideNoteInfoLoadingProgress();
                    if (responseInfo != null && responseInfo.isSuccess()) {
                        // The reply may carry noteList, merged locally with the file id forced to
                        // this file, and fileInfo, whose note counts are cached.
                        JSONObject jsonObjectData = JSONObject.parseObject(responseInfo.getData());
                        if (jsonObjectData != null && jsonObjectData.containsKey("noteList")) {
                            String strNoteList = jsonObjectData.getString("noteList");
                            List<CADNoteInfo> cadNoteInfoList_Download = JSON.parseArray(strNoteList, CADNoteInfo.class);
                            //强制本地与服务器文件ID一致
                            if (cadNoteInfoList_Download != null) {
                                for (CADNoteInfo cadNoteInfo : cadNoteInfoList_Download) {
                                    cadNoteInfo.setFileId(Long.parseLong(strFileId));
                                }
                            } else {
                                cadNoteInfoList_Download = new ArrayList<>();
                            }

                            // 同步上传后返回的标注
                            CADNoteInfoUtils.syncCADNoteInfoByUpload(strFilePathDwg, cadNoteInfoList_Download);
                        }

                        if (jsonObjectData != null && jsonObjectData.containsKey("fileInfo")) {
                            String strFileInfo = jsonObjectData.getString("fileInfo");
                            FileModel_NetworkDisk fileModel_NetworkDisk_Temp = JSON.parseObject(strFileInfo, FileModel_NetworkDisk.class);
                            if (fileModel_NetworkDisk_Temp != null) {
                                // Sharing starts only when fileInfo parses; file state is set to 1
                                // in memory after the cache write.
                                fileModel_NetworkDisk.setNoteChangeCount(fileModel_NetworkDisk_Temp.getNoteChangeCount());
                                fileModel_NetworkDisk.setNoteCount(fileModel_NetworkDisk_Temp.getNoteCount());
                                fileModel_NetworkDisk.setNoteSize(fileModel_NetworkDisk_Temp.getNoteSize());
                                // 更新本地网盘列表
                                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(), fileModel_NetworkDisk.toString());

                                // 更新本地任务状态
                                fileModel_NetworkDisk.setFileState(1);

                                // 分享文件
                                shareFiles(context, fileModel_NetworkDisk);
                            }
                        }
                    }
                }
            }));
        }
    }

    // 上传标注信息【本地刚上传的NK文件】
    private void uploadNoteInfo_Local(final Context context, final String strFileId, final String strFilePathDwg) {
        // 上传图片到OSS
        if (!checkUploadNoteInfoFileFinish_Local(m_CADNoteInfoChildFileList) && !boolCancelLoadingShare) {
            // Phase one, unless cancelled: fetch upload config for the media paths; 80404 ends in
            // errorMessageShow.
            m_UploadNoteIndex = 0;
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 80200) {
                        if (msg.obj != null) {
                            AppOSSConfig appOSSConfig_New = (AppOSSConfig) msg.obj;
                            uploadFileToOSSTask_Local(context, appOSSConfig_New);
                        }
                    } else if (msg.what == 80404) {
                        errorMessageShow(context);
                    }
                }
            };
            List<String> list = new ArrayList<>();
            for (CADNoteInfoChildFile childFile : m_CADNoteInfoChildFileList) {
                list.add(childFile.getPath());
            }
            getInstance().getOSSConfigUpload_New(list, handler);
        } else {
            // A cancel seen here stops before posting note info.
            if (boolCancelLoadingShare) {
                errorMessageShow(context);
            } else {
                // All local notes, not only modified ones, are sent, each marked state 1 with the
                // current file id; callers pass m_strCurrentDWG_FileId, so strFileId matches.
                List<CADNoteInfo> cadNoteInfoList_Upload = CADNoteInfoUtils.getCADNoteInfoListAll_UploadLocal(m_strCurrentDWG_Path);
                for (CADNoteInfo cadNoteInfo : cadNoteInfoList_Upload) {
                    cadNoteInfo.setState(1);
                    cadNoteInfo.setFileId(Long.parseLong(m_strCurrentDWG_FileId));
                }
                // Kept in mHttpCancelableAll so the progress-task cancel can stop the post.
                mHttpCancelableAll = NewBaseAPI.uploadNoteInfo(strFileId, cadNoteInfoList_Upload, new xUtilsCallBackCommon<PublicResponseJSON>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
                        errorMessageShow(context);
                    }

                    @Override
                    public void onSuccess(PublicResponseJSON responseInfo) {
                        // 隐藏进度条
                        hideProgressTask(context);
                        // 隐藏加载进度对话框
                        hideLoadingProgress(context);
                        responseInfo.isSuccess();
                        //取消上传和分享
                        if (boolCancelLoadingShare || !responseInfo.isSuccess()) {
                            // A cancel during the request or a non-success reply ends in the error
                            // path; otherwise the share dialog opens for the uploaded file.
                            errorMessageShow(context);
                        } else {
                            // 分享文件
                            shareFiles(context, m_FileModel_networkDisk_Success);
                        }
                    }
                });
            }
        }
    }

    // 同步标注
    public void syncNoteInfoCheck(Context context, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Files with state above 0 pass through the upload check before note sync; the rest start
        // sync directly.
        if (fileModel_NetworkDisk.getFileState() > 0) {
            // 先上传文件
            getDrawingUploadCheck(context, fileModel_NetworkDisk, fileModel_NetworkDisk.getFilePath(), true);
        } else {
            // 同步标注开始
            syncNoteInfoStart(context, fileModel_NetworkDisk, true);
        }
    }

    // 上传图纸文件到根目录，本地文件.
    public void uploadDraw(final Context context, FileModel_NetworkDisk fileModel_NetworkDisk_Senior, String strFilePath) {
        // Uploads a local drawing as a new cloud file in the senior model's folder, then runs the
        // normal upload check without note sync.
        String fileExt = GCFileUtils.getFileExtensionPoint(strFilePath);
        String fileName = GCFileUtils.getFileNameNoExtension(strFilePath);

        // 获取服务器缓存的全部数据
        List<MyCloudFile> listDataAll = getCacheMyCloudDataToLocal(fileModel_NetworkDisk_Senior.getParentId());

        // 因为，可能出现 同一个时间点 上传 同名字的 文件
        String cloud_fileName = GCFileUtils.chooseUniqueFilenameCloud(listDataAll, fileName, fileExt);

        // A unique name from the cached folder listing avoids a clash with an existing file; the
        // local file is renamed to it and its view tags move along.
        String strSaveNetDiskPath_New = GCFileUtils.renameFile(strFilePath, cloud_fileName);

        // 更新SharedPreferences参数
        AppSharedPreferences.getInstance().moveAndRenameCADViewTag(strFilePath, strSaveNetDiskPath_New);

        // 组合一个新的对象
        FileModel_NetworkDisk fileModel_networkDisk = new FileModel_NetworkDisk();

        //以下是填写网盘信息
        fileModel_networkDisk.setNetdiskType(context.getString(R.string.menu_bottom_cloud));//固定字符
        fileModel_networkDisk.setParentId(fileModel_NetworkDisk_Senior.getParentId());
        fileModel_networkDisk.setRefid("");
        // Id "0", empty refid and mcounter "0" mark a new upload; submit then runs
        // handleDrawingConflict to adopt the server id.
        fileModel_networkDisk.setFileId("0");
        fileModel_networkDisk.setFileName(cloud_fileName);
        fileModel_networkDisk.setFileIcon("");
        fileModel_networkDisk.setFilePath(strSaveNetDiskPath_New);
        fileModel_networkDisk.setFilePath_network("");
        fileModel_networkDisk.setFileDate(fileModel_NetworkDisk_Senior.getFileDate());
        fileModel_networkDisk.setFileDateShow(fileModel_NetworkDisk_Senior.getFileDateShow());
        fileModel_networkDisk.setFileSize(fileModel_NetworkDisk_Senior.getFileSize());
        fileModel_networkDisk.setFileSizeShow(fileModel_NetworkDisk_Senior.getFileSizeShow());
        fileModel_networkDisk.setFileType(fileModel_NetworkDisk_Senior.getFileType());
        fileModel_networkDisk.setFileState(fileModel_NetworkDisk_Senior.getFileState());
        fileModel_networkDisk.setDir(fileModel_NetworkDisk_Senior.isDir());
        fileModel_networkDisk.setDownload(fileModel_NetworkDisk_Senior.isDownload());
        // The MD5 is computed from the renamed file.
        fileModel_networkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strSaveNetDiskPath_New));

        fileModel_networkDisk.setMcounter("0");
        fileModel_networkDisk.setFileFreeze(0);
        fileModel_networkDisk.setNoteSize(fileModel_NetworkDisk_Senior.getNoteSize());
        fileModel_networkDisk.setNoteCount(fileModel_NetworkDisk_Senior.getNoteCount());
        fileModel_networkDisk.setNoteChangeCount(fileModel_NetworkDisk_Senior.getNoteChangeCount());

        // 上传图纸文件
        getDrawingUploadCheck(context, fileModel_networkDisk, strSaveNetDiskPath_New, false);
    }
}
