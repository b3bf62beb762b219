/*
 * Handles the server's reply to an order-creation request. On success it stores the returned order
 * on the home activity as m_orderInfo and starts payment through Bazaar or Google, depending on
 * the app channel. Known failure codes open their own dialogs, a re-login reply opens the login
 * page, and any other failure goes to AppException. The product values are kept only so the
 * validity-period tips can be shown again with the same purchase.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewOrder;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

class MainActivityHome$60 extends xUtilsCallBackCommon<String> {
    /**
     * Activity that owns the progress indicator, the dialogs and the m_orderInfo field this
     * callback writes.
     */
    final MainActivityHome home;
    final SkuDetails skuDetails;
    final ProductDetails productDetails;
    /**
     * These four values are used only on return code 0601034, where they are passed unchanged to
     * showOrderValidityPeriodTips.
     */
    final String productCode;
    final double orderMoney;
    final String currency;
    final boolean renew;

    MainActivityHome$60(MainActivityHome mainActivityHome, SkuDetails skuDetails, ProductDetails productDetails, String productCode, double orderMoney, String currency, boolean renew) {
        this.home = mainActivityHome;
        this.skuDetails = skuDetails;
        this.productDetails = productDetails;
        this.productCode = productCode;
        this.orderMoney = orderMoney;
        this.currency = currency;
        this.renew = renew;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // A transport error ends the request, so the spinner is hidden before the failure toast is
        // shown.
        this.home.hideProgressLoading_Public();
        GCLogUtils.e("getOrderCreate", ex.getMessage());
        GCToastUtils.showToastPublic(this.home.mContext.getString(R.string.account_user_pay_type_failed));
    }

    @Override
    public void onSuccess(String result) {
        this.home.hideProgressLoading_Public();
        GCLogUtils.d("createOrder onSuccess: " + result);
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
        // This event is sent for every parsed reply, including a null one, before any success
        // check.
        GCEventBusUtils.sendEvent(new EventBusData(1118511));
        if (publicResponseJSON != null) {
            if (publicResponseJSON.isSuccess()) {
                // The response body is in bizData; it goes through getResponseDataForAES before it
                // can be parsed as a NewOrder.
                String responseData = NewBaseAPI.getResponseDataForAES(publicResponseJSON.getBizData());
                GCLogUtils.d(BaseActivity.TAG, "createOrder Success Data=" + responseData);
                // Later steps read m_orderInfo: the purchase-failure runnables stamp it and save
                // it as the waiting order.
                this.home.m_orderInfo = JSON.parseObject(responseData, NewOrder.class);
                if (this.home.m_orderInfo != null) {
                    // The order id from the server goes to the store payment flow; skuDetails and
                    // productDetails are needed only on the Google path.
                    if (GCDeviceUtils.isAppUmengChannel_Bazaar(this.home)) {
                        this.home.payOrderByBazaar(this.home.m_orderInfo.getId());
                        return;
                    } else {
                        this.home.payOrderByGoogle(this.home.m_orderInfo.getId(), this.skuDetails, this.productDetails);
                        return;
                    }
                } else {
                    GCToastUtils.showToastPublic(this.home.mContext.getString(R.string.account_user_pay_type_failed));
                    return;
                }
            }
            // This is reached only when isSuccess is false, because every success branch returns.
            // Codes are tested in this order, and isReLogin is checked only if none of the three
            // match.
            if (publicResponseJSON.getRtnCode().equals("0601034")) {
                this.home.showOrderValidityPeriodTips(this.productCode, this.orderMoney, this.currency, this.renew);
                return;
            }
            if (publicResponseJSON.getRtnCode().equals("680610")) {
                this.home.showUpgradeDialog();
                return;
            }
            if (publicResponseJSON.getRtnCode().equals("680747")) {
                this.home.showTipsDialog();
                return;
            } else if (publicResponseJSON.isReLogin()) {
                this.home.gotoLoginPage();
                return;
            } else {
                AppException.handleAccountException(this.home.mContext, publicResponseJSON);
                return;
            }
        }
        // Reached only when the reply parsed to null.
        GCToastUtils.showToastPublic(this.home.mContext.getString(R.string.account_user_pay_type_failed));
    }
}
