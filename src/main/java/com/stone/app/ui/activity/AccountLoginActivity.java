/*
 * Drives the account sign-in screen: it checks the username and password fields, switches the
 * clear icons and login button style as the text changes, and sends the credentials through
 * NewBaseAPI.userLogin. Social sign-in uses ShareSDK for QQ, WeChat, Weibo and LinkedIn, and the
 * Facebook, Google Sign-In and Kakao SDKs for those buttons; each provider fills m_UserInfoThird
 * and posts message 444 to handlerMain, which calls newThirdLogin. Each server reply is parsed as
 * a PublicResponseJSON, and on success the user is stored in AppSharedPreferences and
 * goBackForResult(true) closes the screen. When the reply marks the account as cross-node, the
 * code links to that server, waits on a background task until aesSecretKey is filled, and retries
 * once, guarded by intServerSkipTimes.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.kakao.talk.KakaoTalk;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.caltedex.android.R;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.NewUserInfoModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.xutils.x;

//用戶登錄
public class AccountLoginActivity extends BaseActivity{

    /**
     * Intent extra key read in onCreate; when the extra is true the register screen opens at once,
     * and a cancelled register result then closes this screen too (see onActivityResult).
     */
    public  static String PARAM_GOTO_REGISTER = "param_goto_register";

    /**
     * Set to this activity in onCreate before initViews runs, because initViews and the intent
     * builders use it; it stays null until then.
     */
    private Context mContext;
    //用戶名，密碼
    private EditText editTextUserName, editTextPassword;
    //用戶名，密碼清除
    private ImageView imageViewUserNameClear, imageViewPasswordClear,imageView;
    //顯示登陸界面
    private Button buttonLogin;
    private TextView buttonRegister;
    //是否已記住密碼
    private boolean boolRememberPassword = false,boolGoToRegister=false,boolScheme=false,isComeFromAppGuide=false;


    /**
     * Returns true so that this screen takes part in event-bus delivery; onReceiveEvent below
     * depends on that.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return  true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Only the two codes below are handled, and both just hide the shared progress overlay;
        // any other event code falls through the switch with no effect.
        int intEventCode = event.getCode();
        switch (intEventCode) {
            case 3355455:
            case 4473935:
                hideProgressLoading_Public();
                break;
        }
    }

    /**
     * One instance is attached to each input field, and the stored view tells afterTextChanged
     * which field fired, so one class serves both the username and the password.
     */
    public class myOnEditTextWatcher implements TextWatcher {

        private final EditText view;

        public myOnEditTextWatcher(EditText view){
            this.view=view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Dispatches on the id of the field this watcher was built for, not on the Editable,
            // so the same logic can read both fields by their own references.
            switch(view.getId())
            {
                case R.id.editTextUserName:
                    // The clear icon uses the trimmed text, so a username of only spaces, such as
                    // "   ", hides the icon even though the field is not empty.
                    if (TextUtils.isEmpty(editTextUserName.getText().toString().trim()))
                    {
                        imageViewUserNameClear.setVisibility(View.GONE);
                    }
                    else
                    {
                        imageViewUserNameClear.setVisibility(View.VISIBLE);
                    }
                    // The button check uses the untrimmed text, so with username "   " and
                    // password "a" the button turns fully opaque with the active colors while the
                    // clear icon stays hidden; either field empty drops it back to 0.5 alpha and
                    // the hint color.
                    if (TextUtils.isEmpty(editTextUserName.getText().toString()) || TextUtils.isEmpty(editTextPassword.getText().toString()))
                    {
                        buttonLogin.setAlpha(0.5f);
                        buttonLogin.setTextColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.brivato_text_color_black_hint));
                        buttonLogin.setBackground(ContextCompat.getDrawable(AccountLoginActivity.this, R.drawable.roundcorner_background_tab_white));
                    }
                    else
                    {
                        buttonLogin.setAlpha(1f);
                        buttonLogin.setTextColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.selector_text_blue2gray));
                        buttonLogin.setBackground(ContextCompat.getDrawable(AccountLoginActivity.this, R.drawable.selector_button_color_white2gray));
                    }
                    break;
                // Same rules as the username branch, with the icon tied to the password field; the
                // button style always depends on both fields, whichever one changed.
                case R.id.editTextPassword:
                    if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                    {
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    else
                    {
                        imageViewPasswordClear.setVisibility(View.VISIBLE);
                    }
                    // Repeats the two-field test so typing in either field brings the button to
                    // the same state; the two branches must be kept in step when the style
                    // changes.
                    if (TextUtils.isEmpty(editTextUserName.getText().toString()) || TextUtils.isEmpty(editTextPassword.getText().toString()))
                    {
                        buttonLogin.setAlpha(0.5f);
                        buttonLogin.setTextColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.brivato_text_color_black_hint));
                        buttonLogin.setBackground(ContextCompat.getDrawable(AccountLoginActivity.this, R.drawable.roundcorner_background_tab_white));
                    }
                    else
                    {
                        buttonLogin.setAlpha(1f);
                        buttonLogin.setTextColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.selector_text_blue2gray));
                        buttonLogin.setBackground(ContextCompat.getDrawable(AccountLoginActivity.this, R.drawable.selector_button_color_white2gray));
                    }
                    break;
            }
        }
    }

    /**
     * Shows a clear icon only while its field has focus and holds non-blank text; losing focus
     * always hides it, so at most the focused field shows an icon.
     */
    private final OnFocusChangeListener myOnEditTextFocusChangeListener	=	new OnFocusChangeListener(){

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch(v.getId()){
                case R.id.editTextUserName:
                    if (hasFocus){
                        if (TextUtils.isEmpty(editTextUserName.getText().toString().trim()))
                        {
                            imageViewUserNameClear.setVisibility(View.GONE);
                        }
                        else
                        {
                            imageViewUserNameClear.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Hiding on blur happens even if text is present; the icon comes back only
                        // through the focus branch or the text watcher.
                        imageViewUserNameClear.setVisibility(View.GONE);
                    }
                    break;
                case R.id.editTextPassword:
                    if (hasFocus){
                        if (TextUtils.isEmpty(editTextPassword.getText().toString().trim()))
                        {
                            imageViewPasswordClear.setVisibility(View.GONE);
                        }
                        else
                        {
                            imageViewPasswordClear.setVisibility(View.VISIBLE);
                        }
                    }else{
                        imageViewPasswordClear.setVisibility(View.GONE);
                    }
                    break;
            }
        }};

    /**
     * Shared by both clear icons; the icon's id picks which field to empty.
     */
    private final OnClickListener myOnEditTextClearListener	=	new OnClickListener(){

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.imageViewUserNameClear:
                    // Setting empty text fires the field's watcher, which hides this icon and dims
                    // the login button, so no style change is needed here.
                    editTextUserName.setText("");
                    break;
                case R.id.imageViewPasswordClear:
                    editTextPassword.setText("");
                    break;
            }
        }};

    /**
     * One listener for the login, register, forgot-password and all social buttons; the view id
     * selects the branch, and unknown ids do nothing.
     */
    private final OnClickListener myOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            Intent intentGo = null;
            String strUserName = "", strUserPass = "";
            switch (v.getId()) {
                case R.id.buttonLogin:
                    setUmengDataAnalysis("ACCOUNT_LOGIN_SHOW_LOGIN");
                    strUserName = editTextUserName.getText().toString();
                    strUserPass = editTextPassword.getText().toString();

                    // A non-empty string from checkAccountAndPwd means the input was rejected, and
                    // the click ends here without a network call or hiding the keyboard.
                    String strCheck = checkAccountAndPwd(strUserName, strUserPass);
                    if (!TextUtils.isEmpty(strCheck)){
                        return;
                    }
                    GCInputKeyBoardUtils.hideSoftInput(AccountLoginActivity.this);
                    // Resetting the counter before each tap allows one cross-node retry per tap;
                    // this is the only place in the class that sets it back to 0.
                    intServerSkipTimes = 0;
                    userLogin(strUserName, strUserPass);
                    break;
                case R.id.buttonRegister:

                    setUmengDataAnalysis("ACCOUNT_LOGIN_SHOW_REGISTER");

                    //根据中国版海外版来区分显示
                    if (BaseActivity.checkChinaPoint()) {
                        // Both branches start a register screen with request code 119; an OK
                        // result for 119 reaches onActivityResult and closes this screen as logged
                        // in.
                        intentGo = new Intent(AccountLoginActivity.this.mContext, AccountRegisterActivity.class);
                        intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intentGo, 119);
                    } else {
                        intentGo = new Intent(AccountLoginActivity.this.mContext, AccountRegisterForeignActivity.class);
                        intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intentGo, 119);
                    }
                    break;
                // Started without a result request, so coming back from password recovery leaves
                // this screen as it was, apart from the login check in onResume.
                case R.id.textViewForgot:
                    intentGo = new Intent(AccountLoginActivity.this.mContext, AccountPasswordFindActivity.class);
                    intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentGo);
                    break;
                // QQ, WeChat and Weibo go through bindThirdPart, which sets m_srtLoginType itself;
                // isFacebookLogin is cleared so onActivityResult stops forwarding results to the
                // Facebook callback manager.
                case R.id.textViewLoginQQ://QQ
                    setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_QQ");
                    isFacebookLogin = false;
                    bindThirdPart("qq");
                    break;
                case R.id.textViewLoginWeixin://WeiXin
                    setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_WECHAT");
                    isFacebookLogin = false;
                    bindThirdPart("weixin");
                    break;
                case R.id.textViewLoginWeibo://WeiBo
                    setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_WEIBO");
                    isFacebookLogin = false;
                    bindThirdPart("weibo");
                    break;
                // The login type is set before the SDK call so that message 444 and newThirdLogin
                // send and store "facebook" as the type; isFacebookLogin turns on result
                // forwarding in onActivityResult.
                case R.id.relativeLayoutLoginFacebook://Facebook
                    setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_FACEBOOK");
                    m_srtLoginType = "facebook";
                    isFacebookLogin = true;
                    signInWithFacebook();
                    break;
                case R.id.relativeLayoutLoginGoogle://Google
                    setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_GOOGLE");
                    m_srtLoginType = "google";
                    isFacebookLogin = false;
                    signInWithGoogle();
                    break;
                // Uses the same analytics key as the Google branch, and its own
                // "Account_Login_Click_Kakao" key is sent again inside signInWithKakao.
                case R.id.relativeLayoutLoginKakao://Kakao
                    setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_GOOGLE");
                    m_srtLoginType = "kakao";
                    isFacebookLogin = false;
                    signInWithKakao();
                    break;
                // LinkedIn is routed through ShareSDK via bindThirdPart, unlike Facebook, Google
                // and Kakao, which call their own SDKs.
                case R.id.relativeLayoutLoginLinkedIn://LinkedIn
                    setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_LINKEDIN");
                    m_srtLoginType = "linkedin";
                    isFacebookLogin = false;
                    bindThirdPart("linkedin");
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Looks up the views and wires listeners; it must run after setContentLayout, which happens in
     * onCreate, or every findViewById call here returns null.
     */
    private void initViews() {
        //關閉事件 AccountLoginActivity
        findViewById(R.id.imageButtonClose).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                goBackForResult(false);
            }
        });

        //用戶名，密碼
        editTextUserName = (EditText)this.findViewById(R.id.editTextUserName);
        editTextPassword = (EditText)this.findViewById(R.id.editTextPassword);
        // mContext is already set at this point, because onCreate assigns it before calling
        // initViews.
        GCViewUtils.setEditTextHintSize(mContext, editTextUserName);
        GCViewUtils.setEditTextHintSize(mContext, editTextPassword);

        //用戶名，密碼清除
        imageViewUserNameClear = (ImageView) this.findViewById(R.id.imageViewUserNameClear);
        imageViewPasswordClear = (ImageView) this.findViewById(R.id.imageViewPasswordClear);
        imageView = (ImageView) this.findViewById(R.id.login_image_view);
        //輸入事件
        editTextUserName.addTextChangedListener(new myOnEditTextWatcher(editTextUserName));
        editTextUserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
        // Both clear icons start hidden; they appear only through the focus listener or the text
        // watcher once text is present.
        imageViewUserNameClear.setVisibility(View.GONE);
        editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
        editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
        imageViewPasswordClear.setVisibility(View.GONE);

        //顯示,隱藏密碼
        CheckBox checkBoxShowPassWord = (CheckBox) this.findViewById(R.id.checkBoxShowPassWord);
        // Switching the input type between visible and hidden password keeps the same text but
        // moves the cursor, so the selection is put back afterwards.
        checkBoxShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor at the end of the password; for a 6-character password the
                // selection becomes 6.
                editTextPassword.setSelection(editTextPassword.getText().toString().length());
            }
        });

        //顯示登陸界面
        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(myOnClickListener);
        //顯示註冊界面
        buttonRegister = (TextView) findViewById(R.id.buttonRegister);
        buttonRegister.setOnClickListener(myOnClickListener);
        //顯示忘記密碼界面
        findViewById(R.id.textViewForgot).setOnClickListener(myOnClickListener);

        //顯示 条款 隱私
        setTextViewSpanClick(this, (TextView) findViewById(R.id.textViewTerms));

        //顯示第三方
        findViewById(R.id.textViewLoginQQ).setOnClickListener(myOnClickListener);
        findViewById(R.id.textViewLoginWeixin).setOnClickListener(myOnClickListener);
        findViewById(R.id.textViewLoginWeibo).setOnClickListener(myOnClickListener);

        findViewById(R.id.relativeLayoutLoginFacebook).setOnClickListener(myOnClickListener);
        findViewById(R.id.relativeLayoutLoginGoogle).setOnClickListener(myOnClickListener);
        findViewById(R.id.relativeLayoutLoginKakao).setOnClickListener(myOnClickListener);
        findViewById(R.id.relativeLayoutLoginLinkedIn).setOnClickListener(myOnClickListener);

        //按钮CSS
        buttonLogin.setAlpha(0.5f);
        buttonLogin.setTextColor(ContextCompat.getColor(AccountLoginActivity.this, R.color.brivato_text_color_black_hint));
        buttonLogin.setBackground(ContextCompat.getDrawable(AccountLoginActivity.this, R.drawable.roundcorner_background_tab_white));

        //登录方式
        String strLoginType = AppSharedPreferences.getInstance().getStringValue("lastSignInType", "");
        if(!TextUtils.isEmpty(strLoginType)){
            if("facebook".equals(strLoginType)){
                findViewById(R.id.imageviewFacebookLast).setVisibility(View.VISIBLE);
            }else if("google".equals(strLoginType)){
                findViewById(R.id.imageviewGoogleLast).setVisibility(View.VISIBLE);
            }else if("kakao".equals(strLoginType)){
                findViewById(R.id.imageviewKakaoLast).setVisibility(View.VISIBLE);
            }else if("linkedin".equals(strLoginType)){
                findViewById(R.id.imageviewLinkedLast).setVisibility(View.VISIBLE);
            }
        }

        // Picks the Chinese or English illustration from checkLanguageChinese; any non-Chinese
        // language gets the English one.
        if(checkLanguageChinese())
        {
            imageView.setImageResource(R.drawable.account_login_dwg_zh);
        }
        else
        {
            imageView.setImageResource(R.drawable.account_login_dwg_en);
        }

    }

    /**
     * Called from onCreate and again on every onResume; either branch hides the China social row
     * and shows the foreign row, the "login with" header and the terms text.
     */
    private void checkChinaUI(){
        //根据中国版海外版来区分显示
        if (BaseActivity.checkChinaPoint()) {
            findViewById(R.id.viewThirdPartChina).setVisibility(View.GONE);
            findViewById(R.id.viewThirdPartForeign).setVisibility(View.VISIBLE);
            findViewById(R.id.login_in_with_view).setVisibility(View.VISIBLE);
            findViewById(R.id.textViewTerms).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.viewThirdPartChina).setVisibility(View.GONE);
            findViewById(R.id.viewThirdPartForeign).setVisibility(View.VISIBLE);
            findViewById(R.id.login_in_with_view).setVisibility(View.VISIBLE);
            findViewById(R.id.textViewTerms).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A clickable span whose mUrl holds the visible link label, not an address; onClick compares
     * it with the three label strings to choose which page to open.
     */
    public class MyTextViewURLSpan extends ClickableSpan {
        private String mUrl;
        private Context context;

        MyTextViewURLSpan(Context context, String url){
            this.context = context;
            mUrl = url;
        }
        @Override
        public void onClick(View view) {
            // Labels are compared case-insensitively against the current resource strings, so a
            // label matching none of the three makes the click do nothing.
            if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement2))) {
                Intent intentPrivacy = new Intent(context, WebViewActivity.class);
                intentPrivacy.putExtra("title", AccountLoginActivity.this.getString(R.string.account_register_user_agreement2));
                intentPrivacy.putExtra("url", AccountLoginActivity.this.getAppPrivacyPolucy_URL());
                intentPrivacy.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentPrivacy);
            }else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_register_user_agreement3))) {
                Intent intentTerms = new Intent(context, WebViewActivity.class);
                intentTerms.putExtra("title", AccountLoginActivity.this.getString(R.string.account_register_user_agreement3));
                intentTerms.putExtra("url", AccountLoginActivity.this.getAppTermOfUse_URL());
                intentTerms.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentTerms);
            }else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_user_logout_content6))) {
                Intent intentLogout = new Intent(context, WebViewActivity.class);
                intentLogout.putExtra("title", AccountLoginActivity.this.getString(R.string.account_user_logout_content6));
                intentLogout.putExtra("url", AccountLoginActivity.this.getAppUserLogout_URL());
                intentLogout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentLogout);
            }
        }
    }

    /**
     * Formats the terms sentence with the privacy and terms labels, then wraps each label that
     * appears in it with a click span and a blue color span.
     */
    @Override
    public void setTextViewSpanClick(final Context context, View textView) {
        String strUserAgreement2 = context.getString(R.string.account_register_user_agreement2);
        String strUserAgreement3 = context.getString(R.string.account_register_user_agreement3);
        // The format uses Locale.ENGLISH so the placeholders are filled the same way whatever the
        // device locale is, and only the text from the resources changes.
        String strUserAgreement = String.format(Locale.ENGLISH, getResources().getString(R.string.account_login_term_tips), strUserAgreement2, strUserAgreement3);

        // When given a CheckBox in a Chinese UI, its padding, spacing and text stay untouched
        // here, but the spanned text is still set on it at the end.
        if (textView instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) textView;
            if (!checkLanguageChinese())
            {
                checkBox.setPadding(GCDeviceUtils.dip2Px(ApplicationStone.getInstance(), 30),0,0,0);
                checkBox.setLineSpacing(0, 1.2f);
                checkBox.setText(strUserAgreement);
            }

            textView = checkBox;
        } else {
            TextView textViewTerms = (TextView) textView;
            textViewTerms.setText(strUserAgreement);
            textView = textViewTerms;
        }
        ((TextView) textView).setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannableString = new SpannableString(strUserAgreement);
        int intStart = 0;
        int intEnd = 0;
        // Span bounds are start plus label length: if the label is 7 characters long and found at
        // index 9, the span covers 9 to 16. When indexOf returns -1 the bounds are skipped by the
        // check below.
        intStart = strUserAgreement.indexOf(strUserAgreement2);
        intEnd = (strUserAgreement2.length() + intStart);
        if (intStart >= 0) {
            spannableString.setSpan(new MyTextViewURLSpan(context, strUserAgreement2), intStart, intEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brivato_text_color_blue)), intStart, intEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The terms label is searched from index 0 again, so if it matched inside the privacy
        // label the first match would be used.
        intStart = strUserAgreement.indexOf(strUserAgreement3);
        intEnd = (strUserAgreement.indexOf(strUserAgreement3) + strUserAgreement3.length());
        if (intStart >= 0) {
            spannableString.setSpan(new MyTextViewURLSpan(context, strUserAgreement3), intStart, intEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brivato_text_color_blue)), intStart, intEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // This label is not one of the format arguments, so it gets a span only if the terms
        // sentence text itself contains it; otherwise intStart stays -1 and nothing is added.
        String strUserLogout = context.getString(R.string.account_user_logout_content6);
        intStart = strUserAgreement.indexOf(strUserLogout);
        intEnd = (strUserAgreement.indexOf(strUserLogout) + strUserLogout.length());
        if (intStart >= 0) {
            spannableString.setSpan(new MyTextViewURLSpan(context, strUserLogout), intStart, intEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brivato_text_color_blue)), intStart, intEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        ((TextView) textView).setText(spannableString);
    }


    /**
     * 返回结果
     */
    private void goBackForResult(boolean _boolSuccess) {
        // Any exception in the result or finish steps is caught and printed, so a failure here
        // leaves the activity open instead of crashing.
        try {
            // Success returns RESULT_OK with an empty intent; failure also clears the
            // start-pay-on-login flag and returns RESULT_CANCELED with no data.
            if (_boolSuccess) {
                setResult(Activity.RESULT_OK, new Intent());
            } else {
                AppSharedPreferences.getInstance().setStartPayWhenLogin(false);
                setResult(Activity.RESULT_CANCELED,null);
            }
            try {
                // Broadcasts the login outcome as a boolean on the event bus; a send failure is
                // printed and does not stop the finish below.
                GCEventBusUtils.sendEvent(new EventBusData<>(2236975, _boolSuccess));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Coming from the app guide with a successful login finishes this screen without the
            // home check below.
            if (isComeFromAppGuide && _boolSuccess){
                AppManager.getInstance().finishActivity(AccountLoginActivity.this);
            }else{
                // When started from a scheme link, the home screen is opened only if none of the
                // four listed activities is running, so closing this screen does not leave the app
                // with no screen.
                if(boolScheme){
                    if(!AppManager.checkActivityRunning(mContext, MainActivityHome.class)
                            && !AppManager.checkActivityRunning(mContext, CADFilesActivity.class)
                            && !AppManager.checkActivityRunning(mContext, PDFShowActivity.class)
                            && !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)){
                        Intent intentToHome = new Intent(mContext, MainActivityHome.class);
                        intentToHome.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intentToHome);
                    }
                }
                // Finishing goes through AppManager rather than a plain finish call, for both the
                // scheme and non-scheme paths.
                AppManager.getInstance().finishActivity(AccountLoginActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back acts as a cancel: RESULT_CANCELED, the start-pay flag cleared, and the false event
     * sent.
     */
    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    /**
     * Runs on first show and after every return from a child screen; the progress overlay is
     * hidden and the layout refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideProgressLoading_Public();
        checkChinaUI();

        // If the stored login status is already true, for example after a child screen logged in,
        // the screen closes with success at once.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            goBackForResult(true);
        }
    }

    /**
     * Clears the register business source to 0 whenever this screen is destroyed, however it was
     * left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSharedPreferences.getInstance().setRegister_BusinessSource(0);
    }

    /**
     * The layout is set first, then the intent flags are read, then views are built; initViews
     * needs both the layout and mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_login);
        mContext = this;
        // The three extras default to false, so a plain launch neither opens register nor applies
        // the scheme or app-guide rules in goBackForResult.
        boolScheme = getIntent().getBooleanExtra("Scheme",false);
        isComeFromAppGuide = getIntent().getBooleanExtra("isFromAppGuide",false);
        boolGoToRegister = getIntent().getBooleanExtra(PARAM_GOTO_REGISTER,false);
        hideBaseHeader();
        initViews();
        checkChinaUI();

        //初始化服务器列表
        startTaskAuthServerList("");

        // Opens the same register screen as the register button, with request code 119, so its OK
        // result closes this screen as logged in.
        if(boolGoToRegister){
            Intent intentGo = null;
            //根据中国版海外版来区分显示
            if (BaseActivity.checkChinaPoint()) {
                intentGo = new Intent(mContext, AccountRegisterActivity.class);
                intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intentGo, 119);
            } else {
                intentGo = new Intent(mContext, AccountRegisterForeignActivity.class);
                intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intentGo, 119);
            }
        }

        // Turns off system-window fitting and pads the main layout by the status bar height, so
        // content starts below the status bar while drawing behind it.
        baseView.setFitsSystemWindows(false);
        RelativeLayout relativeLayoutMain = (RelativeLayout) this.findViewById(R.id.mainLayout);
        relativeLayoutMain.setPadding(0, GCStatusBarUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Takes results from Facebook, Google sign-in (RC_SIGN_IN), register (119) and the social
     * account link screens (120); the order of the checks below sets which one wins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded only while a Facebook login is active; every other social button clears the
        // flag first.
        if(isFacebookLogin){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Google results are handled whatever the result code is, because handleSignInResult reads
        // any failure from the task itself.
        if(requestCode == RC_SIGN_IN){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
            return;
        }else if (resultCode != RESULT_OK) {
            if(boolGoToRegister){
                goBackForResult(false);
            }
            return;
        }
        // An OK result carrying isEmail=true keeps this screen open instead of closing it as
        // logged in.
        if (data != null && data.getBooleanExtra("isEmail",false)){
            return;
        }
        // An OK result from register (119) or a social link screen (120) is treated as a finished
        // login.
        if (requestCode == 119 || requestCode == 120) {
            goBackForResult(true);
        }
    }

    /**
     * Static, so the count is shared by every instance of this screen and survives recreation; it
     * counts MENU presses and wraps to 0 on the tenth.
     */
    private static int count = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU){
            count++;
            if (count == 10) {
                count = 0;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return the new intent; only the Scheme flag is read
     * again, while isFromAppGuide and the go-to-register flag keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        boolScheme = getIntent().getBooleanExtra("Scheme",false);
        GCLogUtils.d("",">>>>>>>>>>>>>>>>>onNewIntent" + intent);
    }

    /**
     * BIND THIRD PART
     *
     * @param strLoginType
     */
    private String m_srtLoginType = "";
    /**
     * These three hold what the ShareSDK callback pulls from the provider's map; bindThirdPart
     * clears them at the start of each attempt so values from a previous provider don't carry
     * over.
     */
    private String m_srtLoginEmail = "";
    private String m_srtLoginFirstName = "";
    private String m_srtLoginLastName = "";
    /**
     * Starts a ShareSDK sign-in for the given type; results come back in the listener and reach
     * the server through handlerMain message 444.
     */
    private void bindThirdPart(String strLoginType) {
        if (!checkNetworkAvailable(true)) {
            return;
        }

        // Stored in the field because the callback, handlerMain and newThirdLogin all read
        // m_srtLoginType later instead of taking a parameter.
        m_srtLoginType = strLoginType;

        m_srtLoginEmail = "";
        m_srtLoginFirstName = "";
        m_srtLoginLastName = "";

        // Defaults to the Weibo platform, so a type matching none of the names below signs in with
        // Weibo; names are matched case-insensitively.
        Platform plateFormData = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (m_srtLoginType.equalsIgnoreCase("qq")) {
            plateFormData = ShareSDK.getPlatform(QQ.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("weixin")) {
            plateFormData = ShareSDK.getPlatform(Wechat.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("weibo")) {
            plateFormData = ShareSDK.getPlatform(SinaWeibo.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("facebook")) {
            plateFormData = ShareSDK.getPlatform(Facebook.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("google")) {
            plateFormData = ShareSDK.getPlatform(GooglePlus.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("linkedin")) {
            plateFormData = ShareSDK.getPlatform(LinkedIn.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("kakao")) {
            plateFormData = ShareSDK.getPlatform(KakaoTalk.NAME);
        }
        // If ShareSDK returns no platform for the name, the method ends with no message and no
        // progress change.
        if (plateFormData == null) {
            return;
        }
        //删除指定平台的SSO授权相关的缓存数据
        plateFormData.removeAccount(true);
        //移除本地缓存中的用户信息
        if (plateFormData.getDb() != null) {
            // Removing both the SSO data and the stored account makes the provider ask for
            // authorization again instead of reusing a cached user.
            plateFormData.getDb().removeAccount();
        }

        // SSOSetting is passed true only for google and linkedin and false for every other type.
        boolean boolEnable = false;
        if (m_srtLoginType.equalsIgnoreCase("google") || m_srtLoginType.equalsIgnoreCase("linkedin")) {
            boolEnable = true;
        }
        plateFormData.SSOSetting(boolEnable);
        boolean bool = false;
        if (m_srtLoginType.equalsIgnoreCase("facebook")) {
            bool = true;
        }
        // The callbacks may arrive off the UI thread, so results are sent to handlerMain or
        // runOnUiThread rather than touching views here.
        plateFormData.setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                hideProgressLoading_Public();
                GCLogUtils.d("ShareSDK Login onComplete = " + arg0.getDb().exportData());

                try {
                    if (arg0 == null || arg0.getDb() == null) {
                        hideProgressLoading_Public();
                        GCLogUtils.e("ShareSDK Login onComplete Error! arg0= " + arg0);
                        handlerMain.sendEmptyMessage(555);
                        return;
                    }

                    // Starts from the platform's stored id, name and icon, with the name also used
                    // as first name and empty last name and email; the provider map below may
                    // override these.
                    m_UserInfoThird = new NewUserInfoModel();

                    m_UserInfoThird.setId(arg0.getDb().getUserId());
                    m_UserInfoThird.setName(arg0.getDb().getUserName());
                    m_UserInfoThird.setFavicon(arg0.getDb().getUserIcon());//Portrait
                    m_UserInfoThird.setFirstName(arg0.getDb().getUserName());
                    m_UserInfoThird.setLastName("");
                    m_UserInfoThird.setEmail("");

                    // For Google the map keys are email, given_name and family_name, and the map's
                    // name is used only when the stored name is empty or the literal text "null".
                    if (arg0.getName().equalsIgnoreCase(GooglePlus.NAME)&& arg2!=null) {
                        if (arg2.containsKey("email")) {
                            m_srtLoginEmail = arg2.get("email").toString();
                        }
                        if (arg2.containsKey("given_name")) {
                            m_srtLoginFirstName = arg2.get("given_name").toString();
                        }
                        if (arg2.containsKey("family_name")) {
                            m_srtLoginLastName = arg2.get("family_name").toString();
                        }
                        if (TextUtils.isEmpty(m_UserInfoThird.getName()) || m_UserInfoThird.getName().equalsIgnoreCase("null")) {
                            if (arg2.containsKey("name")) {
                                m_UserInfoThird.setName(arg2.get("name").toString());
                            }
                        }
                    }  else if (arg0.getName().equalsIgnoreCase(Facebook.NAME)&& arg2!=null) {
                        if (arg2.containsKey("email")) {
                            m_srtLoginEmail = arg2.get("email").toString();
                        }
                        if (arg2.containsKey("first_name")) {
                            m_srtLoginFirstName = arg2.get("first_name").toString();
                        }
                        if (arg2.containsKey("last_name")) {
                            m_srtLoginLastName = arg2.get("last_name").toString();
                        }
                    } else if (arg0.getName().equalsIgnoreCase(LinkedIn.NAME) && arg2!=null) {
                        if (arg2.containsKey("emailAddress")) {
                            m_srtLoginEmail = arg2.get("emailAddress").toString();
                        }
                        if (arg2.containsKey("firstName")) {
                            m_srtLoginFirstName = arg2.get("firstName").toString();
                        }
                        if (m_srtLoginFirstName.contains("{")) {
                            if (arg2.containsKey("localizedFirstName")) {
                                m_srtLoginFirstName = arg2.get("localizedFirstName").toString();
                            }
                        }
                        if (arg2.containsKey("lastName")) {
                            m_srtLoginLastName = arg2.get("lastName").toString();
                        }
                        if (m_srtLoginLastName.contains("{")) {
                            if (arg2.containsKey("localizedLastName")) {
                                m_srtLoginLastName = arg2.get("localizedLastName").toString();
                            }
                        }
                    }

                    // Only WeChat and QQ supply a unionid; it is kept for showThirdLogin and is
                    // not reset between attempts.
                    if (arg0.getName().equalsIgnoreCase(Wechat.NAME) || arg0.getName().equalsIgnoreCase(QQ.NAME)) {
                        if(arg0.getDb().get("unionid") != null){
                            m_strLoginWeixinQQ_unionId = arg0.getDb().get("unionid");
                        }
                    }

                    // Empty values collected from the map never overwrite the defaults, so a
                    // missing last name stays "".
                    if (!TextUtils.isEmpty(m_srtLoginFirstName)) {
                        m_UserInfoThird.setFirstName(m_srtLoginFirstName);
                    }
                    if (!TextUtils.isEmpty(m_srtLoginLastName)) {
                        m_UserInfoThird.setLastName(m_srtLoginLastName);
                    }
                    if (!TextUtils.isEmpty(m_srtLoginEmail)) {
                        m_UserInfoThird.setEmail(m_srtLoginEmail);
                    }

                    // Message 444 makes handlerMain call newThirdLogin with this model; any
                    // exception while reading the result sends 555 instead.
                    handlerMain.sendEmptyMessage(444);
                } catch (Exception e) {
                    hideProgressLoading_Public();
                    GCLogUtils.e("ShareSDK Login Exception = " + e.getMessage());
                    e.printStackTrace();
                    handlerMain.sendEmptyMessage(555);
                }
            }

            // The progress overlay is hidden first so every error path leaves the screen usable.
            public void onError(Platform arg0, int createOrGet, Throwable t) {
                hideProgressLoading_Public();
                t.printStackTrace();

                GCLogUtils.d("ShareSDK Login onError = " + t.toString());
                // A missing QQ or WeChat client, found by the exception name in the text or
                // message, shows a specific toast; every other error shows the generic one through
                // message 555.
                if ("QQ".equals(arg0.getName()) && (t.toString().contains("ClientNotExistException")||t.getMessage().contains("ClientNotExistException"))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.app_service_qq_error));
                        }
                    });
                } else if ("Wechat".equals(arg0.getName()) && (t.toString().contains("ClientNotExistException")||t.getMessage().contains("ClientNotExistException"))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.app_service_wx_error));
                        }
                    });
                } else {
                    handlerMain.sendEmptyMessage(555);
                }
            }

            // Cancelling only hides progress and logs; no toast and no server call follow.
            public void onCancel(Platform arg0, int arg1) {
                hideProgressLoading_Public();
                GCLogUtils.d("ShareSDK Login onCancel = " + arg1);
            }

        });

        // Weibo is started with authorize and the single scope "all"; every other platform uses
        // showUser(null), which signs in and fetches the profile that onComplete receives.
        if (m_srtLoginType.equalsIgnoreCase("weibo")) {
            String[] scopes = new String[1];
            scopes[0] = "all";
            plateFormData.authorize(scopes);
        } else {
            plateFormData.showUser(null);
        }
    }

    /**
     * The social profile being processed; each provider path replaces it with a new model, and
     * showThirdLogin does nothing while it is null.
     */
    private NewUserInfoModel m_UserInfoThird;

    //个人登录相关
    private int intServerSkipTimes = 0;
    /**
     * Created on the main thread with the activity, so its messages run on the UI thread even when
     * sent from SDK or background callbacks.
     */
    Handler handlerMain = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                //0.用戶密碼登入。
                case 333:
                    // Reads both fields again and counts this as a server retry before calling
                    // userLogin, so a cross-node reply during that call is not retried a second
                    // time.
                    String strUserName = editTextUserName.getText().toString();
                    String strUserPass = editTextPassword.getText().toString();
                    intServerSkipTimes++;
                    userLogin(strUserName, strUserPass);
                    break;
                //1.第三方登入成功。
                case 444:
                    // With no email, the provider id is sent as both the open id and the account;
                    // for example a Facebook profile with id "42" and email "" sends "42" twice.
                    if (TextUtils.isEmpty(m_UserInfoThird.getEmail())) {
                        newThirdLogin(m_srtLoginType, m_UserInfoThird.getId(), m_UserInfoThird.getId(), m_UserInfoThird.getFavicon(), m_UserInfoThird.getName());
                    } else {
                        newThirdLogin(m_srtLoginType, m_UserInfoThird.getId(), m_UserInfoThird.getEmail(), m_UserInfoThird.getFavicon(), m_UserInfoThird.getName());
                    }

                    break;
                // Generic error toast used by all network, SDK and parse failures in this class.
                case 555:
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the username and password and handles the three outcomes: direct success, one
     * cross-node hop and retry, or server error.
     */
    private void userLogin(String _userName, String _userPassword) {
        if (!checkNetworkAvailable(true)) {
            return;
        }

        // A missing network returns before the progress overlay appears, so nothing needs hiding.
        showProgressLoading_Public();
        NewBaseAPI.userLogin(_userName, _userPassword, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();

                //saving user info.
                AppSharedPreferences.getInstance().setLoginName(_userName);
                // Name and password are saved and the social keys cleared before the reply is
                // checked, so they are written even when the server rejects the login.
                AppSharedPreferences.getInstance().setLoginPwd(_userPassword);
                AppSharedPreferences.getInstance().setStringValue("type", "");
                AppSharedPreferences.getInstance().setStringValue("openId", "");
                AppSharedPreferences.getInstance().setStringValue("unionId", "");

                // The reply envelope is parsed first; the user data in bizData goes through
                // getResponseDataForAES before being parsed as NewUserInfoAllModel.
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    NewUserInfoAllModel userInfoModel = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), NewUserInfoAllModel.class);
                    if (userInfoModel != null) {
                        // A same-node account is stored, the login status set to true and the
                        // screen closed with success.
                        if(!userInfoModel.isCrossNode()){
                            AppSharedPreferences.getInstance().setUserLoginStatus(true);
                            AppSharedPreferences.getInstance().setUserInfoAll(userInfoModel);
                            // Nothing in this class sets the remember flag to true, so the
                            // username key is written with an empty string.
                            if (boolRememberPassword) {
                                AppSharedPreferences.getInstance().setStringValue(_userName, _userPassword);
                            } else {
                                AppSharedPreferences.getInstance().setStringValue(_userName, "");
                            }
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_success));
                            goBackForResult(true);
                        }else{
                            // The first cross-node reply clears aesSecretKey and starts the link
                            // to the server code, so that a filled key can later signal that the
                            // link finished.
                            if(intServerSkipTimes < 1){
                                AppSharedPreferences.getInstance().setStringValue("aesSecretKey", "");
                                startTaskAuthServerLink(userInfoModel.getServerCode());
                                //等待后台数据处理结束
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        // The polling runs on the xUtils task pool 500 ms after
                                        // the link starts, checking every 200 ms so the UI thread
                                        // is not blocked.
                                        x.task().run(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean boolWait = true;
                                                // The loop ends once the key is filled and the retry
                                                // is scheduled, or when the activity is destroyed; a
                                                // link that never fills the key keeps it polling
                                                // until then.
                                                while (boolWait && !AccountLoginActivity.this.isDestroyed()) {
                                                    GCLogUtils.d("userLogin ServerSkip Start=" + userInfoModel.getServerCode() + "  intServerSkipTimes=" + intServerSkipTimes);
                                                    if (intServerSkipTimes < 1) {
                                                        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getStringValue("aesSecretKey", ""))) {
                                                            GCLogUtils.d("userLogin ServerSkip Doing=" + userInfoModel.getServerCode());
                                                            boolWait = false;
                                                            // The counter is raised before the retry, so if the
                                                            // second reply is cross-node again the guard above
                                                            // fails and the error toast shows; for example 0
                                                            // becomes 1 and 1 < 1 is false.
                                                            intServerSkipTimes++;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    userLogin(_userName,_userPassword);
                                                                }
                                                            });
                                                        }
                                                    }
                                                    try {
                                                        // An interrupt during the sleep is rethrown as
                                                        // RuntimeException, ending the polling task.
                                                        Thread.sleep(200L);
                                                    } catch (InterruptedException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }, 500);
                            }else{
                                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            }
                        }
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    }
                } else {
                    // Server-side failures in the envelope go to
                    // AppException.handleAccountException, which receives the whole reply.
                    AppException.handleAccountException(mContext, publicResponseJSON);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userLogin", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    /**
     * Filled by the ShareSDK callback for WeChat and QQ and passed to the China link screen; it
     * starts empty.
     */
    private String m_strLoginWeixinQQ_unionId = "";
    /**
     * Called in this class only by the cross-node retries; it logs in with an open type, open id
     * and union id and follows the same cross-node pattern as userLogin.
     */
    private void userLoginThird(String _openType, String _openId,String _unionId) {
        // Unlike userLogin, the network check here is passed false and hides progress itself,
        // since a caller may have shown it.
        if (!checkNetworkAvailable(false)) {
            hideProgressLoading_Public();
            return;
        }

        showProgressLoading_Public();
        NewBaseAPI.userLoginThird(_openType, _openId, _unionId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();

                GCLogUtils.d("userLoginThird onSuccess = " + result);

                //saving user info.
                AppSharedPreferences.getInstance().setLoginName("");
                // Clears the saved name and password and records the social type and ids, before
                // the reply is checked.
                AppSharedPreferences.getInstance().setLoginPwd("");
                AppSharedPreferences.getInstance().setStringValue("type", _openType);
                AppSharedPreferences.getInstance().setStringValue("openId", _openId);
                AppSharedPreferences.getInstance().setStringValue("unionId", _unionId);

                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    NewUserInfoAllModel userInfoModel = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), NewUserInfoAllModel.class);
                    if (userInfoModel != null) {
                        // The analytics key follows the open type; types outside the six listed,
                        // such as kakao, record none but still log in.
                        if(!userInfoModel.isCrossNode()){
                            if (_openType.equalsIgnoreCase("qq")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
                            } else if (_openType.equalsIgnoreCase("weixin")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
                            } else if (_openType.equalsIgnoreCase("weibo")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
                            } else if (_openType.equalsIgnoreCase("facebook")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
                            } else if (_openType.equalsIgnoreCase("google")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
                            } else if (_openType.equalsIgnoreCase("linkedin")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
                            }

                            AppSharedPreferences.getInstance().setUserLoginStatus(true);
                            AppSharedPreferences.getInstance().setUserInfoAll(userInfoModel);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_success));
                            goBackForResult(true);
                        }else{
                            // Shares intServerSkipTimes with the other paths, so once any path has
                            // made its cross-node retry, later cross-node replies go straight to
                            // message 555.
                            if(intServerSkipTimes < 1){
                                AppSharedPreferences.getInstance().setStringValue("aesSecretKey", "");
                                showProgressLoading_Public();
                                startTaskAuthServerLink(userInfoModel.getServerCode());
                                //等待后台数据处理结束
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        x.task().run(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean boolWait = true;
                                                while (boolWait && !AccountLoginActivity.this.isDestroyed()) {
                                                    GCLogUtils.d("userLoginThird ServerSkip Start=" + userInfoModel.getServerCode() + "  intServerSkipTimes=" + intServerSkipTimes);
                                                    if (intServerSkipTimes < 1) {
                                                        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getStringValue("aesSecretKey", ""))) {
                                                            GCLogUtils.d("userLoginThird ServerSkip Doing=" + userInfoModel.getServerCode());
                                                            boolWait = false;
                                                            intServerSkipTimes++;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    hideProgressLoading_Public();
                                                                    // The retry passes the same three arguments back, so
                                                                    // the union id kept in preferences is unchanged.
                                                                    userLoginThird(_openType, _openId,_unionId);
                                                                }
                                                            });
                                                        }
                                                    }
                                                    try {
                                                        Thread.sleep(200L);
                                                    } catch (InterruptedException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }, 500);
                            }else{
                                handlerMain.sendEmptyMessage(555);
                            }
                        }
                    } else {
                        handlerMain.sendEmptyMessage(555);
                    }
                } else {
                    // This return code sends the user to the account link screen with the current
                    // social profile instead of the generic error handler.
                    if (publicResponseJSON.getRtnCode().equalsIgnoreCase("0300015")) {
                        showThirdLogin();
                        return;
                    }

                    AppException.handleAccountException(mContext, publicResponseJSON);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userLoginThird", ex.getMessage());
                handlerMain.sendEmptyMessage(555);
            }
        });

    }

    /**
     * Opens the screen that links the social profile to an account, with request code 120; its OK
     * result makes onActivityResult close this screen as logged in.
     */
    private void showThirdLogin() {
        //没有获取数据
        if (m_UserInfoThird == null) {
            return;
        }

        Intent intentGo = null;
        //根据中国版海外版来区分显示
        if (BaseActivity.checkChinaPoint()) {
            // The China screen gets individual extras, including the WeChat or QQ union id and the
            // login type.
            intentGo = new Intent(mContext, AccountLoginOther1Activity.class);
            intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentGo.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_USER_ID, m_UserInfoThird.getId());
            intentGo.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_USER_NAME, m_UserInfoThird.getName());
            intentGo.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_USER_ICON, m_UserInfoThird.getFavicon());
            intentGo.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_WEIXIN_UNIONID, m_strLoginWeixinQQ_unionId);
            intentGo.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_TYPE, m_srtLoginType);

            startActivityForResult(intentGo, 120);
        } else {
            // The foreign screen gets the whole model as one extra, so NewUserInfoModel has to be
            // Serializable or Parcelable for this putExtra to compile.
            intentGo = new Intent(mContext, AccountLoginOtherForeignActivity.class);
            intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentGo.putExtra(AccountLoginOtherForeignActivity.LOGIN_OTHER_USER_INFO, m_UserInfoThird);
            intentGo.putExtra(AccountLoginOtherForeignActivity.LOGIN_OTHER_TYPE, m_srtLoginType);

            startActivityForResult(intentGo, 120);
        }

    }

    /**
     * Entry point for every social provider through message 444; it sends the profile to
     * thirdLoginNew and, on success, also records the provider as the last sign-in type.
     */
    private void newThirdLogin(String _openType, String _openId, String email, String icon, String nickname) {

        GCLogUtils.d("newThirdLogin type=" + _openType + " openId=" + _openId + " account=" + email + " favicon=" + icon + " name=" + nickname);

        if (!checkNetworkAvailable(false)) {
            hideProgressLoading_Public();
            return;
        }

        showProgressLoading_Public();
        NewBaseAPI.thirdLoginNew(_openType,_openId,email,icon,nickname,new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                hideProgressLoading_Public();
                GCLogUtils.e("userLoginThird", ex.getMessage());
                handlerMain.sendEmptyMessage(555);
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();

                GCLogUtils.d("userLoginThird onSuccess = " + result);

                //saving user info.
                AppSharedPreferences.getInstance().setLoginName("");
                AppSharedPreferences.getInstance().setLoginPwd("");
                AppSharedPreferences.getInstance().setStringValue("type", _openType);
                AppSharedPreferences.getInstance().setStringValue("openId", _openId);
                // The open id is stored as the union id too, and the cross-node retry below passes
                // it the same way.
                AppSharedPreferences.getInstance().setStringValue("unionId", _openId);

                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    NewUserInfoAllModel userInfoModel = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), NewUserInfoAllModel.class);
                    if (userInfoModel != null) {
                        if(!userInfoModel.isCrossNode()){
                            // Stored only on a same-node success, so initViews shows the "last
                            // used" badge only for providers that finished logging in.
                            AppSharedPreferences.getInstance().setStringValue("lastSignInType", m_srtLoginType);

                            if (_openType.equalsIgnoreCase("qq")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
                            } else if (_openType.equalsIgnoreCase("weixin")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
                            } else if (_openType.equalsIgnoreCase("weibo")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
                            } else if (_openType.equalsIgnoreCase("facebook")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
                            } else if (_openType.equalsIgnoreCase("google")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
                            } else if (_openType.equalsIgnoreCase("linkedin")) {
                                setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
                            }

                            AppSharedPreferences.getInstance().setUserLoginStatus(true);
                            AppSharedPreferences.getInstance().setUserInfoAll(userInfoModel);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_success));
                            goBackForResult(true);
                        }else{
                            if(intServerSkipTimes < 1){
                                AppSharedPreferences.getInstance().setStringValue("aesSecretKey", "");
                                showProgressLoading_Public();
                                startTaskAuthServerLink(userInfoModel.getServerCode());
                                //等待后台数据处理结束
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        x.task().run(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean boolWait = true;
                                                while (boolWait && !AccountLoginActivity.this.isDestroyed()) {
                                                    GCLogUtils.d("userLoginThird ServerSkip Start=" + userInfoModel.getServerCode() + "  intServerSkipTimes=" + intServerSkipTimes);
                                                    if (intServerSkipTimes < 1) {
                                                        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getStringValue("aesSecretKey", ""))) {
                                                            GCLogUtils.d("userLoginThird ServerSkip Doing=" + userInfoModel.getServerCode());
                                                            boolWait = false;
                                                            intServerSkipTimes++;
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    hideProgressLoading_Public();
                                                                    // The retry goes through userLoginThird, not this
                                                                    // method, so the email, icon and nickname are not
                                                                    // sent again.
                                                                    userLoginThird(_openType, _openId,_openId);
                                                                }
                                                            });
                                                        }
                                                    }
                                                    try {
                                                        Thread.sleep(200L);
                                                    } catch (InterruptedException e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }, 500);
                            }else{
                                handlerMain.sendEmptyMessage(555);
                            }
                        }
                    } else {
                        handlerMain.sendEmptyMessage(555);
                    }
                } else {
                    AppException.handleAccountException(mContext, publicResponseJSON);
                }
            }
        });
    }

    /**
     * Created when the activity is constructed and kept for its life; onActivityResult feeds it
     * only while isFacebookLogin is true.
     */
    CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Set true only by the Facebook button and false by every other social button, so it reflects
     * the last social button pressed.
     */
    private boolean isFacebookLogin = false;
    /**
     * Request code for the Google sign-in intent; onActivityResult checks it before the generic
     * result-code handling.
     */
    private static final int RC_SIGN_IN = 1001;//Google登录请求码
    /**
     * Records whether the current Kakao attempt uses the app or the account page, because the
     * shared callback handles errors differently for each.
     */
    private boolean isLoginWithKakaoTalk = true;//是否通过KakaoTalk应用登录

    /**
     * Registers the login callback and then starts the login asking only for public_profile, so no
     * email is requested and the later server call uses the id as account.
     */
    private void signInWithFacebook(){
        // The callback is registered again on every tap, on the same callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                GCLogUtils.d("onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                GCLogUtils.d("onError");
                handlerMain.sendEmptyMessage(555);
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                GCLogUtils.d("onSuccess");
                // Right after login the current profile may not be loaded yet; in that case a
                // tracker waits for the first profile change.
                Profile profile = Profile.getCurrentProfile();
                if (profile == null) {
                    ProfileTracker profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                            // Tracking stops on the first change, so this runs at most once per
                            // tracker; a null profile ends in the error toast.
                            this.stopTracking();
                            if (currentProfile != null) {
                                // 刷新的用户信息
                                Profile.setCurrentProfile(currentProfile);
                                handleFacebookProfile(currentProfile);
                            } else {
                                handlerMain.sendEmptyMessage(555);
                            }
                        }
                    };
                    profileTracker.startTracking();
                }else{
                    handleFacebookProfile(profile);
                }
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    private void handleFacebookProfile(Profile profile){
        String name = profile.getName();
        String firstName = profile.getFirstName();
        String lastName = profile.getLastName();
        String id = profile.getId();
        // Requests a 150 by 150 picture address and stores it as the favicon.
        String pictureUrl = profile.getProfilePictureUri(150, 150).toString();

        m_UserInfoThird = new NewUserInfoModel();
        m_UserInfoThird.setId(id);
        m_UserInfoThird.setName(name);
        m_UserInfoThird.setFavicon(pictureUrl);//Portrait
        m_UserInfoThird.setFirstName(firstName);
        m_UserInfoThird.setLastName(lastName);
        // Email is always empty for Facebook, so message 444 sends the id as the account.
        m_UserInfoThird.setEmail("");

        handlerMain.sendEmptyMessage(444);
    }

    /**
     * Builds a Google client that also requests the email and starts its sign-in intent under
     * RC_SIGN_IN; onActivityResult passes the outcome to handleSignInResult.
     */
    private void signInWithGoogle() {
        if(!checkNetworkAvailable(true)){
            return;
        }
        // The client is built on each tap instead of being kept in a field.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build());
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent,RC_SIGN_IN);
    }
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which leads to
            // the catch and the error toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // A null account ends silently, with no toast and no server call.
            if(account!=null){
                String name = account.getDisplayName();
                String firstName = account.getGivenName();
                String lastName = account.getFamilyName();
                String email = account.getEmail();
                String id = account.getId();
                Uri picture = account.getPhotoUrl();

                m_UserInfoThird = new NewUserInfoModel();
                m_UserInfoThird.setId(id);
                m_UserInfoThird.setName(name);
                // Accounts with no photo keep the favicon unset; name, email and names are copied
                // even when null.
                if(picture!=null) {
                    m_UserInfoThird.setFavicon(picture.toString());//Portrait
                }
                m_UserInfoThird.setFirstName(firstName);
                m_UserInfoThird.setLastName(lastName);
                m_UserInfoThird.setEmail(email);

                handlerMain.sendEmptyMessage(444);
            }
        } catch (ApiException e) {
            hideProgressLoading_Public();
            e.printStackTrace();
            handlerMain.sendEmptyMessage(555);
        }
    }

    /**
     * Tries KakaoTalk login when the app can handle it, otherwise the web account login; one
     * callback handles both and then loads the user with me().
     */
    private void signInWithKakao(){
        setUmengDataAnalysis("Account_Login_Click_Kakao");
        showProgressLoading_Public();
        // 로그인 공통 callback 구성
        Function2<OAuthToken, Throwable, Unit> callback = new Function2<OAuthToken, Throwable, Unit>() {
            // Any error clears or switches the attempt; a token leads to the user request below.
            @Override
            public Unit invoke(OAuthToken token, Throwable error) {

                if (error != null) {
                    error.printStackTrace();
                    // In app mode, a ClientError is final, with cancel hiding progress quietly,
                    // while any other error switches to account login, reusing this callback
                    // through this.
                    if(isLoginWithKakaoTalk){
                        if (error instanceof ClientError) {
                            if (((ClientError) error).getReason() == ClientErrorCause.Cancelled) {
                                hideProgressLoading_Public();
                            } else {
                                hideProgressLoading_Public();
                                handlerMain.sendEmptyMessage(555);
                            }
                        } else {
                            isLoginWithKakaoTalk = false;
                            // 카카오계정으로 로그인
                            UserApiClient.getInstance().loginWithKakaoAccount(AccountLoginActivity.this, this);
                        }
                    }else{
                        // In account mode only ClientError is handled: cancel hides progress,
                        // other client errors show the error toast.
                        if (error instanceof ClientError) {
                            if (((ClientError) error).getReason() == ClientErrorCause.Cancelled) {
                                hideProgressLoading_Public();
                            } else {
                                hideProgressLoading_Public();
                                handlerMain.sendEmptyMessage(555);
                            }
                        }
                    }
                } else {
                    // Progress is shown again through handlerMain so the view call runs on the UI
                    // thread.
                    handlerMain.post(new Runnable(){
                        public void run() {
                            showProgressLoading_Public();
                        }
                    });

                    // A failed request or a missing Kakao account shows the error toast; otherwise
                    // the nickname, thumbnail, email and numeric id fill the model and message 444
                    // follows.
                    UserApiClient.getInstance().me((user, throwable) -> {
                        if (throwable != null) {
                            throwable.printStackTrace();
                            // failure
                            hideProgressLoading_Public();
                            handlerMain.sendEmptyMessage(555);
                        } else {
                            // success
                            Account kakaoAccount = user.getKakaoAccount();
                            if (kakaoAccount != null) {
                                String name = "";
                                String urlPicture = "";
                                com.kakao.sdk.user.model.Profile profile = kakaoAccount.getProfile();
                                if (profile != null) {
                                    name = profile.getNickname();
                                    urlPicture = profile.getThumbnailImageUrl();
                                }
                                String email = kakaoAccount.getEmail();
                                // The numeric user id becomes a string for the model, so for id
                                // 12345 the open id sent is "12345".
                                String id = String.valueOf(user.getId());

                                m_UserInfoThird = new NewUserInfoModel();
                                m_UserInfoThird.setId(id);
                                m_UserInfoThird.setName(name);
                                m_UserInfoThird.setFavicon(urlPicture);//Portrait

                                m_UserInfoThird.setFirstName("");
                                m_UserInfoThird.setLastName("");
                                m_UserInfoThird.setEmail(email);

                                hideProgressLoading_Public();
                                handlerMain.sendEmptyMessage(444);

                                setUmengDataAnalysis("Account_Login_Success_Kakao");
                            } else {
                                hideProgressLoading_Public();
                                handlerMain.sendEmptyMessage(555);
                            }
                        }
                        return null;
                    });
                }
                return null;
            }
        };
        // The mode flag is set before each login call so the callback knows which path it is in.
        if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(this)) {
            isLoginWithKakaoTalk = true;
            // 카카오톡으로 로그인
            UserApiClient.getInstance().loginWithKakaoTalk(this, callback);
        } else {
            isLoginWithKakaoTalk = false;
            // 카카오계정으로 로그인
            UserApiClient.getInstance().loginWithKakaoAccount(this, callback);
        }
    }
}
