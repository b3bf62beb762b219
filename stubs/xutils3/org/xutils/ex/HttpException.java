/*
 * Replacement for xUtils3 (org.xutils:xutils): an HTTP answer with a status code >= 300.
 */
package org.xutils.ex;

public class HttpException extends BaseException {

    private int code;
    private String errorCode;
    private String result;

    public HttpException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorCode() {
        return errorCode == null ? String.valueOf(code) : errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "errorCode: " + getErrorCode() + ", msg: " + getMessage() + ", result: " + result;
    }
}
