/*
 * Configures itself in the constructor: JavaScript and DOM storage on, UTF-8 default text, zoom
 * without on-screen controls, and wide viewport with overview mode so pages fit the screen. It
 * adds a full-size centered LinearLayout holding a spinner as its own child. Two inner clients
 * drive that spinner: the chrome client hides it at 100 percent progress and shows it otherwise,
 * and the view client shows it on page start and hides it on page finish. Clicked links with http,
 * https, ftp or file schemes load inside the view, and any other scheme is sent to an external
 * activity if one resolves.
 */
package com.cc.bird.h5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

/**
 * 该webview不需要指定大小。只需addView添加到你的布局就行了！
 * */
public class BirdWebView  extends WebView {
    /**
     * Overlay holding the spinner. It is laid out with AbsoluteLayout params at offset 0,0 because
     * WebView lays out its children as an AbsoluteLayout.
     */
    public LinearLayout container;
    private ProgressBar progressbar;

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    /**
     * Replaces only the field the clients toggle. The new bar is not added to the container, so it
     * shows only if the caller places it.
     */
    public void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public BirdWebView(Context context) {
        super(context);
        this.setLayerType(View.LAYER_TYPE_NONE, null);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        
        getSettings().setDefaultTextEncodingName("UTF-8");

        getSettings().setSupportZoom(true);

        //自适应屏幕
        getSettings().setBuiltInZoomControls(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        getSettings().setUseWideViewPort(true);
        
        //----------------完成对webview的初始化
        //初始化加载进条内容
        container = new LinearLayout(context);
        AbsoluteLayout.LayoutParams params =  new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,0,0);
        container.setLayoutParams(params);
        container.setGravity(Gravity.CENTER);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyle);

        progressbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(progressbar);
        this.addView(container);

        this.setWebChromeClient(new ProgressChromeClient());
        this.setWebViewClient(new PageViewClient());
    }
    /**
     * Returns false when no default-category activity matches, so openExternalUri never calls
     * startActivity for a URI nothing can open.
     */
    private boolean canHandleIntent(Intent intent) {
        PackageManager pm = getContext().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private boolean isHttpUrl(String url) {
        return (url.startsWith("http://") || url.startsWith("https://") ||
                url.startsWith("ftp://") || url.startsWith("file://"));
    }

    private void openExternalUri(Uri uri) {
        try {
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the start succeed when the view's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (canHandleIntent(intent)) {
                    getContext().startActivity(intent);
                }
            }
        } catch (Exception ignore) {

        }
    }

    //进度条加载
    class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hides the spinner exactly at completion. Any lower value makes it visible again, for
            // example when a new page starts.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() != VISIBLE) {
                    progressbar.setVisibility(VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    //webViewclient
    class PageViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On Lollipop and later the request carries a Uri, which is lowercased only for the
            // scheme test and loaded with its original case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isHttpUrl(request.getUrl().toString().toLowerCase())) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    openExternalUri(request.getUrl());
                }
            } else {
                view.loadUrl(request.toString());
            }
            // Returning true stops the WebView's own navigation. Web schemes are loaded explicitly
            // above, and others never load in the view.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isHttpUrl(url.toLowerCase())) {
                view.loadUrl(url);
            } else {
                openExternalUri(Uri.parse(url));
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Shows the spinner as soon as navigation begins, before any progress
                        // event arrives.
                        progressbar.setVisibility(VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressbar.setVisibility(GONE);
        }
    }
}
