/*
 * Runs the paid-membership screen: it loads membership tiers from the server, shows them as tabs
 * with their mobile and Windows feature lists, and loads the price rows for the chosen tier. Those
 * rows are matched against store product data from Google Play Billing (ProductDetails or the
 * older SkuDetails) or, without Play services, from Bazaar. Only matched rows are shown, and one
 * of them becomes the selection held in the cur_* detail fields. Buying runs in this order: an
 * existing-purchase check, a server canBuy check, server order creation, handler message 88, the
 * store purchase flow, then submitOrder, which reports the purchase and shows the result dialog
 * before the screen finishes. Most steps talk through shared fields (m_NewOrderProductPriceList,
 * intDefaultSelectedIndex, strPayTypeSelect, m_orderInfo) rather than through return values, so
 * their call order matters.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.evlavo.adapter.BaseAdapterHelperRecyclerView;
import com.evlavo.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppFunctionVIP;
import com.stone.app.model.AppFunctionVIPExtended;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewProduct;
import com.stone.app.model.NewProductPrice;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.widget.BetterRecyclerView;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.BazaarSubscriptionManager;
import com.stone.util.GoogleSubscriptionManager;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;
import ir.cafebazaar.poolakey.entity.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.threeten.bp.Period;

/**
 * 购买界面--具体使用页面
 */
public class AccountProductPayShowActivity extends BaseActivity {
    /**
     * Intent extra key for the membership product code. onCreate reads it into strProductId, and
     * when it is empty the default_id query parameter of the "url" extra is used instead.
     */
    public static String USER_PRODUCT_ID = "user_product_id";//商品标识
    /**
     * Intent extra key for a price-row code. setDefaultSelectedIndex uses it to preselect the row
     * whose codes match, ignoring case, ahead of the server's default flag.
     */
    public static String PRICE_CODE = "price_code";//商品标识
    /**
     * Whole product parsed from the price-list response. Only its price list is read afterwards.
     */
    private NewProduct m_NewProduct;//商品的所有信息
    /**
     * Price rows for the current tier. Once store details arrive, loadDataGooglePlay or
     * loadDataBazaarPlay replaces this list with the subset that has a store product, so adapter
     * positions and intDefaultSelectedIndex always index this filtered list.
     */
    private List<NewProductPrice> m_NewOrderProductPriceList;//订单里的商品项目

    private String strProductId = "";//商品标识
    private String strPriceCode = "";//套餐标识
    /**
     * Reset to "-1" at the start of every getOrderPaymentLast call and overwritten with the
     * server's "lastPayment" value when that key is present.
     */
    private String intOrderPaymentType = "-1";//最后一次使用的支付类型

    public static String COUPON_ID = "coupon_id";//代金券

    /**
     * Set by a successful createOrder response. Handler message 88 reads its id to start the store
     * purchase, and the purchase-failure callbacks timestamp it and save it as the pending order.
     */
    private NewOrder m_orderInfo;//当前要支付的order数据

    /**
     * Google billing connection. onDestroy ends it only when the app channel is not Bazaar.
     */
    private GoogleSubscriptionManager mGoogleSubscriptionManager = new GoogleSubscriptionManager();
    /**
     * Bazaar billing connection. onDestroy ends it when the app channel is Bazaar.
     */
    private BazaarSubscriptionManager mBazaarSubscriptionManager = new BazaarSubscriptionManager();
    /**
     * Filled by the Bazaar getSkuDetails callback and matched to price rows by sku.
     */
    private List<SkuDetails> mListBazaarSkuDetails;//商品信息
    /**
     * Filled only when Google billing lacks product-feature support. Matched to price rows by sku.
     */
    private List<com.android.billingclient.api.SkuDetails> mListSkuDetails;//商品信息
    /**
     * Filled only when Google billing supports product features. Matched to price rows by product
     * id.
     */
    private List<ProductDetails> mListProductDetails;//商品信息
    /**
     * Selected row in m_NewOrderProductPriceList. It stays -1 until setDefaultSelectedIndex runs,
     * which clamps it into 0..size-1. The price adapter draws the red frame on the row at this
     * position.
     */
    private int intDefaultSelectedIndex = -1;//默认选中的项目

    /**
     * Price-row container. It is hidden whenever no server row has a matching store product or the
     * store query fails.
     */
    private LinearLayout mNewPriceView;
    private BetterRecyclerView recyclerView_DataShowVIP_PriceShow;
    /**
     * Adapter for the horizontal price list. Each bind reads store details by layout position, so
     * it depends on the filtered price list and the detail lists staying in step.
     */
    private QuickAdapterRecyclerView<NewProductPrice> mQuickAdapterRecyclerViewVIP_PriceShow;//购买套餐

    private TextView textViewPayQuestion;//问题
    private TextView textViewPay_Policy_Service;//政策说明

    private View viewProductPayNow;//购买按钮
    private TextView textViewFreeTrail;//免费试用
    private TextView textViewPay;//付费

    private TextView textViewProductTotalCurrency;//总的货币单位
    private TextView textViewProductTotal;//总的价格
    private TextView textViewProductTips;//总的价格下面提示

    private ImageView imageViewProductPromotion;//推广按钮

    /**
     * Taken from the "Scheme" extra. When true, goBackForResult reopens the home activity if none
     * of the four listed screens is still running.
     */
    private boolean boolScheme = false;//是否是跳转页面
    private boolean boolSchemeFirst = true;//是否是第一次跳转页面
    private Context mContext;

    //支付类型：1为Google Play，8为Bazaar
    private String strPayTypeSelect = "3";
    /**
     * Sent as isRenewal in createOrder. Every tab change resets it to false.
     */
    private boolean bool_Renew;//是否是续购

    /**
     * Set only from the subscription-explain response. Together with strBackShowContent it decides
     * whether leaving the page shows a retention dialog.
     */
    private String strBackShowTitle = "";
    private String strBackShowContent = "";

    //是否同意勾选  0：不同意 1：同意
    private int m_isAgree = 0;

    /**
     * Bazaar detail for the selected row. loadDataBazaarPlay and selectProduct set it, and gotoPay
     * and gotoCreateOrder need it non-null to take the Bazaar path.
     */
    private SkuDetails cur_SkuBazzaDetails;
    /**
     * Legacy Google detail for the selected row, set by showFreeTrail. gotoCreateOrder and
     * payOrderByGoogle use it when product features are not supported.
     */
    private com.android.billingclient.api.SkuDetails cur_SkuDetails;
    /**
     * Google product detail for the selected row, set by showFreeTrail. gotoCreateOrder only
     * creates an order from it when it is non-null.
     */
    private ProductDetails cur_ProductDetails;

    /**
     * From the "isUpgrade" extra. It removes the "ML2" tier from the tab list, and together with a
     * non-empty mLastPurchaseToken it makes payOrderByGoogle pass the old purchase token to the
     * store.
     */
    private boolean mIsUpgrade = false;
    /**
     * Filled only from the checkGoogleCanBuy response when canBuy is 1. Empty means
     * payOrderByGoogle takes the plain purchase path.
     */
    private String mLastPurchaseToken = "";
    /**
     * From the "isPay_Only_Default" extra. When set, and the screen is not an upgrade,
     * getVIPFunctionList_Show keeps only the tier whose code equals strProductId.
     */
    private boolean mIsOnlyShowSuper=false;

    /**
     * Last feature-detail popup built. Its close button dismisses it through this field.
     */
    private BasePopupView mXPopup_FunctionDetailListShow;//权限详情展示

    /**
     * Extra tier data from "interMap". Only its mobile and Windows privilege texts are shown, as
     * section headings.
     */
    private AppFunctionVIPExtended m_AppFunctionVIPExtended;//会员功能项数据--额外数据
    /**
     * Tier list behind the radio tabs. Tab index i is element i, so removing tiers in
     * getVIPFunctionList_Show also shifts the tab indexes.
     */
    private List<AppFunctionVIP> m_ListAppFunctionVIPs;//会员功能项数据----可能需要CodePay数据

    private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Mobile;
    private TextView textViewVIP_Mobile;
    private EmptyRecyclerView recyclerView_DataShow_Mobile;
    /**
     * Mobile feature points of the current tier. Its size is the offset that maps Windows item
     * positions into the combined detail banner.
     */
    private List<AppFunctionPoint> m_ListAppFunctionPoints_Mobile;//权限功能点集合列表

    private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Windows;

    private EmptyRecyclerView recyclerView_DataShow_Windows;
    private TextView textViewVIP_Windows;
    /**
     * Windows feature points of the current tier. In the detail banner they come after all mobile
     * points.
     */
    private List<AppFunctionPoint> m_ListAppFunctionPoints_Windows;//权限功能点集合列表

    /**
     * Intent extra keys. TITLE and URL are also used when opening WebViewActivity from the policy
     * links.
     */
    public static final String FROM_GUIDE = "from_guide";
    public static final String TITLE = "title";
    public static final String URL = "url";

    // 此处点击免费试用和购买按钮
    // 都走支付路线，如果选中的是有试用期的，就购买试用期
    private void payDown() {
        // A one-second click guard drops repeated taps. A logged-in user goes straight to gotoPay.
        // Anyone else goes to login, and the 2236975 event in onReceiveEvent reloads the prices
        // when they come back.
        if (GCFastClickUtils.isNotFastClick(1000)) {
            if (checkUserLogin()) {
                gotoPay();
            } else {
                gotoLoginPage(boolScheme);
            }
        }
    }

    // 去支付
    private void gotoPay() {
        //GooglePlay支付检测
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            // The Google path wins whenever Play services can buy. The Bazaar path needs a
            // selected Bazaar detail and the Bazaar channel. With neither, the tap does nothing.
            // The loader shown here is hidden by the callbacks before each dialog or order.
            showProgressLoading_Public(false, "");
            // 查询GooglePlay的购买记录：没有记录直接创建订单，有记录则由服务端判断能否再次购买
            mGoogleSubscriptionManager.queryPurchases(new GoogleSubscriptionManager.LocalPurchaseListener() {
                @Override
                public void onEmptyPurchase() {
                    // No stored Google purchase, so no server check is needed before ordering.
                    hideProgressLoading_Public();
                    //正常支付
                    gotoCreateOrder();
                }

                @Override
                public void onPurchaseFind(List<Purchase> list) {
                    //GetOrderId、PurchaseToken
                    Purchase purchase = list.get(0);
                    // Only the first stored purchase is checked. Its raw JSON goes to the server,
                    // which decides whether another subscription may be bought.
                    String purchaseJson = purchase.getOriginalJson();
                    // The reply's bizData is decrypted with getResponseDataForAES before canBuy is
                    // read.
                    NewBaseAPI.checkGoogleCanBuy(purchaseJson, new xUtilsCallBackCommon<String>() {
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Network failure: no order is created and the user only gets the
                            // failure toast.
                            hideProgressLoading_Public();
                            super.onError(ex, isOnCallback);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            hideProgressLoading_Public();
                            PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                            // A reply that is null or not successful also ends here without an
                            // order.
                            if (publicResponseJSON != null && publicResponseJSON.isSuccess()) {
                                String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                                GCLogUtils.d(TAG, "checkGoogleCanBuy Success Data=" + data);
                                JSONObject jsonObject=JSON.parseObject(data);
                                // canBuy 1 stores lastPurchaseToken for the upgrade purchase path
                                // and continues to order creation. Any other value, including a
                                // missing key (fastjson getIntValue reads it as 0), shows the
                                // already-owned dialog.
                                if (jsonObject.getIntValue("canBuy") == 1) {
                                    mLastPurchaseToken=jsonObject.getString("lastPurchaseToken");
                                    //正常支付
                                    gotoCreateOrder();
                                } else {
                                    showGoogleHasOwnerDialog();
                                }
                            } else {
                                // Server-side refusal of the check is reported with the same
                                // failure toast as a network error.
                                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                            }
                        }
                    });
                }
            });
        } else if (null != cur_SkuBazzaDetails && GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
            // Set before the setup check so that, once an order exists, handler message 88 routes
            // the payment to Bazaar.
            strPayTypeSelect = "8";
            //Bazaar支付检测
            if (mBazaarSubscriptionManager.isSetupSuccess()) {
                // The Bazaar query reports found purchases through the same callback, including an
                // empty list, so both cases are handled inside onPurchaseFind.
                showProgressLoading_Public(false, "");
                mBazaarSubscriptionManager.queryPurchases(new BazaarSubscriptionManager.HistoryPurchaseListener() {
                    @Override
                    public void onPurchaseFind(List<PurchaseInfo> list) {
                        //GetOrderId、PurchaseToken
                        if (!list.isEmpty()) {
                            // As with Google, only the first Bazaar purchase is sent for the
                            // check.
                            PurchaseInfo purchase = list.get(0);
                            String purchaseJson = purchase.getOriginalJson();
                            NewBaseAPI.checkBazaarCanBuy(purchaseJson, new xUtilsCallBackCommon<String>() {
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
                                        String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                                        GCLogUtils.d(TAG, "checkBazaarCanBuy Success Data=" + data);
                                        // Unlike the Google path, a successful Bazaar check does
                                        // not store a purchase token.
                                        JSONObject jsonObject=JSON.parseObject(data);

                                        if (jsonObject.getIntValue("canBuy") == 1) {
                                            //正常支付
                                            gotoCreateOrder();
                                        } else {
                                            showBazaarHasOwnerDialog();
                                        }
                                    } else {
                                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                                    }
                                }
                            });
                        } else {
                            // Empty history: order directly without asking the server.
                            hideProgressLoading_Public();
                            //正常支付
                            gotoCreateOrder();
                        }
                    }

                    @Override
                    public void onPurchaseFailed() {
                        hideProgressLoading_Public();
                        // false picks the "cannot be used" message and the "know" button text.
                        showBazaarNotUsableDialog(false);
                    }
                });
            } else {
                // Bazaar setup did not succeed, so purchase history cannot be queried.
                showBazaarNotUsableDialog(false);
            }
        }
    }

    private void gotoCreateOrder() {
        // Store availability is checked again here because this method is reached from
        // asynchronous callbacks as well as from gotoPay.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            // ProductDetails is used only when the billing client supports product features and a
            // row is selected. Otherwise the legacy SkuDetails path runs if cur_SkuDetails is set.
            // With neither, no order is created.
            if (mGoogleSubscriptionManager.isSupportProductFeatured() && null != cur_ProductDetails) {
                //记录购买数据
                HashMap<String, String> map = new HashMap<>();
                {
                    // Analytics payload: the product code and whether the user is logged in.
                    map.put("Premium_Buy", strProductId);
                    map.put("Login_Status", AppSharedPreferences.getInstance().getUserLoginStatus() ? "YES" : "NO");
                }
                setUmengDataAnalysis("VIP_Payment_Show_Buy", map);
                // Marks the order as a Google payment, so handler message 88 calls
                // payOrderByGoogle.
                strPayTypeSelect = "1";
                //判断是否支持google pay
                if (checkUserLogin()) {
                    // Login is checked again after the analytics event, and a logged-out user gets
                    // no order here.
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = cur_ProductDetails.getSubscriptionOfferDetails();
                    if ((subscriptionOfferDetails != null) && !subscriptionOfferDetails.isEmpty()) {
                        // Only the first subscription offer's pricing phases are used for the
                        // order amount.
                        ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases();
                        List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.getPricingPhaseList();
                        // Amounts come in micros and are divided by a float 1,000,000. For
                        // example, 9,990,000 micros gives 9.99 before widening to double.
                        double orderMoney = 0;
                        String orderCurrency = "";
                        if (hasFreeTrailWithProductDetails(cur_ProductDetails)) {
                            // With a free trial the first phase is the free one, so the order is
                            // charged at the second phase's price and currency.
                            orderMoney = pricingPhaseList.get(1).getPriceAmountMicros() / 1000000.0f;
                            orderCurrency = pricingPhaseList.get(1).getPriceCurrencyCode();
                        } else {

                            // A zero-priced first phase can also appear when the row's promotion
                            // flag is off, which makes hasFreeTrailWithProductDetails false. The
                            // order still uses the second, paid phase. For example, phases [0,
                            // 4,990,000 micros] give 4.99.
                            if (pricingPhaseList.get(0).getPriceAmountMicros() == 0) {
                                orderMoney = pricingPhaseList.get(1).getPriceAmountMicros() / 1000000.0f;
                                orderCurrency = pricingPhaseList.get(1).getPriceCurrencyCode();
                            } else {
                                // Paid first phase, for example an introductory or the regular
                                // price, which is used as is.
                                orderMoney = pricingPhaseList.get(0).getPriceAmountMicros() / 1000000.0f;
                                orderCurrency = pricingPhaseList.get(0).getPriceCurrencyCode();
                            }

                        }
                        //创建订单
                        createOrder(cur_ProductDetails.getProductId(), orderMoney, strPayTypeSelect, orderCurrency, bool_Renew);
                    }
                }
            } else if (null != cur_SkuDetails) {
                //记录购买数据
                HashMap<String, String> map = new HashMap<>();
                {
                    map.put("Premium_Buy", strProductId);
                    map.put("Login_Status", AppSharedPreferences.getInstance().getUserLoginStatus() ? "YES" : "NO");
                }
                setUmengDataAnalysis("VIP_Payment_Show_Buy", map);
                strPayTypeSelect = "1";
                //判断是否支持google pay
                if (checkUserLogin()) {
                    // The legacy path bills the original (non-introductory) price. For example,
                    // 19,990,000 micros becomes 19.99 in the sku's currency.
                    double orderMoney = cur_SkuDetails.getOriginalPriceAmountMicros() / 1000000.0f;
                    String orderCurrency = cur_SkuDetails.getPriceCurrencyCode();
                    //创建订单
                    createOrder(cur_SkuDetails.getSku(), orderMoney, strPayTypeSelect, orderCurrency, bool_Renew);
                }
            }
        } else if (null != cur_SkuBazzaDetails && GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
            // Marks the order as a Bazaar payment for handler message 88.
            strPayTypeSelect = "8";
            //判断是否支持Bazaar pay
            if (mBazaarSubscriptionManager.isSetupSuccess()) {
                double orderMoney;
                // Bazaar orders are always recorded in this fixed currency code.
                String orderCurrency = "IRR";
                String price = cur_SkuBazzaDetails.getPrice();
                // The amount is the price string's first space-separated token, passed through
                // arabicToDecimal, with thousands separators removed. For example, if that yields
                // "120,000", the stripped "120000" is parsed to 120000.0.
                String strOrderMoney = GCFileUtils.arabicToDecimal(price.split(" ")[0]).replace(",", "");
                GCLogUtils.d("createOrder orderMoney=" + strOrderMoney + " price=" + price);
                orderMoney = Double.parseDouble(strOrderMoney);
                //创建订单
                createOrder(cur_SkuBazzaDetails.getSku(), orderMoney, strPayTypeSelect, orderCurrency, bool_Renew);
            } else {
                showBazaarNotUsableDialog(false);
            }
        }
    }

    private void createOrder(final String productID, double orderMoney, String paymentType, String currencyType, boolean isRenewal) {
        // On a successful order this loader stays up through handler message 88 and the store
        // flow. The purchase callbacks or submitOrder hide it.
        showProgressLoading_Public(false, "");
        // The free-trial flag is taken from whichever Google detail type this device uses, even on
        // the Bazaar path. m_isAgree tells the server whether the user confirmed the
        // validity-period prompt.
        NewBaseAPI.createOrder(mGoogleSubscriptionManager.isSupportProductFeatured() ? hasFreeTrailWithProductDetails(cur_ProductDetails) : hasFreeTrailWithSkuDetails(cur_SkuDetails), productID, orderMoney, paymentType, currencyType, isRenewal, m_isAgree, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getOrderCreate", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
            }

            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("createOrder onSuccess: " + result);
                // Event 1118511 is posted for every reply that reaches onSuccess, before its
                // result code is checked.
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                //通知用户支付
                GCEventBusUtils.sendEvent(new EventBusData<>(1118511));
                if (publicResponseJSON != null) {
                    if (publicResponseJSON.isSuccess()) {
                        String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                        GCLogUtils.d(TAG, "createOrder Success Data=" + data);
                        // The decrypted order is kept in m_orderInfo. The store purchase then
                        // starts from handler message 88 on the handler's thread rather than
                        // inside this callback.
                        m_orderInfo = JSON.parseObject(data, NewOrder.class);
                        if (m_orderInfo != null) {
                            Message msg = handlerMainActivity.obtainMessage();
                            msg.what = 88;
                            handlerMainActivity.sendMessage(msg);
                        } else {
                            hideProgressLoading_Public();
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    } else if (publicResponseJSON.getRtnCode().equals("0601034")) {
                        hideProgressLoading_Public();
                        showOrderValidityPeriodTips(productID, orderMoney, paymentType, currencyType, isRenewal);
                    } else if (publicResponseJSON.getRtnCode().equals("680610") || publicResponseJSON.getRtnCode().equals("0601002")) {
                        hideProgressLoading_Public();
                        showUpgradeDialog();
                    } else if (publicResponseJSON.getRtnCode().equals("680747") || publicResponseJSON.getRtnCode().equals("0601023")) {
                        hideProgressLoading_Public();
                        showTipsDialog();
                    } else {
                        // Unhandled failure codes: a re-login reply sends the user to login.
                        // Otherwise the shared account handler gets the reply.
                        if (publicResponseJSON.isReLogin()) {
                            hideProgressLoading_Public();
                            gotoLoginPage();
                        } else {
                            // The loader is hidden only when the shared handler reports it dealt
                            // with the reply. Otherwise it stays as it is.
                            boolean handled = AppException.handleAccountException(mContext, publicResponseJSON);
                            if (handled) {
                                hideProgressLoading_Public();
                            }
                        }
                    }
                } else {
                    // A reply that cannot be parsed into a response object.
                    hideProgressLoading_Public();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                }
            }
        });
    }

    private void showUpgradeDialog(){
        // Cancelable dialog with cancel and upgrade buttons. Only the upgrade button leaves this
        // page.
        new MikyouCustomDialog.Builder(this).setMessage(getResources().getString(R.string.coupon_tips_upgrade))
                .setCancelable(true)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.coupon_goto_upgrade), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Records the upgrade click before opening the upgrade web page.
                        setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_CHARGE");
                        Intent intent = new Intent();
                        intent.setClass(mContext, AccountProductShowWebViewActivity.class);
                        intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                        // The upgrade URL is built by NewBaseAPI from the context.
                        intent.putExtra("url", NewBaseAPI.getProductUpgrade(mContext));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Started for a result with request code 170.
                        startActivityForResult(intent, 170);
                    }
                }).create().show();
    }
    private void showTipsDialog(){
        // Single-button notice that only dismisses itself.
        new MikyouCustomDialog.Builder(this).setMessage(getResources().getString(R.string.coupon_not_need_buy_again))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void payOrderByGoogle(String strOrderID) {
        if (mIsUpgrade && !TextUtils.isEmpty(mLastPurchaseToken)) {
            //GooglePay支付，升级走这里，否则走另外一个
            if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
                // Upgrade purchase with the product detail and the old purchase token.
                mGoogleSubscriptionManager.startPurchase(1, strOrderID, cur_ProductDetails, mLastPurchaseToken, new GoogleSubscriptionManager.OnPurchaseListener() {
                    @Override
                    public void onPurchaseFailed() {
                        // Failure hides the loader first. The remaining work is skipped if the
                        // activity is already destroyed.
                        hideProgressLoading_Public();
                        if (!isDestroyed()) {
                            //支付失败也需要重新记录订单信息
                            m_orderInfo.setOrderTimeStamp(System.currentTimeMillis());
                            AppSharedPreferences.getInstance().setWaitPayOrderInfo(m_orderInfo);
                            setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                            JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_ERROR");
                        }
                    }

                    @Override
                    public void onPurchased(Purchase purchase) {
                        // A completed upgrade purchase is reported to the server with the store's
                        // order id, time and raw JSON.
                        JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_SUCCESS");
                        submitOrder(mContext, true, strOrderID, purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                    }

                    @Override
                    public void onPurchaseOwned() {
                        // An already-owned result only removes the loader. Nothing is submitted.
                        hideProgressLoading_Public();
                    }
                });
            } else {
                // Same upgrade flow for devices without product-feature support, using the legacy
                // sku detail.
                mGoogleSubscriptionManager.startPurchase(1, strOrderID, cur_SkuDetails, mLastPurchaseToken, new GoogleSubscriptionManager.OnPurchaseListener() {
                    @Override
                    public void onPurchaseFailed() {
                        hideProgressLoading_Public();
                        if (!isDestroyed()) {
                            //支付失败也需要重新记录订单信息
                            m_orderInfo.setOrderTimeStamp(System.currentTimeMillis());
                            AppSharedPreferences.getInstance().setWaitPayOrderInfo(m_orderInfo);
                            setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                            JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_ERROR");
                        }
                    }

                    @Override
                    public void onPurchased(Purchase purchase) {
                        JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_SUCCESS");
                        submitOrder(mContext, true, strOrderID, purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                    }

                    @Override
                    public void onPurchaseOwned() {
                        hideProgressLoading_Public();
                    }
                });
            }
        } else {
            //有选中的/GooglePay支付
            if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
                // Plain purchase without an old token.
                mGoogleSubscriptionManager.startPurchase(1, strOrderID, cur_ProductDetails, new GoogleSubscriptionManager.OnPurchaseListener() {
                    @Override
                    public void onPurchaseFailed() {
                        hideProgressLoading_Public();
                        if (!isDestroyed()) {
                            //支付失败也需要重新记录订单信息
                            m_orderInfo.setOrderTimeStamp(System.currentTimeMillis());
                            AppSharedPreferences.getInstance().setWaitPayOrderInfo(m_orderInfo);
                            setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                            JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_ERROR");
                        }
                    }

                    @Override
                    public void onPurchased(Purchase purchase) {
                        JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_SUCCESS");
                        if (purchase != null) {
                            if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                                submitOrder(mContext, true, purchase.getAccountIdentifiers().getObfuscatedAccountId(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                            }
                        }
                    }

                    @Override
                    public void onPurchaseOwned() {
                        hideProgressLoading_Public();
                    }
                });
            } else {
                // Plain purchase for the legacy sku detail, with the same account-id rule on
                // success.
                mGoogleSubscriptionManager.startPurchase(1, strOrderID, cur_SkuDetails, new GoogleSubscriptionManager.OnPurchaseListener() {
                    @Override
                    public void onPurchaseFailed() {
                        hideProgressLoading_Public();
                        if (!isDestroyed()) {
                            //支付失败也需要重新记录订单信息
                            m_orderInfo.setOrderTimeStamp(System.currentTimeMillis());
                            AppSharedPreferences.getInstance().setWaitPayOrderInfo(m_orderInfo);
                            setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                            JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_ERROR");
                        }
                    }

                    @Override
                    public void onPurchased(Purchase purchase) {
                        JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_SUCCESS");
                        if (purchase != null) {
                            if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                                submitOrder(mContext, true, purchase.getAccountIdentifiers().getObfuscatedAccountId(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                            }
                        }
                    }

                    @Override
                    public void onPurchaseOwned() {
                        hideProgressLoading_Public();
                    }
                });
            }
        }
    }

    private void payOrderByBazaar(String strOrderID) {
        // The selected Bazaar sku is bought with the server order id. On success the purchase's
        // payload is used as the order id for submitOrder.
        mBazaarSubscriptionManager.startSubscribePurchase(this, cur_SkuBazzaDetails.getSku(), strOrderID, new BazaarSubscriptionManager.OnPurchaseListener() {
            @Override
            public void onPurchased(PurchaseInfo purchaseInfo) {
                // A null purchase or an empty payload means no order id, so nothing is submitted.
                if (null != purchaseInfo && !TextUtils.isEmpty(purchaseInfo.getPayload())) {
                    // A payload equal to "subs", ignoring case, is only logged as its own event
                    // and still submitted as the order id.
                    if ("subs".equalsIgnoreCase(purchaseInfo.getPayload())) {
                        JNIMethodCall.setUmengDataAnalysis("bazaar_return_subs");
                    }
                    submitOrder(mContext, true, purchaseInfo.getPayload(), purchaseInfo.getOrderId(), purchaseInfo.getPurchaseTime(), purchaseInfo.getOriginalJson());
                }
            }

            @Override
            public void onPurchaseFailed() {
                // Failure is handled only while the activity is alive: hide the loader, save the
                // timestamped order as pending, toast.
                if (!isDestroyed()) {
                    hideProgressLoading_Public();
                    //支付失败也需要重新记录订单信息
                    m_orderInfo.setOrderTimeStamp(System.currentTimeMillis());
                    AppSharedPreferences.getInstance().setWaitPayOrderInfo(m_orderInfo);
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                }
            }
        });
    }

    // 获取最后支付方式
    private void getOrderPaymentLast(Context context) {
        // The value is cleared synchronously, and the request fills it later. Any read before the
        // reply sees "-1".
        intOrderPaymentType = "-1";
        NewBaseAPI.getActiveOrderPayment(new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getOrderPaymentLast", ex.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON != null) {
                    if (publicResponseJSON.isSuccess()) {
                        String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                        GCLogUtils.d(TAG, "submitOrder Success Data=" + data);
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject != null && jsonObject.containsKey("lastPayment")) {
                            // The value is stored as its string form, whatever JSON type it has.
                            intOrderPaymentType = jsonObject.get("lastPayment").toString();
                        }
                    }
                }
            }
        });
    }

    private void getOrderSubscriptionExplain(Context context, String strProductCode) {
        // The three stored texts are blanked before the request. On an error,
        // showPay_Policy_Service then shows no tips and drops both link segments.
        AppSharedPreferences.getInstance().setStringValue("subscriptionDescr", "");
        AppSharedPreferences.getInstance().setStringValue("privacyPolicyUrl", "");
        AppSharedPreferences.getInstance().setStringValue("termsOfUseUrl", "");
        NewBaseAPI.getOrderSubscriptionExplain(strProductCode, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getOrderSubscriptionExplain", ex.getMessage());
                // Even on failure the policy text is rebuilt, now from the blanked values.
                showPay_Policy_Service();
            }

            @Override
            public void onSuccess(String result) {
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                if (publicResponseJSON.isSuccess()) {
                    String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                    JSONObject jsonObject=JSON.parseObject(data);
                    // Only keys present in the reply overwrite the blanked values. Missing ones
                    // stay empty and their link segments are left out.
                    if (jsonObject!=null){
                        if(jsonObject.containsKey("subscriptionDescr")){
                            AppSharedPreferences.getInstance().setStringValue("subscriptionDescr", jsonObject.getString("subscriptionDescr"));
                        }
                        if(jsonObject.containsKey("privacyPolicyUrl")){
                            AppSharedPreferences.getInstance().setStringValue("privacyPolicyUrl", jsonObject.getString("privacyPolicyUrl"));
                        }
                        if(jsonObject.containsKey("termsOfUseUrl")){
                            AppSharedPreferences.getInstance().setStringValue("termsOfUseUrl", jsonObject.getString("termsOfUseUrl"));
                        }
                        if(jsonObject.containsKey("title")){
                            strBackShowTitle=jsonObject.getString("title");
                        }
                        if(jsonObject.containsKey("content")){
                            strBackShowContent=jsonObject.getString("content");
                        }
                        // The policy line is rebuilt only when the decrypted data parses to an
                        // object.
                        showPay_Policy_Service();
                    }

                }
            }
        });
    }

    // 获取商品套餐信息
    private void getProductPriceList(Context context, boolean isShow, String strProductCode) {
        // On the Bazaar channel, when checkChinaPoint is true, prices are not requested at all.
        // The not-usable dialog with canPay true is shown instead.
        if (GCDeviceUtils.isAppUmengChannel_Bazaar(this) && checkChinaPoint()) {
            setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show","Popup_Windows","Cn节点不支持付款");
            showBazaarNotUsableDialog(true);
            return;
        }
        // Without a network nothing is loaded. The true argument is passed through to
        // checkNetworkAvailable.
        if (!checkNetworkAvailable(true))
            return;
        // isShow only controls whether a loader appears. Both callbacks hide it in any case.
        if (isShow) {
            showProgressLoading_Public(false, "");
        }
        NewBaseAPI.getProductPriceList(strProductCode, new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getProductPriceList", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                // A successful reply flows into checkProductPriceListData, then loadData, which
                // queries the store.
                if (publicResponseJSON.isSuccess()) {
                    String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                    GCLogUtils.d("返回的价格列表数据为 " + data);
                    checkProductPriceListData(data);
                } else {
                    // Other failures: re-login goes to login. Otherwise the server message is
                    // shown as a toast.
                    if (publicResponseJSON.isReLogin()) {
                        gotoLoginPage();
                    } else {
                        GCToastUtils.showToastPublic(publicResponseJSON.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 响应Activity被创建的消息
     *
     * @param bundle 传输包
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentLayout(R.layout.activity_account_product_pay_show);
        // Kept so anonymous callbacks and adapters can reach the activity context.
        mContext = this;

        //得到产品ID,显示不同套餐
        strProductId = getIntent().getStringExtra(USER_PRODUCT_ID);
        //得到选取购买的套餐代码
        strPriceCode = getIntent().getStringExtra(PRICE_CODE);
        //是否为跳转页面
        boolScheme = getIntent().getBooleanExtra("Scheme", false);
        // Upgrade mode changes the tier filter and the Google purchase call.
        mIsUpgrade = getIntent().getBooleanExtra("isUpgrade", false);
        mIsOnlyShowSuper = getIntent().getBooleanExtra("isPay_Only_Default", false);

        // A default_id query parameter in the "url" extra becomes the default tier code. For
        // example, "...?default_id=ABC" gives "ABC".
        String url=getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(url)){
            if(url.contains("default_id")){
                Uri uri= Uri.parse(url);
                strVIP_Code_Default=uri.getQueryParameter("default_id");
            }
        }
        // The two codes fill each other. With no product extra and default_id "ABC", both become
        // "ABC". With product "XYZ" and no default_id, both become "XYZ".
        if(TextUtils.isEmpty(strProductId)){
            strProductId=strVIP_Code_Default;
        }
        if(TextUtils.isEmpty(strVIP_Code_Default)){
            strVIP_Code_Default=strProductId;
        }

        //隐藏头部
        hideBaseHeader();
        //初始化页面
        initViews();
        initRadioGroupView();
        // Views must exist before the tier request: its reply posts message 99, whose handler
        // fills the radio group and feature lists set up here.
        initRecyclerView();
        //获取权限功能列表
        getVIPFunctionList_Show(mContext);

        //获取上次使用的支付方式
        getOrderPaymentLast(mContext);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Only code 2236975 is handled. Its data is cast to boolean, and only true triggers a
        // refresh.
        switch (eventBusData.getCode()) {
            case 2236975:
                boolean boolRefreshState = (boolean) eventBusData.getData();
                if (boolRefreshState) {
                    // If the user already has membership for payment after logging in, the page
                    // closes with a canceled result.
                    if (checkUserVIP_Pay()) {
                        goBackForResult(false);
                    } else {


                        // After a login that began here while logged out, stashed product and
                        // price codes, if any, replace the current ones and are then cleared.
                        if (AppSharedPreferences.getInstance().getCouponInfoListLogin_NO_TO_YES_Pay()) {
                            //登录成功
                            if (!TextUtils.isEmpty(strProductCode_LoginStatus_No)) {
                                strProductId = strProductCode_LoginStatus_No;
                                strVIP_Code_Default = strProductId;
                                strProductCode_LoginStatus_No = "";
                            }
                            if (!TextUtils.isEmpty(strPriceCode_LoginStatus_No)) {
                                strPriceCode = strPriceCode_LoginStatus_No;
                                strPriceCode_LoginStatus_No = "";
                            }
                        }
                        // Prices, purchase terms and the last payment type are all reloaded for
                        // the possibly changed product.
                        getProductPriceList(mContext, true, strProductId);
                        getOrderSubscriptionExplain(mContext, strProductId);
                        getOrderPaymentLast(mContext);
                    }
                }
                break;
        }
    }

    // 处理本页面发送的消息
    private final Handler handlerMainActivity = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 88 starts the store purchase for m_orderInfo. Message 99 builds the tier
            // tabs from the tier list.
            switch (msg.what) {
                case 88:
                    try {
                        // A missing order at this point ends with the failure toast.
                        if (m_orderInfo != null) {
                            // "8" is Bazaar. Any other value, including the initial "3", goes to
                            // Google.
                            if (strPayTypeSelect.equalsIgnoreCase("8")) {
                                payOrderByBazaar(m_orderInfo.getId() + "");
                            } else {
                                payOrderByGoogle(m_orderInfo.getId() + "");
                            }
                        } else {
                            hideProgressLoading_Public();
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    } catch (Exception e) {
                        // Any exception while starting the purchase is caught, so the loader is
                        // hidden and the failure toast shown.
                        hideProgressLoading_Public();
                        e.printStackTrace();
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                    }
                    break;
                case 99:
                    // Called after the tier list has been stored, so tabs reflect the filtered
                    // list.
                    loadVIP_DataShow();
                    break;
            }
        }
    };

    /**
     * 初始化参数
     */
    private String strProductCode_LoginStatus_No = "";//商品标识---没有登录状态下
    private String strPriceCode_LoginStatus_No = "";//套餐标识---没有登录状态下
    /**
     * Tier code sent to the tier-list request. Filled in onCreate from default_id or the product
     * extra.
     */
    private String strVIP_Code_Default = "";
    /**
     * Code of the tier whose prices are shown. Its initial "ML2" is replaced by loadVIP_DataShow
     * and refreshVIP_DataShow.
     */
    private String strVIP_Code_Pay = "ML2";
    /**
     * Tab index of the current tier, also used as the tag-derived index passed to
     * refreshVIP_DataShow.
     */
    private int intCurrentIndex = 0;
    private RadioGroup radioGroupVIP_Show = null;
    private RadioButton radioButtonVIP0 = null;
    /**
     * View id of the tab last checked, so its bold text can be cleared when another tab is
     * checked.
     */
    private int radioGroupSelectID = -1;//记录上一次ID按钮

    /**
     * 初始化操作
     */
    private void initViews() {
        //设置标题
        TextView textViewTitle = findViewById(R.id.textViewTitle2);
        // Sets the page title on the custom header, since the base header is hidden.
        GCViewUtils.setTextViewValue(textViewTitle, getString(R.string.account_user_pay_titles));

        //返回页面
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon and onBackPressed both go through the retention check in
                // showPayBackTips.
                showPayBackTips();
            }
        });

        //关闭页面---此页面不使用
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        // The currency view starts hidden. showFreeTrail hides it again when a trial is shown.
        textViewProductTotalCurrency = findViewById(R.id.textViewProductTotalCurrency);
        textViewProductTotalCurrency.setVisibility(View.GONE);
        textViewProductTotal = findViewById(R.id.textViewProductTotal);
        textViewProductTips = findViewById(R.id.textViewProductTips);
        textViewPayQuestion = findViewById(R.id.textViewPayQuestion);
        textViewPay_Policy_Service = findViewById(R.id.textViewPay_Policy_Service);
        viewProductPayNow = findViewById(R.id.viewProductPayNow);
        // Pay-now and the question link share one listener that switches on view id.
        viewProductPayNow.setOnClickListener(myOnClickListener);
        textViewPayQuestion.setOnClickListener(myOnClickListener);

        textViewPay = findViewById(R.id.textviewPay);
        textViewFreeTrail = findViewById(R.id.textviewFreeTrail);

        mNewPriceView = findViewById(R.id.viewProductPriceShow_New);
        recyclerView_DataShowVIP_PriceShow = findViewById(R.id.recyclerView_DataShowVIP_PriceShow);
        //价格列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Price rows scroll horizontally.
        recyclerView_DataShowVIP_PriceShow.setLayoutManager(linearLayoutManager);
        // Each bind reads the store detail for its own position, so calling replaceAll after the
        // filtered list is set redraws prices and highlight.
        mQuickAdapterRecyclerViewVIP_PriceShow = new QuickAdapterRecyclerView<NewProductPrice>(mContext, R.layout.activity_account_product_pay_show_price_item) {
            @Override
            protected void convert(BaseAdapterHelperRecyclerView helper, NewProductPrice item) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already-selected row does nothing. Others go through
                        // selectProduct.
                        if (intDefaultSelectedIndex != helper.getLayoutPosition()) {
                            selectProduct(helper.getLayoutPosition());
                        }
                    }
                });
                // Highlight follows intDefaultSelectedIndex, and selectProduct redraws all rows
                // when it changes.
                if (intDefaultSelectedIndex == helper.getLayoutPosition()) {
                    helper.setBackgroundRes(R.id.viewProductPrice, R.drawable.roundcorner_color_product_red_frame_red);
                } else {
                    helper.setBackgroundRes(R.id.viewProductPrice, R.drawable.roundcorner_color_product_trans_frame_gray);
                }
                // Bazaar-channel rows use the Bazaar sku title and price and never show the
                // old-price line.
                if (GCDeviceUtils.isAppUmengChannel_Bazaar(AccountProductPayShowActivity.this)) {
                    SkuDetails skuDetails = getCurrentSkuDetailsWithBazaar(helper.getLayoutPosition());
                    if (null != skuDetails) {
                        //分割字符串
                        if (skuDetails.getTitle().contains("(")) {
                            // Titles are cut at the first "(". For example, "Monthly (App)" shows
                            // "Monthly " with its trailing space.
                            String str1 = skuDetails.getTitle();
                            str1 = str1.substring(0, str1.indexOf("("));
                            helper.setText(R.id.textViewProductTime, str1);
                        } else {
                            helper.setText(R.id.textViewProductTime, skuDetails.getTitle());
                        }
                        helper.setText(R.id.textViewProductPrice, skuDetails.getPrice());
                        TextView textViewProductPriceOld = helper.getTextView(R.id.textViewProductPriceOld);
                        textViewProductPriceOld.setVisibility(View.INVISIBLE);
                    }
                } else {
                    TextView textViewProductPriceOld = helper.getTextView(R.id.textViewProductPriceOld);
                    TextView textViewProductTime = helper.getTextView(R.id.textViewProductTime);
                    TextView textViewProductPrice = helper.getTextView(R.id.textViewProductPrice);
                    // Google rows are filled by setGoogleGoodsData for the same position.
                    setGoogleGoodsData(helper.getLayoutPosition(), textViewProductPriceOld, textViewProductPrice, textViewProductTime);
                }
            }
        };
        recyclerView_DataShowVIP_PriceShow.setAdapter(mQuickAdapterRecyclerViewVIP_PriceShow);

        //下划线
        textViewPayQuestion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Shown or hidden by loadAD_Buy right after.
        imageViewProductPromotion = findViewById(R.id.imageViewProductPromotion);

        //购买须知
        showPay_Policy_Service();
        //加载需要展示的广告
        loadAD_Buy();
    }

    // 推广
    private void loadAD_Buy() {
        // When the stored ad-suppression status is true, no promotion is shown.
        boolean aBoolean = AppSharedPreferences.getInstance().checkAppDisturbAD_Status();
        if (aBoolean) {
            imageViewProductPromotion.setVisibility(View.GONE);
        } else {
            // Only status 1 enables it, and only the first ad's icon is loaded into the view.
            if (AppSharedPreferences.getInstance().getAdSetting().getAd_setting_buy().getStatus() == 1) {
                List<AppSetting_Ad_Public_Our> lists = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_buy().getAds();
                if (lists != null && lists.size() > 0) {
                    imageViewProductPromotion.setVisibility(View.VISIBLE);
                    loadImageToView(imageViewProductPromotion, lists.get(0).getAd_icon());

                } else {
                    imageViewProductPromotion.setVisibility(View.GONE);
                }
            } else {
                imageViewProductPromotion.setVisibility(View.GONE);
            }
        }
    }

    // 显示购买须知，并能打开两个网页。
    private void showPay_Policy_Service() {
        // Reads the values saved by getOrderSubscriptionExplain, which may be blank right after a
        // reset.
        String strSubscriptionDescrOld = AppSharedPreferences.getInstance().getStringValue("subscriptionDescr", "");
        String strPrivacyPolicyUrlOld = AppSharedPreferences.getInstance().getStringValue("privacyPolicyUrl", "");
        String strTermsOfUseUrlOld = AppSharedPreferences.getInstance().getStringValue("termsOfUseUrl", "");

        // The tips line under the price is hidden when there is no subscription description.
        if (TextUtils.isEmpty(strSubscriptionDescrOld)){
            textViewProductTips.setVisibility(View.GONE);
        }else {
            textViewProductTips.setVisibility(View.VISIBLE);
            textViewProductTips.setText(strSubscriptionDescrOld);
        }

        String strPolicyContent = getString(R.string.account_user_pay_policy_service);
        String strPolicyContent1 = getString(R.string.account_user_pay_policy_service1);
        String strPolicyContent2 = getString(R.string.account_user_pay_policy_service2);
        String strPolicyContent3 = getString(R.string.account_user_pay_policy_service3);
        // A segment whose URL is missing is blanked, so no link text is shown for it.
        if (TextUtils.isEmpty(strPrivacyPolicyUrlOld)) {
            strPolicyContent1 = "";
        }
        if (TextUtils.isEmpty(strTermsOfUseUrlOld)) {
            strPolicyContent2 = "";
        }
        // Four parts are joined with single spaces. With both URLs missing, "A B C D" becomes "A
        // D" with three spaces.
        textViewPay_Policy_Service.setText(strPolicyContent + " " + strPolicyContent1 + " "
                + strPolicyContent2 + " " + strPolicyContent3);
        // The movement method lets ClickableSpans in this text receive taps.
        textViewPay_Policy_Service.setMovementMethod(LinkMovementMethod.getInstance());

        String result;
        result = "";
        result += textViewPay_Policy_Service.getText().toString();

        // Spans are applied to a copy of the joined text, and the result replaces the plain text
        // below.
        SpannableString s = new SpannableString(result);
        int pos;
        //隐私条款
        pos = result.indexOf(strPolicyContent1);
        if (pos >= 0) {
            // Each segment gets a click span carrying its own text and a blue color span over the
            // same range.
            s.setSpan(new MyTextViewURLSpan(mContext, strPolicyContent1), pos, pos + strPolicyContent1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brivato_text_color_pay_blue)), pos, pos + strPolicyContent1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //使用条款
        pos = result.indexOf(strPolicyContent2);
        if (pos >= 0) {
            s.setSpan(new MyTextViewURLSpan(mContext, strPolicyContent2), pos, pos + strPolicyContent2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brivato_text_color_pay_blue)), pos, pos + strPolicyContent2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        //续费说明
        pos = result.indexOf(strPolicyContent3);
        // The renewal segment is always present, so its span opens the renewal notice.
        if (pos >= 0) {
            s.setSpan(new MyTextViewURLSpan(mContext, strPolicyContent3), pos, pos + strPolicyContent3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brivato_text_color_pay_blue)), pos, pos + strPolicyContent3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        textViewPay_Policy_Service.setText(s);
    }

    // Oder Url
    private class MyTextViewURLSpan extends ClickableSpan {
        /**
         * Holds the link's display text, not a URL. onClick compares it with the three string
         * resources to decide what to open.
         */
        private String mUrl;
        private Context context;

        MyTextViewURLSpan(Context context, String strUrl) {
            this.context = context;
            mUrl = strUrl;
        }

        @Override
        public void onClick(View v) {
            // Matching ignores case. The privacy page URL is read from preferences at click time.
            if (mUrl.equalsIgnoreCase(context.getString(R.string.account_user_pay_policy_service1))) {
                //隐私条款
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra(TITLE, mContext.getString(R.string.app_privacy_policy));
                intent.putExtra(URL, AppSharedPreferences.getInstance().getStringValue("privacyPolicyUrl", ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_user_pay_policy_service2))) {
                //使用条款
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra(TITLE, mContext.getString(R.string.app_terms_of_use));
                // The terms page likewise uses the URL stored when the terms were last loaded.
                intent.putExtra(URL, AppSharedPreferences.getInstance().getStringValue("termsOfUseUrl", ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (mUrl.equalsIgnoreCase(context.getString(R.string.account_user_pay_policy_service3))) {
                //续费说明
                showBuyRenewTips();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link color without underline. The blue ForegroundColorSpan is
            // applied on top of this span.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    //按钮的列表点击回调
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch by view id between the two listened views.
            switch (v.getId()) {
                case R.id.viewProductPayNow://购买
                    payDown();
                    break;
                case R.id.textViewPayQuestion://问题
                    //点击入口为会员购买页面反馈按钮
                    addUpush_Tag("CLICK_MENU_FEEDBACK");
                    // The feedback tap is tagged and logged before the contact route is chosen.
                    JNIMethodCall.setUmengDataAnalysis("VIP_PAYMENT_FEEDBACK");
                    // When checkChinaPoint is true, the customer-service contact from app
                    // parameters is opened. Otherwise the in-app contact screen opens.
                    if (checkChinaPoint()) {
                        //中国地区
                        GCDeviceUtils.openWX_CustomerService(mContext, AppSharedPreferences.getInstance().getAppParams().getOrdinaryCustomerServiceWX());
                    } else {
                        openIntelligentContact(AccountProductPayShowActivity.this);
                    }
                    break;
            }
        }
    };

    //显示返回信息
    private void showBuySuccessOK(boolean isSuccess, int GiftFlag) {
        // The whole dialog build is wrapped, so an exception only prints its trace and the page
        // stays open.
        try {
            String title;
            if (isSuccess) {
                // Success also sends the purchase statistics event with the current product code.
                title = mContext.getResources().getString(R.string.account_user_pay_type_success);
                //购买VIP成功的数据的上报---统计购买转投率数据
                setUmengDataAnalysisVipPay("Gstarcad_Statistics_VipPay", strProductId);
            } else {
                title = mContext.getResources().getString(R.string.account_user_pay_type_failed);
            }

            // Flag 1 adds the "already owned" message under the title. Otherwise the dialog has a
            // title only.
            if (GiftFlag == 1) {//有赠送标识
                final CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle(title)
                        .setMessage(getResources().getString(R.string.subscription_has_owned))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                goBackForResult(isSuccess);
                            }
                        }).create();
                // Not cancelable, so the OK button and its goBackForResult call are the only way
                // to close it.
                dialog.setCancelable(false);
                dialog.show();
            } else {
                final CustomDialog dialog = new CustomDialog.Builder(mContext).setTitle(title)
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                goBackForResult(isSuccess);
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示返回页面确定框
    private void showPayBackTips() {
        // Without both a title and content from the terms reply, back leaves at once with a
        // canceled result.
        if (TextUtils.isEmpty(strBackShowTitle) || TextUtils.isEmpty(strBackShowContent)) {
            goBackForResult(false);
        } else {
            //自定义布局
            final MikyouCommonDialog dialogPayBackTips = new MikyouCommonDialog(mContext, R.layout.dialog_custom_pay_back_tips, "", true);
            ((TextView) (dialogPayBackTips.getDialogView().findViewById(R.id.textViewPayBackTipsTitle))).setText(strBackShowTitle);
            ((TextView) (dialogPayBackTips.getDialogView().findViewById(R.id.textViewPayBackTipsValue))).setText(strBackShowContent);
            // The retention dialog's OK starts the purchase flow instead of leaving.
            dialogPayBackTips.getDialogView().findViewById(R.id.buttonPayBackTipsOK).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPayBackTips.dismissDialog();
                    payDown();
                }
            });
            dialogPayBackTips.getDialogView().findViewById(R.id.buttonPayBackTipsClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPayBackTips.dismissDialog();
                    // Close leaves the page with a canceled result.
                    goBackForResult(false);
                }
            });
            // The dialog is shown at 80% of the width.
            dialogPayBackTips.showDialogForWidth(0.8f);
        }
    }

    private void goBackForResult(boolean isSuccess) {
        // Cleared analytics data, result code, optional home relaunch and finish all happen here.
        // An exception is only printed.
        try {
            //置空数据
            AppSharedPreferences.getInstance().clearUmengKeyVipData();
            if (isSuccess) {
                // Success returns RESULT_OK with an empty intent. Any other case returns
                // RESULT_CANCELED with no data.
                setResult(Activity.RESULT_OK, new Intent());
            } else {
                setResult(Activity.RESULT_CANCELED, null);
            }
            // Only scheme launches relaunch home, and only when none of the four named screens is
            // running.
            if (boolScheme) {
                //判断页面是否还存在，存在不需要返回
                if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class) && !AppManager.checkActivityRunning(mContext, CADFilesActivity.class) && !AppManager.checkActivityRunning(mContext, PDFShowActivity.class) && !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
                    Intent intent = new Intent(mContext, MainActivityHome.class);
                    // REORDER_TO_FRONT brings an existing home instance forward instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);//startActivity即可，不需要请求
                }
            }
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************支付信息处理************************************/
    /*
     * 获取后台的商品列表详情
     */
    private void checkProductPriceListData(String data) {
        //得到数据
        m_NewProduct = JSON.parseObject(data, NewProduct.class);
        // A null product or an empty price list ends with the generic error toast, and the store
        // is never queried.
        if (null != m_NewProduct && null != m_NewProduct.getPriceList() && !m_NewProduct.getPriceList().isEmpty()) {
            //价格列表信息
            m_NewOrderProductPriceList = m_NewProduct.getPriceList();
            if (m_NewOrderProductPriceList == null) {
                m_NewOrderProductPriceList = new ArrayList<>();
            }
            //显示我的多个套餐数据
            loadData();
        } else {
            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
        }
    }

    private void loadData() {
        // Nothing happens for an empty list, so earlier store data stays on screen.
        if (null != m_NewOrderProductPriceList && !m_NewOrderProductPriceList.isEmpty()) {
            // The Bazaar branch runs whenever Google Play cannot buy, regardless of channel.
            if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
                setUmengDataAnalysis("VIP_Payment_Show");
                showProgressLoading_Public(false, "");
                // The codes list keeps the server's row order. Store replies are matched back by
                // code, not by position.
                mGoogleSubscriptionManager.startConnection(this, new GoogleSubscriptionManager.OnConnectListener() {
                    @Override
                    public void onConnected() {
                        hideProgressLoading_Public();
                        List<String> strSkuLists = new ArrayList<>();
                        for (NewProductPrice priceInfo : m_NewOrderProductPriceList) {
                            strSkuLists.add(priceInfo.getCodes());
                        }
                        // Feature support decides which detail list is filled. All later lookups
                        // branch on the same check.
                        if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
                            showProgressLoading_Public(false, "");
                            mGoogleSubscriptionManager.getProductDetails(strSkuLists, new GoogleSubscriptionManager.OnGetProductDetailsListener() {
                                @Override
                                public void onGetProductDetails(List<ProductDetails> productDetailsList) {
                                    hideProgressLoading_Public();
                                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_ORDER_SUCCESS");
                                    mListProductDetails = productDetailsList;
                                    // A non-empty reply enables the pay button and filters rows.
                                    // An empty one disables buying, clears the selection, hides
                                    // prices and explains that the product was not found.
                                    if (!mListProductDetails.isEmpty()) {
                                        GCViewUtils.setViewEnabled(viewProductPayNow, true);
                                        loadDataGooglePlay();
                                    } else {
                                        //找不到商品
                                        GCViewUtils.setViewEnabled(viewProductPayNow, false);
                                        cur_ProductDetails = null;
                                        textViewProductTotalCurrency.setText("");
                                        textViewProductTotal.setText("");
                                        mNewPriceView.setVisibility(View.GONE);
                                        showGoogleGoodsNotFound();
                                    }
                                }

                                @Override
                                public void onGetProductDetailsError() {
                                    // Query failure leads to the Play dialog, whose OK leaves the
                                    // page.
                                    setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                                    hideProgressLoading_Public();
                                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_ORDER_ERROR");
                                    GCViewUtils.setViewEnabled(viewProductPayNow, false);
                                    cur_ProductDetails = null;
                                    textViewProductTotalCurrency.setText("");
                                    textViewProductTotal.setText("");
                                    mNewPriceView.setVisibility(View.GONE);
                                    showGooglePlayDialog();
                                }
                            });
                        } else {
                            showProgressLoading_Public(false, "");
                            mGoogleSubscriptionManager.getSkuDetails(strSkuLists, new GoogleSubscriptionManager.OnGetSkuDetailsListener() {
                                @Override
                                public void onGetSkuDetails(List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
                                    hideProgressLoading_Public();
                                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_ORDER_SUCCESS");
                                    mListSkuDetails = skuDetailsList;
                                    // Same handling for the legacy sku reply.
                                    if (!mListSkuDetails.isEmpty()) {
                                        GCViewUtils.setViewEnabled(viewProductPayNow, true);
                                        loadDataGooglePlay();
                                    } else {
                                        //找不到商品
                                        GCViewUtils.setViewEnabled(viewProductPayNow, false);
                                        cur_SkuDetails = null;
                                        textViewProductTotalCurrency.setText("");
                                        textViewProductTotal.setText("");
                                        mNewPriceView.setVisibility(View.GONE);
                                        showGoogleGoodsNotFound();
                                    }
                                }

                                @Override
                                public void onGetSkuDetailsError() {
                                    setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                                    hideProgressLoading_Public();
                                    JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_ORDER_ERROR");
                                    GCViewUtils.setViewEnabled(viewProductPayNow, false);
                                    cur_SkuDetails = null;
                                    textViewProductTotalCurrency.setText("");
                                    textViewProductTotal.setText("");
                                    mNewPriceView.setVisibility(View.GONE);
                                    showGooglePlayDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void onConnectedFailure() {
                        // Connection failure disables buying and offers the Play dialog.
                        setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
                        hideProgressLoading_Public();
                        GCViewUtils.setViewEnabled(viewProductPayNow, false);
                        textViewProductTotalCurrency.setText("");
                        textViewProductTotal.setText("");
                        mNewPriceView.setVisibility(View.GONE);
                        showGooglePlayDialog();
                    }
                });
            } else {
                //Bazaar支付
                setUmengDataAnalysis("VIP_Payment_Show");
                showProgressLoading_Public(false, "");
                // Bazaar uses the same connect-then-query order as Google.
                mBazaarSubscriptionManager.startConnection(this, new BazaarSubscriptionManager.OnConnectListener() {
                    @Override
                    public void onConnected() {
                        hideProgressLoading_Public();
                        List<String> strSkuLists = new ArrayList<>();
                        for (NewProductPrice priceInfo : m_NewOrderProductPriceList) {
                            strSkuLists.add(priceInfo.getCodes());
                        }
                        showProgressLoading_Public(false, "");
                        mBazaarSubscriptionManager.getSkuDetails(strSkuLists, new BazaarSubscriptionManager.OnGetSkuDetailsListener() {
                            @Override
                            public void onGetSkuDetails(List<SkuDetails> skuDetailsList) {
                                hideProgressLoading_Public();
                                // An empty Bazaar reply shows showGoodsNotFound rather than the
                                // not-usable dialog.
                                mListBazaarSkuDetails = skuDetailsList;
                                if (!mListBazaarSkuDetails.isEmpty()) {
                                    GCViewUtils.setViewEnabled(viewProductPayNow, true);
                                    loadDataBazaarPlay();
                                } else {
                                    //找不到商品
                                    setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show","Popup_Windows","其他Bazaar问题");
                                    GCViewUtils.setViewEnabled(viewProductPayNow, false);
                                    cur_ProductDetails = null;
                                    textViewProductTotalCurrency.setText("");
                                    textViewProductTotal.setText("");
                                    mNewPriceView.setVisibility(View.GONE);
                                    showGoodsNotFound();
                                }
                            }

                            @Override
                            public void onGetSkuDetailsError() {
                                setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show","Popup_Windows","其他Bazaar问题");
                                hideProgressLoading_Public();
                                GCViewUtils.setViewEnabled(viewProductPayNow, false);
                                cur_ProductDetails = null;
                                textViewProductTotalCurrency.setText("");
                                textViewProductTotal.setText("");
                                mNewPriceView.setVisibility(View.GONE);
                                // Query errors show the not-usable dialog with canPay false.
                                showBazaarNotUsableDialog(false);
                            }
                        });
                    }

                    @Override
                    public void onConnectedFailure() {
                        // Connection failure is logged under its own label before the same
                        // not-usable dialog.
                        setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show","Popup_Windows","Bazaar没有在后台运行");
                        hideProgressLoading_Public();
                        GCViewUtils.setViewEnabled(viewProductPayNow, false);
                        cur_ProductDetails = null;
                        textViewProductTotalCurrency.setText("");
                        textViewProductTotal.setText("");
                        mNewPriceView.setVisibility(View.GONE);
                        showBazaarNotUsableDialog(false);
                    }
                });
            }
        }
    }


    private void loadDataBazaarPlay() {
        //这里要过滤一下数据，如果获取不到商品信息的话，不需要显示价格
        List<NewProductPrice> newOrderProductPriceList = new ArrayList<>();
        // Keeps server order while dropping rows with no store product. Rows [A,B,C] with store
        // skus [C,A] become [A,C], so index 1 then means C.
        for (NewProductPrice priceInfo : m_NewOrderProductPriceList) {
            if (null != mListBazaarSkuDetails && !mListBazaarSkuDetails.isEmpty()) {
                for (SkuDetails skuDetails : mListBazaarSkuDetails) {
                    if (priceInfo.getCodes().equals(skuDetails.getSku())) {
                        newOrderProductPriceList.add(priceInfo);
                        break;
                    }
                }
            }
        }
        // When nothing matched, the list is not replaced and only the price area is hidden.
        if (newOrderProductPriceList.isEmpty()) {
            mNewPriceView.setVisibility(View.GONE);
        } else {
            mNewPriceView.setVisibility(View.VISIBLE);
            m_NewOrderProductPriceList = newOrderProductPriceList;
            //显示我的套餐数据
            setDefaultSelectedIndex();
            // The selected Bazaar detail and the bottom total are set from the default row before
            // the rows are drawn.
            cur_SkuBazzaDetails = getCurrentSkuDetailsWithBazaar(intDefaultSelectedIndex);
            if (null != cur_SkuBazzaDetails) {
                textViewProductTotal.setVisibility(View.VISIBLE);
                textViewProductTotal.setText(cur_SkuBazzaDetails.getPrice());
            } else {
                textViewProductTotal.setVisibility(View.GONE);
            }
            // replaceAll redraws rows against the filtered list, so positions line up with
            // getCurrentSkuDetailsWithBazaar.
            mQuickAdapterRecyclerViewVIP_PriceShow.replaceAll(m_NewOrderProductPriceList);//更新订单产品的价格列表数据
        }
    }

    // 填充数据
    private void loadDataGooglePlay() {
        //这里要过滤一下数据，如果获取不到商品信息的话，不需要显示价格
        List<NewProductPrice> newOrderProductPriceList = new ArrayList<>();
        // Same filtering for Google. Each row's check uses whichever detail list the feature
        // support selects.
        for (NewProductPrice priceInfo : m_NewOrderProductPriceList) {
            if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
                if (null != mListProductDetails && !mListProductDetails.isEmpty()) {
                    for (ProductDetails skuDetails : mListProductDetails) {
                        if (priceInfo.getCodes().equals(skuDetails.getProductId())) {
                            newOrderProductPriceList.add(priceInfo);
                            break;
                        }
                    }
                }
            } else {
                if (null != mListSkuDetails && !mListSkuDetails.isEmpty()) {
                    for (com.android.billingclient.api.SkuDetails skuDetails : mListSkuDetails) {
                        if (priceInfo.getCodes().equals(skuDetails.getSku())) {
                            newOrderProductPriceList.add(priceInfo);
                            break;
                        }
                    }
                }
            }
        }
        if (newOrderProductPriceList.isEmpty()) {
            mNewPriceView.setVisibility(View.GONE);
        } else {
            mNewPriceView.setVisibility(View.VISIBLE);
            m_NewOrderProductPriceList = newOrderProductPriceList;
            //显示我的套餐数据
            setDefaultSelectedIndex();
            // showFreeTrail sets the selected Google detail, the bottom price and the button
            // labels for the default row.
            showFreeTrail(intDefaultSelectedIndex);
            mQuickAdapterRecyclerViewVIP_PriceShow.replaceAll(m_NewOrderProductPriceList);//更新订单产品的价格列表数据
        }
    }

    //获取默认选中项
    private void setDefaultSelectedIndex() {
        // The selection is not reset first. When nothing matches, the previous index is kept if it
        // is still in range, else 0. For example, an old index 2 with two rows becomes 0.
        int totalCount = m_NewOrderProductPriceList.size();
        if (totalCount > 0) {
            //先查找是否有选中的数据
            if (!TextUtils.isEmpty(strPriceCode)) {
                //从历史订单中进来的数据
                for (int i = 0; i < totalCount; i++) {
                    // A price code from the intent takes priority, matched ignoring case.
                    if (strPriceCode.equalsIgnoreCase(m_NewOrderProductPriceList.get(i).getCodes())) {
                        intDefaultSelectedIndex = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < totalCount; i++) {
                    // Otherwise the first row flagged 1 as default is chosen.
                    if (m_NewOrderProductPriceList.get(i).getIsDefautSelected() == 1) {
                        intDefaultSelectedIndex = i;
                        break;
                    }
                }
            }
            //防止溢出
            if (intDefaultSelectedIndex < 0 || intDefaultSelectedIndex >= totalCount) {
                // Out-of-range or never-set indexes fall back to the first row.
                intDefaultSelectedIndex = 0;
            }
        }
    }

    //按钮点击选择
    private void selectProduct(int index) {
        // notifyDataSetChanged redraws every row so the highlight moves.
        intDefaultSelectedIndex = index;
        mQuickAdapterRecyclerViewVIP_PriceShow.notifyDataSetChanged();
        // On Google the bottom price and labels are recomputed by showFreeTrail.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            showFreeTrail(index);
        } else if (GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
            // Bazaar updates only when the index is within the Bazaar detail list. It then shows
            // that row's price or hides the total.
            if (null != mListBazaarSkuDetails && mListBazaarSkuDetails.size() > index) {
                cur_SkuBazzaDetails = getCurrentSkuDetailsWithBazaar(index);
                if (cur_SkuBazzaDetails == null) {
                    textViewProductTotal.setVisibility(View.GONE);
                    textViewProductTotal.setText("");
                } else {
                    textViewProductTotal.setVisibility(View.VISIBLE);
                    textViewProductTotal.setText(cur_SkuBazzaDetails.getPrice());
                }
            }
        }
    }

    //按钮填充价格
    private void setGoogleGoodsData(int Position, TextView textViewProductPriceOld, TextView textViewProductPrice, TextView textViewProductTime) {
        // Fills a price row's title, price and free-trial note from whichever Google detail type
        // is in use.
        if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
            ProductDetails productDetails = getCurrentProductDetails(Position);
            if (null != productDetails) {
                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                if ((subscriptionOfferDetails != null) && !subscriptionOfferDetails.isEmpty()) {
                    // Only the first offer's phases are read. With no phases, only the title is
                    // set.
                    ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases();
                    if (!pricingPhases.getPricingPhaseList().isEmpty()) {
                        if (hasFreeTrailWithProductDetails(productDetails)) {
                            // Trial rows show the second, paid phase price, and the secondary text
                            // shows the trial length.
                            textViewProductPrice.setText(pricingPhases.getPricingPhaseList().get(1).getFormattedPrice());
                            textViewProductPriceOld.setVisibility(View.VISIBLE);
                            // The first phase's ISO-8601 period gives the days. "P7D" gives 7 and
                            // "P1W" normalizes to 7, while "P1M" gives 0 days.
                            Period parse = Period.parse(pricingPhases.getPricingPhaseList().get(0).getBillingPeriod());
                            textViewProductPriceOld.setText(String.format(getResources().getString(R.string.str_free_try), String.valueOf(parse.getDays())));
                        } else {
                            // Without a trial, a free first phase still shows the second phase's
                            // price.
                            if (pricingPhases.getPricingPhaseList().get(0).getPriceAmountMicros() == 0) {
                                textViewProductPrice.setText(pricingPhases.getPricingPhaseList().get(1).getFormattedPrice());
                            } else {
                                textViewProductPrice.setText(pricingPhases.getPricingPhaseList().get(0).getFormattedPrice());
                            }
                            textViewProductPriceOld.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                //分割字符串
                if (productDetails.getTitle().contains("(")) {
                    // Titles are cut at the first "(", as for Bazaar rows.
                    String str = productDetails.getTitle();
                    str = str.substring(0, str.indexOf("("));
                    textViewProductTime.setText(str);
                } else {
                    textViewProductTime.setText(productDetails.getTitle());
                }
            }
        } else {
            // Legacy rows show the sku price and, with a trial, the trial's day count.
            com.android.billingclient.api.SkuDetails skuDetail = getCurrentSkuDetails(Position);
            if (null != skuDetail) {
                //分割字符串
                if (skuDetail.getTitle().contains("(")) {
                    String str = skuDetail.getTitle();
                    str = str.substring(0, str.indexOf("("));
                    textViewProductTime.setText(str);
                } else {
                    textViewProductTime.setText(skuDetail.getTitle());
                }
                textViewProductPrice.setText(skuDetail.getPrice());
                //判断是否有免费试用期
                String freeTrialPeriod = skuDetail.getFreeTrialPeriod();
                // A trial counts only when the row's promotion flag is on and the sku has a trial
                // period.
                if (!hasFreeTrailWithSkuDetails(skuDetail)) {
                    textViewProductPriceOld.setVisibility(View.INVISIBLE);
                } else {
                    textViewProductPriceOld.setVisibility(View.VISIBLE);
                    Period parse = Period.parse(freeTrialPeriod);
                    textViewProductPriceOld.setText(String.format(getResources().getString(R.string.str_free_try), String.valueOf(parse.getDays())));
                }
            }
        }
    }

    //显示免费试用期-同时显示底部的价格
    private void showFreeTrail(int intDefaultSelectedIndex) {
        // The parameter shadows the field of the same name, so the selection field is not changed
        // here.
        if (GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
            if (mGoogleSubscriptionManager.isSupportProductFeatured()) {
                // With no Google details, nothing is updated.
                if (null == mListProductDetails || mListProductDetails.isEmpty())
                    return;
                // The index is checked against the detail list size, which can differ from the
                // filtered price list.
                if (intDefaultSelectedIndex > mListProductDetails.size() - 1) {
                    return;
                }
                // The selected detail is looked up by the row's code and stored for order
                // creation.
                cur_ProductDetails = getCurrentProductDetails(intDefaultSelectedIndex);
                // No trial: show the first paid price, label the button "pay now" and hide the
                // trial line.
                if (!hasFreeTrailWithProductDetails(cur_ProductDetails)) {
                    if (cur_ProductDetails != null) {
                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = cur_ProductDetails.getSubscriptionOfferDetails();
                        if ((subscriptionOfferDetails != null) && !subscriptionOfferDetails.isEmpty()) {
                            ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases();
                            if (!pricingPhases.getPricingPhaseList().isEmpty()) {
                                String price = "";
                                // A free first phase without a trial flag still shows the second
                                // phase's price.
                                if (pricingPhases.getPricingPhaseList().get(0).getPriceAmountMicros() == 0) {
                                    price = pricingPhases.getPricingPhaseList().get(1).getFormattedPrice();
                                    textViewProductTotal.setVisibility(View.VISIBLE);
                                    textViewProductTotal.setText(price);
                                } else {
                                    price = pricingPhases.getPricingPhaseList().get(0).getFormattedPrice();
                                    textViewProductTotal.setVisibility(View.VISIBLE);
                                    textViewProductTotal.setText(price);
                                }
                            }
                        }
                    }
                    textViewPay.setText(getResources().getString(R.string.account_user_pay_now));
                    textViewFreeTrail.setVisibility(View.GONE);
                } else {
                    // Trial: hide the totals, switch the button to the trial label and show the
                    // per-period price of phase two.
                    textViewProductTotalCurrency.setVisibility(View.GONE);
                    textViewProductTotal.setVisibility(View.GONE);
                    textViewPay.setText(getResources().getString(R.string.account_user_try_get_start));
                    textViewFreeTrail.setVisibility(View.VISIBLE);
                    if (cur_ProductDetails != null) {
                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = cur_ProductDetails.getSubscriptionOfferDetails();
                        if ((subscriptionOfferDetails != null) && !subscriptionOfferDetails.isEmpty()) {
                            ProductDetails.PricingPhases pricingPhases = subscriptionOfferDetails.get(0).getPricingPhases();
                            if (!pricingPhases.getPricingPhaseList().isEmpty()) {
                                // Phase two holds the price charged after the trial and its
                                // billing period.
                                String price = pricingPhases.getPricingPhaseList().get(1).getFormattedPrice();
                                String strPeriod = pricingPhases.getPricingPhaseList().get(1).getBillingPeriod();
                                // Only these five periods are formatted. "P1Y" with "$9.99" fills
                                // the yearly template. Any other period leaves the earlier trial
                                // text unchanged.
                                if (strPeriod.equalsIgnoreCase("P1M")) {
                                    price = String.format(getResources().getString(R.string.str_month_per), price);
                                    textViewFreeTrail.setText(price);
                                } else if (strPeriod.equalsIgnoreCase("P1Y")) {
                                    price = String.format(getResources().getString(R.string.str_year_per), price);
                                    textViewFreeTrail.setText(price);
                                } else if (strPeriod.equalsIgnoreCase("P1W")) {
                                    price = String.format(getResources().getString(R.string.str_week_per), price);
                                    textViewFreeTrail.setText(price);
                                } else if (strPeriod.equalsIgnoreCase("P3M")) {
                                    price = String.format(getResources().getString(R.string.str_3month_per), price);
                                    textViewFreeTrail.setText(price);
                                } else if (strPeriod.equalsIgnoreCase("P6M")) {
                                    price = String.format(getResources().getString(R.string.str_6month_per), price);
                                    textViewFreeTrail.setText(price);
                                }
                            }
                        }
                    }
                }
            } else {
                // Same flow for legacy sku details, with the sku's own price and subscription
                // period.
                if (null == mListSkuDetails || mListSkuDetails.isEmpty())
                    return;
                if (intDefaultSelectedIndex > mListSkuDetails.size() - 1) {
                    return;
                }
                // Stores the legacy detail used by gotoCreateOrder and payOrderByGoogle.
                cur_SkuDetails = getCurrentSkuDetails(intDefaultSelectedIndex);
                if (!hasFreeTrailWithSkuDetails(cur_SkuDetails)) {
                    if (cur_SkuDetails != null) {
                        String price = mListSkuDetails.get(intDefaultSelectedIndex).getPrice();
                        textViewProductTotal.setVisibility(View.VISIBLE);
                        textViewProductTotal.setText(price);
                    }
                    textViewPay.setText(getResources().getString(R.string.account_user_pay_now));
                    textViewFreeTrail.setVisibility(View.GONE);
                } else {
                    textViewProductTotalCurrency.setVisibility(View.GONE);
                    textViewProductTotal.setVisibility(View.GONE);
                    textViewPay.setText(getResources().getString(R.string.account_user_try_get_start));
                    textViewFreeTrail.setVisibility(View.VISIBLE);
                    if (cur_SkuDetails != null) {
                        // For legacy skus the period comes from the subscription period, and the
                        // price is the sku's listed price.
                        String strPeriod = cur_SkuDetails.getSubscriptionPeriod();
                        String price = cur_SkuDetails.getPrice();
                        if (strPeriod.equalsIgnoreCase("P1M")) {
                            price = String.format(getResources().getString(R.string.str_month_per), price);
                            textViewFreeTrail.setText(price);
                        } else if (strPeriod.equalsIgnoreCase("P1Y")) {
                            price = String.format(getResources().getString(R.string.str_year_per), price);
                            textViewFreeTrail.setText(price);
                        } else if (strPeriod.equalsIgnoreCase("P1W")) {
                            price = String.format(getResources().getString(R.string.str_week_per), price);
                            textViewFreeTrail.setText(price);
                        } else if (strPeriod.equalsIgnoreCase("P3M")) {
                            price = String.format(getResources().getString(R.string.str_3month_per), price);
                            textViewFreeTrail.setText(price);
                        } else if (strPeriod.equalsIgnoreCase("P6M")) {
                            price = String.format(getResources().getString(R.string.str_6month_per), price);
                            textViewFreeTrail.setText(price);
                        }
                    }
                }
            }
        }
        // On the Bazaar channel the total always reflects the selected Bazaar detail, whatever the
        // Google branch did.
        if (GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
            if (null != cur_SkuBazzaDetails) {
                textViewProductTotal.setVisibility(View.VISIBLE);
                textViewProductTotal.setText(cur_SkuBazzaDetails.getPrice());
            } else {
                textViewProductTotal.setVisibility(View.GONE);
            }
        }

    }

    private com.android.billingclient.api.SkuDetails getCurrentSkuDetails(int intPosition) {
        // Returns the legacy detail whose sku equals the code of the row at intPosition. It
        // returns null when a list is empty, the position is beyond the rows, or no sku matches.
        if (null != m_NewOrderProductPriceList && !m_NewOrderProductPriceList.isEmpty()) {
            if (null != mListSkuDetails && !mListSkuDetails.isEmpty() && intPosition < m_NewOrderProductPriceList.size()) {
                NewProductPrice orderProductPriceCurrent = m_NewOrderProductPriceList.get(intPosition);
                if (null != orderProductPriceCurrent) {
                    for (com.android.billingclient.api.SkuDetails skuDetails : mListSkuDetails) {
                        if (orderProductPriceCurrent.getCodes().equals(skuDetails.getSku())) {
                            //本地存在此商品，放行
                            return skuDetails;
                        }
                    }
                }
            }
        }
        return null;
    }

    private SkuDetails getCurrentSkuDetailsWithBazaar(int intPosition) {
        // Same code match against the Bazaar detail list.
        if (null != m_NewOrderProductPriceList && !m_NewOrderProductPriceList.isEmpty()) {
            if (null != mListBazaarSkuDetails && !mListBazaarSkuDetails.isEmpty() && intPosition < m_NewOrderProductPriceList.size()) {
                NewProductPrice orderProductPriceCurrent = m_NewOrderProductPriceList.get(intPosition);
                if (null != orderProductPriceCurrent) {
                    for (SkuDetails skuDetails : mListBazaarSkuDetails) {
                        if (orderProductPriceCurrent.getCodes().equals(skuDetails.getSku())) {
                            //本地存在此商品，放行
                            return skuDetails;
                        }
                    }
                }
            }
        }
        return null;
    }

    private ProductDetails getCurrentProductDetails(int intPosition) {
        // Same code match against product ids.
        if (null != m_NewOrderProductPriceList && !m_NewOrderProductPriceList.isEmpty()) {
            if (null != mListProductDetails && !mListProductDetails.isEmpty() && intPosition < m_NewOrderProductPriceList.size()) {
                NewProductPrice orderProductPriceCurrent = m_NewOrderProductPriceList.get(intPosition);
                if (null != orderProductPriceCurrent) {
                    for (ProductDetails skuDetails : mListProductDetails) {
                        if (orderProductPriceCurrent.getCodes().equals(skuDetails.getProductId())) {
                            //本地存在此商品，放行
                            return skuDetails;
                        }
                    }
                }
            }
        }
        return null;
    }

    //判断是否有免费试用
    private boolean hasFreeTrailWithSkuDetails(com.android.billingclient.api.SkuDetails skuDetail) {
        // The row is matched to the sku ignoring case. Only the first matching row decides.
        if (null != m_NewOrderProductPriceList && !m_NewOrderProductPriceList.isEmpty() && null != skuDetail) {
            for (NewProductPrice priceInfo : m_NewOrderProductPriceList) {
                if (priceInfo.getCodes().equalsIgnoreCase(skuDetail.getSku())) {
                    // Rows without the promotion flag never count as trials, even if the store has
                    // a trial.
                    if (!priceInfo.isGooglePromotionFlag()) {
                        return false;
                    }
                    //判断是否有免费试用期
                    String freeTrialPeriod = skuDetail.getFreeTrialPeriod();
                    // Any non-empty store trial period counts.
                    return !TextUtils.isEmpty(freeTrialPeriod);
                }
            }
        }
        return false;
    }

    private boolean hasFreeTrailWithProductDetails(ProductDetails productDetails) {
        // Needs a detail, a price list and a non-empty product detail list before searching rows.
        if (null != productDetails && null != m_NewOrderProductPriceList && !mListProductDetails.isEmpty()) {
            for (NewProductPrice priceInfo : m_NewOrderProductPriceList) {
                if (priceInfo.getCodes().equalsIgnoreCase(productDetails.getProductId())) {
                    // The promotion flag gates trials here too.
                    if (!priceInfo.isGooglePromotionFlag()) {
                        return false;
                    }
                    // A trial means the first offer's first phase costs 0 micros. With no offers
                    // the answer is false.
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                    if ((subscriptionOfferDetails != null) && !subscriptionOfferDetails.isEmpty()) {
                        //第一个价格阶段为0即为免费试用
                        return subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() == 0;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    // 显示续费界面
    private void showBuyRenewTips() {
        // Title, message and a single "know" button. Both listeners are empty, so the dialog only
        // informs.
        String title = mContext.getString(R.string.account_user_pay_policy_service4);
        String content = mContext.getString(R.string.account_user_openning_invoice_message);
        String okBtnText = mContext.getString(R.string.know);
        MikyouCommonDialog dialogBuy = new MikyouCommonDialog(mContext, title, content, okBtnText, "", false, false);
        dialogBuy.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {

            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        dialogBuy.showDialog();
    }

    //Google pay 返回---商品无法查到的回调界面--避免文本框显示
    private void showGoogleGoodsNotFound() {
        // Shown when Google returns no matching products. It only informs.
        String content = mContext.getResources().getString(R.string.account_user_pay_order_error1);
        String strCloseTxt = mContext.getResources().getString(R.string.know);
        // The shared dialog field holds one dialog at a time, so the previous one is closed before
        // replacing it.
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", content, strCloseTxt, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    //Google pay---显示重复购买提示
    private void showGoogleHasOwnerDialog() {
        // Google's already-owned notice logs the same event name as the Bazaar one.
        setUmengDataAnalysis("Popup_Bazaar_Repeat_Purchase_Show");
        closeMikyouCommonDialog_Public_Current();
        String content = mContext.getResources().getString(R.string.google_vip_has_owned);
        String strCloseTxt = mContext.getResources().getString(R.string.guide_view_tips_close);
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", content, strCloseTxt, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    //Bazaar---显示重复购买提示
    private void showBazaarHasOwnerDialog() {
        // Bazaar already-owned notice, reached when the server's canBuy check refuses.
        setUmengDataAnalysis("Popup_Bazaar_Repeat_Purchase_Show");
        closeMikyouCommonDialog_Public_Current();
        String content = mContext.getResources().getString(R.string.bazaar_vip_has_owned);
        String strCloseTxt = mContext.getResources().getString(R.string.guide_view_tips_close);
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", content, strCloseTxt, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    //Bazaar pay 返回---商品无法查到的回调界面--避免文本框显示
    public void showBazaarNotUsableDialog(boolean canPay) {
        // true shows the payment-not-usable message with OK. false shows the cannot-be-used
        // message with "know".
        String content = mContext.getResources().getString(canPay ? R.string.bazaar_pay_not_usable : R.string.bazaar_cannot_used);
        String strCloseTxt = mContext.getResources().getString(canPay ? R.string.ok : R.string.know);
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", content, strCloseTxt, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    //Bazaar pay 返回---商品无法查到的回调界面--避免文本框显示
    private void showGoodsNotFound() {
        // Shown when Bazaar returns no matching products.
        String content = mContext.getResources().getString(R.string.bazaar_goods_not_found);
        String strCloseTxt = mContext.getResources().getString(R.string.know);
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", content, strCloseTxt, false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    //GooglePay返回
    private void showGooglePlayDialog() {
        // The Play error dialog's positive button leaves the page with a canceled result.
        closeMikyouCommonDialog_Public_Current();
        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, "", mContext.getResources().getString(R.string.account_user_pay_order_error7), mContext.getResources().getString(R.string.ok), false);
        m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                goBackForResult(false);
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int which) {

            }
        });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    private void showOrderValidityPeriodTips(String strProductCode, double orderPrice, String paymentType, String currencyType,
                                             boolean needRenew) {
        // Exceptions while building the prompt are only printed.
        try {
            closeMikyouCommonDialog_Public_Current();

            // Two buttons: continue or cancel. Cancel does nothing.
            m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
                    mContext.getString(R.string.account_user_pay_order_error11) + "\n\n" + mContext.getString(R.string.account_user_pay_order_error12),
                    mContext.getString(R.string.operation_continue), mContext.getString(R.string.cancel), true, false);
            m_MikyouCommonDialog_Public_Current.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                @Override
                public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
                    // Continue records agreement, then re-sends the order. Payment type and
                    // renewal flag come from the current fields, not from this method's
                    // parameters.
                    m_isAgree = 1;//同意继续购买
                    createOrder(strProductCode, orderPrice, strPayTypeSelect, currencyType, bool_Renew);
                }

                @Override
                public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
                }
            });
            m_MikyouCommonDialog_Public_Current.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****************************************会员功能获取-此处调用权限显示接口*/
    public void getVIPFunctionList_Show(final Context context) {
        // Without a network, nothing is cleared or requested.
        if (!checkNetworkAvailable(true))
            return;
        // All tier data is cleared before the request, so a failed request leaves it null.
        m_AppFunctionVIPExtended = null;
        m_ListAppFunctionVIPs = null;
        m_ListAppFunctionPoints_Mobile = null;
        m_ListAppFunctionPoints_Windows = null;
        showProgressLoading_Public();
        // Requests tiers for the default code set in onCreate or after login.
        NewBaseAPI.getVIPFunctionList_Show(strVIP_Code_Default, "", new xUtilsCallBackCommon<String>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressLoading_Public();
                GCLogUtils.e("getVIPFunctionList_Show", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }

            @Override
            public void onSuccess(String result) {
                hideProgressLoading_Public();
                GCLogUtils.d("getVIPFunctionList_Show", result);
                try {
                    PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                    if (publicResponseJSON.isSuccess()) {
                        String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                        JSONObject jsonObject = JSON.parseObject(data);
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("interMap")) {
                                // The extended and list parts are optional keys in the decrypted
                                // object.
                                m_AppFunctionVIPExtended = JSON.parseObject(jsonObject.get("interMap").toString(), AppFunctionVIPExtended.class);
                            }
                            if (jsonObject.containsKey("glist")) {
                                m_ListAppFunctionVIPs = JSON.parseArray(jsonObject.get("glist").toString(), AppFunctionVIP.class);
                            }
                            // A missing list becomes empty, so the handler hides the tabs instead
                            // of failing.
                            if (m_ListAppFunctionVIPs == null) {
                                m_ListAppFunctionVIPs = new ArrayList<AppFunctionVIP>();
                            }
                            // Upgrade mode removes every tier coded "ML2", ignoring case.
                            if (mIsUpgrade) {
                                //升级者会员，需要筛选
                                List<AppFunctionVIP> mListTemp = new ArrayList<>();
                                for (AppFunctionVIP vip : m_ListAppFunctionVIPs) {
                                    if ("ML2".equalsIgnoreCase(vip.getCodes())) {
                                        mListTemp.add(vip);
                                    }
                                }
                                if (!mListTemp.isEmpty()) {
                                    m_ListAppFunctionVIPs.removeAll(mListTemp);
                                }
                            } else if(mIsOnlyShowSuper){
                                //只保留当前商品
                                List<AppFunctionVIP> mListTemp = new ArrayList<>();
                                // Only-super mode removes every tier whose code differs from
                                // strProductId.
                                for (AppFunctionVIP vip : m_ListAppFunctionVIPs) {
                                    if (!strProductId.equalsIgnoreCase(vip.getCodes())) {
                                        mListTemp.add(vip);
                                    }
                                }
                                if (!mListTemp.isEmpty()) {
                                    m_ListAppFunctionVIPs.removeAll(mListTemp);
                                }
                            }

                        }
                        // Message 99 is posted on every successful reply, even when the data did
                        // not parse, and the handler then hides the tabs.
                        Message msg = handlerMainActivity.obtainMessage();
                        msg.what = 99;
                        handlerMainActivity.sendMessage(msg);
                    } else {
                        if (publicResponseJSON.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, publicResponseJSON);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are caught, so only the generic toast is shown.
                    e.printStackTrace();
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }
        });
    }

    private void setRadioGroupChild() {
        try {
            // Margin and elevation are 4dp converted to pixels.
            int padding = GCDeviceUtils.dip2px(4f);
            int radiomargin = GCDeviceUtils.dip2px(4f);
            int childCount = radioGroupVIP_Show.getChildCount();
            // Removes every tab except the first, which is the layout's radioButtonVIP0 and is
            // reused for tier 0.
            for (int i = childCount - 1; i > 0; i--) {
                radioGroupVIP_Show.removeViewAt(i);
            }
            // Equal weight per tab, so tabs share the width evenly.
            radioGroupVIP_Show.setWeightSum(m_ListAppFunctionVIPs.size());
            int itemCount = m_ListAppFunctionVIPs.size();
            // The caller only reaches here with a non-empty list.
            radioButtonVIP0.setText(m_ListAppFunctionVIPs.get(0).getName());
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            p.setMargins(radiomargin, radiomargin, radiomargin, radiomargin);
            radioButtonVIP0.setLayoutParams(p);
            //设置elevation
            radioButtonVIP0.setElevation(padding);
            // Z translation is half the elevation, in integer division. For example, 9 px gives 4.
            radioButtonVIP0.setTranslationZ(padding / 2);
            for (int i = 1; i < itemCount; i++) {
                //添加RadioButton（Google风格）
                RadioButton radioButton = new RadioButton(mContext);
                int padding_LR = GCDeviceUtils.dip2px(20f);
                int padding_Top = GCDeviceUtils.dip2px(7f);
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setPadding(padding_LR, padding_Top, padding_LR, padding_Top);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                lp.setMargins(radiomargin, radiomargin, radiomargin, radiomargin);
                radioButton.setLayoutParams(lp);
                //设置elevation
                radioButton.setElevation(padding);
                radioButton.setTranslationZ(padding / 2);
                // The checked listener parses this tag back into the tier index.
                radioButton.setTag(i);
                radioButton.setMaxLines(1);
                radioButton.setEllipsize(TextUtils.TruncateAt.END);

                radioButton.setText(m_ListAppFunctionVIPs.get(i).getName());
                // New tabs copy the first tab's text color, size and typeface to look alike.
                radioButton.setTextColor(radioButtonVIP0.getTextColors());
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioButtonVIP0.getTextSize());
                radioButton.setTypeface(radioButtonVIP0.getTypeface());
                radioButton.setGravity(Gravity.CENTER);
                // The button drawable is removed, so only the tab background selector shows state.
                radioButton.setButtonDrawable(0);
                radioButton.setBackgroundResource(R.drawable.selector_radiobutton_tab_choose_vip);
                radioGroupVIP_Show.addView(radioButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVIP_DataShow() {
        // No tiers hides the tab bar. The lists and prices are then not loaded.
        if (m_ListAppFunctionVIPs == null || m_ListAppFunctionVIPs.size() <= 0) {
            radioGroupVIP_Show.setVisibility(View.GONE);
        } else {
            radioGroupVIP_Show.setVisibility(View.VISIBLE);
            // Tabs are rebuilt before the selection is applied.
            setRadioGroupChild();
            if (m_AppFunctionVIPExtended != null) {
                textViewVIP_Mobile.setText(m_AppFunctionVIPExtended.getMobilePrivileges());
                textViewVIP_Windows.setText(m_AppFunctionVIPExtended.getWindowsPrivileges());
            }
            // The last tier flagged to show wins. With flags [true, false, true] the index is 2.
            for (int i = 0; i < m_ListAppFunctionVIPs.size(); i++) {
                if (m_ListAppFunctionVIPs.get(i).isShow()) {
                    intCurrentIndex = i;
                    strVIP_Code_Pay = m_ListAppFunctionVIPs.get(i).getCodes();
                }
            }
            // Checking the chosen tab fires the listener, which loads that tier's prices, terms
            // and feature lists.
            if (intCurrentIndex <= 0) {
                intCurrentIndex = 0;
            }
            ((RadioButton) findViewById(radioGroupVIP_Show.getChildAt(intCurrentIndex).getId())).setChecked(true);
        }
    }

    private void refreshVIP_DataShow(int intCurrentIndex) {
        // Out-of-range indexes or an empty list leave everything unchanged.
        if (m_ListAppFunctionVIPs != null && m_ListAppFunctionVIPs.size() > 0 && intCurrentIndex < m_ListAppFunctionVIPs.size()) {
            strVIP_Code_Pay = m_ListAppFunctionVIPs.get(intCurrentIndex).getCodes();
            this.intCurrentIndex = intCurrentIndex;
            // strProductId follows the tab, so later analytics and the only-super filter use the
            // new code.
            strProductId = strVIP_Code_Pay;
            //价格列表
            getProductPriceList(mContext, true, strVIP_Code_Pay);
            //说明获取相应产品购买的说明
            getOrderSubscriptionExplain(mContext, strVIP_Code_Pay);

            //显示功能列表
            m_ListAppFunctionPoints_Mobile = m_ListAppFunctionVIPs.get(intCurrentIndex).getMobileFuncList();
            // Both feature lists are taken from the selected tier. Empty or null lists hide their
            // headings.
            m_ListAppFunctionPoints_Windows = m_ListAppFunctionVIPs.get(intCurrentIndex).getWindowsFuncList();
            if (m_ListAppFunctionPoints_Mobile != null && m_ListAppFunctionPoints_Mobile.size() > 0) {
                textViewVIP_Mobile.setVisibility(View.VISIBLE);
            } else {
                textViewVIP_Mobile.setVisibility(View.GONE);
            }
            if (m_ListAppFunctionPoints_Windows != null && m_ListAppFunctionPoints_Windows.size() > 0) {
                textViewVIP_Windows.setVisibility(View.VISIBLE);
            } else {
                textViewVIP_Windows.setVisibility(View.GONE);
            }
            // Adapters are attached here, not in initRecyclerView, so the lists stay empty until a
            // tier is chosen.
            recyclerView_DataShow_Mobile.setAdapter(mQuickAdapterRecyclerView_Mobile);
            mQuickAdapterRecyclerView_Mobile.replaceAll(m_ListAppFunctionPoints_Mobile);
            recyclerView_DataShow_Windows.setAdapter(mQuickAdapterRecyclerView_Windows);
            mQuickAdapterRecyclerView_Windows.replaceAll(m_ListAppFunctionPoints_Windows);
        }
    }

    private void initRadioGroupView() {
        radioGroupVIP_Show = findViewById(R.id.radioGroupVIP_Show);
        radioButtonVIP0 = findViewById(R.id.radioButtonVIP0);
        // Clearing starts with no selection, so the first programmatic check always fires the
        // listener.
        radioGroupVIP_Show.clearCheck();
        radioGroupVIP_Show.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A check event with a negative id, as clearCheck produces, is ignored.
                if (checkedId >= 0) {
                    // Switching tiers cancels renewal mode for the next order.
                    bool_Renew = false;
                    // The previous tab's bold text is removed before bolding the new one.
                    if (radioGroupSelectID >= 0) {
                        ((RadioButton) radioGroupVIP_Show.findViewById(radioGroupSelectID)).getPaint().setFakeBoldText(false);
                    }
                    radioGroupSelectID = group.getCheckedRadioButtonId();
                    ((RadioButton) radioGroupVIP_Show.findViewById(radioGroupSelectID)).getPaint().setFakeBoldText(true);
                    // Tier index comes from the tab's tag, not from its position in the group.
                    final int CurrentIndex = Integer.parseInt(findViewById(checkedId).getTag().toString());
                    refreshVIP_DataShow(CurrentIndex);
                }
            }
        });
        // Stays hidden until tier data arrives.
        radioGroupVIP_Show.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        try {
            textViewVIP_Mobile = findViewById(R.id.textViewVIP_Mobile);
            textViewVIP_Windows = findViewById(R.id.textViewVIP_Windows);
            recyclerView_DataShow_Mobile = findViewById(R.id.recyclerView_DataShow_Mobile);
            // Mobile features are laid out in two horizontal rows.
            recyclerView_DataShow_Mobile.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));
            mQuickAdapterRecyclerView_Mobile = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function_new) {
                @Override
                protected void convert(final BaseAdapterHelperRecyclerView helper, AppFunctionPoint item) {
                    if (item != null) {
                        try {
                            //为Item添加点击事件
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A mobile item's position equals its position in the combined
                                    // detail banner.
                                    showFunctionDetailList(helper.getLayoutPosition());
                                }
                            });
                            helper.setText(R.id.textViewFunctionName, item.getName());
                            GlideUtils.display(context, helper.getImageView(R.id.imageViewFunctionIcon), item.getIcon(), R.drawable.vip_function_default, R.drawable.vip_function_default);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            recyclerView_DataShow_Windows = findViewById(R.id.recyclerView_DataShow_Windows);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Windows features use a single horizontal row. The LinearLayoutManager built above is
            // not attached.
            recyclerView_DataShow_Windows.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false));
            mQuickAdapterRecyclerView_Windows = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function_new) {
                @Override
                protected void convert(final BaseAdapterHelperRecyclerView helper, AppFunctionPoint item) {
                    if (item != null) {
                        try {
                            //为Item添加点击事件
                            helper.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Windows positions are offset by the mobile count. With 5
                                    // mobile items, Windows item 2 opens banner page 7.
                                    showFunctionDetailList(m_ListAppFunctionPoints_Mobile.size() + helper.getLayoutPosition());
                                }
                            });

                            helper.setText(R.id.textViewFunctionName, item.getName());
                            GlideUtils.display(context, helper.getImageView(R.id.imageViewFunctionIcon), item.getIcon(), R.drawable.vip_function_default, R.drawable.vip_function_default);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            };
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    //XPopup弹出简介展示
    private void showFunctionDetailList(int intPostionShow) {
        try {
            // The mobile count is captured to choose each page's platform icon.
            final int intMobile_Count = m_ListAppFunctionPoints_Mobile.size();
            List<AppFunctionPoint> m_ListAppFunctionDatas = new ArrayList<>();
            // Mobile items come first, then Windows, matching the offsets used when opening.
            m_ListAppFunctionDatas.addAll(m_ListAppFunctionPoints_Mobile);
            m_ListAppFunctionDatas.addAll(m_ListAppFunctionPoints_Windows);
            // A new full-screen popup is built on every open and stored for its close button.
            mXPopup_FunctionDetailListShow = new XPopup.Builder(mContext)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new FullScreenPopupView(mContext) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.activity_account_product_pay_show_function;
                        }

                        @Override
                        protected PopupAnimator getPopupAnimator() {
                            // Scale-and-fade animation from the center, despite NoAnimation set on
                            // the builder.
                            return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            XBanner banner = ((XBanner) findViewById(R.id.banner_DataShow_FunctionDetail));
                            // Pages are bound from the combined list using the detail-item layout.
                            banner.setBannerData(R.layout.activity_account_product_pay_show_function_item, m_ListAppFunctionDatas);
                            banner.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    if (model != null && view != null) {
                                        AppFunctionPoint info = (AppFunctionPoint) model;

                                        // Pages below the mobile count show the mobile icon. The
                                        // rest show the Windows icon.
                                        if (position < intMobile_Count) {
                                            ((RCView_ImageView) view.findViewById(R.id.imageViewFunction_Target)).setImageResource(R.drawable.vip_icon_mobile_white);
                                        } else {
                                            ((RCView_ImageView) view.findViewById(R.id.imageViewFunction_Target)).setImageResource(R.drawable.vip_icon_windows_white);
                                        }

                                        ((TextView) view.findViewById(R.id.textViewFunctionName)).setText(info.getName());
                                        ((TextView) view.findViewById(R.id.textViewFunctionDesc)).setText(info.getDescs());
                                        GlideUtils.display(AccountProductPayShowActivity.this.mContext, ((ImageView) view.findViewById(R.id.imageViewFunctionIcon)), info.getIcon(), R.drawable.vip_function_default, R.drawable.vip_function_default);
                                    }
                                }
                            });
                            banner.setPageTransformer(Transformer.Scale);
                            // 切换的动画duration
                            banner.setPageChangeDuration(500);
                            // Opens on the tapped feature's page.
                            banner.setBannerCurrentItem(intPostionShow);
                            //关闭页面
                            findViewById(R.id.viewFunctionDetailClose).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses only while the activity is not finishing.
                                    if (mXPopup_FunctionDetailListShow != null && !AccountProductPayShowActivity.this.isFinishing()) {
                                        mXPopup_FunctionDetailListShow.dismiss();
                                    }
                                }
                            });
                        }
                    });
            // Shown only if not already showing and the activity is alive.
            if (mXPopup_FunctionDetailListShow != null && !mXPopup_FunctionDetailListShow.isShow() && !AccountProductPayShowActivity.this.isFinishing()) {
                mXPopup_FunctionDetailListShow.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            GCLogUtils.d("Error XPopup");
        }
    }

    private void submitOrder(final Context context, final boolean isBuyNow, final String strOrderID,
                             final String google_OrderId, final long google_PurchaseTime, final String google_OriginalJson) {
        // Reports the store purchase to the server, records the order id locally, refreshes
        // permissions and shows the result.
        NewBaseAPI.submitOrder(strOrderID, google_OrderId, google_PurchaseTime, google_OriginalJson,
                new xUtilsCallBackCommon<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A reporting failure hides the loader and toasts. The pending order is
                        // not cleared.
                        hideProgressLoading_Public();
                        setUmengDataAnalysisWithGooglePay("Order_Data_Report_Server", "上报失败");
                        GCLogUtils.e("getOrderSubmit", ex.getMessage());
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideProgressLoading_Public();
                        GCLogUtils.d("上报结果:" + result);
                        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
                        if (publicResponseJSON != null) {
                            // Either success flag counts as reported.
                            if (publicResponseJSON.isSuccess() || publicResponseJSON.isSubmitOrderSuccess()) {
                                GCLogUtils.d("AppUMengKey.Order_Data_Report_Server,上报成功");
                                setUmengDataAnalysisWithGooglePay("Order_Data_Report_Server", "上报成功");
                                try {
                                    // Appends the order id to a JSON string array in preferences.
                                    // '["1001"]' becomes '["1001","1002"]'. Duplicates are not
                                    // filtered.
                                    String strSubmitOrderListOld = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
                                    List<String> submitOrderList = new ArrayList<>();
                                    if (strSubmitOrderListOld != null) {
                                        submitOrderList = JSON.parseArray(strSubmitOrderListOld, String.class);
                                    }
                                    if (submitOrderList == null) {
                                        submitOrderList = new ArrayList<>();
                                    }
                                    submitOrderList.add(strOrderID);
                                    AppSharedPreferences.getInstance().setStringValue("submited_order_list", JSON.toJSONString(submitOrderList));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                GCLogUtils.d("showBuySuccessOK submitOrder");
                                String data = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                                GCLogUtils.d(TAG, "submitOrder Success Data=" + data);
                                // Only a plain success reply has order data. Status 1 refreshes
                                // permissions, through home if it is running or a permission task
                                // otherwise. Other statuses start an order-status check.
                                if (publicResponseJSON.isSuccess()) {
                                    NewOrder orderInfo = JSON.parseObject(data, NewOrder.class);
                                    if (orderInfo != null && orderInfo.getStatus() == 1) {
                                        //支付成功
                                        if (AppManager.checkActivityRunning(context, MainActivityHome.class)) {
                                            //首页存在，通知首页刷新
                                            GCEventBusUtils.sendEvent(new EventBusData<>(1118495, true));
                                        } else {
                                            //查询权限
                                            startTaskUserPermission();
                                        }
                                    } else {
                                        //查询订单状态
                                        startTaskCheckOrderDetail(strOrderID);
                                    }
                                    // The gift dialog appears when the order's userTaskFlag is 1.
                                    showBuySuccessOK(true, orderInfo != null ? orderInfo.getUserTaskFlag() : 0);
                                } else {
                                    // A submit-success reply without order data refreshes
                                    // permissions the same way and shows a plain success dialog.
                                    if (AppManager.checkActivityRunning(context, MainActivityHome.class)) {
                                        //首页存在，通知首页刷新
                                        GCEventBusUtils.sendEvent(new EventBusData<>(1118495, true));
                                    } else {
                                        //查询权限
                                        startTaskUserPermission();
                                    }
                                    showBuySuccessOK(true, 0);
                                }
                                // The pending order is cleared only after a successful report.
                                AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
                            } else {
                                // Failed reports: re-login sends the user to login. Otherwise the
                                // shared handler decides, and both routes log the failure.
                                if (publicResponseJSON.isReLogin()) {
                                    gotoLoginPage();
                                    GCLogUtils.d("AppUMengKey.Order_Data_Report_Server,上报失败");
                                    setUmengDataAnalysisWithGooglePay("Order_Data_Report_Server", "上报失败");
                                } else if (AppException.handleAccountException(mContext, publicResponseJSON)) {
                                    GCLogUtils.d("AppUMengKey.Order_Data_Report_Server,上报失败");
                                    setUmengDataAnalysisWithGooglePay("Order_Data_Report_Server", "上报失败");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same retention check as the header back icon.
        showPayBackTips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (boolSchemeFirst) {
            boolSchemeFirst = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The connection ended is chosen by app channel.
        if (GCDeviceUtils.isAppUmengChannel_Bazaar(this)) {
            mBazaarSubscriptionManager.endConnection();
        } else {
            mGoogleSubscriptionManager.endConnection();
        }
        //置空数据
        AppSharedPreferences.getInstance().clearUmengKeyVipData();
        // Analytics data is cleared before the base class finishes destruction.
        super.onDestroy();
    }
}
