/*
 * Replacement for the Tencent IM SDK: the answer to sending a message (progress, then success or error).
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
