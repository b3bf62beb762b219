/*
 * Runs a carrier one-click login and falls back to account login when it fails.
 * initOneClickLoginMM must run first, because it creates the AuthnHelper that every later call
 * uses. getOneClickLoginMM then opens the authorization page with a custom theme and content view.
 * A success code sends the token to the server through getPhoneNumberReal_API, which stores
 * generated auto-login credentials and the user info. Each outcome, and the "other login" button,
 * goes through handleAuthActivity, which chooses a toast, a page change and whether to close the
 * page. The choice rests on three flags shared by the callbacks: login success, whether the SDK
 * login button was pressed, and whether the flow was opened by a Scheme.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.LoginClickListener;
import com.cmic.sso.sdk.auth.LoginPageInListener;
import com.cmic.sso.sdk.auth.TokenListener;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class OneClickManager {

    private static final String TAG = "OneClickManager";

    private static final String MM_APP_ID = "YOUR_MM_APP_ID";
    private static final String MM_APP_KEY = "YOUR_MM_APP_KEY";
    private static final String ONE_CLICK_LOGIN_SUCCESS_CODE = "103000";
    private static final String ONE_CLICK_LOGIN_EXIT_CODE = "200020";
    /**
     * Indexed directly by the operatorType the SDK reports; index 0 is an empty label, and 1 to 3
     * are the carrier service captions.
     */
    private final String[] operatorArray = {"", "中国移动提供认证服务", "中国联通提供认证服务", "中国电信提供认证服务"};

    /**
     * Stays null until initOneClickLoginMM assigns it, so that call must come before
     * getOneClickLoginMM or createAuthContentView.
     */
    private AuthnHelper mAuthnHelper = null;

    /**
     * Kept so the page-in listener, registered once in initOneClickLoginMM, can hide the loading
     * dialog of the activity that started the latest login.
     */
    private Context mContext = null;
    /**
     * Set by onLoginClickStart and cleared by the other-login button; it decides whether a toast
     * is shown and whether a failure leaves the authorization page open.
     */
    private boolean mIsLoginClicked = false;
    /**
     * Once true, later token callbacks are ignored, so a second result cannot repeat the login
     * handling.
     */
    private boolean mIsLoginSuccess = false;
    private boolean mBoolScheme = false;

    /**
     * Created eagerly when the class loads, so every caller shares the same flags and helper.
     */
    private static final OneClickManager ourInstance = new OneClickManager();

    public static OneClickManager getInstance() {
        return ourInstance;
    }

    /**
     * 获取一键登录接口
     * @param context
     * @param bool    是否由Scheme打开
     */
    public void getOneClickLoginMM(final Context context, boolean bool) {
        // The flags are reset on each call so results from an earlier attempt do not steer this
        // one; context must be a BaseActivity because of the casts below.
        mContext = context;
        mBoolScheme = bool;
        mIsLoginSuccess = false;
        mIsLoginClicked = false;
        ((BaseActivity) context).showLoadingProgressPublic();
        // The theme is rebuilt on every call because it holds views and listeners bound to this
        // context.
        mAuthnHelper.setAuthThemeConfig(createAuthThemeConfig(context));
        mAuthnHelper.loginAuth(MM_APP_ID, MM_APP_KEY, new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {
                Log.d(TAG, "onGetTokenComplete: " + jsonObject.toString());
                ((BaseActivity) context).hideLoadingProgressPublic();
                String result = "";
                // Three outcomes: the success code exchanges the token with the server, the exit
                // code is only recorded, and any other or empty code goes to handleAuthActivity.
                if (!mIsLoginSuccess) {//尚未登录成功时才处理
                    try {
                        result = jsonObject.get("resultCode").toString();
                        if (!TextUtils.isEmpty(result)) {
                            if (ONE_CLICK_LOGIN_SUCCESS_CODE.equalsIgnoreCase(result)) {
                                JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_LOGIN_OUTSIDE_SUCCESS");
                                JNIMethodCall.setUmengDataAnalysisToRegister("一键登录注册");//上报Umeng友盟统计数据
                                //success 获取到的Token
                                getPhoneNumberReal_API(context, 1, jsonObject.get("token").toString(), jsonObject.get("openId").toString(), jsonObject.get("authType").toString());
                            } else if (ONE_CLICK_LOGIN_EXIT_CODE.equalsIgnoreCase(result)) {
                                JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_REQUEST_FAIL");//退出授权页面，不再处理
                            } else {
                                //fail 其他状况
                                JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_LOGIN_OUTSIDE_FAIL");
                                handleAuthActivity(context);//显示提示语，然后跳转到账号登录页面
                            }
                        } else {
                            //拉起授权页面失败，直接跳转到账号登录页面
                            handleAuthActivity(context);
                        }
                    } catch (JSONException e) {
                        // A missing key such as "token" or "openId" also lands here and is treated
                        // as a failure.
                        e.printStackTrace();
                        Log.e(TAG, "onGetTokenComplete exception: " + e.getMessage());
                        handleAuthActivity(context);//显示提示语，然后跳转到账号登录页面
                    }
                }
            }
        });
    }

    /*** 初始化一键登录参数 */
    public void initOneClickLoginMM() {
        mAuthnHelper = AuthnHelper.getInstance(ApplicationStone.getInstance());
        // Sets the SDK timeout to 20 * 1000 = 20000.
        mAuthnHelper.setOverTime(20 * 1000);
        // Only the result is logged here; the login itself does not depend on this call.
        mAuthnHelper.getPhoneInfo(MM_APP_ID, MM_APP_KEY, new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {
                GCLogUtils.d("获取号码成功 = " + jsonObject.toString());
            }
        });
        //授权页面拉起后的回调
        mAuthnHelper.setPageInListener(new LoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String s, JSONObject jsonObject) {
                JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_REQUEST_SUCCESS");//授权页面拉起成功
                if (mContext != null) {
                    ((BaseActivity) mContext).hideLoadingProgressPublic();
                }
            }
        });
    }

    /**
     * 请求获取真实手机号码接口
     *
     * @param context
     * @param type    手机号码的来源参数： 1=一键登录
     * @param token   Token
     * @param openId  OpenId
     */
    private void getPhoneNumberReal_API(final Context context, int type, String token, String openId, String authType) {
        BaseAPI.oneClickLogin(context, type, token, openId, authType, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network or server error counts as a failed login; mIsLoginSuccess stays false,
                // so handleAuthActivity takes the failure path.
                Log.e(TAG, "oneClickLogin onError: " + ex.getMessage());
                JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_LOGIN_SERVER_FAIL");
                handleAuthActivity(context);
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "oneClickLogin onSuccess: " + result);
                JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_LOGIN_SERVER_SUCCESS");
                // Both values are generated before the response is checked and are discarded if
                // the login is not successful.
                String loginName = createLoginName();
                String password = createPassword();
                PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
                // Generated credentials and cleared third-party markers are saved only when the
                // response parses and isSuccess() is true.
                if (publicResponse != null && publicResponse.isSuccess()) {
                    AppSharedPreferences.getInstance().setStringValue("loginName", loginName);//自动登录需要的账号
                    AppSharedPreferences.getInstance().setStringValue("password", password);//自动登录需要的密码
                    AppSharedPreferences.getInstance().setStringValue("type", "");//清空第三方登录标记
                    AppSharedPreferences.getInstance().setStringValue("openId", "");//清空第三方登录标记
                    AppSharedPreferences.getInstance().setStringValue("unionId", "");//清空第三方登录标记
                    if (publicResponse.isSuccess()) {
                        NewUserInfoAllModel newUserInfoAllModel = JSON.parseObject(publicResponse.getRs(), NewUserInfoAllModel.class);
                        if (newUserInfoAllModel != null) {
                            AppSharedPreferences.getInstance().setUserLoginStatus(true);
                            AppSharedPreferences.getInstance().setUserInfoAll(newUserInfoAllModel);//保存用户信息总Json
                            // Also stores the password under a key equal to the generated login
                            // name.
                            AppSharedPreferences.getInstance().setStringValue(loginName, password);
                            mIsLoginSuccess = true;
                        }
                    }
                }
                // Called on every server reply; when the user info failed to parse,
                // mIsLoginSuccess is still false and the failure path runs.
                handleAuthActivity(context);//处理登录结果
            }
        });
    }

    /**
     * 自动登录生成登录名称
     *
     * @return
     */
    private String createLoginName() {
        // nextInt(9000) gives 0 to 8999, and adding 1000 makes each part four digits from 1000 to
        // 9999; for example 42 and 8999 give "HC_CAD1042Q9999".
        int length1 = new Random().nextInt(9000);
        int length2 = new Random().nextInt(9000);
        return "HC_CAD" + (length1 + 1000) + "Q" + (length2 + 1000);
    }

    /**
     * 自动登录生成密码，16位数字+小写字母+符号
     *
     * @return
     */
    private String createPassword() {
        Random random = new SecureRandom();
        // The alphabet holds 10 digits, 26 letters and 9 symbols, 45 characters, so nextInt(45)
        // can pick any index from 0 to 44.
        String passwordStr = "0123456789abcdefghijklmnopqrstuvwxyz~!@#$%^&*";
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            int number = random.nextInt(45);
            sb.append(passwordStr.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 处理一键登陆流程
     */
    private void handleAuthActivity(Context context) {
        // The message follows the success flag, but it is shown only when the SDK button was
        // pressed.
        String strMsg = mIsLoginSuccess ? context.getResources().getString(R.string.one_click_login_success) : context.getResources().getString(R.string.one_click_login_failed);
        if (mIsLoginClicked) {//只有点击按钮情况下才会有提示语，没有点击按钮的话，不要提示语
            GCToastUtils.showToastPublic(strMsg);
        }
        if (mIsLoginSuccess) {//登录成功后，发送登录成功事件
            // After a success, the home page is opened only for a Scheme launch whose home
            // activity is not already running; the authorization page is then closed.
            GCEventBusUtils.sendEvent(new EventBusData(2236975, true));
            if (mBoolScheme) {
                //是否已经打开首页界面
                if (!AppManager.checkActivityRunning(context, MainActivityHome.class)) {
                    gotoMainPage(context);
                }
            }
            mAuthnHelper.quitAuthActivity();
        } else {
            // On failure, a Scheme-launched activity is finished when no home activity is running,
            // so the user does not return to it.
            if (mBoolScheme) {
                //是否已经打开首页界面
                if (!AppManager.checkActivityRunning(context, MainActivityHome.class)) {
                    //关闭当前界面
                    AppManager.getInstance().finishActivity((Activity) context);
                }
            }
            // A failure after pressing the SDK button only shows the toast and keeps the
            // authorization page open for another try. Without that press, for example after
            // "other login" or an SDK error, the account login page opens and the authorization
            // page closes.
            if (!mIsLoginClicked) {
                gotoLoginPage(context);//登录失败,跳转到账号登录界面
                mAuthnHelper.quitAuthActivity();//关闭一键登录界面
            }
        }
    }

    /**
     * 自定义授权页面的配置
     **/
    private AuthThemeConfig createAuthThemeConfig(final Context context) {
        int color_blue_text = GCViewUtils.getColor(ApplicationStone.getInstance(), R.color.brivato_text_color_blue);
        int color_white_text = GCViewUtils.getColor(ApplicationStone.getInstance(), R.color.brivato_text_color_white);
        int color_black_text = GCViewUtils.getColor(ApplicationStone.getInstance(), R.color.brivato_text_color_black);
        // The content view is built first so its placeholder views can be measured, and the SDK's
        // own number field and login button are placed at the same vertical offsets.
        LinearLayout linearLayout = createAuthContentView(context);

        TextView numberTextView = linearLayout.findViewById(R.id.numberTextView);//号码
        int numberTextViewOffsetY = measureOffset(context, linearLayout, numberTextView);
        Button oneClickLoginBtn = linearLayout.findViewById(R.id.oneClickLoginBtn);//登录按钮
        int oneClickLoginBtnOffsetY = measureOffset(context, linearLayout, oneClickLoginBtn);
        int screenWidth = GCDeviceUtils.getScreenSizeWidth(context);

        AuthThemeConfig.Builder builder = new AuthThemeConfig.Builder()
                .setStatusBar(color_white_text, true)//设置状态栏的颜色
                .setNavTextColor(color_black_text)//设置导航栏的颜色
                .setAuthContentView(linearLayout)//自定义UI
                .setNumberColor(color_black_text)//设置号码的颜色
                .setNumberSize(20)//设置号码字体的大小
                .setNumFieldOffsetY(numberTextViewOffsetY)//调整号码认证界面的手机号码控件位置
                .setLogBtnText(context.getResources().getString(R.string.one_click_login_register), color_white_text, 15)//登录按钮 文字字体
                .setLogBtnImgPath("selector_button_color_blue_rect")//登录按钮 登录背景色 选择器
                .setLogBtnOffsetY(oneClickLoginBtnOffsetY)//登录的控件位置
                .setLogBtn(GCDeviceUtils.px2dip(context, screenWidth), 50)//设置登录按钮的宽高
                .setLogBtnMargin(15, 15)//设置登录按钮距离屏幕左右的边距
                .setLogBtnClickListener(new LoginClickListener() {
                    /**
                     * 点击登录按钮时回调
                     */
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        // Records that the user chose this button, so handleAuthActivity shows a
                        // toast and, on failure, keeps the page open.
                        mIsLoginClicked = true;
                        JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_PHONENEMBER");//上报Umeng友盟统计数据
                    }

                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {

                    }
                })//设置登录按钮功能代理
                .setCheckBoxImgPath("icon_checkbox_account_down", "icon_checkbox_account_nor", 15, 15)//设置勾选框图标
                .setPrivacyState(AppSharedPreferences.getInstance().getAppParams().getIsLoginChecked() > 0);//协议勾选状态
        //协议名称和协议Url
        String registerStr2 = context.getResources().getString(R.string.one_click_login_agreement) + "$$《运营商条款》$$";
        String userAgreement = context.getResources().getString(R.string.account_register_user_agreement2);
        String userPolicy = context.getResources().getString(R.string.account_register_user_agreement3);
        // The privacy and terms URLs come from the BaseActivity, so context must be one.
        builder.setPrivacyAlignment(registerStr2, userAgreement, ((BaseActivity) context).getAppPrivacyPolucy_URL(), userPolicy, ((BaseActivity) context).getAppTermOfUse_URL())
                .setPrivacyText(15, color_black_text, color_blue_text, false)//协议文字大小和颜色
                .setClauseColor(color_black_text, color_blue_text)//协议文字颜色
                .setCheckTipText(context.getResources().getString(R.string.one_click_login_privacy_toast));//勾选框触发登录按钮时的提示文字
        return builder.build();
    }

    /**
     * 自定义授权页面的布局文件，同时设置关闭和其他方式登录的监听
     **/
    private LinearLayout createAuthContentView(final Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        // The RelativeLayout is passed only to supply layout params, with attachToRoot false. The
        // children keep LinearLayout.LayoutParams, which measureOffset casts to.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.one_click_login_empty_layout, relativeLayout, false);
        //关闭按钮
        linearLayout.findViewById(R.id.closeImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the page returns a Scheme-launched flow to the home page when it is not
                // running, then closes the authorization page without reporting a result.
                if (mBoolScheme) {
                    //是否已经打开首页界面
                    if (!AppManager.checkActivityRunning(context, MainActivityHome.class)) {
                        gotoMainPage(context);
                    }
                }
                mAuthnHelper.quitAuthActivity();
            }
        });
        //其他方式登录
        linearLayout.findViewById(R.id.otherLoginBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("QUICKLOGIN_OTHERWAY");//上报Umeng友盟统计数据
                // Clearing the flag sends handleAuthActivity down the silent path; since no login
                // has succeeded, it opens account login and closes the authorization page.
                mIsLoginClicked = false;//点击账号登录的话，就不能有提示语
                handleAuthActivity(context);
            }
        });
        //运营商提供认证服务
        TextView operatorTypeTextView = linearLayout.findViewById(R.id.operatorTypeTextView);
        JSONObject jsonObject = mAuthnHelper.getNetworkType(context);
        try {
            // The string from the SDK is parsed and used as an index into operatorArray. When the
            // JSON key is missing, the label stays empty.
            int operatorType = Integer.parseInt(jsonObject.getString("operatorType"));
            operatorTypeTextView.setText(operatorArray[operatorType]);
        } catch (JSONException e) {
            e.printStackTrace();
            operatorTypeTextView.setText("");
        }
        return linearLayout;
    }

    /**
     * 计算组件偏移量
     */
    private int measureOffset(Context context, ViewGroup viewGroup, View hookView) {
        // Adds each child's top margin, height and bottom margin, converted to dip, until the hook
        // view is reached. The hook's height and bottom margin are then taken back out, leaving
        // everything above it plus its own top margin. Example at density 2: a first child of
        // height 100px with bottom margin 20px adds 60, and a hook with top margin 30px adds 15,
        // giving 75. If no child id matches, the total of all children is returned.
        int hookOffset = 0;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = viewGroup.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
            hookOffset = hookOffset + GCDeviceUtils.px2dip(context, layoutParams.topMargin) + GCDeviceUtils.px2dip(context, layoutParams.height) + GCDeviceUtils.px2dip(context, layoutParams.bottomMargin);
            if (hookView.getId() == childView.getId()) {
                hookOffset = hookOffset - GCDeviceUtils.px2dip(context, layoutParams.height) - GCDeviceUtils.px2dip(context, layoutParams.bottomMargin);
                break;
            }
        }
        return hookOffset;
    }

    /**
     * 清除登录状态并跳转到账号登录页面
     */
    private void gotoLoginPage(Context context) {
        ((BaseActivity) context).cleanLoginStatus();
        // The cleared login status and the Scheme flag go to AccountLoginActivity.
        // REORDER_TO_FRONT brings an existing instance forward, and request code 120 lets the
        // calling activity recognize the result.
        Intent intent = new Intent(context, AccountLoginActivity.class);
        intent.putExtra("Scheme", mBoolScheme);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((Activity) context).startActivityForResult(intent, 120);

    }

    /**
     * Opens or reorders the home page to the front and then finishes the current activity, so back
     * does not return to it.
     */
    private void gotoMainPage(Context context) {
        Intent intent = new Intent(context, MainActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        AppManager.getInstance().finishActivity((Activity) context);
    }

}
