// Stand-in for Google Play Billing (com.android.billingclient:billing): a store listing. The
// stand-in store lists any product id it is asked for, titled with that id, as one monthly offer at
// a placeholder price (it has no price list of its own); buying it completes only when test code
// set the store to pay (StandInStore).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Unlike Play Billing, one subscription offer with an empty offer token is attached even to in-app
 * products, for which the real getSubscriptionOfferDetails returns null, and the description is
 * always empty.
 */
public final class ProductDetails {

    static final String PLACEHOLDER_PRICE = "$0.99";
    /**
     * 990000 micros is 0.99 of the currency unit, matching the formatted price.
     */
    static final long PLACEHOLDER_PRICE_MICROS = 990000L;
    static final String PLACEHOLDER_CURRENCY = "USD";
    static final String PLACEHOLDER_PERIOD = "P1M";

    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        this.offers = Collections.singletonList(new SubscriptionOfferDetails(
                new PricingPhases(Collections.singletonList(new PricingPhase(
                        PLACEHOLDER_PRICE, PLACEHOLDER_PRICE_MICROS, PLACEHOLDER_CURRENCY, PLACEHOLDER_PERIOD)))));
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return productId;
    }

    public String getName() {
        return productId;
    }

    public String getDescription() {
        return "";
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    public static final class SubscriptionOfferDetails {
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(PricingPhases pricingPhases) {
            this.pricingPhases = pricingPhases;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }

        public String getOfferToken() {
            return "";
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
