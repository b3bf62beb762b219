/*
 * Runs a two-step account registration screen. Step 1 takes either a mobile number with an SMS
 * code or an email address, chosen by a radio group that sets boolMobileNow, and has the server
 * check it. Only a successful check sets intOperationStep to 2, and checkStepUI then swaps the
 * visible panel. Step 2 checks a user name and password locally with checkAccountAndPwd and sends
 * them, with the step-1 contact, to NewBaseAPI.userRegister; success saves the login state and
 * user info and finishes with RESULT_OK. Shared listeners tie each field's clear icon to its text
 * and focus, and a Handler countdown blocks the SMS button between sends.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RadioGroup;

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
import com.stone.tools.MikyouCommonDialog;

/**
 * Progress overlay, network check, content layout, header hiding and analytics helpers used below
 * are inherited rather than defined here.
 */
public class AccountRegisterActivity extends BaseActivity {
    /**
     * Set to this in onCreate and used by the network callbacks for strings, toasts and error
     * handling.
     */
    private Context mContext;
    private EditText editTextMobile, editTextEmail;
    private EditText editTextSMS;
    private EditText editTextUserName, editTextPassword;
    /**
     * Contact and code values read on the step-1 button clicks; userRegister later sends m_Mobile
     * or m_Email as stored by the last step-1 Next click, not the current field text.
     */
    private String m_Mobile, m_Email, m_SMSCode;
    private CheckBox checkBoxServiceOK;
    private Button buttonSendSMS;
    private Button buttonRegisterNext, buttonRegisterOK;
    private ImageView imageViewMobileClear, imageViewEmailClear, imageViewSMSClear;
    private ImageView imageViewUserNameClear, imageViewPasswordClear;

    private boolean boolMobileNow = true; // 当前是手机注册还是邮箱
    /**
     * Holds 1 or 2: 1 shows the contact/verification panel and 2 shows the user name/password
     * panel. It is set to 2 only in the server-check success callbacks and back to 1 only by the
     * header back button, and checkStepUI must run after each change for the UI to follow.
     */
    private int intOperationStep = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in it.
        setContentLayout(R.layout.activity_account_register);

        mContext = this;
        hideBaseHeader();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages and delayed runnables posted to mHandler, so no tick
        // touches buttonSendSMS after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Resets the stored register business source to 0 whenever this screen is destroyed,
        // whether or not registration succeeded.
        AppSharedPreferences.getInstance().setRegister_BusinessSource(0);
    }

    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_register));
        // The header back button is step-aware: on step 1 it leaves with RESULT_CANCELED, and on
        // step 2 it only returns to the step-1 panel and keeps the entered values.
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intOperationStep == 1) {
                    goBackForResult(false);
                } else if (intOperationStep == 2) {
                    intOperationStep = 1;
                    checkStepUI();
                }
            }
        });
        // Only the back button is offered in this header, so the close button is hidden but keeps
        // its space.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        ((RadioGroup) findViewById(R.id.radioGroupRegisterType)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only radioButton0 selects the phone flow; any other checked id selects email.
                // boolMobileNow decides which validation runs on Next and which contact field
                // userRegister receives.
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    findViewById(R.id.viewRegisterPhone).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewRegisterEmail).setVisibility(View.GONE);
                    boolMobileNow = true;
                    // Moves the cursor to the end of the field that just became visible.
                    GCViewUtils.setEditTextCursorToLast(editTextMobile);
                } else {
                    findViewById(R.id.viewRegisterPhone).setVisibility(View.GONE);
                    findViewById(R.id.viewRegisterEmail).setVisibility(View.VISIBLE);
                    boolMobileNow = false;
                    GCViewUtils.setEditTextCursorToLast(editTextEmail);
                }
            }
        });

        editTextMobile = (EditText) findViewById(R.id.editTextMobile);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        editTextSMS = (EditText) findViewById(R.id.editTextSMS);
        GCViewUtils.setEditTextHintSize(mContext, editTextMobile);
        GCViewUtils.setEditTextHintSize(mContext, editTextEmail);
        GCViewUtils.setEditTextHintSize(mContext, editTextSMS);

        imageViewMobileClear = (ImageView) findViewById(R.id.imageViewMobileClear);
        imageViewEmailClear = (ImageView) findViewById(R.id.imageViewEmailClear);
        imageViewSMSClear = (ImageView) findViewById(R.id.imageViewSMSClear);
        // Each EditText gets its own myOnEditTextWatcher holding that field, while the focus and
        // clear listeners are single shared instances that dispatch on view id. All clear icons
        // start hidden until their field has text.
        editTextMobile.addTextChangedListener(new myOnEditTextWatcher(editTextMobile));
        editTextMobile.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewMobileClear.setOnClickListener(myOnEditTextClearListener);
        imageViewMobileClear.setVisibility(View.GONE);
        editTextEmail.addTextChangedListener(new myOnEditTextWatcher(editTextEmail));
        editTextEmail.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewEmailClear.setOnClickListener(myOnEditTextClearListener);
        imageViewEmailClear.setVisibility(View.GONE);
        editTextSMS.addTextChangedListener(new myOnEditTextWatcher(editTextSMS));
        editTextSMS.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewSMSClear.setOnClickListener(myOnEditTextClearListener);
        imageViewSMSClear.setVisibility(View.GONE);

        checkBoxServiceOK = (CheckBox) findViewById(R.id.checkBoxServiceOK);
        // The agreement box starts checked only when the stored service flag is greater than 0;
        // the Next click requires it to be checked in both flows.
        checkBoxServiceOK.setChecked(AppSharedPreferences.getInstance().getAppParams().getIsServiceChecked() > 0);
        setTextViewSpanClick(this, checkBoxServiceOK);

        // Send SMS, Next and Register all share myOnClickListener, which branches on the clicked
        // view's id.
        buttonSendSMS = (Button) findViewById(R.id.buttonSendSMS);
        buttonSendSMS.setOnClickListener(myOnClickListener);
        buttonRegisterNext = (Button) findViewById(R.id.buttonRegisterNext);
        buttonRegisterNext.setOnClickListener(myOnClickListener);

        // Step-2 fields get the same hint sizing and clear-icon wiring as the step-1 fields.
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

        ((CheckBox) findViewById(R.id.checkBoxShowPassWord)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching between the visible and hidden password variations keeps
                    // TYPE_CLASS_TEXT, so the field stays a plain text field either way.
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                editTextPassword.setSelection(editTextPassword.getText().toString().length());
            }
        });
        buttonRegisterOK = (Button) findViewById(R.id.buttonRegisterOK);
        buttonRegisterOK.setOnClickListener(myOnClickListener);
    }

    /**
     * Applies intOperationStep to the two step panels; a value other than 1 or 2 leaves the panels
     * unchanged.
     */
    private void checkStepUI() {
        if (intOperationStep == 1) {
            findViewById(R.id.viewRegisterStep1).setVisibility(View.VISIBLE);
            findViewById(R.id.viewRegisterStep2).setVisibility(View.GONE);
        }
        if (intOperationStep == 2) {
            findViewById(R.id.viewRegisterStep1).setVisibility(View.GONE);
            findViewById(R.id.viewRegisterStep2).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns an empty string when input passes, or else the message for the first failed check,
     * in this order: empty user name, empty password, length outside 6 to 21, then the format
     * check. For example, a user name "tom" with password "abc12" (length 5) returns the length
     * error, and the format check is never reached. Neither value is trimmed, so a user name made
     * only of spaces passes the first check.
     */
    private String checkAccountAndPwd(String userName, String userPwd) {
        String retString = "";
        if (TextUtils.isEmpty(userName)) {
            retString = getString(R.string.account_username_hint);
        } else if (TextUtils.isEmpty(userPwd)) {
            retString = getString(R.string.account_password_hint);
        } else if (userPwd.length() < 6 || userPwd.length() > 21) {
            retString = getString(R.string.account_password_length_error);
        } else if (!GCStringUtils.checkPasswordFormat(userPwd, 6, 21)) {
            retString = getString(R.string.account_password_format_error);
        }
        return retString;
    }

    /**
     * Sets RESULT_OK with an empty Intent on success, or RESULT_CANCELED with no data otherwise,
     * then finishes through AppManager. Any exception is only printed, so the caller gets no
     * error.
     */
    private void goBackForResult(boolean isRegisterOK) {
        try {
            if (isRegisterOK) {
                setResult(RESULT_OK, new Intent());
            } else {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }


    /**
     * Bound to one EditText, so the single afterTextChanged below can tell which field changed by
     * that field's id.
     */
    public class myOnEditTextWatcher implements TextWatcher {
        private final EditText view;

        public myOnEditTextWatcher(EditText v) {
            view = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows a field's clear icon when its trimmed text is non-empty and hides it
            // otherwise; text of only spaces counts as empty. Clearing a field with setText("")
            // comes back through here and hides its icon.
            switch (view.getId()) {
                case R.id.editTextMobile:
                    if (TextUtils.isEmpty(editTextMobile.getText().toString().trim())) {
                        imageViewMobileClear.setVisibility(View.GONE);
                    } else {
                        imageViewMobileClear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.editTextEmail:
                    if (TextUtils.isEmpty(editTextEmail.getText().toString().trim())) {
                        imageViewEmailClear.setVisibility(View.GONE);
                    } else {
                        imageViewEmailClear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.editTextSMS:
                    if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
                        imageViewSMSClear.setVisibility(View.GONE);
                    } else {
                        imageViewSMSClear.setVisibility(View.VISIBLE);
                    }
                    break;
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
                default:
                    break;
            }
        }
    }

    /**
     * Adds focus to the text rule: a clear icon is visible only while its field has focus and
     * non-empty trimmed text, and losing focus always hides it.
     */
    private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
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
                case R.id.editTextEmail:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextEmail.getText().toString().trim())) {
                            imageViewEmailClear.setVisibility(View.GONE);
                        } else {
                            imageViewEmailClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewEmailClear.setVisibility(View.GONE);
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
                default:
                    break;
            }
        }
    };

    /**
     * Empties the field that matches the tapped icon; the watcher then hides that icon.
     */
    private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewMobileClear:
                    editTextMobile.setText("");
                    break;
                case R.id.imageViewEmailClear:
                    editTextEmail.setText("");
                    break;
                case R.id.imageViewSMSClear:
                    editTextSMS.setText("");
                    break;
                case R.id.imageViewUserNameClear:
                    editTextUserName.setText("");
                    break;
                case R.id.imageViewPasswordClear:
                    editTextPassword.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonSendSMS:
                    // Only a number that GCStringUtils.isMobile accepts is sent; the "1" is passed
                    // unchanged as paramType to the send request.
                    m_Mobile = editTextMobile.getText().toString().trim();
                    if (GCStringUtils.isMobile(m_Mobile)) {
                        userSendSMS_Mobile(mContext, m_Mobile, "1");
                    } else {
                        GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
                    }
                    break;
                // Mobile flow: the mobile number must be non-empty and valid, the SMS code
                // non-empty, and the agreement checked, and then step 2 is shown only after the
                // server accepts the code for that number. Email flow: the email must be valid and
                // the agreement checked, and then step 2 is shown only after the server check
                // succeeds.
                case R.id.buttonRegisterNext:
                    if (boolMobileNow) {
                        setUmengDataAnalysis("ACCOUNT_REGISTER_PHONE_NEXT");
                        m_Mobile = editTextMobile.getText().toString().trim();
                        if (GCStringUtils.isEmpty(m_Mobile)) {
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
                            return;
                        }
                        if (!GCStringUtils.isMobile(m_Mobile)) {
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
                            return;
                        }
                        m_SMSCode = editTextSMS.getText().toString().trim();
                        if (GCStringUtils.isEmpty(m_SMSCode)) {
                            GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
                            return;
                        }
                        if (!checkBoxServiceOK.isChecked()) {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
                            return;
                        }
                        // Step 2 opens only when the server accepts this mobile/code pair; a
                        // rejected pair goes to AppException.handleAccountException and the screen
                        // stays on step 1.
                        BaseAPI.userCheckSMS(mContext, m_Mobile, m_SMSCode, new xUtilsCallBackCommon<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // The raw response string is parsed into PublicResponseJSON, and
                                // isSuccess decides the branch.
                                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                                if (publicResponseJSON.isSuccess()) {
                                    intOperationStep = 2;
                                    checkStepUI();
                                } else {
                                    AppException.handleAccountException(mContext, publicResponseJSON);
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // Network or request failures only log the message and show a
                                // generic error toast; the step does not change.
                                GCLogUtils.e("userCheckSMS", ex.getMessage());
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }
                        });
                    } else {
                        setUmengDataAnalysis("ACCOUNT_REGISTER_EMAIL_NEXT");
                        m_Email = editTextEmail.getText().toString().trim();
                        if (GCStringUtils.isEmpty(m_Email)) {
                            GCToastUtils.showToastPublic(getString(R.string.account_email_hint));
                            return;
                        }
                        if (!GCStringUtils.isEmail(m_Email)) {
                            GCToastUtils.showToastPublic(getString(R.string.account_email_error));
                            return;
                        }
                        if (!checkBoxServiceOK.isChecked()) {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
                            return;
                        }
                        // The email check runs through userCheckMobileOrEmail, which adds a
                        // network check and the progress overlay around the request.
                        userCheckMobileOrEmail(mContext, m_Email);
                    }
                    break;
                case R.id.buttonRegisterOK:
                    if (boolMobileNow) {
                        setUmengDataAnalysis("ACCOUNT_REGISTER_PHONE_REGISTER");
                    } else {
                        setUmengDataAnalysis("ACCOUNT_REGISTER_EMAIL_REGISTER");
                    }
                    // User name and password are read without trimming and checked by
                    // checkAccountAndPwd; its first non-empty message is shown and the request is
                    // not sent.
                    String strUserName = editTextUserName.getText().toString();
                    String strPassword = editTextPassword.getText().toString();
                    String strCheckAccountAndPwd = checkAccountAndPwd(strUserName, strPassword);
                    if (!TextUtils.isEmpty(strCheckAccountAndPwd)) {
                        GCToastUtils.showToastPublic(strCheckAccountAndPwd);
                        return;
                    }
                    JNIMethodCall.setUmengDataAnalysisToRegister("\u901a\u7528\u6ce8\u518c");
                    // The soft keyboard is hidden before the register request begins.
                    GCInputKeyBoardUtils.hideSoftInput(AccountRegisterActivity.this);
                    // Sends only the contact for the active flow: the mobile flow passes m_Mobile
                    // with an empty email, and the email flow passes an empty mobile with m_Email.
                    if (boolMobileNow) {
                        userRegister(mContext, strUserName, strPassword, m_Mobile, "");
                    } else {
                        userRegister(mContext, strUserName, strPassword, "", m_Email);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Returns without a request when checkNetworkAvailable(true) fails. Otherwise it shows the
     * progress overlay, which each callback hides before acting. Success sets step 2 and refreshes
     * the panels; a server failure goes to AppException.handleAccountException.
     */
    private void userCheckMobileOrEmail(final Context context, final String mobileOrEmail) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        NewBaseAPI.userCheckMobileOrEmail(mobileOrEmail, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    intOperationStep = 2;
                    checkStepUI();
                } else {
                    AppException.handleAccountException(mContext, publicResponseJSON);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userCheckMobileOrEmail", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    /**
     * Requests an SMS code for the given number after the network check, with the progress overlay
     * shown until a callback runs. On success it starts the resend countdown and shows a
     * confirmation toast; a server failure goes to AppException.handleAccountException.
     */
    private void userSendSMS_Mobile(final Context context, final String mobile, final String paramType) {
        if (!checkNetworkAvailable(true)) {
            return;
        }
        showProgressLoading_Public();
        NewBaseAPI.userSendSMS_Mobile(mobile, paramType, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Public();
                // The button is made unclickable at once, because the countdown only updates its
                // text and alpha after the first one-second delay.
                if (result.isSuccess()) {
                    // start a 120 second resend countdown
                    buttonSendSMS.setClickable(false);
                    // The int 120 is boxed into msg.obj, which the handler reads back as an
                    // Integer; this sets how many one-second ticks the countdown runs.
                    mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
                } else {
                    AppException.handleAccountException(mContext, result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    /**
     * Sends the register request with the progress overlay shown, with no network check first. The
     * response chooses one of three outcomes: success stores the user, return code "0300009" shows
     * the email dialog, and any other failure goes to AppException.handleAccountException.
     */
    private void userRegister(final Context context, final String userName, final String userPwd, final String userMobile, final String userEmail) {
        showProgressLoading_Public();
        NewBaseAPI.userRegister(userName, userPwd, userMobile, userEmail, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    // The biz data goes through NewBaseAPI.getResponseDataForAES before parsing
                    // into NewUserInfoAllModel. Only a non-null model marks the user as logged in,
                    // stores the model, and finishes with RESULT_OK; a null model shows a generic
                    // error and keeps the screen open.
                    NewUserInfoAllModel userInfoAll = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), NewUserInfoAllModel.class);
                    if (userInfoAll != null) {
                        AppSharedPreferences.getInstance().setUserLoginStatus(true);
                        AppSharedPreferences.getInstance().setUserInfoAll(userInfoAll);
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));
                        goBackForResult(true);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                } else if (publicResponseJSON.getRtnCode().equalsIgnoreCase("0300009")) {
                    showEmailRegister();
                } else {
                    AppException.handleAccountException(mContext, publicResponseJSON);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userRegister", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    /**
     * Shows a one-button dialog titled with the register-success string. Its positive action
     * finishes the screen with RESULT_OK, and the negative listener does nothing.
     */
    private void showEmailRegister() {
        new MikyouCommonDialog(mContext, mContext.getString(R.string.account_register_success), mContext.getString(R.string.account_email_send_register_success_email), mContext.getString(R.string.ok), false, true).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View v, DialogInterface dlg, int which) {
                // The extra is put on the same Intent object already passed to setResult, so the
                // returned data carries isEmail set to true.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                intent.putExtra("isEmail", true);
                AppManager.getInstance().finishActivity(AccountRegisterActivity.this);
            }

            @Override
            public void dialogNegativeListener(View v, DialogInterface dlg, int which) {
            }
        }).showDialog();
    }

    /**
     * 倒计时相关
     */
    private final int MSG_TIMING = 1;
    private final int MSG_END_TIMING = 2;
    /**
     * Seconds still to count, set from each MSG_TIMING message and reduced once per tick.
     */
    private int intLeftMinute = 0;
    /**
     * Drives the SMS resend countdown as a chain of messages: each MSG_TIMING waits one second,
     * reduces the count, and either posts the next MSG_TIMING or a final MSG_END_TIMING. Starting
     * from 120, the button shows 119s down to 1s, and after about 120 seconds it is restored. The
     * handler is created with the activity on the main thread, so its runnables may touch views.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMING:
                    // The count comes only from msg.obj, so every MSG_TIMING must carry an
                    // Integer.
                    intLeftMinute = (Integer) msg.obj;
                    // Posted on this same handler, which is what lets removeCallbacksAndMessages
                    // in onDestroy cancel a pending tick.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intLeftMinute--;
                            // The button stays dimmed, unclickable and labelled with the remaining
                            // seconds only while the reduced count is above zero; a count of 1
                            // reduces to 0 and ends the countdown.
                            if (intLeftMinute > 0) {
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
                // Restores the plain resend label, full opacity and clickability, so a new SMS can
                // be requested.
                case MSG_END_TIMING:
                    buttonSendSMS.setText(getString(R.string.resend));
                    GCViewUtils.setViewAlpha(buttonSendSMS, 1f);
                    buttonSendSMS.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };
}
