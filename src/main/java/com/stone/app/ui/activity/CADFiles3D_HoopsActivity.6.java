package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.rensabex.JNIVisualize;
import com.stone.app.http.xUtilsAPI;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.FileTransferInfo_3D;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;

public class CADFiles3D_HoopsActivity extends BaseActivity {
    private Context mContext = null;//当前Activity的上下文
    private AppX5WebView appX5WebViewOpen3D;
    private CustomDialogProgressTask mProgressTask_Self = null;//进度条
    private String FOLDER_DOWNLOAD_PATH_3D = "";
    private FileTransferInfo_3D m_FileTransferInfo_3D = null;
    private String strURL = "";
    private String str3DFileId = "";
    private PopupWindow popupWindowTopMenus = null;//右上角展开菜单
    private ArrayList<String> m_vsfUrlSplitList;//异步下载的分片文件
    private ArrayList<String> m_vsfHashCodeList; //异步下载分片文件的hashCode
    private org.xutils.common.Callback.Cancelable mHttpCancelable;
    private volatile boolean boolGoToLoginReturnStatus = true;
    /**
     * Starts at -1 because startDownloadSplitFile increments before use, so the first part fetched
     * is index 0.
     */
    private int intTaskIndex = -1;
    private int intTaskCount = 0;
    private long download_StartTime = 0;
    /**
     * -1 until decided; 0 when measuring was asked for but no Brep data is usable; 1 once the Brep
     * download loop has finished.
     */
    private int m_MeasureSupported = -1;
    private int intTaskIndex_Brep = -1;
    private int intTaskCount_Brep = 0;
    private JSONArray jsonArrayBrepData;

    //显示自定义下载进度对话框
    private void showProgressTask_Self(String strTitle, String strMessage, String fileIcon) {
        try {
            // The dialog is created once and reused. The cancel listener is attached only at
            // creation, and each show resets the progress to zero.
            if (mProgressTask_Self == null) {
                mProgressTask_Self = new CustomDialogProgressTask(mContext);
                mProgressTask_Self.setProgressStyle(1);
                mProgressTask_Self.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String buttonText) {
                        //关闭下载执行的异步任务
                        hideProgressTask_Self();//用户执行了取消操作，隐藏进度框
                        hideProgressLoading_Self();//停止当前页面的加载图标

                        // The activity goes back only when a request is in flight. Otherwise
                        // cancelling just closes the dialog.
                        if (mHttpCancelable != null) {
                            mHttpCancelable.cancel();//取消下载执行的异步任务

                            hideProgressLoading_Self();//结束网页载入动画
                            goBackForResult();//往最近调用的Activity执行回传处理
                        }
                    }
                });
            }
            mProgressTask_Self.setTitle(strTitle);
            mProgressTask_Self.setMessage(strMessage);
            mProgressTask_Self.setFileIcon(fileIcon);
            mProgressTask_Self.setProgress(0L, 0L);

            if (mProgressTask_Self != null && !mProgressTask_Self.isShowing()) {
                mProgressTask_Self.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showTopMenusPopupWindow(View v) {
        try {
            JNIMethodCall.setUmengDataAnalysis("CALL_MORE");

            View popupView = View.inflate(mContext, R.layout.popup_webview_share, null);
            // The menu is built only once, so whether checkChinaPoint allows the share item is
            // fixed at the first opening.
            if (popupWindowTopMenus == null) {
                LinearLayout viewShareContent = (LinearLayout) popupView.findViewById(R.id.viewShareContent);

                if (checkChinaPoint()) {
                    TextView buttonShare = new TextView(mContext);
                    int intPadding = GCDeviceUtils.dip2px(10);
                    buttonShare.setPadding(intPadding, intPadding, intPadding, intPadding);
                    buttonShare.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    buttonShare.setGravity(Gravity.CENTER_VERTICAL);
                    buttonShare.setTextSize(16);
                    buttonShare.setTextColor(Color.BLACK);
                    buttonShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);//显示到左边
                    buttonShare.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
                    buttonShare.setText(mContext.getString(R.string.share));
                    buttonShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindowTopMenus.dismiss();
                            GCShareUtils shareUtils = new GCShareUtils(mContext);
                            shareUtils.shareToSystem_WebPage(CADFiles3D_HoopsActivity.this, strURL, appX5WebViewOpen3D.getTitle());
                        }
                    });//绑定点击事件
                    viewShareContent.addView(buttonShare);
                }

                TextView buttonOpenBySystem = new TextView(mContext);
                int intPadding = GCDeviceUtils.dip2px(10);
                buttonOpenBySystem.setPadding(intPadding, intPadding, intPadding, intPadding);
                buttonOpenBySystem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                buttonOpenBySystem.setGravity(Gravity.CENTER_VERTICAL);
                buttonOpenBySystem.setTextSize(16);
                buttonOpenBySystem.setTextColor(Color.BLACK);
                buttonOpenBySystem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);//显示到左边
                buttonOpenBySystem.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
                buttonOpenBySystem.setText(mContext.getString(R.string.open_url_by_system));
                buttonOpenBySystem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowTopMenus.dismiss();
                        //唤起系统浏览器
                        GCDeviceUtils.gotoSystemWebView(mContext, strURL);
                    }
                });//绑定点击事件
                viewShareContent.addView(buttonOpenBySystem);

                // The popup fills the screen, so a tap outside the menu items lands on this view
                // and closes the menu.
                popupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindowTopMenus.dismiss();
                    }
                });//如果点击空白位置，隐藏PopupWindow

                popupWindowTopMenus = new PopupWindow(popupView);
                popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTopMenus.setFocusable(true);
                popupWindowTopMenus.setTouchable(true);
                popupWindowTopMenus.setOutsideTouchable(true);
                // Outside touches only dismiss a PopupWindow that has a background on older
                // platforms, so a transparent one is set.
                popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());//设置为透明
                popupWindowTopMenus.setAnimationStyle(android.R.anim.fade_in);

                popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//防止键盘挡住信息
            }

            popupWindowTopMenus.showAsDropDown(v);//在锚点控件下方弹出
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads into the 3D folder under the URL's file name. On failure the page is not notified
     * and the activity goes back.
     */
    private void simulateAsyncDownloadHandling(final WebView view, final String url) {
        // 异步下载文件，下载完毕后通知前端

        xUtilsAPI.DownloadFile(url, FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(url), false, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(final Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest \u62e6\u622a\u4e0b\u8f7d\u5931\u8d25=" + ex.getMessage());

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));

                goBackForResult();//往最近调用的Activity执行回传处理
            }

            @Override
            public void onSuccess(File result) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest \u62e6\u622a\u4e0b\u8f7d\u6210\u529f=" + result.getPath());

                // The download result may not arrive on the UI thread, and WebView calls must run
                // on the thread that owns the view, so loadUrl is posted to it.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // 通知前端下载完成
                        view.loadUrl("javascript:handleFileDownload('" + escapeJsString(url) + "')");

                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest \u62e6\u622a\u4e0b\u8f7d\u6210\u529f\uff0c\u62e6\u622a\u5730\u5740\u5237\u65b0=" + url);
                    }
                });
            }
        });
    }

    /**
     * Downloads to a cache path chosen by the page. Unlike the overload above, a failure still
     * notifies the page, after the activity has started going back.
     */
    private void simulateAsyncDownloadHandling(final WebView view, final String url, final String jsCacheFilePath) {
        // 异步下载文件到指定缓存路径，下载完毕后通知前端

        xUtilsAPI.DownloadFile(url, jsCacheFilePath, false, new xUtilsCallBackProgress<File>() {
            @Override
            public void onError(final Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u5931\u8d25=" + ex.getMessage());

                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));

                goBackForResult();//往最近调用的Activity执行回传处理

                //重新替换拦截地址
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        //静态文件缓存方式，关闭cacheFile的缓存功能
                        String newUrl = url.replace("cacheFile=true", "cacheFile=false");
                        view.loadUrl("javascript:handleFileDownload('" + escapeJsString(newUrl) + "')");

                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u6210\u529f\uff0c\u62e6\u622a\u5730\u5740\u5237\u65b0=" + newUrl);
                    }
                });
            }

            @Override
            public void onSuccess(File result) {
                GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u6210\u529f=" + result.getPath());

                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // 通知前端下载完成
                        view.loadUrl("javascript:handleFileDownload('" + escapeJsString(url) + "')");

                        GCLogUtils.d("CADFiles3D_HoopsActivity shouldInterceptRequest jsCacheFile\u62e6\u622a\u4e0b\u8f7d\u6210\u529f\uff0c\u62e6\u622a\u5730\u5740\u5237\u65b0=" + url);
                    }
                });
            }
        });
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/:._-?=&,~+#".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    private void start3DFileProcess() {
        if (checkNetworkAvailable(false)) {
            if (checkUserLogin()) {
                checkStatus();
            } else {
                // This is cleared before leaving for the login page. The field is volatile, so a
                // change made on another thread is seen here.
                boolGoToLoginReturnStatus = false;
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity gotoLoginPage=111111111111111111111111111111111111111111111111111111111111111111");
                gotoLoginPage();
                GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity gotoLoginPage=222222222222222222222222222222222222222222222222222222222222222222");
            }
        } else {
            //自定义对话框显示
            MikyouCommonDialog dialog = new MikyouCommonDialog(
                    mContext,
                    this.getResources().getString(R.string.public_prompt),
                    this.getResources().getString(R.string.open_3d_network_error),
                    this.getResources().getString(R.string.guide_view_tips_close),
                    false,
                    true
            );
            dialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View v, DialogInterface dialog, int id) {
                    // Dismissing only closes the dialog; the activity stays open with nothing
                    // loaded.
                    dialog.dismiss();
                }

                @Override
                public void dialogPositiveListener(View v, DialogInterface dialog, int id) {
                    dialog.dismiss();

                    // The confirm button closes the dialog and leaves the page.
                    goBackForResult();//往最近调用的Activity执行回传处理
                }
            });
            dialog.showDialog();
        }
    }

    /**
     * Each call advances one position and fetches that part. Because the index starts at -1, with
     * intTaskCount 3 calls one to three fetch parts 0, 1 and 2, and the fourth call opens the
     * file. With no parts, the first call opens it directly.
     */
    private void startDownloadSplitFile() {
        intTaskIndex++;
        if (intTaskCount > 0 && intTaskIndex >= 0 && intTaskIndex < intTaskCount) {
            //创建下载目录
            if (!GCFileUtils.isFileExist(FOLDER_DOWNLOAD_PATH_3D)) {
                File file_folder_version = new File(FOLDER_DOWNLOAD_PATH_3D);
                file_folder_version.mkdirs();
            }

            // The local name comes only from the file name in the URL, so two parts whose URLs end
            // in the same name share one local file.
            String localSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intTaskIndex));
            String hashcode = "";
            // The hash list may be null or shorter than the URL list; in that case an empty hash
            // is passed on.
            if (m_vsfHashCodeList != null && m_vsfHashCodeList.size() > intTaskIndex) {
                hashcode = m_vsfHashCodeList.get(intTaskIndex);
            }
            download_3D_Split(m_vsfUrlSplitList.get(intTaskIndex), localSavePath, hashcode);
        } else {
            GCLogUtils.d("CADFiles3D_HoopsActivity \u4e0b\u8f7d\u5206\u7247\u5b8c\u6210\uff0c\u5f00\u59cb\u5f00\u56fe");

            //开始打开文件
            open3DFile(str3DFileId);
        }

        // This runs on every call, so it logs the time since the first call for each part, not
        // only at the end.
        GCLogUtils.d("\u9996\u6b21\u4e0b\u8f7d\u5206\u7247\u603b\u8017\u65f6=" + (System.currentTimeMillis() - download_StartTime));
    }

    /**
     * Decides measuring support first, then drops stale local parts, then starts the part-by-part
     * download. If the info object is null or measuring is not requested, m_MeasureSupported keeps
     * its current value.
     */
    private void startDownloadSplitFile_First() {
        download_StartTime = System.currentTimeMillis();
        if (m_FileTransferInfo_3D != null) {
            //当前是否支持测量功能
            if (m_FileTransferInfo_3D.isMeasure()) {
                if (m_FileTransferInfo_3D.isBrep()) {
                    //服务器支持Brep文件服务
                    if (m_FileTransferInfo_3D.getGeoSplitList().containsKey("geoUrls")) {
                        //Brep数据存在的情况下进行处理
                        if (!m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls").isEmpty()) {
                            //使用Brep数据进行测量
                            startDownload_Brep();
                        } else {
                            m_MeasureSupported = 0;
                        }
                    } else {
                        m_MeasureSupported = 0;
                    }
                } else {
                    m_MeasureSupported = 0;
                }
            }
        }

        if (intTaskCount > 0) {
            String localSavePath, hashCode;

            for (int intIndex = 0; intIndex < intTaskCount; intIndex++) {
                //获取分片文件的本地保存路径
                localSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intIndex));
                hashCode = "";
                if (m_vsfHashCodeList != null && m_vsfHashCodeList.size() > intIndex) {
                    hashCode = m_vsfHashCodeList.get(intIndex);
                }

                // A local part is deleted only when a non-empty hash is known and the file's MD5
                // differs, ignoring case. Parts with no hash are kept as they are.
                if (GCFileUtils.isFileExist(localSavePath)) {
                    //本地文件MD5与hashCode不一致时删除，重新下载
                    if (!TextUtils.isEmpty(hashCode) && !GCFileUtils.getFileMD5(localSavePath).equalsIgnoreCase(hashCode)) {
                        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone download_3D_Split=checkMD5\u4e0d\u4e00\u6837\u9700\u8981\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d=" + GCFileUtils.isFileExist(localSavePath));

                        GCFileUtils.deleteFile(localSavePath);
                    }
                }
            }
        }

        //逐个下载分片文件，完成后打开当前文件
        startDownloadSplitFile();
    }

    /**
     * Same stale-part check as startDownloadSplitFile_First, but it opens the file right away. Any
     * part deleted here is not downloaded again by this method.
     */
    private void startDownloadSplitFile_First_Hoops() {
        if (intTaskCount > 0) {
            String localSavePath, hashCode;

            for (int intIndex = 0; intIndex < intTaskCount; intIndex++) {
                //获取分片文件的本地保存路径
                localSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(m_vsfUrlSplitList.get(intIndex));
                // Unlike the other path, this read does no check: the hash list must be non-null
                // and hold at least intTaskCount entries.
                hashCode = m_vsfHashCodeList.get(intIndex);

                if (GCFileUtils.isFileExist(localSavePath)) {
                    //本地文件MD5与hashCode不一致时删除，重新下载
                    String localMD5 = GCFileUtils.getFileMD5(localSavePath);

                    GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone local MD5=" + localMD5);
                    GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone url MD5=" + hashCode);

                    if (!TextUtils.isEmpty(hashCode) && !localMD5.equalsIgnoreCase(hashCode)) {
                        GCLogUtils.d("CADFiles3D_Debug", "CADFiles3D_HoopsActivity TestStone download_3D_Split=checkMD5\u4e0d\u4e00\u6837\u9700\u8981\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d=" + GCFileUtils.isFileExist(localSavePath));

                        GCFileUtils.deleteFile(localSavePath);
                    }
                }
            }
        }

        //开始打开文件
        open3DFile(str3DFileId);
    }

    /**
     * The caller has already checked that the transfer info has a non-empty "geoUrls" array. Each
     * entry must be an object with "url" and "hash".
     */
    private void startDownload_Brep() {
        download_StartTime = System.currentTimeMillis();

        jsonArrayBrepData = m_FileTransferInfo_3D.getGeoSplitList().getJSONArray("geoUrls");
        intTaskCount_Brep = jsonArrayBrepData.size();

        if (intTaskCount_Brep > 0) {
            for (int intIndex = 0; intIndex < intTaskCount_Brep; intIndex++) {
                //获取Brep文件的下载地址
                String fileUrl = jsonArrayBrepData.getJSONObject(intIndex).getString("url");
                String fileHash = jsonArrayBrepData.getJSONObject(intIndex).getString("hash");
                String fileLocalSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(fileUrl);

                if (GCFileUtils.isFileExist(fileLocalSavePath)) {
                    //本地文件MD5与hash不一致时删除，重新下载
                    if (!TextUtils.isEmpty(fileHash) && !GCFileUtils.getFileMD5(fileLocalSavePath).equalsIgnoreCase(fileHash)) {
                        GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep checkMD5\u4e0d\u4e00\u6837\u9700\u8981\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d=" + GCFileUtils.isFileExist(fileLocalSavePath));

                        GCFileUtils.deleteFile(fileLocalSavePath);
                    }
                }
            }
        }

        //开始逐个下载Brep文件
        startDownloadBrepFile();
    }

    /**
     * Uses the same advance-then-fetch pattern as startDownloadSplitFile, driven by
     * intTaskIndex_Brep, which starts at -1.
     */
    private void startDownloadBrepFile() {
        intTaskIndex_Brep++;
        if (intTaskCount_Brep > 0 && intTaskIndex_Brep >= 0 && intTaskIndex_Brep < intTaskCount_Brep) {
            //创建下载目录
            if (!GCFileUtils.isFileExist(FOLDER_DOWNLOAD_PATH_3D)) {
                File file_folder_version = new File(FOLDER_DOWNLOAD_PATH_3D);
                file_folder_version.mkdirs();
            }

            String fileUrl = jsonArrayBrepData.getJSONObject(intTaskIndex_Brep).getString("url");
            String fileHash = jsonArrayBrepData.getJSONObject(intTaskIndex_Brep).getString("hash");

            download_3D_Brep(fileUrl, FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(fileUrl), fileHash);
        } else {
            if (intTaskCount_Brep > 0) {
                for (int intIndex = 0; intIndex < intTaskCount_Brep; intIndex++) {
                    //获取Brep文件的本地保存路径
                    String fileUrl = jsonArrayBrepData.getJSONObject(intIndex).getString("url");
                    String fileLocalSavePath = FOLDER_DOWNLOAD_PATH_3D + GCFileUtils.getFileName(fileUrl);

                    // Only Brep files present on disk are registered. Missing ones are skipped,
                    // but measuring is still marked as supported below.
                    if (GCFileUtils.isFileExist(fileLocalSavePath)) {
                        //设置已下载的Brep文件
                        JNIVisualize.SetBrepFile(fileLocalSavePath);
                    }
                }
            }

            m_MeasureSupported = 1;
        }

        GCLogUtils.d("CADFiles3D_HoopsActivity download_3D_Brep \u9996\u6b21\u4e0b\u8f7d\u5206\u7247\u603b\u8017\u65f6=" + (System.currentTimeMillis() - download_StartTime));
    }
}
