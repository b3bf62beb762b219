/*
 * Shows a help page in a web view whose address comes from the "htmlpath" intent extra, under a
 * base header titled with the help string. A back press steps through the web view's history until
 * there is no earlier page or the helper matches the start address, then closes the activity
 * through the app's activity manager. The header's left button closes it at once. The page's
 * client shows SSL errors in a dialog and passes tel: links to the dialer. onCreate sets the
 * context before initView, and onDestroy releases the web view's callbacks.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCPermissionUtils;
import com.stone.tools.GCToastUtils;

public class AppHelpActivity extends BaseActivity {

    /**
     * Set in onCreate before initView, which reads strings and builds dialogs through it.
     */
    private Context mContext;
    private AppX5WebView appX5WebViewHelp;
    /**
     * Start address from the intent; goBack compares the current page with it.
     */
    private String strURL;

    /**
     * Uses the web view's history first, and closes only when there is no earlier page or the
     * helper reports a match with the start address.
     */
    private void goBack() {
        if (appX5WebViewHelp.canGoBack()) {
            if (AppX5WebView.checkWebView_URL(appX5WebViewHelp, strURL)) {
                goBackForResult(false);
            } else {
                appX5WebViewHelp.goBack();
            }
        } else {
            goBackForResult(false);
        }
    }

    /**
     * Exceptions from the manager are only printed, so a back press can't crash the screen here.
     */
    private void goBackForResult(boolean result) {
        try {
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // header
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_help));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the system back key, this closes at once without stepping through the
                // page history.
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);
        // init html
        strURL = getIntent().getStringExtra("htmlpath");
        appX5WebViewHelp = AppX5WebView.findWebViewById(this, R.id.appX5WebViewHelp);
        appX5WebViewHelp.loadUrl(strURL);
        appX5WebViewHelp.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Shows the error's text and waits for a button before the handler is answered.
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext)
                        .setTitle("ReceivedSslError")
                        .setMessage(error.toString())
                        .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                handler.cancel();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                handler.cancel();
                            }
                        });
                final CustomDialog dialog = builder.create();
                // Not cancelable, so the handler always gets a cancel from one of the buttons.
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (GCPermissionUtils.hasPermissionCallPhone(mContext) || url.trim().startsWith("tel:")) {
                    // The URL is trimmed so leading spaces don't hide the tel: scheme. Dialing
                    // opens the dialer, which needs no call permission.
                    if (url.trim().startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url.trim()));
                        startActivity(intent);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout or view setup fails, an error toast is shown and the activity closes.
        try {
            setContentLayout(R.layout.activity_app_help);
            mContext = this;
            initView();
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view's callbacks after the base teardown.
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewHelp);
    }
}
