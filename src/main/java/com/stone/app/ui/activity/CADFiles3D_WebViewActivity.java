/*
 * Shows a 3D model in an embedded web view once the server has converted it. Intent extras choose
 * one of three entry paths: a local file, a cloud file or a share code. The local path checks the
 * file's server status, uploads the file when it is absent, requests conversion, and then re-polls
 * every 3 seconds through handlerMain until conversion succeeds, fails or the user stops waiting.
 * open3DFile then loads the viewer URL here or in the system browser, depending on a stored
 * preference. Network callbacks, page events and the JavaScript bridge all feed handlerMain and
 * shared fields such as str3DFileId, strURL and open3DFrom, and initViews must run before any file
 * is opened.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.NewBaseURL;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppOSSConfig;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import org.xutils.common.Callback;

import java.net.URISyntaxException;

/**
 * Several helpers used here are not declared in this class, so they come from BaseActivity or its
 * ancestors: checkNetworkAvailable, checkUserLogin, gotoLoginPage, clearLoginInfo, the header
 * accessors, the public loading dialog and openShare_3DFile_Show.
 */
public class CADFiles3D_WebViewActivity extends BaseActivity {

    /**
     * Holds only the dialog built by checkCADFileOpened, and is replaced each time that method
     * runs.
     */
    private MikyouCommonDialog m_MikyouCommonDialog_Current;
    private Context mContext;
    private String strFileName = "";
    private String strURL = "";
    /**
     * Source code read from the intent: 0 for the local list, 1 for the cloud, 2 for a share.
     * Besides picking the branch in getFileData_3D, the value 2 makes every viewer URL get 1 as
     * its second argument (any other value gives 0). In the waiting popup, only 0 reveals the
     * go-to-cloud button.
     */
    private int open3DFrom = 0;
    private String str3DFilePath = "";
    /**
     * Seeded from the same extra as the path in getFileData_3D, then overwritten with server ids
     * by checkStatus, the upload submit, openShare and event 15728640. Handler message 998 reads
     * it when the page asks to open the file in a browser.
     */
    private String str3DFileId = "";
    private String fileId_Share = "";
    /**
     * Read from the intent. While it is true and the action is not VIEW, a missing local path is
     * not resolved from the intent's data URI.
     */
    private boolean isAppInOrOut = false;
    private String str3DFolderID = "";
    /**
     * Set after the first successful getFileData_3D call through receiveAllowUserAgreement_After,
     * so the two start-up events (69904 and 74256) load the file at most once between them.
     */
    private boolean initPageViewALL_Success = false;
    /**
     * 返回时是否打开主界面
     */
    private boolean isNeedOpenMainActivity = true;
    /**
     * Lets onResume skip its login re-check on the first resume, which follows onCreate directly.
     */
    private boolean boolFirst = true;

    private View linearLayoutDialog;
    private AppX5WebView appX5WebViewOpen3D;
    private EditText editTextURL;
    private TextView textView;

    private PopupWindow popupWindowTopMenus = null;

    /**
     * handleMessage runs on the main looper, so network callbacks, the WebChromeClient and the
     * JavaScript bridge can all post here and have views and the web view touched on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handlerMain = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0: // 正在加载中
                    linearLayoutDialog.setVisibility(View.VISIBLE);
                    break;
                case 1: // 加载完成
                    linearLayoutDialog.setVisibility(View.GONE);
                    break;
                case 100: // H5要求打开指定id的3D文件
                    str3DFileId = msg.obj.toString();
                    open3DFile(str3DFileId);
                    break;
                case 404: // 页面加载失败
                    // Hides the loading overlay first by posting message 1, then replaces the page
                    // with the local error page for strURL.
                    handlerMain.sendEmptyMessage(1);
                    AppX5WebView.loadLocalErrorPage(mContext,getHeaderButtonLeft(),appX5WebViewOpen3D,strURL);
                    break;
                case 999: // 把用户token传给H5
                    // Tokens are sent only while the current page has the same scheme, host and
                    // port as the viewer URL, so a page the user navigated to elsewhere never
                    // receives them.
                    if(!isView3DPageLoaded()){
                        break;
                    }
                    JSONObject jsonObjectSetCoustomerInfo1 = new JSONObject();
                    jsonObjectSetCoustomerInfo1.put("utoken", AppSharedPreferences.getInstance().getUserToken());
                    jsonObjectSetCoustomerInfo1.put("ctoken", AppSharedPreferences.getInstance().getCustomerToken());
                    // The script calls the page's "sendWebviewData" with the tag "3d" and a JSON
                    // object holding the two tokens read from preferences.
                    String strScriptSetProjectInfo1 = AppX5WebView.getCallH5_Method_String("sendWebviewData","3d",jsonObjectSetCoustomerInfo1.toString());
                    AppX5WebView.callH5_Method(appX5WebViewOpen3D,strScriptSetProjectInfo1);
                    break;
                case 998: // H5要求在浏览器中打开
                    open3DFile_H5(str3DFileId);
                    break;
                case 888801: // 循环查询3D转换状态
                    // The loop flag is checked again when the message is delivered, so clearing it
                    // in transformBatch3D_Waiting_Close or onDestroy drops a poll that is already
                    // queued. The false third argument makes a status of 0 schedule another poll
                    // instead of ending the page.
                    if(bool_checkTaskStatus3D_888801_Loop && msg.getData() != null){
                        Bundle bundle = msg.getData();
                        String fileId_Check = bundle.getString("fileId","");
                        boolean boolOpen3D = bundle.getBoolean("boolOpen3D",false);
                        checkTaskStatus3D(fileId_Check,boolOpen3D,false);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 查询3D转换状态是否开启循环，默认不开启
     */
    private boolean bool_checkTaskStatus3D_888801_Loop = false;

    /**
     * 当前页面是否与3D查看页面同源
     */
    private boolean isView3DPageLoaded(){
        if(appX5WebViewOpen3D == null){
            return false;
        }
        String strCurrentUrl = appX5WebViewOpen3D.getUrl();
        if(TextUtils.isEmpty(strCurrentUrl) || TextUtils.isEmpty(strURL)){
            return false;
        }
        Uri uriCurrent = Uri.parse(strCurrentUrl);
        Uri uriView3D = Uri.parse(strURL);
        String strHost = uriView3D.getHost();
        String strScheme = uriView3D.getScheme();
        return !TextUtils.isEmpty(strHost) && strHost.equalsIgnoreCase(uriCurrent.getHost())
                && strScheme != null && strScheme.equalsIgnoreCase(uriCurrent.getScheme())
                && uriView3D.getPort() == uriCurrent.getPort();
    }


    /**
     * 提示跳转到云盘查看文件
     * @param strFolderId
     * @param strFileId
     */
    private void checkCADFileOpened(String strFolderId,String strFileId){
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.file_unpack_success_goto_check),
                mContext.getString(R.string.ok), mContext.getString(R.string.cancel),
                false,true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                if(AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
                    FileModel_NetworkDisk fileModel_networkDisk = new FileModel_NetworkDisk();
                    fileModel_networkDisk.setParentId(strFolderId);
                    fileModel_networkDisk.setFileId(strFileId);
                    GCEventBusUtils.sendEvent(new EventBusData<>(892679679,fileModel_networkDisk));
                }else{
                    gotoMainPage(strFolderId,strFileId);
                }

                AppManager.getInstance().finishActivity(CADFiles3D_WebViewActivity.this);
            }
            @Override public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {

            }
        });
        m_MikyouCommonDialog_Current.showDialog();
    }

    private boolean boolCancelLoading = false;
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * The dialog is built once and reused. boolCancelLoading is reset on every show, and its
     * cancel button sets the flag to true only after hiding both dialogs. The upload-submit
     * callback reads this flag to learn that the user gave up while a request was in flight.
     */
    private void showDataLoadingProgress(){
        try {
            boolCancelLoading = false;
            if(mCustomDialogLoading == null){
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        goBackForResult();
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress(){
        try {
            if(null != mCustomDialogLoading){
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private CustomDialogProgressTask mCustomDialogProgressTask;
    /**
     * Does nothing when the upload progress dialog was never created.
     */
    private void hideProgressTask(){
        if(mCustomDialogProgressTask != null){
            mCustomDialogProgressTask.dismiss();
        }
    }

    /**
     * 查询3D转换状态
     * @param boolFirstCheck 首次查询时为true，此时未转换则直接提示并返回
     */
    private void checkTaskStatus3D(String strFileId, boolean boolOpen3D, boolean boolFirstCheck) {
        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }
        showDataLoadingProgress();
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override public void onError(Throwable e, boolean isCancelled) {
                hideDataLoadingProgress();
                hideProgressTask();
                GCLogUtils.e("checkTaskStatus3D",e.getMessage());

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override public void onSuccess(PublicResponseJSON publicResponseJSON) {
                hideDataLoadingProgress();
                GCLogUtils.d("checkTaskStatus3D 请求成功="+publicResponseJSON.getData());
                if(publicResponseJSON.isSuccess()){
                    // Only the transformStatus of the parsed FileModel is used. A null parse
                    // result shows a generic error toast and stays on the page.
                    FileModel fileModel = JSON.parseObject(publicResponseJSON.getData(),FileModel.class);
                    if(fileModel != null){
                        checkTaskStatus3D_Show(strFileId,boolOpen3D,fileModel.getTransformStatus(),boolFirstCheck);
                    }else{
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                }else if(publicResponseJSON.isReLogin(publicResponseJSON.getRtnCode())){
                    clearLoginInfo();
                }else if("0202026".equalsIgnoreCase(publicResponseJSON.getRtnCode())) {
                    // Once the preference is set, later hits of this code show a short toast and
                    // leave. Otherwise a dialog appears, and its click stores whether the
                    // callback's index equals 1 before leaving.
                    if(AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips",false)){
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                        goBackForResult();
                    }else{
                        showDialogIKnow_Public_CallBack(mContext,
                                mContext.getResources().getString(R.string.public_prompt),
                                mContext.getResources().getString(R.string.cad_3d_main_open_error),
                                mContext.getString(R.string.guide_view_tips_close),
                                true, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips",i == 1);
                                        goBackForResult();
                                    }
                                });
                    }
                }else if(publicResponseJSON.isFileDelete()){
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                    // Removes the id from the recent-files list so the deleted file is not offered
                    // again.
                    ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                    goBackForResult();
                }else if(AppException.handleAccountException(mContext,publicResponseJSON)){
                    goBackForResult();
                }
            }
        });
    }

    /**
     * 根据3D转换状态处理
     * @param strFileId
     * @param boolOpen3D
     * @param transformStatus 转换状态
     * @param boolFirstCheck 首次查询时为true，此时未转换则直接提示并返回
     */
    private void checkTaskStatus3D_Show(String strFileId, boolean boolOpen3D, int transformStatus, boolean boolFirstCheck) {
        switch (transformStatus){
            case 0:
                if(boolFirstCheck){
                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    goBackForResult();
                    return;
                }
                if(bool_checkTaskStatus3D_888801_Loop){
                    // 3秒后再次查询
                    Message message = handlerMain.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("fileId",strFileId);
                    bundle.putBoolean("boolOpen3D",boolOpen3D);
                    message.setData(bundle);
                    message.what = 888801;
                    // The 3-second delay sets the polling rate, and the bundle carries the id and
                    // flag back into checkTaskStatus3D through handler case 888801.
                    handlerMain.sendMessageDelayed(message,3000);
                }

                break;
            case 1: // 已转换
                // 关闭处理转换的弹窗
                GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show"+transformStatus);
                transformBatch3D_Waiting_Close();

                open3DFile(strFileId);
                break;
            case 2: // 转换失败
                // 关闭处理转换的弹窗
                GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show"+transformStatus);
                transformBatch3D_Waiting_Close();

                transformBatch3D_Error_Show();
                break;
            case 3:
                if(checkFunctionPointAvailable("mcv_3D_models_view")){
                    transformBatch3D(strFileId,!boolOpen3D);
                }else{
                    m_strTransformFileId_Current = strFileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            default:
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                // Any status outside 0 to 3 is treated as an error and leaves the page.
                goBackForResult();
                break;
        }
    }

    /**
     * The waiting popup from transformBatch3D_Waiting_Show. A new one replaces it on each show,
     * and transformBatch3D_Waiting_Close dismisses it only while it is showing.
     */
    private BasePopupView mXPopup_Public_Current;

    /**
     * Built once; later calls only change the title, message and icon. Progress is reset to 0 of 0
     * on each call. The cancel button leaves the page only when an upload request exists to
     * cancel; otherwise it just hides the dialogs.
     */
    private void showProgressTask(String strTitle, String strMessage, String filePath) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String strInput) {
                        hideProgressTask();
                        hideDataLoadingProgress();

                        if(null != mHttpCancelable){
                            mHttpCancelable.cancel();
                            hideDataLoadingProgress();

                            goBackForResult();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(strTitle);
            mCustomDialogProgressTask.setMessage(strMessage);
            mCustomDialogProgressTask.setFileIcon(filePath);
            mCustomDialogProgressTask.setProgress(0, 0);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置进度条进度
     * @param total
     * @param progress
     */
    private void showProgressTaskValue(long total, long progress) {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.setProgress(total, progress);
        }
    }
    /**
     * Looks up the local path on the server. A missing fileStatus counts as 0, which starts the
     * upload check when the feature point allows it and otherwise stores the path for event
     * replay. For an existing file, a missing transformStatus counts as 3, so conversion is
     * requested. A missing fileInfo is parsed from "{}". Statuses 1, 2 and 3 open, report or
     * convert. 0 ends the page, and any other value does nothing. A re-login code here opens the
     * login page.
     */
    public void checkStatus() {
        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }
        showProgressLoading_Public();
        NewBaseAPI.checkStatus(str3DFilePath, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override public void onError(Throwable e, boolean isCancelled) {
                hideProgressLoading_Public();
                GCLogUtils.e("checkStatus 请求失败=",e.getMessage());

                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
            }

            @Override public void onSuccess(PublicResponseJSON publicResponseJSON) {
                hideProgressLoading_Public();
                GCLogUtils.d("checkStatus 请求成功="+publicResponseJSON);
                if(publicResponseJSON.isSuccess()){
                    JSONObject jsonObject = JSON.parseObject(publicResponseJSON.getData());
                    if(jsonObject != null){
                        int fileStatus = 0;
                        if(jsonObject.containsKey("fileStatus")){
                            fileStatus = jsonObject.getIntValue("fileStatus");
                        }

                        if(fileStatus == 0) { // 0:文件不存在  1:文件存在
                            if(checkFunctionPointAvailable("mcv_3D_models_view")){
                                uploadFileCheck(str3DFilePath);
                            }else{
                                // The id is cleared so that event replay picks the path branch,
                                // which calls uploadFileCheck rather than transformBatch3D.
                                m_strTransformFilePath_Current = str3DFilePath;
                                m_strTransformFileId_Current = "";
                                m_boolTransformStatus = false;
                            }
                        }else{
                            int transformStatus = 3;
                            if(jsonObject.containsKey("transformStatus")){
                                transformStatus = jsonObject.getIntValue("transformStatus");
                            }

                            String strFileInfo = "{}";
                            if(jsonObject.containsKey("fileInfo")){
                                strFileInfo = jsonObject.getString("fileInfo");
                            }
                            MyCloudFile myCloudFile = JSON.parseObject(strFileInfo,MyCloudFile.class);
                            if(myCloudFile != null){
                                // str3DFileId comes from getFileId, while the recent-file record
                                // below stores getId as both its file id and its path.
                                str3DFileId = myCloudFile.getFileId();

                                FileModel fileModel = new FileModel();
                                fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                                fileModel.setFileContent("open3DFrom_Cloud");//文件来自的模块

                                fileModel.setFileId(myCloudFile.getId());
                                fileModel.setFileName(myCloudFile.getName());
                                fileModel.setFileIcon(myCloudFile.getThumbkey());
                                fileModel.setFilePath(myCloudFile.getId());
                                fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(myCloudFile.getModifyTimestamp()));

                                fileModel.setFileSize(myCloudFile.getSize());
                                fileModel.setFileSizeShow(GCFileUtils.formatFileSize(myCloudFile.getSize()));
                                fileModel.setFileFrom("3d");
                                ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);
                            }

                            if(transformStatus != 0){
                                switch (transformStatus){
                                    case 1: // 已转换
                                        open3DFile(str3DFileId);
                                        break;
                                    case 2: // 转换失败
                                        transformBatch3D_Error_Show();
                                        break;
                                    case 3:
                                        if(checkFunctionPointAvailable("mcv_3D_models_view")){
                                            transformBatch3D(str3DFileId,false);
                                        }else{
                                            m_strTransformFileId_Current = str3DFileId;
                                            m_boolTransformStatus = false;
                                        }
                                        break;
                                }
                            }else{
                                GCToastUtils.showToastPublic(getResources().getString(R.string.open_3d_share_transformStatus0_0));
                                goBackForResult();
                            }
                        }
                    }else{
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        goBackForResult();
                    }
                }else if(publicResponseJSON.isReLogin()){
                    gotoLoginPage();
                }else if(AppException.handleAccountException(mContext,publicResponseJSON)){
                    goBackForResult();
                }
            }
        });
    }
    /**
     * REORDER_TO_FRONT brings an existing home screen forward instead of stacking a new one. The
     * two extras name the cloud folder and file to jump to.
     */
    private void gotoMainPage(String strFolderId, String strFileId){
        Intent intent = new Intent(mContext, MainActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SkipFolderID_Cloud",strFolderId);
        intent.putExtra("SkipFileID_Cloud",strFileId);
        startActivity(intent);
    }
    /**
     * When CADFilesActivity reports it is loaded, the user is asked first, and that dialog
     * finishes this page only on confirm. Otherwise the folder and file go to the home screen
     * directly, by event or by launch, and this page finishes at once.
     */
    private void gotoCloud(String strFolderId, String strFileId){
        if(CADFilesActivity.m_instance != null && CADFilesActivity.m_instance.isloadOk){
            checkCADFileOpened(strFolderId,strFileId);
        }else{
            if(AppManager.checkActivityRunning(mContext,MainActivityHome.class)){
                FileModel_NetworkDisk fileModel_networkDisk = new FileModel_NetworkDisk();
                fileModel_networkDisk.setParentId(strFolderId);
                fileModel_networkDisk.setFileId(strFileId);

                GCEventBusUtils.sendEvent(new EventBusData<FileModel_NetworkDisk>(892679679,fileModel_networkDisk));
            }else{
                gotoMainPage(strFolderId,strFileId);
            }

            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Only called from the waiting popup's go-to button. The response arrives as a raw string, and
     * its bizData goes through getResponseDataForAES before folderId is read. A missing folderId
     * or a value of "0" does nothing. A request error only logs, so the page stays open with the
     * popup already closed.
     */
    public void getFolderId(){
        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }
        showDataLoadingProgress();
        NewBaseAPI.getFolderId(13, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable e, boolean isCancelled) {
                hideDataLoadingProgress();
                GCLogUtils.e("getFolderId 请求失败=",e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                hideDataLoadingProgress();
                GCLogUtils.d("getFolderId 请求成功=",s);

                PublicResponseJSON publicResponseJSON = JSON.parseObject(s,PublicResponseJSON.class);
                if(publicResponseJSON.isSuccess()){
                    String strResponseData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());

                    JSONObject jsonObjectData = JSON.parseObject(strResponseData);
                    if(jsonObjectData != null && jsonObjectData.containsKey("folderId") && !"0".equalsIgnoreCase(jsonObjectData.getString("folderId"))){
                        str3DFolderID = jsonObjectData.getString("folderId");

                        gotoCloud(str3DFolderID,str3DFileId);
                    }
                }
            }
        });
    }

    private void getFileData_3D() {
        getFileData_3D(false);
    }

    /**
     * The same filePath_Input extra seeds both str3DFilePath and str3DFileId. The cloud and share
     * branches use it as an id, and the local branch uses it as a path. A missing name or path is
     * reset to an empty string, while fileId_Share keeps any earlier value.
     */
    private void getFileData_3D(boolean boolReload) {
        Intent intent = getIntent();
        if(null != intent){
            if(intent.hasExtra("fileName_Input")){
                strFileName = intent.getStringExtra("fileName_Input");
            }else{
                strFileName = "";
            }

            if (intent.hasExtra("filePath_Input")) {
                str3DFilePath = intent.getStringExtra("filePath_Input");
                str3DFileId = intent.getStringExtra("filePath_Input");
            }else{
                str3DFilePath = "";
            }

            if (intent.hasExtra("fileId_Share")) {
                fileId_Share = intent.getStringExtra("fileId_Share");
            }

            open3DFrom = intent.getIntExtra("open3DFrom",0);// 打开3D文件来自哪里：0—列表，1—我的云盘，2—分享
            isAppInOrOut = intent.getBooleanExtra("isAppInOrOut",false);
        }

        setTitleName(strFileName);

        switch (open3DFrom){
            case 2: // 分享，2
                // A share whose path extra equals fileId_Share (ignoring case) is opened directly
                // as a file id. Any other share value is first resolved through openShare.
                if(!TextUtils.isEmpty(str3DFilePath) && !TextUtils.isEmpty(fileId_Share) && str3DFilePath.equalsIgnoreCase(fileId_Share)){
                    open3DFile(str3DFileId);
                }else{
                    openShare(str3DFileId);
                }
                break;
            case 1: // 来自云盘，1
                checkTaskStatus3D(str3DFileId,true,true);
                break;
            case 0: // 来自文件列表，0
                // If the path does not exist on disk and the intent came from outside or carries
                // action VIEW, the path is resolved from the intent's data URI. isAppInOrOut is
                // then cleared so later reloads take this branch too.
                if(!GCFileUtils.isFileExist(str3DFilePath)){
                    if(!isAppInOrOut || "android.intent.action.VIEW".equals(intent.getAction())){
                        isAppInOrOut = false;
                        Uri uri = intent.getData();
                        str3DFilePath = GCContentUriUtil.getRealPathFromUri(mContext, uri);
                    }
                }

                // 统计打开文件的后缀
                JNIMethodCall.setUmengDataAnalysis("Open_Size_Drawing_3D",GCFileUtils.getFileExtensionPoint(str3DFilePath));

                // The existence check is repeated after URI resolution. A missing file finishes
                // the page directly instead of through goBackForResult, so the home screen is not
                // reopened.
                if(!GCFileUtils.isFileExist(str3DFilePath)){
                    GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
                    AppManager.getInstance().finishActivity(CADFiles3D_WebViewActivity.this);
                }else{
                    strFileName = GCFileUtils.getFileName(str3DFilePath);
                    setTitleName(strFileName);

                    start3DFileProcess();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs getFileData_3D only when the application reports its third-party setup as done, and at
     * most once.
     */
    private void receiveAllowUserAgreement_After(){
        if(ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success){
            getFileData_3D();
            initPageViewALL_Success = true;
        }
    }

    /**
     * A null or empty title clears the header text instead of passing null to setText.
     */
    private void setTitleName(String strTitle){
        if(!TextUtils.isEmpty(strTitle)){
            getHeaderTextViewTitle().setText(strTitle);
        }else{
            getHeaderTextViewTitle().setText("");
        }
    }

    @Override protected boolean isRegisterEventBus() {
        return true;
    }
    /**
     * The two start-up events load the file only while this page is on top. Event 2236975 carries
     * the login result as a Boolean and sets boolGoToLoginReturnStatus, so onResume does not
     * repeat the check.
     */
    @Override protected void onReceiveEvent(EventBusData eventData) {
        switch (eventData.getCode()) {
            case 69904:
                GCLogUtils.d("CADFiles3DActivity APP_THIRD_SDK_LOAD_SUCCESS");
                if(AppManager.checkActivityRunningTop(mContext,CADFiles3D_WebViewActivity.class)){
                    receiveAllowUserAgreement_After();
                }
                break;
            case 74256:
                GCLogUtils.d("CADFiles3DActivity APP_USER_AGREEMENT_ALLOW");
                if(AppManager.checkActivityRunningTop(mContext,CADFiles3D_WebViewActivity.class)){
                    receiveAllowUserAgreement_After();
                }
                break;
            case 2236975:
                // 从登录页面返回
                GCLogUtils.d("CADFiles3DActivity USER_LOIGN_STATUS="+checkUserLogin());
                boolGoToLoginReturnStatus = true;
                boolean boolLoginStatus = (boolean) eventData.getData();
                if(boolLoginStatus){
                    if(!AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
                        startTaskUserPermission();
                    }
                    start3DFileProcess();
                }else{
                    goBackForResult();
                }
                break;
            case 1118495:
                // Replays work stored while the feature point was unavailable. A stored path
                // re-runs the upload on str3DFilePath, which is where checkStatus took it from. A
                // stored id is cleared by transformBatch3D itself, and with nothing stored the
                // file data is reloaded.
                if(!TextUtils.isEmpty(m_strTransformFilePath_Current)){
                    if(checkFunctionPointAvailable("mcv_3D_models_view")){
                        uploadFileCheck(str3DFilePath);
                        m_strTransformFilePath_Current = "";
                    }
                }else if(!TextUtils.isEmpty(m_strTransformFileId_Current)){
                    if(checkFunctionPointAvailable("mcv_3D_models_view")){
                        transformBatch3D(m_strTransformFileId_Current,m_boolTransformStatus);
                    }
                }else{
                    getFileData_3D();
                }
                break;
            case 15728640:
                try {
                    // A failed cast or null data is caught, so a malformed event is ignored.
                    ShareInfo shareInfo = (ShareInfo) eventData.getData();
                    if(shareInfo != null){
                        strFileName = shareInfo.getFileName();
                        str3DFileId = shareInfo.getFileIds();
                        setTitleName(strFileName);

                        open3DFile(str3DFileId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 15728641:
                // Drops any pending conversion. The event's Boolean decides whether leaving
                // reopens the home screen.
                m_strTransformFileId_Current = "";
                m_boolTransformStatus = false;

                isNeedOpenMainActivity = (boolean) eventData.getData();

                goBackForResult();
                break;
            case 16777209:
                // Same replay as event 1118495, but without re-checking the feature point.
                if(!TextUtils.isEmpty(m_strTransformFilePath_Current)){
                    uploadFileCheck(str3DFilePath);
                    m_strTransformFilePath_Current = "";
                }else if(!TextUtils.isEmpty(m_strTransformFileId_Current)){
                    transformBatch3D(m_strTransformFileId_Current,m_boolTransformStatus);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Pending work stored when the feature point check fails: a path to upload, or an id plus the
     * boolTransform flag for transformBatch3D. Events 1118495 and 16777209 replay it, and
     * transformBatch3D clears the id and flag before each request so a replay cannot run twice.
     */
    private String m_strTransformFilePath_Current = "";
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;
    /**
     * boolTransform false is the waiting mode: the waiting popup is shown and the returned status
     * is acted on. True only toasts that conversion is under way. For status 0 the first poll is
     * posted with boolOpen3D equal to !boolTransform, which is true. The loop flag is set only
     * here, so polling never starts in any other way. Status 3 in the reply does nothing, and a
     * success opens str3DFileId rather than the fileId argument.
     */
    private void transformBatch3D(String fileId, boolean boolTransform){
        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }
        if(!boolTransform){
            transformBatch3D_Waiting_Show();
        }
        m_strTransformFileId_Current = "";
        m_boolTransformStatus = false;
        NewBaseAPI.transformBatch3D(fileId, boolTransform, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override public void onError(Throwable e, boolean isCancelled) {
                GCLogUtils.e("transformBatch3D",e.getMessage());

                GCLogUtils.d("transformBatch3D_Waiting_Close onError");
                transformBatch3D_Waiting_Close();

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override public void onSuccess(PublicResponseJSON apiResponseJSON) {
                GCLogUtils.d("transformBatch3D 请求成功="+apiResponseJSON);
                if(apiResponseJSON.isSuccess()){
                    if(!boolTransform){
                        FileModel fileModel = JSON.parseObject(apiResponseJSON.getData(),FileModel.class);
                        if(fileModel != null){
                            switch (fileModel.getTransformStatus()){
                                case 0:
                                    bool_checkTaskStatus3D_888801_Loop = true;
                                    // 3秒后循环查询转换状态
                                    Message message = handlerMain.obtainMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("fileId",fileId);
                                    bundle.putBoolean("boolOpen3D",!boolTransform);
                                    message.setData(bundle);
                                    message.what = 888801;
                                    handlerMain.sendMessageDelayed(message,3000);
                                    break;
                                case 1: // 已转换
                                    // 关闭处理转换的弹窗
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D"+fileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();

                                    open3DFile(str3DFileId);
                                    break;
                                case 2: // 转换失败
                                    // 关闭处理转换的弹窗
                                    GCLogUtils.d("transformBatch3D_Waiting_Close transformBatch3D"+fileModel.getTransformStatus());
                                    transformBatch3D_Waiting_Close();

                                    transformBatch3D_Error_Show();
                                    break;
                                case 3:
                                    break;
                            }
                        }else{
                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                            goBackForResult();
                        }
                    }else{
                        GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    }
                }else if(AppException.handleAccountException(mContext,apiResponseJSON)){
                    // 关闭处理转换的弹窗
                    GCLogUtils.d("transformBatch3D_Waiting_Close handleAccountException");
                    transformBatch3D_Waiting_Close();
                    goBackForResult();
                }
            }
        });
    }
    /**
     * With no customer-service contact configured, the contact text is appended to the message and
     * the left label is empty; otherwise the left button gets the contact label. Both handlers end
     * in goBackForResult, the positive one only after the customer-service step reports back
     * through its click listener.
     */
    private void transformBatch3D_Error_Show(){
        String strMessage = "";
        String strLeftButton = "";
        if(TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX())){
            strMessage = getResources().getString(R.string.open_3d_share_transformStatus2_1)+"\n"+getResources().getString(R.string.customer_service_phone);
        }else{
            strLeftButton = getResources().getString(R.string.contact_customer_service);
            strMessage = getResources().getString(R.string.open_3d_share_transformStatus2_1);
        }
        new MikyouCommonDialog(mContext,getResources().getString(R.string.public_prompt),
                strMessage,strLeftButton,getResources().getString(R.string.guide_view_tips_close),false,false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                        GCDeviceUtils.openWX_CustomerService(CADFiles3D_WebViewActivity.this, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX()
                                ,new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                                        goBackForResult();
                                    }
                                });
                    }
                    @Override public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                        goBackForResult();
                    }
                }).showDialog();
    }
    /**
     * Besides hiding the popup, clearing the loop flag makes any poll still queued in handlerMain
     * do nothing when it arrives.
     */
    private void transformBatch3D_Waiting_Close(){
        if(null != mXPopup_Public_Current && mXPopup_Public_Current.isShow()){
            mXPopup_Public_Current.dismiss();
        }
        bool_checkTaskStatus3D_888801_Loop = false;
    }
    /**
     * The popup ignores back presses and outside taps, so its buttons are the only way out. The
     * first button's label acts as its state. While it reads as the background option, a tap stops
     * polling, rewrites the title, relabels the button to close and, for open3DFrom 0, reveals the
     * go-to button. Once relabelled, a tap closes the popup and leaves. The go-to button closes
     * the popup and looks up the cloud folder through getFolderId.
     */
    private void transformBatch3D_Waiting_Show(){
        mXPopup_Public_Current = new XPopup.Builder(mContext)
                .dismissOnBackPressed(false) // 按返回键是否关闭弹窗
                .dismissOnTouchOutside(false) // 点击弹窗外部是否关闭弹窗
                .hasShadowBg(true) // 是否有半透明的灰色背景
                .popupAnimation(PopupAnimation.NoAnimation) // 设置窗口动画
                .asCustom(new CenterPopupView(mContext) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_progress_open3d;
                    }
                    @Override protected PopupAnimator getPopupAnimator() {
                        return new TranslateAnimator(getPopupContentView(),getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                    }
                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        View progressBarWaiting = findViewById(R.id.progressBarWaiting);

                        TextView textViewWaitingTitle = (TextView) findViewById(R.id.textViewWaitingTitle);
                        textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus0));

                        String strButton1 = mContext.getResources().getString(R.string.open_3d_transform_background);

                        Button buttonWaitingCancel = (Button) findViewById(R.id.buttonWaitingCancel);
                        buttonWaitingCancel.setText(strButton1);

                        Button viewLineVertical = (Button) findViewById(R.id.viewLineVertical);
                        Button buttonWaitingGoTo = (Button) findViewById(R.id.buttonWaitingGoTo);
                        buttonWaitingGoTo.setText(mContext.getResources().getString(R.string.open_3d_transform_status_see));

                        AppCompatImageView imageViewWaitingProgress = (AppCompatImageView) findViewById(R.id.imageViewWaitingProgress);
                        GlideUtils.display(mContext,imageViewWaitingProgress,R.drawable.open3d_progress);

                        buttonWaitingCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) { // 后台处理或者关闭
                                bool_checkTaskStatus3D_888801_Loop = false;
                                if(buttonWaitingCancel.getText().toString().equalsIgnoreCase(strButton1)) { // 点击“后台处理”，停止查询并提示已转入后台
                                    progressBarWaiting.setVisibility(View.GONE);
                                    textViewWaitingTitle.setGravity(Gravity.LEFT);
                                    textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4));
                                    buttonWaitingCancel.setText(mContext.getResources().getString(R.string.guide_view_tips_close));

                                    switch (open3DFrom) {
                                        case 0: // 本地文件列表来的
                                            textViewWaitingTitle.setText(mContext.getString(R.string.open_3d_share_transformStatus4_1));

                                            viewLineVertical.setVisibility(View.VISIBLE);
                                            buttonWaitingGoTo.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }else{
                                    transformBatch3D_Waiting_Close();
                                    goBackForResult();
                                }
                            }
                        });
                        buttonWaitingGoTo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) { // 去看看
                                transformBatch3D_Waiting_Close();

                                getFolderId();
                            }
                        });
                    }
                });
        mXPopup_Public_Current.show();
    }
    /**
     * False only while the login page is open for this page. Whichever comes first, the
     * login-result event or the next onResume, sets it back to true and acts on the result, so the
     * file process restarts once.
     */
    private volatile boolean boolGoToLoginReturnStatus = true;
    /**
     * If layout or view setup throws, the page shows an error toast and is finished, but the rest
     * of onCreate still runs. For a VIEW intent while CADFilesActivity exists in chat mode, the
     * user picks between exiting that activity and closing this page. File loading does not start
     * here; it waits for the start-up events or onNewIntent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GCLogUtils.d("CADFiles3D_Debug","CADFiles3D_WebViewActivity onCreate=");
        try {
            mContext = this;
            setContentLayout(R.layout.activity_open_files_3d_webview);
            
            initViews();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }

        if("android.intent.action.VIEW".equals(getIntent().getAction()) && AppManager.getInstance().isActivityExist(CADFilesActivity.class)) {
            if (CADFilesActivity.m_instance.mIsChatFileMode) {
                MikyouCommonDialog dialog = new MikyouCommonDialog(mContext,
                        mContext.getResources().getString(R.string.chat_tips),
                        mContext.getResources().getString(R.string.chat_out_open_file_tips),
                        getResources().getString(R.string.chat_out_open_file),
                        getResources().getString(R.string.chat_go_on),
                        false);
                dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                CADFilesActivity.m_instance.exit();
                            }

                            @Override
                            public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();

                                AppManager.getInstance().finishActivity(CADFiles3D_WebViewActivity.this);
                            }
                        });
                dialog.showDialog();
            }
        }

        checkShow_ThanksForUserToUseCAD(this);
    }
    /**
     * Header button visibility is set twice, and the last two hide calls decide the final state of
     * the close and menu buttons. The close button and the left button both go through
     * goBackForResult.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        showBaseHeader();
        //左边
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        //右边1
        getHeaderButtonRight().setVisibility(View.GONE);
        hideHeaderImageButtonRight1(true);
        getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
        getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        //右边2
        hideHeaderImageButtonRight2(false);
        getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
        getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopMenusPopupWindow(v);
            }
        });

        hideHeaderImageButtonRight1(false);
        hideHeaderImageButtonRight2(true);

        linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
        appX5WebViewOpen3D = AppX5WebView.findWebViewById(this, R.id.appX5WebViewOpen3D);
        textView = (TextView) findViewById(com.alex.max.R.id.textView);
        textView.setVisibility(View.GONE);

        linearLayoutDialog.setVisibility(View.GONE);
        appX5WebViewOpen3D.setVisibility(View.VISIBLE);
        // 设置WebViewClient
        appX5WebViewOpen3D.setDownloadListener(new MyWebViewDownLoadListener(mContext));
        appX5WebViewOpen3D.setWebViewClient(new MyWebViewClient());
        appX5WebViewOpen3D.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int i) {
                if (100 == i) {
                    // Reaching 100 percent hides the loading overlay that open3DFile and the debug
                    // URL button show with message 0.
                    handlerMain.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, i);
            }
        });
        // The bridge only posts to handlerMain. "open" with a JSON id opens that file. "webview3d"
        // with "openBrowser" asks to open the file in a browser, and any other parameter requests
        // the token hand-off.
        appX5WebViewOpen3D.addJavascriptInterface(new AppX5JavaScriptionMethod() {
            @Override
            protected void returnBack() {

            }
            @Override
            protected void returnMethod(String methodName, Object params) {
                if(methodName.equalsIgnoreCase("open")){
                    JSONObject jsonObject = JSON.parseObject(params.toString());
                    if(jsonObject != null && jsonObject.containsKey("id")){
                        Message message = handlerMain.obtainMessage();
                        message.what = 100;
                        message.obj = jsonObject.get("id").toString();
                        handlerMain.sendMessage(message);
                    }
                }else if(methodName.equalsIgnoreCase("webview3d")){
                    if("openBrowser".equalsIgnoreCase(params.toString())){
                        Message message = handlerMain.obtainMessage();
                        message.what = 998;
                        handlerMain.sendMessage(message);
                    }else{
                        Message message = handlerMain.obtainMessage();
                        message.what = 999;
                        handlerMain.sendMessage(message);
                    }
                }
            }
        },"Brivato");

        // 测试用的顶部网址
        findViewById(R.id.viewURL_Debug).setVisibility(View.VISIBLE);
        editTextURL = (EditText) findViewById(R.id.editTextURL);
        editTextURL.setText(strURL);
        View buttonURL_GO = findViewById(R.id.buttonURL_GO);
        buttonURL_GO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the overlay is hidden and the local error page appears 700 ms
                // later through message 404.
                strURL = editTextURL.getText().toString().trim();
                if(checkNetworkAvailable(false)){
                    handlerMain.sendEmptyMessage(0);
                    appX5WebViewOpen3D.loadUrl(strURL);
                }else{
                    handlerMain.sendEmptyMessage(1);
                    handlerMain.sendEmptyMessageDelayed(404,700);
                }
            }
        });
        findViewById(R.id.viewURL_Debug).setVisibility(View.GONE);
    }

    /**
     * Every download URL is handed to whatever app handles ACTION_VIEW. When none exists, the
     * exception is caught and the download is dropped.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private final Context context;

        public MyWebViewDownLoadListener(Context context) {
            this.context = context;
        }
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 记录网络连接类的加载错误
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only host lookup, connect and timeout errors are logged. No error page is shown from
            // here.
            if (error.getErrorCode() == ERROR_HOST_LOOKUP || error.getErrorCode() == ERROR_CONNECT || error.getErrorCode() == ERROR_TIMEOUT) {

                GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
            }
        }
        /**
         * The dialog cannot be dismissed, so the user must press one of its two buttons. Each
         * button cancels the SslErrorHandler and posts 404, so the request is never left waiting
         * for an answer.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            final CustomDialog.Builder builder_KeepOpenColor = new CustomDialog.Builder(mContext);
            //设置标题
            final CustomDialog m_customDialog  = builder_KeepOpenColor.setTitle("ReceivedSslError")
                    .setMessage(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // 证书无效时不继续加载，显示错误页
                            handler.cancel();
                            handlerMain.sendEmptyMessage(404);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        // 用户取消，显示错误页
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                            handlerMain.sendEmptyMessage(404);
                        }
                    }).create();

            m_customDialog.setCancelable(false);
            m_customDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            boolean boolOpenActivity = GCFileUtils.openActivityByDeepLink(CADFiles3D_WebViewActivity.this, url);
            if(boolOpenActivity){
                return true;
            }
            if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                        startActivityIfNeeded(intent, -1);
                    }
                } catch (URISyntaxException e) {
                }
                return true;
            } else {
                try {  // 交给第三方app处理其它协议
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) { }
                return true;
            }
        }
    }

    /**
     * 返回
     */
    private void goBackForResult() {
        if(isNeedOpenMainActivity) {
            if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                Intent intent = new Intent(mContext, MainActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }

        AppManager.getInstance().finishActivity(CADFiles3D_WebViewActivity.this);
    }

    /**
     * Clearing the loop flag and every queued message stops any pending 3-second poll from running
     * after the page is gone. The web view's callbacks are then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        GCLogUtils.d("CADFiles3D_Debug","CADFiles3D_WebViewActivity onDestroy=");
        bool_checkTaskStatus3D_888801_Loop = false;
        handlerMain.removeCallbacksAndMessages(null);
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewOpen3D);
    }

    @Override protected void onPause() {
        super.onPause();
        GCLogUtils.d("CADFiles3D_Debug","CADFiles3D_WebViewActivity onPause=");
    }
    /**
     * After the first resume, a pending login (flag false) is settled here if the login-result
     * event has not arrived: a logged-in user restarts the file process, and anyone else leaves.
     */
    @Override protected void onResume() {
        super.onResume();
        GCLogUtils.d("CADFiles3D_Debug","CADFiles3D_WebViewActivity onResume=");

        if(boolFirst){
            boolFirst = false;

        }else{
            if(!boolGoToLoginReturnStatus){
                boolGoToLoginReturnStatus = true;

                if(checkUserLogin()){
                    if(!AppManager.checkActivityRunning(mContext, MainActivityHome.class)){
                        startTaskUserPermission();
                    }
                    start3DFileProcess();
                }else{
                    goBackForResult();
                }
            }
        }
    }
    /**
     * Activities above this one are finished, the new intent replaces the old so getIntent reads
     * it, and the file data is loaded again. This path is not limited by initPageViewALL_Success.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GCLogUtils.d("CADFiles3D_Debug","CADFiles3D_WebViewActivity onNewIntent=");
        // 关闭除该页面以外的页面
        AppManager.getInstance().finishActivityTopOther(CADFiles3D_WebViewActivity.class);

        try {
            setIntent(intent);
            getFileData_3D();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The network check runs without its own toast, because the offline case shows a dialog
     * instead. There, the positive button leaves and the negative only dismisses, keeping the
     * page. A user who is not logged in is sent to the login page, and the flag is cleared so the
     * return is noticed.
     */
    private void start3DFileProcess(){
        if(checkNetworkAvailable(false)){

            if(!checkUserLogin()){
                boolGoToLoginReturnStatus = false;
                gotoLoginPage();
            }else {
                checkStatus();
            }
        }else{
            new MikyouCommonDialog(mContext,getResources().getString(R.string.public_prompt),
                    getResources().getString(R.string.open_3d_network_error),getResources().getString(R.string.guide_view_tips_close),false,true)
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();

                            goBackForResult();
                        }
                        @Override
                        public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
            }).showDialog();
        }
    }

    /**
     * When the browser preference is set, the viewer URL is built with the share flag (open3DFrom
     * 2 gives 1, anything else 0). Its "/webview3d?" segment is swapped for "/view3d?", the URL
     * opens in the system browser and the page leaves. Otherwise the URL becomes strURL, which the
     * share menu and the page-origin check use, and it loads here behind the overlay.
     */
    private void open3DFile(String strFileId){
        if (AppSharedPreferences.getInstance().getBooleanValue("open3DFile_H5_Tips",false)) { // 已选择在系统浏览器中打开
            String Status3D_HTML_Rul = NewBaseURL.getView3DUrl(strFileId, (open3DFrom == 2) ? 1 : 0);
            Status3D_HTML_Rul = Status3D_HTML_Rul.replace("/webview3d?","/view3d?");
            GCLogUtils.d(getTAG(),"webview View3DUrl_H5=" + Status3D_HTML_Rul);
            GCDeviceUtils.gotoSystemWebView(mContext,Status3D_HTML_Rul);

            goBackForResult();
        }else{
            strURL = NewBaseURL.getView3DUrl(strFileId, (open3DFrom == 2) ? 1 : 0);

            editTextURL.setText(strURL);
            GCLogUtils.d(getTAG(),"webview open3DFile="+strURL);
            handlerMain.sendEmptyMessage(0);
            appX5WebViewOpen3D.loadUrl(strURL);
        }
    }
    /**
     * Resolves a share code into file ids. On success the code is stored on the ShareInfo before
     * showing it. A null response, an unparsable body or a deleted file ends the page with the
     * same share error toast.
     */
    private void openShare(String strShareFileId){
        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }

        showProgressLoading_Public();
        NewBaseAPI.openShare(strShareFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override public void onError(Throwable e, boolean isCancelled) {
                hideProgressLoading_Public();
                GCLogUtils.e("openShare onError = "+e.getMessage());

                GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                goBackForResult();
            }

            @Override public void onSuccess(PublicResponseJSON publicResponseJSON) {
                hideProgressLoading_Public();
                GCLogUtils.d("openShare onSuccess = "+publicResponseJSON);

                if(publicResponseJSON == null){
                    GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                    goBackForResult();
                }else if(publicResponseJSON.isSuccess()){
                    ShareInfo shareInfo = JSON.parseObject(publicResponseJSON.getData(),ShareInfo.class);
                    if(shareInfo != null){
                        str3DFileId = shareInfo.getFileIds();
                        shareInfo.setShareCode(strShareFileId);

                        openShare_3DFile_Show(mContext,shareInfo,true);
                    }else{
                        GCToastUtils.showToastPublic(ApplicationStone.getInstance().getString(R.string.note_share_error_0201003));
                        goBackForResult();
                    }
                }else if(publicResponseJSON.isFileDelete()){
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                    ApplicationStone.getInstance().removeRecentOpenFiles(strShareFileId);
                    goBackForResult();
                }else if(AppException.handleAccountException(ApplicationStone.getInstance(),publicResponseJSON)){
                    goBackForResult();
                }
            }
        });
    }
    /**
     * The "show again" checkbox is made visible only after showDialog, when the dialog's parent
     * view exists. Confirming stores the checkbox value in the preference open3DFile reads, so a
     * checked box sends later opens straight to the browser. It then opens the H5 URL variant.
     * Cancelling shows a customer-service dialog instead.
     */
    public void open3DFile_H5(String strFileId){
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.open_3d_open_error),mContext.getString(R.string.ok), mContext.getString(R.string.cancel),
                false,false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                        setUmengDataAnalysis("Open_3D_Webview","确定");

                        CheckBox checkBoxShowAgain = m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.checkBoxShowAgain);
                        boolean boolAgain = checkBoxShowAgain.isChecked();
                        AppSharedPreferences.getInstance().setBooleanValue("open3DFile_H5_Tips",boolAgain);

                        String Status3D_HTML_Rul = NewBaseURL.getView3DUrl_H5(strFileId, (open3DFrom == 2) ? 1 : 0);
                        GCLogUtils.d(getTAG(),"webview View3DUrl_H5=" + Status3D_HTML_Rul);
                        GCDeviceUtils.gotoSystemWebView(mContext,Status3D_HTML_Rul);

                        goBackForResult();
                    }
                    @Override public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                        setUmengDataAnalysis("Open_3D_Webview","取消");

                        String strLeftButton = "";
                        String strRightButton = getResources().getString(R.string.ok);
                        String strMessage = getResources().getString(R.string.cad_openfile_error);
                        if(TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX())){
                            strRightButton = getResources().getString(R.string.guide_view_tips_close);
                            strMessage = strMessage + "\n"+getResources().getString(R.string.customer_service_phone);
                        }else{
                            strLeftButton = getResources().getString(R.string.contact_customer_service);
                        }
                        new MikyouCommonDialog(mContext,getResources().getString(R.string.public_prompt),
                                strMessage,strLeftButton,strRightButton,false,false)
                                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                    @Override public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which) {
                                        GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX());
                                    }
                                    @Override public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which) {
                                        goBackForResult();
                                    }
                                }).showDialog();// 客服弹窗
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
        m_MikyouCommonDialog_Public_Current.getParentView().findViewById(R.id.checkBoxShowAgain).setVisibility(View.VISIBLE);
    }
    /**
     * 3D文件上传前检查
     * @param strFilePath
     */
    private void uploadFileCheck(String strFilePath){
        if(!checkNetworkAvailable(true)){
            goBackForResult();
            return;
        }
        showDataLoadingProgress();

        APIManager.getInstance().uploadFileCheck2(strFilePath,4, new APIManager.DataCallBack<PublicResponseJSON>() {
            @Override public void onCall(PublicResponseJSON apiResponseJSON) {
                hideDataLoadingProgress();
                hideProgressTask();
                if(apiResponseJSON.isSuccess()) {
                    AppOSSConfig appOSSConfig = JSON.parseObject(apiResponseJSON.getData(),AppOSSConfig.class);
                    if(appOSSConfig.isUploadFile()){
                        uploadFileTo_OSS_Server(strFilePath,true,appOSSConfig.getUploadUrl(),appOSSConfig.getFileUploadSerialId());
                    }else{
                        uploadFileStart_Special_OSS_Submit(strFilePath,false,appOSSConfig.getFileUploadSerialId());
                    }
                }else if(apiResponseJSON.isReLogin(apiResponseJSON.getRtnCode())){
                    clearLoginInfo();
                }else if(apiResponseJSON.isCode_0202001()) {// 云盘空间不足
                    showFileSizeOverLimitMessage(mContext,apiResponseJSON.getMsg());
                }else if(apiResponseJSON.isCode_0202004()){
                    handleSyncResult("0202004");
                }else if(apiResponseJSON.isCode_0202011()){
                    handleSyncResult("0202011");
                }else if(AppException.handleAccountException(mContext,apiResponseJSON)){
                    goBackForResult();
                }
            }
        });
    }

    /**
     * The latest upload request. The progress dialog's cancel button cancels it, and that button
     * leaves the page only while this is set.
     */
    private Callback.Cancelable mHttpCancelable;
    /**
     * 上传文件
     * @param strFilePath
     */
    private void uploadFileStart_Special_OSS_Submit(String strFilePath, boolean boolOSS_Status, String fileUploadSerialId) {
        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileStart_OSS_Submit2(strFilePath, 4,boolOSS_Status,fileUploadSerialId, new APIManager.FileUploadCallBack<PublicResponseJSON>() {
            @Override public void onCall(PublicResponseJSON object, boolean success) {
                hideDataLoadingProgress();
                hideProgressTask();
                if(!boolCancelLoading){
                    GCLogUtils.d(TAG, "uploadFileCheck onSuccess = " + object);
                    if (object.isSuccess()) {
                        MyCloudFile myCloudFile = JSON.parseObject(object.getData(),MyCloudFile.class);
                        if(myCloudFile != null){
                            str3DFileId = myCloudFile.getFileId();

                            FileModel fileModel = new FileModel();
                            fileModel.setUser_id(AppSharedPreferences.getInstance().getUserId());
                            fileModel.setFileContent("open3DFrom_Cloud");//文件来自的模块

                            fileModel.setFileId(myCloudFile.getId());
                            fileModel.setFileName(myCloudFile.getName());
                            fileModel.setFileIcon(myCloudFile.getThumbkey());
                            fileModel.setFilePath(myCloudFile.getId());
                            fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(myCloudFile.getModifyTimestamp()));

                            fileModel.setFileSize(myCloudFile.getSize());
                            fileModel.setFileSizeShow(GCFileUtils.formatFileSize(myCloudFile.getSize()));
                            fileModel.setFileFrom("3d");
                            ApplicationStone.getInstance().setRecentOpenFileFrom3D(fileModel);
                        }

                        transformBatch3D(str3DFileId,false);
                    }else if(object.isReLogin(object.getRtnCode())){
                        clearLoginInfo();
                    }else if(object.isCode_0202001()){// 云盘空间不足
                        showFileSizeOverLimitMessage(mContext,object.getMsg());
                    }else if(AppException.handleAccountException(mContext,object)){
                        goBackForResult();
                    }
                }else{
                    goBackForResult();
                }
            }
            @Override public void onLoading(long total, long current, boolean success) { }
        });
    }

    /**
     * The progress dialog shows the upload, and onLoading feeds it the byte counts. A successful
     * upload chains into the submit step with true. A failure hides both dialogs, shows an error
     * toast and leaves.
     */
    private void uploadFileTo_OSS_Server(String strFilePath,boolean boolOSS_Status,String strOSS_Url,String fileUploadSerialId){
        showProgressTask(mContext.getResources().getString(R.string.open_3d_upload_tips),GCFileUtils.getFileName(strFilePath),strFilePath);

        boolCancelLoading = false;
        mHttpCancelable = APIManager.getInstance().uploadFileTo_OSS_Server(strOSS_Url, strFilePath, new APIManager.FileUploadCallBack<String>() {
            @Override public void onCall(String object, boolean success) {
                if(success){
                    GCLogUtils.d("uploadFileTo_OSS_Server onSuccess = "+object);

                    //上传云盘
                    uploadFileStart_Special_OSS_Submit(strFilePath,true,fileUploadSerialId);
                }else{
                    GCLogUtils.e("uploadFileTo_OSS_Server onError = ");

                    hideDataLoadingProgress();
                    hideProgressTask();

                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    goBackForResult();
                }
            }

            @Override public void onLoading(long total, long current, boolean success) {
                GCLogUtils.d("uploadFileTo_OSS_Server onLoading============="+current+"/"+total);
                mCustomDialogProgressTask.setProgress(total,current);
            }
        });
    }
    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    /**
     * The popup is built only on the first call; later calls reuse it, although a layout is still
     * inflated each time. The share item is added only when checkChinaPoint returns true, and the
     * browser item opens strURL. The popup fills the screen, so tapping anywhere outside the items
     * hits parentView and dismisses it.
     */
    private void showTopMenusPopupWindow(View v){
        try {
            JNIMethodCall.setUmengDataAnalysis("CALL_MORE");
            final View parentView = View.inflate(mContext, R.layout.popup_webview_share, null);
            if(popupWindowTopMenus == null){
                LinearLayout viewShareContent = (LinearLayout) parentView.findViewById(R.id.viewShareContent);

                if(checkChinaPoint()){
                    TextView textView = new TextView(mContext);
                    int n = GCDeviceUtils.dip2px(10);
                    textView.setPadding(n,n,n,n);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, //宽度
                            ViewGroup.LayoutParams.WRAP_CONTENT));//高度
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextSize(16);
                    textView.setTextColor(Color.BLACK);
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share,0,0,0);
                    textView.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
                    textView.setText(mContext.getString(R.string.share));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindowTopMenus.dismiss();

                            GCShareUtils gcShareUtils = new GCShareUtils(mContext);
                            gcShareUtils.shareToSystem_WebPage(CADFiles3D_WebViewActivity.this,strURL,appX5WebViewOpen3D.getTitle());
                        }
                    });
                    viewShareContent.addView(textView);
                }

                TextView textView = new TextView(mContext);
                int n = GCDeviceUtils.dip2px(10);
                textView.setPadding(n,n,n,n);
                textView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, //宽度
                        ViewGroup.LayoutParams.WRAP_CONTENT));//高度
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextSize(16);
                textView.setTextColor(Color.BLACK);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser,0,0,0);
                textView.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
                textView.setText(mContext.getString(R.string.open_url_by_system));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        popupWindowTopMenus.dismiss();

                        GCDeviceUtils.gotoSystemWebView(mContext,strURL);
                    }
                });
                viewShareContent.addView(textView);

                //初始化popupwindow
                parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();
                    }
                });
                popupWindowTopMenus = new PopupWindow(parentView);
                popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                //设置popupwindow属性
                popupWindowTopMenus.setFocusable(true);
                popupWindowTopMenus.setTouchable(true);
                popupWindowTopMenus.setOutsideTouchable(true);
                popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
                popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
                popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED );
                popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            popupWindowTopMenus.showAsDropDown(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
