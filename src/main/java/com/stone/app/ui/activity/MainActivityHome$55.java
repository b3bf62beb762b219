/*
 * This fills a price view from Google Play subscription product details. The first returned
 * product is stored in the activity's productDetails[0], and its first offer's pricing phases are
 * read. When hasFreeTrailWithProductDetails reports a free trial, the second phase's formatted
 * price is shown; otherwise the first phase's is. A null or empty result shows the goods-not-found
 * message, and a lookup error shows the service-unavailable message.
 */
package com.stone.app.ui.activity;

import com.android.billingclient.api.ProductDetails;
import com.stone.app.ui.widget.AutoResizeTextView;
import com.stone.util.GoogleSubscriptionManager;

import java.util.List;

class MainActivityHome$55 implements GoogleSubscriptionManager.OnGetProductDetailsListener{
    final MainActivityHome home;
    final AutoResizeTextView priceView;

    MainActivityHome$55(MainActivityHome home, AutoResizeTextView priceView) {
        this.home = home;
        this.priceView = priceView;
    }

    public void onGetProductDetails(List<ProductDetails> results) {
        home.hideProgressLoading_Public();
        if (results == null || results.isEmpty()) {
            home.showGoogleGoodsNotFound();
        } else {
            // The product is stored before any price is read, so it stays on the activity even
            // when no price text is set.
            home.productDetails[0] = results.get(0);
            if(home.hasFreeTrailWithProductDetails(results.get(0))){
                // With a free trial the second pricing phase holds the regular price
                String price = null;
                List<ProductDetails.SubscriptionOfferDetails> mSubscriptionOfferDetailss = results.get(0).getSubscriptionOfferDetails();
                // With no offers, or in the next check no pricing phases, the view keeps its
                // current text.
                if (mSubscriptionOfferDetailss == null || mSubscriptionOfferDetailss.isEmpty()) {

                } else {
                    List<ProductDetails.PricingPhase> mPricingPhases = mSubscriptionOfferDetailss.get(0).getPricingPhases().getPricingPhaseList();
                    if(mPricingPhases.isEmpty()){

                    }else{
                        // Example: phases [free trial, monthly] give index 1, so the monthly
                        // formatted price is shown.
                        price = mPricingPhases.get(1).getFormattedPrice();
                        priceView.setText(price);
                    }
                }
            }else{
                String price = null;
                List<ProductDetails.SubscriptionOfferDetails> mSubscriptionOfferDetailss = results.get(0).getSubscriptionOfferDetails();
                if (mSubscriptionOfferDetailss == null || mSubscriptionOfferDetailss.isEmpty()) {

                } else {
                    List<ProductDetails.PricingPhase> mPricingPhases = mSubscriptionOfferDetailss.get(0).getPricingPhases().getPricingPhaseList();
                    if(mPricingPhases.isEmpty()){

                    }else{
                        // Without a trial, the first phase is the one whose price is shown.
                        price = mPricingPhases.get(0).getFormattedPrice();
                        priceView.setText(price);
                    }
                }
            }
        }
    }

    public void onGetProductDetailsError() {
        home.hideProgressLoading_Public();
        home.showGoogleServiceUnavailable();
    }
};
