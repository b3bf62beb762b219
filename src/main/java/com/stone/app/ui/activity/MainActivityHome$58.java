/*
 * This shows the first Bazaar SKU's price in the given view and keeps the whole result list on the
 * activity in mListBazaarSkuDetails. Both an empty result and a lookup error log the same
 * analytics event. The empty case then shows goods-not-found, and the error case shows the
 * Bazaar-not-usable dialog.
 */
package com.stone.app.ui.activity;

import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.util.BazaarSubscriptionManager;

import ir.cafebazaar.poolakey.entity.SkuDetails;

import java.util.List;

class MainActivityHome$58 implements BazaarSubscriptionManager.OnGetSkuDetailsListener{
    final MainActivityHome home;
    final AutoResizeTextView priceView;

    MainActivityHome$58(MainActivityHome home, AutoResizeTextView priceView) {
        this.home = home;
        this.priceView = priceView;
    }

    public void onGetSkuDetails(List<SkuDetails> results) {
        home.hideProgressLoading_Public();
        // The list is assigned before the empty check, so a null or empty result also replaces
        // what the activity held before.
        home.mListBazaarSkuDetails = results;
        if (results == null || results.isEmpty()) {
            home.setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show","Popup_Windows","其他Bazaar问题");
            home.showGoodsNotFound();
        } else {
            String price = results.get(0).getPrice();
            priceView.setText(price);
        }
    }

    public void onGetSkuDetailsError() {
        home.setUmengDataAnalysis("Popup_Bazaar_Service_Exception_Show", "Popup_Windows", "其他Bazaar问题");
        home.hideProgressLoading_Public();
        home.showBazaarNotUsableDialog(false);
    }
};
