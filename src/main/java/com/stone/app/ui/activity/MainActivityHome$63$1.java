/*
 * Delayed failure step for a Bazaar purchase. It saves the pending order as waiting for payment
 * with a fresh timestamp, sends a refresh event, shows the failure toast and closes the dialogs.
 * Unlike the Google runnables it records no analytics event and closes the promote dialog first.
 */
package com.stone.app.ui.activity;

import com.caltedex.android.R;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCToastUtils;

class MainActivityHome$63$1 implements Runnable {
    final MainActivityHome$63 purchaseListener;

    MainActivityHome$63$1(MainActivityHome$63 purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    @Override
    public void run() {
        // This needs a non-null m_orderInfo, as left by a successful order-creation reply.
        this.purchaseListener.home.m_orderInfo.setOrderTimeStamp(System.currentTimeMillis());
        AppSharedPreferences.getInstance().setWaitPayOrderInfo(this.purchaseListener.home.m_orderInfo);
        GCEventBusUtils.sendEvent(new EventBusData(3355646));
        GCToastUtils.showToastPublic(this.purchaseListener.home.mContext.getString(R.string.account_user_pay_type_failed));
        if (this.purchaseListener.home.mPromoteCommonDialog != null && this.purchaseListener.home.mPromoteCommonDialog.isShowingDialog()) {
            this.purchaseListener.home.mPromoteCommonDialog.dismissDialog();
        }
        if (this.purchaseListener.home.m_ADMikyouCommonDialog != null && this.purchaseListener.home.m_ADMikyouCommonDialog.isShowingDialog()) {
            this.purchaseListener.home.m_ADMikyouCommonDialog.dismissDialog();
        }
    }
}
