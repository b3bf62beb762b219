// Stand-in for the Dravivan ad SDK: no ad server is reached, so its ads never fill.
package com.dravivan.sdk.ad.utils.error;

/**
 * An ad error of the Dravivan SDK: a code and a message.
 */
public class Error {

    /** No ad is available for the placement. */
    public static final int CODE_NO_FILL = 204;

    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + "}";
    }
}
