// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.core;

/**
 * Facts of the Dravivan SDK for the mediation adapters: name, version and the bidding token of a
 * placement. No bidding server is reached here, so a placement has no token ("").
 */
public class DravivanAds {

    private static final String SDK_NAME = "Dravivan";
    private static final String SDK_VERSION = "1.0.0";

    public static String getSDKName() {
        return SDK_NAME;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static String getBiddingToken(String placementId, long timeStamp) {
        return "";
    }
}
