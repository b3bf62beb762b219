/*
 * Runs a two-step screen that finishes a third-party sign-in by registering a new account tied to
 * a verified mobile number. The login type, user id, name, icon and union id arrive as intent
 * extras and are passed unchanged to the registration call. In step one the user sends an SMS
 * code, and a Handler counts down before the send button can be used again. Next checks the form
 * and asks the server to verify the code, and only a success switches to step two. Step two checks
 * the username and password locally, then registers with the mobile saved in step one. The screen
 * then closes with RESULT_OK, or with RESULT_CANCELED when the user backs out.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 帐号-绑定登录(被动)-输入新的帐号进行绑定
 */
public class AccountLoginOther3Activity extends BaseActivity {

    // Handler what
    private final int MSG_TIMING = 1;
    private final int MSG_END_TIMING = 2;

    // 控件
    private EditText editTextMobile;
    private EditText editTextSMS;
    private ImageView imageViewMobileClear;
    private CheckBox checkBoxServiceOK;
    private Button buttonSendSMS;
    private Button buttonBindNext;

    private EditText editTextUserName;
    private EditText editTextPassword;
    private ImageView imageViewUserNameClear;
    private ImageView imageViewPasswordClear;
    private CheckBox checkBoxShowPassWord;
    private Button buttonBindRegister;
    private ImageView imageViewSMSClear;

    /**
     * Only the values 1 and 2 are used. checkStepUI shows the matching layout, and the back button
     * moves from 2 back to 1.
     */
    private int intOperationStep = 1; // 1-输入手机号并发送验证码 2-输入新的用户名与密码
    private Context mContext;
    /**
     * Holds the trimmed mobile from the last Send or Next press. Registration in step two sends
     * this value, so it is the number the server accepted the code for when step two was reached.
     */
    private String m_Mobile = "";

    // 第三方登录参数
    private String strLoginType = "";
    private String strLoginUserId = "";
    private String strLoginUserName = "";
    private String strLoginUserIcon = "";
    private String m_strLoginWeixinQQ_unionId = "";

    /**
     * Intent extra keys the caller must use. getStringExtra returns null for a key that was not
     * supplied.
     */
    public static String LOGIN_OTHER_TYPE = "login_other_type";
    public static String LOGIN_OTHER_USER_ID = "login_other_user_id";
    public static String LOGIN_OTHER_USER_NAME = "login_other_user_name";
    public static String LOGIN_OTHER_USER_ICON = "login_other_user_icon";

    public static String LOGIN_OTHER_WEIXIN_UNIONID = "login_other_weixin_unionid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_login_other3);

        mContext = this;
        strLoginType = getIntent().getStringExtra(LOGIN_OTHER_TYPE);
        strLoginUserId = getIntent().getStringExtra(LOGIN_OTHER_USER_ID);
        strLoginUserName = getIntent().getStringExtra(LOGIN_OTHER_USER_NAME);
        strLoginUserIcon = getIntent().getStringExtra(LOGIN_OTHER_USER_ICON);
        m_strLoginWeixinQQ_unionId = getIntent().getStringExtra(LOGIN_OTHER_WEIXIN_UNIONID);

        hideBaseHeader();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown Runnables and messages so no tick runs against this
        // destroyed activity's button.
        mHandler.removeCallbacksAndMessages(null);
        // Resets the stored registration business source to 0 whenever this screen is destroyed,
        // whatever the outcome.
        AppSharedPreferences.getInstance().setRegister_BusinessSource(0);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        TextView tv_ActionBarTitle2 = (TextView) findViewById(R.id.textViewTitle2);
        GCViewUtils.setTextViewValue(tv_ActionBarTitle2, getString(R.string.account_user_bind_account));
        View imageButtonBack = findViewById(R.id.imageButtonBack);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back button walks back one step. From step 2 it returns to step 1 and
                // keeps the fields already typed. From step 1 it closes the screen as cancelled.
                if (intOperationStep == 1) {
                    goBackForResult(false);
                } else if (intOperationStep == 2) {
                    intOperationStep = 1;
                    checkStepUI();
                }
            }
        });
        View imageButtonClose = findViewById(R.id.imageButtonClose);
        imageButtonClose.setVisibility(View.INVISIBLE);

        // 帐号绑定登录-输入手机号码并发送验证码
        editTextMobile = (EditText) findViewById(R.id.editTextMobile);
        editTextSMS = (EditText) findViewById(R.id.editTextSMS);
        GCViewUtils.setEditTextHintSize(mContext, editTextMobile);
        GCViewUtils.setEditTextHintSize(mContext, editTextSMS);
        imageViewMobileClear = (ImageView) findViewById(R.id.imageViewMobileClear);
        imageViewSMSClear = (ImageView) findViewById(R.id.imageViewSMSClear);
        // Each field gets its own watcher instance bound to that EditText, so afterTextChanged can
        // switch on the field's id.
        editTextMobile.addTextChangedListener(new myOnEditTextWatcher(editTextMobile));
        editTextMobile.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewMobileClear.setOnClickListener(myOnEditTextClearListener);
        // Clear icons start hidden. The watcher and focus listener show them only once the field
        // holds non-blank text.
        imageViewMobileClear.setVisibility(View.GONE);
        editTextSMS.addTextChangedListener(new myOnEditTextWatcher(editTextSMS));
        editTextSMS.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewSMSClear.setOnClickListener(myOnEditTextClearListener);
        imageViewSMSClear.setVisibility(View.GONE);
        checkBoxServiceOK = (CheckBox) findViewById(R.id.checkBoxServiceOK);
        // Pre-ticks the agreement box when the stored service flag is greater than 0. Next refuses
        // to continue while the box is unticked.
        checkBoxServiceOK.setChecked(AppSharedPreferences.getInstance().getAppParams().getIsServiceChecked() > 0);
        setTextViewSpanClick(this, checkBoxServiceOK);
        buttonSendSMS = (Button) findViewById(R.id.buttonSendSMS);
        buttonBindNext = (Button) findViewById(R.id.buttonBindNext);
        buttonSendSMS.setOnClickListener(myOnClickListener);
        buttonBindNext.setOnClickListener(myOnClickListener);

        // 帐号绑定登录-输入新的用户名与密码
        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        GCViewUtils.setEditTextHintSize(mContext, editTextUserName);
        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
        imageViewUserNameClear = (ImageView) findViewById(R.id.imageViewUserNameClear);
        imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);
        editTextUserName.addTextChangedListener(new myOnEditTextWatcher(editTextUserName));
        editTextUserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
        imageViewUserNameClear.setVisibility(View.GONE);
        editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
        editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordClear.setVisibility(View.GONE);
        checkBoxShowPassWord = (CheckBox) findViewById(R.id.checkBoxShowPassWord);
        checkBoxShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switches between visible and masked password input. TYPE_CLASS_TEXT is kept in
                // both so the field stays a text field.
                if (b) {
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                } else {
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // current text.
                editTextPassword.setSelection(editTextPassword.getText().toString().length());
            }
        });
        buttonBindRegister = (Button) findViewById(R.id.buttonBindRegister);
        buttonBindRegister.setOnClickListener(myOnClickListener);
    }

    /**
     * OnClick事件监听器
     */
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            // 帐号绑定登录-输入手机号码并发送验证码
            case R.id.buttonSendSMS:
                // The mobile is trimmed before checking, so a number typed with spaces around it
                // still passes. It is saved to m_Mobile before validation.
                m_Mobile = editTextMobile.getText().toString().trim();
                if (GCStringUtils.isEmpty(m_Mobile)) {
                    GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
                    return;
                }
                if (!GCStringUtils.isMobile(m_Mobile)) {
                    GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
                    return;
                }
                // The send type is passed as the literal "2" to the SMS endpoint.
                userSendSMS_Mobile(mContext, m_Mobile, "2");
                break;
            case R.id.buttonBindNext:
                setUmengDataAnalysis("ACCOUNT_BIND_NEW_NEXT");
                // Re-reads the mobile here, so the number whose code is checked and that is sent at
                // registration is the one shown when Next was pressed.
                m_Mobile = editTextMobile.getText().toString().trim();
                if (GCStringUtils.isEmpty(m_Mobile)) {
                    GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
                    return;
                }
                if (!GCStringUtils.isMobile(m_Mobile)) {
                    GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
                    return;
                }
                // An empty SMS code is refused here; the server checks the code itself below.
                if (GCStringUtils.isEmpty(editTextSMS.getText().toString().trim())) {
                    GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
                    return;
                }
                if (!checkBoxServiceOK.isChecked()) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
                    return;
                }
                // Step 2 is reached only after a valid-format mobile, a non-empty SMS code, a
                // checked agreement box and the server accepting the code for that mobile.
                BaseAPI.userCheckSMS(mContext, m_Mobile, editTextSMS.getText().toString().trim(), new xUtilsCallBackCommon<String>() {
                    @Override
                    public void onSuccess(String result) {
                        PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                        // A response with success false is handed to
                        // AppException.handleAccountException, and the user stays on step 1.
                        if (!response.isSuccess()) {
                            AppException.handleAccountException(mContext, response);
                            return;
                        }
                        intOperationStep = 2;
                        checkStepUI();
                    }

                    @Override
                    public void onError(Throwable error, boolean isOnCallback) {
                        GCLogUtils.e("userCheckSMS", error.getMessage());
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                });
                break;

            // 帐号绑定登录-输入新的用户名与密码
            case R.id.buttonBindRegister:
                setUmengDataAnalysis("ACCOUNT_BIND_REGISTER");
                // Username and password are not trimmed here, so spaces count toward the password
                // length checked below.
                String strUserName = editTextUserName.getText().toString();
                String strPassword = editTextPassword.getText().toString();
                // An empty string from checkAccountAndPwd means every check passed. Otherwise it
                // is the message to show.
                String strCheckError = checkAccountAndPwd(strUserName, strPassword);
                if (!TextUtils.isEmpty(strCheckError)) {
                    GCToastUtils.showToastPublic(strCheckError);
                } else {
                    // 执行注册动作
                    {// 开始统计-注册来源-通用注册
                        // Records the registration source before the request is sent, so it is
                        // counted even if registration then fails.
                        JNIMethodCall.setUmengDataAnalysisToRegister("通用注册");
                    }
                    GCInputKeyBoardUtils.hideSoftInput(AccountLoginOther3Activity.this);
                    // Sends m_Mobile, not the field's current text. The mobile field is hidden in
                    // step 2, so this is the number verified when step 2 was reached.
                    userLoginThirdRegister(mContext, strLoginType, strLoginUserId, strLoginUserName, strLoginUserIcon, m_strLoginWeixinQQ_unionId, strUserName, strPassword, m_Mobile);
                }
                break;
            }
        }
    };

    /**
     * 输入帐号填写界面-文本框焦点监听器
     */
    private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View editText, boolean hasFocus) {
            // The focus rules are the same for all four fields. With focus, the clear icon shows
            // only for non-blank text. Without focus, it is always hidden.
            switch (editText.getId()) {
            // 帐号绑定登录-输入新的用户名与密码
            case R.id.editTextUserName:
                if (hasFocus) {
                    if (TextUtils.isEmpty(editTextUserName.getText().toString().trim())) {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    } else {
                        imageViewUserNameClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageViewUserNameClear.setVisibility(View.GONE);
                }
                break;
            case R.id.editTextPassword:
                if (hasFocus) {
                    if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageViewPasswordClear.setVisibility(View.GONE);
                }
                break;

            // 帐号绑定登录-输入手机号码并发送验证码
            case R.id.editTextMobile:
                if (hasFocus) {
                    if (TextUtils.isEmpty(editTextMobile.getText().toString().trim())) {
                        imageViewMobileClear.setVisibility(View.GONE);
                    } else {
                        imageViewMobileClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageViewMobileClear.setVisibility(View.GONE);
                }
                break;
            case R.id.editTextSMS:
                if (hasFocus) {
                    if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
                        imageViewSMSClear.setVisibility(View.GONE);
                    } else {
                        imageViewSMSClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageViewSMSClear.setVisibility(View.GONE);
                }
                break;
            }
        }
    };

    /**
     * 输入文本监听事件
     */
    public class myOnEditTextWatcher implements TextWatcher {
        /**
         * The EditText this watcher belongs to. Its id picks which clear icon afterTextChanged
         * updates.
         */
        private final EditText view;

        public myOnEditTextWatcher(EditText areaCodeEdit) {
            this.view = areaCodeEdit;
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        /**
         * Runs after every edit, whether or not the field has focus. Clearing a field through its
         * icon calls setText(""), which ends here and hides that icon.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
            // 账号-注册界面
            case R.id.editTextUserName:
                if (TextUtils.isEmpty(editTextUserName.getText().toString().trim())) {
                    imageViewUserNameClear.setVisibility(View.GONE);
                } else {
                    imageViewUserNameClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.editTextPassword:
                if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
                    imageViewPasswordClear.setVisibility(View.GONE);
                } else {
                    imageViewPasswordClear.setVisibility(View.VISIBLE);
                }
                break;

            // 账号-输入手机号码并发送验证码
            case R.id.editTextMobile:
                if (TextUtils.isEmpty(editTextMobile.getText().toString().trim())) {
                    imageViewMobileClear.setVisibility(View.GONE);
                } else {
                    imageViewMobileClear.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.editTextSMS:
                if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
                    imageViewSMSClear.setVisibility(View.GONE);
                } else {
                    imageViewSMSClear.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    /**
     * 输入文本监听事件-清空文本框内容
     */
    private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            // 帐号-注册界面
            case R.id.imageViewUserNameClear:
                editTextUserName.setText("");
                break;
            case R.id.imageViewPasswordClear:
                editTextPassword.setText("");
                break;

            // 帐号-输入手机号码并发送验证码
            case R.id.imageViewMobileClear:
                editTextMobile.setText("");
                break;
            case R.id.imageViewSMSClear:
                editTextSMS.setText("");
                break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The system back key always closes the screen as cancelled, even from step 2. The header
        // back button returns to step 1 instead.
        goBackForResult(false);
    }

    /**
     * 检查帐号与密码
     */
    private String checkAccountAndPwd(String username, String password) {
        String msg = "";
        if (TextUtils.isEmpty(username)) {
            msg = getString(R.string.account_username_hint);
        } else if (TextUtils.isEmpty(password)) {
            msg = getString(R.string.account_password_hint);
        } else if (password.length() < 6 || password.length() > 21) {
            msg = getString(R.string.account_password_length_error);
        } else if (!GCStringUtils.checkPasswordFormat(password, 6, 21)) {
            msg = getString(R.string.account_password_format_error);
        }
        return msg;
    }

    /**
     * 根据当前步骤切换界面
     */
    private void checkStepUI() {
        // Any value other than 1 or 2 leaves both step layouts as they were.
        if (intOperationStep == 1) {
            findViewById(R.id.viewBindStep1).setVisibility(View.VISIBLE);
            findViewById(R.id.viewBindStep2).setVisibility(View.GONE);
        }
        if (intOperationStep == 2) {
            findViewById(R.id.viewBindStep1).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 账号-使用用户名注册-输入新的用户名与密码
     */
    private void userLoginThirdRegister(final Context context, String loginType, String loginOpenId, String loginName, String loginHeadPhoto, String unionid, String userName,
            String password, String mobile) {
        // The progress indicator is hidden in both callbacks, so it never stays up after a
        // response or an error.
        showProgressLoading_Public();
        NewBaseAPI.userLoginThirdRegister(loginType, loginOpenId, loginName, loginHeadPhoto, unionid, userName, password, mobile, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userLoginThirdBindLogin", error.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                if (!response.isSuccess()) {
                    AppException.handleAccountException(mContext, response);
                    return;
                }
                // The payload is in the response's bizData. It is decoded through
                // getResponseDataForAES before being parsed into the user model.
                NewUserInfoAllModel model = JSON.parseObject(NewBaseAPI.getResponseDataForAES(response.getBizData()), NewUserInfoAllModel.class);
                // A null model leaves the user on step 2 with a generic error, and no login state
                // is stored.
                if (model != null) {
                    // Login types are matched case-insensitively, so "QQ" and "qq" both record the
                    // QQ event. Any other type records no success event.
                    if (loginType.equalsIgnoreCase("qq")) {
                        setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
                    } else if (loginType.equalsIgnoreCase("weixin")) {
                        setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
                    } else if (loginType.equalsIgnoreCase("weibo")) {
                        setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
                    } else if (loginType.equalsIgnoreCase("facebook")) {
                        setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
                    } else if (loginType.equalsIgnoreCase("google")) {
                        setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
                    } else if (loginType.equalsIgnoreCase("linkedin")) {
                        setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
                    }
                    // Login status and the full user info are stored before the screen closes, so
                    // whatever screen resumes next can read them.
                    AppSharedPreferences.getInstance().setUserLoginStatus(true);
                    AppSharedPreferences.getInstance().setUserInfoAll(model);
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));
                    goBackForResult(true);
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * 输入手机号码并发送验证码
     */
    private void userSendSMS_Mobile(final Context context, String mobile, String type) {
        showProgressLoading_Public();
        // Only after the server confirms a send does the button lock and the countdown start. A
        // failed or errored request leaves the button usable.
        NewBaseAPI.userSendSMS_Mobile(mobile, type, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userSendSMS_Mobile", error.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON response) {
                hideProgressLoading_Public();
                if (!response.isSuccess()) {
                    AppException.handleAccountException(mContext, response);
                    return;
                }
                // Clears any running countdown first, so two chains of ticks never change the
                // button at once.
                mHandler.removeCallbacksAndMessages(null);
                GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
                buttonSendSMS.setClickable(false);
                // Starts the countdown at 120. Each tick waits 1000 ms, so with one tick per
                // second the button unlocks after about 120 seconds.
                mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
            }
        });
    }

    /**
     * 账号-使用手机注册-输入验证码
     */
    private int intLeftMinute = 0; // 剩余秒数
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
            case MSG_TIMING:
                // Each MSG_TIMING resets the counter from msg.obj and schedules one tick a second
                // later. The tick sends the next MSG_TIMING, which chains the countdown.
                intLeftMinute = (Integer) msg.obj;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from 120: the first tick gives 119 and shows "119s" before the
                        // resend text. A tick that reaches 0 sends MSG_END_TIMING instead, so "0s"
                        // is never shown.
                        intLeftMinute--;
                        if (intLeftMinute > 0) {
                            // The button is disabled as soon as the request succeeds, and each
                            // tick keeps it disabled.
                            GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
                            buttonSendSMS.setClickable(false);
                            buttonSendSMS.setText(String.format("%ds %s", intLeftMinute, getString(R.string.resend)));
                            mHandler.obtainMessage(MSG_TIMING, intLeftMinute).sendToTarget();
                        } else {
                            mHandler.obtainMessage(MSG_END_TIMING).sendToTarget();
                        }
                    }
                }, 1000);
                break;
            case MSG_END_TIMING:
                // Ends the countdown. The label changes to the resend text, and the button is
                // fully opaque and clickable again.
                buttonSendSMS.setText(getString(R.string.resend));
                GCViewUtils.setViewAlpha(buttonSendSMS, 1f);
                buttonSendSMS.setClickable(true);
                break;
            }
        }
    };

    /**
     * Sets the result before finishing so the caller receives it. Success returns RESULT_OK with
     * an empty Intent, and every other path returns RESULT_CANCELED with no data.
     */
    private void goBackForResult(boolean isSuccess) {
        try {
            if (isSuccess) {
                // 绑定帐号成功
                setResult(Activity.RESULT_OK, new Intent());
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            // The activity is finished through AppManager. Any exception from setting the result
            // or finishing is caught and printed, so it does not crash the screen.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
