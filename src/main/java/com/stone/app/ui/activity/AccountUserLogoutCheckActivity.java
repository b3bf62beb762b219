/*
 * Walks a signed-in user through confirming account cancellation with a one-time code sent to the
 * phone number or email address stored in AppSharedPreferences. loadData picks the flow. With both
 * contacts it shows a choice (step 1). With one it jumps straight to step 2 and requests a code.
 * With neither it offers no option. The shared flag boolSelectPhoneCheck records the chosen
 * channel and steers both resends and the type passed to the cancel request. A successful send
 * starts a Handler-driven countdown that locks the resend button, and a successful cancel shows a
 * dialog whose confirm clears login data and finishes with RESULT_OK.
 */
package com.stone.app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * 账号管理，注销账号checkActivity
 */
public class AccountUserLogoutCheckActivity extends BaseActivity {
	
	/**
	 * Log tag used by every request callback below.
	 */
	private static final String TAG = "AccountUserLogoutCheckActivity";
	
	/** 手机、邮箱布局 */
	private LinearLayout linearLayoutStep1, linearLayoutStep2;
	
	/** 给手机、给邮箱checkbutton */
	private TextView textViewPhoneCheck, textViewEmailCheck;
	
	/** 显示 手机号或邮箱号 格式化后 */
	private TextView textViewUserPhoneEmail;
	
	/** 输入框/关闭按钮/开始注销/按钮 */
	private EditText editTextEnterCode;
	private ImageView imageViewClose;
	private Button buttonSendCode, buttonStartLogout;
	
	/** 用户绑定的 手机号/邮箱号 */
	private String userMobile, userEmail;
	
	/** 是否选择的是手机号发送短信验证码 */
	private boolean boolSelectPhoneCheck;
	
	// Handler msgWhat
	private final int MSG_TIMING = 1;
	/**
	 * Sent once the countdown reaches zero, so the resend button becomes usable again.
	 */
	private final int MSG_END_TIMING = 2;
	
	/** 倒计时剩余秒数 */
	private int intLeftMinute = 0;
	
	/** 是否显示了两种手机短信验证码方式，true：显示；false：未显示 */
	private boolean isTwoStyleShow = false;
	
	/**
	 * The hardware back key goes through the same logic as the header back button, so back from
	 * step 2 can return to the channel choice instead of closing.
	 */
	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}
	
	/**
	 * 返回：成功时设置RESULT_OK并关闭；若处于两种验证方式下的第二步，则回到第一步
	 */
	private void goBackForResult(boolean isSuccess) {
		try {
			if (isSuccess) {
				AccountUserLogoutCheckActivity.this.setResult(RESULT_OK);
			} else {
				// Back from the code step returns to the choice only when both channels were
				// offered; loadData then rebuilds the labels and, with both contacts present,
				// sends no code. With a single channel the activity closes instead.
				if (isTwoStyleShow && linearLayoutStep2.getVisibility() == View.VISIBLE) {
					linearLayoutStep1.setVisibility(View.VISIBLE);
					linearLayoutStep2.setVisibility(View.GONE);
					loadData();
					return;
				}
				AccountUserLogoutCheckActivity.this.setResult(RESULT_CANCELED);
			}
			// The result is set first and the activity is closed afterwards through AppManager, so
			// the caller receives it.
			AppManager.getInstance().finishActivity(AccountUserLogoutCheckActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks the views up by id.
		this.setContentLayout(R.layout.activity_account_user_logout_check);
		initViews();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued countdown messages and the delayed tick Runnable, which are all posted to
		// mHandler, so no tick touches the button after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * 加载出相关页面控件 
	 */
	private void initViews() {
		setHeaderTextViewTitle(getResources().getString(R.string.account_user_logout_select_check_method));
		
		linearLayoutStep1 = (LinearLayout) findViewById(R.id.linearLayoutStep1);
		linearLayoutStep2 = (LinearLayout) findViewById(R.id.linearLayoutStep2);
        textViewPhoneCheck = (TextView) findViewById(R.id.textViewPhoneCheck);
        textViewEmailCheck = (TextView) findViewById(R.id.textViewEmailCheck);
        textViewUserPhoneEmail = (TextView) findViewById(R.id.textViewUserPhoneEmail);
        editTextEnterCode = (EditText) findViewById(R.id.editTextEnterCode);
        imageViewClose = (ImageView) findViewById(R.id.imageViewClose);
        buttonSendCode = (Button) findViewById(R.id.buttonSendCode);
        buttonStartLogout = (Button) findViewById(R.id.buttonStartLogout);
        
        // Starts on the choice step, with the clear icon hidden until the code field has text.
        linearLayoutStep1.setVisibility(View.VISIBLE);
        linearLayoutStep2.setVisibility(View.GONE);
        imageViewClose.setVisibility(View.GONE);
        
        // 事件
        getHeaderButtonLeft().setOnClickListener(myOnClickListener);
        textViewPhoneCheck.setOnClickListener(myOnClickListener);
        textViewEmailCheck.setOnClickListener(myOnClickListener);
        imageViewClose.setOnClickListener(myOnClickListener);
        buttonStartLogout.setOnClickListener(myOnClickListener);
        buttonSendCode.setOnClickListener(myOnClickListener);
        // myTextWatcher shows or hides the clear icon as the code field changes.
        editTextEnterCode.addTextChangedListener(myTextWatcher);
	}
	
	/**
	 * 加载最基本用户信息，从AppSharedPreferences中获取
	 */
	private void loadData() {
		userMobile = AppSharedPreferences.getInstance().getUserMobile();
		userEmail = AppSharedPreferences.getInstance().getUserEmail();
		// Reset on every call so a reload after back reflects the stored contacts afresh.
		isTwoStyleShow = false;
		// When both are present no code is sent here; sendMobileSMS or sendEmailSMS runs later
		// from the click handler once the user picks one.
		if (!TextUtils.isEmpty(userMobile) && !TextUtils.isEmpty(userEmail)) {
			// 手机和邮箱都有，显示两种验证方式供选择
			textViewPhoneCheck.setText(getResources().getString(R.string.account_user_logout_phone_check) + "(" + formatMobile() + ")");
			textViewEmailCheck.setText(getResources().getString(R.string.account_user_logout_email_check) + "(" + formatEmail() + ")");
			textViewPhoneCheck.setVisibility(View.VISIBLE);
			textViewEmailCheck.setVisibility(View.VISIBLE);
			isTwoStyleShow = true;
		} else if (!TextUtils.isEmpty(userMobile) && TextUtils.isEmpty(userEmail)) {
			// 只给手机发送验证码
			textViewPhoneCheck.setText(getResources().getString(R.string.account_user_logout_phone_check) + "(" + formatMobile() + ")");
			textViewPhoneCheck.setVisibility(View.VISIBLE);
			textViewEmailCheck.setVisibility(View.GONE);
			// With only a phone number the choice is skipped: sendMobileSMS switches to step 2 and
			// requests a code as soon as the screen opens.
			sendMobileSMS();
			
		} else if (!TextUtils.isEmpty(userEmail) && TextUtils.isEmpty(userMobile)) {
			// 只给邮箱发送验证码
			textViewEmailCheck.setText(getResources().getString(R.string.account_user_logout_email_check) + "(" + formatEmail() + ")");
			textViewEmailCheck.setVisibility(View.VISIBLE);
			textViewPhoneCheck.setVisibility(View.GONE);
			// Same as the phone-only case, but a code is requested by email on opening.
			sendEmailSMS();
			
		} else {
			// 手机和邮箱都没有，无可用的验证方式
			textViewUserPhoneEmail.setText("");
			textViewEmailCheck.setVisibility(View.GONE);
			// Step 1 stays visible with both options hidden, so no code can be requested.
			textViewPhoneCheck.setVisibility(View.GONE);
		}
	}
	
	/** ===== 格式化字符串 ===== */
	
	/**
	 * 格式化手机号：保留前3位和第10位之后，中间用****代替
	 * @return
	 */
	private String formatMobile() {
		// This keeps indexes 0-2 and everything from index 9 on, so "12345678901" becomes
		// "123****01". A shorter number shows only the characters it has.
		return String.format("%s****%s", userMobile.substring(0, Math.min(3, userMobile.length())), userMobile.substring(Math.min(9, userMobile.length())));
	}
	
	/**
	 * 格式化邮箱：保留首字符和@之后的部分，中间用****代替
	 * @return
	 */
	private String formatEmail() {
		// Keeps the first character and everything from the last '@', so "ab@cd" becomes
		// "a****@cd".
		return String.format("%s****%s", userEmail.substring(0, 1), userEmail.substring(userEmail.lastIndexOf("@")));
	}
	
	/**
	 * 变化监听
	 */
	private final TextWatcher myTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// The text is trimmed, so whitespace-only input hides the clear icon, matching the
			// trimmed check done before cancelling.
			if (TextUtils.isEmpty(editTextEnterCode.getText().toString().trim())) {
				imageViewClose.setVisibility(View.GONE);
			} else {
				imageViewClose.setVisibility(View.VISIBLE);
			}
		}
	};
	
	/**
	 * 事件监听
	 */
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.buttonLeft:// 返回
                    goBackForResult(false);
					break;
				
				case R.id.textViewPhoneCheck:// 发送手机号短信
                    sendMobileSMS();
					break;
				
				case R.id.textViewEmailCheck:// 发送邮箱短信
                    sendEmailSMS();
					break;
				
				case R.id.imageViewClose:// 关闭按钮
					// Clearing the text fires afterTextChanged, which hides the icon again.
					editTextEnterCode.setText("");
					break;
				
				// The resend uses whichever channel the last sendMobileSMS or sendEmailSMS call
				// chose; it cannot be clicked while a countdown runs.
				case R.id.buttonSendCode:// 发送验证码
					// 点击重发
					if (boolSelectPhoneCheck) {
						// 发手机
						sendMobileCheckCode(userMobile, "SMS_CANCEL_ACCOUNT");
					} else {
						// 发邮件
						sendEmailCheckCode(userEmail, "EMAIL_CANCEL_ACCOUNT");
					}
					break;
				
				case R.id.buttonStartLogout:// 开始注销
					// The trimmed code is what gets sent; empty input only shows a hint toast and
					// makes no request.
					String smsCode = editTextEnterCode.getText().toString().trim();
					if (TextUtils.isEmpty(smsCode)) {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.account_mobile_sms_hint));
						return;
					}
					// 执行注销接口 userCancel
					startLogout(smsCode);
					break;
				
				default:
					break;
			}
		}
	};
	
	/**
	 * MSG_TIMING carries the seconds left, waits one second, decrements, and reposts itself until
	 * zero, then MSG_END_TIMING re-enables the button. Starting from 120, the first tick shows
	 * "119s" after one second and the last shows "1s" at 119 seconds; the next decrement reaches 0
	 * and ends the count, 120 seconds in all.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_TIMING:// 开始倒计时
					// msg.obj must be an Integer: senders pass 120 and each tick passes the
					// decremented field value, boxed.
					intLeftMinute = (Integer) msg.obj;
					postDelayed(new Runnable() {
						@Override
						public void run() {
							// 此处减1因为可以由上一个60直接跳转到59s
							intLeftMinute -= 1;
							if (intLeftMinute > 0) {
								// The button is disabled as soon as the send succeeds, and each
								// tick keeps it disabled.
								buttonSendCode.setClickable(false);
								buttonSendCode.setText(String.format("%ds %s", intLeftMinute, getResources().getString(R.string.resend)));
								// Queues the next tick, carrying the new value so the next
								// MSG_TIMING reads it back into intLeftMinute.
								mHandler.obtainMessage(MSG_TIMING, intLeftMinute).sendToTarget();
							} else {
								mHandler.obtainMessage(MSG_END_TIMING).sendToTarget();
							}
						}
					}, 1000L);
					break;
				
				case MSG_END_TIMING:// 结束倒计时
					buttonSendCode.setClickable(true);
					// The seconds prefix is dropped and only the resend label remains.
					buttonSendCode.setText(getString(R.string.resend));
					break;
				
				default:
					break;
			}
		}
	};
	
	/**
	 * 发送手机短信验证码
	 */
	private void sendMobileSMS() {
		// Remembered so resends and the cancel request use the phone channel.
		boolSelectPhoneCheck = true;
		textViewUserPhoneEmail.setText(formatMobile());
		setHeaderTextViewTitle(getResources().getString(R.string.account_user_logout_check));
		linearLayoutStep1.setVisibility(View.GONE);
		// Switches to the code-entry step before the request returns, so the step changes even if
		// sending fails.
		linearLayoutStep2.setVisibility(View.VISIBLE);
		// 发送验证码
		sendMobileCheckCode(userMobile, "SMS_CANCEL_ACCOUNT");
	}
	
	/**
	 * 发送邮箱短信验证码
	 */
	private void sendEmailSMS() {
		// Remembered so resends and the cancel request use the email channel.
		boolSelectPhoneCheck = false;
		textViewUserPhoneEmail.setText(formatEmail());
		setHeaderTextViewTitle(getResources().getString(R.string.account_user_logout_check));
		linearLayoutStep1.setVisibility(View.GONE);
		linearLayoutStep2.setVisibility(View.VISIBLE);
		// 发送验证码
		sendEmailCheckCode(userEmail, "EMAIL_CANCEL_ACCOUNT");
	}
	
	/**
	 * 通过邮箱发送验证码
	 * @param email
	 * @param codeType
	 */
	private void sendEmailCheckCode(String email, String codeType) {
		// When the network check fails, the method returns before any progress dialog, request or
		// countdown.
		if (!checkNetworkAvailable(true)) {
			return;
		}
		showProgressLoading_Public();
		NewBaseAPI.sendVerificationCode_Email(AccountUserLogoutCheckActivity.this, email, codeType, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "sendVerificationCode_Email onError = " + ex.getMessage());
				// Every callback path hides the progress shown before the request.
				hideProgressLoading_Public();
				GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
			}
			
			@Override
			public void onSuccess(String strResult) {
				GCLogUtils.e(TAG, "sendVerificationCode_Email onSuccess = " + strResult);
				hideProgressLoading_Public();
				// fastjson parses the reply; isSuccess decides between starting the countdown and
				// handing the server's error to AppException.handleAccountException.
				PublicResponseJSON response = JSON.parseObject(strResult, PublicResponseJSON.class);
				if (response.isSuccess()) {
					// 设置倒计时
					buttonSendCode.setClickable(false);
					// 120 is the countdown length in seconds, traced in mHandler.
					mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
					GCToastUtils.showToastPublic(getResources().getString(R.string.account_mobile_sms_success));
				} else {
					AppException.handleAccountException(AccountUserLogoutCheckActivity.this, response);
				}
			}
		});
	}
	
	/**
	 * 通过手机号码发送短信验证码
	 * @param mobile
	 * @param codeType
	 */
	private void sendMobileCheckCode(String mobile, String codeType) {
		// Same flow as sendEmailCheckCode but with the phone endpoint: the same network check,
		// countdown and error handling.
		if (!checkNetworkAvailable(true)) {
			return;
		}
		showProgressLoading_Public();
		NewBaseAPI.sendVerificationCode_Phone(AccountUserLogoutCheckActivity.this, mobile, codeType, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "sendVerificationCode_Phone onError = " + ex.getMessage());
				hideProgressLoading_Public();
				GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
			}
			
			@Override
			public void onSuccess(String strResult) {
				GCLogUtils.d(TAG, "sendVerificationCode_Phone onSuccess = " + strResult);
				hideProgressLoading_Public();
				PublicResponseJSON response = JSON.parseObject(strResult, PublicResponseJSON.class);
				if (response.isSuccess()) {
					// 设置倒计时
					buttonSendCode.setClickable(false);
					mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
					GCToastUtils.showToastPublic(getResources().getString(R.string.account_mobile_sms_success));
				} else {
					AppException.handleAccountException(AccountUserLogoutCheckActivity.this, response);
				}
			}
		});
	}
	
	/**
	 * 执行注销请求
	 * @param smsCode
	 */
	private void startLogout(String smsCode) {
		if (!checkNetworkAvailable(true)) {
			return;
		}
		showProgressLoading_Public();
		// The channel type sent with the code is 1 for phone and 2 for email, taken from the last
		// channel chosen.
		NewBaseAPI.userCancel(!boolSelectPhoneCheck ? 2 : 1, smsCode, new xUtilsCallBackCommon<String>() {
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "userCancel onError = " + ex.getMessage());
				hideProgressLoading_Public();
				GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
			}
			
			@Override
			public void onSuccess(String strResult) {
				GCLogUtils.e(TAG, "userCancel onSuccess = " + strResult);
				hideProgressLoading_Public();
				PublicResponseJSON response = JSON.parseObject(strResult, PublicResponseJSON.class);
				// On success the activity stays open until the dialog's confirm button is pressed.
				if (response.isSuccess()) {
					// 注销成功
					showLogoutSuccessDialog();
					
				} else {
					AppException.handleAccountException(AccountUserLogoutCheckActivity.this, response);
				}
			}
		});
	}
	
	/**
	 * 展示注销账号成功提示框
	 */
	private void showLogoutSuccessDialog() {
		// The dialog has an empty title, the success message and a single OK label.
		final MikyouCommonDialog commonDialog = new MikyouCommonDialog(AccountUserLogoutCheckActivity.this, "", getResources().getString(R.string.account_user_logout_success), getResources().getString(R.string.ok), false, true);
		commonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View dialogContentView, DialogInterface dialogInterface, int which) {
				commonDialog.dismissDialog();
				// 注销成功，清空登录信息
				clearLoginInfo();
				
				// Login data is cleared just before this call, so it is already gone when the
				// caller receives RESULT_OK.
				goBackForResult(true);
			}
			
			@Override
			public void dialogNegativeListener(View dialogContentView, DialogInterface dialogInterface, int which) {
				// This only dismisses the dialog; the activity stays open on the code step.
				commonDialog.dismissDialog();
			}
		});
		commonDialog.showDialog();
	}
	
}
