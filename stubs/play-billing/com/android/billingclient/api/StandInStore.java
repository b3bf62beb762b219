// Stand-in for Google Play Billing (com.android.billingclient:billing): the store's side of it.
// By default the store takes no payment and every purchase flow ends USER_CANCELED. Nothing in the
// app or in the stand-ins sets it to pay: only test code calls setPayNextPurchase(true), after
// which the next purchase flow completes with a purchase (token, order id, original JSON) that the
// store records in a small in-memory ledger. The back end replacement (AppServer) looks a
// submitted purchase up here by its token, as a real back end verifies a purchase with the store.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInStore {

    private static volatile boolean payNextPurchase;
    /** The purchases the store has completed: purchase token to the purchase's original JSON. */
    private static final Map<String, String> ledger = new ConcurrentHashMap<>();

    private StandInStore() {
    }

    /** Test code only: whether the next purchase flow is paid (true) or ends cancelled (false, the default). */
    public static void setPayNextPurchase(boolean paid) {
        payNextPurchase = paid;
    }

    /** The purchase's original JSON as the store recorded it, or null for a token the store never issued. */
    public static String purchaseJson(String purchaseToken) {
        return purchaseToken == null ? null : ledger.get(purchaseToken);
    }

    /** Takes the switch: true once after setPayNextPurchase(true). */
    static synchronized boolean takePayNextPurchase() {
        boolean paid = payNextPurchase;
        payNextPurchase = false;
        return paid;
    }

    /** Completes a purchase of productId for the app's account id, recording it in the ledger. */
    static Purchase complete(String packageName, String productId, String obfuscatedAccountId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.0000-" + token.substring(0, 12));
            json.put("packageName", packageName);
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            if (obfuscatedAccountId != null) {
                json.put("obfuscatedAccountId", obfuscatedAccountId);
            }
            json.put("autoRenewing", true);
            json.put("acknowledged", false);
            String original = json.toString();
            ledger.put(token, original);
            return new Purchase(original, "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Acknowledges a purchase the store made; false for an unknown token. */
    static boolean acknowledge(String purchaseToken) {
        String original = purchaseJson(purchaseToken);
        if (original == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(original);
            json.put("acknowledged", true);
            ledger.put(purchaseToken, json.toString());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
