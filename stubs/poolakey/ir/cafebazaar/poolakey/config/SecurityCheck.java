// Stand-in for Cafe Bazaar Poolakey (ir.cafebazaar.poolakey): the local signature check setting.
package ir.cafebazaar.poolakey.config;

public abstract class SecurityCheck {

    private SecurityCheck() {
    }

    public static final class Enable extends SecurityCheck {
        private final String rsaPublicKey;

        public Enable(String rsaPublicKey) {
            this.rsaPublicKey = rsaPublicKey;
        }

        public String getRsaPublicKey() {
            return rsaPublicKey;
        }
    }
}
