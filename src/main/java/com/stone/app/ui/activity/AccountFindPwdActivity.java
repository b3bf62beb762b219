/*
 * Runs a password reset screen where the user enters an 11-character phone number, an SMS code and
 * a new password. Text watchers enable the send button on an exact 11-character phone and enable
 * commit only when all three fields are filled. A runtime SMS receiver fills the code field with
 * the first standalone four-digit number from messages containing a fixed marker phrase. Commit
 * checks the password's length and that it has no Chinese characters, then opens the main screen
 * and finishes the other activities. A Handler drives a one-second countdown on the send button
 * through a chain of messages and delayed runnables.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.LogUtils;
import com.stone.tools.StringUtils;
import com.stone.tools.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * NewApi is suppressed because each setAlpha call, which needs API 11, is wrapped in a
 * Build.VERSION.SDK_INT > 10 check.
 */
@SuppressLint("NewApi") public class AccountFindPwdActivity extends BaseActivity
{
	// 两次点击获取验证码之间允许的最大时间间隔（单位：秒）
	private int MAX_TIME_INTERVAL_BETWEEN_GET_CAPTCHA_IN_SECOND = 3;

	private Context mContext;

	private EditText editTextPassword;
	private EditText editTextUserName;
	private EditText editTextVerifyCode;
	private CheckBox checkBoxShowPassWord;
	private Button buttonVerifyCodeSend;
	private Button buttonVerifyCodeResend;
	private Button buttonCommit;
	private LinearLayout linearLayoutCommit;

	private String phone;
	private String pwd;
	private String smsCode;

	private BroadcastReceiver smsReceiver;

	private int numCount = 0;

	/**
	 * The order is required: initViews looks views up in the layout set just before it, and the
	 * SMS receiver registered last writes into editTextVerifyCode, so the views must exist first.
	 */
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_find_pwd);
		mContext = this;
		initViews();
		registerSMS();
	}

	/**
	 * Send and commit both start disabled at 0.6 alpha; the final checkRegisterButton call then
	 * sets commit to 0.3 alpha, because every field is still empty.
	 */
	private void initViews()
	{
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				AppManager.getInstance().finishActivity();
			}
		});
		getHeaderTextViewTitle().setText(getString(R.string.account_findpassword_title));
		setHeaderStyleWhite();

		checkBoxShowPassWord = (CheckBox) findViewById(R.id.checkBoxShowPassWord);
		checkBoxShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					editTextPassword
							.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else
				{
					editTextPassword.setInputType(
							InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Puts the cursor back at the end of the text after the input type changes.
				editTextPassword.setSelection(editTextPassword.getText().toString().length());
			}
		});

		linearLayoutCommit = (LinearLayout) findViewById(R.id.linearLayoutCommit);

		buttonVerifyCodeSend = (Button) findViewById(R.id.buttonVerifyCodeSend);
		buttonVerifyCodeSend.setOnClickListener(myOnClickListener);
		if (Build.VERSION.SDK_INT > 10)
		{
			buttonVerifyCodeSend.setAlpha(0.6f);
		}
		buttonVerifyCodeSend.setEnabled(false);

		buttonVerifyCodeResend = (Button) findViewById(R.id.buttonVerifyCodeResend);
		buttonVerifyCodeResend.setOnClickListener(myOnClickListener);
                
                buttonCommit = (Button) findViewById(R.id.buttonCommit);
		buttonCommit.setOnClickListener(myOnClickListener);
		if (Build.VERSION.SDK_INT > 10)
		{
			buttonCommit.setAlpha(0.6f);
		}
		buttonCommit.setEnabled(false);

		editTextPassword = (EditText) findViewById(R.id.editTextPassword);
		editTextUserName = (EditText) findViewById(R.id.editTextUserName);
		editTextVerifyCode = (EditText) findViewById(R.id.editTextVerifyCode);

		addEditTextChangedListener();
                
                checkRegisterButton();
	}

	/**
	 * The phone watcher only toggles the send button, on an exact trimmed length of 11: 10
	 * characters disables it, 11 enables it, 12 disables it again. The code and password watchers
	 * recheck the commit button.
	 */
	private void addEditTextChangedListener()
	{
		editTextUserName.addTextChangedListener(new TextWatcher()
		{
			@Override public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (editTextUserName.getText().toString().trim().length() == 11)
				{
					if (Build.VERSION.SDK_INT > 10)
					{
						buttonVerifyCodeSend.setAlpha(1.0f);
					}
					buttonVerifyCodeSend.setEnabled(true);
				} else
				{
					if (Build.VERSION.SDK_INT > 10)
					{
						buttonVerifyCodeSend.setAlpha(0.6f);
					}
					buttonVerifyCodeSend.setEnabled(false);
				}
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count,
			                                        int after)
			{
			}

			@Override public void afterTextChanged(Editable s)
			{
			}
		});

		editTextVerifyCode.addTextChangedListener(new TextWatcher()
		{
			@Override public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				checkRegisterButton();
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count,
			                                        int after)
			{
			}

			@Override public void afterTextChanged(Editable s)
			{
			}
		});

		editTextPassword.addTextChangedListener(new TextWatcher()
		{
			@Override public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				checkRegisterButton();
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count,
			                                        int after)
			{
			}

			@Override public void afterTextChanged(Editable s)
			{
			}
		});
	}

	/**
	 * 校验输入内容
	 * 
	 * @param pwd
	 *            密码
	 */
	private String checkInput(final String pwd)
	{
		// An empty msg means the password is valid; the caller tests it with TextUtils.isEmpty.
		String msg = "";

		// 检查密码位数
		if (pwd.length() < 6)
		{
			// Length is checked first, so a short password containing Chinese reports only the
			// size error. pwd arrives trimmed, so "  abc  " counts as 3 characters.
			msg = getString(R.string.account_password_size_error);
		} else
		{
			// 检查密码是否包含中文字符
			if (StringUtils.hasChinese(pwd))
			{
				msg = getString(R.string.account_password_format_error);
			}
		}

		return msg;
	}

	/**
	 * 按钮点击事件
	 */
	private View.OnClickListener myOnClickListener = new View.OnClickListener()
	{
		// All three fields are read and trimmed on every click, so phone, pwd and smsCode hold the
		// latest input whichever button is pressed.
		public void onClick(View v)
		{
			phone = editTextUserName.getText().toString().trim();
			pwd = editTextPassword.getText().toString().trim();
			smsCode = editTextVerifyCode.getText().toString().trim();

			switch (v.getId())
			{
			case R.id.buttonVerifyCodeSend:
			case R.id.buttonVerifyCodeResend:
				// Send and resend share this path; getSMSCode shows the commit panel the first
				// time it is hidden.
				getSMSCode(mContext, true, phone, 1000, numCount);
				break;
			case R.id.buttonCommit:
				String msg = checkInput(pwd);
				// A non-empty message means validation failed; it is shown as a toast and nothing
				// else happens.
				if (!TextUtils.isEmpty(msg))
				{
					ToastUtils.showToastImage(mContext, msg, R.drawable.ic_launcher);
				} else
				{
					userForgetPassword(mContext, true, phone, smsCode, pwd);
				}
				break;
			}
		}
	};

	@Override protected void onResume()
	{
		super.onResume();
	}

	@Override protected void onPause()
	{
		super.onPause();
	}

	/**
	 * Commit is enabled only when phone, code and password are all non-empty after trimming and
	 * the phone is exactly 11 characters. A 10-character phone keeps it disabled at 0.3 alpha.
	 */
	private void checkRegisterButton()
	{
		if (TextUtils.isEmpty(editTextUserName.getText().toString().trim())
				|| TextUtils.isEmpty(editTextVerifyCode.getText().toString().trim())
				|| TextUtils.isEmpty(editTextPassword.getText().toString().trim())
				|| editTextUserName.getText().toString().trim().length() != 11)
		{
			if (Build.VERSION.SDK_INT > 10)
			{
				buttonCommit.setAlpha(0.3f);
			}
			buttonCommit.setEnabled(false);
		} else
		{
			if (Build.VERSION.SDK_INT > 10)
			{
				buttonCommit.setAlpha(1.0f);
			}
			buttonCommit.setEnabled(true);
		}
	}

	/**
	 * The GONE check makes the slide-in animation play only on the first request; later calls find
	 * the panel visible and do nothing.
	 */
	private void getSMSCode(Context context, Boolean isShowDialog, String phone, int business,
	                        int num)
	{
            // 显示确认按钮
		if (linearLayoutCommit.getVisibility() == View.GONE)
		{
			linearLayoutCommit.setVisibility(View.VISIBLE);
			linearLayoutCommit.startAnimation(
					AnimationUtils.loadAnimation(mContext, R.anim.push_top_2_bottom_enter));
		}
	}

	private void gotoMain()
	{
		// The main screen is started before finishAllActivity runs; CLEAR_TOP removes activities
		// above an existing MainActivityQQ6 in the task.
		Intent intent = new Intent(mContext, MainActivityQQ6.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		AppManager.getInstance().finishAllActivity();
	}
        
    private void userForgetPassword(Context context, boolean isShowDialog, String phone,
                                    String smsCode, String pwd)
    {
    	gotoMain();
    }

	// 计时器
	private int cuttedTime = 0;
	/**
	 * MSG_TIMING carries the remaining seconds as an Integer in msg.obj; MSG_END_TIMING carries
	 * nothing.
	 */
	private final int MSG_TIMING = 1;
	private final int MSG_END_TIMING = 2;
	/**
	 * Built with the no-argument constructor, the Handler binds to the looper of the thread that
	 * creates the activity. Each MSG_TIMING schedules a runnable one second later, which
	 * decrements the count and posts either MSG_TIMING again or MSG_END_TIMING. Starting from obj
	 * 3, the labels show 2, then 1, then plain resend.
	 */
	private Handler mHandler = new Handler()
	{
		// Holds the remaining seconds. It is shared between handleMessage and the posted runnable,
		// and reset from msg.obj on each MSG_TIMING.
		private int leftMinute;

		@Override public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case MSG_TIMING:
				// 获取剩余时间（单位：秒）
				leftMinute = (Integer) msg.obj;

				// cuttedTime counts MSG_TIMING messages over the activity's life and is never
				// reset, so the resend button is made visible on the 15th tick only.
				cuttedTime++;
				if (cuttedTime == 15)
				{
					buttonVerifyCodeResend.setVisibility(View.VISIBLE);
				}

				// 每隔一秒改变一次GUI
					postDelayed(new Runnable()
				{
					public void run()
					{
						leftMinute--;

						if (leftMinute > 0)
						{
							buttonVerifyCodeSend.setClickable(false);
							if (Build.VERSION.SDK_INT > 10)
							{
								buttonVerifyCodeSend.setAlpha(0.3f);
							}
							buttonVerifyCodeSend.setText(getString(R.string.resend) + "（"
									+ leftMinute + "″）");

							// Sends the already decremented value, which handleMessage stores back
							// into leftMinute before scheduling the next step.
							mHandler.obtainMessage(MSG_TIMING,
									leftMinute).sendToTarget();
						} else
						{
							mHandler.obtainMessage(MSG_END_TIMING).sendToTarget();
						}
					}
				}, 1000);
				break;
			// Restores full opacity and clickability; this is separate from the enabled state the
			// phone watcher controls.
			case MSG_END_TIMING:
				buttonVerifyCodeSend.setText(getString(R.string.resend));
				if (Build.VERSION.SDK_INT > 10)
				{
					buttonVerifyCodeSend.setAlpha(1.0f);
				}
				buttonVerifyCodeSend.setClickable(true);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Dropping pending runnables and messages keeps the countdown from touching views after the
	 * activity is gone.
	 */
	@Override protected void onDestroy()
	{
		unRegisterSMS();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void unRegisterSMS()
	{
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; the catch absorbs that and any other exception.
		try
		{
			unregisterReceiver(smsReceiver);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The receiver is registered at runtime with the highest filter priority and stays active from
	 * onCreate until onDestroy.
	 */
	private void registerSMS()
	{
		IntentFilter filterSMS = new IntentFilter();
		filterSMS.addAction("android.provider.Telephony.SMS_RECEIVED");
		filterSMS.setPriority(Integer.MAX_VALUE);
		smsReceiver = new BroadcastReceiver()
		{
			@Override public void onReceive(Context context, Intent intent)
			{
				// The pdus extra holds one byte array per message part, and each part is parsed
				// and checked on its own.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				for (Object obj : objs)
				{
					byte[] pdu = (byte[]) obj;
					SmsMessage sms = SmsMessage.createFromPdu(pdu);
					String message = sms.getMessageBody();
					String from = sms.getOriginatingAddress();
					Time time = new Time();
					time.set(sms.getTimestampMillis());
					String time2 = time.format3339(true);
					// 短信内容可能包含验证码，不写入日志
					LogUtils.i("smsReceiver", from + "   " + time2);

					// Only parts from a non-empty sender whose body contains the fixed marker
					// phrase are parsed; all others are ignored.
					if (!TextUtils.isEmpty(from) && message.contains("知了验证码"))
					{
						String code = patternCode(message);
						if (!TextUtils.isEmpty(code))
						{
							// Setting the text fires the code watcher, which rechecks the commit
							// button. When several parts match, the last one's code stays in the
							// field.
							editTextVerifyCode.setText(code);
						}
					}
				}
			}
		};
		registerReceiver(smsReceiver, filterSMS);
	}

	/**
	 * Returns the first run of exactly four digits not bordered by other digits, or null for empty
	 * input or no match. For "12345, then 6789", 12345 is skipped and 6789 is returned.
	 */
	private String patternCode(String patternContent)
	{
		String patternCode = null;

		if (!TextUtils.isEmpty(patternContent))
		{
			String patternCoder = "(?<!\\d)\\d{4}(?!\\d)"; // (?<!\\d) 接下来的4个数字前面不是数字

			// 注意反斜杠
			Pattern p = Pattern.compile(patternCoder);
			Matcher mc = p.matcher(patternContent);

			// The break ends the loop after the first match, so it acts as a single if.
			while (mc.find())
			{
				patternCode = mc.group();
				break;
			}
		}

		return patternCode;
	}
}
