/*
 * Handles the server's reply to a submitted purchase. On acceptance it adds the order id to a JSON
 * list kept in shared preferences, closes the dialogs, shows the purchase-success screen, clears
 * the waiting-payment order and sends refresh events. A rejected reply goes to re-login or
 * AppException. Clearing the waiting order here undoes what the purchase-failure runnables save.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.stone.app.AppException;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.List;

class MainActivityHome$64 extends xUtilsCallBackCommon<String> {
    final MainActivityHome home;
    /**
     * The id recorded in the submitted-order list once the server accepts the submission.
     */
    final String orderId;

    MainActivityHome$64(MainActivityHome mainActivityHome, String orderId) {
        this.home = mainActivityHome;
        this.orderId = orderId;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.home.hideProgressLoading_Public();
        GCLogUtils.e("getOrderSubmit", ex.getMessage());
        GCToastUtils.showToastPublic(this.home.mContext.getString(R.string.account_user_pay_type_failed));
        if (this.home.m_ADMikyouCommonDialog != null && this.home.m_ADMikyouCommonDialog.isShowingDialog()) {
            this.home.m_ADMikyouCommonDialog.dismissDialog();
        }
    }

    @Override
    public void onSuccess(String result) {
        this.home.hideProgressLoading_Public();
        PublicResponseJSON publicResponseJSON = JSON.parseObject(result, PublicResponseJSON.class);
        if (publicResponseJSON == null) {
            return;
        }
        // The reply counts as accepted if either isSuccess or isSubmitOrderSuccess is true. Only
        // when both are false is it treated as an error.
        if (!publicResponseJSON.isSuccess() && !publicResponseJSON.isSubmitOrderSuccess()) {
            if (publicResponseJSON.isReLogin()) {
                this.home.gotoLoginPage();
                return;
            } else {
                AppException.handleAccountException(this.home.mContext, publicResponseJSON);
                return;
            }
        }
        try {
            // Remember the submitted order id in the stored list
            String submitedOrderList = AppSharedPreferences.getInstance().getStringValue("submited_order_list", null);
            // Without a stored list, the list starts empty. With stored text ["a"] and orderId
            // "b", the saved text becomes ["a","b"]. The id is appended without checking whether
            // it is already there.
            List parsedList = new ArrayList();
            if (submitedOrderList != null) {
                parsedList = JSON.parseArray(submitedOrderList, String.class);
            }
            // parseArray can return null, so this falls back to a new list before adding.
            List orderList = parsedList == null ? new ArrayList() : parsedList;
            orderList.add(this.orderId);
            AppSharedPreferences.getInstance().setStringValue("submited_order_list", JSON.toJSONString(orderList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GCLogUtils.d("showBuySuccessOK submitOrder");
        if (this.home.m_ADMikyouCommonDialog != null && this.home.m_ADMikyouCommonDialog.isShowingDialog()) {
            this.home.m_ADMikyouCommonDialog.dismissDialog();
        }
        if (this.home.mPromoteCommonDialog != null && this.home.mPromoteCommonDialog.isShowingDialog()) {
            this.home.mPromoteCommonDialog.dismissDialog();
        }
        this.home.showBuySuccessOK(true);
        // Clearing the waiting-payment order after success means the order saved by a failure
        // runnable is no longer kept as pending.
        AppSharedPreferences.getInstance().setWaitPayOrderInfo(null);
        GCEventBusUtils.sendEvent(new EventBusData(3355646));
        GCEventBusUtils.sendEvent(new EventBusData(1118495, true));
        this.home.startTaskAppFunctionPoint();
    }
}
