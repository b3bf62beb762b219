/*
 * Runs an in-app web login for a network disk and stores the resulting access token. On create it
 * shows a loading dialog, sets up the web view and loads the authorization URL from
 * NetdiskBaiduDriveUtils. BrivatoWebClient watches each navigation. When a URL carries
 * access_token, session_secret and session_key, it posts message 200 instead of loading the page.
 * The handler then parses the token, saves the login flag and token, and broadcasts the outcome on
 * the event bus. It posts message 100, which shows the token and closes the activity. Page
 * progress reaching 100 posts message 0, which dismisses the loading dialog.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.AppX5WebView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.EventBusUtils;
import com.stone.tools.LogUtils;
import com.stone.tools.ToastUtils;
import com.stone.util.NetdiskBaiduDriveUtils;

@SuppressLint({ "InflateParams" })
public class LoginBaiduDriveActivity extends BaseActivity
{
	private static final String TAG = LoginBaiduDriveActivity.class.getSimpleName();
	
	// Holds the authorization URL that initView loads as the first page.
	private String strAuthCodeURL;
	
	private Context mContext;
	private AppX5WebView appX5WebViewNetdisk;
	private CustomDialogProgressLoading mCustomDialogLoading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The keyboard stays hidden at start, and the window resizes when the keyboard opens so
		// the login form is not covered.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		// Any exception while building the layout or web view shows a toast and closes the
		// activity instead of crashing it.
		try 
		{
			setContentLayout(R.layout.activity_login_netdisk_drive);
			
			mContext = this;
			ApplicationStone.getInstance().clearWebViewCacheAll();
			
			initView();
		} 
		catch (Exception e) 
		{
			ToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(LoginBaiduDriveActivity.this);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
	}

	/**
	 * 返回
	 */
	@Override
	public void onBackPressed() 
	{
		// The back key closes the activity directly through AppManager, so it never steps back
		// through the web view's page history.
		goBackForResult();
	}

	/**
	 * 返回
	 */
	private void goBackForResult()
	{
		AppManager.getInstance().finishActivity(LoginBaiduDriveActivity.this);
	}
	
	/**
	 * 初始化布局组建
	 */
	private void initView()
	{
		//添加NavigationBar
		showBaseHeader();
		
		//添加标题
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_baidu));
		//添加关闭按钮
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				goBackForResult();
			}
		});
		//隐藏右侧按钮
		hideHeaderButtonRight(true);
		
		//隐藏测试的按钮
		findViewById(R.id.viewTestBar).setVisibility(View.GONE);
		
		// Shown before the first load so it covers the login page while it loads; message 0
		// dismisses it when progress reaches 100.
		showDataLoadingProgress();
		
		//初始化WebView
		initWebView();
		
		//加载登录页面信息
		strAuthCodeURL = NetdiskBaiduDriveUtils.getAuthorizationURL();
		// Must come after initWebView, because appX5WebViewNetdisk is only assigned there.
		appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
		
		findViewById(R.id.buttonRefreshToken).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
		
		findViewById(R.id.buttonFileList).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			}
		});
		
		findViewById(R.id.buttonFileUpload).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			}
		});
		
		findViewById(R.id.buttonFileUpdate).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				
			}
		});
	}
	
	/**
	 * 显示数据加载中的进度条
	 */
	private void showDataLoadingProgress()
	{
		try 
		{
			// The dialog is built only on the first call and reused afterwards. Its cancel button
			// is the only way to close it by hand, because it is built as not cancelable.
			if (mCustomDialogLoading == null)
			{
				CustomDialogProgressLoading.Builder customBuilder = new CustomDialogProgressLoading.Builder(mContext);
				mCustomDialogLoading = customBuilder.setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
						hideDataLoadingProgress();
					}
				});
			}
			mCustomDialogLoading.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 隐藏数据加载中的进度条
	 */
	private void hideDataLoadingProgress()
	{
		try 
		{
			// The null check lets this run before the dialog was ever built; an exception from
			// dismiss is only printed.
			if (mCustomDialogLoading != null)
			{
				mCustomDialogLoading.dismiss();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@SuppressLint({ "SetJavaScriptEnabled" })
	private void initWebView()
	{
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(LoginBaiduDriveActivity.this, R.id.appX5WebViewNetdisk);
		// 设置WebViewClient
		appX5WebViewNetdisk.setWebViewClient(new BrivatoWebClient());
		// 设置WebChromeClient
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient()
		{
			// 获取页面加载进度
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// Only a fully loaded page hides the dialog; partial progress values pass straight
				// to the superclass.
				if (100 == newProgress) 
				{
					handlerFragmentChild.sendEmptyMessage(0);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
	
	public class BrivatoWebClient extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView webView, String strURL, Bitmap bitmap)
		{
			super.onPageStarted(webView, strURL, bitmap);
		}
		
		/** 重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String strURL)
		{
			// The check is substring-only, so all three names must appear somewhere in the URL.
			// For example, "…/login_success#access_token=A&session_secret=S&session_key=K"
			// matches. It becomes "…/login_success?access_token=A&session_secret=S&session_key=K",
			// turning the fragment into a query that Uri.getQueryParameter can read. Returning
			// true stops the web view from loading it.
			if(strURL.trim().contains("access_token") && strURL.trim().contains("session_secret") && strURL.trim().contains("session_key"))
			{
				Message mHandler = handlerFragmentChild.obtainMessage();
				mHandler.what = 200;
				mHandler.obj = strURL.replace("login_success#", "login_success?");
				handlerFragmentChild.sendMessage(mHandler);
				return true;
			}
			else
			{
				// 使用自带webview加载
				LogUtils.e(TAG, "WebView地址信息＝" + strURL);
				// Any other URL is loaded in this same web view, so login pages never open in an
				// external browser.
				webView.loadUrl(strURL);
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView webView, String strURL)
		{
			// Message 1 falls to the handler's default branch, so a finished page triggers nothing
			// here.
			handlerFragmentChild.sendEmptyMessage(1);
		}
		
		// 重写此方法可以让webview处理https请求
		@SuppressLint({ "SdCardPath" })
		@Override
		public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError)
		{
			//SSL证书错误
			LogUtils.e(TAG, "ReceivedSslError＝" + sslError.toString());
			// Only logs the error; the superclass call keeps the platform default, which cancels
			// the load.
			super.onReceivedSslError(webView, handler, sslError);
		}
	}
	
	/**
	 * 处理网页加载进度和登录结果的消息
	 */
	private final Handler handlerFragmentChild = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) 
			{
			// Posted by the progress callback at 100 percent.
			case 0:
				hideDataLoadingProgress();
				break;
				
			// Reached from case 200 on both success and failure, so the activity closes either
			// way. On failure the shown text is empty.
			case 100:
				((TextView)findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				goBackForResult();
				break;
				
			// This case and every one below through 408 only copy obj's text into
			// textViewAccessToken. Each requires a non-null obj, or toString throws.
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
				
			case 200:
				try 
				{
					String strNetdiskAccessToken = "";
					String strNetdiskSessionSecret = "";
					String strNetdiskSessionKey = "";
					if (msg.obj != null) 
					{
						String strURLOringinal = msg.obj.toString();
						// access_token is read after Uri.decode of the whole URL, while
						// session_secret and session_key are read from the undecoded URL.
						String strURLParseDecode = Uri.decode(strURLOringinal);
						Uri mURLUri = Uri.parse(strURLParseDecode);
						strNetdiskAccessToken = mURLUri.getQueryParameter("access_token");
						strNetdiskSessionSecret = Uri.parse(strURLOringinal).getQueryParameter("session_secret");
						strNetdiskSessionKey = Uri.parse(strURLOringinal).getQueryParameter("session_key");
					}
					// Success depends only on access_token; a missing parameter returns null,
					// which TextUtils.isEmpty counts as empty.
					if (!TextUtils.isEmpty(strNetdiskAccessToken)) 
					{
						NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(true);
						
						NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken(strNetdiskAccessToken);
						
						Message mHandler = handlerFragmentChild.obtainMessage();
						mHandler.what = 100;
						mHandler.obj = strNetdiskAccessToken;
						handlerFragmentChild.sendMessage(mHandler);
						
						// Listeners get event code 6710895 with true here and false in the failure
						// branch, so the payload tells the outcome.
						EventBusUtils.sendEvent(new EventBusData<>(6710895, true));
					}
					else 
					{
						// Clears the stored flag and token so a failed login leaves no earlier
						// token in place.
						NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
						
						NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken("");
						
						Message mHandler = handlerFragmentChild.obtainMessage();
						mHandler.what = 100;
						mHandler.obj = "";
						handlerFragmentChild.sendMessage(mHandler);
						
						EventBusUtils.sendEvent(new EventBusData<>(6710895, false));
					}
				} 
				catch (Exception e)
				{
					// If parsing throws, neither message 100 nor the event is sent, so the
					// activity stays open.
					e.printStackTrace();
				}
				break;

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
				
			default:
				break;
			}
		}
	};
}
