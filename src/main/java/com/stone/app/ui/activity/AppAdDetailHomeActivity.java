/*
 * Shows a web page in a WebView, taking the URL and optional title from intent extras, with header
 * buttons for back, close and a popup that opens the URL in the system browser. handlerMain drives
 * the loading overlay: message 0 shows it, 1 hides it and fills in the title, and 404 loads a
 * local error page. isPageError is set on a main-frame load error, an SSL error, a missing
 * network, or after a non-http link is handed to another app; once set, both resume and back
 * finish the activity. A JavaScript bridge named "Brivato" turns page calls into handler messages.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.DeviceUtils;
import com.stone.tools.JavaScriptionOpercation;
import com.stone.tools.LogUtils;
import com.stone.tools.NetworkUtils;
import com.stone.tools.ViewUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 首页广告详情
 */
public class AppAdDetailHomeActivity extends BaseActivity {
	
	private Context mContext;
	
	/**
	 * Intent extra keys: callers put the page address under URL and the header title under TITLE.
	 */
	public static final String URL = "url";
	public static final String TITLE = "title";
	
	/**url*/
	private String strURL;
	/**title*/
	private String strTitle;
	
	private View linearLayoutDialog;
	/** 网页浏览器Web */
	private WebView mWebView;
	private TextView textView;
	/**
	 * Created on the first menu tap and reused on later taps.
	 */
	private PopupWindow popupWindowTopMenus = null;// 顶部导航栏弹出窗口菜单列表
	/**
	 * 加载是否错误
	 */
	private boolean isPageError;
	
	/**
	 * Order matters: the layout must exist before initViews looks up views, the extras must be
	 * read before initViews uses the title, and mWebView must exist before the page loads.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_app_ad_detail_home);
		mContext = this;
		getIntentValue();
		initViews();
		/** 加载网页 */
		loadData2WebView(strURL);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isPageError){
			//如果出错，直接返回到首页，防止页面错乱
			redirectMainActivity();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is hidden, emptied of child views and then destroyed, so its resources are
		// released once the activity is gone.
		super.onDestroy();
		//退出之前释放资源
		if(mWebView != null){
			mWebView.setVisibility(View.GONE);
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}

	/**
	 * 传递参数
	 */
	private void getIntentValue(){
		// A missing extra leaves its field null; a null title lets message 1 take the title from
		// the page.
		if(getIntent() != null){
			strTitle = getIntent().getStringExtra(TITLE);
			strURL = getIntent().getStringExtra(URL);
		}
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		/** 头部 */
		showBaseHeader();
		hideHeaderButtonLeft(false);
		// The back arrow walks the web history through goBack, while the close icon below leaves
		// at once.
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/** 页面返回 */
				goBack();
			}
		});
		/** 头部 */
		getHeaderButtonRight().setVisibility(View.GONE);
		hideHeaderImageButtonRight1(false);
		getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_white);
		getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/** 页面返回 */
				redirectMainActivity();
			}
		});
		/** 头部 */
		hideHeaderImageButtonRight2(false);
		getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus);
		getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				/** 弹出菜单 */
				showTopMenusPopupWindow(view);
			}
		});
		/** 设置标题 */
		if(!TextUtils.isEmpty(strTitle)){
			getHeaderTextViewTitle().setText(strTitle);
		}
		linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
		mWebView = AppX5WebView.findWebViewById(this, R.id.webview);
		textView = (TextView) findViewById(R.id.textView);
		textView.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
		// Downloads are not saved here; the listener hands the link to an external viewer.
		mWebView.setDownloadListener(new MyWebViewDownLoadListener(mContext));   // 设置侦听器
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient(){
			public void onProgressChanged(WebView view, int newProgress) {
				// Only full progress hides the overlay, through message 1.
				if(100 == newProgress){
					handlerMain.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's title replaces the header text, even a title given in the intent.
				getHeaderTextViewTitle().setText(title);
			}
		});
		mWebView.addJavascriptInterface(new JavaScriptionOpercation(){

			@Override
			protected void returnBack() {
			}

			@Override
			protected void returnMethod(String strMethodType, Object obj) {
				// Method names match without case; each payload is parsed as JSON and its value
				// posted to handlerMain: "open" posts the id as 100, "Title" posts the title as
				// 200, and "upgrade" posts 300 or 400.
				if(strMethodType.equalsIgnoreCase("open")){
					JSONObject jsonObj = JSON.parseObject(obj.toString());
					if(jsonObj != null && jsonObj.containsKey("id")){
						Message msg = handlerMain.obtainMessage();
						msg.what = 100;
						msg.obj = jsonObj.get("id").toString();
						handlerMain.sendMessage(msg);
					}
				}else if(strMethodType.equalsIgnoreCase("Title")){
					JSONObject jsonObj = JSON.parseObject(obj.toString());
					if(jsonObj != null && jsonObj.containsKey("title")){
						Message msg = handlerMain.obtainMessage();
						msg.what = 200;
						msg.obj = jsonObj.get("title").toString();
						handlerMain.sendMessage(msg);
					}
				}else if(strMethodType.equalsIgnoreCase("upgrade")){
					JSONObject jsonObj = JSON.parseObject(obj.toString());
					if(jsonObj != null && jsonObj.containsKey("upgrade")){
						// Boolean.valueOf is true only for "true" in any case, so a value such as
						// "yes" or "1" posts 400.
						if(Boolean.valueOf(jsonObj.get("upgrade").toString())){
							Message msg = handlerMain.obtainMessage();
							msg.what = 300;
							handlerMain.sendMessage(msg);
						}else{
							Message msg = handlerMain.obtainMessage();
							msg.what = 400;
							handlerMain.sendMessage(msg);
						}
					}
				}
			}

		}, "Brivato");
	}

	/**
	 * 顶部导航栏更多菜单弹出窗口
	 * 
	 * @param viewParent
	 */
	private void showTopMenusPopupWindow(View viewParent) {
		try {
			// Records an analysis event named CALL_MORE before the menu is shown.
			JNIMethodCall.setUmengDataAnalysis("CALL_MORE");
			if ( popupWindowTopMenus == null ) {
				View.inflate(mContext, R.layout.cadmain_popupwindow_top_menus, null);
				
				getHeaderButtonRight().setText(null);
				getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cad_top_btn_menus, 0);
				
				TextView textViewToast = new TextView(mContext);
				textViewToast.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent_half_black));
				int intSet = 30;
				textViewToast.setPadding(intSet, 20, intSet, 20);
				textViewToast.setCompoundDrawablePadding(10);
				textViewToast.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				textViewToast.setGravity(Gravity.CENTER);
				textViewToast.setTextSize(16);
				textViewToast.setTextColor(Color.WHITE);
				textViewToast.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);
				textViewToast.setText("在浏览器打开");
				// The popup holds a single text view that acts as the "open in browser" item.
				popupWindowTopMenus = new PopupWindow(textViewToast);
				popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindowTopMenus.setFocusable(true);
				popupWindowTopMenus.setTouchable(true); 
				// 设置PopupWindow外部区域是否可触摸
				popupWindowTopMenus.setOutsideTouchable(false); 
				popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
				popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				textViewToast.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindowTopMenus.dismiss();
						// Opens strURL, the address given in the intent, not the page currently
						// shown.
						DeviceUtils.gotoSystemWebView(mContext,strURL);
					}
				});
			}
			// Drops the popup below the tapped menu icon; the catch keeps a failure here from
			// ending the activity.
			popupWindowTopMenus.showAsDropDown(viewParent);// 可设置显示的位置和偏移量
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 结束当前页面
	 */
	private void redirectMainActivity() {
		try {
			AppManager.getInstance().finishActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载网页
	 * @param url
	 */
	private void loadData2WebView(String url) {
		LogUtils.d( getTAG(), "webview url=" + url );
		// Online: show the overlay and load. Offline: hide the overlay, mark the error, and post
		// 404 after 700 ms so the local error page loads.
		if(checkNetworkAvailable(false)){
			handlerMain.sendEmptyMessage(0);
			mWebView.loadUrl(url);
		}else{
			handlerMain.sendEmptyMessage(1);
			isPageError = true;
			handlerMain.sendEmptyMessageDelayed(404,700);
		}
	}
	
	/**
	 * Handler
	 */
	private Handler handlerMain = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 404://页面错误，加载本地错误页
				handlerMain.sendEmptyMessage(1);
				// Setting the flag here too covers 404 messages posted by the error and SSL
				// callbacks.
				isPageError = true;
				AppX5WebView.loadLocalErrorPage(mContext, findViewById(R.id.viewPopupWindowHandle), (AppX5WebView) mWebView, strURL);
				break;
			case 0:
				linearLayoutDialog.setVisibility(View.VISIBLE);
				break;
			case 1:
				linearLayoutDialog.setVisibility(View.GONE);
				// The page title is used only when the intent gave none.
				if(TextUtils.isEmpty(strTitle)){
					getHeaderTextViewTitle().setText(mWebView.getTitle());
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 物理返回键监听
	 */
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	/**
	 * The address at which back leaves the activity; it is empty until the first back press sets
	 * it to strURL.
	 */
	private String strBackUrl = "";

	/**
	 * 返回上一页面
	 */
	private void goBack() {
		// Trace: start at A and follow a link to B. The first back sets strBackUrl to A; B
		// differs, so history steps back and strBackUrl takes the WebView's URL. A back while the
		// URL matches strBackUrl, or with no history or no network, finishes the activity.
		if(isPageError){
			redirectMainActivity();
		}
		else if (mWebView.canGoBack() && NetworkUtils.isNetworkAvailable(mContext)) {
			if(TextUtils.isEmpty(strBackUrl)){
				strBackUrl = strURL;
			}
			if(strBackUrl.equalsIgnoreCase(mWebView.getUrl())){
				redirectMainActivity();
			}else{
				mWebView.goBack();
				strBackUrl = mWebView.getUrl();
			}
		} else {
			redirectMainActivity();
		}
	}

	/**
	 * 接收下载事件
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {

		private Context context;

		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition,
				String mimetype, long contentLength) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// If no app can handle the link, the exception is caught and nothing opens.
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/** 
	 * 设置加载过程响应事件
	 * */
	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 如果链接以http开头 就用webview加载 否则使用外部应用打开
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				if (url.startsWith("intent://")) {
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						// BROWSABLE plus a null component and selector keep a page-built intent
						// from naming a specific component.
						intent.addCategory("android.intent.category.BROWSABLE");
						intent.setComponent(null);
						// setSelector exists only from API 15 on.
						if (Build.VERSION.SDK_INT >= 15) {
							intent.setSelector(null);
						}
						List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, 0);
						// The intent starts only if some activity resolves it, yet isPageError is
						// set either way, so back or resume then closes this page.
						if (resolves.size() > 0) {
							startActivityIfNeeded(intent, -1);
						}
						isPageError = true;
					} catch (URISyntaxException e) {
					}
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						// Reached only when startActivity did not throw.
						isPageError = true;
					} catch (Exception e) {
					}
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Errors in subresources such as images or scripts are ignored; only the main frame
			// triggers the error page.
			if (request == null || !request.isForMainFrame()) {
				return;
			}
			isPageError = true;
			handlerMain.sendEmptyMessage(404);
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// The load is cancelled, not continued, and the error page is shown along with a
			// dialog of the error text.
			handler.cancel();
			isPageError = true;
			handlerMain.sendEmptyMessage(404);
			final CustomDialog dialog = new CustomDialog.Builder(mContext)
					.setMessage(error.toString())
					.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
						}
					}).create();
			// The dialog stays until its button is pressed; outside touches and back do not close
			// it.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	private void getAdCount(final String strUrl) {
		BaseAPI.getAdCount(mContext, strUrl, new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String result) {

			}

			@Override
			public void onError(Throwable arg0, boolean isOnCallback) {
				// Success is ignored; a failure only logs the address and the error message.
				LogUtils.e("getAdCount", "getAdCount:" + strUrl + ":" + arg0.getMessage());
			}
		});
	}

}
