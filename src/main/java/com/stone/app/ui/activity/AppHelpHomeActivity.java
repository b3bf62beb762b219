/*
 * Shows the app's help hub: a header with a back button, buttons for local help and the help
 * video, and an embedded web view that loads the newest-content URL from the stored app
 * parameters. Each UI change goes through the main-thread handler by message code: 0 shows the
 * loading overlay, 1 hides it, 404 shows the error view and 500 opens a video. The page's web,
 * chrome and download clients and a JavaScript bridge all post these messages. The web client
 * sends the page's links out to other screens or apps. isPageError is a flag shared by the loader
 * and all clients, and none of them reads it.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5JavaScriptionMethod;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URISyntaxException;
import java.util.List;

public class AppHelpHomeActivity extends BaseActivity {

	private TextView	                textView;
	private Context	                    mContext;
	private String                      strURL;
	private AppX5WebView                appX5WebViewData;
	private boolean                     isPageError                     = false;
	private View	                    linearLayoutDialog;

	/**
	 * Created with no looper argument, so it binds to the thread that builds the activity (the
	 * main thread), and every case below runs there.
	 */
	private final Handler	mHandlerMain	= new Handler() {
		                                        @Override
		                                        public void handleMessage(Message msg) {
			                                        switch (msg.what) {
				                                        case 0:
					                                        linearLayoutDialog.setVisibility(View.VISIBLE);
					                                        break;
				                                        case 1:
					                                        linearLayoutDialog.setVisibility(View.GONE);
					                                        break;
				                                        case 404:
					                                        // The hide is queued rather than run at once, so it
					                                        // takes effect after this case finishes.
					                                        mHandlerMain.sendEmptyMessage(1);
					                                        isPageError = true;

					                                        findViewById(R.id.viewWebViewErrorShow).setVisibility(View.VISIBLE);
					                                        findViewById(R.id.viewPopupWindowHandle).setVisibility(View.GONE);
					                                        break;
				                                        case 500:
					                                        try {
						                                        if (msg.obj != null) {
							                                        // The object is the raw value passed to the bridge's
							                                        // "help" method, so any string, even an empty one,
							                                        // leads to a video screen.
							                                        gotoPlayVideo(msg.obj.toString());
						                                        }
					                                        } catch (Exception e) {
						                                        e.printStackTrace();
					                                        }
					                                        break;
			                                        }

			                                        super.handleMessage(msg);
		                                        }
	                                        };

	private void goBack() {
		goBackForResult(false);
	}

	/**
	 * Both back paths end here, and isCheck does not change what happens.
	 */
	private void goBackForResult(boolean isCheck) {
		try {
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void gotoPlayVideo(String videoUrl) {
		JNIMethodCall.setUmengDataAnalysis("MAIN_VIDEO_TUTORIAL");
		// An empty or null URL falls back to the help video URL from the stored app parameters,
		// without the "param" extra. Any other URL is passed as given with "param" set to
		// "Help_Video_Play". CLEAR_TOP reuses an existing WebViewActivity in the task and clears
		// what sits above it.
		if (TextUtils.isEmpty(videoUrl)) {
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("title", getString(R.string.menu_left_help_video));
			intent.putExtra("url", AppSharedPreferences.getInstance().getAppParams().getHelpVideoUrl());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("title", getString(R.string.menu_left_help_video));
			intent.putExtra("url", videoUrl);
			intent.putExtra("param", "Help_Video_Play");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_help));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		hideHeaderButtonRight(true);

		findViewById(R.id.buttonHelp_Local).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_HELP");
				Intent intent = new Intent(mContext, AppHelpActivity.class);
				intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
				startActivity(intent);
			}
		});
		findViewById(R.id.buttonHelp_Video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoPlayVideo("");
			}
		});
		
		// Tapping the error view retries only while the network is up; offline, the tap does
		// nothing.
		findViewById(R.id.viewWebViewErrorShow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GCNetworkUtils.isNetworkAvailable(mContext)) {
					loadData2WebView();
				}
			}
		});
		
	}
	
	private void initWebView() {
		linearLayoutDialog = this.findViewById(R.id.linearLayoutDialog);

		// The text view hidden below and the web view must be looked up here before any client is
		// attached, and loadData2WebView relies on this having run.
		appX5WebViewData = AppX5WebView.findWebViewById(this, R.id.appX5WebViewData);
		textView = (TextView) findViewById(com.alex.max.R.id.textView);
		textView.setVisibility(View.GONE);
		appX5WebViewData.setVisibility(View.VISIBLE);

		appX5WebViewData.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		appX5WebViewData.setWebViewClient(new MyWebViewClient());
		appX5WebViewData.setWebChromeClient(new WebChromeClient() {

			// Links requested for a new window are opened in WebViewActivity
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				WebView newWebView = new WebView(mContext);
				// The new WebView is handed back through the transport, and sendToTarget completes
				// the handshake. Its first navigation is then caught and opened in WebViewActivity
				// instead of being shown here.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				newWebView.setWebChromeClient(new WebChromeClient());
				newWebView.setWebViewClient(new android.webkit.WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						Intent intent2 = new Intent(mContext, WebViewActivity.class);
						intent2.putExtra("title", getString(R.string.menu_left_cad_skills));
						intent2.putExtra("url", url);
						startActivity(intent2);
						return true; 
					}
				});
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only full progress hides the overlay, so a load that stops early leaves it
				// visible until the error path hides it.
				if (100 == newProgress) {
					mHandlerMain.sendEmptyMessage(1);
				}

				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

		});
		// Exposed to page scripts as "Brivato". Each call is turned into a handler message so that
		// no view is touched from the bridge call itself.
		appX5WebViewData.addJavascriptInterface(new AppX5JavaScriptionMethod() {

			@Override
			protected void returnMethod(String methodName, Object methodValue) {

				// Method names are compared ignoring case, and every branch except "help" expects
				// methodValue to be a JSON object string holding the key it reads.
				if (methodName.equalsIgnoreCase("open")) {
					JSONObject appObject = JSON.parseObject(methodValue.toString());
					if (appObject != null && appObject.containsKey("id")) {
						Message message = mHandlerMain.obtainMessage();
						message.what = 100;
						message.obj = appObject.get("id").toString();
						mHandlerMain.sendMessage(message);
					}
				} else if (methodName.equalsIgnoreCase("Title")) {
					JSONObject appObject = JSON.parseObject(methodValue.toString());
					if (appObject != null && appObject.containsKey("title")) {
						Message message = mHandlerMain.obtainMessage();
						message.what = 200;
						message.obj = appObject.get("title").toString();
						mHandlerMain.sendMessage(message);
					}
				} else if (methodName.equalsIgnoreCase("upgrade")) {
					JSONObject appObject = JSON.parseObject(methodValue.toString());
					if (appObject != null && appObject.containsKey("upgrade")) {
						// Boolean.valueOf is true only for "true" in any case; for example, "yes"
						// or "1" gives false and sends 400.
						if (Boolean.valueOf(appObject.get("upgrade").toString())) {
							Message message = mHandlerMain.obtainMessage();
							message.what = 300;
							mHandlerMain.sendMessage(message);
						} else {
							Message message = mHandlerMain.obtainMessage();
							message.what = 400;
							mHandlerMain.sendMessage(message);
						}
					}
				} else if (methodName.equalsIgnoreCase("help")) {
					Message message = mHandlerMain.obtainMessage();
					message.obj = methodValue;
					message.what = 500;
					mHandlerMain.sendMessage(message);
				}
			}

			@Override
			protected void returnBack() {
			}
		}, "Brivato");
	}

	private void loadData2WebView() {
		// Online, the overlay is shown, the page loads and the error view is hidden. Offline, the
		// overlay is hidden and code 404 is posted after 700 ms to show the error view.
		if (checkNetworkAvailable(false)) {
			mHandlerMain.sendEmptyMessage(0);
			appX5WebViewData.loadUrl(strURL);
			findViewById(R.id.viewWebViewErrorShow).setVisibility(View.GONE);
			findViewById(R.id.viewPopupWindowHandle).setVisibility(View.VISIBLE);
		} else {
			mHandlerMain.sendEmptyMessage(1);
			isPageError = true;
			mHandlerMain.sendEmptyMessageDelayed(404, 700);
		}
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The order matters: mContext must be set before initView reads strings through it,
			// and initWebView must build the web view before loadData2WebView loads strURL. Any
			// exception here shows a toast and closes the screen.
			setContentLayout(R.layout.activity_app_help_home);
			
			mContext = this;
			
			initView();
			initWebView();
			
			strURL = AppSharedPreferences.getInstance().getAppParams().getNewestUrl();
			loadData2WebView();
		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the callbacks through the AppX5WebView helper after the base teardown.
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewData);
	}

	public class MyWebViewDownLoadListener implements DownloadListener {
		private final Context	context;

		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			try {
				// Downloads are not fetched in the page; the URL goes to whatever activity handles
				// ACTION_VIEW, and if none exists the exception is printed and the click does
				// nothing.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			isPageError = false;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			isPageError = true;
			// isPageError is set for every load error, but only these three codes are logged.
			if (error.getErrorCode() == -2 || error.getErrorCode() == -6 || error.getErrorCode() == -8) {
				GCLogUtils.d("onReceivedError=" + error.getDescription() + ",ErrorCode=" + error.getErrorCode());
			}
		}

		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
			super.onReceivedSslError(view, handler, error);
			GCLogUtils.d("onReceivedSslError=" + error.toString());

			isPageError = true;
			// Each certificate error switches the screen to the error view through the handler.
			mHandlerMain.sendEmptyMessage(404);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only http and https stay inside this web view. Every other scheme returns true as
			// well, so the web view never tries to load it itself.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
				return true;
			} else {
				if (GCFileUtils.openActivityByDeepLink(AppHelpHomeActivity.this, url)) {
					return true;
				} else if (url.startsWith("intent://")) {
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory("android.intent.category.BROWSABLE");
						// Clearing the component and selector makes the parsed intent resolve only
						// by its action, data and BROWSABLE category. It is started only if at
						// least one activity matches, and a bad URI is ignored.
						intent.setComponent(null);
						intent.setSelector(null);
						List<ResolveInfo> resolves = mContext.getPackageManager().queryIntentActivities(intent, 0);
						if (resolves.size() > 0) {
							startActivityIfNeeded(intent, -1);
						}
						
						isPageError = true;
					} catch (URISyntaxException e) {
					}
					return true;
				}

				try {
					// Any other scheme is handed to the system as a VIEW intent in a new task, and
					// failures such as no matching app are swallowed.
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
