package com.stone.app.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDetailMyCloudActivity extends BaseActivity {

    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    private TextView textViewFileSize;
    private TextView textViewFileUploader;

    private Context mContext;
    private int mCompanyId;

    private String openFileFromKey = "";
    private boolean mIsUploadNewVersion;
    private boolean mIsOpenFileSync;
    private boolean mIsStartToChatFile;
    private boolean mIsSaveAsChatFile;

    /**
     * boolFileOpenBack marks a refresh that follows returning from an opened file. getDrawingInfo
     * clears it once handled.
     */
    private boolean boolReturnValue = false, boolFileOpenBack;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;
    private boolean boolCancelLoading = false;
    /**
     * Root of the download folders. Each copy lives at root/fileId/fileName.
     */
    private String FOLDERDOWNLOAD_PATH = "";
    /**
     * Kept as a string. With relation type 1 it must hold a numeric user id, since getGroupId
     * parses it.
     */
    private String mRelationId = "0";
    private String mThirdGroupId = "";
    private int mRelationType = 0;


    /**
     * 获取图纸信息
     */
    private void getDrawingInfo(final boolean isStartToChat, final boolean isOpenFile, boolean boolShowLoading) {
        // Only non-folder files of a supported drawing type are queried. The loading dialog is
        // still hidden so one shown by the caller does not stay up.
        if (mFileModel_NetworkDisk == null || !ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName())
                || mFileModel_NetworkDisk.isDir()) {
            hideProgressLoading_Public();
            return;
        }
        if (boolShowLoading)
            showProgressLoading_Public();
        NewBaseAPI.getDrawingInfoNew(mFileModel_NetworkDisk.getFileId(), mRelationId, mRelationType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // Stays true except when the chat check takes over. In that case the loading
                // dialog is left open for it to close.
                boolean boolHide = true;
                try {
                    PublicResponseJSON responseJSONRoot = JSON.parseObject(result, PublicResponseJSON.class);
                    if (responseJSONRoot.isSuccess()) {
                        MyCloudFile model = JSON.parseObject(NewBaseAPI.getResponseDataForAES(responseJSONRoot.getBizData()), MyCloudFile.class);
                        if (isStartToChat) {
                            mIsStartToChatFile = true;
                            if ("chat".equalsIgnoreCase(openFileFromKey)) {
                                boolHide = false;
                                startToChatFileCheck();
                            } else if (mFileModel_NetworkDisk.getFileState() > 1) {
                                mIsSaveAsChatFile = false;
                                mIsOpenFileSync = false;
                                mIsUploadNewVersion = false;
                                syncNetworkFiles(false, mFileModel_NetworkDisk);
                            }
                        } else if ("chat".equalsIgnoreCase(openFileFromKey) && model != null) {
                            model.setType("1");
                            model.setDir(false);
                            // The detail model is replaced by the chat model built from the
                            // response. The group id falls back to the one this screen was opened
                            // with.
                            mFileModel_NetworkDisk = LTManager.getInstance().convertToChatFileModel(mContext, model, openFileFromKey.equalsIgnoreCase("chat"));
                            if (TextUtils.isEmpty(mFileModel_NetworkDisk.getThirdGroupId()))
                                mFileModel_NetworkDisk.setThirdGroupId(mThirdGroupId);
                            if (!(isOpenFile || boolFileOpenBack)) {
                                if (mIsUploadNewVersion) {
                                    mIsUploadNewVersion = false;
                                    // The chained assignment clears the three flags and passes
                                    // false as the first argument.
                                    syncNetworkFiles(mIsStartToChatFile = mIsSaveAsChatFile = mIsOpenFileSync = false, mFileModel_NetworkDisk, false);
                                } else {
                                    textViewFileUploader.setVisibility(View.VISIBLE);
                                    formatMyCloudData();
                                }
                            } else {
                                mIsStartToChatFile = false;
                                if (isOpenFile) {
                                    // Only state 1 opens directly. Every other state, including
                                    // 11, goes through the auto-sync first.
                                    if (mFileModel_NetworkDisk.getFileState() == 1) {
                                        ApplicationStone.getInstance().setRecentOpenFile(mFileModel_NetworkDisk);
                                        openFile(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getFilePath(), false);
                                        mIsOpenFileSync = false;
                                    } else openFileBackAutoSync(true, mFileModel_NetworkDisk);
                                } else openFileBackAutoSync(false, mFileModel_NetworkDisk);
                                // Reset so a later refresh is not treated as a return from an
                                // opened file.
                                boolFileOpenBack = false;
                            }
                        } else textViewFileUploader.setVisibility(View.GONE);
                    } else if (responseJSONRoot.isFileDelete())
                        showChatFileDeleteDialog(getResources().getString(R.string.chat_file_not_exist));
                    else if (responseJSONRoot.isReLogin())
                        gotoLoginPage();
                    else {
                        formatMyCloudData();
                        showGetChatDrawInfoErrorDialog(isOpenFile);
                    }
                } catch (Exception e) {
                    // Parse failures are only logged. The loading dialog is still hidden below
                    // unless the chat check owns it.
                    e.printStackTrace();
                }
                if (boolHide) hideProgressLoading_Public();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                formatMyCloudData();
                showGetChatDrawInfoErrorDialog(isOpenFile);
            }
        });
    }

    /**
     * 图纸上传检测
     */
    private void getDrawingUploadCheck(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel_NetworkDisk, final String filePath, final boolean boolSyncNoteInfo) {
        showDataLoadingProgress();
        // A note-info-only sync sends an empty path, so no file content is checked.
        NewBaseAPI.uploadFileCheck(boolSyncNoteInfo ? "" : filePath, fileModel_NetworkDisk.getFileId(), mRelationId, mRelationType, mCompanyId,
                new xUtilsCallBackCommon<PublicResponseJSON>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }

                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        // After the user cancels, the result is ignored and only the dialogs are
                        // closed.
                        if (!boolCancelLoading) {
                            if (result.isSuccess()) {
                                if (boolSyncNoteInfo)
                                    syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, false);
                                else {
                                    final AppOSSConfig ossConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                                    showProgressTask(mContext.getResources().getString(R.string.upload), fileModel_NetworkDisk.getFileName(), LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
                                    // When the server asks for the file, it is uploaded to the
                                    // given URL first. Otherwise only the submit step runs with
                                    // the serial id.
                                    if (ossConfig.isUploadFile())
                                        uploadFileTo_OSS_Server(boolOnItemClick, fileModel_NetworkDisk, filePath, ossConfig.getUploadUrl(), ossConfig.getFileUploadSerialId());
                                    else
                                        uploadFileStart_OSS_Submit(boolOnItemClick, fileModel_NetworkDisk, filePath, false, ossConfig.getFileUploadSerialId());
                                }
                                // the loading dialogs stay open while the sync or upload goes on
                                return;
                            } else if (result.isReLogin())
                                clearLoginInfo();
                            else if (result.isCode_0202004()) {
                                // From chat, the not-enough-space dialog is shown with the
                                // relation details. Elsewhere the code goes through the shared
                                // sync result handling.
                                if ("chat".equalsIgnoreCase(openFileFromKey))
                                    LTManager.getInstance().showNotEnoughSpaceDialog(FileDetailMyCloudActivity.this, mRelationType, mRelationId, mCompanyId, fileModel_NetworkDisk);
                                else handleSyncResult("0202004");
                            } else if (result.isCode_0202001())
                                showFileSizeOverLimitMessage(mContext, result.getMsg());
                            else AppException.handleAccountException(mContext, result);
                        }
                        // Reached on every path except success, so no dialog is left open after an
                        // error or a cancel.
                        hideDataLoadingProgress();
                        hideProgressTask();
                    }
                });
    }

    /**
     * 获取文件夹信息
     */
    private void getFolderInfo() {
        if (checkNetworkAvailable(true)) {
            // A placeholder is shown until the size arrives. The view may not be set up yet, hence
            // the null check.
            if (textViewFileSize != null)
                textViewFileSize.setText(getResources().getString(R.string.folder_size_compute_now));
            showProgressLoading_Public();
            NewBaseAPI.getFolderInfoNew(mFileModel_NetworkDisk.getFileId(), new xUtilsCallBackCommon<String>() {
                @Override
                public void onSuccess(String result) {
                    hideProgressLoading_Public();
                    GCLogUtils.d(TAG, "getFolderInfo onSuccess: " + result);
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            PublicResponseJSON responseJSONRoot = JSON.parseObject(result, PublicResponseJSON.class);
                            if (responseJSONRoot != null) {
                                if (responseJSONRoot.isSuccess()) {
                                    MyCloudFile myCloudFile = JSON.parseObject(NewBaseAPI.getResponseDataForAES(responseJSONRoot.getBizData()), MyCloudFile.class);
                                    if (myCloudFile != null) {
                                        // Some responses fill fileSize and others size. A
                                        // non-positive fileSize falls back to size.
                                        long fileSize = myCloudFile.getFileSize() > 0 ? myCloudFile.getFileSize() : myCloudFile.getSize();
                                        String formatFileSize = GCFileUtils.formatFileSize(fileSize);
                                        if (mFileModel_NetworkDisk != null) {
                                            mFileModel_NetworkDisk.setFileSize(fileSize);
                                            mFileModel_NetworkDisk.setFileSizeShow(formatFileSize);
                                        }
                                    }
                                    // Called even when the parsed folder is null, so the view
                                    // shows the values it already has.
                                    formatMyCloudData();
                                } else if (responseJSONRoot.isFileDelete())
                                    showChatFileDeleteDialog(getResources().getString(R.string.chat_folder_already_delete));
                                else if (responseJSONRoot.isReLogin())
                                    clearLoginInfo();
                                else formatMyCloudData();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hideProgressLoading_Public();
                    GCLogUtils.e(TAG, "getFolderInfo onError: " + ex.getMessage());
                    formatMyCloudData();
                }
            });
        }
    }

    private String getGroupId() {
        String groupId = mRelationId;
        if (mRelationType == 1) {
            // Both ids must parse as decimal integers, or this throws. The larger id always comes
            // first, so both sides of a one-to-one chat get the same id, e.g. users 12 and 7 both
            // give "12@7".
            int myFriendId = Integer.parseInt(AppSharedPreferences.getInstance().getUserId());
            int friendId = Integer.parseInt(mRelationId);
            groupId = myFriendId > friendId ? (myFriendId + "@" + friendId) : (friendId + "@" + myFriendId);
        }
        return groupId;
    }

    /**
     * Open state of the local copy: 0 no usable copy, 1 unchanged, 2 changed locally,
     * 3 changed in the cloud, 4 changed on both sides; 11/21/31/41 also mark changed notes.
     */
    private int getMyCloudFileState(String fileId, String refId, String fileName, String mcounter, int noteChangeCount) {
        // Starts at 0 (no usable copy), so an exception or a missing cached file both report 0.
        int boolOpenFile = 0;
        try {
            // A copy may still sit in a folder named by refId. With a cache entry, that folder is
            // renamed to fileId and the note count reset. Without one, the file is deleted so it
            // cannot be mistaken for a synced copy.
            String mDownloadDIRPathOld = FOLDERDOWNLOAD_PATH + File.separator + refId + File.separator + fileName;
            if (GCFileUtils.isFileExist(mDownloadDIRPathOld)) {
                FileModel_NetworkDisk myCloudFile = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
                if (myCloudFile != null) {
                    String newDownloadDIRPaht = GCFileUtils.renameFile(GCFileUtils.getFilePathOfParent(mDownloadDIRPathOld), fileId) + File.separator + fileName;
                    myCloudFile.setFilePath(newDownloadDIRPaht);
                    myCloudFile.setNoteChangeCount(0);
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, myCloudFile.toString());
                } else GCFileUtils.deleteFile(mDownloadDIRPathOld);
            }
            String mDownloadDIRPath = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
            if (GCFileUtils.isFileExist(mDownloadDIRPath)) {
                FileModel_NetworkDisk myCloudFile = AppSharedPreferences.getInstance().getCacheMyCloudNetworkModelOne(fileId);
                if (myCloudFile != null) {
                    String filePathOld = myCloudFile.getFilePath();
                    if (GCFileUtils.isFileExist(filePathOld)) {
                        // The cached path is renamed to the current name, so a file renamed in the
                        // cloud keeps its local copy. The renamed path is written back below.
                        filePathOld = GCFileUtils.renameFile(filePathOld, fileName);
                        String mcounterOld = myCloudFile.getFileMD5_Old();
                        String mcounterByFilePathOld = GCFileUtils.getFileMD5(filePathOld);
                        String mcounterNew = myCloudFile.getMcounter();
                        // Despite its name, this compares the caller's note change count with the
                        // cached one, not mcounters.
                        boolean boolMcounterEqual = (noteChangeCount == myCloudFile.getNoteChangeCount());
                        boolean boolCADNoteInfoFileModify = CADNoteInfoUtils.checkCADNoteInfoModified(mDownloadDIRPath);
                        // A local change shows as the file's current MD5 differing from the MD5
                        // stored at download. A cloud change shows as the cached mcounter
                        // differing from the caller's mcounter. Both together give 4.
                        if (!mcounterOld.equalsIgnoreCase(mcounterByFilePathOld) && !mcounterNew.equalsIgnoreCase(mcounter)) {
                            // Any note change adds the "1" suffix, e.g. state 3 with a modified
                            // note file becomes 31.
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 41 : 4;
                        } else if (!mcounterNew.equalsIgnoreCase(mcounter)) {
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 31 : 3;
                        } else if (!mcounterOld.equalsIgnoreCase(mcounterByFilePathOld)) {
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 21 : 2;
                        } else
                            boolOpenFile = (boolCADNoteInfoFileModify || !boolMcounterEqual) ? 11 : 1;
                        myCloudFile.setFilePath(filePathOld);
                        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, myCloudFile.toString());
                    }
                } else {
                    // A file under the fileId folder with no cache entry is taken as unchanged.
                    // Its current MD5 becomes the baseline for later change checks.
                    FileModel_NetworkDisk myCloudFile = new FileModel_NetworkDisk();
                    myCloudFile.setMcounter(mcounter);
                    myCloudFile.setRefid(refId);
                    myCloudFile.setFileId(fileId);
                    myCloudFile.setFileName(fileName);
                    myCloudFile.setFilePath(mDownloadDIRPath);
                    myCloudFile.setFileMD5_Old(GCFileUtils.getFileMD5(mDownloadDIRPath));
                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileId, myCloudFile.toString());
                    boolOpenFile = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolOpenFile;
    }

    /**
     * 获取分享的有效期列表
     */
    private void getShareValidityTimeList(final FileModel_NetworkDisk fileModel_networkDisk) {
        showDataLoadingProgress();
        NewBaseAPI.getPeriods(new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                Log.e("ShareTime", "Validity Time onError = " + ex.getMessage());
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                if (result.isSuccess()) {
                    List<String> listShareTimeSetting = JSON.parseArray(result.getData(), String.class);
                    // A null parse result becomes an empty list, so the share dialog always gets a
                    // list.
                    if (listShareTimeSetting == null) listShareTimeSetting = new ArrayList<>();
                    shareFilesDialog(fileModel_networkDisk, listShareTimeSetting);
                } else AppException.handleAccountException(mContext, result);
            }
        });
    }

    private void goBackForResult() {
        try {
            // On OK the incoming intent is returned as the result data. On cancel no data is
            // returned.
            if (boolReturnValue) setResult(RESULT_OK, getIntent());
            else setResult(RESULT_CANCELED, null);
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            // Errors from dismiss are logged and ignored, so callbacks may call this after the
            // window is gone.
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null)
                mCustomDialogLoadingNoteInfo.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
