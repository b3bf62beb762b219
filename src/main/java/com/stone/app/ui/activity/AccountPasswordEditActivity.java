/*
 * Screen where a logged-in user changes their password using three fields: the current password,
 * the new one and a confirmation. Each field has a clear icon whose visibility follows the field's
 * trimmed text and its focus. On submit the trimmed inputs are checked locally, and the first
 * failing rule is shown as a toast. If all checks pass, the new and old passwords go to the
 * server. The server's JSON reply decides the outcome: finish with RESULT_OK, open the login page,
 * or hand the error to AppException. Every exit from the screen goes through goBackForResult,
 * which sets the activity result before finishing.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 密码修改
 */

public class AccountPasswordEditActivity extends BaseActivity {
    public static String USER_ACCOUNT = "user_account";
    /**
     * Set to this in onCreate and read by the listeners; inside userPasswordEdit the parameter of
     * the same name shadows it.
     */
    private Context mContext;

    /**
     * One clear icon per password field; each starts GONE and is then toggled by the text watcher
     * and the focus listener.
     */
    private ImageView imageViewPasswordOldClear, imageViewPasswordNewClear, imageViewPasswordSubmitClear;
    private EditText editTextPasswordOld, editTextPasswordNew,
            editTextPasswordSubmit;
    private Button buttonPasswordEditOK;

    @Override
    public void onBackPressed() {
        // Routes the back key through goBackForResult, so the caller receives RESULT_CANCELED and
        // the activity closes through AppManager.
        goBackForResult(false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentLayout(R.layout.activity_account_password_edit);
        mContext = this;

        // The base header is hidden because the layout supplies its own title text and back
        // button.
        hideBaseHeader();

        //初始化视图
        initViews();

        // INVISIBLE rather than GONE, so the tip is hidden but still takes up its space in the
        // layout.
        if(!checkChinaPoint()){
            //国际版，隐藏一键登录
            findViewById(R.id.textViewOneClickLoginTips).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 程序，从后台回到前台入口
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including right after onCreate, so the screen
        // closes as cancelled if the user is no longer logged in.
        if (!checkUserLogin()) {
            goBackForResult(false);
        }
    }

    /**
     * 回到请求界面
     *
     * @param result
     */
    private void goBackForResult(boolean result) {
        // RESULT_OK carries an empty Intent with no extras. Exceptions are printed and swallowed,
        // so if finishing throws, the screen stays open with the result already set.
        try {
            if (result) {
                setResult(Activity.RESULT_OK, new Intent());
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        TextView textViewTitle2 = findViewById(R.id.textViewTitle2);
        GCViewUtils.setTextViewValue(textViewTitle2, getString(R.string.account_password_edit));


        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        // With the close button hidden, the only ways out are the back button, the back key, a
        // successful change or a failed login check.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);


        editTextPasswordOld = findViewById(R.id.editTextPasswordOld);
        editTextPasswordNew = findViewById(R.id.editTextPasswordNew);
        editTextPasswordSubmit = findViewById(R.id.editTextPasswordSubmit);
        GCViewUtils.setEditTextHintSize(mContext, editTextPasswordOld);
        GCViewUtils.setEditTextHintSize(mContext, editTextPasswordNew);
        GCViewUtils.setEditTextHintSize(mContext, editTextPasswordSubmit);
        imageViewPasswordOldClear = findViewById(R.id.imageViewPasswordOldClear);
        imageViewPasswordNewClear = findViewById(R.id.imageViewPasswordNewClear);
        imageViewPasswordSubmitClear = findViewById(R.id.imageViewPasswordSubmitClear);
        // Each field gets its own watcher bound to it, while the focus and clear listeners are
        // shared and choose the field by view id. The icons start GONE because the fields start
        // empty.
        editTextPasswordOld.addTextChangedListener(new myOnEditTextWatcher(editTextPasswordOld));
        editTextPasswordOld.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordOldClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordOldClear.setVisibility(View.GONE);
        editTextPasswordNew.addTextChangedListener(new myOnEditTextWatcher(editTextPasswordNew));
        editTextPasswordNew.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordNewClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordNewClear.setVisibility(View.GONE);
        editTextPasswordSubmit.addTextChangedListener(new myOnEditTextWatcher(editTextPasswordSubmit));
        editTextPasswordSubmit.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordSubmitClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordSubmitClear.setVisibility(View.GONE);


        buttonPasswordEditOK = findViewById(R.id.buttonPasswordEditOK);
        buttonPasswordEditOK.setOnClickListener(myOnClickListener);
    }

    /**
     * 文本监听
     */
    public class myOnEditTextWatcher implements TextWatcher{
        /**
         * The field this watcher is bound to; its id selects which clear icon afterTextChanged
         * updates.
         */
        private final EditText view;

        public myOnEditTextWatcher(EditText v){
            view = v;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text is trimmed before the check, so a field holding only spaces, such as "   ",
            // counts as empty and its icon stays hidden.
            switch (view.getId()) {
                case R.id.editTextPasswordOld:
                    if (TextUtils.isEmpty(editTextPasswordOld.getText().toString().trim())) {
                        imageViewPasswordOldClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordOldClear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.editTextPasswordNew:
                    if (TextUtils.isEmpty(editTextPasswordNew.getText().toString().trim())) {
                        imageViewPasswordNewClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordNewClear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.editTextPasswordSubmit:
                    if (TextUtils.isEmpty(editTextPasswordSubmit.getText().toString().trim())) {
                        imageViewPasswordSubmitClear.setVisibility(View.GONE);
                    } else {
                        imageViewPasswordSubmitClear.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * 输入框焦点监听
     */
    private final View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The icon shows only while its field has focus and holds non-blank text; losing focus
            // hides it whatever the text is.
            switch (v.getId()) {
                case R.id.editTextPasswordOld:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPasswordOld.getText().toString().trim())) {
                            imageViewPasswordOldClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordOldClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordOldClear.setVisibility(View.GONE);
                    }
                    break;
                case R.id.editTextPasswordNew:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPasswordNew.getText().toString().trim())) {
                            imageViewPasswordNewClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordNewClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordNewClear.setVisibility(View.GONE);
                    }
                    break;
                case R.id.editTextPasswordSubmit:
                    if (hasFocus) {
                        if (TextUtils.isEmpty(editTextPasswordSubmit.getText().toString().trim())) {
                            imageViewPasswordSubmitClear.setVisibility(View.GONE);
                        } else {
                            imageViewPasswordSubmitClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewPasswordSubmitClear.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 文本框清除监听
     */
    private final View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewPasswordOldClear:
                    // Clearing the text fires that field's watcher, which sees an empty field and
                    // hides this same icon.
                    editTextPasswordOld.setText("");
                    break;
                case R.id.imageViewPasswordNewClear:
                    editTextPasswordNew.setText("");
                    break;
                case R.id.imageViewPasswordSubmitClear:
                    editTextPasswordSubmit.setText("");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 点击监听
     */
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.buttonPasswordEditOK) {
                // accountOld holds the trimmed current-password field, password the trimmed new
                // one, and accountNow the trimmed confirmation.
                String accountOld = editTextPasswordOld.getText().toString().trim();
                String password = editTextPasswordNew.getText().toString().trim();
                String accountNow = editTextPasswordSubmit.getText().toString().trim();

                //检查输入
                String tips = checkInput(accountOld, password, accountNow);
                // checkInput returns "" when every rule passes; any other value is shown as a
                // toast and no request is sent.
                if (!TextUtils.isEmpty(tips)) {
                    GCToastUtils.showToastPublic(tips);
                } else {
                    //密码编辑
                    userPasswordEdit(mContext,password,accountOld);
                }
            }
        }
    };

    /**
     * 密码修改
     *
     * @param mContext
     * @param userPassword
     * @param originalPassword
     */
    private void userPasswordEdit(Context mContext, final String userPassword, String originalPassword) {
        //检查是否联网
        if(!checkNetworkAvailable(true)){
            // Returns before the progress spinner is shown, so a spinner is never left up when
            // there is no network.
            return;
        }


        // Both callbacks hide the spinner first, so it comes down on success and on error alike.
        showProgressLoading_Public();


        // As in this method's signature, the new password is passed first and the original second.
        NewBaseAPI.userPasswordEdit(userPassword, originalPassword, new xUtilsCallBackCommon<String>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();


                GCLogUtils.e("userPasswordEdit", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();


                // The reply is parsed into PublicResponseJSON. On success the user sees a toast
                // and the screen finishes with RESULT_OK. A relogin flag opens the login page and
                // leaves this screen open. Any other failure is handed to
                // AppException.handleAccountException.
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_password_edit_success));
                    goBackForResult(true);
                } else {
                    if (publicResponseJSON.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        AppException.handleAccountException(mContext, publicResponseJSON);
                    }
                }
            }
        });
    }

    /**
     * 检查输入
     *
     * @param originalPassword
     * @param userPassword
     * @return
     */
    private String checkInput(String originalPassword, String userPassword, String userPassword2) {
        // The rules are checked in order and the first one that fails sets the tip: old password
        // empty, new password empty, new password length, then new password format. Both password
        // values come from toString(), so they are never null.
        String originalPasswordTips;
        if(TextUtils.isEmpty(originalPassword)){
            originalPasswordTips = getString(R.string.account_password_edit_old_hint);
        }else if(TextUtils.isEmpty(userPassword)){
            originalPasswordTips = getString(R.string.account_password_edit_new_hint);
        }else if(userPassword.length() < 6 || userPassword.length() > 21) {
            originalPasswordTips = getString(R.string.account_password_length_error);
        }else if (!GCStringUtils.checkPasswordFormat(userPassword,6,21)) {
            originalPasswordTips = getString(R.string.account_password_format_error);
        } else {
            originalPasswordTips = "";
        }

        //检查两次密码是否一致
        if(!userPassword.equals(userPassword2)){
            originalPasswordTips = getString(R.string.account_password_edit_different_tips);
        }

        return originalPasswordTips;
    }

}
