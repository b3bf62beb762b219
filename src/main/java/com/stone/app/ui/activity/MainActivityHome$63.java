/*
 * Receives Bazaar purchase results. A failure hides the spinner and posts MainActivityHome$63$1
 * with a 200 ms delay. A success submits the purchase, using its payload as submitOrder's first
 * argument where the Google listeners use the account id.
 */
package com.stone.app.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rensabex.JNIMethodCall;
import com.stone.util.BazaarSubscriptionManager;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;

class MainActivityHome$63 implements BazaarSubscriptionManager.OnPurchaseListener {
    final MainActivityHome home;

    MainActivityHome$63(MainActivityHome mainActivityHome) {
        this.home = mainActivityHome;
    }

    @Override
    public void onPurchaseFailed() {
        this.home.hideProgressLoading_Public();
        new Handler(Looper.getMainLooper()).postDelayed(new MainActivityHome$63$1(this), 200L);
    }

    @Override
    public void onPurchased(PurchaseInfo purchaseInfo) {
        this.home.hideProgressLoading_Public();
        // A purchase with a null or empty payload is not submitted.
        if (purchaseInfo != null && !TextUtils.isEmpty(purchaseInfo.getPayload())) {
            // The match ignores case, so "SUBS" also records the analytics event. The order is
            // submitted whatever the payload value.
            if ("subs".equalsIgnoreCase(purchaseInfo.getPayload())) {
                JNIMethodCall.setUmengDataAnalysis("bazaar_return_subs");
            }
            this.home.submitOrder(purchaseInfo.getPayload(), purchaseInfo.getOrderId(), purchaseInfo.getPurchaseTime(), purchaseInfo.getOriginalJson());
        }
    }
}
