/*
 * First step of linking a third-party login to an app account. The screen shows the third-party
 * user's avatar and name and offers two ways on: bind to an existing account or register a new
 * one. The identity values arrive as intent extras under the public key constants and are kept in
 * fields. They are forwarded, under AccountLoginOther2Activity's or AccountLoginOther3Activity's
 * keys, to whichever screen the user picks, started with request code 120. When that screen
 * returns RESULT_OK, this page also finishes with RESULT_OK; the back key and the back button
 * finish it with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCViewUtils;

/**
 * (1)已有账号与绑定
 */
public class AccountLoginOther1Activity extends BaseActivity {

    /**
     * These are the intent extra keys a caller uses to pass the third-party identity. They are
     * public static and not final, so every user of this class shares the same variables.
     */
    public static String LOGIN_OTHER_TYPE = "login_other_type";
    public static String LOGIN_OTHER_USER_ID = "login_other_user_id";
    public static String LOGIN_OTHER_USER_NAME = "login_other_user_name";
    public static String LOGIN_OTHER_USER_ICON = "login_other_user_icon";
    public static String LOGIN_OTHER_WEIXIN_UNIONID = "login_other_weixin_unionid";

    private Context mContext;

    /**
     * Each field defaults to empty, but onCreate overwrites it with getStringExtra, which yields
     * null when the extra is missing.
     */
    private String strLoginType = "";
    private String strLoginUserId = "";
    private String strLoginUserName = "";
    private String strLoginUserIcon = "";
    private String m_strLoginWeixinQQ_unionId = "";

    private RCView_ImageView imageViewLoignIcon;
    private TextView textViewLoginName;

    //返回
    private void goBackForResult(boolean isSuccess) {
        // The result is set before finishing so that the caller receives it; the success intent
        // carries no extras.
        try {
            if (isSuccess) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_account));

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        // INVISIBLE hides the close button but keeps its space in the layout.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        imageViewLoignIcon=(RCView_ImageView) findViewById(R.id.imageViewLoignIcon);
        textViewLoginName=(TextView)findViewById(R.id.textViewLoginName);

        //显示用户信息
        GlideUtils.displayWithCircle(mContext,imageViewLoignIcon,strLoginUserIcon);
        textViewLoginName.setText(strLoginUserName);

        //立即绑定
        findViewById(R.id.buttonBindNow).setOnClickListener(myOnClickListener);
        //注册新账号
        findViewById(R.id.buttonBindRegister).setOnClickListener(myOnClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 处理结果
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Both child screens are started with 120, so success from either one closes this page
            // with RESULT_OK.
            case 120://返回事件
                goBackForResult(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonBindNow: {//已有APP账号
                    // Records an analytics event before opening the screen for an existing
                    // account.
                    setUmengDataAnalysis("ACCOUNT_BIND_EXIST_BIND");
                    Intent openNextIntent = new Intent(mContext, AccountLoginOther2Activity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the
                    // activities above it are closed and it is brought forward.
                    openNextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    openNextIntent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_USER_ID, strLoginUserId);
                    openNextIntent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_USER_NAME, strLoginUserName);
                    openNextIntent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_USER_ICON, strLoginUserIcon);
                    openNextIntent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_WEIXIN_UNIONID, m_strLoginWeixinQQ_unionId);
                    openNextIntent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_TYPE, strLoginType);
                    startActivityForResult(openNextIntent, 120);
                }
                break;
                case R.id.buttonBindRegister: {//注册新账号
                    setUmengDataAnalysis("ACCOUNT_BIND_NEW");
                    // The same five values are forwarded, under AccountLoginOther3Activity's own
                    // key names.
                    Intent openNextIntent = new Intent(mContext, AccountLoginOther3Activity.class);
                    openNextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    openNextIntent.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_USER_ID, strLoginUserId);
                    openNextIntent.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_USER_NAME, strLoginUserName);
                    openNextIntent.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_USER_ICON, strLoginUserIcon);
                    openNextIntent.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_WEIXIN_UNIONID, m_strLoginWeixinQQ_unionId);
                    openNextIntent.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_TYPE, strLoginType);
                    startActivityForResult(openNextIntent, 120);
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account_login_other1);

        mContext = this;

        strLoginType = getIntent().getStringExtra(LOGIN_OTHER_TYPE);
        strLoginUserId = getIntent().getStringExtra(LOGIN_OTHER_USER_ID);
        strLoginUserName = getIntent().getStringExtra(LOGIN_OTHER_USER_NAME);
        strLoginUserIcon = getIntent().getStringExtra(LOGIN_OTHER_USER_ICON);
        // The extras are read before initViews because it shows strLoginUserIcon and
        // strLoginUserName straight away.
        m_strLoginWeixinQQ_unionId = getIntent().getStringExtra(LOGIN_OTHER_WEIXIN_UNIONID);

        //初始化头部
        hideBaseHeader();
        //初始化控件
        initViews();
    }
}
