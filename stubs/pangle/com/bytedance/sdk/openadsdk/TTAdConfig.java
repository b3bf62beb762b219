// Stand-in for Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk): the SDK configuration. Only kept;
// nothing is contacted.
package com.bytedance.sdk.openadsdk;

/**
 * Every builder setter except appId and appName drops its argument. The SDK's builder instead
 * carries these options into the config it builds.
 */
public class TTAdConfig {

    private final String appId;
    private final String appName;

    private TTAdConfig(Builder b) {
        this.appId = b.appId;
        this.appName = b.appName;
    }

    public static class Builder {

        private String appId;
        private String appName;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder asyncInit(boolean async) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
