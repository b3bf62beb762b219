/*
 * Shows a web page in an app web view and bridges it to native screens, taking its title, URL,
 * share options and extra parameters from the launching intent. onCreate reads the extras,
 * initViews wires the header buttons, the web clients and a JavaScript bridge, and
 * loadData2WebView starts the load. Page events, bridge calls and dialog buttons all post numeric
 * codes to handlerMain, which runs them on the main thread. The isPageError and boolJsLoginSuccess
 * flags are shared by these paths: the first makes back leave the screen, and the second makes the
 * next same-origin page finish push login data to the page.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import java.net.URISyntaxException;

public class WebViewFoldScreenActivity extends  BaseActivity {
	
	/**
	 * 标题
	 */
	public final static String TITLE = "title";
	/**
	 * URL
	 */
	public final static String URL = "url";
	/**
	 * 参数
	 */
	public final static String PARAM = "param";
	/**
	 * 是否显示ActionBar
	 */
	public final static String SHOW_ACTIONBAR = "show_actionbar";
	/**
	 * 分享状态参数, true开启分享功能, false关闭分享功能, 默认值false
	 */
	public final static String SHARE_STATUS = "share_status";
	/**
	 * 分享参数, true直接分享文本和URL, false分享WebPage URL
	 */
	public final static String SHARE_TEXT_URL = "share_text_url";

	private Context mContext;
	
	/**
	 * strURL is the page this screen opened with. goBack can replace it with the help video URL,
	 * and it is compared with the web view's current page to decide whether back leaves the
	 * screen.
	 */
	private String  strTitle;
	private  String strURL;
	private  String strParam;
	/**
	 * strParam1 and strParam2 come from the "param1" and "param2" extras, default to an empty
	 * string, and are passed to the page's newVideoInit after each completed load.
	 */
	private  String strParam1;
	private  String strParam2;

	private View linearLayoutDialog;
	private AppX5WebView appX5WebViewData;
	private FrameLayout flVideoContainer;
	private TextView textView;

	/**
	 * Set on main-frame load errors, SSL errors and offline loads, and after a link is handed to
	 * another app. It is cleared on every page start, and while it is true goBack leaves the
	 * screen instead of walking history.
	 */
	private boolean isPageError = false;
	/**
	 * 显示ActionBar
	 */
	private boolean showActionBar = true;
	/**
	 * 分享状态参数, true开启分享功能, false关闭分享功能, 默认值false
	 */
	private boolean boolShareStatus = false;
	/**
	 * 判断是否打开网页链接封装到APP(要跳转到登录 模块)
	 */
	private boolean boolScheme = false;
	/**
	 * 分享参数, true直接分享文本和URL, false分享WebPage URL
	 */
	private boolean boolShareTextUrl = false;
	/**
	 * JS 登录成功
	 */
	private boolean boolJsLoginSuccess = false;

	/**
	 * 顶部菜单popupWindow
	 */
	private PopupWindow popupWindowTopMenus = null;

	/**
	 * 界面通讯句柄
	 */
	private final Handler handlerMain = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes: 0 shows the loading overlay, 1 hides it and initialises the page, 404 shows
			// the local error page, 500 shares, 600 opens login, and 700 and 800 leave the screen.
			switch (msg.what) {
			case 0:
				// 页面加载中,显示进度条
				linearLayoutDialog.setVisibility(View.VISIBLE);
				break;
			case 1:
				// 页面加载完成,隐藏进度条
				linearLayoutDialog.setVisibility(View.GONE);
				
				String param = strParam1;
				String param1 = strParam2;
				// For example, with param1 "a" and param2 "b" the script is
				// javascript:newVideoInit('a','b'); with no extras both arguments are empty
				// strings. This runs on every code 1, including the offline path.
				String strJs="javascript:newVideoInit('" + strParam1 + "','" + strParam2 + "')";
				AppX5WebView.callH5_Method(appX5WebViewData, strJs);	
				break;
			case 404:
				// 页面加载错误处理
				handlerMain.sendEmptyMessage(1);
				isPageError = true;
				// 页面加载错误,显示错误显示页面
				AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(), appX5WebViewData, strURL);
				break;
			case 500:
				// 分享功能
				try {
					// 获取Web URL
					if (null != msg.obj) {
						// 分享
						if (boolShareTextUrl) {
							// 分享原始文本和URL
							GCShareUtils gcShareUtils = new GCShareUtils(mContext);
							gcShareUtils.shareToSystem(WebViewFoldScreenActivity.this,
									msg.obj.toString(), strTitle);
						} else {
							// 分享WebPage URL
							GCShareUtils gcShareUtils = new GCShareUtils(mContext);
							gcShareUtils.shareToSystem_WebPage(WebViewFoldScreenActivity.this,
									msg.obj.toString(), strTitle);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 600:
				// 跳转到登录页面
				gotoLoginPage(boolScheme);
				break;
			case 700:
				// 返回
				goBack(true);
				break;
			case 800:
				// 特殊界面，返回到上一次界面
				goBack(true);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentLayout(R.layout.activity_webview);
			
			mContext = WebViewFoldScreenActivity.this;
			strTitle = getIntent().getStringExtra(TITLE);
			strURL = getIntent().getStringExtra(URL);
			boolShareStatus = getIntent().getBooleanExtra(SHARE_STATUS, false);
			strParam = getIntent().getStringExtra(PARAM);
			// Missing or empty parameter extras become "", so the comparison in goBack and the JS
			// string built in code 1 never contain null.
			if (TextUtils.isEmpty(strParam))
				strParam = "";
			strParam1 = getIntent().getStringExtra("param1");
			if (TextUtils.isEmpty(strParam1))
				strParam1 = "";
			strParam2 = getIntent().getStringExtra("param2");
			if (TextUtils.isEmpty(strParam2))
				strParam2 = "";

			showActionBar = getIntent().getBooleanExtra(SHOW_ACTIONBAR, true);
			boolScheme = getIntent().getBooleanExtra("Scheme", false);
			boolShareTextUrl = getIntent().getBooleanExtra(SHARE_TEXT_URL, false);
			
			initViews();
			loadData2WebView(strURL);
		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			// web页面加载异常退出
			AppManager.getInstance().finishActivity(WebViewFoldScreenActivity.this);
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		switch (event.getCode()) {
		case 2236975:
			boolJsLoginSuccess = (Boolean) event.getData();
			// 这里不是判断是否登录成功,因为要等待js登录成功,先去刷新当前页面,刷新之后登录成功回调callJsMethodReLoad() 方法
			// JS 需要js才能返回到APP的页面重新加载
			if (boolJsLoginSuccess) {
				loadData2WebView(strURL);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the web view's callbacks after the base class has run its own destroy steps.
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewData);
	}

	@Override
	protected void onResume() {
		// JavaScript is switched back on here, pairing with onStop, so page scripts only run while
		// the screen is visible.
		super.onResume();
		if (appX5WebViewData!=null){
			appX5WebViewData.getSettings().setJavaScriptEnabled(true);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (appX5WebViewData!=null){
			appX5WebViewData.getSettings().setJavaScriptEnabled(false);
		}
	}




	/**
	 * 加载数据项
	 * @param strWebSite
	 */
	private void loadData2WebView(String strWebSite) {
		// When online, the overlay is shown, and it is hidden later when progress reaches 100.
		// When offline, code 1 hides the overlay, the error flag is set, and code 404 shows the
		// error page 700 ms later. The pending login flag is also cleared, so a later page finish
		// does not push login data.
		GCLogUtils.d(getTAG(), "webview url=" + strWebSite);
		if (checkNetworkAvailable(false)) {
			// 加载数据页面
			handlerMain.sendEmptyMessage(0);
			// 加载新URL
			appX5WebViewData.loadUrl(strWebSite);

		} else {
			// 加载错误页面
			handlerMain.sendEmptyMessage(1);
			isPageError = true;
			handlerMain.sendEmptyMessageDelayed(404, 700);
			// 加载网页完成,登录失败设置为false
			boolJsLoginSuccess = false;
		}
	}

	/**
	 * 显示上方按钮popupWindow
	 *
	 * @param parent             - parent view
	 */
	private void showTopMenusPopupWindow(final View parent) {
		// The popup is built once and cached in popupWindowTopMenus, and later calls only show it
		// again. Whether the share item appears is therefore fixed by checkChinaPoint and
		// boolShareStatus on the first open.
		try {
			JNIMethodCall.setUmengDataAnalysis("CALL_MORE");

			View windowView = View.inflate(mContext, R.layout.popup_webview_share, null);
			if (null == popupWindowTopMenus) {
				LinearLayout viewShare = (LinearLayout) windowView.findViewById(R.id.viewShareContent);
				// The share item is added only when both conditions hold; the browser item is
				// always added.
				if (checkChinaPoint() && boolShareStatus) { // 开启分享功能,WebView分享
					TextView textViewItem = new TextView(mContext);
					int padding = GCDeviceUtils.dip2px(10);
					textViewItem.setPadding(padding, padding, padding, padding);
					textViewItem.setLayoutParams(
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
					);
					textViewItem.setGravity(Gravity.CENTER_VERTICAL);
					textViewItem.setTextSize(16);
					textViewItem.setTextColor(Color.BLACK);
					// 设置图标,左,上,右,下
					textViewItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);
					textViewItem.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5f));
					textViewItem.setText(mContext.getString(R.string.share));
					textViewItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Shares the starting URL with the page's current title, not with
							// strTitle.
							popupWindowTopMenus.dismiss();
							// 分享WebPage URL
							GCShareUtils gcShareUtils = new GCShareUtils(mContext);
							gcShareUtils.shareToSystem_WebPage(WebViewFoldScreenActivity.this,
									strURL, appX5WebViewData.getTitle());
						}
					});
					viewShare.addView(textViewItem);
				}

				//打开系统浏览器
				TextView textViewItem_BrowserOpen = new TextView(mContext);
				int padding_BrowserOpen = GCDeviceUtils.dip2px(10);
				textViewItem_BrowserOpen.setPadding(padding_BrowserOpen, padding_BrowserOpen, padding_BrowserOpen, padding_BrowserOpen);
				textViewItem_BrowserOpen.setLayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				);
				textViewItem_BrowserOpen.setGravity(Gravity.CENTER_VERTICAL);
				textViewItem_BrowserOpen.setTextSize(16);
				textViewItem_BrowserOpen.setTextColor(Color.BLACK);
				// 设置图标,左,上,右,下
				textViewItem_BrowserOpen.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser, 0, 0, 0);
				textViewItem_BrowserOpen.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5f));
				textViewItem_BrowserOpen.setText(mContext.getString(R.string.open_url_by_system));
				textViewItem_BrowserOpen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						popupWindowTopMenus.dismiss();
						// Opens the starting strURL, not the page currently shown.
						GCDeviceUtils.gotoSystemWebView(mContext, strURL);
					}
				});
				viewShare.addView(textViewItem_BrowserOpen);


				// The popup fills the screen, so a tap anywhere on its root dismisses it.
				windowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						popupWindowTopMenus.dismiss();
					}
				});

				popupWindowTopMenus = new PopupWindow(windowView);
				popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowTopMenus.setFocusable(true);
				popupWindowTopMenus.setTouchable(true);
				popupWindowTopMenus.setOutsideTouchable(true);
				popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
				popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			// Anchored below the header menu button that was tapped.
			popupWindowTopMenus.showAsDropDown(parent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private void initViews() {
		// With the action bar on, the header back and close buttons both call goBack(true), so
		// they always leave the screen. Only the system back key, through onBackPressed, walks the
		// web view history.
		if (showActionBar) {
			showBaseHeader();
			getHeaderTextViewTitle().setText(strTitle);
			hideHeaderButtonLeft(false);// 左侧按钮-返回按钮
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					goBack(true);
				}
			});

			// 右侧按钮-文字按钮
			getHeaderButtonRight().setVisibility(View.GONE);

			// 右侧按钮-图片按钮
			hideHeaderImageButtonRight1(false);// 右侧按钮1-关闭界面
			getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
			getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack(true);
				}
			});
			hideHeaderImageButtonRight2(false);// 右侧按钮2-菜单功能
			getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
			getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showTopMenusPopupWindow(view);
				}
			});
		} else {
			hideBaseHeader();
		}

		// Views are looked up after the header is set up. The text view is hidden and the web view
		// is shown.
		linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
		appX5WebViewData = AppX5WebView.findWebViewById(this, R.id.appX5WebViewData);
		flVideoContainer = (FrameLayout) findViewById(R.id.flVideoContainer);
		textView = (TextView) findViewById(R.id.textView);
		textView.setVisibility(View.GONE);
		appX5WebViewData.setVisibility(View.VISIBLE);
		appX5WebViewData.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewData.setWebViewClient(new MyWebViewClient());
		appX5WebViewData.setWebChromeClient(new WebChromeClient() {
			WebChromeClient.CustomViewCallback mCallback;
			//多窗口处理
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// Each new-window request gets a throwaway WebView that is never added to the
				// layout. Its first navigation is caught, and a new instance of this screen is
				// started instead, with the app name as title and that URL.
				WebView newWebView = new WebView(mContext);
				WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
				newWebView.setWebChromeClient(new WebChromeClient());
				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent intentHome = new Intent(mContext, WebViewFoldScreenActivity.class);
						intentHome.putExtra(TITLE, getString(R.string.app_name));
						intentHome.putExtra(URL, url);
						startActivity(intentHome);
						return true;
					}
				});
				transport.setWebView(newWebView);
				// sendToTarget hands the transport back to the requesting web view, so it must
				// follow setWebView.
				resultMsg.sendToTarget();

				return true;
			}
			@Override
			public void onHideCustomView() {
				// Reverses onShowCustomView: the web view comes back and the full-screen container
				// is emptied.
				appX5WebViewData.setVisibility(View.VISIBLE);
				flVideoContainer.setVisibility(View.GONE);
				flVideoContainer.removeAllViews();
				super.onHideCustomView();
			}

			@Override//询问得到总进度加载进度
			public void onProgressChanged(WebView arg0, int arg1) {
				// Only an exact report of 100 counts, and each such report posts code 1, which
				// hides the overlay and calls newVideoInit.
				if(100 == arg1){
					//加载数据完成
					handlerMain.sendEmptyMessage(1);
				}
				super.onProgressChanged(arg0, arg1);
			}
			@Override//网页标题
			public void onReceivedTitle(WebView arg0, String arg1) {
				super.onReceivedTitle(arg0, arg1);
			}
			@Override
			public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
				// Full-screen content is placed in flVideoContainer while the web view is hidden,
				// and the callback is kept.
				appX5WebViewData.setVisibility(View.GONE);
				flVideoContainer.setVisibility(View.VISIBLE);
				flVideoContainer.addView(view);
				this.mCallback = customViewCallback;
				super.onShowCustomView(view, customViewCallback);
			}
		});

		// JS接口绑定
		appX5WebViewData.addJavascriptInterface(new AppX5JavaScriptionMethod() {
			@Override
			protected void returnMethod(String methodName, Object data) {
				// Names are compared ignoring case. "open", "Title" and "upgrade" expect JSON
				// object text, and a payload without the expected key sends nothing.
				if (methodName.equalsIgnoreCase("open")) {
					JSONObject jsonObject = JSON.parseObject(data.toString());
					if (jsonObject != null) {
						if(jsonObject.containsKey("id")) {
							Message msg = handlerMain.obtainMessage();
							msg.what = 100;
							msg.obj=jsonObject.get("id").toString();
							handlerMain.sendMessage(msg);
						}
					}
				}
				else if (methodName.equalsIgnoreCase("Title")) {
					JSONObject jsonObject = JSON.parseObject(data.toString());
					if (jsonObject != null) {
						if (jsonObject.containsKey("title")) {
							Message msg = handlerMain.obtainMessage();
							msg.what = 200;
							msg.obj= jsonObject.get("title").toString() ;
							handlerMain.sendMessage(msg);
						}
					}
				}
				else if (methodName.equalsIgnoreCase("upgrade")) {
					JSONObject jsonObject = JSON.parseObject(data.toString());
					if (jsonObject != null) {
						if (jsonObject.containsKey("upgrade")) {
							// Boolean.valueOf on the text gives true only for "true" in any case,
							// so "true" posts code 300 while "1" or "yes" posts code 400.
							Boolean bUpgrade=Boolean.valueOf(jsonObject.get("upgrade").toString()) ;
							if (bUpgrade){
								Message msg = handlerMain.obtainMessage();
								msg.what = 300;
								handlerMain.sendMessage(msg);
							}else {
								Message msg = handlerMain.obtainMessage();
								msg.what = 400;
								handlerMain.sendMessage(msg);
							}
						}
					}
				}else if("share".equalsIgnoreCase(methodName)) {
					// 分享功能
					String strShareUrl=data.toString();//"分享文字描述~~~https://www.baidu.com";
					Message msgShare = handlerMain.obtainMessage();
					msgShare.what = 500;
					msgShare.obj = strShareUrl;
					handlerMain.sendMessage(msgShare);
				} else if("login".equalsIgnoreCase(methodName)) {
					// 登录功能
					Message msgShare = handlerMain.obtainMessage();
					msgShare.what = 600;
					handlerMain.sendMessage(msgShare);
				}else if("back".equalsIgnoreCase(methodName)) {
					// 返回功能
					Message msgShare = handlerMain.obtainMessage();
					msgShare.what = 700;
					handlerMain.sendMessage(msgShare);
				}else if("webFullScreen".equalsIgnoreCase(methodName)) {
					// Logs the payload and then leaves the screen, the same way as "back".
					GCLogUtils.d("WebView视频播放回调webFullScreen="+data);
					// 返回功能
					Message msgShare = handlerMain.obtainMessage();
					msgShare.what = 800;
					handlerMain.sendMessage(msgShare);
				}
			}

			@Override
			protected void returnBack() {
			}
		},"Brivato");
		
	}

	/**
	 * webview加载完成后, 通知H5登录信息
	 */
	private void callJsMethodReLoad() {
		// Called only from onPageFinished, for pages on the same origin as strURL, after a login
		// event. It builds the user id, token, device id, client type, server debug flag and a
		// fixed statusBarHeight of 1 into JSON. The return value is only logged.
		JSONObject jsonObjectParams = new JSONObject();
		jsonObjectParams.put("userId", AppSharedPreferences.getInstance().getUserId());
		jsonObjectParams.put("utoken", AppSharedPreferences.getInstance().getUserToken());// 临时密码
		jsonObjectParams.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
		jsonObjectParams.put("clientType", NewBaseAPI.App_ClientType);// 设备类型
		jsonObjectParams.put("debug", AppSharedPreferences.getInstance().getAppServerDebug());// 服务器环境
		// 手机顶部状态栏高度
		jsonObjectParams.put("statusBarHeight", 1);
		String strResult = jsonObjectParams.toString();
		// For example, the JSON {"userId":"u1"} becomes
		// javascript:loginSuccess('{"userId":"u1"}'), so the page receives it as a single string
		// argument.
		String strJavascript = "javascript:loginSuccess('" + strResult + "')";
		appX5WebViewData.evaluateJavascript(strJavascript, new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				// 不处理返回值
				GCLogUtils.d("onReceiveValue JS=" + value);
			}
		});
	}

	private void exitThisPage(){
		// Asks the page for its current play time and stores it under "PlayCurrentTime". The
		// answer comes back asynchronously, so it can arrive after the finish below has been
		// requested.
		AppX5WebView.callH5_Method(appX5WebViewData, "javascript:getCurrentTime()", new ValueCallback() {
			@Override
			public void onReceiveValue(Object value) {
				AppSharedPreferences.getInstance().setStringValue("PlayCurrentTime",value.toString());

			}
		});
		// Once the agreement is accepted, and none of the home, CAD, PDF or zip screens is
		// running, the home screen is started so that leaving does not exit the app.
		if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus()) {
			boolean isRunMainActivityHome = AppManager.checkActivityRunning(mContext, MainActivityHome.class);
			boolean isRunCad = AppManager.checkActivityRunning(mContext, CADFilesActivity.class);
			boolean isRunPDF = AppManager.checkActivityRunning(mContext, PDFShowActivity.class);
			boolean isRunZip = AppManager.checkActivityRunning(mContext, ZipFilesActivity.class);
			if (!isRunMainActivityHome && !isRunCad && !isRunPDF && !isRunZip) {
				Intent intentHomeNew = new Intent(mContext, MainActivityHome.class);
				// REORDER_TO_FRONT brings an existing home instance in the task forward instead of
				// stacking a new one.
				intentHomeNew.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intentHomeNew);
			}
		}
		AppManager.getInstance().finishActivity(WebViewFoldScreenActivity.this);
	}

	// 核心接口，返回到前一次界面
	private void goBack(boolean forceBack) {
		// Decision order: a forced back or an error state leaves the screen. On the help video
		// page, back at the opening URL or with no history loads the default help video URL and
		// clears strParam, so the next back takes the normal branch; otherwise history goes back.
		// On other pages, history goes back until the current page is strURL, and then the screen
		// closes. For example, opened at A and navigated to B, one back shows A and the next one
		// leaves.
		if (isPageError || forceBack) {
			// 强制退出此界面
			exitThisPage();
		} else {
			// 视频播放页面返回时回到默认视频页
			if("Help_Video_Play".equalsIgnoreCase(strParam)){
				if (appX5WebViewData.canGoBack()){

					if(AppX5WebView.checkWebView_URL(appX5WebViewData, strURL)) {
						strParam="";//恢复到默认值
						strURL=AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
						// 加载默认URL页面
						loadData2WebView(strURL);
					}else{
						// 浏览器可以后退，后退html播放列表界面
						appX5WebViewData.goBack();
					}
				}else{
					strParam="";//恢复到默认值
					//webView已经是第一页了，直接后退第一页的默认url上
					strURL=AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
					// 加载默认URL页面
					loadData2WebView(strURL);
				}
			}else {
				// 浏览器可以后退
				if (appX5WebViewData.canGoBack()) {
					if (AppX5WebView.checkWebView_URL(appX5WebViewData, strURL)) {
						// 强制退出此界面
						exitThisPage();
					} else {
						// 正常后退界面
						appX5WebViewData.goBack();
					}
				} else {
					// 强制退出此界面
					exitThisPage();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// System back is not forced, so it walks the web view history, unlike the header buttons.
		goBack(false);
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Clearing the flag on each page start lets a successful navigation bring back
			// history-based back.
			isPageError = false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.startsWith("http:") | url.startsWith("https:")) {
				//加载的url是H5，在当前WebView中加载
				view.loadUrl(url);
				return true;
			} else if (GCFileUtils.openActivityByDeepLink(WebViewFoldScreenActivity.this, url)) {
				//如果是应用跳转链接，直接跳转到应用

			} else if (url.startsWith("intent://")) {
				try {
					// Adding BROWSABLE and clearing the component and selector limits the parsed
					// intent to activities that accept browsable links. It is launched only when
					// at least one activity matches, but the error flag is set either way, so the
					// next back leaves. Malformed URIs are ignored.
					Intent intentI = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intentI.addCategory("android.intent.category.BROWSABLE");
					// 清除指定组件
					intentI.setComponent(null);
					// 清除选择器
					intentI.setSelector(null);
					if (mContext.getPackageManager().queryIntentActivities(intentI, 0).size() > 0) {
						startActivityIfNeeded(intentI, -1);
					}
					isPageError = true;
				} catch (URISyntaxException e) {
				}
			} else {
				//系统判断
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// Other schemes go to the system in a new task. If no app handles the link,
					// the exception is swallowed and the flag stays unchanged.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					//加载未知协议链接
					startActivity(intent);
					isPageError = true;
				} catch (Exception e) {
				}
			}

			// 其他协议返回true, 使用系统浏览器打开或者其他App继续处理
			return true;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// ERROR_UNKNOWN clears the flag. Other errors set it only for the main frame, so a
			// failing image or script does not make back leave the screen. Host lookup, connect
			// and timeout errors are only logged; this method shows no error page.
			if (error.getErrorCode() == WebViewClient.ERROR_UNKNOWN) {
				isPageError = false;
			} else if (request.isForMainFrame()) {
				isPageError = true;
			}
			if ((error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP)
					|| (error.getErrorCode() == WebViewClient.ERROR_CONNECT)
					|| (error.getErrorCode() == WebViewClient.ERROR_TIMEOUT)) {
				GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
			}
		}

		/**
		 * A non-cancelable dialog shows the SSL error. Either button cancels the load, sets the
		 * error flag and posts code 404 for the local error page, so the page is never loaded past
		 * the error.
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 加载https错误时显示提示，不继续加载，显示错误页
			CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError")
					.setMessage(error.toString()).setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.cancel();
							isPageError = true;
							handlerMain.sendEmptyMessage(404);
						}
					}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.cancel();
							isPageError = true;
							handlerMain.sendEmptyMessage(404);
						}
					}).create();
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Login data is pushed at most once per login event, and only when the finished URL
			// shares an origin with strURL. Clearing the flag stops later finishes from sending it
			// again.
			super.onPageFinished(view, url);
			// 加载网页完成, 登录信息只通知与打开的页面同源的网页
			if (boolJsLoginSuccess && AppX5WebView.isSameOrigin(url, strURL)) {
				// 重新加载js登录成功通知
				callJsMethodReLoad();
				// 加载网页完成,登录失败设置为false
				boolJsLoginSuccess = false;
			}
		}

	}

	/**
	 * webview下载回调，进行下载
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {
		private final Context context;

		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		/**
		 * Downloads are handed to whatever app handles ACTION_VIEW for the URL. The context is
		 * this activity, so no new-task flag is set. When no app matches, the exception is only
		 * printed.
		 */
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}


	}
}
