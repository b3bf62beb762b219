// Stand-in for Meizu push SDK (com.meizu.cloud.pushsdk): a push status reply (code and message).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {

    private String code;
    private String message;

    @Override
    public String toString() {
        return "UnRegisterStatus{code=" + code + ", message=" + message + "}";
    }
}
