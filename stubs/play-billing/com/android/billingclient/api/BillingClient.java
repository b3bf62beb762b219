// Stand-in for Google Play Billing (com.android.billingclient:billing): the store is not rebuilt.
// The client connects, lists the products asked for with the stand-in's placeholder price, has no
// purchases, and every purchase flow ends USER_CANCELED: nothing is paid. Only when test code has
// set the store (StandInStore) to pay the next purchase does that flow complete with a purchase
// the store records. Callbacks arrive on the main looper, as with the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike Play Billing, no store service is bound: startConnection succeeds at once,
 * onBillingServiceDisconnected is never called, and only isFeatureSupported and launchBillingFlow
 * check the connection flag.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
        public static final String PRODUCT_DETAILS = "fff";

        private FeatureType() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Does nothing here, and build() does not check for it, unlike Play Billing, whose build()
         * throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener, context.getPackageName());
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private final String packageName;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener, String packageName) {
        this.purchasesListener = listener;
        this.packageName = packageName;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        main.post(() -> listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connected = false;
    }

    public boolean isReady() {
        return connected;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!connected) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        boolean supported = FeatureType.PRODUCT_DETAILS.equals(feature) || FeatureType.SUBSCRIPTIONS.equals(feature);
        return BillingResult.of(supported ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED, "");
    }

    /**
     * The flow "opens" and the user leaves it: onPurchasesUpdated gets USER_CANCELED, no purchases.
     * Only after test code set StandInStore to pay the next purchase is it bought (OK, one purchase).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
        }
        if (StandInStore.takePayNextPurchase()) {
            Purchase purchase = StandInStore.complete(packageName, params.productId(), params.getObfuscatedAccountId());
            main.post(() -> purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK, ""),
                    Collections.singletonList(purchase)));
            return BillingResult.of(BillingResponseCode.OK, "");
        }
        main.post(() -> purchasesListener.onPurchasesUpdated(
                BillingResult.of(BillingResponseCode.USER_CANCELED, "Payment is not available in this build"), null));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    /**
     * Answers OK with one entry per requested product even before startConnection, unlike Play
     * Billing, which reports SERVICE_DISCONNECTED when not ready and lists only products the store
     * knows.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> out = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            out.add(new ProductDetails(p.getProductId(), p.getProductType()));
        }
        main.post(() -> listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), out));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> out = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            out.add(new SkuDetails(sku, params.getSkuType()));
        }
        main.post(() -> listener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), out));
    }

    /** Nobody has bought anything: the list is always empty. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // Purchases completed through StandInStore are not listed either, unlike Play Billing,
        // which returns the purchases the user owns.
        main.post(() -> listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""),
                Collections.<Purchase>emptyList()));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""),
                Collections.<Purchase>emptyList()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean known = StandInStore.acknowledge(params.getPurchaseToken());
        main.post(() -> listener.onAcknowledgePurchaseResponse(known ? BillingResult.of(BillingResponseCode.OK, "")
                : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase")));
    }
}
