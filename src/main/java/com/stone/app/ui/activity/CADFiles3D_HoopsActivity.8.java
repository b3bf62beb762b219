package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.nativead.NativeAd;
import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.NewBaseURL;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CADFiles3D_HoopsActivity extends BaseActivity{
    private Context mContext;
    private AppX5WebView appX5WebViewOpen3D;

    private String strFileName = "";
    private String FOLDER_DOWNLOAD_PATH_3D = "";
    private int open3DFrom = 0;
    private String str3DFilePath = "";
    private String str3DFileId = "";
    private String str3DFolderID = "";
    private boolean isSuccessOpenFile = false;
    private boolean isNeedOpenMainActivity = true;
    private boolean boolFirst = true;
    private volatile boolean boolGoToLoginReturnStatus = true;

    private String m_strTransformFilePath_Current = "";//Convert the file path to be opened currently
    private String m_strTransformFileId_Current = "";//Convert the file Id to be opened currently
    private boolean m_boolTransformStatus = false;//Transformation status

    private NativeAd mGoogleUnifiedNativeAd = null;
    private TPCustomNativeAd mTpCustomNativeAd = null;
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;
    private boolean mIsExit = false;

    /**
     * 获取3D云盘目录Id，成功后跳转到云盘
     */
    public void getFolderId() {
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        NewBaseAPI.getFolderId(13, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getFolderId 请求失败=", ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                GCLogUtils.d("NewBaseAPI getFolderId 请求成功=" + result);
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()));
                    if (null != jsonObject && jsonObject.containsKey("folderId") && !"0".equalsIgnoreCase(jsonObject.getString("folderId"))) {
                        str3DFolderID = jsonObject.getString("folderId");
                        gotoCloud(str3DFolderID, str3DFileId);
                    }
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        //是否注册事件分发
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onCreate=");

        try {
            mContext = CADFiles3D_HoopsActivity.this;
            setContentLayout(R.layout.activity_open_files_3d_webview);
            initViews();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(CADFiles3D_HoopsActivity.this);
        }

        // 判断是否为外部调起
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            if (AppManager.getInstance().isActivityExist(CADFilesActivity.class)) {
                if (CADFilesActivity.m_instance.mIsChatFileMode) {
                    MikyouCommonDialog MikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.chat_tips), mContext.getResources().getString(R.string.chat_out_open_file_tips)
                            , getResources().getString(R.string.chat_out_open_file), getResources().getString(R.string.chat_go_on), false);
                    MikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogNegativeListener(View positiveView, DialogInterface positiveDialog, int positiveId) {
                            positiveDialog.dismiss();
                            AppManager.getInstance().finishActivity(CADFiles3D_HoopsActivity.this);
                        }

                        @Override
                        public void dialogPositiveListener(View negativeView, DialogInterface negativeDialog, int negativeId) {
                            negativeDialog.dismiss();
                            CADFilesActivity.m_instance.exit();
                        }
                    });
                    MikyouCommonDialog.showDialog();
                }
            }
        }

        checkShow_ThanksForUserToUseCAD(CADFiles3D_HoopsActivity.this);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onNewIntent=");
        AppManager.getInstance().finishActivityTopOther(CADFiles3D_HoopsActivity.class);
        try {
            setIntent(intent);
            getFileData_3D();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onResume=");
        if (boolFirst) {
            boolFirst = false;
        } else {
            if (!boolGoToLoginReturnStatus) {
                boolGoToLoginReturnStatus = true;

                if (checkUserLogin()) {
                    if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                        startTaskUserPermission();
                    }

                    start3DFileProcess();
                } else {
                    goBackForResult();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onPause=");
    }

    @Override
    public void onBackPressed() {
        showDialogBackToEdit_No();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity onDestroy=");
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewOpen3D);

        if (null != mGoogleUnifiedNativeAd) {
            mGoogleUnifiedNativeAd.destroy();
        }
        if (null != mTpCustomNativeAd) {
            mTpCustomNativeAd.onDestroy();
        }
        if (null != mTopNativeAd) {
            mTopNativeAd.destory();
        }

        mIsExit = true;
    }


    /**
     * EventBus 事件回调
     *
     * @param eventBusData
     */
    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {
            case 2236975://用户登录状态
                GCLogUtils.d("CADFiles3DActivity USER_LOIGN_STATUS=" + checkUserLogin());
                boolGoToLoginReturnStatus = true;
                if ((Boolean) eventBusData.getData()) {
                    if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                        startTaskUserPermission();
                    }
                    if (open3DFrom == 2) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 996;
                        handlerMain.sendMessage(message);
                    } else {
                        start3DFileProcess();
                    }
                } else if (open3DFrom != 2) {
                    goBackForResult();
                }
                break;
            case 1118495:
                if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                        uploadFileCheck(str3DFilePath);
                        m_strTransformFilePath_Current = "";
                    }
                } else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
                    if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                        transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
                    }
                } else {
                    if (isSuccessOpenFile) {
                        AppX5WebView.callH5_Method(appX5WebViewOpen3D, AppX5WebView.getCallH5_Method_String("onAppEvent", "hoops-pay", Boolean.valueOf(true)));
                        GCLogUtils.d("CADFiles3D_HoopsActivity JS hoops-pay=true");
                    } else {
                        getFileData_3D();
                    }
                }
                break;
            case 74256://是否允许用户协议后的操作
                GCLogUtils.d("CADFiles3DActivity APP_USER_AGREEMENT_ALLOW");
                if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_HoopsActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            case 69904://内部第三方SDK初始化成功
                GCLogUtils.d("CADFiles3DActivity APP_THIRD_SDK_LOAD_SUCCESS");
                if (AppManager.checkActivityRunningTop(mContext, CADFiles3D_HoopsActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            case 15728640:
                try {
                    ShareInfo shareInfo = (ShareInfo) eventBusData.getData();
                    if (null != shareInfo) {
                        strFileName = shareInfo.getFileName();
                        str3DFileId = shareInfo.getFileIds();
                        setTitleName(strFileName);
                        getFileTransferInfo_3D(str3DFileId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15728641:
                m_strTransformFileId_Current = "";
                m_boolTransformStatus = false;
                isNeedOpenMainActivity = (boolean) eventBusData.getData();
                goBackForResult();
                break;
            case 16777209:
                if (!TextUtils.isEmpty(m_strTransformFilePath_Current)) {
                    uploadFileCheck(str3DFilePath);
                    m_strTransformFilePath_Current = "";
                } else if (!TextUtils.isEmpty(m_strTransformFileId_Current)) {
                    transformBatch3D(m_strTransformFileId_Current, m_boolTransformStatus);
                }
                break;
            case 2237183://Advertising click callback
                if (eventBusData.getData().toString().equalsIgnoreCase("8")) {
                    GCLogUtils.d("ADDrawing", eventBusData.getData());
                    cacheAdDrawingData();
                    loadAds();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 3D文件无法打开时提示，可改用网页打开
     *
     * @param fileId 模型文件Id
     */
    public void open3DFile_H5(final String fileId) {
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.open_3d_open_error)
                , mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View positiveView, DialogInterface positiveDialog, int positiveId) {
                        String strOk = "";
                        String strContent = "";
                        String strCancel = "";
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX())) {
                            strCancel = getResources().getString(R.string.guide_view_tips_close);
                            strContent = getResources().getString(R.string.cad_openfile_error) + "\n" + getResources().getString(R.string.customer_service_phone);
                            strOk = "";
                        } else {
                            strOk = getResources().getString(R.string.contact_customer_service);
                            strCancel = getResources().getString(R.string.ok);
                            strContent = getResources().getString(R.string.cad_openfile_error);
                        }

                        MikyouCommonDialog MikyouCommonDialog = new MikyouCommonDialog(mContext, getResources().getString(R.string.public_prompt), strContent
                                , strOk, strCancel, false, false);
                        MikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogNegativeListener(View positiveView, DialogInterface positiveDialog, int positiveId) {
                                goBackForResult();
                            }

                            @Override
                            public void dialogPositiveListener(View negativeView, DialogInterface negativeDialog, int negativeId) {
                                GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX());
                            }
                        });
                        MikyouCommonDialog.showDialog();
                    }

                    @Override
                    public void dialogPositiveListener(View negativeView, DialogInterface negativeDialog, int negativeId) {
                        String strWebPageUrl = NewBaseURL.getView3DUrl_H5(fileId, open3DFrom == 2 ? 1 : 0);
                        GCLogUtils.d(getTAG(), "webview View3DUrl_H5=" + strWebPageUrl);
                        GCDeviceUtils.gotoSystemWebView(mContext, strWebPageUrl);
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();

    }

    /**
     * 下载链接交给系统打开
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        private final Context mContext;

        public MyWebViewDownLoadListener(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 断网或者网络连接超时
            if (error.getErrorCode() == ERROR_HOST_LOOKUP || error.getErrorCode() == ERROR_CONNECT
                    || error.getErrorCode() == ERROR_TIMEOUT) {
                GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
            }
        }

        /**
         * 证书校验失败时由用户选择继续或取消
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("ReceivedSslError");
            builder.setMessage(error.toString());
            builder.setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    handler.proceed();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    handler.cancel();
                    handlerMain.sendEmptyMessage(404);
                }
            });

            CustomDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        }

        /**
         * 已缓存的文件直接从本地返回，未缓存的交给异步下载处理
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {

            String strUrl = request.getUrl().toString();
            GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest url=" + strUrl);
            boolean jsCacheFile = Uri.parse(strUrl).getBooleanQueryParameter("cacheFile", false);
            String cacheFileName = Uri.parse(strUrl).getQueryParameter("name");
            String cacheFileMD5 = Uri.parse(strUrl).getQueryParameter("md5");
            if (jsCacheFile) {
                String strSystemPath = ApplicationStone.getInstance().getAppSystemPath();
                String strFilePath = strSystemPath + cacheFileMD5 + "_" + cacheFileName;
                if (!isInsideFolder(strSystemPath, strFilePath)) {
                    GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile路径无效=" + strFilePath);
                    return super.shouldInterceptRequest(view, request);
                }

                if (!GCFileUtils.isFileExist(strFilePath)) {
                    GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile未下载=" + strFilePath);
                    simulateAsyncDownloadHandling(view, strUrl, strFilePath);
                    return null;
                } else {
                    try {
                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile已下载=" + strFilePath);
                        FileInputStream open = new FileInputStream(strFilePath);
                        WebResourceResponse response = new WebResourceResponse("application/octet-stream", "UTF-8", open);

                        Map<String, String> header = new HashMap<>();
                        header.put("Access-Control-Allow-Origin", "*");
                        header.put("Access-Control-Allow-Methods", "GET, HEAD, PUT,OPTIONS");
                        header.put("Access-Control-Allow-Headers", "Content-Type");
                        response.setResponseHeaders(header);

                        return response;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!strUrl.contains("disableIntercept") && checkHoopsUrl_Same(strUrl) >= 0) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest 拦截url=" + strUrl);
                final String filePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(strUrl);

                if (!GCFileUtils.isFileExist(filePath)) {
                    GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest 拦截文件未下载=" + filePath);
                    simulateAsyncDownloadHandling(view, strUrl);
                    return null;
                } else {
                    try {
                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest 拦截文件已下载=" + filePath);
                        FileInputStream open3 = new FileInputStream(filePath);
                        WebResourceResponse response = new WebResourceResponse("application/octet-stream", "UTF-8", open3);

                        Map<String, String> header = new HashMap<>();
                        header.put("Access-Control-Allow-Origin", "*");
                        header.put("Access-Control-Allow-Methods", "GET, HEAD, PUT,OPTIONS");
                        header.put("Access-Control-Allow-Headers", "Content-Type");
                        response.setResponseHeaders(header);
                        return response;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        private boolean isInsideFolder(String strFolderPath, String strFilePath) {
            try {
                String folder = new File(strFolderPath == null ? "" : strFolderPath).getCanonicalPath();
                String path = new File(strFilePath).getCanonicalPath();
                String prefix = folder.endsWith(File.separator) ? folder : folder + File.separator;
                return path.startsWith(prefix);
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }

            if (GCFileUtils.openActivityByDeepLink(CADFiles3D_HoopsActivity.this, url)) {
                return true;
            } else if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (mContext.getPackageManager()
                            .queryIntentActivities(intent, 0)
                            .size() > 0) {
                        startActivityIfNeeded(intent, -1);
                    }
                } catch (URISyntaxException e) {
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
            return true;
        }

    }
}
