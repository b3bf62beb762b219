// Stand-in for Kakao SDK login (com.kakao.sdk): a client-side error with its cause.
package com.kakao.sdk.common.model;

public class ClientError extends RuntimeException {

    private final ClientErrorCause reason;

    public ClientError(ClientErrorCause reason, String msg) {
        super(msg);
        this.reason = reason;
    }

    public ClientErrorCause getReason() {
        return reason;
    }
}
