/*
 * Runs a Box Drive OAuth login inside a WebView and shows the results of the token calls on
 * screen. initView picks one of three paths. If a stored access token and refresh token exist, it
 * refreshes them. If the launching intent carried a code, it exchanges that code. Otherwise it
 * loads the authorization page. The WebView client catches the redirect, pulls out the "code"
 * parameter and posts it as message 200 to handlerFragmentChild. The handler exchanges the code
 * once through NetdiskBoxDriveUtils, which gets the same handler back for its replies. All UI
 * changes happen in that handler on the main thread.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskBoxDriveUtils;

import java.io.File;

/**
 * BoxDrive登录界面
 *
 */

public class LoginBoxDriveActivity extends BaseActivity {
    
    private static final String TAG = "LoginBoxDriveActivity";
    
    /**
     * Authorization code, filled from a VIEW intent or from the redirect URL. getQueryParameter
     * may set it to null, so checks use TextUtils.isEmpty, which treats null and "" alike.
     */
    private String code = "";               //凭证
    private Context mContext;
    private CustomDialogProgressLoading mCustomDialogLoading;
    
    private AppX5WebView appX5WebViewNetdisk;
    
    private String strAuthCodeURL;  //授权地址
    /**
     * One-way latch, set in case 200, so that repeated redirects or duplicate messages trigger
     * only one token exchange.
     */
    private boolean boolLoginSuccess = false;
    
    /**
     * Intercepts navigation so the OAuth redirect is consumed here instead of being loaded as a
     * page.
     */
    public class BrivatoWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            
            // For example, a redirect of REDIRECT_URI plus "?code=abc" posts "abc". Once the latch
            // is set, later redirects fall through and load normally.
            if (url.trim().contains(NetdiskBoxDriveUtils.REDIRECT_URI) && !boolLoginSuccess) {
                Uri uri = Uri.parse(url);
                // This is null when the redirect has no code parameter. Case 200 then ignores it
                // and the latch stays unset.
                String accessToken = uri.getQueryParameter("code");
                
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 200;
                msg.obj = accessToken;
                handlerFragmentChild.sendMessage(msg);
                
                // Returning true stops the WebView from loading the redirect target itself.
                return true;
            }
            // Any other URL is loaded explicitly in the same view, so links never open an external
            // browser.
            view.loadUrl(url);
            return true;
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            
            handlerFragmentChild.sendEmptyMessage(1);
        }
        
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The dialog cannot be dismissed by back or an outside tap, so the user must press a
            // button. Both buttons cancel the SSL handler, so the failing page is not loaded.
            CustomDialog customDialog = new CustomDialog.Builder(mContext)
                    .setTitle("ReceivedSslError")
                    .setMessage(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    })
                    .create();
            customDialog.setCancelable(false);
            customDialog.show();
            
        }
        
    }
    
    /**
     * Built without a Looper, so it binds to the thread that creates the activity, the main
     * thread. That makes the findViewById and dialog calls below valid. NetdiskBoxDriveUtils also
     * gets this handler for its replies.
     */
    private final Handler handlerFragmentChild = new Handler() {
        
        @Override
        public void handleMessage(android.os.Message msg) {
    
            switch (msg.what) {
                // Sent by the chrome client when progress reaches 100.
                case 0: //页面加载完成
                    hideDataLoadingProgress();
                    break;
                // Shows the text, then closes the activity.
                case 100: { //显示结果后返回
                    TextView tvname = findViewById(R.id.textViewAccessToken);
                    tvname.setText(msg.obj.toString());
                    goBackForResult();
                    break;
                }
                case 110:
                case 120:
                case 130:
                case 140:
                case 150:
                case 160:
                case 170:
                case 180:
                case 400:
                case 401:
                case 402:
                case 403:
                case 404:
                case 405:
                case 406:
                case 407:
                // Each of these codes only writes msg.obj's text into the result view.
                case 408: { //显示请求结果
                    TextView tvname = findViewById(R.id.textViewAccessToken);
                    tvname.setText(msg.obj.toString());
                    break;
                }
                case 200: //表示请求地址获取到授权码code成功
                    try {
                        // The null check skips a redirect that had no code. The latch check drops
                        // duplicates posted before the first one was handled.
                        if (msg.obj != null && !boolLoginSuccess) {
                            boolLoginSuccess = true;
                            code = msg.obj.toString();
                            TextView tvname = findViewById(R.id.textViewAccessToken);
                            tvname.setText(code);
                            new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            
        }
    };
    
    /**
     * Single exit path, used by back press, the header left button and case 100.
     */
    private void goBackForResult() {
        
        AppManager.getInstance().finishActivity(this);
    }
    
    @Override
    public void onBackPressed() {
        
        goBackForResult();
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Keeps the keyboard hidden on entry and resizes the layout when it opens for page inputs.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            
            mContext = this;
    
            // Runs before initView, which creates the WebView and may load the login page.
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
            
        } catch (Exception e) {
            // Any failure during setup shows a toast and closes the screen instead of crashing.
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }
    
    private void initView() {
        
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_boxdrive));
        hideHeaderButtonLeft(false);
        
        getHeaderButtonLeft().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        
                        goBackForResult();
                    }
                });
        
        hideHeaderButtonRight(true);
        findViewById(R.id.viewTestBar).setVisibility(View.GONE);
        // The dialog stays up until page load completes or one of the branches below hides it.
        showDataLoadingProgress();
        
        // Must run before the branch below, which calls loadUrl on the WebView this creates.
        initWebView();
    
        Intent intent = getIntent();
        // Handles the case where the activity is opened by a deep link that already carries
        // ?code=.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                code = uri.getQueryParameter("code");
                Log.d("BoxDrive","code="+code);
            }
        }
        strAuthCodeURL = NetdiskBoxDriveUtils.getAuthorizationURL();
        // Both tokens must be non-empty to skip the browser login. Then no page loads, so the
        // progress dialog is hidden right away.
        if (!TextUtils.isEmpty(NetdiskBoxDriveUtils.getNetdiskBoxDriveAccessToken()) && !TextUtils.isEmpty(NetdiskBoxDriveUtils.getNetdiskBoxDriveRefreshToken())) {
            //刷新Toke
            new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
            hideDataLoadingProgress();
        } else {
            if (TextUtils.isEmpty(code)) {
                // This is the only path that keeps the progress dialog up. It is dismissed when
                // the page reaches 100 percent.
                appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
            } else {
                TextView tvname = findViewById(R.id.textViewAccessToken);
                tvname.setText(code);
                // Exchanges the deep-link code directly without showing the login page. Unlike
                // case 200, this path does not set the latch.
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
                hideDataLoadingProgress();
            }
        }
        
        // The buttons below send single NetdiskBoxDriveUtils requests. Their replies arrive at
        // handlerFragmentChild and are shown in the result view.
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新Toke
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
            }
        });
    
        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileList("");
            }
        });
    
        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = "";
                // Uploads the bundled "DWG Sample.dwg" from the app sample directory, with an
                // empty string as the first argument.
                File path = new File(ApplicationStone.getInstance().getAppSamplePath() + "/DWG Sample.dwg");
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload(u, path);
            }
        });
    
        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String u = "";
                // The current milliseconds are appended, so each tap asks for a folder with a new
                // name.
                String Folder = "Folder" + System.currentTimeMillis();
                new NetdiskBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder(u, Folder);
            }
        });
        
    }
    
    private void initWebView() {
        
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        // The custom client handles redirects and SSL errors. The chrome client below only watches
        // load progress.
        appX5WebViewNetdisk.setWebViewClient(new BrivatoWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress events arrive many times per load. Only the event at 100 percent hides
                // the loading dialog.
                if (100 == newProgress) {
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        
    }
    
    private void showDataLoadingProgress() {
        
        try {
            // The dialog is created once and reused, so repeated show calls never stack dialogs.
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                //监听关闭事件
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        
                        hideDataLoadingProgress();
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void hideDataLoadingProgress() {
        
        try {
            // A null check covers a hide before any show. Exceptions from dismiss are only logged.
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        hideDataLoadingProgress();
        super.onDestroy();
        // Runs after super.onDestroy and releases the WebView's callbacks through AppX5WebView.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }
}
