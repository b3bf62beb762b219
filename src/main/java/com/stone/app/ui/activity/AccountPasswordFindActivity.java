/*
 * Runs a forgotten-password flow as up to three screens, tracked in intOperationStep and shown by
 * checkStepUI. Step 1 takes a phone number or email: a phone gets an SMS code and moves to step 2,
 * while an email gets a message and ends in a confirmation dialog. Step 2 checks the code with the
 * server and moves to step 3, where the new password is checked locally, submitted, and the
 * activity finishes with RESULT_OK on success. A Handler counts down the resend lock on the SMS
 * button, and a cross-node reply makes either send retry once after a server switch supplies a new
 * stored key.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import org.xutils.x;

/**
 * 忘记密码
 */
public class AccountPasswordFindActivity extends BaseActivity {

    //用户名、密码和验证码EditText
    private EditText editTextUserName, editTextPassword, editTextSMS;
    //清除用户名、密码和验证码
    private ImageView imageViewUserNameClear, imageViewPasswordClear, imageViewSMSClear;
    //验证码短信发送手机号
    private TextView textViewSMS_Mobile;
    //下一步、重置密码、发送验证码按钮
    private Button buttonBindNext1, buttonBindNext2, buttonResetPassword, buttonSendSMS;

    //用户名（手机号或邮箱）
    private String strUserName;
    //操作第1、2、3步
    private int intOperationStep = 1;
    //账户类型：1=手机号；2=邮箱；3=格式错误
    private int intAccountType = 1;
    /**
     * Set in onCreate and used for the dialog, the hint sizing, SMS checks and toast strings, so
     * it is null until onCreate runs.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every widget by id.
        setContentLayout(R.layout.activity_account_password_find);
        mContext = AccountPasswordFindActivity.this;

        //隐藏头部控件栏
        hideBaseHeader();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown messages and the delayed countdown runnable, which is posted
        // on this same Handler, so they cannot update the SMS button after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The hardware back key always leaves with a cancelled result, whatever the step, unlike the
     * header back button, which steps back one screen.
     */
    @Override
    public void onBackPressed() {
        //返回键
        goBackForResult(false);
    }

    /**
     * Binds every widget and listener and then shows step 1. The three EditTexts share one focus
     * listener and one clear listener, and each gets its own TextWatcher.
     */
    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_find));
        //返回
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button finishes only on step 1. On steps 2 and 3 it goes back
                // one screen and restores the step-1 title.
                if (intOperationStep == 1)
                    goBackForResult(false);
                else if (intOperationStep == 2) {
                    GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_find));
                    intOperationStep = 1;
                    // Setting the counter to 0 makes the next countdown tick decrement it to -1,
                    // fail the > 0 test and send MSG_END_TIMING, so the SMS button is enabled
                    // again within about a second.
                    intLeftMinute = 0;
                    checkStepUI();
                } else if (intOperationStep == 3) {
                    GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_find));
                    intOperationStep = 2;
                    intLeftMinute = 0;
                    checkStepUI();
                }
            }
        });
        //关闭按钮
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        ((CheckBox) findViewById(R.id.checkBoxShowPassWord)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the input type moves the cursor, so the selection is set back to the
                // end of the current text afterwards.
                if (isChecked) {
                    //显示密码
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                //光标总是在最后
                editTextPassword.setSelection(editTextPassword.getText().

                        toString().

                        length());
            }
        });

        //自定义EditText/ImageView控件
        editTextUserName = (EditText)

                findViewById(R.id.editTextUserName);

        editTextPassword = (EditText)

                findViewById(R.id.editTextPassword);

        editTextSMS = (EditText)

                findViewById(R.id.editTextSMS);

        //设置控件hint文字大小
        GCViewUtils.setEditTextHintSize(mContext, editTextUserName);

        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);

        GCViewUtils.setEditTextHintSize(mContext, editTextSMS);

        imageViewUserNameClear = (ImageView)

                findViewById(R.id.imageViewUserNameClear);

        imageViewPasswordClear = (ImageView)

                findViewById(R.id.imageViewPasswordClear);

        imageViewSMSClear = (ImageView)

                findViewById(R.id.imageViewSMSClear);

        //设置编辑框输入监听
        editTextUserName.

                addTextChangedListener(new myOnEditTextWatcher(editTextUserName));

        //设置焦点监听
        editTextUserName.

                setOnFocusChangeListener(myOnEditTextFocusChangeListener);

        // Each clear icon starts hidden and only appears through the watcher or the focus listener
        // once its field holds non-blank text.
        imageViewUserNameClear.

                setOnClickListener(myOnEditTextClearListener);

        imageViewUserNameClear.

                setVisibility(View.GONE);

        //设置编辑框输入监听
        editTextPassword.

                addTextChangedListener(new myOnEditTextWatcher(editTextPassword));

        //设置焦点监听
        editTextPassword.

                setOnFocusChangeListener(myOnEditTextFocusChangeListener);

        imageViewPasswordClear.

                setOnClickListener(myOnEditTextClearListener);

        imageViewPasswordClear.

                setVisibility(View.GONE);

        //设置编辑框输入监听
        editTextSMS.

                addTextChangedListener(new myOnEditTextWatcher(editTextSMS));

        //设置焦点监听
        editTextSMS.

                setOnFocusChangeListener(myOnEditTextFocusChangeListener);

        imageViewSMSClear.

                setOnClickListener(myOnEditTextClearListener);

        imageViewSMSClear.

                setVisibility(View.GONE);

        textViewSMS_Mobile = (TextView)

                findViewById(R.id.textViewSMS_Mobile);

        buttonBindNext1 = (Button)

                findViewById(R.id.buttonBindNext1);

        buttonBindNext2 = (Button)

                findViewById(R.id.buttonBindNext2);

        buttonResetPassword = (Button)

                findViewById(R.id.buttonResetPassword);

        buttonSendSMS = (Button)

                findViewById(R.id.buttonSendSMS);

        buttonSendSMS.

                setOnClickListener(myOnClickListener);

        buttonBindNext1.

                setOnClickListener(myOnClickListener);

        buttonBindNext2.

                setOnClickListener(myOnClickListener);

        buttonResetPassword.

                setOnClickListener(myOnClickListener);

        // intOperationStep starts at 1, so this shows only the step-1 view on first display.
        checkStepUI();
    }

    /**
     * 编辑框输入内容监听
     */
    public class myOnEditTextWatcher implements TextWatcher {
        /**
         * The EditText this watcher was made for. Its id picks which clear icon afterTextChanged
         * updates.
         */
        private final EditText view;

        public myOnEditTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Shows the matching clear icon when the text, trimmed, is not empty, and hides it
         * otherwise, so a field of only spaces counts as empty.
         */
        @Override
        public void afterTextChanged(Editable s) {
            switch (view.getId()) {
                case R.id.editTextUserName:
                    if (!TextUtils.isEmpty(editTextUserName.getText().toString().trim()))
                        imageViewUserNameClear.setVisibility(View.VISIBLE);
                    else
                        imageViewUserNameClear.setVisibility(View.GONE);
                    break;
                case R.id.editTextPassword:
                    if (!TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    else
                        imageViewPasswordClear.setVisibility(View.GONE);
                    break;
                case R.id.editTextSMS:
                    if (!TextUtils.isEmpty(editTextSMS.getText().toString().trim()))
                        imageViewSMSClear.setVisibility(View.VISIBLE);
                    else
                        imageViewSMSClear.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    }

    /**
     * 编辑框焦点改变监听
     */
    private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        // A clear icon shows only while its field has focus and holds non-blank text. Losing focus
        // always hides it.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.editTextUserName:
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(editTextUserName.getText().toString().trim()))
                            imageViewUserNameClear.setVisibility(View.VISIBLE);
                        else
                            imageViewUserNameClear.setVisibility(View.GONE);
                    } else
                        imageViewUserNameClear.setVisibility(View.GONE);
                    break;
                case R.id.editTextPassword:
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                            imageViewPasswordClear.setVisibility(View.VISIBLE);
                        else
                            imageViewPasswordClear.setVisibility(View.GONE);
                    } else
                        imageViewPasswordClear.setVisibility(View.GONE);
                    break;
                case R.id.editTextSMS:
                    if (hasFocus) {
                        if (!TextUtils.isEmpty(editTextSMS.getText().toString().trim()))
                            imageViewSMSClear.setVisibility(View.VISIBLE);
                        else
                            imageViewSMSClear.setVisibility(View.GONE);
                    } else
                        imageViewSMSClear.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    };

    /**
     * 清空用户名、密码、验证码
     */
    private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        // Setting the text to "" fires the field's TextWatcher, which then hides the clear icon
        // that was just tapped.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 清空用户名
                case R.id.imageViewUserNameClear:
                    editTextUserName.setText("");
                    break;
                // 清空密码
                case R.id.imageViewPasswordClear:
                    editTextPassword.setText("");
                    break;
                // 清空验证码
                case R.id.imageViewSMSClear:
                    editTextSMS.setText("");
                default:
            }
        }
    };

    /**
     * 计时器
     */
    private int intLeftMinute = 0;
    /**
     * Message codes for mHandler. The counter declared just above holds the seconds left before
     * the SMS button can be pressed again.
     */
    private final int MSG_TIMING = 1;
    private final int MSG_END_TIMING = 2;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMING:
                    // The message carries the value to count from, which makes the handler the
                    // source of truth. A tick that runs after some other code has changed the
                    // counter starts from that changed value.
                    intLeftMinute = (int) msg.obj;
                    // Posted on this Handler, so removeCallbacksAndMessages in onDestroy also
                    // cancels a pending tick.
                    this.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            intLeftMinute--;
                            // Starting from 120, the label reads 119s down to 1s. The tick that
                            // brings the counter to 0 sends MSG_END_TIMING, so the lock lasts
                            // about 120 seconds.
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
                case MSG_END_TIMING:
                    // Restores the label, full opacity and clickability that the send path and the
                    // ticks turned off.
                    buttonSendSMS.setText(getString(R.string.resend));
                    GCViewUtils.setViewAlpha(buttonSendSMS, 1.0f);
                    buttonSendSMS.setClickable(true);
                    break;
            }
        }
    };

    /**
     * 单击监听
     */
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Step 1 stores the raw entered name, which the resend, code-check and reset calls
                // later reuse, and then picks the SMS or email route.
                case R.id.buttonBindNext1:
                    strUserName = editTextUserName.getText().toString();
                    if (TextUtils.isEmpty(strUserName))
                        GCToastUtils.showToastPublic(getString(R.string.account_username_hint2));
                    else {
                        checkPhoneOrEmail(strUserName);
                    }
                    break;
                case R.id.buttonSendSMS:
                    // Resend reuses the name from step 1. Step 2 is reached only through a
                    // successful phone send, so this always goes to the SMS route with the same
                    // type value "3".
                    userSendSMS_Mobile(strUserName, "3");
                    break;
                case R.id.buttonBindNext2:
                    // The empty check is made on the untrimmed text, while the trimmed text is
                    // what gets sent for checking.
                    if (TextUtils.isEmpty(editTextSMS.getText().toString()))
                        GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
                    else {
                        // Checks the SMS code against the name from step 1. Only a success reply
                        // moves on to step 3, and an error reply is handed to AppException.
                        BaseAPI.userCheckSMS(mContext, strUserName, editTextSMS.getText().toString().trim(), new xUtilsCallBackCommon<String>() {
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                GCLogUtils.e("userCheckSMS", ex.getMessage());
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }

                            @Override
                            public void onSuccess(String result) {
                                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                                if (response.isSuccess()) {
                                    // Zeroing the counter ends any running resend countdown at its
                                    // next tick, and the title changes to the reset-password
                                    // wording.
                                    intOperationStep = 3;
                                    intLeftMinute = 0;
                                    checkStepUI();
                                    GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_password_reset));
                                } else {
                                    AppException.handleAccountException(mContext, response);
                                }
                            }
                        });
                    }
                    break;
                case R.id.buttonResetPassword:
                    String strPassword = editTextPassword.getText().toString();
                    // The checks run in order: empty, then length, then format. A 5- or
                    // 22-character password gets the length message, and 6 to 21 characters
                    // inclusive go on to GCStringUtils.checkPasswordFormat.
                    if (TextUtils.isEmpty(strPassword))
                        GCToastUtils.showToastPublic(getString(R.string.account_password_edit_new_hint));
                    else if (strPassword.length() < 6 || strPassword.length() > 21)
                        GCToastUtils.showToastPublic(getString(R.string.account_password_length_error));
                    else if (!GCStringUtils.checkPasswordFormat(strPassword, 6, 21)) {
                        GCToastUtils.showToastPublic(getString(R.string.account_password_format_error));
                    } else {
                        // The keyboard is hidden before the request starts, so the progress
                        // display and the result toast are not covered by it.
                        GCInputKeyBoardUtils.hideSoftInput(AccountPasswordFindActivity.this);
                        userPasswordFind(mContext, strUserName, strPassword);
                    }
                    break;
            }
        }
    };

    /**
     * A mobile match is tested before email, so input matching both takes the SMS route. Anything
     * matching neither stays on step 1 with an error toast.
     */
    private void checkPhoneOrEmail(String strMobile) {
        if (GCStringUtils.isMobile(strMobile)) {
            intAccountType = 1;
            intLeftMinute = 0;
            userSendSMS_Mobile(strMobile, "3");
        } else if (GCStringUtils.isEmail(strMobile)) {
            intAccountType = 2;
            intLeftMinute = 0;
            userSendSMS_Email(strMobile, "3");
        } else {
            intAccountType = 3;
            GCToastUtils.showToastPublic(getString(R.string.account_username_error));
        }
    }

    /**
     * 根据步骤显示相应界面
     */
    private void checkStepUI() {
        // The checks are independent ifs, and each shows one step view and hides the other two. A
        // step value outside 1 to 3 leaves the visibility as it is.
        if (intOperationStep == 1) {
            findViewById(R.id.viewBindStep1).setVisibility(View.VISIBLE);
            findViewById(R.id.viewBindStep2).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep3).setVisibility(View.GONE);
        }
        if (intOperationStep == 2) {
            findViewById(R.id.viewBindStep1).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep2).setVisibility(View.VISIBLE);
            findViewById(R.id.viewBindStep3).setVisibility(View.GONE);
        }
        if (intOperationStep == 3) {
            findViewById(R.id.viewBindStep1).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep2).setVisibility(View.GONE);
            findViewById(R.id.viewBindStep3).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回上一界面
     */
    private void goBackForResult(boolean blnResult) {
        // Zeroes the countdown, sets RESULT_OK with an empty Intent or RESULT_CANCELED, and closes
        // the activity through AppManager. Any exception is only printed.
        try {
            intLeftMinute = 0;
            if (blnResult)
                setResult(RESULT_OK, new Intent());
            else
                setResult(RESULT_CANCELED, null);
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示邮箱密码找回邮件发送成功Dialog
     */
    private void showEmailPasswordFind() {
        // Shown only when the email send succeeds on the current node. It cannot be cancelled, so
        // its OK button is the only way out, and that closes the activity with a cancelled result.
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.account_email_send_find_success));
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goBackForResult(false);
                }
            });
            CustomDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跨节点切换服务器的次数
     */
    private int intServerSkipTimes = 0;

    /**
     * 1.用户找回密码
     */
    private void userPasswordFind(Context mContext, String strUserName, String strNewPassword) {
        // The parameter mContext hides the field of the same name, and the only caller passes that
        // field. The call returns quietly when checkNetworkAvailable(true) reports no network.
        if (!checkNetworkAvailable(true))
            return;

        showProgressLoading_Public();

        // Every callback path hides the progress display first. Errors only toast, and the user
        // stays on step 3 to try again.
        NewBaseAPI.userPasswordFind(strUserName, strNewPassword, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userPasswordFind", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                // Success finishes with RESULT_OK. A failure reply goes to
                // AppException.handleAccountException and leaves the screen open.
                if (response.isSuccess()) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_reset_success));
                    goBackForResult(true);
                } else {
                    AppException.handleAccountException(mContext, response);
                }
            }
        });
    }

    /**
     * 2.1.用户找回密码发短信验证
     */
    private void userSendSMS_Mobile(String strMobile, String strSMS_Type) {
        // Sends the SMS code. The reply's data decides between moving to step 2 and retrying once
        // on another server. It is called from step 1, from the resend button, and again from
        // itself after a server switch.
        if (!checkNetworkAvailable(true))
            return;

        showProgressLoading_Public();

        // This callback receives an already parsed PublicResponseJSON, so its data is parsed
        // directly. The email variant instead parses a String and decodes the data first.
        NewBaseAPI.userSendSMS_Mobile(strMobile, strSMS_Type, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(PublicResponseJSON publicResponse) {
                hideProgressLoading_Public();
                if (publicResponse.isSuccess()) {
                    // A successful reply with data that does not parse into a model gets the
                    // generic error toast.
                    NewUserInfoAllModel mModel = JSON.parseObject(publicResponse.getData(), NewUserInfoAllModel.class);
                    if (mModel != null) {
                        // On the current node, the flow moves to step 2, locks the send button at
                        // once, starts the countdown from 120, and shows the number the code went
                        // to.
                        if (!mModel.isCrossNode()) {
                            intOperationStep = 2;
                            GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
                            buttonSendSMS.setClickable(false);
                            mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();
                            checkStepUI();
                            textViewSMS_Mobile.setText(strMobile);
                        } else {
                            // intServerSkipTimes starts at 0 and is only ever incremented, and the
                            // phone and email paths share it. So only one server switch can happen
                            // per activity, and a second cross-node reply ends in the error toast.
                            if (intServerSkipTimes < 1) {
                                // The stored key is cleared so that the poll below can tell when
                                // the server switch has stored a fresh one. A non-empty value is
                                // the signal to retry.
                                AppSharedPreferences.getInstance().

                                        setStringValue("aesSecretKey","");

                                showProgressLoading_Public();

                                // Starts switching to the server named by the returned server
                                // code. The progress display stays up until the poll below finds
                                // the new key.
                                startTaskAuthServerLink(mModel.getServerCode());

                                // 等待切换服务器获取新密钥后重新请求
                                new Handler().

                                        postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // After 500 ms, a background task polls every 200
                                                // ms. It ends when the activity is destroyed or when
                                                // a key is present while the skip count is still
                                                // below 1. If no key ever appears, it keeps polling
                                                // until the activity is destroyed.
                                                x.task().

                                                        run(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                while (true) {
                                                                    if (!isDestroyed()) {
                                                                        GCLogUtils.d("userSendSMS_Mobile ServerSkip Start=" + mModel.getServerCode() + "  intServerSkipTimes=" + intServerSkipTimes);
                                                                        // The skip count is checked again here, so the retry
                                                                        // happens at most once even after waiting.
                                                                        if (intServerSkipTimes < 1 && !TextUtils.isEmpty(AppSharedPreferences.getInstance().getStringValue("aesSecretKey", ""))) {
                                                                            GCLogUtils.d("userSendSMS_Mobile ServerSkip Doing");
                                                                            // The count is raised before the retry, so a retried
                                                                            // request that again reports cross-node falls into
                                                                            // the error branch instead of switching once more.
                                                                            intServerSkipTimes++;
                                                                            intAccountType = 1;
                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    hideProgressLoading_Public();
                                                                                    // The UI has to be touched on the main thread, so
                                                                                    // hiding the progress display and re-sending are
                                                                                    // posted there from the background poll.
                                                                                    userSendSMS_Mobile(strMobile, strSMS_Type);
                                                                                }
                                                                            });
                                                                            break;
                                                                        }
                                                                        try {
                                                                            // An interrupt during the sleep is rethrown as a
                                                                            // RuntimeException and ends the poll.
                                                                            Thread.sleep(200);
                                                                        } catch (InterruptedException e) {
                                                                            throw new RuntimeException(e);
                                                                        }
                                                                    } else {
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        });
                                            }
                                        }, 500);
                            } else {
                                // Reached when a cross-node reply comes after the one allowed
                                // switch.
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                } else {
                    // A failure reply is handed to AppException.handleAccountException, and the
                    // screen stays on its current step.
                    AppException.handleAccountException(mContext, publicResponse);
                }
            }
        });
    }

    /**
     * 2.2.用户找回密码发邮件验证
     */
    private void userSendSMS_Email(String strEmail, String strSMS_Type) {
        // Email version of the send. A same-node success shows the confirmation dialog instead of
        // moving to step 2, and a cross-node reply triggers the same one-time switch and retry as
        // the SMS path.
        if (!checkNetworkAvailable(true))
            return;

        showProgressLoading_Public();

        // The reply arrives as a String and is parsed here. Its error path logs under the SMS
        // method's tag.
        NewBaseAPI.userSendSMS_Email(strEmail, strSMS_Type, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String publicResponse) {
                hideProgressLoading_Public();
                PublicResponseJSON response = JSON.parseObject(publicResponse, PublicResponseJSON.class);
                if (response.isSuccess()) {
                    // The model is read from getBizData after NewBaseAPI.getResponseDataForAES,
                    // not from getData as on the SMS path. Data that does not parse leads to the
                    // generic error toast below.
                    NewUserInfoAllModel mModel = JSON.parseObject(NewBaseAPI.getResponseDataForAES(response.getBizData()), NewUserInfoAllModel.class);
                    if (mModel != null) {
                        if (!mModel.isCrossNode()) {
                            // The email route never reaches steps 2 or 3. The user leaves through
                            // the dialog.
                            showEmailPasswordFind();
                        } else {
                            // Uses the same skip counter as the SMS path, so a switch made on
                            // either path uses up the single retry for both.
                            if (intServerSkipTimes < 1) {
                                AppSharedPreferences.getInstance().setStringValue("aesSecretKey","");
                                showProgressLoading_Public();
                                startTaskAuthServerLink(mModel.getServerCode());
                                // 等待切换服务器获取新密钥后重新请求
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        x.task().run(new Runnable() {
                                            @Override
                                            public void run() {
                                                while (true) {
                                                    if (!isDestroyed()) {
                                                        GCLogUtils.d("userSendSMS_Email ServerSkip Start=" + mModel.getServerCode() + "  intServerSkipTimes=" + intServerSkipTimes);
                                                        // Waits for a non-empty stored key while the single
                                                        // retry is still unused, polling every 200 ms until
                                                        // the activity is destroyed.
                                                        if (intServerSkipTimes < 1 && !TextUtils.isEmpty(AppSharedPreferences.getInstance().getStringValue("aesSecretKey", ""))) {
                                                            GCLogUtils.d("userSendSMS_Email ServerSkip Doing");
                                                            // Raised before the retry so that a repeated
                                                            // cross-node reply ends in an error toast. The
                                                            // account type is set back to email for the retried
                                                            // request.
                                                            intServerSkipTimes++;
                                                            intAccountType = 2;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    hideProgressLoading_Public();
                                                                    userSendSMS_Email(strEmail, strSMS_Type);
                                                                }
                                                            });
                                                            break;
                                                        }
                                                        try {
                                                            Thread.sleep(200);
                                                        } catch (InterruptedException e) {
                                                            throw new RuntimeException(e);
                                                        }
                                                    } else {
                                                        break;
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }, 500);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }
                        }
                    } else {
                        // Reached when a successful reply's decoded data gives no model.
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                } else {
                    // Server-side failures are passed to AppException.handleAccountException with
                    // the parsed response, matching the other request methods.
                    AppException.handleAccountException(mContext, response);
                }
            }
        });
    }
}
