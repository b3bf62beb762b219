// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the client's settings.
package ir.cafebazaar.poolakey.config;

public final class PaymentConfiguration {
    private final SecurityCheck localSecurityCheck;
    private final boolean shouldSupportSubscription;

    public PaymentConfiguration(SecurityCheck localSecurityCheck, boolean shouldSupportSubscription) {
        this.localSecurityCheck = localSecurityCheck;
        this.shouldSupportSubscription = shouldSupportSubscription;
    }

    public SecurityCheck getLocalSecurityCheck() {
        return localSecurityCheck;
    }

    public boolean getShouldSupportSubscription() {
        return shouldSupportSubscription;
    }
}
