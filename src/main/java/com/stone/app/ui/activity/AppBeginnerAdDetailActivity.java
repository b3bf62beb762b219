/*
 * Shows the link of the first ad from a passed AdModel in a WebView, titled with the ad's title,
 * and sends a request to each of that ad's ec URLs. onCreate reads the intent extra, sets up the
 * header and the WebView, loads the link and then fires the requests. A Handler toggles the
 * progress view: message 1 shows it when loading starts, and message 0 hides it when progress
 * reaches 100 or when text is shown instead. Leaving by back or by the header's left button
 * forwards to the main or guide screen rather than returning to the previous one.
 */
package com.stone.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.debugTools.debugTool;
import com.caltedex.android.R;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AdModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.LogUtils;
import com.stone.tools.ViewUtils;

import java.util.List;

public class AppBeginnerAdDetailActivity extends BaseActivity {
	
	public static final String AD_DETAIL = "ad_detail";
	private String strTitle;
	private String strURL;
	
	private Context mContext;
	private WebView mWebView;
	private View linearLayoutDialog; // 进度条
	private TextView textView; // 控件名称：文本视图 属性：显示网址默认值：无
	private AdModel m_AdModel;
	
	private static final int MSG_ERROR = 2;
	
	/**
	 * Case 0 falls back to the page title only when the ad gave no title, so an ad title always
	 * takes precedence.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					linearLayoutDialog.setVisibility(View.GONE);
					if (TextUtils.isEmpty(strTitle)) {
						getHeaderTextViewTitle().setText(mWebView.getTitle());
					}
					break;
				case 1:
					linearLayoutDialog.setVisibility(View.VISIBLE);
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
		setContentLayout(R.layout.activity_app_beginner_ad_detail);
		this.mContext = this;
		getIntentValue();
		initViews();
		
		// strURL stays null when the extra is missing or res is not 1; it is then shown as empty
		// text.
		loadData2WebView(strURL == null ? "" : strURL);
		showAdRequest();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Pausing and resuming the WebView along with the activity keeps its page work from
		// running while the screen is hidden.
		mWebView.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is hidden and emptied before destroy so that it releases its content once
		// the activity is gone.
		if (mWebView != null) {
			mWebView.setVisibility(View.GONE);
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}
	
	/**
	 * getIntentValue
	 */
	private void getIntentValue() {
		// Reads the first ad only; when the extra is missing or res is not 1, the header title is
		// later taken from the web view instead.
		m_AdModel = (AdModel) getIntent().getSerializableExtra(AD_DETAIL);
		if (m_AdModel != null && m_AdModel.getRes() == 1) {
			strTitle = m_AdModel.getAd().get(0).getAti();
			strURL = m_AdModel.getAd().get(0).getAl();
		}
	}
	
	private void initViews() {
		showBaseHeader();
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBack();
			}
		});
		hideHeaderButtonRight(true);
		if (!TextUtils.isEmpty(strTitle)) {
			getHeaderTextViewTitle().setText(strTitle);
		}
		
		linearLayoutDialog = findViewById(R.id.linearLayoutDialog);
		mWebView = ViewUtils.findWebViewById(this, R.id.webview);
		textView = (TextView) findViewById(R.id.textView);
		
		textView.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
		
		// 点击下载监听
		mWebView.setDownloadListener(new MyWebViewDownLoadListener(mContext));
		// 点击链接监听
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only full progress ends the wait; intermediate values leave the progress view
				// showing.
				if (100 == newProgress) {
					mHandler.sendEmptyMessage(0);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
	
	/**
	 * 跳转主界面
	 */
	private void redirectMainActivity() {
		try {
			if (AppSharedPreferences.getInstance().getGuideShow()) {
				Intent intent = new Intent(mContext, MainActivityQQ6.class);
				startActivity(intent);
			} else {
				Intent in = new Intent(mContext, BeginnerGuideActivity.class);
				startActivity(in);
			}
			AppBeginnerAdDetailActivity.this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加载数据到WeiView
	 * 
	 * @param url
	 */
	private void loadData2WebView(String url) {
		LogUtils.d(getTAG(), "webview url=" + url);
		mHandler.sendEmptyMessage(1);
		// This is a prefix test, so https links also load in the WebView; for example, an empty
		// string fails both tests and ends up as plain text, with the progress view hidden at
		// once.
		if (url.startsWith("http") || url.startsWith("file:///android_asset")) {
			textView.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
			mWebView.loadUrl(url);
		} else {
			// 非网址内容按文本显示
			textView.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
			mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
			textView.setText(url);
			// No page load will report progress on this path, so the progress view is hidden
			// directly.
			mHandler.sendEmptyMessage(0);
		}
	}
	
	private void handleLoadError(WebView view) {
		view.stopLoading();
		view.clearView();
		mHandler.obtainMessage(MSG_ERROR).sendToTarget();
	}
	
	/**
	 * 点击下载监听
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {
		
		private Context context;
		
		public MyWebViewDownLoadListener(Context context) {
			this.context = context;
		}
		
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// The download goes to whatever app handles ACTION_VIEW for the URL; if none exists,
			// the ActivityNotFoundException is caught and nothing opens.
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 点击链接监听
	 */
	public class MyWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps followed links inside this WebView instead of handing them to
			// another app.
			return false;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Cancelling refuses the page that has the certificate error; the dialog then shows
			// the error text.
			handler.cancel();
			CustomDialog dialog = new CustomDialog.Builder(mContext).setMessage(error.toString()).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				
				}
			}).create();
			// The dialog cannot be dismissed by tapping outside it or by pressing back, which
			// leaves only its button.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	/**
	 * Goes to the next screen rather than stepping back through web history or to the ad screen,
	 * which has already finished.
	 */
	private void goBack() {
		redirectMainActivity();
	}
	
	/**
	 * 上报广告记录
	 */
	private void showAdRequest() {
		if (m_AdModel != null && m_AdModel.getRes() == 1) {// 1 成功
			// Example: an ec list of two URLs sends two requests; a null or empty list sends none.
			if (m_AdModel.getAd().get(0).getEc() != null && m_AdModel.getAd().get(0).getEc().size() > 0) {
				List<String> ec = m_AdModel.getAd().get(0).getEc();
				if (ec != null && ec.size() > 0) {
					for (String url : ec) {
						debugTool.i("getAdCount", "getAdCount ec:" + url);
						getAdCount(mContext, url);
					}
				}
			}
		}
	}
	
	private void getAdCount(Context context, final String strUrl) {
		// Fire and forget: a success is ignored and a failure is only logged with its URL, so
		// reporting never affects the page.
		BaseAPI.getAdCount(mContext, strUrl, new xUtilsCallBackCommon<String>() {
			
			@Override
			public void onSuccess(String result) {
			}
			
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				debugTool.e("getAdCount", "getAdCount:" + strUrl + ":" + throwable.getMessage());
			}
			
		});
	}
	
}
