/*
 * Receives Google Play purchase results for the home activity. A failure hides the spinner, logs
 * an error event and posts MainActivityHome$61$1 to the main thread. An owned product closes the
 * dialogs and sends two refresh events. A completed purchase is reported to the server through
 * submitOrder.
 */
package com.stone.app.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.rensabex.JNIMethodCall;
import com.stone.app.model.EventBusData;
import com.stone.tools.GCEventBusUtils;
import com.stone.util.GoogleSubscriptionManager;

class MainActivityHome$61 implements GoogleSubscriptionManager.OnPurchaseListener {
    final MainActivityHome home;

    MainActivityHome$61(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    @Override
    public void onPurchaseFailed() {
        this.home.hideProgressLoading_Public();
        JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_ERROR");
        // The failure work is delayed 200 ms on the main looper, so the toast and dialog changes
        // run on the UI thread even if this callback is not.
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityHome$61$1(this), 200L);
    }

    @Override
    public void onPurchaseOwned() {
        this.home.hideProgressLoading_Public();
        if (this.home.m_ADMikyouCommonDialog != null && this.home.m_ADMikyouCommonDialog.isShowingDialog()) {
            this.home.m_ADMikyouCommonDialog.dismissDialog();
        }
        if (this.home.mPromoteCommonDialog != null && this.home.mPromoteCommonDialog.isShowingDialog()) {
            this.home.mPromoteCommonDialog.dismissDialog();
        }
        // No order is submitted here. Only events are sent, the second carrying true, the same
        // pair sent after a submitted order succeeds.
        GCEventBusUtils.sendEvent(new EventBusData(3355646));
        GCEventBusUtils.sendEvent(new EventBusData(1118495, true));
    }

    @Override
    public void onPurchased(Purchase purchase) {
        this.home.hideProgressLoading_Public();
        JNIMethodCall.setUmengDataAnalysis("GP_VIP_UPGRADE_BUY_SUCCESS");
        if (purchase != null && purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
            this.home.submitOrder(purchase.getAccountIdentifiers().getObfuscatedAccountId(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
        }
    }
}
