// Stand-in for TradPlus SDK: the error an adapter reports to the mediation layer.
package com.tradplus.ads.base.common;

public class TPError {

    private String errorCode;
    private String errorMessage;

    public TPError() {
    }

    public TPError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "TPError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
