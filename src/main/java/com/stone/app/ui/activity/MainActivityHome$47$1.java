/*
 * Handles the purchase history returned by the Cafe Bazaar connection. Each purchase in the
 * PURCHASED state is sent for server-side submission. Purchases in other states are skipped.
 */
package com.stone.app.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.stone.tools.GCLogUtils;
import com.stone.util.BazaarSubscriptionManager;

import ir.cafebazaar.poolakey.entity.PurchaseInfo;
import ir.cafebazaar.poolakey.entity.PurchaseState;

import java.util.List;

class MainActivityHome$47$1 implements BazaarSubscriptionManager.HistoryPurchaseListener {
    final MainActivityHome$47 connectListener;

    MainActivityHome$47$1(MainActivityHome$47 mainActivityHome$47) {
        this.connectListener = mainActivityHome$47;
    }

    @Override
    public void onPurchaseFailed() {
        GCLogUtils.d("mBazaarSubscriptionManager  onPurchaseFailed");
    }

    @Override
    public void onPurchaseFind(List<PurchaseInfo> purchases) {
        GCLogUtils.d("mBazaarSubscriptionManager onPurchaseFind " + JSON.toJSONString(purchases));
        // An empty list submits nothing.
        if (purchases.isEmpty() == false) {
            // Process the list of purchases

            for (PurchaseInfo purchase : purchases) {
                if (purchase.getPurchaseState() == PurchaseState.PURCHASED) {

                    // TextUtils.isEmpty treats null and "" alike. Either one routes the purchase
                    // to submitOrderWithBazaar, which takes no payload.
                    if (TextUtils.isEmpty(purchase.getPayload())) {
                        connectListener.activity.submitOrderWithBazaar(purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                    } else {
                        // A payload of "subs", in any letter case, is logged to analytics before
                        // the normal submission. For example, "SUBS" records "bazaar_return_subs"
                        // and is then passed to getOrderSubmit.
                        if ("subs".equalsIgnoreCase(purchase.getPayload())) {
                            connectListener.activity.setUmengDataAnalysis("bazaar_return_subs");
                        }
                        // The non-empty payload goes in the first argument slot, the one the
                        // Google path fills with the purchase's account id.
                        connectListener.activity.getOrderSubmit(purchase.getPayload(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getOriginalJson());
                    }

                }
            }
        }

    }
}
