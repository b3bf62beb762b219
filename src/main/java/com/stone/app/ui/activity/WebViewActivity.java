/*
 * Hosts a web page in an embedded web view: the title, URL, optional param and flags come from the
 * launching intent, the URL is loaded, and the page can drive the activity through a JavaScript
 * bridge. Bridge calls, page progress and load failures are all turned into numbered messages on
 * handlerMain, which does the screen work: the loading layer, the title, sharing, login, closing
 * and the error page. MyWebViewClient keeps isPageError current and hands non-web links to other
 * apps, and goBack reads that flag, the history and strParam to choose between stepping back,
 * reloading the help video page and exitThisPage. A login event from the event bus reloads strURL,
 * and the next same-origin page to finish receives the login details. JavaScript is enabled in
 * onResume and disabled in onStop.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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

import androidx.window.embedding.SplitController;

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
import java.util.List;

public class WebViewActivity extends BaseActivity {

	/**
	 * Intent extra keys read in onCreate; the child-window handler below reuses TITLE and URL when
	 * it opens a link in a new instance of this page.
	 */
	public static final String TITLE = "title";
	public static final String URL = "url";
	public static final String PARAM = "param";
	public static final String SHOW_ACTIONBAR = "show_actionbar";

	/** 分享状态 */
	public static final String SHARE_STATUS = "share_status";

	/** 系统分享是否为文本URL */
	public static final String SHARE_TEXT_URL = "share_text_url";

	private Context mContext;
	/**
	 * strURL is the start page and the reference for back navigation, same-origin checks, sharing
	 * and reloads; goBack may replace it with the help video URL. strParam becomes an empty string
	 * in onCreate when the extra is missing or empty.
	 */
	private String strTitle, strURL ,strParam;
	/**
	 * True while the current page failed to load or a link was handed to another app; goBack then
	 * closes the page instead of walking history. onPageStarted resets it.
	 */
	private boolean isPageError = false;
	private boolean showActionBar = true;
	private boolean boolShareStatus = false;
	/**
	 * Read from the "Scheme" extra and passed unchanged to gotoLoginPage when the page asks for
	 * login.
	 */
	private boolean boolScheme = false;
	
	/** 是否为文本URL */
    private boolean boolShareTextUrl = false;
    
    /**
     * Set by a login event; while true, the next finished page with the same origin as strURL gets
     * the login details, after which it is cleared. A load attempt without network also clears it.
     */
    private boolean boolJsLoginSuccess = false;
	
	private View linearLayoutDialog;
	private AppX5WebView appX5WebViewData;
	private TextView textView;
	private FrameLayout flVideoContainer;
	/**
	 * Set when the page requests fold-screen full-screen video; onResume consumes it once to hand
	 * the saved play position back to the page.
	 */
	private boolean boolOpenFullScreen = false;
	
	/**
	 * Built on the first menu tap and then reused, so its items are created once and later taps
	 * only show it again.
	 */
	private PopupWindow popupWindowTopMenus = null;

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		// Only the login-result event is handled, and its payload is cast to boolean, so it must
		// be a Boolean. A true value reloads strURL so onPageFinished can pass the login to the
		// page.
		if (eventBusData.getCode() == 2236975) {
			boolJsLoginSuccess = (boolean)eventBusData.getData();
			if(boolJsLoginSuccess) {
				//重新加载H5页面
				loadData2WebView(strURL);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure while reading the intent, building the views or starting the load shows an
		// error toast and closes the page.
		try {
			setContentLayout(R.layout.activity_webview);
			mContext = this;
			strTitle = getIntent().getStringExtra(TITLE);
			strURL = getIntent().getStringExtra(URL);
			boolShareStatus = getIntent().getBooleanExtra(SHARE_STATUS, false);
			strParam = getIntent().getStringExtra(PARAM);
			if(TextUtils.isEmpty(strParam)) {
				strParam = "";
			}
			showActionBar = getIntent().getBooleanExtra(SHOW_ACTIONBAR, true);
			boolScheme = getIntent().getBooleanExtra("Scheme", false);
			boolShareTextUrl = getIntent().getBooleanExtra(SHARE_TEXT_URL, false);
			initViews();
			loadData2WebView(strURL);
		} catch (Exception e) {
			//跳转到webview出错
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(WebViewActivity.this);
			return;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if(appX5WebViewData != null) {
			// Switched on at every resume because onStop switches it off, which pauses page
			// scripts while the activity is hidden.
			appX5WebViewData.getSettings().setJavaScriptEnabled(true);
		}
		//折叠屏Webview全屏播放视频回调处理
		if(boolOpenFullScreen) {
			boolOpenFullScreen = false;
			String strParam = AppSharedPreferences.getInstance().getStringValue("PlayCurrentTime", "0");
			String strCallJS = "javascript:callPageBack" + "('" + strParam + "'"+",'"+"true"+"')";
			AppX5WebView.callH5_Method(appX5WebViewData, strCallJS);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewData);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(appX5WebViewData != null) {
			appX5WebViewData.getSettings().setJavaScriptEnabled(false);
		}
	}

	private void initViews() {
		// Header bar: the left button steps back through history, the close icon exits at once,
		// and the vertical menu icon opens the popup menu.
		if(showActionBar) {
			showBaseHeader();
			if(!TextUtils.isEmpty(strTitle)){
				getHeaderTextViewTitle().setText(strTitle);
			}
			hideHeaderButtonLeft(false);
			getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//返回键
					goBack(false);
				}
			});
			getHeaderButtonRight().setVisibility(View.GONE);

			hideHeaderImageButtonRight1(false);
			getHeaderImageButtonRight1().setImageResource(R.drawable.icon_close_black);
			getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goBack(true);
				}
			});

			hideHeaderImageButtonRight2(false);
			getHeaderImageButtonRight2().setImageResource(R.drawable.cad_top_btn_menus_vertical);
			getHeaderImageButtonRight2().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTopMenusPopupWindow(v);
				}
			});
		}else {
			hideBaseHeader();
		}

		linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
		appX5WebViewData = AppX5WebView.findWebViewById(this, R.id.appX5WebViewData);
		flVideoContainer = findViewById(R.id.flVideoContainer);
		textView = findViewById(R.id.textView);
		// The text view starts hidden; linearLayoutDialog is the loading layer that handlerMain
		// messages 0 and 1 show and hide.
		textView.setVisibility(View.GONE);
		
		appX5WebViewData.setVisibility(View.VISIBLE);
		appX5WebViewData.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewData.setWebViewClient(new MyWebViewClient());
		appX5WebViewData.setWebChromeClient(new WebChromeClient() {
			/** 存储当前播放视频回调 */
			CustomViewCallback mCallback;

			// A page that opens a new window gets a child WebView through the transport in
			// resultMsg. That child displays nothing: its first navigation is caught and opened in
			// a new WebViewActivity titled with the app name. sendToTarget completes the handoff,
			// and returning true reports the window as created.
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				//新窗口交给子WebView接收，其中的链接在新的WebViewActivity中打开
				WebView mChildWeb = new WebView(mContext);
				WebView.WebViewTransport mWvTransport = (WebView.WebViewTransport)resultMsg.obj;
				mChildWeb.setWebChromeClient(new WebChromeClient());
				mChildWeb.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent intent = new Intent(mContext, WebViewActivity.class);
						intent.putExtra(WebViewActivity.TITLE, getString(R.string.app_name));
						intent.putExtra(WebViewActivity.URL, url);
						startActivity(intent);
						return true;
					}
				});
				mWvTransport.setWebView(mChildWeb);
				resultMsg.sendToTarget();
				return true;
			}

			@Override
			public void onHideCustomView() {
				appX5WebViewData.setVisibility(View.VISIBLE);
				flVideoContainer.setVisibility(View.GONE);
				//取消全屏模式
				flVideoContainer.removeAllViews();
				super.onHideCustomView();
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only full progress sends message 1, which hides the loading layer and, when no
				// title was passed in, shows the page's own title.
				if (100 == newProgress) {
					handlerMain.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView webView, String title) {
				super.onReceivedTitle(webView, title);
			}

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				appX5WebViewData.setVisibility(View.GONE);
				flVideoContainer.setVisibility(View.VISIBLE);
				flVideoContainer.addView(view);
				this.mCallback = callback;
				super.onShowCustomView(view, callback);
			}

		});
		//添加js调用到的对象
		appX5WebViewData.addJavascriptInterface(new AppX5JavaScriptionMethod() {
			//js调用该用法：window.Brivato.后续跟上select的方法
			@Override
			protected void returnMethod(String method, Object obj) {
				// Sends the id under code 100.
				if (method.equalsIgnoreCase("open")) {
					JSONObject jsonObject = JSON.parseObject(obj.toString());
					if (jsonObject != null && jsonObject.containsKey("id")) {
						Message message = handlerMain.obtainMessage();
						message.what = 100;
						message.obj = jsonObject.get("id").toString();
						handlerMain.sendMessage(message);
					}
				} else if (method.equalsIgnoreCase("Title")) {//动态设置标题
					JSONObject jsonObject = JSON.parseObject(obj.toString());
					if (jsonObject != null && jsonObject.containsKey("title")) {
						Message message = handlerMain.obtainMessage();
						message.what = 200;
						message.obj = jsonObject.get("title").toString();
						handlerMain.sendMessage(message);
					}
				} else if (method.equalsIgnoreCase("upgrade")) {
					JSONObject jsonObject = JSON.parseObject(obj.toString());
					if (jsonObject != null && jsonObject.containsKey("upgrade")) {
						// The value is read as text, so only a case-insensitive "true" selects
						// code 300; any other text, such as "1", selects 400.
						boolean boolUpdate = Boolean.valueOf(jsonObject.get("upgrade").toString());
						if (boolUpdate) {
							Message message = handlerMain.obtainMessage();
							message.what = 300;
							handlerMain.sendMessage(message);
						} else {
							Message message = handlerMain.obtainMessage();
							message.what = 400;
							handlerMain.sendMessage(message);
						}
					}
				} else if ("share".equalsIgnoreCase(method)) {
					String strNewObj = obj.toString();
					Message message = handlerMain.obtainMessage();
					message.what = 500;
					message.obj = strNewObj;
					handlerMain.sendMessage(message);
				} else if ("login".equalsIgnoreCase(method)) {
					//调出APP登录页面
					Message message = handlerMain.obtainMessage();
					message.what = 600;
					handlerMain.sendMessage(message);
				} else if ("back".equalsIgnoreCase(method)) {
					//直接关闭该页面
					Message message = handlerMain.obtainMessage();
					message.what = 700;
					handlerMain.sendMessage(message);
				} else if ("recall".equalsIgnoreCase(method)) {
					//重置协议状态并退出应用
					Message message = handlerMain.obtainMessage();
					message.what = 800;
					handlerMain.sendMessage(message);
					
				} else if("openThird".equalsIgnoreCase(method)) {
					//跳转第三方页面
					Message message = handlerMain.obtainMessage();
					message.what = 900;
					handlerMain.sendMessage(message);
				} else if("checkOpenThird".equalsIgnoreCase(method)) {
					//跳转第三方页面后，检查跳转结果
					Message message = handlerMain.obtainMessage();
					message.what = 910;
					handlerMain.sendMessage(message);
				}else if("webFullScreen".equalsIgnoreCase(method)) {
					//折叠屏WebViewVideo全屏
					GCLogUtils.d("WebView视频播放回调webFullScreen=" + obj);

					// Runs only where activity splitting is supported. When isFull is true, the
					// flag is recorded and WebViewFoldScreenActivity is opened with the page URL,
					// video URL and current time; those three keys are read without a presence
					// check.
					if (SplitController.Companion.getInstance().isSplitSupported()) {
						JSONObject jsonObject = JSON.parseObject(obj.toString());
						if (jsonObject != null && jsonObject.containsKey("isFull")) {
							boolean boolFullScreen = (boolean) jsonObject.get("isFull");
							if(boolFullScreen) {
								boolOpenFullScreen = true;
								
								Intent intent = new Intent(mContext, WebViewFoldScreenActivity.class);
								intent.putExtra("title", "");
								intent.putExtra("url", jsonObject.get("newPageUrl").toString());
								intent.putExtra("param1", jsonObject.get("videoUrl").toString());
								intent.putExtra("param2", jsonObject.get("currentTime").toString());

								startActivity(intent);
							}
						}
					}
				}
			}

			@Override
			protected void returnBack() {
				Message message = handlerMain.obtainMessage();
				message.what = 700;
				handlerMain.sendMessage(message);
			}
		}, "Brivato");
	}

	/**
	 * boolExit true (close icon, bridge back) or a failed page exits. Otherwise, for the
	 * Help_Video_Play param, being at strURL with history, or having no history, clears strParam
	 * and loads the help video URL from app params instead of leaving; with history elsewhere it
	 * goes back one page. For other pages it exits at strURL or without history, and otherwise
	 * goes back.
	 */
	private void goBack(boolean boolExit) {
		//isPageError，true网页打开出现异常，关闭页面
		if (isPageError || boolExit) {
			exitThisPage();
		}else {
			if ("Help_Video_Play".equalsIgnoreCase(strParam)) {
				if(appX5WebViewData.canGoBack()) {
					if (AppX5WebView.checkWebView_URL(appX5WebViewData, strURL)) {
						strParam = "";
						strURL = AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
						loadData2WebView(strURL);
					}else {
						appX5WebViewData.goBack();
					}
				}else {
					strParam = "";
					strURL = AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl();
					loadData2WebView(strURL);
				}
			}else {
				if(appX5WebViewData.canGoBack()) {
					if (AppX5WebView.checkWebView_URL(appX5WebViewData, strURL)) {
						exitThisPage();
					} else {
						appX5WebViewData.goBack();
					}
				}else {
					exitThisPage();
				}
			}
		}
	}

	/**
	 * Before finishing, the home activity is started (reordered to the front if it is already in
	 * the task) when the agreement is accepted and none of the home, CAD file, PDF or zip
	 * activities is running, so closing this page still leaves a screen behind it.
	 */
	private void exitThisPage() {
		//软件协议已同意，且主页及文件等页面均未运行时，先打开主页
		if (AppSharedPreferences.getInstance().getAppAgreementAllowStatus() &&
				!AppManager.checkActivityRunning(mContext, MainActivityHome.class) &&
				!AppManager.checkActivityRunning(mContext, CADFilesActivity.class) &&
				!AppManager.checkActivityRunning(mContext, PDFShowActivity.class) &&
				!AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
			Intent intent = new Intent(mContext, MainActivityHome.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		AppManager.getInstance().finishActivity(this);
	}

	//重新触发js中重新加载数据的方法
	private void callJsMethodReLoad() {
		// Pushes the current login into the page by calling its loginSuccess with a JSON string
		// holding the user id, token, device id, client type and debug flag; statusBarHeight is
		// fixed at 1. The script's return value is only logged.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", AppSharedPreferences.getInstance().getUserId());
		jsonObject.put("utoken", AppSharedPreferences.getInstance().getUserToken());
		jsonObject.put("deviceId", GCDeviceUtils.getUUID_Self(ApplicationStone.getInstance()));
		jsonObject.put("clientType", NewBaseAPI.App_ClientType);
		jsonObject.put("debug", AppSharedPreferences.getInstance().getAppServerDebug());
		jsonObject.put("statusBarHeight", 1);
		String strCallJS = "javascript:loginSuccess('" + jsonObject.toString() + "')";
		appX5WebViewData.evaluateJavascript(strCallJS, new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				GCLogUtils.d("onReceiveValue JS=" + value);
			}
		});
	}
	
	/**
	 * The parameter shadows the field of the same name. With a network, the loading layer is shown
	 * and the URL is loaded. Without one, the layer is hidden, the page is marked failed, any
	 * pending login notice is dropped, and 700 ms later message 404 shows the local error page.
	 */
	private void loadData2WebView(String strURL) {
		GCLogUtils.d(getTAG(), "webview url=" + strURL);
		if (checkNetworkAvailable(false)) {
			handlerMain.sendEmptyMessage(0);
			appX5WebViewData.loadUrl(strURL);
		}else {
			handlerMain.sendEmptyMessage(1);
			isPageError = true;
			handlerMain.sendEmptyMessageDelayed(404, 700);
			boolJsLoginSuccess = false;
		}
	}

	/** TopMenus PopupWindow**/
	private void showTopMenusPopupWindow(View anchor) {
		try {
			JNIMethodCall.setUmengDataAnalysis("CALL_MORE");
			
			View container = View.inflate(mContext, R.layout.popup_webview_share, null);
			// Items are added only while the popup is first built: a share item when
			// checkChinaPoint() and SHARE_STATUS are both true, then always an open-in-browser
			// item. Both read strURL at tap time.
			if (popupWindowTopMenus == null) {
				LinearLayout viewShareContent = (LinearLayout) container.findViewById(R.id.viewShareContent);

				if(checkChinaPoint() && boolShareStatus) {
					TextView textView = new TextView(mContext);
					int contentPadding = GCDeviceUtils.dip2px(10);
					textView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
					textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					textView.setGravity(Gravity.CENTER_VERTICAL);
					textView.setTextSize(16);
					textView.setTextColor(Color.BLACK);
					textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share,0,0,0);
					textView.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
					textView.setText(mContext.getString(R.string.share));
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							popupWindowTopMenus.dismiss();
							new GCShareUtils(mContext).shareToSystem_WebPage(WebViewActivity.this, strURL, appX5WebViewData.getTitle());
						}
					});
					viewShareContent.addView(textView);
				}
				
				TextView textView = new TextView(mContext);
				int contentPadding = GCDeviceUtils.dip2px(10);
				textView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
				textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				textView.setGravity(Gravity.CENTER_VERTICAL);
				textView.setTextSize(16);
				textView.setTextColor(Color.BLACK);
				textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_browser,0,0,0);
				textView.setCompoundDrawablePadding(GCDeviceUtils.dip2px(5));
				textView.setText(mContext.getString(R.string.open_url_by_system));
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindowTopMenus.dismiss();
						GCDeviceUtils.gotoSystemWebView(mContext, strURL);
					}
				});
				viewShareContent.addView(textView);
				
				// Tapping the full-screen backdrop around the items dismisses the menu.
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindowTopMenus.dismiss();
					}
				});
				
				// Sized to fill the screen, so any tap outside the items lands on the container
				// and dismisses the menu.
				popupWindowTopMenus = new PopupWindow(container);
				popupWindowTopMenus.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				popupWindowTopMenus.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

				popupWindowTopMenus.setFocusable(true);
				popupWindowTopMenus.setTouchable(true); // 设置popupWindow可点击
				popupWindowTopMenus.setOutsideTouchable(true); // 设置popupWindow外部可点击
				// 设置popupWindow的背景
				popupWindowTopMenus.setBackgroundDrawable(new BitmapDrawable());
				// 设置PopupWindow 动画
				popupWindowTopMenus.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindowTopMenus.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popupWindowTopMenus.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
			
			popupWindowTopMenus.showAsDropDown(anchor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		//系统返回键
		goBack(false);
	}
	
	/**
	 * Codes: 0 shows and 1 hides the loading layer (1 also sets the page title when none was
	 * passed), 200 sets a title from the page, 404 shows the error page, 500 shares, 600 opens
	 * login, 700 closes, 800 resets the agreement and exits the app, 900 asks before opening
	 * another app, and 910 reports success to the page.
	 */
	private Handler handlerMain = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					linearLayoutDialog.setVisibility(View.VISIBLE);
					break;
				case 1:
					linearLayoutDialog.setVisibility(View.GONE);
					try {
						if (TextUtils.isEmpty(strTitle)) {
							getHeaderTextViewTitle().setText(appX5WebViewData.getTitle());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 200:
					if (msg.obj != null) {
						String strTI = msg.obj.toString();
						getHeaderTextViewTitle().setText(strTI);
					}else {
						getHeaderTextViewTitle().setText(strTitle);
					}
					break;
				// Hides the loading layer through message 1, keeps the page marked failed so back
				// closes it, and has AppX5WebView show the local error page for strURL using the
				// header's left button.
				case 404:
					//页面打开失败提示
					handlerMain.sendEmptyMessage(1);
					isPageError = true;

					AppX5WebView.loadLocalErrorPage(mContext, getHeaderButtonLeft(), appX5WebViewData, strURL);
					break;
				case 500:
					//分享内容
					try {
						if (msg.obj != null) {
							if(boolShareTextUrl) {
								new GCShareUtils(mContext).shareToSystem(WebViewActivity.this, msg.obj.toString(), strTitle);
							}else {
								new GCShareUtils(mContext).shareToSystem_WebPage(WebViewActivity.this, msg.obj.toString(), strTitle);
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 600:
					//调出登录页面
					gotoLoginPage(boolScheme);
					break;
				case 700:
					//直接关闭当前页面
					goBack(true);
					break;
				case 800:
					//重置协议状态，退出应用
					AppSharedPreferences.getInstance().setAppAgreementAllowStatus(false);
					// The agreement flag is cleared and the submitted version is written before
					// AppExit closes the app.
					AppSharedPreferences.getInstance().setAppAgreementSubmitVersion(5.0F);
					AppManager.getInstance().AppExit();
					break;
				case 900:
					//跳转第三方页面
					showSkipToOtherAppTips(mContext, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only a dialog result of 1 lets the page run its handleOpenThird
							// function; any other result does nothing.
							if(which == 1) {
								String strCallJS = AppX5WebView.getCallH5_Method_String("handleOpenThird");
								AppX5WebView.callH5_Method(appX5WebViewData, strCallJS);
							}
						}
					});
					break;
				case 910:
					//通知H5第三方App跳转结果
					String strCallJS = AppX5WebView.getCallH5_Method_String("successOpenThird");
					AppX5WebView.callH5_Method(appX5WebViewData, strCallJS);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Keeps isPageError current, delivers pending login details when a same-origin page finishes,
	 * and keeps http and https links in this view while other schemes go to apps.
	 */
	public class MyWebViewClient extends WebViewClient{
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// 登录信息只通知与打开的页面同源的网页
			if (boolJsLoginSuccess && AppX5WebView.isSameOrigin(url, strURL)) {
				callJsMethodReLoad();
				boolJsLoginSuccess = false;
			}
		}

		@Override
		public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
			super.onPageStarted(webView, s, bitmap);
			isPageError = false;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			//错误代码-1按正常流程处理，主页面的其余错误视为网页加载失败
			if (error.getErrorCode() == -1) {
				isPageError = false;
			} else if (request.isForMainFrame()) {
				isPageError = true;
			}
			
			if(error.getErrorCode() == -2 || error.getErrorCode() == -6 || error.getErrorCode() == -8) {
				GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
			}
		}

		//SSL证书错误时不加载页面，显示错误页
		@Override
		public void onReceivedSslError(WebView webView,
									   final SslErrorHandler handler, SslError error) {
			// Shows a non-cancelable dialog with the error text. Both buttons dismiss it, cancel
			// the request, mark the page failed and show the error page, so the page is never
			// loaded past a certificate error.
			final CustomDialog dialog = new CustomDialog.Builder(mContext)
					.setTitle("ReceivedSslError")
					.setMessage(error.toString())
					.setPositiveButton(getResources().getString(R.string.open),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									handler.cancel();
									isPageError = true;
									handlerMain.sendEmptyMessage(404);
								}
							})
					.setNegativeButton(getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								@Override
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
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http:") || url.startsWith("https:") ) {
				view.loadUrl(url);
				return true;
			}else {
				if(GCFileUtils.openActivityByDeepLink(WebViewActivity.this, url)) {
					//外部动态链接跳转
					AppManager.getInstance().finishActivity(WebViewActivity.this);
					return true;
				}else if (url.startsWith("intent://")) {//区分intent Scheme协议的URL（小写intent）
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						// With component and selector cleared, only the action, data and the
						// browsable category decide which activity can receive the intent.
						intent.setComponent(null);
						intent.setSelector(null);
						List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, 0);
						if (resolves.size() > 0) {
							startActivityIfNeeded(intent, -1);//判断是否存在安装的app
						}
						isPageError = true;
					} catch (URISyntaxException e) {
					}
					return true;
				}else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						isPageError = true;
					} catch (Exception e) {
					}

					return true;
				}
			}
		}
	}

	/**
	 * Downloads are not handled in the app: the URL is passed to whatever app handles ACTION_VIEW
	 * for it, and when no app does, the exception is only printed.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {
		private Context context;
		
		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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
