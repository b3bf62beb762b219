/*
 * Lets a user who signed in through a third-party account that is already bound enter the app
 * account's username and password, then completes the bound login over the network. onCreate reads
 * the third-party identity from Intent extras into fields, and initViews wires the two input
 * fields, their clear icons, the show-password box and the bind button. A valid bind click sends
 * the stored identity plus the typed credentials through userLoginThirdBindLogin. Its callback
 * saves state to AppSharedPreferences and either finishes with RESULT_OK, hands off to a
 * server-link task, or reports an error. Pressing back or the back button finishes with
 * RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 第三方账号登录界面 已存在绑定关系 需要登录
 */
public class AccountLoginOther2Activity extends BaseActivity
{
    /**
     * Intent extra keys; the caller puts the third-party type, id, name, icon and unionId under
     * these, and onCreate reads them back.
     */
    public static String LOGIN_OTHER_TYPE           = "login_other_type";           // 微信 qq 微博
    public static String LOGIN_OTHER_USER_ID        = "login_other_user_id";        // qq_open_id
    public static String LOGIN_OTHER_USER_NAME      = "login_other_user_name";      // qq_open_name
    public static String LOGIN_OTHER_USER_ICON      = "login_other_user_icon";      // qq_open_icon
    public static String LOGIN_OTHER_WEIXIN_UNIONID = "login_other_weixin_unionid"; // 微信的unionId

    /**
     * Assigned to this in onCreate before initViews runs, so the hint sizing and the network
     * callbacks can use it for resources.
     */
    private Context mContext;

    private EditText  editTextUserName;
    private EditText  editTextPassword;
    private ImageView imageViewUserNameClear;  // 用户名右侧删除按钮
    private ImageView imageViewPasswordClear;  // 密码右侧删除按钮

    private Button    buttonBindNow;

    /**
     * Copied from the Intent extras in onCreate and passed unchanged to the bind-login request; a
     * missing extra replaces the "" default with null.
     */
    private String strLoginType        = "";
    private String strLoginUserId      = "";
    private String strLoginUserName    = "";
    private String strLoginUserIcon    = "";
    private String m_strLoginWeixinQQ_unionId = "";// 微信登录的时候 使用

    /**
     * EditText选中状态改变事件
     */
    private final OnFocusChangeListener myOnEditTextFocusChangeListener = new OnFocusChangeListener()
    {
        // A clear icon shows only while its field has focus and holds non-blank trimmed text;
        // losing focus always hides it. For example, a field holding "  " trims to empty, so its
        // icon stays hidden even when focused.
        public void onFocusChange(View vId, boolean hasFocus)
        {
            switch (vId.getId())
            {
                case R.id.editTextUserName:
                    if (hasFocus)
                    {
                        if (TextUtils.isEmpty(editTextUserName.getText().toString().trim()))
                        {
                            imageViewUserNameClear.setVisibility(View.GONE);
                        }
                        else
                        {
                            imageViewUserNameClear.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    }
                    break;
                case R.id.editTextPassword:
                    if (hasFocus)
                    {
                        if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                        {
                            imageViewPasswordClear.setVisibility(View.GONE);
                        }
                        else
                        {
                            imageViewPasswordClear.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * EditText输入框文字改变监听
     */
    public class myOnEditTextWatcher implements TextWatcher
    {
        /**
         * The field this watcher was created for; afterTextChanged switches on its id to pick
         * which clear icon to update.
         */
        private final EditText view;

        public myOnEditTextWatcher(EditText view)
        {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(final Editable s)
        {
            // Unlike the focus listener, this does not check focus, so any text change, including
            // one made in code, can show the icon. Clearing a field with setText("") also lands
            // here and hides its icon.
            switch (view.getId())
            {
                case R.id.editTextUserName:
                    if (TextUtils.isEmpty(editTextUserName.getText().toString().trim()))
                    {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    }
                    else
                    {
                        imageViewUserNameClear.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.editTextPassword:
                    if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                    {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    else
                    {
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * EditText文字清除按钮事件
     */
    private final OnClickListener myOnEditTextClearListener = new OnClickListener()
    {
        // Only empties the field; hiding the icon is left to the text watcher, which fires on the
        // resulting change.
        public void onClick(View vId)
        {
            switch (vId.getId())
            {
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

    private final OnClickListener myOnClickListener = new OnClickListener()
    {
        public void onClick(final View view)
        {
            // Only the bind button is registered with this listener in initViews.
            if (view.getId() == R.id.buttonBindNow)
            {
                setUmengDataAnalysis("ACCOUNT_BIND_EXIST_BIND_OK");

                String strUserName = editTextUserName.getText().toString();
                String strPassword = editTextPassword.getText().toString();
                // Validation uses the untrimmed text, so a username of "  " is not empty and
                // passes on to the request. A non-empty return is the message to show.
                String errorString = checkAccountAndPwd(strUserName, strPassword);
                if (!TextUtils.isEmpty(errorString))
                {
                    // 提示输入框错误
                    GCToastUtils.showToastPublic(errorString);
                }
                else
                {
                    // Hides the keyboard only when the form is valid, just before the request
                    // starts.
                    GCInputKeyBoardUtils.hideSoftInput(AccountLoginOther2Activity.this);
                    userLoginThirdBindLogin(mContext, strLoginType, strLoginUserId, strLoginUserName, strLoginUserIcon, m_strLoginWeixinQQ_unionId, strUserName, strPassword);
                }
            }
        }
    };

    /**
     * 检测表单
     */
    private String checkAccountAndPwd(String strAccount, String strPwd)
    {
        // Returns the first error found, username before password; an empty string means both
        // fields are filled. With both empty, only the username hint is returned.
        if (TextUtils.isEmpty(strAccount))
        {
            return getString(R.string.account_username_hint2);
        }
        if (TextUtils.isEmpty(strPwd))
        {
            return getString(R.string.account_password_hint);
        }
        return "";
    }

    /**
     * 返回 finish 界面
     */
    private void goBackForResult(boolean isResult)
    {
        // true finishes with RESULT_OK and an empty Intent; false finishes with RESULT_CANCELED
        // and no data. The activity is closed through AppManager, and any exception is only
        // printed.
        try
        {
            if (isResult)
            {
                setResult(RESULT_OK, new Intent());
            }
            else
            {
                setResult(RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(AccountLoginOther2Activity.this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // The system back key is treated as a cancelled login, the same as the title bar back
        // button.
        goBackForResult(false);
    }

    private void initViews()
    {
        // 标题栏
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_account));
        findViewById(R.id.imageButtonBack).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 按下了返回按钮 识别为按钮 登录取消
                goBackForResult(false);
            }
        });
        // INVISIBLE hides the close button but keeps its layout space.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        // 用户名
        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        GCViewUtils.setEditTextHintSize(mContext, editTextUserName);
        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
        imageViewUserNameClear = (ImageView) findViewById(R.id.imageViewUserNameClear);
        imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);

        editTextUserName.addTextChangedListener(new myOnEditTextWatcher(editTextUserName));
        editTextUserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
        // Starts hidden; the focus listener or text watcher shows it once the field has focus or
        // text.
        imageViewUserNameClear.setVisibility(View.GONE);

        // 密码
        editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
        editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordClear.setVisibility(View.GONE);

        // 显示密码
        CheckBox checkBoxShowPassWord = (CheckBox) findViewById(R.id.checkBoxShowPassWord);
        checkBoxShowPassWord.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    // 显示密码
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else
                {
                    // Switching between visible and masked password variations; the class stays
                    // TYPE_CLASS_TEXT in both cases.
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the caret back at the end of the password after the input type changes.
                editTextPassword.setSelection(editTextPassword.getText().toString().length());
            }
        });

        // 登录 登陆
        buttonBindNow = (Button) findViewById(R.id.buttonBindNow);
        // Clicks go to myOnClickListener, which validates before any network call.
        buttonBindNow.setOnClickListener(myOnClickListener);
    }

    /**
     * 网络接口 - 第三方账号绑定登录
     */
    private void userLoginThirdBindLogin(Context context, final String strRegType, final String strOpenId, final String strName, final String strIcon,
                                         final String m_strLoginWeixinQQ_unionId, final String strAccountName, final String strPwd)
    {
        // The loading indicator is hidden again in onError, in onSuccess, or when onReceiveEvent
        // gets either of its two codes.
        showProgressLoading_Public();
        NewBaseAPI.userLoginThirdBindLogin(strRegType, strOpenId, strName, strIcon, m_strLoginWeixinQQ_unionId, strAccountName, strPwd, new xUtilsCallBackCommon<String>()
        {
            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                hideProgressLoading_Public();
                // Logs the throwable's message and shows a generic error toast; nothing is saved
                // on this path.
                GCLogUtils.e("userLoginThirdBindLogin", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result)
            {
                hideProgressLoading_Public();

                // Credentials and the third-party type, openId and unionId are stored as soon as
                // any response arrives, before isSuccess is checked, so they are written on the
                // failure branches too.
                AppSharedPreferences.getInstance().setLoginName(strAccountName); // 保存用户名
                AppSharedPreferences.getInstance().setLoginPwd(strPwd); // 保存密码

                AppSharedPreferences.getInstance().setStringValue("type", strRegType);         // 第三方登录绑定成功之后保存绑定信息
                AppSharedPreferences.getInstance().setStringValue("openId", strOpenId);       // 第三方登录绑定成功之后保存绑定信息
                AppSharedPreferences.getInstance().setStringValue("unionId", m_strLoginWeixinQQ_unionId); // 第三方登录绑定成功之后保存绑定信息

                // The body is parsed as a PublicResponseJSON; on success its bizData is run
                // through NewBaseAPI.getResponseDataForAES and the output parsed as
                // NewUserInfoAllModel.
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON.isSuccess())
                {
                    // 登录成功
                    String decodeData = NewBaseAPI.getResponseDataForAES(responseJSON.getBizData());
                    NewUserInfoAllModel dataModel = JSON.parseObject(decodeData, NewUserInfoAllModel.class);
                    if (dataModel != null)
                    {
                        // When isCrossNode is false the login completes here: an event is
                        // recorded, login status and user info are saved, a toast is shown and the
                        // activity finishes with RESULT_OK. Otherwise the server message plus the
                        // server code is shown and startTaskAuthServerLink takes over, leaving
                        // this activity open.
                        if (!dataModel.isCrossNode())
                        {
                            // 友盟统计 绑定登录成功
                            if (strRegType.equalsIgnoreCase("qq"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
                            }
                            else if (strRegType.equalsIgnoreCase("weixin"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
                            }
                            else if (strRegType.equalsIgnoreCase("weibo"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
                            }
                            else if (strRegType.equalsIgnoreCase("facebook"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
                            }
                            else if (strRegType.equalsIgnoreCase("google"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
                            }
                            else if (strRegType.equalsIgnoreCase("linkedin"))
                            {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
                            }

                            // 保存登录状态
                            AppSharedPreferences.getInstance().setUserLoginStatus(true);
                            // The full user model is stored after the logged-in flag, so both are
                            // set before the result is returned to the caller.
                            AppSharedPreferences.getInstance().setUserInfoAll(dataModel);
                            // 提示 绑定成功
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_success));
                            // 返回 刷新界面
                            goBackForResult(true);
                        }
                        else
                        {
                            // 跨服登录
                            GCToastUtils.showToastPublic(responseJSON.getMsg() + dataModel.getServerCode());
                            startTaskAuthServerLink(dataModel.getServerCode());
                        }
                    }
                    else
                    {
                        // A successful response whose decoded data parses to null is shown as a
                        // generic error and leaves the activity open.
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                }
                else
                {
                    // 登录失败
                    AppException.handleAccountException(mContext, responseJSON);
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus()
    {
        // Returning true makes the base class deliver events to onReceiveEvent.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData)
    {
        // Both codes only hide the loading indicator; any other code is ignored.
        switch (eventBusData.getCode())
        {
            case 3355455:
                hideProgressLoading_Public();
                break;
            case 4473935:
                hideProgressLoading_Public();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since initViews finds every view by id in it.
        setContentLayout(R.layout.activity_account_login_other2);
        mContext = this;

        // Read before initViews so the fields hold the caller's values by the time the bind button
        // can be clicked.
        strLoginType        = getIntent().getStringExtra(LOGIN_OTHER_TYPE);
        strLoginUserId      = getIntent().getStringExtra(LOGIN_OTHER_USER_ID);
        strLoginUserName    = getIntent().getStringExtra(LOGIN_OTHER_USER_NAME);
        strLoginUserIcon    = getIntent().getStringExtra(LOGIN_OTHER_USER_ICON);
        m_strLoginWeixinQQ_unionId = getIntent().getStringExtra(LOGIN_OTHER_WEIXIN_UNIONID);

        hideBaseHeader();
        // Runs last, after mContext is set, because it passes mContext to setEditTextHintSize.
        initViews();
    }
}
