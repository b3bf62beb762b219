// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.nativead;

import com.dravivan.sdk.ad.utils.AdSize;

import java.util.List;
import java.util.Map;

/**
 * What a native ad request asks for (size, required elements, template, ad choices corner) and
 * the listener its result goes to.
 */
public class NativeAdOptions {

    public enum AdElement {
        TITLE, DESCRIBE, ICON, CALL_TO_ACTION
    }

    public enum AdTemplate {
        MEDIUM
    }

    private final AdSize adSize;
    private final int adChoicesPlacement;
    private final List<AdElement> requiredElements;
    private final AdTemplate adTemplate;
    private final Map<String, Object> localExtra;
    private final String requestId;
    private final NativeAdListener loadListener;

    private NativeAdOptions(Builder builder) {
        this.adSize = builder.adSize;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.requiredElements = builder.requiredElements;
        this.adTemplate = builder.adTemplate;
        this.localExtra = builder.localExtra;
        this.requestId = builder.requestId;
        this.loadListener = builder.loadListener;
    }

    /**
     * Only this option is read back here, and the others are kept but never used, whereas the SDK
     * shapes its ad request from them.
     */
    NativeAdListener getLoadListener() {
        return loadListener;
    }

    public static class Builder {
        private AdSize adSize;
        private int adChoicesPlacement;
        private List<AdElement> requiredElements;
        private AdTemplate adTemplate;
        private Map<String, Object> localExtra;
        private String requestId;
        private NativeAdListener loadListener;

        public Builder setAdSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public Builder setRequiredElements(List<AdElement> requiredElements) {
            this.requiredElements = requiredElements;
            return this;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setLocalExtra(Map<String, Object> localExtra) {
            this.localExtra = localExtra;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setLoadListener(NativeAdListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
