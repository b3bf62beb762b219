/*
 * Shows a swipeable set of onboarding images with a dot indicator and two buttons: one skips to
 * the home screen, the other leads into login and a subscription purchase. The purchase is a chain
 * of asynchronous callbacks. It connects to the store, optionally checks existing purchases with
 * the server, and loads product details into fields. It then creates an order on the app server,
 * launches the store purchase with the returned order id, and submits the completed purchase back
 * to the server. Google Play or Bazaar is chosen per call, and both paths share the product-list
 * fields, the progress overlay and the current-dialog field. Every route to the home screen goes
 * through gotoMainPage, whose isClosed flag lets it act only once.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewProduct;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.BazaarSubscriptionManager;
import com.stone.util.GoogleSubscriptionManager;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;
import ir.cafebazaar.poolakey.entity.SkuDetails;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.Period;

/**
 * 菜鸟引导页
 */
public class AppBeginnerGuideActivity extends BaseActivity {

    /**
     * English guide images, one per page; the length of whichever set is active drives both the
     * pager's page count and the number of indicator dots.
     */
    private final int[] mGuideResIds_EN = {
            R.drawable.beginner_guide_1,
            R.drawable.beginner_guide_2,
            R.drawable.beginner_guide_3,
            R.drawable.beginner_guide_4,
    };

    /**
     * Chinese guide images, picked by loadDataAndView when checkLanguageChinese returns true.
     */
    private final int[] mGuideResIds_ZH = {
            R.drawable.beginner_guide_zh_1,
            R.drawable.beginner_guide_zh_2,
            R.drawable.beginner_guide_zh_3,
            R.drawable.beginner_guide_zh_4,
    };

    private Context mContext;
    private ViewPager mGuideViewPager;
    private BasePagerAdapter mGuideAdapter;
    /**
     * Page index captured when a drag starts; it stays -1 until the first drag, so no scroll
     * callback can match it before the user has touched the pager.
     */
    private int mViewPagerIndex = -1;

    /**
     * Image set the adapter reads on every getCount and instantiateItem call; it starts as the
     * English set and is replaced in loadDataAndView, which is why the adapter is recreated there.
     */
    private int[] mGuideResIds = {
            R.drawable.beginner_guide_1,
            R.drawable.beginner_guide_2,
            R.drawable.beginner_guide_3,
            R.drawable.beginner_guide_4,
    };

    private TextView buttonAppStart;
    private TextView buttonRegisterGo;

    private RadioGroup radioGroupBanner = null;
    /**
     * Id of the checked indicator dot, kept in step with the pager's selected page by
     * onPageSelected and loadDataAndView.
     */
    private int radioGroupSelectID = R.id.radioButton0;

    private GoogleSubscriptionManager mGoogleSubscriptionManager = new GoogleSubscriptionManager();
    private BazaarSubscriptionManager mBazaarSubscriptionManager = new BazaarSubscriptionManager();
    /**
     * Bazaar product details filled by payByBazaar; payOrderByBazaar reads the first entry's sku,
     * so this must be filled before a Bazaar order can be paid.
     */
    private List<SkuDetails> mListBazaarSkuDetails;
    /**
     * Google product data from the older SkuDetails query, filled by getFreeTrailState or
     * payByGoogle and read by payOrderByGoogle when product-details support is missing.
     */
    private List<com.android.billingclient.api.SkuDetails> mListSkuDetails;
    /**
     * Google product data from the ProductDetails query, filled by getFreeTrailState or
     * payByGoogle and read by payOrderByGoogle when product-details support is reported.
     */
    private List<ProductDetails> mListProductDetails;

    /**
     * Set by the first gotoMainPage call so later triggers (repeated scroll callbacks, dialog
     * buttons, delayed failure handlers) neither start the home screen again nor finish this
     * activity twice.
     */
    private boolean isClosed = false;

    /**
     * Sent with every server order request; 0 until the user confirms the validity-period prompt,
     * after which it stays 1 for the rest of this activity's life.
     */
    private int m_isAgree = 0;

    /**
     * 设置页面数量
     *
     * @param count 页面数量
     */
    private void addRadioGroupChild(int count) {
        // Keeps the first dot declared in the layout as a template and rebuilds the rest, so the
        // group ends with exactly count children. For count 4 it keeps child 0 and adds dots
        // tagged 1, 2 and 3; for count 0 or 1 only the template remains. Any exception is printed
        // and may leave the group partly rebuilt.
        try {
            // Clearing the checked id first means loadDataAndView's check on the first dot starts
            // from no selection.
            radioGroupBanner.clearCheck();
            int mChildCount = radioGroupBanner.getChildCount();
            // Removes from the last index down to 1 so the remaining indices stay valid while
            // views are taken out; index 0, the template, is never removed.
            for (int i = mChildCount - 1; i > 0; i--) {
                radioGroupBanner.removeViewAt(i);
            }
            // Starts at 1 because the template dot already stands for page 0.
            for (int i = 1; i < count; i++) {
                RadioButton radioButton = new RadioButton(mContext);
                // A transparent button drawable hides the radio circle, so only the selector
                // background shows whether a dot is checked.
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setBackgroundResource(R.drawable.selector_banner_point);
                // Reuses the template's layout params so every added dot gets the same size and
                // margins as the first one.
                radioButton.setLayoutParams(radioGroupBanner.getChildAt(0).getLayoutParams());
                radioButton.setPadding(10, 10, 10, 10);
                radioButton.setTag(i);
                radioButton.setGravity(Gravity.CENTER);
                // Dots are neither clickable nor focusable; they only mirror the pager through
                // onPageSelected.
                radioButton.setClickable(false);
                radioButton.setFocusable(false);
                radioButton.setFocusableInTouchMode(false);
                radioGroupBanner.addView(radioButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建订单
     *
     * @param skuDetails          商品
     * @param productDetailsList  商品
     * @param isFreeTrial         是否免费试用
     */
    private void createOrder(com.android.billingclient.api.SkuDetails skuDetails, ProductDetails productDetailsList, boolean isFreeTrial) {

        // Uses ProductDetails when the manager reports product-details support and the product has
        // at least one offer. Otherwise it falls back to the older SkuDetails, and does nothing if
        // that is null as well.
        if (mGoogleSubscriptionManager.isSupportProductFeatured() && productDetailsList != null && productDetailsList.getSubscriptionOfferDetails() != null && !productDetailsList.getSubscriptionOfferDetails().isEmpty()) {

            double price_microsGG;
            String currencyCode;
            // With a free trial, phase 0 of the first offer is the zero-price trial (the test in
            // hasFreeTrailWithProductDetails), so the charged amount and currency come from phase
            // 1. Without a trial, phase 0 is the paid phase.
            if (isFreeTrial) {
                // Micros are divided by 1,000,000 to get the order amount: 12,990,000 micros
                // becomes 12.99.
                price_microsGG = ((float) productDetailsList.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getPriceAmountMicros()) / 1000000;
                currencyCode = productDetailsList.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(1).getPriceCurrencyCode();
            } else {
                price_microsGG = ((float) productDetailsList.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) / 1000000;
                currencyCode = productDetailsList.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
            }

            // 在CAD处新增订单
            createOrder(productDetailsList.getProductId(), price_microsGG, "1", currencyCode, false,
                    isFreeTrial);
        } else {
            if (skuDetails != null) {
                // Uses the original price micros of the older API, e.g. 5,000,000 becomes 5.0,
                // together with that product's currency code.
                double originalPrice = (float) skuDetails.getOriginalPriceAmountMicros() / 1000000;

                // 在CAD处新增订单
                createOrder(skuDetails.getSku(), originalPrice, "1", skuDetails.getPriceCurrencyCode(), false,
                        isFreeTrial);
            }
        }
    }

    /**
     * 创建订单
     *
     * @param productCode 产品代码
     * @param orderMoney  订单金额
     * @param payChannel  订单来源
     * @param currency    币种
     * @param isAgain     是否补单
     */
    private void createOrder(String productCode, double orderMoney, String payChannel,
                             String currency, boolean isAgain, boolean isFreeTrail) {
        // Asks the app server to create an order and, on success, starts the store purchase with
        // the returned order id. Its callers pass channel "1" for Google Play and "8" for Bazaar,
        // and the current m_isAgree value goes with every request.
        showProgressLoading_Public(false, "");
        NewBaseAPI.createOrder(isFreeTrail, productCode, orderMoney, payChannel,
                currency, isAgain, m_isAgree, new xUtilsCallBackCommon<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideProgressLoading_Public();
                        GCLogUtils.d("createOrder onSuccess: " + result);
                        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        // Event 1118511 is posted on every successful HTTP response, before the
                        // body is examined, so listeners receive it for rejected orders as well.
                        GCEventBusUtils.sendEvent(new EventBusData(1118511));
                        if (publicResponseJSON != null) {
                            if (publicResponseJSON.isSuccess()) {
                                //支付环节 -- 生成订单下单
                                String AESData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                                GCLogUtils.d(TAG, "createOrder Success Data=" + AESData);
                                // The decrypted business data is parsed as the order; its id
                                // becomes the reference passed into the store purchase and, from
                                // there, to submitOrder.
                                NewOrder order = JSON.parseObject(AESData, NewOrder.class);
                                if (order != null) {
                                    // The store used for payment follows the install channel, not
                                    // the path that built the order.
                                    if (GCDeviceUtils.isAppUmengChannel_Bazaar(AppBeginnerGuideActivity.this)) {
                                        payOrderByBazaar(order.getId());
                                    } else {
                                        payOrderByGoogle(order.getId());
                                    }
                                } else {
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                }
                            } else {
                                // Rejected orders are dispatched by return code. 0601034 shows the
                                // validity-period prompt, which can resend this same order with
                                // m_isAgree set. 680610 offers the upgrade page, and 680747 shows
                                // a single-button notice. Any other code goes to login when the
                                // server asks for it, or to the shared account error handler
                                // otherwise.
                                if (publicResponseJSON.getRtnCode().equals("0601034")) {
                                    showOrderValidityPeriodTips(productCode, orderMoney, currency, isFreeTrail);
                                } else if (publicResponseJSON.getRtnCode().equals("680610")) {
                                    showUpgradeDialog();
                                } else if (publicResponseJSON.getRtnCode().equals("680747")) {
                                    showTipsDialog();
                                } else {
                                    if (publicResponseJSON.isReLogin()) {
                                        gotoLoginPage();
                                    } else {
                                        AppException.handleAccountException(mContext, publicResponseJSON);
                                    }
                                }
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A network or callback failure only hides the progress, logs the message
                        // and toasts a failure; nothing is retried.
                        hideProgressLoading_Public();
                        GCLogUtils.e("getOrderCreate", ex.getMessage());
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                    }
                });
    }

    /**
     * 创建订单
     *
     * @param skuDetails 商品
     */
    private void createOrderWithBazaar(SkuDetails skuDetails) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

        // The Bazaar price is a display string. Only the text before the first space is kept; it
        // is passed through GCFileUtils.arabicToDecimal, stripped of commas and parsed. For
        // example, a token that comes out as "1,250,000" becomes 1250000.0. A token that still
        // fails to parse makes Double.parseDouble throw out of this method.
        String price = skuDetails.getPrice();
        String priceReplaceNumIR = price.split(" ")[0];
        priceReplaceNumIR = GCFileUtils.arabicToDecimal(priceReplaceNumIR);
        price = priceReplaceNumIR;
        price = price.replace(",", "");
        double originalPrice = Double.parseDouble(price);
        // 在CAD处新增订单
        createOrder(skuDetails.getSku(), originalPrice, "8", "IRR", false, false);
    }

    /**
     * Relabels the register button with the trial length when the store product has a free trial.
     * It buys nothing and ignores connection and query errors, but it stores the fetched list in
     * the same field that payByGoogle later fills and payOrderByGoogle reads.
     */
    private void getFreeTrailState() {
        mGoogleSubscriptionManager.startConnection(this, new GoogleSubscriptionManager.OnConnectListener() {
            @Override
            public void onConnected() {
                List<String> mListROD = new ArrayList<String>();
                // Only one product id is queried, and every later read of the result takes element
                // 0.
                mListROD.add("com.gstarcad.auto_pre_12_250");
                if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
                    mGoogleSubscriptionManager.getProductDetails(mListROD, new GoogleSubscriptionManager.OnGetProductDetailsListener() {
                        @Override
                        public void onGetProductDetails(List<ProductDetails> list) {
                            mListProductDetails = list;
                            // The trial length comes from phase 0's billing period, an ISO-8601
                            // string parsed by Period. Only its days field is shown, so "P7D" and
                            // "P1W" both give 7, while "P1M" gives 0.
                            if (mListProductDetails.size() > 0 && hasFreeTrailWithProductDetails(mListProductDetails.get(0))) {
                                String billingPeriod = mListProductDetails.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                                if (!TextUtils.isEmpty(billingPeriod)) {
                                    if (!TextUtils.isEmpty(billingPeriod)) {
                                        Period freeTrialPeriod = Period.parse(billingPeriod);
                                        int days = freeTrialPeriod.getDays();
                                        buttonRegisterGo.setText(String.format(getResources().getString(R.string.str_free_try), String.valueOf(days)));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onGetProductDetailsError() {

                        }
                    });
                } else {
                    mGoogleSubscriptionManager.getSkuDetails(mListROD, new GoogleSubscriptionManager.OnGetSkuDetailsListener() {
                        @Override
                        public void onGetSkuDetails(List<com.android.billingclient.api.SkuDetails> list) {
                            mListSkuDetails = list;
                            if (mListSkuDetails.size() > 0 && hasFreeTrailWithSkuDetails(mListSkuDetails.get(0))) {
                                // The older API gives the trial period directly in the same
                                // ISO-8601 form; "P3D" would show 3 days.
                                String freeTrialPeriod = mListSkuDetails.get(0).getFreeTrialPeriod();
                                if (!TextUtils.isEmpty(freeTrialPeriod)) {
                                    Period freeTrialPeriod2 = Period.parse(freeTrialPeriod);
                                    int days = freeTrialPeriod2.getDays();
                                    buttonRegisterGo.setText(String.format(getResources().getString(R.string.str_free_try), String.valueOf(days)));
                                }
                            }
                        }

                        @Override
                        public void onGetSkuDetailsError() {

                        }
                    });
                }
            }

            @Override
            public void onConnectedFailure() {

            }
        });
    }

    /**
     * Fetches the server price list for code "ML2". Only when the list is non-empty on a
     * non-Bazaar install does it go on to getFreeTrailState to relabel the register button. It
     * runs one second after event 3355455 arrives in onReceiveEvent.
     */
    private void getPriceList() {
        NewBaseAPI.getProductPriceList("ML2", new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getProductPriceList", ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    NewProduct mProduct = JSON.parseObject(NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData()), NewProduct.class);
                    // An empty or missing price list is handled like a rejected request: it sends
                    // the user to login if the server asks, otherwise it toasts the server's
                    // message.
                    if (mProduct != null && mProduct.getPriceList() != null && mProduct.getPriceList().size() > 0) {
                        if (!GCDeviceUtils.isAppUmengChannel_Bazaar(AppBeginnerGuideActivity.this)) {
                            getFreeTrailState();
                        }
                    } else {
                        if (publicResponseJSON.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            GCToastUtils.showToastPublic(publicResponseJSON.getMsg());
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
        });
    }

    /**
     * A product counts as having a free trial when the first pricing phase of its first offer
     * costs 0 micros; createOrder relies on this to read the paid price from phase 1. A null
     * product, a null offer list or an empty offer list gives false.
     */
    private boolean hasFreeTrailWithProductDetails(ProductDetails productDetails) {
        if (productDetails == null) {
            return false;
        }
        if (productDetails.getSubscriptionOfferDetails() != null && !productDetails.getSubscriptionOfferDetails().isEmpty() && productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() == 0L) {
            return true;
        }
        return false;
    }

    /**
     * For the older API, any non-empty free-trial period string counts as a trial; null details
     * give false.
     */
    private boolean hasFreeTrailWithSkuDetails(com.android.billingclient.api.SkuDetails skuDetails) {
        if (skuDetails == null) {
            return false;
        }

        return !TextUtils.isEmpty(skuDetails.getFreeTrialPeriod());
    }

    /**
     * Marks the guide as seen, records the current app version code, opens the home activity
     * (brought to the front if it already exists) and finishes this one. isSuccess adds the
     * isNeedOpenLeftMenu extra; only the success dialog after a confirmed purchase passes true.
     */
    private void gotoMainPage(boolean isSuccess) {
        // Guard against the many callers that can fire more than once, such as scroll callbacks
        // during a single swipe.
        if (!isClosed) {
            isClosed = true;
            AppSharedPreferences.getInstance().setGuideShow(true);
            AppSharedPreferences.getInstance().setAppVersionCode(GCDeviceUtils.getAppVersionCode(this));
            Intent intent = new Intent(this, MainActivityHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (isSuccess) {
                intent.putExtra("isNeedOpenLeftMenu", true);
            }
            startActivity(intent);
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Upgrade path for a logged-in user who is not a paying VIP. On the Google route it first asks
     * the server whether the first locally found purchase blocks a new one: canBuy 1 goes to
     * payByGoogle, any other value shows the already-owned dialog, and no purchases go straight to
     * payByGoogle. Without Google Play purchasing it follows the same pattern with Bazaar, unless
     * checkChinaPoint is true, where it shows the pay-not-usable dialog without connecting.
     */
    private void gotoPay() {
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            showProgressLoading_Public();
            mGoogleSubscriptionManager.startConnection(this, new GoogleSubscriptionManager.OnConnectListener() {
                @Override
                public void onConnected() {
                    mGoogleSubscriptionManager.queryPurchases(new GoogleSubscriptionManager.LocalPurchaseListener() {
                        @Override
                        public void onPurchaseFind(List<Purchase> purchases) {
                            // Only the first existing purchase's JSON is sent for the server
                            // check.
                            NewBaseAPI.checkGoogleCanBuy(purchases.get(0).getOriginalJson(), new xUtilsCallBackCommon<String>() {
                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    hideProgressLoading_Public();
                                    super.onError(ex, isOnCallback);
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                }

                                @Override
                                public void onSuccess(String result) {
                                    super.onSuccess(result);
                                    hideProgressLoading_Public();
                                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                                    if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                                        //支付环节 -- checkGoogleCanBuy
                                        String AESData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                                        GCLogUtils.d(TAG, "checkGoogleCanBuy Success Data=" + AESData);
                                        JSONObject bizData = JSON.parseObject(AESData);
                                        // A missing canBuy key reads as 0 through getIntValue,
                                        // which leads to the already-owned dialog.
                                        int canBuy = bizData.getIntValue("canBuy");
                                        if (canBuy == 1) {
                                            payByGoogle();
                                        } else {
                                            showGoogleHasOwnerDialog();
                                        }
                                    } else {
                                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                    }
                                }
                            });
                        }

                        @Override
                        public void onEmptyPurchase() {
                            hideProgressLoading_Public();
                            payByGoogle();
                        }
                    });
                }

                @Override
                public void onConnectedFailure() {
                    hideProgressLoading_Public();
                    closeMikyouCommonDialog_Public_Current();
                    // The connection-error dialog has one action, and it returns to the home
                    // screen.
                    m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "",
                            mContext.getResources().getString(R.string.account_user_pay_order_error7),
                            mContext.getResources().getString(R.string.ok),
                            false)
                            .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                @Override
                                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                                }

                                @Override
                                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                    gotoMainPage(false);
                                }
                            });
                    m_MikyouCommonDialog_Public_Current.showDialog();
                }
            });
        } else {
            if (checkChinaPoint()) {
                setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "Cn节点不支持付款");
                showBazaarNotUsableDialog(true);
            } else {
                showProgressLoading_Public();
                mBazaarSubscriptionManager.startConnection(this, new BazaarSubscriptionManager.OnConnectListener() {
                    @Override
                    public void onConnected() {
                        mBazaarSubscriptionManager.queryPurchases(new BazaarSubscriptionManager.HistoryPurchaseListener() {
                            @Override
                            public void onPurchaseFailed() {
                                hideProgressLoading_Public();
                                showBazaarNotUsableDialog(false);
                            }

                            @Override
                            public void onPurchaseFind(List<PurchaseInfo> purchaseInfos) {
                                hideProgressLoading_Public();
                                // An empty purchase history skips the server check and goes
                                // straight to payByBazaar.
                                if (!purchaseInfos.isEmpty()) {
                                    NewBaseAPI.checkBazaarCanBuy(purchaseInfos.get(0).getOriginalJson(), new xUtilsCallBackCommon<String>() {
                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                            hideProgressLoading_Public();
                                            super.onError(ex, isOnCallback);
                                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                        }

                                        @Override
                                        public void onSuccess(String result) {
                                            super.onSuccess(result);
                                            hideProgressLoading_Public();
                                            PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                                            if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                                                //支付环节 -- checkBazaarCanBuy
                                                String AESData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                                                GCLogUtils.d(TAG, "checkBazaarCanBuy Success Data=" + AESData);
                                                JSONObject bizData = JSON.parseObject(AESData);
                                                int canBuy = bizData.getIntValue("canBuy");
                                                if (canBuy == 1) {
                                                    payByBazaar();
                                                } else {
                                                    showBazaarHasOwnerDialog();
                                                }
                                            } else {
                                                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                            }
                                        }
                                    });
                                } else {
                                    hideProgressLoading_Public();
                                    payByBazaar();
                                }
                            }
                        });
                    }

                    @Override
                    public void onConnectedFailure() {
                        // Connection failure records an analytics event naming the cause, then
                        // shows the Bazaar-unavailable dialog.
                        setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "Bazaar没有在后台运行");
                        hideProgressLoading_Public();
                        showBazaarNotUsableDialog(false);
                    }
                });
            }
        }
    }

    /**
     * Binds the buttons, the pager and its page listener; any exception is printed and leaves
     * later views unbound. It must run after the layout is set and before loadDataAndView, which
     * uses the pager and dot group found here.
     */
    private void initViews() {
        try {
            hideBaseHeader();

            buttonAppStart = (TextView) findViewById(R.id.buttonAppStart);
            buttonAppStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("Guidepage_To_Homepage");
                    gotoMainPage(false);
                }
            });

            buttonRegisterGo = (TextView) findViewById(R.id.buttonRegisterGo);
            // A paying VIP sees only the enter button; everyone else sees an upgrade button beside
            // the skip button.
            if (checkUserVIP_Pay()) {
                buttonRegisterGo.setText(getResources().getString(R.string.app_start_enter));
                buttonRegisterGo.setVisibility(View.VISIBLE);
                buttonAppStart.setVisibility(View.GONE);
            } else {
                buttonRegisterGo.setVisibility(View.VISIBLE);
                buttonRegisterGo.setText(getResources().getString(R.string.app_upgrade));
                buttonAppStart.setVisibility(View.VISIBLE);
            }
            buttonRegisterGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("Guidepage_To_Login");
                    // The guide is marked seen as soon as this button is pressed, and business
                    // source 2 is stored for registration before any branch runs.
                    AppSharedPreferences.getInstance().setGuideShow(true);
                    AppSharedPreferences.getInstance().setRegister_BusinessSource(2);
                    // Logged-in VIPs go home and logged-in non-VIPs go to gotoPay. Everyone else
                    // opens login with request code 120, and onActivityResult resumes the purchase
                    // when login returns RESULT_OK.
                    if (checkUserLogin()) {
                        if (checkUserVIP_Pay()) {
                            setUmengDataAnalysis("NewGuidepage_VIP_To_Homepage");
                            gotoMainPage(false);
                        } else {
                            setUmengDataAnalysis("NewGuidepage_Free_To_Update");
                            gotoPay();
                        }
                    } else {
                        setUmengDataAnalysis("NewGuidepage_Free_To_Update");
                        Intent intentToLog = new Intent(mContext, AccountLoginActivity.class);
                        intentToLog.putExtra("Scheme", true);
                        intentToLog.putExtra("isFromAppGuide", true);
                        intentToLog.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intentToLog, 120);
                    }
                }
            });

            mGuideViewPager = (ViewPager) findViewById(R.id.viewpager_beginner_guide_guidePager);
            mGuideAdapter = new BasePagerAdapter();
            mGuideViewPager.setAdapter(mGuideAdapter);
            mGuideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                    // A swipe past the last page ends the guide. mViewPagerIndex holds the page
                    // where the drag began, so a scroll reported at the last position for a drag
                    // that started there means the user pulled beyond the end. On a 4-page guide,
                    // a drag that starts on page 3 triggers it, while a drag from page 2 to page 3
                    // does not.
                    if (position == mGuideResIds.length - 1) {
                        if (mViewPagerIndex == position) {
                            gotoMainPage(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Recording the page only when a drag begins separates a user pulling at the
                    // last page from a pager that merely settled there.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        mViewPagerIndex = mGuideViewPager.getCurrentItem();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Checks the dot at the same index as the page, which needs one dot per page
                    // as addRadioGroupChild arranges. radioGroupBanner is assigned below, but this
                    // callback runs only after a page change.
                    radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
                    radioGroupBanner.check(radioGroupSelectID);
                }
            });

            radioGroupBanner = (RadioGroup) findViewById(R.id.radioGroupBanner);
            // Starts from whatever dot the layout marks as checked; loadDataAndView then resets it
            // to the first dot.
            radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the image set by language, rebuilds the adapter and the dots from that set's length,
     * and checks the first dot. Exceptions are printed and leave the previous state.
     */
    private void loadDataAndView() {
        try {
            if (!checkLanguageChinese()) {
                mGuideResIds = mGuideResIds_EN;
            } else {
                mGuideResIds = mGuideResIds_ZH;
            }

            // A fresh adapter makes the pager re-read the count and images from the replaced array
            // instead of keeping pages built from the default set.
            mGuideAdapter = new BasePagerAdapter();
            mGuideViewPager.setAdapter(mGuideAdapter);

            addRadioGroupChild(mGuideResIds.length);
            // Checking child 0 ties the indicator to page 0, where a newly attached adapter
            // starts.
            radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
            radioGroupBanner.check(radioGroupSelectID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to Bazaar, loads the single product's details into mListBazaarSkuDetails and
     * creates a server order from the first entry; payOrderByBazaar later reads the same field. An
     * empty result shows the goods-not-found dialog, and query or connection errors show the
     * Bazaar-unavailable dialog.
     */
    private void payByBazaar() {
        showProgressLoading_Public();
        mBazaarSubscriptionManager.startConnection(this, new BazaarSubscriptionManager.OnConnectListener() {
            @Override
            public void onConnected() {
                List<String> mListROD = new ArrayList<String>();
                mListROD.add("com.gstarcad.auto_pre_12_250");
                mBazaarSubscriptionManager.getSkuDetails(mListROD, new BazaarSubscriptionManager.OnGetSkuDetailsListener() {
                    @Override
                    public void onGetSkuDetails(List<SkuDetails> skuDetails) {
                        hideProgressLoading_Public();
                        mListBazaarSkuDetails = skuDetails;
                        if (skuDetails != null && !skuDetails.isEmpty()) {
                            createOrderWithBazaar(skuDetails.get(0));
                        } else {
                            setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "其他Bazaar问题");
                            showGoodsNotFound();
                        }
                    }

                    @Override
                    public void onGetSkuDetailsError() {
                        setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "其他Bazaar问题");
                        hideProgressLoading_Public();
                        showBazaarNotUsableDialog(false);
                    }
                });
            }

            @Override
            public void onConnectedFailure() {
                hideProgressLoading_Public();
                showBazaarNotUsableDialog(false);
            }
        });
    }

    /**
     * Connects to Google Play and loads the single product through ProductDetails or the older
     * SkuDetails, depending on manager support. It stores the result for payOrderByGoogle, updates
     * the trial label, and creates the server order with the matching trial flag. Query and
     * connection errors show a dialog whose button returns home.
     */
    private void payByGoogle() {
        showProgressLoading_Public();
        mGoogleSubscriptionManager.startConnection(this, new GoogleSubscriptionManager.OnConnectListener() {
            @Override
            public void onConnected() {
                List<String> mListROD = new ArrayList<String>();
                mListROD.add("com.gstarcad.auto_pre_12_250");
                if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
                    mGoogleSubscriptionManager.getProductDetails(mListROD, new GoogleSubscriptionManager.OnGetProductDetailsListener() {
                        @Override
                        public void onGetProductDetails(List<ProductDetails> list) {
                            // The analytics event is recorded as soon as details arrive, before
                            // the list is checked.
                            JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_ORDER_SUCCESS");
                            mListProductDetails = list;
                            hideProgressLoading_Public();
                            // A null or empty result, or a product without offers, ends here with
                            // the progress hidden and no order created.
                            if (mListProductDetails != null && !mListProductDetails.isEmpty()) {
                                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = mListProductDetails.get(0).getSubscriptionOfferDetails();
                                if (subscriptionOfferDetails != null && !subscriptionOfferDetails.isEmpty()) {
                                    if (hasFreeTrailWithProductDetails(mListProductDetails.get(0))) {
                                        String billingPeriod = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                                        if (!TextUtils.isEmpty(billingPeriod)) {
                                            Period freeTrialPeriod = Period.parse(billingPeriod);
                                            int days = freeTrialPeriod.getDays();
                                            buttonRegisterGo.setText(String.format(getResources().getString(R.string.str_free_try), String.valueOf(days)));
                                        }
                                        // Passing null SkuDetails leaves createOrder only its
                                        // ProductDetails branch, where the trial flag makes it
                                        // read the price from phase 1.
                                        createOrder(null, mListProductDetails.get(0), true);
                                    } else {
                                        createOrder(null, mListProductDetails.get(0), false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onGetProductDetailsError() {
                            hideProgressLoading_Public();
                            closeMikyouCommonDialog_Public_Current();
                            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "",
                                    mContext.getResources().getString(R.string.account_user_pay_order_error7),
                                    mContext.getResources().getString(R.string.ok),
                                    false)
                                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                        @Override
                                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                                        }

                                        @Override
                                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                            gotoMainPage(false);
                                        }
                                    });
                            m_MikyouCommonDialog_Public_Current.showDialog();
                        }
                    });
                } else {
                    mGoogleSubscriptionManager.getSkuDetails(mListROD, new GoogleSubscriptionManager.OnGetSkuDetailsListener() {
                        @Override
                        public void onGetSkuDetails(List<com.android.billingclient.api.SkuDetails> list) {
                            JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_ORDER_SUCCESS");

                            mListSkuDetails = list;
                            hideProgressLoading_Public();
                            // The older API path reads element 0 directly, so the list must be
                            // non-empty before the trial test.
                            if (!mListSkuDetails.isEmpty()) {
                                if (hasFreeTrailWithSkuDetails(mListSkuDetails.get(0))) {
                                    String freeTrialPeriod = mListSkuDetails.get(0).getFreeTrialPeriod();
                                    if (!TextUtils.isEmpty(freeTrialPeriod)) {
                                        Period freeTrialPeriod2 = Period.parse(freeTrialPeriod);
                                        int days = freeTrialPeriod2.getDays();
                                        buttonRegisterGo.setText(String.format(getResources().getString(R.string.str_free_try), String.valueOf(days)));
                                    }
                                    createOrder(mListSkuDetails.get(0), null, true);
                                } else {
                                    createOrder(mListSkuDetails.get(0), null, false);
                                }
                            } else {
                                // An empty product list records a payment-failure event and shows
                                // the Google goods-not-found dialog.
                                setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                                hideProgressLoading_Public();
                                showGoogleGoodsNotFound();
                            }
                        }

                        @Override
                        public void onGetSkuDetailsError() {
                            hideProgressLoading_Public();
                            closeMikyouCommonDialog_Public_Current();
                            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "",
                                    mContext.getResources().getString(R.string.account_user_pay_order_error7),
                                    mContext.getResources().getString(R.string.ok),
                                    false)
                                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                                        @Override
                                        public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                                        }

                                        @Override
                                        public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                            gotoMainPage(false);
                                        }
                                    });
                            m_MikyouCommonDialog_Public_Current.showDialog();
                        }
                    });
                }
            }

            @Override
            public void onConnectedFailure() {
                hideProgressLoading_Public();
                // Connection failure reuses the shared dialog field with the same one-button
                // message that returns home.
                m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "",
                        mContext.getResources().getString(R.string.account_user_pay_order_error7),
                        mContext.getResources().getString(R.string.ok),
                        false)
                        .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                            @Override
                            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                            }

                            @Override
                            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                                gotoMainPage(false);
                            }
                        });
                m_MikyouCommonDialog_Public_Current.showDialog();
            }
        });
    }

    /**
     * Launches the Bazaar subscription purchase for the first stored product, with the server
     * order id; it does nothing when no product details were loaded. A successful purchase with a
     * non-empty payload is submitted using that payload as the order id.
     */
    private void payOrderByBazaar(String id) {
        if (mListBazaarSkuDetails != null && !mListBazaarSkuDetails.isEmpty()) {
            showProgressLoading_Public(false, "");
            mBazaarSubscriptionManager.startSubscribePurchase(this, mListBazaarSkuDetails.get(0).getSku(), id, new BazaarSubscriptionManager.OnPurchaseListener() {
                @Override
                public void onPurchased(PurchaseInfo purchaseInfo) {
                    hideProgressLoading_Public();
                    if (purchaseInfo != null && !TextUtils.isEmpty(purchaseInfo.getPayload())) {
                        // A payload equal to "subs" (case ignored) only adds an analytics event;
                        // submission follows either way.
                        if ("subs".equalsIgnoreCase(purchaseInfo.getPayload())) {
                            setUmengDataAnalysis("bazaar_return_subs");
                        }

                        submitOrder(purchaseInfo.getPayload(), purchaseInfo.getOrderId(), purchaseInfo.getPurchaseTime(), purchaseInfo.getOriginalJson());
                    }
                }

                @Override
                public void onPurchaseFailed() {
                    hideProgressLoading_Public();
                    // After a failure, a 200 ms delay on the main thread precedes the move to the
                    // home screen and the failure toast.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gotoMainPage(false);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * Launches the Google Play purchase with the server order id and the product stored by
     * payByGoogle, choosing the ProductDetails or SkuDetails field by the same support check
     * createOrder used. Both calls pass 2 as the first argument.
     */
    private void payOrderByGoogle(String id) {
        if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
            showProgressLoading_Public(false, "");
            mGoogleSubscriptionManager.startPurchase(2, id, mListProductDetails.get(0), new GoogleSubscriptionManager.OnPurchaseListener() {
                @Override
                public void onPurchased(Purchase purchase) {
                    hideProgressLoading_Public();
                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_SUCCESS");

                    // Submission needs the account identifier carried by the purchase, which is
                    // sent as the order id; without it this callback reports nothing to the
                    // server.
                    if (purchase != null && purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                        submitOrder(purchase.getAccountIdentifiers().getObfuscatedAccountId(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                    }
                }

                @Override
                public void onPurchaseFailed() {
                    hideProgressLoading_Public();
                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_ERROR");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                            gotoMainPage(false);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    }, 200);
                }

                @Override
                public void onPurchaseOwned() {
                    // An already-owned result only hides the progress and leaves the user on the
                    // guide.
                    hideProgressLoading_Public();
                }
            });
        } else {
            showProgressLoading_Public(false, "");
            // The older SkuDetails path reads element 0 of the list stored by payByGoogle or
            // getFreeTrailState.
            mGoogleSubscriptionManager.startPurchase(2, id, mListSkuDetails.get(0), new GoogleSubscriptionManager.OnPurchaseListener() {
                @Override
                public void onPurchased(Purchase purchase) {
                    hideProgressLoading_Public();
                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_SUCCESS");

                    if (purchase != null && purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                        submitOrder(purchase.getAccountIdentifiers().getObfuscatedAccountId(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                    }
                }

                @Override
                public void onPurchaseFailed() {
                    hideProgressLoading_Public();
                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_ERROR");
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                            gotoMainPage(false);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    }, 200);
                }

                @Override
                public void onPurchaseOwned() {
                    hideProgressLoading_Public();
                }
            });
        }
    }

    /**
     * Shown when the server's canBuy check refuses a new Bazaar purchase; both button handlers are
     * empty.
     */
    private void showBazaarHasOwnerDialog() {
        setUmengDataAnalysis("Popup_Bazaar_Repeat_Purchase_Show");
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "",
                mContext.getResources().getString(R.string.bazaar_vip_has_owned),
                mContext.getResources().getString(R.string.guide_view_tips_close),
                false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Non-cancelable result dialog whose only button goes home, passing isSuccess so a successful
     * purchase asks the home screen to open its left menu. The purchase analytics event is logged
     * only on success, and any exception while building the dialog is printed.
     */
    private void showBuySuccessOK(final boolean isSuccess) {
        try {
            String message = "";
            if (isSuccess) {
                message = mContext.getResources().getString(R.string.account_user_pay_type_success);
                setUmengDataAnalysis("Gstarcad_Statistics_VipPay", "引导页购买入口");
            } else {
                message = mContext.getResources().getString(R.string.account_user_pay_type_failed);
            }
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            builder.setTitle(message);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    gotoMainPage(isSuccess);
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
     * Shown by payByBazaar when the product query returns nothing; both button handlers are empty.
     */
    private void showGoodsNotFound() {
        String msg = mContext.getResources().getString(R.string.bazaar_goods_not_found);
        String leftMsg = mContext.getResources().getString(R.string.know);

        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", msg, leftMsg, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Google counterpart of the goods-not-found dialog, shown when the SkuDetails list is empty.
     */
    private void showGoogleGoodsNotFound() {
        String msg = mContext.getResources().getString(R.string.account_user_pay_order_error1);
        String leftMsg = mContext.getResources().getString(R.string.know);

        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", msg, leftMsg, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Shown when the server's canBuy check refuses a new Google purchase; it logs the same
     * analytics event name as the Bazaar dialog.
     */
    private void showGoogleHasOwnerDialog() {
        setUmengDataAnalysis("Popup_Bazaar_Repeat_Purchase_Show");
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "",
                mContext.getResources().getString(R.string.google_vip_has_owned),
                mContext.getResources().getString(R.string.guide_view_tips_close),
                false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * Shown for return code 0601034. Continue sets m_isAgree to 1 and repeats the server order
     * with the same product, amount, currency and trial flag, using channel "8" on Bazaar installs
     * and "1" otherwise. Cancel does nothing.
     */
    private void showOrderValidityPeriodTips(final String productCode, final double orderMoney,
                                             final String currency, final boolean isFreeTrail) {
        try {
            closeMikyouCommonDialog_Public_Current();
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext,
                    mContext.getString(R.string.public_prompt),
                    mContext.getString(R.string.account_user_pay_order_error11) + "\n\n" +
                            mContext.getString(R.string.account_user_pay_order_error12),
                    mContext.getString(R.string.operation_continue),
                    mContext.getString(R.string.cancel),
                    true, false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    m_isAgree = 1;
                    if (GCDeviceUtils.isAppUmengChannel_Bazaar(AppBeginnerGuideActivity.this)) {
                        createOrder(productCode, orderMoney, "8", currency, false, isFreeTrail);
                    } else {
                        createOrder(productCode, orderMoney, "1", currency, false, isFreeTrail);
                    }
                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelable one-button notice shown for return code 680747; its button only dismisses it.
     */
    private void showTipsDialog() {
        MikyouCustomDialog.Builder builder2 = new MikyouCustomDialog.Builder(this);
        builder2.setMessage(getResources().getString(
                R.string.coupon_not_need_buy_again)).setCancelable(true).setPositiveButton(
                getResources().getString(R.string.know),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        MikyouCustomDialog accountDeleteDialog = builder2.create();
        accountDeleteDialog.show();
    }

    /**
     * Offers the upgrade web page, opened for request code 170, which onActivityResult does not
     * handle; cancel only dismisses.
     */
    private void showUpgradeDialog() {
        MikyouCustomDialog.Builder builder2 = new MikyouCustomDialog.Builder(this);
        builder2.setMessage(getResources().getString(
                R.string.coupon_tips_upgrade)).setCancelable(true).setNegativeButton(
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(
                getResources().getString(R.string.coupon_goto_upgrade),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_CHARGE");

                        Intent intentUpgrade = new Intent(mContext, AccountProductShowWebViewActivity.class);
                        intentUpgrade.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                        intentUpgrade.putExtra("url", NewBaseAPI.getProductUpgrade(mContext));
                        intentUpgrade.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intentUpgrade, 170);
                    }
                });
        MikyouCustomDialog accountDeleteDialog = builder2.create();
        accountDeleteDialog.show();
    }

    /**
     * 向服务器端提交订单
     *
     * @param orderID    订单号
     * @param GpOrderId GooglePlay订单号
     */
    private void submitOrder(String orderID, String GpOrderId, long purchaseTime, String originJson) {
        // Reports the completed store purchase to the server. On success, or the server's separate
        // submit-success flag, it records orderID locally, shows the success dialog and posts
        // event 1118495 with true. On rejection it goes to login or the account error handler; a
        // null parse result does nothing.
        showProgressLoading_Public(false, "");
        NewBaseAPI.submitOrder(orderID, GpOrderId, purchaseTime, originJson, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON != null) {
                    if (publicResponseJSON.isSuccess() || publicResponseJSON.isSubmitOrderSuccess()) {
                        //支付成功 -- 上报订单
                        try {
                            // A missing stored value starts a new list: with nothing stored and
                            // orderID A, ["A"] is written; with ["A"] stored and orderID B,
                            // ["A","B"] is written. Ids are appended without a duplicate check.
                            String submitedOrder = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                            List<String> list = new ArrayList<>();
                            if (submitedOrder != null) {
                                list = JSON.parseArray(submitedOrder, String.class);
                            }
                            if (list == null) {
                                list = new ArrayList<String>();
                            }
                            list.add(orderID);

                            AppSharedPreferences.getInstance().setStringValue("submited_order_list", JSON.toJSONString(list));
                        } catch (Exception e) {
                            // A parse or storage failure is only logged, and the success dialog
                            // still appears.
                            GCLogUtils.d("引导页订单上报异常");
                        }
                        GCLogUtils.d("showBuySuccessOK submitOrder");
                        showBuySuccessOK(true);
                        GCEventBusUtils.sendEvent(new EventBusData(1118495, true));
                    } else {
                        if (publicResponseJSON.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, publicResponseJSON);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed submission only hides the progress and toasts; the purchase is not
                // resent from here.
                hideProgressLoading_Public();
                GCLogUtils.e("getOrderSubmit", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this activity into event delivery from the base class, handled in onReceiveEvent.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request 120 with RESULT_OK is handled. A VIP goes home; anyone else
        // starts the purchase on the store matching the install channel, without gotoPay's
        // existing-purchase check. A user who is still not logged in stays on the guide.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            if (checkUserLogin()) {
                if (checkUserVIP_Pay()) {
                    gotoMainPage(false);
                } else {
                    if (GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
                        payByBazaar();
                    } else {
                        payByGoogle();
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content layout and mContext must be set before initViews, and initViews must run
        // before loadDataAndView, since each step uses what the previous one prepared.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_beginner_guide);
        mContext = this;
        initViews();
        loadDataAndView();

        // 安装时间置零
        AppSharedPreferences.getInstance().setLongValue("appInstallTime", 0L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes only the store connection that matches the install channel.
        if (GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
            mBazaarSubscriptionManager.endConnection();
        } else {
            mGoogleSubscriptionManager.endConnection();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onReceiveEvent(final EventBusData event) {
        int eventCode = event.getCode();
        // Event 3355455 schedules getPriceList one second later on the main thread; all other
        // codes are ignored.
        if (eventCode == 3355455) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    getPriceList();
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 缺少 Bazaar 服务弹窗提示
     *
     * @param canPay 是否是在中国无法付款
     */
    public void showBazaarNotUsableDialog(boolean canPay) {
        // canPay true is the checkChinaPoint case from gotoPay and selects the pay-not-usable
        // message with an OK button; false selects the Bazaar-unavailable message. Both button
        // handlers are empty.
        String msg = mContext.getResources().getString(canPay ? R.string.bazaar_pay_not_usable
                : R.string.bazaar_cannot_used);
        String leftMsg = mContext.getResources().getString(canPay ? R.string.ok : R.string.know);

        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", msg, leftMsg, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                    }

                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * 引导页图片适配器
     */
    public class BasePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads the outer field on each call, so the count follows whichever array
            // loadDataAndView chose.
            return mGuideResIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh view and decodes its image as a bitmap. The view itself
            // is returned as the page key, which isViewFromObject compares by identity and
            // destroyItem removes.
            View view = View.inflate(mContext, R.layout.activity_app_beginner_guide_page, null);
            ImageView imageViewGuide = (ImageView) view.findViewById(R.id.imageViewGuide);
            imageViewGuide.setImageBitmap(GCImageUtils.getBitmapFromResID(mContext, mGuideResIds[position]));
            container.addView(view, 0);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
