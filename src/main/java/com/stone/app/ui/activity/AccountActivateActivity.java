/*
 * Email-verification screen with a resend button and a "later" button. Resend calls
 * NewBaseAPI.userSendLink_Email, wrapping the request in the shared loading indicator. When
 * launched with the boolHideSkip extra, the screen hides "later" and sends the request at once
 * from onCreate. After that first send succeeds, the flag is cleared, so the next successful
 * resend finishes the screen. Every exit goes through goBackForResult, which reports RESULT_OK
 * only when an activity result with request code 120 comes back OK. A Handler runs a
 * once-per-second countdown that greys out and disables the resend button.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 账号激活
 */
public class AccountActivateActivity extends BaseActivity {
	/**
	 * Read from the launching intent in onCreate; true hides the "later" button and triggers an
	 * immediate send.
	 */
	private boolean boolHideSkip = false;
	
	private Button buttonEmail_Resend;
	private Context mContext;

	/**
	 * Each click first records an analytics event through JNIMethodCall, then acts.
	 */
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {// 创建一个新的OnClickListener
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonEmail_Later:
				JNIMethodCall.setUmengDataAnalysis("ACCOUNT_OVSVERIFY_SKIP");
				goBackForResult(false);
				break;
			case R.id.buttonEmail_Resend:
				JNIMethodCall.setUmengDataAnalysis("ACCOUNT_OVSVERIFY_RESEND");
				userSendLink_Email(mContext);
				break;
			}
		}
	};

	/**
	 * Remaining count for the resend countdown, decremented once per second.
	 */
	private int intLeftMinute = 0;
	private final int MSG_TIMING = 1;
	private final int MSG_END_TIMING = 2;
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {// 当有消息发送出来的时候就执行Handler的这个方法
			switch (msg.what) {
			case MSG_TIMING:
				// msg.obj must be an Integer. Example: a start value of 3 shows "2s" after one
				// second, then "1s", and at 0 it sends MSG_END_TIMING, which re-enables the
				// button. The button is not disabled until the first tick.
				intLeftMinute = (Integer) msg.obj;
				// The Runnable decrements the field and sends the new value back in a MSG_TIMING
				// message, which is reassigned here on the next round.
				postDelayed(new Runnable() {
					@Override
					public void run() {
						intLeftMinute--;
						if (intLeftMinute > 0) {
							GCViewUtils.setViewAlpha(buttonEmail_Resend, 0.4f);
							buttonEmail_Resend.setClickable(false);
							buttonEmail_Resend.setText(String.format("%ds %s", intLeftMinute, getString(R.string.resend)));
							obtainMessage(MSG_TIMING, intLeftMinute).sendToTarget();
						} else {//结束定时
							obtainMessage(MSG_END_TIMING).sendToTarget();
						}
					}
				}, 1000);
				break;
			case MSG_END_TIMING:
				buttonEmail_Resend.setText(getString(R.string.resend));
				GCViewUtils.setViewAlpha(buttonEmail_Resend, 1f);
				buttonEmail_Resend.setClickable(true);
				break;
			}
		}
	};

	/**
	 * A success reply carries an empty Intent; a cancel reply carries no data. Exceptions while
	 * finishing are only printed.
	 */
	private void goBackForResult(boolean isSuccess) {
		try {
			if (isSuccess) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {
		GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_email_check));
		findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		// INVISIBLE keeps the close button's layout space; its listener stays attached but cannot
		// be tapped.
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
		
		buttonEmail_Resend = (Button) findViewById(R.id.buttonEmail_Resend);
		buttonEmail_Resend.setOnClickListener(myOnClickListener);
		findViewById(R.id.buttonEmail_Later).setOnClickListener(myOnClickListener);
		if (boolHideSkip) {
			findViewById(R.id.buttonEmail_Later).setVisibility(View.GONE);
		}
	}

	/**
	 * 发送验证
	 */
	private void userSendLink_Email(final Context context) {
		// Loading is shown before the request and hidden in both onError and onSuccess.
		showProgressLoading_Public();
		NewBaseAPI.userSendLink_Email(new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideProgressLoading_Public();
				GCLogUtils.e("userRegister", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}

			@Override
			public void onSuccess(String result) {
				hideProgressLoading_Public();
				PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
				if (publicResponseJSON.isSuccess()) {
					GCToastUtils.showToastPublic(mContext.getString(R.string.account_email_check_send_success));
					// Without the skip flag, a successful send ends the screen. With it, the first
					// success only clears the flag, so the screen stays open for a resend.
					if (!boolHideSkip) {
						goBackForResult(false);
					} else {
						boolHideSkip = false;
					}
				} else {
					// A response whose success flag is false is handed to
					// AppException.handleAccountException instead of showing a toast here.
					AppException.handleAccountException(mContext, publicResponseJSON);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored, whatever the request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 120:
			goBackForResult(true);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The back key acts like "later" but records no analytics event.
		goBackForResult(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_activate);
		mContext = this;
		// Must be read before initViews, which uses it to hide the "later" button.
		boolHideSkip = getIntent().getBooleanExtra("boolHideSkip", false);
		hideBaseHeader();
		initViews();
		if (boolHideSkip) {// 隐藏“以后再说”选项，同时立即发送验证请求
			userSendLink_Email(mContext);
		}
	}
}
