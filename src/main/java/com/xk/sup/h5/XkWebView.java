/*
 * WebView preset with JavaScript, DOM storage, wide viewport and mixed content, plus a centered
 * spinner laid over the page in a child layout. Its clients show the spinner while a page loads
 * and hide it when the page finishes or progress reaches 100. Links with http, https, ftp or file
 * schemes load inside the view. Any other scheme goes to an outside app through ACTION_VIEW, and
 * only if some activity can handle it.
 */
package com.xk.sup.h5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

public class XkWebView extends WebView {
    /**
     * Public overlay holding the spinner; initWebView adds it as a child of this view.
     */
    public LinearLayout layout;
    private ProgressBar progressbar;

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public XkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public XkWebView(Context context) {
        super(context);
        initWebView(context);
    }


    private void initWebView(Context context) {
        setLayerType(View.LAYER_TYPE_NONE, null);
        //使其支持JavaScript脚本语言
        //设置为true
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        getSettings().setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content; the setting exists
            // only from API 21, hence the check.
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //布局
        layout = new LinearLayout(context);
        // WebView extends AbsoluteLayout, so these params place the overlay at 0,0, filling the
        // view.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        //进度条
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(progressbar);
        addView(layout);
        //绑定
        setWebChromeClient(new HsWebChromeClient());
        setWebViewClient(new HsWebViewClient());
    }

    /**************************************** WebViewClient  ********************************************/

    class HsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Lowercasing is used only for the scheme test; the URL is loaded or passed on in
                // its original case.
                if (urlCanLoad(webResourceRequest.getUrl().toString().toLowerCase())) {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                } else {
                    startThirdPartyApp(webResourceRequest.getUrl());
                }
            } else {
                webView.loadUrl(webResourceRequest.toString());
            }
            // Returning true tells WebView the URL has been handled, so it does not load it again
            // after the loadUrl above.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (urlCanLoad(url.toLowerCase())) {
                webView.loadUrl(url);
            } else {
                startThirdPartyApp(Uri.parse(url));
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            progressbar.setVisibility(View.GONE);
        }

    }

    /***************************************** WebChrome Client *******************************************/

    class HsWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the spinner at 100 and otherwise makes it visible, checking first to skip a
            // redundant visibility change.
            if(newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if(progressbar.getVisibility() != View.VISIBLE) {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /******************************************** 公共方法 ***********************************************/

    /**
     * @description 判断程序是否安装
     */
    private boolean isInstall(Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities with the DEFAULT category, the ones
        // startActivity would pick; an empty list means nothing can open the URI.
        List<ResolveInfo> resolveInfoList = getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfoList.size() > 0 ? true : false;
    }

    /**
     * @description 返回是否应该在WebView中加载此url。如果为false，则交由第三方app打开
     * @param url WebView正在加载的url
     */
    private boolean urlCanLoad(String url) {
        // http、https、ftp、file默认本应用打开，其他app需要安装
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("ftp://") || url.startsWith("file://");
    }

    /**
     * @description 打开第三方app
     */
    private void startThirdPartyApp(Uri uri) {
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is set because getContext() need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no handler installed, the link is dropped and the current page stays as it
                // is.
                if (isInstall(intent)) {
                    getContext().startActivity(intent);
                }
            } catch (Exception e) {
                // Any other failure to start the app is ignored in the same way.
                ;
            }
        }
    }

}
