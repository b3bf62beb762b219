/*
 * Lets a signed-in user link or unlink Google, Facebook, Kakao and LinkedIn accounts to their app
 * account. onCreate fetches the server's current links, and loadData fills four rows from them.
 * Tapping a row either starts that provider's sign-in, when the stored openId is empty, or asks to
 * unlink. Google sign-in uses an activity result, Facebook and Kakao use their own SDKs, and
 * LinkedIn uses ShareSDK. Each path fills the shared m_UserInfoThird and posts message 444 to
 * handlerMain, which sends the bind request, while failures post 555 for an error toast. After a
 * successful bind or unbind the list is fetched again so the rows refresh.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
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
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoModel;
import com.stone.app.model.NewUserInfoThirdBind;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Click handlers, SDK callbacks and handlerMain share state through these fields: a sign-in flow
 * reports its result only by writing them and then posting a message.
 */
public class AccountThirdPartActivity extends BaseActivity {
    private Context mContext;
    /**
     * Links returned by the server, searched by getThirdPartData. It stays null until the first
     * list request succeeds; after that, a null parse result is replaced by an empty list.
     */
    private List<NewUserInfoThirdBind> m_NewUseNewUserInfoThirdBingList;
    /**
     * Profile of the account just signed in with. Each sign-in path replaces it before posting
     * 444, and handlerMain reads its id, name and favicon for the bind request.
     */
    private NewUserInfoModel m_UserInfoThird;
    private TextView textViewThirdType1, textViewThirdType2, textViewThirdType3, textViewThirdType4, textViewThirdName1, textViewThirdName2, textViewThirdName3, textViewThirdName4;
    /**
     * Rows 1 to 4 map to Google, Facebook, Kakao and LinkedIn, in the same order as loadData. A
     * row with an empty stored openId, or with no stored entry, starts a sign-in; otherwise it
     * offers to unlink using the stored openId and unionId.
     */
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.viewThird1:
                    NewUserInfoThirdBind zfb = getThirdPartData("Google");
                    String strOpenId1 = zfb.getOpenId();
                    String strUnionId1 = zfb.getUnionId();
                    // handlerMain later sends this lowercase key as bindType, so it must be
                    // assigned before the sign-in starts. The lookup above uses a capitalised
                    // name, but getThirdPartData matches case-insensitively.
                    m_srtLoginType = "google";

                    if (TextUtils.isEmpty(strOpenId1)) {
                        signInWithGoogle();
                        // Google's result comes back through onActivityResult with request 1001,
                        // not through the Facebook callback manager, so forwarding stays off.
                        isFacebookLogin = false;
                    } else {
                        unBindDialogShow(m_srtLoginType, strOpenId1, strUnionId1);
                    }
                    break;
                case R.id.viewThird2:
                    NewUserInfoThirdBind face = getThirdPartData("Facebook");
                    String strOpenId2 = face.getOpenId();
                    String strUnionId2 = face.getUnionId();
                    m_srtLoginType = "facebook";

                    if (TextUtils.isEmpty(strOpenId2)) {
                        // Set before login so onActivityResult forwards the result to
                        // callbackManager, which then calls the callback registered in
                        // signInWithFacebook.
                        isFacebookLogin = true;
                        signInWithFacebook();
                    } else {
                        unBindDialogShow(m_srtLoginType, strOpenId2, strUnionId2);
                    }
                    break;
                case R.id.viewThird3:
                    NewUserInfoThirdBind kakao = getThirdPartData("Kakao");
                    String strOpenId3 = kakao.getOpenId();
                    String strUnionId3 = kakao.getUnionId();
                    m_srtLoginType = "kakao";

                    if (TextUtils.isEmpty(strOpenId3)) {
                        isFacebookLogin = false;
                        signInWithKakao();
                    } else {
                        unBindDialogShow(m_srtLoginType, strOpenId3, strUnionId3);
                    }
                    break;
                case R.id.viewThird4:
                    NewUserInfoThirdBind linkedIn = getThirdPartData("LinkedIn");
                    String strOpenId4 = linkedIn.getOpenId();
                    String strUnionId4 = linkedIn.getUnionId();
                    m_srtLoginType = "linkedin";
                    if (TextUtils.isEmpty(strOpenId4)) {
                        isFacebookLogin = false;
                        // LinkedIn has no SDK path of its own here, so it goes through ShareSDK.
                        bindThirdPart(m_srtLoginType);
                    } else {
                        unBindDialogShow(m_srtLoginType, strOpenId4, strUnionId4);
                    }
                    break;
            }
        }
    };

    /**
     * Lowercase provider key of the flow in progress, read by handlerMain and bindThirdPart.
     */
    private String m_srtLoginType = "";
    /**
     * Scratch values filled from ShareSDK's result map in onComplete. They are copied into
     * m_UserInfoThird only when non-empty, and bindThirdPart clears them at the start of each run.
     */
    private String m_srtLoginEmail = "";
    private String m_srtLoginFirstName = "";
    private String m_srtLoginLastName = "";
    /**
     * Filled only when the ShareSDK platform is Wechat or QQ and its store holds a unionid. It is
     * still passed as the last bind argument for every provider.
     */
    private String m_strLoginWeixinQQ_unionId = "";

    /**
     * Created on the thread that builds the activity, so SDK callbacks post here to run the bind
     * request and toast on that thread. 444 means m_UserInfoThird is ready to bind; 555 shows the
     * generic error toast.
     */
    Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 444:
                    // Each sign-in path sets m_UserInfoThird before sending 444, so it is non-null
                    // here. The favicon can still be null when Google returns no photo.
                    userLoginThird_Bind(mContext, m_srtLoginType, m_UserInfoThird.getId(), m_UserInfoThird.getName(), m_UserInfoThird.getFavicon(), m_strLoginWeixinQQ_unionId);
                    break;
                case 555:
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                    break;
                default:
                    break;
            }
        }
    };

    //--Kakao
    private boolean isLoginWithKakaoTalk = true;

    //--Facebook
    CallbackManager callbackManager = CallbackManager.Factory.create();
    private boolean isFacebookLogin = false;

    /**
     * Binds through ShareSDK in three steps: pick the platform for the type, forget any cached
     * authorization so the user signs in again, then fetch the user. In onComplete it builds
     * m_UserInfoThird and posts 444. Unmatched types keep the Weibo platform chosen as the
     * default.
     */
    private void bindThirdPart(String platformName) {
        m_srtLoginType = platformName;
        m_srtLoginEmail = "";
        m_srtLoginFirstName = "";
        m_srtLoginLastName = "";

        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (m_srtLoginType.equalsIgnoreCase("qq")) {
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("weixin")) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("weibo")) {
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("facebook")) {
            platform = ShareSDK.getPlatform(Facebook.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("google")) {
            platform = ShareSDK.getPlatform(GooglePlus.NAME);
        } else if (m_srtLoginType.equalsIgnoreCase("linkedin")) {
            platform = ShareSDK.getPlatform(LinkedIn.NAME);
        }

        if (platform == null) {
            return;
        }

        // Both the platform account and its db are cleared so that a stored token is not reused.
        platform.removeAccount(true);
        if (platform.getDb() != null) {
            platform.getDb().removeAccount();
        }
        // Passes true for google and linkedin and false for every other type.
        platform.SSOSetting((m_srtLoginType.equalsIgnoreCase("google") || m_srtLoginType.equalsIgnoreCase("linkedin")));
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                hideProgressLoading_Public();
                arg2.printStackTrace();
                GCLogUtils.e("ShareSDK Login onError=" + arg2.toString());
                // A missing QQ or Wechat client gets its own toast, shown through runOnUiThread
                // because it is raised directly from this callback. Other errors go through
                // handlerMain for the generic toast.
                if ("QQ".equals(arg0.getName()) && (arg2.toString().contains("ClientNotExistException") || arg2.getMessage().contains("ClientNotExistException"))) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.app_service_qq_error));
                        }
                    });
                } else if ("Wechat".equals(arg0.getName()) && (arg2.toString().contains("ClientNotExistException") || arg2.getMessage().contains("ClientNotExistException"))) {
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

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                GCLogUtils.d("ShareSDK Login onComplete");
                try {
                    // Without the platform or its db store there is no user id to bind, so this is
                    // treated as a failure.
                    if (arg0 == null || arg0.getDb() == null) {
                        hideProgressLoading_Public();
                        GCLogUtils.e("ShareSDK Login onComplete Error! arg0= " + arg0);
                        handlerMain.sendEmptyMessage(555);
                        return;
                    }

                    arg0.getDb().exportData();
                    m_UserInfoThird = new NewUserInfoModel();
                    m_UserInfoThird.setId(arg0.getDb().getUserId());
                    m_UserInfoThird.setName(arg0.getDb().getUserName());
                    m_UserInfoThird.setFavicon(arg0.getDb().getUserIcon());
                    // First name starts as the full user name, and last name and email start
                    // empty. The provider-specific keys below replace them only when present and
                    // non-empty.
                    m_UserInfoThird.setFirstName(arg0.getDb().getUserName());
                    m_UserInfoThird.setLastName("");
                    m_UserInfoThird.setEmail("");

                    // Each provider names the same fields differently in the result map: Google
                    // uses given_name and family_name, Facebook uses first_name and last_name, and
                    // LinkedIn uses emailAddress, firstName and lastName.
                    if (arg0.getName().equalsIgnoreCase(GooglePlus.NAME) && arg2 != null) {
                        if (arg2.containsKey("email")) {
                            m_srtLoginEmail = arg2.get("email").toString();
                        }

                        if (arg2.containsKey("given_name")) {
                            m_srtLoginFirstName = arg2.get("given_name").toString();
                        }

                        if (arg2.containsKey("family_name")) {
                            m_srtLoginLastName = arg2.get("family_name").toString();
                        }

                        // Google's stored user name can be empty or the literal text "null". In
                        // that case the map's name entry is used.
                        if ((TextUtils.isEmpty(m_UserInfoThird.getName()) || m_UserInfoThird.getName().equalsIgnoreCase("null")) && arg2.containsKey("name")) {
                            m_UserInfoThird.setName(arg2.get("name").toString());
                        }
                    } else if (arg0.getName().equalsIgnoreCase(Facebook.NAME) && arg2 != null) {
                        if (arg2.containsKey("email")) {
                            m_srtLoginEmail = arg2.get("email").toString();
                        }

                        if (arg2.containsKey("first_name")) {
                            m_srtLoginFirstName = arg2.get("first_name").toString();
                        }

                        if (arg2.containsKey("last_name")) {
                            m_srtLoginLastName = arg2.get("last_name").toString();
                        }
                    } else if (arg0.getName().equalsIgnoreCase(LinkedIn.NAME) && arg2 != null) {
                        if (arg2.containsKey("emailAddress")) {
                            m_srtLoginEmail = arg2.get("emailAddress").toString();
                        }

                        if (arg2.containsKey("firstName")) {
                            m_srtLoginFirstName = arg2.get("firstName").toString();
                        }

                        if (arg2.containsKey("lastName")) {
                            m_srtLoginLastName = arg2.get("lastName").toString();
                        }
                    }

                    // Only Wechat and QQ supply a unionid, which is read from the platform db
                    // rather than from the result map.
                    if (arg0.getName().equalsIgnoreCase(Wechat.NAME) || arg0.getName().equalsIgnoreCase(QQ.NAME)) {
                        if (arg0.getDb().get("unionid") != null) {
                            m_strLoginWeixinQQ_unionId = arg0.getDb().get("unionid");
                        }
                    }

                    if (!TextUtils.isEmpty(m_srtLoginFirstName)) {
                        m_UserInfoThird.setFirstName(m_srtLoginFirstName);
                    }

                    if (!TextUtils.isEmpty(m_srtLoginLastName)) {
                        m_UserInfoThird.setLastName(m_srtLoginLastName);
                    }

                    if (!TextUtils.isEmpty(m_srtLoginEmail)) {
                        m_UserInfoThird.setEmail(m_srtLoginEmail);
                    }

                    // The bind is posted instead of called directly, so the network request starts
                    // from handlerMain's thread.
                    handlerMain.sendEmptyMessage(444);
                } catch (Exception e) {
                    hideProgressLoading_Public();
                    GCLogUtils.e("ShareSDK Login Exception = " + e.getMessage());
                    e.printStackTrace();
                    handlerMain.sendEmptyMessage(555);
                }
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                hideProgressLoading_Public();
                GCLogUtils.d("ShareSDK Login onCancel=" + arg1);
            }
        });

        // Weibo is authorized with the all scope. The other platforms request the current user's
        // data with showUser(null), and that result reaches onComplete.
        if (m_srtLoginType.equalsIgnoreCase("weibo")) {
            platform.authorize(new String[]{"all"});
        } else {
            platform.showUser(null);
        }
    }


    /**
     * Returns the first stored link whose type matches case-insensitively; for example, "Kakao"
     * matches "kakao". When nothing matches, or the list is null or empty, it returns a new
     * NewUserInfoThirdBind, so callers can call getters without a null check.
     */
    private NewUserInfoThirdBind getThirdPartData(String strType) {
        if (m_NewUseNewUserInfoThirdBingList != null && m_NewUseNewUserInfoThirdBingList.size() > 0) {
            for (NewUserInfoThirdBind rtn : m_NewUseNewUserInfoThirdBingList) {
                if (strType.equalsIgnoreCase(rtn.getType())) {
                    return rtn;
                }
            }
        }

        NewUserInfoThirdBind rtnEmpty = new NewUserInfoThirdBind();
        return rtnEmpty;
    }

    /**
     * Maps a type name, ignoring case, to its localized label. Unknown types give an empty string.
     */
    private String getThirdTypeShow(String strType) {
        if (strType.equalsIgnoreCase("qq")) {
            return mContext.getResources().getString(R.string.account_login_third_party_qq);
        } else if (strType.equalsIgnoreCase("weixin")) {
            return mContext.getResources().getString(R.string.account_login_third_party_weixin);
        } else if (strType.equalsIgnoreCase("weibo")) {
            return mContext.getResources().getString(R.string.account_login_third_party_weibo);
        } else if (strType.equalsIgnoreCase("Facebook")) {
            return mContext.getResources().getString(R.string.account_login_third_party_facebook);
        } else if (strType.equalsIgnoreCase("Google")) {
            return mContext.getResources().getString(R.string.account_login_third_party_google);
        } else if (strType.equalsIgnoreCase("LinkedIn")) {
            return mContext.getResources().getString(R.string.account_login_third_party_linkedin);
        } else if (strType.equalsIgnoreCase("kakao")) {
            return mContext.getResources().getString(R.string.account_login_third_party_kakao);
        } else {
            return "";
        }
    }

    /**
     * Closes this screen through AppManager. Any exception from that call is printed and ignored.
     */
    private void goBackForResult(boolean isUserChange) {
        try {
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getResult throws ApiException when sign-in fails or is cancelled, which becomes the 555
     * error toast. A returned account builds m_UserInfoThird with email and names and posts 444; a
     * null account posts nothing.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                String strName = account.getDisplayName();
                String strFirstName = account.getGivenName();
                String strLastName = account.getFamilyName();
                String strEmail = account.getEmail();
                String strId = account.getId();
                Uri photoUrl = account.getPhotoUrl();

                m_UserInfoThird = new NewUserInfoModel();
                m_UserInfoThird.setId(strId);
                m_UserInfoThird.setName(strName);
                // When the account has no photo, the favicon is left unset.
                if (photoUrl != null) {
                    m_UserInfoThird.setFavicon(photoUrl.toString());
                }
                m_UserInfoThird.setFirstName(strFirstName);
                m_UserInfoThird.setLastName(strLastName);
                m_UserInfoThird.setEmail(strEmail);

                handlerMain.sendEmptyMessage(444);
            }
        } catch (ApiException e) {
            hideProgressLoading_Public();
            e.printStackTrace();
            handlerMain.sendEmptyMessage(555);
        }
    }

    /**
     * Runs only after setContentLayout, because every view here is looked up in that layout. The
     * close button is hidden, leaving back as the only exit button.
     */
    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_third));
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackForResult(false);
            }
        });
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        findViewById(R.id.viewThird1).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewThird2).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewThird3).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewThird4).setOnClickListener(myOnClickListener);

        textViewThirdType1 = findViewById(R.id.textViewThirdType1);
        textViewThirdType2 = findViewById(R.id.textViewThirdType2);
        textViewThirdType3 = findViewById(R.id.textViewThirdType3);
        textViewThirdType4 = findViewById(R.id.textViewThirdType4);
        textViewThirdName1 = findViewById(R.id.textViewThirdName1);
        textViewThirdName2 = findViewById(R.id.textViewThirdName2);
        textViewThirdName3 = findViewById(R.id.textViewThirdName3);
        textViewThirdName4 = findViewById(R.id.textViewThirdName4);
    }

    /**
     * Runs after each successful list fetch. Each row shows its bound name when its openId is
     * non-empty, and the not-bound text otherwise.
     */
    private void loadData() {
        NewUserInfoThirdBind zfb = getThirdPartData("Google");
        String strOpenId1 = zfb.getOpenId();
        String strName1 = zfb.getName();

        textViewThirdType1.setText(getThirdTypeShow("Google"));
        if (TextUtils.isEmpty(strOpenId1)) {
            textViewThirdName1.setText(mContext.getResources().getString(R.string.account_login_third_party_bind_no));
        } else {
            textViewThirdName1.setText(strName1);
        }

        NewUserInfoThirdBind face = getThirdPartData("Facebook");
        String strOpenId2 = face.getOpenId();
        String strName2 = face.getName();

        textViewThirdType2.setText(getThirdTypeShow("Facebook"));
        if (TextUtils.isEmpty(strOpenId2)) {
            textViewThirdName2.setText(mContext.getResources().getString(R.string.account_login_third_party_bind_no));
        } else {
            textViewThirdName2.setText(strName2);
        }


        NewUserInfoThirdBind kakao = getThirdPartData("Kakao");
        String strOpenId3 = kakao.getOpenId();
        String strName3 = kakao.getName();

        textViewThirdType3.setText(getThirdTypeShow("Kakao"));
        if (TextUtils.isEmpty(strOpenId3)) {
            textViewThirdName3.setText(mContext.getResources().getString(R.string.account_login_third_party_bind_no));
        } else {
            textViewThirdName3.setText(strName3);
        }

        NewUserInfoThirdBind linkedIn = getThirdPartData("LinkedIn");
        String strOpenId4 = linkedIn.getOpenId();
        String strName4 = linkedIn.getName();

        textViewThirdType4.setText(getThirdTypeShow("LinkedIn"));
        if (TextUtils.isEmpty(strOpenId4)) {
            textViewThirdName4.setText(mContext.getResources().getString(R.string.account_login_third_party_bind_no));
        } else {
            textViewThirdName4.setText(strName4);
        }
    }

    /**
     * Clears ShareSDK's stored account after a successful unbind, so the next bind through
     * ShareSDK asks for authorization again. Only the qq, weixin, weibo and LinkedIn branches call
     * removeAccount.
     */
    private void removeThirdPart(String strType) {
        m_srtLoginType = strType;

        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (m_srtLoginType.equalsIgnoreCase("qq")) {
            platform = ShareSDK.getPlatform(QQ.NAME);
            platform.removeAccount(true);
        } else if (m_srtLoginType.equalsIgnoreCase("weixin")) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.removeAccount(true);
        } else if (m_srtLoginType.equalsIgnoreCase("weibo")) {
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.removeAccount(true);
        } else if (strType.equalsIgnoreCase("Facebook")) {
            platform = ShareSDK.getPlatform(Facebook.NAME);
        } else if (strType.equalsIgnoreCase("Google")) {
            platform = ShareSDK.getPlatform(GooglePlus.NAME);
        } else if (strType.equalsIgnoreCase("LinkedIn")) {
            platform = ShareSDK.getPlatform(LinkedIn.NAME);
            platform.removeAccount(true);
        }
    }

    /**
     * Registers the result callback on callbackManager before each login, because the login result
     * reaches that manager through onActivityResult. Only public_profile is requested, so the
     * email is set empty.
     */
    private void signInWithFacebook() {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        GCLogUtils.d("onSuccess");

                        // The profile is read at once; if it is not yet available, the bind fails
                        // with the error toast instead of waiting.
                        Profile profile = Profile.getCurrentProfile();
                        if (profile == null) {
                            handlerMain.sendEmptyMessage(555);
                            return;
                        }

                        String strName = profile.getName();
                        String strFirstName = profile.getFirstName();
                        String strLastName = profile.getLastName();
                        String strId = profile.getId();
                        // Requests a 150 by 150 picture URL to store as the favicon.
                        String strFaceIcon = profile.getProfilePictureUri(150, 150).toString();

                        m_UserInfoThird = new NewUserInfoModel();
                        m_UserInfoThird.setId(strId);
                        m_UserInfoThird.setName(strName);
                        m_UserInfoThird.setFavicon(strFaceIcon);
                        m_UserInfoThird.setFirstName(strFirstName);
                        m_UserInfoThird.setLastName(strLastName);
                        m_UserInfoThird.setEmail("");

                        handlerMain.sendEmptyMessage(444);
                    }

                    @Override
                    public void onCancel() {
                        GCLogUtils.d("onCancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        GCLogUtils.d("onError");
                        handlerMain.sendEmptyMessage(555);
                    }
                });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * Stops with no request when the network check fails. Email is requested in addition to the
     * default profile. The result returns with request code 1001, which must match the case in
     * onActivityResult.
     */
    private void signInWithGoogle() {
        if (!checkNetworkAvailable(true)) {
            return;
        }

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 1001);
    }

    /**
     * Shows the progress dialog for the whole Kakao flow, and every outcome of the callback hides
     * it. One callback object serves the Kakao Talk attempt, the account-login fallback and the
     * profile fetch that follows either.
     */
    private void signInWithKakao() {
        showProgressLoading_Public();

        Function2<OAuthToken, Throwable, Unit> callback = new Function2<OAuthToken, Throwable, Unit>() {
            @Override
            public Unit invoke(OAuthToken oAuthToken, Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                    if (isLoginWithKakaoTalk) {
                        // A user cancel in Kakao Talk simply stops. Any other Kakao Talk error
                        // retries with Kakao account login, passing this same callback. The flag
                        // is cleared first, so a second failure is reported instead of retrying
                        // again.
                        if (error instanceof ClientError && ((ClientError) error).getReason() == ClientErrorCause.Cancelled) {
                            hideProgressLoading_Public();
                        } else {
                            isLoginWithKakaoTalk = false;
                            UserApiClient.getInstance().loginWithKakaoAccount(mContext, this);
                        }
                    } else {
                        if (error instanceof ClientError && ((ClientError) error).getReason() == ClientErrorCause.Cancelled) {
                            hideProgressLoading_Public();
                        } else {
                            hideProgressLoading_Public();
                            handlerMain.sendEmptyMessage(555);
                        }
                    }
                } else {
                    // Login succeeded, but the token itself is not used; the user profile is
                    // fetched and turned into m_UserInfoThird.
                    UserApiClient.getInstance().me((user, meError) -> {
                        if (meError != null) {
                            hideProgressLoading_Public();
                            handlerMain.sendEmptyMessage(555);
                        } else {
                            Account account = user.getKakaoAccount();
                            if (account != null) {
                                String strName = "";
                                String strFaceIcon = "";
                                com.kakao.sdk.user.model.Profile profile = account.getProfile();
                                if (profile != null) {
                                    // Nickname and thumbnail stay empty strings when the account
                                    // has no profile. Kakao supplies no first or last name here,
                                    // so those are set empty.
                                    strName = profile.getNickname();
                                    strFaceIcon = profile.getThumbnailImageUrl();
                                }
                                String strEmail = account.getEmail();
                                // Kakao's numeric user id becomes the openId string; for example,
                                // 12345 becomes "12345".
                                String strId = String.valueOf(user.getId());

                                m_UserInfoThird = new NewUserInfoModel();
                                m_UserInfoThird.setId(strId);
                                m_UserInfoThird.setName(strName);
                                m_UserInfoThird.setFavicon(strFaceIcon);
                                m_UserInfoThird.setFirstName("");
                                m_UserInfoThird.setLastName("");
                                m_UserInfoThird.setEmail(strEmail);

                                hideProgressLoading_Public();
                                handlerMain.sendEmptyMessage(444);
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

        if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(this)) {//--是否安装了Kakao Talk app，已经安装托付Kakao Talk尝试登录。
            isLoginWithKakaoTalk = true;
            UserApiClient.getInstance().loginWithKakaoTalk(mContext, callback);
        } else {
            isLoginWithKakaoTalk = false;
            UserApiClient.getInstance().loginWithKakaoAccount(mContext, callback);
        }
    }

    /**
     * Asks for confirmation and unbinds only on OK, using the tapped row's stored type, openId and
     * unionId. Exceptions while building the dialog are printed and ignored.
     */
    private void unBindDialogShow(final String strType, final String strId, final String strUnionId) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.account_login_third_party_bind_remove))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            userLoginThird_unBind(mContext, strType, strId, strUnionId);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's links and passes bizData through getResponseDataForAES before parsing it
     * into m_NewUseNewUserInfoThirdBingList, then redraws the rows. An expired session goes to the
     * login page, and other failures go to AppException.
     */
    private void userLoginThirdBindList(Context context, boolean isShowProgressDialog) {
        if (!checkNetworkAvailable(true)) {
            return;
        }

        if (isShowProgressDialog) {
            showProgressLoading_Public();
        }

        NewBaseAPI.userLoginThirdBindList(new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userLoginThirdBindList", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String rtnStr) {
                hideProgressLoading_Public();

                PublicResponseJSON json = JSON.parseObject(rtnStr, PublicResponseJSON.class);
                if (json.isSuccess()) {
                    String bizContent = json.getBizData();
                    String bizDataTxtAES = NewBaseAPI.getResponseDataForAES(bizContent);
                    m_NewUseNewUserInfoThirdBingList = JSON.parseArray(bizDataTxtAES, NewUserInfoThirdBind.class);

                    // A null parse result becomes an empty list, so every row shows the not-bound
                    // text.
                    if (m_NewUseNewUserInfoThirdBingList == null) {
                        m_NewUseNewUserInfoThirdBingList = new ArrayList<>();
                    }

                    loadData();
                } else if (json.isReLogin()) {
                    gotoLoginPage();
                } else {
                    AppException.handleAccountException(mContext, json);
                }
            }
        });
    }

    /**
     * Sends the signed-in account to the server as a new link. It is reached from handlerMain,
     * sometimes with a progress dialog still showing (ShareSDK's onComplete leaves it up), so the
     * dialog is hidden when offline. On success the list is fetched again without a second dialog.
     */
    private void userLoginThird_Bind(Context context, String bindType, String bindOpenId, String bindNickname, String bindFavicon, String bind_weixin_qq_unionId) {
        if (!checkNetworkAvailable(false)) {
            hideProgressLoading_Public();
            return;
        }

        showProgressLoading_Public();

        NewBaseAPI.userLoginThird_Bind(bindType, bindOpenId, bindNickname, bindFavicon, bind_weixin_qq_unionId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userLoginThird_Bind", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String rtnStr) {
                hideProgressLoading_Public();

                PublicResponseJSON json = JSON.parseObject(rtnStr, PublicResponseJSON.class);
                if (json.isSuccess()) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_success));
                    userLoginThirdBindList(mContext, false);
                } else if (json.isReLogin()) {
                    gotoLoginPage();
                } else {
                    AppException.handleAccountException(mContext, json);
                }
            }
        });
    }

    /**
     * Asks the server to remove a link. On success it clears ShareSDK's stored account for that
     * type through removeThirdPart, then reloads the list without a dialog.
     */
    private void userLoginThird_unBind(Context context, String bindType, String bindOpenId, String bind_weixin_qq_unionId) {
        showProgressLoading_Public();

        NewBaseAPI.userLoginThird_unBind(bindType, bindOpenId, bind_weixin_qq_unionId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userLoginThird_unBind", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String rtnStr) {
                hideProgressLoading_Public();

                PublicResponseJSON json = JSON.parseObject(rtnStr, PublicResponseJSON.class);
                if (json.isSuccess()) {
                    removeThirdPart(bindType);
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));
                    userLoginThirdBindList(mContext, false);
                } else if (json.isReLogin()) {
                    gotoLoginPage();
                } else {
                    AppException.handleAccountException(mContext, json);
                }
            }
        });
    }

    /**
     * Google results are matched by request code 1001. Facebook results go to callbackManager only
     * while isFacebookLogin is set; the click handler sets it for Facebook and clears it for the
     * other rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Pass the activity result back to the Facebook SDK
        if (isFacebookLogin) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 1001:
                // getSignedInAccountFromIntent wraps either success or failure in the Task, and
                // handleSignInResult unwraps it.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
                break;
        }
    }

    /**
     * System back uses the same close path as the back button.
     */
    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    /**
     * mContext must be set before any helper that reads it, and setContentLayout must run before
     * initViews looks up views. The first list fetch shows the progress dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_account_third_part);
        mContext = this;
        hideBaseHeader();

        initViews();
        userLoginThirdBindList(mContext, true);
    }

    /**
     * Leaves the screen whenever the user is no longer signed in, including on return from a
     * provider's sign-in screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //--登录状态判断--
        if (!checkUserLogin()) {
            goBackForResult(false);
            return;
        }
    }
}
