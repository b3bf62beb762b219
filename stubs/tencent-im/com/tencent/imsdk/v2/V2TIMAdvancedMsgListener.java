/*
 * Replacement for the Tencent IM SDK: new messages for the logged-in user.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
