/*
 * Runs 200 ms after a failed Google purchase. It stamps the pending order with the current time,
 * saves it as the waiting-payment order, records an analytics event, shows the failure toast and
 * closes any payment dialog still open.
 */
package com.stone.app.ui.activity;

import com.caltedex.android.R;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCToastUtils;

class MainActivityHome$61$1 implements Runnable {
    final MainActivityHome$61 purchaseListener;

    MainActivityHome$61$1(MainActivityHome$61 purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    @Override
    public void run() {
        // Requires m_orderInfo to be non-null, which holds after a successful createOrder reply.
        // The timestamp is set before saving so the stored copy carries the failure time.
        this.purchaseListener.home.m_orderInfo.setOrderTimeStamp(System.currentTimeMillis());
        AppSharedPreferences.getInstance().setWaitPayOrderInfo(this.purchaseListener.home.m_orderInfo);
        GCEventBusUtils.sendEvent(new EventBusData(3355646));
        this.purchaseListener.home.setUmengDataAnalysis("Payment_Request_Fail_GooglePay");
        GCToastUtils.showToastPublic(this.purchaseListener.home.mContext.getString(R.string.account_user_pay_type_failed));
        // Each dialog is closed only if it exists and is showing, so a dialog the user already
        // closed is left alone.
        if (this.purchaseListener.home.m_ADMikyouCommonDialog != null && this.purchaseListener.home.m_ADMikyouCommonDialog.isShowingDialog()) {
            this.purchaseListener.home.m_ADMikyouCommonDialog.dismissDialog();
        }
        if (this.purchaseListener.home.mPromoteCommonDialog != null && this.purchaseListener.home.mPromoteCommonDialog.isShowingDialog()) {
            this.purchaseListener.home.mPromoteCommonDialog.dismissDialog();
        }
    }
}
