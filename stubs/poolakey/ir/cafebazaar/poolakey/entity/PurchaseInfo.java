// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): a purchase as Bazaar reports it. The
// stand-in never makes one; the class is here for the app's callbacks that receive purchases.
package ir.cafebazaar.poolakey.entity;

public final class PurchaseInfo {
    private final String orderId;
    private final String purchaseToken;
    private final String payload;
    private final String packageName;
    private final PurchaseState purchaseState;
    private final long purchaseTime;
    private final String productId;
    private final String originalJson;
    private final String dataSignature;

    /**
     * packageName and dataSignature are stored without getters, though Poolakey's PurchaseInfo
     * exposes both.
     */
    public PurchaseInfo(String orderId, String purchaseToken, String payload, String packageName,
                        PurchaseState purchaseState, long purchaseTime, String productId,
                        String originalJson, String dataSignature) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.payload = payload;
        this.packageName = packageName;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.productId = productId;
        this.originalJson = originalJson;
        this.dataSignature = dataSignature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPayload() {
        return payload;
    }

    public PurchaseState getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getProductId() {
        return productId;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
