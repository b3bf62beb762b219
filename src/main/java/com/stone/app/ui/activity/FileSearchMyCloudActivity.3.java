package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 搜索网络文件界面
 */
public class FileSearchMyCloudActivity extends BaseActivity {
    private Context mContext;
    private FileModel_NetworkDisk mSaveAsFileModel;// 文件另存为，提交给移动操作
    private FileModel_NetworkDisk mCurrentItemFileModel;// 当前操作文件
    /**
     * 多选
     */
    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    /**
     * Folder ids from the current folder (index 0) up to the root; currentParentName maps each id
     * to its display name.
     */
    private final List<String> currentParentIds = new ArrayList<>();
    private final Map<String, String> currentParentName = new HashMap<>();

    private String FOLDERDOWNLOAD_PATH = "";

    private QuickAdapter<FileModel_NetworkDisk> mQuickAdapter;

    /**
     * "0" or empty means the personal cloud; any other value is a chat group's relation id.
     */
    private String mRelationId = "0";
    private String mGroupName = "";
    private String mThirdGroupId = "";
    private int mRelationType;
    private int mCompanyId;
    private String mCompanyName = "";

    /**
     * Keeps polling of a pending 3D conversion going through message 888801.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * Position in the batch being deleted; -1 means no batch is running.
     */
    private int deleteIndex = -1;

    private TextView textViewSelectCount;
    private boolean mIsUploadNewVersion;// 是否是上传新版本流程
    private FileModel_NetworkDisk mUploadNewVersionMasterFileModel;// 选择之后的主文件对象

    /**
     * When set, the note download callbacks skip their tips.
     */
    private boolean boolCancelLoadingNoteInfo = false;

    /**
     * Set when a 3D conversion cannot start, so the id and flag are kept for later.
     */
    private String m_strTransformFileName_Current = "";
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;


    /**
     * 文件校验下载
     */
    private void checkDownloadFiles(final boolean boolOpenFile, final FileModel_NetworkDisk fileModel_NetworkDisk) {
        try {
            String strFilePath = GCFileUtils.checkDownloadFilesExists(fileModel_NetworkDisk);
            if (GCFileUtils.isFileExist(strFilePath)) {
                String strFileName = fileModel_NetworkDisk.getFileName();
                String strFileIdOrigin = fileModel_NetworkDisk.getFileId();
                showProgressTask(mContext.getResources().getString(R.string.download), fileModel_NetworkDisk.getFileName(),
                        LTManager.getInstance().getFileIcon(fileModel_NetworkDisk));
                long fileSize = fileModel_NetworkDisk.getFileSize();
                // The bar jumps to a third before the copy and to full after it; there is no real
                // progress in between.
                showProgressTaskValue(fileSize, fileSize / 3);

                // 拷贝文件到下载目录
                final String saveFilePath = FOLDERDOWNLOAD_PATH + File.separator + strFileIdOrigin + File.separator;
                GCFileUtils.createDir(saveFilePath);
                GCFileUtils.copyFileTo(strFilePath, saveFilePath);
                // 恢复原文件名称
                String fileNameOld = GCFileUtils.getFileName(strFilePath);
                String fileNameNew = strFileName;
                // The copy keeps the cached file's name, so it is renamed back to the name shown
                // in the list.
                String strNewPath = saveFilePath + fileNameOld;
                strNewPath = GCFileUtils.renameFile(strNewPath, fileNameNew);
                fileModel_NetworkDisk.setFilePath(strNewPath);
                // This MD5 is stored as the baseline, taken after the rename, so it matches the
                // file that will be opened.
                fileModel_NetworkDisk.setFileMD5_Old(GCFileUtils.getFileMD5(strNewPath));
                if (mCurrentItemFileModel != null) {
                    mCurrentItemFileModel.setFilePath(strNewPath);
                    mCurrentItemFileModel.setFileMD5_Old(GCFileUtils.getFileMD5(strNewPath));
                }
                // 更新缓存
                AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel_NetworkDisk.getFileId(),
                        fileModel_NetworkDisk.toString());
                showProgressTaskValue(fileSize, fileSize);
                if (!boolOpenFile) {
                    // Only states 0, 31 and 41 go on to note sync; any other state hands the local
                    // path to the handler as message 300.
                    if (fileModel_NetworkDisk.getFileState() != 0
                            && fileModel_NetworkDisk.getFileState() != 31
                            && fileModel_NetworkDisk.getFileState() != 41) {
                        Message msgTemp = handlerFragmentChild.obtainMessage();
                        msgTemp.what = 300;
                        msgTemp.obj = strNewPath;
                        handlerFragmentChild.sendMessage(msgTemp);
                    } else {
                        // 开始同步批注\曲线\标记等信息
                        syncNoteInfoCheck(false, fileModel_NetworkDisk);
                    }
                } else {
                    // With notes on the server they are merged into the local file before opening;
                    // message 301 is sent from the callback in both outcomes.
                    if (fileModel_NetworkDisk.getNoteCount() > 0) {
                        downloadNoteInfo_OpenFile(fileModel_NetworkDisk);
                    } else {
                        // 开始打开文件
                        Message msgTemp = handlerFragmentChild.obtainMessage();
                        msgTemp.what = 301;
                        msgTemp.obj = fileModel_NetworkDisk;
                        handlerFragmentChild.sendMessage(msgTemp);
                    }
                }
            } else {
                // 没有文件时，进行下载
                getDrawingDownload(boolOpenFile, fileModel_NetworkDisk, true);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Message msg = new Message();
            // 310, 文件加载异常;
            msg.what = 310;
            handlerFragmentChild.sendMessage(msg);
        }
    }

    private boolean checkFileModelSelected(FileModel_NetworkDisk fileModelCheck) {
        if (m_ListFileModel_NetworkDisksSelected != null && fileModelCheck != null) {
            for (FileModel_NetworkDisk fileModel : m_ListFileModel_NetworkDisksSelected) {
                // Selection is matched by file id, ignoring case, not by object identity.
                if (fileModelCheck.getFileId().equalsIgnoreCase(fileModel.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void checkGroupUserOperate(FileModel_NetworkDisk fileModel_NetworkDisk, int iOperateType, boolean boolCheck) {
        if (!TextUtils.isEmpty(mRelationId)) {
            "0".equalsIgnoreCase(mRelationId);
        }
    }

    private void checkTaskStatus3D(FileModel_NetworkDisk fileModel, boolean boolOpen3D, boolean boolFirstCheck) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        final String strFileId = fileModel.getFileId();
        showDataLoadingProgress();
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.e("checkTaskStatus3D", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.d("checkTaskStatus3D 请求成功=" + result);
                if (result.isSuccess()) {
                    FileModel fileModelResult = JSON.parseObject(result.getData(), FileModel.class);
                    if (fileModelResult != null) {
                        checkTaskStatus3D_Show(strFileId, boolOpen3D, fileModelResult.getTransformStatus(), boolFirstCheck);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                } else if (result.isReLogin(result.getRtnCode())) {
                    clearLoginInfo();
                } else if ("0202026".equalsIgnoreCase(result.getRtnCode())){
                    // 无法进行3D文件查看
                    fileModel.setTransformStatus(0);
                    mQuickAdapter.notifyDataSetChanged();
                    if(!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)){
                        showDialogIKnow_Public_CallBack(mContext,
                                mContext.getResources().getString(R.string.public_prompt),
                                mContext.getResources().getString(R.string.cad_3d_main_open_error),
                                mContext.getString(R.string.guide_view_tips_close), true, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The tip is suppressed on later runs only when the
                                        // callback reports which == 1; any other button stores
                                        // false and the dialog shows again.
                                        AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
                                    }
                                });
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                    }
                } else if (result.isFileDelete()) {
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                    ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                } else {
                    AppException.handleAccountException(mContext, result);
                }
            }
        });
    }

    private void checkTaskStatus3D(String strFileId, boolean boolOpen3D, boolean boolFirstCheck) {
        // Only the id is filled in; the request needs nothing else from the model.
        FileModel_NetworkDisk fileModel_NetworkDisk = new FileModel_NetworkDisk();
        fileModel_NetworkDisk.setFileId(strFileId);
        checkTaskStatus3D(fileModel_NetworkDisk, boolOpen3D, boolFirstCheck);
    }

    private void checkTaskStatus3D_Show(String strFileId, boolean boolOpen3D,int transformStatus, boolean boolFirstCheck) {
        switch (transformStatus) {
            case 0:
                // The first check on a pending conversion only informs the user and refreshes; it
                // starts no polling.
                if(boolFirstCheck){
                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    refreshData_All();
                } else {
                    // Later checks on a pending conversion re-post 888801 every 3000 ms, carrying
                    // the file id and the 3D flag, only while the loop flag stays set.
                    if(bool_checkTaskStatus3D_888801_Loop){
                        // 延时再次查询转换状态
                        Message msg = handlerFragmentChild.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("fileId", strFileId);
                        bundle.putBoolean("boolOpen3D", boolOpen3D);
                        msg.setData(bundle);
                        msg.what = 888801;
                        handlerFragmentChild.sendMessageDelayed(msg, 3000);
                    }
                }
                break;
            case 1:
                transformBatch3D_Waiting_Close();
                Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                intent.putExtra("isAppInOrOut", true);
                intent.putExtra("open3DFrom", 1);
                intent.putExtra("fileName_Input", m_strTransformFileName_Current);
                // The viewer receives the file id under the path key, and the name comes from the
                // field set when the conversion began, not from this call.
                intent.putExtra("filePath_Input", strFileId);
                mContext.startActivity(intent);
                refreshData_All();
                break;
            case 2:
                transformBatch3D_Waiting_Close();
                transformBatch3D_Error_Show();
                refreshData_All();
                break;
            case 3:
                // 未进行3D转化，进行处理
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(strFileId, !boolOpen3D);
                } else {
                    m_strTransformFileId_Current = strFileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            default:
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                break;
        }
    }

    /**
     * 校验是否上传过批注等相关文件
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> files) {
        boolean isUploadFinish = true;
        // A null or empty list counts as finished; a single child without a file key makes it
        // unfinished.
        if (files != null && files.size() > 0) {
            for (CADNoteInfoChildFile noteInfoChildFile : files) {
                if (TextUtils.isEmpty(noteInfoChildFile.getFileKey())) {
                    isUploadFinish = false;
                    break;
                }
            }
        }
        return isUploadFinish;
    }

    private void clearFileModelSelected() {
        if (mQuickAdapter != null) {
            if (m_ListFileModel_NetworkDisksSelected != null) {
                m_ListFileModel_NetworkDisksSelected.clear();
            }
            mQuickAdapter.notifyDataSetChanged();
            // The count label always reads "(0)" after clearing, and it is only touched when the
            // adapter exists.
            textViewSelectCount.setText(String.format(Locale.ENGLISH, "(%d)", m_ListFileModel_NetworkDisksSelected.size()));
        }
    }

    private void createShare(FileModel_NetworkDisk fileModel_NetworkDisk, String fileCode, int codeTime) {
        showDataLoadingProgress();
        NewBaseAPI.createShare(fileModel_NetworkDisk.getFileId(), fileCode, codeTime, new xUtilsCallBackCommon<PublicResponseJSON>() {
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
                        JSONObject obj = JSON.parseObject(result.getData());
                        String strContent = obj.getString("content");
                        // A missing "content" field shares an empty string.
                        strContent = TextUtils.isEmpty(strContent) ? "" : strContent;
                        // The contribution entry is recorded before the share sheet opens, so it
                        // counts even if the user cancels sharing.
                        AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
                        GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
                        mGCShareUtils.shareToSystem(FileSearchMyCloudActivity.this, strContent,
                                mContext.getResources().getString(R.string.share_dwg));
                    } else {
                        AppException.handleAccountException(mContext, result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * 删除网络文件
     */
    private void deleteNetworkFilesTask(FileModel_NetworkDisk deleteFileModel) {
        try {
            // The selection is copied first, so clearing the selection at the end of the batch
            // does not change the list being walked.
            List<FileModel_NetworkDisk> listFileModels = new ArrayList<>();
            if (deleteFileModel == null) {
                for (FileModel_NetworkDisk disk : m_ListFileModel_NetworkDisksSelected) {
                    listFileModels.add(disk);
                }
            } else {
                listFileModels.add(deleteFileModel);
            }
            // Each call deletes only the item at deleteIndex. A negative index, an empty list or
            // an index past the end ends the batch: success is shown, the selection is cleared and
            // the current folder is reloaded.
            if (listFileModels.size() > 0 && listFileModels.size() > deleteIndex && deleteIndex >= 0) {
                // An empty relation id or "0" routes to the personal cloud; any other id routes to
                // the chat group's file delete.
                if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                    MyCloudFileManager.getInstance().deleteCloudFile(mContext,
                            listFileModels.get(deleteIndex).getFileId(), mRelationId, mRelationType, mCompanyId, handlerFragmentChild);
                } else {
                    getChatDrawingDelete(listFileModels.get(deleteIndex));
                }
            } else {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
                clearFileModelSelected();
                getMyCloudFileModels(false, currentParentIds.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络文件详情
     */
    private void detailNetworkFiles(FileModel_NetworkDisk fileModle) {
        String strDetail = "";
        int listSize = currentParentIds.size();
        for (int i = 0; i < listSize; i++) {
            // Prepending puts the last id leftmost, so index 0 is the innermost folder: ids [c, b,
            // a] named C, B, A give "A/B/C/". The group name is then appended after the trailing
            // separator.
            strDetail = currentParentName.get(currentParentIds.get(i)) + File.separator + strDetail;
        }
        if (mRelationType == 2) {
            if (!TextUtils.isEmpty(mGroupName)) {
                // With a company id the folder path is replaced outright by "company/group" rather
                // than appended to.
                if (mCompanyId != 0) {
                    strDetail = mCompanyName + File.separator + mGroupName;
                } else {
                    strDetail += mGroupName;
                }
            }
        } else {
            if (!TextUtils.isEmpty(mGroupName)) {
                strDetail += String.format(Locale.ENGLISH, getResources().getString(R.string.chat_and_friend), mGroupName);
            }
        }
        // currentParentIds must hold at least one id here; index 0 is the folder being shown.
        fileModle.setParentId(currentParentIds.get(0));

        Intent intent = new Intent(mContext, FileDetailMyCloudActivity.class);
        if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
            intent.putExtra("extra_file_from_key", "cloud");
        } else {
            intent.putExtra("relationId", mRelationId);
            intent.putExtra("relationType", mRelationType);
            intent.putExtra("extra_file_from_key", "chat");
            intent.putExtra("thirdGroupId", mThirdGroupId);
            intent.putExtra("companyId", mCompanyId);
        }
        intent.putExtra("extra_file_detail_path", strDetail);
        intent.putExtra("extra_file_netdisk_model", fileModle);
        startActivityForResult(intent, 109);
    }

    private void download3Dfile_SaveAs_Local(FileModel_NetworkDisk fileModel_networkDisk) {
        // Kept for the result of request 101, since the picker returns only the chosen folder.
        mSaveAsFileModel = fileModel_networkDisk;
        Intent mIntent = new Intent(mContext, FileMoveActivity.class);
        mIntent.putExtra("fileOperateType", "select");
        mIntent.putExtra("folderPath", "");
        startActivityForResult(mIntent, 101);
    }

    /**
     * 获取当前文件的图纸标记等信息
     */
    private void downloadNoteInfo(FileModel_NetworkDisk fileModel_networkDisk, boolean boolFirstDownload) {
        String strFileId = fileModel_networkDisk.getFileId();
        final String finalStrFilePathDwg;
        // During a new-version upload, notes fetched for this file id are merged into the master
        // file's local copy, not into this file's own path.
        if (mIsUploadNewVersion && mUploadNewVersionMasterFileModel != null) {
            finalStrFilePathDwg = mUploadNewVersionMasterFileModel.getFilePath();
        } else {
            finalStrFilePathDwg = fileModel_networkDisk.getFilePath();
        }
        NewBaseAPI.downloadNoteInfo(strFileId, finalStrFilePathDwg, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo success=" + result.getData());
                    // 同步图纸标记信息到批注文件中
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(finalStrFilePathDwg,
                            JSON.parseArray(result.getData(), CADNoteInfo.class));
                    // 同步备份文件成功完成
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                    // A repeat download pushes local notes back up afterwards; the first download
                    // does not.
                    if (!boolFirstDownload){
                        uploadNoteInfo(fileModel_networkDisk);
                    }
                } else {
                    GCLogUtils.d("downloadNoteInfo error=" + result.getData());
                }
                // Cancelling hides only the tip; the notes have already been merged by this point.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    // A non-success reply still reports 0 to the tip; only a transport error
                    // reports 1.
                    showUploadNoteInfoTips(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo error=" + ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                if (boolFirstDownload) {
                    showUploadNoteInfoTips(1);
                }
            }
        });

    }

    /**
     * 获取当前文件的图纸标记等信息， 点击打开文件的时候
     */
    private void downloadNoteInfo_OpenFile(FileModel_NetworkDisk fileModel_networkDisk) {
        String strFileId = fileModel_networkDisk.getFileId();
        final String strFilePathDwgOpen = fileModel_networkDisk.getFilePath();
        NewBaseAPI.downloadNoteInfo(strFileId, strFilePathDwgOpen, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                if (result.isSuccess()) {
                    GCLogUtils.d("downloadNoteInfo_OpenFile success=" + result.getData());
                    // 同步图纸标记信息到批注文件中
                    CADNoteInfoUtils.syncCADNoteInfoByDownload(strFilePathDwgOpen,
                            JSON.parseArray(result.getData(), CADNoteInfo.class));
                    // 同步备份文件成功完成
                    NewBaseAPI.syncNoteInfoFinish(strFileId, new xUtilsCallBackCommon<String>() {});
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                }
                // 开始打开文件
                Message msgTemp = handlerFragmentChild.obtainMessage();
                msgTemp.what = 301;
                msgTemp.obj = fileModel_networkDisk;
                handlerFragmentChild.sendMessage(msgTemp);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("downloadNoteInfo_OpenFile error=" + ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_cmd_note_sync_error));
                // 开始打开文件
                Message msgTemp = handlerFragmentChild.obtainMessage();
                msgTemp.what = 301;
                msgTemp.obj = fileModel_networkDisk;
                handlerFragmentChild.sendMessage(msgTemp);
            }
        });

    }
}
