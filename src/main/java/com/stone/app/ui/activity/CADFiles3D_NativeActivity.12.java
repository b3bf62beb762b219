package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.amrdeveloper.treeview.TreeNode;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.rensabex.MyCADView_3D;
import com.rensabex.Tree_StructureModel;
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
import com.stone.app.model.FileTransferInfo_3D;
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

import org.xutils.common.Callback.Cancelable;

/**
 * Screen for opening a 3D model: uploads a local file if needed, waits for the server-side
 * conversion, then downloads the geometry pieces and loads them into the 3D view.
 */
public class CADFiles3D_NativeActivity extends BaseActivity {

    private Context mContext;
    private String FOLDER_DOWNLOAD_PATH_3D = "";

    private CustomDialogProgressTask mProgressTask_Self;
    private BasePopupView mXPopup_Public_Current;
    private Cancelable mHttpCancelable;
    //============================================================
    private MyCADView_3D myCADView_3D;
    private ProgressBar progressBar3D;
    private FileTransferInfo_3D m_FileTransferInfo_3D = null;
    /**
     * 0 is the only value for which the waiting popup offers the "see status" button after
     * switching to background conversion.
     */
    private int open3DFrom = 0;
    private String str3DFileId = "";
    /**
     * One-shot guard so startLoading runs its setup at most once per screen.
     */
    private boolean bool_check3D_Loadind = false;
    private long m_startTime = 0;
    /**
     * Set when a 888801 status poll is scheduled; every path that closes the waiting popup clears
     * it again.
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * Set while an upload submit is in flight to mean the user cancelled; the submit callback then
     * ignores the result and leaves.
     */
    private boolean boolCancelLoading = false;
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;

    /**
     * Drops cached geometry files that fail their hash check, then starts the downloads. Files
     * with no hash are kept without checking.
     */
    private void startDownload_Brep() {
        download_StartTime = System.currentTimeMillis();
        // The cache path is the download folder plus the file name taken from the URL, so two URLs
        // with the same file name share one cached file.
        jsonArrayBrepData = m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls");
        intTaskCount_Brep = jsonArrayBrepData.size();
        if (intTaskCount_Brep > 0) {
            for (int i = 0; i < intTaskCount_Brep; i++) { //遍历所有下载
                String geoUrl = jsonArrayBrepData.getJSONObject(i).getString("url");
                String geoMd5 = jsonArrayBrepData.getJSONObject(i).getString("hash");
                String filePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(geoUrl);
                boolean bool_MD5_File = GCFileUtils.isFileExist(filePath);
                if (bool_MD5_File) {
                    if (!TextUtils.isEmpty(geoMd5)) {//有MD5才校验
                        String strMD5Calc = GCFileUtils.getFileMD5(filePath);
                        boolean bool_MD5_CheckOK = strMD5Calc.equalsIgnoreCase(geoMd5);
                        if (!bool_MD5_CheckOK) {
                            GCLogUtils.d("CADFiles3D_NativeActivity download_3D_Brep checkMD5不一样需要删除重新下载=" + GCFileUtils.isFileExist(filePath));
                            GCFileUtils.deleteFile(filePath);
                        }
                    }
                }
            }
        }
        // Called even when the list is empty (count 0), so the download step sees
        // intTaskCount_Brep == 0.
        startDownloadBrepFile();
    }

    /**
     * Only runs when the progress bar is already visible. It resets the bar to 0 and posts message
     * 3333 after 500 ms.
     */
    private void startLoading() {
        if (!bool_check3D_Loadind) {
            if (progressBar3D.getVisibility() == View.VISIBLE) {
                GCLogUtils.d("startLoadingTime=startLoading=" + (System.currentTimeMillis() - m_startTime));
                GCLogUtils.d("startLoading=首次加载分片开始。。。。。。startLoading");
                bool_check3D_Loadind = true;
                progressBar3D.setVisibility(View.VISIBLE);
                progressBar3D.setProgress(0);
                progressBar3D.bringToFront();
                handlerMain.sendEmptyMessageDelayed(3333, 500);
            }
        }
    }

    private void startRunningCommand_Special() {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The 200 ms delay runs the command after the
        // current frame's work.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressLoading_Self();
                myCADView_3D.setRunningCommand_Special(true);
                GCLogUtils.d("MyCADView_3D = NotifyFileLoading=startRunningCommand_Special");
            }
        }, 200);
    }

    /**
     * isTransForm false is the open flow: it shows the waiting popup and reacts to the conversion
     * status. true only asks for conversion and shows a toast.
     */
    private void transformBatch3D(String strFileId, boolean isTransForm) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }

        if (!isTransForm) {
            transformBatch3D_Waiting_Show();
        }

        // Cleared before each request so values from an earlier request never carry over.
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;

        NewBaseAPI.transformBatch3D(strFileId, isTransForm, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable paramThrowable, boolean paramBoolean) {
                GCLogUtils.e("transformBatch3D", paramThrowable.getMessage());
                GCLogUtils.d("transformBatch3D_Waiting_Close onError");
                transformBatch3D_Waiting_Close();
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                GCLogUtils.d("transformBatch3D 请求成功=" + result);
                if (result.isSuccess()) {
                    if (!isTransForm) {
                        FileModel mFileModel = JSON.parseObject(result.getData(), FileModel.class);
                        if (mFileModel != null) {
                            // 0 = converting, 1 = converted, 2 = failed. Other values match no
                            // case.
                            switch (mFileModel.getTransformStatus()) {
                                case 0: //0-转换中   转换中，重试查询
                                    // Polls again after 3000 ms. The bundle carries the file id
                                    // and boolOpen3D, which is always true here because this
                                    // branch requires !isTransForm.
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    Message msgSend = handlerMain.obtainMessage();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("fileId", strFileId);
                                    mBundle.putBoolean("boolOpen3D", !isTransForm);
                                    msgSend.setData(mBundle);

                                    msgSend.what = 888801;
                                    handlerMain.sendMessageDelayed(msgSend, 3000);
                                    break;
                                case 1: //1-转换成功   直接下载执行3d流程
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + mFileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    getFileTransferInfo_3D(str3DFileId);
                                    break;
                                case 2: //2-转换失败   转换失败，提示用户
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D" + mFileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();
                                    transformBatch3D_Error_Show();
                                    break;
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            goBackForResult();
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    }
                } else {
                    // Only when the account handler reports true does this close the waiting popup
                    // and leave the screen.
                    if (AppException.handleAccountException(mContext, result)) {
                        GCLogUtils.d("transformBatch3D_Waiting_Close handleAccountException");
                        transformBatch3D_Waiting_Close();
                        goBackForResult();
                    }
                }
            }

        });
    }

    /**
     * 模型转换失败
     */
    private void transformBatch3D_Error_Show() {
        // Shown when conversion failed. Either button ends by leaving the screen.
        MikyouCommonDialog mEnsureDialog = new MikyouCommonDialog(mContext
                , mContext.getString(R.string.public_prompt)
                , mContext.getString(R.string.open_3d_share_transformStatus2_1)
                , mContext.getString(R.string.contact_customer_service)
                , mContext.getString(R.string.guide_view_tips_close), false, false);
        mEnsureDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogNegativeListener(View v, DialogInterface d, int which) {
                goBackForResult();
            }

            @Override
            public void dialogPositiveListener(View v, DialogInterface d, int which) {
                // Inside China it opens WeChat customer service and leaves only after that dialog
                // is clicked. Elsewhere it opens the in-app contact and leaves at once.
                if (checkChinaPoint()) {
                    //友盟事件统计
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_QQCUSTOMERSERVICE");
                    GCDeviceUtils.openWX_CustomerService(mContext
                            , AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX()
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goBackForResult();
                                }
                            });
                } else {
                    openIntelligentContact(CADFiles3D_NativeActivity.this);
                    goBackForResult();
                }
            }
        });
        mEnsureDialog.showDialog();
    }

    /**
     * Safe to call when no popup exists or it is already hidden. Also stops the status poll by
     * clearing its flag.
     */
    private void transformBatch3D_Waiting_Close() {
        if (mXPopup_Public_Current != null) {
            if (mXPopup_Public_Current.isShow()) {
                mXPopup_Public_Current.dismiss();
            }
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }

    /**
     * Closes any previous popup first so only one waiting popup is ever tracked in
     * mXPopup_Public_Current.
     */
    private void transformBatch3D_Waiting_Show() {
        transformBatch3D_Waiting_Close();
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
                        return new TranslateAnimator(getPopupContentView(), getAnimationDuration()
                                , PopupAnimation.ScaleAlphaFromCenter);
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        View progressBarWaiting = findViewById(R.id.progressBarWaiting);

                        TextView textViewWaitingTitle = findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));
                        String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);
                        Button buttonWaitingCancel = findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1); //后台转换

                        Button viewLineVertical = (Button) findViewById(R.id.viewLineVertical);
                        Button buttonWaitingGoTo = (Button) findViewById(R.id.buttonWaitingGoTo);
                        buttonWaitingGoTo.setText(mContext.getResources().getString(R.string.open_3d_transform_status_see)); //查看状态

                        AppCompatImageView imageViewWaitingProgress = (AppCompatImageView) findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext, imageViewWaitingProgress, R.drawable.open3d_progress);
                        // This button has two states told apart by its label. While it reads
                        // "background conversion", a press stops polling and switches the popup to
                        // an info message with a "close" label. Once it reads "close", a press
                        // dismisses the popup and leaves the screen.
                        buttonWaitingCancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bool_checkTaskStatus3D_888801_Loop = false;
                                if (buttonWaitingCancel.getText().toString().equalsIgnoreCase(strButton1)) {
                                    progressBarWaiting.setVisibility(View.GONE);
                                    textViewWaitingTitle.setGravity(Gravity.LEFT);
                                    textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4));
                                    //改成知道了
                                    buttonWaitingCancel.setText(mContext.getResources().getString(R.string.guide_view_tips_close));
                                    if (open3DFrom == 0) {
                                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4_1));
                                        viewLineVertical.setVisibility(View.VISIBLE);
                                        buttonWaitingGoTo.setVisibility(View.VISIBLE);
                                    }
                                } else { //知道了
                                    transformBatch3D_Waiting_Close();
                                    goBackForResult();
                                }
                            }
                        });
                        buttonWaitingGoTo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stops polling before moving on to getFolderId.
                                transformBatch3D_Waiting_Close();
                                getFolderId();
                            }
                        });
                    }
                }
        );

        mXPopup_Public_Current.show();
    }

    /**
     * Sets this node and all its descendants to 1 (all selected) or 0 (none). Nodes whose value is
     * not a Tree_StructureModel are not changed, but their children are still visited.
     */
    private void updateTreeNode(TreeNode node, boolean isSelectCheck) {
        Object nodeValue = node.getValue();
        if (nodeValue instanceof Tree_StructureModel) {
            Tree_StructureModel mTree_StructureModel = (Tree_StructureModel) nodeValue;
            if (isSelectCheck) {
                mTree_StructureModel.setType(1);//全选
            } else {
                mTree_StructureModel.setType(0);
            }
            node.setValue(mTree_StructureModel);
        }

        // 递归处理子节点
        if (node.getChildren() != null && node.getChildren().size() != 0) {
            for (TreeNode childNode : node.getChildren()) {
                updateTreeNode(childNode, isSelectCheck);
            }
        }
    }

    /**
     * Recomputes each ancestor from its children, bottom-up: 1 when all are selected, 2 when only
     * some are, 0 when none are. Call it after updateTreeNode on the changed node so the children
     * are already final. The walk stops at the root or at the first parent whose value is not a
     * Tree_StructureModel.
     */
    private void updateTreeParent(TreeNode childNode) {
        TreeNode mNodeParent = childNode.getParent();

        // 递归处理父节点
        if (mNodeParent != null) {
            Object nodeValue = mNodeParent.getValue();
            if (nodeValue instanceof Tree_StructureModel) {
                Tree_StructureModel mTree_StructureModel = (Tree_StructureModel) nodeValue;
                if (isAllSelected_Tree(mNodeParent)) {//全选
                    mTree_StructureModel.setType(1);
                } else if (isOneSelected_Tree(mNodeParent)) { //半选
                    mTree_StructureModel.setType(2);
                } else { //全退选
                    mTree_StructureModel.setType(0);
                }

                mNodeParent.setValue(mTree_StructureModel);

                // 递归处理父节点的父节点
                updateTreeParent(mNodeParent);
            }
        }
    }

    private JSONArray jsonArrayBrepData;
    private long download_StartTime = 0;
    private int intTaskCount_Brep = 0;

    /**
     * Asks the server, with type 4, whether the file bytes must be uploaded. If they must, the
     * file goes to OSS first and then the submit is sent. If not, the submit is sent directly with
     * the serial id.
     */
    private void uploadFileCheck(String filePath) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressLoading_Self();
        APIManager.getInstance().uploadFileCheck2(filePath, 4, new APIManager.DataCallBack<PublicResponseJSON>() {
            @Override
            public void onCall(PublicResponseJSON result) {
                // Both progress views are hidden before branching. The OSS upload path shows its
                // own progress dialog again.
                hideProgressLoading_Self();
                hideProgressTask_Self();
                if (result.isSuccess()) {
                    AppOSSConfig mAppOSSConfig = JSON.parseObject(result.getData(), AppOSSConfig.class);
                    if (mAppOSSConfig.isUploadFile()) {
                        uploadFileTo_OSS_Server(filePath, true, mAppOSSConfig.getUploadUrl(), mAppOSSConfig.getFileUploadSerialId());
                    } else {
                        uploadFileStart_Special_OSS_Submit(filePath, false, mAppOSSConfig.getFileUploadSerialId());
                    }

                } else if (result.isReLogin(result.getRtnCode())) {
                    clearLoginInfo();
                } else if (result.isCode_0202001()) { //**************************源文件超限
                    showFileSizeOverLimitMessage(mContext, result.getMsg());
                } else if (result.isCode_0202004()) {
                    handleSyncResult("0202004");
                } else if (result.isCode_0202011()) {
                    handleSyncResult("0202011");
                } else {
                    if (AppException.handleAccountException(mContext, result)) {
                        goBackForResult();
                    }
                }
            }
        });
    }

    /**
     * isUploadFile tells the submit whether the bytes were just sent to OSS (true) or are already
     * on the server (false).
     */
    private void uploadFileStart_Special_OSS_Submit(String filePath, boolean isUploadFile, String fileUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        // Reset before the request so a cancel from an earlier request does not suppress this
        // result.
        boolCancelLoading = false;
        // Kept so the request can be cancelled while it is running.
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit2(filePath, 4
                , isUploadFile, fileUploadSerialId
                , new APIManager.FileUploadCallBack<PublicResponseJSON>() {

                    @Override
                    public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {

                    }

                    @Override
                    public void onCall(PublicResponseJSON paramT, boolean paramBoolean) {
                        GCLogUtils.d(BaseActivity.TAG, "uploadFileStart_Special_OSS_Submit onSuccess = " + paramT);
                        hideProgressLoading_Self();
                        hideProgressTask_Self();
                        if (!boolCancelLoading) {
                            if (paramT.isSuccess()) {
                                MyCloudFile mCloudFile = JSON.parseObject(paramT.getData(), MyCloudFile.class);
                                if (mCloudFile != null) {
                                    // The id used for conversion comes from getFileId, while the
                                    // recent-file record uses getId for both its file id and its
                                    // path.
                                    str3DFileId = mCloudFile.getFileId();
                                    FileModel mFileModel = new FileModel();
                                    mFileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                                    mFileModel.setFileContent("open3DFrom_Cloud");
                                    mFileModel.setFileId(mCloudFile.getId());
                                    mFileModel.setFileName(mCloudFile.getName());
                                    mFileModel.setFileIcon(mCloudFile.getThumbkey());
                                    mFileModel.setFilePath(mCloudFile.getId());
                                    mFileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(mCloudFile.getModifyTimestamp()));
                                    mFileModel.setFileSize(mCloudFile.getSize());
                                    mFileModel.setFileSizeShow(GCFileUtils.formatFileSize(mCloudFile.getSize()));
                                    mFileModel.setFileFrom("3d");
                                    ApplicationStone.getInstance().setRecentOpenFileFrom3D(mFileModel); //保存最近打开的文件
                                }
                                // Runs after the recent-file record has been saved. On this path
                                // isTransForm is false, so the waiting popup is shown.
                                transformBatch3D(str3DFileId, false); //转换后开始走3d流程
                            } else if (paramT.isReLogin(paramT.getRtnCode())) {
                                clearLoginInfo();
                            } else if (paramT.isCode_0202001()) { //**************************源文件超限
                                showFileSizeOverLimitMessage(mContext, paramT.getMsg());
                            } else {
                                if (AppException.handleAccountException(mContext, paramT)) {
                                    goBackForResult();
                                }
                            }
                        } else { //取消直接返回
                            goBackForResult();
                        }
                    }
                });
    }

    /**
     * Uploads the file bytes to the given OSS URL, then chains the submit with isUploadFile true.
     * The progress dialog stays up until the submit's callback hides it.
     */
    private void uploadFileTo_OSS_Server(String filePath, boolean isUploadFile, String uploadUrl, String fileUploadSerialId) {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        showProgressTask_Self(mContext.getResources().getString(R.string.open_3d_upload_tips), GCFileUtils.getFileName(filePath), filePath);

        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(uploadUrl, filePath
                , new APIManager.FileUploadCallBack<String>() {
                    @Override
                    public void onCall(String paramT, boolean paramBoolean) {
                        if (paramBoolean) {
                            GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = " + paramT);
                            uploadFileStart_Special_OSS_Submit(filePath, true, fileUploadSerialId);
                        } else {
                            GCLogUtils.e("uploadFileTo_OSS_Server onError = ");
                            hideProgressLoading_Self();
                            hideProgressTask_Self();
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            goBackForResult();
                        }
                    }

                    @Override
                    public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
                        GCLogUtils.d("uploadFileTo_OSS_Server onLoading=============" + paramLong2 + "/" + paramLong1);
                        // Both values are passed on in the order received. The log above prints
                        // them as second/first.
                        mProgressTask_Self.setProgress(paramLong1, paramLong2);
                    }
                });
    }


}
