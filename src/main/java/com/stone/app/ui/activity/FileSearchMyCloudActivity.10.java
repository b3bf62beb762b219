package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.APIManager;
import com.stone.app.AppException;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import java.util.ArrayList;
import java.util.List;

public class FileSearchMyCloudActivity extends BaseActivity {

    private MikyouCommonDialog mMikyouCommonDialog;

    private CustomDialogProgressTask mCustomDialogProgressTask;

    private Context mContext;
    private BasePopupView mXPopup_Public_Current;

    private final List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList<>();
    private final List<String> currentParentIds = new ArrayList<>();

    private String mRelationId = "0";
    private int mRelationType = 0;
    private int mCompanyId = 0;

    private org.xutils.common.Callback.Cancelable mHttpCancelable;

    private boolean boolCancelLoading = false;

    private boolean bool_checkTaskStatus3D_888801_Loop = false;

    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    /**
     * Starts as true, meaning no sync has begun; syncNetworkFiles sets it to false.
     */
    private boolean boolSyncTaskCancel = true;
    private boolean boolSyncTaskRunning = false;

    private org.xutils.common.Callback.Cancelable mHttpCancelableNoteInfo;
    private boolean boolCancelLoadingNoteInfo = false;

    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    /**
     * -1 until a note sync starts; after that it is the position in m_CADNoteInfoChildFileList
     * being uploaded.
     */
    private int m_UploadNoteIndex = -1;

    private String m_strTransformFileName_Current = "";
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;

    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean boolFirstDownload) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // A fresh list is built on each call. A null model means a batch sync of every selected
        // file, copied so later changes to the selection do not affect this run.
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fileModel_NetworkDisk == null) {
            //批量下载
            for (FileModel_NetworkDisk fileModel_NetworkDiskTmp : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fileModel_NetworkDiskTmp);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fileModel_NetworkDisk);
        }
        // The flags are set before the task starts so that it begins as running and not cancelled.
        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick, boolFirstDownload);
    }

    //注释同步
    private void syncNoteInfoCheck(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk) {
        // A changed file (state > 0) reached through sync, not a tap, is checked for upload first.
        // Otherwise note syncing starts directly. The model must not be null.
        if (!boolOnItemClick && fileModel_NetworkDisk.getFileState() > 0) {
            //已变更状态，先上传检查
            getDrawingUploadCheck(boolOnItemClick, fileModel_NetworkDisk, fileModel_NetworkDisk.getFilePath(), true);
        } else {
            //其他状态
            syncNoteInfoStart(boolOnItemClick, fileModel_NetworkDisk, true);
        }
    }

    //开始下载与上传注释文件
    private void syncNoteInfoStart(boolean boolOnItemClick, FileModel_NetworkDisk fileModel_NetworkDisk, boolean boolFirstDownload) {
        hideDataLoadingProgress();
        hideProgressTask();
        fileModel_NetworkDisk.getFileId();
        String filePath = fileModel_NetworkDisk.getFilePath();
        int noteChangeCount = fileModel_NetworkDisk.getNoteChangeCount();
        // A local note file on its own counts as one pending change, so notes are synced even when
        // the cloud reports no change.
        if (CADNoteInfoUtils.checkCADNoteInfoExists(filePath)) {
            //增量注释文件数+1
            noteChangeCount += 1;
        }
        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(filePath) && noteChangeCount > 0) {
            if (!boolOnItemClick) {
                showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
            }
            // The index and media list are reset before each download so the upload loop starts
            // from the first media file.
            m_UploadNoteIndex = 0;
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(filePath);
            downloadNoteInfo(fileModel_NetworkDisk, boolFirstDownload);
        } else {
            // Unsupported file types, and files with no note changes, skip the note transfer and
            // only show the result tip.
            showUploadNoteInfoTips(0);
        }
    }

    private void transformBatch3D(String fileId, boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // The waiting popup is shown only when the model is opened. When a conversion is just
        // being requested, a toast reports the result instead.
        if (!isTransForm) {
            transformBatch3D_Waiting_Show();
        }
        // The current id and status are cleared before each request so that a result from an
        // earlier file is not reused.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(fileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                GCLogUtils.e("transformBatch3D", arg0.getMessage());
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON arg0) {
                GCLogUtils.d("transformBatch3D 请求成功=" + arg0);
                if (arg0.isSuccess()) {
                    if (!isTransForm) {
                        FileModel model = com.alibaba.fastjson.JSON.parseObject(arg0.getData(), FileModel.class);
                        if (model != null) {
                            //0，开始转换,1转换成功,2转换失败
                            int transformStatus = model.getTransformStatus();
                            switch (transformStatus) {
                                case 0:
                                    // While the server reports status 0, a poll (message 888801)
                                    // is scheduled every 3 seconds. The loop flag must be true for
                                    // it to continue; closing or cancelling the popup clears it.
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message message = handlerFragmentChild.obtainMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fileId", fileId);
                                    // This branch only runs when isTransForm is false, so
                                    // boolOpen3D is always true.
                                    bundle.putBoolean("boolOpen3D", !isTransForm);
                                    message.setData(bundle);
                                    message.what = 888801;
                                    handlerFragmentChild.sendMessageDelayed(message, 3 * 1000);
                                    break;
                                case 1:
                                    transformBatch3D_Waiting_Close();
                                    Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                                    intent.putExtra("isAppInOrOut", true);
                                    intent.putExtra("open3DFrom", 1);
                                    intent.putExtra("fileName_Input", m_strTransformFileName_Current);
                                    // The 3D screen receives the cloud file id in the file path
                                    // extra, not a local path.
                                    intent.putExtra("filePath_Input", fileId);
                                    mContext.startActivity(intent);
                                    refreshData_All();
                                    break;
                                case 2:
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    refreshData_All();
                                    break;
                            }

                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                        refreshData_All();
                    }
                } else {
                    // On a failed response, the waiting popup is closed only when the account
                    // handler deals with the error.
                    if (AppException.handleAccountException(mContext, arg0)) {
                        transformBatch3D_Waiting_Close();
                    }

                }
            }
        });
    }

    private void transformBatch3D_Error_Show() {
        // This keeps a second error dialog from stacking on one that is already showing.
        if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.open_3d_share_transformStatus2_1), mContext.getString(R.string.contact_customer_service), mContext.getString(R.string.guide_view_tips_close), false, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {


            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }


            @Override

            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // Inside the China region, the WeChat customer service link from the app
                // parameters is opened; elsewhere the intelligent contact screen is used.
                if (BaseActivity.checkChinaPoint()) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    String urlCustomerService = AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX();
                    GCDeviceUtils.openWX_CustomerService(mContext, urlCustomerService, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                } else {
                    BaseActivity.openIntelligentContact(FileSearchMyCloudActivity.this);
                }

            }

        });
        mMikyouCommonDialog.showDialog();
    }

    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        // The loop flag is cleared together with the popup so that a poll still waiting in the
        // handler sees the loop as stopped.
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    private void transformBatch3D_Waiting_Show() {
        // The popup cannot be closed with back or by tapping outside, so the cancel button is the
        // only way to stop waiting.
        mXPopup_Public_Current = new XPopup.Builder(mContext).dismissOnBackPressed(false).dismissOnTouchOutside(false).hasShadowBg(true).popupAnimation(PopupAnimation.NoAnimation).asCustom(new CenterPopupView(mContext) {
            @Override
            protected int getImplLayoutId() {
                return R.layout.dialog_progress_open3d;
            }

            @Override
            protected PopupAnimator getPopupAnimator() {
                return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
            }

            @Override
            protected void onCreate() {
                super.onCreate();
                TextView textViewWaitingTitle = findViewById(R.id.textViewWaitingTitle);
                textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                AppCompatImageView imageViewWaitingProgress = findViewById(R.id.imageViewWaitingProgress);
                GlideUtils.display(mContext, imageViewWaitingProgress, R.drawable.open3d_progress);
                findViewById(R.id.buttonWaitingCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GCFastClickUtils.isFastClick()) {
                            return;
                        }
                        // The flag is cleared before dismissing, so polling stops even though the
                        // conversion keeps running on the server.
                        bool_checkTaskStatus3D_888801_Loop = false;
                        mXPopup_Public_Current.dismiss();
                    }
                });

            }


        });
        mXPopup_Public_Current.show();
    }

    /**
     * 压缩文件 解压到本地
     */
    private void unzip_Local(FileModel_NetworkDisk model_NetworkDisk) {
        // File state 0 goes to showDialogState1; any other state opens the local archive straight
        // away.
        if (model_NetworkDisk.getFileState() == 0) {
            showDialogState1(true, model_NetworkDisk);
        } else {
            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "cloud", model_NetworkDisk.getFilePath(), true);
        }
    }


    private void uploadFileStart_OSS_Submit(final boolean boolOnItemClick, final FileModel_NetworkDisk model_NetworkDisk, final String filePath, final boolean isUploadFile, final String strExtra) {
        boolCancelLoading = false;
        String refid = model_NetworkDisk.getRefid();
        boolean boolDrawType = model_NetworkDisk.getDrawType() == 0;
        String refIdValue = boolDrawType ? "" : refid;
        // currentParentIds must not be empty here, because element 0 is read without a check. A
        // refid is sent only when the draw type is not 0.
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit13(currentParentIds.get(0), filePath, model_NetworkDisk.getFileName(), model_NetworkDisk.getFileId(), refIdValue, model_NetworkDisk.getFileId(), mRelationId, mRelationType, mCompanyId, false, 0, isUploadFile, strExtra, new APIManager.FileUploadCallBack<PublicResponseJSON>() {

            @Override
            public void onLoading(long total, long current, boolean isUploadCompleted) {
                GCLogUtils.d(TAG, "uploadFileStart_OSS_Submit onLoading = " + current + "/" + total);
                // When no file body is being uploaded, the progress bar is simply set to full
                // using the file size for both values.
                if (!isUploadFile) {
                    mCustomDialogProgressTask.setProgress(model_NetworkDisk.getFileSize(), model_NetworkDisk.getFileSize());
                }
            }

            @Override
            public void onCall(PublicResponseJSON result, boolean isCancelled) {
                boolean boolUpSuccess = false;
                try {
                    GCLogUtils.d(TAG, "getDrawingUpload1 onSuccess = " + result);
                    if (result.isSuccess()) {
                        MyCloudFile myCloudFile = com.alibaba.fastjson.JSON.parseObject(result.getData(), MyCloudFile.class);
                        if (myCloudFile != null) {
                            model_NetworkDisk.setRefid(myCloudFile.getRefid());
                            boolUpSuccess = true;
                            // A file id of "0" and draw type 0 both go through conflict handling.
                            // Any other upload instead keeps the new path, MD5 and cloud version
                            // in the local cache.
                            if ("0".equalsIgnoreCase(model_NetworkDisk.getFileId())) {
                                MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, model_NetworkDisk);
                            } else {
                                if (boolDrawType) {
                                    MyCloudFileManager.getInstance().handleDrawingConflict(myCloudFile, model_NetworkDisk);
                                } else {
                                    model_NetworkDisk.setFilePath(filePath);
                                    model_NetworkDisk.setFileMD5_Old(myCloudFile.getFileMD5());
                                    //记录云文件版本号
                                    model_NetworkDisk.setMcounter(myCloudFile.getMcounter());
                                    AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(model_NetworkDisk.getFileId(), model_NetworkDisk.toString());
                                }
                            }
                        }
                    } else if (result.isReLogin()) {
                        // Setting boolCancelLoading stops the follow-up messages below, so a
                        // forced re-login ends this upload without a 410 message.
                        boolCancelLoading = true;
                        //同步异常标记
                        boolSyncTaskCancel = false;
                        boolSyncTaskRunning = true;
                        hideDataLoadingProgress();
                        hideProgressTask();
                        clearLoginInfo();
                        boolUpSuccess = false;
                    } else if (result.isCode_0202004()) {
                        boolCancelLoading = true;
                        hideDataLoadingProgress();
                        hideProgressTask();

                        // An empty or "0" relation id means no team relation, so the space error
                        // goes to handleSyncResult. Otherwise the team's not-enough-space dialog
                        // is shown.
                        if (TextUtils.isEmpty(mRelationId) || "0".equalsIgnoreCase(mRelationId)) {
                            handleSyncResult("0202004");
                        } else {
                            LTManager.getInstance().showNotEnoughSpaceDialog(FileSearchMyCloudActivity.this, mRelationType, mRelationId, 0, model_NetworkDisk);
                        }
                    } else {
                        // If the account handler does not take the error, boolCancelLoading stays
                        // false and the failure is reported below as message 410.
                        if (AppException.handleAccountException(mContext, result)) {
                            boolCancelLoading = true;
                            hideDataLoadingProgress();
                            hideProgressTask();
                        }
                    }
                } catch (Exception ex) {
                    GCLogUtils.e(TAG, "getDrawingUpload1 exception: " + ex.getMessage());
                }
                // Message 400 follows a plain sync, 401 a tap on the item (it carries the model),
                // and 410 a failed upload. A sync of a file in state 21 goes straight on to note
                // syncing.
                if (!boolCancelLoading) {
                    if (boolUpSuccess) {
                        if ("0".equalsIgnoreCase(model_NetworkDisk.getFileId())) {
                            syncNoteInfoCheck(false, model_NetworkDisk);
                        } else {
                            if (boolDrawType) {
                                syncNoteInfoCheck(false, model_NetworkDisk);
                            } else {
                                if (!boolOnItemClick) {
                                    if (model_NetworkDisk.getFileState() == 21) {
                                        syncNoteInfoCheck(boolOnItemClick, model_NetworkDisk);
                                    } else {
                                        Message message = handlerFragmentChild.obtainMessage();
                                        message.what = 400;
                                        handlerFragmentChild.sendMessage(message);
                                    }
                                } else {
                                    Message message = handlerFragmentChild.obtainMessage();
                                    message.what = 401;
                                    message.obj = model_NetworkDisk;
                                    handlerFragmentChild.sendMessage(message);
                                }
                            }
                        }
                    } else {
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 410;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }
        });
    }

    private void uploadFileToOSSTask(FileModel_NetworkDisk model_NetworkDisk, AppOSSConfig ossConfig) {
        List<CADNoteInfoChildFile> mediaFileList = m_CADNoteInfoChildFileList;
        String filePath = model_NetworkDisk.getFilePath();
        // Media files are uploaded one at a time by calling back into this method. An entry that
        // already has a file key is skipped, so a rerun after a failure resumes at the first entry
        // not yet uploaded. The index must stay within the list; a cancel or the end of the list
        // leaves this loop.
        if (!boolCancelLoadingNoteInfo && mediaFileList.size() > 0 && mediaFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
            String filePathChild = mediaFileList.get(m_UploadNoteIndex).getPath();
            String cadNoteInfoSavePath_DWG = CADNoteInfoUtils.getCADNoteInfoSavePath_DWG(filePath);
            // The stored child path is relative to the drawing's note save folder, so it only
            // becomes a usable file path with that folder in front.
            filePathChild = cadNoteInfoSavePath_DWG + filePathChild;
            if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                uploadFileToOSS(model_NetworkDisk, filePathChild, ossConfig);
            } else {
                m_UploadNoteIndex++;
                uploadFileToOSSTask(model_NetworkDisk, ossConfig);
            }
        } else {
            // Cancellation also ends up here, so the keys gathered so far are saved with the
            // drawing's note data and uploadNoteInfo still runs.
            CADNoteInfoUtils.setCADFileNoteInfoMediaFile(filePath, mediaFileList);
            uploadNoteInfo(model_NetworkDisk);
        }
    }

    private void uploadFileToOSS(FileModel_NetworkDisk model_NetworkDisk, String filePathChild, AppOSSConfig ossConfig) {
        String fileName = GCFileUtils.getFileName(filePathChild);
        // The key is the OSS upload folder plus the bare file name. For example, folder "notes/"
        // and file "a.png" give "notes/a.png".
        final String strUploadFileKey = ossConfig.getUploadDir() + fileName;
        List<AppOSSConfig.UploadUrlModel> tempUploadUrls = ossConfig.getTempUploadUrls();
        String strUploadUrl = "";
        // The upload URL is chosen by the same index as the media file. If the config has fewer
        // URLs than that, an empty URL is passed.
        if (tempUploadUrls != null && tempUploadUrls.size() > m_UploadNoteIndex) {
            strUploadUrl = tempUploadUrls.get(m_UploadNoteIndex).getUploadUrl();
        }
        mHttpCancelableNoteInfo = NewBaseAPI.uploadFileByOSS_New(filePathChild, strUploadUrl, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                GCLogUtils.d("uploadFileByOSS error=" + arg0.getMessage());
                // After a cancel, an error is ignored so no failure tip appears; otherwise the tip
                // ends the chain and no later file is uploaded.
                if (boolCancelLoadingNoteInfo) return;
                showUploadNoteInfoTips(1);
            }

            @Override
            public void onSuccess(String arg0) {
                GCLogUtils.d("uploadFileByOSS success=" + arg0);
                // Recording the key before moving the index on is what lets uploadFileToOSSTask
                // skip this file on a later pass.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                m_UploadNoteIndex++;
                uploadFileToOSSTask(model_NetworkDisk, ossConfig);
            }

        });
    }

}
