package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import org.xutils.common.Callback;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class FileDetailMyCloudActivity extends BaseActivity {

    private Context mContext;

    //Parameters from the previous page
    private FileModel_NetworkDisk mFileModel_NetworkDisk;

    private String openFileFromKey = "";
    private boolean mIsUploadNewVersion;

    /**
     * Download folder
     */
    private String FOLDERDOWNLOAD_PATH = "";
    //File download related
    private Callback.Cancelable mHttpCancelable;
    /**
     * "0" or an empty id means the file has no chat group, and checkUserExistGroup then does
     * nothing.
     */
    private String mRelationId = "0";
    private int mRelationType = 0;
    private int mCompanyId;


    //Check the status of the generated 3D file
    private void checkTaskStatus3D(String strFileId, boolean boolOpen3D, boolean boolFirstCheck) {
        // With no network, it returns before showing any progress, so no hide call is needed.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showDataLoadingProgress();
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both the loading indicator and the task progress are hidden, because either one
                // may be showing when the check fails.
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.e("checkTaskStatus3D", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                GCLogUtils.d("checkTaskStatus3D 请求成功=" + result.getData());
                if (result.isSuccess()) {
                    FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
                    if (fileModel != null) {
                        checkTaskStatus3D_Show(strFileId, boolOpen3D, fileModel.getTransformStatus(), boolFirstCheck);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                } else {
                    if (result.isReLogin(result.getRtnCode())) {
                        //重新登录
                        clearLoginInfo();
                    } else if ("0202026".equalsIgnoreCase(result.getRtnCode())) {
                        //转换失败，可以重新打开生成
                        mFileModel_NetworkDisk.setTransformStatus(0);
                        loadData();
                        // The explanatory dialog is shown only until the user answers it with
                        // which == 1. After that, only the short toast appears.
                        if (!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)) {
                            showDialogIKnow_Public_CallBack(mContext, mContext.getResources().getString(R.string.public_prompt),
                                    mContext.getResources().getString(R.string.cad_3d_main_open_error),
                                    mContext.getString(R.string.guide_view_tips_close), true,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The tip is turned off only when the dialog reports
                                            // which == 1. Any other answer keeps it on.
                                            AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
                                        }
                                    });
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                        }
                    } else if (result.isFileDelete()) {
                        //文件已被删除
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                        // The deleted file is also removed from the recent-open list, so it cannot
                        // be reopened from there.
                        ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                    } else {
                        AppException.handleAccountException(mContext, result);
                    }
                }
            }
        });
    }


    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;


    //显示 检查3D文件状态的提示框
    private void checkTaskStatus3D_Show(String fileId, boolean boolOpen3D, int transformStatus, boolean boolFirstCheck) {
        // Status 0 is not generated yet, 1 is ready, 2 is failed, and 3 needs a transform. Any
        // other value only shows the generic error toast.
        switch (transformStatus) {
            case 0:
                if (boolFirstCheck) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    mFileModel_NetworkDisk.setTransformStatus(0);
                    loadData();
                } else if (bool_checkTaskStatus3D_888801_Loop) {
                    Message message = handlerFragmentChild.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("fileId", fileId);
                    bundle.putBoolean("boolOpen3D", boolOpen3D);
                    message.setData(bundle);
                    message.what = 888801;
                    //延迟3秒，再次发送handler信息
                    handlerFragmentChild.sendMessageDelayed(message, 3000);
                }
                break;
            case 1:
                //打开3D文件
                transformBatch3D_Waiting_Close();
                Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                intent.putExtra("isAppInOrOut", true);
                intent.putExtra("open3DFrom", 1);
                intent.putExtra("fileName_Input", mFileModel_NetworkDisk.getFileName());
                // The cloud fileId, not a local path, is passed as filePath_Input.
                intent.putExtra("filePath_Input", fileId);
                mContext.startActivity(intent);
                break;
            case 2:
                //文件转换失败，可以重新打开生成
                transformBatch3D_Waiting_Close();
                transformBatch3D_Error_Show();
                break;
            case 3:
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(fileId, !boolOpen3D);
                } else {
                    // Without the mcv_3D_models_view function point, the request is only
                    // remembered here, with the same inverted boolOpen3D that transformBatch3D
                    // would have received.
                    m_strTransformFileId_Current = fileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            default:
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                break;
        }
    }


    /**
     * 检查 批注附件是否都已上传完成
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> childFileList) {
        // A null or empty list counts as finished. Any attachment without a fileKey is still
        // uploading.
        if (childFileList != null && childFileList.size() > 0) {
            for (CADNoteInfoChildFile childFile : childFileList) {
                if (TextUtils.isEmpty(childFile.getFileKey())) {
                    //存在未上传完成的文件
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查用户是否存在群里
     */
    private void checkUserExistGroup(boolean isStartToChat, boolean isOpenFile) {
        if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId) || mFileModel_NetworkDisk == null) {

        } else {
            showProgressLoading_Public();
            LTManager.getInstance().checkUserExistGroup(mRelationId, new LTManager.LTResponseCallback<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    // A positive response means the user is in the group. 0 means not a member,
                    // and a negative value means the group was dismissed.
                    if (response > 0) {
                        getDrawingInfo(isStartToChat, isOpenFile, false);
                    } else {
                        String groupTip;
                        if (response == 0) {
                            //群里没有我
                            groupTip = String.format(Locale.ENGLISH, getResources().
                                    getString(R.string.chat_not_member_unable_dwg), mFileModel_NetworkDisk.getGroupName());
                        } else {
                            //群解散
                            groupTip = getResources().getString(R.string.chat_group_dismiss_unable_dwg);
                        }
                        showChatFileDeleteDialog(groupTip);
                    }
                    // For a positive response, the loading indicator is left showing while
                    // getDrawingInfo continues.
                    if (response <= 0) {
                        hideProgressLoading_Public();
                    }
                }

                @Override
                public void onFailed() {
                    hideProgressLoading_Public();
                    //设置为当前状态
                    formatMyCloudData();
                    // mFileModel_NetworkDisk is non-null here because the outer check already
                    // returned for null.
                    if (!mFileModel_NetworkDisk.isDir()) {
                        showGetChatDrawInfoErrorDialog(isOpenFile);
                    }
                }
            });
        }
    }


    private void createShare(FileModel_NetworkDisk fileModel_networkDisk, String duringDate, int shareType) {
        showDataLoadingProgress();
        NewBaseAPI.createShare(fileModel_networkDisk.getFileId(), duringDate, shareType,
                new xUtilsCallBackCommon<PublicResponseJSON>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        hideDataLoadingProgress();
                        GCToastUtils.showToastPublic(getString(R.string.toast_error));
                    }

                    @Override
                    public void onSuccess(PublicResponseJSON result) {
                        hideDataLoadingProgress();
                        try {
                            if (result.isSuccess()) {
                                JSONObject jb = JSON.parseObject(result.getData());
                                String url = jb.getString("content");
                                // A missing content value is shared as an empty string rather than
                                // null.
                                if (TextUtils.isEmpty(url)) {
                                    url = "";
                                }
                                //增加活跃度
                                AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);

                                GCShareUtils gc = new GCShareUtils(mContext);
                                gc.shareToSystem(FileDetailMyCloudActivity.this, url,
                                        mContext.getResources().getString(R.string.share_dwg));
                            } else {
                                AppException.handleAccountException(mContext, result);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            GCToastUtils.showToastPublic(getString(R.string.toast_error));
                        }
                    }
                });
    }

    private boolean boolCancelLoading = false;

    private void deleteChatNetworkFilesTask(FileModel_NetworkDisk fileModel_NetworkDisk) {
        // Only files opened from chat are handled here.
        if (fileModel_NetworkDisk == null || !"chat".equalsIgnoreCase(openFileFromKey)) {
            return;
        }
        showDataLoadingProgress();
        boolCancelLoading = false;
    }


    /**
     * 删除文件，或者文件夹
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk fileModel_networkDisk) {
        try {
            // Folders and files use different delete calls. Both report their result through
            // handlerFragmentChild, and exceptions thrown here are only logged.
            if (fileModel_networkDisk.isDir()) {
                MyCloudFileManager.getInstance().deleteCloudFolder(mContext, fileModel_networkDisk.getFileId(),
                        mRelationId, mRelationType, mCompanyId, handlerFragmentChild);
            } else {
                MyCloudFileManager.getInstance().deleteCloudFile(mContext, fileModel_networkDisk.getFileId(),
                        mRelationId, mRelationType, mCompanyId, handlerFragmentChild);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void download3Dfile_SaveAs_Local() {
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        // FileMoveActivity is opened in select mode from the root folder, and the result comes
        // back with request code 101.
        intent.putExtra("fileOperateType", "select");
        intent.putExtra("folderPath", "");
        startActivityForResult(intent, 101);
    }


    /**
     * 下载批注数据 boolFirstDownload 是否是首次下载
     */
    private void downloadNoteInfo(FileModel_NetworkDisk fileModel, boolean boolFirstDownload) {
        String strFileId = fileModel.getFileId();

        String strFilePathDwg = fileModel.getFilePath();
        //如果是上传新版本用的是旧版本下载的dwg
        if (mIsUploadNewVersion && mFileModel_NetworkDisk != null) {
            strFilePathDwg = mFileModel_NetworkDisk.getFilePath();
        }
        final String finalStrFilePathDwg = strFilePathDwg;
        NewBaseAPI.downloadNoteInfo(strFileId, finalStrFilePathDwg, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success=" + result.getData());
                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(result.getData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(finalStrFilePathDwg, cadNoteInfoList);
                    //后台同步远程服务器
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {

                    });
                    // On a successful non-first download, the merged notes are uploaded straight
                    // away and no tip is shown.
                    if (!boolFirstDownload) {
                        uploadNoteInfo(fileModel);
                        return;
                    }
                } else {
                    GCLogUtils.d("downloadNoteInfo error=" + result.getData());
                }
                // Once note loading is cancelled, late callbacks must not pop up the tips dialog.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    // Tip 0 covers both a synced download and a failed server response. Only a
                    // network error gives tip 1.
                    showUploadNoteInfoTips(0, fileModel);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error=" + ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(1, fileModel);
                }
            }
        });
    }


    /**
     * 下载批注数据
     */

    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel) {
        String strFileId = fileModel.getFileId();
        String strFilePathDwgOpen = fileModel.getFilePath();
        NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + result.getData());
                    List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(result.getData(), CADNoteInfo.class);
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen, cadNoteInfoList);
                    //后台同步远程服务器
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {

                    });
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                // Message 301 is sent on success, on a failed response and on error alike, so the
                // file still opens when the note sync fails and only a toast reports it.
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = fileModel;
                handlerFragmentChild.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 301;
                message.obj = fileModel;
                handlerFragmentChild.sendMessage(message);
            }
        });
    }


    private void forceToAddFriend(int type) {
    }


    /**
     * 格式化云盘器数据，显示普通图纸状态
     */
    private void formatMyCloudData() {
        try {
            String strFileIconPath = "";
            int fileState = getMyCloudFileState(mFileModel_NetworkDisk.getFileId(), mFileModel_NetworkDisk.getRefid(),
                    mFileModel_NetworkDisk.getFileName(),
                    mFileModel_NetworkDisk.getMcounter(), mFileModel_NetworkDisk.getNoteChangeCount());
            String strFilePath = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(
                    mFileModel_NetworkDisk.getFileId()
            );
            boolean fileDownload = false;
            // A positive state from getMyCloudFileState counts as downloaded.
            if (fileState > 0) {
                //文件已下载
                fileDownload = true;
            }
            //本地是否下载
            if (ApplicationStone.getInstance().isSupportFileType_Dwg(mFileModel_NetworkDisk.getFileName()) && fileDownload) {
                //如果是dwg，获取dwg的缩略图
                strFileIconPath = ApplicationStone.getInstance().getJNIDWGFileIcon(strFilePath);
            }
            if (!TextUtils.isEmpty(strFileIconPath)) {
                mFileModel_NetworkDisk.setFileIcon(strFileIconPath);
            }
            // The cached local path and state are written back even when the file is not
            // downloaded, then the view is refreshed.
            mFileModel_NetworkDisk.setFilePath(strFilePath);
            mFileModel_NetworkDisk.setFileState(fileState);
            mFileModel_NetworkDisk.setDownload(fileDownload);
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 下载云盘图纸文件
     */
    private void getDrawingDownload(
            boolean boolOnItemClick, FileModel_NetworkDisk fileModel, boolean isSilent, boolean isFromChat) {
        String strRefid = fileModel.getRefid();
        String strFileId = fileModel.getFileId();
        String strFileName = fileModel.getFileName();
        // Downloads are keyed by fileId, for example FOLDERDOWNLOAD_PATH/123/a.dwg, so two cloud
        // files with the same name do not collide.
        String downloadPath = FOLDERDOWNLOAD_PATH + File.separator + strFileId + File.separator + strFileName;

        // A leftover copy and its cached thumbnail are removed first, so a partial or outdated
        // file is never shown as the download.
        if (GCFileUtils.isFileExist(downloadPath)) {
            GCFileUtils.deleteFile(downloadPath);
            clearThumbnailPic(downloadPath);
        }
        // Chat downloads use the task progress dialog, or nothing when silent. Other downloads use
        // the plain loading indicator.
        if (isFromChat) {
            if (!isSilent) {
                showProgressTask(mContext.getResources().getString(R.string.download), fileModel.getFileName(),
                        LTManager.getInstance().getFileIcon(fileModel));
            }
        } else {
            showDataLoadingProgress();
        }
        mHttpCancelable = MyCloudFileManager.getInstance().getDrawingDownloadNew(
                strRefid, mRelationId, mRelationType, downloadPath, new xUtilsCallBackProgress<File>() {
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
                    public void onSuccess(File file) {
                        if (file != null && file.exists()) {
                            fileModel.setFilePath(file.getPath());
                            // The MD5 of the freshly downloaded file is stored as the old MD5,
                            // giving a baseline for later change checks, and the model is cached
                            // under its fileId.
                            fileModel.setFileMD5_Old(GCFileUtils.getFileMD5(file));
                            AppSharedPreferences.getInstance().
                                    setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
                            GCFileUtils.backupDownloadFiles(file.getPath());

                            if (!boolOnItemClick) {
                                //只有下载，还没有进行打开
                                if (fileModel.getFileState() == 0 || fileModel.getFileState() == 31
                                        || fileModel.getFileState() == 41) {
                                    syncNoteInfoCheck(boolOnItemClick, fileModel);
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 300;
                                    message.obj = file.getPath();
                                    handlerFragmentChild.sendMessage(message);
                                }
                            } else {
                                //有批注时先下载批注数据
                                if (fileModel.getNoteCount() > 0) {
                                    downloadNoteInfo_OpenFile(fileModel);
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 301;
                                    message.obj = fileModel;
                                    handlerFragmentChild.sendMessage(message);
                                }
                            }
                        } else {
                            // A null or missing file is reported like a network error, with
                            // message 310 and an empty obj.
                            Message message = handlerFragmentChild.obtainMessage();
                            message.what = 310;
                            message.obj = "";
                            handlerFragmentChild.sendMessage(message);
                        }
                    }
                });
    }


    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * 停止 显示加载框
     */
    private boolean boolCancelLoadingNoteInfo = false;


}
