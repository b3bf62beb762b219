/*
 * Signs the user in to a Huawei Drive Kit netdisk inside an embedded web view, then offers test
 * buttons that call the netdisk helper. onCreate runs initView, which does one of three things:
 * refreshes the stored tokens, exchanges an authorization code that came with the launching
 * intent, or loads the authorization page. When that page redirects to the helper's redirect
 * address, BrivatoWebClient takes the "code" query parameter and posts it as message 200 to
 * handlerFragmentChild, which exchanges it once for an access token. Every helper instance is
 * built with that same handler. The handler writes the result texts it receives into
 * textViewAccessToken and closes the loading dialog on some of them.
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
import android.view.View.OnClickListener;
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
import com.stone.util.NetdiskHuaweiDriveKitUtils;

import java.io.File;

public class LoginHuaweiDriveKitActivity extends BaseActivity {
	private static final String TAG = "LoginHuaweiDriveKitActivity";
	private AppX5WebView appX5WebViewNetdisk;
	private String code = "";
	private Context mContext;
	private CustomDialogProgressLoading mCustomDialogLoading;

	/**
	 * Built with the no-argument Handler constructor, so it is tied to the looper of the thread
	 * that creates the activity, and handleMessage runs where views may be touched. Message 0
	 * comes from page progress reaching 100. Message 1, posted by onPageFinished, matches no case
	 * and is ignored.
	 */
	private final Handler handlerFragmentChild = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				hideDataLoadingProgress();
				break;
			// Of the result codes, only 100 and 400 also close the loading dialog. The 110–180 and
			// 401–408 codes only replace the shown text and leave the dialog open.
			case 100:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				hideDataLoadingProgress();
				break;
			case 110:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 120:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 130:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 140:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 150:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 160:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 170:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 180:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 200:
				try {
					// The flag limits the exchange to one run. A second redirect or a repeated
					// message finds boolLoginSuccess already true and is dropped. A null obj,
					// which happens when the redirect had no code parameter, is dropped as well.
					if (msg.obj != null && boolLoginSuccess == false) {
						boolLoginSuccess = true;
						code = msg.obj.toString();

						((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
						NetdiskHuaweiDriveKitUtils netdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
						netdiskHuaweiDriveKitUtils.getAccess_token(code);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 400:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				hideDataLoadingProgress();
				break;
			case 401:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 402:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 403:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 404:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 405:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 406:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 407:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;
			case 408:
				((TextView) findViewById(R.id.textViewAccessToken)).setText(msg.obj.toString());
				break;

			}
		};
	};

	/**
	 * 是否已收到授权码，避免重复获取access_token
	 */
	private boolean boolLoginSuccess = false;
	private String strAuthCodeURL;

	/**
	 * 返回
	 */
	private void goBackForResult() {
		// Closes this screen through AppManager. Both the header back button and the system back
		// key come here, so both exits behave the same way.
		AppManager.getInstance().finishActivity(this);
	}

	/**
	 * 隐藏数据加载对话框
	 */
	private void hideDataLoadingProgress() {
		// Does nothing when the dialog was never created, and swallows any exception from dismiss.
		// That is why the handler, the dialog's cancel button and onDestroy can all call it in any
		// order.
		try {
			if (mCustomDialogLoading != null)
				mCustomDialogLoading.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.networkdisk_huaweidrivekit));
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});

		hideHeaderButtonRight(true);
		findViewById(R.id.viewTestBar).setVisibility(View.VISIBLE);
		// The dialog is shown before any page load or request starts. It closes when page progress
		// hits 100, when the handler gets message 100 or 400, or when its cancel button is tapped.
		showDataLoadingProgress();
		initWebView();

		// A launch through an ACTION_VIEW intent can carry the code directly. For example, a URI
		// whose query is code=abc sets code to "abc". getQueryParameter returns null when the
		// parameter is absent, and TextUtils.isEmpty below treats that like an empty code.
		Intent intent = getIntent();
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri != null) {
				code = uri.getQueryParameter("code");
				Log.d("HuaweiDriveKit", "code received");

			}
		}
		strAuthCodeURL = NetdiskHuaweiDriveKitUtils.getAuthorizationURL();

		// The choice is made in order. With both stored tokens present, only a refresh is sent and
		// no page is loaded, so nothing but message 100 or 400, or the cancel button, closes the
		// dialog. With no tokens and no code, the authorization page opens. Otherwise the intent's
		// code is exchanged at once.
		if (TextUtils.isEmpty(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitAccessToken()) == false && TextUtils.isEmpty(NetdiskHuaweiDriveKitUtils.getNetdiskHuaweiDriveKitRefreshToken()) == false) {
			NetdiskHuaweiDriveKitUtils netdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
			netdiskHuaweiDriveKitUtils.getRefreshToken(); // 刷新access_token
		} else {
			if (TextUtils.isEmpty(code)) {
				appX5WebViewNetdisk.loadUrl(strAuthCodeURL);
			} else {
				((TextView) findViewById(R.id.textViewAccessToken)).setText(code);
				NetdiskHuaweiDriveKitUtils netdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
				netdiskHuaweiDriveKitUtils.getAccess_token(code);
			}
		}
		findViewById(R.id.buttonRefreshToken).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NetdiskHuaweiDriveKitUtils netdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
				netdiskHuaweiDriveKitUtils.getRefreshToken();

			}
		});
		findViewById(R.id.buttonFileList).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NetdiskHuaweiDriveKitUtils netdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
				String strId = "";
				netdiskHuaweiDriveKitUtils.getFileList(strId);

			}
		});
		findViewById(R.id.buttonFileUpload).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NetdiskHuaweiDriveKitUtils netdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
				File loadFile = null;
				String targetId = "";
				netdiskHuaweiDriveKitUtils.getFileMove(loadFile, targetId);
			}
		});
		findViewById(R.id.buttonFileUpdate).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NetdiskHuaweiDriveKitUtils netdiskHuaweiDriveKitUtils = new NetdiskHuaweiDriveKitUtils(mContext, handlerFragmentChild);
				String parentFolder = "";
				// Appending the current milliseconds gives each tap a distinct folder name. For
				// example, 1234 gives "Folder1234".
				String newFolderName = "Folder" + System.currentTimeMillis();
				netdiskHuaweiDriveKitUtils.getCreteFolder(parentFolder, newFolderName);
			}
		});
	}

	private void initWebView() {
		// The web client catches the redirect and certificate errors. The chrome client only
		// reports load progress.
		appX5WebViewNetdisk = AppX5WebView.findWebViewById(this, R.id.appX5WebViewNetdisk);
		appX5WebViewNetdisk.setWebViewClient(new BrivatoWebClient());
		appX5WebViewNetdisk.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView x5WebView, int i) {
				// Progress 100 posts message 0, so the dialog is closed from the handler rather
				// than from this callback.
				if (100 == i){
					handlerFragmentChild.sendEmptyMessage(0);
				}
				super.onProgressChanged(x5WebView, i);
			}
		});

	}

	/**
	 * 显示数据加载对话框
	 */
	private void showDataLoadingProgress() {
		try {
			if (mCustomDialogLoading == null) {
				// The dialog is built on first use and reused afterwards. setCancelable(false)
				// keeps the back key from closing it, so only its cancel button or
				// hideDataLoadingProgress can close it.
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext).setTitle("").setCancelable(false).create();
				mCustomDialogLoading.getCancelButton().setOnClickListener(new OnClickListener() {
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

	@Override
	public void onBackPressed() {
		goBackForResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		try {
			setContentLayout(R.layout.activity_login_netdisk_drive);
			// mContext must be set before initView, which uses it for the title string, the
			// loading dialog and every helper.
			mContext = this;
			ApplicationStone.getInstance().clearWebViewCacheAll();
			initView();
		} catch (Exception e) {
			GCToastUtils.showToastPublic(getString(R.string.app_webview_error));
			AppManager.getInstance().finishActivity(this);
		}
	}

	@Override
	protected void onDestroy() {
		// The loading dialog is dismissed before super.onDestroy. The web view's callbacks are
		// released only after it.
		hideDataLoadingProgress();
		super.onDestroy();
		AppX5WebView.releaseAllWebViewCallback(appX5WebViewNetdisk);
	}

	public class BrivatoWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// No handler case matches 1, so page completion itself changes nothing. The dialog is
			// closed by progress message 0 instead.
			handlerFragmentChild.sendEmptyMessage(1);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			CustomDialog customDialog = new CustomDialog.Builder(mContext).setTitle("ReceivedSslError").setMessage(error.toString()).setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					handler.cancel();
				}
			}).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int i) {
					dialog.dismiss();
					handler.cancel();
				}
			}).create();
			// Back cannot dismiss this dialog, so the pending SslErrorHandler is always answered
			// through one of the buttons.
			customDialog.setCancelable(false);
			customDialog.show();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			GCLogUtils.e(TAG, "WebView地址信息＝" + url);
			// Only a URL containing REDIRECT_URI_HUAWEI is intercepted, and only while no code has
			// been accepted. The check is a substring test on the trimmed URL. The code value,
			// which may be null, is posted as message 200 instead of being loaded.
			if (url.trim().contains(NetdiskHuaweiDriveKitUtils.REDIRECT_URI_HUAWEI) && !boolLoginSuccess) {
				url = Uri.parse(url).getQueryParameter("code");
				Message msg = handlerFragmentChild.obtainMessage();
				msg.what = 200;
				msg.obj = url;
				handlerFragmentChild.sendMessage(msg);
				return true;
			} else {
				// Every other URL is loaded in the same view, including a redirect seen after
				// login has succeeded. Returning true in both branches means the web view does not
				// also handle the URL itself.
				view.loadUrl(url);
			}
			return true;
		}
	}
}
