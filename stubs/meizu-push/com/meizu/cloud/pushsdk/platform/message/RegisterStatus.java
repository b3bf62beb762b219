// Stand-in for Meizu push SDK (com.meizu.cloud.pushsdk): the reply to a registration, with the push
// id (none here).
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {

    private String code;
    private String message;
    private String pushId;

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{code=" + code + ", message=" + message + ", pushId=" + pushId + "}";
    }
}
