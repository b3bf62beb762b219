/*
 * Handles the purchases found by the Google Play query. Each purchase in the PURCHASED state is
 * submitted to the server. A purchase that is not yet acknowledged is acknowledged first, and its
 * submission then happens from that acknowledgment's callback. An acknowledged purchase is
 * submitted right away. Submission uses getOrderSubmit when account identifiers exist and
 * submitOrderWithGoogleNoOrderId when they do not.
 */
package com.stone.app.ui.activity;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.stone.tools.GCLogUtils;
import com.stone.util.GoogleSubscriptionManager;

import java.util.List;

class MainActivityHome$48$1 implements GoogleSubscriptionManager.LocalPurchaseListener {
    final MainActivityHome$48 connectListener;

    MainActivityHome$48$1(MainActivityHome$48 mainActivityHome$48) {
        this.connectListener = mainActivityHome$48;
    }

    @Override
    public void onEmptyPurchase() {
        GCLogUtils.d("mGoogleSubscriptionManager onPurchaseFind onEmptyPurchase");
    }

    @Override
    public void onPurchaseFind(List<Purchase> purchases) {
        GCLogUtils.d("mGoogleSubscriptionManager onPurchaseFind " + JSON.toJSONString(purchases));
        if (purchases.isEmpty() == false) {
            // Process the list of purchases

            for (Purchase purchase : purchases) {
                // Pending and other states are skipped entirely.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        // This purchase is not submitted here. Submission waits for an OK
                        // acknowledgment in the callback.
                        connectListener.activity.mGoogleSubscriptionManager.acknowledgeOrder(purchase, new MainActivityHome$48$1$1(this, purchase));

                    } else {


                        // Without account identifiers there is no account id to pass, so the
                        // no-order-id submission path is used.
                        if (purchase.getAccountIdentifiers() != null) {
                            connectListener.activity.getOrderSubmit(purchase.getAccountIdentifiers().getObfuscatedAccountId(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                        } else {
                            connectListener.activity.submitOrderWithGoogleNoOrderId(purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                        }
                    }

                }
            }
        }
    }
}
