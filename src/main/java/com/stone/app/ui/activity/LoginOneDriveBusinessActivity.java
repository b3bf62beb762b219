/*
 * Runs an authorization sign-in for a network drive inside a web view, then calls
 * NetdiskOneDriveBusinessUtils and shows what comes back. initView picks one of three starts:
 * refresh the tokens if both are stored, exchange a code delivered by a VIEW intent, or load the
 * authorization URL. While that page is shown, BrivatoWebClient catches any URL containing the
 * redirect URI and posts its "code" query value as message 200. handlerFragmentChild then starts
 * the token exchange. Every utility call gets this same handler, and its result messages write
 * msg.obj into one text view; only message 100 also closes the activity.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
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
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import java.io.File;

/**  
 * 类描述：  应用登录
 */
public class LoginOneDriveBusinessActivity extends BaseActivity {

	/**
	 * Log tag for the URL tracing in shouldOverrideUrlLoading.
	 */
	private static final String TAG = LoginOneDriveBusinessActivity.class.getSimpleName();

	/**
	 * Filled in initView from getAuthorizationURL, and loaded only when no stored tokens and no
	 * code exist.
	 */
	private String strAuthCodeURL = "";

	/**
	 * Set in onCreate before initView, because initView, the dialogs and every utility instance
	 * read it.
	 */
	private Context mContext;
	/**
	 * Built once, on the first call to showDataLoadingProgress, and reused after that.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	
	private AppX5WebView appX5WebViewNetdisk;
	
	/**
	 * Holds the authorization code from the VIEW intent or from message 200. getQueryParameter
	 * returns null when the parameter is absent, so this can be null as well as empty.
	 */
	private String code = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Any exception while building the screen shows a toast and closes the activity instead of
		// leaving a half-built page.
		try {
			setContentLayout(R.layout.activity_login_netdisk_drive);
			mContext = this;
			// Runs before initView, so the caches are cleared before the web view is found or
			// loads anything.
			ApplicationStone.getInstance().clearWebViewCacheAll();
			initView();
		} catch (Exception e) {
			GCToastUtils.showToastPublic(this.getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	/** 初始化控件 */
	private void initView() {
		// 头部工具栏
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_onedrivebusiness));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		hideHeaderButtonRight(true);

		findViewById(R.id.viewTestBar).setVisibility(View.GONE);

		// Shown before the web view loads. It is hidden by message 0 when page progress reaches
		// 100, or directly in the two token branches below.
		showDataLoadingProgress();
		// 实例WebView
		initWebView();
		
		Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if(uri != null){
                code = uri.getQueryParameter("code");
                Log.d("OneDrive", "code received");
            }
        }
		strAuthCodeURL = NetdiskOneDriveBusinessUtils.getAuthorizationURL();
		// Choice of start: with an access and a refresh token both stored, refresh; otherwise a
		// non-empty code is exchanged; otherwise the authorization page loads. If only one token
		// is stored, control falls through to the code check.
		if(!TextUtils.isEmpty(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessAccessToken())
				&& !TextUtils.isEmpty(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessRefreshToken())){
			new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getRefreshToken();
			// No page loads in this branch, so the loading dialog is hidden at once and the result
			// arrives later on the handler.
			hideDataLoadingProgress();
		}else {
			if(TextUtils.isEmpty(code)){
				// The loading dialog stays up until onProgressChanged reports 100.
				appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
			}else{
				((TextView)findViewById(R.id.textViewAccessToken)).setText(code);
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getAccess_token(code);
				hideDataLoadingProgress();
			}
		}
		
        // Each button makes a fresh utility bound to the same handler, so its result appears in
        // the text view through the handler's cases.
        findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getRefreshToken();
			}
        });
        findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileList("");
			}
        });
        findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Uploads Sample.dwg from the app sample path, passing the same empty first
				// argument as the file-list call.
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getFileUpload("", new File(ApplicationStone.getInstance().getAppSamplePath() + "/Sample.dwg"));
			}
        });
        findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Appends the current time in milliseconds to "Folder", so repeated taps ask for
				// different folder names.
				new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getCreteFolder("", "Folder"+System.currentTimeMillis());
			}
        });
        
	}

	/** 实例WebView */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// Must run before loadUrl in initView, since the clients are attached to this instance.
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
		// 设置WebViewClient
		appX5WebViewNetdisk.setWebViewClient(new BrivatoWebClient());
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Can fire more than once per page. Repeated hides are harmless, because
                // hideDataLoadingProgress checks for null and catches exceptions.
                if(100 == newProgress) {
                	handlerFragmentChild.sendEmptyMessage(0);
                }
                super.onProgressChanged(view, newProgress);
			}
        });
	}

	/** WebView回调，拦截授权回调地址并取出code */
	public class BrivatoWebClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			handlerFragmentChild.sendEmptyMessage(1);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Logs only the part before the first '?', so query values such as the code stay out
			// of the log.
			GCLogUtils.e(TAG, "WebView地址信息＝" + (url == null ? null : url.split("\\?")[0]));
			// A substring match, so any URL containing REDIRECT_URI is caught. The extracted code
			// is null if the parameter is missing, and message 200 ignores a null obj.
			if (url.trim().contains(NetdiskOneDriveBusinessUtils.REDIRECT_URI)) {
				Uri uri = Uri.parse(url);
				String AuthCode = uri.getQueryParameter("code");
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 200;
				msg.obj = AuthCode;
				handlerFragmentChild.sendMessage(msg);
				return true;
			} else {
				// Other URLs load in this same web view. The method still returns true because the
				// load has already been started here.
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler sslErrorHandler, SslError sslError) {
			// Shows the SslError text. The handler stays pending until a button is pressed, so the
			// page load waits for the user.
			CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError")
					.setMessage(sslError.toString())
					.setPositiveButton(LoginOneDriveBusinessActivity.this.getResources().getString(R.string.open),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									sslErrorHandler.cancel();
								}
							})
					.setNegativeButton(LoginOneDriveBusinessActivity.this.getResources().getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									sslErrorHandler.cancel();
								}
							})
					.create();
			// Not cancelable, so the dialog closes only through a button, and each button calls
			// cancel on the handler.
			dialog.setCancelable(false);
			dialog.show();
		}

	}

	/** Handler机制 */
	private final Handler handlerFragmentChild = new Handler() {
		// Built without a Looper, so it binds to the thread that creates the activity, the main
		// thread. That lets the cases below touch views directly.
		@SuppressLint("SetTextI18n")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					hideDataLoadingProgress();
					break;
				case 1:
					
					break;

				// Shows the result and then closes the activity. No other case closes it.
				case 100:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					goBackForResult();
					break;

				// Like the other cases that only display text, this calls msg.obj.toString(), so
				// the sender must supply a non-null obj.
				case 110:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;

				case 120:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;

				case 130:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;

				case 140:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 150:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 160:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 170:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 180:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;

				// Posted by shouldOverrideUrlLoading. It stores and shows the code, then starts
				// the exchange, whose result returns here. Exceptions are caught so later messages
				// are still handled.
				case 200:{
					try {
						if (msg.obj != null) {
							code = msg.obj.toString();
							((TextView)findViewById(R.id.textViewAccessToken)).setText(code);
							new NetdiskOneDriveBusinessUtils(mContext, handlerFragmentChild).getAccess_token(code);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				
				// The 400 to 408 cases only display msg.obj, the same as 110 to 180.
				case 400:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 401:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 402:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 403:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 404:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 405:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 406:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 407:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;
				case 408:
					((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
					break;

				// Message 1 from onPageFinished, and any code not listed, changes nothing.
				default:
					break;
			}
		}
	};

	/**  
	 * 方法名：goBackForResult
	 * 功能描述：关闭当前页面
	 */
	private void goBackForResult() {
		// Both the header's left button and the back key close the activity through AppManager.
		AppManager.getInstance().finishActivity(this);
	}

    /**  
     * 重写返回键
     */
    @Override
	public void onBackPressed() {
		// Back closes the activity directly instead of stepping back through the web view's
		// history.
		goBackForResult();
	}

	/** 显示进度条 */
	private void showDataLoadingProgress() {
		try {
			// The dialog is not cancelable, so its own cancel button is the user's only way to
			// hide it.
			if (null == mCustomDialogLoading) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("")
						.setCancelable(false).create();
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

	/** 隐藏进度条 */
	private void hideDataLoadingProgress() {
		try {
			// If onCreate threw before initView ran, the dialog was never built. This check then
			// covers the call from onDestroy.
			if (null != mCustomDialogLoading) {
				mCustomDialogLoading.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy, so it is not still showing on a window
		// that is going away.
		hideDataLoadingProgress();
		super.onDestroy();
		// Releases the web view's callbacks last, after the dialog is dismissed.
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
	}
	
}
