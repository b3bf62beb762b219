/*
 * Submits a Google Play purchase to the server after it has been acknowledged. Only an OK
 * acknowledgment result leads to submission, and any other code is ignored. Like the
 * already-acknowledged branch of the purchase listener, it uses getOrderSubmit when account
 * identifiers exist and submitOrderWithGoogleNoOrderId otherwise.
 */
package com.stone.app.ui.activity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

class MainActivityHome$48$1$1 implements AcknowledgePurchaseResponseListener {
    final MainActivityHome$48$1 purchaseListener;
    /**
     * Kept from creation because the acknowledgment result carries only a BillingResult, not the
     * purchase itself.
     */
    final Purchase purchase;

    MainActivityHome$48$1$1(MainActivityHome$48$1 mainActivityHome$48$1, Purchase purchase) {
        this.purchaseListener = mainActivityHome$48$1;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchase.getAccountIdentifiers() != null) {
                // The account id taken from the account identifiers is passed in the first slot of
                // getOrderSubmit.
                purchaseListener.connectListener.activity.getOrderSubmit(purchase.getAccountIdentifiers().getObfuscatedAccountId(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
            } else {
                purchaseListener.connectListener.activity.submitOrderWithGoogleNoOrderId(purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
            }
        }
    }
}
