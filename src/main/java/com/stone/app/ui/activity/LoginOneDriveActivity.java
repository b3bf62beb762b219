/*
 * Signs the user in to OneDrive inside a web view and then runs test calls against the netdisk.
 * The sign-in page is loaded, and the redirect whose URL contains
 * NetdiskOneDriveUtils.REDIRECT_URI is intercepted. Its "code" query parameter is sent as message
 * 200 to handlerFragmentChild, which passes it to NetdiskOneDriveUtils.getAccess_token. If an
 * access token and a refresh token are both already stored, the web view is skipped and only
 * getRefreshToken is called. The handler is given to every NetdiskOneDriveUtils instance, shows
 * each message's obj text in textViewAccessToken, and closes the screen on message 100. onCreate
 * must set mContext before initView, and initView calls initWebView before anything uses
 * appX5WebViewNetdisk.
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
import com.stone.util.NetdiskOneDriveUtils;

import java.io.File;

public class LoginOneDriveActivity extends BaseActivity {
    private static final String TAG = LoginOneDriveActivity.class.getSimpleName();
    /**
     * Set once in initView and loaded only when no tokens are stored and no code came with the
     * launching intent.
     */
    private String strAuthCodeURL;
    /**
     * Assigned in onCreate before initView; the dialogs and every NetdiskOneDriveUtils take it, so
     * it is null until then.
     */
    private Context mContext;
    private AppX5WebView appX5WebViewNetdisk;
    /**
     * Created the first time the progress is shown and reused after that; null means it was never
     * shown.
     */
    private CustomDialogProgressLoading mCustomDialogLoading;

    /**
     * 接收子线程返回的消息
     */
    private final Handler handlerFragmentChild = new Handler() {
        // A no-argument Handler built during activity construction is bound to the main thread's
        // Looper, so these cases may touch views. Every case that displays text reads
        // msg.obj.toString(), so senders of those codes must supply a non-null obj; only case 200
        // checks it.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 200:
                    try {
                        if (msg.obj != null) {
                            // Keeps the received code in the field, but the access-token request
                            // is started right here, not through initView.
                            code = msg.obj.toString();
                            ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                            // A new NetdiskOneDriveUtils is made for each request and given this
                            // handler, so its results come back as further messages.
                            NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                            netdiskOneDriveUtils.getAccess_token(msg.obj.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 100:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    // 100 is the only code that closes the screen; every other code with text only
                    // shows it.
                    goBackForResult();
                    break;
                // Codes 110 to 180 and 400 to 408 only update the text view and change no other
                // state.
                case 110:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 120:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 130:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 140:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 150:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 160:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 170:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 180:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;

                case 400:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 401:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 402:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 403:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 404:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 405:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 406:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 407:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;
                case 408:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    break;

                // Sent by onPageFinished and deliberately does nothing.
                case 1: // 页面加载完成
                    break;
                // Sent by onProgressChanged when loading reaches 100, which ends the spinner that
                // initView started.
                case 0: // 100的时候隐藏 progressdialog
                    hideDataLoadingProgress();

                    break;
            }
        }

    };

    /**
     * Starts empty and may become null, because getQueryParameter returns null when the parameter
     * is absent; TextUtils.isEmpty treats null and "" the same way.
     */
    private String code = "";

    /**
     * Closes the screen through AppManager without setting a result; the header back button, the
     * back key and message 100 all end up here.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(LoginOneDriveActivity.this);
    }

    /**
     * Safe to call repeatedly or before the dialog exists; the null check makes it a no-op, and
     * exceptions are only printed.
     */
    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     *
     */
    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_onedrive));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);
        findViewById(R.id.viewTestBar).setVisibility(View.GONE);
        // The spinner is shown before branching. The token and code branches hide it at once,
        // while the sign-in page hides it only once loading reaches 100 via message 0.
        showDataLoadingProgress();
        initWebView();
        Intent intent = getIntent();
        String action = intent.getAction();
        // An ACTION_VIEW launch with data means the app was opened through the callback address,
        // so the code arrives in the intent instead of through the web view.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // 通过回调地址打开时取出授权 code
                code = uri.getQueryParameter("code");
                Log.d("OneDrive", "code received: " + !TextUtils.isEmpty(code));
            }
        }

        strAuthCodeURL = NetdiskOneDriveUtils.getAuthorizationURL();
        // Both tokens must be non-empty to skip sign-in. For example, a stored access token with
        // an empty refresh token still goes down the sign-in path.
        if (TextUtils.isEmpty(NetdiskOneDriveUtils.getNetdiskOneDriveAccessToken()) || TextUtils.isEmpty(NetdiskOneDriveUtils.getNetdiskOneDriveRefreshToken())) {
            if (TextUtils.isEmpty(code)) {
                // No tokens and no code from the intent: the user must sign in through the page.
                appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
            } else {
                ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                netdiskOneDriveUtils.getAccess_token(code);
                // Hides the spinner without waiting for the token response, which arrives later as
                // a handler message.
                hideDataLoadingProgress();
            }
        } else {
            NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
            // Both tokens exist, so the stored refresh token is used and no page is loaded.
            netdiskOneDriveUtils.getRefreshToken();
            hideDataLoadingProgress();
        }

        // The buttons below are test actions; each makes its own NetdiskOneDriveUtils, and their
        // results are shown only through handler messages.
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                netdiskOneDriveUtils.getRefreshToken();
            }
        });

        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                netdiskOneDriveUtils.getFileList("");
            }
        });

        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                // The path is the app sample directory plus "/Sample.dwg"; this code does not
                // check that the file exists.
                netdiskOneDriveUtils.getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/" + "Sample.dwg"));
            }
        });

        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, handlerFragmentChild);
                // The current time in milliseconds makes each folder name distinct, for example
                // "Folder" followed by a thirteen-digit number.
                netdiskOneDriveUtils.getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });
    }

    private void initWebView() {
        // Looked up through the AppX5WebView helper; onDestroy hands this same instance to
        // releaseAllWebViewCallback.
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        // X5WEBVIEW
        appX5WebViewNetdisk.setWebViewClient(new BrivatoWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) { // 获得网页的加载进度
                // 加载到100的时候
                if (100 == newProgress) {
                    // Posts message 0 instead of hiding directly. Progress can report 100 more
                    // than once, and hideDataLoadingProgress tolerates repeated calls.
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                // Built only once and not cancelable, so back presses or outside touches cannot
                // dismiss it; only its own cancel button or hideDataLoadingProgress can.
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                    }
                });
            }
            // Runs on every call, so showing again after a hide reuses the same dialog.
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the screen instead of stepping back through the web view's history.
        goBackForResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and resizes the window when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Any exception during layout, cache clearing or view setup shows a toast and closes the
        // screen, so a broken web view never stays open.
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            mContext = this;
            // Cleared before initView loads any page.
            ApplicationStone.getInstance().clearWebViewCacheAll(); // 清除WebView缓存
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a window that is
        // being destroyed.
        hideDataLoadingProgress();
        super.onDestroy();
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }

    /**
     * Keeps every navigation inside this web view and catches the sign-in redirect.
     */
    public class BrivatoWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { // 该方法会一直监听WebView的跳转，当WebView要加载url（无论执行重定向还是本身的url)的时候就会回到这个方法
            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            // For a URL containing REDIRECT_URI with "?code=abc", Uri.parse gives "abc" and
            // message 200 carries it. Without a code parameter, obj is null and case 200 does
            // nothing.
            if (url.trim().contains(NetdiskOneDriveUtils.REDIRECT_URI)) {
                String code = Uri.parse(url).getQueryParameter("code");
                Message msg = handlerFragmentChild.obtainMessage();
                msg.what = 200;
                msg.obj = code;
                handlerFragmentChild.sendMessage(msg);
                // Returning true stops the web view from loading the redirect address itself.
                return true;
            } else {
                // Other addresses are loaded explicitly in the same view, and true tells WebView
                // this call has handled them.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) { // 开始页面加载时调用
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) { // 结束页面加载时调用
            // Sends message 1, which the handler ignores; super is not called.
            handlerFragmentChild.sendEmptyMessage(1);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle("ReceivedSslError")
                    .setMessage(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    handler.cancel();
                                }
                            });
            CustomDialog mOpenPreDialog = builder.create();
            // Not cancelable, so the user has to press one of the two buttons to close it.
            mOpenPreDialog.setCancelable(false);
            mOpenPreDialog.show();
        }
    }
}
