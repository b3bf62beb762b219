// Stand-in for Google Play Billing (com.android.billingclient:billing): a callback interface.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
