/*
 * Shows the signed-in user's account page: profile fields, membership or trial state with its
 * expiry, and storage use. Everything is read from the cached user model in AppSharedPreferences.
 * Server results never update the views directly. Uploads, trial claims and logout call NewBaseAPI
 * and then either reload the cache through loadData or call startTaskUserPermission, whose fresh
 * data comes back through onReceiveEvent. loadData leaves boolAppTryStatus and strUserTypeCode for
 * the single click listener, which uses them to choose between the first-purchase, renewal and
 * product-list screens. A trial claim goes through either a plain confirm dialog or a rewarded
 * video, whose listeners share the isReward flag, and a CountDownTimer keeps the remaining trial
 * minutes current. onCreate must call initViews before loadData, because loadData writes into the
 * view fields that initViews looks up.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.stone.ad.RewardListener;
import com.stone.ad.TopOnAdManager;
import com.stone.ad.TradPlusAdManager;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserActiveInfo;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.GoogleSubscriptionManager;

import java.util.ArrayList;

/**
 * 账户信息
 */
public class AccountUserInfoActivity extends BaseActivity {

    // 账户信息界面
    private TextView textViewUserName, textViewUserType, textViewUserType2,
            textViewUserExpiration, textViewUserExpirationTitle, textViewUserStorage,
            textViewNickName, textViewMobile, textViewEmail, textViewVIPTryGet;
    /**
     * Avatar view. loadData loads it through GlideUtils, and a click opens the single-image
     * picker, whose result is uploaded by userInfoHead.
     */
    private RCView_ImageView roundImageViewUserHead;
    // 购买商品
    private Button buttonProductPay, buttonProductUpgrade;

    /**
     * Set to this in onCreate before initViews runs. The click listener, the dialogs and the
     * network callbacks all build their strings and intents from it.
     */
    private Context mContext;
    // VIP账户 套餐
    private String strUserTypeCode = "";

    // app试用状态
    private boolean boolAppTryStatus = false;
    // 开启APP登录状态
    private boolean boolScheme = false;
    // 开启APP登录状态 第一次
    private boolean boolSchemeFirst = true;

    /**
     * Shown only when the stored "isOnHold" value equals 1. A click opens the store's subscription
     * page for the stored price code.
     */
    private View viewUserGoogleHold;//Google Play return to subscriptions

    /**
     * One listener serves every clickable view and dispatches on the view id. Its purchase
     * branches read boolAppTryStatus and strUserTypeCode as loadData last left them, so it needs
     * loadData to have run at least once.
     */
    private final View.OnClickListener myClickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            // Built on every click. Only the nickname, phone and email cases use it, and they
            // differ only in the edit-type extra. They use request code 1, which onActivityResult
            // answers by reloading from the cache.
            Intent iEmail = new Intent(mContext, AccountUserInfoEditActivity.class);

            switch (v.getId()) {

                // 用户图像
                case R.id.roundImageViewUserHead:
                    // The picker returns asynchronously, and the upload starts only from its
                    // result callback.
                    showImagePicker();
                    break;

                // VIP试用领取
                case R.id.textViewVIPTryGet:
                    //用户试用领取
                    setUmengDataAnalysis("VIP_TRIAL");
                    // Picks a plain confirm dialog or a rewarded-video dialog, depending on the ad
                    // settings.
                    showVIPTryGetDialog();
                    break;

                // VIP套餐 续费
                case R.id.buttonProductPay:
                    // 试用用户
                    if (boolAppTryStatus) {
                        // Trial users always go to the product page, the same as a first purchase.
                        // Request code 170 makes onActivityResult refresh from the server when the
                        // result is RESULT_OK.
                        setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_FREE");
                        AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("账户信息页入口");

                        Intent iProductShow = new Intent(mContext, AccountProductShowActivity.class);
                        iProductShow.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                        iProductShow.putExtra("url", NewBaseAPI.getProductPay(mContext, ""));
                        iProductShow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AccountUserInfoActivity.this.startActivityForResult(iProductShow, 170);
                        return;
                    }

                    // 正式用户
                    NewUserInfoAllModel model = AppSharedPreferences.getInstance().getUserInfoAll();
                    // A null model, null VIP info or null goods id all count as a first purchase,
                    // so a user whose cache is missing still reaches the product page.
                    if (model == null || model.getVipInfo() == null || model.getVipInfo().getGoodId() == null) { // 第一次购买
                        setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_FREE");
                        AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("账户信息页入口");

                        Intent iProductShow = new Intent(mContext, AccountProductShowActivity.class);
                        iProductShow.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                        iProductShow.putExtra("url", NewBaseAPI.getProductPay(mContext, ""));
                        iProductShow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AccountUserInfoActivity.this.startActivityForResult(iProductShow, 170);
                        return;
                    } else {
                        // Renewal is allowed only when the server marked the plan as purchasable.
                        // The renewal screen receives strUserTypeCode, the goods code that
                        // loadData stored for a paid user; otherwise only an error toast is shown.
                        if (model.getVipInfo().isCanBuy()) { // 续费
                            setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_RENEW");
                            AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("账户信息页入口");

                            Intent iProductShow = new Intent(mContext, AccountProductPayShowActivity.class);
                            iProductShow.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, strUserTypeCode);
                            iProductShow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            AccountUserInfoActivity.this.startActivityForResult(iProductShow, 170);
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_order_error10));
                        }
                    }
                    break;

                // VIP套餐 升级
                case R.id.buttonProductUpgrade:
                    AppSharedPreferences.getInstance().setUmengKeyVipPayButtonName("账户信息页入口");
                    setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_CHARGE");
                    // The upgrade button is visible only when loadData found a paid plan with
                    // isCanUpgrade set.
                    showUpgrade2SuperDialog();
                    break;

                // 账户 推荐好友活动
                case R.id.imageViewInviteFriends:
                    setUmengDataAnalysis("Account_Information_Click_Internal");
                    // Delegates to clickPromotionAds with slot 1, the same slot that
                    // showAccountInviteFriendsAds displays.
                    clickAccountInviteFriendsAds();
                    break;

                // 编辑信息
                case R.id.viewNickName:
                    iEmail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    iEmail.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_TYPE, "NickName");
                    // The nickname label shows its value unmasked, so its text is passed. The
                    // phone and email cases pass the tag instead, because their labels show masked
                    // text.
                    iEmail.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_VALUE, textViewNickName.getText().toString());
                    AccountUserInfoActivity.this.startActivityForResult(iEmail, 1);
                    break;

                case R.id.viewPasswordEdit:
                    Intent iEdit = new Intent(mContext, AccountPasswordEditActivity.class);
                    iEdit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(iEdit);
                    break;

                case R.id.viewPhone:
                    iEmail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    iEmail.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_TYPE, "Mobile");
                    // The tag holds the full number. loadData sets it to "" when no number is
                    // stored.
                    iEmail.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_VALUE, textViewMobile.getTag().toString());
                    AccountUserInfoActivity.this.startActivityForResult(iEmail, 1);
                    break;

                case R.id.viewEmail:
                    iEmail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    iEmail.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_TYPE, "Email");
                    iEmail.putExtra(AccountUserInfoEditActivity.USERINFO_EDIT_VALUE, textViewEmail.getTag().toString());
                    AccountUserInfoActivity.this.startActivityForResult(iEmail, 1);
                    break;

                case R.id.viewBindThird:
                    Intent iBind = new Intent(mContext, AccountThirdPartActivity.class);
                    iBind.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(iBind);
                    break;

                case R.id.viewBindDevice:
                    // The stored login name, password, type, openId and unionId are cleared before
                    // the device-binding screen opens, so that screen starts with none of them.
                    AppSharedPreferences.getInstance().setStringValue("loginName", "");
                    AppSharedPreferences.getInstance().setStringValue("password", "");
                    AppSharedPreferences.getInstance().setStringValue("type", "");
                    AppSharedPreferences.getInstance().setStringValue("openId", "");
                    AppSharedPreferences.getInstance().setStringValue("unionId", "");
                    Intent iDevice = new Intent(mContext, AccountBindDeviceActivity.class);
                    iDevice.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(iDevice);
                    break;

                // VIP 价格列表
                case R.id.viewUserType:
                    // 购买的商品列表
                    Intent iProductShow = new Intent(mContext, AccountProductMyActivity.class);
                    // Only reachable for paid or trial users, because loadData removes this row's
                    // listener in the normal-user branch. The title is the plan name on screen,
                    // and the URL depends on the trial flag.
                    iProductShow.putExtra("title", textViewUserType2.getText().toString());
                    if (boolAppTryStatus) { // app试用商品列表显示
                        iProductShow.putExtra("url", NewBaseAPI.getProductShowTry(mContext, strUserTypeCode));
                    } else { // app正式商品列表显示
                        iProductShow.putExtra("url", NewBaseAPI.getProductShow(mContext, strUserTypeCode));
                    }
                    iProductShow.putExtra("boolAppTryStatus", boolAppTryStatus);
                    iProductShow.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(iProductShow);
                    break;

                // 购买记录 列表
                case R.id.viewUserRecords:
                    // Purchase history only logs and opens its screen; it does not wait for a
                    // result.
                    setUmengDataAnalysis("ACCOUNT_INFO_RECORD");
                    Intent iProductRecords = new Intent(mContext, AccountProductRecordsActivity.class);
                    iProductRecords.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(iProductRecords);
                    break;

                case R.id.viewGoogleSubscriptions:
                    // Opens the general subscriptions page. The on-hold row opens the same page
                    // with sku and package parameters.
                    startGoogleSubscriptions();
                    break;

                case R.id.viewUserExchange:
                    setUmengDataAnalysis("ACCOUNT_INFO_EXCHANGECODE");
                    Intent iExchange = new Intent(mContext, AccountUserExchangeActivity.class);
                    iExchange.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 1 leads to loadData in onActivityResult, so a redeemed code is
                    // shown from the cache once the screen returns.
                    startActivityForResult(iExchange, 1);
                    break;

                case R.id.viewUserLogoutApp:
                    Intent iLogoutApp = new Intent(mContext, AccountUserLogoutActivity.class);
                    iLogoutApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 173 closes this screen when the logout-app screen finishes with
                    // RESULT_OK.
                    startActivityForResult(iLogoutApp, 173);
                    break;

                case R.id.viewUserGoogleHold: {
                    setUmengDataAnalysis("ACCOUNT_HOLD", "REMIND", "DIA_CLICK");
                    Intent brivato_google_play = new Intent(Intent.ACTION_VIEW);
                    // The deep link adds the stored "priceCode" as sku and the application id as
                    // package. An empty price code still produces a valid URL.
                    brivato_google_play.setData(Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                            + AppSharedPreferences.getInstance().getStringValue("priceCode", "") + "&package="
                            + ApplicationStone.getInstance().getApplicationID()));
                    startActivity(brivato_google_play);
                    break;
                }

                // 退出登录
                case R.id.viewLogout:
                    // The logout itself runs only after the dialog's positive button.
                    setUmengDataAnalysis("ACCOUNT_INFO_LOGOUT");
                    showDialogLogout();
                    break;
            }
        }
    };

    /**
     * 设置视图 首次
     */
    private void initViews() {

        // Looks up and wires every view once. It must run before loadData, which writes into these
        // fields without null checks.
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_userinfo));

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The boolean passed here is ignored; goBackForResult decides from the boolScheme
                // field.
                goBackForResult(false);
            }
        });

        // 隐藏关闭按钮
        findViewById(R.id.imageButtonClose).setVisibility(View.GONE);

        // 用户头像
        roundImageViewUserHead = (RCView_ImageView) findViewById(R.id.roundImageViewUserHead);
        // 领取试用
        textViewVIPTryGet = (TextView) findViewById(R.id.textViewVIPTryGet);
        // 用户名称
        textViewUserName = (TextView) findViewById(R.id.textViewUserName);
        // 用户等级
        textViewUserType = (TextView) findViewById(R.id.textViewUserType);
        // A second label for the plan name. The product-list click reads its text as the page
        // title.
        textViewUserType2 = (TextView) findViewById(R.id.textViewUserType2);
        // 用户有效期
        textViewUserExpiration = (TextView) findViewById(R.id.textViewUserExpiration);
        // Its text switches between expiry-date and minutes-left titles, depending on the trial
        // type and on the countdown.
        textViewUserExpirationTitle = (TextView) findViewById(R.id.textViewUserExpirationTitle);

        // 用户存储空间
        textViewUserStorage = (TextView) findViewById(R.id.textViewUserStorage);
        // 昵称 手机 邮箱
        textViewNickName = (TextView) findViewById(R.id.textViewNickName);
        textViewMobile = (TextView) findViewById(R.id.textViewMobile);
        textViewEmail = (TextView) findViewById(R.id.textViewEmail);

        // 事件绑定
        roundImageViewUserHead.setOnClickListener(myClickListener); // 用户头像
        // The pay button's label is decided later in loadData, and the Google Play check there
        // hides it by comparing that label.
        buttonProductPay = (Button) findViewById(R.id.buttonProductPay); // 用户续费
        buttonProductUpgrade = (Button) findViewById(R.id.buttonProductUpgrade); // 用户升级
        // Its visibility is decided below from the on-hold flag.
        viewUserGoogleHold = findViewById(R.id.viewUserGoogleHold);//Google Play return to subscriptions

        textViewVIPTryGet.setOnClickListener(myClickListener); // 用户试用

        buttonProductPay.setOnClickListener(myClickListener);
        buttonProductUpgrade.setOnClickListener(myClickListener);
        viewUserGoogleHold.setOnClickListener(myClickListener);

        findViewById(R.id.viewCloudStorage).setOnClickListener(myClickListener);
        findViewById(R.id.imageViewInviteFriends).setOnClickListener(myClickListener);

        findViewById(R.id.viewNickName).setOnClickListener(myClickListener);
        findViewById(R.id.viewPasswordEdit).setOnClickListener(myClickListener);
        findViewById(R.id.viewPhone).setOnClickListener(myClickListener);
        findViewById(R.id.viewEmail).setOnClickListener(myClickListener);
        findViewById(R.id.viewBindThird).setOnClickListener(myClickListener);
        findViewById(R.id.viewBindDevice).setOnClickListener(myClickListener);
        findViewById(R.id.viewUserRecords).setOnClickListener(myClickListener);
        findViewById(R.id.viewGoogleSubscriptions).setOnClickListener(myClickListener);
        findViewById(R.id.viewUserCoupon).setOnClickListener(myClickListener);
        findViewById(R.id.viewUserExchange).setOnClickListener(myClickListener);
        findViewById(R.id.viewUserLogoutApp).setOnClickListener(myClickListener);
        findViewById(R.id.viewLogout).setOnClickListener(myClickListener);

        // The phone row, exchange-code row and their divider lines show only when checkChinaPoint
        // is true, and third-party binding shows only when it is false. The logout-app row is
        // visible either way.
        if (checkChinaPoint()) {
            findViewById(R.id.viewPhone).setVisibility(View.VISIBLE);
            findViewById(R.id.linePhone).setVisibility(View.VISIBLE);
            findViewById(R.id.viewUserExchange).setVisibility(View.VISIBLE);
            findViewById(R.id.lineUserExchange).setVisibility(View.VISIBLE);
            findViewById(R.id.viewUserLogoutApp).setVisibility(View.VISIBLE);
            findViewById(R.id.viewBindThird).setVisibility(View.GONE);
        } else {
            findViewById(R.id.viewPhone).setVisibility(View.GONE);
            findViewById(R.id.linePhone).setVisibility(View.GONE);
            findViewById(R.id.viewUserExchange).setVisibility(View.GONE);
            findViewById(R.id.lineUserExchange).setVisibility(View.GONE);
            findViewById(R.id.viewUserLogoutApp).setVisibility(View.VISIBLE);
            findViewById(R.id.viewBindThird).setVisibility(View.VISIBLE);
        }

        // 屏蔽谷歌订阅的显示
        if (GCDeviceUtils.isAppUmengChannel_Bazaar(AccountUserInfoActivity.this)) {
            // On this store channel, subscriptions are not managed through Google Play, so the row
            // is hidden.
            findViewById(R.id.viewGoogleSubscriptions).setVisibility(View.GONE);
        }

        // Google Play return to subscriptions
        if (AppSharedPreferences.getInstance().getIntValue("isOnHold", 0) == 1) {
            // The show event is logged once per initViews call, so once per screen creation, not
            // on each resume.
            viewUserGoogleHold.setVisibility(View.VISIBLE);
            setUmengDataAnalysis("ACCOUNT_HOLD", "REMIND", "DIA_SHOW");
        } else {
            viewUserGoogleHold.setVisibility(View.GONE);
        }

        //推荐好友的广告默认显示样式
        int intBanner_Width = GCDeviceUtils.getScreenSizeMin(mContext) - GCDeviceUtils.dip2px(30);
        // The invite banner keeps a 340:70 ratio. For example, with a 1080 px short side and 30 dp
        // equal to 90 px, the width is 990 and the height is 990 / 340 * 70 ≈ 203.8, truncated to
        // 203 px.
        int intBanner_Height = (int) ((intBanner_Width * 1.0) / 340 * 70);
        GCDeviceUtils.getDensity(mContext);
        // Only the height is changed. The width is left to the layout XML.
        ViewGroup.LayoutParams linearParams = findViewById(R.id.imageViewInviteFriends).getLayoutParams();
        linearParams.height = intBanner_Height;
        findViewById(R.id.imageViewInviteFriends).setLayoutParams(linearParams);
    }

    /**
     * 数据加载
     */
    private void loadData() {
        // Refills every field from the cached model and never calls the network, so it is safe to
        // call after each result or event. Only Resources.NotFoundException is caught; any other
        // exception reaches the caller.
        try {
            NewUserInfoAllModel model = AppSharedPreferences.getInstance().getUserInfoAll();

            // 默认非试用状态
            boolAppTryStatus = false;

            // Both buttons are reset to visible and the trial flag to false first, so a state left
            // over from an earlier call cannot survive a branch that does not set them.
            buttonProductPay.setVisibility(View.VISIBLE);
            buttonProductUpgrade.setVisibility(View.VISIBLE);

            // With no cached model, the texts and avatar keep whatever they showed before. Only
            // the button reset above and the checks after this block apply.
            if (model != null) {
                // 头像
                if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getUserIcon())) {
                    // The stored icon URL loads with the default head as placeholder. Without one,
                    // the default drawable is shown directly.
                    GlideUtils.displayWithCircle(mContext, roundImageViewUserHead, AppSharedPreferences.getInstance().getUserIcon(), R.drawable.default_user_head_login_yes_larger);
                } else {
                    GlideUtils.displayWithCircle(mContext, roundImageViewUserHead, R.drawable.default_user_head_login_yes_larger);
                }
                // 用户名称
                textViewUserName.setText(AppSharedPreferences.getInstance().getUserNickName());
                // 昵称、手机 邮箱
                textViewNickName.setText(AppSharedPreferences.getInstance().getUserNickName());

                // Phone and email are read separately from the model. Their full values go into
                // the view tags, which the edit screens receive.
                String strMobile = AppSharedPreferences.getInstance().getUserMobile();
                String strEmail = AppSharedPreferences.getInstance().getUserEmail();

                if (TextUtils.isEmpty(strMobile)) {
                    textViewMobile.setText("");
                    textViewMobile.setTag("");
                } else {
                    // The masked form keeps the first 3 characters and everything from index 9 on.
                    // Example: "12345678901" shows "123****01". A shorter number shows only the
                    // characters it has. The full value goes into the tag, which the edit screen
                    // receives.
                    textViewMobile.setText(String.format("%s****%s", strMobile.substring(0, Math.min(3, strMobile.length())), strMobile.substring(Math.min(9, strMobile.length()))));
                    textViewMobile.setTag(strMobile);
                }
                if (TextUtils.isEmpty(strEmail)) {
                    textViewEmail.setText("");
                    textViewEmail.setTag("");
                } else {
                    if (strEmail.contains("@")) {
                        textViewEmail.setText(String.format("%s****%s", strEmail.substring(0, 1), strEmail.substring(strEmail.indexOf("@"))));
                    } else {
                        textViewEmail.setText(strEmail);
                    }
                    textViewEmail.setTag(strEmail);
                }

                // 用户类型
                if (checkUserVIP_Pay()) {
                    // Paid branch. The expiry row is shown, and the plan name, goods code and end
                    // date come from the VIP info.
                    findViewById(R.id.viewUserTypeExpiration).setVisibility(View.VISIBLE);
                    // isCanUpgrade decides whether the upgrade button appears next to the pay
                    // button.
                    if (model.getVipInfo().isCanUpgrade()) { // 可以升级
                        buttonProductPay.setText(getResources().getString(R.string.account_user_pay));
                        buttonProductUpgrade.setText(getResources().getString(R.string.account_user_upgrade));

                        buttonProductPay.setVisibility(View.VISIBLE);
                        buttonProductUpgrade.setVisibility(View.VISIBLE);
                    } else { // 不能升级
                        buttonProductPay.setText(getResources().getString(R.string.account_user_pay));

                        buttonProductPay.setVisibility(View.VISIBLE);
                        buttonProductUpgrade.setVisibility(View.GONE);
                    }

                    // 等级
                    textViewUserType.setText(model.getVipInfo().getName());
                    textViewUserType2.setText(model.getVipInfo().getName());
                    // Stored for the renewal screen and the product-list URL. The trial and normal
                    // branches reset it to "".
                    strUserTypeCode = model.getVipInfo().getGoodsCodes();
                    boolAppTryStatus = false;

                    // 有效期
                    textViewUserExpirationTitle.setText(R.string.account_user_expiration);
                    // The server end timestamp is formatted as a date for display.
                    textViewUserExpiration.setText(GCDateUtils.getTimeStampToYYYY_MM_DD_EN(model.getVipInfo().getServerEndTimeStamp()));


                    findViewById(R.id.imageViewUserType).setVisibility(View.VISIBLE);
                    // Re-attached on each load, because the normal-user branch may have cleared
                    // it.
                    findViewById(R.id.viewUserType).setOnClickListener(myClickListener);
                } else if (checkUserVIP_Try()) {
                    // Trial branch. The flag makes the pay click open the product page and makes
                    // the plan row show the trial product list.
                    boolAppTryStatus = true;
                    strUserTypeCode = "";

                    // 有效期
                    findViewById(R.id.viewUserTypeExpiration).setVisibility(View.VISIBLE);

                    buttonProductPay.setText(getResources().getString(R.string.account_user_pay));

                    buttonProductPay.setVisibility(View.VISIBLE);
                    buttonProductUpgrade.setVisibility(View.GONE);

                    // Trial details are looked up by the user's trial type. Without a named entry,
                    // the whole expiry row goes invisible and the texts are blanked.
                    NewUserActiveInfo activeInfo = AppSharedPreferences.getInstance().getUserActiveInfo(model.getUserInfo().getTrialType());
                    if (activeInfo != null && !TextUtils.isEmpty(activeInfo.getName())) {
                        findViewById(R.id.viewUserTypeExpiration).setVisibility(View.VISIBLE);

                        textViewUserType.setText(activeInfo.getName());
                        textViewUserType2.setText(activeInfo.getName());

                        // 以天结算 和 以分钟结算
                        if (model.getUserInfo().getTrialType() == 1) {
                            textViewUserExpirationTitle.setText(R.string.account_user_expiration);
                            textViewUserExpiration.setText(GCDateUtils.getTimeStampToYYYY_MM_DD_EN(activeInfo.getEndDate()));
                        } else {
                            // Whole minutes, rounded down, plus one, so a part-minute still
                            // counts. For example, 125000 ms gives 125000 / 60000 = 2 and shows
                            // "3" minutes, and 30000 ms shows "1".
                            long min = activeInfo.getCountDownTime() / (60 * 1000);
                            textViewUserExpirationTitle.setText(R.string.account_user_expiration_left);
                            textViewUserExpiration.setText(String.format("%d %s", min + 1, getResources().getString(R.string.datetime_minute)));
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                        // shift between states.
                        findViewById(R.id.viewUserTypeExpiration).setVisibility(View.INVISIBLE);

                        textViewUserType.setText("");
                        textViewUserType2.setText("");

                        textViewUserExpirationTitle.setText("");
                        textViewUserExpiration.setText("");
                    }
                    findViewById(R.id.imageViewUserType).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewUserType).setOnClickListener(myClickListener);
                } else {
                    // Normal-user branch. The pay button reads as upgrade, the upgrade button
                    // hides, and the plan row loses its arrow and listener.
                    boolAppTryStatus = false;
                    strUserTypeCode = "";

                    findViewById(R.id.viewUserTypeExpiration).setVisibility(View.INVISIBLE);
                    buttonProductPay.setText(getResources().getString(R.string.account_user_upgrade));

                    buttonProductPay.setVisibility(View.VISIBLE);
                    buttonProductUpgrade.setVisibility(View.GONE);

                    // 等级
                    textViewUserType.setText(getResources().getString(R.string.account_user_type_normal));
                    textViewUserType2.setText(getResources().getString(R.string.account_user_type_normal));
                    findViewById(R.id.imageViewUserType).setVisibility(View.INVISIBLE);

                    // With no listener, tapping the plan row does nothing for a normal user.
                    findViewById(R.id.viewUserType).setOnClickListener(null);
                }

                // 存储空间
                textViewUserStorage.setText(String.format("%s/%s", GCFileUtils.formatFileSize(Math.round(model.getStorage().getUsed())), GCFileUtils.formatFileSize(Math.round(model.getStorage().getTotal()))));
                // Used and total are rounded to whole numbers before formatting, but this compare
                // uses the raw values. Going over the quota switches the text to the input-error
                // style, and otherwise it uses the subhead color.
                if (model.getStorage().getUsed() > model.getStorage().getTotal()) {
                    GCViewUtils.setTextViewInputError(mContext, textViewUserStorage);
                } else {
                    GCViewUtils.setTextViewColor(mContext, textViewUserStorage, R.color.brivato_text_color_black_subhead);
                }

                // 试用状态 显示
                showAppTryStatus(model.getUserInfo().getTrialType());

            }

            // A trial user's pay button was labelled "pay" in the trial branch. It is relabelled
            // "upgrade" here, so the Google Play check below does not hide it.
            if (boolAppTryStatus) {
                buttonProductPay.setText(getResources().getString(R.string.account_user_upgrade));
            }

            // 适配谷歌商店
            if (GoogleSubscriptionManager.canGooglePlayServicesBuy() || GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
                // The button is hidden only when its label equals the pay string. Buttons labelled
                // "upgrade", for normal or trial users, stay visible.
                if (buttonProductPay.getText().toString().equalsIgnoreCase(mContext.getString(R.string.account_user_pay))) {
                    buttonProductPay.setVisibility(View.GONE);
                }
                // Exchange codes are hidden whenever store billing applies, even when
                // checkChinaPoint would show them.
                findViewById(R.id.viewUserExchange).setVisibility(View.GONE);
                findViewById(R.id.lineUserExchange).setVisibility(View.GONE);
            }

            // 兑换码功能
            if (!checkChinaPoint()) { // 仅国内版展示
                // This runs after the store check, so the exchange row appears only when
                // checkChinaPoint is true and the store condition is false.
                findViewById(R.id.viewUserExchange).setVisibility(View.GONE);
                findViewById(R.id.lineUserExchange).setVisibility(View.GONE);
            }

            // 优惠券功能
            if (checkChinaPoint() && checkLanguageChinese()) {
                findViewById(R.id.viewUserCoupon).setVisibility(View.GONE);
            } else {
                findViewById(R.id.viewUserCoupon).setVisibility(View.GONE);
            }

            // 添加商业化广告
            showAccountInviteFriendsAds();

        } catch (Resources.NotFoundException e) {
            // Only a missing resource is logged. Views already updated before the failure keep
            // their new values.
            e.printStackTrace();
        }
    }

    /**
     * 设置视图 显示
     *
     * @param boolTry 是否显示试用领取按钮
     */
    private void setVIPTryShow(boolean boolTry) {
        // The close button is hidden in both branches, so only the trial button's visibility
        // depends on the argument.
        if (boolTry) {
            findViewById(R.id.imageButtonClose).setVisibility(View.GONE);
            textViewVIPTryGet.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imageButtonClose).setVisibility(View.GONE);
            textViewVIPTryGet.setVisibility(View.GONE);
        }
    }

    /**
     * 显示试用状态
     */
    private void showAppTryStatus(int trialType) {

        // Trial display data is read by trial type. When none is cached, the method returns and
        // the trial button keeps its current state.
        NewUserActiveInfo activeInfo = AppSharedPreferences.getInstance().getUserActiveInfo(trialType);
        if (activeInfo == null) {
            return;
        }

        if (activeInfo.isShow()) {
            // 显示相应的状态
            setVIPTryShow(true);

            // A usable offer enables the button with the "on" background. It also saves the
            // offer's title and description for the plain confirm dialog.
            if (activeInfo.isUsable()) { // 可以领取
                GCViewUtils.setViewEnabled(textViewVIPTryGet, true);
                textViewVIPTryGet.setBackgroundResource(R.drawable.icon_vip_try_get_on);
                textViewVIPTryGet.setText(getResources().getString(R.string.account_user_try_get_start));
                GCViewUtils.setTextViewColor(mContext, textViewVIPTryGet, R.color.brivato_text_color_white);

                //保存title和detail
                active_try_title = activeInfo.getTitle();
                // These saved texts are what showOriginalTryGetDialog displays. They stay "" until
                // a usable offer has been shown.
                active_try_desc = activeInfo.getDescp();
            } else { // 不可以领取
                GCViewUtils.setViewEnabled(textViewVIPTryGet, false);
                textViewVIPTryGet.setBackgroundResource(R.drawable.icon_vip_try_get_off);
                textViewVIPTryGet.setText(getResources().getString(R.string.account_user_try_get_end));
                GCViewUtils.setTextViewColor(mContext, textViewVIPTryGet, R.color.brivato_text_color_black_title);
            }
        } else {
            // 隐藏所有的状态
            setVIPTryShow(false);
        }
    }

    // 保存显示详情页面的标题和解释
    private String active_try_title = "";
    /**
     * Written only by showAppTryStatus when an offer is usable.
     */
    private String active_try_desc = "";

    /**
     * 个人中心 推荐好友 点击
     */
    private void clickAccountInviteFriendsAds() {
        // Slot 1 matches the slot passed to showPromotionAds, so the click and the display refer
        // to the same banner.
        clickPromotionAds(1);
    }

    /**
     * 个人中心 推荐好友 显示
     */
    private void showAccountInviteFriendsAds() {
        // The container, the image view and slot 1 go to the base-class promotion display. The
        // null argument fills the second parameter.
        showPromotionAds(findViewById(R.id.viewInviteFriends), null, (ImageView) findViewById(R.id.imageViewInviteFriends), 1);
    }

    /**
     * 跳转Google 订阅管理
     */
    private void startGoogleSubscriptions() {
        // Opens the page with ACTION_VIEW, leaving the system to pick the app that handles it.
        Intent iGoogle = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
        startActivity(iGoogle);
    }

    /**
     * 退出登录提示框
     */
    private void showDialogLogout() {
        // The trailing boolean arguments are passed to MikyouCommonDialog as given. Only the
        // positive button acts.
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.account_logout), mContext.getString(R.string.account_exit_login_tips), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                // Logout runs only on confirmation. Cancel closes the dialog and does nothing
                // else.
                userLogout();
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        mikyouCommonDialog.showDialog();
    }

    /**
     * 选择头像图片，选择完成后自动上传
     */
    private void showImagePicker() {
        // Single-image picker. An empty or null result is ignored, and otherwise only the first
        // item's real path is uploaded.
        showPictureSelectorSingle(this, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }

                // userInfoHead checks the path itself, so an empty path only leads to a toast.
                userInfoHead(mContext, getPictureSelectorRealPath(result.get(0)));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 试用领取确认框（无激励视频）
     */
    private void showOriginalTryGetDialog() {
        // Title and body are the ones saved by showAppTryStatus. If no usable offer was seen, both
        // are "".
        MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, active_try_title, active_try_desc, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false);
        mikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                setUmengDataAnalysis("VIP_TRIAL_OK");
                // The trial flag is set before the request, so until the next loadData a pay click
                // opens the product page even if the claim fails.
                boolAppTryStatus = true;
                // Trial type 2 is claimed here. The rewarded-video path claims type 3 through
                // receiveVideoTrail.
                userAppTryGet(2);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        mikyouCommonDialog.showDialog();
    }

    /**
     * 关闭当前界面，必要时返回主界面
     *
     * @param boolScheme 未使用
     */
    private void goBackForResult(boolean boolScheme) {
        // Only a screen opened through the scheme extra checks for other activities. If neither
        // the home screen nor the CAD, PDF or zip viewer is running, home is started with
        // REORDER_TO_FRONT, so closing does not leave the user with no screen.
        try {
            if (this.boolScheme) {
                // 通过外部链接打开时，若没有可返回的界面，则重新打开主界面
                boolean boolHome = AppManager.checkActivityRunning(mContext, MainActivityHome.class);

                if (!boolHome) {
                    boolean boolCADFiles = AppManager.checkActivityRunning(mContext, CADFilesActivity.class);
                    boolean boolPDFShow = AppManager.checkActivityRunning(mContext, PDFShowActivity.class);
                    boolean boolZipFiles = AppManager.checkActivityRunning(mContext, ZipFilesActivity.class);

                    if (!boolCADFiles && !boolPDFShow && !boolZipFiles) {
                        Intent iHome = new Intent(mContext, MainActivityHome.class);
                        iHome.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(iHome);
                    }
                }
            }
            // This screen is always finished through AppManager, whichever branch ran. Exceptions
            // are only logged.
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************************************************************************/
    /* 试用管理 V2 */
    /********************************************************************************************/

    final boolean[] isReward = new boolean[]{false};

    /**
     * Custom dialog offering the trial in exchange for a rewarded video. pollingStyle "S" or "T"
     * picks the ad manager; any other value closes the dialog without showing an ad.
     */
    private void showNewTryGetDialog(final NewUserActiveInfo activeInfo, final String pollingStyle) {
        final MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(AccountUserInfoActivity.this, R.layout.dialog_video_trail_user, "", false);
        View view = mikyouCommonDialog.getDialogView();
        view.findViewById(R.id.user_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mikyouCommonDialog.dismissDialog();
            }
        });
        view.findViewById(R.id.user_dialog_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUmengDataAnalysis("AD_RewardedVideo_Watch_Click", "账户信息-领取体验弹框点击观看次数");
                mikyouCommonDialog.dismissDialog();
                // The flag is cleared before each ad, so only an onAdReward from this showing lets
                // onClose claim the trial.
                isReward[0] = false;
                // S 为 TopOn 激励视频，T 为 TradPlus 激励视频
                if ("S".equalsIgnoreCase(pollingStyle)) {
                    TopOnAdManager.getInstance().showRewardAds(AccountUserInfoActivity.this, topRewardListener);
                } else if ("T".equalsIgnoreCase(pollingStyle)) {
                    TradPlusAdManager.getInstance().showRewardAds(AccountUserInfoActivity.this, tpRewardListener);
                }
            }
        });
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        if (activeInfo.getTitle() != null)
            textViewTitle.setText(activeInfo.getTitle());
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        if (activeInfo.getTitle() != null)
            textViewMessage.setText(activeInfo.getDescp());
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mikyouCommonDialog.dismissDialog();
            }
        });
        // Title and message fall back to the layout's text when the offer's title is null.
        mikyouCommonDialog.showDialog();
    }

    /**
     * 激励广告回调 (TradPlus)
     */
    private RewardListener tpRewardListener = new RewardListener() {

        // The reward callback only records the reward. The server call waits for onClose, after
        // the ad has been dismissed.
        @Override
        public void onAdReward() {
            isReward[0] = true;
            GCLogUtils.d(TAG, "账户信息页 onAdReward");
        }

        @Override
        public void onShow() {
            GCLogUtils.d(TAG, "账户信息页 onShow");
            setUmengDataAnalysis("AD_RewardedVideo_Show_Number_T", "账户信息页");
        }

        @Override
        public void onClose() {
            GCLogUtils.d(TAG, "账户信息页 onClose");
            // The trial is claimed only when the ad reported a reward. A close without a reward
            // only shows the failure toast.
            if (isReward[0]) {
                setUmengDataAnalysis("AD_RewardedVideo_Reward_Success_T", "账户信息页");
                // 获取用户最新信息
                showProgressLoading_Public();
                // Type 3 is the video trial. A progress overlay stays up until the request
                // succeeds or fails.
                NewBaseAPI.receiveVideoTrail(3, new xUtilsCallBackCommon<String>() {

                    @Override
                    public void onSuccess(final String result) {
                        hideProgressLoading_Public();
                        super.onSuccess(result);
                        GCLogUtils.d(TAG, "receiveVideoTrail Success=" + result);
                        PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        // Success needs both a parsed response and isSuccess. It triggers a fresh
                        // permission fetch, and each outcome clears the reward flag.
                        if (responseJSON != null && responseJSON.isSuccess()) {
                            // 同步激励视频领取成功至服务器成功
                            GCLogUtils.d("激励视频领取成功后同步至服务器成功");
                            // 获取最新的用户信息
                            startTaskUserPermission();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_success));
                            isReward[0] = false;

                        } else {
                            GCLogUtils.d("激励视频领取成功后同步至服务器失败");
                            isReward[0] = false;
                            GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The base callback runs first. Then the overlay is removed and the flag
                        // cleared, so a later close cannot reuse the reward.
                        super.onError(ex, isOnCallback);
                        hideProgressLoading_Public();
                        GCLogUtils.e(ex);
                        GCLogUtils.d("激励视频领取成功后同步至服务器失败");
                        isReward[0] = false;
                        GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_failed));
                    }
                });
            } else {
                // Reached when the ad closed without a reward, for example when it was skipped
                // early.
                GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_failed));
            }

        }

        @Override
        public void onLoadFailed() {
            // Load failure only informs the user. No other network is tried, and the dialog is
            // already gone.
            GCLogUtils.d(TAG, "账户信息页 onLoadFailed");
            // 激励视频加载失败,不重新加载
            GCToastUtils.showToastPublic(getResources().getString(R.string.video_cannot_play));
        }

    };

    /**
     * 激励广告回调 (TopOn)
     */
    private RewardListener topRewardListener = new RewardListener() {

        // Same flow as the TradPlus listener, sharing the same isReward flag. Only the analytics
        // event names differ, ending in S instead of T.
        @Override
        public void onAdReward() {
            isReward[0] = true;
            GCLogUtils.d(TAG, "账户信息页 onAdReward");
        }

        @Override
        public void onShow() {
            GCLogUtils.d(TAG, "账户信息页 onShow");
            setUmengDataAnalysis("AD_RewardedVideo_Show_Number_S", "账户信息页");
        }

        @Override
        public void onClose() {
            GCLogUtils.d(TAG, "账户信息页 onClose");
            // A reward leads to receiveVideoTrail(3), and a close without a reward shows the
            // failure toast, as in the TradPlus listener.
            if (isReward[0]) {
                setUmengDataAnalysis("AD_RewardedVideo_Reward_Success_S", "账户信息页");
                // 获取用户最新信息
                showProgressLoading_Public();
                NewBaseAPI.receiveVideoTrail(3, new xUtilsCallBackCommon<String>() {

                    @Override
                    public void onSuccess(final String result) {
                        hideProgressLoading_Public();
                        super.onSuccess(result);
                        GCLogUtils.d(TAG, "receiveVideoTrail Success=" + result);
                        PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        // The same response handling as the TradPlus path: refresh and a success
                        // toast, or a failure toast. Both outcomes clear the flag.
                        if (responseJSON != null && responseJSON.isSuccess()) {
                            // 同步激励视频领取成功至服务器成功
                            GCLogUtils.d("激励视频领取成功后同步至服务器成功");
                            // 获取最新的用户信息
                            startTaskUserPermission();
                            GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_success));
                            isReward[0] = false;

                        } else {
                            GCLogUtils.d("激励视频领取成功后同步至服务器失败");
                            isReward[0] = false;
                            GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // On a network error, the overlay is removed, the flag cleared and a
                        // failure toast shown.
                        super.onError(ex, isOnCallback);
                        hideProgressLoading_Public();
                        GCLogUtils.e(ex);
                        GCLogUtils.d("激励视频领取成功后同步至服务器失败");
                        isReward[0] = false;
                        GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_failed));
                    }
                });
            } else {
                GCToastUtils.showToastPublic(getResources().getString(R.string.account_user_try_get_failed));
            }

        }

        @Override
        public void onLoadFailed() {
            // Only a toast is shown; the ad is not loaded again.
            GCLogUtils.d(TAG, "账户信息页 onLoadFailed");
            // 激励视频加载失败,不重新加载
            GCToastUtils.showToastPublic(getResources().getString(R.string.video_cannot_play));
        }

    };

    /**
     * Uses the rewarded-video path only when incentive-video ads have status 1 and the type 3
     * offer is shown and usable. Otherwise the plain dialog claims type 2.
     */
    private void showVIPTryGetDialog() {
        AppSetting_Ad appSetting = AppSharedPreferences.getInstance().getAdSetting();
        if (appSetting != null && appSetting.getAd_incentive_video() != null && appSetting.getAd_incentive_video().getStatus() == 1) {
            NewUserActiveInfo activeInfo = AppSharedPreferences.getInstance().getUserActiveInfo(3);
            if (activeInfo != null && activeInfo.isShow() && activeInfo.isUsable()) {
                setVIPTryShow(true);
                // Without an ad source, or with an empty polling style, no dialog opens at all,
                // even though the offer is usable.
                if (appSetting.getAd_incentive_video().getAd_source() != null) {
                    // 视频AD轮询顺序
                    String polling_style = appSetting.getAd_incentive_video().getAd_source().getPolling_style();
                    if (!TextUtils.isEmpty(polling_style)) {
                        // Networks rotate round-robin across clicks. With "S,T" and a stored index
                        // of 2, index 2 > 1 resets to 0, "S" is used, and 1 is stored.
                        String[] styles = polling_style.split(",");
                        int index = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(12, 6);//VIP试用弹框点击
                        if (index > styles.length - 1) {
                            index = 0;
                        }
                        String style = styles[index];
                        // The next index is saved before the dialog opens, so even a cancelled
                        // dialog advances the rotation.
                        AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(12, 6, index + 1);
                        // Only one-letter entries are accepted. An entry such as "ST" or an empty
                        // slot produces no dialog for that click.
                        if (!TextUtils.isEmpty(style) && style.length() == 1) { // 弹框轮询种类
                            showNewTryGetDialog(activeInfo, style);
                        }
                    }
                }
            } else {

                showOriginalTryGetDialog();

            }
        } else {
            showOriginalTryGetDialog();
        }
    }

    /**
     * Only one timer reference is kept. onDestroy cancels it so its callbacks stop once the screen
     * is gone.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Guards refreshVideoTrailInfo against starting a second timer. onFinish clears it.
     */
    private boolean isStartCountDown = false;

    /**
     * The video-trial countdown starts only when time is left and no countdown is already marked
     * as running.
     */
    private void refreshVideoTrailInfo() {
        NewUserActiveInfo vipTrail = AppSharedPreferences.getInstance().getUserActiveInfo(3);//激励视频
        if (vipTrail != null && vipTrail.getCountDownTime() > 0) {
            long time = vipTrail.getCountDownTime();
            if (!isStartCountDown) {// 倒计时未开始时才启动
                isStartCountDown = true;
                startCountDownTime(time);
            }
        }
    }

    /**
     * 开始倒计时
     *
     * @param time 总时间
     */
    private void startCountDownTime(long time) {
        // 创建 倒计时任务
        countDownTimer = new CountDownTimer(time, 1000) {
            // Runs once a second on the main thread and rewrites the expiry row and the trial
            // button on each tick.
            @Override
            public void onTick(long l) {
                // Whole minutes left, rounded down. For example, 125000 ms gives 2, and anything
                // under 60000 ms gives 0.
                long min = l / (60 * 1000);// 截取分
                GCLogUtils.d(TAG, "付费弹窗 倒计时剩余 " + l);
                findViewById(R.id.viewUserTypeExpiration).setVisibility(View.VISIBLE);
                textViewUserExpirationTitle.setText(R.string.account_user_expiration_left);
                // In the last minute the count becomes 0 and the text is not updated, so the last
                // shown value stays until onFinish.
                if (min > 0) {
                    textViewUserExpiration.setText(String.format("%d %s", min, getResources().getString(R.string.datetime_minute)));
                }

                //刷新VIP倒计时btn
                textViewVIPTryGet.setVisibility(View.VISIBLE);
                GCViewUtils.setViewEnabled(textViewVIPTryGet, false);
                textViewVIPTryGet.setBackgroundResource(R.drawable.icon_vip_try_get_off);
                textViewVIPTryGet.setText(getResources().getString(R.string.account_user_try_get_end));
                GCViewUtils.setTextViewColor(mContext, textViewVIPTryGet, R.color.brivato_text_color_black_title);
            }

            @Override
            public void onFinish() {
                GCLogUtils.d(TAG, "付费弹窗 倒计时完成");
                // The guard is cleared before the refresh, so refreshVideoTrailInfo can start a
                // new countdown later.
                isStartCountDown = false;
                // 倒计时时间已到，获取最新的用户信息
                startTaskUserPermission();
            }
        };
        // The first tick comes right after start, so the row updates without waiting a second.
        countDownTimer.start();
    }

    /********************************************************************************************/
    /* 服务器接口 */
    /********************************************************************************************/

    /**
     * 个人中心 头像上传
     */
    private void userInfoHead(final Context mContext, final String strFilePath) {
        // An empty path or a non-image file stops before any network use, showing the
        // file-not-found toast.
        if (TextUtils.isEmpty(strFilePath) || !isImageFile(strFilePath)) {
            GCToastUtils.showToastPublic(getResources().getString(R.string.cad_file_notexist));
            return;
        }
        // The true argument is passed to checkNetworkAvailable as given. With no network, the
        // method returns before the overlay is shown.
        if (!checkNetworkAvailable(true)) {
            return;
        }

        showProgressLoading_Public();
        NewBaseAPI.userInfoHead(strFilePath, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(final String result) {
                hideProgressLoading_Public();
                // The parsed response is used without a null check.
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON.isSuccess()) {
                    // The new avatar URL comes from the "favicon" key of the biz data. When that
                    // key is missing, nothing is saved and the success toast is skipped, but the
                    // view is still reloaded.
                    JSONObject jsonObj = JSON.parseObject(responseJSON.getBizData());
                    if (jsonObj != null && jsonObj.containsKey("favicon")) {
                        // 个人信息 替换最新头像链接
                        NewUserInfoAllModel all = AppSharedPreferences.getInstance().getUserInfoAll();
                        // The cached model is updated in place and written back, so loadData,
                        // which reads the icon from the cache, shows the new avatar.
                        all.getUserInfo().setFavicon(jsonObj.get("favicon").toString());
                        AppSharedPreferences.getInstance().setUserInfoAll(all); //保存到本地
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_edit_icon_success));
                    }
                    // 刷新界面
                    loadData();
                } else if (responseJSON.isReLogin()) {
                    // 如果是重新登录错误 则应该跳转到 登录界面 重新登录
                    goBackForResult(false);
                    // The screen closes first and the login screen opens after it.
                    gotoLoginPage();
                } else {
                    // Any other failure goes to the shared account error handler.
                    AppException.handleAccountException(mContext, responseJSON);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userInfoHead", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_edit_icon_failed));
            }
        });
    }

    /**
     * 领取APP试用
     */
    private void userAppTryGet(int trialType) {
        // Claims the trial type it is given; this screen passes 2. It stops before the overlay
        // when there is no network.
        if (!checkNetworkAvailable(true)) {
            return;
        }

        showProgressLoading_Public();
        NewBaseAPI.userAppTryGet(trialType, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(final String result) {
                hideProgressLoading_Public();
                PublicResponseJSON responseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (responseJSON.isSuccess()) {
                    // Success only asks for fresh permissions. The views change when the refreshed
                    // data arrives through onReceiveEvent.
                    startTaskUserPermission();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_try_get_success));
                } else if (responseJSON.isReLogin()) {
                    // 如果是重新登录错误 则应该跳转到 登录界面 重新登录
                    goBackForResult(false);
                    gotoLoginPage();
                } else {
                    AppException.handleAccountException(mContext, responseJSON);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userAppTryGet", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_try_get_failed));
            }
        });
    }

    /**
     * 登出
     */
    private void userLogout() {
        // Unlike the other requests, there is no network check here. A failure or a non-success
        // response only shows the generic error toast.
        showProgressLoading_Public();
        NewBaseAPI.userLogout(new xUtilsCallBackCommon<PublicResponseJSON>() {

            @Override
            public void onSuccess(PublicResponseJSON result) {
                hideProgressLoading_Public();
                if (result.isSuccess()) {
                    // Local login data is cleared before the screen closes.
                    clearLoginInfo();
                    // 关闭界面
                    goBackForResult(false);
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("userLogout", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    /********************************************************************************************/
    /* 系统回调方法 */
    /********************************************************************************************/

    /**
     * 升级 购买
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 170 comes from purchase screens: RESULT_OK fetches fresh data, anything else
        // reloads the cache. Request 173 closes this screen on RESULT_OK. Every other code, such
        // as 1 from the edit and exchange screens, reloads the cache.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 170) {
            if (resultCode == RESULT_OK) { // 订阅成功
                // 获取用户最新信息
                startTaskUserPermission();
            } else {
                // 重新加载用户信息
                loadData();
            }
        } else if (requestCode == 173) {
            if (resultCode == RESULT_OK) {
                goBackForResult(false);
            }
        } else {
            // 重新加载用户信息
            loadData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class subscribe this screen, which is how onReceiveEvent
        // gets its calls.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentLayout(R.layout.activity_account_user_info);

        mContext = this;
        // True when opened through the scheme. goBackForResult and later onResume calls depend on
        // it.
        boolScheme = getIntent().getBooleanExtra("Scheme", false);

        hideBaseHeader();
        // Views are wired before the login check, so the layout is ready even when the screen goes
        // straight to login.
        initViews();

        // 加载 缓存中的个人信息
        if (checkUserLogin()) {
            // Cached data is shown at once, and the server refresh fills in newer values when it
            // returns.
            loadData();

            // 获取最新的用户信息
            startTaskUserPermission();
        } else {
            // The scheme flag is passed on so the login page knows how this screen was opened.
            gotoLoginPage(boolScheme);
        }
    }

    @Override
    protected void onDestroy() {
        // A running countdown would keep calling findViewById and startTaskUserPermission after
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onReceiveEvent(final EventBusData eventData) {
        // Each code calls only methods of this screen. Codes not listed are ignored.
        switch (eventData.getCode()) {
            // A server refresh is requested, without reloading the cache first.
            case 1118495:
                // 重新获取用户信息
                startTaskUserPermission();

                break;
            // The screen closes, then the login page opens.
            case 35791600:
                goBackForResult(false);
                // 退出登录 则应该显示登录界面
                gotoLoginPage();
                break;
            // Reloads from the cache. A vipType above 0 then hides the trial button, which
            // loadData may have shown.
            case 35791601: {
                NewUserInfoAllModel model = AppSharedPreferences.getInstance().getUserInfoAll();
                if (model != null) {
                    loadData();
                    // VIP 用户不显示试用领取
                    if (model.getUserInfo().getVipType() > 0) {
                        setVIPTryShow(false);
                    }
                }

                break;
            }
            case 2236975: {
                // The event data is cast to a boolean, and only true leads to a refresh.
                boolean isSuccess = (boolean) eventData.getData();
                if (isSuccess) {
                    startTaskUserPermission();
                }
            }
            break;
            // The video trial (3) takes priority when it is shown and usable, and its countdown
            // runs only if the stored trail type is also 3. Otherwise a shown type 2 trial reloads
            // the data and restarts its timer, and anything else just reloads.
            case 35791602: {
                // 加载最新的试用权限
                int intTrailTap = AppSharedPreferences.getInstance().getUserTrailType();
                NewUserActiveInfo vipTrail_2 = AppSharedPreferences.getInstance().getUserActiveInfo(2);// 试用==2  视频==3
                NewUserActiveInfo vipTrail = AppSharedPreferences.getInstance().getUserActiveInfo(3);// 试用==2  视频==3
                if (vipTrail != null && vipTrail.isShow() && vipTrail.isUsable()) {
                    // 显示相应的状态
                    showAppTryStatus(3);
                    if (intTrailTap == 3 && vipTrail.getCountDownTime() > 0) {
                        refreshVideoTrailInfo();
                    }
                } else if (vipTrail_2 != null && vipTrail_2.isShow()) {
                    // 显示相应的状态
                    showAppTryStatus(2);
                    if (vipTrail_2.getCountDownTime() > 0) {
                        // 开启倒计时
                        loadData();
                        // This call starts a timer directly, without the isStartCountDown check.
                        // Any earlier timer is cancelled first, so only one timer is left running.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            isStartCountDown = false;
                        }
                        startCountDownTime(vipTrail_2.getCountDownTime());
                    }

                } else {
                    loadData();
                }
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through goBackForResult, so a screen opened through the scheme can
        // bring up home first.
        goBackForResult(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already loaded the data, so it returns at
        // once. Later resumes of a scheme-opened screen refresh or close, and any resume without a
        // login closes the screen.
        if (boolSchemeFirst) {
            boolSchemeFirst = false;
            return;
        } else if (!boolSchemeFirst && boolScheme) {
            if (checkUserLogin()) {
                startTaskUserPermission();
            } else {
                goBackForResult(false);
            }
        }
        // 判断登录状态
        if (!checkUserLogin()) {
            // 返回上级界面
            goBackForResult(false);
        }
    }
}
