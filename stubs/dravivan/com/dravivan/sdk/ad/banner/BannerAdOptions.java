// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.banner;

/**
 * What a banner request is for: the placement, and whether the user may close the banner.
 */
public class BannerAdOptions {

    private final String placementId;
    private final boolean canCloseAd;

    private BannerAdOptions(Builder builder) {
        this.placementId = builder.placementId;
        this.canCloseAd = builder.canCloseAd;
    }

    String getPlacementId() {
        return placementId;
    }

    public static class Builder {
        private final String placementId;
        private boolean canCloseAd;

        public Builder(String placementId) {
            this.placementId = placementId;
        }

        public Builder setCanCloseAd(boolean canCloseAd) {
            this.canCloseAd = canCloseAd;
            return this;
        }

        public BannerAdOptions build() {
            return new BannerAdOptions(this);
        }
    }
}
