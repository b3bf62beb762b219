package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.stone.app.APIManager;
import com.stone.app.AppException;
import com.stone.app.chat.LTManager;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.CADNoteInfoChildFile;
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

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class FileDetailMyCloudActivity extends BaseActivity {

    private Context mContext;

    private FileModel_NetworkDisk mFileModel_NetworkDisk;
    private int mCompanyId;
    private MikyouCommonDialog mMikyouCommonDialog;
    private CustomDialogProgressTask mCustomDialogProgressTask;
    private String openFileFromKey = "";
    private boolean boolReturnValue = false;
    private String mRelationId = "0";
    private int mRelationType = 0;
    private Callback.Cancelable mHttpCancelable;
    private boolean boolCancelLoading = false;
    private Callback.Cancelable mHttpCancelableNoteInfo;
    private boolean boolCancelLoadingNoteInfo = false;

    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<>();
    private int m_UploadNoteIndex = -1;

    private boolean bool_checkTaskStatus3D_888801_Loop = false;

    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;

    /**
     * Two modes: when isTransForm is false the file is being opened and the 3D status is checked;
     * when true a conversion is requested. Each mode shows a different waiting indicator.
     */
    private void transformBatch3D(final String fileId, boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        boolReturnValue = true;
        if(!isTransForm) {
            transformBatch3D_Waiting_Show();
        } else {
            showDataLoadingProgress();
        }
        // Clear the current-transform state before each request so a new result is not mixed with
        // an earlier file's.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(fileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideDataLoadingProgress();
                GCLogUtils.d("transformBatch3D 请求成功="+result);
                if (result.isSuccess()) {
                    // Open path: the response data holds a FileModel whose transformStatus decides
                    // what happens next.
                    if(!isTransForm) {
                        FileModel fileModel = JSON.parseObject(result.getData(), FileModel.class);
                        if (fileModel != null) {
                            int transformStatus = fileModel.getTransformStatus();
                            switch (transformStatus) {
                                // Status 0 is still converting: set the loop flag and ask the
                                // handler to recheck the same fileId after 3000 ms. The flag is
                                // cleared by transformBatch3D_Waiting_Close and by the popup's
                                // button.
                                case 0:
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message msgTransformStatus_000_0 = handlerFragmentChild.obtainMessage();
                                    Bundle bundle000 = new Bundle();
                                    bundle000.putString("fileId", fileId);
                                    bundle000.putBoolean("boolOpen3D", !isTransForm);
                                    msgTransformStatus_000_0.setData(bundle000);
                                    msgTransformStatus_000_0.what = 888801;
                                    handlerFragmentChild.sendMessageDelayed(msgTransformStatus_000_0, 3000);
                                    break;
                                // Status 1 is converted: close the waiting popup and open the 3D
                                // viewer, passing the fileId as the input path.
                                case 1:
                                    transformBatch3D_Waiting_Close();
                                    Intent intent = new Intent(mContext, CADFiles3DActivity.class);
                                    intent.putExtra("isAppInOrOut", true);
                                    intent.putExtra("open3DFrom", 1);
                                    intent.putExtra("fileName_Input", mFileModel_NetworkDisk.getFileName());
                                    intent.putExtra("filePath_Input", fileId);
                                    mContext.startActivity(intent);
                                    break;
                                // Status 2 is failed: close the waiting popup and offer the
                                // customer service dialog.
                                case 2:
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    break;
                                // Any other status only shows a toast and leaves the waiting popup
                                // open.
                                default:
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                                    break;
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                        }
                    } else {
                        // Conversion path: once the request is accepted, mark the file as status 0
                        // locally and reload so the page shows it as converting.
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                        mFileModel_NetworkDisk.setTransformStatus(0);
                        loadData();
                    }
                } else {
                    // The waiting popup is closed only when handleAccountException returns true;
                    // otherwise it stays up.
                    if (AppException.handleAccountException(mContext, result)) {
                        transformBatch3D_Waiting_Close();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error both indicators are closed, whichever mode was used.
                GCLogUtils.e("transformBatch3D", ex.getMessage());
                hideDataLoadingProgress();
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }
        });
    }

    private void transformBatch3D_Error_Show() {
        // Return early if this dialog is already showing, so a second failure does not stack
        // another one.
        if (mMikyouCommonDialog != null && mMikyouCommonDialog.isShowingDialog()) {
            return;
        }
        mMikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.open_3d_share_transformStatus2_1),
                mContext.getString(R.string.contact_customer_service),
                mContext.getString(R.string.guide_view_tips_close), false, false);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                mMikyouCommonDialog.dismissDialog();
                // When checkChinaPoint() is true, WeChat customer service is opened; otherwise the
                // intelligent contact page is used.
                if (checkChinaPoint()) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                } else {
                    openIntelligentContact(FileDetailMyCloudActivity.this);
                }
            }
        });
        mMikyouCommonDialog.showDialog();
    }

    private BasePopupView mXPopup_Public_Current;

    /**
     * Closing the popup always ends polling, even if the popup was never shown.
     */
    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * The popup ignores back presses and outside touches, so the button is the only way to leave
     * it.
     */
    private void transformBatch3D_Waiting_Show() {
        mXPopup_Public_Current = new XPopup.Builder(mContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.NoAnimation)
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
                        final View progressBarWaiting = (View) findViewById(R.id.progressBarWaiting);
                        final TextView textViewWaitingTitle = (TextView) findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                        final String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);
                        final Button buttonWaitingCancel = (Button) findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1);
                        final AppCompatImageView progressImage = findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, progressImage, R.drawable.open3d_progress);
                        buttonWaitingCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignore rapid repeat taps so one double tap does not both switch
                                // the popup and dismiss it.
                                if (GCFastClickUtils.isFastClick()) {
                                    return;
                                }
                                // Any tap stops polling. The first tap turns the popup into a
                                // notice and relabels the button to close. The second tap, which
                                // sees the new label, dismisses it.
                                bool_checkTaskStatus3D_888801_Loop = false;
                                if (buttonWaitingCancel.getText().toString().equalsIgnoreCase(strButton1)) {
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
     * A fileState of 0 means there is no local copy, so the file is downloaded first; otherwise
     * the cached archive is opened directly.
     */
    private void unzip_Local(final FileModel_NetworkDisk networkDisk) {
        // 判断是不是已经有下载缓存
        if (mFileModel_NetworkDisk.getFileState() == 0) {
            // 下载
            checkDownloadFiles(true, mFileModel_NetworkDisk);
        } else {
            GCFileUtils.openFileByApp_RAR_ZIP(mContext, "cloud", mFileModel_NetworkDisk.getFilePath(), true);
        }
    }

    /**
     * 直接通过oss上传接口上传
     */
    private void uploadFileStart_OSS_Submit(final boolean boolOnItemClick, final FileModel_NetworkDisk fileModel, final String filePath, final boolean boolUpLoadOriginFile, String notesInfoJson) {
        // Reset per submit. Error handling below sets this flag to suppress every follow-up
        // handler message.
        boolCancelLoading = false;
        String refid = fileModel.getRefid();
        // A drawType of 0 is an unsynced sample drawing, which is uploaded with refid "0".
        boolean sampleDrawing = fileModel.getDrawType() == 0;
        if (sampleDrawing) {
            // 未同步的样图
            refid = "0";
        }
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit13(fileModel.getParentId(), filePath, fileModel.getFileName(), fileModel.getFileId(), refid, fileModel.getFileId(), mRelationId, mRelationType, mCompanyId,
                false, 0, boolUpLoadOriginFile, notesInfoJson, new APIManager.FileUploadCallBack<PublicResponseJSON>() {
                    @Override
                    public void onCall(PublicResponseJSON result, boolean boolCallOSSMethod) {
                        boolean synSuccess = false;
                        try {
                            if (result.isSuccess()) {
                                //同步成功
                                MyCloudFile cloudFile = JSON.parseObject(result.getData(), MyCloudFile.class);
                                if (cloudFile != null) {
                                    fileModel.setRefid(cloudFile.getRefid());
                                    synSuccess = true;
                                    // Version data is handled only when the server returns a
                                    // non-empty mcounter. A fileId of "0" or a sample drawing goes
                                    // through conflict handling. Any other file stores the new
                                    // path, MD5 and mcounter and rewrites its cache entry.
                                    if (!TextUtils.isEmpty(cloudFile.getMcounter())) {
                                        if ("0".equalsIgnoreCase(fileModel.getFileId())) {
                                            //说明是需要同步的 云盘标图文件 ，首先检查下本地与需要标图的 是否有版本冲突问题
                                            MyCloudFileManager.getInstance().handleDrawingConflict(cloudFile, fileModel);
                                        } else if (sampleDrawing) {
                                            //说明是需要同步的 云盘标图文件 ，首先检查下本地与需要标图的 是否有版本冲突问题
                                            MyCloudFileManager.getInstance().handleDrawingConflict(cloudFile, fileModel);
                                        } else {
                                            fileModel.setFilePath(filePath);
                                            fileModel.setFileMD5_Old(cloudFile.getFileMD5());
                                            //保存新的 文件属性， 成功后更新数据
                                            fileModel.setMcounter(cloudFile.getMcounter());
                                            AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(fileModel.getFileId(), fileModel.toString());
                                        }
                                    }
                                }
                            } else {
                                // A re-login response stops loading, hides both progress views and
                                // clears the stored login.
                                if (result.isReLogin()) {
                                    //取消数据加载
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    clearLoginInfo();
                                } else if (result.isCode_0202004()) {
                                    //取消数据加载
                                    boolCancelLoading = true;
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    if ("chat".equalsIgnoreCase(openFileFromKey)) {
                                        LTManager.getInstance().showNotEnoughSpaceDialog(FileDetailMyCloudActivity.this, mRelationType, mRelationId, 0, mFileModel_NetworkDisk);
                                    } else {
                                        handleSyncResult("0202004");
                                    }
                                } else {
                                    if (AppException.handleAccountException(mContext, result)) {
                                        //取消数据加载
                                        boolCancelLoading = true;
                                        hideDataLoadingProgress();
                                        hideProgressTask();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            GCLogUtils.e(TAG, "getDrawingUpload1 exception: " + e.getMessage());
                        }
                        // Routing after a successful sync: an empty fileId, a sample drawing, or a
                        // non-click upload with fileState 21 continues to note sync. Other
                        // non-click uploads send 400. Click uploads send 401 with the local path.
                        // Any failure sends 410.
                        if (!boolCancelLoading) {//主动取消数据加载的一律不处理
                            if (synSuccess) {
                                if ("".equalsIgnoreCase(fileModel.getFileId())) {
                                    syncNoteInfoCheck(false, fileModel);
                                } else if (sampleDrawing) {
                                    syncNoteInfoCheck(false, fileModel);
                                } else if (!boolOnItemClick) {
                                    if (fileModel.getFileState() == 21) {
                                        syncNoteInfoCheck(false, fileModel);
                                    } else {
                                        Message messageLoadSuccess = handlerFragmentChild.obtainMessage();
                                        messageLoadSuccess.what = 400;
                                        handlerFragmentChild.sendMessage(messageLoadSuccess);
                                    }
                                } else {
                                    Message messageLoadSuccess = handlerFragmentChild.obtainMessage();
                                    messageLoadSuccess.what = 401;
                                    messageLoadSuccess.obj = filePath;
                                    handlerFragmentChild.sendMessage(messageLoadSuccess);
                                }
                            } else {
                                Message messageLoadSuccess = handlerFragmentChild.obtainMessage();
                                messageLoadSuccess.what = 410;
                                handlerFragmentChild.sendMessage(messageLoadSuccess);
                            }
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // When the original file is not being uploaded, the file size is passed as
                        // both values, so the bar shows full instead of following the total and
                        // current bytes.
                        if (!boolUpLoadOriginFile) {
                            mCustomDialogProgressTask.setProgress(fileModel.getFileSize(), fileModel.getFileSize());
                        }
                    }
                });
    }

    /**
     * Uploads one note file per call, using m_UploadNoteIndex to pick both the upload URL and the
     * list entry.
     */
    private void uploadFileToOSS(final FileModel_NetworkDisk fileModel_NetworkDisk, String strUploadFileLocal, AppOSSConfig appOSSConfig) {
        String sFileName = GCFileUtils.getFileName(strUploadFileLocal);
        String strUploadFileKey = appOSSConfig.getUploadDir() + sFileName;
        String strConfigUrl_Upload = "";
        List<AppOSSConfig.UploadUrlModel> tempUploadUrlsList = appOSSConfig.getTempUploadUrls();
        // If the URL list is null or too short for the current index, an empty URL is passed on.
        if (tempUploadUrlsList != null && tempUploadUrlsList.size() > m_UploadNoteIndex) {
            strConfigUrl_Upload = tempUploadUrlsList.get(m_UploadNoteIndex).getUploadUrl();
        }
        mHttpCancelableNoteInfo = NewBaseAPI.uploadFileByOSS_New(strUploadFileLocal, strConfigUrl_Upload, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("uploadFileByOSS success=" + result);
                // Record the key under the same index, then advance it and start the next file, so
                // uploads run one after another in list order.
                m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strUploadFileKey);
                m_UploadNoteIndex++;
                uploadFileToOSSTask(fileModel_NetworkDisk, appOSSConfig);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                // Errors caused by cancelling note loading show no tips.
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1, fileModel_NetworkDisk);
            }
        });
    }

}
