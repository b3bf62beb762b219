// Stand-in for TradPlus SDK: the error an ad load or show reports to the app.
package com.tradplus.ads.base.bean;

public class TPAdError {

    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
