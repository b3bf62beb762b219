/*
 * Runs the first registration step: an 11-character phone number enables the send button, and
 * pressing send or resend reveals the verification-code area. Typing a code of at least four
 * characters, or receiving one by SMS, enables Next. Both text watchers call checkNextButton, so
 * Next always follows the current contents of the two fields. An SMS receiver registered in
 * onCreate and unregistered in onDestroy writes any four-digit code it finds into the code field.
 * Next stores the phone as the login name and opens step two with the phone as an extra, while a
 * Handler-driven countdown can relabel the send button each second.
 */
package com.stone.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.InputKeyBoardTools;
import com.stone.tools.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册：验证手机
 */

public class AccountRegister1Activity extends BaseActivity {

    /**
     * Holds the verification-code input area; getSMSCode reveals it with an animation when send or
     * resend is pressed while it is GONE.
     */
    private LinearLayout linearLayoutRegister;
    private EditText editTextUserName, editTextVerifyCode;
    private Button buttonVerifyCodeSend, buttonNext, buttonVerifyCodeResend;

    /**
     * Refreshed from the trimmed field contents at the start of every click, so each handler sees
     * the current input.
     */
    private String phone;
    private String smsCode;

    private Context mContext;
    private int MAX_TIME_INTERVAL_BETWEEN_GET_CAPTCHA_IN_SECOND = 3;
    /**
     * Passed through to getSMSCode as the send count on every send or resend click.
     */
    private int numCount = 0;

    /**
     * Kept so onDestroy can unregister the same receiver instance that registerSMS created.
     */
    private BroadcastReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_register1);
        mContext = this;
        initViews();
        // Registered here and removed in onDestroy, so the receiver fills the code field only
        // while this activity exists.
        registerSMS();
    }

    private void initViews() {
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity();
            }
        });
        getHeaderTextViewTitle().setText(getString(R.string.account_register_step1_title));
        setHeaderStyleWhite();
        linearLayoutRegister = (LinearLayout) findViewById(R.id.linearLayoutSubject);

        buttonVerifyCodeSend = (Button) findViewById(R.id.buttonVerifyCodeSend);
        buttonVerifyCodeSend.setOnClickListener(myOnClickListener);
            // View.setAlpha exists only from API 11, so every alpha change in this class is
            // guarded by SDK_INT > 10; the enabled flag is set on all versions.
            if(android.os.Build.VERSION. SDK_INT > 10 ) {
                buttonVerifyCodeSend.setAlpha(0.6f);
            }
            // Starts disabled; the phone-field watcher enables it once the trimmed text is exactly
            // 11 characters long.
            buttonVerifyCodeSend.setEnabled(false);

        buttonNext = (Button) findViewById(R.id.buttonNext);
        buttonNext.setOnClickListener(myOnClickListener);
            if(android.os.Build.VERSION. SDK_INT > 10 ) {
                buttonNext.setAlpha(0.6f);
            }
            buttonNext.setEnabled(false);
        findViewById(R.id.textViewService).setOnClickListener(myOnClickListener);
        buttonVerifyCodeResend = (Button) findViewById(R.id.buttonVerifyCodeResend);
        buttonVerifyCodeResend.setOnClickListener(myOnClickListener);

        findViewById(R.id.mainLayout).setOnClickListener(myOnClickListener);

        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextVerifyCode = (EditText) findViewById(R.id.editTextVerifyCode);
        addEditTextChangedListener();
        // Runs once with the fields as laid out, which replaces the 0.6 alpha set above with the
        // 0.3 disabled look unless both fields already qualify.
        checkNextButton();
    }

    private void addEditTextChangedListener() {
        editTextUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the trimmed length is tested, so eleven characters surrounded by spaces
                // still enable sending.
                if (editTextUserName.getText().toString().trim().length() == 11) {
                    if(android.os.Build.VERSION. SDK_INT > 10 ) {
                        buttonVerifyCodeSend.setAlpha(1.0f);
                    }
                    buttonVerifyCodeSend.setEnabled(true);
                } else {
                    if(android.os.Build.VERSION. SDK_INT > 10 ) {
                        buttonVerifyCodeSend.setAlpha(0.6f);
                    }
                    buttonVerifyCodeSend.setEnabled(false);
                }
                // Re-evaluated here as well because Next also depends on the phone length.
                checkNextButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editTextVerifyCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires when the SMS receiver writes a code, so an auto-filled code can
                // enable Next.
                checkNextButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            phone = editTextUserName.getText().toString().trim();
            smsCode = editTextVerifyCode.getText().toString().trim();
            switch (v.getId()) {
                case R.id.buttonVerifyCodeSend:
                case R.id.buttonVerifyCodeResend:
                    // Send and resend share one path: getSMSCode with business value 1000 and the
                    // current numCount.
                    getSMSCode(mContext, true, phone, 1000, numCount);
                    break;
                case R.id.buttonNext:
                    checkVerifyCode(mContext, true, phone, smsCode);
                    break;
                case R.id.mainLayout:
                    InputKeyBoardTools.hideSoftInput(AccountRegister1Activity.this);
                    break;
                case R.id.textViewService:
                    Intent intentHelp = new Intent(mContext, WebViewActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses a WebViewActivity already in the task,
                    // finishing anything above it, instead of stacking another one.
                    intentHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentHelp);
                    break;
            }
        }
    };

    private void checkNextButton() {
        // Next is enabled only when the trimmed phone is exactly 11 characters and the trimmed
        // code has at least 4; for example, a 3-character code keeps it disabled at 0.3 alpha, and
        // a 4-character code enables it at full alpha.
        if (!TextUtils.isEmpty(editTextUserName.getText().toString().trim())
                && editTextUserName.getText().toString().trim().length() == 11
                && !TextUtils.isEmpty(editTextVerifyCode.getText().toString().trim())
                && editTextVerifyCode.getText().toString().trim().length() >= 4) {
            if(android.os.Build.VERSION. SDK_INT > 10 ) {
                buttonNext.setAlpha(1.0f);
            }
            buttonNext.setEnabled(true);
        } else {
            if(android.os.Build.VERSION. SDK_INT > 10 ) {
                buttonNext.setAlpha(0.3f);
            }
            buttonNext.setEnabled(false);
        }
    }

    /**
     * 显示验证码输入区域
     */
    private void getSMSCode(Context context, Boolean isShowDialog, String phone, int business, final int sendNum) {
        // The GONE check makes the reveal happen once; later sends leave the visible area alone
        // and skip the animation.
        if (linearLayoutRegister.getVisibility() == View.GONE) {
            linearLayoutRegister.setVisibility(View.VISIBLE);
            linearLayoutRegister.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_top_2_bottom_enter));
        }
    }

    /**
     * 保存登录名并进入注册第二步
     */
    private void checkVerifyCode(Context context, boolean isShowDialog, String phone, String verifyCode) {
        // The phone is saved as the login name before step two starts, and it is also passed under
        // AccountRegister2Activity.USER_ACCOUNT, the key that step two reads in onCreate.
        AppSharedPreferences.getInstance().setLoginName(phone);
        Intent intent = new Intent(mContext, AccountRegister2Activity.class);
        intent.putExtra(AccountRegister2Activity.USER_ACCOUNT, phone);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering the receiver and dropping every pending Handler callback and message keeps
        // countdown ticks and SMS fills from touching views after destruction.
        unRegisterSMS();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void unRegisterSMS() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch only prints the trace, so destruction continues.
        try {
            unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerSMS() {
        IntentFilter filterSMS = new IntentFilter();
        filterSMS.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The maximum priority asks for this receiver to be called before lower-priority receivers
        // when the broadcast is delivered in order.
        filterSMS.setPriority(Integer.MAX_VALUE);
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "pdus" extra carries one byte array per message part; each part is parsed
                // and checked separately.
                Object[] objs = (Object[]) intent.getExtras().get("pdus");
                for (Object obj : objs) {
                    byte[] pdu = (byte[]) obj;
                    SmsMessage sms = SmsMessage.createFromPdu(pdu);
                    String message = sms.getMessageBody();
                    String from = sms.getOriginatingAddress();
                    Time time = new Time();
                    time.set(sms.getTimestampMillis());
                    String time2 = time.format3339(true);
                    LogUtils.i("smsReceiver", from + "  " + time2);
                    // A message is searched for a code only when its sender is non-empty and its
                    // body contains the fixed marker text.
                    if(!TextUtils.isEmpty(from) && message.contains("知了验证码")){
                        String code = patternCode(message);
                        if(!TextUtils.isEmpty(code)){
                            // Setting the text triggers the code field's watcher, which re-runs
                            // checkNextButton.
                            editTextVerifyCode.setText(code);
                        }
                    }
                }
            }
        };
        registerReceiver(smsReceiver, filterSMS);
    }

    private String patternCode(String patternContent) {
        if (TextUtils.isEmpty(patternContent)) {
            return null;
        }
        // Matches exactly four consecutive digits with no digit on either side: in "ref 98765 code
        // 4321" the five-digit run is skipped and "4321" is returned, while a body holding only
        // "123456" yields null.
        String patternCoder = "(?<!\\d)\\d{4}(?!\\d)";
        Pattern p = Pattern.compile(patternCoder);
        Matcher matcher = p.matcher(patternContent);
        if (matcher.find())
            return matcher.group();
        return null;
    }

    /**
     * Counts countdown ticks across all countdowns and is never reset, so the resend button is
     * made visible on the 15th tick overall.
     */
    private int cuttedTime = 0;
    private final int MSG_TIMING = 1;
    private final int MSG_END_TIMING = 2;
    /**
     * Each MSG_TIMING carries the seconds left in obj. Handling it posts a one-second delayed tick
     * that decrements the value, updates the label and sends the next MSG_TIMING. When the value
     * reaches zero, MSG_END_TIMING restores the button. For example, a start value of 3 shows "2″"
     * after one second and "1″" after two, then resets the label after three.
     */
    private Handler mHandler = new Handler() {

        private int leftMinute;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMING:
                    leftMinute = (Integer) msg.obj;
                    postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            leftMinute--;
                            cuttedTime++;
                            if (cuttedTime == 15) {
                                buttonVerifyCodeResend.setVisibility(View.VISIBLE);
                            }
                            if (leftMinute > 0) {
                                // setClickable is used rather than setEnabled, so the enabled
                                // state set by the phone watcher is kept while taps are blocked.
                                buttonVerifyCodeSend.setClickable(false);
                                if(android.os.Build.VERSION. SDK_INT > 10 ) {
                                    buttonVerifyCodeSend.setAlpha(0.3f);
                                }
                                buttonVerifyCodeSend.setText(getString(R.string.resend) + "（" + leftMinute + "″）");
                                obtainMessage(MSG_TIMING, leftMinute).sendToTarget();
                            } else {
                                obtainMessage(MSG_END_TIMING).sendToTarget();
                            }
                        }
                    }, 1000);
                    break;

                case MSG_END_TIMING:
                    buttonVerifyCodeSend.setText(getString(R.string.resend));
                    if(android.os.Build.VERSION. SDK_INT > 10 ) {
                        buttonVerifyCodeSend.setAlpha(1.0f);
                    }
                    buttonVerifyCodeSend.setClickable(true);
                    break;
            }
        };
    };

}
