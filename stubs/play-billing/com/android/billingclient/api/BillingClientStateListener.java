// Stand-in for Google Play Billing (com.android.billingclient:billing): a callback interface.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
