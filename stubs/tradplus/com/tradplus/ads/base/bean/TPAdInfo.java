// Stand-in for TradPlus SDK: information about a loaded or shown ad.
package com.tradplus.ads.base.bean;

public class TPAdInfo {

    public String adSourceName;
    public String adNetworkId;

    @Override
    public String toString() {
        return "TPAdInfo{adSourceName=" + adSourceName + ", adNetworkId=" + adNetworkId + "}";
    }
}
