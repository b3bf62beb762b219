package com.stone.app.ui.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.stone.app.AppException;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFiles3DActivity;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.base.GlideUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class FragmentTab2_0 extends BaseFragment {
    private Context mContext;
    private boolean bool_checkTaskStatus3D_888801_Loop;                // 模型格式转换循环检测当前模型状态任务
    private BasePopupView mXPopup_Public_Current;                        // 弹框对象-当前显示
    private MikyouCommonDialog m_MikyouCommonDialog_Public_Current;    // 对话框-公共弹框
    private boolean boolSyncTaskCancel, boolSyncTaskRunning;        // 当前普通同步任务是否取消，是否运行中
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksSelected = new ArrayList();// 云盘列表当前选中对象
    private List<String> currentParentIds = new ArrayList<>();         // 当前选中云盘点击到的父级对象，Index:0-父级目录，Index:1 父级父类目录，以此类推
    private int mCurrentPageNo;                                        // 记录当前的页数
    public Handler handlerFragmentChild;

    /**
     * 显示上传文件说明信息时的提示
     *
     * @param intNumber
     */
    private void showUploadNoteInfoTips(int intNumber) {
        hideNoteInfoLoadingProgress();

        final String strTips;
        switch (intNumber) {
            case 2:// 取消
                // Only the cancel case stops an in-flight note-info request. The error case just
                // shows its toast.
                if (mHttpCancelableNoteInfo != null) {
                    mHttpCancelableNoteInfo.cancel();
                }
                strTips = mContext.getString(R.string.cad_cmd_note_sync_cancel);
                break;
            case 1:// 错误
                strTips = mContext.getString(R.string.cad_cmd_note_sync_error);
                break;
            default:
                strTips = "";
                break;
        }

        if (!TextUtils.isEmpty(strTips)) {
            GCToastUtils.showToastPublic(strTips);
        }

        // 继续下个任务
        Message msg = handlerFragmentChild.obtainMessage();
        msg.what = 1101;
        // Message 1101 moves on to the next task. intNumber % 2 * 2000 delays only the error case:
        // 1 gives 2000 ms so the toast stays visible, while 0 and 2 give 0 ms.
        handlerFragmentChild.sendMessageDelayed(msg, intNumber % 2 * 2000);
    }

    /*------------------------------------ 普通同步 ----------------------------------------------*/
    private int m_UploadNoteIndex;// 上传说明信息文件索引
    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList;// 同步、上传:批注信息模型的照片列表
    private List<FileModel_NetworkDisk> syncListFileModel_NetworkDisks;
    private Callback.Cancelable mHttpCancelableNoteInfo;

    /**
     * 同步文件列表,循环不断的同步、上传操作
     */
    private void syncFileTask(boolean boolOnItemClick) {
        // The cancel flag is checked at the start of every step, so a cancel takes effect between
        // files, not in the middle of one.
        if (boolSyncTaskCancel) {
            boolSyncTaskRunning = false;
            return;
        }

        if (syncListFileModel_NetworkDisks != null && syncListFileModel_NetworkDisks.size() > 0) {
            final FileModel_NetworkDisk fM = syncListFileModel_NetworkDisks.get(0);
            int fS = fM.getFileState();
            final String fId = fM.getFileId();
            final String fP = AppSharedPreferences.getInstance().getCacheMyCloudFilePathOne(fId);

            // 清除封面
            getHoldingActivity().clearThumbnailPic(fP);

            // The head is removed before dispatching, so each entry is handled once. Cases 4 and
            // 41 are the only ones that put an entry back.
            syncListFileModel_NetworkDisks.remove(0);
            switch (fS) {
                case 0:
                    // 开启检测下载列表任务
                    checkDownloadFiles(boolOnItemClick, fM);
                    break;
                case 1:
                    // 跳过当前文件,继续下个任务
                    syncFileTask(false);
                    break;
                case 11:
                    // drawType 0 goes straight to the drawing upload check. Any other value goes
                    // through the note-info check first.
                    if (fM.getDrawType() == 0) {
                        getDrawingUploadCheck(boolOnItemClick, fM, fM.getFilePath(), false);
                    } else {
                        // CAD说明信息
                        syncNoteInfoCheck(boolOnItemClick, fM);
                    }
                    break;
                case 31:
                    // 下载本地文件
                    getDrawingDownload(boolOnItemClick, fM);
                    break;
                case 2:
                case 21:
                    // 重新上传文件
                    if (fM.getDrawType() == 0) {
                        getDrawingUploadCheck(boolOnItemClick, fM, fM.getFilePath(), false);
                    } else {
                        // For these states a drawType other than 0 uploads from the cached cloud
                        // path fP, not from getFilePath().
                        getDrawingUploadCheck(boolOnItemClick, fM, fP, false);
                    }
                    break;
                case 3:
                    // 下载文件,覆盖本地文件
                    getDrawingDownload(boolOnItemClick, fM);
                    break;
                case 41:
                case 4:
                    // 备份本地文件信息,然后上传新的备份文件至服务器后进行同步覆盖操作
                    String strName = GCFileUtils.getFileExtensionPoint(fP);
                    String strNewNameNoExt = GCFileUtils.getFileNameNoExtension(fP);
                    // This needs currentParentIds to hold at least one entry. Index 0 is the
                    // current folder, whose cached listing decides the unique backup name.
                    String strNewName = GCFileUtils.chooseUniqueFilenameCloud(AppSharedPreferences.getInstance().getCacheMyCloudDataToLocal(currentParentIds.get(0)), strNewNameNoExt, strName);
                    // The local file is renamed first. The view tag, the MD5 and the new record
                    // all use strNewPath afterwards, so this order must stay.
                    String strNewPath = GCFileUtils.renameFile(fP, strNewName);
                    AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fP, strNewPath);

                    FileModel_NetworkDisk fNew = new FileModel_NetworkDisk();
                    fNew.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                    fNew.setParentId(fM.getParentId());
                    fNew.setRefid("");
                    fNew.setFileId("0");
                    fNew.setFileName(strNewName);
                    fNew.setFileIcon("");
                    fNew.setFilePath(strNewPath);
                    fNew.setFilePath_network("");
                    fNew.setFileDate(fM.getFileDate());
                    fNew.setFileDateShow(fM.getFileDateShow());
                    fNew.setFileSize(fM.getFileSize());
                    fNew.setFileSizeShow(fM.getFileSizeShow());
                    fNew.setFileType(fM.getFileType());
                    fNew.setFileState(fM.getFileState());
                    fNew.setDir(fM.isDir());
                    fNew.setDownload(fM.isDownload());
                    // The MD5 is taken from the renamed file, after the rename has finished.
                    fNew.setFileMD5_Old(GCFileUtils.getFileMD5(strNewPath));
                    fNew.setMcounter("0");
                    fNew.setFileFreeze(0);
                    fNew.setNoteSize(fM.getNoteSize());
                    fNew.setNoteCount(fM.getNoteCount());
                    fNew.setNoteChangeCount(fM.getNoteChangeCount());

                    // 上传备份文件
                    getDrawingUploadCheck(false, fNew, strNewPath, false);
                    // 将之前的原文件状态修改为0,并重新放回同步队列
                    fM.setFileState(0);
                    // The original goes back at the head with state 0, so the next pass of
                    // syncFileTask sends it to checkDownloadFiles. This runs after the backup
                    // upload has been started.
                    syncListFileModel_NetworkDisks.add(0, fM);
                    break;
            }
        } else {
            // An empty or null queue ends the sync. The cancel flag is set and running is cleared,
            // and the listing reloads from page 1 of currentParentIds.get(0), which must not be
            // empty.
            hideDataLoadingProgress();
            hideProgressTask();
            boolSyncTaskCancel = true;
            boolSyncTaskRunning = false;
            // 同步完成,刷新当前界面
            mCurrentPageNo = 1;
            getMyCloudFileModels(currentParentIds.get(0));
        }
    }

    /**
     * 同步操作,同步下载、上传
     *
     * @param boolOnItemClick true:表示item点击后自动开始上传下载同步,false:表示手动点击确认按钮后开始上传下载同步
     * @param fM              同步的文件对象
     */
    private void syncNetworkFiles(boolean boolOnItemClick, FileModel_NetworkDisk fM) {
        JNIMethodCall.setUmengDataAnalysis("CALL_SYNCHRONIZE");
        // A new queue is built on each call. A null fM queues every selected item in the current
        // order; otherwise only fM is queued.
        syncListFileModel_NetworkDisks = new ArrayList<>();
        if (fM == null) {
            for (FileModel_NetworkDisk fM_U : m_ListFileModel_NetworkDisksSelected) {
                syncListFileModel_NetworkDisks.add(fM_U);
            }
        } else {
            syncListFileModel_NetworkDisks.add(fM);
        }
        boolSyncTaskCancel = false;
        boolSyncTaskRunning = true;
        syncFileTask(boolOnItemClick);
    }

    /**
     * 说明信息：判定是否支持上传文件说明功能，不支持或者没有文件说明信息，则直接进入上传流程，否则进入上传文件说明逻辑，最后上传文件说明信息
     *
     * @param boolOnItemClick 判定是否是点击修改后直接上传还是弹出对话框确认后再次上传,true:点击项目直接上传,false：弹出对话框并提示确认上传修改后的文件
     * @param fM_Update       修改后的网络模型对象
     */
    private void syncNoteInfoCheck(boolean boolOnItemClick, FileModel_NetworkDisk fM_Update) {
        // An item click or a file state of 0 or below syncs the note info directly. Otherwise the
        // drawing is uploaded first, and the last argument true marks that the note info follows.
        if (boolOnItemClick || fM_Update.getFileState() <= 0) {
            syncNoteInfoStart(boolOnItemClick, fM_Update, true);
        } else {
            getDrawingUploadCheck(boolOnItemClick, fM_Update, fM_Update.getFilePath(), true);
        }
    }

    /**
     * 开始同步说明信息 获取最新说明数据上传至服务器
     *
     * @param fM_U 同步的文件对象
     */
    private void syncNoteInfoStart(boolean boolOnItemClick, FileModel_NetworkDisk fM_U, boolean boolFirstDownload) {
        hideDataLoadingProgress();
        hideProgressTask();
        String fPath = fM_U.getFilePath();
        // The change count goes up by one when local note info exists. For example, a
        // noteChangeCount of 0 with local notes gives 1, so the upload goes ahead.
        int intCount = fM_U.getNoteChangeCount();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(fPath)) {
            intCount++;
        }
        // An unsupported file type or a count of 0 or less skips the note upload.
        // showUploadNoteInfoTips(0) then moves on at once with no toast.
        if (!CADNoteInfoUtils.isSupportFileType_NoteInfo(fPath) || intCount <= 0) {
            showUploadNoteInfoTips(0);
        } else {
            if (!boolOnItemClick) {
                // The loading progress is only shown for the confirm-button path. A sync started
                // by an item click runs without it.
                showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_sync_loading));
            }
            // The media-file index is reset before the list is reloaded, so downloadNoteInfo
            // starts from the first file.
            m_UploadNoteIndex = 0;
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile(fPath);
            downloadNoteInfo(fM_U, boolFirstDownload);
        }
    }

    /*------------------------------------ 模型格式转换 ------------------------------------------*/
    private boolean m_boolTransformStatus;
    private String m_strTransformFileId_Current;
    private String m_strTransformFileName_Current;

    /**
     * 模型格式转换
     *
     * @param boolOpen3D true:仅转换模型,不显示等待框,false:转换并打开模型,显示等待框
     */
    private void transformBatch3D(final String strFilePath, final boolean boolOpen3D) {
        if (!checkNetworkAvailable(true)) {
            return;
        }

        // The waiting dialog is only shown when boolOpen3D is false. The true path ends with a
        // toast and a refresh instead.
        if (!boolOpen3D) {
            // 转换中
            transformBatch3D_Waiting_Show();
        }

        // The current file id and status are reset before each request, so values from an earlier
        // conversion are not reused.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(strFilePath, boolOpen3D, new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("transformBatch3D", ex.getMessage());
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                GCLogUtils.d("transformBatch3D 请求成功=" + response);
                if (response.isSuccess()) {
                    if (!boolOpen3D) {
                        // 开启检测模型转换状态
                        FileModel fileModelTransferReturn = JSON.parseObject(response.getData(), FileModel.class);
                        if (fileModelTransferReturn != null) {
                            // Status values other than 0, 1 and 2 do nothing, so the waiting
                            // dialog stays open.
                            switch (fileModelTransferReturn.getTransformStatus()) {
                                case 0:// 转换中-延时循环检测转换状态
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message msg = handlerFragmentChild.obtainMessage();
                                    Bundle boolbundle = new Bundle();
                                    boolbundle.putString("fileId", strFilePath);
                                    // This branch only runs when boolOpen3D is false, so the
                                    // stored "boolOpen3D" value is always true. The "fileId" key
                                    // holds strFilePath.
                                    boolbundle.putBoolean("boolOpen3D", !boolOpen3D);
                                    msg.setData(boolbundle);
                                    msg.what = 888801;
                                    // The status is polled again after 3000 ms. The loop flag set
                                    // above lets the close path and the background button stop it
                                    // by clearing the flag.
                                    handlerFragmentChild.sendMessageDelayed(msg, 3000);
                                    break;
                                case 1:// 转换成功-跳转至3D打开模型界面
                                case 2:// 转换失败-提示失败
                                    transformBatch3D_Waiting_Close();
                                    if (fileModelTransferReturn.getTransformStatus() == 1) {
                                        Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                                        intent.putExtra("isAppInOrOut", true);
                                        intent.putExtra("open3DFrom", 1);
                                        intent.putExtra("fileName_Input", m_strTransformFileName_Current);
                                        intent.putExtra("filePath_Input", strFilePath);
                                        mContext.startActivity(intent);
                                        // 更新当前文件数据
                                        refreshData_All(false);
                                    } else {
                                        // 模型转换失败,提示用户
                                        transformBatch3D_Error_Show();
                                        // 更新当前文件数据
                                        refreshData_All(false);
                                    }
                                    break;
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        }
                    } else {
                        // 用于分享文件转换,设置完成后
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                        // 更新当前状态
                        refreshData_All(true);
                    }
                } else {
                    // The waiting dialog and the polling are only stopped when
                    // handleAccountException returns true. Otherwise both stay as they are.
                    if (AppException.handleAccountException(mContext, response)) {
                        // 账户异常时关闭等待框和循环检测
                        transformBatch3D_Waiting_Close();
                    }
                }
            }
        });
    }

    /**
     * 模型转换加载中-关闭
     */
    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        // The polling flag is cleared even when no dialog was showing, so every close path stops
        // the 3000 ms loop.
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * 模型转换加载中-开启
     */
    private void transformBatch3D_Waiting_Show() {
        XPopup.Builder builder_public = new XPopup.Builder(mContext);
        // Back press and touching outside cannot close this dialog. Only the button or code can
        // dismiss it.
        mXPopup_Public_Current = builder_public.dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .hasShadowBg(true).popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(new CenterPopupView(mContext) {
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
                        final View progressBarWaiting = findViewById(R.id.progressBarWaiting);
                        final TextView textViewWaitingTitle = (TextView) findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                        final String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);
                        final Button buttonWaitingCancel = (Button) findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1);

                        AppCompatImageView imageViewProgress = (AppCompatImageView) findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, imageViewProgress, R.drawable.open3d_progress);

                        buttonWaitingCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first click stops polling and turns the dialog into a note
                                // with a close button. The second click dismisses it. The state is
                                // read from the button's current text, compared case-insensitively
                                // with strButton1.
                                if (GCFastClickUtils.isFastClick()) {
                                    return;
                                }
                                bool_checkTaskStatus3D_888801_Loop = false;
                                String strButton = buttonWaitingCancel.getText().toString();
                                if (strButton.equalsIgnoreCase(strButton1)) {
                                    progressBarWaiting.setVisibility(View.GONE);
                                    textViewWaitingTitle.setGravity(Gravity.LEFT);
                                    textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4));
                                    buttonWaitingCancel.setText(mContext.getResources().getString(R.string.guide_view_tips_close));
                                } else {
                                    mXPopup_Public_Current.dismiss();
                                }
                            }
                        });
                    }
                });
        mXPopup_Public_Current.show();
    }

    /**
     * 模型转换失败-提示
     */
    private void transformBatch3D_Error_Show() {
        // Only one error dialog is shown at a time. A call made while one is showing does nothing.
        if (m_MikyouCommonDialog_Public_Current != null && m_MikyouCommonDialog_Public_Current.isShowingDialog()) {
            return;
        }
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.open_3d_share_transformStatus2_1),
                mContext.getString(R.string.contact_customer_service),
                mContext.getString(R.string.guide_view_tips_close), false, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // When checkChinaPoint() returns true, the customer-service contact opens through
                // openWX_CustomerService with the configured id. Otherwise openIntelligentContact
                // is used.
                if (BaseActivity.checkChinaPoint()) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface mDialog, int which) {
                        }
                    });
                } else {
                    BaseActivity.openIntelligentContact(getActivity());
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();

    }

    /**
     * 压缩包文件：状态为0时弹出状态对话框，否则直接用应用打开
     */
    private void unzip_Local(FileModel_NetworkDisk fM) {
        // State 0 shows the state dialog first. Any other state opens the archive directly from
        // its local path.
        if (fM.getFileState() == 0) {
            showDialogState1(true, fM);
        } else {
            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "cloud", fM.getFilePath(), true);
        }
    }

}
