package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.APIManager;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.FileModel;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import org.xutils.common.Callback;

/**
 * 3D model upload, transform polling and status-check flow, along with the waiting dialogs.
 */
public class CADFiles3D_HoopsActivity extends BaseActivity {
    private Context mContext;
    private BasePopupView mXPopup_Public_Current;
    private CustomDialogProgressTask mProgressTask_Self;
    // Http Callback object
    private Callback.Cancelable mHttpCancelable;
    /**
     * When this is 0, pressing the first button of the waiting popup also shows the "see status"
     * button that leads to getFolderId.
     */
    private int open3DFrom = 0;
    private String str3DFilePath = "";
    private String str3DFileId = "";
    /**
     * Set to true only just before a delayed 888801 message is posted. Cleared whenever the
     * waiting popup closes or its first button is pressed, so a poll arriving after that point can
     * tell the user has stopped waiting.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * Reset to false before each upload request. If it is true when the submit callback runs, the
     * result is dropped and the screen is left.
     */
    private boolean boolCancelLoading = false;
    /**
     * These three fields are written by checkStatus only when the 3D view function point is
     * unavailable. They are cleared at the start of every transformBatch3D call.
     */
    private String m_strTransformFilePath_Current = "";
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;

    /**
     * Entry point of the flow. It asks the server about str3DFilePath and then uploads, converts,
     * polls or shows an error. Every dead end calls goBackForResult, including having no network,
     * so the screen never stays idle without a dialog, except for unlisted status values.
     */
    public void checkStatus() {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        NewBaseAPI.checkStatus(str3DFilePath, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("checkStatus 请求失败=", e.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Public();
                GCLogUtils.d("NewBaseAPI checkStatus 请求成功=" + result);
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getData());
                    if (jsonObject != null) {
                        // A missing fileStatus counts as 0, which means the file is treated as not
                        // yet in the cloud and goes down the upload path.
                        int fileStatus = 0;
                        if (jsonObject.containsKey("fileStatus")) {
                            fileStatus = jsonObject.getIntValue("fileStatus");
                        }
                        if (fileStatus == 0) {
                            // 文件没有上传至云空间
                            if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                // 上传至云空间
                                uploadFileCheck(str3DFilePath);
                            } else {
                                // Without the function point, no upload starts and no dialog or
                                // navigation follows. Only the local path is recorded here.
                                m_strTransformFilePath_Current = str3DFilePath;
                                m_strTransformFileId_Current = "";
                                m_boolTransformStatus = false;
                            }
                        } else {
                            // 文件已上传至云空间
                            int transformStatus = 3;
                            if (jsonObject.containsKey("transformStatus")) {
                                transformStatus = jsonObject.getIntValue("transformStatus");
                            }
                            String newFileId = "";
                            // If fileInfo is absent, "{}" is parsed instead, so the recent-file
                            // record is still built, just from unset fields. If parsing yields
                            // null, str3DFileId keeps its earlier value.
                            String newFileInfo = "{}";
                            if (jsonObject.containsKey("fileInfo")) {
                                newFileInfo = jsonObject.getString("fileInfo");
                            }
                            MyCloudFile myCloudFile = JSON.parseObject(newFileInfo, MyCloudFile.class);
                            if (myCloudFile != null) {
                                // Two ids are used here. Conversion and transfer calls use
                                // getFileId, while the recent-file record stores getId as both its
                                // file id and its path.
                                newFileId = myCloudFile.getFileId();//文件Id
                                str3DFileId = newFileId;
                                FileModel fileModelShow = new FileModel();
                                fileModelShow.setUser_id(AppSharedPreferences.getInstance().getUserId());
                                fileModelShow.setFileContent("open3DFrom_Cloud");
                                fileModelShow.setFileId(myCloudFile.getId());
                                fileModelShow.setFileName(myCloudFile.getName());
                                fileModelShow.setFileIcon(myCloudFile.getThumbkey());
                                fileModelShow.setFilePath(myCloudFile.getId());
                                fileModelShow.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(myCloudFile.getModifyTimestamp()));
                                fileModelShow.setFileSize(myCloudFile.getSize());
                                fileModelShow.setFileSizeShow(GCFileUtils.formatFileSize(myCloudFile.getSize()));
                                fileModelShow.setFileFrom("3d");
                                ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModelShow);
                            }
                            // The progress loading is already hidden at this point. For any status
                            // other than 0 to 3, nothing further happens and the user stays on
                            // this screen with no feedback.
                            switch (transformStatus) {
                                case 3:
                                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                                        transformBatch3D(str3DFileId, false);
                                    } else {
                                        m_strTransformFileId_Current = str3DFileId;
                                        m_boolTransformStatus = false;
                                    }
                                    break;
                                case 1:
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 2:
                                    // 转换出错
                                    transformBatch3D_Error_Show();
                                    break;
                                case 0:
                                    GCToastUtils.showToastPublic(getResources().getString(R.string.open_3d_share_transformStatus0_0));
                                    goBackForResult();
                                    break;
                            }
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        goBackForResult();
                    }
                } else if (result.isReLogin()) {
                    gotoLoginPage();
                } else {
                    // Only when the account handler returns true is the screen left. Otherwise it
                    // stays open.
                    if (AppException.handleAccountException(mContext, result)) {
                        goBackForResult();
                    }
                }
            }
        });
    }

    private void transformBatch3D_Waiting_Show() {
        // Back presses and outside touches cannot dismiss this popup, so only its two buttons or
        // transformBatch3D_Waiting_Close remove it. The field is overwritten on each call.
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
                        View progressBarWaiting = findViewById(R.id.progressBarWaiting);
                        TextView textViewWaitingTitle = (TextView) findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                        final String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);
                        final Button buttonWaitingCancel = (Button) findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1);
                        final Button viewLineVertical = (Button) findViewById(R.id.viewLineVertical);
                        final Button buttonWaitingGoTo = (Button) findViewById(R.id.buttonWaitingGoTo);
                        buttonWaitingGoTo.setText(mContext.getResources().getString(R.string.open_3d_transform_status_see));
                        AppCompatImageView imageViewWaitingProgress = (AppCompatImageView) findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, imageViewWaitingProgress, R.drawable.open3d_progress);
                        buttonWaitingCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Polling stops on every press of this button, whatever its label
                                // says. The first press relabels the button to "close", so the
                                // second press reaches the else branch and leaves the screen.
                                bool_checkTaskStatus3D_888801_Loop = false;
                                if (buttonWaitingCancel.getText().toString().equalsIgnoreCase(strButton1)) {
                                    progressBarWaiting.setVisibility(View.GONE);
                                    textViewWaitingTitle.setGravity(Gravity.LEFT);
                                    textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4));
                                    buttonWaitingCancel.setText(mContext.getResources().getString(R.string.guide_view_tips_close));
                                    if (open3DFrom == 0) {
                                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4_1));
                                        viewLineVertical.setVisibility(View.VISIBLE);
                                        buttonWaitingGoTo.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    transformBatch3D_Waiting_Close();
                                    goBackForResult();
                                }
                            }
                        });
                        buttonWaitingGoTo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing the popup here also clears the polling flag before
                                // getFolderId runs.
                                transformBatch3D_Waiting_Close();
                                // 直接跳转至文件所在文件夹位置
                                getFolderId();
                            }
                        });
                    }
                })
                .show();
    }

    private void transformBatch3D_Waiting_Close() {
        // This can be called again after the popup is gone. It always clears the polling flag,
        // even if no popup was ever shown.
        if (mXPopup_Public_Current != null && mXPopup_Public_Current.isShow()) {
            mXPopup_Public_Current.dismiss();
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * With isTransForm false, the waiting popup is shown and the reply drives polling. With true,
     * a success only shows a toast, with no popup and no polling.
     */
    private void transformBatch3D(final String fileId, final boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        if (!isTransForm) {
            transformBatch3D_Waiting_Show();
        }
        // The current transform id and status are cleared before the request, so values left over
        // from checkStatus do not outlive a new conversion.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(fileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                String errorInfo = e.getMessage();
                GCLogUtils.e("transformBatch3D", errorInfo);
                //Close WaitingView
                GCLogUtils.d("transformBatch3D_Waiting_Close onError");
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d("NewBaseAPI transformBatch3D 请求成功=" + result);
                if (result.isSuccess()) {
                    String strData = result.getData();
                    if (!isTransForm) {
                        FileModel fileModel = JSON.parseObject(strData, FileModel.class);
                        if (fileModel != null) {
                            // Status 1 fetches transfer info for str3DFileId rather than the
                            // fileId argument. Status 0 polls again, and status 2 shows the error
                            // dialog. For any other value, the waiting popup stays open with no
                            // poll scheduled.
                            switch (fileModel.getTransformStatus()) {
                                case 1:
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + fileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 0:
                                    // 延时后再次查询转换状态
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message message = handlerMain.obtainMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fileId", fileId);
                                    // This is always true here, because this branch only runs when
                                    // isTransForm is false.
                                    bundle.putBoolean("boolOpen3D", !isTransForm);
                                    message.setData(bundle);
                                    message.what = 888801;
                                    handlerMain.sendMessageDelayed(message, 3000);
                                    break;
                                case 2:
                                    //转换失败
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + fileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    break;
                            }
                        } else {
                            //数据解析异常，提示并返回前一页
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            goBackForResult();
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    }
                } else {
                    // If the account handler returns false, the waiting popup stays open and no
                    // poll is scheduled.
                    if (AppException.handleAccountException(mContext, result)) {
                        GCLogUtils.d("transformBatch3D_Waiting_Close handleAccountException");
                        transformBatch3D_Waiting_Close();
                        goBackForResult();
                    }
                }
            }
        });
    }

    private void transformBatch3D_Error_Show() {
        // Without a WeChat customer-service id, the positive button label stays empty and the
        // content adds the phone line instead. Otherwise a contact button is offered.
        String strWeChatNumber = AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX();
        String strDialogContent = "";
        String strDialogButtonOk = "";
        if (TextUtils.isEmpty(strWeChatNumber)) {
            strDialogContent = getResources().getString(R.string.open_3d_share_transformStatus2_1) + "\n" + getResources().getString(R.string.customer_service_phone);
        } else {
            strDialogButtonOk = getResources().getString(R.string.contact_customer_service);
            strDialogContent = getResources().getString(R.string.open_3d_share_transformStatus2_1);
        }
        final MikyouCommonDialog commonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.public_prompt),
                strDialogContent,
                strDialogButtonOk,
                getResources().getString(R.string.guide_view_tips_close),
                false,
                false);
        commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                goBackForResult();
            }

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // The WeChat id is read again at click time rather than reusing the value captured
                // when the dialog was built.
                GCDeviceUtils.openWX_CustomerService(CADFiles3D_HoopsActivity.this, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goBackForResult();
                    }
                });
            }
        });
        commonDialog.showDialog();
    }

    private void uploadFileCheck(final String strFilePath) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        // The same type value 4 is passed to uploadFileStart_OSS_Submit2, so the check and the
        // submit describe the same kind of upload.
        APIManager.getInstance().uploadFileCheck2(strFilePath, 4, new APIManager.DataCallBack<PublicResponseJSON>() {
            @Override
            public void onCall(PublicResponseJSON result) {
                hideProgressLoading_Self();
                hideProgressTask_Self();
                if (result.isSuccess()) {
                    AppOSSConfig ossConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                    // With direct upload, the bytes go to the given URL first and the submit
                    // follows with isOssUpload true. Otherwise the submit runs straight away with
                    // false. Both paths carry the same serial id.
                    if (ossConfig.isUploadFile()) {
                        // OSS直传服务器
                        uploadFileTo_OSS_Server(strFilePath, true, ossConfig.getUploadUrl(), ossConfig.getFileUploadSerialId());
                    } else {
                        uploadFileStart_Special_OSS_Submit(strFilePath, false, ossConfig.getFileUploadSerialId());
                    }
                } else {
                    // Re-login, size-limit and the 0202004/0202011 codes are handled without
                    // goBackForResult. Only the account handler returning true leaves the screen.
                    if (result.isReLogin(result.getRtnCode())) {
                        clearLoginInfo();
                    } else if (result.isCode_0202001()) {
                        showFileSizeOverLimitMessage(mContext, result.getMsg());
                    } else if (result.isCode_0202004()) {
                        handleSyncResult("0202004");
                    } else if (result.isCode_0202011()) {
                        handleSyncResult("0202011");
                    } else {
                        if (AppException.handleAccountException(mContext, result)) {
                            goBackForResult();
                            return;
                        }
                    }
                }
            }
        });
    }

    private void uploadFileTo_OSS_Server(final String strFilePath, final boolean isOssUpload, String strUploadUrl, final String strUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressTask_Self(mContext.getResources().getString(R.string.open_3d_upload_tips), GCFileUtils.getFileName(strFilePath), strFilePath);
        // The flag is reset here so only a cancel raised after this request starts can affect its
        // outcome.
        boolCancelLoading = false;
        // This holds the running request. The submit step replaces it, so it always refers to the
        // latest stage.
        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(strUploadUrl, strFilePath, new APIManager.FileUploadCallBack<String>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + current + "/" + total);
                // mProgressTask_Self was created by showProgressTask_Self just above, before the
                // request began.
                mProgressTask_Self.setProgress(total, current);
            }

            @Override
            public void onCall(String result, boolean success) {
                if (success) {
                    GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + result);
                    // The progress dialog stays open through the submit and is hidden in the
                    // submit callback.
                    uploadFileStart_Special_OSS_Submit(strFilePath, true, strUploadSerialId);
                } else {
                    GCLogUtils.e("uploadFileTo_OSS_Server onError = ");
                    hideProgressLoading_Self();
                    hideProgressTask_Self();
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    goBackForResult();
                }
            }
        });
    }

    private void uploadFileStart_Special_OSS_Submit(final String strFilePath, boolean isOssUpload, final String strUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit2(strFilePath, 4, isOssUpload, strUploadSerialId, new APIManager.FileUploadCallBack<PublicResponseJSON>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onCall(PublicResponseJSON result, boolean success) {
                GCLogUtils.d(BaseActivity.TAG, "uploadFileStart_Special_OSS_Submit onSuccess = " + result);
                hideProgressLoading_Self();
                hideProgressTask_Self();
                // The dialogs are hidden first, so a cancelled upload still closes them before the
                // screen is left, whatever the result was.
                if (!boolCancelLoading) {
                    if (result.isSuccess()) {
                        MyCloudFile myCloudFile = JSON.parseObject(result.getData(), MyCloudFile.class);
                        if (myCloudFile != null) {
                            String newFileId = myCloudFile.getFileId();//文件Id
                            str3DFileId = newFileId;
                            FileModel fileModelShow = new FileModel();
                            fileModelShow.setUser_id(AppSharedPreferences.getInstance().getUserId());
                            fileModelShow.setFileContent("open3DFrom_Cloud");
                            fileModelShow.setFileId(myCloudFile.getId());
                            fileModelShow.setFileName(myCloudFile.getName());
                            fileModelShow.setFileIcon(myCloudFile.getThumbkey());
                            fileModelShow.setFilePath(myCloudFile.getId());
                            fileModelShow.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(myCloudFile.getModifyTimestamp()));
                            fileModelShow.setFileSize(myCloudFile.getSize());
                            fileModelShow.setFileSizeShow(GCFileUtils.formatFileSize(myCloudFile.getSize()));
                            fileModelShow.setFileFrom("3d");
                            ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModelShow);
                        }
                        // 上传成功，直接转换
                        transformBatch3D(str3DFileId, false);
                    } else {
                        // As in uploadFileCheck, re-login and size-limit errors keep the user on
                        // this screen.
                        if (result.isReLogin(result.getRtnCode())) {
                            clearLoginInfo();
                        } else if (result.isCode_0202001()) {
                            showFileSizeOverLimitMessage(mContext, result.getMsg());
                        } else {
                            if (AppException.handleAccountException(mContext, result)) {
                                goBackForResult();
                                return;
                            }
                        }
                    }
                } else {
                    goBackForResult();
                }
            }
        });
    }
}
