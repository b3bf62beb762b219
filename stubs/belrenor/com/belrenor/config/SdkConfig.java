// Stand-in for the Belrenor ad SDK's internals behind its AdChoice widget: no ad is fetched.
package com.belrenor.config;

/**
 * Configuration of the ad module: the app id it runs under ("" until one is given).
 */
public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private String appId = "";

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    private SdkConfig() {
    }

    public String getAppId() {
        return appId;
    }
}
