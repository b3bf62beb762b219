package com.stone.app.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.caltedex.android.R;
import com.stone.tools.GCLogUtils;

/**
 * The app's WebView (help pages, ads, drive logins, the 3D viewer): JavaScript, DOM storage and
 * zoom are on. The static helpers find and set it up, call page functions, compare its address
 * and release it when the screen closes.
 */
public class AppX5WebView extends WebView {
    private static final String TAG = "AppX5WebView";

    public AppX5WebView(Context context) {
        super(context);
        initSettings();
    }

    public AppX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public AppX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    /** The screen's AppX5WebView with this id. */
    public static AppX5WebView findWebViewById(Activity activity, int id) {
        return (AppX5WebView) activity.findViewById(id);
    }

    /** Runs a script ("javascript:..." or plain) in the page. */
    public static void callH5_Method(AppX5WebView webView, String script) {
        callH5_Method(webView, script, null);
    }

    /** Runs a script in the page; the callback gets its result. */
    public static void callH5_Method(AppX5WebView webView, String script, ValueCallback<String> callback) {
        if (webView == null || TextUtils.isEmpty(script)) return;
        String js = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        GCLogUtils.d(TAG, "callH5_Method " + js);
        try {
            webView.evaluateJavascript(js, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** "javascript:method()" */
    public static String getCallH5_Method_String(String method) {
        return "javascript:" + method + "()";
    }

    /** "javascript:method('type','data')" */
    public static String getCallH5_Method_String(String method, String type, String data) {
        return "javascript:" + method + "('" + escape(type) + "','" + escape(data) + "')";
    }

    /** "javascript:method('type',true)" */
    public static String getCallH5_Method_String(String method, String type, Boolean value) {
        return "javascript:" + method + "('" + escape(type) + "'," + value + ")";
    }

    private static String escape(String value) {
        if (value == null) return "";
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
    }

    /** Whether the page shown now is the given address (ignoring a trailing '/' or '#'). */
    public static boolean checkWebView_URL(AppX5WebView webView, String url) {
        if (webView == null || webView.getUrl() == null || url == null) return false;
        return trim(webView.getUrl()).equalsIgnoreCase(trim(url));
    }

    /** Whether url has the same scheme, host and port as openedUrl (never when either is empty or has no host). */
    public static boolean isSameOrigin(String url, String openedUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(openedUrl)) return false;
        Uri uriPage = Uri.parse(url);
        Uri uriOpened = Uri.parse(openedUrl);
        String host = uriOpened.getHost();
        String scheme = uriOpened.getScheme();
        return !TextUtils.isEmpty(host) && host.equalsIgnoreCase(uriPage.getHost())
                && scheme != null && scheme.equalsIgnoreCase(uriPage.getScheme())
                && uriOpened.getPort() == uriPage.getPort();
    }

    private static String trim(String url) {
        String result = url;
        while (result.endsWith("/") || result.endsWith("#")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Shows a local page saying the address could not be loaded; the screen's back button stays
     * usable. A tap on the page loads the address again.
     */
    public static void loadLocalErrorPage(Context context, View backButton, AppX5WebView webView, String url) {
        if (webView == null) return;
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
        String message = context.getString(R.string.app_exception_network_no);
        String link = url == null ? "" : url.replace("\"", "%22");
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head>"
                + "<body style=\"text-align:center;padding-top:30%;color:#888;\">"
                + "<a href=\"" + link + "\" style=\"color:#888;text-decoration:none;\">" + message + "</a>"
                + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /** Forgets the web storage (local storage, databases) of all pages. */
    public static void clearWebStorage() {
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stops the view and frees it when its screen closes. */
    public static void releaseAllWebViewCallback(AppX5WebView webView) {
        if (webView == null) return;
        try {
            webView.stopLoading();
            webView.setWebChromeClient(new android.webkit.WebChromeClient());
            webView.setWebViewClient(new android.webkit.WebViewClient());
            webView.setDownloadListener(null);
            webView.loadUrl("about:blank");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
