/*
 * Result of one data request: onSuccess receives an AdInfo, onError a message.
 */
package com.xk.sup.callback;

import com.xk.sup.bean.AdInfo;

public interface DataCallback{
    void onSuccess(AdInfo info);
    void onError(String msg);
}
