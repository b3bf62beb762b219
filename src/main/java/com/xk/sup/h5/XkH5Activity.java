/*
 * Page that loads the "url" extra into the layout's XkWebView and sends any web download to an
 * outside app through ACTION_VIEW. backPage, closePage and refreshPage each take a View, so they
 * match layout onClick handlers. backPage steps through web history but closes the page once the
 * current URL is the starting one.
 */
package com.xk.sup.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;

import com.xk.sup.R;

public class XkH5Activity extends Activity {

    private XkWebView webView;
    private String url;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, XkH5Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xk_activity_h5);

        webView = (XkWebView) findViewById(R.id.xk_webView);
        url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the view blank, but the download listener is still bound.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        bindDownloaderListener();
    }

    private void bindDownloaderListener() {
        webView.setDownloadListener(new MyWebViewDownLoadListener());
    }

    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            downloadByBrowser(url);
        }

    }

    public void backPage(View view){
        if (webView.canGoBack()) {
            // Comparing with the start URL stops back navigation at the page the activity was
            // opened with, even if the WebView history reaches further back.
            if(webView.getUrl().equals(url)){
                onBackPressed();
            }else{
                webView.goBack();
            }
        } else {
            onBackPressed();
        }
    }

    public void closePage(View view) {
        onBackPressed();
    }


    public void refreshPage(View view) {
        if (webView != null){
            webView.reload();
        }
    }

    /**
     * Hands the download URL to whatever browsable app handles it instead of downloading inside
     * the page.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }
}
