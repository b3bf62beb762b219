/*
 * Collects the second registration step: display name, gender and password for the account passed
 * under USER_ACCOUNT. A shared text watcher and the gender popup callback both call checkButton,
 * so Submit is enabled only while all three values are non-empty. Gender is picked from a popup
 * that is built on first use. On submit, checkInput returns the message of the first failing rule,
 * which is shown as a toast; with no message, userRegister goes straight to gotoMain, which opens
 * the main screen.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsGenderSelect;
import com.stone.tools.InputKeyBoardTools;
import com.stone.tools.StringUtils;
import com.stone.tools.ToastUtils;

/**
 * 注册：信息填写
 */

public class AccountRegister2Activity extends BaseActivity {
    
    /**
     * Intent extra key shared with step one, which stores the phone number under it.
     */
    public static String USER_ACCOUNT = "user_account";
    
    private EditText editTextName,editTextPassword;
    private TextView textViewSex;
    private Button buttonSubmit;
    private CheckBox checkBoxShowPassWord;
    private ImageView imageViewClear;
    
    /**
     * gender is set by the popup callback but overwritten on submit with the label's trimmed text.
     */
    private String name, gender;

    private Context mContext;
    private PopupWindowsGenderSelect chooseGenderHelper;
    
    private String userAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_register2);
        mContext = this;
        // Null when the launching intent carries no such extra.
        userAccount = getIntent().getStringExtra(USER_ACCOUNT);
        initViews();
    }

    private void initViews() {
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                AppManager.getInstance().finishActivity();
            }
        });
        hideHeaderButtonLeft(false);
        hideHeaderButtonRight(true);
        getHeaderTextViewTitle().setText(getString(R.string.account_register_step2_title));
        setHeaderStyleWhite();
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(myOnClickListener);
        editTextName = (EditText) findViewById(R.id.editTextName);
        textViewSex = (TextView) findViewById(R.id.textViewSex);
        textViewSex.setOnClickListener(myOnClickListener);
        editTextPassword=(EditText) findViewById(R.id.editTextPassword);
        checkBoxShowPassWord=(CheckBox) findViewById(R.id.checkBoxShowPassWord);
        // Switches between visible and masked password input; after the input type changes, the
        // caret is moved to the end of the current text.
        checkBoxShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
               
                editTextPassword.setSelection(editTextPassword.getText().toString().length());
            }
        });
        imageViewClear = (ImageView) findViewById(R.id.imageViewClear);
        imageViewClear.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                editTextName.setText("");
            }
        });
        // One watcher serves both fields, so editing either one re-checks Submit and updates the
        // clear icon.
        editTextName.addTextChangedListener(myTextWatcher);
        editTextPassword.addTextChangedListener(myTextWatcher);
        // Called once at start so Submit reflects the initial field contents before any edit.
        checkButton();
        findViewById(R.id.mainLayout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputKeyBoardTools.hideSoftInput(AccountRegister2Activity.this);
            }
        });
    }

    private TextWatcher myTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkButton();
            // The clear icon follows the untrimmed name text, so a name made only of spaces still
            // shows it.
            if(TextUtils.isEmpty(editTextName.getText().toString())){
                imageViewClear.setVisibility(View.INVISIBLE);
            }else{
                imageViewClear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
        }

        @Override
        public void afterTextChanged(Editable s) {
            
        }
    };

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewSex:
                    // The keyboard is hidden first, and the popup is shown 100 ms later through a
                    // new main-thread Handler.
                    InputKeyBoardTools.hideSoftInput(AccountRegister2Activity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Built on first use and reused afterwards, anchored to the main
                            // layout; its callback stores the choice, shows it in the label and
                            // re-checks Submit.
                            if (chooseGenderHelper == null) {
                                chooseGenderHelper = new PopupWindowsGenderSelect(mContext);
                                chooseGenderHelper.initChooseGenderPopup(findViewById(R.id.mainLayout));
                                chooseGenderHelper.setChooseGenderInterface(new PopupWindowsGenderSelect.ChooseGenderInterface() {
                                    @Override
                                    public void chooseGender(String gender) {
                                        AccountRegister2Activity.this.gender = gender;
                                        textViewSex.setText(AccountRegister2Activity.this.gender);
                                        checkButton();
                                    }
                                });
                            }
                            chooseGenderHelper.genderChoosePopupShow();
                        }
                    }, 100);
                    break;
                case R.id.buttonSubmit:
                    name = editTextName.getText().toString().trim();
                    // Re-read from the label, so the submitted gender is whatever text is
                    // displayed there.
                    gender = textViewSex.getText().toString().trim();
                    String password = editTextPassword.getText().toString().trim();
                    String tipMessage;
                    String checkMessage = checkInput(name, gender,password);
                    if (!TextUtils.isEmpty(checkMessage)) {
                        tipMessage = checkMessage;
                        ToastUtils.showToastImage(mContext, tipMessage, R.drawable.ic_launcher);
                    } else {
                        // The verification-code argument is passed as an empty string.
                        userRegister(mContext, true,userAccount, "", password, name, gender);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Returns the message of the first failing rule, or an empty string. The rules run in this
     * order: name at least 2 characters, name length unchanged by
     * StringUtils.filterAlphabetAndNumAndChinese, password at least 6 characters, then
     * StringUtils.hasChinese false for the password. Both inputs arrive trimmed. For example, name
     * "Al" with password "12345" fails on password length, and name "李" fails on name length.
     */
    private String checkInput(String username, String gender,String password) {
        String tipMessage = "";
        if (username.length() < 2) {
            tipMessage = getString(R.string.account_name_size_error);
        } else {
            String txtPlusAlphabetAndNum = StringUtils.filterAlphabetAndNumAndChinese(username);
            // If filtering removed any character, the filtered text is shorter and the name is
            // rejected.
            if (username.length() > txtPlusAlphabetAndNum.length()) {
                tipMessage = getString(R.string.account_name_format_error);
            } else {
                if (password.length() < 6) {
                    tipMessage = getString(R.string.account_password_size_error);
                } else if(StringUtils.hasChinese(password)){
                    tipMessage = getString(R.string.account_password_format_error);
                }
            }
        }
        return tipMessage;
    }

    /**
     * Ignores its arguments and goes directly to gotoMain.
     */
    private void userRegister(Context context, boolean isShowDialog, String phone, String smsCode, String password, String userName,
            String userSex) {
        gotoMain();
    }
    
    private void gotoMain(){
        Intent intent = new Intent(mContext, MainActivityQQ6.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The main screen is started before AppManager is asked to finish all activities.
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * Name and password are tested trimmed, while the gender label is tested as is. Any empty
     * value disables Submit at 0.3 alpha; otherwise Submit is enabled at full alpha, with alpha
     * applied only on API 11 and above.
     */
    private void checkButton() {
        if (!TextUtils.isEmpty(editTextName.getText().toString().trim()) && !TextUtils.isEmpty(textViewSex.getText().toString())
              && !TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
            if(android.os.Build.VERSION. SDK_INT > 10 ) {
                buttonSubmit.setAlpha(1.0f);  
            }
            buttonSubmit.setEnabled(true);
        } else {
            if(android.os.Build.VERSION. SDK_INT > 10 ) {
                buttonSubmit.setAlpha(0.3f);
            }
            buttonSubmit.setEnabled(false);
        }
    }
    
}
