// Stand-in for Google Play Billing (com.android.billingclient:billing): an older-style store
// listing. As with ProductDetails, any SKU asked for is listed under its own id at the stand-in's
// placeholder price, with no free trial; buying it completes only when test code set the store to
// pay (StandInStore).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return sku;
    }

    public String getPrice() {
        return ProductDetails.PLACEHOLDER_PRICE;
    }

    public long getPriceAmountMicros() {
        return ProductDetails.PLACEHOLDER_PRICE_MICROS;
    }

    public String getOriginalPrice() {
        return ProductDetails.PLACEHOLDER_PRICE;
    }

    public long getOriginalPriceAmountMicros() {
        return ProductDetails.PLACEHOLDER_PRICE_MICROS;
    }

    public String getPriceCurrencyCode() {
        return ProductDetails.PLACEHOLDER_CURRENCY;
    }

    public String getSubscriptionPeriod() {
        return ProductDetails.PLACEHOLDER_PERIOD;
    }

    public String getFreeTrialPeriod() {
        return "";
    }

    @Override
    public String toString() {
        return "SkuDetails{sku='" + sku + "'}";
    }
}
