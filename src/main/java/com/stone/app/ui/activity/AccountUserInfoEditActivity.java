/*
 * Lets a signed-in user change one profile field (nickname, mobile number or email), chosen by the
 * type string in the launching Intent. It returns RESULT_OK only after the server accepts the
 * change and the cached user record in AppSharedPreferences is patched. initViews lays out one
 * panel set per type. Nickname saves directly, while mobile and activated-account email edits must
 * pass userCheckPassword before the code panel and save button appear. Sending a code starts a
 * 120-second countdown driven by mHandler re-posting itself each second, and every exit goes
 * through goBackForResult, which cancels that countdown.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 用户模块 - 个人信息  昵称/手机号/邮箱  编辑
 */
public class AccountUserInfoEditActivity extends BaseActivity {

    /**
     * Intent extra key whose value is compared case-insensitively with "NickName", "Mobile" and
     * "Email". The extra must be present, because equalsIgnoreCase is called directly on the
     * stored value.
     */
    public static String USERINFO_EDIT_TYPE = "userinfo_edit_type";//编辑的属性
    /**
     * Intent extra key for the current value. It prefills the nickname or mobile/email box; for
     * Mobile and Email an empty value picks the bind title instead of the edit title.
     */
    public static String USERINFO_EDIT_VALUE = "userinfo_edit_value";//编辑的值
    public static String USER_ACCOUNT = "user_account";
    /**
     * Set in onCreate before initViews, which already uses it for hint sizing.
     */
    private Context mContext;

    private ImageView imageViewValueClear;//编辑框：清除
    private ImageView imageViewMobileOrEmailClear;
    private ImageView imageViewPasswordClear;
    private ImageView imageViewSMSClear;
    private Button buttonNext_Password;//密码验证
    private Button buttonSendSMS;//发送短信
    private Button buttonSave;//保存
    private EditText editTextValue;//编辑框
    private EditText editTextMobileOrEmail;
    private EditText editTextPassword;
    private EditText editTextSMS;

    /**
     * The three panels that initViews and userCheckPassword toggle: the nickname box, the password
     * step, and the mobile/email plus code step.
     */
    private View viewEditNickName;
    private View viewEditPassword;
    private View viewMobileAndEmailSMS;

    /**
     * Filled once in onCreate from the Intent. strUserInfoValue is also written back into the
     * mobile/email box after a successful password check.
     */
    private String strUserInfoType = "";
    private String strUserInfoValue = "";

    /**
     * Shows a field's clear icon only while that field has focus and holds non-blank text; losing
     * focus always hides it. Text made only of spaces counts as empty because of trim().
     */
    private final OnFocusChangeListener myOnEditTextFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Dispatches on the view id. Each case reads its field through the member rather than
            // v, and an id outside these four is ignored.
            switch (v.getId()) {
                case R.id.editTextValue:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextValue.getText().toString().trim()))
                            imageViewValueClear.setVisibility(View.GONE);
                        else
                            imageViewValueClear.setVisibility(View.VISIBLE);
                    } else
                        imageViewValueClear.setVisibility(View.GONE);
                    break;
                case R.id.editTextMobileOrEmail:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextMobileOrEmail.getText().toString().trim()))
                            imageViewMobileOrEmailClear.setVisibility(View.GONE);
                        else
                            imageViewMobileOrEmailClear.setVisibility(View.VISIBLE);
                    } else
                        imageViewMobileOrEmailClear.setVisibility(View.GONE);
                    break;
                case R.id.editTextPassword:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                            imageViewPasswordClear.setVisibility(View.GONE);
                        else
                            imageViewPasswordClear.setVisibility(View.VISIBLE);
                    } else
                        imageViewPasswordClear.setVisibility(View.GONE);
                    break;
                case R.id.editTextSMS:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextSMS.getText().toString().trim()))
                            imageViewSMSClear.setVisibility(View.GONE);
                        else
                            imageViewSMSClear.setVisibility(View.VISIBLE);
                    } else
                        imageViewSMSClear.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * One instance per EditText, attached in initViews. It keeps the matching clear icon in step
     * with the content after every edit, including programmatic setText calls, without checking
     * focus.
     */
    public class myOnEditTextWatcher implements TextWatcher {
        /**
         * The watched field, kept because afterTextChanged receives only the Editable, not the
         * view it belongs to.
         */
        private final EditText view;

        public myOnEditTextWatcher(EditText view) {
            super();
            this.view = view;
        }

        /**
         * Only afterTextChanged does any work; this callback and onTextChanged are empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank after trim hides the icon and anything else shows it. For example, typing a
            // single space into an empty box keeps the icon hidden.
            switch (view.getId()) {
                case R.id.editTextValue:
                    if (TextUtils.isEmpty(editTextValue.getText().toString().trim()))
                        imageViewValueClear.setVisibility(View.GONE);
                    else
                        imageViewValueClear.setVisibility(View.VISIBLE);
                    break;
                case R.id.editTextMobileOrEmail:
                    if (TextUtils.isEmpty(editTextMobileOrEmail.getText().toString().trim()))
                        imageViewMobileOrEmailClear.setVisibility(View.GONE);
                    else
                        imageViewMobileOrEmailClear.setVisibility(View.VISIBLE);
                    break;
                case R.id.editTextPassword:
                    if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                        imageViewPasswordClear.setVisibility(View.GONE);
                    else
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    break;
                case R.id.editTextSMS:
                    if (TextUtils.isEmpty(editTextSMS.getText().toString().trim()))
                        imageViewSMSClear.setVisibility(View.GONE);
                    else
                        imageViewSMSClear.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Empties the field that owns the tapped icon. The emptied text then fires that field's
     * watcher, which hides the icon again.
     */
    private final OnClickListener myOnEditTextClearListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewValueClear:
                    editTextValue.setText("");
                    break;
                case R.id.imageViewMobileOrEmailClear:
                    editTextMobileOrEmail.setText("");
                    // Clearing the mobile/email box also ends a running countdown, so a code can
                    // be requested at once for a new address.
                    mHandler.obtainMessage(MSG_TIMING_CANCEL).sendToTarget();//重置验证码倒计时
                    break;
                case R.id.imageViewPasswordClear:
                    editTextPassword.setText("");
                    break;
                case R.id.imageViewSMSClear:
                    editTextSMS.setText("");
                    break;
            }
        }
    };

    /**
     * Serves the password-check, send-code and save buttons. All four fields are read and trimmed
     * on every click, whichever button fired.
     */
    private final OnClickListener myOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String strNickName = editTextValue.getText().toString().trim();
            String strPassword = editTextPassword.getText().toString().trim();
            String strMobileOrEmail = editTextMobileOrEmail.getText().toString().trim();
            String strValidateCode = editTextSMS.getText().toString().trim();
            switch (v.getId()) {
                case R.id.buttonNext_Password:
                    // A blank password never reaches the server; it only shows a hint toast.
                    if (!GCStringUtils.isEmpty(strPassword))
                        userCheckPassword(mContext, strPassword);
                    else
                        GCToastUtils.showToastPublic(getString(R.string.account_password_hint2));
                    break;
                case R.id.buttonSendSMS://发送验证码
                    // The code request depends on the edit type, and for NickName this button does
                    // nothing. Both requests pass "4" as their second argument.
                    if (strUserInfoType.equalsIgnoreCase("Mobile")) {
                        if (!GCStringUtils.isEmpty(strMobileOrEmail))
                            userSendSMS_Mobile(mContext, strMobileOrEmail, "4");
                        else
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
                    } else if (strUserInfoType.equalsIgnoreCase("Email")) {
                        if (!GCStringUtils.isEmpty(strMobileOrEmail))
                            userSendSMS_Email(mContext, strMobileOrEmail, "4");
                        else
                            GCToastUtils.showToastPublic(getString(R.string.account_email_hint));
                    }
                    break;
                // Validation stops at the first failing check: empty value, then format via
                // GCStringUtils.isMobile or isEmail, then empty code. Only when all pass is
                // userInfoMobileOrEmail called, with "1" for mobile and "2" for email. A nickname
                // only has to be non-blank.
                case R.id.buttonSave:
                    if (strUserInfoType.equalsIgnoreCase("NickName")) {
                        if (GCStringUtils.isEmpty(strNickName))
                            GCToastUtils.showToastPublic(getString(R.string.account_nickname_hint));
                        else
                            userInfoEdit(mContext, strNickName);
                    } else if (strUserInfoType.equalsIgnoreCase("Mobile")) {
                        if (GCStringUtils.isEmpty(strMobileOrEmail))
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
                        else if (!GCStringUtils.isMobile(strMobileOrEmail))
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
                        else if (GCStringUtils.isEmpty(strValidateCode))
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
                        else
                            userInfoMobileOrEmail(mContext, "1", strMobileOrEmail, strValidateCode);
                    } else if (strUserInfoType.equalsIgnoreCase("Email")) {
                        if (GCStringUtils.isEmpty(strMobileOrEmail))
                            GCToastUtils.showToastPublic(getString(R.string.account_email_hint));
                        else if (!GCStringUtils.isEmail(strMobileOrEmail))
                            GCToastUtils.showToastPublic(getString(R.string.account_email_error));
                        else if (GCStringUtils.isEmpty(strValidateCode))
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
                        else
                            userInfoMobileOrEmail(mContext, "2", strMobileOrEmail, strValidateCode);
                    }
                    break;
            }
        }
    };

    /**
     * Shared by handleMessage and the delayed Runnable it posts; MSG_TIMING_CANCEL sets it back to
     * 0.
     */
    private int intLeftMinute = 0;//倒计时剩余秒数
    private final int MSG_TIMING = 1;//倒计时
    private final int MSG_TIMING_END = 2;//倒计时结束
    private final int MSG_TIMING_CANCEL = -1;//取消倒计时并重置发送按钮

    /**
     * Created as an activity field with the no-argument Handler constructor, so it runs on the
     * thread that built the activity and can update the send button directly.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // Zeroes the counter and restores the send button to its original send label, full
                // alpha and clickable. goBackForResult and the mobile/email clear icon send this.
                case MSG_TIMING_CANCEL:
                    intLeftMinute = 0;
                    buttonSendSMS.setText(getString(R.string.account_mobile_sms_send));
                    GCViewUtils.setViewAlpha(buttonSendSMS, 1f);
                    buttonSendSMS.setClickable(true);
                    break;
                case MSG_TIMING://倒计时
                    // Each tick carries the remaining count in msg.obj as an Integer; both
                    // send-code methods start it at 120.
                    intLeftMinute = (Integer) msg.obj;
                    // One second later the count drops by one. While it stays above zero, the
                    // button is dimmed, disabled and relabelled, and the new count is sent as the
                    // next MSG_TIMING. Trace: 120 becomes 119 after a second and shows "119s" plus
                    // the resend text. At 1 the next step reaches 0 and sends MSG_TIMING_END, so
                    // labels run from 119 down to 1.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intLeftMinute -= 1;
                            if (intLeftMinute > 0) {
                                GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
                                buttonSendSMS.setClickable(false);
                                buttonSendSMS.setText(String.format("%ds %s", intLeftMinute, getString(R.string.resend)));
                                mHandler.obtainMessage(MSG_TIMING, intLeftMinute).sendToTarget();
                            } else
                                mHandler.obtainMessage(MSG_TIMING_END).sendToTarget();
                        }
                    }, 1000);
                    break;
                // Re-enables the button at full alpha, labelled with the resend string rather than
                // the original send label.
                case MSG_TIMING_END:
                    buttonSendSMS.setText(getString(R.string.resend));
                    GCViewUtils.setViewAlpha(buttonSendSMS, 1f);
                    buttonSendSMS.setClickable(true);
                    break;
            }
        }
    };

    /**
     * @param isSuccess 是否保存成功，成功的话，刷新个人信息界面
     */
    private void goBackForResult(boolean isSuccess) {
        // Cancels the countdown first. It then sets RESULT_OK with an empty Intent on success so
        // the caller can refresh, or RESULT_CANCELED otherwise, and closes through AppManager. Any
        // exception is only printed.
        try {
            mHandler.obtainMessage(MSG_TIMING_CANCEL).sendToTarget();
            if (isSuccess)
                setResult(Activity.RESULT_OK, new Intent());
            else
                setResult(Activity.RESULT_CANCELED, null);
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after strUserInfoType and strUserInfoValue are read, since which panels show
     * depends on them.
     */
    private void initViews() {
        viewEditNickName = findViewById(R.id.viewEditNickName);
        viewEditPassword = findViewById(R.id.viewEditPassword);
        viewMobileAndEmailSMS = findViewById(R.id.viewMobileAndEmailSMS);
        //返回按钮
        findViewById(R.id.imageButtonBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches leave with RESULT_CANCELED; for a type other than these three,
                // this click does nothing.
                if (strUserInfoType.equalsIgnoreCase("NickName"))
                    goBackForResult(false);
                else if (strUserInfoType.equalsIgnoreCase("Mobile") || strUserInfoType.equalsIgnoreCase("Email"))
                    goBackForResult(false);
            }
        });
        //不使用关闭按钮
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        //编辑框
        editTextValue = (EditText) findViewById(R.id.editTextValue);
        editTextMobileOrEmail = (EditText) findViewById(R.id.editTextMobileOrEmail);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        editTextSMS = (EditText) findViewById(R.id.editTextSMS);
        // Hint sizing for all four boxes, using mContext, which onCreate sets before calling this
        // method.
        GCViewUtils.setEditTextHintSize(mContext, editTextValue);
        GCViewUtils.setEditTextHintSize(mContext, editTextMobileOrEmail);
        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
        GCViewUtils.setEditTextHintSize(mContext, editTextSMS);
        //编辑框：清除
        imageViewValueClear = (ImageView) findViewById(R.id.imageViewValueClear);
        imageViewMobileOrEmailClear = (ImageView) findViewById(R.id.imageViewMobileOrEmailClear);
        imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);
        imageViewSMSClear = (ImageView) findViewById(R.id.imageViewSMSClear);

        // Each box gets its own watcher, the shared focus listener and the shared clear listener;
        // its clear icon starts hidden.
        editTextValue.addTextChangedListener(new myOnEditTextWatcher(editTextValue));
        editTextValue.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewValueClear.setOnClickListener(myOnEditTextClearListener);
        imageViewValueClear.setVisibility(View.GONE);

        editTextMobileOrEmail.addTextChangedListener(new myOnEditTextWatcher(editTextMobileOrEmail));
        editTextMobileOrEmail.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewMobileOrEmailClear.setOnClickListener(myOnEditTextClearListener);
        imageViewMobileOrEmailClear.setVisibility(View.GONE);

        editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
        editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordClear.setVisibility(View.GONE);

        editTextSMS.addTextChangedListener(new myOnEditTextWatcher(editTextSMS));
        editTextSMS.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewSMSClear.setOnClickListener(myOnEditTextClearListener);
        imageViewSMSClear.setVisibility(View.GONE);

        buttonNext_Password = (Button) findViewById(R.id.buttonNext_Password);
        buttonNext_Password.setOnClickListener(myOnClickListener);
        editTextSMS = (EditText) findViewById(R.id.editTextSMS);
        buttonSendSMS = (Button) findViewById(R.id.buttonSendSMS);
        buttonSendSMS.setOnClickListener(myOnClickListener);
        buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(myOnClickListener);
        //设置显示与数据填充
        if (strUserInfoType.equalsIgnoreCase("NickName")) {
            GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_nickname_edit));
            viewEditNickName.setVisibility(View.VISIBLE);
            buttonNext_Password.setVisibility(View.GONE);
            editTextValue.setText(strUserInfoValue);
            GCViewUtils.showSoftInputAndCursorToLast(this, editTextValue);
            editTextValue.setFilters(new InputFilter[]{new GCViewUtils.SizeFilterWithTextAndLetter(30)});
        } else if (strUserInfoType.equalsIgnoreCase("Mobile")) {
            // Mobile: an empty current value means binding, otherwise changing. The password panel
            // shows with save hidden; userCheckPassword reveals the code panel and save button on
            // success.
            if (TextUtils.isEmpty(strUserInfoValue))
                GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_mobile_bind));
            else
                GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_mobile_edit));
            editTextMobileOrEmail.setHint(getString(R.string.account_mobile_hint));
            editTextMobileOrEmail.setInputType(InputType.TYPE_CLASS_PHONE);
            buttonSave.setVisibility(View.GONE);
            viewEditNickName.setVisibility(View.GONE);
            viewEditPassword.setVisibility(View.VISIBLE);
            editTextMobileOrEmail.setText(strUserInfoValue);
            GCViewUtils.showSoftInputAndCursorToLast(this, editTextPassword);
        } else if (strUserInfoType.equalsIgnoreCase("Email")) {
            if (TextUtils.isEmpty(strUserInfoValue)) {
                GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_email_bind));
                editTextMobileOrEmail.setHint(getString(R.string.account_email_hint));
            } else {
                GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_email_edit));
                editTextMobileOrEmail.setHint(getString(R.string.account_email_hint_new));
            }
            editTextMobileOrEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
            //未激活（激活状态为0）：直接发送验证码并验证后修改；否则需先验证密码
            NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
            // A missing cached record falls into the else branch, so the password step is
            // required.
            if (userInfoAll != null && userInfoAll.getUserInfo().getIsActivate() == 0) {
                buttonSave.setVisibility(View.VISIBLE);
                viewMobileAndEmailSMS.setVisibility(View.VISIBLE);
                viewEditNickName.setVisibility(View.GONE);
                viewEditPassword.setVisibility(View.GONE);
            } else {
                buttonSave.setVisibility(View.GONE);
                viewMobileAndEmailSMS.setVisibility(View.GONE);
                viewEditNickName.setVisibility(View.GONE);
                viewEditPassword.setVisibility(View.VISIBLE);
            }
            // The keyboard opens on the address box even when the password panel is the one shown.
            GCViewUtils.showSoftInputAndCursorToLast(this, editTextMobileOrEmail);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back always leaves with RESULT_CANCELED, whatever the edit type.
        goBackForResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: layout first, then mContext and the Intent extras, and only then
        // initViews, which depends on all of them.
        setContentLayout(R.layout.activity_account_userinfo_edit);
        mContext = this;
        strUserInfoType = getIntent().getStringExtra(USERINFO_EDIT_TYPE);
        strUserInfoValue = getIntent().getStringExtra(USERINFO_EDIT_VALUE);
        hideBaseHeader();
        initViews();
    }

    @Override
    protected void onResume() {
        // Checked on every resume, so coming back to this screen after the login is gone closes it
        // with RESULT_CANCELED.
        super.onResume();
        //没有登录，则关闭当前界面
        if (!checkUserLogin())
            goBackForResult(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown Runnable and any queued messages, so no tick touches the
        // button after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 根据密码验证结果，进行下一步
     */
    private void userCheckPassword(final Context context, String strPassword) {
        // Without a network no request is made and no progress indicator is shown.
        if (!checkNetworkAvailable(true))
            return;
        // The progress indicator is hidden first thing in both callbacks, so each request ends
        // with it hidden whether it fails or succeeds.
        showProgressLoading_Public();
        NewBaseAPI.userCheckPassword(strPassword, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userCheckPassword", error.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                // The raw string is parsed into PublicResponseJSON, then success, relogin and
                // other failures are checked in that order, the same pattern as the other requests
                // here.
                PublicResponseJSON parseObject = JSON.parseObject(result, PublicResponseJSON.class);
                if (parseObject.isSuccess()) {
                    // On success the password panel gives way to the code panel. The box is reset
                    // to the starting value with the cursor at its end, and save becomes visible.
                    viewEditPassword.setVisibility(View.GONE);
                    viewMobileAndEmailSMS.setVisibility(View.VISIBLE);
                    editTextMobileOrEmail.setText(strUserInfoValue);
                    GCViewUtils.setEditTextCursorToLast(editTextMobileOrEmail);
                    buttonSave.setVisibility(View.VISIBLE);
                } else if (parseObject.isReLogin())
                    gotoLoginPage();
                else
                    AppException.handleAccountException(mContext, parseObject);
            }
        });
    }

    /**
     * 编辑个人信息：昵称
     */
    private void userInfoEdit(final Context context, final String strNickName) {
        if (!checkNetworkAvailable(true))
            return;
        showProgressLoading_Public();
        NewBaseAPI.userInfoEdit(strNickName, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userInfoEdit", error.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON parseObject = JSON.parseObject(result, PublicResponseJSON.class);
                if (parseObject.isSuccess()) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                    //更新本地数据
                    NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
                    userInfoAll.getUserInfo().setNickName(strNickName);
                    AppSharedPreferences.getInstance().setUserInfoAll(userInfoAll);
                    goBackForResult(true);
                } else if (parseObject.isReLogin())
                    gotoLoginPage();
                else
                    AppException.handleAccountException(mContext, parseObject);
            }
        });
    }

    /**
     * 编辑个人信息：手机号/邮箱
     *
     * @param strType         类型，1-手机号；2-邮箱
     * @param strMobileOrMail 手机号/邮箱
     * @param strValidateCode 验证码
     */
    private void userInfoMobileOrEmail(final Context context, final String strType, final String strMobileOrMail, final String strValidateCode) {
        if (!checkNetworkAvailable(true))
            return;
        showProgressLoading_Public();
        NewBaseAPI.userInfoMobileOrEmail(strType, strMobileOrMail, strValidateCode, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userInfoMobileOrEmail", error.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                // Same parse-then-branch pattern as the other requests; only success touches local
                // data.
                PublicResponseJSON parseObject = JSON.parseObject(result, PublicResponseJSON.class);
                if (parseObject.isSuccess()) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                    //更新本地绑定的手机号/邮箱
                    NewUserInfoAllModel userInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
                    // Type "1" updates the cached mobile; any other type, "2" from the save
                    // handler, updates the email.
                    if (strType.equalsIgnoreCase("1"))
                        userInfoAll.getUserInfo().setMobile(strMobileOrMail);
                    else
                        userInfoAll.getUserInfo().setEmail(strMobileOrMail);
                    AppSharedPreferences.getInstance().setUserInfoAll(userInfoAll);
                    goBackForResult(true);
                } else if (parseObject.isReLogin())
                    gotoLoginPage();
                else
                    AppException.handleAccountException(mContext, parseObject);
            }
        });
    }

    /**
     * 发送验证码：邮箱
     */
    private void userSendSMS_Email(final Context context, String strEmail, String strType) {
        // Same flow as userSendSMS_Mobile, except the callback receives a raw string and parses it
        // here.
        if (!checkNetworkAvailable(true))
            return;
        showProgressLoading_Public();
        NewBaseAPI.userSendSMS_Email(strEmail, strType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userSendSMS_Mobile", error.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON parseObject = JSON.parseObject(result, PublicResponseJSON.class);
                if (parseObject.isSuccess()) {
                    // The button is disabled at once; the dimmed, relabelled state first appears
                    // on the tick one second later.
                    buttonSendSMS.setClickable(false);
                    // Starts the countdown at 120 seconds.
                    mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
                } else if (parseObject.isReLogin())
                    gotoLoginPage();
                else
                    AppException.handleAccountException(mContext, parseObject);
            }
        });
    }

    /**
     * 发送短信：手机号
     */
    private void userSendSMS_Mobile(final Context context, String strMobile, String strType) {
        if (!checkNetworkAvailable(true))
            return;
        showProgressLoading_Public();
        // This callback is typed to PublicResponseJSON, so the result arrives already parsed and
        // is used directly.
        NewBaseAPI.userSendSMS_Mobile(strMobile, strType, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userSendSMS_Mobile", error.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Public();
                if (result.isSuccess()) {
                    buttonSendSMS.setClickable(false);
                    mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
                } else if (result.isReLogin())
                    gotoLoginPage();
                else
                    AppException.handleAccountException(mContext, result);
            }
        });
    }
}
