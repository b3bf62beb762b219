// Stand-in for Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): an ad request slot (code id,
// image size, count).
package com.bytedance.sdk.openadsdk;

/**
 * The built slot offers no getters, unlike the SDK's AdSlot, which exposes its code id, accepted
 * image size and ad count. TTAdNative here never reads a slot.
 */
public class AdSlot {

    private final String codeId;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final int adCount;
    private final boolean supportDeepLink;

    private AdSlot(Builder b) {
        this.codeId = b.codeId;
        this.imgAcceptedWidth = b.imgAcceptedWidth;
        this.imgAcceptedHeight = b.imgAcceptedHeight;
        this.adCount = b.adCount;
        this.supportDeepLink = b.supportDeepLink;
    }

    public static class Builder {

        private String codeId;
        private int imgAcceptedWidth = 640;
        private int imgAcceptedHeight = 320;
        private int adCount = 1;
        private boolean supportDeepLink = true;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imgAcceptedWidth = width;
            this.imgAcceptedHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
