// Stand-in for TradPlus SDK: request helpers; getCustomAs names a custom network by id.
package com.tradplus.ads.pushcenter.utils;

public class RequestUtils {

    private static final RequestUtils INSTANCE = new RequestUtils();

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    public String getCustomAs(String id) {
        return "custom_" + id;
    }
}
