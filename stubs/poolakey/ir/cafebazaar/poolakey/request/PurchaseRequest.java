// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): what a purchase flow is started for.
package ir.cafebazaar.poolakey.request;

public final class PurchaseRequest {
    private final String productId;
    private final String payload;
    private final String dynamicPriceToken;

    public PurchaseRequest(String productId, String payload, String dynamicPriceToken) {
        this.productId = productId;
        this.payload = payload;
        this.dynamicPriceToken = dynamicPriceToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayload() {
        return payload;
    }

    public String getDynamicPriceToken() {
        return dynamicPriceToken;
    }
}
