/*
 * Shows a help page in a WebView, using the address passed in the "htmlpath" intent extra. Links
 * clicked in the page stay in the same view, except "tel:" links, which open the phone dialer. The
 * lifecycle methods report to two analytics libraries in matched pairs: MobclickAgent in onResume
 * and onPause, and EasyTracker in onStart and onStop.
 */
package com.caltedex.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.debugTools.debugTool;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

public class HelpActivity extends BaseActivity {
	private final static String TAG = "HelpActivity";

	private WebView webview;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		debugTool.i(TAG, "onCreate1");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		// 得到启动该Activity的Intent，并从该Intent中取出传入的数据
		
		String path = getIntent().getStringExtra("htmlpath");
		webview = (WebView) findViewById(R.id.web);
		
		// JavaScript is turned on so script-driven help pages work.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.loadUrl(path);
		
		debugTool.i(TAG, "onCreate2");
		
		// if URL starts with "tel:", then dial the number
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The address is trimmed before the check, so " tel:123" with a leading space
				// still opens the dialer.
				if (url.trim().startsWith("tel:")) {// 网页中tel:
					// ACTION_DIAL only fills in the number in the dialer; the user still has to
					// place the call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url.trim()));
					startActivity(intent);
					debugTool.i(TAG, "onCreate3");
				} else {
					// The address is loaded here by hand because returning true below stops the
					// WebView from loading it itself.
					webview.loadUrl(url);
					debugTool.i(TAG, "onCreate4");
				}
				// Returning true in both branches means the client handles every link itself.
				return true;
			}
		});
		
		debugTool.i(TAG, "onCreate5");
	}

	@Override
	protected void onResume() {
		debugTool.i(TAG, "onResume1");
		super.onResume();

		// Each onResume call is matched by onPause below, so the analytics session covers only the
		// time the page is in the foreground.
		MobclickAgent.onResume(this);
		
		debugTool.i(TAG, "onResume2");
	}

	@Override
	protected void onPause() {
		debugTool.i(TAG, "onPause1");
		super.onPause();

		MobclickAgent.onPause(this);
		
		debugTool.i(TAG, "onPause2");
	}
	
	@Override
    protected void onStart() {
		debugTool.i(TAG, "onStart1");
        super.onStart();
        // Called after super.onStart(); onStop calls activityStop after super.onStop() in the same
        // way.
        EasyTracker.getInstance(this).activityStart(this);
        debugTool.i(TAG, "onStart2");
    }

    @Override
    protected void onStop() {
    	debugTool.i(TAG, "onStop1");
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
        debugTool.i(TAG, "onStop2");
    }

}
