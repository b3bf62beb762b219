/*
 * Runs a Google Drive sign-in and test screen: it reads an authorization code from the redirect
 * intent or the WebView, and sends Drive requests from test buttons. On start, if either stored
 * token is missing and no code has arrived yet, it opens the authorization URL in the system
 * browser. When the browser redirects back, the code comes in through onNewIntent or the launching
 * intent. Drive request results and WebView events all arrive as messages on handlerFragmentChild,
 * which writes them to textViewAccessToken on the main thread.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;

import java.io.File;

/**
 * Google Drive登录界面
 */
public class LoginGoogleDriveActivity extends BaseActivity {
	/**
	 * Tag for the URL log in shouldOverrideUrlLoading.
	 */
	private static final String TAG = LoginGoogleDriveActivity.class.getSimpleName();
	/** 应用上下文 **/
	private Context mContext;
	private AppX5WebView appX5WebViewNetdisk;
	/** 加载提示框 **/
	private CustomDialogProgressLoading mCustomDialogLoading;
	/**
	 * Filled in initView from NetdiskGoogleDriveUtils and passed to the system browser.
	 */
	private String strAuthCodeURL;
	/**
	 * Starts as an empty string so the TextUtils.isEmpty checks are false-safe before any
	 * redirect; it may later hold null when the redirect has no code parameter.
	 */
	private String code = "";
	private boolean booFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏软键盘，并在软键盘弹出时调整界面大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Any exception from the layout, cache clearing or WebView setup ends here, so the user
		// gets a toast and the screen closes instead of crashing.
		try {
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext = this;
			// 清除WebView的缓存
			ApplicationStone.getInstance().clearWebViewCacheAll();
			initView();
		} catch (Exception e) {
			// 弹出系统的Toast，提示系统WebView错误
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			// AppManager的退出
			AppManager.getInstance().finishActivity(this);
		}
	}

	/**
	 * 初始化界面以及界面事件
	 */
	private void initView() {
		// 显示自定义的标题条
		showBaseHeader();
		// 设置标题条的显示内容和Resource
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_googledrive));
		// 显示左按钮
		hideHeaderButtonLeft(false);
		// 点击返回按钮事件
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 返回事件
				goBackForResult();
			}
		});
		// 隐藏右按钮
		hideHeaderButtonRight(true);
		
		// 隐藏测试用条
		findViewById(R.id.viewTestBar).setVisibility(View.GONE);
		
		// 初始化WebView
		initWebView();
		
		// 解析重定向返回的code
		getAuthCode();
		// 获取登录授权码请求的URL
		strAuthCodeURL = NetdiskGoogleDriveUtils.getAuthorizationURL();
		// The browser is opened only when a token is missing and code is still empty or null. If
		// both tokens exist, nothing is loaded or shown.
		if (TextUtils.isEmpty(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveAccessToken()) || TextUtils.isEmpty(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveRefreshToken())) {
			if (TextUtils.isEmpty(code)) {
				GCDeviceUtils.gotoSystemWebView(LoginGoogleDriveActivity.this, strAuthCodeURL);
			}else {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(code);				
			}
		}
		
		findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap creates a new NetdiskGoogleDriveUtils bound to this activity's handler,
				// so its result comes back as a message to handlerFragmentChild.
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileList("");
			}
		});

		findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uploads the Sample.dwg file found under the app's sample path.
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath()+"/Sample.dwg"));
			}
		});
		findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The folder name ends in the current time in milliseconds, so repeated taps give
				// distinct names, e.g. Folder1700000000000.
				new NetdiskGoogleDriveUtils(mContext, handlerFragmentChild).getCreteFolder("",  "Folder"+System.currentTimeMillis());
			}
		});
	}

	/**
	 * 解析重定向返回的code
	 */
	private void getAuthCode() {
		Intent intent = getIntent();
		// Only ACTION_VIEW intents, such as the browser redirect, are parsed; a normal launch
		// leaves code unchanged.
		if(Intent.ACTION_VIEW.equals(intent.getAction())){
			Uri redirect_uri = intent.getData();
			if(redirect_uri != null) {
				// getQueryParameter returns null when the URI has no code parameter, and
				// TextUtils.isEmpty treats that null as empty.
				code = redirect_uri.getQueryParameter("code");
				Log.d("GoogleDrive", "code="+code);
			}
		}
	}

	/**
	 * 处理页面加载和网盘请求结果的Handler
	 */
	private final Handler handlerFragmentChild = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			// Case 0 comes from onProgressChanged and case 200 from shouldOverrideUrlLoading; the
			// other codes come from the Drive requests and are shown as text.
			switch (msg.what) {
			case 0:
				hideDataLoadingProgress();
				break;

			case 1: {
				
			}
				break;

			case 100: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				// Unlike the other result codes, this one also closes the screen after showing its
				// text.
				goBackForResult();
			}
			break;
			case 110: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 120: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 130: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 140: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 150: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 160: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 170: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 180: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			// Google Drive authCode
			case 200: {
				try {
					// A null code from the redirect URL leaves the previous code and the text view
					// unchanged.
					if (msg.obj != null) {
						code = msg.obj.toString();
						((TextView)findViewById(R.id.textViewAccessToken)).setText(code);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
			case 400: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 401: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 402: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 403: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 404: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 405: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 406: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 407: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			case 408: {
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
			}
			break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		goBackForResult();
	}
	
	/**
	 * 关闭当前界面
	 */
	private void goBackForResult() {
		// Every close path goes through AppManager, as the error path in onCreate does.
		AppManager.getInstance().finishActivity(this);
	}
	
	/**
	 * 初始化WebView的配置
	 */
	private void initWebView() {
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
		appX5WebViewNetdisk.setWebViewClient(new BrivatoWebClient());
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress callbacks arrive many times per page, but the loading dialog is hidden
				// only once, at completion.
				if (100 == newProgress) {
					// 页面加载完成，关闭加载提示
					handlerFragmentChild.sendEmptyMessage(0);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
	
	/**
	 * WebView的响应接口
	 */
	public class BrivatoWebClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// Posts to the handler so the page-finished event is handled on the main thread with
			// the other messages.
			handlerFragmentChild.sendEmptyMessage(1);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			final CustomDialog dialog = new CustomDialog.Builder(mContext)
			        .setTitle("ReceivedSslError")
			        .setMessage(error.toString())
					.setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.cancel();
						}
					})
					.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							handler.cancel();
						}
					}).create();
					// Without cancel-by-back, the user must press a dialog button, and each button
					// calls handler.cancel(), so the SSL callback is always answered.
					dialog.setCancelable(false);
					dialog.show();
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			String strURL = url;
			GCLogUtils.e(TAG, "WebView地址信息＝" + strURL);
			// 判断是否为授权重定向地址
			if (strURL.trim().contains(NetdiskBoxDriveUtils.REDIRECT_URI)) {
				Uri uri = Uri.parse(strURL);
				// 得到code值
				String stringCode = uri.getQueryParameter("code");
				// 发送消息给主Activity得到结果
				Message message = handlerFragmentChild.obtainMessage();
				message.what = 200;
				message.obj = stringCode;
				handlerFragmentChild.sendMessage(message);
				// Both branches return true, so the WebView never follows a link by itself; other
				// URLs are reloaded in the same view with loadUrl.
				return true;
			} else {
				view.loadUrl(url);
				return true;
			}
		}
	}

	// Activity销毁
	@Override
	protected void onDestroy() {
		// Dismisses the dialog while the window still exists, so it is not left attached to a
		// destroyed activity.
		hideDataLoadingProgress();
		super.onDestroy();
		// 释放资源
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
	}

	/**
	 * 显示加载数据
	 */
	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
					}
				});
			}
			mCustomDialogLoading.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭加载数据
	 */
	private void hideDataLoadingProgress() {
		try {
			// The dialog is built lazily in showDataLoadingProgress, so it is null until first
			// shown.
			if (mCustomDialogLoading != null) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // getAuthCode reads getIntent(), so the new intent must replace the old one first, or the
	    // old redirect would be parsed again.
	    this.setIntent(intent);
	    getAuthCode();
		// Unlike initView, this path only shows a received code and never reopens the browser.
		if (!TextUtils.isEmpty(code)) {
			((TextView)findViewById(R.id.textViewAccessToken)).setText(code);				
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
