/*
 * This fills a price view using the older SkuDetails API. The first result is stored in
 * skuDetails[0] and its getPrice string is shown as it is. A null or empty list shows the
 * goods-not-found message, and an error shows the service-unavailable message.
 */
package com.stone.app.ui.activity;

import com.android.billingclient.api.SkuDetails;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.util.GoogleSubscriptionManager;

import java.util.List;

class MainActivityHome$56 implements GoogleSubscriptionManager.OnGetSkuDetailsListener{
    final MainActivityHome home;
    final AutoResizeTextView priceView;

    MainActivityHome$56(MainActivityHome home, AutoResizeTextView priceView) {
        this.home = home;
        this.priceView = priceView;
    }

    public void onGetSkuDetails(List<SkuDetails> results) {
        home.hideProgressLoading_Public();
        if (results == null || results.isEmpty()) {
            home.showGoogleGoodsNotFound();
        } else {
            home.skuDetails[0] = results.get(0);
            String price = results.get(0).getPrice();

            priceView.setText(price);
        }
    }

    public void onGetSkuDetailsError() {
        home.hideProgressLoading_Public();
        home.showGoogleServiceUnavailable();
    }
};
