// Stand-in for TopOn / AnyThink SDK: the information about a shown ad. No ad is shown here.
package com.anythink.core.api;

public class ATAdInfo {

    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdNetworkType() {
        return "";
    }

    public String getNetworkName() {
        return "";
    }

    @Override
    public String toString() {
        return "ATAdInfo{}";
    }
}
