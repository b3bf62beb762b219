/*
 * Shows an advertisement's landing page in a WebView, under a header with back, close and menu
 * buttons. The URL comes either from a "replaceAdUrl" extra or from the stored ad data, with the
 * user's touch coordinates filled into placeholders. One main-thread Handler drives the loading
 * overlay and the local error page, and the WebView callbacks and the SSL dialog post messages to
 * it. The isPageError flag is set by load failures and by links handed to other apps. While it is
 * set, resume, back and close all leave through redirectMainActivity, which opens the home or
 * guide screen unless the screen was started with isBackToFore, then finishes this activity.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.model.AppAdDetail;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import java.net.URISyntaxException;

public class AppAdDetailActivity extends BaseActivity {

    public static final String AD_DETAIL_MODEL = "ad_detail_model";
    private Context mContext;
    private AppAdDetail m_AdDetail;
    private View linearLayoutDialog;
    private TextView textView;
    private AppX5WebView appX5WebViewDetail;
    private EditText editTextURL;
    private String strTitle;
    private String strURL;
    /**
     * Last URL that goBack checked. It starts empty, so the first back press seeds it with strURL.
     */
    private String strBackUrl = "";
    /**
     * Set when the main frame fails, the network is down, SSL is refused or a non-web link is
     * handed to another app. Cleared at the start of each page load. While true, resume and back
     * close the screen instead of moving through page history.
     */
    private boolean isPageError;
    /**
     * Read from the isBackToFore extra. When true, redirectMainActivity only finishes this screen
     * and starts nothing.
     */
    private boolean isBackToFore = false;
    /**
     * Built on the first menu tap and kept, so its items are added only once.
     */
    private PopupWindow popupWindowTopMenus = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //设置
            setContentLayout(R.layout.activity_app_ad_detail);
            //初始化
            mContext = this;
            // Must run before initViews, because initViews puts strTitle in the header and strURL
            // in the debug field.
            getIntentValue();
            initViews();
            // With no URL from either source there is nothing to show, so the screen leaves at
            // once.
            if (strURL == null) {
                redirectMainActivity();
                return;
            }
            loadData2WebView(strURL);
            // Marks the app as showing an ad. redirectMainActivity clears this mark again.
            AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
        } catch (Exception e) {
            GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //表现行为逻辑
        if (isPageError) {
            redirectMainActivity();
        }
    }

    /**
     * @return void
     * @Description: 获取传递过来的Intent
     */
    private void getIntentValue() {
        try {
            if (this.getIntent() != null) {
                isBackToFore = this.getIntent().getBooleanExtra("isBackToFore", false);
                // The replacement URL takes precedence. On that path the title stays null and no
                // coordinates are filled in.
                if (this.getIntent().hasExtra("replaceAdUrl")) {
                    strURL = getIntent().getStringExtra("replaceAdUrl");
                } else {
                    m_AdDetail = AppSharedPreferences.getInstance().getIntentValue_AdData();
                    if (m_AdDetail != null) {
                        strTitle = m_AdDetail.getAti();
                        strURL = m_AdDetail.getAl();
                    }
                    // A missing extra defaults to -999.0f, so a placeholder then becomes "-999.0".
                    // With down_x 120.5, "__DOWN_X__" becomes "120.5".
                    float x1 = this.getIntent().getFloatExtra("down_x", -999.0f);
                    float y1 = this.getIntent().getFloatExtra("down_y", -999.0f);
                    float x2 = this.getIntent().getFloatExtra("up_x", -999.0f);
                    float y2 = this.getIntent().getFloatExtra("up_y", -999.0f);
                    // Both placeholders of a pair must be present. If only "__DOWN_X__" appears,
                    // neither is replaced.
                    if (strURL.contains("__DOWN_X__") && strURL.contains("__DOWN_Y__")) {
                        strURL = strURL.replace("__DOWN_X__", "" + x1);
                        strURL = strURL.replace("__DOWN_Y__", "" + y1);
                    }
                    if (strURL.contains("__UP_X__") && strURL.contains("__UP_Y__")) {
                        strURL = strURL.replace("__UP_X__", "" + x2);
                        strURL = strURL.replace("__UP_Y__", "" + y2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // After an error there is no usable history, so back leaves the screen.
        if (isPageError) {
            redirectMainActivity();
        } else {
            // Without history or network, back also leaves the screen.
            if (appX5WebViewDetail.canGoBack() && GCNetworkUtils.isNetworkAvailable(mContext)) {
                if (TextUtils.isEmpty(strBackUrl)) {
                    strBackUrl = strURL;
                }
                // If AppX5WebView.checkWebView_URL accepts the recorded URL, the screen closes.
                // Otherwise the WebView steps back one page and records its new URL for the next
                // press.
                boolean isCheckOK = AppX5WebView.checkWebView_URL(appX5WebViewDetail, strBackUrl);
                if (isCheckOK) {
                    redirectMainActivity();
                } else {
                    appX5WebViewDetail.goBack(); //后退
                    strBackUrl = appX5WebViewDetail.getUrl();
                }

            } else {
                redirectMainActivity();
            }
        }
    }

    /**
     * Function:初始化界面与WebView
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initViews() {
        showBaseHeader();
        hideHeaderButtonLeft(false);
        // The header back button follows the same rules as the system back key.
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        getHeaderButtonRight().setVisibility(View.GONE);
        hideHeaderImageButtonRight1(false);
        getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
        getHeaderImageButtonRight1().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button always leaves, whatever the page history.
                redirectMainActivity();
            }
        });
        hideHeaderImageButtonRight2(false);
        getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
        getHeaderImageButtonRight2().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showTopMenusPopupWindow(view);
            }
        });
        if (!TextUtils.isEmpty(strTitle)) {
            getHeaderTextViewTitle().setText(strTitle);
        }
        linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
        appX5WebViewDetail = AppX5WebView.findWebViewById(this, R.id.appX5WebViewDetail);
        textView = (TextView) findViewById(com.alex.max.R.id.textView);
        textView.setVisibility(View.GONE);
        // The fallback text view is hidden and the WebView shown before any load starts.
        appX5WebViewDetail.setVisibility(View.VISIBLE);
        appX5WebViewDetail.setDownloadListener(new MyWebViewDownLoadListener(mContext));
        appX5WebViewDetail.setWebViewClient(new MyWebViewClient());
        appX5WebViewDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // A complete load posts message 1, which hides the loading overlay and may fill
                // the title.
                if (100 == progress) {
                    handlerMain.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page title overwrites the header, including an ad title set earlier.
                getHeaderTextViewTitle().setText(title);
                GCLogUtils.d("onReceivedTitle=" + title);
            }
        });
        // Registered under the name "Brivato". Page scripts reach returnMethod with a method name,
        // matched ignoring case, and a JSON payload. "open" posts the id as message 100 and
        // "Title" posts the title as message 200. "upgrade" posts 300 when true and 400 otherwise.
        appX5WebViewDetail.addJavascriptInterface(new AppX5JavaScriptionMethod() {
            @Override
            protected void returnMethod(String strMethodName, Object object) {
                if (strMethodName.equalsIgnoreCase("open")) {
                    JSONObject jsonObject = JSON.parseObject(object.toString());
                    if (jsonObject != null && jsonObject.containsKey("id")) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 100;
                        message.obj = jsonObject.get("id").toString();
                        handlerMain.sendMessage(message);
                    }
                } else if (strMethodName.equalsIgnoreCase("Title")) {
                    JSONObject jsonObject = JSON.parseObject(object.toString());
                    if (jsonObject != null && jsonObject.containsKey("title")) {
                        Message message = handlerMain.obtainMessage();
                        message.what = 200;
                        message.obj = jsonObject.get("title").toString();
                        handlerMain.sendMessage(message);
                    }
                } else if (strMethodName.equalsIgnoreCase("upgrade")) {
                    JSONObject jsonObject = JSON.parseObject(object.toString());
                    if (jsonObject != null && jsonObject.containsKey("upgrade")) {
                        // Boolean.valueOf is true only for the text "true", ignoring case. Any
                        // other value posts 400.
                        boolean check_update = Boolean.valueOf(jsonObject.get("upgrade").toString());
                        if (check_update) {
                            Message message = handlerMain.obtainMessage();
                            message.what = 300;
                            handlerMain.sendMessage(message);
                        } else {
                            Message message = handlerMain.obtainMessage();
                            message.what = 400;
                            handlerMain.sendMessage(message);
                        }
                    }
                }
            }

            @Override
            protected void returnBack() {

            }
        }, "Brivato");
        // A non-zero server debug setting shows a URL bar. Its GO button loads the typed address
        // in place of the ad URL.
        if (AppSharedPreferences.getInstance().getAppServerDebug() != 0) {
            findViewById(R.id.viewURL_Debug).setVisibility(View.VISIBLE);
            editTextURL = (EditText) findViewById(R.id.editTextURL);
            editTextURL.setText(strURL);
            findViewById(R.id.buttonURL_GO).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    strTitle = "WebView调试状态";
                    strURL = editTextURL.getText().toString().trim();
                    loadData2WebView(strURL);
                }
            });
        } else {
            findViewById(R.id.viewURL_Debug).setVisibility(View.GONE);
        }
    }

    private void loadData2WebView(String strLoadUrl) {
        //加载url地址,实例WebView客户端
        GCLogUtils.d(getTAG(), "webview url=" + strLoadUrl);
        // When offline, message 1 hides the overlay, the flag is set, and message 404 after 700 ms
        // shows the local error page.
        boolean isNetworkAvailable = checkNetworkAvailable(false);
        if (isNetworkAvailable) {
            handlerMain.sendEmptyMessage(0);
            appX5WebViewDetail.loadUrl(strLoadUrl);
        } else {
            handlerMain.sendEmptyMessage(1);
            isPageError = true;
            handlerMain.sendEmptyMessageDelayed(404, 700);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages, including a delayed 404, so none of them reaches views after
        // destroy.
        handlerMain.removeCallbacksAndMessages(null);
        AppX5WebView.releaseAllWebViewCallback(appX5WebViewDetail);
    }

    public class MyWebViewClient extends WebViewClient {

        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                boolean isFind = GCFileUtils.openActivityByDeepLink(AppAdDetailActivity.this, url);
                if (isFind) {
                    return true;
                } else if (url.startsWith("intent://")) {
                    try {
                        // The BROWSABLE category and the cleared component and selector limit the
                        // parsed intent to activities that accept browser links. It starts only if
                        // at least one such activity exists.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            startActivityIfNeeded(intent, -1);
                        }
                        // Marks the page as left, so returning from the other app closes the ad.
                        isPageError = true;
                    } catch (URISyntaxException e) {
                    }
                    return true;
                } else {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri Uri = android.net.Uri.parse(url);
                        intent.setData(Uri);
                        // A new task is needed because the target belongs to another app.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        isPageError = true;
                    } catch (Exception e) {

                    }
                    return true;
                }
            } else {
                // Web links load in this same WebView rather than an external browser. Returning
                // true stops the default handling.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag here lets a later successful navigation restore normal back
            // behaviour.
            isPageError = false;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures mark the page as failed. Failed images or scripts do not.
            if (request.isForMainFrame()) {
                isPageError = true;
            }
            //网络未连接  
            if (error.getErrorCode() == ERROR_HOST_LOOKUP || error.getErrorCode() == ERROR_CONNECT || error.getErrorCode() == ERROR_TIMEOUT) {
                GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            //证书验证失败时提示用户并取消加载
            CustomDialog dialog = new CustomDialog.Builder(mContext)
                    .setTitle("ReceivedSslError")
                    .setMessage(error.toString())
                    .setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            handler.cancel();
                            isPageError = true;
                            handlerMain.sendEmptyMessage(404);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            handler.cancel();
                            isPageError = true;
                            handlerMain.sendEmptyMessage(404);
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    public class MyWebViewDownLoadListener implements DownloadListener {
        private final Context context;

        public MyWebViewDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url,
                                    final String userAgent, String contentDisposition,
                                    String mimeType, long contentLength) {
            try {
                // Downloads are handed to whatever app views the URL. When no app can handle it,
                // the exception is only logged.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on the main thread, so messages from WebView callbacks run there and may touch
     * views. Messages used here: 0 shows the overlay, 1 hides it, 404 shows the error page.
     */
    private final Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //start to load webview
                    linearLayoutDialog.setVisibility(View.VISIBLE);
                    break;
                case 1: //webview load web success
                    linearLayoutDialog.setVisibility(View.GONE);
                    // The page title is used only when no ad title was supplied.
                    boolean isNullTitle = TextUtils.isEmpty(strTitle);
                    if (isNullTitle) {
                        getHeaderTextViewTitle().setText(appX5WebViewDetail.getTitle());
                    }
                    break;
                case 404://load web failed
                    // Hides the overlay through message 1, then shows the local error page for
                    // strURL.
                    handlerMain.sendEmptyMessage(1);
                    isPageError = true;
                    AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(), appX5WebViewDetail, strURL);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void redirectMainActivity() {
        try {
            //判断home是否已经启动
            if (!isBackToFore) {
                //直接启动MainActivity
                if (AppSharedPreferences.getInstance().getGuideShow()) {
                    Intent it = new Intent(mContext, MainActivityHome.class);
                    // REORDER_TO_FRONT brings an existing home instance forward instead of
                    // stacking a new one.
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(it);
                } else {
                    // Users who have not seen the guide are sent to it first.
                    startActivity(new Intent(mContext, AppBeginnerGuideActivity.class));
                }
            }
            // Clears the ad mark set in onCreate before this screen finishes.
            AppSharedPreferences.getInstance().setAppBackgroundFromAD(false);
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTopMenusPopupWindow(View view) {

        try {
            // Passes the event name "CALL_MORE" to JNIMethodCall each time the menu button is
            // tapped.
            JNIMethodCall.setUmengDataAnalysis("CALL_MORE");
            View contentView = View.inflate(mContext, R.layout.popup_webview_share, null);
            //行为
            if (popupWindowTopMenus == null) {
                LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.viewShareContent);
                //国内打开大家也可以使用系统浏览、分享功能
                if (checkChinaPoint()) {
                    TextView weixinTextView = new TextView(mContext);
                    int padding = GCDeviceUtils.dip2px(10.0f);
                    weixinTextView.setPadding(padding, padding, padding, padding);
                    weixinTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    weixinTextView.setGravity(Gravity.CENTER_VERTICAL);
                    weixinTextView.setTextSize(16);
                    weixinTextView.setTextColor(Color.BLACK);
                    weixinTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);
                    weixinTextView.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5.0f));
                    weixinTextView.setText(mContext.getString(R.string.share));
                    weixinTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindowTopMenus.dismiss();
                            GCShareUtils gcShareUtils = new GCShareUtils(mContext);
                            // Shares the ad URL strURL, together with the title of the page
                            // currently shown.
                            gcShareUtils.shareToSystem_WebPage(AppAdDetailActivity.this, strURL, appX5WebViewDetail.getTitle());
                        }
                    });
                    linearLayout.addView(weixinTextView);
                }
                TextView weixinTextView = new TextView(mContext);
                int padding = GCDeviceUtils.dip2px(10.0f);
                weixinTextView.setPadding(padding, padding, padding, padding);
                weixinTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                weixinTextView.setGravity(Gravity.CENTER_VERTICAL);
                weixinTextView.setTextSize(16);
                weixinTextView.setTextColor(Color.BLACK);
                weixinTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);
                weixinTextView.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5.0f));
                weixinTextView.setText(mContext.getString(R.string.open_url_by_system));
                weixinTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowTopMenus.dismiss();
                        // Opens the ad URL, not the current page, in the system browser.
                        GCDeviceUtils.gotoSystemWebView(mContext, strURL);
                    }
                });
                linearLayout.addView(weixinTextView);
                // The content fills the screen, so a tap anywhere off an item closes the menu.
                contentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindowTopMenus.dismiss();
                    }
                });
                popupWindowTopMenus = new PopupWindow(contentView);
                popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowTopMenus.setFocusable(true);// 设置PopupWindow可获得焦点
                popupWindowTopMenus.setTouchable(true);// 设置PopupWindow可触摸
                popupWindowTopMenus.setOutsideTouchable(true);//设置PopupWindow点击弹窗外侧区域后消失
                // PopupWindow needs a background drawable for outside touches to dismiss it on
                // older Android versions.
                popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
                // 设置弹出的动画
                popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
                popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // Shown below the tapped header button, so the first tap both builds and shows the
            // menu.
            popupWindowTopMenus.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
