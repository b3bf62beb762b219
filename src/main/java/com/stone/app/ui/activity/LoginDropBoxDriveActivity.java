/*
 * Runs a Dropbox sign-in and test screen: on start it either refreshes stored tokens, sends the
 * user to the system browser with the authorization URL, or exchanges an auth code found in the
 * launching Intent. The code comes back through a VIEW Intent (onCreate or onNewIntent) or through
 * the embedded WebView's redirect, which posts message 200. NetdiskDropBoxDriveUtils instances all
 * receive the one shared Handler, whose switch writes each result into the same TextView. The test
 * buttons trigger refresh, list, upload and create-folder calls.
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
import com.stone.util.NetdiskDropBoxDriveUtils;

import java.io.File;

public class LoginDropBoxDriveActivity extends BaseActivity {
    /**
     * Set in initView from NetdiskDropBoxDriveUtils and handed to the system browser when no token
     * or code exists yet.
     */
    private String strAuthCodeURL;
    private static final String TAG = LoginDropBoxDriveActivity.class.getSimpleName();
    private AppX5WebView appX5WebViewNetdisk;
    private Context mContext;
    /**
     * Starts as "" but can become null when a redirect URI has no "code" parameter, so every check
     * uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String code = "";
    private CustomDialogProgressLoading mCustomDialogLoading;

    private boolean booFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Any exception from inflating the layout, clearing caches or building the views shows a
        // toast and finishes the screen instead of crashing.
        try {
            setContentLayout(R.layout.activity_login_netdisk_drive);
            // mContext must be set before initView, because the header title and the loading
            // dialog builder both read it.
            mContext = this;
            //清理Cache
            ApplicationStone.getInstance().clearWebViewCacheAll();
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Sets up the header and WebView, then chooses one of three paths. If both a stored access
     * token and a stored refresh token are non-empty, it refreshes. Otherwise, with no code in the
     * launching Intent, it opens the authorization URL in an outside browser. With a code, it
     * shows the code and exchanges it for tokens.
     */
    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_dropbox));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult();
            }
        });
        hideHeaderButtonRight(true);
        findViewById(R.id.viewTestBar).setVisibility(View.GONE);

        //初始化WebView
        showDataLoadingProgress();
        initWebView();
        //获取Code，Refresh_Token，
        getAuthCode();
        strAuthCodeURL = NetdiskDropBoxDriveUtils.getAuthorizationURL();
        if (!TextUtils.isEmpty(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveAccessToken()) && !TextUtils.isEmpty(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveRefreshToken())) {
            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
        } else if (TextUtils.isEmpty(code)) {
            gotoSystemWebViewWithDropBox(this, strAuthCodeURL);
        } else {
            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
        }

        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getRefreshToken();
            }
        });

        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string is passed as the folder path to list.
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileList("");
            }
        });

        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads the bundled sample drawing from the app's sample directory, with "" as
                // the target path.
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/DWG Sample.dwg"));
            }
        });

        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder name is "Folder" followed by the current time in milliseconds, so
                // repeated taps give distinct names.
                new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder" + System.currentTimeMillis());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first: getAuthCode reads getIntent(), and without it the old launch
        // Intent would be parsed again instead of the browser's redirect.
        super.onNewIntent(intent);
        setIntent(intent);
        getAuthCode();
        if (!TextUtils.isEmpty(code)) {
            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
        }
    }

    private void getAuthCode() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            final Uri redirectUri = intent.getData();
            if (null != redirectUri) {
                code = redirectUri.getQueryParameter("code");
                Log.d("DropBoxDrive", "code=" + code);
            }
        }
    }

    /**
     * Routes page events to the shared Handler: a finished page sends 1, which the Handler
     * ignores, and a redirect URL sends 200 with the code.
     */
    public class BrivatoWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            handlerFragmentChild.sendEmptyMessage(1);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            final SslErrorHandler handler = sslErrorHandler;
            final CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError").setMessage(sslError.toString())
                    .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.cancel();
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GCLogUtils.e(TAG, "WebView地址信息＝" + url);
            // A URL containing the redirect URI is not loaded. Its "code" parameter, which may be
            // null, is posted as message 200 and the Handler checks it for null.
            if (url.trim().contains(NetdiskDropBoxDriveUtils.REDIRECT_URI)) {
                Uri parse = Uri.parse(url);
                String code1 = parse.getQueryParameter("code");
                Message message = handlerFragmentChild.obtainMessage();
                message.what = 200;
                message.obj = code1;
                handlerFragmentChild.sendMessage(message);
                return true;
            }
            // Every other URL is loaded in this same WebView, and returning true stops the system
            // from loading it a second time.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Hands the URL to whatever app handles VIEW Intents, normally a browser. NEW_TASK lets a
     * plain Context start it. If no app can open it, a toast is shown and the exception is logged.
     */
    public void gotoSystemWebViewWithDropBox(Context context, String strURL) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(strURL);
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Intent.createChooser(intent, "");
        } catch (Exception e) {
            GCToastUtils.showToastPublic(context.getString(R.string.app_service_otherapp_error));
            e.printStackTrace();
        }
    }

    /**
     * Attaches the client above and a chrome client whose only job is to send message 0 at 100%
     * progress, which hides the loading dialog.
     */
    private void initWebView() {
        appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
        appX5WebViewNetdisk.setWebViewClient(new BrivatoWebClient());
        appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (100 == newProgress) {
                    handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Builds the loading dialog the first time only and reuses it on later calls. Failures are
     * logged, not thrown.
     */
    private void showDataLoadingProgress() {
        try {
            if (null == mCustomDialogLoading) {
                mCustomDialogLoading = (new CustomDialogProgressLoading.Builder(mContext)).setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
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
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives results from every NetdiskDropBoxDriveUtils created here and from the WebView
     * callbacks. Each case other than 0, 1 and 200 calls toString() on msg.obj and puts the text
     * in textViewAccessToken, so those messages need a non-null obj.
     */
    private final Handler handlerFragmentChild = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    ((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
                    // 100 is the only result code that also closes the screen after showing its
                    // text.
                    goBackForResult();
                    break;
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
                case 0:
                    hideDataLoadingProgress();
                    break;
                case 1:
                    break;
                // Exchanges the code captured by shouldOverrideUrlLoading for tokens; a null obj
                // is ignored.
                case 200: //获取code
                    try {
                        if (null != msg.obj) {
                            code = msg.obj.toString();
                            ((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
                            new NetdiskDropBoxDriveUtils(mContext, handlerFragmentChild).getAccess_token(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
            }
        }
    };

    /**
     * Closes the screen through AppManager.
     */
    private void goBackForResult() {
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same path as the header's left button instead of the default
        // handling.
        goBackForResult();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached after
        // the activity goes away.
        hideDataLoadingProgress();
        super.onDestroy();
        // Passes the WebView to AppX5WebView.releaseAllWebViewCallback after the activity's own
        // teardown.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
    }
}
